/*
 * Holds the shared header fields, an info count, a 20-slot info array, and total play and clear
 * counts.
 */
package engine.app;

class JPPacketMyTopOfTrialsRankingAck{
	short				m_Size;
	short				m_Type;
	int					m_ConnectionID;
	byte				m_ImsiKey;
	long				m_PCSequenceID;
	
	int					m_iTopOfTrialsInfoCount;
  MyTopOfTrialsInfo[]  	m_acsInfo;
    
  int m_iTotalPlayCount;
  int m_iTotalClearCount;
	
	public JPPacketMyTopOfTrialsRankingAck(){
		// Each of the 20 slots gets a new object in the constructor, so none of them is null.
		m_acsInfo = new MyTopOfTrialsInfo[20];    
		
		for(int i=0; i<20; i++){
    	m_acsInfo[i] = new MyTopOfTrialsInfo();    	
    }  
	}
}
