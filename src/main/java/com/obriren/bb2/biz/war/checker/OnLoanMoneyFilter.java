/*
 * Computes an on-loan's money totals by running OnLoanItemMoneyFilter on each item and adding up
 * the item amounts for subtotal, discount, net, shipped, open and tax. The grand total is the
 * summed net plus the loan's freight plus the summed tax. The loan object receives the totals, and
 * each item is updated as a side effect. Running sums are rounded half-up to four places after
 * each addition.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class OnLoanMoneyFilter extends BaseFilter {
    private static Logger logger = Logger.getLogger(OnLoanMoneyFilter.class);

    /**
     * @param loanVo On-Loan Value Object - OnLoanVO
     * @param name - filter name
     */
    public OnLoanMoneyFilter(Object loanVo, String name) {
        super(loanVo, name, "", "");
    }

    /**
     * @see com.obriren.bb2.biz.BaseFilter#execute()
     */
    @Override
    public void execute() throws BizException {
        OnLoanVO loanVo = (OnLoanVO) this.getSource();
        
        // With a null or empty item list every sum stays zero, and the total becomes just the
        // freight.
        BigDecimal arSub = BigDecimal.ZERO;
        BigDecimal arDiscount = BigDecimal.ZERO;
        BigDecimal arNet = BigDecimal.ZERO;
        BigDecimal arShip = BigDecimal.ZERO;
        BigDecimal arOpen = BigDecimal.ZERO;
        BigDecimal arTax = BigDecimal.ZERO;
        BigDecimal arTotal = BigDecimal.ZERO;
        
        if (loanVo.getOnLoanItems() != null && loanVo.getOnLoanItems().size() > 0) {
            Iterator iter = loanVo.getOnLoanItems().iterator();
            while (iter.hasNext()) {
                OnLoanItemVO item = (OnLoanItemVO) iter.next();
                // compute the item amounts first, then sum them up
                new OnLoanItemMoneyFilter(item, "ON_LOAN_ITEM").execute();
                // These getters return the values the item filter has just set, so reading them
                // must follow its execute call.
                arSub = arSub.add(item.getArSub()).setScale(4, BigDecimal.ROUND_HALF_UP);
                arDiscount = arDiscount.add(item.getArDisc()).setScale(4, BigDecimal.ROUND_HALF_UP);
                arNet = arNet.add(item.getArNet()).setScale(4, BigDecimal.ROUND_HALF_UP);
                
                arShip = arShip.add(item.getArShip()).setScale(4, BigDecimal.ROUND_HALF_UP);
                arOpen = arOpen.add(item.getArOpen()).setScale(4, BigDecimal.ROUND_HALF_UP);
                arTax = arTax.add(item.getArTax()).setScale(4, BigDecimal.ROUND_HALF_UP);
                
            }
        }
        
        // The loan tax is the sum of item taxes, not recomputed on the loan net. E.g. nets 18.9000
        // and 5.0000, taxes 0.9450 and 0.2500, freight 3.00: 23.9000 + 3.00 + 1.1950 = 28.0950.
        // This sum is not rounded again.
        arTotal = arNet.add(loanVo.getArFreight()).add(arTax);
        
        loanVo.setArSub(arSub);
        loanVo.setArDisc(arDiscount);
        loanVo.setArTax(arTax);
        loanVo.setArOpen(arOpen);
        loanVo.setArTotal(arTotal);
        loanVo.setArNet(arNet);
        loanVo.setArShip(arShip);
    }
}
