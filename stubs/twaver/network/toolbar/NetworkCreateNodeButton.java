// Stand-in for twaver.network.toolbar.NetworkCreateNodeButton of the twaver widget kit (no registry serves it),
// written from this project's callers: while selected, a click on the canvas puts a new node of the class there.
package twaver.network.toolbar;

import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.network.InteractionMode;
import twaver.network.TNetwork;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.CreateNodeInputHandler;
import twaver.network.inputhandler.InputHandler;

public class NetworkCreateNodeButton extends BaseNetworkToggleButton {
	private static final long serialVersionUID = 1L;

	private Class type;

	public NetworkCreateNodeButton(TNetwork network, Class type) {
		super(network);
		this.type = type;
		setIcon(TUIManager.getIcon(type));
		setToolTipText(TWaverUtil.getClassNameWithoutPackage(type));
		setDefaultButtonGroup();
	}

	public Class getElementClass() {
		return type;
	}

	protected InteractionMode createInteractionMode() {
		return new InteractionMode(new InputHandler[] { new DefaultInputHandler(network), new CreateNodeInputHandler(network, type) });
	}
}
