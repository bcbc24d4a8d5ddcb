/*
 * Adds rulers to the scroll pane that a network canvas provides, with a corner labelled cm, and
 * draws optional crosshair lines at the pointer. setRulerForNetwork must be called first: it
 * stores the network and installs the rulers, border, marker and listeners. Mouse listeners record
 * the pointer position, and each canvas paint then repaints both rulers so they track the view.
 * Setters change shared drawing state and repaint the canvas.
 */
package com.obriren.bb2.gui.print.template;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import twaver.TWaverConst;
import twaver.network.CanvasMarker;
import twaver.network.CanvasPaintAdapter;
import twaver.network.TNetwork;

public class NetworkRulerSetter {

	private JScrollPane networkScrollPane;
	private Ruler columnView;
	private Ruler rowView;
	private boolean markerLineVisible = false;
	private Color markerLineColor = Color.DARK_GRAY;
	private Stroke markerLineStroke = TWaverConst.DASHED_STROKE;
	private Color borderColor = Color.BLACK;
	/**
	 * Last pointer position in canvas pixels; zero on either axis means no crosshair is drawn.
	 */
	private double mouseX, mouseY;
	private TNetwork network;
	private JLabel corner = new JLabel("cm");
	private CanvasMarker marker = new CanvasMarker() {

		public void mark(Graphics2D g2d) {
			Rectangle rect = g2d.getClipBounds();
			// A pointer clamped to zero or reset on exit fails this test, so the crosshair
			// vanishes.
			if (mouseX > 0 && mouseY > 0 && markerLineVisible) {
				g2d.setStroke(markerLineStroke);
				g2d.setColor(markerLineColor);
				double zoom = network.getZoom();
				// Drawing failures, such as a null clip when no clip is set, are swallowed so
				// painting goes on.
				try {
					// Dividing by zoom maps the pointer into the marker's drawing space: pointer x
					// 200 at zoom 2 draws the vertical line at 100.
					Line2D.Double line = new Line2D.Double(mouseX / zoom, 0,
							mouseX / zoom, rect.height);
					g2d.draw(line);
					line = new Line2D.Double(0, mouseY / zoom, rect.width,
							mouseY / zoom);
					g2d.draw(line);
				} catch (Exception ex) {
				}
			}
		}
	};

	public void setRulerForNetwork(TNetwork tNetwork) {
		this.network = tNetwork;
		initRuler();
	}

	public void initRuler() {
		networkScrollPane = network.getCanvasScrollPane();
		columnView = new Ruler(this, Ruler.HORIZONTAL);
		columnView.setTextGap(-2);
		rowView = new Ruler(this, Ruler.VERTICAL);
		rowView.setTextGap(0);
		networkScrollPane.setViewportBorder(BorderFactory.createLineBorder(borderColor));
		networkScrollPane.setPreferredSize(new Dimension(300, 250));
		networkScrollPane.setColumnHeaderView(columnView);
		networkScrollPane.setRowHeaderView(rowView);
		corner.setForeground(Color.BLUE);
		corner.setHorizontalAlignment(SwingConstants.CENTER);
		networkScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, corner);

		// The marker draws the crosshair, and after every canvas paint both rulers repaint to stay
		// aligned.
		network.addCanvasMarker(marker);
		network.addCanvasPaintListener(new CanvasPaintAdapter() {

			public void afterPaint(Graphics g) {
				columnView.repaint();
				rowView.repaint();
			}
		});
		JComponent canvas = network.getCanvas();
		canvas.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Repaints on a canvas size change without touching the pointer position.
				if ("preferredSize".equals(evt.getPropertyName())) {
					repaintCanvas(null, false);
				}
			}
		});

		canvas.addMouseMotionListener(new MouseMotionListener() {

			public void mouseDragged(MouseEvent e) {
				repaintCanvas(e, true);
			}

			public void mouseMoved(MouseEvent e) {
				repaintCanvas(e, true);
			}
		});

		// Leaving the canvas resets the pointer to zero, which hides the crosshair.
		canvas.addMouseListener(new MouseAdapter() {

			public void mouseExited(MouseEvent e) {
				repaintCanvas(null, true);
			}
		});
	}

	/**
	 * With mouse true, takes the pointer from the event, clamped at zero, or zeroes it when the
	 * event is null; with mouse false the position is kept. The canvas is repainted in every case.
	 */
	private void repaintCanvas(MouseEvent e, boolean mouse) {
		if (mouse) {
			if (e != null) {
				mouseX = e.getX();
				mouseY = e.getY();
				if (mouseX < 0)
					mouseX = 0;
				if (mouseY < 0)
					mouseY = 0;
			} else {
				mouseX = 0;
				mouseY = 0;
			}
		}
		network.getCanvas().repaint();
	}

	public double getMouseX() {
		return mouseX;
	}

	public double getMouseY() {
		return mouseY;
	}

	public Color getMarkerLineColor() {
		return markerLineColor;
	}

	public void setMarkerLineColor(Color markerLineColor) {
		this.markerLineColor = markerLineColor;
		repaintCanvas(null, false);
	}

	public Stroke getMarkerLineStroke() {
		return markerLineStroke;
	}

	public void setMarkerLineStroke(Stroke markerLineStroke) {
		this.markerLineStroke = markerLineStroke;
		repaintCanvas(null, false);
	}

	/**
	 * Passing false removes the header; the ruler object is kept, so true restores it.
	 */
	public void setColumnViewVisible(boolean visible) {
		if (visible) {
			network.getCanvasScrollPane().setColumnHeaderView(columnView);
		} else {
			network.getCanvasScrollPane().setColumnHeaderView(null);
		}
	}

	public void setRowViewVisible(boolean visible) {
		if (visible) {
			networkScrollPane.setRowHeaderView(rowView);
		} else {
			networkScrollPane.setRowHeaderView(null);
		}
	}
	
	
	public boolean isMarkerLineVisible() {
		return markerLineVisible;
	}

	public void setMarkerLineVisible(boolean markerLineVisible) {
		this.markerLineVisible = markerLineVisible;
		repaintCanvas(null, false);
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
		networkScrollPane.setViewportBorder(BorderFactory.createLineBorder(borderColor));
	}

	public JScrollPane getNetworkScrollPane() {
		return networkScrollPane;
	}

	public Ruler getColumnView() {
		return columnView;
	}

	/**
	 * Only swaps the stored ruler and repaints; the scroll pane header is not replaced, though
	 * later paints and visibility toggles use the new ruler.
	 */
	public void setColumnView(Ruler columnView) {
		this.columnView = columnView;
		repaintCanvas(null, false);
	}

	public Ruler getRowView() {
		return rowView;
	}

	public void setRowView(Ruler rowView) {
		this.rowView = rowView;
		repaintCanvas(null, false);
	}

	public TNetwork getNetwork() {
		return network;
	}

	/**
	 * Later repaints and the marker's zoom read this network, while the listeners stay on the one
	 * given to setRulerForNetwork.
	 */
	public void setNetwork(TNetwork network) {
		this.network = network;
		repaintCanvas(null, false);
	}

}
