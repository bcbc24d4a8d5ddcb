/*
 * An update finish action whose finish() does nothing; its constructor is package-private.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.swing.UpdateFinishAction;

public class TaskUpdateFinishAction implements UpdateFinishAction {

	TaskUpdateFinishAction() {
	}

	public void finish() throws Exception {

	}

}
