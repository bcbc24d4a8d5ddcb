/*
 * Three single-selection lists (name, style, size) sit side by side above a preview label. The
 * constructor preselects the given font's values, falling back to the first font name and to size
 * 12 when the font's name or size is not in the lists. One shared listener then re-renders the
 * preview from getNewFont whenever any list's selection changes. getNewFont is the only read-out
 * of the choice, and it maps the selected style row back to a Font constant.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Chooses a font by name, style and size, with a preview; starts at the given font.
 */
public class FontSettingPane extends JPanel {
	/** Order matters: 0 plain, 1 italic, 2 bold. */
	private String[] styles = { BB2Translator.getString("PreferencesUIDisplayPane.Regular"), BB2Translator.getString("PreferencesUIDisplayPane.Italic"),
			BB2Translator.getString("PreferencesUIDisplayPane.Bold") };
	/**
	 * The sizes are strings, so setSelectedValue matches by String.equals; a font of size 13
	 * matches no entry and the constructor falls back to "12".
	 */
	private String[] sizes = { "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" };

	JList listFontName = new JList(ClientUtil.getAllFontNames());
	JList listFontStyle = new JList(styles);
	JList listFontSize = new JList(sizes);
	private JLabel lbPreview = new JLabel(BB2Translator.getString("PreferencesUIDisplayPane.AaBbYyZz123"), SwingConstants.CENTER);

	public FontSettingPane(Font font) {
		super(new BorderLayout(10, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel lists = new JPanel(new GridLayout(1, 3, 10, 10));
		lists.add(createList(BB2Translator.getString("PreferencesUIDisplayPane.Font"), listFontName));
		lists.add(createList(BB2Translator.getString("PreferencesUIDisplayPane.FontStyle"), listFontStyle));
		lists.add(createList(BB2Translator.getString("PreferencesUIDisplayPane.Size"), listFontSize));
		add(lists, BorderLayout.CENTER);
		lbPreview.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(lbPreview, BorderLayout.SOUTH);

		// A font name missing from ClientUtil.getAllFontNames leaves no selection (index -1),
		// which the next check turns into the first name.
		listFontName.setSelectedValue(font.getName(), true);
		if (listFontName.getSelectedIndex() < 0) {
			listFontName.setSelectedIndex(0);
		}
		// Only one style row can be selected, and italic is tested first, so a bold italic font
		// starts on the italic row.
		listFontStyle.setSelectedIndex(font.isItalic() ? 1 : font.isBold() ? 2 : 0);
		listFontSize.setSelectedValue(String.valueOf(font.getSize()), true);
		if (listFontSize.getSelectedIndex() < 0) {
			listFontSize.setSelectedValue("12", true);
		}
		// The listener is attached only after the initial selections, so those selections fire no
		// preview updates; the explicit call at the end paints the first preview.
		ListSelectionListener listener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				lbPreview.setFont(getNewFont());
			}
		};
		listFontName.addListSelectionListener(listener);
		listFontStyle.addListSelectionListener(listener);
		listFontSize.addListSelectionListener(listener);
		lbPreview.setFont(getNewFont());
	}

	private JPanel createList(String title, JList list) {
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(new JLabel(title), BorderLayout.NORTH);
		pane.add(new JScrollPane(list), BorderLayout.CENTER);
		return pane;
	}

	/**
	 * The font chosen.
	 */
	public Font getNewFont() {
		// Row 1 gives ITALIC and row 2 gives BOLD; anything else, including -1 for no selection,
		// gives PLAIN, matching the order of styles.
		int style = listFontStyle.getSelectedIndex() == 1 ? Font.ITALIC : listFontStyle.getSelectedIndex() == 2 ? Font.BOLD : Font.PLAIN;
		Object size = listFontSize.getSelectedValue();
		Object name = listFontName.getSelectedValue();
		// A list with no selection falls back to "Dialog" or size 12; otherwise parseInt only ever
		// sees one of the digit strings in sizes.
		return new Font(name == null ? "Dialog" : name.toString(), style, size == null ? 12 : Integer.parseInt(size.toString()));
	}
}
