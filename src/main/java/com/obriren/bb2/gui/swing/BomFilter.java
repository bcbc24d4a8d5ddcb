/*
 * Allows tree expansion only for elements that BomTTreeTable.isBom accepts.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.eng.bom.BomTTreeTable;

import twaver.Element;

public class BomFilter implements ExpandFilter {
	public boolean isExpandable(Element element) {
		return BomTTreeTable.isBom(element);
	}
}
