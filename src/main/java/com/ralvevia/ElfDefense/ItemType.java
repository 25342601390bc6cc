/*
 * Parallel per-item-ID tables of 1300 entries; ItemInfo reads type and effect columns by item ID.
 */
package com.ralvevia.ElfDefense;

class ItemType
{
	public static final int Type		=	10;
	public static final int Size		=	1300;
	
	int[] m_Type						=	new int[1300];
	int[] m_ItemIndex					=	new int[1300];
	int[] m_Effect						=	new int[1300];
	int[] m_Effect2						=	new int[1300];
	int[] m_Effect3						=	new int[1300];
	int[] m_Link						=	new int[1300];
}
