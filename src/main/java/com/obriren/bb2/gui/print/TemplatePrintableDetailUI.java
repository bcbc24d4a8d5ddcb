package com.obriren.bb2.gui.print;

/**
 * A printable window that can also print through a print template of the company: it names the
 * template type and hands over the data the template fills in.
 */
public interface TemplatePrintableDetailUI extends PrintableDetailUI {

	public String getTemplatePrintType();

	public Object[] getTemplatePrintData();
}
