/*
 * Combo box of general-ledger months, listing the monthYear string of each month the accounting
 * server returns and displaying each through a renderer that reformats it. The constructor
 * installs the renderer, loads the months, then preselects either the current month or the month
 * the server returns as 12 months ahead, depending on startMonth. Stored items keep the server's
 * short form; only the rendered text passes through getDisplayName. Server failures are shown to
 * the user and leave the list or selection as far as it got.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class CashFlowBudgetMonthComboBox extends JComboBox {

	private String YEAR_MARKER = CompanySettingsUtil.getString("AbstractBarChart.YEAR");
	/**
	 * parser reads English short forms matching "MMMyy", such as "Jan24"; format writes the year,
	 * the marker, a space and the full month name in the client locale.
	 */
	private SimpleDateFormat parser = new SimpleDateFormat("MMMyy", ClientConst.ENGLISH);
	private SimpleDateFormat format = new SimpleDateFormat(new StringBuilder().append("yyyy").append(YEAR_MARKER).append(" MMMM").toString(), ClientContext.getLocale());

	public CashFlowBudgetMonthComboBox(boolean startMonth) {
		super();
		
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// an empty selection keeps the text set by the default renderer.
				if (value != null) {
					setText(getDisplayName(value.toString()));
				}
				return this;
			}
		});
		
		Vector<String> items = new Vector<String>();

		// load all months
		try {
			Collection month = AccountingServerActionManager.getInstance().findAllGlMonth(0, Integer.MAX_VALUE);
			if (month != null) {
				Iterator it = month.iterator();
				while (it.hasNext()) {
					GlMonthVO item = (GlMonthVO) it.next();
					items.add(item.getMonthYear());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// The model is set even when loading failed, which leaves an empty list.
		setModel(new DefaultComboBoxModel<String>(items));

		// In a non-editable JComboBox, setSelectedItem with a value not in the list leaves the
		// selection unchanged.
		if (startMonth) {
			// select the current month
			try {
				GlMonthBudgetVO item = AccountingServerActionManager.getInstance().getCurrentMonthYear();
				if (item != null) {
					setSelectedItem(item.getMonthYear());
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		} else {
			try {
				GlMonthBudgetVO item = AccountingServerActionManager.getInstance().getMonthYearAfter12Month();
				if (item != null) {
					setSelectedItem(item.getMonthYear());
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

	/**
	 * Parses the stored value and returns it reformatted and upper-cased, e.g. "Jan24" becomes a
	 * four-digit year, the marker, then "JANUARY" in an English locale; an unparseable value has
	 * its stack trace printed and is returned unchanged.
	 */
	public String getDisplayName(String value) {
		try {
			Date date = parser.parse(value);
			return format.format(date).toUpperCase();
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return value;
	}

}
