// Stand-in for twaver.network.inputhandler.DefaultInputHandler of the twaver widget kit (no
// registry serves it), written from this project's callers: element click and double click
// actions, label editing, going up on a double click on empty canvas, attachment buttons and
// the popup menu.
package twaver.network.inputhandler;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.network.TNetwork;
import twaver.network.ui.Attachment;
import twaver.network.ui.ComponentAttachment;
import twaver.network.ui.ElementUI;

public class DefaultInputHandler extends InputHandler {

	public DefaultInputHandler(TNetwork network) {
		super(network);
	}

	public void mousePressed(MouseEvent e) {
		network.getCanvas().requestFocusInWindow();
		if (network.isEnableAttachmentDefaultAction() && SwingUtilities.isLeftMouseButton(e)
				&& clickAttachment(toLogical(e))) {
			e.consume();
			network.getCanvas().repaint();
			return;
		}
		popup(e);
	}

	public void mouseReleased(MouseEvent e) {
		popup(e);
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed())
			return;
		Element element = network.getElementPhysicalAt(e.getPoint());
		if (e.getClickCount() == 1) {
			if (element != null)
				network.fireElementClicked(element, e, false);
		} else if (e.getClickCount() == 2) {
			if (element != null) {
				network.fireElementClicked(element, e, true);
				if (network.isElementLabelEditable(element))
					editLabel(element);
			} else if (network.isEnableDoubleClickToUp()) {
				network.upToParentSubNetwork();
			}
		}
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		Element element = network.getElementPhysicalAt(e.getPoint());
		if (network.isSelectableOnRightClick()) {
			if (element == null)
				network.getDataBox().getSelectionModel().clearSelection();
			else if (!element.isSelected() && network.isSelectable(element))
				network.getDataBox().getSelectionModel().setSelection(element);
		}
		network.showPopupMenu(e);
	}

	private void editLabel(Element element) {
		Object name = JOptionPane.showInputDialog(network, null, null, JOptionPane.PLAIN_MESSAGE, null, null,
				element.getName());
		if (name != null)
			element.setName(name.toString());
	}

	private boolean clickAttachment(Point p) {
		for (Iterator it = network.getVisibleElements().iterator(); it.hasNext();) {
			ElementUI ui = network.getElementUI((Element) it.next());
			for (Attachment a : (java.util.List<Attachment>) ui.getAttachments()) {
				if (a instanceof ComponentAttachment && ((ComponentAttachment) a).click(p.x, p.y))
					return true;
			}
		}
		return false;
	}
}
