/*
 * Watches every AWT event for an unmodified F12 press and then shows one shared console window;
 * the first showing builds the window and attaches a log4j appender to the root logger, so only
 * messages logged from then on are appended to its text area.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.company.HotKeySetupTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.Writer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

/**
 * Global key listener: F12 shows the debug console, a window in which the client's log messages
 * appear from the moment it is first opened.
 */
public class DebugConsoleListener implements AWTEventListener {

	private static JFrame console = null;

	public void eventDispatched(AWTEvent event) {
		// While HotKeySetupTextField.onEdit is set, key events pass through untouched and F12
		// opens nothing.
		if (HotKeySetupTextField.onEdit || !(event instanceof KeyEvent)) {
			return;
		}
		KeyEvent e = (KeyEvent) event;
		// getModifiersEx() == 0 means Shift+F12 or Ctrl+F12 do not open the console.
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F12 && e.getModifiersEx() == 0) {
			e.consume();
			showConsole();
		}
	}

	private static synchronized void showConsole() {
		// Built once; the console field is static, so every listener shares one window and one
		// appender.
		if (console == null) {
			final JTextArea text = new JTextArea();
			text.setEditable(false);
			text.setFont(new Font("Monospaced", Font.PLAIN, 12));
			Writer writer = new Writer() {
				public void write(final char[] buffer, final int offset, final int length) {
					final String s = new String(buffer, offset, length);
					// log4j may call write from any thread, so the text is appended on the event
					// dispatch thread, and the caret moves to the end to keep the newest line in
					// view.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							text.append(s);
							text.setCaretPosition(text.getDocument().getLength());
						}
					});
				}

				public void flush() {
				}

				public void close() {
				}
			};
			WriterAppender appender = new WriterAppender(new PatternLayout("%d{HH:mm:ss} %-5p %c - %m%n"), writer);
			appender.setName("DebugConsole");
			Logger.getRootLogger().addAppender(appender);
			console = new JFrame("Debug Console");
			console.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
			console.setSize(700, 400);
			// Closing only hides the frame; the appender stays attached, so messages logged while
			// hidden are there when F12 shows it again.
			console.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		}
		console.setVisible(true);
		console.toFront();
	}
}
