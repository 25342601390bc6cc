/*
 * Drives the lobby screen. LoadWidgetNode binds widgets from the "ui_lobby_widget" layout by name
 * and runs one Update. Init may queue a review popup and load a promotion icon from disk. Update
 * refreshes badges, lock states and level labels, and consumes one-shot popup flags. Draw turns
 * the finished start animation into the next game state, and KeyUp sends button presses to game
 * states, popups or external pages. m_State links KeyUp and Draw: a start press sets
 * STATE_STAGE_ANI, which blocks further presses until Draw sees the animation stop.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.toast.android.analytics.GameAnalytics;

import engine.app.TClientNetwork;
import engine.app.TSprite;

import java.io.File;
import java.io.FileInputStream;

public class Game_Ranking extends BaseInterface
{
	int m_iAttendFrame;
	int m_iRankerNum;
	int m_iHeroFrame;
	
	/**
	 * Only STATE_STAGE_ANI is set or tested here: KeyUp sets it on a start press and Draw clears
	 * it once m_AniStartAction stops playing.
	 */
	STATE m_State = STATE.STATE_NONE;
	
	WidgetButton m_MissionButton;
	WidgetButton m_FriendButton;
	WidgetButton m_DictionaryButton;
	WidgetButton m_PointShopButton;
	WidgetButton m_GotchaButton;
	WidgetButton m_PremierButton;
	WidgetButton m_HeroButton;
	WidgetButton m_FighterButton;
	WidgetButton m_EventButton;
	WidgetButton m_TrialButton;
	WidgetButton m_SkillButton;
	WidgetButton m_StartButton;
	WidgetButton m_UButton;
	WidgetButton m_FacebookButton;
	WidgetButton m_NoticeButton;
	WidgetButton m_FromationButton;
	WidgetButton m_LobiSDKButton;
	
	WidgetAni m_AniMissionNew;
	WidgetAni m_AniGotchaNew;
	WidgetAni m_AniSkillNew;
	WidgetAni m_AniStartAction;
	WidgetAni m_AniPremierVitalization;
	WidgetAni m_AniFreePremium;
	WidgetAni m_AniFruendNew;
	WidgetAni m_AniTrialNew;
	WidgetAni m_AniEventNew;
	WidgetAni m_AniFightNew;
	WidgetAni m_AniGamEvent;
	
	WidgetButton m_RecommendButton;
	
	WidgetText m_TextTrialOpenLv;
	WidgetText m_TextFighterOpenLv;
	WidgetText m_TextEventOpenLv;
	WidgetText m_TextLv;
	WidgetSprite m_SprThumbnail;
	WidgetSprite m_SprFromationIcon;
	WidgetTime m_PremierTime;
	
	/**
	 * One-shot request flags, public so other code can set them; Update shows the matching popup
	 * on its next run and clears the flag, so each request yields one popup. m_GiftPoint must be
	 * written before m_GiftPointState is set, because Update reads it when it builds the popup.
	 */
	public boolean m_AttendState;
	public int m_GiftPoint;
	public boolean m_GiftPointState;
	
	public PopupNotice m_PopupNotice;
	
	WidgetItem m_WidgetItem = new WidgetItem();
	
	public Popup_Achievement m_PopupAchievement;
	
	/**
	 * True until the first Update, which uses it to run the notice popup and entry analytics once
	 * per instance.
	 */
	boolean m_FirstState = true;
	
	/**
	 * Both popups are built once here, so every later open adds these same instances to the sprite
	 * manager.
	 */
	Game_Ranking()
	{
		m_AttendState = false;
		m_GiftPointState = false;
		
		m_PopupNotice = new PopupNotice();
		m_PopupAchievement = new Popup_Achievement(); 
	}
	
	enum STATE
	{
		STATE_NONE,
		STATE_STAGE_ANI,
		STATE_FIGHT_ANI,
	}
	
	@Override
	void Init()
	{
		GameState.g_gameCommonUI.init();


		// The review popup is queued only after at least five plays, when no review is recorded,
		// outside the tutorial, with the service flag on and the service id not 12.
		if(TGame.g_GameData.m_iPlayCount >= 5 && !TGame.g_GameData.m_bReview && !TGame.g_GamePlayData.m_bTutorial && Define.g_ServiceFlag && TowerDefence.me.g_GameService != 12) {
			GameState.g_SpriteManager.AddPopup(new Popup_Review());
		}
		Define.LoadProfilImg(9999);
		
		if(Analytics.m_ToastEnable){
			try{
	          	// Init ends after this block anyway, so an unavailable promotion just leaves
	          	// m_SprFromationIcon untouched.
	          	if(!(GameAnalytics.isPromotionAvailable()))
	          		return;
	          	else{
	      			byte[] bArData = null;
	              	TSprite imgTSprite = new TSprite();
	              	String Path = GameAnalytics.getPromotionButtonImagePath();
	      			File files = new File(Path);
	      			if( files.exists() )
	      			{
	          			FileInputStream oInputStream = new FileInputStream(Path);
	          			int nCount = oInputStream.available();

	          			if ( nCount > 0 )
	          			{
		            		bArData = new byte[ nCount ];	        			
		              		oInputStream.read( bArData );
	          			}
	          			oInputStream.close();

	    				// Load receives the decoded bitmap and its size before the bitmap is
	    				// recycled, and the icon is then drawn at 2.0 percent width and height.
	    				Bitmap imgBitmap = BitmapFactory.decodeByteArray(bArData, 0, nCount);
	    				imgTSprite.Load(imgBitmap, imgBitmap.getWidth(), imgBitmap.getHeight(), 0);
	    				imgBitmap.recycle();

	    				// This relies on LoadWidgetNode having already assigned
	    				// m_SprFromationIcon.
	    				m_SprFromationIcon.SetFrame(0);
	    				m_SprFromationIcon.SetSprite(imgTSprite);
	    				m_SprFromationIcon.SetDrawWidthPercent(2.0f);
	    				m_SprFromationIcon.SetDrawHeightPercent(2.0f);
	      			}
	          	}

			}catch(Exception e){
				// Any failure while reading or decoding is printed and swallowed, so Init still
				// completes and the lobby opens.
				e.printStackTrace();
			}
			
		}
	}
	
	@Override
	void Update()
	{
		// GetOpenContents returning -1 means that content is open; any other value disables the
		// button, hides its badge and is shown as the Lv. label below. For example, a return of 10
		// for 5 disables m_FighterButton and shows "Lv.10". When the content is open, its badge
		// stays visible until the matching tutorial flag is set.
		if(Define.GetOpenContents(5, -1) == -1){
			m_FighterButton.SetDisable(false);
			if(TGame.g_GameData.m_bPVPTutorial){
				m_AniFightNew.SetVitalize(false);
			}else{
				m_AniFightNew.SetVitalize(true);
			}	
		}else{
			m_FighterButton.SetDisable(true);
			m_AniFightNew.SetVitalize(false);
		}
		
		if(Define.GetOpenContents(3, -1) == -1){
			m_TrialButton.SetDisable(false);
			if(TGame.g_GameData.m_bTrialTutorial){
				m_AniTrialNew.SetVitalize(false);
			}else{
				m_AniTrialNew.SetVitalize(true);
			}
		}else{
			m_TrialButton.SetDisable(true);
			m_AniTrialNew.SetVitalize(false);
		}
		
		if(Define.GetOpenContents(4, -1) == -1){
			m_EventButton.SetDisable(false);
			if(TGame.g_GameData.m_bEventTutorial){
				m_AniEventNew.SetVitalize(false);
			}else{
				m_AniEventNew.SetVitalize(true);
			}
		}else{
			m_EventButton.SetDisable(true);
			m_AniEventNew.SetVitalize(false);
		}
		
		if(TGame.g_GamePlayData.m_bGameGuestLogin){
			m_UButton.SetVitalize(true);
		}else{
			m_UButton.SetVitalize(false);
		}
		
		// The labels are rebuilt every frame from the same queries as the lock checks, so they
		// follow the player's progress without extra state.
		String NumberText = String.format("Lv.%d", Define.GetOpenContents(5, -1));	
		m_TextFighterOpenLv.SetText(NumberText);
		
		NumberText = String.format("Lv.%d", Define.GetOpenContents(3, -1));	
		m_TextTrialOpenLv.SetText(NumberText);
		
		NumberText = String.format("Lv.%d", Define.GetOpenContents(4, -1));	
		m_TextEventOpenLv.SetText(NumberText);
		
		
		// With content 8 open, the free premium badge is hidden and the premier animation follows
		// m_PremierTime.IsEnd(). The IsPlay guards stop Play and Stop from being re-issued each
		// frame. Otherwise only the free premium badge is shown.
		if(Define.GetOpenContents(8, -1) == -1){
			m_AniFreePremium.SetVitalize(false);
			if(!Define.g_MyData.m_PremierTime.IsEnd()){
				if(!m_AniPremierVitalization.IsPlay())
					m_AniPremierVitalization.Play();
			}else{
				if(m_AniPremierVitalization.IsPlay())
					m_AniPremierVitalization.Stop();
			}
		}
		else{
			m_AniFreePremium.SetVitalize(true);
		}
		
		String Text = String.format("Lv.%d", Define.GetUserLevel());
		m_TextLv.SetText(Text);
		
		// The mission badge is shown and started only while IsAllClearCheck holds after
		// AllClearCheck has run; otherwise it is hidden.
		m_PopupAchievement.AllClearCheck();
		if(m_PopupAchievement.IsAllClearCheck()){
			m_AniMissionNew.SetVitalize(true);
			if(!m_AniMissionNew.IsPlay())
				m_AniMissionNew.Play();
		} 
		else
			m_AniMissionNew.SetVitalize(false);
		
		
		if(GameState.g_gameGotcha.IsFreeCheck()){
			m_AniGotchaNew.SetVitalize(true);

			if(!m_AniGotchaNew.IsPlay())
				m_AniGotchaNew.Play();
		} 
		else
			m_AniGotchaNew.SetVitalize(false);
		
		// The thumbnail points at m_spr before the conversion below, so a newly built profile
		// sprite appears on the following Update.
		m_SprThumbnail.SetSprite(Define.g_MyData.m_spr);
		
		// A pending profile bitmap is scaled to 64x64 and loaded into a new TSprite, and both
		// bitmaps are recycled. Nulling m_bitBmp makes the conversion happen once per loaded
		// image.
		if(Define.g_MyData.m_bLoadProfilImg)
		{
			if(Define.g_MyData.m_bitBmp != null)
			{
				Define.g_MyData.m_spr = new TSprite();
				Bitmap bm = Bitmap.createScaledBitmap(Define.g_MyData.m_bitBmp, 64, 64, false);
				Define.g_MyData.m_spr.Load(bm, bm.getWidth(), bm.getHeight(), 0);
				
				Define.g_MyData.m_bitBmp.recycle();
				Define.g_MyData.m_bitBmp = null;
				bm.recycle();
			}
		}
		
			
		if( m_AttendState )
		{
			GameState.g_SpriteManager.AddPopup(GameState.g_gameCommonUI.m_Popup_Attend, false);
			m_AttendState = false;
		}

		if( m_GiftPointState )
		{
			Popup_RecvGiftPoint Popup = (Popup_RecvGiftPoint)GameState.g_SpriteManager.AddPopup(new Popup_RecvGiftPoint());
			Popup.SetPoint(m_GiftPoint);
			
			m_GiftPointState = false;
		}
		
		
		// During the tutorial, the notice popup, placement, handler message and the service-12
		// market request are skipped. The flag is cleared either way, so they are not retried
		// later in this instance, while tracking and inventory analytics are always sent once.
		if( m_FirstState )
		{
			if( !TGame.g_GamePlayData.m_bTutorial ) {
				GameState.g_SpriteManager.AddPopup(m_PopupNotice, false);
				Analytics.ShowPlacement("LobbyPopup2");
				TowerDefence.me.HandlerMessage.sendEmptyMessage( 10001 );

				if( TowerDefence.me.g_GameService == 12)
				{
					TClientNetwork.SendMarketServiceReq();
				}
			}
			m_FirstState = false;
			
			Analytics.SendTrackingEnterGame();
			InventoryAnalytics();
		}
		
		if(GameState.g_UI_Research.NewCheck())
			m_AniSkillNew.SetVitalize(true);
		else
			m_AniSkillNew.SetVitalize(false);
		

		m_UButton.SetVitalize(false);

		// The friend badge plays while either friend list reports something new; otherwise Stop is
		// called every frame.
		if(GameState.g_UI_GameFriend.NewCheck() || GameState.g_UI_AcceptFriend.NewCheck())
		{
			if(!m_AniFruendNew.IsPlay())
				m_AniFruendNew.Play();
		}
		else
		{
			m_AniFruendNew.Stop();
		}
		
		// When analytics is disabled, m_FromationButton keeps whatever vitalize state it already
		// had.
		if(Analytics.m_ToastEnable){
	     	if(!(GameAnalytics.isPromotionAvailable()))
	     		m_FromationButton.SetVitalize(false);
	     	else
	     		m_FromationButton.SetVitalize(true);
		}
		
		if(Popup_GemStore.IsGameEventState()){
			m_AniGamEvent.SetVitalize(true);
		}
		else{
			m_AniGamEvent.SetVitalize(false);
		}
		
		if(Define.g_ServiceFlag)
			m_RecommendButton.SetVitalize(true);
		else
			m_RecommendButton.SetVitalize(false);
	}
	
	@Override
	void Draw()
	{
		// The state switch waits until the start animation has finished. m_State is reset first so
		// later Draw calls do not push state 23 again.
		switch(m_State)
		{

			case STATE_STAGE_ANI:
			{
				if(!m_AniStartAction.IsPlay()){
					m_State = STATE.STATE_NONE;
					GameState.PushGameState(23);
				}
			}
			break;
	
			default:
			break;
		}
		
		// The premier timer is drawn only when content 8 is open, matching the Update branch that
		// drives its animation.
		if(Define.GetOpenContents(8, -1) == -1)
			Define.g_MyData.m_PremierTime.Draw(65, 186, 8);
		
	}
	
	@Override
	void KeyDown(int iX, int iY)
	{

	}
	
	@Override
	void KeyUse(int iX, int iY)
	{

	}
	
	@Override
	void KeyUp(int iX, int iY)
	{
		// Presses are ignored while the start animation runs, so it cannot be restarted and no
		// other state is pushed over the pending one.
		if(STATE.STATE_STAGE_ANI == m_State) return;

		// Each button is checked on its own rather than in an else chain, and a press counts only
		// when GetPress returns 1.
		if(m_HeroButton.GetPress() == 1){
			GameState.PushGameState(7);
		}
		
		if(m_MissionButton.GetPress() == 1){
			GameState.g_SpriteManager.AddPopup(m_PopupAchievement, false);
		}
		
		if(m_StartButton.GetPress() == 1)
		{
			m_AniStartAction.Play();
			m_State = STATE.STATE_STAGE_ANI;
		}
		
		if(m_GotchaButton.GetPress() == 1)
		{
			GameState.PushGameState(19);
		}
		
		if(m_DictionaryButton.GetPress() == 1)
		{
			// The stage start info is reset with -1 and null before state 15 is entered.
			TGame.SetGameStagePlayStartInfo(-1, null);
			GameState.PushGameState(15);
		}
		if(m_FighterButton.GetPress() == 1)
		{
			GameState.PushGameState(11);
		}
		if(m_FriendButton.GetPress() == 1)
		{
			GameState.PushGameState(28);
		}
		if(m_PointShopButton.GetPress() == 1)
		{
			GameState.PushGameState(20);
		}
		if(m_TrialButton.GetPress() == 1)
		{
			GameState.PushGameState(16);
		}
		if(m_SkillButton.GetPress() == 1)
		{
			GameState.PushGameState(3);
		}
		if(m_EventButton.GetPress() == 1)
		{
			GameState.PushGameState(18);
		}
		if(m_NoticeButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(m_PopupNotice, false);
		}
		if(m_RecommendButton.GetPress() == 1)
		{
			GameState.PushGameState(25);
		}
		if(m_PremierButton.GetPress() == 1)
		{
			GameState.PushGameState(24);
		}
		if(m_FacebookButton.GetPress() == 1){
			Lib.WebView(Define.g_GameConfig.m_AdHttpURL3);
		}
		if(m_FromationButton.GetPress() == 1){
			GameAnalytics.launchPromotionPage(TowerDefence.me);
		}
		if(m_LobiSDKButton.GetPress() == 1){
			TowerDefence.openOfficialCommunity();
		}

	}
	
	@Override
	void LoadWidgetNode()
	{
		// Each node name must match the layout file, and each cast assumes the node has that
		// widget type.
		m_WidgetNode.LoadFile("ui_lobby_widget");
		
		m_MissionButton = (WidgetButton)m_WidgetNode.GetNode("MissionButton");
		m_FriendButton = (WidgetButton)m_WidgetNode.GetNode("FriendButton");
		m_DictionaryButton = (WidgetButton)m_WidgetNode.GetNode("DictionaryButton");
		m_PointShopButton = (WidgetButton)m_WidgetNode.GetNode("PointShopButton");
		m_GotchaButton = (WidgetButton)m_WidgetNode.GetNode("GotchaButton");
		m_PremierButton = (WidgetButton)m_WidgetNode.GetNode("PremierButton");
		m_HeroButton = (WidgetButton)m_WidgetNode.GetNode("HeroButton");
		m_FighterButton = (WidgetButton)m_WidgetNode.GetNode("FighterButton");
		m_EventButton = (WidgetButton)m_WidgetNode.GetNode("EventButton");
		m_TrialButton = (WidgetButton)m_WidgetNode.GetNode("TrialButton");
		m_SkillButton = (WidgetButton)m_WidgetNode.GetNode("SkillButton");
		m_StartButton = (WidgetButton)m_WidgetNode.GetNode("StartButton");
		m_UButton = (WidgetButton)m_WidgetNode.GetNode("UButton");
		m_FacebookButton = (WidgetButton)m_WidgetNode.GetNode("FacebookButton");
		m_RecommendButton = (WidgetButton)m_WidgetNode.GetNode("RecommendButton");
		m_NoticeButton = (WidgetButton)m_WidgetNode.GetNode("NoticeButton");
		m_FromationButton = (WidgetButton)m_WidgetNode.GetNode("FromationButton");
		m_LobiSDKButton = (WidgetButton)m_WidgetNode.GetNode("LobiSDKButton");
		
		
		m_AniMissionNew = (WidgetAni)m_WidgetNode.GetNode("AniMissionNew");
		m_AniGotchaNew = (WidgetAni)m_WidgetNode.GetNode("AniGotchaNew");
		m_AniSkillNew = (WidgetAni)m_WidgetNode.GetNode("AniSkillNew");
		m_AniStartAction = (WidgetAni)m_WidgetNode.GetNode("StartAction");
		m_AniPremierVitalization =  (WidgetAni)m_WidgetNode.GetNode("AniPremierVitalization");
		m_AniFreePremium = (WidgetAni)m_WidgetNode.GetNode("FreePremium");
		
		m_TextTrialOpenLv = (WidgetText)m_WidgetNode.GetNode("TextTrialOpenLv");
		m_TextFighterOpenLv = (WidgetText)m_WidgetNode.GetNode("TextFighterOpenLv");
		m_TextEventOpenLv = (WidgetText)m_WidgetNode.GetNode("TextEventOpenLv");
		m_TextLv = (WidgetText)m_WidgetNode.GetNode("TextLv");
		m_SprThumbnail = (WidgetSprite)m_WidgetNode.GetNode("Thumbnail");
		m_SprFromationIcon = (WidgetSprite)m_WidgetNode.GetNode("FromationIcon");
		
		m_PremierTime = (WidgetTime)m_WidgetNode.GetNode("PremierTime");
		
		m_AniFruendNew = (WidgetAni)m_WidgetNode.GetNode("AniFriendNew");
		m_AniTrialNew = (WidgetAni)m_WidgetNode.GetNode("AniTrialNew");
		m_AniEventNew = (WidgetAni)m_WidgetNode.GetNode("AniEventNew");
		m_AniFightNew = (WidgetAni)m_WidgetNode.GetNode("AniFightNew");
		
		m_AniGamEvent = (WidgetAni)m_WidgetNode.GetNode("AniGamEvent");
		
		// The timer widget and m_FacebookButton are hidden at load; the premier time is drawn
		// through Define.g_MyData.m_PremierTime in Draw instead.
		m_PremierTime.SetVitalize(false);
		
		m_FacebookButton.SetVitalize(false);
		
		// Timer data is loaded before Update so the premier check reads it, and Update runs here
		// so the widgets show current state before the first frame.
		Define.g_MyData.m_PremierTime.LoadData();
		Update();
	}
	
	@Override 
	void ReleaseData()
	{
		
	}
	
	@Override 
	void LoadData()
	{

	}
	
	void InventoryAnalytics(){
		// Sends one analytics event per inventory item and skips null slots. Rarity is reported
		// one-based, and the label is read from g_TextData at 356 plus the tower type index. For
		// example, rarity 0 with tower type 2 sends "Rarity_1" with g_TextData[358].
		int Size = Define.g_ElfInventory.GetItemCount();
		
		for(int i = 0; i < Size; i++){
			String Text;
			ItemInfo Item = Define.g_ElfInventory.GetItemInfo(i);
			
			if( Item != null )
			{
				Text = String.format("Rarity_%d", Item.GetRarity() + 1);
				
				Analytics.SendEvent("Game", " Character_inventory", Text, Define.g_TextData[356+Item.GetTowerTypeIndex()]);
			}
		}
	}
}
