/*
 * Holds a user reply: a message, an error code and a Content object with the user's identifiers,
 * creation date, app and device details, welcome reward and user data.
 */
package com.ralvevia.channel3.model;

import java.util.HashMap;

/**
 * All data for the user
 * */
public class UserInfos {

    String  msg;
    int     error;

    Content content;

    public String getMessage() { return msg; }
    public int getErrorCode() { return error; }
    public Content getContent() { return content; }

    /**
     * Content is a non-static inner class, so each instance is tied to an enclosing UserInfos.
     */
    public class Content {
        public String user_id;
        public String user_code;
        public String create_date;

        public String app_id;
        public String app_build;
        public String app_version;
        public String platform;
        public String device;

        public String welcome_reward;

        public HashMap<String, String> user_data;

    }

}
