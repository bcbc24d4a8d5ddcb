/*
 * Builds the edit form for one document server setting: a document type, a choice between saving
 * to FTP or to a local path, a lock flag and remarks. setVO copies a DocumentServerVO into the
 * fields and keeps that object. getVO checks the fields and writes them back into the same object,
 * stopping at the first failed check. Both radio buttons share a ButtonGroup and call
 * setComponentEditable, which switches which group of text fields can be typed into. The isAdd
 * flag, fixed at construction, decides whether the type is picked from a combo box and checked for
 * duplicates, or only displayed.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DocumentServerSettingGeneralPane extends JPanel {

    /**
     * Shown only when editing, while cbDocumentType is shown only when adding; init adds just one
     * of the two.
     */
    private DisplayTextField txtDocumentType = new DisplayTextField();
    private DocumentTypeComboBox cbDocumentType = new DocumentTypeComboBox();
    private JTextField txtServerIP = new JTextField();
    private JTextField txtServerPort = new JTextField();
    private JTextField txtUserName = new JTextField();
    private JTextField txtPassword = new JPasswordField();
    private JTextField txtFtpPath = new JTextField();
    private JTextField txtLocalPath = new JTextField();
    private JCheckBox txtLocked = new JCheckBox();
    private JTextArea txtRemarks = new JTextArea();
    private JRadioButton rbSaveToFTP = new JRadioButton();
    private JRadioButton rbSaveToLocal = new JRadioButton();
    private JPanel ftpPane = new JPanel();
    private JPanel localPane = new JPanel();
    /**
     * Set by setVO and changed in place by getVO, so setVO with a non-null value must come before
     * getVO.
     */
    private DocumentServerVO vo = null;
    /**
     * Read by init, setVO and getVO to switch between add and edit behaviour.
     */
    private boolean isAdd;

    public DocumentServerSettingGeneralPane(boolean isAdd) {
        super();
        // Must be assigned before init, because init picks the type component from it.
        this.isAdd = isAdd;
        init();
    }

    /**
     * A null argument is ignored, leaving the previous object and field contents. When adding, the
     * type combo is blanked, local storage is preselected and the port is forced to "21", whatever
     * the object held. When editing, the type text and the radio choice come from the object. The
     * final setComponentEditable call makes field editability match the chosen radio.
     */
    public void setVO(DocumentServerVO vo){
        if(vo == null){
            return;
        }
        this.vo = vo;
        // Only "Y", in any letter case, ticks the box; any other value, including null, leaves it
        // clear.
        txtLocked.setSelected("Y".equalsIgnoreCase(vo.getLock()));
        txtPassword.setText(vo.getUserPassword());
        txtFtpPath.setText(vo.getFtpPath());
        txtLocalPath.setText(vo.getLocalPath());
        txtRemarks.setText(vo.getRemarks());
        txtServerIP.setText(vo.getServerIp());
        txtServerPort.setText(vo.getServerPort());
        txtUserName.setText(vo.getUserName());
        if(isAdd){
            cbDocumentType.setSelectedItem("");
            rbSaveToFTP.setSelected(false);
            rbSaveToLocal.setSelected(true);
            // This replaces the port copied from the object a few lines above.
            txtServerPort.setText("21");
        }else{
            txtDocumentType.setText(vo.getDocumentType());
            if(vo.isSaveToFtp()){
                rbSaveToFTP.setSelected(true);
            }else{
                rbSaveToLocal.setSelected(true);
            }
        }
        setComponentEditable();
    }

    /**
     * Returns true only after every required field for the chosen storage mode passed its check,
     * and then copies all fields into vo. Each ClientUtil.isNullString check that reports its
     * field ends the method with false, before anything else is written.
     */
    public boolean getVO(){
        ClientUtil.trimWindowTextFields(this);
        if(isAdd){
            String type = ClientUtil.getStringFromObject(cbDocumentType.getSelectedItem());
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.DocumentType"),cbDocumentType,this)){
                return false;
            }

            // The type is written into vo before the duplicate check, so vo keeps it even when
            // false is then returned.
            vo.setDocumentType(type);
            try{
                boolean settingExist = CompanySettingServerActionManager.getInstance().isDocumentServerExist(type);
                if(settingExist){
                    CommonUI.showMessage(this,CompanySettingsUtil.getString(
                            "DocumentServerSettingUI.DocumentSettingAlreadyExist",type));
                    return false;
                }   
            }catch(ServerActionException e){
                ClientUtil.showException(e);
            }
        }

        // Only the fields of the selected mode are required; the password is never checked.
        if(rbSaveToFTP.isSelected()){
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.ServerIP"),txtServerIP,this)){
                return false;
            }
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.ServerPort"),txtServerPort,this)){
                return false;
            }
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.UserName"),txtUserName,this)){
                return false;
            }
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.FTPPath"),txtFtpPath,this)){
                return false;
            }
        }else{
            if(ClientUtil.isNullString(CompanySettingsUtil.getString(
                    "DocumentServerSettingUI.LocalPath"),txtLocalPath,this)){
                return false;
            }
        }
        
        // All fields are copied whichever mode is selected, so text left in the inactive mode's
        // fields is stored too.
        vo.setServerIp(txtServerIP.getText());
        vo.setServerPort(txtServerPort.getText());
        vo.setUserName(txtUserName.getText());
        vo.setUserPassword(txtPassword.getText());
        vo.setRemarks(txtRemarks.getText());
        vo.setFtpPath(txtFtpPath.getText());
        vo.setLocalPath(txtLocalPath.getText());
        vo.setSaveToFtp(rbSaveToFTP.isSelected());
        // The lock is stored as "Y" or as an empty string, which setVO reads back as ticked or
        // clear.
        if(txtLocked.isSelected()){
            vo.setLock("Y");
        }else{
            vo.setLock("");
        }
        return true;

    }

    /**
     * Builds three grids: the outer panel with seven rows, an FTP panel with six and a local panel
     * with three. Each storage radio button heads its own panel above the fields it enables.
     */
    private void init(){

        setLayout(new TableLayoutEx(new double[]{-2.0,-1.0},
        new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,
        -2.0,-2.0},5,5));
        ftpPane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0},
        new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,
        -2.0},5,5));
        localPane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0},
        new double[]{-2.0,-2.0,-2.0},5,5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        localPane.setBorder(ClientUtil.createTitleBorder(""));
        ftpPane.setBorder(ClientUtil.createTitleBorder(""));
        txtRemarks.setLineWrap(true);
        txtRemarks.setWrapStyleWord(true);
        txtRemarks.setRows(3);
        rbSaveToFTP.setText(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.SaveToFTP"));
        rbSaveToLocal.setText(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.SaveToLocal"));
        JLabel lbDocumentType = new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.DocumentType"));
        add(lbDocumentType, "0,0");
        // In add mode the type label is marked as required and the editable combo is placed.
        if(isAdd){
            ClientUtil.setRequisiteLabel(lbDocumentType);
            add(cbDocumentType, "1,0");
        }else{
            add(txtDocumentType, "1,0");
        }
        // Grouping makes the two radio buttons exclusive.
        ButtonGroup btGroup = new ButtonGroup();
        btGroup.add(rbSaveToFTP);
        btGroup.add(rbSaveToLocal);
        ftpPane.add(rbSaveToFTP, "0,0");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.ServerIP"))), "0,1");
        ftpPane.add(txtServerIP, "1,1");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.ServerPort"))), "0,2");
        ftpPane.add(txtServerPort, "1,2");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.UserName"))), "0,3");
        ftpPane.add(txtUserName, "1,3");
        ftpPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.Password")), "0,4");
        ftpPane.add(txtPassword, "1,4");
        
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.FTPPath"))), "0,5");
        ftpPane.add(txtFtpPath, "1,5");

        localPane.add(rbSaveToLocal, "0,0");
        localPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.LocalPath"))), "0,1");
        localPane.add(txtLocalPath, "1,1");
        localPane.add(new JLabel(DocumentUtil.getString("DocumentHomePage.ForExample")), "0,2");
        
        // The local panel and FTP panel each span both columns of the outer grid.
        add(localPane, "0,1,1,1");
        add(ftpPane, "0,2,1,2");
        add(new JLabel(CompanySettingsUtil.getString(
              "DocumentServerSettingUI.Locked")), "0,3");
        add(txtLocked, "1,3");
        add(new JLabel(CompanySettingsUtil.getString(
              "DocumentServerSettingUI.Remarks")), "0,4");
        add(new JScrollPane(txtRemarks), "1,4,1,6");
        // Both listeners re-run setComponentEditable, so the editable fields follow the user's
        // choice.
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
    }

    /**
     * FTP fields are editable only while FTP is selected, and the local path only while it is not.
     * Setting the local radio to the opposite of FTP also covers the case where neither is
     * selected: FTP false means local becomes selected.
     */
    private void setComponentEditable(){
        setTextFieldEditable(txtServerIP,rbSaveToFTP.isSelected());
        setTextFieldEditable(txtServerPort,rbSaveToFTP.isSelected());
        setTextFieldEditable(txtUserName,rbSaveToFTP.isSelected());
        setTextFieldEditable(txtPassword,rbSaveToFTP.isSelected());
        setTextFieldEditable(txtFtpPath,rbSaveToFTP.isSelected());
        setTextFieldEditable(txtLocalPath,!rbSaveToFTP.isSelected());
        rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
        revalidate();
    }

    /**
     * The border shows editability as well: INSTANCE_NORMAL when editable, INSTANCE when not.
     */
    private void setTextFieldEditable(JTextField textField,boolean editable){
        textField.setEditable(editable);
        textField.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
    }

    /**
     * Returns the add-mode combo; in edit mode it exists but is never placed on the panel.
     */
    public DocumentTypeComboBox getDocumentTypeComboBox(){
        return this.cbDocumentType;
    }

}
