/*
 * Holds the shared header fields plus one short piece type.
 */
package engine.app;

class JPPacketPieceCombinationReq{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
			
	short    m_PieceType;
}
