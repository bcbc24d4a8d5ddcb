/*
 * Holds one eagerly created shared instance; the private constructor blocks any other instance.
 */
package com.obriren.bb2.gui.images;

public class ResourceAgent {

	private static final ResourceAgent instance = new ResourceAgent();

	private ResourceAgent() {
	}

	public static ResourceAgent getInstance() {
		return instance;
	}
}
