/*
 * Reads and writes inventory parts and the tables that hang off them through BaseDao. Methods that
 * handle a single part bind its composite key with pkMap. Searches come in find and count pairs
 * that build one where clause through a shared helper, which appends " and ..." conditions after
 * "where 1=1" and writes named parameters into the caller's map, so a page and its total agree.
 * Whole-list updates delete all of a part's rows before adding the new set. The description,
 * vendor and manufacturer lists stamp each value object with the part's current version.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.EngGroup;
import com.obriren.bb2.access.po.EngGroupUser;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.PartCatagory;
import com.obriren.bb2.access.po.PartDescription;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.PartManufacturer;
import com.obriren.bb2.access.po.PartSecurityLevel;
import com.obriren.bb2.access.po.PartVendor;
import com.obriren.bb2.access.po.PartWithOnhands;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngGroupUserPK;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.PartWhereUsedItemResult;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.common.PartTraceableResult;
import com.obriren.bb2.common.PartOnHandWithMfgInfoResult;
import com.obriren.bb2.common.PartOnHandWithPartBasicInfoResult;
import com.obriren.bb2.common.PartWithManufacturerInfoResult;
import com.obriren.bb2.common.PartWithInventoryInfoListResult;
import com.obriren.bb2.common.PartBasicInfoWithNewEngGroup;
import com.obriren.bb2.common.PartBasicInfoWithNewListPrice;
import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * DAO for the inventory parts: the part (Part), its inventory figures (PartInventory), its
 * descriptions per language, vendors and manufacturers, and the engineering groups, security
 * levels and categories parts refer to. The part's flags (bill, drawing, wi, havePicture,
 * material, traceable, hold) are set when not blank.
 */
public class PartDao extends BaseDao {

	public PartDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns a new map holding the PARTNUMBER and PARTTYPE parameters that every single-part
	 * query here uses. Callers add further keys such as DELETED, LANG or COST to it, so each call
	 * gets its own map.
	 */
	private HashMap pkMap(PartPK pk) {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return map;
	}

	// ------------------------------------------------------------ parts

	public PartVO addPart(PartVO vo) throws DBAccessException {
		// Converts to a persistent Part and stores it under its composite key. The result is built
		// from the object add returns, not from the value object that was passed in.
		Part po = (Part) PVFactory.getInstance().getPO(vo);
		Part result = (Part) add(po, po.getPk());
		return (PartVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Writes a Part built entirely from the value object, so every column takes the value object's
	 * value. The flag setters instead load the stored row and change one column.
	 */
	public void updatePart(PartVO vo) throws DBAccessException {
		Part po = (Part) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Overload for a Part the caller already holds, such as one from getPartPoByPk.
	 */
	public void updatePart(Part po) throws DBAccessException {
		update(po);
	}

	public PartVO getPartByPk(PartPK pk) throws DBAccessException {
		return (PartVO) findByPk(Part.class, pk);
	}

	public Part getPartPoByPk(PartPK pk) throws DBAccessException {
		return (Part) findPoByPk(Part.class, pk);
	}

	public boolean isPartExistent(PartPK pk) throws DBAccessException {
		// Both halves of the key must match; the same number under another type counts as a
		// different part.
		String hql = "select count(*) from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		return isExist(hql, pkMap(pk));
	}

	public boolean isDeletedPart(PartPK pk) throws DBAccessException {
		// A part that does not exist gives false, the same as one that exists and is not deleted.
		String hql = "select count(*) from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE "
			+ " and ps.deleted = :DELETED ";
		HashMap map = pkMap(pk);
		map.put("DELETED", Boolean.TRUE);
		return isExist(hql, map);
	}

	public void updateDeletedFlag(PartPK pk, boolean isDeleted, String userName) throws DBAccessException {
		// A bulk update that stamps the given user name and the current time together with the
		// flag, for the one row that matches the key.
		String hql = "update Part set deleted = :DELETED, lastUser = :LASTUSER, lastChangeDate = :NOW "
			+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		HashMap map = pkMap(pk);
		map.put("DELETED", Boolean.valueOf(isDeleted));
		map.put("LASTUSER", userName);
		map.put("NOW", new Date());
		updateByHql(hql, map);
	}

	/**
	 * The part's version, -1 when there is no such part.
	 */
	public Integer getPartVersion(PartPK pk) throws DBAccessException {
		// A single selected column, so queryObject yields the Integer itself. For a missing part
		// it yields null, which the next line turns into -1.
		String hql = "select ps.version from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		Integer version = (Integer) queryObject(hql, pkMap(pk));
		return version == null ? new Integer(-1) : version;
	}

	/**
	 * Moves the part's version on and records the user; returns the new version.
	 */
	public Integer setPartVersion(PartPK pk, String userTrueName) throws DBAccessException {
		// The increment runs in the database as version + 1, not as a read, add and write in Java,
		// and the new value is read back afterwards. For a missing part no row changes and -1 is
		// returned.
		String hql = "update Part set version = version + 1, lastUser = :USERTRUENAME "
			+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		HashMap map = pkMap(pk);
		map.put("USERTRUENAME", userTrueName);
		updateByHql(hql, map);
		return getPartVersion(pk);
	}

	/**
	 * The basic information of the part, null when it does not exist.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK pk) throws DBAccessException {
		// A null key returns null before any query runs.
		if (pk == null)
			return null;
		String hql = "select ps.bill, ps.buyerCode, ps.commodityCode, ps.description, ps.drawing, ps.engGroup, "
			+ " ps.havePicture, ps.hold, ps.makeBuy, ps.material, ps.modelNumber, ps.origin, ps.partUnit, "
			+ " ps.revision, ps.saleable, ps.traceable, ps.volume, ps.volumeUnit, ps.shippingWeight, "
			+ " ps.shippingWeightUnit, ps.wi "
			+ " from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		// The row's positions follow the select list: index 0 is bill and index 20 is wi. Adding
		// or moving a column means renumbering every setter below.
		Object[] row = (Object[]) queryObject(hql, pkMap(pk));
		if (row == null)
			return null;
		// The key is copied into a new PartPK, so the returned info does not share the caller's
		// key object.
		PartBasicInfo info = new PartBasicInfo(new PartPK(pk.getPartNumber(), pk.getPartType()));
		info.setBill((String) row[0]);
		info.setBuyerCode((String) row[1]);
		info.setCommodityCode((String) row[2]);
		info.setDescription((String) row[3]);
		info.setDrawing((String) row[4]);
		info.setEngGroup((String) row[5]);
		info.setHavePicture((String) row[6]);
		info.setHold((String) row[7]);
		info.setMakeBuy((String) row[8]);
		info.setMaterial((String) row[9]);
		info.setModelNumber((String) row[10]);
		info.setOrigin((String) row[11]);
		info.setPartUnit((String) row[12]);
		info.setRevision((String) row[13]);
		info.setSaleable((String) row[14]);
		info.setTraceable((String) row[15]);
		info.setVolume((BigDecimal) row[16]);
		info.setVolumeUnit((String) row[17]);
		// A missing shipping weight becomes 0 here, whereas findPartBasicInfos and fillBasicInfo
		// keep it null.
		info.setWeight(row[18] == null ? Float.valueOf(0) : (Float) row[18]);
		info.setWeightUnit((String) row[19]);
		info.setWi((String) row[20]);
		return info;
	}

	/**
	 * The highest part number made of prefix followed by digits up to exactly the given length
	 * (the part numbers given out in sequence), or null.
	 */
	public String getMaxPartNumber(String prefix, int length) throws DBAccessException {
		String start = prefix == null ? "" : prefix;
		// Native SQL on the part table, because the match uses the database's regexp operator;
		// all matches have the same length, so text order is numeric order.
		String sql = "select pn as pn from ps where pn regexp :PN_REGEXP order by pn desc ";
		HashMap map = new HashMap();
		// Example: prefix A with length 6 gives ^A[0-9]{5}$, which matches A00042 but not A0042 or
		// AB0042. A prefix as long as length or longer gets {0}, so only the prefix itself can
		// match. The prefix is placed into the pattern as written, so regexp characters in it act
		// as pattern syntax.
		map.put("PN_REGEXP", "^" + start + "[0-9]{" + Math.max(length - start.length(), 0) + "}$");
		// Rows arrive in descending order, so the single value read is the highest match; with no
		// match the result is null.
		return (String) queryObjectWithSql(sql, map);
	}

	/**
	 * Counts rows whose hold is a non-empty string. Under SQL comparison rules a null hold does
	 * not satisfy != '', so such parts are not counted either.
	 */
	public int getPartsCountByOnHold() throws DBAccessException {
		return getCount("select count(*) from Part ps where ps.hold != '' ", null);
	}

	/**
	 * Number of parts with the buyer code, of the part type when given, only those on hold when
	 * onHold.
	 */
	public int getPartByBuyerCodeCount(String buyerCode, String partType, boolean onHold) throws DBAccessException {
		String hql = "select count(*) from Part ps where ps.buyerCode = :BUYERCODE ";
		HashMap map = new HashMap();
		map.put("BUYERCODE", buyerCode);
		// Null, blank and ALL in any case leave the type open. The check trims the value, but the
		// bound parameter is the value as given.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType);
		}
		// Uses the same non-empty hold test as getPartsCountByOnHold.
		if (onHold) {
			hql += " and ps.hold != '' ";
		}
		return getCount(hql, map);
	}

	/**
	 * The parts with the buyer code, with their inventory; the description in the given language
	 * when the part has one.
	 */
	public List findPartByBuyerCode(String buyerCode, String languageCode, int firstIndex, int maxLength) throws DBAccessException {
		// The left join keeps parts that have no inventory row, whose inventory columns come back
		// null. Paging counts these part rows.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.description, pt.onhand, pt.onOrderQty, pt.onDemandQty, "
			+ " pt.minQty, pt.maxQty from Part ps left join ps.partInventory as pt where ps.buyerCode = :BUYERCODE "
			+ " order by ps.pk.partNumber, ps.pk.partType ";
		HashMap map = new HashMap();
		map.put("BUYERCODE", buyerCode);
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartWithInventoryInfoListResult item = new PartWithInventoryInfoListResult();
			PartPK pk = new PartPK((String) row[0], (String) row[1]);
			item.setPartPk(pk);
			item.setDescription((String) row[2]);
			// One extra query per part on the page fetches the description in the requested
			// language. When it is missing or blank, the part's own description stays.
			if (!isBlank(languageCode)) {
				HashMap dmap = pkMap(pk);
				dmap.put("LANG", languageCode.trim());
				String description = (String) queryObject("select pd.description from PartDescription pd where pd.pk.partNumber = :PARTNUMBER "
					+ " and pd.pk.partType = :PARTTYPE and pd.pk.languageCode = :LANG ", dmap);
				if (!isBlank(description))
					item.setDescription(description);
			}
			// Only the onhand column is tested, so a row that has inventory but a null onhand also
			// leaves the other four quantities unset.
			if (row[3] != null) {
				item.setOnhand((BigDecimal) row[3]);
				item.setOnOrderQty((BigDecimal) row[4]);
				item.setOnDemandQty((BigDecimal) row[5]);
				item.setMinQty((BigDecimal) row[6]);
				item.setMaxQty((BigDecimal) row[7]);
			}
			result.add(item);
		}
		return result;
	}

	public void replacePartBuyerCode(String oldBuyerCode, String newBuyerCode) throws DBAccessException {
		// A bulk update across every part with the old code. It does not stamp lastUser or
		// lastChangeDate.
		String hql = "update Part set buyerCode = :NEWBC where buyerCode = :BC";
		HashMap map = new HashMap();
		map.put("NEWBC", newBuyerCode);
		map.put("BC", oldBuyerCode);
		updateByHql(hql, map);
	}

	/**
	 * Gives the part (and its descriptions) a new type.
	 */
	public void updatePartTypeByPartPk(PartPK oldPk, String newPartType) throws DBAccessException {
		// pn and pa name the key columns in this bulk update, as the other part and tool updates do
		String hql = "update Part set pa = :NEWTYPE where pn = :PARTNUMBER and pa = :PARTTYPE ";
		HashMap map = pkMap(oldPk);
		map.put("NEWTYPE", newPartType);
		updateByHql(hql, map);
	}

	public void updatePartDescriptionByPartPk(PartPK oldPk, String newPartType) throws DBAccessException {
		// The same key rename applied to every language row of the part; the second argument is
		// the new type.
		String hql = "update PartDescription set pa = :NEWTYPE where pn = :PARTNUMBER and pa = :PARTTYPE ";
		HashMap map = pkMap(oldPk);
		map.put("NEWTYPE", newPartType);
		updateByHql(hql, map);
	}

	// ------------------------------------------------------------ flags

	// Sets a flag column of the part and records the user, when one is given.
	private void setPartFlag(PartPK pk, String property, String value, String userTrueName) throws DBAccessException {
		// Loads the stored row so that only the chosen column changes. A missing part makes the
		// call return without writing anything.
		Part po = getPartPoByPk(pk);
		if (po == null)
			return;
		// A property name outside this chain changes no column, yet the row is still updated and
		// may get a new lastUser.
		if ("bill".equals(property)) po.setBill(value);
		else if ("drawing".equals(property)) po.setDrawing(value);
		else if ("wi".equals(property)) po.setWi(value);
		else if ("havePicture".equals(property)) po.setHavePicture(value);
		else if ("material".equals(property)) po.setMaterial(value);
		else if ("catalog".equals(property)) po.setCatalog(value);
		// A null or blank user name leaves the previous lastUser in place.
		if (userTrueName != null && !"".equals(userTrueName.trim()))
			po.setLastUser(userTrueName);
		update(po);
	}

	public void setPartBOM(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		// Setting stores the marker text and clearing stores an empty string, which the != ''
		// searches and isSet both treat as unset.
		setPartFlag(pk, "bill", isSet ? "BOM" : "", userTrueName);
	}

	public void setPartDWG(BB2Part part, boolean isSet) throws DBAccessException {
		// Takes its key from a BB2Part and never records a user.
		setPartFlag(part.getPartPk(), "drawing", isSet ? "DWG" : "", null);
	}

	public void setPartWI(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		setPartFlag(pk, "wi", isSet ? "WI" : "", userTrueName);
	}

	public void setPartPicture(PartPK pk, boolean isSet) throws DBAccessException {
		// The picture marker is Y, and no user is recorded.
		setPartFlag(pk, "havePicture", isSet ? "Y" : "", null);
	}

	public void setPartMaterialFlag(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		setPartFlag(pk, "material", isSet ? "MATERIAL" : "", userTrueName);
	}

	public void setCatalog(PartPK pk, String catalogId) throws DBAccessException {
		// A null catalog id is written as an empty string.
		setPartFlag(pk, "catalog", catalogId == null ? "" : catalogId, null);
	}

	/**
	 * A level of 0 or more makes the part traceable at that level; a negative level makes it not
	 * traceable.
	 */
	public void setPartTraceable(PartPK pk, int level, String userTrueName) throws DBAccessException {
		Part po = getPartPoByPk(pk);
		if (po == null)
			return;
		// Example: level 3 stores TRACEABLE with level 3, and level -1 clears the flag and sets
		// the level to null. The level is narrowed to a byte, so values above 127 wrap: 200 is
		// stored as -56.
		if (level >= 0) {
			po.setTraceable("TRACEABLE");
			po.setTraceableLevel(new Byte((byte) level));
		} else {
			po.setTraceable("");
			po.setTraceableLevel(null);
		}
		if (userTrueName != null && !"".equals(userTrueName.trim()))
			po.setLastUser(userTrueName);
		update(po);
	}

	/**
	 * Toggles the flag: a value that isSet accepts is cleared to empty, and anything else becomes
	 * BOM. The toggles record no user, and a missing part is ignored.
	 */
	public void reversePartBOM(PartPK pk) throws DBAccessException {
		Part po = getPartPoByPk(pk);
		if (po != null) {
			po.setBill(isSet(po.getBill()) ? "" : "BOM");
			update(po);
		}
	}

	public void reversePartDWG(PartPK pk) throws DBAccessException {
		Part po = getPartPoByPk(pk);
		if (po != null) {
			// Same toggle for the drawing flag, setting DWG.
			po.setDrawing(isSet(po.getDrawing()) ? "" : "DWG");
			update(po);
		}
	}

	public void reversePartPicture(PartPK pk) throws DBAccessException {
		Part po = getPartPoByPk(pk);
		if (po != null) {
			// Same toggle for the picture flag, setting Y.
			po.setHavePicture(isSet(po.getHavePicture()) ? "" : "Y");
			update(po);
		}
	}

	public void reversePartWI(PartPK pk) throws DBAccessException {
		Part po = getPartPoByPk(pk);
		if (po != null) {
			// Same toggle for the work-instruction flag; a whitespace-only value counts as unset
			// and becomes WI.
			po.setWi(isSet(po.getWi()) ? "" : "WI");
			update(po);
		}
	}

	/**
	 * Null and whitespace-only values both count as unset.
	 */
	private boolean isSet(String flag) {
		return flag != null && !"".equals(flag.trim());
	}

	private Set<PartPK> getFlaggedPartPKs(String property, String pnLike) throws DBAccessException {
		// property is one of the fixed flag names, never caller input
		String hql = "select ps.pk from Part ps where ps." + property + " != '' ";
		HashMap map = new HashMap();
		// A null pnLike adds no filter. Otherwise the text is trimmed, upper-cased and matched as
		// a prefix: " ab " binds AB%.
		if (pnLike != null) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		List list = queryWithOutOrderBy(hql, map);
		// Collected into a HashSet, so the keys come back in no particular order and PartPK
		// equality removes repeats.
		Set<PartPK> result = new HashSet<PartPK>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			result.add((PartPK) it.next());
		}
		return result;
	}

	public Set<PartPK> getPartPKswithBom(String pnLike) throws DBAccessException {
		return getFlaggedPartPKs("bill", pnLike);
	}

	public Set<PartPK> getPartPKswithPicture(String pnLike) throws DBAccessException {
		return getFlaggedPartPKs("havePicture", pnLike);
	}

	public Set<PartPK> getPartPKswithWI(String pnLike) throws DBAccessException {
		return getFlaggedPartPKs("wi", pnLike);
	}

	public Set<BB2Part> getPartPKswithDwg(String pnLike) throws DBAccessException {
		Set<BB2Part> result = new HashSet<BB2Part>();
		Iterator<PartPK> it = getFlaggedPartPKs("drawing", pnLike).iterator();
		while (it.hasNext()) {
			// Each key is wrapped as a BB2Part from INVENTORY, the same source label that
			// getPartToAuditFlagResult selects.
			result.add(new BB2Part(it.next(), "INVENTORY"));
		}
		return result;
	}

	private PartToAuditFlagResult getPartToAuditFlagResult(PartPK pk, String property) throws DBAccessException {
		// Every select item carries an alias, and partFrom is the constant INVENTORY. property is
		// one of the four fixed flag names passed in by the public wrappers.
		// getObjectByHqlTransformer receives PartToAuditFlagResult.class to shape the row.
		String hql = " select ps.pk as pk, "
			+ " 'INVENTORY' as partFrom, "
			+ " ps.description as description, "
			+ " ps." + property + " as flagString "
			+ " from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		return (PartToAuditFlagResult) getObjectByHqlTransformer(hql, pkMap(pk), PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditBOMFlagResult(PartPK pk) throws DBAccessException {
		return getPartToAuditFlagResult(pk, "bill");
	}

	public PartToAuditFlagResult getPartToAuditDrawingFlagResult(PartPK pk) throws DBAccessException {
		return getPartToAuditFlagResult(pk, "drawing");
	}

	public PartToAuditFlagResult getPartToAuditPictureFlagResult(PartPK pk) throws DBAccessException {
		return getPartToAuditFlagResult(pk, "havePicture");
	}

	public PartToAuditFlagResult getPartToAuditWIFlagResult(PartPK pk) throws DBAccessException {
		return getPartToAuditFlagResult(pk, "wi");
	}

	/**
	 * Key, description and standard cost of the part, null when it has no inventory record.
	 */
	public RollUPPartStandardCostResult getRollUPPartStandardCostResult(PartPK pk) throws DBAccessException {
		// The inner join gives no row when the part has no inventory record, so the method returns
		// null even if the part exists.
		String hql = "select ps.description, pt.standardCost from Part ps, PartInventory pt "
			+ " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType = pt.pk.partType "
			+ " and ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		Object[] row = (Object[]) queryObject(hql, pkMap(pk));
		if (row == null)
			return null;
		RollUPPartStandardCostResult result = new RollUPPartStandardCostResult();
		result.setPk(new PartPK(pk.getPartNumber(), pk.getPartType()));
		result.setDescription((String) row[0]);
		// A null standard cost becomes zero.
		result.setStandardCost(row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		return result;
	}

	/**
	 * True when a bill of material uses the part as an item.
	 */
	public boolean isBillItemByPKExist(PartPK pk) throws DBAccessException {
		// Matches bill items by the item's part number and type, not by the bill number.
		String hql = "select count(*) from BillItem bn where bn.partNumber = :PARTNUMBER and bn.partType = :PARTTYPE ";
		return isExist(hql, pkMap(pk));
	}

	// ------------------------------------------------------------ descriptions

	public void addPartDescription(PartDescription po) throws DBAccessException {
		// Stored under the description's own composite key, exactly as given.
		add(po, po.getPk());
	}

	public void updatePartDescriptionByPo(PartDescription po) throws DBAccessException {
		update(po);
	}

	public PartDescription getPartDescriptionPoByPk(PartDescriptionPK pk) throws DBAccessException {
		return (PartDescription) findPoByPk(PartDescription.class, pk);
	}

	public PartDescriptionVO getPartDescriptionByPk(PartDescriptionPK pk) throws DBAccessException {
		return (PartDescriptionVO) findByPk(PartDescription.class, pk);
	}

	/**
	 * The part's own description, "" when the part does not exist.
	 */
	public String getPartDescription(PartPK pk) throws DBAccessException {
		String hql = "select ps.description from Part ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		String desc = (String) queryObject(hql, pkMap(pk));
		// A part whose description column is null also yields an empty string.
		return desc == null ? "" : desc;
	}

	/**
	 * The descriptions of the part per language, stamped with the part's version.
	 */
	public List findPartDescriptionByPartPk(PartPK pk) throws DBAccessException {
		String hql = "from PartDescription pd where pd.pk.partNumber = :PARTNUMBER and pd.pk.partType = :PARTTYPE ";
		// The version is read once before the rows and set on each of them; a missing part stamps
		// -1.
		Integer version = getPartVersion(pk);
		List voList = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, pkMap(pk)));
		Iterator it = voList.iterator();
		while (it.hasNext()) {
			((PartDescriptionVO) it.next()).setVersion(version);
		}
		return voList;
	}

	/**
	 * Replaces all descriptions of the part with the given set.
	 */
	public void updatePartDescription(Set partDescriptionSet, PartPK pk) throws DBAccessException {
		String hql = "delete from PartDescription where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		// Every existing language row is deleted first, so a null or empty set leaves the part
		// with no descriptions.
		delete(hql, pkMap(pk));
		if (partDescriptionSet == null)
			return;
		Iterator it = partDescriptionSet.iterator();
		while (it.hasNext()) {
			PartDescriptionVO item = (PartDescriptionVO) it.next();
			PartDescription po = (PartDescription) PVFactory.getInstance().getPO(item);
			// Each row's key is forced to this part's number and type, so the set may carry
			// another part's keys and still land here; only the language half of each key is kept.
			po.getPk().setPartNumber(pk.getPartNumber());
			po.getPk().setPartType(pk.getPartType());
			add(po, po.getPk());
		}
	}

	// ------------------------------------------------------------ inventory

	public PartInventoryVO addPartInventory(PartInventoryVO vo) throws DBAccessException {
		// Stored under its key; returns a value object of what add hands back.
		PartInventory po = (PartInventory) PVFactory.getInstance().getPO(vo);
		PartInventory result = (PartInventory) add(po, po.getPk());
		return (PartInventoryVO) PVFactory.getInstance().getVO(result);
	}

	public PartInventoryVO addPartInventory(PartPK pk) throws DBAccessException {
		// Creates an inventory record with only its key set; every other field keeps whatever
		// default a new PartInventory has.
		PartInventory po = new PartInventory();
		po.setPk(pk);
		PartInventory result = (PartInventory) add(po, po.getPk());
		return (PartInventoryVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePartInventory(PartInventory po) throws DBAccessException {
		update(po);
	}

	public PartInventory getPartInventory(PartPK pk) throws DBAccessException {
		return (PartInventory) findPoByPk(PartInventory.class, pk);
	}

	/**
	 * The same lookup as getPartInventory.
	 */
	public PartInventory getPartInventoryPoByPk(PartPK pk) throws DBAccessException {
		return (PartInventory) findPoByPk(PartInventory.class, pk);
	}

	/**
	 * The inventory record stamped with the part's version, null when there is none.
	 */
	public PartInventoryVO getPartInventoryByPk(PartPK pk) throws DBAccessException {
		PartInventoryVO vo = (PartInventoryVO) findByPk(PartInventory.class, pk);
		if (vo == null)
			return null;
		// The part's version comes from the Part row, read by a second query.
		vo.setVersion(getPartVersion(pk));
		return vo;
	}

	public boolean isPartInventoryExist(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from PartInventory pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		return isExist(hql, pkMap(pk));
	}

	/**
	 * The requested inventory columns in the given order; null when the part has no inventory
	 * record.
	 */
	public BigDecimal[] getPartQtys(PartPK pk, String[] qtyColumns) throws DBAccessException {
		// The key is selected first so the result is always an Object[] row, even when a single
		// column is requested; index 0 is then skipped.
		String hql = "select pt.pk ";
		// the columns are PartInventory property names given by the callers' code
		for (int i = 0; i < qtyColumns.length; i++)
			hql += ", pt." + qtyColumns[i] + " ";
		hql += " from PartInventory as pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		Object[] items = (Object[]) queryObject(hql, pkMap(pk));
		if (items == null)
			return null;
		// Example: columns {onhand, minQty} give the row [pk, onhand, minQty] and the result
		// [onhand, minQty]. Each requested property must be a BigDecimal for the casts to hold.
		BigDecimal[] qtys = new BigDecimal[items.length - 1];
		for (int i = 1; i < items.length; i++) {
			qtys[i - 1] = (BigDecimal) items[i];
		}
		return qtys;
	}

	public String getPartClass(PartPK pk) throws DBAccessException {
		String hql = "select pt.partClass from PartInventory pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		String partClass = (String) queryObject(hql, pkMap(pk));
		// A missing inventory record and a null class both give an empty string.
		return partClass == null ? "" : partClass;
	}

	public BigDecimal getPartOnDemandQty(PartPK pk) throws DBAccessException {
		String hql = "select pt.onDemandQty from PartInventory pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		BigDecimal qty = (BigDecimal) queryObject(hql, pkMap(pk));
		// A missing inventory record and a null quantity both give zero.
		return qty == null ? BigDecimal.ZERO : qty;
	}

	/**
	 * The sum over the part's locations, null when it has none.
	 */
	public BigDecimal getTotalPartOnhandOf(PartPK pk) throws DBAccessException {
		// In SQL, sum over no rows is null, so a part with no locations yields null rather than
		// zero.
		String hql = "select sum(po.onHandQuantity) from PartOnhand po where po.pk.partNumber = :PARTNUMBER and po.pk.partType = :PARTTYPE ";
		return (BigDecimal) queryObject(hql, pkMap(pk));
	}

	/**
	 * Any one location holding the part, or null.
	 */
	public String getOneLocationOfPartOnHand(PartPK pk) throws DBAccessException {
		String hql = "select po.pk.location from PartOnhand po where po.pk.partNumber = :PARTNUMBER and po.pk.partType = :PARTTYPE ";
		// There is no order by, so when several locations exist, which one comes back is up to the
		// database.
		return (String) queryObject(hql, pkMap(pk));
	}

	/**
	 * All locations holding the part in alphabetical order, joined with ", "; "" when none.
	 */
	public String getAllLocationOfPartOnHand(PartPK pk) throws DBAccessException {
		String hql = "select po.pk.location from PartOnhand po where po.pk.partNumber = :PARTNUMBER and po.pk.partType = :PARTTYPE "
			+ " order by po.pk.location ";
		// Sorted by location in the query: locations B2 and A1 give "A1, B2".
		List list = queryWithOutOrderBy(hql, pkMap(pk));
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < list.size(); ++i) {
			if (i > 0)
				str.append(", ");
			str.append(list.get(i));
		}
		return str.toString();
	}

	public PartWithOnhandsVO getPartWithOnhandsByPk(PartPK pk) throws DBAccessException {
		return (PartWithOnhandsVO) findByPk(PartWithOnhands.class, pk);
	}

	/**
	 * Writes the locations of the part given in the value object (the old ones were removed
	 * by the caller).
	 */
	public void updatePartWithOnhands(PartWithOnhandsVO vo) throws DBAccessException {
		Set onhand = vo.getOnHandLocations();
		if (onhand == null || onhand.isEmpty())
			return;
		// Each location goes through WareHouseInventoryDao under the same account, and each
		// element must be a PartOnhandVO.
		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		Iterator it = onhand.iterator();
		while (it.hasNext()) {
			dao.addPartOnhand((PartOnhandVO) it.next());
		}
	}

	public void updatePartOndemandQty(PartPK pk, BigDecimal oldQty, BigDecimal newQty) throws DBAccessException {
		// Adds the difference: old 5 and new 8 add 3, while new 2 adds -3. Neither quantity may be
		// null.
		addPartOndemandQty(pk, newQty.subtract(oldQty));
	}

	/**
	 * The quantity helpers do nothing when the part has no inventory record.
	 */
	public void addPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		// Reads the record, adds in memory and writes the whole record back; the stored
		// onDemandQty must not be null.
		po.setOnDemandQty(po.getOnDemandQty().add(qty));
		update(po);
	}

	public void subtractPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		// Subtraction is done by adding the negated quantity, so 4 becomes -4.
		addPartOndemandQty(pk, qty.negate());
	}

	public void addPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		// The same read, add and write for the quantity in quality checking, which must not be
		// null in the record.
		po.setInQualityCheckingQty(po.getInQualityCheckingQty().add(qty));
		update(po);
	}

	/**
	 * Each setter from here on loads the inventory record, replaces one or two fields and writes
	 * the whole record back.
	 */
	public void setAverageCost(PartPK pk, BigDecimal cost) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setAverageCost(cost);
		update(po);
	}

	public void setStdCost(PartPK pk, BigDecimal cost) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setStandardCost(cost);
		update(po);
	}

	public void setOnhand(PartPK pk, BigDecimal totalOnhand) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		// Overwrites the record's total; the per-location rows are not touched here.
		po.setOnhand(totalOnhand);
		update(po);
	}

	public void setLastInDate(PartPK pk, Date date) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setLastInDate(date);
		update(po);
	}

	public void setLastOutDate(PartPK pk, Date date) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setLastOutDate(date);
		update(po);
	}

	public void setPartClass(PartPK pk, String partClass) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setPartClass(partClass);
		update(po);
	}

	public void updateDemand(PartPK pk, BigDecimal ondemand) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		// Sets the on-demand quantity outright, unlike addPartOndemandQty, which adds a delta.
		po.setOnDemandQty(ondemand);
		update(po);
	}

	public void updateOrder(PartPK pk, BigDecimal onorder) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		po.setOnOrderQty(onorder);
		update(po);
	}

	public void updateYrQtrUsage(PartPK pk, BigDecimal yrUsage, BigDecimal qtrUsage) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po == null)
			return;
		// Both usage figures are replaced in a single write.
		po.setYearUsage(yrUsage);
		po.setQuarterUsage(qtrUsage);
		update(po);
	}

	// ------------------------------------------------------------ vendors

	public PartVendorVO addPartVendor(PartVendorVO vo) throws DBAccessException {
		// Converted, stored under its composite key and returned as a value object of the stored
		// result.
		PartVendor po = (PartVendor) PVFactory.getInstance().getPO(vo);
		PartVendor result = (PartVendor) add(po, po.getPk());
		return (PartVendorVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePartVendor(PartVendorVO vo) throws DBAccessException {
		// A fresh PartVendor built from the value object replaces the stored columns.
		PartVendor po = (PartVendor) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updatePartVendor(PartVendor po) throws DBAccessException {
		update(po);
	}

	/**
	 * Replaces the whole vendor list of the part.
	 */
	public void updatePartVendor(Set partVendorSet, PartPK pk) throws DBAccessException {
		String hql = "delete from PartVendor where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		// All vendor rows of the part are deleted first, so a null set leaves none.
		delete(hql, pkMap(pk));
		if (partVendorSet == null)
			return;
		Iterator it = partVendorSet.iterator();
		while (it.hasNext()) {
			// Unlike updatePartDescription, each key is taken from its value object unchanged, so
			// every value object must already carry this part's number and type.
			PartVendor po = (PartVendor) PVFactory.getInstance().getPO((PartVendorVO) it.next());
			add(po, po.getPk());
		}
	}

	public PartVendorVO getPartVendor(PartVendorPK pk) throws DBAccessException {
		return (PartVendorVO) findByPk(PartVendor.class, pk);
	}

	/**
	 * The same lookup as getPartVendor.
	 */
	public PartVendorVO getPartVendorByPk(PartVendorPK pk) throws DBAccessException {
		return (PartVendorVO) findByPk(PartVendor.class, pk);
	}

	public boolean isPartVendorExist(PartVendorPK pk) throws DBAccessException {
		// Uses BaseDao's class-and-key form of isExist rather than a count query.
		return isExist(PartVendor.class, pk);
	}

	/**
	 * The vendors of the part by vendor item, stamped with the part's version.
	 */
	public List findPartVendorsByPartPk(PartPK pk) throws DBAccessException {
		String hql = "from PartVendor pv where pv.pk.partNumber = :PARTNUMBER and pv.pk.partType = :PARTTYPE "
			+ " order by pv.pk.vendorItem asc ";
		// Read once; every vendor value object gets the same version, -1 for a missing part.
		Integer version = getPartVersion(pk);
		List voList = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, pkMap(pk)));
		Iterator it = voList.iterator();
		while (it.hasNext()) {
			((PartVendorVO) it.next()).setVersion(version);
		}
		return voList;
	}

	/**
	 * The vendor's record for the part with the latest effective date, or null.
	 */
	public PartVendor getPartVendorPO(PartPK pk, String vendorId) throws DBAccessException {
		String hql = "from PartVendor pv where pv.pk.partNumber = :PARTNUMBER and pv.pk.partType = :PARTTYPE "
			+ " and pv.vendorId = :VENDOR_ID order by pv.effectiveDate desc ";
		HashMap map = pkMap(pk);
		// The vendor id is matched exactly, and the newest effective date comes first in the
		// ordering.
		map.put("VENDOR_ID", vendorId);
		return (PartVendor) getPo(hql, map);
	}

	/**
	 * The vendor's record for the part when the vendor is a preferred one, or null.
	 */
	public PartVendor getPreferedPartVendorPO(PartPK pk, String vendorId) throws DBAccessException {
		String hql = "from PartVendor pv where pv.pk.partNumber = :PARTNUMBER and pv.pk.partType = :PARTTYPE "
			+ " and pv.vendorId = :VENDOR_ID and pv.preferred = true order by pv.effectiveDate desc ";
		HashMap map = pkMap(pk);
		map.put("VENDOR_ID", vendorId);
		return (PartVendor) getPo(hql, map);
	}

	/**
	 * One more than the highest vendor item of the part, 1 for the first vendor.
	 */
	public Byte getNextPartVendorItem(PartPK pk) throws DBAccessException {
		String hql = "select max(pv.pk.vendorItem) from PartVendor pv where pv.pk.partNumber = :PARTNUMBER and pv.pk.partType = :PARTTYPE ";
		Object max = queryObject(hql, pkMap(pk));
		// Example: a highest item of 3 gives 4, and no vendors gives 1. Narrowing to a byte wraps
		// past 127, so after item 127 the next value is -128.
		int next = max == null ? 1 : ((Number) max).intValue() + 1;
		return new Byte((byte) next);
	}

	// ------------------------------------------------------------ manufacturers

	public PartManufacturerVO getPartManufacturerByPk(PartManufacturerPK pk) throws DBAccessException {
		return (PartManufacturerVO) findByPk(PartManufacturer.class, pk);
	}

	/**
	 * The manufacturers of the part by manufacturer item, stamped with the part's version.
	 */
	public List findPartManufacturersByPartPk(PartPK pk) throws DBAccessException {
		String hql = "from PartManufacturer pm where pm.pk.partNumber = :PARTNUMBER and pm.pk.partType = :PARTTYPE "
			+ " order by pm.pk.manufacturerItem asc ";
		// Same version stamping as the vendor list, ordered by manufacturer item.
		Integer version = getPartVersion(pk);
		List voList = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, pkMap(pk)));
		Iterator it = voList.iterator();
		while (it.hasNext()) {
			((PartManufacturerVO) it.next()).setVersion(version);
		}
		return voList;
	}

	/**
	 * Replaces the whole manufacturer list of the part.
	 */
	public void updatePartManufacturer(Set partManufacturerSet, PartPK pk) throws DBAccessException {
		String hql = "delete from PartManufacturer where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		// Deletes every manufacturer row of the part before adding. As with vendors, the value
		// objects' keys are used as given.
		delete(hql, pkMap(pk));
		if (partManufacturerSet == null)
			return;
		Iterator it = partManufacturerSet.iterator();
		while (it.hasNext()) {
			PartManufacturer po = (PartManufacturer) PVFactory.getInstance().getPO((PartManufacturerVO) it.next());
			add(po, po.getPk());
		}
	}

	public boolean isManufacturerIdUsedInPart(String manufacturerId) throws DBAccessException {
		String hql = "select count(*) from PartManufacturer pm where pm.manufacturerId = :ID ";
		HashMap map = new HashMap();
		// The id is trimmed, so it must not be null; rows of any part count.
		map.put("ID", manufacturerId.trim());
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ part lists

	public List findAllParts(int firstIndex, int maxLength) throws DBAccessException {
		// An empty where clause adds no condition, so every part is listed, the same set
		// getAllPartsCount counts.
		return findPartBasicInfos("", null, firstIndex, maxLength);
	}

	public int getAllPartsCount() throws DBAccessException {
		return getCount("select count(*) from Part ps ", null);
	}

	/**
	 * Part number is a prefix match; the part type filters only when given and not "ALL".
	 */
	public List findPartsByPartLike(String pnLike, String partType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findPartBasicInfos(partLikeWhere(pnLike, partType, map), map, firstIndex, maxLength);
	}

	public int getPartsCountByPartLike(String pnLike, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + partLikeWhere(pnLike, partType, map), map);
	}

	private String partLikeWhere(String pnLike, String partType, HashMap map) {
		// The part-number condition is always added: a null or blank pnLike becomes %, which
		// matches every number. Example: " 12 " and type "A " bind 12% and A. Unlike
		// getFlaggedPartPKs, the text is not upper-cased here.
		String where = " and ps.pk.partNumber like :PN ";
		map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and ps.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return where;
	}

	public List findPartsOnHold(int firstIndex, int maxLength) throws DBAccessException {
		// A null map is passed because the clause has no parameters.
		return findPartBasicInfos(" and ps.hold != '' ", null, firstIndex, maxLength);
	}

	public List findPartsWithBom(int firstIndex, int maxLength) throws DBAccessException {
		return findPartBasicInfos(" and ps.bill != '' ", null, firstIndex, maxLength);
	}

	public int getPartsWithBomCount() throws DBAccessException {
		return getCount("select count(*) from Part ps where ps.bill != '' ", null);
	}

	public List findPartsWithWi(int firstIndex, int maxLength) throws DBAccessException {
		return findPartBasicInfos(" and ps.wi != '' ", null, firstIndex, maxLength);
	}

	public int getPartsWithWiCount() throws DBAccessException {
		return getCount("select count(*) from Part ps where ps.wi != '' ", null);
	}

	public List findPartsWithDrawing(int firstIndex, int maxLength) throws DBAccessException {
		return findPartBasicInfos(" and ps.drawing != '' ", null, firstIndex, maxLength);
	}

	public int getPartsWithDrawingCount() throws DBAccessException {
		return getCount("select count(*) from Part ps where ps.drawing != '' ", null);
	}

	public List findPartsWithDeleted(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// deleted is bound as Boolean.TRUE, the same parameter getPartsWithDeletedCount uses.
		map.put("DELETED", Boolean.TRUE);
		return findPartBasicInfos(" and ps.deleted = :DELETED ", map, firstIndex, maxLength);
	}

	public int getPartsWithDeletedCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("DELETED", Boolean.TRUE);
		return getCount("select count(*) from Part ps where ps.deleted = :DELETED ", map);
	}

	/**
	 * Description is a prefix match.
	 */
	public List findPartsByDescriptionStart(String description, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The text is not trimmed: "bolt " binds "bolt %", and the space must then be present in
		// the description.
		map.put("DESCRIPTION", (description == null ? "" : description) + "%");
		return findPartBasicInfos(" and ps.description like :DESCRIPTION ", map, firstIndex, maxLength);
	}

	public int getPartsCountByDescriptionStart(String description) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("DESCRIPTION", (description == null ? "" : description) + "%");
		return getCount("select count(*) from Part ps where ps.description like :DESCRIPTION ", map);
	}

	/**
	 * Basic information of the parts matching the extra where clause (starting with "and"), in
	 * part number order.
	 */
	private List findPartBasicInfos(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// where is appended after 1=1, so it must be empty or begin with " and". The map may be
		// null when the clause has no parameters.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.bill, ps.buyerCode, ps.commodityCode, ps.description, "
			+ " ps.drawing, ps.engGroup, ps.havePicture, ps.hold, ps.makeBuy, ps.material, ps.modelNumber, ps.origin, "
			+ " ps.partUnit, ps.revision, ps.saleable, ps.traceable, ps.volume, ps.volumeUnit, ps.shippingWeight, "
			+ " ps.shippingWeightUnit, ps.wi "
			+ " from Part ps where 1=1 " + where + " order by ps.pk.partNumber asc, ps.pk.partType asc ";
		List rows = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartBasicInfo info = new PartBasicInfo(new PartPK((String) row[0], (String) row[1]));
			info.setBill((String) row[2]);
			info.setBuyerCode((String) row[3]);
			info.setCommodityCode((String) row[4]);
			info.setDescription((String) row[5]);
			info.setDrawing((String) row[6]);
			info.setEngGroup((String) row[7]);
			info.setHavePicture((String) row[8]);
			info.setHold((String) row[9]);
			info.setMakeBuy((String) row[10]);
			info.setMaterial((String) row[11]);
			info.setModelNumber((String) row[12]);
			info.setOrigin((String) row[13]);
			info.setPartUnit((String) row[14]);
			info.setRevision((String) row[15]);
			info.setSaleable((String) row[16]);
			info.setTraceable((String) row[17]);
			info.setVolume((BigDecimal) row[18]);
			info.setVolumeUnit((String) row[19]);
			// A null shipping weight stays null here, whereas getPartBasicInfo turns it into 0.
			info.setWeight((Float) row[20]);
			info.setWeightUnit((String) row[21]);
			info.setWi((String) row[22]);
			result.add(info);
		}
		return result;
	}

	/**
	 * Sets the saleable and sales-drawing flags of the part, "Y" when set and empty otherwise.
	 */
	public void updateSaleableFlag(PartPK pk, boolean saleable, boolean salesDrawing) throws DBAccessException {
		// A bulk update of the one part, without a lastUser stamp.
		String hql = "update Part set saleable = :SALEABLE, salesDrawing = :SALESDRAWING "
			+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ";
		HashMap map = pkMap(pk);
		map.put("SALEABLE", saleable ? "Y" : "");
		map.put("SALESDRAWING", salesDrawing ? "Y" : "");
		updateByHql(hql, map);
	}

	/**
	 * Part numbers with their descriptions, for part numbers starting with partNumber; ordered by
	 * description when orderBy is "description", by part number otherwise.
	 */
	public List findAllPartNumbers(String partNumber, String orderBy) throws DBAccessException {
		// distinct covers number and description together, so a number whose types carry different
		// descriptions appears once per description. orderBy is compared ignoring case after
		// trimming; any other value, or null, sorts by number.
		String hql = "select distinct ps.pk.partNumber, ps.description from Part ps where ps.pk.partNumber like :PN "
			+ ("description".equalsIgnoreCase(orderBy == null ? "" : orderBy.trim())
				? " order by ps.description asc, ps.pk.partNumber asc " : " order by ps.pk.partNumber asc ");
		HashMap map = new HashMap();
		map.put("PN", (partNumber == null ? "" : partNumber.trim()) + "%");
		List result = new ArrayList();
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			// Each row becomes a BB2DoubleString of part number, then description.
			result.add(new BB2DoubleString((String) row[0], (String) row[1]));
		}
		return result;
	}

	public List findAllPartNumbers() throws DBAccessException {
		// Null arguments return every part number, sorted by number.
		return findAllPartNumbers(null, null);
	}

	/**
	 * Part number is a prefix match and description a contained text; the part type filters only
	 * when given and not "ALL".
	 */
	public List findPartsByDescriptionInside(String pnLike, String partType, String description, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findPartBasicInfos(descriptionInsideWhere(pnLike, partType, description, map), map, firstIndex, maxLength);
	}

	public int getPartsCountByDescriptionInside(String pnLike, String partType, String description) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + descriptionInsideWhere(pnLike, partType, description, map), map);
	}

	private String descriptionInsideWhere(String pnLike, String partType, String description, HashMap map) {
		// Starts from partLikeWhere, so the number prefix always applies, while a blank
		// description adds nothing. Example: " valve " binds %valve%.
		String where = partLikeWhere(pnLike, partType, map);
		if (description != null && !description.trim().equals("")) {
			where += " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		return where;
	}

	/**
	 * Parts whose description holds every keyword, either the part's own description or its
	 * description in the given language.
	 */
	public List findPartsByDescriptionAndLang(String[] keywords, String languageCode, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findPartBasicInfos(keywordsWhere(keywords, languageCode, map), map, firstIndex, maxLength);
	}

	public int getPartsCountByDescriptionAndLang(String[] keywords, String languageCode) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + keywordsWhere(keywords, languageCode, map), map);
	}

	private String keywordsWhere(String[] keywords, String languageCode, HashMap map) {
		// A null array yields no condition, so every part matches.
		String where = "";
		if (keywords == null)
			return where;
		// Every non-blank keyword is ANDed and may match either the part's description or its
		// description in the language; a null language code binds an empty string. Parameter names
		// use the array index, so skipped blanks leave gaps: {"red", "", "valve"} binds KEYWORD0
		// %red% and KEYWORD2 %valve%.
		for (int i = 0; i < keywords.length; i++) {
			if (keywords[i] == null || keywords[i].trim().equals(""))
				continue;
			map.put("LANGUAGECODE", languageCode == null ? "" : languageCode);
			where += " and (ps.description like :KEYWORD" + i + " or exists (select pd.pk from PartDescription pd "
				+ " where pd.pk.partNumber = ps.pk.partNumber and pd.pk.partType = ps.pk.partType "
				+ " and pd.pk.languageCode = :LANGUAGECODE and pd.description like :KEYWORD" + i + ")) ";
			map.put("KEYWORD" + i, "%" + keywords[i].trim() + "%");
		}
		return where;
	}

	/**
	 * Part number range (either end may be blank) with optional filters: part type (ALL, or the
	 * labels' P/A, means any), description contained, model number prefix, commodity code, product
	 * code, organization (owner), security level and make/buy (ALL means any). The language code
	 * is not a filter.
	 */
	public List findPartsByPartAndDesc(String pnFrom, String pnTo, String partType, String description, String model,
			String commodityCode, String productCode, String languageCode, String organization, String securityLevel,
			String makeBuy, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The count method calls the same helper with the same arguments, so page and total share
		// one clause.
		String where = partAndDescWhere(pnFrom, pnTo, partType, description, model, commodityCode, productCode,
			organization, securityLevel, makeBuy, map);
		return findPartBasicInfos(where, map, firstIndex, maxLength);
	}

	public int getPartsCountByPartAndDesc(String pnFrom, String pnTo, String partType, String description, String model,
			String commodityCode, String productCode, String languageCode, String organization, String securityLevel,
			String makeBuy) throws DBAccessException {
		HashMap map = new HashMap();
		String where = partAndDescWhere(pnFrom, pnTo, partType, description, model, commodityCode, productCode,
			organization, securityLevel, makeBuy, map);
		return getCount("select count(*) from Part ps where 1=1 " + where, map);
	}

	private String partAndDescWhere(String pnFrom, String pnTo, String partType, String description, String model,
			String commodityCode, String productCode, String organization, String securityLevel, String makeBuy,
			HashMap map) {
		// Each filter adds a condition only when its value is not blank. Description is matched
		// anywhere, model number as a prefix, and the rest exactly after trimming.
		String where = partRangeWhere(pnFrom, pnTo, partType, map);
		where += filter("ps.description", "DESCRIPTION", isBlank(description) ? null : "%" + description.trim() + "%", true, map);
		where += filter("ps.modelNumber", "MODEL", isBlank(model) ? null : model.trim() + "%", true, map);
		where += filter("ps.commodityCode", "COMMODITYCODE", commodityCode, false, map);
		where += filter("ps.productCode", "PRODUCTCODE", productCode, false, map);
		where += filter("ps.owner", "ORGANIZATION", organization, false, map);
		where += filter("ps.securityLevel", "SECURITYLEVEL", securityLevel, false, map);
		where += filter("ps.makeBuy", "MAKEBUY", BB2Util.isNotAllString(makeBuy) ? makeBuy : null, false, map);
		return where;
	}

	private String partRangeWhere(String pnFrom, String pnTo, String partType, HashMap map) {
		String where = "";
		// Both bounds are inclusive and compare as text: from 100 to 199 also takes 1000 and 15,
		// since both sort between the bounds.
		if (!isBlank(pnFrom)) {
			where += " and ps.pk.partNumber >= :PNFROM ";
			map.put("PNFROM", pnFrom.trim());
		}
		if (!isBlank(pnTo)) {
			where += " and ps.pk.partNumber <= :PNTO ";
			map.put("PNTO", pnTo.trim());
		}
		// The P/A test trims the value and ignores case.
		if (BB2Util.isNotAllString(partType) && !partType.trim().equalsIgnoreCase("P/A")) {
			where += " and ps.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return where;
	}

	private static String filter(String property, String name, String value, boolean like, HashMap map) {
		// A blank value adds nothing. Otherwise the trimmed value is bound, which keeps any % the
		// caller added, and the like flag chooses between like and =.
		if (isBlank(value))
			return "";
		map.put(name, value.trim());
		return " and " + property + (like ? " like :" : " = :") + name + " ";
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().equals("");
	}

	/**
	 * Parts in the part number range of the given type (ALL means any) and engineering group
	 * (any when blank).
	 */
	public List findPartsByPnAndEngGroup(String pnFrom, String pnTo, String partType, String engGroup, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Range, type and an exact engineering group; the count below builds the same clause.
		String where = partRangeWhere(pnFrom, pnTo, partType, map) + filter("ps.engGroup", "ENGGROUP", engGroup, false, map);
		return findPartBasicInfos(where, map, firstIndex, maxLength);
	}

	public int getPartsCountByPnAndEngGroup(String pnFrom, String pnTo, String partType, String engGroup)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = partRangeWhere(pnFrom, pnTo, partType, map) + filter("ps.engGroup", "ENGGROUP", engGroup, false, map);
		return getCount("select count(*) from Part ps where 1=1 " + where, map);
	}

	/**
	 * Parts that are bills, with part number starting with pnLike, whose standard cost can be
	 * rolled up.
	 */
	public List findPartBasicInfoToRollUP(String pnLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findPartBasicInfos(rollUpWhere(pnLike, map), map, firstIndex, maxLength);
	}

	public int getPartBasicInfoToRollUPCount(String pnLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + rollUpWhere(pnLike, map), map);
	}

	private String rollUpWhere(String pnLike, HashMap map) {
		// PN is always bound; a null pnLike gives %, so every part with a bill flag is listed.
		map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
		return " and ps.bill != '' and ps.pk.partNumber like :PN ";
	}

	// ------------------------------------------------------------ engineering groups

	/**
	 * A group of this company: one of its engineering groups or the company's own id, the group a
	 * part gets when none is chosen.
	 */
	public boolean isEngGroupExistent(String id) throws DBAccessException {
		String hql = "select count(*) from EngGroup eg where eg.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		// The EngGroup count runs first, and the company settings are read only when it finds
		// nothing; a null id never matches the company id.
		return isExist(hql, map) || (id != null && id.equals(new CompanySettingsDao(getBB2Account()).getCompanySettings().getId()));
	}

	public void deleteEngGroup(String id) throws DBAccessException {
		// Removes the group row without consulting isEngGrouphasItem, isEngGroupInPartExistent or
		// isEngGroupInEngGroupUserExist, which are separate calls.
		String hql = "delete from EngGroup where id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		delete(hql, map);
	}

	/**
	 * True when another group has this one as its parent.
	 */
	public boolean isEngGrouphasItem(String id) throws DBAccessException {
		// Looks one level down only: the groups whose parentId equals the id.
		String hql = "select count(*) from EngGroup eg where eg.parentId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public boolean isEngGroupInPartExistent(String id) throws DBAccessException {
		String hql = "select count(*) from Part ps where ps.engGroup = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public boolean isEngGroupInEngGroupUserExist(String id) throws DBAccessException {
		String hql = "select count(*) from EngGroupUser egu where egu.pk.engGroupId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
		// Stored under the group-and-employee key and returned as a converted value object.
		EngGroupUser po = (EngGroupUser) PVFactory.getInstance().getPO(vo);
		EngGroupUser result = (EngGroupUser) add(po, po.getPk());
		return (EngGroupUserVO) PVFactory.getInstance().getVO(result);
	}

	public void updateEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
		EngGroupUser po = (EngGroupUser) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public boolean isEngGroupUserExist(EngGroupUserPK pk) throws DBAccessException {
		return isExist(EngGroupUser.class, pk);
	}

	/**
	 * True when the employee is a user of the part's engineering group.
	 */
	public boolean isCurrentUserHasEngGroupPermission(PartPK pk, String employeeId) throws DBAccessException {
		// Joins the part to group users on the part's engGroup and counts the employee's rows. A
		// missing part, or a group without that user, gives false.
		String hql = "select count(*) from Part ps, EngGroupUser egu "
			+ " where egu.pk.engGroupId = ps.engGroup and egu.pk.empId = :EMPID "
			+ " and ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
		HashMap map = pkMap(pk);
		map.put("EMPID", employeeId);
		return isExist(hql, map);
	}

	public EngGroupVO addEngGroup(EngGroupVO vo) throws DBAccessException {
		EngGroup po = (EngGroup) PVFactory.getInstance().getPO(vo);
		// Stored under the group id.
		EngGroup result = (EngGroup) add(po, po.getId());
		return (EngGroupVO) PVFactory.getInstance().getVO(result);
	}

	public void updateEngGroup(EngGroupVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public EngGroupVO getEngGroupByPK(String id) throws DBAccessException {
		return (EngGroupVO) findByPk(EngGroup.class, id);
	}

	public List findAllEngGroup(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from EngGroup eg order by eg.id asc ";
		return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
	}

	public int getAllEngGroupCount() throws DBAccessException {
		return getCount("select count(*) from EngGroup ", null);
	}

	/**
	 * Group id search is a prefix match.
	 */
	public List findEngGroupListById(String id, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from EngGroup eg where eg.id like :ID order by eg.id asc ";
		HashMap map = new HashMap();
		map.put("ID", (id == null ? "" : id.trim()) + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getEngGroupListCount(String id) throws DBAccessException {
		String hql = "select count(*) from EngGroup eg where eg.id like :ID ";
		HashMap map = new HashMap();
		map.put("ID", (id == null ? "" : id.trim()) + "%");
		return getCount(hql, map);
	}

	/**
	 * All group ids, sorted.
	 */
	public Set<String> findAllEngGroupId() throws DBAccessException {
		// The TreeSet keeps the ids in natural string order and drops repeats.
		return new TreeSet<String>(query("select eg.id from EngGroup eg order by eg.id asc "));
	}

	public void deleteEngGroupUser(EngGroupUserPK pk) throws DBAccessException {
		deletePO(EngGroupUser.class, pk);
	}

	public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk) throws DBAccessException {
		return (EngGroupUserVO) findByPk(EngGroupUser.class, pk);
	}

	/**
	 * Group and user name are both prefix matches.
	 */
	public List findEngGroupUserByEmployeeId(String engGroup, String user, int firstIndex, int maxLength) throws DBAccessException {
		// The filter is on userName rather than an employee id. Both parameters come from
		// engGroupUserMap, shared with the count.
		String hql = "from EngGroupUser egu where egu.pk.engGroupId like :ENGGROUP and egu.userName like :USERNAME "
			+ " order by egu.pk.engGroupId asc, egu.userName asc ";
		return PVFactory.getInstance().getVOList(query(hql, engGroupUserMap(engGroup, user), firstIndex, maxLength));
	}

	public int getEngGroupUserCountByEmpoyeeId(String engGroup, String user) throws DBAccessException {
		String hql = "select count(*) from EngGroupUser egu where egu.pk.engGroupId like :ENGGROUP and egu.userName like :USERNAME ";
		return getCount(hql, engGroupUserMap(engGroup, user));
	}

	private HashMap engGroupUserMap(String engGroup, String user) {
		HashMap map = new HashMap();
		map.put("ENGGROUP", (engGroup == null ? "" : engGroup.trim()) + "%");
		// Null inputs become %, which matches everything; text is trimmed but not upper-cased.
		map.put("USERNAME", (user == null ? "" : user.trim()) + "%");
		return map;
	}

	// ------------------------------------------------------------ security levels and categories

	public boolean isPartSecurityLevelExistent(String levelId) throws DBAccessException {
		// An exact match on the level id.
		String hql = "select count(*) from PartSecurityLevel psl where psl.levelId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", levelId);
		return isExist(hql, map);
	}

	public void deletePartSecurityLevel(String levelId) throws DBAccessException {
		String hql = "delete from PartSecurityLevel where levelId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", levelId);
		delete(hql, map);
	}

	/**
	 * True when any part refers to the level.
	 */
	public boolean isLevelInPartExistent(String levelId) throws DBAccessException {
		String hql = "select count(*) from Part ps where ps.securityLevel = :ID ";
		HashMap map = new HashMap();
		map.put("ID", levelId);
		return isExist(hql, map);
	}

	public boolean isPartCatagoryExist(PartCatagoryPK pk) throws DBAccessException {
		// Both halves of the category key must match.
		String hql = "select count(*) from PartCatagory pc where pc.pk.bigCatagory = :BIG and pc.pk.smallCatagory = :SMALL ";
		HashMap map = new HashMap();
		map.put("BIG", pk.getBigCatagory());
		map.put("SMALL", pk.getSmallCatagory());
		return isExist(hql, map);
	}

	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo) throws DBAccessException {
		PartSecurityLevel po = (PartSecurityLevel) PVFactory.getInstance().getPO(vo);
		// Stored under the level id.
		PartSecurityLevel result = (PartSecurityLevel) add(po, po.getLevelId());
		return (PartSecurityLevelVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePartSecurityLevel(PartSecurityLevelVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public PartSecurityLevelVO getPartSecurityLevelByPk(String levelId) throws DBAccessException {
		return (PartSecurityLevelVO) findByPk(PartSecurityLevel.class, levelId);
	}

	/**
	 * Level id search is a prefix match.
	 */
	public List findPartSecurityLevelById(String levelId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartSecurityLevel psl where psl.levelId like :ID order by psl.levelId asc ";
		HashMap map = new HashMap();
		// Trimmed and matched as a prefix; null lists every level.
		map.put("ID", (levelId == null ? "" : levelId.trim()) + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getPartSecurityLevelByIdCount(String levelId) throws DBAccessException {
		String hql = "select count(*) from PartSecurityLevel psl where psl.levelId like :ID ";
		HashMap map = new HashMap();
		map.put("ID", (levelId == null ? "" : levelId.trim()) + "%");
		return getCount(hql, map);
	}

	public List findAllPartSecurityLevel(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartSecurityLevel psl order by psl.levelId asc ";
		return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
	}

	public int getAllPartSecurityLevelCount() throws DBAccessException {
		return getCount("select count(*) from PartSecurityLevel ", null);
	}

	public PartCatagoryVO addPartCatagory(PartCatagoryVO vo) throws DBAccessException {
		PartCatagory po = (PartCatagory) PVFactory.getInstance().getPO(vo);
		// Stored under the big/small key.
		PartCatagory result = (PartCatagory) add(po, po.getPk());
		return (PartCatagoryVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePartCatagory(PartCatagoryVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePartCatagory(PartCatagoryPK pk) throws DBAccessException {
		// Removes one big/small pair, whereas deletePartCatagory(String) removes a whole big
		// category.
		deletePO(PartCatagory.class, pk);
	}

	public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk) throws DBAccessException {
		return (PartCatagoryVO) findByPk(PartCatagory.class, pk);
	}

	public List findAllPartCatagorys() throws DBAccessException {
		String hql = "from PartCatagory pc order by pc.pk.bigCatagory asc, pc.pk.smallCatagory asc ";
		return PVFactory.getInstance().getVOList(query(hql));
	}

	public List findAllBigCatagorys() throws DBAccessException {
		// distinct returns each big category once, in ascending order.
		return query("select distinct pc.pk.bigCatagory from PartCatagory pc order by pc.pk.bigCatagory asc ");
	}

	public List findAllSmallCatagorys(String bigCatagory) throws DBAccessException {
		// An exact big category, with its small categories in ascending order.
		String hql = "select pc.pk.smallCatagory from PartCatagory pc where pc.pk.bigCatagory = :BIG order by pc.pk.smallCatagory asc ";
		HashMap map = new HashMap();
		map.put("BIG", bigCatagory);
		return query(hql, map);
	}

	/**
	 * Saleable parts (saleable "Y") used as a spare part in some bill, part number starting with
	 * pnLike and description containing description (blank filters are skipped).
	 */
	public List getSpareSaleableParts(String pnLike, String description) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SALEABLE", "Y");
		// Only parts with saleable Y that appear in some bill item whose sparePart is not empty.
		String where = " and ps.saleable = :SALEABLE and exists (select bn.pk.billNumber from BillItem bn "
			+ " where bn.partNumber = ps.pk.partNumber and bn.partType = ps.pk.partType and bn.sparePart <> '') ";
		if (pnLike != null && !pnLike.trim().equals("")) {
			where += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim() + "%");
		}
		if (description != null && !description.trim().equals("")) {
			where += " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		// Index 0 and length Integer.MAX_VALUE return every match in a single list.
		return findPartBasicInfos(where, map, 0, Integer.MAX_VALUE);
	}

	// ------------------------------------------------------------ batch updates

	/**
	 * Parts of the commodity code with their list price and the list price changed by the given
	 * percentage.
	 */
	public List findPartsByPartCommodityCode(BigDecimal percent, String commodityCode, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// BASIC_COLUMNS fills indexes 0 to 22, so the list price is read at 23. The inner join
		// leaves out parts with no inventory record, as does the count below.
		String hql = "select " + BASIC_COLUMNS + ", pt.listPrice from Part ps, PartInventory pt "
			+ " where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType "
			+ commodityWhere(commodityCode, map) + " order by ps.pk.partNumber asc, ps.pk.partType asc ";
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartBasicInfoWithNewListPrice info = new PartBasicInfoWithNewListPrice();
			fillBasicInfo(info, row);
			// A null list price counts as zero, and so does its new price.
			BigDecimal listPrice = row[23] == null ? BigDecimal.ZERO : (BigDecimal) row[23];
			info.setListPrice(listPrice);
			info.setNewListPrice(newListPrice(listPrice, percent));
			result.add(info);
		}
		return result;
	}

	public int getPartsCountByPartCommodityCode(String commodityCode) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps, PartInventory pt "
			+ " where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType "
			+ commodityWhere(commodityCode, map), map);
	}

	/**
	 * Changes the list price of every part of the commodity code by the given percentage.
	 */
	public void batchUpdatePartsListPrice(BigDecimal percent, String commodityCode) throws DBAccessException {
		HashMap map = new HashMap();
		// Selects the PartInventory objects and updates them one at a time, using the same
		// commodity filter as the preview and count.
		String hql = "select pt from Part ps, PartInventory pt "
			+ " where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType "
			+ commodityWhere(commodityCode, map);
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			PartInventory pt = (PartInventory) it.next();
			// Example: a list price of 100 and percent 10 give 110.0000, and a null percent keeps
			// the price.
			pt.setListPrice(newListPrice(pt.getListPrice() == null ? BigDecimal.ZERO : pt.getListPrice(), percent));
			update(pt);
		}
	}

	private String commodityWhere(String commodityCode, HashMap map) {
		// A null code binds an empty string, which matches only parts whose code is empty.
		map.put("COMMODITYCODE", commodityCode == null ? "" : commodityCode.trim());
		return " and ps.commodityCode = :COMMODITYCODE ";
	}

	private static BigDecimal newListPrice(BigDecimal listPrice, BigDecimal percent) {
		if (percent == null)
			return listPrice;
		// The change is price times percent divided by 100, rounded half up to 4 places, then
		// added: 20 at -5 gives 20 + (-1.0000) = 19.0000.
		return listPrice.add(listPrice.multiply(percent).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Parts starting with the part number, of the type (ALL means any) and the engineering group,
	 * shown with the group they are to get.
	 */
	public List findPartsByPartEngGroup(String pnLike, String partType, String engGroup, String newEngGroup,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The security level follows BASIC_COLUMNS at index 23, and newEngGroup is only copied
		// into each row for display.
		String hql = "select " + BASIC_COLUMNS + ", ps.securityLevel from Part ps where 1=1 "
			+ engGroupWhere(pnLike, partType, engGroup, map) + " order by ps.pk.partNumber asc, ps.pk.partType asc ";
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartBasicInfoWithNewEngGroup info = new PartBasicInfoWithNewEngGroup();
			fillBasicInfo(info, row);
			info.setSecurityLevel((String) row[23]);
			info.setNewEngGroup(newEngGroup);
			result.add(info);
		}
		return result;
	}

	public int getPartsCountByPartEngGroup(String pnLike, String partType, String engGroup) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + engGroupWhere(pnLike, partType, engGroup, map), map);
	}

	public void batchUpdatePartsEngGroup(String pnLike, String partType, String engGroup, String newEngGroup)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = engGroupWhere(pnLike, partType, engGroup, map);
		// A null new group is written as an empty string.
		map.put("NEWENGGROUP", newEngGroup == null ? "" : newEngGroup.trim());
		// The account's true name and the current time are stamped on every changed row.
		map.put("LASTUSER", getBB2Account().getTrueName());
		map.put("NOW", new Date());
		// The alias ps lets the shared where clause, which is written against ps, fit the update
		// too.
		updateByHql("update Part ps set ps.engGroup = :NEWENGGROUP, ps.lastUser = :LASTUSER, ps.lastChangeDate = :NOW "
			+ " where 1=1 " + where, map);
	}

	private String engGroupWhere(String pnLike, String partType, String engGroup, HashMap map) {
		// The engineering group is matched exactly; a null group binds an empty string.
		map.put("ENGGROUP", engGroup == null ? "" : engGroup.trim());
		return partLikeWhere(pnLike, partType, map) + " and ps.engGroup = :ENGGROUP ";
	}

	// ------------------------------------------------------------ parts by manufacturer

	/**
	 * Parts with a manufacturer whose part number contains the text.
	 */
	public List findPartsByManufacturerPn(String manufacturerPn, int firstIndex, int maxLength) throws DBAccessException {
		// A contains match: 123 binds %123%, and a null number becomes %%, which matches all.
		return findPartsWithManufacturer(" pm.manufacturerPartNumber like :MPN ", "%" + trim(manufacturerPn) + "%",
			firstIndex, maxLength);
	}

	public int getPartsCountByManufacturerPn(String manufacturerPn) throws DBAccessException {
		return getPartsWithManufacturerCount(" pm.manufacturerPartNumber like :MPN ", "%" + trim(manufacturerPn) + "%");
	}

	public List findPartsByManufacturerPnStartWith(String manufacturerPn, int firstIndex, int maxLength)
			throws DBAccessException {
		// A prefix match on the manufacturer part number.
		return findPartsWithManufacturer(" pm.manufacturerPartNumber like :MPN ", trim(manufacturerPn) + "%",
			firstIndex, maxLength);
	}

	public int getPartsCountByManufacturerPnStartWith(String manufacturerPn) throws DBAccessException {
		return getPartsWithManufacturerCount(" pm.manufacturerPartNumber like :MPN ", trim(manufacturerPn) + "%");
	}

	public List findPartsByManufacturerId(String manufacturerId, int firstIndex, int maxLength) throws DBAccessException {
		// A prefix match on the manufacturer id through the same MPN parameter.
		return findPartsWithManufacturer(" pm.manufacturerId like :MPN ", trim(manufacturerId) + "%", firstIndex,
			maxLength);
	}

	public int getPartsCountByManufacturerId(String manufacturerId) throws DBAccessException {
		return getPartsWithManufacturerCount(" pm.manufacturerId like :MPN ", trim(manufacturerId) + "%");
	}

	private List findPartsWithManufacturer(String where, String value, int firstIndex, int maxLength)
			throws DBAccessException {
		// The inner join keeps only parts that have manufacturer rows, one result row per
		// manufacturer entry. where follows "and", so it must be a bare condition using :MPN.
		String hql = "select pm.manufacturerId, pm.manufacturerPartNumber, ps.pk.partNumber, ps.pk.partType, "
			+ " ps.description, ps.drawing, ps.bill, ps.revision "
			+ " from PartManufacturer pm, Part ps "
			+ " where ps.pk.partNumber = pm.pk.partNumber and ps.pk.partType = pm.pk.partType and " + where
			+ " order by pm.manufacturerId, pm.manufacturerPartNumber, ps.pk.partNumber, ps.pk.partType ";
		HashMap map = new HashMap();
		map.put("MPN", value);
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartWithManufacturerInfoResult res = new PartWithManufacturerInfoResult();
			res.setManufacturerId((String) row[0]);
			res.setManufacturerPartNumber((String) row[1]);
			res.setPartNumber((String) row[2]);
			res.setPartType((String) row[3]);
			res.setDescription((String) row[4]);
			res.setDrawing((String) row[5]);
			res.setBill((String) row[6]);
			res.setRevision((String) row[7]);
			result.add(res);
		}
		return result;
	}

	private int getPartsWithManufacturerCount(String where, String value) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MPN", value);
		// Same join and condition as the list, so the total matches the pages.
		return getCount("select count(*) from PartManufacturer pm, Part ps "
			+ " where ps.pk.partNumber = pm.pk.partNumber and ps.pk.partType = pm.pk.partType and " + where, map);
	}

	private static String trim(String s) {
		return s == null ? "" : s.trim();
	}

	// ------------------------------------------------------------ parts with on-hand

	/**
	 * Parts starting with the part number and whose description contains the text (blank filters
	 * are skipped), of the type (ALL means any), with their on-hand quantity and list price.
	 */
	public List findAllPartsWithOnhandInfo(String pnLike, String description, String partType, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The left join keeps parts without inventory; their null on-hand and list price become
		// zero below. The count leaves out the join, and because PartInventory is found by the
		// same PartPK, the join adds at most one row per part.
		String hql = "select " + BASIC_COLUMNS + ", pt.onhand, pt.listPrice from Part ps left join ps.partInventory pt "
			+ " where 1=1 " + onhandWhere(pnLike, description, partType, map)
			+ " order by ps.pk.partNumber asc, ps.pk.partType asc ";
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartOnHandWithPartBasicInfoResult res = new PartOnHandWithPartBasicInfoResult();
			fillBasicInfo(res, row);
			res.setOnhand(row[23] == null ? BigDecimal.ZERO : (BigDecimal) row[23]);
			res.setListPrice(row[24] == null ? BigDecimal.ZERO : (BigDecimal) row[24]);
			result.add(res);
		}
		return result;
	}

	public int getAllPartsWithOnhandInfoCount(String pnLike, String description, String partType)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps where 1=1 " + onhandWhere(pnLike, description, partType, map), map);
	}

	private String onhandWhere(String pnLike, String description, String partType, HashMap map) {
		// Number prefix and type from partLikeWhere, plus a contains match on the description.
		String where = partLikeWhere(pnLike, partType, map);
		if (!isBlank(description)) {
			where += " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		return where;
	}

	/**
	 * The items of the bills of the given part numbers (engineering group when not blank) with
	 * their on-hand figures, costs and manufacturers, one row per item part and manufacturer.
	 */
	public List findAllBomItems(String[] pns, String engGroup, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Joining manufacturers gives one row per manufacturer, while a part with none still
		// appears once with null manufacturer columns. The count uses the same joins, so its total
		// matches.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.bill, ps.description, ps.drawing, ps.revision, "
			+ " pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.standardCost, pt.averageCost, "
			+ " pm.manufacturerId, pm.manufacturerName, pm.manufacturerPartNumber "
			+ " from Part ps left join ps.partInventory pt left join ps.manufacturers pm "
			+ " where 1=1 " + bomItemsWhere(pns, engGroup, map)
			+ " order by ps.pk.partNumber asc, ps.pk.partType asc ";
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartOnHandWithMfgInfoResult res = new PartOnHandWithMfgInfoResult();
			res.setPartPk(new PartPK((String) row[0], (String) row[1]));
			res.setBill((String) row[2]);
			res.setDescription((String) row[3]);
			res.setDrawing((String) row[4]);
			res.setRevision((String) row[5]);
			// A null onhand stands for no inventory record, and all six figures stay unset.
			if (row[6] != null) {
				res.setOnhand((BigDecimal) row[6]);
				res.setOndemand((BigDecimal) row[7]);
				res.setOnorder((BigDecimal) row[8]);
				res.setInWip((BigDecimal) row[9]);
				res.setStandardCost((BigDecimal) row[10]);
				res.setAverageCost((BigDecimal) row[11]);
			}
			// A null manufacturer id leaves the three manufacturer fields unset.
			if (row[12] != null) {
				res.setManufacturerId((String) row[12]);
				res.setManufacturerName((String) row[13]);
				res.setManufacturerPartNumber((String) row[14]);
			}
			result.add(res);
		}
		return result;
	}

	public int getAllBomItemsCount(String[] pns, String engGroup) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Part ps left join ps.partInventory pt left join ps.manufacturers pm "
			+ " where 1=1 " + bomItemsWhere(pns, engGroup, map), map);
	}

	private String bomItemsWhere(String[] pns, String engGroup, HashMap map) {
		String where = " and exists (select bn.pk.billNumber from BillItem bn where bn.partNumber = ps.pk.partNumber "
			+ " and bn.partType = ps.pk.partType and bn.pk.billNumber in (:PNS)) ";
		// A null or empty array is replaced by one empty string so the in list always has an
		// element. It then matches only bills whose number is an empty string.
		map.put("PNS", pns == null || pns.length == 0 ? new String[] { "" } : pns);
		// engGroup is an optional exact filter.
		return where + filter("ps.engGroup", "ENGGROUP", engGroup, false, map);
	}

	// ------------------------------------------------------------ traceable categories

	/**
	 * The traceable categories and specifications of the parts starting with the part number, of
	 * the type (ALL means any), the traceable level when above zero, and only the given
	 * categories and specifications when any are given.
	 */
	public List findTraceableCategoriesByPart(String pnLike, String partType, int traceLevel, String[] categories,
			Short[] specs, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Columns 23 to 27 follow BASIC_COLUMNS: level, category id, category text, specification
		// id and specification text.
		String hql = "select " + BASIC_COLUMNS + ", ps.traceableLevel, cat.categoryId, "
			+ " cd.criticalityCategory, spec.specificationId, sd.qualitySpecification "
			+ traceableFrom(pnLike, partType, traceLevel, categories, specs, map)
			+ " order by ps.pk.partNumber asc, ps.pk.partType asc, cat.categoryId asc, spec.specificationId asc ";
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartTraceableResult res = new PartTraceableResult();
			fillBasicInfo(res, row);
			res.setTraceableLevel((Byte) row[23]);
			res.setCategoryId((String) row[24]);
			res.setCriticalityCategory((String) row[25]);
			res.setSpecificationId(((Short) row[26]).shortValue());
			res.setQualitySpecification((String) row[27]);
			result.add(res);
		}
		return result;
	}

	public int getTraceableCategoriesByPartCount(String pnLike, String partType, int traceLevel, String[] categories,
			Short[] specs) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + traceableFrom(pnLike, partType, traceLevel, categories, specs, map), map);
	}

	private String traceableFrom(String pnLike, String partType, int traceLevel, String[] categories, Short[] specs,
			HashMap map) {
		// Categories and specifications are joined to the part independently, so a part yields one
		// row per category-specification pair: 2 categories and 3 specifications give 6 rows. A
		// part lacking either kind is left out, while the description joins are left joins and may
		// be null.
		String hql = " from Part ps, PartTraceableCategory cat left join cat.categoryDescription cd, "
			+ " PartTraceableSpec spec left join spec.specification sd "
			+ " where cat.pk.partNumber = ps.pk.partNumber and cat.pk.partType = ps.pk.partType "
			+ " and spec.pk.partNumber = ps.pk.partNumber and spec.pk.partType = ps.pk.partType "
			+ partLikeWhere(pnLike, partType, map);
		// A level of zero or below leaves the level open; any other value is narrowed to a byte.
		if (traceLevel > 0) {
			hql += " and ps.traceableLevel = :LEVEL ";
			map.put("LEVEL", new Byte((byte) traceLevel));
		}
		// Null or empty arrays add no condition.
		if (categories != null && categories.length > 0) {
			hql += " and cat.categoryId in (:CATEGORIES) ";
			map.put("CATEGORIES", categories);
		}
		if (specs != null && specs.length > 0) {
			hql += " and spec.specificationId in (:SPECS) ";
			map.put("SPECS", specs);
		}
		return hql;
	}

	// ------------------------------------------------------------ engineering sharing

	/**
	 * Parts matching the company's engineering-sharing rule ("Part=prefix;Eng=group", either half
	 * may be missing); none when the company has no rule.
	 */
	public List findPartsByEngineeringSharingRule(String companyId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = sharingRuleWhere(companyId, map);
		// When no rule is usable, an empty list is returned instead of running the query with no
		// conditions.
		if (where == null)
			return new ArrayList();
		return findPartBasicInfos(where, map, firstIndex, maxLength);
	}

	public int getPartsCountByEngineeringSharingRule(String companyId) throws DBAccessException {
		HashMap map = new HashMap();
		String where = sharingRuleWhere(companyId, map);
		if (where == null)
			return 0;
		return getCount("select count(*) from Part ps where 1=1 " + where, map);
	}

	private String sharingRuleWhere(String companyId, HashMap map) throws DBAccessException {
		HashMap idMap = new HashMap();
		idMap.put("ID", companyId);
		// One rule text per company; a blank or missing rule gives null.
		String rule = (String) queryObject(
			"select es.engineeringSharingRule from EngineeringSharing es where es.companyId = :ID ", idMap);
		if (isBlank(rule))
			return null;
		String where = "";
		// Example: Part=AB;Eng=MECH yields the part-number prefix AB% and the engineering group
		// MECH. Segments without =, with an empty value or with another key are skipped, and keys
		// ignore case.
		String[] parts = rule.split(";");
		for (int i = 0; i < parts.length; i++) {
			int eq = parts[i].indexOf("=");
			if (eq < 0)
				continue;
			String key = parts[i].substring(0, eq).trim();
			String value = parts[i].substring(eq + 1).trim();
			if (value.equals(""))
				continue;
			// A repeated key appends its clause again but rebinds the same parameter, so
			// Part=A;Part=B filters twice on B%.
			if (key.equalsIgnoreCase("Part")) {
				where += " and ps.pk.partNumber like :RULEPN ";
				map.put("RULEPN", value + "%");
			} else if (key.equalsIgnoreCase("Eng")) {
				where += " and ps.engGroup = :RULEENG ";
				map.put("RULEENG", value);
			}
		}
		// Null when no segment produced a condition, which the callers turn into an empty result.
		return where.equals("") ? null : where;
	}

	/**
	 * Exactly 23 columns, in the order fillBasicInfo reads them; queries that append columns read
	 * them from index 23 on.
	 */
	private static final String BASIC_COLUMNS = " ps.pk.partNumber, ps.pk.partType, ps.bill, ps.buyerCode, ps.commodityCode, "
		+ " ps.description, ps.drawing, ps.engGroup, ps.havePicture, ps.hold, ps.makeBuy, ps.material, ps.modelNumber, "
		+ " ps.origin, ps.partUnit, ps.revision, ps.saleable, ps.traceable, ps.volume, ps.volumeUnit, ps.shippingWeight, "
		+ " ps.shippingWeightUnit, ps.wi ";

	/**
	 * Fills the basic information from the first 23 columns of the row (BASIC_COLUMNS).
	 */
	private static void fillBasicInfo(PartBasicInfo info, Object[] row) {
		// The result objects are created empty, so the key is set here from columns 0 and 1. A
		// null shipping weight stays null.
		info.setPartPk(new PartPK((String) row[0], (String) row[1]));
		info.setBill((String) row[2]);
		info.setBuyerCode((String) row[3]);
		info.setCommodityCode((String) row[4]);
		info.setDescription((String) row[5]);
		info.setDrawing((String) row[6]);
		info.setEngGroup((String) row[7]);
		info.setHavePicture((String) row[8]);
		info.setHold((String) row[9]);
		info.setMakeBuy((String) row[10]);
		info.setMaterial((String) row[11]);
		info.setModelNumber((String) row[12]);
		info.setOrigin((String) row[13]);
		info.setPartUnit((String) row[14]);
		info.setRevision((String) row[15]);
		info.setSaleable((String) row[16]);
		info.setTraceable((String) row[17]);
		info.setVolume((BigDecimal) row[18]);
		info.setVolumeUnit((String) row[19]);
		info.setWeight((Float) row[20]);
		info.setWeightUnit((String) row[21]);
		info.setWi((String) row[22]);
	}

	// ------------------------------------------------------------ where used

	/**
	 * The basic information of the part with its description in the given language when there is
	 * one; null when the part does not exist.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK pk, String languageCode) throws DBAccessException {
		// Reuses getPartBasicInfo(PartPK), so a null key or a missing part returns null before the
		// language lookup.
		PartBasicInfo info = getPartBasicInfo(pk);
		if (info == null || isBlank(languageCode))
			return info;
		String hql = "select pd.description from PartDescription pd where pd.pk.partNumber = :PARTNUMBER "
			+ " and pd.pk.partType = :PARTTYPE and pd.pk.languageCode = :LANG ";
		HashMap map = pkMap(pk);
		map.put("LANG", languageCode.trim());
		String description = (String) queryObject(hql, map);
		// A blank translation keeps the part's own description.
		if (!isBlank(description))
			info.setDescription(description);
		return info;
	}

	// ------------------------------------------------------------ average cost

	/**
	 * Sets the average cost of the part (inventory or tool room) and of each of its locations
	 * back to its standard cost, and logs the change as "RESET COST".
	 */
	public void resetBB2PartAvgCost(BB2Part part) throws DBAccessException {
		// TOOL ROOM, after trimming and ignoring case, switches both entity names to the tool
		// tables; any other or null source uses the part tables.
		boolean tool = part.getPartFrom() != null && part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM");
		String inventory = tool ? "ToolInventory" : "PartInventory";
		String onhand = tool ? "ToolOnhand" : "PartOnhand";
		HashMap map = pkMap(part.getPartPk());
		Object[] row = (Object[]) queryObject("select pt.averageCost, pt.standardCost, pt.onhand from " + inventory
			+ " pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ", map);
		// Without an inventory record, nothing is changed and nothing is logged.
		if (row == null)
			return;
		BigDecimal stdCost = row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1];
		// A null standard cost is written as zero. The same map, holding the key and COST, binds
		// both updates.
		map.put("COST", stdCost);
		updateByHql("update " + inventory + " set averageCost = :COST "
			+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ", map);
		// Every location row of the part gets the same average cost.
		updateByHql("update " + onhand + " set averageCost = :COST "
			+ " where pk.partNumber = :PARTNUMBER and pk.partType = :PARTTYPE ", map);
		LogInventory log = new LogInventory();
		log.setPartNumber(part.getPartNumber());
		log.setPartType(part.getPartType());
		log.setPartFrom(part.getPartFrom());
		log.setRefDoc1("RESET COST");
		// The old cost and on-hand figures come from the row read before the updates; on-hand is
		// logged unchanged as both old and new.
		log.setOldCost(row[0] == null ? BigDecimal.ZERO : (BigDecimal) row[0]);
		log.setNewCost(stdCost);
		log.setOldOnhand(row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2]);
		log.setNewOnhand(log.getOldOnhand());
		// Records the account's user name, whereas batchUpdatePartsEngGroup stamps the true name.
		log.setLastChangeUser(getBB2Account().getUserName());
		log.setLastChangeDate(new Date());
		new LogInventoryDao(getBB2Account()).addLogInventoryPo(log);
	}

	/**
	 * Deletes the big category with all its small categories.
	 */
	public void deletePartCatagory(String bigCatagory) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("BIG", bigCatagory);
		// A bulk delete of every small category under the big one, whereas
		// deletePartCatagory(PartCatagoryPK) removes a single pair.
		delete("delete from PartCatagory pc where pc.pk.bigCatagory = :BIG ", map);
	}
}
