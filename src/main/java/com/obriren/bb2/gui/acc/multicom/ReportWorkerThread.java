/*
 * Runs a BaseReportUI's setupData on its own thread while the shared WaitingUI shows determinate 0
 * to 100 progress. The constructor resets the bar, and setupData reports steps back through
 * updateMessage. When setupData succeeds, the table is repainted and repacked and the dialog is
 * hidden on the event thread; when it fails, the dialog is hidden and the exception is shown.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.WaitingUI;

import javax.swing.SwingUtilities;

public class ReportWorkerThread extends Thread {

	private final WaitingUI waitingUI = WaitingUI.getInstance();
	private BaseReportUI ui = null;
	
	public ReportWorkerThread(BaseReportUI ui) {
		this.ui = ui;
		waitingUI.getBar().setIndeterminate(false);
		waitingUI.getBar().setMinimum(0);
		waitingUI.getBar().setMaximum(100);
		waitingUI.getBar().setValue(0);
		waitingUI.setPackOnMessage(false);
		waitingUI.getBar().setStringPainted(true);
		waitingUI.pack();
		waitingUI.setSize(400, waitingUI.getHeight());
	}

	/**
	 * Called from setupData's thread; the percent becomes both the bar value and its label, so 35
	 * shows as "35%".
	 */
	public void updateMessage(String message, int percent) {
		waitingUI.setHeadTitle(message);
		waitingUI.getBar().setValue(percent);
		waitingUI.getBar().setString(percent + "%");
	}

	@Override
	public void run() {
		try {
			// The dialog is shown from a separate thread so that setupData starts without waiting
			// for the setVisible call to return.
			Thread spawnThread = new Thread() {
				@Override
				public void run() {
					waitingUI.setVisible(true);
				}
			};
			spawnThread.start();
			ui.setupData(this);
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					ui.getTable().repaint();
					ui.revalidate();
					ui.packTable();
					waitingUI.setVisible(false);
				}
			});
		} catch (Exception ex) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					waitingUI.setVisible(false);
				}
			});
			ClientUtil.showException(ex);
		}
	}
}
