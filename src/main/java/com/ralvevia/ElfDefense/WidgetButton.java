/*
 * Button widget built on the animation widget: Load adds a hit area and up, down and disabled
 * action/frame pairs from XML, and the Key* handlers track the press through m_Button.m_Press.
 * Draw and Update choose among three states in order: disabled first, then pressed, then up. The
 * state decides both the frame drawn and which of three named child nodes is turned on with
 * SetVitalize. Releasing a pressed button plays the sound, and Init and ButtonKeyClear reset the
 * press flag.
 */
package com.ralvevia.ElfDefense;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetButton extends WidgetAni {

	/**
	 * -1 for every action and frame means that state draws nothing until Load sets it; the child
	 * node fields hold placeholders until Load replaces them.
	 */
	WidgetButton() {
		
		m_Button = new Button();
		
		m_DownAction = -1;
		m_DownFrame = -1;
		m_UpAction = -1;
		m_UpFrame = -1;
		
		m_DisableAction = -1;
		m_DisableFrame = -1;
		
		m_NodeUP = new WidgetNode();
		m_NodeDown = new WidgetNode();
		m_NodeDisable = new WidgetNode();
		
		m_DisableState = false;
		
		m_Sound = "sound_ui_button";
	}

	@Override
	void Draw(int X, int Y, float Scale) {

		// A disabled button shows its disable frame, scaled by the caller's Scale only and not by
		// m_Scale as WidgetAni.Draw does; the base draw still follows.
		if(m_TAni != null && m_DisableState == true){
			if(m_TAni != null && m_DisableAction >= 0 && m_DisableFrame >=0){
				Lib.GAniFrameDraw(m_TAni, m_X+X, m_Y+Y, m_DisableAction, m_DisableFrame, m_Alpha, 1.0f*Scale, 1.0f*Scale, 0.0f, false, m_Align);
			}
			
			super.Draw(X, Y, Scale);
		} else {
			DrawButton(X, Y, Scale, m_Button.m_Press);
		}
	}
	
	/**
	 * WidgetAni's attributes are read first. A missing area attribute leaves that value at 0 in
	 * the hit area passed to Lib.ButtonSet.
	 */
	protected void Load(Node XmlNode) {
		
		int X = 0;
		int Y = 0;
		int W = 0;
		int H = 0;
		
		super.Load(XmlNode);
		
		Node Attribute;
		NamedNodeMap AttributeList = XmlNode.getAttributes();
		
		
		Attribute = AttributeList.getNamedItem("area_x");
		if(Attribute != null){
			X = Integer.parseInt(Attribute.getNodeValue());
		}
		
		Attribute = AttributeList.getNamedItem("area_y");
		if(Attribute != null){
			Y = Integer.parseInt(Attribute.getNodeValue());
		}
		
		Attribute = AttributeList.getNamedItem("area_w");
		if(Attribute != null){
			W = Integer.parseInt(Attribute.getNodeValue());
		}
		
		Attribute = AttributeList.getNamedItem("area_h");
		if(Attribute != null){
			H = Integer.parseInt(Attribute.getNodeValue());
		}
		

		Attribute = AttributeList.getNamedItem("down_action");
		if(Attribute != null){
			m_DownAction = Integer.parseInt(Attribute.getNodeValue());	
		}

		Attribute = AttributeList.getNamedItem("down_frame");
		if(Attribute != null){
			m_DownFrame = Integer.parseInt(Attribute.getNodeValue());	
		}
	
		
		Attribute = AttributeList.getNamedItem("up_action");
		if(Attribute != null){
			m_UpAction = Integer.parseInt(Attribute.getNodeValue());	
		}
		
		Attribute = AttributeList.getNamedItem("up_frame");
		if(Attribute != null){
			m_UpFrame = Integer.parseInt(Attribute.getNodeValue());	
		}
		

		// Disable Action
		Attribute = AttributeList.getNamedItem("disable_action");
		if(Attribute != null){
			m_DisableAction = Integer.parseInt(Attribute.getNodeValue());	
		}
		
		Attribute = AttributeList.getNamedItem("disable_frame");
		if(Attribute != null){
			m_DisableFrame = Integer.parseInt(Attribute.getNodeValue());	
		}
		
		Lib.ButtonSet(m_Button, X, Y, W, H);
		
		// Child nodes are looked up by the same names as the action attributes; Update null-checks
		// each one before switching it.
		m_NodeUP = GetNode("up_action");
		m_NodeDown = GetNode("down_action");
		m_NodeDisable = GetNode("disable_action");
	}

	/**
	 * 키누름
	 * @param X int - key x
	 * @param Y int - key y
	 */
	void KeyUp(int X, int Y){
		// The sound plays only when a press was active at release; the flag is then cleared either
		// way.
		if(m_Button.m_Press == 1){
			SoundPlay();
		}
		
		m_Button.m_Press = 0;
		
		super.KeyUp(X, Y);
	}
	
	/**
	 * 키사용중
	 * @param X int - key x
	 * @param Y int - key y
	 */
	void KeyUse(int X, int Y){
		// Hit testing continues while the key is held, but only while the press flag is 1.
		if(m_Button.m_Press == 1){
			Lib.ButtonCheck(m_Button, X, Y);
		}
		
		super.KeyUse(X, Y);
	}
	
	/**
	 * 키눌림
	 * @param X int - key x
	 * @param Y int - key y
	 */
	void KeyDown(int X, int Y){
		// A disabled button ignores key presses entirely, including the base KeyDown.
		if(m_DisableState == false){
			Lib.ButtonCheck(m_Button, X, Y);
			super.KeyDown(X, Y);
		}
	}
	
	int GetPress(){
		// Reports no press while the widget itself is inactive, that is, while m_Vitalize is
		// false.
		return m_Vitalize ? m_Button.m_Press : 0;
	}
	
	void SetDisable(boolean Disable){
		m_DisableState = Disable;
	}
	
	
	void DrawDownState(int X, int Y, float Scale){
		if( m_TAni != null && m_DownAction >= 0 && m_DownFrame >=0 ){
			Lib.GAniFrameDraw(m_TAni, m_X+X, m_Y+Y, m_DownAction, m_DownFrame, m_Alpha, 1.0f*Scale, 1.0f*Scale, 0.0f, false, m_Align);
		} 
	}
	
	void DrawUpState(int X, int Y, float Scale){
		if(m_TAni != null && m_UpAction >= 0 && m_UpFrame >=0 ){
			Lib.GAniFrameDraw(m_TAni, m_X+X, m_Y+Y, m_UpAction, m_UpFrame, m_Alpha, 1.0f*Scale, 1.0f*Scale, 0.0f, false, m_Align);
		} 
	}
	
	
	/**
	 * Prass 0 draws the up frame; any other value draws the down frame.
	 */
	void DrawButton(int X, int Y, float Scale, int Prass){
		
		if(Prass == 0){
			DrawUpState(X, Y, Scale);
		} else {
			DrawDownState(X, Y, Scale);
		}
		
		super.Draw(X, Y, Scale);
		
	}
	
	@Override
	void Update() {
		// Same reload trigger as WidgetAni.Update: LoadDate runs once DeleteImage has cleared
		// m_TAni.
		if(m_TAni == null){
			LoadDate();
		}
		
        // Exactly one of the three child nodes is turned on: the disable node when disabled, the
        // down node while pressed, otherwise the up node.
        if(m_DisableState){
               if(m_NodeDisable != null){
                     m_NodeDisable.SetVitalize(true);
               }
               
               if(m_NodeUP != null){
                     m_NodeUP.SetVitalize(false);
               }
               
               if(m_NodeDown != null){
                     m_NodeDown.SetVitalize(false);
               }
               
        } else {
               if(m_Button.m_Press == 1){
                     if(m_NodeDisable != null){
                            m_NodeDisable.SetVitalize(false);
                     }
                     
                     if(m_NodeUP != null){
                            m_NodeUP.SetVitalize(false);
                     }
                     
                     if(m_NodeDown != null){
                            m_NodeDown.SetVitalize(true);
                     }
                     
               } else {
                     if(m_NodeDisable != null){
                            m_NodeDisable.SetVitalize(false);
                     }
                     
                     if(m_NodeUP != null){
                            m_NodeUP.SetVitalize(true);
                     }
                     
                     if(m_NodeDown != null){
                            m_NodeDown.SetVitalize(false);
                     }
               }
        }

    	super.Update();
	}
	
	/**
	 * The x and width returned here come from m_Button's hit area.
	 */
	int getFeildX(){
		return m_Button.m_x;
	}
	
	int getFeildW(){
		return m_Button.m_w;
	}


	@Override
	void Init() {
		// Clears any leftover press so the button starts released.
		m_Button.m_Press = 0;
		super.Init();
	}
	
	@Override
	void ButtonKeyClear() {
		m_Button.m_Press = 0;
		super.ButtonKeyClear();
	}

	/**
	 * Holds the hit area and m_Press; this class treats m_Press 1 as pressed and clears it to 0 on
	 * release, Init and ButtonKeyClear.
	 */
	Button m_Button;

	
	/**
	 * Action/frame pairs for the up, down and disabled looks; -1 in either half of a pair skips
	 * drawing that state.
	 */
	int m_DownAction;
	int m_DownFrame;
	int m_UpAction;
	int m_UpFrame;
	int m_DisableAction;
	int m_DisableFrame;
	
    WidgetNode m_NodeUP;
    WidgetNode m_NodeDown;
    WidgetNode m_NodeDisable;
    
    /**
     * When true, KeyDown is ignored, and Draw and Update use the disabled state.
     */
    boolean m_DisableState;
}
