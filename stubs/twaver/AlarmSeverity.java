// Stand-in for the twaver widget kit (twaver.AlarmSeverity), written from this project's callers.
package twaver;

import java.awt.Color;

/**
 * Alarm level: a higher value is more severe.
 */
public final class AlarmSeverity implements java.io.Serializable, Comparable {

	public static final AlarmSeverity CRITICAL = new AlarmSeverity("Critical", 5, Color.red);
	public static final AlarmSeverity MAJOR = new AlarmSeverity("Major", 4, Color.orange);
	public static final AlarmSeverity MINOR = new AlarmSeverity("Minor", 3, Color.yellow);
	public static final AlarmSeverity WARNING = new AlarmSeverity("Warning", 2, Color.cyan);

	static final AlarmSeverity[] ALL = { CRITICAL, MAJOR, MINOR, WARNING };

	private final String name;
	private final int value;
	private final Color color;

	private AlarmSeverity(String name, int value, Color color) {
		this.name = name;
		this.value = value;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public Color getColor() {
		return color;
	}

	public int compareTo(Object o) {
		return value - ((AlarmSeverity) o).value;
	}

	private Object readResolve() {
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].value == value) {
				return ALL[i];
			}
		}
		return this;
	}

	public String toString() {
		return name;
	}
}
