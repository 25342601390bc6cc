/*
 * Holds the shared header fields, a short count and a 20-slot recommendation array.
 */
package engine.app;

class JPPacketRecommendFriendAck{
	short   	m_Size;
	short   	m_Type;
	int   		m_ConnectionID;
	byte    	m_ImsiKey;
	long    	m_PCSequenceID;
	
	short		m_sRecommendFriend;
	CRecommendFriendInfo[]	m_acsRecommendFriendInfo;
	
	public JPPacketRecommendFriendAck(){
		// All 20 slots are filled, so none of them is null after construction.
		m_acsRecommendFriendInfo = new CRecommendFriendInfo[20];
		for(int i=0; i<20; i++){
			m_acsRecommendFriendInfo[i] = new CRecommendFriendInfo();
		}
	}
}
