/*
 * Lazily creates one shared java.util.Timer through the holder-class idiom; every
 * BaseInPutTextField schedules its checks on it.
 */
package com.obriren.bb2.gui.swing.textfield;

import java.util.Timer;

public class TimeFactory {

	private static class TimerHolder {
		static Timer instance = new Timer();
	}

	private TimeFactory() {

	}

	public static Timer getTimerInstance() {
		return TimerHolder.instance;
	}
}
