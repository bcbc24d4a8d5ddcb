package com.obriren.bb2.gui.print;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import org.apache.log4j.Logger;

/**
 * Draws the frame of every printed page: the company's print logo (or its name and address),
 * the document title with an optional bar code at the top right, and "Page n of m" with the print
 * date at the bottom. Subclasses add header content below the title in addOption.
 */
public class PrintPageEvents extends PdfPageEventHelper {
	private static final Logger logger = Logger.getLogger(PrintPageEvents.class);

	/** Height of the header band at the top of the page. */
	public static final float HEADER_HEIGHT = 60f;

	/**
	 * This cache is shared by all instances and guarded by the class lock through the static
	 * synchronized methods.
	 */
	private static CustomerVendorAddressInfoVO companyAddress = null;
	private static boolean companyAddressRead = false;

	private String title;
	private boolean rotate;
	private boolean printLogo;
	private boolean printPageNumber;
	private PrintBarCodeOption barCodeOption;
	private String footerText;
	private PdfTemplate totalPages;

	public PrintPageEvents(String title, boolean rotate) {
		this(title, false, rotate, true, true);
	}

	public PrintPageEvents(boolean rotate, boolean printLogo) {
		this(null, false, rotate, printLogo, true);
	}

	public PrintPageEvents(boolean rotate, boolean printLogo, boolean printPageNumber) {
		this(null, false, rotate, printLogo, printPageNumber);
	}

	public PrintPageEvents(String title, boolean printCO, boolean rotate, boolean printLogo, boolean printPageNumber) {
		this(title, printCO, rotate, printLogo, printPageNumber, null);
	}

	/**
	 * @param title the title at the top right; none when null
	 * @param printCO whether the title carries the change order (it is part of the title text)
	 * @param rotate whether the pages are landscape
	 * @param printLogo whether the header shows the company's print logo or address
	 * @param printPageNumber whether the footer numbers the pages
	 * @param barCodeOption the code shown as bar code under the title; none when null
	 */
	public PrintPageEvents(String title, boolean printCO, boolean rotate, boolean printLogo, boolean printPageNumber,
			PrintBarCodeOption barCodeOption) {
		this.title = title;
		this.rotate = rotate;
		this.printLogo = printLogo;
		this.printPageNumber = printPageNumber;
		this.barCodeOption = barCodeOption;
	}

	/**
	 * As above, with a text (such as the order's terms) at the right of every page's footer.
	 */
	public PrintPageEvents(String title, boolean printCO, boolean rotate, boolean printLogo, boolean printPageNumber,
			String footerText, PrintBarCodeOption barCodeOption) {
		this(title, printCO, rotate, printLogo, printPageNumber, barCodeOption);
		this.footerText = footerText;
	}

	/**
	 * The company's own address (of the address book), shown in headers; null when unknown.
	 */
	public static synchronized CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO() {
		// The address is read at most once until clearCache. A failed read also counts as read, so
		// null comes back until the cache is cleared.
		if (!companyAddressRead) {
			try {
				CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
				if (company != null && !ClientUtil.isNullObject(company.getId())) {
					companyAddress = CVAddressActionManager.getCustomerVendorAddressInfoVO(company.getId());
				}
			} catch (Exception ex) {
				logger.warn("Cannot read the company address", ex);
			}
			companyAddressRead = true;
		}
		return companyAddress;
	}

	/**
	 * Forgets the company address after the company settings changed.
	 */
	public static synchronized void clearCache() {
		companyAddress = null;
		companyAddressRead = false;
	}

	public void onOpenDocument(PdfWriter writer, Document document) {
		// This reserves a 50 x 12 point box for the total page count. Every footer places it, and
		// onCloseDocument fills it once the count is known.
		totalPages = writer.getDirectContent().createTemplate(50, 12);
	}

	public void onEndPage(PdfWriter writer, Document document) {
		try {
			PdfContentByte cb = writer.getDirectContent();
			Rectangle page = document.getPageSize();
			// The header band starts 20 points below the top edge of the page.
			float top = page.getHeight() - 20;
			if (printLogo) {
				addLogo(writer, document, top);
			}
			// This tracks how far the header reaches from the top edge: 20 points, plus 16 for a
			// title, plus the bar code height and 4 points.
			float hight = 20;
			if (title != null && title.length() > 0) {
				ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(title, PrintConstant.TITLE_FONT_12), document.right(), top - 12, 0);
				hight += 16;
			}
			if (barCodeOption != null && !ClientUtil.isNullObject(barCodeOption.getCode())) {
				Barcode128 barcode = new Barcode128();
				barcode.setCode(barCodeOption.getCode());
				barcode.setBarHeight(16);
				barcode.setFont(null);
				Image image = barcode.createImageWithBarcode(cb, null, null);
				// The bar code goes under the title, right-aligned to the right margin, with a 4
				// point gap.
				image.setAbsolutePosition(document.right() - image.getWidth(), page.getHeight() - hight - image.getHeight() - 4);
				cb.addImage(image);
				hight += image.getHeight() + 4;
			}
			// With a logo the header reaches at least HEADER_HEIGHT, so that subclass content
			// clears the logo. For example, a title alone gives 36, which is passed on as 60.
			addOption(writer, document, Math.max(hight, printLogo ? HEADER_HEIGHT : hight));
			addFooter(writer, document);
		} catch (Exception ex) {
			logger.error("Cannot draw the page frame", ex);
		}
	}

	public void onCloseDocument(PdfWriter writer, Document document) {
		// The template is null when the document was never opened through this event.
		if (printPageNumber && totalPages != null) {
			totalPages.beginText();
			totalPages.setFontAndSize(PrintConstant.BASE_FONT, 8);
			totalPages.setTextMatrix(0, 0);
			// At close the writer's page number is one past the last page, so 1 is taken off.
			totalPages.showText(String.valueOf(writer.getPageNumber() - 1));
			totalPages.endText();
		}
	}

	/**
	 * Hook for content below the title; hight is how far from the top edge the header reaches.
	 */
	public void addOption(PdfWriter writer, Document document, float hight) throws Exception {
	}

	private void addFooter(PdfWriter writer, Document document) {
		PdfContentByte cb = writer.getDirectContent();
		// The footer sits 15 points below the bottom margin line, but never closer than 10 points
		// to the edge. A margin of 30 gives 15; a margin of 20 gives 10.
		float y = Math.max(document.bottomMargin() - 15, 10);
		ColumnText.showTextAligned(cb, Element.ALIGN_LEFT,
				new Phrase(ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()) + "  " + ClientContext.getUserName(), PrintConstant.VALUE_FONT_6),
				document.left(), y, 0);
		if (footerText != null && footerText.length() > 0) {
			ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(footerText, PrintConstant.VALUE_FONT_6), document.right(), y, 0);
		}
		if (printPageNumber) {
			// The trailing space separates this text from the total, which is drawn from the
			// template.
			String text = GeneralUtil.getString("PrintPageEvents.PageOf", String.valueOf(writer.getPageNumber())) + " ";
			float width = PrintConstant.BASE_FONT.getWidthPoint(text, 8);
			// Only the "Page n of" text is centred. The total follows right after it, so the whole
			// line sits a little right of centre.
			float x = (document.left() + document.right()) / 2 - width / 2;
			cb.beginText();
			cb.setFontAndSize(PrintConstant.BASE_FONT, 8);
			cb.setTextMatrix(x, y);
			cb.showText(text);
			cb.endText();
			// The template is drawn now but keeps no content until onCloseDocument writes the
			// count into it.
			cb.addTemplate(totalPages, x + width, y);
		}
	}

	/**
	 * The print logo (a PDF letterhead or an image) at the top left; without one the company's
	 * name and address.
	 */
	private void addLogo(PdfWriter writer, Document document, float top) throws Exception {
		PdfContentByte cb = writer.getDirectContent();
		// Landscape pages use the Report logo and portrait pages the Detail logo.
		PrintLogoVO logo = PrintLogoActionManager.getPrintLogoVOfromName(rotate ? ClientConst.PringLogoType.Report : ClientConst.PringLogoType.Detail);
		float maxWidth = (document.right() - document.left()) / 2;
		if (logo != null && logo.getLogo() != null && logo.getLogo().length > 0) {
			if ("pdf".equalsIgnoreCase(logo.getExtension())) {
				PdfImportedPage imported = writer.getImportedPage(new PdfReader(logo.getLogo()), 1);
				// The letterhead is only ever scaled down, to fit half the text width and
				// HEADER_HEIGHT. For example, a 600 x 100 page against 276 x 60 gives min(1, 0.46,
				// 0.6) = 0.46.
				float scale = Math.min(1f, Math.min(maxWidth / imported.getWidth(), HEADER_HEIGHT / imported.getHeight()));
				cb.addTemplate(imported, scale, 0, 0, scale, document.left(), top - imported.getHeight() * scale);
			} else {
				Image image = Image.getInstance(logo.getLogo());
				// An image gets 10 points less height than the band.
				image.scaleToFit(maxWidth, HEADER_HEIGHT - 10);
				image.setAbsolutePosition(document.left(), top - image.getScaledHeight());
				cb.addImage(image);
			}
			// Once a logo is drawn, the company name and address are not drawn.
			return;
		}
		CustomerVendorAddressInfoVO address = getCustomerVendorAddressInfoVO();
		// When there is no address name, the client's company name is used, in upper case.
		String name = address == null || ClientUtil.isNullObject(address.getName()) ? ClientContext.getCompany().toUpperCase() : address.getName();
		ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, new Phrase(name, PrintConstant.TITLE_FONT_12), document.left(), top - 12, 0);
		if (address != null) {
			String[] lines = { join(address.getAddress(), address.getAddress2()), join(address.getCity(), join(address.getState(), address.getZip())),
					join(address.getPhone(), address.getFax()) };
			// The address lines start 22 points below the top, 9 points apart. Empty lines are
			// skipped, so they leave no gap.
			float y = top - 22;
			for (String line : lines) {
				if (line.length() > 0) {
					ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, new Phrase(line, PrintConstant.VALUE_FONT_8), document.left(), y, 0);
					y -= 9;
				}
			}
		}
	}

	/**
	 * Null counts as empty, and both parts are trimmed. Two spaces separate them only when both
	 * are present: ("12 Main", null) gives "12 Main".
	 */
	private static String join(String a, String b) {
		a = ClientUtil.getStringWithoutNull(a).trim();
		b = ClientUtil.getStringWithoutNull(b).trim();
		return a.length() == 0 ? b : b.length() == 0 ? a : a + "  " + b;
	}
}
