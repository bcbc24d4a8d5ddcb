/*
 * Shows a company's accounting settings as an editable table in the first of three tabs, with
 * sales-tax and purchase-tax tables in the other two, and saves edits back to the server. setVO
 * writes one row per setting in a fixed order, and doUpdateAcc reads the same rows back by
 * position, so the two lists must change together. Saving sends the whole settings object, then
 * the ledger lock date if one was entered, and finally opens a freshly loaded accounting settings
 * view.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DetailThread;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UpdateAccountingSettingUI extends ClientUI {    
    /**
     * Holds the settings rows; the row indices are the contract between setVO, which adds them,
     * and doUpdateAcc, which reads them back.
     */
    private AccountongSettingPane accountongSettingPane = new AccountongSettingPane();        
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,close");
    /**
     * Settings last passed to setVO; doUpdateAcc overwrites its fields in place before sending it,
     * so setVO must have been called with a non-null value before OK is pressed.
     */
    private AccountingSettingsVO vo;      
    /**
     * Both tax panels start empty; their tables are filled only when their tab is first selected.
     */
    TaxSaleTablePanel saleTaxPanel = new TaxSaleTablePanel(true);
    TaxPurTablePanel purTaxPanel = new TaxPurTablePanel(true);
    
    /**
     * Appends rows in this order: rows 0 to 25 are the account and numeric settings, 26 and 28 are
     * spacers around the ledger lock date at 27, 29 is the check print offset, 30 the manufacturer
     * PO account, 31 a spacer, 32 to 36 the discount settings and ZIP lookup, and 37 a trailing
     * spacer. A null argument stores null and leaves the table empty.
     */
    public void setVO(final AccountingSettingsVO vo) {                
        this.vo = vo;
        
        if (this.vo == null) {
            return;
        }       
        
        accountongSettingPane.addElement("ga_QR Retained Earnings", vo.getCurrentRetainedEarning());
        accountongSettingPane.addElement("inventory_cost Inventory Valuation: STD COST or WAC (Weighted Average)", vo.getInventoryValuation());
        accountongSettingPane.addElement("wo_dacct1 Inventory Account: Debit this account for what is made", vo.getWoDebitAccount());
        accountongSettingPane.addElement("po_dacct1 Inventory Account: Default: Debit this account for what is bought", vo.getPoDebitAccount());
        accountongSettingPane.addElement("po_dtax VAT Account: Default: Debit this account for tax on purchases", vo.getPoVAT());
        accountongSettingPane.addElement("po_prepay Asset/Liability Account: Prepay Vendors", vo.getPurchaseOrderPrepay());
        accountongSettingPane.addElement("so_cacct1 Inventory Account: Default: Credit this account for what is sold", vo.getSoCreditAccount());
        accountongSettingPane.addElement("so_ctax VAT/Sales Tax Account: Default: Credit this account for tax on Sales", vo.getSoVAT());
        accountongSettingPane.addElement("so_prepay Asset/Liability Account: Customers prepay", vo.getSalesOrderPrepay());
        accountongSettingPane.addElement("ga_inbound_freight Inbound Freight", vo.getGaInboundFreight());
        accountongSettingPane.addElement("ga_outbound_freight Outbound Freight", vo.getGaOutboundFreight());
        accountongSettingPane.addElement("ga_cogs COGS account", vo.getGaCogs());
        accountongSettingPane.addElement("ga_woic COGS account (Work Centers)", vo.getGaWoic());
        accountongSettingPane.addElement("ga_employee_labor ", vo.getGaEmployeeLabor());
        accountongSettingPane.addElement("ga_scrap COGS account (scrap)", vo.getGaScrap());
        accountongSettingPane.addElement("ga_cogs_contra COGS account", vo.getGaCogsContra());
        accountongSettingPane.addElement("ga_business_income Business Income (Revenue)", vo.getGaBusinessIncome());
        accountongSettingPane.addElement("ga_ap Accounts Payable", vo.getGaAp());
        accountongSettingPane.addElement("ga_purchase_discounts Purchase Discounts", vo.getGaPurchaseDiscount());
        accountongSettingPane.addElement("ap_batch Accounts Payable Batch# (yymm##)", vo.getApBatch());
        accountongSettingPane.addElement("ga_ar Accounts Receivable", vo.getGaAr());
        accountongSettingPane.addElement("ga_checking Current Checking Account", vo.getGaChecking());
        accountongSettingPane.addElement("AR Bank transfer fee account", vo.getArWireFeeAccount());
        accountongSettingPane.addElement("ga_check_no next check number", vo.getGaCheckNo());
        // The decimal is shown through its toString text, and doUpdateAcc parses row 24 back into
        // a BigDecimal.
        accountongSettingPane.addElement("ga_zero near zero (accept vendor invoice)", vo.getGaZero().toString());
        // Appending an empty string turns the int into text, since doUpdateAcc reads each row as a
        // String and parses it.
        accountongSettingPane.addElement("gl_ndays_ok accept GL transactions back dated this many days without complaint", vo.getGlNdaysOk() + "");
        accountongSettingPane.addElement("", "");
        // Row 27 holds the lock date; doUpdateAcc reads it with getDateValue rather than as text.
        accountongSettingPane.addGeneralLedger("td_locked General Ledger is locked from changes on or before this date");
        accountongSettingPane.addElement("", "");
        // Row 29; the value is stored back as a byte, so it must be a whole number from -128 to
        // 127.
        accountongSettingPane.addElement("check_print_adjust (+ for move up, - for move down, Unit is Point, 1 inch = 72 points) ", vo.getCheckPrintAdjust() + "");
        
        accountongSettingPane.addElement("Debit this account when we bought something by Manufacturer PO", vo.getMpoDebitAccount());
        accountongSettingPane.addElement("", "");
        accountongSettingPane.addElement("Sales Discounts, which reduces total sales for the period", vo.getArDiscountAccount());
        accountongSettingPane.addElement("Cash Discount Method on Accounts Receivable", vo.getArDiscountMethod());
        accountongSettingPane.addElement("Purchasing Discounts, which reduces inventory costs", vo.getApDiscountAccount());
        accountongSettingPane.addElement("Purchasing Discount Method on Accounts Payable", vo.getApDiscountMethod());
        // The boolean is shown as YES or NO; doUpdateAcc treats YES in any letter case as true and
        // any other text as false.
        String text=vo.isUseZipCode()?"YES":"NO";
        accountongSettingPane.addElement("Lookup Tax Rate by ZIP code (Only Available For USA)", text);
        accountongSettingPane.addElement("", "");
        // Packing comes after every row is added so the column widths account for all rows.
        accountongSettingPane.getTable().packColumns();               
        accountongSettingPane.setAccountingVO(vo);
        
    }
    
    /**
     * Lays out the three tabs, makes the settings table editable and wires OK to doUpdateAcc;
     * setVO must still be called to fill the table.
     */
    public UpdateAccountingSettingUI() {              
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 10, 0, 10));
        panel.setLayout(new BorderLayout());
        add(panel,BorderLayout.CENTER);
        final JTabbedPane tab=new JTabbedPane();        
        tab.add(new JScrollPane(accountongSettingPane),CompanySettingsUtil.getString("UpdateAccountingSettingUI.AccountingSetting"));    
        tab.add(new JScrollPane(saleTaxPanel), CompanySettingsUtil.getString("UpdateAccountingSettingUI.SalesTax"));
        tab.add(new JScrollPane(purTaxPanel),CompanySettingsUtil.getString("UpdateAccountingSettingUI.PurchaseTax"));
        panel.add(tab);             
             
        accountongSettingPane.getTable().setEditable(true);
        add(buttonPane, java.awt.BorderLayout.SOUTH);
                
        buttonPane.getOkButton().addActionListener(new ActionListener() {            
            public void actionPerformed(ActionEvent e) {
                doUpdateAcc();                
            }
        });
        
        setTitle(CompanySettingsUtil.getString("UpdateAccountingSettingUI.UpdateAccountingSettings"));
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
        // Tax tables are loaded lazily the first time their tab is selected
        tab.addChangeListener(new ChangeListener() {            
            public void stateChanged(ChangeEvent e) {                
                // Indices 1 and 2 follow the order the tabs were added above: sales tax, then
                // purchase tax.
                if(tab.getSelectedIndex()==1)
                {
                    // The client property marks the table as loaded, so returning to this tab does
                    // not call initData again.
                    if(tab.getClientProperty("saleTax")==null)
                    {
                        saleTaxPanel.table.initData();
                        tab.putClientProperty("saleTax", true);
                    }
                }else if(tab.getSelectedIndex()==2)
                {
                    if(tab.getClientProperty("purTax")==null)
                    {
                        purTaxPanel.getTable().initData();
                        tab.putClientProperty("purTax", true);
                    }
                }
                
            }
        });
        
    }
    
    /**
     * Copies each editable row back into vo by the indices setVO used; spacer rows 26, 28, 31 and
     * 37 are skipped. Rows 25 and 29 must parse as an int and a byte, or the parse throws before
     * anything is sent.
     */
    protected void doUpdateAcc()
    {
        vo.setCurrentRetainedEarning((String)accountongSettingPane.getAccountValue(0));
        vo.setInventoryValuation((String)accountongSettingPane.getAccountValue(1));
        vo.setWoDebitAccount((String)accountongSettingPane.getAccountValue(2));
        vo.setPoDebitAccount((String)accountongSettingPane.getAccountValue(3));
        vo.setPoVAT((String)accountongSettingPane.getAccountValue(4));
        vo.setPurchaseOrderPrepay((String)accountongSettingPane.getAccountValue(5));
        vo.setSoCreditAccount((String)accountongSettingPane.getAccountValue(6));
        vo.setSoVAT((String)accountongSettingPane.getAccountValue(7));
        vo.setSalesOrderPrepay((String)accountongSettingPane.getAccountValue(8));
        vo.setGaInboundFreight((String)accountongSettingPane.getAccountValue(9));
        vo.setGaOutboundFreight((String)accountongSettingPane.getAccountValue(10));
        vo.setGaCogs((String)accountongSettingPane.getAccountValue(11));
        vo.setGaWoic((String)accountongSettingPane.getAccountValue(12));
        vo.setGaEmployeeLabor((String)accountongSettingPane.getAccountValue(13));
        vo.setGaScrap((String)accountongSettingPane.getAccountValue(14));
        vo.setGaCogsContra((String)accountongSettingPane.getAccountValue(15));
        vo.setGaBusinessIncome((String)accountongSettingPane.getAccountValue(16));
        vo.setGaAp((String)accountongSettingPane.getAccountValue(17));
        vo.setGaPurchaseDiscount((String)accountongSettingPane.getAccountValue(18));
        vo.setApBatch((String)accountongSettingPane.getAccountValue(19));
        vo.setGaAr((String)accountongSettingPane.getAccountValue(20));
        vo.setGaChecking((String)accountongSettingPane.getAccountValue(21));
        vo.setArWireFeeAccount((String)accountongSettingPane.getAccountValue(22));
        vo.setGaCheckNo((String)accountongSettingPane.getAccountValue(23));
        // Row 24 text goes through ClientUtil.getStringNumber before BigDecimal parses it.
        vo.setGaZero(new BigDecimal(ClientUtil.getStringNumber((String)accountongSettingPane.getAccountValue(24))));
        vo.setGlNdaysOk(Integer.parseInt((String)accountongSettingPane.getAccountValue(25)));
        // Read before the server call; a null date means no lock date change is sent.
        Date date=accountongSettingPane.getDateValue(27);
        vo.setCheckPrintAdjust(Byte.parseByte((String)accountongSettingPane.getAccountValue(29)));
        vo.setMpoDebitAccount((String)accountongSettingPane.getAccountValue(30));
        
        vo.setArDiscountAccount((String)accountongSettingPane.getAccountValue(32));
        vo.setArDiscountMethod((String)accountongSettingPane.getAccountValue(33));
        vo.setApDiscountAccount((String)accountongSettingPane.getAccountValue(34));
        vo.setApDiscountMethod((String)accountongSettingPane.getAccountValue(35));
        vo.setUseZipCode("YES".equalsIgnoreCase((String)accountongSettingPane.getAccountValue(36)));
        
        // Settings are saved first; the lock date update runs only if that call succeeds, since a
        // ServerActionException jumps straight to the catch.
        try {
            CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
            if(date!=null)
            {
                AccountingServerActionManager.getInstance().updateTransactionLockDate(date);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(UpdateAccountingSettingUI.this,e);
        }
        
        // Runs whether or not the save failed, so the reloaded view shows what the server actually
        // stored.
        showAccountingSetting();
    }
    
    /**
     * Opens a new AccountingSettingUI through a DetailThread whose queryFromServer supplies the
     * current settings from the server.
     */
    public static void showAccountingSetting() {
        new DetailThread(null, new AccountingSettingUI()) {
            public Object queryFromServer() throws ServerActionException {
                return CompanySettingServerActionManager.getInstance().getAccountingSettings();
            }            
        }.execute();        
    }
}
