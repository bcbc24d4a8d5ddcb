/*
 * Data access for fixed assets, their monthly depreciation records, usage records and asset types.
 * It is built on BaseDao's add, update, delete, key lookup and HQL query helpers, with PVFactory
 * converting between value objects and persistent objects. Most searches come in groups: a paged
 * list query, a count query and sometimes a sum query. Each group builds the same trimmed prefix
 * filters (LIKE 'value%') from every non-blank argument, so the members of a group must be changed
 * together. Months are resolved to a first-of-month date through AccountGLDao, and fiscal years
 * through AccountFiscalYearSettingsDao, both built from this DAO's account on each call.
 * initAssetDepreciate takes the assets found by findAssetsListByIsDeperciation and returns each
 * one's stored depreciation for the month, or a freshly computed one that is not saved.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Asset;
import com.obriren.bb2.access.po.AssetDepreciate;
import com.obriren.bb2.access.po.AssetType;
import com.obriren.bb2.access.po.AssetUsage;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.AssetDepreciatePK;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetUsagePK;
import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The unchecked suppression covers the raw HashMap, List and Iterator types that are used with the
 * inherited query helpers throughout the class.
 */
@SuppressWarnings("unchecked")
public class AssetDao extends BaseDao {

    /**
     * The account is passed to BaseDao and read back through getBB2Account() whenever a helper DAO
     * is built for month or fiscal-year lookups.
     */
    public AssetDao(BB2Account account) {
        super(account);
    }
         
    /**
     * Converts the value object and adds it, passing its asset number as the key.
     */
    public void addAsset(AssetVO vo) throws DBAccessException {
        Asset po = (Asset) PVFactory.getInstance().getPO(vo);
        add(po, po.getAssetNumber());
    }
    
    public void deleteAsset(AssetVO vo) throws DBAccessException {
    	Asset po = (Asset) PVFactory.getInstance().getPO(vo);
    	delete(po);
    }
    
    public void updateAsset(AssetVO vo) throws DBAccessException {
    	Asset po = (Asset) PVFactory.getInstance().getPO(vo);
    	update(po);
    }

    
    /**
     * Removes every expense-account link of one asset with a single bulk HQL delete run through
     * updateByHql; the asset row itself is not touched.
     */
    public void deleteAssetExpenseAccount(String assetNumber) throws DBAccessException {
        String hql = "delete from AssetAmortizationExpenseAccount where pk.assetNumber =:ASSETNUMBER";
        HashMap map = new HashMap();
        map.put("ASSETNUMBER", assetNumber);
        this.updateByHql(hql, map);
   }

    
    /**
     * Overload for callers that already hold a persistent Asset, for example one loaded with
     * getAssetPoByPk; it skips the PVFactory conversion.
     */
    public void updateAsset(Asset po) throws DBAccessException {
        this.update(po);
    }

    
    /**
     * Returns each distinct department ID that appears on any asset, sorted ascending.
     */
    public List<String> getUsingDepartmentList() throws DBAccessException {
        String hql = "select distinct departmentID from Asset  order by departmentID asc";
        return query(hql);
    }
    
    
    /**
     * Exact match on the asset number, with no trimming and no prefix match, answered by isExist
     * from a count query.
     */
    public boolean isAssetExist(String assetNumber) throws DBAccessException {
        String hql = "select count(*) from Asset where assetNumber =:ASSETNUMBER";
        HashMap map = new HashMap();
        map.put("ASSETNUMBER", assetNumber);
        return isExist(hql, map);
    }
    
    /**
     * Total for findAllAssets, counted over the whole Asset entity.
     */
    public int getAllAssetsCount() throws DBAccessException {
        return getObjectCount("Asset");
    }
    
    
    /**
     * Pages through all assets without filters and converts the page to value objects.
     */
    public List<AssetVO> findAllAssets(int firstIndex, int length) throws DBAccessException {
        return PVFactory.getInstance().getVOList(query("from Asset as asset", firstIndex, length));
    }
    
    
    /**
     * Lists the distinct months that have depreciation records: for one asset when assetNumber is
     * non-empty, across all assets otherwise. The 'where 1=1' stub lets the optional clause always
     * begin with 'and'.
     */
    public Collection<String> findAllAssetsDepreciationMonths(String assetNumber,int firstIndex, int maxLength) throws DBAccessException {
    	String hql = "select distinct assetDep.pk.month from AssetDepreciate assetDep where 1=1 ";
    	HashMap map = new HashMap();
    	if(BB2Util.isNotEmptyString(assetNumber)){
    		hql = hql + " and assetDep.pk.assetNumber=:ASSETNUMBER";
    		map.put("ASSETNUMBER",assetNumber);
    	}
    	return query(hql,map,firstIndex,maxLength);
    }
    
    /**
     * Counts distinct months under the same optional asset filter as
     * findAllAssetsDepreciationMonths, so the two must keep identical conditions for paging totals
     * to match.
     */
    public int getAllAssetsDepreciationMonthsCount(String assetNumber) throws DBAccessException {
    	String hql = "select count(distinct assetDep.pk.month) from AssetDepreciate assetDep where 1=1 ";
    	HashMap map = new HashMap();
    	if(BB2Util.isNotEmptyString(assetNumber)){
    		hql = hql + " and assetDep.pk.assetNumber=:ASSETNUMBER";
    		map.put("ASSETNUMBER",assetNumber);
    	}
    	return getCount(hql,map);
    }
    
    /**
     * Returns the asset as a value object, whereas getAssetPoByPk returns the persistent object
     * for in-place edits such as setDepreciationRate.
     */
    public AssetVO findAssetByPk(String assetNumber) throws DBAccessException {
        return (AssetVO) findByPk(Asset.class, assetNumber);
    }
    
    
    public Asset getAssetPoByPk(String assetNumber) throws DBAccessException {
        return (Asset) findPoByPk(Asset.class, assetNumber);
    }
    
    
    /**
     * Paged prefix search on the asset number only. It calls findAssetsList with paging on and all
     * eight other filters null, so no month lookup takes place.
     */
    public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber,int firstIndex, int maxLength) throws DBAccessException {
        return findAssetsList(assetNumber, true, null,null,null,null,null,null,null,null,firstIndex, maxLength);
    }
    
    /**
     * Total for findAssetsByAssetNumber, from getAssetsCount with the same single filter and the
     * other eight arguments null.
     */
    public int getAssetsCountByAssetNumber(String assetNumber) throws DBAccessException {
    	return getAssetsCount(assetNumber,null,null,null,null,null,null,null,null);
    }
    
    
    /**
     * Finds the candidates for monthly depreciation: assets whose depreciation type starts with
     * STRAIGHT_LINEMETHOD and whose status is exactly IN_DEPRECIATE, narrowed further by each
     * non-blank filter. The left joins to depreciations and expense accounts can repeat an asset,
     * so 'distinct' keeps one row per asset. getAssetsListCountByIsDeperciationCount builds the
     * same conditions and must stay in step.
     */
    public Collection<AssetVO> findAssetsListByIsDeperciation(String assetNumber,String assetType,String location,String departmentID,
    		String amortizationExpenseAccount,String usingStatus,String monthYear,boolean isShowAll,
    		int firstIndex, int maxLength) throws DBAccessException {
    	// When a month is given, it becomes that month's first day. Only assets whose depreciation
    	// window, from start date to end date, contains that day are kept.
    	Timestamp date = null;
    	if (monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
			AccountGLDao glDao = new AccountGLDao(getBB2Account());
			Date startDate = glDao.getMonthFirstDate(monthYear);
			date = new Timestamp(startDate.getTime());
		}
    	HashMap<String,String> map = new HashMap();
    	String hql = "SELECT distinct asset FROM Asset as asset LEFT JOIN asset.depreciations as depreciation LEFT JOIN asset.amortizationExpenseAccounts as aea where 1=1";
    	
    	hql = hql + " and asset.depreciationType like :DEPRECIATIONTYPE";	
    	map.put("DEPRECIATIONTYPE", "STRAIGHT_LINEMETHOD%");
    	
    	hql = hql + " and asset.depreciateStatus = :DEPRECIATESTATUS";
    	map.put("DEPRECIATESTATUS", "IN_DEPRECIATE");
    	
    	if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
    	if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
    	if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
    	if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
    	if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		// Filters on the joined expense-account link, so an asset qualifies if any one of its
    		// expense accounts starts with the value.
    		hql = hql + " and aea.account like :AMOREXPENSEACC";
    		map.put("AMOREXPENSEACC", amortizationExpenseAccount.trim()+"%");
    	}
    	// Unlike the other text filters, this is an exact match, and the value ALL in any letter
    	// case switches the filter off.
    	if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")&&!usingStatus.trim().equalsIgnoreCase("ALL")){
    		hql = hql + " and asset.usingStatus = :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim());
    	}
    	
    	if(date!=null){
    		hql = hql + " and '"
			+ date + "' between asset.depreciateStartDate and asset.depreciateEndDate";
    	}
    	
    	// Without isShowAll, assets that already have a depreciation record are dropped. When
    	// monthYear is set, only a record for that month counts; when it is blank, any record at
    	// all removes the asset. So an asset already depreciated for the month is hidden, and the
    	// list shows only what is still to be posted.
    	if(!isShowAll) {
    		hql = hql + " and NOT EXISTS (from asset.depreciations where 1=1 ";
    		if(monthYear!=null&& !monthYear.trim().equalsIgnoreCase("")){
    			hql = hql + " and pk.month = :MONTH";
    			map.put("MONTH",monthYear.trim());
    		}
    		hql = hql + ")";
    	}
    	// Sorting on the asset number, which is also the lookup key, gives a repeatable order
    	// across pages.
    	hql = hql + " order by asset.assetNumber";
    	return PVFactory.getInstance().getVOList(query(hql, map,firstIndex, maxLength));
    }
    
    /**
     * Count counterpart of findAssetsListByIsDeperciation over the same joins and conditions. Any
     * filter changed there must be changed here too, or page totals will no longer match the
     * pages.
     */
    public int getAssetsListCountByIsDeperciationCount(String assetNumber,String assetType,String location,String departmentID,
    		String amortizationExpenseAccount,String usingStatus,String monthYear,boolean isShowAll) throws DBAccessException {
    	Timestamp date = null;
    	if (monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
			AccountGLDao glDao = new AccountGLDao(getBB2Account());
			Date startDate = glDao.getMonthFirstDate(monthYear);
			date = new Timestamp(startDate.getTime());
		}
    	HashMap<String,String> map = new HashMap();
    	// COUNT(distinct asset) is needed because the two left joins can yield several rows for
    	// one asset.
    	String hql = "SELECT COUNT(distinct asset) FROM Asset as asset LEFT JOIN asset.depreciations as depreciation  LEFT JOIN asset.amortizationExpenseAccounts as aea where 1=1";
    	
    	hql = hql + " and asset.depreciationType like :DEPRECIATIONTYPE";	
    	map.put("DEPRECIATIONTYPE", "STRAIGHT_LINEMETHOD%");
    	
    	hql = hql + " and asset.depreciateStatus = :DEPRECIATESTATUS";
    	map.put("DEPRECIATESTATUS", "IN_DEPRECIATE");
    	
    	if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
    	if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
    	if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
    	if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
    	if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and aea.account like :AMOREXPENSEACC";
    		map.put("AMOREXPENSEACC", amortizationExpenseAccount.trim()+"%");
    	}
    	if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")&&!usingStatus.trim().equalsIgnoreCase("ALL")){
    		hql = hql + " and asset.usingStatus = :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim());
    	}
    	
    	if(date!=null){
    		hql = hql + " and '"
			+ date + "' between asset.depreciateStartDate and asset.depreciateEndDate";
    	}
    	
    	// Same exclusion rule as the list query, including dropping every asset with any record
    	// when monthYear is blank.
    	if(!isShowAll) {
    		hql = hql + " and NOT EXISTS (from asset.depreciations where 1=1 ";
    		if(monthYear!=null&& !monthYear.trim().equalsIgnoreCase("")){
    			hql = hql + " and pk.month = :MONTH";
    			map.put("MONTH",monthYear.trim());
    		}
    		hql = hql + ")";
    	}
    	
    	return getCount(hql, map);
    }
    
    
    /**
     * General asset search in which every filter, usingStatus included, is a trimmed prefix match
     * applied only when non-blank. monthYear restricts the result to assets whose depreciation
     * window contains that month's first day. getAssetsCount takes the same arguments minus
     * isPage, firstIndex and maxLength, and must keep the same conditions.
     */
    public Collection<AssetVO> findAssetsList(String assetNumber,boolean isPage,String assetType,String depreciationType,
    		String depreciationStatus,String location,String departmentID,String amortizationExpenseAccount,String usingStatus,
    		String monthYear,int firstIndex, int maxLength) throws DBAccessException {
    	Timestamp date = null;
    	if (monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
			AccountGLDao glDao = new AccountGLDao(getBB2Account());
			Date startDate = glDao.getMonthFirstDate(monthYear);
			date = new Timestamp(startDate.getTime());
		}
        // Only the expense-account join is needed here; distinct removes the duplicate rows it
        // produces for assets with several accounts.
        String hql = "select distinct asset FROM Asset as asset LEFT JOIN asset.amortizationExpenseAccounts as aea where 1=1 ";
        HashMap map = new HashMap();
        if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
    	if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
    	if(depreciationType!=null&&!depreciationType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.depreciationType like :DEPRECIATIONTYPE";
    		map.put("DEPRECIATIONTYPE", depreciationType.trim()+"%");
    	}
    	if(depreciationStatus!=null&&!depreciationStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.depreciateStatus like :DEPRECIATESTATUS";
    		map.put("DEPRECIATESTATUS", depreciationStatus.trim()+"%");
    	}
    	if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
    	if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
    	if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and aea.account like :AMOREXPENSEACC";
    		map.put("AMOREXPENSEACC", amortizationExpenseAccount.trim()+"%");
    	}
    	// A prefix match with no ALL switch, unlike findAssetsListByIsDeperciation; a value of ALL
    	// matches only statuses that begin with ALL.
    	if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.usingStatus like :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim()+"%");
    	}
    	
    	if(date!=null){
    		hql = hql + " and '"
			+ date + "' between asset.depreciateStartDate and asset.depreciateEndDate";
    	}
    	
        // With isPage false, firstIndex and maxLength are ignored and every match is returned.
        if (isPage) {
        	return PVFactory.getInstance().getVOList(query(hql, map,firstIndex, maxLength));
        }else {
        	return PVFactory.getInstance().getVOList(query(hql, map));
        }
    }
    
    
    /**
     * Count for findAssetsList with identical filters and the same argument order, without the
     * isPage flag and the paging arguments.
     */
    public int getAssetsCount(String assetNumber,String assetType,String depreciationType,
    		String depreciationStatus,String location,String departmentID,String amortizationExpenseAccount,String usingStatus,String monthYear) throws DBAccessException {
    	Timestamp date = null;
    	if (monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
			AccountGLDao glDao = new AccountGLDao(getBB2Account());
			Date startDate = glDao.getMonthFirstDate(monthYear);
			date = new Timestamp(startDate.getTime());
		}
        String hql = "select COUNT(distinct asset) from Asset as asset LEFT JOIN asset.amortizationExpenseAccounts as aea where 1=1 ";
        HashMap map = new HashMap();
        if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
    	if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
    	if(depreciationType!=null&&!depreciationType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.depreciationType like :DEPRECIATIONTYPE";
    		map.put("DEPRECIATIONTYPE", depreciationType.trim()+"%");
    	}
    	if(depreciationStatus!=null&&!depreciationStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.depreciateStatus like :DEPRECIATESTATUS";
    		map.put("DEPRECIATESTATUS", depreciationStatus.trim()+"%");
    	}
    	if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
    	if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
    	if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and aea.account like :AMOREXPENSEACC";
    		map.put("AMOREXPENSEACC", amortizationExpenseAccount.trim()+"%");
    	}
    	if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.usingStatus like :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim()+"%");
    	}
    	
    	if(date!=null){
    		hql = hql + " and '"
			+ date + "' between asset.depreciateStartDate and asset.depreciateEndDate";
    	}
    	
        return getCount(hql, map);
    }
    
    
    /**
     * Loads the persistent asset, overwrites both rates and saves it. An unknown asset number
     * returns without error or change.
     */
    public void setDepreciationRate(String assetNumber, BigDecimal monthDepreciationRate, BigDecimal annualDepreciationRate) throws DBAccessException {
        Asset po = getAssetPoByPk(assetNumber);
        if (po == null) {
            return;
        }
        po.setMonthDepreciationRate(monthDepreciationRate);
        po.setAnnualDepreciationRate(annualDepreciationRate);
        update(po);
    }
    
    
    /**
     * Computes straight-line rates as percentages from the net salvage rate, itself a percentage
     * (null counts as 0), and the using life. The life is treated as months, since the monthly
     * rate times 12 gives the annual rate. Returns null for a null value object or a zero life,
     * which avoids division by zero. The annual rate goes into avgAmount and the monthly rate into
     * stdAmount.
     */
    public BB2DoubleCost getDepreciationRateWay(AssetVO vo) throws DBAccessException {
        if( vo == null || vo.getUsingLife() ==0){
        	return null;
        }
        BigDecimal estimateNetSalRate = vo.getEstimateNetSalRate() ==null ? BigDecimal.ZERO : vo.getEstimateNetSalRate();
        // The salvage percentage is first rounded half up to two decimals as a fraction, so 5
        // becomes 0.05 and 5.5 becomes 0.06. It is then subtracted from 1 to give the depreciable
        // fraction, 0.95 for a salvage rate of 5.
        BigDecimal monthDepreciationRate = BigDecimal.ONE.subtract(estimateNetSalRate.divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_UP));
       
        // Worked example with salvage 5 and life 60: 0.95 / 60 = 0.015833, rounded to four places
        // gives 0.0158, and times 100 gives a monthly rate of 1.5800 percent.
        monthDepreciationRate = monthDepreciationRate.divide(new BigDecimal(vo.getUsingLife()),4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
        
        // The annual rate is built from the already rounded monthly rate: 1.5800 * 12 = 18.96 at
        // two decimals, so it can differ slightly from 95 / 5 = 19.
        BigDecimal annualDepreciationRate = monthDepreciationRate.multiply(new BigDecimal(12)).setScale(2,BigDecimal.ROUND_HALF_UP);
        BB2DoubleCost rate = new BB2DoubleCost();
        rate.setAvgAmount(annualDepreciationRate);
        rate.setStdAmount(monthDepreciationRate);
        return rate;
    }
    
    
    
    /**
     * Returns one row as an Object[] holding acquisitionCost, estimateNetSalRate, usingLife and
     * depreciateStatus in that order. Callers must index by this order, so the select list must
     * not be reordered.
     */
    public Object[] getAssetOfDepreciation(String assetNumber) throws DBAccessException {
        String hql = " select acquisitionCost,estimateNetSalRate,usingLife,depreciateStatus from Asset where assetNumber = :ASSETNUMBER ";
        HashMap map = new HashMap();
        map.put("ASSETNUMBER", assetNumber);
        return (Object[]) queryObject(hql, map);
    }
    
    
    
    /**
     * Looks up the record for one asset and month. initAssetDepreciate treats a null result as no
     * stored record and computes one.
     */
    public AssetDepreciateVO getAssetDepreciateByPk(AssetDepreciatePK pk) throws DBAccessException {
        return (AssetDepreciateVO) findByPk(AssetDepreciate.class, pk);
    }
    
    
    public AssetDepreciate getAssetDepreciatePoByPk(AssetDepreciatePK pk) throws DBAccessException {
        return (AssetDepreciate) findPoByPk(AssetDepreciate.class, pk);
    }
  
    
    /**
     * Adds the record keyed by its asset-and-month pk. It returns a value object built from the
     * object that add returns, not from the input.
     */
    public AssetDepreciateVO addAssetDepreciate(AssetDepreciateVO vo) throws DBAccessException {
        AssetDepreciate po = (AssetDepreciate) PVFactory.getInstance().getPO(vo);
        AssetDepreciate po2 =(AssetDepreciate) add(po, po.getPk());
        return (AssetDepreciateVO) PVFactory.getInstance().getVO(po2);
    }
   
    
    
    public void updateAssetDepreciate(AssetDepreciateVO vo) throws DBAccessException {
        AssetDepreciate po = (AssetDepreciate) PVFactory.getInstance().getPO(vo);
        update(po);
    }
    
    
    /**
     * Updates each record in turn and returns a new list holding the same input value objects. A
     * null or empty input returns an empty list without touching the database.
     */
    public List updateAssetDepreciate(ArrayList<AssetDepreciateVO> voSet) throws DBAccessException {
        List list = new ArrayList();
        if (voSet != null && voSet.size() > 0) {
            Iterator iter = voSet.iterator();
            while (iter.hasNext()) {
                AssetDepreciateVO item = (AssetDepreciateVO) iter.next();
                AssetDepreciate po = (AssetDepreciate) PVFactory.getInstance().getPO(item);
                update(po);
            }
            list.addAll(voSet);
        }
        return list;
    }
      
    
    public void deleteAssetDepreciate(AssetDepreciateVO vo) throws DBAccessException {
        AssetDepreciate po = (AssetDepreciate) PVFactory.getInstance().getPO(vo);
        delete(po);
    }
    
    
    /**
     * Both arguments are trimmed before the exact match, so neither may be null.
     */
    public boolean isAssetDepreciateExist(String month, String asset) throws DBAccessException {
        String hql = "select count(*) from AssetDepreciate where pk.month = :MONTH and pk.assetNumber = :ASSET ";
        HashMap map = new HashMap();
        map.put("MONTH", month.trim());
        map.put("ASSET", asset.trim());
        return isExist(hql, map);
    }
    
    
    
    /**
     * Paged search over stored depreciation records. Each non-blank filter, the month included, is
     * a trimmed prefix match, so a partial month value matches every month string that begins with
     * it. getAssetDepreciatesCount and getAssetDepreciatesSum repeat these eight conditions and
     * must stay in step.
     */
    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber,String monthYear,
    		String departmentID,String location,String usingStatus,String assetType,
    		String amortizationExpenseAccount,String transactionNumber,int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AssetDepreciate asset where 1=1";
        HashMap map = new HashMap();
        if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
        if(monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.month like :MONTH";
    		map.put("MONTH", monthYear.trim()+"%");
    	}
        if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
        if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
        if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and usingStatus like :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim()+"%");
    	}
        if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
        if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and amortizationExpenseAccount like :ACCOUNT";
    		map.put("ACCOUNT", amortizationExpenseAccount.trim()+"%");
    	}
        if(transactionNumber!=null&&!transactionNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and transactionNumber like :TRANSACTIONNUMBER";
    		map.put("TRANSACTIONNUMBER", transactionNumber.trim()+"%");
    	}
        
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex, maxLength));
    }
    
    
    /**
     * Total for findAssetDepreciates under the same eight prefix filters.
     */
    public int getAssetDepreciatesCount(String assetNumber,String monthYear,
    		String departmentID,String location,String usingStatus,String assetType,
    		String amortizationExpenseAccount,String transactionNumber) throws DBAccessException {
        String hql = "select count(*) from AssetDepreciate where 1=1";
        HashMap map = new HashMap();
        if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
        if(monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.month like :MONTH";
    		map.put("MONTH", monthYear.trim()+"%");
    	}
        if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
        if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
        if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and usingStatus like :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim()+"%");
    	}
        if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
        if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and amortizationExpenseAccount like :ACCOUNT";
    		map.put("ACCOUNT", amortizationExpenseAccount.trim()+"%");
    	}
        if(transactionNumber!=null&&!transactionNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and transactionNumber like :TRANSACTIONNUMBER";
    		map.put("TRANSACTIONNUMBER", transactionNumber.trim()+"%");
    	}
        
        return getCount(hql,map);
    }
    
    
    /**
     * Totals cost, initial depreciable cost, the month's depreciation, net salvage and accumulated
     * depreciation over the records that match the findAssetDepreciates filters. The column
     * aliases are the names handed to getObjectByHqlTransformer to fill AssetReportSumResult, so
     * they must match its properties.
     */
    public AssetReportSumResult getAssetDepreciatesSum(String assetNumber,String monthYear,
    		String departmentID,String location,String usingStatus,String assetType,
    		String amortizationExpenseAccount,String transactionNumber) throws DBAccessException {
        String hql = "select  sum(assetDep.acquisitionCost) as acquisitionCost , sum(assetDep.initialDepreciateCost) as initialDepreciateCost , sum(assetDep.currentMonthDepreciate) as currentMonthDepreciate , sum(assetDep.netSalvage) as netSalvage , sum(assetDep.depreciatedAccm) as depreciatedAccm  from AssetDepreciate as assetDep where 1=1";
        HashMap<String,String> map = new HashMap();
        if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
        if(monthYear!=null&&!monthYear.trim().equalsIgnoreCase("")){
    		hql = hql + " and pk.month like :MONTH";
    		map.put("MONTH", monthYear.trim()+"%");
    	}
        if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
        if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
        if(usingStatus!=null&&!usingStatus.trim().equalsIgnoreCase("")){
    		hql = hql + " and usingStatus like :USINGSTATUS";
    		map.put("USINGSTATUS", usingStatus.trim()+"%");
    	}
        if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
        if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		hql = hql + " and amortizationExpenseAccount like :ACCOUNT";
    		map.put("ACCOUNT", amortizationExpenseAccount.trim()+"%");
    	}
        if(transactionNumber!=null&&!transactionNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and transactionNumber like :TRANSACTIONNUMBER";
    		map.put("TRANSACTIONNUMBER", transactionNumber.trim()+"%");
    	}
        return (AssetReportSumResult) getObjectByHqlTransformer(hql, map,AssetReportSumResult.class);
    }
    
    
    /**
     * Disposal report rows: in-use, still-depreciating assets with a positive cost that are fully
     * written down, meaning initialDepreciateCost equals depreciatedAccm plus netSalvage (for
     * example 10000 = 9500 + 500). fDate and tDate bound the depreciation end date inclusively,
     * and either may be null to leave that side open.
     */
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate,int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select asset.acquisitionDate as acquisitionDate,asset.depreciateStatus as depreciateStatus,"+ 
		"  asset.assetNumber as assetNumber,asset.assetType as assetType,asset.description as description, asset.location as location,asset.departmentID as departmentID,asset.acquisitionCost as acquisitionCost,"+
		" asset.depreciateStartDate as depreciateStartDate,asset.depreciateEndDate as depreciateEndDate ,"+
		" asset.quantity as quantity,asset.initialDepreciateCost as initialDepreciateCost,asset.netSalvage as netSalvage,"+
		" asset.depreciatedAccm as accmDepreciateCost from Asset as asset  "+ 
		" where asset.initialDepreciateCost = asset.depreciatedAccm+asset.netSalvage and asset.acquisitionCost > 0 ";
		// The status conditions are fixed literals, so the count and sum queries for disposals
		// must carry exactly the same text.
		hql = hql + " and asset.usingStatus ='IN_USE' and asset.depreciateStatus = 'IN_DEPRECIATE'";

		HashMap map = new HashMap();
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.depreciateEndDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.depreciateEndDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		// The aliases shape each row into an AssetAddOrDisposalsReport; accumulated depreciation
		// is exposed under the name accmDepreciateCost.
		return findByHqlTransformer(hql, map,AssetAddOrDisposalsReport.class,firstIndex,maxLength);
	}
    
    
    /**
     * Count for findAssetDisposals. The written-down condition, the positive-cost check and the
     * status literals must match that query.
     */
    public int getAssetDisposalsCount(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "select count(*) from Asset as asset where asset.initialDepreciateCost = asset.depreciatedAccm+asset.netSalvage and asset.acquisitionCost >0 ";
		hql = hql + " and asset.usingStatus ='IN_USE' and asset.depreciateStatus = 'IN_DEPRECIATE'";
		HashMap map = new HashMap();
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.depreciateEndDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.depreciateEndDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		return getCount(hql, map);
	}
    
    
    /**
     * Totals for the disposal report under the same conditions, with quantity summed under the
     * alias qty.
     */
    public AssetReportSumResult getAssetDisposalsSum(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "select sum(asset.initialDepreciateCost) as initialDepreciateCost , sum(asset.netSalvage) as netSalvage ,"+
		" sum(asset.depreciatedAccm) as depreciatedAccm, sum(asset.acquisitionCost) as acquisitionCost ,"+
		" sum(asset.quantity) as qty  from Asset as asset where asset.initialDepreciateCost = asset.depreciatedAccm+asset.netSalvage and asset.acquisitionCost>0  "; 
		hql = hql + " and asset.usingStatus ='IN_USE' and asset.depreciateStatus = 'IN_DEPRECIATE'";
		HashMap map = new HashMap();
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.depreciateEndDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.depreciateEndDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		return (AssetReportSumResult) getObjectByHqlTransformer(hql, map,
				AssetReportSumResult.class);
	}
    
    
    /**
     * Additions report rows: assets in IN_DEPRECIATE status acquired within the optional inclusive
     * fDate to tDate range. netBookValue is derived as initialDepreciateCost minus
     * depreciatedAccm, for example 10000 - 2500 = 7500. Unlike disposals, there is no using-status
     * or positive-cost condition.
     */
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate,int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select asset.acquisitionDate as acquisitionDate,asset.netSalvage as netSalvage, "+
		" asset.depreciateStatus as depreciateStatus, asset.assetNumber as assetNumber, asset.assetType as assetType,"+
		"asset.description as description,asset.location as location, asset.departmentID as departmentID,asset.acquisitionCost as acquisitionCost, asset.initialDepreciateCost as initialDepreciateCost,"+
		"asset.depreciateStartDate as depreciateStartDate, asset.depreciateEndDate as depreciateEndDate,"+
		"asset.quantity as quantity, asset.depreciatedAccm as accmDepreciateCost, "+
		" (asset.initialDepreciateCost-asset.depreciatedAccm) as netBookValue "+
		" from Asset as asset where asset.depreciateStatus= 'IN_DEPRECIATE' ";
		HashMap map = new HashMap();
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.acquisitionDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.acquisitionDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		
		return findByHqlTransformer(hql, map,AssetAddOrDisposalsReport.class,firstIndex,maxLength);
	}
    
    
    /**
     * Count for findAssetAdditions with the same status and acquisition-date conditions.
     */
    public int getAssetAdditionsCount(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "select count(*) from Asset as asset where asset.depreciateStatus= 'IN_DEPRECIATE' ";
		HashMap map = new HashMap();
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.acquisitionDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.acquisitionDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		return getCount(hql, map);
	}
    
    
    /**
     * Sums for the additions report; the map is typed for Object values because the date
     * parameters are Date objects.
     */
    public AssetReportSumResult getAssetAdditionsSum(String assetNumber,
			String assetType, String departmentID, String location,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "select  sum(asset.initialDepreciateCost) as initialDepreciateCost , sum(asset.netSalvage) as netSalvage ,"+
		" sum(asset.depreciatedAccm) as depreciatedAccm, sum(asset.acquisitionCost) as acquisitionCost ,"+
		" sum(asset.quantity) as qty  from Asset as asset where asset.depreciateStatus= 'IN_DEPRECIATE' "; 
		HashMap<String, Object> map = new HashMap();
		
		if (assetNumber != null && !assetNumber.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetNumber like :ASSETNUMBER";
			map.put("ASSETNUMBER", assetNumber.trim() + "%");
		}
		if (assetType != null && !assetType.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.assetType like :ASSETTYPE";
			map.put("ASSETTYPE", assetType.trim() + "%");
		}
		if (departmentID != null && !departmentID.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.departmentID like :DEPARTMENTID";
			map.put("DEPARTMENTID", departmentID.trim() + "%");
		}
		if (location != null && !location.trim().equalsIgnoreCase("")) {
			hql = hql + " and asset.location like :LOCATION";
			map.put("LOCATION", location.trim() + "%");
		}
		if (fDate != null) {
			hql = hql + " and asset.acquisitionDate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql = hql + " and asset.acquisitionDate <= :TDATE";
			map.put("TDATE", tDate);
		}
		return (AssetReportSumResult) getObjectByHqlTransformer(hql, map,AssetReportSumResult.class);
	}
    
    /**
     * Builds the depreciation detail report for one fiscal year. Each matching asset gets one row
     * carrying that year's per-month depreciation, the year's total, the depreciation accumulated
     * before the year, and the undepreciated balance.
     */
    public List<AssetDepreciateDetailReport> findAssetDepreciateDetails(String fiscalYear,String assetNumber,
    		String assetType,String departmentID,String location,String amortizationExpenseAccount) throws DBAccessException {
    	
    	AccountFiscalYearSettingsDao dao = new AccountFiscalYearSettingsDao(getBB2Account());
		FiscalYearSettingsVO fiscalYearVO = dao
				.findFiscalYearSettingsByPk(fiscalYear);
		// An unknown fiscal year yields null, not an empty list.
		if(fiscalYearVO==null) return null;
    	String hql = "select asset.assetNumber as assetNumber, asset.assetType as assetType, asset.description as description, asset.acquisitionCost as acquisitionCost,"+
    	"asset.initialDepreciateCost as initialDepreciateCost, asset.netSalvage as netSalvage,asset.departmentID as departmentID,asset.usingLife as usingLife,"+ 
    	" asset.quantity as quantity,asset.monthDepreciationRate as monthDepreciationRate , asset.netSalvage as netSalvage,"+
    	"(asset.acquisitionCost-asset.netSalvage) as estimateDepreciate,asset.depreciatedAccm as depreciatedAccm "+ 
    	" from Asset asset left join asset.amortizationExpenseAccounts aea where 1=1 ";
    	
    	HashMap map = new HashMap();
    	if(assetNumber!=null&&!assetNumber.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetNumber like :ASSETNUMBER";
    		map.put("ASSETNUMBER", assetNumber.trim()+"%");
    	}
    	if(assetType!=null&&!assetType.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.assetType like :ASSETTYPE";
    		map.put("ASSETTYPE", assetType.trim()+"%");
    	}
    	if(departmentID!=null&&!departmentID.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.departmentID like :DEPARTMENTID";
    		map.put("DEPARTMENTID", departmentID.trim()+"%");
    	}
    	if(location!=null&&!location.trim().equalsIgnoreCase("")){
    		hql = hql + " and asset.location like :LOCATION";
    		map.put("LOCATION", location.trim()+"%");
    	}
    	if(amortizationExpenseAccount!=null&&!amortizationExpenseAccount.trim().equalsIgnoreCase("")){
    		// This filter is an exact match on the expense account, unlike the prefix matches used
    		// for the other fields.
    		hql = hql + " and aea.account = :AMOREXPENSEACC";
    		map.put("AMOREXPENSEACC", amortizationExpenseAccount.trim());
    	}
    	
    	// The left join to expense accounts can return the same asset more than once. The loop
    	// below keeps the first row per asset number and removes the rest from this same list,
    	// which is what is returned.
    	List result = findByHqlTransformer(hql, map,AssetDepreciateDetailReport.class);
    	AccountGLDao gldao = new AccountGLDao(getBB2Account());
    	// Month keys covering the fiscal year, derived by AccountGLDao from its start and end
    	// dates. They limit both the per-month lookup and the year total.
    	Set<String> monthSet = gldao.getYearMonths(fiscalYearVO.getStartDate(), fiscalYearVO.getEndDate());
    	
    	HashMap<String,AssetDepreciateDetailReport> itemMap = new HashMap<String,AssetDepreciateDetailReport>();
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			AssetDepreciateDetailReport item = (AssetDepreciateDetailReport)iter.next();
			// The first row for an asset number gets its figures filled in. Later rows for the
			// same asset fall to the else branch and are removed through the iterator, which
			// allows removal while looping.
			if(itemMap.get(item.getAssetNumber())==null){
				itemMap.put(item.getAssetNumber(),item);
				if(monthSet!=null && !monthSet.isEmpty()){
					// One query per asset fetches each month's depreciation within the fiscal
					// year; the month set is bound as an array to the IN list.
					String subHql = "select asset_depr.pk.month, asset_depr.currentMonthDepreciate from AssetDepreciate asset_depr where asset_depr.pk.assetNumber = :ID "+ 
					" and asset_depr.pk.month in (:MONTHARRAY) ";
					HashMap subMap = new HashMap();
					subMap.put("ID",item.getAssetNumber());
					subMap.put("MONTHARRAY", monthSet.toArray());
					List temp = queryWithOutOrderBy(subHql,subMap);
					if(temp!=null && temp.size()>0){
						// A TreeMap keeps the month keys in ascending order. When no record is
						// found, setDepreciate is not called for that item.
						Map<String, BigDecimal> tempMap = new TreeMap<String, BigDecimal>();
						Iterator iter1 = temp.iterator();
						while(iter1.hasNext()){
							Object[] itemArray = (Object[])iter1.next();
							String monthName =  (String)itemArray[0];
							BigDecimal total = (BigDecimal)itemArray[1];
							tempMap.put(monthName, total);
						}
						item.setDepreciate(tempMap);
					}
				}
				// The balance starts from initialDepreciateCost when it is set and non-zero,
				// otherwise from acquisitionCost.
				BigDecimal undepreciatedBalance = BigDecimal.ZERO;
				if(item.getInitialDepreciateCost()!=null && item.getInitialDepreciateCost().compareTo(BigDecimal.ZERO) !=0){
					undepreciatedBalance = item.getInitialDepreciateCost();
				}else{
					undepreciatedBalance = item.getAcquisitionCost();
				}
				
				// The in-year total comes from getDepreciatedAccm limited to the fiscal-year
				// months; a null result is turned into zero.
				BigDecimal currYearDepreciationTotal = getDepreciatedAccm(item.getAssetNumber(),monthSet);
				if(currYearDepreciationTotal == null){
					currYearDepreciationTotal = BigDecimal.ZERO;
				}
				BigDecimal allDepreciationAccm = item.getDepreciatedAccm();
				if(allDepreciationAccm == null ){
					allDepreciationAccm = BigDecimal.ZERO;
				}
				// Splits accumulated depreciation into before-year and in-year parts: with
				// depreciatedAccm 4000 and a year total of 1200, the earlier accumulation is 2800.
				// The current-year accumulation field holds the whole 4000.
				item.setLastYearDepreciationAccm(allDepreciationAccm.subtract(currYearDepreciationTotal));
				item.setCurrentYearDepreciationAccm(allDepreciationAccm);
				item.setCurrentYearDepreciateTotal(currYearDepreciationTotal);
				
				// The undepreciated balance is the starting base less all accumulated
				// depreciation, for example 10000 - 4000 = 6000.
				undepreciatedBalance = undepreciatedBalance.subtract(allDepreciationAccm);
				item.setUndepreciatedBalance(undepreciatedBalance);
			}else {
				iter.remove();
			}
		}
    	return result;
    }
    
    
    /**
     * Sums currentMonthDepreciate for one asset. An empty match gives a null sum, which is
     * returned as zero. assetNumber is trimmed, so it must not be null.
     */
    public BigDecimal getDepreciatedAccm(String assetNumber,Set<String> months) throws DBAccessException {
    	String hql =	" select sum(currentMonthDepreciate) from AssetDepreciate where 1=1 ";
    	HashMap map = new HashMap();
    	map.put("ASSETNUMBER",assetNumber.trim());
		hql = hql +	" and pk.assetNumber = :ASSETNUMBER";
		// A null month set leaves out the month condition, so every record of the asset is summed.
		if(months!=null){
			hql = hql + " and pk.month in ( :MONTHS)";
			map.put("MONTHS", months.toArray());
		}
    	Object depreciate = queryObject(hql,map);
        return depreciate == null ? BigDecimal.ZERO : (BigDecimal)depreciate;
    }
    
    
    /**
     * Adds the usage record, then returns every usage record of the same asset, so the caller gets
     * the refreshed list from one call.
     */
    public List<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws DBAccessException {
        AssetUsage po = (AssetUsage) PVFactory.getInstance().getPO(vo);
         add(po, po.getPk());
         return getAssetUsageById(po.getPk().getAssetNumber());
    }
  
    
    /**
     * Deletes by key through deletePO, without building a value object first.
     */
    public void deleteAssetUsage(AssetUsagePK pk) throws DBAccessException {
    	deletePO(AssetUsage.class, pk);
    }
  
    
    public void updateAssetUsage(AssetUsageVO vo) throws DBAccessException {
        AssetUsage po = (AssetUsage) PVFactory.getInstance().getPO(vo);
        update(po);
    }
   
    
    public AssetUsageVO getAssetUsagebyPk (AssetUsagePK pk) throws DBAccessException {
        AssetUsageVO vo = (AssetUsageVO) findByPk(AssetUsage.class, pk);
		return vo;
    }
    
    /**
     * Takes an asset number and returns all usage records whose key holds exactly that number,
     * converted to value objects.
     */
    public List<AssetUsageVO> getAssetUsageById (String assetNumber) throws DBAccessException {
        String hql = "from AssetUsage where pk.assetNumber =:ASSETNUMBER";
        HashMap map = new HashMap();
        map.put("ASSETNUMBER", assetNumber);
        List poList = query(hql,map);
		return PVFactory.getInstance().getVOList(poList);
    }
      
    
    /**
     * Converts the value object and adds it, passing its id as the key.
     */
    public void addAssetType(AssetTypeVO vo) throws DBAccessException {
        AssetType po = (AssetType) PVFactory.getInstance().getPO(vo);
        add(po, po.getId());
    }
    
    
    /**
     * Loads the persistent type by id and deletes that loaded object, unlike deleteAsset, which
     * converts a value object.
     */
    public void deleteAssetType(String id) throws DBAccessException {
        AssetType po = (AssetType) findPoByPk(AssetType.class, id);
        delete(po);
    }
   
    
    public void updateAssetType(AssetTypeVO vo) throws DBAccessException {
        AssetType po = (AssetType) PVFactory.getInstance().getPO(vo);
        update(po);
    }
  
    
    public AssetTypeVO getAssetType(String id) throws DBAccessException {
        return (AssetTypeVO) findByPk(AssetType.class, id);
    }
    
    
    /**
     * Existence check on the primary key through BaseDao's class-and-id form of isExist.
     */
    public boolean isAssetTypeExist(String id) throws DBAccessException {
        return isExist(AssetType.class,id);
    }
    
    
    public int getAllAssetTypesCount() throws DBAccessException {
        return getObjectCount("AssetType");
    }
    
    
    /**
     * Pages through all asset types as value objects; getAllAssetTypesCount gives the matching
     * total.
     */
    public List<AssetTypeVO> findAllAssetTypes(int firstIndex, int length) throws DBAccessException {
        return PVFactory.getInstance().getVOList(query("from AssetType", firstIndex, length));
    }

  

	/**
	 * The depreciation of the month for each straight-line asset still depreciating that matches
	 * the filters (as findAssetsListByIsDeperciation; isShowAll also lists the assets already
	 * depreciated in the month, with their kept depreciation). A new one takes the asset's monthly
	 * depreciation (else the depreciable cost times the monthly rate), at most what is left to
	 * depreciate; the depreciable cost is the initial depreciate cost, or the acquisition cost less
	 * the net salvage when that is not set.
	 */
	public List<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location,
			String departmentID, String amortizationExpenseAccount, String usingStatus, boolean isShowAll,
			int firstIndex, int maxLength) throws DBAccessException {
		List<AssetDepreciateVO> result = new ArrayList<AssetDepreciateVO>();
		// Uses the candidate list's filters and paging, so firstIndex and maxLength page assets,
		// and the result has exactly one entry per asset on that page.
		Collection<AssetVO> assets = findAssetsListByIsDeperciation(assetNumber, assetType, location, departmentID,
				amortizationExpenseAccount, usingStatus, monthYear, isShowAll, firstIndex, maxLength);
		for (AssetVO asset : assets) {
			AssetDepreciatePK pk = new AssetDepreciatePK(asset.getAssetNumber(), monthYear);
			// A stored record for this asset and month is returned as is; only a missing one is
			// computed, and nothing computed here is saved.
			AssetDepreciateVO vo = getAssetDepreciateByPk(pk);
			if (vo == null) {
				// Null amounts count as zero so the arithmetic below never meets a null.
				BigDecimal acquisitionCost = asset.getAcquisitionCost() == null ? BigDecimal.ZERO : asset.getAcquisitionCost();
				BigDecimal netSalvage = asset.getNetSalvage() == null ? BigDecimal.ZERO : asset.getNetSalvage();
				BigDecimal depreciatedAccm = asset.getDepreciatedAccm() == null ? BigDecimal.ZERO : asset.getDepreciatedAccm();
				// The depreciable base: acquisitionCost 12000 and netSalvage 600 with no initial
				// cost gives 11400. A zero or negative initialDepreciateCost is treated like a
				// missing one.
				BigDecimal initialDepreciateCost = asset.getInitialDepreciateCost() != null
						&& asset.getInitialDepreciateCost().compareTo(BigDecimal.ZERO) > 0 ? asset.getInitialDepreciateCost()
						: acquisitionCost.subtract(netSalvage);
				BigDecimal monthRate = asset.getMonthDepreciationRate() == null ? BigDecimal.ZERO : asset.getMonthDepreciationRate();
				// The monthly rate is a percentage: 11400 * 1.58 / 100 = 180.12, rounded half up
				// to two decimals. A positive stored monthDepreciation is used instead of the
				// rate.
				BigDecimal current = asset.getMonthDepreciation() != null && asset.getMonthDepreciation().compareTo(BigDecimal.ZERO) > 0
						? asset.getMonthDepreciation()
						: initialDepreciateCost.multiply(monthRate).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
				BigDecimal undepreciated = initialDepreciateCost.subtract(depreciatedAccm);
				// Caps the final month: with 11300 already depreciated from 11400, only 100 is
				// left, so current becomes 100. If the accumulation already exceeds the base, max
				// turns the negative remainder into 0.
				if (current.compareTo(undepreciated) > 0) {
					current = undepreciated.max(BigDecimal.ZERO);
				}
				vo = new AssetDepreciateVO();
				vo.setPk(pk);
				vo.setMonthDepreciationRate(monthRate);
				vo.setAmortizationExpenseAccount(asset.getAmortizationExpenseAccount());
				vo.setAccumulatedDeprAccount(asset.getAccumulatedDeprAccount());
				vo.setDepartmentID(asset.getDepartmentID());
				vo.setLocation(asset.getLocation());
				vo.setUsingStatus(asset.getUsingStatus());
				vo.setAssetType(asset.getAssetType());
				vo.setAcquisitionCost(acquisitionCost);
				vo.setNetSalvage(netSalvage);
				vo.setInitialDepreciateCost(initialDepreciateCost);
				vo.setDepreciatedAccm(depreciatedAccm);
				vo.setCurrentMonthDepreciate(current);
				// The balance stored is the amount before this month's charge, 100 in the example
				// above rather than 0.
				vo.setUndepreciatedBalance(undepreciated);
			}
			// Applied to stored and new records alike: the asset's expense accounts are copied
			// into a new list, or an empty one when the asset has none, so adding to or removing
			// from the returned record's list leaves the asset's list unchanged.
			vo.setAmortizationExpenseAccounts(asset.getAmortizationExpenseAccounts() == null ? new ArrayList()
					: new ArrayList(asset.getAmortizationExpenseAccounts()));
			// The description always comes from the current asset, even for a stored record.
			vo.setDescription(asset.getDescription());
			result.add(vo);
		}
		return result;
	}
}
