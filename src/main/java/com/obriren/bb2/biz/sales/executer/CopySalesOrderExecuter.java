/*
 * Builds a new sales order from an existing one named by the agent, then saves it. The constructor
 * queues checkers and filters on the agent and the new order, loads the source order at once, and
 * fills the new header and item set. execute() then adds that prepared order through the DAO and
 * needs nothing else, so all the work depends on the constructor having finished.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.NewSalesOrderNumberFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderDefaultValueFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SO2SOAgent;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Builds a new sales order from an existing one, taking customer, addresses, customer PO, contact
 * and the item dates from the agent and the other header fields from the source order.
 */
public class CopySalesOrderExecuter extends Executer {
	private static Logger logger = Logger.getLogger(CopySalesOrderExecuter.class);
	private SalesOrderDao dao = null;
	/**
	 * The new order, filled in by the constructor and written by execute().
	 */
	private SalesOrderVO vo = new SalesOrderVO();

	public CopySalesOrderExecuter(SO2SOAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new SalesOrderDao(getAccount());
		// Every checker and filter below gets its value as read now, while the constructor runs. A
		// later setter call on the agent or the order does not change what was passed here.
		append(new NotNullChecker("AGENT", agent))
			.append(new NotNullChecker("SALES_ORDER_NUMBER", agent.getSoNumber()))
			.append(new SalesOrderExistChecker("SALES_ORDER_NUMBER", agent.getSoNumber()))
			.append(new NotNullChecker("BILL_TO_ID", agent.getBillToId()))
			.append(new NotNullChecker("SHIP_TO_ID", agent.getShipToId()))

			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setSalesman", this.getUserName()))
			.append(new ToUpcaseTextFilter(agent, "CUSTOMER_ID", "setCustomerId", agent.getCustomerId()))
			.append(new ToUpcaseTextFilter(agent, "SHIP_TO_ID", "setShipToId", agent.getShipToId()))
			.append(new ToUpcaseTextFilter(agent, "BILL_TO_ID", "setBillToId", agent.getBillToId()))

			.append(new AddressIdDeletedChecker("CUSTOMER_ID", agent.getCustomerId()))
			.append(new AddressIdDeletedChecker("SHIP_TO_ID", agent.getShipToId()))
			.append(new AddressIdDeletedChecker("BILL_TO_ID", agent.getBillToId()))

			.append(new ToUpcaseTextFilter(vo, "SALES_MAN", "setSalesman", vo.getSalesman()));

		// The number passed here is whatever the fresh order holds at this point, before any
		// header field is set below.
		append(new NewSalesOrderNumberFilter(vo, "SALES_ORDER_NUMBER", "setSalesOrderNumber", vo.getSalesOrderNumber()));

		try {
			// The source order is read right away, so a missing order fails here with
			// SALES_ORDER_NOT_EXIST. It does not wait for the appended exist checker.
			SalesOrderVO orderVO = dao.getSalesOrderById(agent.getSoNumber());
			if (orderVO == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getSoNumber());
			}
			// A null or blank agent customer keeps the source's customer. For example, an agent
			// customer of "  " trims to "", so the source order's customer is used.
			if (agent.getCustomerId() == null || agent.getCustomerId().trim().equals("")) {
				vo.setCustomerId(orderVO.getCustomerId());
			} else {
				vo.setCustomerId(agent.getCustomerId());
			}
			// This is appended only after the customer is chosen, so the filter receives that id.
			// Placed before the choice, it would get the empty id of the fresh order.
			append(new SalesOrderDefaultValueFilter(vo, "DEFAULT_VALUE", vo.getCustomerId()));
			vo.setShipToId(agent.getShipToId());
			vo.setBillToId(agent.getBillToId());
			vo.setCustomerPo(agent.getCustomerPo());
			vo.setContact(agent.getContact());
			vo.setStatus("NOT REVIEWED");
			vo.setLastUser(vo.getSalesman());
			vo.setLastChangeDate(new Date());
			vo.setSalesOrderDate(new Date());
			// Credit account, company unit, bp and change order fields come from the source order.
			// The reference field records the source order number.
			vo.setCreditAccount(orderVO.getCreditAccount());
			vo.setCompanyUnitId(orderVO.getCompanyUnitId());
			vo.setBp(orderVO.getBp());
			vo.setChangeOrder(orderVO.getChangeOrder());
			vo.setCoComments(orderVO.getCoComments());
			vo.setReferenceSalesOrder(orderVO.getSalesOrderNumber());

			// The item objects of the loaded source order are changed in place and moved into this
			// new set, rather than rebuilt.
			Set voItems = new HashSet();
			Iterator it = orderVO.getSalesOrderItems().iterator();
			while (it.hasNext()) {
				SalesOrderItemVO voItem = (SalesOrderItemVO) it.next();
				// Copied items restart review and shipping, with the agent's dates.
				voItem.setStatus("NOT REVIEWED");
				voItem.setShippingStatus("");
				voItem.setQuantityShipped(BigDecimal.ZERO);
				voItem.setSipQty(BigDecimal.ZERO);
				voItem.setArInvoiceNumber("");
				// The item key is pointed at the new order's number as it stands now.
				voItem.getPk().setSalesOrderNumber(vo.getSalesOrderNumber());
				// Each agent date or delay overrides the item only when it is non-null; otherwise
				// the source item's value is kept.
				if (agent.getShipDate() != null)
					voItem.setDeliveryDate(agent.getShipDate());
				if (agent.getArriveDate() != null)
					voItem.setArriveDate(agent.getArriveDate());
				if (agent.getOriginalDate() != null)
					voItem.setOriginal(agent.getOriginalDate());
				if (agent.getDelayDays() != null)
					voItem.setDelayDays(agent.getDelayDays().intValue());

				if (voItem.getSalesOrderItemManufacturer() != null && !voItem.getSalesOrderItemManufacturer().isEmpty()) {
					// Manufacturer keys change, so they go into a fresh set.
					HashSet voMs = new HashSet();
					for (SalesOrderItemManufacturerVO voM : (Set<SalesOrderItemManufacturerVO>) voItem.getSalesOrderItemManufacturer()) {
						voM.getPk().setSalesOrderNumber(vo.getSalesOrderNumber());
						voMs.add(voM);
					}
					voItem.setSalesOrderItemManufacturer(voMs);
				}
				// Both reference collections are emptied in place when present, so the new items
				// carry none of the source's references.
				if (voItem.getRefDocOnes() != null)
					voItem.getRefDocOnes().clear();
				if (voItem.getRefDocTwoes() != null)
					voItem.getRefDocTwoes().clear();
				voItems.add(voItem);
			}
			vo.setSalesOrderItems(voItems);
		} catch (DBAccessException ex) {
			// Database failures during loading surface as BizException, the same type the checkers
			// raise.
			throw new BizException(ex);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			if (this.vo == null) return null;
			// The order and its item set are written in one DAO call.
			dao.addSalesOrder(this.vo);
			// Returns the new sales order number, not the order.
			return this.vo.getSalesOrderNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

}
