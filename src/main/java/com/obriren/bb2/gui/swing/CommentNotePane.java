package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Tabs showing the comments, the private notes (in red) and, if wanted, the boilerplates of an
 * order, all read-only. The boilerplates are a text, or a table of boilerplate rows when the pane
 * is made with the table's columns. addCommentNotePane moves the tabs into another tabbed pane.
 */
@SuppressWarnings("serial")
public class CommentNotePane extends JPanel {

	private JTabbedPane tab = new JTabbedPane();
	private JTextArea txtComments = createTextArea();
	private JTextArea txtPrivateNote = createTextArea();
	private JTextArea txtBP = null;
	private Component commentsPane;
	private Component privateNotePane;
	private Component bpPane = null;
	private HyperElementTable bpTable = null;

	/** Comments, private notes and a boilerplate text. */
	public CommentNotePane() {
		this(true);
	}

	/** showBP false leaves out the boilerplate tab. */
	public CommentNotePane(boolean showBP) {
		// init runs first so the tabs read comments, private notes, then boilerplates.
		init();
		if (showBP) {
			txtBP = createTextArea();
			bpPane = new JScrollPane(txtBP);
			addTab(bpPane, "CommentNotePane.BP");
		}
	}

	/** Boilerplates as a table with the columns of the resource of that name in gui/conf/resource. */
	public CommentNotePane(String bpConfigFile, boolean showBP) {
		// The name is resolved under the package resource path, e.g. "bp.xml" becomes
		// "/com/obriren/bb2/gui/conf/resource/bp.xml".
		this(showBP ? new HyperElementTable("/com/obriren/bb2/gui/conf/resource/" + bpConfigFile) : null);
	}

	/** Boilerplates as a table with the columns of the attributes. */
	public CommentNotePane(List attributes, boolean showBP) {
		this(showBP ? new HyperElementTable(attributes) : null);
	}

	/**
	 * A null table means no boilerplate tab, and setBP(Collection) then does nothing.
	 */
	private CommentNotePane(HyperElementTable table) {
		init();
		bpTable = table;
		if (table != null) {
			table.setEditable(false);
			bpPane = new JScrollPane(table);
			addTab(bpPane, "CommentNotePane.BP");
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		add(tab, BorderLayout.CENTER);
		txtPrivateNote.setForeground(Color.red);
		commentsPane = new JScrollPane(txtComments);
		privateNotePane = new JScrollPane(txtPrivateNote);
		addTab(commentsPane, "CommentNotePane.Comments");
		addTab(privateNotePane, "CommentNotePane.PrivateNote");
	}

	private void addTab(Component component, String key) {
		tab.addTab(BB2Translator.getString(key), component);
	}

	private static JTextArea createTextArea() {
		JTextArea area = new JTextArea(3, 20);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	public void setComments(String comments) {
		txtComments.setText(comments == null ? "" : comments);
		// The caret goes to the start so long text is shown from the top.
		txtComments.setCaretPosition(0);
	}

	public String getComments() {
		return txtComments.getText();
	}

	public void setPrivateNote(String note) {
		txtPrivateNote.setText(note == null ? "" : note);
		txtPrivateNote.setCaretPosition(0);
	}

	public String getPrivateNote() {
		return txtPrivateNote.getText();
	}

	/** The boilerplate text. */
	public void setBP(String bp) {
		// Without a boilerplate text tab, the text is dropped.
		if (txtBP != null) {
			txtBP.setText(bp == null ? "" : bp);
			txtBP.setCaretPosition(0);
		}
	}

	/** The boilerplate rows. */
	public void setBP(Collection boilerplates) {
		if (bpTable != null) {
			bpTable.installTableData(boilerplates);
		}
	}

	public JTabbedPane getTab() {
		return tab;
	}

	/** The tab of the comments. */
	public Component getCommentsPane() {
		return commentsPane;
	}

	public Component getPrivateNotePane() {
		return privateNotePane;
	}

	/** The tab of the boilerplates; null when there is none. */
	public Component getBpPane() {
		return bpPane;
	}

	/** Whether there are no comments, notes or boilerplates to show. */
	public boolean isEmpty() {
		// Whitespace-only text counts as empty.
		boolean empty = txtComments.getText().trim().length() == 0 && txtPrivateNote.getText().trim().length() == 0;
		if (txtBP != null) {
			empty = empty && txtBP.getText().trim().length() == 0;
		}
		if (bpTable != null) {
			empty = empty && bpTable.getRowCount() == 0;
		}
		return empty;
	}

	/** Moves the tabs of the pane into the tabbed pane, after its own tabs. */
	public static void addCommentNotePane(JTabbedPane target, CommentNotePane pane) {
		List<Component> components = new ArrayList<Component>();
		List<String> titles = new ArrayList<String>();
		// Components and titles are collected first. Adding a component to another container takes
		// it out of this one, which would shift the indexes while looping.
		for (int i = 0; i < pane.tab.getTabCount(); i++) {
			components.add(pane.tab.getComponentAt(i));
			titles.add(pane.tab.getTitleAt(i));
		}
		// After the move this pane's own tabbed pane is empty, but the getters still return the
		// moved components.
		pane.tab.removeAll();
		for (int i = 0; i < components.size(); i++) {
			target.addTab(titles.get(i), components.get(i));
		}
	}
}
