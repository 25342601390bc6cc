/*
 * Loads stage-to-drop-group and group-to-item tables from two binary files, then builds the
 * distinct item list for one stage. Load must run before Set, which passes a stage's four drop
 * groups through SetDropGroup into m_DropItemList; GetDropSize and GetDropItem read that list.
 */
package com.ralvevia.ElfDefense;

import android.util.Log;

import engine.app.TSystem;

import java.util.Vector;

class StageDropDate 
{
	class StageDate
	{
		int m_DropGroup1;
		int m_DropGroup2;
		int m_DropGroup3;
		int m_DropGroup4;
	}
	
	class GroupDate
	{
		int m_DropGroup;
		int m_ItemID;
	}
	
	Vector<StageDate> m_StageDateList = new Vector<StageDate>();
	Vector<GroupDate> m_GroupDateList = new Vector<GroupDate>();
	Vector<Integer> m_DropItemList = new Vector<Integer>();
	boolean m_LoadState = false;

	StageDropDate()
	{
		
	}
	
	void Load()
	{
		// m_LoadState makes the files load only once; later calls keep the parsed lists.
		if(!m_LoadState)
		{
			m_StageDateList.clear();
			m_GroupDateList.clear();
			
			StageDateLoad();
			GroupDateLoad();
			m_LoadState = true;
		}
	}
	
	void StageDateLoad()
	{
		int iPos = 0;
		byte[] ReadBuffer = Define.FileRead("stagedrop.ds");

		if (ReadBuffer != null)
		{
			// The 12-byte header skips 4 bytes, then holds the record size and the record count as
			// ints.
			iPos += 4;
			int iSize = TSystem.ByteToInt(ReadBuffer, iPos);
			iPos += 4;
			int iCount = TSystem.ByteToInt(ReadBuffer, iPos);
			iPos += 4;

			if (iSize != 46)
			{
				Log.e("droptype.ds파일 iSize 안맞음", "Define.LoadStageData()");
			}
			else
			{
				for(int i=0;i<iCount;i++)
				{
					m_StageDateList.add(new StageDate());
					// Records start at byte 26 (12 + 2 + 4 + 4 + 4) and lie 46 bytes apart, and
					// each group id is followed by a skipped 4-byte int; record 1 reads its groups
					// at 72, 80, 88 and 96.
					iPos = 12 + 2 + 4 + 4 + 4 + i * iSize;
					m_StageDateList.get(i).m_DropGroup1 = TSystem.ByteToInt(ReadBuffer,iPos);
					iPos+=4;
					iPos+=4;
					m_StageDateList.get(i).m_DropGroup2 = TSystem.ByteToInt(ReadBuffer,iPos);
					iPos+=4;
					iPos+=4;
					m_StageDateList.get(i).m_DropGroup3 = TSystem.ByteToInt(ReadBuffer,iPos);
					iPos+=4;
					iPos+=4;
					m_StageDateList.get(i).m_DropGroup4 = TSystem.ByteToInt(ReadBuffer,iPos);
					iPos+=4;
					iPos+=4;
				}
			}
		}
	}
	
	void GroupDateLoad()
	{
		int iPos = 0;
		byte[] ReadBuffer = Define.FileRead("droptype.ds");

		if (ReadBuffer != null)
		{
			iPos += 4;
			int iSize = TSystem.ByteToInt(ReadBuffer, iPos);
			iPos += 4;
			int iCount = TSystem.ByteToInt(ReadBuffer, iPos);
			iPos += 4;

			if (iSize != 9)
			{
				Log.e("droptype.ds파일 iSize 안맞음", "Define.LoadStageData()");
			}
			else
			{
				for(int i=0;i<iCount;i++)
				{
					m_GroupDateList.add(new GroupDate());
					// 9-byte records follow the 12-byte header: record 2 starts at 30, with its
					// group byte there and its item id int at 31.
					iPos = 12 + i * iSize;
					// A Java byte is signed, so group ids read here range from -128 to 127.
					m_GroupDateList.get(i).m_DropGroup = ReadBuffer[iPos];
					iPos++;					
					m_GroupDateList.get(i).m_ItemID = TSystem.ByteToInt(ReadBuffer,iPos);
				}
			}
		}
	}
	
	void Set(int World,int Stage)
	{		
		m_DropItemList.clear();
		// Same world-major index as StageData.GetStageIndex: World 2, Stage 5 reads record 45,
		// which must exist in the loaded list.
		int Index = World * StageData.StoryMapSize + Stage;
		SetDropGroup(m_StageDateList.get(Index).m_DropGroup1);
		SetDropGroup(m_StageDateList.get(Index).m_DropGroup2);
		SetDropGroup(m_StageDateList.get(Index).m_DropGroup3);
		SetDropGroup(m_StageDateList.get(Index).m_DropGroup4);
	}
	
	/**
	 * Adds every item of the group not already listed, so an item shared by several groups appears
	 * once.
	 */
	void SetDropGroup(int GroupID)
	{
		for(int i=0;i<m_GroupDateList.size();i++)
		{
			if(m_GroupDateList.get(i).m_DropGroup == GroupID)
			{
				if(!CheckItem(m_GroupDateList.get(i).m_ItemID))
					m_DropItemList.add(m_GroupDateList.get(i).m_ItemID);
			}
		}
	}
	
	int GetDropSize()
	{
		return m_DropItemList.size();
	}
	
	int GetDropItem(int Index)
	{
		// Out-of-range indices return 0.
		if(Index >=0 && Index < m_DropItemList.size())
			return m_DropItemList.get(Index);
		
		return 0;
	}
	
	boolean CheckItem(int ItemID)
	{
		for(int i=0;i<m_DropItemList.size();i++)
		{
			if(m_DropItemList.get(i) == ItemID)
				return true;
		}
		
		return false;
	}
}
