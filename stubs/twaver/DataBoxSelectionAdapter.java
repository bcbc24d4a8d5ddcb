// Stand-in for the twaver widget kit (twaver.DataBoxSelectionAdapter), written from this project's callers.
package twaver;

public class DataBoxSelectionAdapter implements DataBoxSelectionListener {

	public void selectionChanged(DataBoxSelectionEvent e) {
	}
}
