/*
 * Request holder with a single boolean flag.
 */
package engine.app;

class JPPacketEnterGameServerReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	boolean m_RegisterUCube;
	
	public JPPacketEnterGameServerReq()
	{
	}
}
