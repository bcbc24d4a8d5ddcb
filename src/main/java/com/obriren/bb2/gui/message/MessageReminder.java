/*
 * Makes the toolbar message button blink for about five seconds after each remind call, using one
 * background thread. getInstance starts that thread on first use. run flips the icon every
 * duration milliseconds while delay is positive, then restores the normal icon and waits until
 * remind resets delay and notifies it. All icon changes go through invokeLater, so they happen on
 * the Swing event thread.
 */
package com.obriren.bb2.gui.message;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * MessageReminder
 */
public class MessageReminder extends Thread {

	private static MessageReminder instance = new MessageReminder();
	private int delay = 0;
	private int duration = 500;
	private boolean started = false;

	/**
	 * Get instance.
	 */
	public static MessageReminder getInstance() {
		if (!instance.started) {
			instance.start();
			instance.started = true;
		}
		return instance;
	}

	/**
	 * Run thread.
	 */
	public void run() {
		JButton button = new JButton();
		// Without a toolbar the thread blinks a detached button, which shows nothing on screen.
		if (MainUI.getInstance().getToolbar() != null) {
			button = MainUI.getInstance().getToolbar().getMessageButton();
		}
		final JButton messageButton = button;
		while (true) {
			if (delay <= 0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						messageButton.setIcon(IconStore.MESSAGE_ICON);
					}
				});
				synchronized (this) {
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Icon icon = messageButton.getIcon();
						if (icon == IconStore.MESSAGE_ICON) {
							messageButton.setIcon(IconStore.MESSAGE_GRAY_ICON);
						} else {
							messageButton.setIcon(IconStore.MESSAGE_ICON);
						}
					}
				});
				// Example: remind sets delay to 5000, so at 500 ms per step there are ten flips
				// before delay reaches zero and the normal icon is restored.
				delay = delay - duration;
				try {
					sleep(duration);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Remind.
	 */
	public synchronized void remind() {
		// A call during blinking just restarts the five-second window; notify only wakes the
		// thread when it is waiting.
		delay = 5000;
		this.notify();
	}
}
