package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUnderlineBorder;
import free.FreeUtil;

import java.awt.Font;

import javax.swing.JTextField;

/**
 * Read-only field that shows a value on a form: underlined, with its text as tooltip. It can be
 * aligned, sized in columns, and marked as the key field of the form (bold on the highlight
 * colour).
 */
@SuppressWarnings("serial")
public class DisplayTextField extends JTextField {

	public DisplayTextField() {
		this(false);
	}

	public DisplayTextField(String text) {
		this(false);
		setText(text);
	}

	/**
	 * alignment: a SwingConstants horizontal alignment (LEFT, CENTER, RIGHT...).
	 */
	public DisplayTextField(int alignment) {
		this(false);
		setHorizontalAlignment(alignment);
	}

	public DisplayTextField(int alignment, int columns) {
		this(alignment);
		setColumns(columns);
	}

	public DisplayTextField(int alignment, boolean important) {
		this(important);
		setHorizontalAlignment(alignment);
	}

	/**
	 * important: the key field of the form (e.g. the order number), shown bold on the highlight
	 * colour.
	 */
	public DisplayTextField(boolean important) {
		super();
		setEditable(false);
		if (VersionManager.isFreeVersion()) {
			setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
			setBorder(FreeUnderlineBorder.INSTANCE);
		} else {
			setBorder(UnderlineBorder.INSTANCE);
		}
		if (important) {
			setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
			setForeground(ColorStore.FOREGROUND_HIGHLIGHT_FIELD);
			setFont(getFont().deriveFont(Font.BOLD));
		}
	}

	/**
	 * Shows the text from its start, with the whole text as tooltip.
	 */
	public void setText(String text) {
		super.setText(text);
		setToolTipText(text == null || text.equals("") ? null : text);
		setCaretPosition(0);
	}
}
