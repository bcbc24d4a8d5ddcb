package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.FiscalYearSettingsVO;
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
 * Picks a fiscal year. The items are the FiscalYearSettingsVO of all fiscal years, shown by their
 * number; the current fiscal year is selected at first. A year can also be selected by its
 * number.
 */
@SuppressWarnings("serial")
public class FiscalYearComboBox extends JComboBox {

	public FiscalYearComboBox() {
		super();
		Vector<FiscalYearSettingsVO> items = new Vector<FiscalYearSettingsVO>();
		FiscalYearSettingsVO current = null;
		// If the server call fails, the error is shown and the box is built with no items and no
		// selection.
		try {
			Collection<FiscalYearSettingsVO> years = AccountingServerActionManager.getInstance()
					.findAllFiscalYearSettings(0, Integer.MAX_VALUE);
			if (years != null) {
				items.addAll(years);
			}
			current = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		setModel(new DefaultComboBoxModel(items));
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof FiscalYearSettingsVO) {
					// Other values keep the default text.
					setText(((FiscalYearSettingsVO) value).getFy());
				}
				return this;
			}
		});
		if (current != null) {
			// The number is passed rather than the object, so the override below finds the listed
			// item with that number.
			setSelectedItem(current.getFy());
		}
	}

	/**
	 * Selects the year given as FiscalYearSettingsVO or by its number (a String); an unknown year
	 * leaves the selection as it is.
	 */
	public void setSelectedItem(Object item) {
		String fy = null;
		if (item instanceof FiscalYearSettingsVO) {
			fy = ((FiscalYearSettingsVO) item).getFy();
		} else if (item != null) {
			fy = item.toString();
		}
		// Null clears the selection.
		if (fy == null) {
			super.setSelectedItem(null);
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			// The cast needs every item to be a FiscalYearSettingsVO, as the constructor's model
			// guarantees.
			FiscalYearSettingsVO vo = (FiscalYearSettingsVO) getItemAt(i);
			if (fy.equals(vo.getFy())) {
				super.setSelectedItem(vo);
				return;
			}
		}
	}

	public FiscalYearSettingsVO getSelectedFiscalYear() {
		// Null when nothing is selected.
		return (FiscalYearSettingsVO) getSelectedItem();
	}
}
