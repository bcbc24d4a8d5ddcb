/*
 * Setup page for one text value labelled as the GL batch number, stored in and read from the
 * AccountingSettingsVO's ApBatch field; any input is accepted and no business check is made.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageGlBatchNumberPane extends AbstractPageInputPane {
    public PageGlBatchNumberPane(SetupUI ui) {
	super(ui, CompanySettingsUtil.getString("PageGlBatchNumberPane.GLBatchNumber"), true);
    }

    public String getValueFromVO(AccountingSettingsVO vo) {
	return vo.getApBatch();
    }

    public void setValueToVO(AccountingSettingsVO vo, String newValue) {
	vo.setApBatch(newValue);
    }

    public void checkBusinessError(AccountingSettingsVO vo) {
    }

    public boolean checkInput(String input) {
	return true;
    }
}
