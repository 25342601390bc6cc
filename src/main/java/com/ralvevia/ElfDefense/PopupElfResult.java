/*
 * Shows the outcome of selling, combining or evolving an elf item as a popup, with layout, text
 * and buttons chosen by m_State. Callers set the state and items through SetState, SetBaseItem and
 * SetPrevItem. Init reads m_State and both items' levels, so they only take effect there if set
 * first. LoadData fetches the sprites and animations that ReleaseData deletes. Draw renders each
 * frame and turns the background effect; Update watches the shared share flag to send one
 * share-count request; KeyUp acts on pressed buttons, sending network requests or opening a
 * purchase popup, and closes.
 */
package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;
import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class PopupElfResult extends BasePopupInterface {

    /**
     * Indices into m_Button. BUTTON_SIZE is both the array length and the count handed to the base
     * class in Init.
     */
    public static final int BUTTON_YES = 0;
    public static final int BUTTON_NO = 1;
    public static final int BUTTON_OK = 2;
    public static final int BUTTON_SHARE = 3;
    public static final int BUTTON_RETRY = 4;
    public static final int BUTTON_SIZE = 5;
    /**
     * Values for m_State. They choose which layout Draw renders and which buttons KeyUp handles.
     */
    final static int TYPE_SALE = 0;
    final static int TYPE_COMBINE = 1;
    final static int TYPE_EVOLVE = 2;
    /**
     * Holds one of the TYPE_ constants. It stays 0, which is TYPE_SALE, until SetState is called.
     */
    int m_State;
    /**
     * Rotation of the background burst in degrees. Draw advances it by one per frame in the
     * combine and evolve layouts.
     */
    int m_Degree;
    /**
     * True while the share button is still offered. Update clears it once the share-count request
     * is sent, so the request goes out once per popup.
     */
    boolean m_ShareState;
    /**
     * When false, Draw hides the retry-evolve button and KeyUp ignores it. The constructor sets it
     * true.
     */
    boolean m_RetryEvolve;
    /**
     * m_BaseItem is the resulting item. m_PrevItem is the item before combining and is read only
     * for level and stat differences.
     */
    ItemInfo m_BaseItem = new ItemInfo();
    ItemInfo m_PrevItem = new ItemInfo();
    TSprite m_SpritePopupElfResult = new TSprite();
    TAni m_AniPopupElfResult = new TAni();
    TSprite m_SpriteResultFx = new TSprite();
    TSprite m_SptShareFb = new TSprite();
    TAni m_AniShareFb = new TAni();
    TSprite m_SprCom = new TSprite();
    TAni m_AniNumber = new TAni();
    TSprite m_SprStat = new TSprite();
    TAni m_AniStat = new TAni();
    /**
     * The slots stay empty until Init creates the Button objects.
     */
    Button[] m_Button = new Button[BUTTON_SIZE];
    WidgetItem m_WidgetItem = new WidgetItem();

    public PopupElfResult() {
        m_RetryEvolve = true;
    }

    /**
     * Creates the buttons and exposes the array to the base class through m_ButtonSize and
     * m_ButtonPoint. It also sets each button's screen area.
     */
    void Init() {

        for (int i = 0; i < BUTTON_SIZE; i++) {
            m_Button[i] = new Button();
        }

        m_ButtonSize = BUTTON_SIZE;
        m_ButtonPoint = m_Button;

        Lib.ButtonSet(m_Button[BUTTON_YES], 675, 487, 825, 563);
        Lib.ButtonSet(m_Button[BUTTON_NO], 456, 487, 606, 563);
        // The OK area overlaps both YES and NO. Each layout draws and handles only its own
        // buttons, and KeyUp zeroes the presses of the others.
        Lib.ButtonSet(m_Button[BUTTON_OK], 565, 487, 715, 563);
        Lib.ButtonSet(m_Button[BUTTON_SHARE], 348, 500, 518, 558);
        Lib.ButtonSet(m_Button[BUTTON_RETRY], 835, 464, 939, 568);
        // A combine that left the level unchanged closes the popup at once. The lines after Close
        // still run.
        if (m_State == TYPE_COMBINE) {
            if (m_BaseItem.GetLv() == m_PrevItem.GetLv()) {
                Close();
            }
        }
        m_Degree = 0;
        // Sets both the local and the global share flags to true. Update later treats the global
        // flag turning false as the cue to send the share count.
        m_ShareState = true;
        Define.g_bShareButon = true;
    }

    /**
     * Hands every sprite fetched in LoadData back to the sprite manager and deletes each loaded
     * animation. m_SprCom is deleted once, although two animations use it.
     */
    void ReleaseData() {
        GameState.g_SpriteManager.DeleteSprite(m_SpritePopupElfResult);
        m_AniPopupElfResult.Delete();

        GameState.g_SpriteManager.DeleteSprite(m_SpriteResultFx);

        GameState.g_SpriteManager.DeleteSprite(m_SptShareFb);
        m_AniShareFb.Delete();
        
        GameState.g_SpriteManager.DeleteSprite(m_SprCom);
        m_AniNumber.Delete();
        
        GameState.g_SpriteManager.DeleteSprite(m_SprStat);
        m_AniStat.Delete();

        m_WidgetItem.ReleaseData();
    }

    void LoadData() {
        // m_SprCom must be fetched before the first AnxLoad, because both the popup animation and
        // the number animation draw from it.
        m_SpritePopupElfResult = GameState.g_SpriteManager.GetSprite("ui_popup_elf_result");
        m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");
        Lib.AnxLoad(m_AniPopupElfResult, m_SpritePopupElfResult, m_SprCom, null, "ui", "ui_popup_elf_result");

        m_SpriteResultFx = GameState.g_SpriteManager.GetSprite("ui_result_fx");

        m_SptShareFb = GameState.g_SpriteManager.GetSprite("ui_share_fb");
        Lib.AnxLoad(m_AniShareFb, m_SptShareFb, m_SptShareFb, m_SptShareFb, "ui", "ui_share_fb");

        Lib.AnxLoad(m_AniNumber, m_SprCom, null, null, "ui", "ui_number");

        m_SprStat = GameState.g_SpriteManager.GetSprite("ui_stat");
        Lib.AnxLoad(m_AniStat, m_SprStat, null, null, "ui", "ui_stat");

        m_WidgetItem.LoadDate();
    }

    /**
     * Draws back to front: the rotating effect, the popup body, the item widget, the shared stat
     * labels, and then the content for the current state.
     */
    void Draw() {
    	String Text;
    	
        switch (m_State) {
            case TYPE_COMBINE:
            case TYPE_EVOLVE:
                // Five copies of the effect are drawn 36 degrees apart and turn together. For
                // example, m_Degree 340 gives angles 340, 16, 52, 88 and 124.
                Lib.GImageDraw(m_SpriteResultFx, (int)(TGame.g_ScreenSize_W * 0.5f), (int)(TGame.g_ScreenSize_H * 0.5f), 0, TSystem.RGBAToColor(255, 255, 255, 255), 2.0f, (m_Degree % 360) * 1.0f, false, 8);
                Lib.GImageDraw(m_SpriteResultFx, (int)(TGame.g_ScreenSize_W * 0.5f), (int)(TGame.g_ScreenSize_H * 0.5f), 0, TSystem.RGBAToColor(255, 255, 255, 255), 2.0f, ((m_Degree + 36) % 360) * 1.0f, false, 8);
                Lib.GImageDraw(m_SpriteResultFx, (int)(TGame.g_ScreenSize_W * 0.5f), (int)(TGame.g_ScreenSize_H * 0.5f), 0, TSystem.RGBAToColor(255, 255, 255, 255), 2.0f, ((m_Degree + 72) % 360) * 1.0f, false, 8);
                Lib.GImageDraw(m_SpriteResultFx, (int)(TGame.g_ScreenSize_W * 0.5f), (int)(TGame.g_ScreenSize_H * 0.5f), 0, TSystem.RGBAToColor(255, 255, 255, 255), 2.0f, ((m_Degree + 108) % 360) * 1.0f, false, 8);
                Lib.GImageDraw(m_SpriteResultFx, (int)(TGame.g_ScreenSize_W * 0.5f), (int)(TGame.g_ScreenSize_H * 0.5f), 0, TSystem.RGBAToColor(255, 255, 255, 255), 2.0f, ((m_Degree + 144) % 360) * 1.0f, false, 8);
                m_Degree++;
                // The angle is already taken modulo 360 when drawn. This subtraction only keeps
                // the counter small: 361 becomes 1.
                if (m_Degree > 360) {
                    m_Degree -= 360;
                }
                break;
        }

        Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);

        m_WidgetItem.SetItemInfo(m_BaseItem);
        m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
        m_WidgetItem.Draw(342, 190, 1.0f);

        Lib.ExStringDraw(m_BaseItem.GetBuildGold(), 689, 223, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 21);
        String MaxLvText;
        MaxLvText = String.format(Define.g_TextData[727], m_BaseItem.GetMaxLv());
        Lib.ExStringDraw(MaxLvText, 537, 224, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 21);
        
        // 각 스탯 명
        Lib.ExStringDraw(Define.g_TextData[722], 559, 263, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 21);
        Lib.ExStringDraw(Define.g_TextData[723], 559, 302, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 21);
        Lib.ExStringDraw(Define.g_TextData[724], 559, 342, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 21);
        Lib.ExStringDraw(Define.g_TextData[725], 559, 382, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 21);
        // The attribute name is found by offsetting the tower's m_Attr by 744 in the text table.
        Lib.ExStringDraw(Define.g_TextData[Define.g_TowerData[m_BaseItem.GetIndex()].m_Attr + 744], 749, 224, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 22);

        switch (m_State) {
            case TYPE_SALE:
                // Sale layout. The YES and NO frames take the button's m_Press as the frame index,
                // so the drawn frame follows the press state.
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 1, 2, 255, 1.0f, 0.0f, false);
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 5, m_Button[BUTTON_YES].m_Press, 255, 1.0f, 0.0f, false);
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 4, m_Button[BUTTON_NO].m_Press, 255, 1.0f, 0.0f, false);

                Lib.ExStringDraw(Define.g_TextData[1245], 639, 154, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);
                Lib.ExStringDraw(Define.g_TextData[1287], 530, 524, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);
                Lib.ExStringDraw(Define.g_TextData[1286], 750, 525, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);

                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 6, 0, 255, 1.0f, 0.0f, false);
                m_BaseItem.DrawStat(666, 263, 1.0f, 255, 0);
                // 판매 습득
                Lib.GAniFrameDraw(m_AniNumber, 573, 438, 0, 10, 255, 1.0f, 0.0f, false);
                Lib.ExStringDraw(m_BaseItem.GetPay(), 610, 450, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 30);
                break;
            case TYPE_COMBINE:

                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 1, 0, 255, 1.0f, 0.0f, false);
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 3, m_Button[BUTTON_OK].m_Press, 255, 1.0f, 0.0f, false);

                Lib.ExStringDraw(Define.g_TextData[1244], 639, 135, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);
                Lib.ExStringDraw(Define.g_TextData[787], 640, 525, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);
                // 강화 레벨 대비
                if (m_BaseItem.GetMaxLv() == m_BaseItem.GetLv()) {
                	Text = Define.g_TextData[707];
                    Lib.ExStringDraw(Text, 637, 441, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 8, 30);
                } else {
                    // Stored levels are shown plus one. For example, a previous level of 2 and a
                    // new level of 4 appear as 3 and 5.
                    Text = Define.TextSubstitution(Define.g_TextData[706], 1, m_PrevItem.GetLv() + 1);
                    Text = Define.TextSubstitution(Text, 2, m_BaseItem.GetLv() + 1);
                    Lib.ExStringDraw(Text, 637, 441, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 8, 22);
                }
                // Draws four rows: attack damage, attack speed, range and PvP HP, each looked up
                // by tower index and level. Each row shows the old value at x 666, three arrow
                // frames at 736, 748 and 760, and "new(+difference)" at 666 + 110 = 776. Rows step
                // 40, 41 and 41 pixels down from 263. The arrows sit 8 pixels above each row.
                int dx = 666, dy = 263;
                int addx = 0;
                int alpha;
                int Index = m_BaseItem.GetIndex();
                int Lv = m_BaseItem.GetLv();
                int PrevIndex = m_PrevItem.GetIndex();
                int PrevLv = m_PrevItem.GetLv();
                    // The arrows are fully opaque when the stat changed and half opaque (128) when
                    // it stayed the same.
                    if (Define.g_TowerData[Index].m_AtkDmg[Lv] - Define.g_TowerData[PrevIndex].m_AtkDmg[PrevLv] != 0) {
                        alpha = 255;
                    } else {
                        alpha = 128;
                    }
                    Lib.ExStringDraw(Define.g_TowerData[PrevIndex].m_AtkDmg[PrevLv], dx, dy, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 25);
                    addx += 70;
                    Lib.GAniFrameDraw(this.m_AniStat, 736, 255, 3, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 748, 255, 3, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 760, 255, 3, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12 + 4;
                    // For example, damage going from 50 to 65 prints "65(+15)".
                    Text = String.format("%d(+%d)", Define.g_TowerData[Index].m_AtkDmg[Lv], (Define.g_TowerData[Index].m_AtkDmg[Lv] - Define.g_TowerData[PrevIndex].m_AtkDmg[PrevLv]));
                    Lib.ExStringDraw(Text, dx + addx, dy, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 7, 25);
                    addx = 0;
                    dy += 40;
                    if (Define.g_TowerData[Index].m_ViewAtkSpeed[Lv] - Define.g_TowerData[PrevIndex].m_ViewAtkSpeed[PrevLv] != 0) {
                        alpha = 255;
                    } else {
                        alpha = 128;
                    }
                    Lib.ExStringDraw(Define.g_TowerData[PrevIndex].m_ViewAtkSpeed[PrevLv], dx, dy, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 25);
                    addx += 70;
                    Lib.GAniFrameDraw(this.m_AniStat, 736, 295, 4, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 748, 295, 4, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 760, 295, 4, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12 + 4;
                    Text = String.format("%d(+%d)", Define.g_TowerData[Index].m_ViewAtkSpeed[Lv], (Define.g_TowerData[Index].m_ViewAtkSpeed[Lv] - Define.g_TowerData[PrevIndex].m_ViewAtkSpeed[PrevLv]));
                    Lib.ExStringDraw(Text, dx + addx, dy, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 7, 25);
                    addx = 0;
                    dy += 41;
                    if (Define.g_TowerData[Index].m_AtkRange[Lv] - Define.g_TowerData[PrevIndex].m_AtkRange[PrevLv] != 0) {
                        alpha = 255;
                    } else {
                        alpha = 128;
                    }
                    Lib.ExStringDraw(Define.g_TowerData[PrevIndex].m_AtkRange[PrevLv], dx, dy, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 25);
                    addx += 70;
                    Lib.GAniFrameDraw(this.m_AniStat, 736, 336, 5, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 748, 336, 5, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 760, 336, 5, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12 + 4;
                    Text = String.format("%d(+%d)", Define.g_TowerData[Index].m_AtkRange[Lv], (Define.g_TowerData[Index].m_AtkRange[Lv] - Define.g_TowerData[PrevIndex].m_AtkRange[PrevLv]));
                    Lib.ExStringDraw(Text, dx + addx, dy, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 7, 25);
                    addx = 0;
                    dy += 41;
                    if (Define.g_TowerData[Index].m_iPvPHp[Lv] - Define.g_TowerData[PrevIndex].m_iPvPHp[PrevLv] != 0) {
                        alpha = 255;
                    } else {
                        alpha = 128;
                    }
                    Lib.ExStringDraw(Define.g_TowerData[PrevIndex].m_iPvPHp[PrevLv], dx, dy, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 25);
                    addx += 70;
                    Lib.GAniFrameDraw(this.m_AniStat, 736, 377, 6, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 748, 377, 6, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12;
                    Lib.GAniFrameDraw(this.m_AniStat, 760, 377, 6, 14, alpha, 1.0f, 0.0f, false);
                    addx += 12 + 4;
                    Text = String.format("%d(+%d)", Define.g_TowerData[Index].m_iPvPHp[Lv], (Define.g_TowerData[Index].m_iPvPHp[Lv] - Define.g_TowerData[PrevIndex].m_iPvPHp[PrevLv]));
                    Lib.ExStringDraw(Text, dx + addx, dy, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 7, 25);
                break;
            // Evolve layout. It shows the new item's stats and fills text 705 with the tower type
            // name, found at offset 356.
            case TYPE_EVOLVE:
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 1, 1, 255, 1.0f, 0.0f, false);
                Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 3, m_Button[BUTTON_OK].m_Press, 255, 1.0f, 0.0f, false);

                Lib.ExStringDraw(Define.g_TextData[1243], 639, 135, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);
                Lib.ExStringDraw(Define.g_TextData[787], 640, 525, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33);

                m_BaseItem.DrawStat(666, 263, 1.0f, 255, 0);

                Text = String.format(Define.g_TextData[705], Define.g_TextData[m_BaseItem.GetTowerTypeIndex() + 356]);
                
                Lib.ExStringDraw(Text, 637, 441, TSystem.RGBAToColor(255, 84, 0, 255), 1.0f, 0, 8, 21);

                //공유하기
                if (m_BaseItem.GetRarity() >= 4 && FacebookManager.IsLogIn() && m_ShareState) {
                    Lib.GAniFrameDraw(m_AniShareFb, 348, 500, 0, m_Button[BUTTON_SHARE].m_Press, 255, 1.0f, 0.0f, false);
                    Lib.ExStringDraw(Define.g_TextData[1309], 459, 528, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 25);
                }

                //추가 진화
                if (m_RetryEvolve && m_BaseItem.GetRarity() < 6) {
                    Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 8, m_Button[BUTTON_RETRY].m_Press, 255, 1.0f, 0.0f, false);
                    Lib.ExStringDraw(Define.g_TextData[1416], 886, 516, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 21);

                    Lib.GAniFrameDraw(m_AniPopupElfResult, 0, 0, 9, 0, 255, 1.0f, 0.0f, false);
                    Lib.ExStringDraw(Define.g_TextData[1417], 1050, 510, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 22);
                }
                break;
        }
    }

    /**
     * Sends at most one share-count request. When the global flag has turned false while sharing
     * is still on offer, the request goes out and m_ShareState is cleared. That also hides the
     * share button.
     */
    void Update() {
        //페이스북 공유
        if (m_BaseItem.GetRarity() >= 4 && FacebookManager.IsLogIn() && m_ShareState) {
            if (Define.g_bShareButon == false) {
                Define.m_cClientNetwork.SendFacebookShareCountReq();
                m_ShareState = false;
            }
        }
    }

    /**
     * Acts only on buttons whose m_Press is 1 in the current layout, then zeroes the presses of
     * buttons that layout does not use.
     */
    void KeyUp(int iX, int iY) {
        switch (m_State) {
            case TYPE_SALE:
                if (m_Button[BUTTON_YES].m_Press == 1) { // 판매

                    // Selling sends a delete request with the item's 64-bit index. It then closes
                    // this and every other popup, plays a sound and logs the item's pay as gold
                    // earned.
                    Define.m_cClientNetwork.SendDeleteItemReq(m_BaseItem.m_i64Index);

                    Close();
                    GameState.g_SpriteManager.AllClosePopup();

                    GameState.g_SpriteManager.PlayFx("sound_ui_buy2", false);

                    Analytics.SendEvent("Economy", "Gold_Earn",
                            "", "", "Sell", m_BaseItem.GetPay());
                }
                if (m_Button[BUTTON_NO].m_Press == 1) {
                    Close();

                    GameState.g_SpriteManager.PlayFx("sound_ui_xbutton", false);
                }

                // These buttons are not part of the sale layout, so their presses are dropped.
                m_Button[BUTTON_OK].m_Press = 0;
                m_Button[BUTTON_SHARE].m_Press = 0;

                break;
            case TYPE_EVOLVE:
                if (m_Button[BUTTON_SHARE].m_Press == 1 && m_BaseItem.GetRarity() >= 4 && FacebookManager.IsLogIn() && m_ShareState) {

                    // The boast text fills placeholder 1 with the player's Facebook name and
                    // placeholder 2 with rarity plus one.
                    String Text = Define.TextSubstitution(Define.g_TextData[1305], 1, Define.g_MyData.m_sFaceBookName);
                    Text = Define.TextSubstitution(Text, 2, m_BaseItem.GetRarity() + 1);

                    FacebookManager.FacebookBoast(Define.g_TextData[1308], Text, "");
                }
                //추가 진화
                if(m_Button[BUTTON_RETRY].m_Press == 1 
	                    && m_RetryEvolve 
	                    && m_BaseItem.GetRarity() < 6){
                	
                	// Opens a yes/no purchase popup whose shop index is 803 plus rarity, so rarity
                	// 3 gives 806. The popup carries the item's index, and this popup then closes.
                	BasePopup Popup =  (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
                	Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
                	Popup.SetShopIndex(803 + m_BaseItem.GetRarity());
                	Popup.SetInfoValue(m_BaseItem.m_i64Index);
                	Close();
                }
                // 진화 결과도 확인 버튼 처리를 공유한다
            case TYPE_COMBINE:
                if (m_Button[BUTTON_OK].m_Press == 1) {
                    Close();
                }
                // In the evolve path this also clears the share press after it was handled above.
                m_Button[BUTTON_YES].m_Press = 0;
                m_Button[BUTTON_NO].m_Press = 0;
                m_Button[BUTTON_SHARE].m_Press = 0;
                
                break;
        }
    }

    /**
     * Must be called before Init for the combine check in Init to apply.
     */
    void SetState(int Type) {
        m_State = Type;
    }
    
    void SetBaseItem(ItemInfo Item) {
    	m_BaseItem.Set(Item);
    }
    
	void SetPrevItem(ItemInfo Item) {
    	m_PrevItem.Set(Item);
    }

    /**
     * Passing false removes the retry-evolve option from the evolve layout.
     */
    void SetRetryEvolve(boolean State) {
        m_RetryEvolve = State;
    }
}
