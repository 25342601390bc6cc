/*
 * Describes one owned item and derives its game stats from global tables in Define. Most getters
 * first classify the item through GetItemType, which looks up m_sItemID in the item-type table,
 * then branch on type 6 (tower data indexed by shop index and current level) or type 7 (per-item
 * effect columns). GetLv turns stored experience into a level, and that level feeds the cost,
 * costume, attack and HP lookups. The two DrawStat methods show the same attack, speed, range and
 * HP rows, either drawn as text or pushed into widgets.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TSystem;

public class ItemInfo
{
	public long m_i64Index;
	public char m_cType;
	public short m_sItemID;
	public short m_sCount;
	public int m_sExp;
	WidgetAni m_CardFxAni = new WidgetAni();
	
	/**
	 * Starts with all data fields zeroed; the animation object comes from its field initializer
	 * and Clear does not touch it.
	 */
	ItemInfo()
    {
        Clear();
    }

    /**
     * A negative shop index means the item ID has no shop entry, so 0 is returned instead of
     * reading tower data.
     */
    public int GetTowerTypeIndex()
    {
		int Index=GetIndex();
        if(Index<0)
        	return 0;
		else
			return Define.GetTowerType(Index);
    }
    
    public int GetIndex()
    {
    	return TextLibrary.GetShopIndex(m_sItemID);
    }
    
    /**
     * Subtracts each level's required experience from the stored total, starting at the table row
     * chosen by GetRarity, until the total goes negative. Example: with 150 experience, thresholds
     * 100 then 200 and a max level of 3, the first step leaves 50 and the second goes negative,
     * giving level 1. The result stays within 0 to max level minus one.
     */
    public int GetLv()
    {
    	int TowerID;
		int Exp,Index;
		int Lv;

		TowerID=GetIndex();
		Exp=m_sExp;
		Index=TowerExpData.GetIndex(GetRarity());

		for(Lv=0;Lv+1<Define.g_TowerData[TowerID].m_iMaxLv;Lv++)
		{
			Exp-=Define.g_TowerExpData.m_iExpNext[Index+Lv];
			if(Exp<0)
				break;
		}

		return Lv;
    }
    
    public void DrawStat(int X, int Y, float Scale, int Alpha, int Height)
    {
    	String NumberText;
		
        // A height of 0 selects the default row spacing of 40 pixels.
        if(Height==0)
        	Height=40;

    	SArea Temp_SArea = new SArea();
    	Temp_SArea.Left = 0;
    	Temp_SArea.Top = 0;
    	Temp_SArea.Height = 18;
    	
		int AtkValue;
		int AtkMax;
		int SpeedValue;
		int SpeedMax;
		int RangeValue;
		int RangeMax;
		int HpValue;
		int	HpMax;
		
		// Only type 6 items have tower stats; every other type shows zeros.
		if (GetItemType() == 6)
		{
			 AtkValue = GetLvAtk();
			 AtkMax = GetPassiveAtk();
			 SpeedValue = (Define.g_TowerData[GetIndex()].m_ViewAtkSpeed[GetLv()]);
			 SpeedMax = (0);
			 RangeValue = (Define.g_TowerData[GetIndex()].m_AtkRange[GetLv()]);
			 RangeMax = (0);
			 HpValue = GetLvHp();
			 HpMax = GetPassiveHp();
		 }
		else
		{
			 AtkValue = 0;
			 AtkMax = 0;
			 SpeedValue = 0;
			 SpeedMax = 0;
			 RangeValue = 0;
			 RangeMax = 0;
			 HpValue = 0;
			 HpMax = 0;
		}
		
		{
			// Each row draws the base value in black, adds a green bonus 50 pixels to the right
			// only when the bonus is positive, then moves down by Height.
			NumberText = String.format("%d", AtkValue);
			Lib.ExStringDraw(NumberText, X, Y, TSystem.RGBAToColor(0, 0, 0, 255), 1.0f, 0, 7, 25);
			if (AtkMax > 0)
			{
				NumberText = String.format("(+%d)", AtkMax);
				Lib.ExStringDraw(NumberText, X+50, Y, TSystem.RGBAToColor(56, 137, 2, 255), 1.0f, 0, 7, 25);
			}
			Y += Height;
		}
		{
			NumberText = String.format("%d", SpeedValue);
			Lib.ExStringDraw(NumberText, X, Y, TSystem.RGBAToColor(0, 0, 0, 255), 1.0f, 0, 7, 25);
			if (SpeedMax > 0)
			{
				NumberText = String.format("(+%d)", SpeedMax);
				Lib.ExStringDraw(NumberText, X+50, Y, TSystem.RGBAToColor(56, 137, 2, 255), 1.0f, 0, 7, 25);
			}
			Y += Height;
		}
				
		{
			NumberText = String.format("%d", RangeValue);
			Lib.ExStringDraw(NumberText, X, Y, TSystem.RGBAToColor(0, 0, 0, 255), 1.0f, 0, 7, 25);
			if (RangeMax > 0)
			{
				NumberText = String.format("(+%d)", RangeMax);
				Lib.ExStringDraw(NumberText, X+50, Y, TSystem.RGBAToColor(56, 137, 2, 255), 1.0f, 0, 7, 25);
			}
			Y += Height;
		}
		
		{
			NumberText = String.format("%d", HpValue);
			Lib.ExStringDraw(NumberText, X, Y, TSystem.RGBAToColor(0, 0, 0, 255), 1.0f, 0, 7, 25);
			if (HpMax > 0)
			{
				NumberText = String.format("(+%d)", HpMax);
				Lib.ExStringDraw(NumberText, X+50, Y, TSystem.RGBAToColor(56, 137, 2, 255), 1.0f, 0, 7, 25);
			}
		}
    }
    
    public void Clear()
    {
    	m_i64Index = 0;
    	m_cType = 0;
    	m_sItemID = 0;
    	m_sCount = 0;
    	m_sExp = 0;
    }
    
    /**
     * Rarity picks the starting row in the tower experience tables. Type 7 items with shop index 0
     * to 5 are fixed at 0, other type 7 items use tower rarity, and any other type gives -1.
     */
    int GetRarity()
    {
    	switch( GetItemType() )
    	{
    		case 6:
    			return Define.g_TowerData[ GetIndex() ].m_iRarity[ 0 ];
    			
    		case 7:
    			{
    				switch( GetIndex() )
    				{
    					case 0:
    					case 1:
    					case 2:
    					case 3:
    					case 4:
    					case 5:
							return 0;
						default:
							return Define.g_TowerData[ GetIndex() ].m_iRarity[ 0 ];
    				}
    			}
				
			default:
				return -1;
    	}
    }
    
    /**
     * Indexes the item-type table by raw item ID, so the ID must lie within its 1300 entries.
     */
    int GetItemType()
    {
    	return Define.g_ItemType.m_Type[m_sItemID];
    }
    
    /**
     * Non-tower items default to attribute 3, which matches neither research branch used by gold,
     * attack and HP.
     */
    int GetAttribute()
    {
    	int State;

		State=3;
    	switch(GetItemType())
		{
    	case 6:
    		State=Define.g_TowerData[GetIndex()].m_atkState;
    		break;
    	}

		return State;
    }
    
    /**
     * Type 6 reads the sale table at the rarity offset plus current level; type 7 uses the item's
     * second effect column; any other type gives 0.
     */
    int GetPay()
    {
    	int Pay;

		Pay=0;
		switch(GetItemType())
		{
		case 6:
			Pay=Define.g_TowerExpData.m_iPaySale[TowerExpData.GetIndex(GetRarity())+GetLv()];
			break;
		case 7:
			Pay=Define.g_ItemType.m_Effect2[m_sItemID];
			break;
		}
		
		return Pay;
    }
    
    /**
     * Same shape as GetPay, using the combine-experience table for towers and the first effect
     * column for type 7.
     */
    int GetCombineExp()
    {
    	int Exp;

		Exp=0;
		switch(GetItemType())
		{
		case 6:
			Exp=Define.g_TowerExpData.m_iExpCombine[TowerExpData.GetIndex(GetRarity())+GetLv()];
			break;
		case 7:
			Exp=Define.g_ItemType.m_Effect[m_sItemID];
			break;
		}

		return Exp;
    }
    
    /**
     * Same shape again, with the combine-pay table for towers and the third effect column for type
     * 7.
     */
    int GetCombinePay()
    {
    	int Pay;

		Pay=0;
		switch (GetItemType())
		{
		case 6:
			Pay=Define.g_TowerExpData.m_iPayCombine[TowerExpData.GetIndex(GetRarity())+GetLv()];
			break;
		case 7:
			Pay=Define.g_ItemType.m_Effect3[m_sItemID];
			break;
		}

		return Pay;
    }
    
    static int GetCostumeSize(int iTowerID)
	{
		return (Define.g_TowerData[iTowerID].m_iCostumeSize[0]);
	}
	
    static int GetCostume(int iTowerID)
	{
		return (Define.g_TowerData[iTowerID].m_iCostume[0]);
	}
	
    int GetCostume()
    {
    	int Costume;

    	switch( GetItemType() )
    	{
    		case 6:
    			Costume=Define.g_TowerData[GetIndex()].m_iCostume[GetLv()];
    			break;
    			
    		case 7:
    			Costume = 3;
    			break;
    			
    		default:
    			Costume=0;
    			break;
    	}

    	return Costume;
    }
    
    /**
     * Starts from the tower's upgrade gold at its level, then subtracts a research value from row
     * 0 or 1, column 4, for attribute 1 or 2.
     */
    int GetBuildGold()
    {
    	int Value;
		
		Value = 0;
		
		switch(GetItemType())
		{
		case 6:
			Value = Define.g_TowerData[GetIndex()].m_UpNeedGold[GetLv()];
			break;
			
		case 7:	// 스크롤의 금 소비는 없다.
			Value = 0;
			break;
		}
		
		switch(GetAttribute())
		{
		case 1:
			Value -= GameState.g_UI_Research.GetResearchValue(0, 4);
			break;
		case 2:
			Value -= GameState.g_UI_Research.GetResearchValue(1, 4);
			break;
		}
		
		return Value;
    }
    
    int GetMaxLv()
    {
    	int MaxLv;

    	switch(GetItemType())
		{
	    	case 6:
	    		MaxLv=Define.g_TowerData[GetIndex()].m_iMaxLv;
	    		break;
    		case 7:		// 스크롤의 레벨 표시는 1이나 진배없다.
    			MaxLv=1;
    			break;
    			
    		default:
    			MaxLv=0;
    			break;
		}
    	
    	return MaxLv;
    }
    
    int GetSummonsValue()
	{
		return(Define.g_TowerData[GetIndex()].m_UpNeedGold[GetLv()]);
	}
    
    int GetAtk()
    {
        return GetTotalAtk();
    }

    /**
     * Scales level attack first by the user-level damage percent, then by the attribute's research
     * percent, truncating to int after each step. Example: 100 attack with 10 percent and 20
     * percent gives 110, then 132. The user level must be at least 1 because it indexes iDmgPer at
     * level minus one.
     */
    int GetTotalAtk()
    {
        int Atk = GetLvAtk();
        Atk = (int)(Atk * ( (Define.g_UserLevel.iDmgPer[Define.GetUserLevel()-1])/100.0f + 1.0f));
		switch(GetAttribute())
		{
		case 1:
			Atk=(int)((float)Atk*((float)GameState.g_UI_Research.GetResearchValue(0, 3)/100.0f+1.0f));
			break;
		case 2:
			Atk=(int)((float)Atk*((float)GameState.g_UI_Research.GetResearchValue(1, 3)/100.0f+1.0f));
			break;
		}
		return Atk;
    }
    
    /**
     * The bonus shown beside base attack is the scaled total minus the unscaled level value.
     */
    int GetPassiveAtk()
    {
    	return GetTotalAtk()-GetLvAtk();
    }
    
    int GetLvAtk()
    {
    	return Define.g_TowerData[GetIndex()].m_AtkDmg[GetLv()];
    }
    
    int GetHp()
	{
		return GetTotalHp();
	}
    
    /**
     * HP is scaled only by research, row 0 or 1 column 0, with no user-level factor.
     */
    int GetTotalHp()
    {
        int Hp = GetLvHp();
        
        switch(GetAttribute())
        {
        	case 1:
        		Hp=(int)(Hp*((float)GameState.g_UI_Research.GetResearchValue(0, 0)/100.0f+1.0f));
        		break;
        	case 2:
        		Hp=(int)(Hp*((float)GameState.g_UI_Research.GetResearchValue(1, 0)/100.0f+1.0f));
        		break;
        }
        
        return Hp;
    }
    
    int GetPassiveHp()
    {
    	return GetTotalHp()-GetLvHp();
    }
    
    int GetLvHp()
    {
    	return(Define.g_TowerData[GetIndex()].m_iPvPHp[GetLv()]);
    }

    int GetMaxCostume()
    {
    	int Costume;

    	switch( GetItemType() )
    	{
    		case 6:
    			Costume=Define.g_TowerData[GetIndex()].m_iCostumeSize[0];
    			break;
    			
    		case 7:
    			Costume = 3;
    			break;
    			
    		default:
    			Costume=0;
    			break;
    	}

    	return Costume;
    }
  
    /**
     * Copies the five data fields only; this object keeps its own animation.
     */
    void Set(ItemInfo Item)
    {
        m_cType = Item.m_cType;
        m_i64Index = Item.m_i64Index;
        m_sCount = Item.m_sCount;
        m_sExp = Item.m_sExp;
        m_sItemID = Item.m_sItemID;
    }
    
	/**
	 * Widget counterpart of the drawing DrawStat with the same values, but bonus widgets are set
	 * to an empty string when there is no bonus, so earlier text is cleared.
	 */
	void DrawStat(WidgetText StrValueWidget, WidgetText StrMaxWidget, WidgetText SpeedValueWidget, WidgetText SpeedMaxWidget, WidgetText RangeValueWidget, WidgetText RangeMaxWidget, WidgetText HpValueWidget, WidgetText HpMaxWidget)
    {
		String Temp_Text;
    	
	    SArea Temp_SArea = new SArea();
    	Temp_SArea.Left = 0;
    	Temp_SArea.Top = 0;
    	Temp_SArea.Height = 18;
    	
		int AtkValue;
		int AtkMax;
		int SpeedValue;
		int SpeedMax;
		int RangeValue;
		int RangeMax;
		int HpValue;
		int	HpMax;
		
		if (GetItemType() == 6)
		{
			 AtkValue = GetLvAtk();
			 AtkMax = GetPassiveAtk();
			 SpeedValue = (Define.g_TowerData[GetIndex()].m_ViewAtkSpeed[GetLv()]);
			 SpeedMax = (0);
			 RangeValue = (Define.g_TowerData[GetIndex()].m_AtkRange[GetLv()]);
			 RangeMax = (0);
			 HpValue = GetLvHp();
			 HpMax = GetPassiveHp();
		 }
		else
		{
			 AtkValue = 0;
			 AtkMax = 0;
			 SpeedValue = 0;
			 SpeedMax = 0;
			 RangeValue = 0;
			 RangeMax = 0;
			 HpValue = 0;
			 HpMax = 0;
		}
		
		{
			StrValueWidget.SetText(AtkValue);			
			if (AtkMax > 0)
			{
				Temp_Text = String.format("(+%d)", AtkMax);
				StrMaxWidget.SetText(Temp_Text);
			}
			else
				StrMaxWidget.SetText("");
		}
		{
			SpeedValueWidget.SetText(SpeedValue);
			if (SpeedMax > 0)
			{
				Temp_Text = String.format("(+%d)", SpeedMax);
				SpeedMaxWidget.SetText(Temp_Text);
			}
			else
				SpeedMaxWidget.SetText("");
		}
				
		{
			RangeValueWidget.SetText(RangeValue);
			if (RangeMax > 0)
			{
				Temp_Text = String.format("(+%d)", RangeMax);
				RangeMaxWidget.SetText(Temp_Text);
			}
			else
				RangeMaxWidget.SetText("");
		}
		
		{
			HpValueWidget.SetText(HpValue);
			if (HpMax > 0)
			{
				Temp_Text = String.format("(+%d)", HpMax);
				HpMaxWidget.SetText(Temp_Text);
			}
			else
				HpMaxWidget.SetText("");
		}
    }
}
