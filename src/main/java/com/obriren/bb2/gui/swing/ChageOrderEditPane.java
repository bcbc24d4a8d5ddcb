/*
 * Editable change order text beside a button that opens the change order comment through
 * CommonUI.showTextArea. The comment is held in an editable text area that is never placed in the
 * panel. Callers load the comment with setCOComment and read the text back with getCOComment. The
 * button stays enabled whatever the comment holds.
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
import javax.swing.JTextField;

/**
 * Edits the change order of an order; its button opens the change order comment for editing.
 */
@SuppressWarnings("serial")
public class ChageOrderEditPane extends JPanel {

	private JTextField txtChangeOrder = new JTextField();
	private JTextArea txtComment = new JTextArea();

	public ChageOrderEditPane() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		JButton btnComment = new JButton(IconStore.EDIT_ICON);
		btnComment.setMargin(new Insets(0, 0, 0, 0));
		btnComment.setFocusable(false);
		btnComment.setToolTipText(BB2Translator.getString("ChageOrderEditPane.Comment"));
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
		// A null comment is stored as "", so getCOComment then returns "" rather than null.
		txtComment.setText(comment == null ? "" : comment);
	}

	public String getCOComment() {
		return txtComment.getText();
	}
}
