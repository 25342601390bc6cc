/*
 * Holds the shared header fields plus a nickname string that starts empty rather than null.
 */
package engine.app;

class JPPacketRegisterRecommenderReq{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
			
	// Parameter
	String	m_NickName;

	public JPPacketRegisterRecommenderReq(){
		m_NickName  				= "";
	}
}
