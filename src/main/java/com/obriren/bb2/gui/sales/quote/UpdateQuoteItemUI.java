/*
 * Edits one quote line item in a dialog, with a general-info pane above a tabbed manufacturer
 * table. The constructor builds the layout through init, fills both parts from the given
 * QuoteItemVO, and proposes an item number when none is set. On OK, the date check runs first and
 * then confirmAction. It validates the numeric fields, rejects item numbers already used by
 * another row of the parent item pane's table, and writes every field back into the VO. It then
 * closes and either appends the node in add mode or refreshes it in edit mode.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UpdateQuoteItemUI extends DefaultItemUPdatePane {
	BorderLayout layout = new BorderLayout();

	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * Stays null until init builds it, so the constructor must call init before it touches any
	 * generalInfoPane field.
	 */
	UpdateQuoteItemGeneralPane generalInfoPane = null;
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	QuoteItemMfgTable table = new QuoteItemMfgTable();
	/**
	 * The item being edited; confirmAction writes the form values straight into this object.
	 */
	QuoteItemVO vo = null;
	UWQuoteItemPane itemPane = null;
	/**
	 * Selects both how checkExist treats the edited node and whether OK appends the node or only
	 * refreshes it.
	 */
	boolean isAdd = false;
	BB2Node node = null;

	public UpdateQuoteItemUI(QuoteItemVO vo, BB2Node node,
			UWQuoteItemPane itemPane, boolean isAdd) {
		super(itemPane);
		this.vo = vo;
		this.isAdd = isAdd;
		this.node = node;
		// Must run first, because the following lines use generalInfoPane, which init creates.
		init();
		setTitle(SalesUtil.getString("UpdateQuoteItemUI.Title")); //$NON-NLS-1$
		ClientUtil.setupWindow(this);
		this.itemPane = itemPane;
		ClientUtil.getRelativeHeightForNode(itemPane.table, node);
		// The language code comes from the parent pane's VO, not from the item.
		generalInfoPane.txtPart.setLanguageCode(itemPane.vo.getLanguage());
		if (vo != null) {
			generalInfoPane.setVO(vo);
			// A null or empty item number gets a proposed value from the parent table's next
			// pk.quoteItemNumber.
			if (vo.getPk().getQuoteItemNumber() == null
					|| vo.getPk().getQuoteItemNumber().equals("")) {
				generalInfoPane.txtItemNumber
						.setText(itemPane.table.getNextItemNumber(
								"pk.quoteItemNumber", 3));
			}

			// The manufacturer table is seeded from the part number, type and source of the item
			// together with the item itself.
			table.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), vo);
		}
	}

	private void init() {
		generalInfoPane = new UpdateQuoteItemGeneralPane(vo);
		// Links the part field to the manufacturer table before any layout is built.
		generalInfoPane.txtPart.bindMfgTable(table);

		setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(pane, SalesUtil.getString("UpdateQuoteItemUI.Manufacturer")); //$NON-NLS-1$
		pane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(table, null);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// If the date check fails, confirmAction is skipped and the dialog stays open.
				if (generalInfoPane.checkDate()) {
					confirmAction(e);
				}
			}
		});

	}

	private void confirmAction(ActionEvent e) {
		// Trims the fields first, so surrounding spaces reach neither the numeric checks nor the
		// stored VO.
		ClientUtil.trimWindowTextFields(generalInfoPane);

		// The checks are chained with &&, so the first failing field stops the rest. Discount is
		// also bounded from zero to 100 (TEN times TEN).
		if (ClientUtil.isDoubleDigit(
				SalesUtil.getString("UpdateQuoteItemUI.QtyOrdered"), //$NON-NLS-1$
				generalInfoPane.txtQtyOrdered, this)
				&& ClientUtil.isDoubleDigit(SalesUtil
						.getString("UpdateQuoteItemUI.PriceUnit"), 
						generalInfoPane.txtPricePerUnit, this)
				&& ClientUtil
						.isDoubleDigit(
								SalesUtil
										.getString("UpdateQuoteItemGeneralPane.Cost"), //$NON-NLS-1$
								generalInfoPane.txtCost, this)
				&& ClientUtil
						.isDoubleDigit(
								SalesUtil
										.getString("UpdateQuoteItemGeneralPane.StdCost"), //$NON-NLS-1$
								generalInfoPane.txtStdCost, this)
				&& ClientUtil.isDoubleDigit(
						SalesUtil.getString("UpdateQuoteItemUI.Tax"), //$NON-NLS-1$
						generalInfoPane.txtTaxRate, this)
				&& ClientUtil.isDoubleDigit(
						SalesUtil.getString("UpdateQuoteItemUI.Disc"), //$NON-NLS-1$
						generalInfoPane.txtDiscount, this, false, true,
						BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			// A duplicate number shows a message and saves nothing, leaving the dialog open for
			// correction.
			if (checkExist(generalInfoPane.txtItemNumber.getText())) {
				CommonUI
						.showMessage(
								this,
								AddressUtil
										.getString("AddCVAddressMultilingualItemUI.DuplicateItem") //$NON-NLS-1$
										+ " " + generalInfoPane.txtItemNumber.getText()); //$NON-NLS-1$
			} else {
				if (vo != null) {
					vo.getPk().setQuoteItemNumber(
							generalInfoPane.txtItemNumber.getText()
									.toUpperCase());
					vo.setRevision(generalInfoPane.txtRevision.getText());
					vo.setDescription(generalInfoPane.txtDescription.getText());
					vo.setDelivery(generalInfoPane.txtShipDate.getText());
					vo.setStatus(generalInfoPane.txtStatus.getSelectedItem()
							.toString());
					vo.setQuoteItemComments(generalInfoPane.txtComments
							.getText());
					// Commas are stripped before parsing, so "1,234.50" becomes BigDecimal
					// 1234.50. This relies on the validation above having passed.
					vo.setQuoteQuantity(new BigDecimal(generalInfoPane.txtQtyOrdered
							.getText().replaceAll(",", "")));
					vo.setUnit(generalInfoPane.txtUnit.getText());
					vo.setPricePerUnit(new BigDecimal(ClientUtil
							.getStringNumber(generalInfoPane.txtPricePerUnit
									.getText().replaceAll(",", "")))); //$NON-NLS-1$ //$NON-NLS-2$
					vo.setDiscount(generalInfoPane.txtDiscount.getDiscount());
					vo.setExtendPrice(new BigDecimal(generalInfoPane.txtExtPrice.getText()
							.replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$
					vo.setTaxRate(new BigDecimal(generalInfoPane.txtTaxRate.getText()
							.replaceAll(",", "")));
					vo.setShipVia(generalInfoPane.txtItemShipVia.getText());
					vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());
					vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());
					vo.setPartType(generalInfoPane.txtPart.getPartType());
					vo.setQuoteItemPrivateNotes(generalInfoPane.txtPrivateNotes
							.getText());
					vo.setQuoteItemManufacturer(table.getCheckedData());
					vo.setCost(new BigDecimal(generalInfoPane.txtCost.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$
					vo.setStdCost(new BigDecimal(generalInfoPane.txtStdCost.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$
					vo.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());
					vo.getPk().setQuoteItemNumber(
							generalInfoPane.txtItemNumber.getText());
					// Each ref doc is stamped with the upper-cased item number and the quote
					// number from the key, then added back to the VO's list.
					Iterator it = generalInfoPane.txtRefDoc2.getRefDocs()
							.iterator();
					vo.getRefDocTwoes().clear();
					while (it.hasNext()) {
						RefdocVO refdocVO = (RefdocVO) it.next();
						refdocVO.setFitemNumber(vo.getPk().getQuoteItemNumber()
								.toUpperCase());
						refdocVO.setForderNumber(vo.getPk().getQuoteNumber());
						vo.getRefDocTwoes().add(refdocVO);
					}

					// The dialog closes only after the VO is fully populated. The parent table is
					// then updated from the node.
					dispose();
					if (isAdd)
						itemPane.table.getDataBox().addElement(node);
					else
						node.updateUI();
					// Scrolls the parent table so the row just added or edited is visible.
					ClientUtil.scrollToLastEditRow(itemPane.table);
				}
			}

		}
	}

	/**
	 * Compares case-insensitively, so "q001" matches an existing "Q001". In edit mode the edited
	 * node is skipped, so saving an item under its own number is not a duplicate.
	 */
	private boolean checkExist(String itemNumber) {
		Iterator it = itemPane.table.getDataBox().getAllElementsReverse()
				.iterator();
		if (isAdd) {
			while (it.hasNext()) {
				BB2Node node = (BB2Node) it.next();
				QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
				if (vo.getPk().getQuoteItemNumber().equalsIgnoreCase(
						itemNumber)) {
					return true;
				}
			}
			return false;
		} else {
			while (it.hasNext()) {

				BB2Node node = (BB2Node) it.next();
				// Reference comparison: only the exact node passed to the constructor is skipped.
				if (node == this.node)
					continue;
				QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
				if (vo.getPk().getQuoteItemNumber().equalsIgnoreCase(
						itemNumber)) {
					return true;
				}
			}
			return false;
		}
	}
}
