package com.obriren.bb2.gui.swing;

/**
 * One section of an update pane; UpdatePane calls beforeLeave then beforeFinish on each, and false
 * from either stops finishing.
 */
public interface UpdateStep
{

	public boolean isFinishable();

	public boolean isCancelable();

	public void afterActive();

	public boolean beforeLeave();

	public boolean beforeFinish();

	public void doHelp();

	// Most steps name and describe themselves and may veto a cancel; the others keep these defaults.
	public default String getTitle() {
		return null;
	}

	public default String getDescription() {
		return null;
	}

	public default boolean beforeCancel() {
		return true;
	}

}
