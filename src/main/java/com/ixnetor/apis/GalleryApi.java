/*
 * Gson fills the ModelApi envelope plus the "data" array of gallery images; a missing "data" key
 * leaves the getter null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.GalleryStructures;

import java.util.ArrayList;

public class GalleryApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<GalleryStructures> list;

    public ArrayList<GalleryStructures> getGalleryStructures() {
        return list;
    }
}
