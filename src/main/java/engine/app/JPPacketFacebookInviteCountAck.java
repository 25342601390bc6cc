/*
 * Header-only reply with no payload fields.
 */
package engine.app;

class JPPacketFacebookInviteCountAck {
	
	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	public JPPacketFacebookInviteCountAck()
	{
	}
}
