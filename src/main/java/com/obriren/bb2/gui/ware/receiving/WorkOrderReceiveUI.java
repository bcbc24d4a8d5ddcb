/*
 * Shows a work order's receiving result and posts the receipt back to the server. setVO fills the
 * read-only header fields and builds one WorkOrderReceiveItemPane per receiving item inside the
 * scrolled pane, registering each part number with the search tab pane. getAgent later walks those
 * same panes to assemble a ReceiverAgent. The receive button's listener calls getAgent, may ask
 * for a ledger summary, submits the receipt, opens the resulting work order in a new tab and
 * closes this window. getAgent and retrieveVO read the stored result without a null check, so
 * setVO must first run with a non-null result.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ReceiverSearchPartTabPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class WorkOrderReceiveUI extends ClientUI implements DetailUI {

	JPanel mainPane = new JPanel();

	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh|okWithoutClose,addCancel");

	// north: -2.0 = preferred size, -1.0 = fill
	double rows[] = { -2.0, -2.0 };
	/**
	 * Three label/field pairs share two rows: labels sit in columns 0, 2 and 4 at preferred width,
	 * and the fields in columns 3 and 5 stretch. Row 0 holds work order, vendor and debit account;
	 * row 1 holds change order, receive date and a blank filler.
	 */
	double columns[] = { -2.0, -2.0, -2.0, -1.0, -2.0, -1.0 };
	TableLayoutEx generalInfoPaneLayout = new TableLayoutEx(columns, rows, 10,
			2);
	JPanel generalInfoPane = new JPanel(generalInfoPaneLayout);

	// middle

	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();

	JLabel jLabel1 = new JLabel();
	JPanel orderPane = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField txtChangeOrder = new JTextField();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtWONumber = new JTextField();
	JButton btnWODetail = new BrowserButton();
	JLabel jLabel3 = new JLabel();
	JPanel customerPane = new JPanel();
	JLabel jLabel4 = new JLabel();
	JTextField txtVendorName = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtVendorID = new JTextField();
	JButton btnCustomerDetail = new BrowserButton();
	JLabel jLabel6 = new JLabel();
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

	JLabel lbReceiveDate = new JLabel(WareHouseUtil
			.getString("WorkOrderReceiveUI.ReceiveDate"));
	JDatePicker txtReceiveDate = new JDatePicker();

	JScrollPane scroll = new JScrollPane();
	JPanel pane = new JPanel();
	VerticalLayout paneLayout = new VerticalLayout(5);

	/**
	 * Assigned only by setVO with a non-null argument. The detail buttons check it for null, but
	 * getAgent and retrieveVO do not.
	 */
	private ReceivingResult result = null;
	/**
	 * Taken from the first item read while this is still null. Later setVO calls do not reset it,
	 * so it keeps the warehouse of the first result loaded.
	 */
	String partFrom = null;
	JLabel lbSep = new JLabel();

	/**
	 * Built in init around scroll and pane, and placed in the left side of the button bar.
	 */
	ReceiverSearchPartTabPane searchPane;

	public WorkOrderReceiveUI() {
		init();
	}

	/**
	 * this will be the result from server
	 * 
	 * @param result
	 */
	public void setVO(ReceivingResult result) {
		// A null result only sets up the window, leaving the fields empty and any earlier result
		// in place.
		if (result == null) {
			ClientUtil.setupWindow(this);
			return;
		}
		this.result = result;

		// title
		this.setTitle(WareHouseUtil.getString("WorkOrderReceiveUI.ReceiveWorkOrder")
				+ result.getOrderNumber() + "'");
		// header
		txtChangeOrder.setText(result.getChangeOrder());
		txtVendorID.setText(result.getVendorId());
		// The name follows the ID in the same row, so it gets a " - " prefix; a blank name shows
		// nothing rather than a lone dash.
		if (result.getVendorName() == null
				|| result.getVendorName().trim().isEmpty()) {
			txtVendorName.setText("");
		} else {
			txtVendorName.setText(" - " + result.getVendorName());
		}
		// Unit and account are joined with a dot, e.g. unit "10" and account "5000" display as
		// "10.5000".
		txtChartOfAccount.setText(result.getCompanyUnitId() + "."
				+ result.getDebitAccount());
		txtWONumber.setText(result.getOrderNumber());

		// items
		searchPane.clearPart();
		// Clearing the search parts and the old item panes keeps a reload from duplicating
		// entries.
		pane.removeAll();
		Collection items = result.getReceivingItems();
		for (Iterator it = items.iterator(); it.hasNext();) {
			ReceivingItemResult item = (ReceivingItemResult) it.next();
			if (partFrom == null)
				partFrom = item.getPartFrom();

			// getAgent casts every child of pane to this type, so nothing else may be added to
			// pane.
			WorkOrderReceiveItemPane itemPane = new WorkOrderReceiveItemPane();
			ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
			itemPane.setUIData(item);
			pane.add(itemPane);
			searchPane.addPart(item.getPartPk().getPartNumber());
		}
		// The children changed after layout, so pane must be laid out again before scrolling to
		// the top.
		pane.revalidate();
		ClientUtil.scrollOnTop(scroll);
		// set color
		WindowUtil.setBackground(scroll);

		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the request from the current UI state. An item is skipped when its pane returns null,
	 * when it has no received-to details, or when its total quantity is zero. compareTo is used so
	 * that 0.00 counts as zero, which BigDecimal.equals would not do.
	 */
	public ReceiverAgent getAgent() {
		ClientUtil.trimWindowTextFields(this);
		ReceiverAgent agent = new ReceiverAgent();
		agent.setOrderNumber(result.getOrderNumber());
		agent.setReceivedDate(txtReceiveDate.getSelectedDate());
		if (partFrom != null)
			agent.setWareHouse(partFrom);
		Set items = new HashSet();
		for (int i = 0; i < pane.getComponentCount(); i++) {
			WorkOrderReceiveItemPane itemPane = (WorkOrderReceiveItemPane) pane
					.getComponent(i);
			ReceiverItemAgent item = itemPane.getItemFromUI();
			if (item == null)
				continue;
			if (item.getReceivedToDetails().isEmpty()
					|| item.getTotalReceivedQty().compareTo(new BigDecimal(0)) == 0)
				continue;
			items.add(item);
		}
		agent.setItems(items);
		agent.refresh();
		return agent;
	}

	private void init() {
		this.setLayout(new BorderLayout());

		// The overridden height matches the help button so the tab pane fits the button bar row
		// without making it taller; the width is kept.
		searchPane = new ReceiverSearchPartTabPane(scroll, pane) {

			@Override
			public Dimension getPreferredSize() {
				Dimension oldSize = super.getPreferredSize();
				int height = WorkOrderReceiveUI.this.buttonPane.getHelpButton().getPreferredSize().height;
				Dimension newSize = new Dimension(oldSize.width, height);
				return newSize;
			}
		};

		buttonPane.getLeftButtonPane().add(searchPane);

		// north
		mainPane.setLayout(new BorderLayout(0, 5));
		centerPane.setLayout(centerPaneLayout);

		Border border = ClientUtil.createTitleBorder(
				WareHouseUtil.getString("WorkOrderReceiveUI.GeneralInformation"),
				new Insets(3, 10, 0, 10));
		generalInfoPane.setBorder(border);

		jLabel1.setText(WareHouseUtil.getString("WorkOrderReceiveUI.CO"));
		jLabel2.setText(WareHouseUtil.getString("WorkOrderReceiveUI.WO"));

		txtChangeOrder.setEditable(false);
		txtChangeOrder.setText("");

		orderPane.setLayout(borderLayout4);
		btnWODetail.setText("");
		btnWODetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnWODetail_actionPerformed(e);
			}
		});
		txtWONumber.setEditable(false);
		txtWONumber.setText("");

		jLabel3.setText(WareHouseUtil.getString("WorkOrderReceiveUI.VendorID"));
		jLabel4.setText(WareHouseUtil.getString("WorkOrderReceiveUI.VendorName"));
		txtVendorName.setEditable(false);
		txtVendorName.setText("");
		customerPane.setLayout(borderLayout5);
		btnCustomerDetail.setText("");
		btnCustomerDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCustomerDetail_actionPerformed(e);
			}
		});
		txtVendorID.setEditable(false);
		txtVendorID.setText("");

		jLabel6.setText(WareHouseUtil.getString("WorkOrderReceiveUI.DebitAccount"));

		txtChartOfAccount.setText("");

		// center
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		centerPaneLayout.setVgap(3);

		pane.setLayout(paneLayout);
		// The gray background shows in the gaps around the item panes.
		pane.setBackground(Color.gray);

		pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));
		lbSep.setText("");
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		mainPane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(scroll, BorderLayout.CENTER);
		centerPane.add(lbSep, BorderLayout.NORTH);
		scroll.getViewport().add(pane, null);
		scroll.getVerticalScrollBar().setUnitIncrement(10);

		// Cells are addressed as "column,row" in the table layout.
		generalInfoPane.add(jLabel2, "0,0");
		generalInfoPane.add(orderPane, "1,0");

		generalInfoPane.add(jLabel1, "0,1");
		generalInfoPane.add(txtChangeOrder, "1,1");
		generalInfoPane.add(jLabel3, "2,0");
		generalInfoPane.add(customerPane, "3,0");
		generalInfoPane.add(lbReceiveDate, "2,1");
		generalInfoPane.add(txtReceiveDate, "3,1");
		generalInfoPane.add(jLabel6, "4,0");
		generalInfoPane.add(txtChartOfAccount, "5,0");

		generalInfoPane.add(new JLabel(""), "4,1");

		orderPane.add(txtWONumber, BorderLayout.CENTER);
		orderPane.add(btnWODetail, BorderLayout.EAST);

		customerPane.add(txtVendorID, BorderLayout.WEST);
		customerPane.add(txtVendorName, BorderLayout.CENTER);
		customerPane.add(btnCustomerDetail, BorderLayout.EAST);

		buttonPane.getOkButton().setText(
				WareHouseUtil.getString("WorkOrderReceiveUI.2Receive"));
		// Moving focus to the button on hover takes it away from any item field being edited
		// before the click is handled.
		buttonPane.getOkButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				buttonPane.getOkButton().requestFocus();
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button stays disabled while the request runs, blocking repeat submits. The
				// finally block re-enables it on every path, including the early return and a
				// server error.
				buttonPane.getOkButton().setEnabled(false);
				try {
					ReceiverAgent agent = getAgent();
					// With nothing to receive, a message is shown and no server call is made.
					if (agent.getItems().isEmpty()) {
						CommonUI.showMessage(WorkOrderReceiveUI.this, WareHouseUtil
								.getString("WorkOrderReceiveUI.NOItemstoreceive"));
						return;
					}

					CompanyVO co = CompanySettingServerActionManager
							.getInstance().getCompanySettings();
					// A summary is asked for only when both settings hold; a cancelled dialog
					// returns null, which is stored as an empty string.
					if (CompanySettingsUtil.setChinaAccountSummary()
							&& co.isMakeGLWhenReceivingWO()) {
						// China Accounting only
						String text = CommonUI.getInputText(
								WorkOrderReceiveUI.this, AccountingUtil
										.getString("SetupBalanceUI.InputSummary"), "");
						agent.setGlSummary((text == null) ? "" : text);
					}

					// The returned work order number is used to reload the full work order for
					// display.
					String woNumber = WarehouseServerActionManager.getInstance()
							.makeWorkOrderReceiver(agent);

					WorkOrderVO vo = WorkOrderServerActionManager
							.getInstance().getWorkOrderByWo(woNumber);

					WorkOrderUI ui = new WorkOrderUI();
					ui.setVO(vo);
					MainUI.getInstance().showTab(ui);

					dispose();
				} catch (ServerActionException se) {
					ClientUtil.showException(WorkOrderReceiveUI.this, se);
				} finally {
					buttonPane.getOkButton().setEnabled(true);
				}
			}
		});

	}// end init()

	/**
	 * Clicks made before setVO has stored a result are ignored.
	 */
	public void btnWODetail_actionPerformed(ActionEvent e) {
		if (result == null)
			return;

		String woNubmer = result.getOrderNumber();
		WorkOrderActionManager.showWorkOrder(this, woNubmer);
	}

	/**
	 * Opens the vendor's address using the stored vendor ID; ignored when no result is loaded.
	 */
	public void btnCustomerDetail_actionPerformed(ActionEvent e) {
		if (result == null)
			return;

		String addrId = result.getVendorId();
		CVAddressActionManager.showCustomerVendorAddress(this, addrId, false);
	}

	/**
	 * No lookup key is produced for any text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * The key is ignored; the result is reloaded by the stored order number, so setVO must have
	 * run first.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// retrieve from data
		ReceivingResult vo = WarehouseServerActionManager.getInstance()
				.getWorkOrderReceivingResult(result.getOrderNumber());
		return vo;
	}

}
