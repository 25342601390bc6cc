/*
 * Holds the shared header fields, a count, a five-element short array and one weekly info object.
 */
package engine.app;

class JPPacketPVPWeeklyCompensationAck{
	short				m_Size;
	short				m_Type;
	int					m_ConnectionID;
	byte				m_ImsiKey;
	long				m_PCSequenceID;
	
	short				m_sCount;
	short[]				m_sWeeklyCompensation;
	CWeeklyPVPInfo  m_csWeeklyPVPInfo;
	
	public JPPacketPVPWeeklyCompensationAck(){
		// Both fields are created here, so neither of them is null after construction.
		m_sWeeklyCompensation = new short[5];
		m_csWeeklyPVPInfo = new CWeeklyPVPInfo();
	}
}
