package com.obriren.bb2.access.dao;

import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandAndCostResult;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao{

	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(String pnExp,String paExp, boolean isTool) throws DBAccessException{
		String pt = "PartInventory";
		if(isTool){
			pt = "ToolInventory";
		}
		Map map = new HashMap();
		// Excess quantity is onhand plus on order minus on demand. Example: 10 + 5 - 3 gives 12,
		// and with average cost 2 the row adds 24 to the total.
		String hql = "select sum((pt.onhand+pt.onOrderQty-pt.onDemandQty)*pt.averageCost), sum((pt.onhand+pt.onOrderQty-pt.onDemandQty)*pt.standardCost) "
			+ "from "+pt+" as pt ";
		hql += "where (pt.onhand+pt.onOrderQty-pt.onDemandQty)>0 ";

		if(pnExp!=null && !pnExp.trim().equals("")){
			hql = hql+" and pt.pk.partNumber like :PN ";
			map.put("PN", pnExp+"%");
		}
			// "ALL" or a blank part type means no type filter; other values are matched as a
			// prefix.
			if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
				hql = hql+ " and pt.pk.partType like :PTYPE";
				map.put("PTYPE", paExp+"%");
			}
		Object [] items = (Object[])queryObject(hql, map);
		// Returns null when the aggregate row is missing or not two columns wide.
		if(items==null || items.length != 2){
			return null;
		}
		BigDecimal totalAvgCost = new BigDecimal(items[0].toString());
		BigDecimal totalStdCost = new BigDecimal(items[1].toString());
		PartWithExcessiveInventoryListResult result = new PartWithExcessiveInventoryListResult();
		result.setExcessiveTotalAvgCost(totalAvgCost);
		result.setExcessiveTotalStdCost(totalStdCost);
		return result;
	}

	/**
	 * Pages through parts whose onhand plus on order exceeds on demand, which is the same as a
	 * positive excess quantity, ordered by part number.
	 */
	public List<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp,String paExp, boolean isTool, int firstIndex, int length) throws DBAccessException{
		List<PartWithExcessiveInventoryListResult> result = new ArrayList<PartWithExcessiveInventoryListResult>();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		// The select column order is fixed by the index reads in the loop below; a change to
		// either must be matched in the other.
		String hql = "select pt.pk, ps.description, pt.onhand, pt.onOrderQty, pt.onDemandQty, pt.minQty, pt.maxQty, pt.yearUsage, "
			+ "pt.quarterUsage, pt.averageCost, pt.standardCost, pt.onhand+pt.onOrderQty-pt.onDemandQty, pt.averageCost*(pt.onhand+pt.onOrderQty-pt.onDemandQty), pt.standardCost*(pt.onhand+pt.onOrderQty-pt.onDemandQty) "
			+ "from "+pt+" as pt, "+ps+" as ps "
			+ "where ps.pk.partNumber =pt.pk.partNumber "
			+ "and ps.pk.partType=pt.pk.partType ";
			Map map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql = hql+" and pt.pk.partNumber like :PNEXP ";
		}
		// Unlike the total query, "ALL" is not special here and is used as a literal prefix.
		if(paExp!=null && !paExp.trim().equals("")){
			map.put("PAEXP", paExp+"%");
			hql = hql+" and pt.pk.partType like :PAEXP ";
		}
		hql += " and (pt.onhand + pt.onOrderQty)>pt.onDemandQty order by pt.pk.partNumber ASC";
		List list = query(hql,map,firstIndex,length);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				PartPK partPk = (PartPK) items[0];
				String desc = (String) items[1];
				BigDecimal onHand = (BigDecimal) items[2];
				BigDecimal onOrder = (BigDecimal) items[3];
				BigDecimal onDemand = (BigDecimal) items[4];
				BigDecimal minQty = (BigDecimal) items[5];
				BigDecimal maxQty = (BigDecimal) items[6];
				BigDecimal yrQty = (BigDecimal) items[7];
				BigDecimal qrQty = (BigDecimal) items[8];
				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];
				BigDecimal excessQty = (BigDecimal) items[11];
				BigDecimal excessiveTotalAvgCost = (BigDecimal) items[12];
				BigDecimal excessiveTotalStdCost = (BigDecimal) items[13];
				PartWithExcessiveInventoryListResult itemResult = new PartWithExcessiveInventoryListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setOnDemand(onDemand);
				itemResult.setOnHand(onHand);
				itemResult.setOnOrder(onOrder);
				itemResult.setMinQty(minQty);
				itemResult.setMaxQty(maxQty);
				itemResult.setYrQty(yrQty);
				itemResult.setQrQty(qrQty);
				itemResult.setExcessiveQty(excessQty);
				itemResult.setAvgCost(avgCost);
				itemResult.setStdCost(stdCost);
				// Both excess cost totals are rounded half up to 4 decimal places.
				itemResult.setExcessiveTotalAvgCost(excessiveTotalAvgCost.setScale(4, BigDecimal.ROUND_HALF_UP));
				itemResult.setExcessiveTotalStdCost(excessiveTotalStdCost.setScale(4, BigDecimal.ROUND_HALF_UP));
				String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
				itemResult.setPartFrom(partFrom);
				result.add(itemResult);
			}
		}
		return result;
	}

	/**
	 * Must use the same filters as findPartWithExcessiveInventoryListResults so the count matches
	 * the paged list.
	 */
	public int getPartWithExcessiveInventoryListResultsCount(String pnExp,String paExp, boolean isTool) throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) "
			+ "from "+pt+" as pt, "+ps+" as ps"
			+ " where ps.pk.partNumber =pt.pk.partNumber "
			+ "and ps.pk.partType=pt.pk.partType";
		Map map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql = hql+" and pt.pk.partNumber like :PNEXP ";
		}
		if(paExp!=null && !paExp.trim().equals("")){
			map.put("PAEXP", paExp+"%");
			hql = hql+" and pt.pk.partType like :PAEXP ";
		}
		hql += " and (pt.onhand + pt.onOrderQty)>pt.onDemandQty order by pt.pk.partNumber ASC";
		return getCount(hql,map);

	}

	/**
	 * These overloads cover parts only, with no part number or type filter.
	 */
	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal() throws DBAccessException{
		return getPartWithExcessiveInventoryTotal("","",false);
	}

	public List findPartWithExcessiveInventoryListResults(int firstIndex, int length) throws DBAccessException{
		return findPartWithExcessiveInventoryListResults("","",false,firstIndex,length);
	}

	public int getPartWithExcessiveInventoryListResultsCount() throws DBAccessException{
		return getPartWithExcessiveInventoryListResultsCount("","",false);
	}


	public List<PartOnhandVO> findPartOnHandByLocation(String location) throws DBAccessException {
		String hql = "select pt_onhand.pk as pk, "
			+ " pt_onhand.onHandQuantity as onHandQuantity, "
			+ " ps.description as bb2description "
			+ " from PartOnhand pt_onhand, Part ps ";
			hql+=" where ps.pk.partNumber=pt_onhand.pk.partNumber and ps.pk.partType=pt_onhand.pk.partType ";
		Map map = new HashMap();
		hql += " and pt_onhand.pk.location = :LOCATION ";
		map.put("LOCATION", location.trim());
		hql+=" order by pt_onhand.pk.partNumber, pt_onhand.pk.partType";
		return findByHqlTransformer(hql, map, PartOnhandVO.class);
	}


	public List findPartOnhandResultsByLocate(String locate, String partNumber,
			String partType, boolean listZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength)
			throws DBAccessException {
		// Chooses where the average cost is read from: the per-location PartOnhand row when costs
		// are kept per warehouse, else the part-level inventory row. The same switch decides the
		// per-location cost below.
		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
		String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity, "
			+ " pt.onhand, "
			+ " (case when (pd.description is null) then ps.description else pd.description end), "
			+ " pt.shipInProcessQty, "
			+ " pt.workInProcessQty, "
			+ "pt.lastOutDate,"
			+ (separateCost?" p.averageCost, ":" pt.averageCost, ")
			+ " pt.standardCost, "
			+ " ps.partUnit, "
			+ " ps.shippingWeight, "
			+ " ps.shippingWeightUnit, "
			+ " pt.onloanQty as onLoan "
			+ " from PartOnhand p, Part ps "
			+" left join ps.partInventory as pt"
			+" left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE "
			+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("LANGUAGECODE", getBB2Account().getLanguage());
		//process location
		if(locate!=null && !locate.trim().equals("")){
			// The location filter takes one prefix or a comma list of prefixes joined with "or".
			// Example: "A1, B2" matches locations starting with "A1" or "B2". Blank entries are
			// skipped, and parameter names keep the original index, so "A,,B" binds LOCATE0 and
			// LOCATE2.
			int index = locate.indexOf(",");
			if(index == -1){
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim()+"%");
			}else{
				String [] ss = locate.split(",");
				if(ss.length == 1){
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim()+"%");
				}else{
					// If every comma-separated entry is blank, as in ",,", tempSql stays empty and
					// the query gets an empty "( )" group.
					hql += " and ( ";
					int len = ss.length;
					String tempSql = "";
					for(int i = 0; i< len;i++){
						String s = ss[i];
						if(s != null && !s.trim().equals("")){
							if(BB2Util.isNotEmptyString(tempSql)){
								tempSql  += " or p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}else{
								tempSql  += " p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}
						}
					}
					hql += tempSql+" ) ";
				}
			}
		}
		//end process location
		if(BB2Util.isNotEmptyString(partNumber)){
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim()+"%");
		}
		// Part type is an exact match, unlike part number, which is a prefix match.
		if(BB2Util.isNotAllString(partType)){
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		// By default only locations with positive stock are listed; zero and negative quantities
		// are kept only on request.
		if(!listZeroOnhand){
			hql += " and p.onHandQuantity>0 ";
		}
		hql += " order by p.pk.location, p.pk.partNumber asc";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if(list != null){
			String pn;
			String pa;
			String loca ;
			BigDecimal onhand ;
			BigDecimal totOnhand;
			String desc;
			BigDecimal inSIP;
			BigDecimal inWIP;
			Date lastOutDate;
			BigDecimal avgCost;
			BigDecimal stdCost;
			String partUnit;
			Float shippingWeight;
			String shippingWeightUnit;
			BigDecimal onLoan;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				pn = (String) items[0];
				pa = (String) items[1];
				loca = (String) items[2];
				onhand = (BigDecimal) items[3];
				totOnhand = (BigDecimal) items[4];
				desc = (String) items[5];
				inSIP = (BigDecimal) items[6];
				inWIP = (BigDecimal) items[7];
				lastOutDate = (Date) items[8];
				avgCost = (BigDecimal) items[9];
				stdCost = (BigDecimal) items[10];
				partUnit = (String) items[11];
				shippingWeight = (Float) items[12];
				shippingWeightUnit = (String) items[13];
				onLoan = (BigDecimal) items[14];
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setInWIP(inWIP);
				res.setLastOutDate(lastOutDate);
				res.setPartUnit(partUnit);
				res.setShippingWeight(shippingWeight);
				res.setShippingWeightUnit(shippingWeightUnit);
				res.setOnLoan(onLoan);
				// Average and standard cost may be null because the inventory row comes from a
				// left join; totals and per-location costs are set only when the cost exists.
				if(avgCost != null){
					res.setTotalAvgCost(avgCost.multiply(onhand));
					res.setAvgCost(avgCost);
				}
				if(stdCost!=null){
					res.setStdCost(stdCost);
					res.setTotalStdCost(stdCost.multiply(onhand));
				}
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);
				if(listOtherLocationsForSamePart){
					// With listOtherLocationsForSamePart, the locates map is rebuilt from every
					// location that holds this part, not only the matched row, so the per-row
					// onhand is not used here.
					ArrayList<PartOnhandVO> lo = findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for(PartOnhandVO item: lo){
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						if(avgCost != null){
							// When costs are separate per warehouse, each location's own average
							// cost is used; otherwise the part's single average cost applies to
							// every location. Example: avgCost 2.5 and 4 units at a location gives
							// 10.
							locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
						}
						if(stdCost!=null){
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				}else{
					// A LinkedHashMap with a single entry keyed by this row's location, so the
					// locates map always holds exactly one location on this path.
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					if(avgCost != null){
						locateResult.setAvgCost(avgCost.multiply(onhand));
					}
					if(stdCost!=null){
						locateResult.setStdCost(stdCost.multiply(onhand));
					}
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}
				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Must build the same filters as findPartOnhandResultsByLocate so the count matches the paged
	 * list.
	 */
	public int getPartOnhandResultsCountByLocate(String locate, String partNumber, String partType, boolean listZeroOnhand)
			throws DBAccessException {
		String hql = "select count(*) "
			+ " from PartOnhand p, Part ps " +
					" left join ps.partInventory as pt "
			+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";
		Map<String, Object> map = new HashMap<String, Object>();
		//process location
		if(locate!=null && !locate.trim().equals("")){
			int index = locate.indexOf(",");
			if(index == -1){
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim()+"%");
			}else{
				String [] ss = locate.split(",");
				if(ss.length == 1){
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim()+"%");
				}else{
					hql += " and ( ";
					int len = ss.length;
					String tempSql = "";
					for(int i = 0; i< len;i++){
						String s = ss[i];
						if(s != null && !s.trim().equals("")){
							if(BB2Util.isNotEmptyString(tempSql)){
								tempSql  += " or p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}else{
								tempSql  += " p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}
						}
					}
					hql += tempSql+" ) ";
				}
			}
		}
		//end process location
		if(BB2Util.isNotEmptyString(partNumber)){
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim()+"%");
		}
		if(BB2Util.isNotAllString(partType)){
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if(!listZeroOnhand){
			hql += " and p.onHandQuantity>0 ";
		}
		hql += " order by p.pk.location, p.pk.partNumber asc";
		return getCount(hql,map);
	}

	@SuppressWarnings("unchecked")
	public List findNegativePartOnhandResults(String pn1, String pn2,String pnType, boolean listOtherLocationsForSamePart, int firstIndex,
			int maxLength)  throws DBAccessException {
		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
		// Only locations with negative onhand are listed.
		String hql = "select p.pk.partNumber, "
			+ " p.pk.partType,  p.pk.location, "
			+ " p.onHandQuantity,  pt.onhand,  ps.description,  pt.shipInProcessQty, "
			+ (separateCost?" p.averageCost, ":" pt.averageCost, ")
			+ " pt.standardCost "
			+ " from PartOnhand p, Part ps left join ps.partInventory as pt "
			+ " where ps.pk.partNumber=p.pk.partNumber "
			+ " and ps.pk.partType=p.pk.partType "
			+ " and p.onHandQuantity <0 ";
		Map map = new HashMap();
		// With both part numbers given, the filter is an inclusive range; with only one, it
		// becomes a prefix match on whichever is set.
		if(pn1!=null && !pn1.trim().equals("")&& pn2!=null && !pn2.trim().equals("")){
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql+=" and p.pk.partNumber between :PN1 and :PN2 ";
		}else{
			if((pn1!=null && !pn1.trim().equals("") || (pn2!=null && !pn2.trim().equals("")))){
				String pn = "";
				if(pn1!=null && !pn1.trim().equals("")){
					pn = pn1;
				}else if(pn2!=null && !pn2.trim().equals("")){
					pn = pn2;
				}
				map.put("PN", pn+"%");
				hql+=" and p.pk.partNumber like :PN ";
			}
		}
		if(pnType!=null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")){
			// Part type is trimmed and upper-cased before the exact match; "ALL" or blank means no
			// type filter.
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql+=" and p.pk.partType= :PNTYPE ";
		}
		hql+=" order by p.pk.partNumber asc ";
		List list = query(hql,map,firstIndex, maxLength);
		List result = new ArrayList();
		if(list != null){
			String pn;
			String pa;
			String loca ;
			BigDecimal onhand ;
			BigDecimal totOnhand;
			String desc;
			BigDecimal inSIP;
			BigDecimal avgCost;
			BigDecimal stdCost;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				pn = (String) items[0];
				pa = (String) items[1];
				loca = (String) items[2];
				onhand = (BigDecimal) items[3];
				totOnhand = (BigDecimal) items[4];
				desc = (String) items[5];
				inSIP = (BigDecimal) items[6];
				avgCost = (BigDecimal) items[7];
				stdCost = (BigDecimal) items[8];
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setTotalAvgCost(avgCost.multiply(onhand));
				res.setTotalStdCost(stdCost.multiply(onhand));
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);
				if(listOtherLocationsForSamePart){
					ArrayList<PartOnhandVO> lo = findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for(PartOnhandVO item: lo){
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
						locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				}else{
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					locateResult.setAvgCost(avgCost.multiply(onhand));
					locateResult.setStdCost(stdCost.multiply(onhand));
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}
				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Must build the same filters as findNegativePartOnhandResults so the count matches the paged
	 * list.
	 */
	public int getNegativePartOnhandResultsCount(String pn1, String pn2,String pnType)  throws DBAccessException {
		String hql = "select count(*) "
			+ " from PartOnhand p, Part ps left join ps.partInventory as pt where ps.pk.partNumber=p.pk.partNumber "
			+ " and ps.pk.partType=p.pk.partType "
			+ " and p.onHandQuantity <0 ";
		Map map = new HashMap();
		if(pn1!=null && !pn1.trim().equals("")&& pn2!=null && !pn2.trim().equals("")){
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql+=" and p.pk.partNumber between :PN1 and :PN2 ";
		}else{
			if((pn1!=null && !pn1.trim().equals("") || (pn2!=null && !pn2.trim().equals("")))){
				String pn = "";
				if(pn1!=null && !pn1.trim().equals("")){
					pn = pn1;
				}else if(pn2!=null && !pn2.trim().equals("")){
					pn = pn2;
				}
				map.put("PN", pn+"%");
				hql+=" and p.pk.partNumber like :PN ";
			}
		}
		if(pnType!=null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")){
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql+=" and p.pk.partType= :PNTYPE ";
		}
		return getCount(hql,map);
	}

}
