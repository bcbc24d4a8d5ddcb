// Stand-in for the twaver widget kit (twaver.list.TList), written from this project's callers.
package twaver.list;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.MouseActionEvent;
import twaver.PopupMenuGenerator;
import twaver.TDataBox;
import twaver.TView;
import twaver.TWaverUtil;
import twaver.VisibleFilter;
import twaver.tree.TTreeCellIcon;

/**
 * A JList of the elements of a TDataBox that pass the visible filters, in box order; list
 * selection and the box's selection follow each other.
 */
public class TList extends JList implements TView {

	private TDataBox dataBox;
	private final ElementListModel listModel = new ElementListModel();
	private final List visibleFilters = new ArrayList();
	private twaver.Generator elementIconGenerator;
	private twaver.Generator elementLabelGenerator;
	private boolean iconVisible = true;
	private boolean ensureVisibleOnSelected = true;
	private boolean clearSelectionOnMarginClicked = false;
	private PopupMenuGenerator popupMenuGenerator;
	private final List clickedListeners = new ArrayList();
	private final List doubleClickedListeners = new ArrayList();
	private boolean synchronizingSelection = false;

	private final DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
			listModel.reload();
		}

		public void elementRemoved(DataBoxEvent e) {
			listModel.reload();
		}

		public void elementsCleared(DataBoxEvent e) {
			listModel.reload();
		}
	};

	private final PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("index".equals(evt.getPropertyName())) {
				listModel.reload();
			} else {
				int index = listModel.elements.indexOf(evt.getSource());
				if (index >= 0) {
					listModel.changed(index);
				}
			}
		}
	};

	private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			selectIndexesOfBox();
		}
	};

	public TList() {
		this(new TDataBox());
	}

	public TList(TDataBox dataBox) {
		super();
		setModel(listModel);
		setCellRenderer(new Renderer());
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectElementsOfIndexes();
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
				if (clearSelectionOnMarginClicked && elementAt(e) == null) {
					TList.this.dataBox.getSelectionModel().clearSelection();
				}
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			public void mouseClicked(MouseEvent e) {
				Element element = elementAt(e);
				if (element == null) {
					return;
				}
				List listeners = e.getClickCount() >= 2 ? doubleClickedListeners : clickedListeners;
				for (int i = 0; i < listeners.size(); i++) {
					((ActionListener) listeners.get(i)).actionPerformed(new MouseActionEvent(element, e));
				}
			}
		});
		setDataBox(dataBox);
	}

	public TDataBox getDataBox() {
		return dataBox;
	}

	public void setDataBox(TDataBox box) {
		if (dataBox != null) {
			dataBox.removeDataBoxListener(boxListener);
			dataBox.removeElementPropertyChangeListener(elementListener);
			dataBox.getSelectionModel().removeDataBoxSelectionListener(boxSelectionListener);
		}
		dataBox = box == null ? new TDataBox() : box;
		dataBox.addDataBoxListener(boxListener);
		dataBox.addElementPropertyChangeListener(elementListener);
		dataBox.getSelectionModel().addDataBoxSelectionListener(boxSelectionListener);
		listModel.reload();
	}

	private Element elementAt(MouseEvent e) {
		int index = locationToIndex(e.getPoint());
		if (index < 0) {
			return null;
		}
		Rectangle bounds = getCellBounds(index, index);
		return bounds != null && bounds.contains(e.getPoint()) ? (Element) listModel.getElementAt(index) : null;
	}

	public void addVisibleFilter(VisibleFilter filter) {
		visibleFilters.add(filter);
		listModel.reload();
	}

	public void removeVisibleFilter(VisibleFilter filter) {
		visibleFilters.remove(filter);
		listModel.reload();
	}

	public void setElementIconGenerator(twaver.Generator generator) {
		this.elementIconGenerator = generator;
		repaint();
	}

	public void setElementLabelGenerator(twaver.Generator generator) {
		this.elementLabelGenerator = generator;
		repaint();
	}

	public boolean isIconVisible() {
		return iconVisible;
	}

	public void setIconVisible(boolean iconVisible) {
		this.iconVisible = iconVisible;
		repaint();
	}

	/** 0 single, 1 one interval, 2 any (the ListSelectionModel values). */
	public void setTListSelectionMode(int mode) {
		setSelectionMode(mode);
		dataBox.getSelectionModel().setSelectionMode(mode);
	}

	public void setEnsureVisibleOnSelected(boolean ensureVisibleOnSelected) {
		this.ensureVisibleOnSelected = ensureVisibleOnSelected;
	}

	public void setClearSelectionOnMarginClicked(boolean clear) {
		this.clearSelectionOnMarginClicked = clear;
	}

	public void setPopupMenuGenerator(PopupMenuGenerator generator) {
		this.popupMenuGenerator = generator;
	}

	public PopupMenuGenerator getPopupMenuGenerator() {
		return popupMenuGenerator;
	}

	public void addElementClickedActionListener(ActionListener l) {
		clickedListeners.add(l);
	}

	public void addElementDoubleClickedActionListener(ActionListener l) {
		doubleClickedListeners.add(l);
	}

	public void updateTViewUI() {
		listModel.reload();
		repaint();
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || popupMenuGenerator == null) {
			return;
		}
		Element element = elementAt(e);
		if (element != null && !element.isSelected()) {
			dataBox.getSelectionModel().setSelection(element);
		}
		JPopupMenu menu = popupMenuGenerator.generate(this, e);
		if (menu != null && menu.getComponentCount() > 0) {
			menu.show(this, e.getX(), e.getY());
		}
	}

	private void selectElementsOfIndexes() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			List elements = new ArrayList();
			int[] indexes = getSelectedIndices();
			for (int i = 0; i < indexes.length; i++) {
				if (indexes[i] < listModel.getSize()) {
					elements.add(listModel.getElementAt(indexes[i]));
				}
			}
			dataBox.getSelectionModel().setSelection(elements);
		} finally {
			synchronizingSelection = false;
		}
	}

	private void selectIndexesOfBox() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			getSelectionModel().setValueIsAdjusting(true);
			clearSelection();
			int last = -1;
			for (Iterator it = dataBox.getSelectionModel().selection(); it.hasNext();) {
				int index = listModel.elements.indexOf(it.next());
				if (index >= 0) {
					addSelectionInterval(index, index);
					last = index;
				}
			}
			getSelectionModel().setValueIsAdjusting(false);
			if (last >= 0 && ensureVisibleOnSelected) {
				ensureIndexIsVisible(last);
			}
		} finally {
			synchronizingSelection = false;
		}
	}

	private class ElementListModel extends AbstractListModel {
		final List elements = new ArrayList();

		void reload() {
			int old = elements.size();
			elements.clear();
			if (old > 0) {
				fireIntervalRemoved(this, 0, old - 1);
			}
			if (dataBox != null) {
				for (Iterator it = dataBox.iterator(); it.hasNext();) {
					Element element = (Element) it.next();
					boolean shown = true;
					for (int i = 0; i < visibleFilters.size() && shown; i++) {
						shown = ((VisibleFilter) visibleFilters.get(i)).isVisible(element);
					}
					if (shown) {
						elements.add(element);
					}
				}
			}
			if (!elements.isEmpty()) {
				fireIntervalAdded(this, 0, elements.size() - 1);
			}
			if (dataBox != null) {
				selectIndexesOfBox();
			}
		}

		void changed(int index) {
			fireContentsChanged(this, index, index);
		}

		public int getSize() {
			return elements.size();
		}

		public Object getElementAt(int index) {
			return elements.get(index);
		}
	}

	private class Renderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Element element = (Element) value;
			String label = element.getName();
			if (elementLabelGenerator != null) {
				Object l = elementLabelGenerator.generate(element);
				label = l == null ? "" : l.toString();
			}
			setText(label == null ? "" : label);
			Icon icon = null;
			if (iconVisible) {
				if (elementIconGenerator != null) {
					icon = (Icon) elementIconGenerator.generate(element);
				} else if (element.getIcon() != null) {
					icon = TWaverUtil.getIcon(element.getIcon());
				} else {
					icon = new TTreeCellIcon(element);
				}
			}
			setIcon(icon);
			setToolTipText(element.getToolTipText());
			return this;
		}
	}
}
