// Stand-in for the twaver widget kit (twaver.UndoRedoManager), written from this project's callers.
package twaver;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Records the changes of a box (added and removed elements, changed element properties) once it is
 * enabled. The changes made in one turn of the event thread form one undo step.
 */
public class UndoRedoManager {

	private final TDataBox dataBox;
	private boolean enable = false;
	private int limit = 100;
	private final LinkedList undoSteps = new LinkedList();
	private final LinkedList redoSteps = new LinkedList();
	private List currentStep;
	private boolean replaying = false;

	public UndoRedoManager(TDataBox dataBox) {
		this.dataBox = dataBox;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		if (!enable) {
			undoSteps.clear();
			redoSteps.clear();
			currentStep = null;
		}
	}

	public void setLimit(int limit) {
		this.limit = limit;
		while (undoSteps.size() > limit) {
			undoSteps.removeFirst();
		}
	}

	public boolean canUndo() {
		return !undoSteps.isEmpty() || currentStep != null;
	}

	public boolean canRedo() {
		return !redoSteps.isEmpty();
	}

	public void undo() {
		closeStep();
		if (undoSteps.isEmpty()) {
			return;
		}
		List step = (List) undoSteps.removeLast();
		replay(step, true);
		redoSteps.addLast(step);
	}

	public void redo() {
		closeStep();
		if (redoSteps.isEmpty()) {
			return;
		}
		List step = (List) redoSteps.removeLast();
		replay(step, false);
		undoSteps.addLast(step);
	}

	private void replay(List step, boolean undo) {
		replaying = true;
		try {
			if (undo) {
				for (int i = step.size() - 1; i >= 0; i--) {
					apply((Object[]) step.get(i), true);
				}
			} else {
				for (int i = 0; i < step.size(); i++) {
					apply((Object[]) step.get(i), false);
				}
			}
		} finally {
			replaying = false;
		}
	}

	/** An edit is {kind, element, property, old value, new value}. */
	private void apply(Object[] edit, boolean undo) {
		String kind = (String) edit[0];
		Element element = (Element) edit[1];
		if ("property".equals(kind)) {
			setProperty(element, (String) edit[2], undo ? edit[3] : edit[4]);
		} else if ("cleared".equals(kind)) {
			if (undo) {
				List old = (List) edit[3];
				for (int i = 0; i < old.size(); i++) {
					dataBox.addElement((Element) old.get(i));
				}
			} else {
				dataBox.clear();
			}
		} else if ("add".equals(kind) != undo) {
			dataBox.addElement(element);
		} else {
			dataBox.removeElement(element);
		}
	}

	private void setProperty(Element element, String name, Object value) {
		if (name.startsWith(Element.CLIENT_PROPERTY_PREFIX)) {
			element.putClientProperty(name.substring(Element.CLIENT_PROPERTY_PREFIX.length()), value);
		} else if ("parent".equals(name)) {
			element.setParent((Element) value);
		} else {
			TWaverUtil.setBeanProperty(element, name, value);
		}
	}

	void elementAdded(Element element) {
		record(new Object[] { "add", element, null, null, null });
	}

	void elementRemoved(Element element) {
		record(new Object[] { "remove", element, null, null, null });
	}

	void cleared(List old) {
		record(new Object[] { "cleared", null, null, old, null });
	}

	void propertyChanged(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("selected".equals(name) || "index".equals(name) || "alarmState".equals(name) || "updateUI".equals(name)) {
			return;
		}
		record(new Object[] { "property", evt.getSource(), name, evt.getOldValue(), evt.getNewValue() });
	}

	private void record(Object[] edit) {
		if (!enable || replaying) {
			return;
		}
		if (currentStep == null) {
			currentStep = new ArrayList();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					closeStep();
				}
			});
		}
		currentStep.add(edit);
	}

	private void closeStep() {
		if (currentStep == null) {
			return;
		}
		undoSteps.addLast(currentStep);
		currentStep = null;
		redoSteps.clear();
		while (undoSteps.size() > limit) {
			undoSteps.removeFirst();
		}
	}
}
