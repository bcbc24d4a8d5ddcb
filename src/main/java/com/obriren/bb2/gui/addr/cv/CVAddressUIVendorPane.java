/*
 * Builds a display panel of a vendor's purchasing and payables details, with a row of buttons that
 * open related views for that vendor. The panel is driven by the CVAddressUI passed in: every
 * button and clickable field reads ui.vo when clicked, so each view follows whatever vendor record
 * that object holds at that moment. init() sets the label texts from AddressUtil resources, wires
 * the listeners, then nests the panes: the label/field grid at the top, the comments area filling
 * the middle, and the buttons at the bottom. Each listener forwards to a static manager or a list
 * window, passing the vendor's id.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.APAgingActionManager;
import com.obriren.bb2.gui.acc.ap.APHomepageSearchAPByIDPane;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.pur.po.ontime.OnTimeRateActionManager;
import com.obriren.bb2.gui.pur.vcp.VendorContractPriceVendorListUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.renderer.VendorContractPriceRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Fields are package-private; nothing in this class sets their displayed values, it only creates
 * and arranges them.
 */
public class CVAddressUIVendorPane  extends JPanel {
	/**
	 * The default GridLayout is a single row, so leftPane and rightPane sit side by side as two
	 * equal columns, 10 pixels apart once init sets the gap.
	 */
	GridLayout gridLayout = new GridLayout();
	JPanel mainPane=new JPanel();
	JTextField txtSpecialVendorCode=new DisplayTextField();
	BrowserPane txtVendorCategory = new BrowserPane();
	JTextField txtVendorQualityStatus=new DisplayTextField();
	JTextField txtCriticalLevel=new DisplayTextField();
	/**
	 * The left and right grids each receive nine label/field pairs in init, added alternately so
	 * the two columns keep matching rows.
	 */
	JPanel leftPane=new JPanel(new TableLayout(2, 2));
	JPanel rightPane=new JPanel(new TableLayout(2, 2));
	BorderLayout layout=new BorderLayout ();

	JLabel lbVendorAccountforus=new JLabel();
	JLabel lbVendorIncoterm=new JLabel();
	JTextField txtVendorAccountNumber=new DisplayTextField();

	JLabel lbVendorType=new JLabel();
	JTextField txtVendorType=new DisplayTextField();

	JLabel lbVendorPlacePort=new JLabel();
	JTextField txtVendorIncotermPlacePort=new DisplayTextField();

	JLabel lbVendorTerms=new JLabel();
	JTextField txtVendormTerms=new DisplayTextField();

	JLabel lbCreditLimit=new JLabel();
	JLabel lbCurrentBalance=new JLabel();
	JTextField txtCreditLimit=new DisplayTextField();

	JLabel lbPastDue=new JLabel();
	JTextField txtPastDue=new DisplayTextField();
	JLabel lbVendorDiscount=new JLabel();
	JTextField txtVendorDiscount=new DisplayTextField();
	JLabel lbVendorSalesTaxRateBy=new JLabel();

	JTextField txtVendorTaxRate=new DisplayTextField();

	BrowserPane txtcurrentBalance=new BrowserPane();
	JPanel rootPane=new JPanel();
	BorderLayout borderLayout2=new BorderLayout();

	JTextArea txtComments=new JTextArea();
	BorderLayout borderLayout4=new BorderLayout();
	JLabel lbVendorComments=new JLabel();
	JPanel commentsPane=new JPanel();
    JScrollPane jScrollPane2=new JScrollPane();
	JPanel bigPane=new JPanel();
	BorderLayout borderLayout1=new BorderLayout();
	JPanel operationPane=new JPanel();
	IncotermBrowserPane txtIncoterm=new IncotermBrowserPane();

	JLabel lbPurchaseslast12Months=new JLabel();
	JTextField txtPurchaseslast12Months=new DisplayTextField();
	JLabel lbPaidAddDue=new JLabel();
	JTextField txtPaidAddDue=new DisplayTextField();
	JLabel lbVendorShippingDays=new JLabel();
	JTextField txtVendorShippingDays=new DisplayTextField();
	JLabel lbSpecialVendorCode=new JLabel();

	/**
	 * Owner window; its vo field is read on every click rather than copied here, so the buttons
	 * act on the vendor shown at click time.
	 */
	private CVAddressUI ui=null;
	JLabel lbuseVTax = new JLabel();
	BooleanTextField useVTax = new BooleanTextField();
	JLabel lbQualityStatus = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.QualityStatus"));
	JLabel lbVendorCategory = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"));
	JLabel lbCriticalLevel = new JLabel(AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"));
	JButton btnAllOpenPO = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.AllOpenPO"));
	JButton btnAllPO = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.AllPO"));
	JButton btnAllDuePO = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.AllPastDuePO"));
	JButton btnContractPrice = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.VendorContractPrice"));
	JButton btn12MonthsDeliveryChart = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.Chart"),IconStore.CHART_ICON);
	JButton btnAccountStatement = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.AccountStatement"));
	BB2UIButton btnAllAP = new BB2UIButton(AddressUtil.getString("CVAddressUIVendorPane.AllAP"));

	/**
	 * Layout is built once here; the pane keeps no vendor data of its own.
	 */
	public CVAddressUIVendorPane (CVAddressUI ui) {
		this.ui=ui;
		init();
	}

	private void init() {
		// The pane's own BorderLayout holds only bigPane, placed in the center so it takes all the
		// space.
		this.setLayout(layout);
		lbVendorAccountforus.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorAccountforus"));
		lbVendorIncoterm.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorIncoterm"));
		lbVendorType.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorType"));
		lbVendorPlacePort.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorPlacePort"));
		// The shipping-days label uses the customer pane's resource key, as does the tax label set
		// below.
		lbVendorShippingDays.setText(AddressUtil.getString("CVAddressUICustomerPane.Standardshippingtimeindays"));
		lbVendorTerms.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorTerms"));
		lbCreditLimit.setText(AddressUtil.getString("CVAddressUIVendorPane.CreditLimit"));
		lbCurrentBalance.setText(AddressUtil.getString("CVAddressUIVendorPane.TotalBalance"));
		lbPastDue.setText(AddressUtil.getString("CVAddressUIVendorPane.PastDue"));
		lbVendorDiscount.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorDiscount"));
		lbVendorSalesTaxRateBy.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorSalesTaxRateBy"));
		lbPurchaseslast12Months.setText(AddressUtil.getString("CVAddressUIVendorPane.Purchaseslast12month"));
		lbPaidAddDue.setText(AddressUtil.getString("CVAddressUIVendorPane.PaidDue"));
		lbuseVTax.setText(AddressUtil.getString("CVAddressUICustomerPane.UseThisTax"));
		lbSpecialVendorCode.setText(AddressUtil.getString("CVAddressUIVendorPane.SpecialVendorCode"));

		rootPane.setLayout(borderLayout2);
		 // Comments are for display only; two rows sets the text area's preferred height before it
		 // is placed in the scroll pane.
		 txtComments.setEditable(false);
		 txtComments.setRows(2);
		lbVendorComments.setText(AddressUtil.getString("CVAddressUIVendorPane.VendorComments"));
		commentsPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		commentsPane.setLayout(borderLayout4);
		bigPane.setLayout(borderLayout1);
		// Zero rows with three columns lets the grid add rows as needed: the seven buttons fill
		// three rows, and the last row holds only btnAllAP.
		operationPane.setLayout(new GridLayout(0,3,0,0));
		operationPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// Clicking the category field opens the category view for the category held in ui.vo at
		// that moment.
		txtVendorCategory.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				showVendorCategory();
			}
		});
		btnAllOpenPO.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				btnAllOpenPO_actionPerformed(e);
			}
		});
		btnAllDuePO.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				btnAllDuePO_actionPerformed(e);
			}
		});
		btnAllPO.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				btnAllPO_actionPerformed(e);
			}
		});
		btnContractPrice.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				btnContractPrice_actionPerformed(e);
			}
		});
		// Clicking the balance field opens the vendor statement as a main-window tab; see doCheck.
		txtcurrentBalance.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				doCheck();
			}
		});
		btn12MonthsDeliveryChart.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				OnTimeRateActionManager.showPOOnTimeRateChart(CVAddressUIVendorPane.this, ui.vo.getId());
			}
		});
		// Opens the statement in its own window with the vendor's currency, whereas doCheck passes
		// an empty currency and shows the statement as a tab.
		btnAccountStatement.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				String id=ui.vo.getId();
				String currency=ui.vo.getCurrency();
				APAgingActionManager.getVendorStatementUI(CVAddressUIVendorPane.this, id, currency).setVisible();
			}
		});
		btnAllAP.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				searchAllAP();
			}
		});
		gridLayout.setHgap(10);
		mainPane.setLayout(gridLayout);
		mainPane.add(leftPane);
		mainPane.add(rightPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));



		// Pairs are added label first, then field, alternating between leftPane and rightPane, so
		// row n on the left lines up with row n on the right; moving a pair in one pane shifts
		// every row after it.
		leftPane.add(lbVendorType, null);
		leftPane.add(txtVendorType, null);
		rightPane.add(lbVendorAccountforus, null);
		rightPane.add(txtVendorAccountNumber, null);
		leftPane.add(lbVendorShippingDays, null);
		leftPane.add(txtVendorShippingDays, null);
		rightPane.add(lbVendorPlacePort, null);
		rightPane.add(txtVendorIncotermPlacePort, null);
		leftPane.add(lbVendorIncoterm, null);
		leftPane.add(txtIncoterm, null);
		rightPane.add(lbVendorTerms, null);
		rightPane.add(txtVendormTerms, null);
		leftPane.add(lbCreditLimit, null);
		leftPane.add(txtCreditLimit, null);
		rightPane.add(lbCurrentBalance, null);
		rightPane.add(txtcurrentBalance, null);
		leftPane.add(lbPastDue, null);
		leftPane.add(txtPastDue, null);
		rightPane.add(lbVendorDiscount, null);
		rightPane.add(txtVendorDiscount, null);
		leftPane.add(lbuseVTax,null);
		leftPane.add(useVTax,null);
		rightPane.add(lbVendorSalesTaxRateBy, null);
		rightPane.add(txtVendorTaxRate, null);
		leftPane.add(lbPurchaseslast12Months, null);
	    leftPane.add(txtPurchaseslast12Months, null);
	    rightPane.add(lbPaidAddDue, null);
	    rightPane.add(txtPaidAddDue, null);
	    leftPane.add(lbSpecialVendorCode, null);
	    leftPane.add(txtSpecialVendorCode, null);
	    rightPane.add(lbQualityStatus,null);
	    rightPane.add(txtVendorQualityStatus, null);
	    leftPane.add(lbVendorCategory, null);
	    leftPane.add(txtVendorCategory, null);
	    rightPane.add(lbCriticalLevel,null);
	    rightPane.add(txtCriticalLevel, null);

		// Nesting: bigPane puts the button grid south and rootPane in the center; rootPane puts
		// the field grid north and the comments pane in the center, so any extra height goes to
		// the comments area.
		bigPane.add(operationPane, BorderLayout.SOUTH);
		this.add(bigPane, BorderLayout.CENTER);
		bigPane.add(rootPane, BorderLayout.CENTER);
		commentsPane.add(lbVendorComments, BorderLayout.NORTH);
		commentsPane.add(jScrollPane2, BorderLayout.CENTER);
		rootPane.add(mainPane, BorderLayout.NORTH);
		// Adding to the viewport makes the text area the scroll pane's view.
		jScrollPane2.getViewport().add(txtComments, null);
		rootPane.add(commentsPane, BorderLayout.CENTER);
		// The order of these adds sets the button order, three per row from left to right.
		operationPane.add(btnAllOpenPO);
		operationPane.add(btnAllDuePO);
		operationPane.add(btnAllPO);
		operationPane.add(btnContractPrice);
		operationPane.add(btn12MonthsDeliveryChart);
		operationPane.add(btnAccountStatement);
		operationPane.add(btnAllAP);
	}

	/**
	 * Looks up the statement with the vendor id and an empty currency, then hands the result to
	 * the main window as a tab.
	 */
	private void doCheck() {
		MainUI.getInstance().showTab(APAgingActionManager.getVendorStatementUI(this, this.ui.vo.getId(),""));
	}

	void showVendorCategory() {
		VendorCategoryActionManager.showVendorCategoryUI(this, ui.vo.getVendorCategory());
	}

	void btnAllOpenPO_actionPerformed(ActionEvent e) {
		PurchaseOrderActionManager.showAllOpenPO(ui.vo.getId());
	}

	/**
	 * Builds a new AP search pane only to get its result window for this vendor id; if the server
	 * call fails, the exception is shown and no window opens.
	 */
	void searchAllAP(){
		try {
			APHomepageSearchAPByIDPane pane = new APHomepageSearchAPByIDPane();
			pane.getSearchResultUI(ui.vo.getId()).setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	void btnAllDuePO_actionPerformed(ActionEvent e) {
		PurchaseOrderActionManager.showAllDuePO(ui.vo.getId());
	}

	void btnAllPO_actionPerformed(ActionEvent e) {
		PurchaseOrderActionManager.showAllPO(ui.vo.getId());
	}

	void btnContractPrice_actionPerformed(ActionEvent e) {
		// An anonymous list window scoped to this vendor: both the page query and the count read
		// ui.vo's id when they run.
		VendorContractPriceVendorListUI uilist = new VendorContractPriceVendorListUI(null) {
			// Paged fetch. firstindex is the offset of the first row and rowcount is the page
			// size.
			public Collection queryFromServer(int firstindex,int rowcount)throws ServerActionException{
				return PurchasingServerActionManager.getInstance().findVendorContractsByAddressId(CVAddressUIVendorPane.this.ui.vo.getId(),firstindex,rowcount);
			}
			// Row total for the same vendor id as queryFromServer, so both describe the same
			// result set.
			public int getTotalCount() throws ServerActionException{
				return PurchasingServerActionManager.getInstance().getVendorContractsByAddressIdCount(CVAddressUIVendorPane.this.ui.vo.getId());
			}
			@SuppressWarnings("unchecked")
			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
				// Every column key gets this prefix; for example, the contract number column is
				// keyed bb2.pk.contractNumber.
				String prefix = "bb2.";
				// Only the contract number and vendor id columns get renderers; every column
				// passes false for the same flag.
				att.add(HyperElementTable.createClientProperty(prefix + "pk.contractNumber", SalesUtil.getString("ContractPriceHomePageSearchContractPane.Contract#"), false,new VendorContractPriceRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.name", SalesUtil.getString("ContractPriceCustomerListUI.VendorName"), false));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.id", SalesUtil.getString("ContractPriceCustomerListUI.VendorID"), false,new VendorRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.city", SalesUtil.getString("ContractPriceCustomerListUI.City"), false));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.state", SalesUtil.getString("ContractPriceCustomerListUI.State"), false));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.country", SalesUtil.getString("ContractPriceCustomerListUI.Country"), false));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.address", SalesUtil.getString("ContractPriceCustomerListUI.Address"), false));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.comments", SalesUtil.getString("ContractPriceCustomerListUI.Comments"), false));
				// The columns apply to rows of type BB2Node, and initExtendColumn runs only after
				// they are registered.
				table.registerElementClassAttributes(BB2Node.class, att);
				table.initExtendColumn();
				return table;
			}
			public String getHeaderTitle() {
				return SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice");
			}
	    };
	    // Data is loaded before the window is shown.
	    uilist.initData();
	    uilist.setVisible();
	}
}
