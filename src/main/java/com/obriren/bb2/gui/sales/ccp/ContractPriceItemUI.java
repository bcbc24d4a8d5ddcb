/*
 * Shows one contract price item read-only: its part, list price in the contract's currency,
 * discount, comments and description, plus the list price converted to the company currency and
 * the item's average and standard costs. The constructor builds the layout, and the label texts
 * need the parent's contract VO to be set already. setVO then fills the fields from an item VO.
 * The edit button opens an edit tab for whatever item is currently held in vo, and the retrieveVO
 * methods reload an item from the server by its key.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>Description: 显示CustomerContractPrice的Item</p>
 */
public class ContractPriceItemUI extends ClientUI implements
		DetailUI{

	/**
	 * Stays null until setVO or a successful retrieveVO(key) sets it; the edit listener,
	 * retrieveVO() and getLookUpPK all read it and assume it is set.
	 */
	ContractPriceItemVO vo;

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit|close");
	JPanel mainPane = new JPanel(new TableLayout());
	JLabel lbPart = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
	PartPKPane txtPart = new PartPKPane();
	JLabel lbListPrice = new JLabel();
	DisplayTextField txtListPrice = new DisplayTextField();
	JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
	DisplayTextField txtDiscount = new DisplayTextField();
	JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
	JTextAreaLabel txtComments = new JTextAreaLabel();
	JLabel lbRMBListPrice = new JLabel();
	DisplayTextField txtRMBListPrice = new DisplayTextField();
	JLabel lbRMBCost = new JLabel();
	DisplayTextField txtRMBCost = new DisplayTextField();
	JLabel lbRMBStdCost = new JLabel();
	DisplayTextField txtRMBStdCost = new DisplayTextField();
	
	JLabel lbDescription = new JLabel(SalesUtil.getString("ContractPriceItemUI.Description"));
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	/**
	 * Supplies the contract VO whose currency labels the list price and selects the exchange rate;
	 * it is also handed to the edit tab.
	 */
	ContractPriceUI parent;

	public ContractPriceItemUI(ContractPriceUI parent) {
		this.parent = parent;
		try {
			// Any exception while building the window is only printed, so a partly built window
			// can still be returned.
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void init() {
	    // The three converted-value labels use the company currency, while the list price label
	    // uses the contract currency from parent.vo; a null parent.vo ends init here with an
	    // exception that the constructor prints.
	    String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	    lbListPrice.setText(parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
	    lbRMBListPrice.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
	    lbRMBCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.Cost"));
	    lbRMBStdCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.StdCost"));
	    txtListPrice.setColumns(20);
	    txtDescription.setRows(3);//描述行数
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		txtComments.setRows(3);
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(lbPart);
		mainPane.add(txtPart);
		mainPane.add(lbListPrice);
		mainPane.add(txtListPrice);
		mainPane.add(lbDiscount);
		mainPane.add(txtDiscount);
		mainPane.add(lbComments);
		mainPane.add(new JScrollPane(txtComments));
		mainPane.add(lbRMBListPrice);
		mainPane.add(txtRMBListPrice);
		mainPane.add(lbRMBCost);
		mainPane.add(txtRMBCost);
		mainPane.add(lbRMBStdCost);
		mainPane.add(txtRMBStdCost);
		mainPane.add(lbDescription);
		mainPane.add(new JScrollPane(txtDescription));

		// vo is read when the button is clicked, not when the listener is created, so the edit tab
		// gets the item most recently set.
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				MainUI.getInstance().showTab(new ContractPriceItemEditUI(parent, vo));
			}
		});
	}

	public void setVO(ContractPriceItemVO vo) {
		// A null argument leaves both vo and the displayed fields as they were.
		if (vo == null) return;
		this.vo = vo;
		txtPart.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));
		txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
		txtDiscount.setText(vo.getDiscount());
		txtComments.setText(vo.getComments());
		txtDescription.setText(vo.getDescription());
		// The company currency list price is the contract price divided by today's rate of the
		// contract currency; with no rate found it stays unconverted.
		try {
			BigDecimal exchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), parent.vo.getCurrency());
			// For example, a list price of 100 with a rate of 8 and a decimal length of 2 gives
			// 12.50; a null, zero or negative rate shows 100 unchanged.
			txtRMBListPrice.setText(ClientUtil.getNumberStringControlledDecimal(exchange == null || exchange.signum() <= 0 ? vo.getListPrice()
					: vo.getListPrice().divide(exchange, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP)));
		} catch (ServerActionException e) {
			// On a server failure the error is shown, the converted field keeps its previous text,
			// and the cost fields below are still filled.
			ClientUtil.showException(e);
		}
		// Both cost fields show the stored values as they are, with no currency conversion.
		txtRMBCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2AvgCost()));
		txtRMBStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2StdCost()));
		setTitle(SalesUtil.getString("ContractPriceItemUI.ContractPrice", vo.getPk().getPartNumber()));
	}

	/**
	 * Reloads using the key of the current vo but does not replace vo with the result.
	 */
	public Object retrieveVO() throws ServerActionException {
		return SalesServerActionManager.getInstance().getContractPriceItem(vo.getPk());
	}

	/**
	 * A null key reloads the current item; a found item replaces vo, while a missing one returns
	 * null and keeps the old vo.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ContractPriceItemVO temp;
		if (key == null) {
			temp = SalesServerActionManager.getInstance().getContractPriceItem(vo.getPk());
		} else {
			temp = SalesServerActionManager.getInstance().getContractPriceItem((ContractPriceItemPK)key);
		}
		if (temp != null) {
			vo = temp;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * Puts the typed text as the contract number on the key obtained from vo, keeping its part
	 * number and type, and returns that key; vo must be set.
	 */
	public Object getLookUpPK(String text) {
		ContractPriceItemPK pk = vo.getPk();
		pk.setContractNumber(text);
		return pk;
	}

}
