// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: draws a link as a straight line between the centres of its nodes, side by side with
// the other links between the same two nodes, with its colour, width and arrows.
package twaver.network.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twaver.Link;
import twaver.Node;
import twaver.network.TNetwork;

public class LinkUI extends ElementUI<Link> {

	public LinkUI(TNetwork network, Link link) {
		super(network, link);
	}

	/** The line of the link: centre to centre, shifted sideways by its place among parallel links. */
	public Line2D.Double getLine() {
		Node from = element.getFrom();
		Node to = element.getTo();
		Point a = from.getCenterLocation();
		Point b = to.getCenterLocation();
		if (from == to) {
			Rectangle r = from.getBounds();
			return new Line2D.Double(r.x + r.width, r.y, r.x + r.width, r.y);
		}
		List parallel = new ArrayList();
		for (Iterator it = from.getAllLinks().iterator(); it.hasNext();) {
			Link l = (Link) it.next();
			if (((l.getFrom() == from && l.getTo() == to) || (l.getFrom() == to && l.getTo() == from))
					&& network.isVisible(l))
				parallel.add(l);
		}
		int index = parallel.indexOf(element);
		double offset = (index - (parallel.size() - 1) / 2.0) * network.getStraightLinkGap();
		if (index < 0 || offset == 0)
			return new Line2D.Double(a, b);
		double dx = b.x - a.x;
		double dy = b.y - a.y;
		double len = Math.max(1, Math.sqrt(dx * dx + dy * dy));
		double ox = -dy / len * offset;
		double oy = dx / len * offset;
		return new Line2D.Double(a.x + ox, a.y + oy, b.x + ox, b.y + oy);
	}

	protected int getLinkWidth() {
		return Math.max(1, ElementStyles.getInt(element, "getLinkWidth", 1));
	}

	public Rectangle getBounds() {
		if (element.getFrom() == element.getTo()) {
			Rectangle r = element.getFrom().getBounds();
			return new Rectangle(r.x + r.width - 10, r.y - 10, 20, 20);
		}
		Rectangle r = getLine().getBounds();
		int w = getLinkWidth() + 4;
		r.grow(w, w);
		return r;
	}

	public boolean contains(int x, int y) {
		if (element.getFrom() == element.getTo())
			return getBounds().contains(x, y);
		double tolerance = Math.max(4, getLinkWidth() / 2.0 + 2);
		if (getLine().ptSegDist(x, y) <= tolerance)
			return true;
		Rectangle label = getLabelBounds();
		return label != null && label.contains(x, y);
	}

	public void paintBody(Graphics2D g) {
		Color c = ElementStyles.getColor(element, "getLinkColor", color != null ? color : Color.gray);
		c = getPaintBodyColor(c);
		int width = getLinkWidth();
		if (element.getFrom() == element.getTo()) {
			Rectangle r = getBounds();
			g.setColor(c);
			g.setStroke(new BasicStroke(width));
			g.drawOval(r.x, r.y, r.width, r.height);
			return;
		}
		Line2D.Double line = getLine();
		int outline = ElementStyles.getInt(element, "getLinkOutlineWidth", 0);
		if (outline > 0) {
			g.setColor(c.darker());
			g.setStroke(new BasicStroke(width + 2 * outline, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g.draw(line);
		}
		g.setColor(c);
		g.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(line);
		if (ElementStyles.getBoolean(element, "isLinkToArrow", ElementStyles.getBoolean(element, "getLinkToArrow", false)))
			paintArrow(g, line.x1, line.y1, line.x2, line.y2, element.getTo().getBounds(), width);
		if (ElementStyles.getBoolean(element, "isLinkFromArrow", ElementStyles.getBoolean(element, "getLinkFromArrow", false)))
			paintArrow(g, line.x2, line.y2, line.x1, line.y1, element.getFrom().getBounds(), width);
	}

	/** An arrow head where the line from (x1,y1) to (x2,y2) enters the target bounds. */
	private void paintArrow(Graphics2D g, double x1, double y1, double x2, double y2, Rectangle target, int width) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double len = Math.sqrt(dx * dx + dy * dy);
		if (len < 1)
			return;
		double ux = dx / len;
		double uy = dy / len;
		double t = len;
		while (t > 0 && target.contains(x1 + ux * t, y1 + uy * t))
			t -= 1;
		double tipX = x1 + ux * t;
		double tipY = y1 + uy * t;
		double size = 8 + width * 2;
		Polygon p = new Polygon();
		p.addPoint((int) Math.round(tipX), (int) Math.round(tipY));
		p.addPoint((int) Math.round(tipX - ux * size - uy * size / 2), (int) Math.round(tipY - uy * size + ux * size / 2));
		p.addPoint((int) Math.round(tipX - ux * size + uy * size / 2), (int) Math.round(tipY - uy * size - ux * size / 2));
		g.fill(p);
	}

	/** The label of a link sits at its middle. */
	public Rectangle getLabelBounds() {
		Rectangle r = super.getLabelBounds();
		if (r == null)
			return null;
		Line2D.Double line = getLine();
		r.x = (int) ((line.x1 + line.x2) / 2 - r.width / 2);
		r.y = (int) ((line.y1 + line.y2) / 2 - r.height / 2);
		return r;
	}

	protected void paintSelection(Graphics2D g) {
		g.setColor(new Color(SELECTION_COLOR.getRed(), SELECTION_COLOR.getGreen(), SELECTION_COLOR.getBlue(), 80));
		g.setStroke(new BasicStroke(getLinkWidth() + 6, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		if (element.getFrom() == element.getTo())
			g.draw(getBounds());
		else
			g.draw(getLine());
	}
}
