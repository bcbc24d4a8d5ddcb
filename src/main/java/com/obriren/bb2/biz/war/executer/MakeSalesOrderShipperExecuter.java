/*
 * Records the shipment of one sales order's items in two phases: the constructor checks the
 * request and builds all changes in memory, and execute() then writes them. The constructor loads
 * the order, checks every requested item, then for each item updates the loaded order item's
 * shipped quantity and cost, creates or extends a shipper item, and, when makePF is set, fills
 * packing boxes. Shippers are held in shs, with the key "" standing for one new shipper built from
 * the order header. execute() saves the order and the shippers, posts inventory and tracking logs
 * for each item's details, and can add a proforma invoice built from the boxes. The constructor
 * must finish before execute(), which only reads and persists the maps it filled.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.LogTrackingDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.access.po.PackingBoxItem;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.SalesOrderItemManufacturer;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.access.po.ShipperItemManufacturer;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.LocationOnhandQtyChecker;
import com.obriren.bb2.biz.war.checker.NewShipperNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common.ShipperItemManufacturerPK;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Executer whose constructor does the validation and in-memory bookkeeping and whose execute()
 * does all the writes; the maps below carry state between the two.
 */
public class MakeSalesOrderShipperExecuter extends Executer {

	private ShipperDao dao;
	private SalesOrderDao soDao;
	private WareHouseShippingDao pfDao;
	
	/**
	 * Sales order loaded in the constructor; its item objects are changed in place and later saved
	 * by execute() through countSalesOrder.
	 */
	private SalesOrder soPO; // sales order po

	/**
	 * Keyed by sales order item number; holds that item's issue details (source, location,
	 * quantity, cost, tracking), which execute() turns into inventory logs.
	 */
	private HashMap<String, Set<ShipperItemDetailAgent>> details = new HashMap<String, Set<ShipperItemDetailAgent>>(); // sales item number and detail
	/**
	 * Key "" holds the new shipper created from the sales order header; any other key is an
	 * existing shipper loaded by number. execute() adds the "" entry and updates the others.
	 */
	private HashMap<String, Shipper> shs = new HashMap<String, Shipper>(); //shipper number and shipper PO
	/**
	 * Maps each sales order item number to the trimmed shipper number it was placed on; "" entries
	 * are rewritten to the generated number in execute() so inventory references use the real
	 * shipper.
	 */
	private HashMap<String, String> itemShNumbers = new HashMap<String, String>(); // shipper item number and shipper number
	/**
	 * Outer key is the box number and inner key the sales order item number, so one item split
	 * across two boxes gives two box items.
	 */
	private HashMap<Integer, HashMap<String, PackingBoxItem>> pbis = new HashMap<Integer, HashMap<String, PackingBoxItem>>(); // box number,  item number and packing box item po  
	private HashMap<Integer, PackingBox> pbs = new HashMap<Integer, PackingBox>(); // box number and packing box po
	private boolean makePF = false;
	private String shippedBy;

	/**
	 * Tracking records loaded once per part, so when several requested items share a part their
	 * picked quantities add up against the same records.
	 */
	private Map<PartPK, Map<String, PartTrackingVO>> allPartTrackingMap = new HashMap<PartPK, Map<String, PartTrackingVO>>();
	
	/**
	 * this biz object come from the shipper page, just ship sales order as a new shipper,
	 * if there is no shipper number, please set it empty, the number will be generated on execute.
	 * 
	 * @param vo
	 * @param account
	 */
	public MakeSalesOrderShipperExecuter( ShipperAgent vo, BB2Account account ) throws BizException
	{
		// Same as the three-argument constructor with makePF false, so no packing boxes or
		// proforma invoice are built.
		this( vo, false, account );
	}
	/**
	 * this biz object come from the shipper page, just ship sales order as a new shipper,
	 * if there is no shipper number, please set it empty, the number will be generated on execute.
	 * 
	 * @param vo
	 * @param makePF whether a proforma invoice with packing boxes is created too
	 * @param account
	 */
	public MakeSalesOrderShipperExecuter( ShipperAgent vo, boolean makePF, BB2Account account ) throws BizException
	{ 	
		// The account has to be set first, because all three DAOs are built from getAccount().
		super(account);
		dao = new ShipperDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		pfDao = new WareHouseShippingDao(this.getAccount());
		this.makePF = makePF;
		
		//append rules
		append( new NotNullChecker("SHIPPER_AGENT", vo) )
			.append( new ToUpcaseTextFilter(vo, "SALES_ORDER_NUMBER", "setOrderNumber", vo.getOrderNumber()) )
		    .append( new NotEmptyStringChecker("SALES_ORDER_NUMBER", vo.getOrderNumber()) )
		    .append( new ToUpcaseTextFilter(vo, "SHIP_VIA", "setShipVia", vo.getShipVia()) )
		    .append( new NotEmptyCollectionChecker("ITEMS_TO_SHIP", vo.getItems()) );
		
		    // Name used as last change user and shipped-by on the new shipper, the sales order,
		    // the inventory logs and the proforma invoice.
		    shippedBy = getLegalName();
		
		vo.refresh();
		
		//get and chk the sales order po
		try{
			// A missing, closed or held order, or one without items, stops construction with a
			// BizException before any shipper state is built.
			this.soPO = soDao.getSalesOrderPoById(vo.getOrderNumber());
			
			if ( this.soPO == null )
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, vo.getOrderNumber());
			
			if ( this.soPO.getStatus() != null && "CLOSED".equals( this.soPO.getStatus() ) )
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_CLOSED, soPO.getSalesOrderItems());
			
			if ( this.soPO.isHold() )
				throw new BizException("SALES_ORDER", BIZReason.ORDER_IS_HOLD, vo.getOrderNumber());
			
			if ( this.soPO.getSalesOrderItems() == null || this.soPO.getSalesOrderItems().isEmpty() )
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, vo.getOrderNumber()+"."+"001");// only the first item number
		}
		catch( DBAccessException e )
		{ throw new BizException(e); }
	
		//Append rules for shipper items and quantity
		Set<ShipperItemAgent> items = vo.getItems(); 
		// First pass only checks; no quantity is changed until every item has passed, so one bad
		// item cannot leave earlier items half updated. Example: ordered 10, shipped 4, sipQty 3
		// gives a short quantity of 3, so shipping 4 throws SHIPPED_QTY_IS_OVER; with shipped 7
		// and sipQty 3 the item counts as completed and throws.
		for( ShipperItemAgent item : items )
		{
			append( new ToUpcaseTextFilter(item, "ITEM_NUMBER", "setItemNumber", item.getItemNumber()) )
			    .append( new NotEmptyStringChecker("ITEM_NUMBER", item.getItemNumber()) )
			    .append( new ToUpcaseTextFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber()) )
			    .append( new NullFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber(), "") ) // if it is null, make it as size 0
			    .append( new ToUpcaseTextFilter(item, "SERIAL_NUMBER", "setSerial", item.getSerial()) );
			
			
			//get the sales order item and count the available shipper quantity
			SalesOrderItemPK soItemPK = new SalesOrderItemPK(vo.getOrderNumber(), item.getItemNumber());
			// Looks up the item inside the loaded order's own item set, so no extra database read
			// is made here.
			SalesOrderItem soItem = this.getItem(soItemPK);
			
			if ( soItem == null )
				throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST);
			
    		//If sales order item already closed, it can't be shipped
			if ( (soItem.getStatus() != null && "CLOSED".equals( soItem.getStatus() ) )
				 || soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped().add(soItem.getSipQty())) <= 0)
					throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_ALREADY_COMPLETED, soItem.getPk().getSalesOrderNumber()+"."+soItem.getPk().getSalesOrderItemNumber());

			//Get the short quantity
			BigDecimal shortQty = soItem.getQuantityOrdered().subtract( soItem.getQuantityShipped().add(soItem.getSipQty()));
			//If shipping quantity is more than ordered quantity, need throw exception
    		if ( item.getTotalShippedQty().compareTo(shortQty) > 0)
    			throw new BizException("SALES_ORDER_ITEM", BIZReason.SHIPPED_QTY_IS_OVER);
		}
		
		//Process items
		for( ShipperItemAgent item : items )
		{
			
			// Second pass takes the same in-memory item objects that the first pass checked, and
			// changes them.
			SalesOrderItemPK soItemPK = new SalesOrderItemPK(vo.getOrderNumber(), item.getItemNumber());
			SalesOrderItem soItem = this.getItem(soItemPK);
		
			Set<ShipperItemDetailAgent> detailAgents = item.getShipperItemDetails();
			
	    	//append rules for detail items
			for( ShipperItemDetailAgent detail : detailAgents )
			{
		    	append( new ToUpcaseTextFilter(detail, "ISSUED_FROM", "setIssuedFrom", detail.getIssuedFrom()) )
		    		.append( new ToUpcaseTextFilter(detail, "LOCATE", "setLocate", detail.getLocate() ) );
				
				// create the packing box or packing box items
				if( makePF )
				{
					// Box numbers below 1 become box 1, and the "of" count is raised to at least
					// the box number; for example box 0 of 0 becomes box 1 of 1.
					if (detail.getBoxNumber()<1 )
						detail.setBoxNumber(1);
					if (detail.getBoxNumber()>detail.getOfBoxNumber() )
						detail.setOfBoxNumber(detail.getBoxNumber());
					// The first detail for a box number creates both its item map and its
					// PackingBox. The invoice number stays "" until getProformaInvoiceFor sets it.
					if( !pbis.containsKey(detail.getBoxNumber()) )
					{
						pbis.put(detail.getBoxNumber(), new HashMap<String, PackingBoxItem>());
						
						PackingBox box = new PackingBox();
						PVFactory.getInstance().copyVOToPO(new PackingBoxVO(), box);
						PackingBoxPK boxPK = new PackingBoxPK();
						boxPK.setPfInvoiceNumber("");
						boxPK.setPackingBoxNumber(detail.getBoxNumber());
						
						box.setCustomerId( this.soPO.getCustomerId());
						box.setPk(boxPK);
						box.setStatus("OPEN");
						box.setPackingBoxItems(new HashSet<PackingBoxItem>());
						
						pbs.put(detail.getBoxNumber(), box);
						
					}
					
					HashMap<String, PackingBoxItem> pbiz = pbis.get(detail.getBoxNumber());
					
					PackingBoxItem pbi = null;
					// A second detail for the same item in the same box adds to that box item's
					// quantity instead of making a new one. If the sum reaches zero, for example 2
					// then -2, the item is dropped, but the box stays in pbs.
					if( pbiz.containsKey( item.getItemNumber() ))
					{
						pbi = pbiz.get( item.getItemNumber() );
						// add the quantity
						pbi.setQuantity(pbi.getQuantity().add(detail.getShippedQty()));
						if( pbi.getQuantity().compareTo(BigDecimal.ZERO) == 0 )
							pbiz.remove(item.getItemNumber());
						
						// Moves on to the next detail; the creation branch below applies only to
						// the first detail for this item in this box.
						continue;
					}
					else
					{
						pbi = new PackingBoxItem();
						PVFactory.getInstance().copyVOToPO(new PackingBoxItemVO(), pbi);
						
						PackingBoxItemPK pbiPK = new PackingBoxItemPK();
						pbiPK.setPfInvoiceNumber("");
						pbiPK.setPackingBoxNumber(detail.getBoxNumber());
						pbiPK.setSalesOrderNumber(vo.getOrderNumber());
						pbiPK.setSalesOrderItemNumber(item.getItemNumber());
						pbi.setPk(pbiPK);
						
						pbi.setCustomerId( soPO.getCustomerId() );
						pbi.setDescription(soItem.getSalesItemDescription());
						pbi.setPartFrom(soItem.getPartFrom());
						pbi.setPartNumber(soItem.getPartNumber());
						pbi.setPartType(soItem.getPartType());
						pbi.setPurchaseOrderNumber( soPO.getCustomerPo() );
						pbi.setQuantity(detail.getShippedQty());
						pbi.setShipTo( soPO.getShipToId());
						pbi.setShipVia(soItem.getShipVia());
						pbi.setStatus("OPEN");
						
						pbiz.put(item.getItemNumber(), pbi);
					}
				}
				
			}
			
			// Check tracking quantity
			try {
			    
			    // For tracked parts, each tracking number's requested quantity is added to the
			    // cached record's picked quantity, and the constructor throws once that total
			    // passes the record's quantity. Example: a record with qty 5 and two items picking
			    // 3 each gives 6 > 5, so the second item throws TRACKING_QTY_OVER.
			    boolean isTracking = CommonUtil.isEnableTracking(new BB2Part(soItem.getPartNumber(), soItem.getPartType(), soItem.getPartFrom()), getSystem() );            
	            if (isTracking) {
	                
	                LogTrackingDao trackingDao = new LogTrackingDao(getAccount());
	                
	                PartPK partPk = new PartPK(soItem.getPartNumber(), soItem.getPartType());
	                Map<String, PartTrackingVO> partTrackingMap = allPartTrackingMap.get(partPk);
	                if (partTrackingMap == null) {
	                    partTrackingMap = new HashMap<String, PartTrackingVO>();
	                    allPartTrackingMap.put(partPk, partTrackingMap);
	                    
	                    Collection<PartTrackingVO> partTrackings = trackingDao.findPartTracking(partPk);
	                    for (PartTrackingVO trackingVo : partTrackings) 
	                        partTrackingMap.put(trackingVo.getPk().getTrackingNumber(), trackingVo);
	               
	                }
	                
	                for (String trackingNumber : item.getTrackingLog().keySet()) {
	                    PartTrackingVO trackingVo = partTrackingMap.get(trackingNumber);
	                    
	                    trackingVo.setNewQtyPicked(trackingVo.getNewQtyPicked().add(item.getTrackingLog().get(trackingNumber)));
	                    
	                    if (trackingVo.getNewQtyPicked().compareTo(trackingVo.getQty()) > 0)
	                        throw new BizException("TRACKING", BIZReason.TRACKING_QTY_OVER, 
	                        	new String[] {soItem.getPartNumber(), soItem.getPartType(), trackingNumber});
	                    
	                }
	                
	            }
			} catch (DBAccessException e) {
			    
			    // Database errors during the tracking check come back as a BizException, like
			    // every other failure in the constructor.
			    throw new BizException(e);
			    
			}
			
			//save the details
			details.put(item.getItemNumber(), detailAgents);
	    	
	    	//get the shipper po, if it is not exit, create a new one
	    	if ( !"".equals(item.getShipperNumber()) ) {
		    	if ( ! shs.containsKey( item.getShipperNumber().trim()) )
		    	{
		    		try
		    		{
		    			Shipper shPO = dao.getShipperPoById( item.getShipperNumber().trim() );
		    			
		    			if ( shPO == null )
		    				throw new BizException("SHIPPER", BIZReason.SHIPPER_NOT_EXIST, item.getShipperNumber()); 
		    			
		    			if ( shPO.getStatus() != null && "CLOSED".equals(shPO.getStatus()) )
		    				throw new BizException("SHIPPER", BIZReason.SHIPPER_HAS_BEEN_CLOSED, shPO.getShipperNumber());
		    			
		    			if ( shPO.getSalesOrderNumber() != null && !"".equals(shPO.getSalesOrderNumber()) && !vo.getOrderNumber().equals(shPO.getSalesOrderNumber()) )
		    				throw new BizException("SHIPPER", BIZReason.WRONG_SHIPPER_FOR_SALES_ORDER, shPO.getShipperNumber());
		    				
		    			//Add the shpper po for ship
		    			shs.put(shPO.getShipperNumber(), shPO );
		    		}
		    		catch(DBAccessException e)
		    		{ throw new BizException(e); }
		    	}
	    	}
	    	else {
	    		
	    		// All items with a blank shipper number share one new shipper under key "". It
	    		// copies the order header, and any non-empty carrier, freight rate code, gross
	    		// weight, ship via or tracking from the request replaces the order's value.
	    		if (!shs.containsKey("")){
			    	Shipper po = new Shipper();
					PVFactory.getInstance().copyVOToPO(new ShipperVO(), po);
					
					po.setShipperNumber("");
					
					po.setBillToId(soPO.getBillToId());
					po.setBp(soPO.getBp());
					po.setCarrier(soPO.getCarrier());
					po.setCarrierAccount(soPO.getCarrierAccount());
					po.setCurrency(soPO.getCurrency());
					po.setCustomerId(soPO.getCustomerId());
					po.setCustomerPo(soPO.getCustomerPo());
					// A null company unit on the order becomes "0".
					po.setCompanyUnitId( soPO.getCompanyUnitId()== null?"0":soPO.getCompanyUnitId() );
					// The shipper's debit account is taken from the order's credit account.
					po.setDebitAccount(soPO.getCreditAccount());
					po.setIncoterm(soPO.getIncoterm());
					po.setIncotermPlacePort(soPO.getIncotermPlacePort());
					po.setLanguage(soPO.getLanguage());
					po.setOrigin(soPO.getOrigin());
					po.setRelatedDoc(soPO.getRelatedDocument());
					po.setSalesman(soPO.getSalesman());
					po.setSalesOrderNumber(soPO.getSalesOrderNumber());
					po.setShipperBp(soPO.getBp());
					po.setShipperComments(soPO.getSalesOrderComments());
					po.setShipperPrivateNotes(soPO.getSalesOrderPrivateNotes());
					po.setShipToId(soPO.getShipToId());
					po.setShipVia(soPO.getShipVia());
					po.setTerms(soPO.getTerms());
					po.setProject( soPO.getProjectName()  );
					po.setFreightRateCode( vo.getFreightRateCode() );
					
					
					if( vo.getCarrier() != null && !"".equals( vo.getCarrier() ) )
						po.setCarrier(vo.getCarrier());
					po.setArFreight( vo.getArFreight() );
					if( vo.getFreightRateCode() != null && !"".equals( vo.getFreightRateCode() ) )
						po.setFreightRateCode( vo.getFreightRateCode() );
					if( vo.getGrossWeight() != null && !"".equals( vo.getGrossWeight() ) )
						po.setGrossWeight( vo.getGrossWeight() );
					if( vo.getShipVia() != null && !"".equals( vo.getShipVia() ) )
						po.setShipVia( vo.getShipVia() );
					if( vo.getTracking() != null && !"".equals( vo.getTracking() ) )
						po.setTracking( vo.getTracking() );
					
					
					po.setDateShipped( new Date() );
					po.setLastChangedate( new Date() );
					po.setLastChangeTime(1);
					po.setLastChangeUser(shippedBy);
					po.setShippedDate( new Date() );
					po.setShippedBy( shippedBy );
					po.setStatus("SHIPPED");
					po.setShipperItems(new HashSet<ShipperItem>());
					// The number stays "" here; execute() fills in the real number and copies it
					// to the items before the shipper is added.
					shs.put("", po); // make a virtual shipper by sales order.
	    		}
	    		
	    	}
	    	
	    	//save the po to shipper item
        	ShipperItem itemPO = null;
        	ShipperItemPK itemPK = null;

        	// The shipper item number is the sales order item number, so shipping an item again
        	// onto a shipper that already holds it adds to the same shipper item.
        	itemPK = new ShipperItemPK();
    	    itemPK.setShipperNumber(item.getShipperNumber());
    	    itemPK.setShipperItemNumber(item.getItemNumber());
        	// Returns null when this shipper has no item with this key, and in that case a new
        	// item is built from the sales order item.
        	itemPO = this.getItem( itemPK );
        	
        	if ( itemPO == null )
        	{// if there is no item, create a new one
        		itemPO = new ShipperItem();
        		
        		PVFactory.getInstance().copyVOToPO(new ShipperItemVO(), itemPO);
        		
        		itemPO.setPk(itemPK);
        		
        		itemPO.setDescription(soItem.getSalesItemDescription());
        		itemPO.setDiscount(soItem.getDiscount());
        		itemPO.setListPrice(soItem.getPricePerUnit());
        		itemPO.setMfg(soItem.getMfg());
        		itemPO.setModelNumber(soItem.getModelNumber());
        		itemPO.setMpn(soItem.getMpn());
        		itemPO.setPartFrom(soItem.getPartFrom());
        		itemPO.setPartNumber(soItem.getPartNumber());
        		itemPO.setPartType(soItem.getPartType());
        		itemPO.setRevision(soItem.getRevision());
        		itemPO.setSalesOrder(soItem.getPk().getSalesOrderNumber());
        		itemPO.setShipperItemComments(soItem.getSalesOrderItemComments());
        		itemPO.setShipperItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
        		itemPO.setShipVia(soItem.getShipVia());
        		itemPO.setTaxRate(soItem.getTaxRate());
        		itemPO.setUnit(soItem.getUnit());	
        		itemPO.setSoQuantity(soItem.getQuantityOrdered());
        		itemPO.setShipperItemManufacturer(new HashSet<ShipperItemManufacturer>());
        		itemPO.setLocation(item.getOneLocations());
        		
        		//Copy Manufacturer info
        		if (null != soItem.getSalesOrderItemManufacturer() && soItem.getSalesOrderItemManufacturer().size() > 0)
            	{
            		// Each manufacturer row is keyed by sales order item number, shipper number
            		// and the source row's ii value, so the shipper item gets one row per source
            		// row.
            		Iterator itMfg = soItem.getSalesOrderItemManufacturer().iterator();
            		while(itMfg.hasNext())
            		{
            			SalesOrderItemManufacturer element = (SalesOrderItemManufacturer)itMfg.next(); 
            			
            			ShipperItemManufacturer mfg = new ShipperItemManufacturer();
            			ShipperItemManufacturerPK mfgPk = new ShipperItemManufacturerPK();
            			mfgPk.setSalesOrderItemNumber(element.getPk().getSalesOrderItemNumber());
            			mfgPk.setShipperNumber(itemPK.getShipperNumber());
            			mfgPk.setIi(element.getPk().getIi());
            			mfg.setPk(mfgPk);
            			
            			mfg.setManufacturerName(element.getManufacturerName());
            			mfg.setManufacturerPartNumber(element.getManufacturerPartNumber());
            			
            			itemPO.getShipperItemManufacturer().add(mfg); // add shipper item manufacturer
            		}
            	}	
        	}
        	// if add ar invoice to sales order item need add it to shipper item too.
        	if (soItem.getArInvoiceNumber() != null && !soItem.getArInvoiceNumber().isEmpty() ) {
        	    // When the order item already has an AR invoice, the shipper item is closed and
        	    // the invoice number is also set on its shipper.
        	    itemPO.setInvoiceNumber(soItem.getArInvoiceNumber());
        	    itemPO.setStatus("CLOSED");
        	    shs.get(itemPK.getShipperNumber()).setArInvoiceNumber(soItem.getArInvoiceNumber());
        	}

            //change and count the shipping quantity
        	BigDecimal oldShipperQtyShipped = itemPO.getQuantityShip();
        	itemPO.setQuantityShip(item.getTotalShippedQty().add(itemPO.getQuantityShip()));
            //If shipped quantity in shipper item more than 0, it will re-count the average cost
            if (oldShipperQtyShipped.compareTo(BigDecimal.ZERO) != 0)
            {
               // Weighted average of the old and new costs. Example: 4 already shipped at 10 plus
               // 6 now at 15 gives (40 + 90) / 10 = 13, rounded to the company's decimal length.
               BigDecimal sum = oldShipperQtyShipped.multiply(itemPO.getAverageCost()).add(item.getTotalShippedQty().multiply(item.getAvgCost()));
               // The division keeps the dividend's scale (BigDecimal.divide with only a rounding
               // mode, half up), then the result is rescaled to the company decimal length with
               // half-up rounding.
               itemPO.setAverageCost(sum.divide(itemPO.getQuantityShip(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
            }
            else
            {
            	// With nothing shipped before, the request's average cost is used directly. This
            	// also avoids dividing by an old quantity of zero.
            	itemPO.setAverageCost( item.getAvgCost().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP) );
            }
            /* Set serial number */
            itemPO.setSerialNumber(item.getSerial());
            if(item.getComment() != null && !"".equals(item.getComment().trim()))
            	itemPO.setShipperItemComments(item.getComment());
            /* Set date shipped */
            itemPO.setDateShipped(new Date());
        	//count the shipping quantity in sales order items and the average cost
            BigDecimal oldSoQtyShipped = soItem.getQuantityShipped();
        	// The old shipped quantity is kept first, because the cost average below needs both
        	// the old and the new totals. Example: 5 shipped at 8 plus 5 now at 12 gives (40 + 60)
        	// / 10 = 10.
        	soItem.setQuantityShipped( soItem.getQuantityShipped().add(item.getTotalShippedQty() ));
        	
        	//set the actual shipping date
        	soItem.setActual( new Date() );
        	
        	//If sales order item quantity shipped more than 0, it will re-count the average cost
        	if (oldSoQtyShipped.compareTo(BigDecimal.ZERO) != 0)
            {
               BigDecimal sum = (oldSoQtyShipped).multiply(soItem.getCost()).add(item.getTotalShippedQty().multiply(item.getAvgCost()));
               soItem.setCost(sum.divide(soItem.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
            }
            else
            {
               soItem.setCost( item.getAvgCost().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP) );
            }
        	
        	// if the item 's total shipped quantity equal to total quantity then set the status to closed.
        	if(soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped().add(soItem.getSipQty())) <= 0){
        		soItem.setStatus("CLOSED");
        		if(!itemPO.getStatus().equalsIgnoreCase("CLOSED"))
        			itemPO.setStatus("OPEN");
        	}
        	else{
        		soItem.setStatus("OPEN");
        		if(!itemPO.getStatus().equalsIgnoreCase("CLOSED"))
        			itemPO.setStatus("OPEN");
        	}
        	
        	//get part standard cost
        	BigDecimal stdCost = getStdCost(itemPO.getPartNumber(), itemPO.getPartType(), itemPO.getPartFrom());
        	soItem.setStdCost(stdCost); //need set separately, because shipped qty is 0 then avg cost may be 0.
        	itemPO.setStdCost(stdCost);
        	
        	//save the shipper item number relationship to the sales order item number because of combine 2 or more sales order items into 1 shipper item
        	//generated shipper item number
        	itemShNumbers.put( item.getItemNumber(), item.getShipperNumber().trim()); // collect for later get the shipper number
        	
        	// add the shpper item into shipper set
        	shs.get(itemPK.getShipperNumber()).getShipperItems().add(itemPO);
		}
		
		// Appended after both passes, so it sees the request with all of its items and details.
		append(new LocationOnhandQtyChecker("SHIPPER_ITEM", vo));
		
		//close shipper
		boolean needCloseShipper;
		Shipper sh;
		// A shipper is marked CLOSED only when every item in its set is CLOSED, for example when
		// each one carries an AR invoice. An empty item set also leaves needCloseShipper true.
		Iterator it = shs.keySet().iterator();
        while( it.hasNext() )
        {
            final String key = (String) it.next() ;
            sh = (Shipper)shs.get(key);
            needCloseShipper = true;
            for(Object i : sh.getShipperItems()){
            	ShipperItem item = (ShipperItem)i;
            	if(!item.getStatus().equalsIgnoreCase("CLOSED")){
            		needCloseShipper = false;
            		break;
            	}
               
            }
            if(needCloseShipper)
            	sh.setStatus("CLOSED");
        }
	}
    
	/**
	 * Only the shipper without a number is created, the other shippers are updated.
	 * Every DB exception is wrapped in a BizException.
	 */
    @Override
    public Object execute() throws BizException 
    {   	    	
    	// Holds the return value. When a new shipper is made, it ends up as that generated number;
    	// otherwise it is whichever existing shipper key the HashMap gives first.
    	String shipperNumber=null;
    	String newSh = null;
    	
    	//check for sales order, it should not be null 
    	if ( soPO == null || this.shs.isEmpty() )
    		return null;
    	
    	//do the sales order update
    	try{
    		soPO.setLastUser(shippedBy);
    		soPO.setLastChangeDate( new Date() );
    		
    		//count the sales order po, and refresh the status.
    		soPO = soDao.countSalesOrder(soPO);
    		soDao.refreshStatus(soPO);
    	}
    	catch(DBAccessException e)
    	{
    		throw new BizException(e);
    	}
    	
    	Shipper sh=null;

        //shipper add;
        for ( String shNumber : shs.keySet() )
        {
	        // count the accounts of the shipper before saving it
      		sh = this.shs.get(shNumber);
      		// Shipper totals are recounted from its items just before each save.
      		sh = dao.countAccount(sh);
      		
            if( shipperNumber == null || "".equals(shipperNumber) )
                shipperNumber = shNumber; // if there is difference shipper number, it use the first one.
      		
      		//Update shipper;
      		if ( "".equals(shNumber) ) 
      		{
      			try {
					// The new shipper number is read back from the shipper after this filter is
					// appended. reSetShipperNumber then copies it onto every shipper item and
					// manufacturer key before addShipper, so the header and its rows carry the
					// same number.
					this.append(new NewShipperNumberFilter(sh, "SHIPPER_NUMBER", "setShipperNumber", sh.getShipperNumber()) );
					//shNumber is "", so we used set to get a new sh number
					newSh = sh.getShipperNumber();
								
					reSetShipperNumber(sh, newSh); // reset the new number for all shipper and its items
					
					shipperNumber = newSh;
					dao.addShipper(sh);
								
					//reset the new shipper number for all the shipper item. the current shippernumber is still ""
					for ( String itemN : itemShNumbers.keySet() )
					{
						if ( "".equals( itemShNumbers.get(itemN) ) )
						{
							itemShNumbers.put( itemN, shipperNumber ); //put new name into map for later
						}
					}
				} catch (DBAccessException e) {
					throw new BizException( e );
				}
      		}
      		else {
      			try {
      				// Shippers that already existed are updated, not added.
      				dao.updateShipper(sh);
      			}
      			catch ( DBAccessException e ) {
      				throw new BizException(e);
      			}
      		}
        }
    	
    	//process the details for accounting stuff.
    	if ( !details.isEmpty() )
    	{
	    	// For each shipped order item, one inventory log is written per detail. Warehouse
	    	// details also reduce on-hand stock at their location and log the tracking rows.
	    	// Afterwards on-demand stock is reduced by the item's total, and the last sales date
	    	// and usage are refreshed.
	    	for ( String itemNumber : details.keySet() )
	    	{
	    		Set<ShipperItemDetailAgent> detailAgents = details.get(itemNumber);
	    		// This is the same in-memory order item the constructor updated.
	    		SalesOrderItem soItem = this.getItem( new SalesOrderItemPK(soPO.getSalesOrderNumber(), itemNumber) );

	    		//get the whole part number of sales order item
        		//ask it for at least once, because ON_DEMAND should be changed at the end.
	    		BigDecimal totalQty= BigDecimal.ZERO;
	    		PartPK partPK = new PartPK( soItem.getPartNumber(), soItem.getPartType() );
	    		String partFrom = soItem.getPartFrom();
	    		// Example: order S1, item 001 on shipper H1 gives refdoc1 "S1.001" and refdoc2
	    		// "H1.001".
	    		String refdoc1 = soPO.getSalesOrderNumber() + "." + itemNumber; //refdoc1 for all the items
	    		String refdoc2 = itemShNumbers.get(itemNumber) + "." + itemNumber; // refdoc2 for one type item( only one)
	    		
	    		for ( ShipperItemDetailAgent agent : detailAgents )
	    		{
	    			totalQty = totalQty.add( agent.getShippedQty() );
	    			LogInventory logInv;
	    			
	    			try{
	    			    // The log may come back null; the lines below check for that before
	    			    // setting fields on it, and still pass it to saveLogInventory.
	    			    logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPK, partFrom), shippedBy, refdoc1, getSystem());
                    }
                    catch (DBAccessException e1){
                        throw new BizException(e1);
                    }
	    			
	    			// Only details issued from WAREHOUSE reduce on-hand stock; other sources are
	    			// logged only.
	    			if ( agent.getIssuedFrom().equals("WAREHOUSE") )
	    			{
                        try
                        {
                            //change on hand quantity

                            // log inventory change info
                            if (logInv != null)
                                logInv.setLocation(agent.getLocate());
                            // On-hand stock is reduced at the detail's own location, which was
                            // also written onto the log.
                            CommonUtil.subtractOnHandQtyOfPart(partPK, partFrom, agent.getShippedQty(), agent.getLocate(), getSystem());
                            CommonUtil.saveLogInventory(logInv, null, agent.getShippedQty(), null, agent.getCost(), refdoc2, getSystem());
                            
                            //check is tracking enable
                            if ( CommonUtil.isEnableTracking(partPK, partFrom, getSystem()) ){
                                
                                LogTrackingDao logTrackingDao = new LogTrackingDao(getAccount());
                                // Tracking logs are written from each detail's own tracking list,
                                // with both references attached.
                                for (ReceiverItemTrackingLogAgent trackingLogAgent : agent.getTrackingLog()) {
                                    logTrackingDao.saveLogTrackingWhenShippingSO(partPK.getPartNumber(), partPK.getPartType(), trackingLogAgent.getQty(), trackingLogAgent.getTrackingNumber(), refdoc1, refdoc2);
                                }
                            }
                        }
                        catch( DBAccessException e )
                        {
                            throw new BizException(e);
                        }
	    			}
	    			else
	    			{//not warehouse
	    			    
	                    try
	                    {
	                        //log inventory changed information
	                        if (logInv != null)
	                            logInv.setSerial( "Ship "+agent.getShippedQty() + " from " + agent.getIssuedFrom() );
	                        // For non-warehouse sources the log's serial field records text such
	                        // as "Ship 5 from X" in place of a location.
	                        CommonUtil.saveLogInventory(logInv, null, agent.getShippedQty(), null, agent.getCost(), refdoc2, getSystem());
	                    }
	                    catch( DBAccessException e )
	                    {
	                        throw new BizException(e);
	                    }	    			    
	    			}
	    		}
	    		
	    		//change the on demand quantity of part
	            	try {
					// On-demand stock is reduced once per item, by the sum of all its details,
					// after the detail loop.
					CommonUtil.subtractOnDemandQtyOfPart(partPK, partFrom, totalQty, getSystem());
					
					// reset last sales date if need, and reset usage
	            		BB2Part part = new BB2Part(partPK, partFrom);
	            		// The last sales date is reset only for a positive total; usage is
	            		// recounted in every case.
	            		if( totalQty!=null && totalQty.compareTo(BigDecimal.ZERO)>0 )
	            			CommonUtil.resetLastDate(part, getAccount(), true);
	            		CommonUtil.recountUsage(part, getAccount());
					
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
	    		
	    	}
    	}
  
    	
		// need make pf;
		if (makePF && !pbis.isEmpty() && !pbs.isEmpty() ) 
		{
			
			try {
				
				// The proforma invoice reuses the generated shipper number when a new shipper was
				// made; otherwise it takes the next proforma invoice number.
				if (newSh == null || "".equals(newSh.trim())  )
					newSh = pfDao.getNextProformaInvoiceNumber();
				
				ProformaInvoice pf = getProformaInvoiceFor(newSh);
				// The header is added first, then its items, then each box followed by that box's
				// items.
				pfDao.addProformaInvoice(pf);
				
        		        // add the po items
        		        Iterator<ProformaInvoiceItem> it0 = ((Set<ProformaInvoiceItem>)pf.getProformaInvoiceItems()).iterator();
        		        while( it0.hasNext() )
        		        	pfDao.addProformaInvoiceItem(it0.next());
				
			        PackingBox pb =null ;
			        PackingBoxItem pbi=null;
		        // add the po boxes and items
		        Iterator<PackingBox> it1 = ((Set<PackingBox>)pf.getPackingBoxes()).iterator();
		        while( it1.hasNext() )
		        {
		        	pb = it1.next();
		        	pfDao.addPackingBoxPo(pb);

		        	Iterator<PackingBoxItem> it2 = pb.getPackingBoxItems().iterator();
		        	while( it2.hasNext() )
		        	{
		        		pbi = it2.next();
		        		pfDao.addPackingBoxItemPo(pbi);
		        	}
		        }
		}
				catch (Exception e) {
		   			// Any exception in the proforma step, including runtime ones, comes back as a
		   			// BizException.
		   			throw new BizException(e);
		   		}
			
		}

		return shipperNumber;
    }
    
    /**
     * Linear search of the loaded order's items by key. Returns null when there is no order, no
     * items, or no match.
     */
    private SalesOrderItem getItem( SalesOrderItemPK pk )
    {
    	if( soPO == null || soPO.getSalesOrderItems() == null || soPO.getSalesOrderItems().isEmpty() )
    		return null;
 
    	Iterator<SalesOrderItem> it = soPO.getSalesOrderItems().iterator();
    	SalesOrderItem item;
    	
    	while( it.hasNext() )
    	{
    		item= it.next();
    		if ( item.getPk().equals(pk) )
    			return item;
    	}
    	
    	return null;
    }
    
    /**
     * A null shipper number in the key is set to "" in place, so it matches the new-shipper entry.
     * Returns null when that shipper is not in shs or has no matching item.
     */
    private ShipperItem getItem( ShipperItemPK pk )
    {
    	if( pk.getShipperNumber() == null  )
    		pk.setShipperNumber("");
    	
    	if( !this.shs.containsKey( pk.getShipperNumber() ) ) 
    	   return null;
 
    	Shipper po = this.shs.get(pk.getShipperNumber());
    	
    	if( po.getShipperItems() == null || po.getShipperItems().isEmpty() )
    		return null;
    	
    	Iterator<ShipperItem> it = po.getShipperItems().iterator();
    	ShipperItem item;
    	
    	while( it.hasNext() )
    	{
    		item = it.next();
    		if ( item.getPk().equals(pk) )
    			return item;
    	}
    	
    	return null;
    }

    /**
     * Writes the number onto the shipper, every item key and every manufacturer key. A null number
     * leaves everything unchanged.
     */
    private void reSetShipperNumber(Shipper po, String shipperNumber) // used only by one shipper po
	{
		if ( shipperNumber == null )
			return;
		
        po.setShipperNumber( shipperNumber );
		
		if ( po.getShipperItems() == null || po.getShipperItems().isEmpty()  )
			return;
		
		for( ShipperItem item : (Set<ShipperItem>) po.getShipperItems() )
		{
			item.getPk().setShipperNumber(shipperNumber);
			if( item.getShipperItemManufacturer() != null && item.getShipperItemManufacturer().size()>0 )
			{
				Iterator itMfg = item.getShipperItemManufacturer().iterator();
				while ( itMfg.hasNext() )
				{
					ShipperItemManufacturer element = (ShipperItemManufacturer)itMfg.next(); 
					// Manufacturer keys get the upper-cased number, while the shipper and item
					// keys get it as given.
					element.getPk().setShipperNumber(shipperNumber.toUpperCase());
				}
			}
		}
	}

	/**
	 * Builds the proforma invoice in memory from the boxes collected by the constructor, with one
	 * invoice item for each sales order item, carrying that item's total quantity across all
	 * boxes. It then computes the totals; the caller does the saving.
	 */
	private ProformaInvoice getProformaInvoiceFor( String pfInvoiceNumber ) throws DBAccessException {
		
		//make the box list
		Integer k0;
		Iterator<Integer> itE = pbis.keySet().iterator();
		while( itE.hasNext() )
		{
			k0 = itE.next();
			// Each box's items are taken from pbis, so items dropped after netting to zero are
			// left out; the box itself stays.
			pbs.get( k0 ).setPackingBoxItems( new HashSet<PackingBoxItem>( pbis.get( k0 ).values() ) );
		}
		
		HashSet<PackingBox> packingBoxSet = new HashSet<PackingBox>( pbs.values() ) ;
		
		ProformaInvoice pfInvoice = new ProformaInvoice();
		
		pfInvoice.setPfInvoiceNumber( pfInvoiceNumber );

		pfInvoice = pfDao.setCustomerInfo(pfInvoice, soPO.getCustomerId() );

	    pfInvoice.setBillTo(soPO.getBillToId());
	    pfInvoice.setShipTo(soPO.getShipToId());
	    // The ship-from address is the company settings' ship-to id.
	    pfInvoice.setShipFromId(new CompanySettingsDao(getAccount()).getCompanySettings().getShipToId());

	    pfInvoice.setChangeOrder("00");
	    pfInvoice.setStatus("OPEN");
	    pfInvoice.setLastChangeUser(shippedBy);
	    pfInvoice.setLastChangeDate(new Date() );	    
	    pfInvoice.setLastChangeTimes(1);

	    pfInvoice.setPackingBoxes( packingBoxSet );
	    // The box count includes boxes that ended up with no items.
	    pfInvoice.setPackingBoxNumbers( pfInvoice.getPackingBoxes().size() );

	    if( packingBoxSet.isEmpty() )
	    	return pfInvoice;
	    	
	    HashSet<ProformaInvoiceItem> result = new HashSet<ProformaInvoiceItem>();
	    Hashtable<String, BigDecimal> cache = new Hashtable<String, BigDecimal>();
	    
		BigDecimal exchange = soPO.getExchange();
		if( exchange == null || exchange.compareTo(BigDecimal.ZERO)<=0 )
			exchange = BigDecimal.ONE;

	    PackingBox box ;
	    PackingBoxItem boxItem;
	    
	    Iterator<PackingBox> it = packingBoxSet .iterator();
	    while( it.hasNext() )
	    {
	    	box = it.next();
	    	box.getPk().setPfInvoiceNumber( pfInvoiceNumber );
	    	
    	    // Boxes without items add nothing to the invoice items.
    	    if( box.getPackingBoxItems().isEmpty() ){ // should not be empty for now
    	        continue;
    	    }
    	    
    	    Iterator<PackingBoxItem> ite = box.getPackingBoxItems().iterator();
    	    while( ite.hasNext() )
    	    {
    	    	boxItem = ite.next();
        		
    	    	PackingBoxItemPK itemPk = boxItem.getPk();
    	    	itemPk.setPfInvoiceNumber( pfInvoiceNumber );
    	    	
    	    	BigDecimal qty = boxItem.getQuantity();
    	    			
    	        // Adds up quantities per sales order item across boxes. Example: item 001 with 2
    	        // in box 1 and 3 in box 2 gives 5.
    	        if ( cache.containsKey( itemPk.getSalesOrderItemNumber() ))//add quantity
    	        {
    	            BigDecimal quantity = cache.get( itemPk.getSalesOrderItemNumber() );
    	            cache.put(itemPk.getSalesOrderItemNumber(), quantity.add(qty));
    	        }
    	        else
    	            cache.put(itemPk.getSalesOrderItemNumber(), qty);

    	    }
	    }
	    
        List<String> itemNumbers = new ArrayList<String>();
        itemNumbers.addAll( cache.keySet() );
        // Plain string order, so "010" sorts after "009" but "10" would sort before "9".
        Collections.sort(itemNumbers, new Comparator(){
            @Override
            public int compare(Object obj, Object obj1)
            {
            	String pk0 = (String) obj;
            	String pk1 = (String) obj1;
            	return pk0.compareTo(pk1);
            }
           
        });

        Iterator<String> iter = itemNumbers.iterator();
        SalesOrderItem soItem;
        String itemNumber;
        BigDecimal qty;
        
        ProformaInvoiceItem pfItem;
        ProformaInvoiceItemPK pfItemPk;
        
        // Invoice item numbers start at 1 and follow the sorted item order.
        int itemNum = 1;
        while ( iter.hasNext() )
        {
            itemNumber = (String)iter.next();
            qty = cache.get(itemNumber);
                    
            soItem = this.getItem( new SalesOrderItemPK( this.soPO.getSalesOrderNumber(), itemNumber ));

            pfItem = new ProformaInvoiceItem();
    		PVFactory.getInstance().copyVOToPO(new ProformaInvoiceItemVO(), pfItem);
	            
	            pfItemPk = new ProformaInvoiceItemPK(pfInvoiceNumber, soItem.getPk().getSalesOrderNumber(), soItem.getPk().getSalesOrderItemNumber());

	            pfItem.setPk( pfItemPk );

	            // The shipped quantity is the boxed total, while the quantity is the full ordered
	            // amount.
	            pfItem.setQtyShipped(qty);
	            // Uses the order item cost already re-averaged in the constructor.
	            pfItem.setAvgCost(soItem.getCost());
	            
	            pfItem.setCustomerId(soPO.getCustomerId());
	            pfItem.setShipTo(soPO.getShipToId());
	            
	            pfItem.setDescription(soItem.getSalesItemDescription());
	            pfItem.setDiscount(soItem.getDiscount());
	            pfItem.setItemComments(soItem.getSalesOrderItemComments());
	            pfItem.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
	            pfItem.setListPrice(soItem.getPricePerUnit());
	            pfItem.setLocate(soItem.getLocate());
	            pfItem.setMfg(soItem.getMfg());
	            pfItem.setModelNumber(soItem.getModelNumber());
	            pfItem.setMpn(soItem.getMpn());
	            pfItem.setPartFrom(soItem.getPartFrom());
	            pfItem.setPartNumber(soItem.getPartNumber());
	            pfItem.setPartType(soItem.getPartType());
	            pfItem.setPfInvoiceItemNumber( BB2Util.formatIntegerNumber(itemNum++, 3) );
	            pfItem.setPurchaseOrderNumber(soPO.getCustomerPo());
	            pfItem.setQuantity(soItem.getQuantityOrdered());
	            pfItem.setRefDoc1(soItem.getReferenceDoc1());
	            pfItem.setRefDoc2(soItem.getReferenceDoc2());
	            pfItem.setRevision(soItem.getRevision());
	            pfItem.setShipVia(soItem.getShipVia());
	            pfItem.setStatus(soItem.getStatus());
	            pfItem.setUnit(soItem.getUnit());
	            pfItem.setTaxRate(soItem.getTaxRate());
	            
	            result.add( pfItem );
        }
            
        pfInvoice.setProformaInvoiceItems( result );
        // Totals are computed only after all items are attached.
        pfInvoice = countAccount(pfInvoice);
      
        return pfInvoice;
    }

	/**
	 * Computes one item's amounts from quantity shipped, list price, a percent discount and a
	 * percent tax rate, each rounded half up to 2 places. Example: 3 at 10.00 with 5% discount and
	 * 8% tax gives sub 30.00, discount 1.50, net 28.50, tax 2.28, total 30.78; open is net minus
	 * arShip.
	 */
	private ProformaInvoiceItem countAccount( ProformaInvoiceItem item )
	{
		if (item == null || item.getPk() == null) 
			return null;
		
		BigDecimal qty = item.getQtyShipped();
		BigDecimal cost = item.getListPrice();
		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
		BigDecimal apShip = item.getArShip();
		
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		BigDecimal apOpen = apNet.subtract(apShip);
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		item.setArNet(apNet);
		item.setArOpen(apOpen);
		item.setArTotal(apTotal);
		item.setArSub(itemSubTotal);
		item.setArDisc( itemTotalDiscount );
		item.setArTax(itemTotalTax);
		
		return item;
	}

	/**
	 * Sums the item amounts into the invoice and adds freight to the total only. Due is the total
	 * minus the paid amount.
	 */
	private ProformaInvoice countAccount( ProformaInvoice po )
	{
		if (po == null) 
			return null;
		
		if (po.getProformaInvoiceItems() == null) 
			return po;
		
		Iterator<ProformaInvoiceItem> it = po.getProformaInvoiceItems().iterator();
		ProformaInvoiceItem item;
		
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apShip = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;

		while ( it.hasNext() )
		{
			item = it.next();
			item = countAccount(item);
			
			apSub = apSub.add( item.getArSub() );
			apDisc = apDisc.add( item.getArDisc() );
			apNet = apNet.add( item.getArNet() );
			apShip = apShip.add( item.getArShip() );
			apOpen = apOpen.add( item.getArOpen() );
			apTax = apTax.add( item.getArTax() );
			apTotal = apTotal.add( item.getArTotal() );
		}
		
        apTotal = apTotal.add( po.getArFreight() );
		
		//set the value
		po.setArSub(apSub);
		po.setArDisc(apDisc);
		po.setArNet(apNet);
		po.setArShip(apShip);
		po.setArOpen(apOpen);
		po.setArTax(apTax);
		po.setArTotal(apTotal);
		
		po.setDue( apTotal.subtract(po.getPaid()) );
		
		return po;
	}

	/**
	 * Passes the account's system to CommonUtil so the standard cost is read for this account.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException {
		try {
            return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
        }
    }
    
}
