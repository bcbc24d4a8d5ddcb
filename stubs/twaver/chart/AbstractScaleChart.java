// Stand-in for twaver.chart.AbstractScaleChart of the twaver widget kit (no registry serves it),
// written from this project's callers: a chart on x and y axes. The x axis has one place per
// value of the series (named by the x scale texts); the y axis runs from the lower limit (or the
// smallest value) to the largest value, in even steps.
package twaver.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.TDataBox;

public abstract class AbstractScaleChart extends AbstractChart {
	private static final long serialVersionUID = 1L;

	/** X scale texts lying flat. */
	public static final int TEXT_ORIENTATION_HORIZONTAL = 1;

	/** X scale texts turned to read upwards. */
	public static final int TEXT_ORIENTATION_UP = 2;

	/** X scale texts turned to read downwards. */
	public static final int TEXT_ORIENTATION_DOWN = 3;

	/** X scale texts slanted upwards. */
	public static final int TEXT_ORIENTATION_SLANT = 4;

	private List<String> xScaleTexts = new ArrayList<String>();

	private int xScaleTextOrientation = TEXT_ORIENTATION_HORIZONTAL;

	private Color xScaleTextColor = Color.darkGray;

	private boolean xScaleTextVisible = true;

	private boolean yScaleTextVisible = false;

	private boolean yScaleMinTextVisible = false;

	private boolean xAxisVisible = true;

	private boolean yAxisVisible = true;

	private String yAxisText;

	private Double lowerLimit;

	private boolean yScaleValueGapAutoCalculate = true;

	private double yScaleValueGap = 10;

	private double xZoom = 1;

	private double yZoom = 1;

	protected AbstractScaleChart() {
		super();
	}

	protected AbstractScaleChart(TDataBox box) {
		super(box);
	}

	public void addXScaleText(String text) {
		xScaleTexts.add(text);
		repaint();
	}

	/** Replaces the x scale texts; null clears them. */
	public void setXScaleTextList(List list) {
		xScaleTexts.clear();
		if (list != null) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object o = it.next();
				xScaleTexts.add(o == null ? "" : o.toString());
			}
		}
		repaint();
	}

	public List getXScaleTextList() {
		return new ArrayList<String>(xScaleTexts);
	}

	public void setXScaleTextOrientation(int orientation) {
		xScaleTextOrientation = orientation;
		repaint();
	}

	public void setXScaleTextColor(Color color) {
		xScaleTextColor = color;
		repaint();
	}

	public void setXScaleTextVisible(boolean visible) {
		xScaleTextVisible = visible;
		repaint();
	}

	public void setYScaleTextVisible(boolean visible) {
		yScaleTextVisible = visible;
		repaint();
	}

	/** Whether the lowest step of the y scale is labelled too. */
	public void setYScaleMinTextVisible(boolean visible) {
		yScaleMinTextVisible = visible;
		repaint();
	}

	public void setXAxisVisible(boolean visible) {
		xAxisVisible = visible;
		repaint();
	}

	public void setYAxisVisible(boolean visible) {
		yAxisVisible = visible;
		repaint();
	}

	/** The text above the y axis (a unit, say). */
	public void setYAxisText(String text) {
		yAxisText = text;
		repaint();
	}

	/** The bottom of the y axis; without one it starts at the smaller of 0 and the smallest value. */
	public void setLowerLimit(int limit) {
		lowerLimit = Double.valueOf(limit);
		repaint();
	}

	/** With auto calculation the y steps are even numbers fitting the values; else the set gap. */
	public void setYScaleValueGapAutoCalculate(boolean auto) {
		yScaleValueGapAutoCalculate = auto;
		repaint();
	}

	public void setYScaleValueGap(double gap) {
		yScaleValueGap = gap;
		repaint();
	}

	/** The share of the width the drawing takes. */
	public void setXZoom(double zoom) {
		xZoom = zoom;
		repaint();
	}

	/** The share of the height the drawing takes. */
	public void setYZoom(double zoom) {
		yZoom = zoom;
		repaint();
	}

	/** Clears the x scale texts as well. */
	public void reset() {
		xScaleTexts.clear();
		super.reset();
	}

	/** The text shown for the index-th value of the element. */
	protected String getFormatedText(Element element, double value, int index) {
		return getFormatedText(element, value);
	}

	/** The number of places on the x axis. */
	protected int getXCount() {
		int count = xScaleTexts.size();
		for (Element e : getChartElements())
			count = Math.max(count, getChartValues(e).size());
		return count;
	}

	/** The y range: {bottom, top, step}. */
	protected double[] getYRange() {
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (Element e : getChartElements()) {
			for (Double v : getSeriesValues(e)) {
				min = Math.min(min, v.doubleValue());
				max = Math.max(max, v.doubleValue());
			}
		}
		if (min == Double.MAX_VALUE) {
			min = 0;
			max = 1;
		}
		double bottom = lowerLimit != null ? lowerLimit.doubleValue() : Math.min(0, min);
		double top = Math.max(max, bottom + 1e-9);
		double step;
		if (yScaleValueGapAutoCalculate || yScaleValueGap <= 0) {
			step = niceStep((top - bottom) / 5);
		} else {
			step = yScaleValueGap;
		}
		if (step <= 0)
			step = 1;
		if (lowerLimit == null)
			bottom = Math.floor(bottom / step) * step;
		top = bottom + Math.ceil((top - bottom) / step) * step;
		if (top <= bottom)
			top = bottom + step;
		return new double[] { bottom, top, step };
	}

	/** The values of the element as drawn on the y axis (stacked charts add up). */
	protected List<Double> getSeriesValues(Element element) {
		return getChartValues(element);
	}

	private static double niceStep(double raw) {
		if (raw <= 0)
			return 1;
		double exp = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / exp;
		double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 2.5 ? 2.5 : f <= 5 ? 5 : 10;
		return nice * exp;
	}

	protected final void paintChart(Graphics2D g, Rectangle area) {
		int count = getXCount();
		double[] range = getYRange();
		FontMetrics fm = g.getFontMetrics(getFont());
		int left = area.x;
		if (yScaleTextVisible) {
			int w = 0;
			for (double v = range[0]; v <= range[1] + range[2] / 2; v += range[2])
				w = Math.max(w, fm.stringWidth(formatScale(v, range[2])));
			left += w + 6;
		}
		int top = area.y + (yAxisText != null ? fm.getHeight() + 2 : 0);
		int bottomTextHeight = xScaleTextVisible ? getXScaleTextHeight(fm) + 4 : 0;
		int width = (int) ((area.x + area.width - left) * xZoom);
		int height = (int) ((area.y + area.height - top - bottomTextHeight) * yZoom);
		if (width <= 0 || height <= 0)
			return;
		Rectangle plot = new Rectangle(left, top + (int) ((area.y + area.height - top - bottomTextHeight) * (1 - yZoom)),
				width, height);
		g.setFont(getFont());
		// y steps
		for (double v = range[0]; v <= range[1] + range[2] / 2; v += range[2]) {
			int y = toY(v, range, plot);
			g.setColor(new Color(225, 225, 225));
			if (v > range[0])
				g.drawLine(plot.x, y, plot.x + plot.width, y);
			if (yScaleTextVisible && (v > range[0] || yScaleMinTextVisible)) {
				String s = formatScale(v, range[2]);
				g.setColor(getForeground());
				g.drawString(s, plot.x - 4 - fm.stringWidth(s), y + fm.getAscent() / 2 - 1);
			}
		}
		if (yAxisText != null) {
			g.setColor(getForeground());
			g.drawString(yAxisText, Math.max(area.x, plot.x - fm.stringWidth(yAxisText) / 2), area.y + fm.getAscent());
		}
		g.setColor(Color.gray);
		if (yAxisVisible)
			g.drawLine(plot.x, plot.y, plot.x, plot.y + plot.height);
		if (xAxisVisible)
			g.drawLine(plot.x, toY(Math.max(range[0], Math.min(0, range[1])), range, plot), plot.x + plot.width,
					toY(Math.max(range[0], Math.min(0, range[1])), range, plot));
		if (xScaleTextVisible && count > 0)
			paintXScaleTexts(g, fm, plot, count);
		paintSeries(g, plot, count, range);
	}

	private String formatScale(double v, double step) {
		return getFormatedText(null, Math.abs(v) < step / 1e6 ? 0 : v);
	}

	private int getXScaleTextHeight(FontMetrics fm) {
		if (xScaleTextOrientation == TEXT_ORIENTATION_HORIZONTAL || xScaleTexts.isEmpty())
			return fm.getHeight();
		int w = 0;
		for (String s : xScaleTexts)
			w = Math.max(w, fm.stringWidth(s));
		if (xScaleTextOrientation == TEXT_ORIENTATION_SLANT)
			return (int) (w * Math.sin(Math.PI / 4)) + fm.getHeight();
		return w;
	}

	private void paintXScaleTexts(Graphics2D g, FontMetrics fm, Rectangle plot, int count) {
		g.setColor(xScaleTextColor);
		for (int i = 0; i < count && i < xScaleTexts.size(); i++) {
			String s = xScaleTexts.get(i);
			int cx = getXCenter(i, count, plot);
			int y = plot.y + plot.height + 4;
			Graphics2D tg = (Graphics2D) g.create();
			if (xScaleTextOrientation == TEXT_ORIENTATION_UP) {
				tg.translate(cx + fm.getAscent() / 2, y + fm.stringWidth(s));
				tg.rotate(-Math.PI / 2);
				tg.drawString(s, 0, 0);
			} else if (xScaleTextOrientation == TEXT_ORIENTATION_DOWN) {
				tg.translate(cx - fm.getAscent() / 2, y);
				tg.rotate(Math.PI / 2);
				tg.drawString(s, 0, 0);
			} else if (xScaleTextOrientation == TEXT_ORIENTATION_SLANT) {
				tg.translate(cx, y + fm.getAscent());
				tg.transform(AffineTransform.getRotateInstance(-Math.PI / 4));
				tg.drawString(s, -fm.stringWidth(s), 0);
			} else {
				tg.drawString(s, cx - fm.stringWidth(s) / 2, y + fm.getAscent());
			}
			tg.dispose();
		}
	}

	/** The x of the middle of the index-th place. */
	protected int getXCenter(int index, int count, Rectangle plot) {
		double w = plot.width / (double) Math.max(1, count);
		return (int) Math.round(plot.x + w * index + w / 2);
	}

	protected int toY(double value, double[] range, Rectangle plot) {
		double f = (value - range[0]) / (range[1] - range[0]);
		return (int) Math.round(plot.y + plot.height - f * plot.height);
	}

	/** Draws the series of the chart's elements into the plot. */
	protected abstract void paintSeries(Graphics2D g, Rectangle plot, int count, double[] range);

	/** Draws the value text at the point, as the element's value text position says (1 above, 2 in the middle, 3 at the bottom of a bar of the given height). */
	protected void paintValueText(Graphics2D g, Element element, double value, int index, int x, int y, int inside) {
		if (!isValueTextVisible())
			return;
		String text = getFormatedText(element, value, index);
		if (text == null)
			return;
		Dimension size = getTextSize(text);
		int position = twaver.network.ui.ElementStyles.getInt(element, "getChartValueTextPosition", 1);
		int top;
		if (position == 2)
			top = y + Math.max(2, (inside - size.height) / 2);
		else if (position == 3)
			top = y + Math.max(2, inside - size.height - 2);
		else
			top = y - size.height - 2;
		drawText(g, text, element, x, top, getValueTextColor());
	}

	protected Font getScaleFont() {
		return getFont();
	}
}
