package com.ixnetor.structures;

import java.util.ArrayList;

/**
 * A term of the report card (term_id=all: name, date, year and its subjects) or, for one term, a subject row.
 */
public class ReportStructures {
    private String term_id, term_name, term_date, academic_year, subject_name, marks, max_marks;
    private ArrayList<MarkStructures> subjects;

    public String getTerm_id() {
        return term_id;
    }

    public String getTerm_name() {
        return term_name;
    }

    public String getTerm_date() {
        return term_date;
    }

    public String getAcademic_year() {
        return academic_year;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getMarks() {
        return marks;
    }

    public String getMax_marks() {
        return max_marks;
    }

    public ArrayList<MarkStructures> getSubjects() {
        return subjects;
    }
}
