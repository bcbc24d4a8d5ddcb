/*
 * Detail view of one general-ledger transaction: general, debit/credit and info panes stacked over
 * a related-transactions tab, with the standard detail buttons below. setVO keeps the
 * GeneralLedgerVO in vo, pushes it to each sub-pane, loads related transactions from the server
 * and sets the approval buttons for its status. When the accounting configuration enables GL
 * approval, approve, cancel, error and cancel-error buttons are built; each action calls
 * AccountingServerActionManager, replaces or refetches vo and clicks the refresh button. The print
 * methods hand vo and a GL print setting pane to the print framework.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class GLDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI
{
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

    /**
     * Stays null until init, because its constructor needs chinaAccont, which the constructor sets
     * before calling init.
     */
    GLDetailUIGeneralPane generalPane = null;
    
    GLDetailUIDebitCreditPane debitCreditPane = new GLDetailUIDebitCreditPane();
    GLDetailUIInfoPane infoPane = new GLDetailUIInfoPane();

    GLRelatedTransactionTable relateGLTable = new GLRelatedTransactionTable();
    JPanel relatPanel1 = new JPanel();

    JTabbedPane tab = new JTabbedPane();
    
    JPanel bigPane = new JPanel();
    /**
     * One row of six columns: columns 0 to 3 take the create-date and origin pairs when approval
     * is enabled, and columns 4 and 5 take the posted-by pair when posting is enabled.
     */
    JPanel createUserPane = new JPanel(new TableLayoutEx(new double[]
                                                         {-2, -2, -2, -2, -2, -2}, new double[]
                                                         {-2}, 10, 10));
    

    JLabel lbCreateDate = new JLabel(AccountingUtil.getString("GLDetailUI.CreateDate"));
    JTextField txtCreateDate = new DisplayTextField();

    JLabel lbOriginal = new JLabel(AccountingUtil.getString("GLDetailUI.Original"));
    JTextField txtOriginal = new DisplayTextField();

    JLabel lbPostBy = new JLabel(AccountingUtil.getString("GLDetailUI.PostBy"));
    JTextField txtPostBy = new DisplayTextField();

    GeneralLedgerVO vo;
    
    BB2UIButton btnApproval = new BB2UIButton();
    BB2UIButton btnCancel = new BB2UIButton();
    BB2UIButton btnError = new BB2UIButton();
    BB2UIButton btnCancelError = new BB2UIButton();
    
    /**
     * Four rows, one for each component added at "0,0" to "0,3"; initTransactionTable deletes and
     * reinserts row 3, which holds the related-transactions tab.
     */
    double[] rows = new double[]
                    {-2, -1, -2, -1};
    double[] columns = new double[]
                       {-1};
    TableLayoutEx mainPaneLayout = new TableLayoutEx(columns, rows);
    
    boolean chinaAccont = false;

    public GLDetailUI()
    {
    	// The no-argument form takes the style from GLActionManager.isCNglStyle.
    	this(GLActionManager.isCNglStyle());
    }
    public GLDetailUI(boolean isChina)
    {
    	this.chinaAccont = isChina;
    	// init must run first: it creates generalPane, whose transaction-id field is highlighted
    	// on the next line.
    	init();
        ClientUtil.setHighlightComponent(generalPane.txtTransID);
        ClientUtil.setupWindow(this);
    }

    /**
     * Reloads by the current transaction number but, unlike retrieveVO(Object), does not store the
     * result in vo.
     */
    public Object retrieveVO() throws ServerActionException
    {
        return AccountingServerActionManager.getInstance().getGeneralLedgerByPk(vo.getTransactionNumber());
    }

    private void init()
    {
    	generalPane = new GLDetailUIGeneralPane(chinaAccont);
        infoPane.setBorder(BorderFactory.createEmptyBorder(0, -1, 0, -1));
        
        JPanel mainPane = new JPanel(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        tab.add(new JScrollPane(relateGLTable), AccountingUtil.getString("GLDetailUI.RelatedTransactions"));

        bigPane.setLayout(new BorderLayout());
        mainPane.add(generalPane, "0,0");
        mainPane.add(debitCreditPane, "0,1");
        mainPane.add(infoPane, "0,2");
        mainPane.add(tab, "0,3");
        bigPane.add(mainPane, BorderLayout.CENTER);
        
        // Both read the accounting configuration from the server while the view is built; a server
        // error is shown and that part is left out.
        addApprovalInfo();
        addPostInfo();

        add(bigPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        //Add listener
        buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The update UI gets this view and the transaction number of the shown VO.
                ClientUI ui = GLActionManager.createUpdateUI(GLDetailUI.this, vo.getTransactionNumber());
                MainUI.getInstance().showTab(ui);
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens a fresh GLAddPane in a new tab; it does not depend on vo.
                ClientUI ui = AddUI.createAddDialog(new GLAddPane(),AccountingUtil.getString("GLHomePage.2AddGeneralLedger"));
                MainUI.getInstance().showTab(ui);
            }
        });

    }

    public void setVO(GeneralLedgerVO vo)
    {
        // A null VO is ignored, leaving the previous VO and field values on screen.
        if (null != vo)
        {
            // The lookup text is set to the transaction number, which getLookUpPK later returns
            // unchanged as the key.
            buttonPane.getLookUpPane().setLookupText(vo.getTransactionNumber());
            // vo is stored before initTransactionTable and checkApprovalButton run, since both
            // read this.vo.
            this.vo = vo;
            setTitle(AccountingUtil.getString("GLDetailUI.Title", vo.getTransactionNumber()));
            generalPane.setVO(vo);
            debitCreditPane.setVO(vo);
            infoPane.setVO(vo);
            txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getAdate()));
            txtOriginal.setText(vo.getOrigin());
            txtPostBy.setText(vo.getPostedBy());
            initTransactionTable();
            checkApprovalButton();
        }
    }
    
    private boolean isEmptyString(String aStr)
    {
        // True for null or whitespace-only text, e.g. "  " trims to "" and counts as empty.
        if (aStr == null || aStr.trim().equals(""))
            return true;
            
        return false;
    }
    
    private void initTransactionTable()
    {
        Collection trans = null;
        // The server is asked only when at least one of the six related document numbers is
        // non-blank; with all six blank, trans stays null and the tab is hidden without a call.
        boolean allEmptyRelated = isEmptyString(vo.getAccountsPayableNumber())
            && isEmptyString(vo.getPurchaseOrderNumber())
            && isEmptyString(vo.getReceiverNumber())
            && isEmptyString(vo.getInvoiceNumber())
            && isEmptyString(vo.getSalesOrderNumber())
            && isEmptyString(vo.getShipperNumber());
            
        if (!allEmptyRelated)
        {
            try
            {
                trans = AccountingServerActionManager.getInstance().getRelatedGL(vo.getTransactionNumber(),
                                                                                 vo.getAccountsPayableNumber(),
                                                                                 vo.getPurchaseOrderNumber(),
                                                                                 vo.getReceiverNumber(),
                                                                                 vo.getInvoiceNumber(),
                                                                                 vo.getSalesOrderNumber(),
                                                                                 vo.getShipperNumber());
            }
            catch (ServerActionException e)
            {
                // After a failure the error is shown and trans stays null, which hides the tab
                // below.
                ClientUtil.showException(this, e);
            }
        }

        // With no related transactions the tab is hidden and its layout row removed, once: a
        // refresh finds it removed already. When some exist, the row is reinserted only if it was
        // removed, which keeps the row count at 4.
        if ((null == trans) || (0 == trans.size()))
        {
            tab.setVisible(false);
            if (mainPaneLayout.getRow().length == 4)
            {
                mainPaneLayout.deleteRow(3);
            }
        }
        else
        {
        	relateGLTable.installTableData(trans);
            tab.setVisible(true);
            if (mainPaneLayout.getRow().length == 3)
            {
                mainPaneLayout.insertRow(3, -1);
            }
        }
        // Revalidate so that deleting or inserting the layout row takes effect on screen.
        revalidate();
    }
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator; a generator made before any
     * setting pane receives null.
     */
    GLPrintSettingPane printSettingPane = null;
    public PrintSettingPane getConcretSettingPane()
    {
    	// Each call builds a new setting pane and replaces the one the generator will use.
    	printSettingPane =  new GLPrintSettingPane(this,chinaAccont);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator()
    {
        return new GLPrintGenerator(this, printSettingPane);
    }

    public Object retrieveVO(Object pk) throws ServerActionException
    {
        GeneralLedgerVO temp;
        // A null key reloads the shown transaction; otherwise the key's string is the transaction
        // number, as with the lookup text from getLookUpPK.
        if (pk == null)
        {
            temp = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(vo.getTransactionNumber());
        }
        else
        {
            temp = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(pk.toString());
        }
        // A null result leaves vo unchanged and returns null.
        if (temp != null)
        {
            vo = temp;
            return vo;
        }
        return null;
    }

    public Object getLookUpPK(String lookupListText)
    {
        return lookupListText;
    }
    
    private void approvalGL()
    {
    	try
    	{
    		// The server returns the approved VO, which replaces vo directly; the cancel and error
    		// actions instead fetch the VO again by transaction number.
    		GeneralLedgerVO vo = AccountingServerActionManager.getInstance().approveGeneralLedger(this.vo.getTransactionNumber());
    		this.vo = vo;
    		// Clicking the refresh button programmatically runs the pane's own refresh handling
    		// after vo has changed.
    		buttonPane.getRefreshButton().doClick();
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }
    
    private void cancelGL()
    {
    	try
    	{
    		AccountingServerActionManager.getInstance().cancelGeneralLedger(vo.getTransactionNumber());
    		vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(vo.getTransactionNumber());
    		buttonPane.getRefreshButton().doClick();
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }
    
    private void approvalError()
    {
    	try
    	{
    		// True only for status ERROR, the one status in which checkApprovalButton keeps the
    		// cancel-error button; btnError and btnCancelError both end here, and this flag is
    		// what tells the two requests apart.
    		boolean isCancelError = vo.getApprovalStatus().equalsIgnoreCase("ERROR");
    		AccountingServerActionManager.getInstance().errorGeneralLedger(vo.getTransactionNumber(),isCancelError);
    		vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(vo.getTransactionNumber());
    		buttonPane.getRefreshButton().doClick();
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }
    
    /**
     * Each call starts again from all four buttons and an enabled Update button, so a later VO on
     * this view with another status shows the buttons of its own status.
     */
    private void checkApprovalButton()
    {
    	try
    	{
        	// Skipped entirely when approval is off, so the buttons and Update stay as they are.
        	if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl())
        	{
    		((UpdateButton)buttonPane.getUpdateButton()).setTrueEnable(true);
    		// Adding a button that is already present moves it to the end instead of duplicating
    		// it, so these adds restore all four in a fixed order before the status checks remove
    		// some.
    		buttonPane.getLeftButtonPane().add(btnApproval);
    		buttonPane.getLeftButtonPane().add(btnCancel);
    		buttonPane.getLeftButtonPane().add(btnCancelError);
    		buttonPane.getLeftButtonPane().add(btnError);
    		// Results by status: APPROVED keeps only cancel and disables Update; NOT APPROVED
    		// keeps approve and error; ERROR keeps only cancel-error; any other status keeps all
    		// four.
    		if (vo.getApprovalStatus().equalsIgnoreCase("APPROVED"))
    		{
    			((UpdateButton)buttonPane.getUpdateButton()).setTrueEnable(false);
    			buttonPane.getLeftButtonPane().remove(btnApproval);

    			buttonPane.getLeftButtonPane().remove(btnError);
    			buttonPane.getLeftButtonPane().remove(btnCancelError);
    			
    		}
    		else if (vo.getApprovalStatus().equalsIgnoreCase("NOT APPROVED"))
    		{
    			buttonPane.getLeftButtonPane().remove(btnCancel);
    			buttonPane.getLeftButtonPane().remove(btnCancelError);
    		}
    		else if (vo.getApprovalStatus().equalsIgnoreCase("ERROR"))
    		{
    			buttonPane.getLeftButtonPane().remove(btnApproval);
    			buttonPane.getLeftButtonPane().remove(btnCancel);
    			buttonPane.getLeftButtonPane().remove(btnError);
    		}
        	}
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }
    
    public void addApprovalInfo()
    {
    	try
    	{
        	// When approval is off nothing here is built, createUserPane is never placed in
        	// bigPane and the four buttons get no listeners.
        	if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl())
        	{
        		
        		// Create date and origin take columns 0 to 3 of createUserPane's single row.
        		createUserPane.add(lbCreateDate, "0,0");
            	createUserPane.add(txtCreateDate, "1,0");
            	
        		createUserPane.add(lbOriginal, "2,0");
            	createUserPane.add(txtOriginal, "3,0");
        		createUserPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        		btnApproval.setIcon(IconStore.APPROVE_ICON);
        		btnApproval.setText(BB2Translator.getString("BB2UIButton.Approval"));
        		btnApproval.setMnemonic('A');

        		btnCancel.setIcon(IconStore.CANCEL_ICON);
        		btnCancel.setText(BB2Translator.getString("CancelButton.CancelApproval"));
        		btnCancel.setMnemonic('C');
        		
        		btnError.setIcon(IconStore.ERROR_ICON);
        		btnError.setText(BB2Translator.getString("BB2UIButton.Error"));
        		btnError.setMnemonic('E');
        		btnCancelError.setText(BB2Translator.getString("BB2UIButton.CancelError"));
        		btnCancelError.setIcon(IconStore.CANCEL_ICON);
        		
        		// First placement of the buttons; checkApprovalButton re-adds and trims them for
        		// each VO's status.
        		buttonPane.getLeftButtonPane().add(btnApproval);
        		buttonPane.getLeftButtonPane().add(btnCancel);
        		buttonPane.getLeftButtonPane().add(btnCancelError);
        		buttonPane.getLeftButtonPane().add(btnError);
        		            	
            	// The create and origin row sits under the stacked main pane.
            	bigPane.add(createUserPane, BorderLayout.SOUTH);
            	
            	btnApproval.addActionListener(new ActionListener()
                {
        			public void actionPerformed(ActionEvent e)
        			{
        				 approvalGL();
        			}
                });
            	
            	btnCancel.addActionListener(new ActionListener()
                {
        			public void actionPerformed(ActionEvent e)
        			{
        				 // Only a YES answer proceeds; closing the dialog or NO does nothing.
        				 int count = CommonUI.showWarningConfirm(GLDetailUI.this, AccountingUtil.getString("GLDetailUI.Suretocancel"), JOptionPane.YES_NO_OPTION);
        	         	 if (count == JOptionPane.YES_OPTION) 
        	         	 {
        	         		cancelGL();
        	         	 }
        			}
                });
            	
            	btnCancelError.addActionListener(new ActionListener()
                {
        			public void actionPerformed(ActionEvent e)
        			{
        				int count = 1;
       				 		// Cancel-error asks with the same confirmation text as
       				 		// cancel-approval.
       				 		count = CommonUI.showWarningConfirm(GLDetailUI.this, AccountingUtil.getString("GLDetailUI.Suretocancel"), JOptionPane.YES_NO_OPTION);
       				 		if (count == JOptionPane.YES_OPTION)
       				 		{
       				 			approvalError();
       				 		}
        			}
                });
            	
            	btnError.addActionListener(new ActionListener()
                {
        			public void actionPerformed(ActionEvent e)
        			{
        				int count = 1;
        				// Marking as error asks with its own confirmation text before calling
        				// approvalError.
        				count = CommonUI.showWarningConfirm(GLDetailUI.this, AccountingUtil.getString("GLDetailUI.Suretovoid"), JOptionPane.YES_NO_OPTION);
        				if (count == JOptionPane.YES_OPTION)
        				{
        					approvalError();
        				}
        			}
                });
        	}
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }

    public void addPostInfo()
    {
    	try
    	{
        	if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUsePostGl())
        	{
        		// Posted-by fills columns 4 and 5, to the right of the create-date and origin
        		// pairs.
        		createUserPane.add(lbPostBy, "4,0");
            	createUserPane.add(txtPostBy, "5,0");
        	}
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(e);
    	}
    }
    public Object [] getTemplatePrintData()
    {
        // A one-element array holding the current VO, which is null before the first setVO.
        return new Object[]{vo};
    }

    public String getTemplatePrintType()
    {
        // Selects the general-ledger print template type.
        return Constant.PrintTemplateType.GL;
    }
}
