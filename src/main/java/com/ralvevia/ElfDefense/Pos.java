/*
 * Plain mutable pair of integer x and y coordinates with no behaviour.
 */
package com.ralvevia.ElfDefense;

class Pos
{
	int m_x;
	int m_y;
}
