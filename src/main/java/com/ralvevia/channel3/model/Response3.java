/*
 * Holds a generic API reply with a message, an error code and untyped content that callers cast to
 * the shape they expect.
 */
package com.ralvevia.channel3.model;

/**
 * Standard Response for API
 * */
public class Response3 {

    public Object getContent() {
        return content;
    }

    public int getErrorCode() {
        return error;
    }

    public String getMessage() {
        return msg;
    }

    String msg;
    int    error;
    Object content;

}
