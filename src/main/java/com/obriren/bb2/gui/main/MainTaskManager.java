package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.server.FacadeWrapper;

import java.util.Timer;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Runs the repeating tasks of the main window on one timer thread: the server clock in the status
 * bar (synchronised with the server now and then, which also keeps the session alive), the
 * unread notices and the memory gauge. Each task starts when its display is set.
 */
public class MainTaskManager {
	/**
	 * Periods are in milliseconds: the clock every 1 s, a server sync every 300 s (5 min), notices
	 * every 60 s and memory every 2 s.
	 */
	private static final long SECOND = 1000;
	private static final long PING_PERIOD = SECOND;
	private static final long SYNC_PERIOD = 300 * SECOND;
	private static final long NOTICE_PERIOD = 60 * SECOND;
	private static final long MEMORY_PERIOD = 2 * SECOND;

	private static MainTaskManager instance = null;

	/**
	 * A daemon thread does not keep the program alive. All tasks share this one thread, so a slow
	 * server call delays the others.
	 */
	private Timer timer = new Timer("MainTaskManager", true);
	private PingTask pingTask = null;
	/**
	 * The notice task exists from the start because getNoticeCheckTask hands it out before it is
	 * scheduled.
	 */
	private NoticeCheckTask noticeCheckTask = new NoticeCheckTask();
	/**
	 * A TimerTask can be scheduled only once; a second schedule throws IllegalStateException.
	 */
	private boolean noticeCheckStarted = false;
	private MemoryTask memoryTask = null;

	public static synchronized MainTaskManager getInstance() {
		if (instance == null) {
			instance = new MainTaskManager();
		}
		return instance;
	}

	public synchronized void setPingTaskDisplay(JLabel display) {
		// The task is scheduled on the first call only; later calls just move the output to the
		// new label.
		if (pingTask == null) {
			pingTask = new PingTask();
			timer.schedule(pingTask, 0, PING_PERIOD);
		}
		pingTask.display = display;
	}

	public synchronized void setNoticeCheckTaskDisplay(JLabel display) {
		noticeCheckTask.setDisplay(display);
		if (!noticeCheckStarted) {
			noticeCheckStarted = true;
			timer.schedule(noticeCheckTask, 0, NOTICE_PERIOD);
		}
	}

	public synchronized void setMemoryTaskDisplay(MemoryBarChart display) {
		if (memoryTask == null) {
			memoryTask = new MemoryTask(display);
			timer.schedule(memoryTask, 0, MEMORY_PERIOD);
		} else {
			memoryTask.setDisplay(display);
		}
	}

	public NoticeCheckTask getNoticeCheckTask() {
		return noticeCheckTask;
	}

	/**
	 * Shows the server clock every second and reads the server's time every five minutes.
	 */
	private static class PingTask extends MainTimerTask {
		private JLabel display;
		/**
		 * Because of this start value, the first sync comes five minutes after the task starts;
		 * until then the clock runs on the time BB2TimeFactory already holds.
		 */
		private long lastSync = System.currentTimeMillis();

		public void runTask() {
			if (!MainUI.isInstanced()) {
				return;
			}
			// lastSync is set before the call, so a failing server is asked again only after
			// another full period.
			if (System.currentTimeMillis() - lastSync >= SYNC_PERIOD) {
				lastSync = System.currentTimeMillis();
				try {
					BB2TimeFactory.initServerTime(FacadeWrapper.getInstance().getServerTime());
				} catch (Exception ex) {
					// the clock keeps counting from the last synchronisation
				}
			}
			final String time = ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time(), false);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// display is read at run time on the event thread, so a label swapped in
					// meanwhile gets the text.
					if (display != null) {
						display.setText(time);
					}
				}
			});
		}
	}
}
