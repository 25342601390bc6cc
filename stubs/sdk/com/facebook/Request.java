package com.facebook;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x Request: "me" and "my friends" answer from the device setting
 * that the open session signed in (Session.SETTING), each with the picture address of the Graph API,
 * which the HTTP proxy serves here. Posts and app requests are printed (log tag "stand-in"), a posted
 * picture by its size.
 * Callbacks run on the main thread, as the SDK's do; without an open session they get an error.
 */
public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private Bundle parameters = new Bundle();
    private Session session;
    private String graphPath;
    private GraphUserCallback meCallback;
    private GraphUserListCallback friendsCallback;

    public Request() {}
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        Request r = new Request(session, "me", new Bundle(), null);
        r.meCallback = callback;
        return r;
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        Request r = new Request(session, "me/friends", new Bundle(), null);
        r.friendsCallback = callback;
        return r;
    }

    public final void setParameters(Bundle parameters) { this.parameters = parameters; }

    public final void executeAsync() {
        Session.Post(new Runnable() { public void run() { Execute(); } });
    }

    void Execute() {
        boolean open = session != null && session.isOpened();
        FacebookRequestError error = open ? null : new FacebookRequestError();
        List<JSONObject> people = open ? People() : new ArrayList<JSONObject>();
        if (meCallback != null) {
            meCallback.onCompleted(open ? new User(people.get(0)) : null, new Response(null, error));
        } else if (friendsCallback != null) {
            List<GraphUser> users = new ArrayList<GraphUser>();
            JSONArray data = new JSONArray();
            for (JSONObject o : people.subList(Math.min(1, people.size()), people.size())) {
                users.add(new User(o));
                data.put(o);
            }
            JSONObject body = new JSONObject();
            try {
                body.put("data", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            friendsCallback.onCompleted(users, new Response(open ? new User(body) : null, error));
        } else {
            StringBuilder sb = new StringBuilder(graphPath);
            for (String key : parameters.keySet()) {
                Object v = parameters.get(key);
                sb.append(' ').append(key).append('=').append(v instanceof byte[] ? Picture((byte[]) v) : v);
            }
            Log.i("stand-in", (open ? "Facebook: POST " : "Facebook: not signed in: POST ") + sb);
        }
    }

    /** A posted picture: its size in pixels, when it is an image, and in bytes. */
    static String Picture(byte[] data) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, size);
        return (size.outWidth > 0 ? size.outWidth + "x" + size.outHeight + " image, " : "") + data.length + " bytes";
    }

    /** The setting's people, "ID NAME, ID NAME, ...": the user first, then the friends. */
    static List<JSONObject> People() {
        List<JSONObject> people = new ArrayList<JSONObject>();
        for (String entry : System.getProperty(Session.SETTING, "").split(",")) {
            String[] part = entry.trim().split(" ", 2);
            if (part[0].isEmpty())
                continue;
            try {
                JSONObject url = new JSONObject().put("url", "http://graph.facebook.com/" + part[0] + "/picture");
                people.add(new JSONObject().put("id", part[0]).put("name", part.length > 1 ? part[1] : part[0])
                        .put("picture", new JSONObject().put("data", url)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return people;
    }

    static final class User implements GraphUser {
        private final JSONObject json;
        User(JSONObject json) { this.json = json; }
        public JSONObject getInnerJSONObject() { return json; }
        public Object getProperty(String propertyName) { return json.opt(propertyName); }
    }
}
