/*
 * Edits one RMA review: user name, employee ID, review limit, currency, whether the reviewer may
 * approve their own RMAs, and comments. The constructor builds the form and fills it from the
 * given VO. OK runs add, which validates the fields and writes them back into the same VO before
 * sending it to the sales server. add then reloads the stored review by the ID the server returns
 * and shows it in an RMAReviewUI tab before closing this window. User name and employee ID are
 * display-only, and the button beside the employee ID opens that employee's card.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class RMAReviewEditUI extends ClientUI{
	BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout(true);
    
    JLabel lbUserName = new JLabel();
    JTextField txtUserName = new JTextField();
    
    JLabel lbLimit = new JLabel();
    JTextField  txtReviewLimit = new JTextField();
    
    JLabel jLabel3 = new JLabel();
    CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
    
    JLabel jLabel4 = new JLabel();
    
    JLabel lbEmployeeID = new JLabel();
    JTextField txtEmployeeID = new JTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    /**
     * The review being edited; add writes the form values into this object before sending it.
     */
    RMAReviewVO vo = null;
    JCheckBox cbCanReviewOwnSO = new JCheckBox();
    JTextArea txtComments = new JTextArea();
	
    public RMAReviewEditUI(RMAReviewVO vo) {
        // Assigned before init and setVO, so vo is set even when an exception stops the form from
        // being filled.
        this.vo = vo;
        try {

			init();
			setVO(vo);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
    }
    
    private void init(){
    	txtComments.setRows(3);
    	txtUserName.setEditable(false);
    	txtEmployeeID.setEditable(false);
        this.setTitle(SalesUtil.getString("RMAReviewEditUI.EditRMAReview"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        
        pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        
        lbUserName.setText(PurchasingUtil.getString("POReviewEditUI.UserName"));
        lbLimit.setText(PurchasingUtil.getString("POReviewEditUI.ApprovalLimit"));
        jLabel3.setText(PurchasingUtil.getString("POReviewEditUI.Currency"));
        jLabel4.setText(PurchasingUtil.getString("POReviewEditUI.ApproveOwn"));

        lbEmployeeID.setText(PurchasingUtil.getString("POReviewEditUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        
        cbCanReviewOwnSO.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 2));
        cbCanReviewOwnSO.setText(SalesUtil.getString("RMAReviewEditUI.CanApprovalOwnRMA"));
        
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        
        pane.add(lbLimit, null);
        pane.add(txtReviewLimit, null);
        pane.add(jLabel3, null);
        pane.add(cbCurrency, null);
        pane.add(jLabel4, null);
        pane.add(cbCanReviewOwnSO, null);
        
        this.pane.add(new JLabel(PurchasingUtil.getString("POReviewEditUI.Comments")));
        this.pane.add(new JScrollPane(this.txtComments));
        
        this.add(this.buttonPane, BorderLayout.SOUTH);
        
        this.btnEmployee.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });
        
        this.buttonPane.getOkButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // OK saves through add, and the window stays open when validation fails or the
                // server call throws.
                add();
            }
        });
        ClientUtil.setUpdateHighlightBorder(this);
    }
	
	
	void btnEmployee_actionPerformed(ActionEvent e) {
		// An empty ID can still reach this call, but setVO disables this button when the review
		// has no employee ID.
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}

	private void setVO(RMAReviewVO vo){
        if(vo != null){
            this.vo = vo;
            cbCurrency.setSelectedItem(vo.getCurrency());
            txtEmployeeID.setText(vo.getEmployeeID());
            // A null or blank employee ID disables the employee-card button, since there is no
            // employee to show.
            if(vo.getEmployeeID()==null||vo.getEmployeeID().trim().equals(""))
                btnEmployee.setEnabled(false);
            else
                btnEmployee.setEnabled(true);
            txtReviewLimit.setText(vo.getReviewLimit().toString());
            txtUserName.setText(vo.getUserName());
            
            String can=vo.getCanReviewOwnRMA();
            // Only a value equal to "y" in any case ticks the box: "Y" and "y" tick it, while "",
            // "N" or null leave it clear.
            cbCanReviewOwnSO.setSelected(can!=null && can.equalsIgnoreCase("y"));
            
            txtComments.setText(vo.getComments());
        }
    }
	
	private void add(){
        // Trimming first means a user name or employee ID of only spaces fails the empty checks
        // below.
        ClientUtil.trimWindowTextFields(this);
        
		// The checks run in the order user name, currency, employee ID, then review limit, and the
		// first failure shows its message and returns without changing the VO.
		if(txtUserName.getText().equals("")){
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseinputusername"));
			return;
		}
		
		if(cbCurrency.getSelectedItem() == null){
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseselectcurrency"));
			return;
		}
		
		if (txtEmployeeID.getText().equals("")){
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.PleaseinputemployeeID"));
			return;
		}
		
		// The limit must pass ClientUtil.isDoubleDigit before any field is written, so a rejected
		// limit leaves the VO unchanged.
		if(!ClientUtil.isDoubleDigit(PurchasingUtil.getString("POReviewEditUI.ApprovalLimit"), txtReviewLimit, this)) return;
		
        vo.setUserName(txtUserName.getText());
        vo.setCurrency(cbCurrency.getSelectedItem().toString());
        vo.setEmployeeID(txtEmployeeID.getText()); 
        vo.setComments(txtComments.getText());
        // The limit text goes through ClientUtil.getStringNumber before BigDecimal parses it.
        vo.setReviewLimit(new BigDecimal(ClientUtil.getStringNumber(txtReviewLimit.getText())));
        
        // The flag is stored as "Y" when ticked and as an empty string otherwise, and setVO reads
        // the empty string back as unticked.
        if(cbCanReviewOwnSO.isSelected())
        	vo.setCanReviewOwnRMA("Y");
        else
        	vo.setCanReviewOwnRMA("");
        
        String review = null;
        
        try{
        	// The server returns a String, which is passed to getRMAReview as the key, so the
        	// detail tab shows the reloaded review rather than the local VO.
        	review = SalesServerActionManager.getInstance().updateRMAReview(vo);
	        RMAReviewVO o = SalesServerActionManager.getInstance().getRMAReview(review);
	        RMAReviewUI ui = new RMAReviewUI();
	        ui.setVO(o);
            MainUI.getInstance().showTab(ui);
            // This window is closed only after the detail tab is shown; a ServerActionException
            // skips both steps and leaves the edit form open with the error displayed.
            dispose();
        }catch(ServerActionException ex){
        	ex.printStackTrace();
        	CommonUI.showException(this, ex);
        }   
	}
}
