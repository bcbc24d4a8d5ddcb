/*
 * Shows one document server setting read-only in a window with a single General tab. setVO fills
 * the display fields and sets the window title from the document type. retrieveVO reloads the
 * setting by the type of the currently held object rather than by its key. The edit button opens
 * an editor for that same type, and the add button opens a fresh add dialog in a main window tab.
 * Both retrieveVO and the edit button read vo, so setVO with a non-null object must come first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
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

public class DocumentServerSettingUI extends ClientUI implements DetailUI {

     /**
      * Created from a spec string naming the buttons; init wires only the update and add buttons
      * here.
      */
     ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
     DisplayTextField txtDocumentType = new DisplayTextField();
     DisplayTextField txtServerIP = new DisplayTextField();
     DisplayTextField txtServerPort = new DisplayTextField();
     DisplayTextField txtUserName = new DisplayTextField();
     JPasswordField txtPassword = new JPasswordField();
     DisplayTextField txtFtpPath = new DisplayTextField();
     DisplayTextField txtLocalPath = new DisplayTextField();
    BooleanTextField txtSaveToFTP = new BooleanTextField();
    BooleanTextField txtLocked = new BooleanTextField();
    JTextArea txtRemarks = new JTextArea();
    /**
     * The last object given to setVO; retrieveVO and the edit button take its document type.
     */
    DocumentServerVO vo = null;

    public DocumentServerSettingUI() {
        init();
        // Runs after init, so the window is set up with all components already in place.
        ClientUtil.setupWindow(this);
    }

    /**
     * The key argument is ignored; the lookup always uses vo's document type.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(vo.getDocumentType());
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * A null argument is ignored. Only the fields of the object's storage mode are filled, and the
     * others keep their old text. For example, showing an FTP setting and then a local one leaves
     * the FTP fields still holding the first setting's values.
     */
    public void setVO(DocumentServerVO vo){
        if(vo == null){
            return;
        }
        this.vo = vo;
        // The title is the document type, a space, and the localized properties word.
        setTitle(vo.getDocumentType()+" "+CompanySettingsUtil.getString("DocumentServerSettingUI.Properties"));
        if(vo.isSaveToFtp()){
            txtPassword.setText(vo.getUserPassword());
            txtFtpPath.setText(vo.getFtpPath());
            txtServerIP.setText(vo.getServerIp());
            txtServerPort.setText(vo.getServerPort());
            txtUserName.setText(vo.getUserName());
        }else{
            txtLocalPath.setText(vo.getLocalPath());
        }
        txtRemarks.setText(vo.getRemarks());
        txtDocumentType.setText(vo.getDocumentType());
        // Any non-null, non-empty lock value shows as locked, so "N" would also show as locked
        // here.
        txtLocked.setValue(vo.getLock() != null && !vo.getLock().equals(""));
        txtSaveToFTP.setValue(vo.isSaveToFtp());
    }

    private void init(){
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        JTabbedPane tabPane = new JTabbedPane();
        JPanel infoPane = new JPanel(new TableLayout(10,5,true));

        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(infoPane,CompanySettingsUtil.getString("DocumentServerSettingUI.General"));
        // The password and remarks fields are plain Swing components, so they are made read-only
        // by hand to match the display fields.
        txtPassword.setEditable(false);
        txtRemarks.setEditable(false);
        txtRemarks.setLineWrap(true);
        txtRemarks.setWrapStyleWord(true);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        infoPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

        // Labels and fields are added in alternating pairs, and the TableLayout places them in
        // that order.
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.DocumentType")));
        infoPane.add(txtDocumentType);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.ServerIP")));
        infoPane.add(txtServerIP);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.ServerPort")));
        infoPane.add(txtServerPort);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.UserName")));
        infoPane.add(txtUserName);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.Password")));
        infoPane.add(txtPassword);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.FTPPath")));
        infoPane.add(txtFtpPath);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.LocalPath")));
        infoPane.add(txtLocalPath);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.SaveToFTP")));
        infoPane.add(txtSaveToFTP);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.Locked")));
        infoPane.add(txtLocked);
        infoPane.add(new JLabel(CompanySettingsUtil.getString(
                "DocumentServerSettingUI.Remarks")));
        infoPane.add(new JScrollPane(txtRemarks));
        
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the editor for the document type currently shown, with this window passed
                // in as well.
                DocumentServerSettingActionManager.createEditUI(DocumentServerSettingUI.this,vo.getDocumentType());
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // The add dialog starts from a new DocumentServerSettingAddPane and does not use
               // the setting shown here.
               MainUI.getInstance().showTab(AddUI.createAddDialog(new DocumentServerSettingAddPane(),
                       CompanySettingsUtil.getString("DocumentServerSettingActionManager.2AddDocumentSetting")));
            }
        });
    }
}
