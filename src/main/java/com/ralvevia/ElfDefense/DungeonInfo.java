/*
 * Keeps two tables of dungeon data. Up to five open dungeon slots are filled in order by
 * SetDungeonInfo calls, with index 0 starting a new list, and their play records are mirrored in
 * the m_sRecord arrays that SetPlayDungeonInfo updates by dungeon id. Load fills up to SIZE
 * schedule entries from the file eventopen.ds. The lookup methods search the five slots by type or
 * by current stage, and return 0 when nothing matches, so no match looks the same as a match in
 * slot 0.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

public class DungeonInfo 
{
	public DungeonInfo()
	{
		m_iOpenDungeonSize = 0;
		for( int i = 0 ; i < 5 ; i++ )
		{
			m_sRecordIndex[i]     = 0 ;
			m_iOpenDungeonIndex[i] = 0;
		}
	}
	
	/**
	 * index is not used; every slot whose record id equals sID is updated. Id 0 is ignored, so
	 * empty slots are never matched.
	 */
	public void	SetPlayDungeonInfo( int index , short sID , short sPlayCount , short sClearCount , short sPlayTime )
	{
		if( sID == 0 ) return ;
		for(int i = 0 ; i < 5 ; i++ )
		{
			if ( m_sRecordIndex[i] == sID )
			{
				m_sRecordPlayCount[i] = sPlayCount;
				m_sRecordClearCount[i] = sClearCount;
				m_sRecordPlayTime[i] = sPlayTime;

			}
		}
	}

	public void SetDungeonInfo( int index , int iIdx, int iType, int iStartTime, int iEndTime, int iPlayCount, 
							     int iNormalTID,int iHardTID,int iHellTID )
	{
		
		// The reset happens before the id check, so an empty first entry still clears the count.
		if (index == 0 )
		{
			m_iOpenDungeonSize = 0;
		}
			
		// An id of 0 leaves the slot's old values as they were and does not add to the count.
		if( iIdx == 0 ) return;

		m_iOpenDungeonIndex[index] = iIdx;
		m_iOpenDungeonType[index] = iType;
		m_iOpenDungeonStartTime[index] = iStartTime;
		m_iOpenDungeonEndTime[index] = iEndTime;
		m_iOpenDungeonPlayCount[index] = iPlayCount;
		m_iOpenDungeonNormalTID[index] = iNormalTID;
		m_iOpenDungeonHardTID[index] = iHardTID;
		m_iOpenDungeonHellTID[index] = iHellTID;

		m_sRecordIndex[index] = (short)iIdx;
		m_sRecordPlayCount[index] = (short)iPlayCount;
		m_sRecordClearCount[index] = 0;
		m_sRecordPlayTime[index] = 0;

		// Calling twice with the same index counts that slot twice.
		if (m_iOpenDungeonIndex[index] != 0 )
			m_iOpenDungeonSize += 1; 
	}

	/**
	 * Matches on dungeon type and returns 0 when nothing matches.
	 */
	int FindIRecordndex( int StageId )
	{
		for( int i = 0 ; i < 5; i++ )
		{
			if ( m_iOpenDungeonType[i] == StageId)
			{
				 return i;
			}
		}		
		
	return 0;

	}


	int GetIndex( int iType)
	{
		for (int i = 0 ; i < 5; i++)
		{
			if ( m_iOpenDungeonType[i] == iType)
			{
				return i;
			}
		}
		return 0;
	}

	int GetCurDungeonIndex()
	{
		for (int i = 0 ; i < 5 ; i ++)
		{
			// Finds the slot whose normal, hard or hell stage id equals the stage being played.
			if ( m_iOpenDungeonNormalTID[i] == TGame.g_GamePlayData.m_iStage ||
				 m_iOpenDungeonHardTID[i] == TGame.g_GamePlayData.m_iStage ||
				 m_iOpenDungeonHellTID[i] == TGame.g_GamePlayData.m_iStage )
			{
				return i;
			}
		}
		return 0;
	}


	void Load()
	{
		// Size in bytes of one record in the file; a file that declares another record size is
		// left unread.
		final int		DAY_DUNGEON_SIZE	= 226;
		byte[] ReadBuffer = Define.FileRead("eventopen.ds");
		if(ReadBuffer != null){
		
			try
			{
					int Idx = 0;
	
					// Header: bytes 4..7 hold the record size and bytes 8..11 the record count,
					// and records begin at byte 12.
					Idx += 4;
					int iData = TSystem.ByteToInt( ReadBuffer , Idx );
					
					Idx += 4;
					int Max   = TSystem.ByteToInt( ReadBuffer , Idx );
							
					Idx += 4;
	
					if(iData == DAY_DUNGEON_SIZE )
					{				
						for(int i=0; i<Max && i < DungeonInfo.SIZE ; i++)
						{		
							// Each record starts at 12 + i*226, and its first 4 bytes are skipped;
							// for example record 1 reads its type at 242.
							Idx=i*(iData)+4*3+4;
							
							m_iDungeonType[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;				
	
							m_iDungeonWeek[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;
							// Skips 66 bytes before the start-time text; a record is
							// 4+4+4+66+66+66+4*4 = 226 bytes in total.
							Idx += 66;
							
							// Times are stored as 66-byte text fields in the KSC5601 charset.
							m_iDungeonStartTime[i] = new String(ReadBuffer,Idx,66,"KSC5601");
							Idx += 66;
							
							m_iDungeonEndTime[i] = new String(ReadBuffer,Idx,66,"KSC5601");
							Idx += 66;
							
							m_iDungeonPlay[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;
							
							m_iDungeonNormalStage[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;
							
							m_iDungeonHardStage[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;
							
							m_iDungeonHellStage[i] = TSystem.ByteToInt( ReadBuffer, Idx);
							Idx += 4;
	
						}						
						TGame.g_iPassiveSkillMaxCnt = Max;
					}
				}catch (Exception e) {}
		}
	}

	public static final int SIZE = 21;
	public short []m_sRecordIndex  = new short [5];
	public short []m_sRecordPlayCount	= new short [5];
	public short []m_sRecordClearCount	= new short [5];
	public short []m_sRecordPlayTime	= new short [5];

	public int	m_iOpenDungeonSize;
	public int []m_iOpenDungeonType = new int[5];
	public int []m_iOpenDungeonIndex = new int[5];
	public int []m_iOpenDungeonStartTime = new int [5];
	public int []m_iOpenDungeonEndTime = new int [5];
	public int []m_iOpenDungeonNormalTID = new int[5];
	public int []m_iOpenDungeonHardTID = new int[5];
	public int []m_iOpenDungeonHellTID = new int[5];
	public int []m_iOpenDungeonPlayCount = new int[5];
	
	public	int[]	m_iDungeonType		= new int[SIZE];
	public	int[]	m_iDungeonWeek		= new int[SIZE];

	public	String[]	m_iDungeonStartTime;
	{ m_iDungeonStartTime=new String[SIZE]; }
	public	String[]	m_iDungeonEndTime;
	{ m_iDungeonEndTime=new String[SIZE]; }
	
	public	int[]	m_iDungeonPlay		= new int[SIZE];
	public	int[]	m_iDungeonNormalStage	= new int[SIZE];
	public	int[]	m_iDungeonHardStage	= new int[SIZE];	
	public	int[]	m_iDungeonHellStage		= new int[SIZE];
}
