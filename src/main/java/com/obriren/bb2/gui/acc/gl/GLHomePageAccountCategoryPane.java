/*
 * Single-row home page search whose input is a combo box offering BS and PL. getSearchResultUI
 * fetches the matching advance category VO from the server and returns an AccountCategoryAdvanceUI
 * built for the selected type. The nested combo box is also used by the report pane in this
 * package.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryAdvanceUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;

public class GLHomePageAccountCategoryPane extends HomePageSingleRowSearchPane {

	public GLHomePageAccountCategoryPane() {
		super(AccountingUtil
				.getString("GLHomePageAccountCategoryPane.type"),
				new AccountCategoryTypeComboBox(),
				AccountingUtil.getString("GLHomePageAccountAdvanceCategoryPane.ButtonTitle"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		String type = (String) ((JComboBox) getComponent()).getSelectedItem();
		AccountsChartAdvanceCategoryVO vo = null;
		// Type strings compare with case ignored. Any selection other than BS or PL requests the
		// tax-payable category.
		if (type.equalsIgnoreCase("BS")) {
			vo = AccountingServerActionManager.getInstance()
					.getAccountChartBalanceSheetAdvanceCategoryByPk();
		}else if(type.equalsIgnoreCase("PL")){
			vo=AccountingServerActionManager.getInstance().getAccountChartProfitLossAdvanceCategoryByPk();
		}
		else {
			vo = AccountingServerActionManager.getInstance()
					.getAccountChartTaxPayableAdvanceCategoryByPk();
		}
		// The UI is built with the type string first, and the fetched VO is set afterwards.
		AccountCategoryAdvanceUI ui = new AccountCategoryAdvanceUI(type);
		ui.setVO(vo);
        return ui;
	}

	public static class AccountCategoryTypeComboBox extends
			MultiLanguageComboBox {

		/**
		 * LinkedHashMap keeps BS listed before PL. Each key maps to a translated label.
		 */
		protected Map<String, String> getMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("BS",getI18NString("BS"));
            map.put("PL",getI18NString("PL"));
			return map;
		}
		
		/**
		 * Builds resource keys from the class's simple name, for example
		 * AccountCategoryTypeComboBox.BS for key "BS".
		 */
		static String getI18NString(String key) {
			return AccountingUtil.getString(new StringBuilder(AccountCategoryTypeComboBox.class.getSimpleName())
			.append(".").append(key).toString());
		}
	}
}
