/*
 * Records a payment against one accounts payable record, either by applying prepayments already
 * paid on purchase orders or by paying from a chosen account. The constructor stores the record
 * and the parent pane, then init() fetches check numbers and prepay paid and applied totals from
 * the server and builds the form, showing the apply-or-pay radio choice only when some prepay
 * remains. doAddAction validates the fields, fills a PaymentAgent and sends it through one of
 * three server calls chosen by mode and by whether the record has a PO number. On success it
 * disposes the dialog and refreshes the parent pane. The nested MultiplePrepayTable holds per-PO
 * prepay rows whose selected apply amounts feed getTotalPaidMap.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.swing.textfield.textfield.BaseInPutTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * Dialog for adding a payment to an accounts payable record.
 */

public class APPaymentAddUI extends JDialog
{
    /**
     * The Add button of this pane is wired to doAddAction at the end of init().
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    JPanel mainPane = new JPanel();
    JPanel generalPane = new JPanel();
    JPanel commentPane = new JPanel();
    BorderLayout layout = new BorderLayout();
    JLabel lbTotalPaid = new JLabel();
    /**
     * Prefilled in init() with the record's due amount to two decimals; locked while apply mode is
     * selected.
     */
    BaseInPutTextField txtTotalPaid = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
    JLabel lbCheck = new JLabel();
    JTextField txtCheckNumber = BB2InPutTextFactory.getInPutMustTextField();
    JLabel  lbDatePaid = new JLabel();
    JDatePicker txtDatePaid = new JDatePicker();
    JLabel  lbComment = new JLabel();
    JTextArea txtComment = new JTextArea();
    
    /**
     * Both buttons are put in one ButtonGroup in init(), so exactly one mode is active once apply
     * mode is preselected.
     */
    JRadioButton rbApply = new JRadioButton(AccountingUtil.getString("APPaymentAddUI.APPrepayApply"));
    JRadioButton rbPayCash = new JRadioButton(AccountingUtil.getString("APPaymentAddUI.Pay"));
    
    JLabel lbAccount = new JLabel(AccountingUtil.getString("APPaymentAdd.Account"));
    
    JLabel lbAppApplyTotal = new JLabel(AccountingUtil.getString("APPaymentAddUI.Youcanapplytotal"));
    JLabel lbPrepayApply = new JLabel(AccountingUtil.getString("APPaymentAddUI.PrepayApply"));
    /**
     * Shows the remaining prepay, paid minus applied, for the record's single PO.
     */
    DisplayTextField txtAppApplyTotal = new DisplayTextField();
    /**
     * Defaults to the smaller of the remaining prepay and the due amount, and is editable only in
     * apply mode.
     */
    JTextField txtPrepayApply = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
    
    TableLayout applyLayout = new TableLayout(10, 10);
    TableLayout payCashLayout = new TableLayout(10, 10);
    JPanel applyPanel = new JPanel();
    JPanel payCashPanel = new JPanel();
    JPanel applyMainPanel = new JPanel();
    JPanel payCashMainPanel = new JPanel();
    
    /**
     * The record being paid; its PO number, due, currency, AP number and vendor drive both the
     * layout and the payment.
     */
    AccountsPayableVO vo;
    /**
     * Receives the record again and is refreshed after a successful add.
     */
    APPaymentTablePane father;
    /**
     * Bound to the record's company unit in the constructor before init() places it on the form.
     */
    CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();
    TableLayout generallayout =new TableLayout(10, 10);
    
    // -2.0 = preferred size, -1.0 = fill
    double[] Crows ={ -2.0 };
    double[] Ccolumns={ -2.0, -1.0 };
    TableLayoutEx commentlayout = new TableLayoutEx(Ccolumns, Crows);
    /**
     * Comma-separated check numbers; getChecks and getChecksByPoNumber append to this shared field
     * and strip the first comma.
     */
    String checks = "";
    /**
     * Both totals start at zero, so the remaining-prepay test in init() yields zero when the
     * record has no PO number.
     */
    BigDecimal apPrepayGl = BigDecimal.ZERO;
    BigDecimal apPrepayApply = BigDecimal.ZERO;
    JTextField txtSummary = new JTextField();
    
    /**
     * Keyed by PO number and filled in init() only for records without their own PO number; a PO
     * whose paid and applied totals are equal is dropped from both maps.
     */
    Map<String, BigDecimal> apPrepayGLMap = new HashMap<String, BigDecimal>();
    Map<String, BigDecimal> apPrepayApplyMap = new HashMap<String, BigDecimal>();
    Map<String, ArrayList<AccountsPayableItemVO>> apItemsMap = new HashMap<String, ArrayList<AccountsPayableItemVO>>();
    /**
     * Cache filled once by getChecksMap and read by setChecks.
     */
    Map<String, String> checksMap = new HashMap<String, String>();
    
    JPanel multiPrepayPane = new JPanel();
    
    /**
     * Rows of per-PO prepay balances; selected rows decide the amounts sent in the multiple-prepay
     * path.
     */
    MultiplePrepayTable table = new MultiplePrepayTable();
    JTextField txtTotal = new DisplayTextField();
    
    private JLabel lExchange = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
    private JTextField txtExchange = new JTextField();
    private String localCurrency = "";
    
    /**
     * Today's rate for the record's currency; put back into txtExchange when a typed rate fails
     * validation.
     */
    private BigDecimal currentExchange;

    /**
     * Client property keys on table nodes: the PO number, the remaining prepay and the amount
     * chosen to apply.
     */
    private final static String PONumber = "poNumber";
    private static final String PrepayGL = "prepayGL";
    private static final String PrepayTotal = "PrepayTotal";
    
    public APPaymentAddUI(APPaymentTablePane pane, AccountsPayableVO vo)
    {
        // The owner window is taken from the parent pane so the modal dialog blocks that window.
        super(ClientUtil.getWindowForComponent(pane));
        setModal(true);
        this.vo = vo;
        father = pane;

        this.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        accountPane.setCompanyUnitID(vo.getCompanyUnitId());
        init();
        this.setSize(550, 460);
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Walks every node of the table's data box in reverse and maps each selected row's PO number
     * to its apply amount; a repeated PO number keeps the value met last. With nothing selected
     * the map is empty.
     */
    private Map<String, BigDecimal> getTotalPaidMap(){
    	Map<String, BigDecimal> map = new HashMap<String, BigDecimal>(); 
    	Iterator<BB2Node> it = table.getDataBox().iteratorReverse();
    	while(it.hasNext()){
    		BB2Node node = it.next();
    		Boolean select = (Boolean)node.getClientProperty("HyperElementTable.Select");
    		if(select){
    			String poNumber = (String)node.getClientProperty(PONumber);
    			BigDecimal prepayGL = (BigDecimal)node.getClientProperty(PrepayGL);
    			map.put(poNumber, prepayGL);
    		}
    	}
    	
    	return map;
    }
    
    /**
     * Sums the values of getTotalPaidMap; for example rows applying 100 and 50.25 give 150.25, and
     * no selection gives zero.
     */
    private BigDecimal getTotalPaid(){
    	Map<String, BigDecimal> map = getTotalPaidMap();
    	Iterator<String> it = map.keySet().iterator();
    	BigDecimal total = BigDecimal.ZERO;
    	while(it.hasNext()){
    		String key = it.next();
    		BigDecimal b = map.get(key);
    		total = total.add(b);
    	}
    	
    	return total;
    }
    
    
    
    /**
     * Builds checksMap on first use by calling getChecksByPoNumber for each PO grouped in
     * apItemsMap; once it holds any entry it is returned as is and never rebuilt.
     */
    private Map<String, String> getChecksMap(){
    	
    	if(checksMap.isEmpty()){
    		Map map = new HashMap<String, String>();
    		Iterator<String> it = apItemsMap.keySet().iterator();
    		while(it.hasNext()){
    			 
    			String poNumber = it.next();
    			String checks = getChecksByPoNumber(poNumber);
    			map.put(poNumber, checks);
    		}
    		
    		checksMap = map;
    	}  
    	
    	return checksMap;
    }
    
    
    /**
     * Joins the check strings of the selected rows with commas into the check field; rows "101"
     * and "102,103" give "101,102,103". The local checks variable hides the field of the same
     * name.
     */
    private void setChecks(){
		
    	Iterator<BB2Node> it = table.getDataBox().iteratorReverse();
    	String checks = "";
    	while(it.hasNext()){
    		BB2Node node = it.next();
    		Boolean select = (Boolean)node.getClientProperty("HyperElementTable.Select");
    		if(select){
    			String poNumber = (String)node.getClientProperty(PONumber);
    			String check = checksMap.get(poNumber);
    			if(checks.isEmpty()){
    				checks = check;
    			}else{
    				checks += "," + check;
    			}
    		}
    	}
    	
    	txtCheckNumber.setText(checks);
	}
    

    /**
     * Asks the server for the check numbers tied to the given PO and appends each with a leading
     * comma, then drops the first comma; from an empty field, numbers A and B give ",A,B" and then
     * "A,B". A server error is shown and the field's current value is returned.
     */
    private String getChecksByPoNumber(String poNumber){
        Collection checkNumbers = null;
        try {
            checkNumbers = AccountingServerActionManager.getInstance().findCheckNumberByPOWithApp(poNumber);
            Iterator it = checkNumbers.iterator();
            while (it.hasNext())
            {
                String oneNumber = (String) it.next();
                checks = checks + "," + oneNumber;
            }
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(se);
        }
        checks = checks.replaceFirst(",","");
        return checks;
    }
    /**
     * Same lookup as getChecksByPoNumber for the record's own PO number; init() calls it once so
     * the field holds what apply mode puts back into the check field.
     */
    private String getChecks(){
        Collection checkNumbers = null;
        try {
            checkNumbers = AccountingServerActionManager.getInstance().findCheckNumberByPOWithApp(vo.getPoNumber());
            Iterator it = checkNumbers.iterator();
            while (it.hasNext())
            {
                String oneNumber = (String) it.next();
                checks = checks + "," + oneNumber;
            }
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(se);
        }
        checks = checks.replaceFirst(",","");
        return checks;
    }
    
    private void init()
    {
    	ButtonGroup group = new ButtonGroup();
    	group.add(rbApply);
    	group.add(rbPayCash);
    	
    	// Apply mode takes the amount from prepay, so the account and total paid are locked and
    	// the fetched check numbers are restored.
    	rbApply.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				accountPane.setEnable(false);
				txtTotalPaid.setEditable(false);
				txtPrepayApply.setEditable(true);
				txtCheckNumber.setText(checks);
			}
    	});
    	// Pay mode needs an account, an amount and a new check number, so those fields open and
    	// the check field is cleared.
    	rbPayCash.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				accountPane.setEnable(true);
				txtTotalPaid.setEditable(true);
				txtPrepayApply.setEditable(false);
				txtCheckNumber.setText("");
			}
    	});
    	
        lbTotalPaid.setText(AccountingUtil.getString("APPaymentAdd.TotalPaid"));
        
        lbCheck.setText(AccountingUtil.getString("APPaymentAdd.Check"));
        lbDatePaid.setText(AccountingUtil.getString("APPaymentAdd.DatePaid"));
        ClientUtil.setRequisiteLabel(new JLabel[]{lbPrepayApply, lbTotalPaid, lbCheck, lbAccount, lbDatePaid});
        txtTotalPaid.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
        lbComment.setText(AccountingUtil.getString("APPaymentAdd.Comment"));
        
        mainPane.setLayout(generallayout);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        txtComment.setLineWrap(true);
        txtComment.setRows(3);
        
        // Must run before the layout branch below, which copies the field into the check text
        // field.
        getChecks();
        
        try {
        	
        	// A record with a PO number uses that PO's totals; otherwise items are grouped by
        	// their own PO numbers and totals are fetched per PO.
        	if(!ClientUtil.isNullObject(vo.getPoNumber())){
        		this.apPrepayGl = PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayPaid(vo.getPoNumber());
            	this.apPrepayApply = PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayApply(vo.getPoNumber());
        	}else{
        		if(vo.getAccountsPayableItems() != null && !vo.getAccountsPayableItems().isEmpty()){
        			Iterator<AccountsPayableItemVO> it = vo.getAccountsPayableItems().iterator();
        			while(it.hasNext()){
        				AccountsPayableItemVO item = (AccountsPayableItemVO)it.next();
        				// Items with a null or empty PO number are skipped.
        				if(item.getPoNumber() != null && !item.getPoNumber().isEmpty()){
        					
        					String poNumber = item.getPoNumber();
        					ArrayList<AccountsPayableItemVO> items = apItemsMap.get(poNumber);
        					if(items == null){
        						items = new ArrayList<AccountsPayableItemVO>();
        						apItemsMap.put(poNumber, items);
        					}
        					
        					items.add(item);
        					
        					// Each PO is queried once while its entry exists; a null total from
        					// the server counts as zero.
        					if(apPrepayGLMap.get(poNumber) == null){
        						BigDecimal apPrepayGl = PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayPaid(poNumber);
        						apPrepayGl = (apPrepayGl == null ? BigDecimal.ZERO : apPrepayGl);
								apPrepayGLMap.put(poNumber, apPrepayGl);
        					}
        					
        					if(apPrepayApplyMap.get(poNumber) == null){
        						BigDecimal apPrepayApply = PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayApply(poNumber);
        						apPrepayApply = (apPrepayApply == null ? BigDecimal.ZERO : apPrepayApply);
								apPrepayApplyMap.put(poNumber, apPrepayApply);
        					}
        					
        					// Paid equal to applied leaves nothing to apply, e.g. 500 paid and 500
        					// applied; both entries go, so a later item with the same PO queries
        					// the server again and is dropped again.
        					if(apPrepayGLMap.get(poNumber).subtract(apPrepayApplyMap.get(poNumber)).compareTo(BigDecimal.ZERO) == 0){
        						apPrepayGLMap.remove(poNumber);
        						apPrepayApplyMap.remove(poNumber);
        					}
        				}
        			}
        		}
        	}
            
            
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
        // Any nonzero remaining prepay brings the mode choice; e.g. paid 300 and applied 100 leave
        // 200, and with a due of 150 the apply field is prefilled with 150, with a due of 250 it
        // gets 200.
        if(this.apPrepayGl.subtract(apPrepayApply).compareTo(BigDecimal.ZERO) != 0 ){
	        txtAppApplyTotal.setText(ClientUtil.getNumberString(this.apPrepayGl.subtract(apPrepayApply),2));
	        if(this.apPrepayGl.subtract(this.apPrepayApply).compareTo(vo.getDue())>0 )
	            txtPrepayApply.setText(ClientUtil.getNumberString(vo.getDue(),2));
	        else 
	            txtPrepayApply.setText(ClientUtil.getNumberString(this.apPrepayGl.subtract(apPrepayApply),2));
	        
	        mainPane.add(rbApply);
	        // Apply mode is preselected here without firing its listener, so the same locks are
	        // set by hand.
	        rbApply.setSelected(true);
	        accountPane.setEnable(false);
	        txtTotalPaid.setEditable(false);
	        
	        mainPane.add(applyPanel);
	        applyPanel.setLayout(new BorderLayout());
	        applyPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	        applyPanel.add(applyMainPanel, BorderLayout.CENTER);
	        applyMainPanel.setLayout(applyLayout);
	        applyMainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	        applyMainPanel.add(lbAppApplyTotal);
	        applyMainPanel.add(txtAppApplyTotal);
	        applyMainPanel.add(lbPrepayApply);
	        applyMainPanel.add(txtPrepayApply);
	        
	        mainPane.add(rbPayCash);
	        mainPane.add(payCashPanel);
	        payCashPanel.setLayout(new BorderLayout());
	        payCashPanel.add(payCashMainPanel, BorderLayout.CENTER);
	        payCashPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	        payCashMainPanel.setLayout(payCashLayout);
	        payCashMainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	        payCashMainPanel.add(lbAccount);
	        payCashMainPanel.add(accountPane);
	        payCashMainPanel.add(lbTotalPaid);
	        payCashMainPanel.add(txtTotalPaid);
	        
	        txtCheckNumber.setText(checks);
    	}else{
    		mainPane.add(lbAccount);
	        mainPane.add(accountPane);
	        mainPane.add(lbTotalPaid);
	        mainPane.add(txtTotalPaid);
	        
	        
    	}
        mainPane.add(lbCheck);
        mainPane.add(txtCheckNumber);
        
        // The exchange rate field is shown and required only when the record's currency differs
        // from the company currency, compared case-insensitively.
        localCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        
		if(!localCurrency.equalsIgnoreCase(vo.getCurrency())){
			mainPane.add(lExchange,null);
			mainPane.add(txtExchange,null);
			ClientUtil.setRequisiteLabel(lExchange);
		}
		
		// The summary field appears only when this company setting is on; its text becomes the
		// payment's GL summary.
		if(CompanySettingsUtil.setChinaAccountSummary()){
			mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
			mainPane.add(txtSummary);
		}
        
        mainPane.add(lbDatePaid);
        mainPane.add(txtDatePaid);
        mainPane.add(lbComment);
        try {
			// The rate is fetched even when the exchange field is hidden; a server error leaves
			// the field empty.
			currentExchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(),vo.getCurrency());
			txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
        JScrollPane scPane = new JScrollPane();
        scPane.setViewportView(txtComment);

        mainPane.add(scPane);
        
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                doAddAction();
            }
        });
        
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				
			}
        });
    }
    
    void doAddAction()
    {
        // Trimming first makes the empty and number checks below see the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        
        PaymentAgent payment = new PaymentAgent();

        String checkNum = txtCheckNumber.getText();
        // Returns when the check number is judged empty, before anything is set on the payment.
        if (ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Check"), txtCheckNumber, this)) return;
        payment.setCheckNumber(checkNum);
        payment.setDatePaid(txtDatePaid.getSelectedDate());
        payment.setComments(txtComment.getText());
        payment.setAddressId(vo.getVendorId());
        payment.setArApNumber(vo.getApNumber());
        payment.setGlSummary(txtSummary.getText());
        // For a foreign currency an invalid rate is reset to the fetched rate and the add stops; a
        // valid one goes on the payment.
        if(!localCurrency.equalsIgnoreCase(vo.getCurrency())){
			if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")), txtExchange, this, false, false)){
				txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
				return;
			}
			payment.setExchangeRate(ClientUtil.getExchangeRateNumberBigDecimal(txtExchange.getText()));
		}
        BigDecimal totalApply;
        // Three routes: apply one PO's prepay, apply several POs' prepay from the table, or pay
        // from an account.
        if(rbApply.isSelected()){
        	if(!ClientUtil.isNullObject(vo.getPoNumber())){
	        	if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APPaymentAddUI.PrepayApply"), txtPrepayApply, this, true)) return;
	        	totalApply = new BigDecimal(ClientUtil.getStringNumber(txtPrepayApply.getText()));
	            // The amount may not exceed the remaining prepay; with 200 remaining, entering 250
	            // shows a message with 200 and stops.
	            if(totalApply.compareTo(apPrepayGl.subtract(apPrepayApply))>0 ){
	                CommonUI.showMessage(this,AccountingUtil.getString("APPaymentAddUI.TotalPaidLessThan",apPrepayGl.subtract(apPrepayApply) + "")); 
	                return;
	            }
	        		
	        	// For AP numbers starting with "AP" or "PA", an amount above the due asks for
	        	// confirmation and anything but Yes stops the add.
	        	if(vo.getApNumber().startsWith("AP") || vo.getApNumber().startsWith("PA")){
	        		if(totalApply.compareTo(vo.getDue()) > 0 && 
	        				JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), 
	        						AccountingUtil.getString("APPaymentAddUI.SelectanOption")  ,JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	        			return;
	        	}else if((totalApply.compareTo(vo.getDue()) < 0 || totalApply.compareTo(BigDecimal.ZERO) > 0) && 
	        				JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), 
	        						AccountingUtil.getString("APPaymentAddUI.SelectanOption")  ,JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	        			return;
	        	
	            payment.setTotalPaid(totalApply);
	            try {
					// A server error is shown and the dialog stays open, so the user can correct
					// and retry.
					AccountingServerActionManager.getInstance().addAPPaymentWithPrepay(payment);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
					return;
				}
        	}else{
        		// Without a PO number the amount is the sum of the selected table rows, and the
        		// per-PO map is sent with the payment.
        		totalApply = getTotalPaid();
        		
        		if(vo.getApNumber().startsWith("AP") || vo.getApNumber().startsWith("PA")){
	        		if(totalApply.compareTo(vo.getDue()) > 0 && 
	        				JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), 
	        						AccountingUtil.getString("APPaymentAddUI.SelectanOption")  ,JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	        			return;
	        	}else if((totalApply.compareTo(vo.getDue()) < 0 || totalApply.compareTo(BigDecimal.ZERO) > 0) && 
	        				JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), 
	        						AccountingUtil.getString("APPaymentAddUI.SelectanOption")  ,JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	        			return;
        		payment.setTotalPaidMap(getTotalPaidMap());
        		try {
	        		AccountingServerActionManager.getInstance().addAPPaymentWithMultiplePrepay(payment);
	        	} catch (ServerActionException ex) {
	            	ClientUtil.showException(ex);
	            	return;
	        	}
        	}
        }else{
        	// Pay mode requires an account and a numeric total paid before any confirmation is
        	// asked.
        	if (ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Account"), accountPane.getTextField(), this)) return;
	        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(AccountingUtil.getString("APPaymentAdd.TotalPaid")), txtTotalPaid, this, true)) return;
	        BigDecimal totalPayNum = new BigDecimal(ClientUtil.getStringNumber(txtTotalPaid.getText()));
	        if(vo.getApNumber().startsWith("AP") || vo.getApNumber().startsWith("PA")){    
	            if(totalPayNum.compareTo(vo.getDue()) > 0 &&  JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), AccountingUtil.getString("APPaymentAddUI.SelectanOption")  ,JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	            {
	                return;
	            }
	        }else{
	            if( (totalPayNum.compareTo(vo.getDue()) < 0 || totalPayNum.compareTo(new BigDecimal(0))>0  )  &&  JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"), AccountingUtil.getString("APPaymentAddUI.SelectanOption"),JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	            {
	                return;
	            }
	        }
	
	        // The account's company unit and chart-of-account number go on the payment along with
	        // the amount.
	        payment.setCompanyUnitId(accountPane.getCompanyUnitID());
	        payment.setAccountNumber(accountPane.getChartOfAccount());
	        payment.setTotalPaid(totalPayNum);
	        
	        try {
	            AccountingServerActionManager.getInstance().addAPPayment(payment);
	        } catch (ServerActionException ex) {
	            ClientUtil.showException(ex);
	            return;
	        }
        }
        // Reached only after one of the three server calls succeeded; the parent then reloads with
        // the same record.
        dispose();
        father.setVO(vo);
        ClientUtil.invokeRefresh(father,null);
    }
    
    
    /**
     * A selectable table with a centered PO column, a remaining-prepay column and an editable
     * apply column.
     */
    public class MultiplePrepayTable extends HyperElementTable{
    	
    	/**
    	 * Guards against re-entry, since putting the old value back fires the same listener again.
    	 */
    	boolean isAdjusting = false;
    	
    	public MultiplePrepayTable(){
    		ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, false);
    		
    		attributes.add(HyperElementTable.createClientProperty(PONumber, AccountingUtil.getString("APCheckRunAdd.PO"), false, new CenteredRenderer()));
    		attributes.add(HyperElementTable.createClientProperty(PrepayTotal, AccountingUtil.getString("MultiplePrepayTable.Youcanapplytotal")));
    		attributes.add(HyperElementTable.createClientProperty(PrepayGL, AccountingUtil.getString("MultiplePrepayTable.Apply"), true));
    		registerElementClassAttributes(attributes);
           
    		initExtendColumn();
    		setEditable(true);
    		
    		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
				public void propertyChange(PropertyChangeEvent evt) {
					
					if (isAdjusting) return;
					isAdjusting = true;
					
					String name = TWaverUtil.getPropertyName(evt);
					if (PrepayGL.equalsIgnoreCase(name))
					{
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal prepayTotal = (BigDecimal)node.getClientProperty(PrepayTotal);
                        BigDecimal prepayGL = (BigDecimal)node.getClientProperty(PrepayGL);
						
						// An apply amount above the row's remaining prepay is refused and
						// reverted; with 80 remaining, typing 100 restores the previous value.
						if(prepayGL.compareTo(prepayTotal) > 0 ){
			                CommonUI.showMessage(MultiplePrepayTable.this,AccountingUtil.getString("MultiplePrepayTable.ApplyOver"));
			                node.putClientProperty(PrepayGL, evt.getOldValue());
						}
					}
					
					// A selection change rebuilds the check field from the selected rows.
					if("HyperElementTable.Select".equalsIgnoreCase(name)){
	            		setChecks();
	                }
					isAdjusting = false;
				}
    		});
    	}
    	
    	/**
    	 * Keeps the default width but fixes the preferred height at 50.
    	 */
    	public Dimension getPreferredSize(){
    		Dimension d = super.getPreferredSize();
    		d.height = 50;
    		return d;
    	}

		@Override
		public void installTableData(Object data) {
			if(data instanceof Map){
				Map map = (Map)data;
				
				Iterator it = map.keySet().iterator();
				while(it.hasNext()){
					
					String poNumber = (String)it.next();
					BigDecimal prepayGL = (BigDecimal)map.get(poNumber); 
					BigDecimal prepayApplay = (BigDecimal)apPrepayApplyMap.get(poNumber);
					BigDecimal prepay = prepayGL.subtract(prepayApplay);
					if(prepay.compareTo(BigDecimal.ZERO) != 0){
						BB2Node node = new BB2Node();
						node.putClientProperty(PONumber, poNumber);
						node.putClientProperty(PrepayTotal, prepay);
						node.putClientProperty(PrepayGL, prepay);
						getDataBox().addElement(node);
					}
				}
			}
		}
    }
}
