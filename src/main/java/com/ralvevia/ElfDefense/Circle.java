/*
 * Plain data holder for an integer center point and radius.
 */
package com.ralvevia.ElfDefense;

class Circle
{
	int m_x;
	int m_y;
	int m_radius;
	
}
