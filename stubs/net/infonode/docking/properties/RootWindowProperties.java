// Stand-in for net.infonode.docking.properties.RootWindowProperties of InfoNode Docking Windows
// (no registry serves it): the look of a RootWindow's view title bars. A value not set here is
// taken from the super objects, the one added last first.
package net.infonode.docking.properties;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the title bar's background, gradient colour, text colour and font, each falling back
 * to the super objects, newest first. InfoNode's RootWindowProperties holds far more, in nested
 * property objects, and uses its own listener types instead of Runnables.
 */
public class RootWindowProperties {
	private Color titleBarBackground;

	private Color titleBarGradientColor;

	private Color titleBarForeground;

	private Font titleFont;

	private List<RootWindowProperties> superObjects = new ArrayList<RootWindowProperties>();

	private List<Runnable> listeners = new ArrayList<Runnable>();

	public RootWindowProperties addSuperObject(RootWindowProperties superObject) {
		superObjects.add(0, superObject);
		superObject.listeners.add(new Runnable() {
			public void run() {
				fireChanged();
			}
		});
		fireChanged();
		return this;
	}

	public Color getTitleBarBackground() {
		if (titleBarBackground != null)
			return titleBarBackground;
		for (RootWindowProperties p : superObjects) {
			Color c = p.getTitleBarBackground();
			if (c != null)
				return c;
		}
		return null;
	}

	public RootWindowProperties setTitleBarBackground(Color color) {
		titleBarBackground = color;
		fireChanged();
		return this;
	}

	public Color getTitleBarGradientColor() {
		if (titleBarGradientColor != null)
			return titleBarGradientColor;
		for (RootWindowProperties p : superObjects) {
			Color c = p.getTitleBarGradientColor();
			if (c != null)
				return c;
		}
		return null;
	}

	public RootWindowProperties setTitleBarGradientColor(Color color) {
		titleBarGradientColor = color;
		fireChanged();
		return this;
	}

	public Color getTitleBarForeground() {
		if (titleBarForeground != null)
			return titleBarForeground;
		for (RootWindowProperties p : superObjects) {
			Color c = p.getTitleBarForeground();
			if (c != null)
				return c;
		}
		return null;
	}

	public RootWindowProperties setTitleBarForeground(Color color) {
		titleBarForeground = color;
		fireChanged();
		return this;
	}

	public Font getTitleFont() {
		if (titleFont != null)
			return titleFont;
		for (RootWindowProperties p : superObjects) {
			Font f = p.getTitleFont();
			if (f != null)
				return f;
		}
		return null;
	}

	public RootWindowProperties setTitleFont(Font font) {
		titleFont = font;
		fireChanged();
		return this;
	}

	/** Called after any value here or in a super object changes. */
	public void addChangeListener(Runnable listener) {
		listeners.add(listener);
	}

	private void fireChanged() {
		for (Runnable r : new ArrayList<Runnable>(listeners))
			r.run();
	}
}
