package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Window of its own for a screen taken out of the main tabs. Closing it puts the screen back as a
 * tab, unless setNeedToPutBackToMainUI(false) was called because the screen itself is closing.
 */
@SuppressWarnings("serial")
public class DetachUI extends JFrame {

	private ClientUI ui;
	private boolean needToPutBackToMainUI = true;

	public DetachUI(ClientUI ui) {
		this.ui = ui;
		setTitle(ui.getTitle());
		setIconImage(IconStore.BB2_FRAME_ICON);
		// taken from the tabs without closing it, so no close listener is asked
		MainUI.getInstance().getTabbedPane().remove(ui);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(ui, BorderLayout.CENTER);
		Dimension size = MainUI.getInstance().getMainAreaSize();
		// Falls back to 800×600 when the main area has no size.
		setSize(size == null ? new Dimension(800, 600) : size);
		setLocationRelativeTo(MainUI.getInstance());
		// The window's close goes through dispose below, which returns the screen to the tabs.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		ClientUtil.setupWindow(this);
	}

	public void setNeedToPutBackToMainUI(boolean needToPutBackToMainUI) {
		this.needToPutBackToMainUI = needToPutBackToMainUI;
	}

	/** Closes the window; the screen goes back to the main tabs unless told otherwise. */
	public void dispose() {
		if (needToPutBackToMainUI && ui != null) {
			// The screen is taken out of this window before showTab adds it back to the tabs.
			getContentPane().remove(ui);
			// Cleared before showTab so that a later dispose does not put the screen back again.
			needToPutBackToMainUI = false;
			MainUI.getInstance().showTab(ui);
		}
		super.dispose();
	}
}
