/*
 * Binds the generic manufacturer table to purchase order items: it lists the current item's
 * manufacturer records and turns a table row into a new record keyed to that item.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderItemManufacturerPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

/**
 * Table for editing PurchaseOrderItemManufacturerVO.
 */
public class POItemMfgTable extends MfgTable<PurchaseOrderItemVO, PurchaseOrderItemManufacturerVO> {

    public POItemMfgTable() {
        super(false);
    }

    @Override
    public Collection<PurchaseOrderItemManufacturerVO> getItemMfgs() {
        return getItemVo().getPurchaseOrderItemManufacturer();
    }

    @Override
    public Byte getItemMfgII(PurchaseOrderItemManufacturerVO itemMfg) {
        return itemMfg.getPk().getItemNumber();
    }

    @Override
    protected PurchaseOrderItemManufacturerVO convertPartMfgToItemMfg(int row) {
        // The new key copies the order and item numbers from the current item and takes its own
        // sequence number from the row, so the record belongs to that item; the manufacturer name
        // and part number also come from the row.
        PurchaseOrderItemManufacturerVO itemMfg = new PurchaseOrderItemManufacturerVO();
        PurchaseOrderItemManufacturerPK pk = new PurchaseOrderItemManufacturerPK();
        pk.setPurchaseOrderItemNumber(getItemVo().getPk().getPurchaseOrderItemNumber());
        pk.setPurchaseOrderNumber(getItemVo().getPk().getPurchaseOrderNumber());
        pk.setItemNumber(getRowPropertyII(row));

        itemMfg.setManufacturerName(getRowPropertyMfg(row));
        itemMfg.setManufacturerPartNumber(getRowPropertyMpn(row));
        itemMfg.setPk(pk);
        return itemMfg;
    }
}
