/*
 * Builds the form for adding one part to a contract price list and saves it through the sales
 * server. The user types a part or picks one, and picking fills the part number, the part type and
 * the read-only list price. On submit, add() trims the fields and checks in turn that a part
 * number is given, that the part exists, that price and discount are numbers, and that the
 * contract has no item for this part yet. It then sends a new item and refreshes the parent list.
 * The contract number and name given to the constructor key and label the item that is saved.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartOnHandWithPartBasicInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.MFGPartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ContractPriceItemAddPane extends AddActionPane {
	JLabel lbPartNumber = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
	JTextField txtPartNumber = new JTextField();
	JLabel lbPartType = new JLabel(SalesUtil.getString("QuoteItemUIGeneralPane.PartType"));
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JLabel lbMFG = new JLabel(SalesUtil.getString("ContractPriceItemUI.MFGPart"));
	/**
	 * The manufacturer part browser asks for its part key when it needs it, so it reads whatever
	 * part number and type are in the fields at that moment rather than a value fixed when the
	 * form was built.
	 */
	MFGPartNumberBrowsePane txtMfg = new MFGPartNumberBrowsePane() {
		public PartPK getPartPK() {
			String pn = txtPartNumber.getText();
			String pt = txtPartType.getSelectedItem().toString();
			return new PartPK(pn, pt);
		}
	};
	JLabel lbListPrice = new JLabel(SalesUtil.getString("ContractPriceItemUI.ListPrice"));
	JTextField txtListPrice = new DisplayTextField();
	JLabel lbPrice = new JLabel(SalesUtil.getString("ContractPriceItemUI.Price"));
	JTextField txtPrice = new JTextField();
	JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
	JTextField txtDiscount = new JTextField();
	JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
	JTextArea txtComments = new JTextArea();
	/**
	 * Contract number and name come from the constructor; the number becomes part of the saved
	 * item's key and the name is copied onto the item.
	 */
	String ccpNumber;
	String ccpName;
	/**
	 * List whose refresh() is called after a successful save.
	 */
	ContractPriceItemListUI parent;
	JButton btnPickPart = new BrowserButton(IconStore.PICK_PN_ICON);
	JPanel pickPartPane = new JPanel(new BorderLayout());

	public ContractPriceItemAddPane(final ContractPriceItemListUI parent, String ccpNumber, String ccpName) {
		this.parent = parent;
		this.ccpName = ccpName;
		this.ccpNumber = ccpNumber;
		txtPartNumber.setColumns(10);
		txtComments.setRows(3);
		txtComments.setLineWrap(true);
		setLayout(new TableLayout());
		add(lbPartNumber);
		// The part number field and the pick button share one cell, with the button pinned to the
		// east edge.
		pickPartPane.add(txtPartNumber);
		pickPartPane.add(btnPickPart, BorderLayout.EAST);
		add(pickPartPane);
		add(lbPartType);
		add(txtPartType);
		add(lbMFG);
		add(txtMfg);
		add(lbListPrice);
		add(txtListPrice);
		add(lbPrice);
		add(txtPrice);
		add(lbDiscount);
		add(txtDiscount);
		add(lbComments);
		add(new JScrollPane(txtComments));

		// Start values: the list price shows the formatted zero and the discount shows zero with
		// four decimals.
		txtListPrice.setText(ClientUtil.getControlZeroString());
		txtDiscount.setText("0.0000");

		ClientUtil.setRequisiteLabel(lbPartNumber);
		ClientUtil.setRequisiteLabel(lbPartType);
		ClientUtil.setRequisiteLabel(lbListPrice);
		ClientUtil.setRequisiteLabel(lbDiscount);
		btnPickPart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPickPart_actionPerformed(e);
			}
		});
		SwingUtilities.invokeLater(new Runnable() { // focus the part number field once the pane is shown
			public void run() {
				txtPartNumber.requestFocus();
			}
		});

	}

	void btnPickPart_actionPerformed(ActionEvent e) {
		PartOnHandWithPartBasicInfoResult result = EngineeringUtil.pickPartOnHandWithPartBasicInfoResult(this, "");
		// A null result means nothing was picked, so the fields keep their current values.
		if (result == null)
			return;
		txtPartNumber.setText(result.getPartPk().getPartNumber());
		txtPartType.setSelectedItem(result.getPartPk().getPartType());
		// Only this display field gets the picked list price; the list price saved by add() is
		// read from txtPrice.
		txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(result.getListPrice()));

	}

	public boolean add() throws Exception {
		// Trimming first makes a part number of only blanks count as empty in the check below.
		ClientUtil.trimWindowTextFields(this);
		if ("".equalsIgnoreCase(txtPartNumber.getText())) {
			EngineeringUtil.showMissPartNumber(this);
			txtPartNumber.requestFocus();
			return false;
		}
		PartPK pk = new PartPK(txtPartNumber.getText(), txtPartType.getSelectedItem().toString());
		// Each failed check shows its message, moves focus to the field at fault where it does so,
		// and returns false without saving.
		if (!PartActionManager.isPartExistent(pk)) {
			EngineeringUtil.showPartNotExist(this, pk);
			txtPartNumber.requestFocus();
			return false;
		}
		if (!ClientUtil
				.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("ContractPriceItemUI.Price")), txtPrice, this)) {
			return false;
		}
		// The discount is checked with zero and one hundred (ten times ten) passed as its bounds.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("ContractPriceItemUI.Discount")), txtDiscount,
				this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			return false;
		}

		ContractPriceItemVO itemVo = new ContractPriceItemVO();
		ContractPriceItemPK itemPk = new ContractPriceItemPK();
		itemVo.setPk(itemPk);
		itemPk.setContractNumber(ccpNumber);
		itemPk.setPartNumber(pk.getPartNumber());
		itemPk.setPartType(pk.getPartType());
		itemVo.setMfgPartNumber(txtMfg.getText());
		// The duplicate check runs on the server with the same key the new item would get:
		// contract number, part number and part type.
		if (SalesServerActionManager.getInstance().isContractPriceItemExistent(itemPk)) {
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceItemAddPane.DuplicatePart") + pk.getPartNumber() + "\"");
			txtPartNumber.requestFocus();
			return false;
		}
		itemVo.setContractName(ccpName);
		// The saved list price is the price field cut to the controlled decimals; the discount is
		// parsed from its number string.
		itemVo.setListPrice(new BigDecimal(ClientUtil.getStringControlledDecimal(txtPrice.getText())));
		itemVo.setDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));
		itemVo.setComments(txtComments.getText());

		// If the server call throws, the exception leaves add() before the parent list is
		// refreshed and before true is returned.
		SalesServerActionManager.getInstance().addContractPriceItem(itemVo);
		parent.refresh();
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
