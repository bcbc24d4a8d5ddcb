/*
 * A PurchaseOrderUI built with true passed to its constructor, with nothing else changed.
 */
package com.obriren.bb2.gui.pur.po;

public class MPurchaseOrderUI extends PurchaseOrderUI {

	public MPurchaseOrderUI() {
		super(true);
	}

}
