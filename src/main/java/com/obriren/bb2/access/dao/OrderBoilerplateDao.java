/*
 * Manages three boilerplate tables, one each for quotes, sales orders and work orders, each keyed
 * by a boilerplate id. It can also bulk-delete every OrderBoilerplate line of one order. Every
 * table gets the same set of calls: add, update, delete, lookup by key, an exact existence check,
 * and a paged prefix search paired with a count. Data passes through PVFactory, which turns value
 * objects into persistent objects on the way in and back into value objects on the way out. The
 * generic query, update and delete work is done by BaseDao.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.QuoteBoilerplate;
import com.obriren.bb2.access.po.SalesOrderBoilerplate;
import com.obriren.bb2.access.po.WorkOrderBoilerplate;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the boilerplate lines attached to an order (OrderBoilerplate, keyed by order number
 * and line).
 */
public class OrderBoilerplateDao extends BaseDao {

	public OrderBoilerplateDao(BB2Account account) {
		super(account);
	}

	/**
	 * Removes every boilerplate line of the order.
	 */
	public void deleteOrderBPByOrderNumber(String orderNumber) throws DBAccessException {
		// A bulk HQL delete that matches only the order-number half of the OrderBoilerplate key,
		// so all lines of the order are removed in one statement. An order with no lines deletes
		// nothing.
		String hql = "delete from OrderBoilerplate where pk.orderNumber = :ORDER ";
		HashMap map = new HashMap();
		map.put("ORDER", orderNumber);
		delete(hql, map);
	}

	/**
	 * The value object is converted to a persistent object and stored under its boilerplate id.
	 * The result is a value object built from what add hands back, not the value object that was
	 * passed in.
	 */
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws DBAccessException {
		QuoteBoilerplate po = (QuoteBoilerplate) PVFactory.getInstance().getPO(vo);
		po = (QuoteBoilerplate) add(po, po.getBoilerplateId());
		return (QuoteBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Writes a persistent object built from the value object, then reads the row back by id. The
	 * caller therefore gets the stored state rather than its own input.
	 */
	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
		return getQuoteBPByPk(vo.getBoilerplateId());
	}

	public void deleteQuoteBP(String boilerplateId) throws DBAccessException {
		deletePO(QuoteBoilerplate.class, boilerplateId);
	}

	/**
	 * findByPk already returns the value-object form, so only a cast is needed here.
	 */
	public QuoteBoilerplateVO getQuoteBPByPk(String boilerplateId) throws DBAccessException {
		return (QuoteBoilerplateVO) findByPk(QuoteBoilerplate.class, boilerplateId);
	}

	/**
	 * An exact match on the id as given. Unlike the searches, the id is not trimmed or
	 * upper-cased, so " q1" does not find Q1.
	 */
	public boolean isQuoteBoilerplateExist(String boilerplateId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", boilerplateId);
		return isExist("select count(*) from QuoteBoilerplate bp where bp.boilerplateId = :ID ", map);
	}

	public List findAllQuoteBP(int firstIndex, int maxLength) throws DBAccessException {
		// A null search text becomes the pattern %, so every quote boilerplate is listed, in id
		// order.
		return findQuoteBPByBPId(null, firstIndex, maxLength);
	}

	public int getAllQuoteBPCount() throws DBAccessException {
		return getQuoteBPCountByBPId(null);
	}

	/**
	 * Boilerplates whose id starts with the given text; all of them for a blank text.
	 */
	public List findQuoteBPByBPId(String idLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Example: " ab " is trimmed and upper-cased to AB, then bound as AB%. Null or all-space
		// text binds %, which matches every id.
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		String hql = "from QuoteBoilerplate bp where bp.boilerplateId like :ID order by bp.boilerplateId ";
		// Rows are ordered by id, and firstIndex and maxLength select the page before PVFactory
		// converts the rows to value objects.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getQuoteBPCountByBPId(String idLike) throws DBAccessException {
		HashMap map = new HashMap();
		// Builds the same pattern as findQuoteBPByBPId, so the total agrees with the pages it is
		// shown with.
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		return getCount("select count(*) from QuoteBoilerplate bp where bp.boilerplateId like :ID ", map);
	}

	/**
	 * Same steps as addQuoteBP, applied to the sales order table.
	 */
	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws DBAccessException {
		SalesOrderBoilerplate po = (SalesOrderBoilerplate) PVFactory.getInstance().getPO(vo);
		po = (SalesOrderBoilerplate) add(po, po.getBoilerplateId());
		return (SalesOrderBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws DBAccessException {
		// As with quotes, the row is re-read after the write so the caller sees what was stored.
		update(PVFactory.getInstance().getPO(vo));
		return getSalesOrderBPByPk(vo.getBoilerplateId());
	}

	public void deleteSalesOrderBP(String boilerplateId) throws DBAccessException {
		deletePO(SalesOrderBoilerplate.class, boilerplateId);
	}

	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String boilerplateId) throws DBAccessException {
		return (SalesOrderBoilerplateVO) findByPk(SalesOrderBoilerplate.class, boilerplateId);
	}

	/**
	 * An exact, untransformed id match, like isQuoteBoilerplateExist.
	 */
	public boolean isSalesOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", boilerplateId);
		return isExist("select count(*) from SalesOrderBoilerplate bp where bp.boilerplateId = :ID ", map);
	}

	public List findAllSalesOrderBP(int firstIndex, int maxLength) throws DBAccessException {
		return findSalesOrderBPByBPId(null, firstIndex, maxLength);
	}

	public int getAllSalesOrderBPCount() throws DBAccessException {
		return getSalesOrderBPCountByBPId(null);
	}

	/**
	 * Boilerplates whose id starts with the given text; all of them for a blank text.
	 */
	public List findSalesOrderBPByBPId(String idLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Trimmed, upper-cased prefix pattern; null or blank text lists every sales order
		// boilerplate.
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		String hql = "from SalesOrderBoilerplate bp where bp.boilerplateId like :ID order by bp.boilerplateId ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSalesOrderBPCountByBPId(String idLike) throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same pattern as the list, so paging totals match.
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		return getCount("select count(*) from SalesOrderBoilerplate bp where bp.boilerplateId like :ID ", map);
	}

	/**
	 * Same conversion and add as for quotes, applied to the work order table.
	 */
	public WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO vo) throws DBAccessException {
		WorkOrderBoilerplate po = (WorkOrderBoilerplate) PVFactory.getInstance().getPO(vo);
		po = (WorkOrderBoilerplate) add(po, po.getBoilerplateId());
		return (WorkOrderBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO vo) throws DBAccessException {
		// Re-reads the work order boilerplate after the update.
		update(PVFactory.getInstance().getPO(vo));
		return getWorkOrderBPByPk(vo.getBoilerplateId());
	}

	public void deleteWorkOrderBP(String boilerplateId) throws DBAccessException {
		deletePO(WorkOrderBoilerplate.class, boilerplateId);
	}

	public WorkOrderBoilerplateVO getWorkOrderBPByPk(String boilerplateId) throws DBAccessException {
		return (WorkOrderBoilerplateVO) findByPk(WorkOrderBoilerplate.class, boilerplateId);
	}

	public boolean isWorkOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", boilerplateId);
		// An exact id match, without trimming.
		return isExist("select count(*) from WorkOrderBoilerplate bp where bp.boilerplateId = :ID ", map);
	}

	public List findAllWorkOrderBP(int firstIndex, int maxLength) throws DBAccessException {
		return findWorkOrderBPByBPId(null, firstIndex, maxLength);
	}

	public int getAllWorkOrderBPCount() throws DBAccessException {
		return getWorkOrderBPCountByBPId(null);
	}

	/**
	 * Boilerplates whose id starts with the given text; all of them for a blank text.
	 */
	public List findWorkOrderBPByBPId(String idLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Same prefix rule as the other two searches: " w1 " binds W1%.
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		String hql = "from WorkOrderBoilerplate bp where bp.boilerplateId like :ID order by bp.boilerplateId ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getWorkOrderBPCountByBPId(String idLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", (idLike == null ? "" : idLike.trim().toUpperCase()) + "%");
		// The count matches the list's pattern, keeping page totals consistent.
		return getCount("select count(*) from WorkOrderBoilerplate bp where bp.boilerplateId like :ID ", map);
	}
}
