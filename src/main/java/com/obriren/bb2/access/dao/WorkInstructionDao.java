package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkInstruction;
import com.obriren.bb2.access.po.WorkInstructionApproval;
import com.obriren.bb2.access.po.WorkInstructionDocument;
import com.obriren.bb2.access.po.WorkInstructionPicture;
import com.obriren.bb2.access.po.WorkInstructionRequestForChange;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Work instructions of parts and tools (one per part and set id, with its sequences), the
 * approvers of work instructions, requests for change and the documents and pictures of work
 * instructions.
 */
public class WorkInstructionDao extends BaseDao {

	private static final String DEFAULT_WI = "Y";

	public WorkInstructionDao(BB2Account account) {
		super(account);
	}

	//==============================================================
	// work instructions
	//==============================================================
	public WorkInstructionVO addWorkInstruction(WorkInstructionVO vo) throws DBAccessException {
		WorkInstruction po = (WorkInstruction) PVFactory.getInstance().getPO(vo);
		WorkInstruction po2 = (WorkInstruction) add(po, po.getPk());
		return (WorkInstructionVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateWorkInstruction(WorkInstructionVO vo) throws DBAccessException {
		// The stored work instruction is loaded and the values are copied onto it, so the update
		// writes to the persisted instance.
		WorkInstruction po = getWorkInstructionPOByPk(vo.getPk());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public void updateWorkInstruction(WorkInstruction po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkInstruction(WorkInstructionPK pk) throws DBAccessException {
		deletePO(WorkInstruction.class, pk);
	}

	public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK pk) throws DBAccessException {
		return (WorkInstructionVO) findByPk(WorkInstruction.class, pk);
	}

	public WorkInstruction getWorkInstructionPOByPk(WorkInstructionPK pk) throws DBAccessException {
		return (WorkInstruction) findPoByPk(WorkInstruction.class, pk);
	}

	public boolean isWorkInstructionExist(WorkInstructionPK pk) throws DBAccessException {
		return isExist(WorkInstruction.class, pk);
	}

	/**
	 * The version stored for the work instruction, null when there is no such work instruction.
	 */
	public Integer getVersion(WorkInstructionPK pk) throws DBAccessException {
		String hql = "select wi.version from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.pk.setId = :SETID";
		Map map = partParameters(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return (Integer) queryObject(hql, map);
	}

	/**
	 * The status stored for the work instruction, null when there is no such work instruction.
	 */
	public String getWorkInsturctionStatus(WorkInstructionPK pk) throws DBAccessException {
		String hql = "select wi.status from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.pk.setId = :SETID";
		Map map = partParameters(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return (String) queryObject(hql, map);
	}

	/**
	 * The work instruction of the part with the set id; without a set id, the default one.
	 */
	public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String setId) throws DBAccessException {
		if (!BB2Util.isNotEmptyString(setId)) {
			return getDefaultWorkInstructionByPartPK(part);
		}
		return getWorkInstructionByPk(new WorkInstructionPK(part.getPartNumber(), part.getPartType(),
				part.getPartFrom(), setId.trim()));
	}

	/**
	 * The default work instruction of the part, null when the part has none.
	 */
	public WorkInstructionVO getDefaultWorkInstructionByPartPK(BB2Part part) throws DBAccessException {
		String hql = "from WorkInstruction wi where " + partCondition("wi") + " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return (WorkInstructionVO) getVo(hql, map);
	}

	/**
	 * The set id of the part's default work instruction, null when the part has none.
	 */
	public String getDefaultWISetId(BB2Part part) throws DBAccessException {
		String hql = "select wi.pk.setId from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return (String) queryObject(hql, map);
	}

	public boolean doesPartHaveDefaultWorkInstruction(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return isExist(hql, map);
	}

	public boolean doesPartHaveAnyWorkInstruction(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi");
		return isExist(hql, partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
	}

	/**
	 * One more than the highest numeric set id of the part, two digits at least: "01" for the first
	 * work instruction, then "02" and so on.
	 */
	public String getNextSetID(BB2Part part) throws DBAccessException {
		String hql = "select wi.pk.setId from WorkInstruction wi where " + partCondition("wi");
		List list = query(hql, partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
		int max = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object setId = it.next();
			try {
				max = Math.max(max, Integer.parseInt(setId.toString().trim()));
			} catch (NumberFormatException e) {
				// a set id that is not a number does not take part in the numbering
			}
		}
		String next = String.valueOf(max + 1);
		return next.length() < 2 ? "0" + next : next;
	}

	/**
	 * After a work instruction of the part was deleted: with none left the part (or tool) loses its
	 * work instruction flag; otherwise, when no default is left, the one with the lowest set id
	 * becomes the default.
	 */
	public void resetPartWI(BB2Part part) throws DBAccessException {
		String hql = "from WorkInstruction wi where " + partCondition("wi") + " order by wi.pk.setId";
		List list = queryWithOutOrderBy(hql, partParameters(part.getPartNumber(), part.getPartType(),
				part.getPartFrom()));
		if (list.isEmpty()) {
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				new ToolDao(getBB2Account()).setToolWI(part.getPartPk(), false, null);
			} else {
				new PartDao(getBB2Account()).setPartWI(part.getPartPk(), false, null);
			}
			return;
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (DEFAULT_WI.equals(((WorkInstruction) it.next()).getDefaultWi())) {
				return;
			}
		}
		WorkInstruction first = (WorkInstruction) list.get(0);
		first.setDefaultWi(DEFAULT_WI);
		update(first);
	}

	/**
	 * Counts the work instructions of the part; the set id, author, status and description narrow
	 * the count when they are given (the texts as prefixes).
	 */
	public int getWorkInstructionCount(String partNumber, String partType, String partFrom, String setId,
			String author, String status, String description) throws DBAccessException {
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi");
		Map map = partParameters(partNumber, partType, partFrom);
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and wi.pk.setId = :SETID";
			map.put("SETID", setId.trim());
		}
		if (BB2Util.isNotEmptyString(author)) {
			hql += " and wi.author like :AUTHOR";
			map.put("AUTHOR", author.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and wi.status like :STATUS";
			map.put("STATUS", status.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wi.description like :DESCRIPTION";
			map.put("DESCRIPTION", description.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * The parts (or tools, by partFrom) that have a work instruction, by part number prefix.
	 */
	public Set<PartPK> getWIPartPKs(String partNumberLike, String partFrom) throws DBAccessException {
		String hql = "select distinct wi.pk.partNumber, wi.pk.partType from WorkInstruction wi "
				+ " where wi.pk.partNumber like :PARTNUMBER and wi.pk.partFrom = :PARTFROM";
		Map map = new HashMap();
		map.put("PARTNUMBER", (partNumberLike == null ? "" : partNumberLike.trim()) + "%");
		map.put("PARTFROM", partFrom);
		Set<PartPK> result = new HashSet<PartPK>();
		List list = queryWithOutOrderBy(hql, map);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.add(new PartPK((String) row[0], (String) row[1]));
		}
		return result;
	}

	//==============================================================
	// sequences
	//==============================================================
	public WorkInstructionSequenceVO getWorkInstructionSequence(WorkInstructionSequencePK pk) throws DBAccessException {
		return (WorkInstructionSequenceVO) findByPk(WorkInstructionSequence.class, pk);
	}

	public WorkInstructionSequence getWorkInstructionSequencePO(WorkInstructionSequencePK pk) throws DBAccessException {
		return (WorkInstructionSequence) findPoByPk(WorkInstructionSequence.class, pk);
	}

	public void updateWorkInstructionSequence(WorkInstructionSequence po) throws DBAccessException {
		update(po);
	}

	/**
	 * The sequence of the part's (or tool's) default work instruction, null when there is none.
	 */
	public WorkInstructionSequenceVO getDefaultWorkInstructionSequance(PartPK partPk, String sequenceNumber,
			boolean isTool) throws DBAccessException {
		String hql = "select seq from WorkInstructionSequence seq, WorkInstruction wi "
				+ " where seq.pk.partNumber = wi.pk.partNumber and seq.pk.partType = wi.pk.partType"
				+ " and seq.pk.partFrom = wi.pk.partFrom and seq.pk.setId = wi.pk.setId"
				+ " and " + partCondition("wi") + " and wi.defaultWi = :DEFAULTWI"
				+ " and seq.pk.sequenceNumber = :SEQUENCENUMBER";
		Map map = partParameters(partPk.getPartNumber(), partPk.getPartType(), isTool ? "TOOL ROOM" : "INVENTORY");
		map.put("DEFAULTWI", DEFAULT_WI);
		map.put("SEQUENCENUMBER", sequenceNumber);
		return (WorkInstructionSequenceVO) getVo(hql, map);
	}

	/**
	 * Whether any work instruction sequence is done on the work center.
	 */
	public boolean isWorkInstructionSequenceExist(String workCenterId) throws DBAccessException {
		String hql = "select count(*) from WorkInstructionSequence seq where seq.workCenter = :WORKCENTER";
		Map map = new HashMap();
		map.put("WORKCENTER", workCenterId);
		return isExist(hql, map);
	}

	/**
	 * Sets the average hours of the sequence, as audited from the time cards.
	 */
	public void setAvgHrsOfWorkInstruction(WorkInstructionSequencePK pk, BigDecimal avgHours) throws DBAccessException {
		WorkInstructionSequence po = getWorkInstructionSequencePO(pk);
		if (po == null)
			return;
		po.setAvgHours(avgHours);
		update(po);
	}

	//==============================================================
	// approvers
	//==============================================================
	public boolean isWorkInstructionApprovalExistent(String employeeId) throws DBAccessException {
		return isExist(WorkInstructionApproval.class, employeeId);
	}

	public WorkInstructionApprovalVO addWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		WorkInstructionApproval po = (WorkInstructionApproval) PVFactory.getInstance().getPO(vo);
		WorkInstructionApproval po2 = (WorkInstructionApproval) add(po, po.getEmployeeId());
		return (WorkInstructionApprovalVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		WorkInstructionApproval po = (WorkInstructionApproval) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws DBAccessException {
		return (WorkInstructionApprovalVO) findByPk(WorkInstructionApproval.class, employeeId);
	}

	public void deleteWorkInstructionApproval(String employeeId) throws DBAccessException {
		deletePO(WorkInstructionApproval.class, employeeId);
	}

	/**
	 * The employee id is a prefix.
	 */
	public List findWorkInstructionApprovalByEmployeeID(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", (employeeId == null ? "" : employeeId.trim()) + "%");
		String hql = "from WorkInstructionApproval wa where wa.employeeId like :EMPLOYEE order by wa.employeeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", (employeeId == null ? "" : employeeId.trim()) + "%");
		return getCount("select count(*) from WorkInstructionApproval wa where wa.employeeId like :EMPLOYEE", map);
	}

	//==============================================================
	// requests for change
	//==============================================================
	/**
	 * The highest request for change number with the prefix, or null when there is none.
	 */
	public String getMaxRfcNumber(String prefix) throws DBAccessException {
		String hql = "select max(rfc.rfcNumber) from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :PREFIX";
		Map map = new HashMap();
		map.put("PREFIX", prefix + "%");
		return (String) queryObject(hql, map);
	}

	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		WorkInstructionRequestForChange po = (WorkInstructionRequestForChange) PVFactory.getInstance().getPO(vo);
		WorkInstructionRequestForChange po2 = (WorkInstructionRequestForChange) add(po, po.getRfcNumber());
		return (WorkInstructionRequestForChangeVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		WorkInstructionRequestForChange po = (WorkInstructionRequestForChange) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcNumber) throws DBAccessException {
		return (WorkInstructionRequestForChangeVO) findByPk(WorkInstructionRequestForChange.class, rfcNumber);
	}

	public void deleteRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		deletePO(WorkInstructionRequestForChange.class, vo.getRfcNumber());
	}

	public List findAllRfcs(int firstIndex, int maxLength) throws DBAccessException {
		return findRFCs("from WorkInstructionRequestForChange rfc order by rfc.rfcNumber", null, firstIndex, maxLength);
	}

	public int getAllRFCsCount() throws DBAccessException {
		return getCount("select count(*) from WorkInstructionRequestForChange rfc", null);
	}

	/**
	 * The request for change number is a prefix.
	 */
	public List findRFCsByRFC(String rfcNumber, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("RFC", (rfcNumber == null ? "" : rfcNumber.trim()) + "%");
		return findRFCs("from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :RFC order by rfc.rfcNumber", map,
				firstIndex, maxLength);
	}

	public int getRFCCountByRFC(String rfcNumber) throws DBAccessException {
		Map map = new HashMap();
		map.put("RFC", (rfcNumber == null ? "" : rfcNumber.trim()) + "%");
		return getCount("select count(*) from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :RFC", map);
	}

	public List findOpenRFCs(int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", "OPEN");
		return findRFCs("from WorkInstructionRequestForChange rfc where rfc.status = :STATUS order by rfc.rfcNumber", map,
				firstIndex, maxLength);
	}

	public int getOpenRFCCount() throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount("select count(*) from WorkInstructionRequestForChange rfc where rfc.status = :STATUS", map);
	}

	/**
	 * Open requests whose due date is before today.
	 */
	public List findPastDueRFCs(int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithoutTime(new java.util.Date()));
		return findRFCs("from WorkInstructionRequestForChange rfc where rfc.status = :STATUS and rfc.dueDate < :TODAY"
				+ " order by rfc.dueDate, rfc.rfcNumber", map, firstIndex, maxLength);
	}

	public int getPastDueRFCCount() throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithoutTime(new java.util.Date()));
		return getCount("select count(*) from WorkInstructionRequestForChange rfc where rfc.status = :STATUS"
				+ " and rfc.dueDate < :TODAY", map);
	}

	private List findRFCs(String hql, Map map, int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	//==============================================================
	// documents and pictures
	//==============================================================
	/**
	 * The documents of the work instruction.
	 */
	public Collection findWorkInstructionDocInfo(WorkInstructionPK pk) throws DBAccessException {
		String hql = "from WorkInstructionDocument doc where doc.partNumber = :PARTNUMBER and doc.partType = :PARTTYPE"
				+ " and doc.partFrom = :PARTFROM and doc.setId = :SETID order by doc.ii";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("PARTFROM", pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * The document with the id, when it belongs to the work instruction; otherwise null.
	 */
	public WorkInstructionDocument getWorkInstructionDocPo(WorkInstructionPK pk, Long ii) throws DBAccessException {
		String hql = "from WorkInstructionDocument doc where doc.ii = :II and doc.partNumber = :PARTNUMBER"
				+ " and doc.partType = :PARTTYPE and doc.partFrom = :PARTFROM and doc.setId = :SETID";
		Map map = new HashMap();
		map.put("II", ii);
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("PARTFROM", pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return (WorkInstructionDocument) getPo(hql, map);
	}

	/**
	 * Stores the document; the generated id is set on the given object.
	 */
	public WorkInstructionDocument addWorkOrderocumentPo(WorkInstructionDocument po) throws DBAccessException {
		return (WorkInstructionDocument) add(po, null);
	}

	public void updateWorkInstructionDocument(WorkInstructionDocument po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkInstructionDocument(Long ii) throws DBAccessException {
		deletePO(WorkInstructionDocument.class, ii);
	}

	public WorkInstructionPicture getWorkInstructionPicturePoByPk(Long ii) throws DBAccessException {
		return (WorkInstructionPicture) findPoByPk(WorkInstructionPicture.class, ii);
	}

	public WorkInstructionPictureVO getWorkInstructionPictureByPk(Long ii) throws DBAccessException {
		return (WorkInstructionPictureVO) findByPk(WorkInstructionPicture.class, ii);
	}

	/**
	 * Stores the picture; the generated id is set on the given object.
	 */
	public WorkInstructionPicture addWorkInstructionPicture(WorkInstructionPicture po) throws DBAccessException {
		return (WorkInstructionPicture) add(po, null);
	}

	public void updateWorkInstructionPicture(WorkInstructionPicture po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkInstructionPicture(Long ii) throws DBAccessException {
		deletePO(WorkInstructionPicture.class, ii);
	}

	//==============================================================
	// private methods
	//==============================================================
	private String partCondition(String alias) {
		return alias + ".pk.partNumber = :PARTNUMBER and " + alias + ".pk.partType = :PARTTYPE and " + alias
				+ ".pk.partFrom = :PARTFROM";
	}

	private Map partParameters(String partNumber, String partType, String partFrom) {
		Map map = new HashMap();
		map.put("PARTNUMBER", partNumber);
		map.put("PARTTYPE", partType);
		map.put("PARTFROM", partFrom);
		return map;
	}
}
