package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemManufacturerPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemManufacturerVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

/**
 * Table for RA Manufacturer.
 */
public class RmaItemMfgTable extends MfgTable<ReturnMaterialAuthorizationItemVO, ReturnMaterialAuthorizationItemManufacturerVO>
{
	/** Constructor. */
	public RmaItemMfgTable()
	{
		// singleSelected false: several manufacturers can be checked, and the item's saved
		// manufacturers start checked.
		super(false);
	}

	/**
	 * Get the rows data from RmaItemManufacturerVO object.
	 *
	 * @return Collection The data collection.
	 */
	@Override
	public Collection<ReturnMaterialAuthorizationItemManufacturerVO> getItemMfgs()
	{
		// Rows come from the current item, so an item must be set before the table reads them.
		return getItemVo().getReturnMaterialAuthorizationItemManufacturer();
	}

	/**
	 * Get the item number for the given manufacturer.
	 *
	 * @param itemMfg RMA item manufacturer.
	 *
	 * @return Byte The item number.
	 */
	@Override
	public Byte getItemMfgII(ReturnMaterialAuthorizationItemManufacturerVO itemMfg)
	{
		return itemMfg.getPk().getItemNumber();
	}

	/**
	 * Build an RMA item manufacturer from the given table row, keyed to the current RMA item.
	 */
	@Override
	protected ReturnMaterialAuthorizationItemManufacturerVO convertPartMfgToItemMfg(int row)
	{
		// Each row becomes a new manufacturer record; nothing from an earlier record is kept.
		ReturnMaterialAuthorizationItemManufacturerVO itemMfg = new ReturnMaterialAuthorizationItemManufacturerVO();

		ReturnMaterialAuthorizationItemManufacturerPK pk = new ReturnMaterialAuthorizationItemManufacturerPK();
		// RMA number and RMA item number come from the current item, so every row stays tied to
		// it; only the row's item number differs.
		pk.setRmaNumber(getItemVo().getPk().getRmaNumber());
		pk.setRmaItemNumber(getItemVo().getPk().getRmaItemNumber());
		pk.setItemNumber(getRowPropertyII(row));

		itemMfg.setManufacturerName(getRowPropertyMfg(row));
		itemMfg.setManufacturerPartNumber(getRowPropertyMpn(row));
		itemMfg.setPk(pk);

		return itemMfg;
	}
}
