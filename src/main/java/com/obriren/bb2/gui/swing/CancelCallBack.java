package com.obriren.bb2.gui.swing;

/**
 * Callback run when an operation is cancelled.
 */
public interface CancelCallBack {

	/**
	 * Invoked on cancel.
	 */
	void cancel();	
	
}
