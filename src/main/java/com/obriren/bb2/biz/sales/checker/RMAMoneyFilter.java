/*
 * Totals an RMA's money. Each item is first recomputed by RMAItemMoneyFilter, which writes its
 * amounts onto the item. Those amounts are then summed into the RMA header, and freight is added
 * to the grand total.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class RMAMoneyFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(RMAMoneyFilter.class);

    public RMAMoneyFilter(Object rmaVo, String name) {
        super(rmaVo, name, "", "");
    }

    public void execute() throws BizException {
        ReturnMaterialAuthorizationVO rmaVo = (ReturnMaterialAuthorizationVO) getSource();

        // The accumulators start at zero, so an RMA with no items gets zero totals and a grand
        // total equal to its freight.
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDiscount = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apReceived = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;

        if (rmaVo.getRmaItem() != null && rmaVo.getRmaItem().size() > 0) {
            Iterator iter = rmaVo.getRmaItem().iterator();
            while (iter.hasNext()) {
                ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO) iter
                        .next();

                // This must run before the sums below, which read the amounts it has just set;
                // those amounts are already absolute values.
                new RMAItemMoneyFilter(item, "RMA_ITEM").execute();

                apSub = apSub.add(item.getApSub());
                apDiscount = apDiscount.add(item.getApDiscount());
                // The item's extend price is its net amount, and the sum becomes the RMA subtotal.
                apNet = apNet.add(item.getExtendPrice());
                apReceived = apReceived.add(item.getApReceivd());
                apOpen = apOpen.add(item.getApOpen());
                apTax = apTax.add(item.getApTax());
            }
        }

        // Item totals are not summed; the grand total is rebuilt as net plus freight plus tax,
        // with no tax on freight. Example: net 33.75, freight 5.00 and tax 1.69 give 40.44.
        apTotal = apNet.add(rmaVo.getTotalFreight()).add(apTax);

        rmaVo.setApSub(apSub);
        rmaVo.setTotalDiscount(apDiscount);
        rmaVo.setTotalTax(apTax);
        rmaVo.setApOpen(apOpen);
        rmaVo.setGrantTotal(apTotal);
        rmaVo.setSubTotal(apNet);
        rmaVo.setApReceived(apReceived);
    }

}
