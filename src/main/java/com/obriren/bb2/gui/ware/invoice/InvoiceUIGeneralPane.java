/*
 * Read-only summary of an invoice's general shipping information, drawn inside a titled border as
 * four columns of label/value pairs. The columns cover invoice and shipment, incoterm and carrier,
 * status and commercial terms, and bill of lading, container and ship-from details. The value
 * fields are package-visible display fields that this class leaves empty for filling elsewhere; it
 * only builds the layout and highlights the invoice number. The one interactive part is the
 * incoterm browse button, which opens details for the incoterm code currently shown.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InvoiceUIGeneralPane extends JPanel {
	/**
	 * jLabel and jPanel numbers do not follow screen position. Each label's meaning comes from its
	 * resource key in init, and its pairing comes from add order.
	 */
	JPanel jPanel1 = new JPanel();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JLabel jLabel5 = new JLabel();

	/**
	 * Shown in jPanel4 beside btnIncoterm; its text is the code passed to the incoterm lookup.
	 */
	JTextField txtIncoterm = new DisplayTextField();

	JTextField txtDateShipped = new DisplayTextField();

	JTextField txtShippedBy = new DisplayTextField();

	JTextField txtShipVia = new DisplayTextField();

	JTextField txtInvoiceNumber = new DisplayTextField();

	JLabel jLabel6 = new JLabel();

	JPanel jPanel2 = new JPanel();

	JLabel jLabel7 = new JLabel();

	JTextField txtCarrier = new DisplayTextField();

	JLabel jLabel8 = new JLabel();

	JTextField txtTerms = new DisplayTextField();

	JLabel jLabel9 = new JLabel();

	JTextField txtShipped = new DisplayTextField();

	JTextField txtIncotermPlace = new DisplayTextField();

	JTextField txtTracking = new DisplayTextField();

	JLabel jLabel10 = new JLabel();

	TableLayout borderLayout2 = new TableLayout(10, 0);

	JPanel jPanel3 = new JPanel();

	JLabel jLabel12 = new JLabel();

	JTextField txtContact = new DisplayTextField();

	JLabel jLabel13 = new JLabel();

	JTextField txtCurrency = new DisplayTextField();

	JLabel jLabel14 = new JLabel();

	JTextField txtLanguage = new DisplayTextField();

	StatusTextField txtStatus = new StatusTextField();

	JLabel jLabel15 = new JLabel();

	TableLayout borderLayout3 = new TableLayout(10, 0);

	JPanel jPanel4 = new JPanel();

	BorderLayout borderLayout4 = new BorderLayout();

	BrowserButton btnIncoterm = new BrowserButton();

	JPanel jPanel5 = new JPanel();

	TableLayout flowLayout1 = new TableLayout(10, 0);

	JLabel lbBillOfLading = new JLabel();

	JTextField txtBillOfLading = new DisplayTextField();

	JLabel lbContainer = new JLabel();

	JTextField txtContainer = new DisplayTextField();

	JLabel lbContainerSeal = new JLabel();

	JTextField txtContainerSeal = new DisplayTextField();

	JLabel jLabel19 = new JLabel();

	JTextField txtShippingMark = new DisplayTextField();
	
	/**
	 * Created with its text already set, unlike most other labels, which get their text in init.
	 */
	JLabel lbShipFromID = new JLabel(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipFromID"));
	
	DisplayTextField txtCarrierAccount = new DisplayTextField();

	/**
	 * Address picker built for the DEPARTMENT address type, placed last in the fourth column.
	 */
	AddressBrowserPane txtShipFromID = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);

	public InvoiceUIGeneralPane() {
		init();

		// After the layout is built, the invoice number field alone gets highlight styling from
		// ClientUtil.
		ClientUtil.setHighlightComponent(txtInvoiceNumber);
	}

	private void init() {
		GridLayout gridLayout = new GridLayout();
		// Four columns with 10-pixel gaps hold jPanel1, jPanel2, jPanel3 and jPanel5 in that add
		// order; jPanel4 is nested inside jPanel2.
		gridLayout.setColumns(4);
		gridLayout.setHgap(10);
		gridLayout.setVgap(10);
		this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("InvoiceUIGeneralPane.GeneralInformation"), new Insets(-3, 10, 0, 10)));
		this.setLayout(gridLayout);

		jPanel1.setLayout(new TableLayout(10, 0));

		jLabel1.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Invoice"));

		jLabel2.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm"));

		jLabel3.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.ShippedBy"));

		jLabel4.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia"));

		jLabel5.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.DateShipped"));

		jLabel6.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking"));

		jPanel2.setLayout(borderLayout2);

		jLabel7.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Terms"));

		jLabel8.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort"));

		jLabel9.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Shipped"));

		jLabel10.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier"));

		jPanel3.setLayout(borderLayout3);

		jLabel12.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"));

		jLabel13.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Status"));

		jLabel14.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Language"));

		jLabel15.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Contact"));

		jPanel4.setLayout(borderLayout4);
		// The anonymous listener forwards to btnIncoterm_actionPerformed so the handling stays in
		// a named method.
		btnIncoterm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				InvoiceUIGeneralPane.this.btnIncoterm_actionPerformed(e);
			}
		});
		this.jPanel5.setLayout(this.flowLayout1);
		this.lbBillOfLading.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.BillofLading"));
		this.lbContainer.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Container"));
		this.lbContainerSeal.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.ContainerSeal"));
		this.jLabel19.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.ShippingMark"));
		// Each column is filled label first, then value; moving a pair means moving both add calls
		// together.
		this.add(jPanel1, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(txtInvoiceNumber, null);
		jPanel1.add(jLabel5, null);
		jPanel1.add(txtDateShipped, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(txtShipVia, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(txtShippedBy, null);
		jPanel1.add(jLabel9, null);
		jPanel1.add(txtShipped, null);
		this.add(jPanel2, null);
		jPanel2.add(jLabel8, null);
		jPanel2.add(txtIncotermPlace, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(jPanel4, null);
		jPanel2.add(jLabel10, null);
		jPanel2.add(txtCarrier, null);
		// The carrier account label comes from the sales resource bundle and is created inline, so
		// no field keeps a reference to it.
		jPanel2.add(new JLabel(SalesUtil.getString("UWSalesOrderGeneralPane.CarrierAccount")), null);
		jPanel2.add(txtCarrierAccount, null);
		jPanel2.add(jLabel6, null);
		jPanel2.add(txtTracking, null);
		this.add(jPanel3, null);
		jPanel3.add(jLabel13, null);
		jPanel3.add(txtStatus, null);
		jPanel3.add(jLabel15, null);
		jPanel3.add(txtContact, null);
		jPanel3.add(jLabel14, null);
		jPanel3.add(txtLanguage, null);
		jPanel3.add(jLabel12, null);
		jPanel3.add(txtCurrency, null);
		jPanel3.add(jLabel7, null);
		jPanel3.add(txtTerms, null);
		// The field in CENTER takes the spare width, while the button in EAST keeps its preferred
		// size at the right edge.
		this.jPanel4.add(this.btnIncoterm, BorderLayout.EAST);
		this.jPanel4.add(this.txtIncoterm, BorderLayout.CENTER);
		this.add(this.jPanel5, null);
		this.jPanel5.add(this.lbBillOfLading, null);
		this.jPanel5.add(this.txtBillOfLading, null);
		this.jPanel5.add(this.lbContainer, null);
		this.jPanel5.add(this.txtContainer, null);
		this.jPanel5.add(this.lbContainerSeal, null);
		this.jPanel5.add(this.txtContainerSeal, null);
		this.jPanel5.add(this.jLabel19, null);
		this.jPanel5.add(this.txtShippingMark, null);
		this.jPanel5.add(this.lbShipFromID, null);
		this.jPanel5.add(this.txtShipFromID, null);
	}

	/**
	 * Does nothing when the incoterm field is empty, so the lookup opens only for a non-empty
	 * code. The text is passed as-is, without trimming, so a value of only spaces still triggers
	 * the lookup.
	 */
	void btnIncoterm_actionPerformed(ActionEvent e) {
		if (!this.txtIncoterm.getText().equals("")) {
			IncotermActionManager.showIncoterm(this, this.txtIncoterm.getText());
		}
	}
}
