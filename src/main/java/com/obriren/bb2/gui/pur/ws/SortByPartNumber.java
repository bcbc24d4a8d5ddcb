/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.obriren.bb2.gui.pur.ws;

public interface SortByPartNumber {
}
