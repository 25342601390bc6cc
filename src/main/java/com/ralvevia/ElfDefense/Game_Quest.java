/*
 * Tracks one quest within a stage and draws its popup with an OK button. QuestSet picks the quest
 * id and its target, and game code bumps a counter with an Add method before calling the matching
 * Check method. That Check method compares the counter with m_iQuestVar and updates
 * m_bQuestSuccess and m_iQuestProcess. Ids 2, 4, 6 and 9 start successful and are cleared once the
 * limit is broken. LoadData must run before QuestPopupDraw, and the KeyDown, KeyUSe and KeyUp
 * handlers drive the button that closes the popup and unpauses the game.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Quest {
    /**
     * These four values are passed to Lib.ButtonSet in Init to place the OK button.
     */
    public static final int QUEST_OK_BUTTON_X = 550;
    public static final int QUEST_OK_BUTTON_Y = 452;
    public static final int QUEST_OK_BUTTON_W = 720;
    public static final int QUEST_OK_BUTTON_H = 528;
    Game_Main m_pGameMain;
    TSprite m_SprQuest = new TSprite();
    TAni m_AniQuest = new TAni();
    /**
     * After Init this is -1, which matches no Check method, so no quest progresses. It also
     * offsets the title and description text indices 285 and 296.
     */
    int m_iQuestID;
    /**
     * This is the target count for most ids, but for ids 8 and 9 it is an elf id compared against
     * CheckElfUse and CheckElfBan arguments.
     */
    int m_iQuestVar;
    /**
     * The popup shows this as "( process / var )".
     */
    int m_iQuestProcess;
    boolean m_bQuestSuccess;
    boolean m_bQuestPopupOn;

    int m_iWaveSkipCount;
    int m_iHeroSKillUseCount;
    int m_iHeroChangeCount;
    int m_iTileRemoveCount;
    int m_iElfBuildCount;

    /**
     * This flag guards LoadData and ReleaseData so repeated calls neither reload nor delete twice.
     */
    boolean m_bDataLoad;
    /**
     * This is set through SetQuestPopupOn and marks the popup shown at stage start, so pressing OK
     * turns on the map view just once.
     */
    boolean m_bQuestStart;

    Button  m_QuestOKButton = new Button();

    int GetQuestID(){return m_iQuestID;}
    int GetQuestVar(){return m_iQuestVar;}
    int GetQuestProcess(){return m_iQuestProcess;}
    boolean GetQuestSuccess(){return m_bQuestSuccess;}
    boolean GetQuestPopupOn(){return m_bQuestPopupOn;}
    int GetWaveKipCount(){return m_iWaveSkipCount;}
    int GetHeroSkillUseCount(){return m_iHeroSKillUseCount;}
    int GetHeroChangeCount(){return m_iHeroChangeCount;}
    int GetTileRemoveCount(){return m_iTileRemoveCount;}
    int GetElfBuildCount(){return m_iElfBuildCount;}

    void SetQuestID(int iQuestID){m_iQuestID = iQuestID;}
    void SetQuestVar(int iQuestVar){m_iQuestVar = iQuestVar;}
    void SetQuestSuccess(boolean bSuccess){m_bQuestSuccess = bSuccess;}

    void SetQuestPopupOn(boolean bPopupOn, boolean bStart) {m_bQuestPopupOn = bPopupOn; m_bQuestStart = bStart;}
    void SetWaveSkipCount(int iWaveSkipCount){m_iWaveSkipCount = iWaveSkipCount;}
    void SetHeroSkillUseCount(int iHeroSKillUseCount){m_iHeroSKillUseCount = iHeroSKillUseCount;}
    void SetHeroChangeCount(int iHeroChangeCount){m_iHeroChangeCount = iHeroChangeCount;}
    void SetTileRemoveCount(int iTileRemoveCount){m_iTileRemoveCount = iTileRemoveCount;}
    void SetElfBuildCount( int iElfBuildCount ){m_iElfBuildCount = iElfBuildCount;}

    /**
     * Each Add method only counts, so the matching Check method must be called afterwards for
     * success and progress to change.
     */
    void AddWaveSkipCount(){m_iWaveSkipCount++;}
    void AddHeroSkillUseCount(){m_iHeroSKillUseCount++;}
    void AddHeroChangeCount(){m_iHeroChangeCount++;}
    void AddTileRemoveCount(){m_iTileRemoveCount++;}
    void AddElfBuildCount(){m_iElfBuildCount++;}

    /**
     * Init clears the quest and all counters but leaves m_bQuestPopupOn unchanged.
     */
    void Init()
    {
        m_iQuestID = -1;
        m_iQuestVar = 0;
        m_iQuestProcess = 0;
        m_bQuestSuccess = false;

        m_iWaveSkipCount = 0;
        m_iHeroSKillUseCount = 0;
        m_iHeroChangeCount = 0;
        m_iTileRemoveCount = 0;
        m_iElfBuildCount = 0;

        m_bDataLoad = false;
        m_bQuestStart = false;

        Lib.ButtonSet(m_QuestOKButton, QUEST_OK_BUTTON_X, QUEST_OK_BUTTON_Y, QUEST_OK_BUTTON_W, QUEST_OK_BUTTON_H);
    }

    /**
     * QuestSet neither resets the counters nor clears m_bQuestSuccess for other ids, so it relies
     * on Init having run first. For example, QuestSet(4, 3) sets success true and it stays true
     * until a fourth hero change.
     */
    void QuestSet(int iQuestID, int QuestVar)
    {
        m_iQuestID = iQuestID;
        m_iQuestVar = QuestVar;

        // "Ban" quests start out successful and fail once the limit is broken
        if ( m_iQuestID == 6 || m_iQuestID == 2 ||
                m_iQuestID == 4 || m_iQuestID == 9 )
            m_bQuestSuccess = true;
    }

    void SetBaseGameMain(Game_Main pMain) {m_pGameMain = pMain;}

    /**
     * Success latches here, because reaching the target (var 3, count 3) sets it true and nothing
     * in this method clears it.
     */
    void CheckSkipUse()
    {
        if ( m_iQuestID == 0)
        {
            if ( m_iQuestVar <= m_iWaveSkipCount)
                m_bQuestSuccess = true;

            m_iQuestProcess = m_iWaveSkipCount;
        }
    }

    void CheckSkillUse()
    {
        // This global skill counter rises on every call, whatever quest is active.
        TGame.g_GameData.m_SkillUseCnt++;

        if( m_iQuestID == 1 || m_iQuestID == 2)
        {
            if( m_iQuestID == 1 )
            {
                if( m_iQuestVar <= m_iHeroSKillUseCount )
                    m_bQuestSuccess = true;
            }else if( m_iQuestID == 2 )
            {
                // Once a limit quest has failed it stays failed, and the early return also freezes
                // m_iQuestProcess at the count that broke it.
                if ( !m_bQuestSuccess ) return;
                // With var 2, counts 1 and 2 keep success true and a count of 3 sets it false.
                if( m_iQuestVar >= m_iHeroSKillUseCount )
                    m_bQuestSuccess = true;
                else
                    m_bQuestSuccess = false;
            }

            m_iQuestProcess = m_iHeroSKillUseCount;
        }
    }

    void CheckHeroChange()
    {
        if( m_iQuestID == 3 || m_iQuestID == 4)
        {
            if( m_iQuestID == 3 )
            {
                if( m_iQuestVar <= m_iHeroChangeCount )
                    m_bQuestSuccess = true;
            }else if( m_iQuestID == 4 )
            {
                // This is the same limit rule as quest 2, applied to hero changes.
                if ( !m_bQuestSuccess ) return;
                if( m_iQuestVar >= m_iHeroChangeCount )
                    m_bQuestSuccess = true;
                else
                    m_bQuestSuccess = false;
            }

            m_iQuestProcess = m_iHeroChangeCount;
        }
    }

    void CheckTileRemove()
    {
        if( m_iQuestID == 5 )
        {
            if( m_iQuestVar <= m_iTileRemoveCount )
                m_bQuestSuccess = true;

            m_iQuestProcess = m_iTileRemoveCount;
        }
    }

    void CheckElfBuild()
    {
        if( m_iQuestID == 7 || m_iQuestID == 6)
        {
            if( m_iQuestID == 7 )
            {
                if( m_iQuestVar <= m_iElfBuildCount )
                    m_bQuestSuccess = true;
            }else if( m_iQuestID == 6 )
            {
                // This is the same limit rule, applied to elf builds.
                if ( !m_bQuestSuccess ) return;
                if( m_iQuestVar >= m_iElfBuildCount )
                    m_bQuestSuccess = true;
                else
                    m_bQuestSuccess = false;
            }

            m_iQuestProcess = m_iElfBuildCount;
        }
    }

    void CheckElfUse( int iID )
    {
        if( m_iQuestID == 8 )
        {
            // Once the required elf has been used, later calls change nothing.
            if ( m_bQuestSuccess ) return;

            if( iID == m_iQuestVar )
                m_bQuestSuccess = true;
        }
    }

    void CheckElfBan( int iID )
    {
        if( m_iQuestID == 9 )
        {
            // Using the elf whose id equals m_iQuestVar clears success, and later calls return
            // early.
            if ( !m_bQuestSuccess ) return;
            if( iID == m_iQuestVar )
                m_bQuestSuccess = false;
        }
    }

    /**
     * Unlike the counters, the HP passed in can set success but never clear it, while progress
     * follows the latest HP even if it drops.
     */
    void CheckHomeLifeUp( int iHP )
    {
        if( m_iQuestID == 10 )
        {
            if( iHP >= m_iQuestVar )
                m_bQuestSuccess = true;

            m_iQuestProcess = iHP;
        }
    }

    void LoadData()
    {
        if ( !m_bDataLoad )
        {
            m_SprQuest = GameState.g_SpriteManager.GetSprite( "game_quest" );
            Lib.AnxLoad( m_AniQuest, m_SprQuest, null, null, "ui", "ui_game_quest" );

            m_bDataLoad = true;
        }
    }

    /**
     * The animation is deleted and the flag cleared, so a later LoadData loads both again.
     */
    void ReleaseData()
    {
        if ( m_bDataLoad )
        {
            GameState.g_SpriteManager.DeleteSprite(m_SprQuest);
            m_AniQuest.Delete();

            m_bDataLoad = false;
        }
    }

    /**
     * This dims the whole screen with alpha 80, then draws frame 0 as the panel and frame 1 as the
     * OK button, using m_Press to choose its pressed image.
     */
    void QuestPopupDraw()
    {
        Lib.DrawFillRect( 0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 80), false );
        Lib.GAniFrameDraw( m_AniQuest, 0, 0, 0, 0, 255, 1.0f, 0.0f, false, 0 );
        Lib.GAniFrameDraw( m_AniQuest, 0, 0, 1, m_QuestOKButton.m_Press, 255, 1.0f, 0.0f, false, 0 );

        QuestItemDraw();

        Lib.ExStringDraw( Define.g_TextData[285+m_iQuestID],
                423, 302, TSystem.RGBAToColor(51, 51, 51, 255 ), 1.0f, 0, 7, 29 );
        // Ids 8 and 9 hold an elf id rather than a count, so they get no progress line.
        if( m_iQuestID != 8 && m_iQuestID != 9)
        {
            // The description text is a format string filled with the target number.
            String info = String.format( Define.g_TextData[296+m_iQuestID], m_iQuestVar );
            Lib.ExStringDraw( info, 423, 352, TSystem.RGBAToColor( 51, 51, 51, 255 ), 1.0f, 0, 0, 29);

            String msg = String.format("( %d / %d )", m_iQuestProcess, m_iQuestVar);
            Lib.ExStringDraw( msg, 850, 302, TSystem.RGBAToColor(115, 61, 141, 255 ), 1.0f, 0, 3, 29 );
        }else
        {
            // Elf quests show the elf's name instead of a count
            String info = String.format( Define.g_TextData[296+m_iQuestID], Define.g_TextData[356+m_iQuestVar] );
            Lib.ExStringDraw( info, 423, 352, TSystem.RGBAToColor( 51, 51, 51, 255 ), 1.0f, 0, 0, 29);
        }

        Lib.ExStringDraw( Define.g_TextData[1182], 489, 203, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 33 );
        Lib.ExStringDraw( Define.g_TextData[787], 635, 490, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35 );
    }

    void QuestItemDraw()
    {
        // The reward comes from the current stage's data, and a negative id means no reward, so
        // nothing is drawn.
        int iItemID = Define.g_StageData.m_CompleteItemIndex[ Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage) ];

        int iX = 710;
        int iY = 360;
        int iNumX = 751;
        int iNumY = 357;

        if( iItemID >= 0 )
        {
            int type = Define.g_ItemType.m_Type[iItemID];
            int itemIndex =  Define.g_ItemType.m_ItemIndex[iItemID];
            int itemCount =  Define.g_StageData.m_CompleteItemNum[ Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage) ];

            // Types 1, 0 and 5 each take their icon from a different frame source and then draw
            // the multiplier and count, while any other type draws nothing.
            if( type == 1 )
            {
                Lib.GAniFrameDraw( Define.g_AniBoostIcon_0, 665, 310, 0, Define.GetConsumablesIndex( itemIndex ), 255, 0.9f, 0.0f, false);
                Lib.GAniFrameDraw( m_AniQuest, iNumX, iNumY, 3, 10, 255, 1.0f, 0.0f, false);
                Lib.DrawNumber( m_AniQuest, 774, iNumY, 7, itemCount, 18, 3, 255,  1.0f, false);
            }else if( type == 0 )
            {
                Lib.GAniFrameDraw(m_AniQuest, iX, iY, 4, Define.GetResourcesIndex( itemIndex ), 255, 1.0f, 0.0f, false, 8);
                Lib.GAniFrameDraw( m_AniQuest, iNumX, iNumY, 3, 10, 255, 1.0f, 0.0f, false);
                Lib.DrawNumber( m_AniQuest, 774, iNumY, 7, itemCount, 18, 3, 255,  1.0f, false);
            }else if( type == 5)
            {
                Lib.GAniFrameDraw( m_AniQuest, iX, iY, 5, Define.GetTicketIndex( itemIndex ), 255, 0.8f, 0.0f, false, 8);
                Lib.GAniFrameDraw( m_AniQuest, iNumX, iNumY, 3, 10, 255, 1.0f, 0.0f, false);
                Lib.DrawNumber( m_AniQuest, 774, iNumY, 7, itemCount, 18, 3, 255,  1.0f, false);
            }
        }
    }

    /**
     * Touching down lets ButtonCheck test the point against the OK button.
     */
    void QuestKeyDown ( int iX, int iY  )
    {
        Lib.ButtonCheck( m_QuestOKButton, iX, iY );
    }

    void QuestKeyUSe( int iX, int iY  )
    {
        // ButtonCheck runs again only while the button is pressed, so a touch that began off the
        // button is never tested during the move.
        if( m_QuestOKButton.m_Press == 1)
        {
            Lib.ButtonCheck( m_QuestOKButton, iX, iY );
        }
    }

    void QuestKeyUp( int iX, int iY  )
    {
        // The popup closes only if the button is still pressed when the touch is released.
        if( m_QuestOKButton.m_Press == 1)
        {
            GameState.g_SpriteManager.PlayFx( "sound_ui_button", false);

            m_bQuestPopupOn = false;
            // This clears the pause that the popup holds.
            Game_Main.g_bGamePause = false;

            if ( m_bQuestStart )
            {
                Game_Main.m_bMapView = true;
                m_bQuestStart = false;
            }
        }

        // The press state is always reset so the next touch starts clear, even when it released
        // off the button.
        m_QuestOKButton.m_Press = 0;
    }
}
