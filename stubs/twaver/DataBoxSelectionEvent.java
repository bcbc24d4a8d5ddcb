// Stand-in for the twaver widget kit (twaver.DataBoxSelectionEvent), written from this project's callers.
package twaver;

import java.util.Collection;
import java.util.EventObject;

/**
 * Tells a DataBoxSelectionListener which elements joined or left the selection.
 */
public class DataBoxSelectionEvent extends EventObject {

	private final Collection selectedElements;
	private final Collection deselectedElements;

	public DataBoxSelectionEvent(DataBoxSelectionModel model, Collection selectedElements, Collection deselectedElements) {
		super(model);
		this.selectedElements = selectedElements;
		this.deselectedElements = deselectedElements;
	}

	public DataBoxSelectionModel getBoxSelectionModel() {
		return (DataBoxSelectionModel) getSource();
	}

	public TDataBox getDataBox() {
		return getBoxSelectionModel().getDataBox();
	}

	public Collection getSelectedElements() {
		return selectedElements;
	}

	public Collection getDeselectedElements() {
		return deselectedElements;
	}
}
