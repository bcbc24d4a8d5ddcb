/*
 * Row that shows a part key pane with two link buttons to its right, one for the revision and one
 * for the drawing. setData fills all three. When clicked, each button reads the pane's current key
 * and tool flag, so it opens either the tool-room view or the part view.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class PartRevDwgPane extends JPanel {

  PartPKPane partPane = new PartPKPane();
  JPanel rightPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 0));
  LinkButton btnRev = new LinkButton() {
    public void actionPerfomed(Component parent) {
      if (partPane.isTool()) {
        ToolActionManager.showToolRevision(partPane.getPartPK());
      } else {
        PartActionManager.showPartRevision(partPane.getPartPK());
      }
    }
  };
  LinkButton btnDrawing = new LinkButton() {
    public void actionPerfomed(Component parent) {
      if (partPane.isTool()) {
        ToolActionManager.showToolDrawing(parent,partPane.getPartPK());
      } else {
        PartActionManager.showPartDrawing(partPane.getPartPK());
      }
    }
  };

  public PartRevDwgPane() {
    this.setLayout(new BorderLayout());
    // Added without a constraint, so BorderLayout puts it in the center, where it takes the space
    // the buttons leave.
    this.add(partPane);
    this.add(rightPane, BorderLayout.EAST);
    btnRev.setMargin(new Insets(0, 0, 0, 0));
    btnDrawing.setMargin(new Insets(0, 0, 0, 0));
    rightPane.add(btnRev);
    rightPane.add(btnDrawing);
  }

  public PartPKPane getPartPKPane() {
    return partPane;
  }

  public void setData(BB2Part part, String rev, String dwg) {
    // setBB2Part also sets the tool flag that both link buttons check when clicked.
    partPane.setBB2Part(part);
    btnRev.setText(rev);
    btnDrawing.setText(dwg);
  }

}
