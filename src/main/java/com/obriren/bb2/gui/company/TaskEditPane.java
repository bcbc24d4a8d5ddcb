/*
 * Swing form for creating or editing one scheduled task. The constructor lays out labelled fields
 * in a two-column table, loads the task catalog from the server, and keeps row 3 free for a
 * day-selection panel that changeTimeRange swaps whenever the time-range combo changes. setVO
 * copies an existing TaskResult into the fields and picks the time range from whichever schedule
 * list it carries. checkVO validates the numeric and parameter fields. getVO reads the fields back
 * into a TaskVO, storing checked boxes as comma-separated 1-based numbers; call checkVO first,
 * since getVO parses the repeat fields without catching errors.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.message.notice.ReceiverPickPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DescriptionDisplayPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormatSymbols;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * When forAdd is false, setVO locks the task-name combo so an existing task keeps its type.
 */
public class TaskEditPane extends JPanel {

	/**
	 * These values equal the item positions in cmbTimeRange; the select-all and none handlers use
	 * the same positions as literals 0 to 2.
	 */
	private static final int TIMERANGE_YEAR = 0;
	private static final int TIMERANGE_MONTHLY = 1;
	private static final int TIMERANGE_WEEKLY = 2;
	private static final int TIMERANGE_DAYS = 3;
	private SchedulerTaskComboBox cmbScheduleName = new SchedulerTaskComboBox();
	/**
	 * Set by setVO; getVO carries over only its id (getIi) into the record it returns.
	 */
	private TaskResult vo;
	private DescriptionDisplayPane txtDescription = new DescriptionDisplayPane();
	private JComboBox cmbTimeRange = new JComboBox(new String[] { CompanySettingsUtil.getString("TaskGeneralPane.Year"), CompanySettingsUtil.getString("TaskEditPane.Monthly"), CompanySettingsUtil.getString("TaskEditPane.Weekly"), CompanySettingsUtil.getString("TaskEditPane.Daily") });
	private JPanel monthPane = new JPanel();
	private JPanel weekPane = new JPanel();
	/**
	 * Holds whichever panel changeTimeRange last put in row 3. weekPane has not been added at
	 * first, so the first remove call removes nothing.
	 */
	private JPanel chooseDayPane = weekPane; // default
	/**
	 * In each of these arrays, box i stands for the stored value i + 1, for example cbDate[14] for
	 * day 15.
	 */
	private JCheckBox[] cbMonth = new JCheckBox[12];
	private JCheckBox[] cbDate = new JCheckBox[31];
	private JCheckBox[] cbDay = new JCheckBox[7];
	private DisplayTextField txtTemplateFormat = new DisplayTextField();
	private TaskDetailUI.DisplayWithPassWordTextField txtParams = new TaskDetailUI.DisplayWithPassWordTextField();
	private JTextField txtEmailTo = new JTextField();
	private JTextField txtFailEmailTo = new JTextField();
	/**
	 * Both repeat fields start at "0", so a new task passes isNumber without user input.
	 */
	private JTextField txtFailRepeat = new JTextField("0"); // Repeat count when
															// fail.
	private JTextField txtRepeatDelay = new JTextField("0"); // next repeate
																// delay
	private JTextArea txtComments = new JTextArea(5, 0);
	private BrowserButton btnPickTool = new BrowserButton(IconStore.PICK_PN_ICON);
	private JButton btSelectAll = new JButton(CompanySettingsUtil.getString("TaskGeneralPane.SelectAll"));
	private JButton btNone = new JButton(CompanySettingsUtil.getString("TaskGeneralPane.None"));
	private JPanel selectNonePane = new JPanel();
	private JLabel lbTimeRangeDes = new JLabel();

	// date, minutes and hours UI
	private TaskTimeHrMinsPane monPane = new TaskTimeHrMinsPane();
	/**
	 * monPane is the day-of-month picker used only by the yearly range; hourPane and minsPane hold
	 * the run time.
	 */
	private TaskTimeHrMinsPane minsPane = new TaskTimeHrMinsPane();
	private TaskTimeHrMinsPane hourPane = new TaskTimeHrMinsPane();

	/**
	 * Task catalog from the server, in the iteration order of the returned map. setTemplateFormat
	 * and getVO index it with the name combo's selected index, so the two orders have to match. It
	 * stays null if loading fails.
	 */
	private Object[] obj;
	private JPanel yearPane;
	private JDatePicker txtStartDate = new JDatePicker();
	private JDatePicker txtEndDate = new JDatePicker();
	private JPanel noticePane = new JPanel();
	private JPanel mainPane = new JPanel();
	private JCheckBox cbNotice = new JCheckBox();
	private ReceiverPickPane txtNoticeR = new ReceiverPickPane();
	private ReceiverPickPane txtNoticeFailureR = new ReceiverPickPane();
	private boolean forAdd = false;
	/**
	 * One label is shared as the tip popup content for both email fields.
	 */
	private JLabel tipLabel = new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.SplitBy"));

	public TaskEditPane() {
		super();
		setLayout(new BorderLayout());
		init();
		ClientUtil.setupWindow(this);
	}

	public TaskEditPane(boolean forAdd) {
		super();
		this.forAdd = forAdd;
		setLayout(new BorderLayout());
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the whole form. The order matters: initPane fills the day panels that changeTimeRange
	 * inserts, and initData must load the catalog before the first template update.
	 */
	private void init() {
		double col[] = { -2.0, -1.0 };
		// Sixteen rows: rows 0 to 14 size to their content and the last row takes the leftover
		// height. Row 3 is left empty for the day-selection panel.
		double row[] = { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -1.0 };
		this.setLayout(new TableLayoutEx(col, row, 5, 5));

		// Name
		this.add(new JLabel(CompanySettingsUtil.getString("TaskConcretGenerator.Name")), "0,0");
		this.add(cmbScheduleName, "1,0");
		// Description
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Description")), "0,1");
		this.add(txtDescription, "1,1");

		// Only builds yearPane; it enters the layout later, through changeTimeRange.
		initYearPane();
		// Time Range
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.TimeRange")), "0,2");
		this.add(cmbTimeRange, "1,2");
		// Time(hour minutes)
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Time")), "0,4");
		JPanel hrMinsPane = new JPanel(new GridLayout(1, 2, 10, 10));
		hourPane.setText(CompanySettingsUtil.getString("TaskGeneralPane.Hour"));
		hourPane.setComboBoxValue(TaskTimeHrMinsPane.HOUR);
		minsPane.setText(CompanySettingsUtil.getString("TaskGeneralPane.Mins"));
		minsPane.setComboBoxValue(TaskTimeHrMinsPane.MINUTE);
		// GridLayout ignores these constraints, so hour and minutes sit left to right in the order
		// they are added.
		hrMinsPane.add(hourPane, BorderLayout.WEST);
		hrMinsPane.add(minsPane, BorderLayout.EAST);
		this.add(hrMinsPane, "1,4");
		// Start Date
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.StartDate")), "0,5");
		this.add(txtStartDate, "1,5");
		// End Date
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.EndDate")), "0,6");
		this.add(txtEndDate, "1,6");
		// Params template Format
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.TemplateFormat")), "0,7");
		this.add(txtTemplateFormat, "1,7");
		// Params
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Params")), "0,8");
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.add(txtParams, BorderLayout.CENTER);
		pane.add(btnPickTool, BorderLayout.EAST);
		this.add(pane, "1,8");
		// Email TO
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Emailto")), "0,9");
		this.add(txtEmailTo, "1,9");
		// fail Email TO
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.FailEmailto")), "0,10");
		this.add(txtFailEmailTo, "1,10");
		// Send Notice.
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.SendNotice")), "0,11");
		this.add(noticePane, "1,11");
		noticePane.setLayout(new BorderLayout());
		noticePane.add(mainPane, BorderLayout.CENTER);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.setLayout(new TableLayout());
		mainPane.add(cbNotice, null);
		mainPane.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Checkthistosendnotice")), null);
		mainPane.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.NoticeReceiver")), null);
		mainPane.add(txtNoticeR, null);
		// Receiver pick buttons start disabled; cbNotice or setVO enables them through
		// setNoticePaneEdit.
		txtNoticeR.getButton().setEnabled(false);
		txtNoticeFailureR.getButton().setEnabled(false);
		mainPane.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.ExceptionNoticeReceiver")), null);
		mainPane.add(txtNoticeFailureR, null);
		// This line border replaces the empty border set a few lines earlier.
		mainPane.setBorder(BorderFactory.createLineBorder(Color.gray, 2));
		cbNotice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setNoticePaneEdit(cbNotice.isSelected());
			}
		});
		// Fail Repeat
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.FailRepeat")), "0,12");
		this.add(txtFailRepeat, "1,12");
		// Repeat Delay
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.RepeatDelay")), "0,13");
		this.add(txtRepeatDelay, "1,13");
		// Comments
		this.add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Comments")), "0,14");
		this.add(new JScrollPane(txtComments), "1,14");

		// Stays disabled until a task with a non-empty parameter template is selected.
		btnPickTool.setEnabled(false);

		// The follow are tips.
		tipLabel.setBackground(Color.yellow);
		tipLabel.setOpaque(true);
		tipLabel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		// Each focus gain shows the tip 25 px right of and 25 px above the field. A new background
		// thread waits 3 seconds, then hides the popup through invokeLater so the Swing call runs
		// on the event thread. Repeated focus gains each create their own popup and thread.
		txtFailEmailTo.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
			}

			@Override
			public void focusGained(FocusEvent e) {
				int x = txtFailEmailTo.getLocationOnScreen().x + 25;
				int y = txtFailEmailTo.getLocationOnScreen().y - 25;
				PopupFactory factory = PopupFactory.getSharedInstance();
				final Popup p = factory.getPopup(txtFailEmailTo, tipLabel, x, y);
				p.show();
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(3000);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (p != null) {
										try {
											p.hide();
										} catch (Exception e2) {
										}
									}
								}
							});
						} catch (Exception e1) {
						}
					}
				};
				thread.start();
			}
		});
		// Same three-second tip behaviour as the failure email field.
		txtEmailTo.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
			}

			@Override
			public void focusGained(FocusEvent e) {
				int x = txtEmailTo.getLocationOnScreen().x + 25;
				int y = txtEmailTo.getLocationOnScreen().y - 25;
				PopupFactory factory = PopupFactory.getSharedInstance();
				final Popup p = factory.getPopup(txtEmailTo, tipLabel, x, y);
				p.show();
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(3000);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (p != null) {
										try {
											p.hide();
										} catch (Exception e2) {
										}
									}
								}
							});
						} catch (Exception e1) {
						}
					}
				};
				thread.start();
			}
		});

		initPane();
		initData();

		// Selecting the default here runs before initAction adds the combo listener. That is why
		// changeTimeRange is called directly on the next line.
		cmbTimeRange.setSelectedIndex(TIMERANGE_MONTHLY); // default
		changeTimeRange(TIMERANGE_MONTHLY);

		initAction();
	}

	/**
	 * Builds the yearly panel: twelve month checkboxes in a 2x6 grid, labelled with the locale's
	 * short month names, with the day-of-month picker below.
	 */
	private JPanel initYearPane() {
		yearPane = new JPanel(new BorderLayout());
		yearPane.setBorder(UnderlineBorder.INSTANCE);

		JPanel monthForYearPane = new JPanel();
		monthForYearPane.setLayout(new GridLayout(2, 6, 5, 0));
		String monthStr[] = new DateFormatSymbols(ClientContext.getLocale()).getShortMonths();
		// getShortMonths can return a thirteenth entry; only the first twelve are used.
		for (int i = 0; i < 12; i++) {
			cbMonth[i] = new JCheckBox(monthStr[i] + CompanySettingsUtil.getString("TaskEditPane.Colon"));
			cbMonth[i].setHorizontalTextPosition(SwingConstants.LEFT);
			cbMonth[i].setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			monthForYearPane.add(cbMonth[i]);
		}
		yearPane.add(monthForYearPane, BorderLayout.CENTER);
		monPane.setText(CompanySettingsUtil.getString("TaskEditPane.Date"));
		monPane.setComboBoxValue(TaskTimeHrMinsPane.DATE);
		JPanel pane = new JPanel(new GridLayout(1, 2, 10, 10));
		// The EAST constraint is ignored by GridLayout; monPane just takes the first cell.
		pane.add(monPane, BorderLayout.EAST);
		yearPane.add(pane, BorderLayout.SOUTH);
		return yearPane;
	}

	private void initPane() {
		// Makes "None" the same size as "Select All" so the two buttons line up.
		btNone.setPreferredSize(btSelectAll.getPreferredSize());
		// Non-focusable buttons leave keyboard focus in whatever field was being edited when they
		// are clicked.
		btSelectAll.setFocusable(false);
		btNone.setFocusable(false);
		selectNonePane.setLayout(new TableLayoutEx(new double[] { -1.0, -2.0, -2.0 }, new double[] { -2.0 }));
		selectNonePane.add(lbTimeRangeDes, "0,0");
		selectNonePane.add(btSelectAll, "1,0");
		selectNonePane.add(btNone, "2,0");

		monthPane.setLayout(new BorderLayout());
		monthPane.setBorder(UnderlineBorder.INSTANCE);

		// List Line 31 days
		JPanel dayForMonthPane = new JPanel();
		// Zero rows means the grid wraps by seven columns, so the 31 boxes fill five rows.
		dayForMonthPane.setLayout(new GridLayout(0, 7, 5, 0));
		for (int i = 1; i <= 31; i++) {
			// Pads single digits so every label has two digits, for example 5 becomes "05".
			cbDate[i - 1] = new JCheckBox(((i < 10) ? "0" : "") + Integer.toString(i) + CompanySettingsUtil.getString("TaskEditPane.Colon"));
			cbDate[i - 1].setHorizontalTextPosition(SwingConstants.LEFT);
			cbDate[i - 1].setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			dayForMonthPane.add(cbDate[i - 1]);
		}
		monthPane.add(dayForMonthPane, BorderLayout.CENTER);

		weekPane.setLayout(new BorderLayout());
		weekPane.setBorder(UnderlineBorder.INSTANCE);

		// List Line 7days
		JPanel dayForWeekPane = new JPanel();
		// A 2x4 grid for seven weekday boxes leaves the last cell empty.
		dayForWeekPane.setLayout(new GridLayout(2, 4));
		String weekDay[] = ClientUtil.getWeekDayString();
		for (int i = 0; i < 7; i++) {
			cbDay[i] = new JCheckBox(weekDay[i] + CompanySettingsUtil.getString("TaskEditPane.Colon"));
			cbDay[i].setHorizontalTextPosition(SwingConstants.LEFT);
			cbDay[i].setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			dayForWeekPane.add(cbDay[i]);
		}
		weekPane.add(dayForWeekPane, BorderLayout.CENTER);
	}

	private void initAction() {
		btnPickTool.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog starts from the current params text. When ClientUtil.isNullObject
				// matches that text, the template format is used instead. Whatever getParam
				// returns afterwards replaces the params field.
				TaskParamDialog taskParamDialog = new TaskParamDialog(ClientUtil.isNullObject(txtParams.getText()) ? txtTemplateFormat.getText() : txtParams.getText());
				taskParamDialog.setTitle(StringUtil.removeLastColon(CompanySettingsUtil.getString("TaskGeneralPane.Params")));
				taskParamDialog.setVisible(true);
				txtParams.setText(taskParamDialog.getParam());
			}
		});

		// A selection change fires both a deselect and a select event, so changeTimeRange can run
		// twice. That is harmless because each call first removes the current panel.
		cmbTimeRange.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				changeTimeRange(cmbTimeRange.getSelectedIndex());
			}
		});

		btSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox[] checkBox = null;
				// Positions 0 to 2 match the yearly, monthly and weekly checkbox sets. Daily has
				// no boxes, so the handler returns without doing anything.
				switch (cmbTimeRange.getSelectedIndex()) {
				case 0:
					checkBox = cbMonth;
					break;
				case 1:
					checkBox = cbDate;
					break;
				case 2:
					checkBox = cbDay;
					break;
				default:
					return;
				}
				for (int i = 0; i < checkBox.length; i++)
					checkBox[i].setSelected(true);
			}
		});
		btNone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox[] checkBox = null;
				switch (cmbTimeRange.getSelectedIndex()) {
				case 0:
					checkBox = cbMonth;
					break;
				case 1:
					checkBox = cbDate;
					break;
				case 2:
					checkBox = cbDay;
					break;
				default:
					return;
				}
				for (int i = 0; i < checkBox.length; i++)
					checkBox[i].setSelected(false);
			}
		});
	}

	private void initData() {
		try {
			Map<String, BB2Task> bb2Task = CompanySettingServerActionManager.getInstance().getAllTasksList();
			// Converts the map to an array so entries can be reached by the combo's index.
			obj = bb2Task.values().toArray();
			cmbScheduleName.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setTemplateFormat();
				}
			});
			// the task selected at first fires no item event
			setTemplateFormat();
		} catch (ServerActionException e) {
			// On failure obj stays null; getVO checks for that case.
			ClientUtil.showException(e);
		}
	}

	// Updates description and params template for the selected task
	private void setTemplateFormat() {
		// The bounds check skips the update when nothing is selected (index -1). Task names
		// starting with "Export" take their long description from the "<name>DetailDec" key; other
		// tasks repeat the "<name>Dec" text. The params field is cleared because any old value was
		// built for the previous template.
		int row = cmbScheduleName.getSelectedIndex();
		if (row >= 0 && row < obj.length) {
			txtDescription.setText(CompanySettingsUtil.getString("TaskEditPane." + ((BB2Task) obj[row]).getName() + "Dec"));
			if (((BB2Task) obj[row]).getName().startsWith("Export")) {
				txtDescription.setDescription(CompanySettingsUtil.getString("TaskEditPane." + ((BB2Task) obj[row]).getName() + "DetailDec"));
			} else {
				txtDescription.setDescription(CompanySettingsUtil.getString("TaskEditPane." + ((BB2Task) obj[row]).getName() + "Dec"));
			}
			String params = ((BB2Task) obj[row]).getParams();
			txtTemplateFormat.setText(params);
			btnPickTool.setEnabled((params != null && !params.isEmpty()));
			txtParams.setText("");
		}
	}

	/**
	 * Replaces the panel in row 3. For example, weekly removes the current panel, adds weekPane at
	 * "1,3" and moves the shared select bar to its top. Daily only removes the current panel.
	 * chooseDayPane still points at the removed panel, so the next remove call does nothing.
	 */
	private void changeTimeRange(int timeRange) {
		this.remove(chooseDayPane);

		switch (timeRange) {
		case TIMERANGE_YEAR:
			chooseDayPane = yearPane;
			lbTimeRangeDes.setText(CompanySettingsUtil.getString("TaskGeneralPane.Year"));
			break;
		case TIMERANGE_MONTHLY:
			chooseDayPane = monthPane;
			lbTimeRangeDes.setText(CompanySettingsUtil.getString("TaskEditPane.Monthly"));
			break;
		case TIMERANGE_WEEKLY:
			chooseDayPane = weekPane;
			lbTimeRangeDes.setText(CompanySettingsUtil.getString("TaskEditPane.Weekly"));
			break;
		case TIMERANGE_DAYS:
			// no need to display pick time way if timeRange == DAY
			this.repaint();
			this.validate();
			return;
		}
		this.add(chooseDayPane, "1,3");

		// A Swing component has only one parent, so adding selectNonePane here takes it out of the
		// panel that held it before.
		chooseDayPane.add(selectNonePane, BorderLayout.NORTH);
		this.repaint();
		// validate lays the form out again after the child list has changed.
		this.validate();
	}

	/**
	 * The two numeric checks short-circuit, so only the first bad field gets a message and focus.
	 * After that, params are required only when the chosen task has a template.
	 */
	public boolean checkVO() {
		if (isNumber(txtRepeatDelay, CompanySettingsUtil.getString("TaskGeneralPane.RepeatDelayError")) && isNumber(txtFailRepeat, CompanySettingsUtil.getString("TaskGeneralPane.FailRepeatError"))) {
			if (!txtTemplateFormat.getText().isEmpty() && txtParams.getText().isEmpty()) {
				CommonUI.showInputRequied(txtParams, CompanySettingsUtil.getString("TaskGeneralPane.Params"));
				return false;
			}

			return true;
		}
		return false;

	}

	/**
	 * Accepts any trimmed non-negative int. "-1", "abc", an empty string or a value beyond int
	 * range fails; the text is then selected, focused and reported with errorText.
	 */
	private boolean isNumber(JTextComponent text, String errorText) {
		String number = text.getText();
		if (number != null) {
			try {
				number = number.trim();
				int value = Integer.parseInt(number);
				if (value >= 0)
					return true;
			} catch (NumberFormatException e) {
			}
		}
		// Error
		text.selectAll();
		text.grabFocus();
		ClientUtil.showMessage(this, errorText);
		return false;
	}

	public void setVO(TaskResult vo) {
		this.vo = vo;
		if (!forAdd) {
			cmbScheduleName.setEnabled(false);
		}
		// Any item event fired here runs setTemplateFormat, which clears txtParams. That is why
		// the stored params are written only after this call.
		cmbScheduleName.setSelectedItem(vo.getName());
		// Both description keys are built from the task name, as "TaskEditPane.<name>Dec" and
		// "TaskEditPane.<name>DetailDec".
		txtDescription.setText(CompanySettingsUtil.getString("TaskEditPane." + vo.getName() + "Dec"));
		txtDescription.setDescription(CompanySettingsUtil.getString("TaskEditPane." + vo.getName() + "DetailDec"));
		String paramsFormat = vo.getParamsFormat();
		txtTemplateFormat.setText(paramsFormat);
		btnPickTool.setEnabled(!paramsFormat.isEmpty());
		txtParams.setText(vo.getParams());
		txtEmailTo.setText(vo.getEmailto());
		txtFailEmailTo.setText(vo.getFailEmailto());
		cbNotice.setSelected(vo.isSendNotice());
		txtNoticeR.setText(vo.getNoticeReceivers());
		txtNoticeFailureR.setText(vo.getFailNoticeReceivers());
		// Enables the receiver pick buttons to match the stored notice flag.
		setNoticePaneEdit(vo.isSendNotice());

		txtFailRepeat.setText(Integer.toString(vo.getFailRepeat()));
		txtRepeatDelay.setText(Integer.toString(vo.getRepeatDelay()));
		txtComments.setText(vo.getComments());

		hourPane.setValue(vo.getThrs());
		minsPane.setValue(vo.getTmin());
		txtStartDate.setSelectedDate(vo.getStartDate());
		txtEndDate.setSelectedDate(vo.getEndDate());

		// Monthly
		int[] monthSelect = parseToInt(vo.getTmonth());
		if (monthSelect != null) {
			for (int i = 0; i < monthSelect.length; i++) {
				if (monthSelect[i] <= 12 && monthSelect[i] >= 1) {
					cbMonth[monthSelect[i] - 1].setSelected(true);
				}
			}
		}
		// The stored date list feeds both the yearly day picker and the monthly checkboxes.
		monPane.setValue(vo.getTdate());
		// Date
		int[] dateSelect = parseToInt(vo.getTdate());
		if (dateSelect != null) {
			for (int i = 0; i < dateSelect.length; i++) {
				if (dateSelect[i] <= cbDate.length && dateSelect[i] >= 1) {
					cbDate[dateSelect[i] - 1].setSelected(true);
				}
			}
		}
		// Week
		int[] daySelect = parseToInt(vo.getTday());
		if (daySelect != null) {
			for (int i = 0; i < daySelect.length; i++) {
				// For example, a day list of "2,7" checks cbDay[1] and cbDay[6]. Anything outside
				// 1 to 7 is skipped.
				if ((daySelect[i] - 1) < cbDay.length && (daySelect[i] - 1) >= 0) {
					cbDay[daySelect[i] - 1].setSelected(true);
				}
			}
		}

		// Select the table according to the time
		if (monthSelect != null && monthSelect.length > 0) {
			cmbTimeRange.setSelectedIndex(0);
		} else if (dateSelect != null && dateSelect.length > 0) {
			cmbTimeRange.setSelectedIndex(1);
		} else if (daySelect != null && daySelect.length > 0) {
			cmbTimeRange.setSelectedIndex(2);
		} else {
			cmbTimeRange.setSelectedIndex(3);
		}

		// In add mode the description and template are refreshed from the catalog and params are
		// cleared. In edit mode the stored params stay.
		if (forAdd)
			setTemplateFormat();
		else {
			btnPickTool.setEnabled(!txtTemplateFormat.getText().isEmpty());
		}
	}

	/**
	 * A blank string gives null. An entry that does not parse stays 0, which the callers' range
	 * checks skip; for example "1, x,3" gives [1, 0, 3].
	 */
	private int[] parseToInt(String str) {
		if (str.trim().length() == 0)
			return null;
		String[] value = str.split(",");
		int itemSelect[] = new int[value.length];
		for (int i = 0; i < value.length; i++) {
			try {
				itemSelect[i] = Integer.parseInt(value[i].trim());
			} catch (NumberFormatException e) { // Ignore Exception
			}
		}
		return itemSelect;

	}

	/**
	 * Builds a new record from the current field values. Only the id comes from the record passed
	 * to setVO.
	 */
	public TaskVO getVO() {
		TaskVO vo = new TaskVO();
		if (this.vo != null)
			vo.setIi(this.vo.getIi());

		int index = cmbScheduleName.getSelectedIndex();
		// Name and description come from the catalog entry at the combo's selected index.
		if (obj != null) {
			vo.setName(((BB2Task) obj[index]).getName());
			vo.setDescription(((BB2Task) obj[index]).getDescription());
		} else {
			cmbScheduleName.setSelectedItem(vo.getName());
			txtDescription.setText(vo.getDescription());
		}

		vo.setComments(txtComments.getText());
		vo.setParams(txtParams.getText());
		vo.setThrs(hourPane.getValue());
		vo.setTmin(minsPane.getValue());

		vo.setStartDate(txtStartDate.getDate());
		vo.setEndDate(txtEndDate.getDate());

		StringBuffer bufferTime = new StringBuffer();
		if (bufferTime.length() > 0)
			bufferTime.deleteCharAt(bufferTime.length() - 1);
		bufferTime.delete(0, bufferTime.length());
		// Only the list for the active range is written. For example, monthly with days 1 and 15
		// checked gives "1,15" after the trailing comma is removed. Daily writes none of the three
		// lists.
		switch (cmbTimeRange.getSelectedIndex()) {
		case TIMERANGE_YEAR:
			for (int i = 0; i < cbMonth.length; i++) {
				if (cbMonth[i].isSelected()) {
					bufferTime.append(i + 1);
					bufferTime.append(',');
				}
			}
			if (bufferTime.length() > 0)
				bufferTime.deleteCharAt(bufferTime.length() - 1);
			vo.setTmonth(bufferTime.toString());
			// Yearly also stores the single day-of-month from monPane in the date field.
			vo.setTdate(monPane.getValue());

			break;
		case TIMERANGE_MONTHLY:
			for (int i = 0; i < cbDate.length; i++) {
				if (cbDate[i].isSelected()) {
					bufferTime.append(i + 1);
					bufferTime.append(',');
				}
			}
			if (bufferTime.length() > 0)
				bufferTime.deleteCharAt(bufferTime.length() - 1);
			vo.setTdate(bufferTime.toString());
			break;
		case TIMERANGE_WEEKLY:
			for (int i = 0; i < cbDay.length; i++) {
				if (cbDay[i].isSelected()) {
					bufferTime.append(i + 1);
					bufferTime.append(',');
				}
			}
			vo.setTday(bufferTime.toString());
			if (bufferTime.length() > 0)
				bufferTime.deleteCharAt(bufferTime.length() - 1);
			// This final call stores the list with its trailing comma removed.
			vo.setTday(bufferTime.toString());
			break;
		}

		// Integer.parseInt throws on non-numeric text, so checkVO has to accept both fields first.
		vo.setFailRepeat(Integer.parseInt(txtFailRepeat.getText().trim()));
		vo.setRepeatDelay(Integer.parseInt(txtRepeatDelay.getText().trim()));
		vo.setEmailto(txtEmailTo.getText());
		vo.setFailEmailto(txtFailEmailTo.getText());
		vo.setSendNotice(cbNotice.isSelected());
		vo.setNoticeReceivers(txtNoticeR.getReceiver());
		vo.setFailNoticeReceivers(txtNoticeFailureR.getReceiver());

		vo.setNeedLog(true);
		return vo;
	}

	/**
	 * Fixes the width at 600 pixels and keeps the height the layout computes.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension preferred = super.getPreferredSize();
		preferred.width = 600;
		return preferred;
	}

	/**
	 * Only the pick buttons change state; the receiver text stays as it was.
	 */
	private void setNoticePaneEdit(boolean isSelected) {
		txtNoticeR.getButton().setEnabled(isSelected);
		txtNoticeFailureR.getButton().setEnabled(isSelected);
	}

}
