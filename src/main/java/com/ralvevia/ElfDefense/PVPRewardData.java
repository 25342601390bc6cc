/*
 * Fixed parallel arrays describe up to 40 reward rows. Each index holds a type, a min/max range
 * and two item type/count pairs, and a count starts at zero.
 */
package com.ralvevia.ElfDefense;

class PVPRewardData {
	final static int Size = 40;
	
	int m_Index[] = new int[Size];
	int m_Type[] = new int[Size];
	int m_Min[] = new int[Size];
	int m_Max[] = new int[Size];
	int m_ItemType[] = new int[Size];
	int m_ItemNum[] = new int[Size];
	int m_ItemType2[] = new int[Size];
	int m_ItemNum2[] = new int[Size];
	int m_Count;
	
	PVPRewardData() {
		// Type and Index start at -1 and the other arrays stay zero, so any row not filled in
		// reads as -1 there.
		for ( int i = 0; i < Size; ++i ) {
			m_Type[i] = -1;
			m_Index[i] = -1;
		}
		m_Count = 0;
	}
}
