/*
 * Widget that plays, or shows as a still frame, an animation built from up to three sprites, all
 * fetched by name from GameState.g_SpriteManager. Load reads the names, action, frame, replay
 * count and localizing flags from XML attributes. The Set* methods change a name and free every
 * loaded image, and Update then reloads them through LoadDate once m_TAni is null. While playing,
 * Update advances a tick counter and loops or stops by the replay count, and Draw divides that
 * counter by m_Delay to pick the frame. When not playing, Draw shows the fixed m_Action/m_Frame
 * pair instead.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetAni extends WidgetNode {

	/**
	 * Starts with no playback, no replays and empty names, which LoadDate treats as nothing to
	 * fetch; a delay of 1 makes each tick one frame.
	 */
	WidgetAni(){
		m_PlayState = PlayState.PLAY_STATE_NONE;
		m_ReplayCount = 0;
		m_ReservePlayFrame = 0;
		m_CurPlayCount = 0;
		m_CurReservePlayFrame = 0;

		m_AniName = "";
		m_Spr1Name = "";
		m_Spr2Name = "";
		m_Spr3Name = "";
		
		m_Delay = 1;
		
		m_LocalizingSprite1 = false;
		m_LocalizingSprite2 = false;
		m_LocalizingSprite3 = false;
		
	}


	
	@Override
	void Update() {
		

			
		// Reloads the images after DeleteImage or a name change has cleared m_TAni.
		if(m_TAni == null)
		{
			LoadDate();
		}
		
		if(m_PlayState == PlayState.PLAY_STATE_PLAY)
		{
			if(m_TAni != null){
				// 애니 프레임이 전체 프레임보다 큰가
				if( (m_AniFrame+1)  >= m_TAni.GetFrameNumber(m_Action)*m_Delay ){
					// 리플레이 카운트가 -1이거나 현재 플레이 카운트보다 크면 다시 재생, 아니면 플레이 정지
					if( (m_ReplayCount == -1) || (m_ReplayCount > m_CurPlayCount) ){
						m_AniFrame = 0;
						

						// Calls the base Play rather than this class's Play, which would reset
						// m_CurPlayCount to 0 and keep a limited replay count looping forever.
						super.Play();
						
						if(m_ReplayCount != -1){
							m_CurPlayCount++;
						}

					} else {
						// -1 marks a finished pass; the check after super.Update turns it back to
						// 0 if the state is PLAY again.
						m_AniFrame = -1;
						m_PlayState = PlayState.PLAY_STATE_NONE;
					}
				} else {
					m_AniFrame++;
				}
			}
		}
		
		super.Update();
		
		// Keeps Draw and GetAniFrame from using -1 when the state is PLAY after the base update
		// while the counter still holds its stopped value.
		if( (m_PlayState == PlayState.PLAY_STATE_PLAY) && m_AniFrame < 0){
			m_AniFrame = 0;
		}
	}

	@Override
	void Draw(int X, int Y, float Scale) {
		// PLAY_STATE_STOP일 경우에는 정적으로 출력됨.
		if(m_TAni != null){
			if(m_PlayState == PlayState.PLAY_STATE_PLAY){
				// While playing, the tick counter divided by m_Delay gives the frame, and the
				// widget scale is multiplied by the caller's scale.
				Lib.GAniFrameDraw(m_TAni, m_X+X, m_Y+Y, m_Action, m_AniFrame/m_Delay, m_Alpha, m_Scale*Scale, 0.0f, false, m_Align);
			} else if(m_TAni != null && m_Action >= 0 && m_Frame >=0){
				// When not playing, the fixed frame is drawn only if both the action and the frame
				// have been set to non-negative values.
				Lib.GAniFrameDraw(m_TAni, m_X+X, m_Y+Y, m_Action, m_Frame, m_Alpha, m_Scale*Scale, 0.0f, false, m_Align);
			}
		}
		super.Draw(X, Y, Scale);
	}
	
	/**
	 * Returns the shown frame index, not the tick count: with delay 3, a counter of 7 gives frame
	 * 2.
	 */
	int GetAniFrame(){
		return m_AniFrame/m_Delay;
	}

	/**
	 * Returns 0 instead of failing when no action is set or no animation is loaded.
	 */
	int GetTotalAniFrame(){
		if(m_Action >= 0 && m_TAni != null){
			return m_TAni.GetFrameNumber(m_Action);
		}
		return 0;
	}
	
	
	/**
	 * An absent attribute leaves the current value in place. Numeric attributes go through
	 * Integer.parseInt, which throws NumberFormatException on non-integer text. The base Load runs
	 * last.
	 */
	@Override
	protected void Load(Node XmlNode) {
		Node Attribute;
		NamedNodeMap AttributeList = XmlNode.getAttributes();
		
		Attribute = AttributeList.getNamedItem("sprite1");
		if(Attribute != null){
			m_Spr1Name = Attribute.getNodeValue();
		}
		
		Attribute = AttributeList.getNamedItem("sprite2");
		if(Attribute != null){
			m_Spr2Name = Attribute.getNodeValue();
		}
		
		Attribute = AttributeList.getNamedItem("sprite3");
		if(Attribute != null){
			m_Spr3Name = Attribute.getNodeValue();
		}
		
		
		{
			Attribute = AttributeList.getNamedItem("action");
			if(Attribute != null){
				m_Action = Integer.parseInt(Attribute.getNodeValue());	
			}
		}
		
		{
			Attribute = AttributeList.getNamedItem("frame");
			if(Attribute != null){
				m_Frame = Integer.parseInt(Attribute.getNodeValue());
			}
		}
		
		Attribute = AttributeList.getNamedItem("ani");
		if(Attribute != null){
			m_AniName = Attribute.getNodeValue();
		}
		
		Attribute = AttributeList.getNamedItem("replay_count");
		if(Attribute != null){
			m_ReplayCount = Integer.parseInt(Attribute.getNodeValue());
		}
		
		// Only the exact text "true" turns localizing on; any other value that is present sets the
		// flag to false.
		Attribute = AttributeList.getNamedItem("sprite1_localizing");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_LocalizingSprite1 = true;
			} else {
				m_LocalizingSprite1 = false;
			}
			
		}
		
		Attribute = AttributeList.getNamedItem("sprite2_localizing");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_LocalizingSprite2 = true;
			} else {
				m_LocalizingSprite2 = false;
			}
			
		}
		
		Attribute = AttributeList.getNamedItem("sprite3_localizing");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_LocalizingSprite3 = true;
			} else {
				m_LocalizingSprite3 = false;
			}
			
		}
		
		Attribute = AttributeList.getNamedItem("ani_localizing");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_LocalizingAni = true;
			} else {
				m_LocalizingAni = false;
			}
			
		}

		super.Load(XmlNode);

	}
	
	

	/**
	 * Unlike GetTotalAniFrame this has no guard, so it needs a loaded animation.
	 */
	int GetFrameSize(){
		return m_TAni.GetFrameNumber(m_Action);
	}
	
	void SetAction(int Action){
		m_Action = Action;
	}
	
	void SetFrame(int Frame){
		m_Frame = Frame;
	}
	  
	/**
	 * When TextImage is set, file is a String.format pattern filled with Define.g_TextLanguage.
	 */
	void SetAni(String file, boolean TextImage) {
		String Text;
		if(TextImage){
		    Text = String.format(file, Define.g_TextLanguage);
		} else {
			Text = file;
		}
		
		SetAni(Text);
		
	}
	
    /**
     * Records the name only. A different name frees the loaded images, and LoadDate fetches the
     * new animation on a later Update once m_TAni is null. An unchanged name with a loaded
     * animation does nothing.
     */
    void SetAni(String file) {
	   	if( (file.equals(m_AniName) == false) || (m_TAni == null) ){
    			
    			if(m_TAni != null){
    				// Frees all three sprites as well as the animation, because LoadDate fetches
    				// the animation together with the sprites.
    				DeleteImage();
    			}
    			
    			m_AniName = file;
	    	}

	}
	
	
	@Override
	void ReleaseData() {
		
		DeleteImage();
		
		super.ReleaseData();
	}
	
	/**
	 * Releases all four resources through the sprite manager and nulls the fields; the null m_TAni
	 * is what makes Update run LoadDate again.
	 */
	void DeleteImage(){
		GameState.g_SpriteManager.DeleteSprite(m_TSprite1);
		GameState.g_SpriteManager.DeleteSprite(m_TSprite2);
		GameState.g_SpriteManager.DeleteSprite(m_TSprite3);
		GameState.g_SpriteManager.DeleteAni(m_TAni);
		
		m_TAni = null;
		m_TSprite1 = null;
		m_TSprite2 = null;
		m_TSprite3 = null;
	}
	
	void SetSprite1(String file, boolean TextImage) {
		String Text;
		if(TextImage){
		    Text = String.format(file, Define.g_TextLanguage);
		} else {
			Text = file;
		}
		
		SetSprite1(Text);
		
	}
	
    /**
     * Works like SetAni: a changed name frees every loaded image, not only sprite 1, so the
     * animation is rebuilt with the new sprite on reload.
     */
    void SetSprite1(String file) {
	   	if( (file.equals(m_Spr1Name) == false) || (m_TSprite1 == null) ){
    			
    			if(m_TSprite1 != null){
    				DeleteImage();
    			}
    			
    			m_Spr1Name = file;
    			
    	}

	}
	
    void SetSprite2(String file, boolean TextImage) {
		String Text;
		if(TextImage){
		    Text = String.format(file, Define.g_TextLanguage);
		}  else {
			Text = file;
		}
		
		SetSprite2(Text);
		
	}
	
    void SetSprite2(String file) {
	   	if( (file.equals(m_Spr2Name) == false) || (m_TSprite2 == null) ){
    			
    			if(m_TSprite2 != null){
    				DeleteImage();
    			}
    			
    			m_Spr2Name = file;
	    	}

	}
	
    void SetSprite3(String file, boolean TextImage) {
		String Text;
		if(TextImage){
		    Text = String.format(file, Define.g_TextLanguage);
		} else {
			Text = file;
		}
		
		SetSprite3(Text);
		
	}
	
    void SetSprite3(String file) {
	   	if( (file.equals(m_Spr3Name) == false) || (m_TSprite3 == null) ){
    			if(m_TSprite3 != null){
    				DeleteImage();
    			}
    			
    			m_Spr3Name = file;
	    	}

	}
	
	
	@Override
	void Play() {
		m_AniFrame = 0;
		m_CurPlayCount = 0;
		
		super.Play();
	}
	
	@Override
	void Stop() {
		super.Stop();
	}
	
	void SetReplayCount(int Count){
		m_ReplayCount = Count;
	}
	
	boolean IsAni(){
		return m_TAni != null;
	}

	/**
	 * Fetches the three sprites before the animation because GetAni takes them as arguments. Each
	 * resource still held is released before its replacement is requested, and empty names are
	 * skipped.
	 */
	@Override
	void LoadDate() {
		if(m_TSprite1 != null){
			GameState.g_SpriteManager.DeleteSprite(m_TSprite1);
		}
		if(m_Spr1Name.length() > 0){
			m_TSprite1 = GameState.g_SpriteManager.GetSprite(m_Spr1Name, m_LocalizingSprite1);
		} 
		
		if(m_TSprite2 != null){
			GameState.g_SpriteManager.DeleteSprite(m_TSprite2);
		}
		if(m_Spr2Name.length() > 0){
			m_TSprite2 = GameState.g_SpriteManager.GetSprite(m_Spr2Name, m_LocalizingSprite2);
		} 
		
		if(m_TSprite3 != null){
			GameState.g_SpriteManager.DeleteSprite(m_TSprite3);
		}
		if(m_Spr3Name.length() > 0){
			m_TSprite3 = GameState.g_SpriteManager.GetSprite(m_Spr3Name, m_LocalizingSprite3);
		} 
		
		if(m_TAni != null){
			GameState.g_SpriteManager.DeleteAni(m_TAni);
		}
		if(m_AniName.length() > 0){
			String Name;
			// Animation names are localized here with String.format, while sprite localizing is
			// passed to GetSprite as a flag.
			if(m_LocalizingAni){
				Name = String.format(m_AniName, Define.g_TextLanguage); 
			} else {
				Name = m_AniName;
			}
			
			m_TAni = GameState.g_SpriteManager.GetAni(Name, m_TSprite1, m_TSprite2, m_TSprite3);
		}
		
		super.LoadDate();
	}

	/**
	 * Action, frame and alpha stay set on the widget for later draws; the given frame is shown
	 * only while the widget is not playing.
	 */
	void Draw(int X, int Y, int Action, int Frame, int Alpha, float Scale) {
		SetAction(Action);
		SetFrame(Frame);
		m_Alpha = Alpha;
		Draw(X, Y, Scale);
	}
	
	
	/**
	 * These start as empty objects rather than null, so Update does not call LoadDate until
	 * DeleteImage has cleared them.
	 */
	protected TSprite m_TSprite1 = new TSprite();
    protected TSprite m_TSprite2 = new TSprite();
    protected TSprite m_TSprite3 = new TSprite();
    protected TAni m_TAni = new TAni();


    String m_AniName;
    String m_Spr1Name;
    String m_Spr2Name;
    String m_Spr3Name;
    
    /**
     * -1 means unset; the still-frame draw is skipped until both values are non-negative.
     */
    int m_Action = -1;
    int m_Frame = -1;
    /**
     * -1 replays forever; any other value is the number of extra passes after the first.
     */
    int m_ReplayCount;
    int m_CurPlayCount;
    /**
     * Tick counter for the current pass; it is -1 after playback has finished.
     */
    int m_AniFrame;

    /**
     * Ticks per shown frame. GetAniFrame and Draw divide by it, so it has to be at least 1.
     */
    int m_Delay;
    
    boolean m_LocalizingSprite1;
    boolean m_LocalizingSprite2;
    boolean m_LocalizingSprite3;
    boolean m_LocalizingAni;


	void SetDelay(int delay) {
		m_Delay = delay;
	}


}
