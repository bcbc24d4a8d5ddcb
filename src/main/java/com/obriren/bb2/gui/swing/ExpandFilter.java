/*
 * Decides, for each twaver element, whether that element may be expanded.
 */
package com.obriren.bb2.gui.swing;

import twaver.Element;

public interface ExpandFilter {
	
	boolean isExpandable(Element element);

}
