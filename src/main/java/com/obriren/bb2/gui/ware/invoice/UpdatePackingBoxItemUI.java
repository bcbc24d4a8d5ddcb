/*
 * Shows a window for changing the quantity of one packing box item, taking the item from the row
 * selected in the parent pane's table. The constructor builds the form, sets up the window, then
 * fills the fields from the selected item. Pressing Update checks the quantity and asks for
 * confirmation when the proforma shipper is finished. It then sends the new quantity to the
 * warehouse server, refreshes the parent pane and closes the window. Only the quantity is
 * editable; the other fields are display-only.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * <p>
 * UI for UpdatePackingBoxItem
 */

public class UpdatePackingBoxItemUI extends ClientUI {
	// parent
	private UWPackingBoxItemPane parent;
	/**
	 * The item being edited, taken from the parent table's selection in initData; null when
	 * nothing was selected.
	 */
	private PackingBoxItemVO vo;
	/**
	 * The button pane is built from a spec string. This window closes itself through dispose in
	 * doUpdate, and only on success.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help|okWithoutClose,addCancel");
	private JTextField txtQty = new JTextField();
	private SOBrowserPane txtSalesOrderNumber = new SOBrowserPane();
	private DisplayTextField txtSalesOrderItemNumber = new DisplayTextField();
	private DisplayTextField txtPONumber = new DisplayTextField();
	private DisplayTextField txtID = new DisplayTextField();
	private DisplayTextField txtPartNumber = new DisplayTextField();
	private JTextAreaLabel txtPartDescription = new JTextAreaLabel();

	/**
	 * Constructor
	 */
	public UpdatePackingBoxItemUI(UWPackingBoxItemPane parent) {
		this.parent = parent;

		// The components must exist before initData writes into them, so this call comes first.
		initComponent();

		ClientUtil.setupWindow(this);
		initData();
	}

	private void initData() {

		// With no selected row the fields stay empty, and doUpdate later just disposes the window.
		vo = (PackingBoxItemVO) parent.table.getSelectedObject();
		if (vo == null) {
			return;
		}

		// load data to screen
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtSalesOrderNumber.setText(vo.getPk().getSalesOrderNumber());
		txtSalesOrderItemNumber.setText(vo.getPk().getSalesOrderItemNumber());
		txtPONumber.setText(vo.getPurchaseOrderNumber());
		txtID.setText(vo.getCustomerId());
		txtPartNumber.setText(vo.getPartNumber());
		txtPartDescription.setText(vo.getDescription());

		// The title joins four key parts with dots, in the order invoice, box, sales order and
		// item; for example 100, 2, 5000 and 1 give "100.2.5000.1".
		setTitle(WareHouseUtil.getString("UpdatePackingBoxItemUI.Title", vo
				.getPk().getPfInvoiceNumber()
				+ "." + vo.getPk().getPackingBoxNumber() + "."
				+ vo.getPk().getSalesOrderNumber() + "."
				+ vo.getPk().getSalesOrderItemNumber()));
	}

	private void initComponent() {

		txtQty.setColumns(15);

		// Part Description
		txtPartDescription.setRows(4);

		JPanel mainPane = new JPanel(new BorderLayout());

		// Two columns and seven rows: labels go in column 0 and fields in column 1, one row per
		// field, as given by the "column,row" constraints below.
		JPanel centerPane = new JPanel(new TableLayoutEx(new double[] { -2, -1 },
				new double[] { -2, -2, -2, -2, -2, -2, -2 }, 5, 5));

		// add components to top window pane
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);

		mainPane.add(centerPane);

		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// add components to input panel
		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.Quantity")), "0,0");
		centerPane.add(txtQty, "1,0");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.SalesOrder")), "0,1");
		centerPane.add(txtSalesOrderNumber, "1,1");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.SalesOrderItem")), "0,2");
		centerPane.add(txtSalesOrderItemNumber, "1,2");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.CustomerPO")), "0,3");
		centerPane.add(txtPONumber, "1,3");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.CustomerID")), "0,4");
		centerPane.add(txtID, "1,4");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.Part")), "0,5");
		centerPane.add(txtPartNumber, "1,5");

		centerPane.add(new JLabel(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.Description")), "0,6,l,t");
		centerPane.add(new JScrollPane(txtPartDescription), "1,6");

		// Important, reset the OK button text
		buttonPane.getOkButton().setText(
				BB2Translator.getString("UpdateButton.Update"));

		// add "OK" button listener
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});

		// highlight the window as an update window
		ClientUtil.setUpdateHighlightBorder(this);
	}

	/**
	 * User click "Update" button
	 */
	private void doUpdate() {
		// A window opened with no selection has nothing to update, so it just closes.
		if (vo == null) {
			dispose();
			return;
		}

		// The quantity label, with its trailing colon stripped, is passed with the field. A false
		// result stops the update and leaves the window open for correction.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(WareHouseUtil
				.getString("UpdatePackingBoxItemUI.Quantity")), txtQty, this)) {
			return;
		}

		// The finished-shipper check uses the invoice number of the parent pane's own vo, not this
		// item's key. The update call sends this item's key with the quantity text parsed into a
		// BigDecimal.
		try {

			// check if PF is closed

			if (WarehouseServerActionManager.getInstance().isPFFinished(
					parent.vo.getPk().getPfInvoiceNumber())) {
				// A finished proforma shipper needs explicit confirmation; any answer other than
				// Yes cancels the update.
				if (CommonUI.showWarningConfirm(this, WareHouseUtil
						.getString("UWPackingBoxItemPane.ProformaShipperisClosed"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
			}

			// update PackingBoxItem to chanage the quantity
			WarehouseServerActionManager.getInstance().updatePackingBoxItem(
					vo.getPk(),
					new BigDecimal(ClientUtil
							.getStringNumber(txtQty.getText())));

			// The parent is refreshed before closing so its table shows the new quantity.
			parent.refresh();
			dispose();

		} catch (ServerActionException e) {
			// On a server failure the error is shown and the window stays open with the entered
			// value.
			ClientUtil.showException(this, e);
		}
	}
}
