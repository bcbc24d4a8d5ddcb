/*
 * Persists operating instructions, their inspection reports, inspection items, several
 * id-and-description lookup tables and the single principals' setting, using the query and
 * persistence helpers inherited from BaseDao. Writes take one of two paths. Add methods turn a
 * value object into its persistent object with PVFactory, call add and convert the result back.
 * Update methods load the stored object by key, copy the value object onto it and call update.
 * Searches build HQL from a fixed "where 1 = 1" head plus optional " and" conditions whose
 * parameters collect in a map, and each paged finder has a count method built from the same
 * conditions.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.InspectionItem;
import com.obriren.bb2.access.po.InspectionReport;
import com.obriren.bb2.access.po.InspectionReportInspectMethod;
import com.obriren.bb2.access.po.OIPrincipal;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.access.po.OperatingInstructionsInspectStandard;
import com.obriren.bb2.access.po.OperatingInstructionsManual;
import com.obriren.bb2.access.po.OperatingInstructionsType;
import com.obriren.bb2.access.po.OperatingOutputFileType;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionItemPK;
import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.common.OperatingInstructionsUserStatisticalResult;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Operating instructions, the inspection reports made from them, and the principals who are
 * responsible for new instructions.
 */
public class OperatingInstructionDao extends BaseDao {

	public OperatingInstructionDao(BB2Account account) {
		// The status changes and reverseResultSign take the acting user from getBB2Account, so the
		// account given here decides who is recorded as last changer or signer.
		super(account);
	}

	/**
	 * The highest operating instruction number of the prefix and year, or null when there is none.
	 */
	public String getMaxOperatingInstructionNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		// The pattern is the prefix, then the year code, then one "_" per remaining digit; each
		// "_" matches exactly one character in LIKE. For example, prefix "OI", yearCode "XY" and
		// digits 6 give "OI" + "XY" + "____", because 6 - 2 = 4. When digits is not larger than
		// the year code's length, no "_" is added and only the exact prefix plus year code
		// matches.
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		// Every match has the same length, so the string max equals the numeric max as long as the
		// trailing characters are digits.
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
		// Builds the same fixed-length pattern as getMaxOperatingInstructionNumber, but matches it
		// against report numbers.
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
		// Unlike the other exist checks, which pass a class and key to isExist, this one passes a
		// count query on the ii property.
		String hql = "select count(*) from OperatingInstructionsType oit where oit.ii = :II";
		Map map = new HashMap();
		map.put("II", ii);
		return isExist(hql, map);
	}

	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		OperatingInstructions po = (OperatingInstructions) PVFactory.getInstance().getPO(vo);
		// The instruction number from the converted object is passed as add's second argument,
		// while the lookup tables pass null there. The object add returns, not po, is what is
		// converted back for the caller.
		OperatingInstructions po2 = (OperatingInstructions) add(po, po.getOperatingInstructionsNumber());
		return (OperatingInstructionsVO) PVFactory.getInstance().getVO(po2);
	}

	public OperatingInstructions getOperatingInstructionsPO(String operatingInstructionsNumber) throws DBAccessException {
		// Returns the persistent object rather than a VO, so callers can change fields on it and
		// hand it to updateOperatingInstructions(OperatingInstructions) or update.
		return (OperatingInstructions) findPoByPk(OperatingInstructions.class, operatingInstructionsNumber);
	}

	public void updateOperatingInstructions(OperatingInstructions po) throws DBAccessException {
		// Stores the object as given, with no reload or copy, unlike the VO overload of
		// updateOperatingInstructions, which loads the stored row first.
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
		// The query has no condition and selects every OIPrincipal; getVo is given it alone and
		// returns one VO.
		return (OIPrincipalVO) getVo("from OIPrincipal");
	}

	public OIPrincipalVO addOIPrincipal(OIPrincipal po) throws DBAccessException {
		// Takes a persistent object directly, unlike the other add methods, and passes null as the
		// key.
		OIPrincipal po2 = (OIPrincipal) add(po, null);
		return (OIPrincipalVO) PVFactory.getInstance().getVO(po2);
	}

	//==============================================================
	// lookup tables: id and description
	//==============================================================
	public OperatingInstructionsTypeVO addOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws DBAccessException {
		// Each lookup table in this section follows the same pattern: add converts and adds with a
		// null key, update loads by ii and copies onto it, and the finders page through the rows
		// ordered by ii.
		OperatingInstructionsType po = (OperatingInstructionsType) PVFactory.getInstance().getPO(vo);
		OperatingInstructionsType po2 = (OperatingInstructionsType) add(po, null);
		return (OperatingInstructionsTypeVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws DBAccessException {
		// Loading the stored row by the ii inside vo and copying vo onto it makes the update land
		// on that row. vo therefore must carry the ii of an existing type.
		OperatingInstructionsType po = (OperatingInstructionsType) findPoByPk(OperatingInstructionsType.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public OperatingInstructionsTypeVO getOperatingInstructionsType(int ii) throws DBAccessException {
		// The key is boxed with Integer.valueOf because the lookup tables are keyed by an Integer
		// ii.
		return (OperatingInstructionsTypeVO) findByPk(OperatingInstructionsType.class, Integer.valueOf(ii));
	}

	public void deleteOperatingInstructionsType(int ii) throws DBAccessException {
		deletePO(OperatingInstructionsType.class, Integer.valueOf(ii));
	}

	public List findAllOperatingInstructionsType(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by ii keeps the rows in a fixed order, so pages taken with successive
		// firstIndex values neither repeat nor skip rows.
		return PVFactory.getInstance().getVOList(query("from OperatingInstructionsType oit order by oit.ii", firstIndex, maxLength));
	}

	public int getAllOperatingInstructionsTypeCount() throws DBAccessException {
		// A null map means the count query takes no parameters.
		return getCount("select count(*) from OperatingInstructionsType oit", null);
	}

	public OperatingInstructionsManualVO addOperatingInstructionsManual(OperatingInstructionsManualVO vo) throws DBAccessException {
		OperatingInstructionsManual po = (OperatingInstructionsManual) PVFactory.getInstance().getPO(vo);
		OperatingInstructionsManual po2 = (OperatingInstructionsManual) add(po, null);
		return (OperatingInstructionsManualVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateOperatingInstructionsManual(OperatingInstructionsManualVO vo) throws DBAccessException {
		// Same load, copy and store as updateOperatingInstructionsType, keyed by the manual's ii.
		OperatingInstructionsManual po = (OperatingInstructionsManual) findPoByPk(OperatingInstructionsManual.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public OperatingInstructionsManualVO getOperatingInstructionsManual(int ii) throws DBAccessException {
		return (OperatingInstructionsManualVO) findByPk(OperatingInstructionsManual.class, Integer.valueOf(ii));
	}

	public boolean isOperatingInstructionsManualExist(int ii) throws DBAccessException {
		// Checks by primary key through isExist(class, key), with the int boxed to the Integer key
		// type.
		return isExist(OperatingInstructionsManual.class, Integer.valueOf(ii));
	}

	public void deleteOperatingInstructionsManual(int ii) throws DBAccessException {
		deletePO(OperatingInstructionsManual.class, Integer.valueOf(ii));
	}

	public List findAllOperatingInstructionsManual(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from OperatingInstructionsManual oim order by oim.ii", firstIndex, maxLength));
	}

	public int getAllOperatingInstructionsManualCount() throws DBAccessException {
		return getCount("select count(*) from OperatingInstructionsManual oim", null);
	}

	public OperatingOutputFileTypeVO addOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws DBAccessException {
		OperatingOutputFileType po = (OperatingOutputFileType) PVFactory.getInstance().getPO(vo);
		OperatingOutputFileType po2 = (OperatingOutputFileType) add(po, null);
		return (OperatingOutputFileTypeVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws DBAccessException {
		// vo must hold the ii of a stored file type, because that ii alone picks the row that is
		// overwritten.
		OperatingOutputFileType po = (OperatingOutputFileType) findPoByPk(OperatingOutputFileType.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public OperatingOutputFileTypeVO getOperatingOutputFileType(int ii) throws DBAccessException {
		return (OperatingOutputFileTypeVO) findByPk(OperatingOutputFileType.class, Integer.valueOf(ii));
	}

	public boolean isOperatingOutputFileTypeExist(int ii) throws DBAccessException {
		return isExist(OperatingOutputFileType.class, Integer.valueOf(ii));
	}

	public void deleteOperatingOutputFileType(int ii) throws DBAccessException {
		deletePO(OperatingOutputFileType.class, Integer.valueOf(ii));
	}

	public List findAllOperatingOutputFileType(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from OperatingOutputFileType oft order by oft.ii", firstIndex, maxLength));
	}

	public int getAllOperatingOutputFileTypeCount() throws DBAccessException {
		return getCount("select count(*) from OperatingOutputFileType oft", null);
	}

	public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo) throws DBAccessException {
		// The new standard is added with a null key, like every other lookup table here.
		OperatingInstructionsInspectStandard po = (OperatingInstructionsInspectStandard) PVFactory.getInstance().getPO(vo);
		OperatingInstructionsInspectStandard po2 = (OperatingInstructionsInspectStandard) add(po, null);
		return (OperatingInstructionsInspectStandardVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo) throws DBAccessException {
		OperatingInstructionsInspectStandard po = (OperatingInstructionsInspectStandard) findPoByPk(OperatingInstructionsInspectStandard.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(int ii) throws DBAccessException {
		return (OperatingInstructionsInspectStandardVO) findByPk(OperatingInstructionsInspectStandard.class, Integer.valueOf(ii));
	}

	public boolean isOperatingInstructionsInspectStandardExist(int ii) throws DBAccessException {
		return isExist(OperatingInstructionsInspectStandard.class, Integer.valueOf(ii));
	}

	public void deleteOperatingInstructionsInspectStandard(int ii) throws DBAccessException {
		deletePO(OperatingInstructionsInspectStandard.class, Integer.valueOf(ii));
	}

	public List findAllOperatingInstructionsInspectStandard(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from OperatingInstructionsInspectStandard ois order by ois.ii", firstIndex, maxLength));
	}

	public int getAllOperatingInstructionsInspectStandardCount() throws DBAccessException {
		return getCount("select count(*) from OperatingInstructionsInspectStandard ois", null);
	}

	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO vo) throws DBAccessException {
		// Same conversion and add with a null key as the other lookup tables. The returned VO
		// comes from the object add hands back.
		InspectionReportInspectMethod po = (InspectionReportInspectMethod) PVFactory.getInstance().getPO(vo);
		InspectionReportInspectMethod po2 = (InspectionReportInspectMethod) add(po, null);
		return (InspectionReportInspectMethodVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO vo) throws DBAccessException {
		InspectionReportInspectMethod po = (InspectionReportInspectMethod) findPoByPk(InspectionReportInspectMethod.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int ii) throws DBAccessException {
		return (InspectionReportInspectMethodVO) findByPk(InspectionReportInspectMethod.class, Integer.valueOf(ii));
	}

	public boolean isInspectionReportInspectMethodExist(int ii) throws DBAccessException {
		return isExist(InspectionReportInspectMethod.class, Integer.valueOf(ii));
	}

	public void deleteInspectionReportInspectMethod(int ii) throws DBAccessException {
		deletePO(InspectionReportInspectMethod.class, Integer.valueOf(ii));
	}

	public List findAllInspectionReportInspectMethod(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from InspectionReportInspectMethod irm order by irm.ii", firstIndex, maxLength));
	}

	public int getAllInspectionReportInspectMethodCount() throws DBAccessException {
		return getCount("select count(*) from InspectionReportInspectMethod irm", null);
	}

	//==============================================================
	// inspection items of an operating instruction type
	//==============================================================
	public InspectionItemVO addInspectionItem(InspectionItemVO vo) throws DBAccessException {
		InspectionItem po = (InspectionItem) PVFactory.getInstance().getPO(vo);
		// Inspection items have a composite InspectionItemPK, which is passed to add the way the
		// instruction number is for instructions.
		InspectionItem po2 = (InspectionItem) add(po, po.getPk());
		return (InspectionItemVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateInspectionItem(InspectionItemVO vo) throws DBAccessException {
		// The whole composite key in vo selects the row, so the type id and item number must both
		// match a stored item.
		InspectionItem po = (InspectionItem) findPoByPk(InspectionItem.class, vo.getPk());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public InspectionItemVO getInspectionItem(InspectionItemPK pk) throws DBAccessException {
		return (InspectionItemVO) findByPk(InspectionItem.class, pk);
	}

	public boolean isInspectionItemExist(InspectionItemPK pk) throws DBAccessException {
		return isExist(InspectionItem.class, pk);
	}

	public void deleteInspectionItem(InspectionItemPK pk) throws DBAccessException {
		deletePO(InspectionItem.class, pk);
	}

	/**
	 * The items of the operating instruction type given by flag.
	 */
	public List findAllInspectionItem(int firstIndex, int maxLength, int flag) throws DBAccessException {
		Map map = new HashMap();
		map.put("TYPE", Integer.valueOf(flag));
		// flag is bound as the operating instruction type id inside the composite key. Ordering by
		// itemNumber lists a type's items in item order.
		String hql = "from InspectionItem ii where ii.pk.operatingInstructionsTypeId = :TYPE order by ii.pk.itemNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllInspectionItemCount(int flag) throws DBAccessException {
		Map map = new HashMap();
		map.put("TYPE", Integer.valueOf(flag));
		// Uses the same TYPE condition as findAllInspectionItem, so the count matches the rows
		// that finder pages through.
		return getCount("select count(*) from InspectionItem ii where ii.pk.operatingInstructionsTypeId = :TYPE", map);
	}

	//==============================================================
	// operating instructions and inspection reports by number
	//==============================================================
	public void updateOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		// Reloads the stored instruction by the number in vo and copies vo over it. The number
		// itself therefore selects the row and is not changed by this call.
		OperatingInstructions po = getOperatingInstructionsPO(vo.getOperatingInstructionsNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public OperatingInstructionsVO getOperatingInstructions(String operatingInstructionsNumber) throws DBAccessException {
		// Returns a VO, where getOperatingInstructionsPO returns the persistent object for the
		// same key.
		return (OperatingInstructionsVO) findByPk(OperatingInstructions.class, operatingInstructionsNumber);
	}

	public boolean isOperatingInstructionsExist(String operatingInstructionsNumber) throws DBAccessException {
		return isExist(OperatingInstructions.class, operatingInstructionsNumber);
	}

	public void deleteOperatingInstructions(String operatingInstructionsNumber) throws DBAccessException {
		deletePO(OperatingInstructions.class, operatingInstructionsNumber);
	}

	public List findNotApprovedOperatingInstructions(int firstIndex, int maxLength) throws DBAccessException {
		// The status literals here must match the ones set by the status change methods below.
		// "NOT APPROVED" contains a space, and no method in this class sets it.
		return findOperatingInstructionsByStatus("NOT APPROVED", firstIndex, maxLength);
	}

	public int getNotApprovedOperatingInstructionsCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("NOT APPROVED");
	}

	public List findOpenOperatingInstructions(int firstIndex, int maxLength) throws DBAccessException {
		return findOperatingInstructionsByStatus("OPEN", firstIndex, maxLength);
	}

	public int getOpenOperatingInstructionsCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("OPEN");
	}

	public List findPausedOperatingInstructions(int firstIndex, int maxLength) throws DBAccessException {
		return findOperatingInstructionsByStatus("PAUSE", firstIndex, maxLength);
	}

	public int getPausedOperatingInstructionsCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("PAUSE");
	}

	public List findRequestInspectionOperatingInstructions(int firstIndex, int maxLength) throws DBAccessException {
		return findOperatingInstructionsByStatus("REQUESTINSPECTION", firstIndex, maxLength);
	}

	public int getRequestInspectionOperatingInstructionsCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("REQUESTINSPECTION");
	}

	/**
	 * Only instructions whose inspection is finished can be closed.
	 */
	public List findOperatingInstructionsCanClose(int firstIndex, int maxLength) throws DBAccessException {
		// FINISHINSPECTION is the status set by finishOperatingInstructions.
		return findOperatingInstructionsByStatus("FINISHINSPECTION", firstIndex, maxLength);
	}

	public int getOperatingInstructionsCanCloseCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("FINISHINSPECTION");
	}

	/**
	 * Each filter that is not blank narrows the search: the texts as prefixes, the type by its id,
	 * and the status exactly unless it is "ALL".
	 */
	public List findOperatingInstructions(String oiNumber, String woAndItemNumber, String typeId, String responsibility,
			String project, String serial, String staff, String status, String irNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		Map map = new HashMap();
		// The "1 = 1" head lets every optional condition start with " and". For example, oiNumber
		// "OIX", status "OPEN" and all else blank give "where 1 = 1 and
		// oi.operatingInstructionsNumber like :OINUMBER and oi.status = :STATUS", with OINUMBER
		// bound to "OIX%".
		String hql = "from OperatingInstructions oi where 1 = 1" + operatingInstructionsConditions(oiNumber, woAndItemNumber,
				typeId, responsibility, project, serial, staff, status, irNumber, map) + " order by oi.operatingInstructionsNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getOperatingInstructionsCount(String oiNumber, String woAndItemNumber, String typeId, String responsibility,
			String project, String serial, String staff, String status, String irNumber) throws DBAccessException {
		Map map = new HashMap();
		// Uses the same conditions as findOperatingInstructions without the order by, so both
		// agree on which rows match the filters.
		String hql = "select count(*) from OperatingInstructions oi where 1 = 1" + operatingInstructionsConditions(oiNumber,
				woAndItemNumber, typeId, responsibility, project, serial, staff, status, irNumber, map);
		return getCount(hql, map);
	}

	/**
	 * The instructions of the staff, one row each with the time spent; the type and the
	 * responsibility narrow the rows when given.
	 */
	public List findOperatingInstructionsUserStatistical(String staff, String typeId, String responsibility, int firstIndex,
			int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The unused filters are passed as "", so they add no conditions; the empty status also
		// means every status is included. Ordering by staff first groups each person's
		// instructions together.
		String hql = "from OperatingInstructions oi where 1 = 1" + operatingInstructionsConditions("", "", typeId,
				responsibility, "", "", staff, "", "", map) + " order by oi.staff, oi.operatingInstructionsNumber";
		List result = new ArrayList();
		// Rows are filled by hand from each persistent object rather than through PVFactory, so
		// the type description can be read through the type relation.
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			OperatingInstructions po = (OperatingInstructions) it.next();
			OperatingInstructionsUserStatisticalResult row = new OperatingInstructionsUserStatisticalResult();
			row.setOperatingInstructionsNumber(po.getOperatingInstructionsNumber());
			// When the instruction has no type, the description is left unset instead of being
			// dereferenced.
			if (po.getOperatingInstructionsType() != null)
				row.setOperatingInstructionsTypeDescription(po.getOperatingInstructionsType().getDescription());
			row.setOperatingInstructionsDescription(po.getOperatingInstructionsDescription());
			row.setStaff(po.getStaff());
			row.setResponsibility(po.getResponsibility());
			row.setQuantity(po.getQuantity());
			row.setStartDate(po.getStartDate());
			row.setEndDate(po.getEndDate());
			row.setElapsedTimeByHour(po.getElapsedTimeByHour());
			row.setStatus(po.getStatus());
			result.add(row);
		}
		return result;
	}

	public int getOperatingInstructionsUserStatisticalCount(String staff, String typeId, String responsibility)
			throws DBAccessException {
		// Passes the same blanks as findOperatingInstructionsUserStatistical, so the count covers
		// exactly the rows that method pages through.
		return getOperatingInstructionsCount("", "", typeId, responsibility, "", "", staff, "", "");
	}

	private String operatingInstructionsConditions(String oiNumber, String woAndItemNumber, String typeId,
			String responsibility, String project, String serial, String staff, String status, String irNumber, Map map) {
		String hql = "";
		// Each text filter becomes a prefix LIKE under its own parameter name, so the names in one
		// query never collide in the shared map.
		hql += likeCondition("oi.operatingInstructionsNumber", "OINUMBER", oiNumber, map);
		hql += likeCondition("oi.workOrderAndItemNumber", "WOITEM", woAndItemNumber, map);
		hql += likeCondition("oi.responsibility", "RESPONSIBILITY", responsibility, map);
		hql += likeCondition("oi.project", "PROJECT", project, map);
		hql += likeCondition("oi.serial", "SERIAL", serial, map);
		hql += likeCondition("oi.staff", "STAFF", staff, map);
		hql += likeCondition("oi.inspectionReportNumber", "IRNUMBER", irNumber, map);
		// A typeId that is not a number after trimming makes Integer.valueOf throw
		// NumberFormatException before any query runs.
		if (BB2Util.isNotEmptyString(typeId)) {
			hql += " and oi.operatingInstructionsTypeId = :TYPEID";
			map.put("TYPEID", Integer.valueOf(typeId.trim()));
		}
		// "ALL" is matched ignoring case after trimming, so " all " also leaves the status
		// unfiltered. Any other status is bound trimmed for an exact match.
		if (BB2Util.isNotEmptyString(status) && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and oi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		return hql;
	}

	private String likeCondition(String property, String name, String value, Map map) {
		// A value that isBB2Util.isNotEmptyString rejects adds no condition and leaves map
		// unchanged.
		if (!BB2Util.isNotEmptyString(value))
			return "";
		// Trimming and appending "%" makes this a prefix match: "  AB " is bound as "AB%".
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name;
	}

	private List findOperatingInstructionsByStatus(String status, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", status);
		// The status is bound as given, untrimmed, unlike the status filter in
		// operatingInstructionsConditions.
		String hql = "from OperatingInstructions oi where oi.status = :STATUS order by oi.operatingInstructionsNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	private int getOperatingInstructionsCountByStatus(String status) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", status);
		return getCount("select count(*) from OperatingInstructions oi where oi.status = :STATUS", map);
	}

	//==============================================================
	// status changes and signatures
	//==============================================================
	public void pauseOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		// Pausing and continuing only switch between PAUSE and OPEN. No current status is checked
		// first.
		changeOperatingInstructionsStatus(vo, "PAUSE");
	}

	public void continueOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		changeOperatingInstructionsStatus(vo, "OPEN");
	}

	/**
	 * Finishes the quality inspection of the instruction, after which it can be closed.
	 */
	public void finishOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		changeOperatingInstructionsStatus(vo, "FINISHINSPECTION");
	}

	public void requestInspectionForOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		// The vo values are copied before the status, date and last change user are set, so those
		// three always come from this method, whatever vo holds.
		OperatingInstructions po = getOperatingInstructionsPO(vo.getOperatingInstructionsNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setStatus("REQUESTINSPECTION");
		// The request time is taken from the server clock at the moment of the call.
		po.setRequestInspectionDate(new Date());
		// The last change user is the legal name from CommonUtil, whereas reverseResultSign
		// records the account's user name.
		po.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
		update(po);
	}

	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO vo) throws DBAccessException {
		changeOperatingInstructionsStatus(vo, "CANCELLED");
	}

	/**
	 * Stores the instruction as sent, with the new status set after the copy.
	 */
	private void changeOperatingInstructionsStatus(OperatingInstructionsVO vo, String status) throws DBAccessException {
		// The copy comes before setStatus, so a status carried in vo is overwritten and cannot
		// leak into the stored row.
		OperatingInstructions po = getOperatingInstructionsPO(vo.getOperatingInstructionsNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setStatus(status);
		po.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
		update(po);
	}

	/**
	 * Stores the list of staff who signed the instruction.
	 */
	public void reverseStaffSign(String operatingInstructionsNumber, String staffSign) throws DBAccessException {
		// Replaces the stored signer list with the given string. Unlike reverseResultSign, it does
		// not append.
		OperatingInstructions po = getOperatingInstructionsPO(operatingInstructionsNumber);
		po.setStaffSign(staffSign);
		update(po);
	}

	/**
	 * Stores the list of related inspectors who signed the instruction.
	 */
	public void reverseRelatedInspectorSign(String operatingInstructionsNumber, String relatedInspectorSign)
			throws DBAccessException {
		// The related inspector signatures are replaced wholesale by the given string.
		OperatingInstructions po = getOperatingInstructionsPO(operatingInstructionsNumber);
		po.setRelatedInspectorSign(relatedInspectorSign);
		update(po);
	}

	/**
	 * Adds the current user to the signers of the resolve result, comma separated.
	 */
	public void reverseResultSign(String operatingInstructionsNumber) throws DBAccessException {
		OperatingInstructions po = getOperatingInstructionsPO(operatingInstructionsNumber);
		// The user name of the account is used here, not the legal name that the status changes
		// record.
		String userName = getBB2Account().getUserName();
		String sign = po.getResolveResultSign();
		// An empty or null list becomes just the user, otherwise the user is appended after a
		// comma: " u1 " with user u2 becomes "u1,u2". A user already in the list is appended
		// again.
		po.setResolveResultSign(sign == null || sign.trim().length() == 0 ? userName : sign.trim() + "," + userName);
		update(po);
	}

	public void updateInspectionReport(InspectionReportVO vo) throws DBAccessException {
		// The report number in vo selects the stored report that vo is copied onto.
		InspectionReport po = (InspectionReport) findPoByPk(InspectionReport.class, vo.getInspectionReportNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public InspectionReportVO getInspectionReport(String inspectionReportNumber) throws DBAccessException {
		// Looks up by report number and returns a VO built by findByPk.
		return (InspectionReportVO) findByPk(InspectionReport.class, inspectionReportNumber);
	}

	public boolean isInspectionReportExist(String inspectionReportNumber) throws DBAccessException {
		// Checks existence by primary key, the report number, through isExist(class, key).
		return isExist(InspectionReport.class, inspectionReportNumber);
	}

	/**
	 * Inspection reports by report number and operating instruction number prefixes.
	 */
	public List findInspectionReport(String irNumber, String oiNumber, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The search runs against InspectionReportInfo rather than InspectionReport. Both prefix
		// conditions share one map under different parameter names.
		String hql = "from InspectionReportInfo ir where 1 = 1"
				+ likeCondition("ir.inspectionReportNumber", "IRNUMBER", irNumber, map)
				+ likeCondition("ir.operatingInstructionsNumber", "OINUMBER", oiNumber, map)
				+ " order by ir.inspectionReportNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getInspectionReportCount(String irNumber, String oiNumber) throws DBAccessException {
		Map map = new HashMap();
		// Uses the same two prefix conditions as findInspectionReport without the order by, so the
		// count matches its rows.
		String hql = "select count(*) from InspectionReportInfo ir where 1 = 1"
				+ likeCondition("ir.inspectionReportNumber", "IRNUMBER", irNumber, map)
				+ likeCondition("ir.operatingInstructionsNumber", "OINUMBER", oiNumber, map);
		return getCount(hql, map);
	}

	/**
	 * Stores the principals' setting over the one there is.
	 */
	public void updateOIPrincipal(OIPrincipalVO vo) throws DBAccessException {
		// The ii in vo picks the stored principals' row that vo is copied onto, so vo must come
		// from getOIPrincipal or carry the same ii.
		OIPrincipal po = (OIPrincipal) findPoByPk(OIPrincipal.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}
}
