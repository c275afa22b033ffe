/*
 * Gson fills the ModelApi envelope plus the "data" array of fee entries; without "data" the getter
 * returns null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.FeesStructures;

import java.util.ArrayList;

public class FeesApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<FeesStructures> list;

    public ArrayList<FeesStructures> getFeesStructures() {
        return list;
    }
}
