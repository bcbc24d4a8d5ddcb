// Stand-in for twaver.network.toolbar.BaseNetworkDnDButton of the twaver widget kit (no registry
// serves it), written from this project's callers: a palette button for a class. For an element
// class, dragging the button onto the canvas puts a new element where it is dropped, and a click
// puts one in the middle of the view. For a button class (such as NetworkUpButton) a click does
// what that button does.
package twaver.network.toolbar;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.Node;
import twaver.SubNetwork;
import twaver.network.InteractionEvent;
import twaver.network.TNetwork;

public class BaseNetworkDnDButton extends BaseNetworkButton {
	private static final long serialVersionUID = 1L;

	private Class type;

	private boolean dragged = false;

	public BaseNetworkDnDButton(TNetwork network, Class type) {
		super(network);
		this.type = type;
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!dragged)
					click();
				dragged = false;
			}
		});
		MouseAdapter drag = new MouseAdapter() {
			public void mouseDragged(MouseEvent e) {
				dragged = true;
			}

			public void mouseReleased(MouseEvent e) {
				if (!dragged || !Element.class.isAssignableFrom(getElementClass()))
					return;
				Point p = SwingUtilities.convertPoint(BaseNetworkDnDButton.this, e.getPoint(), getNetwork().getCanvas());
				Rectangle visible = getNetwork().getCanvas().getVisibleRect();
				if (visible.contains(p))
					create(getNetwork().toLogical(p));
			}
		};
		addMouseListener(drag);
		addMouseMotionListener(drag);
	}

	public Class getElementClass() {
		return type;
	}

	private void click() {
		if (Element.class.isAssignableFrom(type)) {
			Rectangle visible = network.getCanvas().getVisibleRect();
			create(network.toLogical(new Point((int) visible.getCenterX(), (int) visible.getCenterY())));
		} else if (AbstractButton.class.isAssignableFrom(type)) {
			try {
				AbstractButton button = (AbstractButton) type.getConstructor(new Class[] { TNetwork.class }).newInstance(
						new Object[] { network });
				button.doClick(0);
			} catch (Exception ex) {
				throw new IllegalStateException("Can not use " + type.getName() + " on a network", ex);
			}
		}
	}

	private void create(Point p) {
		Element element;
		try {
			element = (Element) type.newInstance();
		} catch (Exception ex) {
			throw new IllegalStateException("Can not create an element of " + type.getName(), ex);
		}
		if (element instanceof Node)
			((Node) element).setCenterLocation(p);
		SubNetwork sub = network.getCurrentSubNetwork();
		if (sub != null && element.getParent() == null)
			element.setParent(sub);
		network.getDataBox().addElement(element);
		network.getDataBox().getSelectionModel().setSelection(element);
		network.fireInteractionPerformed(element, InteractionEvent.ELEMENT_CREATED);
	}
}
