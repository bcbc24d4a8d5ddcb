/*
 * Tax page for sales. It mirrors the purchase tax page but uses the sales tax rate of each tax
 * account record, the sales VAT flag of the accounting settings, and a table built with true.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.math.BigDecimal;

public class PageSalesTaxPane extends AbstractTaxPagePane {

	public PageSalesTaxPane(SetupUI ui) {
		super(ui);
	}
	
	public String getName() {
		return CompanySettingsUtil.getString("PageSalesTaxPane.Sales"); //$NON-NLS-1$
	}
	
	public BigDecimal getTaxRate(TaxAccountVO vo) {
		return vo.getSalesTaxRate();
	}
	
	public void setTaxRate(TaxAccountVO vo, BigDecimal rate) {
		vo.setSalesTaxRate(rate);
	}
	
	public String getAccumulateTaxFlag(AccountingSettingsVO vo) {
		return vo.getSoVAT();
	}
	
	
	public void setAccumulateTaxFlag(AccountingSettingsVO vo, String flag) {
		vo.setSoVAT(flag);;
	}

	/**
	 * The true argument is the only table difference from the purchase tax page, which passes
	 * false.
	 */
	public TaxAccountTable createTable() {
		return new TaxAccountTable(true);
	}
}
