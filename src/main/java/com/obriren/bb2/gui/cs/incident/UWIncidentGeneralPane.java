/*
 * Shows and edits the general fields of one customer-service incident as a step pane. The
 * constructor builds a two-column form and copies the given incident's values into the widgets.
 * beforeLeave copies the edited values back into that same incident object, since the pane keeps
 * the reference it was handed. With a null incident the form is built empty and nothing is ever
 * written back.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWIncidentGeneralPane extends JPanel implements UpdateStep{
  JLabel jLabel1 = new JLabel();
  DisplayTextField txtIncidentNumber = new DisplayTextField();
  JLabel jLabel2 = new JLabel();
  JDatePicker txtOpenDate = new JDatePicker();
  JLabel jLabel3 = new JLabel();
  JDatePicker txtDueDate = new JDatePicker();
  JLabel jLabel4 = new JLabel();
  JDatePicker txtCloseDate = new JDatePicker();
  JLabel jLabel5 = new JLabel();
  /**
   * Priority offers three fixed values, and beforeLeave stores the selected one's string form, so
   * only these strings are written back from this box.
   */
  JComboBox txtPriority = new GeneralStatusComboBox(new String[]{"NORMAL", "HIGH", "LOW"});
  JLabel jLabel6 = new JLabel();
  JComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "IN PROGRESS", "CLOSED"});
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane2 = new JScrollPane();
  JTextArea txtShortDescription = new JTextArea();
  JTextArea txtDetailDescription = new JTextArea();
  JLabel jlbIncidentType = new JLabel(CustomerServiceUtil.getString("UWIncidentGeneralPane.IncidentType"));
  JTextField txtIncidentType = new JTextField();
  /**
   * Shared by the constructor, which reads from it, and beforeLeave, which writes into it; null
   * turns both into no-ops beyond building the form.
   */
  CustomerServiceIncidentVO vo = null;
  JPanel panel1 = new JPanel();
  GridLayout layout1 = new GridLayout(1,2);
  JPanel panel2 = new JPanel();
  JPanel panel3 = new JPanel();
  TableLayout layout2 = new TableLayout(10, 0);
  public UWIncidentGeneralPane(CustomerServiceIncidentVO vo) {
    // init runs first so every widget exists and is laid out before the incident's values are
    // pushed into it.
    init();
    this.vo = vo;
    if (vo != null) {
      txtCloseDate.setSelectedDate(vo.getClosedDate());
      txtDetailDescription.setText(vo.getDetailDescription());
      txtDueDate.setSelectedDate(vo.getDueDate());
      txtIncidentNumber.setText(vo.getIncidentNumber());
      txtOpenDate.setSelectedDate(vo.getOpenDate());
      txtPriority.setSelectedItem(vo.getPriority());
      txtShortDescription.setText(vo.getDescription());
      txtStatus.setSelectedItem(vo.getStatus());
      txtIncidentType.setText(vo.getIncidentType());
    }
  }

  /**
   * Builds the form: panel1 splits the centre into two equal columns with a 10-pixel gap. The left
   * column, panel2, holds incident number, type, open date, due date and short description. The
   * right column, panel3, holds priority, status, close date and detail description. Each label is
   * added just before its field, so the pairs sit together in the table layout.
   */
  private void init() {
    panel1.setLayout(layout1);
    layout1.setHgap(10);
    panel2.setLayout(layout2);
    panel3.setLayout(layout2);
    this.setLayout(new BorderLayout());
    jLabel1.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.Incident"));
    jLabel2.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.OpenDate"));
    jLabel3.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.DueDate"));
    jLabel4.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.CloseDate"));
    jLabel5.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.Priority"));
    jLabel6.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.Status"));
    jLabel7.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.ShortDescription"));
    jLabel8.setText(CustomerServiceUtil.getString("UWIncidentGeneralPane.DetailDescription"));
    // Word wrapping keeps long descriptions inside the visible width; the row counts of 6 and 7
    // set the areas' preferred heights.
    txtShortDescription.setLineWrap(true);
    txtShortDescription.setRows(6);
    txtShortDescription.setWrapStyleWord(true);
    txtDetailDescription.setLineWrap(true);
    txtDetailDescription.setRows(7);
    txtDetailDescription.setWrapStyleWord(true);

    add(panel1, BorderLayout.CENTER);
    panel1.add(panel2);
    panel1.add(panel3);
    panel2.add(jLabel1, null);
    panel2.add(txtIncidentNumber, null);
    panel2.add(jlbIncidentType, null);
    panel2.add(txtIncidentType, null);
    panel2.add(jLabel2, null);
    panel2.add(txtOpenDate, null);
    panel2.add(jLabel3, null);
    panel2.add(txtDueDate, null);
    panel3.add(jLabel5, null);
    panel3.add(txtPriority, null);
    panel3.add(jLabel6, null);
    panel3.add(txtStatus, null);
    panel2.add(jLabel7, null);
    panel2.add(jScrollPane1, null);
    // The text area goes into the scroll pane's viewport so it scrolls vertically once text
    // exceeds its rows.
    jScrollPane1.getViewport().add(txtShortDescription, null);
    panel3.add(jLabel4, null);
    panel3.add(txtCloseDate, null);
    panel3.add(jLabel8, null);
    panel3.add(jScrollPane2, null);
    jScrollPane2.getViewport().add(txtDetailDescription, null);
  }

  public void afterActive() {
  }

  /**
   * These step hooks do no work here and return true, so this pane never vetoes finishing or
   * cancelling.
   */
  public boolean beforeFinish() {
    return true;
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Runs the window-wide text-field pass before any widget is read, so the values copied below are
   * taken after it.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setClosedDate(txtCloseDate.getSelectedDate());
      vo.setDescription(txtShortDescription.getText());
      vo.setDetailDescription(txtDetailDescription.getText());
      vo.setDueDate(txtDueDate.getSelectedDate());
      vo.setOpenDate(txtOpenDate.getSelectedDate());
      // Priority and status are saved as the display strings of the selected items, for example
      // "IN PROGRESS" for the second status entry.
      vo.setPriority(txtPriority.getSelectedItem().toString());
      vo.setStatus(txtStatus.getSelectedItem().toString());
      vo.setIncidentType(txtIncidentType.getText());
    }
    // Always returns true, so leaving the step is never blocked by this pane.
    return true;
  }

}
