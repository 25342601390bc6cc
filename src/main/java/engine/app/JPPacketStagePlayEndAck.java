/*
 * Header fields plus stage result data: stage index, quest and clear flags, star byte, score and
 * max score, percent, max index, gift box point.
 */
package engine.app;

class JPPacketStagePlayEndAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iStageIndex;

	boolean m_bQuest;

	boolean m_bClearStage;

	byte m_cStar;

	int m_iScore;

	int m_iMaxScore;

	short m_sScorePercent;

	short m_sMaxIndex;

	short m_sGetGiftBoxPoint;


	public JPPacketStagePlayEndAck() {
		super();
	}
	
}
