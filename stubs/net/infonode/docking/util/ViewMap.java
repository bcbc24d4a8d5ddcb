// Stand-in for net.infonode.docking.util.ViewMap of InfoNode Docking Windows (no registry serves
// it): the views of a root window by number; as a ViewSerializer it saves a view as its number.
package net.infonode.docking.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.infonode.docking.View;
import net.infonode.docking.ViewSerializer;

public class ViewMap implements ViewSerializer {
	private Map<Integer, View> views = new TreeMap<Integer, View>();

	public void addView(int id, View view) {
		views.put(Integer.valueOf(id), view);
	}

	public View getView(int id) {
		return views.get(Integer.valueOf(id));
	}

	public int getViewCount() {
		return views.size();
	}

	public List<View> getViews() {
		return new ArrayList<View>(views.values());
	}

	public void writeView(View view, ObjectOutputStream out) throws IOException {
		for (Map.Entry<Integer, View> e : views.entrySet()) {
			if (e.getValue() == view) {
				out.writeInt(e.getKey().intValue());
				return;
			}
		}
		throw new IOException("View " + view.getTitle() + " is not in the view map");
	}

	public View readView(ObjectInputStream in) throws IOException {
		return getView(in.readInt());
	}
}
