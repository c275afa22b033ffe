/*
 * Gson fills the ModelApi envelope plus the "data" array of attendance days; a missing "data" key
 * leaves the getter null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.AttendanceStructures;

import java.util.ArrayList;

public class AttendanceApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<AttendanceStructures> list;

    public ArrayList<AttendanceStructures> getAttendanceStructures() {
        return list;
    }
}
