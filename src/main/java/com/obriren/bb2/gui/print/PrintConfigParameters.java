/*
 * Carries the choices of the list print dialog from the dialog to the printing code. The defaults
 * are PDF, the client's locale at creation, letter paper and no save file. The pages are kept as
 * ranges.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.ClientContext;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/**
 * What the list print dialog chose: the pages, the format, the language, the paper and the file
 * to save to (null to open the result).
 */
public class PrintConfigParameters {
	/**
	 * Page ranges in the order they were added. A single page is stored as a range from itself to
	 * itself, so addPage(3) adds PrintPage(3, 3).
	 */
	private Vector<PrintPage> selectedPages = new Vector<PrintPage>();
	private PrintFormatItem printMode = PrintFormatItem.PDF_FORMAT;
	/**
	 * Read once when the object is created, so a later change of the client locale does not change
	 * it.
	 */
	private Locale selectedLocale = ClientContext.getLocale();
	private PrintPageType printPageType = PrintPageType.LETTER;
	private File saveAsFile = null;

	public void addPage(int page) {
		addPage(page, page);
	}

	public void addPage(int start, int end) {
		selectedPages.add(new PrintPage(start, end));
	}

	public PrintPage[] getPages() {
		// Returns a new array, whereas getSelectedPages returns the live Vector, so adding to that
		// Vector changes these pages.
		return selectedPages.toArray(new PrintPage[selectedPages.size()]);
	}

	public Vector<PrintPage> getSelectedPages() {
		return selectedPages;
	}

	public void setSelectedPages(Vector<PrintPage> selectedPages) {
		// Stores the given Vector itself. It must not be null, since addPage and getPages use it
		// directly.
		this.selectedPages = selectedPages;
	}

	public PrintFormatItem getPrintMode() {
		return printMode;
	}

	public void setPrintMode(PrintFormatItem printMode) {
		this.printMode = printMode;
	}

	public Locale getSelectedLocale() {
		return selectedLocale;
	}

	public void setSelectedLocale(Locale selectedLocale) {
		this.selectedLocale = selectedLocale;
	}

	public PrintPageType getPrintPageType() {
		return printPageType;
	}

	public void setPrintPageType(PrintPageType printPageType) {
		this.printPageType = printPageType;
	}

	public File getSaveAsFile() {
		return saveAsFile;
	}

	public void setSaveAsFile(File saveAsFile) {
		this.saveAsFile = saveAsFile;
	}
}
