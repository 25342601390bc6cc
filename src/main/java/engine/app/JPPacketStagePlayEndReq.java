/*
 * Header fields plus stage figures: stage index, quest and clear flags, creep, boss and skill-use
 * counts, score, percent, end wave, game point, EXP and play time.
 */
package engine.app;

class JPPacketStagePlayEndReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iStageIndex;

	boolean m_bQuest;

	boolean m_bClearStage;

	short m_sCreepKill;

	short m_sBossKill;

	short m_sUseSkill;

	int m_iScore;

	short m_sScorePercent;

	short m_sEndWave;

	int m_iGamePoint;

	int m_iGetEXP;

	int m_iPlayTime;


	public JPPacketStagePlayEndReq() {
		super();
	}
	
}
