// Stand-in for twaver.network.toolbar.BaseNetworkButton of the twaver widget kit (no registry
// serves it), written from this project's callers: a toolbar button working on a TNetwork.
package twaver.network.toolbar;

import javax.swing.JButton;

import twaver.network.TNetwork;

public class BaseNetworkButton extends JButton {
	private static final long serialVersionUID = 1L;

	protected TNetwork network;

	public BaseNetworkButton(TNetwork network) {
		this.network = network;
		setFocusable(false);
	}

	public TNetwork getNetwork() {
		return network;
	}
}
