/*
 * Builds and fills a Swing window that shows the cost summary of one bill of material. setVO
 * copies the bill's identity, unit prices, totals and vendor-based costs from a
 * BillDetailCostResult into display fields. It also rebuilds a tree tab and a list tab; the list
 * tab is loaded from the server only when it is first selected after each setVO. retrieveVO
 * fetches a fresh result for a given bill key, or for the current bill when the key is null, and
 * stores it in vo only when the server returns one. The print hooks share the settingPane field,
 * which stays null until getConcretSettingPane has run, so getConcretGenerator only gets a real
 * pane after that call.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *     Shows cost information of Bill of Material.
 */

public class BomCostUI
	extends ClientUI
	implements DetailUI,TemplatePrintableDetailUI {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * The lookup part of this pane gets its text from the bill number in setVO, and getLookUpPK
	 * turns that text back into a bill key.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	BomCostTTreeTable table;
	BomLeafTable listTable;
	JPanel listPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Holds the bill currently shown; it is null until setVO or retrieveVO stores one. getLookUpPK
	 * and retrieveVO with a null key read the bill key from it, so they rely on a bill having been
	 * set.
	 */
	BillDetailCostResult vo = null;
	JLabel jLabel8 = new JLabel();
	boolean showPfep;
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel3 = new JLabel();
	JLabel lbUnit = new JLabel();
	JPanel drawingButtonPane = new JPanel();
	BorderLayout borderLayout10 = new BorderLayout();
	BrowserButton btnDrawing = new BrowserButton();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtRevision = new DisplayTextField();
	JPanel topPane = new JPanel();
	BooleanTextField txtDrawing = new BooleanTextField();
	PartPKPane partPkPane = new PartPKPane();
	JPanel jPanel8 = new JPanel();
	JTextField txtUnit = new DisplayTextField();
	BorderLayout borderLayout3 = new BorderLayout();
	JTextArea txtDescription = new JTextArea();
	BorderLayout borderLayout9 = new BorderLayout();
	JLabel jLabel6 = new JLabel();
	RevisionBrowserPane revisionButtonPane = new RevisionBrowserPane();
    JLabel lbPart = new JLabel();
    /**
     * Has eight columns and two rows. init puts each label in an even column and its value in the
     * next odd column, with cells addressed as "column,row" strings.
     */
    JPanel rightPane = new JPanel(
		new TableLayoutEx(
			new double[] {-2, -1, -2, -1, -2, -1, -2, -1},
			new double[] {-1,-1},
			10, 0));
    JTextField txtAvgPrice = new DisplayTextField();
    JLabel lbStdPrice = new JLabel();
    JTextField txtStdPrice = new DisplayTextField();
    JTextField txtListPrice = new DisplayTextField();
    JPanel jPanel1 = new JPanel(new BorderLayout());
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout15 = new BorderLayout();
	JTextField txtTotalListPrice = new DisplayTextField();
	BorderLayout borderLayout16 = new BorderLayout();
	JLabel lbTotalAvgCost = new JLabel();
	JPanel jPanel6 = new JPanel();
	JTextField txtTotalAvgCost = new DisplayTextField();
    BorderLayout borderLayout17 = new BorderLayout();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel7 = new JPanel();
	JTextField txtTotalStdCost = new DisplayTextField();
    JLabel lbAvg = new JLabel();
    BorderLayout borderLayout18 = new BorderLayout();
    JLabel lbMissing = new JLabel();
    BorderLayout borderLayout19 = new BorderLayout();
    JTextField txtVendorAvgCost = new DisplayTextField();
	JLabel lbHighest = new JLabel();
    GridLayout gridLayout3 = new GridLayout();
    JPanel jPanel9 = new JPanel();
	JPanel missingPane = new JPanel();
	BorderLayout borderLayout110 = new BorderLayout();
	JPanel jPanel11 = new JPanel();
	JTextField txtVendorHighestCost = new DisplayTextField();
	JPanel jPanel12 = new JPanel();
	JTextField txtVendorMissingItems = new DisplayTextField();
	JTextField txtVendorLowestCost = new DisplayTextField();
	JPanel jPanel13 = new JPanel();
	JLabel jLabel11 = new JLabel();
	BorderLayout borderLayout111 = new BorderLayout();
	JPanel costByVendorPricingPane = new JPanel(new BorderLayout());
	JPanel vendorMissingItemsPane = new JPanel(new BorderLayout());
	JLabel lbVendorMissingItems = new JLabel();
	/**
	 * Holds the tree view and the list view. Its "listView" client property is absent before the
	 * first setVO, false after each setVO until list data is installed, and true once it is.
	 */
	JTabbedPane tab = new JTabbedPane();
    /**
     * Stays null until getConcretSettingPane creates it, and getConcretGenerator passes on
     * whatever it holds at that moment.
     */
    BomCostUIPrintSettingPane settingPane;
    
	/**
	 * Builds every widget through init before the window setup runs, so setup sees the finished
	 * layout.
	 */
	public BomCostUI() {
		super();
		init();
		ClientUtil.setupWindow(this);
	}

    /**
     * Sets the bill to show and fills every field from it. Each call replaces the two tabs; the
     * change listener is added only once per window. A null bill is stored as is and returns
     * before any widget is touched, so the fields keep whatever they showed before.
     */
    public void setVO(BillDetailCostResult vo){
    	this.vo = vo;
    	if(vo == null){
           	return;
    	}
    	// The same number and type feed both the title and the lookup text.
    	String billNumber = vo.getBillInfo().getBillPk().getBillNumber();
    	String billType = vo.getBillInfo().getBillPk().getBillType();
    	// The title joins the resource text, the number, a comma, the type and a closing bracket;
    	// for example, bill "B100" of type "M" gives the text followed by "B100,M]".
    	setTitle(EngineeringUtil.getString("BomGeneralTabPane.BOMCostof")+billNumber+","+billType+"]");
    	windowButtonPane.getLookUpPane().setLookupText(billNumber);
    	partPkPane.setPK(vo.getBillInfo().getPartPk());
    	txtRevision.setText(vo.getBillInfo().getRevision());
    	// The drawing flag and the drawing button both depend on a non-empty drawing string, so
    	// getDrawing must not return null here.
    	txtDrawing.setValue(!vo.getBillInfo().getDrawing().equals(""));
    	btnDrawing.setEnabled(!vo.getBillInfo().getDrawing().equals(""));
    	txtUnit.setText(vo.getBillInfo().getPartUnit());
    	txtDescription.setText(vo.getBillInfo().getDescription());
    	String currency = "";
    	// The company currency is asked for again on each setVO. A space is then added so each
    	// amount reads as the currency followed by the number.
    	currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    	currency += " ";
    	// Unit prices and vendor costs use the controlled-decimal formatter, while the three
    	// totals below use getNumberString.
    	txtListPrice.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getBillInfo().getListPrice()));
    	txtStdPrice.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getBillInfo().getStandardCost()));
    	txtAvgPrice.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getBillInfo().getAverageCost()));
    	txtTotalListPrice.setText(currency+ClientUtil.getNumberString(vo.getListCost()));
    	txtTotalStdCost.setText(currency+ClientUtil.getNumberString(vo.getStandardCost()));
    	txtTotalAvgCost.setText(currency+ClientUtil.getNumberString(vo.getAverageCost()));
    	txtVendorLowestCost.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getVendorLowestCost()));
    	txtVendorAvgCost.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getVendorAverageCost()));
    	// This value is shown through toString without a currency prefix; the label placed east of
    	// it explains it.
    	txtVendorMissingItems.setText(vo.getMissingItems().toString());
    	txtVendorHighestCost.setText(currency+ClientUtil.getNumberStringControlledDecimal(vo.getVendorHighestCost()));
    	revisionButtonPane.setPartPK(vo.getBillInfo().getPartPk(),vo.getBillInfo().getRevision());
		boolean listenerAdded = tab.getClientProperty("listView") != null;
		// Old tabs are dropped and new table objects are made on each call. The table and
		// listTable fields then point at the tables of the current bill.
		tab.removeAll();
		table = new BomCostTTreeTable();
		// The subclass hook runs on the empty tree table before setRoot fills it.
		prepareTreeTable(table);
		table.setRoot(vo,false);
		tab.addTab(EngineeringUtil.getString("BomUI.TreeView"), new JScrollPane(table));
		listTable = new BomLeafTable(BomLeafTable.getColumnDefination(true));
		tab.addTab(EngineeringUtil.getString("BomUI.ListView"), new JScrollPane(listTable));
        // Resetting to false makes the list view load again for this bill the next time its tab is
        // selected.
        tab.putClientProperty("listView",false);
		if (!listenerAdded) tab.addChangeListener(new ChangeListener(){
			 public void stateChanged(ChangeEvent e) {
                // Index 1 is the list tab, because it is added second.
                if(tab.getSelectedIndex() == 1){
                    final Object flag = tab.getClientProperty("listView");
                    // The query starts only while the flag is false, so repeated switches between
                    // tabs don't fetch the list again after it has loaded.
                    if(flag != null && !((Boolean)flag).booleanValue()){
                        // queryFromServer asks the server for the bill's item usage with costs.
                        // actionPerformed then receives a result, marks the list as loaded and
                        // installs that result into listTable.
                        AbstractDetailThread thread = new AbstractDetailThread(BomCostUI.this){
                           public Object queryFromServer() throws ServerActionException{
                            return EngServerActionManager.getInstance().getBillItemUsageResultsWitCost(vo.getBillInfo().getBillPk());
                           }
                            public void actionPerformed(Object vo) throws Exception{
                               // The flag is set before the data is installed, so even if
                               // installTableData throws, the list is not requested again until
                               // the next setVO.
                               tab.putClientProperty("listView", true);
                               listTable.installTableData( vo);
                            }
                        };
                        thread.execute();
                    }
                }
			 }
		});
    }

    /**
     * Override this method to prepare the tree table before it is filled.
     */
    public void prepareTreeTable(BomCostTTreeTable table){

    }
    
	/**
	 * Lays out general bill data at the top, the tree and list tabs in the center, the cost totals
	 * and vendor pricing below them, and the button pane at the bottom of the window. It adds the
	 * drawing button handler.
	 */
	private void init() {
		lbVendorMissingItems.setText(EngineeringUtil.getString("BomUI.ofthePartNumbersdonothaveanyVendorInformation"));
		setLayout(borderLayout1);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		setTitle(EngineeringUtil.getString("BomUI.BOM_Properties"));
		listPane.setLayout(borderLayout2);
		listPane.setBorder(BorderFactory.createEmptyBorder());
		borderLayout2.setHgap(2);
		jLabel8.setText(EngineeringUtil.getString("BomGeneralTabPane.Drawing"));
		jLabel3.setText(EngineeringUtil.getString("BomGeneralTabPane.Description"));
		lbUnit.setText(EngineeringUtil.getString("BomGeneralTabPane.Unit"));
		drawingButtonPane.setLayout(borderLayout7);
		txtRevision.setEnabled(true);
		txtRevision.setHorizontalAlignment(SwingConstants.CENTER);
		topPane.setLayout(borderLayout10);
		topPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.General"),new Insets(3, 10, 10, 10)));
		txtDrawing.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel8.setLayout(borderLayout9);
		txtUnit.setHorizontalAlignment(SwingConstants.CENTER);
		txtDescription.setEnabled(true);
		txtDescription.setEditable(false);
		txtDescription.setLineWrap(true);
		txtDescription.setRows(2);
		jLabel6.setRequestFocusEnabled(true);
		jLabel6.setText(EngineeringUtil.getString("BomGeneralTabPane.Revision"));
		lbPart.setText(EngineeringUtil.getString("BomGeneralTabPane.PartNumber"));
        txtAvgPrice.setHorizontalAlignment(SwingConstants.CENTER);
        lbStdPrice.setText(EngineeringUtil.getString("BomCostUI.StdPrice"));
        txtStdPrice.setHorizontalAlignment(SwingConstants.CENTER);
        txtListPrice.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel2.setLayout(gridLayout2);
        gridLayout2.setColumns(3);
        gridLayout2.setHgap(10);
        jPanel5.setLayout(borderLayout15);
        lbTotalAvgCost.setText(EngineeringUtil.getString("BomCostUI.AvgCost"));
        jPanel6.setLayout(borderLayout16);
        jLabel4.setText(EngineeringUtil.getString("BomCostUI.StdCost"));
        jPanel7.setLayout(borderLayout17);
        lbAvg.setText(EngineeringUtil.getString("BomCostUI.AverageCost"));
        lbMissing.setText(EngineeringUtil.getString("BomCostUI.MissingItems"));
        lbHighest.setText(EngineeringUtil.getString("BomCostUI.HighestCost"));
        gridLayout3.setColumns(3);
        gridLayout3.setHgap(10);
        jPanel9.setLayout(gridLayout3);
        missingPane.setLayout(borderLayout18);
        jPanel11.setLayout(borderLayout19);
		jPanel12.setLayout(borderLayout110);
		jPanel13.setLayout(borderLayout111);
		jLabel11.setText(EngineeringUtil.getString("BomCostUI.LowestCost"));
		// Both cost groups get titled borders with the same insets, so they line up one above the
		// other.
		jPanel2.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.CostbyTotalItems"),new Insets(0, 10, 0, 10)));
		costByVendorPricingPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.CostbyVendorPricing"),new Insets(0, 10, 0, 10)));
		txtTotalStdCost.setHorizontalAlignment(SwingConstants.CENTER);
		txtTotalListPrice.setHorizontalAlignment(SwingConstants.CENTER);
		txtTotalAvgCost.setHorizontalAlignment(SwingConstants.CENTER);
		txtVendorLowestCost.setHorizontalAlignment(SwingConstants.CENTER);
		txtVendorAvgCost.setHorizontalAlignment(SwingConstants.CENTER);
		txtVendorMissingItems.setHorizontalAlignment(SwingConstants.CENTER);
		txtVendorHighestCost.setHorizontalAlignment(SwingConstants.CENTER);
		borderLayout18.setHgap(0);
       	add(mainPane, BorderLayout.CENTER);
       	mainPane.add(listPane, BorderLayout.CENTER);
        listPane.add(tab,BorderLayout.CENTER);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(jPanel1, BorderLayout.SOUTH);
		// With no constraint, this grid goes to the center of the BorderLayout, and the
		// missing-items row sits below it.
		costByVendorPricingPane.add(jPanel9);
		costByVendorPricingPane.add(missingPane, BorderLayout.SOUTH);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        // The three-column grid holds the list, standard and average totals in that order, each as
        // a label west of its field.
        jPanel2.add(jPanel5,null);
        jPanel5.add(new JLabel(EngineeringUtil.getString("BomCostUI.TotalListPrice")),BorderLayout.WEST);
        jPanel5.add(txtTotalListPrice, BorderLayout.CENTER);        
        jPanel2.add(jPanel7, null);
        jPanel7.add(jLabel4,  BorderLayout.WEST);
        jPanel7.add(txtTotalStdCost,  BorderLayout.CENTER);
        jPanel2.add(jPanel6, null);
        jPanel6.add(lbTotalAvgCost, BorderLayout.WEST);
        jPanel6.add(txtTotalAvgCost,  BorderLayout.CENTER);        
		// Added without a constraint, the vendor pricing pane fills the center of jPanel1, under
		// the totals placed in its north.
		jPanel1.add(costByVendorPricingPane);
		missingPane.add(vendorMissingItemsPane, BorderLayout.CENTER);
		vendorMissingItemsPane.add(txtVendorMissingItems);
		vendorMissingItemsPane.add(lbVendorMissingItems,BorderLayout.EAST);
		missingPane.add(lbMissing, BorderLayout.WEST);
        jPanel9.add(jPanel13, null);
		jPanel13.add(jLabel11, BorderLayout.WEST);
		jPanel13.add(txtVendorLowestCost, BorderLayout.CENTER);
        jPanel9.add(jPanel11, null);
        jPanel11.add(lbAvg, BorderLayout.WEST);
        jPanel11.add(txtVendorAvgCost,  BorderLayout.CENTER);
		jPanel9.add(jPanel12, null);
		jPanel12.add(lbHighest, BorderLayout.WEST);
		jPanel12.add(txtVendorHighestCost,  BorderLayout.CENTER);
		drawingButtonPane.add(btnDrawing, BorderLayout.EAST);
		drawingButtonPane.add(txtDrawing,  BorderLayout.CENTER);
		// Row 0 holds part, drawing, unit and revision; row 1 holds list, standard and average
		// unit prices in columns 0 to 5.
		rightPane.add(lbPart, "0,0");
		rightPane.add(partPkPane, "1,0");
		rightPane.add(jLabel8, "2,0");
		rightPane.add(drawingButtonPane, "3,0");
		rightPane.add(lbUnit, "4,0");
		rightPane.add(txtUnit, "5,0");
		rightPane.add(jLabel6, "6,0");
		rightPane.add(revisionButtonPane, "7,0");
		rightPane.add(new JLabel(EngineeringUtil.getString("BomCostUI.ListPrice")), "0,1");
		rightPane.add(txtListPrice, "1,1");
		rightPane.add(lbStdPrice, "2,1");
		rightPane.add(txtStdPrice, "3,1");
		rightPane.add(new JLabel(EngineeringUtil.getString("BomCostUI.AvgPrice")), "4,1");
		rightPane.add(txtAvgPrice, "5,1");
		topPane.add(jPanel8, BorderLayout.CENTER);
		topPane.add(rightPane, BorderLayout.NORTH);
		jPanel8.add(jLabel3, BorderLayout.NORTH);
		jPanel8.add(jScrollPane1, BorderLayout.CENTER);
        // The description goes into the scroll pane's viewport so that long wrapped text can
        // scroll within its two rows.
        jScrollPane1.getViewport().add(txtDescription, null);
        add(windowButtonPane, BorderLayout.SOUTH);
		btnDrawing.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDrawing_actionPerformed(e);
			}
		});
	}
	/**
	 * Opens the drawing of the part currently shown in partPkPane, so it follows whatever the last
	 * setVO showed.
	 */
	void btnDrawing_actionPerformed(ActionEvent e) {
		PartPK partPk = partPkPane.getPartPK();
		PartActionManager.showPartDrawing(partPk);
	}

	/**
	 * Joins the typed bill number with the type of the bill now shown. For example, typing "B200"
	 * while a type "M" bill is shown gives BillPK("B200","M").
	 */
	public Object getLookUpPK(String text) {
        return new BillPK(text,vo.getBillInfo().getBillPk().getBillType());
    }

    /**
     * A null key refreshes the current bill. A null result from the server leaves vo unchanged but
     * is still returned, and no widget is updated here.
     */
    public Object retrieveVO(Object key)
        throws ServerActionException {
        BillPK pk;
        if(key == null){
            pk = vo.getBillInfo().getBillPk();
        }else{
            pk = (BillPK)key;
        }
        // The client's language code goes with the key, so the server can return text in that
        // language.
        BillDetailCostResult temp = EngServerActionManager.getInstance().getBillDetailCostResult( pk ,
                ClientContext.getLanguageCode());
        if(temp!=null){
            vo = temp;
        }
        return temp;
    }


    /**
     * Passes settingPane as it stands, which is null unless getConcretSettingPane has already run.
     */
    public TemplateGenerator getConcretGenerator(){
        return new BomCostUIPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane(){
        // Makes a new settings pane on each call and keeps it in settingPane for the next
        // getConcretGenerator.
        return settingPane = new BomCostUIPrintSettingPane(this);
    }
    
    /**
     * Returns a one-element array with the current bill result, which is null if no bill has been
     * set.
     */
    public Object[] getTemplatePrintData() {
		return new Object[]{vo};
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.BOM_Cost;
	}

}
