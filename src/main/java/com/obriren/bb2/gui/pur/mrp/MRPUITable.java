package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.swing.HyperElementTable;

/**
 * The base table for MRP
 *
 */
public class MRPUITable extends HyperElementTable{

	/**
	 * This is the MRP item whose short and late item keys the subclasses use to highlight rows. It
	 * may be null.
	 */
	protected MrpItemResult mrp = null;

	public MRPUITable() {
		this(null);
	}

	public MRPUITable(MrpItemResult mrpItem) {
		mrp = mrpItem;
	}

	/**
	 * @return the mrp
	 */
	public MrpItemResult getMrp() {
		return mrp;
	}

	/**
	 * @param mrp the mrp to set
	 */
	public void setMrp(MrpItemResult mrp) {
		this.mrp = mrp;
	}
}
