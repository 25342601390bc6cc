/*
 * Shows the options popup: music and effect volume sliders, push alarm and vibration toggles, and
 * buttons that open the coupon, attendance, support mail and web pages. LoadWidgetNode must run
 * first, since it looks up every widget by name from the loaded layout and decides which extra
 * buttons are visible. Update then redraws the bars, slider icons, toggle animations and nickname
 * from shared global state on each pass. KeyUp handles taps, and KeyUse handles dragging on the
 * two volume sliders. Volumes live in Lib while the popup is open and are copied into the saved
 * game option only on close.
 */
package com.ralvevia.ElfDefense;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

class Popup_Option extends BasePopupInterface {
	WidgetSprite m_SprBgmBar;
	WidgetSprite m_SprSgBar;
	
	WidgetAni m_AniBgmIcon;
	WidgetAni m_AniSeIcon;
	
	WidgetAni m_AniPushAlarmOff;
	WidgetAni m_AniPushAlarmOn;
	
	WidgetButton m_ButtonPushAlarm;
	WidgetButton m_ButtonAboutButton;
	WidgetButton m_ButtonCloseButton;
	
	WidgetButton m_ButtonGuideButton;
	WidgetButton m_ButtonCouponButton;
	WidgetButton m_ButtonBgmButton;
	WidgetButton m_ButtonSeButton;
	
	WidgetAni m_AniVibrationOff;
	WidgetAni m_AniVibrationOn;
	WidgetButton m_ButtonVibrationButton;
	
	
	WidgetButton m_EtcButton1;
	WidgetButton m_EtcButton2;
	WidgetButton m_EtcButton3;
	WidgetButton m_EtcButton4;
	WidgetButton m_BgmDownButton;
	WidgetButton m_BgmUpButton;
	WidgetButton m_SeDownButton;
	WidgetButton m_SeUpButton;
	WidgetText m_TextNickName;
	
	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_option_widget");
		m_SprBgmBar = (WidgetSprite)m_WidgetNode.GetNode("BgmBar");
		m_SprSgBar = (WidgetSprite)m_WidgetNode.GetNode("SeBar");
		
		m_AniBgmIcon = (WidgetAni)m_WidgetNode.GetNode("BgmIcon");
		m_AniSeIcon = (WidgetAni)m_WidgetNode.GetNode("SeIcon");
		
		m_AniPushAlarmOff = (WidgetAni)m_WidgetNode.GetNode("PushAlarmOff");
		m_AniPushAlarmOn = (WidgetAni)m_WidgetNode.GetNode("PushAlarmOn");
		m_AniVibrationOff = (WidgetAni)m_WidgetNode.GetNode("VibrationOff");
		m_AniVibrationOn = (WidgetAni)m_WidgetNode.GetNode("VibrationOn");
		
		m_ButtonPushAlarm = (WidgetButton)m_WidgetNode.GetNode("PushAlarmButton");
		m_ButtonAboutButton = (WidgetButton)m_WidgetNode.GetNode("AboutButton");
		m_ButtonCloseButton = (WidgetButton)m_WidgetNode.GetNode("CloseButton");
		m_ButtonGuideButton = (WidgetButton)m_WidgetNode.GetNode("GuideButton");
		m_ButtonCouponButton = (WidgetButton)m_WidgetNode.GetNode("CouponButton");
		m_ButtonBgmButton = (WidgetButton)m_WidgetNode.GetNode("BgmButton");
		m_ButtonSeButton = (WidgetButton)m_WidgetNode.GetNode("SeButton");
		m_ButtonVibrationButton = (WidgetButton)m_WidgetNode.GetNode("VibrationButton");
		
		m_EtcButton1 = (WidgetButton)m_WidgetNode.GetNode("EtcButton1");
		m_EtcButton2 = (WidgetButton)m_WidgetNode.GetNode("EtcButton2");
		m_EtcButton3 = (WidgetButton)m_WidgetNode.GetNode("EtcButton3");
		m_EtcButton4 = (WidgetButton)m_WidgetNode.GetNode("EtcButton4");
		m_BgmDownButton = (WidgetButton)m_WidgetNode.GetNode("BgmDownButton");
		m_BgmUpButton = (WidgetButton)m_WidgetNode.GetNode("BgmUpButton");
		m_SeDownButton = (WidgetButton)m_WidgetNode.GetNode("SeDownButton");
		m_SeUpButton = (WidgetButton)m_WidgetNode.GetNode("SeUpButton");
		
		// Extra button 3 is shown only when the game service value is 12, and button 4 only when
		// the language value is 2; both are decided once at load and not rechecked in Update.
		if (TowerDefence.me.g_GameService != 12)
			m_EtcButton3.SetVitalize(false);
		else
			m_EtcButton3.SetVitalize(true);
		
		if (TowerDefence.me.g_GameLanguage != 2)
			m_EtcButton4.SetVitalize(false);
		else
			m_EtcButton4.SetVitalize(true);
		
		m_TextNickName = (WidgetText)m_WidgetNode.GetNode("NickName");
		
		ErrorCheck(m_SprBgmBar);
		ErrorCheck(m_SprSgBar);
		ErrorCheck(m_AniBgmIcon);
		ErrorCheck(m_AniSeIcon);
		ErrorCheck(m_AniPushAlarmOff);
		ErrorCheck(m_AniPushAlarmOn);
		ErrorCheck(m_ButtonPushAlarm);
		ErrorCheck(m_ButtonAboutButton);
		ErrorCheck(m_ButtonCloseButton);
		ErrorCheck(m_ButtonGuideButton);
		ErrorCheck(m_ButtonCouponButton);
		ErrorCheck(m_ButtonBgmButton);
		ErrorCheck(m_ButtonSeButton);
		ErrorCheck(m_TextNickName);
	}

	@Override
	void Draw() {
	}

	@Override
	void Update() {
		m_TextNickName.SetText(Define.g_MyData.m_sStrNickName);
		// Exactly one animation of each pair is made visible, chosen by the saved flag, so each
		// pair acts as a two-state indicator.
		if (TGame.g_GameOption.m_bIsPushAlarm) {
			m_AniPushAlarmOff.SetVitalize(true);
			m_AniPushAlarmOn.SetVitalize(false);
		} else {
			m_AniPushAlarmOff.SetVitalize(false);
			m_AniPushAlarmOn.SetVitalize(true);
		}
		
		if (TGame.g_GameOption.m_bIsVibration) {
			m_AniVibrationOff.SetVitalize(true);
			m_AniVibrationOn.SetVitalize(false);
		} else {
			m_AniVibrationOff.SetVitalize(false);
			m_AniVibrationOn.SetVitalize(true);
		}
		
		// Volumes are on a 0 to 100 scale, so the bar is drawn at that fraction of its width; for
		// example, a volume of 70 draws 0.7 of the bar.
		m_SprBgmBar.SetDrawWidthPercent(Lib.GetBgmVolume() / 100.f);
		m_SprSgBar.SetDrawWidthPercent(Lib.GetFxVolume() / 100.f);
		
		// The slider button's field X is used as the left end of the track and its field W as the
		// right end. The icon sits at Left + (Right - Left) * volume / 100, so Left 100, Right 300
		// and volume 50 give X 200.
		int Left = m_ButtonBgmButton.getFeildX();
		int Right = m_ButtonBgmButton.getFeildW();
		m_AniBgmIcon.SetX((int)(Left + (Right - Left) * (Lib.GetBgmVolume() / 100.f)));

		Left = m_ButtonSeButton.getFeildX();
		Right = m_ButtonSeButton.getFeildW();
		m_AniSeIcon.SetX((int)(Left + (Right - Left) * (Lib.GetFxVolume() / 100.f)));

		// The coupon button follows the global service flag on every update, so it appears or
		// hides while the popup is open.
		if (Define.g_ServiceFlag)
			m_ButtonCouponButton.SetVitalize(true);
		else
			m_ButtonCouponButton.SetVitalize(false);
	}
	
	@Override
	void KeyUp(int iX, int iY) {
		// The current Lib volumes are copied into the option record and saved before Close, so the
		// stored settings match what the sliders show.
		if (m_ButtonCloseButton.GetPress() == 1) {
			TGame.g_GameOption.m_bIsSound = Lib.GetBgmVolume();
			TGame.g_GameOption.m_bIsFx = Lib.GetFxVolume();
			TGame.SaveGameOption();
			
			Close();
		}

		// Only a request carrying the inverted flag is sent; m_bIsPushAlarm is not changed here,
		// so the indicator keeps its old state until that flag is updated.
		if (m_ButtonPushAlarm.GetPress() == 1)
			Define.m_cClientNetwork.SendUpdatePushAlarmReq(!TGame.g_GameOption.m_bIsPushAlarm);
		
		if (m_ButtonCouponButton.GetPress() == 1) {
			GameState.g_SpriteManager.AddPopup(new Popup_CouponInput());
		}
		
		if (m_ButtonGuideButton.GetPress() == 1)
			GameState.g_SpriteManager.AddPopup(GameState.g_gameCommonUI.m_Popup_Attend, false);
		
		if (m_ButtonAboutButton.GetPress() == 1) {
			// Builds a plain-text send intent addressed to the support mailbox, with the subject
			// taken from the game's text table.
			Intent it = new Intent( android.content.Intent.ACTION_SEND );
			String[] mailaddr = {"support@game-support.example"};
			it.setType( "text/plain" );
			it.putExtra( Intent.EXTRA_EMAIL, mailaddr );
			it.putExtra( Intent.EXTRA_SUBJECT, Define.g_TextData[1308]);
			//메세지 본문 내용 
			try {
				Context context = TowerDefence.me.getApplicationContext();
				String Info = String.format(Define.g_TextData[1433], Define.g_MyData.m_sStrNickName, Build.VERSION.RELEASE, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
				it.putExtra( Intent.EXTRA_TEXT, Info);
			} catch (Exception e) {}
			TowerDefence.me.startActivity( Intent.createChooser( it, Define.g_TextData[1155]) );
		}
		
		if (m_ButtonVibrationButton.GetPress() == 1) {
			// The ternary just negates the flag. The new value is saved at once, unlike the
			// volumes, which wait for Close.
			TGame.g_GameOption.m_bIsVibration = !TGame.g_GameOption.m_bIsVibration ? true : false;
			TGame.SaveGameOption();
		}
		
		// Extra buttons 1 to 3 open web pages whose addresses come from the game config, while
		// button 4 opens a fixed regulation page.
		if (m_EtcButton1.GetPress() == 1) {
			Lib.WebView(Define.g_GameConfig.m_AdHttpURL4);
		}
		
		if (m_EtcButton2.GetPress() == 1) {
			Lib.WebView(Define.g_GameConfig.m_AdHttpURL5);
		}
		
		if (m_EtcButton3.GetPress() == 1) {
			Lib.WebView(Define.g_GameConfig.m_AdHttpURL6);
		}
		
		if (m_EtcButton4.GetPress() == 1) {
			Lib.WebView("http://www.game-support.example/regulation.html");
		}
		
		// The step buttons move a volume by 10 points. No range check happens here, so keeping the
		// value within 0 to 100 is up to Lib's setters.
		if (m_BgmDownButton.GetPress() == 1)
			Lib.SetBgmVolume(Lib.GetBgmVolume() - 10);
		
		if (m_BgmUpButton.GetPress() == 1)
			Lib.SetBgmVolume(Lib.GetBgmVolume() + 10);
		
		if (m_SeDownButton.GetPress() == 1)
			Lib.SetFxVolume(Lib.GetFxVolume() - 10);
		
		if (m_SeUpButton.GetPress() == 1)
			Lib.SetFxVolume(Lib.GetFxVolume() + 10);
	}
	
	/**
	 * While a slider button is held, the touch X is mapped linearly onto 0 to 100 across the same
	 * track ends Update uses. For example, Left 100, Right 300 and iX 250 give (150 / 200) * 100 =
	 * 75. A touch past either end yields a value below 0 or above 100.
	 */
	@Override
	void KeyUse(int iX, int iY) {
		if (m_ButtonBgmButton.GetPress() == 1) {
			int Left = m_ButtonBgmButton.getFeildX();
			int Right = m_ButtonBgmButton.getFeildW();
			int Volume = (int) (((iX - Left) / (float)(Right - Left)) * 100);
			Lib.SetBgmVolume(Volume);
		}
		
		if (m_ButtonSeButton.GetPress() == 1) {
			int Left = m_ButtonSeButton.getFeildX();
			int Right = m_ButtonSeButton.getFeildW();
			int Volume = (int) (((iX - Left) / (float)(Right - Left)) * 100);
			Lib.SetFxVolume(Volume);
		}
	}
}
