/*
 * Contract for a pane that takes data, possibly failing, and reports a layout location.
 */
package com.obriren.bb2.gui.base;

public interface ListUIInfoPane {
	void setData(Object object) throws Exception;

	String getLayoutLocation();
}
