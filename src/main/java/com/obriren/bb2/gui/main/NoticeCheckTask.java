package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Counts the user's unread notices: shows the count in the status bar and the notice tree, and
 * when new ones came in a note at the bottom right of the screen.
 */
public class NoticeCheckTask extends MainTimerTask {
	private JLabel display = null;

	public void setDisplay(JLabel display) {
		this.display = display;
	}

	/**
	 * Checks now, outside the schedule (e.g. after sending a notice).
	 */
	public void check() {
		// run is called rather than runTask, so failures are logged; the new thread keeps the
		// caller from waiting on the server. This may overlap a scheduled run.
		new Thread() {
			public void run() {
				NoticeCheckTask.this.run();
			}
		}.start();
	}

	public void runTask() {
		if (!MainUI.isInstanced()) {
			return;
		}
		try {
			// The count is read off the event thread, and the display is changed on it.
			final int count = CompanySettingServerActionManager.getInstance().getUnreadReceivedMessagesCount();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					show(count);
				}
			});
		} catch (Exception ex) {
			// the server is asked again on the next run
		}
	}

	private void show(int count) {
		if (display != null) {
			// A zero count clears the label.
			display.setText(count == 0 ? "" : MessageUtil.getString("NoticeCheckTask.UnreadNotices", String.valueOf(count)));
		}
		if (MainUI.isInstanced() && MainUI.getInstance().getNoticeCenterUI() != null) {
			MainUI.getInstance().getNoticeCenterUI().getTreePane().updateUnreadCount(count);
		}
		// A note shows only when the count rises above the last one: 3 to 5 shows a note, 5 to 4
		// shows none, and 4 to 6 shows one.
		if (count > NoticeNotePane.lastUnRendCount) {
			NoticeNotePane.showNote(count);
		}
		NoticeNotePane.lastUnRendCount = count;
	}

	/**
	 * The note that tells about new notices; a click opens the notice center.
	 */
	public static class NoticeNotePane extends JWindow {
		/** The unread count the user was last told about. */
		public static int lastUnRendCount = 0;

		private static final int SHOW_MILLIS = 8000;

		private NoticeNotePane(int count) {
			JLabel label = new JLabel(MessageUtil.getString("NoticeCheckTask.NewNotices", String.valueOf(count)));
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
					BorderFactory.createEmptyBorder(15, 20, 15, 20)));
			label.setOpaque(true);
			label.setBackground(new Color(255, 255, 225));
			getContentPane().add(label, BorderLayout.CENTER);
			label.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The note closes before the notice center tab opens.
					dispose();
					if (MainUI.isInstanced()) {
						MainUI.getInstance().showTab(MainUI.getInstance().getNoticeCenterUI());
					}
				}
			});
			pack();
			// The note is at least 220 px wide.
			setSize(new Dimension(Math.max(getWidth(), 220), getHeight()));
			Rectangle screen = getGraphicsConfiguration().getBounds();
			Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
			// The note sits at the bottom right of its screen, inside the screen insets (such as a
			// task bar), 10 px from the edges.
			setLocation(screen.x + screen.width - insets.right - getWidth() - 10, screen.y + screen.height - insets.bottom - getHeight() - 10);
		}

		static void showNote(int count) {
			final NoticeNotePane note = new NoticeNotePane(count);
			note.setVisible(true);
			// A Swing timer fires on the event thread; the note closes after 8 s if it was not
			// clicked.
			Timer timer = new Timer(SHOW_MILLIS, e -> note.dispose());
			timer.setRepeats(false);
			timer.start();
		}
	}
}
