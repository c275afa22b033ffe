/*
 * Gson fills the ModelApi envelope plus the "data" array of notice board messages; a missing
 * "data" key leaves the getter null.
 */
package com.ixnetor.apis;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.structures.NoticeBoardStructures;

import java.util.ArrayList;

public class NoticeboardApi extends ModelApi {
    @SerializedName("data")
    private ArrayList<NoticeBoardStructures> list;

    public ArrayList<NoticeBoardStructures> getNoticeBoardStructures() {
        return list;
    }
}
