/*
 * Keeps a set of the PartPKs of nodes in a BOM box in step with additions and removals, stored as
 * the box's BOM_PARTS client property, and passes each removed node to the box's
 * removePartFirstNode.
 */
package com.obriren.bb2.common2;

import java.util.HashSet;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

/**
 * Bom专用
 *
 */
public class BB2BoxListener extends DataBoxAdapter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void elementAdded(DataBoxEvent e) {
		super.elementAdded(e);
		BB2Box box = (BB2Box) e.getDataBox();
		// The set is created lazily on the first add, even when the added node carries no value.
		if (box.getClientProperty("BOM_PARTS") == null) {
			box.putClientProperty("BOM_PARTS", new HashSet());
		} 
		BB2BoxNode t = (BB2BoxNode) e.getElement();
		if (t != null && t.getValue() != null) {
			BillItemPartPK b = t.getValue();
			((HashSet) box.getClientProperty("BOM_PARTS")).add(b.getPk());
		}
	}

	@SuppressWarnings("rawtypes")
	public void elementRemoved(DataBoxEvent e) {
		super.elementRemoved(e);
		BB2Box box = (BB2Box) e.getDataBox();
		BB2BoxNode t = (BB2BoxNode) e.getElement();
		if (box != null && t != null && t.getValue() != null) {
			BillItemPartPK b = t.getValue();
			// The set only exists after the first add, so removal from it is skipped when it is
			// absent.
			if (box.getClientProperty("BOM_PARTS") != null) {
				((HashSet) box.getClientProperty("BOM_PARTS")).remove(b.getPk());
			}
			box.removePartFirstNode(t);
		}
	}

}
