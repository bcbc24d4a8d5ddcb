package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderApproval;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao
	extends BaseDao
{

    //--------------------------------------------------------------------------- Time detail

    /**
     * Queries database to get the work order item assembly time detail
     */
    public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query =
            "select woi.pk, woi.partNumber, woi.partType, woi.partFrom, woi.description, "
            + " woi.quantity, woi.startDate, woi.dateRequired, woi.setId, woi.status "
            + " from WorkOrderItem woi "
            + " where woi.pk.workOrderNumber = :WO "
            + " and woi.pk.workOrderItemNumber = :ITEM ";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        List list = query(query, map);
        // Returns null when no work order item matches, even if time details exist for that key.
        if (list != null && list.size() > 0) {
            // only the first row is used
            Object[] items = (Object[])list.get(0);

            // set reqired special fields
            WorkOrderItemPK woiPk = (WorkOrderItemPK)items[0];
            String woiPartNumber = (String)items[1];
            String woiPartType = (String)items[2];
            String woiPartFrom = (String)items[3];
            String woiDesc = (String)items[4];
            BigDecimal woiQty = (BigDecimal)items[5];
            Date woiStartDate = (Date)items[6];
            Date woiDateRequired = (Date)items[7];
            String woiSetId = (String)items[8];
            String woiStatus = (String)items[9];

            WorkOrderItemTimeDetailResult result = new WorkOrderItemTimeDetailResult();
            result.setWoItemPk(woiPk);
            result.setPartPk(new PartPK(woiPartNumber, woiPartType));
            result.setPartFrom(woiPartFrom);
            result.setDescription(woiDesc);
            result.setQuantity(woiQty);
            result.setStartDate(woiStartDate);
            result.setDeliveryDate(woiDateRequired);
            result.setWiSetId(woiSetId);
            result.setStatus(woiStatus);


            // find child table details and calculate totals
            List list2 = findWorkOrderItemTimeDetails(itemPk);
            // Items keep the order of findWorkOrderItemTimeDetails, which sorts by work
            // instruction sequence and then ii.
            List<WorkOrderItemTimeDetailVO> set = new ArrayList<>();
            BigDecimal totalCost = BigDecimal.ZERO;
            BigDecimal totalLabor = BigDecimal.ZERO;

            for (Object o : list2) {
                WorkOrderItemTimeDetailVO timeDetail = (WorkOrderItemTimeDetailVO) o;

                // skip missing details
                if (timeDetail == null) {
                    // Null entries are dropped from both the totals and the returned item list, so
                    // the list can be shorter than getWorkOrderItemTimeDetailsCount.
                    continue;
                }

                if (timeDetail.isEmployeeLaborCost()) {
                    totalLabor = totalLabor.add(timeDetail.getHours().multiply(timeDetail.getCost()));
                }
                else {
                    // Each detail adds hours times cost to exactly one of the two totals, chosen
                    // by its employee labor flag. For example, 2.5 hours at 40.00 adds 100.00 to
                    // the labor total if the flag is set, and to the other cost total if not.
                    totalCost = totalCost.add(timeDetail.getHours().multiply(timeDetail.getCost()));
                }

                set.add(timeDetail);
            }
            result.setTotalCost(totalCost);
            result.setTotalLabor(totalLabor);
            // The grand total is the sum of the two running totals. It matches the sum of what
            // getWorkOrderItemWorkCenterSumCost and getWorkOrderItemEmployeeLaborSumCost return
            // for the same item.
            result.setTotal(totalCost.add(totalLabor));
            result.setItems(set);

            return result;
        }

        return null;
    }

    /**
     * Queries database to get WorkOrderItemTimeDetailVO list
     */
    public List findWorkOrderItemTimeDetails(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query =
            "from WorkOrderItemTimeDetail "
            + " where workOrderNumber = :WO "
            + " and workOrderItemNumber = :ITEM "
            + " order by workInstructionSequence,ii ";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        PVFactory pvF = PVFactory.getInstance();
        List list = query(query, map);
        // The query rows are converted to value objects by PVFactory, keeping their order.
        return pvF.getVOList(list);
    }

    /**
     * Queries database to get WorkOrderTimeCardVO list
     */
    public List findWorkOrderTimeCards(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query =
            "from WorkOrderTimeCard "
            + " where workOrderNumber = :WO "
            + " and workOrderItemNumber = :ITEM "
            + " order by employeeId,ii ";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        PVFactory pvF = PVFactory.getInstance();
        List list = query(query, map);
        // Time cards come back ordered by employee id and then ii.
        return pvF.getVOList(list);
    }


    /**
     * Get the number of time details for a work order item
     *
     * @return the int
     * @throws DBAccessException If a problem exists
     */
    public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query = "select count(*) from WorkOrderItemTimeDetail detail where detail.workOrderNumber = :WO and detail.workOrderItemNumber = :ITEM";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        // This counts every detail row for the item, including rows that getTimeDetailResult skips
        // as null.
        return getCount(query, map);
    }


    /**
     * Get the total cost for a work order item from its available work centers<p>
     * This cost is defined in each work center's time detail<p>
     * This cost and 'assmbly labor cost' make up the work order item total cost
     *
     * @return sum
     * @throws DBAccessException If a problem exists
     */
    public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query =
            "select sum(detail.hours * detail.cost) as total_cost"
            + " from WorkOrderItemTimeDetail detail "
            + " where detail.workOrderNumber = :WO "
            + " and detail.workOrderItemNumber = :ITEM "
            + " and detail.employeeLaborCost = false ";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        BigDecimal result = (BigDecimal)queryObject(query, map);
        // SQL sum over no rows yields null. Zero is returned instead, so callers can subtract
        // without a null check.
        return (result!=null) ? result : BigDecimal.ZERO;
    }

    /**
     * Get employee labor cost for a work order item<p>
     * <p>
     * This cost is defined in each work center's time detail<p>
     *
     * @return sum
     * @throws DBAccessException If a problem exists
     */
    public BigDecimal getWorkOrderItemEmployeeLaborSumCost(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        final String query =
            "select sum(detail.hours * detail.cost) as total_cost"
            + " from WorkOrderItemTimeDetail detail "
            + " where detail.workOrderNumber = :WO "
            + " and detail.workOrderItemNumber = :ITEM "
            + " and detail.employeeLaborCost = true ";

        HashMap<String,String> map = new HashMap<>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("ITEM", itemPk.getWorkOrderItemNumber());

        BigDecimal result = (BigDecimal)queryObject(query, map);
        return (result!=null) ? result : BigDecimal.ZERO;
    }

    /**
     * Get the workOrderItem cost of that quantity which is assembled
     * but not received yet (of a work center).
     * @param itemPk workOrderItemPk
     * @return cost
     * @throws DBAccessException database access exception occurs
     */
    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedWorkCenterSumCost(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        BigDecimal sumCost = getWorkOrderItemWorkCenterSumCost(itemPk);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfWorkCenterSumCost(itemPk);
        // The result can be negative if the received cost exceeds the summed time detail cost. For
        // example, 300.00 summed minus 350.00 received gives -50.00.
        return sumCost.subtract(sumCostReceived);
    }

    /**
     * Get the workOrderItem cost of that quantity which is assembled
     * but not received yet (of an employeeLabor).
     * @param itemPk workOrderItemPk
     * @return cost
     * @throws DBAccessException database access exception occurs
     */
    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedEmployeeLaborSumCost(WorkOrderItemPK itemPk)
        throws DBAccessException
    {
        BigDecimal sumCost = getWorkOrderItemEmployeeLaborSumCost(itemPk);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfEmployeeLaborSumCost(itemPk);
        // Same subtraction as the work center variant, but limited to employee labor rows. The
        // result can also go below zero.
        return sumCost.subtract(sumCostReceived);
    }


    //--------------------------------------------------------------------------- approval


    /**
     * Add a new WorkOrderApprovalVO
     */
    public WorkOrderApprovalVO addWorkOrderApproval(WorkOrderApprovalVO woApprovalVO)
        throws DBAccessException
    {
        // The approval is converted to a persistent object, stored with its employee id as the
        // key, and the stored copy is converted back. The returned value object reflects what add
        // returned.
        WorkOrderApproval po = (WorkOrderApproval)PVFactory.getInstance().getPO(woApprovalVO);
        WorkOrderApproval result = (WorkOrderApproval)add(po, po.getEmployeeId());
        return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(result);
    }

    /**
     * Updates an existing WorkOrderApprovalVO
     */
    public void updateWorkOrderApproval(WorkOrderApprovalVO woApprovalVO)
        throws DBAccessException
    {
        WorkOrderApproval po = (WorkOrderApproval)PVFactory.getInstance().getPO(woApprovalVO);
        update(po);
    }

    /**
     * Deletes an existing WorkOrderApprovalVO
     */
    public void deleteWorkOrderApproval(WorkOrderApprovalVO woApprovalVO) throws DBAccessException {
        // Deletion goes by employee id only, and the other fields of the value object are ignored.
        deleteWorkOrderApproval(woApprovalVO.getEmployeeId());
    }

    /**
     * Deletes an existing WorkOrderApprovalVO
     */
    public void deleteWorkOrderApproval(String employeeId) throws DBAccessException
    {
        deletePO(WorkOrderApproval.class, employeeId);
    }


    /**
     * Gets an existing WorkOrderApprovalVO by bizboxUserNumber
     */
    public WorkOrderApprovalVO getWorkOrderApprovalByBizBoxUserNumber(String bizboxUserName)
        throws DBAccessException
    {
        final String query =
            "select pa from WorkOrderApproval as pa,"
            + " BizboxUser as user"
            + " where pa.employeeId=user.refId"
            + " and user.userName = :NAME";

        HashMap<String,String> map = new HashMap<>();
        map.put("NAME", bizboxUserName);

        // Only the first match is fetched, so if several users share a referenced employee id,
        // just one approval comes back.
        List poList = query(query, map, 0, 1);
        if (poList!=null && poList.size()!=0) {
            WorkOrderApproval po = (WorkOrderApproval)poList.get(0);
            return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
        }
        return null;
    }

    /**
     * Gets an existing WorkOrderApprovalVO by userName
     */
    public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String userName)
        throws DBAccessException
    {
        final String query = "from WorkOrderApproval where userName = :NAME";

        HashMap<String,String> map = new HashMap<>();
        map.put("NAME", userName);

        List poList = query(query, map);
        if (poList!=null && poList.size()!=0) {
            WorkOrderApproval po = (WorkOrderApproval)poList.get(0);
            return (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
        }
        return null;
    }


    /**
     * Gets an existing WorkOrderApprovalVO by employeeId
     */
    public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
        // Looked up directly by primary key, the employee id.
        return (WorkOrderApprovalVO)findByPk(WorkOrderApproval.class, employeeId);
    }


    /**
     * Finds if WorkOrderApprovalVO exists
     */
    public boolean isWorkOrderApprovalExistent(String employeeId)
        throws DBAccessException
    {
        final String query = "select count(*) from WorkOrderApproval  where employeeId = :ID";

        HashMap<String,String> map = new HashMap<>();
        map.put("ID", employeeId);

        // The count query is passed to isExist, which decides existence from it.
        return isExist(query, map);
    }

    /**
     * Queries database to get WorkOrderApprovalVO list
     */
    public List findAllWorkOrderApprovals(int firstIndex, int maxLength)
        throws DBAccessException
    {
        final String query = "from WorkOrderApproval";
        // The firstIndex and maxLength arguments page the result at the query level. Null rows are
        // skipped, so a page can hold fewer than maxLength entries.
        List list = query(query, firstIndex, maxLength);

        List result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WorkOrderApproval po = (WorkOrderApproval)it.next();
            if (po==null) continue;
            WorkOrderApprovalVO vo = (WorkOrderApprovalVO)PVFactory.getInstance().getVO(po);
            result.add(vo);
        }
        return result;
    }

    /**
     * Query the database for the number of WorkOrderApprovals
     */
    public int getAllWorkOrderApprovalsCount()
    	throws DBAccessException
    {
        final String query = "select count(*) from WorkOrderApproval";
        // No parameters are bound, so null is passed as the map.
        return getCount(query, null);
    }


    /**
     * Clear all reference numbers 1 to the WorkOrder Item specified by primary key
     */
    public void clearAllReferenceDocOnesToWorkOrderItem(WorkOrderItemPK pk)
        throws DBAccessException
    {
        // A reference document is written as work order number, a dot, then item number. For
        // example, order W100 item 3 gives "W100.3". The clearing calls below match on this
        // string.
        String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
        WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
        SalesOrderDao salesDao = new SalesOrderDao(getBB2Account());
        NonConformanceDao ncrDao = new NonConformanceDao(getBB2Account());

        // The four clear calls run one after another. If one fails with a DBAccessException, the
        // ones after it are not run.
        woDao.clearWorkOrderItemReferenceDocOne(referenceDoc);
        woDao.clearWorkOrderItemIssueReferenceDocOne(referenceDoc);
        salesDao.clearSalesOrderItemReferenceDocOne(referenceDoc);
        ncrDao.clearNCRReferenceDocOne(referenceDoc);
    }

    /**
     * Clear all reference numbers 2 to the WorkOrder Item specified by primary key
     */
    public void clearAllReferenceDocTwoesToWorkOrderItem(WorkOrderItemPK pk)
        throws DBAccessException
    {
        String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
        PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());

        // Reference doc two is cleared on work order items first, then on purchase order items,
        // using the same dotted key.
        clearWorkOrderItemReferenceDocTwo(referenceDoc);
        purDao.clearPurchaseOrderItemReferenceDocTwo(referenceDoc);
    }


    /**
     * Set the reference doc two of the referenced Item to the value for the source item's number
     * @param item Item to being inserted
     * @throws DBAccessException Database access exception occurs
     */
    public void setReferenceDocTwoToWorkOrderItem(WorkOrderItemVO item)
    	throws DBAccessException
    {
    	// Validate input
    	if(item == null || item.getPk() == null || item.getReferenceDoc1().equalsIgnoreCase(""))
    		return;
    	
    	String workOrderRefDocOne = item.getReferenceDoc1();
    	WorkOrderItemPK pk = item.getPk();
        String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
    	// The dot is escaped because split takes a regular expression. An unescaped dot would
    	// match every character.
    	String[] splits = workOrderRefDocOne.split("\\.");
    	// Only the first two parts are used, so "W100.3.X" is treated as order W100, item 3.
    	// Without a dot, splits has one element and nothing is written.
    	if(splits.length >= 2)
    	{
    		String order = splits[0];
    		String itemNum = splits[1];
    		// The order prefix decides the branch. Orders starting with W, P or MP get their
    		// reference doc two set to this item's dotted key. Any other prefix is ignored.
    		if(order.startsWith("W"))
    		{
    	        WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
    	        WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
    	        woDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);
    		}
    		else if(order.startsWith("P")||order.startsWith("MP"))
    		{
    	        WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
    	        WorkOrderDao purDao = new WorkOrderDao(getBB2Account());
    	        purDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);
    		}
    		
    	}
    	else if(splits.length == 1)
    	{
    		
    	}
    	return;
    }


    /**
     * @param agent mrpReportAgent
     * @return List containing PartPK
     * @throws DBAccessException database access exception occurs
     */
    public List findOrderedPartNumber(MrpReportAgent agent, boolean isTool)
    	throws DBAccessException
    {
        // The isTool flag selects both the partFrom value and the master table joined as ps. Tool
        // items are matched against the Tool table, and everything else against Part.
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
    	String partTable = isTool ? "Tool" : "Part";
    	
    	String query = "SELECT distinct woi.partNumber, woi.partType "
    		+ " FROM WorkOrderItem woi, " + partTable + " ps "
    		+ " where woi.pk.workOrderNumber like :WO "
    		+ " and woi.partFrom = :FROM "
    		+ " and woi.partNumber = ps.pk.partNumber "
    		+ " and woi.partType = ps.pk.partType "
    		+ " and woi.partNumber not like 'NA%' ";
    
    	HashMap<String,String> map = new HashMap<>();
    	// The work order number is used as a prefix. An empty or null-derived value widens the
    	// match, for example "null%" when the getter returns null.
    	map.put("WO", agent.getWorkOrderNumber() + "%");
    	map.put("FROM", partFrom);
    	
    	// Each optional filter is added only when its value is non-empty. Buyer code is matched as
    	// a prefix, while commodity code must match exactly.
    	if (agent.getBuyerCode()!=null && !agent.getBuyerCode().equals(""))
    	{
    		query = query + " and ps.buyerCode like :CODE";
    		map.put("CODE", agent.getBuyerCode() + "%");
    	}
    	// MAKE and BUY are compared case-insensitively, but the trimmed input is written into the
    	// query as given. BOTH allows either value, and any other text adds no filter.
    	if (agent.getMakeBuy()!=null && !agent.getMakeBuy().trim().equalsIgnoreCase(""))
    	{
    		if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE"))
    			query = query + " and ps.makeBuy = '" + agent.getMakeBuy().trim() +"'";
    		else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY"))
    			query = query + " and ps.makeBuy = '" + agent.getMakeBuy().trim() +"'";
    		else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH"))
    			query = query + " and ps.makeBuy in ('MAKE','BUY') ";
    	}
    	if (agent.getCommodityCode()!=null && !agent.getCommodityCode().equals(""))
    	{
    		query = query + " and ps.commodityCode = :CCODE";
    		map.put("CCODE", agent.getCommodityCode());
    	}
        // With only a lower bound, part numbers strictly greater than it are kept. With only an
        // upper bound, part numbers strictly less than it are kept. With both bounds, the between
        // range includes both ends.
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
            (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals("")))
        {
            query += " and ps.pk.partNumber > :PARTFROM ";
        	map.put("PARTFROM", agent.getPartNumberFrom());
        }
        else if ((agent.getPartNumberFrom() == null || agent.getPartNumberFrom().trim().equals("")) &&
                 (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals("")))
        {
            query += " and ps.pk.partNumber < :PARTTO";
        	map.put("PARTTO", agent.getPartNumberTo());
        }
        else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                 (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals("")))
        {
            query += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
        	map.put("PARTFROM", agent.getPartNumberFrom());
        	map.put("PARTTO", agent.getPartNumberTo());
        }

    	// Each row is an Object array holding the part number and the part type, in the select
    	// order.
    	List poList = query(query, map);
    	List result = new ArrayList();
    	PartPK partPk;
    	
    	// traverse the object array to get the work order material order info
    	if ((poList != null) && (poList.size() > 0))
    	{
    		Object[] item;
    		String pn;
    		String pa;
    		
    		Iterator iter = poList.iterator();
    		while ( iter.hasNext() )
    		{
    			item = (Object[]) iter.next();
    			pn = (String) item[0];
    			pa = (String) item[1];
    			// The distinct in the query makes each part number and type pair appear once in
    			// the result.
    			partPk = new PartPK(pn,pa);		
    			result.add(partPk);
    		}
    	}
    	
    	// Returns an empty list, never null, when nothing matches.
    	return result;
    }

    /**
     * @param agent mrpReportAgent
     * @return List containing unique PartPK
     * @throws DBAccessException database access exception occurs
     */
    public List findDemandPartNumber(MrpReportAgent agent, boolean isTool)
    	throws DBAccessException
    {
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        String partTable = isTool ? "Tool" : "Part";
    	// Works like findOrderedPartNumber, but reads the work order item issue rows instead of
    	// the work order items, with the same filters and bounds.
    	String query = "SELECT distinct wois.partNumber, wois.partType "
    		+ " FROM WorkOrderItemIssue wois, " + partTable + " ps "
    		+ " where wois.pk.workOrderNumber like :WO"
    		+ " and wois.partFrom = :FROM"
    		+ " and wois.partNumber = ps.pk.partNumber "
    		+ " and wois.partType = ps.pk.partType "
    		+ " and wois.partNumber not like 'NA%' ";

    	HashMap<String,String> map = new HashMap<>();
    	map.put("WO", agent.getWorkOrderNumber() + "%");
    	map.put("FROM", partFrom);
    	
    	if (agent.getBuyerCode()!=null && !agent.getBuyerCode().equals(""))
    	{
    		query = query + " and ps.buyerCode like :CODE";
    		map.put("CODE", agent.getBuyerCode() + "%");
    	}
    	if (agent.getMakeBuy()!=null && !agent.getMakeBuy().trim().equalsIgnoreCase(""))
    	{
    		if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE"))
    			query = query + " and ps.makeBuy = '" + agent.getMakeBuy().trim() +"'";
    		else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY"))
    			query = query + " and ps.makeBuy = '" + agent.getMakeBuy().trim() +"'";
    		else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH"))
    			query = query + " and ps.makeBuy in ('MAKE','BUY') ";
    	}
    	if (agent.getCommodityCode()!=null && !agent.getCommodityCode().equals(""))
    	{
    		query = query + " and ps.commodityCode = :CCODE";
    		map.put("CCODE", agent.getCommodityCode());
    	}
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
            (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals("")))
        {
            // A lone lower bound is exclusive here too, matching findOrderedPartNumber.
            query += " and ps.pk.partNumber > :PARTFROM";
        	map.put("PARTFROM", agent.getPartNumberFrom());
        }
        else if ((agent.getPartNumberFrom() == null || agent.getPartNumberFrom().trim().equals("")) &&
                 (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals("")))
        {
            query += " and ps.pk.partNumber < :PARTTO ";
        	map.put("PARTTO", agent.getPartNumberTo());
        }
        else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                 (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals("")))
        {
            query += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
        	map.put("PARTFROM", agent.getPartNumberFrom());
        	map.put("PARTTO", agent.getPartNumberTo());
        }

    	List poList = query(query, map);
    	List result = new ArrayList();
    	PartPK partPk;
    	
    	// traverse the object array to get the work order material order info
    	if ((poList != null) && (poList.size() > 0))
    	{
    		String pn;
    		String pa;
    		Object[] item;
	
    		Iterator iter = poList.iterator();
    		while ( iter.hasNext() )
    		{
    			item = (Object[]) iter.next();
    			pn = (String) item[0];
    			pa = (String) item[1];
    			partPk = new PartPK(pn,pa);
    			result.add(partPk);
    		}
    	}
    	
    	// Returns an empty list, never null, when nothing matches.
    	return result;
    }

}
