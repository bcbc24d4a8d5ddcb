/*
 * Read-only window that shows the properties of one calibration item. init builds a General
 * Information box with two side-by-side columns of label and display-field pairs, a tab below it
 * holding a non-editable comment area, and a help/close button pane at the bottom. setVO later
 * fills the window title and each display field from a ToolCalibrationVO, and does nothing when
 * given null.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Top level container window for the calibration item panel. It is used for viewing details on the particular calibraton item in a read only fashion.
 *
 */
public class CalibrationItemUI extends ClientUI {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane =ButtonPaneFactory.createButtonPane("help|close"); //$NON-NLS-1$
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel generalInfoPane = new JPanel();
  JTabbedPane comentTab = new JTabbedPane();
  JTextArea txtComment = new JTextArea();
  JScrollPane commentScroll = new JScrollPane();
  GridLayout generalInfoPaneLayout = new GridLayout();
  JPanel leftPane = new JPanel();
  JPanel rightPane = new JPanel();
  TableLayout leftPaneLayout = new TableLayout(10, 3);
  TableLayout rigthPaneLayout = new TableLayout(10, 3);
  /**
   * The label numbers do not follow the field order. init sets each label's text and adds it next
   * to its field; for example, jLabel5 gets the Control string and sits beside txtControlNumber,
   * and jLabel1 gets LastCalibration and sits beside txtLastCalibration.
   */
  JLabel jLabel1 = new JLabel();
  JTextField txtControlNumber = new DisplayTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtToolNumber = new DisplayTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtManufacturer = new DisplayTextField();
  JLabel jLabel4 = new JLabel();
  JTextField txtLastCalibration = new DisplayTextField();
  JLabel jLabel5 = new JLabel();
  JTextField txtModel = new DisplayTextField();
  /**
   * Despite the field order above, lbToolNumber pairs with txtToolNumber, and txtSerialNumber
   * pairs with jLabel4.
   */
  JLabel lbToolNumber = new JLabel();
  JTextField txtSerialNumber = new DisplayTextField();
  JLabel  jLabel7 = new JLabel();
  JTextField txtStatus = new DisplayTextField();
  JLabel jLabel8 = new JLabel();
  JTextField txtLocation = new DisplayTextField();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JTextField txtAssignedTo = new DisplayTextField();
  JLabel jLabel11 = new JLabel();
  JTextField txtCalibrationCertification = new DisplayTextField();
  /**
   * Shows the value object's inspection period under the CertificationPeriod label (jLabel11).
   */
  JTextField txtCertificationPeriod = new DisplayTextField();
  JTextField txtNextCalibration = new DisplayTextField();
  JLabel jLabel12 = new JLabel();

  public CalibrationItemUI() {
    // An exception while building the layout is shown through ClientUtil.showException rather than
    // thrown. Construction therefore returns a window even if init stopped partway.
    try {
      init();
      ClientUtil.setupWindow(this);
    } catch (Exception ex) {
       ClientUtil.showException(ex);
    }
  }

  private void init() {
    setLayout(layout);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(10);
    mainPaneLayout.setVgap(3);
    txtComment.setEditable(false);
    txtComment.setText(""); //$NON-NLS-1$
    txtComment.setLineWrap(true);
    txtComment.setWrapStyleWord(true);
    generalInfoPane.setLayout(generalInfoPaneLayout);
    // GridLayout keeps its default of one row, so the two panes added later sit side by side in
    // two equal-width cells.
    generalInfoPaneLayout.setColumns(2);
    generalInfoPaneLayout.setHgap(10);
    generalInfoPaneLayout.setVgap(3);
    leftPane.setLayout(leftPaneLayout);
    rightPane.setLayout(rigthPaneLayout);
    jLabel1.setText(ManufacturingUtil.getString("CalibrationItemUI.LastCalibration")); //$NON-NLS-1$
    jLabel2.setText(ManufacturingUtil.getString("CalibrationItemUI.Manufacturer")); //$NON-NLS-1$
    jLabel3.setText(ManufacturingUtil.getString("CalibrationItemUI.Model")); //$NON-NLS-1$
    jLabel4.setOpaque(false);
    jLabel4.setText(ManufacturingUtil.getString("CalibrationItemUI.SerialNumber")); //$NON-NLS-1$
    jLabel5.setText(ManufacturingUtil.getString("CalibrationItemUI.Control")); //$NON-NLS-1$
    lbToolNumber.setText(ManufacturingUtil.getString("CalibrationItemUI.Tool")); //$NON-NLS-1$
    jLabel7.setText(ManufacturingUtil.getString("CalibrationItemUI.Status")); //$NON-NLS-1$
    jLabel8.setText(ManufacturingUtil.getString("CalibrationItemUI.Location")); //$NON-NLS-1$
    jLabel9.setText(ManufacturingUtil.getString("CalibrationItemUI.CertificationNumber")); //$NON-NLS-1$
    jLabel10.setText(ManufacturingUtil.getString("CalibrationItemUI.AssignedTo")); //$NON-NLS-1$
    jLabel11.setText(ManufacturingUtil.getString("CalibrationItemUI.CertificationPeriod")); //$NON-NLS-1$
    jLabel12.setText(ManufacturingUtil.getString("CalibrationItemUI.NextCalibration")); //$NON-NLS-1$
    generalInfoPane.setBorder(
        ClientUtil.createTitleBorder(
            ManufacturingUtil.getString("CalibrationItemUI.GeneralInformation"), //$NON-NLS-1$
            new Insets(3, 10, 10, 10)
            )
        );
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    add(mainPane, BorderLayout.CENTER);
    mainPane.add(generalInfoPane, BorderLayout.NORTH);
    add(buttonPane, BorderLayout.SOUTH);
    mainPane.add(comentTab, BorderLayout.CENTER);
    comentTab.add(commentScroll, ManufacturingUtil.getString("CalibrationItemUI.Comment")); //$NON-NLS-1$
    commentScroll.getViewport().add(txtComment, null);
    generalInfoPane.add(leftPane, null);
    // Left column, top to bottom: tool number, control number, serial number, model, manufacturer
    // and last calibration, each label added just before its field.
    leftPane.add(lbToolNumber, null);
    leftPane.add(txtToolNumber, null);
    leftPane.add(jLabel5, null);
    leftPane.add(txtControlNumber, null);
    leftPane.add(jLabel4, null);
    leftPane.add(txtSerialNumber, null);
    leftPane.add(jLabel3, null);
    leftPane.add(txtModel, null);
    leftPane.add(jLabel2, null);
    leftPane.add(txtManufacturer, null);
    leftPane.add(jLabel1, null);
    leftPane.add(txtLastCalibration, null);
    generalInfoPane.add(rightPane, null);
    // Right column, top to bottom: status, location, assigned to, certification number,
    // certification period and next calibration, each label added just before its field.
    rightPane.add(jLabel7, null);
    rightPane.add(txtStatus, null);
    rightPane.add(jLabel8, null);
    rightPane.add(txtLocation, null);
    rightPane.add(jLabel10, null);
    rightPane.add(txtAssignedTo, null);
    rightPane.add(jLabel9, null);
    rightPane.add(txtCalibrationCertification, null);
    rightPane.add(jLabel11, null);
    rightPane.add(txtCertificationPeriod, null);
    rightPane.add(jLabel12, null);
    rightPane.add(txtNextCalibration, null);
  }

  public void setVO(ToolCalibrationVO vo) {
    // A null object leaves the title and the fields exactly as they were.
    if (vo == null) return;
    // The title joins the part number and the item number with a dot before the localized suffix;
    // for example, part P100 with item 7 gives "P100.7" followed by the suffix.
    setTitle(vo.getPartNumber() + "." + vo.getIi() + ManufacturingUtil.getString("CalibrationItemUI.CalibrationProperties")); //$NON-NLS-1$ //$NON-NLS-2$  
    txtAssignedTo.setText(vo.getAssignedTo());
    txtCalibrationCertification.setText(vo.getCertificationNumber());
    txtCertificationPeriod.setText(vo.getInspectionPeriod());
    txtComment.setText(vo.getComment());
    // The control number field shows the item number (Ii) converted to text, the same value the
    // title uses after the dot.
    txtControlNumber.setText(String.valueOf(vo.getIi()));
    // Both calibration dates go through ClientUtil.getDateLocalString rather than being shown as
    // raw values.
    txtLastCalibration.setText(ClientUtil.getDateLocalString(vo.getLastInspection()));
    txtLocation.setText(vo.getLocation());
    txtManufacturer.setText(vo.getManufacturerName());
    txtModel.setText(vo.getModelNumber());
    txtNextCalibration.setText(ClientUtil.getDateLocalString(vo.getNextInspection()));
    txtSerialNumber.setText(vo.getSerialNumber());
    txtStatus.setText(vo.getStatus());
    txtToolNumber.setText(vo.getPartNumber());
  }
}
