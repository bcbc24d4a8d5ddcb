// Stand-in for twaver.chart.PercentChart of the twaver widget kit (no registry serves it),
// written from this project's callers: for each element a bar filled to its chart value as a
// percent (values over 100 fill the whole bar), lying (type 1) or standing (type 2).
package twaver.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import twaver.Element;
import twaver.TDataBox;

public class PercentChart extends AbstractChart {
	private static final long serialVersionUID = 1L;

	public static final int PERCENT_TYPE_HORIZONTAL = 1;

	public static final int PERCENT_TYPE_VERTICAL = 2;

	private int percentType = PERCENT_TYPE_HORIZONTAL;

	private Color outlineColor = Color.gray;

	private boolean gradient = false;

	private boolean percentLabelCenter = false;

	private int thickness = 16;

	public PercentChart() {
		super();
	}

	public PercentChart(TDataBox box) {
		super(box);
	}

	public void setPercentType(int type) {
		percentType = type;
		repaint();
	}

	public void setOutlineColor(Color color) {
		outlineColor = color;
		repaint();
	}

	public void setGradient(boolean gradient) {
		this.gradient = gradient;
		repaint();
	}

	/** Whether the percent text sits in the middle of the bar (else at the end of the filled part). */
	public void setPercentLabelCenter(boolean center) {
		percentLabelCenter = center;
		repaint();
	}

	/** The bar's thickness across. */
	public void setThickness(int thickness) {
		this.thickness = thickness;
		repaint();
	}

	protected String getFormatedText(Element element, double value) {
		return new DecimalFormat("0.#").format(value) + "%";
	}

	protected void paintChart(Graphics2D g, Rectangle area) {
		List<Element> elements = new ArrayList<Element>();
		for (Element e : getChartElements()) {
			if (isAppearable(e))
				elements.add(e);
		}
		boolean vertical = percentType == PERCENT_TYPE_VERTICAL;
		int across = vertical ? area.width : area.height;
		int t = Math.max(1, Math.min(thickness, elements.isEmpty() ? thickness : across / elements.size()));
		for (int i = 0; i < elements.size(); i++) {
			Element e = elements.get(i);
			double value = getChartValue(e);
			double f = Math.max(0, Math.min(1, value / 100));
			Rectangle bar;
			Rectangle fill;
			if (vertical) {
				bar = new Rectangle(area.x + i * t, area.y, t - 1, area.height - 1);
				int h = (int) Math.round(bar.height * f);
				fill = new Rectangle(bar.x, bar.y + bar.height - h, bar.width, h);
			} else {
				bar = new Rectangle(area.x, area.y + i * t, area.width - 1, t - 1);
				fill = new Rectangle(bar.x, bar.y, (int) Math.round(bar.width * f), bar.height);
			}
			Color c = getChartColor(e);
			if (gradient)
				g.setPaint(vertical ? new GradientPaint(fill.x, 0, lighter(c), fill.x + fill.width, 0, c)
						: new GradientPaint(0, fill.y, lighter(c), 0, fill.y + fill.height, c));
			else
				g.setColor(c);
			g.fill(fill);
			g.setColor(outlineColor);
			g.draw(bar);
			addHitShape(e, bar);
			if (!isValueTextVisible())
				continue;
			String text = getFormatedText(e, value);
			Dimension ts = getTextSize(text);
			int x;
			int y;
			if (percentLabelCenter || vertical) {
				x = (int) bar.getCenterX();
				y = (int) bar.getCenterY() - ts.height / 2;
			} else {
				x = Math.min(fill.x + fill.width + ts.width / 2 + 2, bar.x + bar.width - ts.width / 2);
				y = (int) bar.getCenterY() - ts.height / 2;
			}
			drawText(g, text, e, x, y, getValueTextColor());
		}
	}
}
