/*
 * Gson fills the ModelApi envelope plus the "data" array of bell entries; without a "data" key the
 * getter returns null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.BellStructures;

import java.util.ArrayList;

public class BellApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<BellStructures> list;

    public ArrayList<BellStructures> getBellStructures() {
        return list;
    }
}
