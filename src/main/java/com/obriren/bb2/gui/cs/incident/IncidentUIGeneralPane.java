/*
 * Builds the titled general-information header of an incident over two rows, showing number,
 * status, priority, type, and open, close and due dates in label and value pairs. The grid panel
 * is placed at the north of a BorderLayout, so it keeps its preferred height at the top. The
 * constructor only labels and places widgets and sets no values.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IncidentUIGeneralPane extends JPanel {
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel tablePane = new JPanel();
   /**
    * Two row sizes and eight column sizes: columns 0, 2, 4 and 6 hold labels, and columns 1, 3, 5
    * and 7 hold their values.
    */
   double[] rows = { -2.0, -2.0 };
   double[] columns = { -2.0, -1.0, -2.0,
         -1.0, -2.0, -1.0, -2.0,
         -1.0 };
   TableLayoutEx tablePaneLayout = new TableLayoutEx(columns, rows);
   JLabel lbIncidentNumber = new JLabel();
   JLabel lbStatus = new JLabel();
   JLabel lbPriority = new JLabel();
   JTextField txtPriority = new StatusTextField();
   JTextField txtStatus = new StatusTextField();
   JTextField txtIncidentNumber = new DisplayTextField();
   JLabel lbDueDate = new JLabel();
   JTextField txtDueDate = new DisplayTextField();
   JTextField txtType = new DisplayTextField();
   JLabel lbOpenDate = new JLabel();
   JTextField txtCloseDate = new DisplayTextField();
   JLabel lbCloseDate = new JLabel();
   JTextField txtOpenDate = new DisplayTextField();

   public IncidentUIGeneralPane() {
      this.setBorder(ClientUtil.createTitleBorder(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.GeneralInformation")));
      this.setLayout(borderLayout1);
      tablePane.setLayout(tablePaneLayout);

      // A vertical gap of 0 keeps the two rows tight, while a 5-pixel horizontal gap separates the
      // columns.
      tablePaneLayout.setVGap(0);
      tablePaneLayout.setHGap(5);
      lbIncidentNumber.setText(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.Incident"));
      lbStatus.setText(CustomerServiceUtil.getString("IncidentUIGeneralPane.Status"));
      lbPriority.setText(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.Priority"));
      lbDueDate.setText(CustomerServiceUtil.getString("IncidentUIGeneralPane.DueDate"));
      lbOpenDate.setText(CustomerServiceUtil.getString("IncidentUIGeneralPane.OpenDate"));
      lbCloseDate.setText(CustomerServiceUtil
            .getString("IncidentUIGeneralPane.CloseDate"));
      borderLayout1.setHgap(10);
      borderLayout1.setVgap(3);
      this.add(tablePane, BorderLayout.NORTH);
      tablePane.add(lbIncidentNumber, "0,0");
      // The incident number spans columns 1 through 3 of row 0, so row 0 has no column-2 label and
      // its next pair, priority, starts at column 4.
      tablePane.add(txtIncidentNumber, "1,0,3,0");
      tablePane.add(lbStatus, "0,1");
      tablePane.add(txtStatus, "1,1");
      tablePane.add(lbOpenDate, "2,1");
      tablePane.add(txtOpenDate, "3,1");
      tablePane.add(lbPriority, "4,0");
      tablePane.add(txtPriority, "5,0");
      tablePane.add(lbCloseDate, "4,1");
      tablePane.add(txtCloseDate, "5,1");
      // The type label is created inline and kept in no field.
      tablePane.add(new JLabel(CustomerServiceUtil.getString("IncidentUIGeneralPane.Type")), "6,0");
      tablePane.add(txtType, "7,0");
      tablePane.add(lbDueDate, "6,1");
      tablePane.add(txtDueDate, "7,1");
   }

}
