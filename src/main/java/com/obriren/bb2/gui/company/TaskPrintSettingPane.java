/*
 * Print-setting pane for tasks: it accepts any input, gives no dialog title or file name, and uses
 * the client's current locale.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.print.PrintSettingPane;

import java.util.Locale;

public class TaskPrintSettingPane extends PrintSettingPane {

	public boolean checkInputAndGetData() throws Exception {
		return true;
	}

	public String getPrintDialogTitle() {
		return null;
	}

	public String getPrintFileName() {
		return null;
	}

	public Locale getSelectedLocale() {
		
		return ClientContext.getLocale();
	}

}
