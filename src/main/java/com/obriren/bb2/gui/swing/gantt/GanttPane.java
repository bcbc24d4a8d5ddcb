package com.obriren.bb2.gui.swing.gantt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;

/**
 * A scrollable Gantt chart: one row per task, each drawn as a bar in the task's colour from its
 * start date to its end date, under a day scale running from the earliest start to the latest end.
 */
public class GanttPane extends JPanel {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private static final int ROW_HEIGHT = 20;

	private static final int HEADER_HEIGHT = 24;

	private static final int DAY_WIDTH = 24;

	private static final int LABEL_WIDTH = 150;

	private List<Task> tasks = new ArrayList<Task>();

	private ChartPane chart = new ChartPane();

	public GanttPane() {
		setLayout(new BorderLayout());
		add(new JScrollPane(chart), BorderLayout.CENTER);
	}

	/**
	 * Shows one bar per item of the work order, in item number order, from the item's start date
	 * to its required date, coloured by the item's status. Items without dates are left out.
	 */
	public void setWorkOrderVO(WorkOrderVO vo) {
		tasks.clear();
		if (vo != null && vo.getWorkOrderItem() != null) {
			// The list is copied before sorting, so the work order's own list keeps its order.
			List<WorkOrderItemVO> items = new ArrayList<WorkOrderItemVO>(vo.getWorkOrderItem());
			Collections.sort(items, new Comparator<WorkOrderItemVO>() {
				public int compare(WorkOrderItemVO a, WorkOrderItemVO b) {
					// Item numbers compare as strings, so "10" sorts before "9".
					return String.valueOf(a.getPk().getWorkOrderItemNumber()).compareTo(
							String.valueOf(b.getPk().getWorkOrderItemNumber()));
				}
			});
			for (WorkOrderItemVO item : items) {
				Task t = new ItemTask(item);
				// The start falls back to the required date, so an item is left out exactly when
				// it has no required date.
				if (t.getStartDate() != null && t.getEndDate() != null)
					tasks.add(t);
			}
		}
		// The preferred size depends on the tasks, so revalidate lets the scroll pane pick up the
		// new size.
		chart.revalidate();
		chart.repaint();
	}

	/**
	 * A work order item as a bar: open items green, not approved yellow, closed grey, cancelled
	 * red; an item without a start date starts on its required date.
	 */
	private static class ItemTask implements Task {
		private WorkOrderItemVO item;

		ItemTask(WorkOrderItemVO item) {
			this.item = item;
		}

		public Date getStartDate() {
			return item.getStartDate() != null ? item.getStartDate() : item.getDateRequired();
		}

		public Date getEndDate() {
			return item.getDateRequired();
		}

		public Color getColor() {
			String status = item.getStatus() == null ? "" : item.getStatus().trim();
			if ("OPEN".equalsIgnoreCase(status))
				return new Color(0x66, 0xCC, 0x66);
			if ("NOT APPROVED".equalsIgnoreCase(status))
				return new Color(0xFF, 0xCC, 0x33);
			if ("CLOSED".equalsIgnoreCase(status))
				return Color.LIGHT_GRAY;
			if ("CANCELLED".equalsIgnoreCase(status))
				return new Color(0xEE, 0x66, 0x66);
			// Any other or missing status is drawn blue.
			return Color.BLUE;
		}

		String getLabel() {
			return item.getPk().getWorkOrderItemNumber() + " " + item.getPartNumber();
		}
	}

	/**
	 * Callers check that tasks is non-empty; with no tasks, min would stay Long.MAX_VALUE. The
	 * result is midnight in the default time zone.
	 */
	private long firstDay() {
		long min = Long.MAX_VALUE;
		for (Task t : tasks)
			min = Math.min(min, t.getStartDate().getTime());
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(min);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private int dayCount(long first) {
		long max = first;
		for (Task t : tasks)
			max = Math.max(max, t.getEndDate().getTime());
		// Whole days from the first midnight to the latest end, plus one for the day it falls in,
		// e.g. an end 2.5 days after first gives 3.
		return (int) ((max - first) / DAY) + 1;
	}

	private class ChartPane extends JPanel {

		ChartPane() {
			setBackground(Color.WHITE);
		}

		public Dimension getPreferredSize() {
			if (tasks.isEmpty())
				return new Dimension(0, 0);
			// The extra pixel keeps the closing grid line and bar outlines inside the preferred
			// size.
			return new Dimension(LABEL_WIDTH + dayCount(firstDay()) * DAY_WIDTH + 1, HEADER_HEIGHT + tasks.size() * ROW_HEIGHT + 1);
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (tasks.isEmpty())
				return;
			long first = firstDay();
			int days = dayCount(first);
			int height = HEADER_HEIGHT + tasks.size() * ROW_HEIGHT;
			FontMetrics fm = g.getFontMetrics();
			SimpleDateFormat fmt = new SimpleDateFormat("MM-dd");

			// day scale: a grid line per day, labelled every week
			for (int i = 0; i <= days; i++) {
				int x = LABEL_WIDTH + i * DAY_WIDTH;
				g.setColor(Color.LIGHT_GRAY);
				g.drawLine(x, HEADER_HEIGHT, x, height);
				// Labels sit at the start of every seventh day column, never on the closing line
				// after the last day.
				if (i % 7 == 0 && i < days) {
					g.setColor(Color.DARK_GRAY);
					g.drawString(fmt.format(new Date(first + i * DAY)), x + 2, fm.getAscent() + 4);
				}
			}
			g.setColor(Color.GRAY);
			g.drawLine(0, HEADER_HEIGHT, LABEL_WIDTH + days * DAY_WIDTH, HEADER_HEIGHT);

			// one bar per task; a task ending on its start day still gets one day's width
			for (int row = 0; row < tasks.size(); row++) {
				Task t = tasks.get(row);
				long start = t.getStartDate().getTime();
				// An end before its start is drawn as ending at the start.
				long end = Math.max(t.getEndDate().getTime(), start);
				// Bars follow the time of day, e.g. a start at noon of the second day is 36 pixels
				// right of LABEL_WIDTH.
				int x1 = LABEL_WIDTH + (int) ((start - first) * DAY_WIDTH / DAY);
				int x2 = LABEL_WIDTH + (int) ((end - first) * DAY_WIDTH / DAY);
				int w = Math.max(x2 - x1, DAY_WIDTH);
				// Leaves 3 pixels above and below each bar in its row, with height ROW_HEIGHT - 6.
				int y = HEADER_HEIGHT + row * ROW_HEIGHT + 3;
				if (t instanceof ItemTask) {
					g.setColor(Color.BLACK);
					g.drawString(((ItemTask) t).getLabel(), 4, y + fm.getAscent());
				}
				// A task may have no colour, which falls back to blue.
				g.setColor(t.getColor() != null ? t.getColor() : Color.BLUE);
				g.fillRect(x1, y, w, ROW_HEIGHT - 6);
				g.setColor(Color.DARK_GRAY);
				g.drawRect(x1, y, w, ROW_HEIGHT - 6);
			}
		}
	}
}
