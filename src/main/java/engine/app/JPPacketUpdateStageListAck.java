/*
 * Header fields, a stage info count, and 30 CStageInfo slots, each created in the constructor so
 * none starts null.
 */
package engine.app;

class JPPacketUpdateStageListAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iStageInfoCount;

	CStageInfo m_acStageInfo[] = new CStageInfo[30];


	public JPPacketUpdateStageListAck() {
		super();
		
		for(int i=0; i<30; i++){
			m_acStageInfo[i] = new CStageInfo();
		}
	}
	
}
