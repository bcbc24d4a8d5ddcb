/*
 * Prints shipping labels for an address found either by customer or vendor ID or by sales order
 * number. The home page row holds a MakeShippingLabelsPane, whose fields getSearchResultUI reads
 * directly. An ID is used first when present; otherwise the sales order's ship-to address is used,
 * and only then can the customer PO be printed. A lookup that finds nothing shows a message and
 * prints nothing; otherwise a generator prints the requested number of labels.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class LabelHomePageMakeShippingLabels extends HomePageSingleRowSearchPane {

	/**
	 * Constructor.
	 */
	public LabelHomePageMakeShippingLabels() {
		super(new MakeShippingLabelsPane(), WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".2MakeShippingLabel"));
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane #getSearchResultUI()
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		// These defaults stay in place unless a lookup succeeds, so printing is controlled only by
		// whether cvVO ends up non-null.
		CustomerVendorAddressInfoVO cvVO = null;
		boolean printCustomerPO = false;
		int qty = 0;
		String customerPO = "";
		MakeShippingLabelsPane pane = (MakeShippingLabelsPane) this.getComponent();
		if (!"".equalsIgnoreCase(pane.txtId.getText())
				|| !"".equalsIgnoreCase(pane.txtSONumber.getText())) {
			// When both ID and sales order number are filled, the ID wins and the sales order
			// field is ignored.
			if (!"".equalsIgnoreCase(pane.txtId.getText())) {
				cvVO = CVAddressActionManager.getCustomerVendorAddressInfoVO(pane.txtId.getText());
				// A lookup with no ID counts as not found; cvVO is cleared in that case, so
				// no labels are printed after the message.
				if (cvVO == null || cvVO.getId() == null || cvVO.getId().equalsIgnoreCase("")) {
					cvVO = null;
					CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                            + ".CustomerVendorID") + pane.txtId.getText() + WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                            + ".doesnotexist"));
				}
			} else {
				// Only the sales order path can set printCustomerPO and customerPO; a label made
				// by ID never carries a customer PO.
				SalesOrderVO soVO = SalesServerActionManager.getInstance()
						.getSalesOrderByIdForPrintSOLabel(pane.txtSONumber.getText());
				if (soVO == null) {
					CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                            + ".SO") + pane.txtSONumber.getText() + WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                            + ".doesnotexist"));
				} else {
					cvVO = soVO.getShipToAddressInfo();
					// A sales order without ship-to information leaves cvVO null, so nothing is
					// printed.
					if (cvVO == null) {
						CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                                + ".SONumber") + pane.txtSONumber.getText() + WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                                + ".hasnoShipToinfo"));
					} else {
						printCustomerPO = pane.txtCustermerPO.isSelected();
						customerPO = soVO.getCustomerPo();
					}
				}
			}
		} else {
			CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                    + ".CustomerVendorIDorSONumberrequired"));
		}
		if (cvVO != null) {

			//Set qty to 1 if it is blank or not positive
			String qtyText = pane.txtQty.getText().trim();
			// The quantity text is trimmed first. Blank, "0" or "-3" all become 1, and " 4 "
			// becomes 4.
			qty = "".equals(qtyText) ? 1 : new Integer(qtyText).intValue();
			if(qty <= 0){
				qty = 1;
			}
			// The generator gets the address, PO flag, PO text and count; any exception it throws
			// is shown to the user rather than passed on.
			try {
                (new MakeShippingLabelsPrintGenarator(cvVO, printCustomerPO, customerPO, qty)).generate(null);
            } catch (Exception e) {
                ClientUtil.showException(this, e);
            }
		}
		// Always returns null; printing happens here and no result window is opened.
		return null;
	}

	/**
	 * The input panel for shipping labels. Its fields are package-private because the enclosing
	 * search pane reads them directly.
	 */
	static class MakeShippingLabelsPane extends JPanel {
		JPanel printPane = new JPanel(new TableLayout(5, 5));
		JPanel showPane = new JPanel(new BorderLayout());
		JPanel optionPane = new JPanel(new TableLayout(5, 5));
		JLabel lbId = new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".CustomerVendorIDo"));
		AddressBrowserPickPane txtId = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
		JLabel lbSONumber =  new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".SalesOrder"));
		JTextField txtSONumber = new JTextField();

		JLabel lbShow = new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".Show"));

		JLabel lbCustermerPO =  new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".CustomerPO"));
		JCheckBox txtCustermerPO = new JCheckBox();

		JLabel lbQty =  new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels"
                + ".LabelQty"));

		/**
		 * Starts at "1" so a single label is printed unless the user changes it.
		 */
		JTextField txtQty = new JTextField("1");

		public MakeShippingLabelsPane() {
			this.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			printPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			showPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			optionPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			txtCustermerPO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			lbShow.setHorizontalAlignment(JLabel.CENTER);

			// Address inputs sit at the top, a centered caption between two separators in the
			// middle, and the PO and quantity options at the bottom.
			this.setLayout(new BorderLayout(5, 5));
			this.add(printPane, BorderLayout.NORTH);
			this.add(showPane, BorderLayout.CENTER);
			this.add(optionPane, BorderLayout.SOUTH);

			printPane.add(lbId);
			printPane.add(txtId);
			printPane.add(lbSONumber);
			printPane.add(txtSONumber);

			showPane.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.NORTH);
			showPane.add(lbShow);
			showPane.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.SOUTH);

			optionPane.add(lbCustermerPO);
			optionPane.add(txtCustermerPO);
			optionPane.add(lbQty);
			optionPane.add(txtQty);

		}
	}
}
