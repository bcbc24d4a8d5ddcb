// Stand-in for twaver.network.toolbar.NetworkUpButton of the twaver widget kit (no registry
// serves it), written from this project's callers: goes up from the current sub network.
package twaver.network.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import twaver.network.TNetwork;

public class NetworkUpButton extends BaseNetworkButton {
	private static final long serialVersionUID = 1L;

	public NetworkUpButton(TNetwork network) {
		super(network);
		setText("Up");
		setToolTipText("Up");
		setEnabled(network.getCurrentSubNetwork() != null);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getNetwork().upToParentSubNetwork();
			}
		});
		network.addPropertyChangeListener("currentSubNetwork", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				setEnabled(evt.getNewValue() != null);
			}
		});
	}
}
