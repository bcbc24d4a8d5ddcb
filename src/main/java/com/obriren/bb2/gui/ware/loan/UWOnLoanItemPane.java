/*
 * Shows and edits the item lines of an on-loan record through a generic item pane. That pane is
 * given the record's item list and an OnLoanItemsTable. Parts and BOMs are picked from the "TOOL
 * ROOM" source, and beforeLeave hands the edited list back to the record.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractBomEditUI;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;

import java.awt.BorderLayout;
import java.math.BigDecimal;

public class UWOnLoanItemPane extends DefaultUIUpdateItemPane {

	OnLoanVO vo;
	AbstractItemOperatePane mainPane;

	public UWOnLoanItemPane(OnLoanVO vo) {

		this.vo = vo;

		// vo must be non-null, since its item list is read here.
		mainPane = new AbstractItemOperatePane(vo,vo.getOnLoanItems(), new OnLoanItemsTable(),true,false) {

			@Override
			public AbstractBomEditUI getBomEditUI() {

				return new AbstractBomEditUI() {

					@Override
					public Object getSinalItemFromTree(Object owner,PartPK ppk, BigDecimal requiredQty) {

						OnLoanVO vo = (OnLoanVO) owner;

						OnLoanItemVO item=null;
						try {

							 // Asks the warehouse server to build one item for the picked part and
							 // quantity, then gives it the next loan item number; on a server
							 // error the exception is shown and null is returned.
							 item = WarehouseServerActionManager
									.getInstance().initOnLoanItem(vo, ppk,
											requiredQty, isTool());
							 item.getPk().setLoanItemNumber(
										getNextItemNumber());
						} catch (ServerActionException e) {
							ClientUtil.showException(this, e);
						}

						return item;
					}

				};
			}

			@Override
			public AbstractPartEditUI getPartItemEditUI() {
				return new OnLoanPartEditPane(UWOnLoanItemPane.this);
			}

			@Override
			public String getNextItemNumber() {
				// Reads the mainPane field, which is set only after this anonymous pane's
				// constructor returns, so this method cannot run during that construction.
				return UWOnLoanItemPane.this.mainPane.getTable().getNextItemNumber("pk.loanItemNumber", 3);
			}
		};

		setLayout(new BorderLayout());
		mainPane.setPartFrom("TOOL ROOM");
		mainPane.setBomFrom("TOOL ROOM");
		add(mainPane);

	}

	@Override
	public boolean beforeLeave() {

		if (vo != null) {
			vo.setOnLoanItems(mainPane.getItems());
		
		}
		return true;
	}

}
