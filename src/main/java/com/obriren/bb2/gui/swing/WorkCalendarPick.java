/*
 * Pairs a text field with a pick button. The button opens a WorkCalendarWeekDialog seeded with the
 * current text and passes this panel as the dialog's parent.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Shows a work time period ("1<...>;2<...>;") and edits it day by day in a WorkCalendarWeekDialog.
 */
public class WorkCalendarPick extends JPanel {

	private DisplayTextField txtText = new DisplayTextField();

	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);

	public WorkCalendarPick() {
		super(new BorderLayout());
		add(txtText, BorderLayout.CENTER);
		add(btnPick, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WorkCalendarWeekDialog dialog = new WorkCalendarWeekDialog(WorkCalendarPick.this);
				dialog.setVO(getText());
				dialog.setVisible(true);
			}
		});
	}

	public void setText(String text) {
		txtText.setText(text);
	}

	public String getText() {
		return txtText.getText();
	}

	/**
	 * Disabling a JPanel does not disable its children, so the pick button is switched here too,
	 * while the text field keeps its own state.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		btnPick.setEnabled(enabled);
	}
}
