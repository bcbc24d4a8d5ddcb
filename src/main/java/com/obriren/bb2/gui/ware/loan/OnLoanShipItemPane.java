/*
 * A one-tab pane for shipping one loan item. The constructor builds the layout in init(), which
 * adds the single tab, and only then calls ClientUtil.setupWindow. setUIData fills the read-only
 * fields and the locations pane from a ShippingItemResult and keeps it. getItemFromUI then builds
 * a ShipperItemAgent from the kept item number, the comments, the serial and the location details
 * the user entered. So setUIData must come before getItemFromUI.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.ShippingLocationsPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * One loan item being shipped: a single tab titled with the item number, showing the part and
 * the loan quantities, and collecting the locations and quantities the user ships from.
 */
@SuppressWarnings("serial")
public class OnLoanShipItemPane extends JTabbedPane {

	/**
	 * Collects the ship-from locations and quantities; getItemFromUI reads the shipper item
	 * details from it.
	 */
	ShippingLocationsPane locationsPane = new ShippingLocationsPane(false);
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	JPanel topPane = new JPanel(new BorderLayout(5, 5));
	JPanel rightPane = new JPanel(new TableLayout(3, 0, true));

	JLabel lbPartNumber = new JLabel();
	PartPKPane partPKPane = new PartPKPane();
	JLabel lbPartDescription = new JLabel();
	DisplayTextField txtDescription = new DisplayTextField();

	JLabel lbLoanQty = new JLabel();
	DisplayTextField txtLoanQty = new DisplayTextField();
	JLabel lbUnit = new JLabel();
	DisplayTextField txtUnit = new DisplayTextField();
	JLabel lbQtyShip = new JLabel();
	DisplayTextField txtQtyShip = new DisplayTextField();
	JLabel lbStatus = new JLabel();
	StatusTextField txtStatus = new StatusTextField();
	JLabel lbSerial = new JLabel();
	JTextField txtSerial = new JTextField();
	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();

	/**
	 * Set only by setUIData; getItemFromUI reads its item number.
	 */
	private ShippingItemResult item = null;

	/**
	 * init must run first because it adds the tab that setUIData later retitles.
	 */
	public OnLoanShipItemPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * A null item is ignored and leaves the pane as it was.
	 */
	public void setUIData(ShippingItemResult item) {
		// Returning before the assignment keeps the earlier item, so a later getItemFromUI still
		// uses it.
		if (item == null)
			return;
		this.item = item;
		// Tab 0 is the one init added with the title "Title"; here it becomes the item number.
		setTitleAt(0, item.getItemNumber());
		partPKPane.setPK(item.getPartPk());
		txtDescription.setText(item.getDescription());
		txtLoanQty.setText(ClientUtil.getNumberString(item.getQuantity()));
		txtUnit.setText(item.getUnit());
		txtQtyShip.setText(ClientUtil.getNumberString(item.getQuantityShip()));
		txtStatus.setText(item.getStatus());
		txtComments.setText(item.getComments());
		// The locations pane gets the whole item, not just the part.
		locationsPane.setShippingData(item);
	}

	/**
	 * The shipment the user entered for this item; setUIData must have run first.
	 */
	public ShipperItemAgent getItemFromUI() {
		// The text fields are trimmed in place before they are read, so the serial and the
		// comments are saved without surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		ShipperItemAgent itemAgent = new ShipperItemAgent();
		itemAgent.setComment(txtComments.getText());
		itemAgent.setItemNumber(item.getItemNumber());
		// The details are copied into a HashSet, so any entries that are equal end up as one.
		itemAgent.setShipperItemDetails(new HashSet(locationsPane.getShipperItemDetails()));
		itemAgent.setSerial(txtSerial.getText());
		// Called last, after every field of the agent has been set.
		itemAgent.refresh();
		return itemAgent;
	}

	private void init() {
		lbPartNumber.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Part"));
		lbPartDescription.setText(WareHouseUtil.getString("SalesOrderShipItemPane.PartDescription"));
		lbLoanQty.setText(WareHouseUtil.getString("ShipperItemTable.loanQuantity"));
		lbUnit.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOUnit"));
		lbQtyShip.setText(WareHouseUtil.getString("SalesOrderShipItemPane.QtyShip"));
		lbStatus.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Status"));
		lbSerial.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Serial"));
		lbComments.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOComments"));

		Font bigFont = FontStyle.getInstance().getLargeFont();
		// The three quantity fields are right aligned in a large red font. They are marked
		// "NotSetup" here, before the constructor calls ClientUtil.setupWindow.
		for (JTextField field : new JTextField[] {txtLoanQty, txtUnit, txtQtyShip}) {
			field.setHorizontalAlignment(JTextField.RIGHT);
			field.setFont(bigFont);
			field.setForeground(Color.red);
			field.putClientProperty("NotSetup", true);
		}
		txtSerial.setColumns(10);
		txtComments.setRows(4);
		txtComments.setLineWrap(true);

		JPanel partPane = new JPanel(new BorderLayout(5, 0));
		JPanel pnPane = new JPanel(new BorderLayout(5, 0));
		pnPane.add(lbPartNumber, BorderLayout.WEST);
		pnPane.add(partPKPane, BorderLayout.CENTER);
		JPanel descPane = new JPanel(new BorderLayout(5, 0));
		descPane.add(lbPartDescription, BorderLayout.WEST);
		descPane.add(txtDescription, BorderLayout.CENTER);
		partPane.add(pnPane, BorderLayout.WEST);
		partPane.add(descPane, BorderLayout.CENTER);
		topPane.add(partPane, BorderLayout.NORTH);
		topPane.add(locationsPane, BorderLayout.CENTER);

		rightPane.add(lbLoanQty);
		rightPane.add(txtLoanQty);
		rightPane.add(lbUnit);
		rightPane.add(txtUnit);
		rightPane.add(lbQtyShip);
		rightPane.add(txtQtyShip);
		rightPane.add(lbStatus);
		rightPane.add(txtStatus);
		rightPane.add(lbSerial);
		rightPane.add(txtSerial);
		rightPane.add(lbComments);
		rightPane.add(new JScrollPane(txtComments));

		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPane.add(topPane, BorderLayout.CENTER);
		mainPane.add(rightPane, BorderLayout.EAST);
		// The single tab gets a placeholder title until setUIData sets the item number.
		add(mainPane, "Title");
	}

	/**
	 * Only the height is taken from the content; the container decides the width.
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// A width of 10 means the content does not ask for a width of its own.
		return new Dimension(10, size.height);
	}
}
