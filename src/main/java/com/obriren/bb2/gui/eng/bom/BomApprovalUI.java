/*
 * Shows one BOM approval record as a read-only detail screen. setVO copies the user name, employee
 * ID, own-BOM approval flag and comments from a BomApprovalVO into the fields and keeps the object
 * in vo. retrieveVO loads a record by employee ID from the engineering server action manager and
 * replaces vo when one is found. The edit button opens a BomApprovalEditUI tab with whatever vo
 * holds at click time, and the employee browser button opens the employee card for the displayed
 * ID.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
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

public class BomApprovalUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    BorderLayout mainPaneLayout = new BorderLayout();

    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout();
    JLabel lbUserName = new JLabel();
    DisplayTextField txtUserName = new DisplayTextField();
    JLabel lbEmployeeID = new JLabel();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    JTextAreaLabel txtComments = new JTextAreaLabel();

    /**
     * Holds the value of isCanApproveOwnBom from the shown record; it is filled only in setVO.
     */
    BooleanTextField txtCanReviewOwnSO = new BooleanTextField();
    /**
     * Stays null until setVO gets a non-null record or retrieveVO finds one. The edit listener and
     * retrieveVO's null-key path both read it.
     */
    BomApprovalVO vo = null;

    /**
     * Create a new Detail UI.
     */
    public BomApprovalUI() {
        init();
        ClientUtil.setHighlightComponent(txtUserName);
        ClientUtil.setupWindow(this);
    }

    /**
     * Initialize UI.
     */
    private void init() {
        this.setTitle(EngineeringUtil.getString("BomApprovalUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.setLayout(mainPaneLayout);

        pane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomApprovalUI.General"), new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(EngineeringUtil.getString("BomApprovalEditUI.UserName"));
        lbEmployeeID.setText(EngineeringUtil.getString("BomApprovalEditUI.EmployeeID"));

        employeePane.setLayout(borderLayout1);
        // Delegates to btnEmployee_actionPerformed, so the lookup reads the ID field's text when
        // the button is clicked.
        btnEmployee.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnEmployee_actionPerformed(e);
                }
            });

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);

        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        // The ID field and its browser button share a nested border-layout panel, with the button
        // to the east, so together they take a single cell of the table layout.
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        pane.add(new JLabel(EngineeringUtil.getString(
                "BomApprovalEditUI.approvalOwnBom")));
        pane.add(txtCanReviewOwnSO);
        pane.add(new JLabel(EngineeringUtil.getString(
                "BomApprovalEditUI.Comments")), null);
        pane.add(new JScrollPane(txtComments), null);

        this.add(buttonPane, BorderLayout.SOUTH);

        // vo is read when the button is clicked, not when the listener is created, so later setVO
        // or retrieveVO calls are seen; before either has stored a record, null is passed to the
        // edit screen.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(new BomApprovalEditUI(null, vo));
            }
        });
    }

    /**
     * Show a BomApprovalVO in the UI.
     * @param vo BomApprovalVO work as a model to assist presentation.
     */
    public void setVO(BomApprovalVO vo) {
        // A null argument is ignored, so the fields and vo keep the previous record.
        if (vo != null) {
            this.vo = vo;
            txtEmployeeID.setText(vo.getEmployeeId());
            // The button is disabled for a null, empty or whitespace-only ID; for example "  "
            // trims to "" and disables it, because there is no employee card to show.
            if (vo.getEmployeeId()==null || vo.getEmployeeId().trim().equals("")){
              btnEmployee.setEnabled(false);
            }
            else{
              btnEmployee.setEnabled(true);
            }
            txtUserName.setText(vo.getUserName());
            txtComments.setText(vo.getComments());
            txtCanReviewOwnSO.setValue(vo.isCanApproveOwnBom());
        }
    }

    void btnEmployee_actionPerformed(ActionEvent e) {
        // Trimming removes padding, so " E100 " is looked up as "E100".
        String id=txtEmployeeID.getText().trim();
        EmployeeActionManager.showEmployeeCard(this,id);
    }

    /**
     * Get the lookup key for a given text.
     * @param text String Employee ID
     * @return Object the employee ID itself.
     */
    public Object getLookUpPK(String text) {
        // The typed text is the key unchanged; retrieveVO turns it back into a string with
        // toString.
        return text;
    }

    /**
     * Get a BomApprovalVO by the given employee ID.
     * @param key Employee ID; if null, the ID of the current VO is used.
     * @return BomApprovalVO, or null if none was found.
     * @throws ServerActionException
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BomApprovalVO temp;
        // A null key reloads the current record by its own employee ID, so this path needs vo to
        // have been set first.
        if (key==null) {
          temp=
          EngServerActionManager.getInstance().getBomApprovalByEmployeeId(vo.getEmployeeId());
        }
        else {
          temp=
           EngServerActionManager.getInstance().getBomApprovalByEmployeeId(key.toString());
        }
        // When nothing is found, vo is left as it was and null is returned, so the current record
        // stays in place.
        if(temp != null) {
          vo = temp;
          return vo;
        }
        return null;
    }
}
