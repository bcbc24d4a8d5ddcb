/*
 * Search pane that takes a company unit and a from/to month range. When run, it rejects an end
 * month earlier than the start month, then starts a DetailThread built with a new CashFlowBudgetUI
 * to load cash-flow budget data. The constructor presets both month spinners from the server only
 * when the current fiscal year does not use accounting periods. The query turns the spinner dates
 * into start/end month codes and a list of column names, either through accounting periods or
 * through YearMonthManager and the budget month list. It then fetches the budget, the month totals
 * and the month report for the same unit and range, and packs them into a CashflowDataVO.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.MonthSpinner;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JSpinner;

public class CashFlowBudgetSearchPane extends HomePageMultiRowSearchPane {
  
  /**
   * Input components are indexed 0 for company unit, 1 for from month and 2 for to month;
   * getSearchResultUI reads them by these indexes.
   */
  public CashFlowBudgetSearchPane() {
    super(new String[] {
        AccountingUtil.getString("CashFlowBudgetSearchPane.CompanyUnit"),AccountingUtil.getString("GLHomePageSearchBalence.Month"), AccountingUtil.getString("GLHomePageSearchGLByConditions.To")},
        new JComponent[] { new CompanyUnitComboBox(false),new MonthSpinner(), new MonthSpinner() },AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudget"));
    
    try {
      // Preset the month range only when the fiscal year does not use accounting periods
      if (!AccountingServerActionManager.getInstance().isCurrentFYUseAccountingPeriod()){
        // A null result leaves the from spinner unchanged.
        GlMonthBudgetVO monthCurrent = AccountingServerActionManager.getInstance().getCurrentMonthYear();
        if (monthCurrent != null)
          ((MonthSpinner)getInputComponent(1)).setDate(monthCurrent.getStartMonth());
        
        // The to spinner takes the start month returned by getMonthYearAfter12Month; a null result
        // leaves it unchanged.
        GlMonthBudgetVO month12Ago = AccountingServerActionManager.getInstance().getMonthYearAfter12Month();
        if (month12Ago != null)
          ((MonthSpinner)getInputComponent(2)).setDate(month12Ago.getStartMonth());
      }
    }catch (ServerActionException e){
      // A server failure is shown, and the pane is still built with the spinners left at their
      // defaults.
      ClientUtil.showException(e);
    }
    
  }
  
  public ClientUI getSearchResultUI() throws ServerActionException {
    
    // The spinners, not their dates, are captured as finals; queryFromServer reads getDate() when
    // it runs.
    final MonthSpinner dateFrom = (MonthSpinner)this.getInputComponent(1);
    final MonthSpinner dateTo = (MonthSpinner)this.getInputComponent(2);

    // Check the date
    if (dateTo.getDate().before(dateFrom.getDate())) {
      // Equal months pass; only a to month strictly before the from month is rejected, and focus
      // moves to the to spinner's text field.
      ClientUtil.showMessage(this, AccountingUtil.getString("CashFlowBudgetPane.DateError"));
      ((JSpinner.DateEditor)dateTo.getEditor()).getTextField().requestFocus();
      // Null is returned on both paths, so callers get no UI from this method's return value.
      return null;
    }

    CompanyUnitComboBox cbCompanyUnit = (CompanyUnitComboBox)getInputComponent(0);
    // The unit is read here, before the thread is created, and its id is used in all three server
    // queries.
    final CompanyUnitVO companyUnitVO = cbCompanyUnit.getSelectedCompanyUnitVO();
    
    // execute() is called immediately after construction.
    new DetailThread(this, new CashFlowBudgetUI()) {
      // Chooses one of two paths on each call, by isCurrentFYUseAccountingPeriod, to get start,
      // end and the month column names; all three queries then use the same unit id and range.
      public Object queryFromServer() throws ServerActionException {

        // Query data from server
        String start = "";
        String end = "";
        Collection month;
        // Accounting-period path: each spinner date is mapped to a period code, and the server
        // then derives start, end and the month list from the first dates of the two periods.
        if (AccountingServerActionManager.getInstance().isCurrentFYUseAccountingPeriod()){
          String fromMonthYear = AccountingServerActionManager.getInstance().getYearMonth(dateFrom.getDate());
          // Null becomes "" so getMonthFirstDate always receives a string.
          fromMonthYear = fromMonthYear == null ? "" : fromMonthYear;
          Date fromDate = AccountingServerActionManager.getInstance().getMonthFirstDate(fromMonthYear);
        
          String toMonthYear = AccountingServerActionManager.getInstance().getYearMonth(dateTo.getDate());
          toMonthYear = toMonthYear == null ? "" : toMonthYear;
          Date toDate = AccountingServerActionManager.getInstance().getMonthFirstDate(toMonthYear);
          
          start = AccountingServerActionManager.getInstance().getFirstMonthYearByDate(fromDate,toDate);
          end = AccountingServerActionManager.getInstance().getLastMonthYearByDate(fromDate,toDate);
          month = AccountingServerActionManager.getInstance().getYearMonths(fromDate,toDate);
        }else {
          // Calendar path: YearMonthManager converts the spinner dates directly.
          start = YearMonthManager.getYearMonth(dateFrom.getDate());
          end = YearMonthManager.getYearMonth(dateTo.getDate());
          // the columns are named by the budget months' codes, as the accounting periods' are
          month = new ArrayList<String>();
          // The month list is the monthYear of each budget month the server returns for
          // start..end.
          for (GlMonthBudgetVO vo : AccountingServerActionManager.getInstance().findMonthList(start,end))
            month.add(vo.getMonthYear());
        }
        
        AllBudgetResult result = AccountingServerActionManager.getInstance()
          .findCashFlowBudget(companyUnitVO.getId(),start,end,true);
        Collection<CashFlowMonthTotalResult> totals = AccountingServerActionManager.getInstance()
          .findCashFlowMonthTotalBudget(companyUnitVO.getId(),start,end);
        
        CashFlowByMonthReportResult monthReportResult = AccountingServerActionManager.getInstance()
        .findCashFlowByMonthReport(companyUnitVO.getId(),start,end);
        
        // Bundles the unit, range, column names and all three results for the UI.
        return new CashflowDataVO(companyUnitVO,start, end,month, result,totals,monthReportResult);
      }

    }.execute();

    return null;
  }
}
