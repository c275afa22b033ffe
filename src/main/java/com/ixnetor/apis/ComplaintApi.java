/*
 * Gson fills the ModelApi envelope plus the "data" array of complaints; a missing "data" key
 * leaves the getter null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.ComplaintStructures;

import java.util.ArrayList;

public class ComplaintApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<ComplaintStructures> list;

    public ArrayList<ComplaintStructures> getComplaintStructures() {
        return list;
    }
}
