/*
 * Supplies three listeners for a list of receiver items: open the item's purchase order, open its
 * receiver in a new tab, or open the part or tool record. Each listener acts only when exactly one
 * row is selected, and it reads the ReceiverItemVO from the last cell of that row. getDetailUI
 * wraps an item in a ReceiverItemUI, and getAddUI offers no add screen.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ReceiverWOItemActionManager extends AbstractActionManager{
	private ActionListener poAction=null;
	private ActionListener rnAction=null;
	private ActionListener partAction=null;
	public ReceiverWOItemActionManager(AbstractListUI ui){
		super(ui);
		poAction=new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				// With zero rows or several rows selected, nothing happens.
				if (ui.getTable().getSelectedRowCount()==1) {
					Vector currentRow=(Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The row vector's last element holds the item object, not a displayed value.
					Object o=currentRow.get(currentRow.size()-1);
					ReceiverItemVO poItem=(ReceiverItemVO)o;
					if (poItem==null) return ;
					PurchaseOrderActionManager.showPurchaseOrder(getListUI(), poItem.getPurchaseOrderNumber());
				}
			}
		};
		rnAction=new ActionListener(){
			public void actionPerformed(ActionEvent e) {//ReceiverUI
				AbstractListUI ui = getListUI();
				if (ui.getTable().getSelectedRowCount()==1) {
					Vector currentRow=(Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o=currentRow.get(currentRow.size()-1);
					ReceiverItemVO vo=(ReceiverItemVO)o;
					if (vo==null || vo.getPk()==null) return;
					// createReceiver builds the receiver screen for that number, and showTab then
					// puts it in the main window.
					ClientUI clientUI = ReceiverActionManager.createReceiver(getListUI(), vo.getPk().getReceiverNumber());
					MainUI.getInstance().showTab(clientUI);
				}
			}
		};
		partAction=new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				if (ui.getTable().getSelectedRowCount()==1) {
					Vector currentRow=(Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o=currentRow.get(currentRow.size()-1);
					ReceiverItemVO vo=(ReceiverItemVO)o;
					// An item without a pk is ignored here too, although the part lookup uses only
					// the part number and type.
					if (vo==null || vo.getPk()==null) return;
					String partFrom=vo.getPartFrom();
					PartPK partPk=new PartPK(vo.getPartNumber(),vo.getPartType());
					// A "TOOL ROOM" value in any case opens the tool view. Any other value,
					// including null, opens the part view, because equalsIgnoreCase returns false
					// for null.
					if ("TOOL ROOM".equalsIgnoreCase(partFrom)){
						com.obriren.bb2.gui.man.toolroom.ToolActionManager.showTool(getListUI(), partPk);
					}else{
						com.obriren.bb2.gui.eng.part.PartActionManager.showPart(getListUI(), partPk);
					}					
				}
			}
		};		
	}
	/**
	 * Returning null means this list offers no add screen.
	 */
	protected ClientUI getAddUI() {
		return null;
	}

	/**
	 * A null input gives null; anything else must be a ReceiverItemVO or the cast throws.
	 */
	protected ClientUI getDetailUI(Object vo) {
		if(vo == null){
			return null;
		}
		ReceiverItemVO vo0 = (ReceiverItemVO)vo;
		if(vo0 == null){
			return null;
		}
		ReceiverItemUI ui = new ReceiverItemUI();
		ui.setVO(vo0);
		return ui;		
	}
	public ActionListener getPOAction() {
		return poAction;
	}
	public ActionListener getReceiverAction() {
		return rnAction;
	}
	public ActionListener getPartAction() {
		return partAction;
	}	
}
