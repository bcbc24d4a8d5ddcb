/*
 * A read-only detail window for one chart-of-accounts entry. init builds a label/value form of
 * display fields and disabled checkboxes, a wrapped description area below it, puts both in a
 * single tab, and adds a help/close button bar at the bottom. setVO then copies an AccountsChartVO
 * into those widgets. The description is not read from the VO; it is looked up by account number
 * through AccountPickPane.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class AccountDetailUI extends ClientUI {
    
    JPanel mainPane = new JPanel();
    
    JLabel lbLevel = new JLabel();
	DisplayTextField txtLevel = new DisplayTextField();
    
    JLabel lbAccount = new JLabel();
    DisplayTextField txtAccountNumber = new DisplayTextField();
    
    JLabel jLabel3 = new JLabel();
    DisplayTextField txtSubAccountof = new DisplayTextField();
    
    JLabel jLabel4 = new JLabel();
    DisplayTextField txtAccountType = new DisplayTextField();
    
    JLabel jLabel5 = new JLabel();
    DisplayTextField txtDeductible = new DisplayTextField();
    
    JLabel jLabel6 = new JLabel();
    DisplayTextField txtDebitCredit = new DisplayTextField();
    
    JLabel lbFrgCurrencyAcc = new JLabel();
    JCheckBox cbFrgCurrencyAcc = new JCheckBox();
    
    JLabel lbAuditFrgCurrency = new JLabel();
    JCheckBox cbAuditFrgCurrency = new JCheckBox();
    
    JPanel jPanel1 = new JPanel();
    JLabel lbDescription = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    private JScrollPane scrollPane;
    JTextArea txtDescription = new JTextArea();
    
    JPanel jPanel2 = new JPanel();
    BB2UIButton btnadd = new BB2UIButton();
    BB2UIButton btnexit = new BB2UIButton();
    public String  name = null;
    JLabel unknown = new JLabel();
    JTextField txtItems = new JTextField();
    
    /**
     * The button bar is built from the spec "help|close", and init places it at the window's south
     * edge.
     */
    ButtonPane winbuttompane = ButtonPaneFactory.createButtonPane("help|close");
        
    public AccountDetailUI() {
        // init runs first, so the title, layout, components and the 450x350 size it sets are
        // already in place when ClientUtil.setupWindow is applied.
        init();
        
        ClientUtil.setupWindow(this);
    }
    
    private void init() {
    	this.setTitle(AccountingUtil.getString("AccountDetailUI.Title"));
        this.setLayout(new BorderLayout());
        
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new BorderLayout());
        
        // Components go into this layout as alternating label and value, so the add calls below
        // must keep each label directly before its field to stay on one row.
        mainPane.setLayout(new LabelValueLayout(10,10,true));
        
        lbLevel.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.Level"));
        lbAccount.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.Account"));
        jLabel3.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.SubAccountof"));
        jLabel4.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.AccountType"));
        jLabel5.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.Deductible"));
        jLabel6.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.DebitCredit"));
        lbFrgCurrencyAcc.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.ForeignCurrencyAcc"));
        lbAuditFrgCurrency.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.AuditForeignCurrency"));
        lbDescription.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.Description"));
        jPanel1.setLayout(borderLayout2);
        
        // The checkboxes are disabled so the user cannot toggle them; they only show the flags
        // that setVO copies in.
        cbFrgCurrencyAcc.setEnabled(false);
        cbAuditFrgCurrency.setEnabled(false);
        
        unknown.setText(AccountingUtil.getString("ChartOfAccountsItemEditUI.Items"));        
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    	
        txtLevel.setEditable(false);
        
        mainPane.add(lbLevel,null);
    	mainPane.add(txtLevel,null);
    	mainPane.add(lbAccount,null);
    	mainPane.add(txtAccountNumber,null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtSubAccountof, null);
        // Twenty columns sets the preferred width of the sub-account field, which widens the value
        // column of the form.
        txtSubAccountof.setColumns(20);
        
        
        mainPane.add(jLabel4, null);
    	mainPane.add(txtAccountType,null);
    	mainPane.add(jLabel5,null);
    	mainPane.add(txtDeductible,null);
        mainPane.add(jLabel6, null);
    	mainPane.add(txtDebitCredit,null);
        
    	mainPane.add(lbFrgCurrencyAcc, null);
        mainPane.add(cbFrgCurrencyAcc, null);
        mainPane.add(lbAuditFrgCurrency, null);
        mainPane.add(cbAuditFrgCurrency, null);
        
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    	jPanel1.add(lbDescription,BorderLayout.NORTH);
        // Added with no constraint, the scroll pane goes into BorderLayout's center and takes the
        // height left under the description label.
        jPanel1.add(getScrollPane());
        
        this.setSize(new Dimension(450,350));
    	
    	// The form sits at north at its natural height, while the description panel in the center
    	// grows with the window.
    	centerPane.add(mainPane,BorderLayout.NORTH);
        
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        centerPane.add(jPanel1, java.awt.BorderLayout.CENTER);
        JTabbedPane tab = new JTabbedPane();
        tab.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        tab.add(AccountingUtil.getString("AccountDetailUI.Account"), centerPane);
        add(tab, java.awt.BorderLayout.CENTER);
        add(winbuttompane, BorderLayout.SOUTH);
    }
    
    /**
     * vo must not be null, since every getter is called on it unguarded. The checkboxes take the
     * two foreign-currency flags, and the description comes from AccountPickPane using the account
     * number, not from vo.
     */
    public void setVO(AccountsChartVO vo) {
    	txtAccountNumber.setText(vo.getAccountNumber());
    	txtAccountType.setText(vo.getAccountType());
    	txtDebitCredit.setText(vo.getDebitOrCredit());
    	txtDeductible.setText(vo.getDeductable());
    	txtDescription.setText(AccountPickPane.getDescriptionForAccount(vo.getAccountNumber()));
    	txtLevel.setText(vo.getLevel());
    	txtSubAccountof.setText(vo.getUpLevelAccount());
        cbFrgCurrencyAcc.setSelected(vo.isForeignCurrencyAcc());
        cbAuditFrgCurrency.setSelected(vo.isAuditForeignCurrency());
    }
    
    /**
     * Lazily creates the scroll pane on the first call and configures txtDescription as a
     * read-only, three-row, word-wrapping area in its viewport. Later calls return the same pane,
     * so the area is set up only once.
     */
    protected JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();

				txtDescription.setLineWrap(true);
				txtDescription.setRows(3);
				txtDescription.setEditable(false);
				scrollPane.setViewportView(txtDescription);
				txtDescription.setWrapStyleWord(true);
		}

		return scrollPane;
	}
}
