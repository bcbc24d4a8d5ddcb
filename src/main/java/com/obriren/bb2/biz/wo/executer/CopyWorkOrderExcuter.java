/*
 * Builds a new work order copied from an existing one, with the vendor supplied by the caller. The
 * constructor does all the preparation: it queues checks on the agent and vendor, loads the
 * original order, fills in the new header, and resets every copied item. execute() only persists
 * the prepared order and returns its number. Nothing is stored until execute() is called.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.wo.checker.NewWorkOrderNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WO2WOAgent;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class CopyWorkOrderExcuter extends Executer {
	private static Logger logger = Logger
			.getLogger(CopyWorkOrderExcuter.class);
	private WorkOrderDao dao = null;
	private WorkOrderVO wo = new WorkOrderVO();

	public CopyWorkOrderExcuter(WO2WOAgent agent, BB2Account account)
			throws BizException {
		super(account);
		// Captured once as the new order's date.
		Date now = new Date(System.currentTimeMillis());
		this.dao = new WorkOrderDao(getAccount());
		this.append(new NotNullChecker("AGENT", agent)).append(
				new NotNullChecker("WORK_ORDER_NUMBER", agent.getWoNumber()))
				.append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()))
				.append(new VendorLockedChecker("VENDOR_ID", agent.getVendorId()))
        		.append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId()))
        		.append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()));
		
		// Queues the filter that gives the new order its number through setWorkOrderNumber.
		this.append(new NewWorkOrderNumberFilter(wo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", wo
				.getWorkOrderNumber()));
		try {
			WorkOrderVO orignalWo = dao.getWorkOrderByWo(agent.getWoNumber());
			if (orignalWo == null) {
				// A missing source order stops the copy before any header fields are set.
				throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, agent.getWoNumber());
			}
			// The vendor fields come from the agent's vendor, while bill-to, ship-to and debit
			// account are copied from the original order.
			this.wo = dao.setVendorInfo(wo, agent.getVendorId());
            wo.setBillToId(orignalWo.getBillToId());
            wo.setShipToId(orignalWo.getShipToId());
            wo.setDebitAccount(orignalWo.getDebitAccount());
			// The current user's legal name becomes the last changer, originator and contact
			// alike.
			String legalName = this.getLegalName();
			wo.setLastChangeUser(legalName);
			wo.setOriginator(legalName);
			wo.setContact(legalName);
			wo.setAdate(now);// reset today
	    	CompanySettingsDao cmpDao = new CompanySettingsDao(getAccount());
	    	AccountingSettingsVO  vo = cmpDao.getAccountingSettings();
	    	// WIP is switched on only when settings exist, a WIP start date is set, and today is
	    	// on or after that date. Otherwise useWip is left unchanged.
	    	if (vo != null && vo.getStartWipDate() != null && !new Date().before(vo.getStartWipDate())) {
	    		wo.setUseWip(true);
	        }
	    	
			Set<WorkOrderItemVO> items = new HashSet<WorkOrderItemVO>();
			// Each original item is reset to a fresh state: not approved, not set up, zero
			// assembled quantity, no delay and not a master order. Its dates come from the agent.
			for (Iterator it = orignalWo.getWorkOrderItem().iterator(); it.hasNext();) {
				WorkOrderItemVO item = (WorkOrderItemVO) it.next();
				item.setStatus("NOT APPROVED");
				item.setMfgStatus("NOT SETUP");
				item.setDateRequired(agent.getDateRequired());
				item.setStartDate(agent.getStartDate());
				item.setQuantityAsm(new BigDecimal(0));
				item.setDelayDays(0);
				item.setMasterWorkOrder(false);
				// Items are moved under the new order's number, read from the header after
				// setVendorInfo returned it.
				item.getPk().setWorkOrderNumber(wo.getWorkOrderNumber());
				// Copied items start with no reference documents; one empty set is given to both
				// reference lists.
				Set refdoc = new HashSet();
				item.setRefDocOnes(refdoc);
				item.setRefDocTwoes(refdoc);
				items.add(item);
			}
			wo.setWorkOrderItem(items);
		}  catch (DBAccessException e) {
			throw new BizException(e);
		}

	}

	public Object execute() throws BizException {
		try {
			if (wo == null)
				return null;
			// Any failure while storing is rethrown as a BizException. On success the new order
			// number is the result.
			dao.addWorkOrder(wo);
			return wo.getWorkOrderNumber();
		} catch (Exception e) {
			throw new BizException(e);
		}
	}
}
