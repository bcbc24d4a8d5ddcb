// Stand-in for twaver.network.toolbar.NetworkCreateShapeNodeButton of the twaver widget kit (no registry serves it),
// written from this project's callers: while selected, clicks add points and a double click ends a new shape node of the class.
package twaver.network.toolbar;

import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.network.InteractionMode;
import twaver.network.TNetwork;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.CreateShapeNodeInputHandler;
import twaver.network.inputhandler.InputHandler;

public class NetworkCreateShapeNodeButton extends BaseNetworkToggleButton {
	private static final long serialVersionUID = 1L;

	private Class type;

	public NetworkCreateShapeNodeButton(TNetwork network, Class type) {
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
		return new InteractionMode(new InputHandler[] { new DefaultInputHandler(network), new CreateShapeNodeInputHandler(network, type) });
	}
}
