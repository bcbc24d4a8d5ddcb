// Stand-in for the twaver widget kit (twaver.tree.TTreeCellIcon), written from this project's callers.
package twaver.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import twaver.AlarmSeverity;
import twaver.Element;

/**
 * The icon drawn before an element's label in a tree or list: the element's icon, with a small
 * mark in the colour of its highest alarm (in a tree whose box propagates alarms, the highest
 * among the element and its descendants).
 */
public class TTreeCellIcon implements Icon {

	protected final Element element;
	protected final TTree tree;

	public TTreeCellIcon(Element element) {
		this(element, null);
	}

	public TTreeCellIcon(Element element, TTree tree) {
		this.element = element;
		this.tree = tree;
	}

	public Element getElement() {
		return element;
	}

	/** The icon of the element; subclasses choose their own. */
	protected Icon getElementIcon() {
		if (tree != null) {
			return tree.getDefaultElementIcon(element);
		}
		return TTree.getIconOfElement(element, true);
	}

	public int getIconWidth() {
		if (tree != null) {
			return tree.getIconWidth();
		}
		Icon icon = getElementIcon();
		return icon == null ? 16 : icon.getIconWidth();
	}

	public int getIconHeight() {
		if (tree != null) {
			return tree.getIconHeight();
		}
		Icon icon = getElementIcon();
		return icon == null ? 16 : icon.getIconHeight();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Icon icon = getElementIcon();
		if (icon != null) {
			icon.paintIcon(c, g, x + (getIconWidth() - icon.getIconWidth()) / 2, y + (getIconHeight() - icon.getIconHeight()) / 2);
		}
		twaver.AlarmPropagator propagator = tree == null ? null : tree.getDataBox().getAlarmPropagator();
		AlarmSeverity severity = propagator != null ? propagator.getPropagatedSeverity(element)
				: element.getAlarmState().getHighestNewAlarmSeverity();
		if (severity != null) {
			g.setColor(severity.getColor());
			g.fillOval(x + getIconWidth() - 6, y, 6, 6);
			g.setColor(Color.darkGray);
			g.drawOval(x + getIconWidth() - 6, y, 6, 6);
		}
	}
}
