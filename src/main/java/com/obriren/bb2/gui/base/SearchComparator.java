/*
 * Match test that SearchThread applies to each candidate against the current condition.
 */
package com.obriren.bb2.gui.base;

public interface SearchComparator {
    boolean equals(Object candidate, Object condition);
}
