// Stand-in for the twaver widget kit (twaver.DataBoxListener), written from this project's callers.
package twaver;

import java.util.EventListener;

public interface DataBoxListener extends EventListener {

	void elementAdded(DataBoxEvent e);

	void elementRemoved(DataBoxEvent e);

	void elementsCleared(DataBoxEvent e);
}
