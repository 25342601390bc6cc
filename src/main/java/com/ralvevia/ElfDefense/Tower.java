/*
 * Models one placed tower: it aims at units, launches and steers its missiles, and turns hits into
 * damage, debuffs, map effects and unit deaths. Each frame Update runs MissileUpdate, which has
 * MissileCollision move every active missile toward its target and test for a hit, then advances
 * or ends the missile's animation; CheckCommonCollison decides when to aim and launch, using
 * SetTowerAngleToUnit and MissileDataSet. The single-hit, splash, line and boomerang paths all end
 * in TowerUnitDamage, which builds on TowerGetDamage with skill, debuff, defense, penetration and
 * critical rules before calling the shared unit manager. Stats come from per-level table values
 * scaled by item effects and the m_iBuffAura percents. The static m_pGameMain, m_pGameUnit and map
 * sizes are shared by every tower and must be set before any of this runs.
 */
package com.ralvevia.ElfDefense;

public class Tower {
	/**
	 * Scratch box reused by several methods. CheckIntersectCircleUnit and the splash loop fill it
	 * as center plus half size, while MissileCollision fills it as left, top, right and bottom
	 * edges for MissileCollisionAdditory, so each reader depends on the writer that ran just
	 * before it.
	 */
	protected Box m_UnitBox = new Box();
	
	/**
	 * Map size in tiles, shared by all towers; MissileCollision multiplies it by 80 and adds a
	 * 50-pixel margin to decide when a missile has left the map.
	 */
	public static int m_MapWidthCnt;
	public static int m_MapHeightCnt;
	 
	static final int TOWER_STAY = 0;
	static final int TOWER_ATTACK = 1;
	static final int TOWER_SKILL = 2;
	static final int TOWER_COOLTIME = 3;			//공격후 공격 쿨타임
	static final int TOWER_READY = 4;			//쿨타임 끝나고 발사대기중
	static final int TOWER_HIT = 10;
	static final int TOWER_DODGE = 11;
	static final int TOWER_DEF = 12;
	
	/**
	 * Direction codes that SetTowerAngleToUnit stores in Missile.m_Direction and MissileCollision
	 * reads to pick the sign of each step.
	 */
	static final int RIGHT_BOTTOM = 0;
	static final int RIGHT_TOP = 1;
	static final int BOTTOM = 2;
	static final int LEFT_TOP = 3;
	static final int LEFT_BOTTOM = 4;
	
	public int m_Width;
	public int m_Heigth;
	
	public int m_iIndex;
	public short m_ID;
	public int m_Lv;
	public Pos m_Pos = new Pos();
	public float m_Angle;
	public int m_iLife = 0;	
	public short m_sSlotIndex;
	public int m_iStopTowerFrame;
	public int m_iSlowTowerFrame;
	public int m_iSlowTowerRate;
	
	public int	m_Dir;
	public int      m_AtkFrame;
	public int      m_State;
	public int      m_ImgMirro;
	public int	m_AniFrame;
	
	public boolean  m_bSubtitle;
	public boolean	m_bEffBuild;
	public boolean	m_bEffUpgrade;
	
	public int	m_EftFrame;
	
	/**
	 * Three missile slots, all filled by the constructor; MissileUpdate scans all three, but
	 * CheckCommonCollison only ever launches slot 0.
	 */
	public Missile [] m_missile = new Missile[3];
	
	public Circle m_AtkCircle = new Circle();
	
	/**
	 * Shared by every tower and dereferenced without checks, so both must be assigned before any
	 * update, hit or aiming call.
	 */
	public static Game_Main m_pGameMain;
	public static Game_Unit m_pGameUnit;
	
	public int m_sndEffect;
	
	/**
	 * Any value above zero makes TowerGetAtkSpeed add 0.5 to every tower's delay multiplier.
	 */
	public static int m_iGlobalSlow = 0;
	// 아우라 버프 종류별 수치 (12종)
	public int [] m_iBuffAura = new int[12];
	
	/**
	 * Fills every missile slot so later code can index m_missile[0..2] without null checks; the
	 * aura loop only restates Java's zero default.
	 */
	Tower() {
		for(int i=0; i<3; ++i) {
			m_missile[i] = new Missile();
		}
		for(int i=0; i<12; ++i) {
			m_iBuffAura[i] = 0;
		}
	}
	
	/**
	 * Only the missiles advance here; the firing decision is made in CheckCommonCollison.
	 */
	void Update( int WaveCnt ) {
		MissileUpdate( WaveCnt );
	}
	
	// Missile의 Update
	void MissileUpdate(int waveCnt) {
		// For each active missile with a target, MissileCollision steps and tests it first, then
		// the animation frame advances, except for types 5, 15 and 30. Looping types wrap to 0
		// when they reach the variation's frame count, while types 33 and 4 release the missile
		// once their one-shot animation has played through.
		int iTowerType = Define.GetTowerType(m_ID);
		for( int k=0; k < 3; ++k ) {
			if(m_missile[k].m_state != 0) {
				int iUnitID = m_missile[k].m_TargetUnitNum;	
				if(iUnitID != -1) {
					MissileCollision( iUnitID, waveCnt, k);
					// 미사일 애니메이션 index 
					// 애니메이션이 연속으로 계속 반복될때만 계속 index를 누적시킨다(반복 애니가 끊길때까지)
					if(iTowerType != 5 && iTowerType != 15 && iTowerType != 30) {
						m_missile[k].m_AniFrame++;
					}
					switch(iTowerType) {
						// 애니메이션이 계속 나오는 스타일의 미사일(미사일이 날라 갈때, 안날아 갈때 모두 돈다.)
						// 애니메이션이 계속 끝나지 않고 반복될때 계속 애니메이션 index를 0 으로 초기화해야 된다(반복 애니메이션이 무한이기때문에)
						case 0:
						case 1:
						case 2:
						case 3:
						case 20:
						case 24:
						case 25:
						case 27:
						case 14:
						case 6:
						{
							// Example: a 6-frame loop counts 0..5, and the increment to 6 wraps it
							// back to 0 within the same update.
							if( ((Define.g_AniMissileEffect[Define.GetTowerType(m_ID)].GetFrameNumber(Define.GetTowerVariation(m_ID))*1)) <= m_missile[k].m_AniFrame ) 
								m_missile[k].m_AniFrame = 0;		
						}
							break;
						case 33:		// defense heal 
						{
							if( (Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) ) <= m_missile[k].m_AniFrame ) { 	
								MissileDataRelease( m_missile[k] );
							}
						}	
							break;
						case 4:			// Bomb 
						{
							if( (Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) ) <= m_missile[k].m_AniFrame ) { 	
								MissileDataRelease( m_missile[k] );
							}
						}
							break;
					}					
				}
			}

		}
	}
	
	// Shot Relate Func /////////////////////////////////////////////////////////////////////////////////////
	// 미사일이 지정된 타겟에 도달했을때 그에관련된 공격함수 및 처리함수 
	// 기본적인 Collision은 MissileCollision 안에서 처리 
	void TowerSplashDamage(int iMisileIdx, int waveCnt, int iDmgCheckUnit) {
		// Damages every live unit whose box meets a circle around the impact with radius from
		// table value 4. iDmgCheckUnit is passed on, so that unit keeps full damage and the rest
		// take the hammer splash rate. Type 26 centers the circle on the tower's attack circle;
		// the others use the missile's current position.
		Circle circle = new Circle();
		int iTowerType = Define.GetTowerType(m_ID);

		// 어느 타워에 스플레쉬 이펙트가 있고 없고 기준을 이 조건문으로 제한 
		if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(ItemInfo.GetCostumeSize(m_ID)*2+Define.GetTowerVariation(m_ID)) > 0) {
			// The effect is drawn at start plus vector, which is the target's center as captured
			// at launch, not where the missile is now.
			m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[iTowerType],
					ItemInfo.GetCostumeSize(m_ID)*2+Define.GetTowerVariation(m_ID), 1,
					(m_missile[iMisileIdx].m_Vector.m_x + m_missile[iMisileIdx].m_StartPos.m_x),
					(m_missile[iMisileIdx].m_Vector.m_y + m_missile[iMisileIdx].m_StartPos.m_y), 1.2f);
		}

		if(iTowerType == 26)
		{
			circle.m_x = m_AtkCircle.m_x;
			circle.m_y = m_AtkCircle.m_y;
		}
		else
		{
			circle.m_x = m_missile[iMisileIdx].m_Pos.m_x;
			circle.m_y = m_missile[iMisileIdx].m_Pos.m_y;
		}

		circle.m_radius = TGame.GetTowerDefValue(m_ID, m_Lv, 4);
		// 일정범위 안의 Unit들 Damage 처리
		for( int i=0; i < waveCnt; ++i ) {
			// Units in state 2 are skipped here and in the other damage loops; TowerUnitDamage
			// also ignores units in state 3.
			if( m_pGameUnit.m_Unit[i].m_state == 2 ) {
				continue;
			}

			if( !TowerUnitAttrCheck(Define.g_TowerData[m_ID].m_Attr, TGame.g_UnitData[m_pGameUnit.m_Unit[i].m_ID].m_Attr) ) {
				continue;
			}

			// Center plus half-size layout, the form IntersectCircle is given throughout this
			// class.
			m_UnitBox.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x + m_pGameUnit.m_Unit[i].m_Width/2;
			m_UnitBox.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y + m_pGameUnit.m_Unit[i].m_Heigth/2;
			m_UnitBox.m_w = m_pGameUnit.m_Unit[i].m_Width/2;
			m_UnitBox.m_h = m_pGameUnit.m_Unit[i].m_Heigth/2;

			if(Lib.IntersectCircle(m_UnitBox, circle))
			{
				TowerUnitDamage(i, iDmgCheckUnit);
				switch(iTowerType)
				{
					case 11:
					{
						// Table value 3 acts as a percent chance: with 30, the stun is applied
						// when the roll is at most 30.
						if( TGame.GetTowerDefValue(m_ID, m_Lv, 3) >= (Lib.RandomNext()%100) )
						{
							m_pGameUnit.AddDebuff(i,1,Define.g_GameConfig.m_iHammerSturnTime, 1, 0);
						}
					}
					break;
					case 31:
					{
						// Applies debuff 7 with the tower's current damage, and table value 3 plus
						// aura type 10 as its values.
						m_pGameUnit.AddDebuff(i, 7, 100, TowerGetDamage(), TGame.GetTowerDefValue(m_ID, m_Lv, 3) + this.GetTowerAuraBuff(10) );
					}
					break;

					case 36:
					{
						// The unit's table slow rate is raised by the tower's aura. When the roll
						// fails on a unit whose base rate is 0, unit effect 3 is shown at its feet
						// instead.
						int iSlowRate = TowerGetSlowRate( TGame.g_UnitData[m_pGameUnit.m_Unit[i].m_ID].m_SlowRate );

						if( iSlowRate >= (Lib.RandomNext()%100) )
						{
							m_pGameUnit.AddDebuff(i, 8, 80, TGame.GetTowerDefValue(m_ID, m_Lv, 3), 0);
						}
						else
						{
							if( TGame.g_UnitData[m_pGameUnit.m_Unit[i].m_ID].m_SlowRate == 0 )
							{
								m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff,
									3, 1,
									(m_pGameUnit.m_Unit[i].m_Pos.m_x + m_pGameUnit.m_Unit[i].m_Width/2-4),
									(m_pGameUnit.m_Unit[i].m_Pos.m_y + m_pGameUnit.m_Unit[i].m_Heigth), 1.2f);
							}
						}
					}
					break;
					default:
				}

			}
		}
	}
	
	/**
	 * Raises the given slow percent by aura type 4 as a percent of itself: 40 with aura 25 gives
	 * 40 + 10 = 50. IDs of 186 and above return the input unchanged, and a level outside 0..35
	 * returns 0.
	 */
	int TowerGetSlowRate(int iRate)
	{
		if(this.m_ID < 186)
		{
			if( m_Lv < 0 || 
			   35 < m_Lv)
				iRate = 0;
			else
			{
				int iValue = GetTowerAuraBuff(4);
				
				//타워의 슬로우 확률
				if( iValue > 0 )
				{
					iRate += (int)(iRate*(iValue*0.01f));
				}
			}
		}
		
		return iRate;
	}
	
	/**
	 * Starts from table value 0 for the level. For IDs below 186 it then adds, in order, the item
	 * effect 6 percent, the aura type 6 percent and the user-level percent, each addition at least
	 * 1 and truncated, and finally the research percent with integer division. Example: 100 with
	 * effect 10 gives 110, and aura 5 then gives 115; a base of 10 with aura 5 gets the 1-point
	 * minimum and becomes 11.
	 */
	int TowerGetDamage()
	{
		int iDmg = 0;
		
		if( m_Lv < 0 || 
		   35 < m_Lv)
			iDmg = 0;
		else
		{
			iDmg = TGame.GetTowerDefValue(m_ID, m_Lv, 0);
			
			if(m_ID < 186)
			{
				int iValue = TGame.GetTowerEffect(m_ID, 6);   // 6 Tower Dmg Up
				if(iValue>0)// Percent
				{
					float fDmg = (float)iDmg*(iValue*0.01f);
					
					if(fDmg < 1.0f)
						fDmg = 1.0f;
					
					iDmg += (int)fDmg;
				}
				
				iValue = GetTowerAuraBuff(6);
				if(iValue>0)// Percent
				{
					float fDmg = (float)iDmg*(iValue*0.01f);
					
					if(fDmg < 1.0f)
						fDmg = 1.0f;
					
					iDmg += (int)fDmg;
				}
				
				// 유저 레벨에 따른 데미지 증가
				int iUserLv = Define.GetUserLevel();
				
				// The user-level table is read at level minus one, so level 1 uses entry 0.
				iValue = Define.g_UserLevel.iDmgPer[iUserLv-1];
				if(iValue>0)// Percent
				{
					float fDmg = (float)iDmg*(iValue*0.01f);
					
					if(fDmg < 1.0f)
						fDmg = 1.0f;
					
					iDmg += (int)fDmg;
				}
				
				// 연구에 의한 데미지 증가
				int iGroup = GameState.g_UI_Research.GetResearchGroup(m_ID);
				iValue = GameState.g_UI_Research.GetResearchValue(iGroup, 3 );
				
				// Example: 115 with research 10 gives 1150 / 100 = 11, so the damage becomes 126.
				iValue = (iDmg*iValue)/100;
				
				iDmg += iValue;
			}
		}
		return iDmg;
	}
	
	/**
	 * Turns one hit on unit iUnitIdx into HP loss in this order: distance scaling, splash loss,
	 * the global attack skill, debuff percents, defense and penetration, critical roll, type
	 * overrides, SubDamage, hit effect and death check.
	 */
	void TowerUnitDamage(int iUnitIdx, int iDmgCheckUnit) {
		int missileType = Define.GetTowerType(m_ID);
		int damage = TowerGetDamage();
		int def = 0;
		int addDmg = 0;
		int iPenetRating = 0;
		
		boolean bCiritcal = false;
		int iY = 0;
		
		if( m_ID == 70 )
		{  // 타겟까지의 거리 , 최소 50% ~ 최대 125%
			// Tower ID 70 scales damage by distance from the tower center: 50% at zero distance,
			// 125% at the attack radius. For example, 200 at half the radius gives 200 * 87.5 /
			// 100 = 175.
			float x = m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitIdx].m_Width / 2 - (m_Pos.m_x * 80 + 40);
			float y = m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitIdx].m_Heigth / 2 - (m_Pos.m_y * 80 + 40);
			
			float Length = (float)Math.sqrt(x*x+y*y);


			damage = (int)((float)damage*(50.0f + ((Length/m_AtkCircle.m_radius)*75.0f))/100.0f);
		}
		
		// Only units other than iDmgCheckUnit take the configured splash rate, so with rate 50 a
		// 175 hit becomes 87; passing -1 turns the reduction off.
		if(iDmgCheckUnit != -1 && iUnitIdx != iDmgCheckUnit) {
			// Hammer Splach 손실률 추가
			damage = (int)((float)damage * ((float)Define.g_GameConfig.m_iHammerSplahDmgRate*0.01f));
		}
		
		// Unit 상태가 2, 3이 아닐 경우에만 Damage를 준다.
		if( m_pGameUnit.m_Unit[iUnitIdx].m_state != 2 && m_pGameUnit.m_Unit[iUnitIdx].m_state != 3 )
		{			
			// AttackPowerUP체크
			int iGAttackUP = GetGlobalSkillData(13);
			if(iGAttackUP > 0)  // Percent
			{	
				damage += (damage*iGAttackUP)/100;
			}	

			// 방어력 체크
			// 타워 공격 체크 //
			if(Define.g_TowerData[m_ID].m_atkState == 2)
			{
		    	def = TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitIdx].m_ID].m_mDef;
				iPenetRating = TowerGetPenetRating(2);
		    }
			// 타워 공격 체크 //
		    else if(Define.g_TowerData[m_ID].m_atkState == 1)
		    {
		    	def = TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitIdx].m_ID].m_Def;
				iPenetRating = TowerGetPenetRating(1);
			}

			//Armor Down				
			if( m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffTime[5] > 0 )
			{
				addDmg = addDmg + m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffData2[5]; //%
			}
			
			// Poison debuff
			if( m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffTime[7] > 0 )
			{
				addDmg += m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffData2[7]; //%
			}
			
			if(addDmg>0)// Percent
			{
				damage += (damage*addDmg)/100;
			}
			
			int iGroup;
			
			// 부스트 사용 시 적 방어력 감소
			if(TGame.g_GamePlayData.m_bBoostUse[2] == 1)
			{
				def -= Define.g_ItemType.m_Effect[Define.g_ShopItemData[102].m_iItemID];
			}		
			
			// 테크에 의한 적 Def 감소
			iGroup = GameState.g_UI_Research.GetResearchGroup(m_ID);
			
			def -= GameState.g_UI_Research.GetResearchValue(iGroup, 1 );
			
			// PartitionDown Debuf
			if(def > 0 && m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffTime[6] > 0 )
			{
				float fDefPercent = (float)m_pGameUnit.m_Unit[iUnitIdx].m_iDebuffData[6] * 0.01f;
				
				if( m_pGameUnit.m_Unit[iUnitIdx].m_bBoss )
					fDefPercent *= 0.5f;
				
				def = (int)((float)def*fDefPercent);
			}
			
			
			if( def < 0 )
				def = 0;
			
			// iPenetRating : 방어력 관통 수치
			def = (100+iPenetRating) - def;
			
			if(def < 100)
				damage = (int)((float)damage*(float)(def)*0.01f);
			
			if( damage <= 0 )
				damage = 1;
			
			// Critial 체크
			int CritialRate = TowerGetCritialRate();
			
			// Boost사용에 의한 크리티컬 확률 증가
			if( TGame.g_GamePlayData.m_bBoostUse[1] == 1 )
			{
				CritialRate += Define.g_ItemType.m_Effect[Define.g_ShopItemData[101].m_iItemID];
			}
			
			// Type 35 adds table value 3 to the critical rate, while type 38 replaces the rate
			// with it, so items, auras and the boost do not count for type 38. On a critical,
			// other types scale by the configured rate percent: 150 turns 80 into 120.
			if( missileType == 35 ) // silesia 가끔 치명타 타일때 hp % 데미지
			{
				CritialRate += TGame.GetTowerDefValue(m_ID, m_Lv, 3);
				
			}
			else if( missileType == 38 ) // kordel 100 % 크리티컬이 아니라 정해진 % 확률 
			{
				CritialRate = TGame.GetTowerDefValue(m_ID, m_Lv, 3);
			}
			
			if( CritialRate > (Lib.RandomNext()%100) )
			{
				if( missileType == 35){  // silesia 가끔 치명타 타일때 hp % 데미지
					damage = ((TGame.GetTowerDefValue(m_ID, m_Lv, 4) * damage) / 100);
				}
				else if( missileType == 38) { // kordel 크리티컬 시 적 HP % 데미지
					// A critical from type 38 sets damage to the unit's current HP, which brings a
					// non-boss to zero; bosses take the table percent instead.
					if(!m_pGameUnit.m_Unit[iUnitIdx].m_bBoss)  // 보스가 아니면 무조건 죽인다
						damage = m_pGameUnit.m_Unit[iUnitIdx].m_iHP; // 객체를 죽인다.
					else
						damage = ((TGame.GetTowerDefValue(m_ID, m_Lv, 4) * damage) / 100);
				}
				else{
				// 크리티컬 비율 증가
					damage = (Define.g_GameConfig.m_iCriticalRate*damage)/100;
				}
					
					
				bCiritcal = true;
				
				m_pGameMain.AddMapEffect(0, Define.g_AniCritical,
						0, 1,
						m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_x,
						m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_y, 1.2f);
			}
			
			if( damage <= 0 )
				damage = 0;
						
			// Type 6 still goes through the hit effect and death check, but deals no damage.
			if( missileType == 6 ) { // flameburst 타워 데미지 처리 안함 
				damage = 0;
			}
			
			// Friendly units skip SubDamage but still get the hit effect and death check.
			if(!m_pGameUnit.m_Unit[iUnitIdx].m_bFriendCreep) {
				m_pGameUnit.SubDamage(iUnitIdx, damage, false);
			}

			// Picks the hit-effect frame set. A value of -1, left by types 33 and 4, skips the
			// common effect; type 33 draws its own effect in its case.
			int iEffectState = -1;
			// Effect play //
			switch( missileType )
			{
				case 0: // general tower
				case 28: // aquar river
				case 23: // aquar river
					iEffectState = 3;
				break;
				case 1: // arrow tower
					iEffectState = 5;
					break;
				case 2: // ice tower
					iEffectState = 4;
					break;
				case 3: // gold tower
					iEffectState = 6;
					break;
				case 13:
					iEffectState = 13;
				break;
				case 19: // trap arrow
				case 22: // trap ice
					iEffectState = 8;
				break;
				case 27: // magnum shot
				case 24: // meteor
					iEffectState = 7;
				break;
				case 20: // ground star
				case 25: // eye
					iEffectState = 9;
				break;
				case 33:
				{
					// 타워수리용
					m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[missileType],
							16, 2,
							(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitIdx].m_Width/2-4),
							(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitIdx].m_Heigth + iY), 1.2f);
				}
				break;
				
				case 35: // gagathel
					iEffectState = 16;
				break;
				case 12: // bmw
					iEffectState = 15;
				break;
				case 6: // flameburst
				case 15: // posiongas
					iEffectState = 12;
				break;
				case 14: // hell fire
					iEffectState = 14;
				break;
				case 4: // bomb
				break;
				case 11: // hammer : 이펙트 및 사망 처리 없이 종료
					return;
				default:
					iEffectState = missileType;
				break;
			}
			
				

			// 크리티컬 시에는 1가지 이펙트만 나오게 설정
			if( -1 != iEffectState )
			{
				// iY is assigned only here, so the type 33 effect above is drawn with an offset of
				// 0.
				iY = Define.GetUnitOffsetY(TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitIdx].m_ID].m_ID);
				
				// A critical from type 35 or 38 uses frame index costume size * 3 + variation;
				// every other hit uses costume size + variation.
				if( ( missileType == 35 || missileType == 38 ) && bCiritcal)
				{
					// 크리티컬 이펙트 추가
					m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[missileType],
									ItemInfo.GetCostumeSize(m_ID)*3+Define.GetTowerVariation(m_ID), 2,
									(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitIdx].m_Width/2-4),
									(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitIdx].m_Heigth + iY), 1.2f);
				}
				else
				{
					m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[missileType],
								ItemInfo.GetCostumeSize(m_ID)+Define.GetTowerVariation(m_ID), 2,
								(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitIdx].m_Width/2-4),
								(m_pGameUnit.m_Unit[iUnitIdx].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitIdx].m_Heigth + iY), 1.2f);
				}	
			}
			
			// Die Animation//
			if(m_pGameUnit.m_Unit[iUnitIdx].m_iHP <= 0 ) 
				m_pGameUnit.UnitDead(iUnitIdx, false);
		}
	}
	
	/**
	 * Returns the aura percent for a buff type, or 0 for types outside 0..11 so that callers can
	 * never index past the array.
	 */
	int GetTowerAuraBuff(int iBuffType)
	{
		if( iBuffType < 0 || 12 <= iBuffType )
			return 0;
		
		return m_iBuffAura[iBuffType];
	}
	
	/**
	 * Resets a missile so MissileUpdate skips it, because its state is 0, and CheckCommonCollison
	 * can launch slot 0 again.
	 */
	void MissileDataRelease(Missile missile) {
		// 타겟 제거
		missile.m_state = 0;
		
		missile.m_TargetUnitNum = -1;
			
		// 애니메이션 관련
		missile.m_AniFrame = 0;

		missile.m_bFreeze = false;
	}
	
	/**
	 * fx and fy are offsets from the tower center to the unit center; type 15 uses the unit's tile
	 * position instead. atan2(|fx|, |fy|) measures from the vertical axis, and the sign checks
	 * turn it into m_Angle and the missile's direction. For example, fx 0 and fy 10 give 180 with
	 * LEFT_BOTTOM, while fx 10, fy 0 and fx 10, fy -10 reach the last branch and give 90 and 45
	 * with BOTTOM. The unsigned radian is returned.
	 */
	float SetTowerAngleToUnit(int iUnitID, int iMissileID) {
		float radian;
		float fx;
		float fy;
		
		if( Define.GetTowerType(m_ID) != 15 ) {
			fx = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width / 2 - (m_Pos.m_x * 80 + 40);
			fy = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitID].m_Heigth / 2 - (m_Pos.m_y * 80 + 40);	
		}
		else {
			fx = m_pGameUnit.GetTilePosX(iUnitID) - (m_Pos.m_x * 80 + 40);
			fy = m_pGameUnit.GetTilePosY(iUnitID) - (m_Pos.m_y * 80 + 40);	
		}
				
		radian = (float)Math.atan2(Math.abs(fx), Math.abs(fy));
		
		float angle = (radian * 180.0f) / 3.141592654f;
		
		// 1사분면
		if (fx >= 0.0f && fy > 0.0f) {
			angle = 180.0f - angle;
			m_missile[iMissileID].m_Direction = LEFT_BOTTOM;
		}
		// 2사분면
		else if (fx <= 0.0f && fy < 0.0f) {
			angle *= -1.0f;
			m_missile[iMissileID].m_Direction = RIGHT_TOP;
		}
		// 3사분면
		else if (fx < 0.0f && fy >= 0.0f) {
			angle = (180.0f - angle) * -1.0f;
			m_missile[iMissileID].m_Direction = LEFT_TOP;
		}
		// 4사분면
		else {
			m_missile[iMissileID].m_Direction = BOTTOM;
		}
		
		m_Angle = angle;
		 
		// 타겟이 타워 중심보다 왼쪽이면 이미지를 좌우 반전한다.
		if( m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x < (m_Pos.m_x * 80 + 40) ) {
			m_ImgMirro = 16;
		}
		else {
			m_ImgMirro = 0;	
		}	
		
		return radian;
	}
	

	// 일직선에 있는 애들 데미지 주기 
	void TowerLineDamage(Box lineBox, int waveCnt) {
		// Hits only units standing on one exact tile. With zero width that tile is column m_x, row
		// m_y + m_h; with zero height it is row m_y, column m_x + m_w; a box with both sides
		// nonzero hits nothing. Units in state 2 and units with attr 1 are skipped, and splash
		// loss is disabled with -1.
		for (int k = 0; k < waveCnt; ++k) {
			if (m_pGameUnit.m_Unit[k].m_state == 2)
				continue;

			if (TGame.g_UnitData[m_pGameUnit.m_Unit[k].m_ID].m_Attr == 1)
				continue;

			// y축으로 발사되고 있을경우 일직선으로 된 box라인을 만들어서 Collision체크하고 데미지를 구한다. 
			if (lineBox.m_w == 0) {
				if ((m_pGameUnit.m_Unit[k].m_TilePos.m_x == lineBox.m_x) &&
						(m_pGameUnit.m_Unit[k].m_TilePos.m_y == (lineBox.m_y + lineBox.m_h))) {
					TowerUnitDamage(k, -1);
				}
			} else if (lineBox.m_h == 0) {
				if ((m_pGameUnit.m_Unit[k].m_TilePos.m_y == lineBox.m_y) &&
						(m_pGameUnit.m_Unit[k].m_TilePos.m_x == (lineBox.m_x + lineBox.m_w))) {
					TowerUnitDamage(k, -1);
				}
			}
		}
	}

	/**
	 * Table value 2, then for IDs below 186 the item effect 3 and aura type 3 percents compound:
	 * 200 with 10 gives 220, and 5 more gives 231.
	 */
	int TowerGetAtkRange()
	{
		int iRange = 0;
		int iValue;
		
		if( m_Lv < 0 || 
		   35 < m_Lv)
			iRange = 0;
		else
		{
			iRange = TGame.GetTowerDefValue(m_ID, m_Lv, 2);
			
			if(m_ID < 186)
			{
				iValue = TGame.GetTowerEffect(m_ID, 3);   // 3 사거리증가 이펙트 효과 
				if(iValue>0)// Percent
				{
					iRange += (int)((float)iRange*(iValue*0.01f));
				}
				
				iValue = GetTowerAuraBuff(3);
				if(iValue>0)// Percent
				{
					iRange += (int)((float)iRange*(iValue*0.01f));
				}
			}
		}
		return iRange;
	}
	// Boomerang 회전 관련 ////////////////////////////////////////////////////////////////////////////////
	void MissileCircleUpdate(int cx,int cy, int range, Missile m_missile, boolean bRevese) {
		// Places a boomerang on a circle of radius range around (cx, cy). m_BoomerangAngle picks
		// the point on the circle, and the missile's angle, shifted by 90 degrees (180 more when
		// bRevese), rotates it. Each call advances m_BoomerangAngle by 0.2 radians, about 31 calls
		// per turn. Example: m_Angle -30 becomes 330 and then 240 degrees; m_Angle 45 becomes 315.
		int x, y, tempx;
		float theta;
		int angle;
		
		// angle 값을 구함 
		angle = (int)m_missile.m_Angle;
		if( m_missile.m_Angle < 0 ) 
			angle = (int)m_missile.m_Angle+360;
		
		// 90도를 기준으로 +270 혹은 -90을 하여 90도 방향을 기준 으로 만듬 	
		if( angle < 90 )
			angle +=270;
		else
			angle -= 90;

		if(bRevese)
			theta = ((float)(angle + 180)*3.141592654f)/180.0f;
		else 
			theta = ((float)angle*3.141592654f)/180.0f;
		
		// 중심에서 반지름 크기만큼 떨어진 원 위의 좌표 
		x = (int)(cx +range*Math.cos( m_missile.m_BoomerangAngle ));
		y = (int)(cy +range*Math.sin( m_missile.m_BoomerangAngle ));

		// 회전 좌표 전환용 임시 보관 변수 
		tempx = x;
		
		// 회전 좌표 전환 공식 
		x = (int)((double)cx + ((double)(x - cx)*Math.cos(theta) - (double)(y - cy)*Math.sin(theta)));
		y = (int)((double)cy + ((double)(tempx - cx)*Math.sin(theta) + (double)(y - cy)*Math.cos(theta)));
		
		m_missile.m_Pos.m_x = x;
		m_missile.m_Pos.m_y = y;

		m_missile.m_BoomerangAngle += 0.2f;
	}

	void TowerBoomerangDamage(Missile m_missile, int waveCnt) {
		// Damages each live unit that the boomerang's point touches, once per throw at most.
		// Indices already in m_BoomerangHitUnit are skipped and new ones are appended;
		// MissileDataSet resets that list and its count. Here the box uses edges, with the top 8
		// pixels below the unit's top.
		boolean bHitUnit;
		Box box = new Box();
		
		for( int i=0; i < waveCnt; ++i ) {
			bHitUnit = false;
			if( m_pGameUnit.m_Unit[i].m_state != 2 ) {
				
				box.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x;
				box.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y + 8;
				box.m_w = m_pGameUnit.m_Unit[i].m_Pos.m_x + m_pGameUnit.m_Unit[i].m_Width;
				box.m_h = m_pGameUnit.m_Unit[i].m_Pos.m_y + m_pGameUnit.m_Unit[i].m_Heigth;
				
				for( int k=0; k < m_missile.m_BoomerangHitCnt; ++k ) {
					if( m_missile.m_BoomerangHitUnit[k] == i )	{
						bHitUnit = true;	
						break;
					}
				}
				
				if( !bHitUnit ) {
					if( Lib.PointBoxCollision(m_missile.m_Pos, box) ) {
						TowerUnitDamage(i, -1);
						
						m_missile.m_BoomerangHitUnit[m_missile.m_BoomerangHitCnt] = i;
						m_missile.m_BoomerangHitCnt++;
						GameState.g_SpriteManager.PlayFx("sound_elf_boomerang2", false);
					}
				}
			}
		}
	}	
	
	// Tower Unit Attr Check 
	static boolean TowerUnitAttrCheck(int TowerAttr, int UnitAttr) {
		// Tower attr 0 matches unit attr 0, 1 matches 1 and 2 matches any unit; any other tower
		// attr matches nothing. The do-while(false) only gives break something to leave.
		boolean ret = false;
		
		switch( TowerAttr ) {
			case 0: // 지상타워이면.
				do {
					if( UnitAttr == 0 ) {
						ret = true;
						break;
					}
				} while(false);
			break;
			case 1: // 공중 
				do {
					if(UnitAttr == 1) {
						ret = true;
						break;
					}
				}while(false);
				break;
			case 2: // 모두 
				ret = true;
				break;
		}
		return ret;
	}
	
	// 게임의 Skill사용중인것의 효과값을 전송한다.
	int GetGlobalSkillData(int iType)
	{
		// Only skill types 10 and 13 report a value, and only while the cooldown is nonzero and
		// the elapsed frames (max minus remaining) are below the usable time. For example, max
		// 600, remaining 550 and usable 300 give 50 elapsed, so m_iValue1 is returned.
		int iFrame = 0;
		
		int i = 0;
		if( iType == 10 ||		// 공격속도 증가 스킬
		   iType == 13)			// 공격력 증가 스킬
		{					
			if(TGame.g_GameSkillUse[iType].m_iCoolTime != 0)
			{
				iFrame = TGame.g_GameSkillUse[iType].m_iMaxCoolTime - TGame.g_GameSkillUse[iType].m_iCoolTime;
				
				if(iFrame<TGame.g_GameSkillUse[iType].m_iUseableTime)
					i = TGame.g_GameSkillUse[iType].m_iValue1;
			}
		}

		return i;
	}
	
	// 타워의 착용한 아이템에 의한 방관력
	int TowerGetPenetRating( int eState )
	{
		// eState 1 uses item effect 7 and aura 7, and eState 2 uses effect 8 and aura 8. When both
		// are positive they are multiplied (5 and 3 give 15); when only one is positive it is used
		// alone. IDs of 186 and above, and levels outside 0..35, give 0.
		int iValue = 0;
		int iPenetRating = 0;
		
		if(this.m_ID < 186)
		{
			if( m_Lv < 0 || 
			   35 < m_Lv)
				iPenetRating = 0;
			else
			{		
				iPenetRating = 0;
				
				if( eState == 1 )
				{
					iValue = TGame.GetTowerEffect(this.m_ID, 7);  // 7 : 물리공격 관통 
					if(iValue>0)
					{
						iPenetRating = iValue;
					}
				}
				else if( eState == 2 )
				{
					iValue = TGame.GetTowerEffect(this.m_ID, 8);  // 8 : 마법공격 관통 
					if(iValue>0)
					{
						iPenetRating = iValue;
					}
				}			
				
				// 아우라 관통 방어력
				if( eState == 1 )
				iValue = GetTowerAuraBuff(7);
				else if( eState == 2 )
				iValue = GetTowerAuraBuff(8);
				
				if( iValue > 0 && iPenetRating > 0 )
				{
					iPenetRating = (iValue * iPenetRating);
				}
				else if(iValue > 0)
				{
					iPenetRating = iValue;
				}
			}
		}
		return iPenetRating;
	}

	// 크리티컬 확율/////////////////////////////////////
	int TowerGetCritialRate()
	{
		// Sums item effect 2 and aura type 2, each counted only when positive; IDs of 186 and
		// above, and levels outside 0..35, give 0.
		int iCritial = 0;
		int iValue = 0;
		
		if(this.m_ID < 186)
		{
			if( m_Lv < 0 || 
			   35 < m_Lv)
				iCritial = 0;
			else
			{
				iValue = TGame.GetTowerEffect(this.m_ID, 2);  // 2:크리티컬 증가
				if(iValue>0)
				{
					iCritial = iValue;
				}
				
				iValue = GetTowerAuraBuff(2);
				if(iValue>0)
				{
					iCritial += iValue;
				}
			}
		}
		
		return iCritial;
	}

	// Unit Collide /////////////////////////////////////////////////////////////////////////////////////////////
	// 일직선 타워 Missile의 경우 충돌처리 
	void MissileCollision(int iUnitID, int waveCnt, int imissile) {

		// The angle is recomputed each call from the tower center to the target's current center,
		// so the missile homes in, moving 20 pixels with signs taken from its launch direction.
		// Offsets of 30 and 40 give steps of 12 and 16. RIGHT_BOTTOM has no case here, so a
		// missile with that direction does not move.
		float x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width / 2 - (m_Pos.m_x * 80 + 40);
		float y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitID].m_Heigth / 2 - (m_Pos.m_y * 80 + 40);
		
		float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));
		
		switch( m_missile[imissile].m_Direction ){
			case RIGHT_TOP:
				m_missile[imissile].m_Pos.m_x -= (int)(Math.sin(radian) * 20.0);
				m_missile[imissile].m_Pos.m_y -= (int)(Math.cos(radian) * 20.0);
				break;
			case BOTTOM:
				m_missile[imissile].m_Pos.m_x += (int)(Math.sin(radian) * 20.0);
				m_missile[imissile].m_Pos.m_y -= (int)(Math.cos(radian) * 20.0);
				break;
			case LEFT_TOP:
				m_missile[imissile].m_Pos.m_x -= (int)(Math.sin(radian) * 20.0);
				m_missile[imissile].m_Pos.m_y += (int)(Math.cos(radian) * 20.0);
				break;
			case LEFT_BOTTOM:
				m_missile[imissile].m_Pos.m_x += (int)(Math.sin(radian) * 20.0);
				m_missile[imissile].m_Pos.m_y += (int)(Math.cos(radian) * 20.0);
				break;
		}
		
		// Edge layout for PointBoxCollision; it must be filled before MissileCollisionAdditory
		// reads it.
		m_UnitBox.m_x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x;
		m_UnitBox.m_y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y; 
		m_UnitBox.m_w = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width;
		m_UnitBox.m_h = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitID].m_Heigth;
		
		// 미사일 충돌처리 
		MissileCollisionAdditory(iUnitID, waveCnt, imissile);
		
		// A missile more than 50 pixels outside the map is released; on a 10-tile-wide map that
		// means x beyond 850.
		if( (m_missile[imissile].m_Pos.m_x < -50) || (m_missile[imissile].m_Pos.m_x > m_MapWidthCnt*80+50) ||
			(m_missile[imissile].m_Pos.m_y < -50) || (m_missile[imissile].m_Pos.m_y > m_MapHeightCnt*80+50)) {
			MissileDataRelease(m_missile[imissile]);				
		}
	}
	

	// 미사일 충돌처리 
	void MissileCollisionAdditory(int iUnitID, int waveCnt, int imissile) {
		// 1:1로 맞고 사라지는 유형 
		if( Lib.PointBoxCollision(m_missile[imissile].m_Pos, m_UnitBox) ) {	
			// Damage and release happen in the same call, so one missile cannot hit twice.
			TowerUnitDamage(iUnitID, -1);
			MissileDataRelease(m_missile[imissile]);
		}
	}
	
	// 범위키 내부에 적 캐릭터가 들어와 있는지 여부 
	boolean CheckCommonCollison(int iUnitID) {
		// Out-of-range units are rejected unless slot 0 is already attacking them. From STAY the
		// tower aims and switches to ATTACK, and during the first 3 animation frames it only
		// waits. Once slot 0 is free it launches from 5 pixels above the tower center and sets
		// m_AtkFrame to the attack delay. False means nothing happened, for example while the
		// missile is still in flight.
		boolean ret = false;
				
		// 공격중인 타겟이 아니면 사거리 안에 들어와 있는지 확인한다.
		if( !(m_State == TOWER_ATTACK && m_missile[0].m_TargetUnitNum == iUnitID) ) {
			if( !CheckIntersectCircleUnit(iUnitID) ) {
				return false;	
			}
		}
		
		if( m_State == TOWER_STAY ) {
			// 기본 일때.
			SetTowerAngleToUnit(iUnitID, 0);
			m_State = TOWER_ATTACK;
			m_AniFrame = 0;

			ret = true;
		} 
		else if( m_AniFrame < 3 ) {
			// 이미지변경 없이 극 초기의 공격 대기.
			ret = true;
		}
		else if( m_missile[0].m_state == 0 ) {					
			float radian = SetTowerAngleToUnit(iUnitID, 0);
			
			// 미사일을 타겟에 미사일을 발사 
			Pos missilePos = new Pos();
			missilePos.m_x = m_Pos.m_x * 80 + 40;
			missilePos.m_y = m_Pos.m_y * 80 + 40 - 5;					
			MissileDataSet(m_missile[0], m_Angle, radian, missilePos, iUnitID);

			m_AtkFrame = TowerGetAtkSpeed();

			// 빙결타워의 경우 일정 확률로 발광 시킨다.
			if( Define.GetTowerType(m_ID) == 28 || Define.GetTowerType(m_ID) == 23 ) {
				// For types 28 and 23, table value 4 acts as a percent chance that the launched
				// missile is marked frozen.
				if( Lib.RandomNext()%100 <= TGame.GetTowerDefValue(m_ID, m_Lv,4) ) {
					m_missile[0].m_bFreeze = true;
				}
			}
			
			Lib.FxPlay(m_sndEffect, false);
			
			ret = true;
		}

		return ret;
	}

	boolean CheckIntersectCircleUnit(int iUnitID) {
		// Center plus half-size layout for IntersectCircle against the attack circle.
		m_UnitBox.m_x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width/2;
		m_UnitBox.m_y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitID].m_Heigth/2;
		m_UnitBox.m_w = m_pGameUnit.m_Unit[iUnitID].m_Width/2;
		m_UnitBox.m_h = m_pGameUnit.m_Unit[iUnitID].m_Heigth/2;

		return Lib.IntersectCircle(m_UnitBox, m_AtkCircle);
	}
		
	/**
	 * Example: start (100,100) and a unit at (130,140) sized 20x20 give the center (140,150), a
	 * vector of (40,50) and a total distance of 64.
	 */
	void MissileDataSet(Missile missile, float angle, float radian, Pos pos, int iUnitID) {
		// 각도 할당 ///////////////////////////////////
		missile.m_Angle = angle;
		missile.m_BoomerangAngle = 0.0f;
		missile.m_Radian = radian;
		missile.m_state = 1;
		
		// 시작 좌표 할당 ////////////////////////////
		missile.m_StartPos.m_x = pos.m_x;
		missile.m_StartPos.m_y = pos.m_y;

		missile.m_Pos.m_x = missile.m_StartPos.m_x;
		missile.m_Pos.m_y = missile.m_StartPos.m_y;

		// 타겟 벡터 값 계산 ////////////////////////
		int iX = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x;
		int iY = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y;
		int iW = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width;
		int iH = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + m_pGameUnit.m_Unit[iUnitID].m_Heigth;
		
		missile.m_Vector.m_x = ((iW - iX)/2) + iX - missile.m_StartPos.m_x;
		missile.m_Vector.m_y = ((iH - iY)/2) + iY - missile.m_StartPos.m_y;	
		
		missile.m_TotalDistance = (int)Math.sqrt((float)(missile.m_Vector.m_x * missile.m_Vector.m_x) + missile.m_Vector.m_y * missile.m_Vector.m_y);
		
		// 애니메이션 관련
		missile.m_AniFrame = 0;

		missile.m_Frame = 1;
		
		// 지정된 타겟 유닛 번호
		missile.m_TargetUnitNum = iUnitID;

		// Clears 100 entries, so m_BoomerangHitUnit must hold at least that many.
		for( int k=0; k < 100; ++k ) {
			missile.m_BoomerangHitUnit[k] = -1;
		}
		
		missile.m_BoomerangHitCnt = 0;		
	}
	
	// Tower Attack 적용된 Speed
	int TowerGetAtkSpeed() {
		// Returns attack delay frames, where lower means faster. Example: base 30 with the speed
		// skill at 20 gives 24, item effect 10 gives 22, and a global slow makes it 1.5 * 22 = 33.
		// A level outside 0..35 returns 0.
		int iSpeed = 0;
		int iValue = 0;
		
		//Global data 체크
		int iGSpeedUP = GetGlobalSkillData(10);
		float iSpeedRate = 1.0f;
		
		if(m_iGlobalSlow>0)
			iSpeedRate += 0.5f;   						 // 공격 지연 Frame 1.5배
		
		// 공격 지연 Frame 증가
		if(m_iSlowTowerRate > 0)
			iSpeedRate += (m_iSlowTowerRate/100.0f); // 공격속도 감소 
		
		if( m_Lv < 0 || 
		   35 < m_Lv)
			iSpeed = 0;
		else
		{
			iSpeed = TGame.GetTowerDefValue(m_ID, m_Lv, 1);
			
			if(iGSpeedUP > 0)
				iSpeed -= ((iSpeed*iGSpeedUP)/100);
			
			if(m_ID < 186)
			{
				iValue = TGame.GetTowerEffect(m_ID, 1);  // 공속 증가 이펙트 효과
				if(iValue>0)// Percent
				{
					iSpeed -= (int)((float)iSpeed*(iValue*0.01f));
				}
				
				iValue = GetTowerAuraBuff(1);
				//-Percent
				if(iValue>0)
				{
					iSpeed -= (int)((float)iSpeed*(iValue*0.01f));
				}
				
				return (int)(iSpeedRate*iSpeed);
			}
			else
			{
				return (int)(iSpeedRate*iSpeed);
			}
		}
		
		return iSpeed;
	}

	// draw /////////////////////////////////////////////////////////////////////////////////////////
	// Missile Draw 
	void MissileDraw(int MissileIndex) {
		// The listed types draw nothing in this method; every other type draws its effect at the
		// missile's position, rotated by the missile's angle.
		switch( Define.GetTowerType(m_ID) )
		{
		case 13: // hammer
		case 17: // GiantSledge
		case 26: // BoomerangBlade
		case 29: // MachineGun
		case 21: // watergun advanced
		case 36: // SnowAvalance
				break;
		default:
			Lib.GAniFrameDraw(Define.g_AniMissileEffect[Define.GetTowerType(m_ID)], m_missile[MissileIndex].m_Pos.m_x, m_missile[MissileIndex].m_Pos.m_y,  Define.GetTowerVariation(m_ID), 0, 255, 1.0f, m_missile[MissileIndex].m_Angle, true);	
		}
	}
		
	/**
	 * Uses the same quadrant math as SetTowerAngleToUnit but changes no state; for example, fX 0
	 * and fY -10 give -0.
	 */
	float GetAngle(float fX, float fY)
	{
		float radian = (float)Math.atan2(Math.abs(fX), Math.abs(fY));
		
		float angle = (radian * 180.0f) / 3.141592654f;
		
		// 1사분면
		if (fX >= 0.0f && fY > 0.0f) {
			angle = 180.0f - angle;
		}
		// 2사분면
		else if (fX <= 0.0f && fY < 0.0f) {
			angle *= -1.0f;
		}
		// 3사분면
		else if (fX < 0.0f && fY >= 0.0f) {
			angle = (180.0f - angle) * -1.0f;
		}
		
		return angle;
	}
}
