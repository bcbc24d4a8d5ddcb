/*
 * Renders one customer/vendor address record into a PDF through the iText API by filling in the
 * section hooks of the TemplateGenerator base class. The constructor captures the record from the
 * setting pane and fetches its account totals once. addCustomInfo then appends the sections top to
 * bottom in a fixed order. Most sections are label/value grids whose cells come from AddressUtil
 * resource strings and record getters. The pane's checkboxes decide whether the customer, vendor,
 * quality, SG and sales-code sections are printed. The list-style sections (multilingual names,
 * quality documents, contacts, carriers) are skipped when they have no rows.
 */
package com.obriren.bb2.gui.addr.cv;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common.ManufacturerContactVO;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressSalesCodeTable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;
import java.util.Iterator;

/**
 * Every section method appends straight to the open Document, so the order of calls in
 * addCustomInfo is the order of content on the page.
 */
public class CVAddressPrintGenerator extends TemplateGenerator {
	/**
	 * Setting pane that supplies the record and the checkboxes read in addCustomInfo; it must be
	 * set before any section is added.
	 */
	private CVAddressPrintSettingPane parent = null;
	/**
	 * Address record printed by every section; taken from the pane once in the constructor.
	 */
	CustomerVendorAddressVO vo = null;
	/**
	 * Account totals for the record (currency, AR/AP balances and payment due), used only by the
	 * customer and vendor sections.
	 */
	CustomerVendorAddressTotalInfo info = null;
	/**
	 * The totals lookup needs both the record id and the UI's type, so the address UI is used only
	 * here and is not kept.
	 */
	public CVAddressPrintGenerator(CVAddressUI addressUI,CVAddressPrintSettingPane parent){
		this.parent = parent;
		// The pane's data is cast without a check, so the pane must hold a
		// CustomerVendorAddressVO; vo has to be assigned before the next line, which reads its id.
		this.vo = (CustomerVendorAddressVO)parent.getData();
		// Totals are fetched once at construction, so every later section prints figures as they
		// stood when the generator was created.
		info = CVAddressActionManager.getCVAddressTotalInfo(vo.getId(), addressUI.type);
	}
	/**
	 * Adds the centred, localized address-book heading in the larger title font.
	 */
	protected void addMainTitles(Document document) throws Exception {
		// Title
		Paragraph title = new Paragraph();
		title.setAlignment(Element.ALIGN_CENTER);
		title.add(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.CustomerVendorAddressBook"),PrintConstant.TITLE_FONT_15));
		// The two line breaks leave blank space between the heading and the main table that
		// follows.
		title.add("\n\n");
		document.add(title);
	}
	
	/**
	 * Prints one row per language description of the address, with a localized header row.
	 */
	protected void addMultilingualTable(Document document) throws Exception {
		// The whole table is skipped when there are no language descriptions, whether the list is
		// null or empty.
		if(vo.getMultiDescription()!=null && !vo.getMultiDescription().isEmpty()){
			//Multilingual:
			PdfPTable table = new PdfPTable(8);
			// Relative widths 15,14,25,25,14,10,10,10 sum to 123, so each address line gets
			// 25/123, about 20% of the page width.
			table.setWidthPercentage(100);
			// The eight widths must match the eight columns passed to the constructor, one per
			// header cell added below.
			table.setWidths(new int[]{15,14,25,25,14,10,10,10});
	
			PdfPCell cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Language"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Name"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Address1"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Address2"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.City"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.State"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Zip"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressMultilingualTable.Country"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
	
			// One PdfPCell is reused as a template, so the alignment set last is still in force
			// for the next cell. In the first row the language cell is centred from the header; in
			// later rows it stays centred because the row before ended on the centred country
			// cell.
			for(Iterator it = vo.getMultiDescription().iterator(); it.hasNext();) {
				CustomerVendorDescriptionVO desc = (CustomerVendorDescriptionVO)it.next();
				// The stored language code is turned into its display name before printing.
				cell.setPhrase(getPhraseFromText(LanguageComboBox.getI18nString(desc.getPk().getLanguage()),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				// Name, address lines and city read better left-aligned; the switch applies to the
				// next four cells.
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPhrase(getPhraseFromText(desc.getName(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(desc.getAddressOne(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(desc.getAddressTwo(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(desc.getCity(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				// Short fields (state, zip, country) go back to centred, which also sets the
				// alignment for the next row's language cell.
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPhrase(getPhraseFromText(desc.getState(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(desc.getZip(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(desc.getCountry(),PrintConstant.VALUE_FONT));
				table.addCell(cell);
			}
			
			// Ten points of space separate this table from the section added after it.
			table.setSpacingAfter(10f);
	
			document.add(table);
		}
	}
	/**
	 * Prints the general fields as a four-column grid: label, value, label, value, with a final
	 * comments row.
	 */
	protected void addMainTable(Document document) throws Exception {
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		// Labels take 10/60 and values 20/60 of the width, so each value column is twice as wide
		// as its label.
		table.setWidths(new int[]{10,20,10,20});
		
		PdfPCell cell = new PdfPCell();
		// The shared cell is used only for labels, so every label is right-aligned next to its
		// value. Values are built as fresh cells and keep iText's default alignment.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.ID"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Each pair of addCell calls fills half a row, so two label/value pairs make one complete
		// four-cell row; breaking the pairing shifts every later cell.
		table.addCell(new PdfPCell(getPhraseFromText(vo.getId(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.WeightUnit"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getWeightUnit(),PrintConstant.VALUE_FONT)));

		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Name"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getName(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.OfficePhone"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getPhone(),PrintConstant.VALUE_FONT)));

		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Address1"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getAddress(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.OfficePhone2"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getPhone2(),PrintConstant.VALUE_FONT)));

		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Address2"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getAddress2(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.OfficeFax"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getFax(),PrintConstant.VALUE_FONT)));

		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.City"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCity(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.OfficeEmail"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getEmail(),PrintConstant.VALUE_FONT)));

		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.State"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getState(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.TaxID"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getTaxId(),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Zip"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getZip(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Language"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The language code is shown through its localized display name rather than as stored.
		table.addCell(new PdfPCell(getPhraseFromText(LanguageComboBox.getI18nString(vo.getLanguage()),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Country"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCountry(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Currency"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCurrency(),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIGeneralPane.Comments"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The comments value spans the remaining three columns, so with its label the last row is
		// 1 + 3 = 4 cells and fills the grid.
		PdfPCell commentsCell = new PdfPCell(getPhraseFromText(vo.getComments(),PrintConstant.VALUE_FONT));
		commentsCell.setColspan(3);
		table.addCell(commentsCell);
		
		table.setSpacingAfter(10f);

		document.add(table);
	}

	/**
	 * Prints the customer-side terms and AR figures from vo and info as a four-column label/value
	 * grid under a full-width heading.
	 */
	protected void addCustomerTable(Document document) throws Exception {

		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		// Widths 10,8,10,8 give label columns 10/36 and value columns 8/36 of the page.
		table.setWidths(new int[]{10,8,10,8});

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerInfo"),PrintConstant.COLUMN_FONT));
		// The heading cell spans all four columns, so it takes a whole row by itself.
		cell.setColspan(4);
		table.addCell(cell);
		
		// The span must go back to 1 and the alignment to right before the labels; otherwise each
		// label would span the full row and the grid would break.
		cell.setColspan(1);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		Money money = null;
		// Money pairs the account currency with the AR current balance. The total balance, past
		// due and sales-last-12-months cells below all format this one value.
		money = new Money(info.getCurrency(),info.getARCurrentBalance());
	
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerType"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerFlag(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerTerms"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerTerms(),PrintConstant.VALUE_FONT)));	
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Salesman"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getSalesman(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CreditLimit"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// A null credit limit prints as 0.00; any other value is formatted with two decimals.
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerCreditLimit()==null?"0.00":ClientUtil.getNumberStringWithTwoDigits(vo.getCustomerCreditLimit()),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerAccountNoForUs"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerAccount(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.TotalBalance"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Balance cells print the currency, a space, then the amount with two decimals; for
		// example a currency USD and a balance of 1234.5 would be written as "USD" followed by the
		// two-decimal form of 1234.5.
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerIncoterm"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerIncoterm(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.PastDue"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerPlacePort"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerIncotermPlacePort(),PrintConstant.VALUE_FONT)));	
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerDiscount"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getCustomerDiscount()),PrintConstant.COLUMN_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerTaxCode"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerTaxCode(),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerSalesTaxRateby"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getCustomerTaxRate()),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Saleslast12Months"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.PaymentsDue"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		String due = null;
		// The AR payment due value is passed through getNullString before printing.
		due = ClientUtil.getNullString(info.getARPaymentDue());
		table.addCell(new PdfPCell(getPhraseFromText(due,PrintConstant.VALUE_FONT)));
		
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Standardshippingtimeindays"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Appending an empty string converts the shipping days value to text for the phrase.
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerShippingDays()+"",PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CustomerComments"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerComments(),PrintConstant.VALUE_FONT)));

		table.setSpacingAfter(10f);

		document.add(table);		
	}
	
	/**
	 * Prints the vendor-side terms, AP figures and quality fields as a four-column label/value
	 * grid, nine rows after the heading.
	 */
	protected void addVenderTable(Document document) throws Exception {

		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[]{10,8,10,8});

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		Money money = null;
		// Vendor money uses the AP current balance. The total balance, past due and purchases
		// cells below all print it, formatted with getNumberString rather than the two-decimal
		// form used for customers.
		money = new Money(info.getCurrency(),info.getAPCurrentBalance());
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("UWCVAddressVendorInfoPane.VendorInfo"),PrintConstant.COLUMN_FONT));
		cell.setColspan(4);
		table.addCell(cell);
		// The heading above uses a four-column span; it is reset here so the label/value cells
		// that follow take one column each, right-aligned.
		cell.setColspan(1);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.VendorType"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorFlag(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.VendorTerms"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorTerms(),PrintConstant.VALUE_FONT)));	
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.VendorAccountNumberforus"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorCarrierAccount(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.CreditLimit"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Unlike the customer section, the vendor credit limit has no null branch here and goes
		// straight to the two-decimal formatter.
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorCreditLimit()),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.VendorIncoterm"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorIncoterm(),PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.TotalBalance"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberString(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.VendorPlacePort"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorIncotermPlacePort(),PrintConstant.VALUE_FONT)));	
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.PastDue"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberString(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.VendorDiscount"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Discount and tax rate values get a literal percent sign appended after the number.
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getVendorDiscount())+"%",PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.VendorTaxRateby"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorTaxRate()+"%",PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Purchaseslast12Months"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		if(money!=null){
			table.addCell(new PdfPCell(getPhraseFromText(money.getCurrency()+" "+ClientUtil.getNumberString(money.getValue()),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("0.00");
		}
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.PaidDue"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		String due = null;
		// The AP payment due is formatted as a number; when the result is null an empty cell keeps
		// the grid aligned, otherwise the localized word for days is appended.
		due = ClientUtil.getNumberString(info.getAPPaymentDue());
		if(due!=null){
			table.addCell(new PdfPCell(getPhraseFromText(due+" "+AddressUtil.getString("CVAddressUI.days"),PrintConstant.VALUE_FONT)));
		}else{
			table.addCell("");
		}	
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Standardshippingtimeindays"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorShippingDays()+"",PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Comments"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorComments(),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.SpecialVendorCode"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getSpecialVendorCode(),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.QualityStatus"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The quality status code is shown through its localized display name.
		table.addCell(new PdfPCell(getPhraseFromText(VendorQualityStatusComboBox.getI18nString(vo.getQualityStatus()),PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorCategory(),PrintConstant.VALUE_FONT)));
	
		cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"),PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCriticalLevel(),PrintConstant.VALUE_FONT)));

		table.setSpacingAfter(10f);

		document.add(table);		
	}

	/**
	 * Prints the quality documents attached to the address, one row per document under an English
	 * header row.
	 */
	protected void addQualityTable(Document document) throws Exception {
	
		// No documents means no table at all, not even the heading.
		if(vo.getAddressQualityDocuments().size()==0){
			return;
		}
		PdfPTable table = new PdfPTable(9);
		table.setWidthPercentage(100);
		// The nine widths sum to 135, so the description column gets 35/135, about 26% of the
		// width.
		table.setWidths(new int[]{12,8,16,35,12,14,8,14,16});

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		// The title row spans all nine columns; the span goes back to 1 before the column headers
		// so each takes one column.
		cell.setColspan(9);
		cell.setPhrase(getPhraseFromText("Quality Info",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setColspan(1);
		
		// These header labels are literal English strings, not localized resource keys like the
		// other sections.
		cell.setPhrase(getPhraseFromText("Control #",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Type",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Upload Date",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Description",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Length",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Doc Name",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Ext",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Last Change User",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText("Last Change Date",PrintConstant.COLUMN_FONT));
		table.addCell(cell);
	
		for(Iterator it = vo.getAddressQualityDocuments().iterator(); it.hasNext();) {
			AddressQualityDocumentsVO qualityVO = (AddressQualityDocumentsVO)it.next();
			// The document's number is converted with toString for display.
			cell.setPhrase(getPhraseFromText(qualityVO.getIi().toString(),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			cell.setPhrase(getPhraseFromText(qualityVO.getDocType(),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			// Upload and last-change dates go through the client's local date formatter.
			cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(qualityVO.getUploadDate()),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			cell.setPhrase(getPhraseFromText(qualityVO.getDocumentDescription(),PrintConstant.VALUE_FONT));
			table.addCell(cell);
			
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(qualityVO.getDocumentLength()).toString(),PrintConstant.VALUE_FONT));
			// Right alignment is set after the length phrase but before addCell, so it already
			// applies to the length cell. Nothing resets it, so every later cell, including those
			// of the following rows, is right-aligned too.
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			
			cell.setPhrase(getPhraseFromText(qualityVO.getDocName(),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			cell.setPhrase(getPhraseFromText(qualityVO.getDocumentExtension(),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			cell.setPhrase(getPhraseFromText(qualityVO.getLastChangeUser(),PrintConstant.VALUE_FONT));
			table.addCell(cell);

			cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(qualityVO.getLastChangeDate()),PrintConstant.VALUE_FONT));
			table.addCell(cell);
		}
		
		table.setSpacingAfter(10f);

		document.add(table);

	}

	/**
	 * Prints the contact people of the address in a six-column table with a localized title row.
	 */
	protected void addContactsTable(Document document) throws Exception {
		// Nothing is printed when the contact collection is null or empty.
		if(vo.getContacts()!=null && !vo.getContacts().isEmpty()){
			PdfPTable table = new PdfPTable(6);
			table.setWidthPercentage(100);
			// The six widths sum to 100, so the comments column gets 38% of the width.
			table.setWidths(new int[]{12,10,13,13,14,38});
			PdfPCell cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);		
			// The title spans all six columns and the span is reset to 1 right after, before the
			// column headers.
			cell.setColspan(6);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("CVAddressUICustomerPane.Contacts"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setColspan(1);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Name"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Phone"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Mobile"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Fax"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Email"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			// Left alignment is set only for the comments header but stays in force for every data
			// cell that follows.
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setPhrase(getPhraseFromText(AddressUtil.getString("AddressContactsTable.Comments"),PrintConstant.COLUMN_FONT));
			table.addCell(cell);
			
			// The collection may hold customer/vendor contacts, manufacturer contacts, or both.
			// The two types expose the same six getters and fill the same six columns, so each
			// contact adds one full row.
			for(Iterator it = vo.getContacts().iterator(); it.hasNext();) {
				Object contact = it.next();
				// The type check is needed because the collection is untyped and the two contact
				// classes are handled separately.
				if(contact instanceof CustomerVendorContactVO){
					CustomerVendorContactVO desc = (CustomerVendorContactVO)contact;
					cell.setPhrase(getPhraseFromText(desc.getName(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getPhone(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getMobile(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getFax(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getEmail(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getComments(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
				}else if(contact instanceof ManufacturerContactVO){
					ManufacturerContactVO desc = (ManufacturerContactVO)contact;
					cell.setPhrase(getPhraseFromText(desc.getName(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getPhone(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getMobile(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getFax(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getEmail(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
					cell.setPhrase(getPhraseFromText(desc.getComments(),PrintConstant.VALUE_FONT));
					table.addCell(cell);
				}else{
					// unknown contact type: the table is not printed
					return;
				}
			}
			
			table.setSpacingAfter(10f);

			document.add(table);
		}
	}

	/**
	 * Builds the SG part catalog section from a Swing table model filled by a server query,
	 * converted to an iText table by ItextTableBuilder.
	 */
	protected void addSgTable(Document document) throws Exception {
		
		CVAddressSGTable table = new CVAddressSGTable();
		// The query is for this address id with an empty second argument. There is no empty check,
		// so the title and table are added whatever rows come back.
		Collection data = SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(vo.getId(),"");
		table.installTableData(data);
		// The Swing table is sized to the printable width (page width minus both margins) and 100
		// high before conversion; for example a 595-point page with 36-point margins gives 523.
		table.setSize((int)(document.getPageSize().width()-document.leftMargin()-document.rightMargin()), 100);
		// The builder reads the sized table, so setSize and installTableData must run before this
		// line.
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		// The title is centred, with 3 points of space before the converted table.
		Paragraph title = new Paragraph(getPhraseFromText(AddressUtil.getString("CVAddressPrintGenerator.SG"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		title.setSpacingAfter(3);
		document.add(title);
		document.add(itemsTable);
	}

	/**
	 * Prints the address's sales codes in the same way as the SG section: fill a table, size it to
	 * the printable width, convert, then add the title and the table.
	 */
	protected void addSalesCodeTable(Document document) throws Exception {
		
		AddressSalesCodeTable table = new AddressSalesCodeTable();
		// Sales codes are looked up by address id; as with the SG section, the title is added even
		// when the result is empty.
		Collection data = SalesServerActionManager.getInstance().getSalesCodeByAddressId(vo.getId());
		table.installTableData(data);
		table.setSize((int)(document.getPageSize().width()-document.leftMargin()-document.rightMargin()), 100);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		Paragraph title = new Paragraph(getPhraseFromText(AddressUtil.getString("CVAddressPrintGenerator.SalesCode"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		title.setSpacingAfter(3);
		document.add(title);
		document.add(itemsTable);
	}

	/**
	 * Prints the carriers linked to the address, using a generic table whose columns come from the
	 * CarrierVO XML resource.
	 */
	protected void addCarrierTable(Document document) throws Exception {
		// The column layout is read from the classpath resource, so the carrier columns change
		// with that XML, not with code here.
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CarrierVO.xml");
		Collection carrier = AddressServerActionManager.getInstance().findCarriersByAddressId(vo.getId());
		// No carriers means neither the title nor the table is added.
		if(carrier.isEmpty()){
			return ;
		}
		table.installTableData(carrier);
		table.setSize((int)(document.getPageSize().width()-document.leftMargin()-document.rightMargin()), 100);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		// The carrier label is reused as a title with its trailing colon removed by
		// StringUtil.removeLastColon.
		Paragraph title = new Paragraph(getPhraseFromText(StringUtil.removeLastColon(AddressUtil.getString("CVAddressUICustomerPane.Carrier")),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		title.setSpacingAfter(3);
		document.add(title);
		document.add(itemsTable);
	}

	/**
	 * Adds all sections in page order. Head table, title, main table, multilingual, address,
	 * incoterm, contacts, carrier and description are attempted every time, though some return
	 * early when they have no data. Customer, vendor, quality, SG and sales code sections appear
	 * only when their checkbox on the setting pane is selected.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
		addHeadTable(writer,document);
		addMainTitles(document);
		addMainTable(document);
		addMultilingualTable(document);
		addAddressTable(document);
		addIncotermInfo(document);
		// Each checkbox is read at render time, so the pane must still be available when the
		// document is generated.
		if(parent.cbCustomer.isSelected()){
			addCustomerTable(document);
		}
		if(parent.cbVendor.isSelected()){
			addVenderTable(document);
		}
		if(parent.cbQuality.isSelected()){
			addQualityTable(document);
		}
		// Contacts are not governed by a checkbox; the method prints them whenever any exist.
		addContactsTable(document);
		if(parent.cbSg.isSelected()){
			addSgTable(document);
		}
		if(parent.cbSalesCode.isSelected()){
			addSalesCodeTable(document);
		}
		// Carriers are always attempted and skipped only when the lookup returns none.
		addCarrierTable(document);
		addDescription(document);
	}	
}
