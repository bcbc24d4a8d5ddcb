// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: while started, keeps moving the shown nodes of a TNetwork a little at a time, linked
// nodes pulling together and all nodes pushing apart, until stopped.
package twaver.network;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import twaver.Element;
import twaver.Link;
import twaver.Node;

public class SpringLayouter {
	private static final double SPRING_LENGTH = 120;

	private static final double SPRING = 0.05;

	private static final double REPULSION = 6000;

	private static final double MAX_STEP = 20;

	private TNetwork network;

	private Timer timer;

	SpringLayouter(TNetwork network) {
		this.network = network;
		timer = new Timer(40, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step();
			}
		});
	}

	public void start() {
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	public boolean isRunning() {
		return timer.isRunning();
	}

	/** Moves the movable shown nodes one step; returns the largest move. */
	double step() {
		List nodes = new ArrayList();
		List links = new ArrayList();
		for (Iterator it = network.getVisibleElements().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (e instanceof Link)
				links.add(e);
			else if (e instanceof Node)
				nodes.add(e);
		}
		Map<Node, double[]> force = new HashMap<Node, double[]>();
		for (Iterator it = nodes.iterator(); it.hasNext();)
			force.put((Node) it.next(), new double[2]);
		for (int i = 0; i < nodes.size(); i++) {
			Node a = (Node) nodes.get(i);
			Point pa = a.getCenterLocation();
			for (int j = i + 1; j < nodes.size(); j++) {
				Node b = (Node) nodes.get(j);
				Point pb = b.getCenterLocation();
				double dx = pa.x - pb.x;
				double dy = pa.y - pb.y;
				double d2 = Math.max(dx * dx + dy * dy, 1);
				if (dx == 0 && dy == 0) {
					dx = (i % 2 == 0) ? 1 : -1;
					dy = (j % 2 == 0) ? 1 : -1;
				}
				double d = Math.sqrt(d2);
				double f = REPULSION / d2;
				force.get(a)[0] += f * dx / d;
				force.get(a)[1] += f * dy / d;
				force.get(b)[0] -= f * dx / d;
				force.get(b)[1] -= f * dy / d;
			}
		}
		for (Iterator it = links.iterator(); it.hasNext();) {
			Link l = (Link) it.next();
			Node a = l.getFrom();
			Node b = l.getTo();
			if (a == b || !force.containsKey(a) || !force.containsKey(b))
				continue;
			Point pa = a.getCenterLocation();
			Point pb = b.getCenterLocation();
			double dx = pb.x - pa.x;
			double dy = pb.y - pa.y;
			double d = Math.max(1, Math.sqrt(dx * dx + dy * dy));
			double f = SPRING * (d - SPRING_LENGTH);
			force.get(a)[0] += f * dx / d;
			force.get(a)[1] += f * dy / d;
			force.get(b)[0] -= f * dx / d;
			force.get(b)[1] -= f * dy / d;
		}
		double largest = 0;
		for (Map.Entry<Node, double[]> entry : force.entrySet()) {
			Node n = entry.getKey();
			if (!network.isMovable(n) || n.isSelected())
				continue;
			double fx = Math.max(-MAX_STEP, Math.min(MAX_STEP, entry.getValue()[0]));
			double fy = Math.max(-MAX_STEP, Math.min(MAX_STEP, entry.getValue()[1]));
			Point l = n.getLocation();
			int x = Math.max(0, (int) Math.round(l.x + fx));
			int y = Math.max(0, (int) Math.round(l.y + fy));
			if (x != l.x || y != l.y)
				n.setLocation(x, y);
			largest = Math.max(largest, Math.max(Math.abs(fx), Math.abs(fy)));
		}
		return largest;
	}
}
