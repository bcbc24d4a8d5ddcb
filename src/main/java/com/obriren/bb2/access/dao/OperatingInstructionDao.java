package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.InspectionReport;
import com.obriren.bb2.access.po.OIPrincipal;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Operating instructions, the inspection reports made from them, and the principals who are
 * responsible for new instructions.
 */
public class OperatingInstructionDao extends BaseDao {

	public OperatingInstructionDao(BB2Account account) {
		super(account);
	}

	/**
	 * The highest operating instruction number of the prefix and year, or null when there is none.
	 */
	public String getMaxOperatingInstructionNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(oi.operatingInstructionsNumber) from OperatingInstructions oi "
				+ " where oi.operatingInstructionsNumber like :LIKE ";
		Map map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * The highest inspection report number of the prefix and year, or null when there is none.
	 */
	public String getMaxInspectionReportNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(ir.inspectionReportNumber) from InspectionReport ir "
				+ " where ir.inspectionReportNumber like :LIKE ";
		Map map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	public boolean isOperatingInstructionsTypeExist(Integer ii) throws DBAccessException {
		String hql = "select count(*) from OperatingInstructionsType oit where oit.ii = :II";
		Map map = new HashMap();
		map.put("II", ii);
		return isExist(hql, map);
	}

	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		OperatingInstructions po = (OperatingInstructions) PVFactory.getInstance().getPO(vo);
		OperatingInstructions po2 = (OperatingInstructions) add(po, po.getOperatingInstructionsNumber());
		return (OperatingInstructionsVO) PVFactory.getInstance().getVO(po2);
	}

	public OperatingInstructions getOperatingInstructionsPO(String operatingInstructionsNumber) throws DBAccessException {
		return (OperatingInstructions) findPoByPk(OperatingInstructions.class, operatingInstructionsNumber);
	}

	public void updateOperatingInstructions(OperatingInstructions po) throws DBAccessException {
		update(po);
	}

	public InspectionReportVO addInspectionReport(InspectionReportVO vo) throws DBAccessException {
		InspectionReport po = (InspectionReport) PVFactory.getInstance().getPO(vo);
		InspectionReport po2 = (InspectionReport) add(po, po.getInspectionReportNumber());
		return (InspectionReportVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * The principals' setting; there is one at most, null until it is added.
	 */
	public OIPrincipalVO getOIPrincipal() throws DBAccessException {
		return (OIPrincipalVO) getVo("from OIPrincipal");
	}

	public OIPrincipalVO addOIPrincipal(OIPrincipal po) throws DBAccessException {
		OIPrincipal po2 = (OIPrincipal) add(po, null);
		return (OIPrincipalVO) PVFactory.getInstance().getVO(po2);
	}
}
