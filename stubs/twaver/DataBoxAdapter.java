// Stand-in for the twaver widget kit (twaver.DataBoxAdapter), written from this project's callers.
package twaver;

public class DataBoxAdapter implements DataBoxListener {

	public void elementAdded(DataBoxEvent e) {
	}

	public void elementRemoved(DataBoxEvent e) {
	}

	public void elementsCleared(DataBoxEvent e) {
	}
}
