package com.obriren.bb2.gui.swing;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * <p>Title: VerticalPane</p>
 * <p>Description: The pane will add the input components from top to bottom in order.</p>
 */

public class VerticalPane extends JPanel {
   public VerticalPane(JComponent[] panels) {
      // Children are stacked top to bottom with a gap of 5 between them.
      this.setLayout (new VerticalLayout (5, true));
      // A null array throws here; null elements are passed straight to add.
      for (int i = 0; i < panels.length; i++) {
         this.add (panels[i]);
      }
   }
}
