/*
 * Reply with an update index and an info array of exactly five entries.
 */
package engine.app;

class JPPacketEventDungeonListAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	int m_UpdateIndex;
	
	CEventDungeonInfo[] m_EventDungeonInfo;

	public JPPacketEventDungeonListAck()
	{
		// Each of the five slots gets a new entry, so none is null.
		m_EventDungeonInfo = new CEventDungeonInfo[5];
		
		for( int i = 0 ; i < 5 ; i++ )
			m_EventDungeonInfo[i] = new CEventDungeonInfo();
	}
}
