/*
 * Reads and writes work instructions and the records around them: their sequences, approvers,
 * requests for change, documents and pictures. Most queries are HQL text with named parameters
 * collected in a Map; partCondition and partParameters supply the part-number, part-type and
 * part-from clause and its values, and search methods add optional clauses only for non-blank
 * inputs. Results go back either as value objects converted by PVFactory or as result rows filled
 * here, where each row's part or tool is looked up by the TOOL ROOM part-from value. Paged finders
 * are paired with count methods that build the same conditions. PartDao, ToolDao, WorkCenterDao
 * and WorkOrderDao are created with this DAO's account for lookups across those records.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.access.po.WorkInstruction;
import com.obriren.bb2.access.po.WorkInstructionApproval;
import com.obriren.bb2.access.po.WorkInstructionDocument;
import com.obriren.bb2.access.po.WorkInstructionPicture;
import com.obriren.bb2.access.po.WorkInstructionRequestForChange;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.JobProcessSheetItemResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common.WorkInstructionDocumentVO;
import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSeqAuditListResult;
import com.obriren.bb2.common.WorkInstructionSequenceListResult;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionSummaryItemResult;
import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Work instructions of parts and tools (one per part and set id, with its sequences), the
 * approvers of work instructions, requests for change and the documents and pictures of work
 * instructions.
 */
public class WorkInstructionDao extends BaseDao {

	/**
	 * Value of the defaultWi column that marks a part's default work instruction; any other value,
	 * including the empty string written by setToDefaultWorkInstruction, means not default.
	 */
	private static final String DEFAULT_WI = "Y";
	/**
	 * Part-from value that says the work instruction belongs to a tool, so its description and
	 * revision come from Tool instead of Part. Code here compares it ignoring case, except in HQL,
	 * where the database decides.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";
	/**
	 * Status value that findOpenWorkInstructions and getOpenWorkInstructionsCount select as open.
	 */
	private static final String NOT_APPROVED = "NOT APPROVED";
	/**
	 * Starts with a comma, so it extends the "from WorkInstructionSequence seq" clause in
	 * findWorkInstructionSeqs with a join to the work instruction of the same part and set id. It
	 * then filters on that work instruction's author with an AUTHOR parameter, which the callers
	 * fill as a prefix pattern.
	 */
	private static final String SEQ_BY_AUTHOR = ", WorkInstruction wi where wi.pk.partNumber = seq.pk.partNumber"
			+ " and wi.pk.partType = seq.pk.partType and wi.pk.partFrom = seq.pk.partFrom and wi.pk.setId = seq.pk.setId"
			+ " and wi.author like :AUTHOR";

	/**
	 * The account is kept by BaseDao and read back through getBB2Account, which is used to build
	 * the other DAOs with the same account.
	 */
	public WorkInstructionDao(BB2Account account) {
		super(account);
	}

	//==============================================================
	// work instructions
	//==============================================================
	public WorkInstructionVO addWorkInstruction(WorkInstructionVO vo) throws DBAccessException {
		// The value object is turned into a persistent object, stored with its composite key, and
		// the object returned by add is converted back, so the caller gets the values as they were
		// stored.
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

	/**
	 * Writes the given persistent object as it is, with no loading or copying; the caller has
	 * already changed it.
	 */
	public void updateWorkInstruction(WorkInstruction po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkInstruction(WorkInstructionPK pk) throws DBAccessException {
		deletePO(WorkInstruction.class, pk);
	}

	/**
	 * findByPk is cast to a value object here, while getWorkInstructionPOByPk uses findPoByPk for
	 * the persistent object that updates need.
	 */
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
		// The pk's own parts feed partParameters, with SETID added, so the query matches exactly
		// one key; queryObject yields the single selected column.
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
		// Same key match as getVersion, selecting the status column instead of the version.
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
		// A null or blank set id falls back to the part's default work instruction; otherwise the
		// set id is trimmed before the key lookup, so " 02 " finds set "02".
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
		// Only a defaultWi of exactly "Y" counts as default; getVo converts the single match to a
		// value object.
		String hql = "from WorkInstruction wi where " + partCondition("wi") + " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return (WorkInstructionVO) getVo(hql, map);
	}

	/**
	 * The set id of the part's default work instruction, null when the part has none.
	 */
	public String getDefaultWISetId(BB2Part part) throws DBAccessException {
		// Selects just the set id of the default work instruction, not the whole row.
		String hql = "select wi.pk.setId from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return (String) queryObject(hql, map);
	}

	/**
	 * Counts instead of loading, so it answers whether a default exists without converting any
	 * object.
	 */
	public boolean doesPartHaveDefaultWorkInstruction(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi")
				+ " and wi.defaultWi = :DEFAULTWI";
		Map map = partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("DEFAULTWI", DEFAULT_WI);
		return isExist(hql, map);
	}

	/**
	 * Same part match with no default condition, so any work instruction of the part counts.
	 */
	public boolean doesPartHaveAnyWorkInstruction(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi");
		return isExist(hql, partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
	}

	/**
	 * The set ids of all work instructions of the part, in set id order.
	 */
	public Collection<String> getWISetIDs(BB2Part part) throws DBAccessException {
		// The set ids are compared as text; with the two-digit form made by getNextSetID, "02"
		// sorts before "10".
		String hql = "select wi.pk.setId from WorkInstruction wi where " + partCondition("wi") + " order by wi.pk.setId";
		return queryWithOutOrderBy(hql, partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
	}

	/**
	 * One more than the highest numeric set id of the part, two digits at least: "01" for the first
	 * work instruction, then "02" and so on.
	 */
	public String getNextSetID(BB2Part part) throws DBAccessException {
		// Every set id of the part is read, unordered, because the maximum is worked out here
		// rather than in the query.
		String hql = "select wi.pk.setId from WorkInstruction wi where " + partCondition("wi");
		List list = query(hql, partParameters(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
		int max = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object setId = it.next();
			try {
				// Set ids are trimmed before parsing. For example "01", "03" and "A" give a
				// maximum of 3, since "A" throws and is skipped.
				max = Math.max(max, Integer.parseInt(setId.toString().trim()));
			} catch (NumberFormatException e) {
				// a set id that is not a number does not take part in the numbering
			}
		}
		// Continuing the example, max + 1 is 4, and the one-digit text "4" is padded to "04". With
		// no numeric set id, max stays 0 and the result is "01"; "12" becomes "13" with no
		// padding.
		String next = String.valueOf(max + 1);
		return next.length() < 2 ? "0" + next : next;
	}

	/**
	 * Makes the work instruction the default one of its part; the other work instructions of the
	 * part lose the default mark.
	 */
	public void setToDefaultWorkInstruction(WorkInstructionPK pk) throws DBAccessException {
		// All work instructions of the part are loaded, whatever their set id, because each one's
		// mark is decided below.
		String hql = "from WorkInstruction wi where " + partCondition("wi");
		List list = queryWithOutOrderBy(hql, partParameters(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom()));
		for (Iterator it = list.iterator(); it.hasNext();) {
			WorkInstruction wi = (WorkInstruction) it.next();
			// The chosen set id gets "Y" and every other one gets an empty mark. When no stored
			// work instruction has that set id, all of them end with an empty mark.
			String defaultWi = wi.getPk().getSetId().equals(pk.getSetId()) ? DEFAULT_WI : "";
			// Only rows whose mark changes are written, so calling this again with the same pk
			// makes no updates.
			if (!defaultWi.equals(wi.getDefaultWi())) {
				wi.setDefaultWi(defaultWi);
				update(wi);
			}
		}
	}

	/**
	 * Uses only the key of the value object; its own default field is not read.
	 */
	public void updateDefaultStatus(WorkInstructionVO vo) throws DBAccessException {
		setToDefaultWorkInstruction(vo.getPk());
	}

	/**
	 * After a work instruction of the part was deleted: with none left the part (or tool) loses its
	 * work instruction flag; otherwise, when no default is left, the one with the lowest set id
	 * becomes the default.
	 */
	public void resetPartWI(BB2Part part) throws DBAccessException {
		// Ordered by set id so that list.get(0) below is the work instruction with the lowest set
		// id.
		String hql = "from WorkInstruction wi where " + partCondition("wi") + " order by wi.pk.setId";
		List list = queryWithOutOrderBy(hql, partParameters(part.getPartNumber(), part.getPartType(),
				part.getPartFrom()));
		// With no work instruction left, the flag on the part or tool record is cleared, and there
		// is nothing to mark as default.
		if (list.isEmpty()) {
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				new ToolDao(getBB2Account()).setToolWI(part.getPartPk(), false, null);
			} else {
				new PartDao(getBB2Account()).setPartWI(part.getPartPk(), false, null);
			}
			return;
		}
		// One existing default is enough, and nothing is changed. For example, with "02" marked
		// "Y", the method returns here.
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (DEFAULT_WI.equals(((WorkInstruction) it.next()).getDefaultWi())) {
				return;
			}
		}
		// Reached only when the list is not empty and nothing is marked. With sets "02" and "03"
		// left, "02" becomes the default.
		WorkInstruction first = (WorkInstruction) list.get(0);
		first.setDefaultWi(DEFAULT_WI);
		update(first);
	}

	public int getAllWorkInstructionsCount() throws DBAccessException {
		// No parameters are needed, so a null map is passed.
		return getCount("select count(*) from WorkInstruction wi", null);
	}

	/**
	 * Counts the work instructions of the part; the set id, author, status and description narrow
	 * the count when they are given (the texts as prefixes).
	 */
	public int getWorkInstructionCount(String partNumber, String partType, String partFrom, String setId,
			String author, String status, String description) throws DBAccessException {
		// The three part fields are always matched exactly; the optional filters after this are
		// added only for non-blank values.
		String hql = "select count(*) from WorkInstruction wi where " + partCondition("wi");
		Map map = partParameters(partNumber, partType, partFrom);
		if (BB2Util.isNotEmptyString(setId)) {
			// The set id is an exact match after trimming, unlike the three text filters below.
			hql += " and wi.pk.setId = :SETID";
			map.put("SETID", setId.trim());
		}
		if (BB2Util.isNotEmptyString(author)) {
			hql += " and wi.author like :AUTHOR";
			// The trimmed text becomes a prefix pattern: an author of " jo " matches "jo%", so
			// "jones" is counted.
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
	 * Work instructions by part number prefix; the part type, part from, set id and status narrow
	 * the list when given. With revMismatch only those whose revision differs from the revision of
	 * their part (or tool) are taken, and with activeOnly only approved ones.
	 */
	public List findWorkInstructionsByPartLike(String partNumber, String partType, String partFrom, String setId,
			String status, boolean revMismatch, int firstIndex, int maxLength, boolean activeOnly) throws DBAccessException {
		// The map is filled by workInstructionConditions, which always puts PARTNUMBER, so the
		// LIKE in the first clause has a value.
		Map map = new HashMap();
		String hql = "from WorkInstruction wistatus where wistatus.pk.partNumber like :PARTNUMBER"
				+ workInstructionConditions(partNumber, partType, partFrom, setId, status, revMismatch, map);
		// This is added on top of any status filter. A status of "NOT APPROVED" together with
		// activeOnly matches nothing, while a status of "ALL" or a blank one leaves only APPROVED
		// rows.
		if (activeOnly) {
			hql += " and wistatus.status = :ACTIVESTATUS";
			map.put("ACTIVESTATUS", "APPROVED");
		}
		// Part key order, then set id; the paging by firstIndex and maxLength is applied over this
		// order.
		hql += " order by wistatus.pk.partNumber, wistatus.pk.partType, wistatus.pk.partFrom, wistatus.pk.setId";
		return toWorkInstructionListResults(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Work instructions whose author starts with the given text.
	 */
	public List findWorkInstructionByAuthor(String author, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// A null author becomes "%", which matches every work instruction with an author;
		// otherwise the trimmed text is a prefix.
		map.put("AUTHOR", (author == null ? "" : author.trim()) + "%");
		String hql = "from WorkInstruction wistatus where wistatus.author like :AUTHOR"
				+ " order by wistatus.pk.partNumber, wistatus.pk.partType, wistatus.pk.partFrom, wistatus.pk.setId";
		return toWorkInstructionListResults(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getWorkInstructionCountByAuthor(String author) throws DBAccessException {
		Map map = new HashMap();
		map.put("AUTHOR", (author == null ? "" : author.trim()) + "%");
		// Uses the same AUTHOR pattern as findWorkInstructionByAuthor, so the count matches the
		// paged list.
		return getCount("select count(*) from WorkInstruction wistatus where wistatus.author like :AUTHOR", map);
	}

	public List findWorkInstructionByStatus(String status, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// Unlike the author search, the status is matched exactly and is neither trimmed nor
		// turned into a pattern.
		map.put("STATUS", status);
		String hql = "from WorkInstruction wistatus where wistatus.status = :STATUS"
				+ " order by wistatus.pk.partNumber, wistatus.pk.partType, wistatus.pk.partFrom, wistatus.pk.setId";
		return toWorkInstructionListResults(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getWorkInstructionCountByStatus(String status) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", status);
		return getCount("select count(*) from WorkInstruction wistatus where wistatus.status = :STATUS", map);
	}

	/**
	 * The work instructions not approved yet, in part order.
	 */
	public List findOpenWorkInstructions(int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", NOT_APPROVED);
		String hql = "from WorkInstruction wistatus where wistatus.status = :STATUS"
				+ " order by wistatus.pk.partNumber, wistatus.pk.partType, wistatus.pk.partFrom, wistatus.pk.setId";
		// Returns value objects from PVFactory, not the WorkInstructionListResult rows that the
		// other finders here return.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getOpenWorkInstructionsCount() throws DBAccessException {
		return getWorkInstructionCountByStatus(NOT_APPROVED);
	}

	public List findAllWorkInstructions(int firstIndex, int maxLength) throws DBAccessException {
		// Every work instruction, paged; null is passed because there are no parameters.
		String hql = "from WorkInstruction wistatus"
				+ " order by wistatus.pk.partNumber, wistatus.pk.partType, wistatus.pk.partFrom, wistatus.pk.setId";
		return toWorkInstructionListResults(queryWithOutOrderBy(hql, null, firstIndex, maxLength));
	}

	/**
	 * Each row carries the description and current revision of its part, or of its tool when the
	 * work instruction is one of the tool room.
	 */
	private List toWorkInstructionListResults(List list) throws DBAccessException {
		// Works row by row and does one part or tool lookup per work instruction, so a page of n
		// rows makes n extra lookups.
		List result = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			WorkInstruction wi = (WorkInstruction) it.next();
			WorkInstructionListResult row = new WorkInstructionListResult();
			row.setPartNumber(wi.getPk().getPartNumber());
			row.setPartType(wi.getPk().getPartType());
			row.setPartFrom(wi.getPk().getPartFrom());
			row.setSetId(wi.getPk().getSetId());
			row.setWorkInstructionRev(wi.getWorkInstructionRev());
			row.setAuthor(wi.getAuthor());
			row.setProofreader(wi.getProofreader());
			row.setStatus(wi.getStatus());
			row.setDefaultWi(wi.getDefaultWi());
			row.setApprovedBy(wi.getApprovedBy());
			row.setApproved(wi.getApproved());
			row.setEffectiveDate(wi.getEffectiveDate());
			row.setWiDescription(wi.getDescription());
			// The key of a part or tool is only number and type; the part-from value decides which
			// of the two records is read.
			PartPK partPk = new PartPK(wi.getPk().getPartNumber(), wi.getPk().getPartType());
			if (TOOL_ROOM.equalsIgnoreCase(wi.getPk().getPartFrom())) {
				Tool tool = (Tool) findPoByPk(Tool.class, partPk);
				// When the tool or part record is missing, the engineering description and part
				// revision are left unset instead of failing.
				if (tool != null) {
					row.setEngineeringDescription(tool.getDescription());
					row.setPartRev(tool.getRevision());
				}
			} else {
				Part part = (Part) findPoByPk(Part.class, partPk);
				if (part != null) {
					row.setEngineeringDescription(part.getDescription());
					row.setPartRev(part.getRevision());
				}
			}
			result.add(row);
		}
		return result;
	}

	public int getWorkInstructionsCountByPartLike(String partNumber, String partType, String partFrom, String setId,
			String status, boolean revMismatch) throws DBAccessException {
		// The map starts empty and is filled inside workInstructionConditions, so the count binds
		// the same parameters as findWorkInstructionsByPartLike.
		Map map = new HashMap();
		String hql = "select count(*) from WorkInstruction wistatus where wistatus.pk.partNumber like :PARTNUMBER"
				+ workInstructionConditions(partNumber, partType, partFrom, setId, status, revMismatch, map);
		return getCount(hql, map);
	}

	private String workInstructionConditions(String partNumber, String partType, String partFrom, String setId,
			String status, boolean revMismatch, Map map) {
		String hql = "";
		// A null part number becomes "%", so every part number matches, while "AB " becomes "AB%".
		map.put("PARTNUMBER", (partNumber == null ? "" : partNumber.trim()) + "%");
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and wistatus.pk.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom)) {
			hql += " and wistatus.pk.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and wistatus.pk.setId = :SETID";
			map.put("SETID", setId.trim());
		}
		// "ALL" in any case, like "all", is treated as no status filter.
		if (BB2Util.isNotEmptyString(status) && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and wistatus.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (revMismatch) {
			// Keeps a work instruction only when its tool (part-from TOOL ROOM) or its part (any
			// other part-from) exists with a revision different from the work instruction's
			// revision. A work instruction whose part or tool record is missing is left out.
			hql += " and ((wistatus.pk.partFrom = :TOOLROOM and exists (from Tool t where t.pk.partNumber = wistatus.pk.partNumber"
					+ " and t.pk.partType = wistatus.pk.partType and t.revision <> wistatus.workInstructionRev))"
					+ " or (wistatus.pk.partFrom <> :TOOLROOM and exists (from Part p where p.pk.partNumber = wistatus.pk.partNumber"
					+ " and p.pk.partType = wistatus.pk.partType and p.revision <> wistatus.workInstructionRev)))";
			// The same TOOLROOM parameter serves both the equal and the not-equal branch, so the
			// two branches split the rows by part-from.
			map.put("TOOLROOM", TOOL_ROOM);
		}
		return hql;
	}

	/**
	 * The work instructions that have a sequence at the work center.
	 */
	public List findWorkInstructionSeqByWorkCenter(String workCenterId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The work center id is matched exactly, without trimming.
		map.put("WORKCENTER", workCenterId);
		return findWorkInstructionSeqs(" where seq.workCenter = :WORKCENTER", map, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqCountByWorkCenter(String workCenterId) throws DBAccessException {
		Map map = new HashMap();
		map.put("WORKCENTER", workCenterId);
		// The finder returns distinct work instruction keys, so the count fetches them all and
		// takes the size. That is the number of work instructions, not of sequences.
		return findWorkInstructionSeqs(" where seq.workCenter = :WORKCENTER", map, 0, Integer.MAX_VALUE).size();
	}

	/**
	 * The work instructions, of an author starting with the given text, that have sequences.
	 */
	public List findWorkInstructionSeqByAuthor(String author, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// A null author becomes "%", as in the other author searches.
		map.put("AUTHOR", (author == null ? "" : author.trim()) + "%");
		return findWorkInstructionSeqs(SEQ_BY_AUTHOR, map, firstIndex,
				maxLength);
	}

	public int getWorkInstructionSeqCountByAuthor(String author) throws DBAccessException {
		Map map = new HashMap();
		map.put("AUTHOR", (author == null ? "" : author.trim()) + "%");
		// Counts by loading every distinct key, as in the other sequence-based counts.
		return findWorkInstructionSeqs(SEQ_BY_AUTHOR, map, 0,
				Integer.MAX_VALUE).size();
	}

	/**
	 * The work instructions that have a sequence on hold.
	 */
	public List findWorkInstructionSeqOnHold(int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// "HOLD" is compared exactly with the sequence status.
		map.put("STATUS", "HOLD");
		return findWorkInstructionSeqs(" where seq.status = :STATUS", map, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqCountOnHold() throws DBAccessException {
		Map map = new HashMap();
		map.put("STATUS", "HOLD");
		return findWorkInstructionSeqs(" where seq.status = :STATUS", map, 0, Integer.MAX_VALUE).size();
	}

	/**
	 * The work instructions that have a sequence with no estimated hours.
	 */
	public List findWorkInstructionSeqWithZeroEstHours(int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// Bound as a BigDecimal so it compares with the decimal estHours column; a sequence with a
		// null estHours does not equal zero and is not found.
		map.put("ZERO", BigDecimal.ZERO);
		return findWorkInstructionSeqs(" where seq.estHours = :ZERO", map, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqWithZeroEstHoursCount() throws DBAccessException {
		Map map = new HashMap();
		map.put("ZERO", BigDecimal.ZERO);
		return findWorkInstructionSeqs(" where seq.estHours = :ZERO", map, 0, Integer.MAX_VALUE).size();
	}

	private List findWorkInstructionSeqs(String where, Map map, int firstIndex, int maxLength) throws DBAccessException {
		// Selects distinct work instruction keys, so a work instruction with several matching
		// sequences appears once. The aliases match WorkInstructionSequenceListResult so
		// findByHqlTransformer can fill those rows.
		String hql = "select distinct seq.pk.partNumber as partNumber, seq.pk.partType as partType,"
				+ " seq.pk.partFrom as partFrom, seq.pk.setId as setId from WorkInstructionSequence seq" + where
				+ " order by seq.pk.partNumber, seq.pk.partType, seq.pk.partFrom, seq.pk.setId";
		return findByHqlTransformer(hql, map, WorkInstructionSequenceListResult.class, firstIndex, maxLength);
	}

	/**
	 * The work instruction of the part with the given set id (the default one when the set id is
	 * blank) and the hours of its sequences, null when there is none.
	 */
	public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String setId) throws DBAccessException {
		// Blank set id handling comes from getWorkInstructionByPart, and the set id stored in the
		// result is that of the work instruction found.
		WorkInstructionVO wi = getWorkInstructionByPart(part, setId);
		if (wi == null)
			return null;
		WorkInstructionSummaryResult result = new WorkInstructionSummaryResult();
		result.setPart(part);
		result.setSetId(wi.getPk().getSetId());
		result.setRev(wi.getWorkInstructionRev());
		result.setDescription(wi.getDescription());
		// One WorkCenterDao serves all sequences, with one description lookup per sequence.
		WorkCenterDao wcDao = new WorkCenterDao(getBB2Account());
		List items = new ArrayList();
		// findSequencesOf returns the sequences in sequence-number order, so the items keep that
		// order.
		for (Iterator it = findSequencesOf(wi.getPk()).iterator(); it.hasNext();) {
			WorkInstructionSequence seq = (WorkInstructionSequence) it.next();
			WorkInstructionSummaryItemResult item = new WorkInstructionSummaryItemResult();
			item.setSeqNumber(seq.getPk().getSequenceNumber());
			item.setSeqRev(seq.getSequenceRev());
			item.setWorkCenter(seq.getWorkCenter());
			item.setWcDescription(wcDao.getWorkCenterDescriptionById(seq.getWorkCenter()));
			item.setShortDescription(seq.getDescription());
			item.setEstRunHrs(seq.getEstHours());
			item.setEstSetupHrs(seq.getEstSetup());
			item.setAvgRunHrs(seq.getAvgHours());
			item.setAvgSetupHrs(seq.getAvgSetup());
			items.add(item);
		}
		result.setItems(items);
		return result;
	}

	/**
	 * The job process sheet of the part (or tool) from its work instruction with the given set id,
	 * the default one when the set id is blank; null when there is none. It is not tied to a work
	 * order, so the work order fields stay empty.
	 */
	public JobProcessSheetResult getJobProcessSheetResult(PartPK partPk, boolean isTool, String setId) throws DBAccessException {
		// Any part that is not a tool is looked up with part-from "INVENTORY", so a part work
		// instruction with another part-from is not found here.
		String partFrom = isTool ? TOOL_ROOM : "INVENTORY";
		WorkInstructionVO wi = getWorkInstructionByPart(new BB2Part(partPk, partFrom), setId);
		if (wi == null)
			return null;
		JobProcessSheetResult result = new JobProcessSheetResult();
		result.setPartPK(partPk);
		result.setPartFrom(partFrom);
		result.setSetId(wi.getPk().getSetId());
		if (isTool) {
			Tool tool = (Tool) findPoByPk(Tool.class, partPk);
			// The description comes from the tool or part record when it exists, and from the work
			// instruction when it does not.
			result.setDescription(tool == null ? wi.getDescription() : tool.getDescription());
		} else {
			Part part = (Part) findPoByPk(Part.class, partPk);
			result.setDescription(part == null ? wi.getDescription() : part.getDescription());
		}
		WorkCenterDao wcDao = new WorkCenterDao(getBB2Account());
		// A LinkedHashSet keeps the items in the order they were added, which is sequence-number
		// order.
		Set seqs = new LinkedHashSet();
		for (Iterator it = findSequencesOf(wi.getPk()).iterator(); it.hasNext();) {
			WorkInstructionSequence seq = (WorkInstructionSequence) it.next();
			JobProcessSheetItemResult item = new JobProcessSheetItemResult();
			item.setSeqNumber(seq.getPk().getSequenceNumber());
			item.setWorkCenter(seq.getWorkCenter());
			item.setWcDescription(wcDao.getWorkCenterDescriptionById(seq.getWorkCenter()));
			seqs.add(item);
		}
		result.setSeqs(seqs);
		return result;
	}

	private List findSequencesOf(WorkInstructionPK pk) throws DBAccessException {
		// Uses the same parameter names as partParameters, so that map can be reused with the seq
		// alias, plus SETID.
		String hql = "from WorkInstructionSequence seq where seq.pk.partNumber = :PARTNUMBER and seq.pk.partType = :PARTTYPE"
				+ " and seq.pk.partFrom = :PARTFROM and seq.pk.setId = :SETID order by seq.pk.sequenceNumber";
		Map map = partParameters(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The parts (or tools, by partFrom) that have a work instruction, by part number prefix.
	 */
	public Set<PartPK> getWIPartPKs(String partNumberLike, String partFrom) throws DBAccessException {
		// Distinct number and type pairs, so a part with several set ids counts once; part-from is
		// matched exactly.
		String hql = "select distinct wi.pk.partNumber, wi.pk.partType from WorkInstruction wi "
				+ " where wi.pk.partNumber like :PARTNUMBER and wi.pk.partFrom = :PARTFROM";
		Map map = new HashMap();
		// A null prefix becomes "%", so all parts of that part-from are returned.
		map.put("PARTNUMBER", (partNumberLike == null ? "" : partNumberLike.trim()) + "%");
		map.put("PARTFROM", partFrom);
		// A HashSet does not keep the query order.
		Set<PartPK> result = new HashSet<PartPK>();
		List list = queryWithOutOrderBy(hql, map);
		for (Iterator it = list.iterator(); it.hasNext();) {
			// Each row of the two-column select comes back as an Object array holding the number
			// and then the type.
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

	/**
	 * Writes the given persistent sequence as it is.
	 */
	public void updateWorkInstructionSequence(WorkInstructionSequence po) throws DBAccessException {
		update(po);
	}

	/**
	 * The sequence of the part's (or tool's) default work instruction, null when there is none.
	 */
	public WorkInstructionSequenceVO getDefaultWorkInstructionSequance(PartPK partPk, String sequenceNumber,
			boolean isTool) throws DBAccessException {
		// Joins each sequence to its work instruction by the full key, so only sequences of the
		// default work instruction ("Y") with that sequence number are taken.
		String hql = "select seq from WorkInstructionSequence seq, WorkInstruction wi "
				+ " where seq.pk.partNumber = wi.pk.partNumber and seq.pk.partType = wi.pk.partType"
				+ " and seq.pk.partFrom = wi.pk.partFrom and seq.pk.setId = wi.pk.setId"
				+ " and " + partCondition("wi") + " and wi.defaultWi = :DEFAULTWI"
				+ " and seq.pk.sequenceNumber = :SEQUENCENUMBER";
		// Part-from is derived from isTool, as in getJobProcessSheetResult, so only TOOL ROOM or
		// INVENTORY work instructions can match.
		Map map = partParameters(partPk.getPartNumber(), partPk.getPartType(), isTool ? "TOOL ROOM" : "INVENTORY");
		map.put("DEFAULTWI", DEFAULT_WI);
		map.put("SEQUENCENUMBER", sequenceNumber);
		return (WorkInstructionSequenceVO) getVo(hql, map);
	}

	/**
	 * Whether any work instruction sequence is done on the work center.
	 */
	public boolean isWorkInstructionSequenceExist(String workCenterId) throws DBAccessException {
		// Counts sequences on the work center without loading them.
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
		// A missing sequence leaves the method silently, without an error.
		if (po == null)
			return;
		po.setAvgHours(avgHours);
		update(po);
	}

	/**
	 * The sequence with this number of the work instruction the work order item is made by: the
	 * item's part with its set id (a blank set id is "01"); null when there is none.
	 */
	public WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK itemPk, String sequenceNumber) throws DBAccessException {
		WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
		// The work order item gives the part and part-from; a missing item part ends the lookup
		// with null.
		BB2Part part = woDao.getPartOfWorkOrderItem(itemPk);
		if (part == null)
			return null;
		// The set id is read from the work order item through a second WorkOrderDao call and
		// becomes part of the sequence key together with the sequence number.
		return getWorkInstructionSequence(new WorkInstructionSequencePK(part.getPartPk().getPartNumber(),
				part.getPartPk().getPartType(), part.getPartFrom(), woDao.getWorkOrderItemSetID(itemPk), sequenceNumber));
	}

	//==============================================================
	// audit of the average hours
	//==============================================================
	private static final String SEQ_AUDIT_SELECT = "select seq.pk.partNumber, seq.pk.partType, seq.pk.partFrom, seq.pk.setId,"
			+ " seq.pk.sequenceNumber, seq.workCenter, seq.avgHours, sum(d.hours), sum(d.qty), sum(d.reject)"
			+ " from WorkInstructionSequence seq, WorkOrderItem woi, WorkOrderItemTimeDetail d"
			+ " where d.workOrderNumber = woi.pk.workOrderNumber and d.workOrderItemNumber = woi.pk.workOrderItemNumber"
			+ " and seq.pk.partNumber = woi.partNumber and seq.pk.partType = woi.partType and seq.pk.partFrom = woi.partFrom"
			+ " and (seq.pk.setId = woi.setId or ((woi.setId is null or trim(woi.setId) = :EMPTY) and seq.pk.setId = :DEFAULTSET))"
			+ " and seq.pk.sequenceNumber = d.workInstructionSequence and d.wcActivity = :ACTIVITY";
	/**
	 * Groups by the whole sequence key plus work center and stored average, so each sequence gives
	 * one row with its summed hours, quantity and rejects.
	 */
	private static final String SEQ_AUDIT_GROUP = " group by seq.pk.partNumber, seq.pk.partType, seq.pk.partFrom, seq.pk.setId,"
			+ " seq.pk.sequenceNumber, seq.workCenter, seq.avgHours"
			+ " order by seq.pk.partNumber, seq.pk.partType, seq.pk.partFrom, seq.pk.setId, seq.pk.sequenceNumber";

	/**
	 * The sequences with run time booked on the work order items made by their work instruction,
	 * each with its stored average hours and the average of the booked run time (hours per good
	 * and rejected piece, as log off counts it), marked for audit when the two differ. The part
	 * number is a prefix; part type, set id, sequence number and work center filter only when given.
	 */
	public List findWorkInstructionSeqAuditListResults(String partNumber, String partType, String setId, String sequenceNumber,
			String workCenterId, int firstIndex, int maxLength) throws DBAccessException {
		// seqAuditConditions must run before the query, because it binds the parameters that
		// SEQ_AUDIT_SELECT refers to. Its clauses start with " and", so they continue the select's
		// where clause ahead of SEQ_AUDIT_GROUP.
		Map map = new HashMap();
		String hql = SEQ_AUDIT_SELECT + seqAuditConditions(partNumber, partType, setId, sequenceNumber, workCenterId, map)
				+ SEQ_AUDIT_GROUP;
		List result = new ArrayList();
		for (Iterator it = queryWithOutOrderBy(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			WorkInstructionSeqAuditListResult item = new WorkInstructionSeqAuditListResult();
			WorkInstructionSequencePK pk = new WorkInstructionSequencePK((String) row[0], (String) row[1], (String) row[2],
					(String) row[3], (String) row[4]);
			item.setWiSeqPk(pk);
			item.setWorkCenter((String) row[5]);
			// The columns follow the select order: 0–4 are the key, 5 is the work center, 6 the
			// stored average, and 7–9 the sums of hours, quantity and rejects. Each null is read
			// as zero.
			BigDecimal oldAvg = row[6] == null ? BigDecimal.ZERO : (BigDecimal) row[6];
			BigDecimal hours = row[7] == null ? BigDecimal.ZERO : (BigDecimal) row[7];
			BigDecimal pieces = (row[8] == null ? BigDecimal.ZERO : (BigDecimal) row[8])
					.add(row[9] == null ? BigDecimal.ZERO : (BigDecimal) row[9]);
			// The hours are divided by good plus rejected pieces, to four decimals rounded half
			// up. For example, 10 hours with qty 3 and reject 1 gives 2.5000; with no pieces the
			// average is zero, so the division by zero is avoided.
			BigDecimal newAvg = pieces.signum() > 0 ? hours.divide(pieces, 4, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
			item.setOldAvgHrs(oldAvg);
			item.setNewAvgHrs(newAvg);
			// Both sides are compared at four decimals. A stored 2.5 becomes 2.5000, which equals
			// 2.5000, so it is not marked; a stored 2.4 would be marked.
			item.setAudit(oldAvg.setScale(4, BigDecimal.ROUND_HALF_UP).compareTo(newAvg) != 0);
			// The description comes from the tool or part by number and type, chosen by part-from
			// as in toWorkInstructionListResults; it stays unset when the record is missing.
			PartPK partPk = new PartPK(pk.getPartNumber(), pk.getPartType());
			if (TOOL_ROOM.equalsIgnoreCase(pk.getPartFrom())) {
				Tool tool = (Tool) findPoByPk(Tool.class, partPk);
				if (tool != null)
					item.setPartDesc(tool.getDescription());
			} else {
				Part part = (Part) findPoByPk(Part.class, partPk);
				if (part != null)
					item.setPartDesc(part.getDescription());
			}
			result.add(item);
		}
		return result;
	}

	public int getWorkInstructionSeqAuditListResultsCount(String partNumber, String partType, String setId, String sequenceNumber,
			String workCenterId) throws DBAccessException {
		Map map = new HashMap();
		String hql = SEQ_AUDIT_SELECT + seqAuditConditions(partNumber, partType, setId, sequenceNumber, workCenterId, map)
				+ SEQ_AUDIT_GROUP;
		// The grouped query yields one row per sequence, so the count is the size of the full
		// result; every group is loaded for it.
		return queryWithOutOrderBy(hql, map).size();
	}

	public List findWorkInstructionSeqAuditListResults(int firstIndex, int maxLength) throws DBAccessException {
		// Null for every filter adds no optional conditions, so all audited sequences are listed.
		return findWorkInstructionSeqAuditListResults(null, null, null, null, null, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqAuditListResultsCount() throws DBAccessException {
		return getWorkInstructionSeqAuditListResultsCount(null, null, null, null, null);
	}

	private String seqAuditConditions(String partNumber, String partType, String setId, String sequenceNumber,
			String workCenterId, Map map) {
		// These three are always bound, because the fixed select text uses them whatever filters
		// are given.
		map.put("EMPTY", "");
		map.put("DEFAULTSET", "01");
		map.put("ACTIVITY", "RUN");
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and seq.pk.partNumber like :PARTNUMBER";
			// The part number is a trimmed prefix; the other filters below are exact matches after
			// trimming.
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and seq.pk.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and seq.pk.setId = :SETID";
			map.put("SETID", setId.trim());
		}
		if (BB2Util.isNotEmptyString(sequenceNumber)) {
			hql += " and seq.pk.sequenceNumber = :SEQUENCENUMBER";
			map.put("SEQUENCENUMBER", sequenceNumber.trim());
		}
		if (BB2Util.isNotEmptyString(workCenterId)) {
			hql += " and seq.workCenter = :WORKCENTER";
			map.put("WORKCENTER", workCenterId.trim());
		}
		return hql;
	}

	//==============================================================
	// approvers
	//==============================================================
	public boolean isWorkInstructionApprovalExistent(String employeeId) throws DBAccessException {
		// counted, not loaded, so that an approver updated after this check is not already in the session
		HashMap map = new HashMap();
		map.put("EMPLOYEE_ID", employeeId);
		return isExist("select count(*) from WorkInstructionApproval a where a.employeeId = :EMPLOYEE_ID", map);
	}

	public WorkInstructionApprovalVO addWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		WorkInstructionApproval po = (WorkInstructionApproval) PVFactory.getInstance().getPO(vo);
		// Approvers are keyed by employee id alone.
		WorkInstructionApproval po2 = (WorkInstructionApproval) add(po, po.getEmployeeId());
		return (WorkInstructionApprovalVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		// The converted object goes to update directly, without loading the stored approver first,
		// unlike updateWorkInstruction.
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
		// A null employee id becomes "%", which lists all approvers in employee id order.
		map.put("EMPLOYEE", (employeeId == null ? "" : employeeId.trim()) + "%");
		String hql = "from WorkInstructionApproval wa where wa.employeeId like :EMPLOYEE order by wa.employeeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", (employeeId == null ? "" : employeeId.trim()) + "%");
		// Uses the same pattern as the paged finder, so the count fits it.
		return getCount("select count(*) from WorkInstructionApproval wa where wa.employeeId like :EMPLOYEE", map);
	}

	//==============================================================
	// requests for change
	//==============================================================
	/**
	 * The highest request for change number with the prefix, or null when there is none.
	 */
	public String getMaxRfcNumber(String prefix) throws DBAccessException {
		// max over the text column, so the numbers are compared as text, character by character.
		String hql = "select max(rfc.rfcNumber) from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :PREFIX";
		Map map = new HashMap();
		// The prefix is not trimmed, unlike the other prefix searches in this DAO.
		map.put("PREFIX", prefix + "%");
		return (String) queryObject(hql, map);
	}

	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		WorkInstructionRequestForChange po = (WorkInstructionRequestForChange) PVFactory.getInstance().getPO(vo);
		// Requests for change are keyed by their rfcNumber, which the caller sets before adding.
		WorkInstructionRequestForChange po2 = (WorkInstructionRequestForChange) add(po, po.getRfcNumber());
		return (WorkInstructionRequestForChangeVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		// As with approvers, the converted object is written without loading the stored one.
		WorkInstructionRequestForChange po = (WorkInstructionRequestForChange) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcNumber) throws DBAccessException {
		return (WorkInstructionRequestForChangeVO) findByPk(WorkInstructionRequestForChange.class, rfcNumber);
	}

	public void deleteRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		// Only the number of the value object is used to delete.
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
		// A null number becomes "%", which matches every request.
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
		// "OPEN" is compared exactly with the status.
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
		// Today's date without the time of day, so a request due today is not yet past due.
		map.put("TODAY", BB2Util.getDateWithoutTime(new java.util.Date()));
		// Past-due requests come ordered by due date, oldest first, then by number.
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
		// Converts the page of persistent objects to value objects.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	//==============================================================
	// documents and pictures
	//==============================================================
	/**
	 * The documents of the work instruction.
	 */
	public Collection findWorkInstructionDocInfo(WorkInstructionPK pk) throws DBAccessException {
		// Documents are matched on their own part, type, part-from and set id fields, in id order.
		String hql = "from WorkInstructionDocument doc where doc.partNumber = :PARTNUMBER and doc.partType = :PARTTYPE"
				+ " and doc.partFrom = :PARTFROM and doc.setId = :SETID order by doc.ii";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("PARTFROM", pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public WorkInstructionDocumentVO getWorkInstructionDocByID(Long ii) throws DBAccessException {
		return (WorkInstructionDocumentVO) findByPk(WorkInstructionDocument.class, ii);
	}

	/**
	 * The document with the id, when it belongs to the work instruction; otherwise null.
	 */
	public WorkInstructionDocument getWorkInstructionDocPo(WorkInstructionPK pk, Long ii) throws DBAccessException {
		// Matching the id together with the owning work instruction keeps a document of another
		// work instruction from being returned.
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
		// No key is passed to add, since the id is generated.
		return (WorkInstructionDocument) add(po, null);
	}

	public void updateWorkInstructionDocument(WorkInstructionDocument po) throws DBAccessException {
		update(po);
	}

	public void deleteWorkInstructionDocument(Long ii) throws DBAccessException {
		// Deletes by id alone, without checking which work instruction owns the document.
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
	public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO vo) throws DBAccessException {
		WorkInstructionPicture po = (WorkInstructionPicture) PVFactory.getInstance().getPO(vo);
		// Delegates to the persistent-object overload and converts what it returns, so both
		// overloads store the same way.
		return (WorkInstructionPictureVO) PVFactory.getInstance().getVO(addWorkInstructionPicture(po));
	}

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
		// Uses the same parameter names that partParameters puts in its map, so the two are used
		// together with any alias.
		return alias + ".pk.partNumber = :PARTNUMBER and " + alias + ".pk.partType = :PARTTYPE and " + alias
				+ ".pk.partFrom = :PARTFROM";
	}

	private Map partParameters(String partNumber, String partType, String partFrom) {
		// A fresh HashMap on each call, so callers can add their own parameters such as SETID.
		Map map = new HashMap();
		map.put("PARTNUMBER", partNumber);
		map.put("PARTTYPE", partType);
		map.put("PARTFROM", partFrom);
		return map;
	}
}
