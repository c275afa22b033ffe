package com.ixnetor.structures;

/**
 * One day's attendance; created is "yyyy-MM-dd HH:mm:ss".
 */
public class AttendanceStructures {
    private String time_in, time_out, created;

    public String getTime_in() {
        return time_in;
    }

    public String getTime_out() {
        return time_out;
    }

    public String getCreated() {
        return created;
    }
}
