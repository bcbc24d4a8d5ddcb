package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkPeriodVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import twaver.Element;
import twaver.ResizableNode;
import twaver.TDataBox;

/**
 * Time, work calendar and layout helpers of the master production schedule. The work calendar
 * used for the work time is kept here once it has been read (see getBB2Calendar); without one,
 * all time counts as work time.
 */
public class ScheduleUtil {

	private static final Logger logger = Logger.getLogger(ScheduleUtil.class);

	private static final long ONE_HOUR_TIME = 60 * 60 * 1000L;

	/**
	 * Work time is looked up in steps of five minutes, the finest column of the schedule.
	 */
	private static final long STEP_TIME = 5 * 60 * 1000L;

	/**
	 * Searching for work time stops after this span, so a calendar without any work time does not
	 * loop for ever.
	 */
	private static final long MAX_SEARCH_TIME = 3L * 366 * ScheduleEngine.ONE_DAY_TIME;

	/**
	 * This is static and shared: the calendar last read or set applies to every later isWorkTime
	 * call, across all schedules.
	 */
	private static BB2Calendar workCalendar = null;

	public static void setWorkCalendar(BB2Calendar calendar) {
		workCalendar = calendar;
	}

	// ---------------------------------------------------------------- dates

	public static Date getTodayBegin() {
		return getDayBegin(System.currentTimeMillis());
	}

	public static Date getMonthBegin(long time) {
		Calendar c = Calendar.getInstance();
		// The day begin is taken first, so the result is midnight of the first of the month.
		c.setTime(getDayBegin(time));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * The date the given hours later (earlier for negative hours); null stays null.
	 */
	public static Date addHour(Date date, double hours) {
		if (date == null)
			return null;
		// The cast drops any fraction of a millisecond; 1.5 hours adds 5,400,000 ms.
		return new Date(date.getTime() + (long) (hours * ONE_HOUR_TIME));
	}

	public static long getTimeByHour(BigDecimal hours) {
		if (hours == null)
			return 0;
		// A null value counts as no time. For example, 0.25 hours gives 900,000 ms; longValue
		// drops any fraction of a millisecond.
		return hours.multiply(new BigDecimal(ONE_HOUR_TIME)).longValue();
	}

	/**
	 * Where a sequence starts in the schedule: its actual start, else its planned start, else now.
	 */
	public static long getStartTime(WorkOrderItemSeqWCLoadResult seq) {
		if (seq.getActualStartDate() != null)
			return seq.getActualStartDate().getTime();
		if (seq.getStartDate() != null)
			return seq.getStartDate().getTime();
		return System.currentTimeMillis();
	}

	/**
	 * The hours a sequence takes for the quantity: estimated run hours plus estimated setup, per
	 * piece, as the work center load counts them.
	 */
	public static BigDecimal getHoursBySeq(WorkInstructionSequenceVO seq, BigDecimal qty) {
		BigDecimal hours = seq.getEstHours() == null ? BigDecimal.ZERO : seq.getEstHours();
		BigDecimal setup = seq.getEstSetup() == null ? BigDecimal.ZERO : seq.getEstSetup();
		// Setup is multiplied by the quantity too. For example, 2 run hours plus 0.5 setup for a
		// quantity of 4 gives 10. Null hours count as 0 and a null quantity as 1.
		return hours.add(setup).multiply(qty == null ? BigDecimal.ONE : qty);
	}

	// ---------------------------------------------------------------- work calendar

	/**
	 * The work calendar from begin to end: the company's weekly work time as the general work
	 * days, and the days of the work calendar in the period as exceptions. It is kept for the
	 * later work time look-ups.
	 */
	public static BB2Calendar getBB2Calendar(Date begin, Date end) throws ServerActionException {
		BB2Calendar calendar = new BB2Calendar();
		calendar.setBeginDate(begin);
		calendar.setEndDate(end);

		CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
		String timePeriod = company == null ? null : company.getWorkTimePeriod();
		if (timePeriod != null) {
			// "1<08:00-12:00,13:00-17:00>;2<...>" with 1 for Sunday; the calendar counts from 0.
			Map<String, String> days = BB2Util.getDayMatchTime(timePeriod, ";");
			for (Iterator<String> it = days.keySet().iterator(); it.hasNext();) {
				String day = it.next();
				try {
					// A key that is not a number is logged and skipped; the other days are still
					// read.
					String workDay = String.valueOf(Integer.parseInt(day.trim()) - 1);
					for (BB2WorkPeriod period : parsePeriods(workDay, days.get(day))) {
						calendar.addGeneralWorkDay(period);
					}
				} catch (NumberFormatException e) {
					logger.warn("Not a weekday in the work time: " + day);
				}
			}
		}

		Collection<WorkCalendarVO> exceptions = ManServerActionManager.getInstance().findAllWorkCalendar(begin, end, -1, 0,
				Integer.MAX_VALUE);
		if (exceptions != null) {
			for (WorkCalendarVO day : exceptions) {
				if (day.getWorkDate() == null)
					continue;
				// Exceptions are keyed by the midnight of their date in milliseconds, the same key
				// isWorkTime builds.
				long dayBegin = getDayBegin(day.getWorkDate().longValue()).getTime();
				String workDay = String.valueOf(dayBegin);
				List<BB2WorkPeriod> periods = getExceptionPeriods(workDay, day.getTimePeriod());
				// A work day without periods adds no exception and keeps its general time. A day
				// off adds all of its general time, which isWorkTime then turns off.
				if (periods.isEmpty() && !day.isWork()) {
					// a day off: its general work time is turned into non-work time
					Set<BB2WorkPeriod> general = calendar.getGeneralWorkDay(String.valueOf(getWeekday(dayBegin)));
					if (general != null) {
						for (BB2WorkPeriod period : general) {
							periods.add(new BB2WorkPeriod(workDay, period.getFromTime(), period.getToTime()));
						}
					}
				}
				for (BB2WorkPeriod period : periods) {
					calendar.addExceptionWorkDay(period);
				}
			}
		}
		// The calendar is kept before returning, so later isWorkTime calls use it even if the
		// caller drops it.
		workCalendar = calendar;
		return calendar;
	}

	/**
	 * Whether the time is work time: the general work time of its weekday, turned over by the
	 * exception periods of its date. Without a calendar, or with a calendar without any general
	 * work time, all time is work time.
	 */
	public static boolean isWorkTime(long time) {
		BB2Calendar calendar = workCalendar;
		// Without any general work time there is nothing for the exceptions to turn over.
		if (calendar == null || !hasGeneralWorkTime(calendar))
			return true;
		long dayBegin = getDayBegin(time).getTime();
		long timeOfDay = getTimeOfDay(time);
		boolean general = calendar.isWorkTime(calendar.getGeneralWorkDay(String.valueOf(getWeekday(dayBegin))), timeOfDay);
		boolean exception = calendar.isWorkTime(calendar.getExceptionWorkDay(String.valueOf(dayBegin)), timeOfDay);
		// An exception flips the general time. Inside a general 08:00-17:00, an exception
		// 12:00-13:00 makes noon free; outside general time, an exception makes work.
		return general != exception;
	}

	/**
	 * The date the given work hours after the start, counting only work time; the work time is
	 * taken in steps of unitMinutes, the time one column of the schedule covers.
	 */
	public static Date addHourWithWorkCalendar(Date start, double hours, long unitMinutes) {
		// The fraction of a millisecond is dropped. Zero or negative hours return the start
		// unchanged.
		long remaining = (long) (hours * ONE_HOUR_TIME);
		// unitMinutes below 1 count as one minute, so each turn of the loop moves time forward.
		long step = Math.max(1, unitMinutes) * 60 * 1000L;
		long time = start.getTime();
		long limit = time + MAX_SEARCH_TIME;
		while (remaining > 0) {
			if (time > limit) {
				// no work time found: the rest is added as it is
				return new Date(time + remaining);
			}
			// Only the start of a step is tested, so a step that begins in work time counts whole.
			// The result is exact only to one step.
			if (isWorkTime(time)) {
				long used = Math.min(step, remaining);
				time += used;
				remaining -= used;
			} else {
				time += step;
			}
		}
		return new Date(time);
	}

	/**
	 * The work time between the two times, in milliseconds.
	 */
	public static long getHours(long startTime, long endTime) {
		long total = 0;
		// Each 5-minute step counts whole or not at all, by its start; only the last step is cut
		// to the end. For example, 08:00 to 08:07 in work time gives 7 minutes.
		for (long time = startTime; time < endTime; time += STEP_TIME) {
			if (isWorkTime(time)) {
				total += Math.min(STEP_TIME, endTime - time);
			}
		}
		return total;
	}

	/**
	 * Sums the load of the work center over the period: the setup of the sequences that start in
	 * it, and the part of their run hours that falls in it. The capacity (the daily load of the
	 * work center) becomes the capacity of the work days of the period.
	 */
	public static void calculateWorkLoad(WorkCenterLoadListResult result, Date from, Date to) throws ServerActionException {
		if (result == null || from == null || to == null)
			return;
		// The calendar is read again only when it is missing or does not cover from..to. Reading
		// it replaces the shared calendar.
		if (workCalendar == null || workCalendar.getBeginDate() == null || workCalendar.getEndDate() == null
				|| workCalendar.getBeginDate().after(from) || workCalendar.getEndDate().before(to)) {
			getBB2Calendar(from, to);
		}
		long fromTime = from.getTime();
		long toTime = to.getTime();
		BigDecimal setup = BigDecimal.ZERO;
		BigDecimal load = BigDecimal.ZERO;
		if (result.getLoadDetailList() != null) {
			for (WCLoadDetailResult item : result.getLoadDetailList()) {
				// A missing start or end is taken as the bound of the period.
				long start = item.getSeqStartDate() == null ? fromTime : item.getSeqStartDate().getTime();
				long end = item.getSeqEndDate() == null ? toTime : item.getSeqEndDate().getTime();
				// Setup is never split: it counts whole in the period where the sequence starts.
				if (item.getSetup() != null && start >= fromTime && start < toTime) {
					setup = setup.add(item.getSetup());
				}
				if (item.getHours() != null) {
					// Run hours are split by the share of the sequence inside the period. For
					// example, 10 hours over 4 days with 1 day inside gives 2.5.
					load = load.add(item.getHours().multiply(getShare(start, end, fromTime, toTime)));
				}
			}
		}
		// Each part is rounded to two places before the total is formed, so the total is the sum
		// of the rounded values.
		result.setSetupHrs(setup.setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setLoadHrs(load.setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setTotalHrs(result.getSetupHrs().add(result.getLoadHrs()));
		BigDecimal daily = result.getMaxLoad() == null ? BigDecimal.ZERO : result.getMaxLoad();
		// MaxLoad is read as a daily figure and overwritten with the period capacity, so a second
		// call on the same result multiplies it again.
		result.setMaxLoad(daily.multiply(new BigDecimal(getWorkDays(fromTime, toTime))));
	}

	/**
	 * The share of the span start..end that lies in from..to, from 0 to 1.
	 */
	private static BigDecimal getShare(long start, long end, long from, long to) {
		if (end <= start)
			return start >= from && start < to ? BigDecimal.ONE : BigDecimal.ZERO;
		long overlap = Math.min(end, to) - Math.max(start, from);
		if (overlap <= 0)
			return BigDecimal.ZERO;
		// The share has six places; one day of three gives 0.333333.
		return new BigDecimal(overlap).divide(new BigDecimal(end - start), 6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * The days from..to that have any work time.
	 */
	private static int getWorkDays(long from, long to) {
		int days = 0;
		for (long day = getDayBegin(from).getTime(); day < to; day = nextDay(day)) {
			// A day counts when any 5-minute step of its part of from..to is work time, so partly
			// covered first and last days can count.
			for (long time = Math.max(day, from); time < Math.min(nextDay(day), to); time += STEP_TIME) {
				if (isWorkTime(time)) {
					days++;
					break;
				}
			}
		}
		return days;
	}

	// ---------------------------------------------------------------- work centers

	/**
	 * The work centers that the sequences of the work order items are done on, in the order they
	 * first appear.
	 */
	public static Set<WorkCenterVO> getWorkCenters(List list) throws ServerActionException {
		// Duplicates are dropped and the first-appearance order is kept. Ids are trimmed, so " A1"
		// and "A1" are one work center.
		Set<String> ids = new LinkedHashSet<String>();
		if (list != null) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				WorkOrderItemWCLoadResult item = (WorkOrderItemWCLoadResult) it.next();
				if (item.getItems() == null)
					continue;
				for (WorkOrderItemSeqWCLoadResult seq : item.getItems()) {
					if (BB2Util.isNotEmptyString(seq.getWorkCenter()))
						ids.add(seq.getWorkCenter().trim());
				}
			}
		}
		Set<WorkCenterVO> result = new LinkedHashSet<WorkCenterVO>();
		for (String id : ids) {
			// Ids the server does not know are left out.
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(id);
			if (vo != null)
				result.add(vo);
		}
		return result;
	}

	/**
	 * The iterator is used up by the call.
	 */
	public static WorkCenterNode getFirstWorkCenterNodebyName(Iterator it, String workCenter) {
		List<WorkCenterNode> nodes = getWorkCenterNodes(it, workCenter);
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * The y of the bar of the work center copy (workCenterItem, counted from 1) where a sequence is
	 * placed; the first copy when the item is not set or not found, 0 when the work center has no
	 * bar.
	 */
	public static int getWorkOrderItemSeqY(Iterator it, DayNode startDay, String workCenter, Integer workCenterItem) {
		List<WorkCenterNode> nodes = getWorkCenterNodes(it, workCenter);
		if (nodes.isEmpty())
			return 0;
		// An index out of range falls back to the first copy.
		int index = workCenterItem == null ? 1 : workCenterItem.intValue();
		if (index < 1 || index > nodes.size())
			index = 1;
		return nodes.get(index - 1).getLocation().y;
	}

	/**
	 * Which copy of the work center (counted from 1) the y lies on: the lowest bar at or above it;
	 * 1 when the y is above all bars, 0 when the work center has no bar.
	 */
	public static int getWorkCenterItem(Iterator it, String workCenter, int y) {
		List<WorkCenterNode> nodes = getWorkCenterNodes(it, workCenter);
		if (nodes.isEmpty())
			return 0;
		int item = 1;
		for (int i = 0; i < nodes.size(); i++) {
			// The bars are sorted top to bottom, so the last bar at or above y wins.
			if (nodes.get(i).getLocation().y <= y)
				item = i + 1;
		}
		return item;
	}

	/**
	 * Puts the sequence bar on the nearest bar of its work center.
	 */
	public static void autoSuckY(WorkOrderItemSeqNode node) {
		TDataBox box = node.getDataBox();
		if (box == null || node.getWorkOrderItemSeqWCLoadResult() == null)
			return;
		List<WorkCenterNode> nodes = getWorkCenterNodes(box.iterator(), node.getWorkOrderItemSeqWCLoadResult().getWorkCenter());
		WorkCenterNode nearest = null;
		for (WorkCenterNode wcNode : nodes) {
			// Only a strictly nearer bar replaces the one found, so on a tie the upper bar wins.
			if (nearest == null
					|| Math.abs(wcNode.getLocation().y - node.getLocation().y) < Math.abs(nearest.getLocation().y - node.getLocation().y)) {
				nearest = wcNode;
			}
		}
		// Only y changes; x is kept.
		if (nearest != null && nearest.getLocation().y != node.getLocation().y) {
			node.setLocation(node.getLocation().x, nearest.getLocation().y);
		}
	}

	/**
	 * The area of all bars of the sequence's work center: from the first bar to the top of the
	 * last one, over the width of the bars. Without bars, the area is the sequence's own place.
	 */
	public static ResizableNode getWorkCenterTogetherShape(ScheduleNetwork network, WorkOrderItemSeqNode node) {
		String workCenter = node.getWorkOrderItemSeqWCLoadResult() == null ? null
				: node.getWorkOrderItemSeqWCLoadResult().getWorkCenter();
		List<WorkCenterNode> nodes = getWorkCenterNodes(network.getDataBox().iterator(), workCenter);
		ResizableNode shape = new ResizableNode();
		if (nodes.isEmpty()) {
			shape.setLocation(node.getLocation().x, node.getLocation().y);
			// Without bars, the area has zero height at the sequence's own place.
			shape.setSize(node.getWidth(), 0);
			return shape;
		}
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (WorkCenterNode wcNode : nodes) {
			minX = Math.min(minX, wcNode.getLocation().x);
			maxX = Math.max(maxX, wcNode.getLocation().x + wcNode.getWidth());
			minY = Math.min(minY, wcNode.getLocation().y);
			maxY = Math.max(maxY, wcNode.getLocation().y);
		}
		shape.setLocation(minX, minY);
		shape.setSize(maxX - minX, maxY - minY);
		return shape;
	}

	/**
	 * The bars of the work center, from top to bottom.
	 */
	private static List<WorkCenterNode> getWorkCenterNodes(Iterator it, String workCenter) {
		List<WorkCenterNode> nodes = new ArrayList<WorkCenterNode>();
		if (workCenter == null)
			return nodes;
		while (it.hasNext()) {
			Object element = it.next();
			// Names are compared with the trimmed work center, exactly and by case; the node names
			// are not trimmed.
			if (element instanceof WorkCenterNode && workCenter.trim().equals(((Element) element).getName())) {
				nodes.add((WorkCenterNode) element);
			}
		}
		Collections.sort(nodes, new Comparator<WorkCenterNode>() {
			public int compare(WorkCenterNode o1, WorkCenterNode o2) {
				return o1.getLocation().y - o2.getLocation().y;
			}
		});
		return nodes;
	}

	// ---------------------------------------------------------------- private helpers

	private static boolean hasGeneralWorkTime(BB2Calendar calendar) {
		// Weekday keys run "0" to "6", as getBB2Calendar stores them.
		for (int day = 0; day < 7; day++) {
			Set<BB2WorkPeriod> periods = calendar.getGeneralWorkDay(String.valueOf(day));
			if (periods != null && !periods.isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * "HH:mm-HH:mm" periods, separated by commas, as periods of the day.
	 */
	private static List<BB2WorkPeriod> parsePeriods(String workDay, String text) {
		List<BB2WorkPeriod> periods = new ArrayList<BB2WorkPeriod>();
		if (text == null)
			return periods;
		StringTokenizer tokens = new StringTokenizer(text, ",");
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken().trim();
			int dash = token.indexOf('-');
			// Tokens without a dash, or starting with one, are skipped.
			if (dash <= 0)
				continue;
			try {
				long from = ScheduleEngine.TIME_FORMAT.parse(token.substring(0, dash).trim()).getTime();
				long to = ScheduleEngine.TIME_FORMAT.parse(token.substring(dash + 1).trim()).getTime();
				periods.add(new BB2WorkPeriod(workDay, from, to));
			} catch (ParseException e) {
				logger.warn("Not a work period: " + token);
			}
		}
		return periods;
	}

	/**
	 * The periods of a work calendar day: WorkPeriodVOs or "HH:mm-HH:mm" texts.
	 */
	private static List<BB2WorkPeriod> getExceptionPeriods(String workDay, Set timePeriod) {
		List<BB2WorkPeriod> periods = new ArrayList<BB2WorkPeriod>();
		if (timePeriod == null)
			return periods;
		for (Iterator it = timePeriod.iterator(); it.hasNext();) {
			Object item = it.next();
			if (item instanceof WorkPeriodVO) {
				WorkPeriodVO period = (WorkPeriodVO) item;
				if (period.getDateFrom() != null && period.getDateTo() != null) {
					// Only the time of day of the VO dates is used; their date parts are ignored.
					periods.add(new BB2WorkPeriod(workDay, getTimeOfDay(period.getDateFrom().getTime()),
							getTimeOfDay(period.getDateTo().getTime())));
				}
			} else if (item != null) {
				periods.addAll(parsePeriods(workDay, item.toString()));
			}
		}
		return periods;
	}

	private static Date getDayBegin(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static long nextDay(long dayBegin) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(dayBegin);
		// Adding a calendar day keeps midnight across daylight saving changes, where adding
		// ONE_DAY_TIME would not.
		c.add(Calendar.DAY_OF_YEAR, 1);
		return c.getTimeInMillis();
	}

	/**
	 * 0 for Sunday to 6 for Saturday, as the general work days are kept.
	 */
	private static int getWeekday(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * The time of day of the time, in milliseconds as ScheduleEngine.TIME_FORMAT parses "HH:mm".
	 */
	private static long getTimeOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		Calendar base = Calendar.getInstance();
		// The time is built on 1 January 1970 in the default zone, not taken as time modulo a day,
		// so it compares in the same form as the parsed period times.
		base.setTimeInMillis(0);
		base.set(Calendar.YEAR, 1970);
		base.set(Calendar.MONTH, Calendar.JANUARY);
		base.set(Calendar.DAY_OF_MONTH, 1);
		base.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
		base.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
		base.set(Calendar.SECOND, c.get(Calendar.SECOND));
		base.set(Calendar.MILLISECOND, c.get(Calendar.MILLISECOND));
		return base.getTimeInMillis();
	}
}
