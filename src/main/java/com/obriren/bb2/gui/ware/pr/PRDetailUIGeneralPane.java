/*
 * Lays out a titled panel of labelled fields for a proforma receiver's general information. The
 * constructor calls init, which puts a label and its field side by side in four label/value column
 * pairs on a TableLayoutEx grid. The fields are package-private, so other classes in this package
 * can reach them; nothing in this class fills them with values. Each label text is looked up by
 * key through WareHouseUtil.getString, except the ship date label, which uses a PurchasingUtil
 * key.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PRDetailUIGeneralPane extends JPanel {
	/**
	 * txtID is the only field built with a true argument; the other DisplayTextFields use the
	 * no-argument constructor.
	 */
	DisplayTextField txtID = new DisplayTextField(true);
	DisplayTextField txtPackingBoxNumbers = new DisplayTextField();
	/**
	 * The vendor value is an address browser pane bound to the vendor address type, not a plain
	 * text field.
	 */
	AddressBrowserPane txtVendorID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	DisplayTextField txtVendorSO = new DisplayTextField();
	DisplayTextField txtVendorEmail = new DisplayTextField();
	DisplayTextField txtContact = new DisplayTextField();

	DisplayTextField txtAdate = new DisplayTextField();
	DisplayTextField txtOrigin = new DisplayTextField();
	DisplayTextField txtChangeOrder = new DisplayTextField();
	/**
	 * Status uses StatusTextField rather than DisplayTextField and sits at the top of the last
	 * column pair.
	 */
	StatusTextField txtStatus = new StatusTextField();
	DisplayTextField txtReceivedBy = new DisplayTextField();
	DisplayTextField txtDateReceived = new DisplayTextField();

	DisplayTextField txtShippedVia = new DisplayTextField();
	DisplayTextField txtCarrier = new DisplayTextField();
	DisplayTextField txtCarrierAccount = new DisplayTextField();
	DisplayTextField txtTracking = new DisplayTextField();
	DisplayTextField txtBillOfLading = new DisplayTextField();
	DisplayTextField txtContainerNumber = new DisplayTextField();
	DisplayTextField txtContainerSealNumber = new DisplayTextField();
	DisplayTextField txtShippingMark = new DisplayTextField();
	DisplayTextField txtIncoterm = new DisplayTextField();
	DisplayTextField txtIncotermPlacePort = new DisplayTextField();

	DisplayTextField txtCurrency = new DisplayTextField();
	DisplayTextField txtTerms = new DisplayTextField();
	DisplayTextField txtRequester = new DisplayTextField();
	DisplayTextField txtBuyer = new DisplayTextField();
	DisplayTextField txtProjectName = new DisplayTextField();
	/**
	 * The related document value is a RefDocBrowserPane; it goes in the last used row of the
	 * fourth pair.
	 */
	RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane();
	DisplayTextField txtShipDate = new DisplayTextField();

	/**
	 * Constructs a <code>PRDetailUIGeneralPane</code>.
	 */
	public PRDetailUIGeneralPane() {
		// The fields are all created by their initializers before this body runs, so init can add
		// them straight away.
		init();
	}

	private void init() {
		// -2.0 = preferred size, -1.0 = fill
		double[] cols = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
		// Nine rows at preferred height: the first pair fills rows 0 to 7 and the other pairs stop
		// at row 6, so row 8 stays empty.
		double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
		TableLayoutEx tableLayoutEx = new TableLayoutEx(cols, rows);
		tableLayoutEx.setHGap(5);
		tableLayoutEx.setVGap(1);
		// The layout must be set before the add calls, because their "column,row" constraint
		// strings are meant for TableLayoutEx.
		setLayout(tableLayoutEx);
		setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PRDetailUIGeneralPane.GeneralInformation")));

		// First pair, columns 0 and 1: receiver identity, change order, packing boxes, vendor
		// details and origin, in rows 0 to 7.
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ReceiverID")), "0,0");
		add(txtID, "1,0");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ChangeOrder")), "0,1");
		add(txtChangeOrder, "1,1");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.PackingBox")), "0,2");
		add(txtPackingBoxNumbers, "1,2");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorID")), "0,3");
		add(txtVendorID, "1,3");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorSO")), "0,4");
		add(txtVendorSO, "1,4");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorEmail")), "0,5");
		add(txtVendorEmail, "1,5");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorContact")), "0,6");
		add(txtContact, "1,6");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Origin")), "0,7");
		add(txtOrigin, "1,7");

		// Second pair, columns 2 and 3: dates, receiver and shipping method, in rows 0 to 6.
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.PRDate")), "2,0");
		add(txtAdate, "3,0");
		add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.ShipDate")), "2,1");
		add(txtShipDate, "3,1");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ReceivedBy")), "2,2");
		add(txtReceivedBy, "3,2");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.DateReceived")), "2,3");
		add(txtDateReceived, "3,3");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ShippedVia")), "2,4");
		add(txtShippedVia, "3,4");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Carrier")), "2,5");
		add(txtCarrier, "3,5");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.CarrierAccount")), "2,6");
		add(txtCarrierAccount, "3,6");

		// Third pair, columns 4 and 5: tracking, bill of lading, container, shipping mark and
		// incoterm fields.
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Tracking")), "4,0");
		add(txtTracking, "5,0");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.BillofLading")), "4,1");
		add(txtBillOfLading, "5,1");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Container")), "4,2");
		add(txtContainerNumber, "5,2");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ContainerSeal")), "4,3");
		add(txtContainerSealNumber, "5,3");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ShippingMark")), "4,4");
		add(txtShippingMark, "5,4");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Incoterm")), "4,5");
		add(txtIncoterm, "5,5");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.IncotermPlacePort")), "4,6");
		add(txtIncotermPlacePort, "5,6");

		// Fourth pair, columns 6 and 7: status, currency, terms, people, project and related
		// document.
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Status")), "6,0");
		add(txtStatus, "7,0");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Currency")), "6,1");
		add(txtCurrency, "7,1");

		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Terms")), "6,2");
		add(txtTerms, "7,2");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Requester")), "6,3");
		add(txtRequester, "7,3");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Buyer")), "6,4");
		add(txtBuyer, "7,4");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ProjectName")), "6,5");
		add(txtProjectName, "7,5");
		add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.RelatedDoc")), "6,6");
		add(txtRelatedDoc, "7,6");
	}
}
