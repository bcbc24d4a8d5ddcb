/*
 * Draws vertical guide lines over a component, spaced by the width of the digit 0 and stepping
 * leftwards from its right edge, plus an optional underline along the bottom row. The font and
 * colors are fixed per instance, and callers supply the component, its Graphics2D and the
 * underline color. The main method is a standalone demo that opens a frame with a two-column
 * table.
 */
package com.obriren.bb2.gui.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

class Painter {

  private Font font = UIManager.getFont("Label.font");
  private Stroke normalStroke = new BasicStroke(1);
  private Stroke thickStroke = new BasicStroke(1);
  private Color normalColor = Color.lightGray;
  private Color tickColor = Color.cyan.darker();
  private Color decimalColor = Color.red;

  /** Paint down using desired line color. */
  public void paint(
    JComponent component,
    Graphics2D g,
    Color lineColor) {

    g.setColor(Color.gray);
    g.setFont(font);

    Rectangle2D bounds = g.getFontMetrics().getStringBounds("0", g);
    // Spacing comes from the label font's "0" glyph, which suits text in that font.
    int unitWidth = (int)bounds.getWidth();

    int x = component.getWidth();

    // Adjust for insets. Borders *may* overlap area in question!
    int rightGap = 0;
    if (component.getInsets() != null) {
      rightGap = component.getInsets().right;
    }
    if (component.getBorder() != null) {
      Insets borderInsets = component.getBorder().getBorderInsets(component);
      rightGap += borderInsets.right;
    }

    // Text components may have a margin.
    if (component instanceof JTextComponent) {
      JTextComponent textComponent = (JTextComponent) component;
      Insets insets = textComponent.getMargin();
      // Reduce width by margin
      rightGap += insets.right;
      // Reduce width more just to give some seperation from edge.
      rightGap += 2;
    }
    // One more pixel is subtracted so the first step starts just inside the edge; with no insets,
    // border or margin, a width of 100 starts at 99.
    rightGap += 1;
    x -= rightGap;

    // Draw guidelines every unitWidth pixels and in a few other colors.
    for( int i = 0;x > unitWidth; i++) {
      // The line is drawn after the step, so with a unit of 7 and a start of 99 the lines fall at
      // 92, 85, 78 and so on, until x is no more than one unit.
      x -= unitWidth;

      if (i == 1) {
        g.setStroke(thickStroke);
        g.setColor(decimalColor);
      }
      else {
        if ((i-1) % 3 == 0) {
          g.setColor(tickColor);
        }
        else {
          g.setColor(normalColor);
        }
        g.setStroke(normalStroke);
      }

      // Draw line from top to bottom.
      g.drawLine(x, 0, x, component.getHeight());
    }

    // Paint underline.
    if (lineColor != null) {
      // A null lineColor skips the underline, leaving only the guide lines.
      g.setColor(lineColor);
      g.setStroke(normalStroke);

      g.drawLine(
        0,
        component.getHeight() - 1,
        component.getWidth(),
        component.getHeight() - 1);
    }
  }

  public Font getFont() {
    return font;
  }

  /** Test */
  public static void main(String[] args) {

    // Field
    JTable table = new JTable(4, 2);
    // The demo only shows VoucherHelper's money renderer and editor in column 1; it never calls
    // Painter itself.
    table.getColumnModel().getColumn(1).setCellRenderer(VoucherHelper.createMoneyRenderer());
    table.getColumnModel().getColumn(1).setCellEditor(VoucherHelper.createMoneyEditor());

    // Set names arbitrarily.
    table.getColumnModel().getColumn(0).setHeaderValue("Name");
    table.getColumnModel().getColumn(1).setHeaderValue("Number");
    table.setRowHeight(30);

    JFrame frame = new JFrame();
    frame.add(new JScrollPane(table));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(800, 500);
    frame.setLocation(300, 300);
    frame.setVisible(true);
  }
}
