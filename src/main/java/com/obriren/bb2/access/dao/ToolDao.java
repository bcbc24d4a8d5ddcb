/*
 * Reads and writes tool room tools: the Tool master rows, their ToolInventory quantities and
 * costs, and their vendor, manufacturer, multi-language description and onhand location rows. It
 * uses BaseDao's Hibernate helpers, with values bound through maps of named parameters. Searches
 * go through the private findTool and getFindToolCount pair, which build the same where clause;
 * one returns a page of ToolBasicInfo rows and the other the matching count, and the public
 * finders only fix which filters apply. Persistent objects become value objects through PVFactory,
 * and reads copy the Tool's version onto the inventory, vendor, manufacturer and description VOs.
 * The quantity methods load the inventory row, change one or more BigDecimal fields and save it,
 * and return without change when no row exists. Child lists are replaced by deleting every row of
 * the tool and then adding the given ones.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.access.po.ToolDescription;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.access.po.ToolManufacturer;
import com.obriren.bb2.access.po.ToolOnhand;
import com.obriren.bb2.access.po.ToolVendor;
import com.obriren.bb2.access.po.ToolWithOnhands;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common.ToolWithManufacturerInfoResult;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Each instance is bound to the BB2Account given to BaseDao, and the other DAOs it creates inside
 * its methods (PurchaseOrderDao, WareHouseInventoryDao, CompanySettingsDao) are built from that
 * same account through getBB2Account.
 */
public class ToolDao extends BaseDao {

	public ToolDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Counts Tool rows with the VO's part number and type and hands the count query to isExist for
	 * the yes/no answer.
	 */
	public boolean isToolExistent(ToolVO vo) throws DBAccessException { 
		HashMap map = new HashMap();
		map.put("PARTNUMBER", vo.getPk().getPartNumber());
		map.put("PARTTYPE", vo.getPk().getPartType());
		
		String hql = "select count(*) from Tool tm "
		    + " where tm.pk.partNumber = :PARTNUMBER and tm.pk.partType = :PARTTYPE";
		return isExist(hql, map);
	}
	
	/**
	 * Same existence check, keyed by a bare PartPK instead of a VO.
	 */
	public boolean isToolExistent(PartPK pk) throws DBAccessException { 
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		String hql = "select count(*) from Tool tm "
		    + " where tm.pk.partNumber = :PARTNUMBER and tm.pk.partType = :PARTTYPE";
		return isExist(hql, map);
	}
	
	/**
	 * Returns the description of the first matching row, or the empty string when no tool has this
	 * number and type.
	 */
	public String getToolDescription(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		String desc = "";
		String hql = "select ps.description from Tool ps "
				+ " where ps.pk.partNumber = :PARTNUMBER "
				+ " and ps.pk.partType = :PARTTYPE";
		List poList = query(hql, map);
		if(poList != null && poList.size() != 0)
			desc = (String)poList.get(0);
		return desc;
	}
	
	/**
	 * The -1 default is what callers get when no tool matches, and methods such as
	 * getToolInventoryByPk and findToolVendorsByPartPk copy that -1 onto their VOs unchanged.
	 */
	public Integer getToolVersion(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		Integer version = new Integer(-1);
		String hql = "select ps.version from Tool ps "
				+ " where ps.pk.partNumber = :PARTNUMBER"
				+ " and ps.pk.partType = :PARTTYPE";
		List poList = query(hql, map);
		if(poList != null && poList.size() != 0)
			version = (Integer)poList.get(0);
		System.out.println("$$$$$ get Version :" + version);
		return version;
	}
	
	/**
	 * Raises version by one and records the user in a single bulk update, then reads the version
	 * back through getToolVersion. The caller therefore gets the new value, or -1 when the key
	 * matched no row.
	 */
	public Integer setToolVersion(PartPK pk, String userTrueName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("USERTRUENAME", userTrueName);
		String hql = "update Tool set version = version+1, lastUser = :USERTRUENAME where "
				+ " pn = :PARTNUMBER and pa = :PARTTYPE";
		this.updateByHql(hql, map);
		
		return getToolVersion(pk);
	}

	public void setToolBOM(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("USERTRUENAME", userTrueName);
		
		// bill holds either BOM or the empty string, and the withBill filter of findTool treats
		// any non-empty bill as set, so clearing writes '' rather than null.
		String bomValue = isSet ? "BOM" : "";
		String hql = "update Tool set bill = '" + bomValue + "', lastUser = :USERTRUENAME where "
				+ " pn = :PARTNUMBER "
				+ " and pa = :PARTTYPE";
		this.updateByHql(hql, map);
	}
	
	/**
	 * Unlike the other flag setters, this one loads the entity and saves it through update. It
	 * writes only when the value changes (compared ignoring case), and it sets lastUser only for a
	 * non-blank name, so a blank name keeps the previous lastUser.
	 */
	public void setToolWI(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		String wiValue = isSet ? "WI" : "";
		Tool po = getToolPoByPk(pk);
		// A null stored wi value counts as different from the new value.
		if (po != null && !wiValue.equalsIgnoreCase(po.getWi())) {
			po.setWi(wiValue);
			if (userTrueName != null && !"".equals(userTrueName.trim())) {
				po.setLastUser(userTrueName);
			}
			this.update(po);
		}
	}
	
	/**
	 * The calibration flag is either CALIBRATION or empty, and lastUser is overwritten with the
	 * given name even when that name is null or blank.
	 */
	public void setToolCalibration(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		String calibration = isSet ? "CALIBRATION" : "";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("USERTRUENAME", userTrueName);
		String hql = "update Tool set calibration = '" + calibration + "', lastUser = :USERTRUENAME where "
				+ " pn = :PARTNUMBER"
				+ " and pa = :PARTTYPE";
		this.updateByHql(hql, map);
	}
	
	public void setToolDWG(PartPK pk, boolean isSet) throws DBAccessException {
		String dwgValue = isSet ? "DWG" : "";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		// lastChangeDate and lastUser are assigned to themselves, so the statement leaves both as
		// they were and changes only drawing. No user is recorded for this change.
		String hql = "update Tool set lastChangeDate = lastChangeDate, lastUser = lastUser, drawing = '" + dwgValue + "' where "
				+ " pn = :PARTNUMBER"
				+ " and pa = :PARTTYPE";
		this.updateByHql(hql, map);
	}

	/**
	 * The VO becomes a PO, add stores it under its own key, and the object add returns is turned
	 * back into a VO for the caller.
	 */
	public ToolVO addTool(ToolVO vo) throws DBAccessException {
		Tool po = (Tool)PVFactory.getInstance().getPO(vo);
		Tool result = (Tool)this.add(po, po.getPk());
		return (ToolVO)(PVFactory.getInstance().getVO(result));
	}
	
	/**
	 * Bulk rename of a buyer code on every tool that carries it; tools with other codes are
	 * untouched.
	 */
	public void replacePartBuyerCode(String oldBuyerCode, String newBuyerCode) throws DBAccessException {
		String hql = "update Tool set buyerCode = :NEWBC where buyerCode = :BC";
		HashMap map = new HashMap();
		map.put("NEWBC", newBuyerCode);
		map.put("BC", oldBuyerCode);
		this.updateByHql(hql, map);
	}
	
	/**
	 * Builds the full tool VO: it loads the Tool, converts it with the nested inventory, vendors,
	 * manufacturers and descriptions that the VO exposes, stamps the tool's version on each of
	 * them, and fills in last-purchase data from PurchaseOrderDao. When no tool matches, the VO is
	 * null and is returned as is.
	 */
	public ToolVO getToolByPk(PartPK pk) throws DBAccessException {
		ToolVO toolVo = null;
		ToolInventoryVO ptInventoryVO = null;
		Integer toolVersion = new Integer(-1);
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		String hql = "from Tool ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE";
		toolVo = (ToolVO)PVFactory.getInstance().getVO(
			(PO)this.queryObject("from Tool ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE", map));
		if (toolVo != null) {
			ptInventoryVO = toolVo.getPartInventory();
			toolVersion = toolVo.getVersion();
			if (ptInventoryVO != null) {
				ptInventoryVO.setVersion(toolVersion);
				// The tool is wrapped as a TOOL ROOM BB2Part for the purchase-order lookup, and
				// null is passed for the vendor, while the vendor loop below passes each vendor's
				// id.
				PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new
						BB2Part(toolVo.getPk(), "TOOL ROOM"), null);
				if (poi != null) {
					ptInventoryVO.setLastPurchaseCost(poi.getCostPerUnit());
					ptInventoryVO.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
					ptInventoryVO.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
				}
				// The edited inventory VO is set back on the tool so the returned VO carries the
				// version and last-purchase fields.
				toolVo.setPartInventory(ptInventoryVO);
			}
			// Each vendor gets the cost, order number and item number of the last order found for
			// that vendor's id. A vendor with no order keeps whatever values the conversion gave
			// it. A new PurchaseOrderDao is created for each vendor.
			if (toolVo.getVendors() != null && toolVo.getVendors().size() != 0) {
				Iterator iter = toolVo.getVendors().iterator();
				while (iter.hasNext()) {
					ToolVendorVO item = (ToolVendorVO)iter.next();
					item.setVersion(toolVersion);
					PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new
							BB2Part(toolVo.getPk(), "TOOL ROOM"), item.getVendorId());
					if (poi != null) {
						item.setLastPurchaseCost(poi.getCostPerUnit());
						item.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
						item.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
					}
				}
			}
			if (toolVo.getManufacturers() != null && toolVo.getManufacturers().size() != 0) {
				Iterator iter = toolVo.getManufacturers().iterator();
				while (iter.hasNext()) {
					ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
					item.setVersion(toolVersion);
				}
			}
			if (toolVo.getMultiLanguage() != null && toolVo.getMultiLanguage().size() != 0) {
				Iterator iter = toolVo.getMultiLanguage().iterator();
				while (iter.hasNext()) {
					ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
					item.setVersion(toolVersion);
				}
			}
		}
		return toolVo;
	}
	
	/**
	 * Returns the entity itself rather than a VO, for callers that change fields and save it
	 * through update, as setToolWI and reverseToolDWG do.
	 */
	public Tool getToolPoByPk(PartPK pk) throws DBAccessException {
		return (Tool)this.findPoByPk(Tool.class, pk);
	}
	
	public boolean hasToolList(PartPK pk) throws DBAccessException {
		// The part number goes in as the number filter, which findTool's sibling turns into a
		// prefix match, and withBill is on. So for number T12 the count also includes a billed
		// T120, and the result is true when any tool starting with T12 of this type has a
		// non-empty bill.
		int count = getFindToolCount(pk.getPartNumber(), pk.getPartType(), null, null, null, false, false, false, true, null);
		boolean has = count != 0;
		return has;
	}
	
	/**
	 * Passing no filters lists every tool, ordered by part number, one page at a time.
	 */
	public List findAllTools(int firstIndex, int maxLength) throws DBAccessException {
		return findTool(null, null, null, null, null, false, 
				false, false, false, null, firstIndex, maxLength);
	}
	
	public int getAllToolsCount() throws DBAccessException {
		return getObjectCount("Tool");
	}

	/**
	 * Shared by every ToolDao instance whatever its account. It is filled on the first call of
	 * findAllToolNumbers, and nothing in this class clears or refreshes it, so tools added
	 * afterwards do not appear in it.
	 */
	private static Vector allPnCache = null;
	
	/**
	 * Returns the cached Vector itself, so every caller shares one list. It holds the distinct
	 * part numbers, and a number used by several part types appears once.
	 */
	public List findAllToolNumbers() throws DBAccessException {
		if (allPnCache == null) {
			final String hql = "SELECT distinct ps.pk.partNumber  FROM Tool ps";
			Object obj = this.execute(new HibernateInvoker() {
				public Object invoke(Session session) throws HibernateException {
					Query query = session.createQuery(hql);
					long time = System.currentTimeMillis();
					List result = query.list();
					System.out.println(System.currentTimeMillis()-time);
					// The Hibernate result is copied into an ArrayList inside the session
					// callback, and the outer code copies it again into the Vector kept in the
					// cache.
					result  = new ArrayList(result);
					System.out.println(System.currentTimeMillis()-time);
					return result;
				}
			});
			allPnCache = new Vector((List)obj);
		}
		return allPnCache;
	}
	
	/**
	 * One query serves every tool search. The 1=1 condition lets each active filter add its own "
	 * and ..." clause without tracking whether it comes first. Blank or null text filters and
	 * false flags add nothing. Rows are ordered by part number and paged by firstIndex and
	 * maxLength. A null query result gives null, and otherwise each row becomes a ToolBasicInfo.
	 */
	private List findTool(String pnRegex, String partType, String buyorCode, String modelNumLike, String commodityCodeLike,
			boolean isHold, boolean haveDrawing, boolean haveWi, boolean withBill, String descLike, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ps.pk.partNumber,  "
		+ " ps.pk.partType,  "
		+ " ps.revision,  "
		+ " ps.hold,  "
		+ " ps.drawing,  "
		+ " ps.bill,  "
		+ " ps.calibration,  "
		+ " ps.description,  "
		+ " ps.wi,  "
		+ " ps.partUnit,  "
		+ " ps.buyerCode,  "
		+ " ps.modelNumber,  "
		+ " ps.commodityCode  "
		+ " from Tool as ps " 
		+ " where 1=1 ";
		HashMap map = new HashMap();
	
		// The number is matched as a prefix: " T12 " is trimmed and bound as "T12%", which matches
		// T12, T120 and T12-A.
		if(pnRegex != null && ! pnRegex.trim().equals("")) {
			map.put("PNREGEX", pnRegex.trim() + "%");
			hql += " and ps.pk.partNumber like :PNREGEX";
		}
		// A part type of ALL, like a blank one, leaves the type unrestricted; any other value must
		// match exactly.
		if(partType != null && ! partType.trim().equals("") && ! partType.trim().equals("ALL")) {
			map.put("PARTTYPE", partType.trim());
			hql += " and ps.pk.partType = :PARTTYPE";
		}
		// The buyer code is an exact match after trimming, with no wildcard.
		if(buyorCode != null && ! buyorCode.trim().equals("")) {
			map.put("BC", buyorCode.trim());
			hql += " and ps.buyerCode = :BC";
		}
		// Model numbers get the same prefix treatment as part numbers: "M4" becomes "M4%".
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim()+"%");
		}
		// Despite its name, commodityCodeLike is compared with = and gets no wildcard, so "AB"
		// matches only the code AB.
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}
		// The four flags only narrow the search: true demands a non-empty field, and false adds no
		// condition, so it does not demand an empty field.
		if (isHold) {
			hql += " and ps.hold != '' ";
		}
		if (haveDrawing) {
			hql += " and ps.drawing != '' ";
		}
		if (haveWi) {
			hql += " and ps.wi != '' ";
		}
		if (withBill) {
			hql += " and ps.bill != '' ";
		}
		// The description is matched anywhere: "drill" is bound as "%drill%".
		if (descLike != null && !descLike.trim().equals("")) {
			map.put("DESCLIKE", "%"+descLike.trim()+"%");
			hql += " and ps.description like :DESCLIKE";
		}
		hql += " order by ps.pk.partNumber asc";
		List list = this.query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (list == null)
			return null;
		
		Iterator it = list.iterator();
		while (it.hasNext()) {
			// The indexes follow the order of the select list above (0 for part number through 12
			// for commodity code), so adding or reordering selected columns means moving these
			// casts as well.
			Object[] objs = (Object[])it.next();
			String partNumber = (String)objs[0];
			String partType2 = (String)objs[1];
			String revision  = (String)objs[2];
			String hold = (String)objs[3];
			String drawing = (String)objs[4];
			String bom = (String)objs[5];
			String calibration  = (String)objs[6];
			String descript = (String)objs[7];
			String wi = (String)objs[8];
			String partUnit = (String)objs[9];
			String buyerCode = (String)objs[10];
			String modelN = (String)objs[11];
			String comCode = (String)objs[12];
			
			ToolBasicInfo infoVO = new ToolBasicInfo();
			
			PartPK partPk = new PartPK(partNumber, partType2);
			infoVO.setPartPk(partPk);
			infoVO.setRevision(revision);
		    infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setCalibration(calibration);
			infoVO.setDescription(descript);
			infoVO.setWi(wi);
			infoVO.setPartUnit(partUnit);
			infoVO.setBuyerCode(buyerCode);
			infoVO.setModelNumber(modelN);
			infoVO.setCommodityCode(comCode);
			
			result.add(infoVO);
		}
		return result;
	}
	
	/**
	 * Counterpart of findTool for the page total. Its filter blocks must stay identical to
	 * findTool's, or counts and listed pages will disagree. It has no order by and no paging.
	 */
	private int getFindToolCount(String pnRegex, String partType, String buyorCode, String modelNumLike, String commodityCodeLike,
			boolean isHold, boolean haveDrawing, boolean haveWi, boolean withBill, String descLike) throws DBAccessException {
		String hql = "select count(*) " 
		+ " from Tool as ps " 
		+ " where 1=1 ";
		HashMap map = new HashMap();
	
		if(pnRegex != null && ! pnRegex.trim().equals("")) {
			map.put("PNREGEX", pnRegex.trim() + "%");
			hql += " and ps.pk.partNumber like :PNREGEX";
		}
		if(partType != null && ! partType.trim().equals("") && ! partType.trim().equals("ALL")) {
			map.put("PARTTYPE", partType.trim());
			hql += " and ps.pk.partType = :PARTTYPE";
		}
		if(buyorCode != null && ! buyorCode.trim().equals("")) {
			map.put("BC", buyorCode.trim());
			hql += " and ps.buyerCode = :BC";
		}
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim()+"%");
		}
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}
		if (isHold) {
			hql += " and ps.hold != '' ";
		}
		if (haveDrawing) {
			hql += " and ps.drawing != '' ";
		}
		if (haveWi) {
			hql += " and ps.wi != '' ";
		}
		if (withBill) {
			hql += " and ps.bill != '' ";
		}
		if (descLike != null && !descLike.trim().equals("")) {
			map.put("DESCLIKE", "%"+descLike.trim()+"%");
			hql += " and ps.description like :DESCLIKE";
		}
		return getCount(hql, map);
	}
	
	public List findToolsByPn(String pnRegex, String partDescription, String partType, int firstIndex,
			int maxLength) throws DBAccessException {
		// The description argument becomes findTool's descLike, so it is matched anywhere in the
		// description, while the number is a prefix match.
		return findTool(pnRegex, partType, null, null, null, false, false, false, false, partDescription, firstIndex, maxLength);
	}
	
	public int getToolsCountByPn(String pnRegex, String partDescription, String partType) throws DBAccessException {
		return this.getFindToolCount(pnRegex, partType, null, null, null, false, false, false, false, partDescription);
	}
		
	public List findToolsOnHold(int firstIndex, int maxLength) throws DBAccessException {
		return findTool(null, null, null, null, null, true, false, false, false, null, firstIndex, maxLength);
	}
	
	public int getToolsCountByOnHold() throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, true, false, false, false, null);
	}
	
	public List findToolsByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		return findTool(null, null, buyerCode, null, null, false, false, false, false, null, firstIndex, maxLength);
	}
	
	public int getToolsCountByBuyerCode(String buyerCode) throws DBAccessException {
		return this.getFindToolCount(null, null, buyerCode, null, null, false, false, false, false, null);
	}
	
	public List findToolsByDescriptionInside(String descriptionRegex,
			int firstIndex, int maxLength) throws DBAccessException {
		// A leading % is added here and findTool wraps the value again, so "BIT" is bound as
		// "%%BIT%", which matches the same rows as "%BIT%".
		return findTool(null, null, null, null, null, false, false, false, false, "%"+descriptionRegex,
				firstIndex, maxLength);
	}
	
	public int getToolsCountByDescriptionInside(String descriptionRegex) throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, false, false, false, false, "%"+descriptionRegex);
	}
	
	public List findToolsByDescriptionStart(String descriptionRegex, int firstIndex, int maxLength)
		throws DBAccessException {		
		// The text is passed unchanged, and findTool still wraps it on both sides, so "BIT" is
		// bound as "%BIT%" and also matches descriptions that contain BIT past the start.
		return findTool(null, null, null, null, null, false, false, false, false, descriptionRegex, firstIndex, maxLength);
	}
	
	public int getToolsCountByDescriptionStart(String descriptionRegex) throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, false, false, false, false, descriptionRegex);
	}
	
	public List findToolsWithToolList(int firstIndex, int maxLength) throws DBAccessException {
		// withBill set: tools whose bill field is non-empty, that is, those marked BOM by
		// setToolBOM.
		return findTool(null, null, null, null, null, false, false, false, true, null, firstIndex, maxLength);
	}
	
	public int getToolsWithToolListCount() throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, false, false, false, true, null);
	}
	
	/**
	 * Tools by number prefix and description part; a blank type or "ALL" takes every type.
	 */
	public List findToolsByToolLike(String toolNumber, String description, String partType, int firstIndex, int maxLength)
		throws DBAccessException {
		return findTool(toolNumber, partType, null, null, null, false, false, false, false, description, firstIndex, maxLength);
	}
	
	public int getToolsCountByToolLike(String toolNumber, String description, String partType) throws DBAccessException {
		return this.getFindToolCount(toolNumber, partType, null, null, null, false, false, false, false, description);
	}
	
	public List findToolsWithWi(int firstIndex, int maxLength) throws DBAccessException {
		// haveWi set: tools whose wi field is non-empty.
		return findTool(null, null, null, null, null, false, false, true, false, null, firstIndex, maxLength);
	}
	
	public int getToolsWithWiCount() throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, false, false, true, false, null);
	}
	
	public List findToolsWithDrawing(int firstIndex, int maxLength) throws DBAccessException {
		// haveDrawing set: tools whose drawing field is non-empty.
		return findTool(null, null, null, null, null, false, true, false, false, null, firstIndex, maxLength);
	}
	
	public int getToolsWithDrawingCount() throws DBAccessException {
		return this.getFindToolCount(null, null, null, null, null, false, true, false, false, null);
	}
	
	public ToolBasicInfo getToolBasicInfo(PartPK pk) throws DBAccessException {
		// The empty language code makes the overload below keep the tool's own description.
		return getToolBasicInfo(pk, "");
	}
	
	/**
	 * Asks findTool for at most one row, starting at index 0. Because the number is a prefix match
	 * and rows come sorted by number, when T12 and T120 both exist the row for T12 comes back. A
	 * blank or ALL type matches any type. For a non-empty language code, the description is
	 * replaced by CommonUtil's description for that language.
	 */
	public ToolBasicInfo getToolBasicInfo(PartPK pk, String languageCode) throws DBAccessException {
		if(pk == null)
			return null;
		List list = findTool(pk.getPartNumber(), pk.getPartType(),
				null, null, null, false, false, false, false, null, 0, 1);
		ToolBasicInfo info = null;
		if(list == null || list.size() == 0)
			return null;
		else {
			info = (ToolBasicInfo)list.iterator().next();
			if (info != null && BB2Util.isNotEmptyString(languageCode)) {
				info.setDescription(CommonUtil.getPartDescription(new BB2Part(pk, "TOOL ROOM"), languageCode, getBB2Account().getSystem()));
			}
			return info;
		}
	}
	
	/**
	 * Joins each tool to its ToolManufacturer rows on number and type, so a tool appears once per
	 * matching manufacturer entry. The manufacturer part number is matched anywhere and the
	 * manufacturer id as a prefix. Each filter adds its own order by, so with only the part-number
	 * filter rows sort by manufacturer part number, and with only the id filter they sort by
	 * manufacturer id.
	 */
	private List findToolsByMfgInfo(String mpnLike, String mfgIdLike, int firstIndex, int maxLength)throws DBAccessException {
		String hql =  "select ps.pk.partNumber,  "
				+ " ps.pk.partType,  "
				+ " ps.hold,  "
				+ " ps.drawing,  "
				+ " ps.bill,  "
				+ " ps.calibration,  "
				+ " ps.description,  "
				+ " pm.manufacturerId,  "
				+ " pm.manufacturerName,  "
				+ " pm.manufacturerPartNumber,  "
				+ " pm.pk.manufacturerItem  "
				+ " from Tool as ps , ToolManufacturer as pm  "
				+ " where ps.pk.partNumber = pm.pk.partNumber "
				+ " and ps.pk.partType = pm.pk.partType ";
		HashMap map = new HashMap();
		if(mpnLike != null && ! mpnLike.trim().equals("")) {
			map.put("MPNLIKE", "%" + mpnLike.trim() + "%");
			hql += " and pm.manufacturerPartNumber like :MPNLIKE order by pm.manufacturerPartNumber asc";
		}			
		if(mfgIdLike != null && ! mfgIdLike.trim().equals("")) {
			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
			hql += " and pm.manufacturerId like :MFGIDLIKE "
					+ " order by pm.manufacturerId asc ";
		}
		List list = this.query(hql, map, firstIndex, maxLength);
		if (list == null) 
			return null;
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[])it.next(); 
			String partNumber = (String)objs[0];
			String partType = (String)objs[1];
			String hold = (String)objs[2];
			String drawing = (String)objs[3];
			String bom = (String)objs[4];
			String calibration = (String)objs[5];
			String descript = (String)objs[6];
			String mfgId = (String)objs[7];
			String mfgName = (String)objs[8];
			String mpn = (String)objs[9];
			// The manufacturer item number in the key is read as a Byte, and a differently typed
			// mapping would fail at this cast.
			Byte partMfgItemNumber = (Byte)objs[10];
			
			ToolWithManufacturerInfoResult infoVO = new ToolWithManufacturerInfoResult();
			infoVO.setPartNumber(partNumber);
			infoVO.setPartType(partType);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setCalibration(calibration);
			infoVO.setDescription(descript);
			infoVO.setManufacturerItem(partMfgItemNumber);
			infoVO.setManufacturerId(mfgId);
			infoVO.setManufacturerPartNumber(mpn);
			infoVO.setManufacturerName(mfgName);
			result.add(infoVO);
		}
		return result;
	}
	
	/**
	 * Count counterpart of findToolsByMfgInfo, with the same join and match rules but no ordering.
	 */
	private int getFindToolsByMfgInfoCount(String mpnLike, String mfgIdLike)
			throws DBAccessException {
		String hql = "select count(*) from Tool as ps , ToolManufacturer as pm "
				+ " where ps.pk.partNumber = pm.pk.partNumber "
				+ " and ps.pk.partType = pm.pk.partType ";
		HashMap map = new HashMap();
		if(mpnLike != null && ! mpnLike.trim().equals("")) {
			map.put("MPNLIKE", "%" + mpnLike.trim() + "%");
			hql += " and pm.manufacturerPartNumber like :MPNLIKE";
		}
		if(mfgIdLike != null && ! mfgIdLike.trim().equals("")) {
			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
			hql += " and pm.manufacturerId like :MFGIDLIKE";
		}
		return getCount(hql, map);
	}
	
	public List findToolsByManufacturerPn(String mpnRegex, int firstIndex, int maxLength) throws DBAccessException {
		return findToolsByMfgInfo(mpnRegex, null, firstIndex, maxLength);		
	}
	
	public int getToolsCountByManufacturerPn(String mpnRegex) throws DBAccessException {
		return this.getFindToolsByMfgInfoCount(mpnRegex, null);
	}
	
	public List findToolsByManufacturerId(String idRegex, int firstIndex, int maxLength) throws DBAccessException {
		return findToolsByMfgInfo(null, idRegex, firstIndex, maxLength);
	}
	
	public int getToolsCountByManufacturerId(String idRegex) throws DBAccessException {
		return this.getFindToolsByMfgInfoCount(null, idRegex);
	}
	
	public ToolVO copyToolToAdd(ToolVO newTool) throws DBAccessException {
		// A copied tool is stored the same way as a new one, through addTool.
		return this.addTool(newTool);
	}
	
	public void updateTool(ToolVO vo) throws DBAccessException {
		// Saves the whole tool as converted from the VO, so every mapped field in the VO replaces
		// the stored one.
		Tool po = (Tool)PVFactory.getInstance().getPO(vo);
		this.update(po);
	}
	
	public ToolInventoryVO getToolInventoryByPk(PartPK partPk) throws DBAccessException {
		// findByPk returns a VO here, cast to ToolInventoryVO. Its version comes from the Tool
		// row, and it is -1 when the inventory exists but the tool row does not.
		ToolInventoryVO ptInventoryVO = (ToolInventoryVO)this.findByPk(ToolInventory.class, partPk);
		if(ptInventoryVO == null)
			return null;
		Integer toolVersion = getToolVersion(partPk);
		ptInventoryVO.setVersion(toolVersion);
		return ptInventoryVO;
	}
	
	public ToolInventory getToolInventoryPoByPk(PartPK partPk) throws DBAccessException {
		ToolInventory ptInventory = (ToolInventory)findPoByPk(ToolInventory.class, partPk);
		return ptInventory;
	}
	
	public void updateToolInventory(ToolInventoryVO partInventoryVO) throws DBAccessException {
		ToolInventory po = (ToolInventory)PVFactory.getInstance().getPO(partInventoryVO);
		this.update(po);
	}
	
	/**
	 * Rewrites only list price, standard cost, the five codes, lead time and min and max quantity
	 * in one bulk statement, and leaves quantities such as onhand and average cost as they are.
	 * The codes are bound as parameters, while the numeric values are written into the statement
	 * as their string forms.
	 */
	public void updateToolInventoryBasicInfo(ToolInventoryVO toolInventoryVO) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", toolInventoryVO.getPk().getPartNumber());
		map.put("PARTTYPE", toolInventoryVO.getPk().getPartType());
		map.put("PCODE", toolInventoryVO.getPCode());
		map.put("CCODE", toolInventoryVO.getCCode());
		map.put("OCODE", toolInventoryVO.getOCode());
		// dCode is filled from getDCode, so dCode is stored independently of cCode.
		map.put("DCODE", toolInventoryVO.getDCode());
		map.put("ECODE", toolInventoryVO.getECode());
		
		String hql = "update ToolInventory "
			+ " set listPrice = " + toolInventoryVO.getListPrice() + ","
			+ " standardCost = " + toolInventoryVO.getStandardCost() + ","
			+ " pCode = :PCODE,"
			+ " cCode = :CCODE,"
			+ " oCode = :OCODE,"
			+ " dCode = :DCODE,"
			+ " eCode = :ECODE,"
			+ " leadTime = " + toolInventoryVO.getLeadTime() + ","
			+ " minQty = " + toolInventoryVO.getMinQty() + ","
			+ " maxQty = " + toolInventoryVO.getMaxQty() + " "
			+ " where pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE ";
		this.update(hql, map);
	}
	
	public ToolInventoryVO addToolInventory(ToolInventoryVO vo)
	throws DBAccessException {
		ToolInventory po = (ToolInventory)PVFactory.getInstance().getPO(vo);
		ToolInventory result = (ToolInventory)this.add(po, po.getPk());
		return (ToolInventoryVO)(PVFactory.getInstance().getVO(result));
	}
	
	/**
	 * Creates an inventory row holding only the key; all other fields keep whatever a new
	 * ToolInventory starts with.
	 */
	public ToolInventoryVO addToolInventory(PartPK pk)	throws DBAccessException {
		ToolInventory po = new ToolInventory();
		po.setPk(pk);
		ToolInventory result = (ToolInventory)this.add(po, po.getPk());
		return (ToolInventoryVO)(PVFactory.getInstance().getVO(result));
	}
	
	public ToolInventory getToolInventory(PartPK partPk) throws DBAccessException {
		return (ToolInventory)findPoByPk(ToolInventory.class, partPk);
	}
	
	public void updateToolInventory(ToolInventory pt) throws DBAccessException {
		this.update(pt);
	}
	
	/**
	 * Existence check on the inventory row, separate from the Tool row, because the two can exist
	 * independently.
	 */
	public boolean isToolInventoryExist(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		String hql = "select count(*) from ToolInventory pt " + " where pt.pk.partNumber = :PARTNUMBER"
				+ " and pt.pk.partType = :PARTTYPE ";
		return this.isExist(hql, map);
	}
	
	/**
	 * Chooses the entities from partFrom: TOOL ROOM, ignoring case, selects Tool and
	 * ToolInventory, and any other value selects Part and PartInventory. partFrom must not be
	 * null. Each returned row is an Object array of key, description, ship-in-process, onhand,
	 * average cost and standard cost. Unlike findTool, the type here is also a prefix match, and
	 * the rows are not ordered.
	 */
	public List findInventoryByPn(String pn, String pa, String partFrom, int firstIndex, int maxlength) throws DBAccessException {
		String inventory = partFrom.equalsIgnoreCase("TOOL ROOM") ? "ToolInventory" : "PartInventory";
		String part = partFrom.equalsIgnoreCase("TOOL ROOM") ? "Tool" : "Part";
		String hql =" select pt.pk,part.description, pt.shipInProcessQty,pt.onhand,pt.averageCost,pt.standardCost"
			+ " from " + part + " as part ," + inventory + " as pt" 
			+ " where pt.pk.partNumber = part.pk.partNumber and pt.pk.partType = part.pk.partType "; 
		HashMap map = new HashMap();
		if(pn != null && ! pn.trim().equalsIgnoreCase("")) {
			hql += " and pt.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pn.trim()+"%");
		}
		if(pa != null && ! pa.trim().equalsIgnoreCase("") && ! pa.trim().equalsIgnoreCase("ALL")) {
			hql += " and pt.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE",pa.trim()+"%");
		}
		return this.query(hql, map,firstIndex,maxlength);
	}
	
	/**
	 * Value of stock on hand as onhand times average cost, for example 4 times 2.50 gives 10.00.
	 * The result is zero when the tool has no inventory row.
	 */
	public BigDecimal getTotalOnHandCost(PartPK pk) throws DBAccessException {
		BigDecimal total = BigDecimal.ZERO;
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		String hql = "select pt.onhand,pt.averageCost from ToolInventory pt "
				+ " where pt.pk.partNumber = :PARTNUMBER "
				+ " and pt.pk.partType = :PARTTYPE ";
		Object obj = this.queryObject(hql, map);
		if (obj != null) {
			Object[] items = (Object[])obj;
			if (items.length >= 2) {
				total = ((BigDecimal)items[0]).multiply((BigDecimal)items[1]);
			}
		}
		return total;
	}

	public void updateToolOndemandQty(PartPK pk, BigDecimal oldQty, BigDecimal newQty) throws DBAccessException {
		
		// Applies only the difference between the quantities: old 5 and new 8 adds 3, and old 5
		// and new 2 adds -3.
		addToolOndemandQty(pk, newQty.subtract(oldQty));
	}
	
	/**
	 * The shared pattern of the quantity methods: load the inventory entity, add qty to one field
	 * and save. A negative qty lowers the field, and this is how the subtract methods work.
	 */
	public void addToolOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null)
			return;
		po.setOnDemandQty(po.getOnDemandQty().add(qty));
		this.update(po);
	}
	
	public void subtractToolOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		
		// Subtracting is adding the negated amount, so on demand 10 minus 4 leaves 6.
		addToolOndemandQty(pk, qty.negate());
	}
	
	/**
	 * Same add-and-save pattern applied to the work-in-process quantity.
	 */
	public void addToolInWipQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null)
			return;
		po.setWorkInProcessQty(po.getWorkInProcessQty().add(qty));
		this.update(po);
	}
	
	public void subtractToolInWipQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		
		addToolInWipQty(pk, qty.negate());
	}
	
	/**
	 * Same add-and-save pattern applied to the on-loan quantity.
	 */
	public void addToolOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null)
			return;
		po.setOnloanQty(po.getOnloanQty().add(qty));
		this.update(po);
	}
	
	public void subtractToolOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		
		addToolOnLoanQty(pk, qty.negate());
	}
	
	/**
	 * Undoes addSipQtyAndSubtractOnDemand by passing the negated amount, so ship-in-process goes
	 * down and on-demand goes back up by qty.
	 */
	public void rebackSipQtyAndAddOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException {
		
		addSipQtyAndSubtractOnDemand(pk, qty.negate());
	}
	
	/**
	 * Moves qty from on-demand to ship-in-process in one save: on demand 10 and ship-in-process 0
	 * with qty 4 become 6 and 4.
	 */
	public void addSipQtyAndSubtractOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null)
			return;
		po.setOnDemandQty(po.getOnDemandQty().subtract(qty));
		po.setShipInProcessQty(po.getShipInProcessQty().add(qty));
		this.update(po);
	}
	
    /**
     * Moves qty out of ship-in-process into usage, adding it to both the year and the quarter
     * usage, so both totals grow by the same amount.
     */
    public void substractSipQtyAndAddUsageQty(PartPK pk, BigDecimal qty) throws DBAccessException {
        ToolInventory po = getToolInventory(pk);
        if (po == null)
        	return;
        po.setYearUsage(po.getYearUsage().add(qty));
        po.setQuarterUsage(po.getQuarterUsage().add(qty));
        po.setShipInProcessQty(po.getShipInProcessQty().subtract(qty));
        this.update(po);
    }
    
    /**
     * Adds qty to the ship-in-transaction quantity only.
     */
    public void addSitQty(PartPK pk, BigDecimal qty) throws DBAccessException {
        ToolInventory po = getToolInventory(pk);
        if (po == null) {
            return;
        }
        po.setShipInTransactionQty(po.getShipInTransactionQty().add(qty));
        this.update(po);
    }
	
	/**
	 * Same add-and-save pattern applied to the on-order quantity; subtractToolOnOrderQty passes
	 * the negated amount.
	 */
	public void addToolOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setOnOrderQty(po.getOnOrderQty().add(qty));
		this.update(po);
	}
	
	public void subtractToolOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		addToolOnOrderQty(pk, qty.negate());
	}
	
	/**
	 * Changes the tool's total onhand and then the matching location row. When the inventory row
	 * is missing, neither changes. When the location row is missing, only the total changes and no
	 * location row is created.
	 */
	public void addToolOnHandQty(PartPK pk, BigDecimal qty, String locate) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setOnhand(po.getOnhand().add(qty));
		this.update(po);
		
		// update onhand
		PartOnhandPK ptOnhandPk = new PartOnhandPK();
		ptOnhandPk.setPartNumber(pk.getPartNumber());
		ptOnhandPk.setPartType(pk.getPartType());
		ptOnhandPk.setLocation(locate);
		
		ToolOnhand ptOnhandPo = new WareHouseInventoryDao(getBB2Account()).findToolOnhandPoByPk(ptOnhandPk);
		if (ptOnhandPo == null)
			return;
		
		ptOnhandPo.setOnHandQuantity(ptOnhandPo.getOnHandQuantity().add(qty));
		// A location row is deleted only when the change was a decrease (qty below zero), the
		// location is left at exactly zero and the company setting deleteZeroLocation is on. For
		// example, a location holding 3 with qty -3 is deleted, while a location already at 0 with
		// qty 0 is saved as it is.
		if (BigDecimal.ZERO.compareTo(qty) > 0
				&& BigDecimal.ZERO.compareTo(ptOnhandPo.getOnHandQuantity()) == 0
				&& new CompanySettingsDao(getBB2Account()).getCompanySettings().isDeleteZeroLocation()) {
			new WareHouseInventoryDao(getBB2Account()).deleteToolOnhandPo(ptOnhandPo);
		} else {
			this.update(ptOnhandPo);	
		}
	}
	
	/**
	 * Location of an onhand row of the tool, as returned by queryObject; the query has no order
	 * by.
	 */
	public String getOneLocationOfToolOnHand(PartPK partPk) throws DBAccessException {
		String hql = "select pk.location from ToolOnhand "
				+ "where pk.partNumber=:PARTNUMBER "
				+ " and pk.partType= :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		return ((String) this.queryObject(hql, map));
	}
	
	/**
	 * Joins every onhand location of the tool, sorted, with ", ": A1 and B2 give "A1, B2", and no
	 * locations give the empty string.
	 */
	public String getAllLocationOfToolOnHand(PartPK partPk) throws DBAccessException {
		String hql = "select pk.location from ToolOnhand "
				+ "where pk.partNumber=:PARTNUMBER "
				+ " and pk.partType= :PARTTYPE "
				+ "order by pk.location ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		List<String> list = this.query(hql, map);
		
		StringBuffer str = new StringBuffer();
		if ( !list.isEmpty() ) {
			for( int i=0; i<list.size(); ++i ) {
				if ( i > 0 ) {
					str.append(", "); 
				}
				str.append( list.get(i) );
			}
		}
		return str.toString();
	}
	
	/**
	 * First looks for a location holding at least minHand, with the value written into the
	 * statement as a quoted literal. When none qualifies, it returns "" unless random is true, in
	 * which case it falls back to the alphabetically first location. With minHand 5 and locations
	 * A holding 2 and B holding 7, the result is B; with minHand 10 and random true, it is A.
	 */
	public String getOneLocationOfToolOnHand(PartPK partPk, BigDecimal minHand, boolean random) throws DBAccessException {
		String hql = "select pk.location from ToolOnhand where pk.partNumber= :PARTNUMBER "
				+ " and pk.partType= :PARTTYPE "
				+ " and onHandQuantity>='" + minHand +"'";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		String obj  = (String)this.queryObject(hql, map);
		if(obj != null)
			return obj;
		if(!random)
			return "";
		hql = "select pk.location from ToolOnhand where pk.partNumber= :PARTNUMBER " 
				+ " and pk.partType= :PARTTYPE " 
				+ " order by pk.location asc";
		obj  = (String)this.queryObject(hql, map);
		if(obj != null)
			return obj;
		return "";
	}
	
	/**
	 * Returns the in-quality-checking quantity that queryObject yields for the tool's inventory
	 * row.
	 */
	public BigDecimal getInQAQty(PartPK partPk) throws DBAccessException {
		String hql = "select inQualityCheckingQty from ToolInventory "
				+ "where  pk.partNumber = :PN "
				+ "and pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PTYPE", partPk.getPartType());
		return (BigDecimal)this.queryObject(hql, map);
	}
	
	/**
	 * Same add-and-save pattern applied to the in-quality-checking quantity; subtractPartInQAQty
	 * negates the amount.
	 */
	public void addPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setInQualityCheckingQty(po.getInQualityCheckingQty().add(qty));
		this.update(po);
	}
	
	public void subtractPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException {
		addPartInQAQty(pk, qty.negate());
	}
	
	/**
	 * Overwrites the average cost; unlike the add methods, the old value plays no part.
	 */
	public void setAverageCost(PartPK pk, BigDecimal cost)  throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setAverageCost(cost);
		this.update(po);
	}
	
	/**
	 * Overwrites the total onhand only. Location rows are not touched, unlike in addToolOnHandQty.
	 */
	public void setOnhand(PartPK pk, BigDecimal totalOnhand) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setOnhand(totalOnhand);
		this.update(po);
	}
	
	/**
	 * Bulk update that records the user without loading the tool or changing its version.
	 */
	public void updateLastUser(PartPK pk, String lastUser) throws DBAccessException {
		String hql = "update Tool set lastUser = :LASTUSER where "
				+ " pn = :PARTNUMBER "
				+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("LASTUSER", lastUser);
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		this.updateByHql(hql, map);
	}
	
	/**
	 * This and the following update methods overwrite a stored quantity with the given absolute
	 * value instead of adding to it, and each does nothing when the inventory row is missing.
	 */
	public void updateDemand(PartPK pk, BigDecimal ondemand) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setOnDemandQty(ondemand);
		this.update(po);
	}
	
	public void updateOrder(PartPK pk, BigDecimal onorder) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setOnOrderQty(onorder);
		this.update(po);
	}
	
	public void updateWip(PartPK pk, BigDecimal inWip) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setWorkInProcessQty(inWip);
		this.update(po);
	}
	
	public void updateQtrUsage(PartPK pk, BigDecimal qtrUsage) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setQuarterUsage(qtrUsage);
		this.update(po);
	}
	
	public void updateYrUsage(PartPK pk, BigDecimal yrUsage) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setYearUsage(yrUsage);
		this.update(po);
	}
	
	/**
	 * Sets year and quarter usage in one save, so both change together.
	 */
	public void updateYrQtrUsage(PartPK pk, BigDecimal yrUsage, BigDecimal qtrUsage) throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) {
			return;
		}
		po.setYearUsage(yrUsage);
		po.setQuarterUsage(qtrUsage);
		this.update(po);
	}
	
	/**
	 * Runs the given HQL as is, with no parameters bound, inside a Hibernate session and paged by
	 * firstIndex and maxLength. Each row is converted as a ToolVendor, so the query must select
	 * ToolVendor entities. The list is empty when nothing matches.
	 */
	private List findToolVendors(final String hql, final int firstIndex, final int maxLength) throws DBAccessException {		
		final List result = new ArrayList();
		Object obj = this.execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				query.setFirstResult(firstIndex);
				query.setMaxResults(maxLength);
				List list = query.list();
				if(list != null && list.size() != 0) {
					Iterator it = list.iterator();
					while(it.hasNext()) {
						result.add(PVFactory.getInstance().getVO((ToolVendor)it.next()));
					}
				}
				return result;	
			}
		});
		return (List)obj;
	}
	
	/**
	 * Vendor rows of the tool, ordered by vendor item, each stamped with the tool's version so
	 * that later saves can be compared against it.
	 */
	public List findToolVendorsByPartPk(PartPK partPk) throws DBAccessException {
		String hql = "from ToolVendor pv " + " where pv.pk.partNumber = :PARTNUMBER"
		+ " and pv.pk.partType = :PARTTYPE" + " order by pv.pk.vendorItem asc ";
		
		Integer toolVersion = getToolVersion(partPk);
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		List voList = (List)PVFactory.getInstance().getVOList(this.query(hql, map));
		getToolInventory(partPk);
		if (voList != null && voList.size() > 0) {
			Iterator iter = voList.iterator();
			while(iter.hasNext()) {
				ToolVendorVO item = (ToolVendorVO)iter.next();
				item.setVersion(toolVersion);
			}
		}
		return voList;
	}
	
	/**
	 * Replaces the tool's vendor list. All existing vendor rows are deleted just before the first
	 * new one is added, and then each item in the set is added in the set's iteration order. A
	 * null or empty set only deletes. The first item is converted before the delete, so an error
	 * while converting it leaves the old rows in place.
	 */
	public void updateToolVendor(Set toolVendorVOList, PartPK partPk) 
	throws DBAccessException {
		int ii = 0;
		if (toolVendorVOList != null && toolVendorVOList.size() > 0) {
			Iterator iter = toolVendorVOList.iterator();
			while(iter.hasNext()) {
				ToolVendorVO item = (ToolVendorVO)iter.next();
				ToolVendor po = (ToolVendor)PVFactory.getInstance().getPO(item);
				if(ii == 0) {
					deleteToolVendorByPartPk(partPk);
				}
				ii++;
				// The null key argument leaves the key to what the converted PO already carries.
				this.add(po, null);
			}
		}else{
			deleteToolVendorByPartPk(partPk);
		}
	}
	
	public void deleteToolVendorByPartPk(PartPK partPk)
	throws DBAccessException {
		// Bulk delete of every vendor row of the tool; updateToolVendor uses it to clear the list
		// before re-adding.
		String hql = "delete from ToolVendor " + " where pn = :PARTNUMBER " 
		+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		this.delete(hql, map);
	}
	
	public ToolVendorVO getPartVendorByPk(PartVendorPK pvPk) throws DBAccessException {
		return (ToolVendorVO)this.findByPk(ToolVendor.class, pvPk);
	}
	
	
	/**
	 * First vendor row of the tool for this vendor id, in whatever order the query returns rows,
	 * since the query has no order by; null when none matches.
	 */
	public ToolVendorVO getToolVendor(PartPK partPk, String vendorId) throws DBAccessException {
		String hql = "from ToolVendor where pk.partNumber=:PN and pk.partType=:PA and vendorId=:VENDOR_ID";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		map.put("VENDOR_ID", vendorId);
		
		List poList = this.query(hql, map);
		ToolVendorVO result = null;
		if (poList != null && poList.size() > 0) {
			result = (ToolVendorVO)PVFactory.getInstance().getVO((PO)poList.get(0));
		}
		return result;
	}
	
	public ToolVendor getToolVendorPO(PartPK partPk, String vendorId) throws DBAccessException {
		// Sorting by effectiveDate descending makes the entity returned the row with the latest
		// effective date for this vendor.
		String hql = "from ToolVendor " +
		" where pk.partNumber=:PN " +
		" and pk.partType=:PA " +
		" and vendorId=:VENDOR_ID " +
		" order by effectiveDate desc ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		map.put("VENDOR_ID", vendorId);
		
		List poList = this.query(hql, map);
		ToolVendor result = null;
		if (poList != null && poList.size() > 0) {
			result = (ToolVendor)poList.get(0);
		}
		return result;
	}
	
	public ToolVendor getPreferedToolVendorPO(PartPK partPk, String vendorId) throws DBAccessException {
	    ToolVendor result = null;
		// Only rows flagged preferred qualify; null when this vendor has no preferred row for the
		// tool.
		String hql = "from ToolVendor " +
			         " where pk.partNumber=:PN " + 
			         " and pk.partType=:PA " + 
			         " and vendorId=:VENDOR_ID " +
			         " and preferred = true ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		map.put("VENDOR_ID", vendorId);
		List poList = this.query(hql, map);
		if (poList != null && poList.size() > 0) {
			result = (ToolVendor)poList.get(0);
		}
		return result;
	}

	/**
	 * Manufacturer rows ordered by manufacturer item, stamped with the tool's version like the
	 * vendor list.
	 */
	public List findToolManufacturersByPartPk(PartPK partPk)
	throws DBAccessException {
		String hql = "from ToolManufacturer pm "
		+ " where pm.pk.partNumber = :PARTNUMBER"
		+ " and pm.pk.partType = :PARTTYPE"
		+ " order by pm.pk.manufacturerItem asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		Integer toolVersion = getToolVersion(partPk);
		List voList = (List)PVFactory.getInstance().getVOList(this.query(hql, map));
		if (voList != null && voList.size() > 0) {
			Iterator iter = voList.iterator();
			while(iter.hasNext()) {
				ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
				item.setVersion(toolVersion);
			}
		}
		return voList;
	}
	
	/**
	 * Same replace pattern as updateToolVendor: existing manufacturer rows are deleted just before
	 * the first add, each item in the set is added, and a null or empty set only deletes.
	 */
	public void updateToolManufacturer(Set partManufacturerSet, PartPK partPk) 
	throws DBAccessException {
		int ii = 0;
		if (partManufacturerSet != null && partManufacturerSet.size() > 0) {
			Iterator iter = partManufacturerSet.iterator();
			while(iter.hasNext()) {
				ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
				ToolManufacturer po = (ToolManufacturer)PVFactory.getInstance().getPO(item);
				if(ii == 0) {
					deleteToolManufacturerByPartPk(partPk);
				}
				ii++;
				this.add(po, null);
			}			
		}else{
			deleteToolManufacturerByPartPk(partPk);
		}
	}
	
	public void deleteToolManufacturerByPartPk(PartPK partPk)
	throws DBAccessException {
		String hql = "delete from ToolManufacturer " + " where pn = :PARTNUMBER "
		+ " and pa = :PARTTYPE ";
		
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		this.delete(hql, map);
	}
	
	public ToolManufacturerVO getToolManufacturerByPk(PartManufacturerPK pmPk) throws DBAccessException {
		return (ToolManufacturerVO)this.findByPk(ToolManufacturer.class, pmPk);
	}
	
	/**
	 * Both values are trimmed and upper-cased before the exact comparison, so " abc " is looked up
	 * as ABC, and a stored mixed-case name would not match. Neither argument may be null.
	 */
	public boolean isManufacturerPartExistent(String mfgName, String mpn) throws DBAccessException {
		String hql = "select count(*) from ToolManufacturer pm "
		+ " where pm.manufacturerName = :MFGNAME "
		+ " and pm.manufacturerPartNumber = :MPN "; 
		HashMap map = new HashMap();
		map.put("MFGNAME", mfgName.trim().toUpperCase());
		map.put("MPN", mpn.trim().toUpperCase());
		
        return this.isExist(hql, map);
	}
	
	/**
	 * Converts each ToolDescription row returned by the query to its VO; the list is empty when
	 * nothing matches.
	 */
	private List findToolDescription(String hql, HashMap map) throws DBAccessException {		
		List result = new ArrayList();
		List poList = this.query(hql, map);
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while(iter.hasNext()) {
				ToolDescription item = (ToolDescription)iter.next();
		        result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}
	
	public List findToolDescriptionByPartPk(PartPK partPk)
	throws DBAccessException {
		String hql = "from ToolDescription pd "
			+ " where pd.pk.partNumber = :PARTNUMBER"
		    + " and pd.pk.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		Integer toolVersion = getToolVersion(partPk);
		List voList = findToolDescription(hql, map);
		if (voList != null && voList.size() > 0) {
			Iterator iter = voList.iterator();
			while(iter.hasNext()) {
				ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
				item.setVersion(toolVersion);
			}
		}
		return voList;
	}
	
	public void deleteToolDescriptionByPartPk(PartPK partPk) throws DBAccessException {
		String hql = "delete from ToolDescription " + " where pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		this.delete(hql, map);
	}
	
	/**
	 * Replaces the tool's descriptions. When partPk is null, the key is taken from the first
	 * item's PO before the delete. With a null or empty set, rows are deleted only when partPk is
	 * given, so an empty set with a null key changes nothing.
	 */
	public void updateToolDescription(Set partDescriptionSet, PartPK partPk) 
        throws DBAccessException {
		int ii = 0;
		if (partDescriptionSet != null && partDescriptionSet.size() > 0) {
			Iterator iter = partDescriptionSet.iterator();
			while(iter.hasNext()) {
				ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
				ToolDescription po = (ToolDescription)PVFactory.getInstance().getPO(item);
				if(ii == 0 && partPk == null) {
					PartPK pk = new PartPK(po.getPk().getPartNumber(), po.getPk().getPartType());
					deleteToolDescriptionByPartPk(pk);
				}else if(ii == 0 && partPk != null) {
					deleteToolDescriptionByPartPk(partPk);
				}
				ii++;
				this.add(po, null);
			}				
		}else if(ii == 0 && partPk != null){
			deleteToolDescriptionByPartPk(partPk);
		}
	}
	
	public ToolDescriptionVO getToolDescriptionByPk(PartDescriptionPK pk) 
		throws DBAccessException {
		ToolDescriptionVO pdVO = (ToolDescriptionVO)this.findByPk(ToolDescription.class, pk);
		return pdVO;
	}
	
	/**
	 * Builds "select pk, pt.<col>..." from the given column names, which go into the statement as
	 * text and must be ToolInventory property names. The key in slot 0 is then dropped, so
	 * {"onhand","onOrderQty"} yields an array of two values in that order. A matching inventory
	 * row must exist for the array to be built.
	 */
	public BigDecimal[] getPartQtys(PartPK pk, String[] qtyColumns) throws DBAccessException {
		String hql = "select pk" + " ";
		for(int i = 0; i < qtyColumns.length; i++)
			hql += ", pt." + qtyColumns[i] + " ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		
		hql += " from ToolInventory as pt where pt.pk.partNumber= :PARTNUMBER"
				+ " and pt.pk.partType= :PARTTYPE ";
		Object[] items = (Object[])this.queryObject(hql, map);
		BigDecimal[] qtys = new BigDecimal[items.length-1];
		for (int i = 1; i < items.length; i++) {
			qtys[i-1] = (BigDecimal)items[i];
		}
		return qtys;
	}
	
	public static String[] normalThreeQtyColumns =	{"onhand", "onOrderQty", "onDemandQty"};
	/**
	 * Returns onhand, on-order and on-demand, in that order, as elements 0, 1 and 2.
	 */
	public BigDecimal[] getPartNormalThreeQtys(PartPK pk) throws DBAccessException {
		return getPartQtys(pk, new String[] {"onhand", "onOrderQty", "onDemandQty"});
	}

	/**
	 * Left-joins the tool's descriptions in the given language. A non-blank translation wins,
	 * otherwise the tool's own description is returned, and the empty string is returned when no
	 * tool matches.
	 */
	public String getCirtainPartDescription(PartPK pk, String languageCode) throws DBAccessException {
		
		String hql = "select ps.description,  pd.description  "
				+ " from Tool ps "
				+ " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE  "
				+ " where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("LANGUAGECODE", languageCode);
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		List descList = this.query(hql, map);
		Object[] obj = null;
		if(descList != null && descList.size() > 0) {
			obj = (Object[])descList.get(0);
		}
		String desc = "";
		if(obj != null) {
			if(obj[1] != null) desc = (String)obj[1];
			if(desc == null || desc.trim().equalsIgnoreCase("")) {
				desc = (String)obj[0];
			}
		}
		return desc;
	}

	/**
	 * Keys of tools with a non-empty drawing, wrapped as TOOL ROOM parts. A non-null pnLike is
	 * trimmed, upper-cased and used as a prefix ("t1" becomes "T1%"), and a null pnLike lists
	 * every such tool.
	 */
	public Set<BB2Part> getPartPKswithDwg(String pnLike) throws DBAccessException {
		String hql = "select pk from Tool where drawing!=''";
		HashMap map = new HashMap();
		if(pnLike != null) {
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}
		List list = this.query(hql, map);
		Set<BB2Part> result = new HashSet<BB2Part>();
		if(list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				PartPK element = (PartPK) iter.next();
				BB2Part bb2Part = new BB2Part(element, "TOOL ROOM");
				result.add(bb2Part);
			}
		}
		return result;
	}
	
	public PartToAuditFlagResult getToolToAuditDrawingFlagResult(PartPK pk) throws DBAccessException {
		
		// The aliases pk, partFrom, description and flagString name the fields that the
		// transformer fills in PartToAuditFlagResult, and partFrom is always the constant TOOL
		// ROOM.
		String hql = " select pk as pk,"+
			" 'TOOL ROOM' as partFrom, "+
			" description as description, "+
			" drawing as flagString "+
			" from Tool where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public void reverseToolDWG(PartPK pk) throws DBAccessException {
		Tool po = getToolPoByPk(pk);
		if (po != null) {
			// Toggles the drawing flag: a non-blank value is cleared to "", and a null or blank
			// one becomes DWG.
			po.setDrawing(po.getDrawing() != null && !"".equals(po.getDrawing().trim()) ? "" : "DWG");
			this.update(po);
		}
	}

	/**
	 * Replaces the tool's onhand locations with those in the VO. The tool must exist, because po1
	 * is used without a null check. When the new set is empty or null, the tool is left with no
	 * location rows.
	 */
	public void updateToolWithOnhands(ToolWithOnhandsVO vo) throws DBAccessException {
		ToolWithOnhands po1 = (ToolWithOnhands)this.findPoByPk(ToolWithOnhands.class, vo.getPk());
		Set on = po1.getOnHandLocations();

		if(on != null && !on.isEmpty()){
			deleteToolOnhandsByTool(po1.getPk());
		}
// Above remove all the old onhands
		Set onhand = vo.getOnHandLocations();
		// Each new location row is added through WareHouseInventoryDao, while the delete above
		// runs through this DAO's own bulk statement.
		WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getBB2Account());
		if(onhand != null && !onhand.isEmpty()){
			Iterator iter = onhand.iterator();
			while(iter.hasNext()){
				ToolOnhandVO element = (ToolOnhandVO) iter.next();
				// add onhand record
				dao.addToolOnhand(element);
			}
		}
	}



	/**
	 * Bulk delete of all onhand location rows of the tool, run through updateByHql.
	 */
	private void deleteToolOnhandsByTool(PartPK pk) throws DBAccessException {
		String hql = "delete from ToolOnhand where pk.partNumber =:PN and pk.partType =:PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		
		this.updateByHql(hql, map);
	}

	/**
	 * Loads the tool with its onhand locations and swaps in the description of the first
	 * multi-language entry whose language code matches, ignoring case and surrounding spaces.
	 * languageCode must not be null whenever the tool has descriptions.
	 */
	public ToolWithOnhandsVO getToolOnhands(PartPK pk, String languageCode) throws DBAccessException {
		
		ToolWithOnhandsVO vo = (ToolWithOnhandsVO)this.findByPk(ToolWithOnhands.class, pk);
		if(vo != null && vo.getMultiLanguage() != null && vo.getMultiLanguage().size() != 0){
			Iterator iter = vo.getMultiLanguage().iterator();
			while(iter.hasNext()){
				ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
				if(item.getPk().getLanguageCode().equalsIgnoreCase(languageCode.trim())){
					vo.setDescription(item.getDescription());
					break;
				}
			}
		}
		return vo;
	}

	//==============================================================
	// tool room purchases
	//==============================================================

	/**
	 * A new NOT APPROVED item of the tool order for the tool room tool, priced at the tool's last
	 * purchase cost (its average cost when it was never bought), with its description, revision,
	 * drawing, unit and model number; required today.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForTool(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		PurchaseOrderItemVO item = new PurchaseOrderItemVO();
		item.setPk(new PurchaseOrderItemPK(poNumber, itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("TOOL ROOM");
		// A null quantity becomes zero, so the later poUnitQty and costing start from a number.
		item.setQuantityOrdered(qty == null ? BigDecimal.ZERO : qty);
		item.setStatus("NOT APPROVED");
		item.setDateRequired(new Date());
		// The arrival date starts equal to the required date, which is today.
		item.setArriveDate(item.getDateRequired());
		ToolVO tool = getToolByPk(partPk);
		if (tool != null) {
			item.setDescription(tool.getDescription());
			item.setRevision(tool.getRevision());
			item.setDwg(tool.getDrawing());
			item.setUnit(tool.getPartUnit());
			// The order unit is the tool's own unit at rate 1, so poUnitQty equals the ordered
			// quantity: 12 ordered gives a poUnitQty of 12.
			item.setPoUnit(tool.getPartUnit());
			item.setPoUnitRate(BigDecimal.ONE);
			item.setPoUnitQty(item.getQuantityOrdered());
			item.setModelNumber(tool.getModelNumber());
			ToolInventoryVO inventory = tool.getPartInventory();
			if (inventory != null) {
				BigDecimal cost = inventory.getLastPurchaseCost();
				// A missing or zero last purchase cost falls back to average cost: last cost 0 and
				// average 3.20 give 3.20, and a null average then gives 0.
				if (cost == null || cost.signum() == 0)
					cost = inventory.getAverageCost();
				item.setCostPerUnit(cost == null ? BigDecimal.ZERO : cost);
			}
		}
		// The item goes through PurchaseOrderDao.countAccount, and its return value is what the
		// caller receives.
		return new PurchaseOrderDao(getBB2Account()).countAccount(item);
	}

	/**
	 * A new item of the tool room work sheet for the tool, delivered today, with the tool's basic
	 * information, vendors and manufacturers (a tool has no part inventory to show).
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK pk, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		PurchaseWorkSheetItemVO item = new PurchaseWorkSheetItemVO();
		// The worksheet key reuses the sheet's employee, cart type and number, and itemNumber must
		// be numeric text: " 7" is trimmed and parsed as 7.
		item.setPk(new PurchaseWorkSheetItemPK(pk.getEmployeeId(), pk.getCartType(), pk.getWorkSheetNumber(), Integer.valueOf(itemNumber.trim())));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		item.setDelivery(new Date());
		PurchaseWorkSheetItemWithRelatedInfoResult result = new PurchaseWorkSheetItemWithRelatedInfoResult();
		result.setWorkSheetItem(item);
		// Basic info is read without a language code, so the tool's own description is shown;
		// vendors and manufacturers come stamped with the tool's version.
		result.setPartBasicInfo(getToolBasicInfo(partPk));
		result.setPartVendors(findToolVendorsByPartPk(partPk));
		result.setPartManufacturers(findToolManufacturersByPartPk(partPk));
		return result;
	}

}
