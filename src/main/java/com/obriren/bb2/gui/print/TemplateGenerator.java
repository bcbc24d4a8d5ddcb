/*
 * Turns a record into a PDF or a jxl spreadsheet. generate takes the format, paper and language
 * from the print dialog that is its parent, switches the client locale for the run, and keeps the
 * bytes in bytePdf before opening them as a file. writePdf registers the page events, opens the
 * document and calls addCustomInfo, whose default runs the header, address, incoterm, item and
 * description parts in that order; each part is skipped when its data hook returns null or too
 * little data. The PDF helpers build phrases and cells in getColumnFont and getValueFont. The
 * spreadsheet helpers lay out shared header rows and cache cell formats per generator instance.
 */
package com.obriren.bb2.gui.print;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import jxl.Workbook;
import jxl.biff.DisplayFormat;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

/**
 * Writes a document as PDF or spreadsheet. The standard document is a header table (title
 * and getHeardTableData), the two addresses, the incoterm line, the items and the description;
 * subclasses supply these parts or lay out the whole document in addCustomInfo, and fill the
 * spreadsheet in addXLSData. The format, paper and language are those of the print dialog when
 * the generator runs from one.
 */
public abstract class TemplateGenerator {
	private static final Logger logger = Logger.getLogger(TemplateGenerator.class);
	/**
	 * Red bold 8-point font of the company-use-only mark that writePdf adds at the bottom right of
	 * each page.
	 */
	private static final Font COMPANY_USE_ONLY_FONT = new Font(PrintConstant.BASE_FONT, 8, Font.BOLD, Color.red);

	/**
	 * Output of the last writePdf, or the stream a subclass put in with setOutPutStream.
	 */
	private ByteArrayOutputStream outPutStream = null;
	/**
	 * True once setOutPutStream has replaced the output; writePdf resets it to false at the start
	 * of each run, and a failed close is forgiven only while it is true.
	 */
	private boolean outputStreamSet = false;
	/**
	 * Bytes of the last successful write, PDF or spreadsheet; getBytePdf returns them.
	 */
	private byte[] bytePdf = null;
	/**
	 * Set at the start of every generate call, so getPageEvent, getPageSize and getFileName see
	 * the dialog of that call; print(writer, document) leaves it as the last generate set it.
	 */
	private PrintSettingPane settingPane = null;
	/**
	 * Cell formats by key, built once by cellFormat and reused for every later cell of this
	 * generator.
	 */
	private Map<String, WritableCellFormat> cellFormats = new HashMap<String, WritableCellFormat>();

	// ---------------------------------------------------------------- generating

	public void generate(Component parent) throws Exception {
		// Writes and opens the document, and shows any error to the user.
		generate(parent, false);
	}

	/**
	 * Writes the document; with toByte it is only kept for getBytePdf, else it is opened.
	 */
	public void generate(Component parent, boolean toByte) throws Exception {
		// Shows errors to the user as well as throwing them.
		generate(parent, toByte, true);
	}

	/**
	 * @param showResult whether an error is shown to the user (else it is thrown only)
	 */
	public void generate(Component parent, boolean toByte, boolean showResult) throws Exception {
		// The pane counts only when the parent is a PrintDetailSettingUI holding a
		// PrintSettingPane; with any other parent, or none, the defaults of the hooks below apply.
		settingPane = parent instanceof PrintDetailSettingUI && ((PrintDetailSettingUI) parent).getPrintSettingPane() instanceof PrintSettingPane
				? (PrintSettingPane) ((PrintDetailSettingUI) parent).getPrintSettingPane() : null;
		// The locale is saved before the change so the finally block can put it back whatever
		// happens.
		Locale oldLocale = ClientContext.getLocale();
		try {
			// The locale is switched before anything is written, so every resource string and
			// number format in the document follows the language chosen in the dialog.
			if (settingPane != null && settingPane.getSelectedLocale() != null) {
				ClientContext.setLocale(settingPane.getSelectedLocale());
			}
			// The spreadsheet is written only when a dialog chose that format; without a dialog
			// the output is always PDF.
			boolean xls = settingPane != null && settingPane.getPrintMode() == PrintFormatItem.XLS_FORMAT;
			bytePdf = xls ? writeXls() : writePdf();
			if (!toByte) {
				// The extension follows the format just written, so a spreadsheet is never saved
				// under the .pdf name.
				ClientUtil.createAndOpenFile(parent, getFileName(), xls ? ".xls" : ".pdf", bytePdf);
			}
			// Runs only after a successful write, and after the file was opened unless toByte is
			// set.
			generateOver();
		} catch (Exception ex) {
			// The exception is shown first when asked and is rethrown either way, so callers still
			// see the failure.
			if (showResult) {
				ClientUtil.showException(parent, ex);
			}
			throw ex;
		} finally {
			// Restores the locale saved before the switch, also after an error.
			ClientContext.setLocale(oldLocale);
		}
	}

	private byte[] writePdf() throws Exception {
		// A new stream for every run, so bytes of an earlier document never end up in this one.
		outPutStream = new ByteArrayOutputStream();
		outputStreamSet = false;
		// getPageSize returns a copy each time, and rotate gives a new rectangle with width and
		// height swapped, so landscape output leaves the shared PrintPageType sizes unchanged.
		Rectangle pageSize = shouldRotate() ? getPageSize().rotate() : getPageSize();
		Document document = new Document(pageSize, getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
		PdfWriter writer = PdfWriter.getInstance(document, outPutStream);
		writer.setPdfVersion(PdfWriter.VERSION_1_5);
		// Page events must be set before document.open: iText calls onOpenDocument on open, and
		// that is where PrintPageEvents creates the template that later holds the page count.
		PdfPageEventHelper event = getPageEvent();
		if (event != null) {
			writer.setPageEvent(event);
		}
		// Example: with the default bottom margin of 30 the mark is drawn at y = max(30 - 25, 4) =
		// 5 points, below the footer line of PrintPageEvents, which is drawn at max(30 - 15, 10) =
		// 15.
		if (isCompanyUseOnly()) {
			// a second page event: the writer forwards the pages to both
			writer.setPageEvent(new PdfPageEventHelper() {
				public void onEndPage(PdfWriter writer, Document document) {
					ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_RIGHT,
							new Phrase(GeneralUtil.getString("TemplateGenerator.CompanyUseOnly"), COMPANY_USE_ONLY_FONT), document.right(),
							Math.max(document.bottomMargin() - 25, 4), 0);
				}
			});
		}
		// The author comes from the logged-in user, read while the locale of the dialog is in
		// effect.
		document.addAuthor(ClientContext.getUserName());
		document.open();
		// addCustomInfo may close the document itself, which is why the isOpen check follows.
		addCustomInfo(writer, document);
		if (document.isOpen()) {
			try {
				document.close();
			} catch (RuntimeException ex) {
				// a document left without pages cannot be closed
				if (!outputStreamSet) {
					throw ex;
				}
			}
		}
		// When a subclass replaced the stream, this returns the bytes of the replacement, not of
		// the document closed above.
		return outPutStream.toByteArray();
	}

	private byte[] writeXls() throws Exception {
		// The workbook is written into memory, so the result can go to getBytePdf like a PDF.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WritableWorkbook workbook = Workbook.createWorkbook(out);
		addXLSData(workbook);
		// A subclass that adds no sheet still gets one empty sheet named after the company, so the
		// workbook never has zero sheets when it is written.
		if (workbook.getNumberOfSheets() == 0) {
			workbook.createSheet(ClientContext.getCompany(), 0);
		}
		// write must come before close; the bytes are read from the stream only after close has
		// finished.
		workbook.write();
		workbook.close();
		return out.toByteArray();
	}

	/**
	 * Writes this document into an open document, e.g. as a part of a combined print.
	 */
	public void print(PdfWriter writer, Document document) throws Exception {
		// The page events, margins and company-use mark of writePdf are not applied here; they
		// belong to the writer and document the caller opened.
		addCustomInfo(writer, document);
	}

	/**
	 * The document last written.
	 */
	public byte[] getBytePdf() {
		// Null until a generate call has finished writing.
		return bytePdf;
	}

	public ByteArrayOutputStream getOutPutStream() {
		return outPutStream;
	}

	/**
	 * Replaces the output, for documents assembled apart (e.g. with appended terms).
	 */
	public void setOutPutStream(ByteArrayOutputStream out) {
		// The replacement is what writePdf returns afterwards, and it lets a failed close pass
		// without an error.
		this.outPutStream = out;
		this.outputStreamSet = true;
	}

	public boolean isOutputStreamSet() {
		return outputStreamSet;
	}

	/**
	 * Called after the document has been written (and opened), e.g. to fetch files that go with
	 * it.
	 */
	public void generateOver() {
	}

	/**
	 * Whether the document holds internal figures; its pages are then marked for company use
	 * only.
	 */
	protected boolean isCompanyUseOnly() {
		// When true, writePdf adds a second page event that writes the company-use-only mark on
		// every page.
		return false;
	}

	// ---------------------------------------------------------------- the parts of a document

	/**
	 * The whole document; by default the standard parts in order.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// Each part checks its own hook and adds nothing when the hook gives no data, so a
		// subclass can fill only the parts it needs.
		addHeadTable(writer, document);
		addAddressTable(document);
		addIncotermInfo(document);
		addItemTable(document);
		addDescription(document);
	}

	protected void addItemTable(Document document) throws Exception {
	}

	protected void addDescription(Document document) throws Exception {
	}

	/**
	 * The spreadsheet; by default the basic data of the document.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is placed first, at index 0, and named after the company.
		WritableSheet sheet = workbook.createSheet(ClientContext.getCompany(), 0);
		// Eight columns wide: the title merges across columns 0 to 7, and the second address
		// starts at column 4.
		printBasicXlsData(sheet, 8);
	}

	protected String getHeadTableTitle() {
		// An empty title means no title in the page header, and getFileName falls back to the
		// dialog's file name.
		return "";
	}

	/**
	 * Label and value pairs of the header table.
	 */
	protected ArrayList<String> getHeardTableData() {
		// Even indexes are labels and odd indexes the values after them; a last label without a
		// value gets an empty value cell.
		return null;
	}

	/**
	 * The two addresses: title, id, title, id, then the two address infos.
	 */
	protected ArrayList<Object> getAddressTableData() {
		// At least four entries are needed or the address table is skipped; entries 4 and 5 are
		// optional and are used only when they are CustomerVendorAddressInfoVO objects.
		return null;
	}

	/**
	 * Label and value pairs of the incoterm line.
	 */
	protected ArrayList<String> getIncotermInfo() {
		// Pairs as in getHeardTableData; printed one after another on a single line.
		return null;
	}

	/**
	 * Null means no incoterm description is printed.
	 */
	protected PrintIncotermDescOption getIncotermDescOption() {
		return null;
	}

	/**
	 * Null, or an option whose code is empty, means no bar code under the title.
	 */
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return null;
	}

	protected boolean isPrintCO() {
		// Passed to PrintPageEvents along with the title.
		return false;
	}

	protected boolean shouldRotate() {
		// True turns the paper to landscape and makes PrintPageEvents use the Report logo instead
		// of the Detail logo.
		return false;
	}

	protected PdfPageEventHelper getPageEvent() {
		// Without a dialog both the logo and the page numbers are printed.
		boolean logo = settingPane == null || settingPane.isPrintLogo();
		boolean pageNumber = settingPane == null || settingPane.isPrintPageNumber();
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), logo, pageNumber, getPrintBarCodeOption());
	}

	/**
	 * The paper of the print dialog; A4 for Chinese and Letter for other languages otherwise.
	 */
	protected Rectangle getPageSize() {
		// The dialog's choice wins whenever it has one; the locale test below is only the
		// fallback.
		if (settingPane != null && settingPane.getPrintPageType() != null) {
			return settingPane.getPrintPageType().getPageSize();
		}
		// The test reads the locale in effect during generate, that is, the language chosen in the
		// dialog.
		return ClientConst.CHINESE.equals(ClientContext.getLocale()) ? PrintPageType.A4.getPageSize() : PrintPageType.LETTER.getPageSize();
	}

	public int getMarinTop() {
		// The top margin is larger than the others so that page content starts below the header
		// band of PrintPageEvents, which is 60 points high and starts 20 points below the top
		// edge.
		return 92;
	}

	public int getMarinLeft() {
		return 30;
	}

	public int getMarinRight() {
		return 30;
	}

	public int getMarinBottom() {
		return 30;
	}

	public Font getValueFont() {
		return PrintConstant.VALUE_FONT;
	}

	public Font getColumnFont() {
		return PrintConstant.COLUMN_FONT;
	}

	protected String getFileName() {
		// Order of choice: the header title, then the dialog's file name, then the simple class
		// name; the result is trimmed.
		String title = getHeadTableTitle();
		if (ClientUtil.isNullObject(title) && settingPane != null) {
			title = settingPane.getPrintFileName();
		}
		return ClientUtil.isNullObject(title) ? ClientUtil.getClassNameWithoutPackage(this) : title.trim();
	}

	/**
	 * The title and, below it, the header table of label and value pairs in four columns.
	 */
	protected void addHeadTable(PdfWriter writer, Document document) throws Exception {
		// Returns at once on null or empty data, so the title shown in the page header needs no
		// table.
		ArrayList<String> data = getHeardTableData();
		if (data == null || data.isEmpty()) {
			return;
		}
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		// Relative widths: labels take 15% and values 35%, two pairs to a row.
		table.setWidths(new int[] { 15, 35, 15, 35 });
		for (int i = 0; i < data.size(); i += 2) {
			PdfPCell label = new PdfPCell(getPhraseFromText(data.get(i), getColumnFont()));
			label.setBorder(Rectangle.NO_BORDER);
			label.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			table.addCell(label);
			// Example: five entries make pairs (0,1), (2,3) and (4,""), the last label getting an
			// empty value cell.
			PdfPCell value = new PdfPCell(getPhraseFromText(i + 1 < data.size() ? data.get(i + 1) : "", getValueFont()));
			value.setBorder(Rectangle.BOTTOM);
			table.addCell(value);
		}
		// Example: six entries make three pairs, so the second row holds one pair and completeRow
		// fills its last two cells, without which iText drops an unfinished row.
		table.completeRow();
		table.setSpacingAfter(7);
		document.add(table);
	}

	/**
	 * The two address blocks side by side.
	 */
	protected void addAddressTable(Document document) throws Exception {
		ArrayList<Object> data = getAddressTableData();
		// Fewer than four entries leaves no title and id for the second block, so nothing is
		// drawn.
		if (data == null || data.size() < 4) {
			return;
		}
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		for (int i = 0; i < 2; i++) {
			// Block i takes its title from entry 2i and its id from entry 2i+1, joined with one
			// space in the column font.
			Phrase phrase = getPhraseFromText(ClientUtil.getStringFromObject(data.get(i * 2)) + " " + ClientUtil.getStringFromObject(data.get(i * 2 + 1)),
					getColumnFont());
			// The address info is optional; a block without one shows only its title line.
			Object info = data.size() > 4 + i ? data.get(4 + i) : null;
			if (info instanceof CustomerVendorAddressInfoVO) {
				phrase.add(new Chunk("\n"));
				// The address lines come from getAddressText, which includes phone and fax when
				// present.
				phrase.add(getPhraseFromText(getAddressText((CustomerVendorAddressInfoVO) info), getValueFont()));
			}
			PdfPCell cell = new PdfPCell(phrase);
			cell.setPadding(4);
			table.addCell(cell);
		}
		table.setSpacingAfter(7);
		document.add(table);
	}

	/**
	 * The incoterm line and, when asked, the incoterm's description.
	 */
	protected void addIncotermInfo(Document document) throws Exception {
		// Pairs are read two at a time; an odd count gives the last label an empty value.
		ArrayList<String> data = getIncotermInfo();
		if (data != null && !data.isEmpty()) {
			Paragraph p = new Paragraph();
			for (int i = 0; i < data.size(); i += 2) {
				p.add(getLabelAndText(data.get(i), i + 1 < data.size() ? data.get(i + 1) : ""));
				// Four spaces keep the pairs apart on the same line.
				p.add(new Chunk("    "));
			}
			p.setSpacingAfter(5);
			document.add(p);
		}
		// The description option is checked on its own, so a description can print even when the
		// incoterm line has no data.
		PrintIncotermDescOption option = getIncotermDescOption();
		if (option != null) {
			addIncotermDesc(document, option.isPrint(), option.getIncoterm());
		}
	}

	/**
	 * The description of the incoterm in its own paragraph, when asked and when it has one.
	 */
	protected void addIncotermDesc(Document document, boolean print, String incotermId) throws Exception {
		// Nothing is fetched when printing is off or the id is empty.
		if (!print || ClientUtil.isNullObject(incotermId)) {
			return;
		}
		// The incoterm is fetched from the server on each call, not from a cache.
		IncotermVO incoterm = SalesServerActionManager.getInstance().getIncotermById(incotermId);
		// An incoterm that is missing or has an empty description adds nothing.
		if (incoterm != null && !ClientUtil.isNullObject(incoterm.getDescription())) {
			Paragraph p = new Paragraph(getPhraseFromText(incoterm.getDescription(), getValueFont()));
			p.setSpacingAfter(5);
			document.add(p);
		}
	}

	/**
	 * Comments, private notes and the acknowledgment and certificate requests at the end of a
	 * document, each part only when its flag is set.
	 */
	protected void addDescription(Document document, boolean printComments, String comments, boolean printPrivateNotes, String privateNotes,
			boolean acknowledgmentRequired, boolean certificateRequired) throws Exception {
		// Each text part needs both its flag and a non-empty text; the two request lines need only
		// their flags.
		if (printComments && !ClientUtil.isNullObject(comments)) {
			addDescriptionPart(document, GeneralUtil.getString("TemplateGenerator.Comments"), comments);
		}
		if (printPrivateNotes && !ClientUtil.isNullObject(privateNotes)) {
			addDescriptionPart(document, GeneralUtil.getString("TemplateGenerator.PrivateNotes"), privateNotes);
		}
		if (acknowledgmentRequired) {
			// The request lines use the column font without an underline, unlike the titles of the
			// text parts.
			Paragraph p = new Paragraph(getPhraseFromText(GeneralUtil.getString("TemplateGenerator.AcknowledgmentRequired"), getColumnFont()));
			p.setSpacingAfter(3);
			document.add(p);
		}
		if (certificateRequired) {
			Paragraph p = new Paragraph(getPhraseFromText(GeneralUtil.getString("TemplateGenerator.CertificateRequired"), getColumnFont()));
			p.setSpacingAfter(3);
			document.add(p);
		}
	}

	private void addDescriptionPart(Document document, String title, String text) throws Exception {
		// The title is underlined, and the text starts on the next line of the same paragraph.
		Paragraph p = new Paragraph(getPhraseFromTextUnderline(title, getColumnFont()));
		p.add(new Chunk("\n"));
		p.add(getPhraseFromText(text, getValueFont()));
		p.setSpacingAfter(5);
		document.add(p);
	}

	/**
	 * The boilerplates of an order (OrderBoilerplateVO rows, in item order), each with its text,
	 * when asked.
	 */
	protected void addBp(Document document, boolean print, Set boilerplates) throws Exception {
		// Nothing is added when printing is off or the set is null or empty.
		if (!print || boilerplates == null || boilerplates.isEmpty()) {
			return;
		}
		ArrayList<OrderBoilerplateVO> list = new ArrayList<OrderBoilerplateVO>();
		for (Object o : boilerplates) {
			// Entries of another type, or without a boilerplate id, are left out.
			if (o instanceof OrderBoilerplateVO && !ClientUtil.isNullObject(((OrderBoilerplateVO) o).getBpId())) {
				list.add((OrderBoilerplateVO) o);
			}
		}
		// If the filter left nothing, the title is not printed either.
		if (list.isEmpty()) {
			return;
		}
		// Sorts by the item index of the primary key, a missing key or index counting as 0;
		// Collections.sort is stable, so equal indexes keep the set's iteration order.
		Collections.sort(list, new Comparator<OrderBoilerplateVO>() {
			public int compare(OrderBoilerplateVO a, OrderBoilerplateVO b) {
				int i = a.getPk() == null || a.getPk().getIi() == null ? 0 : a.getPk().getIi().intValue();
				int j = b.getPk() == null || b.getPk().getIi() == null ? 0 : b.getPk().getIi().intValue();
				return i - j;
			}
		});
		// One paragraph: the underlined title, then each boilerplate text on its own line.
		Paragraph p = new Paragraph(getPhraseFromTextUnderline(GeneralUtil.getString("TemplateGenerator.Boilerplate"), getColumnFont()));
		for (OrderBoilerplateVO bp : list) {
			p.add(new Chunk("\n"));
			p.add(getPhraseFromText(getBoilerplateText(bp.getBpId()), getValueFont()));
		}
		p.setSpacingAfter(5);
		document.add(p);
	}

	/**
	 * The text of a boilerplate from the list of the generator's own kind of order.
	 */
	private String getBoilerplateText(String bpId) {
		// The boilerplate list is chosen by the generator's class; subclasses of these generators
		// match too.
		if (this instanceof com.obriren.bb2.gui.sales.quote.QuotePrintGenerator) {
			return com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateActionManager.getBPFromID(bpId);
		}
		if (this instanceof com.obriren.bb2.gui.sales.so.SalesOrderPrintGenerator) {
			return com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateActionManager.getBPFromID(bpId);
		}
		if (this instanceof com.obriren.bb2.gui.pur.po.PurchaseOrderPrintGenerator) {
			return com.obriren.bb2.gui.pur.bp.BPActionManager.getBPFromID(bpId);
		}
		if (this instanceof com.obriren.bb2.gui.wo.workorder.WorkOrderPrintGenerator) {
			return com.obriren.bb2.gui.wo.boilerplate.WOBoilerPlateActionManager.getBPFromID(bpId);
		}
		// For any other generator the id itself is printed in place of a text.
		return bpId;
	}

	private static String getAddressText(CustomerVendorAddressInfoVO info) {
		// Phone and fax are both included.
		return getAddressText(info, true, true);
	}

	private static String getAddressText(CustomerVendorAddressInfoVO info, boolean phone, boolean fax) {
		// The name is always the first line, even when empty; each later line is added only when
		// it has content.
		StringBuilder sb = new StringBuilder(ClientUtil.getStringWithoutNull(info.getName()));
		// City, state and zip are joined with single spaces and trimmed; example: city
		// "Springfield", no state and zip "12345" give "Springfield  12345", with two spaces in
		// the middle.
		for (String line : new String[] { info.getAddress(), info.getAddress2(),
				(ClientUtil.getStringWithoutNull(info.getCity()) + " " + ClientUtil.getStringWithoutNull(info.getState()) + " "
						+ ClientUtil.getStringWithoutNull(info.getZip())).trim(),
				info.getCountry(), !phone || ClientUtil.isNullObject(info.getPhone()) ? null : GeneralUtil.getString("TemplateGenerator.Phone", info.getPhone()),
				!fax || ClientUtil.isNullObject(info.getFax()) ? null : GeneralUtil.getString("TemplateGenerator.Fax", info.getFax()) }) {
			// Empty and null lines are skipped, so no blank lines appear in the block.
			if (!ClientUtil.isNullObject(line)) {
				sb.append("\n").append(line.trim());
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- PDF helpers

	public static Phrase getPhraseFromText(String text, Font font) {
		// Null text prints as an empty phrase instead of failing.
		return new Phrase(text == null ? "" : text, font);
	}

	public static Phrase getPhraseFromTextUnderline(String text, Font font) {
		// The font is copied so the shared PrintConstant fonts keep their style; OR-ing the flag
		// keeps bold or italic while adding the underline.
		Font underline = new Font(font);
		underline.setStyle(font.getStyle() | Font.UNDERLINE);
		return new Phrase(text == null ? "" : text, underline);
	}

	/**
	 * A centered title paragraph in the font.
	 */
	public Paragraph getTitle(String title, Font font) {
		Paragraph p = new Paragraph(getPhraseFromText(title, font));
		p.setAlignment(Element.ALIGN_CENTER);
		// Spacing after keeps the next element 8 points below the title.
		p.setSpacingAfter(8);
		return p;
	}

	public static Phrase getPhraseFromTextStrikeThrough(String text, Font font) {
		// Copy of the font, as in getPhraseFromTextUnderline, with strikethrough added to its
		// style.
		Font strike = new Font(font);
		strike.setStyle(font.getStyle() | Font.STRIKETHRU);
		return new Phrase(text == null ? "" : text, strike);
	}

	/**
	 * Width of the text at the size, in points, in the base font.
	 */
	public static float getWidthPoint(String text, int size) {
		// Null text measures as 0 wide.
		return PrintConstant.BASE_FONT.getWidthPoint(text == null ? "" : text, size);
	}

	public static float getWidthPoint(String text, boolean bold, int size, BaseFont font) {
		// Example: "ABC" bold at size 30 adds 3 * 30 / 30 = 1 point per character, 3 points in
		// all, to the base width; this matches the stroke width size / 30 that showText uses for
		// bold.
		float width = font.getWidthPoint(text == null ? "" : text, size);
		// bold text is drawn with a stroked outline a little wider than the glyphs
		return bold ? width + (text == null ? 0 : text.length()) * size / 30f : width;
	}

	/**
	 * Writes text at the current text position of the content, which must be in a text block.
	 */
	public static void showText(PdfContentByte cb, String text, int size) {
		// Plain text in the base font; the caller must have called beginText and set the position.
		showText(cb, text, false, size, PrintConstant.BASE_FONT);
	}

	public static void showText(PdfContentByte cb, String text, boolean bold, int size) {
		showText(cb, text, bold, size, PrintConstant.BASE_FONT);
	}

	public static void showText(PdfContentByte cb, String text, boolean bold, int size, BaseFont font) {
		// The font and size are set on every call, so the size of an earlier call does not carry
		// over.
		cb.setFontAndSize(font, size);
		if (bold) {
			// Bold is drawn by filling and stroking the glyphs with a line width of size / 30, not
			// with a bold font.
			cb.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_FILL_STROKE);
			cb.setLineWidth(size / 30f);
		}
		cb.showText(text == null ? "" : text);
		if (bold) {
			// Back to fill-only, so later text on the same content is not bold; the line width
			// stays as set.
			cb.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_FILL);
		}
	}

	public Phrase getLabelAndText(String label, String text) {
		// Label in the column font and text in the value font.
		return getLabelAndText(label, text, getColumnFont(), getValueFont());
	}

	public Phrase getLabelAndText(String label, String text, Font labelFont, Font textFont) {
		// A null label gives no label and no space; otherwise a single space divides label and
		// text.
		Phrase phrase = getPhraseFromText(label == null ? "" : label + " ", labelFont);
		phrase.add(getPhraseFromText(text, textFont));
		return phrase;
	}

	/**
	 * A label with an underlined value, e.g. a line to sign on.
	 */
	public Phrase getLabelAndTextUnderline(String label, String text) {
		Phrase phrase = getPhraseFromText(label == null ? "" : label + " ", getColumnFont());
		// The copy's style is set to underline alone, so any bold or italic of the value font is
		// dropped for the value.
		Font underline = new Font(getValueFont());
		underline.setStyle(Font.UNDERLINE);
		phrase.add(getPhraseFromText(text, underline));
		return phrase;
	}

	public PdfPCell getParagraphCell(String label, String text) {
		// A borderless cell holding the label and text.
		PdfPCell cell = new PdfPCell(getLabelAndText(label, text));
		cell.setBorder(Rectangle.NO_BORDER);
		return cell;
	}

	/**
	 * One cell per text, in order, in the font and with the horizontal alignment.
	 */
	public void addParagraphCell(PdfPTable table, String[] text, Font font, int alignment) {
		// Each cell keeps the table's default border; only the alignment and font are set.
		for (String str : text) {
			PdfPCell cell = new PdfPCell(getPhraseFromText(str, font));
			cell.setHorizontalAlignment(alignment);
			table.addCell(cell);
		}
	}

	/**
	 * An address block in one cell of the table: name, street lines, city, country and, when
	 * asked, phone and fax.
	 */
	public void addAddress(PdfPTable table, CustomerVendorAddressInfoVO info, boolean phone, boolean fax) {
		// Uses a padding of 20 points on every side of the cell.
		addAddress(table, info, phone, fax, 20);
	}

	public void addAddress(PdfPTable table, CustomerVendorAddressInfoVO info, boolean phone, boolean fax, int padding) {
		// A null address gives an empty cell, so the table still gets its cell and the row stays
		// complete.
		PdfPCell cell = new PdfPCell(getPhraseFromText(info == null ? "" : getAddressText(info, phone, fax), getValueFont()));
		cell.setPadding(padding);
		table.addCell(cell);
	}

	public void addHeadCell(PdfPTable table, String text) {
		PdfPCell cell = new PdfPCell(getPhraseFromText(text, getColumnFont()));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		// A light gray fill of 0.9 sets the column headers apart from the value rows.
		cell.setGrayFill(0.9f);
		table.addCell(cell);
	}

	public void addValueCell(PdfPTable table, String text, int alignment) {
		addValueCell(table, text, alignment, getValueFont());
	}

	public void addValueCell(PdfPTable table, String text, int alignment, Font font) {
		PdfPCell cell = new PdfPCell(getPhraseFromText(text, font));
		cell.setHorizontalAlignment(alignment);
		table.addCell(cell);
	}

	public void addTableValue(PdfPTable table, String text) {
		// Borderless, in the value font.
		PdfPCell cell = new PdfPCell(getPhraseFromText(text, getValueFont()));
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
	}

	public void addTableValue(PdfPTable table, String text, Font font) {
		// One column wide, without a border.
		addTableValue(table, text, font, 1, Rectangle.NO_BORDER);
	}

	/**
	 * A cell in the font over the columns, with the border (Rectangle's border flags).
	 */
	public void addTableValue(PdfPTable table, String text, Font font, int colspan, int border) {
		PdfPCell cell = new PdfPCell(getPhraseFromText(text, font));
		// A colspan wider than the cells left in the row makes iText start a new row.
		cell.setColspan(colspan);
		cell.setBorder(border);
		table.addCell(cell);
	}

	/**
	 * A label cell and its value cell.
	 */
	public void addTableValue(PdfPTable table, String label, String text) {
		// Label right-aligned in the column font, then the value cell from addTableValue(table,
		// text), both borderless.
		PdfPCell cell = new PdfPCell(getPhraseFromText(label, getColumnFont()));
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		table.addCell(cell);
		addTableValue(table, text);
	}

	/**
	 * The image in its own paragraph, shrunk to the page width when it is wider.
	 */
	public void addImage(Document document, Image image) throws Exception {
		// The usable width between the left and right margins of the current page.
		float width = document.right() - document.left();
		if (image.getWidth() > width) {
			// scaleToFit keeps the aspect ratio and also caps the height at the page's content
			// height; narrower images keep their size even when taller than the page.
			image.scaleToFit(width, document.top() - document.bottom());
		}
		image.setAlignment(Image.MIDDLE);
		document.add(image);
	}

	// ---------------------------------------------------------------- spreadsheet helpers

	private WritableCellFormat cellFormat(String key, WritableFont.FontName fontName, int size, boolean bold, boolean border,
			Alignment alignment, boolean wrap, DisplayFormat display, boolean redTop) throws WriteException {
		// The key alone decides: the other arguments matter only the first time a key is used, so
		// two calls with one key and different settings share the first format.
		WritableCellFormat format = cellFormats.get(key);
		if (format == null) {
			WritableFont font = new WritableFont(fontName, size, bold ? WritableFont.BOLD : WritableFont.NO_BOLD);
			format = display == null ? new WritableCellFormat(font) : new WritableCellFormat(font, display);
			if (border) {
				// Thin borders on all sides are set before the red top, so the red top replaces
				// only the top edge.
				format.setBorder(Border.ALL, BorderLineStyle.THIN);
			}
			if (redTop) {
				format.setBorder(Border.TOP, BorderLineStyle.THIN, Colour.RED);
			}
			if (alignment != null) {
				format.setAlignment(alignment);
			}
			format.setWrap(wrap);
			// Stored only after every setting is applied, so a later lookup never returns a
			// half-built format.
			cellFormats.put(key, format);
		}
		return format;
	}

	private WritableCellFormat cellFormat(String key, int size, boolean bold, boolean border, Alignment alignment) throws WriteException {
		// Arial, no wrapping, no number format and no red top.
		return cellFormat(key, WritableFont.ARIAL, size, bold, border, alignment, false, null, false);
	}

	private static DisplayFormat numberFormat(int digits) {
		// Example: digits 2 give "#,##0.00"; digits 0 or fewer give "#,##0", with no decimal
		// point.
		StringBuilder pattern = new StringBuilder("#,##0");
		if (digits > 0) {
			pattern.append('.');
			for (int i = 0; i < digits; i++) {
				pattern.append('0');
			}
		}
		return new NumberFormat(pattern.toString());
	}

	private static DisplayFormat currencyFormat(String currency) {
		// Example: currency "USD" gives the pattern "USD "#,##0.00 with the code quoted as literal
		// text; a null currency gives only a space before the number.
		return new NumberFormat("\"" + ClientUtil.getStringWithoutNull(currency) + " \"#,##0.00", NumberFormat.COMPLEX_FORMAT);
	}

	private static DisplayFormat dateFormat() {
		// Dates show as year-month-day whatever the locale.
		return new jxl.write.DateFormat("yyyy-MM-dd");
	}

	public WritableCellFormat getFont8() throws WriteException {
		return cellFormat("font8", 8, false, false, null);
	}

	public WritableCellFormat getFontRight8() throws WriteException {
		return cellFormat("fontRight8", 8, false, false, Alignment.RIGHT);
	}

	public WritableCellFormat getFontBold8() throws WriteException {
		return cellFormat("fontBold8", 8, true, false, null);
	}

	public WritableCellFormat getFontBold12() throws WriteException {
		return cellFormat("fontBold12", 12, true, false, null);
	}

	public WritableCellFormat getFontBoldBlack10() throws WriteException {
		return cellFormat("fontBoldBlack10", 10, true, false, null);
	}

	public WritableCellFormat getFontBoldCenter10() throws WriteException {
		return cellFormat("fontBoldCenter10", 10, true, false, Alignment.CENTRE);
	}

	public WritableCellFormat getFontBoldCenter14() throws WriteException {
		return cellFormat("fontBoldCenter14", 14, true, false, Alignment.CENTRE);
	}

	public WritableCellFormat getFontBoldRight10() throws WriteException {
		return cellFormat("fontBoldRight10", 10, true, false, Alignment.RIGHT);
	}

	public WritableCellFormat getFontBorder8() throws WriteException {
		return cellFormat("fontBorder8", 8, false, true, null);
	}

	public WritableCellFormat getFontBorderRight8() throws WriteException {
		return cellFormat("fontBorderRight8", 8, false, true, Alignment.RIGHT);
	}

	public WritableCellFormat getFontBorderCenter10() throws WriteException {
		return cellFormat("fontBorderCenter10", 10, false, true, Alignment.CENTRE);
	}

	public WritableCellFormat getFontBorderCenter12() throws WriteException {
		return cellFormat("fontBorderCenter12", 12, false, true, Alignment.CENTRE);
	}

	public WritableCellFormat getFontBoldBorder8() throws WriteException {
		return cellFormat("fontBoldBorder8", 8, true, true, null);
	}

	public WritableCellFormat getFontBoldBorderCenter8() throws WriteException {
		return cellFormat("fontBoldBorderCenter8", 8, true, true, Alignment.CENTRE);
	}

	public WritableCellFormat getFontBoldBorderRight8() throws WriteException {
		return cellFormat("fontBoldBorderRight8", 8, true, true, Alignment.RIGHT);
	}

	public WritableCellFormat getFontBoldBorderWrap8() throws WriteException {
		return cellFormat("fontBoldBorderWrap8", WritableFont.ARIAL, 8, true, true, null, true, null, false);
	}

	public WritableCellFormat getFontBoldBorderCenterWrap10() throws WriteException {
		return cellFormat("fontBoldBorderCenterWrap10", WritableFont.ARIAL, 10, true, true, Alignment.CENTRE, true, null, false);
	}

	public WritableCellFormat getFontCourierBorder10() throws WriteException {
		return cellFormat("fontCourierBorder10", WritableFont.COURIER, 10, false, true, null, false, null, false);
	}

	public WritableCellFormat getFontCourierBorderWrap8() throws WriteException {
		return cellFormat("fontCourierBorderWrap8", WritableFont.COURIER, 8, false, true, null, true, null, false);
	}

	public WritableCellFormat getFontRedTop8() throws WriteException {
		return cellFormat("fontRedTop8", WritableFont.ARIAL, 8, false, false, null, false, null, true);
	}

	public WritableCellFormat getFontDateBold8() throws WriteException {
		return cellFormat("fontDateBold8", WritableFont.ARIAL, 8, true, false, Alignment.LEFT, false, dateFormat(), false);
	}

	public WritableCellFormat getFontDateBoldBorder8() throws WriteException {
		return cellFormat("fontDateBoldBorder8", WritableFont.ARIAL, 8, true, true, Alignment.CENTRE, false, dateFormat(), false);
	}

	public WritableCellFormat getFontIntBold8() throws WriteException {
		return cellFormat("fontIntBold8", WritableFont.ARIAL, 8, true, false, null, false, NumberFormats.INTEGER, false);
	}

	public WritableCellFormat getFontNumberBoldBorder8() throws WriteException {
		return cellFormat("fontNumberBoldBorder8", WritableFont.ARIAL, 8, true, true, null, false, numberFormat(2), false);
	}

	public WritableCellFormat getFontPercentBorder8() throws WriteException {
		return cellFormat("fontPercentBorder8", WritableFont.ARIAL, 8, false, true, null, false, NumberFormats.PERCENT_FLOAT, false);
	}

	public WritableCellFormat getFontCurrencyBorder8(String currency) {
		try {
			// The currency is part of the key, so each currency gets its own cached format.
			return cellFormat("fontCurrencyBorder8" + currency, WritableFont.ARIAL, 8, false, true, null, false, currencyFormat(currency), false);
		} catch (WriteException ex) {
			logger.warn("Cannot make the cell format", ex);
			// Returns null instead of throwing when the format cannot be made; the failure is only
			// logged.
			return null;
		}
	}

	public WritableCellFormat getFontCurrencyBoldBorder8(String currency) {
		try {
			return cellFormat("fontCurrencyBoldBorder8" + currency, WritableFont.ARIAL, 8, true, true, null, false, currencyFormat(currency), false);
		} catch (WriteException ex) {
			logger.warn("Cannot make the cell format", ex);
			return null;
		}
	}

	public WritableCellFormat getFontCurrencyBoldBorder10(String currency) {
		try {
			return cellFormat("fontCurrencyBoldBorder10" + currency, WritableFont.ARIAL, 10, true, true, null, false, currencyFormat(currency), false);
		} catch (WriteException ex) {
			logger.warn("Cannot make the cell format", ex);
			return null;
		}
	}

	public WritableCellFormat getTableHeaderFormat() throws WriteException {
		WritableCellFormat format = cellFormats.get("tableHeader");
		if (format == null) {
			// The background is set only when the format is first made; later calls return the
			// cached format with its gray fill.
			format = cellFormat("tableHeader", 8, true, true, Alignment.CENTRE);
			format.setBackground(Colour.GREY_25_PERCENT);
		}
		return format;
	}

	public WritableCellFormat getTextCellHightlightFormat() throws WriteException {
		WritableCellFormat format = cellFormats.get("textHighlight");
		if (format == null) {
			// Made once and cached like the header format, with a pale yellow fill.
			format = cellFormat("textHighlight", 8, false, false, null);
			format.setBackground(Colour.VERY_LIGHT_YELLOW);
		}
		return format;
	}

	/**
	 * Quantities: the company's decimals.
	 */
	public WritableCellFormat getNumberCellFormat() throws WriteException {
		// The company's decimal count is read when the format is first made; later calls of the
		// same generator keep that count.
		return cellFormat("number", WritableFont.ARIAL, 8, false, false, null, false, numberFormat(com.obriren.bb2.gui.company.CompanySettingsUtil.getDecimalLength()), false);
	}

	public WritableCellFormat getNumberRedTopCellFormat() throws WriteException {
		return cellFormat("numberRedTop", WritableFont.ARIAL, 8, false, false, null, false, numberFormat(com.obriren.bb2.gui.company.CompanySettingsUtil.getDecimalLength()), true);
	}

	public WritableCellFormat getMoneyCellFormat() throws WriteException {
		return cellFormat("money", WritableFont.ARIAL, 8, false, false, null, false, numberFormat(2), false);
	}

	public WritableCellFormat getIntCellFormat() throws WriteException {
		return cellFormat("int", WritableFont.ARIAL, 8, false, false, null, false, NumberFormats.INTEGER, false);
	}

	public WritableCellFormat getIntRedTopCellFormat() throws WriteException {
		return cellFormat("intRedTop", WritableFont.ARIAL, 8, false, false, null, false, NumberFormats.INTEGER, true);
	}

	public WritableCellFormat getDateCellFormat() throws WriteException {
		return cellFormat("date", WritableFont.ARIAL, 8, false, false, Alignment.LEFT, false, dateFormat(), false);
	}

	public WritableCellFormat getDateRedTopCellFormat() throws WriteException {
		return cellFormat("dateRedTop", WritableFont.ARIAL, 8, false, false, Alignment.LEFT, false, dateFormat(), true);
	}

	/**
	 * A cell with text, a number or a date, as the value is.
	 */
	public void addXLSCell(WritableSheet sheet, int column, int row, Object value, WritableCellFormat format) throws WriteException {
		if (value instanceof Number) {
			// Every number is stored as a double, so a BigDecimal keeps only the precision a
			// double has.
			sheet.addCell(new jxl.write.Number(column, row, ((Number) value).doubleValue(), format));
		} else if (value instanceof Date) {
			// Dates become date cells, so the sheet can sort and calculate with them; the format
			// decides how they look.
			sheet.addCell(new DateTime(column, row, (Date) value, format));
		} else {
			// Anything else, null included, becomes a text cell holding the object's text.
			sheet.addCell(new Label(column, row, ClientUtil.getStringFromObject(value), format));
		}
	}

	/**
	 * The company's print logo over the given cells; nothing when it is no picture.
	 */
	public void addXLSLogo(WritableSheet sheet, int column, int row, int width, int height) {
		try {
			// Takes the Logo type of print logo, not the Report or Detail type used in the PDF
			// header.
			PrintLogoVO logo = PrintLogoActionManager.getPrintLogoVOfromName(ClientConst.PringLogoType.Logo);
			// A PDF letterhead or another file that is not a picture is skipped without a logo.
			if (logo == null || logo.getLogo() == null || !ClientUtil.isPic(logo.getExtension())) {
				return;
			}
			// ImageIO.read returns null for data it cannot decode, and that also ends without a
			// logo.
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(logo.getLogo()));
			if (image == null) {
				return;
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// Re-encoded as PNG, the image format that jxl's WritableImage takes; width and height
			// are in cells.
			ImageIO.write(image, "png", png);
			sheet.addImage(new WritableImage(column, row, width, height, png.toByteArray()));
		} catch (Exception ex) {
			// Any failure only logs a warning, so the rest of the sheet is still written.
			logger.warn("Cannot add the logo", ex);
		}
	}

	/**
	 * An address block: name, street lines, city, country, phone and fax, one per row.
	 */
	public int printAddressInfo(WritableSheet sheet, int column, int row, CustomerVendorAddressInfoVO info) throws WriteException {
		// One row per line of getAddressText, phone and fax included, in the 8-point font.
		for (String line : getAddressText(info).split("\n")) {
			sheet.addCell(new Label(column, row++, line, getFont8()));
		}
		// The next row after the last address line.
		return row;
	}

	/**
	 * A title row across the sheet; returns the next row.
	 */
	public int printTitle(WritableSheet sheet, String title, int row, int maxColumn) throws WriteException {
		// Merges columns 0 to maxColumn - 1; with maxColumn 0 or 1 only column 0 is merged.
		sheet.mergeCells(0, row, Math.max(maxColumn - 1, 0), row);
		sheet.addCell(new Label(0, row, title, getFontBoldCenter10()));
		return row + 1;
	}

	/**
	 * Print date, company, title, header pairs and addresses at the top of the sheet; returns
	 * the next free row.
	 */
	public int printBasicXlsData(WritableSheet sheet, int maxColumn) throws WriteException {
		int row = 0;
		// Row 0 holds the label and the print date.
		addXLSCell(sheet, 0, row, GeneralUtil.getString("TemplateGenerator.PrintDate"), getFontBold8());
		addXLSCell(sheet, 1, row, BB2TimeFactory.getBB2Time(), getFontDateBold8());
		row++;
		CustomerVendorAddressInfoVO company = PrintPageEvents.getCustomerVendorAddressInfoVO();
		if (company != null) {
			// The company's own address from PrintPageEvents starts in row 1, when it is known.
			row = printAddressInfo(sheet, 0, row, company);
		}
		// Leaves one empty row before the title.
		row++;
		row = printTitle(sheet, getHeadTableTitle(), row, maxColumn);
		ArrayList<String> head = getHeardTableData();
		if (head != null) {
			// Four entries to a row: label, value, label, value; the last row may be shorter.
			for (int i = 0; i < head.size(); i += 4) {
				for (int j = 0; j < 4 && i + j < head.size(); j++) {
					// Even columns, the labels, are bold; odd columns, the values, are plain.
					addXLSCell(sheet, j, row, head.get(i + j), j % 2 == 0 ? getFontBold8() : getFont8());
				}
				row++;
			}
		}
		ArrayList<Object> address = getAddressTableData();
		if (address != null && address.size() >= 4) {
			row++;
			// Example: maxColumn 8 gives half 4, so the second address starts in column 4; below 4
			// it stays at 2, keeping the blocks from overlapping.
			int half = Math.max(maxColumn / 2, 2);
			addXLSCell(sheet, 0, row, ClientUtil.getStringFromObject(address.get(0)) + " " + ClientUtil.getStringFromObject(address.get(1)), getFontBold8());
			addXLSCell(sheet, half, row, ClientUtil.getStringFromObject(address.get(2)) + " " + ClientUtil.getStringFromObject(address.get(3)), getFontBold8());
			row++;
			// end tracks the lower of the two blocks, so the next part starts below the longer
			// address.
			int end = row;
			for (int i = 0; i < 2; i++) {
				if (address.size() > 4 + i && address.get(4 + i) instanceof CustomerVendorAddressInfoVO) {
					end = Math.max(end, printAddressInfo(sheet, i * half, row, (CustomerVendorAddressInfoVO) address.get(4 + i)));
				}
			}
			row = end;
		}
		// One empty row is left after the header part.
		return row + 1;
	}

	/**
	 * The incoterm, its place or port, the carrier and the ship via in one row.
	 */
	public int printIncoterm(WritableSheet sheet, int row, int maxColumn, String incoterm, String placePort, String carrier, String shipVia)
			throws WriteException {
		String[] labels = { "TemplateGenerator.Incoterm", "TemplateGenerator.IncotermPlacePort", "TemplateGenerator.Carrier", "TemplateGenerator.ShipVia" };
		String[] values = { incoterm, placePort, carrier, shipVia };
		// Eight cells in columns 0 to 7: each bold label is followed by its value.
		for (int i = 0; i < labels.length; i++) {
			addXLSCell(sheet, i * 2, row, GeneralUtil.getString(labels[i]), getFontBold8());
			addXLSCell(sheet, i * 2 + 1, row, values[i], getFont8());
		}
		return row + 1;
	}

	/**
	 * Sub total, tax, freight and grand total at the right of the sheet; returns the next row.
	 */
	public int printTotal(WritableSheet sheet, int row, int maxColumn, BigDecimal subTotal, BigDecimal tax, BigDecimal freight, BigDecimal grandTotal,
			String currency) throws WriteException {
		String[] labels = { "TemplateGenerator.SubTotal", "TemplateGenerator.Tax", "TemplateGenerator.Freight", "TemplateGenerator.GrandTotal" };
		BigDecimal[] values = { subTotal, tax, freight, grandTotal };
		// Example: maxColumn 8 puts the labels in column 6 and the amounts in column 7.
		int column = Math.max(maxColumn - 2, 0);
		for (int i = 0; i < labels.length; i++) {
			addXLSCell(sheet, column, row, GeneralUtil.getString(labels[i]), getFontBoldBorderRight8());
			// A null amount is written as 0 in the currency format of the given currency.
			addXLSCell(sheet, column + 1, row, values[i] == null ? BigDecimal.ZERO : values[i], getFontCurrencyBorder8(currency));
			row++;
		}
		// The row after the grand total.
		return row;
	}
}
