/*
 * Shows a customer or vendor address as read-only fields. The top row holds an ID browse field, a
 * name field and a toggle button, and a detail grid below it can be collapsed. setVO copies an
 * address value object into the fields. The static EXPAND flag decides whether new panes start
 * with details shown; it is read from the client property and rewritten on every toggle. A click
 * on the toggle button flips the detail grid of every OrderAddressPane under this pane's direct
 * parent, so sibling panes toggle together.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <pre>
 * An address pane, used to show the address of an order.
 * </pre> 
 */
public class OrderAddressPane extends JPanel {
	private static String expandAddress = "Expand Address";
	
	/**
	 * Shared by all instances. It is true when the client property is absent or exactly "true", so
	 * any other stored text, such as "false", starts panes collapsed; showMoreorLessDetail writes
	 * both the flag and the property back.
	 */
	public static boolean EXPAND = ClientUtil.readClientProperty(expandAddress) == null
			|| ClientUtil.readClientProperty(expandAddress).equals("true");

	/**
	 * Passed to AddressBrowserTextField in init; the no-argument constructor uses the customer
	 * type.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;

	private AddressBrowserTextField txtId = null;
	private JTextField txtName = new DisplayTextField();
	private JTextField txtAddress = new DisplayTextField();
	private JTextField txtAddress2 = new DisplayTextField();
	private JTextField txtCity = new DisplayTextField();
	private JTextField txtState = new DisplayTextField();
	private JTextField txtZip = new DisplayTextField();
	private JTextField txtCountry = new DisplayTextField();
	// -2.0 = preferred size, -1.0 = fill
	private TableLayoutEx idlayout = new TableLayoutEx(new double[] {
			-2.0, -2.0,
			-2.0, -1.0, -2.0 }, new double[]{-2.0}, 5, 5);
	/**
	 * Four columns (label, filling field, label, field) by four rows; the four-number constraints
	 * used below stretch the two address lines across columns 1 to 3.
	 */
	private TableLayoutEx detaillayout = new TableLayoutEx(new double[] {
			-2.0, -1.0,
			-2.0, -2.0 }, new double[]{-2.0,
			-2.0, -2.0,
			-2.0}, 5, 5);

	public OrderAddressPane() {
		this(Constant.CVAddressType.CUSTOMER);
	}

	/**
	 * These are declared after the first constructor, but field initializers run before any
	 * constructor body, so init() finds the labels, the button and both panes already built.
	 */
	private final String  MORE_DETAIL = GeneralUtil.getString("OrderAddressPane.MoreDetail");
	private final String  LESS_DETAIL = GeneralUtil.getString("OrderAddressPane.LessDetail");
	private BrowserButton btnMoreDetail = new BrowserButton(IconStore.EXPANED_ICON);
	private JPanel idPane = new JPanel(idlayout);
	private JPanel detailPane = new JPanel(detaillayout);

	public OrderAddressPane(String type) {
		this.type = type;
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		this.add(idPane, BorderLayout.NORTH);
		this.add(detailPane);
		idPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.ID")),
				"0,0");
		// Created here rather than at declaration because it needs the type set by the
		// constructor.
		txtId = new AddressBrowserTextField(type);
		idPane.add(txtId, "1,0");
		idPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.Name")),
				"2,0");
		idPane.add(txtName, "3,0");
		idPane.add(btnMoreDetail, "4,0");

		txtZip.setColumns(3);
		txtCountry.setColumns(3);

		detailPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.Address1")),
				"0,0");
		detailPane.add(txtAddress, "1,0,3,0");
		detailPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.Address2")),
				"0,1");
		detailPane.add(txtAddress2, "1,1,3,1");
		detailPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.City")),
				"0,2");
		detailPane.add(txtCity, "1,2");
		detailPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.State")),
				"2,2");
		detailPane.add(txtState, "3,2");
		detailPane.add(new JLabel(
				PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.Zip")),
				"0,3");
		detailPane.add(txtZip, "1,3");
		detailPane
				.add(new JLabel(PurchasingUtil
						.getString("PurchaseOrderUIOrganizationPane.Country")),
						"2,3");
		detailPane.add(txtCountry, "3,3");

		// The starting state follows the shared flag. The icon is swapped only when expanded,
		// because the button was built with the expand icon.
		detailPane.setVisible(EXPAND);
		if (EXPAND) {
			btnMoreDetail.setIcon(FreeIconStore.HIDE_ICON);
		}
		btnMoreDetail.setToolTipText(this.MORE_DETAIL);

		// The button toggles all sibling panes, not just this one.
		btnMoreDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showMoreorLessForAll();
			}
		});

	}

	/**
	 * Flips this pane's detail grid, then copies the new state into the shared EXPAND flag, the
	 * client property, the tooltip and the icon, so panes created later open the same way.
	 * Example: a grid visible before the call is hidden after it, with EXPAND false and "false"
	 * saved.
	 */
	public void showMoreorLessDetail() {
		detailPane.setVisible(!detailPane.isVisible());
		if (detailPane.isVisible()) {
			this.EXPAND = true;
			btnMoreDetail.setToolTipText(this.LESS_DETAIL);
			ClientUtil
					.saveClientProperty(OrderAddressPane.expandAddress, "true");
			btnMoreDetail.setIcon(FreeIconStore.HIDE_ICON);
		} else {
			this.EXPAND = false;
			btnMoreDetail.setToolTipText(this.MORE_DETAIL);
			btnMoreDetail.setIcon(FreeIconStore.EXPAND_ICON);
			ClientUtil.saveClientProperty(OrderAddressPane.expandAddress,
					"false");
		}
		// Re-lays out the pane, since hiding or showing the grid changes its height.
		this.revalidate();
	}

	/**
	 * Each pane in the list, this one included, runs showMoreorLessDetail once, so each one saves
	 * the property in turn.
	 */
	private void showMoreorLessForAll() {
		ArrayList<OrderAddressPane> list = this.searchAllOrderAddressPanes();
		for (Iterator it = list.iterator(); it.hasNext();) {
			OrderAddressPane pane = (OrderAddressPane) it.next();
			pane.showMoreorLessDetail();
		}
	}

	/**
	 * Scans only the direct children of the parent, so panes nested deeper are not found. If the
	 * pane has no parent, or the parent is not a JComponent, the list is empty and a button click
	 * changes nothing.
	 */
	private ArrayList<OrderAddressPane> searchAllOrderAddressPanes() {
		ArrayList<OrderAddressPane> list = new ArrayList<OrderAddressPane>();
		Component c = this.getParent();
		if (c instanceof JComponent) {
			JComponent jc = (JComponent) c;
			int count = jc.getComponentCount();
			for (int i = 0; i < count; i++) {
				Component child = jc.getComponent(i);
				if (child instanceof OrderAddressPane) {
					list.add((OrderAddressPane) child);
				}
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * A null object, a null ID or an ID of only whitespace leaves every field as it was, so
	 * earlier data stays on screen; otherwise all eight fields are overwritten from the object.
	 */
	public void setVO(CustomerVendorAddressInfoVO vo) {
		if ((vo == null) || vo.getId() == null || "".equals(vo.getId().trim())) {
			// no data, ignore
		} else {
			txtId.setText(vo.getId());
			txtName.setText(vo.getName());
			txtAddress.setText(vo.getAddress());
			txtAddress2.setText(vo.getAddress2());
			txtCity.setText(vo.getCity());
			txtState.setText(vo.getState());
			txtZip.setText(vo.getZip());
			txtCountry.setText(vo.getCountry());
		}
	}
	/**
	 * Replaces the pane's border with a titled one and re-lays it out.
	 */
	public void setTitle(String title) {
        this.setBorder(ClientUtil.createTitleBorder(title));
        this.revalidate();
	}
}
