/*
 * Declares the listener that receives the outcome of each API operation. For each operation, one
 * method gets the response content as string-keyed values on success and its pair gets an Error3
 * on failure.
 */
package com.ralvevia.channel3.callback;

import com.ralvevia.channel3.Error3;

import java.util.List;
import java.util.Map;

/**
 *
 * All callback for ApiCall
 * */
public interface ApiCB {

    void apiCreateUserSucceed(Map<String, String> content);
    void apiCreateUserFailed(Error3 error);


    void apiGetUserInfosSucceed(Map<String, String> content);
    void apiGetUserInfosFailed(Error3 error);


    void apiUpdateUserDataSucceed(Map<String, String> content);
    void apiUpdateUserDataFailed(Error3 error);


    void apiGetAppInfosSucceed(Map<String, String> content);
    void apiGetAppInfosFailed(Error3 error);


    void apiCheckPromocodeSucceed(Map<String, String> content);
    void apiCheckPromocodeFailed(Error3 error);


    void apiRedeemPromocodeSucceed(Map<String, String> content);
    void apiRedeemPromocodeFailed(Error3 error);


    void apiCheckFriendcodeSucceed(Map<String, String> content);
    void apiCheckFriendcodeFailed(Error3 error);


    /**
     * Rewards arrive as a list with one string map per reward, unlike the single map the other
     * success methods get.
     */
    void apiCheckRewardsSucceed(List<Map<String, String>> content);
    void apiCheckRewardsFailed(Error3 error);


    void apiRedeemRewardSucceed(Map<String, String> content);
    void apiRedeemRewardFailed(Error3 error);

    /**
     * Log sync declares a success method only, with no failure counterpart.
     */
    void apiLogSyncSucceed(Map<String, String> content);

}
