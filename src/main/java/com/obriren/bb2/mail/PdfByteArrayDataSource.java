/*
 * Byte-array mail data source whose content type is always application/pdf.
 */
package com.obriren.bb2.mail;

public class PdfByteArrayDataSource extends ByteArrayDataSource {

	public PdfByteArrayDataSource(byte[] data, String name) {
		super(data, "application/pdf", name);
	}

}
