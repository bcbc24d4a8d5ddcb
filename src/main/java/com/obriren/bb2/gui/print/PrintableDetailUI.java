package com.obriren.bb2.gui.print;

import java.util.Collection;

/**
 * A window that can print itself: the print button asks it for the settings pane to show
 * (null to print at once) and for the generator that writes the document.
 */
public interface PrintableDetailUI {

	/**
	 * When this returns null there is no settings dialog, and the generator uses its defaults for
	 * format, paper and language.
	 */
	public PrintSettingPane getConcretSettingPane();

	public TemplateGenerator getConcretGenerator();

	/**
	 * A window that prints a list shows the rows here; a window of one record keeps its own
	 * setVO and ignores this.
	 */
	public default void setVO(Collection vos) {
	}

	/**
	 * The key behind a lookup text, as DetailUI has it; null when the window has no lookup.
	 */
	public default Object getLookUpPK(String texts) {
		return null;
	}
}
