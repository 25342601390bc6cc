/*
 * Scrolls a row or column of objects and tracks one focused index. KeyDown registers a press and
 * KeyUse drags the offset m_X or m_Y. While dragging, the focus is recomputed from the offset, and
 * KeyUp releases the press and calls Refresh. Refresh starts an interpolation that snaps the
 * offset to the focused slot. Only one axis scrolls, and the width axis is checked first in every
 * method. The scrolling axis is offset by half the field, so the focused object sits at the
 * field's center.
 */
package com.ralvevia.ElfDefense;

class FocusScroll extends ScrollUI
{
	int							m_FocusIndex;

	/**
	 * Both interpolators get scale 0.1 and are stopped before Init, so nothing animates until
	 * Refresh plays them.
	 */
	FocusScroll()
	{
		m_FocusIndex			= 0;
		m_X						= 0;
		m_Y						= 0;
		m_WidthObjNum			= 0;
		m_HeightObjNum			= 0;
		m_WidthObjBoundary		= 0;
		m_HeightObjBoundary		= 0;
		m_WidthScrollState		= false;
		m_HeightScrollState		= false;
		m_WidthObj				= 0;
		m_HeightObj				= 0;
		m_ScrollPowerX			= 1;
		m_ScrollPowerY			= 1;
		
		m_UpdateState			= false;
		
		m_XInterpolation.SetScale(0.1f );
		m_XInterpolation.Stop();
		
		m_YInterpolation.SetScale(0.1f );
		m_YInterpolation.Stop();
		
		Init();
	}

	/**
	 * Clears any previous selection and returns the focus index only if ButtonCheck marks the
	 * field as pressed, otherwise -1.
	 */
	int KeyDown(int X, int Y)
	{
		int Return = -1;

		m_SelectIndex = -1;
		Lib.ButtonCheck(m_Field, X, Y);				// Press 여부만 체크하는 것이다.

		if(m_Field.m_Press != 0)
		{
			KeyDownCheck(X, Y);							// KeyDownCheck() 는 Key 버튼 또는 Field 버튼이 눌려졌을 때.
			Return = m_FocusIndex;
		}

		return Return;
	}

	int KeyUse(int X, int Y)
	{
		int Temp_Index;

		int Return = -1;

		if(m_Field.m_Press != 0)
		{
			int Width	= m_WidthObjNum * m_WidthObj;
			int Height	= m_HeightObjNum * m_HeightObj;

			Width += (m_WidthObjBoundary * (m_WidthObjNum - 1));
			Height += (m_HeightObjBoundary * (m_HeightObjNum - 1));

			int WidthOver = Width - (m_Field.m_w - m_Field.m_x);
			int HeightOver = Height - (m_Field.m_h-m_Field.m_y);
			
			// The delta is the previous key position minus the current one, so dragging left
			// increases m_X, scaled by the scroll power.
			int		mx		= m_KeyX - X;
			int		my		= m_KeyY - Y;

			if(m_WidthScrollState == true)
				m_X += mx * m_ScrollPowerX;
			
			if(m_HeightScrollState == true)
				m_Y += my * m_ScrollPowerY;

			KeyUseCheck(X, Y);

			Width = m_WidthObjNum * m_WidthObj;
			Height = m_HeightObjNum * m_HeightObj;

			Width += (m_WidthObjBoundary * (m_WidthObjNum - 1));
			Height += (m_HeightObjBoundary * (m_HeightObjNum - 1));

			WidthOver = Width - (m_Field.m_w - m_Field.m_x);
			HeightOver = Height - (m_Field.m_h-m_Field.m_y);

			Temp_Index = CheckPos(m_X, m_Y);

			if(Temp_Index == -1)
			{
				Temp_Index = m_FocusIndex;
			}

			m_FocusIndex = Temp_Index;

			Return = m_FocusIndex;
		}

		return Return;
	}

	int KeyUp(int X, int Y)
	{
		int Return = -1;

		if(m_Field.m_Press != 0)				// 눌려졌다가 떨어졌을 때. (m_Field 가 플레쓰 상태인데 Up 이 일어났다.) <-- Down Index 와 Up Index 가 다를 수도 있다.
		{
			m_Field.m_Press = 0;

			// Ends the press so later KeyUse calls do nothing until the next KeyDown.
			m_SelectIndex = KeyUpCheck(X, Y);		// KeyUpCheck() 는 Key 버튼 또는 Field 버튼이 Up 되고, 조건에 맞을 때. <-- 이 곳에서 SelectIndex 가 결정된다.
													// SelectIndex 는 TotalObj 보다 크지 않음이 보장된다.

			Refresh();
			Return = m_FocusIndex;
		}

		return Return;
	}

	/**
	 * Rounds an offset on the scrolling axis to the nearest slot, clamped to 0 through MaxNums
	 * minus 1. With a slot size of 100, X 160 gives index 2, X 140 gives 1, and X 40 gives 0.
	 */
	int CheckPos(int X, int Y)
	{
		int	Size		= 0;
		int	Value		= 0;
		int	MaxNums		= 0;
		
		Value = 0;
		if(m_WidthScrollState == true){Size = (m_WidthObjBoundary + m_WidthObj);Value = X;MaxNums = m_WidthObjNum;}
		else if(m_HeightScrollState == true){Size = (m_HeightObjBoundary + m_HeightObj);Value = Y;MaxNums = m_HeightObjNum;}

		Value = (int)(Value - Size * 0.5f);
		Value = (Value < 0) ? 0 : Math.min((Value / Size) + 1, MaxNums - 1);
		
		return Value;
	}

	/**
	 * Column or row times the slot stride, minus the scroll offset, plus half the field on the
	 * scrolling axis; GetLocalX and GetLocalY invert this.
	 */
	int GetObjPosX(int Index){int Value = m_Field.m_x + ((Index % m_WidthObjNum) * (m_WidthObjBoundary + m_WidthObj) - m_X);if(m_WidthScrollState == true) Value = (int)(Value + ((m_Field.m_w - m_Field.m_x) * 0.5f));return Value;}
	int GetObjPosY(int Index){int Value = m_Field.m_y + ((Index / m_WidthObjNum) * (m_HeightObjBoundary + m_HeightObj) - m_Y);if(m_HeightScrollState == true) Value = (int)(Value + ((m_Field.m_h - m_Field.m_y) * 0.5f));return Value;}

	/**
	 * Animates the offset from its current value to index times stride, so a drag ends exactly on
	 * a slot.
	 */
	void Refresh()
	{
		int Temp_X;
		int Temp_Y;
		
		int		Width			= (m_WidthObjNum * m_WidthObj);
		int		Height			= (m_HeightObjNum * m_HeightObj);

		Width += (m_WidthObjBoundary * (m_WidthObjNum - 1));
		Height += (m_HeightObjBoundary * (m_HeightObjNum - 1));

		Temp_X = m_X + (int)((m_Field.m_w - m_Field.m_x) * 0.5f);
		Temp_Y = m_Y + (int)((m_Field.m_h - m_Field.m_y) * 0.5f);

		Temp_X = Math.max(Math.min(Temp_X, Width), 0);
		Temp_Y = Math.max(Math.min(Temp_Y, Height), 0);

		int	Index = CheckPos(m_X, m_Y);
		int	Start = 0;
		int	End = 0;

		int	stepX	= (m_WidthObjBoundary + m_WidthObj);
			
		if(m_WidthScrollState == true)
		{
			End = (Index % m_WidthObjNum) * (m_WidthObjBoundary + m_WidthObj);
			Start = End - (int)((m_Field.m_w - m_Field.m_x) * 0.5f);
			
			m_XInterpolation.SetStart( m_X );
			m_XInterpolation.SetEnd((m_WidthObjBoundary + m_WidthObj) * Index );
			m_XInterpolation.Play();
			
			m_UpdateState = true;
		}
		else if(m_HeightScrollState == true)
		{
			m_YInterpolation.SetStart( m_Y );
			m_YInterpolation.SetEnd((m_HeightObjBoundary + m_HeightObj) * Index );
			m_YInterpolation.Play();
			
			m_UpdateState = true;
		}
	}

	/**
	 * Converts a screen point to content coordinates and returns -1 when it falls before the
	 * content's origin.
	 */
	int CheckWorldPoint(int X, int Y)
	{
		int	Return = -1;

		X = X - m_Field.m_x;
		Y = Y - m_Field.m_y;

		X = X + m_X;
		Y = Y + m_Y;
		if( X >= 0 && Y >= 0 )
		Return = CheckPos(X, Y);

		return Return;
	}

	/**
	 * Jumps the offset directly without interpolation. The zero guard keeps the modulo and
	 * division below from using a zero object count.
	 */
	void SetFocusIndex(int Index)
	{
		m_FocusIndex = Index;

		if( m_WidthObjNum == 0 || m_WidthObj == 0 )
			return ;
		
		if(m_WidthScrollState == true) 
			m_X = (m_FocusIndex % m_WidthObjNum) * (m_WidthObjBoundary + m_WidthObj);

		if(m_HeightScrollState == true)
			m_Y = (m_FocusIndex / m_WidthObjNum) * (m_HeightObjBoundary + m_HeightObj);

	}
	int	GetFocusIndex()
	{
		return m_FocusIndex;
	}
	/**
	 * Wraps the focus minus Index into the range 0 to GetObjectNumX() minus 1: focus 1, Index 3
	 * and 5 objects give 3.
	 */
	int GetFocusIndex(int Index)
	{
		int Temp_FocusIndex = m_FocusIndex - Index;

		while(Temp_FocusIndex < 0)
			Temp_FocusIndex += GetObjectNumX();

		while(Temp_FocusIndex >= GetObjectNumX())
			Temp_FocusIndex -= GetObjectNumX();

		return Temp_FocusIndex;
	}

	/**
	 * Tests whether the object's box, centered on its position, overlaps the clipping rectangle,
	 * whose m_w and m_h hold the right and bottom edges.
	 */
	boolean CheckObjectOver(int Index)
	{
		int W; int H;
		int X = (int)(GetObjPosX(Index) - (m_WidthObj * 0.5f));
		int Y = (int)(GetObjPosY(Index) - (m_HeightObj * 0.5f));
		W = X + m_WidthObj;
		H = Y + m_HeightObj;

		return (W >= m_Cliping.m_x) && (H >= m_Cliping.m_y) && (X <= m_Cliping.m_w) && (Y <= m_Cliping.m_h);
	}

	int	GetLocalX(int X){X = (X - m_Field.m_x) + m_X;if(m_WidthScrollState == true) X = (int)(X - ((m_Field.m_w - m_Field.m_x) * 0.5f));return X;}
	int	GetLocalY(int Y){Y = (Y - m_Field.m_y) + m_Y;if(m_HeightScrollState == true) Y = (int)(Y - ((m_Field.m_h - m_Field.m_y) * 0.5f));return Y;}
}
