/*
 * Plain holder for an event object's type, position, frame, count and state.
 */
package com.ralvevia.ElfDefense;

class EventObject
{	
	int m_iType;
	int m_iX;
	int m_iY;
	int m_iFrame;
	int m_iCount;
	int m_iState;
}
