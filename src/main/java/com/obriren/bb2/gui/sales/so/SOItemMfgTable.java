/*
 * Adapts the generic manufacturer table to sales order items. It reads the current item's
 * manufacturer list, reports each entry's ii, and builds new entries from table rows.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemManufacturerPK;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

/**
 * Item:				SOItemMfgTable
 * Description:			This class represents a table for item manufacturers.
 */
public class SOItemMfgTable extends MfgTable<SalesOrderItemVO,SalesOrderItemManufacturerVO> {

	public SOItemMfgTable(){
		super(false);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.MfgTable#getItemMfgs()
	 */
	@Override
	public Collection<SalesOrderItemManufacturerVO> getItemMfgs() {
		// Returns the collection held by the current item, not a copy made here.
		return getItemVo().getSalesOrderItemManufacturer();
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.MfgTable#getItemMfgII(java.lang.Object)
	 */
	@Override
	public Byte getItemMfgII(SalesOrderItemManufacturerVO itemMfg) {
		return itemMfg.getPk().getIi();
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.MfgTable#convertPartMfgToItemMfg(int)
	 */
	@Override
	protected SalesOrderItemManufacturerVO convertPartMfgToItemMfg(int row) {
		// The new entry's key joins the current item's order number and item number with the row's
		// ii, so the entry belongs to the item being shown; the manufacturer name and part number
		// come from the same row.
		SalesOrderItemManufacturerVO siMfr = new SalesOrderItemManufacturerVO();
		SalesOrderItemManufacturerPK pk = new SalesOrderItemManufacturerPK();
		pk.setSalesOrderItemNumber(getItemVo().getPk().getSalesOrderItemNumber());
		pk.setSalesOrderNumber(getItemVo().getPk().getSalesOrderNumber());
		pk.setIi(getRowPropertyII(row));
		siMfr.setManufacturerName(getRowPropertyMfg(row));
		siMfr.setManufacturerPartNumber(getRowPropertyMpn(row));
		siMfr.setPk(pk);
		return siMfr;
	}
}
