/*
 * A mutable holder of ten strings filled in two ways: by Gson from JSON keys named like the
 * fields, and by AppTable.query through the setters, one column each. AppTable.insertStudents
 * copies the getters into columns of the same names, so a field added here is neither stored nor
 * restored until both methods and the table gain it.
 */
package com.ixnetor.structures;

/**
 * One of the parent's children, as get_students sends it and AppTable stores it.
 */
public class StudentStructures {
    /**
     * All of these are Strings, the ids included; nothing here checks or converts them, and an
     * unset one is null.
     */
    private String student_id, firstname, lastname, admissionnumber, class_id, class_name, section_id, section_name, roll_number, academic_year;

    public String getStudent_id() {
        return student_id;
    }

    /**
     * student_id is the table's primary key, so two students with the same id are never both
     * stored.
     */
    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAdmissionnumber() {
        return admissionnumber;
    }

    public void setAdmissionnumber(String admissionnumber) {
        this.admissionnumber = admissionnumber;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getRoll_number() {
        return roll_number;
    }

    public void setRoll_number(String roll_number) {
        this.roll_number = roll_number;
    }

    public String getAcademic_year() {
        return academic_year;
    }

    public void setAcademic_year(String academic_year) {
        this.academic_year = academic_year;
    }
}
