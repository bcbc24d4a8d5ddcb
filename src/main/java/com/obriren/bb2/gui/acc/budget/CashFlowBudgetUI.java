/*
 * Displays the cash flow budget of one company unit in a tree table and lets the user open an
 * editor for it. setVO fills the table in a fixed order: expense account nodes, two blank rows,
 * and revenue account nodes. It then fills the table's summary rows (opening and closing totals
 * per month, orders, receivables, payables and prepayments) and moves them after the account rows.
 * retrieveVO and update both read the month range from the vo field, so setVO must have run first.
 * The Update button loads the budget again and opens it in a CashFlowBudgetUpdateUI tab.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CashFlowBudgetUI extends ClientUI implements DetailUI,PrintableDetailUI{
    
    /**
     * Standard detail buttons without Add; its Update button is wired in init to open the editor
     * tab.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddButton(this);
    CashFlowBudgetTreeTable table = new CashFlowBudgetTreeTable(false,true);
    JPanel mainPane = new JPanel(new BorderLayout());
    CompanyUnitComboBox cbCompanyUnit  = new CompanyUnitComboBox(false);
    /**
     * Month keys taken from the last VO given to setVO; they become the table columns and are
     * passed on unchanged to retrieveVO and update.
     */
    Collection months;
    
    /**
     * Last data shown; retrieveVO and update take the start and thru months from it, so both need
     * setVO to have been called before.
     */
    CashflowDataVO vo;
    
    public CashFlowBudgetUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init(){
        this.setTitle(AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudget"));
        this.add(windowButtonPane,BorderLayout.SOUTH);
        this.add(mainPane);
        
        mainPane.add(new JLabel(AccountingUtil.getString("CashFlowBudgetPane.RowsDescription")),BorderLayout.SOUTH);
        mainPane.add(new JScrollPane(table),BorderLayout.CENTER);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                update();
            }
        });
        table.getTree().setTTreeSelectionMode(0);
        windowButtonPane.getLeftButtonPane().add(cbCompanyUnit);
        // The lookup text field is hidden because this view has no key lookup; getLookUpPK returns
        // null.
        windowButtonPane.getLookUpPane().getTextField().setVisible(false);
        // Gives the company unit combo the print button's height so the two sit evenly in the
        // button row.
        ClientUtil.setPreferredHeight(cbCompanyUnit,windowButtonPane.getPrintButton().getPreferredSize().height);
        
    }
    
    public void setVO(CashflowDataVO vo){
        this.vo = vo;
        months = vo.getMonths();
        // Columns are set up from the months before any node is added, since each node carries one
        // budget value per month.
        table.initTable(months);

        AllBudgetResult result = vo.getResult();

        // Selecting the VO's unit in the combo makes retrieveVO and update query the same unit
        // unless the user changes it.
        cbCompanyUnit.setSelectedCompanyUnitID(vo.getCompanyUnit().getId());
        
        Collection<BudgetListResult> expenseResult = result.getBudgetForExpenseListResult();
        // Two passes are needed because a child may come before its parent in the list. The first
        // pass adds every node, and the second links each non-level-1 node to the node whose ID is
        // its up-level account. Example: item 6100 with up-level 6000 finds node 6000 in pass two
        // and is put under it. A node whose parent is not in the box stays at the top level.
        if (expenseResult != null && expenseResult.size() > 0)
        {
            Iterator<BudgetListResult> it = expenseResult.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                BudgetListResultNode node = new BudgetListResultNode(item);
                table.getDataBox().addElement(node);
            }

            it = expenseResult.iterator();
            while (it.hasNext())
            {
                BudgetListResult item = (BudgetListResult) it.next();
                // Level is compared as text, case-insensitively; level "1" items are roots and are
                // never re-parented.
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
        
        // Two blank rows separate the expense block from the revenue block.
        table.getDataBox().addElement(new BlankRowNode());
        table.getDataBox().addElement(new BlankRowNode());
        
        Collection<BudgetListResult> revenueResult =result.getBudgetForRevenueListResult();
        if (revenueResult != null && revenueResult.size() > 0)
        {
            Iterator<BudgetListResult> it = revenueResult.iterator();
            while(it.hasNext())
            {

                BudgetListResult item = (BudgetListResult)it.next();
                BudgetListResultNode node = new BudgetListResultNode(item);
                table.getDataBox().addElement(node);
            }

            it = revenueResult.iterator();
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
        

        Collection<CashFlowMonthTotalResult> totals = vo.getTotals();
        
        // Indexes the per-month totals by month string so that the loop below can find each
        // month's entry directly.
        Hashtable<String, CashFlowMonthTotalResult> allTotal = new Hashtable<String,CashFlowMonthTotalResult>();
        
        if (totals != null)
        {
            Iterator<CashFlowMonthTotalResult> it = totals.iterator();
            while(it.hasNext())
            {
                CashFlowMonthTotalResult thisVO = it.next();
                allTotal.put(thisVO.getMonth(), thisVO );
            }
        }
        
        
        // The summary nodes belong to the table; their VOs are changed in place here, so the rows
        // show the new values without being rebuilt.
        BudgetListResult top = table.getTopNode().getVO();
        BudgetListResult bottom = table.getBottomNode().getVO();
        BudgetListResult soRow = table.getSoNode().getVO();
        BudgetListResult poRow = table.getPoNode().getVO();
        BudgetListResult apRow = table.getAPNode().getVO();
        BudgetListResult arRow = table.getARNode().getVO();
        BudgetListResult arPrepayRow = table.getARPrepayNode().getVO();
        BudgetListResult apPrePayRow = table.getAPPrepayNode().getVO();
        
        Hashtable topTotals = new Hashtable();
        Hashtable bottomTotals = new Hashtable();
        
        // For each month, the start budget goes into the top row and the end budget into the
        // bottom row. A month with no entry in allTotal gets zero in both rows, so every column
        // has a value.
        Iterator<String> it = months.iterator();
        while (it.hasNext())
        {

            String month = (String)it.next();

            CashFlowMonthTotalResult thisVO = allTotal.get(month);

            BigDecimal startTotal = (thisVO == null)? BigDecimal.ZERO:thisVO.getStartMonthBudget();
            BigDecimal endTotal = (thisVO == null)? BigDecimal.ZERO:thisVO.getEndMonthBudget();

            topTotals.put(month,startTotal);
            bottomTotals.put(month,endTotal);
        }
        
        // Each order and balance row gets its amount from the month report. When the matching
        // past-due value is present according to ClientUtil.isNullObject, it is shown as a
        // localized description; otherwise the description is cleared so an older note does not
        // stay.
        soRow.setBudget(vo.getMonthReportResult().getOpenSo());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getSoPastDue()))
        {
            soRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getSoPastDue().toString()));
        } else
        {
            soRow.setDescription("");
        }

        poRow.setBudget(vo.getMonthReportResult().getOpenPo());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getApPastDue()))
        {
            poRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getApPastDue().toString()));
        } else
        {
            poRow.setDescription("");
        }

        arRow.setBudget(vo.getMonthReportResult().getAr());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getArPastDue()))
        {
            arRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getArPastDue().toString()));
        } else
        {
            arRow.setDescription("");
        }


        apRow.setBudget(vo.getMonthReportResult().getAp());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getApPastDue()))
        {
            apRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getApPastDue().toString()));
        } else
        {
            apRow.setDescription("");
        }


        arPrepayRow.setBudget(vo.getMonthReportResult().getArPrepay());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getArPrepayPastDue()))
        {
            arPrepayRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getArPrepayPastDue().toString()));
        } else
        {
            arPrepayRow.setDescription("");
        }


        apPrePayRow.setBudget(vo.getMonthReportResult().getApPrepay());
        if (!ClientUtil.isNullObject(vo.getMonthReportResult().getApPrepayPastDue()))
        {
            apPrePayRow.setDescription(AccountingUtil.getString("CashFlowBudgetPane.PastDue",vo.getMonthReportResult().getApPrepayPastDue().toString()));
        } else
        {
            apPrePayRow.setDescription("");
        }
        
        // The top and bottom rows get the month-keyed tables built above as their budget values.
        top.setBudget(topTotals);
        bottom.setBudget(bottomTotals);
        
        // Each summary node is removed and added again in this order, so the re-added nodes come
        // after the account and blank rows added above. The bottom node is re-added a second time,
        // after the top node.
        table.getDataBox().removeElement(table.getBottomNode());
        table.getDataBox().addElement(table.getBottomNode());
        table.getDataBox().removeElement(table.getSoNode());
        table.getDataBox().addElement(table.getSoNode());
        table.getDataBox().removeElement(table.getPoNode());
        table.getDataBox().addElement(table.getPoNode());
        table.getDataBox().removeElement(table.getAPNode());
        table.getDataBox().addElement(table.getAPNode());
        table.getDataBox().removeElement(table.getARPrepayNode());
        table.getDataBox().addElement(table.getARPrepayNode());
        table.getDataBox().removeElement(table.getARNode());
        table.getDataBox().addElement(table.getARNode());
        table.getDataBox().removeElement(table.getAPPrepayNode());
        table.getDataBox().addElement(table.getAPPrepayNode());
        table.getDataBox().removeElement(table.getTopNode());
        table.getDataBox().addElement(table.getTopNode());
        table.getDataBox().removeElement(table.getBottomNode());
        table.getDataBox().addElement(table.getBottomNode());
    }
    
    
    /**
     * Printing uses a cash-flow-specific settings pane and template generator, each built around
     * this UI.
     */
    public PrintSettingPane getConcretSettingPane() {
        return new CashFlowPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
        return new CashFlowPrintGenerator(this);
    }
    
    public Object getLookUpPK(String text) {
        return null;
    }
    
    /**
     * Ignores the key and rebuilds the data from three server queries for the unit chosen in the
     * combo and the month range of the current vo. The queries are the budget with the flag true,
     * the month totals and the month report. The same months are kept. The result replaces vo, but
     * the table is not refilled here.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        CompanyUnitVO companyUnitVO = cbCompanyUnit.getSelectedCompanyUnitVO();
        
        AllBudgetResult result = AccountingServerActionManager
                .getInstance().findCashFlowBudget(companyUnitVO.getId(),
                        vo.getStartMonth(), vo.getThruMonth(), true);
        
        Collection<CashFlowMonthTotalResult> totals = AccountingServerActionManager.getInstance()
                .findCashFlowMonthTotalBudget(companyUnitVO.getId(),
                        vo.getStartMonth(), vo.getThruMonth());
        
        CashFlowByMonthReportResult monthReportResult = AccountingServerActionManager
                .getInstance().findCashFlowByMonthReport(
                        companyUnitVO.getId(), vo.getStartMonth(),
                        vo.getThruMonth());

        vo = new CashflowDataVO(companyUnitVO, vo.getStartMonth(), vo.getThruMonth(), months, result, totals, monthReportResult);
        return vo;
    }
    
    /**
     * Loads the budget again with the flag false and wraps it in a CashflowDataVO without totals
     * or month report. It then opens the editor tab for it. On a server error the exception is
     * shown and no tab opens.
     */
    private void update(){
        try {
            CompanyUnitVO companyUnitVO = cbCompanyUnit.getSelectedCompanyUnitVO();
            AllBudgetResult result = AccountingServerActionManager
                    .getInstance().findCashFlowBudget(companyUnitVO.getId(),
                            vo.getStartMonth(), vo.getThruMonth(), false);
            
            CashflowDataVO tempVo = new CashflowDataVO(companyUnitVO, vo.getStartMonth(), vo.getThruMonth(), months, result);
            CashFlowBudgetUpdateUI ui = new CashFlowBudgetUpdateUI(tempVo);
            MainUI.getInstance().showTab(ui);
            
        } catch (ServerActionException e) {
            ClientUtil.showException(this,e);
        }
    }
}
