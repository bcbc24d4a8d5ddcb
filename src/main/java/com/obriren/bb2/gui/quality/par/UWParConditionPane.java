/*
 * Provides the wizard step where a user edits the condition part of a preventive action request:
 * noted by, acknowledged by, and the condition description. The constructor lays out two columns
 * and then loads those three values from the given PreventiveActionRequestVO. beforeLeave trims
 * the text fields and stores their contents back onto the same VO instance, so the caller's object
 * carries the edits. Cancel prompts for confirmation, while finish and leave always proceed.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * lets a user update a par condition description
 */
public class UWParConditionPane extends JPanel implements UpdateStep
{
   BorderLayout layout = new BorderLayout();
   JLabel jLabel1 = new JLabel();
   JTextField txtNotedBy = new JTextField();
   JLabel jLabel2 = new JLabel();
   JTextField txtAcknowledgedBy = new JTextField();
   JLabel jLabel3 = new JLabel();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextArea txtCondition = new JTextArea();
   /**
    * The VO is both the source and the destination of the edits. A null VO leaves the fields blank
    * and skips the write-back, but getDescription still calls vo.getParNumber().
    */
   PreventiveActionRequestVO vo = null;
   JPanel panel1 = new JPanel();
   GridLayout layout1 = new GridLayout(1,2);
   JPanel panel2 = new JPanel();
   JPanel panel3 = new JPanel();
   /**
    * A single TableLayout instance, layout2, is set on both panel2 and panel3 in init.
    */
   TableLayout layout2 = new TableLayout();
   TableLayout layout3 = new TableLayout(50,5);

   public UWParConditionPane(PreventiveActionRequestVO vo)
   {
      try
      {
         // Layout comes first because init sets both name fields to empty text. The VO values
         // loaded afterwards are what the user actually sees.
         init();
         this.vo = vo;
         if (vo != null)
         {
            txtAcknowledgedBy.setText(vo.getAcknowledgedBy());
            txtCondition.setText(vo.getConditionDescription());
            txtNotedBy.setText(vo.getNotedBy());
         }
      }
      catch (Exception ex)
      {
         ClientUtil.showException(ex);
      }
   }

   private void init()
   {
      panel1.setLayout(layout1);
      // The 1x2 grid gives the noted-by and acknowledged-by fields the left half. The condition
      // text area gets the right half.
      layout1.setHgap(10);
      panel2.setLayout(layout2);
      panel3.setLayout(layout2);
      jLabel1.setText(QualityUtil.getString("UWParConditionPane.Notedby"));
      this.setLayout(layout);
      this.add(panel1, BorderLayout.CENTER);
      panel1.add(panel2);
      panel1.add(panel3);
      jLabel2.setText(QualityUtil.getString("UWParConditionPane.Acknowledgedby"));
      jLabel3.setText(QualityUtil.getString("UWParConditionPane.Condition"));
      txtNotedBy.setText("");
      txtAcknowledgedBy.setText("");
      // The caret is put at position 0 while the area is still empty, before any VO text is
      // loaded.
      txtCondition.setCaretPosition(0);
      txtCondition.setColumns(60);
      txtCondition.setLineWrap(true);
      // Two rows plus a 300x75 preferred scroll pane size keep the condition area short. Longer
      // text wraps at word boundaries and scrolls vertically.
      txtCondition.setRows(2);
      txtCondition.setWrapStyleWord(true);
      jScrollPane1.setPreferredSize(new Dimension(300, 75));
      panel2.add(jLabel1, null);
      panel2.add(txtNotedBy, null);
      panel2.add(jLabel2, null);
      panel2.add(txtAcknowledgedBy, null);
      panel3.add(jLabel3, null);
      panel3.add(jScrollPane1, null);
      jScrollPane1.getViewport().add(txtCondition, null);
   }

   public void afterActive()
   {
   }

   /**
    * Cancelling proceeds only if the warning dialog's result equals JOptionPane.YES_OPTION. Any
    * other result returns false and the user stays on this step.
    */
   public boolean beforeCancel()
   {
      final int answer = CommonUI.showCancelWarningMessage(this);
      if (answer == JOptionPane.YES_OPTION)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Finishing is never blocked here. The values reach the VO in beforeLeave.
    */
   public boolean beforeFinish()
   {
      return true;
   }

   public String getDescription()
   {
      // The header text comes from a resource pattern filled with the VO's PAR number.
      return QualityUtil.getString("UWParConditionPane.HeaderDescription", vo.getParNumber());
   }

   public String getTitle()
   {
      return QualityUtil.getString("UWParConditionPane.ReturnText");
   }

   public void doHelp()
   {
   }

   public boolean isCancelable()
   {
      return true;
   }

   public boolean isFinishable()
   {
      return true;
   }

   public boolean beforeLeave()
   {
      // Trimming happens first so that the values copied next are the trimmed field contents.
      ClientUtil.trimWindowTextFields(this);
      if (vo != null)
      {
         vo.setAcknowledgedBy(txtAcknowledgedBy.getText());
         vo.setConditionDescription(txtCondition.getText());
         vo.setNotedBy(txtNotedBy.getText());
      }
      // No validation is done: empty fields are written to the VO as-is, and the step always lets
      // the user leave.
      return true;
   }
}
