// Stand-in for twaver.network.toolbar.NetworkSelectButton of the twaver widget kit (no registry
// serves it), written from this project's callers: switches the network to its default mode
// (select, move, resize).
package twaver.network.toolbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import twaver.network.TNetwork;

public class NetworkSelectButton extends BaseNetworkToggleButton {
	private static final long serialVersionUID = 1L;

	public NetworkSelectButton(TNetwork network) {
		super(network);
		setText("Select");
		setToolTipText("Select");
		setDefaultButtonGroup();
		setSelected(true);
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					getNetwork().setDefaultInteractionMode();
			}
		});
	}
}
