/*
 * Shows one fixed-asset record read-only in a window that has a general pane, an equipment pane
 * and an accounting pane above a tab panel, with a standard detail button bar below. setVO is the
 * single entry point that copies an AssetVO into the display fields, formats numbers and dates
 * through ClientUtil, derives the monthly depreciation amount and the chart figures, and fetches
 * the asset's usage rows from the server for the tab panel. The vo field holds the record last
 * shown or fetched, and retrieveVO, getUpdateUI and the print generators work from it, so a record
 * must be loaded before they are used. The lookup path passes the typed text unchanged as the key
 * to retrieveVO(Object), which swaps in the fetched record, and the label button opens a separate
 * print dialog.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MultiLanguageTextField;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements UpdateableUI and PrintableDetailUI so the shared button pane, lookup box and print
 * machinery can call back into this window for records, add and update windows, and print
 * generators.
 */
public class AssetUI extends ClientUI implements UpdateableUI,PrintableDetailUI
{
	/**
	 * Holds the general, equipment and accounting panes stacked north, center and south; init
	 * places it at the top of the center area.
	 */
	JPanel infoPane=new JPanel();
	/**
	 * Built with this window as its owner; setVO later writes the asset number into this pane's
	 * lookup box.
	 */
	ButtonPane buttonPane=ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	DisplayTextField txtDescription = new DisplayTextField();
	JTextField txtLastChangeBy = new DisplayTextField();
	JTextField txtRefDoc2 = new DisplayTextField();
	JTextField txtRefDoc1 = new DisplayTextField();
	JTextField txtLocation = new DisplayTextField();
	JTextField txtSerialNumber = new DisplayTextField();
	/**
	 * The map supplied to this field pairs each stored depreciation-method code with its localized
	 * label; a new map is built on every call to getMap.
	 */
	MultiLanguageTextField txtDepreciatedType = new MultiLanguageTextField(){
	    protected Map<String, String> getMap(){
	        Map<String, String> map = new HashMap<String, String>();
	        map.put("STRAIGHT_LINEMETHOD"            , AccountingUtil.getString("UpdateAssetUI.STRAIGHTLINEMETHOD"));
	        map.put("WORK_LOADMETHOD"                , AccountingUtil.getString("UpdateAssetUI.WORKLOADMETHOD"));
	        map.put("ACCELERATED_DEPRECIATIONMETHODS", AccountingUtil.getString("UpdateAssetUI.ACCELERATEDDEPRECIATIONMETHODS"));
	        return map;
	    }
	};
	JTextField txtGLAccountNumber = new DisplayTextField();
	/**
	 * Unlike the plain text fields, this pane is given the whole AssetVO in setVO rather than a
	 * single string.
	 */
	AmortizationExpenseAccountNumberPane txtExpenseAccountNumber = new AmortizationExpenseAccountNumberPane();
	/**
	 * Created with the other money fields and filled in setVO, but init never adds it to any pane.
	 */
	JTextField txtDepreciatedCost = new DisplayTextField(4);
	JTextField txtDepreciatedForeignCost = new DisplayTextField(4);
	JTextField txtInitialPreciatedBalance = new DisplayTextField(4);
    JTextField txtAccumulatedDeprAccount = new DisplayTextField(4);
	JTextField txtDepreciatedAccumulatedCost = new DisplayTextField(4);
	JTextField txtDepreciateStartDate = new DisplayTextField();
	JTextField txtDepreciateEndDate = new DisplayTextField();
	/**
	 * Receives the purchase order number as text in setVO.
	 */
	POBrowserPane txtPurchaseOrder = new POBrowserPane();
	JTextField txtPurchaseCost = new DisplayTextField(4);
	JTextField txtPurchaseDate = new DisplayTextField();
	JTextField txtAssetType = new DisplayTextField();
	JTextField txtAssetType2 = new DisplayTextField();
	JTextField txtQty = new DisplayTextField();
	JTextField txtAssetNumber = new DisplayTextField();
	JTextField txtEstimateNetSalRate = new DisplayTextField(4);
	JTextField txtNetSalvage = new DisplayTextField(4);
	JTextField txtUsingLife= new DisplayTextField(4);
	JTextField txtMonthDepreciationRate = new DisplayTextField(4);
	JTextField txtMonthDepreciationAmount = new DisplayTextField(4);
	JTextField txtYearDepreciationRate= new DisplayTextField(4);
	JTextField txtDepartment= new DisplayTextField();

    JLabel lbMfgID = new JLabel(AccountingUtil.getString("AssetUI.MfgID"));
    JTextField txtMfgID = new DisplayTextField();

    JLabel lbModelNO = new JLabel(AccountingUtil.getString("AssetUI.ModelNO"));
    JTextField txtModelNO = new DisplayTextField();

    JLabel lbReceiveDate = new JLabel(AccountingUtil.getString("AssetUI.ReceiveDate"));
    JTextField txtReceiveDate = new DisplayTextField();

    JLabel lbDatePaid = new JLabel(AccountingUtil.getString("AssetUI.DatePaid"));
    JTextField txtDatePaid = new DisplayTextField();

    JLabel lbProject = new JLabel(AccountingUtil.getString("AssetUI.Project"));
    JTextField txtProject = new DisplayTextField();

    JLabel lbAssetStatus = new JLabel(AccountingUtil.getString("AssetUI.AssetStatus"));
    JTextField txtAssetStatus = new DisplayTextField();

    JLabel lbMfgCode = new JLabel(AccountingUtil.getString("AssetUI.MfgCode"));
    JTextField txtMfgCode = new DisplayTextField();

    JLabel lbAssignTo = new JLabel(AccountingUtil.getString("AssetUI.AssignTo"));
    JTextField txtAssignTo = new DisplayTextField();

    JLabel lbComments = new JLabel(AccountingUtil.getString("AssetUI.Comments"));
    JTextField txtComments = new DisplayTextField();


    /**
     * Gets the four chart figures and the usage rows at the end of setVO.
     */
    AssetUITabPanel tab = new AssetUITabPanel(this);

    /**
     * Pairs the stored using-status codes with localized labels, in the same way as the
     * depreciation-method field.
     */
    MultiLanguageTextField txtUseType = new MultiLanguageTextField(){
        protected Map<String, String> getMap(){
            Map<String, String> map = new HashMap<String, String>();
            map.put("IN_USE", AccountingUtil.getString("UpdateAssetUI.Inuse"));
            map.put("ON_HIRE", AccountingUtil.getString("UpdateAssetUI.Onhire"));
            map.put("UNUSE", AccountingUtil.getString("UpdateAssetUI.Nouse"));
            return map;
        }   
    };

    /**
     * Pairs the stored depreciation-status codes with localized labels.
     */
    MultiLanguageTextField txtDepreciateStatus = new MultiLanguageTextField(){
        protected Map<String, String> getMap(){
            Map<String, String> map = new HashMap<String, String>();
            map.put("IN_DEPRECIATE", AccountingUtil.getString("UpdateAssetUI.INDEPRECIATE"));
            map.put("UNDEPRECIATE", AccountingUtil.getString("UpdateAssetUI.UNDEPRECIATE"));
            map.put("CLOSED_DEPRECIATE", AccountingUtil.getString("UpdateAssetUI.CLOSEDDEPRECIATE"));
            return map;
        }   
    };

    /**
     * Record currently shown; null until setVO or retrieveVO(Object) stores one, and retrieveVO()
     * and getUpdateUI read it without a null check.
     */
    AssetVO vo = null;
    
    /**
     * Accumulated depreciation kept from the last setVO, so the chart figures use the same value
     * as the displayed field.
     */
    BigDecimal accmDeprCost = null;
    
    public AssetUI()
    {
        // An exception from init is only printed, and the window setup below still runs, leaving a
        // partly built window on error.
        try
        {
            init();
            ClientUtil.setHighlightComponent(txtAssetNumber);
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Although declared after the constructor, this field is initialized before the constructor
     * body runs, so init can configure it.
     */
    PrintButton btnPrintLabel = new PrintButton(); 
    private void init() 
    {
        setTitle(AccountingUtil.getString("AssetUI.Title"));
		setLayout(new BorderLayout());
		buttonPane.setAlignmentX(0.5f);
		
		//介绍资产信息的
		infoPane.setLayout(new BorderLayout());
		//基础信息的
		JPanel topPane = new JPanel();
		// Each of the three info panes gets a titled border with the same side insets so their
		// edges line up.
		topPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// Layout constraint strings name a column then a row; the four-number form used for the
		// description and comments spans a block of cells from the first column and row to the
		// second.
		topPane.setLayout(  new TableLayoutEx(new double[]{
						                  -2.0, -1.0,  // 0 label 1 text 
						                  -2.0, -1.0,  // 2 label 3 text
						                  -2.0, -1.0,  // 4 label 5 text
						                  -2.0, -1.0,  // 6 label 7 text
						                  },
						                  new double[]{
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     },5, 0));

		JPanel cenPane = new JPanel();
		cenPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.EquipmentInformation"), new Insets(0, 10, 0, 10)));
		cenPane.setLayout(  new TableLayoutEx(new double[]{
						                  -2.0, -1.0,  // 0 label 1 text 
						                  -2.0, -1.0,  // 2 label 3 text
						                  -2.0, -1.0,  // 4 label 5 text
						                  -2.0, -1.0,  // 6 label 7 text
						                  },
						                  new double[]{
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     },5, 0));
		//会计分录的
		JPanel accPane = new JPanel();
		accPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.AccountingInformation"), new Insets(0, 10, 0, 10)));
		accPane.setLayout(  new TableLayoutEx(new double[]{
						                  -2.0, -1.0,  // 0 label 1 text 
						                  -2.0, -1.0,  // 2 label 3 text
						                  -2.0, -1.0,  // 4 label 5 text
						                  },
						                  new double[]{
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     -2.0,
						                     },5, 0));

		// Splitting the info into three panes lets each keep its own column grid while sharing one
		// outer border.
		infoPane.add(topPane,BorderLayout.NORTH);
		infoPane.add(cenPane,BorderLayout.CENTER);
		infoPane.add(accPane,BorderLayout.SOUTH);
		
		// The info panes sit at the top and the tab panel takes whatever space remains in the
		// center.
		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.add(infoPane, BorderLayout.NORTH);
		centerPane.add(tab, BorderLayout.CENTER);
		// An empty title gives the center area a border with padding but no caption.
		centerPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 0, 10)));
		add(centerPane, BorderLayout.CENTER);
        
		add(buttonPane, BorderLayout.SOUTH);
        
        btnPrintLabel.setText(AccountingUtil.getString("AssetUI.PrintLabel"));
        // The label button goes into the left part of the standard button bar, apart from the
        // standard buttons.
        buttonPane.getLeftButtonPane().add(btnPrintLabel);
        btnPrintLabel.setOperationBeforPrint(new PrintButton.OperationBeforePrint(){
            public boolean canPrint()
            {
                return false;
            }
        });
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Asset")), "0,0");
        topPane.add(txtAssetNumber, "1,0");
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.AssetType")), "2,0");
        topPane.add(txtAssetType, "3,0");
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.AssetType2")), "2,1");
        topPane.add(txtAssetType2, "3,1");
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Qty")), "0,1");
        topPane.add(txtQty, "1,1");
        
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Location")), "4,0");
        topPane.add(txtLocation, "5,0");
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Department")), "4,1");
        topPane.add(txtDepartment, "5,1");
        
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument1")), "6,0");
        topPane.add(txtRefDoc1, "7,0");
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument2")), "6,1");
        topPane.add(txtRefDoc2, "7,1");

        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Description")), "0,2,");
        // The description field spans columns 1 to 7 of row 2, the full width to the right of its
        // label.
        topPane.add(txtDescription, "1,2,7,2");
        
        topPane.add(new JLabel(AccountingUtil.getString("AssetUI.LastChangeBy")), "0,3");
        // The last-change text spans columns 1 to 3 so the comments label and field fit in the
        // right half of the same row.
        topPane.add(txtLastChangeBy, "1,3,3,3");
        
        topPane.add(lbComments, "4,3");
        topPane.add(txtComments, "5,3,7,3");

        cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.PurchaseOrder")), "0,0");
        cenPane.add(txtPurchaseOrder, "1,0");
        cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.PurchaseDate")), "0,1");
        cenPane.add(txtPurchaseDate, "1,1");
        
        cenPane.add(lbReceiveDate, "2,0");
        cenPane.add(txtReceiveDate, "3,0");
        cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.Serial")), "2,1");
        cenPane.add(txtSerialNumber, "3,1");
        cenPane.add(lbMfgCode, "4,1");
        cenPane.add(txtMfgCode, "5,1");
        cenPane.add(lbMfgID, "4,0");
        cenPane.add(txtMfgID, "5,0");
        cenPane.add(lbModelNO, "6,0");
        cenPane.add(txtModelNO, "7,0");
        cenPane.add(lbProject, "6,1");
        cenPane.add(txtProject, "7,1");
        cenPane.add(lbDatePaid, "0,2");
        cenPane.add(txtDatePaid, "1,2");
        cenPane.add(lbAssignTo, "2,2");
        cenPane.add(txtAssignTo, "3,2");
        cenPane.add(lbAssetStatus, "4,2");
        cenPane.add(txtAssetStatus, "5,2"); 
        
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.GLAccount")),"0,0");
        accPane.add( txtGLAccountNumber,"1,0");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.ExpenseAccount")),"0,1");
        accPane.add( txtExpenseAccountNumber,"1,1");

        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.UseType")),"2,0");
        accPane.add( txtUseType,"3,0");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.DepreciationType")),"2,1");
        accPane.add( txtDepreciatedType,"3,1");
        
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.DepreciateStartDate")),"4,0");
        accPane.add( txtDepreciateStartDate,"5,0");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.DepreciateEndDate")),"4,1");
        accPane.add( txtDepreciateEndDate,"5,1");
        
        
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.PurchaseCost")),"0,2");
        accPane.add( txtPurchaseCost,"1,2");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.MonthDepreciationRate")),"2,2");
        accPane.add( txtMonthDepreciationRate,"3,2");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.DepreciatedAccumulatedCost")),"4,2");
        accPane.add( txtDepreciatedAccumulatedCost,"5,2");

        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.ForeignCurrencyCost")),"0,3");
        accPane.add( txtDepreciatedForeignCost,"1,3");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.YearDepreciationRate")),"2,3");
        accPane.add( txtYearDepreciationRate,"3,3");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.EstimateNetSalRate")),"4,3");
        accPane.add( txtEstimateNetSalRate,"5,3");

        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.UsingLife")),"0,4");
        accPane.add( txtUsingLife,"1,4");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.MonthDepreciationAmount")),"2,4");
        accPane.add( txtMonthDepreciationAmount,"3,4");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.NetSalvage")),"4,4");
        accPane.add( txtNetSalvage,"5,4");

        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.accumulatedDeprAccount")),"0,5");
        accPane.add( txtAccumulatedDeprAccount,"1,5");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance")),"4,5");
        accPane.add( txtInitialPreciatedBalance,"5,5");
        accPane.add( new JLabel(AccountingUtil.getString("AssetUI.DepreciateStatus")),"2,5");
        accPane.add( txtDepreciateStatus,"3,5");

        // Clicking the label button opens the label print dialog through printLabel.
        btnPrintLabel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                printLabel();
            }
        });
        
        ClientUtil.setupWindow(this);
	}

	public Object retrieveVO() throws ServerActionException
	{
		// Re-reads the current record by its asset number; vo must already be set or this call
		// fails.
		return AccountingServerActionManager.getInstance().findAssetByPk(vo.getAssetNumber());
	}

	public void setVO(AssetVO vo)
	{
	    // A null record leaves the window and vo unchanged.
	    if (vo == null)
	        return;
	    // Keeps the lookup box in step with the record being shown.
	    buttonPane.getLookUpPane().setLookupText(vo.getAssetNumber());
	    this.vo = vo;
	    txtAssetNumber.setText(vo.getAssetNumber());
	    txtAssetType.setText(vo.getAssetType());
	    
	    txtAssetType2.setText(vo.getAssetType2());
	    
	    // Quantity is formatted with zero decimal places.
	    txtQty.setText(ClientUtil.getNumberString(vo.getQuantity(),0));
	    txtDepreciatedCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDepreciatedCost()));
	    // A missing or zero foreign cost shows an empty field; otherwise the currency code is put
	    // before the amount, so a cost of 250 in currency XYZ shows as "XYZ 250" followed by two
	    // decimals.
	    if (vo.getForeignCurrencyCost() == null || vo.getForeignCurrencyCost().compareTo(BigDecimal.ZERO) == 0)
	        txtDepreciatedForeignCost.setText("");
	    else
	    {
	        String foreignCost = vo.getForeignCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getForeignCurrencyCost());
	        txtDepreciatedForeignCost.setText(foreignCost);
	    }
	    accmDeprCost = vo.getDepreciatedAccm();
	    txtDepreciatedAccumulatedCost.setText(ClientUtil.getNumberStringWithTwoDigits(accmDeprCost));
	    txtInitialPreciatedBalance.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getInitialDepreciateCost()));
        txtAccumulatedDeprAccount.setText(vo.getAccumulatedDeprAccount());
        // Must follow the setText above, because showAccountDescription reads the account number
        // back from the field and appends its description.
        showAccountDescription(txtAccumulatedDeprAccount);
	    
	    txtDepreciateStartDate.setText(ClientUtil.getDateLocalString(vo.getDepreciateStartDate()));
	    txtDepreciateEndDate.setText(ClientUtil.getDateLocalString(vo.getDepreciateEndDate()));
	    txtDescription.setText(vo.getDescription());
	    txtDepreciatedType.setText(vo.getDepreciationType());
	    txtGLAccountNumber.setText(vo.getGlAccountNumber());
        showAccountDescription(txtGLAccountNumber);
	    // Hands over the whole record so the expense-account pane can work out its own display.
	    txtExpenseAccountNumber.setAssetVO(vo);
	    txtLastChangeBy.setText(vo.getLastChangeUser() + " " + ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
	    txtLocation.setText(vo.getLocation());
	    txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
	    txtPurchaseCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAcquisitionCost()));
	    txtPurchaseDate.setText(ClientUtil.getDateLocalString(vo.getAcquisitionDate()));
	    txtRefDoc1.setText(vo.getRefDoc1());
	    txtRefDoc2.setText(vo.getRefDoc2());
	    txtSerialNumber.setText(vo.getSerialNumber());

	    // Rates are stored as percentages, so only a percent sign is appended after two-decimal
	    // formatting.
	    txtEstimateNetSalRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEstimateNetSalRate())+"%");
	    txtDepartment.setText(vo.getDepartmentID());
	    txtNetSalvage.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getNetSalvage()));
	    // Uses the same using-life text as the depreciation report, so both screens show the value
	    // alike.
	    txtUsingLife.setText(AssetDepreciationReportUI.UsingLifeRenderer.getShowintText(vo.getUsingLife()));
	    txtMonthDepreciationRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getMonthDepreciationRate())+"%");

	    // The monthly rate is kept as a percentage, so the product with the acquisition cost is
	    // divided by 100. For example, a 1.5 rate on a cost of 12000 gives 18000, shown as 180.00.
	    // A null rate or cost leaves the amount at zero.
	    BigDecimal monthDepreciationAmount = BigDecimal.ZERO;
	    if (vo.getMonthDepreciationRate() != null && vo.getAcquisitionCost() != null)
	        monthDepreciationAmount = vo.getMonthDepreciationRate().multiply(vo.getAcquisitionCost());
        if (monthDepreciationAmount.compareTo(BigDecimal.ZERO) != 0)
            monthDepreciationAmount = monthDepreciationAmount.divide(BigDecimal.valueOf(100));
	    txtMonthDepreciationAmount.setText(ClientUtil.getNumberStringWithTwoDigits(monthDepreciationAmount));
	    txtYearDepreciationRate.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAnnualDepreciationRate())+"%");
	    
	    // The raw status codes are stored; the map fields pair them with localized labels.
	    txtUseType.setText(vo.getUsingStatus());;
	    txtDepreciateStatus.setText(vo.getDepreciateStatus());;
	    txtMfgID.setText(vo.getMfgID());
	    txtModelNO.setText(vo.getModelNO());
	    txtReceiveDate.setText(ClientUtil.getDateLocalString(vo.getReceiveDate()));
	    txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));
	    txtProject.setText(vo.getProject());
	    txtAssetStatus.setText(vo.getAssetStatus());;
	    txtMfgCode.setText(vo.getMfgCode());;
	    txtAssignTo.setText(vo.getAssignTo());;
	    txtComments.setText(vo.getComments());
	    
	    // 填入
	    BigDecimal init = BigDecimal.ZERO;
	    // When either value is null, init stays zero rather than failing.
	    if( vo.getAcquisitionCost() != null && vo.getInitialDepreciateCost() != null )
	    	init = vo.getAcquisitionCost().subtract( vo.getInitialDepreciateCost() );
	    BigDecimal notDepreciate = BigDecimal.ZERO;
	    // Each of the three inputs must be present; otherwise notDepreciate stays zero.
	    if( vo.getInitialDepreciateCost() != null && accmDeprCost != null && vo.getNetSalvage() != null )
		    notDepreciate = vo.getInitialDepreciateCost().subtract( accmDeprCost )
		    .subtract( vo.getNetSalvage() );
	    // The chart gets the figures in the order init, net salvage, accumulated depreciation, not
	    // depreciated; net salvage and accumulated depreciation go in as they are and may be null.
	    BigDecimal[] bigDecimal = {init ,vo.getNetSalvage() ,accmDeprCost ,notDepreciate}; 
	    tab.setChartData( bigDecimal );
	    
	    // Starts as an empty list so a server failure below still passes a collection to the tab
	    // panel.
	    Collection collection = new ArrayList();
	    try {
			// Usage rows are fetched on every setVO, so showing a record always costs one extra
			// server call.
			collection = AccountingServerActionManager.getInstance().getAssetUsageById( vo.getAssetNumber() );
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
	    
	    // The asset number is passed along with the rows, tying the usage tab to the record shown.
	    tab.setUasge( collection , vo.getAssetNumber());
	}
    
    /**
     * Looks up the trimmed account number in the chart of accounts and either marks the field or
     * appends the account description to it.
     */
    private void showAccountDescription(JTextField txtAccount)
    {
        AccountsChartVO acountsChartvo = AccountPickPane.getAccount(txtAccount.getText().trim());
        // An unknown account gets a warning background, is made opaque so the colour shows, and
        // gets a tooltip; its text is left unchanged.
        if (acountsChartvo == null)
        {
            txtAccount.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
            txtAccount.setOpaque(true);
            txtAccount.setToolTipText(AccountingUtil.getString("AssetUI.InvalidAccount"));
        }
        else
        {
            txtAccount.setOpaque(false);
            // The field text becomes "number - description", so any later read of this field
            // returns more than the bare account number.
            txtAccount.setText(txtAccount.getText() + " - " + acountsChartvo.getDescription());
        }
    }

    public PrintSettingPane getConcretSettingPane()
    {
        // No asset-specific setting pane is supplied for the standard detail print.
        return null;
    }

    public TemplateGenerator getConcretGenerator()
    {
        // A new generator is built on each call and is given this window as its source.
        return new AssetPrintGenerator(this);
    }

    /**
     * A null key re-reads the current record; any other key is turned into a string and used as
     * the asset number.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        AssetVO temp;
        if (key == null)
        {
            temp = AccountingServerActionManager.getInstance().findAssetByPk(vo.getAssetNumber());
        }
        else // when user look up it will go in this block
        {
            temp = AccountingServerActionManager.getInstance().findAssetByPk(key.toString());
        }
        // vo is replaced only when the server finds a record; a miss returns null and keeps the
        // previous record. Fields are not refreshed here.
        if (temp != null)
        {
            vo = temp;
            return vo;
        }
        return null;
    }

    public Object getLookUpPK(String text)
    {
        // The typed lookup text itself is the key; retrieveVO(Object) turns it back into the asset
        // number with toString.
        return text;
    }
    
    /**
     * Builds a new label print dialog on each click; the setting pane and the generator share one
     * pane instance, and both are attached before the dialog is shown.
     */
    private void printLabel()
    {
        PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
        AssetPrintLabelSettingPane settingPane = new AssetPrintLabelSettingPane(this);
        ui.setPrintSettingPane(settingPane);
        ui.setGenerator(new AssetPrintLabelGenerator(settingPane));
        ui.setVisible(true);
    }
    
    public ClientUI getAddUI()
    {
        // Each call wraps a fresh add pane in a new add dialog, so no entered data carries over
        // between uses.
        return AddUI.createAddDialog(new AssetAddPane(), AccountingUtil.getString("AssetActionManager.AddNewAsset"));
    }

    public ClientUI getUpdateUI()
    {
        // Passes the record currently shown to the update window, which receives null if no record
        // has been loaded yet.
        return new AssetUpdateUI(vo);
    }

}
