/*
 * Draws one item either as a small reward icon or as a large card, depending on m_DrawType. The
 * item ID selects the art: ID / 100 picks an animation action and ID % 100 a frame, so ID 305
 * means action 3, frame 5. Reward actions use the reward icon animations, and tower actions go to
 * DrawSmallTower or DrawBigTower, which read type, attribute, rarity, costume and level from
 * m_ItemInfo. DrawBigTower also reads TGame.g_GameTowerData to mark whether the tower is the
 * leader or sits in a regular or PVP slot. Sprites and animations are set up once by SetDete,
 * which Load, LoadDate and, through LoadDate, Update can all call.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetItem extends WidgetNode
{
    /**
     * Card layers drawn by DrawBigTower; the animation actions used on it select the background,
     * costume, frame, slot badge and max-level overlays.
     */
    WidgetAni   m_CardAni               = new WidgetAni();
    WidgetAni   m_CardHeroAni           = new WidgetAni();
    WidgetAni   m_RewardSmallIconAni    = new WidgetAni();
    WidgetAni   m_RewardBigIconAni      = new WidgetAni();
    WidgetAni   m_CardFxAni             = new WidgetAni();

    /**
     * Small tower icon loaded from the "tower_small_widget" layout; DrawSmallTower finds its child
     * nodes by name.
     */
    WidgetNode  m_IconWidget            = new WidgetNode();

    ItemInfo    m_ItemInfo              = new ItemInfo();

    int         m_ItemType;
    int         m_ItemCount;

    /**
     * Guard that makes SetDete load its resources only once, however many of Load, LoadDate or
     * Update call it.
     */
    boolean     m_SetDateState          = false;

    /**
     * Selects the layout: SIZE_ICON uses the small reward icons and DrawSmallTower, and SIZE_BIG
     * uses the big icons and DrawBigTower.
     */
    enum SIZE
    {
        SIZE_ICON,
        SIZE_BIG
    };

    SIZE        m_DrawType;

    WidgetItem()
    {
        m_ItemInfo.m_i64Index = 0;
        // An item ID of -1 means empty: Draw returns before drawing anything until an ID is set.
        m_ItemInfo.m_sItemID = -1;
        // A count of -1 (any count below 1) hides the count text and draws the small icon 10
        // pixels lower.
        m_ItemCount = -1;

        m_DrawType = SIZE.SIZE_ICON;
    };

    /**
     * Sets sprite and animation names for every animation, starts the looping card effect, loads
     * the small tower layout, then calls each LoadDate. The names must be set before LoadDate
     * runs.
     */
    void SetDete()
    {
        if(m_SetDateState)
            return;
        m_SetDateState = true;

        m_RewardSmallIconAni.SetSprite1("ui_reward_icon");
        m_RewardSmallIconAni.SetSprite2("ui_elf_icon");
        m_RewardSmallIconAni.SetSprite3("ui_elf_icon_special");
        m_RewardSmallIconAni.SetAni("ui_reward_icon");

        m_RewardBigIconAni.SetSprite1("ui_reward_icon_big");
        m_RewardBigIconAni.SetAni("ui_reward_icon_big");

        m_CardAni.SetSprite1("elf_card");
        m_CardAni.SetSprite2("special_card");
        m_CardAni.SetAni("ui_card");

        m_CardHeroAni.SetSprite1("elf_collection");
        m_CardHeroAni.SetSprite2("elf_collection_1");
        m_CardHeroAni.SetSprite3("elf_collection_2");
        m_CardHeroAni.SetAni("ui_card_hero");

        m_CardFxAni.SetSprite1("elf_card_fx");
        m_CardFxAni.SetAni("elf_card_fx");
        // The card effect is given its replay count, action and Play here, so Update only has to
        // advance it.
        m_CardFxAni.SetReplayCount(-1);
        m_CardFxAni.SetAction(0);
        m_CardFxAni.Play();

        m_IconWidget.LoadFile("tower_small_widget");

        m_CardAni.LoadDate();
        m_CardHeroAni.LoadDate();
        m_RewardSmallIconAni.LoadDate();
        m_RewardBigIconAni.LoadDate();
        m_CardFxAni.LoadDate();
        m_IconWidget.LoadDate();
    };

    @Override
    void Draw(int X, int Y, float Scale)
    {
        if(m_ItemInfo.m_sItemID == -1)
            return;

        // Integer division and remainder split the ID: 412 gives action 4, frame 12.
        int Action = m_ItemInfo.m_sItemID / 100;
        int Frame = m_ItemInfo.m_sItemID % 100;

        String Text;

        if(m_DrawType == WidgetItem.SIZE.SIZE_ICON)
        {
            // Actions 0 to 4, 7 and 8 use the small reward icon with the action as the animation
            // action. Actions 10 to 13 draw a tower icon. Any other action draws nothing.
            switch(Action)
            {
            case 0:
                // With a count, the icon sits higher and the count text goes 28 pixels below the
                // origin; without one, the icon moves 10 pixels down to stay centred.
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, 0, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, 0, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    // The count is formatted through entry 122 of the global text table.
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 1:
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, 1, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, 1, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 2:
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, 2, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, 2, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 3:
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, 3, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, 3, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 4:
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, 4, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, 4, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 7:
            case 8:
                if(m_ItemCount >= 1)
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y, Action, Frame, 255, m_Scale * Scale);
                else
                    m_RewardSmallIconAni.Draw(
                        m_X + X, m_Y + Y + 10, Action, Frame, 255, m_Scale * Scale);

                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 28,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 20);
                };
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                // The small tower layout is drawn 42 pixels up and to the left of the widget
                // position.
                DrawSmallTower(m_X + X - 42, m_Y + Y - 42, m_Scale * Scale);
                break;
            };
        }
        else if(m_DrawType == WidgetItem.SIZE.SIZE_BIG)
        {
            // The big layout has no case for 5, 6 or 9 and draws nothing for them; action 7 goes
            // to DrawBigTower here, whereas the small layout treats it as a reward icon.
            switch(Action)
            {
            case 0:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, 0, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    // In the big layout the count text sits 60 pixels below the icon and uses a
                    // larger size argument (30 instead of 20).
                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };

                break;
            case 1:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, 1, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };
                break;
            case 2:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, 2, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };
                break;
            case 3:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, 3, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };
                break;
            case 4:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, 4, Frame, 255, m_Scale * Scale);
                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };
                break;
            case 8:
                m_RewardBigIconAni.Draw(
                    X + m_X, Y + m_Y, Action, Frame, 255, m_Scale * Scale);

                if(m_ItemCount >= 1)
                {
                    Text = String.format(Define.g_TextData[122], m_ItemCount);

                    Lib.ExStringDraw(
                            Text,
                            X + m_X,
                            m_Y + Y + 60,
                            TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha),
                            m_Scale * Scale, 0, 8, 30);
                };
                break;
            case 7:
            case 10:
            case 11:
            case 12:
            case 13:
                DrawBigTower(m_X + X, m_Y + Y, m_Scale * Scale);
                break;
            };
        };
    };

    @Override
    protected void Load(Node XmlNode)
    {
        super.Load(XmlNode);

        NamedNodeMap    AttributeList = XmlNode.getAttributes();
        Node            Attribute = null;

        Attribute = AttributeList.getNamedItem("item_id");
        if(Attribute != null)
        {
            // The parsed value is cast to short, so IDs outside the short range wrap: 40000
            // becomes -25536.
            m_ItemInfo.m_sItemID =
                    (short)Integer.parseInt(Attribute.getNodeValue());
        };

        Attribute = AttributeList.getNamedItem("type");
        if(Attribute != null)
        {
            // Only "small" or "big" change the draw type; any other value keeps the current one,
            // which is SIZE_ICON from the constructor.
            if(Attribute.getNodeValue().equals("small"))
                m_DrawType = WidgetItem.SIZE.SIZE_ICON;
            else if(Attribute.getNodeValue().equals("big"))
                m_DrawType = WidgetItem.SIZE.SIZE_BIG;
        };
        // Resources are loaded after the attributes are read, and the guard makes later calls
        // free.
        SetDete();
    };

    void SetItemId(int ID)
    {
        // Same short cast as Load, so an ID above 32767 wraps to a negative value.
        m_ItemInfo.m_sItemID = (short)ID;
    };

    void SetItemCount(int Count)
    {
        m_ItemCount = Count;
    };

    void SetDrawType(SIZE Type)
    {
        m_DrawType = Type;
    };

    /**
     * Draws the layers in order, each on top of the previous one: card body by item type, level
     * text, slot or leader badge, rarity effect, then max-level overlay.
     */
    void DrawBigTower(int X, int Y, float Scale)
    {
        // Item type 6 stacks four card layers: background action from attribute minus 1, costume
        // frame, card frame, and the hero art, whose action and frame come from GetIndex() / 100
        // and % 100.
        if(m_ItemInfo.GetItemType() == 6)
        {
            m_CardAni.Draw(
                    X, Y,
                    m_ItemInfo.GetAttribute() - 1,
                    m_ItemInfo.GetRarity(),
                    m_Alpha, 1.0f * Scale);

            // The costume layer's frame is rarity plus the remaining costume steps: rarity 3 with
            // max costume 2 and costume 1 gives frame 4.
            m_CardAni.Draw(
                    X, Y,
                    5,
                    m_ItemInfo.GetRarity()
                    + (m_ItemInfo.GetMaxCostume() - m_ItemInfo.GetCostume()),
                    m_Alpha, 1.0f * Scale);

            m_CardAni.Draw
                (
                    X, Y,
                    4,
                    m_ItemInfo.GetRarity(),
                    m_Alpha, 1.0f * Scale
                );

            m_CardHeroAni.Draw
                    (
                            X, Y,
                            m_ItemInfo.GetIndex() / 100,
                            m_ItemInfo.GetIndex() % 100,
                            m_Alpha,
                            1.0f * Scale
                    );

            // The name is looked up at 356 plus the tower type index, and centred about 89 scaled
            // pixels from the left edge.
            Lib.ExStringDraw(
                    Define.g_TextData[356 + m_ItemInfo.GetTowerTypeIndex()],
                    (int)(X + 89.0f * Scale), (int)(Y + 177 * Scale),
                    TSystem.RGBAToColor(
                        255, 255, 255, m_Alpha),
                        1.0f * Scale,
                        0, 8,
                        21);
        }
        else if(m_ItemInfo.GetItemType() == 7)
        {
            // Type 7 uses card action 7 with GetIndex() as the frame, and its name comes from text
            // entry 340 plus the index.
            m_CardAni.Draw(
                    X, Y,
                    7,
                    m_ItemInfo.GetIndex(), m_Alpha, 1.0f * Scale);

            Lib.ExStringDraw(
                    Define.g_TextData[340 + m_ItemInfo.GetIndex()],
                    (int)(X + 89.0f * Scale), (int)(Y + 177.0f * Scale),
                    TSystem.RGBAToColor(255, 255, 255, m_Alpha), 1.0f * Scale, 0, 8, 21);
        };
        // The level is shown one-based: an internal level of 0 prints "Lv. 1".
        String LvText = String.format("Lv. %d", m_ItemInfo.GetLv() + 1);

        Lib.ExStringDraw(
                LvText,
                (int)(X + 87.0f * Scale),
                (int)(Y + 205.0f * Scale),
                TSystem.RGBAToColor(51, 51, 51, 255),
                1.0f * Scale,
                0, 8, 21);

        // The leader tower gets the leader badge (action 6, frame 1) instead of a slot badge; any
        // other tower is checked against both slot lists.
        if(TGame.g_GameTowerData.m_iLeaderTower != m_ItemInfo.m_i64Index)
        {
            boolean Slot1 = false;
            boolean Slot2 = false;

            // Scans nine entries of both the regular and PVP slot arrays, comparing against this
            // item's 64-bit index.
            for(int SlotIndex = 0; SlotIndex < 9; SlotIndex++)
            {
                if(TGame.g_GameTowerData.m_iSlot[SlotIndex] == m_ItemInfo.m_i64Index)
                {
                    Slot1 = true;
                };

                if(TGame.g_GameTowerData.m_iPVPSlot[SlotIndex] == m_ItemInfo.m_i64Index)
                {
                    Slot2 = true;
                };
            };

            // Three badge texts: regular slot only, PVP slot only, or both. A tower in neither
            // list gets no badge.
            if(Slot1 && !Slot2)
            {
                m_CardAni.Draw(X, Y, 6, 0, m_Alpha, 1.0f * Scale);
                Lib.ExStringDraw(
                    Define.g_TextData[1419],
                    (int)(X + 89.0f * Scale), (int)(Y + 13.0f * Scale),
                    TSystem.RGBAToColor(31, 31, 77, m_Alpha),
                    1.0f * Scale, 0, 8, 18);
            }
            else if(Slot2 && !Slot1)
            {
                m_CardAni.Draw(X, Y, 6, 0, m_Alpha, 1.0f * Scale);
                Lib.ExStringDraw(
                    Define.g_TextData[1420],
                    (int)(X + 89.0f * Scale), (int)(Y + 13.0f * Scale),
                    TSystem.RGBAToColor(31, 31, 77, m_Alpha),
                    1.0f * Scale, 0, 8, 18);
            }
            else if(Slot1 && Slot2)
            {
                m_CardAni.Draw(X, Y, 6, 0, m_Alpha, 1.0f * Scale);
                Lib.ExStringDraw(
                    Define.g_TextData[1421],
                    (int)(X + 89.0f * Scale), (int)(Y + 13.0f * Scale),
                    TSystem.RGBAToColor(31, 31, 77, m_Alpha),
                    1.0f * Scale, 0, 8, 18);
            };
        }
        else
        {
            m_CardAni.Draw(X, Y, 6, 1, m_Alpha, 1.0f * Scale);
            Lib.ExStringDraw(
                Define.g_TextData[1127],
                (int)(X + 89.0f * Scale), (int)(Y + 13.0f * Scale),
                TSystem.RGBAToColor(31, 31, 77, m_Alpha),
                1.0f * Scale, 0, 8, 18);
        };

        // Only rarity 6 adds the looping card effect on top.
        if(m_ItemInfo.GetRarity() == 6)
        {
            m_CardFxAni.Draw(X, Y, 1.0f * Scale);
        };

        // GetIndex() is used directly as an index into Define.g_TowerData for every item drawn
        // here; the max-level overlay shows when the level equals m_iMaxLv - 1.
        if((Define.g_TowerData[m_ItemInfo.GetIndex()].m_iMaxLv - 1) == m_ItemInfo.GetLv())
        {
            m_CardAni.Draw(X, Y, 8, 0, m_Alpha, 1.0f * Scale);
        };
    };

    void DrawSmallTower(int X, int Y, float Scale)
    {
        // Uses the layout loaded in SetDete: turns on the tower branch, turns off the strengthen
        // branch, then sets each part's frame from m_ItemInfo before drawing.
        WidgetNode TowerNode = m_IconWidget.GetNode("TowerNode");
        WidgetNode StrengthenItem = m_IconWidget.GetNode("StrengthenItem");

        TowerNode.SetVitalize(true);
        StrengthenItem.SetVitalize(false);

        WidgetAni Background    = (WidgetAni)TowerNode.GetNode("Background");
        WidgetAni Icon          = (WidgetAni)TowerNode.GetNode("Icon");
        WidgetAni Border        = (WidgetAni)TowerNode.GetNode("Border");
        WidgetAni Rarity        = (WidgetAni)TowerNode.GetNode("Rarity");

        // Background and border frames both use the attribute minus 1, so attribute 1 maps to
        // frame 0.
        Background.SetFrame(m_ItemInfo.GetAttribute() - 1);

        Icon.SetAction(m_ItemInfo.GetIndex() / 100);
        Icon.SetFrame(m_ItemInfo.GetIndex() % 100);

        Border.SetFrame(m_ItemInfo.GetAttribute() - 1);
        Rarity.SetFrame(m_ItemInfo.GetRarity());

        // This widget's colour and alpha are applied to every node of the icon layout so it fades
        // with the item.
        m_IconWidget.SetAllRGBA(m_Red, m_Green, m_Bule, m_Alpha);

        m_IconWidget.Draw(X, Y, Scale);
    };

    void SetItemInfo(ItemInfo Info)
    {
        m_ItemInfo.Set(Info);
    };

    @Override
    void Update()
    {
        // Loads resources lazily while m_ResourceLoadState is false, so an item created in code
        // without Load still gets its sprites before drawing.
        if(!m_ResourceLoadState)
        {
            LoadDate();
        };

        // The card effect advances every frame, even when Draw does not show it.
        m_CardFxAni.Update();

        super.Update();
    };

    @Override
    void LoadDate()
    {
        // This widget's own animations are set up before the base class loads its data.
        SetDete();
        super.LoadDate();
    };


};
