/*
 * Panel that shows a payable's debits and credits side by side, debits on the left and credits on
 * the right, in a horizontal split pane. setVO picks the server call from the AP number's prefix
 * and loads the returned debit and credit collections into the two tables. Resize listeners keep
 * the divider centred and repack both tables' columns.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class APInvoiceDebCrePane extends JPanel {
	
	/**
	 * The credits table is built with false and the debits table with true; each is placed in its
	 * own scroll pane.
	 */
	private HyperElementTable creditsTable = new ARAPDebitCreditTable(false);
	private HyperElementTable debitsTable  = new ARAPDebitCreditTable(true);

	public APInvoiceDebCrePane() {
		super();
		setLayout(new BorderLayout());
		JScrollPane leftScroll = new JScrollPane(debitsTable);
		JScrollPane rightScroll = new JScrollPane(creditsTable);
		JSplitPane splitPane  = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(leftScroll);
		splitPane.setRightComponent(rightScroll);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(false);
        splitPane.setDividerSize(5);
        splitPane.setBorder(null);
        add(splitPane);
			
   		// Re-centres the divider on every resize. For example, an 800-pixel-wide split pane puts
   		// the divider at 400.
   		splitPane.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				splitPane.setDividerLocation(splitPane.getWidth()/2);
			}
        });
   		// Listens on the left scroll pane, whose size changes when the split pane or divider
   		// moves, and repacks the columns of both tables.
   		leftScroll.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				creditsTable.packColumns();
				debitsTable.packColumns();
			}
        });
	}

	public void setVO(AccountsPayableVO vo) {
		Collection debList = null;
		Collection creList = null;
		DebitsCreditsResult  debitsAndCredits = null;
		try {
			// Numbers starting with "AP" use the AP query, and any other number uses the DM query.
			// Both return debits and credits in the same form.
			if (vo.getApNumber().startsWith("AP")) {
			    debitsAndCredits= AccountingServerActionManager.getInstance().getDebitsCreditsResultForAP(vo.getApNumber(), ClientContext.getLanguageCode());
			    debList = debitsAndCredits.getDebits();
			    creList = debitsAndCredits.getCredits();
			} else {
			    debitsAndCredits = AccountingServerActionManager.getInstance().getDebitsCreditsResultForDM(vo.getApNumber(), ClientContext.getLanguageCode());
			    debList = debitsAndCredits.getDebits();
			    creList = debitsAndCredits.getCredits();
			}
		} catch (ServerActionException e) {
				ClientUtil.showException(e);
		}  
		debitsTable.installTableData(debList);
		creditsTable.installTableData(creList);

	}
	
}
