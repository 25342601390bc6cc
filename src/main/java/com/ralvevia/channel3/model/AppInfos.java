/*
 * Holds an API reply: a message, an integer error code and string-keyed content, read through
 * getters.
 */
package com.ralvevia.channel3.model;

import java.util.Map;

/**
 * All data for the App
 * */
public class AppInfos {

    String msg;
    int    error;

    Map<String, String> content;

    public String getMessage() { return msg; }
    public Map<String, String> getContent() { return content; }
    public int getErrorCode() { return error; }

}
