/*
 * Produces PDF and Excel output of the account balances for AccountBalanceUI. Both paths build a
 * new AccountBalanceTreeTable from the data object taken from the screen at construction. They
 * give it the screen's column groups and copy the screen table's sort order before handing it to a
 * writer. The PDF path expands every node, adds a title with the month range and an unposted note,
 * and sets one width for each of the twelve columns. The Excel path writes a merged title row and
 * then the tree table starting at row 3.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;

import java.util.Iterator;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * produce print for AccountBalanceUI
 *
 */
public class AccountBalanceUIPrintGenerater extends TemplateGenerator {
    
    private AccountBalanceTreeTable table;
    /**
     * Taken from the screen when this generator is built. If the screen later gets a new data
     * object through setVO, this still refers to the earlier one, and it must be non-null before
     * either output method runs.
     */
    private AccountBalanceUI.AccountBalanceUIData data = null;
    private AccountBalanceUI ui = null;
    
    public AccountBalanceUIPrintGenerater(AccountBalanceUI ui) {
        this.data = ui.vo;
        this.ui = ui;
    }
    
    /*
     * How to produce the report
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // A separate table is filled so that expanding every node here leaves the screen's tree as
        // it is.
        table = new AccountBalanceTreeTable();
        ui.setGroupColumnForTable(table);
        table.setVO(data.getResults());
        // Copies the screen table's sort order, so rows come out in the order the user sees.
        table.copyOrderBy(ui.table);
        // Expands each top-level node's whole subtree so that every child account becomes a row in
        // the output.
        for (@SuppressWarnings("rawtypes")
		Iterator it = table.getDataBox().getRootElementsReverse().iterator();it.hasNext();){
            BB2Node node = (BB2Node)it.next();
            table.getTree().expandAll(node);
        }
            
        String title = AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance");
        // The title is the report name, the from label and month, and the to label and month, with
        // the trailing colon removed from each label. The include-unposted label is added only
        // when usePost is false.
        title = title+" "+StringUtil.removeLastColon(AccountingUtil.getString("GLHomePageSearchJounalEntry.from")) +" "+ClientUtil.getYearMonthString(data.getFMonthYear())+
        " "+StringUtil.removeLastColon(AccountingUtil.getString("GLHomePageSearchJounalEntry.to")) +" "+ClientUtil.getYearMonthString(data.getTMonthYear());
        title = title+" "+                                                                                                  
            (data.isUsePost() ? " ":StringUtil.removeLastColon(AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost")));       
                

        document.add(getTitle(title,PrintConstant.TITLE_FONT));
        // The builder is given a smaller value font to fit the report's many columns.
        ItextTableBuilder builder = new ItextTableBuilder(document,table){
   
            @Override
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT_6;
    }
            
        };
        builder.setPrintBorder(true);
        PdfPTable auditListTable = builder.getItextTable();
        // Twelve relative widths, one for the tree column and one for each of the eleven attribute
        // columns, in that order. The array length has to match the table's column count.
        auditListTable.setWidths(new float[]{1.3f, 0.9f, 2.0f,2.2f,0.6f, 1.0f, 1.0f, 1.0f, 1.0f,1.0f,1.0f,1.2f});
        // the defualtfont size is 6f;
        
        auditListTable.setSpacingBefore(0.0f);
        document.add(auditListTable);

    }
    
    
    /**
     * produces the excel output.
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception{
        String title = AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance");
        WritableSheet sheet=workbook.createSheet(title, 0);
        Label cell=new Label(0, 0,title,getFontBorderCenter12());
        // Row 0 is made taller for the title, which is merged across columns 0 to 14.
        sheet.setRowView(0,400);
        sheet.addCell(cell);
        sheet.mergeCells(0,0,14,0); 
           
        // A new table is built here as well, with the same grouping and sort order as the PDF
        // path, so the Excel output does not depend on the table left from a PDF run.
        table = new AccountBalanceTreeTable();
        ui.setGroupColumnForTable(table);
        table.setVO(data.getResults());
        table.copyOrderBy(ui.table);
        XlsPrintUtil.addTreeTableToSheet(sheet,3,table,10);

    }
}
