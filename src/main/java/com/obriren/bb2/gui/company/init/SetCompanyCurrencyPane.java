/*
 * Shows the company currency in an editable combo box and, whenever the selection changes, looks
 * up that currency to fill the symbol field. initUIData loads the company settings into vo.
 * saveUIData only writes the chosen currency back into that local vo, and checkError judges the
 * currency held there.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetCompanyCurrencyPane extends JPanel implements InitializePane {

	CompanyVO vo = null;

	JPanel mainPane = new JPanel(new TableLayout());
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));

	CurrencyComboBox txtCurrency = new CurrencyComboBox(
			false);
	JTextField txtSymbol = new JTextField();

	public SetCompanyCurrencyPane() {
		setLayout(new BorderLayout());
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(new JLabel("Currency:"));
		txtCurrency.setEditable(true);
		mainPane.add(txtCurrency);
		mainPane.add(new JLabel("Symbol:"));
		mainPane.add(txtSymbol);

		txtCurrency.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				try {
					changeCurrency();
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}

		});

	}

	/**
	 * Runs for both the deselect and the select event of a change; an unknown currency leaves the
	 * symbol field as it was.
	 */
	private void changeCurrency() throws Exception {
		if (txtCurrency.getSelectedItem() != null) {
			String currency = txtCurrency.getSelectedItem().toString();
			CurrencyVO vo = CompanySettingServerActionManager.getInstance()
					.getCurrencyByPk(currency);
			if (vo != null)
				txtSymbol.setText(vo.getSymbol());
		}
	}

	public String checkError() {
		if (vo != null && vo.getCurrency() != null
				&& !vo.getCurrency().isEmpty())
			return null;
		return "No Company Currency";

	}

	public String getInitStep() {
		return "SetCompanyCurrency";
	}

	public void initUIData() throws Exception {

		CompanyVO vo = CompanySettingServerActionManager.getInstance()
				.getCompanySettings();

		this.vo = vo;
		// Selecting an empty item first makes the next call a real change, so the listener fires
		// and fills the symbol even when the combo already showed this currency.
		txtCurrency.setSelectedItem("");

		txtCurrency.setSelectedItem(vo.getCurrency());
	}

	public boolean saveUIData() {
		// Needs initUIData to have set vo, and a selected item to be present.
		vo.setCurrency(txtCurrency.getSelectedItem().toString());
		return true;
	}

}
