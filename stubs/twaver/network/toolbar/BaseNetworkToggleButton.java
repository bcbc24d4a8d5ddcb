// Stand-in for twaver.network.toolbar.BaseNetworkToggleButton of the twaver widget kit (no
// registry serves it), written from this project's callers: a toggle button working on a
// TNetwork. Buttons that bring an interaction mode switch the network to it while selected and
// back to the default mode when deselected; setDefaultButtonGroup lets one of them be on at once.
package twaver.network.toolbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JToggleButton;

import twaver.network.InteractionMode;
import twaver.network.TNetwork;

public class BaseNetworkToggleButton extends JToggleButton {
	private static final long serialVersionUID = 1L;

	private static final String GROUP_PROPERTY = "twaver.network.toolbar.buttonGroup";

	protected TNetwork network;

	private InteractionMode mode;

	public BaseNetworkToggleButton(TNetwork network) {
		this.network = network;
		setFocusable(false);
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				modeButtonChanged(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
	}

	public TNetwork getNetwork() {
		return network;
	}

	/**
	 * Puts the button into the network's group of mode buttons: selecting one deselects the
	 * others, and each may still be deselected on its own.
	 */
	public void setDefaultButtonGroup() {
		List<BaseNetworkToggleButton> group = (List<BaseNetworkToggleButton>) network.getClientProperty(GROUP_PROPERTY);
		if (group == null) {
			group = new ArrayList<BaseNetworkToggleButton>();
			network.putClientProperty(GROUP_PROPERTY, group);
		}
		if (!group.contains(this))
			group.add(this);
	}

	private void deselectOthers() {
		List<BaseNetworkToggleButton> group = (List<BaseNetworkToggleButton>) network.getClientProperty(GROUP_PROPERTY);
		if (group == null || !group.contains(this))
			return;
		for (BaseNetworkToggleButton b : new ArrayList<BaseNetworkToggleButton>(group)) {
			if (b != this && b.isSelected())
				b.setSelected(false);
		}
	}

	/** The mode this button brings; null for buttons that bring none. */
	protected InteractionMode createInteractionMode() {
		return null;
	}

	private void modeButtonChanged(boolean selected) {
		if (selected) {
			deselectOthers();
			InteractionMode m = createInteractionMode();
			if (m != null) {
				mode = m;
				network.setInteractionMode(m);
			}
		} else if (mode != null) {
			if (network.getInteractionMode() == mode)
				network.setDefaultInteractionMode();
			mode = null;
		}
	}
}
