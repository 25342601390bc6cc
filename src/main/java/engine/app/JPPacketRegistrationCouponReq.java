/*
 * Holds the shared header fields plus a coupon string that starts empty.
 */
package engine.app;

class JPPacketRegistrationCouponReq{
	short		m_Size;
	short		m_Type;
	int   		m_ConnectionID;
	byte    	m_ImsiKey;
	long    	m_PCSequenceID;
	
	String 	m_strCoupon;
	
	public JPPacketRegistrationCouponReq(){
		m_strCoupon = "";
	}
}
