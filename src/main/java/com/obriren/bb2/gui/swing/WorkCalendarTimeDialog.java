/*
 * Edits one day's working hours as a list of "HH:mm-HH:mm" periods held in a list model. The two
 * time spinners and the add button append a period, and the remove button drops the selected one.
 * setVO fills the list from a separated text and getVO joins it back with the same separator. OK
 * writes getVO's result into the target field that was given to the constructor.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

/**
 * Modal window editing the working hours of one day: a list of periods "start-end" (e.g.
 * "08:00-12:00"), added from the two time fields or removed; OK writes them, separated by
 * WorkCalendarWeekDialog.LIST_SEQPARATOR, into the day's field.
 */
@SuppressWarnings("serial")
public class WorkCalendarTimeDialog extends JDialog {

	private JTextField target;
	/**
	 * Backs the JList, so adding to or removing from the model updates the list on screen at once;
	 * setVO, getVO and the buttons all work on this one model.
	 */
	private DefaultListModel periods = new DefaultListModel();
	private JList list = new JList(periods);
	/**
	 * The start spinner defaults to 08:00 and the end spinner to 17:00 of the current day.
	 */
	private JSpinner spStart = createTimeSpinner(8);
	private JSpinner spEnd = createTimeSpinner(17);
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");

	public WorkCalendarTimeDialog(JTextField target) {
		// The dialog is modal over the window that holds the target field, so the rest of the
		// application waits until it closes.
		super(ClientUtil.getWindowForComponent(target), Dialog.ModalityType.APPLICATION_MODAL);
		this.target = target;
		setTitle(BB2Translator.getString("WorkCalendarTimeDialog.Title"));
		JPanel inputPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		inputPane.add(spStart);
		inputPane.add(new JLabel("-"));
		inputPane.add(spEnd);
		JButton btnAdd = new AddButton();
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addPeriod();
			}
		});
		JButton btnRemove = new DeleteButton();
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no selection the index is -1 and nothing is removed.
				int index = list.getSelectedIndex();
				if (index >= 0) {
					periods.remove(index);
				}
			}
		});
		inputPane.add(btnAdd);
		inputPane.add(btnRemove);
		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(inputPane, BorderLayout.NORTH);
		mainPane.add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(mainPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The field receives the joined periods, so an emptied list writes "".
				WorkCalendarTimeDialog.this.target.setText(getVO());
			}
		});
		setSize(360, 260);
		setLocationRelativeTo(getOwner());
	}

	private static JSpinner createTimeSpinner(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		// Neither bound is set and each step is one minute; seconds and milliseconds keep the
		// current time's values, but the "HH:mm" editor hides them.
		JSpinner spinner = new JSpinner(new SpinnerDateModel(c.getTime(), null, null, Calendar.MINUTE));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		return spinner;
	}

	private void addPeriod() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		Date start = (Date) spStart.getValue();
		Date end = (Date) spEnd.getValue();
		String period = format.format(start) + "-" + format.format(end);
		// The formatted texts are compared, so seconds do not count: 08:00 to 08:00 adds nothing,
		// and 08:00 and 12:00 add "08:00-12:00" only if that text is not already listed.
		if (!format.format(start).equals(format.format(end)) && !periods.contains(period)) {
			periods.addElement(period);
		}
	}

	/** Shows the periods of the text ("08:00-12:00,13:00-17:00"). */
	public void setVO(String text) {
		// The list is cleared first, so a null text leaves it empty.
		periods.clear();
		if (text == null) {
			return;
		}
		StringTokenizer tokens = new StringTokenizer(text, WorkCalendarWeekDialog.LIST_SEQPARATOR);
		while (tokens.hasMoreTokens()) {
			String period = tokens.nextToken().trim();
			// Tokens are trimmed and blank ones are skipped, so "08:00-12:00, ,13:00-17:00" gives
			// two entries; unlike addPeriod, this does not drop duplicates.
			if (period.length() > 0) {
				periods.addElement(period);
			}
		}
	}

	/** The periods shown, separated by commas. */
	public String getVO() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < periods.size(); i++) {
			// The separator goes only between entries, so an empty list gives "" and one period
			// gives just that period.
			if (i > 0) {
				text.append(WorkCalendarWeekDialog.LIST_SEQPARATOR);
			}
			text.append(periods.get(i));
		}
		return text.toString();
	}
}
