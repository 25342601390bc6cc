/*
 * Keeps a fixed array of up to 100 ItemInfo slots whose first m_sItemCount entries are the live
 * items, packed with no gaps. AddItemInfo appends at the count, RemoveItemInfo shifts later
 * entries down to close the hole, and lookups by the 64-bit index scan only the live range. Slot
 * objects are reused after removal rather than dropped, so only clear() nulls them. Inventory size
 * and expansion size are plain stored values that are never compared with the item count here.
 */
package com.ralvevia.ElfDefense;

public class Inventory
{
	public final static int	ITEM_MAX_COUNT	=	100;
	
	protected ItemInfo[]	m_asItemInfo;
	protected short			m_sExpansionInventorySize;
	protected short			m_sItemCount;
	protected short			m_sInventorySize;
	
	public Inventory()
	{
		// All slots start null; AddItemInfo creates each ItemInfo lazily the first time its slot
		// is filled.
		m_asItemInfo				= new ItemInfo [ITEM_MAX_COUNT];
		m_sItemCount				= 0;
	}
	
	public void clear()
	{
		// Nulls every slot as well as resetting the count, so later adds build fresh ItemInfo
		// objects.
		m_sItemCount	= 0;
		
		for( int i = 0; i < ITEM_MAX_COUNT; i++ )
		{
			m_asItemInfo[i] = null;
		}
	}
	
	short GetInventorySize()
	{
		return m_sInventorySize;
	}
	
	void SetInventorySize(short sInventorySize)
	{
		m_sInventorySize = sInventorySize;
	}
	
    short GetItemCount()
    {
    	return m_sItemCount;
    }
    
    void SetItemCount(short sItemCount)
    {
    	m_sItemCount = sItemCount;
    }

    /**
     * Appends at position m_sItemCount; when 100 items are already held the call does nothing and
     * reports nothing. Duplicate 64-bit indexes are not rejected, so lookups by index return the
     * first match.
     */
    void AddItemInfo(long i64Index, char cType, short sItemID, short sCount, int sExp)
    {
    	if (m_sItemCount < ITEM_MAX_COUNT)
    	{
    		// A slot left behind by RemoveItemInfo still holds a zeroed object, which is reused
    		// here.
    		if( m_asItemInfo[m_sItemCount] == null )
    			m_asItemInfo[m_sItemCount] = new ItemInfo();
    		
	        m_asItemInfo[m_sItemCount].m_i64Index	= i64Index;
	        m_asItemInfo[m_sItemCount].m_cType		= cType;
	        m_asItemInfo[m_sItemCount].m_sItemID	= sItemID;
	        m_asItemInfo[m_sItemCount].m_sCount		= sCount;
	        m_asItemInfo[m_sItemCount].m_sExp		= sExp;
	        m_sItemCount++;
    	}
    }
    
    /**
     * Overwrites the item whose 64-bit index matches; if none matches, nothing is added.
     */
    void SetItemInfo(long i64Index, char cType, short sItemID, short sCount, int sExp)
    {
    	int	Index	= GetItemInfoIndex(i64Index);
    	if (Index >= 0)
    	{
	        m_asItemInfo[Index].m_i64Index	= i64Index;
	        m_asItemInfo[Index].m_cType		= cType;
	        m_asItemInfo[Index].m_sItemID	= sItemID;
	        m_asItemInfo[Index].m_sCount	= sCount;
	        m_asItemInfo[Index].m_sExp		= sExp;
    	}
    }

    /**
     * Out-of-range positions are ignored. Example with count 3 and position 0: entries 1 and 2 are
     * copied field by field into slots 0 and 1, the count drops to 2, and slot 2 is zeroed but
     * kept for reuse.
     */
    public void RemoveItemInfo(int iInedx)
    {
        if (iInedx < 0 || iInedx >= m_sItemCount)
        	return;
        
        if (iInedx != m_sItemCount - 1)
        {
	        for (int i = iInedx; i < m_sItemCount - 1; i++)
	        {
		        m_asItemInfo[i].m_i64Index = m_asItemInfo[i + 1].m_i64Index;
		        m_asItemInfo[i].m_cType = m_asItemInfo[i + 1].m_cType;
		        m_asItemInfo[i].m_sItemID = m_asItemInfo[i + 1].m_sItemID;
		        m_asItemInfo[i].m_sCount = m_asItemInfo[i + 1].m_sCount;
		        m_asItemInfo[i].m_sExp = m_asItemInfo[i + 1].m_sExp;
	        }
		    m_sItemCount--;

		    m_asItemInfo[m_sItemCount].m_i64Index = 0;
		    m_asItemInfo[m_sItemCount].m_cType = 0;
		    m_asItemInfo[m_sItemCount].m_sItemID = 0;
		    m_asItemInfo[m_sItemCount].m_sCount = 0;
		    m_asItemInfo[m_sItemCount].m_sExp = 0;
        }
        else
        {
	        m_asItemInfo[iInedx].m_i64Index		= 0;
	        m_asItemInfo[iInedx].m_cType		= 0;
	        m_asItemInfo[iInedx].m_sItemID		= 0;
	        m_asItemInfo[iInedx].m_sCount		= 0;
	        m_asItemInfo[iInedx].m_sExp	        = 0;
	        
	        m_sItemCount--;
        }
    }

	void DrawItem(int iX, int iY) {}

    long Get64Index(int Index) 
    {
    	// Returns 0 for an empty slot; the position must still be within 0 to 99 or the array
    	// access throws.
    	return m_asItemInfo[Index] == null ? 0 : m_asItemInfo[Index].m_i64Index;
    }

    /**
     * Scans only the live range and returns the first match, or null when none matches.
     */
    ItemInfo GetItemInfo(long Index64)
    {
        for (int i = 0 ; i < m_sItemCount ; i++)
        	if (m_asItemInfo[i].m_i64Index == Index64)
        		return m_asItemInfo[i];

        return null;
    }
    
    /**
     * Reads the slot directly without checking the item count, so positions past the count can
     * give a zeroed or null entry.
     */
    ItemInfo GetItemInfo(int Index)
    {
        return m_asItemInfo[Index];
    }

	public int GetItemInfoIndex(long Index64)
    {
        for (int i = 0; i < m_sItemCount ; i++)
        	if (m_asItemInfo[i].m_i64Index == Index64)
        		return i;

        return -1;
    }
	
    public void SetExpansionInventorySize(short Size)
    {
    	m_sExpansionInventorySize = Size;
    }
    
    short GetExpansionInventorySize()
    {
    	return m_sExpansionInventorySize;
    }
}
