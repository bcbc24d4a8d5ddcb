// Stand-in for the twaver widget kit (twaver.tree.TTree), written from this project's callers.
package twaver.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import twaver.CheckableFilter;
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

/**
 * A JTree of the elements of a TDataBox, following the elements' parents: a root node named after
 * the box, then one ElementNode per element that passes the visible filters. Tree selection and
 * the box's selection follow each other; with check boxes (tristate or a checkable filter) a
 * node's box shows whether its element is selected.
 */
public class TTree extends JTree implements TView {

	public static final int UNCHECKABLE_DISABLED = 1;
	public static final int UNCHECKABLE_HIDDEN = 2;
	public static final int UNCHECKABLE_HIDDEN_GRAYED = 3;

	/** The box whose elements are shown. */
	protected TDataBox box;
	private final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
	private final Map elementNodes = new IdentityHashMap();
	private final List visibleFilters = new ArrayList();
	private LazyLoader lazyLoader;
	private twaver.Generator elementIconGenerator;
	private twaver.Generator elementLabelGenerator;
	private twaver.Generator elementToolTipTextGenerator;
	private Comparator sortComparator;
	private CheckableFilter checkableFilter;
	private boolean enableTristateCheckBox = false;
	private int uncheckableStyle = UNCHECKABLE_DISABLED;
	private int iconWidth = 16;
	private int iconHeight = 16;
	private boolean iconVisible = true;
	private String dataBoxIconURL;
	private Element rootElement;
	private PopupMenuGenerator popupMenuGenerator;
	private final EventListenerList actionListeners = new EventListenerList();
	private boolean synchronizingSelection = false;

	private final DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
			addNode(e.getElement());
		}

		public void elementRemoved(DataBoxEvent e) {
			removeNode(e.getElement());
		}

		public void elementsCleared(DataBoxEvent e) {
			rebuild();
		}
	};

	private final PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			Element element = (Element) evt.getSource();
			String name = evt.getPropertyName();
			if ("parent".equals(name)) {
				removeNode(element);
				addNode(element);
			} else if ("index".equals(name)) {
				ElementNode node = getTreeNodeByElement(element);
				if (node != null) {
					sortChildren((DefaultMutableTreeNode) node.getParent());
				}
			} else if ("selected".equals(name)) {
				repaint();
			} else {
				ElementNode node = getTreeNodeByElement(element);
				if (node != null) {
					getDefaultModel().nodeChanged(node);
				}
			}
		}
	};

	private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			selectNodesOfBox();
		}
	};

	public TTree() {
		this(new TDataBox());
	}

	public TTree(TDataBox box) {
		super(new DefaultTreeModel(null));
		getDefaultModel().setRoot(rootNode);
		setShowsRootHandles(true);
		setCellRenderer(new Renderer());
		ToolTipManager.sharedInstance().registerComponent(this);
		addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				selectElementsOfNodes();
			}
		});
		// the box's selection (ticks included) shows in the tree without expanding it: callers show an element with ensureVisible
		setExpandsSelectedPaths(false);
		addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent event) {
				Object node = event.getPath().getLastPathComponent();
				if (node instanceof ElementNode) {
					loadChildren(((ElementNode) node).getElement());
				}
			}

			public void treeWillCollapse(TreeExpansionEvent event) {
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			public void mouseClicked(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (path == null || !(path.getLastPathComponent() instanceof ElementNode)) {
					return;
				}
				Element element = ((ElementNode) path.getLastPathComponent()).getElement();
				fireAction(e.getClickCount() >= 2 ? "double" : "single", new MouseActionEvent(element, e));
			}
		});
		setDataBox(box);
	}

	protected DefaultTreeModel getDefaultModel() {
		return (DefaultTreeModel) getModel();
	}

	// ---------------------------------------------------------------- box

	public TDataBox getDataBox() {
		return box;
	}

	public void setDataBox(TDataBox newBox) {
		if (box != null) {
			box.removeDataBoxListener(boxListener);
			box.removeElementPropertyChangeListener(elementListener);
			box.getSelectionModel().removeDataBoxSelectionListener(boxSelectionListener);
		}
		box = newBox == null ? new TDataBox() : newBox;
		box.addDataBoxListener(boxListener);
		box.addElementPropertyChangeListener(elementListener);
		box.getSelectionModel().addDataBoxSelectionListener(boxSelectionListener);
		rebuild();
	}

	/** Shows only this element and its descendants (null shows the whole box). */
	public void setRootElement(Element rootElement) {
		this.rootElement = rootElement;
		rebuild();
	}

	public Element getRootElement() {
		return rootElement;
	}

	// ---------------------------------------------------------------- nodes

	/** Makes the nodes again from the box, keeping the expanded elements expanded. */
	public void rebuild() {
		Set expanded = new HashSet();
		Enumeration en = rootNode.getChildCount() == 0 ? null : getExpandedDescendants(new TreePath(rootNode));
		while (en != null && en.hasMoreElements()) {
			Object last = ((TreePath) en.nextElement()).getLastPathComponent();
			if (last instanceof ElementNode) {
				expanded.add(((ElementNode) last).getElement());
			}
		}
		rootNode.removeAllChildren();
		elementNodes.clear();
		rootNode.setUserObject(box.getName());
		if (rootElement != null) {
			if (box.contains(rootElement) && isShown(rootElement)) {
				buildNode(rootNode, rootElement);
			}
		} else {
			for (Iterator it = sortedChildren(null).iterator(); it.hasNext();) {
				buildNode(rootNode, (Element) it.next());
			}
		}
		getDefaultModel().reload();
		expandPath(new TreePath(rootNode));
		for (Iterator it = expanded.iterator(); it.hasNext();) {
			ElementNode node = getTreeNodeByElement((Element) it.next());
			if (node != null) {
				expandPath(new TreePath(node.getPath()));
			}
		}
		selectNodesOfBox();
	}

	private void buildNode(DefaultMutableTreeNode parent, Element element) {
		ElementNode node = new ElementNode(element, this);
		elementNodes.put(element, node);
		parent.add(node);
		for (Iterator it = sortedChildren(element).iterator(); it.hasNext();) {
			buildNode(node, (Element) it.next());
		}
	}

	/** The children shown under the element (the top elements for null), in their order. */
	private List sortedChildren(Element parent) {
		List result = new ArrayList();
		for (Iterator it = box.getChildren(parent).iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			if (isShown(child)) {
				result.add(child);
			}
		}
		if (sortComparator != null) {
			Collections.sort(result, sortComparator);
		}
		return result;
	}

	/** Whether the element passes the tree's visible filters. */
	public boolean isVisible(Element element) {
		return isShown(element);
	}

	private boolean isShown(Element element) {
		for (int i = 0; i < visibleFilters.size(); i++) {
			if (!((VisibleFilter) visibleFilters.get(i)).isVisible(element)) {
				return false;
			}
		}
		return true;
	}

	private DefaultMutableTreeNode getParentNode(Element element) {
		if (element == rootElement) {
			return rootNode;
		}
		Element parent = element.getParent();
		if (parent == null || !box.contains(parent)) {
			return rootElement == null ? rootNode : null;
		}
		return getTreeNodeByElement(parent);
	}

	private void addNode(Element element) {
		if (elementNodes.containsKey(element) || !box.contains(element) || !isShown(element)) {
			return;
		}
		DefaultMutableTreeNode parent = getParentNode(element);
		if (parent == null) {
			return;
		}
		int index = parent.getChildCount();
		if (!isLastSibling(parent, element)) {
			List order = sortedChildren(parent == rootNode ? null : ((ElementNode) parent).getElement());
			Map positions = new IdentityHashMap();
			for (int i = 0; i < order.size(); i++) {
				positions.put(order.get(i), Integer.valueOf(i));
			}
			Integer position = (Integer) positions.get(element);
			index = 0;
			for (int i = 0; i < parent.getChildCount(); i++) {
				Integer p = (Integer) positions.get(((ElementNode) parent.getChildAt(i)).getElement());
				if (p != null && position != null && p.intValue() < position.intValue()) {
					index = i + 1;
				}
			}
		}
		ElementNode node = new ElementNode(element, this);
		elementNodes.put(element, node);
		getDefaultModel().insertNodeInto(node, parent, index);
		for (Iterator it = sortedChildren(element).iterator(); it.hasNext();) {
			addNode((Element) it.next());
		}
		if (parent == rootNode) {
			expandPath(new TreePath(rootNode));
		}
	}

	/** Whether the element comes after all the shown children of the parent node (the usual case of adding). */
	private boolean isLastSibling(DefaultMutableTreeNode parent, Element element) {
		if (parent.getChildCount() == 0) {
			return true;
		}
		Element last = ((ElementNode) parent.getLastChild()).getElement();
		if (sortComparator != null) {
			return sortComparator.compare(last, element) <= 0;
		}
		if (parent == rootNode) {
			return box.indexOf(last) < box.indexOf(element);
		}
		List children = ((ElementNode) parent).getElement().getChildren();
		return !children.isEmpty() && children.get(children.size() - 1) == element;
	}

	private void removeNode(Element element) {
		ElementNode node = getTreeNodeByElement(element);
		if (node == null) {
			return;
		}
		Enumeration en = node.depthFirstEnumeration();
		while (en.hasMoreElements()) {
			Object n = en.nextElement();
			if (n instanceof ElementNode) {
				elementNodes.remove(((ElementNode) n).getElement());
			}
		}
		getDefaultModel().removeNodeFromParent(node);
	}

	private void sortChildren(DefaultMutableTreeNode parent) {
		if (parent == null) {
			return;
		}
		List order = sortedChildren(parent instanceof ElementNode ? ((ElementNode) parent).getElement() : null);
		List nodes = new ArrayList();
		for (int i = 0; i < parent.getChildCount(); i++) {
			nodes.add(parent.getChildAt(i));
		}
		final List fixedOrder = order;
		Collections.sort(nodes, new Comparator() {
			public int compare(Object a, Object b) {
				return fixedOrder.indexOf(((ElementNode) a).getElement()) - fixedOrder.indexOf(((ElementNode) b).getElement());
			}
		});
		Set expanded = new HashSet();
		for (int i = 0; i < nodes.size(); i++) {
			ElementNode n = (ElementNode) nodes.get(i);
			if (isExpanded(new TreePath(n.getPath()))) {
				expanded.add(n);
			}
		}
		parent.removeAllChildren();
		for (int i = 0; i < nodes.size(); i++) {
			parent.add((ElementNode) nodes.get(i));
		}
		getDefaultModel().nodeStructureChanged(parent);
		for (Iterator it = expanded.iterator(); it.hasNext();) {
			expandPath(new TreePath(((ElementNode) it.next()).getPath()));
		}
		selectNodesOfBox();
	}

	public ElementNode getTreeNodeByElement(Element element) {
		return element == null ? null : (ElementNode) elementNodes.get(element);
	}

	public TreePath getTreePathByElement(Element element) {
		ElementNode node = getTreeNodeByElement(element);
		return node == null ? null : new TreePath(node.getPath());
	}

	/** The element of the node shown at the row, or null. */
	public Element getElementByRowIndex(int row) {
		TreePath path = getPathForRow(row);
		if (path != null && path.getLastPathComponent() instanceof ElementNode) {
			return ((ElementNode) path.getLastPathComponent()).getElement();
		}
		return null;
	}

	/** The elements shown, depth first, skipping the children of collapsed nodes. */
	public List getVisibleElements() {
		List result = new ArrayList();
		collectVisible(rootNode, result);
		return result;
	}

	private void collectVisible(DefaultMutableTreeNode parent, List result) {
		boolean open = parent == rootNode || isExpanded(new TreePath(parent.getPath()));
		if (!open) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			ElementNode node = (ElementNode) parent.getChildAt(i);
			result.add(node.getElement());
			collectVisible(node, result);
		}
	}

	// ---------------------------------------------------------------- expanding

	private void loadChildren(Element element) {
		if (lazyLoader != null && !lazyLoader.isLoaded(element)) {
			lazyLoader.load(element);
		}
	}

	public boolean isExpanded(Element element) {
		TreePath path = getTreePathByElement(element);
		return path != null && isExpanded(path);
	}

	public void expand(Element element) {
		TreePath path = getTreePathByElement(element);
		if (path != null) {
			expandPath(path);
		}
	}

	public void collapse(Element element) {
		TreePath path = getTreePathByElement(element);
		if (path != null) {
			collapsePath(path);
		}
	}

	public void expandRoot() {
		expandPath(new TreePath(rootNode));
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			expandPath(new TreePath(((DefaultMutableTreeNode) rootNode.getChildAt(i)).getPath()));
		}
	}

	/** Expands every node (loading lazy children on the way). */
	public void expandAll() {
		expandPath(new TreePath(rootNode));
		List nodes = new ArrayList();
		for (int c = 0; c < rootNode.getChildCount(); c++) {
			nodes.add(rootNode.getChildAt(c));
		}
		for (int i = 0; i < nodes.size(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.get(i);
			if (!node.isLeaf()) {
				expandPath(new TreePath(node.getPath()));
				for (int c = 0; c < node.getChildCount(); c++) {
					nodes.add(node.getChildAt(c));
				}
			}
		}
	}

	/** Expands the nodes down to the level (1 shows the children of the top elements). */
	public void expand(int level) {
		expandPath(new TreePath(rootNode));
		Enumeration en = rootNode.breadthFirstEnumeration();
		List nodes = new ArrayList();
		while (en.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) en.nextElement();
			if (node instanceof ElementNode && node.getLevel() <= level) {
				nodes.add(node);
			}
		}
		for (int i = 0; i < nodes.size(); i++) {
			expandPath(new TreePath(((DefaultMutableTreeNode) nodes.get(i)).getPath()));
		}
	}

	/** Expands the element and all its descendants. */
	public void expandAll(Element element) {
		ElementNode node = getTreeNodeByElement(element);
		if (node == null) {
			return;
		}
		List nodes = new ArrayList();
		nodes.add(node);
		for (int i = 0; i < nodes.size(); i++) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.get(i);
			if (!n.isLeaf()) {
				expandPath(new TreePath(n.getPath()));
				for (int c = 0; c < n.getChildCount(); c++) {
					nodes.add(n.getChildAt(c));
				}
			}
		}
	}

	/** Collapses the element and all its descendants. */
	public void collapseAll(Element element) {
		ElementNode node = getTreeNodeByElement(element);
		if (node == null) {
			return;
		}
		Enumeration en = node.depthFirstEnumeration();
		while (en.hasMoreElements()) {
			collapsePath(new TreePath(((DefaultMutableTreeNode) en.nextElement()).getPath()));
		}
	}

	public void collapseAll() {
		for (int row = getRowCount() - 1; row >= 0; row--) {
			TreePath path = getPathForRow(row);
			if (path != null && path.getLastPathComponent() != rootNode) {
				collapseRow(row);
			}
		}
	}

	/** Expands to the element and scrolls it into view. */
	public void ensureVisible(Element element) {
		TreePath path = getTreePathByElement(element);
		if (path != null) {
			makeVisible(path);
			scrollPathToVisible(path);
		}
	}

	public LazyLoader getLazyLoader() {
		return lazyLoader;
	}

	public void setLazyLoader(LazyLoader lazyLoader) {
		this.lazyLoader = lazyLoader;
		getDefaultModel().reload();
	}

	// ---------------------------------------------------------------- filters and look

	public void addVisibleFilter(VisibleFilter filter) {
		visibleFilters.add(filter);
		rebuild();
	}

	public void removeVisibleFilter(VisibleFilter filter) {
		visibleFilters.remove(filter);
		rebuild();
	}

	public Comparator getSortComparator() {
		return sortComparator;
	}

	/** Orders the children of each node (elements are compared); null keeps the box order. */
	public void setSortComparator(Comparator sortComparator) {
		this.sortComparator = sortComparator;
		rebuild();
	}

	public void setElementIconGenerator(twaver.Generator generator) {
		this.elementIconGenerator = generator;
		repaint();
	}

	public void setElementLabelGenerator(twaver.Generator generator) {
		this.elementLabelGenerator = generator;
		repaint();
	}

	public void setElementToolTipTextGenerator(twaver.Generator generator) {
		this.elementToolTipTextGenerator = generator;
	}

	public String getElementLabel(Element element) {
		if (elementLabelGenerator != null) {
			Object label = elementLabelGenerator.generate(element);
			return label == null ? "" : label.toString();
		}
		return element.getName() == null ? "" : element.getName();
	}

	/** The icon shown for the element: the generator's, else the element's own or the tree's. */
	public Icon getElementIcon(Element element) {
		if (!iconVisible) {
			return null;
		}
		if (elementIconGenerator != null) {
			return (Icon) elementIconGenerator.generate(element);
		}
		return new TTreeCellIcon(element, this);
	}

	/** The element's own icon, else an open, closed or leaf icon. */
	public Icon getDefaultElementIcon(Element element) {
		if (element.getIcon() != null) {
			return TWaverUtil.getIcon(element.getIcon());
		}
		ElementNode node = getTreeNodeByElement(element);
		boolean leaf = node == null ? element.childrenSize() == 0 : node.isLeaf();
		if (leaf) {
			return UIManager.getIcon("Tree.leafIcon");
		}
		return UIManager.getIcon(isExpanded(element) ? "Tree.openIcon" : "Tree.closedIcon");
	}

	static Icon getIconOfElement(Element element, boolean leaf) {
		if (element.getIcon() != null) {
			return TWaverUtil.getIcon(element.getIcon());
		}
		return UIManager.getIcon(leaf && element.childrenSize() == 0 ? "Tree.leafIcon" : "Tree.closedIcon");
	}

	public String getToolTipText(MouseEvent event) {
		TreePath path = getPathForLocation(event.getX(), event.getY());
		if (path != null && path.getLastPathComponent() instanceof ElementNode) {
			Element element = ((ElementNode) path.getLastPathComponent()).getElement();
			if (elementToolTipTextGenerator != null) {
				Object tip = elementToolTipTextGenerator.generate(element);
				return tip == null ? null : tip.toString();
			}
			return element.getToolTipText();
		}
		return null;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	public int getIconHeight() {
		return iconHeight;
	}

	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	public boolean isIconVisible() {
		return iconVisible;
	}

	public void setIconVisible(boolean iconVisible) {
		this.iconVisible = iconVisible;
		repaint();
	}

	/** The icon of the root node (the box). */
	public void setDataBoxIconURL(String url) {
		this.dataBoxIconURL = url;
		repaint();
	}

	public void setExpandedIcon(Icon icon) {
		Object ui = getUI();
		if (ui instanceof javax.swing.plaf.basic.BasicTreeUI) {
			((javax.swing.plaf.basic.BasicTreeUI) ui).setExpandedIcon(icon);
		}
	}

	public void setCollapsedIcon(Icon icon) {
		Object ui = getUI();
		if (ui instanceof javax.swing.plaf.basic.BasicTreeUI) {
			((javax.swing.plaf.basic.BasicTreeUI) ui).setCollapsedIcon(icon);
		}
	}

	public void updateTViewUI() {
		rebuild();
		repaint();
	}

	/** Lets a subclass restyle the label of an element's node (a DefaultTreeCellRenderer) before it is drawn. */
	public void prepareRenderer(JLabel renderer, Element element) {
	}

	// ---------------------------------------------------------------- selection and checking

	/** 1 single, 2 contiguous, 4 any rows (the TreeSelectionModel values). */
	public void setTTreeSelectionMode(int mode) {
		getSelectionModel().setSelectionMode(mode);
	}

	public int getTTreeSelectionMode() {
		return getSelectionModel().getSelectionMode();
	}

	public void setCheckableFilter(CheckableFilter checkableFilter) {
		this.checkableFilter = checkableFilter;
		repaint();
	}

	public boolean isCheckable(Element element) {
		return checkableFilter == null || checkableFilter.isCheckable(element);
	}

	/** Shows check boxes; a parent's box checks or unchecks all its descendants and shows a mixed state. */
	public void setEnableTristateCheckBox(boolean enable) {
		this.enableTristateCheckBox = enable;
		repaint();
	}

	/** How an element that cannot be checked is drawn: 1 a disabled box, 2 no box, 3 no box and a grey label. */
	public void setUncheckableStyle(int style) {
		this.uncheckableStyle = style;
		repaint();
	}

	private boolean hasCheckBoxes() {
		return enableTristateCheckBox || checkableFilter != null;
	}

	/** A press on a node's check box toggles it before the tree handles the press (which then selects nothing). */
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getButton() == MouseEvent.BUTTON1 && !e.isPopupTrigger() && hasCheckBoxes()) {
			toggleCheckBoxAt(e);
		}
		super.processMouseEvent(e);
	}

	private void toggleCheckBoxAt(MouseEvent e) {
		int row = getRowForLocation(e.getX(), e.getY());
		TreePath path = row < 0 ? null : getPathForRow(row);
		if (path == null || !(path.getLastPathComponent() instanceof ElementNode)) {
			return;
		}
		Rectangle bounds = getPathBounds(path);
		if (bounds == null || e.getX() > bounds.x + 18) {
			return;
		}
		Element element = ((ElementNode) path.getLastPathComponent()).getElement();
		if (!isCheckable(element)) {
			if (uncheckableStyle == UNCHECKABLE_DISABLED) {
				e.consume();
			}
			return;
		}
		boolean select = !element.isSelected();
		List elements = new ArrayList();
		elements.add(element);
		if (enableTristateCheckBox) {
			Enumeration en = ((ElementNode) path.getLastPathComponent()).depthFirstEnumeration();
			while (en.hasMoreElements()) {
				Element child = ((ElementNode) en.nextElement()).getElement();
				if (child != element && isCheckable(child)) {
					elements.add(child);
				}
			}
		}
		if (select) {
			box.getSelectionModel().appendSelection(elements);
		} else {
			box.getSelectionModel().removeSelection(elements);
		}
		e.consume();
	}

	/** 1 when the element and its shown descendants are all selected, 0 when none, else -1. */
	private int getCheckState(ElementNode node) {
		boolean selected = node.getElement().isSelected();
		if (!enableTristateCheckBox || node.getChildCount() == 0) {
			return selected ? 1 : 0;
		}
		int count = 0;
		int all = 0;
		Enumeration en = node.depthFirstEnumeration();
		while (en.hasMoreElements()) {
			ElementNode n = (ElementNode) en.nextElement();
			all++;
			if (n.getElement().isSelected()) {
				count++;
			}
		}
		return count == all ? 1 : count == 0 ? 0 : -1;
	}

	private void selectElementsOfNodes() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			List elements = new ArrayList();
			TreePath[] paths = getSelectionPaths();
			for (int i = 0; paths != null && i < paths.length; i++) {
				Object node = paths[i].getLastPathComponent();
				if (node instanceof ElementNode && isCheckable(((ElementNode) node).getElement())) {
					elements.add(((ElementNode) node).getElement());
				}
			}
			if (hasCheckBoxes() && getSelectionModel().getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION) {
				return;
			}
			box.getSelectionModel().setSelection(elements);
		} finally {
			synchronizingSelection = false;
		}
	}

	private void selectNodesOfBox() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			List paths = new ArrayList();
			for (Iterator it = box.getSelectionModel().selection(); it.hasNext();) {
				TreePath path = getTreePathByElement((Element) it.next());
				if (path != null) {
					paths.add(path);
				}
			}
			setSelectionPaths((TreePath[]) paths.toArray(new TreePath[paths.size()]));
			if (!paths.isEmpty() && isShowing()) {
				scrollPathToVisible((TreePath) paths.get(paths.size() - 1));
			}
		} finally {
			synchronizingSelection = false;
		}
		repaint();
	}

	// ---------------------------------------------------------------- popup and actions

	public PopupMenuGenerator getPopupMenuGenerator() {
		return popupMenuGenerator;
	}

	public void setPopupMenuGenerator(PopupMenuGenerator generator) {
		this.popupMenuGenerator = generator;
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || popupMenuGenerator == null) {
			return;
		}
		TreePath path = getPathForLocation(e.getX(), e.getY());
		if (path != null && !isPathSelected(path)) {
			setSelectionPath(path);
		}
		JPopupMenu menu = popupMenuGenerator.generate(this, e);
		if (menu != null && menu.getComponentCount() > 0) {
			menu.show(this, e.getX(), e.getY());
		}
	}

	/** Tells the listener about double clicks on element nodes (a MouseActionEvent with the element). */
	public void addElementNodeDoubleClickedActionListener(ActionListener l) {
		actionListeners.add(DoubleClick.class, new DoubleClick(l));
	}

	/** Tells the listener about single clicks on element nodes. */
	public void addTreeNodeClickedActionListener(ActionListener l) {
		actionListeners.add(SingleClick.class, new SingleClick(l));
	}

	private void fireAction(String kind, ActionEvent e) {
		Class type = "double".equals(kind) ? DoubleClick.class : SingleClick.class;
		java.util.EventListener[] list = actionListeners.getListeners(type);
		for (int i = 0; i < list.length; i++) {
			((Holder) list[i]).listener.actionPerformed(e);
		}
	}

	private static class Holder implements java.util.EventListener {
		final ActionListener listener;

		Holder(ActionListener listener) {
			this.listener = listener;
		}
	}

	private static final class DoubleClick extends Holder {
		DoubleClick(ActionListener l) {
			super(l);
		}
	}

	private static final class SingleClick extends Holder {
		SingleClick(ActionListener l) {
			super(l);
		}
	}

	// ---------------------------------------------------------------- renderer

	/** A label with the element's icon and name, after a check box when the tree has them. */
	private class Renderer extends JPanel implements javax.swing.tree.TreeCellRenderer {
		private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();
		private final JCheckBox check = new JCheckBox();

		Renderer() {
			super(new BorderLayout(0, 0));
			setOpaque(false);
			check.setOpaque(false);
			add(check, BorderLayout.WEST);
			add(label, BorderLayout.CENTER);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			boolean showSelected = selected && !hasCheckBoxes();
			label.getTreeCellRendererComponent(tree, value, showSelected || selected, expanded, leaf, row, hasFocus);
			label.setFont(tree.getFont());
			check.setVisible(false);
			if (value instanceof ElementNode) {
				Element element = ((ElementNode) value).getElement();
				label.setText(getElementLabel(element));
				Icon icon = getElementIcon(element);
				label.setIcon(icon);
				if (hasCheckBoxes()) {
					boolean checkable = isCheckable(element);
					if (checkable || uncheckableStyle == UNCHECKABLE_DISABLED) {
						check.setVisible(true);
						check.setEnabled(checkable);
						int state = getCheckState((ElementNode) value);
						check.setSelected(state != 0);
					}
					if (!checkable && uncheckableStyle == UNCHECKABLE_HIDDEN_GRAYED) {
						label.setForeground(java.awt.Color.gray);
					}
				}
				prepareRenderer(label, element);
			} else {
				label.setText(box == null || box.getName() == null ? "" : box.getName());
				if (dataBoxIconURL != null) {
					label.setIcon(TWaverUtil.getIcon(dataBoxIconURL));
				}
			}
			return this;
		}
	}
}
