package com.obriren.bb2.doc;

import java.io.Serializable;

/**
 * The Document Class.
 * The core class of the item document system which is equal to the <b>file</b> class under the <i>io</i> package.
 *
 */
public class Document implements Serializable {
	/**
	 * Passed to the remote MBean as a call argument, so the class must stay serializable.
	 */
	private String dir;
	private String partNumber;
	private String fileName;
	private byte[] bytes;

	/**
	 * Constructor
	 * 
	 * @param dir Document directory
	 * @param partNumber Document item part number
	 * @param fileName Document filename
	 * @param bytes Document bytes
	 */
	public Document(String dir, String partNumber, String fileName, byte[] bytes) {
		this.dir = dir;
		this.partNumber = partNumber;
		this.fileName = fileName;
		this.bytes = bytes;
	}

	/**
	 * Constructor
	 * 
	 * @param dir Document directory
	 * @param partNumber Document item part number
	 * @param fileName Document filename
	 */
	public Document(String dir, String partNumber, String fileName) {
		// Bytes stay null until setBytes is called.
		this(dir, partNumber, fileName, null);
	}

	/**
	 * Set Document bytes
	 * 
	 * @param bytes Document bytes
	 */
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * @return Document bytes
	 */
	public byte[] getBytes() {
		return bytes;
	}

	/**
	 * Set Document filename
	 * 
	 * @param fileName Document filename
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return Document filename
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return The directory of the current document
	 */
	public String getDir() {
		return dir;
	}

	/**
	 * @return Document item part number
	 */
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * @return The path of the current document, directory and filename
	 */
	public String getPath() {
		// Example: dir "parts", file "a.jpg" gives "parts/a.jpg"; a null dir prints as "null".
		return "" + dir + "/" + fileName;
	}

	/**
	 * @return If directory, <code>true</code>, otherwise <code>false</code> 
	 */
	public boolean isDirectory() {
		// A document counts as a directory when its file name equals its part number; partNumber
		// must not be null.
		return partNumber.equals(fileName);
	}
}
