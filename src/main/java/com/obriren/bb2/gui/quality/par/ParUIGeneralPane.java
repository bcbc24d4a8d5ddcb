/*
 * Builds a titled, read-only general-information panel made of two labelled columns in a one-row
 * grid at the top of a BorderLayout. The left column holds the PAR number, part, description, ID
 * and name. The right column holds the status, the entered-by user and date, and the due date.
 * Labels are read from QualityUtil resource keys and are added just before the component they
 * describe. The class only lays components out; nothing here fills them with values.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ParUIGeneralPane extends JPanel
{
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   GridLayout gridLayout2 = new GridLayout();
   JTextField txtDueDate = new DisplayTextField();
   TableLayout borderLayout9 = new TableLayout(10,3);
   /**
    * The part is shown with a PartPKPane and not a plain text field, so it is laid out like any
    * other component in the left column.
    */
   PartPKPane txtPartNumber = new PartPKPane();
   TableLayout borderLayout10 = new TableLayout(10,3);
   BorderLayout borderLayout11 = new BorderLayout();
   BorderLayout borderLayout16 = new BorderLayout();
   JTextField txtEnteredBy = new DisplayTextField();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextField txtDescription = new DisplayTextField();
   BorderLayout borderLayout19 = new BorderLayout();
   JTextField txtStatus = new DisplayTextField();
   JTextField txtEnteredDate = new DisplayTextField();
   JTextField txtName = new DisplayTextField();
   /**
    * The ID slot is an AddressBrowserPane built for the vendor address type from
    * Constant.CVAddressType.
    */
   AddressBrowserPane txtID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
   JTextField txtParNumber = new DisplayTextField();

   /**
    * init is called without a try/catch, unlike the condition and proposed-action panes. Any
    * exception from it propagates to whoever constructs this panel.
    */
   public ParUIGeneralPane()
   {
      init();
   }

   private void init()
   {
      this.setLayout(borderLayout1);
      // The titled border's insets are 3 at the top and 10 on the left, bottom and right.
      this.setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("ParUIGeneralPane.GeneralInformation"), new Insets(3,10,10,10)));
      jPanel1.setLayout(gridLayout2);
      // The single default grid row makes the column count ignored. The two column panels added
      // below become two equal cells.
      gridLayout2.setColumns(3);
      gridLayout2.setHgap(10);
      gridLayout2.setVgap(10);
      borderLayout1.setHgap(10);
      borderLayout1.setVgap(3);
      // These holder panels are local variables, not fields. Only the display components stay
      // reachable after init returns.
      final JPanel jPanel11 = new JPanel();
      final JPanel jPanel12 = new JPanel();
      jPanel11.setLayout(borderLayout10);
      jPanel12.setLayout(borderLayout11);
      // This is the only field explicitly made non-editable in this class.
      txtDescription.setEditable(false);
      this.add(jPanel1, BorderLayout.NORTH);
      jPanel1.add(jPanel11, null);
      // Components are added to the table-layout panel in label/value pairs. The order of these
      // adds is the order the pairs are laid out.
      jPanel11.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.PAR")), null);
      jPanel11.add(txtParNumber, null);
      jPanel11.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.Part")), null);
      jPanel11.add(txtPartNumber, null);
      jPanel11.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.Description")), null);
      jPanel11.add(txtDescription, null);
      jPanel11.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.ID")), null);
      jPanel11.add(txtID, null);
      jPanel11.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.Name")), null);
      jPanel11.add(txtName, null);
      final JPanel jPanel10 = new JPanel();
      jPanel10.setLayout(borderLayout9);
      jPanel1.add(jPanel10, null);
      // The second column follows the same label/value pairing: status, entered by, entered date,
      // due date.
      jPanel10.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.Status")), null);
      jPanel10.add(txtStatus, null);
      jPanel10.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.EnteredBy")), null);
      jPanel10.add(txtEnteredBy, null);
      jPanel10.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.EnteredDate")), null);
      jPanel10.add(txtEnteredDate, null);
      jPanel10.add(new JLabel(QualityUtil.getString("ParUIGeneralPane.DueDate")), null);
      jPanel10.add(txtDueDate, null);
   }
}
