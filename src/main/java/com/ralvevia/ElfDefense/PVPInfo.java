/*
 * Holds one PVP player's record: nine slot IDs with their levels, passive skill levels, nickname,
 * state, ranking and counts, and a profile image kept as either a sprite or a bitmap. The
 * constructor allocates the fixed-size arrays and then calls Clear, which zeroes the record and
 * frees any image. Set copies fresh values into the record.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.TSprite;

public class PVPInfo {



	public short[] m_acPVPSlot;
	public byte[] m_acPVPLevel;
	public String m_strNickName;
	public byte m_cState;
	public int m_iPVPRanking;
	public int m_iPVPPoint;
	public int m_iPVPWinCount;
	public int m_iPVPPlayCount;
	public short m_sLeaderSlotTID;
	public byte m_cLeaderSlotSkillTID;
	public byte m_cLeaderSlotSkillLevel;
	public byte m_cLeaderSlotLevel;
	public String m_strURL;
	public int m_iPassiveSkillLv[];
	public boolean m_bLoadProfilImg;
	public TSprite m_spr;
	public Bitmap m_bitBmp;
	
	
	/**
	 * Returns true only when the load flag is set and neither a bitmap nor a sprite is held yet.
	 */
	public boolean IsThumnailCash()
	{
		
		if(m_bLoadProfilImg && m_bitBmp == null && m_spr == null) return true;
		else return false;
	}

	
	public PVPInfo()
	{
		m_acPVPSlot		= new short[9];
		m_acPVPLevel	= new byte[9];
		// Fifteen entries are allocated, but Set fills only indices 0 to 9, and Clear leaves this
		// array untouched.
		m_iPassiveSkillLv = new int[15];
		Clear();
	}
	
	
	public void Clear()
	{
		for ( int SlotIndex = 0; SlotIndex < 9; ++SlotIndex ) {
			m_acPVPSlot[SlotIndex] = 0;
			m_acPVPLevel[SlotIndex] = 0;
		}

		m_strNickName = "";
		m_cState = 0;
		m_iPVPRanking = 0;
		m_iPVPPoint = 0;
		m_iPVPWinCount = 0;
		m_iPVPPlayCount = 0;
		
		m_bLoadProfilImg = false;
		// The image is freed before the reference is nulled, so the sprite's and bitmap's native
		// memory is released here.
		if(m_spr != null)
		{
			m_spr.Delete();
		}
		m_spr = null;
		if(m_bitBmp != null)
		{			
			m_bitBmp.recycle();
		}
		m_bitBmp = null;
	}


	/**
	 * The level and slot arrays must hold at least nine entries and acPassiveSkillLv at least ten,
	 * or the copy throws ArrayIndexOutOfBoundsException. The byte levels widen to int with their
	 * sign.
	 */
	public void Set(byte[] acPVPLevel, short[] acPVPSlot, byte[] acPassiveSkillLv, String strNickName, byte cState, int iPVPRanking, int iPVPPoint, int iPVPWinCount, int iPVPPlayCount)
	{
		for ( int SlotIndex = 0; SlotIndex < 9; ++SlotIndex ) {
			m_acPVPLevel[SlotIndex]	= acPVPLevel[SlotIndex];
			m_acPVPSlot[SlotIndex]	= acPVPSlot[SlotIndex];
		}

		for (int i=0; i<10; ++i ) {
			m_iPassiveSkillLv[i] = acPassiveSkillLv[i];
		}
		m_strNickName		= strNickName;
		m_cState			= cState;
		m_iPVPRanking		= iPVPRanking;
		m_iPVPPoint			= iPVPPoint;
		m_iPVPWinCount		= iPVPWinCount;
		m_iPVPPlayCount		= iPVPPlayCount;
	}
}
