// Stand-in for twaver.chart.BarChart of the twaver widget kit (no registry serves it), written
// from this project's callers: at each place of the x axis a bar for each element's value there,
// the bars stacked (type 1), side by side (type 2) or each drawn over the one before (type 4).
package twaver.chart;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import twaver.Element;
import twaver.TDataBox;

public class BarChart extends AbstractScaleChart {
	private static final long serialVersionUID = 1L;

	public static final int BAR_TYPE_STACKED = 1;

	public static final int BAR_TYPE_CLUSTERED = 2;

	public static final int BAR_TYPE_OVERLAPPED = 4;

	private int barType = BAR_TYPE_CLUSTERED;

	public BarChart() {
		super();
	}

	public BarChart(TDataBox box) {
		super(box);
	}

	public void setBarType(int barType) {
		this.barType = barType;
		repaint();
	}

	/** Stacked bars reach the sum of the values before them. */
	protected List<Double> getSeriesValues(Element element) {
		if (barType != BAR_TYPE_STACKED)
			return getChartValues(element);
		List<Double> sums = new ArrayList<Double>();
		for (Element e : getChartElements()) {
			List<Double> values = getChartValues(e);
			for (int i = 0; i < values.size(); i++) {
				double v = values.get(i).doubleValue() + (i < sums.size() ? sums.get(i).doubleValue() : 0);
				if (i < sums.size())
					sums.set(i, Double.valueOf(v));
				else
					sums.add(Double.valueOf(v));
			}
			if (e == element)
				break;
		}
		return sums;
	}

	protected void paintSeries(Graphics2D g, Rectangle plot, int count, double[] range) {
		List<Element> elements = new ArrayList<Element>();
		for (Element e : getChartElements()) {
			if (isAppearable(e))
				elements.add(e);
		}
		if (elements.isEmpty() || count == 0)
			return;
		double slot = plot.width / (double) count;
		double groupWidth = slot * 0.7;
		int zero = toY(Math.max(range[0], Math.min(0, range[1])), range, plot);
		double[] stackTop = new double[count];
		for (int k = 0; k < elements.size(); k++) {
			Element e = elements.get(k);
			List<Double> values = getChartValues(e);
			Color color = getChartColor(e);
			for (int i = 0; i < values.size() && i < count; i++) {
				double v = values.get(i).doubleValue();
				double x0 = plot.x + slot * i + (slot - groupWidth) / 2;
				double barX;
				double barW;
				int from = zero;
				int to;
				if (barType == BAR_TYPE_STACKED) {
					barX = x0;
					barW = groupWidth;
					from = toY(stackTop[i], range, plot);
					stackTop[i] += v;
					to = toY(stackTop[i], range, plot);
				} else if (barType == BAR_TYPE_OVERLAPPED) {
					double shrink = groupWidth * 0.25 * k / Math.max(1, elements.size() - 1);
					barX = x0 + shrink / 2;
					barW = groupWidth - shrink;
					to = toY(v, range, plot);
				} else {
					barW = groupWidth / elements.size();
					barX = x0 + barW * k;
					to = toY(v, range, plot);
				}
				Rectangle bar = new Rectangle((int) Math.round(barX), Math.min(from, to), Math.max(1, (int) Math.round(barW)),
						Math.abs(from - to));
				if (e.isSelected() && getSelectedOffset() > 0)
					bar.translate(0, -getSelectedOffset());
				if (getShadowOffset() > 0) {
					g.setColor(getShadowColor());
					int s = Math.max(1, getShadowOffset() / 3);
					g.fillRect(bar.x + s, bar.y + s, bar.width, bar.height);
				}
				Color fill = isHighlighted(e) ? color.brighter() : color;
				g.setPaint(new GradientPaint(bar.x, 0, lighter(fill), bar.x + bar.width, 0, fill));
				g.fill(bar);
				g.setColor(fill.darker());
				g.drawRect(bar.x, bar.y, bar.width, bar.height);
				addHitShape(e, bar);
				paintValueText(g, e, v, i, bar.x + bar.width / 2, bar.y, bar.height);
			}
		}
	}
}
