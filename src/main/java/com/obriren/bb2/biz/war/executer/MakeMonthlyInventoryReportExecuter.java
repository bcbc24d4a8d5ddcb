/*
 * Builds a per-part inventory movement report over a date range, doing all the work in the
 * constructor. The constructor validates the filters and dates, then walks paged historical
 * inventory rows. For each new part number/type it adds quantity and value to four running totals:
 * issue, shipper, RTV shipper and NCR pulled-from-stock records count as issued, while NCR
 * put-back, work-order, PO and RMA receiver records count as received. Because those totals are
 * shared instance fields, they are zeroed per part and copied into the result right after the
 * eight queries run. Rows dated exactly at the start or end date fill the opening and closing
 * quantities; with no end date, the current part inventory gives the closing state.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.common.InventoryReportListResult;
import com.obriren.bb2.common.NonConformanceReportResult;
import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.WorkOrderReceiverVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MakeMonthlyInventoryReportExecuter extends Executer {
    private PartDao dao = null;
    private WareHouseInventoryDao wareDao = null;
    private WareHouseShippingDao wareSDao = null;
    private ShipperDao shipperDao = null;
    private RtvShipperDao rtvSDao = null;
    private NonConformanceDao ncrDao = null;
    private WareHouseReceiverDao wareRDao = null;
    private RMAReceiverDao rmaRDao = null;
    
    /**
     * Both dates are overwritten by the constructor; tDate may end up null, which means the report
     * runs open-ended up to now.
     */
    private Date fDate = new Date();
    private Date tDate = new Date();
    
    /**
     * One result per distinct part number/type, in the order the part first appears in the
     * historical rows; execute returns this list.
     */
    private List<InventoryReportListResult> ptList = new ArrayList<InventoryReportListResult>();
    
    /**
     * Running totals used by the eight query helpers. They are only meaningful between the reset
     * and the copy into a result inside initData.
     */
    private BigDecimal totIssued = BigDecimal.ZERO;
    private BigDecimal totIssuedMoney = BigDecimal.ZERO;
    private BigDecimal totRec = BigDecimal.ZERO;
    private BigDecimal totRecMoney = BigDecimal.ZERO;
    
    /**
     * The order matters: DAOs must exist before check queries the part, and check must reject bad
     * dates before initData runs any queries. Any validation or database failure therefore
     * surfaces as a BizException from construction.
     */
    public MakeMonthlyInventoryReportExecuter(String partNumber,String partType,Date fDate,Date tDate
    		,int firstIndex,int maxlength,BB2Account account)throws BizException{
    	super(account);
    	this.fDate = fDate;
    	this.tDate = tDate;
    	initDao();
    	check(partNumber,partType,fDate,tDate);
    	initData(partNumber,partType,firstIndex,maxlength);
    }
    
    @Override
    public Object execute()throws BizException{
    	return ptList;
    }
    
    /**
     * Each DAO is built with the caller's account.
     */
    private void initDao(){
    	dao = new PartDao(getAccount());
    	wareDao = new WareHouseInventoryDao(getAccount());
    	shipperDao = new ShipperDao(getAccount());
    	wareSDao = new WareHouseShippingDao(getAccount());
    	rtvSDao = new RtvShipperDao(getAccount());
    	ncrDao = new NonConformanceDao(getAccount());
    	wareRDao = new WareHouseReceiverDao(getAccount());
    	rmaRDao = new RMAReceiverDao(getAccount());
    }
    
    private void initData(String partNumber,String partType,int firstIndex,int maxlength)throws BizException{
    	try{    		
    		// Keyed by part number plus type, so several snapshot rows for the same part share one
    		// result and trigger the movement queries only once.
    		HashMap<PartPK,InventoryReportListResult> partMap = new HashMap<PartPK,InventoryReportListResult>();
    		List<HistoricalInventoryVO> list = wareDao.findHistoricalInventorys(partNumber,partType,fDate, tDate
	    		, firstIndex, maxlength);
    		
    		FacadeServlet.setOrderBy(null);
    		Iterator iter = list.iterator();
    		while(iter.hasNext()){
    			HistoricalInventoryVO vo = (HistoricalInventoryVO)iter.next();
    			if(vo!=null){
    				String pn = vo.getPartNumber();  			  				
    				String pa = vo.getPartType();
    				PartPK pk = new PartPK(pn,pa);
    				
    				String description = vo.getDescription();
    				
    				// Rows with a null or empty part number never get a result, so the lookup
    				// below returns null and the row is ignored. For example, rows for A/X dated
    				// fDate and then tDate create the result once on the first row; the second row
    				// only fills closing values.
    				if(pn != null && !pn.equalsIgnoreCase("") && !partMap.containsKey(pk)){
    					InventoryReportListResult results = new InventoryReportListResult();
    					results.setPartNumber(pn);
    					results.setPartType(pa);
    					results.setPartDescription(description);
    					
    					// These must be zeroed before each part's queries; otherwise totals from
    					// the previous part would carry into this one.
    					this.totIssued = BigDecimal.ZERO;
    					this.totIssuedMoney = BigDecimal.ZERO;
    					this.totRec = BigDecimal.ZERO;
    					this.totRecMoney = BigDecimal.ZERO;
    					
    					
    					// The first four calls add to the issued totals and the last four add to
    					// the received totals, so their order does not change the sums.
    					this.getPartIssued(pn, pa);
    					this.getShipperItem(pn, pa);
    					this.getRtvShipperItem(pn, pa);
    					this.getPartPulledFromStock(pn, pa);
    					this.getpartPutBackToStock(pn, pa);    					
    					this.getWOReceiverItem(pn, pa);    					
    					this.getPOReceiverItem(pn, pa);    					
    					this.getRMAReceiverItem(pn, pa);
    					
    					results.setTotalIssued(this.totIssued);
    					results.setTotalIssuedMoney(this.totIssuedMoney);
    					results.setTotalReceived(this.totRec);
    					results.setTotalRecMoney(this.totRecMoney);
    					
    					partMap.put(pk, results);
    					ptList.add(results);
    				}
    				// The lookup runs for every row, not just the first, so every snapshot of an
    				// already-seen part can still fill its opening or closing values.
    				InventoryReportListResult result = partMap.get(pk);
    				if(result!=null){
    					// Only a row whose date equals the start date exactly (same millisecond)
    					// supplies opening values. Fields that are null in the row leave the
    					// earlier value in place.
    					if(fDate.compareTo(vo.getDate())==0){    						
    						if(vo.getShipInProcessQty()!=null)
    							result.setOldSipQty(vo.getShipInProcessQty());
    						if(vo.getShipInTransactionQty()!=null)
    							result.setOldSitQty(vo.getShipInTransactionQty());
    						if(vo.getOnloanQty()!=null)
    							result.setOldLnQty(vo.getOnloanQty());
    						if(vo.getInQualityCheckingQty()!=null)
    							result.setOldQaQty(vo.getInQualityCheckingQty());
    						if(vo.getOnhand()!=null)
    							result.setTotalOldOnhand(vo.getOnhand());
    						// Opening value is on-hand times average cost, e.g. 10 on hand at 2.50
    						// gives 25.00. It is set only when both are present.
    						if(vo.getOnhand()!=null && vo.getAverageCost()!=null)
    							result.setTotalOldCost(vo.getOnhand().multiply(vo.getAverageCost()));
    						result.setDateFrom(fDate);
    					}
    					// The null guard on tDate comes first because compareTo would fail on a
    					// null receiver; open-ended reports take the branch below instead.
    					if(tDate!=null && tDate.compareTo(vo.getDate())==0){    						
    						if(vo.getShipInProcessQty()!=null)
    							result.setNewSipQty(vo.getShipInProcessQty());
    						if(vo.getShipInTransactionQty()!=null)
    							result.setNewSitQty(vo.getShipInTransactionQty());
    						if(vo.getOnloanQty()!=null)
    							result.setNewLnQty(vo.getOnloanQty());
    						if(vo.getInQualityCheckingQty()!=null)
    							result.setNewQaQty(vo.getInQualityCheckingQty());
    						if(vo.getOnhand()!=null)
    							result.setTotalNewOnhand(vo.getOnhand());
    						if(vo.getOnhand()!=null && vo.getAverageCost()!=null)
    							result.setTotalNewCost(vo.getOnhand().multiply(vo.getAverageCost()));
    						result.setDateTo(tDate);
    					}
    					// Without an end date the current inventory is used as the closing state
    					if(tDate==null){
    						// Runs for each row of the part when no end date is given, each time
    						// overwriting the closing values with the current inventory. The
    						// closing date is stamped as the current time.
    						PartInventory pt = dao.getPartInventory(new PartPK(pn,pa));
    						if(pt!=null){
    							if(pt.getShipInProcessQty()!=null)
	    							result.setNewSipQty(pt.getShipInProcessQty());
	    						if(pt.getShipInTransactionQty()!=null)
	    							result.setNewSitQty(pt.getShipInTransactionQty());
	    						if(pt.getOnloanQty()!=null)
	    							result.setNewLnQty(pt.getOnloanQty());
	    						if(pt.getInQualityCheckingQty()!=null)
	    							result.setNewQaQty(pt.getInQualityCheckingQty());
	    						if(pt.getOnhand()!=null)
	    							result.setTotalNewOnhand(pt.getOnhand());
	    						if(pt.getOnhand()!=null && pt.getAverageCost()!=null)
	    							result.setTotalNewCost(pt.getOnhand().multiply(pt.getAverageCost()));
	    						result.setDateTo(new Date());
    						}
    					}
    				}
    				
    			}
    		}
    	}catch(DBAccessException e){
    		// Only database errors are mapped here. BizExceptions thrown by the helper methods
    		// pass through with their own codes.
    		throw new BizException("PART",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    private void check(String partNumber,String partType, Date fDate, Date tDate)throws BizException{
    	// The part is checked for existence only when a part number is given and the type passes
    	// BB2Util.isNotAllString. Otherwise the filters are passed to the query as they are.
    	if(BB2Util.isNotEmptyString(partNumber) && BB2Util.isNotAllString(partType)){
    		PartPK pk = new PartPK(partNumber,partType);
        	try{
        		boolean isExist = dao.isPartExistent(pk);
        		if(isExist==false)
        			throw new BizException("PART",BIZReason.PART_NOT_EXIST,pk.getPartNumber()+ "." + pk.getPartType());
        	}catch(DBAccessException e){
        		throw new BizException("PART",BIZReason.FIND_DB_ERROR);
        	}
    	}    	
    	// A start date is required. An end date is optional but may not precede the start, so
    	// equal dates are accepted.
    	if(fDate==null || (tDate!=null && tDate.before(fDate))){
    		throw new BizException("HISTORICAL_INVENTORY",BIZReason.DATE_WRONG);
    	}
    }
    
    /**
     * Adds each issued quantity, and that quantity times the record's cost, to the issued totals.
     * For example, qty 3 at cost 4 adds 3 and 12.
     */
    private void getPartIssued(String pn, String pa)throws BizException
    {
    	try{
    		//Get part issued
    		List issuedList = wareSDao.findPartIssuedListByDate(fDate, tDate, pn,pa);
    		if (issuedList != null && issuedList.size() > 0)
    		{
    			Iterator iter = issuedList.iterator();
    			
    			while( iter.hasNext() ){
    				PartIssuedListResult element = (PartIssuedListResult) iter.next();
    				BigDecimal qtyIssued = element.getQtyIssued();
    				BigDecimal cost = element.getCost();
    				this.totIssued = this.totIssued.add(qtyIssued);
    				this.totIssuedMoney = this.totIssuedMoney.add(qtyIssued.multiply(cost));
    			}
    		}	
    	}catch(DBAccessException e){
    		throw new BizException("PART_ISSUE",BIZReason.FIND_DB_ERROR);
    	}    	
    }
    
    /**
     * Shipped quantities are valued at the shipper item's average cost and counted as issued.
     */
    private void getShipperItem(String pn,String pa)throws BizException
    {
    	try{
    		//Get shipper item
    		List shipperList = shipperDao.findShipperItemByDate(fDate, tDate, pn, pa);
    		if (shipperList != null && shipperList.size() > 0) {
    			Iterator iter = shipperList.iterator();

    			while( iter.hasNext() ){
    				ShipperItemVO element = (ShipperItemVO) iter.next();
    				BigDecimal qtyIssued = element.getQuantityShip();
    				BigDecimal cost = element.getAverageCost();
    				this.totIssued = this.totIssued.add(qtyIssued);
    				this.totIssuedMoney = this.totIssuedMoney.add(qtyIssued.multiply(cost));
    			}
    		}    	
    	}catch(DBAccessException e){
    		throw new BizException("SHIPPER_ITEM",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    /**
     * Return-to-vendor shipments also count as issued, valued at their average cost.
     */
    private void getRtvShipperItem(String pn,String pa)throws BizException
    {
    	try{
    		//Get Rtv Shipper Item
    		List rtvShipperList = rtvSDao.findRtvShipperItemByDate(fDate, tDate, pn,pa);
    		if (rtvShipperList != null && rtvShipperList.size() > 0)
    		{
    			Iterator iter = rtvShipperList.iterator();
    			
    			while( iter.hasNext() ){
    				RtvShipperItemVO element = (RtvShipperItemVO) iter.next();
    				BigDecimal qtyIssued = element.getQtyShip();
    				BigDecimal cost = element.getAvgCost();
    				this.totIssued = this.totIssued.add(qtyIssued);
    				this.totIssuedMoney = this.totIssuedMoney.add(qtyIssued.multiply(cost));
    			}
    		}    	
    	}catch(DBAccessException e){
    		throw new BizException("RTV_SHIPPER",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    /**
     * NCR parts pulled from stock are counted as issued, valued at the report's average cost.
     */
    private void getPartPulledFromStock(String pn,String pa)throws BizException
    {
    	try{
    		//Get part pulled from stock
    		List ncrShipperList = ncrDao.findPartPulledFromStockByDate(fDate, tDate, pn, pa);
    		if (ncrShipperList != null && ncrShipperList.size() > 0)
    		{
    			Iterator iter = ncrShipperList.iterator();
    			
    			while( iter.hasNext() ){
    				NonConformanceReportResult element = (NonConformanceReportResult) iter.next();
    				BigDecimal qtyIssued = element.getPartsPulledFromStock();
    				BigDecimal cost = element.getAverageCost();
    				this.totIssued = this.totIssued.add(qtyIssued);
    				this.totIssuedMoney = this.totIssuedMoney.add(qtyIssued.multiply(cost));
    			}
    		}   	
    	}catch(DBAccessException e){
    		throw new BizException("NON_CONFORMANCE_CODE",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    /**
     * The inverse of the pull: NCR parts put back to stock add to the received totals.
     */
    private void getpartPutBackToStock(String pn,String pa)throws BizException
    {
    	try{
    		//Get part put back to stock
    		List ncrRecList = ncrDao.findpartPutBackToStockByDate(fDate, tDate, pn, pa);
    		if (ncrRecList != null && ncrRecList.size() > 0)
    		{
    			Iterator iter = ncrRecList.iterator();
    			
    			while( iter.hasNext() ){
    				NonConformanceReportResult element = (NonConformanceReportResult) iter.next();
    				BigDecimal qtyRec = element.getPartPutBackToStock();
    				BigDecimal cost = element.getAverageCost();
    				this.totRec = this.totRec.add(qtyRec);
    				this.totRecMoney = this.totRecMoney.add(qtyRec.multiply(cost));
    			}
    		}
    	}catch(DBAccessException e){
    		throw new BizException("NON_CONFORMANCE_CODE",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    /**
     * Work-order receipts count the assembled quantity as received, valued at the record's cost.
     */
    private void getWOReceiverItem(String pn,String pa)throws BizException
    {
    	try{
    		//Get WO Receiver Item
    		List woRecList = wareRDao.findWOReceiverItemsByDate(fDate, tDate, pn, pa);
    		if (woRecList != null && woRecList.size() > 0)
    		{
    			Iterator iter = woRecList.iterator();
    			
    			while( iter.hasNext() ){
    				WorkOrderReceiverVO element = (WorkOrderReceiverVO) iter.next();
    				BigDecimal qtyRec = element.getQtyAssy();
    				BigDecimal cost = element.getCost();
    				this.totRec = this.totRec.add(qtyRec);
    				this.totRecMoney = this.totRecMoney.add(qtyRec.multiply(cost));
    			}
    		}
    	}catch(DBAccessException e){
    		throw new BizException("WORK_ORDER_ITEM_ISSUE",BIZReason.FIND_DB_ERROR);
    	}    	
    }
    
    /**
     * Unlike the other helpers, this DAO call takes the part before the dates. Received value is
     * quantity times cost per unit, e.g. 5 at 1.20 adds 6.00.
     */
    private void getPOReceiverItem(String pn,String pa)throws BizException
    {
    	try{
    		//Get PO Receiver Item
    		List poRecList = wareRDao.findPOReceiverItemsByDate(pn, pa, fDate, tDate);
    		if (poRecList != null && poRecList.size() > 0)
    		{
    			Iterator iter = poRecList.iterator();
    			while( iter.hasNext() ){
    				POReceiverItemListResult element = (POReceiverItemListResult) iter.next();
    				BigDecimal qtyRec = element.getQtyReceived();
    				BigDecimal cost = element.getCostPerUnit();
    				this.totRec = this.totRec.add(qtyRec);
    				this.totRecMoney = this.totRecMoney.add(qtyRec.multiply(cost));
    			}
    		}    		
    	}catch(DBAccessException e){
    		throw new BizException("RECEIVER_ITEM",BIZReason.FIND_DB_ERROR);
    	}
    }
    
    /**
     * RMA receipts are valued at sales cost rather than average cost, so received money mixes cost
     * bases across sources.
     */
    private void getRMAReceiverItem(String pn, String pa)throws BizException
    {
    	try{
    		//Get RMA Receiver Item
    		List rmaRecList = (List) rmaRDao.findRMAReceiverItemsByDate(pn,pa,fDate, tDate);
    		if (rmaRecList != null && rmaRecList.size() > 0)
    		{
    			Iterator iter = rmaRecList.iterator();
    			
    			while( iter.hasNext() ){
    				RMAReceiverItemListResult element = (RMAReceiverItemListResult) iter.next();
    				BigDecimal qtyRec = element.getQuantityRcv();
    				BigDecimal cost = element.getSalesCost();
    				this.totRec = this.totRec.add(qtyRec);
    				this.totRecMoney = this.totRecMoney.add(qtyRec.multiply(cost));
    			}
    		}    	
    	}catch(DBAccessException e){
    		throw new BizException("RMA_RECEIVER_ITEM",BIZReason.FIND_DB_ERROR);
    	}
    }
}
