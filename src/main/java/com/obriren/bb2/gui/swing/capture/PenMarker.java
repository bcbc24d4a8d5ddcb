/*
 * Previews a freehand stroke on the network canvas and turns it into a PenNode when the stroke is
 * finished. setShape stores the path being drawn and repaints, so mark paints it 3 pixels wide in
 * the color the subclass supplies. stop converts the stored shape into a PenNode with the same
 * color and width, adds it to the data box and clears the preview.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.PathIterator;

import twaver.network.CanvasMarker;
import twaver.network.TNetwork;

public abstract class PenMarker implements CanvasMarker {
    private Shape shape = null;
    private TNetwork network = null;
    public PenMarker(TNetwork network){
        this.network = network;
    }
    public void mark(Graphics2D g2d) {
        if(shape!=null){
            g2d.setColor(getColor());
            g2d.setStroke(new BasicStroke(3));
            g2d.draw(shape);
        }
    }

    public void setShape(Shape shape){
        this.shape = shape;
        network.getCanvas().repaint();
    }

    public abstract Color getColor();
    public void stop(){
        if(shape!=null){
            PenNode node = new PenNode();
            node.setForeColor(getColor());
            node.setBorderWidth(3);
            // Each segment gives the first coordinate pair that currentSegment writes, truncated
            // to int. For move and line segments that pair is the end point, so (12.7, 40.2)
            // becomes (12, 40).
            PathIterator it = shape.getPathIterator(null);
            double[] values = new double[6];
            while (!it.isDone()) {
              it.currentSegment(values);
              int x = (int)values[0];
              int y = (int)values[1];
              node.addPoint(new Point(x, y));
              it.next();
            }
            network.getDataBox().addElement(node);
            // Clearing the shape removes the preview and makes a second stop call do nothing.
            shape = null;
            network.getCanvas().repaint();
        }
    }
}
