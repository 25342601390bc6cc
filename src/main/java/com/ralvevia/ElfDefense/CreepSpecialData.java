/*
 * Holds four integer values for creep-specific data, used by other classes.
 */
package com.ralvevia.ElfDefense;

class CreepSpecialData
{
	int m_iValue1;
	int m_iValue2;
	int m_iValue3;
	int m_iValue4;
}
