// Part of the stand-in for the twaver widget kit (network views), written from this project's callers.
package twaver.network;

import java.util.EventListener;

public interface InteractionListener extends EventListener {
	void interactionPerformed(InteractionEvent e);
}
