package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkItemDateAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

    public WorkOrderDao(BB2Account account) {
        super(account);
    }

    /**
     * add work order to database
     * @param vo
     * @return
     * @throws DBAccessException
     */
    public WorkOrderVO addWorkOrder(WorkOrderVO vo) throws DBAccessException {
        WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
        // The work order number is passed as the identifier to store under. The returned VO is
        // built from the stored object, not the one passed in.
        WorkOrder result = (WorkOrder) this.add(po, po.getWorkOrderNumber());
        return (WorkOrderVO) PVFactory.getInstance().getVO(result);
    }

    /**
     * add work order po object to database and flush the session
     * @param po
     * @return
     * @throws DBAccessException
     */
    public String addWorkOrder(WorkOrder po) throws DBAccessException {
        WorkOrder result = (WorkOrder) this.add(po, po.getWorkOrderNumber());
        // Flushing sends the pending insert to the database before this method returns, so later
        // statements in the same session can see it.
        this.flushCurrentSession();
        return result.getWorkOrderNumber();
    }

    /**
     * update work order in database
     * @param vo
     * @throws DBAccessException
     */
    public void updateWorkOrder(WorkOrderVO vo) throws DBAccessException {
        WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
        this.update(po);
    }
    
    /**
     * update work order in database using po object
     * @param po
     * @throws DBAccessException
     */
    public void updateWorkOrderPo(WorkOrder po) throws DBAccessException {
        this.update(po);
    }

    /**
     * update work order item in database
     * @param vo
     * @throws DBAccessException
     */
    public void updateWorkOrderItem(WorkOrderItemVO vo) throws DBAccessException {
        WorkOrderItem po = (WorkOrderItem) PVFactory.getInstance().getPO(vo);
        this.update(po);
    }
    
    /**
     * update work order Item object to database
     * @param po
     * @throws DBAccessException
     */
    public void updateWorkOrderItemPo(WorkOrderItem po) throws DBAccessException {
        this.update(po);
    }

    /**
     * delete work order from database
     * @param vo
     * @throws DBAccessException
     */
    public void deleteWorkOrder(WorkOrderVO vo) throws DBAccessException {
        WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
        this.delete(po);
    }

    /**
     * check work order number existence
     * @param woNumber
     * @return
     */
    public boolean isWorkOrderExist(String woNumber) throws DBAccessException {
        String hql = "select count(*) from WorkOrder wo " +
                     " where wo.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        // isExist decides from the count query, so a true result means at least one row has the
        // exact number.
        return this.isExist(hql, map);
    }

    /**
     * get the part and quantity assembled of all work order items of a work order
     * @param woNumber
     * @return
     */
    public HashMap<WorkOrderItemPK, Object[]> getAllWorkOrderAsmQty(String woNumber)
        throws DBAccessException {
        String hql = "select pk,partNumber,partType,partFrom,quantityAsm from WorkOrderItem woi " +
                     " where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        List<Object[]> list = this.query(hql, map);
        HashMap<WorkOrderItemPK, Object[]> result = new HashMap<WorkOrderItemPK, Object[]>();
        if (list != null && !list.isEmpty()) {
            for (Object[] o : list) {
                // The part number, type, source and assembled quantity columns must be non-null,
                // since toString is called on each. The quantity is rebuilt as a BigDecimal from
                // its text form. A duplicate key would overwrite the earlier entry, and an empty
                // result gives an empty map, never null.
                result.put((WorkOrderItemPK) o[0], new Object[] { new BB2Part(o[1].toString(),o[2].toString(),o[3].toString()), new BigDecimal(o[4].toString()) });
            }
        }
        return result;
    }

    /**
     * get work Order status
     * @param woNumber
     * @return 
     */
    public String getWorkOrderStatus(String woNumber) throws DBAccessException {
        String hql = "select status from WorkOrder " + " where workOrderNumber = :WO";
        HashMap map = new HashMap();
        map.put("WO", woNumber);
        List poList = this.query(hql, map);
        // An empty result gives null, not an exception. Only the first row is used.
        if (poList != null && poList.size() != 0) {
            return (String) poList.get(0);
        } else
            return null;
    }

    /**
     * get work Order cost Currency
     * @param woNumber
     * @return 
     */
    public String getWorkOrderCurrency(String woNumber) throws DBAccessException {
        String hql = "select currency from WorkOrder " + " where workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        List poList = this.query(hql, map);
        if (poList != null && poList.size() != 0) {
            return (String) poList.get(0);
        } else
            return null;
    }

    /**
     * get both work Order project and approved by
     * @param woNumber
     * @return 
     */
    public Object[] getWorkOrderProject(String woNumber) throws DBAccessException {
        String hql = "select project,approvedBy from WorkOrder " + " where workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        // The result is a two-element array of project and approvedBy, as the select lists them.
        return (Object[]) this.queryObject(hql, map);
    }

    /**
        * get work order's language code according to work order number.
        * @param woNumber
        * @return
        */
       public String getWorkOrderLanguageCode(String woNumber) throws DBAccessException {
           String hql = "select language from WorkOrder " + " where workOrderNumber = :WO";
           HashMap<String, String> map = new HashMap<String, String>();
           map.put("WO", woNumber);
           String result = (String) this.queryObject(hql, map);
           System.out.println("WO language Code:" + result); 
           return result;
       } 

  /**
     * get work Order VENDOR_ID according to work order number.
    */
    public String getWorkOrderVendorId(String woNumber) throws DBAccessException {
        String hql = "select vendorId from WorkOrder " + " where workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        List poList = this.query(hql, map);
        if (poList != null && poList.size() != 0) {
            return (String) poList.get(0);
        } else
            return null;
    }

    /**
     * set last user name change work order
     * @param woNumber
     * @param userName
     */
    public void setWorkOrderLastUserName(String woNumber, String userName) throws DBAccessException {
        String hql = "update WorkOrder set lastChangeUser = :USERNAME where wo = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        map.put("USERNAME", userName);
        this.updateByHql(hql, map);
    }
    
    /**
     * close work order if no any open work order item under work order
     * @param woNumber
     * @throws DBAccessException
     */
    public void closeWorkOrderIfAllowed(String woNumber) throws DBAccessException
    {
      String hql = "select count(*) " + 
                   " from WorkOrderItem woi where woi.status = :STATUS " + 
                   " and woi.pk.workOrderNumber = :WO ";
      HashMap<String, String> map0 = new HashMap<String, String>();
      map0.put("STATUS", "OPEN");
      map0.put("WO", woNumber);
      int count = this.getCount(hql, map0);
      // The order is closed only when none of its items has status OPEN, and that includes an
      // order with no items.
      if (count <= 0)
      {
        String hql2 = "update WorkOrder set status ='CLOSED' where wo = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        this.updateByHql(hql2, map);
      }
    }

    /**
     * find all work order matches specific search criteria
     * 
     * @param woNumber
     * @param status
     * @param hold
     * @return List
     * @throws DBAccessException
     */
    public List findWorkOrderListResults(String woNumber, String status, String vendId, Boolean hold, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select wo.workOrderNumber, wo.entered, wo.vendorId, ab.name, " +
                     "wo.delivery, wo.originator, wo.project, wo.priority, " +
                     "wo.workOrderComments, wo.status,  wo.changeOrder " +
                     " from WorkOrder wo left join wo.vendorAddressInfo ab" +
                     " where wo.workOrderNumber like :WO";
        HashMap map = new HashMap();
        // The work order number is a prefix match: "WO1" finds every number that starts with WO1.
        // A null number becomes the text "null%".
        map.put("WO", woNumber + "%");

        // A null, empty or "ALL" status (in any case) applies no status filter. Any other status
        // is trimmed and upper-cased before comparison.
        if (status != null && !(status.equalsIgnoreCase("")) && !(status.equalsIgnoreCase("ALL"))) {
            hql += " and wo.status = :STATUS";
            map.put("STATUS", status.trim().toUpperCase());
        }

        if (vendId != null && !(vendId.equalsIgnoreCase(""))) {
            hql += " and wo.vendorId like :VENDORID";
            // The vendor id is also a prefix match, trimmed and upper-cased first.
            map.put("VENDORID", vendId.trim().toUpperCase() + "%");
        }

        // A null hold flag means hold is not filtered at all. TRUE or FALSE restricts to that
        // value.
        if (hold != null) {
            hql += " and wo.hold = :HOLD";
            map.put("HOLD", hold);
        }
        // Newest numbers come first, so paging with firstIndex and maxLength walks the list in
        // descending number order.
        hql += " order by wo.workOrderNumber desc";
        List list = this.query(hql, map, firstIndex, maxLength);
        WorkOrderListResult itemResult = null;
        List result = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            // Columns are read by their position in the select list above, so both must change
            // together. The vendor name can be null because of the left join.
            Object[] item = (Object[]) it.next();
            String woNum = (String) item[0];
            Date woDate = (Date) item[1];
            String vendorId = (String) item[2];
            String vendorName = (String) item[3];
            Date delivery = (Date) item[4];
            String originator = (String) item[5];
            String project = (String) item[6];
            String priority = (String) item[7];
            String comments = (String) item[8];
            String woStatus = (String) item[9];
            String changeOrder = (String) item[10];
            itemResult = new WorkOrderListResult();
            itemResult.setWoNumber(woNum);
            itemResult.setWoDate(woDate);
            itemResult.setOriginator(originator);
            itemResult.setComments(comments);
            itemResult.setDelivery(delivery);
            itemResult.setProject(project);
            itemResult.setPriority(priority);
            itemResult.setStatus(woStatus);
            itemResult.setVendorId(vendorId);
            itemResult.setVendorName(vendorName);
            itemResult.setChangeOrder(changeOrder);
            result.add(itemResult);
        }
        return result;
    }

    /**
     * get the count of the work order list results
     * 
     * @param woNumber
     * @param status
     * @param hold
     * @return int
     * @throws DBAccessException
     */
    public int getWorkOrderListResultsCount(String woNumber, String status, String vendId, Boolean hold) throws DBAccessException {
        // These filters must match findWorkOrderListResults exactly, or page counts and page
        // contents will disagree. The count has no vendor join.
        String hql =
            "select count(*) " + " from WorkOrder wo" + " where wo.workOrderNumber like :WO";
        HashMap map = new HashMap();
        map.put("WO", woNumber + "%");

        if (status != null && !(status.equalsIgnoreCase("")) && !(status.equalsIgnoreCase("ALL"))) {
            hql += " and wo.status = :STATUS";
            map.put("STATUS", status.trim().toUpperCase());
        }

        if (vendId != null && !(vendId.equalsIgnoreCase(""))) {
            hql += " and wo.vendorId like :VENDORID";
            map.put("VENDORID", vendId.trim().toUpperCase() + "%");
        }

        if (hold != null) {
            hql += " and wo.hold = :HOLD";
            map.put("HOLD", hold);
        }

        return this.getCount(hql, map);
    }

    /**
     * find all open work order matches specific search criteria
     * 
     * @param woNumber
     * @return List
     * @throws DBAccessException
     */
    public List findOpenWorkOrderListResults(String woNumber,int firstIndex, int maxLength) throws DBAccessException {
        // Passing false for hold limits this to OPEN orders that are not on hold.
        return findWorkOrderListResults(woNumber, "OPEN", null, false, firstIndex, maxLength);
    }

    /**
     * get the count of the open work order list results
     * 
     * @param woNumber
     * @return int
     * @throws DBAccessException
     */
    public int getOpenWorkOrderListResultsCount(String woNumber) throws DBAccessException {
        // Uses the same OPEN and not-on-hold filter as findOpenWorkOrderListResults, so the count
        // matches that list.
        return getWorkOrderListResultsCount(woNumber, "OPEN", null,  false);
    }

    /**
     * get work order according to work order's Id.
     * It may throw a DBAccessException when db access error
     * @param id
     * @return
     */
    public WorkOrderVO getWorkOrderByWo(String id) throws DBAccessException {
        if (id == null) return null;
        // The key is trimmed and upper-cased before lookup, so " wo1 " and "WO1" find the same
        // order.
        return (WorkOrderVO) this.findByPk(WorkOrder.class, id.trim().toUpperCase());
    }

    /**
     * get work order according to work order's Id. If the work order item
     * has work instructions show the current instruction sequence for it.
     * 
     * @param id
     * @return
     * @throws DBAccessException
     */
    public WorkOrderVO getWorkOrderHasWiByWo(String id) throws DBAccessException {
        // A null or empty id returns null before any lookup.
        if (!BB2Util.isNotEmptyString(id))
            return null;

        WorkOrderVO vo = (WorkOrderVO)this.findByPk(WorkOrder.class,id.trim().toUpperCase());
        if (vo == null) return null;
        
        Set<WorkOrderItemVO> itemVOSet = vo.getWorkOrderItem();
        WorkOrderWorkInstructionDao wowiDao = new WorkOrderWorkInstructionDao(this.getBB2Account()); 
        
        PartDao partDao = new PartDao(this.getBB2Account()); 
        ToolDao toolDao = new ToolDao(this.getBB2Account()); 
        
        // Each item is enriched in place on the returned VO: current instruction data when it has
        // a set id, and a hold value from its part or tool.
        if (itemVOSet != null) {
            for (WorkOrderItemVO item:itemVOSet) {
                //found work order item has work instructions.
                if (BB2Util.isNotEmptyString(item.getSetId())) {
                    // The instruction lookup runs only for items with a non-empty set id. The
                    // description comes from a separate lookup, unlike getWorkOrderItemWithWIById,
                    // which reads it off the sequence.
                    WorkOrderWorkInstructionSequenceVO wowiSeqVO = wowiDao.getWowiCurrentInstrucationSeqByWoItemPk(item.getPk());
                    //found work order item has current work instruction.
                    if (wowiSeqVO != null && wowiSeqVO.getPk() != null) {
                    String workInstructionSequence = wowiSeqVO.getPk().getWorkInstructionSequence();
                    //get work center for the current work instruction
                    String wowiCurrentInstrucationSeqWC = 
                        wowiSeqVO.getWorkCenterId();
                    //get work center description for the current work instruction
                    String wowiCurrentInstrucationSeqWCDesc = 
                        wowiDao.getWOWISeqDescription(wowiSeqVO.getPk());
                    item.setWowiCurrentInstrucationSeq(workInstructionSequence);
                    item.setWowiCurrentInstrucationSeqWC(wowiCurrentInstrucationSeqWC);
                    item.setWowiCurrentInstrucationSeqWCDesc(wowiCurrentInstrucationSeqWCDesc);
                    }
                }
                // Items whose part number is "NA" (any case) get no hold lookup.
                if(!"NA".equalsIgnoreCase(item.getPartNumber())){
                    // Only a part source of exactly "INVENTORY" is looked up as a part. Every
                    // other source is looked up as a tool. A null source would throw here.
                    if(item.getPartFrom().equals("INVENTORY")) {
                        PartBasicInfo info = partDao.getPartBasicInfo(new PartPK(item.getPartNumber() , item.getPartType()));
                        // The item's own hold is replaced only when the part or tool reports a
                        // non-empty hold.
                        if(info!=null && info.getHold()!=null && !info.getHold().isEmpty()){
                            item.setHold(info.getHold());
                        }
                    }else {
                        ToolBasicInfo info = toolDao.getToolBasicInfo(new PartPK(item.getPartNumber() , item.getPartType()));
                        if(info!=null && info.getHold()!=null && !info.getHold().isEmpty()){
                            item.setHold(info.getHold());
                        }
                    }
                }
            }
        }
        return vo;
    }

    /**
     * get work order po according to work order's Id.
     * It may throw a DBAccessException when db access error
     * 
     * @param id
     * @return
     */
    public WorkOrder getWorkOrderPoByWo(String id) throws DBAccessException {
        if (id == null) return null;
        return (WorkOrder) this.findPoByPk(WorkOrder.class, id.trim().toUpperCase());
    }

    /**
     * delete all work order item under a work order
     * 
     * @param woNumber
     * @throws DBAccessException
     */
    public void deleteWorkOrderItems(String woNumber) throws DBAccessException {
        String hql = "delete from WorkOrderItem where wo = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        this.delete(hql, map);
    }

    /**
     * get work order item by work order item Id
     * It may throw a DBAccessException when db access error
     * 
     * @param itemPk
     * @return WorkOrderItemVO
     */
    public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK itemPk) throws DBAccessException {
        WorkOrderItemVO itemVO =
            (WorkOrderItemVO) this.findByPk(WorkOrderItem.class, itemPk);
        return itemVO;
    }
    
    /**
     * get work order item by work order item Id
     * It may throw a DBAccessException when db access error
     * 
     * @param itemPk
     * @return WorkOrderItem
     */
    public WorkOrderItem getWorkOrderItemPOById(WorkOrderItemPK itemPk) throws DBAccessException {
        WorkOrderItem item =
            (WorkOrderItem) this.findPoByPk(WorkOrderItem.class, itemPk);
        return item;
    }


    /**
     * get work order item by work order item Id with related
     * work instruction's current Sequence work center and description
     * @param itemPk
     * @return WorkOrderItemVO
     * @throws DBAccessException
     */  
    public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK itemPk, Date fromDate, Date toDate)
        throws DBAccessException {
        WorkOrderItemVO itemVO =
            (WorkOrderItemVO) this.findByPk(WorkOrderItem.class, itemPk);
        if (itemVO == null) return null;
        
        BigDecimal totalNonIssueCost = BigDecimal.ZERO;
        BigDecimal totalIssuedCost = BigDecimal.ZERO;
        BigDecimal partAvgCost = BigDecimal.ZERO;
        // Each row is read by fixed position: 0 issued quantity, 1 cost, 2 sub-work-order marker,
        // 5 total quantity, 6 part number and 7 part type. The query behind this call must keep
        // that column order.
        Collection subWOIssueParts = findWorkOrderIssuePartsByDate(itemPk, fromDate, toDate);
        for (Object issuePart : subWOIssueParts) {
            Object[] issuePartArray = (Object[]) issuePart;
            BigDecimal issueQuantity = (BigDecimal) issuePartArray[0];
            BigDecimal cost = (BigDecimal) issuePartArray[1];
            String isHasSubWorkOrder = (String) issuePartArray[2];
            BigDecimal totalQuantity = (BigDecimal) issuePartArray[5];
            String partNumber = (String) issuePartArray[6];
            String partType = (String) issuePartArray[7];
            
            //get part's averageCost
            //NOTE:don't use averageCost if getPartQty return null
            BigDecimal[] qty = new PartDao(this.getBB2Account()).getPartQtys(new PartPK(partNumber, partType), new String[] { "averageCost" });
            // The part's average cost wins whenever the lookup returns at least one value. Only a
            // null or empty result falls back to the row's own cost, so partAvgCost is never left
            // over from an earlier loop pass.
            if (qty!= null && qty.length > 0)
                partAvgCost = qty[0];
            else
                partAvgCost = cost;
            // A zero or negative recorded cost is replaced by the average cost, so issued
            // quantities are never priced at zero or below. This check must stay after partAvgCost
            // is set for the current row.
            if (cost.compareTo(BigDecimal.ZERO) <= 0)
                cost = partAvgCost;

            // Only parts whose third column is blank are summed; a non-blank value there leaves
            // that row out of both totals. Example: issueQuantity 2, totalQuantity 5, cost 0,
            // average 10 gives cost 10, non-issued 10 × (5 − 2) = 30 and issued 10 × 2 = 20.
            if (!BB2Util.isNotEmptyString(isHasSubWorkOrder)) {
                // The non-issued total prices the quantity still to be issued (total minus issued)
                // at average cost. The issued total uses the possibly replaced per-row cost.
                totalNonIssueCost = 
                totalNonIssueCost.add(partAvgCost.multiply(totalQuantity.subtract(issueQuantity)));
                totalIssuedCost =
                totalIssuedCost.add(cost.multiply(issueQuantity));
            }
        }
        // woTotal holds the not-yet-issued cost and woSub the issued cost. Both stay zero when no
        // issue rows fall in the date range.
        BigDecimal woTotal = totalNonIssueCost;
        BigDecimal woSub = totalIssuedCost;
        itemVO.setWoTotal(woTotal);
        itemVO.setWoSub(woSub);

        //get work instruction's current sequence information
        //including the work center and description of the sequence
        WorkOrderWorkInstructionDao wowiDao = new WorkOrderWorkInstructionDao(this.getBB2Account());
        WorkOrderWorkInstructionSequenceVO wowiSeqVO = wowiDao.getWowiCurrentInstrucationSeqByWoItemPk(itemPk);
        //found a current sequence
        if (wowiSeqVO != null && wowiSeqVO.getPk() != null) {
            String workInstructionSequence = wowiSeqVO.getPk().getWorkInstructionSequence();
            //get work center for the current work instruction
            String wowiCurrentInstrucationSeqWC = 
                wowiSeqVO.getWorkCenterId();
            //get work center description for the current work instruction
            String wowiCurrentInstrucationSeqWCDesc = 
                wowiSeqVO.getDescription();
            itemVO.setWowiCurrentInstrucationSeq(workInstructionSequence);
            itemVO.setWowiCurrentInstrucationSeqWC(wowiCurrentInstrucationSeqWC);
            itemVO.setWowiCurrentInstrucationSeqWCDesc(wowiCurrentInstrucationSeqWCDesc);
            // The set id is taken from the current sequence and overrides whatever the item loaded
            // with.
            itemVO.setSetId(wowiSeqVO.getSetId());
        } 
        else {
            // With no current sequence, the instruction fields and the set id are filled with a
            // single space rather than null. Callers can therefore read them without a null check.
            itemVO.setWowiCurrentInstrucationSeq(" ");
            itemVO.setWowiCurrentInstrucationSeqWC(" ");
            itemVO.setWowiCurrentInstrucationSeqWCDesc(" ");
            itemVO.setSetId(" ");
        }
        return itemVO;
    }

    /**
     * get work order item by work order item Id
     * It may throw a DBAccessException when db access error
     * @param itemPk
     * @return WorkOrderItem
     */
    public WorkOrderItem getWorkOrderItemPoById(WorkOrderItemPK itemPk) throws DBAccessException 
    {
      return (WorkOrderItem)this.findPoByPk(WorkOrderItem.class, itemPk);
    }

    /**
     * set work order item MfgStatus by work order item Id
     * It may throw a DBAccessException when db access error
     * @param itemPk
     * @param mfgStatus 
     */
    public void setWorkOrderItemMfgStatus(WorkOrderItemPK itemPk, String mfgStatus)
        throws DBAccessException {
        String hql = "update WorkOrderItem set mfgStatus = :MFGSTATUS" +
                     " where wo = :WO" +                  
                     " and wi = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MFGSTATUS", mfgStatus);
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        this.updateByHql(hql, map);
    }

    /**
     * get the max linked Sales Order Date by work order item pk
     * @param itemPk
     * @return the max linked SO order item delivery Date and the max SO Actual 
     *         ship date
     * @throws DBAccessException
     */
    public Date[] getSOMaxShipDateByWorkOrderItemPK(WorkOrderItemPK itemPk) throws DBAccessException {
        //NOTE: when use the select max(obj),max(obj1) from ..., 
        //the result is an Object[] like [ dueDate, shipDate ] 
        String hql =
            "select max(soi.deliveryDate),max(soi.actual) from SalesOrderItem soi,WorkOrderItem woi left join woi.refDocTwoes ref " +
            " where ref.torderNumber = soi.pk.salesOrderNumber " +
            " and  ref.titemNumber = soi.pk.salesOrderItemNumber " + 
            " and woi.pk.workOrderNumber = :WORKORDERNUMBER " +
            " and woi.pk.workOrderItemNumber = :WORKORDERITEMNUMBER ";
        HashMap map = new HashMap();
        map.put("WORKORDERNUMBER", itemPk.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", itemPk.getWorkOrderItemNumber());
        Object obj = queryObject(hql, map);
        //should always be a 2 element array for res
        Date[] res = new Date[] { null, null };
        if (obj != null) {
            Object[] i = (Object[])obj;
            if (i.length > 0)
                res[0] = (Date)i[0];
            if (i.length > 1)
                res[1] = (Date)i[1];
        }
        return res;
    }
    
    /**
     * get the work order item start date and required date by the work order item pk
     * @param itemPk
     * @return the work order item start date and required date
     * @throws DBAccessException
     */
    public Date[] getWorkOrderItemStartAndRequireDate(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql =
            "select startDate,dateRequired from WorkOrderItem where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        Object obj = queryObject(hql, map);
        //should always be a 2 element array for res
        Date[] res = new Date[] { null, null };
        if (obj != null) {
            Object[] i = (Object[])obj;
            if (i.length > 0)
                res[0] = (Date)i[0];
            if (i.length > 1)
                res[1] = (Date)i[1];
        }
        return res;
    }
    
    /**
     * save the required date and the start date for work order items,
     * only dates in the future are taken
     * @param woiList
     * @throws DBAccessException
     */
    public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> woiList) throws DBAccessException {
        boolean isUpdate = false;
        // A null or empty list does nothing.
        if (woiList != null && woiList.size() > 0) {
            for (WorkOrderWorkItemDateAgent agent : woiList) {
                // Null agents and agents without a key are skipped silently, as are keys that
                // match no item.
                if (agent == null || agent.getPk() == null) continue;
                WorkOrderItemPK pk = agent.getPk();
                WorkOrderItem po=getWorkOrderItemPoById(pk);
                if(po!=null) {
                    // Only dates strictly later than the moment of the check are applied. Past,
                    // present or null dates leave the stored value untouched, and an item with
                    // neither date qualifying is not written.
                    if(agent.getDateRequired()!=null && agent.getDateRequired().after(new Date())) {
                        po.setDateRequired(agent.getDateRequired());
                        isUpdate = true;
                    }
                    if(agent.getStartDate()!=null && agent.getStartDate().after(new Date())) {
                        po.setStartDate(agent.getStartDate());
                        isUpdate = true;
                    }
                    if(isUpdate) {
                        this.update(po);
                        // The flag is reset after each save so the next item is only written if
                        // one of its own dates qualified.
                        isUpdate = false;
                    }   
                }
            }
        }
    }

    public BigDecimal getWorkOrderItemQuantity(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql ="select quantity from WorkOrderItem " + 
                     " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        // Returns null when the item does not exist. Only the first row is read.
        if (poList != null && poList.size() != 0) {
            return (BigDecimal) poList.get(0);
        } else
            return null;
    }
   
    /**
     * get all master work orders matches specific search criteria
     * 
     * @param workOrderNumber
     * @param relatedDoc
     * @param partNumber
     * @param partType
     * @return List
     * @throws DBAccessException
     */
    public List<WorkOrderItemInfoResult> findAllMasterWorkOrder(String workOrderNumber, String relatedDoc, String partNumber, String partType, int firstIndex, int maxLength) 
    throws DBAccessException {
        // Passing null and true selects master work orders through the shared item search.
        return findMasterWorkOrderItemResult(workOrderNumber, null, true, relatedDoc, partNumber, partType, firstIndex, maxLength);
    }    

    /**
     * get count of all master work orders matches specific search criteria
     * 
     * @param workOrderNumber
     * @param relatedDoc
     * @param partNumber
     * @param partType
     * @return int
     * @throws DBAccessException
     */
    public int getAllMasterWorkOrderCount(String workOrderNumber, String relatedDoc, String partNumber, String partType) 
    throws DBAccessException {
        // Uses the same arguments as findAllMasterWorkOrder so the count matches that list.
        return getMasterWorkOrderItemResultCount(workOrderNumber, null, true, relatedDoc, partNumber, partType);
    } 

}
