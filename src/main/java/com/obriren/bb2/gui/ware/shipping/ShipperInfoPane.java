/*
 * Builds the panel for a shipper's header details. It has three columns of seven label and
 * text-field rows inside a titled general-info box, bill-to and ship-to address panes below, and a
 * tab area with three text areas. init arranges these once at construction: the columns go into a
 * 1 by 3 grid and the addresses into a 1 by 2 grid, both stacked in the north, with the tabs
 * filling the center. No code here fills or reads the fields, so package code that uses the panel
 * must set their text.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.quality.car.LabelAreaPane;
import com.obriren.bb2.gui.swing.TableLayoutPane;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ShipperInfoPane  extends JPanel
{
	JLabel lbShipDate = new JLabel(WareHouseUtil.getString("ShipperInfoPane.ShipDate"));
	JTextField txtShipDate = new JTextField();
	JLabel lbCustomerPO = new JLabel(WareHouseUtil.getString("ShipperInfoPane.CustomerPO"));
	JTextField txtCustomerPO = new JTextField();
	JLabel lbCO = new JLabel(WareHouseUtil.getString("ShipperInfoPane.CO"));
	JTextField txtCO = new JTextField();
	JLabel lbSaleman = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Saleman"));
	JTextField txtSaleman = new JTextField();
	JLabel lbShippedBy = new JLabel(WareHouseUtil.getString("ShipperInfoPane.ShippedBy"));
	JTextField txtShippedBy = new JTextField();
	JLabel lbShipVia = new JLabel(WareHouseUtil.getString("ShipperInfoPane.ShipVia"));
	JTextField txtShipVia = new JTextField();
	JLabel lbCarrier = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Carrier"));
	JTextField txtCarrier = new JTextField();
	/**
	 * Labels and fields are listed in the same order, so each label sits at the same index as its
	 * field; add or move rows in both arrays together.
	 */
	JLabel[] leftLabels = {lbShipDate, lbCustomerPO, lbCO, lbSaleman, lbShippedBy, lbShipVia, lbCarrier};
	JTextField[] leftFields = {txtShipDate, txtCustomerPO, txtCO, txtSaleman, txtShippedBy, txtShipVia, txtCarrier};
	/**
	 * Field initializers run in declaration order, so the arrays and this pane are built after the
	 * components they reference; moving them above those declarations would leave nulls in the
	 * arrays.
	 */
	TableLayoutPane leftPane = new TableLayoutPane(leftLabels, leftFields);

	JLabel lbStatus = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Status"));
	JTextField txtStatus = new JTextField();
	JLabel lbIncoterm = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Incoterm"));
	JTextField txtIncoterm = new JTextField();
	JLabel lbIncotermPlacePort = new JLabel(WareHouseUtil.getString("ShipperInfoPane.IncotermPlacePort"));
	JTextField txtIncotermPlacePort = new JTextField();

	JLabel lbTracking = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Tracking"));
	JTextField txtTracking = new JTextField();

	JLabel lbFreightRateCode = new JLabel(WareHouseUtil.getString("ShipperInfoPane.FreightRateCode"));
	JTextField txtFreightRateCode = new JTextField();

	JLabel lbGrossWeight = new JLabel(WareHouseUtil.getString("ShipperInfoPane.GrossWeight"));
	JTextField txtGrossWeight = new JTextField();

	JLabel lbContact = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Contact"));
	JTextField txtContact = new JTextField();

	/**
	 * Same seven-row pattern as the left column, for the middle column.
	 */
	JLabel[] centerLabels = {lbStatus, lbIncoterm, lbIncotermPlacePort, lbTracking, lbFreightRateCode, lbGrossWeight, lbContact};
	JTextField[] centerFields = {txtStatus, txtIncoterm, txtIncotermPlacePort, txtTracking, txtFreightRateCode, txtGrossWeight, txtContact};
	TableLayoutPane centerPane = new TableLayoutPane(centerLabels, centerFields);

	JLabel lbInvoiced = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Invoiced"));
	JTextField txtInvoiced = new JTextField();
	JLabel lbInvoicedBy = new JLabel(WareHouseUtil.getString("ShipperInfoPane.InvoicedBy"));
	JTextField txtInvoicedBy = new JTextField();
	JLabel lbSO = new JLabel(WareHouseUtil.getString("ShipperInfoPane.SO"));
	JTextField txtSO = new JTextField();

	JLabel lbLanguage = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Language"));
	JTextField txtLanguage = new JTextField();
	JLabel lbCurrency = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Currency"));
	JTextField txtCurrency = new JTextField();
	JLabel lbDebitChange = new JLabel(WareHouseUtil.getString("ShipperInfoPane.DebitChange"));
	JTextField txtDebitChange = new JTextField();
	JLabel lbTerms = new JLabel(WareHouseUtil.getString("ShipperInfoPane.Terms"));
	JTextField txtTerms = new JTextField();

	/**
	 * Right column, built the same way; all three columns have seven rows, which keeps them level
	 * in the grid.
	 */
	JLabel[] rightLabels = {lbInvoiced, lbInvoicedBy, lbSO, lbLanguage, lbCurrency, lbDebitChange, lbTerms};
	JTextField[] rightFields = {txtInvoiced, txtInvoicedBy, txtSO, txtLanguage, txtCurrency, txtDebitChange, txtTerms};
	TableLayoutPane rightPane = new TableLayoutPane(rightLabels, rightFields);

	OrderAddressPane billTo = new OrderAddressPane();
	OrderAddressPane shipTo = new OrderAddressPane();
	
	/**
	 * The labels inside the three text panes are blank because the tab titles set in init name
	 * each area.
	 */
	JLabel lbComments = new JLabel("");
	JTextArea areaComments = new JTextArea();
	LabelAreaPane commentsPane = new LabelAreaPane(lbComments, areaComments);

	JLabel lbPrivateNotes = new JLabel("");
	JTextArea areaPrivateNotes = new JTextArea();
	LabelAreaPane privateNotesPane = new LabelAreaPane(lbPrivateNotes, areaPrivateNotes);

	JLabel lbBP = new JLabel("");
	JTextArea areaBP = new JTextArea();
	LabelAreaPane bpPane = new LabelAreaPane(lbBP, areaBP);

	/**
	 * Layout for the panel itself, applied in init, with 5 pixel gaps between regions.
	 */
	BorderLayout layout = new BorderLayout(5, 5);
	/**
	 * GridLayout gives every cell the same size, so the three columns share the width equally with
	 * 5 pixel gaps.
	 */
	JPanel generalInfoPane = new JPanel(new GridLayout(1, 3, 5, 5));
	/**
	 * The bill-to and ship-to panes sit side by side at equal width, with no gaps.
	 */
	JPanel addressInfoPane = new JPanel(new GridLayout(1, 2));
	JPanel upperPane = new JPanel(new VerticalLayout(5));

	JTabbedPane tab = new JTabbedPane();

	/**
	 * Package-private; all layout is done once in init, and there is no code here to rebuild it.
	 */
	ShipperInfoPane()
	{
		init();
	}

	private void init()
	{
		this.setLayout(layout);

		// The titled border has 10 pixels of left and right inset around the three columns.
		generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperInfoPane.GeneralInfo"), new Insets(0, 10, 0, 10)));
		generalInfoPane.add(leftPane, null);
		generalInfoPane.add(centerPane, null);
		generalInfoPane.add(rightPane, null);

		billTo.setTitle(WareHouseUtil.getString("ShipperInfoPane.TitleBill"));

		shipTo.setTitle(WareHouseUtil.getString("ShipperInfoPane.TitleShip"));

		addressInfoPane.add(billTo, null);
		addressInfoPane.add(shipTo, null);

		upperPane.add(generalInfoPane, null);
		upperPane.add(addressInfoPane, null);

		tab.add(WareHouseUtil.getString("ShipperInfoPane.Comments"), commentsPane);
		tab.add(WareHouseUtil.getString("ShipperInfoPane.PrivateNotes"), privateNotesPane);
		tab.add(WareHouseUtil.getString("ShipperInfoPane.BP"), bpPane);

		// BorderLayout gives the north region its preferred height and the rest to the center, so
		// only the tab area grows when the panel is resized.
		this.add(upperPane, BorderLayout.NORTH);
		this.add(tab, BorderLayout.CENTER);
	}
}
