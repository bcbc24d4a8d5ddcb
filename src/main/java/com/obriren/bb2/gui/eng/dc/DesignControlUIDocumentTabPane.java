/*
 * Shows one design-stage tab: a read-only description above a document table, with upload, edit
 * and delete buttons below. setVO fills the description and the table from the record. For a
 * closed record, it hides the buttons unless the user may update anything. Upload and edit open
 * dialogs that receive this pane. Delete asks for confirmation, sends the selected row to the
 * server and reloads the table from the list the server returns.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * User Interface for each tab in  Design Control UI
 *  
 */
public class DesignControlUIDocumentTabPane extends JPanel {
    String sequence;
    /**
     * Copied from the record in setVO and null before that.
     */
    String dcNumber;
    DesignControlDocumentTable table = null;
    JTextArea txtDescription = new JTextArea();
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();
    EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();

    /**
     * Constructor
     * @param sequence String
     */
    public DesignControlUIDocumentTabPane(String sequence) {
        this.sequence = sequence;
        // The table is built with the same sequence string, and it must exist before init, because
        // init wires the buttons to it.
        table = new DesignControlDocumentTable(sequence);
        init();
    }


    /**
     * initialization method
     */
    private void init() {
        this.setLayout(new BorderLayout());
        JPanel operatePane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
        operatePane.add(btnAdd);
        operatePane.add(btnEdit);
        operatePane.add(btnDelete);
        btnAdd.setText(EngineeringUtil.getString("DesignControlUIDocumentTabPane.UploadDocument"));
        btnAdd.setMnemonic('U');
        btnAdd.setIcon(IconStore.OPEN_ICON);

        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                edit();
            }
        });
        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
            }
        });
        
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });


        JSplitPane splitPane = new JSplitPane();
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setContinuousLayout(true);
        // The divider starts 80 pixels from the top, giving the description that height.
        splitPane.setDividerLocation(80);
        splitPane.add(new JScrollPane(txtDescription),"top");
        splitPane.add(new JScrollPane(table),"bottom");
        // The table enables these buttons only while at least one row is selected.
        table.setDeleteButton(btnDelete);
        table.setUpdateButton(btnEdit);
        txtDescription.setEditable(false);
        txtDescription.setLineWrap(true);
        txtDescription.setRows(5);
        this.add(splitPane);
        this.add(operatePane,BorderLayout.SOUTH);
    }

    /**
     * Method used to set VO
     * @param text String
     */
    public void setVO(String text,DesignControlVO vo){
        // This match is exact and case-sensitive. The buttons are only ever hidden here and are
        // not made visible again.
        if ("CLOSED".equals(vo.getStatus())) {// closed records stay editable only for users who may update anything
            if (! UserActionManager.canUpdateAnything()) {
                this.btnEdit.setVisible(false);
                this.btnAdd.setVisible(false);
                this.btnDelete.setVisible(false);
            }
        }
        this.dcNumber = vo.getDesignControlNumber();
        // Each tab installs the record's full document list into its own table.
        table.installTableData(vo.getEdcDocuments());
        this.txtDescription.setText(text);
    }

    /**
     * opens the dialog for uploading a new document
     */
    private void add() {
        // The dialog is owned by the window that contains this pane and is handed this pane.
        DesignControlDocumentItemAddUI pane = new DesignControlDocumentItemAddUI(ClientUtil.getWindowForComponent(this),this);
        pane.setVisible(true);
    }


    private void edit(){
        DesignControlDocumentVO currentVo = (DesignControlDocumentVO)table.getSelectedObject();
        // With no row selected, nothing happens.
        if (currentVo != null) {
            DesignControlDocumentItemEditUI ui = new DesignControlDocumentItemEditUI(currentVo, this);
            ui.setVisible(true);
        }
    }

    private void btnDelete_actionPerformed(ActionEvent e) {
        int answer = CommonUI.showWarningConfirm(this,EngineeringUtil.getString("DesignControlUITabPane.SureToDelete"),JOptionPane.YES_NO_OPTION);
        // The delete goes ahead only on an explicit Yes.
        if (answer == JOptionPane.YES_OPTION) {
            // The table turns the selected row into the agent sent to the server.
            MiscDocAgent agent = (MiscDocAgent)DesignControlDocumentTable.createAgent((DesignControlDocumentVO)table.getSelectedObject());
            try {
                // The list returned by the server replaces the table contents; if the call fails,
                // the error is shown and the old rows stay.
                table.installTableData(EngServerActionManager.getInstance().deleteDCDoc(agent));
            } catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
            }
        }
    }
}
