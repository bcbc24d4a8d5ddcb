/*
 * Builds a read-only display panel for a condition record. Across the top are two labelled text
 * fields, noted-by and acknowledged-by, side by side. Below them a wrapping, non-editable
 * condition text area fills the rest of the panel. All components are created as package-visible
 * fields, and nothing in this class puts values into them, so they start empty.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ParUIConditionPane extends JPanel
{
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   GridLayout gridLayout2 = new GridLayout();
   JLabel jLabel14 = new JLabel();
   JPanel jPanel10 = new JPanel();
   TableLayout borderLayout9 = new TableLayout(10,3);
   JPanel jPanel11 = new JPanel();
   JLabel jLabel112 = new JLabel();
   JTextField txtNotedBy = new DisplayTextField();
   TableLayout borderLayout10 = new TableLayout(10,3);
   JPanel jPanel12 = new JPanel();
   BorderLayout borderLayout11 = new BorderLayout();
   JPanel jPanel17 = new JPanel();
   BorderLayout borderLayout16 = new BorderLayout();
   JTextField txtAcknowledgedBy = new DisplayTextField();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextArea txtCondition = new JTextArea();
   JPanel jPanel20 = new JPanel();
   BorderLayout borderLayout19 = new BorderLayout();
   JLabel jLabel10 = new JLabel();

   /**
    * Any exception thrown while building the layout is reported through ClientUtil.showException
    * instead of being thrown. The constructor therefore always returns a panel, which may be only
    * partly assembled if init failed midway.
    */
   public ParUIConditionPane()
   {
      try
      {
         init();
      }
      catch (Exception ex)
      {
         ClientUtil.showException(ex);
      }
   }

   private void init()
   {
      this.setLayout(borderLayout1);
      this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      jPanel1.setLayout(gridLayout2);
      // GridLayout() starts with 1 row, and a non-zero row count makes the column setting ignored.
      // The grid therefore gets one column per added component. Here that means two side-by-side
      // cells: jPanel11 for noted-by and jPanel10 for acknowledged-by.
      gridLayout2.setColumns(3);
      gridLayout2.setHgap(10);
      gridLayout2.setVgap(10);
      borderLayout1.setHgap(10);
      jLabel14.setText(QualityUtil.getString("ParUIConditionPane.AcknowledgedBy"));
      jPanel10.setLayout(borderLayout9);
      jPanel11.setLayout(borderLayout10);
      jLabel112.setText(QualityUtil.getString("ParUIConditionPane.NotedBy"));
      jPanel12.setLayout(borderLayout11);
      jPanel17.setLayout(borderLayout16);
      // The area is display-only. It wraps at word boundaries, and its five rows set its preferred
      // height inside the scroll pane.
      txtCondition.setEditable(false);
      txtCondition.setText("");
      txtCondition.setLineWrap(true);
      txtCondition.setRows(5);
      txtCondition.setWrapStyleWord(true);
      jPanel20.setLayout(borderLayout19);
      jLabel10.setText(QualityUtil.getString("ParUIConditionPane.Condition"));
      this.add(jPanel1, BorderLayout.NORTH);
      jPanel1.add(jPanel11, null);
      jPanel11.add(jLabel112, null);
      jPanel11.add(jPanel12, null);
      // Wrapping the field in the CENTER of a BorderLayout panel makes it stretch to the full
      // width the table layout gives that panel, instead of its own preferred width.
      jPanel12.add(txtNotedBy, BorderLayout.CENTER);
      jPanel1.add(jPanel10, null);
      // Same wrapping as the noted-by field: jPanel17 is the BorderLayout holder that lets the
      // acknowledged-by field fill its cell.
      jPanel17.add(txtAcknowledgedBy, BorderLayout.CENTER);
      jPanel10.add(jLabel14, null);
      jPanel10.add(jPanel17, null);
      this.add(jPanel20, BorderLayout.CENTER);
      jPanel20.add(jScrollPane1, java.awt.BorderLayout.CENTER);
      // The text area becomes the scroll pane's view, so text longer than the visible rows scrolls
      // rather than enlarging the panel.
      jScrollPane1.getViewport().add(txtCondition, null);
      jPanel20.add(jLabel10, BorderLayout.NORTH);
   }
}
