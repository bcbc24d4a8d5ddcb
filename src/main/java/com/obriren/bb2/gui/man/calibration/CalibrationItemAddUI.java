/*
 * Modal dialog that either adds a calibration item to the table of a UWCalibrationItemTablePane or
 * edits that table's selected item. The constructor picks the value object: a fresh
 * ToolCalibrationVO in add mode, or the user object of the last selected element in edit mode. It
 * then lays out the form, packs and sets up the window, and copies the object into the form. The
 * OK button runs okAction, which writes the form back into that same object, checks the serial
 * number, and then either refreshes the selected row or appends the object to the table.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * UI class for adding and editing a calibration tool item.
 *
 */
public class CalibrationItemAddUI extends JDialog {

  /**
   * Only the OK button is wired here, in init, to okAction. The dialog stays open until okAction
   * reaches dispose.
   */
  ButtonPane buttonPane =ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel"); //$NON-NLS-1$

  JLabel lbNumber = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.SerialNumber")); //$NON-NLS-1$
  JLabel lbModel = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Model")); //$NON-NLS-1$
  JLabel lbManufacturer = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Manufacturer")); //$NON-NLS-1$
  JLabel lbLastCalib = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.LastCalibration")); //$NON-NLS-1$
  JLabel lbNextCalib = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.NextCalibration")); //$NON-NLS-1$
  JLabel lbCalibPeriod = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.CalibrationPeriod")); //$NON-NLS-1$
  JLabel lbLocation = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Location")); //$NON-NLS-1$
  JLabel lbAssignTo = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.AssignedTo")); //$NON-NLS-1$
  JLabel lbCertification = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Certification")); //$NON-NLS-1$
  JLabel lbComment = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Comment")); //$NON-NLS-1$
  JLabel lbStatus = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.Status")); //$NON-NLS-1$
  JLabel lbInspectedBy = new JLabel(ManufacturingUtil.getString("CalibrationItemAddUI.InspectedBy")); //$NON-NLS-1$

  JTextField txtNumber = new JTextField();
  JTextField txtModel = new JTextField();
  JTextField txtManufacturer = new JTextField();
  JDatePicker txtLastCalib = new JDatePicker();
  JDatePicker txtNextCalib = new JDatePicker();
  JTextField txtCalibPeriod = new JTextField();
  JTextField txtLocation = new JTextField();
  JTextField txtAssignTo = new JTextField();
  JTextField txtCertification = new JTextField();
  JTextArea txtComment = new JTextArea();
  JTextField txtStatus = new JTextField();
  JTextField txtInspectedBy = new JTextField();

  /**
   * Supplies both the table that okAction adds to or refreshes and the part key (pk) whose number
   * and type are stamped on every saved item.
   */
  UWCalibrationItemTablePane parent = null;
  /**
   * In add mode, this fresh object is the one appended to the table. In edit mode, the constructor
   * replaces it with the selected row's own object, so okAction changes that row's data in place.
   */
  ToolCalibrationVO vo = new ToolCalibrationVO();
  /**
   * Determines whether this dialog is for add or edit.
   */
  boolean isAdd = false;

  /**
   * main dialog panel
   */
  JPanel mainPane =new JPanel();
  /**
   * Two columns, labels then fields, and fifteen rows. Rows 0 to 10 each hold one label and field
   * pair, and the comment area spans rows 11 to 13.
   */
  TableLayoutEx mainLayout = new TableLayoutEx(new double[] {-2.0, -1.0}, new double[]{-2.0,
      -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
      -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
      -2.0, -2.0}, 5, 0);

  public CalibrationItemAddUI(UWCalibrationItemTablePane parent, String title, boolean isAdd) {
    super(ClientUtil.getWindowForComponent(parent), title);
    setModal(true);
    this.parent = parent;
    this.isAdd = isAdd;
    // The last selected element is read with no check, so edit mode needs a selection to exist
    // before the dialog is built.
    if (!isAdd) {
      vo = (ToolCalibrationVO)
      parent.table.getDataBox().getSelectionModel().lastElement().getUserObject();
    }
    // init lays out every field empty, pack sizes the dialog from that empty layout, and initData
    // fills the fields only afterwards. The dialog size therefore does not depend on the loaded
    // values; the field column's width is set by txtNumber's 300-pixel preferred width.
    init();
    pack();
    ClientUtil.setupWindow(this);
    initData();
    // The serial number is the one field okAction requires, so its label is the one marked.
    ClientUtil.setRequisiteLabel(lbNumber);
  }

  private void init() {
    setLayout(new BorderLayout());
    txtNumber.setPreferredSize(new Dimension(300, 20));

    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainLayout);
    mainPane.add(lbNumber, "0,0"); //$NON-NLS-1$
    mainPane.add(txtNumber, "1,0"); //$NON-NLS-1$
    txtNumber.setText(""); //$NON-NLS-1$
    mainPane.add(lbModel, "0,1"); //$NON-NLS-1$
    txtModel.setText(""); //$NON-NLS-1$
    mainPane.add(txtModel, "1,1"); //$NON-NLS-1$
    mainPane.add(lbManufacturer, "0,2"); //$NON-NLS-1$
    txtManufacturer.setText(""); //$NON-NLS-1$
    mainPane.add(txtManufacturer, "1,2"); //$NON-NLS-1$
    mainPane.add(lbLastCalib, "0,3"); //$NON-NLS-1$
    mainPane.add(txtLastCalib, "1,3"); //$NON-NLS-1$
    mainPane.add(lbNextCalib, "0,4"); //$NON-NLS-1$
    mainPane.add(txtNextCalib, "1,4"); //$NON-NLS-1$
    mainPane.add(lbCalibPeriod, "0,5"); //$NON-NLS-1$
    txtCalibPeriod.setText(""); //$NON-NLS-1$
    mainPane.add(txtCalibPeriod, "1,5"); //$NON-NLS-1$
    mainPane.add(lbLocation, "0,6"); //$NON-NLS-1$
    txtLocation.setText(""); //$NON-NLS-1$
    mainPane.add(txtLocation, "1,6"); //$NON-NLS-1$
    mainPane.add(lbAssignTo, "0,7"); //$NON-NLS-1$
    txtAssignTo.setText(""); //$NON-NLS-1$
    mainPane.add(txtAssignTo, "1,7"); //$NON-NLS-1$
    mainPane.add(lbCertification, "0,8"); //$NON-NLS-1$
    txtCertification.setText(""); //$NON-NLS-1$
    mainPane.add(txtCertification, "1,8"); //$NON-NLS-1$
    mainPane.add(lbStatus, "0,9"); //$NON-NLS-1$
    txtStatus.setText(""); //$NON-NLS-1$
    mainPane.add(txtStatus, "1,9"); //$NON-NLS-1$
    mainPane.add(lbInspectedBy, "0,10"); //$NON-NLS-1$
    txtInspectedBy.setText(""); //$NON-NLS-1$
    mainPane.add(txtInspectedBy, "1,10"); //$NON-NLS-1$
    mainPane.add(lbComment, "0,11"); //$NON-NLS-1$

    txtComment.setRows(3);
    txtComment.setText(""); //$NON-NLS-1$
    txtComment.setLineWrap(true);
    txtComment.setWrapStyleWord(true);
    JScrollPane scPane = new JScrollPane();
    scPane.setViewportView(txtComment);
    // The comment scroll pane spans column 1 from row 11 to row 13, which gives the three-row text
    // area more height than a single cell.
    mainPane.add(scPane, "1,11,1,13"); //$NON-NLS-1$

    add(mainPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    // actions
    buttonPane.getOkButton().addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		okAction();
		}
	});
  }

  /**
   * Every form field is copied into vo before validation. If the serial-number check then stops
   * the method, vo already holds the typed values, and in edit mode vo is the selected row's own
   * object.
   */
  public void okAction(){
    // A new item number is assigned from the table in add mode only; an edited item keeps its own.
    if (isAdd) vo.setIi(new Long(parent.table.getNextItemNumber("ii", 0, false)));
    // Part number and type come from the parent pane's key, not from the form, so the item always
    // belongs to the part that pane shows.
    vo.setPartNumber(parent.pk.getPartNumber());
    vo.setPartType(parent.pk.getPartType());
    vo.setCertificationNumber(txtCertification.getText());
    vo.setAssignedTo(txtAssignTo.getText());
    vo.setInspectionPeriod(txtCalibPeriod.getText());
    vo.setComment(txtComment.getText());
    vo.setInspectedBy(txtInspectedBy.getText());
    vo.setLastInspection(txtLastCalib.getSelectedDate());
    vo.setNextInspection(txtNextCalib.getSelectedDate());
    vo.setLocation(txtLocation.getText());
    vo.setManufacturerName(txtManufacturer.getText());
    vo.setModelNumber(txtModel.getText());
    vo.setSerialNumber(txtNumber.getText());
    vo.setStatus(txtStatus.getText());

    // isNullString gets the label text, the field and this dialog. When it returns true, the
    // method returns before touching the table and the dialog stays open for correction.
    if (ClientUtil.isNullString(ManufacturingUtil.getString("CalibrationItemAddUI.SerialNumber"), txtNumber, this)) return; //$NON-NLS-1$

    // Edit mode already changed the selected element's object in place, so only its display is
    // refreshed. Add mode appends vo as a new element.
    if (! isAdd) {
      parent.table.getDataBox().getSelectionModel().lastElement().updateUI();
    } else {
      parent.table.addElement(vo);
    }

    dispose();
  }

  /**
   * Initializes this object's data.
   */
  private void initData() {
    // The null check guards the edit case, where vo came from the selected element's user object.
    // In add mode the fields keep the empty text that init gave them.
    if ((vo != null) && (!isAdd)) {
      txtAssignTo.setText(vo.getAssignedTo());
      txtCalibPeriod.setText(vo.getInspectionPeriod());
      txtCertification.setText(vo.getCertificationNumber());
      txtComment.setText(vo.getComment());
      txtInspectedBy.setText(vo.getInspectedBy());
      txtLastCalib.setSelectedDate(vo.getLastInspection());
      txtLocation.setText(vo.getLocation());
      txtManufacturer.setText(vo.getManufacturerName());
      txtModel.setText(vo.getModelNumber());
      txtNextCalib.setSelectedDate(vo.getNextInspection());
      txtNumber.setText(vo.getSerialNumber());
      txtStatus.setText(vo.getStatus());
    }
  }
}
