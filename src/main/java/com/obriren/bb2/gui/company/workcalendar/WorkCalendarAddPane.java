package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkPeriodVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * add panel for work calendar
 * 
 */
public class WorkCalendarAddPane extends AddActionPane {
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

	private JDatePicker txtDate = new JDatePicker();

	private JTextField txtDay = new JTextField();

	private JTextField txtTimePeriod = new JTextField();

	private JTextField txtComment = new JTextField();

	public WorkCalendarAddPane() {
		init();
	}

	/**
	 * init.
	 */
	public void init() {
		// columns: preferred (-2.0), fill (-1.0); rows: preferred
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0 }));
		add(new JLabel(CompanySettingsUtil.getString("WorkCalendarAddPane.Date")), "0,0");
		add(txtDate, "1,0");
		add(new JLabel(CompanySettingsUtil.getString("WorkCalendarAddPane.Day")), "0,1");
		add(txtDay, "1,1");
		add(new JLabel(CompanySettingsUtil.getString("WorkCalendarAddPane.TimePeriod")), "0,2");
		add(txtTimePeriod, "1,2");
		add(new JLabel(CompanySettingsUtil.getString("WorkCalendarAddPane.Comment")), "0,3");
		add(txtComment, "1,3");
	}

	/**
	 * send the entered work calendar to the server.
	 */
	public boolean add() throws Exception {
		// Adding goes through the update call with a freshly built value object from the fields.
		ManServerActionManager.getInstance().updateWorkCalendar(getVO());
		return true;
	}

	/**
	 * following UI of add, is null here.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

	/**
	 * set WorkCalendarVO object
	 */
	public void setVO(WorkCalendarVO vo){
		// The stored work date is epoch milliseconds; a null work date would fail here before any
		// field is filled.
		txtDate.setSelectedDate(new Date(vo.getWorkDate().longValue()));
		txtDay.setText(vo.getDay());
		txtTimePeriod.setText(setToString(vo.getTimePeriod()));
		txtComment.setText(vo.getComment());
	}
	
	/**
	 * get the WorkCalendarVO
	 */
	public WorkCalendarVO getVO() throws ParseException {
		WorkCalendarVO vo = new WorkCalendarVO();
		// Throws if no date is selected, since getDate() would return null.
		vo.setWorkDate(txtDate.getDate().getTime());
		vo.setComment(txtComment.getText());
		vo.setDay(txtDay.getText());
		vo.setTimePeriod(stringToSet(txtTimePeriod.getText(), vo.getWorkDate()));
		return vo;
	}
	
	/**
	 * transfer string to set: "HH:mm-HH:mm" periods of the work date.
	 */
	private Set stringToSet(String text, Long workDate) throws ParseException {
	    // Splits on commas only; empty items between adjacent commas are dropped, so
	    // "08:00-12:00,,13:00-17:00" gives two periods.
	    StringTokenizer token = new StringTokenizer(text,",");
	    // Periods not stored yet have no id and so equal each other: the set keeps each by identity.
	    Set<WorkPeriodVO> set = Collections.newSetFromMap(new IdentityHashMap<WorkPeriodVO, Boolean>());
	    while (token.hasMoreElements()){
	        String[] times = token.nextToken().split("-");
	        WorkPeriodVO period = new WorkPeriodVO();
	        period.setWorkDate(workDate);
	        period.setDateFrom(TIME_FORMAT.parse(times[0].trim()));
	        period.setDateTo(TIME_FORMAT.parse(times[1].trim()));
	        set.add(period);
		   }
	    return set;
	}
	
	/**
	 * transfer set to string.
	 */
	private String setToString(Set set) {
		// A null set shows as an empty field; null items inside the set are skipped so no "null"
		// text appears.
		if (set == null) return "";
		Object[] items = set.toArray();
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				// The comma goes only between items, never before the first or after the last.
				if (stringBuffer.length() > 0) {
					stringBuffer.append(",");
				}
				WorkPeriodVO period = (WorkPeriodVO) items[i];
				stringBuffer.append(TIME_FORMAT.format(period.getDateFrom())).append("-").append(TIME_FORMAT.format(period.getDateTo()));
			}
		}
		return stringBuffer.toString();
	}
}
