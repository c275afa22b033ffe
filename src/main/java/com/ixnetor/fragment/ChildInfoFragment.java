/*
 * Shows a spinner of student first names loaded from the local student table, and on the apply
 * button looks up the chosen student's details and writes them into text views inside a card. The
 * student list is fetched once per view creation into arrayList, and studentNames is filled from
 * it in the same order, so a spinner position is also an index into arrayList. The apply listener
 * reads the spinner position, maps it to a student id through that list, and runs a second table
 * lookup for that id.
 */
package com.ixnetor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.db.AppTable;
import com.ixnetor.structures.StudentStructures;
import com.ixnetor.utils.CommonMethods;

import java.util.ArrayList;

public class ChildInfoFragment extends Fragment{
    private View view;
    private Spinner sp_students;
    private Button btn_apply;
    /**
     * Id of the most recently applied student; an empty id from the list is treated as no
     * selection and only produces a toast.
     */
    private String student_id = "";
    private Activity context;
    private TextView tv_academic_year,tv_admission_no,tv_roll_no,tv_class,tv_section_name;
    private CardView cv_data;
    private StudentStructures studentStructures = new StudentStructures();
    /**
     * Source of both the spinner labels and the id lookup; reassigned from the table in
     * onCreateView and may then be null.
     */
    private ArrayList<StudentStructures> arrayList = new ArrayList<StudentStructures>();
    /**
     * Spinner labels, kept index-aligned with arrayList so spinner position i refers to
     * arrayList.get(i).
     */
    private ArrayList<String> studentNames = new ArrayList<String>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view=inflater.inflate(R.layout.fragment_child_info ,container,false);
        context=getActivity();

        cv_data=view.findViewById(R.id.cv_data);
        tv_academic_year=view.findViewById(R.id.tv_academic_year);
        tv_admission_no=view.findViewById(R.id.tv_admission_no);
        tv_roll_no=view.findViewById(R.id.tv_roll_no);
        tv_class=view.findViewById(R.id.tv_class);
        tv_section_name=view.findViewById(R.id.tv_section_name);

        AppTable appTable=new AppTable(context);
        // Replaces the initial empty list; the result is checked for null before every use below.
        arrayList=appTable.getStudentList();

        sp_students=view.findViewById(R.id.sp_students);

        //Adapter for student spinner
        final ArrayAdapter<String> student_list= new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,studentNames);
        // The adapter wraps studentNames itself, so later adds to that list appear once the
        // adapter is notified.
        student_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_students.setAdapter(student_list);

        // Names are added after the adapter is attached, so each add is followed by
        // notifyDataSetChanged. A null or empty list leaves the spinner empty. A recreated view
        // starts from no names, since the fragment and its list outlive the view.
        studentNames.clear();
        if(arrayList != null) {
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    studentNames.add(arrayList.get(i).getFirstname());
                    student_list.notifyDataSetChanged();
                }
            }
        }

        btn_apply=view.findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner returns -1 (INVALID_POSITION) when it has no selection, for example when
                // no students were loaded, so the check below skips the lookup.
                int pstudent_position = sp_students.getSelectedItemPosition();
                if (pstudent_position >= 0) {
                    if (arrayList != null) {
                        // The card becomes visible as soon as the list is non-null, before an id
                        // has been found or any field filled.
                        cv_data.setVisibility(View.VISIBLE);
                        if (arrayList.size() > 0) {
                            // Valid because names were added in list order; for example, picking
                            // the third name gives position 2 and arrayList.get(2).
                            student_id = arrayList.get(pstudent_position).getStudent_id();
                            if (student_id.contentEquals(""))
                                CommonMethods.showToast(context, "Select student");
                            else {
                                AppTable appTable = new AppTable(context);
                                // Each click builds a new table helper and reads the full record
                                // for the id; the result replaces the field's previous structure.
                                studentStructures = appTable.getStudentInfo(student_id);
                                if (arrayList != null) {
                                    // The five text views are filled from the looked-up record,
                                    // not from the spinner's list entry.
                                    tv_academic_year.setText(studentStructures.getAcademic_year());
                                    tv_admission_no.setText(studentStructures.getAdmissionnumber());
                                    tv_class.setText(studentStructures.getClass_name());
                                    tv_section_name.setText(studentStructures.getSection_name());
                                    tv_roll_no.setText(studentStructures.getRoll_number());
                                }
                            }
                        }
                    }
                }
            }
        });

        return view;
    }
}
