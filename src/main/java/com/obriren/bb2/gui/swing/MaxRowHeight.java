package com.obriren.bb2.gui.swing;

/**
 * <p>
 * Title: MaxRowHeight
 * </p>
 * <p>
 * Description: the interface implement to constraint the max row height
 * </p>
 */
public interface MaxRowHeight {
	
}
