/*
 * Orders the inventory's item array in place using the last chosen sort mode, which is kept in
 * m_SortState. In equip mode, slot items are first pulled to the front. The rest are then
 * selection-sorted in descending order by the mode's key, with tower ID and level as tie-breakers.
 */
package com.ralvevia.ElfDefense;

public class Elf_Inventory extends Inventory
{
	public static final int SORTTYPE_RARITY		= 0;
	public static final int SORTTYPE_LV			= 1;
	public static final int SORTTYPE_ARREIBUTE	= 2;
	public static final int SORTTYPE_TYPE		= 3;
	public static final int SORTTYPE_EQUIP		= 4;
	
	protected int	m_SortState		= 0;
	
	public void ElfEnchant(int iSelectIndex, int iUseCount, short ElfID[])
	{
	}
	public void ElfEvolution(int iSelectIndex)
	{
	}	
	
	int	GetLv( int Index )
	{ 
		return  m_asItemInfo[Index].GetLv(); 
	}
	int	GetRarity( int Index )
	{ 
		return m_asItemInfo[Index].GetRarity(); 
	}
	int	GetAttribute( int Index )
	{ 
		return m_asItemInfo[Index].GetAttribute(); 
	}
	
	/**
	 * Selection sort: for each position, the largest remaining item by the mode's key is swapped
	 * in. It is not stable, and items equal on every compared key may change order.
	 */
	void Sort( int Type )
	{
		m_SortState = Type;

		if( m_sItemCount == 0 ) return;

		// EquipIndex(미리 0 ~ 8 이 장착장비).
		int Original = 0;
		int Target = 0;
		// Up to nine passes each move the next item passing Define.IsSlot to the front, and
		// Original counts them. If items 3 and 5 are slots, they end at 0 and 1, and sorting
		// starts at 2, so they stay ahead.
		if( SORTTYPE_EQUIP == Type )
		for( int i = 0; i < 9; i++ )
		{
			Target = Original;

			while( Target < m_sItemCount )
			{
				if( Define.IsSlot(Get64Index( Target )) )
				{
					if( Target != Original )
						Swap( Target, Original );

					Original++;
					break;
				}
				Target++;
			}
		}
		// Sort 시작.

		for( ; Original <= m_sItemCount; Original++ )
		{
			int SwapIndex = Original;
			
			if( SwapIndex == Original )
			{
				for( Target = Original + 1; Target < m_sItemCount; Target++ )
				{
					int SwapValue	= 0;
					int TargetValue	= 0;
					switch(Type)
					{
					// Equip mode orders the remaining items exactly as rarity mode does.
					case SORTTYPE_EQUIP:
					case SORTTYPE_RARITY:
						{
							SwapValue	= GetRarity(SwapIndex);
							TargetValue	= GetRarity(Target);
							if( SwapValue == TargetValue )
							{
								SwapValue	= GetTowerID(SwapIndex);
								TargetValue	= GetTowerID(Target);
							}
							if( SwapValue == TargetValue )
							{
								SwapValue	= GetLv(SwapIndex);
								TargetValue	= GetLv(Target);
							}
						}
						break;
						
					case SORTTYPE_LV:
						{							
							SwapValue	= GetLv(SwapIndex);
							TargetValue	= GetLv(Target);
							if( SwapValue == TargetValue )
							{
								SwapValue	= GetTowerID(SwapIndex);
								TargetValue	= GetTowerID(Target);
							}
						}
						break;
						
					case SORTTYPE_ARREIBUTE:
						{
							SwapValue	= GetAttribute(SwapIndex);
							TargetValue	= GetAttribute(Target);
							if( SwapValue == TargetValue )
							{								
								SwapValue	= GetTowerID(SwapIndex);
								TargetValue	= GetTowerID(Target);
							}
							if( SwapValue == TargetValue )
							{
								SwapValue	= GetLv(SwapIndex);
								TargetValue	= GetLv(Target);
							}
						}
						break;
						
					case SORTTYPE_TYPE:
						{
							SwapValue	= Define.GetTowerType(GetTowerID(SwapIndex));
							TargetValue	= Define.GetTowerType(GetTowerID(Target));
						}						
						break;
					}

					// Only a strictly larger key replaces the candidate, giving descending order:
					// rarities 1, 3, 2 become 3, 2, 1.
					if( SwapValue < TargetValue )
						SwapIndex = Target;
				}
			}
			
			if( SwapIndex != Original )
				Swap( SwapIndex, Original ); // Swap 할게 있는지를 판단.
		}
	}

	/**
	 * Exchanges the two array references; the items themselves are untouched.
	 */
	void Swap( int Index1, int Index2 )
	{
		ItemInfo Temp;
		Temp	 = m_asItemInfo[Index1];
		m_asItemInfo[Index1 ] = m_asItemInfo[Index2];
		m_asItemInfo[Index2 ] = Temp;
	}

	int GetTowerID( int Index )
	{
		return m_asItemInfo[Index].GetIndex();
	}

	/**
	 * Reapplies the last mode, for example after items change.
	 */
	void Sort()
	{
		Sort( m_SortState );
	}

	int GetSortState(){ return m_SortState; }
	
}
