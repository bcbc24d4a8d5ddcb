/*
 * Builds the printable version of the accounting settings shown in AccountingSettingUI. The VO is
 * taken from that UI when the generator is created; addItemTable then fills a fresh
 * AccountongSettingPane with one labelled row per setting, converts its table with
 * ItextTableBuilder and appends it to the iText document, followed by a sales tax table and a
 * purchase tax table built the same way.
 */
package com.obriren.bb2.gui.company;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class AccountingSettingPrintGenerator extends TemplateGenerator
{

	private AccountingSettingsVO vo = null;

	public AccountingSettingPrintGenerator(AccountingSettingUI parent)
	{
		// The VO is read once here, so a generator created before the UI's VO is replaced keeps
		// printing the earlier settings.
		vo = parent.getVo();
	}

	protected boolean shouldRotate()
	{
		return true;
	}

	protected void addItemTable(Document document) throws Exception
	{
		//account table
		AccountongSettingPane accountongSettingPane = new AccountongSettingPane();
		// These rows mirror AccountingSettingUI.setAccounTable but not exactly: the inventory_cost
		// and prepay labels differ, and the AR bank transfer fee and ZIP code lookup rows are
		// absent, so a change to one list needs checking against the other.
		accountongSettingPane.addElement("ga_QR Retained Earnings", vo.getCurrentRetainedEarning());
		accountongSettingPane.addElement("inventory_cost Inventory Valuation: FIFO or WAC (Weighted Average)", vo.getInventoryValuation());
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
		accountongSettingPane.addElement("ga_check_no next check number", vo.getGaCheckNo());
		// toString is called directly, so a null ga_zero value throws here instead of printing a
		// blank.
		accountongSettingPane.addElement("ga_zero near zero (accept vendor invoice)", vo.getGaZero().toString());
		// Concatenating with an empty string turns the value into its string form, which prints
		// "null" for a null reference.
		accountongSettingPane.addElement("gl_ndays_ok accept GL transactions back dated this many days without complaint", vo.getGlNdaysOk() + "");
		// Empty label and value pairs act as spacer rows that separate groups of settings.
		accountongSettingPane.addElement("", "");
		// Unlike the other rows, this one is given only a label and takes no value from vo.
		accountongSettingPane.addGeneralLedger("td_locked General Ledger is locked from changes on or before this date");
		accountongSettingPane.addElement("", "");
		accountongSettingPane.addElement("check_print_adjust (+ for move up, - for move down, Unit is Point, 1 inch = 72 points) ", vo.getCheckPrintAdjust());
		accountongSettingPane.addElement("Debit this account for what is bought by Manufacturer PO", vo.getMpoDebitAccount());
		accountongSettingPane.addElement("", "");
		accountongSettingPane.addElement("Sales Discounts, which reduces total sales for the period", vo.getArDiscountAccount());
		accountongSettingPane.addElement("Cash Discount Method on Accounts Receivable", vo.getArDiscountMethod());
		accountongSettingPane.addElement("Purchasing Discounts, which reduces inventory costs", vo.getApDiscountAccount());
		accountongSettingPane.addElement("Purchasing Discount Method on Accounts Payable", vo.getApDiscountMethod());
		// Columns are packed to their content before the table is handed to the PDF builder.
		accountongSettingPane.getTable().packColumns();

		HyperElementTable table = accountongSettingPane.getTable();
		ItextTableBuilder itextTableBuilder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = itextTableBuilder.getItextTable();
		document.add(itemsTable);
		//tax sales table
		TaxAccountTable taxSalesTable = new TaxAccountTable(true, true);
		TaxAccountTable taxPurTable = new TaxAccountTable(true, false);
		ItextTableBuilder salesItextTableBuilder = new ItextTableBuilder(document, taxSalesTable);
		PdfPTable salesItemsTable = salesItextTableBuilder.getItextTable();

		// The order of the add calls fixes the order in the PDF: settings first, then sales tax,
		// then purchase tax.
		document.add(salesItemsTable);
		//tax purchase
		ItextTableBuilder purItextBuilder = new ItextTableBuilder(document, taxPurTable);
		PdfPTable purItemsTable = purItextBuilder.getItextTable();

		document.add(purItemsTable);
	}
}
