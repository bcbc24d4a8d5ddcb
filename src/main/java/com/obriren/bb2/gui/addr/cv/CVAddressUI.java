/*
 * Shows one customer/vendor address as a detail window of tabbed display panes, with action
 * buttons for update, add, copy, creating a manufacturer address and, in separate mode, adding the
 * address to the other type. The constructor fixes the address type and the separate-mode flag
 * before init() builds the tabs and buttons. The lookup machinery turns the typed key into a
 * String id through getLookUpPK, retrieveVO loads the address from the server and wraps it in a
 * CVAddressUIVO, and setVO copies that wrapper into every pane. The field vo holds the loaded
 * address, and the button handlers and tab loaders all read it.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CV2CVAgent;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUIContactsPane;
import com.obriren.bb2.gui.addr.AddressUISalesCodePane;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.Element;
import twaver.VisibleFilter;

/**
 * UI for showing the details about the cv address
 *
 */

public class CVAddressUI extends ClientUI implements DetailUI, PrintableDetailUI{
    
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Created with this window as owner; its update, add, lookup and refresh buttons are wired in
     * init(), setVO and refresh().
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Every pane is built here even when init() leaves it out of the tabs, and setVO fills the
     * customer and vendor panes either way.
     */
    CVAddressUIGeneralPane generalPane = new CVAddressUIGeneralPane(this);
    CVAddressUICustomerPane customerPane = new CVAddressUICustomerPane(this);
    CVAddressUIVendorPane vendorPane = new CVAddressUIVendorPane(this);
    AddressUIContactsPane contactsPane = new AddressUIContactsPane(true);
    AddressUISalesCodePane salesCodePane = new AddressUISalesCodePane();
    CVAddressUISGPane sgPane = new CVAddressUISGPane();
    CVAddressUICarriePane carriePane = new CVAddressUICarriePane(true);
    CVAddressUIQualityPane qualityPane = new CVAddressUIQualityPane();
    // creates a manufacturer address from this address
    BB2UIButton btnCreateMfr = new BB2UIButton(AddressUtil.getString("CVAddressUI.CreateManufactureID"), IconStore.NEW_ICON);
    
    
    CopyButton btnCopy = new CopyButton();
    /**
     * Stays null until retrieveVO or setVO assigns it; the button handlers, tab loaders and
     * retrieveVO with a null key all dereference it.
     */
    CustomerVendorAddressVO vo = null;
    /** print setting pane*/
    CVAddressPrintSettingPane printSettingPane = null;
    // the lastChangedPane
    JLabel lbLastChanged = new JLabel(AddressUtil.getString("CVAddressUI.Lastchanged"));      
    DisplayTextField txtLastChanged = new DisplayTextField(); 
    JLabel lbLastChangedBy = new JLabel(AddressUtil.getString("CVAddressUI.By"));      
    DisplayTextField txtLastChangedBy = new DisplayTextField(); 
    JLabel lbCreateDate = new JLabel(AddressUtil.getString("CVAddressUI.CreateDate"));      
    JTextField txtCreateDate = new DisplayTextField(); 
    JLabel lbOrigin = new JLabel(AddressUtil.getString("CVAddressUI.Origin"));      
    JTextField txtOrigin = new DisplayTextField(); 
    
    JPanel lastChangedPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,-1.0,
            -2.0,-1.0,-2.0,-1.0},
            new double[]{-2.0},10,10));
    
    /**
     * Copied from each CVAddressUIVO in setVO and passed on to the update, copy and
     * add-to-other-type windows.
     */
    boolean qualityEditable = false;
    /**
     * Read by init() to choose the tabs, by the contact filter installed in init() and by the
     * server calls. setVO can switch it to DEPARTMENT.
     */
    String type = Constant.CVAddressType.CUSTOMER;
    
    // whether customer and vendor addresses are kept separate
    boolean separate = false;
    /**
     * Always gets its listener, but init() adds it to the button pane only for a separate-mode
     * CUSTOMER or VENDOR window.
     */
    BB2UIButton btnAddToAllType = new BB2UIButton();
    /**
     * Create the default ui.
     */
    public CVAddressUI() {
        // Delegates with the CUSTOMER type, so a default window behaves as a customer address.
        this(Constant.CVAddressType.CUSTOMER);
    }
    
    /**
     * Create a detailui for an address
     * @param type - type for this address
     */
    public CVAddressUI(String type){
        // type and separate must be assigned before init(), because init() reads both to choose
        // tabs and buttons. For example, type ALL gives separate false even when the company
        // setting is on, so the window gets all eight tabs.
        this.type = type;
        this.separate = CompanySettingsUtil.isSeparateCVAddress(this) && !type.equals(Constant.CVAddressType.ALL);
        init();
        // when separate, show only the contacts of the current type; an ALL-type window shows every
        // contact
        if(separate) {
            // Inside this anonymous class, type is the constructor parameter, so the filter
            // compares each contact's type with the type passed at creation, not with later
            // changes to the field.
            contactsPane.getTable().addVisibleFilter(new VisibleFilter(){
                @Override
                public boolean isVisible(Element e) {
                    CustomerVendorContactVO vo = (CustomerVendorContactVO)e.getUserObject();
                    if(vo.getType().equals(type)){
                        return true;
                    } else {
                        return false;
                    }
                }
             });
        }
        // Runs after init(), so generalPane and its ID field are already laid out when they are
        // highlighted.
        ClientUtil.setHighlightComponent(generalPane.txtID);
        ClientUtil.setupWindow(CVAddressUI.this);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // Created on first request and then reused, so print settings persist while the window is
        // open.
        if(printSettingPane == null){
            printSettingPane = new CVAddressPrintSettingPane(this);
        }
        return printSettingPane;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        // Passes whatever pane getConcretSettingPane has created so far. The field stays null
        // until that method has run.
        return new CVAddressPrintGenerator(this, printSettingPane);
    }
    
    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        // A null key means the current address should be loaded again, so the id comes from vo.
        // getLookUpPK supplies the String used in the other case.
        if(key == null){
            pk = vo.getId();
        }else{
            pk = (String) key;
        }
        CustomerVendorAddressVO tempvo = CVAddressActionManager.getAddressVO(this,type,pk);
        // vo is replaced only when the server returns an address; otherwise vo keeps the previous
        // one and null is returned.
        if(tempvo != null){
            vo = tempvo;
            return new CVAddressUIVO(vo, qualityEditable);
        }
        return null;
    }

    @Override
    public Object getLookUpPK(String text) {
        // The lookup text is used unchanged as the primary key, and retrieveVO casts it back to
        // String.
        return text;
    }

    public void setVO(CVAddressUIVO uiVO) {
        // The address and the quality-edit flag come from the same wrapper; the address may be
        // null, and then only the quality and delete-state steps below run.
        vo = uiVO.getCVVO();
        qualityEditable = uiVO.getQualityEditable();
        
        if(vo != null){
            // when separate, remove the other panes for a department address
            boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
            
            // Reads the company setting again into a local that shadows the field, without the ALL
            // exclusion. Setting type to DEPARTMENT here changes the total info looked up next and
            // the type passed by the update, add and copy actions.
            if(vo.getType().equals(Constant.CVAddressType.DEPARTMENT) && separate){
                tabPane.remove(customerPane);
                tabPane.remove(contactsPane);
                tabPane.remove(salesCodePane);
                tabPane.remove(sgPane);
                tabPane.remove(vendorPane);
                tabPane.remove(contactsPane);
                tabPane.remove(qualityPane);
                type = vo.getType();
            }
            
            if(vo.getType().equals(Constant.CVAddressType.ALL)){
                // when type = all, the add to all button should not display
                btnAddToAllType.setVisible(false);
            }
            
            // Keeps the lookup field in step with the shown id, so retrieveVO with the lookup text
            // reloads this same address.
            windowButtonPane.getLookUpPane().setLookupText(vo.getId());
            // Totals are fetched for the current type, so a department address switched above asks
            // for DEPARTMENT totals. When null, every balance field keeps its previous text.
            CustomerVendorAddressTotalInfo info = uiVO.getCVAdressTotalInfo(type);
            if(info != null){
                if(info.getARCurrentBalance() != null){
                    // Each balance is shown as currency, a space and the amount with two digits,
                    // for example "EUR 1234.50"; a null balance leaves its field untouched.
                    customerPane.txtCurrentBal.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getARCurrentBalance()));
                }
                if(info.getARPaseDueBalance() != null){
                    customerPane.txtPastDue.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getARPaseDueBalance()));
                }
                if(info.getARSalesOrder12Months() != null){
                    customerPane.txtSaleslast12Months.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getARSalesOrder12Months()));
                }
                // Unlike the balances, this line is written with no null check. It joins currency,
                // amount, the localized "payments made in" text, the day count passed through
                // getNullString and the localized "days" word.
                customerPane.txtPaymentsAndDue.setText(info.getCurrency() + " " + 
                        ClientUtil.getNumberStringWithTwoDigits(info.getARPaymentDue()) + 
                        AddressUtil.getString("CVAddressUI.Paymentsmadein") + " " +
                        ClientUtil.getNullString(info.getARPaymentDueDays()) + " " + AddressUtil.getString("CVAddressUI.days"));  
                
                if(info.getAPCurrentBalance() != null){
                    vendorPane.txtcurrentBalance.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getAPCurrentBalance()));
                 }
                if(info.getAPPaseDueBalance() != null){
                    vendorPane.txtPastDue.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getAPPaseDueBalance()));
                }
                if(info.getAPPurchaseOrder12Months() != null){
                    vendorPane.txtPurchaseslast12Months.setText(info.getCurrency() + " " + 
                            ClientUtil.getNumberStringWithTwoDigits(info.getAPPurchaseOrder12Months()));
                 }
                // Built like the customer payment line, but the day count is concatenated
                // directly, without getNullString.
                vendorPane.txtPaidAddDue.setText(info.getCurrency() + " " + 
                        ClientUtil.getNumberStringWithTwoDigits(info.getAPPaymentDue()) + 
                        AddressUtil.getString("CVAddressUI.Paymentsmadein") + " " +
                        info.getAPPaymentDueDays() + " " + AddressUtil.getString("CVAddressUI.days")); 
                
            }
            
            // The name and id fill the placeholders of the localized title pattern, in that order.
            String[] params = {vo.getName(),vo.getId()};
            setTitle(AddressUtil.getString("CVAddressUI.NewTitle", params));
            
            //GeneralPane
            generalPane.txtID.setText(vo.getId(),vo.isDeleted());
            generalPane.txtRemidID.setText(vo.getRemitId());
            generalPane.txtName.setText(vo.getName());
            generalPane.txtAddress.setText(vo.getAddress());
            generalPane.txtAddress2.setText(vo.getAddress2());
            generalPane.txtCity.setText(vo.getCity());
            generalPane.txtState.setText(vo.getState());
            generalPane.txtZip.setText(vo.getZip());
            generalPane.txtCountry.setText(vo.getCountry());
            generalPane.txtWeightUnit.setText(vo.getWeightUnit());
            generalPane.txtOfficePhone.setText(vo.getPhone());
            generalPane.txtOfficePhone2.setText(vo.getPhone2());
            generalPane.txtOfficeFax.setText(vo.getFax());
            generalPane.txtOfficeEmail.setText(vo.getEmail());
            generalPane.btnEmail.setEmail(vo.getEmail());
            generalPane.txtWebsite.setText(vo.getWebSite());
            generalPane.txtTaxIDNumber.setText(vo.getTaxId());
            // Only a non-null language is upper-cased and shown, so a null leaves the field with
            // its previous text.
            if(vo.getLanguage() != null){
                generalPane.txtLanguage.setText(vo.getLanguage().toUpperCase());
            }
            generalPane.txtCurrency.setText(vo.getCurrency());
            generalPane.txtComments.setText(vo.getComments());
            
            // multiDescription table
            if(vo.getMultiDescription() != null && !vo.getMultiDescription().isEmpty() ){
                // With descriptions present, the multilingual pane gets them and the data pane
                // keeps its layout.
                generalPane.multilingualPane.setItems(vo.getMultiDescription());
            }else{
                // Without descriptions, the data pane is emptied and rebuilt with only the main
                // pane in the centre. revalidate makes Swing lay it out again after its children
                // change.
                generalPane.dataPane.removeAll();
                generalPane.dataPane.setLayout(new BorderLayout());
                generalPane.dataPane.add(generalPane.mainPane,BorderLayout.CENTER);
                generalPane.dataPane.revalidate();
            }       
            
            
            //customerPane
            customerPane.useCTax.setEditable(false); 
            customerPane.useCTax.setValue(vo.isUseCTaxRate());
            customerPane.txtCustomerType.setText(vo.getCustomerFlag());
            customerPane.txtSalesman.setText(vo.getSalesman());
            customerPane.txtTerritory.setText(vo.getTerritory());
            customerPane.txtRegion.setText(vo.getRegion());
            // Concatenating with an empty string turns the day count into text, so a value of 5
            // shows as "5".
            customerPane.txtStandardShippingTimeInDays.setText(vo.getCustomerShippingDays() + "");
            customerPane.txtCustomerAccountNumber.setText(vo.getCustomerAccount());
            customerPane.txtIncoterm.setText(vo.getCustomerIncoterm());
            customerPane.txtIncotermPlacePort.setText(vo.getCustomerIncotermPlacePort());
            customerPane.txtCustomerTerms.setText(vo.getCustomerTerms());
            // a zero credit limit is shown as unlimited
            String creditLimitText = vo.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getCustomerCreditLimit()) ;
            // compareTo is used instead of equals so that scale does not matter: 0 and 0.00 both
            // count as zero. A zero limit then reads as, for example, "USD 0.00" followed by the
            // unlimited text.
            if(vo.getCustomerCreditLimit().compareTo(BigDecimal.ZERO) == 0){
                creditLimitText = creditLimitText + " " + AddressUtil.getString("CVAddressUI.UnlimitedCreditLimit");
            }
            customerPane.txtCreditLimit.setText(creditLimitText);
            // Discount and tax rate are shown as a formatted number followed by a percent sign.
            customerPane.txtCustomerDiscount.setText(ClientUtil.getNumberString(vo.getCustomerDiscount()) + "%");
            customerPane.txtCustomerTaxCode.setText(vo.getCustomerTaxCode());
            customerPane.txtCustomerTaxRate.setText(ClientUtil.getNumberString(vo.getCustomerTaxRate()) + "%");
            customerPane.txtComments.setText(vo.getCustomerComments());
            customerPane.txtSpecialCustomercode.setText(vo.getSpecialCustomerCode());
            
            // An address on hold gets the warning background, and setOpaque(true) is needed for
            // that colour to be painted. The OK branch turns opacity off, so no background colour
            // shows.
            if(vo.isCustomerHold()){
                customerPane.txtHold.setText(AddressUtil.getString("CVAddressUI.OnHoldStatus"));
                customerPane.txtHold.getTextField().setBackground(ColorStore.BACKGROUND_WARNING_FIELD);     
                customerPane.txtHold.getTextField().setOpaque(true);               
            }else{
                customerPane.txtHold.setText(AddressUtil.getString("CVAddressUI.HoldOkStatus"));
                customerPane.txtHold.getTextField().setOpaque(false);   
            }
            
            // The hold button is enabled here for every address; the deleted branch below disables
            // it again, so this order must stay.
            customerPane.txtHold.setButtonEnable(true);
            
            // warn when the past due balance exceeds the credit limit
            if(info != null && info.getARPaseDueBalance() != null  && vo.getCustomerCreditLimit().compareTo(info.getARPaseDueBalance()) < 0){
                // Example: a credit limit of 1000 and a past-due balance of 1500 give a negative
                // comparison and a warning background. A zero (unlimited) limit with any positive
                // past-due balance also triggers it.
                customerPane.txtPastDue.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
            }
            
            //vendorPane
            vendorPane.useVTax.setEditable(false);
            vendorPane.useVTax.setValue(vo.isUseVTaxRate());
            vendorPane.txtVendorType.setText(vo.getVendorFlag());
            vendorPane.txtVendorShippingDays.setText(vo.getVendorShippingDays() + "");
            vendorPane.txtVendorAccountNumber.setText(vo.getVendorId());
            vendorPane.txtIncoterm.setText(vo.getVendorIncoterm());
            vendorPane.txtVendorIncotermPlacePort.setText(vo.getVendorIncotermPlacePort());
            vendorPane.txtVendormTerms.setText(vo.getVendorTerms());
            
            // The vendor credit limit is shown with toString, with no currency or two-digit
            // formatting, unlike the customer limit.
            vendorPane.txtCreditLimit.setText(vo.getVendorCreditLimit().toString());
            vendorPane.txtVendorDiscount.setText(ClientUtil.getNumberString(vo.getVendorDiscount()) + "%");
            vendorPane.txtVendorTaxRate.setText(vo.getVendorTaxRate() + "%");
            vendorPane.txtComments.setText(vo.getVendorComments());
            vendorPane.txtSpecialVendorCode.setText(vo.getSpecialVendorCode());
            vendorPane.txtVendorCategory.setText(vo.getVendorCategory());
            vendorPane.txtVendorQualityStatus.setText(VendorQualityStatusComboBox.getI18nString(vo.getQualityStatus()));
            vendorPane.txtCriticalLevel.setText(vo.getCriticalLevel());
            // Dates are converted to local time text, and the footer fields sit below the tabs in
            // the window.
            txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
            txtLastChangedBy.setText(vo.getLastUser());
            txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreateDate()));
            txtOrigin.setText(vo.getOrigin());

            // The contact filter installed earlier decides which of these rows are visible.
            contactsPane.getTable().installTableData(vo.getContacts());
            carriePane.setVO(vo);
            
            // The address id is set before the documents are installed, so the quality pane knows
            // which address they belong to.
            qualityPane.setAddressId(vo.getId());
            qualityPane.table.installTableData(vo.getAddressQualityDocuments());
            
            // The server side decides through the wrapper whether a manufacturer address can be
            // created, and the button is hidden otherwise.
            btnCreateMfr.setVisible(uiVO.isCanCreateMfr());
        }
        // Runs even when the address is null. When editing is not allowed, lock icons mark the
        // quality status, category and critical level labels.
        qualityPane.setQualityEitable(qualityEditable);
        if(!qualityEditable){
            vendorPane.lbQualityStatus.setIcon(IconStore.LOCK_ICON);
            vendorPane.lbVendorCategory.setIcon(IconStore.LOCK_ICON);
            vendorPane.lbCriticalLevel.setIcon(IconStore.LOCK_ICON);
        }
        
        // load the sales code and SG data when their tabs are selected
        tabPane.putClientProperty("sgInited", false);
        // Sales codes and SG data are loaded from the server only when their tab is selected,
        // using vo's id at that moment. In layouts without these tabs, the branches never match.
        tabPane.addChangeListener(new ChangeListener() {         
        public void stateChanged(ChangeEvent e) {
            if(tabPane.getSelectedComponent() == salesCodePane){
                salesCodePane.loadData(vo.getId());
            }
            if(tabPane.getSelectedComponent() == sgPane){
                sgPane.loadData(vo.getId());
            }
            }
        });
        
        // The delete button doubles as reactivate: an active address gets the delete icon and an
        // enabled update button. A deleted one gets the reset icon, a disabled update button and a
        // disabled hold button.
        if(!vo.isDeleted()){
            generalPane.btnDelete.setIcon(IconStore.DELETE_ICON);
            generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.InactivethisID"));
            windowButtonPane.getUpdateButton().setEnabled(true);
        }else{
            generalPane.btnDelete.setIcon(IconStore.RESET_ICON);
            generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.ActivethisID"));
            // after deleted, the update button should be disabled
            windowButtonPane.getUpdateButton().setEnabled(false);
            customerPane.txtHold.getButton().setEnabled(false);
        }
        
        // Runs the window setup again after the panes have been filled with data.
        ClientUtil.setupWindow(CVAddressUI.this);
    }
    
    /**
     * Builds the layout once. The tab set depends on separate and type, the footer holds the
     * change info, and the window button pane is wired with handlers that read vo when clicked.
     */
    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        
        setTitle(AddressUtil.getString("CVAddressUI.OriginalTitle"));
        this.add(mainPane,BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);
        // Separate mode: CUSTOMER gets general, customer, contacts, sales code, carrier and SG
        // tabs; VENDOR gets general, vendor, contacts, carrier and quality. Any other type gets
        // only general and carrier.
        if(separate){
            if(type.equals(Constant.CVAddressType.CUSTOMER)){
                tabPane.add(generalPane,AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(customerPane,AddressUtil.getString("CVAddressUI.Customer"));
                tabPane.add(contactsPane,AddressUtil.getString("CVAddressUI.Contacts"));
                tabPane.add(salesCodePane,AddressUtil.getString("CVAddressUI.SalesCode"));
                tabPane.add(carriePane,AddressUtil.getString("CVAddressUI.FreightCarrier"));
                tabPane.add(sgPane,AddressUtil.getString("CVAddressUI.CG"));
            }
            else if(type.equals(Constant.CVAddressType.VENDOR)){
                tabPane.add(generalPane,AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(vendorPane,AddressUtil.getString("CVAddressUI.Vendor"));
                tabPane.add(contactsPane,AddressUtil.getString("CVAddressUI.Contacts"));
                tabPane.add(carriePane,AddressUtil.getString("CVAddressUI.FreightCarrier"));
                tabPane.add(qualityPane,AddressUtil.getString("CVAddressUI.Quality"));
            }
            else{
                tabPane.add(generalPane,AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(carriePane,AddressUtil.getString("CVAddressUI.FreightCarrier"));
            }
        }
        else{
            // Combined mode shows all eight panes. The SG tab title is a fixed string, not a
            // localized one.
            tabPane.add(generalPane,AddressUtil.getString("CVAddressUI.General"));
            tabPane.add(customerPane,AddressUtil.getString("CVAddressUI.Customer"));
            tabPane.add(vendorPane,AddressUtil.getString("CVAddressUI.Vendor"));
            tabPane.add(contactsPane,AddressUtil.getString("CVAddressUI.Contacts"));
            tabPane.add(salesCodePane,AddressUtil.getString("CVAddressUI.SalesCode"));
            tabPane.add(sgPane,"SG");
            tabPane.add(carriePane,AddressUtil.getString("CVAddressUI.FreightCarrier"));
            tabPane.add(qualityPane,AddressUtil.getString("CVAddressUI.Quality"));
            
        }
        
        
        // Eight columns in one row: each label sits in an even column and its field in the next
        // odd one, with constraints given as "column,row".
        mainPane.add(lastChangedPane, BorderLayout.SOUTH);
        lastChangedPane.add(lbCreateDate,"0,0"); 
        lastChangedPane.add(txtCreateDate,"1,0");
        lastChangedPane.add(lbOrigin,"2,0");
        lastChangedPane.add(txtOrigin,"3,0");     
        lastChangedPane.add(lbLastChanged,"4,0");    
        lastChangedPane.add(txtLastChanged,"5,0");
        lastChangedPane.add(lbLastChangedBy,"6,0");
        lastChangedPane.add(txtLastChangedBy,"7,0");
        
        this.add(windowButtonPane,BorderLayout.SOUTH);
        // Opens an update window for the same id, quality flag and type, then disposes this detail
        // window, so only one view of the address stays open.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = CVAddressActionManager.createUpdateUI(CVAddressUI.this,vo.getId(),false, qualityEditable,getType());
                MainUI.getInstance().showTab(ui);
                CVAddressUI.this.dispose();
            } 
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens an add dialog for the current type. This window stays open.
                ClientUI ui = AddUI.createAddDialog(new CVAddressAddPane(getType()),CVAddressAddPane.getTitle(CVAddressUI.this,getType()));
                MainUI.getInstance().showTab(ui);
            } 
        });
        
        // button to create the mfr address
        windowButtonPane.getLeftButtonPane().add(btnCreateMfr);
        btnCreateMfr.addActionListener(new ActionListener() {            
            @Override
            public void actionPerformed(ActionEvent e) {
                int answer = JOptionPane.showConfirmDialog(CVAddressUI.this, AddressUtil.getString("CVAddressUI.SuretoCreateManufactureAddress"),AddressUtil.getString("CVAddressUI.Confirm"),JOptionPane.YES_NO_OPTION);
                if(answer == JOptionPane.YES_OPTION){
                    // Runs only after a Yes answer. On success, the window refreshes first and
                    // then opens the manufacturer detail under the same id as this address.
                    boolean result =  CVAddressActionManager.createMfrFromCVAddress(CVAddressUI.this, vo);
                    if(result){
                        ClientUtil.invokeRefresh(CVAddressUI.this, new RefreshAction() {
                            @Override
                            public void actionPerformed() {
                                MfrAddressActionManager.showMfrDetail(CVAddressUI.this, vo.getId());
                            }
                        });
                    }
                }
            }
        });
        windowButtonPane.getLeftButtonPane().add(btnCopy);
        btnCopy.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                copy_ActivePerformed();
            }
        });
        
        // when separate, offer adding this address to the other type
        if(type.equals(Constant.CVAddressType.CUSTOMER) && separate){
            btnAddToAllType.setText(AddressUtil.getString("CVAddressUI.AddToVendor"));
            windowButtonPane.getLeftButtonPane().add(btnAddToAllType);
        }else if(type.equals(Constant.CVAddressType.VENDOR) && separate){
            btnAddToAllType.setText(AddressUtil.getString("CVAddressUI.AddToCustomer"));
            windowButtonPane.getLeftButtonPane().add(btnAddToAllType);
            
        }
        // The listener is attached even when the button was not added to the pane, and addToAll
        // itself ignores types other than CUSTOMER and VENDOR.
        btnAddToAllType.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                addToAll();
            }
        });
        // Installed only in separate mode. The constructor installs the same filter again then.
        if(separate) {
            // Here type resolves to the field, so the filter reads the current value on each check
            // and follows a switch to DEPARTMENT made in setVO.
            contactsPane.getTable().addVisibleFilter(new VisibleFilter(){
                @Override
                public boolean isVisible(Element e) {
                    CustomerVendorContactVO vo = (CustomerVendorContactVO)e.getUserObject();
                    if(vo.getType().equals(type)){
                        return true;
                    } else {
                        return false;
                    }
                }
             });
        }
    }
    
    /**
     * After confirmation, the server extends the address to the other type, this window refreshes
     * and a window for the same id opens under the other type. On any exception, the error is
     * shown and no window opens.
     */
    private void addToAll(){
        int ok = JOptionPane.showConfirmDialog(this, AddressUtil.getString("CVAddressUI.SuretoCreate"), AddressUtil.getString("CVAddressUI.Confirm"),JOptionPane.YES_NO_OPTION);
        if(ok == JOptionPane.YES_OPTION){
            // A customer address is extended toward vendor and then shown as VENDOR; the vendor
            // branch mirrors this toward CUSTOMER.
            if(type.equals(Constant.CVAddressType.CUSTOMER)){
                try {
                    AddressServerActionManager.getInstance().updateCustomerToAllType(vo);
                    refresh();
                    CVAddressActionManager.showCustomerVendorAddress(CVAddressUI.this, vo.getId(), qualityEditable, Constant.CVAddressType.VENDOR);
                } catch (Exception e) {
                   ClientUtil.showException(e);
                    return ;
                }
            }else if(type.equals(Constant.CVAddressType.VENDOR)){
                try {
                    AddressServerActionManager.getInstance().updateVendorToAllType(vo);
                    refresh();
                    CVAddressActionManager.showCustomerVendorAddress(CVAddressUI.this, vo.getId(), qualityEditable, Constant.CVAddressType.CUSTOMER);
                } catch (Exception e) {
                    ClientUtil.showException(e);
                    return ;
                }
            }
        }
        
    }
    
    /**
     * the copy button clicked action
     */
    private void copy_ActivePerformed(){
        AddressCopyPane pane = new AddressCopyPane();
        // The dialog collects the new id and name into pane.
        int result = CommonUI.getInputValue(CVAddressUI.this,AddressUtil.getString("CVAddressUI.NewIDAndName"),pane);
        // Any dialog result other than OK is treated as cancel.
        if(result != JOptionPane.OK_OPTION){
                        return;
        }
        
        String id = pane.getID();
        // Blank or whitespace-only input is rejected before any server call, but the agent below
        // is given the values as entered, without trimming.
        if(id == null || id.trim().length() == 0){
            CommonUI.showError(this,AddressUtil.getString("CVAddressUI.MissingAddressID"));
            return;
        }        
        
        String name = pane.getName();
        if(name == null || name.trim().length() == 0){
            CommonUI.showError(this,AddressUtil.getString("CVAddressUI.MissingAddressName"));
            return;
        }
        
        // The agent carries the new id and name, the source id from vo and the current type, and
        // the server uses these to copy the address.
        CV2CVAgent agent = new CV2CVAgent();
        agent.setId(pane.getID());
        agent.setName(pane.getName());
        agent.setOldId(vo.getId());
        agent.setType(type);
        
        /*
        * Check if the copy address is already exist, if it is, there should be a warning
        */
       boolean duplicateExist = CVAddressActionManager.isAddressExistent(pane.getID());
       // The duplicate check runs on the client before the copy request, so an existing id stops
       // the copy with an error and no server copy call.
       if(duplicateExist){
           CommonUI.showError(CVAddressUI.this,AddressUtil.getString("CVAddressUI.Duplicate"));
           return;
       }
        
        try {
            // The returned string is used as the id of the new address, which opens directly in an
            // update window; server errors are shown and nothing opens.
            String agentName = AddressServerActionManager.getInstance().copyCVFormCV(agent);
            ClientUI ui = CVAddressActionManager.createUpdateUI(CVAddressUI.this, agentName,false, qualityEditable, type);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(CVAddressUI.this, ex);
        }
    }

    public void refresh() {
        // Simulates a click on the refresh button, so the same handler runs as for a
        // user-triggered refresh.
        windowButtonPane.getRefreshButton().doClick();
    }

    private String getType() {
        // Used inside anonymous listeners to read the current type, which setVO may have changed
        // since init().
        return type;
    }
    
}
