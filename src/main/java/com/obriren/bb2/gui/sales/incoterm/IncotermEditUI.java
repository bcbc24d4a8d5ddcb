/*
 * Edits an existing incoterm's description in its own window, with the id shown read-only. When OK
 * is pressed, addAction trims and checks the description, sends the update to the server and
 * clears the shared cache. It then asks the parent to refresh, with a callback that opens a new
 * detail tab for the record the server returned. The window closes only when addAction returns
 * true, so a failed check or server error leaves it open for another try.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncotermEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
    JPanel mainPane = new JPanel();
    TableLayout mainPaneLayout = new TableLayout(10,5,true);
    JLabel jLabel1 = new JLabel();
    JTextField txtIncotermID = new JTextField();
    JLabel jLabel2 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();

    /**
     * The record being edited; its description is changed in place before the update is sent.
     */
    IncotermVO vo = null;
    JComponent parent;

    public IncotermEditUI(JComponent parent,IncotermVO vo) {
        this.parent = parent;
        try {
            init();
            // The title joins the localized label and the record's id with one space.
            setTitle(SalesUtil.getString("IncotermEditUI.Title")+" "+vo.getId());
            ClientUtil.setupWindow(this);
            ClientUtil.setUpdateHighlightBorder(this);
            this.vo = vo;
            if(vo != null){
                txtDescription.setText(vo.getDescription());
                txtIncotermID.setText(vo.getId());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        jLabel1.setText(SalesUtil.getString("IncotermEditUI.IncotermID"));
        jLabel2.setText(SalesUtil.getString("IncotermEditUI.Description"));
        // The id cannot be changed here; only the description is sent back to the server.
        txtIncotermID.setEditable(false);
        txtIncotermID.setText("");
        txtDescription.setEditable(true);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(jLabel1, null);
        mainPane.add(txtIncotermID, null);
        mainPane.add(jLabel2, null);
        mainPane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription,null);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // dispose runs only on success, so after an error the user keeps the text they
                // typed.
                if(addAction(e)){
                    IncotermEditUI.this.dispose();
                }
            }
        });
    }

    public boolean addAction(ActionEvent e) {
        // Trimming first means a description made only of spaces is treated as missing.
        ClientUtil.trimWindowTextFields(this);
        String desc = txtDescription.getText();
        // Comparing with "" using equalsIgnoreCase is the same as testing for an empty string.
        if(desc!= null && !desc.equalsIgnoreCase("")){
            // vo is changed before the server call, so after a failed update the in-memory record
            // already holds the new text.
            vo.setDescription(desc);
            try{
                final IncotermVO inc = SalesServerActionManager.getInstance().updateIncoterm(vo);
                // The cache is cleared only after the update succeeds.
                IncotermActionManager.clearCache();
                // The callback captures inc, the server's copy, so the new tab shows what was
                // saved rather than the local vo.
                RefreshAction listener = new RefreshAction() {
                    public void actionPerformed() {
                        IncotermUI ui = new IncotermUI(parent);
                        ui.setVO(inc);
                        MainUI.getInstance().showTab(ui);
                    }
                };
                WindowUtil.invokeRefresh(parent, listener);
                return true;
            }catch(ServerActionException se){
                se.printStackTrace();
                CommonUI.showException(this, se);
                return false;
            }
        }else{
            CommonUI.showMessage(this,SalesUtil.getString("IncotermEditUI.MissingDescriptionMessage"));
            txtDescription.requestFocus();
            return false;
        }
    }    
}
