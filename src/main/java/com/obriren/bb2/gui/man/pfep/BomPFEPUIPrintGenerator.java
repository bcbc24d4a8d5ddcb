/*
 * Prints a bill of materials as a PFEP sheet, either as a PDF table or as an Excel worksheet. The
 * constructor reads the BOM result and quantity that the settings pane stored as its data. It then
 * builds a separate tree table from the pane's quantity field and print-location choice, and
 * precomputes the column widths. Both output methods pass the pane's BOM level along with this
 * table and share one width array.
 */
package com.obriren.bb2.gui.man.pfep;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.bom.BomWithInventoryTreeTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.BomFilter;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JTextField;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@SuppressWarnings("synthetic-access")
public class BomPFEPUIPrintGenerator extends TemplateGenerator
{

    private BomPFEPUIPrintSettingPane settingPane;

    private BillOnHandWithPartInfoResult vo;

    private JTextField txtQty;

    private Integer qty;

    private BomWithInventoryTreeTable table;

    /**
     * Column widths, one per printed column. They are filled once in the constructor and used both
     * as PDF proportions and as Excel column views.
     */
    int[] width;

    public BomPFEPUIPrintGenerator(BomPFEPUIPrintSettingPane settingPane)
    {
        this.settingPane = settingPane;
        // The pane's data is a BomPFEPUIData only after checkInputAndGetData has succeeded, so the
        // generator must be built after that call.
        BomPFEPUI.BomPFEPUIData data = (BomPFEPUI.BomPFEPUIData) settingPane.getData();
        vo = data.getVo();
        qty = data.getQty();
        txtQty = settingPane.txtQty;
        table = BomPFEPUI.initTable(txtQty, settingPane.printLocation.getValue());
        // Copying the order keeps printed rows in the same sequence as the table the user was
        // viewing.
        table.copyOrderBy(settingPane.parent.table);
        table.setRoot(vo, true);
        Integer[] tempwidth =
        { 20, 5, 6, 5, 8, 8, 8, 8 };
        Vector<Integer> temp = new Vector<Integer>();
        temp.addAll((Collection) Arrays.asList(tempwidth));
        // One 6-wide column per unit of quantity follows the eight fixed ones.
        for (int i = 0; i < qty; i++)
        {
            temp.addElement(6);
        }
        if (settingPane.printLocation.getValue())
        {
            temp.addElement(16);
        }
        // With qty 2 and no location the array ends up with 8 + 2 + 2 = 12 entries.
        temp.addElement(30);
        temp.addElement(5);
        width = new int[temp.size()];
        for (int i = 0; i < width.length; i++)
        {
            width[i] = temp.get(i).intValue();
        }
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        document
            .add(getTitle(
                ManufacturingUtil.getString("BomPFEPUIPrintGenerator.PFEP", vo.getPartPk().getPartNumber()), //$NON-NLS-1$
                PrintConstant.TITLE_FONT_12));
        // Expands from the first root node down to the chosen BOM level before the table is
        // converted, with BomFilter deciding which children open.
        ExpandTreeTableUtil.expandChild(table, (BB2Node) table.getDataBox().getRootElements().iterator().next(),
            settingPane.getBomLevel(), new BomFilter());
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable pdfTable = builder.getItextTable();
        // iText requires the widths array length to equal the table's column count, so this array
        // must stay in step with the columns initTable creates.
        pdfTable.setWidths(width);
        document.add(pdfTable);
    }

    @Override
    protected boolean shouldRotate()
    {
        return true;
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
        WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
        // Row 0 holds the print date at column 6, merged through column 8. Row 1 holds the title,
        // merged across columns 0 to 8.
        addXLSCell(sheet, 6, 0, WareHouseUtil
            .getString("PhysicalInventoryWorkSheetUIPrintGenerator.PrintDate") //$NON-NLS-1$
            + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
        sheet.mergeCells(6, 0, 8, 0);
        addXLSCell(sheet, 0, 1,
            ManufacturingUtil.getString("BomPFEPUIPrintGenerator.PFEP", vo.getPartPk().getPartNumber()), //$NON-NLS-1$
            getFontBoldCenter14());
        sheet.mergeCells(0, 1, 8, 1);
        for (int i = 0; i < width.length; i++)
        {
            sheet.setColumnView(i, width[i]);
        }
        // The tree data starts at row 2, below the date and title rows.
        XlsPrintUtil.addTreeTableToSheet(sheet, 2, table, settingPane.getBomLevel());
    }
}
