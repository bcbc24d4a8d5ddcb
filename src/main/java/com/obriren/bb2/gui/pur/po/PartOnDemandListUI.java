/*
 * Lists parts on demand by paging results from PurchasingServerActionManager. A boolean flag set
 * at construction is sent with both the count and the page query, so the two agree. When the flag
 * is set, an extra phrase is also added to the title.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

import javax.swing.JCheckBox;

public class PartOnDemandListUI extends AbstractListUI{
	JCheckBox cbExc=new JCheckBox();
	private boolean isExc=false;
	/**
	 * Package-level default that creates the list with the flag off.
	 */
	PartOnDemandListUI(){
		this(false);
	}
	
	public PartOnDemandListUI(boolean b) {
		isExc=b;
		cbExc.setSelected(isExc);
		// Title and header title are built the same way, so both show the extra phrase only when
		// the flag is set.
		setTitle(PurchasingUtil.getString("PartOnDemandListUI.AllPartOnDemand")+(isExc?PurchasingUtil.getString("PartOnDemandListUI.ExcludeifSufficientOnOrder"):""));
		this.getOperationPane().deleteQuickSearchPane();
	}

	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return PurchasingServerActionManager.getInstance().findBB2PartOnDemandListResultForPart(isExc,firstIndex, length);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return PurchasingServerActionManager.getInstance().getBB2PartOnDemandListResultForPart(isExc);
	}
	@Override
	public String getHeaderTitle() {
		return PurchasingUtil.getString("PartOnDemandListUI.AllPartOnDemand")+(isExc?PurchasingUtil.getString("PartOnDemandListUI.ExcludeifSufficientOnOrder"):"");
	}
	@Override
	protected Class getVOClass() {
		return BB2PartOnDemandListResult.class;
	}
}
