/*
 * Data access for work centers, work center groups and work center vendors, built on BaseDao's
 * add, update, delete, query and count helpers, with PVFactory converting between persistent
 * objects and value objects. Most lookups build an HQL string with named parameters, and prefix
 * searches append "%" to the user's input. Each paged finder has a count method that repeats its
 * where clause, so the two stay consistent for paging. A static per-system cache of id/description
 * pairs is filled lazily by getWorkCenterIdList and emptied by addWorkCenter, updateWorkCenter and
 * deleteWorkCenter so that the next read reloads it.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.access.po.WorkCenterGroup;
import com.obriren.bb2.access.po.WorkCenterVendor;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterGroupResult;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkCenterVendorPK;
import com.obriren.bb2.common.WorkCenterVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkCenterDao extends BaseDao {
	// cached work center id/description lists, one per system
	private static HashMap<String, ArrayList> wcIds = new HashMap<String, ArrayList>();
	public WorkCenterDao(BB2Account account) {
		super(account);
	}
	
	//*****************************
	//	       WorkCenter
	//*****************************
	public WorkCenterVO addWorkCenter(WorkCenterVO vo) throws DBAccessException {
		// Converts the VO to a persistent object and stores it under its work center id. It then
		// returns a VO built from the object that add hands back, not from the input.
		WorkCenter po = (WorkCenter)PVFactory.getInstance().getPO(vo);
		
		WorkCenter po2 = (WorkCenter)add(po, po.getWorkCenterId());
		
		// Empties only the current system's cached id list, so the next getWorkCenterIdList call
		// queries again and includes the new row.
		getWorkCenterList().clear();
		
		return (WorkCenterVO)PVFactory.getInstance().getVO(po2);
		
	}
	
	public void updateWorkCenter(WorkCenterVO vo) throws DBAccessException {
		WorkCenter po = (WorkCenter)PVFactory.getInstance().getPO(vo);
		
		// Goes through the PO overload so the VO path also clears the cached id list.
		updateWorkCenter(po);
	}
	
	public void updateWorkCenter(WorkCenter po) throws DBAccessException {
		update(po);
		
		getWorkCenterList().clear();
	}
	
	public void deleteWorkCenter(WorkCenterVO vo) throws DBAccessException {
		WorkCenter po = (WorkCenter)PVFactory.getInstance().getPO(vo);
		
		delete(po);
		
		getWorkCenterList().clear();
		
	}
	
	public void deleteWorkCenter(String wcID) throws DBAccessException {
		// Deletes by primary key without building a PO first. The cache is cleared just as in the
		// VO overload.
		deletePO(WorkCenter.class, wcID);
		getWorkCenterList().clear();
	}
	
	private List findWorkCenters(String hql, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Shared paging helper. It returns an empty list rather than null when the query yields
		// nothing; otherwise it returns the rows converted to VOs.
		List result = new ArrayList();
		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() > 0) {
			result = PVFactory.getInstance().getVOList(list);
		}
		return result;
	}
	
	public WorkCenterVO getWorkCentersById(String id) throws DBAccessException {
		// findByPk already yields a VO, so no PVFactory conversion is needed here, unlike
		// getWorkCenterPoById.
		return (WorkCenterVO)findByPk(WorkCenter.class, id);
	}
	
	public WorkCenterVO getWorkCentersById(String id, boolean isGroup) throws DBAccessException {
		String hql = " select wc from WorkCenter  wc where wc.workCenterId = :WORKCENTERID";
		HashMap map = new HashMap();
		map.put("WORKCENTERID", id);
		// The flag test means an id only resolves when its group flag matches the requested kind.
		// For example, a row flagged 'WCG' is not found when isGroup is false.
		if (isGroup) {
			hql += " and wc.workCenterGroupFlag='WCG'"; 
		}
		else {
			hql += " and wc.workCenterGroupFlag!='WCG'";
		}
		
		return (WorkCenterVO)PVFactory.getInstance().getVO((WorkCenter)queryObject(hql, map));
	}
	
	public WorkCenter getWorkCenterPoById(String id) throws DBAccessException {
		return (WorkCenter)findPoByPk(WorkCenter.class, id);
	}
	
	public String getWorkCenterDescriptionById(String id) throws DBAccessException {
		// Selects only the description column, so no PO-to-VO conversion takes place.
		String hql = " select wc.description from WorkCenter  wc where wc.workCenterId = :WORKCENTERID";
		HashMap map = new HashMap();
		map.put("WORKCENTERID", id);
		String desc = "";
		desc = (String)queryObject(hql, map);
		return desc;
	}
	
	public List findAllWorkCenters(int firstIndex, int maxLength) throws DBAccessException {
		return findWorkCenters("from WorkCenter", null, firstIndex, maxLength);
	}
	
	public int getAllWorkCentersCount() throws DBAccessException {
		String hql = "select count(*) from WorkCenter";
		return getCount(hql, null);
	}
	
	public Map findWorkCenterByIdSet(ArrayList wcList) throws DBAccessException {
		Map<String,WorkCenterVO> map = new HashMap<String,WorkCenterVO>();
		if(wcList != null && wcList.size() >0) {		
			WorkCenterVO wcVo = null;
			for(Iterator iter = wcList.iterator();iter.hasNext();) {
				String wcNumber = (String)iter.next();
				// Null and blank entries are skipped. The lookup uses the upper-cased id, but the
				// map key is the caller's original string, so "wc01" is looked up as "WC01" and
				// stored under "wc01". A repeated entry overwrites the earlier one.
				if(wcNumber!=null && !wcNumber.trim().equalsIgnoreCase("")) {
					wcVo = getWorkCentersById(wcNumber.toUpperCase());
					map.put(wcNumber,wcVo);
				}
			}			
		}
		return map;
	}
	
	public List findWorkCentersByWorkCenterNumber(String wcNumber, String description, boolean containWCGroup, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "";
		HashMap map = new HashMap();	
		// Without groups, rows whose flag equals 'WCG' are excluded. The flag value is passed as a
		// parameter rather than inlined.
		if (containWCGroup){
			hql = "from WorkCenter as wc where wc.workCenterId like :WC_NUMBER ";
		}
		else {
			hql = "from WorkCenter as wc where wc.workCenterGroupFlag!= :WCG and wc.workCenterId like :WC_NUMBER ";
			map.put("WCG", "WCG");
		}
		
		// Always a prefix match. For example, wcNumber "AB" with description "Mill" gives
		// workCenterId like "AB%" and description like "Mill%".
		map.put("WC_NUMBER", wcNumber+"%");
		
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wc.description like :DESCRIPTION";
			map.put("DESCRIPTION", description+"%");
		}
		
		hql += " order by wc.workCenterId ASC ";
		return findWorkCenters(hql, map, firstIndex, maxLength);
	}
	
	public int getWorkCenterByWorkCenterNumberCount(String wcNumber, String description, boolean containWCGroup) throws DBAccessException {
		String hql = "";
		HashMap map = new HashMap();	
		// Must keep the same conditions as findWorkCentersByWorkCenterNumber, or the page count
		// will not match the pages returned.
		if (containWCGroup){
			hql = "select count(*) from WorkCenter as wc where wc.workCenterId like :WC_NUMBER";
		}
		else {
			hql = "select count(*) from WorkCenter as wc where wc.workCenterGroupFlag!= :WCG and wc.workCenterId like :WC_NUMBER";
			map.put("WCG", "WCG");
		}
		map.put("WC_NUMBER", wcNumber+"%");
		
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wc.description like :DESCRIPTION";
			map.put("DESCRIPTION", description+"%");
		}
		
		return getCount(hql, map);
	}
	
	public List findWorkCentersByWorkCenterNumber(String wcNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Convenience form: it excludes groups and applies no description filter, because an empty
		// description is skipped.
		return findWorkCentersByWorkCenterNumber(wcNumber, "", false, firstIndex, maxLength);
	}
	
	public int getWorkCenterByWorkCenterNumberCount(String wcNumber) throws DBAccessException {
		return getWorkCenterByWorkCenterNumberCount(wcNumber, "", false);
	}
	
	public boolean isWorkCenterExist(String wcNumber) throws DBAccessException {
		// Exact match, not a prefix, so "AB" does not match "AB1".
		String hql = "select count(*) from WorkCenter as wc  where wc.workCenterId = :WC_NUMBER";
		HashMap map = new HashMap();
		map.put("WC_NUMBER", wcNumber);
		return isExist(hql, map);
	}
	
	public void setWorkCenterGroupFlag(String workCenterId, String userTrueName) throws DBAccessException {
		setWorkCenterGroupFlag(workCenterId, true, userTrueName);
	}
	
	public void clearWorkCenterGroupFlag(String workCenterId, String userTrueName) throws DBAccessException {
		setWorkCenterGroupFlag(workCenterId, false, userTrueName);
	}
	
	private void setWorkCenterGroupFlag(String workCenterId, boolean isSet, String userTrueName) throws DBAccessException {
		// Loads the PO, so the row must already exist. The flag becomes "WCG" when set and the
		// empty string when cleared. Because update is called directly, the cached id list is not
		// emptied.
		WorkCenter p = getWorkCenterPoById(workCenterId);
		String flag = "";
		if (isSet)
			flag = "WCG";
		p.setWorkCenterGroupFlag(flag);
		// java.sql.Date built from the current time, stamped together with the user name on each
		// flag change.
		p.setLastChangeDate(new Date(System.currentTimeMillis()));
		p.setLastChangeUser(userTrueName);
		update(p);
	}
	
	public void setWorkCenterGroup(String workCenterId, String workCenterGroup, String userTrueName) throws DBAccessException {
		// Stores the group id on the work center row. clearWorkCenterGroup reuses this with "" as
		// the group id.
		WorkCenter p = getWorkCenterPoById(workCenterId);
		p.setWorkCenterGroupId(workCenterGroup);
		p.setLastChangeDate(new Date(System.currentTimeMillis()));
		p.setLastChangeUser(userTrueName);
		update(p);
	}
	
	public void clearWorkCenterGroup(String workCenterId, String userTrueName) throws DBAccessException {
		setWorkCenterGroup(workCenterId, "", userTrueName);
	}
	
	//*****************************
	//	       WorkCenterGroup
	//*****************************
	public WorkCenterGroupVO addWorkCenterGroup(WorkCenterGroupVO vo) throws DBAccessException {
		// Keyed by the group id. The cache is not touched because it holds only WorkCenter ids and
		// descriptions.
		WorkCenterGroup po = (WorkCenterGroup)PVFactory.getInstance().getPO(vo);
		
		WorkCenterGroup po2 = (WorkCenterGroup)add(po, po.getWorkCenterGroupId());
		
		return (WorkCenterGroupVO)PVFactory.getInstance().getVO(po2);
		
	}

	
	public void updateWorkCenterGroup(WorkCenterGroupVO vo) throws DBAccessException {
		WorkCenterGroup po = (WorkCenterGroup)PVFactory.getInstance().getPO(vo);
		
		
		update(po);
		
	}
	public boolean isWorkCenterGroupExist(String workCenterGroupId) throws DBAccessException {
		String hql = "select count(*) from WorkCenterGroup wcg  where wcg.workCenterGroupId = :WORKCENTER_GROUP ";
		HashMap map = new HashMap();
		map.put("WORKCENTER_GROUP", workCenterGroupId);
		return isExist(hql, map);
	}

	public List findWorkCenterGroupById(String workCenterGroupId, String description, int firstIndex, int maxLength) throws DBAccessException {
		// Joins each group to the WorkCenter row whose id equals the group id, so a group is also
		// a work center row. The results are WorkCenter VOs. A null or empty group id drops that
		// filter.
		String hql = "select wc from WorkCenterGroup wcg, WorkCenter wc  where wcg.workCenterGroupId = wc.workCenterId ";
		HashMap map = new HashMap();
		if (workCenterGroupId != null && !workCenterGroupId.equals("")) {
			hql += " AND wcg.workCenterGroupId like :WORKCENTER_GROUP ";
			map.put("WORKCENTER_GROUP", workCenterGroupId+"%");
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wcg.groupDescription like :DESCRIPTION ";
			map.put("DESCRIPTION", description+"%");
		}
		hql += " order by wcg.workCenterGroupId ASC ";
		return findWorkCenters(hql, map, firstIndex, maxLength);
	}
	
	public Collection<String> findWorkCenterByWOWISeq(String woNumber,String itemNumber,String seqNumber) throws DBAccessException {
		
		Collection<String> result = null;
		// Each non-empty argument adds a prefix filter. queryObject expects at most one matching
		// work center id.
		String hql = "select seq.workCenterId from WorkOrderWorkInstruction wowi, WorkOrderWorkInstructionSequence seq  where wowi.pk.workOrderNumber = seq.pk.workOrderNumber and wowi.pk.wordOrderItemNumber = seq.pk.workOrderItemNumber ";
		HashMap map = new HashMap();
		if (woNumber != null && !woNumber.equals("")) {
			hql += " and wowi.pk.workOrderNumber like :WONUMBER ";
			map.put("WONUMBER", woNumber+"%");
		}
		if (itemNumber != null && !itemNumber.equals("")) {
			hql += " and wowi.pk.wordOrderItemNumber like :ITEMNUMBER ";
			map.put("ITEMNUMBER", itemNumber+"%");
		}
		if (seqNumber != null && !seqNumber.equals("")) {
			hql += " and seq.pk.workInstructionSequence like :SEQNUMBER ";
			map.put("SEQNUMBER", seqNumber+"%");
		}
		
		
		
		String wc = (String)queryObject(hql, map);
		
		// This query has no parameters, so it lists the work center of every group item regardless
		// of the work order arguments.
		String shql = "select wcgi.workCenterId from WorkCenterGroup wcg, WorkCenterGroupItem wcgi where wcg.workCenterGroupId = wcgi.pk.workCenterGroupId";
		Collection<String> wcItem = query(shql);
		// When items exist, the query's own collection becomes the result and the sequence's work
		// center is appended to it. The method returns null only when neither query finds
		// anything.
		if(wcItem != null && wcItem.size()!=0)
		result = wcItem;
		if (BB2Util.isNotEmptyString(wc)) {
			if (result == null)
				result = new ArrayList<String>();
			result.add(wc);
		}

		return result;
	}

	public int getWorkCenterGroupCountById(String workCenterGroupId, String description) throws DBAccessException {
		// Count counterpart of findWorkCenterGroupById with the same join and filters.
		String hql = "select count(*) from WorkCenterGroup wcg, WorkCenter wc  where wcg.workCenterGroupId = wc.workCenterId ";
		HashMap map = new HashMap();
		if (workCenterGroupId != null && !workCenterGroupId.equals("")) {
			hql += " AND wcg.workCenterGroupId like :WORKCENTER_GROUP ";
			map.put("WORKCENTER_GROUP", workCenterGroupId+"%");
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wcg.groupDescription like :DESCRIPTION ";
			map.put("DESCRIPTION", description+"%");
		}
		return getCount(hql, map);
	}
	
	public WorkCenterGroupVO getWorkCenterGroupById(String workCenterGroupId) throws DBAccessException {
		return (WorkCenterGroupVO)findByPk(WorkCenterGroup.class, workCenterGroupId);
	}
	
	public WorkCenterGroup getWorkCenterGroupPOById(String workCenterGroupId) throws DBAccessException {
		return (WorkCenterGroup)findPoByPk(WorkCenterGroup.class, workCenterGroupId);
	}
	
	public void deleteWorkCenterGroupItemForWorkCenterGroupID(String workCenterGroupId) throws DBAccessException {
		// Bulk HQL delete of every item belonging to the group, run through BaseDao's delete(hql,
		// map) helper.
		String hql = "delete from WorkCenterGroupItem  where wcg = :WORKCENTER_GROUP ";
		HashMap map = new HashMap();
		map.put("WORKCENTER_GROUP", workCenterGroupId);
		
		delete(hql,map);
	}
	
	public void deleteWorkCenterGroupItemForWorkCenterID(String workCenterId) throws DBAccessException {
		// Bulk delete of every group item that references the given work center.
		String hql = "delete from WorkCenterGroupItem  where wc = :WORKCENTER ";
		HashMap map = new HashMap();
		map.put("WORKCENTER", workCenterId);
		
		delete(hql,map);
	}
	
	public void deleteWorkCenterGroup(String workCenterGroupId) throws DBAccessException {
		deletePO(WorkCenterGroup.class, workCenterGroupId);
	}
	
	public void deleteWorkCenterGroup(WorkCenterGroup po) throws DBAccessException {
		delete(po);
	}
	
	public void removeWorkCenterGroupRef(String workCenterGroupId) throws DBAccessException {
		// A bulk update run through the delete(hql, map) helper. It blanks the group reference on
		// every work center pointing at the group.
		String hql = "update WorkCenter set workCenterGroupId=''  where wcg = :WORKCENTER_GROUP ";
		HashMap map = new HashMap();
		map.put("WORKCENTER_GROUP", workCenterGroupId);
		
		delete(hql,map);
	}
	
	public List findWorkCenterGroupResults(String wcg, String description, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select wcg.workCenterGroupId,  wc.description,  wc.department  from WorkCenterGroup wcg, WorkCenter wc  where wc.workCenterId=wcg.workCenterGroupId  and wc.workCenterId like :WCG ";
		HashMap map = new HashMap();

		// Both inputs are trimmed before "%" is appended.
		map.put("WCG", wcg.trim()+"%");
		
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wc.description like :DESCRIPTION";
			map.put("DESCRIPTION", description.trim()+"%");
		}
		hql += " ORDER BY wcg.workCenterGroupId ASC";
		List list = query(hql, map, firstIndex, maxLength);
		// Returns null here, unlike the other finders, which return an empty list.
		if (list == null)
			return null;
		List results = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			// Each row is an Object[] in select order: group id, description, department.
			Object[] items = (Object[])it.next();
			String wcgId = (String)items[0];
			String desc = (String)items[1];
			String depart = (String)items[2];
			
			WorkCenterGroupResult result = new WorkCenterGroupResult();
			result.setDepartment(depart);
			result.setDescription(desc);
			result.setWcg(wcgId);
			results.add(result);
		}
		return results;
	}
	
	public int getWorkCenterGroupResultsCount(String wcg, String description) throws DBAccessException {
		String hql = "select count(*) from WorkCenterGroup wcg, WorkCenter wc  where wc.workCenterId=wcg.workCenterGroupId  and wc.workCenterId like :WCG ";
		HashMap map = new HashMap();

		map.put("WCG", wcg.trim()+"%");
		
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wc.description like :DESCRIPTION";
			map.put("DESCRIPTION", description.trim()+"%");
		}
		
		return getCount(hql, map);
	}
	
	public List findWorkCenterLoadListRestuls(WorkCenterLoadAgent agent, int firstIndex, int maxLength) throws DBAccessException {
		// max_load = nn*hrs*days_per_week times a factor that is days_per_week/7 when
		// agent.getNdays() >= 7 and 1 otherwise. For example, with nn=2, hrs=8 and
		// days_per_week=5, ndays 3 gives 80, and ndays 14 gives 80*5/7. The day count is
		// concatenated into the SQL text, not bound.
		String sql = "SELECT wc,department,description, nn*hrs*days_per_week*IF("+agent.getNdays()+">=7,days_per_week/7,1) AS max_load "+
		" FROM wc WHERE department LIKE :DEPARTMENT_ID and wc.wc LIKE :WORKCENTER_ID order by wc ";
		HashMap map = new HashMap();
		// Department and work center are both prefix-matched.
		map.put("DEPARTMENT_ID", agent.getDepartmentLike()+"%");
		map.put("WORKCENTER_ID", agent.getWorkCenterLike()+"%");
		
		List list = nativeSqlQuery(sql, map, firstIndex, maxLength);
		List results = new ArrayList();
		
		if (list != null) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[])it.next();
				
				String wc = (String)items[0];
				String depart = (String)items[1];
				String desc = (String)items[2];
				// Converts through toString so the value works whatever numeric type the driver
				// returns for the computed column.
				BigDecimal maxLoad = new BigDecimal(items[3].toString());				
				
				WorkCenterLoadListResult result = new WorkCenterLoadListResult();
				result.setDepartment(depart);
				result.setWorkCenter(wc);
				result.setDescription(desc);
				result.setMaxLoad(maxLoad);
				
				results.add(result);
			}
		}
		
		return results;
	}
	
	public int getWorkCenterLoadListRestulsCount(WorkCenterLoadAgent agent) throws DBAccessException {
		// Needs no day count, because that only affects the computed column and not which rows
		// match.
		String sql = "SELECT count(*)"+
		" FROM wc WHERE department LIKE :DEPARTMENT_ID and wc.wc LIKE :WORKCENTER_ID ";
		HashMap map = new HashMap();
		map.put("DEPARTMENT_ID", agent.getDepartmentLike()+"%");
		map.put("WORKCENTER_ID", agent.getWorkCenterLike()+"%");
		return getSqlCount(sql, map);
	}
	
	//*****************************
	//	       WorkCenterList
	//*****************************
	public List getWorkCenterIdList() throws DBAccessException {
		// Loads only while the current system's list is empty. If the table itself is empty, the
		// list stays empty and every call queries again.
		if (getWorkCenterList().isEmpty()) {	
			String hql = "select workCenterId, description from WorkCenter order by workCenterId asc";
			List list = query(hql);
			if (list != null && list.size() > 0) {
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Object[] items = (Object[])iter.next();
					String wc = (String)items[0];
					String desc = (String)items[1];
					BB2DoubleString item = new BB2DoubleString(wc, desc);
					getWorkCenterList().add(item);
				}
			}
		}
		// Returns the cached list itself, not a copy, so callers share it with later readers.
		return getWorkCenterList();
	}
	
	//*****************************
	//	       WorkCenterVendor
	//*****************************
	public WorkCenterVendorVO addWorkCenterVendor(WorkCenterVendorVO vo)throws DBAccessException{
		// Stored under its composite work center/vendor key.
		WorkCenterVendor po = (WorkCenterVendor)PVFactory.getInstance().getPO(vo);
		
		WorkCenterVendor po2 = (WorkCenterVendor)add(po, po.getPk());
		
		return (WorkCenterVendorVO)PVFactory.getInstance().getVO(po2);
		
	}
	
	public void addWorkCenterPo(WorkCenterVendor po)throws DBAccessException
	{
		// Stores an already-built PO without conversion and returns nothing.
		add(po,po.getPk());
	}
	
	public void updateWorkCenterVendor(WorkCenterVendorVO vo)
			throws DBAccessException {
		WorkCenterVendor po = (WorkCenterVendor)PVFactory.getInstance().getPO(vo);
		
		update(po);
	}
	
	public WorkCenterVendorPK setDefault(WorkCenterVendorPK pk) throws DBAccessException {	
		// Marks the given work center/vendor pair as default first. The second update reuses the
		// same parameter map.
		String hql = "update WorkCenterVendor set defaultVendor = 'Y' "+
		" where wc = :WC "+
		" and add_id = :VENDOR_ID ";
		HashMap map = new HashMap();
		map.put("WC", pk.getWorkCenterId());
		map.put("VENDOR_ID", pk.getVendorId());
		update(hql,map);
		
		// every other vendor of the work center loses the default mark
		String hql2 = "update WorkCenterVendor set defaultVendor = 'N' "+
		" where wc = :WC "+
		" and add_id != :VENDOR_ID ";
		update(hql2,map);
	
		// Returns the input key unchanged, so callers can chain it.
		return pk;
	}
	
	private List findWorkCenterVendors(String hql, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Same empty-list-on-no-rows conversion as findWorkCenters, applied to vendor queries.
		List result = new ArrayList();
		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() > 0) {
			result = PVFactory.getInstance().getVOList(list);
		}
		return result;
	}

	private ArrayList getWorkCenterList() {
		// Creates the system's list on first access, so callers never get null. Callers that add
		// to or clear the returned list change the shared cache.
		if(!wcIds.containsKey(getSystem())){
			wcIds.put(getSystem(), new ArrayList());
		}
		return wcIds.get(getSystem());
	}
}
