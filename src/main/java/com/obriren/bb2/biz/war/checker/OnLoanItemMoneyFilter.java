/*
 * Computes the money amounts of one on-loan item from its loan quantity, unit price, discount
 * percentage, shipped quantity and tax rate, and writes them back into the same item object.
 * Discount and tax rates are percentages, applied by multiplying and then moving the decimal point
 * two places left. Intermediate values are rounded half-up to four places. The open amount is net
 * less shipped, floored at zero, and the total is net plus tax.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnLoanItemVO;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class OnLoanItemMoneyFilter extends BaseFilter {
    private static Logger logger = Logger.getLogger(OnLoanItemMoneyFilter.class);

    /**
     * @param onLoanItemVo - On-Loan Item Value Object
     * @param name - filter name
     */
    public OnLoanItemMoneyFilter(Object onLoanItemVo, String name) {
        super(onLoanItemVo, name, "", "");
    }

    /**
     * @see com.obriren.bb2.biz.BaseFilter#execute()
     */
    @Override
    public void execute() throws BizException {
        OnLoanItemVO lniVo = (OnLoanItemVO) this.getSource();
        // Quantity and price are rounded before multiplying, so the subtotal uses the rounded
        // figures; e.g. 2 at 10.5 gives arSub 21.0000.
        BigDecimal qtyOrdered = lniVo.getLoanQuantity().setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal pricePerUnit = lniVo.getPricePerUnit().setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(4, BigDecimal.ROUND_HALF_UP);
        
        // Discount is a percentage of the subtotal: 21.0000 at 10 gives 210, moved two places left
        // to 2.1000.
        BigDecimal arDiscount = arSub.multiply(lniVo.getDiscount()).movePointLeft(2).setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal arNet = arSub.subtract(arDiscount).setScale(4, BigDecimal.ROUND_HALF_UP);
        
        // The shipped amount is shipped quantity times unit price less the discount percentage,
        // using the unrounded price.
        BigDecimal arShip = lniVo.getShippedQuantity().multiply(lniVo.getPricePerUnit()).multiply(BigDecimal.valueOf(100).subtract(lniVo.getDiscount())).movePointLeft(2).setScale(4, BigDecimal.ROUND_HALF_UP);
        // E.g. net 18.9000 and 1 shipped at 10.5 less 10% gives arShip 9.4500 and open 9.4500;
        // shipping more than the net gives zero, not a negative amount.
        BigDecimal arOpen = arNet.compareTo(arShip) > 0 ? arNet.subtract(arShip) : BigDecimal.ZERO;
        
        // Tax is charged on the net after discount, e.g. 18.9000 at 5 gives 0.9450.
        BigDecimal arTax = arNet.multiply(lniVo.getTaxRate()).movePointLeft(2).setScale(4, BigDecimal.ROUND_HALF_UP);
        
        BigDecimal arTotal = arNet.add(arTax);
        
        // The results are set on the source item, where callers read them after execute returns.
        lniVo.setArSub(arSub);
        lniVo.setArDisc(arDiscount);
        lniVo.setArTax(arTax);
        lniVo.setArOpen(arOpen);
        lniVo.setArTotal(arTotal);
        lniVo.setArNet(arNet);
        lniVo.setArShip(arShip);
    }
}
