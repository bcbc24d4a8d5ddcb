/*
 * Builds the tool screen's related-information drop-down button. Its popup holds two entries
 * separated by a line: one opens the where-used view for the tool in the given ToolUI, and the
 * other lists purchase order items for that tool's key. Both handlers read toolUI.vo when clicked
 * rather than at construction, so they act on whatever record the screen holds at that moment.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemActionManager;
import com.obriren.bb2.gui.swing.JPopupButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ToolUIWhereUsedPopupButton extends JPopupButton {

	private ToolUI toolUI = null;

	public ToolUIWhereUsedPopupButton(ToolUI toolUI) {
		this.toolUI = toolUI;
		init();
	}

	private void init() {
		JMenuItem whereUsedMenuItem = new JMenuItem(ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.WhereUsed"), IconStore.BB2UIBUTTON_ICON);
		whereUsedMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ToolActionManager.showWhereUsedOfTool(toolUI, toolUI.vo.getPk());
			}
		});
		getPopupMenu().add(whereUsedMenuItem);

		getPopupMenu().addSeparator();

		JMenuItem poMenuItem = new JMenuItem(ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.AllPO"), IconStore.BB2UIBUTTON_ICON);
		poMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PurchaseOrderItemActionManager.showPurchaseOrderItemsOfPart(toolUI.vo.getPk(), true);
			}
		});
		getPopupMenu().add(poMenuItem);
		// Sets R as the button's keyboard mnemonic; the popup entries have none of their own.
		setMnemonic('R');
		setIcon(IconStore.BB2UIBUTTON_ICON);// JPopupButton Icon
		setText(ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.RelatedInformations"));
	}
}
