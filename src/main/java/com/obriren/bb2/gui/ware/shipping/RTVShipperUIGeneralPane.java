/*
 * Shows one RTV shipper record as a read-only "general information" panel. Four sub-panels (p1 to
 * p4) sit side by side in a four-column grid, and each holds label/field pairs. setVO copies the
 * record's values into the display fields and rewires the debit memo (txtInvoice) button, so the
 * button either opens the existing memo or starts making a new one. The same record is kept in vo
 * for the button handlers. The vendor-picked button sends the record to the server and then
 * refreshes the UI. init, run by the constructor, must assign browserAction and addAction before
 * setVO uses them.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.dm.DMActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RTVShipperUIGeneralPane extends JPanel {

	/**
	 * Record last passed to setVO, read by the vendor-picked and invoice button handlers; it stays
	 * null until setVO has been called.
	 */
	RtvShipperVO vo;

	GridLayout gridLayout1 = new GridLayout();

	JPanel p3 = new JPanel();

	TableLayout borderLayout1 = new TableLayout(10, 2);



	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	RefDocBrowserPane txtRTVNumber = new RefDocBrowserPane();

	JTextField txtInvoicedBy = new DisplayTextField();

	JTextField txtInvoiced = new DisplayTextField();

	JTextField txtFreightRateCode = new DisplayTextField();

	JTextField txtGrossWeight = new DisplayTextField();

	JTextField txtCurrency = new DisplayTextField();

	JLabel jLabel7 = new JLabel();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();

	JTextField txtTerms = new DisplayTextField();

	JPanel p4 = new JPanel();

	JLabel jLabel10 = new JLabel();

	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

	JTextField txtLanguage = new DisplayTextField();

	TableLayout borderLayout2 = new TableLayout(10, 2);

	JTextField txtShipVia = new DisplayTextField();

	JLabel jLabel13 = new JLabel();

	JLabel jLabel14 = new JLabel();

	JLabel jLabel15 = new JLabel();

	IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();

	JPanel p2 = new JPanel();

	JLabel jLabel16 = new JLabel();

	JTextField txtIncotermPlace = new DisplayTextField();

	JLabel jLabel17 = new JLabel();

	JTextField txtTracking = new DisplayTextField();

	JTextField txtCarrier = new DisplayTextField();

	JTextField txtShippedBy = new DisplayTextField();

	TableLayout borderLayout3 = new TableLayout(10, 2);

	JLabel jLabel18 = new JLabel();

	JTextField txtShipDate = new DisplayTextField();

	JLabel jLabel19 = new JLabel();

	JLabel jLabel110 = new JLabel();

	JLabel jLabel111 = new JLabel();

	ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();

	JPanel p1 = new JPanel();

	JLabel jLabel112 = new JLabel();

	JTextField txtSalesman = new DisplayTextField();

	JLabel jLabel113 = new JLabel();

	JTextField txtStatus = new DisplayTextField();

	JTextField txtCustomerPO = new DisplayTextField();

	JTextField txtShipperNumber = new DisplayTextField(true);

	TableLayout borderLayout4 = new TableLayout(10, 2);

	JLabel jLabel114 = new JLabel();

	JLabel lbInvoice = new JLabel();

	JLabel jLabel3 = new JLabel();

	AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	/**
	 * Labelled "not picked"; setVO shows it only while the record's vendor is not yet picked.
	 */
	BB2UIButton btnVendorPicked = new BB2UIButton(WareHouseUtil.getString("ShipperUIGeneralPane.NotPicked"));

	POBrowserPane ourPO = new POBrowserPane();

	JLabel lbCarrierAccount = new JLabel();

	DisplayTextField txtCarrierAccount = new DisplayTextField();

	public RTVShipperUIGeneralPane() {
		init();
	}

	private void init() {
		// Four columns, so p1, p2, p3 and p4 appear left to right in the order they are added near
		// the end of init.
		gridLayout1.setColumns(4);
		gridLayout1.setHgap(10);
		this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperUIGeneralPane.GeneralInformation"), new Insets(1, 10, 3, 10)));
		this.setLayout(gridLayout1);

		p3.setLayout(borderLayout1);
		lbCarrierAccount.setText(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount"));

		jLabel1.setText(WareHouseUtil.getString("ShipperUIGeneralPane.FreightRateCode"));
		jLabel2.setText(WareHouseUtil.getString("ShipperUIGeneralPane.GrossWeight"));
		jLabel4.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Invoiced"));
		jLabel5.setText(WareHouseUtil.getString("ShipperUIGeneralPane.RTV"));
		jLabel6.setText(WareHouseUtil.getString("ShipperUIGeneralPane.InvoicedBy"));
		jLabel7.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
		jLabel8.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Language"));
		jLabel9.setText(WareHouseUtil.getString("ShipperUIGeneralPane.DebitChange"));


		p4.setLayout(borderLayout2);
		jLabel10.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Currency"));
		jLabel13.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
		jLabel14.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		jLabel15.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));

		p2.setLayout(borderLayout3);
		jLabel16.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
		jLabel17.setText(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
		jLabel18.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Tracking"));
		jLabel19.setText(WareHouseUtil.getString("ShipperUIGeneralPane.CO"));
		jLabel110.setText(WareHouseUtil.getString("RTVShipperUIGeneralPane.RTVShipper"));
		jLabel111.setText(WareHouseUtil.getString("UWRTVShipperOverviewPane.OurPO"));

		p1.setLayout(borderLayout4);
		jLabel112.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		jLabel113.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"));
		jLabel114.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		lbInvoice.setText(WareHouseUtil.getString("ShipperUIGeneralPane.DebitMemo"));
		jLabel3.setText(WareHouseUtil.getString("ShipperUIGeneralPane.VendorID"));


		// Each sub-panel receives alternating label and field components, so the order of these
		// add calls is the on-screen row order of each pair.
		p3.add(jLabel6, null);
		p3.add(txtInvoicedBy, null);

		p3.add(jLabel4, null);
		p3.add(txtInvoiced, null);
		p3.add(jLabel5, null);
		p3.add(txtRTVNumber, null);
		p3.add(jLabel18, null);
		p3.add(txtTracking, null);
		p3.add(jLabel1, null);
		p3.add(txtFreightRateCode, null);
		p3.add(jLabel2, null);
		p3.add(txtGrossWeight, null);

		p4.add(jLabel114, null);
		p4.add(txtStatus,null);
		p4.add(lbInvoice, null);
		// txtInvoice is declared further down, but field initializers run before the constructor
		// body, so it already exists here.
		p4.add(txtInvoice, null);
		p4.add(jLabel8, null);
		p4.add(txtLanguage, null);
		p4.add(jLabel10, null);
		p4.add(txtCurrency, null);
		p4.add(jLabel9, null);
		p4.add(txtChartOfAccount, null);
		p4.add(jLabel7, null);
		p4.add(txtTerms, null);

		p2.add(jLabel14, null);
		p2.add(txtShippedBy, null);
		p2.add(jLabel16, null);
		p2.add(txtShipVia, null);
		p2.add(jLabel15, null);
		p2.add(txtCarrier, null);

		// The carrier account pair is added without the null constraint the other pairs pass.
		p2.add(lbCarrierAccount);
		p2.add(txtCarrierAccount);

		p2.add(jLabel13, null);
		p2.add(txtIncoterm, null);
		p2.add(jLabel17, null);
		p2.add(txtIncotermPlace, null);

		p1.add(jLabel110, null);
		p1.add(txtShipperNumber, null);
		p1.add(jLabel112, null);
		p1.add(txtShipDate, null);
		p1.add(jLabel111, null);
		p1.add(ourPO, null);
		p1.add(jLabel19, null);
		p1.add(txtCO, null);
		p1.add(jLabel113, null);
		p1.add(txtSalesman, null);
		// The vendor ID value cell is a composite panel, built below, that holds the address pane
		// plus the vendor-picked button on its east side.
		p1.add(jLabel3, null);

		JPanel pane = new JPanel(new BorderLayout());
		pane.add(txtVendorId);
		pane.add(btnVendorPicked, BorderLayout.EAST);
		// Clearing the icon leaves only the text label on the button.
		btnVendorPicked.setIcon(null);

		p1.add(pane, null);

		this.add(p1, null);
		this.add(p2, null);
		this.add(p3, null);
		this.add(p4, null);


		// Both listeners are kept in fields so setVO can remove these exact instances before
		// adding them again.
		this.browserAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnInvoiceBrowser_actionPerformed(e);
			}
		};

		this.addAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnInvoiceAdd_actionPerformed(e);
			}
		};


		// On success this marks the vendor picked on the server and refreshes this pane. A
		// ServerActionException is shown to the user and the refresh is skipped.
		btnVendorPicked.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					WarehouseServerActionManager.getInstance().setRtvShipperVendorPicked(vo);
					ClientUtil.refreshClientUI(RTVShipperUIGeneralPane.this);
				}
				catch (ServerActionException se)
				{
					ClientUtil.showException(se);
					return ;
				}
			}
		});
	}

	/**
	 * vo must be non-null because it is dereferenced at once. Calling this again with another
	 * record overwrites every field and reattaches the invoice listeners.
	 */
	public void setVO(RtvShipperVO vo) {
		this.vo = vo;
		txtCurrency.setText(vo.getCurrency());
		txtCarrier.setText(vo.getCarrier());
		txtCarrierAccount.setText(vo.getCarrierAccount());
		txtCO.setText(vo.getChangeOrder());
		txtCO.setCOComment(vo.getCoComments());
		ourPO.setText(vo.getPoNumber());
		// Joins company unit and debit account with a dot; for example, unit 10 and account 5000
		// display as "10.5000". A null part appears as the text "null" through string
		// concatenation.
		txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
		txtFreightRateCode.setText(vo.getFreightRateCode());
		txtGrossWeight.setText(vo.getGrossWeight());
		txtIncoterm.setText(vo.getIncoterm());
		txtIncotermPlace.setText(vo.getIncotermPlacePort());
		// Dates go through ClientUtil.getDateLocalString instead of being shown raw.
		txtInvoiced.setText(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
		txtInvoicedBy.setText(vo.getInvoicedBy());

		txtLanguage.setText(vo.getLanguage());
		txtSalesman.setText(vo.getSalesman());
		txtShipperNumber.setText(vo.getRtvShipperNumber());
		txtShipDate.setText(ClientUtil.getDateLocalString(vo.getShippedDate()));
		txtShippedBy.setText(vo.getShippedBy());
		txtShipVia.setText(vo.getShipVia());

		txtRTVNumber.setText(vo.getRtvNumber());
		txtStatus.setText(vo.getStatus());
		txtTerms.setText(vo.getTerms());
		txtTracking.setText(vo.getTracking());
		txtVendorId.setText(vo.getVendorId());

		// Removing both listeners first means repeated setVO calls do not stack handlers on the
		// button, so one click does not fire several actions.
		txtInvoice.removeActionListener(browserAction);
		txtInvoice.removeActionListener(addAction);
		// The overridden setText below swaps an empty or null AP number for the MAKE_INVOICE
		// placeholder shown in red.
		txtInvoice.setText(vo.getApNumber(), WareHouseUtil.getString("ShipperUIGeneralPane.2MakeInvoice"));
		// A record with no AP number whose status is CLOSED (case-insensitive) gets a disabled
		// button, so no memo can be started from it. The listener is still attached below.
		if (ClientUtil.isNullObject(vo.getApNumber()) && "CLOSED".equalsIgnoreCase(vo.getStatus())) {
			txtInvoice.setButtonEnable(false);
		}
		// Uses the two-argument overload defined below, which attaches only one of the two
		// listeners depending on the current text.
		txtInvoice.addActionListener(browserAction, addAction);

		// The button is shown only while the vendor is not picked.
		btnVendorPicked.setVisible(!vo.isVendorPicked());

	}

	ActionListener browserAction;

	ActionListener addAction;

	/**
	 * Anonymous BrowserPane whose text field shows either the AP number or the MAKE_INVOICE
	 * placeholder.
	 */
	BrowserPane txtInvoice = new BrowserPane(true) {
		public void setText(String textFieldtext, String addTooltipText) {
			super.setText(textFieldtext, addTooltipText);
			// This runs after super.setText, so the placeholder replaces whatever the superclass
			// put in the text field.
			if (textFieldtext == null || "".equals(textFieldtext)) {
				this.getTextField().setForeground(Color.RED);
				this.getTextField().setText(MAKE_INVOICE);
			}
		}

		public void addActionListener(ActionListener browserAction, ActionListener addAction) {
			// If the field shows the placeholder or nothing, isMakeNew chooses between making a
			// new memo and browsing. Any real AP number always gets the browse action. For
			// example, a null AP number shows "2MAKE DM", and with isMakeNew true a click opens
			// the make-DM screen.
			if (MAKE_INVOICE.equals(this.getText()) || "".equals(this.getText())) {
				if (this.isMakeNew()) {
					this.getButton().addActionListener(addAction);
				} else {
					this.getButton().addActionListener(browserAction);
				}
			} else {
				this.getButton().addActionListener(browserAction);
			}
		}
	};

	/**
	 * Opens the debit memo identified by the record's AP number.
	 */
	void btnInvoiceBrowser_actionPerformed(ActionEvent e) {
		DMActionManager.showDM(this, vo.getApNumber());
	}

	/**
	 * Opens, in a new main-window tab, the screen ShipperActionManager builds for making a debit
	 * memo from this shipper number.
	 */
	void btnInvoiceAdd_actionPerformed(ActionEvent e) {
		MainUI.getInstance().showTab(ShipperActionManager.createMakeDMUpdateUI(this, vo.getRtvShipperNumber()));
	}

	/**
	 * Placeholder text put in the invoice field when there is no AP number. addActionListener
	 * compares against it, so changing this value changes both the display and the listener
	 * choice.
	 */
	public static String MAKE_INVOICE = "2MAKE DM";

}
