package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Picks one of the dates a historical inventory report was made for: the pick button lists the
 * report dates found on the server, the void button clears the choice.
 */
@SuppressWarnings("serial")
public class HistoricalInventoryDateBrowsePane extends JPanel implements HomePageBrowsePane {

	private DisplayTextField txtDate = new DisplayTextField();
	private JButton btnPick = new JButton();
	private JButton btnVoid = new JButton();
	/**
	 * This is null while no report date is chosen.
	 */
	private Date date = null;

	/**
	 * Starts on the latest report date.
	 */
	public HistoricalInventoryDateBrowsePane() {
		this(true);
	}

	/**
	 * selectLatest: start on the latest report date (true) or with no date (false).
	 */
	public HistoricalInventoryDateBrowsePane(boolean selectLatest) {
		super(new BorderLayout(2, 0));
		btnPick.setIcon(IconStore.BROWSE_ICON);
		btnVoid.setIcon(IconStore.DELETE_ICON);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
		buttonPane.add(btnPick);
		buttonPane.add(btnVoid);
		add(txtDate, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pickDate();
			}
		});
		btnVoid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDate(null);
			}
		});
		// The latest date is found by comparing every date, whatever order the server gives. With
		// no dates the choice stays empty.
		if (selectLatest) {
			// The server is asked while the pane is being built.
			List<Date> dates = loadDates();
			Date latest = null;
			for (Date d : dates) {
				if (latest == null || d.after(latest))
					latest = d;
			}
			setDate(latest);
		}
	}

	public JButton getPickButton() {
		return btnPick;
	}

	public JButton getVoidButton() {
		return btnVoid;
	}

	/**
	 * The chosen report date, or null when none is chosen.
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
		txtDate.setText(date == null ? "" : ClientUtil.getDateLocalString(date));
	}

	public Object getValue() {
		return getDate();
	}

	/**
	 * A date value is chosen as it is; anything else clears the choice.
	 */
	public void setValue(Object value) {
		setDate(value instanceof Date ? (Date) value : null);
	}

	private List<Date> loadDates() {
		List<Date> result = new ArrayList<Date>();
		try {
			// 0 and Integer.MAX_VALUE ask for the whole range, so every report date comes at once.
			Collection<Date> dates = WarehouseServerActionManager.getInstance().findHistoricalInventoryDates(0, Integer.MAX_VALUE);
			if (dates != null) {
				// Null entries from the server are dropped, so callers never get a null date.
				for (Date d : dates) {
					if (d != null)
						result.add(d);
				}
			}
		} catch (ServerActionException e) {
			// A server failure is shown to the user and leaves an empty list, so callers see no
			// dates rather than an error.
			ClientUtil.showException(e);
		}
		return result;
	}

	/**
	 * Lets the user choose among the report dates; cancelling keeps the current choice.
	 */
	private void pickDate() {
		List<Date> dates = loadDates();
		// With no dates the dialog is not shown and the current choice stays.
		if (dates.isEmpty())
			return;
		String[] texts = new String[dates.size()];
		String current = null;
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ClientUtil.getDateLocalString(dates.get(i));
			// Dates are matched by milliseconds to preselect the current choice. Without a match
			// the first date is preselected.
			if (date != null && dates.get(i).getTime() == date.getTime())
				current = texts[i];
		}
		Object chosen = JOptionPane.showInputDialog(this, null, WareHouseUtil.getString("HistoricalInventoryDateBrowsePane.Date"),
				JOptionPane.PLAIN_MESSAGE, null, texts, current == null ? texts[0] : current);
		if (chosen == null)
			return;
		// The dialog gives back a text, which is mapped to its date by position. Two dates with
		// the same text pick the first.
		for (int i = 0; i < texts.length; i++) {
			if (texts[i].equals(chosen)) {
				setDate(dates.get(i));
				return;
			}
		}
	}

	/**
	 * The buttons follow the pane's enabled state. The text field is left as it is.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		btnPick.setEnabled(enabled);
		btnVoid.setEnabled(enabled);
	}
}
