package com.obriren.bb2.gui.main;

/**
 * Implemented by classes that need to run cleanup
 * logic before the application finishes.
 */
public interface SystemFinalizer {
	
	/**
	 * Performs the cleanup.
	 */
	void cleanup();
}
