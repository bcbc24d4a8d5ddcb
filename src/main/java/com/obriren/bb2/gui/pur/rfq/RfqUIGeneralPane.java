/*
 * Builds the general tab of a request-for-quote window at construction time. Every label and field
 * is created as a package-visible field initializer, and init places them into nested border, grid
 * and table layouts. Label text comes from PurchasingUtil.getString keys with RfqUIGeneralPane,
 * UWRfqGeneralPane and PurchaseOrderUIGeneralPane prefixes. Beyond layout, the only behaviour is
 * the incoterm browser button, which passes the current incoterm code to IncotermActionManager.
 * The nested RfqUITablePane owns the tabbed pane for items and totals, and the outer pane appends
 * the comment and note tabs to it.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * General tab of the RFQ window: the header fields in four label/field columns, the vendor,
 * bill-to and ship-to addresses beneath them, and the items with their totals, comments, private
 * notes and boilerplate in the lower tabs. RfqUI fills the fields.
 */
public class RfqUIGeneralPane extends JPanel {

	/**
	 * Created by its field initializer, so it already exists when the constructor calls init and
	 * hands it the comments pane.
	 */
	RfqUITablePane lowerPane = new RfqUITablePane();
	/**
	 * The vendor address uses the VENDOR address type.
	 */
	OrderAddressPane vendorPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);
	/**
	 * Bill-to and ship-to both use the DEPARTMENT address type; only the titles set in init tell
	 * them apart on screen.
	 */
	OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
	OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);

	/**
	 * infoPane holds upperPane at the top and centerPane below it; upperPane only wraps topPane so
	 * it can carry its own empty border.
	 */
	JPanel infoPane = new JPanel(new BorderLayout());
	JPanel upperPane = new JPanel(new BorderLayout());
	JPanel topPane = new JPanel();
	/**
	 * One row of three equal-width cells, filled left to right in the order the address panes are
	 * added.
	 */
	JPanel centerPane = new JPanel(new GridLayout(1, 3));
	JPanel itemPane = new JPanel(new BorderLayout());

	JLabel lbRfq = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.RFQ"));
	JTextField txtNumber = new DisplayTextField();
	JLabel lbDate = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"));
	JTextField txtDate = new DisplayTextField();
	JLabel lbRespondBy = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.RespondBy"));
	JTextField txtRespondBy = new DisplayTextField();
	JLabel lbChangeOrder = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.ChangeOrder"));
	/**
	 * The change-order value uses ChageOrderDisplayPane rather than a plain display field.
	 */
	ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
	JLabel lbContact = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Contact"));
	JTextField txtContact = new DisplayTextField();

	JLabel lbIncoterm = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Incoterm"));
	/**
	 * Wraps the incoterm field and its browser button so both fit in the single table cell "3,0".
	 */
	JPanel incotermPane = new JPanel(new BorderLayout());
	JTextField txtIncoterm = new DisplayTextField();
	JButton btnIncoterm = new BrowserButton();
	JLabel lbIncotermPlacePort = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.IncotermPlacePort"));
	JTextField txtIncotermPlacePort = new DisplayTextField();
	JLabel lbCarrier = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Carrier"));
	JTextField txtCarrier = new DisplayTextField();
	JLabel lbCarrierAccount = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.CarrierAccount"));
	JTextField txtCarrierAccount = new DisplayTextField();
	JLabel lbShipVia = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.ShipVia"));
	JTextField txtShipVia = new DisplayTextField();

	JLabel lbBuyer = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Buyer"));
	JTextField txtBuyer = new DisplayTextField();
	JLabel lbRequester = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Requester"));
	JTextField txtRequester = new DisplayTextField();
	JLabel lbProject = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Project"));
	JTextField txtProject = new DisplayTextField();
	JLabel lbApprovedBy = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.ApprovedBy"));
	JTextField txtApprovedBy = new DisplayTextField();
	JLabel lbApprovedDate = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.Approved"));
	JTextField txtApprovedDate = new DisplayTextField();

	JLabel lbStatus = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.RFQStatus"));
	StatusPane statusPane = new StatusPane();
	JLabel lbLanguage = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.Language"));
	LanguageTextField txtLanguage = new LanguageTextField();
	JLabel lbCurrency = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Currency"));
	JTextField txtCurrency = new DisplayTextField();
	JLabel lbDebitAccount = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.DebitAccount"));
	/**
	 * Shown under the debit account label.
	 */
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
	JLabel lbTerms = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.Terms"));
	JTextField txtTerms = new DisplayTextField();
	JLabel lbMessage = new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Message"));
	BrowserPane messagePane = new BrowserPane();

	/**
	 * Handed to lowerPane in init, which adds it as extra tabs after the items tab.
	 */
	CommentNotePane commentsPane = new CommentNotePane(true);

	public RfqUIGeneralPane() {
		// init runs first so the whole component tree exists before txtNumber is highlighted and
		// ClientUtil.setupWindow is applied to this panel.
		init();
		ClientUtil.setHighlightComponent(txtNumber);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The header grid sits at the top with the three address panes in one row below it; the item
	 * tabs take the remaining height.
	 */
	private void init() {
		this.setLayout(new BorderLayout());

		// The title border is inset 10 pixels left and right, matching the empty borders of the
		// other sections.
		topPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		upperPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		centerPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		itemPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		incotermPane.add(txtIncoterm, BorderLayout.CENTER);
		incotermPane.add(btnIncoterm, BorderLayout.EAST);
		btnIncoterm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty incoterm code opens nothing.
				if (!txtIncoterm.getText().equals("")) {
					// RfqUIGeneralPane.this is the outer panel, not the anonymous listener, so the
					// incoterm view gets the tab as its parent component.
					IncotermActionManager.showIncoterm(RfqUIGeneralPane.this, txtIncoterm.getText());
				}
			}
		});

		// Four label/field pairs per row, five rows.
		topPane.setLayout(new TableLayoutEx(
				new double[] {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
				new double[] {-2.0, -2.0, -2.0, -2.0, -2.0},
				5, 0));

		// Constraints read "column,row": with 8 columns (0-7) and 5 rows (0-4), "1,0" is column 1
		// of row 0, and a row-first reading would make "7,0" fall outside the 5 rows.
		topPane.add(lbRfq, "0,0");
		topPane.add(txtNumber, "1,0");
		topPane.add(lbDate, "0,1");
		topPane.add(txtDate, "1,1");
		topPane.add(lbRespondBy, "0,2");
		topPane.add(txtRespondBy, "1,2");
		topPane.add(lbChangeOrder, "0,3");
		topPane.add(txtChangeOrder, "1,3");
		topPane.add(lbContact, "0,4");
		topPane.add(txtContact, "1,4");

		// Columns 2 and 3 hold the shipping group: incoterm, its place or port, carrier, carrier
		// account and ship-via.
		topPane.add(lbIncoterm, "2,0");
		topPane.add(incotermPane, "3,0");
		topPane.add(lbIncotermPlacePort, "2,1");
		topPane.add(txtIncotermPlacePort, "3,1");
		topPane.add(lbCarrier, "2,2");
		topPane.add(txtCarrier, "3,2");
		topPane.add(lbCarrierAccount, "2,3");
		topPane.add(txtCarrierAccount, "3,3");
		topPane.add(lbShipVia, "2,4");
		topPane.add(txtShipVia, "3,4");

		// Columns 4 and 5 hold the people and approval group.
		topPane.add(lbBuyer, "4,0");
		topPane.add(txtBuyer, "5,0");
		topPane.add(lbRequester, "4,1");
		topPane.add(txtRequester, "5,1");
		topPane.add(lbProject, "4,2");
		topPane.add(txtProject, "5,2");
		topPane.add(lbApprovedBy, "4,3");
		topPane.add(txtApprovedBy, "5,3");
		topPane.add(lbApprovedDate, "4,4");
		topPane.add(txtApprovedDate, "5,4");

		// Columns 6 and 7 hold status, language, currency, debit account and message.
		topPane.add(lbStatus, "6,0");
		topPane.add(statusPane, "7,0");
		topPane.add(lbLanguage, "6,1");
		topPane.add(txtLanguage, "7,1");
		topPane.add(lbCurrency, "6,2");
		topPane.add(txtCurrency, "7,2");
		topPane.add(lbDebitAccount, "6,3");
		topPane.add(txtChartOfAccount, "7,3");
		topPane.add(lbMessage, "6,4");
		topPane.add(messagePane, "7,4");

		// Add order sets the left-to-right order: vendor, bill-to, ship-to.
		centerPane.add(vendorPane);
		centerPane.add(billToPane);
		centerPane.add(shipToPane);
		vendorPane.setTitle(PurchasingUtil.getString("RfqUIGeneralPane.VendorTitle"));
		billToPane.setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleBillTo"));
		shipToPane.setTitle(PurchasingUtil.getString("RfqUIGeneralPane.ShipToTitle"));

		// infoPane goes NORTH and gets only its preferred height; itemPane goes CENTER and takes
		// whatever height is left.
		upperPane.add(topPane, BorderLayout.CENTER);
		infoPane.add(upperPane, BorderLayout.NORTH);
		infoPane.add(centerPane, BorderLayout.CENTER);
		this.add(infoPane, BorderLayout.NORTH);

		// The comments, private notes and boilerplate follow the items as further tabs.
		lowerPane.addCommentNotePane(commentsPane);
		// lowerPane has already received the comment tabs before it is placed here.
		itemPane.add(lowerPane, BorderLayout.CENTER);
		this.add(itemPane, BorderLayout.CENTER);
		// Revalidate so the layout is recomputed after all components have been added.
		this.revalidate();
	}

	/**
	 * The items of the RFQ with the totals beneath them, in the first of the lower tabs.
	 */
	static class RfqUITablePane extends JPanel {
		JTabbedPane tab = new JTabbedPane();
		/**
		 * Shown in a scroll pane inside the first tab.
		 */
		RfqItemsTable itemTable = new RfqItemsTable();
		TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true);

		RfqUITablePane() {
			this.setLayout(new BorderLayout());
			// Only a preferred size; in the CENTER of the outer panes it still stretches to fill
			// the space.
			this.setPreferredSize(new Dimension(300, 300));
			JPanel itemPane = new JPanel(new BorderLayout());
			JScrollPane itemScroll = new JScrollPane();
			// The table goes into the scroll pane's viewport so it scrolls, while the totals pane
			// at SOUTH stays outside the scroll area and remains visible.
			itemScroll.getViewport().add(itemTable, null);
			itemPane.add(itemScroll, BorderLayout.CENTER);
			itemPane.add(totalNumbersPane, BorderLayout.SOUTH);
			// Added in the constructor, so the items tab is always the first tab, ahead of any
			// comment or note tabs.
			tab.add(itemPane, PurchasingUtil.getString("RfqHomePage.RFQItems"));
			this.add(tab, BorderLayout.CENTER);
		}

		void addCommentNotePane(CommentNotePane pane) {
			// Appends the given pane's tabs to this tabbed pane through the static CommentNotePane
			// helper.
			CommentNotePane.addCommentNotePane(tab, pane);
		}
	}
}
