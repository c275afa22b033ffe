package com.ixnetor.structures;

/**
 * One notice of the school's notice board.
 */
public class NoticeBoardStructures {
    private String message;

    public String getMessage() {
        return message;
    }
}
