package com.obriren.bb2.gui.man.mps;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A working period of one day of the work calendar, from one time of day to another. The day is
 * a weekday ("0" Sunday to "6" Saturday) for the general work days, or the start of a date in
 * milliseconds for the exception days. The times of day are in milliseconds as
 * ScheduleEngine.TIME_FORMAT parses "HH:mm"; the end is not part of the period.
 */
public class BB2WorkPeriod {

	private String workDay;

	private long fromTime;

	private long toTime;

	public BB2WorkPeriod(String workDay, long fromTime, long toTime) {
		this.workDay = workDay;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}

	public String getWorkDay() {
		return workDay;
	}

	long getFromTime() {
		return fromTime;
	}

	long getToTime() {
		return toTime;
	}

	/**
	 * Whether the time of day (as ScheduleEngine.TIME_FORMAT parses it) lies in this period.
	 */
	public boolean isWorkPeriod(long workTime) {
		// The end is excluded, so 08:00-12:00 and 12:00-13:00 do not both claim 12:00. A period
		// whose end is not after its start holds no time.
		return workTime >= fromTime && workTime < toTime;
	}

	public String toString() {
		return ScheduleEngine.TIME_FORMAT.format(new Date(fromTime)) + "-" + ScheduleEngine.TIME_FORMAT.format(new Date(toTime));
	}

	/**
	 * Equality is on the day and both times, the same fields as hashCode, so a set holds each
	 * period of a day once.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof BB2WorkPeriod))
			return false;
		BB2WorkPeriod castOther = (BB2WorkPeriod) other;
		return new EqualsBuilder().append(workDay, castOther.workDay).append(fromTime, castOther.fromTime)
				.append(toTime, castOther.toTime).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(workDay).append(fromTime).append(toTime).toHashCode();
	}
}
