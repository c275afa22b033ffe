/*
 * Keeps a single SQLite table of students in parent.db: insertStudents wipes and refills it in one
 * transaction, and the private query turns cursor rows back into StudentStructures for
 * getStudentList and getStudentInfo. Every public method closes the helper when it ends, so each
 * call opens the database afresh and callers never open or close it themselves. Raising the
 * version passed to the super constructor makes onUpgrade drop the table, leaving it empty until
 * insertStudents runs again.
 */
package com.ixnetor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnetor.structures.StudentStructures;

import java.util.ArrayList;

/**
 * The parent's students, stored by HomeActivity and read by the per-student screens.
 */
public class AppTable extends SQLiteOpenHelper {
    private static final String DB_NAME = "parent.db";
    private static final String TABLE_STUDENTS = "students";
    /**
     * query reads columns by index in this order, so reordering the array means changing its
     * getString indexes too.
     */
    private static final String[] COLUMNS = {"student_id", "firstname", "lastname", "admissionnumber", "class_id",
            "class_name", "section_id", "section_name", "roll_number", "academic_year"};

    public AppTable(Context context) {
        // Version 1; a higher number here makes SQLiteOpenHelper call onUpgrade on the next open.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STUDENTS + " (student_id TEXT PRIMARY KEY, firstname TEXT, lastname TEXT,"
                + " admissionnumber TEXT, class_id TEXT, class_name TEXT, section_id TEXT, section_name TEXT,"
                + " roll_number TEXT, academic_year TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STUDENTS);
        onCreate(db);
    }

    /** Replaces the stored students with the given ones. */
    public void insertStudents(ArrayList<StudentStructures> students) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting inside the same transaction means a thrown exception, such as a null
            // students list failing in the loop, rolls back and keeps the old rows.
            db.delete(TABLE_STUDENTS, null, null);
            for (StudentStructures s : students) {
                ContentValues values = new ContentValues();
                values.put("student_id", s.getStudent_id());
                values.put("firstname", s.getFirstname());
                values.put("lastname", s.getLastname());
                values.put("admissionnumber", s.getAdmissionnumber());
                values.put("class_id", s.getClass_id());
                values.put("class_name", s.getClass_name());
                values.put("section_id", s.getSection_id());
                values.put("section_name", s.getSection_name());
                values.put("roll_number", s.getRoll_number());
                values.put("academic_year", s.getAcademic_year());
                // insert returns -1 on a constraint error instead of throwing, so a repeated
                // student_id keeps the first row and the loop goes on.
                db.insert(TABLE_STUDENTS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closes the database opened above; the next call opens it again.
            close();
        }
    }

    public ArrayList<StudentStructures> getStudentList() {
        return query(null, null);
    }

    /** The stored student with that id, or an empty one. */
    public StudentStructures getStudentInfo(String studentId) {
        ArrayList<StudentStructures> list = query("student_id = ?", new String[]{studentId});
        // With no match every field of the new object is null, so callers get null fields rather
        // than a null result.
        return list.isEmpty() ? new StudentStructures() : list.get(0);
    }

    /** Forgets every stored student. */
    public void logout() {
        // A single delete, so no transaction is needed; the helper is closed right after.
        getWritableDatabase().delete(TABLE_STUDENTS, null, null);
        close();
    }

    private ArrayList<StudentStructures> query(String selection, String[] args) {
        ArrayList<StudentStructures> list = new ArrayList<>();
        // Ordered by rowid, which follows insertion order within one insertStudents call; a null
        // selection returns the whole table.
        Cursor c = getReadableDatabase().query(TABLE_STUDENTS, COLUMNS, selection, args, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                StudentStructures s = new StudentStructures();
                s.setStudent_id(c.getString(0));
                s.setFirstname(c.getString(1));
                s.setLastname(c.getString(2));
                s.setAdmissionnumber(c.getString(3));
                s.setClass_id(c.getString(4));
                s.setClass_name(c.getString(5));
                s.setSection_id(c.getString(6));
                s.setSection_name(c.getString(7));
                s.setRoll_number(c.getString(8));
                s.setAcademic_year(c.getString(9));
                list.add(s);
            }
        } finally {
            c.close();
            // The cursor is closed before the database, and the list is already filled, so it
            // stays usable afterwards.
            close();
        }
        return list;
    }
}
