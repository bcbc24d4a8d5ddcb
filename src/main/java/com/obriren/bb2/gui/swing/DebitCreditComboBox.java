package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks the normal balance side of an account: the items are the codes "D" and "C", shown as
 * translated Debit and Credit.
 */
@SuppressWarnings("serial")
public class DebitCreditComboBox extends MultiLanguageComboBox {

	protected Map<String, String> getMap() {
		// LinkedHashMap keeps insertion order, so Debit is listed before Credit; the keys are the
		// stored codes.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(Constant.DebitOrCredit.DEBIT, AccountingUtil.getString("DebitCreditComboBox.Debit"));
		map.put(Constant.DebitOrCredit.CREDIT, AccountingUtil.getString("DebitCreditComboBox.Credit"));
		return map;
	}
}
