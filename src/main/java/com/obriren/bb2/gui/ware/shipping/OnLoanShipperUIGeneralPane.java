/*
 * Displays the header data of one on-loan shipper in four side-by-side columns inside a titled
 * border. The constructor runs init once, which fills each column panel with label and field pairs
 * and then places the columns left to right. Label texts come from WareHouseUtil.getString
 * resource keys. setVO is called afterwards to copy the values of an OnloanShipperVO into the
 * fields, formatting the two dates on the way, and it keeps that VO in a field.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OnLoanShipperUIGeneralPane extends JPanel {
	
	/**
	 * Holds the VO most recently passed to setVO and stays null until then.
	 */
	OnloanShipperVO vo;

	/**
	 * A column's position on screen comes from the add order at the end of init, not from the
	 * order in which these fields are declared.
	 */
	JPanel p3 = new JPanel();	
	RefDocBrowserPane txtLoanNumber = new RefDocBrowserPane();
	JTextField txtInvoicedBy = new DisplayTextField();
	JTextField txtInvoiced = new DisplayTextField();
	JTextField txtFreightRateCode = new DisplayTextField();
	JTextField txtGrossWeight = new DisplayTextField();
	JTextField txtCurrency = new DisplayTextField();
	JTextField txtTerms = new DisplayTextField();
	JPanel p4 = new JPanel();
	LanguageTextField txtLanguage = new LanguageTextField();
	JTextField  txtShipVia = new DisplayTextField();
	IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
	JPanel p2 = new JPanel();
	JTextField txtIncotermPlace = new DisplayTextField();
	JTextField txtTracking = new DisplayTextField();
	JTextField txtCarrier = new DisplayTextField();
	JTextField txtShippedBy = new DisplayTextField();
	JTextField txtShipDate = new DisplayTextField();
	ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
	JPanel p1 = new JPanel();
	JTextField txtSalesman = new DisplayTextField();
	StatusTextField txtStatus = new StatusTextField();
	JTextField txtCustomerPO = new DisplayTextField();
	
	/**
	 * Unlike the other display fields, this one is built with the boolean constructor.
	 */
	JTextField txtShipperNumber = new DisplayTextField(true);
	public static String MAKE_INVOICE = "2MAKE DM";
	
	/**
	 * The customer browser is built for the CUSTOMER address type, and setVO fills it with the
	 * VO's customer id.
	 */
	AddressBrowserPane txtCustomerID = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);	
	POBrowserPane ourPO = new POBrowserPane();
	DisplayTextField txtCarrierAccount = new DisplayTextField();
	
	public OnLoanShipperUIGeneralPane() {
		super();
		init();
	}

	private void init() {
		// The insets give 1 pixel at the top, 10 on the left, 3 at the bottom and 10 on the right
		// around the titled border.
		setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperUIGeneralPane.GeneralInformation"), new Insets(1,10,3,10)));
		// One row of four equal-width cells with a 10-pixel horizontal gap, so each column panel
		// added at the end of init takes the next cell.
		setLayout(new GridLayout(1,4,10,0));
		// Each column is filled strictly as a label followed by its field, so every row depends on
		// keeping the two add calls together.
		p3.setLayout(new TableLayout(10,2));
		p4.setLayout(new TableLayout(10,2));
		p2.setLayout(new TableLayout(10,2));
		p1.setLayout(new TableLayout(10,2));
		
		// Adds to p4 and p3 are interleaved, but each container keeps its own order, so p4 ends up
		// as Status, Language, Currency, Terms.
		p4.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Status")));
		p4.add(txtStatus);
		
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.InvoicedBy")));
		p3.add(txtInvoicedBy);
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Invoiced")));
		p3.add(txtInvoiced);
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.OnLoan")));
		p3.add(txtLoanNumber);
		
		p4.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Language")));
		p4.add(txtLanguage);
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Tracking")));
		p3.add(txtTracking);
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.FreightRateCode")));
		p3.add(txtFreightRateCode);
		p3.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.GrossWeight")));
		p3.add(txtGrossWeight);
		
		p4.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Currency")));
		p4.add(txtCurrency);
		p4.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Terms")));
		p4.add(txtTerms);
		
		p2.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy")));
		p2.add(txtShippedBy);
		p2.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia")));
		p2.add(txtShipVia);
		
		p2.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier")));
		p2.add(txtCarrier);
		
		// This label is read from the UWShipperGeneralPane key prefix rather than the
		// ShipperUIGeneralPane one used by its neighbours.
		p2.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount")));
		p2.add(txtCarrierAccount);
		
		p2.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm")));
		p2.add(txtIncoterm);		
		p2.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort")));
		p2.add(txtIncotermPlace);
		
		
		
		// p1 holds the identifying rows: shipper number, ship date, our PO, change order, salesman
		// and address id.
		p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Shipper")));
		p1.add(txtShipperNumber);
		p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate")));
		p1.add(txtShipDate);
		
		p1.add(new JLabel(WareHouseUtil.getString("UWRTVShipperOverviewPane.OurPO")));
		p1.add(ourPO);
		
		p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.CO")));
		p1.add(txtCO);
		p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman")));
		p1.add(txtSalesman);
		
		p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.AddressID")));
		p1.add(txtCustomerID);			
		
		// GridLayout ignores the null constraint, so p1 lands in the leftmost cell and p4 in the
		// rightmost.
		add(p1 , null);
		add(p2 , null);
		add(p3 , null);
		add(p4 , null);
		
		
	}
	
	/**
	 * Every getter is called on vo directly, so passing null throws before any field is changed,
	 * except that this.vo has already been overwritten.
	 */
	public void setVO(OnloanShipperVO vo) {
		this.vo = vo;
		txtCarrier.setText(vo.getCarrier());
		txtCarrierAccount.setText(vo.getCarrierAccount());
		// The change order pane receives both the number and its comments from the VO.
		txtCO.setText(vo.getChangeOrder());
		txtCO.setCOComment(vo.getCoComments());
		txtFreightRateCode.setText(vo.getFreightRateCode());
		txtGrossWeight.setText(vo.getGrossWeight());
		txtIncoterm.setText(vo.getIncoterm());
		txtIncotermPlace.setText(vo.getIncotermPlacePort());
		// Dates are turned into locale strings by ClientUtil.getDateLocalString rather than being
		// set raw.
		txtInvoiced.setText(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
		txtInvoicedBy.setText(vo.getInvoicedBy());
		txtLanguage.setText(vo.getLanguage());		
		txtSalesman.setText(vo.getSalesman());
		txtShipperNumber.setText(vo.getLnShipperNumber());
		txtShipDate.setText(ClientUtil.getDateLocalString(vo.getShippedDate()));
		txtShippedBy.setText(vo.getShippedBy());
		txtShipVia.setText(vo.getShipVia());
		txtLoanNumber.setText(vo.getLoanNumber());
		txtStatus.setText(vo.getStatus());
		txtTerms.setText(vo.getTerms());
		txtTracking.setText(vo.getTracking());
		
		txtCustomerID.setText(vo.getCustomerId());
	}

}
