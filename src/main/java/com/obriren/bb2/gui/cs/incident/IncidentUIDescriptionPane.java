/*
 * Shows an incident's short and detailed descriptions as two wrapped, non-editable text areas,
 * each stacked under its label in a single-column grid with a 10-pixel empty margin. Each text
 * area sits in its own BorderLayout panel and borrows a text field's border.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncidentUIDescriptionPane extends JPanel{
   JTextArea txtDetailDescription = new JTextArea();
   JTextArea txtShortDescription = new JTextArea();

   public IncidentUIDescriptionPane() {
      double[] rows = { -2.0, -2.0, -2.0,
            -2.0 };
      double[] columns = { -1.0 };

      TableLayoutEx layout = new TableLayoutEx(columns, rows);
      this.setLayout(layout);
      this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      JPanel pane = new JPanel(new BorderLayout());
      pane.add(txtShortDescription, BorderLayout.CENTER);
      JLabel jLabel = new JLabel(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.ShortDescription"));
      this.add(jLabel, "0,0");
      this.add(pane, "0,1");
      
      // The pane and label variables are reused for the second pair; the first ones were already
      // added, so rebinding the variables leaves them in place.
      pane = new JPanel(new BorderLayout());
      pane.add(txtDetailDescription, BorderLayout.CENTER);
      jLabel = new JLabel(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.DetailDescription"));
      this.add(jLabel, "0,2");
      this.add(pane, "0,3");

      txtDetailDescription.setEditable(false);
      txtShortDescription.setEditable(false);
      txtDetailDescription.setLineWrap(true);
      txtShortDescription.setLineWrap(true);

      // A fresh JTextField supplies its look-and-feel border, so the text areas are framed like
      // single-line fields.
      txtDetailDescription.setBorder(new JTextField().getBorder());
      txtShortDescription.setBorder(new JTextField().getBorder());
   }
}
