/*
 * Countdown timer that also draws its remaining time. A target in seconds is built with SetTime
 * and the AddTarget methods, then Start records the start time in milliseconds and may rebase the
 * target against the current local time. GetTotalSecond subtracts the whole seconds elapsed since
 * Start, and the day, hour, minute and second getters are derived from it. Draw shows a day count
 * as formatted text when at least one day remains; otherwise it draws hours, minutes and seconds
 * as number-sprite digits, which needs LoadData to have run.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

import java.util.Calendar;

public class D_Day {
	/**
	 * START_SECOND leaves the target unchanged and counts down from Start; the other two treat the
	 * target as a time within the day or within the week.
	 */
	public enum START{
		START_SECOND,
		START_HOUR,
		START_WEEK,
	};
	long  m_StartTime;
	/**
	 * Target in seconds; after a START_HOUR or START_WEEK Start it becomes the seconds remaining.
	 */
	long  m_Time;
	/**
	 * Once set, GetTotalSecond returns 0 until the next Start.
	 */
	boolean m_End = false;
	TSprite m_SprCom = null;
	TAni    m_AniNumber = new TAni();
	boolean m_HourDrawState = true; 
	void Start(START Type)
	{
		m_StartTime = GetCurMillis( );
		m_End = false;
		
		switch( Type)
		{
			case START_HOUR:
				// m_Time must already hold the target time of day. For example, target 9:00
				// (32400) at 10:00:00 (36000) gives -3600, plus 86400 makes 82800 seconds, so the
				// countdown ends at 9:00 the next day.
				m_Time -= GetCurHour( );
				if( m_Time < 0 ) m_Time += HourToSecond( 24 );
			break;
			
			case START_WEEK:
				// Same as the hourly case across a week starting on Sunday; a target already
				// passed this week wraps to next week.
				m_Time -= GetCurWeek( );
				if( m_Time < 0 ) m_Time += WeekToSecond( 7 );
			break;
		}
		
	}
	void Init()
	{
		m_Time = 0;
	}
	void LoadData()
	{
		if(m_SprCom == null){
			m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");
			Lib.AnxLoad(m_AniNumber  ,m_SprCom ,null ,null ,"ui" ,"ui_number");
		}
	}
	void ReleaseData()
	{
		if(m_SprCom != null){
			GameState.g_SpriteManager.DeleteSprite( m_SprCom );
			m_AniNumber.Delete();
			m_SprCom = null;
		}
	}
	void SetTime( long Time ){ m_Time = Time;         }
	void AddTargetSecond( long Time ) { m_Time += Time;}
	// 분, 시, 주
	void AddTargetMinute( int Time )  { m_Time += MinuteToSecond(Time); }
	void AddTargetHour( int Time )    { m_Time += HourToSecond(Time);   }
	void AddTargetWeek( int Time )    { m_Time += WeekToSecond(Time); }
	
    long GetCurMillis(){ return Lib.GetTime();   }
	int GetTotalDay()  { return GetTotalHour( ) / 24; }
	int GetTotalHour() { return GetTotalMinute( ) / 60; }
	int GetTotalMinute(){ return GetTotalSecond( ) / 60; }
	int GetTotalSecond()
	{
		if( !m_End ){
			// Elapsed time is truncated to whole seconds, and the result is clamped at 0.
			long Time = m_Time - ( GetCurMillis( ) - m_StartTime ) / 1000;
			return ( ( Time ) >= 0 )? (int)(Time):0;
		}
		return 0;
	}
	
	int GetHour() { 
		// Whole days are shown separately, so only the hours left within the current day are
		// returned.
		return GetTotalHour( ) % 24; 
		
	}
	
	int GetMinute() { return GetTotalMinute( ) % 60; }
	int GetSecond() { return GetTotalSecond( ) % 60; }
    
	/**
	 * Seconds since the start of the week, counting Sunday as day 0 and using the device's local
	 * clock.
	 */
	long GetCurWeek()     { return WeekToSecond( GetWeekNum( ) ) + GetCurHour( );            }
	long GetCurHour()     { return HourToSecond( GetHourNum( ) ) + GetCurMinute( );            }
	long GetCurMinute()   { return MinuteToSecond( GetMinNum( ) ) + GetCurSecond( );   }
	long GetCurSecond()   { return GetSecNum( );                                    }
	
	long WeekToSecond(int Week){ return HourToSecond( Week * 24 ); }
	long HourToSecond(int Hour){ return MinuteToSecond( Hour * 60 ); }
	long MinuteToSecond(int Minute){ return Minute * 60; }
	
	
	void Draw(int X,int Y){
		Draw( X, Y ,0);
	}
	
	void Draw(int X,int Y,int Align){
		// Reaching zero latches m_End, so later draws show 00:00:00 even if the target is raised,
		// until Start runs again.
		if(GetTotalSecond( ) <= 0){
			m_End = true;
		}
		
		int Day = GetTotalDay( );
		
		if( Day > 0)
		{
			String Text = String.format(Define.g_TextData[140],Day);
			
			Lib.ExStringDraw(Text  ,X  ,Y ,TSystem.RGBAToColor( 255, 255, 255, 255 ),1,0,Align,21);
		}
		else
		{
			
			int NumAlpha   = 255;
			int Action     = 11;
			float Scale    = 1.0f;
			int NumAngle   = 0;
			
			// Align 7 moves the digits up 9 pixels, and Align 8 also moves them 46 pixels left;
			// other values leave the position unchanged.
			switch(Align)
			{
				case 7:
					Y -= 9;
					break;
				case 8:
					X -= 46;
					Y -= 9;
					break;
				default:
					break;
			}
			
			int Hour   = GetHour( );
			int Minute = GetMinute( );
			int Second = GetSecond( );
			
			int HourFront   = Hour / 10;
			int HourBack    = Hour % 10;
			int MinuteFront = Minute / 10;
			int MinuteBack  = Minute % 10;
			int SecondFront = Second /10;
			int SecondBack  = Second % 10;

			
			  //시간
			if(m_HourDrawState){
				// Each digit advances X by its own width from the font-size table, and frame 10 is
				// the separator, drawn with a fixed 10-pixel advance.
				Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, HourFront,  NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( HourFront,  Game_CommonUI.GetAniNumberFontSize(Action));
				Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, HourBack,   NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( HourBack,   Game_CommonUI.GetAniNumberFontSize(Action));
				Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, 10, NumAlpha,Scale ,NumAngle, false);X += 10;
			}
			
			//분
			Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, MinuteFront,  NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( MinuteFront,  Game_CommonUI.GetAniNumberFontSize(Action));
			Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, MinuteBack,   NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( MinuteBack,   Game_CommonUI.GetAniNumberFontSize(Action));
			Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, 10,NumAlpha,Scale ,NumAngle, false);X += 10;
			
			//초
			Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, SecondFront, NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( SecondFront, Game_CommonUI.GetAniNumberFontSize(Action));
			Lib.GAniFrameDraw( m_AniNumber, X, Y, Action, SecondBack,  NumAlpha,Scale ,NumAngle, false);X += Define.GetNumSize( SecondBack,  Game_CommonUI.GetAniNumberFontSize(Action));
		
			
		}
	}
	boolean IsEnd(){ 
		if(GetTotalSecond( ) <= 0) m_End = true; 
		return m_End; 
	}
	
	
	//요일,시,분,초
	static int GetWeekNum(){return Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;}
	static int GetHourNum(){return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);  }
	static int GetMinNum() {return Calendar.getInstance().get(Calendar.MINUTE);       }
	int GetSecNum() {  return Calendar.getInstance().get(Calendar.SECOND);       }

	void SetHourDraw(boolean State){m_HourDrawState = State;}
	
};
