/*
 * Gson target for one complaint; its five string fields match JSON keys by name and stay null when
 * a key is absent.
 */
package com.ixnetor.structures;

/**
 * One complaint; status "0" is unread.
 */
public class ComplaintStructures {
    private String complaint_id, first_name, msg, status, reply;

    public String getComplaint_id() {
        return complaint_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }
}
