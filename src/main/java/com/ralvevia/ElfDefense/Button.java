/*
 * Touch area record; callers reset m_Press to 0 once handled.
 */
package com.ralvevia.ElfDefense;

class Button
{
	int m_x;
	int m_y;
	int m_w;
	int m_h;
	int m_Press;
	
}
