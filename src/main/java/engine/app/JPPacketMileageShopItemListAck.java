/*
 * Holds the shared header fields, an int count and a 100-slot shop info array.
 */
package engine.app;

class JPPacketMileageShopItemListAck{
  short					m_Size;
  short					m_Type;
  int				    m_ConnectionID;
  byte				    m_ImsiKey;
  long				    m_PCSequenceID;
  
  int                   m_iCount;
  CMileageShopInfo[]	m_acsInfo;
  
  public JPPacketMileageShopItemListAck(){
  	// All 100 slots are filled with new objects, so none of them is null after construction.
  	m_acsInfo = new CMileageShopInfo[100];
    for(int i=0; i<100; i++){
    	m_acsInfo[i] = new CMileageShopInfo();
    }
  }
}
