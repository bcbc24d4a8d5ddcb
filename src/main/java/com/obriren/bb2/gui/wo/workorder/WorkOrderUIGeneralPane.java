/*
 * Lays out the read-only general information panel of the work order window. A titled top section
 * holds four label-and-field columns, the vendor, bill-to and ship-to address panes sit in a row
 * below it, and the tab and table pane from WorkOrderUITablePane fills the center. The pane loads
 * no data itself: its fields are package-private so that WorkOrderUI.setVO and WorkOrderUI's other
 * methods write to them directly. The constructor stores the owning window before init runs,
 * because init hands that window to the table pane. The Hold row is laid out only when the company
 * uses changed approval, and the incoterm button opens the incoterm view for the code in its
 * field.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.topo.OrderNumberTopoBrowsePane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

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
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class WorkOrderUIGeneralPane extends JPanel {

	/**
	 * The three address panes are titled at the end of init and placed left to right in
	 * centerPane.
	 */
	OrderAddressPane vendorPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);

	OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);

	OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);


	JPanel centerPane = new JPanel();

	GridLayout centerPaneLayout = new GridLayout();

	BorderLayout layout = new BorderLayout();

	JPanel topPane = new JPanel();

	JPanel upperPane = new JPanel();

	BorderLayout upperPaneLayout = new BorderLayout();

	JSeparator separator = new JSeparator();

	GridLayout topPaneLayout = new GridLayout();

	JPanel leftPane = new JPanel();

	TableLayout leftPaneLayout = new TableLayout(2, 2);

	JLabel label1 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.WOID"));

	/**
	 * Highlighted in the constructor; WorkOrderUI sets its text together with a flag that is true
	 * for cancelled orders.
	 */
	OrderNumberTopoBrowsePane txtWONumber = new OrderNumberTopoBrowsePane();

	JLabel label2 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.WODate"));

	JTextField txtWODate = new DisplayTextField();


	JLabel label3 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.ChangeOrder"));

	ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();


	JLabel label4 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Originator"));

	JTextField txtOriginator = new DisplayTextField();

	JLabel label5 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.WOStatus"));

	StatusPane panWOStatus = new StatusPane();

	JLabel lbHold = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Hold"));
	
	/**
	 * Laid out only when changed approval is on, but WorkOrderUI.setVO fills it in either case.
	 */
	BooleanTextField txtHold = new BooleanTextField();
	


	JPanel leftPane1 = new JPanel();

	TableLayout leftPaneLayout1 = new TableLayout(2, 2);

	JLabel label11 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Contact"));

	JTextField txtContact = new DisplayTextField();


	JLabel label12 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Requestor"));

	JTextField txtRequestor = new DisplayTextField();


	JLabel label13 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Approved"));

	JTextField txtApproved = new DisplayTextField();


	JLabel label14 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Approvedby"));

	JTextField txtApprovedBy = new DisplayTextField();


	JLabel label15 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Project"));

	JTextField txtProject = new DisplayTextField();


	JPanel leftPane2 = new JPanel();

	TableLayout leftPaneLayout2 = new TableLayout(2, 2);

	JLabel label21 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.ShipVia"));

	JTextField txtShipVia = new DisplayTextField();


	JPanel incotermPane = new JPanel();

	BorderLayout incotermPaneLayout = new BorderLayout();

	JLabel label22 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Incoterms"));

	JTextField txtIncoterms = new DisplayTextField();

	JButton btnIncoterm = new BrowserButton();


	JLabel label24 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.IncotermsPlace/Port"));

	JTextField txtIncotermsPlace = new DisplayTextField();


	JLabel label25 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Language"));

	JTextField txtLanguage = new LanguageTextField();


	JPanel leftPane3 = new JPanel();

	TableLayout leftPaneLayout3 = new TableLayout(2, 2);

	JLabel label31 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Carrier"));

	JTextField txtCarrier = new DisplayTextField();


	JLabel lbCurrency = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Currency"));

	JTextField txtCurrency = new DisplayTextField();


	JLabel label33 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.CarrierAccountID"));

	JTextField txtCarrierAccount = new DisplayTextField();

	JLabel label34 = new JLabel(WorkOrderUtil
			.getString("UWWorkOrderGeneralPane.DebitAccount"));

	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();

	JLabel label35 = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.Terms"));

	JTextField txtTerms = new DisplayTextField();

	/**
	 * Left null here and created in init, because field initializers run before the constructor
	 * body assigns ui, so the table pane would otherwise receive null.
	 */
	WorkOrderUITablePane lowerPane = null;

	JPanel jPanel1 = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	GridLayout gridLayout1 = new GridLayout();

	BorderLayout borderLayout1 = new BorderLayout();

	BorderLayout borderLayout4 = new BorderLayout();

	JPanel twoPane = new JPanel();

	BorderLayout borderLayout6 = new BorderLayout();

	/**
	 * Not added to any panel here; WorkOrderUI.setVO passes it to lowerPane.addCommentNotePane.
	 */
	CommentNotePane commentsPane = new CommentNotePane("WorkOrderBP.xml", true);

	JLabel lbRelateDoc = new JLabel(WorkOrderUtil
			.getString("WorkOrderUIGeneralPane.RelateDoc")
			+ ":");
	
	JTextField txtRelateDoc = new DisplayTextField();

	/**
	 * Owning window, passed on to the table pane; it must be set before init.
	 */
	private WorkOrderUI ui = null;

	public WorkOrderUIGeneralPane(WorkOrderUI ui) {
		this.ui = ui;
		init();

		ClientUtil.setHighlightComponent(txtWONumber.getTextField());
		ClientUtil.setupWindow(this);
	}

	private void init() {

		// Created first so that the border and preferred size set below apply to the new pane.
		lowerPane = new WorkOrderUITablePane(ui);

		setLayout(layout);
		centerPane.setLayout(centerPaneLayout);

		// One row of three cells, one for each address pane.
		centerPaneLayout.setColumns(3);
		centerPaneLayout.setRows(1);
		centerPaneLayout.setVgap(0);

		// The title border uses 10-pixel side insets, which match the empty side borders on
		// centerPane, upperPane and twoPane so all sections line up.
		topPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.GeneralInformation"),
				new java.awt.Insets(0, 10, 0, 10)));
		topPane.setLayout(topPaneLayout);
		leftPane.setLayout(leftPaneLayout);
		leftPane1.setLayout(leftPaneLayout1);
		leftPane2.setLayout(leftPaneLayout2);
		leftPane3.setLayout(leftPaneLayout3);
		topPaneLayout.setHgap(10);
		topPaneLayout.setVgap(10);
		upperPane.setLayout(upperPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		upperPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		jPanel1.setLayout(borderLayout2);
		lowerPane.setBorder(BorderFactory.createEmptyBorder());
		// Preferred size of 300 by 200 pixels for the tab and table area in the center.
		lowerPane.setPreferredSize(new Dimension(300, 200));
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(2);
		gridLayout1.setRows(1);
		twoPane.setLayout(borderLayout6);
		twoPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		incotermPane.setLayout(incotermPaneLayout);
		incotermPane.add(txtIncoterms, BorderLayout.CENTER);
		incotermPane.add(btnIncoterm, BorderLayout.EAST);
		btnIncoterm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnIncoterm_actionPerformed(e);
			}
		});

		centerPane.add(vendorPane, null);
		centerPane.add(billToPane, null);
		centerPane.add(shipToPane, null);
		// Components are added in label-then-field pairs, so each pair forms one row of the
		// two-column TableLayout; changing the order breaks that pairing.
		leftPane.add(label1, null);
		leftPane.add(txtWONumber, null);
		leftPane.add(label2, null);
		leftPane.add(txtWODate, null);
		leftPane.add(label3, null);
		leftPane.add(txtChangeOrder, null);
		leftPane.add(label4, null);
		leftPane.add(txtOriginator, null);
		leftPane.add(lbRelateDoc, null);
		leftPane.add(txtRelateDoc, null);
		leftPane1.add(label11, null);
		leftPane1.add(txtContact, null);
		leftPane1.add(label12, null);
		leftPane1.add(txtRequestor, null);
		leftPane1.add(label13, null);
		leftPane1.add(txtApproved, null);
		leftPane1.add(label14, null);
		leftPane1.add(txtApprovedBy, null);
		leftPane1.add(label15, null);
		leftPane1.add(txtProject, null);
		upperPane.add(separator, BorderLayout.SOUTH);
		jPanel1.add(centerPane, BorderLayout.CENTER);
		leftPane2.add(label21, null);
		leftPane2.add(txtShipVia, null);
		leftPane2.add(label22, null);
		leftPane2.add(incotermPane, null);
		leftPane2.add(label24, null);
		leftPane2.add(txtIncotermsPlace, null);
		leftPane2.add(label31, null);
		leftPane2.add(txtCarrier, null);
		leftPane2.add(label33, null);
		leftPane2.add(txtCarrierAccount, null);
		// Status is always the first row; when the optional Hold pair is added, every later row
		// moves down one.
		leftPane3.add(label5);
		leftPane3.add(panWOStatus);
		
		// Checked once at construction, so changing the setting affects only windows opened
		// afterwards.
		if(CompanySettingsUtil.isUseChangedApproval(this)){
			leftPane3.add(lbHold);
			leftPane3.add(txtHold);
		}
		leftPane3.add(label25, null);
		leftPane3.add(txtLanguage, null);
		leftPane3.add(label34, null);
		leftPane3.add(txtChartOfAccount, null);
		leftPane3.add(label35, null);
		leftPane3.add(txtTerms, null);
		leftPane3.add(lbCurrency, null);
		leftPane3.add(txtCurrency, null);
		// topPaneLayout was created with no arguments, a single row, so the four columns sit side
		// by side with the 10-pixel gaps set above.
		topPane.add(leftPane, null);
		topPane.add(leftPane1, null);
		topPane.add(leftPane2, null);
		topPane.add(leftPane3, null);
		// The final structure puts jPanel1 in the north, holding upperPane with the general
		// section above centerPane with the addresses, and twoPane in the center, holding
		// lowerPane.
		add(twoPane, BorderLayout.CENTER);
		twoPane.add(lowerPane, BorderLayout.CENTER);
		upperPane.add(topPane, BorderLayout.CENTER);
		add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(upperPane, BorderLayout.NORTH);
		// The separator keeps its slot in upperPane but is hidden, so no line is drawn under the
		// general section.
		separator.setVisible(false);

		vendorPane.setTitle(WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.Vendor"));
		billToPane.setTitle(WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.BillTo"));
		shipToPane.setTitle(WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.ShipTo"));

		revalidate();
	}

	/**
	 * Opens the incoterm view only when the field has text; a blank field does nothing.
	 */
	void btnIncoterm_actionPerformed(ActionEvent e) {
		if (!txtIncoterms.getText().equals("")) {
			IncotermActionManager.showIncoterm(this, txtIncoterms.getText());
		}
	}
}
