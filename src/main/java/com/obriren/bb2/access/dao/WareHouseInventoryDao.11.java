package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class WareHouseInventoryDao extends BaseDao
{
 
    public List findInventoryNotUsedInMonthsResults(Date fromDate,
    		boolean showZeroOnhandItems,
    		int firstIndex,
    		int maxlenth) throws DBAccessException
    {	
    	HashMap map = new HashMap();
    	String hql = "select ps.pk.partNumber, "
    	+ " ps.pk.partType, "
    	+ " 'INVENTORY', "
    	+ " ps.revision, "
    	+ " ps.drawing, "
    	+ " ps.bill, "
    	+ " ps.description, "
    	+ " pl.pk.location as locate, "
    	+ " pt.onhand, "
    	+ " pt.averageCost, "
    	+ " pt.standardCost, "
    	+ " pt.lastOutDate, pt.lastInDate from PartWithLocation as ps join ps.partInventory as pt "
    	+ " left join ps.onHandLocations pl where 1=1 "; 
    	
    	if(fromDate != null)
    	{
    		// The cutoff is narrowed to java.sql.Date so it binds as a date parameter; the same
    		// value bounds both the out and in dates.
    		java.sql.Date date = new java.sql.Date(fromDate.getTime()); 
    		// A part qualifies only if neither its last issue nor its last receipt is on or after
    		// the cutoff; a null date counts as unused.
    		hql += " and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
    		map.put("OUTFROMDATE", date);
    		map.put("INFROMDATE", date);
    	}
    	else
    	{
    		// With no cutoff, only parts that have never moved in or out are selected.
    		hql += " and pt.lastOutDate is null and pt.lastInDate is null";
    	}
    	
    	if(showZeroOnhandItems == false)
    	{
    		hql += " and pt.onhand > 0 ";
    	}
    	
    	hql += " group by ps.pk.partNumber, ps.pk.partType order by ps.pk.partNumber asc";
    	
    	List results = new ArrayList();
    	
    	List list = query(hql, map, firstIndex, maxlenth);
    	// An empty page returns null, never an empty list, so callers must check for null before
    	// iterating.
    	if (list == null || list.size() == 0) return null;
    	
    	Iterator it = list.iterator();
    	while (it.hasNext()) 
    	{
    		Object obj = (Object)it.next();
    		if (obj == null) continue;
    		
    		Object[] items = (Object[]) obj;
    	
			String pn = (String)items[0];
			String pa = (String)items[1];
			// This column is the constant 'INVENTORY' from the select, so every part built here
			// has that source.
			String pnF = (String)items[2];
			String rev = (String)items[3];
			String dwg = (String)items[4];
			String bill = (String)items[5];
			String desc = (String)items[6];
			String locate = (String)items[7];
			BigDecimal onhand = (BigDecimal)items[8];
			BigDecimal avgCost = (BigDecimal)items[9];
			BigDecimal stdCost = (BigDecimal)items[10];
			Date lastDate =  (Date)items[11];
			Date lastInDate = (Date)items[12];
			
			BB2Part part = new BB2Part(pn,pa,pnF);
			InventoryNotUsedInMonthsResult result = new InventoryNotUsedInMonthsResult();
			result.setPart(part);
			result.setAvgCost(avgCost);
			result.setBill(bill);
			result.setDescription(desc);
			result.setDwg(dwg);
			// Extended average cost is unit cost times on-hand rounded half-up to cents: 2.345 x 3
			// = 7.035 becomes 7.04. A null average cost or on-hand value throws here.
			result.setExtAvgCost(avgCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setExtStdCost(stdCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setLocate(locate);
			result.setOnhand(onhand);
			result.setRev(rev);
			result.setLastOutDate(lastDate);
			result.setLastInDate(lastInDate);
			// Last used date is the later of the last-in and last-out dates, or whichever one is
			// not null. For example, in Mar 5 and out Jan 9 gives Mar 5; both null gives null.
			result.setLastUsedDate(lastInDate == null ? lastDate: 
									(lastDate == null ? lastInDate : (lastInDate.after(lastDate)? lastInDate : lastDate)));
					
			results.add(result);
		}
    	
    	return results;
   
    }

    public int getInventoryNotUsedInMonthsResultsCount(Date fromDate,
    		boolean showZeroOnhandItems) throws DBAccessException
    {	
    	HashMap map = new HashMap();
    	// The conditions below must stay in step with findInventoryNotUsedInMonthsResults so the
    	// count matches the paged rows. This count does not include the location join that the
    	// page query adds.
    	String hql = "select count(*) from PartWithLocation as ps join ps.partInventory as pt where 1=1 "; 
    	
    	if(fromDate != null)
    	{
    		java.sql.Date date = new java.sql.Date(fromDate.getTime()); 
    		hql += " and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
    		map.put("OUTFROMDATE", date);
    		map.put("INFROMDATE", date);
    	}
    	else
    	{
    		hql += " and pt.lastOutDate is null and pt.lastInDate is null";
    	}
    	
    	if(showZeroOnhandItems == false)
    	{
    		hql += " and pt.onhand > 0 ";
    	}
    	
    	return getCount(hql, map);
    }

    public void insertInventoryNotUsedInMonthsResult(BB2Part part,String userName,int months, Date date) throws DBAccessException
    {	
    	HashMap map = new HashMap();
    	map.put("PN", part.getPartPk().getPartNumber());
    	map.put("PTYPE", part.getPartPk().getPartType());
    	map.put("USERNAME", userName);

    	String hql =  "insert into TempInventoryNotUsed (partNumber, partType, partFrom, username,"
    				+ " months, rev, dwg, bom, description," 
    				+ "locate,onhand,avgCost,lastUsed) "
    				+ " select ps.pk.partNumber, ps.pk.partType, 'INVENTORY', :USERNAME, "+months+" , ps.revision,"
    				+ " ps.drawing, ps.bill, ps.description, max(p.pk.location) as locate, sum(p.onHandQuantity) as onhand, " 
    				+ " pt.averageCost, '" + date.getTime() +"' as date "
    				+ " from PartOnhand as p, Part as ps left join ps.partInventory as pt " 
    				+ "where p.pk.partNumber=ps.pk.partNumber and p.pk.partType=ps.pk.partType "
    				+ " and p.pk.partNumber=:PN and p.pk.partType=:PTYPE group by ps.pk.partNumber "; 
    	
    	updateByHql(hql,map);
    }
    
    /**
     * Latest usage date per part, merged from shipment/issue and receipt dates.
     */
    public TreeMap getPartUsedBeforeDate(Date beforeDate) throws DBAccessException
	{
		TreeMap soisMap = getPartUsedShipBeforeDate(beforeDate);
		TreeMap woisMap = getPartUsedReceiverBeforeDate(beforeDate);

		// The same merge rule is applied in getPartUsedShipBeforeDate and
		// getPartUsedReceiverBeforeDate; all three take the later date per part number.
		Iterator it = woisMap.keySet().iterator();
		while (it.hasNext())
		{
			String pn = (String)it.next();
			Date woisDate = (Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn))
			{
				Date soisDate = (Date)soisMap.get(pn);
				if (woisDate.after(soisDate))
					soisMap.put(pn,woisDate);
			}
			else
				soisMap.put(pn,woisDate);
		}

		return soisMap;
	}

    private TreeMap getPartUsedShipBeforeDate(Date beforeDate) throws DBAccessException
	{
		TreeMap soisMap = getPartUsedInShipperBeforeDate(beforeDate);
		TreeMap woisMap = getPartUsedInWorkOrderBeforeDate(beforeDate);

		Iterator it = woisMap.keySet().iterator();
		while (it.hasNext())
		{
			String pn = (String)it.next();
			Date woisDate = (Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn))
			{
				Date soisDate = (Date)soisMap.get(pn);
				if (woisDate.after(soisDate))
					soisMap.put(pn,woisDate);
			}
			else
				soisMap.put(pn,woisDate);
		}

		return soisMap;
	}

    private TreeMap getPartUsedInShipperBeforeDate(Date beforeDate) throws DBAccessException
	{
		// Only 'P/A' parts with positive on-hand stock and an 'INVENTORY' source are considered.
		// Results are keyed by part number alone.
		String hql = ("select sois.partNumber, max(sois.dateShipped) as dateShipped from ShipperItem as sois, PartInventory as pt where " +
				"sois.partNumber=pt.pk.partNumber and sois.partType=pt.pk.partType and sois.partFrom='INVENTORY' and pt.onhand>0" +
				" and pt.pk.partType='P/A'" +
				" group by pt.pk.partNumber");

		List list = query(hql);

		TreeMap result = new TreeMap();

		if(list == null || list.size() == 0)
			return result;

		Iterator it = list.iterator();

		while (it.hasNext())
		{
			Object obj =  it.next();
			if(obj == null) continue;

			Object[] items = (Object[]) obj;
			String pn = (String)items[0];
			Date dateShipped = (Date)items[1];
			// A null maximum date becomes the epoch, so the part is kept as used long ago rather
			// than dropped.
			if(dateShipped == null)
				dateShipped = new Date(0);
            // Parts whose latest date is after the cutoff are left out completely; dates equal to
            // the cutoff are kept.
            if(dateShipped.after(beforeDate))
            	continue;
			result.put(pn, dateShipped);
		}

		return result;

	}

    private TreeMap getPartUsedInWorkOrderBeforeDate(Date beforeDate) throws DBAccessException
	{

		String hql = ("select wois.partNumber, max(wois.dateIssued) as dateIssued from WorkOrderItemIssue as wois, PartInventory as pt where " +
				"wois.partNumber=pt.pk.partNumber and wois.partType=pt.pk.partType and wois.partFrom='INVENTORY' and pt.onhand>0" +
				" and pt.pk.partType='P/A'" +
				" group by pt.pk.partNumber");

		List list = query(hql);

		TreeMap result = new TreeMap();

		if(list == null || list.size() == 0)
			return result;

		Iterator it = list.iterator();

		while (it.hasNext())
		{
			Object obj =  it.next();
			if(obj == null) continue;

			Object[] items = (Object[]) obj;
			String pn = (String)items[0];
			Date dateIssued = (Date)items[1];
			if(dateIssued == null)
				dateIssued = new Date(0);
            if(dateIssued.after(beforeDate))
            	continue;
			result.put(pn, dateIssued);
		}

		return result;

	}

    private TreeMap getPartUsedReceiverBeforeDate(Date beforeDate) throws DBAccessException
	{
		TreeMap soisMap = getPartUsedInReceiverBeforeDate(beforeDate);
		TreeMap woisMap = getPartUsedInWOReceiverBeforeDate(beforeDate);

		Iterator it = woisMap.keySet().iterator();
		while (it.hasNext())
		{
			String pn = (String)it.next();
			Date woisDate = (Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn))
			{
				Date soisDate = (Date)soisMap.get(pn);
				if (woisDate.after(soisDate))
					soisMap.put(pn,woisDate);
			}
			else
				soisMap.put(pn,woisDate);
		}

		return soisMap;
	}

    private TreeMap getPartUsedInReceiverBeforeDate(Date beforeDate) throws DBAccessException
	{
		String hql = ("select poir.partNumber, max(por.dateReceived) as dateReceived" +
				" from ReceiverItem as poir, Receiver as por, PartInventory as pt where "+
				"poir.pk.receiverNumber=por.receiverNumber and "+
				"poir.partNumber=pt.pk.partNumber and "+
				"poir.partType=pt.pk.partType and "+
				"poir.partFrom='INVENTORY' and pt.onhand>0"+
				" and pt.pk.partType='P/A'" +
				" group by pt.pk.partNumber");

		List list = query(hql);
		TreeMap result = new TreeMap();

		if(list == null || list.size() == 0)
			return result;

		Iterator it = list.iterator();

		while (it.hasNext())
		{
			Object obj =  it.next();
			if(obj == null) continue;

			Object[] items = (Object[]) obj;
			String pn = (String)items[0];
			Date dateReceived = (Date)items[1];
			if(dateReceived == null)
				dateReceived = new Date(0);

            if(dateReceived.after(beforeDate))
            	continue;
			result.put(pn, dateReceived);
		}

		return result;

	}

    private TreeMap getPartUsedInWOReceiverBeforeDate(Date beforeDate) throws DBAccessException
	{

		String hql = ("select woim.partNumber, max(woim.dateMade) as dateMade from WorkOrderReceiver as woim, PartInventory as pt where " +
				"woim.partNumber=pt.pk.partNumber and woim.partType=pt.pk.partType and woim.partFrom='INVENTORY' and pt.onhand>0" +
				" and pt.pk.partType='P/A'" +
				" group by pt.pk.partNumber");

		List list = query(hql);

		TreeMap result = new TreeMap();

		if(list == null || list.size() == 0)
			return result;

		Iterator it = list.iterator();

		while (it.hasNext())
		{
			Object obj =  it.next();
			if(obj == null) continue;

			Object[] items = (Object[]) obj;
			String pn = (String)items[0];
			Date dateMade = (Date)items[1];
			if(dateMade == null)
				dateMade = new Date(0);

            if(dateMade.after(beforeDate))
            	continue;
			result.put(pn, dateMade);
		}

		return result;

	}
    
    

    public Object addPartInventory(BB2Part pk) throws DBAccessException
    {
        // A part number of "NA" in any case means no part, so nothing is added and null is
        // returned. A null part number throws here instead.
        if(pk == null || pk.getPartPk() == null || pk.getPartPk().getPartNumber().equalsIgnoreCase("NA"))
        {
            return null;
        }

        // A blank source defaults to "INVENTORY", and this changes the caller's object.
        if(pk.getPartFrom() == null || pk.getPartFrom().trim().equals(""))
        {
            pk.setPartFrom("INVENTORY");
        }

        // "TOOL ROOM" parts go to the tool inventory; every other source goes to part inventory.
        if(pk.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
        {
        	ToolDao dao = new ToolDao(getBB2Account());
            return dao.addToolInventory(pk.getPartPk());
        }
        
        PartDao dao = new PartDao(getBB2Account());
        return dao.addPartInventory(pk.getPartPk());
    }

    public Object addPartOnHand(BB2Part pk, String locate) throws DBAccessException
    {
        // Unlike addPartInventory, this also checks for a null part number and trims before
        // comparing with "NA".
        if(pk == null 
        		|| pk.getPartPk() == null 
        		|| pk.getPartPk().getPartNumber() == null
        		|| pk.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA"))
        {
        	return null;
        }

        if(pk.getPartFrom() == null || pk.getPartFrom().trim().equals(""))
        {
            pk.setPartFrom("INVENTORY");
        }
       
        // A null location is stored as an empty string so the on-hand key always has a location.
        locate = locate==null? "": locate;
        
        PartOnhandPK onPk = new PartOnhandPK();
        onPk.setLocation(locate);
        onPk.setPartNumber(pk.getPartPk().getPartNumber());
        onPk.setPartType(pk.getPartPk().getPartType());
 
        WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
        if(pk.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
        {
            return dao.addToolOnhand(onPk);
        }
        
        return dao.addPartOnhand(onPk);
    }

  
    public boolean isInventoryExist(BB2Part pk) throws DBAccessException
    {
    	if(pk == null || pk.getPartPk() == null) throw new DBAccessException(new NullPointerException());
    	
    	// A null source throws here, because no default is applied in this method.
    	if(pk.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
        {
            ToolDao dao = new ToolDao(getBB2Account());
            return dao.isToolInventoryExist(pk.getPartPk());
        }
        
        PartDao dao = new PartDao(getBB2Account());
        return dao.isPartInventoryExist(pk.getPartPk());
    }

    public Set<RefdocVO>  getOnOrderDetail(BB2Part part) throws DBAccessException
    {
  	  HashMap map = new HashMap();
  	  map.put("PARTNUMBER",part.getPartPk().getPartNumber());
  	  map.put("PARTTYPE",part.getPartPk().getPartType());
  	  map.put("PARTFROM",part.getPartFrom());
  	  String hql = "select poi.pk.purchaseOrderNumber, "
  	  						+ "poi.pk.purchaseOrderItemNumber, "
  	  						+ "poi.quantityOrdered, "
  	  						+ "poi.quantityReceived "
  	  						+ " from PurchaseOrderItem poi "
  	  						+ " where poi.status LIKE 'OPEN%' and poi.quantityOrdered>0 "
  	  						+ " and poi.partNumber = :PARTNUMBER and poi.partType = :PARTTYPE and poi.partFrom =:PARTFROM "
  	  						+ " order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber";
    		
  	    List list = queryWithOutOrderBy(hql,map);
  	    // A HashSet holds the results, so order is not kept, and entries that RefdocVO equality
  	    // treats as equal collapse into one.
  	    Set<RefdocVO> set = new HashSet<RefdocVO>();
  	    if( list !=null)
  	    {
  	    	Iterator it = list.iterator();
  	    	while(it.hasNext())
  	    	{
  	    		Object[] items = (Object[])it.next();
  	    		
  	    		String poN = (String)items[0];
  	    		String poiN = (String)items[1];
  	    		// Quantities go through toString so any numeric column type becomes a BigDecimal.
  	    		// Open quantity is ordered minus received, e.g. 10 - 4 = 6.
  	    		BigDecimal orderQty = new BigDecimal(items[2].toString());
  	    		BigDecimal recQty = new BigDecimal(items[3].toString());
  	    		
  	    		RefdocVO result = new RefdocVO();
  	    		result.setTitemNumber(poiN);
  	    		result.setTorderNumber(poN);
  	    		result.setQty(orderQty.subtract(recQty));
  	    		
  	    		set.add(result);
  	    	}
  	    }
  	    
  	    String hql1 = "select woi.pk.workOrderNumber, "
						+ " woi.pk.workOrderItemNumber, "
						+ " woi.quantity, "
						+ " woi.quantityAsm "
						+ " from WorkOrderItem woi "
						+ " where woi.status LIKE 'OPEN%' and woi.quantity>0 "
						+ " and woi.partNumber = :PARTNUMBER and woi.partType = :PARTTYPE and woi.partFrom =:PARTFROM "
						+ " order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber ";

  	    List list1 = queryWithOutOrderBy(hql1,map);

		// This checks the first list, not list1, so a null list1 would throw here.
		if( list !=null)
		{
			Iterator it = list1.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				
				String woN = (String)items[0];
				String woiN = (String)items[1];
				// For work orders, the open quantity is quantity minus assembled quantity.
				BigDecimal orderQty = new BigDecimal(items[2].toString());
				BigDecimal asmQty = new BigDecimal(items[3].toString());
				
				RefdocVO result = new RefdocVO();
				result.setTitemNumber(woiN);
				result.setTorderNumber(woN);
				result.setQty(orderQty.subtract(asmQty));
				
				set.add(result);
			}
		}
		
		return set;
    }
    
    public Set<RefdocVO> getOnDemandDetail(BB2Part part) throws DBAccessException
    {
    	HashMap map = new HashMap();
    	map.put("PARTNUMBER",part.getPartPk().getPartNumber());
    	map.put("PARTTYPE",part.getPartPk().getPartType());
    	map.put("PARTFROM",part.getPartFrom());
    	
		String hql = "select soi.pk.salesOrderNumber, "
						+ "soi.pk.salesOrderItemNumber, "
						+ "soi.quantityOrdered, soi.quantityShipped, soi.sipQty "
						+ " from SalesOrderItem soi "
						+ " where "
						+ " soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE and soi.partFrom = :PARTFROM "
						+ " AND soi.status LIKE 'OPEN%' and soi.quantityOrdered>0 "
						+ " order by soi.pk.salesOrderNumber,soi.pk.salesOrderItemNumber";
		
	    List list = queryWithOutOrderBy(hql,map);
	    Set<RefdocVO> set = new HashSet<RefdocVO>();
	    if( list !=null)
	    {
	    	Iterator it = list.iterator();
	    	while(it.hasNext())
	    	{
	    		Object[] items = (Object[])it.next();
	    		
	    		String soN = (String)items[0];
	    		String soiN = (String)items[1];
	    		BigDecimal orderQty = new BigDecimal(items[2].toString());
	    		BigDecimal shippedQty = new BigDecimal(items[3].toString());
	    		BigDecimal sipQty = new BigDecimal(items[4].toString());

	    		RefdocVO result = new RefdocVO();
	    		result.setTitemNumber(soiN);
	    		result.setTorderNumber(soN);
	    		// Demand still open is ordered minus both shipped and sipQty: 10 - (3 + 2) = 5.
	    		result.setQty(orderQty.subtract(shippedQty.add(sipQty)));
	    		
	    		set.add(result);
	    	}
	    }
  	    
  	    // The work order item number comes first in this select, so the index mapping below
  	    // differs from the other queries.
  	    String hql1 = "select wois.pk.workOrderItemNumber, "
						+ " wois.pk.workOrderNumber, "
						+ " wois.quantity,  wois.issueQuantity "
						+ " from WorkOrderItemIssue wois,WorkOrderItem woi "
						+ " where wois.pk.workOrderNumber = woi.pk.workOrderNumber "
						+ " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber "
						+ " and wois.partNumber = :PARTNUMBER "
						+ " and wois.partType = :PARTTYPE "
						+ " and wois.partFrom = :PARTFROM "
						+ " and woi.status LIKE 'OPEN%' "
						+ " and wois.quantity != wois.issueQuantity " 
						+ " order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber ";

  	    List list1 = queryWithOutOrderBy(hql1,map);

		if( list !=null)
		{
			Iterator it = list1.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				
				String woiN = (String)items[0];
				String woN = (String)items[1];
				BigDecimal qty = new BigDecimal(items[2].toString());
				BigDecimal issuedQty = new BigDecimal(items[3].toString());
				
				RefdocVO result = new RefdocVO();
				result.setTitemNumber(woiN);
				result.setTorderNumber(woN);
				result.setQty(qty.subtract(issuedQty));
				
				set.add(result);
			}
		}
		
		return set;
    }
    
 
    public Set<RefdocVO>  getSipDetail(BB2Part part) throws DBAccessException
    {
    	HashMap map = new HashMap();
    	  map.put("PARTNUMBER",part.getPartPk().getPartNumber());
    	  map.put("PARTTYPE",part.getPartPk().getPartType());
    	  map.put("PARTFROM",part.getPartFrom());
    	  
    	  String hql = "select pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber,pfbox.quantity "
    	  			+ "FROM PackingBoxItem pfbox ,ProformaInvoice pfar " 
    	  			+ "WHERE  pfbox.partNumber = :PARTNUMBER "
    	  			+ "and pfbox.partType = :PARTTYPE and pfbox.partFrom = :PARTFROM "
    	  			+ " AND pfar.status LIKE 'OPEN%' "
    	  			+ "and pfbox.pk.pfInvoiceNumber = pfar.pfInvoiceNumber and pfbox.quantity>0 "
    	  			+ " GROUP BY pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber";
  	    		
    	    List list = queryWithOutOrderBy(hql,map);
    	    Set<RefdocVO> set = new HashSet<RefdocVO>();
    	    if( list !=null)
    	    {
    	    	Iterator it = list.iterator();
    	    	while(it.hasNext())
    	    	{
    	    		Object[] items = (Object[])it.next();
    	    		
    	    		String pfn = (String)items[0];
    	    		// The packing box number is read as an Integer and turned into a string for
    	    		// the item number.
    	    		String pfbn = Integer.toString((Integer)items[1]);
    	    		BigDecimal qty = new BigDecimal(items[2].toString());
    	    		
    	    		RefdocVO result = new RefdocVO();
    	    		result.setTitemNumber(pfbn);
    	    		result.setTorderNumber(pfn);
    	    		result.setQty(qty);
    	    		
    	    		set.add(result);
    	    	}
    	    }
    	    
    	    return set;
    }
}
