/*
 * Lets the user choose the company currency with three radio buttons, USD, CNY or a typed-in other
 * code, each with an editable symbol field, and writes the choice back through the
 * company-settings server manager. The constructor builds the radio grid once. initUIData then
 * loads the company settings and preselects a button from the stored currency, or from the client
 * language when none is stored. checkError checks only the other-code field. saveUIData reads
 * whichever button is selected, writes the currency record and then the company settings, and
 * clears each cache after its write.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.CurrencyActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class InitCompanyCurrencyPane extends AbstractWizardPage {
	/**
	 * Length limit on the typed other code, measured before trimming: "EUR" passes, while "EURO"
	 * or " EUR" (four characters) add the max-length message.
	 */
	private static final int CURRENCY_MAX_LENGTH = 3;
	
	private JPanel mainPane = new JPanel(new TableLayout());
	
	/**
	 * Keeps the three radio buttons mutually exclusive; saveUIData walks this group to find the
	 * selected one.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JRadioButton usbRButton, rmbRButton, otherRButton;
	/**
	 * Read-only code displays for the two fixed choices; saveUIData takes the stored code from
	 * their text, not from the button names.
	 */
	private DisplayTextField lbCurrencyCny, lbCurrencyUsd;
	private JLabel lbCurrencyOther;
	private JTextField txtCurrencyOther, txtSymbolCny, txtSymbolUsd, txtSymbolOther;
	
	/**
	 * Company settings as last loaded; initUIData fills it and saveUIData replaces it with a fresh
	 * copy before changing the currency.
	 */
	private CompanyVO vo = null;
	private boolean isNext = true;
		
	/**
	 * The grid is built here, so every field that initUIData, setVO and checkError use exists
	 * before any of them runs.
	 */
	public InitCompanyCurrencyPane() {
		centerPane.setLayout(new BorderLayout());
		centerPane.add(mainPane);
		mainPane.add(createButtonGroupPanel());
	}
	
	/**
	 * Returns an empty vector unless Other is selected. Blankness is judged after trimming but
	 * length before it, so an input of four spaces yields both messages.
	 */
	public Vector<String> checkError() {
		Vector<String> errors = new Vector<String>(); 
		
		if (otherRButton.isSelected()) {
			if("".equalsIgnoreCase(txtCurrencyOther.getText().trim())) {
				errors.add(CompanySettingsUtil.getString("InitCompanyCurrencyPane.ErrorInputCurrency"));
			} 
			
			if(txtCurrencyOther.getText().length() > CURRENCY_MAX_LENGTH) {
				errors.add(CompanySettingsUtil.getString("InitCompanyCurrencyPane.ErrorCurrencyMaxLength"));
			}
		}
		
		return errors;
	}
	
	public Vector<String> checkWaring() {
		return null;
	}
	
	public String getInitStep() {
		return "SetCompanyCurrency";
	}
	
	/**
	 * The cache is cleared before the read, so the currency comes from the latest saved settings
	 * rather than from an earlier cached copy.
	 */
	public void initUIData() throws Exception {
		CompanySettingServerActionManager.clearCache();
		vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
		String currency = vo.getCurrency();
		
		//如果currency为空则获取默认值
		if (currency == null || currency.isEmpty()) {
			// With no stored currency, language code "cn" in any case preselects CNY and every
			// other language preselects USD; the symbol fields keep their built-in defaults.
			if ((ClientContext.getLanguageCode()).equalsIgnoreCase("cn")) {
				rmbRButton.setSelected(true);
			} else {
				usbRButton.setSelected(true);
			}
		} else {
			//从数据库中获取数据
			CurrencyVO vo = CompanySettingServerActionManager.getInstance().getCurrencyByPk(currency);
			setVO(vo);
		}
		
	}

	/**
	 * Matches the record's code, ignoring case, against the button names "CNY" and "USD". For
	 * those two, only the matching symbol field is filled. Any other code selects Other and copies
	 * both code and symbol, so "eur" selects Other and shows "eur". A null record falls back to
	 * the language default.
	 */
	public void setVO(CurrencyVO vo) {
		if (vo == null || vo.getCurrency().isEmpty() || vo.getCurrency().equalsIgnoreCase("")) {
			if ((ClientContext.getLanguageCode()).equalsIgnoreCase("cn")) {
				rmbRButton.setSelected(true);
			} else {
				usbRButton.setSelected(true);
			}
		} else {
			if (vo.getCurrency().equalsIgnoreCase(rmbRButton.getName())) {
				rmbRButton.setSelected(true);
				txtSymbolCny.setText(vo.getSymbol());
			} else {
				if (vo.getCurrency().equalsIgnoreCase(usbRButton.getName())) {
					usbRButton.setSelected(true);
					txtSymbolUsd.setText(vo.getSymbol());
				} else {
					otherRButton.setSelected(true);
					txtCurrencyOther.setText(vo.getCurrency());
					txtSymbolOther.setText(vo.getSymbol());
				}
			}
		}
	}

	/**
	 * The USD and CNY rows store the display-field text and Other stores the typed text, each
	 * upper-cased and trimmed, so " eur " is saved as "EUR". Returns false without writing if the
	 * selected button's name matches none of the three.
	 */
	public boolean saveUIData() {
		//更新company设置中的currency字段
		String currency = "";
		String symbol = "";
		// If no button is selected, currency and symbol stay empty strings and are still sent
		// below.
		for(Enumeration<AbstractButton> en=buttonGroup.getElements(); en.hasMoreElements();) {
			AbstractButton ab = en.nextElement();
			if (ab.isSelected()) {
				String abName = ab.getName();
				if (abName.equalsIgnoreCase(usbRButton.getName())) { //usb
					currency = lbCurrencyUsd.getText().toUpperCase().trim();
					symbol = txtSymbolUsd.getText().trim();
				} else if (abName.equalsIgnoreCase(rmbRButton.getName())) { //rmb
					currency = lbCurrencyCny.getText().toUpperCase().trim();
					symbol = txtSymbolCny.getText().trim();
				} else if (abName.equalsIgnoreCase(otherRButton.getName())) { //other
					currency = txtCurrencyOther.getText().toUpperCase().trim();
					symbol = txtSymbolOther.getText().trim();
				} else {
					return false;
				}
			}
		}
		try {
			//更新数据库中的symbol
			CompanySettingServerActionManager.getInstance().updateCurrencyBySql(currency, symbol);
			CurrencyActionManager.clearCache();
			
			//更新vo的currency字段
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			vo.setCurrency(currency);
			CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
			CompanySettingServerActionManager.clearCache();
			
			isNext = true;
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	/**
	 * Lays out a grid of five columns and four rows. The USD, CNY and Other rows each hold a
	 * button, a code label, a code field, a symbol label and a symbol field, and the fourth row is
	 * left empty. The button names set here are the keys that setVO and saveUIData compare
	 * against; USD starts selected.
	 */
	private JPanel createButtonGroupPanel() {
		txtCurrencyOther = new JTextField("");
		txtSymbolCny = new JTextField("￥");
		txtSymbolCny.setColumns(2);
		txtSymbolUsd = new JTextField("$");
		txtSymbolUsd.setColumns(2);
		txtSymbolOther = new JTextField("");
		
		lbCurrencyCny = new DisplayTextField("CNY");
		lbCurrencyUsd = new DisplayTextField("USD");

		lbCurrencyOther = new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.CurrencyLabel"));
		
		usbRButton = new JRadioButton(CompanySettingsUtil.getString("InitCompanyCurrencyPane.USD"));
		usbRButton.setName("USD");
		rmbRButton = new JRadioButton(CompanySettingsUtil.getString("InitCompanyCurrencyPane.CNY"));
		rmbRButton.setName("CNY");
		otherRButton = new JRadioButton(CompanySettingsUtil.getString("InitCompanyCurrencyPane.Other"));
		otherRButton.setName("OTHER");
		
		buttonGroup.add(usbRButton);
		buttonGroup.add(rmbRButton);
		buttonGroup.add(otherRButton);

		usbRButton.setSelected(true);

		// The item listener fires on both selection and deselection. Selecting Other marks its
		// code label as required, and leaving it converts the label's text back through
		// htmlToText.
		otherRButton.addItemListener(new ItemListener() {

			private void changeLabel() {
				if (otherRButton.isSelected()) {
					ClientUtil.setRequisiteLabel(lbCurrencyOther);
				} else {
					lbCurrencyOther.setText(ClientUtil.htmlToText(lbCurrencyOther.getText()));
				}
			}

			@Override
			public void itemStateChanged(ItemEvent e) {
				changeLabel();

			}
		});
		
		JTextField txt1 = new JTextField();
		txt1.setColumns(10);
		JTextField txt2 = new JTextField();
		txt2.setColumns(10);
		
		JPanel pane = new JPanel();
		TitledBorder aboveTopBorder = BorderFactory.createTitledBorder(CompanySettingsUtil.getString("InitCompanyCurrencyPane.BorderTitle"));
		aboveTopBorder.setTitleColor(Color.BLACK); 
		// The inner empty border pads the titled area by 50, 30, 20 and 50 pixels (top, left,
		// bottom, right).
		aboveTopBorder.setBorder(BorderFactory.createEmptyBorder(50, 30, 20, 50));
		
		pane.setBorder(aboveTopBorder);
		
		pane.setLayout(new TableLayoutEx(new double[]{-2 , -2, -2, -2, -2}, new double[]{-2, -2, -2, -2}, 10 , 10));
	
		pane.add(usbRButton, "0,0");
		pane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.CurrencyLabel")), "1,0");
		pane.add(lbCurrencyUsd, "2,0");
		pane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.SymbolLabel")), "3,0");
		pane.add(txtSymbolUsd, "4,0");
		
		pane.add(rmbRButton, "0,1");
		pane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.CurrencyLabel")), "1,1");
		pane.add(lbCurrencyCny, "2,1");
		pane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.SymbolLabel")), "3,1");
		pane.add(txtSymbolCny, "4,1");
		
		pane.add(otherRButton, "0,2");
		pane.add(lbCurrencyOther, "1,2");
		pane.add(txtCurrencyOther, "2,2");
		pane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyCurrencyPane.SymbolLabel")), "3,2");
		pane.add(txtSymbolOther, "4,2");
		return pane;
	}

	@Override
	public boolean showErrorMessage() {
		return true;
	}

	@Override
	public boolean showWaringMessage() {
		return true;
	}
	public void setIsNext(boolean next) {
		isNext = next;
	}
	
	@Override
	public String getDecription() {
		return CompanySettingsUtil.getString("InitCompanyCurrencyPane.Decription");
	}
	
	@Override
	public String getRemark() {
		return CompanySettingsUtil.getString("InitCompanyCurrencyPane.Remark");
	}

}
