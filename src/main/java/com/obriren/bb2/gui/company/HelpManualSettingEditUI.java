/*
 * Step pane for editing an existing help server. It lays out the same fields as the add form plus
 * an ID row shown in a DisplayTextField, loads them from the given HelpServerVO, and writes them
 * back into that same object in beforeLeave(). beforeLeave() first checks the five required fields
 * in screen order. It then asks the server whether an active help server exists and which one it
 * is, so that ticking Active is refused when a different server already holds that flag. When the
 * check passes with Active ticked, HelpUtil's cache is cleared; the fields are then copied into vo
 * and true is returned.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * help manual edit ui
 */
public class HelpManualSettingEditUI extends UpdateStepPane {

  JPanel mainPane = new JPanel();

  JLabel lbIi = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.ID"));
  DisplayTextField txtIi = new DisplayTextField();

  JLabel lbServerIp = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.ServerIP"));
  JTextField txtServerIp = new JTextField();

  JLabel lbServerPort = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.ServerPort"));
  JTextField txtServerPort = new JTextField();

  JLabel lbSpaceName = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.WIKISpaceName"));
  JTextField txtSpaceName = new JTextField();

  JLabel lbSpaceHomePage = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.SpaceHomePage"));
  JTextField txtSpaceHomePage = new JTextField();

  JLabel lbLanguage = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.Language"));
  LanguageComboBox txtLanguage = new LanguageComboBox();  

  JLabel lbActive = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.Active"));
  JCheckBox txtActive = new JCheckBox();
  JPanel activePane = new JPanel();
  JLabel lbActiveDes = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.UseThisServer"));  

  JLabel lbDescription = new JLabel(CompanySettingsUtil.getString("HelpManualSettingAddPane.Description"));
  JTextArea txtDescription = new JTextArea();

  /**
   * The record being edited; beforeLeave() overwrites its fields in place rather than building a
   * new VO.
   */
  HelpServerVO vo = null;

  /**
   * create a help manual edit ui.
   * @param vo current helpserverVO object
   */
  public HelpManualSettingEditUI(HelpServerVO vo) {
    // Layout comes first so the fields sit in their rows before values are loaded; a null vo
    // leaves every field at its init() default.
    init();
    this.vo = vo;
    if (vo != null) {
      // The ii is shown as text and parsed back in beforeLeave(), so 12 becomes "12" and then 12
      // again.
      txtIi.setText(String.valueOf(vo.getIi()));
      txtServerIp.setText(vo.getHelpServerIP());
      txtServerPort.setText(vo.getHelpServerPort());
      txtSpaceName.setText(vo.getWikiSpaceName());
      txtSpaceHomePage.setText(vo.getSpaceHomePage());
      txtLanguage.setSelectedItem(vo.getLanguage());
      txtActive.setSelected(vo.isActived());                 
      txtDescription.setText(vo.getDescription());
    }
  }

  private void init() {
    this.setLayout(new BorderLayout());
    this.add(mainPane, BorderLayout.CENTER);

    mainPane.setLayout(new TableLayout());

    mainPane.add(lbIi);
    mainPane.add(txtIi);

    mainPane.add(lbServerIp);
    mainPane.add(txtServerIp);

    mainPane.add(lbServerPort);
    mainPane.add(txtServerPort);

    mainPane.add(lbSpaceName);
    mainPane.add(txtSpaceName);

    mainPane.add(lbSpaceHomePage);
    mainPane.add(txtSpaceHomePage);

    mainPane.add(lbLanguage);
    mainPane.add(txtLanguage);
    
    mainPane.add(lbActive);
    mainPane.add(activePane);
    activePane.setLayout(new BorderLayout());    
    activePane.add(txtActive, BorderLayout.WEST);
    activePane.add(lbActiveDes, BorderLayout.CENTER);

    mainPane.add(lbDescription);
    mainPane.add(new JScrollPane(txtDescription));

    txtDescription.setText("");
    txtDescription.setRows(3);
    txtDescription.setWrapStyleWord(true);
    txtDescription.setLineWrap(true);

    // The same five labels are the ones beforeLeave() checks; the ID, active flag and description
    // have no check.
    ClientUtil.setRequisiteLabel(new JLabel[] { lbServerIp, lbServerPort,
        lbSpaceName, lbSpaceHomePage, lbLanguage });
  }

  @Override
  public boolean beforeLeave() {    
    // Any true result returns false before vo is touched, so a rejected step leaves the record
    // unchanged.
    if (ClientUtil.isNullString(CompanySettingsUtil.getString("HelpManualSettingAddPane.ServerIP"),
        txtServerIp, this)) {
      return false;
    }
    
    if (ClientUtil.isNullString(CompanySettingsUtil.getString("HelpManualSettingAddPane.ServerPort"),
        txtServerPort, this)) {
      return false;
    }

    if (ClientUtil.isNullString(CompanySettingsUtil.getString("HelpManualSettingAddPane.WIKISpaceName"),
        txtSpaceName, this)) {
      return false;
    }

    if (ClientUtil.isNullString(CompanySettingsUtil.getString("HelpManualSettingAddPane.SpaceHomePage"),
        txtSpaceHomePage, this)) {
      return false;
    }

    if (ClientUtil.isNullString(CompanySettingsUtil.getString("HelpManualSettingAddPane.Language"),
        txtLanguage, this)) {
      return false;
    }

    try {
      boolean isActiveExist = CompanySettingServerActionManager.getInstance().isActiveHelpServerExist();
      // Both server queries run even when Active is unticked, since they come before the tick
      // test.
      HelpServerVO activeVo = CompanySettingServerActionManager.getInstance().getActiveHelpServer();
      if (txtActive.isSelected()) {
        // The comparison is by ii, so re-saving the server that is already active passes: with
        // active ii 5, editing ii 5 with the box ticked is allowed, while editing ii 7 ticked is
        // refused.
        if (isActiveExist && !activeVo.getIi().equals(this.vo.getIi())) {
          CommonUI.showMessage(this,CompanySettingsUtil.getString("HelpManualSettingAddPane.ActiveServerAlreadyExist")); //$NON-NLS-1$
          return false;
        }    
        // Reached only when the record being edited is to be the active one.
        HelpUtil.clearCache();
      }      
    } catch (ServerActionException e) {
       ClientUtil.showException(e);
    }
    

    // Every field is copied back, including ii, which is re-read from txtIi and parsed as a Long.
    vo.setActived(txtActive.isSelected());
    vo.setDescription(txtDescription.getText());
    vo.setHelpServerIP(txtServerIp.getText());
    vo.setHelpServerPort(txtServerPort.getText());
    vo.setIi(Long.valueOf(txtIi.getText()));
    vo.setLanguage(txtLanguage.getSelectedItem().toString());
    vo.setSpaceHomePage(txtSpaceHomePage.getText());
    vo.setWikiSpaceName(txtSpaceName.getText());

    return true;
  }
}
