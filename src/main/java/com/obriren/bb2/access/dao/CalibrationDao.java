package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ToolCalibration;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calibration records of the tools in the tool room, one row per calibrated tool instance.
 */
public class CalibrationDao extends BaseDao {

	public CalibrationDao(BB2Account account) {
		super(account);
	}

	/**
	 * Whether the tool has any calibration record.
	 */
	public boolean haveCalibrationRecords(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from ToolCalibration tc "
				+ " where tc.partNumber = :PARTNUMBER and tc.partType = :PARTTYPE";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return isExist(hql, map);
	}

	/**
	 * Whether the tool instance with this serial number has a calibration record.
	 */
	public boolean haveCalibrationRecords(PartPK pk, String serialNumber) throws DBAccessException {
		String hql = "select count(*) from ToolCalibration tc "
				+ " where tc.partNumber = :PARTNUMBER and tc.partType = :PARTTYPE and tc.serialNumber = :SERIALNUMBER";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("SERIALNUMBER", serialNumber);
		return isExist(hql, map);
	}

	/**
	 * Stores the record under a new id and returns it as stored.
	 */
	public ToolCalibrationVO addCalibration(ToolCalibrationVO vo) throws DBAccessException {
		ToolCalibration po = (ToolCalibration) PVFactory.getInstance().getPO(vo);
		ToolCalibration po2 = (ToolCalibration) add(po, null);
		return (ToolCalibrationVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Stores the record; the generated id is set on the given object.
	 */
	public ToolCalibration addCalibration(ToolCalibration po) throws DBAccessException {
		return (ToolCalibration) add(po, null);
	}

	public void deleteAllCalibrationByPartPK(PartPK pk) throws DBAccessException {
		String hql = "delete from ToolCalibration where partNumber = :PARTNUMBER and partType = :PARTTYPE";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		updateByHql(hql, map);
	}

	/**
	 * The calibration records of the tool, each with the tool's description.
	 */
	public List findToolCalibrationsByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select tc.ii as ii, tc.partNumber as partNumber, tc.partType as partType,"
				+ " tc.location as location, tc.assignedTo as assignedTo, tc.serialNumber as serialNumber,"
				+ " tc.gageSet as gageSet, tc.manufacturerName as manufacturerName, tc.modelNumber as modelNumber,"
				+ " tc.status as status, tc.previousInspection as previousInspection,"
				+ " tc.lastInspection as lastInspection, tc.nextInspection as nextInspection,"
				+ " tc.inspectionPeriod as inspectionPeriod, tc.inspectionPeriodUnit as inspectionPeriodUnit,"
				+ " tc.certificationNumber as certificationNumber, tc.comment as comment,"
				+ " tc.inspectedBy as inspectedBy, t.description as toolDescription"
				+ " from ToolCalibration tc, Tool t"
				+ " where t.pk.partNumber = tc.partNumber and t.pk.partType = tc.partType"
				+ " and tc.partNumber = :PARTNUMBER and tc.partType = :PARTTYPE order by tc.ii";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return findByHqlTransformer(hql, map, ToolCalibrateListResult.class, firstIndex, maxLength);
	}
}
