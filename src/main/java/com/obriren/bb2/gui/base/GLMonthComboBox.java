package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Picks a GL month. The items are the month codes of the ledger ("JAN24"), shown as month and
 * year in the user's language; all months, or only the open ones.
 */
@SuppressWarnings("serial")
public class GLMonthComboBox extends JComboBox {

	/**
	 * Kept so that refreshMonth reloads the same kind of list.
	 */
	private boolean onlyOpen = false;

	/** Selects the current month. */
	public GLMonthComboBox() {
		this(ClientUtil.getCurrentMonthYear());
	}

	public GLMonthComboBox(String monthYear) {
		this(monthYear, false);
	}

	/**
	 * monthYear: the month selected at first (left as is when it is not listed); onlyOpen: list
	 * only the months still open.
	 */
	public GLMonthComboBox(String monthYear, boolean onlyOpen) {
		super();
		this.onlyOpen = onlyOpen;
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				setText(getDisplayName(value));
				return this;
			}
		});
		setModel(new DefaultComboBoxModel(loadMonths(onlyOpen)));
		if (monthYear != null) {
			// The override ignores a month that is not listed, so the first month the model
			// selected stays selected.
			setSelectedItem(monthYear);
		}
	}

	/**
	 * The month codes from the server, in the server's order; extra items (e.g. an empty one) come
	 * first.
	 */
	Vector<String> loadMonths(boolean onlyOpen) {
		Vector<String> items = new Vector<String>();
		try {
			// If the server call fails, the error is shown and the list is empty.
			Collection months = onlyOpen
					? AccountingServerActionManager.getInstance().findOpenGlMonth(0, Integer.MAX_VALUE)
					: AccountingServerActionManager.getInstance().findAllGlMonth(0, Integer.MAX_VALUE);
			if (months != null) {
				for (Iterator it = months.iterator(); it.hasNext();) {
					GlMonthVO month = (GlMonthVO) it.next();
					// Only the month codes are kept, not the GlMonthVO objects.
					items.add(month.getMonthYear());
				}
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		return items;
	}

	/**
	 * Lists the months anew from the server; the selection is the first month then.
	 */
	public void refreshMonth() {
		setModel(new DefaultComboBoxModel(loadMonths(onlyOpen)));
	}

	/**
	 * Selects the month when it is listed; other values leave the selection as it is.
	 */
	public void setSelectedItem(Object item) {
		DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
		// Null passes through and clears the selection.
		if (item != null && model.getIndexOf(item) < 0) {
			return;
		}
		super.setSelectedItem(item);
	}

	/** The selected month as month and year in the user's language; "" when none is selected. */
	public String getSelectedDisplayName() {
		return getDisplayName(getSelectedItem());
	}

	static String getDisplayName(Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			// A single space rather than "" keeps the row of the empty item at normal text height.
			return " ";
		}
		return ClientUtil.getYearMonthString(value.toString());
	}
}
