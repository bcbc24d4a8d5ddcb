/*
 * Builds and runs HQL queries over tool calibration records, plus the inherited add and delete
 * calls that change them. Most listing methods are paired with a count method, and each pair hands
 * the same where fragment and parameter map to findCalibrations and getCalibrationsCount. Both of
 * those join each record to its Tool row on part number and part type, so a count matches the rows
 * the paged listing can return. Every fragment begins with " and " so it can be appended after the
 * join condition. PVFactory converts between value objects and persistent objects around the
 * writes.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ToolCalibration;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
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
		// This count has no join with Tool, so a record whose tool row is missing still counts
		// here, while the joined listings and counts below leave it out.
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
		// The value object returned is built from what add gave back, not from the argument, so it
		// carries the stored state.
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
		// One HQL bulk delete removes the records for every serial number of this part number and
		// type.
		String hql = "delete from ToolCalibration where partNumber = :PARTNUMBER and partType = :PARTTYPE";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		updateByHql(hql, map);
	}

	/**
	 * The calibration records of the tool, each with the tool's description; an empty part type
	 * (the type box's "All") matches any type.
	 */
	public List findToolCalibrationsByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		// With null dates and isLastDate true, no date condition is added and only the part filter
		// applies. If the part number is empty, the part filter is dropped as well and every
		// record is returned.
		return findCalibrationsByDate(null, null, true, pk, null, firstIndex, maxLength);
	}

	public void deleteCalibration(ToolCalibrationVO vo) throws DBAccessException {
		// Only the id of the value object is used to find the row.
		deletePO(ToolCalibration.class, vo.getIi());
	}

	/**
	 * The calibration records of the tool, in id order.
	 */
	public List findCalibrationByPart(String partNumber, String partType) throws DBAccessException {
		// Unlike the joined listings, this query takes the part number and type exactly as given,
		// untrimmed, with no Tool join.
		String hql = "from ToolCalibration tc where tc.partNumber = :PARTNUMBER and tc.partType = :PARTTYPE order by tc.ii";
		Map map = new HashMap();
		map.put("PARTNUMBER", partNumber);
		map.put("PARTTYPE", partType);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public int getToolCalibrationsByPartCount(PartPK pk) throws DBAccessException {
		return getCalibrationsCountByDate(null, null, true, pk, null);
	}

	public List findAllCalibrations(int firstIndex, int maxLength) throws DBAccessException {
		// An empty fragment leaves only the join condition, so this lists every record that has a
		// matching Tool row.
		return findCalibrations("", null, firstIndex, maxLength);
	}

	public int getAllCalibrationsCount() throws DBAccessException {
		return getCalibrationsCount("", null);
	}

	/**
	 * The records kept at the location, an address id.
	 */
	public List findCalibrationsByLocation(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("LOCATION", addressId);
		return findCalibrations(" and tc.location = :LOCATION", map, firstIndex, maxLength);
	}

	public int getCalibrationsCountByLocation(String addressId) throws DBAccessException {
		Map map = new HashMap();
		map.put("LOCATION", addressId);
		return getCalibrationsCount(" and tc.location = :LOCATION", map);
	}

	public List findCalibrationsByAssignedTo(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return findCalibrations(" and tc.assignedTo = :EMPLOYEE", map, firstIndex, maxLength);
	}

	public int getCalibrationsByAssignedToCount(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return getCalibrationsCount(" and tc.assignedTo = :EMPLOYEE", map);
	}

	public List findCalibrationsByInspectedBy(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return findCalibrations(" and tc.inspectedBy = :EMPLOYEE", map, firstIndex, maxLength);
	}

	public int getCalibrationsCountByInspectedBy(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return getCalibrationsCount(" and tc.inspectedBy = :EMPLOYEE", map);
	}

	/**
	 * The records whose next inspection is today or earlier.
	 */
	public List findCalibrationsDue(int firstIndex, int maxLength) throws DBAccessException {
		// Zero days makes the limit fall on the current day, so the result holds records due today
		// and everything overdue.
		return findCalibrationsByNextInspectionInDays(0, firstIndex, maxLength);
	}

	public int getCalibrationsDueCount() throws DBAccessException {
		return getCalibrationsByNextInspectionInDaysCount(0);
	}

	/**
	 * The records whose next inspection falls within the given number of days from today, or
	 * earlier.
	 */
	public List findCalibrationsByNextInspectionInDays(int days, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The limit is the day from getDateAfter(days) set to its latest time, so a record due at
		// any hour that day matches. There is no lower bound, so overdue records are always
		// included.
		map.put("LIMIT", BB2Util.getDateWithMaxTime(BB2Util.getDateAfter(days)));
		return findCalibrations(" and tc.nextInspection <= :LIMIT", map, firstIndex, maxLength);
	}

	public int getCalibrationsByNextInspectionInDaysCount(int days) throws DBAccessException {
		Map map = new HashMap();
		map.put("LIMIT", BB2Util.getDateWithMaxTime(BB2Util.getDateAfter(days)));
		// The limit is built the same way as in the listing method so that the count and the pages
		// agree.
		return getCalibrationsCount(" and tc.nextInspection <= :LIMIT", map);
	}

	/**
	 * The records whose last inspection (isLastDate) or next inspection falls within the days from
	 * and to; the tool and the employee it is assigned to narrow the search when given.
	 */
	public List findCalibrationsByDate(Date from, Date to, boolean isLastDate, PartPK pk, String assignedTo, int firstIndex,
			int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The map starts empty and calibrationDateConditions fills it. The fragment and the map
		// must come from the same call, because every named parameter in the fragment needs its
		// entry.
		return findCalibrations(calibrationDateConditions(from, to, isLastDate, pk, assignedTo, map), map, firstIndex, maxLength);
	}

	public int getCalibrationsCountByDate(Date from, Date to, boolean isLastDate, PartPK pk, String assignedTo)
			throws DBAccessException {
		Map map = new HashMap();
		return getCalibrationsCount(calibrationDateConditions(from, to, isLastDate, pk, assignedTo, map), map);
	}

	private String calibrationDateConditions(Date from, Date to, boolean isLastDate, PartPK pk, String assignedTo, Map map) {
		// The flag picks the single column that both the from and to bounds test.
		String property = isLastDate ? "tc.lastInspection" : "tc.nextInspection";
		String where = "";
		if (from != null) {
			where += " and " + property + " >= :FROM";
			// From is moved to the earliest time of its day and to is moved to the latest time of
			// its day. With from and to on the same date, any inspection on that date matches.
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			where += " and " + property + " <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		// The part type is tested only when a part number is given, and an empty type leaves any
		// type allowed. Both values are trimmed, so padded input still matches the stored values.
		if (pk != null && BB2Util.isNotEmptyString(pk.getPartNumber())) {
			where += " and tc.partNumber = :PARTNUMBER";
			map.put("PARTNUMBER", pk.getPartNumber().trim());
			if (BB2Util.isNotEmptyString(pk.getPartType())) {
				where += " and tc.partType = :PARTTYPE";
				map.put("PARTTYPE", pk.getPartType().trim());
			}
		}
		// An empty employee id adds no condition rather than matching records with no assignee.
		if (BB2Util.isNotEmptyString(assignedTo)) {
			where += " and tc.assignedTo = :ASSIGNEDTO";
			map.put("ASSIGNEDTO", assignedTo.trim());
		}
		return where;
	}

	private List findCalibrations(String where, Map map, int firstIndex, int maxLength) throws DBAccessException {
		// Each alias names a ToolCalibrateListResult property that the transformer fills. The
		// description comes from the joined Tool row. Ordering by part number and then id gives
		// the pages a fixed order.
		String hql = "select tc.ii as ii, tc.partNumber as partNumber, tc.partType as partType,"
				+ " tc.location as location, tc.assignedTo as assignedTo, tc.serialNumber as serialNumber,"
				+ " tc.gageSet as gageSet, tc.manufacturerName as manufacturerName, tc.modelNumber as modelNumber,"
				+ " tc.status as status, tc.previousInspection as previousInspection,"
				+ " tc.lastInspection as lastInspection, tc.nextInspection as nextInspection,"
				+ " tc.inspectionPeriod as inspectionPeriod, tc.inspectionPeriodUnit as inspectionPeriodUnit,"
				+ " tc.certificationNumber as certificationNumber, tc.comment as comment,"
				+ " tc.inspectedBy as inspectedBy, t.description as toolDescription"
				+ " from ToolCalibration tc, Tool t"
				+ " where t.pk.partNumber = tc.partNumber and t.pk.partType = tc.partType" + where
				+ " order by tc.partNumber, tc.ii";
		return findByHqlTransformer(hql, map, ToolCalibrateListResult.class, firstIndex, maxLength);
	}

	private int getCalibrationsCount(String where, Map map) throws DBAccessException {
		// This repeats the join condition of findCalibrations, so that records without a Tool row
		// are left out of the count just as they are left out of the listing.
		String hql = "select count(*) from ToolCalibration tc, Tool t"
				+ " where t.pk.partNumber = tc.partNumber and t.pk.partType = tc.partType" + where;
		return getCount(hql, map);
	}
}
