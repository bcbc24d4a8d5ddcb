/*
 * Declares one query: whether an object's quality can be edited.
 */
package com.obriren.bb2.gui.addr.cv;

public interface QualityEditable {
    boolean isQualityEditable();
}
