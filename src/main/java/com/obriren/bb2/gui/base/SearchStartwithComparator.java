/*
 * Case-insensitive prefix match: both values are upper-cased, so candidate Apple matches condition
 * ap. Both arguments must be Strings.
 */
package com.obriren.bb2.gui.base;

public class SearchStartwithComparator implements SearchComparator {
    public boolean equals(Object candidate, Object condition) {
        String sCandidate = ((String) candidate).toUpperCase();
        String sCondition = ((String) condition).toUpperCase();
        return sCandidate.startsWith(sCondition);
    }
}
