/*
 * Shows one drawing type's upload settings read-only. setVO copies a DwgUploadSettingsVO into
 * non-editable fields and sets a translated title. The edit button hands that same object to
 * DwgServerSettingsEditUI in a new main tab. retrieveVO reloads the settings by the drawing type
 * held in vo, so setVO must run first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DwgServerSettingUI
    extends ClientUI   implements DetailUI {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  /**
   * Holds the label and field pairs of the General tab, in the order init adds them.
   */
  TableLayout borderLayout2 = new TableLayout(10, 5, true);
  JLabel jLabel1 = new JLabel();
  PartFromTextField txtDocumentType = new PartFromTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtServerIP = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtServerPort = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField txtUserName = new JTextField();
  JLabel jLabel5 = new JLabel();
  /**
   * Declared as JTextField but built as a JPasswordField, so setText in setVO fills it while the
   * stored password shows masked.
   */
  JTextField txtPassword = new JPasswordField();
  JLabel jLabel6 = new JLabel();
  JTextField txtPath= new JTextField();
  JLabel jLabel7 = new JLabel();
  BooleanTextField txtSaveToFtp = new BooleanTextField();
  JLabel jLabel8 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtRemarks = new JTextArea();
  /**
   * Only setVO sets this, and it ignores null; until then retrieveVO dereferences null and the
   * edit button passes null on.
   */
  DwgUploadSettingsVO vo = null;

  /**
   * Its text is set here rather than in init; the label sits just before txtLocalPath in the
   * General tab.
   */
  JLabel lbLocalPath = new JLabel(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.LocalPath") + ":");
  JTextField txtLocalPath = new JTextField();

  public DwgServerSettingUI() {
    init();
    ClientUtil.setupWindow(this);
  }

  /**
   * Ignores key and refetches by the drawing type of the current vo, so setVO must have been
   * called.
   */
  public Object retrieveVO(Object key) throws
      ServerActionException {
    return CompanySettingServerActionManager.getInstance().getDwgUploadSettingsVO(vo.getDrawingType());
  }

  /**
   * Always returns null, so this view offers no lookup by text.
   */
  public Object getLookUpPK(String text) {
    return null;
  }

  public void setVO(DwgUploadSettingsVO vo) {
    if (vo == null) {
      return;
    }
    this.vo = vo;
    // Spaces become underscores to form the translation key. For example, a type of "Shop Drawing"
    // looks up "DrawingTypeComboBox.Shop_Drawing". The translated name fills the title, while the
    // raw type goes into txtDocumentType.
    String key = ClientUtil.replaceStringNew(vo.getDrawingType(), " ", "_");
    String type = BB2Translator.getString("DrawingTypeComboBox." + key);
    setTitle(CompanySettingsUtil.getString("DwgServerSettingUI.Title",
                                           type));
    txtDocumentType.setText(vo.getDrawingType());
    txtSaveToFtp.setValue(vo.isSaveToFtp());
    txtPassword.setText(vo.getUserPassword());
    txtPath.setText(vo.getFtpPath());
    txtLocalPath.setText(vo.getLocalPath());
    txtRemarks.setText(vo.getRemarks());
    txtServerIP.setText(vo.getServerIp());
    txtServerPort.setText(vo.getServerPort());
    txtUserName.setText(vo.getUserName());

  }

  /**
   * Builds the view: each field is made non-editable, then label and field pairs are added to
   * jPanel1 in display order, ending with the remarks area inside a scroll pane.
   */
  private void init() {
    this.setLayout(layout);
    mainPane.setLayout(borderLayout1);
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    jPanel1.setLayout(borderLayout2);
    jLabel1.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.DrawingType") + ":");
    jLabel2.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.ServerIP"));
    // Every field starts empty and read-only; values arrive only through setVO.
    txtServerIP.setText("");
    txtServerIP.setEditable(false);
    jLabel3.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.ServerPort"));
    txtServerPort.setText("");
    txtServerPort.setEditable(false);
    jLabel4.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.UserName"));
    txtUserName.setText("");
    txtUserName.setEditable(false);
    jLabel5.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.Password"));
    txtPassword.setEditable(false);
    jLabel6.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.FTPPath") + ":");
    txtPath.setText("");
    txtPath.setEditable(false);
    txtLocalPath.setEditable(false);
    jLabel7.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.SaveTOFTP") + ":");
    txtSaveToFtp.setText("");
    txtSaveToFtp.setEditable(false);
    jLabel8.setText(CompanySettingsUtil.getString(
        "DocumentServerSettingUI.Remarks"));
    txtRemarks.setEditable(false);
    txtRemarks.setText("");
    txtRemarks.setLineWrap(true);
    txtRemarks.setWrapStyleWord(true);
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(jTabbedPane1, BorderLayout.CENTER);
    // jPanel1 is the only tab.
    jTabbedPane1.add(jPanel1,
                     CompanySettingsUtil.getString("DocumentServerSettingUI.General"));
    // Order matters here: each label is added right before the field it names, so a new row means
    // adding both at the same point.
    jPanel1.add(jLabel1, null);
    jPanel1.add(txtDocumentType, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(txtServerIP, null);
    jPanel1.add(jLabel3, null);
    jPanel1.add(txtServerPort, null);
    jPanel1.add(jLabel4, null);
    jPanel1.add(txtUserName, null);
    jPanel1.add(jLabel5, null);
    jPanel1.add(txtPassword, null);
    jPanel1.add(jLabel6, null);
    jPanel1.add(txtPath, null);
    jPanel1.add(lbLocalPath, null);
    jPanel1.add(txtLocalPath, null);
    jPanel1.add(jLabel7, null);
    jPanel1.add(txtSaveToFtp, null);
    jPanel1.add(jLabel8, null);
    jPanel1.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(txtRemarks, null);
    this.add(buttonPane, BorderLayout.SOUTH);

    // The edit action opens an editor on this same vo object. This view stays open, and the
    // editor's save opens a new view instead of updating this one.
    buttonPane.getUpdateButton().addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            DwgServerSettingsEditUI ui = new DwgServerSettingsEditUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
          }
        });

  }

}
