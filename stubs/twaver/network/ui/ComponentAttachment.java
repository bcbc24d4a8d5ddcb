// Stand-in for twaver.network.ui.ComponentAttachment of the twaver widget kit (no registry serves
// it), written from this project's callers: a small Swing component (a chart, say) painted in a
// box beside an element. The box may have a pointer towards the element and close and minimize
// buttons, which work when the network's attachment default action is on.
package twaver.network.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;

import javax.swing.SwingUtilities;

public class ComponentAttachment extends Attachment {
	public static final int STYLE_NONE = 0;
	public static final int STYLE_RECTANGLE = 1;
	public static final int STYLE_ROUND_RECTANGLE = 2;

	public static final int DIRECTION_NONE = 0;
	public static final int DIRECTION_TOP = 1;
	public static final int DIRECTION_BOTTOM = 2;
	public static final int DIRECTION_LEFT = 3;
	public static final int DIRECTION_RIGHT = 4;

	private static final int BUTTON_SIZE = 9;

	private Component component;

	private int width = 60;

	private int height = 40;

	private int style = STYLE_RECTANGLE;

	private int direction = DIRECTION_NONE;

	private boolean closable = true;

	private boolean minimizable = true;

	private boolean shrinkable = true;

	private boolean bodyGradient = true;

	private Color bodyColor = new Color(255, 255, 225);

	private boolean closed = false;

	private boolean minimized = false;

	public ComponentAttachment(String name, ElementUI elementUI) {
		super(name, elementUI);
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public int getWidth() {
		return closed ? 0 : minimized ? BUTTON_SIZE * 3 : width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return closed ? 0 : minimized ? BUTTON_SIZE + 4 : height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public void setMinimizable(boolean minimizable) {
		this.minimizable = minimizable;
	}

	/** A shrinkable attachment also minimizes when its body is clicked. */
	public void setShrinkable(boolean shrinkable) {
		this.shrinkable = shrinkable;
	}

	public void setBodyGradient(boolean bodyGradient) {
		this.bodyGradient = bodyGradient;
	}

	public void setBodyColor(Color bodyColor) {
		this.bodyColor = bodyColor;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean isMinimized() {
		return minimized;
	}

	public Rectangle getCloseButtonBounds() {
		if (!closable || closed)
			return null;
		Rectangle b = getBounds();
		return new Rectangle(b.x + b.width - BUTTON_SIZE - 2, b.y + 2, BUTTON_SIZE, BUTTON_SIZE);
	}

	public Rectangle getMinimizeButtonBounds() {
		if (!(minimizable || shrinkable) || closed)
			return null;
		Rectangle b = getBounds();
		int x = b.x + b.width - BUTTON_SIZE - 2 - (closable ? BUTTON_SIZE + 2 : 0);
		return new Rectangle(x, b.y + 2, BUTTON_SIZE, BUTTON_SIZE);
	}

	/** Handles a click at the point: the buttons close or minimize, a shrinkable body minimizes. */
	public boolean click(int x, int y) {
		Rectangle close = getCloseButtonBounds();
		if (close != null && close.contains(x, y)) {
			closed = true;
			return true;
		}
		Rectangle min = getMinimizeButtonBounds();
		if ((min != null && min.contains(x, y)) || (minimized && getBounds().contains(x, y))) {
			minimized = !minimized;
			return true;
		}
		if (shrinkable && getBounds().contains(x, y)) {
			minimized = true;
			return true;
		}
		return false;
	}

	public void paint(Graphics2D g) {
		if (closed)
			return;
		Rectangle b = getBounds();
		if (style != STYLE_NONE) {
			java.awt.Shape body = style == STYLE_ROUND_RECTANGLE ? new RoundRectangle2D.Double(b.x, b.y, b.width - 1,
					b.height - 1, 8, 8) : new Rectangle(b.x, b.y, b.width - 1, b.height - 1);
			if (bodyGradient)
				g.setPaint(new GradientPaint(b.x, b.y, Color.white, b.x, b.y + b.height, bodyColor));
			else
				g.setColor(bodyColor);
			g.fill(body);
			Polygon pointer = getPointer(b);
			if (pointer != null)
				g.fill(pointer);
			g.setColor(Color.gray);
			g.draw(body);
		}
		if (!minimized && component != null) {
			component.setSize(b.width, b.height);
			SwingUtilities.paintComponent(g, component, getElementUI().getNetwork().getCanvas(), b.x, b.y, b.width,
					b.height);
		}
		if (getElementUI().getNetwork().isEnableAttachmentDefaultAction()) {
			g.setColor(Color.darkGray);
			Rectangle close = getCloseButtonBounds();
			if (close != null) {
				g.drawLine(close.x + 1, close.y + 1, close.x + close.width - 2, close.y + close.height - 2);
				g.drawLine(close.x + 1, close.y + close.height - 2, close.x + close.width - 2, close.y + 1);
			}
			Rectangle min = getMinimizeButtonBounds();
			if (min != null)
				g.drawLine(min.x + 1, min.y + min.height - 2, min.x + min.width - 2, min.y + min.height - 2);
		}
	}

	/** A small triangle from the box's side to the element. */
	private Polygon getPointer(Rectangle b) {
		if (direction == DIRECTION_NONE)
			return null;
		Rectangle e = getElementUI().getBounds();
		// the point of the element's edge nearest to the box's centre
		Point tip = new Point((int) Math.max(e.x, Math.min(b.getCenterX(), e.x + e.width)), (int) Math.max(e.y,
				Math.min(b.getCenterY(), e.y + e.height)));
		int half = 5;
		Polygon p = new Polygon();
		switch (direction) {
		case DIRECTION_TOP:
			p.addPoint((int) b.getCenterX() - half, b.y);
			p.addPoint((int) b.getCenterX() + half, b.y);
			break;
		case DIRECTION_BOTTOM:
			p.addPoint((int) b.getCenterX() - half, b.y + b.height - 1);
			p.addPoint((int) b.getCenterX() + half, b.y + b.height - 1);
			break;
		case DIRECTION_LEFT:
			p.addPoint(b.x, (int) b.getCenterY() - half);
			p.addPoint(b.x, (int) b.getCenterY() + half);
			break;
		default:
			p.addPoint(b.x + b.width - 1, (int) b.getCenterY() - half);
			p.addPoint(b.x + b.width - 1, (int) b.getCenterY() + half);
		}
		p.addPoint(tip.x, tip.y);
		return p;
	}
}
