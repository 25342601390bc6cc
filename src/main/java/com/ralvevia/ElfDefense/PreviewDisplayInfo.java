/*
 * Data holder for a frame number and two integer stats used by a preview display.
 */
package com.ralvevia.ElfDefense;

class PreviewDisplayInfo
{
	int	m_iFrame;
	int[]	m_iStat = new int[2];
}
