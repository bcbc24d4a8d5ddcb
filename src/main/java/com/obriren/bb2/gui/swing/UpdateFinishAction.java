/*
 * Callback that UpdatePane runs once every step has passed its checks.
 */
package com.obriren.bb2.gui.swing;

public interface UpdateFinishAction{
	public void finish() throws Exception;
}
