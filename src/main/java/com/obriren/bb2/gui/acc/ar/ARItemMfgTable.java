/*
 * Adapts the generic manufacturer table to accounts receivable items. It reads an item's
 * manufacturer list and builds new manufacturer records from table rows, keyed to that item.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemManufacturerPK;
import com.obriren.bb2.common.AccountsReceivableItemManufacturerVO;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

/**
 * Manufacturer table for accounts receivable items.
 */
public class ARItemMfgTable extends MfgTable<AccountsReceivableItemVO, AccountsReceivableItemManufacturerVO> {

    // Constructor
    public ARItemMfgTable() {
        super(false);
    }

    @Override
    public Collection<AccountsReceivableItemManufacturerVO> getItemMfgs() {
        // Reads from the item the base table currently holds, so an item must be set before this
        // is called.
        return getItemVo().getAccountsReceivableItemManufacturer();
    }

    @Override
    public Byte getItemMfgII(AccountsReceivableItemManufacturerVO itemMfg) {
        // The ii part of the composite key identifies the manufacturer entry within its item.
        return itemMfg.getPk().getIi();
    }

    @Override
    protected AccountsReceivableItemManufacturerVO convertPartMfgToItemMfg(int row) {
        AccountsReceivableItemManufacturerVO itemMfg = new AccountsReceivableItemManufacturerVO();
        AccountsReceivableItemManufacturerPK pk = new AccountsReceivableItemManufacturerPK();
        // The key's sales-order item number is filled from the item's invoice item number. The
        // invoice number comes from the item and ii comes from the table row.
        pk.setSalesOrderItemNumber(getItemVo().getPk().getInvoiceItemNumber());
        pk.setInvoiceNumber(getItemVo().getPk().getInvoiceNumber());
        pk.setIi(getRowPropertyII(row));
        itemMfg.setManufacturerName(getRowPropertyMfg(row));
        itemMfg.setManufacturerPartNumber(getRowPropertyMpn(row));
        itemMfg.setPk(pk);
        return itemMfg;
    }
}
