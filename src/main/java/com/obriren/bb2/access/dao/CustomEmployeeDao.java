package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * DAO for the custom employees, their trainings, earlier jobs and check-ups.
 */
public class CustomEmployeeDao extends BaseDao {

	public CustomEmployeeDao(BB2Account account) {
		super(account);
	}

	public CustomEmployeeVO addCustomEmployee(CustomEmployeeVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		po = (PO) add(po, null);
		return (CustomEmployeeVO) PVFactory.getInstance().getVO(po);
	}

	public CustomCheckUpEmployeeVO addCustomCheckUpEmployee(CustomCheckUpEmployeeVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		po = (PO) add(po, null);
		return (CustomCheckUpEmployeeVO) PVFactory.getInstance().getVO(po);
	}

	public CustomEmployeeVO getCustomEmployeeByPk(String id) throws DBAccessException {
		String hql = "from CustomEmployee ce where ce.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return (CustomEmployeeVO) getVo(hql, map);
	}
}
