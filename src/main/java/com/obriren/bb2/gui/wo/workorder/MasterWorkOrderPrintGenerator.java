/*
 * Produces the PDF printout of a master work order item for the TemplateGenerator base. Its
 * addCustomInfo hook writes a two-column header table of the item's key fields, then the item's
 * sub work order tree rendered through a print-mode MasterWorkOrderTTreeTable. The VO passed to
 * the constructor is the only data source for both parts.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class MasterWorkOrderPrintGenerator
    extends TemplateGenerator {
    /**
     * Read by both addHeaderTable and addItemTable, so it must be non-null before addCustomInfo
     * runs.
     */
    WorkOrderItemVO vo = null;

    public MasterWorkOrderPrintGenerator(WorkOrderItemVO vo) {
        this.vo = vo;
    }

    /**
     * 功能：添加正文之前的表格，也就是主工单基本信息
     * 参数：
     * document，PDF文档的Document对象
     */
    public void addHeaderTable(Document document) throws Exception {
        // Each cell holds one label and value pair, so the five pairs fill two and a half rows.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.addCell(getParagraphCell(WorkOrderUtil.getString("MasterWorkOrderUI.WorkOrder"),
                                       vo.getPk().getWorkOrderNumber()));
        table.addCell(getParagraphCell(WorkOrderUtil.getString("MasterWorkOrderUI.Item"),
                                       vo.getPk().getWorkOrderItemNumber()));
        table.addCell(getParagraphCell(WorkOrderUtil.getString("MasterWorkOrderUI.PartNumber"),
                                       vo.getPartNumber()));
        table.addCell(getParagraphCell(WorkOrderUtil.getString("MasterWorkOrderUI.Quantity"),
                                       ClientUtil.getNumberString(vo.getQuantity())));
        table.addCell(getParagraphCell(WorkOrderUtil.getString("MasterWorkOrderUI.Description"),
                                       vo.getDescription()));
        // The five pairs leave the third row half full. iText does not emit an unfinished row, so
        // this empty cell completes the row and lets the description print.
        table.addCell(getParagraphCell("","")); //用于整齐样式
        document.add(table);
    }

    /**
     * 功能：添加主工单明细
     * 参数：
     * document，PDF文档的Document对象
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        // The true flag selects print mode, which loads children synchronously, so expandAll below
        // sees the whole tree before it is copied into the PDF.
        MasterWorkOrderTTreeTable table = new MasterWorkOrderTTreeTable(MasterWorkOrderTTreeTable.getMasterWorkOrderTree(),true);
        // The lookup name must match the "bb2.text:" plus localized Detail key built in
        // getMasterWorkOrderTree. The Detail link column is meaningless on paper, so it is hidden.
        table.getColumnByName("bb2.text:" +
            WorkOrderUtil.getString("MasterWorkOrderItemListUI.Detail")).setVisible(false);
        table.setRoot(vo);
        table.getTree().expandAll();
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable pdfTable = builder.getItextTable();
        // The array length has to equal the column count of the built table. These eight widths
        // cover the tree column and the seven attribute columns left visible, with 30 going to the
        // description.
        pdfTable.setWidths(new int[] {20, 8, 8, 8, 10, 30, 8, 8});
        document.add(pdfTable);
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
        throws Exception {
        // The header is added first so that it appears above the item tree in the document.
        addHeaderTable(document);
        addItemTable(document);
    }

}
