// Stand-in for the twaver widget kit (twaver.DataBoxSelectionModel), written from this project's callers.
package twaver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;

/**
 * The selected elements of a TDataBox, in selection order; each change is told to the
 * DataBoxSelectionListeners and as property "selected" on the changed elements.
 */
public class DataBoxSelectionModel {

	private final TDataBox dataBox;
	private final List selection = new ArrayList();
	private final Set selectionSet = new HashSet();
	private int selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	private EventListenerList listeners = new EventListenerList();

	public DataBoxSelectionModel(TDataBox dataBox) {
		this.dataBox = dataBox;
	}

	public TDataBox getDataBox() {
		return dataBox;
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
		if (selectionMode == ListSelectionModel.SINGLE_SELECTION && selection.size() > 1) {
			setSelection(lastElement());
		}
	}

	public void addDataBoxSelectionListener(DataBoxSelectionListener l) {
		listeners.add(DataBoxSelectionListener.class, l);
	}

	public void removeDataBoxSelectionListener(DataBoxSelectionListener l) {
		listeners.remove(DataBoxSelectionListener.class, l);
	}

	public boolean isSelected(Element element) {
		return selectionSet.contains(element);
	}

	public Iterator selection() {
		return new ArrayList(selection).iterator();
	}

	public List getAllSelectedElement() {
		return new ArrayList(selection);
	}

	public int size() {
		return selection.size();
	}

	public boolean isEmpty() {
		return selection.isEmpty();
	}

	public Element firstElement() {
		return selection.isEmpty() ? null : (Element) selection.get(0);
	}

	public Element lastElement() {
		return selection.isEmpty() ? null : (Element) selection.get(selection.size() - 1);
	}

	public void appendSelection(Element element) {
		if (element != null) {
			appendSelection(Collections.singletonList(element));
		}
	}

	public void appendSelection(Collection elements) {
		if (selectionMode == ListSelectionModel.SINGLE_SELECTION) {
			Element last = null;
			for (Object o : elements) {
				last = (Element) o;
			}
			setSelection(last);
			return;
		}
		change(elements, Collections.EMPTY_LIST);
	}

	public void setSelection(Element element) {
		setSelection(element == null ? Collections.EMPTY_LIST : Collections.singletonList(element));
	}

	public void setSelection(Collection elements) {
		List added = new ArrayList(elements);
		if (selectionMode == ListSelectionModel.SINGLE_SELECTION && added.size() > 1) {
			added = added.subList(added.size() - 1, added.size());
		}
		List removed = new ArrayList(selection);
		removed.removeAll(added);
		change(added, removed);
	}

	public void removeSelection(Element element) {
		if (element != null) {
			change(Collections.EMPTY_LIST, Collections.singletonList(element));
		}
	}

	public void removeSelection(Collection elements) {
		change(Collections.EMPTY_LIST, elements);
	}

	public void clearSelection() {
		change(Collections.EMPTY_LIST, new ArrayList(selection));
	}

	/** Selects every element of the box. */
	public void selectAll() {
		appendSelection(dataBox.getAllElements());
	}

	private void change(Collection toAdd, Collection toRemove) {
		List deselected = new ArrayList();
		for (Object o : toRemove) {
			if (selectionSet.remove(o)) {
				selection.remove(o);
				deselected.add(o);
			}
		}
		List selected = new ArrayList();
		for (Object o : toAdd) {
			Element element = (Element) o;
			if (element != null && (dataBox == null || dataBox.contains(element)) && selectionSet.add(element)) {
				selection.add(element);
				selected.add(element);
			}
		}
		if (selected.isEmpty() && deselected.isEmpty()) {
			return;
		}
		for (Object o : deselected) {
			((Element) o).firePropertyChange("selected", Boolean.TRUE, Boolean.FALSE);
		}
		for (Object o : selected) {
			((Element) o).firePropertyChange("selected", Boolean.FALSE, Boolean.TRUE);
		}
		DataBoxSelectionEvent e = new DataBoxSelectionEvent(this, selected, deselected);
		Object[] list = listeners.getListenerList();
		for (int i = list.length - 2; i >= 0; i -= 2) {
			((DataBoxSelectionListener) list[i + 1]).selectionChanged(e);
		}
	}
}
