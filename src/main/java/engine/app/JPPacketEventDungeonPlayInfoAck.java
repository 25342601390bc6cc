/*
 * Reply holding an array of exactly five play-info entries.
 */
package engine.app;

class JPPacketEventDungeonPlayInfoAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	DBEventDungeonInfo[] m_acsDungeonPlayInfo;
	
	public JPPacketEventDungeonPlayInfoAck()
	{
		// Each of the five slots gets a new entry, so none is null.
		m_acsDungeonPlayInfo = new DBEventDungeonInfo[5];
		
		for( int i = 0 ; i < 5 ; i ++ )
			m_acsDungeonPlayInfo[i] = new DBEventDungeonInfo();
	}
}
