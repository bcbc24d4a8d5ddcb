/*
 * Builds a read-only display panel for a proposed action, with the same structure as the condition
 * pane. The proposed-by and approved-by labelled fields sit side by side across the top. A
 * non-editable, word-wrapping proposed-action text area fills the rest below its label. Components
 * are package-visible fields, and this class never sets their values, so they begin empty.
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

public class ParUIProposedActionPane extends JPanel
{
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   GridLayout gridLayout2 = new GridLayout();
   JLabel jLabel14 = new JLabel();
   JPanel jPanel10 = new JPanel();
   TableLayout borderLayout9 = new TableLayout(10,3);
   JPanel jPanel11 = new JPanel();
   JLabel jLabel112 = new JLabel();
   JTextField txtProposedBy = new DisplayTextField();
   TableLayout borderLayout10 = new TableLayout(10,3);
   JPanel jPanel12 = new JPanel();
   BorderLayout borderLayout11 = new BorderLayout();
   JPanel jPanel17 = new JPanel();
   BorderLayout borderLayout16 = new BorderLayout();
   JTextField txtApprovedBy = new DisplayTextField();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextArea txtProposedAction = new JTextArea();
   JPanel jPanel20 = new JPanel();
   BorderLayout borderLayout19 = new BorderLayout();
   JLabel jLabel10 = new JLabel();

   /**
    * Exceptions from init are caught and shown through ClientUtil.showException. A half-built
    * panel can still be returned.
    */
   public ParUIProposedActionPane()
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
      // With the default single grid row the column count of 3 is ignored. The two holder panels,
      // jPanel11 and jPanel10, each get half the width.
      gridLayout2.setColumns(3);
      gridLayout2.setHgap(10);
      gridLayout2.setVgap(10);
      borderLayout1.setHgap(10);
      jLabel14.setText(QualityUtil.getString("ParUIProposedActionPane.ApprovedBy"));
      jPanel10.setLayout(borderLayout9);
      jPanel11.setLayout(borderLayout10);
      jLabel112.setText(QualityUtil.getString("ParUIProposedActionPane.ProposedBy"));
      jPanel12.setLayout(borderLayout11);
      jPanel17.setLayout(borderLayout16);
      // The proposed-action text is display-only. Word wrapping keeps long text inside the scroll
      // pane's width, and five rows set the preferred height.
      txtProposedAction.setEditable(false);
      txtProposedAction.setText("");
      txtProposedAction.setLineWrap(true);
      txtProposedAction.setRows(5);
      txtProposedAction.setWrapStyleWord(true);
      jPanel20.setLayout(borderLayout19);
      jLabel10.setText(QualityUtil.getString("ParUIProposedActionPane.ProposedAction"));
      this.add(jPanel1, BorderLayout.NORTH);
      jPanel1.add(jPanel11, null);
      jPanel11.add(jLabel112, null);
      jPanel11.add(jPanel12, null);
      // jPanel12 is a BorderLayout holder. Placing the field at CENTER makes it expand to the
      // width its table cell allows.
      jPanel12.add(txtProposedBy, BorderLayout.CENTER);
      jPanel1.add(jPanel10, null);
      // jPanel17 does the same for the approved-by field, so both top fields stretch the same way.
      jPanel17.add(txtApprovedBy, BorderLayout.CENTER);
      jPanel10.add(jLabel14, null);
      jPanel10.add(jPanel17, null);
      this.add(jPanel20, BorderLayout.CENTER);
      jPanel20.add(jScrollPane1, java.awt.BorderLayout.CENTER);
      // Adding the text area to the viewport makes it the scrolled view, so overflowing text
      // scrolls instead of growing the pane.
      jScrollPane1.getViewport().add(txtProposedAction, null);
      jPanel20.add(jLabel10, BorderLayout.NORTH);
   }
}
