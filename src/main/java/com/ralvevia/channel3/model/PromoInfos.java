/*
 * Holds a promo code reply: a message, an error code and a Content object with the code's
 * identifiers, value, date fields and rewards.
 */
package com.ralvevia.channel3.model;

import java.util.ArrayList;

/**
 * All data for the promocode
 * */
public class PromoInfos {

    String  msg;
    int     error;

    Content content;

    public String getMessage() { return msg; }
    public int getErrorCode() { return error; }
    public Content getContent() { return content; }

    /**
     * Content is a non-static inner class, so each instance belongs to an enclosing PromoInfos.
     */
    public class Content {
        public String code_id;
        public String code_name;
        public String code_val;
        public String start_date;
        public String end_date;
        public String diff_start;
        public String diff_end;

        public ArrayList<RewardInfos> rewards;
    }

}
