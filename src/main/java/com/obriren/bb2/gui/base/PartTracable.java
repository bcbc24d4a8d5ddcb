package com.obriren.bb2.gui.base;

/**
 * <pre>
 * A helper class to show the Part Number and Traceable information in a table. 
 * </pre> 
 */
public class PartTracable {
	private String partNumber;
	private String traceable;

	public PartTracable(String partNumber, String traceable) {
		this.partNumber = partNumber;
		this.traceable = traceable;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	/**
	 * Puts the traceable text on a second line only when it is non-empty; otherwise only the part
	 * number is shown.
	 */
	public String toString() {
		if (traceable == null || "".equalsIgnoreCase(traceable)) {
			return partNumber;
		}
		String str = partNumber + "\n" + traceable;
		return str;
	}
}
