/*
 * Holds the shared header fields plus a description string that starts empty rather than null.
 */
package engine.app;

class JPPacketRegistrationCouponAck{
	short		m_Size;
	short		m_Type;
	int   		m_ConnectionID;
	byte    	m_ImsiKey;
	long    	m_PCSequenceID;
	
	String 	m_CouponDescription;
	
	public JPPacketRegistrationCouponAck(){
		m_CouponDescription = "";
	}
}
