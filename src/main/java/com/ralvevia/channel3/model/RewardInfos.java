package com.ralvevia.channel3.model;

/**
 * Data for each reward
 * */
public class RewardInfos {

    public String tag;
    public String name;
    /**
     * Amount is a String; callers convert it to a number themselves.
     */
    public String amount;

}
