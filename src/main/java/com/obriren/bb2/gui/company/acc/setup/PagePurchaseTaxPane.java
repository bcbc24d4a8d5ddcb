/*
 * Tax page for purchases. It supplies its superclass with a localized name, accessors for the
 * purchase tax rate on each tax account record, accessors for the purchase VAT flag in the
 * accounting settings, and a table built with false, where the sales tax page passes true.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.math.BigDecimal;

public class PagePurchaseTaxPane extends AbstractTaxPagePane {

	public PagePurchaseTaxPane(SetupUI ui) {
		super(ui);
	}
	
	public String getName() {
		return CompanySettingsUtil.getString("PagePurchaseTaxPane.Purchase"); //$NON-NLS-1$
	}
	
	public BigDecimal getTaxRate(TaxAccountVO vo) {
		return vo.getPurchaseTaxRate();
	}
	
	public void setTaxRate(TaxAccountVO vo, BigDecimal rate) {
		vo.setPurchaseTaxRate(rate);
	}
	
	public String getAccumulateTaxFlag(AccountingSettingsVO vo) {
		return vo.getPoVAT();
	}
	
	
	public void setAccumulateTaxFlag(AccountingSettingsVO vo, String flag) {
		vo.setPoVAT(flag);;
	}

	public TaxAccountTable createTable() {
		return new TaxAccountTable(false);
	}

}
