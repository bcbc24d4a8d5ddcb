/*
 * An empty class with no fields or methods; it holds no state or behaviour.
 */
package com.obriren.bb2.gui.acc.gl;

public class WOItemInWipListReportUI {

}
