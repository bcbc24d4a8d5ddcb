package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;

import javax.swing.JButton;

import twaver.SubNetwork;
import twaver.network.TNetwork;

/**
 * Back and forward buttons over the pages shown in the homepage editor's network, like those of a
 * web browser: every change of the shown page is kept, back returns to the page before and
 * forward goes again to the page left by back.
 */
public class BB2NavigateManager {

	private TNetwork network = null;

	private LinkedList<SubNetwork> backHistory = new LinkedList<SubNetwork>();

	private LinkedList<SubNetwork> forwardHistory = new LinkedList<SubNetwork>();

	private JButton backButton = new JButton(IconStore.BACK_ICON);

	private JButton forwardButton = new JButton(IconStore.FORWARD_ICON);

	/** Set while a button changes the page, so that change is not kept as a new step. */
	private boolean navigating = false;

	public BB2NavigateManager(CompanyHomepageUpdatePane pane) {
		network = pane.getNetwork();
		backButton.setToolTipText(CompanySettingsUtil.getString("BB2NavigateManager.Back"));
		forwardButton.setToolTipText(CompanySettingsUtil.getString("BB2NavigateManager.Forward"));
		// A page change not made by the buttons is kept: the page left goes to the back history
		// and the forward history is dropped. The old value may be null for the top level.
		network.addPropertyChangeListener("currentSubNetwork", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (!navigating) {
					backHistory.addLast((SubNetwork) evt.getOldValue());
					forwardHistory.clear();
				}
				updateButtons();
			}
		});
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!backHistory.isEmpty()) {
					// The page shown goes to the front of the forward history, so forward returns
					// pages in the order back left them.
					forwardHistory.addFirst(network.getCurrentSubNetwork());
					show(backHistory.removeLast());
				}
			}
		});
		forwardButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!forwardHistory.isEmpty()) {
					// Mirrors back: the page shown goes to the end of the back history.
					backHistory.addLast(network.getCurrentSubNetwork());
					show(forwardHistory.removeFirst());
				}
			}
		});
		updateButtons();
	}

	/** Shows a page of the history; a page deleted meanwhile leaves the top level shown. */
	private void show(SubNetwork subNetwork) {
		// The flag keeps the listener from recording this change. The finally block clears it even
		// when showing fails; otherwise no later change would be recorded.
		navigating = true;
		try {
			// A page removed from the data box since it was kept is replaced by null, the top
			// level.
			if (subNetwork != null && !network.getDataBox().contains(subNetwork)) {
				subNetwork = null;
			}
			network.setCurrentSubNetwork(subNetwork);
		} finally {
			navigating = false;
		}
		updateButtons();
	}

	private void updateButtons() {
		backButton.setEnabled(!backHistory.isEmpty());
		forwardButton.setEnabled(!forwardHistory.isEmpty());
	}

	public JButton getBackButton() {
		return backButton;
	}

	public JButton getForwardButton() {
		return forwardButton;
	}
}
