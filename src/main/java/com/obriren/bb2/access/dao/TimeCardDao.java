package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderTimeCard;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Time cards of the employees logged on to work order sequences, one row per open log-on.
 */
public class TimeCardDao extends BaseDao {

	public TimeCardDao(BB2Account account) {
		super(account);
	}

	public boolean isTimeCardsExist(Long ii) throws DBAccessException {
		return isExist(WorkOrderTimeCard.class, ii);
	}

	/**
	 * Stores the time card under a new id and returns it as stored.
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		WorkOrderTimeCard po = (WorkOrderTimeCard) PVFactory.getInstance().getPO(vo);
		WorkOrderTimeCard po2 = (WorkOrderTimeCard) add(po, null);
		return (WorkOrderTimeCardVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		WorkOrderTimeCard po = (WorkOrderTimeCard) findPoByPk(WorkOrderTimeCard.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public void deleteTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		deletePO(WorkOrderTimeCard.class, vo.getIi());
	}

	/**
	 * The status stored for the time card, or null when there is no such card.
	 */
	public String getOldLoginStatus(Long ii) throws DBAccessException {
		String hql = "select tc.status from WorkOrderTimeCard tc where tc.ii = :II";
		Map map = new HashMap();
		map.put("II", ii);
		return (String) queryObject(hql, map);
	}
}
