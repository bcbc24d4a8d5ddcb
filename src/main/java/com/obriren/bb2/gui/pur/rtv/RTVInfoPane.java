/*
 * Builds the layout of a return-to-vendor header panel. Three label and field columns of general
 * info and three address panes sit in a two-row upper panel, with tabbed text areas for comments,
 * private notes and BP below them. Every widget is created as a field initializer and assembled
 * once by init, which the package-private constructor calls. This class itself puts no data into
 * any field.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.quality.car.LabelAreaPane;
import com.obriren.bb2.gui.swing.TableLayoutPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class RTVInfoPane extends JPanel {

	/**
	 * Leaves a 5-pixel gap in both directions between the north upper panel and the center tabs.
	 */
	BorderLayout layout = new BorderLayout(5, 5);

	//general info on top
	JPanel infoPane = new JPanel();
	GridLayout infoPaneLayout = new GridLayout(1,3,5,0);

	//address panels on top
	JPanel addrPane = new JPanel();
	GridLayout addrPaneLayout = new GridLayout(1,3,5,0);

	//notey stuff on bottom
	JTabbedPane areaTab = new JTabbedPane();

	//general info + addresses in upper panel
	JPanel upperPane = new JPanel();
	/**
	 * Two rows and one column: general info goes on the first row and addresses on the second, and
	 * GridLayout gives each row equal height.
	 */
	GridLayout upperPaneLayout = new GridLayout(2,1,5,0);

	JLabel lbRtv = new JLabel( PurchasingUtil.getString("RTVInfoPane.RTV") );
	JTextField txtRtv = new JTextField();

	JLabel lbContact = new JLabel( PurchasingUtil.getString("RTVInfoPane.Contact") );
	JTextField txtContact = new JTextField();

	JLabel lbCO = new JLabel( PurchasingUtil.getString("RTVInfoPane.CO") );
	JTextField txtCO = new JTextField();

	JLabel lbBuyer = new JLabel( PurchasingUtil.getString("RTVInfoPane.Buyer") );
	JTextField txtBuyer = new JTextField();

	JLabel lbOldPO = new JLabel( PurchasingUtil.getString("RTVInfoPane.OldPO") );
	JTextField txtOldPO = new JTextField();

	JLabel lbRequestor = new JLabel( PurchasingUtil.getString("RTVInfoPane.Requestor") );
	JTextField txtRequestor = new JTextField();

	/**
	 * Field initializers run in textual order, so these arrays must stay below the labels and
	 * fields they list, or they would hold nulls. Entries at the same index belong together, six
	 * in each array.
	 */
	JLabel    [] leftLabels = { lbRtv, lbContact, lbCO, lbBuyer, lbOldPO, lbRequestor };
	JTextField[] leftFields = { txtRtv, txtContact, txtCO, txtBuyer, txtOldPO, txtRequestor };

	JLabel lbStatus = new JLabel( PurchasingUtil.getString("RTVInfoPane.Status") );
	JTextField txtStatus = new JTextField();

	JLabel lbApproved = new JLabel( PurchasingUtil.getString("RTVInfoPane.Approved") );
	JTextField txtApproved = new JTextField();

	JLabel lbApprovedBy = new JLabel( PurchasingUtil.getString("RTVInfoPane.ApprovedBy") );
	JTextField txtApprovedBy = new JTextField();

	JLabel lbIncoterm = new JLabel( PurchasingUtil.getString("RTVInfoPane.Incoterm") );
	JTextField txtIncoterm = new JTextField();

	JLabel lbIncotermPlacePort = new JLabel( PurchasingUtil.getString("RTVInfoPane.IncotermPlacePort") ); //port
	JTextField txtIncotermPlacePort = new JTextField();

	JLabel lbShipVia = new JLabel( PurchasingUtil.getString("RTVInfoPane.ShipVia") );
	JTextField txtShipVia = new JTextField();

	/**
	 * Middle column, kept index-aligned with its field array the same way as the left pair.
	 */
	JLabel    [] centerLabels = { lbStatus, lbApproved, lbApprovedBy, lbIncoterm, lbIncotermPlacePort, lbShipVia };
	JTextField[] centerFields = { txtStatus, txtApproved, txtApprovedBy, txtIncoterm, txtIncotermPlacePort, txtShipVia };

	JLabel lbCurrency = new JLabel( PurchasingUtil.getString("RTVInfoPane.Currency") );
	JTextField txtCurrency = new JTextField();

	JLabel lbLanguage = new JLabel( PurchasingUtil.getString("RTVInfoPane.Language") );
	JTextField txtLanguage = new JTextField();

	JLabel lbDebitChange = new JLabel( PurchasingUtil.getString("RTVInfoPane.DebitChange") );	//debit/change budget
	JTextField txtDebitChange = new JTextField();

	JLabel lbCarrier = new JLabel( PurchasingUtil.getString("RTVInfoPane.Carrier") );
	JTextField txtCarrier = new JTextField();

	JLabel lbCarrierAccount = new JLabel( PurchasingUtil.getString("RTVInfoPane.CarrierAccount") );
	JTextField txtCarrierAccount = new JTextField();

	JLabel lbTerms = new JLabel( PurchasingUtil.getString("RTVInfoPane.Terms") );
	JTextField txtTerms = new JTextField();

	/**
	 * Right column, following the same index pairing and declaration-order rule.
	 */
	JLabel    [] rightLabels = { lbCurrency, lbLanguage, lbDebitChange, lbCarrier, lbCarrierAccount, lbTerms };
	JTextField[] rightFields = { txtCurrency, txtLanguage, txtDebitChange, txtCarrier, txtCarrierAccount, txtTerms };

	//address panes on top
	OrderAddressPane vendor = new OrderAddressPane( Constant.CVAddressType.VENDOR );
	OrderAddressPane shipTo = new OrderAddressPane( Constant.CVAddressType.VENDOR );
	OrderAddressPane billTo = new OrderAddressPane( Constant.CVAddressType.VENDOR );

	//notes on bottom
	JLabel lbComments = new JLabel();
	JTextArea areaComments = new JTextArea();
	LabelAreaPane comments = new LabelAreaPane(lbComments, areaComments  );

	JLabel lbNotes = new JLabel();
	JTextArea areaNotes = new JTextArea();
	LabelAreaPane notes = new LabelAreaPane(lbNotes, areaNotes  );

	JLabel lbBp = new JLabel();
	JTextArea areaBp = new JTextArea();
	LabelAreaPane bp = new LabelAreaPane(lbBp, areaBp  );


	/**
	 * An exception while building the layout is shown to the user instead of thrown, so the pane
	 * can come back only partly assembled.
	 */
	RTVInfoPane() {
		try {
			init();
		}
		catch(Exception e) {
			ClientUtil.showException(e);
		}
	}

	private void init() {

		this.setLayout(layout);

		// Titled outer border with 3 pixels of empty padding inside; the same pattern is repeated
		// for each address pane below.
		infoPane.setBorder( BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder( PurchasingUtil.getString("RTVInfoPane.GeneralInfo") ),
						BorderFactory.createEmptyBorder(3,3,3,3)));

		// Each TableLayoutPane receives one matching label array and field array, and the three
		// columns are added left to right in this order.
		TableLayoutPane leftPane   = new TableLayoutPane( leftLabels, leftFields );
		TableLayoutPane centerPane = new TableLayoutPane( centerLabels, centerFields );
		TableLayoutPane rightPane  = new TableLayoutPane( rightLabels, rightFields );
		infoPane.add(leftPane, null);
		infoPane.add(centerPane, null);
		infoPane.add(rightPane, null);

		vendor.setBorder( BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder( PurchasingUtil.getString("RTVInfoPane.Vendor") ),
						BorderFactory.createEmptyBorder(3,3,3,3)));

		shipTo.setBorder( BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder( PurchasingUtil.getString("RTVInfoPane.ShipTo") ),
						BorderFactory.createEmptyBorder(3,3,3,3)));

		billTo.setBorder( BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder( PurchasingUtil.getString("RTVInfoPane.BillTo") ),
						BorderFactory.createEmptyBorder(3,3,3,3)));

		addrPane.add(vendor, null);
		addrPane.add(shipTo, null);
		addrPane.add(billTo, null);

		// Tabs appear in add order: comments, private notes, then BP.
		areaTab.add(PurchasingUtil.getString("RTVInfoPane.Comments"), comments);
		areaTab.add(PurchasingUtil.getString("RTVInfoPane.PrivateNotes"), notes);
		areaTab.add(PurchasingUtil.getString("RTVInfoPane.BP"), bp);

		upperPane.setLayout( upperPaneLayout );
		upperPane.add(infoPane, null);
		upperPane.add(addrPane, null);

		// NORTH gives the upper panel its preferred height, while CENTER lets the tabbed areas
		// take all the remaining space when the panel is resized.
		this.add( upperPane,  BorderLayout.NORTH );
		this.add( areaTab,    BorderLayout.CENTER );
	}
}
