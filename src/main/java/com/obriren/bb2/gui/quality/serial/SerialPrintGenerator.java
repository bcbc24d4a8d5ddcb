/*
 * Builds the printed serial-number document with iText. addCustomInfo adds, in order, the head
 * table, address, incoterm info, centred title, a summary table, the items table and then the
 * description. The data is the SerialNumberResult read from the settings pane's data field in the
 * constructor, so that field must already be set when the generator is built. The items table
 * comes from filling an off-screen HyperElementTable with the same XML column definition as the
 * detail screen and converting it with ItextTableBuilder, so the printed columns follow that
 * configuration.
 */
package com.obriren.bb2.gui.quality.serial;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class SerialPrintGenerator extends TemplateGenerator {
    
    private SerialNumberResult result = null;

    public SerialPrintGenerator(SerialPrintSettingPane parent) {
        // The cast assumes the pane's data holds a SerialNumberResult, which
        // SerialPrintSettingPane sets in checkInputAndGetData.
        result = (SerialNumberResult)parent.getData();
    }

    /**
     * Print main title.
     * @param document Document
     * @throws Exception
     */
    protected void addMainTitle(Document document) throws Exception{
        //Main Title
        Paragraph p1 = new  Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        
        Font font1 = PrintConstant.TITLE_FONT;
        font1.setSize(18);
        p1.add(getPhraseFromText(QualityUtil.getString("SerialNumberUI.SerialNumberFiles"),font1));
        p1.add("\n");
        
        // font2 is a copy of font1, so resizing it to 9 leaves the title line at 18.
        Font font2 = new Font(font1);
        font2.setSize(9);
        // The subtitle is the localized label, a colon and the serial number, ending with its own
        // line break.
        p1.add(getPhraseFromText(QualityUtil.getString("SerialNumberUI.SerialNumber")+": "+result.getSerialNubmer()+"\n",font2));
        p1.setSpacingAfter(7);
        document.add(p1);
        
    }

    /**
     * Print simple infomation table.
     * @param document Document
     * @throws Exception
     */
    protected void addInfomationTable(Document document) throws Exception{
        //Info Table title
        PdfPTable table1 = new PdfPTable(6);
        table1.setWidthPercentage(100);
        // Relative column weights; together with the 100 percent width, they split the full page
        // width in these proportions.
        table1.setWidths(new int []{18,15,15,28,18,55});
        // The same cell object gets a new phrase before each addCell call to build the header row.
        PdfPCell pCell1 = new PdfPCell();
        pCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        
        pCell1.setPhrase(getPhraseFromText(QualityUtil.getString("SerialNumberUI.SerialNumber"),PrintConstant.COLUMN_FONT));
        table1.addCell(pCell1);
        // The label passes through StringUtil.removeLastColon before it is used as a column
        // header.
        pCell1.setPhrase(getPhraseFromText(StringUtil.removeLastColon(QualityUtil.getString("SerialNumberUI.CertificateControl")),PrintConstant.COLUMN_FONT));
        table1.addCell(pCell1);
        pCell1.setPhrase(getPhraseFromText(QualityUtil.getString("SerialNumberUI.CeritificateDescription"),PrintConstant.COLUMN_FONT));
        table1.addCell(pCell1);
        pCell1.setPhrase(getPhraseFromText(QualityUtil.getString("SerialNumberUI.part"),PrintConstant.COLUMN_FONT));
        table1.addCell(pCell1);
        pCell1.setPhrase(getPhraseFromText(QualityUtil.getString("SerialNumberUI.PartDescription"),PrintConstant.COLUMN_FONT));
        table1.addCell(pCell1);
        
        //Info Table value
        table1.addCell(new PdfPCell(getPhraseFromText(result.getSerialNubmer(),PrintConstant.VALUE_FONT)));
        table1.addCell(new PdfPCell(getPhraseFromText(result.getCompanyName(),PrintConstant.VALUE_FONT)));
        table1.addCell(new PdfPCell(getPhraseFromText(String.valueOf(result.getControl()),PrintConstant.VALUE_FONT)));
        table1.addCell(new PdfPCell(getPhraseFromText(result.getDescription(),PrintConstant.VALUE_FONT)));
        // The part number is reached through the part's key, so result.getPart() must not be null.
        table1.addCell(new PdfPCell(getPhraseFromText(result.getPart().getPartPk().getPartNumber(),PrintConstant.VALUE_FONT)));
        table1.addCell(new PdfPCell(getPhraseFromText(result.getPartDescription(),PrintConstant.VALUE_FONT)));
        
        table1.setSpacingAfter(7);

        document.add(table1);
    }

    /**
     * Print items  table.
     * @param document Document
     * @throws Exception
     */
    protected void addItemTable(Document document) throws Exception{
        //Serial Number Items
        HyperElementTable table = new HyperElementTable(
        "/com/obriren/bb2/gui/conf/resource/SerialNumberItemResult.xml");
        // Fills the table with the same items and column configuration as the detail screen's
        // table.
        table.installTableData(result.getItems());
        
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable itemsTable = builder.getItextTable();
        
        itemsTable.setWidthPercentage(100);
        // iText requires one weight per column, so the configured item table is expected to have
        // exactly six columns.
        itemsTable.setWidths(new int []{8,12,12,18,15,48});
        
        Paragraph title = new  Paragraph(getPhraseFromText(QualityUtil.getString("SerialNumberUI.SerialItems"),PrintConstant.TITLE_FONT));
        title.setAlignment(7);
        title.setSpacingAfter(3);
        document.add(title);
        document.add(itemsTable);
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.print.TemplateGenerator#addCustomInfo(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        
        // Sections are added in document order, so moving a call moves that section in the output.
        addHeadTable(writer,document);
        
        //Address
        addAddressTable(document);
        //Incoterms
        addIncotermInfo(document);
        //title
        addMainTitle(document);
        //simple info
        addInfomationTable(document);
        //items
        addItemTable(document);
        addDescription(document);
    }
    
}
