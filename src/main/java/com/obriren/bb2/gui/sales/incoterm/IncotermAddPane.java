/*
 * Collects a new incoterm's id and description in a form shown inside an add dialog, checks them,
 * and sends the new record to the sales server. add runs first, and when it returns true the
 * record the server returned is kept in inc. getFollowingUI then builds a detail view of that
 * record, so the two must be called in that order. Both fields are marked as required.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncotermAddPane extends AddActionPane {
    TableLayout layout = new TableLayout(10,5,true);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txtId = new JTextField();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    /**
     * Null until add succeeds; holds the record the server returned, not the one built here.
     */
    IncotermVO inc;
    /**
     * Passed on as the parent of the detail view that follows a successful add.
     */
    JComponent parent;

    public IncotermAddPane(JComponent parent) {
        this.parent = parent;
        try {
            // Any failure while building the form is printed, and the pane is still created.
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        jLabel1.setText(SalesUtil.getString("IncotermAddPane.ID"));
        setLayout(layout);
        jLabel2.setText(SalesUtil.getString("IncotermAddPane.Description"));
        txtId.setText("");
        txtId.setPreferredSize(new Dimension(200, 22));
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(4);
        txtDescription.setWrapStyleWord(true);
        add(jLabel1, null);
        add(txtId, null);
        add(jLabel2, null);
        add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription,null);
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    public boolean add() throws Exception{
        // Trims the text fields first, so input made only of spaces counts as empty below.
        ClientUtil.trimWindowTextFields(this);
        String id = txtId.getText();
        String description = txtDescription.getText();
        // Checks run in the order id, description, id format. The first failure shows its message,
        // moves focus to the field and returns false without calling the server.
        if (id.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("IncotermAddPane.MissingIDinputIDplease"));
            txtId.requestFocus();
            return false;
        }
        if (description.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("IncotermAddPane.Missingdescriptioninputdescriptionplease"));
            txtDescription.requestFocus();
            return false;
        }
        // The id must be exactly three ASCII letters: "ab1" or "abcd" fail, while "abc" passes and
        // is saved as "ABC" below.
        if(!Pattern.matches("[a-zA-Z]{3}",id)){
            CommonUI.showMessage(this,SalesUtil.getString("IncotermAddPane.IDTipMessage"));
            txtId.requestFocus();
            txtId.selectAll();
            return false;
        }

        IncotermVO vo = new IncotermVO();
        vo.setId(id.toUpperCase());
        vo.setDescription(description);
        inc = SalesServerActionManager.getInstance().addIncoterm(vo);
        // Clears the shared cache so the new record appears on the next getAllIncoterm call. If
        // addIncoterm throws, the exception propagates before this line, leaving inc and the cache
        // unchanged.
        IncotermActionManager.clearCache();
        return true;
    }

    public ClientUI getFollowingUI() throws Exception{
        if (inc != null) {
            IncotermUI ui = new IncotermUI(parent);
            ui.setVO(inc);
            return ui;
        }
        // Null when no add has succeeded.
        return null;
    }

    public static final String ADD_TITLE = SalesUtil.getString("IncotermActionManager.AddNewIncoterm");

    public JTextField getTxtId() {
        return txtId;
    }
}
