// Stand-in for twaver.chart.LineChart of the twaver widget kit (no registry serves it), written
// from this project's callers: each element a line through its chart values, one value per
// place of the x axis; line type 2 also shades the area under the line.
package twaver.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.List;

import twaver.Element;
import twaver.TDataBox;

public class LineChart extends AbstractScaleChart {
	private static final long serialVersionUID = 1L;

	/** Lines only. */
	public static final int LINE_TYPE_LINE = 1;

	/** Lines over a shaded area. */
	public static final int LINE_TYPE_AREA = 2;

	private static final int INFLEXION_SIZE = 6;

	private int lineType = LINE_TYPE_LINE;

	private boolean inflexionVisible = true;

	private String stroke = "solid.2";

	public LineChart() {
		super();
	}

	public LineChart(TDataBox box) {
		super(box);
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
		repaint();
	}

	/** Whether the points are marked. */
	public void setInflexionVisible(boolean visible) {
		inflexionVisible = visible;
		repaint();
	}

	/** The line of elements without a chart stroke of their own, as "solid.2" or "dash.1". */
	public void setStroke(String stroke) {
		this.stroke = stroke;
		repaint();
	}

	protected void paintSeries(Graphics2D g, Rectangle plot, int count, double[] range) {
		List<Element> elements = getChartElements();
		int base = toY(Math.max(range[0], Math.min(0, range[1])), range, plot);
		for (Element e : elements) {
			if (!isAppearable(e))
				continue;
			List<Double> values = getChartValues(e);
			if (values.isEmpty())
				continue;
			Color color = getChartColor(e);
			GeneralPath line = new GeneralPath();
			int[] xs = new int[values.size()];
			int[] ys = new int[values.size()];
			for (int i = 0; i < values.size(); i++) {
				xs[i] = getXCenter(i, count, plot);
				ys[i] = toY(values.get(i).doubleValue(), range, plot);
				if (i == 0)
					line.moveTo(xs[i], ys[i]);
				else
					line.lineTo(xs[i], ys[i]);
			}
			if (lineType == LINE_TYPE_AREA && values.size() > 1) {
				GeneralPath area = new GeneralPath(line);
				area.lineTo(xs[xs.length - 1], base);
				area.lineTo(xs[0], base);
				area.closePath();
				g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 60));
				g.fill(area);
			}
			if (getShadowOffset() > 0) {
				Graphics2D sg = (Graphics2D) g.create();
				sg.translate(getShadowOffset() / 3, getShadowOffset() / 3);
				sg.setColor(getShadowColor());
				sg.setStroke(getChartStroke(e, stroke));
				sg.draw(line);
				sg.dispose();
			}
			g.setColor(color);
			g.setStroke(getChartStroke(e, stroke));
			g.draw(line);
			addHitShape(e, new BasicStroke(8f).createStrokedShape(line));
			for (int i = 0; i < values.size(); i++) {
				Ellipse2D.Double point = new Ellipse2D.Double(xs[i] - INFLEXION_SIZE / 2.0, ys[i] - INFLEXION_SIZE / 2.0,
						INFLEXION_SIZE, INFLEXION_SIZE);
				addHitShape(e, point);
				if (inflexionVisible) {
					g.setColor(Color.white);
					g.fill(point);
					g.setColor(e.isSelected() || isHighlighted(e) ? color.darker() : color);
					g.setStroke(new BasicStroke(1.5f));
					g.draw(point);
				}
				paintValueText(g, e, values.get(i).doubleValue(), i, xs[i], ys[i] - INFLEXION_SIZE / 2, 0);
			}
		}
	}
}
