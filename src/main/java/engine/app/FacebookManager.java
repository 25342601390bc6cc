/*
 * Wraps the Facebook SDK session for the game, with all state kept in static fields. SetFacebook
 * must run first: it stores the activity, installs or restores an active session and resets the
 * login and data flags. LoginFaceBook opens the session, and the shared status callback then marks
 * login and, until data has loaded, calls GetMyData. GetMyData stores name, id and picture URL,
 * logs into the game under an id-based account when not yet logged in, then chains to
 * GetFriendList, which replaces the friends list and sets m_bLoadData.
 */
package engine.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.ralvevia.ElfDefense.BasePopup;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Game_Title;
import com.ralvevia.ElfDefense.TowerDefence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {
    public static ArrayList<JSONObject> friends = new ArrayList<JSONObject>();

    public static boolean m_bLogin = false;
    public static boolean m_bLoadData = false;
    public static String  m_MyName;
    public static String  m_MyPublisherID;
    public static String  m_MyImgUrl;

    public static ThumnailManager m_Thumnail = null;
    public static Activity localView = null;
    public static Context localContext = null;

	/**
	 * One callback instance serves the restored session and both login paths, so their state
	 * changes all reach SessionStatusCallback.
	 */
	private static Session.StatusCallback statusCallback = new SessionStatusCallback();

	private static class SessionStatusCallback implements Session.StatusCallback {

		@Override
        public void call(Session session, SessionState state, Exception exception) {
            // A token update also counts as logged in; the m_bLoadData check stops refetching
            // profile and friends once friends have loaded.
            if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) {
                m_bLogin = true;

               if(!m_bLoadData) GetMyData();
            } else if (state == SessionState.CLOSED_LOGIN_FAILED) {
                BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
                Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
                Popup.SetMag(Define.g_TextData[1434]);
            }
        }
	}

    public static void SetFacebook(Activity view, Bundle savedInstanceState) {
        localView = view;
        localContext = view.getApplicationContext();

        Session session = Session.getActiveSession();
        // Only when no session is active: restore from saved state if given, otherwise create a
        // new one, then make it active.
        if (session == null) {

            if (savedInstanceState != null) {
                session = Session.restoreSession(localView, null, statusCallback, savedInstanceState);
            }
            if (session == null) {
                session = new Session(localView);
            }
            Session.setActiveSession(session);
            session.getState().equals(SessionState.CREATED_TOKEN_LOADED);
        }
        // Flags reset on every call, even with an existing session, so login is only marked again
        // through the status callback.
        m_Thumnail = new ThumnailManager();
        m_bLogin = false;
        m_bLoadData = false;
    }

    public static boolean IsLogIn() {
        return m_bLogin;
    }

    public static void LoginFaceBook() {
        Session session = Session.getActiveSession();
        // A session neither open nor closed is opened for reading with public_profile; otherwise
        // openActiveSession builds and opens one, allowing login UI.
        if (session.isOpened() == false && session.isClosed() == false) {
            session.openForRead(new Session.OpenRequest(localView).setPermissions(
                    Arrays.asList("public_profile")).setCallback(statusCallback));
        } else {
            Session.openActiveSession(localView, true, statusCallback);
        }
    }

    public static void LogoutFaceBook() {
        Session session = Session.getActiveSession();
        // Clears stored tokens and finishes the main activity; an already closed session leaves
        // the app running.
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
            TowerDefence.me.finish();
        }
    }

    public static boolean IsData() {
        return m_bLoadData;
    }

    public static void GetMyData() {
        final Session session = Session.getActiveSession();
        Request meRequest = Request.newMeRequest(session, new Request.GraphUserCallback() {
            @Override
            public void onCompleted(GraphUser user, Response response) {
                FacebookRequestError error = response.getError();

                // Responses with an error, or for a session no longer active, are dropped
                // silently.
                if (error == null && session == Session.getActiveSession()) {
                    try {
                        // A missing name, id or picture path throws JSONException, which skips the
                        // game login and the friend fetch.
                        m_MyName			= user.getInnerJSONObject().getString("name");
                        m_MyPublisherID		= user.getInnerJSONObject().getString("id");
                        m_MyImgUrl			= user.getInnerJSONObject().getJSONObject("picture").getJSONObject("data").getString("url");


                        Define.SetMyData();
                        // Only a player not yet logged into the game gets an account ID: "fb" plus
                        // the Facebook id, so id 12345 gives fb12345.
                        if(!Game_Title.GetLogin())
                        {
                            Define.g_MyData.m_sStrAccountID = String.format("fb%s", m_MyPublisherID);
                            Define.g_MyData.SetConnectLoginService(1);
                            Game_Title.LoginSuccess();
                        }

                        // Chaining here means friends are requested only after the profile parsed.
                        FacebookManager.GetFriendList();
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Bundle params = new Bundle();
        // The picture field is needed for the nested picture.data.url read in the callback.
        params.putString("fields", "name,picture,locale,gender");
        meRequest.setParameters(params);

        meRequest.executeAsync();
    }

    public static void GetFriendList() {
        final Session session = Session.getActiveSession();
        Request friendsRequest = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {

            @Override
            public void onCompleted(List<GraphUser> users, Response response) {
                FacebookRequestError error = response.getError();
                if (error == null && session == Session.getActiveSession()) {
                    // The list is replaced, not appended, so each accepted response leaves only
                    // its own entries.
                    friends.clear();

                    JSONArray dataArry = (JSONArray)response.getGraphObject().getProperty("data");
                    // Entries that are not JSON objects are skipped; an empty array still clears
                    // the list and sets m_bLoadData.
                    if(dataArry.length() > 0) {
                        for(int i = 0 ; i< dataArry.length() ; i++) {
                            JSONObject currentFriend = dataArry.optJSONObject(i);
                            if(currentFriend != null) {
                                friends.add(currentFriend);
                            }
                        }
                    }
                    // The refresh runs before m_bLoadData flips, so IsData turns true only after
                    // it.
                    Define.RefreshFriendList();
                    m_bLoadData = true;
                }
            }
        });

        Bundle params = new Bundle();
        params.putString("fields", "name,installed,picture,locale,gender");
        friendsRequest.setParameters(params);

        friendsRequest.executeAsync();
    }

    /**
     * Invites and posts are delegated to the main activity; no state here changes.
     */
    public static void InviteFriend(String FriendId) {
        TowerDefence.me.FaceBookRequestFriend(FriendId);
    }

    public static void FacebookBoast(String name, String caption, String description) {
        TowerDefence.me.FaceBookRequestPosting(name,caption,description);
    }

}
