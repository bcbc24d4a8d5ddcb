/*
 * Routes each warehouse call to a data-access object or business executer built for that one call
 * with the account from getBB2Account(), and returns its result unchanged apart from a cast.
 * Methods backed by a DAO catch only DBAccessException, and methods backed by an executer catch
 * only BizException; both are rethrown as InvokeException, while runtime exceptions such as
 * ClassCastException or NullPointerException pass through unwrapped. Most list queries come in
 * find/count pairs: the find takes firstResult and maxResults, and its count twin takes the same
 * filters without them, so a pager must give both the same filter values. The bean keeps no state
 * of its own between calls, so it enforces no order of calls. A few methods add fixed flags, null
 * filters, or the account's user name or language before they delegate.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.common.box.WarehouseBox;
import com.obriren.bb2.biz.common.executer.UpdateRefdocExecuter;
import com.obriren.bb2.biz.common.executer.AddRefdocExecuter;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.LogInventoryDao;
import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.OnloanReceiverDao;
import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseAuditDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WarehouseLabelTemplateDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.war.executer.AddCycleCountExecuter;
import com.obriren.bb2.biz.war.executer.AddOnLoanExecuter;
import com.obriren.bb2.biz.war.executer.AddOnloanControlExecuter;
import com.obriren.bb2.biz.war.executer.AddPackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.AddPartClassExecuter;
import com.obriren.bb2.biz.war.executer.AddPhysicalInventoryExecuter;
import com.obriren.bb2.biz.war.executer.AddProformaInvoiceExecuter;
import com.obriren.bb2.biz.war.executer.AddSOToPackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.AddSalesOrderItemToPackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.AuditLastInventoryDateExecuter;
import com.obriren.bb2.biz.war.executer.AuditPartInWipExecuter;
import com.obriren.bb2.biz.war.executer.AuditPartOnDemandExecuter;
import com.obriren.bb2.biz.war.executer.AuditPartOnOrderExecuter;
import com.obriren.bb2.biz.war.executer.BatchIssuePartsToWorkOrderItemExecuter;
import com.obriren.bb2.biz.war.executer.BatchMoveLocationExecuter;
import com.obriren.bb2.biz.war.executer.BatchUpdatePackingBoxItemExecuter;
import com.obriren.bb2.biz.war.executer.CheckCloseProformaShipperExecuter;
import com.obriren.bb2.biz.war.executer.CloseProformaShipperExecuter;
import com.obriren.bb2.biz.war.executer.CommitCycleCountExecuter;
import com.obriren.bb2.biz.war.executer.CommitPhysicalInventoryExecuter;
import com.obriren.bb2.biz.war.executer.DeletePackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.DeletePartClassExecuter;
import com.obriren.bb2.biz.war.executer.DeleteSalesOrderItemFromPackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.FindLogInventorySimpleExecute;
import com.obriren.bb2.biz.war.executer.FinishProformaShipperExecuter;
import com.obriren.bb2.biz.war.executer.GetPartHighUsageExecuter;
import com.obriren.bb2.biz.war.executer.InitOnLoanItemExecuter;
import com.obriren.bb2.biz.war.executer.InventoryAdjustmentExecuter;
import com.obriren.bb2.biz.war.executer.ListPackingBoxSalesOrderItemExecuter;
import com.obriren.bb2.biz.war.executer.MakeOnLoanShipperExecuter;
import com.obriren.bb2.biz.war.executer.MakeOnloanReceiverExecuter;
import com.obriren.bb2.biz.war.executer.MakePurchaseOrderReceiverAndShippExecuter;
import com.obriren.bb2.biz.war.executer.MakePurchaseOrderReceiverExecuter;
import com.obriren.bb2.biz.war.executer.MakeRmaReceiverExecuter;
import com.obriren.bb2.biz.war.executer.MakeRtvShipperExecuter;
import com.obriren.bb2.biz.war.executer.MakeSalesOrderShipperExecuter;
import com.obriren.bb2.biz.war.executer.MakeWorkOrderReceiverExecuter;
import com.obriren.bb2.biz.war.executer.PullFromWorkOrderPartDetailExecuter;
import com.obriren.bb2.biz.war.executer.PutParttoInQAExecuter;
import com.obriren.bb2.biz.war.executer.RebackInQAtoWarehouseExecuter;
import com.obriren.bb2.biz.war.executer.ReviewOnLoanExecuter;
import com.obriren.bb2.biz.war.executer.SetNCRNumberForPartInQAExecuter;
import com.obriren.bb2.biz.war.executer.TakeInitCycleCountExecuter;
import com.obriren.bb2.biz.war.executer.TakeInitPhysicalInventoryExecuter;
import com.obriren.bb2.biz.war.executer.UpdateCycleCountExecuter;
import com.obriren.bb2.biz.war.executer.UpdateOnLoanExecuter;
import com.obriren.bb2.biz.war.executer.UpdateOnLoanShipperExecuter;
import com.obriren.bb2.biz.war.executer.UpdateOnloanReceiverExecuter;
import com.obriren.bb2.biz.war.executer.UpdatePackingBoxExecuter;
import com.obriren.bb2.biz.war.executer.UpdatePackingBoxItemExecuter;
import com.obriren.bb2.biz.war.executer.UpdatePartClassExecuter;
import com.obriren.bb2.biz.war.executer.UpdatePhysicalInventoryExecuter;
import com.obriren.bb2.biz.war.executer.UpdateRMAReceiverExecuter;
import com.obriren.bb2.biz.war.executer.UpdateRTVShipperExecuter;
import com.obriren.bb2.biz.war.executer.UpdateReceiverExecuter;
import com.obriren.bb2.biz.war.executer.UpdateShipperExecuter;
import com.obriren.bb2.biz.war.executer.UpdateToolOnhandDetailExecuter;
import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.CycleCountStatusVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.common.HistoricalInventoryTotalResult;
import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.common.InSipAudittListResult;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.common.InventoryAuditReportResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.common.InventoryReportListResult;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.common.LogInventoryListResult;
import com.obriren.bb2.common.LogInventoryVO;
import com.obriren.bb2.common.MfrMpnListResult;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common.PackingBoxSalesOrderItemResult;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common.PartCostVarianceListResult;
import com.obriren.bb2.common.PartInQAResult;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.common.PartOnHandAuditResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;
import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.common.PartWithOnhandDetailInfoResult;
import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.common.PartWithQtyListResult;
import com.obriren.bb2.common.PartWithSipQtyListResult;
import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.common.PartWithoutLocateResult;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.PhysicalInventoryStatusVO;
import com.obriren.bb2.common.PoReceiverByDateSummaryResult;
import com.obriren.bb2.common.ProformaInvoiceItemListResult;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.PullFromWorkOrderPartDetailAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PuttoInQAAgent;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.RtvShipperListResult;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderShipDateListResult;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperListResult;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.common.StockTransactionAdjustmentResult;
import com.obriren.bb2.common.StockTransactionPOReceiverResult;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.common.StockTransactionSOShipperResult;
import com.obriren.bb2.common.StockTransactionWOReceiverResult;
import com.obriren.bb2.common.StockTransactionWOShipperResult;
import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.common.WOReceiverDetail;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderIssuedOrderListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderReceiverVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Facade for the warehouse module: shippers, receivers, proforma invoices and packing boxes,
 * on-hand stock, loans, QA, physical and cycle counts, and inventory reports. Each call uses a new
 * warehouse DAO or executer bound to the current account. DAO and business failures both come out
 * as InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {
	/**
	 * Passes the account to BasicBean; every DAO and executer below is built with getBB2Account(),
	 * so each one works for this account.
	 */
	public WareHouseAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Saves through ShipperDao and returns the VO the DAO hands back rather than the argument, so
	 * anything the DAO sets on its result reaches the caller only through the return value.
	 */
	@Override
	public ShipperVO addShipper(ShipperVO shippervo) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).addShipper(shippervo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * execute() returns Object and is cast to String here; a result of any other type would raise
	 * ClassCastException, which is not wrapped because only BizException is caught.
	 */
	@Override
	public String makeOnLoanShipper(ShipperAgent shipperAgent) throws InvokeException {
		try {
			return (String) new MakeOnLoanShipperExecuter(shipperAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All the work happens inside MakeRtvShipperExecuter; this method only casts its Object result
	 * to String and turns a BizException into InvokeException.
	 */
	@Override
	public String makeRtvShipper(ShipperAgent shipperAgent) throws InvokeException {
		try {
			return (String) new MakeRtvShipperExecuter(shipperAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The update runs through an executer instead of RtvShipperDao, so it takes a different path
	 * from the RTV lookups below; the String the executer yields is passed back unchanged.
	 */
	@Override
	public String updateRtvShipper(RtvShipperVO rtvShipper) throws InvokeException {
		try {
			return (String) new UpdateRTVShipperExecuter(rtvShipper,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the ShipperVO the executer yields, cast from Object, so callers should keep the
	 * returned object rather than the one they passed in.
	 */
	@Override
	public ShipperVO updateShipper(ShipperVO shipperVO) throws InvokeException {
		try {
			return (ShipperVO) new UpdateShipperExecuter(shipperVO,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one shipper by id through ShipperDao; the DAO decides what an unknown id returns, and
	 * this method adds no null check.
	 */
	@Override
	public ShipperVO getShipperById(String shipperid) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperById(shipperid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A DBAccessException becomes InvokeException rather than a false answer, so a caller can tell
	 * a failed lookup apart from a shipper number that is not on record.
	 */
	@Override
	public boolean isShipperExist(String shipnumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).isShipperExist(shipnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One of three ReceivingResult lookups on WareHouseReceiverDao, for purchase orders, work
	 * orders and RMAs; they differ only in the DAO method called and the key passed.
	 */
	@Override
	public ReceivingResult getPurchaseOrderReceivingResult(String ponumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getPurchaseOrderReceivingResult(ponumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as the purchase-order lookup, keyed by work-order number.
	 */
	@Override
	public ReceivingResult getWorkOrderReceivingResult(String wonumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getWorkOrderReceivingResult(wonumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by RMA number; the on-loan counterpart, getOnloanReceivingResult, reads from
	 * OnloanShipperDao instead of this DAO.
	 */
	@Override
	public ReceivingResult getRmaReceivingResult(String rmaNumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getRmaReceivingResult(rmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-order receiving runs in MakeWorkOrderReceiverExecuter and yields one String, while
	 * addWOReceiver below writes a WorkOrderReceiverVO straight through the DAO with no executer.
	 */
	@Override
	public String makeWorkOrderReceiver(ReceiverAgent ra) throws InvokeException {
		try {
			return (String) new MakeWorkOrderReceiverExecuter(ra,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO insert with no executer in between; the caller gets the DAO's ReceiverVO, not the
	 * argument.
	 */
	@Override
	public ReceiverVO addReceiver(ReceiverVO receivervo) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).addReceiver(receivervo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A database failure surfaces as InvokeException and never as false.
	 */
	@Override
	public boolean isReceiverExist(String receiverNumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).isReceiverExist(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This executer's result is cast to Collection<String>; the cast is unchecked, so an element
	 * of the wrong type would fail only when the caller reads it. The overload taking
	 * ReceiverShipAgent further down returns a single String from a different executer.
	 */
	@Override
	public Collection<String> makePurchaseOrderReceiver(ReceiverAgent ra) throws InvokeException {
		try {
			return (Collection<String>) new MakePurchaseOrderReceiverExecuter(ra,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of two deleteReceiver overloads, taking the whole VO; both go straight to
	 * WareHouseReceiverDao with no executer, unlike updateReceiver.
	 */
	@Override
	public void deleteReceiver(ReceiverVO rvo) throws InvokeException {
		try {
			new WareHouseReceiverDao(getBB2Account()).deleteReceiver(rvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete by id string; what an unknown id does is left to the DAO.
	 */
	@Override
	public void deleteReceiver(String id) throws InvokeException {
		try {
			new WareHouseReceiverDao(getBB2Account()).deleteReceiver(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go through UpdateReceiverExecuter while add and delete call the DAO directly, so the
	 * three write paths do not share code.
	 */
	@Override
	public String updateReceiver(ReceiverVO receivervo) throws InvokeException {
		try {
			return (String) new UpdateReceiverExecuter(receivervo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered receiver count, read from the DAO in one call.
	 */
	@Override
	public int getAllReceiversCount() throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getAllReceiversCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one receiver by id; no result checks are made here.
	 */
	@Override
	public ReceiverVO getReceiverById(String receiverid) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getReceiverById(receiverid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns up to maxResults receivers matching RN, starting at firstResult;
	 * getReceiversCountByRn gives the total for the same RN. The cast to
	 * Collection<ReceiverInfoVO> is unchecked.
	 */
	@Override
	public Collection<ReceiverInfoVO> findReceiversByRn(String RN, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ReceiverInfoVO>) new WareHouseReceiverDao(getBB2Account()).findReceiversByRn(RN, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findReceiversByRn; pass the same RN so the page count matches the pages.
	 */
	@Override
	public int getReceiversCountByRn(String RN) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getReceiversCountByRn(RN);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counterpart of findReceiversByRn that calls the DAO's findOpenReceiversByRn; its count twin
	 * is getOpenReceiversCountByRn.
	 */
	@Override
	public Collection<ReceiverInfoVO> findOpenReceiversByRn(String RN, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ReceiverInfoVO>) new WareHouseReceiverDao(getBB2Account()).findOpenReceiversByRn(RN, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenReceiversByRn with the same RN.
	 */
	@Override
	public int getOpenReceiversCountByRn(String RN) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getOpenReceiversCountByRn(RN);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All thirteen filters and the paging values reach the DAO unchanged and in the same order.
	 * The count and the date-total methods that follow take the same thirteen filters, so a page,
	 * its count and its totals agree only when all three get identical arguments.
	 */
	@Override
	public Collection<POReceiverItemListResult> findPOReceiverItems(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, String warehouse, String receiverItemStatus, String buyer, String employeeCode, String[] itemTypes, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<POReceiverItemListResult>) new WareHouseReceiverDao(getBB2Account()).findPOReceiverItems(PO, purchaseOrderReceiverNumber, vendorid, partNumber, revision, loc, startDate, endDate, warehouse, receiverItemStatus, buyer, employeeCode, itemTypes, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPOReceiverItems; the itemTypes array is forwarded as the same reference,
	 * not copied.
	 */
	@Override
	public int getPOReceiverItemsCount(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, String warehouse, String receiverItemStatus, String buyer, String employeeCode, String[] itemTypes) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getPOReceiverItemsCount(PO, purchaseOrderReceiverNumber, vendorid, partNumber, revision, loc, startDate, endDate, warehouse, receiverItemStatus, buyer, employeeCode, itemTypes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals by date over the same thirteen filters as findPOReceiverItems, with no paging; the
	 * unchecked cast fixes the element type as TotalByDateResult.
	 */
	@Override
	public Collection<TotalByDateResult> getTotalPOReceiverResult(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, String warehouse, String receiverItemStatus, String buyer, String employeeCode, String[] itemTypes) throws InvokeException {
		try {
			return (Collection<TotalByDateResult>) new WareHouseReceiverDao(getBB2Account()).getTotalPOReceiverResult(PO, purchaseOrderReceiverNumber, vendorid, partNumber, revision, loc, startDate, endDate, warehouse, receiverItemStatus, buyer, employeeCode, itemTypes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a by-date summary for a vendor, part and revision within the date range and location,
	 * in one DAO call.
	 */
	@Override
	public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String vendorCode, String partNumber, String revision, Date startDate, Date endDate, String location) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getPoReceiverByDateSummaryResult(vendorCode, partNumber, revision, startDate, endDate, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages open receiver items for one part key; getOpenPOReceiverItemsCountByPartPK is its count
	 * twin.
	 */
	@Override
	public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<POReceiverItemListResult>) new WareHouseReceiverDao(getBB2Account()).findOpenPOReceiverItemsByPartPK(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenPOReceiverItemsByPartPK with the same part key.
	 */
	@Override
	public int getOpenPOReceiverItemsCountByPartPK(PartPK partPK) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getOpenPOReceiverItemsCountByPartPK(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counterpart of the open variant that calls findPOReceiverItemsByPartPK on the same DAO; its
	 * count twin follows.
	 */
	@Override
	public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<POReceiverItemListResult>) new WareHouseReceiverDao(getBB2Account()).findPOReceiverItemsByPartPK(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPOReceiverItemsByPartPK with the same part key.
	 */
	@Override
	public int getPOReceiverItemsCountByPartPK(PartPK partPK) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getPOReceiverItemsCountByPartPK(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No paging: every matching receiver item for the purchase-order number comes back in one
	 * collection, so its size grows with the order.
	 */
	@Override
	public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String purchaseordernumber) throws InvokeException {
		try {
			return (Collection<POReceiverItemListResult>) new WareHouseReceiverDao(getBB2Account()).findPoReceiverItemsByPoNumber(purchaseordernumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes directly to the DAO and returns nothing; unlike makeWorkOrderReceiver, no executer
	 * runs.
	 */
	@Override
	public void addWOReceiver(WorkOrderReceiverVO wovo) throws InvokeException {
		try {
			new WareHouseReceiverDao(getBB2Account()).addWOReceiver(wovo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete of a work-order receiver, taking the whole VO.
	 */
	@Override
	public void deleteWOReceiver(WorkOrderReceiverVO wovo) throws InvokeException {
		try {
			new WareHouseReceiverDao(getBB2Account()).deleteWOReceiver(wovo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update; the caller keeps its own VO because nothing is returned.
	 */
	@Override
	public void updateWOReceiver(WorkOrderReceiverVO wovo) throws InvokeException {
		try {
			new WareHouseReceiverDao(getBB2Account()).updateWOReceiver(wovo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every work-order receiver; getAllWorkOrderReceiversCount is its count twin.
	 */
	@Override
	public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<WorkOrderReceiverVO>) new WareHouseReceiverDao(getBB2Account()).findAllWorkOrderReceivers(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count for findAllWorkOrderReceivers.
	 */
	@Override
	public int getAllWorkOrderReceiversCount() throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getAllWorkOrderReceiversCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages receivers for one work-order item key; its count twin follows.
	 */
	@Override
	public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woipk, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<WorkOrderReceiverVO>) new WareHouseReceiverDao(getBB2Account()).findWorkOrderReceiversByWorkOrderItemPk(woipk, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkOrderReceiversByWorkOrderItemPk with the same key.
	 */
	@Override
	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woipk) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getWorkOrderReceiversCountByWorkOrderItemPk(woipk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up by the numeric key; because the parameter is a Long, null can be passed through,
	 * and handling it is left to the DAO.
	 */
	@Override
	public WorkOrderReceiverVO findWOReceiverByPk(Long id) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).findWOReceiverByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eleven arguments go to the DAO in their declared order, with location before warehouse. No
	 * cast is needed because the DAO's return type already fits, and the count twin takes the same
	 * nine filters.
	 */
	@Override
	public Collection<WOReceiverDetail> findWOReceiverItems(String WO, String receiverNumber, String partNumber, String revision, Date startDate, Date endDate, String location, String warehouse, String[] itemTypes, int firstResult, int maxResult) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).findWOReceiverItems(WO, receiverNumber, partNumber, revision, startDate, endDate, location, warehouse, itemTypes, firstResult, maxResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWOReceiverItems; give it the same nine filters for consistent paging.
	 */
	@Override
	public int getWOReceiverItemsCount(String WO, String receiverNumber, String partNumber, String revision, Date startDate, Date endDate, String location, String warehouse, String[] itemTypes) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getWOReceiverItemsCount(WO, receiverNumber, partNumber, revision, startDate, endDate, location, warehouse, itemTypes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates RMA receivers in one executer run and returns them as list results; the collection
	 * cast is unchecked.
	 */
	@Override
	public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent ra) throws InvokeException {
		try {
			return (Collection<RMAReceiverListResult>) new MakeRmaReceiverExecuter(ra,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver updates run through an executer, which returns a String.
	 */
	@Override
	public String updateRMAReceiver(RMAReceiverVO rmaReceiver) throws InvokeException {
		try {
			return (String) new UpdateRMAReceiverExecuter(rmaReceiver,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as makeRmaReceiver, with on-loan list results; the collection cast is unchecked.
	 */
	@Override
	public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent ra) throws InvokeException {
		try {
			return (Collection<OnloanReceiverListResult>) new MakeOnloanReceiverExecuter(ra,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver update through an executer; the String it yields is passed back.
	 */
	@Override
	public String updateOnloanReceiver(OnloanReceiverVO onloanreceiver) throws InvokeException {
		try {
			return (String) new UpdateOnloanReceiverExecuter(onloanreceiver,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one on-loan receiver by number from OnloanReceiverDao.
	 */
	@Override
	public OnloanReceiverVO getOnloanReceiver(String receiverNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiver(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on OnloanReceiverDao; a database failure becomes InvokeException, not false.
	 */
	@Override
	public boolean isOnloanReceiverExist(String receiverNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).isOnloanReceiverExist(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of two addProformaInvoice overloads: this one takes only a customer id and lets
	 * the executer build the invoice, returning a String, while the VO overload writes a
	 * caller-built invoice through the DAO.
	 */
	@Override
	public String addProformaInvoice(String customerId) throws InvokeException {
		try {
			return (String) new AddProformaInvoiceExecuter(customerId,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO insert of a caller-built invoice that returns the DAO's VO; unlike the
	 * customer-id overload, no executer runs.
	 */
	@Override
	public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO pfvo) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).addProformaInvoice(pfvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both booleans reach the executer unchanged; whatever printing they control happens there,
	 * and its String result is passed back.
	 */
	@Override
	public String finishProformaShipper(ProformaInvoiceVO pfvo, boolean printBills, boolean printPackingList) throws InvokeException {
		try {
			return (String) new FinishProformaShipperExecuter(pfvo, printBills, printPackingList,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one proforma invoice by PF number from WareHouseShippingDao.
	 */
	@Override
	public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfnumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getPFInvoiceByPFNumber(pfnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer creates a packing box under the PF number and returns its key, cast from Object
	 * to PackingBoxPK.
	 */
	@Override
	public PackingBoxPK addPackingBox(String pfNumber) throws InvokeException {
		try {
			return (PackingBoxPK) new AddPackingBoxExecuter(pfNumber,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Packing-box updates go through an executer, which returns the updated VO.
	 */
	@Override
	public PackingBoxVO updatePackingBox(PackingBoxVO pbvo) throws InvokeException {
		try {
			return (PackingBoxVO) new UpdatePackingBoxExecuter(pbvo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the sales-order item the agent describes and returns the key of the box it went into.
	 */
	@Override
	public PackingBoxPK addSalesOrderItemToPackingBox(PackingBoxSalesOrderItemAgent agent) throws InvokeException {
		try {
			return (PackingBoxPK) new AddSalesOrderItemToPackingBoxExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The quantity is a BigDecimal, so its scale reaches the executer unchanged; the updated item
	 * VO comes back.
	 */
	@Override
	public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK ipk, BigDecimal quantity) throws InvokeException {
		try {
			return (PackingBoxItemVO) new UpdatePackingBoxItemExecuter(ipk, quantity,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Box deletion runs through an executer and returns nothing.
	 */
	@Override
	public void deletePackingBox(PackingBoxPK pbpk) throws InvokeException {
		try {
			new DeletePackingBoxExecuter(pbpk,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count, the twin of findAllPackingBox.
	 */
	@Override
	public int getAllPackingBoxsCount() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getAllPackingBoxsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every packing box; the cast is unchecked.
	 */
	@Override
	public Collection<PackingBoxVO> findAllPackingBox(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PackingBoxVO>) new WareHouseShippingDao(getBB2Account()).findAllPackingBox(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one packing box by key.
	 */
	@Override
	public PackingBoxVO getPackingBoxByPk(PackingBoxPK pbpk) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getPackingBoxByPk(pbpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the boxes under one PF number; getPackingBoxesCountByPfNumber is its count twin.
	 */
	@Override
	public Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PackingBoxVO>) new WareHouseShippingDao(getBB2Account()).findPackingBoxesByPfNumber(pfNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPackingBoxesByPfNumber with the same PF number.
	 */
	@Override
	public int getPackingBoxesCountByPfNumber(String pfNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getPackingBoxesCountByPfNumber(pfNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw HashSet is passed on untyped, so its element type is not checked here; the
	 * executer's result is cast unchecked to a collection of ToolOnhandVO.
	 */
	@Override
	public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet tools, PartPK part) throws InvokeException {
		try {
			return (Collection<ToolOnhandVO>) new UpdateToolOnhandDetailExecuter(tools, part,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO insert of an on-hand row; no executer runs.
	 */
	@Override
	public void addPartOnhand(PartOnhandVO partOnhand) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).addPartOnhand(partOnhand);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update of the on-hand row described by the VO.
	 */
	@Override
	public void updatePartOnhand(PartOnhandVO partOnhand) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).updatePartOnhand(partOnhand);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete of the on-hand row described by the VO.
	 */
	@Override
	public void deletePartOnhand(PartOnhandVO partOnhand) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).deletePartOnhand(partOnhand);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a location row for the part and returns the new on-hand key from the DAO.
	 */
	@Override
	public PartOnhandPK addNewLocation(BB2Part part, String location) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).addNewLocation(part, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every on-hand row; getAllPartOnhandCount is its count twin.
	 */
	@Override
	public Collection<PartOnhandVO> findAllPartOnhand(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartOnhandVO>) new WareHouseInventoryDao(getBB2Account()).findAllPartOnhand(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count for findAllPartOnhand.
	 */
	@Override
	public int getAllPartOnhandCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllPartOnhandCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one on-hand row by its composite key; the overload further down that takes a PartPK
	 * returns every row for the part instead.
	 */
	@Override
	public PartOnhandVO findPartOnhandByPk(PartOnhandPK partOnhandPk) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPk(partOnhandPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the on-hand detail for one part from WareHouseInventoryDao in one call.
	 */
	@Override
	public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnhandDetailInfoByPartPk(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of four on-order adjusters that each take a purchase-order item and differ only in
	 * the DAO method: subtract part, subtract tool, add part, add tool.
	 */
	@Override
	public void subtractPartOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).subtractPartOnOder(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool counterpart of subtractPartOnOder.
	 */
	@Override
	public void subtractToolOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).subtractToolOnOder(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part counterpart of addToolOnOder.
	 */
	@Override
	public void addPartOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).addPartOnOder(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool counterpart of addPartOnOder.
	 */
	@Override
	public void addToolOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).addToolOnOder(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loan creation runs through an executer; the caller gets the OnLoanVO it yields.
	 */
	@Override
	public OnLoanVO addOnLoan(OnLoanVO onLoan) throws InvokeException {
		try {
			return (OnLoanVO) new AddOnLoanExecuter(onLoan,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike addOnLoan, the update returns a String from its executer rather than a VO.
	 */
	@Override
	public String updateOnLoan(OnLoanVO onLoan) throws InvokeException {
		try {
			return (String) new UpdateOnLoanExecuter(onLoan,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds one loan item from the loan, part key and quantity; isTool is forwarded unchanged,
	 * and the item VO comes back.
	 */
	@Override
	public OnLoanItemVO initOnLoanItem(OnLoanVO onLoan, PartPK part, BigDecimal loanQty, boolean isTool) throws InvokeException {
		try {
			return (OnLoanItemVO) new InitOnLoanItemExecuter(onLoan, part, loanQty, isTool,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loan review runs through an executer and returns a String.
	 */
	@Override
	public String reviewOnLoan(OnLoanVO onloanvo) throws InvokeException {
		try {
			return (String) new ReviewOnLoanExecuter(onloanvo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one loan by loan number from OnLoanDao.
	 */
	@Override
	public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOnLoanByLoanNumber(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on a loan item key.
	 */
	@Override
	public boolean isOnLoanItemExist(OnLoanItemPK onloanItemPk) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).isOnLoanItemExist(onloanItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation runs through an executer keyed by employee id, while the update further down writes
	 * through OnLoanDao directly.
	 */
	@Override
	public OnloanReviewVO addOnloanControl(String employeeId) throws InvokeException {
		try {
			return (OnloanReviewVO) new AddOnloanControlExecuter(employeeId,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by true name, while the lookup and check below key on employee id, so delete and
	 * read use different identifiers.
	 */
	@Override
	public void deleteOnloanControl(String trueName) throws InvokeException {
		try {
			new OnLoanDao(getBB2Account()).deleteOnloanControl(trueName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every on-loan control record; getAllOnloanControlCount is its count twin.
	 */
	@Override
	public Collection<OnloanReviewVO> findAllOnloanControl(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReviewVO>) new OnLoanDao(getBB2Account()).findAllOnloanControl(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count for findAllOnloanControl.
	 */
	@Override
	public int getAllOnloanControlCount() throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllOnloanControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one control record by employee id.
	 */
	@Override
	public OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOnloanControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by employee id; a database failure becomes InvokeException, not false.
	 */
	@Override
	public boolean isOnloanControlRecorded(String employeeId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).isOnloanControlRecorded(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each map entry pairs an on-hand key with a BigDecimal; the whole map and the single target
	 * location go to one executer run.
	 */
	@Override
	public void batchMoveLocation(Map<PartOnhandPK,BigDecimal> pks, String targetLocation) throws InvokeException {
		try {
			new BatchMoveLocationExecuter(pks, targetLocation,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads adjustment detail for one part from WareHouseInventoryDao.
	 */
	@Override
	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryAdjustmentDetail(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns one list-result object for the part rather than a collection.
	 */
	@Override
	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryAdjustmentListResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one adjustment record by numeric key.
	 */
	@Override
	public InventoryAdjustmentVO getInventoryAdjustment(Long id) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryAdjustment(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of two findInventoryAdjustmentRecords overloads: this one filters by part, the
	 * other by six filters; each has a count twin with matching arguments.
	 */
	@Override
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part part, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryAdjustmentListResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryAdjustmentRecords(part, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part-keyed findInventoryAdjustmentRecords.
	 */
	@Override
	public int getInventoryAdjustmentRecordsCount(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryAdjustmentRecordsCount(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filter-based overload; its count twin takes the same six filters in the same order.
	 */
	@Override
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String partNumber, String revision, String location, String warehouse, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryAdjustmentListResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryAdjustmentRecords(partNumber, revision, location, warehouse, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the filter-based findInventoryAdjustmentRecords.
	 */
	@Override
	public int getInventoryAdjustmentRecordsCount(String partNumber, String revision, String location, String warehouse, Date startDate, Date endDate) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryAdjustmentRecordsCount(partNumber, revision, location, warehouse, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The WIP total comes back as Money, while other totals in this group use BB2DoubleCost or
	 * list-result types, so callers cannot assume one type for totals.
	 */
	@Override
	public Money getPartWithWipQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * includeAll is forwarded to the DAO; the count twin getPartWithWipQtyListResultsCount takes
	 * no such argument.
	 */
	@Override
	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean includeAll, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartWithWipQtyListResult>) new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(includeAll, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total WIP cost packed into a single PartWithWipQtyListResult row.
	 */
	@Override
	public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalPartWithWipQtyCost();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPartWithWipQtyListResults, without includeAll.
	 */
	@Override
	public int getPartWithWipQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * SIP counterpart of the WIP list; includeAll is forwarded here but the count twin takes none.
	 */
	@Override
	public Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includeAll, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartWithSipQtyListResult>) new WareHouseInventoryDao(getBB2Account()).findPartWithSipQtyListResults(includeAll, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartWithSipQtyListResults.
	 */
	@Override
	public int getPartWithSipQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithSipQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * SIP total returned as a single list-result row.
	 */
	@Override
	public PartWithSipQtyListResult getPartWithSipQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithSipQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * QA counterpart of the WIP and SIP lists, with the same includeAll split between the find and
	 * the count.
	 */
	@Override
	public Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includeAll, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartWithQAQtyListResult>) new WareHouseInventoryDao(getBB2Account()).findPartWithQAQtyListResults(includeAll, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartWithQAQtyListResults.
	 */
	@Override
	public int getPartWithQAQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithQAQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * QA total returned as a single list-result row.
	 */
	@Override
	public PartWithQAQtyListResult getPartWithQAQtyTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithQAQtyTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages parts with on-loan quantity; no cast is needed because the DAO returns the typed
	 * collection.
	 */
	@Override
	public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartOnLoanQtyListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartOnLoanQtyListResults.
	 */
	@Override
	public int getPartOnLoanQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnLoanQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan total returned as a single list-result row.
	 */
	@Override
	public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnLoanTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages parts with on-order quantity; getPartOnOrderQtyListResultsCount is its count twin.
	 */
	@Override
	public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartOnOrderQtyListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartOnOrderQtyListResults.
	 */
	@Override
	public int getPartOnOrderQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnOrderQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-order total returned as BB2DoubleCost.
	 */
	@Override
	public BB2DoubleCost getPartOnOrderTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnOrderTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-demand counterpart of the on-order list, with the same result type.
	 */
	@Override
	public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartOnDemandQtyListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartOnDemandQtyListResults.
	 */
	@Override
	public int getPartOnDemandQtyListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnDemandQtyListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-demand total returned as BB2DoubleCost.
	 */
	@Override
	public BB2DoubleCost getPartOnDemandTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnDemandTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the inventory list that carries min and max quantities; its count twin follows.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultWithMinAndMaxQty(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findInventoryListResultWithMinAndMaxQty.
	 */
	@Override
	public int getInventoryListResultWithMinAndMaxQtyCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultWithMinAndMaxQtyCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total amount at min quantity, as BB2DoubleCost.
	 */
	@Override
	public BB2DoubleCost getPartWithMinQtyTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithMinQtyTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total amount at max quantity, as BB2DoubleCost.
	 */
	@Override
	public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithMaxQtyTotalAmount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * WIP rows filtered by vendor ID, part, revision and location; the count and total methods
	 * that follow take the same four filters.
	 */
	@Override
	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(String vendorID, String partNum, String revision, String location, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartInWipForIDListResult>) new WareHouseInventoryDao(getBB2Account()).findPartInWipForIDListResultsByVendorID(vendorID, partNum, revision, location, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartInWipForIDListResultsByVendorID with the same four filters.
	 */
	@Override
	public int getPartInWipForIDListResultsCountByVendorID(String vendorID, String partNum, String revision, String location) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsCountByVendorID(vendorID, partNum, revision, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total row over the same four filters.
	 */
	@Override
	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String vendorID, String partNum, String revision, String location) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsTotalByVendorID(vendorID, partNum, revision, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the excessive-inventory list, as a single list-result row.
	 */
	@Override
	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the excessive-inventory list with no filter; the pnExp/paExp overloads further down
	 * add filters and a tool flag.
	 */
	@Override
	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartWithExcessiveInventoryListResult>) new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the unfiltered excessive-inventory list.
	 */
	@Override
	public int getPartWithExcessiveInventoryListResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Seven filters and the paging values go to LogInventoryDao in order: part number, revision,
	 * location, warehouse, operator, then the date range. findLogInventoryByPart further down
	 * reuses this DAO call with some slots set to null.
	 */
	@Override
	public Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumber, String revision, String location, String warehouse, String operator, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LogInventoryListResult>) new LogInventoryDao(getBB2Account()).findLogInventoryByPartLike(partNumber, revision, location, warehouse, operator, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findLogInventoryByPartLike with the same seven filters.
	 */
	@Override
	public int getLogInventoryCountByPartLike(String partNumber, String revision, String location, String warehouse, String operator, Date startDate, Date endDate) throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumber, revision, location, warehouse, operator, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO insert that returns the stored LogInventoryVO.
	 */
	@Override
	public LogInventoryVO addLogInventory(LogInventoryVO logInventoryVO) throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).addLogInventory(logInventoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete of a log entry.
	 */
	@Override
	public void deleteLogInventory(LogInventoryVO logInventoryVO) throws InvokeException {
		try {
			new LogInventoryDao(getBB2Account()).deleteLogInventory(logInventoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update of a log entry; nothing is returned.
	 */
	@Override
	public void updateLogInventory(LogInventoryVO logInventoryVO) throws InvokeException {
		try {
			new LogInventoryDao(getBB2Account()).updateLogInventory(logInventoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered log count, the twin of findAllLogInventory.
	 */
	@Override
	public int getAllLogInventoryCount() throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).getAllLogInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every log entry; the cast is unchecked.
	 */
	@Override
	public Collection<LogInventoryListResult> findAllLogInventory(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LogInventoryListResult>) new LogInventoryDao(getBB2Account()).findAllLogInventory(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one log entry by numeric key.
	 */
	@Override
	public LogInventoryVO getLogInventoryByPk(Long id) throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).getLogInventoryByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads from WorkOrderDao rather than a warehouse DAO, with no paging.
	 */
	@Override
	public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorid) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoItemPickListResultsByVendorId(vendorid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every on-hand row at the location in one collection, with no paging.
	 */
	@Override
	public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws InvokeException {
		try {
			return (Collection<PartOnhandVO>) new WareHouseInventoryDao(getBB2Account()).findPartOnHandByLocation(location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both booleans are forwarded unchanged; the count twin receives withZero but has no withNeg
	 * parameter.
	 */
	@Override
	public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String partnum, String revision, String location, boolean withZero, boolean withNeg, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartOnhandResult>) new WareHouseInventoryDao(getBB2Account()).findPartOnhandResultsByLocate(partnum, revision, location, withZero, withNeg, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartOnhandResultsByLocate, taking withZero only.
	 */
	@Override
	public int getPartOnhandResultsCountByLocate(String partnum, String revision, String location, boolean withZero) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnhandResultsCountByLocate(partnum, revision, location, withZero);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Negative on-hand rows by part, revision and warehouse; the count twin has no withZero
	 * parameter.
	 */
	@Override
	public Collection<PartOnhandResult> findNegativePartOnhandResults(String partnum, String revision, String warehouse, boolean withZero, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartOnhandResult>) new WareHouseInventoryDao(getBB2Account()).findNegativePartOnhandResults(partnum, revision, warehouse, withZero, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findNegativePartOnhandResults over part, revision and warehouse.
	 */
	@Override
	public int getNegativePartOnhandResultsCount(String partnum, String revision, String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getNegativePartOnhandResultsCount(partnum, revision, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the min-only inventory list; its count twin follows.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultOnlyWithMinQty(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findInventoryListResultOnlyWithMinQty.
	 */
	@Override
	public int getInventoryListResultCountOnlyWithMinQty() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultCountOnlyWithMinQty();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the above-max inventory list; its count twin follows.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultGTMaxQty(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findInventoryListResultGTMaxQty.
	 */
	@Override
	public int getInventoryListResultGTMaxQtyCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultGTMaxQtyCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Twelve filters go through in order; the count twin takes the same twelve, and
	 * getInventoryListResultsCost takes the first eleven without type.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResults(boolean includeMin, boolean includeMax, boolean includeOnHand, boolean includeOnOrder, String partNumber, String revision, String location, String warehouse, String commodityCode, String vendorCode, String buyer, String type, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryListResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryListResults(includeMin, includeMax, includeOnHand, includeOnOrder, partNumber, revision, location, warehouse, commodityCode, vendorCode, buyer, type, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findInventoryListResults with the same twelve filters.
	 */
	@Override
	public int getInventoryListResultsCount(boolean includeMin, boolean includeMax, boolean includeOnHand, boolean includeOnOrder, String partNumber, String revision, String location, String warehouse, String commodityCode, String vendorCode, String buyer, String type) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultsCount(includeMin, includeMax, includeOnHand, includeOnOrder, partNumber, revision, location, warehouse, commodityCode, vendorCode, buyer, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cycle results for one warehouse; the int-returning getInventoryCycleResults is its count
	 * twin.
	 */
	@Override
	public Collection<InventoryCycleResult> findInventoryCycleResults(String warehouse, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryCycleResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryCycleResults(warehouse, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the row count for findInventoryCycleResults for the same warehouse.
	 */
	@Override
	public int getInventoryCycleResults(String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryCycleResults(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of two not-used report families: these three methods take a month count, and the
	 * three after them take a cutoff Date; each family has a cost, a page and a count method.
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryNotUsedCostInMonths(months);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * excludeMinQty is forwarded unchanged; the count twin takes the same months and flag.
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(int months, boolean excludeMinQty, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryNotUsedInMonthsResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryNotUsedInMonthsResults(months, excludeMinQty, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the months-keyed not-used page.
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean excludeMinQty) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryNotUsedInMonthsResultsCount(months, excludeMinQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Date-keyed overload of the not-used cost total.
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date date) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryNotUsedCostInMonths(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Date-keyed page; its count twin takes the same date and flag.
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(Date date, boolean excludeMinQty, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InventoryNotUsedInMonthsResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryNotUsedInMonthsResults(date, excludeMinQty, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the date-keyed not-used page.
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(Date date, boolean excludeMinQty) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryNotUsedInMonthsResultsCount(date, excludeMinQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of five stock-transaction families (PO receiver, WO receiver, SO shipper, WO
	 * shipper, adjustment); each takes start date, end date, part number and revision, and each
	 * find has a count twin with the same four filters.
	 */
	@Override
	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(Date startDate, Date endDate, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<StockTransactionPOReceiverResult>) new WareHouseInventoryDao(getBB2Account()).findStockTransactionPOReceiverResults(startDate, endDate, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PO receiver transactions.
	 */
	@Override
	public int getStockTransactionPOReceiverResultsCount(Date startDate, Date endDate, String partNumber, String revision) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionPOReceiverResultsCount(startDate, endDate, partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-order receiver transactions over the same four filters.
	 */
	@Override
	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(Date startDate, Date endDate, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<StockTransactionWOReceiverResult>) new WareHouseInventoryDao(getBB2Account()).findStockTransactionWOReceiverResults(startDate, endDate, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the WO receiver transactions.
	 */
	@Override
	public int getStockTransactionWOReceiverResultsCount(Date startDate, Date endDate, String partNumber, String revision) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionWOReceiverResultsCount(startDate, endDate, partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-order shipper transactions over the same four filters.
	 */
	@Override
	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(Date startDate, Date endDate, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<StockTransactionSOShipperResult>) new WareHouseInventoryDao(getBB2Account()).findStockTransactionSOShipperResults(startDate, endDate, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the SO shipper transactions.
	 */
	@Override
	public int getStockTransactionSOShipperResultsCount(Date startDate, Date endDate, String partNumber, String revision) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionSOShipperResultsCount(startDate, endDate, partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-order shipper transactions over the same four filters.
	 */
	@Override
	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(Date startDate, Date endDate, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<StockTransactionWOShipperResult>) new WareHouseInventoryDao(getBB2Account()).findStockTransactionWOShipperResults(startDate, endDate, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the WO shipper transactions.
	 */
	@Override
	public int getStockTransactionWOShipperResultsCount(Date startDate, Date endDate, String partNumber, String revision) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionWOShipperResultsCount(startDate, endDate, partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adjustment transactions over the same four filters.
	 */
	@Override
	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(Date startDate, Date endDate, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<StockTransactionAdjustmentResult>) new WareHouseInventoryDao(getBB2Account()).findStockTransactionAdjustmentResults(startDate, endDate, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the adjustment transactions.
	 */
	@Override
	public int getStockTransactionAdjustmentResultsCount(Date startDate, Date endDate, String partNumber, String revision) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionAdjustmentResultsCount(startDate, endDate, partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads part info for one part key, without the date range the transaction lists use.
	 */
	@Override
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getStockTransactionPartInfoResultByPartPk(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overall inventory totals with no filter.
	 */
	@Override
	public InventoryTotalResult getInventoryTotalResult() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryTotalResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cost over the same eleven filters as findInventoryListResults without type; the four flags
	 * come first.
	 */
	@Override
	public InventoryTotalCostResult getInventoryListResultsCost(boolean includeMin, boolean includeMax, boolean includeOnhand, boolean includeOnorder, String partNumber, String revision, String location, String warehouse, String commodityCode, String vendorCode, String buyer) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultsCost(includeMin, includeMax, includeOnhand, includeOnorder, partNumber, revision, location, warehouse, commodityCode, vendorCode, buyer);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first of the per-part detail readers that run through getMrpResult; each takes a BB2Part
	 * and makes one WareHouseInventoryDao call, while getTotalOnhandDetail further down also
	 * passes the account's language.
	 */
	@Override
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalOnorderDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-demand detail for the part.
	 */
	@Override
	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalOndemandDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * WIP detail for the part.
	 */
	@Override
	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalInWipDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * SIP detail total for the part; findBB2PartInSipItemResults returns its item rows.
	 */
	@Override
	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalInSipDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged item rows for the part; the cast is unchecked.
	 */
	@Override
	public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(BB2Part bb2Part) throws InvokeException {
		try {
			return (Collection<BB2PartInSipItemResult>) new WareHouseInventoryDao(getBB2Account()).findBB2PartInSipItemResults(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * SIT detail for the part.
	 */
	@Override
	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalInSitDetail(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan detail for the part.
	 */
	@Override
	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalOnLoanResult(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * QA detail for the part.
	 */
	@Override
	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalInQAResult(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * MRP result for the part.
	 */
	@Override
	public BB2PartMrpResult getMrpResult(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getMrpResult(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The physical-count methods that follow cover getting a worksheet number, taking the initial
	 * count, adding or updating lines and committing pages; each call runs on its own, and this
	 * class does not enforce that order.
	 */
	@Override
	public Integer getNextPhysicalWorkSheetNumber() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getNextPhysicalWorkSheetNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer gets orderBy before description, the reverse of this method's parameter order.
	 * The (int) cast unboxes the Object result through Integer, so a null result would throw
	 * NullPointerException.
	 */
	@Override
	public int takeInitPhysicalInventory(int wsnumber, String description, String orderBy, boolean initZero, boolean includeAll) throws InvokeException {
		try {
			return (int) new TakeInitPhysicalInventoryExecuter(wsnumber, orderBy, description, initZero, includeAll,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one worksheet line from the agent and returns its key.
	 */
	@Override
	public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent addPhysicalInventoryAgent) throws InvokeException {
		try {
			return (PhysicalInventoryPK) new AddPhysicalInventoryExecuter(addPhysicalInventoryAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw ArrayList reaches the executer untyped; the keys it yields come back in an unchecked
	 * collection.
	 */
	@Override
	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList addPhysicalInventoryAgent) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryPK>) new UpdatePhysicalInventoryExecuter(addPhysicalInventoryAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds which worksheet page holds the part at the given location and warehouse.
	 */
	@Override
	public int getPageNumberInWorkSheetByPart(PartPK part, String location, int worksheetnumber, String warehouse) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPageNumberInWorkSheetByPart(part, location, worksheetnumber, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commits one page of one worksheet; the int result is unboxed from the executer's Object, so
	 * it must not be null.
	 */
	@Override
	public int commitPhysicalInventory(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			return (int) new CommitPhysicalInventoryExecuter(worksheetnumber, worksheetpage,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page total for one physical worksheet.
	 */
	@Override
	public int getPhysicalWorkSheetTotalPagesNumber(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalWorkSheetTotalPagesNumber(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the physical worksheet headers; getPhysicalWorkSheetListResultsCount is its count
	 * twin.
	 */
	@Override
	public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryStatusVO>) new PhysicalInventoryDao(getBB2Account()).findPhysicalWorkSheetListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPhysicalWorkSheetListResults.
	 */
	@Override
	public int getPhysicalWorkSheetListResultsCount() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalWorkSheetListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines of one worksheet page, paged; the overload with no page argument covers the whole
	 * worksheet.
	 */
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResults(worksheetnumber, worksheetpage, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the lines of one worksheet page.
	 */
	@Override
	public int getPhysicalInventoryListResultsCount(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryListResultsCount(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every line at one location in the worksheet, with no paging.
	 */
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetnumber, String location) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResultsByLocation(worksheetnumber, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines filtered by part, revision and location; the count twin takes the same four arguments.
	 */
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber(int worksheetnumber, String partNumber, String revision, String location, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListByPartNumber(worksheetnumber, partNumber, revision, location, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPhysicalInventoryListByPartNumber.
	 */
	@Override
	public int getPhysicalInventoryListByPartNumberCount(int worksheetnumber, String partNumber, String revision, String location) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryListByPartNumberCount(worksheetnumber, partNumber, revision, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines of the whole worksheet, not limited to one page.
	 */
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResults(worksheetnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the whole worksheet.
	 */
	@Override
	public int getPhysicalInventoryListResultsCount(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryListResultsCount(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Committed lines; isGroup is forwarded unchanged and must match the one given to the count
	 * twin.
	 */
	@Override
	public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(int worksheetnumber, boolean isGroup, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findCommitPhysicalInventoryListResults(worksheetnumber, isGroup, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCommitPhysicalInventoryListResults with the same isGroup.
	 */
	@Override
	public int getCommitPhysicalInventoryListResultsCount(int worksheetnumber, boolean isGroup) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCommitPhysicalInventoryListResultsCount(worksheetnumber, isGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on a worksheet number.
	 */
	@Override
	public boolean isPhysicalWorkSheetExist(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).isPhysicalWorkSheetExist(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on one page of a worksheet.
	 */
	@Override
	public boolean isPhysicalWorkSheetPageExist(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).isPhysicalWorkSheetPageExist(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the status VO of one worksheet.
	 */
	@Override
	public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryStatusVO(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the status VO and passes back the int the DAO returns.
	 */
	@Override
	public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO pself) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).updatePhysicalInventoryStatus(pself);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part keys from physical counts within the date range, filtered by part number and location.
	 */
	@Override
	public Collection<PartPK> findPhysicalInventoryPart(String wipPartNumber, String location, Date startDate, Date endDate) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryPart(wipPartNumber, location, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The next cycle worksheet number also comes from PhysicalInventoryDao, like the physical one.
	 */
	@Override
	public Integer getNextCycleWorkSheetNumber() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getNextCycleWorkSheetNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the initial cycle count; the int is unboxed from the executer's Object, so it must not
	 * be null.
	 */
	@Override
	public int takeInitCycleCount(TakeCycleCountAgent cycleCountAgent) throws InvokeException {
		try {
			return (int) new TakeInitCycleCountExecuter(cycleCountAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cycle lines are added with the same AddPhysicalInventoryAgent type that physical lines use.
	 */
	@Override
	public CycleCountPK addCycleCount(AddPhysicalInventoryAgent addPhysicalInventoryAgent) throws InvokeException {
		try {
			return (CycleCountPK) new AddCycleCountExecuter(addPhysicalInventoryAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike updatePhysicalInventory, the list here is typed ArrayList<CycleCountAgent>.
	 */
	@Override
	public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> addPhysicalInventoryAgent) throws InvokeException {
		try {
			return (Collection<CycleCountPK>) new UpdateCycleCountExecuter(addPhysicalInventoryAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commits a whole cycle worksheet; unlike the physical commit, no page number is passed.
	 */
	@Override
	public int commitCycleCount(int wsnumber) throws InvokeException {
		try {
			return (int) new CommitCycleCountExecuter(wsnumber,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every cycle worksheet header; the overload with wsnumber narrows it to one worksheet.
	 */
	@Override
	public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountStatusVO>) new PhysicalInventoryDao(getBB2Account()).findCycleWorkSheetListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the unfiltered cycle worksheet list.
	 */
	@Override
	public int getCycleWorkSheetListResultsCount() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleWorkSheetListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Headers for one cycle worksheet number, paged.
	 */
	@Override
	public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int wsnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountStatusVO>) new PhysicalInventoryDao(getBB2Account()).findCycleWorkSheetListResults(wsnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the worksheet-number overload.
	 */
	@Override
	public int getCycleWorkSheetListResultsCount(int wsnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleWorkSheetListResultsCount(wsnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines of one cycle worksheet page, paged.
	 */
	@Override
	public Collection<CycleCountListResult> findCycleCountListResults(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountListResult>) new PhysicalInventoryDao(getBB2Account()).findCycleCountListResults(worksheetnumber, worksheetpage, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the lines of one cycle page.
	 */
	@Override
	public int getCycleCountListResultsCount(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountListResultsCount(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by part number and location only; unlike the physical variant, no revision is
	 * passed.
	 */
	@Override
	public Collection<CycleCountListResult> findCycleCountListByPartNumber(int worksheetnumber, String partNumber, String location, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountListResult>) new PhysicalInventoryDao(getBB2Account()).findCycleCountListByPartNumber(worksheetnumber, partNumber, location, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCycleCountListByPartNumber with the same three arguments.
	 */
	@Override
	public int getCycleCountListByPartNumberCount(int worksheetnumber, String partNumber, String location) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountListByPartNumberCount(worksheetnumber, partNumber, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines of the whole cycle worksheet.
	 */
	@Override
	public Collection<CycleCountListResult> findCycleCountListResults(int worksheetnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountListResult>) new PhysicalInventoryDao(getBB2Account()).findCycleCountListResults(worksheetnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the whole cycle worksheet.
	 */
	@Override
	public int getCycleCountListResultsCount(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountListResultsCount(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Committed cycle lines; isGroup must match the one given to the count twin.
	 */
	@Override
	public Collection<CycleCountListResult> findCommitCycleCountListResults(int worksheetnumber, boolean isGroup, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<CycleCountListResult>) new PhysicalInventoryDao(getBB2Account()).findCommitCycleCountListResults(worksheetnumber, isGroup, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCommitCycleCountListResults with the same isGroup.
	 */
	@Override
	public int getCommitCycleCountListResultsCount(int worksheetnumber, boolean isGroup) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCommitCycleCountListResultsCount(worksheetnumber, isGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on a cycle worksheet number.
	 */
	@Override
	public boolean isCycleWorkSheetExist(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).isCycleWorkSheetExist(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on one page of a cycle worksheet.
	 */
	@Override
	public boolean isCycleWorkSheetPageExist(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).isCycleWorkSheetPageExist(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the cycle status VO and passes back the DAO's int.
	 */
	@Override
	public int updateCycleCountStatus(CycleCountStatusVO status) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).updateCycleCountStatus(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the status VO of one cycle worksheet.
	 */
	@Override
	public CycleCountStatusVO getCycleCountStatusVO(int worksheetnumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountStatusVO(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer takes the warehouse, location and last count date and yields part keys, cast
	 * unchecked.
	 */
	@Override
	public Collection<PartPK> auditLastInventoryDate(String warehouse, String location, Date lastcount) throws InvokeException {
		try {
			return (Collection<PartPK>) new AuditLastInventoryDateExecuter(warehouse, location, lastcount,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw HashSet of part keys goes to the DAO untyped.
	 */
	@Override
	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet ppk) throws InvokeException {
		try {
			return (Collection<BB2PartInventoryResult>) new WareHouseInventoryDao(getBB2Account()).findBB2PartInventoryResults(ppk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one RTV shipper by id from RtvShipperDao.
	 */
	@Override
	public RtvShipperVO getRtvShipperById(String rtvshipperid) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperById(rtvshipperid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shipper updates go through an executer, which returns the updated VO.
	 */
	@Override
	public OnloanShipperVO updateOnloanShipper(OnloanShipperVO shipvo) throws InvokeException {
		try {
			return (OnloanShipperVO) new UpdateOnLoanShipperExecuter(shipvo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one on-loan shipper by id.
	 */
	@Override
	public OnloanShipperVO getOnloanShipperById(String shipperid) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperById(shipperid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages on-loan shippers for one loan number; its count twin follows.
	 */
	@Override
	public Collection<OnloanShipperVO> findOnloanShippersByLn(String lnnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanShipperVO>) new OnloanShipperDao(getBB2Account()).findOnloanShippersByLn(lnnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOnloanShippersByLn.
	 */
	@Override
	public int getOnloanShippersCountByLn(String lnnumber) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShippersCountByLn(lnnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every on-loan shipper.
	 */
	@Override
	public Collection<OnloanShipperVO> findAllOnloanShippers(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanShipperVO>) new OnloanShipperDao(getBB2Account()).findAllOnloanShippers(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count for findAllOnloanShippers.
	 */
	@Override
	public int getAllOnloanShippersCount() throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getAllOnloanShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor-part existence check on VgDao.
	 */
	@Override
	public boolean isVendorPartExistent(VendorPartPK vpk) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isVendorPartExistent(vpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one vendor part by key from VgDao.
	 */
	@Override
	public VendorPartVO getVendorPart(VendorPartPK vpk) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getVendorPart(vpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every QA row for the part and warehouse, with no paging.
	 */
	@Override
	public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part bb2part, String warehouse) throws InvokeException {
		try {
			return (Collection<PartInQAVO>) new WareHouseInventoryDao(getBB2Account()).getAllPartInQAsfor(bb2part, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The typed set of agents goes to one executer run, which returns nothing.
	 */
	@Override
	public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> rebackInQAAgents) throws InvokeException {
		try {
			new RebackInQAtoWarehouseExecuter(rebackInQAAgents,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages zero on-hand rows for one part; its count twin follows.
	 */
	@Override
	public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartOnhandVO>) new WareHouseInventoryDao(getBB2Account()).findPartOnhandIsZeroByPart(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartOnhandIsZeroByPart.
	 */
	@Override
	public int getPartOnhandIsZeroByPartCount(PartPK partPK) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartOnhandIsZeroByPartCount(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages parts without a location, narrowed by part key; its count twin follows.
	 */
	@Override
	public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartWithoutLocateResult>) new WareHouseInventoryDao(getBB2Account()).findPartWithoutLocationList(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartWithoutLocationList.
	 */
	@Override
	public int getPartWithoutLocationCount(PartPK partPK) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithoutLocationCount(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Month report totals with no paging; the paged rows come from findInventoryMonthReport.
	 */
	@Override
	public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date startdate, Date enddate, String partnumber, String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryMonthReportTotal(startdate, enddate, partnumber, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged month report; firstresult and maxivalue are the paging values.
	 */
	@Override
	public Collection<InventoryMonthReport> findInventoryMonthReport(Date startdate, Date enddate, String partnumber, String warehouse, int firstresult, int maxivalue) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryMonthReport(startdate, enddate, partnumber, warehouse, firstresult, maxivalue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findInventoryMonthReport with the same four filters.
	 */
	@Override
	public int getInventoryMonthReportCount(Date startdate, Date enddate, String partnumber, String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryMonthReportCount(startdate, enddate, partnumber, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged QA rows without NCR; findAllPartInQAsWithoutNCR is the paged version.
	 */
	@Override
	public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part bb2Part) throws InvokeException {
		try {
			return (Collection<PartInQAVO>) new WareHouseInventoryDao(getBB2Account()).getAllPartInQAsWithoutNCR(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One location applies to every agent in the set, and the whole set runs in one executer call.
	 */
	@Override
	public void putParttoInQA(HashSet<PuttoInQAAgent> puttoInQAAgents, String location) throws InvokeException {
		try {
			new PutParttoInQAExecuter(puttoInQAAgents, location,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as putParttoInQA: a typed set plus one location, handled by one executer run.
	 */
	@Override
	public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> partDetailAgents, String location) throws InvokeException {
		try {
			new PullFromWorkOrderPartDetailExecuter(partDetailAgents, location,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged version of getAllPartInQAsWithoutNCR; its count twin follows.
	 */
	@Override
	public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part bb2Part, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartInQAVO>) new WareHouseInventoryDao(getBB2Account()).findAllPartInQAsWithoutNCR(bb2Part, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllPartInQAsWithoutNCR.
	 */
	@Override
	public int getAllPartInQAsWithoutNCRCount(BB2Part bb2Part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllPartInQAsWithoutNCRCount(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged QA audit totals by part, revision and warehouse.
	 */
	@Override
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String partNumber, String revision, String warehouse, int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findTotalAuditPartInQA(partNumber, revision, warehouse, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findTotalAuditPartInQA.
	 */
	@Override
	public int getTotalAuditPartInQACount(String partNumber, String revision, String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getTotalAuditPartInQACount(partNumber, revision, warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged QA audit rows for one part id, version and location.
	 */
	@Override
	public Collection<AuditPartInQAResult> getAuditPartInQA(String partId, String srcVersion, String location) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAuditPartInQA(partId, srcVersion, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads from WareHouseAuditDao; the int prefix, warehouse and date pass straight through.
	 */
	@Override
	public Collection<String> getPartNumPrefix(int prefix, String warehouse, Date date) throws InvokeException {
		try {
			return (Collection<String>) new WareHouseAuditDao(getBB2Account()).getPartNumPrefix(prefix, warehouse, date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the on-hand audit for a part as of the date.
	 */
	@Override
	public PartOnHandAuditResult getPartOnHandAuditResult(PartPK partPK, Date date) throws InvokeException {
		try {
			return new WareHouseAuditDao(getBB2Account()).getPartOnHandAuditResult(partPK, date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the dates with stored historical inventory.
	 */
	@Override
	public Collection<Date> findHistoricalInventoryDates(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<Date>) new WareHouseInventoryDao(getBB2Account()).findHistoricalInventoryDates(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findHistoricalInventoryDates.
	 */
	@Override
	public int getHistoricalInventoryDatesCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getHistoricalInventoryDatesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part keys with historical rows for the prefix, warehouse and date range.
	 */
	@Override
	public Collection<PartPK> getPartsByHistoricalInventorys(String prefix, String warehouse, Date startDate, Date endDate) throws InvokeException {
		try {
			return (Collection<PartPK>) new WareHouseInventoryDao(getBB2Account()).getPartsByHistoricalInventorys(prefix, warehouse, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals over the same prefix, warehouse and date range.
	 */
	@Override
	public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String prefix, String warehouse, Date startDate, Date endDate) throws InvokeException {
		try {
			return (Collection<HistoricalInventoryTotalResult>) new WareHouseInventoryDao(getBB2Account()).getHistoricalInventoryTotalResults(prefix, warehouse, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the neighbouring calls, this count takes one date plus includeAll rather than a date
	 * range.
	 */
	@Override
	public int getHistoricalInventorysCount(String prefix, String warehouse, Date date, boolean includeAll) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getHistoricalInventorysCount(prefix, warehouse, date, includeAll);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findInventoryReportList, which comes near the end of the class.
	 */
	@Override
	public int getInventoryReportListCount(String prefix, String warehouse, Date startDate, Date endDate) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryReportListCount(prefix, warehouse, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-class creation runs through an executer and returns the stored VO.
	 */
	@Override
	public PartClassVO addPartClass(PartClassVO partClassvo) throws InvokeException {
		try {
			return (PartClassVO) new AddPartClassExecuter(partClassvo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * updateparts is forwarded unchanged to the executer.
	 */
	@Override
	public PartClassVO updatePartClass(PartClassVO partClassvo, boolean updateparts) throws InvokeException {
		try {
			return (PartClassVO) new UpdatePartClassExecuter(partClassvo, updateparts,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part classes are read through PhysicalInventoryDao.
	 */
	@Override
	public PartClassVO getPartClassByID(String id) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassByID(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion runs through an executer keyed by the class number.
	 */
	@Override
	public void deletePartClass(String partclassnumber) throws InvokeException {
		try {
			new DeletePartClassExecuter(partclassnumber,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the part classes; getPartClassesCount is its count twin.
	 */
	@Override
	public Collection<PartClassVO> findPartClasses(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartClassVO>) new PhysicalInventoryDao(getBB2Account()).findPartClasses(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartClasses.
	 */
	@Override
	public int getPartClassesCount() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The class list as strings, with no paging.
	 */
	@Override
	public Collection<String> getPartClassesList() throws InvokeException {
		try {
			return (Collection<String>) new PhysicalInventoryDao(getBB2Account()).getPartClassesList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes one class id onto every part key in the set in a single DAO call.
	 */
	@Override
	public void updatePartPartClass(HashSet<PartPK> part, String classid) throws InvokeException {
		try {
			new PhysicalInventoryDao(getBB2Account()).updatePartPartClass(part, classid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Parts in a class, filtered by part number; its count twin takes the same two filters.
	 */
	@Override
	public Collection<PartClassInfoResult> findPartClassInfoResult(String classid, String partNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartClassInfoResult>) new PhysicalInventoryDao(getBB2Account()).findPartClassInfoResult(classid, partNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findPartClassInfoResult.
	 */
	@Override
	public int getPartClassInfoResultCount(String classid, String partNumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassInfoResultCount(classid, partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages parts with class info by classid, part number and revision.
	 */
	@Override
	public Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String classid, String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PartClassInfoResult>) new PhysicalInventoryDao(getBB2Account()).findPartWithoutClassInfoResult(classid, partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This count takes part number, revision and location, while the find it pairs with takes
	 * classid, part number and revision.
	 */
	@Override
	public int getPartWithoutClassInfoResultCount(String partNumber, String revision, String location) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartWithoutClassInfoResultCount(partNumber, revision, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of the paged variance list that follows, with the same four filters.
	 */
	@Override
	public int getInventoryCostVarianceCount(String partnumber, String revision, String warehouse, BigDecimal variance) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryCostVarianceCount(partnumber, revision, warehouse, variance);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the page of variance rows despite its name; getInventoryCostVarianceCount is its
	 * count.
	 */
	@Override
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partnumber, String revision, String warehouse, BigDecimal variance, int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryCostVarianceCount(partnumber, revision, warehouse, variance, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages on-hand audit rows by part number and location.
	 */
	@Override
	public Collection<AuditOnDemandResult> findAllOnHandAudit(String partnumber, String location, int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findAllOnHandAudit(partnumber, location, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllOnHandAudit.
	 */
	@Override
	public int getAllOnHandAuditCount(String partnumber, String location) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllOnHandAuditCount(partnumber, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no arguments and returns nothing; the scope of the audit is decided inside the DAO.
	 */
	@Override
	public void auditAllOnHand() throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).auditAllOnHand();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Label templates are stored through WarehouseLabelTemplateDao; the insert returns the stored
	 * VO.
	 */
	@Override
	public LabelTemplateVO addLabelTemplate(LabelTemplateVO labelTemplateVO) throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).addLabelTemplate(labelTemplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update of a template; nothing is returned.
	 */
	@Override
	public void updateLabelTemplate(LabelTemplateVO labelTemplateVO) throws InvokeException {
		try {
			new WarehouseLabelTemplateDao(getBB2Account()).updateLabelTemplate(labelTemplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every label template.
	 */
	@Override
	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).findAllLabelTemplate(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllLabelTemplate.
	 */
	@Override
	public int getAllLabelTemplateCount() throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).getAllLabelTemplateCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the active template for one type.
	 */
	@Override
	public LabelTemplateVO getActiveLabelTemplateByType(String type) throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).getActiveLabelTemplateByType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Activates the template with this int id.
	 */
	@Override
	public void activeLabelTemplate(int label) throws InvokeException {
		try {
			new WarehouseLabelTemplateDao(getBB2Account()).activeLabelTemplate(label);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of locations for the part number.
	 */
	@Override
	public int getPartLocationCount(String partnumber) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartLocationCount(partnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages the location strings for the part number.
	 */
	@Override
	public Collection<String> findPartLocation(String partnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<String>) new WareHouseInventoryDao(getBB2Account()).findPartLocation(partnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checks the finished state of a PF on WareHouseShippingDao.
	 */
	@Override
	public boolean isPFFinished(String pfnumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).isPFFinished(pfnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Warehouse rows are written directly through WareHouseInventoryDao.
	 */
	@Override
	public void addWarehouse(WarehouseVO warehouse) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).addWarehouse(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update of a warehouse.
	 */
	@Override
	public void updateWarehouse(WarehouseVO warehouse) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).updateWarehouse(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by warehouse id string; isWarehouseUsing can be called first.
	 */
	@Override
	public void deleteWarehouse(String warehouse) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).deleteWarehouse(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one warehouse by key.
	 */
	@Override
	public WarehouseVO getWarehouseByPK(String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getWarehouseByPK(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on a warehouse id.
	 */
	@Override
	public boolean isWarehouseExist(String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).isWarehouseExist(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Usage check on a warehouse id; a database failure becomes InvokeException, not false.
	 */
	@Override
	public boolean isWarehouseUsing(String warehouse) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).isWarehouseUsing(warehouse);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every warehouse.
	 */
	@Override
	public Collection<WarehouseVO> findAllWarehouses(int firstResult, int maxResults) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findAllWarehouses(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllWarehouses.
	 */
	@Override
	public int getAllWarehousesCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllWarehousesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Moves from the source warehouse id to the target in one DAO call.
	 */
	@Override
	public void moveWarehouse(String source, String target) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).moveWarehouse(source, target);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every location prefix, with no arguments and no paging.
	 */
	@Override
	public Collection<LocationPrefixResult> findLocationPrefix() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findLocationPrefix();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets up a warehouse from its id and name.
	 */
	@Override
	public void initWarehouse(String warehouseId, String warehouseName) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).initWarehouse(warehouseId, warehouseName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-order shipping runs through MakeSalesOrderShipperExecuter and returns a String.
	 */
	@Override
	public String makeSaleOrderShipper(ShipperAgent shipperAgent) throws InvokeException {
		try {
			return (String) new MakeSalesOrderShipperExecuter(shipperAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A single agent is issued as a batch of one, so it gets its own part-issued order number.
	 */
	@Override
	public void issuePartsToWorkOrderItem(IssueItemAgent issueItemAgent) throws InvokeException {
		try {
			// A raw ArrayList is built because the batch executer takes a list; it holds only this
			// one agent.
			ArrayList list = new ArrayList();
			list.add(issueItemAgent);
			// The executer's Integer result is dropped here; callers who need it should use the
			// list overload.
			new BatchIssuePartsToWorkOrderItemExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole batch goes through one executer run; the result is cast to Integer without
	 * unboxing, so a null result reaches the caller as null.
	 */
	@Override
	public Integer issuePartsToWorkOrderItem(ArrayList list) throws InvokeException {
		try {
			return (Integer) new BatchIssuePartsToWorkOrderItemExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw ArrayList of receiver numbers goes to the DAO untyped.
	 */
	@Override
	public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).findReceiverInfoByReceiverNumber(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findReceiverInfoByReceiverNumber over the same list.
	 */
	@Override
	public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumber) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getReceiverInfoCountByReceiverNumber(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receives and ships in one executer run and returns one String, while the ReceiverAgent
	 * overload returns a collection.
	 */
	@Override
	public String makePurchaseOrderReceiver(ReceiverShipAgent agent) throws InvokeException {
		try {
			return (String) new MakePurchaseOrderReceiverAndShippExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ReceiverInfoVO> getMyReceiverPrintList() throws InvokeException {
		try {
			// The list is read for the current account's user name, so each call depends on who is
			// logged in.
			return new WareHouseReceiverDao(getBB2Account()).getMyReceiverPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the list result the check executer yields for one PF number.
	 */
	@Override
	public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws InvokeException {
		try {
			return (ProformaInvoiceListResult) new CheckCloseProformaShipperExecuter(pfNum, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw list of PF numbers goes to one executer run, which yields strings.
	 */
	@Override
	public Collection<String> closeProformaInvoices(ArrayList pfNums) throws InvokeException {
		try {
			return (Collection<String>) new CloseProformaShipperExecuter(pfNums, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw list of agents goes to one executer run, which returns the key of a packing box.
	 */
	@Override
	public PackingBoxPK addSalesOrderToPackingBox(ArrayList agents) throws InvokeException {
		try {
			return (PackingBoxPK) new AddSOToPackingBoxExecuter(agents, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the item by key and returns the key of the box it sat in.
	 */
	@Override
	public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk) throws InvokeException {
		try {
			return (PackingBoxPK) new DeleteSalesOrderItemFromPackingBoxExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw HashMap and the box key reach the executer together, and the updated box VO comes
	 * back.
	 */
	@Override
	public PackingBoxVO updatePackingBoxItems(HashMap map, PackingBoxPK packingBoxPk) throws InvokeException {
		try {
			return (PackingBoxVO) new BatchUpdatePackingBoxItemExecuter(map, packingBoxPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw adjustment list, the part and the comments go to one executer run, which returns
	 * refreshed on-hand detail.
	 */
	@Override
	public PartWithOnhandDetailInfoResult adjustInventory(ArrayList list, BB2Part part, String comments) throws InvokeException {
		try {
			return (PartWithOnhandDetailInfoResult) new InventoryAdjustmentExecuter(list, part, comments, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both fixed flags are false; the tool variant further down differs only in passing true as
	 * the first flag.
	 */
	@Override
	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnExp, String paExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp, paExp, false, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the tool flag false.
	 */
	@Override
	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp, paExp, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as findPartWithWipQtyListResults, with true as the first flag.
	 */
	@Override
	public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnExp, String paExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp, paExp, true, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the tool flag true.
	 */
	@Override
	public int getToolWithWipQtyListResultsCount(String pnExp, String paExp) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp, paExp, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filtered excessive-inventory list with the tool flag false.
	 */
	@Override
	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp, String paExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(pnExp, paExp, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the tool flag false.
	 */
	@Override
	public int getPartWithExcessiveInventoryListResultsCount(String pnExp, String paExp) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(pnExp, paExp, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call with the tool flag true.
	 */
	@Override
	public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnExp, String paExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(pnExp, paExp, true, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the tool flag true.
	 */
	@Override
	public int getToolWithExcessiveInventoryListResultsCount(String pnExp, String paExp) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(pnExp, paExp, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs through an executer rather than LogInventoryDao; its count twin,
	 * getLogInventoryCountSimpleByPartLike, calls the DAO directly.
	 */
	@Override
	public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String partNumberLike, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (Collection<LogInventoryListResult>) new FindLogInventorySimpleExecute(partNumberLike, partType, partFrom, fromDate, toDate, firstIndex, maxLength, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part) throws InvokeException {
		try {
			// The account's language goes to the DAO along with the part.
			return new WareHouseInventoryDao(getBB2Account()).getTotalOnhandDetail(part, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each of the three audit calls that follow runs its own executer for one part and returns
	 * nothing.
	 */
	@Override
	public void auditOnDemand(BB2Part part) throws InvokeException {
		try {
			new AuditPartOnDemandExecuter(part, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the on-order audit for one part through its executer.
	 */
	@Override
	public void auditOnOrder(BB2Part part) throws InvokeException {
		try {
			new AuditPartOnOrderExecuter(part, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the WIP audit for one part through its executer.
	 */
	@Override
	public void auditInWip(BB2Part part) throws InvokeException {
		try {
			new AuditPartInWipExecuter(part, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the DAO's getCycleWorkSheetListTotalPages.
	 */
	@Override
	public int getCycleWorkSheetTotalPagesNumber(int workSheetNumber) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getCycleWorkSheetListTotalPages(workSheetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists packing-box sales-order items for one SO number through an executer; the cast is
	 * unchecked.
	 */
	@Override
	public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws InvokeException {
		try {
			return (Collection<PackingBoxSalesOrderItemResult>) new ListPackingBoxSalesOrderItemExecuter(soNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The third DAO argument is fixed at false.
	 */
	@Override
	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoItemPickListResult(itemPk, qty, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a PartPK and calls findPartOnhandByPartPk, returning all of that part's rows; the
	 * overload taking PartOnhandPK returns one row, and Java picks between them by argument type.
	 */
	@Override
	public Collection<PartOnhandVO> findPartOnhandByPk(PartPK partPk) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool counterpart that calls findToolOnhandByPartPk.
	 */
	@Override
	public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK partPk) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findToolOnhandByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw set and the NCR number go to one executer run.
	 */
	@Override
	public void linkNCRtoPartInQA(HashSet sets, String ncrNumber) throws InvokeException {
		try {
			new SetNCRNumberForPartInQAExecuter(sets, ncrNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts with the same null date that GetPartHighUsageExecuter passes for the page.
	 */
	@Override
	public int getHighUsagePartResultsCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getHighUsagePartCount(null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The paging values go into the executer; the count twin, getHighUsagePartResultsCount, calls
	 * the DAO directly.
	 */
	@Override
	public Collection<HighUsagePartResult> findHighUsagePartResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return (Collection<HighUsagePartResult>) new GetPartHighUsageExecuter(firstIndex, maxLength, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part count from WareHouseAuditDao for a prefix since startDate.
	 */
	@Override
	public int getTotalPartToAuditCount(String partNumPrefix, Date startDate) throws InvokeException {
		try {
			return new WareHouseAuditDao(getBB2Account()).getPartCount(partNumPrefix, startDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part keys behind getPartPKsToAuditCount, read with the same prefix and date.
	 */
	@Override
	public Collection<PartPK> getPartPKsToAudit(String partNumberPrefix, Date startDate) throws InvokeException {
		try {
			return new WareHouseAuditDao(getBB2Account()).getPartPKs(partNumberPrefix, startDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of getPartPKsToAudit.
	 */
	@Override
	public int getPartPKsToAuditCount(String partNumberPrefix, Date startDate) throws InvokeException {
		try {
			return new WareHouseAuditDao(getBB2Account()).getPartPKsCount(partNumberPrefix, startDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the DAO's findAllHistoricalInventorys; isShowOnHand is forwarded unchanged.
	 */
	@Override
	public Collection<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findAllHistoricalInventorys(pnLike, paLike, date, isShowOnHand, firstIndex, maxlength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals over the range fDate to tDate with the same part filters.
	 */
	@Override
	public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findHisotricalInentorysTotal(pnLike, paLike, fDate, tDate, isShowOnHand);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one label template by int id.
	 */
	@Override
	public LabelTemplateVO getLabelTemplate(int ii) throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).getLabelTemplate(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check on a template id.
	 */
	@Override
	public boolean isLabelTemplateExist(int ii) throws InvokeException {
		try {
			return new WarehouseLabelTemplateDao(getBB2Account()).isLabelTemplateExist(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a template by int id.
	 */
	@Override
	public void deleteLabelTemplate(int ii) throws InvokeException {
		try {
			new WarehouseLabelTemplateDao(getBB2Account()).deleteLabelTemplate(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to findBB2PartInventoryResult, which returns one part's result.
	 */
	@Override
	public BB2PartInventoryResult getInventoryByBB2Part(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findBB2PartInventoryResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO saves the VO's values and returns nothing, so the saved VO is handed back.
	 */
	@Override
	public ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO pfvo) throws InvokeException {
		try {
			new WareHouseShippingDao(getBB2Account()).updateProformaInvoice(pfvo);
			return pfvo;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO saves the VO's values and returns nothing, so the saved VO is handed back.
	 */
	@Override
	public OnloanReviewVO updateOnloanControl(OnloanReviewVO onloanReviewVO) throws InvokeException {
		try {
			new OnLoanDao(getBB2Account()).updateOnloanControl(onloanReviewVO);
			return onloanReviewVO;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper list rows by shipper number; its count twin follows.
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsByShipperNumber(String shipnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperListResult>) new ShipperDao(getBB2Account()).findShipperListResultsByShipperNumber(shipnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findShipperListResultsByShipperNumber.
	 */
	@Override
	public int getShipperListResultsCountByShipperNumber(String shipnumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperListResultsCountByShipperNumber(shipnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper list rows by sales-order number.
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(String salesordernumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperListResult>) new ShipperDao(getBB2Account()).findShipperListResultsBySalesOrderNumber(salesordernumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the sales-order variant.
	 */
	@Override
	public int getShipperListResultsCountBySalesOrderNumber(String salesordernumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperListResultsCountBySalesOrderNumber(salesordernumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper list rows by salesman.
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsBySalesman(String salesMan, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperListResult>) new ShipperDao(getBB2Account()).findShipperListResultsBySalesman(salesMan, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the salesman variant.
	 */
	@Override
	public int getShipperListResultsCountBySalesman(String salesMan) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperListResultsCountBySalesman(salesMan);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper list rows by customer id.
	 */
	@Override
	public Collection<ShipperListResult> findShipperListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperListResult>) new ShipperDao(getBB2Account()).findShipperListResultsByCustomerId(customerid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getShipperListResultsCountByCustomerId(String customerid) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperListResultsCountByCustomerId(customerid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper info for a sales order; its count twin follows.
	 */
	@Override
	public Collection<ShipperInfoVO> findShippersBySo(String salesordernumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperInfoVO>) new ShipperDao(getBB2Account()).findShippersBySo(salesordernumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findShippersBySo.
	 */
	@Override
	public int getShippersCountBySo(String salesordernumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShippersCountBySo(salesordernumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every shipper as info VOs.
	 */
	@Override
	public Collection<ShipperInfoVO> findAllShippers(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperInfoVO>) new ShipperDao(getBB2Account()).findAllShippers(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllShippers.
	 */
	@Override
	public int getAllShippersCount() throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getAllShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper info by shipper number.
	 */
	@Override
	public Collection<ShipperInfoVO> findShippersByShipperNumber(String shipperNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperInfoVO>) new ShipperDao(getBB2Account()).findShippersByShipperNumber(shipperNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findShippersByShipperNumber.
	 */
	@Override
	public int getShippersCountByShipperNumber(String shipperNumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShippersCountByShipperNumber(shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper item rows by shipper number.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(String shipNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsByShipperNumber(shipNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number item list.
	 */
	@Override
	public int getShipperItemListResultsCountByShipperNumber(String shipNumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCountByShipperNumber(shipNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages shipper item rows by sales-order number.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(String soNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsBySalesOrderNumber(soNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the sales-order item list.
	 */
	@Override
	public int getShipperItemListResultsCountBySalesOrderNumber(String soNumber) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCountBySalesOrderNumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages item rows by part number and revision.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsByPartNumber(partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part-number item list.
	 */
	@Override
	public int getShipperItemListResultsCountByPartNumber(String partNumber, String revision) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCountByPartNumber(partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages item rows by customer id.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsByCustomerId(customerid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer item list.
	 */
	@Override
	public int getShipperItemListResultsCountByCustomerId(String customerid) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCountByCustomerId(customerid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Twelve filters go through in order; the count twin and findShipperItemListResultsTotal take
	 * the same twelve, and branchWarehouses is forwarded as the same array.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResults(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResults(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findShipperItemListResults with the same twelve filters.
	 */
	@Override
	public int getShipperItemListResultsCount(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCount(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Serial-number search over eight filters; the count twin takes the same eight.
	 */
	@Override
	public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String shipperNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ShipperItemListResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsBySerialNumber(shipperNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findShipperItemListResultsBySerialNumber.
	 */
	@Override
	public int getShipperItemListResultsCountBySerialNumber(String shipperNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses) throws InvokeException {
		try {
			return new ShipperDao(getBB2Account()).getShipperItemListResultsCountBySerialNumber(shipperNumber, soNumber, partNumber, partType, customerId, arNumber, serialNumber, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver list by receiver number, read from RMAReceiverDao.
	 */
	@Override
	public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaReceiver, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverListResultsByRMAReceiverNumber(rmaReceiver, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the receiver-number variant.
	 */
	@Override
	public int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaReceiver) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverListResultsCountByRMAReceiverNumber(rmaReceiver);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receivers by customer id.
	 */
	@Override
	public Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String custID, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverListResultsByCustID(custID, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getRMAReceiverListResultsCountByCustID(String custID) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverListResultsCountByCustID(custID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivers filtered by customer id through the DAO's findRMAReceiverWithoutCMListResults.
	 */
	@Override
	public Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String custID, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverWithoutCMListResults(custID, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findRMAReceiverWithoutCMListResults.
	 */
	@Override
	public int getRMAReceiverWithoutCMListResultsCount(String custID) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverWithoutCMListResultsCount(custID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver items by receiver number.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(String rmaReceiver, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverItemListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsByRMAReceiverNumber(rmaReceiver, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the receiver-number item list.
	 */
	@Override
	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaReceiver) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountByRMAReceiverNumber(rmaReceiver);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver items by customer id.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custID, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverItemListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsByCustID(custID, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer item list.
	 */
	@Override
	public int getRMAReceiverItemListResultsCountByCustID(String custID) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountByCustID(custID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver items by sales-order number.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String SONumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverItemListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsBySONumber(SONumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the sales-order item list.
	 */
	@Override
	public int getRMAReceiverItemListResultsCountBySONumber(String SONumber) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountBySONumber(SONumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA receiver items by part number and revision.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RMAReceiverItemListResult>) new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsByPartNumber(partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part item list.
	 */
	@Override
	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String revision) throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountByPartNumber(partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver list by receiver number.
	 */
	@Override
	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverListResultsByOnloanReceiverNumber(onloanReceiverNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the receiver-number variant.
	 */
	@Override
	public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverListResultsCountByOnloanReceiverNumber(onloanReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receivers by customer id.
	 */
	@Override
	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String custID, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverListResultsByCustID(custID, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getOnloanReceiverListResultsCountByCustID(String custID) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverListResultsCountByCustID(custID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receivers by on-loan shipper number.
	 */
	@Override
	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String shipNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverListResultsByLnShipperNumber(shipNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number variant.
	 */
	@Override
	public int getOnloanReceiverListResultsCountByLnShipperNumber(String shipNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverListResultsCountByLnShipperNumber(shipNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shipper list by shipper number, from OnloanShipperDao.
	 */
	@Override
	public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(String onloanShipNum, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperListResult>) new OnloanShipperDao(getBB2Account()).findOnloanShipperListResultsByOnloanShipperNumber(onloanShipNum, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number variant.
	 */
	@Override
	public int getOnloanShipperListResultsCountByOnloanShipperNumber(String onloanShipNum) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperListResultsCountByOnloanShipperNumber(onloanShipNum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shippers by loan number.
	 */
	@Override
	public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(String loanNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperListResult>) new OnloanShipperDao(getBB2Account()).findOnloanShipperListResultsByLoanNumber(loanNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the loan-number variant.
	 */
	@Override
	public int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperListResultsCountByLoanNumber(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shippers by salesman.
	 */
	@Override
	public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(String salesMan, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperListResult>) new OnloanShipperDao(getBB2Account()).findOnloanShipperListResultsBySalesman(salesMan, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the salesman variant.
	 */
	@Override
	public int getOnloanShipperListResultsCountBySalesman(String salesMan) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperListResultsCountBySalesman(salesMan);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shippers by customer id.
	 */
	@Override
	public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperListResult>) new OnloanShipperDao(getBB2Account()).findOnloanShipperListResultsByCustomerId(customerid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getOnloanShipperListResultsCountByCustomerId(String customerid) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperListResultsCountByCustomerId(customerid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open on-loan shippers for one customer, as used when receiving.
	 */
	@Override
	public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String custid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperListResult>) new OnloanShipperDao(getBB2Account()).findOpenOnloanShipperForReceiver(custid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenOnloanShipperForReceiver.
	 */
	@Override
	public int getOpenOnloanShipperForReceiverCount(String custid) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOpenOnloanShipperForReceiverCount(custid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper list by RTV shipper number.
	 */
	@Override
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvshipperNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperListResultsByRTVShipperNumber(rtvshipperNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number variant.
	 */
	@Override
	public int getRtvShipperListResultsCountByRTVShipperNumber(String rtvshipperNumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperListResultsCountByRTVShipperNumber(rtvshipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shippers by RTV number.
	 */
	@Override
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperListResultsByRTVNumber(rtvNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the RTV-number variant.
	 */
	@Override
	public int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperListResultsCountByRTVNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shippers by PO number.
	 */
	@Override
	public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(String poNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperListResultsByPONumber(poNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PO variant.
	 */
	@Override
	public int getRtvShipperListResultsCountByPONumber(String poNumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperListResultsCountByPONumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shippers by vendor id.
	 */
	@Override
	public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(String vendorid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperListResultsByVendorID(vendorid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the vendor variant.
	 */
	@Override
	public int getRtvShipperListResultsCountByVendorID(String vendorid) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperListResultsCountByVendorID(vendorid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shippers by shipped-by value.
	 */
	@Override
	public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(String shippedBy, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperListResultsByShippedBy(shippedBy, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipped-by variant.
	 */
	@Override
	public int getRtvShipperListResultsCountByShippedBy(String shippedBy) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperListResultsCountByShippedBy(shippedBy);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered list from findVendorNotPickRtvShippers; setRtvShipperVendorPicked further down
	 * writes the picked state.
	 */
	@Override
	public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperListResult>) new RtvShipperDao(getBB2Account()).findVendorNotPickRtvShippers(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorNotPickRtvShippers.
	 */
	@Override
	public int getVendorNotPickRtvShippersCount() throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getVendorNotPickRtvShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper items by RTV shipper number.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvshipperNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByRTVShipperNumber(rtvshipperNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number item list.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvshipperNumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByRTVShipperNumber(rtvshipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper items by RTV number, paged; getRtvShipperItemListResultsOfRtv reads a similar
	 * list unpaged.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvnumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByRTVNumber(rtvnumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the RTV-number item list.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByRTVNumber(String rtvnumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByRTVNumber(rtvnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper items by PO number.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String ponumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByPONumber(ponumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PO item list.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByPONumber(String ponumber) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByPONumber(ponumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper items by vendor id.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorid, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByVendorID(vendorid, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the vendor item list.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByVendorID(String vendorid) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByVendorID(vendorid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV shipper items by part number and revision.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partnumber, String revison, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByPartNumber(partnumber, revison, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part item list.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByPartNumber(String partnumber, String revison) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByPartNumber(partnumber, revison);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eight filters including the date range; the count twin takes the same eight in the same
	 * order.
	 */
	@Override
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(String rtvshipnumber, String rtvnumber, String vendorid, String partnumber, String parttype, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByDate(rtvshipnumber, rtvnumber, vendorid, partnumber, parttype, status, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findRtvShipperItemListResultsByDate.
	 */
	@Override
	public int getRtvShipperItemListResultsCountByDate(String rtvshipnumber, String rtvnumber, String vendorid, String partnumber, String parttype, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemListResultsCountByDate(rtvshipnumber, rtvnumber, vendorid, partnumber, parttype, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every proforma invoice.
	 */
	@Override
	public Collection<ProformaInvoiceListResult> findAllProformaInvoices(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).findAllProformaInvoices(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllProformaInvoices.
	 */
	@Override
	public int getAllProformaInvoicesCount() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getAllProformaInvoicesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Proforma invoices through the DAO's findAllNotClosedProformaInvoices.
	 */
	@Override
	public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).findAllNotClosedProformaInvoices(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the not-closed list.
	 */
	@Override
	public int getAllNotClosedProformaInvoicesCount() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getAllNotClosedProformaInvoicesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Proforma list by PF number.
	 */
	@Override
	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(String pfNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).findProformaInvoiceListResultsByPfNumber(pfNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PF-number list.
	 */
	@Override
	public int getProformaInvoiceListResultsCountByPfNumber(String pfNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResultsCountByPfNumber(pfNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Proforma list by customer id.
	 */
	@Override
	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).findProformaInvoiceListResultsByCustomerId(customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer list.
	 */
	@Override
	public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open proforma list with no filter.
	 */
	@Override
	public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).findOpenProformaInvoiceListResults(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no PF number despite its name; it is the count twin of
	 * findOpenProformaInvoiceListResults.
	 */
	@Override
	public int getOpenProformaInvoiceListResultsCountByPfNumber() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getOpenProformaInvoiceListResultsCountByPfNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items of one box within a PF, with the box given as an int number.
	 */
	@Override
	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(String pfNumber, int packingbox, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PackingBoxItemListResult>) new WareHouseShippingDao(getBB2Account()).findPackingBoxItemListResultsByPfNumbeAndPBNumber(pfNumber, packingbox, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PF-and-box item list.
	 */
	@Override
	public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumber, int packingbox) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(pfNumber, packingbox);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items across every box of one PF.
	 */
	@Override
	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<PackingBoxItemListResult>) new WareHouseShippingDao(getBB2Account()).findPackingBoxItemListResultsByPfNumbe(pfNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the PF item list.
	 */
	@Override
	public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumber) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getPackingBoxItemListResultsCountByPfNumbe(pfNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages every loan.
	 */
	@Override
	public Collection<OnLoanListResult> findAllOnLoans(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanListResult>) new OnLoanDao(getBB2Account()).findAllOnLoans(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllOnLoans.
	 */
	@Override
	public int getAllOnLoanCount() throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllOnLoanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loans by loan number.
	 */
	@Override
	public Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanListResult>) new OnLoanDao(getBB2Account()).findOnLoansByLoanNumber(loanNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOnLoansByLoanNumber.
	 */
	@Override
	public int getOnLoansByLoanNumberCount(String loanNumber) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOnLoansByLoanNumberCount(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open loans for one customer, as used when making a shipper.
	 */
	@Override
	public Collection<OnLoanListResult> findOpenOnLoansForShipper(String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanListResult>) new OnLoanDao(getBB2Account()).findOpenOnLoansForShipper(customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenOnLoansForShipper.
	 */
	@Override
	public int getOpenOnLoansForShipperCount(String customerId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOpenOnLoansForShipperCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loans by PO number.
	 */
	@Override
	public Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanListResult>) new OnLoanDao(getBB2Account()).findOnLoansByPoNumber(poNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOnLoansByPoNumber.
	 */
	@Override
	public int getOnLoansByPoNumberCount(String poNumber) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOnLoansByPoNumberCount(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loan items for a part key, with partFrom forwarded as a second filter.
	 */
	@Override
	public Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK part, String partFrom, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findLoanItemByPartPk(part, partFrom, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same part key and partFrom.
	 */
	@Override
	public int getLoanItemByPartPkCount(PartPK part, String partFrom) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getLoanItemByPartPkCount(part, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loan items for one address id.
	 */
	@Override
	public Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findAllOnLoanByAddressId(addressId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the address variant.
	 */
	@Override
	public int getAllOnLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllOnLoanCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items through the DAO's findAllOpenOnLoanByAddressId.
	 */
	@Override
	public Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(String addressId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findAllOpenOnLoanByAddressId(addressId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the open address variant.
	 */
	@Override
	public int getAllOpenOnLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllOpenOnLoanCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items through the DAO's findAllPastDueLoanByAddressId.
	 */
	@Override
	public Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(String addressId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findAllPastDueLoanByAddressId(addressId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the past-due address variant.
	 */
	@Override
	public int getAllPastDueLoanCountByAddressId(String addressId) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllPastDueLoanCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items through the DAO's findAllOpenLoan.
	 */
	@Override
	public Collection<OnLoanItemListResult> findAllOpenLoan(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findAllOpenLoan(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllOpenLoan.
	 */
	@Override
	public int getAllOpenLoanCount() throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllOpenLoanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items through the DAO's findAllDueLoan.
	 */
	@Override
	public Collection<OnLoanItemListResult> findAllDueLoan(int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findAllDueLoan(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllDueLoan.
	 */
	@Override
	public int getAllDueLoanCount() throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getAllDueLoanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Seven vendor-part filters in order; the count twin takes the same seven.
	 */
	@Override
	public Collection<VendorPartVO> findVendorParts(String vendorCodeFilter, String partNumberFilter, String revisionNumberFilter, String vendorPartNumberCodeFilter, String descriptionFilter, String buyerFilter, String statusFilter, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<VendorPartVO>) new VgDao(getBB2Account()).findVendorParts(vendorCodeFilter, partNumberFilter, revisionNumberFilter, vendorPartNumberCodeFilter, descriptionFilter, buyerFilter, statusFilter, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorParts.
	 */
	@Override
	public int getVendorPartsCount(String vendorCodeFilter, String partNumberFilter, String revisionNumberFilter, String vendorPartNumberCodeFilter, String descriptionFilter, String buyerFilter, String statusFilter) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getVendorPartsCount(vendorCodeFilter, partNumberFilter, revisionNumberFilter, vendorPartNumberCodeFilter, descriptionFilter, buyerFilter, statusFilter);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eight proforma item filters including the date range; the count twin takes the same eight.
	 */
	@Override
	public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date startDate, Date endDate, String pfnumber, String partNumber, String partType, String sonumber, String customerId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<ProformaInvoiceItemListResult>) new WareHouseShippingDao(getBB2Account()).findProformaInvoiceItems(startDate, endDate, pfnumber, partNumber, partType, sonumber, customerId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findProformaInvoiceItems.
	 */
	@Override
	public int getProformaInvoiceItemsCount(Date startDate, Date endDate, String pfnumber, String partNumber, String partType, String sonumber, String customerId, String status) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceItemsCount(startDate, endDate, pfnumber, partNumber, partType, sonumber, customerId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Control records matched on true name; the count twin takes the same name.
	 */
	@Override
	public Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String trueName, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReviewVO>) new OnLoanDao(getBB2Account()).findOnloanControlByUserTrueNameLike(trueName, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOnloanControlByUserTrueNameLike.
	 */
	@Override
	public int getOnloanControlCountByUserTrueNameLike(String trueName) throws InvokeException {
		try {
			return new OnLoanDao(getBB2Account()).getOnloanControlCountByUserTrueNameLike(trueName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shipper items for one loan number, with no count twin in this class.
	 */
	@Override
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String LnNum, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperItemListResult>) new OnloanShipperDao(getBB2Account()).findLnShipperItemListResultsByLnNumber(LnNum, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eight filters including the date range; the count twin takes the same eight in order.
	 */
	@Override
	public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date startDate, Date endDate, String lnshipnumberfilter, String lonnumberfilter, String partnumberfilter, String parttypefilter, String customeridfilter, String statusfilter, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperItemListResult>) new OnloanShipperDao(getBB2Account()).findLnShipperItemListResults(startDate, endDate, lnshipnumberfilter, lonnumberfilter, partnumberfilter, parttypefilter, customeridfilter, statusfilter, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findLnShipperItemListResults.
	 */
	@Override
	public int getLnShipperItemListResultsCount(Date startDate, Date endDate, String lnshipnumberfilter, String lonnumberfilter, String partnumberfilter, String parttypefilter, String customeridfilter, String statusfilter) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getLnShipperItemListResultsCount(startDate, endDate, lnshipnumberfilter, lonnumberfilter, partnumberfilter, parttypefilter, customeridfilter, statusfilter);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shipper items by part number and revision.
	 */
	@Override
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partnumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperItemListResult>) new OnloanShipperDao(getBB2Account()).findLnShipperItemListResultsByPartNumber(partnumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part variant.
	 */
	@Override
	public int getLnShipperItemListResultsCountByPartNumber(String partnumber, String revison) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getLnShipperItemListResultsCountByPartNumber(partnumber, revison);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan shipper items by customer id.
	 */
	@Override
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<LnShipperItemListResult>) new OnloanShipperDao(getBB2Account()).findLnShipperItemListResultsByCustomerId(customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getLnShipperItemListResultsCountByCustomerId(String customerid) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getLnShipperItemListResultsCountByCustomerId(customerid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver items by receiver number.
	 */
	@Override
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverItemListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverItemListResultsByOnloanReceiverNumber(onloanReceiverNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the receiver-number variant.
	 */
	@Override
	public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(onloanReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver items by customer id.
	 */
	@Override
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String custID, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverItemListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverItemListResultsByCustID(custID, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the customer variant.
	 */
	@Override
	public int getOnloanReceiverItemListResultsCountByCustID(String custID) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByCustID(custID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver items by part number and revision.
	 */
	@Override
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverItemListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverItemListResultsByPartNumber(partNumber, revision, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the part variant.
	 */
	@Override
	public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String revision) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByPartNumber(partNumber, revision);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver items by on-loan shipper number.
	 */
	@Override
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String shipNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverItemListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverItemListResultsByLnShipperNumber(shipNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the shipper-number variant.
	 */
	@Override
	public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String shipNumber) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByLnShipperNumber(shipNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-loan receiver items by loan number, with no count twin here.
	 */
	@Override
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String lnNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<OnloanReceiverItemListResult>) new OnloanReceiverDao(getBB2Account()).findOnloanReceiverItemListResultsByLnNumber(lnNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Ship-date rows by order, customer, part and date range; the count twin takes the same five
	 * filters.
	 */
	@Override
	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String sonumber, String customerid, String partnumber, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<SalesOrderShipDateListResult>) new WareHouseShippingDao(getBB2Account()).findSalesOrderShipDateListResultsByDate(sonumber, customerid, partnumber, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findSalesOrderShipDateListResultsByDate.
	 */
	@Override
	public int getSalesOrderShipDateListResultsCountByDate(String sonumber, String customerid, String partnumber, Date startDate, Date endDate) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getSalesOrderShipDateListResultsCountByDate(sonumber, customerid, partnumber, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ShipperListResult> getMyShipperPrintList() throws InvokeException {
		try {
			// Reads the current account user's shipper print list.
			return (Collection<ShipperListResult>) new ShipperDao(getBB2Account()).getMyShipperPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isShipperInMyPrintList(String shipperNumber) throws InvokeException {
		try {
			// Shippers and receivers are both checked with isOrderInMyPrintList, keyed by order
			// number and user name.
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(shipperNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO addShipperToMyPrintList(String shipperNumber) throws InvokeException {
		try {
			// Adds the number to the current user's list and returns the stored entry.
			return new MyPrintListDao(getBB2Account()).addMyPrintList(shipperNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteMyShipperPrintList(List printList) throws InvokeException {
		try {
			// Deletes the raw list of entries for the current user.
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(printList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isReceiverInMyPrintList(String shipNumber) throws InvokeException {
		try {
			// The same DAO call as isShipperInMyPrintList, so one number checks the same entry for
			// either kind.
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(shipNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO addReceiverToMyPrintList(String shipNumber) throws InvokeException {
		try {
			// The same DAO call as addShipperToMyPrintList, keyed by number and user name.
			return new MyPrintListDao(getBB2Account()).addMyPrintList(shipNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteMyReceiverPrintList(List printList) throws InvokeException {
		try {
			// The same DAO call as deleteMyShipperPrintList.
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(printList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteShipper(ShipperVO shipperVO) throws InvokeException {
		try {
			// Direct DAO delete of a shipper; no executer runs.
			new ShipperDao(getBB2Account()).deleteShipper(shipperVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void setRtvShipperVendorPicked(RtvShipperVO rtvShipper) throws InvokeException {
		try {
			// Sets the picked state through the DAO; findVendorNotPickRtvShippers reads the other
			// side.
			new RtvShipperDao(getBB2Account()).setRtvShipperVendorPicked(rtvShipper);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TotalByDateResult> findShipperItemListResultsTotal(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws InvokeException {
		try {
			// Date totals over the same twelve filters as findShipperItemListResults.
			return (Collection<TotalByDateResult>) new ShipperDao(getBB2Account()).findShipperItemListResultsTotal(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RMAReceiverVO getRMAReceiver(String receiverNumber) throws InvokeException {
		try {
			// Reads one RMA receiver by number.
			return new RMAReceiverDao(getBB2Account()).getRMAReceiver(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws InvokeException {
		try {
			// Every receiver item for one RMA number, with no paging.
			return (Collection<RMAReceiverItemVO>) new RMAReceiverDao(getBB2Account()).getRMAReceiverItemsforRMANumber(rmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String loanNum) throws InvokeException {
		try {
			// Every on-loan receiver for one loan number, with no paging.
			return (Collection<OnloanReceiverListResult>) new OnloanReceiverDao(getBB2Account()).getOnloanReceiversByLn(loanNum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtv) throws InvokeException {
		try {
			// Passing 0 and Integer.MAX_VALUE makes the paged DAO call return every row in one
			// page.
			return (Collection<RtvShipperItemListResult>) new RtvShipperDao(getBB2Account()).findRtvShipperItemListResultsByRtv(rtv, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteProformaInvoice(ProformaInvoiceVO pfvo) throws InvokeException {
		try {
			// Direct DAO delete of a proforma invoice.
			new WareHouseShippingDao(getBB2Account()).deleteProformaInvoice(pfvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO pfvo) throws InvokeException {
		try {
			// Returns the VO the DAO hands back, so callers should use it in place of the one they
			// passed.
			return new WareHouseShippingDao(getBB2Account()).refreshProformaInvoice(pfvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getAllNotClosedPFNumbers() throws InvokeException {
		try {
			// The not-closed PF numbers as strings, with no paging.
			return (Collection<String>) new WareHouseShippingDao(getBB2Account()).getAllNotClosedPFNumbers();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfNumbers) throws InvokeException {
		try {
			// List results for the given PF numbers in one DAO call.
			return (Collection<ProformaInvoiceListResult>) new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResults(pfNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void setOnLoanItemReferenceDocOne(OnLoanItemPK oipk, String referenceDocOne) throws InvokeException {
		try {
			// true selects reference document one; the Two variant passes false to the same DAO
			// method.
			new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDoc(oipk, referenceDocOne, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void setOnLoanItemReferenceDocTwo(OnLoanItemPK oipk, String referenceDocTwo) throws InvokeException {
		try {
			// false selects reference document two.
			new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDoc(oipk, referenceDocTwo, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void clearOnLoanItemReferenceDocOne(String refDoc) throws InvokeException {
		try {
			// true clears reference document one for items holding refDoc.
			new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDoc(refDoc, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void clearOnLoanItemReferenceDocTwo(String refDoc) throws InvokeException {
		try {
			// false clears reference document two.
			new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDoc(refDoc, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public VendorPartVO addVendorPart(VendorPartVO vpvo) throws InvokeException {
		try {
			// Direct DAO insert that returns the stored vendor part.
			return new VgDao(getBB2Account()).addVendorPart(vpvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateVendorPart(VendorPartVO vpvo) throws InvokeException {
		try {
			// Direct DAO update; nothing is returned.
			new VgDao(getBB2Account()).updateVendorPart(vpvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteVendorPart(VendorPartPK vpk) throws InvokeException {
		try {
			// Deletes by vendor-part key.
			new VgDao(getBB2Account()).deleteVendorPart(vpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void removeProformaInvoiceItem(ProformaInvoiceItemPK ipk) throws InvokeException {
		try {
			// Removes one proforma item by key.
			new WareHouseShippingDao(getBB2Account()).removeProformaInvoiceItem(ipk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Integer getNextPackingBoxNumber(ProformaInvoiceVO pfvo) throws InvokeException {
		try {
			// Returns the next box number the DAO works out for the invoice.
			return new WareHouseShippingDao(getBB2Account()).getNextPackingBoxNumber(pfvo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String name) throws InvokeException {
		try {
			// Reads one control record by employee true name.
			return new OnLoanDao(getBB2Account()).getOnloanControlByEmoloyeeTrueName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ReceivingResult getOnloanReceivingResult(String receiverNumber) throws InvokeException {
		try {
			// On-loan receiving results are read from OnloanShipperDao, not from the receiver DAO.
			return new OnloanShipperDao(getBB2Account()).getOnloanReceivingResult(receiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingResult getSalesOrderShippingResult(String soNumber) throws InvokeException {
		try {
			// Shipping result for one sales order.
			return new WareHouseShippingDao(getBB2Account()).getSalesOrderShippingResult(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingItemResult getShippingItemResult(SalesOrderItemPK soi) throws InvokeException {
		try {
			// Shipping result for one sales-order item.
			return new WareHouseShippingDao(getBB2Account()).getShippingItemResult(soi);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingResult getRtvShippingResult(String soNumber) throws InvokeException {
		try {
			// Shipping result for an RTV, with the number given in the soNumber parameter.
			return new WareHouseShippingDao(getBB2Account()).getRtvShippingResult(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShippingResult getOnLoanShippingResult(String onloanNumber) throws InvokeException {
		try {
			// Shipping result for one loan.
			return new WareHouseShippingDao(getBB2Account()).getOnLoanShippingResult(onloanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isPFSOHoldByPFNumber(String pfnumber) throws InvokeException {
		try {
			// Hold check for the PF's sales order.
			return new WareHouseShippingDao(getBB2Account()).isPFSOHoldByPFNumber(pfnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK pbpk, SalesOrderItemPK sopk, BigDecimal orderQty) throws InvokeException {
		try {
			// Builds an item VO for the box, sales-order item and quantity through the DAO;
			// nothing here shows whether it is saved.
			return new WareHouseShippingDao(getBB2Account()).initPackingBoxItemVO(pbpk, sopk, orderQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean isTool, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			// Nine arguments including isTool and the date range; the count twin takes the same
			// seven filters.
			return (Collection<OnLoanItemListResult>) new OnLoanDao(getBB2Account()).findOnLoanItemsByDate(partPk, loanNumber, customerId, status, isTool, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOnLoanItemsCountByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean isTool, Date startDate, Date endDate) throws InvokeException {
		try {
			// Count for findOnLoanItemsByDate.
			return new OnLoanDao(getBB2Account()).getOnLoanItemsCountByDate(partPk, loanNumber, customerId, status, isTool, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BomPickListResult getBomPickList(BillPK billPK, BigDecimal orderQty) throws InvokeException {
		try {
			// Pick list for a bill at the order quantity.
			return new WareHouseInventoryDao(getBB2Account()).getBomPickList(billPK, orderQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BomPickListResult getToolListsPickList(BillPK billPK, BigDecimal orderQty) throws InvokeException {
		try {
			// Tool counterpart of getBomPickList.
			return new WareHouseInventoryDao(getBB2Account()).getToolListsPickList(billPK, orderQty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SoPickListResult getSoPickListResult(String soNumber) throws InvokeException {
		try {
			// Pick list for one sales order.
			return new WareHouseInventoryDao(getBB2Account()).getSoPickListResult(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(ShipperItemPK shipperItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try {
			// The key joins the shipper number and shipper item number with the order and item
			// numbers; the ReceiverItemPK overload builds the same key from the receiver fields.
			BB2RefdocPK pk = new BB2RefdocPK(shipperItemPK.getShipperNumber(), shipperItemPK.getShipperItemNumber(), orderNumber, itemNumber);
			return (RefdocVO) new AddRefdocExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(ReceiverItemPK receiverItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try {
			// Same key shape as the shipper overload, with the receiver number and receiver item
			// number in the first two slots.
			BB2RefdocPK pk = new BB2RefdocPK(receiverItemPK.getReceiverNumber(), receiverItemPK.getReceiverItemNumber(), orderNumber, itemNumber);
			return (RefdocVO) new AddRefdocExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws InvokeException {
		try {
			// The PVFactory singleton maps the VO to its persistent object, cast to Refdoc; the
			// executer then gets that object with two nulls and true.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(refdocVO);
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteRefdocTwo(BB2RefdocPK refdocpk) throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			// Looks the record up first, because the DAO's delete takes the persistent object
			// rather than the key.
			Refdoc po = dao.getRefdocPoByPk(refdocpk);
			// A missing key makes this a no-op with no error, so repeated deletes do not fail.
			if (po != null)
				dao.deleteRefdocPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	// The worksheet lists and totals already value the rows at average cost, so the WithAvgCost
	// calls read the same lists.

	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws InvokeException {
		try {
			// Reads the same page data as findPhysicalInventoryListResults.
			return (Collection<PhysicalInventoryListResult>) new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResults(worksheetnumber, worksheetpage, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			// The same count as getPhysicalInventoryListResultsCount.
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryListResultsCount(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			// Total for one worksheet page.
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryListTotalResult(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(int worksheetnumber) throws InvokeException {
		try {
			// Total for the whole worksheet.
			return new PhysicalInventoryDao(getBB2Account()).getPhysicalInventoryTotalResult(worksheetnumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws InvokeException {
		try {
			// The same cycle page read as findCycleCountListResults.
			return (Collection<CycleCountListResult>) new PhysicalInventoryDao(getBB2Account()).findCycleCountListResults(worksheetnumber, worksheetpage, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCycleCountListResultsWithAvgCostCount(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			// The same count as getCycleCountListResultsCount.
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountListResultsCount(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(int worksheetnumber, int worksheetpage) throws InvokeException {
		try {
			// Cycle total for one page.
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountListTotalResult(worksheetnumber, worksheetpage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(int worksheetNumber) throws InvokeException {
		try {
			// Cycle total for the whole worksheet.
			return new PhysicalInventoryDao(getBB2Account()).getCycleCountTotalResult(worksheetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part classes whose next cycle count is due by the end of today.
	 */
	@Override
	public Collection<String> getPartClassesToAlarm() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassesToAlarm(0);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The client passes, in this order: ID, work order, work order item, related document, picker,
	 * part number, part type, order number, project; includeAll has no filter of its own.
	 */
	@Override
	public Collection<PartIssuedListResult> findPartIssuedByDate(Date startDate, Date endDate, String partNumber, String revision, String location, String warehouse, String wipEmpId, String customerId, String vendorId, String buyer, String status, boolean includeAll, String[] parttypes, int firstResult, int maxResults) throws InvokeException {
		try {
			// The eleven filters and parttypes reach the DAO in declared order; the count and
			// total that follow take the same twelve arguments.
			return (Collection<PartIssuedListResult>) new WareHouseShippingDao(getBB2Account()).findPartIssuedByDate(startDate, endDate, partNumber, revision, location, warehouse, wipEmpId, customerId, vendorId, buyer, status, parttypes, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartIssuedCountByDate(Date startDate, Date endDate, String partNumber, String revision, String location, String warehouse, String wipEmpId, String customerId, String vendorId, String buyer, String status, String[] parttypes) throws InvokeException {
		try {
			// Count twin of findPartIssuedByDate, with no includeAll parameter.
			return new WareHouseShippingDao(getBB2Account()).getPartIssuedCountByDate(startDate, endDate, partNumber, revision, location, warehouse, wipEmpId, customerId, vendorId, buyer, status, parttypes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartIssueTotalResult getPartIssueTotalResult(Date startDate, Date endDate, String partNumber, String revision, String location, String warehouse, String wipEmpId, String customerId, String vendorId, String buyer, String status, String[] parttypes) throws InvokeException {
		try {
			// Totals over the same twelve arguments as the count.
			return new WareHouseShippingDao(getBB2Account()).getPartIssueTotalResult(startDate, endDate, partNumber, revision, location, warehouse, wipEmpId, customerId, vendorId, buyer, status, parttypes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK woipk) throws InvokeException {
		try {
			// Issued orders for one work-order item, with no paging.
			return (Collection<WorkOrderIssuedOrderListResult>) new WareHouseShippingDao(getBB2Account()).findWorkOrderIssuedOrderList(woipk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderIssuedOrderCount(WorkOrderItemPK woipk) throws InvokeException {
		try {
			// Count for findWorkOrderIssuedOrderList.
			return new WareHouseShippingDao(getBB2Account()).getWorkOrderIssuedOrderCount(woipk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part's whole inventory log, read like the one-month log of the part.
	 */
	@Override
	public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int firstResult, int maxResults) throws InvokeException {
		try {
			// Part number, part type and part-from fill the first three slots; warehouse, operator
			// and both dates are passed as null.
			return (Collection<LogInventoryListResult>) new LogInventoryDao(getBB2Account()).findLogInventoryByPartLike(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null, null, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogInventoryCountByPart(BB2Part part) throws InvokeException {
		try {
			// The count uses the same slot filling as findLogInventoryByPart, so the count and the
			// page match.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count for findLogInventorySimpleByPartLike; the client passes part number, part type and
	 * part from.
	 */
	@Override
	public int getLogInventoryCountSimpleByPartLike(String partNumber, String revision, String operator, Date startDate, Date endDate) throws InvokeException {
		try {
			// The three strings go into the first three slots, warehouse and operator are null,
			// and the dates pass through.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumber, revision, operator, null, null, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The client passes part number, part type, commodity code and buyer code, in this order; no
	 * min/max filter.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(String commodityCode, String partNumber, String revision, String location, int firstResult, int maxResults) throws InvokeException {
		try {
			// false is fixed as the extra flag; the count twin passes false as well.
			return (Collection<InventoryListResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryListResultsByCommodityCode(commodityCode, partNumber, revision, location, false, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryListResultsCountByCommodityCode(String commodityCode, String partNumber, String revision, String location) throws InvokeException {
		try {
			// Count with the same four filters and false.
			return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultsCountByCommodityCode(commodityCode, partNumber, revision, location, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(PurchaseOrderItemPK poi) throws InvokeException {
		try {
			// PO-item overload, read from WareHouseReceiverDao; the SO-item overload below reads
			// from WareHouseShippingDao.
			return (Collection<MfrMpnListResult>) new WareHouseReceiverDao(getBB2Account()).getMfrMpnListResultsFor(poi);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(SalesOrderItemPK soi) throws InvokeException {
		try {
			// SO-item overload, chosen by argument type.
			return (Collection<MfrMpnListResult>) new WareHouseShippingDao(getBB2Account()).getMfrMpnListResultsFor(soi);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartInQAResult getPartsInQAsWithoutNCR(BB2Part bb2Part) throws InvokeException {
		try {
			// Returns one result object, unlike the collection-returning QA reads above.
			return new WareHouseInventoryDao(getBB2Account()).getPartsInQAsWithoutNCR(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The client passes the part-from as the third argument.
	 */
	@Override
	public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber, PartPK partPk, String location) throws InvokeException {
		try {
			return (Collection<PackingBoxItemVO>) new WareHouseShippingDao(getBB2Account()).findPackingBoxItem(pfNumber, partPk, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InventoryReportListResult> findInventoryReportList(String prefix, String warehouse, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			// Paged report; getInventoryReportListCount, earlier in the class, is its count twin
			// with the same four filters.
			return (Collection<InventoryReportListResult>) new WareHouseInventoryDao(getBB2Account()).findInventoryReportList(prefix, warehouse, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woipk, boolean includeAll) throws InvokeException {
		try {
			// includeAll is forwarded to the DAO here, unlike in findPartIssuedByDate.
			return new WareHouseShippingDao(getBB2Account()).getWorkOrderItemIssuingResult(woipk, includeAll);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK woipk) throws InvokeException {
		try {
			// Issuing item rows for one work-order item, with no paging.
			return (Collection<IssuingItemResult>) new WareHouseShippingDao(getBB2Account()).getIssuingItemResultForWorkOrderItem(woipk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The client passes part number, part type and part from.
	 */
	@Override
	public Collection<InSipAudittListResult> findInSipAuditReport(String partNumber, String revision, String warehouse, int firstResult, int maxResults) throws InvokeException {
		try {
			return (Collection<InSipAudittListResult>) new WareHouseInventoryDao(getBB2Account()).findInSipAuditReport(partNumber, revision, warehouse, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The open loans not reviewed yet.
	 */
	@Override
	public Collection<OnLoanListResult> findCheckList(int firstResult, int maxResults) throws InvokeException {
		try {
			// Delegates to the DAO's findOnLoanCheckList; getCheckListCount is its count twin.
			return (Collection<OnLoanListResult>) new OnLoanDao(getBB2Account()).findOnLoanCheckList(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCheckListCount() throws InvokeException {
		try {
			// Delegates to the DAO's getOnLoanCheckListCount.
			return new OnLoanDao(getBB2Account()).getOnLoanCheckListCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InventoryAuditReportResult getAuditInventoryReport(PartPK part, Date startDate, Date endDate) throws InvokeException {
		try {
			// Reads the audit report for a part over the date range.
			return new PhysicalInventoryDao(getBB2Account()).getAuditInventoryReport(part, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK partpk, Date startDate, Date endDate) throws InvokeException {
		try {
			// Builds the audit from physical-count data through the DAO and returns the report.
			return new PhysicalInventoryDao(getBB2Account()).makeAuditInventoryByPhyInventory(partpk, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
