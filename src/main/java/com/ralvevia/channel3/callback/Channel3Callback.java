package com.ralvevia.channel3.callback;

import com.ralvevia.channel3.model.RewardInfos;

import java.util.ArrayList;

/**
 * Callback of all the method of Channel3
 * */
public interface Channel3Callback {

    void channel3Ready();
    void channel3Failed();
    /**
     * Rewards arrive as RewardInfos, each holding tag, name and amount.
     */
    void channel3CollectRewards(ArrayList<RewardInfos> rewards);

}
