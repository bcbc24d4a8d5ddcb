/*
 * Maps an account type code to its localized text under the key
 * ChartOfAccountTypeTranslator.<type>; a null type gives an empty string.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.acc.AccountingUtil;

public class ChartOfAccountTypeTranslator {

	/**
	 * 返回Chart of Account Type的具体描述。
	 */
	public static String getChartOfAccountTypeDescription(String type) {
		if (type != null) {
			return AccountingUtil.getString("ChartOfAccountTypeTranslator."
					+ type);
		}
		return "";
	}
}
