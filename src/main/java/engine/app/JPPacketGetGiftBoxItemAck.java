/*
 * Holds the shared header fields, a short count and a 100-element short array whose entries start
 * at zero.
 */
package engine.app;

class JPPacketGetGiftBoxItemAck{
	short    	m_Size;
	short    	m_Type;
	int   		m_ConnectionID;
	byte    	m_ImsiKey;
	long    	m_PCSequenceID;		
			
	short   	m_sGiftBoxCount;
	short[] 	m_sGiftBoxIndex;
	
	public JPPacketGetGiftBoxItemAck(){
		m_sGiftBoxIndex = new short[100];
	}
}
