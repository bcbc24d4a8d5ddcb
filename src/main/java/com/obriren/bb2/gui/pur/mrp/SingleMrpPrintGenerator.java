/*
 * Renders one MRP result for a single part into a PDF through the TemplateGenerator hooks, and
 * names the file after the part number. The constructor copies the MRP result and three optional
 * Swing tables out of the SingleMrpUI that owns them. When addItemTable runs, it first writes two
 * header tables built from the result, then a titled, bordered section for each non-empty MRP
 * list, then one for each of the parent's tables that is not null. Sections that have nothing to
 * show are left out, not printed empty.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Holds the MRP result and the three optional tables taken from the UI at construction, which the
 * overridden hooks read later.
 */
public class SingleMrpPrintGenerator extends TemplateGenerator {
	MrpItemResult vo=null;
	TTable receviersTable=null;
	TTable shippersTable=null;
	TTable invoiceTable=null;
	/**
	 * Reads package-visible fields of the parent once; later changes to the parent's fields are
	 * not seen here. Any of the three tables may be null, which only drops its section, but mrp
	 * must not be null because every hook dereferences it.
	 */
	public SingleMrpPrintGenerator(SingleMrpUI parent) {
		super();
		this.receviersTable=parent.receviersTable;
		this.shippersTable=parent.shippersTable;
		this.invoiceTable=parent.invoiceTable;
		this.vo=parent.mrp;
	}
	@Override
	protected boolean shouldRotate() {
		return true;
	}
	@Override
	protected void addItemTable(Document document) throws Exception {	
		// The part header and inventory tables come first, so they sit above every list section.
		addMessageDate(document);
		// Each getter's result must be non-null because isEmpty is called on it directly; an empty
		// list simply drops that section.
		List poOnOrder=vo.getPoOnOrderList();
		List woOnOrder=vo.getWoOnOrderList();
		List soOnDemand=vo.getSoOnDemandList();
		List woOnDemand=vo.getStockOnDemandList();
		List orphSO=vo.getOrphanedSoOnDemandList();
		List orphWO=vo.getOrphanedWoOnDemandList();
		PdfPTable itemsTable=null;
		Paragraph p=null;
		// Each list section repeats one pattern: fill the matching MRP table model, turn it into a
		// bordered PdfPTable, then add a centered title with 3 points of space after it before the
		// table itself, so the heading always comes directly above its rows.
		if(!poOnOrder.isEmpty()){
			MRPUIOnOrderByPOTable itemTable=new MRPUIOnOrderByPOTable();
			itemTable.installTableData(poOnOrder);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OnOrderByPO"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		
		if(!woOnOrder.isEmpty()){
			MRPUIOnOrderByWOTable itemTable=new MRPUIOnOrderByWOTable();
			itemTable.installTableData(woOnOrder);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OnOrderByWO"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		if(!soOnDemand.isEmpty()){
			MRPUIOnDemandBySOTable itemTable=new MRPUIOnDemandBySOTable();
			itemTable.installTableData(soOnDemand);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OnDemandForTheFollowingSO"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		// The work-order demand section is filled from getStockOnDemandList.
		if(!woOnDemand.isEmpty()){
			MRPUIOnDemandByWOTable itemTable=new MRPUIOnDemandByWOTable();
			itemTable.installTableData(woOnDemand);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OnDemandForTheFollowingWO"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		// Orphaned work orders are printed before orphaned sales orders, which is the reverse of
		// the order in which the two lists were fetched.
		if(!orphWO.isEmpty()){
			MRPUIOrphanedWOTable itemTable=new MRPUIOrphanedWOTable();
			itemTable.installTableData(orphWO);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OnDemandForTheFollowingWONotSetup"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		if(!orphSO.isEmpty()){
			MRPUIOrphanedSOTable itemTable=new MRPUIOrphanedSOTable();
			itemTable.installTableData(orphSO);
			ItextTableBuilder builder=new ItextTableBuilder(document,itemTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.OrphanedSO"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		// These last three sections print the parent UI's tables as they stand, with no
		// installTableData call, so their rows are whatever the UI already holds.
		if(receviersTable!=null){		
			ItextTableBuilder builder=new ItextTableBuilder(document,receviersTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.ReceiversLastYear"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		if(shippersTable!=null){		
			ItextTableBuilder builder=new ItextTableBuilder(document,shippersTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.ShippersLastYear"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
		if(invoiceTable!=null){		
			ItextTableBuilder builder=new ItextTableBuilder(document,invoiceTable);
			builder.setPrintBorder(true);		
			itemsTable=builder.getItextTable();
			p=new Paragraph(getPhraseFromText(PurchasingUtil.getString("SingleMrpPrintGenerator.InvoicesLastYear"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			p.setSpacingAfter(3);
			document.add(p);
			document.add(itemsTable);
		}
	}
	/**
	 * Builds two one-row tables from the same result object: part identity (number, type,
	 * revision, hold, drawing, description), then inventory figures (on hand, WIP, demand, order,
	 * min/max, lead time, quarter and year usage).
	 */
	private void addMessageDate(Document document) throws DocumentException{
		// Every column path gets this prefix; the anonymous subclasses below capture it, so it
		// must stay effectively final.
		String s="bb2.";
		
		// The double-brace initializer registers the column attributes for BB2Node and then calls
		// initExtendColumn inside the subclass's constructor, so the columns exist before
		// installTableData is called on it.
		HyperElementTable hTable =new HyperElementTable(){{
			ArrayList<ElementAttribute> att=new ArrayList<ElementAttribute>();
			att.add(HyperElementTable.createClientProperty(s+"part"+".partNumber",PurchasingUtil.getString("SingleMrpPrintGenerator.Part")));		
			att.add(HyperElementTable.createClientProperty(s+"part"+".partType",PurchasingUtil.getString("SingleMrpPrintGenerator.Type")));
			att.add(HyperElementTable.createClientProperty(s+"partBasicInfo"+".revision",PurchasingUtil.getString("SingleMrpPrintGenerator.Rev")));
			att.add(HyperElementTable.createClientProperty(s+"partBasicInfo"+".hold",PurchasingUtil.getString("SingleMrpPrintGenerator.Hold")));
			att.add(HyperElementTable.createClientProperty(s+"partBasicInfo"+".drawing",PurchasingUtil.getString("SingleMrpPrintGenerator.DWG")));
			// This description column alone uses the four-argument overload, with extra flags
			// false and true.
			att.add(HyperElementTable.createClientProperty(s+"partBasicInfo"+".description",PurchasingUtil.getString("SingleMrpPrintGenerator.Description"),false,true));
			
			registerElementClassAttributes(BB2Node.class,att);
			initExtendColumn();
		}};
		// Wrapping the single result in a list gives exactly one data row under the header.
		List data=new Vector();
		data.add(vo);
		hTable.installTableData(data);
		ItextTableBuilder builder=new ItextTableBuilder(document,hTable);
		builder.setPrintBorder(true);		
		PdfPTable itemsTable=builder.getItextTable();
		
		// Added without a title paragraph, so it appears as an unlabeled block at the top.
		document.add(itemsTable);	 
		
		// Same construction as the first table, but with inventory columns; it needs its own
		// instance because the attribute registration is done once per table.
		HyperElementTable hTable2 =new HyperElementTable(){{
			ArrayList<ElementAttribute> att=new ArrayList<ElementAttribute>();
			
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".onhand",PurchasingUtil.getString("SingleMrpPrintGenerator.Onhand")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".workInProcessQty",PurchasingUtil.getString("SingleMrpPrintGenerator.InWIP")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".onDemandQty",PurchasingUtil.getString("SingleMrpPrintGenerator.OnDemand")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".onOrderQty",PurchasingUtil.getString("SingleMrpPrintGenerator.OnOrder")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".minQty",PurchasingUtil.getString("SingleMrpPrintGenerator.MinQty")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".MaxQty",PurchasingUtil.getString("SingleMrpPrintGenerator.MaxQty")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".LeadTime",PurchasingUtil.getString("SingleMrpPrintGenerator.LeadTime")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".quarterUsage",PurchasingUtil.getString("SingleMrpPrintGenerator.QtrUsage")));
			att.add(HyperElementTable.createClientProperty(s+"partInventory"+".yearUsage",PurchasingUtil.getString("SingleMrpPrintGenerator.YrUsage")));
			
			
			registerElementClassAttributes(BB2Node.class,att);
			initExtendColumn();
		}};
		List data2=new Vector();
		data2.add(vo);
		hTable2.installTableData(data2);
		ItextTableBuilder builder2=new ItextTableBuilder(document,hTable2);
		builder2.setPrintBorder(true);		
		PdfPTable itemsTable2=builder2.getItextTable();
		
		document.add(itemsTable2);	 

	}
	@Override
	protected String getFileName() {
		
		// The part number becomes the output file name; a result whose part is null fails here
		// with a NullPointerException.
		return vo.getPart().getPartNumber();
	}

}
