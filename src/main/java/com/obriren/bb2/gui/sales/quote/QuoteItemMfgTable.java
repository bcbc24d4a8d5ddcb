/*
 * Adapts the generic manufacturer table to a quote item, reading its manufacturer rows from the
 * item value object and building new ones keyed to that item.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteItemManufacturerPK;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

public class QuoteItemMfgTable extends MfgTable<QuoteItemVO,QuoteItemManufacturerVO> {

    public QuoteItemMfgTable() {
        super(false);
    }

    public Collection<QuoteItemManufacturerVO> getItemMfgs() {
        return getItemVo().getQuoteItemManufacturer();
    }

    public Byte getItemMfgII(QuoteItemManufacturerVO itemMfg) {
        return itemMfg.getPk().getIi();
    }

    /**
     * Builds a new manufacturer entry from the given table row: its key joins the current item's
     * quote and item numbers with the row's ii, so getItemVo() must already return an item.
     */
    protected QuoteItemManufacturerVO convertPartMfgToItemMfg(int row) {
        QuoteItemManufacturerVO itemMfg = new QuoteItemManufacturerVO();
        QuoteItemManufacturerPK pk = new QuoteItemManufacturerPK();
        pk.setQuoteItemNumber(getItemVo().getPk().getQuoteItemNumber());
        pk.setQuoteNumber(getItemVo().getPk().getQuoteNumber());
        pk.setIi(getRowPropertyII(row));
        itemMfg.setManufacturerName(getRowPropertyMfg(row));
        itemMfg.setManufacturerPartNumber(getRowPropertyMpn(row));
        itemMfg.setPk(pk);
        return itemMfg;
    }

}
