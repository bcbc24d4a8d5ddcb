package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * DAO for the change requests of work, sales and purchase orders that wait for approval. A
 * request is WAITING until it is APPROVED or REJECT.
 */
public class OrderApprovalDao extends BaseDao {

	public OrderApprovalDao(BB2Account account) {
		super(account);
	}

	public void addOrderApprovalPO(OrderApproval po) throws DBAccessException {
		// A PO with an id is written over its existing row and one without is inserted, so this
		// one method saves both new and changed requests.
		if (po.getIi() != null) {
			update(po);
		} else {
			add(po, null);
		}
	}

	public void deleteOrderApproval(Long ii) throws DBAccessException {
		deletePO(OrderApproval.class, ii);
	}

	public OrderApproval getOrderApprovalsPOByPk(Long ii) throws DBAccessException {
		return (OrderApproval) findPoByPk(OrderApproval.class, ii);
	}

	/**
	 * The request of the order that still waits for approval, or null.
	 */
	public OrderApproval getWaringOrderApprovalPO(String orderNumber) throws DBAccessException {
		String hql = "from OrderApproval oa where oa.orderNumber = :ORDERNUMBER "
			+ " and oa.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		// WAITING must match the literal used by isAllOrderNotWaiting and any status filter.
		map.put("STATUS", "WAITING");
		return (OrderApproval) getPo(hql, map);
	}

	/**
	 * Marks the request APPROVED or REJECT and keeps the reason with it.
	 */
	public void ApprovalOrderChangeByPk(Long ii, String description, boolean approved) throws DBAccessException {
		OrderApproval po = getOrderApprovalsPOByPk(ii);
		// An unknown id is ignored. The current status is not checked, so a request that is
		// already decided can be decided again.
		if (po == null)
			return;
		po.setStatus(approved ? "APPROVED" : "REJECT");
		po.setDescription(description);
		update(po);
	}

	/**
	 * True when no request of any order waits for approval.
	 */
	public boolean isAllOrderNotWaiting() throws DBAccessException {
		String hql = "select count(*) from OrderApproval oa where oa.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "WAITING");
		return !isExist(hql, map);
	}

	/**
	 * Requests matching the order number, order type, status and applicant of vo; blank fields
	 * are not compared.
	 */
	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO vo, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OrderApproval oa where 1 = 1 " + getOrderApprovalCondition(vo, map)
			+ " order by oa.ii desc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int findOrderApprovalByVOCount(OrderApprovalVO vo) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from OrderApproval oa where 1 = 1 " + getOrderApprovalCondition(vo, map);
		return getCount(hql, map);
	}

	private String getOrderApprovalCondition(OrderApprovalVO vo, HashMap map) {
		String hql = "";
		// Fields are matched exactly, not as prefixes, and blank fields add no condition.
		if (BB2Util.isNotEmptyString(vo.getOrderNumber())) {
			hql += " and oa.orderNumber = :ORDERNUMBER ";
			map.put("ORDERNUMBER", vo.getOrderNumber());
		}
		if (BB2Util.isNotEmptyString(vo.getOrderType())) {
			hql += " and oa.orderType = :ORDERTYPE ";
			map.put("ORDERTYPE", vo.getOrderType());
		}
		if (BB2Util.isNotEmptyString(vo.getStatus())) {
			hql += " and oa.status = :STATUS ";
			map.put("STATUS", vo.getStatus());
		}
		if (BB2Util.isNotEmptyString(vo.getApplyBy())) {
			hql += " and oa.applyBy = :APPLYBY ";
			map.put("APPLYBY", vo.getApplyBy());
		}
		return hql;
	}
}
