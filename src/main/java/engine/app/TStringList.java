/*
 * Keeps a static, fixed table of up to 100 TString objects so that all of them can be restored at
 * once. Add fills the first empty slot, and Delete empties the first slot holding the same object
 * by reference. Restore calls Restore on each item that has bRegString set or a non-empty
 * SaveText.
 */
package engine.app;

public class TStringList {

    private final static int MAX_ITEMS = 100;

    private static TString lpItems[] = new TString[MAX_ITEMS];

    public static void Add(TString pString) {
        // Adding the same object twice fills two slots, and Delete then clears only the first one.
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (lpItems[i] == null) {
                lpItems[i] = pString;
                return;
            }
        }

        TSystem.Debug("TStringList::Add()", "TStringList\ufffd\ubfc9 \u7570\ubdbd\ufffd\ufffd\ube37 \u6028\ub4e6\uced9\ufffd\uc520 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
    }

    public static void Delete(TString pString) {
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (lpItems[i] == pString) {
                lpItems[i] = null;
                return;
            }
        }

        TSystem.Debug("TStringList::Delete()", "TStringList\ufffd\ubfc9 \u8b70\ub301\uc631\ufffd\ube2f\uf9de\ufffd \ufffd\ube21\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
    }

    public static void Restore() {
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (lpItems[i] != null &&
                    (lpItems[i].bRegString || lpItems[i].SaveText.length() != 0)) {
                (lpItems[i]).Restore();
            }
        }

        TSystem.Debug("TStringList::Delete()", "TStringList\u745c\ufffd \u8e42\ub4e6\ub384\ufffd\ubefd\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
    }
}
