/*
 * Tip page whose Next button closes it and opens Popup_EvolveTip2, whose Next button in turn opens
 * this page again. Close ends the sequence.
 */
package com.ralvevia.ElfDefense;

class Popup_EvolveTip1 extends BasePopupInterface
{
	WidgetButton m_NextButton;
    WidgetButton m_CloseButton;
    
	@Override void Init() {}

	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_evolve_tip1");
		m_NextButton = (WidgetButton) m_WidgetNode.GetNode("NextButton");
        m_CloseButton = (WidgetButton) m_WidgetNode.GetNode("CloseButton");
	}

	@Override
	void KeyUp(int iX, int iY) {
        if(m_CloseButton.GetPress() == 1) {
        	Close();
        }
        
        if(m_NextButton.GetPress() == 1) {
        	Close();
        	GameState.g_SpriteManager.AddPopup(new Popup_EvolveTip2());
        }
	}

}
