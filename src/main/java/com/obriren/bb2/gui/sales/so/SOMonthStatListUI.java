package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;

/**
 * Item:				SOMonthStatListUI
 * Description:			This class represents a UI for SO Month statistic listing.
 */
public abstract class SOMonthStatListUI extends AbstractListUI {

	/**
	 * SOMonthStatListUI Constructor
	 */
	public SOMonthStatListUI() {
		// Abstract: subclasses supply the query, while this base fixes the row class and title for
		// monthly sales order statistics per customer.
		super(false);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.ListClientUI#hasInfoPane()
	 */
	@Override
	protected boolean hasInfoPane() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
	 */
	@Override
	protected Class getVOClass() {
		return MonthSoOrArByCustomerResult.class;
	}
	
	/* (non-Javadoc)
     * @see com.obriren.bb2.gui.base.ListClientUI#getHeaderTitle()
     */
	@Override
    public String getHeaderTitle() {
	    return SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.CustomerSOMonthStat");
	}
}
