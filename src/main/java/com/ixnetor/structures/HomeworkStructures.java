/*
 * Holds one homework entry as four String fields with getters and setters that store and return
 * values unchanged. Being Serializable, it can be passed whole in an Intent extra or a Bundle.
 */
package com.ixnetor.structures;

import java.io.Serializable;

public class HomeworkStructures implements Serializable {
    /**
     * All four fields are null until set, and create_date is stored as given text with no parsing.
     */
    private String homework_id,title,homeworktext,create_date;

    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHomeworktext() {
        return homeworktext;
    }

    public void setHomeworktext(String homeworktext) {
        this.homeworktext = homeworktext;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
