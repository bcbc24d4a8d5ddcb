package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Salesman;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Salesmen, kept in the "sg" database of the account's system (where their mapping is
 * registered), keyed by a numeric id.
 */
public class SalesmanDao extends BaseDao {

	public SalesmanDao(BB2Account account) {
		super(account);
		setDefaultSG(true);
	}

	public SalesmanVO addSalesman(SalesmanVO vo) throws DBAccessException {
		Salesman po = (Salesman) PVFactory.getInstance().getPO(vo);
		po = (Salesman) add(po, new Integer(po.getSalesmanId()));
		return (SalesmanVO) PVFactory.getInstance().getVO(po);
	}

	public void updateSalesman(SalesmanVO vo) throws DBAccessException {
		Salesman po = (Salesman) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public SalesmanVO getSalesmanByPk(int salesmanId) throws DBAccessException {
		return (SalesmanVO) findByPk(Salesman.class, new Integer(salesmanId));
	}

	public boolean isSalesmanExistent(Integer salesmanId) throws DBAccessException {
		String hql = "select count(*) from Salesman sm where sm.salesmanId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", salesmanId);
		return isExist(hql, map);
	}

	/**
	 * One above the highest id in use, or 1 when there is none.
	 */
	public int getNextSalesmanId() throws DBAccessException {
		Object max = queryObject("select max(sm.salesmanId) from Salesman sm");
		return max == null ? 1 : ((Number) max).intValue() + 1;
	}
}
