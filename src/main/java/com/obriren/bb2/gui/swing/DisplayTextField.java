package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUnderlineBorder;
import free.FreeUtil;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
		// Set after the free-version background, so an important field keeps the highlight colour
		// in both versions.
		if (important) {
			setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
			setForeground(ColorStore.FOREGROUND_HIGHLIGHT_FIELD);
			setFont(getFont().deriveFont(Font.BOLD));
		}
	}

	/**
	 * Shows the text from its start, with the whole text as tooltip; null shows nothing.
	 */
	public void setText(String text) {
		// Null becomes empty, which also clears the tooltip.
		setTextWithoutCheck(text == null ? "" : text);
	}

	/** Shows the text, struck through when asked (e.g. a deleted or cancelled order). */
	public void setText(String text, boolean strikethrough) {
		setText(text);
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
		// FALSE is set explicitly because deriveFont keeps attributes it is not given; without it,
		// a strike-through from an earlier call would stay.
		attributes.put(TextAttribute.STRIKETHROUGH, strikethrough ? TextAttribute.STRIKETHROUGH_ON : Boolean.FALSE);
		setFont(getFont().deriveFont(attributes));
	}

	/**
	 * Shows a value: a date in the local date format, a number in the number format (grouped, all
	 * its decimals), anything else as its text; null shows nothing.
	 */
	public void setText(Object value) {
		if (value instanceof Date) {
			setText(ClientUtil.getDateLocalString((Date) value));
		} else if (value instanceof Number) {
			setText(ClientUtil.getNumberString((Number) value));
		} else {
			setText(value == null ? "" : value.toString());
		}
	}

	/** Shows the text as it is. */
	public void setTextWithoutCheck(String text) {
		// This skips the null check of setText(String); a null here also clears the tooltip.
		super.setText(text);
		setToolTipText(text == null || text.equals("") ? null : text);
		// The caret goes to 0 so that text wider than the field shows its start, not its end.
		setCaretPosition(0);
	}

	/** The number shown (formatting removed); zero when the field is empty. */
	public BigDecimal getTextNumberZero() {
		String text = super.getText();
		if (text == null || text.trim().equals("")) {
			return BigDecimal.ZERO;
		}
		// The number format is taken out first, so with "," grouping "1,234.50" gives 1234.50.
		// Text that is still not a number makes the constructor throw NumberFormatException.
		return new BigDecimal(ClientUtil.getStringNumber(text.trim()));
	}
}
