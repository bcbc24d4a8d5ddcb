/*
 * Freehand polyline node whose shape is a GeneralPath through its points in order; getUIClassID
 * names PenNodeUI as its renderer. Its EditorElement color is the fore color, and it has no
 * quick-setting panel.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.base.BasicShapeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class PenNode extends BasicShapeNode implements EditorElement {

    public PenNode(){
        super();
    }
    public PenNode(Object id){
        super(id);
    }
  public Shape createShape() {
    GeneralPath path = new GeneralPath();
    // With no points the path is empty; a single point gives only a moveTo with no line segments.
    if (getPoints().size() > 0) {
      Point2D point = (Point2D) getPoints().get(0);
      path.moveTo((float) point.getX(), (float) point.getY());
      for (int i = 1; i < getPoints().size(); i++) {
        point = (Point2D) getPoints().get(i);
        path.lineTo((float) point.getX(), (float) point.getY());
      }
      return path;
    }
    return path;
  }

  public String getUIClassID() {
    return PenNodeUI.class.getName();
  }

  /**
   * A null result means this element has no quick-setting panel.
   */
  public Component getQuichSettingComponent() {
    return null;
  }

  public Color getColor() {
    return getForeColor();
  }

  public void setColor(Color color) {
    setForeColor(color);
  }
}
