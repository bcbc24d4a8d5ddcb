/*
 * Builds a three-tab panel of free-text areas for comments, a private note and BP text, each
 * wrapped in a scroll pane. The text areas are package-private fields, so code in the same package
 * reaches the entered text directly.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class PurchaseOrderUITextFieldPane extends JPanel {
	JTextArea txtComments = new JTextArea();
	JTextArea txtBP = new JTextArea();
	JTextArea txtPrivateNote = new JTextArea();
	JPanel commentsPane = new JPanel();
	JPanel privateNotePane = new JPanel();
	BorderLayout commentsPaneLayout = new BorderLayout();
	BorderLayout privateNotePaneLayout = new BorderLayout();
	JPanel bpPane = new JPanel();
	BorderLayout bpPaneLayout = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	BorderLayout layout = new BorderLayout();
	JScrollPane commentsStroll = new JScrollPane();
	JScrollPane privateNoteScroll = new JScrollPane();
	JScrollPane bpScroll = new JScrollPane();

	/**
	 * Any exception thrown while building the layout is shown to the user, and construction still
	 * completes, possibly with the panel only partly assembled.
	 */
	public PurchaseOrderUITextFieldPane() {
		try {
			init();
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	private void init() {
		this.setLayout(layout);
		commentsPane.setLayout(commentsPaneLayout);
		privateNotePane.setLayout(privateNotePaneLayout);
		txtComments.setRequestFocusEnabled(true);
		txtComments.setText("");
		// Line wrapping keeps long text inside the scroll pane's width, so only vertical scrolling
		// is needed.
		txtComments.setLineWrap(true);
		// Three rows sets the comments area's preferred height; the other two areas use 0 rows, so
		// their preferred height follows their content.
		txtComments.setRows(3);

		txtPrivateNote.setText("");
		txtPrivateNote.setLineWrap(true);
		txtPrivateNote.setRows(0);

		txtBP.setText("");
		txtBP.setLineWrap(true);
		txtBP.setRows(0);

		bpPane.setLayout(bpPaneLayout);
		// Removing the tab border lets the tabbed pane sit flush inside this panel.
		tab.setBorder(null);
		this.add(tab, BorderLayout.CENTER);
		// Tabs appear in the order comments, private note, BP, following the order of these add
		// calls.
		tab.add(commentsPane, PurchasingUtil.getString("PurchaseOrderUITextFieldPane.Comments"));
		tab.add(privateNotePane, PurchasingUtil.getString("PurchaseOrderUITextFieldPane.PrivateNote"));
		privateNotePane.add(privateNoteScroll, BorderLayout.CENTER);
		privateNoteScroll.getViewport().add(txtPrivateNote, null);
		tab.add(bpPane, PurchasingUtil.getString("PurchaseOrderUITextFieldPane.BP"));

		bpPane.add(bpScroll, BorderLayout.CENTER);
		bpScroll.getViewport().add(txtBP, null);
		commentsPane.add(commentsStroll, BorderLayout.CENTER);
		commentsStroll.getViewport().add(txtComments, null);

	}
}
