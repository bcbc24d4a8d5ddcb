package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.MrpDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.pur.executer.AcceptPoMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AcceptRfqMessageExecuter;
import com.obriren.bb2.biz.pur.executer.AddPfReceiverExecuter;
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
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.PO2POAgent;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.box.PurchasingBox;
import com.obriren.bb2.common2.BB2Account;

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
public class PurchasingAccessBean extends BasicBean {
	public PurchasingAccessBean(BB2Account context) {
		super(context);
	}
	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws InvokeException {
		try {
			return (PurchaseOrderVO)new AddPurchaseOrderExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (String)new AddPurchaseOrderFromRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException {
		try {
			return (PurchaseOrderVO)new AddPurchaseOrderFromSalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent agent) throws InvokeException {
		try {
			return (String)new CopyPurchaseOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPk) throws InvokeException {
		try {
			return (String)new AddPurchaseOrderFromWISeqExecuter(vendorID, seqPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			return (Collection<String>)new AddPurchaseOrderForWISeqExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
		try {
			return (String)new UpdatePurchaseOrderExecuter(purVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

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

	public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderExistent(purchaseOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String cancelPurchaseOrder(String poNumber) throws InvokeException {
		try {
			return (String)new CancelPurchaseOrderExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApPrepayApply(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).initPurchaseOrderItemForPart(poNumber, itemNumber, partPk, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByPoNumber(poNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK poItemPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderItemExistent(poItemPk);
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

	public void deletePurchaseOrderItems(String purchaseNumber) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItems(purchaseNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String purchaseNumber) throws InvokeException {
		try {
			return (Collection<PurchaseOrderItemVO>)new GetPurchaseOrderItemsforRTVExecuter(purchaseNumber, getBB2Account()).execute();
		} catch (BizException e) {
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

	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO)new UpdatePurchaseOrderApprovalExecuter(purApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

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

	public boolean isPurchaseOrderApprovalExistent(String approvalUserName) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderApprovalExistent(approvalUserName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO addRequestForQuote(String vendorId) throws InvokeException {
		try {
			return (RequestForQuoteVO)new AddRequestForQuoteExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO addRequestForQuote(String vendorId, String oldRFQNumber, boolean includeItems) throws InvokeException {
		try {
			return (RequestForQuoteVO)new AddRequestForQuoteExecuter(oldRFQNumber, includeItems, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
		try {
			return (String)new UpdateRequestForQuoteExecuter(rfqVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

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

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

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

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BB2PartMrpResult getMrpResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getMrpResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> partPks) throws InvokeException {
		try {
			return (Collection<PartInMrpListResult>)new GetPartInMrpListResultExecuter(partPks, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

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

	public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList list) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO)new AddPurchaseWorkSheetExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO)new UpdatePurchaseWorkSheetExecuter(pwsVO, getBB2Account()).execute();
		} catch (BizException e) {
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

	public Collection<AuditOnDemandResult> getAuditResults() throws InvokeException {
		try {
			return new MrpDao(getBB2Account()).getAuditResults();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<AuditOnDemandResult> auditing(ArrayList list) throws InvokeException {
		try {
			return (Collection<AuditOnDemandResult>)new MrpAuditExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(purchaseOrderNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteMyPrintList(ArrayList poNumberList) throws InvokeException {
		try {
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(poNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public MyPrintListVO addMyPrintList(String soNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).addMyPrintList(soNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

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

	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getRfqMessage(rfqMessageNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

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

	public RfqMessageVO acceptRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, boolean updatePartMaster) throws InvokeException {
		try {
			return (RfqMessageVO)new AcceptRfqMessageExecuter(rfqMessageNumber, comments, itemComments, updatePartMaster, getBB2Account()).execute();
		} catch (BizException e) {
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

	public void approvePoMessageByVendor(String poMessageNumber, String vendorUserName) throws InvokeException {
		try {
			new ApprovePoMessageByVendorExecuter(poMessageNumber, vendorUserName, getBB2Account()).execute();
		} catch (BizException e) {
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

	public PO2SOExchange createPO2SOExchange(String poNumber) throws InvokeException {
		try {
			return (PO2SOExchange)new CreatePO2SOExchangeExecuter(poNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String addPfReceiver(String vendorId) throws InvokeException {
		try {
			return (String)new AddPfReceiverExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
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

	public String finishProformaReceiver(String pfReceiverNumber, FinishProformaReceiverAgent agent) throws InvokeException {
		try {
			return (String)new FinishProformaReceiverExecuter(pfReceiverNumber, agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPrPackingBox(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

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

	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO vo) throws InvokeException {
		try {
			return (VendorContractPriceItemVO)new AddVendorContractPriceItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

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

	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(vendorId, from, to, dateType, delayDays, beforeDays, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Map<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String dateType) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(vendorId, dateType, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
