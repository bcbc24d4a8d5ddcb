/*
 * Manufacturer table for a return-to-vendor item. It reads the item's manufacturer list from
 * getItemVo() and turns a table row back into a ReturnToVendorItemManufacturerVO.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorItemManufacturerPK;
import com.obriren.bb2.common.ReturnToVendorItemManufacturerVO;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

public class RTVItemMfgTable extends MfgTable<ReturnToVendorItemVO, ReturnToVendorItemManufacturerVO> {

	public RTVItemMfgTable() {
		super( false );
	}

	@Override
	public Collection<ReturnToVendorItemManufacturerVO> getItemMfgs() {
		return getItemVo().getReturnToVendorItemManufacturer();
	}

	@Override
	public Byte getItemMfgII(ReturnToVendorItemManufacturerVO itemMfg) {
		// Returns the same key item number that convertPartMfgToItemMfg stores, so a row built
		// there reports the number it was given.
		return itemMfg.getPk().getItemNumber();
	}

	@Override
	protected ReturnToVendorItemManufacturerVO convertPartMfgToItemMfg(int row) {

		ReturnToVendorItemManufacturerVO rtviMfr = new ReturnToVendorItemManufacturerVO();
		ReturnToVendorItemManufacturerPK pk = new ReturnToVendorItemManufacturerPK();

		//SET PK
		pk.setReturnToVendorNumber( getItemVo().getPk().getReturnToVendorNumber() );
		pk.setReturnToVendorItemNumber( getItemVo().getPk().getReturnToVendorItemNumber() );
		pk.setItemNumber( getRowPropertyII( row ) );

		rtviMfr.setManufacturerName( getRowPropertyMfg( row ) );
		rtviMfr.setManufacturerPartNumber( getRowPropertyMpn( row ) );
		rtviMfr.setPk( pk );

		return rtviMfr;
	}

}
