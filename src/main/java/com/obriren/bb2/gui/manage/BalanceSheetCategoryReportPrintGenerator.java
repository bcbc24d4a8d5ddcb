/*
 * Builds the iText PDF printout of a category report window: a centered title paragraph followed
 * by a table copied from the window's tree table. addCustomInfo writes the title, branches on the
 * report type and then adds the item table. addItemTable reads cell text from the Swing table,
 * indenting tree labels by level. It reads the amount columns through their renderers so the
 * printed values match the screen. The file name comes from the owning window's vo, so that window
 * must already hold data.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import twaver.Element;

/**
 *  Balance Sheet print generator
 * 
 */
public class BalanceSheetCategoryReportPrintGenerator extends TemplateGenerator{
     
    private Font columnFont = PrintConstant.COLUMN_FONT;
    private BalanceSheetCategoryReportUI parent = null;
    /**
     * The report type, "BS", "PL" or "TAX", passed in by
     * BalanceSheetCategoryReportUI.getConcretGenerator.
     */
    String  type = null;
    
    protected BalanceSheetCategoryReportPrintGenerator(BalanceSheetCategoryReportUI reportUI, String type) {
        this.parent = reportUI;
        this.type = type;
    }

    
    @Override
    protected String getFileName() {
        StringBuilder prefix = new StringBuilder();
        // The name is "balance_sheet_" plus the month-year string. A null vo on the window throws
        // NullPointerException here.
        prefix.append("balance_sheet_").append(parent.vo.getMonthYear());
        
        return prefix.toString();
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
        Paragraph p = new Paragraph();
        p.add(getPhraseFromText(parent.getTitle() + " ", columnFont));
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.setSpacingBefore(10.0F);
        p.setSpacingAfter(10.0F);
        document.add(p);
        
        // Type matching here is case-sensitive. An unmatched type only skips the type-specific
        // step, and the item table is still added.
        if(type.equals("BS")){
            this.printBalanceSheet(writer, document);
        }else if(type.equals("PL")){
            this.printIncomeStatment(writer, document);
        }else if(type.equals("TAX")){
            this.printTaxPayable(writer, document);
        }
        this.addItemTable(document);
    }

    
    @Override
    protected void addItemTable(Document document) throws Exception{
        ItextTableBuilder itextTableBuilder = new ItextTableBuilder(document,parent.getTable()){
            @Override
            protected String getTreeCellString(Element node){
               // A null node stands for the root row, which is labelled with the builder's data
               // box name.
               if (node != null) {
                   StringBuilder sb = new StringBuilder();
                   // getPrefix builds the indent from the node's level and a four-space unit. The
                   // name is added after it with its HTML removed, so bold labels print as plain
                   // text.
                   int level = ExpandTreeTableUtil.getLevel(node);
                   String prefix = super.getPrefix(level,"","    ");
                   sb.append(prefix).append(ClientUtil.getStringFromHtml(node.getName()));
                   return sb.toString();
               } else {
                   return ClientUtil.getStringFromHtml(dataBox.getName());
               }
            }
            @Override
            protected Object getValueAt(JTable table, int row, int col) {
                
                // The amount columns are read back through the cell renderer because the values
                // are on the tree elements. The HTML bold markup in that text is stripped.
                if(col==1 || col==2){
                    TableCellRenderer render = table.getCellRenderer(row, col);
                    // Selection and focus are passed as false, so the text is what an unselected,
                    // unfocused cell would show.
                    Component component = render.getTableCellRendererComponent(table, super.getValueAt(table, row, col), false, false, row, col);
                    JLabel label = (JLabel)component;
                    return ClientUtil.getStringFromHtml(label.getText());
                }else{

                    return super.getValueAt(table, row, col);
                }
            }
        };
        PdfPTable itemTable = itextTableBuilder.getItextTable();
        document.add(itemTable);
    }

    private void printBalanceSheet(PdfWriter writer, Document document){
        
    }
    
    private void printIncomeStatment(PdfWriter writer, Document document){
        
    }
    
    private void printTaxPayable(PdfWriter writer, Document document){
        
    }
}
