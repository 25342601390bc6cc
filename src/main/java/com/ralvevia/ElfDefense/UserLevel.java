/*
 * Parallel per-level tables of up to 100 entries, plus a maximum level value.
 */
package com.ralvevia.ElfDefense;

class UserLevel {

    int iMaxUserLevel;
    int iLv[] = new int[100];
    int iNeedExp[] = new int[100];
    int iDmgPer[] = new int[100];
    int iGoldPer[] = new int[100];
};
