/*
 * Page selectors for print elements: first, last or every page.
 */
package com.obriren.bb2.gui.print.template;

public final class PDFPrintConstant {
	
	public static class PDFPrintOnPageType{
		public static String FIRST = "first";
		public static String LAST = "last";
		public static String EVERY = "every";
	}
}
