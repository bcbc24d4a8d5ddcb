package com.obriren.bb2.gui.print;

import javax.swing.JPanel;

/**
 * A printable window that can also print through a print template of the company: it names the
 * template type and hands over the data the template fills in.
 */
public interface TemplatePrintableDetailUI extends PrintableDetailUI {

	/**
	 * The type key of the company template this window prints with.
	 */
	public String getTemplatePrintType();

	/**
	 * The values the template is filled with when printing by template.
	 */
	public Object[] getTemplatePrintData();

	/**
	 * An extra pane of the template print dialog where the user gives data of his own for the
	 * template; null when the window has none.
	 */
	public default JPanel getCustomDataPane() {
		return null;
	}

	/**
	 * The data the user gave in the pane of getCustomDataPane; null when there is none.
	 */
	public default Object getCustomData(JPanel form) {
		return null;
	}
}
