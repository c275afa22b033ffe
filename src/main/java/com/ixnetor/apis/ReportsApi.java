/*
 * Gson fills the ModelApi envelope plus the "data" array of report entries; without a "data" key
 * the getter returns null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.ReportStructures;

import java.util.ArrayList;

public class ReportsApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<ReportStructures> list;

    public ArrayList<ReportStructures> getReportStructuresArrayList() {
        return list;
    }
}
