/*
 * Assembles the RFQ home page by adding search panes to two groups of the first tab. The first
 * group offers adding an RFQ, a combined lookup and by-RFQ search, search by part number and a
 * check list. The second group holds due and open RFQ panes, purchase order panes by buyer code, a
 * list of waiting RFQ messages and a pane for all messages, with entries that carry only a
 * localized label placed between them.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import java.util.Collection;

import javax.swing.JPanel;

public class RfqHomePage extends BaseHomePage{

	public RfqHomePage(){
		super(2);
		
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new RfqHomePageAddRFQPane());
		
		// Two search panes are stacked into one group entry.
		MulHomePage lookUpAndSearchPane = new MulHomePage();
		JPanel pane = new RfqHomePageLookupSearchPane();
		lookUpAndSearchPane.add(pane);
		pane = new RfqHomePageByRfqSearchPane();
		lookUpAndSearchPane.add(pane);
		group.addSearchPane(lookUpAndSearchPane);
		
		pane = new RfqHomePageByPNSearchPane();
		group.addSearchPane(pane);
		
		pane = new RfqHomePageCheckListPane();
		group.addSearchPane(pane);
		
		group = getTabPane(0).getGroupPane(1);
		
		// Adds an entry with no pane, only a localized label, ahead of the panes that follow.
		group.addSearchPane(null, PurchasingUtil.getString("RfqHomePage.GroupReports"));
			
		pane = new RfqHomePageDueSearchPane();
		group.addSearchPane(pane);	
		
		pane = new RfqHomePageOpenSearchPane();
		group.addSearchPane(pane);	
		
		group.addSearchPane(null, PurchasingUtil.getString("RfqHomePage.Buyer"));
		
		pane = new PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane();
		group.addSearchPane(pane);
		
		pane = new PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane();
		group.addSearchPane(pane);
		
		pane = new HomePageBaseSearchPane(PurchasingUtil.getString("RfqHomePage.RFQMessageCheckList")){
			public ClientUI getSearchResultUI()
			throws ServerActionException{
				// The initializer block removes the quick search pane as soon as the list is
				// constructed.
				RfqMessageListUI cs = new RfqMessageListUI(){
					{ getOperationPane().deleteQuickSearchPane();}	
					public String getHeaderTitle(){
						return PurchasingUtil.getString("RfqHomePage.AllWaitingRFQMessages");
					}
					// Count and paging use the same filter, status WAITING with an empty ID, so
					// the reported total matches the pages fetched.
					public int getTotalCount()throws ServerActionException{
						String[] status =new String[]{"WAITING"};
						return PurchasingServerActionManager.getInstance().getRfqMessageCountByStatusAndID(status,"");
					}
					// Fetches one page of WAITING messages, starting at firstIndex and up to
					// length rows.
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						String[] status =new String[]{"WAITING"};
						return PurchasingServerActionManager.getInstance().findRfqMessagesByStatusAndID(status,"",firstIndex,length);
					}
				};
				cs.setTitle(PurchasingUtil.getString("RfqHomePage.AllWaitingRFQMessages"));
				cs.setHeaderTitle(PurchasingUtil.getString("RfqHomePage.AllWaitingRFQMessages"));
				return cs;
			}

		};
		group.addSearchPane(pane);
		
		pane = new RfqHomePageAllMessagePane();
		group.addSearchPane(pane);
		setTitle(PurchasingUtil.getString("RfqHomePage.Title"));
	}
}
