/*
 * Shows one ECR approval entry read-only: a user name, an employee ID with a button that opens
 * that employee's card, and comments. init builds the layout once. setVO fills the fields from a
 * review value object and keeps it in vo. vo is the state the other methods share: the edit button
 * hands it to ECRApprovalEditUI, and both retrieveVO methods reload from the server using its
 * employee ID. The edit handler and the no-argument retrieveVO read vo, so setVO (or retrieveVO
 * with a key) has to have stored one first.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.ECRReviewVO;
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

/**
 * This class implements the details GUI of an ECR approval entry
 * 
 */
public class ECRApprovalUI extends ClientUI implements DetailUI {

	// GUI components
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	/**
	 * The edit button of this pane gets its listener at the end of init and opens the editor tab.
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

	// vo
	ECRReviewVO vo = null;
    
    public ECRApprovalUI() {
        init();
        // Runs after init, so the highlighted field is already placed in the layout.
        ClientUtil.setHighlightComponent(txtUserName);
        ClientUtil.setupWindow(this);
    }

    private void init() {
    	setTitle(EngineeringUtil.getString("ECRApprovalUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("ECRApprovalUI.General"), new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(EngineeringUtil.getString("ECRApprovalEditUI.UserName"));
        lbComments.setText(EngineeringUtil.getString("ECRApprovalEditUI.Comments"));
        lbEmployeeID.setText(EngineeringUtil.getString("ECRApprovalEditUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        btnEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        // The button sits EAST and the ID field CENTER, so the field takes the spare width of the
        // row.
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        pane.add(lbComments, null);
        // The comments area is wrapped in a scroll pane so long text scrolls instead of growing
        // the form.
        pane.add(new JScrollPane(txtComments), null);
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The editor gets a null list UI and the vo held at click time.
				MainUI.getInstance().showTab(new ECRApprovalEditUI(null, vo));
			}});
    }

	public Object retrieveVO() throws ServerActionException {
		// Refetches by the stored employee ID but, unlike retrieveVO(Object), does not replace vo
		// with the result.
		return EngServerActionManager.getInstance().getECRControlByEmployeeId(vo.getEmployeeId());
	}

	public void setVO(ECRReviewVO vo) {
		// A null argument is ignored, so the previous entry stays displayed.
		if (vo != null) {
			this.vo = vo;
			txtEmployeeID.setText(vo.getEmployeeId());
	        // A blank or all-space ID, such as "  ", disables the button, so no card lookup runs
	        // for an empty ID.
	        if (vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals(""))
	            btnEmployee.setEnabled(true);
	        else
	            btnEmployee.setEnabled(false);
			txtUserName.setText(vo.getUserName());
			txtComments.setText(vo.getComments());
		}
	}

	void btnEmployee_actionPerformed(ActionEvent e) {
		// Trims the displayed ID before the lookup, so " E12 " is looked up as "E12".
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}

	/**
	 * A null key reloads the entry now shown. Any other key is turned into a string and used as
	 * the employee ID.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ECRReviewVO temp;
		if (key == null)
			temp = EngServerActionManager.getInstance().getECRControlByEmployeeId(vo.getEmployeeId());
		else
			temp = EngServerActionManager.getInstance().getECRControlByEmployeeId(key.toString());
		// vo is replaced only when the server returns an entry, so a failed lookup returns null
		// and leaves the current entry in place.
		if (temp != null) {
			vo = temp;
			return vo;
		} else
			return null;
	}

	/**
	 * The lookup key is the typed text itself, with no trimming or conversion.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}
}
