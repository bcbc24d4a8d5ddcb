/*
 * Turns the BOM tree table shown in PickListForSODetailUI into PDF and Excel pick-list output,
 * filtered by the options on SOPicklistPrintSettingPane. For PDF, addItemTable calls addNewLayer
 * on the root rows. Each layer prints a title and a table of its selected rows, then recurses into
 * each selected BOM row's children, with each child layer starting on a new page, and ends with a
 * signature line. For Excel, addXLSData copies the whole tree into a temporary table through
 * addNode and writes it to one sheet. Both paths hide the part type, drawing and BOM columns and
 * copy the on-screen sort order.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.ExpandFilter;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class SOPickListPrintGenerator extends TemplateGenerator {
	/**
	 * Taken from pane.getData(), so checkInputAndGetData must have filled the data first. It
	 * supplies only the sales order number used in titles, the sheet name and the Excel heading.
	 */
	private SoPickListResult vo;
	SOPicklistPrintSettingPane pane;
	PickListForSODetailUI parent;
	/**
	 * The on-screen tree table. Every printed row comes from its root elements, and its sort order
	 * is copied onto each printed table.
	 */
	PickListForBOMTreeTable table;
	List rootList;

	public SOPickListPrintGenerator(PickListForSODetailUI parent, SOPicklistPrintSettingPane pane) {
		super();
		this.vo = (SoPickListResult) pane.getData();
		this.pane = pane;
		this.parent = parent;
		table = parent.table;
		rootList = table.getDataBox().getRootElements();
	}

	protected void addItemTable(Document document) throws Exception {
		// A null or empty root list writes nothing to the PDF, not even a title or signature.
		if (rootList == null || rootList.isEmpty()) {
			return;
		}

		final boolean isChild = false;
		addNewLayer(document, rootList, null, isChild);
	}

	/**
	 * result is a HashSet, so the parent row, which is added once for each selected child, still
	 * appears only once.
	 */
	private void addNewLayer(Document document, List rootList, BB2Node parentNode, boolean isChild)
		throws DocumentException {
		// Combo values 1 to 10 become expansion depths 0 to 9; choosing 3, for example, passes
		// level 2 to expandChild.
		int level = Integer.valueOf(pane.txtLevel.getSelectedItem().toString()).intValue() - 1;
		HashSet<BomPickListItemResult> result = new HashSet<BomPickListItemResult>();
		ArrayList<BB2Node> bomList = new ArrayList<BB2Node>();
		for (int i = 0; i < rootList.size(); i++) {
			BB2Node n = (BB2Node) rootList.get(i);
			if (n.isSelected()) {
				// On a child layer, the selected BOM row itself joins the table, but only when at
				// least one of its children is selected. Unselected rows are skipped and are never
				// recursed into.
				if (parentNode != null && parentNode.isSelected()) {
					result.add((BomPickListItemResult) parentNode.getUserObject());
				}
				Object o = n.getUserObject();
				BomPickListItemResult item = (BomPickListItemResult) o;
				// A row with zero or lower requested quantity is kept only when the
				// print-zero-quantity option is yes. A BOM row filtered out here is still queued
				// in bomList, so its children can still print.
				if (pane.txtPrintQtyItem.getValue() || item.getQtyRequested().compareTo(BigDecimal.ZERO) > 0) {
					result.add(item);
				}

				if (isBom(item)) {
					bomList.add(n);
				}
			}
		}
		// When a layer has nothing to print, it adds no page, title or signature and also skips
		// its children.
		if (result.size() == 0) {
			return;
		}
		PickListForBOMTreeTable itemTable = new PickListForBOMTreeTable();
		itemTable.getColumnByName("bb2.partPk.partType").setVisible(false);
		itemTable.getColumnByName("bb2.dwg").setVisible(false);
		itemTable.getColumnByName("bb2.bom").setVisible(false);
		// Every element added to the new table gets qtyPicked set to a space, line break, space
		// value in place of a picked quantity.
		itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent evt) {
				evt.getElement().putClientProperty("qtyPicked", " \n ");
			}

			public void elementRemoved(DataBoxEvent evt) {
			}

			public void elementsCleared(DataBoxEvent evt) {
			}
		});
		itemTable.installTableData(result);
		// Expands only rows whose bom property, read by reflection, is non-empty. If the read
		// fails, the error is shown against parent and the row stays collapsed.
		final ExpandFilter filter = new ExpandFilter() {
			public boolean isExpandable(Element element) {
				try {
					String bill = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "bom");
					return bill != null && !"".equalsIgnoreCase(bill);
				} catch (Exception e) {
					ClientUtil.showException(SOPickListPrintGenerator.this.parent, e);
					return false;
				}
			}
		};
		Iterator<BB2Node> it = itemTable.getDataBox().getRootElements().iterator();
		while (it.hasNext()) {
			ExpandTreeTableUtil.expandChild(itemTable, it.next(), level, filter);
		}

		itemTable.copyOrderBy(table);

		ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
		PdfPTable itemsTable = builder.getItextTable();
		// Ten relative widths. iText's setWidths throws a DocumentException if the built table
		// does not have exactly ten columns.
		itemsTable.setWidths(new int[]{10, 4, 4, 8, 25, 8, 8, 8, 8, 10});
		// Only child layers force a page break; the top layer continues on the current page.
		if (isChild) {
			document.newPage();
		}

		addTitle(document);

		document.add(itemsTable);

		// Child layers are printed after this layer's table but before its signature, so a
		// parent's signature comes after all of its descendants' pages.
		for (int i = 0; i < bomList.size(); i++) {
			BB2Node node = (BB2Node) bomList.get(i);
			List list = node.getChildren();
			addNewLayer(document, list, node, true);
		}
		addSignature(document);
	}

	/**
	 * Decides which selected rows open a further PDF layer: a row qualifies when its bom value is
	 * not empty according to ClientUtil.stringIsEmpty.
	 */
	public static boolean isBom(BomPickListItemResult item) {
		if (ClientUtil.stringIsEmpty(item.getBom())) {
			return false;
		}
		return true;
	}

	private void addSignature(Document document) throws DocumentException {
		Paragraph signGar = new Paragraph();
		signGar
			.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Sign"),
				PrintConstant.COLUMN_FONT));
		signGar.add(getPhraseFromText("____________________________", PrintConstant.COLUMN_FONT));
		signGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.SignDate"),
			PrintConstant.COLUMN_FONT));
		signGar.add(getPhraseFromText("____________________________", PrintConstant.COLUMN_FONT));

		signGar.setAlignment(Paragraph.ALIGN_RIGHT);

		document.add(signGar);
	}

	private void addTitle(Document document) throws DocumentException {
		Paragraph titleGar = new Paragraph();
		titleGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.SOPickListPrint"),
			PrintConstant.COLUMN_FONT));
		titleGar.add(getPhraseFromText(vo.getSalesOrderNumber(), PrintConstant.COLUMN_FONT));

		titleGar.setAlignment(Paragraph.ALIGN_CENTER);
		document.add(titleGar);
	}

	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(false, false);
	}

	/**
	 * The sheet is named after the sales order number, with a heading in cell 0,0.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getSalesOrderNumber(), 0);
		WritableCell label = new Label(0, 0, WareHouseUtil.getString("BOMPicklistPrintSettingPane.SOPickListPrint")
			+ " " + vo.getSalesOrderNumber(), getFont8());
		sheet.addCell(label);

		int[] width = new int[]{10, 4, 4, 8, 20, 6, 6, 6, 6, 6};

		// Each column view is the width times 1.5, truncated: 10 becomes 15, 4 becomes 6 and 6
		// becomes 9.
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, (int) (width[i] * 1.5));
		}

		// Unlike the PDF path, selection is not a filter here. Every row that passes the
		// zero-quantity rule is copied, along with its selected flag.
		PickListForBOMTreeTable tempTable = new PickListForBOMTreeTable();
		Iterator it = rootList.iterator();
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			addNode(tempTable, node, null);
		}
		tempTable.getColumnByName("bb2.partPk.partType").setVisible(false);
		tempTable.getColumnByName("bb2.dwg").setVisible(false);
		tempTable.getColumnByName("bb2.bom").setVisible(false);

		tempTable.copyOrderBy(table);
		// The returned value, plus one, is the row used for the sign and date labels in columns 4
		// and 6.
		int row = XlsPrintUtil.addTreeTableToSheet(sheet, 4, tempTable, true);

		row++;
		label = new Label(4, row, WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Sign"), getFont8());
		sheet.addCell(label);
		label = new Label(6, row, WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.SignDate"), getFont8());
		sheet.addCell(label);
	}

	/**
	 * A row that fails the zero-quantity rule is dropped together with its whole subtree, because
	 * children are visited only inside the check. Each copy is added to the data box before its
	 * parent link is set.
	 */
	private void addNode(PickListForBOMTreeTable table, BB2Node node, BB2Node parent) {
		BomPickListItemResult vo = (BomPickListItemResult) node.getUserObject();
		if (pane.txtPrintQtyItem.getValue() || vo.getQtyRequested().compareTo(BigDecimal.ZERO) > 0) {
			BB2Node newNode = new BB2Node();
			newNode.setUserObject(vo);
			newNode.setSelected(node.isSelected());
			newNode.setName(vo.getPartPk().getPartNumber());
			newNode.putClientProperty("isLoaded", Boolean.TRUE);
			table.getDataBox().addElement(newNode);
			if (parent != null) {
				newNode.setParent(parent);
			}
			if (node.childrenSize() > 0) {
				Iterator it = node.getChildren().iterator();
				while (it.hasNext()) {
					BB2Node child = (BB2Node) it.next();
					addNode(table, child, newNode);
				}
			}
		}
	}
}
