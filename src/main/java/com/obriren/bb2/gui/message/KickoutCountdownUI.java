/*
 * Shows a borderless, always-on-top window near the screen corner that counts down a number of
 * minutes in large red digits, then logs the client out or exits it. The constructor records the
 * start time, and init starts a background thread that recomputes the remaining time every 10 ms
 * and relabels the window. When time runs out, the thread hands the logout or exit to the Swing
 * event thread and disposes the window.
 */
package com.obriren.bb2.gui.message;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.main.MainUIActionManager;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * KickOutCountdownUI is a countdown window shown before the client is logged
 * out or exited
 * 
 */

public class KickoutCountdownUI extends JWindow {

	private SimpleDateFormat format = new SimpleDateFormat("mm:ss.SSS", Locale.US);

	final JLabel label = new JLabel();

	private long startTime = 0;

	private long time = 0;

	private String type = null;

	public KickoutCountdownUI(int minute, String type) {
		// Minutes become milliseconds, so 2 gives 120000; zero ends the countdown on the thread's
		// first pass.
		time = minute * 60 * 1000;
		this.type = type;

		startTime = System.currentTimeMillis();
		init();
	}

	private void init() {
		JPanel centerPane = new JPanel();
		centerPane.setBackground(Color.black);
		setContentPane(centerPane);
		setAlwaysOnTop(true);

		label.setFont(new Font("Tahoma", Font.BOLD, 100));
		label.setForeground(Color.red);
		centerPane.add(label);

		Thread thread = new Thread() {
			public void run() {
				// The loop also ends, without logout or exit, once the main window is no longer
				// instanced.
				while (MainUI.isInstanced()) {
					long stopTime = startTime + time;
					long rest = stopTime - System.currentTimeMillis();
					if (rest > 0) {
						updateTime(rest);
						try {
							sleep(10);
						} catch (InterruptedException e) {
						}
					}
					else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Only the exact logout type string logs out; any other type exits
								// the client.
								if (type.equals("bb2.internal.message.action.kickoff.type.logout")) {
									MainUIActionManager.logout();
								}
								else {
									MainUIActionManager.exitClient();;
								}

							}
						});
						break;

					}
				}
				dispose();
			}
		};

		thread.start();
		updateTime(time);
		setLocation(10, 10);
	}

	private void updateTime(long restTime) {
		String value = format.format(new Date(restTime));
		label.setText(value);

		this.pack();
	}

}
