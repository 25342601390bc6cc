/*
 * Reply holder with a single byte flag field.
 */
package engine.app;

class JPPacketFacebookInviteRewardAck {
	
	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	byte m_FacebookInviteRewardFlag;
	
	public JPPacketFacebookInviteRewardAck()
	{
	}
}
