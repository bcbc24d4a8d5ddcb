package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.apache.log4j.Logger;

/**
 * Choice of the document types (the part types marked as document types); shown translated.
 */
public class DocumentTypeComboBox extends JComboBox {

	private static Logger logger = Logger.getLogger(DocumentTypeComboBox.class);

	public DocumentTypeComboBox() {
		super();
		try {
			// The items are the part type strings, not the value objects, so the selected item is
			// a type name.
			Collection<PartTypeVO> types = CompanySettingServerActionManager.getInstance().findAllDocumentType();
			// A null result leaves the box empty.
			if (types != null) {
				for (Iterator<PartTypeVO> it = types.iterator(); it.hasNext();) {
					addItem(it.next().getPartType());
				}
			}
		} catch (ServerActionException e) {
			// A load failure is only logged; the box stays empty and the constructor goes on to
			// set the renderer.
			logger.error("Can't load the types", e);
		}
		translate();
	}

	/** Shows the items by their translated labels. */
	private void translate() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// A null value keeps the text the base renderer already set.
				if (value != null) {
					setText(getLabelString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of an item: the key is "DocumentTypeComboBox." with the item (spaces as "_"); an item without a translation is shown
	 * as it is.
	 */
	public static String getLabelString(String item) {
		// Null gives ""; blank text comes back unchanged, with no lookup.
		if (item == null || item.trim().equals("")) {
			return item == null ? "" : item;
		}
		// For example, "Work Order" looks up "DocumentTypeComboBox.Work_Order".
		String key = "DocumentTypeComboBox." + item.replaceAll(" ", "_");
		String text = BB2Translator.getString(key);
		// A null answer or the key itself counts as no translation, and the item is shown instead.
		return text == null || text.equals(key) ? item : text;
	}
}
