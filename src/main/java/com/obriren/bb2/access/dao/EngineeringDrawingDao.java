package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LogPartDwf;
import com.obriren.bb2.access.po.LogPartDwg;
import com.obriren.bb2.access.po.PartDwf;
import com.obriren.bb2.access.po.PartDwg;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * DAO for the dwf and dwg drawings of the parts and their logs.
 */
public class EngineeringDrawingDao extends BaseDao {

	public EngineeringDrawingDao(BB2Account account) {
		super(account);
	}

	public void addPartDwfPo(PartDwf po) throws DBAccessException {
		add(po, null);
	}

	public PartDwf getPartDwfPo(PartDwfPK pk) throws DBAccessException {
		return (PartDwf) findPoByPk(PartDwf.class, pk);
	}

	public void deletePartDwf(PartDwfPK pk) throws DBAccessException {
		deletePO(PartDwf.class, pk);
	}

	public void addPartDwfLog(LogPartDwf log) throws DBAccessException {
		add(log, null);
	}

	public void addPartDwgPo(PartDwg po) throws DBAccessException {
		add(po, null);
	}

	public PartDwg getPartDwgPo(PartDwgPK pk) throws DBAccessException {
		return (PartDwg) findPoByPk(PartDwg.class, pk);
	}

	public void updatePartDwgPo(PartDwg po) throws DBAccessException {
		update(po);
	}

	public void deletePartDwg(PartDwg po) throws DBAccessException {
		delete(po);
	}

	public void addPartDwgLog(LogPartDwg log) throws DBAccessException {
		add(log, null);
	}

	/**
	 * Whether the part has a dwf drawing in any language.
	 */
	public boolean doesPartHaveDrawing(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from PartDwf dwf where dwf.pk.partNumber = :PN and dwf.pk.partType = :PA "
			+ " and dwf.pk.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		return isExist(hql, map);
	}

	public int getAllDwfDrawingsCount() throws DBAccessException {
		return getObjectCount("PartDwf");
	}

	/**
	 * The dwf drawings uploaded in the month of the given date.
	 */
	public int getDwfDrawingsUploadedCountInMonth(Date date) throws DBAccessException {
		Calendar from = Calendar.getInstance();
		from.setTime(date);
		from.set(Calendar.DATE, 1);
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.MONTH, 1);
		String hql = "select count(*) from PartDwf dwf where dwf.lastChangeDate >= :FROM and dwf.lastChangeDate < :TO ";
		HashMap map = new HashMap();
		map.put("FROM", from.getTime());
		map.put("TO", to.getTime());
		return getCount(hql, map);
	}

	/**
	 * The parts with a dwf drawing whose number starts with pnLike (all when it is empty).
	 */
	public Set<BB2Part> getDwfPartPKs(String pnLike) throws DBAccessException {
		String hql = "select distinct dwf.pk.partNumber, dwf.pk.partType, dwf.pk.partFrom from PartDwf dwf "
			+ " where dwf.pk.partNumber like :PN ";
		HashMap map = new HashMap();
		map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
		Set<BB2Part> result = new HashSet<BB2Part>();
		List list = queryWithOutOrderBy(hql, map);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.add(new BB2Part(new PartPK((String) row[0], (String) row[1]), (String) row[2]));
		}
		return result;
	}
}
