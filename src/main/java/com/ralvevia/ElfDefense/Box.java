/*
 * Plain data holder with four integer fields and no behavior.
 */
package com.ralvevia.ElfDefense;

class Box
{
	int m_x;
	int m_y;
	int m_w;
	int m_h;
}
