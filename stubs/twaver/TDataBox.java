// Stand-in for the twaver widget kit (twaver.TDataBox), written from this project's callers.
package twaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Holds elements in adding order, finds them by id, keeps their selection, and tells its
 * listeners about added and removed elements and about changes of the elements' properties.
 */
public class TDataBox {

	private String name;
	private final List elements = new ArrayList();
	private final Set elementSet = new HashSet();
	private final Map elementsByID = new HashMap();
	private final Map clientProperties = new HashMap();
	private final DataBoxSelectionModel selectionModel = new DataBoxSelectionModel(this);
	private final EventListenerList listeners = new EventListenerList();
	private final PropertyChangeSupport elementSupport = new PropertyChangeSupport(this);
	private final PropertyChangeSupport boxSupport = new PropertyChangeSupport(this);
	private LayerModel layerModel;
	private UndoRedoManager undoRedoManager;
	private AlarmPropagator alarmPropagator = new AlarmPropagator();
	private int batchCount = 0;

	public TDataBox() {
	}

	public TDataBox(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		boxSupport.firePropertyChange("name", old, name);
	}

	public Object getClientProperty(Object key) {
		return clientProperties.get(key);
	}

	public void putClientProperty(Object key, Object value) {
		Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
		boxSupport.firePropertyChange(Element.CLIENT_PROPERTY_PREFIX + key, old, value);
	}

	// ---------------------------------------------------------------- elements

	/** Adds the element, then those of its descendants that the box does not hold yet. */
	public void addElement(Element element) {
		addElement(elements.size(), element);
	}

	public void addElement(int index, Element element) {
		if (element == null || elementSet.contains(element)) {
			return;
		}
		boolean preselected = element.isSelected();
		elements.add(Math.max(0, Math.min(index, elements.size())), element);
		elementSet.add(element);
		if (!elementsByID.containsKey(element.getID())) {
			elementsByID.put(element.getID(), element);
		}
		element.setDataBox(this);
		if (undoRedoManager != null) {
			undoRedoManager.elementAdded(element);
		}
		fireDataBoxEvent(new DataBoxEvent(this, element, DataBoxEvent.ELEMENT_ADDED));
		if (preselected) {
			selectionModel.appendSelection(element);
		}
		Iterator it = element.children();
		while (it.hasNext()) {
			addElement((Element) it.next());
		}
	}

	/**
	 * Removes the element and its descendants (the deepest first); the element leaves its parent,
	 * while the removed descendants stay its children.
	 */
	public void removeElement(Element element) {
		if (element == null || !elementSet.contains(element)) {
			return;
		}
		removeDescendants(element);
		if (element.getParent() != null && contains(element.getParent())) {
			element.setParent(null);
		}
		removeOne(element);
	}

	private void removeDescendants(Element element) {
		Iterator it = element.children();
		while (it.hasNext()) {
			Element child = (Element) it.next();
			if (elementSet.contains(child)) {
				removeDescendants(child);
				removeOne(child);
			}
		}
	}

	private void removeOne(Element element) {
		selectionModel.removeSelection(element);
		elements.remove(element);
		elementSet.remove(element);
		if (elementsByID.get(element.getID()) == element) {
			elementsByID.remove(element.getID());
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Element other = (Element) it.next();
				if (element.getID().equals(other.getID())) {
					elementsByID.put(other.getID(), other);
					break;
				}
			}
		}
		if (undoRedoManager != null) {
			undoRedoManager.elementRemoved(element);
		}
		fireDataBoxEvent(new DataBoxEvent(this, element, DataBoxEvent.ELEMENT_REMOVED));
		element.setDataBox(null);
	}

	public void removeSelectedElements() {
		Iterator it = selectionModel.selection();
		while (it.hasNext()) {
			removeElement((Element) it.next());
		}
	}

	/** Removes every element at once and tells the listeners with one elementsCleared. */
	public void clear() {
		selectionModel.clearSelection();
		List old = new ArrayList(elements);
		elements.clear();
		elementSet.clear();
		elementsByID.clear();
		for (Iterator it = old.iterator(); it.hasNext();) {
			((Element) it.next()).setDataBox(null);
		}
		if (undoRedoManager != null) {
			undoRedoManager.cleared(old);
		}
		fireDataBoxEvent(new DataBoxEvent(this, null, DataBoxEvent.ELEMENTS_CLEARED));
	}

	public boolean contains(Element element) {
		return element != null && elementSet.contains(element);
	}

	public boolean containsByID(Object id) {
		return elementsByID.containsKey(id);
	}

	public Element getElementByID(Object id) {
		return (Element) elementsByID.get(id);
	}

	/** The first element with this name, or null. */
	public Element getElementByName(String name) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (name == null ? element.getName() == null : name.equals(element.getName())) {
				return element;
			}
		}
		return null;
	}

	/** The elements that are instances of the given class, in box order. */
	public List getElementsByType(Class type) {
		List result = new ArrayList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Object element = it.next();
			if (type.isInstance(element)) {
				result.add(element);
			}
		}
		return result;
	}

	public int size() {
		return elements.size();
	}

	/** The place of the element in the box's order, or -1. */
	public int indexOf(Element element) {
		return elements.indexOf(element);
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public Iterator iterator() {
		return getAllElements().iterator();
	}

	public Iterator iteratorReverse() {
		return getAllElementsReverse().iterator();
	}

	/** Gives each element, in box order, to the handler until it returns false. */
	public void iterator(ElementCallbackHandler handler) {
		for (Iterator it = iterator(); it.hasNext();) {
			if (!handler.processElement((Element) it.next())) {
				return;
			}
		}
	}

	/** Gives each element, last first, to the handler until it returns false. */
	public void iteratorReverse(ElementCallbackHandler handler) {
		for (Iterator it = iteratorReverse(); it.hasNext();) {
			if (!handler.processElement((Element) it.next())) {
				return;
			}
		}
	}

	public List getAllElements() {
		return new ArrayList(elements);
	}

	public List getAllElementsReverse() {
		List list = getAllElements();
		Collections.reverse(list);
		return list;
	}

	/** Elements whose parent is null or not in this box, in box order. */
	public List getRootElements() {
		List result = new ArrayList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (!contains(element.getParent())) {
				result.add(element);
			}
		}
		return result;
	}

	public List getRootElementsReverse() {
		List list = getRootElements();
		Collections.reverse(list);
		return list;
	}

	/** The children of the parent that this box holds, or the roots for a null parent. */
	public List getChildren(Element parent) {
		if (parent == null) {
			return getRootElements();
		}
		List result = new ArrayList();
		for (Iterator it = parent.children(); it.hasNext();) {
			Element child = (Element) it.next();
			if (contains(child)) {
				result.add(child);
			}
		}
		return result;
	}

	// ---------------------------------------------------------------- order

	/** Moves the element one place up among its siblings (or among the roots). */
	public void moveToUp(Element element) {
		move(element, -1);
	}

	public void moveToDown(Element element) {
		move(element, 1);
	}

	private void move(Element element, int step) {
		if (!contains(element)) {
			return;
		}
		List siblings = getChildren(contains(element.getParent()) ? element.getParent() : null);
		int index = siblings.indexOf(element);
		int target = index + step;
		if (index < 0 || target < 0 || target >= siblings.size()) {
			return;
		}
		Element other = (Element) siblings.get(target);
		if (element.getParent() != null && contains(element.getParent())) {
			List children = element.getParent().getChildren();
			Collections.swap(children, children.indexOf(element), children.indexOf(other));
		}
		Collections.swap(elements, elements.indexOf(element), elements.indexOf(other));
		element.firePropertyChange("index", Integer.valueOf(index), Integer.valueOf(target));
	}

	/** Puts the element last in the box, so it is painted over the others. */
	public void sendToTop(Element element) {
		if (contains(element) && elements.remove(element)) {
			elements.add(element);
			element.firePropertyChange("index", null, Integer.valueOf(elements.size() - 1));
		}
	}

	// ---------------------------------------------------------------- selection

	public DataBoxSelectionModel getSelectionModel() {
		return selectionModel;
	}

	public Element getLastSelectedElement() {
		return selectionModel.lastElement();
	}

	public void selectAll() {
		selectionModel.selectAll();
	}

	// ---------------------------------------------------------------- listeners

	public void addDataBoxListener(DataBoxListener l) {
		listeners.add(DataBoxListener.class, l);
	}

	public void removeDataBoxListener(DataBoxListener l) {
		listeners.remove(DataBoxListener.class, l);
	}

	protected void fireDataBoxEvent(DataBoxEvent e) {
		Object[] list = listeners.getListenerList();
		for (int i = 0; i < list.length; i += 2) {
			DataBoxListener l = (DataBoxListener) list[i + 1];
			if (e.getType() == DataBoxEvent.ELEMENT_ADDED) {
				l.elementAdded(e);
			} else if (e.getType() == DataBoxEvent.ELEMENT_REMOVED) {
				l.elementRemoved(e);
			} else {
				l.elementsCleared(e);
			}
		}
	}

	/** Listens to property changes of every element in the box; the event source is the element. */
	public void addElementPropertyChangeListener(PropertyChangeListener l) {
		elementSupport.addPropertyChangeListener(l);
	}

	public void removeElementPropertyChangeListener(PropertyChangeListener l) {
		elementSupport.removePropertyChangeListener(l);
	}

	void fireElementPropertyChange(PropertyChangeEvent evt) {
		if (undoRedoManager != null) {
			undoRedoManager.propertyChanged(evt);
		}
		PropertyChangeListener[] list = elementSupport.getPropertyChangeListeners();
		for (int i = 0; i < list.length; i++) {
			list[i].propertyChange(evt);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		boxSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		boxSupport.removePropertyChangeListener(l);
	}

	// ---------------------------------------------------------------- batch, layers, undo, finders

	/** Marks the start of many changes; views may wait for endBatch to refresh. */
	public void startBatch() {
		batchCount++;
		if (batchCount == 1) {
			boxSupport.firePropertyChange("batch", Boolean.FALSE, Boolean.TRUE);
		}
	}

	public void endBatch() {
		if (batchCount > 0 && --batchCount == 0) {
			boxSupport.firePropertyChange("batch", Boolean.TRUE, Boolean.FALSE);
		}
	}

	public LayerModel getLayerModel() {
		if (layerModel == null) {
			layerModel = new LayerModel(this);
		}
		return layerModel;
	}

	public UndoRedoManager getUndoRedoManager() {
		if (undoRedoManager == null) {
			undoRedoManager = new UndoRedoManager(this);
		}
		return undoRedoManager;
	}

	public AlarmPropagator getAlarmPropagator() {
		return alarmPropagator;
	}

	public void setAlarmPropagator(AlarmPropagator alarmPropagator) {
		this.alarmPropagator = alarmPropagator;
	}

	/** A finder over the value of the given client property of the elements. */
	public DataBoxQuickFinder createClientPropertyFinder(Object key) {
		return new DataBoxQuickFinder(this, key, null);
	}

	/** A finder over a bean property of the elements of the given class. */
	public DataBoxQuickFinder createJavaBeanFinder(String propertyName, Class elementClass) {
		return new DataBoxQuickFinder(this, propertyName, elementClass);
	}
}
