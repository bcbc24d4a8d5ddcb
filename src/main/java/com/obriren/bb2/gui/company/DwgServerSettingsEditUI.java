/*
 * Edits or creates the upload settings for one drawing type, in an add or update mode fixed at
 * construction. A caller builds the editor, then calls setVO, which fills the fields, picks the
 * FTP or local radio button and applies setComponentEditable. Switching the radio buttons changes
 * which group of fields can be edited. Pressing OK runs check and copies every field back into vo.
 * It then adds or updates the settings through CompanySettingServerActionManager, closes, and
 * opens a read-only DwgServerSettingUI on the result.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DwgServerSettingsEditUI
    extends ClientUI implements DetailUI {
  private ButtonPane buttonPane = ButtonPaneFactory.
      createStandardEditWithoutCloseUIButtonPane();
  private DrawingTypeComboBox txtDrawingType = new DrawingTypeComboBox();
  private JTextField txtServerIP = new JTextField();
  private JTextField txtServerPort = new JTextField();
  private JTextField txtUserName = new JTextField();
  private JTextField txtPassword = new JPasswordField();
  private JTextField txtPath = new JTextField();
  private JTextField txtLocalPath = new JTextField();
  private JTextArea txtRemarks = new JTextArea();

  /**
   * Filled by setVO and written back on OK. The OK handler dereferences it, so setVO must be
   * called with a non-null value before the user saves.
   */
  private DwgUploadSettingsVO vo = null;
  private JRadioButton rbSaveToFTP = new JRadioButton();
  private JRadioButton rbSaveToLocal = new JRadioButton();
  private JPanel ftpPane = new JPanel();
  private JPanel localPane = new JPanel();
  private JPanel mainPane = new JPanel();
  private JPanel centerPane = new JPanel();
  /**
   * Fixed by the constructor; it selects add or update behaviour in init, setVO, check and the OK
   * handler.
   */
  private boolean isAdd = false;

  public DwgServerSettingsEditUI() {
    this(false);
  }

  /**
   * isAdd is stored before init because init reads it to mark the drawing type as required (add)
   * or disable it (update). The generic title set here is replaced once setVO runs.
   */
  public DwgServerSettingsEditUI(boolean isAdd) {
    this.isAdd = isAdd;
    init();
    setTitle(CompanySettingsUtil.getString(
        "UpdateDwgServerSettingsUI.UpdateDrawingServerSettings"));
    ClientUtil.setupWindow(this);
    if (!isAdd) {
      ClientUtil.setUpdateHighlightBorder(this);
    }
    else {
      ClientUtil.setAddHighlightBorder(this);
    }
  }

  /**
   * Ignores key and always asks for the settings of an empty drawing type.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    return CompanySettingServerActionManager.getInstance().
        getDwgUploadSettingsVO("");
  }

  public Object getLookUpPK(String text) {
    return null;

  }

  public void setVO(DwgUploadSettingsVO vo) {
    if (vo == null) {
      return;
    }
    this.vo = vo;
    txtDrawingType.setSelectedItem(vo.getDrawingType());
    txtPassword.setText(vo.getUserPassword());
    txtPath.setText(vo.getFtpPath());
    txtLocalPath.setText(vo.getLocalPath());
    txtRemarks.setText(vo.getRemarks());
    txtServerIP.setText(vo.getServerIp());
    txtServerPort.setText(vo.getServerPort());
    txtUserName.setText(vo.getUserName());
    // A new entry defaults to FTP with port 21, the standard FTP control port, overwriting any
    // port in vo. An update instead selects the radio button matching vo.isSaveToFtp.
    if (isAdd) {
      setTitle(CompanySettingsUtil.getString(
          "DwgServerSettingsEditUI.AddDWGDocumentServerSettingfor",
          vo.getDrawingType()));
      rbSaveToFTP.setSelected(true);
      txtServerPort.setText("21");
    }
    else {
      setTitle(CompanySettingsUtil.getString(
          "DwgServerSettingsEditUI.UpdateDWGDocumentServerSettingfor",
          vo.getDrawingType()));
      if (vo.isSaveToFtp()) {
        rbSaveToFTP.setSelected(true);
      }
      else {
        rbSaveToLocal.setSelected(true);
      }

    }
    // Must come after the radio selection so the editable fields match the chosen mode.
    setComponentEditable();
  }

  private void init() {
    setLayout(new BorderLayout());

    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // Seven rows and two columns: row 0 holds the drawing type, rows 1 and 2 the local and FTP
    // panes, and rows 3 onward the remarks label and area.
    mainPane.setLayout(new TableLayoutEx(
        new double[] { -2, -1}, new double[] { -2, -2, -2, -2, -2, -2, -2}, 5, 5));

    ftpPane.setLayout(new TableLayoutEx(
        new double[] {-2, -1},
        new double[] {-2, -2, -2, -2, -2, -2}, 5, 5));
    localPane.setLayout(new TableLayoutEx(
        new double[] {-2, -1},
        new double[] {-2,-2}, 5, 5));
    localPane.setBorder(ClientUtil.createTitleBorder(""));
    ftpPane.setBorder(ClientUtil.createTitleBorder(""));
    txtRemarks.setLineWrap(true);
    txtRemarks.setWrapStyleWord(true);
    txtRemarks.setRows(3);
    rbSaveToFTP.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.SaveToFTP"));
    rbSaveToLocal.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.SaveToLocal"));

    JLabel lbDrawingType = new JLabel(CompanySettingsUtil.getString(
        "UpdateDwgServerSettingsUI.DrawingType") + ":");
    mainPane.add(lbDrawingType, "0,0");
    mainPane.add(txtDrawingType, "1,0");
    // When updating, the drawing type cannot change, since settings are fetched by drawing type.
    if (isAdd) {
      ClientUtil.setRequisiteLabel(lbDrawingType);
    }
    else {
      txtDrawingType.setEnabled(false);
    }

    ButtonGroup btGroup = new ButtonGroup();
    btGroup.add(rbSaveToFTP);
    btGroup.add(rbSaveToLocal);

    ftpPane.add(rbSaveToFTP, "0,0");
    ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(
        CompanySettingsUtil.getString(
            "DocumentServerSettingUI.ServerIP"))), "0,1");
    ftpPane.add(txtServerIP, "1,1");
    ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(
        CompanySettingsUtil.getString(
            "DocumentServerSettingUI.ServerPort"))), "0,2");
    ftpPane.add(txtServerPort, "1,2");
    ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(
        CompanySettingsUtil.getString(
            "DocumentServerSettingUI.UserName"))), "0,3");
    ftpPane.add(txtUserName, "1,3");
    // Password is the one FTP field without the required marker, and check never tests it.
    ftpPane.add(new JLabel(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.Password")), "0,4");
    ftpPane.add(txtPassword, "1,4");
    ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(
        CompanySettingsUtil.getString(
        "UpdateDwgServerSettingsUI.FTPPath") + ":")), "0,5");
    ftpPane.add(txtPath, "1,5");
    localPane.add(rbSaveToLocal, "0,0");
    localPane.add(new JLabel(ClientUtil.getRequisiteLabelString(
        CompanySettingsUtil.getString(
        "UpdateDwgServerSettingsUI.LocalPath") + ":")), "0,1");
    localPane.add(txtLocalPath, "1,1");
    mainPane.add(localPane, "0,1,1,1");
    mainPane.add(ftpPane, "0,2,1,2");
    mainPane.add(new JLabel(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.Remarks")), "0,3");
    mainPane.add(new JScrollPane(txtRemarks), "1,3,1,6");
    centerPane.setLayout(new BorderLayout());
    centerPane.add(mainPane, BorderLayout.CENTER);
    centerPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    add(centerPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    // Each radio button reapplies setComponentEditable, so the fields of the unselected mode
    // become read-only at once.
    rbSaveToFTP.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setComponentEditable();
      }
    });
    rbSaveToLocal.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setComponentEditable();
      }
    });

    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!check()) {
          return;
        }
        // All fields are copied whether or not they apply to the chosen mode, so switching to
        // local still keeps the FTP values in vo.
        vo.setDrawingType(txtDrawingType.getSelectedItem().toString());
        vo.setServerIp(txtServerIP.getText().toString());
        vo.setServerPort(txtServerPort.getText().toString());
        vo.setUserName(txtUserName.getText().toString());
        vo.setUserPassword(txtPassword.getText().toString());
        vo.setFtpPath(txtPath.getText().toString());
        vo.setSaveToFtp(rbSaveToFTP.isSelected());
        vo.setRemarks(txtRemarks.getText().toString());
        vo.setLocalPath(txtLocalPath.getText().toString());

        if (isAdd) {
          try {
            // In add mode the returned object replaces vo, so the view opened afterwards shows
            // what the server returned. In update mode the call's result is not used.
            vo = CompanySettingServerActionManager.getInstance().
                addDwgUploadSettings(vo);
          }
          catch (ServerActionException e1) {
            // On failure the error is shown and the editor stays open with its input intact.
            ClientUtil.showException(e1);
            return;
          }
        }
        else {
          try {
            CompanySettingServerActionManager.getInstance().
                updateDwgUploadSettings(vo);
          }
          catch (ServerActionException e1) {
            ClientUtil.showException(e1);
            return;
          }
        }
        // Reached only after a successful save: the editor closes and a fresh read-only view of vo
        // opens in a main tab.
        dispose();
        DwgServerSettingUI ui = new DwgServerSettingUI();
        ui.setVO(vo);
        MainUI.getInstance().showTab(ui);
      }
    });

  }

  /**
   * Validates in order and stops at the first failure. The drawing type must be non-empty when
   * adding; then the FTP fields or the local path are required, depending on the selected radio
   * button. Updates also need a Yes in a confirmation dialog. Returns true only if every step
   * passes.
   */
  public boolean check() {
    if(isAdd && (txtDrawingType.getSelectedItem().toString().equalsIgnoreCase(""))){
        CommonUI.showMessage(this,CompanySettingsUtil.getString(
          "UpdateDwgServerSettingsUI.Typerequred"));
        txtDrawingType.requestFocus();
        return false;
    }

    if (rbSaveToFTP.isSelected()) {
      // Each ClientUtil.isNullString call gets the field's label and this window; a true result
      // ends validation with false.
      if (ClientUtil.isNullString(CompanySettingsUtil.getString(
          "DocumentServerSettingUI.ServerIP"), txtServerIP, this)) {
        return false;
      }
      if (ClientUtil.isNullString(CompanySettingsUtil.getString(
          "DocumentServerSettingUI.ServerPort"), txtServerPort, this)) {
        return false;
      }
      if (ClientUtil.isNullString(CompanySettingsUtil.getString(
          "DocumentServerSettingUI.UserName"), txtUserName, this)) {
        return false;
      }

      if (ClientUtil.isNullString(CompanySettingsUtil.getString(
          "DocumentServerSettingUI.FTPPath"), txtPath, this)) {
        return false;
      }
    }
    else {
      if (ClientUtil.isNullString(CompanySettingsUtil.getString(
          "DocumentServerSettingUI.LocalPath"), txtLocalPath, this)) {
        return false;
      }
    }

    // Answering No or closing the dialog returns false, so the OK handler saves nothing.
    if (!isAdd) {
      int count = CommonUI.showWarningConfirm(
          this,
          CompanySettingsUtil.getString(
          "UpdateDwgServerSettingsUI.SuretoChange"),
          JOptionPane.YES_NO_OPTION);
      if (count != JOptionPane.YES_OPTION) {
        return false;
      }
    }

    return true;
  }

  /**
   * FTP fields are editable exactly when the FTP radio button is selected, and the local path is
   * editable otherwise. Forcing rbSaveToLocal to the inverse means a call with neither button
   * selected ends with local selected.
   */
  private void setComponentEditable() {
    setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
    setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
    setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
    setTextFieldEditable(txtPassword, rbSaveToFTP.isSelected());
    setTextFieldEditable(txtPath, rbSaveToFTP.isSelected());

    setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());
    rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
    revalidate();
  }

  /**
   * Swaps the underline border along with editability, so read-only fields look different from
   * editable ones.
   */
  private void setTextFieldEditable(JTextField textField,
                                    boolean editable) {
    textField.setEditable(editable);
    textField.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL :
                        UnderlineBorder.INSTANCE);
  }

}
