/*
 * Tweens an integer from m_Start to m_End. Each Update advances a time value from 0 toward 1 by
 * m_Scale and maps it through a chosen curve to m_Present. Play restarts the tween; SetStart and
 * SetEnd should come before Play.
 */
package com.ralvevia.ElfDefense;

public class Interpolation
{
	private float m_Time;
	private int m_Start;
	private int m_End;
	
	
	private float	m_Scale;
	private int		m_Present;
	private int		m_Way;
	
	public final int WAY_HALFSIN = 0;
	public final int WAY_SIN = 1;
	
	Interpolation()
	{
		Init();
	}
	
	void Init()
	{
		// The default scale of .1 takes ten Updates to finish, and m_Way 1 selects the sine curve.
		m_Time = 1.f;
		m_Scale = .1f;
		m_Way = 1;
		
		SetStart(0);
		SetEnd(0);
		
		Play();
	}
	
	void Play()
	{
		m_Time = 0.f;
		m_Present = m_Start;
	}
	
	void Update()
	{
		m_Time += (1.f * m_Scale);
		
		if(m_Time >1.f)
		{
			m_Time = 1.f;
		}
		
		switch(m_Way)
		{
		case WAY_HALFSIN:
			// This curve does not start at zero: at time 0 it gives (sin(pi/4) - 0.5) * 2, about
			// 0.41, so the value jumps 41 percent of the way at once and reaches 1 at time 1.
			m_Present = Lerp( (float) ((Math.sin(0.7853982f * m_Time + 0.7853982f) - 0.5) * 2.0), m_Start, m_End );
			break;
		case WAY_SIN:
			// Ease-out: from 0 to 100, the first Update gives t 0.1, sin(0.157) is about 0.156,
			// and the result is 15.
			m_Present = Lerp( (float) Math.sin(1.5707964f * m_Time), m_Start, m_End );
			break;
		default:
			// Any other way value moves linearly.
			m_Present = Lerp( m_Time, m_Start, m_End);
			break;
		}
	}
	
	void SetScale(float Value)
	{
		m_Scale = Value;
	}
	
	void SetStart(int Value)
	{
		m_Start = Value;
	}
	
	void SetEnd(int Value)
	{
		m_End = Value;
	}
	
	int GetEnd()
	{
		return m_End;
	}
	
	void SetWay(int State)
	{
		m_Way = State;
	}
	
	int GetPresent()
	{
		return m_Present;
	}
	
	int Lerp(float t, int x, int y)
	{

		// The cast truncates toward zero; from 0 to 10 at t 0.95 the result is 9, not 10.
		return (int) (x + (y - x) * t);
	}
	
	boolean IsPlay()
	{
		// Returns true once time has reached 1, that is, when the tween has finished.
		if(m_Time>=1.f)
			return true;
		else
			return false;
	}
	
	void Stop()
	{
		// Ends the time at 1 but leaves m_Present unchanged until the next Update sets it to
		// m_End.
		m_Time = 1.f;
	}

	
	void SetPresent(int value)
	{
		m_Present = value;
	}
}
