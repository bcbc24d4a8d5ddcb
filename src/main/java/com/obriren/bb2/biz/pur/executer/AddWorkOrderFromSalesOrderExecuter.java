/*
 * Builds a new work order from an existing sales order and saves it together with cross-reference
 * records. The constructor does all reading and validation: it registers vendor and sales order
 * checks, rejects closed or unreviewed sales orders, loads accounting and company settings, and
 * fills a WorkOrderVO with one item per open sales order line, collecting one RefdocVO per line in
 * refdocSet. execute then writes the work order and afterwards each collected RefdocVO, so it
 * relies on the state the constructor left in vo, so and refdocSet.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.NewWorkOrderNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SO2WOAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AddWorkOrderFromSalesOrderExecuter extends Executer {

	private WorkOrderDao dao = null;
	private SalesOrderDao soDao =null;
	private RefDocDao refDao = null;
	private WorkOrderVO vo = null;
	private SalesOrderVO so = null;
	/**
	 * Collects one RefdocVO per copied sales order item while the constructor runs; execute saves
	 * each of them after the work order itself.
	 */
	private HashSet refdocSet =new HashSet();
	
	public AddWorkOrderFromSalesOrderExecuter(SO2WOAgent agent, BB2Account account) throws BizException {
		super(account);
		this.dao = new WorkOrderDao(getAccount());
		this.soDao=new SalesOrderDao(getAccount());
		refDao = new RefDocDao(getAccount());
		Date today = new Date(System.currentTimeMillis());
		// Registers the null checks, the sales order existence check, the upper-casing filter and
		// the vendor checks through append; the sales order is also loaded directly below, so a
		// missing order already fails here.
		append(new NotNullChecker("AGNET", agent)).append(new NotNullChecker("SALES_ORDER_NUMBER", agent.getSoNumber())).append(
				new SalesOrderExistChecker("SALES_ORDER", agent.getSoNumber())).append(
				new NotNullChecker("VENDOR_ID", agent.getVendorId())).append(
				new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId())).append(
				new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId())).append(
				new VendorLockedChecker("VENDOR_ID", agent.getVendorId())).append(
				new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()));
		try {
			so=soDao.getSalesOrderById(agent.getSoNumber());
			if(so==null){
				throw new BizException("SALES_ORDER",BIZReason.SALES_ORDER_NOT_EXIST,agent.getSoNumber());
			}else{
				// A null status passes; only CLOSED or NOT REVIEWED, trimmed and compared in any
				// case, stop the copy.
				if(so.getStatus()!=null && (so.getStatus().trim().equalsIgnoreCase("CLOSED")||so.getStatus().trim().equalsIgnoreCase("NOT REVIEWED"))){
					throw new BizException("SALES_ORDER",BIZReason.CAN_NOT_COPY_WORK_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER,so.getStatus());
				}
			}
			AccountingSettingsVO accSetVo=new CompanySettingsDao(getAccount()).getAccountingSettings();
			CompanySettingsDao companyDao=new CompanySettingsDao(getAccount());
			if (accSetVo == null) {
				throw new BizException("ACCOUNTING_SETTINGS",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			CompanyVO company =companyDao.getCompanySettings();
			if(company==null){
				throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			// Deleted-address checks for the company's bill-to and ship-to ids are registered only
			// when those ids are non-null and non-empty.
			if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
			}
			if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			}
			// The same legal name fills last-change user, originator and contact; the header
			// starts at change order 00 with status NOT APPROVED, and takes unit, comments, notes
			// and project from the sales order, whose number becomes the related document.
			String legalName=this.getLegalName();
			vo = new WorkOrderVO();
			vo.setAdate(today);
			vo.setLastChangeUser(legalName);
			vo.setOriginator(legalName);
			vo.setContact(legalName);
			vo.setChangeOrder("00");
			vo.setCompanyUnitId(so.getCompanyUnitId());
			vo.setDebitAccount(accSetVo.getWoDebitAccount());
			vo.setBillToId(company.getBillToId());
			vo.setShipToId(company.getShipToId());
			vo.setWorkOrderComments(so.getSalesOrderComments());
			vo.setWorkOrderPrivateNotes(so.getSalesOrderPrivateNotes());
			vo.setRelatedDoc(so.getSalesOrderNumber());
			vo.setProject(so.getProjectName());
			vo.setStatus("NOT APPROVED");
			// vo is replaced by the object setVendorInfo returns, so every later step reads that
			// object.
			vo =dao.setVendorInfo(vo, agent.getVendorId());
			append(new NewWorkOrderNumberFilter(vo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", vo.getWorkOrderNumber()));
			Set woItems=new HashSet();
			WorkOrderItemVO item=null;
			SalesOrderItemPK soItemPk=null;
			for(Iterator it =so.getSalesOrderItems().iterator();it.hasNext();){
				SalesOrderItemVO soItem =(SalesOrderItemVO)it.next();
				// Only lines with a primary key and a status of exactly OPEN after trimming are
				// copied; this test is case-sensitive, unlike the header status test.
				if(soItem.getPk()!=null&& soItem.getStatus()!=null&&soItem.getStatus().trim().equals("OPEN") ){
					soItemPk=soItem.getPk();
					item =new WorkOrderItemVO();
					item.setDateRequired(soItem.getDeliveryDate());
					item.setDescription(soItem.getSalesItemDescription());
					item.setDwg(soItem.getDwg());
					item.setWorkOrderItemComments(soItem.getSalesOrderItemComments());
					item.setWorkOrderItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
					item.setMfg(soItem.getMfg());
					item.setModelNumber(soItem.getModelNumber());
					item.setMpn(soItem.getMpn());
					item.setOriginal(soItem.getOriginal());
					item.setPartFrom(soItem.getPartFrom());
					item.setPartNumber(soItem.getPartNumber());
					item.setPartType(soItem.getPartType());
					WorkOrderItemPK pk =new WorkOrderItemPK();
					pk.setWorkOrderNumber(vo.getWorkOrderNumber());
					// The work order item keeps the sales order item number, so each copied line
					// has the same item number on both orders.
					pk.setWorkOrderItemNumber(soItemPk.getSalesOrderItemNumber());
					item.setPk(pk);
					item.setQr(soItem.getQr());
					item.setQuantity(soItem.getQuantityOrdered());
					// Links back to the source line as order number, dot, item number; for example
					// order S100 item 3 gives S100.3.
					item.setReferenceDoc2(soItemPk.getSalesOrderNumber()+"."+soItemPk.getSalesOrderItemNumber());
					item.setRevision(soItem.getRevision());
					item.setStatus("NOT APPROVED");
					item.setUnit(soItem.getUnit());
					item.setStartDate(new Date());	
					item.setShipVia(item.getShipVia());
					item.setMfg(soItem.getMfg());
					item.setMpn(soItem.getMpn());
					//设置workInstructions和setId
					setWIByBB2Part(item,new BB2Part(soItem.getPartNumber(), soItem.getPartType(), soItem.getPartFrom()));
					//添加refdoc
					RefdocVO refDoc =new RefdocVO();
					// The forder and fitem fields hold the new work order line and the torder and
					// titem fields hold the source sales order line, with the ordered quantity.
					refDoc.setLastChangeTime(new Integer(1));
					refDoc.setLastChangeDate(new Date());
					refDoc.setLastChangeUser(vo.getLastChangeUser());
					refDoc.setForderNumber(pk.getWorkOrderNumber());
					refDoc.setFitemNumber(pk.getWorkOrderItemNumber());
					refDoc.setTorderNumber(soItemPk.getSalesOrderNumber());
					refDoc.setTitemNumber(soItemPk.getSalesOrderItemNumber());
					refDoc.setQty(soItem.getQuantityOrdered());
					refdocSet.add(refDoc);
					item.setRefDocTwoes(refdocSet);
					woItems.add(item);
				}
			}
			vo.setWorkOrderItem(woItems);
		} catch (DBAccessException ex) {
			// Database failures while loading are rethrown wrapped in a BizException.
			throw new BizException(ex);
		}
	}
	@Override
	public Object execute() throws BizException {
		WorkOrderVO result = null;
		try {
			// Returns null without writing anything when the constructor left no work order or
			// sales order.
			if (vo == null||so==null) {
				return null;
			}
			// The work order is added before its ref docs, and the value returned is the one from
			// addWorkOrder.
			result = dao.addWorkOrder(vo);
			if(refdocSet!=null&&refdocSet.size()>0){
				Iterator iter =refdocSet.iterator();
				while(iter.hasNext()){
					RefdocVO element =(RefdocVO)iter.next();
					refDao.addRefdoc(element);
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}
	/**
	 * 根据零件的情况处理workInstrucitons和setId
	 * @param item
	 * @param bb2Part
	 * @throws BizException
	 */
	public void setWIByBB2Part(WorkOrderItemVO item, BB2Part bb2Part) throws BizException {
		// Starts blank, so a part taken from neither INVENTORY nor TOOL ROOM ends with an empty wi
		// flag and no set id.
		String wi = "";
		PartPK pk=new PartPK();
		pk.setPartNumber(bb2Part.getPartNumber());
		pk.setPartType(bb2Part.getPartType());
		// Part number NA, trimmed and in any case, returns at once and leaves the item untouched,
		// not even its wi flag.
		if (bb2Part.getPartNumber().trim().equalsIgnoreCase("NA")) {
			return;
		}
		try {
			// The part's source picks the lookup: the part table for INVENTORY and the tool table
			// for TOOL ROOM, both keyed by number and type.
			if (bb2Part.getPartFrom().equalsIgnoreCase("INVENTORY")) {
				PartVO part=(PartVO)new PartDao(getAccount()).getPartByPk(pk);
				wi=part.getWi();
			} else if (bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
				ToolVO tool =(ToolVO)new ToolDao(getAccount()).getToolByPk(pk);
				wi=tool.getWi();
			}
		} catch (DBAccessException e) {
			// Lookup failures become a PART BizException with reason FIND_DB_ERROR, without the
			// original exception.
			throw new BizException("PART",BIZReason.FIND_DB_ERROR);
		}
		item.setWiFlag(wi);
		// A non-blank work instruction also gives the item set id 01; a blank one leaves the set
		// id as it was.
		if (!wi.trim().equalsIgnoreCase("")) {
			item.setSetId("01");
		}
	}
}
