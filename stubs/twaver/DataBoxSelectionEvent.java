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

	public static final int SELECTED = 1;
	public static final int DESELECTED = 2;

	/** SELECTED when elements joined the selection (some may also have left it), else DESELECTED. */
	public int getType() {
		return selectedElements != null && !selectedElements.isEmpty() ? SELECTED : DESELECTED;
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
}
