/*
 * Adds order-total output to an abstract list of open, due purchase order results that has no info
 * pane. The mpo flag is fixed at construction and picks the path. When it is true, the top margin,
 * PDF page event and XLS totals all come from AbstractListUI unchanged. When it is false, every
 * PDF page gets a five-label totals header, and the spreadsheet gets a header row followed by one
 * row per TotalByDateResult.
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
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableSheet;

public abstract class PurchaseOrderOpenDueWithOutInfoPaneListUI extends AbstractListUI {
    /**
     * Set only by the constructor; true defers the three print overrides below to the superclass,
     * false uses the totals layouts.
     */
    private boolean mpo = false;

    
    public PurchaseOrderOpenDueWithOutInfoPaneListUI(boolean mpo) {
        super(false);
        this.mpo = mpo;
        
    }

    protected AbstractActionManager createActionManager() {
        return new PurchaseOrderItemActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderOpenDueListResult.class;
    }

    protected boolean hasInfoPane() {
        return false;
    }
    
    public boolean isMpo() {
    	return mpo;
    }
    
    public int getTopMargin() {
        if (mpo) return super.getTopMargin();
        
        int row = 0;
        
        int move = 0;
        // With row at 0, move stays 0, so the margin is the base value plus 4; the formula adds 12
        // per row plus one more, so row 2 would add 36.
        if (row != 0) move += 12 * (row + 1);
               
        return super.getTopMargin() + move + 4;
    }
    
    public PrintPageEvents getPageEvent() throws Exception {
        if (mpo) {
            return super.getPageEvent();
        }
    	
        // The anonymous subclass keeps the standard PrintPageEvents end-of-page output and then
        // draws the totals labels.
        return new PrintPageEvents(getHeaderTitle(), true) {
            @Override
			public void onEndPage(PdfWriter writer, Document document) {
                super.onEndPage(writer, document);
                
                // One column per total label, matching the five addCell calls below, so the labels
                // fill exactly one row.
                PdfPTable table = new PdfPTable(5);
                
                // A total width is needed for writeSelectedRows to lay out an absolutely
                // positioned table; here it spans the page between the margins.
                table.setTotalWidth(document.right() - document.left());
                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(TemplateGenerator.getPhraseFromText(
                        StringUtil.removeLastColon(
                        PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(
                        StringUtil.removeLastColon(
                        PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(
                        StringUtil.removeLastColon(
                        PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(
                        StringUtil.removeLastColon(
                        PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive")), PrintConstant.TITLE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(
                        StringUtil.removeLastColon(
                        PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalGrand")), PrintConstant.TITLE_FONT_8));
            
                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                // Rows 0 to -1 writes all rows; the y position is document.top() plus the table
                // height, so the bottom edge of the table rests on the top margin line.
                table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight(), writer.getDirectContent());
            }
        };
    }
    
    @Override
	public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
        if (mpo) {
            return super.printTotalXLS(currentRow, sheet, data, worker);
        }
    	
        // data must be a Collection of TotalByDateResult; any other element type fails with
        // ClassCastException in the loop below.
        Collection result = (Collection)data;
        // Columns start at 1, and the discount and tax labels each span two merged cells, so the
        // header fills columns 1, 2-3, 4-5, 6 and 7.
        int i = 1;
        worker.addXLSCell(StringUtil.removeLastColon(
                PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.SubTotal")), currentRow, i, sheet);
        i++;
        sheet.mergeCells(i, currentRow, i + 1, currentRow);
        worker.addXLSCell(StringUtil.removeLastColon(
                PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount")), currentRow, i, sheet);
        i += 2;
        sheet.mergeCells(i, currentRow, i + 1, currentRow);
        worker.addXLSCell(StringUtil.removeLastColon(
                PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalTax")), currentRow, i, sheet);
        i += 2;
        worker.addXLSCell(StringUtil.removeLastColon(
                PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive")), currentRow, i, sheet);
        i++;
        worker.addXLSCell(StringUtil.removeLastColon(
                PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalGrand")), currentRow, i, sheet);
       
        // Value rows start directly under the header; an empty collection writes only the header
        // and returns currentRow + 1.
        currentRow++;
        Iterator it = result.iterator();
        
        
        while(it.hasNext()) {
            TotalByDateResult total = (TotalByDateResult)it.next();
            // Each total row resets i to 1 and reuses the header's column layout, with merges at
            // 2-3 and 4-5.
            i = 1;
            worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
            i++;
            sheet.mergeCells(i, currentRow, i + 1, currentRow);
            worker.addXLSCell(total.getTotalRecOrShip(), currentRow, i, sheet);
            i += 2;
            sheet.mergeCells(i, currentRow, i + 1, currentRow);
            worker.addXLSCell(total.getTotalOpen(), currentRow, i, sheet);
            i += 2;
            worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
            i++;
            // The grand total is written as one string: the currency, a space, then the amount
            // from ClientUtil.getNumberStringWithTwoDigits.
            worker.addXLSCell(
            		   total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);
            
            i++;
            currentRow++;
        }
        // Returns the first row after the last total; starting at row 10 with three totals puts
        // the header on 10 and the values on 11 to 13, and returns 14.
        return currentRow;
    }

}
