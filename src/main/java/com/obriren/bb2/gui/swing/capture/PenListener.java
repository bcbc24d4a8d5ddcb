package com.obriren.bb2.gui.swing.capture;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;

/**
 * Draws with the pen tool of the image editor: while the pen is chosen, dragging the mouse
 * extends the stroke shown by the editor's pen marker. reset() ends the stroke, so the next drag
 * starts a new one.
 */
public class PenListener extends MouseMotionAdapter {

	private CaptureEditorUI ui;
	private GeneralPath path = null;

	public PenListener(CaptureEditorUI ui) {
		this.ui = ui;
	}

	public void mouseDragged(MouseEvent e) {
		// Drags while another tool is chosen neither start nor extend the stroke.
		if (!ui.getPenButton().isSelected()) {
			return;
		}
		if (path == null) {
			path = new GeneralPath();
			path.moveTo(e.getX(), e.getY());
		} else {
			// Each later drag point adds a straight segment from the previous one.
			path.lineTo(e.getX(), e.getY());
		}
		// The same growing path is handed over on every drag.
		ui.getPanMarker().setShape(path);
	}

	public void reset() {
		path = null;
	}
}
