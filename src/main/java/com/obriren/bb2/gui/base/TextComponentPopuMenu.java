/*
 * getInstance creates the single menu on first use, binds it to the given field and recomputes
 * which items are enabled from that field's state. Every item action then works on the last bound
 * field, so the menu must be fetched through getInstance each time it is shown.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * The cut, copy, paste and select-all menu of text fields. One menu is shared; getInstance points
 * it at the field it is shown on.
 */
public class TextComponentPopuMenu extends JPopupMenu {
	private static TextComponentPopuMenu instance = null;

	private JTextComponent text;
	private JMenuItem cut = new JMenuItem(new AbstractAction(BB2Translator.getString("TextComponentPopuMenu.Cut")) {
		public void actionPerformed(ActionEvent e) {
			text.cut();
		}
	});
	private JMenuItem copy = new JMenuItem(new AbstractAction(BB2Translator.getString("TextComponentPopuMenu.Copy")) {
		public void actionPerformed(ActionEvent e) {
			text.copy();
		}
	});
	private JMenuItem paste = new JMenuItem(new AbstractAction(BB2Translator.getString("TextComponentPopuMenu.Paste")) {
		public void actionPerformed(ActionEvent e) {
			text.paste();
		}
	});
	private JMenuItem selectAll = new JMenuItem(new AbstractAction(BB2Translator.getString("TextComponentPopuMenu.SelectAll")) {
		public void actionPerformed(ActionEvent e) {
			text.requestFocus();
			text.selectAll();
		}
	});

	private TextComponentPopuMenu() {
		add(cut);
		add(copy);
		add(paste);
		addSeparator();
		add(selectAll);
	}

	public static synchronized TextComponentPopuMenu getInstance(JTextComponent text) {
		if (instance == null) {
			instance = new TextComponentPopuMenu();
		}
		instance.text = text;
		// A caret at 4 with nothing selected gives start 4 and end 4, so cut and copy are
		// disabled.
		boolean selected = text.getSelectionStart() != text.getSelectionEnd();
		instance.cut.setEnabled(selected && text.isEditable());
		instance.copy.setEnabled(selected);
		// Paste depends on the field being editable and enabled, not on any selection.
		instance.paste.setEnabled(text.isEditable() && text.isEnabled());
		// Select-all is disabled only when the document is empty.
		instance.selectAll.setEnabled(text.getDocument().getLength() > 0);
		return instance;
	}
}
