// Stand-in for twaver.network.TNetwork of the twaver widget kit (no registry serves it), written
// from this project's callers: draws the nodes, links and background of its TDataBox on a canvas
// in a scroll pane, under a toolbar, and lets the user work on them through input handlers.
package twaver.network;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.DataBoxSelectionModel;
import twaver.EditableFilter;
import twaver.Element;
import twaver.Generator;
import twaver.Layer;
import twaver.Link;
import twaver.MouseActionEvent;
import twaver.MovableFilter;
import twaver.Node;
import twaver.PopupMenuFactory;
import twaver.PopupMenuGenerator;
import twaver.ResizableFilter;
import twaver.ResizableNode;
import twaver.SelectableFilter;
import twaver.ShapeNode;
import twaver.SubNetwork;
import twaver.TDataBox;
import twaver.TView;
import twaver.VisibleFilter;
import twaver.network.background.Background;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.InputHandler;
import twaver.network.inputhandler.SelectionInputHandler;
import twaver.network.ui.ElementStyles;
import twaver.network.ui.ElementUI;
import twaver.network.ui.LinkUI;
import twaver.network.ui.NodeUI;
import twaver.network.ui.ResizableNodeUI;
import twaver.network.ui.ShapeNodeUI;

public class TNetwork extends JPanel implements TView {
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(TNetwork.class);

	/** Box client property holding the network background. */
	public static final String BACKGROUND_PROPERTY = "twaver.network.background";

	/** Free space kept around the elements on the canvas. */
	private static final int CANVAS_MARGIN = 50;

	private TDataBox dataBox;

	private JToolBar toolbar;

	private NetworkCanvas canvas = new NetworkCanvas();

	private JScrollPane canvasScrollPane = new JScrollPane(canvas);

	private Zoomer zoomer = new Zoomer(this);

	private SpringLayouter springLayouter;

	private Map<Element, ElementUI> elementUIs = new HashMap<Element, ElementUI>();

	private List<VisibleFilter> visibleFilters = new ArrayList<VisibleFilter>();

	private List<MovableFilter> movableFilters = new ArrayList<MovableFilter>();

	private List<SelectableFilter> selectableFilters = new ArrayList<SelectableFilter>();

	private ResizableFilter resizableFilter;

	private EditableFilter elementLabelEditableFilter;

	private Generator elementLabelGenerator;

	private Generator elementToolTipTextGenerator;

	private EventListenerList listeners = new EventListenerList();

	private List<CanvasMarker> canvasMarkers = new ArrayList<CanvasMarker>();

	private InteractionMode interactionMode;

	private SubNetwork currentSubNetwork;

	private PopupMenuGenerator popupMenuGenerator;

	private PopupMenuFactory popupMenuFactory;

	private boolean ensureVisibleOnSelected = false;

	private boolean enableDeleteWithKeyboard = false;

	private boolean enableCopyPasteWithKeyboard = false;

	private boolean enableUndoRedoWithKeyboard = false;

	private boolean enableDoubleClickToUp = true;

	private boolean enableAttachmentDefaultAction = false;

	private boolean selectableOnRightClick = true;

	private int straightLinkGap = 12;

	/** Serialized copy of the elements last copied with the keyboard. */
	private byte[] clipboard;

	private DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
			canvas.contentChanged();
		}

		public void elementRemoved(DataBoxEvent e) {
			ElementUI ui = elementUIs.remove(e.getElement());
			if (ui != null)
				ui.dispose();
			canvas.contentChanged();
		}

		public void elementsCleared(DataBoxEvent e) {
			for (ElementUI ui : elementUIs.values())
				ui.dispose();
			elementUIs.clear();
			canvas.contentChanged();
		}
	};

	private PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			Object source = evt.getSource();
			if (source instanceof Element) {
				ElementUI ui = elementUIs.get(source);
				if (ui != null)
					ui.elementPropertyChange(evt);
			}
			canvas.contentChanged();
		}
	};

	private PropertyChangeListener boxPropertyListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			canvas.contentChanged();
		}
	};

	private DataBoxSelectionListener selectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			if (ensureVisibleOnSelected) {
				Element last = dataBox.getSelectionModel().lastElement();
				if (last != null && isVisible(last))
					ensureVisible(last);
			}
			canvas.repaint();
		}
	};

	public TNetwork() {
		this(new TDataBox());
	}

	public TNetwork(TDataBox dataBox) {
		super(new BorderLayout());
		canvasScrollPane.getVerticalScrollBar().setUnitIncrement(16);
		canvasScrollPane.getHorizontalScrollBar().setUnitIncrement(16);
		add(canvasScrollPane, BorderLayout.CENTER);
		setDataBox(dataBox);
		setToolbar(NetworkToolBarFactory.getToolBar(NetworkToolBarFactory.DEFAULT_TOOLBAR, this));
		setDefaultInteractionMode();
		installKeys();
	}

	// ------------------------------------------------------------------ box and view

	public TDataBox getDataBox() {
		return dataBox;
	}

	public void setDataBox(TDataBox newDataBox) {
		if (newDataBox == null)
			throw new IllegalArgumentException("The data box can not be null");
		TDataBox old = dataBox;
		if (old != null) {
			old.removeDataBoxListener(boxListener);
			old.removeElementPropertyChangeListener(elementListener);
			old.removePropertyChangeListener(boxPropertyListener);
			old.getSelectionModel().removeDataBoxSelectionListener(selectionListener);
		}
		for (ElementUI ui : elementUIs.values())
			ui.dispose();
		elementUIs.clear();
		dataBox = newDataBox;
		currentSubNetwork = null;
		dataBox.addDataBoxListener(boxListener);
		dataBox.addElementPropertyChangeListener(elementListener);
		dataBox.addPropertyChangeListener(boxPropertyListener);
		dataBox.getSelectionModel().addDataBoxSelectionListener(selectionListener);
		firePropertyChange("dataBox", old, newDataBox);
		canvas.contentChanged();
	}

	public DataBoxSelectionModel getSelectionModel() {
		return dataBox.getSelectionModel();
	}

	public void updateTViewUI() {
		canvas.contentChanged();
	}

	public JToolBar getToolbar() {
		return toolbar;
	}

	/** Puts the toolbar above the canvas; null leaves the network without one. */
	public void setToolbar(JToolBar newToolbar) {
		if (toolbar != null)
			remove(toolbar);
		toolbar = newToolbar;
		if (toolbar != null)
			add(toolbar, BorderLayout.NORTH);
		revalidate();
		repaint();
	}

	public JComponent getCanvas() {
		return canvas;
	}

	public JScrollPane getCanvasScrollPane() {
		return canvasScrollPane;
	}

	/** The size of the canvas at the present zoom. */
	public Dimension getCanvasSize() {
		return canvas.getPreferredSize();
	}

	// ------------------------------------------------------------------ background

	/** The background shown now: the current sub network's own, else the box's. */
	public Background getNetworkBackground() {
		if (currentSubNetwork != null) {
			Object bg = ElementStyles.get(currentSubNetwork, "getBackground");
			if (bg instanceof Background)
				return (Background) bg;
		}
		Object bg = dataBox.getClientProperty(BACKGROUND_PROPERTY);
		return bg instanceof Background ? (Background) bg : null;
	}

	/** Sets the background of the network's box. */
	public void setNetworkBackground(Background background) {
		dataBox.putClientProperty(BACKGROUND_PROPERTY, background);
		canvas.contentChanged();
	}

	public void setBackground(Background background) {
		setNetworkBackground(background);
	}

	// ------------------------------------------------------------------ zoom and scrolling

	public Zoomer getZoomer() {
		return zoomer;
	}

	public double getZoom() {
		return zoomer.getZoom();
	}

	public void setZoom(double zoom) {
		zoomer.setZoom(zoom);
	}

	void zoomChanged() {
		canvas.contentChanged();
	}

	/** Scrolls so that the point (in element coordinates) is in the middle of the view. */
	public void setLogicalCenterPoint(Point point) {
		canvas.revalidateNow();
		double zoom = getZoom();
		Rectangle view = canvasScrollPane.getViewport().getViewRect();
		int x = (int) Math.round(point.x * zoom) - view.width / 2;
		int y = (int) Math.round(point.y * zoom) - view.height / 2;
		Dimension size = canvas.getPreferredSize();
		x = Math.max(0, Math.min(x, size.width - view.width));
		y = Math.max(0, Math.min(y, size.height - view.height));
		canvasScrollPane.getViewport().setViewPosition(new Point(x, y));
	}

	/** Scrolls the element into view. */
	public void ensureVisible(Element element) {
		Rectangle bounds = getElementBounds(element);
		if (bounds == null)
			return;
		canvas.revalidateNow();
		canvas.scrollRectToVisible(toPhysical(bounds));
	}

	/** Zooms and scrolls so that all shown elements fit the view; never zooms above 1. */
	public void layoutToOverview() {
		layoutToOverview(false);
	}

	/** As layoutToOverview(), but with enlarge also zooms in past 1 on small contents. */
	public void layoutToOverview(boolean enlarge) {
		Rectangle bounds = getElementsBounds(getVisibleElements());
		if (bounds == null)
			return;
		Dimension view = canvasScrollPane.getViewport().getExtentSize();
		if (view.width <= 0 || view.height <= 0)
			return;
		bounds.grow(10, 10);
		double zoom = Math.min(view.width / (double) bounds.width, view.height / (double) bounds.height);
		if (!enlarge)
			zoom = Math.min(zoom, 1);
		setZoom(zoom);
		setLogicalCenterPoint(new Point((int) bounds.getCenterX(), (int) bounds.getCenterY()));
	}

	Rectangle toPhysical(Rectangle r) {
		double zoom = getZoom();
		return new Rectangle((int) Math.floor(r.x * zoom), (int) Math.floor(r.y * zoom),
				(int) Math.ceil(r.width * zoom) + 1, (int) Math.ceil(r.height * zoom) + 1);
	}

	/** The element coordinates of a point of the canvas. */
	public Point toLogical(Point physical) {
		double zoom = getZoom();
		return new Point((int) Math.floor(physical.x / zoom), (int) Math.floor(physical.y / zoom));
	}

	// ------------------------------------------------------------------ element UIs and hits

	/** The UI that draws the element here, made on first use; null for elements not drawn. */
	public ElementUI getElementUI(Element element) {
		ElementUI ui = elementUIs.get(element);
		if (ui == null && dataBox.contains(element)) {
			ui = createElementUI(element);
			if (ui != null)
				elementUIs.put(element, ui);
		}
		return ui;
	}

	private ElementUI createElementUI(Element element) {
		String className = ElementStyles.getString(element, "getUIClassID");
		if (className != null) {
			try {
				Class c = Class.forName(className, true, element.getClass().getClassLoader());
				Constructor[] constructors = c.getConstructors();
				for (int i = 0; i < constructors.length; i++) {
					Class[] types = constructors[i].getParameterTypes();
					if (types.length == 2 && types[0].isInstance(this) && types[1].isInstance(element))
						return (ElementUI) constructors[i].newInstance(new Object[] { this, element });
				}
			} catch (ClassNotFoundException e) {
				// not a UI class of this kit: drawn by type below
			} catch (Exception e) {
				logger.error("Can not create " + className + " for " + element, e);
			}
		}
		if (element instanceof Link)
			return new LinkUI(this, (Link) element);
		if (element instanceof ShapeNode)
			return new ShapeNodeUI(this, (ShapeNode) element);
		if (element instanceof ResizableNode)
			return new ResizableNodeUI(this, (ResizableNode) element);
		if (element instanceof Node)
			return new NodeUI(this, (Node) element);
		return null;
	}

	/** The elements drawn now, bottom first: by layer, links before nodes within a layer. */
	public List getVisibleElements() {
		List layers = dataBox.getLayerModel().getLayers();
		List result = new ArrayList();
		List[] byLayer = new List[layers.size()];
		for (int i = 0; i < byLayer.length; i++)
			byLayer[i] = new ArrayList();
		for (Iterator it = dataBox.iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (!isVisible(e))
				continue;
			Layer layer = dataBox.getLayerModel().getLayer(e);
			int index = layers.indexOf(layer);
			byLayer[index < 0 ? 0 : index].add(e);
		}
		for (int i = 0; i < byLayer.length; i++) {
			for (Iterator it = byLayer[i].iterator(); it.hasNext();) {
				Object e = it.next();
				if (e instanceof Link)
					result.add(e);
			}
			for (Iterator it = byLayer[i].iterator(); it.hasNext();) {
				Object e = it.next();
				if (!(e instanceof Link))
					result.add(e);
			}
		}
		return result;
	}

	/** True when the element is drawn now: in the current sub network and let through by the filters. */
	public boolean isVisible(Element element) {
		if (element == null || !dataBox.contains(element) || !element.isVisible())
			return false;
		if (!dataBox.getLayerModel().getLayer(element).isVisible())
			return false;
		if (element instanceof Link) {
			Link link = (Link) element;
			if (!isVisible(link.getFrom()) || !isVisible(link.getTo()))
				return false;
		} else if (getOwnerSubNetwork(element) != currentSubNetwork) {
			return false;
		}
		for (VisibleFilter f : visibleFilters) {
			if (!f.isVisible(element))
				return false;
		}
		return getElementUI(element) != null;
	}

	/** The nearest sub network among the element's ancestors that the box holds, or null. */
	public SubNetwork getOwnerSubNetwork(Element element) {
		for (Element p = element.getParent(); p != null; p = p.getParent()) {
			if (p instanceof SubNetwork && dataBox.contains(p))
				return (SubNetwork) p;
		}
		return null;
	}

	/** The topmost shown element at the point of the canvas (zoomed pixels). */
	public Element getElementPhysicalAt(Point point) {
		return getElementLogicalAt(toLogical(point));
	}

	/** The topmost shown element at the point (element coordinates). */
	public Element getElementLogicalAt(Point point) {
		List list = getElementsLogicalAt(point);
		return list.isEmpty() ? null : (Element) list.get(0);
	}

	/** The shown elements at the point (element coordinates), topmost first. */
	public List getElementsLogicalAt(Point point) {
		List visible = getVisibleElements();
		List result = new ArrayList();
		for (int i = visible.size() - 1; i >= 0; i--) {
			Element e = (Element) visible.get(i);
			ElementUI ui = getElementUI(e);
			if (ui != null && ui.contains(point.x, point.y))
				result.add(e);
		}
		return result;
	}

	/** The shown elements inside the rectangle (element coordinates), or touching it with intersect. */
	public List getElementsAt(Rectangle rect, boolean intersect) {
		List result = new ArrayList();
		for (Iterator it = getVisibleElements().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			Rectangle b = getElementBounds(e);
			if (b == null)
				continue;
			if (intersect ? rect.intersects(b) : rect.contains(b))
				result.add(e);
		}
		return result;
	}

	/** The bounds (element coordinates) of the element as drawn here, or null. */
	public Rectangle getElementBounds(Element element) {
		ElementUI ui = getElementUI(element);
		return ui == null ? null : ui.getBounds();
	}

	Rectangle getElementsBounds(Collection elements) {
		Rectangle bounds = null;
		for (Iterator it = elements.iterator(); it.hasNext();) {
			ElementUI ui = getElementUI((Element) it.next());
			if (ui == null)
				continue;
			Rectangle b = ui.getFullBounds();
			if (bounds == null)
				bounds = new Rectangle(b);
			else
				bounds.add(b);
		}
		return bounds;
	}

	// ------------------------------------------------------------------ filters and generators

	public void addVisibleFilter(VisibleFilter filter) {
		visibleFilters.add(filter);
		canvas.contentChanged();
	}

	public void removeVisibleFilter(VisibleFilter filter) {
		visibleFilters.remove(filter);
		canvas.contentChanged();
	}

	public void addMovableFilter(MovableFilter filter) {
		movableFilters.add(filter);
	}

	/** Makes the filter the only movable filter. */
	public void setMovableFilter(MovableFilter filter) {
		movableFilters.clear();
		if (filter != null)
			movableFilters.add(filter);
	}

	public boolean isMovable(Element element) {
		if (!dataBox.getLayerModel().getLayer(element).isMovable())
			return false;
		for (MovableFilter f : movableFilters) {
			if (!f.isMovable(element))
				return false;
		}
		return true;
	}

	public void addSelectableFilter(SelectableFilter filter) {
		selectableFilters.add(filter);
	}

	public boolean isSelectable(Element element) {
		for (SelectableFilter f : selectableFilters) {
			if (!f.isSelectable(element))
				return false;
		}
		return true;
	}

	/** Without a resizable filter no element is resized with the mouse. */
	public void setResizableFilter(ResizableFilter filter) {
		resizableFilter = filter;
		canvas.repaint();
	}

	public boolean isResizable(Element element) {
		return resizableFilter != null && element instanceof ResizableNode && resizableFilter.isResizable(element)
				&& dataBox.getLayerModel().getLayer(element).isEditable();
	}

	/** Without an editable filter no label is edited with the mouse. */
	public void setElementLabelEditableFilter(EditableFilter filter) {
		elementLabelEditableFilter = filter;
	}

	public boolean isElementLabelEditable(Element element) {
		return elementLabelEditableFilter != null && elementLabelEditableFilter.isEditable(element);
	}

	public void setElementLabelGenerator(Generator generator) {
		elementLabelGenerator = generator;
		canvas.contentChanged();
	}

	/** The label drawn for the element: the generator's text, else its display name or name. */
	public String getElementLabel(Element element) {
		if (elementLabelGenerator != null) {
			Object label = elementLabelGenerator.generate(element);
			return label == null ? null : label.toString();
		}
		return ElementStyles.getLabel(element);
	}

	public void setElementToolTipTextGenerator(Generator generator) {
		elementToolTipTextGenerator = generator;
	}

	public String getElementToolTipText(Element element) {
		if (elementToolTipTextGenerator != null) {
			Object text = elementToolTipTextGenerator.generate(element);
			return text == null ? null : text.toString();
		}
		return element.getToolTipText();
	}

	// ------------------------------------------------------------------ options

	public void setEnsureVisibleOnSelected(boolean ensureVisibleOnSelected) {
		this.ensureVisibleOnSelected = ensureVisibleOnSelected;
	}

	public void setEnableDeleteWithKeyboard(boolean enable) {
		enableDeleteWithKeyboard = enable;
	}

	public void setEnableCopyPasteWithKeyboard(boolean enable) {
		enableCopyPasteWithKeyboard = enable;
	}

	public void setEnableUndoRedoWithKeyboard(boolean enable) {
		enableUndoRedoWithKeyboard = enable;
	}

	/** With this on, a double click on empty canvas goes up to the enclosing sub network. */
	public void setEnableDoubleClickToUp(boolean enable) {
		enableDoubleClickToUp = enable;
	}

	public boolean isEnableDoubleClickToUp() {
		return enableDoubleClickToUp;
	}

	/** With this on, the close and minimize buttons of component attachments work. */
	public void setEnableAttachmentDefaultAction(boolean enable) {
		enableAttachmentDefaultAction = enable;
	}

	public boolean isEnableAttachmentDefaultAction() {
		return enableAttachmentDefaultAction;
	}

	/** With this off, a right click leaves the selection as it is. */
	public void setSelectableOnRightClick(boolean selectable) {
		selectableOnRightClick = selectable;
	}

	public boolean isSelectableOnRightClick() {
		return selectableOnRightClick;
	}

	/** The space between the lines of links that join the same two nodes. */
	public void setStraightLinkGap(int gap) {
		straightLinkGap = gap;
		canvas.repaint();
	}

	public int getStraightLinkGap() {
		return straightLinkGap;
	}

	// ------------------------------------------------------------------ sub networks

	public SubNetwork getCurrentSubNetwork() {
		return currentSubNetwork;
	}

	/** Shows the elements of the sub network (null: the top level). */
	public void setCurrentSubNetwork(SubNetwork subNetwork) {
		SubNetwork old = currentSubNetwork;
		if (old == subNetwork)
			return;
		dataBox.getSelectionModel().clearSelection();
		currentSubNetwork = subNetwork;
		firePropertyChange("currentSubNetwork", old, subNetwork);
		canvas.contentChanged();
	}

	/** Goes to the sub network that holds the current one. */
	public void upToParentSubNetwork() {
		if (currentSubNetwork != null)
			setCurrentSubNetwork(getOwnerSubNetwork(currentSubNetwork));
	}

	// ------------------------------------------------------------------ interaction

	public InteractionMode getInteractionMode() {
		return interactionMode;
	}

	/** Replaces the input handlers; null goes back to the default selecting and moving mode. */
	public void setInteractionMode(InteractionMode mode) {
		if (interactionMode != null)
			interactionMode.uninstall();
		interactionMode = mode != null ? mode : createDefaultInteractionMode();
		interactionMode.install();
		canvas.repaint();
	}

	public void setDefaultInteractionMode() {
		setInteractionMode(null);
	}

	private InteractionMode createDefaultInteractionMode() {
		return new InteractionMode(new InputHandler[] { new DefaultInputHandler(this), new SelectionInputHandler(this) });
	}

	public void addInteractionListener(InteractionListener l) {
		listeners.add(InteractionListener.class, l);
	}

	public void removeInteractionListener(InteractionListener l) {
		listeners.remove(InteractionListener.class, l);
	}

	public void fireInteractionPerformed(Object source, int type) {
		InteractionEvent e = new InteractionEvent(source, type, this);
		Object[] list = listeners.getListenerList();
		for (int i = 0; i < list.length; i += 2) {
			if (list[i] == InteractionListener.class)
				((InteractionListener) list[i + 1]).interactionPerformed(e);
		}
	}

	public void addElementClickedActionListener(ActionListener l) {
		listeners.add(ClickedListener.class, new ClickedListener(l));
	}

	public void addElementDoubleClickedActionListener(ActionListener l) {
		listeners.add(DoubleClickedListener.class, new DoubleClickedListener(l));
	}

	/** Tells the click listeners (clickCount 1) or double click listeners (2) about the element. */
	public void fireElementClicked(Element element, MouseEvent mouseEvent, boolean doubleClick) {
		MouseActionEvent e = new MouseActionEvent(element, mouseEvent);
		Class type = doubleClick ? DoubleClickedListener.class : ClickedListener.class;
		Object[] list = listeners.getListenerList();
		for (int i = 0; i < list.length; i += 2) {
			if (list[i] == type)
				((ClickedListener) list[i + 1]).listener.actionPerformed(e);
		}
	}

	private static class ClickedListener implements java.util.EventListener {
		ActionListener listener;

		ClickedListener(ActionListener listener) {
			this.listener = listener;
		}
	}

	private static class DoubleClickedListener extends ClickedListener {
		DoubleClickedListener(ActionListener listener) {
			super(listener);
		}
	}

	public void setPopupMenuGenerator(PopupMenuGenerator generator) {
		popupMenuGenerator = generator;
	}

	public void setPopupMenuFactory(PopupMenuFactory factory) {
		popupMenuFactory = factory;
	}

	/** Shows the popup menu that the generator or factory makes for the mouse event. */
	public void showPopupMenu(MouseEvent e) {
		JPopupMenu menu = null;
		if (popupMenuGenerator != null)
			menu = popupMenuGenerator.generate(this, e);
		else if (popupMenuFactory != null)
			menu = popupMenuFactory.getPopupMenu(dataBox.getSelectionModel(), toLogical(e.getPoint()));
		if (menu != null && menu.getComponentCount() > 0)
			menu.show(e.getComponent(), e.getX(), e.getY());
	}

	// ------------------------------------------------------------------ markers and paint listeners

	public void addCanvasMarker(CanvasMarker marker) {
		canvasMarkers.add(marker);
		canvas.repaint();
	}

	public void removeCanvasMarker(CanvasMarker marker) {
		canvasMarkers.remove(marker);
		canvas.repaint();
	}

	public void addCanvasPaintListener(CanvasPaintListener l) {
		listeners.add(CanvasPaintListener.class, l);
	}

	public void removeCanvasPaintListener(CanvasPaintListener l) {
		listeners.remove(CanvasPaintListener.class, l);
	}

	// ------------------------------------------------------------------ layouts

	public SpringLayouter getSpringLayouter() {
		if (springLayouter == null)
			springLayouter = new SpringLayouter(this);
		return springLayouter;
	}

	/** Lays the shown nodes out: 1 circular, 2 tree, 4 symmetric (spring), 7 hierarchic. */
	public void doLayout(int type, boolean animate) {
		doLayout(type, animate, null);
	}

	/** As doLayout(type, animate), then runs the callback (after the animation). */
	public void doLayout(int type, boolean animate, Runnable callback) {
		new AutoLayouter(this).layout(type, animate, callback);
	}

	// ------------------------------------------------------------------ export

	/** Writes an image of the shown elements (their bounds only) at the zoom into the file. */
	public void exportImageCoverElements(String fileName, String format, int zoom) throws IOException {
		OutputStream out = new FileOutputStream(new File(fileName));
		try {
			exportImageCoverElements(out, format, zoom);
		} finally {
			out.close();
		}
	}

	void exportImageCoverElements(OutputStream out, String format, double zoom) throws IOException {
		Rectangle bounds = getElementsBounds(getVisibleElements());
		if (bounds == null)
			bounds = new Rectangle(0, 0, 1, 1);
		bounds.grow(2, 2);
		writeImage(out, format, zoom, bounds);
	}

	/** Writes an image of the whole canvas (element coordinates) at the present zoom. */
	public void exportImage(OutputStream out, String format) throws IOException {
		Dimension size = canvas.getPreferredSize();
		double zoom = getZoom();
		writeImage(out, format, zoom, new Rectangle(0, 0, (int) Math.ceil(size.width / zoom),
				(int) Math.ceil(size.height / zoom)));
	}

	private void writeImage(OutputStream out, String format, double zoom, Rectangle bounds) throws IOException {
		int w = Math.max(1, (int) Math.ceil(bounds.width * zoom));
		int h = Math.max(1, (int) Math.ceil(bounds.height * zoom));
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h,
				"png".equalsIgnoreCase(format) ? java.awt.image.BufferedImage.TYPE_INT_ARGB
						: java.awt.image.BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.scale(zoom, zoom);
		g.translate(-bounds.x, -bounds.y);
		paintContent(g, bounds, false);
		g.dispose();
		if (!javax.imageio.ImageIO.write(image, format, out))
			throw new IOException("No image writer for " + format);
	}

	// ------------------------------------------------------------------ painting

	/** Paints background, elements and (with markers) the markers and selection, in element coordinates. */
	void paintContent(Graphics2D g, Rectangle clip, boolean decorations) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Background background = getNetworkBackground();
		if (background != null) {
			Graphics2D bg = (Graphics2D) g.create();
			background.paint(bg, getZoom(), clip);
			bg.dispose();
		}
		for (Iterator it = getVisibleElements().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			ElementUI ui = getElementUI(e);
			Rectangle b = ui.getFullBounds();
			if (clip != null && !clip.intersects(b))
				continue;
			Graphics2D eg = (Graphics2D) g.create();
			try {
				ui.paint(eg);
			} catch (RuntimeException ex) {
				logger.error("Can not paint " + e, ex);
			} finally {
				eg.dispose();
			}
		}
		if (decorations) {
			for (CanvasMarker marker : new ArrayList<CanvasMarker>(canvasMarkers)) {
				Graphics2D mg = (Graphics2D) g.create();
				marker.mark(mg);
				mg.dispose();
			}
			if (interactionMode != null) {
				InputHandler[] handlers = interactionMode.getHandlers();
				for (int i = 0; i < handlers.length; i++) {
					Graphics2D hg = (Graphics2D) g.create();
					handlers[i].paint(hg);
					hg.dispose();
				}
			}
		}
	}

	/** The canvas: paints the box's elements at the zoom and grows with them. */
	private class NetworkCanvas extends JComponent {
		private static final long serialVersionUID = 1L;

		private Dimension contentSize = new Dimension(0, 0);

		private boolean sizeValid = false;

		NetworkCanvas() {
			setOpaque(true);
			setBackground(Color.white);
			setFocusable(true);
			setToolTipText("");
		}

		void contentChanged() {
			sizeValid = false;
			revalidate();
			repaint();
		}

		void revalidateNow() {
			Dimension size = getPreferredSize();
			if (!size.equals(getSize())) {
				setSize(size);
				canvasScrollPane.getViewport().doLayout();
			}
		}

		public Dimension getPreferredSize() {
			if (!sizeValid) {
				Rectangle bounds = getElementsBounds(getVisibleElements());
				int w = bounds == null ? 0 : bounds.x + bounds.width;
				int h = bounds == null ? 0 : bounds.y + bounds.height;
				Background background = getNetworkBackground();
				Dimension bgSize = background == null ? null : background.getBackgroundSize();
				if (bgSize != null) {
					w = Math.max(w, bgSize.width);
					h = Math.max(h, bgSize.height);
				}
				Dimension old = contentSize;
				contentSize = new Dimension(w + CANVAS_MARGIN, h + CANVAS_MARGIN);
				sizeValid = true;
				if (!contentSize.equals(old))
					firePropertyChange("preferredSize", old, contentSize);
			}
			double zoom = getZoom();
			return new Dimension((int) Math.ceil(contentSize.width * zoom), (int) Math.ceil(contentSize.height * zoom));
		}

		public String getToolTipText(MouseEvent e) {
			Element element = getElementPhysicalAt(e.getPoint());
			return element == null ? null : getElementToolTipText(element);
		}

		protected void paintComponent(Graphics g) {
			Object[] list = listeners.getListenerList();
			for (int i = 0; i < list.length; i += 2) {
				if (list[i] == CanvasPaintListener.class)
					((CanvasPaintListener) list[i + 1]).beforePaint(g);
			}
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setColor(getBackground());
			Rectangle clip = g2.getClipBounds();
			if (clip == null)
				clip = new Rectangle(getSize());
			g2.fillRect(clip.x, clip.y, clip.width, clip.height);
			double zoom = getZoom();
			g2.scale(zoom, zoom);
			paintContent(g2, g2.getClipBounds(), true);
			g2.dispose();
			for (int i = 0; i < list.length; i += 2) {
				if (list[i] == CanvasPaintListener.class)
					((CanvasPaintListener) list[i + 1]).afterPaint(g);
			}
		}
	}

	// ------------------------------------------------------------------ keyboard

	private void installKeys() {
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "network.delete", new Runnable() {
			public void run() {
				if (enableDeleteWithKeyboard)
					deleteSelection();
			}
		});
		int menu = getMenuShortcutMask();
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_C, menu), "network.copy", new Runnable() {
			public void run() {
				if (enableCopyPasteWithKeyboard)
					copySelection();
			}
		});
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_V, menu), "network.paste", new Runnable() {
			public void run() {
				if (enableCopyPasteWithKeyboard)
					paste();
			}
		});
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_Z, menu), "network.undo", new Runnable() {
			public void run() {
				if (enableUndoRedoWithKeyboard && dataBox.getUndoRedoManager().canUndo())
					dataBox.getUndoRedoManager().undo();
			}
		});
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_Y, menu), "network.redo", new Runnable() {
			public void run() {
				if (enableUndoRedoWithKeyboard && dataBox.getUndoRedoManager().canRedo())
					dataBox.getUndoRedoManager().redo();
			}
		});
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_A, menu), "network.selectAll", new Runnable() {
			public void run() {
				List all = new ArrayList();
				for (Iterator it = getVisibleElements().iterator(); it.hasNext();) {
					Element e = (Element) it.next();
					if (isSelectable(e))
						all.add(e);
				}
				dataBox.getSelectionModel().setSelection(all);
			}
		});
	}

	private void bindKey(KeyStroke key, String name, final Runnable action) {
		canvas.getInputMap(JComponent.WHEN_FOCUSED).put(key, name);
		canvas.getActionMap().put(name, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				action.run();
			}
		});
	}

	private void deleteSelection() {
		List selected = dataBox.getSelectionModel().getAllSelectedElement();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (isVisible(e) && dataBox.getLayerModel().getLayer(e).isEditable())
				dataBox.removeElement(e);
		}
	}

	/** Keeps a copy of the selected shown nodes, and of the links among them. */
	private void copySelection() {
		List copy = new ArrayList();
		List selected = dataBox.getSelectionModel().getAllSelectedElement();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (!isVisible(e))
				continue;
			if (e instanceof Link && !(selected.contains(((Link) e).getFrom()) && selected.contains(((Link) e).getTo())))
				continue;
			copy.add(e);
		}
		if (copy.isEmpty())
			return;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(copy);
			out.close();
			clipboard = bytes.toByteArray();
		} catch (IOException ex) {
			logger.error("Can not copy the selection", ex);
		}
	}

	/** Adds a fresh copy of the copied elements, moved a little, into the current sub network. */
	private void paste() {
		if (clipboard == null)
			return;
		List copy;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(clipboard));
			copy = (List) in.readObject();
			in.close();
		} catch (Exception ex) {
			logger.error("Can not paste", ex);
			return;
		}
		for (Iterator it = copy.iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (e.getParent() != null && !copy.contains(e.getParent()))
				e.setParent(currentSubNetwork);
			if (e instanceof Node) {
				Point p = ((Node) e).getLocation();
				((Node) e).setLocation(p.x + 20, p.y + 20);
			}
		}
		for (Iterator it = copy.iterator(); it.hasNext();)
			dataBox.addElement((Element) it.next());
		dataBox.getSelectionModel().setSelection(copy);
	}

	/** True when the menu shortcut modifier (Ctrl, or Command on a Mac) or Shift is held. */
	public static boolean isMenuShortcutDown(MouseEvent e) {
		return (e.getModifiersEx() & (getMenuShortcutMask() | InputEvent.SHIFT_DOWN_MASK)) != 0;
	}

	private static int getMenuShortcutMask() {
		try {
			return java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		} catch (java.awt.HeadlessException e) {
			return InputEvent.CTRL_DOWN_MASK;
		}
	}
}
