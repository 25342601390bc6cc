/*
 * Receives Google Cloud Messaging callbacks for the game. When registration succeeds, the device
 * ID is stored in the static TClientNetwork.m_GCMDeviceID for the network client to use. A pushed
 * message becomes a system notification only when TowerDefence.me is null, meaning no game
 * instance is active. SetNoti builds that notification with an intent that opens TowerDefence.
 * onMessage is the only caller of SetNoti in this file, though the method is public and static.
 */
package com.ralvevia.ElfDefense;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import engine.app.TClientNetwork;

import java.io.UnsupportedEncodingException;

public class GCMIntentService extends GCMBaseIntentService 
{
	public static final String	SEND_ID			= "YOUR_GCM_SENDER_ID";
	
	private static final String tag = "GCMIntentService";			//adb

	
	/**
	 * Android creates the service through this no-argument constructor, so it registers with the
	 * fixed SEND_ID.
	 */
	public GCMIntentService ()
	{
		super (SEND_ID);
	}
	
	public GCMIntentService (String p_Sender)
	{
		super (p_Sender);
	}

	/***
	 * Shows the pushed message as a notification while the game is not running.
	 * @param context
	 * @param intent
	 */
	@Override
	protected void onMessage (Context context, Intent intent) 
	{
		if (TowerDefence.me == null)//만약 게임이 데이터가 남아 있지 않다면,(종료 상태)
		{
			String msg;
			String title = getString(R.string.app_name);
			msg = intent.getStringExtra ("message");

			// The text is encoded to UTF-8 bytes and decoded with the platform default charset; if
			// UTF-8 is unsupported, no notification is shown.
			try
			{	msg = new String (msg.getBytes ("UTF-8"));}
			catch (UnsupportedEncodingException e)
			{return;}
			
			SetNoti (context,msg,title, msg);
		}
	}
	
		
	public static void SetNoti(Context context, String msg, String title, String ticker) 
	{
		Notification notification;
		PendingIntent p_Intent ;
		
		//클라이언트가 가동중이지 않은 경우는 무조건 가동한다. 
		
		String ns = android.content.Context.NOTIFICATION_SERVICE;
		String nstitle;
		
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);
		
		notification = new Notification(R.drawable.icon, ticker, System.currentTimeMillis());
		// With auto-cancel, the notification is removed once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
	    Intent iTent = new Intent(context,TowerDefence.class);
	    // CLEAR_TOP with SINGLE_TOP reuses a running TowerDefence at the top of the stack instead
	    // of starting a second copy.
	    iTent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    p_Intent = PendingIntent.getActivity(context, 0, iTent, 0);
		
	    nstitle = title;
		 
	    notification.setLatestEventInfo(context,nstitle, msg, p_Intent);
	    // The fixed ID 0 means each new push replaces the previous notification instead of
	    // stacking.
	    notificationManager.notify(0,notification);
		 	    
	}
	
	@Override
	protected void onError (Context context, String errorId)
	{
	}
	
	@Override
	protected void onRegistered (Context context, String regId)
	{
		TClientNetwork.m_GCMDeviceID=regId;
	}

	@Override
	protected void onUnregistered (Context context, String regId)
	{
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.d (tag, "onRecoverableError. errorId : " + errorId);	//adb

		// Returns the base class's answer, so the library's own retry decision stays in force.
		return super.onRecoverableError(context, errorId);
	}
	
}
