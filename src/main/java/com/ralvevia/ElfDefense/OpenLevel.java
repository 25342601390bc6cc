/*
 * Three parallel 26-entry tables matching a level to an index and value.
 */
package com.ralvevia.ElfDefense;

class OpenLevel
{
	int[]				iLv								=	new int[26];
	int[]				iIndex							=	new int[26];
	int[]				iValue							=	new int[26];
}
