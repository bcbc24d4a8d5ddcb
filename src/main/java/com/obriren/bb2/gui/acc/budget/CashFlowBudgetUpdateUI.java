/*
 * Edits the cash flow budget of one company unit in an editable tree of expense and revenue
 * accounts, each with a per-month budget and a check mark. The constructor builds the tree, loads
 * the list of accounts that have children so their cells stay locked, and then attaches a property
 * listener to the data box. Each cell edit or check toggle becomes one or more GlCashFlowBudgetVO
 * records, one per account and month, kept in set. OK sends these records to the server, rolls the
 * budget up over the month range, closes this tab and opens a CashFlowBudgetUI loaded with fresh
 * data.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.GlCashFlowBudgetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CashFlowBudgetUpdateUI extends ClientUI
{
    

    
    private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();

    /**
     * Adds a second rule to the base editability. An editable cell stays editable only when its
     * node reports isEmpty and its account is not in accountsWithChild. If accountsWithChild
     * failed to load and is null, only isEmpty decides. Example: a parent account listed in
     * accountsWithChild never gets an editable cell.
     */
    private CashFlowBudgetTreeTable table = new CashFlowBudgetTreeTable(true,false){
      public boolean isCellEditable(int row, int column){
          boolean editable = super.isCellEditable(row,column);
          if (editable)
          {
              BudgetListResultNode element = (BudgetListResultNode) CashFlowBudgetUpdateUI.this
                      .table.getElementByRowIndex(row);
              if (element.isEmpty()
                      && (CashFlowBudgetUpdateUI.this.accountsWithChild == null || !CashFlowBudgetUpdateUI.this.accountsWithChild
                              .contains(element.getVO().getAccountNumber())))
              
              {
                  return true;
              } else
              {
                  return false;
              }
          } else
          {
              return editable;
          }
      }
    };
    
    private JPanel mainPane = new JPanel(new BorderLayout());
    
    private Collection month;

    /**
     * Records sent to the server by update, filled from set when OK is pressed.
     */
    private ArrayList<GlCashFlowBudgetVO> result = new ArrayList<GlCashFlowBudgetVO>();
    
    /**
     * Pending changes. Each change is removed and then added again, so that when a new record is
     * equal to a stored one under GlCashFlowBudgetVO equality, the newer values replace it.
     */
    private HashSet<GlCashFlowBudgetVO> set = new HashSet<GlCashFlowBudgetVO>();
    
    private JLabel lbChecked = new JLabel();
    private CashflowDataVO dataVO = null;
    
    /**
     * Account numbers that have child accounts; stays null if the server lookup in the constructor
     * fails.
     */
    private Collection<String> accountsWithChild = null;

    public CashFlowBudgetUpdateUI(CashflowDataVO dataVO)
    {

        String companyUnitName = dataVO.getCompanyUnit().getName();
        
        this.setTitle(AccountingUtil.getString(
                "CashFlowBudgetUpdateUI.UpdateCashFlowBudget", companyUnitName));
        this.dataVO = dataVO;
        month = dataVO.getMonths();
        table.initTable(month);
        
        // A failed lookup is reported, but the constructor still finishes, leaving
        // accountsWithChild null.
        try {
            accountsWithChild = CompanySettingServerActionManager.getInstance().getCompanyUnitAccountWithChild(dataVO.getCompanyUnit().getId());
        } catch (ServerActionException e) {
            ClientUtil.showException(this,e);
        }
        
        // This local result hides the field of the same name; the field is reached as this.result.
        Collection result = dataVO.getResult().getBudgetForExpenseListResult();

        if (result != null && result.size() > 0)
        {
            Iterator it = result.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                BudgetListResultNode node = new BudgetListResultNode(item);

                // Each node starts with the check state stored on its item, so the check box shows
                // what was saved before.
                node.setSelected(item.isChecked());

                table.getDataBox().addElement(node);
            }

            // Second pass: once every node exists, each non-level-1 node is linked to its up-level
            // account node when that node is found.
            it = result.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                if (!item.getLevel().equalsIgnoreCase("1"))
                {
                    BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox()
                            .getElementByID(item.getUpLevelAccount());
                    if (parentNode != null)
                    {
                        table.getDataBox().getElementByID(item.getAccountNumber())
                                .setParent(parentNode);
                    }
                }
            }
        }

         // The revenue accounts are added to the same data box after the expenses, using the same
         // two-pass linking.
         result = dataVO.getResult().getBudgetForRevenueListResult();
        if (result != null && result.size() > 0)
        {
            Iterator it = result.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                BudgetListResultNode node = new BudgetListResultNode(item);
                node.setSelected(item.isChecked());
                table.getDataBox().addElement(node);
            }

            it = result.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                if (!item.getLevel().equalsIgnoreCase("1"))
                {
                    BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox()
                            .getElementByID(item.getUpLevelAccount());

                    if (parentNode != null)
                    {
                        table.getDataBox().getElementByID(item.getAccountNumber())
                                .setParent(parentNode);
                    }
                }
            }
        }

        table.getTree().expandAll();

        // Tracking starts empty, and the listener is attached only after the tree is built. Nodes
        // added while building are therefore not recorded as edits.
        set.clear();
        this.result.clear();

        table.setEditable(true);

        table.getDataBox().addElementPropertyChangeListener(listener);

        init();

        ClientUtil.setupWindow(this);

        ClientUtil.setUpdateHighlightBorder(this);
    }

    private void init()
    {
        lbChecked.setText(AccountingUtil.getString("CashFlowBudgetUpdateUI.CheckedItemShowsupin12MonthCashFlow"));

        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane);

        mainPane.add(new JScrollPane(table));
        mainPane.add(lbChecked, BorderLayout.SOUTH);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        windowButtonPane.setUpdateBackground();
        
        
        windowButtonPane.getOkButton().addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        update();
                    }
                });
    }
    
    private PropertyChangeListener listener = new PropertyChangeListener(){

        public void propertyChange(PropertyChangeEvent evt)
        {
            
            // Only names where "budget@" appears after the first character count as cell edits.
            // The month is the text after the first '@'. One record for that account and month is
            // put in set.
            if (evt.getPropertyName().indexOf("budget@") > 0)
            {
                String month = evt.getPropertyName().substring(evt.getPropertyName().indexOf('@')+1);

                GlCashFlowBudgetVO vo = getGlCashFlowBudgetVO(evt, month,
                        dataVO.getCompanyUnit().getId());

                set.remove(vo);
                set.add(vo);
            } 
            else if ("selected".equalsIgnoreCase(evt.getPropertyName()))
            {
                
                // A check toggle sets the item's checked item to "X" or to an empty string. A
                // record is then made for every month, because each month's record carries the
                // check flag and the cf value.
                BudgetListResult result = (BudgetListResult) ((BudgetListResultNode)evt.getSource()).getUserObject();
                
                if (Boolean.TRUE.equals(evt.getNewValue()))
                {
                    result.setCheckedItem("X");
                } else
                {
                    result.setCheckedItem("");
                }
                Iterator it = CashFlowBudgetUpdateUI.this.month.iterator();
                while (it.hasNext())
                {
                    String month = (String) it.next();
                    GlCashFlowBudgetVO vo = getGlCashFlowBudgetVO(evt, month,
                            dataVO.getCompanyUnit().getId());

                    set.remove(vo);
                    set.add(vo);
                }
            }
        }
       
    };
    
    /**
     * Builds the record for the account of the event's source node. The key is account number,
     * month and unit ID. The check state comes from the node. The budget is the node's value for
     * that month, or zero when absent. The cf value is the checked item, or an empty string when
     * it is null.
     */
    private static GlCashFlowBudgetVO getGlCashFlowBudgetVO(PropertyChangeEvent evt,String month,String companyUnitId){
        BudgetListResultNode node = ((BudgetListResultNode) evt.getSource());
        BudgetListResult vo = (BudgetListResult)node.getUserObject();
        
        GlCashFlowBudgetVO budgetVo = new GlCashFlowBudgetVO();
        AccountMonthPK pk = new AccountMonthPK();
        
        budgetVo.setAccountType(vo.getAccountType());
        pk.setAccountNumber(vo.getAccountNumber());
        pk.setMonth(month);
        pk.setCompanyUnitId(companyUnitId);
        budgetVo.setPk(pk);
        budgetVo.setChecked(node.isSelected());
        budgetVo.setBudget((BigDecimal)vo.getBudget().get(month));
        budgetVo.setCf(vo.getCheckedItem() == null?"":vo.getCheckedItem());
        if (budgetVo.getBudget() == null)
        {
            budgetVo.setBudget(BigDecimal.ZERO);
        }
        return budgetVo;
    }
    
    /**
     * Copies set into result, saves it and rolls the budget up for the whole month range. If
     * either call fails, the error is shown, the method returns and this tab stays open.
     */
    private void update()
    {
        Iterator<GlCashFlowBudgetVO> it = set.iterator();
        while(it.hasNext()){
            GlCashFlowBudgetVO vo = (GlCashFlowBudgetVO)it.next();
            result.add(vo);
        }
        
        try
        {
            AccountingServerActionManager.getInstance().updateGlCashFlowBudget(
                    dataVO.getCompanyUnit().getId(), result);
            AccountingServerActionManager.getInstance().rollUpCashFlowBudget(dataVO.getStartMonth(),
                    dataVO.getThruMonth(), dataVO.getCompanyUnit().getId());
            // Closes only after both the save and the roll-up succeed.
            this.dispose();
        } catch (ServerActionException e1)
        {
            ClientUtil.showException(this, e1);
            return;
        }
        
        // Reloads the view with the same three queries as CashFlowBudgetUI.retrieveVO (budget with
        // flag true, month totals and month report) and fills a new view with setVO. This runs
        // after dispose, so an error here is reported against the closed editor.
        try {
            CompanyUnitVO companyUnitVO = dataVO.getCompanyUnit();
            CashFlowBudgetUI ui = new CashFlowBudgetUI();

            AllBudgetResult result = AccountingServerActionManager
                    .getInstance().findCashFlowBudget(companyUnitVO.getId(),
                            dataVO.getStartMonth(), dataVO.getThruMonth(),
                            true);

            Collection<CashFlowMonthTotalResult> totals = AccountingServerActionManager
                    .getInstance().findCashFlowMonthTotalBudget(
                            companyUnitVO.getId(), dataVO.getStartMonth(),
                            dataVO.getThruMonth());

            CashFlowByMonthReportResult monthReportResult = AccountingServerActionManager
                    .getInstance().findCashFlowByMonthReport(
                            companyUnitVO.getId(), dataVO.getStartMonth(),
                            dataVO.getThruMonth());

            ui.setVO(new CashflowDataVO(companyUnitVO, dataVO.getStartMonth(),
                    dataVO.getThruMonth(), month, result, totals,
                    monthReportResult));
            
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this,ex);
        }
    }
}
