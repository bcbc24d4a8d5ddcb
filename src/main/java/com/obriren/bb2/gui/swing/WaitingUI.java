package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * The one modal "please wait" window of the client: a title and a progress bar (running without
 * end unless a caller sets values). setVisible(true) blocks until it is closed, so callers show
 * it from a thread of its own or through invokeLater, and close it with dispose or
 * setVisible(false). Closing puts it back to its first state.
 */
@SuppressWarnings("serial")
public class WaitingUI extends JDialog {

	private static WaitingUI instance = null;

	private JLabel lbTitle = new JLabel("", SwingConstants.CENTER);
	private JProgressBar bar = new JProgressBar();
	private boolean packOnMessage = true;

	/**
	 * Synchronized so two threads cannot create two dialogs. The owner is fixed by the first call:
	 * MainUI if it exists then, else none.
	 */
	public static synchronized WaitingUI getInstance() {
		if (instance == null) {
			instance = MainUI.isInstanced() ? new WaitingUI(MainUI.getInstance()) : new WaitingUI(null);
		}
		return instance;
	}

	private WaitingUI(java.awt.Frame owner) {
		// Modal: showing it blocks the calling thread until it is hidden.
		super(owner, true);
		setUndecorated(true);
		// The user cannot close it; only code hides it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel pane = new JPanel(new BorderLayout(0, 5));
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		pane.add(lbTitle, BorderLayout.NORTH);
		pane.add(bar, BorderLayout.CENTER);
		getContentPane().add(pane);
		reset();
	}

	private void reset() {
		lbTitle.setText(BB2Translator.getString("WaitingUI.PleaseWait"));
		bar.setIndeterminate(true);
		bar.setStringPainted(false);
		bar.setValue(0);
		packOnMessage = true;
		pack();
		// The window is never narrower than 300 pixels.
		setSize(Math.max(getWidth(), 300), getHeight());
	}

	public JProgressBar getBar() {
		return bar;
	}

	/** The message over the bar; the window grows to it unless told not to. */
	public void setHeadTitle(String title) {
		lbTitle.setText(title);
		if (packOnMessage) {
			pack();
			setSize(Math.max(getWidth(), 300), getHeight());
			// The window is centred again after its size changes.
			setLocationRelativeTo(getOwner());
		}
	}

	public void setPackOnMessage(boolean packOnMessage) {
		this.packOnMessage = packOnMessage;
	}

	public void setVisible(boolean visible) {
		if (visible) {
			setLocationRelativeTo(getOwner());
		}
		// For the modal dialog, super.setVisible(true) returns only after it is hidden.
		super.setVisible(visible);
		if (!visible) {
			// Reset after hiding, so the next use starts with the default title and a running bar.
			reset();
		}
	}

	public void dispose() {
		super.dispose();
		// The default state is restored here too, since dispose does not go through
		// setVisible(false).
		reset();
	}
}
