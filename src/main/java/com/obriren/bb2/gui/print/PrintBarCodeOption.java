package com.obriren.bb2.gui.print;

/**
 * The code printed as a bar code in the page header of a document, e.g. the order number.
 */
public class PrintBarCodeOption {
	/**
	 * Fixed at construction; there is no setter.
	 */
	private String code;

	public PrintBarCodeOption(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
