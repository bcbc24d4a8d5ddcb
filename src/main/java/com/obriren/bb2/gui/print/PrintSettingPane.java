package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The settings part of a print dialog (see PrintDetailSettingUI). Subclasses lay out their own
 * options and prepare the data to print in checkInputAndGetData; the options registered with
 * addPrintOption are remembered between prints. The format and paper choosers are placed by the
 * dialog.
 */
public abstract class PrintSettingPane extends JPanel {

	protected JLabel lbReportType = new JLabel(BB2Translator.getString("PrintSettingPane.ReportType"));
	protected JComboBox cbReportType;
	protected JLabel lbPageType = new JLabel(BB2Translator.getString("PrintSettingPane.PrintPageSize"));
	protected JComboBox txtPageType;

	/** The data to print, set by checkInputAndGetData. */
	protected Object data = null;

	private boolean needPrintXls;
	private boolean printLogo;
	private boolean printPageNumber;
	/**
	 * The generator writes a spreadsheet only when this is XLS_FORMAT.
	 */
	private PrintFormatItem printMode = PrintFormatItem.PDF_FORMAT;
	/**
	 * The map keeps the options in registration order. Registering a key again replaces its
	 * component.
	 */
	private LinkedHashMap<String, JComponent> printOptions = new LinkedHashMap<String, JComponent>();

	public PrintSettingPane() {
		this(false);
	}

	public PrintSettingPane(boolean needPrintXls) {
		this(needPrintXls, true);
	}

	public PrintSettingPane(boolean needPrintXls, boolean printLogo) {
		this(needPrintXls, printLogo, true);
	}

	public PrintSettingPane(boolean needPrintXls, boolean printLogo, boolean printPageNumber) {
		this(needPrintXls, printLogo, printPageNumber, false);
	}

	/**
	 * @param needPrintXls whether spreadsheets may be chosen besides PDF
	 * @param printLogo whether the page header shows the company's print logo
	 * @param printPageNumber whether the pages are numbered
	 * @param label whether the paper is a label (the paper chooser offers label sizes)
	 */
	public PrintSettingPane(boolean needPrintXls, boolean printLogo, boolean printPageNumber, boolean label) {
		this.needPrintXls = needPrintXls;
		this.printLogo = printLogo;
		this.printPageNumber = printPageNumber;
		// Without spreadsheets the box holds only PDF, so the format cannot be changed.
		cbReportType = needPrintXls ? new PrintReportTypeComboBox() : new JComboBox(new Object[] { PrintFormatItem.PDF_FORMAT });
		txtPageType = new PrintPageSizeComboBox(label);
	}

	/**
	 * Checks the input and prepares the data to print; false keeps the dialog open.
	 */
	public abstract boolean checkInputAndGetData() throws Exception;

	public abstract String getPrintDialogTitle();

	/**
	 * The name of the file written, without extension.
	 */
	public abstract String getPrintFileName();

	/**
	 * The language to print in.
	 */
	public abstract Locale getSelectedLocale();

	/**
	 * The name the remembered options are saved under.
	 */
	protected String getID() {
		// Panes of the same class share their saved options unless a subclass overrides this.
		return ClientUtil.getClassNameWithoutPackage(this);
	}

	/**
	 * Registers an option whose value is remembered for the next print.
	 */
	public void addPrintOption(String key, JComponent component) {
		printOptions.put(key, component);
	}

	private String getPropertiesName() {
		// Options are saved under the PrintSetting folder, one name per id, joined with the
		// platform's separator.
		return "PrintSetting" + File.separator + getID();
	}

	public void loadPrintProperties() {
		// With no registered options nothing is read or written.
		if (!printOptions.isEmpty()) {
			ClientUtil.loadProperties(getPropertiesName(), printOptions);
		}
	}

	public void savePrintProperties() {
		if (!printOptions.isEmpty()) {
			ClientUtil.saveProperties(getPropertiesName(), printOptions);
		}
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public boolean isNeedPrintXls() {
		return needPrintXls;
	}

	public boolean isPrintLogo() {
		return printLogo;
	}

	public boolean isPrintPageNumber() {
		return printPageNumber;
	}

	public PrintFormatItem getPrintMode() {
		return printMode;
	}

	public void setPrintMode(PrintFormatItem printMode) {
		this.printMode = printMode;
	}

	public PrintPageType getPrintPageType() {
		// The box holds only PrintPageType items; the result is null when nothing is selected.
		return (PrintPageType) txtPageType.getSelectedItem();
	}
}
