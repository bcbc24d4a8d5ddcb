/*
 * A button whose popup menu opens lists of records that refer to the part shown in a PartUI. Each
 * menu item reads the part's key from partUI.vo only when it is clicked and passes it to the
 * action manager for one record type: where-used, purchase orders, sales orders, work orders,
 * RMAs, quotes, AR invoices, NCRs and receivers. The where-used item stands alone above a
 * separator, and the rest follow below it. The button's text and mnemonic are set after the menu
 * is built.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemActionManager;
import com.obriren.bb2.gui.quality.ncr.NcrActionManager;
import com.obriren.bb2.gui.sales.quote.QuoteItemActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderItemActionManager;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.ware.receiving.ReceiverItemActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class PartUIWhereUsedPopupButton extends JPopupButton
{
	/**
	 * Listeners read partUI.vo when clicked, not when built, so they use whatever part the PartUI
	 * holds at that moment.
	 */
	private PartUI partUI = null;

	public PartUIWhereUsedPopupButton(PartUI partUI)
	{
		super();
		this.partUI = partUI;

		init();
	}

	private void init()
	{
		JMenuItem whereUsedMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.WhereUsed"), IconStore.BB2UIBUTTON_ICON);
		whereUsedMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Passes the PartUI along with the part key, as the invoice item does; the other
				// items pass only the key.
				PartActionManager.showWhereUsedOfPart(partUI, partUI.vo.getPk());
			}
		});
		getPopupMenu().add(whereUsedMenuItem);
		getPopupMenu().addSeparator();

		JMenuItem poMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_PO"), IconStore.BB2UIBUTTON_ICON);
		poMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only this call takes a second argument, and this menu always passes false.
				PurchaseOrderItemActionManager.showPurchaseOrderItemsOfPart(partUI.vo.getPk(), false);
			}
		});

		JMenuItem soMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_SO"), IconStore.BB2UIBUTTON_ICON);
		soMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SalesOrderItemActionManager.showSalesOrderItemsOfPart(partUI.vo.getPk());
			}
		});

		JMenuItem woMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_WO"), IconStore.BB2UIBUTTON_ICON);
		woMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				WorkOrderItemActionManager.showWorkOrderItemsOfPart(partUI.vo.getPk());
			}
		});

		JMenuItem rmaMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_RMA"), IconStore.BB2UIBUTTON_ICON);
		rmaMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				RmaActionManager.showRMAOfPart(partUI.vo.getPk());
			}
		});

		JMenuItem qtMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_QT"), IconStore.BB2UIBUTTON_ICON);
		qtMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				QuoteItemActionManager.showQuoteItemsOfPart(partUI.vo.getPk());
			}
		});

		JMenuItem invoiceMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_Invoice"), IconStore.BB2UIBUTTON_ICON);
		invoiceMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ARInvoiceActionManager.showArInvoiceItemsOfPart(partUI, partUI.vo.getPk());
			}
		});

		JMenuItem ncrMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_Ncr"), IconStore.BB2UIBUTTON_ICON);
		ncrMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				NcrActionManager.showNCRsOfPart(partUI.vo.getPk());
			}
		});

		JMenuItem receiverMenuItem = new JMenuItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.MenuItem.All_Receiver"), IconStore.BB2UIBUTTON_ICON);
		receiverMenuItem.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ReceiverItemActionManager.showReceiversOfPart(partUI.vo.getPk());
			}
		});

		// Items are created above but added here, so the menu order follows these add calls.
		getPopupMenu().add(poMenuItem);
		getPopupMenu().add(soMenuItem);
		getPopupMenu().add(woMenuItem);
		getPopupMenu().add(rmaMenuItem);
		getPopupMenu().add(qtMenuItem);
		getPopupMenu().add(invoiceMenuItem);
		getPopupMenu().add(ncrMenuItem);
		getPopupMenu().add(receiverMenuItem);

		// Alt+R opens the button, matching the "Related_Informations" label set next.
		setMnemonic('R');
		setText(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
		ClientUtil.setupWindow(this);
	}
}
