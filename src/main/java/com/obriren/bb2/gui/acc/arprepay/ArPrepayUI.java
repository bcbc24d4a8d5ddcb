/*
 * Displays one accounts-receivable prepayment: a general-info grid on top, the prepay item table
 * in the centre and a button bar below. setVO fills every display field and the table from an
 * ArPrepayVO, and retrieveVO reloads the record from the server by the number shown. The loaded vo
 * and txtarpNumber are package-visible because the print setting pane and template generator read
 * them. getConcretSettingPane must run before getConcretGenerator, because the generator is handed
 * the pane stored by that call. getUpdateUI opens the prepay edit screen for the current vo's
 * number.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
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
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DateTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ArPrepayUI extends ClientUI implements  UpdateableUI,PrintableDetailUI{
    private JLabel lbarpNumber = new JLabel(AccountingUtil.getString("ArPrepayUI.ARPrepaynumber"));
    private JLabel lbSO = new JLabel(AccountingUtil.getString("SalesOrderPrepayUI.SONumber"));
    private JLabel lbArPrepay= new JLabel(AccountingUtil.getString("SalesOrderPrepayUI.ARPrepay"));
    private JLabel lbCustomer = new JLabel(AccountingUtil.getString("SalesOrderPrepayUI.CustomerID"));
    private JLabel lbRequestor = new JLabel(AccountingUtil.getString("ApPrepayUI.Requestor"));
    private JLabel lbARPDate= new JLabel(AccountingUtil.getString("ApPrepayUI.ARPDate"));
    private JLabel lbSoTotal = new JLabel(AccountingUtil.getString("SalesOrderPrepayUI.SOTotal"));
    private JLabel lbCurrency= new JLabel(AccountingUtil.getString("ApPrepayUI.Currency"));
    private JLabel lbStatus= new JLabel(AccountingUtil.getString("ApPrepayUI.Status"));
    private JLabel lbPrepayPaidGl = new JLabel(AccountingUtil.getString("ArPrepayUI.PrepayPaidGL"));
    private JLabel lbArPrepayApply = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ARPrepayApply"));
    
    /**
     * Package-visible so ArPrepayUISettingPane and ArPrepayUITemplateGenerator can read the shown
     * number for the print file name and the PDF title.
     */
    DisplayTextField txtarpNumber = new DisplayTextField();
    private SOBrowserPane txtSO = new SOBrowserPane();
    private NumberDisplayTextField txtArPrepay= new NumberDisplayTextField();
    private AddressBrowserPane txtCustomer = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    private AddressBrowserPane txtBillTo = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    private DisplayTextField txtRequestor = new DisplayTextField();
    private DateTextField txtARPDate=new DateTextField();
    private CompanyUnitBrowserPane txtCompanyUnit = new  CompanyUnitBrowserPane();
    private NumberDisplayTextField txtSoTotal =  new NumberDisplayTextField();
    private DisplayTextField txtCurrency=new DisplayTextField();
    private DisplayTextField txtStatus= new StatusTextField();
    private NumberDisplayTextField txtPrepayPaidGl= new NumberDisplayTextField();
    private NumberDisplayTextField txtArPrepayApply= new NumberDisplayTextField();
    /**
     * Stays null until getConcretSettingPane runs; getConcretGenerator passes whatever is stored
     * here to the generator.
     */
    private ArPrepayUISettingPane settingPane = null;
    
        private JLabel lbArPrepayDue =new JLabel(AccountingUtil.getString("ArPrepayUI.ARPrepayDue"));
		private NumberDisplayTextField txtArPrepayDue = new NumberDisplayTextField();
		private JLabel lbCustomerPO = new JLabel(AccountingUtil.getString("ArPrepayUI.CustomerPO"));
        private DisplayTextField txtCustomerPO =new DisplayTextField();

    private ArPrepayTablePane table = new ArPrepayTablePane();
    private JPanel tablePane = new JPanel();
    private JPanel infoPane = new JPanel();
    /**
     * Six columns form three label/value pairs; init places components with "column,row" strings
     * and uses rows 0 to 4.
     */
    TableLayoutEx infoLayout = new TableLayoutEx(new double[]{-2,-1,-2,-1,-2,-1},new double[]{-2,-2,-2,-2,-2,-2,-2},5,5);
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
    
    /**
     * Last VO passed to setVO; the template generator and getUpdateUI read it, so it must be set
     * before either runs.
     */
    ArPrepayVO vo = null;
    /**
     * simple constructor
     */
    public ArPrepayUI(){
        init();
        setTitle(AccountingUtil.getString("ArPrepayUI.ARPrepay"));
    }
    
    /**
     * Called once from the constructor to build the component tree; the fields stay empty until
     * setVO fills them.
     */
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(infoPane, BorderLayout.NORTH);
        this.add(buttonPane,BorderLayout.SOUTH);
        this.add(tablePane,BorderLayout.CENTER);
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        buttonPane.setBorder(BorderFactory.createEmptyBorder());
        
        tablePane.setLayout(new BorderLayout());
        tablePane.add(table, BorderLayout.CENTER);
        
        infoPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ApPrepayUI.GeneralInfo")));
        infoPane.setLayout(infoLayout);
		
        // The left pair holds the number and amounts, the middle pair the sales order and customer
        // side, and the right pair status, currency, requester, date and company unit.
        infoPane.add(lbarpNumber,"0,0"); 
        infoPane.add(txtarpNumber,"1,0"); 
		
        infoPane.add(lbArPrepayDue,"0,1"); 
		infoPane.add(txtArPrepayDue,"1,1");
		
        infoPane.add(lbArPrepay,"0,2"); 
        infoPane.add(txtArPrepay,"1,2"); 
        
        infoPane.add(lbPrepayPaidGl,"0,3"); 
        infoPane.add(txtPrepayPaidGl,"1,3"); 
        
        infoPane.add(lbCustomerPO,"0,4"); 
        infoPane.add(txtCustomerPO,"1,4");


        infoPane.add(lbArPrepayApply,"2,0"); 
        infoPane.add(txtArPrepayApply,"3,0");
        
        infoPane.add(lbSO,"2,1"); 
        infoPane.add(txtSO,"3,1");
        
        infoPane.add(lbSoTotal,"2,2"); 
        infoPane.add(txtSoTotal,"3,2");
		
        infoPane.add(lbCustomer,"2,3"); 
        infoPane.add(txtCustomer,"3,3");
        
        infoPane.add(new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID")),"2,4");
        infoPane.add(txtBillTo,"3,4");
        
        infoPane.add(lbStatus,"4,0"); 
        infoPane.add(txtStatus,"5,0");
        
        infoPane.add(lbCurrency,"4,1"); 
        infoPane.add(txtCurrency,"5,1");
        
        infoPane.add(lbRequestor,"4,2"); 
        infoPane.add(txtRequestor,"5,2");
        
        infoPane.add(lbARPDate,"4,3"); 
        infoPane.add(txtARPDate,"5,3");
        
        infoPane.add(new JLabel(AccountingUtil.getString("ArPrepayUI.CompanyUnit")),"4,4");
        infoPane.add(txtCompanyUnit,"5,4");
    }

    public void setVO(ArPrepayVO vo){
        this.vo = vo;
        // vo is stored before this check, so passing null drops the reference but leaves the
        // previously shown text in place.
        if(vo == null) return;
        txtarpNumber.setText(vo.getArPrepayNumber());
        txtCustomer.setText(vo.getCustomerId());
        txtSO.setText(vo.getSalesOrderNumber());
        txtCustomerPO.setText(vo.getCustomerPO());
        txtRequestor.setText(vo.getRequester());
        // All money fields are formatted with two fraction digits through
        // ClientUtil.getNumberString.
        txtArPrepay.setText(ClientUtil.getNumberString(vo.getArPrepay(),2));
        txtARPDate.setDate(vo.getArpDate());
        txtCompanyUnit.setText(vo.getCompanyUnitId());
        txtStatus.setText(vo.getStatus());
        txtSoTotal.setText(ClientUtil.getNumberString(vo.getSoTotal(),2));
        // Currency and exchange rate share one field as code, slash, rate, so it reads like "USD/"
        // followed by the rate string.
        txtCurrency.setText(vo.getCurrency()+"/"+ClientUtil.getExchangeRateNumberString(vo.getExchange()));
        txtArPrepayDue.setText(ClientUtil.getNumberString(vo.getArPrepayDue(),2));
        txtPrepayPaidGl.setText(ClientUtil.getNumberString(vo.getArPrepayGl(),2));
        txtArPrepayApply.setText(ClientUtil.getNumberString(vo.getArPrepayApply(),2));
        txtBillTo.setText(vo.getBillToId());
        // Only the CLOSED status touches the update button, disabling it; no branch here enables
        // it again.
        if(vo.getStatus().equals("CLOSED")){
        	buttonPane.getUpdateButton().setEnabled(false);
        }
        // The table and window setup run last, once every field already holds the new data.
        table.setVO(vo);
        ClientUtil.setupWindow(this);
        
    }

    /**
     * @see UpdateableUI#getLookUpPK(String)
     */
    public Object getLookUpPK(String text) {
        // No text lookup is supported; always returns null.
        return null;
    }
    
    /**
     * @see UpdateableUI#retrieveVO(Object)
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // Ignores key and reloads by the number currently in txtarpNumber, so setVO must have
        // filled that field first.
        ArPrepayVO prepay = AccountingServerActionManager.getInstance().getArPrepayByPK(txtarpNumber.getText());
        return prepay;
    }

    /**
     * @see com.obriren.bb2.gui.print.PrintableDetailUI#getConcretGenerator()
     */
    public TemplateGenerator getConcretGenerator() {
        return new ArPrepayUITemplateGenerator(settingPane);
    }
    
    /*
     * @see com.obriren.bb2.gui.print.PrintableDetailUI#getConcretSettingPane()
     */
    public PrintSettingPane getConcretSettingPane(){
        // Stores the new pane in settingPane as well as returning it; that is how
        // getConcretGenerator later gets its pane.
        return settingPane = new ArPrepayUISettingPane(this);
    }
    
    public ClientUI getAddUI() {
        // Returns null, so no add screen is offered from this view.
        return null;
    }
    
    public ClientUI getUpdateUI() {
    	// Uses vo directly, so setVO must first have received a non-null VO.
    	return SalesOrderActionManager.showPrepayUpdateUI(this,vo.getArPrepayNumber());
    }
    
}
