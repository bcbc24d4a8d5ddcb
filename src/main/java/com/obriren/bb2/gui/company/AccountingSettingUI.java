/*
 * Display screen for the company accounting settings, in three tabs: a settings list and the sales
 * and purchase tax tables. setVO stores the VO and adds one row per setting to the list, while the
 * tax tables load their data only when their tab is first selected. The update button fetches the
 * settings again from the server and opens them in an UpdateAccountingSettingUI tab, and printing
 * goes through AccountingSettingPrintGenerator, which reads the stored VO.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AccountingSettingUI extends ClientUI implements DetailUI, PrintableDetailUI
{
	/**
	 * Both tax panels are created empty here; their tables get data from initData in the tab
	 * listener set up by init.
	 */
	TaxSaleTablePanel saleTaxPanel = new TaxSaleTablePanel(false);
	TaxPurTablePanel purTaxPanel=new TaxPurTablePanel(false);
	AccountongSettingPane accountongSettingPane = new AccountongSettingPane();
	/**
	 * Set by setVO or retrieveVO and read by updateAction and by the print generator.
	 */
	private AccountingSettingsVO vo = null;


    public AccountingSettingUI()
    {
        // The tabs and button pane are built here, but the settings list stays empty until setVO
        // is called.
        init();
        setTitle(CompanySettingsUtil.getString("AccountingSettingUI.AccountingSettings"));
        ClientUtil.setupWindow(this);
    }



	public void setVO(AccountingSettingsVO vo)
	{
		this.vo=vo;
		// With a null VO the field is cleared but no rows are added; rows are appended through
		// addElement without clearing the pane first.
		if(vo!=null){
			setAccounTable(vo);
		}

	}
	private void setAccounTable(AccountingSettingsVO vo) {
		accountongSettingPane.addElement("ga_QR Retained Earnings", vo.getCurrentRetainedEarning());
		accountongSettingPane.addElement("inventory_cost Inventory Valuation: STD COST or WAC (Weighted Average)", vo.getInventoryValuation());
		accountongSettingPane.addElement("wo_dacct1 Inventory Account: Debit this account for what is made", vo.getWoDebitAccount());
		accountongSettingPane.addElement("po_dacct1 Inventory Account: Default: Debit this account for what is bought", vo.getPoDebitAccount());
		accountongSettingPane.addElement("po_dtax VAT Account: Default: Debit this account for tax on purchases", vo.getPoVAT());
		accountongSettingPane.addElement("po_prepay Asset Account: Account paid in advance", vo.getPurchaseOrderPrepay());
		accountongSettingPane.addElement("so_cacct1 Inventory Account: Default: Credit this account for what is sold", vo.getSoCreditAccount());
		accountongSettingPane.addElement("so_ctax VAT/Sales Tax Account: Default: Credit this account for tax on Sales", vo.getSoVAT());
		accountongSettingPane.addElement("so_prepay Liability Account: Account received in advance", vo.getSalesOrderPrepay());
		accountongSettingPane.addElement("ga_inbound_freight Inbound Freight", vo.getGaInboundFreight());
		accountongSettingPane.addElement("ga_outbound_freight Outbound Freight", vo.getGaOutboundFreight());
		accountongSettingPane.addElement("ga_cogs COGS account", vo.getGaCogs());
		accountongSettingPane.addElement("ga_woic COGS account (Work Centers)",vo.getGaWoic());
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
		// toString is called directly, so a null ga_zero value throws here.
		accountongSettingPane.addElement("ga_zero near zero (accept vendor invoice)", vo.getGaZero().toString());
		// Concatenating with an empty string gives the value's string form.
		accountongSettingPane.addElement("gl_ndays_ok accept GL transactions back dated this many days without complaint", vo.getGlNdaysOk() + "");
		accountongSettingPane.addElement("", "");
		accountongSettingPane.addGeneralLedger("td_locked General Ledger is locked from changes on or before this date");
		accountongSettingPane.addElement("", "");
		accountongSettingPane.addElement("check_print_adjust (+ for move up, - for move down, Unit is Point, 1 inch = 72 points) ", vo.getCheckPrintAdjust());
		accountongSettingPane.addElement("Debit this account for what is bought by Manufacturer PO", vo.getMpoDebitAccount());
		accountongSettingPane.addElement("", "");
		accountongSettingPane.addElement("Sales Discounts, which reduces total sales for the period", vo.getArDiscountAccount());
		accountongSettingPane.addElement("Cash Discount Method on Accounts Receivable", vo.getArDiscountMethod());
		accountongSettingPane.addElement("Purchasing Discounts, which reduces inventory costs", vo.getApDiscountAccount());
		accountongSettingPane.addElement("Purchasing Discount Method on Accounts Payable", vo.getApDiscountMethod());
		// The boolean flag is shown as text: true gives "YES", false keeps "NO".
		String zipCode="NO";
		if(vo.isUseZipCode()){
			zipCode="YES";
		}
		accountongSettingPane.addElement("Lookup Tax Rate by ZIP code (Only Available For USA)", zipCode);
		accountongSettingPane.addElement("", "");
	}
	private void init()
	{
		this.setLayout(new BorderLayout());
		// Final so the anonymous change listener below can read the selected tab index.
		final JTabbedPane tabPane = new JTabbedPane();
		tabPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// Within this class only the update button gets a listener, added further down.
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(tabPane, BorderLayout.CENTER);
		tabPane.add(new JScrollPane(accountongSettingPane), CompanySettingsUtil.getString("AccountingSettingUI.AccountingSettings"));
		tabPane.add(new JScrollPane(saleTaxPanel),CompanySettingsUtil.getString("AccountingSettingUI.SalesTax"));

		tabPane.add(new JScrollPane(purTaxPanel),CompanySettingsUtil.getString("AccountingSettingUI.PurchaseTax"));

		// add update action
		buttonPane.getUpdateButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateAction();
			}
		});
		// tax tables are loaded the first time their tab is shown
		tabPane.addChangeListener(new ChangeListener()
		{

			public void stateChanged(ChangeEvent e)
			{
				// Indexes follow the add order above: 0 settings, 1 sales tax, 2 purchase tax. A
				// client property on tabPane marks each tax table as loaded, so initData runs only
				// on the first visit: selecting the sales tab calls initData and sets "saleTax",
				// and returning to it later skips the call.
				if(tabPane.getSelectedIndex()==1)
				{
					if(tabPane.getClientProperty("saleTax")==null)
					{
						saleTaxPanel.table.initData();
						tabPane.putClientProperty("saleTax",true);
					}
				}
				else if(tabPane.getSelectedIndex()==2)
				{
					// Same once-only guard, keyed by "purTax", for the purchase tax table.
					if(tabPane.getClientProperty("purTax")==null){
						purTaxPanel.getTable().initData();
						tabPane.putClientProperty("purTax",true);
					}
				}

			}
		});
	}

	private void updateAction()
	{
		// Does nothing when no VO was set; otherwise it ignores the stored VO and fetches the
		// current settings, so the edit tab starts from the server's latest values.
		if(vo!=null){
			try {
			AccountingSettingsVO newvo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			UpdateAccountingSettingUI updateAccountingPane=new UpdateAccountingSettingUI();
			updateAccountingPane.setVO(newvo);

			MainUI.getInstance().showTab(updateAccountingPane);
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}

	public TemplateGenerator getConcretGenerator() {
                   // The generator copies the VO at construction, so it prints the VO held at the
                   // moment printing begins.
                   return new AccountingSettingPrintGenerator(this);
	}
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
	public Object retrieveVO(Object key) throws ServerActionException {
		// Ignores the key and replaces the stored VO, which print and update then use, but adds no
		// rows to the settings list.
		vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		return vo;
	}
	public Object getLookUpPK(String lookupStr) {
		return null;
	}
	public AccountingSettingsVO getVo() {
		return vo;
	}
}
