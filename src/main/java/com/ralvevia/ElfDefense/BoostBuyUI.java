/*
 * Shows four boost slots in a row, each backed by a touch Button, and lets the player toggle which
 * boosts to take into play. draw paints each slot's icon, then a selection mark, the owned count,
 * or the leaf price when none are owned. The key handlers flip m_bBoostSelectState on release and
 * then run BoostItemCheck, which drops selections the leaf balance cannot cover. Save copies the
 * final selection into TGame.g_GamePlayData.m_bBoostUse. LoadImage must run before draw, and
 * Release undoes it.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

class BoostBuyUI
{
	/**
	 * Number of slots; the per-slot arrays and loops depend on it, and SetBoost fills exactly
	 * indices 0 to 3.
	 */
	static final int SaleBoostSize = 4; // 세일품목을 몇개나 넣을지. 
	static final int BOOSTLEAFOFFSET_X = 20;
	static final int BOOSTLEAFOFFSET_Y = 10;
	static final int BOOSTLEAFICON_X = -10;
	static final int BOOSTLEAFICON_Y = -10;
	/**
	 * Offsets of the price and count, measured from each slot's top-left corner.
	 */
	static final int BOOSTERPAY_X = 46;
	static final int BOOSTERPAY_Y = 95;
	
	/**
	 * Slot size and row origin: slot i starts at x = 48 + 128 * i, so slot 3 starts at 432, and
	 * every slot shares y = 567.
	 */
	static final int BoostItemOffset_W = 128;
	static final int BoostItemOffset_H = 116;
	static final int BoostItem_X = 48;
	static final int BoostItem_Y = 567;
	
    int m_iBoostTitleMessageIndex;              // 창 타이틀 메시지 인덱스
    int m_X, m_Y;


    /**
     * Pairs LoadImage with Release so each body runs once per load, even if Release is called
     * before any load.
     */
    boolean m_bLoad = false;
    int m_SaleBoost[] = new int[SaleBoostSize];
    boolean m_bBoostSelectState[] = new boolean[SaleBoostSize];					// 부스터들 선택
    /**
     * Slot whose name and description draw shows; -1 shows none.
     */
    int m_iBoostSelectIndex = -1;												// 마지막으로 터치된 부스터 설정창

    /**
     * Running leaf total for boosts that must be bought; BoostItemCheck rebuilds it from zero.
     */
    int m_iUseLeaf;

	/**
	 * Boost type per slot; used as an index into the consumable counts, icon frames, text table
	 * and m_bBoostUse.
	 */
	int m_iBoostType[] = new int[SaleBoostSize];

    Button m_Button[] = new Button[SaleBoostSize];
    TSprite m_SprCom = new TSprite();
    TAni m_AniNumber = new TAni();

    BoostBuyUI()
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			m_Button[i] = new Button();
			// Each button covers its slot's 128 by 116 area, taken from GetBoostPosX and
			// GetBoostPosY.
			Lib.ButtonSet(m_Button[i], GetBoostPosX(i), GetBoostPosY(i), GetBoostPosX(i) + BoostItemOffset_W, GetBoostPosY(i) + BoostItemOffset_H);		
		}
		
		for(i = 0; i < SaleBoostSize; i++)
		{
			m_bBoostSelectState[i] = false;
		}
	}
	
	void Init()
	{
	}

	void Release()
	{
		if(m_bLoad == true)		// 혹시 로드가 안된 상태에서 불릴 가능성 있다.
		{
			m_bLoad = false;
			GameState.g_SpriteManager.DeleteSprite(m_SprCom);
			m_AniNumber.Delete();
		}
	}

	void Restore()
	{
		
	}

	void LoadImage()
	{
		if(m_bLoad == false)
		{
			m_bLoad = true;
			m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");
			Lib.AnxLoad(m_AniNumber, m_SprCom, null, null, "ui", "ui_number");
		}
	}
	
	void SetDrawPos(int X, int Y)
	{
		m_X = X;
		m_Y = Y;
	}

	void draw()
	{
		// 선택된 부스터 이름과 정보 표시
		if(m_iBoostSelectIndex != -1) 
		{
			// The name and description texts sit at fixed offsets 529 and 537 from the boost type.
			Lib.ExStringDraw(String.format("%s : %s", Define.g_TextData[m_iBoostType[m_iBoostSelectIndex] + 529], Define.g_TextData[m_iBoostType[m_iBoostSelectIndex] + 537]) , 51, 544, -1, 1.0f, 0, 7, 20);
		}
				
		int X, Y;
		int i;
		
		int CharacterIndex = 12;
		int CharacterTypeIndex = 3;
		int BoostNumIndex = 3;
		int BoostNumMutiple = 3;

		for(i = 0; i < SaleBoostSize; i++)
		{
			X = GetBoostPosX(i);
			Y = GetBoostPosY(i);
			
			Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, X, Y, 1, 0, 255, 1.0f, 0.0f, false);
			// Frame row 1 draws the slot background and row 0 at the boost type draws the icon;
			// row 2 below marks a selected slot.
			Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, X, Y, 0, m_iBoostType[i], 255, 1.0f, 0.0f, false);

			if(m_bBoostSelectState[i])
			{
				Lib.ExStringDraw(Define.g_TextData[1168], X + 50, Y + BoostItemOffset_H - 7, TSystem.RGBAToColor(255, 224, 17, 255), 1.0f, 0, 8, 25);
				Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, X, Y, 2, 0, 255, 1.0f, 0.0f, false);
			}

			// Shop entry for this boost type is 100 plus the type.
			int iZeroID = (m_iBoostType[i] + 100);
			if(!m_bBoostSelectState[i])
			{
				
				if(TGame.g_GameData.m_sConsumables[m_iBoostType[i]] == 0)
				{
					if(!m_bBoostSelectState[i])
					{
						// 가격 표시
						// 가격이 표기되는 위치에 있어 개수에 따라 달라지는 글씨를 중심으로 정렬.
						Game_CommonUI g_gameCommonUI = GameState.g_gameCommonUI;
						// Centers the price by shifting it left by half its drawn width, so longer
						// numbers start further left.
						int NumSize = Define.GetNumSize((int)Define.g_ShopItemData[iZeroID].m_fPay, g_gameCommonUI.GetAniNumberFontSize(BoostNumIndex));
						Lib.GAniFrameDraw(m_AniNumber, (int)(X + BOOSTERPAY_X - 6 - NumSize * 0.5f), Y + BOOSTERPAY_Y , CharacterTypeIndex, CharacterIndex, 255, 1.0f, 0.0f, false);
						Lib.ExStringDraw((int)Define.g_ShopItemData[iZeroID].m_fPay, X + BOOSTERPAY_X + 16 , Y + BOOSTERPAY_Y + BOOSTLEAFOFFSET_Y, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 24);
					}
				}
				else
				{
					// 개수 표시
					Lib.GAniFrameDraw(m_AniNumber, X + BOOSTERPAY_X + 15 , Y + BOOSTERPAY_Y + BOOSTLEAFOFFSET_Y , CharacterTypeIndex, CharacterIndex + 3, 255, 1.0f, 0.0f, false);
					GameState.g_gameCommonUI.DrawAniNumber(X + BOOSTERPAY_X - 6 , Y + BOOSTERPAY_Y + BOOSTLEAFOFFSET_Y, BoostNumIndex, TGame.g_GameData.m_sConsumables[m_iBoostType[i]], BoostNumMutiple, 255, 1.0f);				
				}
			}
		}	// end for
	} 

	/**
	 * Hit-tests every slot; if several report a press, the last one becomes the shown selection.
	 */
	void keyDown(int iX, int iY)
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			Lib.ButtonCheck(m_Button[i], iX, iY);
			if(m_Button[i].m_Press != 0)
			{
				m_iBoostSelectIndex = i;
			}
		}
	}
	
	/**
	 * Re-checks only buttons already pressed at 1, so only a touch that began on a slot keeps
	 * being tracked.
	 */
	void keyUse(int iX, int iY)
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
				if(m_Button[i].m_Press == 1)
				{
					Lib.ButtonCheck(m_Button[i], iX, iY);
				}
		}
	}

	void keyUp(int iX, int iY)
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			if(m_Button[i].m_Press != 0)
			{
				// 사용량이 있다면 활성, 비활성으로
				m_Button[i].m_Press = 0;
				GameState.g_SpriteManager.PlayFx("sound_ui_button", false);

				// Both branches below flip the selection; the owned count matters only to
				// BoostItemCheck, which prices unowned boosts.
				if(TGame.g_GameData.m_sConsumables[m_iBoostType[i]] > 0)
				{
					m_bBoostSelectState[i] = !m_bBoostSelectState[i];
				}
				else
				{
					int iZeroID = (i + 100);
					if(!m_bBoostSelectState[i])
					{
							m_bBoostSelectState[i] = true;
					}
					else
					{
						// 취소
						m_bBoostSelectState[i] = false;
					}
				}
				// Runs with popups on, so a selection the leaves cannot pay for is undone at once
				// and a shortage popup is shown.
				BoostItemCheck(true);		// 재료 부족, 서로 사용 간섭 등의 상황 체크
				m_iBoostSelectIndex = i;
			}
		}

		// initialize
		for(i = 0; i < SaleBoostSize; i++)
		{
			m_Button[i].m_Press = 0;
		}
	}
	
	int GetBoostPosX(int Index)
	{
		return Index * BoostItemOffset_W + BoostItem_X;
	}

	int GetBoostPosY(int Index)
	{
		return BoostItem_Y;
	}

	/**
	 * Walks the slots in order, using shop entry i + 100, and adds each selected unowned boost's
	 * price to m_iUseLeaf. It deselects a boost once the balance is below its price plus the total
	 * so far. With 150 leaves and two boosts at 100, the first passes (150 < 100 is false) and the
	 * second fails (150 < 200). Entries whose buy type is not 0 are never dropped but still add
	 * their price.
	 */
	void BoostItemCheck(boolean PopupState)		// 잔존 여부, 사용 가부 체크
	{
		int i;
		m_iUseLeaf = 0;
				
		int iZeroID;

		for(i = 0; i < SaleBoostSize; i++)
		{
			boolean bEnough = false;
			if(m_bBoostSelectState[i])
			{
				// 구매 필요 여부 체크
				if(TGame.g_GameData.m_sConsumables[m_iBoostType[i]] == 0)
				{
					iZeroID = (i + 100);
					if(Define.g_ShopItemData[iZeroID].m_iBuyType == 0 && TGame.g_GameData.m_iLeafNum < Define.g_ShopItemData[iZeroID].m_fPay + m_iUseLeaf)
					{
						// bEnough becomes true when the balance falls short.
						bEnough = true;
					}
					
					if(!bEnough)
					{
						// 구입 예정 값 증가
						m_iUseLeaf += (int)Define.g_ShopItemData[iZeroID].m_fPay;
					}
					else
					{						
						if(PopupState)
							GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());						
						// 구입불가능 선택 해제
						m_bBoostSelectState[i] = false;
					}
				}
			}
		}
	}
	
	void KeyDownBoost(int iX, int iY)
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			Lib.ButtonCheck(m_Button[i], iX, iY);
			if(m_Button[i].m_Press != 0)
			{
				m_iBoostSelectIndex = i;
			}
		}
	}
	
	void KeyUseBoost(int iX, int iY)
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			if(m_Button[i].m_Press == 1)
			{
				Lib.ButtonCheck(m_Button[i], iX, iY);
			}				
		}
	}

	void KeyUpBoost(int iX, int iY)		// popup 관여
	{
		int i;
		for(i = 0; i < SaleBoostSize; i++)
		{
			if(m_Button[i].m_Press != 0)
			{
				// 사용량이 있다면 활성, 비활성으로
				m_Button[i].m_Press = 0;
				GameState.g_SpriteManager.PlayFx("sound_ui_button", false);

				// Unlike keyUp, this reads the owned count by slot position rather than by boost
				// type.
				if(TGame.g_GameData.m_sConsumables[i] > 0)
				{
					m_bBoostSelectState[i] = !m_bBoostSelectState[i];
				}
				else
				{
					int iZeroID = (i + 100);
					if(!m_bBoostSelectState[i])
					{
							m_bBoostSelectState[i] = true;
					}
					else
					{
						// 취소
						m_bBoostSelectState[i] = false;
					}
				}
				BoostItemCheck(true);		// 재료 부족, 서로 사용 간섭 등의 상황 체크
				m_iBoostSelectIndex = i;
			}
		}

		// initialize
		for(i = 0; i < SaleBoostSize; i++)
		{
			m_Button[i].m_Press = 0;
		}
	}

	/**
	 * Runs BoostItemCheck without popups, so the preset selection is trimmed silently.
	 */
	void SetBoost(int Value1, int Value2, int Value3, int Value4)
	{
		m_iBoostType[0] = Value1;
		m_iBoostType[1] = Value2;
		m_iBoostType[2] = Value3;
		m_iBoostType[3] = Value4;
		BoostItemCheck(false);
	}	

	void Save() 								// 부스터 정보 저장
	{
		int i;
		// Clears types 0 to 7 first, so any type not in a slot ends up unused.
		for(i = 0; i < 8; i++) 
		{
			TGame.g_GamePlayData.m_bBoostUse[i] = 0;
		}
		
		for(i = 0; i < SaleBoostSize; i++) 
		{
			if(m_bBoostSelectState[i] == true)
			{
				TGame.g_GamePlayData.m_bBoostUse[m_iBoostType[i]] = 1;
			}
			else
			{
				TGame.g_GamePlayData.m_bBoostUse[m_iBoostType[i]] = 0;
			}
		}
	}
}
