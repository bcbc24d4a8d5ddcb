package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PreventiveActionRequest;
import com.obriren.bb2.access.po.PreventiveActionRequestItem;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Preventive action requests (PAR) and their item documents.
 */
public class PARDao extends BaseDao {

	public PARDao(BB2Account account) {
		super(account);
	}

	public PreventiveActionRequestVO addPAR(PreventiveActionRequestVO vo) throws DBAccessException {
		PreventiveActionRequest po = (PreventiveActionRequest) PVFactory.getInstance().getPO(vo);
		add(po, po.getParNumber());
		return vo;
	}

	public void updatePAR(PreventiveActionRequestVO vo) throws DBAccessException {
		PreventiveActionRequest po = (PreventiveActionRequest) findPoByPk(PreventiveActionRequest.class, vo.getParNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public PreventiveActionRequestVO findPARByPk(String parNumber) throws DBAccessException {
		return (PreventiveActionRequestVO) findByPk(PreventiveActionRequest.class, parNumber);
	}

	public String getMaxParNumber() throws DBAccessException {
		return (String) queryObject("select max(par.parNumber) from PreventiveActionRequest par");
	}

	public boolean isParExistChecker(String parNumber) throws DBAccessException {
		String hql = "select count(*) from PreventiveActionRequest par where par.parNumber = :PARNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PARNUMBER", parNumber);
		return isExist(hql, paraMap);
	}

	public PreventiveActionRequestItem getParDocPOByPk(Long parItemNumber) throws DBAccessException {
		return (PreventiveActionRequestItem) findPoByPk(PreventiveActionRequestItem.class, parItemNumber);
	}

	/**
	 * Saves a new item document row; its item number is generated.
	 */
	public PreventiveActionRequestItem addParItem(PreventiveActionRequestItem po) throws DBAccessException {
		return (PreventiveActionRequestItem) add(po, null);
	}

	public void updateParItem(PreventiveActionRequestItem po) throws DBAccessException {
		update(po);
	}

	public void deleteParItem(Long parItemNumber) throws DBAccessException {
		deletePO(PreventiveActionRequestItem.class, parItemNumber);
	}

	public Collection<PreventiveActionRequestItemVO> getPARItemsByPARNumber(String parNumber) throws DBAccessException {
		String hql = "from PreventiveActionRequestItem item where item.parNumber = :PARNUMBER"
				+ " order by item.parItemNumber asc";
		HashMap paraMap = new HashMap();
		paraMap.put("PARNUMBER", parNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, paraMap));
	}
}
