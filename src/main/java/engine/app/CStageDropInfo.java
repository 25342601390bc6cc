/*
 * Groups a stage index, a total probability and four ten-entry arrays of item TIDs, counts, open
 * flags and probabilities, allocated in the constructor.
 */
package engine.app;

class CStageDropInfo {
    
    public CStageDropInfo() {
        m_asItemTID = new short[10];
        m_asItemCount = new short[10];
        m_abOpen = new boolean[10];
        m_aiProbability = new int[10];
    }

    int m_iStageIndex = 0;
    int m_iTotalProbability = 0;
    
    short[] m_asItemTID;
    short[] m_asItemCount;
    boolean[] m_abOpen;
    int[] m_aiProbability;
}
