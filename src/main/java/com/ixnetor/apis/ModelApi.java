package com.ixnetor.apis;

/**
 * The envelope of every server answer: code is the string "200" on success, message carries the
 * server's words, status a short state word.
 */
public class ModelApi {
    private String code, message, status;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
