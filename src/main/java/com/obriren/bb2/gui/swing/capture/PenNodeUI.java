/*
 * Paints PenNode as an antialiased stroked path and gives it a wider hit area than the visible
 * line. paintBody draws the path only when the border is enabled, dashed or solid at the border
 * width in the fore color. Afterwards it restores the previous stroke and antialias hint so later
 * painting is unaffected.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;

import twaver.TWaverUtil;
import twaver.network.TNetwork;
import twaver.network.ui.ShapeNodeUI;

public class PenNodeUI extends ShapeNodeUI {
  public PenNodeUI(TNetwork network, PenNode element) {
    super(network, element);
  }

  public void paintBody(Graphics2D g) {
    Object oldHinds = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Stroke oldStroke = g.getStroke();

    PenNode element = (PenNode)getElement();
    if (element.isDrawBorder()) {
      if (element.isBorderDash()) {
        g.setStroke(TWaverUtil.createDashStroke(element.getBorderWidth()));
      } else {
        g.setStroke(TWaverUtil.createStroke(element.getBorderWidth()));
      }
      g.setColor(element.getForeColor());
      g.draw(element.getShape());

    }

    g.setStroke(oldStroke);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHinds);
  }

  public boolean contains(int x, int y) {
    PenNode polyline = (PenNode)getElement();
    Shape shape = polyline.getShape();

    // Hit testing uses at least width 10, so a thin 3-pixel pen line can still be clicked a few
    // pixels to either side of the path.
    int linkWidth = Math.max(polyline.getBorderWidth(), 10);
    Stroke stroke = TWaverUtil.createStroke(linkWidth);
    // The stroked outline is tested as an Area instead of the path itself, because contains on an
    // open path checks the region it encloses, not the line.
    Shape containShape = new Area(stroke.createStrokedShape(shape));
    return containShape.contains(x, y);
  }
}
