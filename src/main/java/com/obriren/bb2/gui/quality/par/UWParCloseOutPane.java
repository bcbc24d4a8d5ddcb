/*
 * Provides the wizard step that edits a preventive action request's close-out data: who approved
 * the close-out, its date, public comments and private notes. The constructor builds the layout
 * and then copies the close-out values from the given PreventiveActionRequestVO into the editors.
 * When the step is left, beforeLeave trims the text fields and writes the edited values back onto
 * that same VO object. The caller sees the changes through its own reference, and nothing is
 * returned. Cancelling asks for confirmation, while finishing and leaving are never blocked.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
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
 * an update step so a user can provide the par close-out information
 */
public class UWParCloseOutPane extends JPanel implements UpdateStep
{
   BorderLayout layout = new BorderLayout();
   JLabel jLabel1 = new JLabel();
   JTextField txtCloseOutBy = new JTextField();
   JLabel jLabel2 = new JLabel();
   JDatePicker txtCloseOutDate = new JDatePicker();
   JLabel jLabel3 = new JLabel();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextArea txtComments = new JTextArea();
   JLabel jLabel4 = new JLabel();
   JScrollPane jScrollPane2 = new JScrollPane();
   JTextArea txtPrivateNotes = new JTextArea();
   /**
    * This is the object the step reads from and writes to. It can be null: the constructor then
    * leaves the editors blank and beforeLeave writes nothing, though getDescription calls
    * vo.getParNumber() without a check.
    */
   PreventiveActionRequestVO vo = null;
   JPanel panel1 = new JPanel();
   TableLayout layout2 = new TableLayout(38,0);
   JPanel panel2 = new JPanel();
   JPanel panel3 = new JPanel();
   /**
    * One row and two equal columns. panel2 on the left holds close-out-by and comments; panel3 on
    * the right holds the date and private notes.
    */
   GridLayout layout1 = new GridLayout(1,2);
   TableLayout layout3 = new TableLayout(20,0);

   public UWParCloseOutPane(PreventiveActionRequestVO vo)
   {
      try
      {
         // init must run first because it resets the close-out-by and comments text to empty.
         // Loading the VO values before it would have them wiped.
         init();
         this.vo = vo;
         if (vo != null)
         {
            txtCloseOutBy.setText(vo.getClosedOutApproval());
            txtCloseOutDate.setSelectedDate(vo.getClosedOutDate());
            txtComments.setText(vo.getClosedOutComments());
            txtPrivateNotes.setText(vo.getClosedOutPrivateNotes());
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
      layout1.setHgap(10);
      panel2.setLayout(layout2);
      panel3.setLayout(layout3);
      jLabel1.setText(QualityUtil.getString("UWParCloseOutPane.CloseOutby"));
      this.setLayout(layout);
      jLabel2.setText(QualityUtil.getString("UWParCloseOutPane.CloseOutDate"));

      jLabel3.setText(QualityUtil.getString("UWParCloseOutPane.Comments"));
      txtComments.setText("");
      txtComments.setColumns(60);
      txtComments.setLineWrap(true);
      txtComments.setRows(3);
      txtComments.setWrapStyleWord(true);
      jLabel4.setText(QualityUtil.getString("UWParCloseOutPane.PrivateNotes"));
      // Only a minimum size, so the text area grows with long notes and the scroll pane scrolls.
      txtPrivateNotes.setMinimumSize(new Dimension(660, 94));
      txtPrivateNotes.setColumns(60);
      txtPrivateNotes.setLineWrap(true);
      txtPrivateNotes.setRows(3);
      txtPrivateNotes.setWrapStyleWord(true);
      txtCloseOutBy.setText("");
      // These preferred sizes, 300x90, set the visible area of each text area. With line wrapping
      // on, longer text scrolls vertically inside that area.
      jScrollPane1.setPreferredSize(new Dimension(300, 90));
      jScrollPane2.setPreferredSize(new Dimension(300, 90));
      this.add(panel1, BorderLayout.CENTER);
      // panel2 is added before panel3, which puts it in the left grid cell.
      panel1.add(panel2);
      panel1.add(panel3);
      panel2.add(jLabel1, null);
      panel2.add(txtCloseOutBy, null);
      panel3.add(jLabel2, null);
      panel3.add(txtCloseOutDate, null);
      panel2.add(jLabel3, null);
      panel2.add(jScrollPane1, null);
      panel3.add(jLabel4, null);
      panel3.add(jScrollPane2, null);
      jScrollPane2.getViewport().add(txtPrivateNotes, null);
      jScrollPane1.getViewport().add(txtComments, null);
   }

   public void afterActive()
   {
   }

   /**
    * Returns true only when the cancel warning answer equals JOptionPane.YES_OPTION. Any other
    * value keeps the step open.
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
    * Always allows finishing. The edited values are copied in beforeLeave, not here.
    */
   public boolean beforeFinish()
   {
      return true;
   }

   public String getDescription()
   {
      // The header text is built from the UWParCloseOutPane.HeaderDescription resource, filled
      // with the VO's PAR number.
      return QualityUtil.getString("UWParCloseOutPane.HeaderDescription", vo.getParNumber());
   }

   public String getTitle()
   {
      return QualityUtil.getString("UWParCloseOutPane.ReturnText");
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
      // The trim helper runs on the whole panel before any field is read, so the VO receives the
      // trimmed field contents.
      ClientUtil.trimWindowTextFields(this);
      if (vo != null)
      {
         vo.setClosedOutApproval(txtCloseOutBy.getText());
         vo.setClosedOutComments(txtComments.getText());
         // The date comes from the picker's selected date, not from text, so it is stored in
         // whatever form the picker returns.
         vo.setClosedOutDate(txtCloseOutDate.getSelectedDate());
         vo.setClosedOutPrivateNotes(txtPrivateNotes.getText());
      }
      // Leaving always succeeds. No field is checked for being empty or valid before the VO is
      // updated.
      return true;
   }
}
