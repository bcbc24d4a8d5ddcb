/*
 * Shows purchase-order on-time statistics in a grid with five period columns (this month, last
 * month, fiscal year, year to date, 12-month average) and four measure rows: amount due, items
 * due, amount received on time and items received on time. The constructor builds the grid through
 * init() and then sets the title and applies the shared window setup. retrieveVO fetches the one
 * result from the server, and setVO copies its twenty values into the display cells. Field
 * initializers, including the currency lookup, run before the constructor body, so the currency
 * code is ready when init() builds the row labels.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderOnTimeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This is the window which displays the purchase orders on time statistics.
 *
 */
public class PurchaseOrderOnTimeUI extends ClientUI implements DetailUI {

	/**
	 * Column headers for grid row 0, which init() places in columns 1 to 5. Their text comes from
	 * resource keys read once, when the window object is created.
	 */
	JLabel lbRight0 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.ThisMonth"));
	JLabel lbRight1 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.LastMonth"));
	JLabel lbRight2 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.FiscalYear"));
	JLabel lbRight3 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.YeartoDate"));
	JLabel lbRight4 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.12MonthAvg"));
	
	/**
	 * Twenty value cells, one for each measure and period pair. init() places each cell in its row
	 * and column, and setVO fills it, so a new cell needs a matching line in both methods.
	 */
	private DisplayTextField TxtDuePOTotalofThisMonth = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverItemsofThisMonth = new DisplayTextField(4);
	private DisplayTextField TxtDuePOTotalofLastMonth = new DisplayTextField(4);
	private DisplayTextField TxtDuePOTotalofFiscalYear = new DisplayTextField(4);
	private DisplayTextField TxtDuePOTotalofYtd = new DisplayTextField(4);
	private DisplayTextField TxtDuePOTotalof12MonthAvg = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverItemsofLastMonth = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverItemsofFiscalYear = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverItemsofYtd = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverItemsof12MonthAvg = new DisplayTextField(4);
	private DisplayTextField TxtDuePOItemOfThisMonth = new DisplayTextField(4);
	private DisplayTextField TxtDuePOItemOfLastMonth = new DisplayTextField(4);
	private DisplayTextField TxtDuePOItemOfFiscalYear = new DisplayTextField(4);
	private DisplayTextField TxtDuePOItemOfYtd = new DisplayTextField(4);
	private DisplayTextField TxtDuePOItemOf12MonthAvg = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverTotalOfThisMonth = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverTotalOfLastMonth = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverTotalOfFiscalYear = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverTotalOfYtd = new DisplayTextField(4);
	private DisplayTextField TxtOntimeReceiverTotalOf12MonthAvg = new DisplayTextField(4);
	
	/**
	 * Bottom button bar built from a layout string that names help, refresh and close. init()
	 * docks it at the window's south edge.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
	
	// instance variables
	PurchaseOrderOnTimeResult vo = null;
	/**
	 * Fetched from the server once per window, when the object is constructed, and appended to the
	 * two amount row labels in init(). A later change of company currency shows only in windows
	 * opened afterwards.
	 */
	private String currencyString = CompanySettingServerActionManager.getInstance().getCompanyCurrency();

	public PurchaseOrderOnTimeUI() {
		super();
		init();
		setTitle(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersOnTime"));
		ClientUtil.setupWindow(this);
	}

	/**
	 * Stores the result, then writes each of its twenty values as a two-decimal string into the
	 * cell with the same measure and period. A null argument throws NullPointerException at the
	 * first getter, after the field has already been set to null. Item counts go through the same
	 * two-decimal formatter as amounts.
	 */
	public void setVO(PurchaseOrderOnTimeResult vo) {
		this.vo = vo;

		TxtDuePOTotalofThisMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOTotalofThisMonth()));
		TxtDuePOTotalofLastMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOTotalofLastMonth()));
		TxtDuePOTotalofFiscalYear.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOTotalofFiscalYear()));
		TxtDuePOTotalofYtd.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOTotalofYtd()));
		TxtDuePOTotalof12MonthAvg.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOTotalof12MonthAvg()));
		TxtDuePOItemOfThisMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOItemOfThisMonth()));
		TxtDuePOItemOfLastMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOItemOfLastMonth()));
		TxtDuePOItemOfFiscalYear.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOItemOfFiscalYear()));
		TxtDuePOItemOfYtd.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOItemOfYtd()));
		TxtDuePOItemOf12MonthAvg.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDuePOItemOf12MonthAvg()));
		TxtOntimeReceiverTotalOfThisMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverTotalOfThisMonth()));
		TxtOntimeReceiverTotalOfLastMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverTotalOfLastMonth()));
		TxtOntimeReceiverTotalOfFiscalYear.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverTotalOfFiscalYear()));
		TxtOntimeReceiverTotalOfYtd.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverTotalOfYtd()));
		TxtOntimeReceiverTotalOf12MonthAvg.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverTotalOf12MonthAvg()));
		TxtOntimeReceiverItemsofThisMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverItemsofThisMonth()));
		TxtOntimeReceiverItemsofLastMonth.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverItemsofLastMonth()));
		TxtOntimeReceiverItemsofFiscalYear.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverItemsofFiscalYear()));
		TxtOntimeReceiverItemsofYtd.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverItemsofYtd()));
		TxtOntimeReceiverItemsof12MonthAvg.setText(ClientUtil.getNumberStringWithTwoDigits(this.vo.getOntimeReceiverItemsof12MonthAvg()));
		

	}
	/**
	 * init() initializes all GUI components and layout
	 */
	void init(){
		// labels
		JLabel lbLeft1 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersDuebyRMB") + currencyString,SwingConstants.RIGHT);
		// Together with the amount label above, these head grid rows 1 to 4. Rows 1 and 3 hold
		// amounts and end with the currency code; rows 2 and 4 hold item counts.
		JLabel lbLeft2 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersNumberofItemsDue"),SwingConstants.RIGHT);
		JLabel lbLeft3 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersRECEIVEDONTIMEbyRMB") + currencyString,SwingConstants.RIGHT);		
		JLabel lbLeft4 = new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersItemsRECEIVEDONTIME"),SwingConstants.RIGHT);
		

		
		
		// to arrange components
		JPanel topPane = new JPanel(new BorderLayout());
		// Padding of 10 on the top, left and right, and none at the bottom, where the button bar
		// follows.
		topPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		// The CENTER and SOUTH constraints take effect only when the window's layout is a
		// BorderLayout. The grid panel then takes the free space, and the button bar keeps its
		// preferred height.
		add(topPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		JPanel mainPane = new JPanel();
		
		// The grid has a label column sized to its content and five period columns that share the
		// leftover width, with five rows each at preferred height.
		topPane.add(mainPane);
		// -2.0: preferred size, -1.0: fill
		mainPane.setLayout(new TableLayoutEx(
				new double[] { -2.0, -1.0, -1.0, -1.0, -1.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 },
				5,
				10));
		mainPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("PurchaseOrderOnTimeUI.PurchaseOrdersOnTime"), new Insets(0, 5, 10, 5)));
		
		// Alignment is set here because the headers are created as field initializers with the
		// text-only JLabel constructor.
		lbRight0.setHorizontalAlignment(SwingConstants.RIGHT);
		lbRight1.setHorizontalAlignment(SwingConstants.RIGHT);
		lbRight2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbRight3.setHorizontalAlignment(SwingConstants.RIGHT);
		lbRight4.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Constraint strings read "column,row". Row 0 holds only the period headers, so cell 0,0
		// above the row labels stays empty.
		mainPane.add(lbRight0, "1,0");
		mainPane.add(lbRight1, "2,0");
		mainPane.add(lbRight2, "3,0");
		mainPane.add(lbRight3, "4,0");
		mainPane.add(lbRight4, "5,0");
		
		// Each block fills one measure row: its label goes in column 0, then this month, last
		// month, fiscal year, year to date and 12-month average go in columns 1 to 5, in the same
		// order as the headers.
		mainPane.add(lbLeft1,"0,1");
		mainPane.add(TxtDuePOTotalofThisMonth,"1,1");
		mainPane.add(TxtDuePOTotalofLastMonth,"2,1");
		mainPane.add(TxtDuePOTotalofFiscalYear,"3,1");
		mainPane.add(TxtDuePOTotalofYtd,"4,1");
		mainPane.add(TxtDuePOTotalof12MonthAvg,"5,1");
		
		mainPane.add(lbLeft2,"0,2");
		mainPane.add(TxtDuePOItemOfThisMonth,"1,2");
		mainPane.add(TxtDuePOItemOfLastMonth,"2,2");
		mainPane.add(TxtDuePOItemOfFiscalYear,"3,2");
		mainPane.add(TxtDuePOItemOfYtd,"4,2");
		mainPane.add(TxtDuePOItemOf12MonthAvg,"5,2");

		mainPane.add(lbLeft3,"0,3");
		mainPane.add(TxtOntimeReceiverTotalOfThisMonth,"1,3");
		mainPane.add(TxtOntimeReceiverTotalOfLastMonth,"2,3");
		mainPane.add(TxtOntimeReceiverTotalOfFiscalYear,"3,3");
		mainPane.add(TxtOntimeReceiverTotalOfYtd,"4,3");
		mainPane.add(TxtOntimeReceiverTotalOf12MonthAvg,"5,3");
		
		mainPane.add(lbLeft4,"0,4");
		mainPane.add(TxtOntimeReceiverItemsofThisMonth,"1,4");
		mainPane.add(TxtOntimeReceiverItemsofLastMonth,"2,4");
		mainPane.add(TxtOntimeReceiverItemsofFiscalYear,"3,4");
		mainPane.add(TxtOntimeReceiverItemsofYtd,"4,4");
		mainPane.add(TxtOntimeReceiverItemsof12MonthAvg,"5,4");


	}

	/**
	 * Ignores the key and asks the server manager for the single on-time result. A server failure
	 * reaches the caller as ServerActionException.
	 */
	public Object retrieveVO(Object key) throws ServerActionException{
		return ManageServerActionManager.getInstance().getPurchaseOrderOnTimeResult();
	}

	/**
	 * Always returns null, so this window supplies no lookup key.
	 */
	public Object getLookUpPK(String s) {
		return null;
	}
}
