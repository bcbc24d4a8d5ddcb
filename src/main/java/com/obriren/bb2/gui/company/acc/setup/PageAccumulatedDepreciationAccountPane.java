/*
 * A setup step that binds the fixed-asset depreciation credit account of the accounting settings
 * to the generic AccountStepPane editor through its getAccount and setAccount hooks.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * 固定资产累计折旧科目设置界面
 */
public class PageAccumulatedDepreciationAccountPane extends AccountStepPane {

	public PageAccumulatedDepreciationAccountPane(SetupUI ui) {
		super(
				ui,
				CompanySettingsUtil
						.getString("PageAccumulatedDepreciationAccountPane.FixedAssetsAccumulatedDepreciationAccount"), "AF", "C", false);
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getAssetDeprCreditAccount();
	}

	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setAssetDeprCreditAccount(newValue);
	}

	public String getDescription() {
		// The localized description has the page title inserted into it.
		return CompanySettingsUtil.getString("PageAccumulatedDepreciationAccountPane.SetupFixedAssets",
				getTitle());
	}

}
