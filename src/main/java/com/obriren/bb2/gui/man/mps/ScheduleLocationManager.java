package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

/**
 * Look of the messages the schedule chart shows over its nodes (the highlighted node labels).
 */
public class ScheduleLocationManager {

	/** Background of a highlighted label: a pale yellow, as a tooltip has. */
	public static final Color MESSAGE_BACKGROUND = new Color(255, 255, 225);
}
