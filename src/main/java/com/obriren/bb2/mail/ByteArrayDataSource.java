package com.obriren.bb2.mail;

/**
 * JavaMail's byte array data source, built with the attachment's file name as well.
 */
public class ByteArrayDataSource extends javax.mail.util.ByteArrayDataSource {

	public ByteArrayDataSource(byte[] data, String type, String name) {
		super(data, type);
		// The name is what the data source reports as the attachment's file name.
		setName(name);
	}
}
