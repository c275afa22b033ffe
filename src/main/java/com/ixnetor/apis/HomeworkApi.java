/*
 * Gson fills the ModelApi envelope plus the "data" array of homework entries; without "data" the
 * getter returns null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.HomeworkStructures;

import java.util.ArrayList;

public class HomeworkApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<HomeworkStructures> list;

    public ArrayList<HomeworkStructures> getHomeworkStructures() {
        return list;
    }
}
