/*
 * Gson fills the ModelApi envelope plus the "data" array of students; a missing "data" key leaves
 * the getter null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.StudentStructures;

import java.util.ArrayList;

public class StudentApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<StudentStructures> list;

    public ArrayList<StudentStructures> getStudentStructures() {
        return list;
    }
}
