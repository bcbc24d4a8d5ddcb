/*
 * A window that turns a sales order's shipping result into a shipper. setVO fills the read-only
 * order, customer and incoterm fields, asks the server whether the customer is on hold or over the
 * credit limit, and builds one SalesOrderShipItemPane per shipping item inside a scrollable
 * vertical pane. The first time the window is shown, it offers to use the order's freight as the
 * freight total. The ship button passes the header fields and item panes through getAgent into a
 * ShipperAgent, checks the customer again, and asks the server to make the shipper. It then opens
 * that shipper in a tab and disposes this window, so setVO must run before the window is shown or
 * used.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Also a DetailUI: retrieveVO reloads the shipping result by the current order number, and
 * getLookUpPK always returns null.
 */
public class SalesOrderShipUI extends ClientUI implements DetailUI {

	BorderLayout layout = new BorderLayout();

	JPanel mainPane = new JPanel();
	/**
	 * init relabels this pane's OK button and gives it the ship action.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh@false|okWithoutClose,addCancel");
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel generalInfoPane = new JPanel();
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	/**
	 * Created with no arguments, so generalInfoPane lays its three info panels out in a single
	 * row, one column each.
	 */
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	TableLayout borderLayout1 = new TableLayout(10, 5);
	TableLayout borderLayout2 = new TableLayout(10, 5);
	TableLayout borderLayout3 = new TableLayout(10, 5);
	JLabel jLabel1 = new JLabel();
	JPanel soPane = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField txtChangeOrder = new JTextField();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtSONumber = new JTextField();
	JButton btnSODetail = new BrowserButton();
	JLabel jLabel3 = new JLabel();
	JPanel customerPane = new JPanel();
	JLabel jLabel4 = new JLabel();
	DisplayTextField txtCustomerName = new DisplayTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtCustomerID = new JTextField();
	JButton btnCustomerDetail = new BrowserButton();
	JLabel jLabel5 = new JLabel();
	JPanel incotermPane = new JPanel();
	JLabel jLabel6 = new JLabel();
	JTextField txtPlacePort = new JTextField();
	BorderLayout borderLayout6 = new BorderLayout();
	JTextField txtIncoterm = new JTextField();
	JButton btnIncotermDetail = new BrowserButton();
	JPanel jPanel4 = new JPanel();
	JScrollPane scroll = new JScrollPane();
	/**
	 * Holds only item panes, stacked vertically; getAgent casts every child to
	 * SalesOrderShipItemPane, so nothing else may be added here.
	 */
	JPanel pane = new JPanel(new VerticalLayout(5));
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel shipViaPane = new JPanel(new BorderLayout());
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JTextField txtCarrier = new JTextField();
	JLabel lbShipVia = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel8 = new JLabel();
	JTextField txtTrackingNumber = new JTextField();
	JLabel jLabel9 = new JLabel();
	JTextField txtFreightRateCode = new JTextField();
	JLabel jLabel10 = new JLabel();
	JTextField txtGrossWeight = new JTextField();
	JLabel jLabel11 = new JLabel();
	/**
	 * getAgent validates and parses this text, so it must stay a number, with or without thousands
	 * commas.
	 */
	JTextField txtFreightTotal = new JTextField("0.0000");

	/**
	 * Set by setVO and null until then; the show listener, getAgent, the ship action and
	 * retrieveVO all read it.
	 */
	ShippingResult result = null;
	/**
	 * Null means a new shipper is opened by the number the server returns; otherwise the update
	 * view for this number is opened after shipping.
	 */
	String shipperNumber = null;
	/**
	 * Cleared on the first show that has a result, so the freight prompt appears at most once per
	 * window, even if it is shown again.
	 */
	private boolean isFirstTimeSetUpFreight = true;
	/**
	 * Credit flags are refreshed from the server in setVO and again before shipping; if the server
	 * returns null they keep their previous values.
	 */
	boolean isTotalDue = false;
	boolean isHold = false;

	public SalesOrderShipUI() {
		init();

		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				// The prompt only fires if setVO ran before the window became visible.
				if (result != null && isFirstTimeSetUpFreight) {
					isFirstTimeSetUpFreight = false;

					// compareTo ignores scale, so a freight of 0 and one of 0.00 both count as no
					// freight, where BigDecimal.equals would tell them apart.
					boolean hasFreight = result.getFreight().compareTo(BigDecimal.ZERO) != 0;
					if (hasFreight) {
						// The same two-place string is shown in the question and, on Yes, copied
						// into the freight total.
						String soFreight = ClientUtil.getNumberString(result.getFreight(), 2);
						String text = result.getOrderNumber() + " " +
								WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis") + " " +
								soFreight +
								WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit");

						int answer = CommonUI.showWarningConfirm(SalesOrderShipUI.this, text, JOptionPane.YES_NO_OPTION);
						// Any other answer leaves the freight total as it was, "0.0000" on a fresh
						// window.
						if (answer == JOptionPane.YES_OPTION)
							txtFreightTotal.setText(soFreight);
					}
				}
			}
		});
		ClientUtil.setupWindow(this);
	}

	public void setVO(ShippingResult result) {
		// A null result is ignored, and the window keeps whatever it showed before.
		if (result == null)
			return;
		this.result = result;
		this.setTitle(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.ShipSalesOrder")
		        + result.getOrderNumber() + "'");

		txtChangeOrder.setText(result.getChangOrder());
		txtCustomerID.setText(result.getCustomerId());
		txtCustomerName.setText(result.getCustomerName());
		txtIncoterm.setText(result.getIncoterm());
		txtPlacePort.setText(result.getPlacePort());
		txtSONumber.setText(result.getOrderNumber());

		// If the server call fails, the error is shown but the flags keep their prior values, so
		// the rest of the window still fills.
		try {
			CustomerCLimitResult customerCLimitResult = AddressServerActionManager.getInstance().isCustomerHold(txtCustomerID.getText());
			if (customerCLimitResult != null) {
				isTotalDue = customerCLimitResult.isCclimit();
				isHold = customerCLimitResult.isCHold();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (isTotalDue) {
			txtCustomerID.setBackground(Color.red);
			txtCustomerID.setBorder(null);
			txtCustomerID.setToolTipText(SalesUtil.getString("SalesOrderUI.Customerovercreditlimit"));
		}
		// Checked after the credit-limit case, so when both are true the hold tooltip replaces the
		// credit-limit one.
		if (isHold) {
			txtCustomerID.setBackground(Color.red);
			txtCustomerID.setBorder(null);
			txtCustomerID.setToolTipText(SalesUtil.getString("SalesOrderUI.CustomerIsHold"));
		}
		Collection items = result.getShippingItems();
		// Clearing first makes a repeated setVO replace the item panes instead of appending to
		// them.
		pane.removeAll();
		for (Iterator it = items.iterator(); it.hasNext();) {
			ShippingItemResult item = (ShippingItemResult) it.next();
			SalesOrderShipItemPane itemPane = new SalesOrderShipItemPane();
			itemPane.setUIData(item, result.getOrderNumber());
			pane.add(itemPane);
		}
		// Children were added after layout, so the pane must be revalidated to size and show them.
		pane.revalidate();
		ClientUtil.scrollOnTop(scroll);
		WindowUtil.setBackground(scroll);

	}

	/**
	 * Only reaches item panes that already exist; setVO builds fresh panes without this number, so
	 * call this after setVO.
	 */
	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
		for (int i = 0; i < pane.getComponentCount(); i++) {
			if (pane.getComponent(i) instanceof SalesOrderShipItemPane)
				((SalesOrderShipItemPane) pane.getComponent(i)).setShipperNumber(shipperNumber);
		}
	}

	private ShipperAgent getAgent() {
		ClientUtil.trimWindowTextFields(this);
		// A freight total that fails this check returns null, and the ship action then stops
		// without contacting the server.
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightTotal"), txtFreightTotal, this)) {
			return null;
		}
		ShipperAgent agent = new ShipperAgent();
		// Commas are stripped because BigDecimal's string constructor rejects them: "1,234.50"
		// becomes 1234.50.
		agent.setArFreight(new BigDecimal(txtFreightTotal.getText().replaceAll(",", "")));
		agent.setCarrier(txtCarrier.getText());
		agent.setFreightRateCode(txtFreightRateCode.getText());
		agent.setGrossWeight(txtGrossWeight.getText());
		agent.setOrderNumber(result.getOrderNumber());
		agent.setTracking(txtTrackingNumber.getText());
		agent.setShipVia(txtShipVia.getText());
		Set<ShipperItemAgent> items = new HashSet<ShipperItemAgent>();

		for (int i = 0; i < pane.getComponentCount(); i++) {
			SalesOrderShipItemPane itemPane = (SalesOrderShipItemPane) pane.getComponent(i);
			ShipperItemAgent item = itemPane.getItemFromUI();
			// Lines with no detail rows or a zero total shipped quantity are left out; if every
			// line is left out, the set is empty and the ship action reports that there is nothing
			// to ship.
			if (!item.getShipperItemDetails().isEmpty() && item.getTotalShippedQty().compareTo(new BigDecimal(0)) != 0)
				items.add(item);
		}

		agent.setItems(items);
		// Runs after setItems, so it sees only the filtered set.
		agent.refresh();
		return agent;
	}

	/**
	 * Builds the layout: three info panels on top, a single-row strip of six labelled shipping
	 * fields below them, and the scrolling item list filling the rest. It also wires the detail
	 * buttons and the ship action.
	 */
	private void init() {
		mainPane.setLayout(mainPaneLayout);
		centerPane.setLayout(centerPaneLayout);
		generalInfoPane.setLayout(gridLayout1);
		jPanel3.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		jPanel1.setLayout(borderLayout3);
		jLabel1.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.CO"));
		jLabel2.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.SO"));
		txtChangeOrder.setEditable(false);
		txtChangeOrder.setText("");
		soPane.setLayout(borderLayout4);
		btnSODetail.setText("");
		txtSONumber.setEditable(false);
		txtSONumber.setText("");
		gridLayout1.setHgap(10);
		jLabel3.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.CustomerID"));
		jLabel4.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.CustomerName"));
		customerPane.setLayout(borderLayout5);
		btnCustomerDetail.setText("");
		txtCustomerID.setEditable(false);
		txtCustomerID.setText("");
		jLabel5.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Incoterm"));
		jLabel6.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.PlacePort"));
		txtPlacePort.setEditable(false);
		txtPlacePort.setText("");
		incotermPane.setLayout(borderLayout6);
		btnIncotermDetail.setText("");
		txtIncoterm.setEditable(false);
		txtIncoterm.setText("");
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		layout.setVgap(0);
		mainPaneLayout.setVgap(5);
		centerPaneLayout.setVgap(3);
		jPanel4.setLayout(gridLayout2);
		jPanel5.setLayout(borderLayout7);
		jPanel9.setLayout(borderLayout8);
		jPanel8.setLayout(borderLayout9);
		jPanel7.setLayout(borderLayout10);
		jPanel6.setLayout(borderLayout11);
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Carrier"));
		txtCarrier.setText("");
		jLabel8.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Tracking"));
		lbShipVia.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.ShipVia"));
		lbShipVia.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		txtTrackingNumber.setText("");
		jLabel9.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightRateCode"));
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		txtFreightRateCode.setText("");
		jLabel10.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.GrossWeight"));
		jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
		txtGrossWeight.setText("");
		jLabel11.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightTotal"));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		gridLayout2.setHgap(10);
		pane.setBackground(Color.gray);
		pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		mainPane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(jPanel4, BorderLayout.NORTH);
		centerPane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(pane);
		// Each scroll-arrow step moves the item list by 10 pixels.
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		generalInfoPane.add(jPanel3, null);
		jPanel3.add(jLabel2, null);
		jPanel3.add(soPane, null);
		jPanel3.add(jLabel1, null);
		jPanel3.add(txtChangeOrder, null);
		generalInfoPane.add(jPanel2, null);
		jPanel2.add(jLabel3, null);
		jPanel2.add(customerPane, null);
		jPanel2.add(jLabel4, null);
		jPanel2.add(txtCustomerName, null);
		generalInfoPane.add(jPanel1, null);
		jPanel1.add(jLabel5, null);
		jPanel1.add(incotermPane, null);
		jPanel1.add(jLabel6, null);
		jPanel1.add(txtPlacePort, null);
		soPane.add(txtSONumber, BorderLayout.CENTER);
		soPane.add(btnSODetail, BorderLayout.EAST);
		customerPane.add(txtCustomerID, BorderLayout.CENTER);
		customerPane.add(btnCustomerDetail, BorderLayout.EAST);
		incotermPane.add(txtIncoterm, BorderLayout.CENTER);
		incotermPane.add(btnIncotermDetail, BorderLayout.EAST);

		jPanel5.add(jLabel7, BorderLayout.NORTH);
		jPanel5.add(txtCarrier, BorderLayout.CENTER);

		shipViaPane.add(lbShipVia, BorderLayout.NORTH);
		shipViaPane.add(txtShipVia);
		// Added first, so Ship Via is the leftmost column of jPanel4's single-row grid, followed
		// by carrier, tracking, rate code, gross weight and freight total.
		jPanel4.add(shipViaPane);
		jPanel4.add(jPanel5, null);
		jPanel4.add(jPanel9, null);
		jPanel4.add(jPanel8, null);
		jPanel4.add(jPanel7, null);
		jPanel4.add(jPanel6, null);
		jPanel9.add(jLabel8, BorderLayout.NORTH);
		jPanel9.add(txtTrackingNumber, BorderLayout.CENTER);
		jPanel8.add(jLabel9, BorderLayout.NORTH);
		jPanel8.add(txtFreightRateCode, BorderLayout.CENTER);
		jPanel7.add(jLabel10, BorderLayout.NORTH);
		jPanel7.add(txtGrossWeight, BorderLayout.CENTER);
		jPanel6.add(jLabel11, BorderLayout.NORTH);
		jPanel6.add(txtFreightTotal, BorderLayout.CENTER);
		btnCustomerDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CVAddressActionManager.showCustomerVendorAddress(SalesOrderShipUI.this, txtCustomerID.getText(), false);
			}
		});
		btnSODetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SalesOrderActionManager.showSalesOrder(SalesOrderShipUI.this, txtSONumber.getText());
			}
		});
		btnIncotermDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				IncotermActionManager.showIncoterm(SalesOrderShipUI.this, txtIncoterm.getText());
			}
		});
		buttonPane.getOkButton().setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.2Ship"));
		// Hovering over the ship button moves keyboard focus to it, so any text field being edited
		// loses focus before the click.
		buttonPane.getOkButton().addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				buttonPane.getOkButton().requestFocus();
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabled so the shipment cannot be submitted twice while it runs; the finally
				// block re-enables it on every path, including early returns and exceptions.
				buttonPane.getOkButton().setEnabled(false);
				try {
					ShipperAgent agent = getAgent();
					if (agent == null) {
						return;
					}
					if (agent.getItems().isEmpty()) {
						CommonUI.showMessage(SalesOrderShipUI.this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Norecordstoship"));
						return;
					}

					// Rechecked at ship time because the customer's status may have changed since
					// setVO; this local result shadows the shipping-result field.
					CustomerCLimitResult result = AddressServerActionManager.getInstance().isCustomerHold(txtCustomerID.getText());
					if (result != null) {
						isTotalDue = result.isCclimit();
						isHold = result.isCHold();
					}
					// A hold blocks shipping outright, while an exceeded credit limit only asks
					// for confirmation.
					if (isHold) {
						CommonUI.showMessage(SalesOrderShipUI.this, SalesUtil.getString("SalesOrderUI.CustomerIsHold")
						        + "," + SalesUtil.getString("SalesOrderUI.CantShipPleaseContactAccounting"));

						return;
					}
					if (isTotalDue) {
						int option = CommonUI.showWarningConfirm(SalesOrderShipUI.this,
						        SalesUtil.getString("SalesOrderUI.Customerovercreditlimit") + ","
						                + SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
						if (option != JOptionPane.YES_OPTION)
							return;
					}

					// The server creates the shipper and returns its number, which is used only
					// when no shipper number was set.
					String sn = WarehouseServerActionManager.getInstance().makeSaleOrderShipper(agent);
					if (shipperNumber == null) {
						ShipperVO shipperVo = WarehouseServerActionManager.getInstance().getShipperById(sn);
						ShipperUI ui = new ShipperUI();
						ui.setVO(shipperVo);
						MainUI.getInstance().showTab(ui);
					} else {
						MainUI.getInstance().showTab(ShipperActionManager.createUpdateUI(SalesOrderShipUI.this, shipperNumber));
					}
					// The window is disposed only after the server calls succeed; on a
					// ServerActionException it stays open behind the error message.
					SalesOrderShipUI.this.dispose();

				} catch (ServerActionException se) {
					ClientUtil.showException(SalesOrderShipUI.this, se);
				} finally {
					buttonPane.getOkButton().setEnabled(true);
				}
			}
		});
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is ignored; the data is fetched again by the order number of the last result, so
		// setVO must have run.
		return WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(result.getOrderNumber());
	}

	public Object getLookUpPK(String text) {
		return null;
	}

}
