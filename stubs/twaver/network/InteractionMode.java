// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: the input handlers that together make one way of working with the mouse on a TNetwork.
package twaver.network;

import twaver.network.inputhandler.InputHandler;

public class InteractionMode {
	private InputHandler[] handlers;

	public InteractionMode(InputHandler[] handlers) {
		this.handlers = handlers == null ? new InputHandler[0] : handlers.clone();
	}

	public InputHandler[] getHandlers() {
		return handlers.clone();
	}

	void install() {
		for (int i = 0; i < handlers.length; i++)
			handlers[i].install();
	}

	void uninstall() {
		for (int i = 0; i < handlers.length; i++)
			handlers[i].uninstall();
	}
}
