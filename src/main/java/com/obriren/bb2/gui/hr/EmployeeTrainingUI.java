/*
 * Provides a modal dialog to create or edit one training entry for an employee and save it through
 * the HR server. The constructor fills the fields from the given training object, or from a blank
 * one, and shows the employee ID taken from the parent pane. Pressing the add button runs
 * addAction, which copies the fields back into the object. It adds the entry when the object has
 * no key and updates it otherwise, then loads the resulting trainings into the parent pane's table
 * and closes.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EmployeeTrainingUI extends JDialog {
  ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
  JLabel jLableEmployee = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.EmployeeID"));
  JTextField txtEmployeeId = new DisplayTextField();
  JLabel lbTitle = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.title"));
  JLabel lbTrainDate = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.trainDate"));
  JLabel lbExpireDate = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.expireDate"));
  JLabel lbPlace = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.place"));
  JLabel lbSpeaker = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.speaker"));
  JLabel lbRecorder = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.recorder"));
  JLabel lbCertiNumber = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.certiNumber"));
  JLabel lbCertiName = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.certiName"));
  JLabel lbResult = new JLabel(HumanResourceUtil.getString(
      "EmployeeTrainingUI.result"));
  JTextField txtTitle = new JTextField();
  JDatePicker txtTrainDate = new JDatePicker();
  JDatePicker txtExpireDate = new JDatePicker();
  JTextField txtPlace = new JTextField();
  JTextField txtSpeaker = new JTextField();
  JTextField txtRecorder = new JTextField();
  JTextField txtCertiNumber = new JTextField();
  JTextField txtCertiName = new JTextField();
  JTextField txtResult = new JTextField();
  JPanel mainPane = new JPanel();

  EmployeeUITrainingRecordPane parent = null;
  /**
   * This starts as a blank object; the constructor replaces it with the caller's object when one
   * is given, so edits write straight into that instance.
   */
  EmployeeTrainingVO vo = new EmployeeTrainingVO();
  public EmployeeTrainingUI(EmployeeUITrainingRecordPane parent,
                            EmployeeTrainingVO trainVO) {
    // The dialog is owned by the window that contains the parent pane.
    super(ClientUtil.getWindowForComponent(parent));
    if (trainVO != null) {
      this.vo = trainVO;
    }
    this.parent = parent;
    setModal(true);
    init();
    setSize(500, 400);
    setTitle(HumanResourceUtil.getString(
        "EmployeeUITrainingRecordPane.Training"));
    ClientUtil.setupWindow(this);
    // The ID always comes from the parent's employee, not from the training object.
    txtEmployeeId.setText(parent.vo.getId());
  }

  private void init() {
    this.setLocationRelativeTo(getOwner());
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(new TableLayout());
    mainPane.add(jLableEmployee, null);
    mainPane.add(txtEmployeeId, null);
    mainPane.add(lbTitle);
    mainPane.add(txtTitle);
    mainPane.add(lbTrainDate);
    mainPane.add(txtTrainDate);
    mainPane.add(lbPlace);
    mainPane.add(txtPlace);
    mainPane.add(lbSpeaker);
    mainPane.add(txtSpeaker);
    mainPane.add(lbResult);
    mainPane.add(txtResult);
    mainPane.add(lbCertiName);
    mainPane.add(txtCertiName);
    mainPane.add(lbCertiNumber);
    mainPane.add(txtCertiNumber);
    mainPane.add(lbExpireDate);
    mainPane.add(txtExpireDate);
    mainPane.add(lbRecorder);
    mainPane.add(txtRecorder);

    txtTitle.setText(vo.getTitle());
    txtTrainDate.setSelectedDate(vo.getTrainDate());
    txtExpireDate.setSelectedDate(vo.getExpireDate());
    txtPlace.setText(vo.getPlace());
    txtSpeaker.setText(vo.getSpeaker());
    txtRecorder.setText(vo.getRecorder());
    txtCertiNumber.setText(vo.getCertiNumber());
    txtCertiName.setText(vo.getCertiName());
    txtResult.setText(vo.getResult());

    // A key means the entry already exists, so the add button is relabeled as an update button;
    // the same listener handles both cases.
    if (vo.getPk() != null) {
       buttonPane.getAddButton().setText(BB2Translator.getString("UpdateButton.Update"));
     }
    setLayout(new BorderLayout());
    add(mainPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    buttonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addAction();
      }
    });
  }

  /**
   * Fields are trimmed first, then every form value is written into vo before any server call, so
   * vo holds the new values even if the call fails.
   */
  public void addAction() {
    ClientUtil.trimWindowTextFields(this);
    vo.setTitle(txtTitle.getText());
    vo.setTrainDate(txtTrainDate.getDate());
    vo.setExpireDate(txtExpireDate.getDate());
    vo.setPlace(txtPlace.getText());
    vo.setSpeaker(txtSpeaker.getText());
    vo.setRecorder(txtRecorder.getText());
    vo.setCertiNumber(txtCertiNumber.getText());
    vo.setCertiName(txtCertiName.getText());
    vo.setResult(txtResult.getText());
    Collection collection = null;
    try {
      if (vo.getPk() == null) {
        // This key class is shared with work experience. The item number comes from the parent's
        // training table, as the next free value of pk.ii, zero-padded to 3 digits; Short.valueOf
        // drops the padding again.
        EmployeeWorkExperiencePK pk = new EmployeeWorkExperiencePK();
        pk.setEmployeeId(parent.vo.getId());
        // For example, a next item number of 007 is stored as 7.
        pk.setIi(String.valueOf(Short.valueOf(
            parent.trainable.getNextItemNumber("pk.ii", 3))));
        vo.setPk(pk);
        collection = HRServerActionManager.getInstance().
            addEmployeeTraining(vo);
      }
      else {
        // The update gives back no list here, so the employee's full training list is fetched
        // again by employee ID and the table is refreshed the same way as after an add.
        HRServerActionManager.getInstance().
            updateEmployeeTraining(vo);
        collection = HRServerActionManager.getInstance().
            getEmployeeTrainingById(vo.getPk().getEmployeeId());
      }

      // Either path ends with the parent's training table reloaded from the collection obtained
      // above.
      parent.trainable.installTableData(collection);

    }
    catch (ServerActionException ex) {
      // A server error is shown and the table is left as it was.
      ClientUtil.showException(ex);
    }

    // The dialog closes whether or not saving succeeded.
    dispose();
  }

}
