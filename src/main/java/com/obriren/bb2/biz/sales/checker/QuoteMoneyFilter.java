/*
 * Rolls a quote's money up from its items. Each item is priced by QuoteItemMoneyFilter using the
 * quote's exchange rate, and its receivable subtotal, discount, extended price, tax and both
 * margins are then summed onto the quote. Margin percentages come from those margins and the net
 * subtotal converted by the rate. The quote passed as source is both input and output, so execute
 * changes it in place.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class QuoteMoneyFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(QuoteMoneyFilter.class); 
	
	/**
	 * uses the source as the quote (QuoteVO) to be 
	 * calculated.
	 * @param quoteVo
	 * @param name
	 */
	public QuoteMoneyFilter(Object quoteVo, String name) {
		super(quoteVo, name, "", "");
		 
	}
	
	public void execute() throws BizException {
		QuoteVO qtVo = (QuoteVO)getSource();
		QuoteItemVO item = null;
		BigDecimal arSub = BigDecimal.ZERO;
		BigDecimal arDiscount = BigDecimal.ZERO;
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		BigDecimal totalMargin = BigDecimal.ZERO;
		BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
		
		
		//calculate the money for all items;
		if (qtVo.getQuoteItems() != null && qtVo.getQuoteItems().size() > 0) {
			Iterator iter = qtVo.getQuoteItems().iterator();
			while (iter.hasNext()) {
				item = (QuoteItemVO)iter.next();
				// Each item must be priced before its amounts are read, because the sums below use
				// the values this filter sets on it.
				new QuoteItemMoneyFilter(item, "QUOTE_ITEM", qtVo.getExchange()).execute();
				
				arSub = arSub.add(item.getAccountReceivableSub());
				arDiscount = arDiscount.add(item.getAccountReceivableDiscount());
				arNet = arNet.add(item.getExtendPrice());
				arTax = arTax.add(item.getAccountReceivableTax());
				totalMargin = totalMargin.add(item.getMargin());
				totalMarginByStdCost = totalMarginByStdCost.add(item.getMarginByStdCost());
			}
		}
		
		//Now set the total numbers 
		arTotal = arNet.add(qtVo.getTotalFreight()).add(arTax);
	
		qtVo.setArSub(arSub);
		qtVo.setTotalDiscount(arDiscount);
		qtVo.setTotalTax(arTax);
		// The grand total is the net sum plus the quote's freight plus tax. For example, net 200,
		// freight 15 and tax 10 give 225; with no items it is the freight alone.
		qtVo.setGrantTotal(arTotal);
		qtVo.setSubTotal(arNet);
		qtVo.setMargin(totalMargin);
		qtVo.setMarginByStdCost(totalMarginByStdCost);
        // A missing or zero rate counts as 1, so the division below stays defined.
        BigDecimal exchange = qtVo.getExchange();
        if (exchange == null || exchange.compareTo(BigDecimal.ZERO) == 0)
            exchange = BigDecimal.ONE;
        // Percentages are only recomputed for a positive subtotal; otherwise they keep their
        // earlier values unless the zero-margin checks below reset them. Example: margin 30,
        // subtotal 200, rate 2 gives 30 / 100.0000 = 0.3000, shifted to 30.00.
        if (qtVo.getSubTotal() != null && qtVo.getSubTotal().compareTo(BigDecimal.ZERO) > 0) {
        	qtVo.setMarginPercent(qtVo.getMargin().divide(qtVo.getSubTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
        	qtVo.setMarginPercentByStdCost(qtVo.getMarginByStdCost().divide(qtVo.getSubTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
		} 
        
      //handle the margin by = 0
		if (qtVo.getMargin().compareTo(BigDecimal.ZERO)==0) {
			// A zero margin forces a zero percent, which also covers a quote with no items.
			qtVo.setMarginPercent(BigDecimal.ZERO);
		}
		if (qtVo.getMarginByStdCost().compareTo(BigDecimal.ZERO)==0) {
			qtVo.setMarginPercentByStdCost(BigDecimal.ZERO);
		}
	}
	
	
	
}
