package com.obriren.bb2.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Cell;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Prints a document through a print template of the company. A spreadsheet template holds
 * placeholders such as {#SalesOrderVO.salesOrderNumber}; a cell whose placeholder names a
 * collection repeats its row for every element, whose placeholders without a bean name (e.g.
 * {#partNumber}) read the element. A PDF template is an XML page description (PageConfig with
 * Text, Table and Input elements). The data objects are known by their class name, as
 * "data0".."dataN" and the first one also by the template type.
 */
public class TemplatePrintGenerator {
	private Component parent;
	private String templateType;
	private Object[] datas;
	private PrintTemplateVO template;
	private Map<String, Object> beans = new HashMap<String, Object>();

	public TemplatePrintGenerator(Component parent, String templateType, Object[] datas, PrintTemplateVO template) {
		this.parent = parent;
		this.templateType = templateType;
		// A null array becomes empty, so the loop below and the length check never see null.
		this.datas = datas == null ? new Object[0] : datas;
		this.template = template;
		// Each non-null object is stored twice: under its class name and under "data" plus its
		// index. Null entries are skipped but keep their index, so the third object is always
		// "data2". Two objects of the same class share one class-name key, and the later one wins.
		for (int i = 0; i < this.datas.length; i++) {
			Object data = this.datas[i];
			if (data != null) {
				beans.put(ClientUtil.getClassNameWithoutPackage(data), data);
				beans.put("data" + i, data);
			}
		}
		// This is put after the loop, so the template type wins over a class-name key of the same
		// text. It is put even when the first object is null.
		if (this.datas.length > 0 && templateType != null) {
			beans.put(templateType, this.datas[0]);
		}
	}

	/**
	 * Fills the spreadsheet template and opens the result.
	 */
	public void generateXls() {
		try {
			// The template bytes go to a temporary file first, because the spreadsheet library
			// reads templates from a file.
			File templateFile = getFileFromBytes(template.getFile(), templateType + ".xls");
			createAndOpenFileFromTemplate(templateFile, true);
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
		}
	}

	/**
	 * Prints the PDF template and opens the result.
	 */
	public void generatePDF() {
		try {
			PDFPrintPageConfig config = PDFPrintElementPaser.getPDFPrintPageConfig(parent, template.getFile(), beans);
			// Without a page configuration nothing is printed and no file is opened.
			if (config == null) {
				return;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Document document = new Document(new Rectangle(config.getWidth(), config.getHeight()), config.getLeft(), config.getRight(), config.getTop(),
					config.getBottom());
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			// External DTDs are not loaded and entity references are not expanded while the
			// template XML is parsed. If the parser rejects the feature, the outer catch shows the
			// error.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(template.getFile())).getDocumentElement();
			ArrayList<PDFPrintElement> elements = new ArrayList<PDFPrintElement>();
			NodeList nodes = root.getChildNodes();
			// Only element children become print elements; text and whitespace nodes between them
			// are skipped.
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
					PDFPrintElement element = PDFPrintElementPaser.createPDFPrintElement(beans, (Element) nodes.item(i));
					if (element != null) {
						elements.add(element);
					}
				}
			}
			PDFPrintElement.print(writer, document, elements, config.getTotalPageNumber());
			// The document must be closed before the bytes are read, because closing writes the
			// end of the PDF into the stream.
			document.close();
			ClientUtil.createAndOpenFile(parent, templateType, ".pdf", out.toByteArray());
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
		}
	}

	/**
	 * Fills the template file into a new spreadsheet in the temporary folder and returns it,
	 * opened when asked.
	 */
	public File createAndOpenFileFromTemplate(File templateFile, boolean open) throws Exception {
		Workbook source = Workbook.getWorkbook(templateFile);
		// The millisecond time in the name keeps a new result from overwriting an earlier one that
		// may still be open.
		File result = new File(ClientConst.getTempDir(), templateType + "_" + System.currentTimeMillis() + ".xls");
		// The result is a copy of the template, so the template file itself is never changed.
		WritableWorkbook workbook = Workbook.createWorkbook(result, source);
		try {
			for (WritableSheet sheet : workbook.getSheets()) {
				fillSheet(sheet);
			}
			// The result is written only when every sheet was filled. Both workbooks are closed
			// either way.
			workbook.write();
		} finally {
			workbook.close();
			source.close();
		}
		if (open) {
			java.awt.Desktop.getDesktop().open(result);
		}
		return result;
	}

	private void fillSheet(WritableSheet sheet) throws Exception {
		// The row count is read again on every pass, because collection rows insert and remove
		// rows.
		for (int row = 0; row < sheet.getRows(); row++) {
			Collection items = null;
			// The scan stops at the first cell whose value is a collection; that collection drives
			// the whole row.
			for (int column = 0; column < sheet.getColumns() && items == null; column++) {
				Cell cell = sheet.getCell(column, row);
				if (TemplatePrintUtils.isParseableCell(cell)) {
					Object value = TemplatePrintUtils.parseText(cell.getContents(), null, beans);
					if (value instanceof Collection) {
						items = (Collection) value;
					}
				}
			}
			if (items != null) {
				// the row is the pattern of the element rows, which are put below it
				int next = row + 1;
				// Example: pattern row 3 with two elements. The copies go to rows 4 and 5, leaving
				// next at 6. Removing row 3 moves them to rows 3 and 4. Setting row to 4 lets the
				// increment resume at 5, just below the copies. An empty collection only deletes
				// the pattern row, and the row that moves up into its place is scanned next.
				for (Iterator it = items.iterator(); it.hasNext();) {
					next = TemplatePrintUtils.copyAndInsertRows(sheet, row, row + 1, next, new ItemCell(), null, it.next(), beans);
				}
				sheet.removeRow(row);
				row = next - 2;
			} else {
				for (int column = 0; column < sheet.getColumns(); column++) {
					WritableCell cell = sheet.getWritableCell(column, row);
					if (TemplatePrintUtils.isParseableCell(cell)) {
						// The parsed value replaces the placeholder cell in place.
						setValue(sheet, cell, column, row, TemplatePrintUtils.parseText(cell.getContents(), null, beans));
					}
				}
			}
		}
	}

	private static Cell setValue(WritableSheet sheet, WritableCell source, int column, int row, Object value) throws Exception {
		WritableCell cell;
		if (value instanceof Number) {
			// Going through toString keeps the written decimal form: a Float 0.1 becomes the
			// double 0.1, not 0.10000000149. A Double NaN or Infinity throws NumberFormatException
			// here.
			cell = new jxl.write.Number(column, row, new BigDecimal(value.toString()).doubleValue());
		} else {
			cell = new Label(column, row, TemplatePrintUtils.getObjectString(value));
		}
		// The new cell takes the template cell's format, so the filled sheet keeps the template's
		// look.
		TemplatePrintUtils.copyCellFormat(source, cell);
		sheet.addCell(cell);
		return cell;
	}

	/**
	 * Fills the cells of an element row from the element.
	 */
	private static class ItemCell implements ParseableCell {
		public boolean isParseable(String formula, Object condition) {
			// In element rows, only cells containing "{#" are filled.
			return formula != null && formula.contains("{#");
		}

		public Cell parseCellAndResetValue(WritableSheet sheet, WritableCell cell, int column, int row, Object item, Map beans) throws Exception {
			// The element is passed so that placeholders without a bean name read from it.
			return setValue(sheet, cell, column, row, TemplatePrintUtils.parseText(cell.getContents(), item, beans));
		}
	}

	/**
	 * The bytes of a file; null (with the error shown) when it cannot be read.
	 */
	public static byte[] getBytesFromFile(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException ex) {
			ClientUtil.showException(ex);
			// Callers must handle null; the error has already been shown.
			return null;
		}
	}

	/**
	 * Writes the bytes into a file of the given name in the temporary folder.
	 */
	public static File getFileFromBytes(byte[] bytes, String fileName) throws IOException {
		// Characters not allowed in Windows file names become "_", e.g. "PO/Print.xls" becomes
		// "PO_Print.xls". An existing file of that name is overwritten.
		File file = new File(ClientConst.getTempDir(), fileName.replaceAll("[\\\\/:*?\"<>|]", "_"));
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		return file;
	}
}
