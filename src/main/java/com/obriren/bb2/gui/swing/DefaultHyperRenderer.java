package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer whose cells read as hyperlinks: a linkable value is drawn as blue underlined text (white
 * on a selected row). Subclasses add the click action (ActionRenderer) and may narrow
 * isHyperLinkable. Numbers use the client's number format unless formatNumber is off; a part key
 * shows as "number,type".
 */
@SuppressWarnings("serial")
public class DefaultHyperRenderer extends DefaultTableCellRenderer implements HyperLinkable {

	private boolean formatNumber = true;

	public DefaultHyperRenderer() {
		this(true);
	}

	public DefaultHyperRenderer(boolean formatNumber) {
		this.formatNumber = formatNumber;
	}

	public boolean isFormatNumber() {
		return formatNumber;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The super call runs setValue below, so getText already holds the formatted text.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = getText();
		// The link look needs a real cell (row and column at least 0) and non-empty text.
		// isHyperLinkable reads the model value, not the shown text.
		if (text != null && !"".equals(text) && table != null && row >= 0 && column >= 0
				&& isHyperLinkable(table, row, column)) {
			setText(getRendererHtmlText(text, isSelected));
		}
		return this;
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// With formatting off, the number's own toString is used, so 1234.5 stays "1234.5".
			text = formatNumber ? formatNumber((Number) value) : value.toString();
		} else if (value instanceof Date) {
			text = ClientUtil.getDateLocalString((Date) value);
		} else if (value instanceof PartPK) {
			// A part with number "A100" and type "P" shows as "A100,P".
			text = ((PartPK) value).getPartNumber() + "," + ((PartPK) value).getPartType();
		} else if (value instanceof BB2Part) {
			text = ((BB2Part) value).getPartNumber() + "," + ((BB2Part) value).getPartType();
		} else {
			text = value.toString();
		}
		setText(text);
		setToolTipText("".equals(text) ? null : text);
	}

	/**
	 * Text of a number when formatting is on; subclasses with a fixed number of decimals override
	 * it.
	 */
	protected String formatNumber(Number value) {
		return ClientUtil.getNumberString(value);
	}

	/**
	 * Empty strings, ".", "NA", an HTML line break and null are plain text, a Boolean links when
	 * true; any other value is a link.
	 */
	public boolean isHyperLinkable(JTable table, int row, int column) {
		Object value = table.getValueAt(row, column);
		if (value == null) {
			return false;
		}
		if (value instanceof String) {
			String s = ((String) value).trim();
			return !s.equals("") && !s.equals(".") && !s.equalsIgnoreCase("NA") && !s.equals("<html><br></html>");
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		return true;
	}

	public String getRendererHtmlText(String text, boolean isSelected) {
		return getRendererHtmlText(text, isSelected, false);
	}

	/**
	 * The link look for text: underlined, blue (white when the row is selected), bold on request.
	 */
	public String getRendererHtmlText(String text, boolean isSelected, boolean bold) {
		if (text == null) {
			return null;
		}
		// Text already wrapped in <html> is unwrapped so the result has a single wrapper;
		// "<html>A<br>B</html>" leaves "A<br>B". The 6 and 7 are the tag lengths.
		if (text.startsWith("<html>")) {
			text = text.substring(6);
			if (text.endsWith("</html>")) {
				text = text.substring(0, text.length() - 7);
			}
		}
		StringBuilder html = new StringBuilder("<html><u><font color=");
		html.append(isSelected ? "white" : "blue").append(">");
		if (bold) {
			html.append("<b>").append(text).append("</b>");
		} else {
			html.append(text);
		}
		html.append("</font></u></html>");
		return html.toString();
	}
}
