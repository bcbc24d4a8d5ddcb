/*
 * Edits one expense account entry, made up of an account number, a type and a description, in its
 * own window. setVO loads the stored entry from the server by its type and fills the fields, and
 * must run before the update button is pressed, because ok_Action writes into the entry that setVO
 * loaded. ok_Action requires a non-empty account number that the server confirms exists. It then
 * copies the fields into the entry and sends it as an update. On success it shows the server's
 * result in an ExpenseAccountDetailUI tab and closes the window.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateExpenseAccountUI  extends ClientUI
{
    private JScrollPane scrollPane;
    ButtonPane windowButtonPane=ButtonPaneFactory.createButtonPane("help|edit,addCancel");
    JPanel mainPane=new JPanel(new TableLayout(5,5,true));
    AccountPickPane txtAccountNumber=new AccountPickPane(true, null, "E");
    JTextField txtType=new DisplayTextField();
    JTextArea txtDescription=new JTextArea();
    /**
     * Stays null until setVO fetches the stored entry from the server.
     */
    ExpenseAccountVO vo=null;
    public UpdateExpenseAccountUI()
    {
        // Builds the content first and then applies the shared window setup and update-mode
        // border; failures are only printed.
        try
        {
            init();
          ClientUtil.setupWindow(this);
          ClientUtil.setUpdateHighlightBorder(this);
          
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init()
    {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        // The account number label gets the required-field marking from ClientUtil.
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ExpenseAccountDetailUI.AccountNumber"))));
        mainPane.add(txtAccountNumber);
        mainPane.add(new JLabel(AccountingUtil.getString("ExpenseAccountDetailUI.Type")));
        mainPane.add(txtType);
        mainPane.add(new JLabel(AccountingUtil.getString("ExpenseAccountDetailUI.Description")));
        mainPane.add(this.getScrollPane());
        windowButtonPane.getUpdateButton().setIcon(IconStore.UPDATE_ICON);
        
        // The update button is the only control here wired to ok_Action.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                ok_Action();
            }
        });
    }
    /**
     * Saves the form. It stops when the account number is empty or unknown, or the lookup fails.
     * After a successful save it opens the detail tab and closes this window.
     */
    void ok_Action()
    {
    	// Runs before the number is read, so both the existence check and the saved value use the
    	// text left after trimWindowTextFields.
    	ClientUtil.trimWindowTextFields(this);
        String accountNumber = txtAccountNumber.getText();
        //check accountNumber should not be empty
    	if (ClientUtil.isNullString(
                StringUtil.removeLastColon(AccountingUtil.getString("ExpenseAccountDetailUI.AccountNumber")),
                txtAccountNumber.getTextField(), this))
        {
            return;
        }
    	//check accountNumber must be exist!
    	try {
            // If the server lookup throws, the exception is shown and the save stops before vo is
            // touched.
            boolean exist = AccountingServerActionManager.getInstance().isAccountsExist(accountNumber);
            if(!exist){
            	// The message is shown and the save stops when the account does not exist.
            	ClientUtil.showMessage(this, CompanySettingsUtil.getString("AbstractTaxPagePane.AccountnotExist",accountNumber));
            	return;
            }
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
    	//set vo
    	vo.setAccountNumber(txtAccountNumber.getText());
    	vo.setType(txtType.getText());
    	vo.setDescription(txtDescription.getText());
    	// If the update fails, the stack trace is printed and the window stays open, with vo
    	// already holding the edited values.
    	try {
    		ExpenseAccountVO result = AccountingServerActionManager.getInstance().updateExpenseAccount(vo);
    		// The detail tab shows the entry returned by the server, not the locally edited vo.
    		ExpenseAccountDetailUI ui = new ExpenseAccountDetailUI();
    		ui.setVO(result);
    		MainUI.getInstance().showTab(ui);
    		this.dispose();
        } catch (ServerActionException e) {
            e.printStackTrace();
        }
    }
    public void setVO(ExpenseAccountVO vo)
    {
    	// A null argument is ignored. The title is the localized prefix followed by the account
    	// number.
    	if(vo == null) return;
    	this.setTitle(AccountingUtil.getString("UpdateExpenseAccountUI.UpdateExpenseAccount")+vo.getAccountNumber());
    	try
        {
    		// The stored entry is fetched using the argument's type as the key, while the fields
    		// below are filled from the argument itself; if the fetch throws, the fields are left
    		// unfilled and this.vo keeps its previous value.
    		this.vo = AccountingServerActionManager.getInstance().getExpenseAccountByPk(vo.getType());
    		txtAccountNumber.setText(vo.getAccountNumber());
            txtDescription.setText(vo.getDescription());
            txtType.setText(vo.getType());
        }
        catch (ServerActionException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Creates the scroll pane around the description area on the first call and returns the same
     * one afterwards.
     */
    protected JScrollPane getScrollPane() {
        if(scrollPane == null) {
            scrollPane = new JScrollPane();
            txtDescription.setWrapStyleWord(true);
            scrollPane.setViewportView(txtDescription);
        }
        return scrollPane;
    }
}
