package com.obriren.bb2.gui;

/**
 * The version manager
 */
public class VersionManager {

	/**
	 * Process-wide flag read by MainUI.getInstance to pick the frame subclass; it is not
	 * synchronized.
	 */
	private static boolean freeVersion = false;
	private static boolean testVersion = false;

	/**
	 * Check whether it is free version or not.
	 *
	 * @return boolean
	 */
	public static boolean isFreeVersion() {
		return freeVersion;
	}

	/**
	 * Set 'free version' property.
	 *
	 * @param freeVersion the freeVersion to set
	 */
	public static void setFreeVersion(boolean freeVersion) {
		VersionManager.freeVersion = freeVersion;
	}

	/**
	 * @return the testVersion
	 */
	public static boolean isTestVersion() {
		return testVersion;
	}

	/**
	 * @param testVersion the testVersion to set
	 */
	public static void setTestVersion(boolean testVersion) {
		VersionManager.testVersion = testVersion;
	}
}
