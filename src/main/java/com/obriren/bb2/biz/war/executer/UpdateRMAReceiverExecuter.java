/*
 * Applies an edit to an existing RMA receiver and carries the quantity and cost differences into
 * stock, the RMA and the receiver record. The constructor validates the submitted receiver, loads
 * the stored receiver and its RMA, indexes their items by item number in three maps and checks
 * each submitted item against its RMA item. execute then walks those maps. For each submitted item
 * it adjusts or reverses the stored receipt through the warehouse or the quality path, updates the
 * RMA item's received quantity and status, and reverses stored items that were dropped. Finally it
 * recomputes the RMA status, saves the RMA and then the receiver, and recounts part usage.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RMAReceiver;
import com.obriren.bb2.access.po.RMAReceiverItem;
import com.obriren.bb2.access.po.ReturnMaterialAuthorization;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

/**
 * Name: UpdateRMAReceiverExecuter
 * Function: update RMA Receiver
 *
 */
@SuppressWarnings("unchecked")
public class UpdateRMAReceiverExecuter extends Executer
{
    /**
     * Submitted receiver data. After construction its items carry the header's receiver and RMA
     * numbers and any defaults taken from the RMA; execute writes item statuses into it before
     * copying it onto po.
     */
    private RMAReceiverVO vo;
 
    /**
     * Stored receiver loaded by the submitted receiver number. execute removes dropped items from
     * it, copies vo onto it and saves it.
     */
    private RMAReceiver po;
    /**
     * The RMA named by the submitted RMA number. execute changes its items' received quantities,
     * hqa values and statuses in place and then saves it.
     */
    private ReturnMaterialAuthorization rmaPo;

    /**
     * Both DAOs are built from the caller's account in initDao, which runs before anything reads
     * data.
     */
    private RmaDao rmaDao;
    private RMAReceiverDao dao;
    
    /** receiver items of the vo, keyed by item number */
    private HashMap<String,RMAReceiverItemVO > itemVOMaps = new  HashMap<String,RMAReceiverItemVO >();
    /** stored receiver items, keyed by item number */
    private HashMap<String,RMAReceiverItem > itemPOMaps = new  HashMap<String,RMAReceiverItem >();
    /** RMA items, keyed by item number */
    private HashMap<String,ReturnMaterialAuthorizationItem > rmaItemPOMaps = new  HashMap<String,ReturnMaterialAuthorizationItem >();
    
    /**
     * Builds and validates the executer, and the order of steps matters. The DAOs must exist
     * before initData. checkParams fills itemVOMaps and stamps numbers on the items.
     * checkItemsRelation needs both the submitted and the RMA item maps. A missing receiver, a
     * missing RMA, a duplicate item number, an item unknown to the RMA or a part mismatch ends
     * construction with a BizException.
     */
    @SuppressWarnings("static-access")
    public UpdateRMAReceiverExecuter( RMAReceiverVO vo,BB2Account account ) throws BizException
    {
        super( account);
        initDao();
        checkParams( vo );
        // initData reads this.vo, so the field must be assigned before it runs.
        this.vo = vo;
        initData();
        checkItemsRelation();
      
    }
    
    /**
     * Returns the receiver number once everything is saved, or null when vo, po or rmaPo is
     * missing. Each DBAccessException from a stock, log or DAO call is rethrown as a BizException.
     */
    @SuppressWarnings("static-access")
    @Override
    public Object execute() throws BizException
    {
        
        if( vo == null || po == null ||rmaPo == null )
        {
            return null;
        }
        
        // Fetched once and reused for the log records in both item loops.
        String legalName = this.getLegalName();
       
        LogInventory log = null;
        // Signed quantity moved by the current step. It is reassigned before each use to one of
        // three values: the new-minus-old delta, the negated old quantity for a reversal, or the
        // full new quantity.
        BigDecimal addedQty =BigDecimal.ZERO; 
        //items exists in vo
        for( String itemNumber : itemVOMaps.keySet() )
        {
            RMAReceiverItemVO itemVO = itemVOMaps.get( itemNumber );
            
            ReturnMaterialAuthorizationItem rmaItem = rmaItemPOMaps.get( itemNumber );
            
            BB2Part voPart = new BB2Part( itemVO.getPartNumber(), itemVO.getPartType(),itemVO.getPartFrom() );
            BigDecimal newRecQty = itemVO.getQuantityRcv();
            
            boolean toQa = false;
            // A positive hqa on the RMA item sends every movement of this item through quality
            // instead of the warehouse. The flag is fixed before hqa changes below, so a reversal
            // and the re-receipt that follows take the same path.
            if( rmaItem.getHqa().compareTo( BigDecimal.ZERO ) > 0 )
            {
                toQa = true;
            }
            
            // Receiver number and item number joined by a dot; for example, receiver RR100 with
            // item 2 gives RR100.2.
            String refDoc1  = itemVO.getPk().getReceiverNumber()+"."+itemVO.getPk().getItemNumber();  
            
            if(  itemPOMaps.containsKey(itemNumber) )
            {
                RMAReceiverItem item = itemPOMaps.get( itemNumber );
                BB2Part poPart = new BB2Part( item.getPartNumber(), item.getPartType(), item.getPartFrom() );
                BigDecimal oldRecQty = item.getQuantityRcv();
                // Delta between the submitted and the stored received quantity; for example,
                // stored 5 and submitted 8 gives 3, while stored 8 and submitted 5 gives -3.
                addedQty = newRecQty.subtract( oldRecQty );
                
                // Stock moves only when the part changed, the delta is non-zero or the sales cost
                // changed. Otherwise the RMA item keeps its received quantity and status, and that
                // status alone sets the receiver item's status below.
                if( !voPart.equals( poPart ) || addedQty.compareTo( BigDecimal.ZERO ) != 0 || 
                       item.getSalesCost().compareTo( itemVO.getSalesCost() ) != 0  )
                {
                    // changed part                   
                    if( !voPart.equals( poPart ) )
                    {
                        try
                        {
                            //remove old PO item - part 
                            log = CommonUtil.getNewInstanceOfLogInventory( poPart, legalName,refDoc1, this.getSystem() );
                            // Changed part, step one: the whole stored quantity of the old part is
                            // reversed. The new part is then received in full, so the RMA received
                            // quantity ends changed by new minus old; for example, received 5 with
                            // old 5 and new 7 goes to 0 and then to 7.
                            addedQty = oldRecQty.negate();
                            if( !toQa )
                            {
                                // The log may come back null, so its fields are set only when it
                                // is present. It is still handed to saveLogInventory as is.
                                if( log != null )
                                {
                                    log.setLocation( item.getLocate() );
                                }
                                // The reversal uses the stored cost and location, so the stock
                                // removed matches the earlier receipt.
                                CommonUtil.receiveToWareHouse( poPart.getPartPk(), poPart.getPartFrom(), addedQty, item.getSalesCost(),  item.getLocate(), this.getSystem() );
                                if( log != null )
                                {
                                    log.setSerial( "Update Qty Received" );                                
                                }
                                CommonUtil.saveLogInventory(log, addedQty, null, item.getSalesCost(), null, item.getPk().getReceiverNumber()+"."+item.getPk().getItemNumber() ,this.getSystem() );
                            }
                            else
                            {
                                // The quality path hands the part, signed quantity, cost and
                                // receiver number to receiveToQuality. It logs against QUALITY
                                // instead of against the item reference.
                                PartInQAAgent agent = new PartInQAAgent();
                                agent.setPart( poPart );
                                agent.setQty( addedQty );
                                agent.setReceivedFrom( vo.getReceiverNumber() );
                                agent.setCost( item.getSalesCost() );
                                agent.setComments( addedQty+ " From RMA Receiver:" + vo.getReceiverNumber() );
                                CommonUtil.receiveToQuality( agent, this.getAccount() );                          
                                // hqa moves by the same signed amount as the quality receipt, so a
                                // reversal lowers it.
                                rmaItem.setHqa( rmaItem.getHqa().add( addedQty ) );
                                if( log != null )
                                {
                                    log.setSerial( "Update Qty Received" );                                
                                }
                                CommonUtil.saveLogInventory(log, addedQty, null, item.getSalesCost(), null, "QUALITY" ,this.getSystem() );
                            }
                            // The received quantity moves by the reversed amount here and by the
                            // newly received amount further down.
                            rmaItem.setReceivedQuantity( rmaItem.getReceivedQuantity().add( addedQty ) );
                             
                            //add new VO item - part 
                            log = CommonUtil.getNewInstanceOfLogInventory( voPart, legalName,refDoc1, this.getSystem() );
                            addedQty = newRecQty;
                            if( !toQa )
                            {
                                if( log != null )
                                {
                                    log.setLocation( itemVO.getLocate() );
                                }
                                CommonUtil.receiveToWareHouse( voPart.getPartPk(), voPart.getPartFrom(), addedQty, itemVO.getSalesCost(),  itemVO.getLocate(), this.getSystem() );
                                if( log != null )
                                {
                                    log.setSerial( "Update Qty Received" );                                
                                }
                                CommonUtil.saveLogInventory(log, addedQty, null, itemVO.getSalesCost(), null, itemVO.getPk().getReceiverNumber()+"."+itemVO.getPk().getItemNumber() ,this.getSystem() );
                            }
                            else
                            {
                                PartInQAAgent agent = new PartInQAAgent();
                                agent.setPart( voPart );
                                agent.setQty( addedQty );
                                agent.setReceivedFrom( vo.getReceiverNumber() );
                                agent.setCost( item.getSalesCost() );
                                agent.setComments( addedQty+ " From RMA Receiver:" + vo.getReceiverNumber() );
                                CommonUtil.receiveToQuality( agent, this.getAccount() );    
                                rmaItem.setHqa( rmaItem.getHqa().add( addedQty ) );
                                if( log != null )
                                {
                                    log.setSerial( "Update Qty Received" );                                
                                }
                                CommonUtil.saveLogInventory(log, addedQty, null, itemVO.getSalesCost(), null, "QUALITY" ,this.getSystem() );
                            }
                            rmaItem.setReceivedQuantity( rmaItem.getReceivedQuantity().add( addedQty ) );
                             
                            //change status
                            if( rmaItem.getQuantity().compareTo( rmaItem.getReceivedQuantity() ) <= 0 )
                            {
                                rmaItem.setStatus( "CLOSED" );
                            }
                            else
                            {
                                rmaItem.setStatus( "OPEN" );
                            }
                        }
                        catch( DBAccessException e )
                        {
                            throw new BizException( e );
                        }
                    }
                    //not changed part
                    else
                    {
                        try
                        {
                            //adjust quantity or cost of the same part
                            log = CommonUtil.getNewInstanceOfLogInventory( voPart, legalName,refDoc1,itemVO.getLocate(), this.getSystem() );
                            if( !toQa )
                            {
                                String refDoc2 = itemVO.getPk().getReceiverNumber()+"."+itemVO.getPk().getItemNumber();   
                                // A cost change becomes a full withdrawal of the stored quantity
                                // at the old cost and location, then a full receipt of the
                                // submitted quantity at the new cost and location, each with its
                                // own log. In saveLogInventory the second and fourth arguments
                                // carry the outgoing quantity and cost, and the first and third
                                // carry the incoming ones.
                                if( item.getSalesCost().compareTo( itemVO.getSalesCost() ) != 0 )
                                {
                                    log = CommonUtil.getNewInstanceOfLogInventory( voPart, this.getLegalName(),refDoc1,item.getLocate(), this.getSystem() );
                                    CommonUtil.receiveToWareHouse( voPart.getPartPk(), voPart.getPartFrom(), oldRecQty.negate(), item.getSalesCost(), item.getLocate(), this.getSystem() );
                                    CommonUtil.saveLogInventory( log,null, oldRecQty,null, item.getSalesCost(), refDoc2 ,this.getSystem() );
                                    
                                    log = CommonUtil.getNewInstanceOfLogInventory( voPart, this.getLegalName(),refDoc1,itemVO.getLocate(), this.getSystem() );
                                    CommonUtil.receiveToWareHouse( voPart.getPartPk(), voPart.getPartFrom(),newRecQty, itemVO.getSalesCost(),itemVO.getLocate(), this.getSystem() );
                                    CommonUtil.saveLogInventory( log,newRecQty, null,itemVO.getSalesCost(),null, refDoc2 ,this.getSystem() );
                                }
                                else if( BigDecimal.ZERO.compareTo( addedQty ) != 0 )
                                {
                                    boolean isAdd = BigDecimal.ZERO.compareTo( addedQty ) < 0;
                                    CommonUtil.receiveToWareHouse( voPart.getPartPk(), voPart.getPartFrom(),addedQty, itemVO.getSalesCost(),itemVO.getLocate(), this.getSystem() );
                                    CommonUtil.saveLogInventory( log,isAdd?addedQty:null, isAdd?null:addedQty.negate(),isAdd?itemVO.getSalesCost():null,isAdd?null:itemVO.getSalesCost(), refDoc2 ,this.getSystem() );
                                }
                            }
                            else
                            {
                                // In the quality path only the signed delta moves; when only the
                                // cost changed, that delta is zero.
                                PartInQAAgent agent = new PartInQAAgent();
                                agent.setPart( voPart );
                                agent.setQty( addedQty );
                                agent.setReceivedFrom( vo.getReceiverNumber() );
                                agent.setCost( item.getSalesCost() );
                                agent.setComments( addedQty+ " From RMA Receiver:" + vo.getReceiverNumber() );
                                CommonUtil.receiveToQuality( agent, this.getAccount() );  
                                rmaItem.setHqa( rmaItem.getHqa().add( addedQty ) );
                                if( log != null )
                                {
                                    log.setSerial( "Update Qty Received" );                                
                                }
                                CommonUtil.saveLogInventory(log, addedQty, null, itemVO.getSalesCost(), null, "QUALITY" ,this.getSystem() );
                            }
                            // In every same-part case the RMA received quantity moves by the delta
                            // only; for example, received 5 with old 5 and new 10 goes to 10.
                            rmaItem.setReceivedQuantity( rmaItem.getReceivedQuantity().add( addedQty ) );
                             
                            //change status
                            if( rmaItem.getQuantity().compareTo( rmaItem.getReceivedQuantity() ) <= 0 )
                            {
                                rmaItem.setStatus( "CLOSED" );
                            }
                            else
                            {
                                rmaItem.setStatus( "OPEN" );
                            }
                        }
                        catch( DBAccessException e )
                        {
                            throw new BizException( e );
                        }
                    }
                }
            }
            //new items to receive
            else
            {
                try
                {
                    // An item number not stored on the receiver is a new line, so its full
                    // submitted quantity is received.
                    log = CommonUtil.getNewInstanceOfLogInventory( voPart, legalName,refDoc1, this.getSystem() );
                    addedQty = newRecQty;
                    
                    if( !toQa )
                    {           
                        if( log != null )
                        {
                            log.setLocation( itemVO.getLocate() );
                        }
                        CommonUtil.receiveToWareHouse( voPart.getPartPk(), voPart.getPartFrom(), addedQty, itemVO.getSalesCost(),  itemVO.getLocate(), this.getSystem() );
                        if( log != null )
                        {
                            log.setSerial( "Update Qty Received" );                                
                        }
                        CommonUtil.saveLogInventory(log, addedQty, null, itemVO.getSalesCost(), null, itemVO.getPk().getReceiverNumber()+"."+itemVO.getPk().getItemNumber() ,this.getSystem() );
                    }
                    else
                    {
                        PartInQAAgent agent = new PartInQAAgent();
                        agent.setPart( voPart );
                        agent.setQty( addedQty );
                        agent.setReceivedFrom( vo.getReceiverNumber() );
                        agent.setCost( itemVO.getSalesCost() );
                        agent.setComments( addedQty+ " From RMA Receiver:" + vo.getReceiverNumber() );
                        CommonUtil.receiveToQuality( agent, this.getAccount() );    
                        rmaItem.setHqa( rmaItem.getHqa().add( addedQty ) );
                        if( log != null )
                        {
                            log.setSerial( "Update Qty Received" );                                
                        }
                        CommonUtil.saveLogInventory(log, addedQty, null, itemVO.getSalesCost(), null, "QUALITY" ,this.getSystem() );
                    }
                    
                    rmaItem.setReceivedQuantity( rmaItem.getReceivedQuantity().add( addedQty ) );
                     
                    //change status
                    if( rmaItem.getQuantity().compareTo( rmaItem.getReceivedQuantity() ) <= 0 )
                    {
                        rmaItem.setStatus( "CLOSED" );
                    }
                    else
                    {
                        rmaItem.setStatus( "OPEN" );
                    }
                }
                catch( DBAccessException e )
                {
                    throw new BizException( e );
                }
            }
            //change status of receiver item
            if( rmaItem.getStatus().equals( "CLOSED" ) )
            {
                itemVO.setStatus( "SHIPPED" );
            }
            else
            {
                itemVO.setStatus( "PARTIAL" );
            }
            // Usage is recounted for the submitted part here. Parts of stored items are recounted
            // again after saving.
            CommonUtil.recountUsage( voPart, this.getAccount() );
        }
        
        //items to be removed from po
        for( String itemNumber : itemPOMaps.keySet() )
        {
            //skip items still in vo
            if( itemVOMaps.containsKey(itemNumber) )
            {
                continue;
            }
            
            try
            {
                RMAReceiverItem item = itemPOMaps.get( itemNumber );  
                
                // A dropped item is looked up in the RMA by its own item number, matching how
                // submitted items are checked.
                ReturnMaterialAuthorizationItem rmaItem = rmaItemPOMaps.get( itemNumber );
                
                BB2Part poPart = new BB2Part( item.getPartNumber(), item.getPartType(), item.getPartFrom() );
                
                boolean toQa = false;
                if( rmaItem.getHqa().compareTo( BigDecimal.ZERO ) > 0 )
                {
                    toQa = true;
                }
                
                // This reference uses the RMA number rather than the receiver number. The saved
                // log below still uses receiver number and item number.
                String refDoc1 = item.getRmaNumber()+"."+item.getPk().getItemNumber();
                
                log = CommonUtil.getNewInstanceOfLogInventory( poPart, legalName,refDoc1, this.getSystem() );
                // The whole stored quantity of a dropped item is reversed. This lowers the RMA
                // received quantity by that amount, which can reopen a CLOSED RMA item.
                addedQty = item.getQuantityRcv().negate();
                if( !toQa )
                {
                    if( log != null )
                    {
                        log.setLocation( item.getLocate() );
                    }
                    CommonUtil.receiveToWareHouse( poPart.getPartPk(), poPart.getPartFrom(), addedQty, item.getSalesCost(),  item.getLocate(), this.getSystem() );
                    if( log != null )
                    {
                        log.setSerial( "Update Qty Received" );                                
                    }
                    CommonUtil.saveLogInventory(log, addedQty, null, item.getSalesCost(), null, item.getPk().getReceiverNumber()+"."+item.getPk().getItemNumber() ,this.getSystem() );
                }
                else
                {
                    PartInQAAgent agent = new PartInQAAgent();
                    agent.setPart( poPart );
                    agent.setQty( addedQty );
                    agent.setReceivedFrom( vo.getReceiverNumber() );
                    agent.setCost( item.getSalesCost() );
                    agent.setComments( addedQty+ " From RMA Receiver:" + vo.getReceiverNumber() );
                    CommonUtil.receiveToQuality( agent, this.getAccount() );    
                    rmaItem.setHqa( rmaItem.getHqa().add( addedQty ) );
                    if( log != null )
                    {
                        log.setSerial( "Update Qty Received" );                                
                    }
                    CommonUtil.saveLogInventory(log, addedQty, null, item.getSalesCost(), null, "QUALITY" ,this.getSystem() );
                }
                rmaItem.setReceivedQuantity( rmaItem.getReceivedQuantity().add( addedQty ) );
                //change status
                if( rmaItem.getQuantity().compareTo( rmaItem.getReceivedQuantity() ) <= 0 )
                {
                    rmaItem.setStatus( "CLOSED" );
                }
                else
                {
                    rmaItem.setStatus( "OPEN" );
                }
                // The item is detached from the stored receiver so that it is absent when po is
                // saved.
                po.getItems().remove( item );
            }
            catch( DBAccessException e )
            {
                throw new BizException( e );
            }
        }
        
        // Submitted header and item fields are copied onto the stored receiver. The receiver that
        // countAccount returns is the one saved below.
        PVFactory.getInstance().copyVOToPO(vo, po );
        po = dao.countAccount( po );
        
        boolean isClosed = false;

        // The RMA is CLOSED only when it has at least one item and every item is CLOSED, including
        // items this receiver does not touch. With no items it stays OPEN.
        if( rmaPo.getRmaItem() != null && !rmaPo.getRmaItem().isEmpty() )
        {
            isClosed = true;
            for( ReturnMaterialAuthorizationItem item : (Set<ReturnMaterialAuthorizationItem>) rmaPo.getRmaItem() )
            {
                if( !item.getStatus().equals( "CLOSED" ) )
                {
                    isClosed = false;
                }
            }
        }
        
        if( isClosed )
        {
            rmaPo.setStatus( "CLOSED" );
        }
        else
        {
            rmaPo.setStatus( "OPEN" );
        }
        
        try
        {
            // The RMA is saved before the receiver, and a failure in either save is rethrown as a
            // BizException.
            this.rmaDao.updateReturnMaterialAuthorization( rmaPo );
        }
        catch( DBAccessException e )
        {
            throw new BizException( e );
        }
            
        try
        {
            dao.updateRMAReceiver( po );
        }
        catch( DBAccessException e )
        {
            throw new BizException( e );
        }
        
        // After both saves, usage is recounted for each stored item's submitted part, and also for
        // its old part when the two differ. Dropped items have no submitted part, so only their
        // old part is recounted. New items appear only in the first loop's recount.
        for( String itemNum : itemPOMaps.keySet() )
        {
            RMAReceiverItem item = itemPOMaps.get( itemNum );
            RMAReceiverItemVO itemVO = itemVOMaps.get( itemNum );
            
            BB2Part voPart = null;
            BB2Part poPart = null;
            
            if(  itemVO != null )
            {
                voPart = new BB2Part( itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom() );
            }
            if( item != null )
            {
                poPart = new BB2Part( item.getPartNumber(), item.getPartType(), item.getPartFrom() );
            }
            if( voPart != null )
            {
                CommonUtil.recountUsage( voPart, this.getAccount() );
            }
            if( poPart != null && !poPart.equals( voPart ) )
            {
                CommonUtil.recountUsage( poPart, this.getAccount() );
            }
        }
        
        return po.getReceiverNumber();
    }
    
    /**
     * Runs once both maps are filled. It rejects any submitted item number absent from the RMA
     * items, and any submitted part, built from number, type and source, that is not equal to the
     * RMA item's part. It then fills blank or null descriptive fields from the RMA item and always
     * overwrites the item's quantity with the RMA item's quantity.
     */
    private void checkItemsRelation() throws BizException
    {
        if( !this.rmaItemPOMaps.keySet().containsAll( itemVOMaps.keySet() ) )
        {
            throw new BizException( "RMA_RECEIVER",BIZReason.NOT_EXIST_ITEM_TO_RECEIVE_OR_SHIP );
        }
        
        //part not same as it in rma
        for( String itemNumber : itemVOMaps.keySet() )
        {
            RMAReceiverItemVO itemVO = itemVOMaps.get( itemNumber );
            
            ReturnMaterialAuthorizationItem rmaItem = rmaItemPOMaps.get( itemNumber );
            
            BB2Part voPart = new BB2Part( itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom() );
            BB2Part rtvPart = new BB2Part( rmaItem.getPartNumber(), rmaItem.getPartType(), rmaItem.getPartFrom() );
            
            if( !voPart.equals(rtvPart ) )
            {
                throw new BizException( "RMA_RECEIVER",BIZReason.PART_NOT_SAME_BETWEEN_TWO_ORDERS );
            }
            
            // A value made only of spaces counts as blank, so it is replaced too.
            if( itemVO.getDescription() == null || itemVO.getDescription().trim().equals( "" ) )  { itemVO.setDescription( rmaItem.getDescription() ); }
            if( itemVO.getMfg() == null || itemVO.getMfg().trim().equals( "" ) )  { itemVO.setMfg( rmaItem.getMfg() ); }
            if( itemVO.getMpn() == null || itemVO.getMpn().trim().equals( "" ) )  { itemVO.setMpn( rmaItem.getMpn() ); }
            if( itemVO.getModel() == null || itemVO.getModel().trim().equals( "" ) )  { itemVO.setModel( rmaItem.getModelNumber() ); }
            if( itemVO.getRevision() == null || itemVO.getRevision().trim().equals( "" ) )  { itemVO.setRevision( rmaItem.getRevision() ); }
            if( itemVO.getUnit() == null || itemVO.getUnit().trim().equals( "" ) )  { itemVO.setUnit( rmaItem.getUnit() ); }
            if( itemVO.getRefDoc1() == null || itemVO.getRefDoc1().trim().equals( "" ) )  { itemVO.setRefDoc1( rmaItem.getRefDoc1() ); }
            if( itemVO.getRefDoc2() == null || itemVO.getRefDoc2().trim().equals( "" ) )  { itemVO.setRefDoc2( rmaItem.getRefDoc2() ); }
            
            itemVO.setQuantity( rmaItem.getQuantity() );
        }
    }
    
    /**
     * Queues checkers and filters on the header and on each item through append. When the company
     * unit id is non-empty and not 0, the unit and the unit/debit-account pair are checked;
     * otherwise only the debit account is checked. With no items it returns early and itemVOMaps
     * stays empty.
     */
    private void checkParams( RMAReceiverVO vo ) throws BizException
    {
        append( new NotNullChecker("RMA_RECEIVER",vo ) )
            .append( new NotEmptyStringChecker("RMA_RECEIVER_NUMBER", vo.getReceiverNumber()) )
            .append( new ToUpcaseTextFilter( vo, "RMA_RECEIVER_NUMBER", "setReceiverNumber", vo.getReceiverNumber() ) )
            .append( new NotEmptyStringChecker("RMA_NUMBER", vo.getRmaNumber()) )
            .append( new ToUpcaseTextFilter( vo, "RMA_NUMBER", "setRmaNumber", vo.getRmaNumber() ) )
            .append( new NotEmptyStringChecker("CUSTOMER_ID", vo.getCustID()) )
            .append( new ToUpcaseTextFilter( vo, "CUSTOMER_ID", "setCustID", vo.getCustID() ) )
            .append( new AddressIdExistChecker("CUSTOMER_ID", vo.getCustID()) )
            .append( new ToUpcaseTextFilter( vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount() ) );
        if( BB2Util.isNotEmptyString( vo.getCompanyUnitId() ) && !vo.getCompanyUnitId().equalsIgnoreCase( "0" ) )
        {
            append( new CompanyUnitIdExistChecker( "COMPANY_UNIT_ID",vo.getCompanyUnitId() ) )
                .append( new CompanyUnitAccountExistChecker( "COMPANY_UNIT_ACCOUNT",new CompanyUnitAccountPK( vo.getCompanyUnitId(),vo.getDebitAccount() ) ) );
        }
        else
        {
            append( new AccountNumberExistChecker( "ACCOUNT_NUMBER",vo.getDebitAccount() ) );
        }     
        
        if( vo.getItems() == null || vo.getItems().isEmpty() )
        {
            return;
        }
        
        for( RMAReceiverItemVO item : (Set<RMAReceiverItemVO>) vo.getItems() )
        {
            append( new NotNullChecker("RMA_RECEIVER_ITEM" , item ) )
                .append( new NotNullChecker("RMA_RECEIVER_ITEM_PK" , item.getPk() ) )
                .append( new NotNullChecker("RMA_RECEIVER_ITEM_QTY" , item.getQuantity() ) )
                .append( new NotEmptyStringChecker("RMA_RECEIVER_ITEM_NUMBER",item.getPk().getItemNumber() ) )
                .append( new ToUpcaseTextFilter( item.getPk(), "RMA_RECEIVER_ITEM_NUMBER", "setItemNumber", item.getPk().getItemNumber() ) )
                .append( new ToUpcaseTextFilter( item, "PART_NUMBER", "setPartNumber", item.getPartNumber() ) )
                .append( new PartTypeNullEmptyFilter( item, "PART_TYPE", "setPartType", item.getPartType() ) )
                .append( new ToUpcaseTextFilter( item, "PART_TYPE", "setPartType", item.getPartType() ) )
                .append( new PartTypeExistChecker( "PART_TYPE", item.getPartType() ) )
                .append( new ToUpcaseTextFilter( item, "REVISION", "setRevision", item.getRevision() ) )
                .append( new ToUpcaseTextFilter( item, "MFG", "setMfg", item.getMfg() ) )
                .append( new ToUpcaseTextFilter( item, "MPN", "setMpn", item.getMpn() ) );
            // Part number NA skips the part checks. INVENTORY parts must exist and pass the
            // deleted check, TOOL ROOM parts must exist as tools, and any other source gets no
            // part check.
            if( !item.getPartNumber().equalsIgnoreCase( "NA" ) )
            {
                if( item.getPartFrom().equalsIgnoreCase( "INVENTORY" ) )
                {
                    append( new PartExistChecker( "PART" , new PartPK(item.getPartNumber(),item.getPartType() ) ) )
                        .append( new PartDeletedChecker( "PART" , new PartPK( item.getPartNumber(),item.getPartType() ) ) );
                } 
                else if( item.getPartFrom().equalsIgnoreCase( "TOOL ROOM" ) )
                {
                    append( new ToolExistChecker( "TOOL", new PartPK( item.getPartNumber(),item.getPartType() ) ) );
                }
            }
            // Each item is stamped with the header's receiver and RMA numbers, overriding whatever
            // values it carried.
            item.getPk().setReceiverNumber(vo.getReceiverNumber());
            item.setRmaNumber(vo.getRmaNumber());
            // A repeated item number stops construction. Without this check the put would replace
            // the earlier item with no error.
            if(itemVOMaps.keySet().contains(item.getPk().getItemNumber())){
                throw new BizException("RMA_RECEIVER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
            }
            this.itemVOMaps.put(item.getPk().getItemNumber(), item);
        }
    }
    
    /**
     * Creates both DAOs from the account held by the base class.
     */
    private void initDao()
    {
        this.rmaDao = new RmaDao( this.getAccount() );
        this.dao = new RMAReceiverDao( this.getAccount() );
    }
    
    /**
     * Loads the stored receiver by the submitted receiver number and the RMA by the submitted RMA
     * number. A BizException naming the number is thrown when either is missing.
     */
    private void initData() throws BizException
    {
        try
        {
            this.po = this.dao.getRMAReceiverPO( this.vo.getReceiverNumber() );
            if( this.po == null )
            {
                throw new BizException( "RMA_RECEIVER" , BIZReason.RMA_RECEIVER_NOT_EXIST,this.vo.getReceiverNumber() );
            }
            
            if( this.po.getItems() != null && !this.po.getItems().isEmpty() )
            {
                for( RMAReceiverItem item : (Set<RMAReceiverItem>) this.po.getItems() )
                {
                    // Items lacking a primary key or item number stay out of the map, so execute
                    // neither compares nor reverses them.
                    if( item != null && item.getPk() != null && item.getPk().getItemNumber() != null )
                    {
                        this.itemPOMaps.put( item.getPk().getItemNumber(), item );
                    }
                }
            }
            
            this.rmaPo = this.rmaDao.getReturnMaterialAuthorizationPOById( this.vo.getRmaNumber() );
            if( this.rmaPo == null )
            {
                throw new BizException( "RMA", BIZReason.RMA_NOT_EXIST,this.vo.getRmaNumber() );
            }
            
            if( this.rmaPo.getRmaItem() != null && !this.rmaPo.getRmaItem().isEmpty() )
            {
                for( ReturnMaterialAuthorizationItem item : (Set<ReturnMaterialAuthorizationItem>) this.rmaPo.getRmaItem() )
                {
                    if( item != null && item.getPk() != null && item.getPk().getRmaItemNumber() != null )
                    {
                        // RMA items are keyed by their RMA item number, which the receiver item
                        // numbers must match.
                        this.rmaItemPOMaps.put( item.getPk().getRmaItemNumber(), item );
                    }
                }
            }
        }
        catch( DBAccessException e )
        {
            throw new BizException( e );
        }
    }
}
