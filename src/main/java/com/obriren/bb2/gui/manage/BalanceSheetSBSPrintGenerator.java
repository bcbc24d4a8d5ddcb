/*
 * Renders a side-by-side balance sheet into an iText PDF document. It writes a centred heading,
 * then six sections: current assets, fixed assets, other assets, current liabilities, long-term
 * other liabilities, and liabilities and owners' equity. For each section it builds an off-screen
 * tree-table pane, fills it from one list property of the result, and appends that section's total
 * rows. ItextTableBuilder then turns each tree into a PdfPTable, which is written under an
 * underlined, centred title.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class BalanceSheetSBSPrintGenerator extends TemplateGenerator{

	Font columnFont=PrintConstant.COLUMN_FONT;
	Font valueFont=PrintConstant.VALUE_FONT;
	/**
	 * Source of every section list, total and the month-year in the heading; it is fixed at
	 * construction and read only by addItemTable.
	 */
	BalanceSheetSideBySideResult result;
	
	public BalanceSheetSBSPrintGenerator (BalanceSheetSideBySideResult result){
		this.result=result;
	}
	
	/**
	 * Writes the heading and all six sections into the document in a fixed order, so the printed
	 * order follows the order of the blocks below. Each section needs its tree loaded and its
	 * totals appended before its table is built.
	 */
	protected void addItemTable(Document document) throws Exception {
		Paragraph head = new Paragraph();
		// The heading is the localized title, then the result's month-year, then a closing
		// parenthesis, in the column font with 10 points of space after it.
		head.add(getPhraseFromText(ManagementUtil.getString("BalanceSheetSBSPrintGenerator.BalanceSheetSBS")+result.getMonthYear()+")",PrintConstant.COLUMN_FONT));
		head.setAlignment(Element.ALIGN_CENTER);
		head.setSpacingAfter(10);
		document.add(head);
		
		// These panes are never shown; they exist only for the tree table each one holds. The
		// label passed in becomes the name of the pane's TDataBox, not a visible title.
		BalanceSheetSBSSingleTreeTablePane treeCurrentAssets=new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentassets"));
		BalanceSheetSBSSingleTreeTablePane treeFixedAssets=new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Fixedassets"));
		BalanceSheetSBSSingleTreeTablePane treeOtherAssets=new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Otherassets"));
		BalanceSheetSBSSingleTreeTablePane treeCurrentLiability=new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentliabilities"));
		BalanceSheetSBSSingleTreeTablePane treeOtherLiability =new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.LONGTERMOTHERLIABILITIES"));
		BalanceSheetSBSSingleTreeTablePane treeOwnersEquity=new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.LIABILITIESOWNERSEQUITY"));
		
		//Set VO
		treeCurrentAssets.getTree().setVO(result, "currentAssets");
		// Each string names the list property that setVO reads from the result by reflection, so
		// it must match a property of BalanceSheetSideBySideResult exactly or setVO gets no list
		// to iterate.
		treeFixedAssets.getTree().setVO(result, "FixedAssets");
		treeOtherAssets.getTree().setVO(result, "OtherAssets");
		treeCurrentLiability.getTree().setVO(result, "CurrentLiability");
		treeOtherLiability.getTree().setVO(result, "OtherLiability");
		treeOwnersEquity.getTree().setVO(result, "ownersEquity");
		// Total rows are appended after the account rows in the order they are added here; a null
		// total is printed as an empty item carrying only its label.
		treeCurrentAssets.getTree().addSingleElement(result.getTotalCurrentAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalcurrentassets"));
		treeFixedAssets.getTree().addSingleElement(result.getTotalFixedAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalfixedassets"));
		treeOtherAssets.getTree().addSingleElement(result.getTotalOtherAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalotherassets"));
		// The other-assets section also ends with the grand total of assets, so that figure
		// follows the last asset section.
		treeOtherAssets.getTree().addSingleElement(result.getTotalAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalassets"));
		treeCurrentLiability.getTree().addSingleElement(result.getTotalCurrentLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalcurrentliabilities"));
		treeOtherLiability.getTree().addSingleElement(result.getTotalOtherLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalotherliabilities"));
		// Likewise, the total of all liabilities closes the long-term liabilities section, after
		// its own subtotal.
		treeOtherLiability.getTree().addSingleElement(result.getTotalLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalliabilities"));
		// Owners' equity gets three trailing rows: retained earnings, total owners' equity, then
		// total liabilities plus owners' equity.
		treeOwnersEquity.getTree().addSingleElement(result.getTotalReturainedEarnings(),ManagementUtil.getString("BalanceSheetPane.RETAINEDEARNINGS"));
		treeOwnersEquity.getTree().addSingleElement(result.getTotalOwnersEquity(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalownersequity"));
		treeOwnersEquity.getTree().addSingleElement(result.getTotalLiabilityEquity(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalliabilitiesownersequity"));
		// The builder reads the tree as it stands after setVO and the totals, so both must come before the
		// table is built.
		ItextTableBuilder builder =new ItextTableBuilder(document,treeCurrentAssets.getTree());
		PdfPTable itemsTable=builder.getItextTable();
		// Relative widths for the five columns, summing to 100: the third column gets 40% and the
		// second 10%. Only this first table has them set; the later sections keep whatever widths
		// the builder gives.
		itemsTable.setWidths(new float[]{15,10,40,15,20});
		Paragraph title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentassets"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);
					
		// The remaining five sections repeat the same build-title-table sequence, reusing the
		// builder and table variables.
		builder =new ItextTableBuilder(document,treeFixedAssets.getTree());
		itemsTable=builder.getItextTable();
		title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.Fixedassets"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);
		
		builder =new ItextTableBuilder(document,treeOtherAssets.getTree());
		itemsTable=builder.getItextTable();
		title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.Otherassets"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);

		builder =new ItextTableBuilder(document,treeCurrentLiability.getTree());
		itemsTable=builder.getItextTable();
		title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentliabilities"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);
	    
		builder =new ItextTableBuilder(document,treeOtherLiability.getTree());
		itemsTable=builder.getItextTable();
		title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.LONGTERMOTHERLIABILITIES"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);
	    
		builder =new ItextTableBuilder(document,treeOwnersEquity.getTree());
		itemsTable=builder.getItextTable();
		title = new Paragraph(getPhraseFromTextUnderline(ManagementUtil.getString("BalanceSheetSBS6TablePane.LIABILITIESOWNERSEQUITY"),PrintConstant.TITLE_FONT));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		document.add(itemsTable);
	}
	
}
