/*
 * Callbacks for search results: SearchThread calls candidatesCleared before each pass and
 * candidateFound once per match.
 */
package com.obriren.bb2.gui.base;

public interface SearchListener {
    void candidateFound(Object candidate);
    void candidatesCleared();
    void clearSearchCondition();
}
