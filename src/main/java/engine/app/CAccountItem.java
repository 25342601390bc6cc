package engine.app;

/**
 * m_i64Index is a 64-bit unique number, hence long rather than int.
 */
class CAccountItem {
    
    public CAccountItem(){

    }
    
    byte m_InventoryType = 0;
    short m_sTID = 0; // 아이템 TID  
    short m_sCount = 0; // 갯수 
    byte m_cLevel = 0; // 아이템의 레벨 
    
    byte m_cUpdate = 0;  // 장착 물품 여부 
    long m_i64Index = 0; // 아이템/소환젬 고유번호
    
    int m_EXP = 0;
}
