/*
 * Builds the window where a user checks general ledgers and approves them in one batch. The caller
 * loads rows through setVO, which also keeps the month-year and origin filter used for reloading
 * later. Approving collects the GL numbers of the checked rows and sends them to the server. The
 * returned ApprovedGLResult is kept in the package-visible result field, then the pending ledgers
 * are queried again with the same filter, the table is refilled and all checks are cleared. Select
 * all and unselect all walk every element of the table's data box and set its selection property.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

public class ApprovalGeneralLedgerUI extends ClientUI{
    /**
     * Its standard right-hand pane is swapped in init for buttonRightPane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.SelectAll"));
    BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.UnSelectAll"));
    ApprovalGeneralLedgerTable table = new ApprovalGeneralLedgerTable();
    JPanel buttonRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 10));
    BB2UIButton btnBatchApproval = new BB2UIButton();
    CloseButton btnClosed = new CloseButton();
    JLabel lbNote = new JLabel(AccountingUtil.getString("ApprovalGeneralLedgerUI.note"));
    String monthYear ="";
    String original = "";
    /**
     * Set after each successful batch call; ApprovalGLSuccessInfoUI reads this field directly, so
     * it is null until the first approval.
     */
    ApprovedGLResult result = null;
    public ApprovalGeneralLedgerUI()
    {
        init();
        setTitle(AccountingUtil.getString("ApprovalGeneralLedgerUI.title"));
        ClientUtil.setupWindow(this);
    }
    
    public void init()
    {
        this.setLayout(new BorderLayout());
        JPanel mianPane = new JPanel(new BorderLayout());
        mianPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mianPane.add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel infoPane = new JPanel(new BorderLayout());
        JPanel pane = new JPanel();
        pane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pane.add(btnSelectAll);
        pane.add(btnUnSelectAll);
        infoPane.add(lbNote,BorderLayout.WEST);
        infoPane.add(pane,BorderLayout.EAST);
        mianPane.add(infoPane,BorderLayout.SOUTH);
        this.add(mianPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // The factory's right pane is replaced with buttonRightPane, which holds the Approve and
        // Close buttons.
        this.windowButtonPane.remove(windowButtonPane.getRightPane());
        this.windowButtonPane.add(buttonRightPane, BorderLayout.EAST);
        
        btnBatchApproval.setIcon(IconStore.APPROVE_ICON);
        btnBatchApproval.setText(BB2Translator.getString("BB2UIButton.Approval"));
        btnBatchApproval.setMnemonic('A');

        buttonRightPane.add(btnBatchApproval);
        buttonRightPane.add(btnClosed);
        
        btnBatchApproval.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e) {
                approvalGL();
            }
        });
        
        btnSelectAll.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().iterator(new ElementCallbackHandler()
                {
                    @Override
                    public boolean processElement(Element element) {
                        // Returning true lets the walk continue, so every element in the data box
                        // gets the flag.
                        element.putClientProperty("HyperElementTable.Select", true);
                        return true;
                    }
                    
                });
            }
            
        });

        btnUnSelectAll.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().iterator(new ElementCallbackHandler()
                {
                    @Override
                    public boolean processElement(Element element) {
                       element.putClientProperty("HyperElementTable.Select", false);
                        return true;
                    }
                    
                });
            }
            
        });
    }
    
    /**
     * Expects three slots: the GL collection, then the month-year and origin strings kept for the
     * reload after approval. approvalGL clears the data box before calling this again.
     */
    public void setVO(Object [] obj)
    {
        Collection list = (Collection)obj[0];
        monthYear = (String)obj[1];
        original = (String)obj[2];
        table.installTableData(list);
        table.packColumns();
    }


    private void approvalGL() {
        Vector<GLApprovalListResult> list = table.getSelectedObjects();
        // Nothing is sent to the server when no row is checked; the user only gets a message.
        if (ClientUtil.isNullObject(list))
        {
            CommonUI.showMessage(this,AccountingUtil.getString("ApprovalGeneralLedgerUI.noObjectSelect"));
            return;
        }
        int answer = CommonUI.showWarningConfirm(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.batchApprovalgl"), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION)
        {
            // Only GL numbers go to the server, in the order getSelectedObjects returned the rows.
            List<String> list2 = new ArrayList<String>();
            for (GLApprovalListResult result : list)
            {
                list2.add(result.getGlNumber());
            }
            try {
                // If batchApprovalGL throws, the reload below is skipped, the table keeps its rows
                // and checks, and result keeps its earlier value.
                result = AccountingServerActionManager.getInstance().batchApprovalGL(list2);
                // Reloads the pending list with the same month-year and origin that setVO last
                // received.
                Collection glList = AccountingServerActionManager.getInstance().getNeedtoApproveGL(monthYear, original);
                table.getDataBox().clear();
                Object [] obj = {glList, monthYear ,original};
                this.setVO(obj);
                // Clears every check after the reload, so no row stays selected for the next
                // batch.
                btnUnSelectAll.doClick();
                // This message is shown whenever the server calls return, whatever counts result
                // holds.
                CommonUI.showMessage(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.success"));
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }
}
