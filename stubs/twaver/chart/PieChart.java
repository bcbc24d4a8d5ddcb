// Stand-in for twaver.chart.PieChart of the twaver widget kit (no registry serves it), written
// from this project's callers: a circle cut into slices, each element's slice as large as its
// share of the total of all elements' values; only appearable elements get a drawn slice.
package twaver.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.TDataBox;

public class PieChart extends AbstractChart {
	private static final long serialVersionUID = 1L;

	private static final int DEPTH_3D = 12;

	private boolean threeD = false;

	public PieChart() {
		super();
	}

	public PieChart(TDataBox box) {
		super(box);
	}

	/** A pie of the given elements (Items, say), held in the chart's own box. */
	public PieChart(List elements) {
		super();
		for (Iterator it = elements.iterator(); it.hasNext();)
			box.addElement((Element) it.next());
	}

	/** Draws the pie as a flattened disc with a side. */
	public void set3D(boolean threeD) {
		this.threeD = threeD;
		repaint();
	}

	protected void paintChart(Graphics2D g, Rectangle area) {
		List<Element> elements = getChartElements();
		double total = 0;
		for (Element e : elements)
			total += Math.max(0, getChartValue(e));
		if (total <= 0)
			return;
		int offset = box.getSelectionModel().isEmpty() ? 0 : getSelectedOffset();
		int size = Math.min(area.width, area.height) - 2 * offset;
		if (size <= 0)
			return;
		int height = threeD ? (int) (size * 0.6) : size;
		int depth = threeD ? Math.min(DEPTH_3D, height / 4) : 0;
		Rectangle pie = new Rectangle(area.x + (area.width - size) / 2, area.y + (area.height - height - depth) / 2, size,
				height);
		if (getShadowOffset() > 0) {
			g.setColor(getShadowColor());
			g.fillOval(pie.x + getShadowOffset(), pie.y + getShadowOffset() + depth, pie.width, pie.height);
		}
		double start = 90;
		Arc2D.Double[] arcs = new Arc2D.Double[elements.size()];
		for (int i = 0; i < elements.size(); i++) {
			Element e = elements.get(i);
			double extent = 360 * Math.max(0, getChartValue(e)) / total;
			Rectangle r = new Rectangle(pie);
			if (e.isSelected() && offset > 0) {
				double mid = Math.toRadians(start + extent / 2);
				r.translate((int) Math.round(Math.cos(mid) * offset), (int) Math.round(-Math.sin(mid) * offset * height
						/ size));
			}
			arcs[i] = new Arc2D.Double(r, start, extent, Arc2D.PIE);
			start += extent;
		}
		for (int d = depth; d > 0; d--) {
			for (int i = 0; i < elements.size(); i++) {
				if (!isAppearable(elements.get(i)))
					continue;
				Arc2D.Double a = arcs[i];
				g.setColor(getChartColor(elements.get(i)).darker());
				g.fill(new Arc2D.Double(a.x, a.y + d, a.width, a.height, a.start, a.extent, Arc2D.PIE));
			}
		}
		for (int i = 0; i < elements.size(); i++) {
			Element e = elements.get(i);
			if (!isAppearable(e))
				continue;
			Color c = getChartColor(e);
			g.setColor(isHighlighted(e) ? c.brighter() : c);
			g.fill(arcs[i]);
			g.setColor(Color.white);
			g.draw(arcs[i]);
			addHitShape(e, arcs[i]);
		}
		if (!isValueTextVisible())
			return;
		for (int i = 0; i < elements.size(); i++) {
			Element e = elements.get(i);
			if (!isAppearable(e) || arcs[i].extent <= 0)
				continue;
			String text = getFormatedText(e, getChartValue(e));
			Dimension ts = getTextSize(text);
			double mid = Math.toRadians(arcs[i].start + arcs[i].extent / 2);
			int x = (int) Math.round(arcs[i].getCenterX() + Math.cos(mid) * arcs[i].width * 0.32);
			int y = (int) Math.round(arcs[i].getCenterY() - Math.sin(mid) * arcs[i].height * 0.32);
			drawText(g, text, e, x, y - ts.height / 2, getValueTextColor());
		}
	}
}
