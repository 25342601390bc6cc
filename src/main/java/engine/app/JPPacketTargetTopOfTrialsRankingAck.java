/*
 * Header fields, an info count and a 200-slot TargetTopOfTrialsInfo array; the constructor fills
 * every slot, so no entry starts null.
 */
package engine.app;

class JPPacketTargetTopOfTrialsRankingAck {

	

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iTopOfTrialsInfoCount;

	TargetTopOfTrialsInfo m_acsInfo[] = new TargetTopOfTrialsInfo[200];


	public JPPacketTargetTopOfTrialsRankingAck() {
		super();
		
		for(int i=0; i<200; i++)
		{
			m_acsInfo[i] = new TargetTopOfTrialsInfo();
		}
	}
	
}
