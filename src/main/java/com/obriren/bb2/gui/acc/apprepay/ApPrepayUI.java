/*
 * Detail window for one AP prepay record. The top holds a general-info grid of label/field pairs,
 * the middle holds an ApPrepayTablePane, and the bottom holds a button bar. setVO copies the
 * record's values into the display fields, disables the update button for closed records, and
 * hands the record to the table pane. Printing works through two steps that must run in order:
 * getConcretSettingPane creates and stores the print setting pane, and getConcretGenerator then
 * builds the PDF generator from that stored pane. The generator reads vo and txtappNumber back
 * from this window through the pane.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitBrowserPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DateTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ApPrepayUI extends ClientUI implements UpdateableUI, PrintableDetailUI{
       
	
    private JLabel lbappNumber = new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepaynumber"));
    private JLabel lbPO = new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.PO"));
    private JLabel lbApPrepay = new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.Prepay"));
    private JLabel lbVendor = new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.VendorID"));     
    private JLabel lbRequestor = new JLabel(AccountingUtil.getString("ApPrepayUI.Requestor"));    
    private JLabel lbAppDate = new JLabel(AccountingUtil.getString("ApPrepayUI.APPDate"));   
    private JLabel lbPoTotal = new JLabel(AccountingUtil.getString("PurchaseOrderPrepayUI.POTotal"));
    private JLabel lbCurrency = new JLabel(AccountingUtil.getString("ApPrepayUI.Currency"));
    private JLabel lbStatus = new JLabel(AccountingUtil.getString("ApPrepayUI.Status"));                                                       
    private JLabel lbPrepayPaidGl = new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PrepayPaidGL"));
    private JLabel lbApPrepayApply = new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.APPrepayApply"));    
    
    /**
     * Package-private because the print setting pane reads it for the file name and the template
     * generator reads it for the PDF title; retrieveVO also looks up by its text.
     */
    DisplayTextField txtappNumber = new DisplayTextField();
    private POBrowserPane txtPO = new POBrowserPane();
    private NumberDisplayTextField txtApPrepay = new NumberDisplayTextField();
    private AddressBrowserPane txtVendor = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    private DisplayTextField txtRequestor = new DisplayTextField();
    private CompanyUnitBrowserPane txtCompanyUnit = new CompanyUnitBrowserPane();
    private DateTextField txtAppDate = new DateTextField();
    private NumberDisplayTextField txtPoTotal = new NumberDisplayTextField();
    private DisplayTextField txtCurrency = new DisplayTextField();
    /**
     * Declared as DisplayTextField but built as a StatusTextField.
     */
    private DisplayTextField txtStatus = new StatusTextField();
    private NumberDisplayTextField txtPrepayPaidGl = new NumberDisplayTextField();
    private NumberDisplayTextField txtApPrepayApply = new NumberDisplayTextField();
    /**
     * Stays null until getConcretSettingPane runs, and getConcretGenerator passes whatever it
     * holds at that point.
     */
    private ApPrepayUIPrintSettingPane settingPane = null;
    
    private JLabel lbApPrepayDue = new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepayDue"));
    private NumberDisplayTextField txtApPrepayDue = new NumberDisplayTextField();    
    
    /**
     * The tabbed item, transaction and debits/credits view, filled by setVO through table.setVO.
     */
    private ApPrepayTablePane table = new ApPrepayTablePane();
    private JPanel tablePane = new JPanel();

    private JPanel infoPane = new JPanel();
    // -2.0: preferred size, -1.0: fill
    TableLayoutEx infoLayout = new TableLayoutEx(
        new double[]{-2.0,-1.0,-2.0,-1.0,-2.0,-1.0},
        new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0}, 5, 5);           
                                                               
                                   
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
        "help,print,refresh,edit|close");
    
    /**
     * Package-private; the template generator constructor reads it through the setting pane's
     * parent.
     */
    ApPrepayVO vo = null;
    
    public ApPrepayUI() {
        init();
        setTitle(AccountingUtil.getString("ApPrepayUI.APPrepay"));
        // Runs after init and setTitle, so the window is set up with its components and title
        // already in place.
        ClientUtil.setupWindow(this);
    }
    
    
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(infoPane,BorderLayout.NORTH);
        this.add(buttonPane,BorderLayout.SOUTH);
        this.add(tablePane, BorderLayout.CENTER);
        this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        buttonPane.setBorder(BorderFactory.createEmptyBorder());
        
        tablePane.setLayout(new BorderLayout());
        tablePane.add(table, BorderLayout.CENTER);
        
        infoPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ApPrepayUI.GeneralInfo")));
        // Constraints are "column,row": each label sits in an even column (0, 2 or 4) and its
        // field in the next odd column, so "4,4" with "5,4" puts company unit on row 4 of the
        // third pair.
        infoPane.setLayout(infoLayout);
//1열
        infoPane.add(lbappNumber,"0,0");
        infoPane.add(txtappNumber,"1,0");
        infoPane.add(lbAppDate,"0,1");
        infoPane.add(txtAppDate,"1,1");
        infoPane.add(lbApPrepay,"0,2");
        infoPane.add(txtApPrepay,"1,2");
        infoPane.add(lbPrepayPaidGl,"0,3");
        infoPane.add(txtPrepayPaidGl,"1,3");
//2열
        infoPane.add(lbApPrepayApply,"2,0");
        infoPane.add(txtApPrepayApply,"3,0");
        infoPane.add(lbPO,"2,1");
        infoPane.add(txtPO,"3,1");
        infoPane.add(lbPoTotal,"2,2");
        infoPane.add(txtPoTotal,"3,2");
        infoPane.add(lbApPrepayDue,"2,3");
        infoPane.add(txtApPrepayDue,"3,3");
//3열
        infoPane.add(lbVendor,"4,0");
        infoPane.add(txtVendor,"5,0");
        infoPane.add(lbStatus,"4,1");
        infoPane.add(txtStatus,"5,1");
        infoPane.add(lbCurrency,"4,2");
        infoPane.add(txtCurrency,"5,2");
        infoPane.add(lbRequestor,"4,3");
        infoPane.add(txtRequestor,"5,3");
        // The company unit label is created inline, the only label here not kept in a field.
        infoPane.add(new JLabel(AccountingUtil.getString("ApPrepayUI.CompanyUnit")),"4,4");
        infoPane.add(txtCompanyUnit,"5,4");


       
    }




    /**
     * Returns null for every key.
     */
    public Object getLookUpPK(String key){
        return null;
    };


    public void setVO(ApPrepayVO vo){

        this.vo = vo;        
        // A null record is still stored in vo, but the fields keep whatever they showed before.
        if(vo == null)
            return;

        txtappNumber.setText(vo.getApPrepayNumber());
        txtVendor.setText(vo.getVendorId());
        txtPO.setText(vo.getPurchaseOrderNumber());
        txtRequestor.setText(vo.getRequester());
        txtCompanyUnit.setText(vo.getCompanyUnitId());
        // Each amount is formatted by ClientUtil.getNumberString with 2 as its second argument.
        txtApPrepay.setText(ClientUtil.getNumberString(vo.getApPrepay(), 2));
        txtAppDate.setDate(vo.getAppDate());
        txtStatus.setText(vo.getStatus());
        txtPoTotal.setText(ClientUtil.getNumberString(vo.getPoTotal(), 2));

        // Shown as the currency code, a slash, then the exchange rate formatted by ClientUtil,
        // e.g. "USD/" followed by the rate string.
        txtCurrency.setText(vo.getCurrency() + "/" + ClientUtil.getExchangeRateNumberString(vo.getExchange()));

        txtApPrepayDue.setText(ClientUtil.getNumberString(vo.getApPrepayDue(),2));
        txtPrepayPaidGl.setText(ClientUtil.getNumberString(vo.getApPrepayGl(), 2));
        txtApPrepayApply.setText(ClientUtil.getNumberString(vo.getApPrepayApply(), 2));    

        // A CLOSED status disables the update button; any other status leaves the button's state
        // as it was.
        if(vo.getStatus().equals("CLOSED")){
            buttonPane.getUpdateButton().setEnabled(false);
        }
              
        // The table pane is filled last; it runs its own server queries for transactions and
        // debits/credits.
        table.setVO(vo);

    }

    public ClientUI getUpdateUI() {
       // Opens the update window for the current record's prepay number, so setVO must have
       // received a non-null record first.
       return PurchaseOrderActionManager.showPrepayUpdateUI(this,vo.getApPrepayNumber());
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The key argument is not read; the lookup uses the prepay number currently shown in
        // txtappNumber.
        ApPrepayVO prepay =
            AccountingServerActionManager.getInstance().getApPrepayByPK(txtappNumber.getText());
        return prepay;
    }


    public ClientUI getAddUI() {
        // Returns null, so this window offers no add window.
        return null;
    } 


    public TemplateGenerator getConcretGenerator() {
        // Needs settingPane set first, because the generator constructor reads vo through
        // settingPane's parent.
        return new ApPrepayUITemplateGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        // Stores the new pane so that a later getConcretGenerator call can use it.
        return settingPane = new ApPrepayUIPrintSettingPane(this);
    }
    
    
    
}
