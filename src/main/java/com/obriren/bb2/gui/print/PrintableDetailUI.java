package com.obriren.bb2.gui.print;

/**
 * A window that can print itself: the print button asks it for the settings pane to show
 * (null to print at once) and for the generator that writes the document.
 */
public interface PrintableDetailUI {

	public PrintSettingPane getConcretSettingPane();

	public TemplateGenerator getConcretGenerator();
}
