package com.obriren.bb2.gui.print;

import javax.swing.JComboBox;

/**
 * The output formats of printing: PDF and spreadsheet.
 */
public class PrintReportTypeComboBox extends JComboBox {

	public PrintReportTypeComboBox() {
		// The order matters: PDF comes first, so it is selected at first.
		super(new Object[] { PrintFormatItem.PDF_FORMAT, PrintFormatItem.XLS_FORMAT });
	}
}
