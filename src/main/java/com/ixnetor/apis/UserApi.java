/*
 * Gson maps the answer's "data" object into the nested User by field name, since no field here
 * carries @SerializedName. Each of its eleven string fields must match its JSON key exactly; a key
 * the server omits or renames leaves that getter returning null.
 */
package com.ixnetor.apis;

/**
 * Answer of login: the signed-in parent. user_id is the school's id, parent_id the parent's.
 */
public class UserApi extends ModelApi {
    private User data;

    public User getData() {
        return data;
    }

    /**
     * Static so Gson can build it without an enclosing UserApi instance.
     */
    public static class User {
        /**
         * Every value, annual_salary included, is kept as a String and never converted here.
         */
        private String user_id, parent_id, mobile_no, email_id, father_name, mother_name, address, annual_salary,
                username, school_name, logo;

        public String getUser_id() {
            return user_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getEmail_id() {
            return email_id;
        }

        public String getFather_name() {
            return father_name;
        }

        public String getMother_name() {
            return mother_name;
        }

        public String getAddress() {
            return address;
        }

        public String getAnnual_salary() {
            return annual_salary;
        }

        public String getUsername() {
            return username;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
