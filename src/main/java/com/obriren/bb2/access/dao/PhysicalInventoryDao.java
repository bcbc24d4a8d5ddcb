/*
 * Manages physical inventory worksheets, cycle count worksheets, their status rows and part
 * classes, and builds inventory audit figures, all through the query helpers inherited from
 * BaseDao. A worksheet is created by copying on-hand rows into a snapshot table with native SQL,
 * numbering them into pages of 25 rows and adding an OPEN status row. Counts are then written row
 * by row. Rows whose quantity or location changed are marked committed, per part for physical
 * sheets and for the whole sheet at once for cycle sheets, and the status becomes COMMITTED. Each
 * paged list method and its count method build the same where clause from the same optional
 * filters, so page totals match the rows listed. The audit reports compare two dated snapshots of
 * one part with the issues, receipts and adjustments dated between them.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CycleCount;
import com.obriren.bb2.access.po.CycleCountStatus;
import com.obriren.bb2.access.po.HistoricalInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartClass;
import com.obriren.bb2.access.po.PhysicalInventory;
import com.obriren.bb2.access.po.PhysicalInventoryStatus;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.CycleCountStatusVO;
import com.obriren.bb2.common.CycleCountVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryAuditReportResult;
import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.PhysicalInventoryStatusVO;
import com.obriren.bb2.common.PhysicalInventoryVO;
import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.common.UpdatePhysicalInventoryAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own beyond what BaseDao keeps for the account, so a new instance per
 * account is all a caller needs; PartDao is created on demand with the same account where part
 * rows are changed.
 */
public class PhysicalInventoryDao extends BaseDao {

    public PhysicalInventoryDao(BB2Account account) {
        super(account);
    }

    public PhysicalInventoryPK addPhysicalInventory(PhysicalInventory po)
        throws DBAccessException {
        // BaseDao.add is given no explicit id here, so the key comes from whatever the returned
        // persistent object carries; the caller gets that key back rather than the one it passed
        // in.
        PhysicalInventory po1 = (PhysicalInventory) super.add(po, null);
        return po1.getPk();
    }

    public void updatePhysicalInventory(PhysicalInventory po)
        throws DBAccessException {
        super.update(po);
    }

    public PhysicalInventoryPK updatePhysicalInventory(PhysicalInventoryVO vo)
        throws DBAccessException{
        // The value object is turned into a persistent object by PVFactory and written whole, so
        // every field of the value object overwrites the stored row, including ones the caller
        // left unset.
        PhysicalInventory po = (PhysicalInventory)PVFactory.getInstance().getPO(vo);
        super.update(po);
        return (po.getPk());
    }

    public PhysicalInventory getPhysicalInventoryPoByPk(PhysicalInventoryPK pk)
        throws DBAccessException{
        // the row is kept under its own ii; the sheet, page and row find it
		HashMap map = new HashMap();
		map.put("WS", pk.getWorkSheetNumber());
		map.put("PAGE", pk.getPageNumber());
		map.put("ROW", pk.getRowNumber());
		return (PhysicalInventory) getPo("from PhysicalInventory where pk.workSheetNumber = :WS and pk.pageNumber = :PAGE and pk.rowNumber = :ROW", map);
    }

    /**
     * Records one counted row: the agent's count, location and tag replace the new-side fields,
     * the counter and today's date are stamped, and the difference is recomputed. Returns null
     * without writing when the agent, its key, or the stored row is missing.
     */
    public PhysicalInventoryPK updatePhysicalInventory(UpdatePhysicalInventoryAgent agent, String countedBy)
        throws DBAccessException {
        if ((agent == null) || (agent.getPk() == null)) {
            return null;
        }
        // A missing count is stored as zero and a missing location or tag as an empty string, so
        // later comparisons such as locate != newLocation never meet a null on the new side.
        BigDecimal newOnhand = agent.getPhysicalCount() == null ? BigDecimal.ZERO : agent.getPhysicalCount();
        String locate = agent.getLocation() == null ? "" : agent.getLocation();
        String tagNumber = agent.getTagNumber() == null ? "" : agent.getTagNumber();
        // java.sql.Date is used, so only the day is kept as the counted date, not the time of day.
        Date date = new Date(System.currentTimeMillis());
        PhysicalInventory po = getPhysicalInventoryPoByPk(agent.getPk());
        if (po == null) {
          return null;
        }
        po.setNewOnhand(newOnhand);
        po.setNewLocation(locate);
        po.setCountedBy(countedBy);
        po.setCountedDate(date);
        po.setTagNumber(tagNumber);
        // Difference is new count minus system on-hand: a row with on-hand 10 counted at 7 gets
        // -3, one counted at 12 gets +2.
        po.setDiffCount(newOnhand.subtract(po.getOnhand()));
        // Any recount clears the committed flag, so a row that was already committed but is
        // counted again shows up again among uncommitted changed rows and must be committed again.
        po.setCommited(false);
        super.update(po);

        return agent.getPk();
    }

    /**
     * Marks as committed only the rows of this part on this worksheet whose count or location
     * differs from the system; rows that matched keep their flag, which
     * isAllPhysicalInventoryCommit ignores anyway.
     */
    public void updatePhysicalInventoryByPartPK(PartPK pk, int worksheetNumber)
        throws DBAccessException {
        // The filter spans every page of the worksheet, not just the page whose parts were picked
        // by getPartPKToUpdate.
        String hql ="update PhysicalInventory set commited='1'  where pk.workSheetNumber  = :WS  "+
                " and partNumber =:PARTNUMBER  and partType = :PARTTYPE  and (onhand!=newOnhand or locate != newLocation)";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE",pk.getPartType());
        map.put("WS", worksheetNumber);
        update(hql,map);
    }

    public void updatePhysicalInventoryWorkSheetStatus(int worksheetNumber)
        throws DBAccessException {
        // Sets only the status text; the create, last-change and page fields of the status row are
        // written back unchanged.
        PhysicalInventoryStatus po = getPhysicalInventoryStatus(worksheetNumber);
        po.setStatus("COMMITTED");
        updatePhysicalInventoryStatus(po);
    }

    /**
     * True when no changed row on the worksheet is still uncommitted; rows whose count and
     * location match the system never hold it back, so a sheet with no changes at all counts as
     * fully committed.
     */
    public boolean isAllPhysicalInventoryCommit(int worksheetNumber)
        throws DBAccessException {
        String hql = "select count(*) from PhysicalInventory where commited = '0' "+
                "and pk.workSheetNumber = :WS and (onhand!=newOnhand or locate != newLocation) ";
        HashMap map = new HashMap();
        map.put("WS",worksheetNumber);
        return (!isExist(hql, map));

    }

    public int getPageNumberInWorkSheetByPart(PartPK partPK, String location, int workSheetNumber, String tagNumber)
        throws DBAccessException{
        // Looks the row up by the counted location and tag rather than the system location, so it
        // finds rows after a recount has moved the part.
        String hql = " select pk.pageNumber from PhysicalInventory  where pk.workSheetNumber = :WORKSHEETNUMBER "+
                     " and partNumber = :PARTNUMBER   and partType = :PARTTYPE   and newLocation = :NEWLOCATION "+
                     " and tagNumber = :TAG ";
        HashMap map = new HashMap();
        map.put("WORKSHEETNUMBER", workSheetNumber);
        map.put("PARTNUMBER", partPK.getPartNumber());
        map.put("PARTTYPE",partPK.getPartType());
        map.put("NEWLOCATION",location);
        map.put("TAG",tagNumber);
        Object pageN = queryObject(hql,map);
        // No matching row yields page 0, which callers can treat as not found since real pages
        // start at 1.
        int pageNumber = (pageN==null)?0:((Integer)pageN).intValue();
        return pageNumber;

    }

    public int takeInitPhysicalInventory(int workSheet, String description,
                                         String orderBy, boolean zerolocation,
                                         boolean zeroPhysicalCount, String userName)
        throws DBAccessException {
        // A null description is stored as empty text in the status row.
        description = description == null ? "" : description;
        // Page size: each page of the worksheet holds 25 rows, used below both for the page number
        // and the row number.
        int pc = 25;
        // Anything other than LOCATION or PART_NO, compared trimmed and case-insensitively,
        // including null or blank, falls back to LOCATION.
        if ((orderBy == null) || (orderBy.trim().equalsIgnoreCase("")) ||
            ((!orderBy.trim().equalsIgnoreCase("LOCATION")) &&
             (!orderBy.trim().equalsIgnoreCase("PART_NO")))) {
            orderBy = "LOCATION";
        }
        // Sorting only decides the insert order; page and row numbers are derived from the ii
        // values the inserted rows receive.
        String orderSQL = "order by pto.locate,pto.pn,pto.pa asc";
        if (orderBy.trim().equalsIgnoreCase("LOCATION")) {
            orderSQL = " order by pto.locate,pto.pn,pto.pa asc";
        } else {
            orderSQL = " order by pto.pn,pto.pa,pto.locate asc";
        }
        // Zero or a negative number asks for a new worksheet number, one past the highest
        // worksheet number found in the rows.
        if (workSheet <= 0) {
            workSheet = getNextPhysicalWorkSheetNumber();
        }
        String addlocation = "";
        // Unless zero-quantity locations are wanted, locations with on-hand 0 are left off the
        // sheet.
        if (!zerolocation) {
            addlocation = " and pto.onhand!=0 ";
        }
        String newOnhand = "pto.onhand";
        String diffCount = "0";
        // With zeroPhysicalCount every row starts counted at 0 with a difference of minus its
        // on-hand, for example on-hand 12 gives new on-hand 0 and difference -12; otherwise the
        // count starts equal to the system and the difference is 0. Both match the new-minus-old
        // sign that updatePhysicalInventory uses.
        if (zeroPhysicalCount) {
            newOnhand = "0";
            diffCount = "(-1)*pto.onhand";
        }
        // One insert-select copies every matching on-hand location of every part in pt, together
        // with the part's WIP, QA, average and standard cost, into the worksheet; part numbers and
        // types come from pt_onhand joined to pt.
        String initData = "insert into snp_pt_onhand (worksheet_no, pn, pa, locate, new_locate, onhand, new_onhand, wip, qa,diff_count,avg_cost,std_cost) "
            + " SELECT '" + workSheet + "', pto.pn, pto.pa, pto.locate, pto.locate as new_locate, pto.onhand, "
            + newOnhand + " as new_onhand,pt.wip,pt.qa, " + diffCount +
            " as diff_count, pt.avg_cost, pt.std_cost  FROM pt_onhand pto ,pt pt where pto.pn = pt.pn and pto.pa = pt.pa ";
        initData += addlocation + orderSQL;
        updateBySql(initData);
        // set page and row number
        String queryMinII = "select min(ii) from snp_pt_onhand where workSheet_no = '" + workSheet + "'";
        // No row inserted means the minimum is null, and the sheet is rejected before any status
        // row is created.
        Object object = queryObjectWithSql(queryMinII);
        if (object == null) {
            throw new DBAccessException("No Location");
        }
        // startPoint becomes one less than the sheet's smallest ii, so the first inserted row has
        // offset 1.
        int startPoint = Integer.valueOf(object.toString());
        startPoint--;
        // Row number is mod(offset - 1, 25) + 1 and page number is the ceiling of offset over 25:
        // with smallest ii 101 (startPoint 100), ii 101 gets row 1, ii 125 row 25 and ii 126 row 1
        // again. The numbering assumes the sheet's rows received consecutive ii values.
        String setupPageRowNumber = "update snp_pt_onhand  set page_no=CEILING((ii-" +
            startPoint + ")/" + pc + ") , " +
            " row_no=mod(ii-1-" + startPoint + "," + pc + ")+1 " +
            " where worksheet_no='" + workSheet + "' ";
        updateBySql(setupPageRowNumber);
        PhysicalInventoryStatus phyStatus = new PhysicalInventoryStatus();
        phyStatus.setWorkSheetNumber(workSheet);
        phyStatus.setCreateDate(new java.util.Date());
        phyStatus.setCreator(userName);
        phyStatus.setDescription(description);
        phyStatus.setLastChangeDate(new java.util.Date());
        phyStatus.setLastChangeUser(userName);
        phyStatus.setStatus("OPEN");
        // get total pages
        int totalPages = getPhysicalWorkSheetListTotalPages(workSheet);
        phyStatus.setTotalPages(totalPages);
        // The status row is keyed by the worksheet number, so creating a sheet with a number that
        // already has a status row goes to BaseDao.add with a duplicate key.
        super.add(phyStatus, phyStatus.getWorkSheetNumber());
        return workSheet;

    }

    public int getPhysicalWorkSheetListTotalPages(int workSheetNumber)
        throws DBAccessException{
	    // Worksheet 0 or negative and a worksheet with no rows both give 0 pages.
	    if (workSheetNumber <= 0) {
		    return 0;
	    }
	    String hql = "select max(pk.pageNumber) from PhysicalInventory  where pk.workSheetNumber = :WS_NO ";
	    HashMap map = new HashMap();
	    map.put("WS_NO", workSheetNumber);
	    Integer totalPage = (Integer)queryObject(hql, map);
	    if (totalPage == null) {
		    return 0;
	    }
	    return totalPage.intValue();
    }

    public List findPhysicalWorkSheetListResults(int firstIndex, int maxLength)
        throws DBAccessException{
	// Newest worksheets first; firstIndex and maxLength page through the status rows.
	String hql = "from PhysicalInventoryStatus order by workSheetNumber desc";
	return PVFactory.getInstance().getVOList(this.query(hql, firstIndex, maxLength));
    }
    public int getPhysicalWorkSheetTotalPagesNumber(int workSheetNumber)
	throws DBAccessException{
	    // Same query as getPhysicalWorkSheetListTotalPages, but the result goes through getCount,
	    // with no guard for worksheet numbers of zero or below.
	    String hql = "select max(pk.pageNumber) from PhysicalInventory where pk.workSheetNumber=:WSNO";
	    HashMap map = new HashMap();
	    map.put("WSNO", workSheetNumber);
	    return this.getCount(hql, map);
    }
    public int getPhysicalWorkSheetListResultsCount()
	throws DBAccessException{
	    String hql = "select count(*) from PhysicalInventoryStatus";
	    return this.getCount(hql, null);
    }

    public List findPhysicalInventoryListResults(int worksheetNumber,
						 int pageNubmer, int firstIndex,
						 int maxLength)
	throws DBAccessException{
	    // Whole page of one worksheet with no part, type, location, counter or commit filter.
	    return findPhysicalInventoryListResults(worksheetNumber, pageNubmer,
                                            "", "", "", "", null,
                                            firstIndex, maxLength);
    }

    public int getPhysicalInventoryListResultsCount(int worksheetNumber,
						    int pageNubmer)
	throws DBAccessException{
	    return getPhysicalInventoryListResultsCount(worksheetNumber, pageNubmer,
                                                "", "", "", "", null);
    }

    /**
     * Searches every page of the worksheet; pnLike is a part-number prefix and location a prefix
     * on the system location.
     */
    public List findPhysicalInventoryListByPartNumber(int worksheetNumber,
                                                      String pnLike,
                                                      String partType,
                                                      String location,
                                                      int firstIndex, int maxLength)
        throws DBAccessException {
            return findPhysicalInventoryListResults(worksheetNumber, 0,
                    pnLike, partType, location, "", null,
                    firstIndex, maxLength);

    }

    public int getPhysicalInventoryListByPartNumberCount(int worksheetNumber,
                                                         String pnLike,
                                                         String partType,
                                                         String location)
        throws DBAccessException {
            return getPhysicalInventoryListResultsCount(worksheetNumber, 0,
                    pnLike, partType, location,"", null);
    }

    /**
     * Totals for one page; page 0 gives totals for the whole worksheet.
     */
    public PhysicalInventoryListTotalResult
	getPhysicalInventoryListTotalResult(int worksheetNumber,int pageNubmer)
	throws DBAccessException{
	    return getPhysicalInventoryListTotalResult(worksheetNumber,pageNubmer,
                                                "", "", "", null);
    }

    public PhysicalInventoryListTotalResult
	getPhysicalInventoryTotalResult(int worksheetNumber)
	throws DBAccessException{
	    return getPhysicalInventoryListTotalResult(worksheetNumber, 0,
                                                "", "", "", null);
    }

    public List findPhysicalInventoryListResults(int worksheetNumber, int firstIndex,
                                             int maxLength)
    throws DBAccessException{
        return findPhysicalInventoryListResults(worksheetNumber, 0,
                                            "", "", "","", null,
                                            firstIndex, maxLength);
    }
   
    
    public int getPhysicalInventoryListResultsCount(int worksheetNumber)
        throws DBAccessException{
            return getPhysicalInventoryListResultsCount(worksheetNumber, 0,
                                                    "", "", "","", null);
    }

    /**
     * TRUE lists changed rows not yet committed; FALSE lists every changed row, committed or not.
     * Rows whose count and location match the system are left out either way.
     */
    public List findCommitPhysicalInventoryListResults(int worksheetNumber,
                                                       boolean showUnCommitedOnly,
                                                       int firstIndex,
                                                       int maxLength)
        throws DBAccessException{
            return findPhysicalInventoryListResults(worksheetNumber, 0,
                                                "", "", "","",
                                                (showUnCommitedOnly?Boolean.TRUE:Boolean.FALSE),
                                                firstIndex, maxLength);
    }

    public int getCommitPhysicalInventoryListResultsCount(int worksheetNumber,
                                                          boolean showUnCommitedOnly)
        throws DBAccessException{
            return getPhysicalInventoryListResultsCount(worksheetNumber, 0,
                                                    "", "","","",
                                                    (showUnCommitedOnly?Boolean.TRUE:Boolean.FALSE));
    }

    public boolean isPhysicalWorkSheetExist(int worksheetNumber)
	throws DBAccessException{
	    // Checks rows, not the status table, so a worksheet whose status row exists but has no
	    // rows reports false.
	    String hql = "select count(*) from PhysicalInventory where pk.workSheetNumber = :WS";
	    HashMap map = new HashMap();
	    map.put("WS", worksheetNumber);
	    return isExist(hql, map);
    }
    public boolean isPhysicalWorkSheetExist(Integer worksheetNumber)
	throws DBAccessException{
	    return isPhysicalWorkSheetExist(worksheetNumber.intValue());
    }

    public boolean isPhysicalWorkSheetPageExist(int worksheetNumber, int pageNumber)
	throws DBAccessException{
	    String hql = "select count(*) from PhysicalInventory where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
	    HashMap map = new HashMap();
	    map.put("WS", worksheetNumber);
	    map.put("PN", pageNumber);
	    return isExist(hql, map);
    }
    public boolean isPhysicalWorkSheetPageExist(Integer worksheetNumber, Integer pageNumber)
	throws DBAccessException{
	    return isPhysicalWorkSheetPageExist(worksheetNumber.intValue(), pageNumber.intValue());
    }

    public Integer getNextPhysicalWorkSheetNumber()
	throws DBAccessException{
	    // Worksheet numbers are taken from the rows, not from PhysicalInventoryStatus, so a sheet
	    // whose rows were all removed can have its number handed out again.
	    String hql = "select max(pk.workSheetNumber) from PhysicalInventory ";
	    return new Integer(getCount(hql,null)+1);
    }

    /**
     * Returns one past the current highest page. It also adds one to the total pages recorded for
     * this worksheet only.
     */
    public Integer addNewPhysicalWorkSheetPageNumber(int worksheetNumber)
	throws DBAccessException{
	    // The highest page so far is read before the status row is touched; the row table itself
	    // is not changed.
	    String hql = "select max(pk.pageNumber) from PhysicalInventory where pk.workSheetNumber = :WS";
	    HashMap map = new HashMap();
	    map.put("WS",worksheetNumber);
	    int nextPageNumber =  getCount(hql,map);
	    // update the worksheet's total pages
	    String updateHql = "update PhysicalInventoryStatus set totalPages = totalPages + 1 where workSheetNumber = :WS";
	    // Reuses the same WS parameter map for the update. Calling this again before any row is
	    // added on the new page returns the same page number while totalPages rises once more.
	    this.update(updateHql, map);
	    return nextPageNumber + 1;
    }

    public Integer getNextPhysicalWorkSheetPageRowNumber(int worksheetNumber,
							 int pageNumber)
    throws DBAccessException{
	    // One past the highest row on the page; an empty page gives whatever getCount returns for
	    // a null maximum, plus one.
	    String hql = "select max(pk.rowNumber) from PhysicalInventory where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
	    HashMap map = new HashMap();
	    map.put("WS", worksheetNumber);
	    map.put("PN", pageNumber);
	    return new Integer(getCount(hql,map)+1);
    }

    public Integer getNextPhysicalWorkSheetPageRowNumber(Integer worksheetNumber,
							 Integer pageNumber)
    throws DBAccessException{
	    return this.getNextPhysicalWorkSheetPageRowNumber(worksheetNumber.intValue(),
							      pageNumber.intValue());
    }


    /**
     * Parts with at least one changed, uncommitted row on the given page; each part appears once
     * even when it has several locations there.
     */
    public List getPartPKToUpdate(int worksheetNumber, int pageNumber)
    throws DBAccessException {
	HashMap argMap = new HashMap();
	argMap.put("WS", worksheetNumber);
	argMap.put("PAGENUMBER", pageNumber);
	// commited is compared with the boolean literal false here, while the update statements write
	// '1'; the entity mapping decides how both meet the column.
	String pnhql = "select distinct pi.partNumber, pi.partType from PhysicalInventory pi "+
	" where (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
	" and pi.pk.workSheetNumber = :WS "+
	" and pi.pk.pageNumber = :PAGENUMBER "+
	" and pi.commited = false ";
	List poList = query(pnhql,argMap);
	List result = new ArrayList();
	PartPK partPk = null;
	if (poList != null && poList.size() > 0) {
	    Object[] item = null;
	    String pn = null;
	    String pa = null;
	    Iterator iter = poList.iterator();
	    while(iter.hasNext()) {
		item = (Object[])iter.next();
		pn = (String)item[0];
		pa = (String)item[1];
		partPk = new PartPK(pn,pa);
		result.add(partPk);
	    }
	}
	// Always a list, possibly empty, never null.
	return result;
    }

    /**
     * Counted stock of one part on the whole worksheet, summed per counted location, for example
     * rows L1 5, L1 3 and L2 2 give L1 8 and L2 2. Unchanged rows are included, so the map covers
     * all counted stock of the part, not only the differences.
     */
    public Map getPartOnhandToUpdate(int worksheetNumber, PartPK partPk)
	throws DBAccessException {
	    String hql = "select pi.partNumber, pi.partType, pi.newLocation, sum(pi.newOnhand) as newTotalOnhand "+
	    " from PhysicalInventory pi "+
	    " where pi.pk.workSheetNumber = :WS "+
	    " and pi.partNumber = :PN "+
	    " and pi.partType = :PA "+
	    " group by pi.partNumber, pi.partType, pi.newLocation ";
	    HashMap argMap = new HashMap();
	    argMap.put("WS", worksheetNumber);
	    // Part number and type are upper-cased before binding, so a lower-case key from a caller
	    // still matches stored rows that are upper case.
	    argMap.put("PN", partPk.getPartNumber().toUpperCase());
	    argMap.put("PA", partPk.getPartType().toUpperCase());
		List list = query(hql,argMap);
		// LinkedHashMap keeps the order the query returned; the query has no order by, so that
		// order is whatever the database gives.
		Map map = new LinkedHashMap();
		if (list!=null && list.size() > 0 ) {
			Object[] items;
			String pn;
			String pa;
			String locate;
			BigDecimal onhand;
			PartOnhandPK pk;
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				items = (Object[])iter.next();
				pn = (String)items[0];
				pa = (String)items[1];
				locate = (String)items[2];
				onhand = (BigDecimal)items[3];
				pk = new PartOnhandPK();
				pk.setLocation(locate);
				pk.setPartNumber(pn);
				pk.setPartType(pa);
				// Grouping by location makes each PartOnhandPK key unique, so no entry is
				// overwritten.
				map.put(pk, onhand);
			}
		}
		return map;
		}

    /**
     * Quantity and value totals over the same filters as the list, except location. The inner join
     * to PartInventory drops rows of parts without an inventory record from the totals.
     */
    private PhysicalInventoryListTotalResult
	getPhysicalInventoryListTotalResult(int worksheetNumber,int pageNubmer,
		String pnLike, String partType, String countedBy, Boolean showUnCommitedOnly)
	throws DBAccessException{
	    String hql = "select sum(pi.onhand) as totSystemOnhand,"+
		" sum(pi.newOnhand) as totNewOnhand,"+
		" sum(pi.onhand*pt.averageCost) as totSystemCost,"+
		" sum(pi.newOnhand*pi.averageCost) as totNewCost "+
		" from PhysicalInventory pi, PartInventory pt "+
		" where pt.pk.partNumber=pi.partNumber "+
		" and pt.pk.partType=pi.partType";
	    HashMap map = new HashMap();
	    // A worksheet or page number of zero or below means no restriction on it.
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS", worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    // Part number filter is a prefix match on the trimmed, upper-cased input: "ab" matches
	    // AB100 and ABX.
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    // Blank or ALL, in any case, means every part type; otherwise an exact match on the
	    // upper-cased type.
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		// Counter filter is a prefix match and keeps the input's case and surrounding spaces,
		// unlike the part-number filter.
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    // Null adds no commit filter at all, which is how the plain list methods show unchanged
	    // rows too.
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
			" and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
	    return (PhysicalInventoryListTotalResult) this.getObjectByHqlTransformer(hql, map, PhysicalInventoryListTotalResult.class);

    }

    /**
     * Paged detail rows for the filters described in getPhysicalInventoryListTotalResult. Rows
     * need a matching Part, while PartInventory is only left-joined and not read in the select.
     */
    private List findPhysicalInventoryListResults(int worksheetNumber,
						 int pageNubmer, String pnLike,
						 String partType, String location, String countedBy, Boolean showUnCommitedOnly,
							  int firstIndex, int maxLength)
	throws DBAccessException{
	    String hql =
		"select pi.pk as pk, "+
		" pi.physicalInventoryDate as startDate, "+
		" pi.partNumber as partNumber, pi.partType as partType, "+
		" ps.partUnit as unit, "+
		" ps.description as description, "+
		" pi.locate as location, "+
		" pi.newLocation as newLocation, "+
		" pi.onhand as systemOnhand, "+
		" pi.newOnhand as newOnhand, "+
		" pi.workInProcessQty as workInProcessQty, "+
		" pi.inQualityCheckingQty as inQualityCheckingQty, "+
		" pi.averageCost as avgCost, "+
		" pi.diffCount as diffcount, "+
		" pi.commited as commited, "+
		" pi.countedBy as countedBy, "+
		" pi.countedDate as countedDate, "+
        " pi.tagNumber as tagNumber "+
		" from PhysicalInventory pi, Part ps Left join ps.partInventory as pt " +
		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";
	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS", worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
				   " and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
        // Location filter is a prefix on the system location (locate), not on the counted one.
        if (BB2Util.isNotEmptyString(location)) {
            hql += " and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim() + "%");
        }
        // Newest worksheet first, then page and row, so the rows come out in the printed sheet
        // order.
        hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
        List list = this.findByHqlTransformer(hql, map, PhysicalInventoryListResult.class,
                                              firstIndex, maxLength);
	return list;

    }

    /**
     * Must keep the same from clause and filters as findPhysicalInventoryListResults, or the count
     * used for paging will disagree with the rows listed.
     */
    private int getPhysicalInventoryListResultsCount(int worksheetNumber,
						    int pageNubmer, String pnLike,
						    String partType, String location, String countedBy,
						    Boolean showUnCommitedOnly)
    throws DBAccessException{
	    String hql = "select count(*) "+
        		" from PhysicalInventory pi, Part ps Left join ps.partInventory as pt "+
        		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType";
	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS",worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
			   " and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
        if (BB2Util.isNotEmptyString(location)) {
            hql += " and pi.locate like :LOCATE ";
            map.put("LOCATE", location.trim() + "%");
        }
	    return this.getCount(hql, map);
    }

    /**
     * Every row of one worksheet at exactly one system location, with no paging or ordering; a
     * null location is searched as an empty location.
     */
    public List<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location)
	throws DBAccessException{
	    String hql =
		"select pi.pk as pk, "+
		" pi.physicalInventoryDate as startDate, "+
		" pi.partNumber as partNumber, pi.partType as partType, "+
		" ps.partUnit as unit, "+
		" ps.description as description, "+
		" pi.locate as location, "+
		" pi.newLocation as newLocation, "+
		" pi.onhand as systemOnhand, "+
		" pi.newOnhand as newOnhand, "+
		" pi.workInProcessQty as workInProcessQty, "+
		" pi.inQualityCheckingQty as inQualityCheckingQty, "+
		" pi.averageCost as avgCost, "+
		" pi.diffCount as diffcount, "+
		" pi.commited as commited, "+
		" pi.countedBy as countedBy, "+
		" pi.countedDate as countedDate, "+
        " pi.tagNumber as tagNumber "+
		" from PhysicalInventory pi, Part ps " +
		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";
	    HashMap map = new HashMap();
	    hql += " and pi.pk.workSheetNumber = :WS ";
	    map.put("WS", worksheetNumber);
	    if (location==null) {
	    	location = "";
	    }
		// Exact match after trimming, unlike the prefix match the paged list uses.
		hql += " and pi.locate = :LOCATION ";
		map.put("LOCATION", location.trim());
	    return this.findByHqlTransformer(hql, map, PhysicalInventoryListResult.class);

    }
    
    /**
     * Distinct parts that appear on any physical worksheet dated within the range; a null date
     * leaves that side open.
     */
    public Collection<PartPK> findPhysicalInventoryPart(String pnLike, String paLike, java.util.Date fDate, java.util.Date tDate)
    throws DBAccessException {
	String hql = "select distinct pi.partNumber as partNumber,pi.partType as partType "+
	" from PhysicalInventory pi where 1=1 ";
	HashMap map = new HashMap();
	if (fDate != null) {
	    hql += " and pi.physicalInventoryDate >= :FDATE";
	    // Bounds pass through BB2Util's min-time and max-time helpers and are bound as timestamps.
	    map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
	}
	if (tDate != null) {
	    hql += " and pi.physicalInventoryDate <= :TDATE";
	    map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
	}
	if (pnLike != null && !pnLike.trim().equals("")) {
	    hql += " and pi.partNumber like :PN ";
	    map.put("PN",pnLike.trim().toUpperCase()+"%");
	}
	// Part type is matched exactly and not upper-cased; BB2Util.isNotAllString decides whether it
	// filters at all.
	if (BB2Util.isNotAllString(paLike)) {
	    hql += " and pi.partType = :PA ";
	    map.put("PA",paLike.trim());
	}
	hql += " order by pi.partNumber,pi.partType ";
	return this.findByHqlTransformer(hql, map, PartPK.class);
    }

    /**
     * Earliest and latest physical inventory dates for the filters, as a two-element array; both
     * are null when nothing matches.
     */
    public Object[] getPhysicalInventoryDate(String pnLike, String paLike, java.util.Date fDate, java.util.Date tDate) throws DBAccessException {
	String hql = "select min(pi.physicalInventoryDate),max(pi.physicalInventoryDate) from PhysicalInventory pi where 1=1 ";
	HashMap map = new HashMap();
	// Here the part-number prefix is not upper-cased, so its case must match the stored value.
	if (pnLike != null && !"".equals(pnLike.trim())) {
	    hql += " and pi.partNumber like :PN";
	    map.put("PN",pnLike.trim()+"%");
	}
	if (BB2Util.isNotAllString(paLike)) {
	    hql += " and pi.partType = :PA";
	    map.put("PA",paLike.trim());
	}
	if (fDate != null) {
	    hql += " and pi.physicalInventoryDate >= :FDATE";
	    map.put("FDATE",new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
	}
	if (tDate != null) {
	    hql += " and pi.physicalInventoryDate <= :TDATE";
	    map.put("TDATE",new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
	}
	hql += " order by pi.physicalInventoryDate ";
	return (Object[])queryObject(hql, map);
    }

    /**
     * Sums the counted on-hand of a part's rows on one physical inventory date, taking only rows
     * whose count and location matched the system; rows with differences add nothing to
     * totalNewOnhand.
     */
    public PhysicalInventoryListResult getPhysicalInventoryByDate
	    (String pnLike, String paLike, java.util.Date date)
	throws DBAccessException{
	    String hql = "select pi.pk as pk, "+
		" pi.physicalInventoryDate as startDate, "+
		" pi.partNumber as partNumber, pi.partType as partType, "+
		" ps.description as description, "+
		" sum(pi.newOnhand) as totalNewOnhand, "+
		" pi.workInProcessQty as workInProcessQty, "+
		" pi.inQualityCheckingQty as inQualityCheckingQty, "+
		" pt.averageCost as avgCost "+
		" from PhysicalInventory pi, Part ps Left join ps.partInventory as pt " +
		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";
	    HashMap map = new HashMap();
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN",pnLike.trim().toUpperCase()+"%");
	    }
	    if (BB2Util.isNotAllString(paLike)) {
		hql += " and pi.partType = :PA ";
		map.put("PA",paLike.trim());
	    }
	    // The date is compared exactly, so it must be a value read from physicalInventoryDate, as
	    // getPhysicalInventoryDate returns.
	    if (date!=null) {
		hql += " and pi.physicalInventoryDate = :DATE";
		map.put("DATE", new Timestamp(date.getTime()));
	    }
	    hql += " and pi.onhand =pi.newOnhand and pi.locate = pi.newLocation "+
	    " group by pi.partNumber,pi.partType order by pi.partNumber,pi.physicalInventoryDate ";
	    return (PhysicalInventoryListResult) this.getObjectByHqlTransformer(hql, map, PhysicalInventoryListResult.class);
    }

    public Integer addPhysicalInventoryStatus(PhysicalInventoryStatus po)
	throws DBAccessException {
	    // Status rows are keyed by worksheet number, which is passed to BaseDao.add as the id.
	    PhysicalInventoryStatus po1 = (PhysicalInventoryStatus) super.add(po, po.getWorkSheetNumber());
	    return po1.getWorkSheetNumber();
    }

    public void updatePhysicalInventoryStatus(PhysicalInventoryStatus po)
	throws DBAccessException {
	    super.update(po);
    }

    public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO vo)
	throws DBAccessException{
	    super.update(PVFactory.getInstance().getPO(vo));
	    return vo.getWorkSheetNumber();
    }

    public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int workSheetNumber)
	throws DBAccessException{
	    // findByPk returns the value object form and findPoByPk below the persistent object; the
	    // write methods in this class work on the persistent form.
	    return (PhysicalInventoryStatusVO)super.findByPk(PhysicalInventoryStatus.class, workSheetNumber);
    }

    public PhysicalInventoryStatus getPhysicalInventoryStatus(int workSheetNumber)
	throws DBAccessException{
	    return (PhysicalInventoryStatus)super.findPoByPk(PhysicalInventoryStatus.class, workSheetNumber);
    }

    /* Part_class area */
    public PartClassVO addPartClass(PartClassVO vo)
	throws DBAccessException {
	    // The new class is stored under its own id, and the stored object is converted back to a
	    // value object for the caller.
	    PartClass po = (PartClass)PVFactory.getInstance().getPO(vo);
	    PartClass po2 = (PartClass) super.add(po, po.getId());
	    return (PartClassVO) PVFactory.getInstance().getVO(po2);
    }

    public void updatePartClass(PartClassVO vo)
	throws DBAccessException{
	    PartClass po = (PartClass)PVFactory.getInstance().getPO(vo);
	    updatePartClass(po);
    }

    public void updatePartClass(PartClass po)
	throws DBAccessException {
	    super.update(po);
    }

    public PartClassVO getPartClassByID(String id)
	throws DBAccessException{
	    return (PartClassVO) super.findByPk(PartClass.class, id);
    }

    public PartClass getPartClassPOByID(String id)
	throws DBAccessException{
	    return (PartClass) super.findPoByPk(PartClass.class, id);
    }

    public void deletePartClass(String id)
	throws DBAccessException {
	    super.deletePO(PartClass.class, id);
    }

    public boolean isPartClassExist(String id)
	throws DBAccessException{
	    String hql = "select count(*) from PartClass where id=:ID";
	    HashMap<String,String> map = new HashMap<String,String>();
	    map.put("ID", id);
	    return isExist(hql, map);
    }

	/**
	 * In use means at least one PartInventory row of part type P/A carries this class; other part
	 * types are not checked.
	 */
	public boolean isPartClassUsing(String id)
	throws DBAccessException{
	    String hql = "select count(*) from PartInventory pt where pt.partClass =:ID and pt.pk.partType=:PA ";
	    HashMap<String,String> map = new HashMap<String,String>();
	    map.put("ID", id);
		map.put("PA", "P/A");
	    return isExist(hql, map);
    }

    public List<PartClassVO> findPartClasses(int firstIndex, int maxLength)
	throws DBAccessException{
	    String hql = "from PartClass";
	    return PVFactory.getInstance().getVOList(this.query(hql, firstIndex, maxLength));
    }

    public int getPartClassesCount()
	throws DBAccessException{
	    String hql = "select count(*) from PartClass";
	    return this.getCount(hql, null);
    }

    public List<String> getPartClassesList()
	throws DBAccessException{
	    String hql = "select id from PartClass ";
	    return this.query(hql);
    }

    /**
     * Part classes with a next cycle count date set, due on or before the date
     * BB2Util.getDateAfter gives for the number of days, and not locked.
     */
    public List<String> getPartClassesToAlarm(int days) 
		throws DBAccessException {
		java.util.Date date = BB2Util.getDateAfter(days);
	    String hql = "select id from PartClass where nextCycleCount!=null and nextCycleCount<=:TDATE and locked=0";
	    HashMap<String,Object> map = new HashMap<String,Object>();
	    // The cut-off goes through BB2Util's max-time helper and is bound as java.sql.Date.
	    map.put("TDATE",new java.sql.Date(BB2Util.getDateWithMaxTime(date).getTime()));
	    return this.query(hql, map);
    }

    /**
     * Null or empty sets do nothing. A null class is written as an empty class, and any other is
     * trimmed and upper-cased before PartDao.setPartClass is called once per part.
     */
    public void updatePartPartClass(HashSet<PartPK> set, String partClass)
	throws DBAccessException{
	    if ((set != null) && (!set.isEmpty())) {
		PartDao dao = new PartDao(this.getBB2Account());
		partClass = (partClass == null) ? "" : partClass.trim().toUpperCase();
		for (PartPK pk : set) {
		    dao.setPartClass(pk, partClass);
		}
	    }
    }


    /**
     * Parts of type P/A with their class, optionally restricted by part-number prefix and exact
     * class; each result wraps the part key as an INVENTORY BB2Part.
     */
    public List<PartClassInfoResult> findPartClassInfoResult(String pnLike, String partClass,
                                                                 int firstIndex, int maxLength)
        throws DBAccessException{
            String hql = "select ps.pk, ps.description, pt.partClass "+
            " from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber "+
            "and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA ";
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("PA", "P/A");
            if (pnLike != null && !"".equals(pnLike.trim())) {
                hql += " and ps.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase()+"%");
            }
            // The class filter is exact after trimming and upper-casing, matching the form
            // updatePartPartClass stores.
            if (partClass != null && !"".equals(partClass.trim())) {
                hql += " and pt.partClass = :PC ";
                map.put("PC", partClass.trim().toUpperCase());
            }
            // Paged in the database; the select returns the part key object as its first column,
            // which is cast back to PartPK below.
            List list = query(hql, map, firstIndex, maxLength);
            List<PartClassInfoResult> res = new ArrayList<PartClassInfoResult>();
            if (!list.isEmpty()) {
                Iterator<Object[]> it = list.iterator();
                PartClassInfoResult item;
                PartPK pk;
                String desc;
                String pc;
                Object[] i;
                while(it.hasNext()) {
                    i = (Object[])it.next();
                    pk = (PartPK)i[0];
                    desc = (String)i[1];
                    pc = (String)i[2];
                    item = new PartClassInfoResult();
                    item.setDescription(desc);
                    item.setPartClass(pc);
                    item.setPart(new BB2Part(pk,"INVENTORY"));
                    res.add(item);
                }
            }
            return res;
    }
     /**
      * Same from clause and filters as findPartClassInfoResult, for paging its results.
      */
     public int getPartClassInfoResultCount(String pnLike, String partClass)
        throws DBAccessException{
            String hql = "select count(*) from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber "+
            "and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA ";
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("PA", "P/A");
            if (pnLike != null && !"".equals(pnLike.trim())) {
                hql += " and ps.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase()+"%");
            }
            if (partClass != null && !"".equals(partClass.trim())) {
                hql += " and pt.partClass = :PC ";
                map.put("PC", partClass.trim().toUpperCase());
            }
		return this.getCount(hql, map);
    }

    /**
     * P/A parts whose class is null or empty, filtered by part-number prefix (upper-cased) and
     * description and commodity prefixes (case kept).
     */
    public List<PartClassInfoResult> findPartWithoutClassInfoResult(String pnLike, String description, String commodity,
                                                                    int firstIndex, int maxLength)
        throws DBAccessException{
            String hql = "select ps.pk, ps.description, pt.partClass "+
            "from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber "+
            "and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA "+
            " and (pt.partClass is null or pt.partClass='')"; 
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("PA", "P/A");
            if (pnLike != null && !"".equals(pnLike.trim())) {
                hql += " and ps.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase()+"%");
            }
    		if (description != null && !"".equals(description.trim())) {
    			hql += " and ps.description like :DESCRIP ";
    			map.put("DESCRIP", description.trim() + "%");
    		}
            if (commodity != null && !"".equals(commodity.trim())) {
                hql += " and ps.commodityCode like :CM ";
                map.put("CM", commodity.trim() + "%");
            }
            List list = query(hql, map, firstIndex, maxLength);
            List<PartClassInfoResult> res = new ArrayList<PartClassInfoResult>();
            if (!list.isEmpty()) {
                Iterator<Object[]> it = list.iterator();
                PartClassInfoResult item;
                PartPK pk;
                String desc;
                String pc;
                Object[] i;
                while(it.hasNext()) {
                    i = (Object[])it.next();
                    pk = (PartPK)i[0];
                    desc = (String)i[1];
                    pc = (String)i[2];
                    item = new PartClassInfoResult();
                    item.setDescription(desc);
                    item.setPartClass(pc);
                    item.setPart(new BB2Part(pk,"INVENTORY"));
                    res.add(item);
                }
            }
            return res;
    }
     /**
      * Same from clause and filters as findPartWithoutClassInfoResult, for paging its results.
      */
     public int getPartWithoutClassInfoResultCount(String pnLike, String description, String commodity)
        throws DBAccessException{
		String hql = "select count(*) from Part ps, PartInventory pt where ps.pk.partNumber=pt.pk.partNumber "+
            "and ps.pk.partType=pt.pk.partType and pt.pk.partType=:PA "+
            " and (pt.partClass is null or pt.partClass='')";
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("PA", "P/A");
            if (pnLike != null && !"".equals(pnLike.trim())) {
                hql += " and ps.pk.partNumber like :PN ";
                map.put("PN", pnLike.trim().toUpperCase()+"%");
            }
    		if (description != null && !"".equals(description.trim())) {
    			hql += " and ps.description like :DESCRIP ";
    			map.put("DESCRIP", description.trim() + "%");
    		}
            if (commodity != null && !"".equals(commodity.trim())) {
                hql += " and ps.commodityCode like :CM ";
                map.put("CM", commodity.trim() + "%");
            }
            return this.getCount(hql, map);
    }

    /* 	Cycle Count area */

    public CycleCountPK addCycleCount(CycleCount po)
		throws DBAccessException{
		// As with physical rows, the key is taken from the object BaseDao.add returns.
		CycleCount po1 = (CycleCount) super.add(po, null);
		return po1.getPk();
    }

    public void updateCycleCount(CycleCount po)
	throws DBAccessException{
            super.update(po);
    }

    public CycleCountPK updateCycleCount(CycleCountVO vo)
		throws DBAccessException{
		CycleCount po = (CycleCount)PVFactory.getInstance().getPO(vo);
		super.update(po);
		return (po.getPk());
    }

    /**
     * Same lookup by worksheet, page and row as getPhysicalInventoryPoByPk, against cycle count
     * rows.
     */
    public CycleCount getCycleCountPoByPk(CycleCountPK pk)
		throws DBAccessException{
		// the row is kept under its own ii; the sheet, page and row find it
		HashMap map = new HashMap();
		map.put("WS", pk.getWorkSheetNumber());
		map.put("PAGE", pk.getPageNumber());
		map.put("ROW", pk.getRowNumber());
		return (CycleCount) getPo("from CycleCount where pk.workSheetNumber = :WS and pk.pageNumber = :PAGE and pk.rowNumber = :ROW", map);
    }
    
    /**
     * Records one cycle count row the same way updatePhysicalInventory does, without a tag number.
     * Returns null when the agent, its key or the stored row is missing.
     */
    public CycleCountPK updateCycleCount(CycleCountAgent agent, String countedBy)
		throws DBAccessException {
		if ((agent == null) || (agent.getPk() == null)) {
		    return null;
		}
		BigDecimal newOnhand = agent.getPhysicalCount() == null ? BigDecimal.ZERO : agent.getPhysicalCount();
		String locate = agent.getLocation() == null ? "" : agent.getLocation();
		Date date = new Date(System.currentTimeMillis());
		CycleCount po = getCycleCountPoByPk(agent.getPk());
	        if (po == null) {
	          return null;
	        }
		po.setNewOnhand(newOnhand);
		po.setNewLocation(locate);
		po.setCountedBy(countedBy);
		po.setCountedDate(date);
		// Difference is system on-hand minus count, the other sign from physical rows: on-hand 10
		// counted at 7 gives +3.
		po.setDiffCount(po.getOnhand().subtract(newOnhand));
		po.setCommited(false);
		super.update(po);
	
		return agent.getPk();
    }
    
    /**
     * Commits a whole cycle sheet in one step: every changed row is flagged and the status set to
     * COMMITTED, with no per-part pass as on physical sheets.
     */
    public void updateCycleCountSystemOnhand(int worksheetNumber)
		throws DBAccessException {
		// Compared with the physical commit, this statement names the columns directly
		// (worksheet_no, new_onhand, new_locate) rather than entity properties.
		String hql = "update CycleCount set commited= '1'  where worksheet_no = :WS "+
	                 "and (onhand!=new_onhand or locate != new_locate)";
		HashMap map = new HashMap();
		map.put("WS", worksheetNumber);
		this.update(hql,map);
		CycleCountStatus po = this.getCycleCountStatus(worksheetNumber);
		po.setStatus("COMMITTED");
		updateCycleCountStatus(po);
    }

    /**
     * Builds a cycle count sheet for one part class: copies that class's on-hand locations,
     * numbers them into 25-row pages, and adds an OPEN status row carrying the class. A new
     * worksheet number is written back into the agent.
     */
    public int takeInitCycleCount(TakeCycleCountAgent agent, String userName)
        throws DBAccessException {
        int pc = 25;
        String orderSQL = "order by locate,pn,pa asc";
		// Any order value other than LOCATION, compared trimmed and case-insensitively, sorts by
		// part number first.
		if (agent.getOrderBy().trim().equalsIgnoreCase("LOCATION")) {
		    orderSQL = " order by locate,pn,pa asc";
		} else {
		    orderSQL = " order by pn,pa,locate asc";
        }        
        if (agent.getWorkSheetNumber()<= 0) {
		    // New cycle sheet numbers come from the status table, unlike physical sheets, whose
		    // numbers come from their rows.
		    agent.setWorkSheetNumber(this.getNextCycleWorkSheetNumber());
		}
		String addlocation = "";
		if (!agent.isZerolocation()) {
		    addlocation = " and pt_onhand.onhand!=0 ";
		}
		// the part class is bound as a parameter
		HashMap partClassMap = new HashMap();
		// The class is bound as a parameter of the native insert rather than spliced into the SQL
		// text.
		partClassMap.put("PART_CLASS", String.valueOf(agent.getPartClass()));
	
		String initData =  "insert into cycle_pt_onhand (worksheet_no, pn_class, pn, pa, locate, new_locate, onhand, new_onhand) "+
            	 			" SELECT '" + agent.getWorkSheetNumber() + "', pt.pn_class, pt_onhand.pn, pt_onhand.pa, pt_onhand.locate, pt_onhand.locate as new_locate, pt_onhand.onhand, pt_onhand.onhand as new_onhand "+
            	 			" FROM pt_onhand, pt where pt.pn=pt_onhand.pn and pt.pa=pt_onhand.pa and pt.pn_class=:PART_CLASS ";
        initData += addlocation+orderSQL;
        updateBySql(initData, partClassMap);
		    // set page and row number
		String queryMinII = "select min(ii) from cycle_pt_onhand where workSheet_no = '" + agent.getWorkSheetNumber() + "'";
        // Unlike the physical sheet, an empty result is not turned into a DBAccessException here;
        // the value goes straight to Integer.valueOf.
        int startPoint = Integer.valueOf(this.getSqlCount(queryMinII));
        startPoint -- ;
		// Same numbering as physical sheets: offset from the smallest ii, row mod(offset - 1, 25)
		// + 1, and page the ceiling of offset over 25.
		String setupPageRowNumber = "update cycle_pt_onhand  set page_no=CEILING((ii-" +
            			startPoint + ")/" + pc + ") , " +
            			" row_no=mod(ii-1-" + startPoint + "," + pc + ")+1 " +
            			" where worksheet_no='" + agent.getWorkSheetNumber() + "' ";
        updateBySql(setupPageRowNumber);
		CycleCountStatus phyStatus = new CycleCountStatus();
		phyStatus.setWorkSheetNumber(agent.getWorkSheetNumber());
		phyStatus.setCreateDate(new java.util.Date());
		phyStatus.setCreator(userName);
		phyStatus.setDescription(agent.getDescription());
		phyStatus.setLastChangeDate(new java.util.Date());
		phyStatus.setLastChangeUser(userName);
		phyStatus.setStatus("OPEN");
		phyStatus.setPartClass(agent.getPartClass());
		// get total pages
		int totalPages = this.getCycleWorkSheetListTotalPages(agent.getWorkSheetNumber());
		phyStatus.setTotalPages(totalPages);
		super.add(phyStatus, phyStatus.getWorkSheetNumber());
		return agent.getWorkSheetNumber();
    }
    
    /**
     * Zero or below and a worksheet without rows both give 0 pages.
     */
    public int getCycleWorkSheetListTotalPages(int workSheetNumber)
		throws DBAccessException{
		if (workSheetNumber <= 0) {
			return 0;
		}
		String hql = "select max(pk.pageNumber) from CycleCount  where pk.workSheetNumber = :WS_NO ";
		HashMap map = new HashMap();
		map.put("WS_NO", workSheetNumber);
		Integer totalPage = (Integer)queryObject(hql, map);
		if (totalPage == null) {
		    return 0;
		}
		return totalPage.intValue();
    }
    
    public List<CycleCountStatusVO> findCycleWorkSheetListResults(int firstIndex, int maxLength)
		throws DBAccessException{
		    String hql = "from CycleCountStatus order by workSheetNumber desc";
			return PVFactory.getInstance().getVOList(this.query(hql, firstIndex, maxLength));
	}
	
	   
    public int getCycleWorkSheetListResultsCount()
		throws DBAccessException{
	    String hql = "select count(*) from CycleCountStatus";
	    return this.getCount(hql, null);
    }
    
    /**
     * Paging over a filter by worksheet number, which is the status key, so at most one row comes
     * back.
     */
    public List<CycleCountStatusVO> findCycleWorkSheetListResults(int workSheetNumber, int firstIndex, int maxLength)
		throws DBAccessException{
	    String hql = "from CycleCountStatus where workSheetNumber = :WS_NO order by workSheetNumber desc";
        HashMap map = new HashMap();
        map.put("WS_NO", workSheetNumber);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getCycleWorkSheetListResultsCount(int workSheetNumber)
		throws DBAccessException{
		String hql = "select count(*) from CycleCountStatus where workSheetNumber = :WS_NO ";
        HashMap map = new HashMap();
        map.put("WS_NO", workSheetNumber);
		return this.getCount(hql, map);
	}


    /**
     * One page of a cycle sheet with no other filter; page 0 means every page.
     */
    public List<CycleCountListResult> findCycleCountListResults(int worksheetNumber,
						 int pageNubmer, int firstIndex,
						 int maxLength)
	throws DBAccessException{
		return findCycleCountListResults( worksheetNumber, pageNubmer, "", "", "", null, firstIndex, maxLength);
    }

    public int getCycleCountListResultsCount(int worksheetNumber, int pageNubmer)
	throws DBAccessException{
	    return getCycleCountListResultsCount(  worksheetNumber, pageNubmer, "", "", "", null);
    }

    
    /**
     * Every page of the sheet, filtered by part-number prefix and part type; cycle rows have no
     * location filter.
     */
    public List<CycleCountListResult> findCycleCountListByPartNumber(int worksheetNumber,
                                                      String pnLike,
                                                      String partType,
                                                      int firstIndex, int maxLength)
        throws DBAccessException {
            return findCycleCountListResults( worksheetNumber, 0,
                    pnLike, partType, "", null,
                    firstIndex, maxLength);

    }
    
    public int getCycleCountListByPartNumberCount(int worksheetNumber,
                                                         String pnLike,
                                                         String partType)
        throws DBAccessException {
            return getCycleCountListResultsCount(worksheetNumber, 0,
                    pnLike, partType, "", null);
    }

    public CycleCountListTotalResult getCycleCountListTotalResult(int worksheetNumber,int pageNubmer)
	throws DBAccessException{
	    return getCycleCountListTotalResult(worksheetNumber,pageNubmer,
                                                "", "", "", null);
    }
    
    public CycleCountListTotalResult getCycleCountTotalResult(int worksheetNumber)
	throws DBAccessException{
	    return getCycleCountListTotalResult(worksheetNumber, 0,
                                                "", "", "", null);
    }
    
    public List<CycleCountListResult> findCycleCountListResults(int worksheetNumber, int firstIndex,
                                             int maxLength)
    throws DBAccessException{
        return findCycleCountListResults( worksheetNumber, 0,
                                                "", "","", null,
                                                firstIndex, maxLength);
    }
    

    public int getCycleCountListResultsCount(int worksheetNumber)
        throws DBAccessException{
            return getCycleCountListResultsCount( worksheetNumber, 0,
                                                    "", "","", null);
    }

    /**
     * TRUE lists changed, uncommitted rows; FALSE lists every changed row; unchanged rows are left
     * out either way.
     */
    public List<CycleCountListResult> findCommitCycleCountListResults(int worksheetNumber,
                                                       boolean showUnCommitedOnly,
                                                       int firstIndex,
                                                       int maxLength)
        throws DBAccessException{
            return findCycleCountListResults(worksheetNumber, 0,
                                                "", "","",
                                                (showUnCommitedOnly?Boolean.TRUE:Boolean.FALSE),
                                                firstIndex, maxLength);
    }

	public int getCommitCycleCountListResultsCount(int worksheetNumber,
                                                          boolean showUnCommitedOnly)
        throws DBAccessException{
            return getCycleCountListResultsCount(worksheetNumber, 0,
                                                    "", "","",
                                                    (showUnCommitedOnly?Boolean.TRUE:Boolean.FALSE));
    }

	/**
	 * Checks rows, not the status table, so a sheet created with no rows reports false.
	 */
	public boolean isCycleWorkSheetExist(int worksheetNumber)
	throws DBAccessException{
	    String hql = "select count(*) from CycleCount where pk.workSheetNumber = :WS";
	    HashMap map = new HashMap();
	    map.put("WS", worksheetNumber);
	    return isExist(hql, map);
	}

	public boolean isCycleWorkSheetPageExist(int worksheetNumber, int pageNumber)
	throws DBAccessException{
	    String hql = "select count(*) from CycleCount where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
	    HashMap map = new HashMap();
	    map.put("WS", worksheetNumber);
	    map.put("PN", pageNumber);
	    return isExist(hql, map);
	}
    
    public Integer getNextCycleWorkSheetNumber()
	throws DBAccessException{
	    // One past the highest status row number.
	    String hql = "select max(workSheetNumber) from CycleCountStatus ";
	    return new Integer(getCount(hql,null)+1);
    }

    public Integer getNextCycleWorkSheetPageRowNumber(int worksheetNumber, int pageNumber)
    throws DBAccessException{
	    // One past the highest row on the page, read through getCount.
	    String hql = "select max(pk.rowNumber) from CycleCount where pk.workSheetNumber = :WS and pk.pageNumber = :PN";
        HashMap map = new HashMap();
        map.put("WS", worksheetNumber);
	    map.put("PN", pageNumber);
	    return new Integer(getCount(hql,map)+1);
    }
    
    /**
     * Parts with a changed, uncommitted row anywhere on the cycle sheet, each once, for the whole
     * sheet rather than per page.
     */
    public List getPartPKToUpdateCycleCount(int worksheetNumber)
    throws DBAccessException {
		HashMap argMap = new HashMap();
		argMap.put("WS", worksheetNumber);
		String pnhql = "select distinct pi.partNumber, pi.partType from CycleCount pi "+
		" where (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
		" and pi.pk.workSheetNumber = :WS "+
		" and pi.commited = false ";
		List poList = query(pnhql,argMap);
		List result = new ArrayList();
		PartPK partPk = null;
		if (poList != null && poList.size() > 0) {
		    Object[] item = null;
		    String pn = null;
		    String pa = null;
		    Iterator iter = poList.iterator();
		    while(iter.hasNext()) {
			item = (Object[])iter.next();
			pn = (String)item[0];
			pa = (String)item[1];
			partPk = new PartPK(pn,pa);
			result.add(partPk);
		    }
		}
		return result;
    }
    
    /**
     * Counted cycle stock of one part summed per counted location across the sheet, including
     * unchanged rows; part number and type are upper-cased before binding.
     */
    public Map getPartOnhandToUpdateCycleCount(int worksheetNumber, PartPK partPk)
		throws DBAccessException {
		    String hql = "select pi.partNumber, pi.partType, pi.newLocation, sum(pi.newOnhand) as newTotalOnhand "+
		    " from CycleCount pi "+
		    " where pi.pk.workSheetNumber = :WS "+
		    " and pi.partNumber = :PN "+
		    " and pi.partType = :PA "+
		    " group by pi.partNumber, pi.partType, pi.newLocation ";
		    HashMap argMap = new HashMap();
		    argMap.put("WS", worksheetNumber);
		    argMap.put("PN", partPk.getPartNumber().toUpperCase());
		    argMap.put("PA", partPk.getPartType().toUpperCase());
			List list = query(hql,argMap);
			// Insertion order follows the query's rows, which are not ordered.
			Map map = new LinkedHashMap();
			if (list!=null && list.size() > 0 ) {
				Object[] items;
				String pn;
				String pa;
				String locate;
				BigDecimal onhand;
				PartOnhandPK pk;
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					items = (Object[])iter.next();
					pn = (String)items[0];
					pa = (String)items[1];
					locate = (String)items[2];
					onhand = (BigDecimal)items[3];
					pk = new PartOnhandPK();
					pk.setLocation(locate);
					pk.setPartNumber(pn);
					pk.setPartType(pa);
					map.put(pk, onhand);
				}
			}
			return map;
    }
    
    /**
     * Totals over the same filters as the cycle list. Both values use the part's PartInventory
     * average cost, and the inner join drops parts without an inventory record.
     */
    private CycleCountListTotalResult getCycleCountListTotalResult(int worksheetNumber,int pageNubmer,
		String pnLike, String partType, String countedBy, Boolean showUnCommitedOnly)
	throws DBAccessException{
	    String hql = "select sum(pi.onhand) as totSystemOnhand,"+
		" sum(pi.newOnhand) as totNewOnhand,"+
		" sum(pi.onhand*pt.averageCost) as totSystemCost,"+
		" sum(pi.newOnhand*pt.averageCost) as totNewCost "+
		" from CycleCount pi, PartInventory pt "+
		" where pt.pk.partNumber=pi.partNumber "+
		" and pt.pk.partType=pi.partType";
	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS", worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
			" and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
	    return (CycleCountListTotalResult) this.getObjectByHqlTransformer(hql, map, CycleCountListTotalResult.class);

    }
    
    
    /**
     * Paged cycle rows with the part class each row was copied with; rows need a matching Part,
     * and the average cost comes from the left-joined PartInventory, so it is null when the part
     * has none.
     */
    private List<CycleCountListResult> findCycleCountListResults(int worksheetNumber,
						 int pageNubmer, String pnLike,
						 String partType,String countedBy, Boolean showUnCommitedOnly,
							  int firstIndex, int maxLength)
	throws DBAccessException{
	    String hql =
		"select pi.pk as pk, "+
		" pi.physicalInventoryDate as startDate, "+
		" pi.partNumber as partNumber, pi.partType as partType," +
		" pi.partClass as partClass, "+
		" ps.partUnit as unit, "+
		" ps.description as description, "+
		" pi.locate as location, "+
		" pi.newLocation as newLocation, "+
		" pi.onhand as systemOnhand, "+
		" pi.newOnhand as newOnhand, "+
		" pt.averageCost as avgCost, "+
		" pi.diffCount as diffcount, "+
		" pi.commited as commited, "+
		" pi.countedBy as countedBy, "+
		" pi.countedDate as countedDate "+
		" from CycleCount pi, Part ps Left join ps.partInventory as pt " +
		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType ";
	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS", worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
				   " and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
        // Newest worksheet first, then page and row, matching the printed sheet.
        hql += " order by pi.pk.workSheetNumber desc , pi.pk.pageNumber asc, pi.pk.rowNumber asc";
        List list = this.findByHqlTransformer(hql, map, CycleCountListResult.class,
                                              firstIndex, maxLength);
	return list;

    }
    
    
    /**
     * Must keep the same from clause and filters as findCycleCountListResults so paging totals
     * match the rows listed.
     */
    private int getCycleCountListResultsCount(int worksheetNumber,
						    int pageNubmer, String pnLike,
						    String partType, String countedBy,
						    Boolean showUnCommitedOnly)
    throws DBAccessException{
	    String hql = "select count(*) "+
        		" from CycleCount pi, Part ps Left join ps.partInventory as pt "+
        		" where ps.pk.partNumber=pi.partNumber and ps.pk.partType=pi.partType";
	    HashMap map = new HashMap();
	    if (worksheetNumber > 0) {
		hql += " and pi.pk.workSheetNumber = :WS ";
		map.put("WS",worksheetNumber);
	    }
	    if (pageNubmer > 0) {
		hql += " and pi.pk.pageNumber = :PAGENUMBER ";
		map.put("PAGENUMBER", pageNubmer);
	    }
	    if (pnLike != null && !pnLike.trim().equals("")) {
		hql += " and pi.partNumber like :PN ";
		map.put("PN", pnLike.trim().toUpperCase()+"%");
	    }
	    if (partType != null && !partType.trim().equals("")
		&& !partType.trim().equalsIgnoreCase("ALL")) {
		hql += " and pi.partType = :PA ";
		map.put("PA", partType.trim().toUpperCase());
	    }
		if (countedBy != null && !countedBy.trim().equals("")) {
			hql += " and pi.countedBy like :COUNTEDBY ";
			map.put("COUNTEDBY", countedBy + "%");
		}
	    if (showUnCommitedOnly!=null) {
		if (showUnCommitedOnly.booleanValue()) {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) "+
			   " and pi.commited = false ";
		} else {
		    hql += " and (pi.onhand!=pi.newOnhand or pi.locate != pi.newLocation) ";
		}
	    }
	    return this.getCount(hql, map);
    }
    /*End of Cycle Count area */
    
	/* Cycle Count Status Area */
    public Integer addCycleCountStatus(CycleCountStatus po)
		throws DBAccessException {
	    // Keyed by worksheet number, passed to BaseDao.add as the id.
	    CycleCountStatus po1 = (CycleCountStatus) super.add(po, po.getWorkSheetNumber());
	    return po1.getWorkSheetNumber();
    }
    
    public void updateCycleCountStatus(CycleCountStatus po)
	throws DBAccessException {
	    super.update(po);
    }
    
    public int updateCycleCountStatus(CycleCountStatusVO vo)
	throws DBAccessException{
	    super.update(PVFactory.getInstance().getPO(vo));
	    return vo.getWorkSheetNumber();
    }
    
    public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber)
	throws DBAccessException{
	    return (CycleCountStatusVO)super.findByPk(CycleCountStatus.class, workSheetNumber);
    }

    public CycleCountStatus getCycleCountStatus(int workSheetNumber)
	throws DBAccessException{
	    return (CycleCountStatus)super.findPoByPk(CycleCountStatus.class, workSheetNumber);
    }

    /*End of Cycle Count Status Area */

    /**
     * Audits the part's inventory from its first to its last historical inventory snapshot in the
     * range (no bound where a date is null): the stock and its value at each, the movements in
     * between, and the variance of the last on-hand against what the first and the movements make.
     * Null when the part has no snapshot in the range.
     */
    public InventoryAuditReportResult getAuditInventoryReport(PartPK part, java.util.Date fDate, java.util.Date tDate)
	throws DBAccessException {
	// First and last snapshot dates for the part inside the optional range; both bounds are
	// inclusive and bound as given, with no widening to whole days.
	String hql = "select min(h.date), max(h.date) from HistoricalInventory h where h.partNumber = :PN and h.partType = :PA ";
	HashMap map = new HashMap();
	map.put("PN", part.getPartNumber());
	map.put("PA", part.getPartType());
	if (fDate != null) {
	    hql += " and h.date >= :FDATE";
	    map.put("FDATE", fDate);
	}
	if (tDate != null) {
	    hql += " and h.date <= :TDATE";
	    map.put("TDATE", tDate);
	}
	Object[] dates = (Object[]) queryObject(hql, map);
	// No snapshot in the range gives a null minimum, and the report is skipped.
	if (dates == null || dates[0] == null)
	    return null;
	java.util.Date from = (java.util.Date) dates[0];
	java.util.Date to = (java.util.Date) dates[1];
	InventoryAuditReportResult item = new InventoryAuditReportResult();
	item.setPartNumber(part.getPartNumber());
	item.setPartType(part.getPartType());
	item.setDateFrom(from);
	item.setDateTo(to);
	// Each snapshot is fetched at its exact date; with a single snapshot in the range, old and new
	// are the same row, the movement window is empty and the variance is 0.
	HistoricalInventory oldInv = getHistoricalInventory(part, from);
	HistoricalInventory newInv = getHistoricalInventory(part, to);
	if (oldInv != null) {
	    item.setPartDescription(oldInv.getDescription());
	    item.setOldSipQty(oldInv.getShipInProcessQty());
	    item.setOldSitQty(oldInv.getShipInTransactionQty());
	    item.setOldLnQty(oldInv.getOnloanQty());
	    item.setOldQaQty(oldInv.getInQualityCheckingQty());
	    item.setTotalOldOnhand(oldInv.getOnhand());
	    // Value is quantity times that snapshot's average cost, for example 40 units at 2.50 is
	    // 100.00.
	    item.setTotalOldCost(oldInv.getOnhand().multiply(oldInv.getAverageCost()));
	}
	if (newInv != null) {
	    // When both snapshots exist, the newer description replaces the older one.
	    item.setPartDescription(newInv.getDescription());
	    item.setNewSipQty(newInv.getShipInProcessQty());
	    item.setNewSitQty(newInv.getShipInTransactionQty());
	    item.setNewLnQty(newInv.getOnloanQty());
	    item.setNewQaQty(newInv.getInQualityCheckingQty());
	    item.setTotalNewOnhand(newInv.getOnhand());
	    item.setTotalNewCost(newInv.getOnhand().multiply(newInv.getAverageCost()));
	}
	// Needs the old and new on-hand already set, since the expected on-hand is built from them.
	setAuditMovements(item, from, to);
	return item;
    }

    /**
     * Audits the part's inventory from its first to its last physical inventory in the range: the
     * counted on-hand and in-QA quantities and their value at each, the movements in between, and
     * the variance of the last count against what the first count and the movements make. Null when
     * the part was not counted in the range.
     */
    public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK part, java.util.Date fDate, java.util.Date tDate)
	throws DBAccessException {
	// Dates come from physical inventory rows, with the part number as a prefix and the part type
	// handled by BB2Util.isNotAllString.
	Object[] dates = getPhysicalInventoryDate(part.getPartNumber(), part.getPartType(), fDate, tDate);
	if (dates == null || dates[0] == null)
	    return null;
	java.util.Date from = (java.util.Date) dates[0];
	java.util.Date to = (java.util.Date) dates[1];
	InventoryAuditReportResult item = new InventoryAuditReportResult();
	item.setPartNumber(part.getPartNumber());
	item.setPartType(part.getPartType());
	item.setDateFrom(from);
	item.setDateTo(to);
	// Each side sums only the rows on that date whose count matched the system, so a count with
	// differences contributes nothing to these totals.
	PhysicalInventoryListResult oldInv = getPhysicalInventoryByDate(part.getPartNumber(), part.getPartType(), from);
	PhysicalInventoryListResult newInv = getPhysicalInventoryByDate(part.getPartNumber(), part.getPartType(), to);
	if (oldInv != null) {
	    item.setPartDescription(oldInv.getDescription());
	    item.setOldQaQty(oldInv.getInQualityCheckingQty());
	    item.setTotalOldOnhand(oldInv.getTotalNewOnhand());
	    // Value is the counted quantity times the average cost returned with the row.
	    item.setTotalOldCost(oldInv.getTotalNewOnhand().multiply(oldInv.getAvgCost()));
	}
	if (newInv != null) {
	    item.setPartDescription(newInv.getDescription());
	    item.setNewQaQty(newInv.getInQualityCheckingQty());
	    item.setTotalNewOnhand(newInv.getTotalNewOnhand());
	    item.setTotalNewCost(newInv.getTotalNewOnhand().multiply(newInv.getAvgCost()));
	}
	setAuditMovements(item, from, to);
	return item;
    }

    /**
     * Snapshot of the part at exactly this date; when several rows share the date, the first one
     * returned is taken.
     */
    private HistoricalInventory getHistoricalInventory(PartPK part, java.util.Date date) throws DBAccessException {
	HashMap map = new HashMap();
	map.put("PN", part.getPartNumber());
	map.put("PA", part.getPartType());
	map.put("DATE", date);
	List list = queryWithOutOrderBy("from HistoricalInventory h where h.partNumber = :PN and h.partType = :PA and h.date = :DATE ", map, 0, 1);
	return list.isEmpty() ? null : (HistoricalInventory) list.get(0);
    }

    /**
     * Issued, received and adjusted quantities and money of the item's part after from up to to;
     * the on-hand they account for (old on-hand + received - issued + adjusted) and the variance of
     * the new on-hand against it.
     */
    private void setAuditMovements(InventoryAuditReportResult item, java.util.Date from, java.util.Date to)
	throws DBAccessException {
	// Window runs after from up to and including to, so movements on the first snapshot's own
	// timestamp are already counted in it and are not added again.
	HashMap map = new HashMap();
	map.put("PN", item.getPartNumber());
	map.put("PA", item.getPartType());
	map.put("FDATE", from);
	map.put("TDATE", to);
	// Issued money is quantity times each issue's own cost, summed.
	Object[] issued = (Object[]) queryObject("select sum(pis.qtyIssued), sum(pis.qtyIssued * pis.cost) from PartIssued pis "
		+ " where pis.partNumber = :PN and pis.partType = :PA and pis.dateIssued > :FDATE and pis.dateIssued <= :TDATE ", map);
	// Only log rows with a positive incoming quantity count as receipts.
	Object[] received = (Object[]) queryObject("select sum(log.inQty), sum(log.inQty * log.inCost) from LogInventory log "
		+ " where log.partNumber = :PN and log.partType = :PA and log.inQty > 0 "
		+ " and log.lastChangeDate > :FDATE and log.lastChangeDate <= :TDATE ", map);
	// Each adjustment adds its quantity change, and its value change is new quantity times new
	// cost minus old quantity times old cost.
	Object[] adjusted = (Object[]) queryObject("select sum(ia.newOnhandQty - ia.oldOnhandQty), "
		+ " sum(ia.newOnhandQty * ia.newCost - ia.oldOnhandQty * ia.oldCost) from InventoryAdjustment ia "
		+ " where ia.partNumber = :PN and ia.partType = :PA "
		+ " and ia.lastChangeDate > :FDATE and ia.lastChangeDate <= :TDATE ", map);
	// Null sums, as when nothing moved in the window, become zero through getSum.
	item.setTotalIssued(getSum(issued, 0));
	item.setTotalIssuedMoney(getSum(issued, 1));
	item.setTotalReceived(getSum(received, 0));
	item.setTotalRecMoney(getSum(received, 1));
	item.setTotalAdjustQty(getSum(adjusted, 0));
	item.setTotalAdjustMoney(getSum(adjusted, 1));
	// Expected on-hand = old + received - issued + adjusted: old 100, received 30, issued 20,
	// adjusted -5 gives 105; a new on-hand of 103 then shows a variance of -2.
	BigDecimal count = item.getTotalOldOnhand().add(item.getTotalReceived()).subtract(item.getTotalIssued()).add(item.getTotalAdjustQty());
	item.setTotalCountOnhandQty(count);
	item.setTotalVarOnhandQty(item.getTotalNewOnhand().subtract(count));
    }

    /**
     * A missing row or a null cell, as aggregate queries return when no rows match, reads as zero;
     * any other value must be a BigDecimal.
     */
    private BigDecimal getSum(Object[] row, int index) {
	return row == null || row[index] == null ? BigDecimal.ZERO : (BigDecimal) row[index];
    }

}
