/*
 * Holds the shared header fields, a state byte, an index, gained points, and an own-ranking object
 * that the constructor creates.
 */
package engine.app;

class JPPacketPVPEndAck{	
	short	m_Size;
	short	m_Type;
	int		m_ConnectionID;
	byte	m_ImsiKey;
	long	m_PCSequenceID;
	
	byte	m_cState;
	short	m_sIndex;
	int		m_iGainPoint;
	CPVPMyRanking	m_csMyRanking;
	public JPPacketPVPEndAck(){
		m_csMyRanking = new CPVPMyRanking();
	}
}
