/*
 * Declares a single method that returns reference document strings as an array.
 */
package com.obriren.bb2.gui.base;

public interface RefdocCollection {
    String[] getRefdocs();
}
