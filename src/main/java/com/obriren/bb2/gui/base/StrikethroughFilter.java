/*
 * Decides, for one raw data object, whether it is drawn struck through.
 */
package com.obriren.bb2.gui.base;

public interface StrikethroughFilter {
	public boolean needStrikethrough(Object rawData);
}
