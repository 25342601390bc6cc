/*
 * Holds the shared header fields plus one short selected item box.
 */
package engine.app;

class JPPacketPVPEndItemBoxReq{
	short				m_Size;
	short				m_Type;
	int				m_ConnectionID;	
	byte				m_ImsiKey;
	long				m_PCSequenceID;

	short				m_sSelectItemBox;
}
