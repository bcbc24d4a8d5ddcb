package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a debit or credit code ("D" or "C"): as the code with the translated word as tooltip, or,
 * built with fullName true, as the translated word itself.
 */
@SuppressWarnings("serial")
public class DebitCreditRenderer extends CenteredRenderer {

	private boolean fullName = false;

	public DebitCreditRenderer() {
		this(false);
	}

	public DebitCreditRenderer(boolean fullName) {
		super();
		this.fullName = fullName;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The code is trimmed and compared ignoring case, so " d" and "D" both count as debit.
		String code = value == null ? "" : value.toString().trim();
		String word = null;
		if (code.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
			word = AccountingUtil.getString("DebitCreditComboBox.Debit");
		} else if (code.equalsIgnoreCase(Constant.DebitOrCredit.CREDIT)) {
			word = AccountingUtil.getString("DebitCreditComboBox.Credit");
		}
		// An unknown code shows as it is and gets no tooltip, whether fullName is set or not.
		setText(fullName && word != null ? word : code);
		setToolTipText(word);
		return this;
	}
}
