/*
 * Computes a quote line's receivable amounts and margins from quantity, unit price, discount, tax
 * rate and cost. Discount and tax rate are stored as percentages and are moved two places left
 * before use. Amounts are rounded half up to two places. Net amounts are divided by the exchange
 * rate given to the constructor before they are compared with cost.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.QuoteItemVO;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class QuoteItemMoneyFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(QuoteItemMoneyFilter.class);

    /**
     * This stays 1 unless the constructor receives a rate above zero, so the divisions below never
     * divide by zero or by a negative rate.
     */
    private BigDecimal exchange = BigDecimal.ONE;

    /**
     * Create a new QuoteItemMoneyFilter object.
     */
    public QuoteItemMoneyFilter(Object quoteItemVo, String name, BigDecimal exchangeRate) {
        super(quoteItemVo, name, "", "");
        if(exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0){
            exchange = exchangeRate;
        }
    }

    public void execute()
        throws BizException {
        QuoteItemVO qtiVo = (QuoteItemVO) getSource();
        BigDecimal ship = qtiVo.getQuantityShipped();
        // For example, 10 percent becomes 0.10 and 8 percent becomes 0.08.
        BigDecimal discount = qtiVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = qtiVo.getTaxRate().movePointLeft(2);

        // Example: quantity 3 at 12.50, with a 10 percent discount and 8 percent tax, gives sub
        // 37.50, discount 3.75, net 33.75, tax 2.70 and total 36.45.
        BigDecimal arSub =
            qtiVo.getQuoteQuantity().multiply(qtiVo.getPricePerUnit()).setScale(2,
                                                                                 BigDecimal.
                                                                                 ROUND_HALF_UP);
        BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal arNet = arSub.subtract(arDiscount);
        BigDecimal arShip =
            ship.multiply(qtiVo.getPricePerUnit()).multiply(
                BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal arOpen = arNet.compareTo(arShip) > 0 ? arNet.subtract(arShip) : BigDecimal.ZERO;
        // Tax is charged on the net after discount, and only when the rate is positive.
        BigDecimal arTax =
            (taxRate.compareTo(BigDecimal.ZERO) > 0) ? arNet.multiply(taxRate).setScale(2,
                                                                                        BigDecimal.
                                                                                        ROUND_HALF_UP)
                                                     : BigDecimal.ZERO;
        BigDecimal arTotal = arNet.add(arTax);

        qtiVo.setAccountReceivableSub(arSub);
        qtiVo.setAccountReceivableDiscount(arDiscount);
        qtiVo.setAccountReceivableTax(arTax);
        qtiVo.setAccountReceivableTotal(arTotal);
        // The extend price is set to the net here, and the percentage guard below relies on it.
        qtiVo.setExtendPrice(arNet);

        BigDecimal margin = BigDecimal.ZERO;
        BigDecimal marginPercent = BigDecimal.ZERO;
        BigDecimal marginByStdCost = BigDecimal.ZERO;
        BigDecimal marginPercentByStdCost = BigDecimal.ZERO;

        // The net is divided by the rate before cost times quantity is subtracted. With rate 1.25
        // and cost 6, 33.75 becomes 27.00, and the margin is 27.00 minus 18.00, which is 9.00.
        margin =
           arNet.divide(exchange, 2, BigDecimal.ROUND_HALF_UP)
           .subtract(qtiVo.getCost().multiply(qtiVo.getQuoteQuantity()).setScale(2,
            BigDecimal.ROUND_HALF_UP));
        marginByStdCost =
            arNet.divide(exchange, 2, BigDecimal.ROUND_HALF_UP)
            .subtract(qtiVo.getStdCost().multiply(qtiVo.getQuoteQuantity()).setScale(2,
            BigDecimal.ROUND_HALF_UP));

        // A zero or negative net keeps both percentages at zero instead of dividing by zero.
        if(qtiVo.getExtendPrice() != null && qtiVo.getExtendPrice().compareTo(BigDecimal.ZERO)>0)
        {
            // The quotient is kept to four places before the point moves, so 9.00 over 27.00 gives
            // 0.3333 and then 33.33.
            marginPercent =
              margin.divide(qtiVo.getExtendPrice().divide(exchange, 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
            marginPercentByStdCost =
               marginByStdCost.divide(qtiVo.getExtendPrice().divide(exchange, 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
        }
        qtiVo.setMargin(margin);
        qtiVo.setMarginPercent(marginPercent);
        qtiVo.setMarginByStdCost(marginByStdCost);
        qtiVo.setMarginPercentByStdCost(marginPercentByStdCost);
    }
}
