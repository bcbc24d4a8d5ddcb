/*
 * Writes the PDF body for the check-for-orders tab: a title with the part number, then a PO
 * section and a WO section. It builds new HyperElementTables from the same XML definitions as the
 * screen, hides their MRP column, loads the items from parent.vo and converts each table through
 * ItextTableBuilder.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class EcnUICheckForOrderUIPrintGenerator extends TemplateGenerator {

	EcnUICheckForOrderUI parent;

	public EcnUICheckForOrderUIPrintGenerator(EcnUICheckForOrderUI parent) {
		super();

		this.parent = parent;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		document.add(getTitle(
				EngineeringUtil.getString("EcnUICheckForOrderUI.PurchaseOrdersOpenandorkOrdersOpenforPartNumber")
						+ " " + parent.vo.getPart().getPartNumber(), PrintConstant.TITLE_FONT));

		// printed copies of the tables without the MRP link column
		HyperElementTable poTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/EcnPOOrderResult.xml");
		poTable.getColumnByName("bb2.text:MRP").setVisible(false);
		HyperElementTable woTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/EcnWOOrderResult.xml");
		woTable.getColumnByName("bb2.text:MRP").setVisible(false);
		poTable.installTableData(parent.vo.getPoOrderItems());
		woTable.installTableData(parent.vo.getWoOrderItems());

		ItextTableBuilder builder = new ItextTableBuilder(document, poTable);
		PdfPTable itemsTable = builder.getItextTable();
		// Ten relative weights summing to 85, so the 20 column gets about 23.5 percent of the
		// width; iText rejects the array when its length differs from the table's column count.
		itemsTable.setWidths(new float[] { 8, 7, 5, 20, 6, 6, 8, 8, 10, 7 });
		itemsTable.setSpacingBefore(0);

		// The section title is added before the table, so it prints above it even though the table
		// was built first.
		document.add(getTitle(EngineeringUtil.getString("EcnUICheckForOrderUI.POOpen"), PrintConstant.TITLE_FONT));
		document.add(itemsTable);

		builder = new ItextTableBuilder(document, woTable);
		itemsTable = builder.getItextTable();
		itemsTable.setWidths(new float[] { 8, 7, 5, 20, 6, 6, 8, 8, 10, 7 });
		itemsTable.setSpacingBefore(0);

		document.add(getTitle(EngineeringUtil.getString("EcnUICheckForOrderUI.WOOpen"), PrintConstant.TITLE_FONT));
		document.add(itemsTable);

	}
}
