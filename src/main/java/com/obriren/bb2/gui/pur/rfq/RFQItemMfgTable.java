/*
 * Adapts the generic manufacturer table to RFQ items. It reads the manufacturer rows from the
 * current item value object and turns edited table rows back into manufacturer records. Each
 * record is keyed by the item's RFQ number and item number plus the row's ii byte.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteItemManufacturerPK;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

public class RFQItemMfgTable extends MfgTable<RequestForQuoteItemVO, RequestForQuoteItemManufacturerVO> {

    public RFQItemMfgTable() {
        super(false);
    }

    @Override
    public Collection<RequestForQuoteItemManufacturerVO> getItemMfgs() {
        return getItemVo().getRequestForQuoteItemManufacturer();
    }

    @Override
    public Byte getItemMfgII(RequestForQuoteItemManufacturerVO itemMfg) {
        return itemMfg.getPk().getIi();
    }

    @Override
    protected RequestForQuoteItemManufacturerVO convertPartMfgToItemMfg(int row) {
        RequestForQuoteItemManufacturerVO itemMfg = new RequestForQuoteItemManufacturerVO();
        RequestForQuoteItemManufacturerPK pk = new RequestForQuoteItemManufacturerPK();
        pk.setRequestForQuoteItemNumber(getItemVo().getPk().getRequestForQuoteItemNumber());
        pk.setRequestForQuoteNumber(getItemVo().getPk().getRequestForQuoteNumber());
        pk.setIi(getRowPropertyII(row));
        itemMfg.setManufacturerName(getRowPropertyMfg(row));
        itemMfg.setManufacturerPartNumber(getRowPropertyMpn(row));
        itemMfg.setPk(pk);
        return itemMfg;
    }
}
