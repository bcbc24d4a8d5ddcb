/*
 * Shows and edits the general header fields of a purchase order as one step of a wizard. The
 * constructor builds a three-column form through init and, when it is given a PurchaseOrderVO,
 * copies that object's values into the widgets. beforeLeave checks the currency, exchange rate and
 * budget amount, then writes the widget values back into the same object. The acknowledgement
 * widget and the carrier listeners are chosen and wired in the constructor, so beforeLeave depends
 * on the state the constructor left behind. The extra request, budget, method, type and
 * submit-date fields are laid out only when CompanySettingsUtil.isCosl is true, but they are
 * always filled and read back.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

/**
 *
 * The purchase order general information window
 * 
 *   
 */
public class UWPurchaseOrderGeneralPane extends JPanel implements UpdateStep 
{    
    
    // Layout and containers
    GridLayout layout = new GridLayout();
    /**
     * init fills each column panel with label-then-field pairs in call order, so the order of the
     * add calls decides the row order.
     */
    JPanel leftPane = new JPanel(new TableLayout(10,0));
    JPanel midPane = new JPanel(new TableLayout(10,0));
    JPanel rightPane = new JPanel(new TableLayout(10,0));
    // general information components
    JLabel lbBuyer = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Buyer"));
    JTextField txtBuyer = new JTextField(); 
    ProjectComboBox txtProject = new ProjectComboBox();
    JLabel lbProject = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Project"));
    /**
     * Holds both the change order text and its comment; beforeLeave compares this text with the
     * order's stored change order to decide whether to clear the acknowledgement date.
     */
    ChageOrderEditPane txtRevision = new ChageOrderEditPane();
    JLabel lbRevision = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ChangeOrder"));
    JComboBox txtIncoterm = new IncotermComboBox();
    JLabel lbIncoterm = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Incoterm"));
    JTextField txtPlacePort = new JTextField();    
    JLabel lbPlacePort = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.PlacePort"));    
    /**
     * The constructor wires this combo to fill txtWriteIn and txtCarrierAccount; the saved carrier
     * is read from txtWriteIn, not from this combo.
     */
    CarrierComboBox txtCarrier = new CarrierComboBox();
    JLabel lbWriteIn = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Writein"));
    JTextField txtWriteIn = new JTextField();
    JLabel lbCarrier = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Carrier"));
    JTextField txtCarrierAccount = new JTextField();
    JLabel lbCarrierAccount = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.CarrierAccount"));
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    JLabel lbDebitAccount = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.DebitAccount"));
    // Purchase order value object
    PurchaseOrderVO vo = null;
    JTextField txtRequestor = new JTextField();  
    JLabel lbRequestor = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Requestor"));    
    JTextField txtBuyerGroup = new JTextField();
    JLabel lbBuyerGroup = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.BuyerGroup"));
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel lbLanguage = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Language"));    
    JLabel lbCurrency = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Currency"));   
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false,true);
    JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));    
    /**
     * The exchange rate field belongs to the currency combo. It is laid out separately, but the
     * value that is saved comes from txtCurrency.getCustomExchange.
     */
    JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
    JTextField txtTerms = new JTextField();    
    JLabel lbTerms = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Terms"));
    JLabel lbAcknowledgement = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Acknowledgement"));    
    /**
     * init places both acknowledgement widgets in plAcknowledgement, and the constructor keeps
     * only one of them once an order is given.
     */
    JDatePicker txtAcknowledgement = new JDatePicker(null);
    YesNoComboBox cbAcknowledgement = new YesNoComboBox(false);
    JPanel plAcknowledgement = new JPanel(new FlowLayout(FlowLayout.LEFT,20,0));
    // title and description key of this step
    String title = PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Title");
    /**
     * Holds an already looked-up string, which getDescription passes to PurchasingUtil.getString
     * again with the order number as argument.
     */
    String descriptionKey = PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Desc");
    
    JLabel lbPrepay = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Prepay"));  
    JLabel lbVendorRepresentative = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.VendorRepresentativeName"));
    JTextField txtVendorRepresentative = new JTextField();
    /**
     * Shown with two decimals and made read-only once the order has an app number; beforeLeave
     * never copies it back into the order.
     */
    DisplayTextField txtPrepay = new DisplayTextField();
    
    /* 合同签订日期 */
    JPanel plContractDate=new JPanel(new FlowLayout(FlowLayout.LEFT,20,0));
    JLabel lbContractDate=new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ContractDate"));  
    JDatePicker txtContractDate=new JDatePicker(null);
    
    JPanel percentPane = new JPanel();
    JPanel infoPane = new JPanel();
	//采购申请号
	JLabel lbPORequestNumber = new JLabel(
	        PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PORequestNumber"));
	/**
	 * These company-specific fields are added to the columns only under isCosl, yet the
	 * constructor and beforeLeave fill and read them in every case.
	 */
	JTextField txtPORequestNumber = new JTextField();
	//采购预算金额
	JLabel lbBudgetAmount = new JLabel(
	        PurchasingUtil.getString("PurchaseOrderUIGeneralPane.BudgetAmount"));
	/**
	 * beforeLeave checks this text as numeric before converting it to a BigDecimal for the order.
	 */
	JTextField txtBudgetAmount = new JTextField();
	//采购方式
	JLabel lbPurchaseMethod = new JLabel(
	        PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PurchaseMethod"));
	JTextField txtPurchaseMethod = new JTextField();
	//采购类别
	JLabel lbType = new JLabel(
	        PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Type"));
	JTextField txtType = new JTextField();
	//递交日期
	JLabel lbSubmitDate = new JLabel(
	        PurchasingUtil.getString("PurchaseOrderUIGeneralPane.SubmitDate"));
	JDatePicker txtSubmitDate = new JDatePicker();

    

    /**
     * Constructor
     * @param vo
     */
    public UWPurchaseOrderGeneralPane(PurchaseOrderVO vo)
    {    
        // Layout runs before the order is stored; init does not read vo.
        init();
        // instantiate new object or existing object 
        this.vo = vo;
        // if this is a new purchase order, don't initializing any associate fields and components
        if(vo == null)
        {
            // A new order keeps default widget values, a title without a number and both
            // acknowledgement widgets.
            return;
        }
        // For example, a title of "General" and order number "PO-1001" give "General # PO-1001".
        title += " # " + vo.getPurchaseOrderNumber();
        // fill all the fields to display the order information/ or new order information(currency, amount) 
        txtRevision.setText(vo.getChangeOrder());
        txtRevision.setCOComment(vo.getCoComments());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtWriteIn.setText(vo.getCarrier());
        txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
        txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
        
        txtCurrency.setCustomExchange(vo.getExchange());
        txtCurrency.setSelectedItem(vo.getCurrency());
        txtIncoterm.setSelectedItem(vo.getIncoterm());
        txtLanguage.setSelectedItem(vo.getLanguage());
        txtPlacePort.setText(vo.getIncotermPlacePort());
        txtProject.setSelectedItem(vo.getProjectName());
        txtBuyerGroup.setText(vo.getBuyerGroup());
        txtRequestor.setText(vo.getRequester());
        txtBuyer.setText(vo.getBuyer());
        txtTerms.setText(vo.getTerms());
        txtVendorRepresentative.setText(vo.getVendorAcknowledge());
        // Amounts are shown with two decimals, the same formatting used for the budget amount
        // below.
        txtPrepay.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApPrepay()));
        
        if(!ClientUtil.isNullObject(vo.getAppNumber()))
        {
            txtPrepay.setEditable(false);
        }
        
        // 合同签订日期
        txtContractDate.setSelectedDate(vo.getContractDate());
        
        // if an acknowledgement date exists, acknowledgement should be a date 
        // otherwise, it's a Yes/No combo box
        if(vo.getAcknowledgeDate()!= null)
        {
            // Both branches reset the panel to a BorderLayout holding a single widget, replacing
            // the pair added by init. beforeLeave repeats the same null test on the acknowledge
            // date, so it reads the widget that is actually shown.
            plAcknowledgement.setLayout(new BorderLayout());
            plAcknowledgement.removeAll();
            plAcknowledgement.add(txtAcknowledgement);
            txtAcknowledgement.setSelectedDate(vo.getAcknowledgeDate());
        }
        else
        {
            plAcknowledgement.setLayout(new BorderLayout());
            plAcknowledgement.removeAll();
            plAcknowledgement.add(cbAcknowledgement);
        }
        
        // setup the carrier combo box data 
        txtCarrier.setData(new String[]{vo.getVendorId(), vo.getBillToId(), vo.getShipToId(), 
            CompanySettingServerActionManager.getInstance().getCompanyId()});
        // if the current carrier is not in this list, add it to the combo box
        // select the carrier
        txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
        
        // Registered after the initial selection; the write-in and account fields were already
        // filled from the order above.
        txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
        
        // company specific fields
        txtPORequestNumber.setText(vo.getPoRequestionNumber());
        txtBudgetAmount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getBudgetAmount()));
        txtPurchaseMethod.setText(vo.getPurchaseMethod());
        txtType.setText(vo.getPoType());
        txtSubmitDate.setSelectedDate(vo.getSubmitDate());
    }
    
    /*
     * Initialize the panels
     */
    private void init()
    {    
        // Three columns, 10 px horizontal gap
        layout.setColumns(3);
        layout.setHgap(10);
        this.setLayout(layout);
        
        this.add(leftPane, null);
        this.add(midPane, null);
        this.add(rightPane, null);
        leftPane.add(lbBuyer, null);
        leftPane.add(txtBuyer, null);
        leftPane.add(lbBuyerGroup, null); 
        leftPane.add(txtBuyerGroup, null);
        leftPane.add(lbRevision, null);
        leftPane.add(txtRevision, null);
        leftPane.add(lbPrepay,null);
        leftPane.add(txtPrepay,null);
        leftPane.add(lbIncoterm, null);
        leftPane.add(txtIncoterm, null); 
        leftPane.add(lbVendorRepresentative,null);
        leftPane.add(txtVendorRepresentative,null);
        
        midPane.add(lbPlacePort, null);
        midPane.add(txtPlacePort, null);
        midPane.add(lbCarrier, null);
        midPane.add(txtCarrier, null); 
        midPane.add(lbWriteIn, null);
        midPane.add(txtWriteIn, null); 
        midPane.add(lbCarrierAccount, null);
        midPane.add(txtCarrierAccount, null); 
        midPane.add(lbDebitAccount, null);
        midPane.add(txtChartOfAccount, null);
        midPane.add(lbRequestor, null);
        midPane.add(txtRequestor, null); 
        
        rightPane.add(lbProject, null); 
        rightPane.add(txtProject, null);
        rightPane.add(lbLanguage, null);  
        rightPane.add(txtLanguage, null);
        rightPane.add(lbCurrency, null);    
        rightPane.add(txtCurrency, null);
        rightPane.add(lbExchangeRate, null);    
        rightPane.add(txtExchangeRate, null);
        rightPane.add(lbTerms, null); 
        rightPane.add(txtTerms, null);     
        rightPane.add(lbAcknowledgement,null);
        rightPane.add(plAcknowledgement,null);
        // Both widgets stay side by side only for a new order; the constructor replaces them
        // otherwise.
        plAcknowledgement.add(cbAcknowledgement);
        plAcknowledgement.add(txtAcknowledgement);
        //合同签订日期
        rightPane.add(lbContractDate,null);
        rightPane.add(txtContractDate,null);
        
        // Marks currency as required, matching the empty-currency check in beforeLeave.
        ClientUtil.setRequisiteLabel(lbCurrency);
        
        // company specific fields
        if(CompanySettingsUtil.isCosl(this))
        {
            leftPane.add(lbPORequestNumber, null);
            leftPane.add(txtPORequestNumber, null);
            leftPane.add(lbType, null);
            leftPane.add(txtType, null);
            midPane.add(lbBudgetAmount, null);
            midPane.add(txtBudgetAmount, null);
            midPane.add(lbPurchaseMethod, null);
            midPane.add(txtPurchaseMethod, null);
            rightPane.add(lbSubmitDate, null);
            rightPane.add(txtSubmitDate, null);
        } 
    }

    /*
     * call back function after showing this pane
     */    
    public void afterActive()
    {    
    }

    /*
     * call back function before finishing the wizard, nothing to do in this case
     */
    public boolean beforeFinish()
    {    
        // Always allows finishing; the checks are done in beforeLeave.
        return true;
    }

    public String getDescription()
    {
        // Formats the description with the order number, so it expects the order given to the
        // constructor.
        return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
    }

    public void setDescriptionKey(String s)
    {    
        this.descriptionKey = s;
    }

    public String getTitle()
    {    
        return title;
    }

    public void setTitle(String s)
    {    
        title = s;
    }

    public void doHelp()
    {    
    }

    public boolean isCancelable()
    {    
        return true;
    }

    public boolean isFinishable()
    {    
        return true;
    }

    public boolean beforeLeave()
    {    
        // trim the text fields of this window
        ClientUtil.trimWindowTextFields(this);
        // if this is a new order, don't spending more time to validates and associate the fields
        if(vo != null)
        {    
            // Validation: a currency must be selected and the exchange rate should be numeric
            if("".equalsIgnoreCase(txtCurrency.getSelectedItem().toString()))
            {    
                // An empty currency selection shows a message and returns false, which keeps the
                // user on this step.
                CommonUI.showMessage(this,PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ShouldselectCurrency"));
                return false;
            }    
            // The localized field name is passed in so that the message can name the exchange rate
            // field; a false result keeps the user on this step.
            if(!ClientUtil.isDoubleDigit(
                    // Displays the field name in the message
                    PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"),
                    // the text component contains exchange rate
                    txtExchangeRate,
                    this,
                    false
                    ,false))   
            {
                // if validation fails 
                return false;
            }
            
            // 预算金额
            if(!ClientUtil.isDoubleDigit(
                    StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.BudgetAmount")),
                    txtBudgetAmount,
                    this
                    ))   
            {
                // if validation fails 
                return false;
            }
            
            // get all the information and fill in the vo object
            vo.setBuyer(txtBuyer.getText());
            
            // set the project only if one is selected
            if(txtProject.getSelectedItem() != null)
            {    
                // With no project selected, the order keeps its previous project name.
                vo.setProjectName(txtProject.getSelectedItem().toString());    
            }
            vo.setIncoterm(txtIncoterm.getSelectedItem() + "");
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // Carrier is taken from the write-in field
            
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setDebitAccount(txtChartOfAccount.getText());
            vo.setRequester(txtRequestor.getText());
            vo.setBuyerGroup(txtBuyerGroup.getText());
            // A missing language selection is stored as an empty string.
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
                    : txtLanguage.getSelectedItem().toString());
            
            String newCurrency = txtCurrency.getSelectedItem().toString();
            vo.setCurrency(newCurrency);
            // The exchange rate is taken from the combo's custom exchange value, not parsed from
            // the text field.
            vo.setExchange(txtCurrency.getCustomExchange());
            vo.setTerms(txtTerms.getText());
            vo.setContractDate(txtContractDate.getSelectedDate());            
            // the acknowledgement panel has two different components
            if(vo.getAcknowledgeDate()  != null)  // already acknowledged, it's a date
            {
               vo.setAcknowledgeDate(txtAcknowledgement.getSelectedDate());
            }    
            else   // otherwise it's a YES/NO combo box
            {    
                // Choosing Yes stamps the current time from BB2TimeFactory; choosing No leaves the
                // date null.
                if(cbAcknowledgement.getValue())
                {
                    vo.setAcknowledgeDate(BB2TimeFactory.getBB2Time());
                }
            }
            
            vo.setVendorAcknowledge(txtVendorRepresentative.getText());
            
            // when changing the change order, the old acknowledgement date should be cleared
            if(vo.getChangeOrder() != null 
                    && !vo.getChangeOrder().equalsIgnoreCase(txtRevision.getText()))
            {    
                vo.setAcknowledgeDate(null);
            }
            vo.setChangeOrder(txtRevision.getText());
            vo.setCoComments(txtRevision.getCOComment());
            
            // company specific fields
            vo.setPoRequestionNumber(txtPORequestNumber.getText());
            // The text is safe to convert here because it passed the numeric check above;
            // ClientUtil.getStringNumber prepares it for NumberUtils.createBigDecimal.
            vo.setBudgetAmount(NumberUtils.createBigDecimal(ClientUtil.getStringNumber(txtBudgetAmount.getText())));
            vo.setPurchaseMethod(txtPurchaseMethod.getText());
            vo.setPoType(txtType.getText());
            vo.setSubmitDate(txtSubmitDate.getDate());
        }
        
        // A new order always passes because no checks run for it.
        return true;
    }
}
