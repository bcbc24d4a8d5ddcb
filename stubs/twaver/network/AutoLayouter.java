// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: places the shown nodes of a TNetwork in a circle, a tree, an even spread (spring
// model) or layers following the link directions.
package twaver.network;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import twaver.Element;
import twaver.Link;
import twaver.Node;
import twaver.TWaverUtil;

class AutoLayouter {
	static final int CIRCULAR = 1;

	static final int TREE = 2;

	static final int SYMMETRIC = 4;

	static final int HIERARCHIC = 7;

	private static final int MARGIN = 60;

	private static final int GAP_X = 110;

	private static final int GAP_Y = 100;

	private TNetwork network;

	private List<Node> nodes = new ArrayList<Node>();

	private List<Link> links = new ArrayList<Link>();

	AutoLayouter(TNetwork network) {
		this.network = network;
		for (Iterator it = network.getVisibleElements().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (e instanceof Link) {
				Link l = (Link) e;
				if (l.getFrom() != l.getTo())
					links.add(l);
			} else if (e instanceof Node && network.isMovable(e)) {
				nodes.add((Node) e);
			}
		}
	}

	void layout(int type, boolean animate, Runnable callback) {
		Map<Node, Point> centers;
		switch (type) {
		case TREE:
			centers = tree();
			break;
		case SYMMETRIC:
			centers = symmetric();
			break;
		case HIERARCHIC:
			centers = hierarchic();
			break;
		default:
			centers = circular();
		}
		Map targets = new HashMap();
		for (Map.Entry<Node, Point> e : centers.entrySet()) {
			Dimension size = e.getKey().getSize();
			targets.put(e.getKey(), new Point(e.getValue().x - size.width / 2, e.getValue().y - size.height / 2));
		}
		if (animate && !targets.isEmpty()) {
			TWaverUtil.animateLocation(targets, callback, 10, 0);
			return;
		}
		for (Iterator it = targets.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			((Node) e.getKey()).setLocation((Point) e.getValue());
		}
		if (callback != null)
			callback.run();
	}

	private Map<Node, Point> circular() {
		Map<Node, Point> result = new HashMap<Node, Point>();
		int n = nodes.size();
		double radius = Math.max(100, n * GAP_X / (2 * Math.PI));
		int c = (int) radius + MARGIN;
		for (int i = 0; i < n; i++) {
			double a = 2 * Math.PI * i / Math.max(1, n) - Math.PI / 2;
			result.put(nodes.get(i), new Point(c + (int) Math.round(radius * Math.cos(a)), c
					+ (int) Math.round(radius * Math.sin(a))));
		}
		return result;
	}

	private List<Node> neighbours(Node node, boolean outgoingOnly) {
		List<Node> result = new ArrayList<Node>();
		for (Link l : links) {
			if (l.getFrom() == node && nodes.contains(l.getTo()))
				result.add(l.getTo());
			else if (!outgoingOnly && l.getTo() == node && nodes.contains(l.getFrom()))
				result.add(l.getFrom());
		}
		return result;
	}

	private boolean hasIncoming(Node node) {
		for (Link l : links) {
			if (l.getTo() == node && nodes.contains(l.getFrom()))
				return true;
		}
		return false;
	}

	/** Each connected part as a tree from its first node without incoming links, subtrees side by side. */
	private Map<Node, Point> tree() {
		Map<Node, Point> result = new HashMap<Node, Point>();
		Set<Node> placed = new HashSet<Node>();
		List<Node> roots = new ArrayList<Node>();
		for (Node n : nodes) {
			if (!hasIncoming(n))
				roots.add(n);
		}
		roots.addAll(nodes);
		int[] nextX = { MARGIN };
		for (Node root : roots) {
			if (placed.contains(root))
				continue;
			Map<Node, List<Node>> children = new LinkedHashMap<Node, List<Node>>();
			List<Node> queue = new ArrayList<Node>();
			queue.add(root);
			placed.add(root);
			for (int i = 0; i < queue.size(); i++) {
				Node n = queue.get(i);
				List<Node> kids = new ArrayList<Node>();
				for (Node m : neighbours(n, false)) {
					if (placed.add(m)) {
						kids.add(m);
						queue.add(m);
					}
				}
				children.put(n, kids);
			}
			placeSubtree(root, 0, children, nextX, result);
		}
		return result;
	}

	private int placeSubtree(Node n, int depth, Map<Node, List<Node>> children, int[] nextX, Map<Node, Point> result) {
		List<Node> kids = children.get(n);
		int x;
		if (kids == null || kids.isEmpty()) {
			x = nextX[0];
			nextX[0] += GAP_X;
		} else {
			int first = 0;
			int last = 0;
			for (int i = 0; i < kids.size(); i++) {
				int kx = placeSubtree(kids.get(i), depth + 1, children, nextX, result);
				if (i == 0)
					first = kx;
				last = kx;
			}
			x = (first + last) / 2;
		}
		result.put(n, new Point(x, MARGIN + depth * GAP_Y));
		return x;
	}

	/** Layers by the longest path along the links, each layer ordered by its nodes' parents. */
	private Map<Node, Point> hierarchic() {
		Map<Node, Integer> layer = new HashMap<Node, Integer>();
		for (Node n : nodes)
			layer.put(n, Integer.valueOf(0));
		for (int round = 0; round < nodes.size(); round++) {
			boolean changed = false;
			for (Link l : links) {
				Integer from = layer.get(l.getFrom());
				Integer to = layer.get(l.getTo());
				if (from != null && to != null && to.intValue() < from.intValue() + 1 && from.intValue() + 1 < nodes.size()) {
					layer.put(l.getTo(), Integer.valueOf(from.intValue() + 1));
					changed = true;
				}
			}
			if (!changed)
				break;
		}
		Map<Integer, List<Node>> rows = new HashMap<Integer, List<Node>>();
		int depth = 0;
		for (Node n : nodes) {
			Integer k = layer.get(n);
			List<Node> row = rows.get(k);
			if (row == null)
				rows.put(k, row = new ArrayList<Node>());
			row.add(n);
			depth = Math.max(depth, k.intValue());
		}
		Map<Node, Point> result = new HashMap<Node, Point>();
		for (int d = 0; d <= depth; d++) {
			List<Node> row = rows.get(Integer.valueOf(d));
			if (row == null)
				continue;
			final Map<Node, Double> order = new HashMap<Node, Double>();
			for (int i = 0; i < row.size(); i++) {
				Node n = row.get(i);
				double sum = 0;
				int count = 0;
				for (Link l : links) {
					Point p = l.getTo() == n ? result.get(l.getFrom()) : null;
					if (p != null) {
						sum += p.x;
						count++;
					}
				}
				order.put(n, Double.valueOf(count == 0 ? i * GAP_X : sum / count));
			}
			java.util.Collections.sort(row, new java.util.Comparator<Node>() {
				public int compare(Node a, Node b) {
					return order.get(a).compareTo(order.get(b));
				}
			});
			for (int i = 0; i < row.size(); i++)
				result.put(row.get(i), new Point(MARGIN + i * GAP_X, MARGIN + d * GAP_Y));
		}
		return result;
	}

	/** The circle, then relaxed with the spring model until it settles. */
	private Map<Node, Point> symmetric() {
		Map<Node, Point> start = circular();
		int n = nodes.size();
		double[] x = new double[n];
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			Point p = start.get(nodes.get(i));
			x[i] = p.x;
			y[i] = p.y;
		}
		Map<Node, Integer> index = new HashMap<Node, Integer>();
		for (int i = 0; i < n; i++)
			index.put(nodes.get(i), Integer.valueOf(i));
		for (int iteration = 0; iteration < 300; iteration++) {
			double[] fx = new double[n];
			double[] fy = new double[n];
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					double dx = x[i] - x[j];
					double dy = y[i] - y[j];
					double d2 = Math.max(dx * dx + dy * dy, 1);
					double d = Math.sqrt(d2);
					double f = 10000 / d2;
					fx[i] += f * dx / d;
					fy[i] += f * dy / d;
					fx[j] -= f * dx / d;
					fy[j] -= f * dy / d;
				}
			}
			for (Link l : links) {
				Integer a = index.get(l.getFrom());
				Integer b = index.get(l.getTo());
				if (a == null || b == null)
					continue;
				double dx = x[b.intValue()] - x[a.intValue()];
				double dy = y[b.intValue()] - y[a.intValue()];
				double d = Math.max(1, Math.sqrt(dx * dx + dy * dy));
				double f = 0.05 * (d - GAP_X);
				fx[a.intValue()] += f * dx / d;
				fy[a.intValue()] += f * dy / d;
				fx[b.intValue()] -= f * dx / d;
				fy[b.intValue()] -= f * dy / d;
			}
			double cool = 20.0 * (300 - iteration) / 300 + 1;
			for (int i = 0; i < n; i++) {
				x[i] += Math.max(-cool, Math.min(cool, fx[i]));
				y[i] += Math.max(-cool, Math.min(cool, fy[i]));
			}
		}
		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			minX = Math.min(minX, x[i]);
			minY = Math.min(minY, y[i]);
		}
		Map<Node, Point> result = new HashMap<Node, Point>();
		for (int i = 0; i < n; i++)
			result.put(nodes.get(i), new Point((int) Math.round(x[i] - minX + MARGIN), (int) Math.round(y[i] - minY
					+ MARGIN)));
		return result;
	}
}
