package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryCycleItemResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionPOReceiverResult;
import com.obriren.bb2.common.StockTransactionWOReceiverResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao {

    /**
     * Counts rows that getCount returns for a query grouped by part number and part type, so each
     * part is meant to count once even when several on-hand locations join in. A blank or null
     * languageCode falls back to getLanguage().
     */
    public int getInventoryListResultsCount( boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode, String modelNumberLike  ) throws DBAccessException {
		if ( languageCode == null || languageCode.trim().equalsIgnoreCase( "" ) ) languageCode = getLanguage();
		// The base filter keeps only parts with some nonzero quantity in QA, on hand,
		// ship-in-process or work-in-process; the show*Only flags below narrow this further.
		String hql = "select count(*) " +
		" from PartWithLocation as ps, PartInventory as pt " +
		" left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE " +
		" left join ps.onHandLocations pt_onhand " +
		" where ps.pk.partNumber = pt.pk.partNumber " +
		" and ps.pk.partType  = pt.pk.partType " +
			" and ps.deleted = '0' " + 
		" and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or " + 
		"(pt.shipInProcessQty != 0) or (pt.workInProcessQty != 0))  " ;
		
		if ( showInWipOnly ){
			// Show Part in WIP only
			hql += " and pt.workInProcessQty != 0 ";
		}
		
		if ( showOnhandPartsOnly ){
			// Show Parts of which onhand != 0
			hql += " and pt.onhand != 0 ";
		}
		
		if ( showInQaOnly ) {
			hql += " and pt.inQualityCheckingQty != 0 ";
		}
		
		// Unlike the other flags this one tests for a positive quantity, so a negative
		// ship-in-process quantity is left out.
		if ( showInSipOnly ) {
			hql += " and pt.shipInProcessQty > 0 ";
		} 
			
		HashMap vars = new HashMap();
		vars.put( "LANGUAGECODE", languageCode );
		
		if ( descriptionLike != null && ! descriptionLike.trim().equals( "" ) ) {
			vars.put( "DESCRIPTIONLIKE", descriptionLike + "%" );
			hql += " and ps.description like :DESCRIPTIONLIKE ";
		}
		// includePart is a comma-separated list bound as an array to the IN clause. Only the whole
		// string is trimmed, so "A, B" matches "A" and " B".
		if (BB2Util.isNotEmptyString(includePart)) {
			vars.put( "INCLUDEPART", includePart.trim().split(",") );
			hql += " and pt.pk.partNumber in (:INCLUDEPART) ";
		}
		// The three part number cases exclude each other: both bounds give an inclusive range, and
		// a single bound becomes a prefix match on that value.
		if ( pnFrom != null && ! pnFrom.trim().equals( "" ) && pnTo != null && ! pnTo.trim().equals( "" ) ) {
			vars.put( "PNFROM", pnFrom ); 
			vars.put( "PNTO", pnTo );
			hql += " and pt.pk.partNumber between :PNFROM and :PNTO ";
		} 
		if ( pnFrom != null && ! pnFrom.trim().equals( "" ) && ( pnTo == null || pnTo.trim().equals( "" ) ) ) {
			vars.put( "PNFROMLIKE", pnFrom + "%" );
			hql += " and pt.pk.partNumber like :PNFROMLIKE ";
		} 
		if ( ( pnFrom == null || pnFrom.trim().equals( "" ) ) && pnTo != null && ! pnTo.trim().equals( "" ) ) {
			vars.put( "PNTOLIKE", pnTo + "%" );
			hql += " and pt.pk.partNumber like :PNTOLIKE ";
		}
		// "ALL" in any case, or a blank, means no part type filter. Otherwise the value is trimmed
		// and upper-cased before it is compared.
		if ( partType != null && ! partType.trim().equals( "" ) && ! partType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PARTTYPE", partType.trim().toUpperCase() );
			hql += " and  pt.pk.partType = :PARTTYPE ";
		}
		// Here the commodity code is a prefix match; the commodity code methods below use an exact
		// match instead.
		if ( comCodeLike != null && ! comCodeLike.trim().equals( "" ) ) { 
			vars.put( "COMCODELIKE", comCodeLike.trim() + "%" );
			hql += " and ps.commodityCode like :COMCODELIKE ";
		}
		
		if ( modelNumberLike != null && ! modelNumberLike.trim().equals( "" ) ) {
			vars.put( "MODELlIKE", modelNumberLike + "%" );
			hql += " and ps.modelNumber like :MODELlIKE ";
		}
		// The grouping must stay last, after every where condition has been appended.
		hql += " group by ps.pk.partNumber, ps.pk.partType ";
		return getCount( hql, vars );
	}

	/**
	 * Returns one page of InventoryListResult, ordered by part number, from firstIndex with at
	 * most maxLength rows. An empty list is returned when nothing matches.
	 */
	public List findInventoryListResultsByCommodityCode(String pnLike, String partType, String comCodeLike,String buyercode,
			boolean showMaxAndMin,int firstIndex, int maxLength) throws DBAccessException {		
		String hql = "select pt.pk.partNumber, pt.pk.partType, pt.onhand, " +
		"pt.workInProcessQty, pt.averageCost, ps.description, ps.commodityCode, pt.lastOutDate,ps.buyerCode, pt.minQty,pt.maxQty,pt.standardCost,pt.onOrderQty,pt.onDemandQty,pt.lastInDate " +
		" from Part as ps join ps.partInventory as pt" +
		" where 1=1 ";
		HashMap vars = new HashMap();
		if ( pnLike != null && ! pnLike.trim().equals( "" ) ) {
			vars.put( "PNTOLIKE", pnLike + "%" );
			hql += " and pt.pk.partNumber like :PNTOLIKE ";
		}
		if ( partType != null && ! partType.trim().equals( "" ) && ! partType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PARTTYPE", partType.trim().toUpperCase() );
			hql += " and  pt.pk.partType = :PARTTYPE ";
		}
		// The value is trimmed and must equal the commodity code exactly, with no wildcard added.
		if ( comCodeLike != null && ! comCodeLike.trim().equals( "" ) ) { 
			vars.put( "COMCODELIKE", comCodeLike.trim() );
			hql += " and ps.commodityCode = :COMCODELIKE ";
		}	
		if ( buyercode != null && ! buyercode.trim().equals( "" ) ) {
			vars.put( "BUY", buyercode+ "%" );
			hql += " and ps.buyerCode like :BUY ";
		}
		// Keeps only parts with a positive min or max quantity.
		if (showMaxAndMin) {
			hql += " and (pt.minQty>0 or pt.maxQty >0) ";
		}
		hql += " order by pt.pk.partNumber asc";
		List list = query( hql, vars, firstIndex, maxLength );
		List returnBB2IList = new ArrayList();				
		if ( list != null ) {
			for ( Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] items = ( Object[] ) iter.next();
				String pn = ( String ) items[ 0 ];
				String pa = ( String ) items[ 1 ];
				BigDecimal onhand = ( BigDecimal ) items [ 2 ];
				BigDecimal wip = ( BigDecimal ) items[ 3 ];
				BigDecimal cost = ( BigDecimal ) items[ 4 ];
				String desc = ( String ) items[ 5 ];
				String code = (String)items[6];
				Date lastDate = (Date)items[7];
				
				String buycode = ( String) items[8];
				// min quantity is cast directly, while the next four columns are rebuilt from
				// toString(). Any of those four being null throws a NullPointerException here.
				BigDecimal minQty = ( BigDecimal ) items [ 9 ];
				BigDecimal maxQty = new BigDecimal(items[ 10 ].toString());
				BigDecimal stdCost = new BigDecimal(items[11].toString());
				BigDecimal order = new BigDecimal(items[12].toString());
				BigDecimal demand = new BigDecimal(items[13].toString());
				Date lastInDate = (Date)items[14];				
				// Each result gets a part built from its key with the "INVENTORY" tag, and an
				// empty location string.
				BB2Part part = new BB2Part( new PartPK( pn, pa ) , "INVENTORY" ) ;	
													
				InventoryListResult res = new InventoryListResult();	
				res.setCost( cost );
				res.setDescription( desc );
				res.setInWip( wip );
				res.setLocation( "" );
				res.setOnhand( onhand );
				res.setPart( part );
				res.setCommodityCode(code);
				res.setLastInDate(lastInDate);
				res.setLastOutDate(lastDate);
				res.setBuyercode(buycode);
				res.setMinQty(minQty);
				res.setMaxQty(maxQty);
				res.setStandardCost(stdCost);
				res.setOnOrder(order);
				res.setOnDemand(demand);
				returnBB2IList.add( res );
			}
		}
							
		return returnBB2IList;
		
	}
	
	/**
	 * Must keep the same filters as findInventoryListResultsByCommodityCode so the count agrees
	 * with the paged rows.
	 */
	public int getInventoryListResultsCountByCommodityCode(String pnLike, String partType, String comCodeLike, String buyercode, 
			boolean showMaxAndMin) throws DBAccessException {		
		String hql = "select count(*)" +
		" from Part as ps join ps.partInventory as pt" +
		" where 1=1 ";
		HashMap vars = new HashMap();
		if ( pnLike != null && ! pnLike.trim().equals( "" ) ) {
			vars.put( "PNTOLIKE", pnLike + "%" );
			hql += " and pt.pk.partNumber like :PNTOLIKE ";
		}
		if ( partType != null && ! partType.trim().equals( "" ) && ! partType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PARTTYPE", partType.trim().toUpperCase() );
			hql += " and  pt.pk.partType = :PARTTYPE ";
		}
		if ( comCodeLike != null && ! comCodeLike.trim().equals( "" ) ) { 
			vars.put( "COMCODELIKE", comCodeLike.trim() );
			hql += " and ps.commodityCode = :COMCODELIKE ";
		}	
		if ( buyercode != null && ! buyercode.trim().equals( "" ) ) { 
			vars.put( "BUY", buyercode + "%" );
			hql += " and ps.buyerCode like :BUY ";
		}	
		if (showMaxAndMin) {
			hql += " and (pt.minQty>0 or pt.maxQty >0) ";
		}
		return getCount( hql, vars );
	}
	
	/**
	 * Lists on-hand parts of type 'P/A', each with its per-location on-hand items. The select
	 * argument is not used.
	 */
	public List findInventoryCycleResults( String select, int firstIndex, int maxLength ) throws DBAccessException {
		String hql = "select pt.pk.partNumber, pt.pk.partType, pt.onhand, ps.description from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 " +
				"and pt.pk.partType='P/A' "+
		   "order by pt.pk.partNumber asc";
		List list = query( hql, firstIndex, maxLength );
		List invResultList = new ArrayList();
		if ( list != null && list.size() > 0 ) {
			for ( Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] items = ( Object[] ) iter.next();
				String pn = ( String ) items[ 0 ];
				String pa = ( String ) items[ 1 ];
				BigDecimal onhand = ( BigDecimal ) items [ 2 ];
				String desc = ( String ) items[ 3 ];
				BB2Part part = new BB2Part( new PartPK( pn, pa ), "INVENTORY" );
				InventoryCycleResult result = new InventoryCycleResult();
				result.setDescription( desc );
				result.setPart( part );
				result.setTotOnhand( onhand );
				Set its = new HashSet();
				// Runs one extra query per part row. Items are collected in a HashSet, so the
				// order of locations is not kept.
				List oList = findPartOnhandByPartPk( part.getPartPk() );
				if ( oList != null && oList.size() > 0 ) {
					for ( Iterator ite = oList.iterator(); ite.hasNext(); ) {
						PartOnhandVO po = ( PartOnhandVO ) ite.next();
						InventoryCycleItemResult itemResult = new InventoryCycleItemResult();
						itemResult.setLocation( po.getPk().getLocation() );
						itemResult.setOnhand( po.getOnHandQuantity() );
						its.add( itemResult );
					}
				}
				result.setItems( its );
				invResultList.add( result );
			}
		}
		return invResultList;		
	}

	/**
	 * Counts the same rows that findInventoryCycleResults pages through; select is not used here
	 * either.
	 */
	public int getInventoryCycleResults( String select ) throws DBAccessException {
		String hql = "select count(*) from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 " +
						"and pt.pk.partType='P/A' "+
						"order by pt.pk.partNumber asc";
		return getCount( hql, null );		
	}

	/**
	 * Returns null, not an empty list, when nothing matches, so callers must check for null. A
	 * null pnLike becomes "%" and matches every part number.
	 */
	public List findStockTransactionPOReceiverResults( Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		// The dates are converted to java.sql.Date. Keep the bound types the same in the count
		// method.
		if ( from != null ) fDate = new java.sql.Date( from.getTime() );
		if ( to != null ) tDate = new java.sql.Date( to.getTime() );
		if ( pnLike == null ) pnLike = "";
		HashMap vars = new HashMap();
		vars.put( "PNLIKE", pnLike + "%" );
		String hql = "select poir.pk.receiverNumber, poir.pk.receiverItemNumber, poir.purchaseOrderNumber,  por.vendorId, " +
				"poir.receivedBy, poir.quantityReceived, por.dateReceived, poir.partNumber, poir.partType, poir.partFrom " +
				"from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";
		// Date filter: with both dates the range is inclusive at both ends; with only from it is
		// inclusive from that date; with only to it is exclusive of that date.
		if ( fDate != null && tDate != null ) {
			hql += " and por.dateReceived between :FDATE and :TDATE ";
			vars.put( "FDATE", fDate );
			vars.put( "TDATE", tDate );
		} else if ( fDate != null && tDate == null ) {
			hql += " and por.dateReceived >= :FDATE ";
			vars.put( "FDATE", fDate );
		} else if ( fDate == null && tDate != null ) {
			hql += " and por.dateReceived < :TDATE ";
			vars.put( "TDATE", tDate );
		}
		if ( pnType != null && ! pnType.trim().equals( "" ) && ! pnType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PNTYPE", pnType.trim().toUpperCase() );
			hql += " and poir.partType= :PNTYPE ";
		}
		hql += " order by por.dateReceived desc ";
		List list = query( hql, vars, firstIndex, maxLength );
		if ( list != null && list.size() != 0 ) {
			List returnBB2ResultList = new ArrayList();
			for ( Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object obj = iter.next(); 
				// Null rows are skipped, so the returned list can be shorter than the page that
				// was read.
				if ( obj == null ) continue;
				Object[] items = ( Object[] )obj;
				String rn = ( String ) items[ 0 ];
				String itemNumber = ( String ) items[ 1 ];
				String po = ( String ) items[ 2 ];
				String vendorId = ( String ) items[ 3 ];
				String recBy = ( String ) items[ 4 ];
				BigDecimal recQty = ( BigDecimal ) items[ 5 ];
				Date recDate = ( Date ) items[ 6 ];
				String pn = ( String ) items[ 7 ];
				String pa = ( String ) items[ 8 ];
				String pfrom = ( String ) items[ 9 ];
				// The part is built from number, type and partFrom, not from a PartPK.
				BB2Part part = new BB2Part( pn, pa, pfrom );
				StockTransactionPOReceiverResult result = new StockTransactionPOReceiverResult();
				result.setItemNumber( itemNumber );
				result.setPart( part );
				result.setPoNumber( po );
				result.setReceivedBy( recBy );
				result.setReceivedDate( recDate );
				result.setReceiverNumber( rn );
				result.setRecQty( recQty );
				result.setVendorId( vendorId );
				returnBB2ResultList.add( result );
			}
			return returnBB2ResultList;
		}
		return null;
	}

	/**
	 * Must keep the same filters as findStockTransactionPOReceiverResults so paging totals agree.
	 */
	public int getStockTransactionPOReceiverResultsCount( Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if ( from != null ) fDate = new java.sql.Date( from.getTime() );
		if ( to != null ) tDate = new java.sql.Date( to.getTime() );
		if ( pnLike == null ) pnLike = "";
		HashMap vars = new HashMap();
		vars.put( "PNLIKE", pnLike + "%" );
		String hql = "select count(*) from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";
		if ( fDate != null && tDate != null ) {
			hql += " and por.dateReceived between :FDATE and :TDATE ";
			vars.put( "FDATE", fDate );
			vars.put( "TDATE", tDate );
		} else if ( fDate != null && tDate == null ) {
			hql += " and por.dateReceived >= :FDATE ";
			vars.put( "FDATE", fDate );
		} else if ( fDate == null && tDate != null ) {
			hql += " and por.dateReceived < :TDATE ";
			vars.put( "TDATE", tDate );
		}
		if ( pnType != null && ! pnType.trim().equals( "" ) && ! pnType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PNTYPE", pnType.trim().toUpperCase() );
			hql += " and poir.partType= :PNTYPE ";
		}
		return getCount( hql, vars );
	}

	/**
	 * Same contract as the PO receiver search, but dates are filtered on the work order receiver's
	 * dateMade. It returns null when nothing matches.
	 */
	public List findStockTransactionWOReceiverResults( Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if ( from != null ) fDate = new java.sql.Date( from.getTime() );
		if ( to != null ) tDate = new java.sql.Date( to.getTime() );
		if ( pnLike == null ) pnLike = "";
		HashMap vars = new HashMap();
		vars.put( "PNLIKE", pnLike + "%" );
		String hql = "select woim.workOrderNumber, woim.workOrderItemNumber,  wo.vendorId, " +
				"woim.qtyAssy, woim.dateMade, woim.partNumber, woim.partType, woim.partFrom " +
				"from WorkOrderReceiver as woim, WorkOrder as wo where wo.workOrderNumber=woim.workOrderNumber and woim.partNumber like :PNLIKE ";
		if ( fDate != null && tDate != null ) {
			hql += " and woim.dateMade between :FDATE and :TDATE ";
			vars.put( "FDATE", fDate );
			vars.put( "TDATE", tDate );
		} else if ( fDate != null && tDate == null ) {
			hql += " and woim.dateMade >= :FDATE ";
			vars.put( "FDATE", fDate );
		} else if ( fDate == null && tDate != null ) {
			hql += " and woim.dateMade < :TDATE ";
			vars.put( "TDATE", tDate );
		}
		if ( pnType != null && ! pnType.trim().equals( "" ) && ! pnType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PNTYPE", pnType.trim().toUpperCase() );
			hql += " and woim.partType= :PNTYPE ";
		}
		hql += " order by woim.dateMade desc ";
		List list = query( hql, vars, firstIndex, maxLength );
		if ( list != null && list.size() != 0 ) {
			List returnBB2ResultList = new ArrayList();
			for ( Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object obj = iter.next(); 
				if ( obj == null ) continue;
				Object[] items = ( Object[] )obj;
				String wo = ( String ) items[ 0 ];
				String itemNumber = ( String ) items[ 1 ];
				String vendorId = ( String ) items[ 2 ];
				BigDecimal recQty = ( BigDecimal ) items[ 3 ];
				Date recDate = ( Date ) items[ 4 ];
				String pn = ( String ) items[ 5 ];
				String pa = ( String ) items[ 6 ];
				String pfrom = ( String ) items[ 7 ];
				BB2Part part = new BB2Part( pn, pa, pfrom );
				StockTransactionWOReceiverResult result = new StockTransactionWOReceiverResult();
				result.setWoNumber( wo );
				result.setItemNumber( itemNumber );
				result.setPart( part );
				result.setReceivedDate( recDate );
				result.setRecQty( recQty );
				result.setVendorId( vendorId );
				returnBB2ResultList.add( result );
			}
			return returnBB2ResultList;
		}
		return null;
	}

	/**
	 * Must keep the same filters as findStockTransactionWOReceiverResults so paging totals agree.
	 */
	public int getStockTransactionWOReceiverResultsCount( Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if ( from != null ) fDate = new java.sql.Date( from.getTime() );
		if ( to != null ) tDate = new java.sql.Date( to.getTime() );
		if ( pnLike == null ) pnLike = "";
		HashMap vars = new HashMap();
		vars.put( "PNLIKE", pnLike + "%" );
		String hql = "select count(*) from WorkOrderReceiver as woim, WorkOrder as wo " +
		"where wo.workOrderNumber=woim.workOrderNumber " +
		"and woim.partNumber like :PNLIKE ";
		if ( fDate != null && tDate != null ) {
			hql += " and woim.dateMade between :FDATE and :TDATE ";
			vars.put( "FDATE", fDate );
			vars.put( "TDATE", tDate );
		} else if ( fDate != null && tDate == null ) {
			hql += " and woim.dateMade >= :FDATE ";
			vars.put( "FDATE", fDate );
		} else if ( fDate == null && tDate != null ) {
			hql += " and woim.dateMade < :TDATE ";
			vars.put( "TDATE", tDate );
		}
		if ( pnType != null && ! pnType.trim().equals( "" ) && ! pnType.trim().equalsIgnoreCase( "ALL" ) ) {
			vars.put( "PNTYPE", pnType.trim().toUpperCase() );
			hql += " and woim.partType= :PNTYPE ";
		}
		return getCount( hql, vars );
	}	
}
