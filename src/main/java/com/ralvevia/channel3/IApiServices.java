/*
 * Declares the service's REST endpoints for Retrofit. Retrofit builds the HTTP call from each
 * annotation, fills path and query values from the arguments, and runs the call asynchronously.
 * The parsed body or the error goes to the Callback, since every method returns void.
 */
package com.ralvevia.channel3;

import com.ralvevia.channel3.model.AppInfos;
import com.ralvevia.channel3.model.PromoInfos;
import com.ralvevia.channel3.model.Response3;
import com.ralvevia.channel3.model.UserInfos;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IApiServices
{
	/**
	 * The new user is described only by query values on a POST. The reply is parsed as UserInfos.
	 */
	@POST("/users")
	void createUser(@Query("app_id") String appId, @Query("platform") String platform, @Query("device") String device, @Query("app_version") String versionCode, @Query("app_build") String versionName, Callback<UserInfos> callBack);
	
	@PUT("/users/{user_id}/promocodes/{promocode}")
	void checkPromocode(@Path("user_id") String clientId, @Path("promocode") String promocode, @Query("app_id") String appId, Callback<PromoInfos> callBack);
	
	/**
	 * The app ID goes in the path and also a client ID in a query parameter. The friend code
	 * travels as user_code.
	 */
	@POST("/apps/{app_id}/rewards")
	void checkFriendcode(@Path("app_id") String appId, @Query("app_id") String clientId, @Query("user_src") String userCode, @Query("user_src_code") String userCode2, @Query("user_code") String friendcode, Callback<AppInfos> callBack);
	
	@GET("/users/{user_id}/apps/{app_id}/rewards")
	void checkRewards(@Path("user_id") String clientId, @Path("app_id") String appId, @Query("app_id") String clientId2, Callback<AppInfos> callBack);
	
	@DELETE("/users/{user_id}/promocodes/{promocode}")
	void redeemPromocode(@Path("user_id") String clientId, @Path("promocode") String promo_code, @Query("app_id") String appId, Callback<AppInfos> callBack);
	
	@DELETE("/users/{user_id}/apps/{app_id}/rewards/{reward_id}")
	void redeemReward(@Path("user_id") String clientId, @Path("app_id") String appId, @Path("reward_id") String clientId2, @Query("app_id") String clientId3, Callback<AppInfos> callBack);
	
	/**
	 * The user data map travels as a JSON string in a query parameter, together with an integer
	 * url_encoded flag.
	 */
	@PUT("/apps/{app_id}/users/{user_id}")
	void updateUserdata(@Path("app_id") String appId, @Path("user_id") String clientId, @Query("user_data") String json, @Query("url_encoded") int encode, Callback<Response3> callBack);
	
	/**
	 * The reply is parsed as AppInfos.
	 */
	@GET("/apps/{app_id}")
	void getAppInfos(@Path("app_id") String appId, @Query("app_id") String clientId, Callback<AppInfos> callBack);
	
	@GET("/apps/{app_id}/users/{user_id}")
	void getUserInfos(@Path("app_id") String appId, @Path("user_id") String clientId, @Query("app_id") String clientId2, Callback<UserInfos> callBack);
}
