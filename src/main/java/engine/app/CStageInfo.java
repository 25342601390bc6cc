/*
 * Holds world number, clear index, and twenty-entry score and star arrays.
 */
package engine.app;

class CStageInfo {
    
    public CStageInfo() {
        m_aiScore = new int[20];
        m_acStar = new byte[20];
    }

    short m_sWorld = 0;
    byte m_cClearIndex = 0;

    int[] m_aiScore;
    byte[] m_acStar;
}
