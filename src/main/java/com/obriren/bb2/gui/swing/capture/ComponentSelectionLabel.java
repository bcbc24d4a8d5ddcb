/*
 * Shows a full-screen screenshot as the label's icon and lets the user pick a window or component
 * by pointing at it. Each mouse move finds a showing Swing frame, dialog or window under the
 * pointer, leaving out the capture UI's own windows. It then walks down that window's component
 * tree to the deepest component under the pointer and stores that component's screen rectangle in
 * highlightBounds, which paintComponent outlines in red. Releasing the mouse disposes the label's
 * window and opens the capture editor, and getSelectedImage crops the screenshot to the
 * highlighted rectangle.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JWindow;

public class ComponentSelectionLabel extends AbstractSelectionLabel {

  /**
   * Starts as the whole screen, so releasing the mouse before any movement selects the full
   * screenshot.
   */
  private Rectangle highlightBounds = new Rectangle(CaptureUtil.getScreenSize());

  public ComponentSelectionLabel(BufferedImage image) {
    super(image);
    init();
  }

  private void init() {
    setFocusable(true);

    setIcon(new ImageIcon(getImage()));

    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        Window win = ClientUtil.getWindowForComponent(ComponentSelectionLabel.this);
        win.dispose();
        showCaptureEditorUI();
      }
    });
    addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseMoved(MouseEvent e) {
        // Reset on every move, so the whole screen stays selected when no window lies under the
        // pointer.
        highlightBounds = new Rectangle(CaptureUtil.getScreenSize());

        Window[] windows = Window.getWindows();
        if (windows != null) {
          // Walks from the end of Window.getWindows(); the break below keeps only the first window
          // that qualifies. The pointer is compared directly with window bounds, so label
          // coordinates are treated as screen coordinates.
          for (int i = windows.length - 1; i >= 0; i--) {
            Window window = windows[i];
            boolean isDestinationWindow = window instanceof JFrame || window instanceof JDialog || window instanceof JWindow;
            // Leaving out the selection overlay and the editor keeps the capture tool from
            // highlighting itself.
            isDestinationWindow = isDestinationWindow && !(window instanceof WindowSelectionUI);
            isDestinationWindow = isDestinationWindow && !(window instanceof CaptureEditorUI);
            isDestinationWindow = isDestinationWindow && window.isShowing();
            isDestinationWindow = isDestinationWindow && window.getBounds().contains(e.getPoint());
            if (isDestinationWindow) {
              int x = e.getPoint().x - window.getX();
              int y = e.getPoint().y - window.getY();
              JRootPane rootPane = null;
              Component component = null;
              if (window instanceof JFrame) {
                rootPane = ((JFrame) window).getRootPane();
                component = ((JFrame) window).getLayeredPane();
              }
              if (window instanceof JDialog) {
                rootPane = ((JDialog) window).getRootPane();
                component = ((JDialog) window).getLayeredPane();
              }
              if (window instanceof JWindow) {
                rootPane = ((JWindow) window).getRootPane();
                component = ((JWindow) window).getLayeredPane();
              }

              // locationX/locationY hold the screen origin of the component being visited, while
              // x/y hold the pointer relative to it. For example, with the window at (100,50), the
              // root pane at (8,30) and the pointer at (300,200), x=192, y=120 and the origin is
              // (108,80).
              int locationX = window.getX() + rootPane.getX();
              int locationY = window.getY() + rootPane.getY();
              x = x - rootPane.getX();
              y = y - rootPane.getY();
              // A pointer over the frame decorations, outside the layered pane, highlights the
              // whole window.
              if (!component.contains(x, y)) {
                highlightBounds = window.getBounds();
                break;
              }

              Component nextComponent;
              while (component != null) {
                // A leaf or an empty container ends the descent; only its offset still has to be
                // added to the origin.
                if (component instanceof Container == false
                    || ((Container) component).getComponentCount() <= 0) {

                  locationX += component.getX();
                  locationY += component.getY();

                  break; // no more inside
                }
                x -= component.getX();
                y -= component.getY();
                locationX += component.getX();
                locationY += component.getY();

                // getComponentAt returns the container itself when no child holds the point, which
                // the check below treats as the end of the descent.
                nextComponent = component.getComponentAt(x, y);
                // For a tabbed pane, the descent goes into the selected tab's content instead of
                // whatever lies under the pointer, such as the tab strip.
                if (component instanceof JTabbedPane) { // handle JTabbedPane
                  nextComponent = ((JTabbedPane) component).getSelectedComponent();
                }
                if (nextComponent == null || nextComponent == component) {
                  break;  // no more inside
                }

                component = nextComponent;
              }

              // The rectangle uses the last component visited: its accumulated screen origin and
              // its own size.
              highlightBounds = new Rectangle(locationX, locationY,
                component.getWidth(), component.getHeight());
              break;
            }
          }
        }
        repaint();
      }
    });
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (highlightBounds != null) {
      Graphics2D g2d = (Graphics2D) g;
      g2d.setStroke(new BasicStroke(3f));
      g2d.setColor(Color.red);
      g2d.draw(highlightBounds);
    }
  }

  public BufferedImage getSelectedImage() {
    // Draws the screenshot shifted by the highlight's origin onto an image of the highlight's
    // size. For example, bounds (108,80,400,300) copy screenshot pixels x 108–507 and y 80–379.
    BufferedImage result = new BufferedImage(highlightBounds.width, highlightBounds.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = result.createGraphics();
    g2d.drawImage(getImage(), -highlightBounds.x, -highlightBounds.y, null);
    g2d.dispose();
    return result;
  }
}
