/*
 * Plain holder of eight int fields, all left at zero.
 */
package engine.app;

class CEventDungeonInfo {
    
    public CEventDungeonInfo(){

    }
    
	int m_iIndex;
	int m_iEventDungeonType;
	int m_iStartTime;
	int m_iEndTime;
	int m_iPlayCount;
	int m_iNormalTID;
	int m_iHardTID;
	int m_iHellTID;
}
