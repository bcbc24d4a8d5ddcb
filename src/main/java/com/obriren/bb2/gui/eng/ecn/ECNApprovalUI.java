/*
 * Read-only detail view of one ECN review record. It shows the user name, the employee ID with a
 * button that opens that employee's card, and the comments. setVO fills the display fields and
 * keeps the object as the current record. Both retrieveVO methods re-read a record from the server
 * by employee ID, either the current one or a given key; only the key-based form replaces the
 * current record when one is found. The edit button opens ECNApprovalEditUI on the current record
 * with no parent list.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ECNApprovalUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Of this pane's buttons, only the update button gets a listener in this class.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout();
    JLabel lbUserName = new JLabel();
    DisplayTextField txtUserName = new DisplayTextField();
    JLabel lbComments = new JLabel();
    JTextAreaLabel txtComments = new JTextAreaLabel();
    JLabel lbEmployeeID = new JLabel();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();

    /**
     * Current record, null until setVO receives a non-null object; retrieveVO() and
     * retrieveVO(null) read its employee ID, so they need it set first.
     */
    ECNReviewVO vo = null;
    /**
     * Construction method for <c>ECNApprovalUI</c>
     */
    public ECNApprovalUI() {
        init();
        ClientUtil.setHighlightComponent(txtUserName);
        ClientUtil.setupWindow(this);
    }

    /** Initialize UI **/
    private void init() {
        txtComments.setRows(3);
        setTitle(EngineeringUtil.getString("ECNApprovalUI.Title"));
        setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("ECNApprovalUI.General"), new Insets(10,10,10,10)));
        pane.setLayout(paneLayout);
        // Labels reuse the edit window's resource keys, so both windows show the same captions.
        lbUserName.setText(EngineeringUtil.getString("ECNApprovalEditUI.UserName"));
        lbComments.setText(EngineeringUtil.getString("ECNApprovalEditUI.Comments"));
        lbEmployeeID.setText(EngineeringUtil.getString("ECNApprovalEditUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        btnEmployee.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });

        add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        pane.add(lbComments, null);
        pane.add(new JScrollPane(txtComments), null);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The edit window gets this same object, so saving there changes this view's vo;
                // with a null list, no list refresh happens.
                MainUI.getInstance().showTab(new ECNApprovalEditUI(null, vo));
            }
        });
    }

    public Object retrieveVO() throws ServerActionException {
        // Fetches by the current record's employee ID but, unlike retrieveVO(Object), does not
        // store the result.
        return EngServerActionManager.getInstance().getECNControlByEmployeeId(vo.getEmployeeId());
    }

    public void setVO(ECNReviewVO vo) {
        if(vo != null) {
            this.vo = vo;
            txtEmployeeID.setText(vo.getEmployeeId());
            // The browse button is enabled only when the employee ID is non-blank after trimming.
            if(vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals("")){
                btnEmployee.setEnabled(true);
            }else{
                btnEmployee.setEnabled(false);
            }
            txtUserName.setText(vo.getUserName());
            // Unlike the edit window, the comments go to setText without an emptiness check.
            txtComments.setText(vo.getComments());
        }
    }

    void btnEmployee_actionPerformed(ActionEvent e) {
        // The ID is read back from the display field, trimmed, rather than from vo.
        String id = txtEmployeeID.getText().trim();
        EmployeeActionManager.showEmployeeCard(this, id);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        ECNReviewVO temp;
        // A null key falls back to the current record's employee ID; any other key becomes an ID
        // through toString, such as the text returned by getLookUpPK.
        if (key == null) {
            temp = EngServerActionManager.getInstance().getECNControlByEmployeeId(vo.getEmployeeId());
        } else {
            temp = EngServerActionManager.getInstance().getECNControlByEmployeeId(key.toString());
        }
        //  Read newest info about the ECN review from server and return it.
        if(temp != null) {
            // Only a found record replaces vo; when the server returns null, the previous record
            // is kept and null is returned.
            vo = temp;
            return vo;
        }

        return null;
    }

    public Object getLookUpPK(String text) {
        // The lookup text is used unchanged as the key, so it reaches retrieveVO(Object) as an
        // employee ID.
        return text;
    }
}
