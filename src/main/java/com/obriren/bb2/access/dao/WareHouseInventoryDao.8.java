package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {

	/**
	 * This is a public entry point that delegates unchanged to findInventoryListResultsAll.
	 */
	public List findInventoryListResults(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode, String modelNumberLike, int firstIndex,
			int maxLength) throws DBAccessException {

		List result;
		result = findInventoryListResultsAll(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly, descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, languageCode, modelNumberLike, firstIndex, maxLength);
		return result;
	}

	/**
	 * This is a public entry point that delegates unchanged to getInventoryTotalCostResult. Unlike
	 * the list query, it takes no language code.
	 */
	public InventoryTotalCostResult getInventoryListResultsCost(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String modelNumberLike) throws DBAccessException {

		InventoryTotalCostResult result;
		result = getInventoryTotalCostResult(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly, descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, modelNumberLike);
		return result;
	}

	private InventoryTotalCostResult getInventoryTotalCostResult(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String modelNumberLike) throws DBAccessException {
		// Each bucket is rounded to 2 places per row before summing, so totals match the sum of
		// the displayed row amounts. For example, qa 3 at avg_cost 1.005 gives 3.015, which rounds
		// to 3.02 before it is added. The select order fixes the items[0..17] indexes read below,
		// so keep both in step.
		String hql = "select sum(round(pt.qa*pt.avg_cost,2) + round(pt.onhand*pt.avg_cost,2) + round(pt.sip*pt.avg_cost,2) + round(pt.wip*pt.avg_cost,2)"
				+ "+ round(pt.onloan*pt.avg_cost,2)) as taverageCost, "
				+ " sum(round(pt.qa*pt.std_cost,2) + round(pt.onhand*pt.std_cost,2) + round(pt.sip*pt.std_cost,2) + round(pt.wip*pt.std_cost,2)"
				+ "+ round(pt.onloan*pt.std_cost,2)) as tstandardCost, "
				+ " sum(round(pt.qa*pt.list_price,2) + round(pt.onhand*pt.list_price,2) + round(pt.sip*pt.list_price,2) + round(pt.wip*pt.list_price,2)"
				+ "+ round(pt.onloan*pt.list_price,2)) as tlistPrice, "
				
				// Total On Hand Amount - Average cost, Standard Cost and List Price = onhand qty * cost, std_cost, list respectively
				+ " sum(round(pt.onhand*pt.avg_cost,2)) as onhandAvgTotal, "
				+ " sum(round(pt.onhand*pt.std_cost,2)) as onhandStdTotal, "
				+ " sum(round(pt.onhand*pt.list_price,2)) as onhandListTotal, "
				
				+ " sum(round(pt.qa*pt.avg_cost,2)) as qaAvgTotal, "
				+ " sum(round(pt.qa*pt.std_cost,2)) as qaStdTotal, "
				+ " sum(round(pt.qa*pt.list_price,2)) as qaListTotal, "
				
				+ " sum(round(pt.wip*pt.avg_cost,2)) as wipAvgTotal, "
				+ " sum(round(pt.wip*pt.std_cost,2)) as wipStdTotal, "
				+ " sum(round(pt.wip*pt.list_price,2)) as wipListTotal, "

				+ " sum(round(pt.sip*pt.avg_cost,2)) as sipAvgTotal, "
				+ " sum(round(pt.sip*pt.std_cost,2)) as sipStdTotal, "
				+ " sum(round(pt.sip*pt.list_price,2)) as sipListTotal, "

				+ " sum(round(pt.onloan*pt.avg_cost,2)) as totalOnLoanAvgCost, "
				+ " sum(round(pt.onloan*pt.std_cost,2)) as totalOnLoanStdCost, "
				+ " sum(round(pt.onloan*pt.list_price,2)) as totalOnLoanListPrice "				
				+ " from ps, pt "
				+ " where ps.pn = pt.pn "
				+ " and ps.pa = pt.pa "
				+ " and ps.isdeleted = '0' "
				+ " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";
		
		String hql2 = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "
				+ " from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa "
				+ " left join woi on woi.wo = wois.wo and woi.wi = wois.wi "
				+ " where ps.pn = pt.pn "
				+ " and ps.pa = pt.pa "
				+ " and ps.isdeleted = '0' "
				+ " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";

		String extHql = "";

		// Each flag narrows the result further; setting several flags requires all of those
		// quantities to be non-zero.
		if (showInWipOnly) {
			extHql += " and pt.wip != 0 ";
		}
		if (showOnhandPartsOnly) {
			extHql += " and pt.onhand != 0 ";
		}
		if (showInQaOnly) {
			extHql += " and pt.qa != 0 ";
		}
		if (showInSipOnly) {
			extHql += " and pt.sip != 0 ";
		}
		
		HashMap map = new HashMap();
		// The description is matched as a prefix and is not trimmed, so trailing spaces in the
		// input become part of the pattern. The commodity code below is trimmed.
		if (descriptionLike != null && !descriptionLike.trim().equals("")) {
			map.put("DESCRIPTIONLIKE", descriptionLike + "%");
			extHql += " and ps.ed like :DESCRIPTIONLIKE ";
		}
		if (BB2Util.isNotEmptyString(includePart)) {
			// Part numbers are split on commas without trimming each element, so "A, B" binds " B"
			// with a leading space.
			map.put("INCLUDEPART", includePart.trim().split(","));
			extHql = extHql + " and pt.pn in (:INCLUDEPART) ";
		}
		// When both bounds are given, the range is inclusive and compares as strings, so "A10"
		// sorts before "A9".
		if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNFROM", pnFrom);
			map.put("PNTO", pnTo);
			extHql = extHql + " and pt.pn between :PNFROM and :PNTO ";
		}
		// When only one bound is given, it becomes a prefix match instead of a range. For example,
		// pnFrom "AB" matches "AB%".
		if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo == null || pnTo.trim().equals(""))) {
			map.put("PNFROMLIKE", pnFrom + "%");
			extHql = extHql + " and pt.pn like :PNFROMLIKE ";
		}
		if ((pnFrom == null || pnFrom.trim().equals("")) && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNTOLIKE", pnTo + "%");
			extHql = extHql + " and pt.pn like :PNTOLIKE ";
		}
		// "ALL" in any case, or a blank value, means no part type filter; any other value is
		// trimmed and uppercased before matching.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			extHql = extHql + " and  pt.pa = :PARTTYPE ";
		}
		if (comCodeLike != null && !comCodeLike.trim().equals("")) {
			map.put("COMCODELIKE", comCodeLike.trim() + "%");
			extHql = extHql + " and ps.commodity_code like :COMCODELIKE ";
		}
		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			extHql = extHql + " and ps.mn like :MODELlIKE ";
		}

		// The same filter fragment and parameter map are used for both queries, so every
		// placeholder used in extHql must be present in map.
		hql = hql + extHql;		
		hql2 = hql2 + extHql;
		List result = queryWithSqlWithOutOrderBy(hql, map, null, 0, 1);
		
		if (result != null) {
					
			// Indexes follow the select order: 0-2 are grand totals (avg, std, list), then onhand,
			// qa, wip, sip and onloan, each as avg, std, list.
			Object[] items = (Object[]) result.get(0);
			// The database already rounded per row; setScale(2, HALF_UP) pins the scale of the
			// summed value, e.g. 10.5 becomes 10.50.
			BigDecimal taverageCost = new BigDecimal(items[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal tstandardCost = new BigDecimal(items[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal tlistPrice = new BigDecimal(items[2].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandAvg =new BigDecimal(items[3].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandStd = new BigDecimal(items[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandList = new BigDecimal(items[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);			
			
			BigDecimal inQaAvg =new BigDecimal(items[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal inQaStd = new BigDecimal(items[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal inQaList = new BigDecimal(items[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			BigDecimal wipAvg =new BigDecimal(items[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal wipStd = new BigDecimal(items[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal wipList = new BigDecimal(items[11].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			BigDecimal sipAvg =new BigDecimal(items[12].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal sipStd = new BigDecimal(items[13].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal sipList = new BigDecimal(items[14].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);			
			
			BigDecimal totalOnLoanAvgCost = new BigDecimal(items[15].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal totalOnLoanStdCost = new BigDecimal(items[16].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal totalOnLoanListPrice = new BigDecimal(items[17].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);

			InventoryTotalCostResult res = new InventoryTotalCostResult();
			res.setTotalInventoryAvgCost(taverageCost);
			res.setTotalInventoryStdCost(tstandardCost);
			res.setTotalInventoryListPrice(tlistPrice);
			
			res.setTotalOnhandAvgCost(onhandAvg);
			res.setTotalOnhandStdCost(onhandStd);
			res.setTotalOnhandListPrice(onhandList);
			
			res.setTotalInQaAvgCost(inQaAvg);
			res.setTotalInQaStdCost(inQaStd);
			res.setTotalInQaListPrice(inQaList);
			
			res.setTotalInWipAvgCost(wipAvg);
			res.setTotalInWipStdCost(wipStd);
			res.setTotalInWipListPrice(wipList);
			
			res.setTotalInSipAvgCost(sipAvg);
			res.setTotalInSipStdCost(sipStd);
			res.setTotalInSipListPrice(sipList);

			res.setTotalOnLoanAvgCost(totalOnLoanAvgCost);
			res.setTotalOnLoanStdCost(totalOnLoanStdCost);
			res.setTotalOnLoanListPrice(totalOnLoanListPrice);
						
			return res;
		} else {
			return null;
		}

	}

	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(boolean onhandLessMin, boolean onhandBiggerMax, int firstIndex, int maxLength)
			throws DBAccessException {
		// The select order fixes the items indexes read in the loop. Grouping by part keeps one
		// row per part despite the on-hand location join.
		String hql = "select pt.pk.partNumber,pt.pk.partType, pt.onhand, pt.workInProcessQty, pt.averageCost, ps.description, ps.commodityCode, pt.lastOutDate,ps.buyerCode, pt.minQty,pt.maxQty,pt.standardCost, "
				+ "pt.onOrderQty,pt.onDemandQty,pt_onhand.pk.location, pt.lastInDate, pt.listPrice "
				+ "from PartWithLocation as ps, PartInventory as pt "
				+ " left join ps.onHandLocations pt_onhand "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType ";
		// minQty > 0 excludes parts with no minimum set. When both flags are true, a part must be
		// at or below its minimum and at or above its maximum at the same time.
		if (onhandLessMin) {
			hql += " and pt.minQty>0 and pt.onhand<= pt.minQty ";
		}
		if (onhandBiggerMax) {
			hql += " and pt.maxQty>0 and pt.onhand>= pt.maxQty ";
		}
		hql += " group by pt.pk.partNumber,pt.pk.partType";
		List result = query(hql, firstIndex, maxLength);
		List<InventoryListResult> results = new ArrayList<InventoryListResult>();
		if (result != null) {
			Iterator<Object[]> it = result.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal wip = (BigDecimal) items[3];
				BigDecimal cost = (BigDecimal) items[4];
				String desc = (String) items[5];
				String code = (String) items[6];
				Date lastDate = (Date) items[7];
				String buycode = (String) items[8];
				// These columns are rebuilt from their string form rather than cast, so any
				// numeric type returned by the query is accepted.
				BigDecimal minQty = new BigDecimal(items[9].toString());
				BigDecimal maxQty = new BigDecimal(items[10].toString());
				BigDecimal stdCost = new BigDecimal(items[11].toString());
				BigDecimal order = new BigDecimal(items[12].toString());
				BigDecimal demand = new BigDecimal(items[13].toString());
				String location = (String) items[14];
				Date lastInDate = (Date) items[15];
				BigDecimal listPrice =new BigDecimal(items[16].toString());
				// Parts are always tagged "INVENTORY" here.
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				res.setCost(cost);
				res.setDescription(desc);
				res.setInWip(wip);
				res.setLocation(location);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setCommodityCode(code);
				res.setLastInDate(lastInDate);
				res.setLastOutDate(lastDate);
				res.setBuyercode(buycode);
				res.setMinQty(minQty);
				res.setMaxQty(maxQty);
				res.setStandardCost(stdCost);
				res.setOnOrder(order);
				res.setOnDemand(demand);
				res.setListPrice(listPrice);
				results.add(res);
			}
		}
		return results;
	}

	/**
	 * These where and group-by clauses mirror findInventoryListWithMinAndMaxQty so that counts and
	 * pages agree. Change both together.
	 */
	public int getInventoryListWithMinAndMaxQtyCount(boolean onhandLessMin, boolean onhandBiggerMax) throws DBAccessException {
		String hql = "select count(*) " + " from PartWithLocation as ps, PartInventory as pt " + " left join ps.onHandLocations pt_onhand "
				+ " where ps.pk.partNumber = pt.pk.partNumber " + " and ps.pk.partType  = pt.pk.partType ";
		if (onhandLessMin) {
			hql += " and pt.minQty>0 and pt.onhand<= pt.minQty ";
		}
		if (onhandBiggerMax) {
			hql += " and pt.maxQty>0 and pt.onhand>= pt.maxQty ";
		}
		hql += " group by pt.pk.partNumber,pt.pk.partType";
		return getCount(hql, null);
	}

	public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListWithMinAndMaxQty(true, false, firstIndex, maxLength);
	}

	public int getInventoryListResultCountOnlyWithMinQty() throws DBAccessException {
		return getInventoryListWithMinAndMaxQtyCount(true, false);
	}

	public int getInventoryListResultGTMaxQtyCount() throws DBAccessException {
		return getInventoryListWithMinAndMaxQtyCount(false, true);
	}

	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListWithMinAndMaxQty(false, true, firstIndex, maxLength);
	}

	public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListResultsByCommodityCode(null,null,null, null, true, firstIndex, maxLength);
	}

	public int getInventoryListResultWithMinAndMaxQtyCount() throws DBAccessException {
		return getInventoryListResultsCountByCommodityCode(null,null,null,null, true);
	}

	/**
	 * firstIndex and maxLength page over the grouped rows, one per part.
	 */
	private List findInventoryListResultsAll(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike,
			String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode,String modelNumberLike, int firstIndex, int maxLength)
			throws DBAccessException {
		String language = languageCode;
		// A null or blank language code falls back to getLanguage().
		if (language == null || language.trim().equalsIgnoreCase("")) {
			language = getLanguage();
		}
		// The select order fixes the items indexes read below. Column 16 is the total inventory,
		// which includes onloanQty even though the non-zero filter above does not look at onloan.
		String hql = "select pt.pk.partNumber, " + " pt.pk.partType, " + " pt.onhand, " + " pt.workInProcessQty, " + " pt.averageCost, " + " ps.description, "
				+ " ps.commodityCode, " + " pt.lastOutDate, " + " ps.buyerCode, " + " pt.standardCost, " + " pd.description, " + " pt_onhand.pk.location, "
				+ " pt.shipInProcessQty, " + " pt.minQty, " + " pt.listPrice, " + " pt.inQualityCheckingQty ," + " (pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty + pt.onloanQty), "
				+ " pt.maxQty,pt.onOrderQty,pt.onDemandQty, ps.modelNumber,pt.lastInDate,  " +" pt.onloanQty as onLoan " + " from PartWithLocation as ps, PartInventory as pt "
				+ " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE " + " left join ps.onHandLocations pt_onhand " + " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '0' " + " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or (pt.workInProcessQty != 0))  ";

		if (showInWipOnly) {
			hql += " and pt.workInProcessQty != 0 ";
		}
		if (showOnhandPartsOnly) {
			hql += " and pt.onhand != 0 ";
		}
		if (showInQaOnly) {
			hql += " and pt.inQualityCheckingQty != 0 ";
		}
		if (showInSipOnly) {
			// Unlike the other quantity flags, this keeps only positive SIP quantities, not any
			// non-zero value.
			hql += " and pt.shipInProcessQty > 0 ";
		}
		HashMap map = new HashMap();
		map.put("LANGUAGECODE", language);
		if (descriptionLike != null && !descriptionLike.trim().equals("")) {
			map.put("DESCRIPTIONLIKE", descriptionLike + "%");
			hql = hql + " and ps.description like :DESCRIPTIONLIKE ";
		}
		if (BB2Util.isNotEmptyString(includePart)) {
			map.put("INCLUDEPART", includePart.trim().split(","));
			hql = hql + " and pt.pk.partNumber in (:INCLUDEPART) ";
		}
		if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNFROM", pnFrom);
			map.put("PNTO", pnTo);
			hql = hql + " and pt.pk.partNumber between :PNFROM and :PNTO ";
		}
		if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo == null || pnTo.trim().equals(""))) {
			map.put("PNFROMLIKE", pnFrom + "%");
			hql = hql + " and pt.pk.partNumber like :PNFROMLIKE ";
		}
		if ((pnFrom == null || pnFrom.trim().equals("")) && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNTOLIKE", pnTo + "%");
			hql = hql + " and pt.pk.partNumber like :PNTOLIKE ";
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql = hql + " and  pt.pk.partType = :PARTTYPE ";
		}
		if (comCodeLike != null && !comCodeLike.trim().equals("")) {
			map.put("COMCODELIKE", comCodeLike.trim() + "%");
			hql = hql + " and ps.commodityCode like :COMCODELIKE ";
		}
		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			hql = hql + " and ps.modelNumber like :MODELlIKE ";
		}
		// Grouping collapses the rows multiplied by the location join into one row per part. The
		// location reported is then whichever row the database keeps.
		hql = hql + " group by ps.pk.partNumber, ps.pk.partType ";
		List result = query(hql, map, firstIndex, maxLength);
		List<InventoryListResult> results = new ArrayList<InventoryListResult>();
		if (result != null) {
			Iterator<Object[]> it = result.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal wip = (BigDecimal) items[3];
				BigDecimal cost = (BigDecimal) items[4];
				String desc = (String) items[5];
				String code = (String) items[6];
				Date lastDate = (Date) items[7];
				String buycode = (String) items[8];
				BigDecimal stdCost = (BigDecimal) items[9];
				String pdDesc = (String) items[10];
				String location = (String) items[11];
				BigDecimal inSip = (BigDecimal) items[12];
				// minQty is cut to its whole-number part, so 2.7 becomes 2. maxQty below keeps its
				// decimals.
				BigDecimal minQty = BigDecimal.valueOf(((BigDecimal) items[13]).longValue());
				BigDecimal listPrice = (BigDecimal) items[14];
				BigDecimal inQa = (BigDecimal) items[15];
				BigDecimal totalInventory = (BigDecimal) items[16];
				BigDecimal maxQty = new BigDecimal(items[17].toString());
				BigDecimal order = new BigDecimal(items[18].toString());
				BigDecimal demand = new BigDecimal(items[19].toString());
				String modelNumber = (String) items[20];
				Date lastInDate = (Date) items [21];
				// A null onloan quantity is reported as 0.
				BigDecimal onLoan = new BigDecimal(items[22]==null?"0":items[22].toString());
				
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				// A non-blank localized description replaces the base description.
				if (pdDesc != null && !pdDesc.trim().equalsIgnoreCase("")) {
					desc = pdDesc;
				}
				res.setCost(cost);
				res.setDescription(desc);
				res.setInWip(wip);
				// Parts with no on-hand location get an empty string rather than null.
				res.setLocation(location == null ? "" : location);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setCommodityCode(code);
				res.setLastInDate(lastInDate);
				res.setLastOutDate(lastDate);
				res.setBuyercode(buycode);
				res.setStandardCost(stdCost);
				res.setInSip(inSip);
				res.setMinQty(minQty);
				res.setListPrice(listPrice);
				res.setInQa(inQa);
				res.setTotalInventory(totalInventory);
				res.setMaxQty(maxQty);
				res.setOnOrder(order);
				res.setOnDemand(demand);
				res.setModelNumber(modelNumber);
				res.setOnLoan(onLoan);
				results.add(res);
			}
		}
		return results;
	}

}
