/*
 * Opens homework from home, applies the first stored student and checks the two homework rows. It
 * then applies the second student and checks that the no-data frame replaces the list.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

/** A stored student's homework, or the no-data frame. */
public class HomeworkTest extends AppTestBase {

    @Test
    public void appliedStudentShowsHomeworkOrNoData() {
        click(signInWithStudents(), R.id.cv_homework);
        Activity homework = next();
        Spinner students = homework.findViewById(R.id.sp_students);
        assertEquals(2, students.getCount());
        assertEquals("Aarav", students.getSelectedItem());
        click(homework, R.id.btn_apply);
        RecyclerView rv = homework.findViewById(R.id.rv_homework);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Maths", text(row(rv, 0), R.id.tv_notice_title));
        assertEquals("Exercise 4.2, questions 1 to 10.", text(row(rv, 0), R.id.tv_notice_msg));
        assertEquals("English", text(row(rv, 1), R.id.tv_notice_title));
        // The date joins day-month-year and time with two spaces.
        assertEquals("05-03-2026  14:00:00", text(row(rv, 1), R.id.tv_homework_date));

        students.setSelection(1);
        click(homework, R.id.btn_apply);
        View noData = homework.findViewById(R.id.frame_no_data);
        // The second student has no homework, so the no-data frame shows and the list is hidden.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }
}
