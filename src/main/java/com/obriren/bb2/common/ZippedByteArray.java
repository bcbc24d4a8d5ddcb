package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Carries a server result that was serialized and zipped (BB2Util.zipObject) to the client, which
 * unzips it with BB2Util.unzipObject.
 */
public class ZippedByteArray implements Serializable {

	/**
	 * Fixed, so sender and receiver agree on the class version.
	 */
	private static final long serialVersionUID = 1L;

	private byte[] byteArray;

	/**
	 * Keeps the array as passed, without copying it.
	 */
	public ZippedByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	public byte[] getByteArray() {
		return byteArray;
	}
}
