// Stand-in for net.infonode.docking.util.DockingUtil of InfoNode Docking Windows (no registry
// serves it): builds a RootWindow.
package net.infonode.docking.util;

import net.infonode.docking.RootWindow;
import net.infonode.docking.ViewSerializer;

public class DockingUtil {
	private DockingUtil() {
	}

	/**
	 * A root window whose layout is saved and read with the serializer. With the popup menu on,
	 * a right click on a view's title bar offers minimize, close, and showing again any view of
	 * the map that is not in the layout.
	 */
	public static RootWindow createRootWindow(ViewMap views, ViewSerializer viewSerializer,
			boolean createWindowPopupMenu) {
		RootWindow root = new RootWindow(viewSerializer);
		root.setViewMap(views);
		root.setPopupMenuEnabled(createWindowPopupMenu);
		return root;
	}
}
