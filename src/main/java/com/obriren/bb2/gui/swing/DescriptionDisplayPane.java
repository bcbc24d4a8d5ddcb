package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a short text; the longer description appears as its tool tip.
 */
public class DescriptionDisplayPane extends JPanel {

	private JLabel lbText = new JLabel();

	private String description = "";

	public DescriptionDisplayPane() {
		super(new BorderLayout());
		add(lbText, BorderLayout.CENTER);
	}

	public void setText(String text) {
		lbText.setText(text);
	}

	public String getText() {
		return lbText.getText();
	}

	/**
	 * The description as tool tip; a multi-line description keeps its lines.
	 */
	public void setDescription(String description) {
		this.description = description == null ? "" : description;
		// A blank description gives no tooltip.
		if (this.description.trim().equals("")) {
			lbText.setToolTipText(null);
		} else {
			// & is escaped before <, so the &lt; it adds is not escaped twice: "a<b\nc" becomes
			// "<html>a&lt;b<br>c</html>".
			lbText.setToolTipText("<html>" + this.description.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
					.replaceAll("\n", "<br>") + "</html>");
		}
	}

	public String getDescription() {
		return description;
	}
}
