// Stand-in for net.infonode.docking.ViewSerializer of InfoNode Docking Windows (no registry
// serves it): writes a view's identity into a saved layout and finds the view again on reading.
package net.infonode.docking;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface ViewSerializer {
	void writeView(View view, ObjectOutputStream out) throws IOException;

	/** The view written by writeView, or null when it no longer exists. */
	View readView(ObjectInputStream in) throws IOException;
}
