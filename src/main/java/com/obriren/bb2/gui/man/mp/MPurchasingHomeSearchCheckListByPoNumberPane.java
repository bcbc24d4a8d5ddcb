/*
 * Home-page pane that searches checklist results by purchase order number text typed into a single
 * field. The constructor prefills the field with a prefix built from the current year.
 * getSearchResultUI captures the submitted text in an anonymous PurchaseOrderCheckListUI, so every
 * slice query and the count use the same input, and the header shows that text.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Calendar;
import java.util.Collection;

/**
 * Search checklist results by PO number.
 */
public class MPurchasingHomeSearchCheckListByPoNumberPane extends HomePageSingleTextFieldSearchPane {
	/**
	 * Field initializers run after the superclass constructor returns but before the rest of this
	 * constructor, so cal is ready when the prefill below reads it. It uses the client locale for
	 * the current time.
	 */
	Calendar cal = Calendar.getInstance(ClientContext.getLocale());
	
	public MPurchasingHomeSearchCheckListByPoNumberPane() {
		super(ManufacturingUtil.getString("MPurchasingHomeSearchCheckListByPoNumberPane.2SearchCheckList"), true); //$NON-NLS-1$
		
		 // prefill with "MP" followed by the two-digit current year
		getTextField().setText("MP" + String.valueOf(cal.get(Calendar.YEAR)).substring(2));                 //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
	 */
	@Override
	public ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// input is final, so the anonymous subclass can capture it, and later page requests reuse
		// the exact text that was searched.
		PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI(true) {
			
			/* (non-Javadoc)
			 * @see com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI#queryFromServer(int, int)
			 */
			public Collection queryFromServer(int startPoint, int count) throws ServerActionException {						
				return ManServerActionManager.getInstance().findPurchaseOrderCheckListResults(input, startPoint, count);
			}
			
			/* (non-Javadoc)
			 * @see com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI#getTotalCount()
			 */
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getPurchaseOrderCheckListResultsCount(input);
			}
						
		};
		/*
		 * The header title names the PO number prefix that was searched for.
		 */
		ui.setTitle(ManufacturingUtil.getString("MPurchasingHomeSearchCheckListByPoNumberPane.2SearchCheckList")); //$NON-NLS-1$
		// The raw input is concatenated as typed, with no trimming, after the localized phrase.
		ui.setHeaderTitle(ManufacturingUtil.getString("MPurchasingHomeSearchCheckListByPoNumberPane.CheckListforPOswhosePOnumbersstartwith") + input); //$NON-NLS-1$
		
		return ui;
	}

}
