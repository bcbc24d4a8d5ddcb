/*
 * Shows one receiver record in a detail window, split into a general pane of header fields, a
 * comment and vendor address pane, and an item table with totals, all filled from a ReceiverVO by
 * setVO. The field vo holds the record on screen. retrieveVO loads it from the warehouse server by
 * key, or reloads the current receiver number when the key is null. The update, add-to-print-list,
 * payable and print actions all read the receiver number from vo, so setVO or a successful
 * retrieveVO must run before any of them. The AP number field either opens the existing payable or
 * starts a new one, and asks through a modal dialog first when AP accrual is on.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * receive vo and display content under receiving function
 * 
 */
public class ReceiverUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    ReceiverUIGeneralPane generalPane = new ReceiverUIGeneralPane();
    ReceiverUITablePane tab = new ReceiverUITablePane();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    ReceiverUICommentPane commentPane = new ReceiverUICommentPane();
    /**
     * Stays null until setVO or retrieveVO succeeds, and the button handlers dereference it
     * without a check.
     */
    ReceiverVO vo = null;
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator, so the generator only gets a
     * pane if the setting pane was requested first.
     */
    ReceiverPrintSettingPane settingPane = null;
    
    /**
     * Built once in init so that setVO can remove these same instances before adding them again,
     * which keeps repeated loads from stacking duplicate listeners.
     */
    ActionListener browserListener,
                   addListener;    
    PrintButton btnPrintWareHouse = new PrintButton();
    BB2UIButton btnAddToMy = new BB2UIButton();
    
    /**
     * builds the receiver detail window
     * 
    */
    public ReceiverUI() {
        // init must run before setupWindow and the highlight call, since those work on components
        // that init lays out.
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setHighlightComponent(generalPane.txtReceiverNumber);        
    }
    
    /**
     * the UI initialization 
     * setlayout and setborder to the UI
     * 
    */
    private void init() {
        this.setTitle(WareHouseUtil.getString("ReceiverUI.OldTitle"));
        this.setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
        jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        borderLayout2.setHgap(10);
        borderLayout2.setVgap(0);
        jPanel1.setLayout(borderLayout3);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(tab, BorderLayout.CENTER);
        jPanel2.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(commentPane, BorderLayout.SOUTH);
        
        btnAddToMy.setText(PurchasingUtil.getString("PurchaseOrderUI.2AddtoMyPrintList"));
        btnAddToMy.setIcon(IconStore.PRINT_ICON);
        windowButtonPane.getLeftButtonPane().add(btnAddToMy);
        btnAddToMy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addToMyAction();
            }
        });
        
        // Opens an update window for the receiver now on screen and shows it as a tab in the main
        // window; setVO disables this button for CLOSED receivers.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = ReceiverActionManager.createUpdateUI(ReceiverUI.this, vo.getReceiverNumber());
                MainUI.getInstance().showTab(ui);
            }
        });
        
        browserListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBrowserPayable_actionPerformed(e);                
            }                      
        };
        
        addListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 btnMakePayable_actionPerformed(e);
            }                      
        };
        
        // Strips whatever listeners the PrintButton already has, so a click runs only the
        // warehouse print listener added below.
        ActionListener[] listners = btnPrintWareHouse.getActionListeners();
        for(ActionListener l : listners) {
            btnPrintWareHouse.removeActionListener(l);
        }
        windowButtonPane.getLeftButtonPane().add(btnPrintWareHouse);
        btnPrintWareHouse.setText(AccountingUtil.getString("ReceiverUI.PrintWarehouse"));
        btnPrintWareHouse.addActionListener(new ActionListener() {

            // Each click builds a new dialog, setting pane and generator, and hands the generator
            // the same setting pane that the dialog shows; this local settingPane hides the field
            // of that name.
            public void actionPerformed(ActionEvent e) {
                PrintDetailSettingUI ui = new PrintDetailSettingUI(ReceiverUI.this);
                ReceiverUIPrintWarehouseSettingPane settingPane = new ReceiverUIPrintWarehouseSettingPane(ReceiverUI.this);
                ui.setGenerator(new ReceiverUIPrintWarehouseGenerator(settingPane));
                ui.setPrintSettingPane(settingPane);
                ui.setVisible(true);
                
            }
            
        });
    }

    /**
     * implement the interface function 
     * get the primary key and retrieve the vo from server
     * 
     * @param key
     * 
     * @return vo
    */
    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key means refresh and reuses the current receiver number, which needs vo to be
        // set; any other key is cast to String and used as the receiver id.
        String pk = null;
        if(key == null) {//refresh
            pk = vo.getReceiverNumber();
        } else {
            pk = (String)key;
        }
        ReceiverVO tempvo = WarehouseServerActionManager.getInstance().getReceiverById(pk);
        // When the server returns null, null is returned and vo keeps the previously loaded
        // receiver.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } 
        return null;
    }
    
    /**
     * implement the listener for button pane
     * add receiver to MyReceiverpintList
     * 
    */
    private void addToMyAction() {
        try {
            // A non-null result hides the button so the same receiver is not added twice; a null
            // result leaves it visible and shows a message, and a server error is shown as an
            // exception.
            MyPrintListVO myvo = WarehouseServerActionManager.getInstance().addReceiverToMyPrintList(vo.getReceiverNumber());
            if (myvo != null) {
                btnAddToMy.setVisible(false);
            } else {
                CommonUI.showMessage(this,
                        WareHouseUtil.getString("ReceiverUI.AddReceivertoMyReceiverPrintListUnsuccessfully"));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
    
    /**
     * implement the interface function 
     * return the primary key for the lookup text
     * 
     * @param text lookup text
     * 
     * @return PrimaryKey
     * 
     */
    public Object getLookUpPK(String text) {
        // The lookup text is used unchanged as the primary key, which matches the String cast in
        // retrieveVO.
        return text;
    }
    
    /**
     * set receiver to vo
     * 
     * @param vo
     * 
    */
    public void setVO(ReceiverVO vo) {
        // A null receiver is ignored and the window keeps showing the previous one.
        if (vo == null)
            return;
        this.vo = vo;        
        windowButtonPane.getLookUpPane().setLookupText(vo.getReceiverNumber());
        // Status is compared case-insensitively, so "closed" and "CLOSED" both disable the update
        // button.
        windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        this.setTitle(WareHouseUtil.getString("ReceiverUI.Title", vo.getReceiverNumber()));
        //general pane
        generalPane.txtReceiverNumber.setText(vo.getReceiverNumber());
        // The buyer field is always cleared and is never filled from the receiver.
        generalPane.txtBuyer.setText("");
        generalPane.txtCarrier.setText(vo.getCarrier());
        generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
        generalPane.txtChangeOrder.setText(vo.getChangeOrder());
        generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
        generalPane.txtCurrency.setText(vo.getCurrency());
        // Shown as company unit id, a dot, then debit account; for example, unit 3 and account
        // 4000 give "3.4000".
        generalPane.txtChartOfAccount.setText(new StringBuilder(String
                .valueOf(vo.getCompanyUnitId())).append(".").append(
                vo.getDebitAccount()).toString());
        generalPane.txtIncoterm.setText(vo.getIncoterm());
        // The incoterm and PO buttons are only ever disabled here, when their value is null or
        // blank.
        if (vo.getIncoterm() == null || vo.getIncoterm().trim().equals(""))
            generalPane.btnIncoterm.setEnabled(false);
        generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        generalPane.txtPONumber.setText(vo.getPurchaseOrderNumber());
        if (vo.getPurchaseOrderNumber() == null || vo.getPurchaseOrderNumber().trim().equals(""))
            generalPane.btnPO.setEnabled(false);
        generalPane.txtProject.setText(vo.getProjectName());
        generalPane.txtReceivedBy.setText(vo.getReceivedBy());
        generalPane.txtReceiverDate.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
        generalPane.txtReceiverStatus.setText(vo.getStatus());
        generalPane.txtRequestor.setText(vo.getRequester());
        generalPane.txtShipVia.setText(vo.getShippedVia());
        generalPane.txtTerms.setText(vo.getTerms());
        generalPane.txtTrackingNumber.setText(vo.getTracking());
        generalPane.txtVendorInvoice.setText(vo.getVendorInvoice());
        generalPane.txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getVendorInvoiceDate()));
        generalPane.txtVendorInvoiceTotal.setText(vo.getVendorTotal());
        generalPane.txtVendorShipDate.setText(vo.getVendorShipDate());
        generalPane.txtVendorShipper.setText(vo.getVendorPackage());
        generalPane.txtAPNumber.setText(vo.getAccountPayableNumber(), AccountingUtil.getString("ReceiverUI.2MakePayable"));
        // With no payable number on a closed receiver, the make-payable button is turned off, so
        // no payable can be started for it.
        if(ClientUtil.isNullObject(vo.getAccountPayableNumber()) && "CLOSED".equalsIgnoreCase(vo.getStatus())) {
            generalPane.txtAPNumber.setButtonEnable(false);
        }
        
        // Both listeners are removed before being added back, so calling setVO again on the same
        // window, as on refresh, keeps one copy of each; browserListener opens the existing
        // payable and addListener makes a new one.
        generalPane.txtAPNumber.removeActionListener(browserListener);
        generalPane.txtAPNumber.removeActionListener(addListener);
        generalPane.txtAPNumber.addActionListener(browserListener, addListener);
        
        //vendor address pane
        if (vo.getVendorAddressInfo() != null) {
            commentPane.addressPane.txtAddress.setText(vo.getVendorAddressInfo().getAddress());
            commentPane.addressPane.txtAddress2.setText(vo.getVendorAddressInfo().getAddress2());
            commentPane.addressPane.txtCity.setText(vo.getVendorAddressInfo().getCity());
            commentPane.addressPane.txtCountry.setText(vo.getVendorAddressInfo().getCountry());
            commentPane.addressPane.txtID.setText(vo.getVendorAddressInfo().getId());
            commentPane.addressPane.txtState.setText(vo.getVendorAddressInfo().getState());
            commentPane.addressPane.txtZip.setText(vo.getVendorAddressInfo().getZip());
            commentPane.addressPane.txtName.setText(vo.getVendorAddressInfo().getName());
        } else {
            commentPane.addressPane.txtAddress.setText("");
            commentPane.addressPane.txtAddress2.setText("");
            commentPane.addressPane.txtCity.setText("");
            commentPane.addressPane.txtCountry.setText("");
            commentPane.addressPane.txtID.setText("");
            commentPane.addressPane.txtState.setText("");
            commentPane.addressPane.txtZip.setText("");
            commentPane.addressPane.txtName.setText("");
        }
        //comment and note pane
        commentPane.commentNotePane.setComments(vo.getComments());
        commentPane.commentNotePane.setPrivateNote(vo.getPrivateNotes());
        commentPane.commentNotePane.setBP(vo.getBp());
        // Called after the comments and notes are set, because the layout depends on whether that
        // pane is empty.
        commentPane.adjustUI();
        
        //addToMy button
        boolean isIn = false;
        // On a server error the exception is shown and isIn stays false, so the button remains
        // visible.
        try {
            isIn = WarehouseServerActionManager.getInstance().isReceiverInMyPrintList(vo.getReceiverNumber());
        } catch(ServerActionException e) {
            ClientUtil.showException(e);
        }
        if(isIn) {
            btnAddToMy.setVisible(false);
        }
        
        // The table and the four totals come straight from the receiver, and each total is turned
        // into text with toString.
        tab.table.installTableData(vo.getReceiverItem());
        tab.totalNumbersPane.setSubTotal(vo.getSubTotal().toString());
        tab.totalNumbersPane.setTax(vo.getTotalTax().toString());
        tab.totalNumbersPane.setFreight(vo.getTotalFreight().toString());
        tab.totalNumbersPane.setGrantTotal(vo.getGrantTotal().toString());
    }
    
    /**
     * Modal dialog that asks whether to create an AP or a PA for one receiver, with AP selected by
     * default and the two radio buttons grouped so only one can be chosen.
     */
    public static class CreateAPOrPA extends JDialog{
        private JRadioButton radAP = new JRadioButton();

        private JRadioButton radPA = new JRadioButton();

        private JLabel lNote = new JLabel();

        private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel");

        private JPanel centerPane = new JPanel();
        
        private Component parent;
        
        private String receiverNumber;
        
        public CreateAPOrPA(Component parent, String receiverNumber){
            // The owner window is found from the parent component, so the dialog opens over the
            // receiver window.
            super(ClientUtil.getWindowForComponent(parent));
            this.parent = parent;
            this.receiverNumber = receiverNumber;
            this.setModal(true);
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            this.setSize(250, 150);
            this.setLayout(new BorderLayout());
            this.add(centerPane,BorderLayout.CENTER);
            this.add(buttonPane,BorderLayout.SOUTH);
            this.setTitle(WareHouseUtil.getString("ReceiverUI.CreateAPOrPA"));
            JPanel radioPane = new JPanel(new TableLayout(5,5));
            radioPane.add(radAP);
            radioPane.add(radPA);
            ButtonGroup group = new ButtonGroup();
            group.add(radAP);
            group.add(radPA);
            radAP.setSelected(true);
            radAP.setText(WareHouseUtil.getString("ReceiverUI.radAP"));
            radPA.setText(WareHouseUtil.getString("ReceiverUI.radPA"));
            lNote.setText(WareHouseUtil.getString("ReceiverUI.DoYouWantCreateAPorPA"));
            centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
            centerPane.setLayout(new BorderLayout());
            centerPane.add(lNote,BorderLayout.NORTH);
            centerPane.add(radioPane,BorderLayout.CENTER);
            buttonPane.getOkButton().addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent e) {
                    okAction();
                    
                }
                
            });
            ClientUtil.setupWindow(this);
        }
        
        /**
         * AP opens the make-payable window in its plain form, and PA opens it with the extra true
         * flag; the dialog then disposes itself in either case.
         */
        final void okAction(){
            if(radAP.isSelected()){
                ReceiverActionManager.showMakePayableUI(parent, receiverNumber);
            }else if(radPA.isSelected()){
                ReceiverActionManager.showMakePayableUI(parent, receiverNumber,true);
            }
            dispose();
        }
    }
    
    void btnMakePayable_actionPerformed(ActionEvent e) {
        // With AP accrual on, the user first picks AP or PA in the dialog; otherwise the
        // make-payable window opens directly.
        if(CompanySettingsUtil.isAPAccural()){
            CreateAPOrPA crateAP = new CreateAPOrPA(this, vo.getReceiverNumber());
            crateAP.setVisible(true);
        }else{
            ReceiverActionManager.showMakePayableUI(this, vo.getReceiverNumber());
        }
    }
    
    void btnBrowserPayable_actionPerformed(ActionEvent e) {
        // Opens the payable whose number the loaded receiver holds.
        APActionManager.showAPayble(this, vo.getAccountPayableNumber());
    }
    
    /* 
     * implement custom method for printing
     * 
     */
    public PrintSettingPane getConcretSettingPane() {
        // A new pane is made on every call and kept in the field so the next getConcretGenerator
        // call can pass it on.
        settingPane = new ReceiverPrintSettingPane(this);
        return settingPane;
    }
    
    public TemplateGenerator getConcretGenerator() {
        return new ReceiverPrintGenerator(settingPane);
    }
    
    public Object[] getTemplatePrintData() {
        // The template gets a single-element array holding the receiver now on screen.
        return new Object[] {
            vo
        };
    }
    
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.RECEIVER;
    }   
    
    public Object getCustomData(JPanel pane) {
        return null;// because this template has no extra panel.
    }
    
    public JPanel getCustomDataPane(){
        return null;
    }
}
