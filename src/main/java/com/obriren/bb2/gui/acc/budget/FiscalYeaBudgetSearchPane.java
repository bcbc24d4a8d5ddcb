/*
 * Home page search pane that asks for a company unit and a fiscal year, then opens a
 * FiscalYearBudgetUI with the matching budget. getSearchResultUI reads both selections and starts
 * an AbstractDetailThread. Its queryFromServer fetches the fiscal year's months and budget and
 * wraps them in a CashflowDataVO. Its actionPerformed then adds the fiscal year details and shows
 * the window.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.FiscalYearComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class FiscalYeaBudgetSearchPane extends HomePageMultiRowSearchPane{

	public FiscalYeaBudgetSearchPane() {
		// Labels and components are matched by position. Index 0 must stay the company unit box
		// and index 1 the fiscal year box, because getSearchResultUI casts by those indexes.
		super(new String[]{AccountingUtil.getString("GLHomePageSearchBalence.CompanyUnit"),
				AccountingUtil.getString("GLHomePageSearchBalence.Year")
		},
		new JComponent[]{
							new CompanyUnitComboBox(false),
							new FiscalYearComboBox()
							},AccountingUtil.getString("FiscalYeaBudgetPane.FiscalYearBudget"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Final locals, so the anonymous thread uses the selections made when the search started.
		final CompanyUnitVO companyUnitVO = ((CompanyUnitComboBox)this.getInputComponent(0)).getSelectedCompanyUnitVO();
		final FiscalYearSettingsVO fiscalYearVO = ((FiscalYearComboBox)this.getInputComponent(1)).getSelectedFiscalYear();
		
		new AbstractDetailThread(this) {
			
			public void actionPerformed(Object vo) throws Exception {
				
				if (vo ==null)
				{
					CommonUI.showNoData(FiscalYeaBudgetSearchPane.this);
					return ;
				}
				CashflowDataVO fiscalYearDataVO =(CashflowDataVO) vo;
				fiscalYearDataVO.setFiscalYear(fiscalYearVO.getFy());
				fiscalYearDataVO.setFiscalYearSettingsVO(fiscalYearVO);
				FiscalYearBudgetUI ui = new FiscalYearBudgetUI();
				ui.setVO(fiscalYearDataVO);
				ui.setVisible();
			}
			
			public Object queryFromServer() throws ServerActionException {
				Collection month =AccountingServerActionManager.getInstance().getYearMonths(fiscalYearVO.getStartDate(),fiscalYearVO.getEndDate());
				AllBudgetResult result = AccountingServerActionManager.getInstance().findFiscalYearBudget(fiscalYearVO.getFy(),companyUnitVO.getId());
				// Start and thru months are left as empty strings; the month list covers the
				// fiscal year from its start date to its end date.
				return new CashflowDataVO(companyUnitVO, "", "", month,result);
			}
		}.execute();
		
		
		// The window is opened from actionPerformed rather than returned, so this always returns
		// null.
		return null;
	}

}
