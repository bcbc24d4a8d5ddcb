// Stand-in for the twaver widget kit (twaver.AlarmPropagator), written from this project's callers.
package twaver;

import java.util.Iterator;

/**
 * Lets a parent show the highest alarm severity found in itself and its descendants; a box
 * without propagator shows each element's own alarms only.
 */
public class AlarmPropagator {

	public AlarmSeverity getPropagatedSeverity(Element element) {
		AlarmSeverity highest = element.getAlarmState().getHighestOverallAlarmSeverity();
		for (Iterator it = element.children(); it.hasNext();) {
			AlarmSeverity s = getPropagatedSeverity((Element) it.next());
			if (s != null && (highest == null || s.getValue() > highest.getValue())) {
				highest = s;
			}
		}
		return highest;
	}
}
