// Stand-in for the twaver widget kit (twaver.AlarmState), written from this project's callers.
package twaver;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of new and acknowledged alarms per severity, held by an element; a change is fired on the
 * element as property "alarmState".
 */
public class AlarmState implements java.io.Serializable {

	private Map newAlarms = new HashMap();
	private Map acknowledgedAlarms = new HashMap();
	private Element element;

	void setElement(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}

	public void addNewAlarm(AlarmSeverity severity) {
		setNewAlarmCount(severity, getNewAlarmCount(severity) + 1);
	}

	public void addAcknowledgedAlarm(AlarmSeverity severity) {
		setAcknowledgedAlarmCount(severity, getAcknowledgedAlarmCount(severity) + 1);
	}

	public void setNewAlarmCount(AlarmSeverity severity, int count) {
		put(newAlarms, severity, count);
	}

	public void setAcknowledgedAlarmCount(AlarmSeverity severity, int count) {
		put(acknowledgedAlarms, severity, count);
	}

	public int getNewAlarmCount(AlarmSeverity severity) {
		Integer count = (Integer) newAlarms.get(severity);
		return count == null ? 0 : count.intValue();
	}

	public int getAcknowledgedAlarmCount(AlarmSeverity severity) {
		Integer count = (Integer) acknowledgedAlarms.get(severity);
		return count == null ? 0 : count.intValue();
	}

	public int getNewAlarmCount() {
		return sum(newAlarms);
	}

	public int getAcknowledgedAlarmCount() {
		return sum(acknowledgedAlarms);
	}

	public boolean isEmpty() {
		return newAlarms.isEmpty() && acknowledgedAlarms.isEmpty();
	}

	public AlarmSeverity getHighestNewAlarmSeverity() {
		return highest(newAlarms);
	}

	/** The highest severity among new and acknowledged alarms, or null without alarms. */
	public AlarmSeverity getHighestOverallAlarmSeverity() {
		AlarmSeverity a = highest(newAlarms);
		AlarmSeverity b = highest(acknowledgedAlarms);
		if (a == null) {
			return b;
		}
		return b == null || a.getValue() >= b.getValue() ? a : b;
	}

	public void clear() {
		newAlarms.clear();
		acknowledgedAlarms.clear();
		changed();
	}

	private void put(Map map, AlarmSeverity severity, int count) {
		if (count <= 0) {
			map.remove(severity);
		} else {
			map.put(severity, Integer.valueOf(count));
		}
		changed();
	}

	private static int sum(Map map) {
		int total = 0;
		for (Object count : map.values()) {
			total += ((Integer) count).intValue();
		}
		return total;
	}

	private static AlarmSeverity highest(Map map) {
		AlarmSeverity result = null;
		for (Object s : map.keySet()) {
			AlarmSeverity severity = (AlarmSeverity) s;
			if (result == null || severity.getValue() > result.getValue()) {
				result = severity;
			}
		}
		return result;
	}

	private void changed() {
		if (element != null) {
			element.firePropertyChange("alarmState", null, this);
		}
	}
}
