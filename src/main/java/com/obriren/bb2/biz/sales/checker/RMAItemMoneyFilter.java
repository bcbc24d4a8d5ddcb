/*
 * Computes one RMA item's money fields from quantity, cost per unit, discount percent, tax percent
 * and received quantity, and writes them back onto the item.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class RMAItemMoneyFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(RMAItemMoneyFilter.class);

    public RMAItemMoneyFilter(Object rmaItemVo, String name) {
        super(rmaItemVo, name, "", "");
    }

    public void execute() throws BizException {
        ReturnMaterialAuthorizationItemVO rmaiVo = (ReturnMaterialAuthorizationItemVO) getSource();

        // Discount and tax are stored as percents; moving the point two places turns 10 into 0.10.
        BigDecimal discount = rmaiVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = rmaiVo.getTaxRate().movePointLeft(2);
        BigDecimal rec = rmaiVo.getReceivedQuantity();

        // Example: quantity 3, cost 12.50, discount 10, tax 5 and received 1 give sub 37.50,
        // discount 3.75, net 33.75, received 11.25, open 22.50, tax 1.69 and total 35.44.
        BigDecimal apSub = rmaiVo.getQuantity().multiply(rmaiVo.getCostPerUnit()).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        BigDecimal apDiscount = apSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = apSub.subtract(apDiscount);
        // The received value uses the discounted unit price without tax and is rounded once, at
        // the end.
        BigDecimal apReceived = rec.multiply(rmaiVo.getCostPerUnit()).multiply(
                BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Open is zero rather than negative when received reaches or exceeds net.
        BigDecimal apOpen = apNet.compareTo(apReceived) > 0 ? apNet.subtract(apReceived)
                : BigDecimal.ZERO;
        BigDecimal apTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(apTax);

        // Amounts are stored as absolute values, so an item with a negative quantity yields
        // positive figures.
        rmaiVo.setApSub(apSub.abs());
        rmaiVo.setApDiscount(apDiscount.abs());
        rmaiVo.setApTax(apTax.abs());
        rmaiVo.setApOpen(apOpen.abs());
        rmaiVo.setApTotal(apTotal.abs());
        rmaiVo.setExtendPrice(apNet.abs());
        rmaiVo.setApReceivd(apReceived.abs());

    }

}
