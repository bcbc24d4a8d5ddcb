/*
 * Base for purchase-order open and due item lists: it names PurchaseOrderOpenDueListResult as the
 * row type, attaches a five-figure totals pane and routes actions through a
 * PurchaseOrderItemActionManager. Two flags set at construction, mpo and isInfoPaneData, choose
 * the print behaviour. If either flag is true, the top margin, page events and spreadsheet totals
 * all come from AbstractListUI. If both are false, the collection from getPrintTotalData is drawn
 * as a table above each PDF page, getTopMargin reserves room for it, and the spreadsheet gets a
 * header row plus one row per total.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableSheet;

public abstract class PurchaseOrderOpenDueListUI extends AbstractListUI {
	/**
	 * Set only by the constructor. Together with isInfoPaneData, it decides whether printing uses
	 * the base-class layout.
	 */
	private boolean mpo = false;
	
	private boolean isInfoPaneData = false;
	
	
	public PurchaseOrderOpenDueListUI(boolean mpo) {
		// Defaults isInfoPaneData to false.
		this(mpo,false);
	}
	
	public PurchaseOrderOpenDueListUI(boolean mpo,boolean isInfoPaneData) {
		super(false);
		this.isInfoPaneData = isInfoPaneData;
		this.mpo = mpo;
	}
	
	@Override
	protected AbstractActionManager createActionManager() {
		return new PurchaseOrderItemActionManager(this);
	}

	@Override
	protected Class getVOClass() {
		return PurchaseOrderOpenDueListResult.class;
	}
	
	@Override
	protected boolean hasInfoPane() {
		return true;
	}
	@Override
	public ListUIInfoPane getInfoPane() {
		// Builds a new pane on each call. The label array and the property-name array are paired
		// by position, so adding or moving a total means changing both arrays in step; "currency"
		// is passed as a separate property name.
		return new AbstractListUIInfoPane(
				new String[]{
					PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
					PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount"),
					PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
					PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive"),
					PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")},
				new String[]{
					"subTotal",
					"totalDiscount",
					"totalTax",
					"totalRecOrShip",
					"grandTotal"},
				"currency");
	}
	
	public boolean isMpo() {
		return mpo;
	}
	public boolean isInfoPaneData() {
		return isInfoPaneData;
	}
	@Override
	public int getTopMargin() {
		// Reserves room above the body for the totals table drawn by getPageEvent. For example,
		// three totals give (3+1)*12 = 48 points plus 4, so the margin grows by 52. An empty
		// collection adds only the 4, and null adds nothing. The data must be a Collection, or the
		// cast throws ClassCastException.
		if(mpo||isInfoPaneData){
			return super.getTopMargin();
		}else{
			if(getPrintTotalData()==null)return super.getTopMargin();
				int row = ((Collection)getPrintTotalData()).size();
				int move=0;
				if(row!=0){
					// one header line plus one line per total, 12 points each
					move=(row+1)*12;
				}
				return super.getTopMargin()+move+4;
		}
	}

	@Override
	public PrintPageEvents getPageEvent() throws Exception {
		if(mpo||isInfoPaneData){
			return super.getPageEvent();
		}else{
			// The anonymous event reads getPrintTotalData again at the end of every page, so every
			// page gets the totals table in its top margin.
			return new PrintPageEvents(getHeaderTitle(), true){
				@Override
				public void onEndPage(PdfWriter writer, Document document) {
					super.onEndPage(writer, document);
					Collection<TotalByDateResult> result=(Collection<TotalByDateResult>)PurchaseOrderOpenDueListUI.this.getPrintTotalData();
					if(result==null)return;
					// Five columns match the five header cells. Each total then adds one row of
					// five values, so rows always fill completely.
					PdfPTable table = new PdfPTable(5);
					table.setTotalWidth(document.right() - document.left());
					table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive")), PrintConstant.TITLE_FONT_8));
					
					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalGrand")), PrintConstant.TITLE_FONT_8));
					// Header cells are centred. Changing the default alignment here makes every
					// value cell added after it right-aligned.
					table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
					for(TotalByDateResult total:result){
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount()), PrintConstant.VALUE_FONT_8));
						
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
						
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalRecOrShip()), PrintConstant.VALUE_FONT_8));
						
						// The grand total cell holds the total's currency, a space, then the
						// two-decimal string.
						table.addCell(TemplateGenerator.getPhraseFromText(
								total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
					}
					// Rows 0 to -1 write every row. Giving document.top() plus the table height as
					// the table's top edge puts its bottom exactly at the body's top, inside the
					// space getTopMargin reserved.
					table.writeSelectedRows(0, -1, document.left(), document.top()
							+ table.getTotalHeight(), writer.getDirectContent());
				}
			};
		}
	}
	
	
	@Override
	public boolean printTotalXLSTwoTimes(){
		// Returns false in every mode, whatever the two flags are.
		return false;
	}
	
	@Override
	public int printTotalXLS(int currentRow,WritableSheet sheet,Object data,PrintJobSwingWorker worker) throws Exception {
		if(mpo||isInfoPaneData){
			return super.printTotalXLS(currentRow, sheet,data,worker);
		}else{
			// Spreadsheet layout: column 1 holds the subtotal, columns 2-3 are merged for
			// discount, 4-5 are merged for tax, column 6 holds the received total and column 7 the
			// grand total; column 0 stays empty. The header row and each data row step i the same
			// way, so a layout change must be made in both places.
			Collection<TotalByDateResult> result=(Collection<TotalByDateResult>)data;
			// A null collection falls back to the base-class totals.
			if(result==null)return super.printTotalXLS(currentRow, sheet,data,worker);
			int i=1;
			worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.SubTotal")),currentRow,i,sheet);
			i++;
			sheet.mergeCells(i, currentRow, i+1, currentRow);
			worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount")),currentRow,i,sheet);
			i+=2;
			sheet.mergeCells(i, currentRow, i+1, currentRow);
			worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalTax")),currentRow,i,sheet);
			i+=2;
			worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive")),currentRow,i,sheet);
			
			i++;
			worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalGrand")),currentRow,i,sheet);
			// The header row is written here. A non-null but empty collection still leaves this
			// header, and the method returns one row past the start.
			currentRow++;
			for(Iterator it=result.iterator();it.hasNext();){
				i=1;
				TotalByDateResult total=(TotalByDateResult)it.next();
				// Values other than the grand total are passed as the getters return them. The
				// grand total goes in as text built from the currency and the two-decimal string.
				worker.addXLSCell(total.getSubTotal(),currentRow,i,sheet);
				i++;
				sheet.mergeCells(i, currentRow, i+1, currentRow);
				worker.addXLSCell(total.getTotalDiscount(),currentRow,i,sheet);
				i+=2;
				sheet.mergeCells(i, currentRow, i+1, currentRow);
				worker.addXLSCell(total.getTotalTax(),currentRow,i,sheet);
				i+=2;
				worker.addXLSCell(total.getTotalRecOrShip(),currentRow,i,sheet);
				
				i++;
				worker.addXLSCell(
							total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),currentRow,i,sheet);
				i++;
				currentRow++;
			}
			// Returns the first free row. For example, starting at row 10 with two totals, the
			// header uses row 10, the totals use rows 11 and 12, and 13 is returned.
			return currentRow;
			
		}
	}
}
