// Stand-in for the twaver widget kit (twaver.DataBoxSelectionListener), written from this project's callers.
package twaver;

import java.util.EventListener;

public interface DataBoxSelectionListener extends EventListener {

	void selectionChanged(DataBoxSelectionEvent e);
}
