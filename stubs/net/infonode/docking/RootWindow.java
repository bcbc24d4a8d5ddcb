// Stand-in for net.infonode.docking.RootWindow of InfoNode Docking Windows (no registry serves
// it): holds one layout of DockingWindows, a bar for minimized views, and writes and reads the
// layout through its ViewSerializer.
package net.infonode.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.util.ViewMap;

/**
 * Keeps one layout tree of views and two-way splits, with a single row of buttons along the bottom
 * for minimized views, and writes and reads that tree in its own format: a layout version, then
 * the tree, then the minimized views. In this stub there are no tab windows, no floating windows,
 * no maximizing and no dragging a view to dock it elsewhere, all of which InfoNode's RootWindow
 * offers. Minimized views also don't go to window bars on the four edges as they do in InfoNode.
 */
public class RootWindow extends JPanel {
	private static final long serialVersionUID = 1L;

	private static final int LAYOUT_VERSION = 1;

	private static final int NO_WINDOW = 0;

	private static final int VIEW = 1;

	private static final int SPLIT = 2;

	/** Where a window stood in the layout: beside its sibling, on which side and at what share. */
	static class Place {
		DockingWindow sibling;

		boolean horizontal;

		boolean first;

		float location;
	}

	private ViewSerializer viewSerializer;

	private ViewMap viewMap;

	private boolean popupMenuEnabled = false;

	private RootWindowProperties rootWindowProperties = new RootWindowProperties();

	private DockingWindow window;

	private JPanel windowHolder = new JPanel(new BorderLayout());

	private JPanel minimizedBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));

	private Map<View, JButton> minimizedViews = new LinkedHashMap<View, JButton>();

	public RootWindow(ViewSerializer viewSerializer) {
		super(new BorderLayout());
		this.viewSerializer = viewSerializer;
		add(windowHolder, BorderLayout.CENTER);
		add(minimizedBar, BorderLayout.SOUTH);
		minimizedBar.setVisible(false);
		rootWindowProperties.addChangeListener(new Runnable() {
			public void run() {
				applyProperties();
			}
		});
	}

	public RootWindowProperties getRootWindowProperties() {
		return rootWindowProperties;
	}

	public void setViewMap(ViewMap viewMap) {
		this.viewMap = viewMap;
	}

	public void setPopupMenuEnabled(boolean enabled) {
		popupMenuEnabled = enabled;
	}

	public DockingWindow getWindow() {
		return window;
	}

	/** Makes the window the whole layout. */
	public void setWindow(DockingWindow newWindow) {
		windowHolder.removeAll();
		window = newWindow;
		if (newWindow != null) {
			newWindow.windowParent = null;
			windowHolder.add(newWindow, BorderLayout.CENTER);
		}
		applyProperties();
		windowHolder.revalidate();
		windowHolder.repaint();
	}

	/** Writes the layout and the minimized views; each view as its serializer writes it. */
	public void write(ObjectOutputStream out) throws IOException {
		out.writeInt(LAYOUT_VERSION);
		writeWindow(window, out);
		out.writeInt(minimizedViews.size());
		for (View v : minimizedViews.keySet())
			viewSerializer.writeView(v, out);
		out.flush();
	}

	/** Replaces the layout by one that write saved. Views the serializer no longer knows are left out. */
	public void read(ObjectInputStream in) throws IOException {
		int version = in.readInt();
		if (version != LAYOUT_VERSION)
			throw new IOException("Unknown layout version " + version);
		DockingWindow readWindow = readWindow(in);
		int count = in.readInt();
		List<View> minimized = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			View v = viewSerializer.readView(in);
			if (v != null)
				minimized.add(v);
		}
		minimizedViews.clear();
		minimizedBar.removeAll();
		minimizedBar.setVisible(false);
		setWindow(readWindow);
		for (View v : minimized) {
			v.lastPlace = null;
			addMinimized(v);
		}
	}

	void minimizeView(View view) {
		view.lastPlace = removeFromLayout(view);
		addMinimized(view);
	}

	void closeView(View view) {
		view.lastPlace = removeFromLayout(view);
	}

	/** Puts a minimized or closed view back where it stood, or beside the layout. */
	void restoreView(View view) {
		JButton button = minimizedViews.remove(view);
		if (button != null) {
			minimizedBar.remove(button);
			minimizedBar.setVisible(!minimizedViews.isEmpty());
			minimizedBar.revalidate();
			minimizedBar.repaint();
		}
		Place p = view.lastPlace;
		view.lastPlace = null;
		if (p != null && p.sibling != null && isInLayout(p.sibling)) {
			SplitWindow siblingParent = p.sibling.windowParent;
			boolean top = p.sibling == window;
			SplitWindow split = p.first ? new SplitWindow(p.horizontal, p.location, view, p.sibling)
					: new SplitWindow(p.horizontal, p.location, p.sibling, view);
			if (top)
				setWindow(split);
			else
				siblingParent.replaceChild(p.sibling, split);
		} else if (window == null) {
			setWindow(view);
		} else {
			setWindow(new SplitWindow(true, 0.5f, window, view));
		}
		applyProperties();
		revalidate();
		repaint();
	}

	void showPopupMenu(final View view, Component invoker, int x, int y) {
		if (!popupMenuEnabled)
			return;
		JPopupMenu menu = new JPopupMenu();
		if (view.getWindowProperties().getMinimizeEnabled()) {
			JMenuItem item = new JMenuItem("Minimize");
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					view.minimize();
				}
			});
			menu.add(item);
		}
		if (view.getWindowProperties().getCloseEnabled()) {
			JMenuItem item = new JMenuItem("Close");
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					view.close();
				}
			});
			menu.add(item);
		}
		if (viewMap != null) {
			boolean first = true;
			for (final View v : viewMap.getViews()) {
				if (isInLayout(v) || minimizedViews.containsKey(v))
					continue;
				if (first && menu.getComponentCount() > 0)
					menu.addSeparator();
				first = false;
				JMenuItem item = new JMenuItem("Show " + v.getTitle());
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						restoreView(v);
					}
				});
				menu.add(item);
			}
		}
		if (menu.getComponentCount() > 0)
			menu.show(invoker, x, y);
	}

	/**
	 * A minimized view is only a button here, and a click puts it back into the layout. In
	 * InfoNode, a view in an edge window bar can slide out and be used while it stays minimized.
	 */
	private void addMinimized(final View view) {
		JButton button = new JButton(view.getTitle(), view.getIcon());
		button.setFocusable(false);
		button.setMargin(new java.awt.Insets(0, 4, 0, 4));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				restoreView(view);
			}
		});
		minimizedViews.put(view, button);
		minimizedBar.add(button);
		minimizedBar.setVisible(true);
		minimizedBar.revalidate();
		minimizedBar.repaint();
	}

	/** Takes the window out; its sibling takes the place of their split. */
	private Place removeFromLayout(DockingWindow w) {
		Place place = new Place();
		SplitWindow parent = w.windowParent;
		if (parent == null) {
			if (w == window)
				setWindow(null);
			return place;
		}
		DockingWindow other = parent.getOther(w);
		place.sibling = other;
		place.horizontal = parent.isHorizontal();
		place.first = parent.getLeftWindow() == w;
		place.location = parent.getDividerLocation();
		SplitWindow grandParent = parent.windowParent;
		if (grandParent == null)
			setWindow(other);
		else
			grandParent.replaceChild(parent, other);
		parent.windowParent = null;
		w.windowParent = null;
		revalidate();
		repaint();
		return place;
	}

	private boolean isInLayout(DockingWindow w) {
		DockingWindow top = w;
		while (top.windowParent != null)
			top = top.windowParent;
		return top == window;
	}

	private void applyProperties() {
		applyProperties(window);
		for (View v : minimizedViews.keySet())
			v.applyRootProperties(rootWindowProperties);
		repaint();
	}

	private void applyProperties(DockingWindow w) {
		if (w instanceof View) {
			((View) w).applyRootProperties(rootWindowProperties);
		} else if (w instanceof SplitWindow) {
			applyProperties(((SplitWindow) w).getLeftWindow());
			applyProperties(((SplitWindow) w).getRightWindow());
		}
	}

	private void writeWindow(DockingWindow w, ObjectOutputStream out) throws IOException {
		if (w instanceof View) {
			out.writeInt(VIEW);
			viewSerializer.writeView((View) w, out);
		} else if (w instanceof SplitWindow) {
			SplitWindow s = (SplitWindow) w;
			out.writeInt(SPLIT);
			out.writeBoolean(s.isHorizontal());
			out.writeFloat(s.getDividerLocation());
			writeWindow(s.getLeftWindow(), out);
			writeWindow(s.getRightWindow(), out);
		} else {
			out.writeInt(NO_WINDOW);
		}
	}

	private DockingWindow readWindow(ObjectInputStream in) throws IOException {
		int kind = in.readInt();
		if (kind == VIEW)
			return viewSerializer.readView(in);
		if (kind == SPLIT) {
			boolean horizontal = in.readBoolean();
			float location = in.readFloat();
			DockingWindow left = readWindow(in);
			DockingWindow right = readWindow(in);
			if (left == null)
				return right;
			if (right == null)
				return left;
			return new SplitWindow(horizontal, location, left, right);
		}
		if (kind != NO_WINDOW)
			throw new IOException("Bad layout data");
		return null;
	}
}
