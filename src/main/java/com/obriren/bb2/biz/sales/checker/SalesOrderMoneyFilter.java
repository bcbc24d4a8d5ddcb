/*
 * Recomputes the money totals of a whole sales order. SalesOrderItemMoneyFilter runs on each item,
 * and the item results are summed into the order. Each item's fields are rewritten in place before
 * being added, so the order totals reflect freshly computed item values. Freight is added only at
 * order level, into the grand total along with net and tax. Margin percentages are then derived
 * from the summed margins and the subtotal divided by the exchange rate.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SalesOrderMoneyFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(SalesOrderMoneyFilter.class);

	public SalesOrderMoneyFilter(Object salesOrderVo, String name) {
		super(salesOrderVo, name, "", "");

	}

	public void execute() throws BizException {
		SalesOrderVO soVo = (SalesOrderVO) getSource();
		// Totals start at zero, so an order with a null or empty item list ends with zero sums and
		// a grand total equal to freight alone.
		BigDecimal arSub = BigDecimal.ZERO;
		BigDecimal arDiscount = BigDecimal.ZERO;
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arShip = BigDecimal.ZERO;
		BigDecimal arOpen = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		BigDecimal totalCost = BigDecimal.ZERO;
		BigDecimal totalMargin = BigDecimal.ZERO;
		BigDecimal totalMarginByStdCost = BigDecimal.ZERO;

		if (soVo.getSalesOrderItems() != null
				&& soVo.getSalesOrderItems().size() > 0) {
			Iterator iter = soVo.getSalesOrderItems().iterator();
			while (iter.hasNext()) {
				SalesOrderItemVO item = (SalesOrderItemVO) iter.next();
				// The order's exchange rate is handed to each item, and the item filter replaces a
				// null or non-positive rate with one.
				new SalesOrderItemMoneyFilter(item, "SALES_ORDER_ITEM", soVo
						.getExchange()).execute();

				arSub = arSub.add(item.getAccountReceivableSub());
				arDiscount = arDiscount.add(item
						.getAccountReceivableDiscount());
				arNet = arNet.add(item.getExtendPrice());
				arShip = arShip.add(item.getAccountReceivableShip());
				arOpen = arOpen.add(item.getAccountReceivableOpen());
				arTax = arTax.add(item.getAccountReceivableTax());
				// Total cost is recomputed per item and rounded to two places before summing,
				// matching the rounding used in the item margin.
				totalCost = totalCost.add(item.getCost().multiply(
						item.getQuantityOrdered()).setScale(2,
						BigDecimal.ROUND_HALF_UP));
				totalMargin = totalMargin.add(item.getMargin());
				totalMarginByStdCost = totalMarginByStdCost.add(item
						.getMarginByStdCost());

			}
		}
		// getTotalFreight must be non-null here.
		arTotal = arNet.add(soVo.getTotalFreight()).add(arTax);

		soVo.setArSub(arSub);
		soVo.setTotalDiscount(arDiscount);
		soVo.setTotalTax(arTax);
		soVo.setArOpen(arOpen);
		soVo.setGrantTotal(arTotal);
		soVo.setSubTotal(arNet);
		soVo.setArShip(arShip);

		soVo.setTotalCost(totalCost);
		soVo.setMargin(totalMargin);
		soVo.setMarginByStdCost(totalMarginByStdCost);
		BigDecimal exchange = soVo.getExchange();
		// Only null or zero falls back to one here; a negative rate is used as is.
		if (exchange == null || exchange.compareTo(BigDecimal.ZERO) == 0)
			exchange = BigDecimal.ONE;
		// Example: a margin of 30.00 on a subtotal of 120.00 at rate 1.2 divides 30.00 by
		// 100.0000, giving 0.3000, stored as 30.00.
		if (soVo.getSubTotal() != null
				&& soVo.getSubTotal().compareTo(BigDecimal.ZERO) > 0)
			soVo.setMarginPercent(soVo.getMargin().divide(
					soVo.getSubTotal().divide(exchange, 4,
							BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2));
		// A zero margin forces the percent to zero; otherwise a non-positive subtotal leaves
		// whatever percent the order already held.
		if (soVo.getMargin().compareTo(BigDecimal.ZERO) == 0)
			soVo.setMarginPercent(BigDecimal.ZERO);

		if (soVo.getSubTotal() != null
				&& soVo.getSubTotal().compareTo(BigDecimal.ZERO) > 0) {
			soVo.setMarginPercentByStdCost(soVo.getMarginByStdCost().divide(
					soVo.getSubTotal().divide(exchange, 4,
							BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2));
		}

		if (soVo.getMarginByStdCost().compareTo(BigDecimal.ZERO) == 0)
			soVo.setMarginPercentByStdCost(BigDecimal.ZERO);

	}

}
