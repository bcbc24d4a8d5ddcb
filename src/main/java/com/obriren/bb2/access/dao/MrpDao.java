package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.common.AuditLogVO;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MRP audit of the inventory parts: the work in process, on order, on demand, yearly and
 * quarterly usage quantities stored on each part ("system") against the quantities counted
 * again from the open orders and the usage history ("audit"). The usage windows are the last
 * year and the last quarter (three months).
 */
public class MrpDao extends BaseDao {

	public MrpDao(BB2Account account) {
		super(account);
	}

	/**
	 * One AuditOnDemandResult for every inventory part whose stored quantities differ from the
	 * counted ones, in part number and type order.
	 */
	public ArrayList getAuditResults() throws DBAccessException {
		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		Map<PartPK, BigDecimal> wip = dao.getAllInWipMap();
		Map<PartPK, BigDecimal> onorder = dao.getAllOnOrderMap();
		Map<PartPK, BigDecimal> ondemand = dao.getAllOnDemandMap();
		Map<PartPK, BigDecimal> yrUsage = dao.getAllUsageMap(getYearStart());
		Map<PartPK, BigDecimal> qtrUsage = dao.getAllUsageMap(getQuarterStart());

		String hql = "select pi.pk.partNumber, pi.pk.partType, pi.workInProcessQty, pi.onOrderQty, pi.onDemandQty, "
			+ " pi.yearUsage, pi.quarterUsage, pi.onhand from PartInventory pi "
			+ " where pi.pk.partNumber <> :NA order by pi.pk.partNumber, pi.pk.partType ";
		HashMap map = new HashMap();
		map.put("NA", "NA");
		List list = queryWithOutOrderBy(hql, map);
		BB2CommonDao commonDao = new BB2CommonDao(getBB2Account());
		ArrayList results = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PartPK pk = new PartPK((String) row[0], (String) row[1]);
			AuditOnDemandResult result = new AuditOnDemandResult();
			result.setPartPk(pk);
			result.setSystemWip(zero(row[2]));
			result.setSystemOnorder(zero(row[3]));
			result.setSystemOndemand(zero(row[4]));
			result.setSystemYrUsage(zero(row[5]));
			result.setSystemQtrUsage(zero(row[6]));
			result.setOnhandQty(zero(row[7]));
			result.setAuditOnhandQty(zero(row[7]));
			result.setAuditWip(zero(wip.get(pk)));
			result.setAuditOnorder(zero(onorder.get(pk)));
			result.setAuditOndemand(zero(ondemand.get(pk)));
			result.setAuditYrUsage(zero(yrUsage.get(pk)));
			result.setAuditQtrUsage(zero(qtrUsage.get(pk)));
			if (!isDifferent(result))
				continue;
			result.setDescription(commonDao.getBB2PartDescription(new BB2Part(pk, "INVENTORY"), ""));
			results.add(result);
		}
		return results;
	}

	/**
	 * Counts the quantities of the result's part again, stores them on the part and returns the
	 * result with the new quantities as both system and audit values. A part without inventory
	 * record is returned counted but unchanged in the database.
	 */
	public AuditOnDemandResult auditingOnDemand(AuditOnDemandResult result) throws DBAccessException {
		if (result == null || result.getPartPk() == null)
			return result;
		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		BB2Part part = new BB2Part(result.getPartPk(), "INVENTORY");
		BigDecimal wip = zero(dao.getPartInWipQty(part));
		BigDecimal onorder = zero(dao.getSumOfOnOrder(part));
		BigDecimal ondemand = zero(dao.getSumOfOnDemand(part));
		BigDecimal yrUsage = zero(dao.getSumOfUsage(part, getYearStart()));
		BigDecimal qtrUsage = zero(dao.getSumOfUsage(part, getQuarterStart()));

		PartDao partDao = new PartDao(getBB2Account());
		PartInventory inventory = partDao.getPartInventory(result.getPartPk());
		if (inventory != null) {
			inventory.setWorkInProcessQty(wip);
			inventory.setOnOrderQty(onorder);
			inventory.setOnDemandQty(ondemand);
			inventory.setYearUsage(yrUsage);
			inventory.setQuarterUsage(qtrUsage);
			update(inventory);
			result.setOnhandQty(inventory.getOnhand());
		}
		result.setAuditWip(wip);
		result.setAuditOnorder(onorder);
		result.setAuditOndemand(ondemand);
		result.setAuditYrUsage(yrUsage);
		result.setAuditQtrUsage(qtrUsage);
		result.setSystemWip(wip);
		result.setSystemOnorder(onorder);
		result.setSystemOndemand(ondemand);
		result.setSystemYrUsage(yrUsage);
		result.setSystemQtrUsage(qtrUsage);
		return result;
	}

	private static boolean isDifferent(AuditOnDemandResult result) {
		return result.getSystemWip().compareTo(result.getAuditWip()) != 0
			|| result.getSystemOnorder().compareTo(result.getAuditOnorder()) != 0
			|| result.getSystemOndemand().compareTo(result.getAuditOndemand()) != 0
			|| result.getSystemYrUsage().compareTo(result.getAuditYrUsage()) != 0
			|| result.getSystemQtrUsage().compareTo(result.getAuditQtrUsage()) != 0;
	}

	private static Date getYearStart() {
		return BB2Util.getDateAfter(-1, Calendar.YEAR);
	}

	private static Date getQuarterStart() {
		return BB2Util.getDateAfter(-3, Calendar.MONTH);
	}

	private static BigDecimal zero(Object value) {
		if (value == null)
			return BigDecimal.ZERO;
		if (value instanceof BigDecimal)
			return (BigDecimal) value;
		return new BigDecimal(value.toString());
	}

	/**
	 * The latest MRP audit run, or null when none was recorded.
	 */
	public AuditLogVO getAuditLog() throws DBAccessException {
		return (AuditLogVO) getVo("from AuditLog al where al.auditTime = (select max(a.auditTime) from AuditLog a) ");
	}
}
