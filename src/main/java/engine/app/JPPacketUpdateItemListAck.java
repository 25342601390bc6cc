/*
 * Header fields, item count, max and expansion inventory sizes, and 200 CAccountItem slots the
 * constructor fills so none starts null.
 */
package engine.app;

class JPPacketUpdateItemListAck {

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sItemCount;

	short m_sMaxInventorySize;

	short m_sExpansionInventorySize;

	CAccountItem[] m_acItem = new CAccountItem[200];


	public JPPacketUpdateItemListAck() {
		super();
		
		for(int i=0; i<200; i++){
			m_acItem[i] = new CAccountItem();
		}
	}
	
}
