/*
 * Loads its items once, in the constructor, from the accounting server: the empty item first, then
 * each depreciation month the server returns. A custom renderer draws every item through
 * GLMonthComboBox.getDisplayName.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Picks one of the months in which assets were depreciated (GL month codes, shown as month and
 * year), or the empty first item for all months.
 */
@SuppressWarnings("serial")
public class AssetsDepreciationMonthComboBox extends JComboBox {

	public AssetsDepreciationMonthComboBox() {
		super();
		Vector<String> items = new Vector<String>();
		// The empty item stays first even when the query fails or returns null, so the box always
		// has at least that item.
		items.add("");
		try {
			// The query runs on the constructing thread, so construction waits for the server's
			// answer.
			Collection<String> months = AccountingServerActionManager.getInstance().findAllAssetsDepreciationMonths("",
					0, Integer.MAX_VALUE);
			if (months != null) {
				items.addAll(months);
			}
		} catch (ServerActionException ex) {
			// After the exception is shown, the box keeps only the empty item.
			ClientUtil.showException(ex);
		}
		setModel(new DefaultComboBoxModel(items));
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Only the drawn text changes; the model keeps the month codes, so getSelectedItem
				// returns a code, not its display text.
				setText(GLMonthComboBox.getDisplayName(value));
				return this;
			}
		});
	}
}
