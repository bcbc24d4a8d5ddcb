package com.obriren.bb2.common;

/**
 * Version of this program. The version is the Implementation-Version of the jar's manifest, or
 * "1.0" when the classes do not run from a jar that names one.
 */
public class VersionInformation {

	private static final String DEFAULT_VERSION = "1.0";

	public static String getVersionString() {
		// getPackage may return null when the class loader defines no package; either null falls
		// back to the default version.
		Package p = VersionInformation.class.getPackage();
		String version = p == null ? null : p.getImplementationVersion();
		return version == null ? DEFAULT_VERSION : version;
	}

	/**
	 * The version, then "@" and the Java version the server runs on; clients keep the part before
	 * the "@".
	 */
	public static String getVersionInfo() {
		return getVersionString() + "@" + System.getProperty("java.version");
	}
}
