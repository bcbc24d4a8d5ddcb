package com.obriren.bb2.gui.main;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * A repeating task of the main window (see MainTaskManager); a failing run is logged and the
 * task keeps its schedule.
 */
public abstract class MainTimerTask extends TimerTask {
	private static final Logger logger = Logger.getLogger(MainTimerTask.class);

	public abstract void runTask();

	/**
	 * An exception escaping a java.util.Timer task cancels the whole timer with all its tasks; run
	 * is final so subclasses work in runTask. Errors still escape.
	 */
	public final void run() {
		try {
			runTask();
		} catch (Exception ex) {
			logger.warn("Task failed: " + getClass().getName(), ex);
		}
	}
}
