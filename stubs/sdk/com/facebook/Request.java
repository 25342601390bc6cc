package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.List;

/** Stand-in for the Facebook SDK 3.x Request: executeAsync sends nothing. */
public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private Bundle parameters = new Bundle();

    public Request() {}
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) { this.parameters = parameters; }

    public static Request newMeRequest(Session session, GraphUserCallback callback) { return new Request(); }
    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) { return new Request(); }

    public final void setParameters(Bundle parameters) { this.parameters = parameters; }
    public final void executeAsync() {}
}
