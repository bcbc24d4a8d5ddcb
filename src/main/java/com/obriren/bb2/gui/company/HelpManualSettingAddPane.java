/*
 * Form for registering a new help server, which is stored through
 * CompanySettingServerActionManager and then opened in its update screen. The constructor lays out
 * label/field rows, prefills port, wiki space name and home page, and marks five labels as
 * required. add() checks those five fields in screen order and refuses an active server when the
 * server already reports one. It then builds a HelpServerVO from the inputs and keeps the returned
 * record in newVo. getFollowingUI() uses that record's ii to show the update UI, so it depends on
 * a successful add() having run first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Help manual add (or set) server ui.
 */
public class HelpManualSettingAddPane extends AddActionPane {
  
  JPanel mainPane = new JPanel();  
  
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
   * Record returned by addHelpServer, whose ii getFollowingUI() needs; it stays null until add()
   * reaches the server call.
   */
  HelpServerVO newVo = null;

  /**
   * help manual add ui
   */
  public HelpManualSettingAddPane() {

    this.setLayout(new BorderLayout());
    this.add(mainPane, BorderLayout.CENTER);    

    mainPane.setLayout(new TableLayout());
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
    
    // The Active row holds a sub-panel so the checkbox sits at its left with the lbActiveDes label
    // beside it.
    mainPane.add(lbActive);
    mainPane.add(activePane);
    activePane.setLayout(new BorderLayout());    
    activePane.add(txtActive, BorderLayout.WEST);
    activePane.add(lbActiveDes, BorderLayout.CENTER);

    mainPane.add(lbDescription);
    mainPane.add(new JScrollPane(txtDescription));

    // These are defaults only; the user may overwrite them, and add() reads whatever the fields
    // hold.
    txtServerPort.setText("80");
    txtSpaceName.setText("2BizBoxV2");
    txtSpaceHomePage.setText("2BizBox Documentation Home");
    
    txtDescription.setText("");
    txtDescription.setRows(3);
    txtDescription.setWrapStyleWord(true);
    txtDescription.setLineWrap(true);

    // The same five fields are the ones add() checks; the description and the active flag have no
    // check.
    ClientUtil.setRequisiteLabel(new JLabel[] { lbServerIp, lbServerPort,
        lbSpaceName, lbSpaceHomePage, lbLanguage });
  }

  @Override
  public boolean add() throws Exception {       
    // Each check that reports true ends add() with false, so only the first failing field in this
    // order is handled and nothing reaches the server.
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

    // Asked on every add, but it only blocks when the box is ticked: an unticked server is
    // accepted here, while a ticked one is refused when an active server exists.
    boolean isActiveExist = CompanySettingServerActionManager.getInstance().isActiveHelpServerExist();
    if (isActiveExist && txtActive.isSelected()) {
      CommonUI.showMessage(this, CompanySettingsUtil.getString("HelpManualSettingAddPane.ActiveServerAlreadyExist")); //$NON-NLS-1$
      return false;
    }
    
    HelpServerVO vo = new HelpServerVO();

    vo.setActived(txtActive.isSelected());
    vo.setDescription(txtDescription.getText());
    vo.setHelpServerIP(txtServerIp.getText());
    // The port is stored as the text entered, such as "80", not as a number.
    vo.setHelpServerPort(txtServerPort.getText());
    // The language is stored as the string form of the selected combo item.
    vo.setLanguage(txtLanguage.getSelectedItem().toString());
    vo.setSpaceHomePage(txtSpaceHomePage.getText());
    vo.setWikiSpaceName(txtSpaceName.getText());

    // The server's returned record is kept, not the local vo, so getFollowingUI() gets that
    // record's ii.
    newVo = CompanySettingServerActionManager.getInstance().addHelpServer(vo);
    return true;
  }

  @Override
  public ClientUI getFollowingUI() throws Exception {

    // Opens the update UI for the newly added record, passing this pane and the record's ii.
    return HelplManualActionManager.showUpdateUI(this, newVo.getIi());
  }
}
