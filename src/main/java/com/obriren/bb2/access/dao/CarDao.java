package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CorrectiveActionRequest;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Corrective action requests (CAR).
 */
public class CarDao extends BaseDao {

	public CarDao(BB2Account account) {
		super(account);
	}

	public CorrectiveActionRequestVO addCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		CorrectiveActionRequest po = (CorrectiveActionRequest) PVFactory.getInstance().getPO(vo);
		add(po, po.getCarNumber());
		return vo;
	}

	public void updateCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		CorrectiveActionRequest po = (CorrectiveActionRequest) findPoByPk(CorrectiveActionRequest.class, vo.getCarNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public CorrectiveActionRequestVO findCarByPk(String carNumber) throws DBAccessException {
		return (CorrectiveActionRequestVO) findByPk(CorrectiveActionRequest.class, carNumber);
	}

	public String getMaxCarNumber() throws DBAccessException {
		return (String) queryObject("select max(car.carNumber) from CorrectiveActionRequest car");
	}
}
