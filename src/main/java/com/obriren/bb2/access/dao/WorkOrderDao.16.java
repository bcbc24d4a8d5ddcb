package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.access.po.WorkInstruction;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.access.po.WorkOrderDocument;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkOrderDocumentVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao
    extends BaseDao
{    
	  /*
     * Query the back end to get the result.
     */
    public List<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date from, Date to, int firstIndex, int maxLength)
    	throws DBAccessException
    {
    	// A missing or future end date is replaced by the current time, so to is never null after
    	// this line. The from-null branch below then always applies the upper bound, and a null
    	// from only ever drops the lower bound.
    	to = ((to == null) || to.after(new Date()) ? new Date() : to);
    	String hql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, "
    		+ "woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments"
    		+ ", woi.status,  woi.man_status,  wo.comments, woi.priority, wo.project, wo.reldoc, woi.cost, woi.wo_net, wo.currency"
    		+ ", woi.set_id,  max(woim.date_made) as competeDate "
    		+ " from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi" 
    		+ " where wo.wo = woi.wo and woi.qty !=0 "
    		+ " and woi.status not like 'NOT APPROVED%' and woi.status not like 'CANCELLED%'"
    		+ " and wo.id = :ADD_ID ";
    	
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("ADD_ID", vendorId);
    	if(from != null && to != null){
    		map.put("FROM_DATE", new java.sql.Date(from.getTime()));
    		map.put("TO_DATE", new java.sql.Date(to.getTime()));
    		hql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
		}
		else if(from == null && to != null){
			map.put("TO_DATE", new java.sql.Date(to.getTime()));
			hql += " and woi.delivery <= :TO_DATE ";
		}
    	// Grouping by work order and item folds the joined woim rows into one row per item, so
    	// max(date_made) yields a single completion date. Items with no woim row still appear,
    	// because of the left join, with a null completion date.
    	hql += " group by woi.wo,woi.wi";
    	hql += " order by woi.wo desc,woi.wi asc";
    	// This is native SQL on table names, not HQL, and column positions are fixed. Adding or
    	// moving a select column shifts every item[] index read below.
    	List<Object[]> queryResult = nativeSqlQuery(hql, map, firstIndex, maxLength);
    	
    	List<WorkOrderItemListResult> result = new ArrayList<WorkOrderItemListResult>();
    	for(Iterator<Object[]> it = queryResult.iterator(); it.hasNext();){
    		Object[] item = it.next();
    		String woNum = (String)item[0];
    		String itemNum = (String)item[1];
    		String pn = (String)item[2];
    		String pa = (String)item[3];
    		// Unlike the other columns this calls toString, so a null pn_from throws here instead
    		// of passing null through.
    		String partFrom = item[4].toString();
    		String desc = (String)item[5];
    		BigDecimal qty = (BigDecimal)item[6];
    		BigDecimal asm = (BigDecimal)item[7];
    		String unit = (String)item[8];
    		Date startDate = (Date)item[9];
    		String venId = (String)item[10];
    		String vendorName = (String)item[11];
    		Date dueDate = (Date)item[12];
    		String originator = (String)item[13];
    		String comments = (String)item[14];
    		String woiStatus = (String)item[15];
    		String mfgStatus = (String)item[16];
    		String woComments = (String)item[17];
    		String priority = (String)item[18];
    		String project = (String)item[19];
    		String relatedDoc = (String)item[20];
    		BigDecimal costPerUnit = (BigDecimal)item[21];
    		BigDecimal extendPrice = (BigDecimal)item[22];
    		String currency = (String)item[23];
    		String setId = (String)item[24];
    		Date competeDate = (Date)item[25];
    		
    		WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
    		WorkOrderItemPK itemPk = new WorkOrderItemPK();
    		itemPk.setWorkOrderNumber(woNum);
    		itemPk.setWorkOrderItemNumber(itemNum);
    		PartPK partPk = new PartPK(pn, pa);
    		
    		itemResult.setWoItemPk(itemPk);
    		itemResult.setPartPk(partPk);
    		itemResult.setPartFrom(partFrom);
    		itemResult.setPartDesc(desc);
    		itemResult.setOriginator(originator);
    		itemResult.setComments(comments);
    		itemResult.setDueDate(dueDate);
    		itemResult.setQty(qty);
    		itemResult.setAsm(asm);
    		itemResult.setStatus(woiStatus);
    		itemResult.setUnit(unit);
    		itemResult.setVendorId(venId);
    		itemResult.setVendorName(vendorName);
    		itemResult.setStartDate(startDate);
    		itemResult.setMfgStatus(mfgStatus);
    		itemResult.setWoComments(woComments);
    		itemResult.setPriority(priority);
    		itemResult.setProject(project);
    		itemResult.setRelatedDoc(relatedDoc);
    		itemResult.setCostPerUnit(costPerUnit);
    		itemResult.setExtendPrice(extendPrice);
    		itemResult.setCurrency(currency);
    		itemResult.setSetId(setId);
    		itemResult.setCompletedDate(competeDate);
    		
    		result.add(itemResult);
    	}
    	
    	return result;
    }
    
    /*
     * Count rows of WorkOrderItemListResult for the findWorkOrderItemByVendorId method.
     */
    public int getWorkOrderItemByVendorIdCount(String vendorId, Date from, Date to)
    	throws DBAccessException
    {
    	// Caps the end date the same way as findWorkOrderItemByVendorId so the count and the paged
    	// list describe the same rows; the two filters must stay in step when either one changes.
    	to = ((to == null) || to.after(new Date()) ? new Date() : to);
    	
    	String hql = "select count(*) "
    		+ " from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab "
    		+ " where wo.workOrderNumber = woi.pk.workOrderNumber and woi.quantity !=0 "
    		+ " and woi.status not like 'NOT APPROVED%' and woi.status not like 'CANCELLED%'"
    		+ " and wo.vendorId = :ADD_ID ";
    	 	
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("ADD_ID", vendorId);
    	
    	if(from != null && to != null){
    		map.put("FROM_DATE", new java.sql.Date(from.getTime()));
    		map.put("TO_DATE", new java.sql.Date(to.getTime()));
    		hql += " and woi.dateRequired between :FROM_DATE and :TO_DATE ";
    	}
    	else if(from == null && to != null){
    		map.put("TO_DATE", new java.sql.Date(to.getTime()));
    		hql += " and woi.dateRequired <= :TO_DATE ";
    	}
    	// Ordering does not change a count; only the filters must match the list query, whose date
    	// column here is dateRequired where the list uses delivery.
    	hql += " order by woi.pk.workOrderNumber Desc, woi.pk.workOrderItemNumber asc ";

    	return getCount(hql, map);
    }
    
    /*
     * See if the required date is expired for a work order
     * 
     * This returns FALSE if the start date plus the estimated hours of all
     * sequences is after the required date, otherwise returns TRUE.
     * 
     */
    public boolean isRequiredExpired(WorkInstructionPK pk, Date startDate, Date requiredDate)
        throws DBAccessException
    {
    	WorkInstruction instruction = new WorkInstructionDao(getBB2Account()).getWorkInstructionPOByPk(pk);
    	Set sequences = instruction.getSequences();
    	BigDecimal totalTimes = BigDecimal.ZERO;
    	for(Iterator it = sequences.iterator(); it.hasNext();){
    		WorkInstructionSequence sequence = (WorkInstructionSequence)it.next();
    		// A sequence whose estimated hours are null makes add throw, so every sequence needs a
    		// value. A work instruction with no sequences adds nothing and compares the start date
    		// alone with the required date.
    		BigDecimal totalTime = sequence.getEstHours();
    		totalTimes = totalTimes.add(totalTime);
    	}
    	long startTime = startDate.getTime();
    	long reqTime = requiredDate.getTime();
    	// Sums estimated hours per sequence and converts hours to milliseconds through a double,
    	// so fractional hours count: 1.5 hours adds 1.5 * 3600000 = 5400000 ms. A start of 08:00
    	// with 10 hours of sequences ends at 18:00 and returns false against a required 17:00. The
    	// text above has the return values inverted: reaching past the required date returns
    	// false.
    	startTime = (long)(startTime + totalTimes.doubleValue() * 60 * 60 * 1000);
    	if(startTime > reqTime) {
    		return false;
    	}
    	
    	return true;
    }
    
    /*
     * Check if an address ID(including shipto, billto and vendor id) is used in a
     * work order that is neither closed nor cancelled.
     */
    public boolean isAddressIdUsedInWO(String addressId)
        throws DBAccessException
    {
    	// One address ID is tested against the vendor, bill-to and ship-to columns together; work
    	// orders whose status begins with CLOSED or CANCELLED are not counted.
    	String hql = "select count(*) from WorkOrder wo where "
    	  + "(wo.vendorId = :VENDORID  or wo.billToId = :BILLTOID or wo.shipToId = :SHIPTOID)  "
    	  + " and wo.status not like 'CLOSED%' and wo.status not like 'CANCELLED%'";
     
    	Map<String, Object> map = new HashMap<String, Object>();
    	// Trimmed before binding, so stray spaces in the input still match; a null addressId
    	// throws here.
    	map.put("VENDORID", addressId.trim());
    	map.put("BILLTOID", addressId.trim());
    	map.put("SHIPTOID", addressId.trim());
    	
    	return isExist(hql, map);
    }
    
    /*
     * Find a list of parts information and their work order information from
     * the issue details of open work order items.
     * 
     * If in a list, there exist two equal parts(part number, part type and part from are equal)
     * then the two records will be combined to only one record to be showed. On the other
     * the quantity will be sum and the work order item will be appended.
     */
    public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String woNumber, 
        String pnLike, String paLike, String pfLike, String ProjectName, boolean isRefDoc, String dateType, Date dateFrom, Date dateTo,
        int firstIndex, int maxLength)
        throws DBAccessException
    {
    	//clear orderby
    	OrderBy orderBy = FacadeServlet.getOrderBy();
    	// The shared order-by is taken off so nothing applied while the query is built leaks into
    	// it. It is put back only around the paged query and cleared again straight after, so the
    	// caller's sort applies to that single query.
    	FacadeServlet.setOrderBy(null);
    	
    	// An empty part-from filter defaults to INVENTORY. Only TOOL ROOM, in any letter case,
    	// switches the joined entity to Tool, which supplies the inventory columns.
    	pfLike = BB2Util.isNotEmptyString(pfLike) ? pfLike : "INVENTORY";
    	String part = pfLike.equalsIgnoreCase("TOOL ROOM") ? "Tool" : "Part";
    	
    	String hql = "select wois.partNumber as partNumber, wois.partType as partType, "
    		+ " wois.partFrom as partFrom, " 
    		+ " wois.description  as partDesc, "
    		+ " wois.quantity as quantity, wois.issueQuantity as issueQuantity, " 
    		+ " pt.partInventory.onhand as onhand, " 
    		+ " pt.partInventory.onOrderQty as onOrderQty, " 
    		+ " pt.partInventory.onDemandQty as onDemandQty, "
    		+ " pt.partInventory.averageCost as avgCost, "
    		+ " pt.partInventory.standardCost as stdCost, "
    		+ " woi.pk.workOrderNumber, woi.pk.workOrderItemNumber "
    		+ " from WorkOrderItem woi,WorkOrderItemIssue wois, "
    		+ part+" as pt,WorkOrder wo "
    		+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
    		+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
    		+ " and wo.workOrderNumber = woi.pk.workOrderNumber "
    		+ " and pt.pk.partNumber = wois.partNumber "
    		+ " and pt.pk.partType = wois.partType "
    		+ " and woi.status = :STATUS "; 
    	
    	Map<String, Object> map = new HashMap<String, Object>();
        map.put("STATUS", "OPEN");
        
        String date = "DUEDATE".equals(dateType) ? "woi.dateRequired" : "woi.startDate";
        if(dateFrom != null){
        	hql += " and "+date+" >=:DATEFROM";		
    		map.put("DATEFROM", dateFrom);
        }
        if(dateTo != null){
        	hql += " and "+date+" <=:DATETO";		
    		map.put("DATETO", dateTo);
        }
        if(BB2Util.isNotEmptyString(woNumber)){
        	hql += " and wois.pk.workOrderNumber in (:WO)";
        	// The work order filter is widened to the given work order and every sub work order
        	// returned for it, bound as an array for the in clause.
        	map.put("WO", findAllSubWorkOrderByWorkOrder(woNumber).toArray());
        }
        if(BB2Util.isNotEmptyString(ProjectName)){
        	hql += " and wo.project like :PROJECT";
        	map.put("PROJECT", ProjectName+"%");
		}
        if(BB2Util.isNotEmptyString(pnLike)){
       	 	hql += " and wois.partNumber like :PARTNUMBER";
       	 	map.put("PARTNUMBER", pnLike+"%");
        }
        // ALL is the wildcard for part type; any other value, trimmed, must match exactly.
        if(BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")){
       	 	hql += " and wois.partType = :PTYPE ";
       	 	map.put("PTYPE", paLike.trim());
        }
        // Unless reference-doc rows are asked for, issue rows whose first reference document
        // starts with W are left out; null and empty references are kept.
        if(!isRefDoc){
        	hql += " and "
        		+ "(wois.referenceDoc1 is null or wois.referenceDoc1 ='' "
        		+ "or wois.referenceDoc1 not like :WOSTART) ";
        	map.put("WOSTART", "W%");
        }
        hql += " and wois.partFrom like :PFLIKE";
        map.put("PFLIKE", pfLike+"%");

        FacadeServlet.setOrderBy(orderBy);
		List<Object[]> queryResult = query(hql,map,firstIndex,maxLength);
		FacadeServlet.setOrderBy(null);
        
        List<WOItemPartDetailNotIssue> result = new ArrayList<WOItemPartDetailNotIssue>();
        Map partmap = new HashMap();
        
        for(Iterator<Object[]> it = queryResult.iterator(); it.hasNext();){
       	 	Object[] item = it.next();
       	 	String pn = (String)item[0];
       	 	String pa = (String)item[1];
       	 	String partFrom = (String)item[2];
       	 	// Null quantities count as zero so the sums above never meet a null.
       	 	BigDecimal qty = item[4] == null ? BigDecimal.ZERO : (BigDecimal)item[4];
       	 	BigDecimal issueQty = item[5] == null ? BigDecimal.ZERO : (BigDecimal)item[5];
       	 	String wo =  (String) item[11];
       	 	String woi =  (String) item[12];
       	 	PartPK pk = new PartPK(pn, pa);
       	 	BB2Part bb2part = new BB2Part(pk, partFrom);
       	 	// Rows with the same part number, type and part from are folded into the first record
       	 	// seen: quantities add up and the work order item is appended as wo.item. Two rows of
       	 	// qty 3 and 2 become one record of qty 5 listing both items. Paging applies to raw
       	 	// rows, so one part can still show up on two pages.
       	 	if(partmap.containsKey(bb2part)){
       	 		WOItemPartDetailNotIssue itemResult = (WOItemPartDetailNotIssue) partmap.get(bb2part);
       	 		if(itemResult.getWoItems() != null)itemResult.getWoItems().add(wo+"."+ woi);
       	 		itemResult.setQuantity(itemResult.getQuantity().add(qty));
       	 		itemResult.setIssueQuantity(itemResult.getIssueQuantity().add(issueQty));
       	 		continue;
       	 	}
       	 	
       	 	String desc = (String)item[3];
       	 	BigDecimal onhand = (BigDecimal)item[6];
       	 	BigDecimal onorder = (BigDecimal)item[7];
       	 	BigDecimal ondemand = (BigDecimal)item[8];
       	 	BigDecimal avgCost = (BigDecimal)item[9];
   	 		BigDecimal stdCost = (BigDecimal)item[10];
    		List woiList = new ArrayList();
    		woiList.add(wo+"."+ woi);
    		
    		List pmList = null;
    		if(pk != null){
    			// Manufacturer lists come from the tool table for TOOL ROOM parts and from the
    			// part table otherwise, matching the entity chosen for the query.
    			if(partFrom.equalsIgnoreCase("TOOL ROOM")){
    				pmList = new ToolDao(getBB2Account()).findToolManufacturersByPartPk(pk);
    			}else{
    				pmList = new PartDao(getBB2Account()).findPartManufacturersByPartPk(pk);
    			}
    		}
           		
    		WOItemPartDetailNotIssue itemResult = new WOItemPartDetailNotIssue();
    		itemResult.setPart(bb2part);
    		itemResult.setDescription(desc);
    		itemResult.setQuantity(qty);
    		itemResult.setIssueQuantity(issueQty);
    		itemResult.setOnhand(onhand);
    		itemResult.setOnorder(onorder);
    		itemResult.setOndemand(ondemand);
    		itemResult.setPmList(pmList);
    		itemResult.setAvgCost(avgCost);
    		itemResult.setStdCost(stdCost);
    		itemResult.setWoItems(woiList);

    		result.add(itemResult);
    		partmap.put(bb2part, itemResult);
        }
        
        return result;
    }
    
    /*
     * Get rows count of List<WOItemPartDetailNotIssue>
     * for method findPartInWorkOrderPartDetail()
     */
    public int getPartInWorkOrderPartDetailCount(String woNumber, 
        String pnLike, String paLike, String pfLike, String ProjectName, boolean isRefDoc,String dateType, Date dateFrom, Date dateTo)
        throws DBAccessException
    {
    	
    	// The value read here is discarded; the call only clears the shared order-by before
    	// counting, with nothing restored afterwards.
    	FacadeServlet.getOrderBy();
    	FacadeServlet.setOrderBy(null);
    	
    	pfLike = BB2Util.isNotEmptyString(pfLike) ? pfLike : "INVENTORY";
    	String part = pfLike.equalsIgnoreCase("TOOL ROOM") ? "Tool" : "Part";
    	
    	// Counts distinct part numbers grouped by number, type and from, while the list merges on
    	// those same three fields. Parts sharing a number but differing in type or from can make
    	// the two totals disagree, depending on how getCount treats grouped results.
    	String hql = "select count(distinct wois.partNumber) from WorkOrderItem woi,WorkOrderItemIssue wois, "
    		+part+" as part,WorkOrder wo "
    		+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
    		+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
    		+ " and wo.workOrderNumber = woi.pk.workOrderNumber "
    		+ " and part.pk.partNumber = wois.partNumber "
    		+ " and part.pk.partType = wois.partType "
    		+ " and woi.status = :STATUS ";	
    	
    	Map<String, Object> map = new HashMap<String, Object>();
        map.put("STATUS", "OPEN");
        
        String date = "DUEDATE".equals(dateType) ? "woi.dateRequired" : "woi.startDate";
        if(dateFrom != null){
        	hql += " and "+date+" >=:DATEFROM";		
    		map.put("DATEFROM", dateFrom);
        }
        if(dateTo != null){
        	hql += " and "+date+" <=:DATETO";		
    		map.put("DATETO", dateTo);
        }
        if(BB2Util.isNotEmptyString(woNumber)){
        	hql += " and wois.pk.workOrderNumber in ( :WO)";
        	map.put("WO", findAllSubWorkOrderByWorkOrder(woNumber).toArray());
        }
        if(BB2Util.isNotEmptyString(ProjectName)){
        	hql += " and wo.project like :PROJECT";
        	map.put("PROJECT", ProjectName+"%");
		}
        if(BB2Util.isNotEmptyString(pnLike)){
        	hql += " and wois.partNumber like :PARTNUMBER";
        	map.put("PARTNUMBER", pnLike+"%");
        }
        if(BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")){
        	hql += " and wois.partType = :PTYPE ";
        	map.put("PTYPE", paLike.trim());
        }

        // pfLike was already given a default above, so this test always passes and the filter
        // always applies.
        if(BB2Util.isNotEmptyString(pfLike)){
        	hql += " and wois.partFrom like :PFLIKE";
        	map.put("PFLIKE", pfLike+"%");
        }
        if(!isRefDoc){
        	hql += " and "
        		+ "(wois.referenceDoc1 is null or wois.referenceDoc1 ='' "
        		+ "or wois.referenceDoc1 not like :WOSTART) ";
        	map.put("WOSTART", "W%");
        }
        hql += " group by wois.partNumber,wois.partType,wois.partFrom ";
        
        return getCount(hql, map);
    }
    
    public WorkOrderDocumentVO getWorkOrderDocByID(Long controlNumber)
    	throws DBAccessException
    {
    	return (WorkOrderDocumentVO) findByPk(WorkOrderDocument.class,controlNumber);
    }
    
    public WorkOrderDocument getWorkOrderDocumentPoByID(Long controlNumber)
		throws DBAccessException
	{
    	return (WorkOrderDocument) findPoByPk(WorkOrderDocument.class,controlNumber);
	}
    
    public void addWorkOrderocumentPo(WorkOrderDocument po)
    	throws DBAccessException
	{
    	// The document is stored under its own ii value, which must be set before adding.
    	add(po,po.getIi());
	}
    
    public void updateWorkOrderDocument(WorkOrderDocument po)
    	throws DBAccessException
	{
    	 update(po);
	}
    
    public void deleteWorkOrderDocument(Long pk)
    	throws DBAccessException
    {
    	 deletePO(WorkOrderDocument.class,pk);
    }
    
    public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String workOrderNumber)
    	throws DBAccessException
    {
    	String hql = "from WorkOrderDocument woDoc  "
    			   + "where woDoc.woNumber = :WORKORDER_NUMBER  "
    			   + "order by ii desc ";
    	Map<String,String> paramsMap = new HashMap<String,String>();
    	paramsMap.put("WORKORDER_NUMBER",workOrderNumber);
    	return PVFactory.getInstance().getVOList(query(hql,paramsMap));
    }
    
    public PartUseTypeVO findPartUseTypeByPK(String useType)
        throws DBAccessException
    {
    	return (PartUseTypeVO) findByPk(PartUseType.class, useType);
    }
    
    public PartUseType findPartUseTypePOByPK(String useType)
        throws DBAccessException
    {
    	return (PartUseType) findPoByPk(PartUseType.class, useType);
    }
    
    public PartUseType findPartUseTypePO(BB2Part part)
        throws DBAccessException
    {
    	String hql = "from PartUseType where partNumber =:PN and partType = :PT and partFrom = :PF";
    	Map<String,String> paramMap = new HashMap<String,String>();
    	paramMap.put("PN", part.getPartNumber());
    	paramMap.put("PT", part.getPartType());
    	paramMap.put("PF", part.getPartFrom());
    	return (PartUseType) queryObject(hql,paramMap);
    }
    public void updatePartUseType(PartUseTypeVO vo)
        throws DBAccessException
    {
    	PartUseType po = (PartUseType) PVFactory.getInstance().getPO(vo);
    	update(po);
    }
    public void updatePartUseTypePO(PartUseType po)
        throws DBAccessException
    {
    	update(po);
    }
    
    public PartUseTypeVO addPartUseType(PartUseTypeVO vo)
        throws DBAccessException
    {
    	PartUseType po = (PartUseType) PVFactory.getInstance().getPO(vo);
    	// The part use type is stored under its useType value, and the stored object is converted
    	// back so the caller receives what was saved.
    	PartUseType result = (PartUseType) add(po, po.getUseType());
    	return (PartUseTypeVO) PVFactory.getInstance().getVO(result);
    }
    
    public void deletePartUseType(PartUseTypeVO vo)
        throws DBAccessException
    {
    	PartUseType po = (PartUseType) PVFactory.getInstance().getPO(vo);
    	delete(po);
    }
    
    public Collection<PartUseTypeVO> findPartUseType(String partNumber, String partType, 
            String partFrom, String useType, int firstIndex, int maxLength) 
        throws DBAccessException
    {
    	// 1=1 lets every optional filter be appended with a leading and.
    	String hql = "from PartUseType where 1=1 ";
    	Map<String,String> paramMap = new HashMap<String,String>();
    	if(BB2Util.isNotEmptyString(partNumber)){
    		hql += " and partNumber =:PN";
    		paramMap.put("PN", partNumber);
    	}
    	// Part type is filtered only when isNotAllString passes, so the ALL wildcard is skipped
    	// here; the other fields are filtered only when they are not empty.
    	if(BB2Util.isNotAllString(partType)){
    		hql += " and partType = :PT";
    		paramMap.put("PT", partType);
    	}
    	if(BB2Util.isNotEmptyString(partFrom)){
    		hql += " and partFrom = :PF";
    		paramMap.put("PF", partFrom);
    	}
    	if(BB2Util.isNotEmptyString(useType)){
    		hql += " and useType = :UT";
    		paramMap.put("UT", useType);
    	}
    	
    	return PVFactory.getInstance().getVOList(query(hql,paramMap,firstIndex,maxLength));
    }
    
    public int findPartUseTypeCount(String partNumber, String partType, 
            String partFrom, String useType) 
        throws DBAccessException
    {
    	String hql = "select count(*) from PartUseType where 1=1 ";
    	Map<String,String> paramMap = new HashMap<String,String>();
    	if(BB2Util.isNotEmptyString(partNumber)){
    		hql += " and partNumber =:PN";
    		paramMap.put("PN", partNumber);
    	}
    	if(BB2Util.isNotAllString(partType)){
    		hql += " and partType = :PT";
    		paramMap.put("PT", partType);
    	}
    	if(BB2Util.isNotEmptyString(partFrom)){
    		hql += " and partFrom = :PF";
    		paramMap.put("PF", partFrom);
    	}
    	if(BB2Util.isNotEmptyString(useType)){
    		hql += " and useType = :UT";
    		paramMap.put("UT", useType);
    	}
    	return getCount(hql,paramMap);
    }
    
    public Collection<PartUseTypeVO> findAllPartUseType()
        throws DBAccessException
    {
    	String hql = "from PartUseType";
    	return PVFactory.getInstance().getVOList(query(hql));
    }
    public Collection<PartUseType> findAllPartUseTypePO()
        throws DBAccessException
    {
    	String hql = "from PartUseType";
    	return query(hql);
    }
    public boolean isExistPartInUseType(PartPK pk) throws DBAccessException 
    {
    	String hql = "from PartUseType ut where ut.partNumber = :PN and ut.partType = :PT ";
    	Map<String,String> paramMap = new HashMap<String,String>();
    	paramMap.put("PN", pk.getPartNumber());
    	paramMap.put("PT", pk.getPartType());
    	List list = query(hql,paramMap);
    	// True as soon as any use type row carries this part number and type, whatever its part
    	// from.
    	if(list != null && !list.isEmpty() && list.size() > 0){
    		return true;
    	}
    	return false;
    }
    
}
