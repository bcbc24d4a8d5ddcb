/*
 * Supplies the shipper list screen's actions, plus static entry points that open shipper tabs and
 * wizards. The wizards edit a shipper, turn a shipper into an AR invoice, or turn an RTV shipper
 * into a debit memo. Each wizard fetches its record from the warehouse server and builds four
 * panes in overview, general, item, description order. It hands them with a finish action to
 * UpdateUIFactory; the finish action submits to the server, re-reads the saved record and returns
 * the detail UI to show it in. Server failures are reported with ClientUtil.showException, and the
 * method then returns null or nothing.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.ShipperListResult;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceUI;
import com.obriren.bb2.gui.acc.dm.DMDetailUI;
import com.obriren.bb2.gui.acc.dm.UWMakeRTVDMDescriptionPane;
import com.obriren.bb2.gui.acc.dm.UWMakeRTVDMGeneralPane;
import com.obriren.bb2.gui.acc.dm.UWMakeRTVDMItemPane;
import com.obriren.bb2.gui.acc.dm.UWMakeRTVDMOverviewPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ShipperActionManager extends AbstractActionManager
{
	/**
	 * Package-private, so only classes in this package construct it, passing the list UI it
	 * serves.
	 */
	ShipperActionManager(ShipperListUI listui)
	{
		super(listui);
	}

	/**
	 * The row value is cast to ShipperVO; any other type throws ClassCastException before the
	 * server is called.
	 */
	protected void deleteVO(Object vo) throws ServerActionException
	{
		WarehouseServerActionManager.getInstance().deleteShipper((ShipperVO) vo);
	}

	/**
	 * List rows hold only summary data, so the full shipper is re-read by number before the detail
	 * UI is filled; a null selection gives no UI.
	 */
	public ClientUI getDetailUI(Object originVO) throws ServerActionException
	{
		if (originVO == null)
			return null;

		ShipperListResult info = (ShipperListResult) originVO;
		ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(info.getShipperNumber());
		ShipperUI ui = new ShipperUI();
		ui.setVO(vo);
		return ui;
	}

	public ClientUI getAddUI()
	{
		return null;
	}

	/**
	 * Shippers are not created from this list, which matches getAddUI returning null.
	 */
	public boolean isAddable()
	{
		return false;
	}

	/**
	 * Delegates to the static wizard builder, with the list UI as the parent for error dialogs.
	 */
	protected ClientUI getEditUI(Object originVO)
	{
		ShipperListResult info = (ShipperListResult) originVO;
		return createUpdateUI(getListUI(), info.getShipperNumber());
	}

	/**
	 * Returns without a tab when the order number is null or the server has no shipping result for
	 * it.
	 */
	public static void showMakeShipper(Component parent, String orderNumber)
	{
		if (orderNumber == null)
			return;

		ShippingResult ret;
		try
		{
			ret = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(orderNumber);
			if (ret == null)
				return;

			// Asks for confirmation when the GL prepay is below the AR prepay. For example, GL 50
			// against prepay 100 gives a negative compareTo, so the dialog appears. Any answer but
			// Yes, including closing the dialog, cancels.
			if (ret.getArPrepayGl().compareTo(ret.getArPrepay()) < 0)
			{
				if (JOptionPane.showConfirmDialog(parent, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.continue"), WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Selectanoption"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return;
			}

			SalesOrderShipUI ui = new SalesOrderShipUI();
			ui.setVO(ret);

			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(parent, e);
			return;
		}
	}

	/**
	 * Returns null after showing the error if the shipper cannot be read, so callers must handle a
	 * null UI.
	 */
	public static ClientUI createUpdateUI(Component parent, String shipperNumber)
	{
		try
		{
			ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
			Vector<Object> steps = new Vector<Object>();
			final UWShipperOverviewPane overPane = new UWShipperOverviewPane(vo);
			final UWShipperGeneralPane generalPane = new UWShipperGeneralPane(vo);
			final UWShipperItemPane itemPane = new UWShipperItemPane(vo);
			final UWShipperDescriptionPane descPane = new UWShipperDescriptionPane(vo);

			// The item pane is handed the other three panes; all four were built from the same
			// ShipperVO.
			itemPane.setRelationPane(overPane, generalPane, descPane);

			// The order of adds is the order of the wizard steps.
			steps.add(overPane);
			steps.add(generalPane);
			steps.add(itemPane);
			steps.add(descPane);

			UpdateFinishAction a = new AbstractFinishAction(vo, parent)
			{
				public Object submitToServer() throws ServerActionException
				{
					// Sends an update only if at least one pane reports a change, but always
					// re-reads the shipper so the result reflects the server's state.
					if (overPane.isNeedUpdate() || generalPane.isNeedUpdate() || itemPane.isNeedUpdate() || descPane.isNeedUpdate())
						WarehouseServerActionManager.getInstance().updateShipper((ShipperVO) vo);
					return WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
				}

				// Returns an empty ShipperUI; no VO is set on it here.
				public ClientUI getDetailUI()
				{
					ShipperUI ui = new ShipperUI();
					return ui;
				}
			};

			// The title message is formatted with the shipper number.
			return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.Wizard", shipperNumber), steps, a);
		}
		catch (ServerActionException se)
		{
			ClientUtil.showException(parent, se);
			return null;
		}
	}

	public static void showShipper(Component parent, String shipperNumber)
	{
		try
		{
			ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);

			if (vo != null)
			{
				ShipperUI ui = new ShipperUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
			else
			{
				CommonUI.showNoData(parent);
			}
		}
		catch (ServerActionException ex)
		{
			ClientUtil.showException(parent, ex);
		}
	}

	/**
	 * A missing RTV shipper shows a no-data message and returns null instead of opening an empty
	 * wizard.
	 */
	public static ClientUI createMakeDMUpdateUI(Component anchor, String shipperNumber)
	{
		try
		{
			RtvShipperVO vo = WarehouseServerActionManager.getInstance().getRtvShipperById(shipperNumber);

			if (vo == null)
			{
				CommonUI.showNoData(anchor);
				return null;
			}

			// One agent instance goes to the general and item panes and is then submitted, so the
			// object those panes received is exactly what reaches the server.
			final MakeDebitMemoAgent agent = new MakeDebitMemoAgent();

			Vector<Object> steps = new Vector<Object>();

			steps.add(new UWMakeRTVDMOverviewPane(vo));
			steps.add(new UWMakeRTVDMGeneralPane(vo, agent));
			steps.add(new UWMakeRTVDMItemPane(vo, agent));
			steps.add(new UWMakeRTVDMDescriptionPane(vo));

			UpdateFinishAction a = new AbstractFinishAction(agent, anchor)
			{
				public Object submitToServer() throws ServerActionException
				{
					// Two server calls: the first creates the debit memo and returns its number,
					// the second fetches the full memo by that key.
					String dmNumber = AccountingServerActionManager.getInstance().makeDebitMemoWithRtvShipper(agent);
					return AccountingServerActionManager.getInstance().findDMByPk(dmNumber);
				}

				public ClientUI getDetailUI()
				{
					DMDetailUI ui = new DMDetailUI();
					return ui;
				}
			};

			return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.MakeDMfromRTVShipper") + " " + shipperNumber, steps, a);
		}
		catch (ServerActionException se)
		{
			ClientUtil.showException(anchor, se);
			return null;
		}
	}

	public static ClientUI getMakeInvoiceUI(Component anchor, String shipperNumber)
	{
		try
		{
			ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);

			// Unlike createMakeDMUpdateUI, a missing shipper returns null here without a no-data
			// message.
			if (vo == null)
				return null;

			final MakeInvoiceAgent agent = new MakeInvoiceAgent();

			Vector<Object> steps = new Vector<Object>();

			steps.add(new UWMakeInvoiceOverviewPane(vo));
			steps.add(new UWMakeInvoiceGeneralPane(vo, agent));
			steps.add(new UWMakeInvoiceItemPane(vo, agent));
			steps.add(new UWMakeInvoiceDescriptionPane(vo));

			UpdateFinishAction a = new AbstractFinishAction(agent, anchor)
			{
				public Object submitToServer() throws ServerActionException
				{
					// Same create-then-fetch pattern: the new AR number is used to load the full
					// invoice.
					String arNumber = AccountingServerActionManager.getInstance().addARWithShipper((MakeInvoiceAgent) this.vo);
					return AccountingServerActionManager.getInstance().findARByPk(arNumber);
				}

				public ClientUI getDetailUI()
				{
					ARInvoiceUI ui = new ARInvoiceUI();
					return ui;
				}
			};

			return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.MakeInvoicefromShipper") + " " + shipperNumber, steps, a, WareHouseUtil.getString("ShipperActionManager.2MakeInvoice"));
		}
		catch (ServerActionException se)
		{
			ClientUtil.showException(anchor, se);
			return null;
		}
	}
}
