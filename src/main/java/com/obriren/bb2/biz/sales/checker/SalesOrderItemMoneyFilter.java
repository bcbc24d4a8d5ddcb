/*
 * Computes the money fields of one sales order item in place: subtotal, discount, net, shipped and
 * open amounts, tax, total, and margins against cost and standard cost. Discount and tax rate are
 * held as percentages and moved two places left before use. Amounts are rounded half-up to two
 * decimals. Margins compare net divided by the exchange rate with cost times ordered quantity.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SalesOrderItemVO;

import java.math.BigDecimal;

public class SalesOrderItemMoneyFilter extends BaseFilter {
	/**
	 * Stays at one when the constructor gets a null, zero or negative rate, so the divisions below
	 * never divide by zero.
	 */
	private BigDecimal exchange = BigDecimal.ONE;

	public SalesOrderItemMoneyFilter(Object salesOrderItemVo, String name,
			BigDecimal exchangeRate) {
		super(salesOrderItemVo, name, "", "");
		if (exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0)
			exchange = exchangeRate;
	}

	public void execute() throws BizException {
		SalesOrderItemVO soiVo = (SalesOrderItemVO) getSource();
		BigDecimal qtyOrdered = soiVo.getQuantityOrdered();
		BigDecimal ship = soiVo.getQuantityShipped();
		BigDecimal pricePerUnit = soiVo.getPricePerUnit();
		// A stored discount of 10 becomes 0.10.
		BigDecimal discount = soiVo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = soiVo.getTaxRate().movePointLeft(2);

		// Example: 3 units at 19.99 give 59.97, and with a 10 percent discount arDiscount is 6.00
		// (5.997 rounded) and arNet is 53.97.
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2,
				BigDecimal.ROUND_HALF_UP);

		BigDecimal arDiscount = arSub.multiply(discount).setScale(2,
				BigDecimal.ROUND_HALF_UP);

		BigDecimal arNet = arSub.subtract(arDiscount);

		// Shipped value uses the discounted unit price: 1 unit shipped is 19.99 times 0.90, or
		// 17.99 after rounding, leaving an open amount of 53.97 - 17.99 = 35.98.
		BigDecimal arShip = ship.multiply(pricePerUnit).multiply(
				BigDecimal.ONE.subtract(discount)).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		// The open amount is floored at zero when the shipped value meets or exceeds net.
		BigDecimal arOpen = (arNet.compareTo(arShip) > 0) ? arNet
				.subtract(arShip) : BigDecimal.ZERO;

		BigDecimal arTax = BigDecimal.ZERO;

		// Tax is charged on the discounted net, and a zero or negative rate leaves it at zero.
		if (taxRate.compareTo(BigDecimal.ZERO) > 0) {
			arTax = arNet.multiply(taxRate).setScale(2,
					BigDecimal.ROUND_HALF_UP);
		}
		BigDecimal arTotal = arNet.add(arTax);

		soiVo.setAccountReceivableSub(arSub);
		soiVo.setAccountReceivableDiscount(arDiscount);
		soiVo.setAccountReceivableTax(arTax);
		soiVo.setAccountReceivableOpen(arOpen);
		soiVo.setArTotal(arTotal);
		soiVo.setExtendPrice(arNet);
		soiVo.setAccountReceivableShip(arShip);

		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginPercent = BigDecimal.ZERO;
		// Margin is net divided by the exchange rate, minus cost times ordered quantity rounded to
		// two places; getCost must not return null.
		margin = arNet.divide(exchange, 2, BigDecimal.ROUND_HALF_UP).subtract(
						soiVo.getCost().multiply(soiVo.getQuantityOrdered())
								.setScale(2, BigDecimal.ROUND_HALF_UP));
		// Computed only for a positive extended price, which is the net just stored. The margin is
		// divided by the rate-adjusted net to four places and shifted two places right, so a ratio
		// of 0.2500 is stored as 25.00.
		if (soiVo.getExtendPrice() != null
				&& soiVo.getExtendPrice().compareTo(BigDecimal.ZERO) > 0)
			marginPercent = margin.divide(soiVo.getExtendPrice().divide(
					exchange, 2, BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2);

		soiVo.setMargin(margin);
		soiVo.setMarginPercent(marginPercent);

		BigDecimal marginByStdCost = BigDecimal.ZERO;
		BigDecimal marginPercentByStdCost = BigDecimal.ZERO;

		// Same calculation as above, using standard cost in place of cost.
		marginByStdCost = arNet.divide(exchange, 2, BigDecimal.ROUND_HALF_UP)
				.subtract(
						soiVo.getStdCost()
								.multiply(soiVo.getQuantityOrdered()).setScale(
										2, BigDecimal.ROUND_HALF_UP));

		if (soiVo.getExtendPrice() != null
				&& soiVo.getExtendPrice().compareTo(BigDecimal.ZERO) > 0)
			marginPercentByStdCost = marginByStdCost.divide(
					soiVo.getExtendPrice().divide(exchange, 2,
							BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2);

		soiVo.setMarginByStdCost(marginByStdCost);
		soiVo.setMarginPercentByStdCost(marginPercentByStdCost);

	}

}
