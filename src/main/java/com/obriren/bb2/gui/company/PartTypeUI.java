/*
 * Shows one part type read-only, with help, edit and close buttons. PartTypeActionManager creates
 * it empty and then calls setVO(); setVO() stores the VO and copies its ID, type, document flag
 * and description into display fields. The edit button reads the stored VO's type at click time
 * and opens PartTypeActionManager.createEditUI in a main-window tab. That loads the record again
 * by type key, so edits work on server data, not on this view's copy.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>Title: UI for Part Type</p>
 * <p>Description: provide UI for view Part Type</p>
 */

public class PartTypeUI extends ClientUI {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The spec string picks the buttons; the pane's update button is the one given the edit
     * handler in init().
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.
            createButtonPane("help,edit|close");
    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();

    /**
     * Stays null until setVO(); the edit handler dereferences it, so setVO() must have been called
     * with a non-null VO before the button is used.
     */
    PartTypeVO vo = null;
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    JTextField txtID = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtType = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JLabel lbDocumentType = new JLabel(CompanySettingsUtil.getString("PartTypeAddPane.DocumentType"));
    BooleanTextField txtDocType = new BooleanTextField();


    public PartTypeUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.setTitle(CompanySettingsUtil.getString("PartTypeUI.Title"));
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pane.setLayout(paneLayout);
        jLabel1.setText(CompanySettingsUtil.getString("PartTypeUI.ID"));
        txtID.setPreferredSize(new Dimension(250, 22));
        jLabel3.setText(CompanySettingsUtil.getString("PartTypeUI.Type"));

        jLabel15.setText(CompanySettingsUtil.getString("PartTypeUI.Description"));
        // Enabled but not editable: in Swing the text stays selectable and is not greyed out,
        // while typing is blocked.
        txtDescription.setEnabled(true);
        txtDescription.setEditable(false);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(pane, CompanySettingsUtil.getString("PartTypeUI.General"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        pane.add(jLabel1, null);
        pane.add(txtID, null);
        pane.add(jLabel3, null);
        pane.add(txtType, null);
        pane.add(lbDocumentType, null);
        pane.add(txtDocType, null);
        pane.add(jLabel15, null);
        pane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription, null);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The edit UI is built from the type key alone and is opened in the main window as
                // a tab, separate from this view.
                MainUI.getInstance().showTab(PartTypeActionManager.
                                             createEditUI(PartTypeUI.this,
                        vo.getPartType()));
            }
        });


    }

    public void setVO(PartTypeVO vo) {
        this.vo = vo;
        if (vo != null) {
            // Concatenating with "" turns the id into text whatever its type.
            txtID.setText(vo.getId() + "");
            txtType.setText(vo.getPartType());
            txtDocType.setValue(vo.isDocType());
            txtDescription.setText(vo.getDescription());
 
        }
    }
}
