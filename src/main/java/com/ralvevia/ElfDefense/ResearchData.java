/*
 * Holds one research entry: an ID, a maximum level, and parallel per-level lists of open level,
 * required research ID and level, gold cost, gem cost and effect value, plus type codes 0 to 9
 * naming the effect kind.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

public class ResearchData {
    static final int TYPE_HP_UP = 0;
    static final int TYPE_DEF_THRU = 1;
    static final int TYPE_DEF_UP = 2;
    static final int TYPE_ATK_UP = 3;
    static final int TYPE_BUILD_PAY_DOWN = 4;
    static final int TYPE_GAIN_GOLD_UP = 5;
    static final int TYPE_WELL_GAIN_UP = 6;
    static final int TYPE_WELL_TIME_DOWN = 7;
    static final int TYPE_SELL_DOWN = 8;
    static final int TYPE_CENTER_HP_UP = 9;

    int m_ResearchID;
    int m_MaxLv;
    Vector<Integer> m_OpenLv = new Vector();
    Vector<Integer> m_TermsResearchID = new Vector();
    Vector<Integer> m_TermsResearchLv = new Vector();
    Vector<Integer> m_GoldPay = new Vector();
    Vector<Integer> m_GemPay = new Vector();
    Vector<Integer> m_Value = new Vector();

    /**
     * Seeds every list with one zero entry so index 0 exists in each, with max level 1 and ID -1
     * marking a record not yet filled in.
     */
    ResearchData() {
        m_OpenLv.add(0);
        m_Value.add(0);
        m_TermsResearchID.add(0);
        m_TermsResearchLv.add(0);
        m_GoldPay.add(0);
        m_GemPay.add(0);
        m_MaxLv = 1;
        m_ResearchID = -1;
    }
}
