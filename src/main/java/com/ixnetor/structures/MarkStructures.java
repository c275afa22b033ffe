package com.ixnetor.structures;

/**
 * One subject's marks inside a term of the report card.
 */
public class MarkStructures {
    private String subject_name, marks;

    public String getSubject_name() {
        return subject_name;
    }

    public String getMarks() {
        return marks;
    }
}
