package com.ralvevia.ElfDefense;
import engine.app.TAni;
import engine.app.TSprite;

public class GamePvP
{    
	/**
	 * Frame counter and battle state are static, so all instances share them.
	 */
	static int m_iFrame = 0;
	static int m_state = 0;
	int		m_EnemyUserIndex;
	
	boolean m_bSkip;
	boolean m_bThunderSound;
	
	short	m_sAttackCount;
	short	m_sAttackTeam;
	short	m_sAttackTower;
	
	short[] m_sAttackTeamQueue = new short[50];
	short[] m_sAttackTowerQueue = new short[50];
	
	int[][] m_SpecialTowerSkillData;
	int[] m_SpecialTowerSkillUseFrame;							//! 스킬 사용하고 시간 흐른 시간.
	
	boolean	m_SpecialTowerSkillUse[];
	
	TowerPvP			 				m_Tower[][];
	
	TSprite 	m_SptMap;
	TSprite 	m_SptPvP;
	TSprite 	m_SptScore;
	TSprite		m_SptReward;
	TSprite		m_SptStart;
	TSprite		m_ResultText;
	TSprite		m_PvpEffecSpr;
	TSprite		m_sptFB;								
	TSprite		m_sprHomeHit;							

	TAni		m_AniPvP;
	TAni		m_AniScore;		
	TAni		m_AniReward;
	TAni		m_AniStart;
	TAni		m_PvpEffecAni;
	TAni		m_AniFB;
	
	TSprite		m_sprResult;
	TAni		m_aniResult;

	TSprite		m_sprResultFx;
	TSprite		m_sprNumber;
	TAni		m_aniNumber;
	
	WidgetItem m_WidgetItem;
	
	void ReleaseData(){
		GameState.g_SpriteManager.DeleteSprite(m_SptMap);
		GameState.g_SpriteManager.DeleteSprite(m_SptPvP);
		GameState.g_SpriteManager.DeleteSprite(m_SptScore);
		GameState.g_SpriteManager.DeleteSprite(m_SptReward);
		GameState.g_SpriteManager.DeleteSprite(m_SptStart);
		GameState.g_SpriteManager.DeleteSprite(m_ResultText);
		GameState.g_SpriteManager.DeleteSprite(m_PvpEffecSpr);
		GameState.g_SpriteManager.DeleteSprite(m_sptFB);
		GameState.g_SpriteManager.DeleteSprite(m_sprHomeHit);

		m_AniPvP.Delete();
		m_AniScore.Delete();
		m_AniReward.Delete();
		m_AniStart.Delete();
		m_PvpEffecAni.Delete();
		m_AniFB.Delete();

		GameState.g_SpriteManager.DeleteSprite(m_sprResult);
		m_aniResult.Delete();
		
		GameState.g_SpriteManager.DeleteSprite(m_sprResultFx);
		GameState.g_SpriteManager.DeleteSprite(m_sprNumber);
		m_aniNumber.Delete();
		
		m_WidgetItem.LoadDate();
		
		// Only tower images marked as loaded are released, across all 39 tower types.
		for( int i=0; i<39; i++ ){
			if(Define.g_bLoadTower[i]){
				Define.GReleaseTowerImage(i);
			}
		}
	}

	void	SetTowerData( int iTeam, int iTowerNum, int iTowerID, int x, int y ){
		int iSlotIndex = 0;
		int iHP = 0;
		int iLv = 0;
		ItemInfo Temp_ItemInfo;
		
		m_Tower[iTeam][iTowerNum].m_ID = (short)iTowerID;
		
		int iGroup = GameState.g_UI_Research.GetResearchGroup(iTowerID);
		
		if( iTeam == 0 ){  // 아군 
			//슬롯 위치를 구해서 아이템 레벨을 구한다.
			iSlotIndex = (y * 3) + x;
			Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iPVPSlot[iSlotIndex]);
			iLv = Temp_ItemInfo.GetLv()+1;
			m_Tower[iTeam][iTowerNum].m_Lv = iLv;
			
			m_Tower[iTeam][iTowerNum].m_Angle = 80.0f;
			m_Tower[iTeam][iTowerNum].m_ImgMirro = 0;
			m_Tower[iTeam][iTowerNum].m_Dir = 0;
			iHP = GameState.g_UI_Research.GetResearchValue(iGroup, 0); // 타워레벨 0번 체력 
		}
		else if( iTeam == 1 ){  // 적군
			// Enemy columns are mirrored into the slot table: slot = y*3 + (2-x), so x=0,y=1 reads
			// slot 5 while the ally tower at the same x,y reads slot 3.
			iSlotIndex = y*3;
			if( x == 0 ) iSlotIndex+=2; 
			if( x == 1 ) iSlotIndex+=1;
			
			iLv = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iSlotIndex];
			m_Tower[iTeam][iTowerNum].m_Lv = iLv;
			
			m_Tower[iTeam][iTowerNum].m_Angle = 100.0f;
			m_Tower[iTeam][iTowerNum].m_ImgMirro = 16;
			m_Tower[iTeam][iTowerNum].m_Dir = 4;
			
			// 상대 레벨로 PVP 체력 증가 하기  
			int iPassiveLv = GetRightTeamPassiveSkill(iGroup, 0);
			iHP = GameState.g_UI_Research.GetResearchValue(iGroup,0, iPassiveLv); 
		}
				
		m_Tower[iTeam][iTowerNum].m_Pos.m_x =x;
		m_Tower[iTeam][iTowerNum].m_Pos.m_y =y;

		m_Tower[iTeam][iTowerNum].m_AniFrame = 0;
		m_Tower[iTeam][iTowerNum].m_AtkFrame = 0;
		m_Tower[iTeam][iTowerNum].m_iStopTowerFrame = 0;
		m_Tower[iTeam][iTowerNum].m_EftFrame = 0;
		m_Tower[iTeam][iTowerNum].m_bEffBuild = true;
		m_Tower[iTeam][iTowerNum].m_State = 0;
		m_Tower[iTeam][iTowerNum].m_iAttackSpd = 0;

		// HP is the tower's base value for its level (field 8) plus the research bonus: the ally's
		// own research, or the opponent's passive level for the enemy.
		m_Tower[iTeam][iTowerNum].m_iHP 		= TGame.GetTowerDefValue( m_Tower[iTeam][iTowerNum].m_ID, m_Tower[iTeam][iTowerNum].m_Lv, 8 ) + iHP;
					
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_x = GetTowerPosX(iTeam, iTowerNum, 0);
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_y = GetTowerPosY(iTeam, iTowerNum, 0);
		
		for( int i=0; i<3; i++ ){
			m_Tower[iTeam][iTowerNum].m_missile[i].m_state = 0;
			m_Tower[iTeam][iTowerNum].m_missile[i].m_TargetUnitNum = -1;  // 타겟이 없다.			
		}
		m_Tower[iTeam][iTowerNum].m_sndEffect = Define.GetTowerType(iTowerID);
		
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_radius = TowerGetAtkRange( iTeam, iTowerNum ); 

	}
	
	
	
	
	int	GetRightTeamPassiveSkill( int iGroup, int iPassiveSkillIndex ){
		int	iResult = 0;
		
		if( iGroup == 0 ){
			
			// Only skill indexes 0, 2 and 3 map to a passive slot; any other index or group gives
			// level 0. Group 0 reads slots 0..2 and group 1 reads slots 4, 3, 5 in that order.
			switch (iPassiveSkillIndex){
			case 0:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[0];
				break;
			case 2:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[1];
				break;
			case 3:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[2];
				break;
			}
			
		}else if( iGroup == 1 ){ 
			
			switch (iPassiveSkillIndex){
			case 0:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[4];
				break;
				
			case 2:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[3];
				break;
			case 3:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[5];
				break;
			}
		}
		
		return iResult;
	}
	
	void TowerUpdate(){
		int aniFrame = 0;
		int state;
		boolean res = false;
		
		// Nothing updates in state 4.
		if( m_state == 4 )
			return;

		for( int iTeam=0; iTeam<2; iTeam++ ){
			
			// The special skill stays active for m_SpecialTowerSkillData[team][2] frames, then its
			// counter resets to 0.
			if( m_SpecialTowerSkillUse[iTeam] ){
				m_SpecialTowerSkillUseFrame[iTeam]++;
				
				if( m_SpecialTowerSkillUseFrame[iTeam] >= m_SpecialTowerSkillData[iTeam][2] ){
					m_SpecialTowerSkillUseFrame[iTeam] = 0;
					m_SpecialTowerSkillUse[iTeam] = false;
				}
				
			}
			
			for( int iTowerIndex=0; iTowerIndex<9; iTowerIndex++ ){
				UpdateDebuff(iTeam, iTowerIndex);
				
				//타워존재 여부.  
				if( m_Tower[iTeam][iTowerIndex].m_ID != -1 ){ 
					
					// Debuffs 1 and 2 freeze both the attack charge and the animation of this
					// tower.
					if( m_Tower[iTeam][iTowerIndex].m_iDebuffTime[1] <= 0
							&& m_Tower[iTeam][iTowerIndex].m_iDebuffTime[2] <= 0 ){
						
						//공격 속도 증가 시키기.
						if( m_Tower[iTeam][iTowerIndex].m_iAttackSpd < TowerGetAtkSpeed( iTeam, iTowerIndex) ){
							// Charging pauses while an attack is being resolved (state 2), so no
							// tower gains speed during another's attack.
							if( m_state != 2 )
								m_Tower[iTeam][iTowerIndex].m_iAttackSpd++;	
						}
						//공격 속도 충족 시키면 대기열에 넣기.
						else if( m_Tower[iTeam][iTowerIndex].m_iAttackSpd >= TowerGetAtkSpeed( iTeam, iTowerIndex) )
						{
							boolean Check = false;
							// A charged tower is queued only once; the queue holds up to 50
							// entries.
							for( int index = 0 ; index < m_sAttackCount ; index ++ ){
								if( m_sAttackTeamQueue[index] == (short)iTeam &&
										m_sAttackTowerQueue[index] == (short)iTowerIndex )
								{
									Check = true;
								}
							}
								if( Check == false )
									PutAttackData( iTeam, iTowerIndex );
							}
						
						if( m_Tower[iTeam][iTowerIndex].m_State != 2 ){
							state = m_Tower[iTeam][iTowerIndex].m_State;
							// States 10 to 12 play the idle (state 0) animation.
							if( state == 10 || 
									state == 11 || 
									state == 12 ) state = 0;
							aniFrame = Define.GetTowerAniAction(m_Tower[iTeam][iTowerIndex].m_ID, state, 0);
							aniFrame = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerIndex].m_ID)].GetFrameNumber(aniFrame); 
							// Each animation frame is held for 2 ticks.
							aniFrame *= 2;
						}
						else {
							aniFrame = 0;
						}

						m_Tower[iTeam][iTowerIndex].m_AniFrame++;
						
						if( aniFrame*1 <= m_Tower[iTeam][iTowerIndex].m_AniFrame ){
							if( m_Tower[iTeam][iTowerIndex].m_State == 1 || m_Tower[iTeam][iTowerIndex].m_State == 2 )
							{
								// Type 7 stays in its attack state until its attack frames run
								// out, even after the animation loop ends.
								if( Define.GetTowerType( m_Tower[iTeam][iTowerIndex].m_ID ) == 7 )
								{
									if( m_Tower[iTeam][iTowerIndex].m_AtkFrame <= 0 )
										m_Tower[iTeam][iTowerIndex].m_State = 0;
								}							
								else
								{
									m_Tower[iTeam][iTowerIndex].m_State = 0;
								}
							}
							
							
							m_Tower[iTeam][iTowerIndex].m_AniFrame = 0;
						}
						
						if( m_Tower[iTeam][iTowerIndex].m_State == 11 || m_Tower[iTeam][iTowerIndex].m_State == 12 || m_Tower[iTeam][iTowerIndex].m_State == 10 ){
							// States 10 to 12 fall back to idle once the shared frame counter
							// passes 9.
							if( m_iFrame > 9 ){
								m_Tower[iTeam][iTowerIndex].m_State = 0;
							}
						}
						
						// res becomes true while the current attacker is type 5 or 30 and its
						// first missile is in flight; it drives the looping thunder sound below.
						if( !res ){  
							
							if( m_sAttackTeam != -1 ){
								if( Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ) == 5 || 
										Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ) == 30 ){ 
									if( m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[0].m_state == 1 )  
									res = true;
								}
							}
						}
						
					}
				}
			}
		}
		
		
		// The loop stops as soon as no thunder missile is in flight; m_bSkip only prevents it from
		// starting.
		if( m_bThunderSound ){
			if( !res ){
				GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");  
				m_bThunderSound = false;
			}
		}else{
			if(res && (!m_bSkip) ){
				if( !m_bSkip ){  	
					GameState.g_SpriteManager.PlayFx("sound_elf_thunder", true);
					
					m_bThunderSound = true;
				}
			}
		}
		
	}
	
	void TowerUnitCollision(){  
		int iTargetNum = 0;
		int iTargetTowerIndex;
		int iDefTeam;
		int	iTowerType;

		iDefTeam = GetDefenseTeam();

		// Collision runs only while an attack is in progress (state 2). The attack frames count
		// down first, then the stop frames, and only after both reach zero does the tower act.
		if( m_state == 2 )
		{
			if( m_state != 4 )
			{
				//어택 프레임 
				if( m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame > 0 )
				{
					m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame--;
				}
				else if( m_Tower[m_sAttackTeam][m_sAttackTower].m_iStopTowerFrame > 0 )
				{
					m_Tower[m_sAttackTeam][m_sAttackTower].m_iStopTowerFrame--;
				}
				else
				{
					//예외처리 
					if( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID == -1 )
					{
						//애니메이션 중단 
						m_state = 3;
						m_iFrame = 0; 
					}
					else
					{
						iTowerType = Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID );
						
						// Types 7, 8 and 9 fire no missile here; the attack ends at once and the
						// frame counter restarts.
						if( iTowerType == 8 || iTowerType == 9  || iTowerType == 7 )
						{
							m_state = 3;
							m_iFrame = 0; 
						}
						else
						{
							if( iTowerType == 5 ||
								iTowerType == 30 )
							{  // 타겟을 세 개 사용한다.
								// Only types 5 and 30 launch missiles; for other types this stays
								// 0.
								iTargetNum = 3;
							}

							iTargetTowerIndex = CheckTargetTower( m_sAttackTeam, m_sAttackTower, iDefTeam );   
							
							//이동 관련 타입 
							if( iTowerType == 5 || 
								iTowerType == 4 || 
								iTowerType == 26 ||
								iTowerType == 2 ||
								iTowerType == 12 ||
								iTowerType == 21 ||
								iTowerType == 13 ||
								iTowerType == 17 ||
								iTowerType == 18 ||
								
								iTowerType == 15 ||
								iTowerType == 30 ||
								iTowerType == 32 ||
								iTowerType == 36 ||
								iTowerType == 33  
							)
							{
								// Move-type towers keep their own target so later movement code
								// can find it after the shared attack fields change.
								m_Tower[m_sAttackTeam][m_sAttackTower].m_bTowerMove = true;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTeam = (short)iDefTeam;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower = (short)iTargetTowerIndex;
							}

							if( iTowerType == 4 || iTowerType == 33 )
							{
								CheckThronCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex );							
							}
							else if( iTowerType == 5 ||
									iTowerType == 30)
							{
								CheckThunderCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex, iTargetNum );	
							}
							else
							{	
								CheckCommonCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex );							
							}
						}
					}
				}
			}
		}
	}
	
	boolean CheckThunderCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID, int iTargetNum)
	{
		int iTempTargetID = 0;

		float   radian; // 라디안.
		
		Pos		missilePos		= new Pos();
		
		boolean res = true;
		
		//!===[Start]==================================
		if(m_Tower[iTeam][iTowerID].m_State == 0)
		{
			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;
			return res;
		}
		
		//!==[Fire]====================================
		if( m_Tower[iTeam][iTowerID].m_AniFrame < 3 ){
			return res;
		}
		
		//!===[Attack]=================================
		for( int i=0; i<iTargetNum; i++ ){
			if(m_Tower[iTeam][iTowerID].m_missile[i].m_state != 1){
				
				// Missile 0 aims at the target, missile 1 at index target-3, missile 2 at
				// target+3; an empty tower there skips that missile.
				if( i == 0 )
				{
					if( iTargetID >= 0 )
					{
						if(m_Tower[iDefTeam][iTargetID].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID;
					}
				}
				else if( i == 1 )
				{
					if( iTargetID-3 >= 0 )
					{
						if(m_Tower[iDefTeam][iTargetID-3].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID-3;
					}
				}
				else if( i == 2 )
				{
					if( iTargetID+3 < 9 )
					{
						if(m_Tower[iDefTeam][iTargetID+3].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID+3;
					}
				}
				
				radian = SetTowerAngleToUnit(iDefTeam, iTempTargetID, iTeam, iTowerID, i);
				missilePos.m_x = GetTowerPosX(iTeam, iTowerID, 0);
				
				// Launch height rises with level: 44, 60 and 80 px for levels 1 to 3, 94 px above
				// that.
				if(m_Tower[iTeam][iTowerID].m_Lv == 1) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 44;  
				else if(m_Tower[iTeam][iTowerID].m_Lv == 2) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 60;  
				else if(m_Tower[iTeam][iTowerID].m_Lv == 3) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 80;  
				else missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 94;  
				
				MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[i], m_Tower[iTeam][iTowerID].m_Angle, radian, missilePos, iDefTeam, iTempTargetID );
				m_Tower[iTeam][iTowerID].m_missile[i].m_Pos.m_x = missilePos.m_x;
				m_Tower[iTeam][iTowerID].m_missile[i].m_Pos.m_y = missilePos.m_y + ElfTowerThunder.MissilePosY(m_Tower[iTeam][iTowerID].m_ID);
				
				m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
			}
		}
		
		// Returns false once missiles were fired and true while still waiting for the animation.
		return false;
	}
	
	boolean	CheckThronCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID)
	{
		int iDirection = 0;
		
		Pos missilePos = new Pos();
		
		float fAngle = 0.0f;  
		
		if( m_Tower[iTeam][iTowerID].m_State == 0 )
		{
			// Team 0 throws in direction 0 and team 1 in direction 1; both use the 80 degree
			// angle.
			if( iTeam == 0 )
			{
				iDirection = 0;
				fAngle = 80.0f;
			}
			else if( iTeam == 1 )
			{
				iDirection = 1;
				fAngle = 80.0f;
			}
					
			m_Tower[iTeam][iTowerID].m_missile[0].m_Direction = iDirection; 
			m_Tower[iTeam][iTowerID].m_Angle = fAngle;
			
			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_missile[0].m_TargetUnitNum = iTargetID;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;  

			return true;
		}
		else if( m_Tower[iTeam][iTowerID].m_State == 1 )
		{
			//이미 도착 했었다면? 다음 타겟을 선택 하라.
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_TargetUnitNum != iTargetID  )
			{
				return false;
			}
			
			if( m_Tower[iTeam][iTowerID].m_AniFrame < 3 )
			{
				return true;
			}
			
			//발사체가 이미 발사 되었다면?
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_state != 0 )  
			{
				return true;
			}
			
			//! 미사일 발사.
			missilePos.m_x = GetMovePosX(iDefTeam, m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower, Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ));
			missilePos.m_y = GetTowerPosY(iDefTeam, m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower, 0);
			MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[0], m_Tower[iTeam][iTowerID].m_Angle, 0.0f, missilePos, iDefTeam, iTargetID );
			m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_Direction == 0 )
			{
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_x =  missilePos.m_x + 40;
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_y =  missilePos.m_y; 
			}
			else if( m_Tower[iTeam][iTowerID].m_missile[0].m_Direction == 1 )
			{
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_x =  missilePos.m_x - 40;
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_y =  missilePos.m_y; 
			}
			
			if(!m_bSkip)
				Lib.FxPlay(m_Tower[iTeam][iTowerID].m_sndEffect, false);			
			return true; 
		}
		return false;
	}
	
	boolean	CheckCommonCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID){
		Pos missilePos = new Pos();
		
		if( m_Tower[iTeam][iTowerID].m_State == 0 ){
			SetTowerAngleToUnit(iDefTeam, iTargetID, iTeam, iTowerID, 0);

			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;  
	
			return true;
		}
		else if( m_Tower[iTeam][iTowerID].m_AniFrame >= 3 ){ 
			//발사체가 이미 발사 되었다면?
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_state == 0 ){

				float radian = SetTowerAngleToUnit(iDefTeam, iTargetID, iTeam, iTowerID, 0);
				
				missilePos.m_x = GetTowerPosX(iTeam, iTowerID, 0);
				// Common missiles launch 30 px above the tower position.
				missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 30;
				MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[0], m_Tower[iTeam][iTowerID].m_Angle, radian, missilePos, iDefTeam, iTargetID );

				
				m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
				
				// Freeze applies only to types 28 and 23. The roll is inclusive, so with a chance
				// value of 30 a non-negative random value passes on 0..30, which is 31 of 100.
				if( ( Define.GetTowerType( m_Tower[iTeam][iTowerID].m_ID ) == 28 ||
						Define.GetTowerType( m_Tower[iTeam][iTowerID].m_ID ) == 23 )  
						&&  (Lib.RandomNext() % 100) <= TGame.GetTowerDefValue(m_Tower[iTeam][iTowerID].m_ID, 
								 m_Tower[iTeam][iTowerID].m_Lv, 4) ){
					
					m_Tower[iTeam][iTowerID].m_missile[0].m_bFreeze = true;
				}
								
				if(!m_bSkip)
					Lib.FxPlay(m_Tower[iTeam][iTowerID].m_sndEffect, false);
			}
			else {
				// A missile still in flight returns false and no new one is fired.
				return false;
			}
		}
		else {
			return true;
		}
		
		return true;
	}
	

}
