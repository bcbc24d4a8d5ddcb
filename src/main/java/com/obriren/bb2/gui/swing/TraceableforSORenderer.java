/*
 * Opens a part's traceability record in a new main-window tab when a sales order item cell is
 * activated. The item's part number and type form a PartPK, EngServerActionManager looks the
 * record up, and a non-null result is loaded into a PartTraceableUI and shown through MainUI.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.trace.PartTraceableUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class TraceableforSORenderer extends CenteredHyperRenderer implements CustomRenderer {

	@Override
	public void actionPerformed(Component parent, Object value) {
		SalesOrderItemVO item = (SalesOrderItemVO)value;
		if ( value instanceof SalesOrderItemVO) {
				try{
					// A server failure arrives as ServerActionException and is shown to the user,
					// and a null result opens no tab.
					PartTraceableInfoResult trace = EngServerActionManager.getInstance().findPartTraceableByPk( new PartPK(item.getPartNumber(), item.getPartType()));
					if (trace != null) {
						PartTraceableUI ui = new PartTraceableUI();
						ui.setVO(trace);
						MainUI.getInstance().showTab(ui);
					}
				} catch(ServerActionException e){
					ClientUtil.showException(e);
				}
		}
	}
}
