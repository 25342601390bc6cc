/*
 * Holds the shared header fields plus an achievement type and index, both shorts.
 */
package engine.app;

class JPPacketGetAchievementItemAck{	
	short	m_Size;
	short	m_Type;
	int	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;	

	short	m_sAchievementType;
	short	m_sAchievementIndex;
}
