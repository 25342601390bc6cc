/*
 * Holds the shared header fields plus a piece type and an item TID, both shorts.
 */
package engine.app;

class JPPacketPieceCombinationAck{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	

	short   	m_PieceType;
	short		m_ItemTID;
}
