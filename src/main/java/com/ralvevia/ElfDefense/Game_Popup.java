/*
 * Runs the in-game pause menu popup and a timed error banner for the game screen. PopupSet opens a
 * popup type. For the game menu it lays out five hit boxes (end, exit, continue and two volume
 * sliders) and loads the pause sprite. draw and the keyDown, keyUse and keyUp handlers then
 * dispatch on m_Type, and only the game menu type has a branch. Touches change the slider volumes
 * live; key up either reports the stage end and starts loading, or resumes play and saves the
 * volumes. SetErrorMessage starts a banner that PopupErrorDraw fades in and out, and the two
 * PayCheck overloads compare a price with the player's leaf or cash count.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Popup {
	private String[] m_Msg = new String[10];
    
	private int m_Type;
    private int m_MsgLine;
    private int m_MsgX;
    private int m_MsgY;
    private int m_ItemType;
    private Button[] m_Button = new Button[5];
    private Pos m_ptPos = new Pos();

    private int m_YesNoOption;
	
	public static final int POPUP_NONE 		= -1;
    public static final int POPUP_GAMEMENU	= 0;
    public static final int POPUP_NAME_CHECK= 4;

    /**
     * These _W and _H values are far-corner coordinates, not sizes: the OK box spans x 555 to 725
     * and y 454 to 530, which is 170 by 76, and init passes them straight into the w and h slots
     * of PopupButtonSet.
     */
    public static final int POPUP_OK_X 		= 555;
    public static final int POPUP_OK_Y 		= 454;
    public static final int POPUP_OK_W 		= 725;
    public static final int POPUP_OK_H 		= 530;
    
    public static final int POPUP_OK_MSG_X 	= 640;
    public static final int POPUP_OK_MSG_Y 	= 320;

    public static final int POPUP_YES_X 	 = 663;
    public static final int POPUP_YES_Y 	 = 454;
    public static final int POPUP_YES_W 	 = 170;
    public static final int POPUP_YES_H 	 = 76;

    public static final int POPUP_NO_X 		 = 444;
    public static final int POPUP_NO_Y  	 = 454;
    public static final int POPUP_NO_W 		 = 170;
    public static final int POPUP_NO_H 			= 76;
    
    /**
     * Indices 0 to 4 into m_Button, each with a top-left corner and a size; PopupGameMenuSet adds
     * W and H to X and Y before storing a box, so the end button stores 842, 168, 912, 238.
     */
    public static final int POPUP_GAMEMENU_BUTTONMAX		= 5;
    public static final int POPUP_GAMEMENU_CONTINUE 		= 2;
    public static final int POPUP_GAMEMENU_CONTINUEX 	= 658;
    public static final int POPUP_GAMEMENU_CONTINUEY 	= 447;
    public static final int POPUP_GAMEMENU_CONTINUEW 	= 170;
    public static final int POPUP_GAMEMENU_CONTINUEH 	= 76;

    public static final int POPUP_GAMEMENU_EXIT 		= 1;
    public static final int POPUP_GAMEMENU_EXITX 	= 453;
    public static final int POPUP_GAMEMENU_EXITY 	= 447;
    public static final int POPUP_GAMEMENU_EXITW 	= 170;
    public static final int POPUP_GAMEMENU_EXITH 	= 76;

    public static final int POPUP_GAMEMENU_END 		= 0;
    public static final int POPUP_GAMEMENU_ENDX 		= 842;
    public static final int POPUP_GAMEMENU_ENDY 		= 168;
    public static final int POPUP_GAMEMENU_ENDW 		= 70;
    public static final int POPUP_GAMEMENU_ENDH 		= 70;

    public static final int POPUP_GAMEMENU_SOUND = 3;
    public static final int POPUP_GAMEMENU_SOUNDX = 592;
    public static final int POPUP_GAMEMENU_SOUNDY = 258;
    public static final int POPUP_GAMEMENU_SOUNDW = 240;
    public static final int POPUP_GAMEMENU_SOUNDH = 40;

    public static final int POPUP_GAMEMENU_FX =4;
    public static final int POPUP_GAMEMENU_FXX =592;
    public static final int POPUP_GAMEMENU_FXY =356;
    public static final int POPUP_GAMEMENU_FXW =240;
    public static final int POPUP_GAMEMENU_FXH =40;

    public static final int POPUP_CLOSE_X 	= 738;
    public static final int POPUP_CLOSE_Y 	= 76;
    public static final int POPUP_CLOSE_W 	= 822;
    public static final int POPUP_CLOSE_H 	= 174;
    
    public static final int POPUP_CLOSE_X2 	= 624;
    public static final int POPUP_CLOSE_Y2 	= 142;
    public static final int POPUP_CLOSE_W2 	= 700;
    public static final int POPUP_CLOSE_H2 	= 226;
    
    public static final int YESNOOPTIONNONE 			= 0;
    public static final int YESNOOPTIONBUYITEM 			= 1;
    public static final int YESNOOPTIONBUYCASH			= 2;
    public static final int YESNOOPTIONBUYLEAF 			= 3;
	public static final int YESNOOPTIONBUYCOIN 			= 4;
    public static final int YESNOOPTIONBUYSHOPITEM 		= 5;
    public static final int YESNOOPTIONGIFTITEM 		= 8;
    public static final int POPUP_ERROR			  		= 3;
    
    private int 		m_BtOk;
    private int 		m_BtYes;
    private int 		m_BtNo;

	private int			m_itemOrderIndex;
	
	/**
	 * True while a popup is open; PopupSet sets it, PopupClose and both key up exit paths clear
	 * it, and PopupOpenCheck reports it.
	 */
	private boolean 	m_bDrawPopup;
	/**
	 * When true, keyDown and keyUp drop input; keyUse does not check it.
	 */
	private boolean 	m_bWaitSave = false;
	
	private boolean     m_ErrorMessageState;
    /**
     * System.currentTimeMillis value taken when the banner was set; PopupErrorDraw starts the fade
     * out 2000 ms after it.
     */
    private long  		m_ErrorMessageShowTime;
    private String      m_ErrorMsg;
    /**
     * Banner opacity from 0 to 1, stepped by 0.1 on each PopupErrorDraw call.
     */
    private float 		m_ErrorMessageFadeIn;

    private TAni 		m_InGamePopupAni = new TAni();
    private TSprite 	m_InGamePopupSpr = new TSprite();
    
    private TAni 		m_PopupNameCheckAni = null;
    private TSprite 	m_PopupNameCheckSpr = null;
    
    public static final int BUTTON_NAMECHECK_OK			= 0;
    public static final int BUTTON_NAMECHECK_INPUT		= 1;
    public static final int BUTTON_NAMECHECK_SIZE		= 2;

    private Button		m_NameCheckButton [] = new Button[BUTTON_NAMECHECK_SIZE];
    
	/**
	 * Skipped entirely when TGame.g_bNowRetore is true, so buttons, m_Type and the error state
	 * keep whatever values they already hold; otherwise every button is allocated and the popup
	 * starts closed.
	 */
	void init() {
		if( TGame.g_bNowRetore == false )
		{
			for( int di =0; di <POPUP_GAMEMENU_BUTTONMAX; di++ ) {
				m_Button[di] = new Button();
			}
			
			for( int di = 0; di<BUTTON_NAMECHECK_SIZE; di++ ) {
				m_NameCheckButton[di] = new Button();
			}
			
			PopupButtonSet(m_NameCheckButton[BUTTON_NAMECHECK_OK],POPUP_OK_X,POPUP_OK_Y,POPUP_OK_W,POPUP_OK_H);
			// Both name-check buttons get the same OK box.
			PopupButtonSet(m_NameCheckButton[BUTTON_NAMECHECK_INPUT],POPUP_OK_X,POPUP_OK_Y,POPUP_OK_W,POPUP_OK_H);

			m_Type = POPUP_NONE;
			m_ErrorMessageState = false;
			m_ErrorMessageShowTime = 0;
			m_bWaitSave = false;
		}
	}
	
	void update() {
	}
	
	void draw() {
		// The banner is drawn before the popup, so the menu's dimming and art are painted after
		// it.
		if( m_ErrorMessageState ) PopupErrorDraw();
		switch( m_Type ) {
		case POPUP_GAMEMENU: PopupGameMenuDraw(); break;
		}
	}
	
	void keyDown( int iX, int iY ) {
		// Touches are dropped while a save is pending or an error banner shows, so no button can
		// be pressed during the banner's display and fade.
		if( !m_bWaitSave && !m_ErrorMessageState )
		{
			m_ptPos.m_x = iX;
			m_ptPos.m_y = iY;
			switch( m_Type ) {
			case POPUP_GAMEMENU: PopupGameMenuKeyDown( iX, iY ); break;
			}
		}
	}

	/**
	 * Unlike keyDown and keyUp this has no guard, so slider updates still run while a save is
	 * pending or a banner shows.
	 */
	void keyUse( int iX, int iY ) {
		m_ptPos.m_x = iX;
		m_ptPos.m_y = iY;
		switch( m_Type ) {
			case POPUP_GAMEMENU: PopupGameMenuKeyUse( iX, iY ); break;
		}
	}
	
	void keyUp(int iX,int iY) {
		if ( !m_bWaitSave ) {
			m_ptPos.m_x = iX;
			m_ptPos.m_y = iY;
			switch( m_Type ) {
				case POPUP_GAMEMENU: PopupGameMenuKeyUp( iX, iY ); break;
			}
		}
	}
	
	/**
	 * The type is stored before dispatch because the setup here and every later draw and key call
	 * switch on m_Type.
	 */
	public void PopupSet(int type) {
		m_Type = type;
		m_bDrawPopup = true;
		switch( m_Type ) {
			case POPUP_GAMEMENU: PopupGameMenuSet(); break;
		}
	}

	boolean PopupOpenCheck() {
		return m_bDrawPopup;
	}
	
	/**
	 * The switch runs before m_Type is reset, so the game-menu branch can still copy the current
	 * BGM and FX volumes into the options, save them, play the back sound and unpause.
	 */
	void PopupClose() {
		m_bDrawPopup = false;
		switch( m_Type ) {
        	case POPUP_GAMEMENU:
        		TGame.g_GameOption.m_bIsSound = Lib.GetBgmVolume();
        		TGame.g_GameOption.m_bIsFx = Lib.GetFxVolume();
        		TGame.SaveGameOption();
        		GameState.g_SpriteManager.PlaySound("back", false);
        		Game_Main.g_bGamePause = false;
    			break;
		}
        
        // m_bDrawPopup was just cleared above, so this check always passes and m_Type always
        // returns to POPUP_NONE.
        if(m_bDrawPopup == false)
        {
            m_Type = POPUP_NONE;           
        }
    }

    /**
     * Box 0 is end, 1 exit, 2 continue, 3 the sound slider and 4 the FX slider, matching the index
     * constants the key handlers use; the sprite is loaded last so the menu has art once it opens.
     */
    void PopupGameMenuSet() {
        GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
        PopupButtonSet(m_Button[0],POPUP_GAMEMENU_ENDX, POPUP_GAMEMENU_ENDY, POPUP_GAMEMENU_ENDX + POPUP_GAMEMENU_ENDW, POPUP_GAMEMENU_ENDY + POPUP_GAMEMENU_ENDH);
        PopupButtonSet(m_Button[1],POPUP_GAMEMENU_EXITX, POPUP_GAMEMENU_EXITY, POPUP_GAMEMENU_EXITX + POPUP_GAMEMENU_EXITW, POPUP_GAMEMENU_EXITY + POPUP_GAMEMENU_EXITH);
        PopupButtonSet(m_Button[2],POPUP_GAMEMENU_CONTINUEX,POPUP_GAMEMENU_CONTINUEY,POPUP_GAMEMENU_CONTINUEX + POPUP_GAMEMENU_CONTINUEW, POPUP_GAMEMENU_CONTINUEY + POPUP_GAMEMENU_CONTINUEH );
        
        PopupButtonSet(m_Button[POPUP_GAMEMENU_SOUND],POPUP_GAMEMENU_SOUNDX, POPUP_GAMEMENU_SOUNDY, POPUP_GAMEMENU_SOUNDX + POPUP_GAMEMENU_SOUNDW, POPUP_GAMEMENU_SOUNDY + POPUP_GAMEMENU_SOUNDH);
        PopupButtonSet(m_Button[POPUP_GAMEMENU_FX],POPUP_GAMEMENU_FXX, POPUP_GAMEMENU_FXY, POPUP_GAMEMENU_FXX + POPUP_GAMEMENU_FXW, POPUP_GAMEMENU_FXY + POPUP_GAMEMENU_FXH);
        
        LoadInGamePopupData();
	}

	/**
	 * Stores the box exactly as given and clears the press flag; the callers in this class pass
	 * the far corner in w and h, not a size.
	 */
	void PopupButtonSet( Button button, int x, int y, int w, int h ) {
		button.m_x = x;
		button.m_y = y;
		button.m_w = w;
		button.m_h = h;
		button.m_Press = 0;
	}

	/**
	 * Sets m_Press to 1 on a hit and 0 otherwise, so a miss also releases a button that was
	 * pressed earlier.
	 */
	void PopupButtonCheck( Button button, int x, int y ) {
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		if( Lib.PointBoxCollision(pos,button.m_x,button.m_y,button.m_w,button.m_h) )  button.m_Press = 1;
		else button.m_Press = 0;
	}

	void PopupGameMenuDraw() {
		// Alpha 204 of 255 darkens the whole screen by about 80 percent before the menu art goes
		// on top.
		Lib.DrawFillRect(0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H, TSystem.RGBAToColor(0,0,0,204),false);
		PopupGameMenuBackDraw();
		PopupGameMenuButtonDraw();
		
        SArea pPutArea = new SArea();
        pPutArea.Left = 0;
        pPutArea.Top = 0;
        pPutArea.Height = 16;
        
        // Bar width scales the 240 pixel slider by the volume percent: at volume 50 it is
        // (int)(240*0.5)=120, and the knob below is drawn at x 592+120=712.
        pPutArea.Width = (int)((float)POPUP_GAMEMENU_SOUNDW*((float)Lib.GetBgmVolume()/100.0f));
        m_InGamePopupSpr.PutArea(POPUP_GAMEMENU_SOUNDX,POPUP_GAMEMENU_SOUNDY + 7,8,pPutArea,TSystem.RGBAToColor(255,255,255,255),1.0f,0.0f,0);
        Lib.GImageDraw(m_InGamePopupSpr, (int)(POPUP_GAMEMENU_SOUNDX + (float)POPUP_GAMEMENU_SOUNDW*((float)Lib.GetBgmVolume()/100.0f)), POPUP_GAMEMENU_SOUNDY + 16, 3, -1, 1.0f, 0.0f, false, 8);
        
        // Same scaling for the FX slider, whose row sits at y 356.
        pPutArea.Width = (int)((float)POPUP_GAMEMENU_FXW*((float)Lib.GetFxVolume()/100.0f));
        m_InGamePopupSpr.PutArea(POPUP_GAMEMENU_FXX,POPUP_GAMEMENU_FXY + 7,8,pPutArea,TSystem.RGBAToColor(255,255,255,255),1.0f,0.0f,0);
        Lib.GImageDraw(m_InGamePopupSpr, (int)(POPUP_GAMEMENU_FXX + (float)POPUP_GAMEMENU_FXW*((float)Lib.GetFxVolume()/100.0f)), POPUP_GAMEMENU_FXY + 15, 3, -1, 1.0f, 0.0f, false, 8);

 		// Labels come from fixed slots of Define.g_TextData.
 		Lib.ExStringDraw( Define.g_TextData[1146], 538,POPUP_GAMEMENU_SOUNDY + 16, TSystem.RGBAToColor(255,255,255,255),1.0f,0, 8,25);
 		Lib.ExStringDraw( Define.g_TextData[1147], 538,POPUP_GAMEMENU_FXY + 16, TSystem.RGBAToColor(255,255,255,255),1.0f,0,8,25);
 		
 		Lib.ExStringDraw( Define.g_TextData[1187], 537, 485, TSystem.RGBAToColor(255,255,255,255),1.0f,0, 8, 33);
 		Lib.ExStringDraw( Define.g_TextData[1188], 741, 485, TSystem.RGBAToColor(255,255,255,255),1.0f,0, 8, 33);
	}
	
	void PopupGameMenuBackDraw() {
		Lib.GAniFrameDraw(m_InGamePopupAni, 0,0,0, 0,255, 1.0f, 0.0f,false);
	}

	void PopupGameMenuButtonDraw() {
		// The first argument is not the button index: end passes 0, exit 2 and continue 3, which
		// become animation indices 1, 3 and 4 after the +1 below.
		PopupGameMenuButtonDraw( POPUP_GAMEMENU_END, m_Button[POPUP_GAMEMENU_END].m_Press );
		PopupGameMenuButtonDraw( 2, m_Button[POPUP_GAMEMENU_EXIT].m_Press );
		PopupGameMenuButtonDraw( 3, m_Button[POPUP_GAMEMENU_CONTINUE].m_Press );
	}

	/**
	 * Passes idx+1 and the button's press flag (0 or 1) to GAniFrameDraw, so a pressed button is
	 * drawn with a different frame.
	 */
	void PopupGameMenuButtonDraw( int idx, int press ) {
		int i;
	    i = idx + 1;
	    Lib.GAniFrameDraw(m_InGamePopupAni,0,0,i,press,255, 1.0f, 0.0f,false);
	}

	/**
	 * Hit-tests all five boxes; a hit on a slider turns the touch x into a percent, e.g. x=712 on
	 * the sound bar gives (712-592)/240=0.5 and volume 50, and a click sound plays as feedback.
	 */
	void PopupGameMenuKeyDown( int x, int y ) {
		float temp;
		
		for( int di =0; di<POPUP_GAMEMENU_BUTTONMAX; di++ ) {
			PopupButtonCheck(m_Button[di],x,y);
			if( m_Button[di].m_Press == 1 )
			{
				if( di == POPUP_GAMEMENU_FX )
				{
					temp = x - (float)POPUP_GAMEMENU_FXX;
					temp = temp / (float)POPUP_GAMEMENU_FXW;
					int Volume = (int)(temp * 100);
					
		            Lib.SetFxVolume(Volume);
		            GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
				}
				else if( di == POPUP_GAMEMENU_SOUND)
				{
					temp = x - (float)POPUP_GAMEMENU_SOUNDX;
					temp = temp / (float)POPUP_GAMEMENU_SOUNDW;
					int Volume = (int)(temp * 100);

		            Lib.SetBgmVolume(Volume);
		            GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
				}
			}			
		}
	}

	/**
	 * Non-slider buttons that are already pressed are rechecked through Lib.ButtonCheck. The
	 * sliders skip that and reuse the press flag set at keyDown, so with no new hit test the
	 * volume follows x for as long as the flag stays 1.
	 */
	void PopupGameMenuKeyUse( int x, int y ) {
		int i;
		float temp;
		
		for( i=0; i<POPUP_GAMEMENU_BUTTONMAX; ++i )
		{
			if( i == POPUP_GAMEMENU_FX || i == POPUP_GAMEMENU_SOUND ) continue;
			if( m_Button[i].m_Press == 0 ) continue;
			Lib.ButtonCheck(m_Button[i],x,y);
		}
		
		int Volume;

		// Indices 3 and 4 are POPUP_GAMEMENU_SOUND and POPUP_GAMEMENU_FX; unlike keyDown, no click
		// sound plays here.
		if ( m_Button[3].m_Press == 1 ) {
			temp = x - (float)POPUP_GAMEMENU_SOUNDX;
			temp = temp / (float)POPUP_GAMEMENU_SOUNDW;
			Volume = (int)(temp * 100);

			Lib.SetBgmVolume(Volume);
		}
		if ( m_Button[4].m_Press == 1 ) {
			temp = x - (float)POPUP_GAMEMENU_FXX;
			temp = temp / (float)POPUP_GAMEMENU_FXW;
			Volume = (int)(temp * 100);
			
			Lib.SetFxVolume(Volume);
		}
	}
	
	void PopupGameMenuKeyUp( int iX, int iY ) {
        // 초기화면 버튼
        if( m_Button[1].m_Press == 1 )
        {
            // Clears the press flag and marks the popup closed before its graphics are released.
            m_Button[1].m_Press = 0;
            m_bDrawPopup = false;
			ReleaseInGamePopupData();
            
            GameState.LoadingSet(6);
            
            // Reports the stage end to the server with false flags and zeros in most slots,
            // passing the current stage and the boss clear, unit clear and skill use counts
            // narrowed to short.
            Define.m_cClientNetwork.SendStagePlayEndReq( false, TGame.g_GamePlayData.m_iStage, 0, 0, 0, 0, (short)0, false, (short)TGame.g_GameData.m_BossClearCnt, (short)TGame.g_GameData.m_UnitClearCnt, (short)TGame.g_GameData.m_SkillUseCnt, 0);
            
            // 마지막으로 플레이 했던 스테이지 정보 저장
            if(TGame.g_GamePlayData.m_iGameStateType == 0) {
            	// Only state type 0 records the map index and world as the previous play position.
            	TGame.g_GamePlayData.m_PrevPlayStage = TGame.g_GamePlayData.GetMapIndex();
                TGame.g_GamePlayData.m_PrevPlayWorld = TGame.g_GamePlayData.GetMapWorld();
            }
            
            // State type 2 loads target 9, type 3 loads target 8 and any other type loads 6.
            if(TGame.g_GamePlayData.m_iGameStateType == 2)
            	Game_Loading.LoadingSet(9);
            else if(TGame.g_GamePlayData.m_iGameStateType == 3)
            	Game_Loading.LoadingSet(8);
            else
            	Game_Loading.LoadingSet(6);
            
            // m_Type is reset here directly rather than through PopupClose, so this path does not
            // copy or save the volume options.
            m_Type = POPUP_NONE;
            GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
        }
        
        // 계속하기 버튼 누름
		if (m_Button[POPUP_GAMEMENU_END].m_Press == 1 || m_Button[POPUP_GAMEMENU_CONTINUE].m_Press == 1) {
            // End and continue share this path: it releases the art, resumes the game and closes
            // the popup.
            ReleaseInGamePopupData();
            GameState.g_SpriteManager.PlaySound("back", false);
            m_bDrawPopup = false;
            Game_Main.g_bGamePause = false;
            m_Type = POPUP_NONE;
            // Slider changes are copied into the options before saving, as PopupClose also does.
            TGame.g_GameOption.m_bIsSound = Lib.GetBgmVolume();
            TGame.g_GameOption.m_bIsFx = Lib.GetFxVolume();
            TGame.SaveGameOption();
        }
	}
	
	/**
	 * Restarts the banner even while one is showing: the timer resets and opacity drops to 0, so
	 * it fades in again.
	 */
	public void SetErrorMessage( String msg ) {
		m_ErrorMsg = msg;
		m_ErrorMessageShowTime = System.currentTimeMillis();
		m_ErrorMessageState = true;
		m_ErrorMessageFadeIn = 0.0f;
	}
	
	boolean GetErrorMessageState() { return m_ErrorMessageState; }
	
	void PopupErrorDraw() {
		// Fade steps happen once per draw call rather than by elapsed time, so each fade takes
		// about ten frames; the state turns off only once opacity reaches 0 after the 2000 ms
		// mark.
		if( System.currentTimeMillis() - m_ErrorMessageShowTime >  2*1000 )
		{
			if( 0.0f < m_ErrorMessageFadeIn ) m_ErrorMessageFadeIn -= 0.1f;
			if( 0.0f >= m_ErrorMessageFadeIn ) m_ErrorMessageState = false;
		}
		else {
			if( 1.0f > m_ErrorMessageFadeIn ) m_ErrorMessageFadeIn += 0.1f;
		}
		
		if( m_ErrorMessageFadeIn > 0.0f )
		{
			// Opacity scales both alphas: at fade 0.5 the backing box gets (int)(204*0.5)=102 and
			// the text (int)(255*0.5)=127.
			int iColor = (int)(204*m_ErrorMessageFadeIn);
			Lib.DrawFillRect(230 ,598, 820, 50, TSystem.RGBAToColor(0,0,0,iColor), false);
			iColor = (int)(255*m_ErrorMessageFadeIn);
			Lib.ExStringDraw(m_ErrorMsg,640,623,TSystem.RGBAToColor(255,255,255,iColor),1.0f,0, 8, 30);
		}
	}
	
    void LoadInGamePopupData()
    {
    	// Replaces the TSprite made at construction with the manager's "ui_popup_pause" sprite,
    	// which the animation load then uses.
    	m_InGamePopupSpr = GameState.g_SpriteManager.GetSprite("ui_popup_pause");
        Lib.AnxLoad(m_InGamePopupAni,m_InGamePopupSpr,null,null,"ui","ui_popup_pause");
    }
    
    /**
     * Called from both key up close paths; it deletes the sprite through the manager, so
     * LoadInGamePopupData must run again (PopupGameMenuSet does this) before the menu is drawn
     * next time.
     */
    void ReleaseInGamePopupData()
    {
    	m_InGamePopupAni.Delete();
    	GameState.g_SpriteManager.DeleteSprite(m_InGamePopupSpr);
        if(m_PopupNameCheckAni != null) m_PopupNameCheckAni.Delete();
        if(m_PopupNameCheckSpr != null)GameState.g_SpriteManager.DeleteSprite(m_PopupNameCheckSpr);
    }
    
    /**
     * Buy type 0 pays in leaves and any other type in cash, and the count is compared with the
     * price as a float. With 90 leaves and a price of 100 it queues Popup_GoldLack and returns
     * false; nothing is deducted on either result.
     */
    boolean PayCheck(int iShotIndex)
    {
    	int BuyType = Define.g_ShopItemData[iShotIndex].m_iBuyType;
        float Pay = (float)Define.g_ShopItemData[iShotIndex].m_fPay;
        
        if(BuyType == 0)
        {
            if(TGame.g_GameData.m_iLeafNum < Pay) {
            	GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
                return false;
            }
        }
        else
        {
            if(TGame.g_GameData.m_iCashNum < Pay) {
            	GameState.g_SpriteManager.AddPopup(new Popup_GemLack());
                return false;
         	}
        }
        return true;
    }
    
    /**
     * Same test as the shop overload but with the pay type and price passed in directly; a count
     * equal to the price passes.
     */
    boolean PayCheck(int PayType, int Pay)
    {
    	int BuyType = PayType;
        
        if(BuyType == 0)
        {
            if(TGame.g_GameData.m_iLeafNum < Pay) {
            	GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
                return false;
            }
        }
        else
        {
            if(TGame.g_GameData.m_iCashNum < Pay) {
            	GameState.g_SpriteManager.AddPopup(new Popup_GemLack());
                return false;
         	}
        }
        return true;
    }
}
