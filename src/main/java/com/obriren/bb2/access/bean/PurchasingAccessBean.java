/*
 * Turns each purchasing request into one newly built DAO or executer call, handing it the
 * BB2Account from the inherited getBB2Account() and returning the result unchanged or cast to the
 * declared type. The class declares no fields, so calls share nothing but that account, and a DAO
 * made for one call is never reused by the next. List screens work in pairs: a find method takes
 * the filters plus firstIndex and maxLength, and a count method takes the same filters without
 * paging. Two reflective methods, executeDaoMethod and execute, reach any DAO or executer by class
 * name when no typed method fits.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.MrpDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.executer.AddRefdocExecuter;
import com.obriren.bb2.biz.common.executer.UpdateRefdocExecuter;
import com.obriren.bb2.biz.pur.executer.AcceptPoMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AcceptRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AddPfReceiverExecuter;
import com.obriren.bb2.biz.pur.executer.AddPoMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderForWISeqExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderFromRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderFromSalesOrderExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderFromWISeqExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.AddRTVApprovalExecuter;
import com.obriren.bb2.biz.pur.executer.AddRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.AddReturnToVendorExecuter;
import com.obriren.bb2.biz.pur.executer.AddRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AddVendorContractPriceExecuter;
import com.obriren.bb2.biz.pur.executer.AddVendorContractPriceItemExecuter;
import com.obriren.bb2.biz.pur.executer.AddVendorContractPriceVendorExecuter;
import com.obriren.bb2.biz.pur.executer.ApprovePoMessageByVendorExecuter;
import com.obriren.bb2.biz.pur.executer.ApprovePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.ApproveRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.ApproveReturnToVendorExecuter;
import com.obriren.bb2.biz.pur.executer.BatchAddVendorContractPriceItemExecuter;
import com.obriren.bb2.biz.pur.executer.CancelPurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.CopyPurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.CreatePO2SOExchangeExecuter;
import com.obriren.bb2.biz.pur.executer.DeleteVendorContractPriceExecuter;
import com.obriren.bb2.biz.pur.executer.DeleteVendorContractPriceItemExecuter;
import com.obriren.bb2.biz.pur.executer.DeleteVendorContractPriceVendorExecuter;
import com.obriren.bb2.biz.pur.executer.FinishProformaReceiverExecuter;
import com.obriren.bb2.biz.pur.executer.GetPartInMrpListResultExecuter;
import com.obriren.bb2.biz.pur.executer.GetPurchaseOrderItemsforRTVExecuter;
import com.obriren.bb2.biz.pur.executer.MakePurchaseOrderFromWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.MakeRequestForQuoteFromWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.MrpAuditExecuter;
import com.obriren.bb2.biz.pur.executer.RefusePoMessageExecuter;
import com.obriren.bb2.biz.pur.executer.RefuseRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.SavePoMessageExecuter;
import com.obriren.bb2.biz.pur.executer.SaveRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderApprovalExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateRTVApprovalExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateReturnToVendorExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateVendorContractPriceExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateVendorContractPriceItemExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateVendorContractPriceVendorExecuter;
import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.AuditLogVO;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.MrpItemOrderDemandRecordsResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PO2POAgent;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.POItemByRefDoc1ListResult;
import com.obriren.bb2.common.POStatisticsResult;
import com.obriren.bb2.common.PartDueAddressListResult;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithInventoryInfoListResult;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PoMessageListResult;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.PrReceiverListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderContractResult;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.common.RequestForQuoteItemPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.RfqMessageListResult;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common.VendorTotalAmountInPO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.box.PurchasingBox;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPPODocDeleteExecuter;
import com.obriren.bb2.doc.FTPPODocDownloadExecuter;
import com.obriren.bb2.doc.FTPPODocUploadExecuter;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Facade for purchasing: purchase orders and their items, approvers and boilerplates, requests for
 * quote, returns to vendor, purchase work sheets, MRP, vendor messages, proforma receivers and
 * vendor contract prices. Each call runs the matching executer, or the purchasing DAO, bound to
 * the current account. DAO and business failures both come out as InvokeException.
 */
public class PurchasingAccessBean extends BasicBean implements PurchasingBox {
	/**
	 * The account goes to BasicBean, and every method below reads it back through getBB2Account()
	 * at call time. Since this class keeps nothing of its own, each DAO and executer it creates
	 * sees whatever that accessor returns at that moment.
	 */
	public PurchasingAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Only BizException is caught, yet the cast to PurchaseOrderVO also sits inside the try. If
	 * the executer ever returned another type, the ClassCastException would leave this method
	 * unwrapped rather than as InvokeException. The same holds for every executer cast in this
	 * class.
	 */
	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws InvokeException {
		try {
			return (PurchaseOrderVO)new AddPurchaseOrderExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's String rather than a PurchaseOrderVO, so a caller that needs the
	 * order as a VO has to fetch it with a separate call such as getPurchaseOrderByPoNumber.
	 */
	public String addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (String)new AddPurchaseOrderFromRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the copy name, this runs AddPurchaseOrderFromSalesOrderExecuter and yields a
	 * PurchaseOrderVO. The purchase-order copy just below yields only a String, so code that
	 * switches between the two must handle different return types.
	 */
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException {
		try {
			return (PurchaseOrderVO)new AddPurchaseOrderFromSalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All copy options travel inside the PO2POAgent. This method adds only the account and casts
	 * the executer result to String.
	 */
	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent agent) throws InvokeException {
		try {
			return (String)new CopyPurchaseOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overloaded with the agent form below, and the two use different executers. This one builds
	 * AddPurchaseOrderFromWISeqExecuter from a vendor id and one sequence key and yields one
	 * String. The other builds AddPurchaseOrderForWISeqExecuter (For, not From) and yields a
	 * collection.
	 */
	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPk) throws InvokeException {
		try {
			return (String)new AddPurchaseOrderFromWISeqExecuter(vendorID, seqPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The cast to Collection<String> is unchecked because Java erases the element type at run
	 * time. A collection holding other objects passes here and fails only when a caller reads an
	 * element as a String.
	 */
	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			return (Collection<String>)new AddPurchaseOrderForWISeqExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Header update goes through UpdatePurchaseOrderExecuter and returns a String. Item updates
	 * further down write straight through PurchaseOrderDao and return nothing.
	 */
	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			return (String)new UpdatePurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two overloads reach the same ApprovePurchaseOrderExecuter class. This one hands it the
	 * caller's VO; the next hands it only the order number, so the executer has nothing else to go
	 * on.
	 */
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			return (PurchaseOrderVO)new ApprovePurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO)new ApprovePurchaseOrderExecuter(purchaseOrderNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion calls PurchaseOrderDao directly with no executer in between, whereas
	 * cancelPurchaseOrder runs CancelPurchaseOrderExecuter. Only DBAccessException is translated
	 * on this path.
	 */
	public void deletePurchaseOrder(PurchaseOrderVO po) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrder(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each call builds its own PurchaseOrderDao. An existence check here and a later add or delete
	 * through this bean are therefore two separate DAO calls that nothing in this class ties
	 * together.
	 */
	public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderExistent(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The status string comes from the DAO as is. This class compares it against no value and
	 * attaches no meaning to any particular status.
	 */
	public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancelling returns the executer's String. Compare deletePurchaseOrder above, which removes
	 * through the DAO and returns nothing.
	 */
	public String cancelPurchaseOrder(String poNumber) throws InvokeException {
		try {
			return (String)new CancelPurchaseOrderExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * firstIndex and maxLength reach the DAO unchanged and pair with getAllPurchaseOrdersCount
	 * below. For example, if the DAO counts firstIndex from zero, a count of 45 with maxLength 20
	 * gives pages starting at 0, 20 and 40, and the last page holds 5 rows.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrders(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no filter, matching findAllPurchaseOrders, which also takes nothing beyond paging.
	 */
	public int getAllPurchaseOrdersCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrdersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same startWith has to reach getOpenPurchaseOrderCount; otherwise the page and the total
	 * describe different sets of orders.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrder(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Four String filters come before paging. getPurchaseOrdersForReceivingCount takes the same
	 * four in the same order, and because all are Strings, swapping two of them compiles but
	 * filters on the wrong field.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String refDoc, String vendorNameLike, String partNumberLike, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrdersForReceiving(refDoc, vendorNameLike, partNumberLike, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getPurchaseOrdersForReceivingCount(String refDoc, String vendorNameLike, String partNumberLike, String partType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrdersForReceivingCount(refDoc, vendorNameLike, partNumberLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Calls the very DAO method that findOpenPurchaseOrder uses, with the same arguments, so for
	 * equal input both facade methods return the same rows.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrder(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Likewise reuses getOpenPurchaseOrderCount, which keeps this count in step with
	 * findOpenPurchaseOrderForReceiver.
	 */
	public int getOpenPurchaseOrderForReceiverCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay variant of the open-order list. Its count, getOpenPurchaseOrderwithPrepayCount, needs
	 * the same startWith value.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderwithPrepay(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderwithPrepayCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderwithPrepayCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * startWith and refDoc both filter, and both must be passed identically to
	 * getOpenPurchaseOrdertRelatedDocCount for the page total to match the rows.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String startWith, String refDoc, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrdertRelatedDoc(startWith, refDoc, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrdertRelatedDocCount(String startWith, String refDoc) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrdertRelatedDocCount(startWith, refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Whatever the DAO returns for an unknown number is passed through unchanged. This method adds
	 * no existence check; isPurchaseOrderExistent is the separate call for that.
	 */
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The facade name says Paid, but the DAO call is getPurchaseOrderApPrepayGl. Anyone tracing
	 * this amount in PurchaseOrderDao must look under that name.
	 */
	public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApPrepayGl(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Pairs with getPurchaseOrderApPrepayPaid above. Both take a PO number and return a BigDecimal
	 * from PurchaseOrderDao, one from the Gl query and one from the Apply query.
	 */
	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApPrepayApply(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item-level counterpart of findAllPurchaseOrders, paged the same way and counted by
	 * getAllPurchaseOrderItemsCount.
	 */
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderItems(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseOrderItemsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The all-results list is the startWith query called with an empty string. It and
	 * findPurchaseOrderCheckListResults therefore share one DAO method, and a change to that
	 * method affects both.
	 */
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderCheckListResults("", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The same empty-string call on the count side keeps this total in step with
	 * findAllPurchaseOrderCheckListResults.
	 */
	public int getAllPurchaseOrderCheckListResultsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderCheckListResults(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getPurchaseOrderCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Lists items for one part key. The open-only variant and both counts below take the same
	 * PartPK, so a paged screen passes one key to both its list and its count.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseOrderItemCountByPartPk(PartPK pk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemsByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderItemCountByPartPk(PartPK pk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCountByPartPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the item VO the DAO builds from the order number, item number, part key and
	 * quantity. addPurchaseOrderItem accepts the same PurchaseOrderItemVO type, so the result can
	 * be handed on to it.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).initPurchaseOrderItemForPart(poNumber, itemNumber, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sits among the order methods but reads through RtvDao, returning RtvShipperItemListResult
	 * rows for the given PO number.
	 */
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvShipperByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * partNumberReg and partType reach the DAO unchanged.
	 * getPurchaseOrderItemCountByPartNumberLike must receive the same pair for the paging to
	 * agree.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumberReg, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartNumberLike(partNumberReg, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberReg, String partType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartNumberLike(partNumberReg, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Although it takes a single poNumber, this returns a paged collection counted by
	 * getPurchaseOrderCountByPoNumber, so the DAO may match more than one order.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByPoNumber(poNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseOrderCountByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCountByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The project search and the requester search below each pair a paged list with a Counts
	 * method that takes only the search string.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByProjectLike(projectLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderCountsByProjectLike(String projectLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountsByProjectLike(projectLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requesterLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByRequesterLike(requesterLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderCountsByRequesterLike(String requesterLike) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountsByRequesterLike(requesterLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists open orders not acknowledged. Its count getter, getOpenPurchaseOrderNotAcknowledged,
	 * carries no Count suffix but returns an int.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderNotAcknowledged(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderNotAcknowledged() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderNotAcknowledged();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All four filters reach the DAO unchanged, with no null or blank check here.
	 * getPurchaseOrderCountByRange takes them in the same order.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String poStart, String poEnd, String vendorIdLike, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByRange(poStart, poEnd, vendorIdLike, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseOrderCountByRange(String poStart, String poEnd, String vendorIdLike, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCountByRange(poStart, poEnd, vendorIdLike, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sixteen filter arguments, in the same order as findPoTotalByDateResults and
	 * findPurchaseOrderItemByDate. Thirteen of them are Strings, so a transposition compiles
	 * silently. The item list adds only firstIndex and maxLength after isHold.
	 */
	public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByDate(dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Uses the same sixteen filters as the item count, but returns a collection of
	 * TotalByDateResult rather than a single figure.
	 */
	public Collection<TotalByDateResult> findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPoTotalByDateResults(dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Paged item rows for the sixteen filters; the two methods above give the count and totals for
	 * the same arguments.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemByDate(dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The statistics list, count and total share five String filters in one order: project,
	 * relatedDoc, vendorName, requester, contact.
	 */
	public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String relatedDoc, String vendorName, String requester, String contact, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderStatistics(project, relatedDoc, vendorName, requester, contact, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getAllPurchaseOrderStatisticsCount(String project, String relatedDoc, String vendorName, String requester, String contact) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderStatisticsCount(project, relatedDoc, vendorName, requester, contact);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Despite the get prefix, this returns a collection of TotalByDateResult built from the same
	 * five filters as the statistics list.
	 */
	public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String relatedDoc, String vendorName, String requester, String contact) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderStatisticsTotal(project, relatedDoc, vendorName, requester, contact);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Open items across all orders, as PurchaseOrderOpenDueListResult rows, paired with
	 * getOpenPurchaseOrderItemCount.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItems(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Not paged: the DAO call takes no index or length, so the whole item set comes back in one
	 * collection. getPurchaseOrderItemCountByPoNumber gives the number separately.
	 */
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls findOpenPurchaseOrderItemByBuyerCode, the same DAO method used by the ByBuyerCode
	 * facade further down, so both return item rows for the given buyer.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyer, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemByBuyerCode(buyer, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts through getOpenPurchaseOrderItemCountByBuyerCode, the same DAO call that
	 * getOpenPurchaseOrderItemCountByBuyerCode below makes.
	 */
	public int getOpenPurchaseOrderCountByBuyer(String buyer) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCountByBuyerCode(buyer);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past due here maps to the DAO's Due queries. findDuePurchaseOrderItemByBuyerCode also backs
	 * findDuePurchaseOrderItemByBuyerCode further down, so the two facade methods agree.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyer, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findDuePurchaseOrderItemByBuyerCode(buyer, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same mapping for the count: getDuePurchaseOrderItemCountByBuyerCode serves both this method
	 * and its namesake below.
	 */
	public int getPastDuePurchaseOrderCountByBuyer(String buyer) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getDuePurchaseOrderItemCountByBuyerCode(buyer);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemByBuyerCode(buyerCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCountByBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findDuePurchaseOrderItemByBuyerCode(buyerCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getDuePurchaseOrderItemCountByBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads from PartDao, not PurchaseOrderDao, and casts the result to
	 * Collection<PartWithInventoryInfoListResult>. The cast is unchecked, so element types are
	 * verified only when read.
	 */
	public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String buyerCode, String languageCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (Collection<PartWithInventoryInfoListResult>) new PartDao(getBB2Account()).findPartByBuyerCode(buyerCode, languageCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartByBuyerCodeCount(String buyerCode, String languageCode) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartByBuyerCodeCount(buyerCode, null, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Item-level existence check on the composite key, separate from isPurchaseOrderExistent,
	 * which takes only the order number.
	 */
	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK poItemPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderItemExistent(poItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item add, update and delete all go straight to PurchaseOrderDao with no executer, unlike
	 * order-level add and update.
	 */
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderItem(itemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK pk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePurchaseOrderItem(PurchaseOrderItemVO item) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).updatePurchaseOrderItem(item);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePurchaseOrderItem(PurchaseOrderItemVO item) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItem(item);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes an order number rather than an item VO; deletePurchaseOrderItem above removes one item
	 * given as a VO.
	 */
	public void deletePurchaseOrderItems(String purchaseNumber) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItems(purchaseNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the DAO item lookups, the items for a return to vendor come from
	 * GetPurchaseOrderItemsforRTVExecuter. The cast to Collection<PurchaseOrderItemVO> is
	 * unchecked.
	 */
	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String purchaseNumber) throws InvokeException {
		try {
			return (Collection<PurchaseOrderItemVO>)new GetPurchaseOrderItemsforRTVExecuter(purchaseNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reference docs one and two are handled in three ways. They are set here per item key,
	 * cleared by reference value in the two clear methods, and cleared per item in the two
	 * clearAll methods. Each is a single DAO call.
	 */
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK poItemPk, String refDoc) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocOne(poItemPk, refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK poItemPk, String refDoc) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocTwo(poItemPk, refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clearing by refDoc takes no item key, so it acts on whatever items the DAO finds carrying
	 * that reference, across orders.
	 */
	public void clearPurchaseOrderItemReferenceDocOne(String refDoc) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocOne(refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void clearPurchaseOrderItemReferenceDocTwo(String refDoc) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocTwo(refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The reverse of clearing by value: here the key is the item, and every reference one on it is
	 * targeted.
	 */
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK poItemPk) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocOnesToPurchaseOrderItem(poItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK poItemPk) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocTwoesToPurchaseOrderItem(poItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due items are paged like the open list. getPastDuePurchaseOrderItemCount gives their
	 * number and findPastDuePurchaseOrderTotal their amounts.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItems(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPastDuePurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a collection of Money rather than one amount. This method does no summing across the
	 * elements; findOpenPurchaseOrderTotal below works the same way for open orders.
	 */
	public Collection<Money> findPastDuePurchaseOrderTotal() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<Money> findOpenPurchaseOrderTotal() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Ship-via queries come in threes for open items and again for past-due items: a total, a
	 * count and a paged list. Each takes vendorId and shipVia in that order.
	 */
	public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemByShipViaTotal(vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Despite the name without Count, this returns the int count matching
	 * findOpenPurchaseOrderItemByShipVia.
	 */
	public int getOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemByShipVia(vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemByShipVia(vendorId, shipVia, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemByShipViaTotal(vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The int count for the past-due ship-via list below; same two arguments, no paging.
	 */
	public int getPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemByShipVia(vendorId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItemByShipVia(vendorId, shipVia, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged list of vendors with due orders, returned as PartDueAddressListResult rows.
	 */
	public Collection<PartDueAddressListResult> findPoDueVendors() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPoDueVendors();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Address searches cover all and open orders, and all, open and past-due items. The item forms
	 * put startWith ahead of addressId, and every count takes its list's arguments minus paging.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderItemsByAddressId(startWith, addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderItemsCountByAddressId(startWith, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItemsByAddressId(startWith, addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemsCountByAddressId(startWith, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItemsByAddressId(startWith, addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPastDuePurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemsCountByAddressId(startWith, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two argument orders exist in this group. The TotalPO methods take the document or project
	 * second and dateType and status after the dates. The TotalResult and item methods take status
	 * and dateType before the dates and the document last. Passing one order to the other still
	 * compiles whenever Strings land on String slots.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOByRelatedDoc(startWith, relatedDoc, fromDate, toDate, dateType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count for findTotalPOByRelatedDoc, with the same first argument order and no paging.
	 */
	public int getTotalPOByRelatedDocCount(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOByRelatedDocCount(startWith, relatedDoc, fromDate, toDate, dateType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Project totals follow the same first order as the related-doc totals, with project in second
	 * place.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String startWith, String project, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOByProject(startWith, project, fromDate, toDate, dateType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getTotalPOByProjectCount(String startWith, String project, Date fromDate, Date toDate, String dateType, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOByProjectCount(startWith, project, fromDate, toDate, dateType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Follows the second order: startWith, status, dateType, start and end dates, then relatedDoc
	 * last. The item list and count just below use that same order.
	 */
	public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderTotalResultByRelatedDoc(startWith, status, dateType, startDate, toDate, relatedDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByRelatedDoc(startWith, status, dateType, startDate, toDate, relatedDoc, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getPurchaseOrderItemCountByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByRelatedDoc(startWith, status, dateType, startDate, toDate, relatedDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * RefDoc1 totals return to the first order, with refDoc second and dateType and status after
	 * the dates.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findTotalPOItemByRefDoc1(startWith, refDoc, fromDate, toDate, dateType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getTotalPOItemByRefDoc1Count(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getTotalPOItemByRefDoc1Count(startWith, refDoc, fromDate, toDate, dateType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The DAO result is cast, unchecked, to Collection<POItemByRefDoc1ListResult>. The arguments
	 * follow the second order, with refDoc last.
	 */
	public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String startWith, String status, String dateType, Date startDate, Date toDate, String refDoc, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (Collection<POItemByRefDoc1ListResult>) new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByRefDoc1(startWith, status, dateType, startDate, toDate, refDoc, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getPurchaseOrderItemCountByRefDoc1(String startWith, String status, String dateType, Date startDate, Date toDate, String refDoc) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByRefDoc1(startWith, status, dateType, startDate, toDate, refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Adding an approver needs only a user name and goes straight to the DAO, whereas
	 * updatePurchaseOrderApproval runs an executer. Deletion and one lookup key on employee id
	 * instead.
	 */
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderApproval(approvalUserName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The only approver change routed through an executer; the VO it returns is cast to
	 * PurchaseOrderApprovalVO.
	 */
	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO)new UpdatePurchaseOrderApprovalExecuter(purApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by employee id, not by the user name that addPurchaseOrderApproval takes.
	 */
	public void deletePurchaseOrderApproval(String employeeId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The facade says UserNumber but passes userName to getPurchaseOrderApprovalByBizBoxUserNumber
	 * unchanged.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByBizBoxUserNumber(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by approval user name, the same value addPurchaseOrderApproval takes, so it can be
	 * checked before adding.
	 */
	public boolean isPurchaseOrderApprovalExistent(String approvalUserName) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderApprovalExistent(approvalUserName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged approver list; getAllPurchaseOrderApprovalsCount below gives the total.
	 */
	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderApprovals(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseOrderApprovalsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Starts a request for quote from a vendor id alone. The overload below also passes an older
	 * RFQ number and an includeItems flag.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId) throws InvokeException {
		try {
			return (RequestForQuoteVO)new AddRequestForQuoteExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The argument order changes on the way in. The executer takes oldRFQNumber, includeItems and
	 * then vendorId, while this method takes vendorId first. Both ids are Strings, so reordering
	 * one side without the other would still compile.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId, String oldRFQNumber, boolean includeItems) throws InvokeException {
		try {
			return (RequestForQuoteVO)new AddRequestForQuoteExecuter(oldRFQNumber, includeItems, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's String, like updatePurchaseOrder.
	 */
	public String updateRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
		try {
			return (String)new UpdateRequestForQuoteExecuter(rfqVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RFQ approval again has a VO overload and a number overload over one executer class. Both
	 * return the RequestForQuoteVO the executer yields.
	 */
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVo) throws InvokeException {
		try {
			return (RequestForQuoteVO)new ApproveRequestForQuoteExecuter(rfqVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (RequestForQuoteVO)new ApproveRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RFQ deletion goes straight to RfqDao with no executer, like purchase order deletion.
	 */
	public void deleteRequestForQuote(RequestForQuoteVO rfq) throws InvokeException {
		try {
			new RfqDao(getBB2Account()).deleteRequestForQuote(rfq);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The RFQ message item check is answered by RfqDao, while the single-message lookups further
	 * down use VgDao.
	 */
	public boolean isRFQMessageItemExist(RequestForQuoteItemPK pk) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRFQMessageItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteExistent(requestForQuoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getRequestForQuoteStatus(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteStatus(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's boolean instead of comparing getRequestForQuoteStatus against a value
	 * here, so what counts as open is settled in RfqDao.
	 */
	public boolean isRequestForQuoteOPEN(String requestForQuoteNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteOPEN(requestForQuoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The isDue flag separates this overload from the five-argument one below. Each has its own
	 * count with matching arguments.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(partNumberLike, partType, status, isDue, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(partNumberLike, partType, status, isDue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(partNumberLike, partType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(partNumberLike, partType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search by part number pattern and type, paired with
	 * getRequestForQuoteItemListResultsCountByPartNumberLike.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberRegex, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResultsByPartNumberLike(partNumberRegex, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberRegex, String partType) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCountByPartNumberLike(partNumberRegex, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open and due RFQ item lists take only paging, and each count takes nothing.
	 */
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findOpenRequestForQuoteItemListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getOpenRequestForQuoteItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findDueRequestForQuoteItemListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getDueRequestForQuoteItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part and tool items are built by separate DAO methods with the same arguments, including
	 * languageCode. The RTV and PO item builders take no language.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String itemNum, PartPK partPk, BigDecimal qty, String languageCode) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).initRequestForQuoteItemForPart(rfqNumber, itemNum, partPk, qty, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber, String itemNum, PartPK partPk, BigDecimal qty, String languageCode) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).initRequestForQuoteItemForTool(requestForQuoteNumber, itemNum, partPk, qty, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Whatever the DAO returns for an unknown RFQ number is passed through;
	 * isRequestForQuoteExistent is the separate check.
	 */
	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * rfqNumber, status and vendId filter together. The ByRfqNumber and ByVendorId pairs below
	 * each filter on one value only.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResults(rfqNumber, status, vendId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumber, status, vendId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberRegexp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResultsByRfqNumber(rfqNumberRegexp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberRegexp) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCountByRfqNumber(rfqNumberRegexp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResultsByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRequestForQuoteListResultsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV item lists repeat the RFQ item pattern: an overload with isDue, one without, one by part
	 * number, and open and due lists. Each has a count with the same arguments.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(partNumberLike, partType, status, isDue, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(partNumberLike, partType, status, isDue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fills the slot between enterBy and currency with null, which is where the overload below
	 * passes refDoc. A caller without a reference document thus gets the same DAO query with that
	 * slot empty.
	 */
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project, String requester, String buyer, String enterBy, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemsListResults(partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, null, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count counterpart that also sends null in the refDoc slot, keeping its arguments aligned
	 * with the list above.
	 */
	public int getReturnToVendorItemsListResultsCount(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project, String requester, String buyer, String enterBy, String currency) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemsListResultsCount(partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, null, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Fifteen Strings, one boolean and two Dates come before firstIndex and maxLength. The count
	 * overload below takes the same eighteen in the same order.
	 */
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project, String requester, String buyer, String enterBy, String refDoc, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemsListResults(partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, refDoc, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getReturnToVendorItemsListResultsCount(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project, String requester, String buyer, String enterBy, String refDoc, String currency) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemsListResultsCount(partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, refDoc, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(partNumberLike, partType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(partNumberLike, partType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberRegex, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResultsByPartNumberLike(partNumberRegex, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberRegex, String partType) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCountByPartNumberLike(partNumberRegex, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findOpenReturnToVendorItemListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getOpenReturnToVendorItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findDueReturnToVendorItemListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getDueReturnToVendorItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The all form is findRfqCheckListResults called with an empty string, so it shares one DAO
	 * query with the startWith form.
	 */
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqCheckListResults("", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Same empty-string call for the count, in step with findAllRfqCheckListResults.
	 */
	public int getAllRfqCheckListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqCheckListResults(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getRfqCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * rtvNumber, status and vendId filter together; the single-value searches below each have
	 * their own count.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumber, String status, String vendId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumber, status, vendId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorListResultsCount(String rtvNumber, String status, String vendId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumber, status, vendId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResultsByRtvNumber(rtvNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCountByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResultsByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open-only search by RTV number, counted by getOpenReturnToVendorListResultsCountByRtvNumber.
	 */
	public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findOpenReturnToVendorListResultsByRtvNumber(rtvNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getOpenReturnToVendorListResultsCountByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RTV check lists follow the RFQ scheme: the all forms call the startWith DAO methods with an
	 * empty string.
	 */
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findRtvCheckListResults("", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getAllRtvCheckListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findRtvCheckListResults(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getRtvCheckListResultsCount(String startWith) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvCheckListResultsCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Creation is driven by an AddRTVAgent and returns the executer's String. Update and both
	 * approvals below also return Strings, unlike RFQ approval, which returns a VO.
	 */
	public String addReturnToVendor(AddRTVAgent agent) throws InvokeException {
		try {
			return (String)new AddReturnToVendorExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateReturnToVendor(ReturnToVendorVO rtvVO) throws InvokeException {
		try {
			return (String)new UpdateReturnToVendorExecuter(rtvVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two approval overloads, by VO and by number, share ApproveReturnToVendorExecuter.
	 */
	public String approveReturnToVendor(ReturnToVendorVO rtvVO) throws InvokeException {
		try {
			return (String)new ApproveReturnToVendorExecuter(rtvVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String approveReturnToVendor(String rtvNumber) throws InvokeException {
		try {
			return (String)new ApproveReturnToVendorExecuter(rtvNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like the other header deletes, RTV deletion calls the DAO directly.
	 */
	public void deleteReturnToVendor(ReturnToVendorVO rtv) throws InvokeException {
		try {
			new RtvDao(getBB2Account()).deleteReturnToVendor(rtv);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isReturnToVendorExistent(String returnToVendorNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).isReturnToVendorExistent(returnToVendorNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getReturnToVendorStatus(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorStatus(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO result is returned as is; isReturnToVendorExistent answers existence separately.
	 */
	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The RTV part and tool item builders take the RTV number, item number, part key and quantity,
	 * with no language code.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String itemNum, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForPart(rtvNumber, itemNum, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNum, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForTool(rtvNumber, itemNum, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Uploads run FTPPODocUploadExecuter from the doc package and return the documents as a
	 * collection of PurchaseOrderDocumentVO. deletePODoc returns the same kind of collection. Both
	 * casts are unchecked.
	 */
	public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PurchaseOrderDocumentVO>) new FTPPODocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Download takes the same MiscDocAgent type but returns a BB2File.
	 */
	public BB2File downloadPODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (BB2File) new FTPPODocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PurchaseOrderDocumentVO>) new FTPPODocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Looks one document up by its Long controlNumber through PurchaseOrderDao, not through the
	 * FTP executers.
	 */
	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long controlNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderDocumentByID(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The per-part MRP result comes from WareHouseInventoryDao, while the report methods just
	 * below use MrpDao.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getMrpResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getPartPKList and getMrpItemResult take the same MrpReportAgent type, so a report can list
	 * part keys with one agent and compute each item with that same agent.
	 */
	public Collection<PartPK> getPartPKList(MrpReportAgent agent) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getPartPKList(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public MrpItemResult getMrpItemResult(PartPK partPK, MrpReportAgent agent) throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getMrpItemResult(partPK, agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The MRP of one part as the single part screen shows it: orphaned and not yet approved
	 * orders included, the minimum quantity counted when minQty is set.
	 */
	public MrpItemResult getMrpItemResult(PartPK key, boolean minQty) throws InvokeException {
		// A new agent on each call keeps these settings from reaching any other caller's agent.
		// Only the three flags below are set; everything else stays at the MrpReportAgent
		// defaults.
		MrpReportAgent agent = new MrpReportAgent();
		agent.setMinQty(minQty);
		agent.setComputeOrpSOWO(true);
		agent.setShowNotReviewOrder(true);
		// Going through the agent overload keeps one DAO path and one exception translation for
		// both forms.
		return getMrpItemResult(key, agent);
	}

	/**
	 * The order and demand records of the part's MRP; the result carries no fields yet, so this
	 * only tells an MRP part (a result) from an unknown one (null).
	 */
	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK partPK, MrpReportAgent agent) throws InvokeException {
		// The full MRP item is computed even though only its null test is used. An InvokeException
		// from that call propagates unchanged.
		return getMrpItemResult(partPK, agent) == null ? null : new MrpItemOrderDemandRecordsResult();
	}

	/**
	 * One executer run receives the whole list of part keys. The cast of its result to
	 * Collection<PartInMrpListResult> is unchecked.
	 */
	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> partPks) throws InvokeException {
		try {
			return (Collection<PartInMrpListResult>)new GetPartInMrpListResultExecuter(partPks, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The audit log and audit results are read from MrpDao, while auditing(list) runs
	 * MrpAuditExecuter.
	 */
	public AuditLogVO getAuditLog() throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getAuditLog();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Three overloads exist. The no-argument form and the raw-list form go through
	 * AddPurchaseWorkSheetExecuter, while a ready VO is written straight through
	 * PurchaseWorkSheetDao.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws InvokeException {
		try {
			return (PurchaseWorkSheetVO)new AddPurchaseWorkSheetExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).addPurchaseWorkSheet(pwsVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The ArrayList is raw, so its element type is not checked here. Its contents must match what
	 * AddPurchaseWorkSheetExecuter expects.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList list) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO)new AddPurchaseWorkSheetExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update goes through UpdatePurchaseWorkSheetExecuter, while delete below calls
	 * PurchaseWorkSheetDao directly.
	 */
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO)new UpdatePurchaseWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheet(pwsVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Converting a work sheet runs MakePurchaseOrderFromWorkSheetExecuter and returns the orders
	 * as PurchaseOrderListResult rows. makeRequestForQuotes does the same for RFQs with its own
	 * executer.
	 */
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			return (Collection<PurchaseOrderListResult>)new MakePurchaseOrderFromWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			return (Collection<RequestForQuoteListResult>)new MakeRequestForQuoteFromWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of every work sheet, counted by getAllPurchaseWorkSheetCount.
	 */
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findAllPurchaseWorkSheet(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseWorkSheetCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getAllPurchaseWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Scoped to the caller: the employee id comes from the current account, not from an argument,
	 * and the three-argument DAO finder is used.
	 */
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(getBB2Account().getEmployeeId(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for that same current employee id, read from the account again.
	 */
	public int getMyPurchaseWorkSheetByCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeId(getBB2Account().getEmployeeId());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This public form takes any employee id plus isMfrPurchaseWorkSheet and calls the
	 * four-argument DAO finder. getPurchaseWorkSheetByCountByEmployeeId takes only the employee
	 * id.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(employeeId, isMfrPurchaseWorkSheet, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search by an employee email pattern, with a count that takes the same pattern.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeEmailLike(employeeEmailLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmailLike) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeEmailLike(employeeEmailLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work sheet items are added, updated and deleted directly through PurchaseWorkSheetDao. Only
	 * add returns a VO.
	 */
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).addPurchaseWorkSheetItem(pwsItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).updatePurchaseWorkSheetItem(pwsItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheetItem(pwsItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK workSheetPk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetItemsByWorkSheetPk(workSheetPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Returns a PurchaseWorkSheetItemWithRelatedInfoResult, the same type that
	 * findPurchaseWorkSheetItemsByWorkSheetPk lists, rather than a PurchaseWorkSheetItemVO.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK pk, String itemNum, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).initPurchaseWorkSheetItemForPart(pk, itemNum, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<AuditOnDemandResult> getAuditResults() throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getAuditResults();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * auditing takes a raw ArrayList and casts MrpAuditExecuter's result, unchecked, to
	 * Collection<AuditOnDemandResult>. That is the same element type getAuditResults reads from
	 * MrpDao.
	 */
	public Collection<AuditOnDemandResult> auditing(ArrayList list) throws InvokeException {
		try {
			return (Collection<AuditOnDemandResult>)new MrpAuditExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplates are handled by PurchaseOrderDao alone: add and update return the DAO's VO, and
	 * delete takes only the id.
	 */
	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePurchaseOrderBP(String bpID) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).updatePurchaseOrderBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPurchaseOrderBPCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search by bpId pairs this count with findPurchaseOrderBPBybpID. getPurchaseOrderBPByPk and
	 * isPurchaseOrderBoilerplateExist take the boilerplate id instead.
	 */
	public int getPurchaseOrderBPCountBybpID(String bpId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderBPCountBybpID(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String bpId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderBPBybpID(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String purchaseOrderBoilerplateId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderBPByPk(purchaseOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderBoilerplateExist(String purchaseOrderBoilerplateId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderBoilerplateExist(purchaseOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RefdocVO addRefdocTwo(PurchaseOrderItemPK poItemPk, String orderNumber, String itemNumber, BigDecimal refdocQty) throws InvokeException {
		try {
			// The key joins the PO item (number and item number from poItemPk) with the other
			// order's orderNumber and itemNumber. For PO P item 1 linked to order S item 2, the
			// key is (P, 1, S, 2). A null poItemPk throws NullPointerException here, which is not
			// caught as BizException.
			BB2RefdocPK pk = new BB2RefdocPK(poItemPk.getPurchaseOrderNumber(), poItemPk.getPurchaseOrderItemNumber(), orderNumber, itemNumber);
			// refdocQty goes to the executer beside the key, and the result is cast to RefdocVO.
			return (RefdocVO) new AddRefdocExecuter(pk, refdocQty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public RefdocVO updateRefdocTwo(RefdocVO vo) throws InvokeException {
		try {
			// The executer works on the persistent Refdoc, so the VO is converted first through
			// the PVFactory singleton. The cast assumes getPO returns a Refdoc for a RefdocVO; a
			// ClassCastException here would not be caught.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(vo);
			// The two null arguments and the true flag go to UpdateRefdocExecuter as they stand,
			// and the result is cast back to RefdocVO.
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public void deleteRefdocTwo(BB2RefdocPK pk) throws InvokeException {
		try {
			// One DAO instance serves both the lookup and the delete.
			RefDocDao dao = new RefDocDao(getBB2Account());
			Refdoc po = dao.getRefdocPoByPk(pk);
			// A key with no row is ignored: nothing is deleted and nothing is raised, so a caller
			// cannot tell that case from a real delete.
			if (po != null) dao.deleteRefdocPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws InvokeException {
		try {
			// Every print-list method passes the current account's user name as the last argument,
			// so the caller never chooses whose list is read or changed.
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(purchaseOrderNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A raw ArrayList of order numbers goes to one DAO call together with the user name.
	 */
	public void deleteMyPrintList(ArrayList poNumberList) throws InvokeException {
		try {
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(poNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The parameter is named soNumber, but the value goes unchanged to
	 * MyPrintListDao.addMyPrintList next to the user name.
	 */
	public MyPrintListVO addMyPrintList(String soNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).addMyPrintList(soNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's boolean for the clear, keyed by the number pattern and user name.
	 */
	public boolean clearMyPurchaseOrderPrintList(String purchaseOrderNumberLike) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).clearMyPrintList(purchaseOrderNumberLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Reading the list uses PurchaseOrderDao with the user name, not MyPrintListDao, so rows come
	 * back as PurchaseOrderListResult.
	 */
	public Collection<PurchaseOrderListResult> findMyPoPrintList() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findMyPoPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the ByPN name, the argument is a PO number, passed unchanged to
	 * findAllPartTraceableByPN.
	 */
	public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPartTraceableByPN(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String purchaseOrderNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemDwf(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * RFQ item drawings are also read through PurchaseOrderDao, not RfqDao.
	 */
	public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getRfqOrderItemDwf(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The same compessSuff flag must go to getBB2PartOnDemandListResultForPart, which returns the
	 * int count despite its name.
	 */
	public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findBB2PartOnDemandListResultForPart(compessSuff, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getBB2PartOnDemandListResultForPart(compessSuff);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RFQ messages are created by AddRfqMessageExecuter from the RFQ number. Existence,
	 * validation, lookup, update status and status reads then go through VgDao.
	 */
	public RfqMessageVO addRfqMessage(String rfqNumber) throws InvokeException {
		try {
			return (RfqMessageVO)new AddRfqMessageExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isRfqMessageExistent(String rfqMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isRfqMessageExistent(rfqMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both strings go to VgDao.validateRfqMessage, and its boolean comes back as is. This class
	 * keeps no record of attempts, since it has no fields.
	 */
	public boolean validateRfqMessage(String rfqMessageNumber, String valicateCode) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).validateRfqMessage(rfqMessageNumber, valicateCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessage(rfqMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessageByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The update runs UpdateRfqMessageExecuter rather than a VgDao write.
	 */
	public RfqMessageVO updateRfqMessage(RfqMessageVO vo) throws InvokeException {
		try {
			return (RfqMessageVO)new UpdateRfqMessageExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String getRfqMessageStatus(String rfqNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessageStatus(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Listing and counting RFQ messages use RfqDao, unlike the single-message methods above, which
	 * use VgDao.
	 */
	public Collection<RfqMessageListResult> findAllRfqMessages() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findAllRfqMessages();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getAllRfqMessageCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getAllRfqMessageCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * selectedStatus is an array handed to the DAO unchanged. The count below takes the same array
	 * and vendorIdLike.
	 */
	public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] selectedStatus, String vendorIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqMessagesByStatusAndID(selectedStatus, vendorIdLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getRfqMessageCountByStatusAndID(String[] selectedStatus, String vendorIdLike) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqMessageCountByStatusAndID(selectedStatus, vendorIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Accept, refuse and save take the message number, overall comments and a raw Hashtable of
	 * item comments. Accept adds updatePartMaster, and refuse adds resend and updateRfq; each goes
	 * straight to its executer.
	 */
	public RfqMessageVO acceptRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, boolean updatePartMaster) throws InvokeException {
		try {
			return (RfqMessageVO)new AcceptRfqMessageExecuter(rfqMessageNumber, comments, itemComments, updatePartMaster, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RfqMessageVO refuseRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, boolean resend, boolean updateRfq) throws InvokeException {
		try {
			return (RfqMessageVO)new RefuseRfqMessageExecuter(rfqMessageNumber, comments, itemComments, resend, updateRfq, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public RfqMessageVO saveRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments) throws InvokeException {
		try {
			return (RfqMessageVO)new SaveRfqMessageExecuter(rfqMessageNumber, comments, itemComments, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * PO messages mirror RFQ messages: an executer creates them, and VgDao checks, validates and
	 * reads them. Unlike RFQ messages, listing and counting also stay in VgDao.
	 */
	public PoMessageVO addPoMessage(String poNumber) throws InvokeException {
		try {
			return (PoMessageVO)new AddPoMessageExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public boolean isPoMessageExistent(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isPoMessageExistent(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean validatePoMessage(String poMessageNumber, String valicateCode) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).validatePoMessage(poMessageNumber, valicateCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PoMessageVO getPoMessage(String poMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessage(poMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PoMessageVO getPoMessageByPoNumber(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor-side edits go straight to VgDao and return its VO, whereas vendor approval runs an
	 * executer.
	 */
	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).updatePoMessageByVendor(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void approvePoMessageByVendor(String poMessageNumber, String vendorUserName) throws InvokeException {
		try {
			// The executer's result is discarded, so this returns nothing even if execute yields a
			// value.
			new ApprovePoMessageByVendorExecuter(poMessageNumber, vendorUserName, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String getPoMessageStatus(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PoMessageListResult> findAllPoMessages() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findAllPoMessages();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPoMessageCount() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getAllPoMessageCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] selectedStatus, String vendorIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPoMessagesByStatusAndID(selectedStatus, vendorIdLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPoMessageCountByStatusAndID(String[] selectedStatus, String vendorIdLike) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageCountByStatusAndID(selectedStatus, vendorIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PoMessageVO acceptPoMessage(String poMessageNumber, String comments, Hashtable itemComments) throws InvokeException {
		try {
			return (PoMessageVO)new AcceptPoMessageExecuter(poMessageNumber, comments, itemComments, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * PO refusal carries one extra flag, updatePo, where RFQ refusal carries resend and updateRfq.
	 */
	public PoMessageVO refusePoMessage(String poMessageNumber, String comments, Hashtable itemComments, boolean updatePo) throws InvokeException {
		try {
			return (PoMessageVO)new RefusePoMessageExecuter(poMessageNumber, comments, itemComments, updatePo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public PoMessageVO savePoMessage(String poMessageNumber, String comments, Hashtable itemComments) throws InvokeException {
		try {
			return (PoMessageVO)new SavePoMessageExecuter(poMessageNumber, comments, itemComments, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Builds a PO2SOExchange for one PO number through CreatePO2SOExchangeExecuter and returns it
	 * cast.
	 */
	public PO2SOExchange createPO2SOExchange(String poNumber) throws InvokeException {
		try {
			return (PO2SOExchange)new CreatePO2SOExchangeExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A proforma receiver can be added from a vendor id or from the agent that
	 * initProformaReceiverPackingBoxs produces. Both go through AddPfReceiverExecuter and return
	 * its String.
	 */
	public String addPfReceiver(String vendorId) throws InvokeException {
		try {
			return (String)new AddPfReceiverExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The returned ProformaReceiverPackingBoxAgent is the type addPfReceiver(agent) accepts, so
	 * the two calls can be chained.
	 */
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO vo, String vendorId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).initProformaReceiverPackingBoxs(vo, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String addPfReceiver(ProformaReceiverPackingBoxAgent agent) throws InvokeException {
		try {
			return (String)new AddPfReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPfReceiverExistent(String pfReceiverNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isPfReceiverExistent(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PfReceiverVO getPfReceiver(String pfReceiverNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiver(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update and delete write straight through VgDao. Finishing a receiver instead runs
	 * FinishProformaReceiverExecuter with an agent and returns a String.
	 */
	public void updatePfReceiver(PfReceiverVO vo) throws InvokeException {
		try {
			new VgDao(getBB2Account()).updatePfReceiver(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePfReceiver(String pfReceiverNumber) throws InvokeException {
		try {
			new VgDao(getBB2Account()).deletePfReceiver(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String finishProformaReceiver(String pfReceiverNumber, FinishProformaReceiverAgent agent) throws InvokeException {
		try {
			return (String)new FinishProformaReceiverExecuter(pfReceiverNumber, agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receiver lists come in four searches: all, by receiver number pattern, by vendor, and open
	 * by vendor. Each count takes its list's filter without paging.
	 */
	public int getAllPfReceiversCount() throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getAllPfReceiversCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PrReceiverListResult> findAllPfReceivers(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findAllPfReceivers(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPfReceiversCountByPfNumber(String pfReceiverNumberLike) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversCountByPfNumber(pfReceiverNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfReceiverNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversByPfNumber(pfReceiverNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPfReceiversCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPfReceiversOpenCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPfReceiversOpenCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findPfReceiversOpenByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Packing boxes are read by their own key through VgDao.
	 */
	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPrPackingBox(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Object executeDaoMethod(String daoName, String methodName, Object[] values, Class[] types) throws InvokeException {
		try {
			// A name without a dot is taken as a DAO class in the access.dao package, so RfqDao
			// becomes com.obriren.bb2.access.dao.RfqDao; a name with a dot is used as a full class
			// name. A null daoName fails here with NullPointerException, which the general catch
			// wraps.
			String className = daoName.indexOf('.') < 0 ? "com.obriren.bb2.access.dao." + daoName : daoName;
			// The DAO class needs a public constructor taking exactly a BB2Account, the one every
			// typed method above uses. Otherwise NoSuchMethodException is raised and wrapped.
			Object dao = Class.forName(className).getConstructor(BB2Account.class).newInstance(getBB2Account());
			// getMethod matches public methods, inherited ones included, by exact parameter
			// classes, so a primitive parameter needs int.class rather than Integer.class. invoke
			// then unboxes wrapper values for such parameters. A void method yields null, and a
			// primitive result comes back boxed.
			return dao.getClass().getMethod(methodName, types).invoke(dao, values);
		} catch (InvocationTargetException e) {
			throw new InvokeException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	public Object execute(String excuterName, Object[] values, Class[] types) throws InvokeException {
		try {
			// Short names resolve to the purchasing executer package, so
			// CancelPurchaseOrderExecuter becomes
			// com.obriren.bb2.biz.pur.executer.CancelPurchaseOrderExecuter. Executers elsewhere,
			// such as the doc upload ones, need their full name.
			String className = excuterName.indexOf('.') < 0 ? "com.obriren.bb2.biz.pur.executer." + excuterName : excuterName;
			// The account is appended as the last constructor argument, matching the typed
			// methods, which all pass getBB2Account() last. For types {String.class} and values
			// {"X"}, the constructor sought is (String, BB2Account), and it receives ("X",
			// account).
			Class[] constructorTypes = new Class[types.length + 1];
			// types and values are copied with their own lengths. If the lengths differ,
			// newInstance rejects the argument count with IllegalArgumentException, which the
			// general catch wraps; a null array throws NullPointerException here, also wrapped.
			System.arraycopy(types, 0, constructorTypes, 0, types.length);
			constructorTypes[types.length] = BB2Account.class;
			Object[] constructorValues = new Object[values.length + 1];
			System.arraycopy(values, 0, constructorValues, 0, values.length);
			constructorValues[values.length] = getBB2Account();
			// The new object is cast to Executer, so a class that does not implement it fails with
			// ClassCastException, wrapped by the general catch.
			Executer executer = (Executer) Class.forName(className).getConstructor(constructorTypes).newInstance(constructorValues);
			// execute runs outside reflection, so a BizException it throws is not an
			// InvocationTargetException. It falls to the general catch and is wrapped directly.
			return executer.execute();
		} catch (InvocationTargetException e) {
			throw new InvokeException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * RTV approvers are added and updated through executers that return Strings, while delete,
	 * lookup and listing go straight to RtvDao. Add, delete and lookup key on employee id.
	 */
	public String addRTVApproval(String employeeID) throws InvokeException {
		try {
			return (String)new AddRTVApprovalExecuter(employeeID, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateRTVApproval(RTVApprovalVO vo) throws InvokeException {
		try {
			return (String)new UpdateRTVApprovalExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteRTVApproval(String employeeID) throws InvokeException {
		try {
			new RtvDao(getBB2Account()).deleteRTVApproval(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls RtvDao.getRTVApprovalVO and returns its RTVApprovalVO unchanged.
	 */
	public RTVApprovalVO getRTVApproval(String employeeID) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRTVApprovalVO(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RTVApprovalVO> findAllRTVApprovals(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findAllRTVApprovals(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllRTVApprovalsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getAllRTVApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contract headers, contract vendors and contract items each use executers for add, update and
	 * delete, and ContractDao for reads. All three delete methods discard the executer's result.
	 */
	public String addVendorContractPrice(VendorContractPriceVO vo) throws InvokeException {
		try {
			return (String)new AddVendorContractPriceExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateVendorContractPrice(VendorContractPriceVO vo) throws InvokeException {
		try {
			return (String)new UpdateVendorContractPriceExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorContractPrice(VendorContractPriceVO cpVO) throws InvokeException {
		try {
			new DeleteVendorContractPriceExecuter(cpVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one contract header by its number from ContractDao; isVendorContractPriceExistent is
	 * the separate existence check.
	 */
	public VendorContractPriceVO getVendorContractPriceById(String cpNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceById(cpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isVendorContractPriceExistent(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceExistent(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<VendorContractPriceVO> findAllVendorContracts(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findAllVendorContracts(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllVendorContractsCount() throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getAllVendorContractsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search by contract number with a matching count; the vendor and item lists below also take a
	 * contract number and paging.
	 */
	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractsByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getVendorContractsCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractsCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws InvokeException {
		try {
			return (VendorContractPriceVendorVO)new AddVendorContractPriceVendorExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws InvokeException {
		try {
			return (VendorContractPriceVendorVO)new UpdateVendorContractPriceVendorExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws InvokeException {
		try {
			new DeleteVendorContractPriceVendorExecuter(cpcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceVendor(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceVendorExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractVendorsByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getContractVendorsCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractVendorsCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO vo) throws InvokeException {
		try {
			return (VendorContractPriceItemVO)new AddVendorContractPriceItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch add takes a raw ArrayList and returns the executer's result as an unchecked
	 * Collection<VendorContractPriceItemVO>. The single-item add above returns one VO.
	 */
	public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList list) throws InvokeException {
		try {
			return (Collection<VendorContractPriceItemVO>)new BatchAddVendorContractPriceItemExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO vo) throws InvokeException {
		try {
			return (VendorContractPriceItemVO)new UpdateVendorContractPriceItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws InvokeException {
		try {
			new DeleteVendorContractPriceItemExecuter(cpiVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractPriceItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isVendorContractPriceItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractItemsByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getVendorContractItemsCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractItemsCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The address search returns VendorContractPriceVendorVO rows rather than
	 * VendorContractPriceVO headers.
	 */
	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findVendorContractsByAddressId(addressIdRegex, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getVendorContractsByAddressIdCount(String addressIdRegex) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getVendorContractsByAddressIdCount(addressIdRegex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order item existence is asked of BB2CommonDao with a general OrderPK, unlike the
	 * purchase-specific isPurchaseOrderItemExistent.
	 */
	public boolean checkOrderItemExist(OrderPK pk) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).isOrderItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The literal "PurchaseOrder" goes to the shared InfoCenterDao query, here just before
			// paging. The count, rate, twelve-month and next-twelve-month calls below pass the
			// same literal.
			return new InfoCenterDao(getBB2Account()).findVendorOnTimeDeleveryRateByVendorId(vendorId, from, to, dateType, delayDays, beforeDays, "PurchaseOrder", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(vendorId, from, to, dateType, delayDays, beforeDays, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(vendorId, from, to, dateType, delayDays, beforeDays, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a Map keyed by Date, with one OntimeDeliveryRateResult per key. The twelve-month
	 * window is worked out in InfoCenterDao, not here.
	 */
	public Map<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String dateType) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(vendorId, dateType, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor item lists come with and without a status filter, and each has a count with the same
	 * arguments minus paging.
	 */
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId, Date from, Date to, String dateType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderItems(vendorId, from, to, dateType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getVendorPurchaseOrderItemCount(String vendorId, Date from, Date to, String dateType) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderItemCount(vendorId, from, to, dateType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId, Date from, Date to, String dateType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderItemsByDate(vendorId, from, to, dateType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date from, Date to, String dateType, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderItemCountByDate(vendorId, from, to, dateType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls InfoCenterDao.getNext12MonthOrderAmount with the "PurchaseOrder" literal and returns
	 * its chart result.
	 */
	public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getNext12MonthOrderAmount("PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Vendor order totals by date return VendorTotalAmountInPO rows. The count comes first in the
	 * code but takes the same five filters.
	 */
	public int getVendorPurchaseOrderByDateCount(String vendorId, Date fromDate, Date toDate, String dateType, String status) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getVendorPurchaseOrderByDateCount(vendorId, fromDate, toDate, dateType, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findVendorPurchaseOrderByDate(vendorId, fromDate, toDate, dateType, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Cancelled items are paged, with a separate count, both from PurchaseOrderDao.
	 */
	public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findCancelledPurchaseOrderItems(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCancelledPurchaseOrderItemsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getCancelledPurchaseOrderItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The project item count and list use the related-doc item order: startWith, status, dateType,
	 * the two dates, then project.
	 */
	public int getPurchaseOrderItemCountByProject(String startWith, String status, String dateType, Date startDate, Date toDate, String project) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByProject(startWith, status, dateType, startDate, toDate, project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String startWith, String status, String dateType, Date startDate, Date toDate, String project, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByProject(startWith, status, dateType, startDate, toDate, project, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Not paged: all matching PurchaseOrderContractResult rows for the two dates, currency and
	 * type come back in one collection.
	 */
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date startDate, Date endDate, String currency, String type) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseContract(startDate, endDate, currency, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
