/*
 * Setup input page for the next check number, reading and writing the check number field of the
 * accounting settings through the superclass's input-page hooks.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageNextCheckNumberPane extends AbstractPageInputPane {

	public PageNextCheckNumberPane(SetupUI ui) {
		super(ui, CompanySettingsUtil.getString("PageNextCheckNumberPane.NextCheckNumber"), true); //$NON-NLS-1$
	}

	public String getValueFromVO(AccountingSettingsVO vo) {
		return vo.getGaCheckNo();
	}
	
	public void setValueToVO(AccountingSettingsVO vo, String newValue) {
		vo.setGaCheckNo(newValue);
	}

	/**
	 * This hook reports nothing, and checkInput accepts every string, so neither hook rejects a
	 * value.
	 */
	public void checkBusinessError(AccountingSettingsVO vo) {
		
	}

	public boolean checkInput(String input) {
		return true;
	}
}
