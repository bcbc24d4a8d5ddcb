package com.obriren.bb2.gui.man.mps;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Border layout of the schedule network whose centre (the schedule canvas) asks for a fixed
 * height, centerHeight, instead of the height of the whole schedule.
 */
@SuppressWarnings("serial")
public class ScheduleLayout extends BorderLayout {

	/**
	 * This is read at each layout, so a new value takes effect at the next layout of the
	 * container.
	 */
	public int centerHeight = 800;

	public Dimension preferredLayoutSize(Container target) {
		Dimension size = super.preferredLayoutSize(target);
		Component center = getLayoutComponent(CENTER);
		if (center != null && center.isVisible()) {
			// The centre's own preferred height is swapped for centerHeight. For example, a total
			// of 1000 with a 900 centre and centerHeight 800 gives 900.
			size.height = size.height - center.getPreferredSize().height + centerHeight;
		}
		return size;
	}
}
