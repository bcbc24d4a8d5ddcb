package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Date field with a drop-down calendar. The date is the combo box's selected item, so item and
 * action listeners hear every change; the editor is a text field in the client's date format in
 * which a date can also be typed. An empty field means no date (null). The picker keeps its own UI
 * whatever the look and feel.
 */
@SuppressWarnings("serial")
public class JDatePicker extends JComboBox {

	private DateField dateField;
	private DefaultComboBoxModel model = new DefaultComboBoxModel();

	/**
	 * Starts with today's date.
	 */
	public JDatePicker() {
		this(BB2TimeFactory.getBB2Time());
	}

	/**
	 * Starts with the given date; null leaves the field empty.
	 */
	public JDatePicker(Date date) {
		dateField = new DateField();
		setModel(model);
		// The combo box stays editable so the text field is shown instead of a renderer. Read-only
		// mode is set on the text field alone.
		super.setEditable(true);
		setEditor(dateField);
		// sized for a formatted date, as the model holds no items to measure
		setPrototypeDisplayValue("0000-00-00 00");
		setSelectedDate(date);
	}

	/**
	 * The picker always uses its own UI, so a look and feel change keeps the calendar popup.
	 */
	public void updateUI() {
		setUI(new DatePickerUI());
		// updateUI runs from the JComboBox constructor before dateField is assigned, so the field
		// may still be null here.
		if (dateField != null) {
			SwingUtilities.updateComponentTreeUI(dateField);
		}
	}

	/**
	 * The date shown: the date set or picked, or the one typed over it when the text is a valid
	 * date; null when the field is empty.
	 */
	public Date getSelectedDate() {
		String text = dateField.getText();
		if (text == null || text.trim().equals("")) {
			return null;
		}
		Date typed = ClientUtil.parseDateByLocalString(null, text.trim());
		Object item = model.getSelectedItem();
		// the date set keeps its time of day as long as the text still shows its day
		if (item instanceof Date && (typed == null || typed.equals(dayStart((Date) item)))) {
			return (Date) item;
		}
		// Reached with a parsed date of another day, or with unreadable text and no Date selected,
		// which gives null.
		return typed;
	}

	public void setSelectedDate(Date date) {
		setSelectedItem(date);
		// the text is refreshed even when the date is the one already selected
		dateField.setItem(date);
	}

	public Date getDate() {
		return getSelectedDate();
	}

	public void setDate(Date date) {
		setSelectedDate(date);
	}

	/**
	 * false makes the picker read-only: the text cannot be typed and the calendar does not open.
	 */
	public void setEditable(boolean editable) {
		// The combo box never leaves editable mode. Only the text field's editability changes, and
		// isDateEditable checks it before the calendar opens.
		super.setEditable(true);
		if (dateField != null) {
			dateField.setEditable(editable);
		}
	}

	public boolean isDateEditable() {
		return dateField.isEditable() && isEnabled();
	}

	/**
	 * Editor of the combo box; being a text field itself, callers may use it as one.
	 */
	private class DateField extends JTextField implements ComboBoxEditor {

		DateField() {
			setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		}

		public Component getEditorComponent() {
			return this;
		}

		public void setItem(Object item) {
			// Items that are neither a Date nor null leave the text unchanged.
			if (item instanceof Date) {
				setText(ClientUtil.getDateLocalString((Date) item));
			} else if (item == null) {
				setText("");
			}
		}

		/**
		 * The typed date; an empty text is no date, and unreadable text keeps the selected date.
		 */
		public Object getItem() {
			String text = getText();
			if (text == null || text.trim().equals("")) {
				return null;
			}
			Date date = ClientUtil.parseDateByLocalString(null, text.trim());
			Object selected = model.getSelectedItem();
			if (selected instanceof Date && date != null && date.equals(dayStart((Date) selected))) {
				return selected;
			}
			// Unreadable text falls back to the selected item, which may itself be null.
			return date != null ? date : selected;
		}
	}

	/**
	 * Basic combo box UI whose popup is the calendar.
	 */
	private class DatePickerUI extends BasicComboBoxUI {

		protected ComboPopup createPopup() {
			return new CalendarPopup();
		}
	}

	/**
	 * Month calendar shown under the field: arrows change the month, a day click picks the date
	 * and closes the popup, "Today" picks today.
	 */
	private class CalendarPopup extends JPopupMenu implements ComboPopup {

		private JList list = new JList();
		private Calendar month = Calendar.getInstance();
		private JLabel lbMonth = new JLabel("", SwingConstants.CENTER);
		private JPanel dayPane = new JPanel(new GridLayout(0, 7));

		private MouseListener mouseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// A left press toggles the calendar; a read-only or disabled picker never opens
				// it.
				if (SwingUtilities.isLeftMouseButton(e) && isDateEditable()) {
					if (isVisible()) {
						hide();
					} else {
						show();
					}
				}
			}
		};

		private KeyListener keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN && e.isAltDown() && isDateEditable()) {
					show();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					hide();
				}
			}
		};

		CalendarPopup() {
			setLayout(new BorderLayout());
			setBorder(BorderFactory.createLineBorder(Color.gray));
			JButton btnPrevious = createNavigateButton("<", -1);
			JButton btnNext = createNavigateButton(">", 1);
			JPanel header = new JPanel(new BorderLayout());
			header.add(btnPrevious, BorderLayout.WEST);
			header.add(lbMonth, BorderLayout.CENTER);
			header.add(btnNext, BorderLayout.EAST);
			JButton btnToday = new JButton(ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
			btnToday.setMargin(new Insets(0, 2, 0, 2));
			btnToday.setFocusable(false);
			btnToday.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pick(dayStart(BB2TimeFactory.getBB2Time()));
				}
			});
			add(header, BorderLayout.NORTH);
			add(dayPane, BorderLayout.CENTER);
			add(btnToday, BorderLayout.SOUTH);
			setFocusable(false);
		}

		private JButton createNavigateButton(String text, final int step) {
			JButton button = new JButton(text);
			button.setMargin(new Insets(0, 4, 0, 4));
			button.setFocusable(false);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// month keeps its day of month, and add clamps it, e.g. 31 January plus one
					// month gives the last day of February. fillDays starts from day 1 of a clone,
					// so the grid is unaffected.
					month.add(Calendar.MONTH, step);
					fillDays();
				}
			});
			return button;
		}

		/** Rebuilds the day grid for the month shown, marking the selected day. */
		private void fillDays() {
			dayPane.removeAll();
			String[] weekDays = new DateFormatSymbols().getShortWeekdays();
			Calendar day = (Calendar) month.clone();
			day.set(Calendar.DAY_OF_MONTH, 1);
			int first = day.getFirstDayOfWeek();
			for (int i = 0; i < 7; i++) {
				// getShortWeekdays is indexed by Calendar.SUNDAY (1) through SATURDAY (7); this
				// wraps from the locale's first day, e.g. first = MONDAY (2) gives 2, 3, 4, 5, 6,
				// 7, then 1 for Sunday.
				int weekDay = (first - 1 + i) % 7 + 1;
				JLabel label = new JLabel(weekDays[weekDay], SwingConstants.CENTER);
				dayPane.add(label);
			}
			// Empty cells before day 1, e.g. with weeks starting on Sunday (1) and the 1st on a
			// Wednesday (4), 3 blanks.
			int blank = (day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
			for (int i = 0; i < blank; i++) {
				dayPane.add(new JLabel());
			}
			Date selected = getSelectedDate();
			Calendar selectedDay = null;
			if (selected != null) {
				selectedDay = Calendar.getInstance();
				selectedDay.setTime(selected);
			}
			int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 1; d <= days; d++) {
				day.set(Calendar.DAY_OF_MONTH, d);
				// Day buttons pick midnight, so picking drops the time of day of the date set
				// before.
				final Date date = dayStart(day.getTime());
				JButton button = new JButton(String.valueOf(d));
				button.setMargin(new Insets(0, 0, 0, 0));
				button.setFocusable(false);
				// Year and day of year are both compared, so the same day in another year is not
				// marked.
				if (selectedDay != null && selectedDay.get(Calendar.YEAR) == day.get(Calendar.YEAR)
						&& selectedDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
					button.setForeground(Color.red);
				}
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						pick(date);
					}
				});
				dayPane.add(button);
			}
			lbMonth.setText(new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR));
			dayPane.revalidate();
			dayPane.repaint();
			// pack resizes the popup, since a month takes four to six grid rows.
			pack();
		}

		private void pick(Date date) {
			// The popup closes before the date is set, so listeners hear the invisible event
			// before the item change.
			hide();
			setSelectedDate(date);
			// Focus goes back to the text field, as neither the popup nor its buttons take focus.
			dateField.requestFocus();
		}

		public void show() {
			Date selected = getSelectedDate();
			// Opens at the month of the date shown, or of today when the field is empty.
			month.setTime(selected == null ? BB2TimeFactory.getBB2Time() : selected);
			fillDays();
			JDatePicker.this.firePopupMenuWillBecomeVisible();
			show(JDatePicker.this, 0, JDatePicker.this.getHeight());
		}

		public void hide() {
			// The invisible event fires only when the popup is actually closing, so hide on a
			// closed popup, e.g. Escape, sends nothing.
			if (isVisible()) {
				JDatePicker.this.firePopupMenuWillBecomeInvisible();
				setVisible(false);
			}
		}

		public JList getList() {
			return list;
		}

		public MouseListener getMouseListener() {
			return mouseListener;
		}

		public MouseMotionListener getMouseMotionListener() {
			return null;
		}

		public KeyListener getKeyListener() {
			return keyListener;
		}

		public void uninstallingUI() {
		}
	}

	/**
	 * Midnight of the date's day in the default time zone: the form day buttons pick and typed
	 * dates are compared against.
	 */
	private static Date dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
