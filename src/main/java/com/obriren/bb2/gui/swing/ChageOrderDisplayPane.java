/*
 * Read-only display of a change order text beside a button that opens its comment through
 * CommonUI.showTextArea. Callers fill both parts with setText and setCOComment. The comment is
 * kept in a non-editable text area that is never placed in the panel and is shown only when the
 * button is clicked. The button is enabled only while that comment has non-blank text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Shows the change order of an order with a button that opens its comment (read-only).
 */
@SuppressWarnings("serial")
public class ChageOrderDisplayPane extends JPanel {

	private DisplayTextField txtChangeOrder = new DisplayTextField();
	private JTextArea txtComment = new JTextArea();
	private JButton btnComment = new JButton(IconStore.DETAILINFO_ICON);

	public ChageOrderDisplayPane() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		txtComment.setEditable(false);
		btnComment.setMargin(new Insets(0, 0, 0, 0));
		btnComment.setFocusable(false);
		btnComment.setToolTipText(BB2Translator.getString("ChageOrderDisplayPane.Comment"));
		btnComment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(txtComment);
			}
		});
		add(txtChangeOrder, BorderLayout.CENTER);
		add(btnComment, BorderLayout.EAST);
	}

	public void setText(String text) {
		txtChangeOrder.setText(text);
	}

	public String getText() {
		return txtChangeOrder.getText();
	}

	public void setCOComment(String comment) {
		txtComment.setText(comment == null ? "" : comment);
		// A null, empty or whitespace-only comment disables the button; for example "  " trims to
		// length 0.
		btnComment.setEnabled(comment != null && comment.trim().length() > 0);
	}
}
