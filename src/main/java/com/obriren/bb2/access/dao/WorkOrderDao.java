package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedVO;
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
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.common.RefdocElement;
import com.obriren.bb2.common.WorkOrderItemListResult;
import java.util.HashSet;
import java.util.Map;
import com.obriren.bb2.common.WorkOrderItemPartDetail;
import java.sql.Timestamp;
import java.util.LinkedHashSet;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.WorkOrderCheckListResult;
import java.text.DecimalFormat;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.WOItemCostControlAgent;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.access.po.WorkOrderItemPartDetailInWip;
import com.obriren.bb2.access.po.WorkOrderItemTimeDetail;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.common.WorkOrderItemInWipListResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailInWipVO;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.access.po.WorkOrderApproval;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.common.WorkOrderIssueStatisticsResult;
import java.util.LinkedHashMap;
import org.hibernate.type.StandardBasicTypes;
import com.obriren.bb2.common.WoItemWorkInstructionListResult;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkCenterRunTimeListResult;
import com.obriren.bb2.common.WorkCenterRunTimeTotalResult;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.engine.spi.SessionImplementor;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.WorkOrderItemReviewCostResult;
import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.common.WOIssuedByMonthResult;
import com.obriren.bb2.common.WorkOrderOverIssueListResult;
import com.obriren.bb2.access.po.WorkInstruction;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.access.po.WorkOrderDocument;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkOrderDocumentVO;
import com.obriren.bb2.login.FacadeServlet;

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
     * update work order in database; the stored order, which the update executer has loaded into
     * the session, leaves the session (with its items) first
     * @param vo
     * @throws DBAccessException
     */
    public void updateWorkOrder(WorkOrderVO vo) throws DBAccessException {
        final WorkOrder po = (WorkOrder) PVFactory.getInstance().getPO(vo);
        replace(WorkOrder.class, po.getWorkOrderNumber(), po);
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

    public Collection<Object[]> findWorkOrderAllIssueParts(WorkOrderItemPK itemPK)
            throws DBAccessException {
        String hql = "select issue.issueQuantity,issue.cost,issue.referenceDoc1,issue.pk.workOrderNumber,issue.pk.workOrderItemNumber,"
                + "issue.quantity,issue.partNumber,issue.partType "
                + " from WorkOrderItemIssue issue where "
                + " 1=1 ";
        Map map = new HashMap();
        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet();
        // The set always holds at least itemPK itself, so the issues of the item and of every work
        // order it references, at any depth, are read in one query.
        allSubWorkOrderItemPkSet = findAllSubWorkOrderByWorkOrderItemPK(
                itemPK, allSubWorkOrderItemPkSet,BigDecimal.ZERO);
        String hqlWhere = "";
        int paramIndex = 0;
        // Parameter names are numbered by position (WO0/WI0, WO1/WI1, ...) so that each pair binds
        // to the same sub item; the set order does not matter because every pair is
        // self-contained.
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            hqlWhere += "(issue.pk.workOrderNumber=:WO" + paramIndex;
            hqlWhere += " and issue.pk.workOrderItemNumber=:WI" + paramIndex + ") or";
            map.put("WO" + paramIndex, subItemPk.getWorkOrderNumber());
            map.put("WI" + paramIndex, subItemPk.getWorkOrderItemNumber());
            paramIndex++;
        }
        // Each sub item adds "(...) or", so the clause always ends in a dangling "or"; the closing
        // "(1=2)" is always false and completes it. With two items this reads "(WO0 and WI0) or
        // (WO1 and WI1) or (1=2)", and with no items it matches nothing.
        hql += " and (" + hqlWhere + " (1=2) " + ")";
        return queryWithOutOrderBy(hql, map);
    }

    public List<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(
            WorkOrderItemPK itemPK) throws DBAccessException {
        WorkOrderItem workOrderItem = getWorkOrderItemPoById(itemPK);
        Set<Refdoc> refdocs = workOrderItem.getRefDocOnes();
        List<WorkOrderItemVO> result = new ArrayList();
        for (Iterator it = refdocs.iterator(); it.hasNext();) {
            Refdoc refDoc = (Refdoc) it.next();
            WorkOrderItemPK pk = new WorkOrderItemPK();
            String orderNumber = refDoc.getForderNumber();
            if (orderNumber == null) {
                continue;
            }
            // A null order number is skipped above. A new pk is built for each reference, but it
            // is only filled and used for "W" references.
            if (orderNumber.toUpperCase().startsWith("W")) {
                pk.setWorkOrderItemNumber(refDoc.getFitemNumber());
                pk.setWorkOrderNumber(refDoc.getForderNumber());
                WorkOrderItemVO item = getWorkOrderItemById(pk);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 
     * @param dateType
     *            the date type
     * @param fromDate
     *            fromDate
     * @param toDate
     *            toDate
     * @param projectName
     *            project name
     * @param isProjectLike
     *            whether the projectName is matched in a like way
     * @param workOrderNumber
     *            work order number
     * @param partNumberIn
     *            part number
     * @param partType
     *            part type
     * @param isShowMainWO
     *            whether show the main work order in the query
     * @param status if it names a status, only the work orders in that status are returned
     * @return Set(WorkOrderitemListResult)
     * @throws DBAccessException --
     */
    public Set<WorkOrderItemListResult> findAllTopMainWorkOrder(
            String dateType, Date fromDate, Date toDate, String projectName,
            boolean isProjectLike, String[] workOrderNumber,
            String partNumberIn, String partType, boolean isShowMainWO,String status)
            throws DBAccessException {
        Set<WorkOrderItemListResult> result = new HashSet();
        String[] statuz =null;
        // A status that fails the check leaves statuz null, so no status filter is applied.
        if(BB2Util.isNotAllString(status)){
        	statuz =new String[]{status};
        }
        // The range 0 to Integer.MAX_VALUE reads every matching row without paging.
        Collection<WorkOrderItemListResult> topWorkOrder = findWorkOrderItemListResultsByDate(
                workOrderNumber,
                dateType,
                fromDate,
                toDate,
                null,
                partType,
                null, statuz, projectName,
                isProjectLike,
                null, null,
                true,
                null, null, partNumberIn, 0, Integer.MAX_VALUE);
        for (WorkOrderItemListResult workOrderItemResult : topWorkOrder) {
            Set<RefdocElement> refdocs = workOrderItemResult.getRefDoc2();
            // When main work orders are hidden, an item is kept if any of its second reference
            // docs is not a work order. The result is a Set, so adding the same item more than
            // once keeps one copy. Items with no such docs are always kept.
            if (refdocs != null && !refdocs.isEmpty() && !isShowMainWO) {
                for (RefdocElement refDoc : refdocs) {
                    // Unlike the first-reference checks, this one is case-sensitive and will throw
                    // if a doc has a null order number.
                    if (!refDoc.getOrderNumber().startsWith("W")) {
                        result.add(workOrderItemResult);
                    }
                }
            } else {
                result.add(workOrderItemResult);
            }
        }
        return result;
    }

    /**
     * Collects the given item and, recursively, every work order item referenced by it.
     */
    public Set<WorkOrderItemPK> findAllSubWorkOrderByWorkOrderItemPK(
            WorkOrderItemPK itemPK, Set<WorkOrderItemPK> result,BigDecimal woCost)
            throws DBAccessException {
        if (result == null) {
            result = new HashSet();
        }
        // Checking the set before recursing stops reference cycles and shared sub items: an item
        // already collected returns at once, so each key is visited at most once.
        if (result.contains(itemPK)) {
            return result;
        }
        // The key is added before the lookup, so it stays in the result even when no item exists
        // for it.
        result.add(itemPK);
        WorkOrderItem workOrderItem = getWorkOrderItemPoById(itemPK);
        // An item with no row ends this branch, but its key stays in the result.
        if (workOrderItem == null) {
            return result;
        }
        Set<Refdoc> refdocs = workOrderItem.getRefDocOnes();
        workOrderItem.getQuantity();
        for (Iterator it = refdocs.iterator(); it.hasNext();) {
            Refdoc refDoc = (Refdoc) it.next();
            refDoc.getQty();
            String orderNumber = refDoc.getForderNumber();
            if (orderNumber == null) {
                continue;
            }
            // Only references whose order number starts with "W", in any case, are followed as
            // work orders; all others are skipped.
            if (orderNumber.toUpperCase().startsWith("W")) {
                WorkOrderItemPK pk = new WorkOrderItemPK();
                pk.setWorkOrderItemNumber(refDoc.getFitemNumber());
                pk.setWorkOrderNumber(refDoc.getForderNumber());
                // The same set is passed down and filled in place; the returned value is the same
                // set, so the call's return value can be ignored.
                findAllSubWorkOrderByWorkOrderItemPK(pk, result,woCost);

            }
        }
        return result;
    }

    /**
     * @param workOrderNumber -
     * @return -
     * @throws DBAccessException -
     */
    private Set<String> findAllSubWorkOrderByWorkOrder(String workOrderNumber)
            throws DBAccessException {
        Set<String> result = new HashSet();
        // The empty string is always in the result, so the set is never empty even when the work
        // order has no items.
        result.add("");
        Set<WorkOrderItemPK> tempResult = new HashSet();
        List<WorkOrderItemListResult> list = findWorkOrderItemListResults(workOrderNumber);
        for (WorkOrderItemListResult item : list) {
            findAllSubWorkOrderByWorkOrderItemPK(item.getWoItemPk(),
                    tempResult,BigDecimal.ZERO);
        }
        // Only the work order numbers are kept, so items of the same order fold into one entry.
        for (WorkOrderItemPK itemPk : tempResult) {
            result.add(itemPk.getWorkOrderNumber());
        }
        return result;
    }

    public Collection<Object[]> findWorkOrderIssuePartsByDate(
            WorkOrderItemPK itemPK, Date fromDate, Date toDate)
            throws DBAccessException {
        // With no date bounds the unfiltered query is used. Its rows lack partFrom and have 8
        // columns, not 9, so callers must not read index 8 from that branch.
        if (fromDate == null && toDate == null) {
            return findWorkOrderAllIssueParts(itemPK);
        }
        Collection<Object[]> result = new ArrayList();
        String hql = "select issue.issueQuantity, issue.cost, issue.referenceDoc1, issue.pk.workOrderNumber, "
                + "issue.pk.workOrderItemNumber, issue.quantity, issue.partNumber, issue.partType, issue.partFrom "
                + " from WorkOrderItemIssue issue  where "
                + " 1=1 ";
        Map map = new HashMap();
        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet();
        allSubWorkOrderItemPkSet = findAllSubWorkOrderByWorkOrderItemPK(
                itemPK, allSubWorkOrderItemPkSet,BigDecimal.ZERO);
        String hqlWhere = "";
        int paramIndex = 0;
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            hqlWhere += "(issue.pk.workOrderNumber=:WO" + paramIndex;
            hqlWhere += " and issue.pk.workOrderItemNumber=:WI" + paramIndex + ") or";
            map.put("WO" + paramIndex, subItemPk.getWorkOrderNumber());
            map.put("WI" + paramIndex, subItemPk.getWorkOrderItemNumber());
            paramIndex++;
        }
        hql += " and (" + hqlWhere + " (1=2) " + ")";
        List list = query(hql, map);
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] obj = (Object[]) it.next();
            BigDecimal issueQuantity = (BigDecimal) obj[0];
            BigDecimal cost = (BigDecimal) obj[1];
            String isHasSubWorkOrder = (String) obj[2];
            String workOrderNumber = (String) obj[3];
            String workOrderItemNumber = (String) obj[4];
            BigDecimal totalQuantity = (BigDecimal) obj[5];
            String partNumber = (String) obj[6];
            String partType = (String) obj[7];
            String partFrom = (String)obj[8];
            
            // The sum runs over the issue log within the date range. The stored issueQuantity in
            // obj[0] is replaced by it, and the array is changed in place.
            BigDecimal actualIssue = getIssueQtyByDate(new WorkOrderItemPK(workOrderNumber, workOrderItemNumber), partNumber, partType,partFrom, fromDate, toDate);
            // No log rows in the range gives null from the sum; it is taken as zero so the row
            // still appears with a zero quantity.
            actualIssue = (actualIssue == null) ? BigDecimal.ZERO : actualIssue;
            obj[0] = actualIssue;
            
            result.add(obj);
        }

        return result;
    }

    private BigDecimal getIssueQtyByDate(WorkOrderItemPK itemPK, String partNumber,
            String partType, String partFrom, Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select sum(issue_log.qtyIssued) "
                + " from PartIssued issue_log where "
                + " issue_log.workOrderNumber = :WORKORDERNUMBER and issue_log.workOrderItemNumber = :WORKORDERITEMNUMBER "
                + " and issue_log.partNumber = :PARTNUMBER and issue_log.partType = :PARTTYPE and issue_log.partFrom = :PARTFROM";
        Map map = new HashMap();
        
        map.put("WORKORDERNUMBER", itemPK.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", itemPK.getWorkOrderItemNumber());
        map.put("PARTNUMBER", partNumber);
        map.put("PARTTYPE", partType);
        map.put("PARTFROM", partFrom);
        
        // Each bound is applied only when given, so a single bound leaves the other side open;
        // "between" includes both ends. The dates are widened to the start and the end of their days.
        if (fromDate != null && toDate != null) {
            hql += " and issue_log.dateIssued between :FROMDATE and :TODATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            hql += " and issue_log.dateIssued >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            hql += " and issue_log.dateIssued <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        
        // Every grouping column is fixed by the where clause, so at most one row comes back and
        // queryObject can return a single sum or null.
        hql += " group by issue_log.workOrderNumber,issue_log.workOrderItemNumber,issue_log.partNumber,issue_log.partType,issue_log.partFrom ";

        
        return (BigDecimal)queryObject(hql, map);
    }

    public List<WorkOrderItemInfoResult> findMasterWorkOrderItemResult(
            String workOrderNumber, String workOrderItemNumber,
            boolean isMasterWorkOrder, String relatedDoc, String partNumber,
            String partType, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = " select woi.pk.workOrderNumber, "
                + " woi.pk.workOrderItemNumber, "
                + " woi.masterWorkOrder, "
                + " woi.relatedDoc, "
                + " woi.partNumber, "
                + " woi.partType, "
                + " woi.quantity, "
                + " woi.quantityAsm, "
                + " woi.description "
                + " from WorkOrderItem woi "
                + " where 1=1 ";
        Map map = new HashMap();
        // Text filters are prefix matches: "W12" becomes "W12%". Blank or whitespace-only values
        // add no condition.
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        // "ALL" in any case, or a blank value, means no part type filter; any other value must
        // match exactly.
        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        List list = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] item = (Object[]) it.next();
            String WONumber = (String) item[0];
            String WOItemNumber = (String) item[1];
            Boolean masterWorkOrder = (Boolean) item[2];
            String relDoc = (String) item[3];
            String partN = (String) item[4];
            String partT = (String) item[5];
            BigDecimal quantity = (BigDecimal) item[6];
            BigDecimal quantityAsm = (BigDecimal) item[7];
            String description = (String) item[8];
            WorkOrderItemInfoResult infoResult = new WorkOrderItemInfoResult();
            infoResult.setWorkOrderNumber(WONumber);
            infoResult.setWorkOrderItemNumber(WOItemNumber);
            infoResult.setMasterWorkOrder(masterWorkOrder);
            infoResult.setRelatedDoc(relDoc);
            infoResult.setPartNumber(partN);
            infoResult.setPartType(partT);
            infoResult.setQuantity(quantity);
            infoResult.setQuantityAsm(quantityAsm);
            infoResult.setDescription(description);
            result.add(infoResult);
        }
        return result;
    }

    /**
     * The filters here must stay identical to those in findMasterWorkOrderItemResult, so that this
     * count matches the paged rows.
     */
    public int getMasterWorkOrderItemResultCount(String workOrderNumber,
            String workOrderItemNumber, boolean isMasterWorkOrder,
            String relatedDoc, String partNumber, String partType)
            throws DBAccessException {
        String hql = " select count(*) "
                + " from WorkOrderItem woi  "
                + " where 1=1 ";
        Map map = new HashMap();
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }
        return getCount(hql, map);
    }

    public BigDecimal getWorkOrderItemQuantityAsm(WorkOrderItemPK itemPk)
                throws DBAccessException {
        String hql = "select quantityAsm from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        // Null means no item; a found item whose column is null also returns null.
        if (poList == null || poList.size() == 0)
            return null;
        return (BigDecimal) (poList.get(0));
    }

    public BigDecimal getWorkOrderItemReceivedSumCost(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select quantityAsm, costPerUnit from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        // No matching item gives zero, not null, so the result can be summed directly.
        if (poList == null || poList.size() == 0)
            return BigDecimal.ZERO;
        for(Iterator it = poList.iterator();it.hasNext();){
            Object[] item = (Object[])it.next();
            BigDecimal qtyAsm = (BigDecimal)item[0];
            BigDecimal cost = (BigDecimal)item[1];
            // Only the first row is used, since the key identifies one item. Its quantityAsm times
            // costPerUnit is returned, for example 4 × 2.50 = 10.00.
            return qtyAsm.multiply(cost);
        }
        return BigDecimal.ZERO;
    }

    public String getWorkOrderItemStatus(WorkOrderItemPK itemPk)
        throws DBAccessException {
        String hql = "select status from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }

    public String getWorkOrderItemMfgStatus(WorkOrderItemPK itemPk)
        throws DBAccessException {
        String hql = "select mfgStatus from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }

    public String getWorkOrderItemPartFrom(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select partFrom from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }

    /**
     * @param itemPk --
     * @return the set id of the item, "01" when it has none
     * @throws DBAccessException --
     */
    public String getWorkOrderItemSetID(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select setId from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        Object obj = queryObject(hql, map);
        // Null, empty and blank set ids all become "01"; any other value is returned trimmed, so "
        // 02 " gives "02".
        return (obj == null) ? "01" : ("".equals(obj.toString().trim())) ? "01" : obj.toString().trim();
    }

    public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK pk, String referenceDoc)
            throws DBAccessException {
        // This statement names the keys wo/wi, while the sibling update uses pk.workOrderNumber
        // and pk.workOrderItemNumber.
        String hql = "update WorkOrderItem "
                + "set referenceDoc1 = :REFDOC"
                + " where "
                + " wo = :WO"
                + " and wi = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }

    public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK pk, String referenceDoc)
            throws DBAccessException {
        String hql = "update WorkOrderItem "
            + "set referenceDoc2 = :REFDOC"
            + " where pk.workOrderNumber = :WO"
            + " and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocOne(String referenceDoc)
            throws DBAccessException {
        // Every item whose first reference doc equals the value is set to the empty string, not
        // null, so later lookups for it see "" rather than null.
        String hql = "update WorkOrderItem "
            + "set referenceDoc1 = ''"
            + " where ref_doc1 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocTwo(String referenceDoc)
            throws DBAccessException {
        // This clears every item whose second reference doc equals the value, in the same way.
        String hql = "update WorkOrderItem "
            + "set referenceDoc2 = ''"
            + " where ref_doc2 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        updateByHql(hql, map);
    }

    public Map getWOItemOrderQty(String woNumber) throws DBAccessException {
        // The open quantity per item is quantity - quantityAsm, for example 10 - 4 = 6.
        String hql = "select partNumber, partType, partFrom, quantity - quantityAsm as order from WorkOrderItem "
                + "where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        
        List list = query(hql, map);
        Map result = new HashMap();
        if(list != null){
            for(Iterator it = list.iterator();it.hasNext();){
                Object[] items = (Object[])it.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String pf = (String)items[2];
                BigDecimal order = (BigDecimal)items[3];
                
                BB2Part part = new BB2Part(pn, pa, pf);
                
                // Items with the same part (number, type, from) are summed through BB2Part as the
                // map key. For example, open quantities 6 and 3 give 9 for that part.
                if (result.containsKey(part)) {
                    BigDecimal qty = (BigDecimal) result.get(part);
                    result.put(part, qty.add(order));
                } else {
                    result.put(part, order);
                }
            }
        }
        
        return result;
    }

    public int getWorkOrderItemCountByWoNumber(String woNumber) 
            throws DBAccessException{
        String hql = "select count(*) from WorkOrderItem where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        return getCount(hql, map);
    }

	/**
	 * Search work order items whose manufacturing status is 'NOT SETUP'
	 * 
	 * @param workOrderNumber
	 * @param onlyApprovedWOItem
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public List findNotSetupWorkOrderItemListResults(String workOrderNumber, boolean onlyApprovedWOItem, int firstResult, int maxResults) throws DBAccessException {
		List result;
		String hql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status, woi.man_status, " +
				" max(woim.date_made) as competeDate " +
				" from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi" +
				" where wo.wo = woi.wo and wo.wo like :WO and woi.man_status = 'NOT SETUP'";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO",workOrderNumber + "%");
		
		if(onlyApprovedWOItem)
			hql += " and wo.status = 'OPEN' " +
			" and woi.status = 'OPEN'";
		
		hql += " group by woi.wo,woi.wi"+
			   " order by woi.wo desc,woi.wi asc";
		
		List list = nativeSqlQuery(hql, map, firstResult, maxResults);
		result = new ArrayList();
		
		Iterator it = list.iterator();
		while(it.hasNext()){
			Object[] item = (Object[])it.next();
			String woNum = (String)item[0];
            String itemNum = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String partFrom = item[4].toString();
            String desc = (String)item[5];
            BigDecimal qty = (BigDecimal)item[6];
            BigDecimal asm = (BigDecimal)item[7];
            String unit = (String)item[8];
            Date startDate = (Date)item[9];
            String vendorId = (String)item[10];
            String vendorName = (String)item[11];
            Date dueDate = (Date)item[12];
            String originator = (String)item[13];
            String comments = (String)item[14];
            String woiStatus = (String)item[15];
            String mfgStatus = (String)item[16];
            Date competeDate = (Date)item[17];
			
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn,pa);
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
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setCompletedDate(competeDate);
			
					
			result.add(itemResult);

		}
		
		return result;
		
	}

	/**
	 * Count work order items whose manufacturing status is 'NOT SETUP' by using HQL
	 * @param workOrderNumber    Work Order Number
	 * @param onlyApprovedWOItem only count OPEN work orders and OPEN items
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public int getNotSetupWorkOrderItemListResultsCount(String workOrderNumber, boolean onlyApprovedWOItem) throws DBAccessException {
		String hql = "select count(*) " +
			" from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab " +
			" where wo.workOrderNumber = woi.pk.workOrderNumber and wo.workOrderNumber like :WO and woi.mfgStatus = 'NOT SETUP'";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO",workOrderNumber + "%");
		
		if(onlyApprovedWOItem)
			hql += " and wo.status = 'OPEN' " +
			" and woi.status = 'OPEN'";
		return getCount(hql,map);
	}

	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult by using Native SQL
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @param orderByString  order by clause
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public List findWorkOrderItemListResults(final String woNumberLike,
											  final String partNumberLike, 
											  final String partType,
											  final String status,
											  boolean isDue, 
											  final String orderByString,
											  final Boolean hold,
											  boolean showAllIssued,
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
		List result;
		//Get the issueRate for each part by part issue
		String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf ,sum(isu) as isu ,sum(wois.qty) as qty from wo left join woi on wo.wo = woi.wo left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi " +
				" where wois.wo is not null ";
		String hql1 = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery" +
				" , wo.originator, woi.comments, woi.status, " +
				" woi.man_status, " +
				" wo.comments as wocomments, " +
				" woi.set_id, " +
				" max(woim.date_made) as competeDate, (woi.qty - woi.asm) as toBeAsm,  '0' as canAsm ";
		if(showAllIssued)
			hql1 += " from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi ";
		else
			hql1 += " from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi ";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO",woNumberLike + "%");
		
		map.put("PART",partNumberLike + "%");
		String hql = "";
		if(showAllIssued)
			hql += " where wo.wo = woi.wo " +
			" and wo.wo like :WO " +
			" and woi.pn like :PART ";
		else
			hql +=	" where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART " +
				" and wois.wo = woi.wo and wois.wi= woi.wi " +
				" and wois.isu < wois.qty ";
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			hql += " and woi.pa = :PARTTYPE";
			 map.put("PARTTYPE",partType.trim().toUpperCase());
		}
		
		if(status!=null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL")){
			hql += " and woi.status = :STATUS";
			 map.put("STATUS",status.trim().toUpperCase());
			 if(status.equalsIgnoreCase("OPEN")){
				if(isDue)
				{
					
					hql += " and woi.delivery < :DDATE";
					map.put("DDATE",new java.sql.Date(System.currentTimeMillis()));
				}
			 }
		}
		if(hold != null){
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		
		hql1 += hql;
		hql1 += " group by woi.wo,woi.wi ";
		if (orderByString!= null && !"".equals(orderByString))	   
	    	hql1 += " order by " + orderByString + ",woi.wo desc,woi.wi asc";
	    else
	    	hql1 += " order by woi.wo desc,woi.wi asc";
		
		issue_rate_sql += hql.replaceFirst("where", "and") +
				" group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";
		
		List issue_rate_list = queryWithSqlWithOutOrderBy(issue_rate_sql,map);
		HashMap<WorkOrderItemPK, BigDecimal> rMap = this.getIssuedRates(issue_rate_list);
		
		List list = nativeSqlQuery(hql1, map, firstResult, maxResults);
		
		result = new ArrayList();
		
		Iterator it = list.iterator();
		while(it.hasNext()){
			Object[] item = (Object[])it.next();
			String woNum = (String)item[0];
            String itemNum = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String partFrom = item[4].toString();
            String desc = (String)item[5];
            BigDecimal qty = (BigDecimal)item[6];
            BigDecimal asm = (BigDecimal)item[7];
            String unit = (String)item[8];
            Date startDate = (Date)item[9];
            String vendorId = (String)item[10];
            String vendorName = (String)item[11];
            Date dueDate = (Date)item[12];
            String originator = (String)item[13];
            String comments = (String)item[14];
            String woiStatus = (String)item[15];
            String mfgStatus = (String)item[16];
            String woComments = (String)item[17];
            String setId = (String)item[18];
            Date competeDate = (Date)item[19];
            BigDecimal toBeAsm = new BigDecimal(item[20].toString());
			
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn,pa);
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
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setWoComments(woComments);
			itemResult.setSetId(setId);
			itemResult.setCompletedDate(competeDate);
			itemResult.setToBeAsm(toBeAsm);
			
			//Can Asm(Can Issue Rate * qty - asm)
			BigDecimal issueRate = rMap.get(itemPk);
			issueRate = issueRate==null ? BigDecimal.ZERO : issueRate;
			BigDecimal canAsm = qty.multiply(issueRate).subtract(asm).setScale(4, BigDecimal.ROUND_HALF_UP);
			canAsm = canAsm.max(BigDecimal.ZERO);
			itemResult.setCanAsm(canAsm);
					
			result.add(itemResult);

		}
		
		
		return result;
		
	}

   /*
	* To get a List of not closed/cancelled work order item
	*/
	public List<WorkOrderItemPartDetail> findNotClosedWoItemPartDetail(int firstResult, int maxResults) throws DBAccessException {
		String hql = "select woi.pk as woItemPk, " + 
		             " temp_ps.pk as partPk, " + 
		             " wois.partFrom as partFrom, " + 
		             " woi.relatedDoc as relatedDoc, " + 
		             " wois.description  as partDesc, " + 
		             " wois.quantity as quantity," +
		             " wois.issueQuantity as issueQuantity, " + 
		             " wois.dateIssued as dateIssued, " + 
		             " wois.LDATE as lastDate, " + 
		             " wois.cost as cost, " + 
		             " wois.unit as unit, " + 
		             " woi.status as status, " +  
		             " wois.bomNumber as bomNumber, " + 
		             " wois.bomItemNumber as bomItemNumber, " + 
		             " woi.mfgStatus as mfgStatus, " + 
		             " woi.original as original, " + 
		             " woi.actual as actual "+ 
		             " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "+ 
		             " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+ 
		             " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
		             " and temp_ps.pk.partNumber = wois.partNumber "+ 
		             " and temp_ps.pk.partType = wois.partType "+ 
		             " and temp_ps.deleted = '1' "+ 
		             " and wois.partFrom = :PARTFROM "+ 
		             " and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
		 HashMap map = new HashMap();

		 map.put("PARTFROM","INVENTORY");
		 map.put("CLOSED","CLOSED%");
		 map.put("CANCELLED","CANCELLED%");
		return findByHqlTransformer(hql,map,WorkOrderItemPartDetail.class,firstResult,maxResults);
	}

	/*
	 * To get the count of not closed/cancelled work order items
	 */
	public int getNotClosedWoItemPartDetailCount() throws DBAccessException  {
		String hql = "select count(*) "+ 
         " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "+ 
         " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+ 
         " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
         " and temp_ps.pk.partNumber = wois.partNumber "+ 
         " and temp_ps.pk.partType = wois.partType "+ 
         " and temp_ps.deleted = '1' "+ 
         " and wois.partFrom = :PARTFROM "+ 
         " and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
		 HashMap map = new HashMap();

		 map.put("PARTFROM","INVENTORY");
		 map.put("CLOSED","CLOSED%");
		 map.put("CANCELLED","CANCELLED%");
		 return getCount(hql,map);
	}

	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public List findWorkOrderItemListResults(final String woNumberLike,
											  final String partNumberLike, 
											  final String partType,
											  final String status,
											  boolean isDue, 
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
	
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, status, isDue, null,null, true, firstResult, maxResults);
		
	}

	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	public int getWorkOrderItemListResultsCount(final String woNumberLike,
			  final String partNumberLike, 
			  final String partType,
			  final String status,
			  boolean isDue) throws DBAccessException{
		return getWorkOrderItemListResultsCount(woNumberLike,partNumberLike,partType,status,isDue,null, true);
	}

	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult by using Native SQL
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public int getWorkOrderItemListResultsCount(final String woNumberLike,
												  final String partNumberLike, 
												  final String partType,
												  final String status,
												  boolean isDue,
												  Boolean hold,
												  boolean showAllIssued) throws DBAccessException {
		String sql = "";
		if(showAllIssued)
			sql += "select count(*) from woi, wo where wo.wo = woi.wo and woi.wo like :WO and woi.pn like :PART";
		else
			sql += "select count(distinct woi.wo,woi.wi) from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART and wois.wo = woi.wo and wois.wi= woi.wi" +
				" and wois.isu < wois.qty ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO",woNumberLike + "%");
		map.put("PART",partNumberLike + "%");
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			sql += " and woi.pa = :PARTTYPE";
			 map.put("PARTTYPE",partType.trim().toUpperCase());
		}
		
		if(status!=null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL")){
			sql += " and woi.status = :STATUS";
			 map.put("STATUS",status.trim().toUpperCase());
			 if(status.equalsIgnoreCase("OPEN")){
				if(isDue)
				{
					sql += " and woi.delivery < :DDATE";
					 map.put("DDATE",new java.sql.Date(System.currentTimeMillis()));
				}
			 }
		}
		
		if(hold != null){
			sql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		
		return getSqlCount(sql,map);
		
	}

	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @see WorkOrderDao#findWorkOrderItemListResults(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, int, int)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	public List findWorkOrderItemListResults(final String partNumberLike, 
											  final String partType,
											  final String status,
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
	
		return findWorkOrderItemListResults("", partNumberLike, partType, status, false, firstResult, maxResults);
		
	}

	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	public int getWorkOrderItemListResultsCount(final String partNumberLike, 
												  final String partType,
												  final String status) throws DBAccessException
	{
		return getWorkOrderItemListResultsCount("",partNumberLike,partType,status,false);
	}

	/**
	 * get Open WorkOrderItemListResults By PartPK 
	 * @param partPk
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int firstResult, int maxResults)  throws DBAccessException{
		return findWorkOrderItemListResults("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false, firstResult, maxResults);
	}

	/**
	 * get Open WorkOrderItemListResults's Count By PartPK 
	 *
	 * @param partPk
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws DBAccessException{
		return getWorkOrderItemListResultsCount("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false);
	}

	/**
	 * get OPEN WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * 
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findOpenWorkOrderItemListResults(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType,
			  final int firstResult,
			  final int maxResults)  throws DBAccessException{
		return findWorkOrderItemListResults(woNumberLike,partNumberLike,partType,"OPEN",false,firstResult,maxResults);
	}

	/**
	 * get OPEN WorkOrderItemListResults's  Count by  WorkOrderNumber, PartPK
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getOpenWorkOrderItemListResultsCount(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType) throws DBAccessException{
		return getWorkOrderItemListResultsCount(woNumberLike,partNumberLike,partType,"OPEN",false);
	}

	/**
	 * get UnHold WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @param firstResult    first index of result 
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findUnHoldWorkOrderItemListResults(final String woNumberLike,
			final String partNumberLike,
			final String partType,
			boolean showAllIssued,
			final int firstResult,
			final int maxResults) throws DBAccessException {
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", false, null, false, showAllIssued, firstResult, maxResults);
	}

	/**
	 * get UnHold WorkOrderItemListResults's Count By WorkOrderNumber, PartPK
	 * 
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getUnHoldWorkOrderItemListResultsCount(final String woNumberLike,
			final String partNumberLike,
			final String partType,
			boolean showAllIssued) throws DBAccessException {
		return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", false, false, showAllIssued);
	}

	/**
	 * get DUE WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @param firstResult    first index of result 
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findDueWorkOrderItemListResults(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType,
			  final int firstResult,
			  final int maxResults) throws DBAccessException
	{
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", true, firstResult, maxResults);
	}

	/**
	 * get Due WorkOrderItemListResults's Count By WorkOrderNumber, PartPK
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getDueWorkOrderItemListResultsCount(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType)  throws DBAccessException
	{
		return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", true);
		
	}

	/**
	 * get a list of WorkOrderItemListResults By WorkOrderNumber
	 * @param woNumberLike work order number
	 * @return results     List Results     
	 * @throws DBAccessException 
	 */
	public List findWorkOrderItemListResults(String woNumberLike)  throws DBAccessException
	{
		return findWorkOrderItemListResults(woNumberLike,"","","",false,0,Integer.MAX_VALUE);
	}

	/**
	 * get count of WorkOrderItemListResults By WorkOrderNumber
	 * @param woNumberLike
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getWorkOrderItemListResultsCount(String woNumberLike) throws DBAccessException
	{
		return getWorkOrderItemListResultsCount(woNumberLike,"","","",false);
	}

	/**
	 * Get the Open WorkOrderItemListResults list
	 * @param orderByDateRequiredAsc 
	 * @param firstResult
	 * @param maxResults
	 * @return Collection
	 * @throws DBAccessException 
	 */
	public Collection findOpenWorkOrderItemListResults(boolean orderByDateRequiredAsc, int firstResult, int maxResults) throws DBAccessException {
		if(orderByDateRequiredAsc)
			return	findWorkOrderItemListResults("", "", "","OPEN",false," woi.dateRequired asc",null, true, firstResult, maxResults);
		else
			return	findWorkOrderItemListResults("", "", "OPEN",firstResult,maxResults);
	}

	/**
	 * Get the keys of open, unheld WO items that still have parts to issue and start by a certain day
	 * @param maxDate
	 * @return List
	 * @throws DBAccessException
	 */
	public List findWOItemsAllIssued(Date maxDate) throws DBAccessException{
		maxDate = maxDate == null ? null : BB2Util.getDateWithMaxTime(maxDate);
		String hql = "select woi.pk from WorkOrder wo ,WorkOrderItem woi, WorkOrderItemIssue wois" +
				" " +
				" where wo.workOrderNumber = woi.pk.workOrderNumber " +
				" and wo.status=woi.status and woi.status like 'OPEN%' " +
				" and wois.pk.workOrderNumber = woi.pk.workOrderNumber and wois.pk.workOrderItemNumber= woi.pk.workOrderItemNumber and wois.issueQuantity != wois.quantity";
		HashMap map = new HashMap();
		hql += " and woi.startDate <= :TO_DATE and wo.hold = false";
		map.put("TO_DATE",new Timestamp(maxDate.getTime()));
		return queryWithOutOrderBy(hql,map);
	}

	/**
	 * Get count of Work Order Items Can Issue
	 * @param partFrom
	 * @param isDueDateType
	 * @param showAllIssued
	 * @return int
	 * @throws DBAccessException
	 */
	public int getWOItemsCanIssueCount( String partFrom, boolean isDueDateType, Date fromDate, Date toDate,boolean showAllIssued) throws DBAccessException{
		String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "pt" : "tp";
		String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
		String sql = "";
		if(showAllIssued)
			sql += "select count(*) from wo, woi , " + pt + " pt " +
					" where woi.pn = pt.pn " +
					" and wo.wo = woi.wo " +
					" and woi.pa = pt.pa " +
					" and woi.pn_from = '" + pf + "' " +
					" and pt.onhand > '0' " +
					" and wo.status=woi.status and woi.status like 'OPEN%' and wo.hold = false ";
		else
			sql += "select count(distinct woi.wo, woi.wi) from " + pt + " pt "  + " ,wo ,woi , wois where wo.wo = woi.wo and woi.pn = pt.pn and woi.pa = pt.pa " +
			" and woi.pn_from = '" + pf + "' and pt.onhand > '0' and wo.status=woi.status and woi.status like 'OPEN%'" +
					" and wois.wo = woi.wo and wois.wi= woi.wi" +
					" and wois.isu < wois.qty ";
		
		HashMap map = new HashMap();
		if(fromDate != null && toDate != null ) {
			if(isDueDateType){
				sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
			}else{
				sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
			}
				
			map.put("FROM_DATE",new Timestamp(fromDate.getTime()));
			map.put("TO_DATE",new Timestamp(toDate.getTime()));
		} else if(fromDate != null && toDate == null ) {
			if(isDueDateType){
				sql += " and woi.delivery >= :FROM_DATE ";
			}else{
				sql += " and woi.start_date >= :FROM_DATE ";
			}
				
			map.put("FROM_DATE",new Timestamp(fromDate.getTime()));
		} else if(fromDate == null && toDate != null ) {
			if(isDueDateType){
				sql += " and woi.delivery <= :TO_DATE ";
			}else{
				sql += " and woi.start_date <= :TO_DATE ";
			}
				
			map.put("TO_DATE",new Timestamp(toDate.getTime()));
		}
		
		return getSqlCount(sql,map);
	}

    /**
     * Wraps a single work order prefix in an array for the array-based overload, or passes null
     * when it is empty so that no work order filter is applied. Contact and relateDoc are left
     * empty.
     */
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, String originator, boolean needLoadRefDoc, String accountNumber, String companyUnitId,
            int firstIndex, int maxLength) throws DBAccessException {

        String[] woLikes = null;
        if (BB2Util.isNotEmptyString(woLike)) {
            woLikes = new String[] { woLike };
        }

        return findWorkOrderItemListResultsByDate(woLikes, dateType, fromDate, toDate, partNumberLike, partType,
                vendId, status, project, originator, null, needLoadRefDoc, accountNumber, companyUnitId, "", firstIndex,
                maxLength);

    }

    /**
     * Lists open, not-on-hold work order items whose part has stock on hand in the source picked
     * by partFrom. Any value other than "INVENTORY" (case-insensitive) selects the tool room table
     * and its "TOOL ROOM" source.
     */
    @SuppressWarnings("unchecked")
    public Collection findWOItemsCanIssue(String partFrom, boolean isDueDateType, Date fromDate, Date toDate,
            boolean showAllIssued, int firstIndex, int maxLength) throws DBAccessException {

        Collection result = new ArrayList();
        String pt;
        String pf;
        if ("INVENTORY".equalsIgnoreCase(partFrom)) {
            pt = "pt";
            pf = "INVENTORY";
        } else {
            pt = "tp";
            pf = "TOOL ROOM";
        }

        // Widens the range to whole days, so a from and to date on the same day still match rows
        // at any time of that day.
        fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
        toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);

        String sql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit"
                + ", woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status,  woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate ";

        // With showAllIssued, items are listed even when their full quantity is already issued.
        // Otherwise the wois join keeps only items where the issued amount is still below the
        // quantity.
        if (showAllIssued) {
            sql += " from  "
                    + pt
                    + " pt "
                    + ",wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi"
                    + " where wo.wo = woi.wo "
                    + " and woi.pn = pt.pn "
                    + " and woi.pa = pt.pa "
                    + " and woi.pn_from = '"
                    + pf
                    + "' "
                    + " and pt.onhand > '0' "
                    + " and wo.status=woi.status and woi.status like 'OPEN%' ";
        } else {
            sql += "from "
                    + pt
                    + " pt "
                    + ",wo LEFT JOIN  ab ON wo.id = ab.id,woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi, wois "
                    + " where wo.wo = woi.wo " + " and woi.pn = pt.pn " + " and woi.pa = pt.pa "
                    + " and woi.pn_from = '" + pf + "' " + " and pt.onhand > '0' "
                    + " and wo.status=woi.status and woi.status like 'OPEN%' "
                    + " and wois.wo = woi.wo and wois.wi= woi.wi"
                    + " and wois.isu < wois.qty";
        }

        HashMap map = new HashMap();
        // Only the date bounds that are given are added. With neither bound given, the date column
        // is not filtered.
        if (fromDate != null && toDate != null) {
            if (isDueDateType) {
                sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
            } else {
                sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
            }
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            if (isDueDateType) {
                sql += " and woi.delivery >= :FROM_DATE ";
            } else {
                sql += " and woi.start_date >= :FROM_DATE ";
            }
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            if (isDueDateType) {
                sql += " and woi.delivery <= :TO_DATE ";
            } else {
                sql += " and woi.start_date <= :TO_DATE ";
            }
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        // Grouping by work order and item collapses the woim join to one row per item, so
        // max(date_made) is the latest completion date.
        sql += " and wo.hold = false group by woi.wo,woi.wi order by woi.delivery asc,woi.wo desc,woi.wi asc";

        List list = nativeSqlQuery(sql, map, firstIndex, maxLength);

        WorkOrderItemListResult itemResult = null;
        WorkOrderItemPK itemPk;
        PartPK partPk;
        List result2 = new ArrayList();
        Iterator it = list.iterator();

        String woNum, itemNum, pn, pa, wiPartFrom, desc, unit, vendorId, vendorName, originator, comments, woiStatus, mfgStatus, woComments, setId;
        BigDecimal qty, asm;
        Date startDate, dueDate, competeDate;

        while (it.hasNext()) {

            // These indexes follow the column order of the select list above. Adding or moving a
            // column requires shifting every index below.
            Object[] item = (Object[]) it.next();

            woNum = (String) item[0];
            itemNum = (String) item[1];
            pn = (String) item[2];
            pa = (String) item[3];
            wiPartFrom = item[4].toString();
            desc = (String) item[5];
            qty = (BigDecimal) item[6];
            asm = (BigDecimal) item[7];
            unit = (String) item[8];
            startDate = (Date) item[9];
            vendorId = (String) item[10];
            vendorName = (String) item[11];
            dueDate = (Date) item[12];
            originator = (String) item[13];
            comments = (String) item[14];
            woiStatus = (String) item[15];
            mfgStatus = (String) item[16];
            woComments = (String) item[17];
            setId = (String) item[18];
            competeDate = (Date) item[19];

            itemResult = new WorkOrderItemListResult();
            itemPk = new WorkOrderItemPK();

            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);

            partPk = new PartPK(pn, pa);
            itemResult.setWoItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(wiPartFrom);
            itemResult.setPartDesc(desc);
            itemResult.setOriginator(originator);
            itemResult.setComments(comments);
            itemResult.setDueDate(dueDate);
            itemResult.setQty(qty);
            itemResult.setAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setUnit(unit);
            itemResult.setVendorId(vendorId);
            itemResult.setVendorName(vendorName);
            itemResult.setStartDate(startDate);
            itemResult.setMfgStatus(mfgStatus);
            itemResult.setWoComments(woComments);
            itemResult.setSetId(setId);
            itemResult.setCompletedDate(competeDate);

            result2.add(itemResult);

        }

        result = result2;

        return result;
    }

    /**
     * Uses the prefix match for project, applies no related-document filter and adds no hold
     * filter.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, String contact, String originator, boolean needLoadRefDoc, String accountNumber,
            String companyUnitId, String partNumbers, int firstIndex, int maxLength) throws DBAccessException {

        return findWorkOrderItemListResultsByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId,
                status, project, true, originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId,
                partNumbers, false, firstIndex, maxLength);
    }

    /**
     * Same as the overload above, except the caller chooses whether project is matched by prefix
     * or exactly.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, boolean isProjectLike, String contact, String originator, boolean needLoadRefDoc,
            String accountNumber, String companyUnitId, String partNumbers, int firstIndex, int maxLength)
            throws DBAccessException {

        return findWorkOrderItemListResultsByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId,
                status, project, isProjectLike, originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId,
                partNumbers, false, firstIndex, maxLength);
    }

    /**
     * Sums the required and issued quantities per part and returns the lowest
     * issued-to-required ratio among the parts; zero when the list is empty or
     * a part has no required quantity.
     */
    @SuppressWarnings("unchecked")
    private BigDecimal getIssuedRate(List list) throws DBAccessException {

        // TEN marks that no ratio has been taken yet. It is turned into zero at the end when no
        // row produced a ratio.
        BigDecimal v = BigDecimal.TEN;

        // Quantities are summed per part key (number, type, source) first. This way, several rows
        // for the same part give one ratio, not one ratio per row.
        HashMap<BB2Part, BigDecimal[]> dataMap = new HashMap<BB2Part, BigDecimal[]>();

        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] o = (Object[]) it.next();
                BigDecimal qty = new BigDecimal(o[6].toString());
                BigDecimal issu = new BigDecimal(o[5].toString());
                qty = qty == null ? BigDecimal.ZERO : qty;
                issu = issu == null ? BigDecimal.ZERO : issu;

                String pn = o[2].toString();
                String pa = o[3].toString();
                String pf = o[4].toString();

                BB2Part part = new BB2Part(pn, pa, pf);

                BigDecimal[] qtyAndIssu = dataMap.get(part);
                if (qtyAndIssu == null) {
                    qtyAndIssu = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO };
                }
                qty = qty.add(qtyAndIssu[0]);
                issu = issu.add(qtyAndIssu[1]);
                qtyAndIssu = new BigDecimal[] { qty, issu };
                dataMap.put(part, qtyAndIssu);
            }
        }

        if (!list.isEmpty()) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] i = (Object[]) it.next();

                BigDecimal qty = new BigDecimal(i[6].toString());
                BigDecimal issu = new BigDecimal(i[5].toString());

                String pn = i[2].toString();
                String pa = i[3].toString();
                String pf = i[4].toString();

                BB2Part part = new BB2Part(pn, pa, pf);

                BigDecimal[] qtyAndIssu = dataMap.get(part);
                if (qtyAndIssu == null) {
                    continue;
                } else {
                    qty = qtyAndIssu[0];
                    issu = qtyAndIssu[1];
                }

                // A part with zero total required quantity forces the result to zero. The min
                // below can never raise it again.
                if (qty.compareTo(BigDecimal.ZERO) == 0) {

                    v = BigDecimal.ZERO;
                } else {

                    // Lowest issued/required ratio across parts, rounded up at 10 places. For
                    // example, part A with 5 of 10 issued gives 0.5 and part B with 4 of 4 gives
                    // 1, so the rate is 0.5.
                    v = v.min(issu.divide(qty, 10, BigDecimal.ROUND_CEILING));
                }
            }
        }

        if (v.compareTo(BigDecimal.TEN) == 0) {
            return BigDecimal.ZERO;
        } else {
            return v;
        }
    }

    /**
     * Groups consecutive rows of the same work order item and computes the
     * issued rate of each group.
     * 
     * @return issued rate per work order item
     */
    @SuppressWarnings("unchecked")
    private HashMap<WorkOrderItemPK, BigDecimal> getIssuedRates(List list) throws DBAccessException {

        HashMap<WorkOrderItemPK, BigDecimal> map = new HashMap<WorkOrderItemPK, BigDecimal>();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            WorkOrderItemPK lastPk = new WorkOrderItemPK();
            ArrayList<Object[]> tempList = new ArrayList<Object[]>();
            while (it.hasNext()) {
                Object[] objs = (Object[]) it.next();
                String wo = (String) objs[0];
                String wi = (String) objs[1];
                WorkOrderItemPK pk = new WorkOrderItemPK(wo, wi);
                // A change of key closes the previous group. Its rows are rated and the buffer is
                // cleared before the current row starts the new group.
                if (!lastPk.equals(pk)) {

                    BigDecimal r = getIssuedRate(tempList);

                    map.put(lastPk, r);

                    tempList.clear();

                }

                tempList.add(objs);


                // The last group has no following key change to close it, so it is rated here,
                // after its final row has been added.
                if (!it.hasNext()) {
                    BigDecimal r = getIssuedRate(tempList);
                    map.put(pk, r);
                }

                lastPk = pk;

            }
        }

        return map;
    }

    /**
     * Runs two queries that share one filter fragment and one parameter map. The first query sums
     * issued and required quantities per part to derive each item's issued rate. The second query
     * returns the paged item rows, and the rate is applied to them to compute canAsm.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, boolean isProjectLike, String originator, String relateDoc, String contact,
            boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold,
            int firstIndex, int maxLength) throws DBAccessException {

        // The issue-rate query is not paged, so rates exist for every matching item and not just
        // for the page being returned.
        String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf "
                + ",sum(isu) as isu ,sum(wois.qty) as qty"
                + " from " + "wo" + " left join " + "woi" + " on "
                + "wo.wo = woi.wo left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi" + " " + "where "
                + "wois.wo" + " is not null ";


        String sql1 = "select woi.wo as workOrderNumber, woi.wi as workOrderItemNumber, woi.pn as partNumber, "
                + "woi.pa as partType, woi.pn_from as partFrom, woi.description as description, woi.qty as quantity, "
                + "woi.asm as quantityAsm, woi.unit as unit, woi.start_date as startDate, wo.id as vendorId, "
                + "ab.name as name, woi.delivery as dateRequired, wo.originator as originator, woi.comments as workOrderItemComments, woi.notes as workOrderItemPrivateNotes, woi.status as status,  "
                + "woi.priority as priority, wo.project as project, woi.man_status as mfgStatus, woi.reldoc as relatedDoc, woi.cost as costPerUnit, woi.wo_net as extendPrice, "
                + "wo.currency as currency, " + "wo.dacct1 as debitAccount," + "wo.co_unit_id as companyUnitId, "
                + "max(woim.date_made) as competeDate, (woi.qty - woi.asm) as toBeAsm,  '0' as canAsm, wo.reldoc as orderRelatedDoc "
                + " from " + "wo" + " LEFT JOIN  " + "ab" + " ON wo.id = ab.id, " + "woi" + " LEFT JOIN woim"
                + " ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo ";


        // Parameter names here must be unique across all filters, because the same map binds both
        // queries.
        HashMap map = new HashMap();
        Date fDate = null;
        Date tDate = null;

        if (fromDate != null) {
            // Dates are widened to the start and end of their days, and bound with their time.
            fDate = BB2Util.getDateWithMinTime(fromDate);
        }

        if (toDate != null) {
            tDate = BB2Util.getDateWithMaxTime(toDate);
        }

        String sql = "";

        if ((woLike != null) && (woLike.length > 0)) {
            int i = 0;
            // The always-false "1=2" seed lets every prefix be appended as "or ...". The group
            // then matches any of the given work order prefixes.
            sql += " and ( 1=2 ";
            for (String wo : woLike) {
                sql += " or wo.wo like :WO" + i + " ";
                map.put("WO" + i, wo + "%");
                i++;
            }
            sql += " )";
        }

        if ((vendId != null) && !vendId.trim().equalsIgnoreCase("")) {
            sql += " and wo.id like :ID";
            map.put("ID", vendId + "%");
        }

        if ((partNumberLike != null) && !partNumberLike.trim().equalsIgnoreCase("")) {
            sql += " and woi.pn like :PART";
            map.put("PART", partNumberLike + "%");
        }

        if (BB2Util.isNotEmptyString(partNumbers)) {
            sql += " and woi.pn in (:PARTS) ";
            // The comma-separated list is split into an array so it can bind the IN clause. Only
            // surrounding whitespace of the whole string is trimmed, not that of each entry.
            map.put("PARTS", partNumbers.trim().split(","));
        }

        if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")) {
            sql += " and woi.pa = :PARTTYPE";
            map.put("PARTTYPE", partType.trim().toUpperCase());
        }

        if ((status != null) && (status.length != 0)) {
            // Only the first element decides whether the status filter applies. If it is empty or
            // "ALL", no status filter is added, whatever the other elements hold.
            if ((status[0] != null) && !"".equals(status[0])) {
                if (!"ALL".equals(status[0])) {
                    sql += " and woi.status in (:STATUS) ";
                    map.put("STATUS", status);
                }
            }
        }

        String dateTypeCol = "";

        // An unrecognised or empty date type falls back to the delivery date.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")) {

            dateTypeCol = "wo.entered";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")) {
            dateTypeCol = "woi.start_date";
        } else {
            dateTypeCol = "woi.delivery";
        }

        if (dateTypeCol != null && !"".equals(dateTypeCol)) {
            if ((fDate != null) && (tDate != null)) {
                sql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
                map.put("FDATE", fDate);
                map.put("TDATE", tDate);
            } else if ((fDate != null) && (toDate == null)) {
                sql += " and " + dateTypeCol + " >= :FDATE ";
                map.put("FDATE", fDate);
            } else if ((fDate == null) && (toDate != null)) {
                sql += " and " + dateTypeCol + " <= :TDATE ";
                map.put("TDATE", tDate);
            }
        }

        // A false hold value adds no condition, so on-hold and released orders are both returned.
        if (hold) {
            sql += " and wo.hold = :HOLD";
            map.put("HOLD", hold);
        }

        if ((project != null) && !project.trim().equalsIgnoreCase("")) {

            // The prefix match upper-cases the project. The exact match binds the value unchanged.
            if (isProjectLike) {
                sql += " and wo.project like :PROJECT";
                map.put("PROJECT", project.trim().toUpperCase() + "%");
            } else {
                map.put("PROJECT", project);
                sql += " and wo.project = :PROJECT";
            }
        }

        if ((originator != null) && !originator.trim().equalsIgnoreCase("")) {
            sql += " and wo.originator like :ORIGINATOR";
            map.put("ORIGINATOR", originator.trim().toUpperCase() + "%");
        }
        if ((relateDoc != null) && !"".equals(relateDoc)) {

            sql += " and wo.reldoc like :RELATEDOC";
            map.put("RELATEDOC", relateDoc.trim() + "%");

        }

        if ((contact != null) && !contact.trim().equalsIgnoreCase("")) {
            sql += " and wo.contact like :CONTACT";
            map.put("CONTACT", contact.trim().toUpperCase() + "%");
        }

        if (BB2Util.isNotEmptyString(accountNumber)) {
            sql += " and wo.dacct1 = :ACCOUNTNUMBER";
            map.put("ACCOUNTNUMBER", accountNumber);
        }


        // A company unit of "0" is treated as no company unit filter.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            sql += " and wo.co_unit_id = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId);
        }

        // The shared filter fragment is appended to both queries, before each query's own group by
        // clause.
        issue_rate_sql += sql;
        issue_rate_sql += " group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";

        List issue_rate_list = queryWithSqlWithOutOrderBy(issue_rate_sql, map);

        sql1 += sql;

        sql1 += " group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";

        List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);

        WorkOrderItemListResult itemResult = null;

        WorkOrderItemPK itemPk;
        PartPK partPk;

        List result = new ArrayList();
        Iterator it = list.iterator();

        String woNum, itemNum, pn, pa, partFrom, desc, unit, vendorId, vendorName, woOriginator, comments, privateNotes, woiStatus, priority, woProject, mfgStatus, relatedDoc, currency, accountNumber2, companyUnitId2;
        BigDecimal qty, asm, costPerUnit, extendPrice;
        Date startDate, dueDate, competeDate;
        BigDecimal toBeAsm;
        String orderRelatedDoc;

        HashMap<WorkOrderItemPK, BigDecimal> rMap = this.getIssuedRates(issue_rate_list);

        while (it.hasNext()) {
            // Indexes follow the select list of sql1. Index 28 is the constant '0' placeholder for
            // canAsm, which is skipped here because canAsm is computed below.
            Object[] item = (Object[]) it.next();
            woNum = (String) item[0];
            itemNum = (String) item[1];
            pn = (String) item[2];
            pa = (String) item[3];
            partFrom = item[4].toString();
            desc = (String) item[5];
            qty = new BigDecimal(item[6].toString());
            asm = new BigDecimal(item[7].toString());
            unit = (String) item[8];
            startDate = (Date) item[9];
            vendorId = (String) item[10];
            vendorName = (String) item[11];
            dueDate = (Date) item[12];
            woOriginator = (String) item[13];
            comments = (String) item[14];
            privateNotes = (String) item[15];
            woiStatus = (String) item[16];
            priority = (String) item[17];
            woProject = (String) item[18];
            mfgStatus = (String) item[19];
            relatedDoc = (String) item[20];
            costPerUnit = new BigDecimal(item[21].toString());
            extendPrice = new BigDecimal(item[22].toString());
            currency = (String) item[23];
            accountNumber2 = (String) item[24];
            companyUnitId2 = (String) item[25];
            competeDate = (Date) item[26];
            toBeAsm = new BigDecimal(item[27].toString());
            orderRelatedDoc = (String) item[29];

            LinkedHashSet refDoc1 = null;
            LinkedHashSet refDoc2 = null;
            if (needLoadRefDoc) {
                // Each call of RefDocDao runs once per returned row when reference documents are
                // requested. An empty result leaves the set null.
                List tempResult = new RefDocDao(getBB2Account()).getRefdocElementsforRefDocOne(woNum, itemNum);
                if (tempResult != null && tempResult.size() > 0) {
                    refDoc1 = new LinkedHashSet(tempResult);
                }
                tempResult = new RefDocDao(getBB2Account()).getRefdocElementsforRefDocTwo(woNum, itemNum);
                if (tempResult != null && tempResult.size() > 0) {
                    refDoc2 = new LinkedHashSet(tempResult);
                }
            }


            itemResult = new WorkOrderItemListResult();
            itemPk = new WorkOrderItemPK();
            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);

            partPk = new PartPK(pn, pa);
            itemResult.setWoItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(partFrom);
            itemResult.setPartDesc(desc);
            itemResult.setOriginator(woOriginator);
            itemResult.setComments(comments);
            itemResult.setNotes(privateNotes);
            itemResult.setDueDate(dueDate);
            itemResult.setQty(qty);
            itemResult.setAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setUnit(unit);
            itemResult.setVendorId(vendorId);
            itemResult.setVendorName(vendorName);
            itemResult.setStartDate(startDate);
            itemResult.setProject(woProject);
            itemResult.setPriority(priority);
            itemResult.setRefDoc2(refDoc2);
            itemResult.setRefDoc1(refDoc1);
            itemResult.setMfgStatus(mfgStatus);
            itemResult.setRelatedDoc(relatedDoc);
            itemResult.setExtendPrice(extendPrice);
            itemResult.setCostPerUnit(costPerUnit);
            itemResult.setCurrency(currency);
            itemResult.setCompletedDate(competeDate);
            itemResult.setAccountNumber(accountNumber2);
            itemResult.setCompanyUnitId(companyUnitId2);
            itemResult.setToBeAsm(toBeAsm);
            BigDecimal issueRate = rMap.get(itemPk);
            itemResult.setOrderRelatedDoc(orderRelatedDoc);
            // An item with no issue-rate entry counts as having nothing issued.
            issueRate = issueRate == null ? BigDecimal.ZERO : issueRate;

            // Quantity that the issued material allows to assemble beyond what is already assembled
            BigDecimal canAsm = qty.multiply(issueRate).subtract(asm).setScale(4, BigDecimal.ROUND_HALF_UP);
            // Negative results are clamped to zero. For example, qty 10 with rate 0.5 and asm 3
            // gives 5 - 3 = 2.0000, while asm 7 gives -2, which becomes 0.
            canAsm = canAsm.max(BigDecimal.ZERO);
            itemResult.setCanAsm(canAsm);

            result.add(itemResult);
        }


        return result;
    }

	/**
	 * Short form: project is a prefix match, no related-doc or contact filter, and hold is not
	 * filtered.
	 */
	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			String partNumberLike, String partType, String vendId, String status[], String project, String originator, String accountNumber, 
			String companyUnitId) throws DBAccessException{
		return this.getWorkOrderItemListResultsCountByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId, status, 
				project, true, originator, "", null, accountNumber, companyUnitId, false);
	}

	/**
	 * Counts work order items, joined to their order, that match the given filters. Empty or null
	 * filters are left out of the query. Text filters are prefix matches ("value%").
	 */
	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			String partNumberLike, String partType, String vendId, String status[], String project, boolean isProjectLike, String originator, 
			String relateDoc, String contact, String accountNumber, String companyUnitId, Boolean isHold) throws DBAccessException{
		String hql = "select count(*) " +
					 " from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab " + 
					 " where wo.workOrderNumber = woi.pk.workOrderNumber ";
		HashMap map = new HashMap();
		
		java.util.Date fDate = null;
		java.util.Date tDate = null;
		// The range is widened to the start of the from-day and the end of the to-day so both
		// whole days are included.
		if(fromDate != null)
			fDate = BB2Util.getDateWithMinTime(fromDate);
		if(toDate != null)
			tDate = BB2Util.getDateWithMaxTime(toDate);
		
		if(woLike != null && !woLike.trim().equalsIgnoreCase("")){
			hql += " and wo.workOrderNumber like :WO";
			map.put("WO", woLike + "%");
		}
		if(vendId!=null && !vendId.trim().equalsIgnoreCase("")){
			hql += " and wo.vendorId like :ID";
			map.put("ID", vendId + "%");
		}
		if(partNumberLike != null && !partNumberLike.trim().equalsIgnoreCase("")){
			hql += " and woi.partNumber like :PART";
			map.put("PART", partNumberLike + "%");
		}
		if(relateDoc!=null && !"".equals(relateDoc)){
			hql += " and wo.relatedDoc like :RELATEDOC";
			map.put("RELATEDOC", relateDoc.trim()+"%");
		}
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			hql += " and woi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}
		// Only the first status is checked for blank or "ALL"; when it passes, the whole array is
		// bound to the IN list.
		if(status!=null && status.length!=0 && status[0]!=null && !"".equals(status[0]) && !"ALL".equals(status[0])){
			hql += " and woi.status in (:STATUS) ";
			map.put("STATUS", status);
		}		
		
		// Any date type other than "WO DATE" or "STARTDATE", including null, filters on the item's
		// required date.
		String dateTypeCol = "";
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")){
			dateTypeCol = "wo.entered";
		}else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")){
			dateTypeCol = "woi.startDate";
		}else{//Due Date
			dateTypeCol = "woi.dateRequired";
		}
		if(dateTypeCol!=null && !"".equals(dateTypeCol) ){
			if(fDate !=null && tDate!=null){
				hql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
				map.put("FDATE", fDate);
				map.put("TDATE", tDate);
			}else if(fDate !=null && toDate==null){
				hql += " and " + dateTypeCol + " >= :FDATE ";
				map.put("FDATE", fDate);
			}else if(fDate ==null && toDate!=null){
				hql += " and " + dateTypeCol + " <= :TDATE ";
				map.put("TDATE", tDate);
			}
		}
		if(isHold){
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", isHold);
		}	
		// A LIKE search upper-cases the project, but an exact match binds it as given.
		if(project!=null && !project.trim().equalsIgnoreCase("")){
			if(isProjectLike){
				hql += " and wo.project like :PROJECT";
				map.put("PROJECT", project.trim().toUpperCase()+"%");
			}else{
				map.put("PROJECT", project);
				hql += " and wo.project = :PROJECT";
			}
		}
		if(originator!=null && !originator.trim().equalsIgnoreCase("")){
			hql += " and wo.originator like :ORIGINATOR";
			map.put("ORIGINATOR", originator.trim().toUpperCase()+"%");
		}
		if(contact!=null && !contact.trim().equalsIgnoreCase("")){
			hql += " and wo.contact like :CONTACT";
			map.put("CONTACT", contact.trim().toUpperCase()+"%");
		}		
		if(BB2Util.isNotEmptyString(accountNumber)){
			hql += " and wo.debitAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		// A company unit of "0" means no unit filter.
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		return getCount(hql, map);
	}

	/**
	 * Open items are those in status OPEN or NOT APPROVED, searched by work order number prefix.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int firstIndex, int maxLength) throws DBAccessException{
		return this.findWorkOrderItemListResultsByDate(woNumber, null, null, null, null, null, null, 
				new String[]{"OPEN","NOT APPROVED"}, null, null, false, null, null, firstIndex, maxLength);
	}

	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws DBAccessException{
		return this.getWorkOrderItemListResultsCountByDate(woNumber, null, null, null, null, null, null, 
				new String[]{"OPEN","NOT APPROVED"}, null, null, null, null);
	}

	/**
	 * Lists work orders still NOT APPROVED whose number starts with the given text, newest number
	 * first. Returns an empty list when nothing matches.
	 */
	public List findWorkOrderCheckListResults(String startWith, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select wo.workOrderNumber, wo.vendorId, ab.name, wo.originator, wo.entered, wo.delivery, wo.grantTotal, wo.currency, wo.project, wo.priority, wo.workOrderComments, wo.status "+
					 " from WorkOrder wo left join wo.vendorAddressInfo ab "+
					 " where wo.workOrderNumber like :WO and status='NOT APPROVED' order by wo.workOrderNumber DESC ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", startWith + "%");
		
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		
		if(poList == null || poList.size() == 0 )
			return result;
		
		Iterator iter = poList.iterator();
		while(iter.hasNext()){
			// The column order of the select above fixes these array positions; change both
			// together.
			Object[] item = (Object[]) iter.next();
			String woNumber = (String)item[0];
			String vendorId = (String)item[1];
			String vendorName = (String)item[2];
			String originator = (String)item[3];
			java.util.Date woDate = (java.util.Date)item[4];
			java.util.Date delivery = (java.util.Date)item[5];
			BigDecimal apTotal = (BigDecimal)item[6];
			String currency = (String)item[7];
			String project = (String)item[8];
			String priority = (String)item[9];
			String comments = (String)item[10];
			String status = (String)item[11];
			
			WorkOrderCheckListResult resultItem = new WorkOrderCheckListResult();
			resultItem.setWoNumber(woNumber);
			resultItem.setWoDate(woDate);
			resultItem.setApTotal(apTotal);
			resultItem.setOriginator(originator);
			resultItem.setCurrency(currency);
			resultItem.setDueDate(delivery);
			resultItem.setStatus(status);
			resultItem.setVendorId(vendorId);
			resultItem.setVendorName(vendorName);
			resultItem.setProject(project);
			resultItem.setPriority(priority);
			resultItem.setComments(comments);
			
			result.add(resultItem);
		}
		return result;
	}

	public int getWorkOrderCheckListResultsCount(String startWith) throws DBAccessException{
		// Must use the same filter as findWorkOrderCheckListResults so paging counts agree.
		String hql = "select count(*) from WorkOrder as wo where wo.workOrderNumber like :WO and status='NOT APPROVED'";
		HashMap<String, String> map = new HashMap();
		map.put("WO", startWith + "%");
		return getCount(hql, map);
	}

	public boolean isWorkOrderItemExist(WorkOrderItemPK pk) throws DBAccessException{
		String hql = "select count(*) from WorkOrderItem woi  " + 
					 " where woi.pk.workOrderNumber = :WO and woi.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		return isExist(hql, map);
	}

	/**
	 * True when an item for this part and source exists in any status that does not start with
	 * CLOSED or CANCELLED.
	 */
	public boolean isWOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException{
		String hql = "select count(*) from WorkOrderItem woi where woi.partNumber = :PN and woi.partType = :PA  "
				+ "and woi.partFrom = :PARTFROM and woi.status not like 'CLOSED%' and woi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}

	/**
	 * The field name becomes part of the query text, so only fixed property names from this class
	 * are passed.
	 */
	private Object getWorkOrderField(String woNumber, String fieldName) throws DBAccessException{
		//fieldName is a WorkOrder property name placed directly into the query
		String hql = "select wo." + fieldName + " from WorkOrder as wo where wo.workOrderNumber=:WONUMBER";
		HashMap<String, String> map = new HashMap();
		map.put("WONUMBER", woNumber);
		return queryObject(hql, map);
	}

	public String getVendorForWorkOrder(String woNumber) throws DBAccessException{
		return (String)getWorkOrderField(woNumber, "vendorId");
	}

	/**
	 * Native SQL against the wo table. The numeric type of the result depends on the driver, so it
	 * goes through its string form to a double. Returns 0 when nothing matches.
	 */
	public int getCurrentWorkOrderNumberLength(String woNumberLike) throws DBAccessException{
		String sql = "select max(length(wo)) as maxlength from wo where wo like :WO_LIKE ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_LIKE",woNumberLike + "%");
		Object length = queryObjectWithSql(sql, map);
		if(length == null)
			return 0;
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}

	/**
	 * Builds a LIKE pattern of the prefix, the year code and one "_" for each remaining digit, so
	 * only numbers of exactly that length match. For example, prefix "W", year code "24" and 6
	 * digits give "W24____". Because every match has the same length, the descending string order
	 * puts the highest sequence number in the first row.
	 */
	public String getMaxWoNumber(String woNumber, String yearCode, int digits) throws DBAccessException{
		String queryMaxNumber = woNumber + yearCode;
		// If digits is not larger than the year code length, no "_" is added and only the bare
		// prefix plus year code can match.
		for(int ii = 1; ii<= (digits - yearCode.length()); ii++){
			queryMaxNumber += "_";
		}
		//_ matches any single character, % matches any string.
		String hql = "select workOrderNumber from WorkOrder "
					+ " where workOrderNumber like :WO_PREFIX order by workOrderNumber desc ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_PREFIX",queryMaxNumber);
		return (String)queryObject(hql, map);
	}

	/**
	 * Returns one more than the highest item number on the order, zero-padded to three digits.
	 * Items 001 and 007 give "008"; an order with no items gives "001". Item numbers must parse as
	 * integers.
	 */
	public String getNextWorkOrderItemNumber(WorkOrderVO vo) throws DBAccessException{
		int i = 0;
		for(Iterator it = vo.getWorkOrderItem().iterator();it.hasNext();){
			WorkOrderItemVO item = (WorkOrderItemVO) it.next();
			Integer num = new Integer(item.getPk().getWorkOrderItemNumber());
			i = Math.max(i, num.intValue());
		}
		i++;
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newNum = numberFormat.format(i);
		return newNum;
	}

	/**
	 * Sets the vendor and fills only the blank currency, language, ship-via and terms. Currency
	 * comes from the company's local currency, the rest from the vendor. Nothing changes when the
	 * vendor is not found.
	 */
	public WorkOrderVO setVendorInfo(WorkOrderVO vo, String vendorId) throws DBAccessException{
		CustomerVendorAddress vendor = new AddressDao(super.getBB2Account()).getCustomerVendorPOById(vendorId);
		String currency = new CompanySettingsDao(super.getBB2Account()).getLocalCurrency();
		if(vendor!=null){
			vo.setVendorId(vendorId);
			if(vo.getCurrency() == null || vo.getCurrency().trim().equals("")) vo.setCurrency(currency);
			if(vo.getLanguage() == null || vo.getLanguage().trim().equals("")) vo.setLanguage(vendor.getLanguage());
			if(vo.getShipVia() == null || vo.getShipVia().trim().equals("")) vo.setShipVia(vendor.getVendorShipVia());
			if(vo.getTerms() == null || vo.getTerms().trim().equals("")) vo.setTerms(vendor.getVendorTerms());				
		}
		return vo;
	}

	public WorkOrder setVendorInfo(WorkOrder po, String vendorId) throws DBAccessException{
		String currency = new CompanySettingsDao(super.getBB2Account()).getLocalCurrency();
		CustomerVendorAddress vendor = new AddressDao(super.getBB2Account()).getCustomerVendorPOById(vendorId);
		if(vendor!=null){
			po.setVendorId(vendorId);
			if(po.getCurrency() == null || po.getCurrency().trim().equals("")) po.setCurrency(currency);
			if(po.getLanguage() == null || po.getLanguage().trim().equals("")) po.setLanguage(vendor.getLanguage());
			if(po.getShipVia() == null || po.getShipVia().trim().equals("")) po.setShipVia(vendor.getVendorShipVia());
			if(po.getTerms() == null || po.getTerms().trim().equals("")) po.setTerms(vendor.getVendorTerms());
		}
		return po;
	}

	/**
	 * Part number, type and source are always overwritten; the description only when blank.
	 */
	public WorkOrderItemVO setBB2PartInfo(WorkOrderItemVO vo, BB2Part part) throws DBAccessException{
		String desc = new BB2CommonDao(super.getBB2Account()).getBB2PartDescription(part, "");
		vo.setPartNumber(part.getPartPk().getPartNumber());
		vo.setPartType(part.getPartPk().getPartType());
		vo.setPartFrom(part.getPartFrom());
		if(vo.getDescription() == null || vo.getDescription().trim().equals("")) vo.setDescription(desc);
		return vo;
	}

	/**
	 * When the tool is found, its description replaces any existing one and the source is fixed to
	 * "TOOL ROOM".
	 */
	public WorkOrderItemVO setToolInfo(PartPK partPk, WorkOrderItemVO vo) throws DBAccessException{
		ToolVO tool = new ToolDao(super.getBB2Account()).getToolByPk(partPk);
		if(tool!=null){
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());
		}
		return vo;
	}	

	/**
	 * Recomputes the money fields of one item from quantity, unit cost, discount percent and tax
	 * percent. Each step is rounded to 2 places with HALF_UP. For example, qty 3 at 10.005 gives
	 * sub 30.015, rounded to 30.02. A 5% discount gives 1.501, rounded to 1.50, so net is 28.52.
	 * 8% tax gives 2.2816, rounded to 2.28, so total is 30.80. With 10 already made, open is
	 * 18.52.
	 */
	public WorkOrderItemVO countAccount(WorkOrderItemVO itemVo) throws DBAccessException{
		
		// A null item or one without a key returns null, so callers that sum results must not pass
		// such items.
		if(itemVo ==null || itemVo.getPk() == null)
			return null;
		
		BigDecimal qty = itemVo.getQuantity(); 		BigDecimal cost = itemVo.getCostPerUnit();
		// Discount and tax are stored as percentages; moving the point left by two turns 5 into
		// 0.05.
		BigDecimal discount = itemVo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
		BigDecimal apMade = itemVo.getWoMade();
		
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
			
		// Open is taken from the net amount before tax, not from the total.
		BigDecimal apOpen = apNet.subtract(apMade);
		
		// Tax is charged on the amount after discount.
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		itemVo.setExtendPrice(apNet);		
		itemVo.setWoOpen(apOpen);
		itemVo.setWoTotal(apTotal);
		
		itemVo.setWoSub(itemSubTotal);
		itemVo.setWoDisc(itemTotalDiscount);
		itemVo.setWoTax(itemTotalTax);
		
		return itemVo;
	}

	/**
	 * Same arithmetic as the value-object version; the two must be kept in step so screen and
	 * stored totals agree.
	 */
	public WorkOrderItem countAccount(WorkOrderItem itemPo) throws DBAccessException{
		
		if(itemPo ==null || itemPo.getPk() == null)
			return null;
		
		BigDecimal qty = itemPo.getQuantity(); 		BigDecimal cost = itemPo.getCostPerUnit();
		BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
		BigDecimal apMade = itemPo.getWoMade();
		
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
			
		BigDecimal apOpen = apNet.subtract(apMade);
		
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		itemPo.setExtendPrice(apNet);		
		itemPo.setWoOpen(apOpen);
		itemPo.setWoTotal(apTotal);
		
		itemPo.setWoSub(itemSubTotal);
		itemPo.setWoDisc(itemTotalDiscount);
		itemPo.setWoTax(itemTotalTax);
		
		return itemPo;
	}

	/**
	 * Sums the per-item amounts into the header after recomputing each item, then adds freight to
	 * the grand total only. Freight is not part of the subtotal, tax or open amount.
	 */
	public WorkOrderVO countAccount(WorkOrderVO vo) throws DBAccessException{
		if(vo==null) return null;
		// Without an item collection the header totals are left as they were.
		if(vo.getWorkOrderItem() == null) return vo;
			
		Iterator it = vo.getWorkOrderItem().iterator();
		
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		
		while(it.hasNext()){
			WorkOrderItemVO item = (WorkOrderItemVO)it.next();
			// Every item is recomputed here first, so stale item amounts never reach the header
			// sums.
			item = this.countAccount(item);		
			
			apSub = apSub.add(item.getWoSub());
			apDisc = apDisc.add(item.getWoDisc());
			apNet = apNet.add(item.getExtendPrice());
			apRcvd = apRcvd.add(item.getWoMade());
			apOpen = apOpen.add(item.getWoOpen());
			apTax = apTax.add(item.getWoTax());

			apTotal = apTotal.add(item.getWoTotal());
		}
		
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setWoSub(apSub);
		vo.setWoDisc(apDisc);
		vo.setSubTotal(apNet);
		vo.setWoMade(apRcvd);
		vo.setWoOpen(apOpen);
		vo.setTotalTax(apTax);
		vo.setGrantTotal(apTotal);
		return vo;
	}

	/**
	 * Persistent-object twin of the header total calculation; keep both in step.
	 */
	public WorkOrder countAccount(WorkOrder po) throws DBAccessException{
		if(po==null) return null;
		if(po.getWorkOrderItem() == null) return po;
			
		Iterator it = po.getWorkOrderItem().iterator();
		
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		
		while(it.hasNext()){
			WorkOrderItem item = (WorkOrderItem)it.next();
			item = this.countAccount(item);		
			
			apSub = apSub.add(item.getWoSub());
			apDisc = apDisc.add(item.getWoDisc());
			apNet = apNet.add(item.getExtendPrice());
			apRcvd = apRcvd.add(item.getWoMade());
			apOpen = apOpen.add(item.getWoOpen());
			apTax = apTax.add(item.getWoTax());

			apTotal = apTotal.add(item.getWoTotal());
		}
		
		apTotal = apTotal.add(po.getTotalFreight());
		
		po.setWoSub(apSub);
		po.setWoDisc(apDisc);
		po.setSubTotal(apNet);
		po.setWoMade(apRcvd);
		po.setWoOpen(apOpen);
		po.setTotalTax(apTax);
		po.setGrantTotal(apTotal);
		return po;
	}

	/**
	 * Gets the BB2 part of a work order item.
	 * @param itemPk key of the work order item
	 * @return the item's part, or null if the item is not found
	 * @throws DBAccessException
	 */
	public BB2Part getPartOfWorkOrderItem(WorkOrderItemPK itemPk) throws DBAccessException{
		String hql = "select partNumber, partType, partFrom  from WorkOrderItem "+
					 " where pk.workOrderNumber=:WORKORDER_NO and pk.workOrderItemNumber=:ITEM_NO ";
		HashMap<String, String> map = new HashMap();
		map.put("WORKORDER_NO", itemPk.getWorkOrderNumber());
		map.put("ITEM_NO", itemPk.getWorkOrderItemNumber());
		
		List list = query(hql, map);
		BB2Part part = null;
		if(list !=null && list.size()>0){
			// Only the first row is used; the key identifies a single item.
			Object[] items = (Object[]) list.get(0);
			String pn = (String)items[0];
			String pa = (String)items[1];
			String pf = (String)items[2];
			
			part = new BB2Part(pn, pa, pf);
		}
		return part;
	}

	public WorkOrderItemVO initWorkOrderItemForNA(String woNumber,
			String itemNum, String naDesc, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);

		if (vo == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		// Only the last three characters of itemNum are kept. "W01042" becomes "042", which then
		// becomes item number 42.
		if (itemNum.length() > 3) {
			itemNumber = itemNum.substring(itemNum.length() - 3);
		}
		// An empty item number makes the method ask for the next free number on the work order.
		// Any other text must parse as an integer, or the Integer constructor below throws
		// NumberFormatException.
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		// Pads the item number to three digits, so 7 becomes "007". Because at most three
		// characters reach this point, the value is never more than 999 and the maximum-digits
		// limit never truncates.
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);
		// a new item starts today; its editor (WOPartEditPane) requires a start date
		item.setStartDate(new Date());

		item.setPartNumber("NA");
		item.setDescription(naDesc);
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		
		String currency = vo.getCurrency();
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),
				currency, this.getBB2Account());
		// If no exchange rate is found for the work order currency, 1 is used, so costs stay
		// unconverted rather than becoming null.
		exchange = exchange == null ? new BigDecimal(1) : exchange;
		item.setStatus(vo.getStatus());
		// Tax rate, discount, delay days and required date are copied from the first non-null
		// existing item, so every item on one work order shares them.
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemVO initWorkOrderItemForPart(String woNumber,
			String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);
		CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
		CompanyVO co = coDao.getCompanySettings();

		Part part = (new PartDao(this.getBB2Account())).getPartPoByPk(partPk);

		// The work order and part are fetched before this check, so the company-settings lookup
		// runs even when null is returned.
		if (vo == null || part == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		// Same three-character trim as the NA item: an empty string takes the next free number,
		// and any other text must be numeric.
		if (itemNum.length() > 3)
			itemNumber = itemNum.substring(itemNum.length() - 3);
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);
		item.setStartDate(new Date());

		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("INVENTORY");
		// Cost, exchange and over-percent fields are set only when the part has inventory data.
		// Otherwise they stay at whatever WorkOrderItemVO defaults to.
		if (part.getPartInventory() != null) {
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
					new Date(), currency, getBB2Account());

			exchange = exchange == null ? BigDecimal.ONE : exchange;
			// The cost checked against the cost-control threshold is the average cost. It switches
			// to the standard cost only when the company's cost-control-by setting, trimmed,
			// equals "STD COST".
			BigDecimal originalCost = part.getPartInventory().getAverageCost();
			if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
				originalCost = part.getPartInventory().getStandardCost();
			}
			
			// The original cost stays in the base currency, but the unit costs below are
			// multiplied by the exchange rate. With an average cost of 10 and a rate of 1.3,
			// costPerUnit is 13 while originalCost is 10 (or the standard cost).
			item.setOriginalCost(originalCost);
			item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
			item.setStdCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));
			// The company over-percent applies only when cost control is on, the original cost is
			// at least the configured start amount, and the percent is not negative. In every
			// other case zero is used.
			if (co!=null && co.isUseWorkOrderCostControl()
					&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart())>=0
					&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO)>=0){
				item.setOverPercent(co.getWorkOrderOverPercent());
			}else{
				item.setOverPercent(BigDecimal.ZERO);
			}
		}
		String descript = CommonUtil.getPartDescription(new BB2Part(partPk,
				"INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());
		item.setDescription(descript);
		item.setDwg(part.getDrawing());
		item.setModelNumber(part.getModelNumber());
		item.setRevision(part.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(part.getPartUnit());
		item.setWiFlag(part.getWi());
		// Default WI set selection
		item.setSetId((new WorkInstructionDao(getBB2Account())).getDefaultWISetId(new BB2Part(partPk,
				"INVENTORY")));
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemVO initWorkOrderItemForTool(String woNumber,
			String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);
		CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
		CompanyVO co = coDao.getCompanySettings();

		// The tool is looked up with the same PartPK as a part. It differs from the part path only
		// in using the "TOOL ROOM" source.
		ToolVO tool = (new ToolDao(this.getBB2Account())).getToolByPk(partPk);

		if (vo == null || tool == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		if (itemNum.length() > 3)
			itemNumber = itemNum.substring(itemNum.length() - 3);
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);
		item.setStartDate(new Date());

		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("TOOL ROOM");
		if (tool.getPartInventory() != null) {
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
					new Date(), currency, getBB2Account());

			exchange = exchange == null ? BigDecimal.ONE : exchange;
			BigDecimal originalCost = tool.getPartInventory().getAverageCost();
			// The same cost-control rule as for parts: standard cost replaces average cost only
			// under the "STD COST" setting.
			if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
				originalCost = tool.getPartInventory().getStandardCost();
			}
			
			item.setOriginalCost(originalCost);
			item.setCostPerUnit(tool.getPartInventory().getAverageCost().multiply(exchange));
			item.setStdCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange));
			// Over-percent follows the same threshold rule as for parts, using the selected
			// original cost in base currency.
			if (co!=null && co.isUseWorkOrderCostControl()
					&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart())>=0
					&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO)>=0){
				item.setOverPercent(co.getWorkOrderOverPercent());
			}else{
				item.setOverPercent(BigDecimal.ZERO);
			}
		}
		String descript = CommonUtil.getPartDescription(new BB2Part(partPk,
				"TOOL ROOM"), vo.getLanguage(), getBB2Account().getSystem());
		item.setDescription(descript);
		item.setDwg(tool.getDrawing());
		item.setModelNumber(tool.getModelNumber());
		item.setRevision(tool.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(tool.getPartUnit());
		item.setWiFlag(tool.getWi());
		// Default WI set selection
		item.setSetId((new WorkInstructionDao(getBB2Account())).getDefaultWISetId(new BB2Part(partPk,
				"TOOL ROOM")));
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemIssueVO addWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		// The primary key is passed separately so the base add can use it when storing the record.
		WorkOrderItemIssue result = (WorkOrderItemIssue) add(po, po.getPk());
		return (WorkOrderItemIssueVO) PVFactory.getInstance().getVO(result);
	}

	public WorkOrderItemIssue addWorkOrderItemIssuePo(WorkOrderItemIssue po)
			throws DBAccessException {
		WorkOrderItemIssue result = (WorkOrderItemIssue) add(po, po.getPk());
		return result;
	}

	public void updateWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		// Only the value-object overload stamps lastDate. The overload that takes a persistent
		// object writes it as given.
		po.setLastDate(new Date());
		update(po);
	}

	public void updateWorkOrderItemIssue(WorkOrderItemIssue po)
			throws DBAccessException {
		update(po);
	}

	public Short getWorkOrderItemIssueMaxItemNumber(WorkOrderItemPK woItemPk)
			throws DBAccessException {
		// Returns the highest issue item number within one work order item. The result is null
		// when that item has no issues yet.
		String hql = "select max(wois.pk.itemNumber) as maxItemNumber "
				+ " from WorkOrderItemIssue wois "
				+ " where wois.pk.workOrderNumber = :WO_NUM "
				+ " and wois.pk.workOrderItemNumber = :WOI_NUM ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_NUM", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
		// The cast assumes the mapped itemNumber property is a Short.
		Short result = (Short) queryObject(hql, map);
		return result;
	}

	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(
			WorkOrderItemIssuePK issuePk) throws DBAccessException {
		WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) findByPk(
				WorkOrderItemIssue.class, issuePk);
		return vo;
	}

	public WorkOrderItemIssue getWorkOrderItemIssuePoByPk(
			WorkOrderItemIssuePK issuePk) throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) findPoByPk(
				WorkOrderItemIssue.class, issuePk);
		return po;
	}

	public WorkOrderItemIssue getWorkOrderItemIssueByBb2part(
			WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {

		// Matches one issue by work order item plus part number, type and source. This assumes at
		// most one issue has that combination; findWorkOrderItemIssueByBb2part returns every
		// match.
		String hql = "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ " and issue.pk.workOrderItemNumber = :WI "
				+ " and issue.partNumber = :PN " + " and issue.partType = :PA "
				+ " and issue.partFrom = :PF ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartPk().getPartNumber());
		map.put("PA", bb2Part.getPartPk().getPartType());
		map.put("PF", bb2Part.getPartFrom());
		return (WorkOrderItemIssue) queryObject(hql, map);
	}

	public List<WorkOrderItemIssue> findWorkOrderItemIssueByBb2part(
			WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {

		String hql = "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ " and issue.pk.workOrderItemNumber = :WI "
				+ " and issue.partNumber = :PN " + " and issue.partType = :PA "
				+ " and issue.partFrom = :PF ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartPk().getPartNumber());
		map.put("PA", bb2Part.getPartPk().getPartType());
		map.put("PF", bb2Part.getPartFrom());
		return query(hql, map);
	}

	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		delete(po);
	}

	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK issuePk)
			throws DBAccessException {
		deletePO(WorkOrderItemIssue.class, issuePk);
	}

	/**
	 * used to delete work order item issue with same part number, type and from,
	 * for the same work order item.
	 * @param itemPk
	 * @param part
	 * @throws DBAccessException
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemPK itemPk, BB2Part part) throws DBAccessException{
		// Bulk delete by work order item and part identity. The property names here are wo, wi,
		// pn, pa and pn_from, not the pk paths used by the other queries. Note that part number
		// and type are read straight from BB2Part here, not through getPartPk.
		String hql = "delete from WorkOrderItemIssue "
				+" where wo = :WO and wi = :WI and pn =:PN and pa=:PA and pn_from=:PF";
		HashMap<String, String> map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());

		delete(hql,map);
	}

	public boolean isWorkOrderItemIssueExist(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		// The map is typed to Object because itemNumber is not a String.
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		return isExist(hql, map);
	}

	/**
	 * used to check whether there exists the same part (number, type and from)
	 * in the same work order item. 
	 * 
	 * @param pk
	 * @param part
	 * @return true if such an issue exists
	 * @throws DBAccessException
	 */
	public boolean isWorkOrderItemIssueExist(WorkOrderItemPK pk, BB2Part part)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue issue "
				+ " where issue.partNumber = :PN and issue.partType = :PTYPE and issue.partFrom = :PFROM"
				+" and issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		return isExist(hql, map);
	}

	public PartPK getPartPkOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partNumber, issue.partType from "
				+ " WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		List list = query(hql, map);
		// Only the first row is used. Since all three key fields are matched, at most one row is
		// expected, and null is returned when there is none.
		if (list != null && list.size()>0) {
			Object[] objs = (Object[]) list.get(0);
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			PartPK partPk = new PartPK(partNumber, partType);
			return partPk;
		}
		return null;
	}

	public String getPartFromOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partFrom from "
				+ " WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		List list = query(hql, map);
		if (list != null && list.size()>0) {
			String partFrom = (String) list.get(0);
			return partFrom;
		}
		return null;
	}

	private BigDecimal getSumIssuedCost(WorkOrderItemPK pk) throws DBAccessException{
		BigDecimal res = BigDecimal.ZERO;
		// Sums issueQuantity times cost over every issue row of one work order item, so a single
		// query gives the total issued cost. If no rows match, the aggregate is null and ZERO is
		// returned.
		String hql ="select sum(issueQuantity*cost) from WorkOrderItemIssue where pk.workOrderNumber =:WO and pk.workOrderItemNumber =:WI";
		HashMap<String, String> map = new HashMap<String,String>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if (obj!=null){
			// Going through toString lets this work whatever numeric type the query hands back for
			// the product, without casting to one type.
			res = res.add(new BigDecimal(obj.toString()));
		}
		return res;
	}

	public void alarmWorkOrderItemCost(WorkOrderItemPK pk) throws DBAccessException {
		WorkOrderItem po = getWorkOrderItemPoById(pk);
		
		// Items with no row, NOT APPROVED or CANCELLED are left alone. Nothing is changed or saved
		// for them.
		if(po == null || "NOT APPROVED".equals(po.getStatus()) || "CANCELLED".equals(po.getStatus())) {
			
		} else {
				// A reviewed item has both a reviewed date and a non-blank reviewer. Its cost
				// alarm is frozen and never recomputed or saved here.
				if(po.getReviewedDate()!=null && po.getReviewedBy()!=null && !"".equals(po.getReviewedBy().trim())){
					//This item has been handled by reviewer! don't need check it anymore.
				} else {
					if(po.getQuantity().compareTo(BigDecimal.ZERO)<=0){
						
					} 
					else {
							// Items with no positive original cost, part number "NA" or source
							// "TOOL ROOM" keep their current alarm and are not saved. This is the
							// same exclusion set used by getWOItemCostControlAgent.
							if(po.getOriginalCost().compareTo(BigDecimal.ZERO)<=0){
								
							} else if("NA".equals(po.getPartNumber())){
								
							} else if("TOOL ROOM".equals(po.getPartFrom()) ){
								
							} else {
								// The allowed variance per unit is originalCost * overPercent /
								// 100, rounded to 4 places. For example, cost 12.50 at 8% gives
								// 1.0000.
								BigDecimal varCost = po.getOriginalCost().
														multiply(po.getOverPercent().
																   movePointLeft(2)
																 ).setScale(4, BigDecimal.ROUND_HALF_UP);
								if(varCost.compareTo(BigDecimal.ZERO)<=0){
									po.setCostAlarm(false);
								} else {
									BigDecimal sumcost = getSumIssuedCost(pk);
									if(sumcost.compareTo(BigDecimal.ZERO)<=0){
										po.setCostAlarm(false);
									} else if(sumcost.compareTo(po.getQuantity().multiply(po.getOriginalCost().add(varCost)))>0){
										po.setCostAlarm(true);
									} else {
										po.setCostAlarm(false);
									}
								}
								// Saved on every path through this branch, including when the
								// alarm ends up false. A cleared alarm is therefore persisted too.
								update(po);
						}
					}
				}
			}	
	}

	/**
	 * Returns the issued quantity of one issue line, or null when no line matches the key.
	 */
	public BigDecimal getIssueQuantityOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
String hql = "select issue.issueQuantity from "+
		" WorkOrderItemIssue issue "+
		" where issue.pk.workOrderNumber = :WO "+
		"and issue.pk.workOrderItemNumber = :WI "+
		"and issue.pk.itemNumber = :ITEM";
HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
List list = query(hql, map);	
if(list!=null && list.size()>0){
	BigDecimal issueQty = (BigDecimal)list.get(0);
	return  issueQty;	
 				}
 			return null;
	}

/**
 * Returns the unit cost stored on one issue line, or null when no line matches.
 */
public BigDecimal getCostOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
		throws DBAccessException{
	String hql = "select issue.cost from "+
							" WorkOrderItemIssue issue "+
							" where issue.pk.workOrderNumber = :WO "+
							"and issue.pk.workOrderItemNumber = :WI "+
							"and issue.pk.itemNumber = :ITEM";
	HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("WO", pk.getWorkOrderNumber());
			map.put("WI", pk.getWorkOrderItemNumber());
			map.put("ITEM", pk.getItemNumber());
	List list = query(hql, map);	
 				
	if(list!=null && list.size()>0){
		 	BigDecimal cost = (BigDecimal)list.get(0);
 			return cost;
 			 	} 			
 			return null;
 		}	

	/**
	 * Outstanding demand is quantity minus issueQuantity. For example, 10 ordered and 4 issued
	 * gives 6. Returns null when no line matches.
	 */
	public BigDecimal getPartDemandQtyOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
String hql = "select issue.quantity, issue.issueQuantity from "+
		" WorkOrderItemIssue issue "+
		" where issue.pk.workOrderNumber = :WO "+
		"and issue.pk.workOrderItemNumber = :WI "+
		"and issue.pk.itemNumber = :ITEM";
HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
List list = query(hql, map);	
if(list!=null && list.size()>0){
	Object[] objs = (Object[])list.get(0);
	BigDecimal qty = (BigDecimal)objs[0];
	BigDecimal issue = (BigDecimal)objs[1];
	// A null quantity or issueQuantity on the row throws NullPointerException here.
	BigDecimal demand = qty.subtract(issue);
	return  demand;	
 				}
 			return null;
	}

	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
	String hql = "select issue.description  from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.pk.itemNumber = :ITEM";
	HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("WO", pk.getWorkOrderNumber());
		    map.put("WI", pk.getWorkOrderItemNumber());
		    map.put("ITEM", pk.getItemNumber());
   return (String)queryObject(hql, map);			
	}

	/**
	 * The same part can appear on several issue lines, so only the first row is fetched. An empty
	 * string is returned, not null, when there is no match.
	 */
	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemPK itemPk,
															PartPK partPk,
															String partFrom) 
	throws DBAccessException{
	String hql = "select issue.description from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :FROM";
	HashMap<String, String> map = new HashMap<String, String>();
		    map.put("WO", itemPk.getWorkOrderNumber());
		    map.put("WI", itemPk.getWorkOrderItemNumber());
		    map.put("PART", partPk.getPartNumber());
		    map.put("PARTTYPE", partPk.getPartType());
		    map.put("FROM", partFrom);
		 List list = query(hql, map,0,1);   
		    if(list!=null && list.size()>0){
		    	return (String)list.get(0) ;
		    }
		    return "";			
	}

	/**
	 * Same lookup as the part description, but returns the unit. Gives an empty string when no
	 * line matches.
	 */
	public String getPartUnitOfWorkOrderItemIssue(WorkOrderItemPK itemPk,
			PartPK partPk,
			String partFrom) 
	throws DBAccessException{
		String hql = "select issue.unit from "+
		" WorkOrderItemIssue issue "+
 		" where issue.pk.workOrderNumber = :WO "+
 		"and issue.pk.workOrderItemNumber = :WI "+
 		"and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		List list = query(hql, map,0,1);
		if(list!=null && list.size()>0){
			return (String)list.get(0) ;
		}
		return "";
	}	

	public boolean hasWorkOrderItemIssueBeenIssued(WorkOrderItemIssuePK pk)
	throws DBAccessException{
	String hql = "select count(*) from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.pk.itemNumber = :ITEM "+
			"and issue.issueQuantity != 0 ";
	HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("WO", pk.getWorkOrderNumber());
		    map.put("WI", pk.getWorkOrderItemNumber());
		    map.put("ITEM", pk.getItemNumber());
   return isExist(hql, map);		
	}

	/**
	 * The next issue item number is one more than the highest existing number. For example, items
	 * 1, 2 and 5 give 6, and no items give 1.
	 */
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK orderItemPk)
	throws DBAccessException{
		int i=0;
		for(Iterator it = findWorkOrderItemIssues(orderItemPk).iterator(); it.hasNext();){
			WorkOrderItemIssueVO item =(WorkOrderItemIssueVO)it.next();
			int num = item.getPk().getItemNumber().intValue();
			i = Math.max(i,num);
		}
		i++;
		// The value is narrowed to short, so numbers past 32767 wrap around.
		return new Short((short)i);
		
	}

	/**
	 * Return the List of com.obriren.bb2.access.po.WorkOrderItem.pk
	 */
	public List getOpenWorkOrderItemPKList(BillPK billPk, PartPK pk)
	throws DBAccessException{
	// Finds open items that build the given bill from inventory and also draw the given part from
	// inventory. Results are ordered by work order, then item.
	String hql = "select woi.pk from WorkOrderItem woi, WorkOrderItemIssue wois "+
	"where wois.pk.workOrderNumber=woi.pk.workOrderNumber and "+
		"wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber "+
		"and woi.status=:STATUS and woi.partNumber=:BN and woi.partType=:BA and woi.partFrom=:BF "+
		"and wois.partNumber=:PN and wois.partType=:PA and wois.partFrom=:PF "+
		"order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc" ;
	
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("STATUS", "OPEN");
	map.put("BN", billPk.getBillNumber());
	map.put("BA", billPk.getBillType());
	map.put("BF", "INVENTORY");
	map.put("PN", pk.getPartNumber());
	map.put("PA", pk.getPartType());	
	map.put("PF", "INVENTORY");
	
	return query(hql,map);
	}

	/**
	 * Reuses the issue line whose referenceDoc1 equals refDoc2. If none exists, a new key is built
	 * with the next item number, but nothing is inserted here.
	 */
	public WorkOrderItemIssuePK getWorkOrderItemIssuePkForNA(WorkOrderItemPK orderItemPk, String refDoc2)
	throws DBAccessException{
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("WO", orderItemPk.getWorkOrderNumber());
	map.put("WI", orderItemPk.getWorkOrderItemNumber());
	map.put("REFDOC", refDoc2);
	String hql = "select pk from WorkOrderItemIssue where pk.workOrderNumber=:WO "+
	"and pk.workOrderItemNumber=:WI and referenceDoc1=:REFDOC";
	WorkOrderItemIssuePK issPk = (WorkOrderItemIssuePK)queryObject(hql, map);
	if(issPk==null){
		issPk = new WorkOrderItemIssuePK();
		issPk.setWorkOrderNumber(orderItemPk.getWorkOrderNumber());
		issPk.setWorkOrderItemNumber(orderItemPk.getWorkOrderItemNumber());
		issPk.setItemNumber(getNextWorkOrderItemIssueItemNumber(orderItemPk));		
	}
	return issPk;
}

	public WorkOrderItemIssue getWorkOrderItemIssueForNA(WorkOrderItemPK orderItemPk, String refDoc2)
	throws DBAccessException{
	// Only matches lines whose part number is "NA".
	String hql = "from WorkOrderItemIssue where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI "+
	"and partNumber=:PN and referenceDoc1=:REFDOC";
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("WO", orderItemPk.getWorkOrderNumber());
	map.put("WI", orderItemPk.getWorkOrderItemNumber());
	map.put("REFDOC", refDoc2);
	map.put("PN", "NA");
	return (WorkOrderItemIssue)queryObject(hql, map);	
	}

	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK pk)
	throws DBAccessException{
					WorkOrderItemIssueVO issue = getWorkOrderItemIssueByPk(pk);
					if(issue == null){
						return null;
					}
					PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());
					String partFrom = issue.getPartFrom();
					// Average and standard cost come from CommonUtil. On-hand, on-order and
					// on-demand come from warehouse inventory and stay unset when no inventory
					// result exists.
					BigDecimal avgCost = CommonUtil.getAvgCost(partPk, partFrom, getBB2Account().getSystem());
					BB2PartInventoryResult inventoryResult = 
								new WareHouseInventoryDao(getBB2Account()).findBB2PartInventoryResult(new BB2Part(partPk, partFrom));
					
					WorkOrderItemPartDetailItemResult item = new WorkOrderItemPartDetailItemResult();
					item.setIssueVo(issue);
					item.setAvgCost(avgCost);
		   		    item.setStdCost(CommonUtil.getStdCost(issue.getPartNumber(),issue.getPartType(),partFrom, getBB2Account().getSystem()));
					if(inventoryResult!=null){
									item.setOnhand(inventoryResult.getOnhand());
									item.setOnorder(inventoryResult.getOnOrderQty());
									item.setOndemand(inventoryResult.getOnDemandQty());	
								}
					return item;
	}

	/**
	 * Builds the detail view for one item. It combines item fields, the cost-alarm figures and a
	 * cost rollup over all its issue lines. Returns null when the item does not exist.
	 */
	public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK itemPk)
	throws DBAccessException{
	WorkOrderItemVO item = getWorkOrderItemById(itemPk);
	if(item==null){
		return null;
	}
	
	WorkOrderItemPartDetailResult result = new WorkOrderItemPartDetailResult();
	result.setWoItemPk(item.getPk());
	result.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
	result.setPartFrom(item.getPartFrom());
	BB2Part bb2Part = new BB2Part(result.getPartPk(),result.getPartFrom());
	String desc = CommonUtil.getPartDescription(bb2Part, this.getLanguage(),this.getSystem());
	// A blank catalogue description falls back to the description stored on the item.
	if(desc == null || desc.trim().equalsIgnoreCase("")){
		desc = item.getDescription();
	}
	result.setDescription(desc);
	result.setQuantity(item.getQuantity());
	result.setStartDate(item.getStartDate());
	result.setDeliveryDate(item.getDateRequired());
	result.setWiSetId(item.getSetId());
	result.setStatus(item.getStatus());
	
	result.setCostAlarm(item.isCostAlarm());
	result.setReviewedBy(item.getReviewedBy());
	result.setReviewedDate(item.getReviewedDate());
	result.setReviewedDesc(item.getReviewDescription());
	// Variance, total control cost and difference are filled in only while the alarm is set. They
	// use the same formula as alarmWorkOrderItemCost, with totals rounded to 2 places.
	if(result.isCostAlarm()){
		result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).
							setScale(4, BigDecimal.ROUND_HALF_UP));
		result.setSumCost(getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setTotControlCost((result.getQuantity().
					multiply(item.getOriginalCost().add(result.getVarianceCost())).
					setScale(2,BigDecimal.ROUND_HALF_UP)));
		result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
	}
	
	List list2 = findWorkOrderItemIssues(itemPk);
	
	// LinkedHashSet keeps the issue lines in query order for display.
	Set set = new LinkedHashSet();
	
	
	BigDecimal issuedCost = BigDecimal.ZERO;
	BigDecimal bomCost = BigDecimal.ZERO;
	BigDecimal shortageCost = BigDecimal.ZERO;	
	
	BigDecimal issuedStdCost = BigDecimal.ZERO;
	BigDecimal bomStdCost = BigDecimal.ZERO;
	BigDecimal shortageStdCost = BigDecimal.ZERO;	

	for(Iterator it2 = list2.iterator(); it2.hasNext();){
		WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO)it2.next();
		
		// Lines with no key are skipped entirely. They add nothing to the totals or the item set.
		if(issue!=null && issue.getPk()!=null){
		PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());
		String partFrom = issue.getPartFrom();
		bb2Part = new BB2Part(partPk, partFrom);
		desc = CommonUtil.getPartDescription(bb2Part,this.getLanguage(),this.getSystem());
		if(desc!=null && !desc.trim().equalsIgnoreCase("")){
			issue.setDescription(desc);
		}
		WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
		itemResult.setIssueVo(issue);
		// "NA" lines carry no inventory data, so their average and standard cost stay unset.
		if(!"NA".equalsIgnoreCase(partPk.getPartNumber())){
			if("INVENTORY".equalsIgnoreCase(partFrom)){
				PartInventory pt = new PartDao(getBB2Account()).getPartInventory(partPk);
				if(pt != null){
					itemResult.setAvgCost(pt.getAverageCost());
					itemResult.setStdCost(pt.getStandardCost());
					itemResult.setOnorder(pt.getOnOrderQty());
					itemResult.setOndemand(pt.getOnDemandQty());
					itemResult.setOnhand(pt.getOnhand());
				}
				} else  if("TOOL ROOM".equalsIgnoreCase(partFrom)){
					ToolInventory tp = new ToolDao(getBB2Account()).getToolInventory(partPk);
					if(tp != null){
						itemResult.setAvgCost(tp.getAverageCost());
						itemResult.setStdCost(tp.getStandardCost());
						itemResult.setOnorder(tp.getOnOrderQty());
						itemResult.setOndemand(tp.getOnDemandQty());
						itemResult.setOnhand(tp.getOnhand());
					}
				}
			}
		// Each line's product is rounded to 2 places before adding. The totals are therefore sums
		// of rounded line amounts.
		issuedCost = issuedCost.add((issue.getIssueQuantity().
				multiply(issue.getCost())).setScale(2,BigDecimal.ROUND_HALF_UP));	
		bomCost = bomCost.add((issue.getQuantity().multiply(issue.getCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
		// Shortage is recomputed after each line, so after the loop it equals bomCost minus
		// issuedCost.
		shortageCost = bomCost.subtract(issuedCost);	
		// Standard totals use the line's own cost for "NA" parts. Other parts use the inventory
		// standard cost, and a missing inventory row leaves that cost null, which then fails in
		// multiply.
		BigDecimal cost = 	"NA".equalsIgnoreCase(partPk.getPartNumber())?issue.getCost():itemResult.getStdCost();
		issuedStdCost = issuedStdCost.add((issue.getIssueQuantity().
													multiply(cost)
													).setScale(2,BigDecimal.ROUND_HALF_UP));	
		bomStdCost = bomStdCost.add((issue.getQuantity().
										multiply(cost)
										).setScale(2,BigDecimal.ROUND_HALF_UP));
		shortageStdCost = bomStdCost.subtract(issuedStdCost);			
		set.add(itemResult);
		}
		}
	
	
	result.setBomCost(bomCost);
	result.setIssuedCost(issuedCost);
	result.setShortageCost(shortageCost);
	
	result.setBomStdCost(bomStdCost);
	result.setIssuedStdCost(issuedStdCost);
	result.setShortageStdCost(shortageStdCost);
	
	result.setItems(set);
	// Reference documents are copied only when the item has at least one.
	if(item.getRefDocTwoes()!=null && item.getRefDocTwoes().size()>0){
		result.setRefDocTwoes(item.getRefDocTwoes());
	}
	return result;
	}

/**
 * Returns null for a missing item, non-positive quantity, an "NA" part or a "TOOL ROOM" source.
 * Otherwise it returns the cost-control figures, whatever the alarm state.
 */
public WOItemCostControlAgent getWOItemCostControlAgent(WorkOrderItemPK itemPk)
	throws DBAccessException{
	WorkOrderItemVO item = getWorkOrderItemById(itemPk);
	if(item==null){
		return null;
	} else if(item.getQuantity().compareTo(BigDecimal.ZERO)<=0){
		return null;
	} else if("NA".equals(item.getPartNumber())){
		return null;
	} else if("TOOL ROOM".equals(item.getPartFrom()) ){
		return null;
	}	
	
	WOItemCostControlAgent result = new WOItemCostControlAgent();
	result.setPk(item.getPk());
	result.setPart(new BB2Part(item.getPartNumber(),item.getPartType(), item.getPartFrom()));
	result.setQty(item.getQuantity());
	result.setCostAlarm(item.isCostAlarm());
	result.setReviewedBy(item.getReviewedBy());
	result.setReviewedDate(item.getReviewedDate());
	result.setReviewedDesc(item.getReviewDescription());
	result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).
						setScale(4, BigDecimal.ROUND_HALF_UP));
	result.setSumCost(getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
	result.setTotControlCost((result.getQty().
				multiply(item.getOriginalCost().add(result.getVarianceCost())).
				setScale(2,BigDecimal.ROUND_HALF_UP)));
	// A positive difference means issued cost is over the control total.
	result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
	return result;

}

/**
 * Finds issued lines of open items for one part. Non-blank work order and item numbers act as
 * trimmed prefix filters through LIKE.
 */
public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(
		String woNumber, String itemNumber, BB2Part part) 
	throws DBAccessException{
		String hql = "select wois from WorkOrderItemIssue wois, WorkOrderItem woi " +
							" where wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
							" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
							" and woi.status = 'OPEN' " +
							" and wois.partNumber = :PN " +
							" and wois.partType = :PA " +
							" and wois.partFrom = :PF " +
							" and wois.issueQuantity > '0' ";
					
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("PN", part.getPartNumber());
	map.put("PA", part.getPartType());
	map.put("PF", part.getPartFrom());	
	
	if(woNumber!=null && !woNumber.trim().equals("")){
		hql += " and woi.pk.workOrderNumber like :WO ";
		map.put("WO",woNumber.trim()+"%");
	}
	
	if(itemNumber!=null && !itemNumber.trim().equals("")){
		hql += " and woi.pk.workOrderItemNumber like :WINUMBER ";
		map.put("WINUMBER",itemNumber.trim()+"%");
	}
	hql += " order by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ";
return PVFactory.getInstance().getVOList(query(hql, map));
}

	/**
	 * Returns the WO issues with issued qty calculated. Same with wo issues
	 * if no date range is given.
	 *
	 * @param woIk
	 * @param fromDate
	 * @param toDate
	 * @return List
	 * @throws DBAccessException
	 */
	private List findWorkOrderItemIssuesByDate(WorkOrderItemPK woIk, Date fromDate, Date toDate) throws DBAccessException {
		// With no date range the stored issued quantities are returned unchanged.
		if(fromDate== null && toDate==null){
			return findWorkOrderItemIssues(woIk);
		}
		List result = new ArrayList();

		List list = findWorkOrderItemIssues(woIk);
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				WorkOrderItemIssueVO v = (WorkOrderItemIssueVO) it.next();
				//date range is considered only for issued qty
				BigDecimal issuedQty = getIssueQtyByDate(woIk, v.getPartNumber(), v.getPartType(), v.getPartFrom(), fromDate, toDate);
				//no issue in the given date range
				issuedQty = (issuedQty == null) ? BigDecimal.ZERO : issuedQty;
				v.setIssueQuantity(issuedQty);
				result.add(v);
			}
		}
		return result;
	}

	/**
	 * Returns all of the issues for the item in a work order
	 *
	 * @param iWoIk
	 * @return
	 * @throws DBAccessException
	 */
	public List findWorkOrderItemIssues(WorkOrderItemPK iWoIk) throws DBAccessException {
		String strHql = "from WorkOrderItemIssue where pk.workOrderNumber =:WO  and pk.workOrderItemNumber =:WI ";
		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		strHql += " order by pk.itemNumber asc";
		return PVFactory.getInstance().getVOList(query(strHql, params));
	}

	/*
	 * Returns the WO issues with avg cost in inventory and WIP qty
	 */
	public List findWorkOrderItemWithWipIssues(WorkOrderItemPK itemPK, Date fromDate, Date toDate) throws DBAccessException {
		List list1 = findWorkOrderItemIssuesByDate(itemPK, fromDate, toDate);
		Iterator itt = list1.iterator();
		while (itt.hasNext()) {
			WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) itt.next();
			PartInventoryVO inventoryVO = new PartDao(getBB2Account()).getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));

			// Missing inventory gives zero WIP and falls back to the line's own cost as the
			// average.
			if (inventoryVO != null) {
				vo.setInWip(inventoryVO.getWorkInProcessQty());
				vo.setPartAvgCost(inventoryVO.getAverageCost());
			} else {
				//Part number has been deleted from the database
				vo.setInWip(BigDecimal.ZERO);
				vo.setPartAvgCost(vo.getCost());
			}
			//wip already issued to WO has cost = 0
			if (vo.getCost().compareTo(BigDecimal.ZERO) <= 0) {
				vo.setCost(vo.getPartAvgCost());
			}
		}
		return list1;
	}

	/**
	 * Returns the count of WorkOrderIssue items
	 *
	 * @param iWoIk
	 * @return int for the number of work order item issues
	 * @throws DBAccessException
	 */
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK iWoIk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		return getCount(hql, params);
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getWorkOrderItemPartDetailSumAvgCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = BigDecimal.ZERO;
		BigDecimal wiQty = getWorkOrderItemQuantity(iWoIk);
		// A zero or missing item quantity would make the division below fail, so the sum is zero.
		if (wiQty == null || BigDecimal.ZERO.compareTo(wiQty) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal asmOld = getWorkOrderItemQuantityAsm(iWoIk);
		// A zero total assembled quantity yields no consumption, so nothing needs pricing.
		if (asmOld == null || iWoAsmAddQty == null || BigDecimal.ZERO.compareTo(asmOld.add(iWoAsmAddQty)) == 0) {
			return BigDecimal.ZERO;
		}
		// The share of the item already assembled, kept to 8 decimals. Example: old asm 2 plus add
		// 4 over item qty 30 gives 0.20000000.
		BigDecimal consumePtg = asmOld.add(iWoAsmAddQty).divide(wiQty, 8, BigDecimal.ROUND_HALF_UP);
		//for new asm above the old one, like old 3, add 5, current asm = 8; consume ptg can be 1
		//however the total qty = 3
		if (consumePtg.compareTo(BigDecimal.ZERO) > 0) {
			//100% max
			if (consumePtg.compareTo(BigDecimal.ONE) > 0) {
				consumePtg = BigDecimal.ONE;
			}
			String hql = "select wois.quantity, wois.cost, wois.issueQuantity from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
			HashMap params = new HashMap();
			params.put("WO", iWoIk.getWorkOrderNumber());
			params.put("WI", iWoIk.getWorkOrderItemNumber());
			List list = query(hql, params);
			if (list != null && list.size() > 0) {
				Iterator itt = list.iterator();
				while (itt.hasNext()) {
					Object[] arr = (Object[]) itt.next();
					BigDecimal issueQty = (BigDecimal) arr[0];
					BigDecimal issueCost = (BigDecimal) arr[1];
					BigDecimal issuedQty = (BigDecimal) arr[2];
					// Each issue line is charged for its ordered quantity times the share, capped
					// below at what was actually issued. Example: ordered 10 at share 0.2 gives 2;
					// if only 1 was issued, 1 is used.
					BigDecimal orderAsmQty = issueQty.multiply(consumePtg);
					//use current avg cost to sum
					//for new asm input might be not equal to the issued qty
					//6 parts have been issued to a wi with 30 qty
					//wo item asm add qty = 3
					//so the valid wi qty=3
					//3 parts are under consumption of the wo item
					//orderAsmQty can be 3
					//however we use 3 to count the cost of the 3 consumed parts, rather than 6 of them
					BigDecimal consumeQty = (orderAsmQty.compareTo(issuedQty) >= 0) ? issuedQty : orderAsmQty;
					sumCost = sumCost.add(consumeQty.multiply(issueCost));
				}
			}
		}
		return sumCost;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getWorkOrderItemPartDetailSumStdCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = BigDecimal.ZERO;
		BigDecimal wiQty = getWorkOrderItemQuantity(iWoIk);
		if (wiQty == null || BigDecimal.ZERO.compareTo(wiQty) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal asmOld = getWorkOrderItemQuantityAsm(iWoIk);
		if (asmOld == null || iWoAsmAddQty == null || BigDecimal.ZERO.compareTo(asmOld.add(iWoAsmAddQty)) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal consumePtg = asmOld.add(iWoAsmAddQty).divide(wiQty, 8, BigDecimal.ROUND_HALF_UP);
		if (consumePtg.compareTo(BigDecimal.ZERO) > 0) {
			//100% max
			if (consumePtg.compareTo(BigDecimal.ONE) > 0) {
				consumePtg = BigDecimal.ONE;
			}
			String hql = "select wois.quantity, wois.cost, wois.issueQuantity, wois.partNumber, wois.partType, wois.partFrom from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
			HashMap params = new HashMap();
			params.put("WO", iWoIk.getWorkOrderNumber());
			params.put("WI", iWoIk.getWorkOrderItemNumber());
			List list = query(hql, params);
			if (list != null && list.size() > 0) {
				Iterator itt = list.iterator();
				while (itt.hasNext()) {
					Object[] arr = (Object[]) itt.next();
					BigDecimal issueQty = (BigDecimal) arr[0]; //orginal qty
					BigDecimal issueCost = (BigDecimal) arr[1]; //bf cost
					BigDecimal issuedQty = (BigDecimal) arr[2];
					String pa = (String) arr[3];
					String pb = (String) arr[4];
					String pc = (String) arr[5];
					// Same share and cap as the avg-cost sum, but priced at the part's current std
					// cost, except NA parts which keep the stored issue cost.
					BigDecimal orderAsmQty = issueQty.multiply(consumePtg);
					//for old data cost = 0
					//for part number is NA use issue cost even it equals to zero
					BigDecimal consumeQty = (orderAsmQty.compareTo(issuedQty) >= 0) ? issuedQty : orderAsmQty;
					if ("NA".equalsIgnoreCase(pa)) {
						sumCost = sumCost.add(consumeQty.multiply(issueCost));
						continue;
					}
					//use current std cost to sum
					//try get crt cost
					sumCost = sumCost.add(consumeQty.multiply(CommonUtil.getStdCost(pa, pb, pc, getBB2Account().getSystem())));
				}
			}
		}
		return sumCost;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item minus the received qty
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumAvgCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = getWorkOrderItemPartDetailSumAvgCost(iWoIk, iWoAsmAddQty);
		//return wo item part detail sum cost minus the received part detail sum cost
		BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(iWoIk);
		// The received cost can exceed the consumed cost, so the difference is floored at zero.
		BigDecimal result = sumCost.subtract(sumCostReceived);
		//result may be less than zero
		if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
			result = BigDecimal.ZERO;
		}
		return result;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item minus the received qty
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumStdCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = getWorkOrderItemPartDetailSumStdCost(iWoIk, iWoAsmAddQty);
		//return wo item part detail sum cost minus the received part detail sum cost
		BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(iWoIk);
		BigDecimal result = sumCost.subtract(sumCostReceived);
		//result may be less than zero
		if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
			result = BigDecimal.ZERO;
		}
		return result;
	}

	/**
	 * Sets the reference doc value in the work order item issues indentified by
	 * the pk
	 *
	 * @param iWoIk
	 * @param iReferenceDoc
	 * @throws DBAccessException
	 */
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK iWoIk, String iReferenceDoc) throws DBAccessException {
		//prepare update hql for WO
		StringBuilder strBuilderHql = new StringBuilder();
		strBuilderHql.append("update WorkOrderItemIssue");
		strBuilderHql.append(" set referenceDoc1 = :REF_DOC");
		strBuilderHql.append(" where ");
		strBuilderHql.append(" wo = :WO ");
		strBuilderHql.append(" and wi = :WI ");
		// The item number goes into the statement as a literal in quotes, taken as a byte value,
		// while the other keys are bound parameters.
		strBuilderHql.append(" and ii = '").append(iWoIk.getItemNumber().byteValue()).append("'");
		HashMap params = new HashMap();
		params.put("REF_DOC", String.valueOf(iReferenceDoc));
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		//update all item with the reference doc in the work order item
		updateByHql(strBuilderHql.toString(), params);
	}

	/**
	 * Clears the refdoc1 value in the work order item issues that have the
	 * given reference doc
	 *
	 * @param ReferenceDoc1
	 * @throws DBAccessException
	 */
	public void clearWorkOrderItemIssueReferenceDocOne(String ReferenceDoc1) throws DBAccessException {
		//prepare update hql for WO
		StringBuilder strBuilderHql = new StringBuilder();
		strBuilderHql.append("update WorkOrderItemIssue");
		// Cleared rows get an empty string rather than null.
		strBuilderHql.append(" set referenceDoc1 = '' where");
		strBuilderHql.append(" ref_doc1 = :REF");
		HashMap params = new HashMap();
		params.put("REF", ReferenceDoc1);
		//update all item with the reference doc in the work order item
		updateByHql(strBuilderHql.toString(), params);
	}

	/**
	 * Adds the given quantity to the quantity shipped of a work order issue.
	 * This is to reflect that some of the work order item issue parts have
	 * been shipped
	 *
	 * @param iWoInIssuePK
	 * @param iShippedQuantity
	 * @throws DBAccessException
	 */
	public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK iWoInIssuePK, BigDecimal iShippedQuantity, BigDecimal cost, String serial, String lot, boolean isSetDateIssued) throws DBAccessException {
		WorkOrderItemIssue ipo = getWorkOrderItemIssuePoByPk(iWoInIssuePK);
		if (ipo != null) {
			BigDecimal neIssuedQty = ipo.getIssueQuantity();
			BigDecimal newCost = cost;
			//try to valid cost
			BigDecimal wiQty = neIssuedQty.add(iShippedQuantity);
			// With a zero combined quantity there is nothing to weight by, so a zero incoming cost
			// keeps the stored cost.
			if (wiQty.compareTo(BigDecimal.ZERO) == 0) {
				newCost = (cost.equals(BigDecimal.ZERO)) ? ipo.getCost() : cost;
			} else {
				// Weighted average of stored and incoming cost. Example: 4 at 10 plus 2 at 13
				// gives 72 / 6 = 12. The scale comes from the company setting; the quotient is
				// rounded half up.
				BigDecimal sumCost = iShippedQuantity.multiply(cost).add(neIssuedQty.multiply(ipo.getCost()));
				newCost = sumCost.divide(wiQty, CompanySettingsDao.getDecimalLength(getBB2Account()), BigDecimal.ROUND_HALF_UP);
			}
			ipo.setCost(newCost);
			// The issued quantity is read again after the cost is worked out, so the average uses
			// the value before this shipment.
			ipo.setIssueQuantity(ipo.getIssueQuantity().add(iShippedQuantity));
			//only the sub issue qty will set the shipping date
			if (isSetDateIssued) {
				ipo.setDateIssued(new java.sql.Date(System.currentTimeMillis()));
			}
			//add serial or lot #
			if (serial != null && !("".equals(serial.trim()))) {
				// Serials and lots build up as space-separated text on the row.
				ipo.setSerial((ipo.getSerial() + " " + serial).trim());
			}
			if (lot != null && !("".equals(lot.trim()))) {
				ipo.setLot((ipo.getLot() + " " + lot).trim());
			}
			update(ipo);
		}
	}

	public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK iWoInIssuePK, BigDecimal iShippedQuantity, BigDecimal cost, String serial, String lot) throws DBAccessException {
		addQuantityShippedToWorkOrderItemIssue(iWoInIssuePK, iShippedQuantity, cost, serial, lot, true);
	}

	/**
	 * Issue part qty for wo item, different with the addQuantityShippedToWorkOrderItemIssue
	 * part info is used instead of the 'rec' number
	 *
	 * @param iWoIk wo item pk
	 * @param iPk part pk
	 * @param iPartFrom part from
	 * @param iShippedQuantity qty
	 * @param cost cost
	 * @throws DBAccessException
	 */
	public boolean addAndTemperQuantityIssuedForWorkOrderItemIssue(WorkOrderItemPK iWoIk, PartPK iPk, String iPartFrom, BigDecimal iShippedQuantity, BigDecimal cost, String iSer, String iLot) throws DBAccessException {
		// NA parts and missing keys are never re-spread; false tells the caller nothing was
		// changed.
		if (iWoIk == null || iPk == null || (iPk.getPartNumber() == null) || iPk.getPartNumber().trim().equalsIgnoreCase("NA")) {
			return false;
		}

		if (iShippedQuantity == null) {
			iShippedQuantity = BigDecimal.ZERO;
		}
		// An empty source defaults to INVENTORY, and all key values are trimmed and upper-cased
		// before matching.
		if (iPartFrom == null || iPartFrom.trim().equals("")) {
			iPartFrom = "INVENTORY";
		}

		// A zero quantity still re-spreads the existing totals but does not stamp the issue date.
		boolean isSetShipDate = (iShippedQuantity.compareTo(BigDecimal.ZERO) != 0);

		// Only rows with a positive ordered quantity take part, both in the sum and in the
		// allocation below, and the same params map serves every query.
		String hql = "select sum(issue.issueQuantity) from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :PFROM";

		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber().trim().toUpperCase());
		params.put("WI", iWoIk.getWorkOrderItemNumber().trim().toUpperCase());
		params.put("PART", iPk.getPartNumber().trim().toUpperCase());
		params.put("PARTTYPE", iPk.getPartType().trim().toUpperCase());
		params.put("PFROM", iPartFrom.trim().toUpperCase());

		List list = queryWithOutOrderBy(hql, params);
		if (list == null || list.size() <= 0) {
			return false;
		} else {
			BigDecimal issueQty = (BigDecimal) list.get(0);
			if (issueQty == null) {
				// A null sum means no matching row with positive quantity, so there is nothing to
				// spread.
				return false;
			}
			issueQty = issueQty.add(iShippedQuantity);
			hql = "select issue.pk, issue.quantity, issue.issueQuantity from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber =:WO  and issue.pk.workOrderItemNumber = :WI  and issue.partNumber = :PART  and issue.partType = :PARTTYPE  and issue.partFrom = :PFROM ";

			List list2 = queryWithOutOrderBy(hql, params);
			if (list2 != null && list2.size() > 0) {
				Iterator itt = list2.iterator();
				while (itt.hasNext()) {
					Object[] objs = (Object[]) itt.next();
					WorkOrderItemIssuePK ik = (WorkOrderItemIssuePK) objs[0];
					BigDecimal recv = (BigDecimal) objs[1];
					BigDecimal shipped = (BigDecimal) objs[2];
					BigDecimal shipmentQty = recv.subtract(shipped);
					String tSer = iSer, tLot = iLot;
					// Spread the running total (prior issued sum plus the new quantity) over the
					// matching issue rows in query order. A row that fits wholly is topped up to
					// its ordered quantity, a partial fit is set to the remainder, and rows after
					// the total runs out are reset to zero. Example: total 7 over rows ordered 5
					// and 4 gives issued 5 and 2.
					if (issueQty.compareTo(recv) >= 0) {
						issueQty = issueQty.subtract(recv);
						if (shipmentQty.compareTo(BigDecimal.ZERO) != 0) {
							// A negative delta lowers the issued quantity, so no serial or lot is
							// appended for it.
							if (shipmentQty.compareTo(BigDecimal.ZERO) < 0) {
								tSer = null;
								tLot = null;
							}
							addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty, cost, tSer, tLot, isSetShipDate);
						}
					} else if (issueQty.compareTo(recv) < 0 && issueQty.compareTo(BigDecimal.ZERO) > 0) {
						// The row gets the remainder as its issued quantity, so the delta is the
						// remainder minus what it already shows.
						BigDecimal shipmentQty2 = issueQty.subtract(shipped);
						if (shipmentQty2.compareTo(BigDecimal.ZERO) != 0) {
							if (shipmentQty2.compareTo(BigDecimal.ZERO) < 0) {
								tSer = null;
								tLot = null;
							}
							addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty2, cost, tSer, tLot, isSetShipDate);
						}
						issueQty = BigDecimal.ZERO;
					} else if (issueQty.compareTo(BigDecimal.ZERO) == 0 && shipped.compareTo(BigDecimal.ZERO) != 0) {
						if (shipped.compareTo(BigDecimal.ZERO) > 0) {
							tSer = null;
							tLot = null;
						}
						addQuantityShippedToWorkOrderItemIssue(ik, shipped.negate(), cost, tSer, tLot, isSetShipDate);
					}
				}

				//the padded qty may exceed the sum of the recv qty
				//allocate the remaining qty to the first wo issue term
				if (issueQty.compareTo(BigDecimal.ZERO) > 0) {
					BigDecimal shipmentQty2 = issueQty;

					String sql3 = "select issue.pk from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber =:WO  and issue.pk.workOrderItemNumber = :WI  and issue.partNumber = :PART  and issue.partType = :PARTTYPE  and issue.partFrom = :PFROM ";
					List list5 = queryWithOutOrderBy(sql3, params, 0, 1);
					if (list5 != null && list5.size() > 0) {
						WorkOrderItemIssuePK ik = (WorkOrderItemIssuePK) list5.get(0);
						addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty2, cost, iSer, iLot, isSetShipDate);
					}
				}

				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Checks whether a work order item issue exists for the part, wo item pk
	 *
	 * @param iBB2Part bb2 part
	 * @param iWorkOrder work order item pk
	 * @param refDoc reference doc
	 */
	public boolean isPartAlreadyExistInPartDetail(BB2Part iBB2Part, WorkOrderItemPK iWorkOrder, String refDoc) throws DBAccessException {
		if (iBB2Part == null) {
			return false;
		}
		// NA parts can appear more than once per item, so they are told apart by reference doc.
		boolean isNA = iBB2Part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
		//get the wo item issue
		String hql = "select count(*) from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO_NUM  and wois.pk.workOrderItemNumber = :WOI_NUM  and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PF ";
		HashMap params = new HashMap();
		params.put("WO_NUM", iWorkOrder.getWorkOrderNumber());
		params.put("WOI_NUM", iWorkOrder.getWorkOrderItemNumber());
		params.put("PN", iBB2Part.getPartPk().getPartNumber());
		params.put("PA", iBB2Part.getPartPk().getPartType());
		params.put("PF", iBB2Part.getPartFrom());
		//for NA part also match the reference doc
		if (isNA) {
			hql += " and wois.referenceDoc1 = :REF_DOC ";
			params.put("REF_DOC", refDoc);
		}
		return isExist(hql, params);
	}

	/**
	 * Gets the work order item issue for the part, wo item pk
	 *
	 * @param iBB2Part bb2 part
	 * @param iWorkOrder work order item pk
	 * @param refDoc reference doc
	 */
	public WorkOrderItemIssue getWorkOrderItemIssueItem(BB2Part iBB2Part, WorkOrderItemPK iWorkOrder, String refDoc) throws DBAccessException {
		if (iBB2Part == null) {
			return null;
		}
		// Matching is the same as isPartAlreadyExistInPartDetail, including the reference doc for
		// NA parts.
		boolean isNA = iBB2Part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
		//get the wo item issue
		String hql = "from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO_NUM  and wois.pk.workOrderItemNumber = :WOI_NUM  and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PF ";
		HashMap params = new HashMap();
		params.put("WO_NUM", iWorkOrder.getWorkOrderNumber());
		params.put("WOI_NUM", iWorkOrder.getWorkOrderItemNumber());
		params.put("PN", iBB2Part.getPartPk().getPartNumber());
		params.put("PA", iBB2Part.getPartPk().getPartType());
		params.put("PF", iBB2Part.getPartFrom());
		//for NA part also match the reference doc
		if (isNA) {
			hql += " and wois.referenceDoc1 = :REF_DOC ";
			params.put("REF_DOC", refDoc);
		}
		WorkOrderItemIssue wo = (WorkOrderItemIssue) queryObject(hql, params);
		return wo;
	}

	public List<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String  woNumber, int firstIndex, int maxLength) throws DBAccessException {
		List result = new ArrayList();
		String hql = "select woi.pk.workOrderNumber as wo,woi.pk.workOrderItemNumber as wi, " +
				 "woi.partNumber as asm_pn,woi.partType as asm_pa,woi.partFrom as asm_pf, woi.quantity as asm_qty, woi.quantityAsm as asm_asm," +
				 "woi.startDate as start_date,woi.dateRequired as delivery, " +
				 "wois.partNumber as pn,wois.partType as pa,wois.partFrom as pf,wois.quantity as qty,wois.issueQuantity as isu, " +
				 "pt.onhand as onhand, pt.averageCost as cost " +
				 "FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt " +
				 "where wo.status='OPEN' AND wo.workOrderNumber=woi.pk.workOrderNumber " +
				 "AND woi.status='OPEN' " +
				 "and woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
				 "and wois.quantity>0 and wois.quantity>wois.issueQuantity " +
				 "and wois.partNumber=pt.pk.partNumber " +
				 "and pt.pk.partType='P/A' ";
		
		
		HashMap map = new HashMap();
		
		// A blank or null work order number means no filter. Otherwise it is matched as a prefix,
		// so "WO1" also matches "WO10".
		if(woNumber != null && !woNumber.trim().equalsIgnoreCase("")){
				hql = hql + " and woi.pk.workOrderNumber like :WO ";
				map.put("WO",woNumber+"%");
		}
		
			// Without a stable order, firstIndex/maxLength paging could skip or repeat rows
			// between pages.
			hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber "; 
	
		
		List list = query(hql, map, firstIndex, maxLength);
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// The indexes follow the select list in order. Adding or reordering a column in the
			// HQL shifts every cast below.
			Object[] element = (Object[])iter.next();
			String workOrderNumber = (String)element[0];
			String workOrderItemNumber = (String)element[1];
			String asmPartNumber = (String)element[2];
			String asmPartType = (String)element[3];
			String asmPartFrom = (String)element[4];
			BigDecimal woiQquantity = (BigDecimal)element[5];
			BigDecimal quantityAsm =  (BigDecimal)element[6];
			Date startDate = (Date)element[7];
			Date deliveryDate = (Date)element[8];
			String partNumber = (String)element[9];
			String partType = (String)element[10];
			String partFrom = (String)element[11];
			
			BigDecimal quantity = (BigDecimal)element[12];
			BigDecimal issueQuantity = (BigDecimal)element[13];
			BigDecimal onhand = (BigDecimal)element[14];
			BigDecimal cost = (BigDecimal)element[15];
			
			
			BB2Part part = new BB2Part(partNumber, partType, partFrom);
			BB2Part asmPart = new BB2Part(asmPartNumber, asmPartType, asmPartFrom);
		
			WOItemPartDetailNotIssue isuResult = new WOItemPartDetailNotIssue();
			isuResult.setWorkOrderNumber(workOrderNumber);
			isuResult.setWorkOrderItemNumber(workOrderItemNumber);
			isuResult.setAsmPart(asmPart);
			isuResult.setWoiQquantity(woiQquantity);
			isuResult.setQuantityAsm(quantityAsm);
			isuResult.setStartDate(startDate);
			isuResult.setDeliveryDate(deliveryDate);
			isuResult.setQuantity(quantity);
			isuResult.setPart(part); 
			isuResult.setIssueQuantity(issueQuantity);
			isuResult.setOnhand(onhand);
			isuResult.setAvgCost(cost);
			result.add(isuResult);
		}
		return result;
	}

	/**
	 * Must keep the same from/where clauses as findWorkOrderItemPartDetailNotIssues, or the page
	 * count will disagree with the listed rows.
	 */
	public int getWorkOrderItemPartDetailNotIssuesCount(String  woNumber) throws DBAccessException {
		String hql = "SELECT count(*) " +
		 "FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt " +
		 "where wo.status='OPEN' AND wo.workOrderNumber=woi.pk.workOrderNumber " +
		 "and woi.status='OPEN' " +
		 "and woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
		 "and wois.quantity>0 and wois.quantity>wois.issueQuantity " +
		 "and wois.partNumber=pt.pk.partNumber " +
		 "and pt.pk.partType='P/A' ";
		
		
		HashMap map = new HashMap();
		
		if(woNumber != null && !woNumber.trim().equalsIgnoreCase("")){
				hql = hql + " and woi.pk.workOrderNumber like :WO ";
				map.put("WO",woNumber+"%");
		}
		
			hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber" ; 
			
		return this.getCount(hql, map);
	}

	public int getWoiDetailInWipCountByGlNumber(String glNumber) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemPartDetailInWip  where transactionNumber = :TRANSACTIONNUMBER ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", glNumber);
		return getCount(hql, map);
	}

	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from WorkOrderItemPartDetailInWip where transactionNumber = :TRANSACTIONNUMBER order by workOrderNumber,workOrderItemNumber asc ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", glNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Lists per issue line the issued quantity and amounts within the month for WIP work orders,
	 * minus what WIP part details already hold. Grouping is by work order, item and issue item
	 * number.
	 */
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemIssuedList(String monthYear,int firstIndex, int maxLength) throws DBAccessException{
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, " +
		"wois.pk.itemNumber as itemNumber,  wois.partNumber as partNumber, wois.partType as partType, wois.partFrom as partFrom, " +
		"wois.referenceDoc1 as relatedDoc, wois.description as partDesc, wois.quantity as qty, " +
		"sum(pti.qtyIssued) as issuedQty, wo.originator as originator, woi.mfgStatus as mfgStatus," +
		" pti.cost as avgCost,  pti.stdCost as stdCost,  wois.cost as issueAvgCost,  wois.dateIssued as dateIssue, " +
		" wo.currency as currency, sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
		"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
		" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
		" where wo.workOrderNumber = woi.pk.workOrderNumber " +
		" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.workOrderNumber = wois.pk.workOrderNumber " +
		"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.partNumber = wois.partNumber " +
		" and pti.partType = wois.partType " +
		" and pti.partFrom = wois.partFrom " +
		" and pti.dateIssued between :FROMDATE and :TODATE "+
		" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		
		
		// The grouping must stay identical to getWorkOrderItemIssuedListCount, so that the count
		// and the list agree.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";
		List<WorkOrderItemInWipListResult> list = findByHqlTransformer(hql, map, WorkOrderItemInWipListResult.class,firstIndex, maxLength);
		List<WorkOrderItemInWipListResult> result = new ArrayList();
		if(list != null && list.size()>0){
			for(WorkOrderItemInWipListResult inWip : list){
				
				// take off what has already been recorded in the WIP part details
				Object[] cost = getWorkOrderPartDetailIssuedCost(inWip.getWorkOrderNumber(), inWip.getWorkOrderItemNumber(), inWip.getItemNumber());
				
				// Subtracts what the WIP part details already hold for this issue line. For
				// example, a summed 500.00 less 120.00 already recorded leaves 500.00. Each of
				// cost[0..2] is BigDecimal.ZERO when no detail rows exist, so the subtraction
				// never meets a null.
				inWip.setAvgTotalAmount(inWip.getAvgTotalAmount().subtract((BigDecimal)cost[0]));
				inWip.setStdTotalAmount(inWip.getStdTotalAmount().subtract((BigDecimal)cost[1]));
				inWip.setIssuedQty(inWip.getIssuedQty().subtract((BigDecimal)cost[2]));
				// The avgCost projected by the query is replaced here with the value CommonUtil
				// gives for the part key and partFrom. The returned average cost therefore need
				// not match pti.cost for the issued rows.
				inWip.setAvgCost(CommonUtil.getAvgCost(new PartPK(inWip.getPartNumber(), inWip.getPartType()), inWip.getPartFrom(), getSystem()));
		
				// Only lines with a non-zero remaining average amount are returned. A page can
				// therefore hold fewer than maxLength rows even when more data exists beyond it.
				if(inWip.getAvgTotalAmount().compareTo(BigDecimal.ZERO) !=0){
					result.add(inWip);
				}
			}
		}
		return result;
	}

	public int getWorkOrderItemIssuedListCount(String monthYear) throws DBAccessException{
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, " +
		"wois.pk.itemNumber as itemNumber, " +
		"sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
		"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
		" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
		" where wo.workOrderNumber = woi.pk.workOrderNumber " +
		" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.workOrderNumber = wois.pk.workOrderNumber " +
		"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.partNumber = wois.partNumber " +
		" and pti.partType = wois.partType " +
		" and pti.partFrom = wois.partFrom " +
		" and pti.dateIssued between :FROMDATE and :TODATE "+
		" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		
		
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";
		
		// Every group is loaded without paging, and one extra detail query runs per group, so the
		// cost grows with the number of issue lines in the month.
		List list = query(hql, map);
		if(list != null && list.size()>0){
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				String workOrderNumber = (String)items[0];
				String workOrderItemNumber = (String)items[1];
				Short itemNumber = (Short)items[2];
				Object[] cost = getWorkOrderPartDetailIssuedCost(workOrderNumber, workOrderItemNumber, itemNumber);
				BigDecimal avgCost = (BigDecimal)items[3];
				BigDecimal stdCost = (BigDecimal)items[4];
				// This mirrors the zero-amount filter in findWorkOrderItemIssuedList, so the count
				// matches the number of rows that method keeps. Only the average amount decides
				// this; stdCost is read but never tested.
				if(avgCost.subtract((BigDecimal)cost[0]).compareTo(BigDecimal.ZERO) == 0){
					it.remove();
				}
			}
		}
		// The size is taken after the removals above, so it counts only the surviving groups.
		return list.size();
	}

	/**
	 * Per-currency totals of WIP part detail costs issued within the month, converted the same way
	 * as getWorkOrderItemPartIssuedTotal. This lets the two be subtracted in a common unit.
	 */
	private BB2DoubleCost getWorkOrderPartDetailIssuedCost(String monthYear) throws DBAccessException {
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = 	"select wo.currency,sum(woip.woisCost) as avgTotalCost, "+
						" sum(woip.woisStdCost) as stdTotalCost " +
						" from WorkOrderItemPartDetailInWip woip,WorkOrder wo" +
						" where woip.workOrderNumber = wo.workOrderNumber and woip.dateIssued " +
						" between :FROMDATE and :TODATE";
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		hql += " group by wo.currency ";
		List list  = query(hql,map);
		BB2DoubleCost result = new BB2DoubleCost();
		BigDecimal avgTotalAmount = BigDecimal.ZERO;
		BigDecimal stdTotalAmount = BigDecimal.ZERO;
		if(list != null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] item = (Object[])iter.next();
				BigDecimal avgCost = BigDecimal.ZERO;
				BigDecimal stdCost = BigDecimal.ZERO;
				if(item[1] != null){
					avgCost = new BigDecimal(item[1].toString());
				}
				if(item[2] != null){
					stdCost = new BigDecimal(item[2].toString());
				}
				String currency = (String)item[0];
				// A row with a blank currency adds nothing to either total. A null currency would
				// throw on trim().
				if(!(currency.trim().equalsIgnoreCase(""))){
					// The rate is taken for the current date, not for the month being reported, so
					// the same month can give different totals on different days.
					BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
					// The amount is divided by the rate, keeping the amount's scale and rounding
					// half up. For example, 1000.0000 divided by a rate of 7.8 gives
					// 128.2051.
					avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
					stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
				}
				
			}
		}
		result.setAvgAmount(avgTotalAmount);
		result.setStdAmount(stdTotalAmount);
		return result;
	}

	/**
	 * Sums the cost, standard cost and quantity already booked in WIP part details for one issue
	 * line. Returns a three-element array in the order avg, std, qty, with each element
	 * BigDecimal.ZERO when no rows match, because SUM over no rows yields null.
	 */
	private Object[] getWorkOrderPartDetailIssuedCost(String workOrderNumber,String workOrderItemNumber, Short itemNumber) throws DBAccessException {
		String hql = " select sum(woip.woisCost) as avgTotalCost,  " +
				" sum(woip.woisStdCost) as stdTotalCost, " +
				" sum(woip.qtyInWip) as qty " +
				" from WorkOrderItemPartDetailInWip woip " +
				" where woip.workOrderNumber = :WORKORDERNUMBER " +
				" and woip.workOrderItemNumber = :WORKORDERITEMNUMBER " +
				" and woip.itemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("WORKORDERNUMBER", workOrderNumber);
		map.put("WORKORDERITEMNUMBER", workOrderItemNumber);
		map.put("ITEMNUMBER", itemNumber);
		Object[] result = new Object[3];
		// An aggregate query without group by returns exactly one row, so objs itself is never
		// null here. Only its elements can be null.
		Object[] objs = (Object[])queryObject(hql, map);
		BigDecimal avgCost = BigDecimal.ZERO;
		BigDecimal stdCost = BigDecimal.ZERO;
		BigDecimal qty = BigDecimal.ZERO;
		if(objs[0]!= null){
			// The value is rebuilt from its string form, so whatever numeric type the sum returns
			// becomes a BigDecimal.
			avgCost = new BigDecimal(objs[0].toString());
		}
		if(objs[1]!= null){
			stdCost = new BigDecimal(objs[1].toString());
		}
		if(objs[2]!= null){
			qty = new BigDecimal(objs[2].toString());
		}
		result[0] = avgCost;
		result[1] = stdCost;
		result[2] = qty;
		return result;
	}

	/**
	 * Month total of issued part cost for WIP work orders, converted per currency and net of what
	 * is already in WIP part details. The result can be negative if the details exceed the issued
	 * amounts.
	 */
	public BB2DoubleCost getWorkOrderItemPartIssuedTotal(String monthYear) throws DBAccessException {
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select  wo.currency as currency, " +
				" sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
				"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
				" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
				" where wo.workOrderNumber = woi.pk.workOrderNumber " +
				" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
				"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
				" and pti.workOrderNumber = wois.pk.workOrderNumber " +
				"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
				" and pti.partNumber = wois.partNumber " +
				" and pti.partType = wois.partType " +
				" and pti.partFrom = wois.partFrom " +
				" and pti.dateIssued between :FROMDATE and :TODATE "+
				" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		hql += " group by wo.currency ";
		List list = query(hql, map);
		BB2DoubleCost result = new BB2DoubleCost();
		BigDecimal avgTotalAmount = BigDecimal.ZERO;
		BigDecimal stdTotalAmount = BigDecimal.ZERO;
		if(list != null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] item = (Object[])iter.next();
				BigDecimal avgCost = BigDecimal.ZERO;
				BigDecimal stdCost = BigDecimal.ZERO;
				if(item[1] != null){
					avgCost = new BigDecimal(item[1].toString());
				}
				if(item[2] != null){
					stdCost = new BigDecimal(item[2].toString());
				}
				String currency = (String)item[0];
				if(!(currency.trim().equalsIgnoreCase(""))){
					BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
					avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
					stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,BigDecimal.ROUND_HALF_UP));
				}
				
			}
		}
		// net of the amounts already booked into WIP part details for the month
		BB2DoubleCost cost = getWorkOrderPartDetailIssuedCost(monthYear);
		// Both sides are converted with today's rates at scale 4, so the difference is consistent
		// only within a single call.
		result.setAvgAmount(avgTotalAmount.subtract(cost.getAvgAmount()));
		result.setStdAmount(stdTotalAmount.subtract(cost.getStdAmount()));
		return result;
	}

	/**
	 * Each detail is added on its own with a null key. A null or empty list does nothing.
	 */
	public void addWorkOrderPartDetailInWips(List<WorkOrderItemPartDetailInWip> list) throws DBAccessException {
		if(list != null && list.size()>0){
			for(WorkOrderItemPartDetailInWip wip : list){
				add(wip, null);
			}
		}
	}

	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws DBAccessException {
		
		WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail) PVFactory.getInstance().getPO(vo);
		// The key passed to add is the entity's own ii value.
		WorkOrderItemTimeDetail  result = (WorkOrderItemTimeDetail) add(po, po.getIi());
	
		return (WorkOrderItemTimeDetailVO)PVFactory.getInstance().getVO(result);
	}

	public WorkOrderItemTimeDetail addWorkOrderItemTimeDetailPo(WorkOrderItemTimeDetail po) throws DBAccessException {
		return (WorkOrderItemTimeDetail) add(po, po.getIi());
	}

	public void updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO  vo ) throws DBAccessException {
	    WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail) PVFactory.getInstance().getPO(vo);
	    update(po);
	}

	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long pk) throws DBAccessException {
	   WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO)findByPk(WorkOrderItemTimeDetail.class, pk);
	   return vo;
	}

	public void deleteWorkOrderItemTimeDetail(Long pk) throws DBAccessException{
		deletePO(WorkOrderItemTimeDetail.class, pk);
	}

	public boolean isWorkOrderItemTimeDetailExist(Long pk) throws DBAccessException {
		// Existence is checked by ii, the same value addWorkOrderItemTimeDetail passes as the key.
		String hql = "select count(*) from WorkOrderItemTimeDetail detail  where detail.ii = :PART";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", pk);
		return isExist(hql, map);
	}

	public boolean isWorkOrderItemTimeDetailExist(Long pk, String wc) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemTimeDetail detail  where detail.ii = :PART and detail.workCenter = :WC ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", pk);
		map.put("WC", wc);
		return isExist(hql, map);
	}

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

	public List findOrphanedWorkOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException {

		// A null agent skips this check, but the filters below dereference agent, so callers must
		// pass one.
		if (agent != null) {
			if (!agent.isComputeOrpSOWO())
				return null;
		}

		String hql = "";
		if (!isTool) {
			// Candidates are BOM components of open, inventory-sourced work order items with no
			// first reference document and not an NA-prefixed part; distinct keeps one row per
			// component part.
			hql = "select distinct bn.partNumber, bn.partType " +
					" from BillItem bn, WorkOrderItem woi, Part ps " +
					" where bn.pk.billNumber = woi.partNumber " +
					" and bn.pk.billType = woi.partType " +
					" and bn.partQuantity > 0 " +
					" and woi.partFrom = 'INVENTORY' " +
					" and woi.referenceDoc1 = '' " +
					" and woi.status like 'OPEN%' " +
					" and woi.partNumber not like 'NA%' " +
					" and ps.pk.partNumber = bn.partNumber " +
					" and ps.pk.partType = bn.partType ";

		} else {
			// Same selection for tools: tool list components of open TOOL ROOM items.
			hql = "select distinct bn.partNumber, bn.partType " +
					" from ToolListItem bn, WorkOrderItem woi, Tool ps " +
					" where bn.pk.billNumber = woi.partNumber " +
					" and bn.pk.billType = woi.partType " +
					" and bn.partQuantity > 0 " +
					" and woi.partFrom = 'TOOL ROOM' " +
					" and woi.referenceDoc1 = '' " +
					" and woi.status like 'OPEN%' " +
					" and woi.partNumber not like 'NA%' " +
					" and ps.pk.partNumber = bn.partNumber " +
					" and ps.pk.partType = bn.partType ";

		}

		HashMap<String, String> map = new HashMap<String, String>();

		// Buyer code matches as a prefix, e.g. "AB" also matches "ABC".
		if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
			hql += " and ps.buyerCode like :CODE";
			map.put("CODE", agent.getBuyerCode() + "%");
		}

		// Only MAKE, BUY and BOTH narrow the result; any other value applies no make/buy filter.
		// MAKE and BUY are compared case-insensitively but inserted as typed.
		if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
			if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
				hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
			}
			else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
				hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
			}
			else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
				hql += " and ps.makeBuy in ('MAKE','BUY') ";
			}
		}

		if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
			hql += " and ps.commodityCode = :CCODE";
			map.put("CCODE", agent.getCommodityCode());
		}

		// With only a lower bound the comparison is strict, so the start part itself is excluded;
		// with both bounds "between" includes both ends.
		if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")
				&& (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber > :PARTFROM";
			map.put("PARTFROM", agent.getPartNumberFrom());
		}
		else if ((agent.getPartNumberFrom() == null || agent.getPartNumberFrom().trim().equals(""))
				&& (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber < :PARTTO";
			map.put("PARTTO", agent.getPartNumberTo());
		}
		else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
				&& (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
			map.put("PARTFROM", agent.getPartNumberFrom());
			map.put("PARTTO", agent.getPartNumberTo());
		}

		// Rows come back as [partNumber, partType] pairs, matching the select order.
		List poList = query(hql, map);
		List result = new ArrayList();

		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String pn = (String) item[0];
				String pa = (String) item[1];

				PartPK partPk = new PartPK(pn, pa);
				result.add(partPk);
			}
		}

		return result;
	}

	public List findJobProcessSheetListResultsByLookup(final String woNumber, final int firstIndex,
			final int maxLength) throws DBAccessException {
		return findJobProcessSheetListResults(woNumber, false, firstIndex, maxLength);
	}

	public int getJobProcessSheetListResultsCountByLookup(final String woNumber) throws DBAccessException {
		return getJobProcessSheetListResultsCount(woNumber, false);
	}

	public List findJobProcessSheetListResults(String woNumberLike, final int firstIndex, final int maxLength)
			throws DBAccessException {

		return findJobProcessSheetListResults(woNumberLike, false, firstIndex, maxLength);
	}

	public int getJobProcessSheetListResultsCount(String woNumberLike) throws DBAccessException {

		return getJobProcessSheetListResultsCount(woNumberLike, false);
	}

	/**
	 * The lookup form matches one work order exactly; the list form treats the input as a prefix,
	 * so null or blank matches every open work order item.
	 */
	private List findJobProcessSheetListResults(String woNumberLike, boolean isLookup, final int firstIndex,
			final int maxLength) throws DBAccessException {

		// Input is trimmed and upper-cased, so matching assumes work order numbers are stored
		// upper-case.
		woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

		String hql = "select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, "
				+ "woi.partNumber, woi.partType, woi.partFrom, woi.description, "
				+ "woi.quantity, woi.quantityAsm, woi.dateRequired, woi.status, "
				+ "woi.referenceDoc1, woi.referenceDoc2,  wo.vendorId,  woi.setId "
				+ "  from WorkOrderItem woi, WorkOrder wo "
				+ " where woi.status='OPEN' and "
				+ "wo.workOrderNumber=woi.pk.workOrderNumber ";

		HashMap<String, String> map = new HashMap<String, String>();

		if (isLookup) {
			hql += " and woi.pk.workOrderNumber = :WO";
			map.put("WO", woNumberLike);
		}
		else {
			hql += " and woi.pk.workOrderNumber like :WO";
			map.put("WO", woNumberLike + "%");
		}

		// Stable ordering is needed for firstIndex/maxLength paging to return consistent pages.
		hql += " order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber asc";

		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		// Column positions below must stay in step with the select list above.
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String) item[4];
			String desc = (String) item[5];
			BigDecimal qty = (BigDecimal) item[6];
			BigDecimal asm = (BigDecimal) item[7];
			Date dueDate = (Date) item[8];
			String woiStatus = (String) item[9];
			String refDoc1 = (String) item[10];
			String refDoc2 = (String) item[11];
			String vendorId = (String) item[12];
			String setId = (String) item[13];

			JobProcessSheetListResult itemResult = new JobProcessSheetListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn, pa);
			itemResult.setWoItemItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setDescription(desc);
			itemResult.setDueDate(dueDate);
			itemResult.setQuantity(qty);
			itemResult.setQuantityAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setRefDoc1(refDoc1);
			itemResult.setRefDoc2(refDoc2);
			itemResult.setVendorId(vendorId);
			itemResult.setSetId(setId);

			result.add(itemResult);
		}

		return result;
	}

	/**
	 * Must apply the same status and work order filter as the list query so counts match the paged
	 * rows; the vendor join is absent, so items without a matching work order would still be
	 * counted.
	 */
	private int getJobProcessSheetListResultsCount(String woNumberLike, boolean isLookup) throws DBAccessException {

		woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

		String hql = "select count(*) from WorkOrderItem woi where woi.status = 'OPEN' ";

		HashMap<String, String> map = new HashMap<String, String>();

		if (isLookup) {
			hql += " and woi.pk.workOrderNumber = :WO";
			map.put("WO", woNumberLike);
		}
		else {
			hql += " and woi.pk.workOrderNumber like :WO";
			map.put("WO", woNumberLike + "%");
		}

		return getCount(hql, map);
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, boolean seperateByBranchWarehouse)
			throws DBAccessException {

		return getWoItemPickListResult(itemPk, null, seperateByBranchWarehouse);
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId)
			throws DBAccessException {

		// Only OPEN items for the vendor are taken, unpaged, and each one issues its own pick list
		// queries.
		Collection<WorkOrderItemListResult> c = findWorkOrderItemListResultsByDate(null, null, null, null, null, null,
				vendorId, new String[] { "OPEN" }, null, null, false, null, null, 0, Integer.MAX_VALUE);

		ArrayList<WoItemPickListResult> list = new ArrayList<WoItemPickListResult>();
		for (Iterator<WorkOrderItemListResult> it = c.iterator(); it.hasNext();) {
			WorkOrderItemListResult result = it.next();
			WoItemPickListResult picklist = getWoItemPickListResult(result.getWoItemPk(), false);
			list.add(picklist);
		}
		return list;
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty1,
			boolean seperateByBranchWarehouse) throws DBAccessException {

		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		// Returns null when the work order or its item no longer exists.
		if (woVo != null && woiVo != null) {
			WoItemPickListResult result = new WoItemPickListResult();
			result.setPartFrom(woiVo.getPartFrom());
			result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

			BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
			// The catalogue description wins; the item's stored description is only a fallback
			// when it is blank.
			String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());

			if (desc == null || desc.trim().equals(""))
				desc = woiVo.getDescription();

			result.setDescription(desc);
			// A null, zero or negative requested quantity means "pick the whole item", so the
			// item's own quantity is used.
			if (qty1 == null || qty1.compareTo(BigDecimal.ZERO) <= 0)
				qty1 = woiVo.getQuantity();

			result.setTopOrder(getTopWorkOrder(itemPk, true));
			result.setQuantity(qty1);

			result.setRevision(woiVo.getRevision());
			result.setChangeOrder(woVo.getChangeOrder());
			result.setQtyAsm(woiVo.getQuantityAsm());
			result.setPartUnit(woiVo.getUnit());
			result.setWoDate(woVo.getEntered());
			result.setWoItemPk(itemPk);
			result.setWoItemStatus(woiVo.getStatus());
			result.setWoStatus(woVo.getStatus());

			result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
			result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
			result.setProject(woVo.getProject());
			// Assumes every work order has vendor address info.
			result.setVendorId(woVo.getVendorAddressInfo().getId());
			result.setVendorName(woVo.getVendorAddressInfo().getName());
			result.setDateRequired(woiVo.getDateRequired());
			result.setStartDate(woiVo.getStartDate());

			// Reference documents are copied only when present, leaving the result's default
			// otherwise.
			if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
				result.setRefDocTwoes(woiVo.getRefDocTwoes());
			}

			// A null or zero item quantity is replaced by 1 before it becomes the divisor, so pct
			// equals qty1 itself; this writes back into woiVo.
			if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
				woiVo.setQuantity(new BigDecimal(1));
			}

			// share of the item quantity being picked, applied to each issue quantity
			BigDecimal pct = qty1.divide(woiVo.getQuantity(), BigDecimal.ROUND_HALF_UP);
			List issues = findWorkOrderItemIssues(itemPk);
			Set items = new LinkedHashSet();

			WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
			boolean isUseBranchWarehouse = new CompanySettingsDao(getBB2Account()).getCompanySettings()
					.isUseBranchWarehouse();

			for (Iterator it = issues.iterator(); it.hasNext();) {
				WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it.next();

				// Lines are split per warehouse only when the caller asks, the company setting
				// allows it, and the issue is not the "NA" placeholder part; otherwise each issue
				// becomes exactly one line.
				if (seperateByBranchWarehouse
						&& isUseBranchWarehouse
						&& !"NA".equalsIgnoreCase(itemVo.getPartNumber())) {
					PartPK partPk = new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
					desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(),
							getSystem());

					if (desc == null || desc.trim().equals(""))
						desc = itemVo.getDescription();

					// one pick list line per warehouse, keyed by the first character of the location
					Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();

					if ("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())) {
						List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(getBB2Account())
								.findPartOnhandByPartPk(partPk);

						// An issue with no on-hand rows produces no line at all on this path,
						// unlike the single-line path below.
						if (partOnhands != null && !partOnhands.isEmpty()) {
							for (PartOnhandVO onhand : partOnhands) {
								String warehousePrefix = "";

								// An empty location falls into the "" group, so those rows still
								// get a line rather than being dropped.
								if (onhand.getPk().getLocation().length() > 0)
									warehousePrefix = onhand.getPk().getLocation().substring(0, 1);

								// Several on-hand rows from the same warehouse merge into one line
								// whose on-hand quantity is their sum and whose location lists
								// each location separated by ", ".
								WoItemPickListItemResult itemResult = map.get(warehousePrefix);

								if (itemResult == null) {
									itemResult = new WoItemPickListItemResult();
									itemResult.setWarehousePrefix(warehousePrefix);
									itemResult.setPartFrom(itemVo.getPartFrom());
									itemResult.setPartPk(partPk);
									itemResult.setDescription(desc);
									itemResult.setPartUnit(itemVo.getUnit());
									itemResult.setQtyIssued(itemVo.getIssueQuantity());
									itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
									itemResult.setQtyRequired(
											itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
									itemResult.setWoItemIssuePk(itemVo.getPk());
									itemResult.setRevision(itemVo.getRevision());
									itemResult.setLastDate(itemVo.getLastDate());
									itemResult.setComments(itemVo.getComments());

									// items is a LinkedHashSet, so lines keep the order issues and
									// on-hand rows were read in; a line is added once, when its
									// warehouse is first seen.
									items.add(itemResult);
									map.put(warehousePrefix, itemResult);
								}

								itemResult.getPartOnhands().add(onhand);
								itemResult.setOnhand(itemResult.getOnhand().add(onhand.getOnHandQuantity()));
								if (!itemResult.getLocation().isEmpty())
									itemResult.setLocation(itemResult.getLocation() + ", ");
								itemResult.setLocation(itemResult.getLocation() + onhand.getPk().getLocation());
							}
						}
					}
					else {
						List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(getBB2Account())
								.findToolOnhandByPartPk(partPk);

						if (toolOnhands != null && !toolOnhands.isEmpty()) {
							for (ToolOnhandVO onhand : toolOnhands) {
								String warehousePrefix = "";

								if (onhand.getPk().getLocation().length() > 0)
									warehousePrefix = onhand.getPk().getLocation().substring(0, 1);

								WoItemPickListItemResult itemResult = map.get(warehousePrefix);

								if (itemResult == null) {
									itemResult = new WoItemPickListItemResult();
									itemResult.setWarehousePrefix(warehousePrefix);
									itemResult.setPartFrom(itemVo.getPartFrom());
									itemResult.setPartPk(partPk);
									itemResult.setDescription(desc);
									itemResult.setPartUnit(itemVo.getUnit());
									itemResult.setQtyIssued(itemVo.getIssueQuantity());
									itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
									itemResult.setQtyRequired(
											itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
									itemResult.setWoItemIssuePk(itemVo.getPk());
									itemResult.setRevision(itemVo.getRevision());
									itemResult.setLastDate(itemVo.getLastDate());
									itemResult.setComments(itemVo.getComments());

									items.add(itemResult);
									map.put(warehousePrefix, itemResult);
								}

								itemResult.getPartOnhands().add(onhand);
								itemResult.setOnhand(itemResult.getOnhand().add(onhand.getOnHandQuantity()));
								if (!itemResult.getLocation().isEmpty())
									itemResult.setLocation(itemResult.getLocation() + ", ");
								itemResult.setLocation(itemResult.getLocation() + onhand.getPk().getLocation());
							}
						}
					}
				}
				else {
					WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
					itemResult.setPartFrom(itemVo.getPartFrom());
					itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));

					bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
					desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
					if (desc == null || desc.trim().equals(""))
						desc = itemVo.getDescription();

					itemResult.setDescription(desc);

					itemResult.setPartUnit(itemVo.getUnit());
					itemResult.setQtyIssued(itemVo.getIssueQuantity());
					itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
					itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
					itemResult.setWoItemIssuePk(itemVo.getPk());
					itemResult.setRevision(itemVo.getRevision());
					itemResult.setLastDate(itemVo.getLastDate());
					itemResult.setComments(itemVo.getComments());

					// On the single-line path, location and on-hand are totals across all
					// warehouses for the part.
					String location = wareDao.getAllLocation(bb2Part);
					BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, getSystem());
					itemResult.setOnhand(onhand);
					itemResult.setLocation(location);

					items.add(itemResult);
				}
			}
			result.setItems(items);

			return result;
		}

		return null;
	}

	/**
	 * Builds a comma-separated list of the top-level orders ("order.item") that the given work order item
	 * belongs to, following parent work orders recursively.
	 */
	public String getTopWorkOrder(WorkOrderItemPK itemPk, boolean isTop) throws DBAccessException {

		String result = "";
		boolean hasMasterOrder = false;
		boolean isTopSales = true;

		// Refs on the item decide where the chain goes; a missing item makes woiVo null and the
		// next line fails.
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);
		Set<RefdocVO> refs = woiVo.getRefDocTwoes();
		// If any reference points to a work order, sales references are ignored for this item and
		// only the chain through parent work orders is followed.
		if (refs != null && refs.size() > 0) {
			for (RefdocVO ref : refs) {
				if (ref.getTorderNumber().startsWith("W")) {
					isTopSales = false;
				}
			}

			for (RefdocVO ref : refs) {
				String orderNumber = ref.getTorderNumber();
				String itemNumber = ref.getTitemNumber();

				if (isTopSales && orderNumber.startsWith("S")) {
					result += orderNumber + "." + itemNumber + ",";
				}
				else if (orderNumber.startsWith("W")) {
					hasMasterOrder = true;
					// Recursion passes isTop false, so every intermediate work order item along
					// the chain is listed; a cycle among work order references would recurse
					// without end.
					result += getTopWorkOrder(new WorkOrderItemPK(orderNumber, itemNumber), false);
				}
			}

			// The item itself is listed when nothing above it is a work order, or when it is an
			// intermediate level; the starting item is left out once a parent work order covers
			// it. For example, W2.1 referenced by S5.1 yields "S5.1,W2.1".
			if (!hasMasterOrder || !isTop)
				result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
		}
		else if (refs == null || refs.size() == 0) {
			result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
		}
		// Every branch appends a trailing comma, which is trimmed once here at each level; callers
		// one level up rely on the same trim before concatenating.
		return BB2Util.removeLastComma(result);
	}

	public ArrayList<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date from, Date to, String project, String partNumber, String partType, String partFrom, int firstIndex, int maxLength)
			throws DBAccessException {
		// This reads the work_order_issue_total table that
		// getdWorkOrderIssueStatisticsResultsCount rebuilds, so that method must run first with
		// the same filters. The from and to dates are not applied here; they only go to the
		// use-type totals.
		String sql = "select pn as partNumber,pa as partType ,pn_from  as partFrom,description,project, total_cost as totalIssue from work_order_issue_total woit" +
				" order by project,woit.pa,woit.pa,woit.pn_from desc";
		LinkedHashMap types = new LinkedHashMap();
		types.put("partNumber", StandardBasicTypes.STRING);
		types.put("partType", StandardBasicTypes.STRING);
		types.put("partFrom", StandardBasicTypes.STRING);
		types.put("description", StandardBasicTypes.STRING);
		types.put("project", StandardBasicTypes.STRING);
		types.put("totalIssue", StandardBasicTypes.BIG_DECIMAL);
		ArrayList<WorkOrderIssueStatisticsResult> list = (ArrayList) findBySqlTransformer(sql, null, types, WorkOrderIssueStatisticsResult.class, firstIndex, maxLength);
		// This maps a project to a result whose map holds one amount per use type. These amounts
		// are spread over that project's part rows below.
		HashMap map = (HashMap) this.getIssueAmountTatolByPartUseType(from, to, project, partNumber, partType);
		if (map != null && list != null) {
			HashMap useTypeMap = new HashMap();
			ArrayList useTypeList = (ArrayList) this.findAllPartUseTypePO();
			PartUseType po = null;
			Iterator useTypeIter = useTypeList.iterator();
			while (useTypeIter.hasNext()) {
				po = (PartUseType) useTypeIter.next();
				// Every use type starts at zero. Projects that have no use-type amounts get this
				// one shared map, so they add no material share.
				useTypeMap.put(po.getUseType(), BigDecimal.ZERO);
			}
			ArrayList<WorkOrderIssueStatisticsResult> result = new ArrayList<WorkOrderIssueStatisticsResult>();
			WorkOrderIssueStatisticsResult item = null;
			Iterator iter = list.iterator();
			WorkOrderIssueStatisticsResult issue = null;
			while (iter.hasNext()) {
				item = (WorkOrderIssueStatisticsResult) iter.next();
				// Rows with an empty project keep whatever map they already had.
				if (!"".equals(item.getProject())) {
					issue = (WorkOrderIssueStatisticsResult) map.get(item.getProject());
					if (issue != null) {
						item.setMap(issue.getMap());
					} else {
						item.setMap(useTypeMap);
					}
				}
				result.add(item);
			}
			// Part number given without a project: the rows are grouped per project, and a Total
			// row is appended for each project the part was issued to. Only rows matching the
			// part, and the part type unless it is "ALL", are returned.
			if (partNumber != null && !"".equals(partNumber) && (project == null || "".equals(project))) {
				String sql2 = "select project from work_order_issue_total where pn = :PN ";
				List projectList = null;
				HashMap partMap = new HashMap();
				partMap.put("PN", partNumber);
				if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
					sql2 += " and pa =:PA";
					partMap.put("PA", partType);
				}
				sql2 += " group by project";
				// These projects come from the whole table, while the rows in result come only
				// from the requested page.
				projectList = this.queryWithSqlWithOutOrderBy(sql2, partMap);
				if (projectList != null && !projectList.isEmpty()) {
					HashMap orderMap = new HashMap();
					ArrayList proList = null;
					Iterator iterOrder = result.iterator();
					String tempProject = "";
					Set keys = null;
					ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
					while (iterOrder.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) iterOrder.next();
						tempProject = item.getProject();
						keys = orderMap.keySet();
						if (keys.contains(tempProject)) {
							proList = (ArrayList) orderMap.get(tempProject);
							proList.add(item);
							orderMap.put(tempProject, proList);
						} else {
							proList = new ArrayList();
							proList.add(item);
							orderMap.put(tempProject, proList);
						}
					}
					Iterator proIter = projectList.iterator();
					String pro = "";
					ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
					BigDecimal issueSubtotal = BigDecimal.ZERO;

					Iterator itemListIter = null;
					WorkOrderIssueStatisticsResult firstItem = null;
					HashMap itemMap = new HashMap();
					while (proIter.hasNext()) {
						pro = (String) proIter.next();
						proList = (ArrayList) orderMap.get(pro);
						itemListIter = proList.iterator();
						issueSubtotal = BigDecimal.ZERO;
						itemMap = new HashMap();
						// Only the first row of a project carries the project's use-type map. Its
						// amounts summed give the amount to spread over the whole project.
						if (!proList.isEmpty() && proList.size() != 0) {
							firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
							itemMap = firstItem.getMap();
						}
						totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
						while (itemListIter.hasNext()) {
							item = (WorkOrderIssueStatisticsResult) itemListIter.next();
							issueSubtotal = issueSubtotal.add(item.getTotalIssue());
							totalIssueList.add(item);
						}
						BigDecimal totalAmount = BigDecimal.ZERO;
						Set itemKeys = itemMap.keySet();
						String itemKey = "";
						Iterator itemkeyIter = itemKeys.iterator();
						while (itemkeyIter.hasNext()) {
							itemKey = (String) itemkeyIter.next();
							BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
							totalAmount = totalAmount.add(amount);
						}
						BigDecimal totalMaterialShare = BigDecimal.ZERO;
						BigDecimal totalSubTotal = BigDecimal.ZERO;
						itemListIter = totalIssueList.iterator();
						while (itemListIter.hasNext()) {
							item = (WorkOrderIssueStatisticsResult) itemListIter.next();
							BigDecimal materialShare = BigDecimal.ZERO;
							// the project's use-type amount is spread over its items by their share of the issue total
							if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
								// Share = item issue × use-type amount ÷ project issue, rounded
								// half up to 4 decimals. For example, item
								// 30.0000 with amount 10.0000 over a project total of 120.0000
								// gives 2.5000. The shares of all rows add back to the amount,
								// within rounding.
								materialShare = (item.getTotalIssue().multiply(totalAmount)
										.divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)).setScale(4, BigDecimal.ROUND_HALF_UP);
							}
							BigDecimal subTotal = item.getTotalIssue().add(materialShare);
							totalMaterialShare = totalMaterialShare.add(materialShare);
							totalSubTotal = totalSubTotal.add(subTotal);
							item.setMaterialShare(materialShare);
							item.setSubTotal(subTotal);
							if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
								if (partNumber.equals(item.getPartNumber()) && partType.equals(item.getPartType())) {
									totalList.add(item);
								}
							} else {
								if (partNumber.equals(item.getPartNumber())) {
									totalList.add(item);
								}
							}
						}
						// The Total row carries only the three sums and the label "Total" as its
						// project. Its part fields are left empty.
						WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
						totalItem.setTotalIssue(issueSubtotal);
						totalItem.setMaterialShare(totalMaterialShare);
						totalItem.setSubTotal(totalSubTotal);
						totalItem.setProject("Total");
						totalList.add(totalItem);
					}
					return totalList;
				} else {
					return null;
				}
			} else if (partNumber != null && !"".equals(partNumber) && project != null && !"".equals(project)) {
				HashMap orderMap = new HashMap();
				ArrayList proList = null;
				Iterator iterOrder = result.iterator();
				String tempProject = "";
				Set keys = null;
				while (iterOrder.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) iterOrder.next();
					tempProject = item.getProject();
					if (project.equals(tempProject)) {
						keys = orderMap.keySet();
						if (keys.contains(tempProject)) {
							proList = (ArrayList) orderMap.get(project);
							proList.add(item);
							orderMap.put(project, proList);
						} else {
							proList = new ArrayList();
							proList.add(item);
							orderMap.put(project, proList);
						}
					}
				}
				// A null return here means there are no matching rows on this page.
				if (orderMap.size() <= 0) {
					return null;
				}
				ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();

				proList = (ArrayList) orderMap.get(project);

				Iterator itemListIter = proList.iterator();
				BigDecimal issueSubtotal = BigDecimal.ZERO;
				ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
				WorkOrderIssueStatisticsResult firstItem = null;
				HashMap itemMap = new HashMap();
				if (!proList.isEmpty() && proList.size() != 0) {
					firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
					itemMap = firstItem.getMap();
				}
				totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
				while (itemListIter.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) itemListIter.next();
					issueSubtotal = issueSubtotal.add(item.getTotalIssue());
					totalIssueList.add(item);
				}
				BigDecimal totalAmount = BigDecimal.ZERO;
				Set itemKeys = itemMap.keySet();
				String itemKey = "";
				Iterator itemkeyIter = itemKeys.iterator();
				while (itemkeyIter.hasNext()) {
					itemKey = (String) itemkeyIter.next();
					BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
					totalAmount = totalAmount.add(amount);
				}
				BigDecimal totalMaterialShare = BigDecimal.ZERO;
				BigDecimal totalSubTotal = BigDecimal.ZERO;
				itemListIter = totalIssueList.iterator();
				while (itemListIter.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) itemListIter.next();
					BigDecimal materialShare = BigDecimal.ZERO;
					if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
						materialShare = (item.getTotalIssue().multiply(totalAmount)
								.divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)).setScale(4, BigDecimal.ROUND_HALF_UP);
					}
					BigDecimal subTotal = item.getTotalIssue().add(materialShare);
					totalMaterialShare = totalMaterialShare.add(materialShare);
					totalSubTotal = totalSubTotal.add(subTotal);
					item.setMaterialShare(materialShare);
					item.setSubTotal(subTotal);
					if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
						if (partNumber.equals(item.getPartNumber()) && partType.equals(item.getPartType())) {
							totalList.add(item);
						}
					} else {
						if (partNumber.equals(item.getPartNumber())) {
							totalList.add(item);
						}
					}
				}
				WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
				totalItem.setTotalIssue(issueSubtotal);
				totalItem.setMaterialShare(totalMaterialShare);
				totalItem.setSubTotal(totalSubTotal);
				totalItem.setProject("Total");
				totalList.add(totalItem);
				return totalList;
			} else {
				// No part number is given: every row on the page is returned, grouped per project,
				// with a Total row after each group.
				HashMap orderMap = new HashMap();
				ArrayList proList = null;
				Iterator iterOrder = result.iterator();
				String tempProject = "";
				Set keys = null;
				while (iterOrder.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) iterOrder.next();
					tempProject = item.getProject();
					keys = orderMap.keySet();
					if (keys.contains(tempProject)) {
						proList = (ArrayList) orderMap.get(tempProject);
						// Only the first row of each project keeps its project name and use-type
						// map. Later rows are blanked so each group shows the project once and
						// spreads the amount once.
						item.setProject("");
						item.setMap(new HashMap());
						proList.add(item);
						orderMap.put(tempProject, proList);
					} else {
						proList = new ArrayList();
						proList.add(item);
						orderMap.put(tempProject, proList);
					}
				}

				ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
				BigDecimal issueSubtotal = BigDecimal.ZERO;
				// The groups come out in HashMap order, not in the SQL order, so the projects may
				// appear in any order.
				Set keyset = orderMap.keySet();
				String key = "";
				Iterator keyIter = keyset.iterator();
				Iterator itemListIter = null;
				WorkOrderIssueStatisticsResult firstItem = null;
				HashMap itemMap = new HashMap();
				ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
				while (keyIter.hasNext()) {
					key = (String) keyIter.next();
					proList = (ArrayList) orderMap.get(key);
					itemListIter = proList.iterator();
					issueSubtotal = BigDecimal.ZERO;
					itemMap = new HashMap();
					if (!proList.isEmpty() && proList.size() != 0) {
						firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
						itemMap = firstItem.getMap();
					}
					totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
					while (itemListIter.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) itemListIter.next();
						issueSubtotal = issueSubtotal.add(item.getTotalIssue());
						totalIssueList.add(item);
					}
					BigDecimal totalAmount = BigDecimal.ZERO;
					Set itemKeys = itemMap.keySet();
					String itemKey = "";
					Iterator itemkeyIter = itemKeys.iterator();
					while (itemkeyIter.hasNext()) {
						itemKey = (String) itemkeyIter.next();
						BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
						totalAmount = totalAmount.add(amount);
					}
					BigDecimal totalMaterialShare = BigDecimal.ZERO;
					BigDecimal totalSubTotal = BigDecimal.ZERO;
					itemListIter = totalIssueList.iterator();
					while (itemListIter.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) itemListIter.next();
						BigDecimal materialShare = BigDecimal.ZERO;
						if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
							materialShare = (item.getTotalIssue().multiply(totalAmount)
									.divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)).setScale(4, BigDecimal.ROUND_HALF_UP);
						}
						BigDecimal subTotal = item.getTotalIssue().add(materialShare);
						totalMaterialShare = totalMaterialShare.add(materialShare);
						totalSubTotal = totalSubTotal.add(subTotal);
						item.setMaterialShare(materialShare);
						item.setSubTotal(subTotal);
						totalList.add(item);
					}
					WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
					totalItem.setTotalIssue(issueSubtotal);
					totalItem.setMaterialShare(totalMaterialShare);
					totalItem.setSubTotal(totalSubTotal);
					totalItem.setProject("Total");
					totalList.add(totalItem);
				}
				return totalList;
			}
		} else {
			return null;
		}
	}

	public int getdWorkOrderIssueStatisticsResultsCount(Date fromDate, Date toDate, String project, String partNumber, String partType, String partFrom)
			throws DBAccessException {
		// Both work tables are dropped and rebuilt on every call. They are shared by name, so
		// concurrent calls work on the same tables.
		String sql = "DROP table IF Exists work_order_issue_stat";
		this.updateBySql(sql);
		sql = " CREATE TABLE `work_order_issue_stat` (" +
				" `pn` varchar(20) NOT NULL default '', " +
				" `pa` varchar(20) NOT NULL default 'P/A', " +
				" `pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `description` varchar(255) NOT NULL default '', " +
				" `wo` varchar(10) NOT NULL default '', " +
				" `wi` varchar(10) NOT NULL default '', " +
				" `ref_wo` varchar(10) NOT NULL default '', " +
				" `ref_wi` varchar(10) NOT NULL default '', " +
				" `forder` varchar(20) NOT NULL default '', " +
				" `fitem` varchar(10) NOT NULL default '', " +
				" `ii` smallint(5) unsigned NOT NULL default '0', " +
				" `detail_pn` varchar(20) NOT NULL default '', " +
				" `detail_pa` varchar(20) NOT NULL default 'P/A', " +
				" `detail_pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `date_issued` date default NULL, " +
				" `cost` decimal(20,4) NOT NULL default '0.0000', " +
				" `isu` decimal(20,4) NOT NULL default '0.0000', " +
				" `flag` varchar(1) NOT NULL default '', " +
				" `project` varchar(20) NOT NULL default '',  " +
				" PRIMARY KEY  (`wo`,`wi`,`ii`,`ref_wo`,`ref_wi`) " +
				" ) ENGINE=MyISAM DEFAULT CHARSET=utf8";
		this.updateBySql(sql);
		// Only order items whose part is absent from part_use_type are taken, and only those with
		// no refdoc row or whose refdoc torder starts with 'S'. These rows seed the chain that is
		// followed below.
		sql = "insert ignore into `work_order_issue_stat` " +
				" select woi1.pn as pn, woi1.pa as pa," +
				"woi1.pn_from as pn_from, woi1.description as description, " +
				" woi1.wo as wo,woi1.wi as wi, woi1.wo as ref_wo,woi1.wi as ref_wi," +
				"substring(wois.ref_doc1,1,7) as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii, " +
				" wois.pn as detail_pn,wois.pa as detail_pa,wois.pn_from as detail_pn_from," +
				"wois.date_issued as date_issued, wois.cost as cost,wois.isu as isu ,'' as flag ,'' as project " +
				" from wo,wois ,woi woi1 left join part_use_type put on put.pn = woi1.pn and put.pa = woi1.pa left join refdoc ref on woi1.wo = ref.forder and woi1.wi = ref.fitem " +
				" where woi1.wo = wois.wo " +
				"and woi1.wi = wois.wi and woi1.wo = wo.wo and ((ref.forder is null and ref.fitem is null) or ref.torder like 'S%') and put.pn is null ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(project)) {
			sql += " and wo.project like :PROJECT ";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partFrom)) {
			sql += " and woi1.pn_from = :PARTFROM ";
			map.put("PARTFROM", partFrom.trim());
		}

		java.sql.Date from = null;
		java.sql.Date to = null;
		if (fromDate != null) {
			from = new java.sql.Date(fromDate.getTime());
		}
		if (toDate != null) {
			to = new java.sql.Date(toDate.getTime());
		}
		if (from == null && to == null) {
		} else if (from == null && to != null) {
			// As in the loop below, lines that reference another document are kept outside the
			// date range so the chain can be followed.
			sql += " and (date_issued <= :TO or date_issued is null  or wois.ref_doc1 is not null ) ";
			map.put("TO", to);
		} else if (from != null && to == null) {
			sql += " and ((date_issued >= :FROM) or (wois.ref_doc1 is not null)) ";
			map.put("FROM", from);
		} else {
			sql += " and ( (date_issued between :FROM and :TO) or wois.ref_doc1 is not null ) " ;
			map.put("FROM", from);
			map.put("TO", to);
		}
		this.updateBySql(sql, map);
		sql = "select count(*) from work_order_issue_stat where forder != '' ";
		// follow referenced orders until no row points to another order
		while (this.getSqlCount(sql) != 0) {
			String subsql = "update work_order_issue_stat set forder = '',fitem = '' where forder like 'P%'";
			this.updateBySql(subsql);
			// Rows flagged 'Y' are the ones being expanded. They are deleted after their
			// referenced lines are inserted, so each cost is counted once.
			subsql = "update work_order_issue_stat set flag = 'Y' where forder != ''";
			this.updateBySql(subsql);
			// Insert ignore drops any row whose (wo, wi, ii, ref_wo, ref_wi) key already exists,
			// so a line reached twice is only stored once.
			subsql = "insert ignore into `work_order_issue_stat` " +
					" select woi1.pn as pn,woi1.pa as pa,woi1.pn_from as pn_from, woi1.description as description," +
					" woi1.wo as wo,woi1.wi as wi,woi1.forder as ref_wo,woi1.fitem as ref_wi,substring(wois.ref_doc1,1,7) as forder," +
					"substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii," +
					"wois.pn as detail_pn, wois.pa as detail_pa,wois.pn_from as detail_pn_from,wois.date_issued as date_issued," +
					"wois.cost as cost,wois.isu as isu, "
					+ " '' as flag, '' as project  from work_order_issue_stat woi1,wois " +
					" left join woi woi2 on woi2.wo =woi1.forder " +
					"and woi2.wi = woi1.fitem  " +
					"and  woi2.pn = wois.pn and woi2.pa = wois.pa " +
					"and woi2.pn_from = wois.pn_from " +
					" where woi1.forder = wois.wo and woi1.fitem = wois.wi ";
			map.clear();
			if (from == null && to == null) {
			} else if (from == null && to != null) {
				// Lines that carry a ref_doc1 pass the date test whatever their date, because they
				// still have to be followed. The date range is only enforced for real when the
				// totals are built.
				subsql += " and (wois.date_issued <= :TO or wois.date_issued is null  or wois.ref_doc1 != '') ";
				map.put("TO", to);
			} else if (from != null && to == null) {
				subsql += " and ((wois.date_issued >= :FROM) or wois.ref_doc1 != '') ";
				map.put("FROM", from);
			} else {
				subsql += " and ((wois.date_issued between :FROM and :TO)  or wois.ref_doc1 != '') ";
				map.put("FROM", from);
				map.put("TO", to);
			}
			this.updateBySql(subsql, map);
			subsql = "delete from work_order_issue_stat where flag = 'Y'";
			this.updateBySql(subsql);

		}
		// The project is filled in from the top-level order after the chain is resolved. Rows
		// reached through references therefore count under the order that started the chain.
		sql = "update work_order_issue_stat stat, wo set stat.project = wo.project where stat.wo = wo.wo";
		this.updateBySql(sql);
		sql = "DROP table IF Exists work_order_issue_total";
		this.updateBySql(sql);
		sql = " CREATE TABLE `work_order_issue_total` (" +
				" `pn` varchar(20) NOT NULL default '', " +
				" `pa` varchar(20) NOT NULL default 'P/A', " +
				" `pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `description` varchar(255) NOT NULL default '', " +
				" `project` varchar(20) NOT NULL default '' ," +
				" `total_cost` decimal(20,4) NOT NULL default '0.0000'" +
				" ) ENGINE=MyISAM DEFAULT CHARSET=utf8";

		this.updateBySql(sql);

		// The total is sum(isu * cost) per part, type, source and project. For example, lines with
		// isu 2 at cost 5.0000 and isu 1 at cost 3.0000 give 13.0000.
		sql = "insert ignore into work_order_issue_total " +
				" select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost from work_order_issue_stat stat" +
				" where pn != 'NA' ";
		String extendSql = "";
		map.clear();
		if (from == null && to == null) {
		} else if (from == null && to != null) {
			extendSql = " and (date_issued <= :TO or date_issued is null ) ";
			map.put("TO", to);
		} else if (from != null && to == null) {
			extendSql = " and (date_issued >= :FROM ) ";
			map.put("FROM", from);
		} else {
			extendSql = " and (date_issued between :FROM and :TO ) ";
			map.put("FROM", from);
			map.put("TO", to);
		}
		sql = sql + extendSql + " group by pn,pa,pn_from,project ";
		this.updateBySql(sql, map);

		// Rows with part number 'NA' are grouped by description and project instead of by part, so
		// different unnamed parts are not merged into one row.
		sql = "insert ignore into work_order_issue_total " +
				" select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost from work_order_issue_stat" +
				" where pn = 'NA' ";
		sql = sql + extendSql + " group by description,project ";
		this.updateBySql(sql, map);
		sql = "select count(*) from work_order_issue_total";
		// The count is taken from the table just built. It uses the same row set that
		// findWorkOrderIssueStatisticsResults then pages through.
		return this.getSqlCount(sql, null, false);
	}

    /**
     * 得到指定时间段内的工单领料情况,统计条件:领料日期(wois.date_issued)
     * fromDate:开始日期
     * toDate:结束日期
     * project:项目号前缀
     * 处理逻辑：
    * * select wo.project,ut.use_type,sum(wois.isu*wois.cost) as issueAmount  from wo,woi,wois,part_use_type ut
    * where wo.wo=woi.wo and woi.wo=wois.wo and woi.wi=wois.wi
    * and woi.pn=ut.pn and woi.pa=ut.pa and woi.pn_from=ut.pf
   	* and wois.date_issued between :FROM and :TO
   	* and  wo.project like :PROJECT
   	* group by ut.use_type,wo.project;
     * 返回的结果行按项目分组.
     * 返回的map格式:
     *      * key:项目,  value:每个类型领料数量等情况
    */
    public Map getIssueAmountTatolByPartUseType(Date fromDate,
                                                Date toDate,
                                                String project, String partNumber, String partType) throws DBAccessException {
        // The three part_use_type join columns must all match, so a part issued under a (pn, pa,
        // pn_from) combination with no use type contributes nothing to any total.
        String sql="select wo.project as project, " +
           "ut.use_type as useType, sum(wois.isu*wois.cost) as issueAmount  "+
           "from wo,woi,wois,part_use_type ut where wo.wo = woi.wo and woi.wo = wois.wo "+
           "and woi.wi = wois.wi " +
           " and woi.pn = ut.pn and woi.pa = ut.pa and woi.pn_from = ut.pf ";
        Date from=null,to=null;
        if(fromDate!=null){
            from= BB2Util.getDateWithMinTime(fromDate);
        }
        if(toDate!=null){
            to=BB2Util.getDateWithMaxTime(toDate);
        }


        //得到在指定时间范围内的领料数量
        Map paraMap=new HashMap();
        //条件
        if(from==null&&to!=null){
            // When only the end date is given, issues with no date_issued are counted as well.
            // When only the start date is given, they are left out.
            sql+=" and (wois.date_issued <= :TO or wois.date_issued is null ) ";
            paraMap.put("TO",to);
        }else if(from!=null&&to==null){
            sql+=" and (wois.date_issued >= :FROM ) ";
            paraMap.put("FROM",from);
        }else if(from!=null&&to!=null){
            sql+=" and (wois.date_issued between :FROM and :TO ) ";
            paraMap.put("FROM",from);
            paraMap.put("TO",to);
        }
        if(BB2Util.isNotEmptyString(project)){
            sql+=" and wo.project like :PROJECT";
            // The project is matched as a prefix. For example, "P12" matches "P12", "P1234" and so
            // on.
            paraMap.put("PROJECT",project+"%");
        }

        // Grouping by use type and project gives at most one row per (project, useType), so the
        // map puts below never overwrite an amount within one project.
        sql+=" group by ut.use_type,wo.project";
        List list=queryWithSqlWithOutOrderBy(sql,paraMap);

        // A null from the query passes straight through as null. An empty list gives an empty map.
        if(list==null)
            return null;
        Map result=new HashMap();
    /**
     *把返回的结果行按项目分组.
     * 返回的map格式:
     *      * key:项目,  value:每个类型领料数量等情况
    */
       Iterator iter=list.iterator();
       Object[] rowData;
       WorkOrderIssueStatisticsResult issue=null;
       BigDecimal issutAmount=BigDecimal.ZERO;
       while(iter.hasNext()){
           rowData = (Object[])iter.next();
           String woProject=(String)rowData[0];
           String useType=(String)rowData[1];
           // The sum arrives as whatever numeric type the driver returns. Going through toString
           // keeps its exact decimal digits in the BigDecimal.
           issutAmount=new BigDecimal(rowData[2].toString());

           issue=(WorkOrderIssueStatisticsResult)result.get(woProject);
           if (issue!=null){
               HashMap issueMap=issue.getMap();
               issueMap.put(useType,issutAmount);

           }else{
	           issue=new WorkOrderIssueStatisticsResult();
               HashMap issueMap=issue.getMap();
               issueMap.put(useType,issutAmount);
	       }
           result.put(woProject,issue);
       }
       //检查是否所有的报表都完整。
        ArrayList useTypeList=(ArrayList)findAllPartUseTypePO();

        Iterator useTypeIter=null;

       Set keys=result.keySet();
       Iterator keysIter=keys.iterator();
       while(keysIter.hasNext()){
           String key=(String)keysIter.next();
           WorkOrderIssueStatisticsResult item=
           	    (WorkOrderIssueStatisticsResult)result.get(key);
           HashMap itemMap=item.getMap();
           //判断是否所有的类型的报表数量都存在，如不存在，自动添加一个
           Set itemKeys=itemMap.keySet();
           useTypeIter=useTypeList.iterator();
           while(useTypeIter.hasNext()){
               PartUseType po=(PartUseType)useTypeIter.next();
               if(!itemKeys.contains(po.getUseType())){
                   itemMap.put(po.getUseType(),BigDecimal.ZERO);
               }
           }
           // These two lines put the same objects back into the map. The padding has already
           // changed itemMap in place.
           item.setMap(itemMap);
           result.put(key,item);

       }
       return  result;
    }

    /**
     * 返回在< fromDate, toDate >之间的指定部门、工作中心的的总工时，同时也要统计这个时间段内的已开工单状态中该部分、工作中心的总工时
     * agent封装了所有的参数
     * agent.fromDate:开始时间;agent.toDate:结束时间;
     * departmentLike:部门是模糊匹配的，
     * workCenterLike:工作中心也是模糊匹配的;
     * 页面完整查询：
     * 第1步：将wo_wi中的工序工时存入临时表wo_load；
     * 第2步：将wi中的标准工序工时补入wo_load；
     * 第3步：SELECT wc as wc,sum(load_hrs) as load_hrs, sum(setup_hrs) as setup_hrs FROM wo_load where fini!='Y' GROUP by wc order by wc
     * 返回两个map：第一个为各工作中心的工时，第二个为各工作中心的准备工时
     */
    public ArrayList<HashMap<String,BigDecimal>> getWorkCenterLoads(
            final WorkCenterLoadAgent agent) throws DBAccessException {
        // Both dates are required here. A null from or to in the agent fails at getTime().
        final java.sql.Date from=new java.sql.Date(agent.getFromDate().getTime());
        final java.sql.Date to=new java.sql.Date(agent.getToDate().getTime());
        Object obj=execute(new HibernateInvoker(){
               public Object invoke(Session session) throws HibernateException, DBAccessException {
                   HashMap<String,BigDecimal> loads = new HashMap<String, BigDecimal>();
                   HashMap<String,BigDecimal> setups = new HashMap<String, BigDecimal>();
                   Connection con = ((SessionImplementor) session).connection();
                   Statement state = null;
                   try {
                       state = con.createStatement();
                       //首先将wo_wi表中的指定日期之间的指定部门的工单获取
                       PreparedStatement create = con.prepareStatement("create temporary table wo_load(primary key(wo,wi,seq)) " +
                               "SELECT woi.wo as wo, " +
                               "woi.wi as wi, " +
                               "wo_wi.seq as seq, " +
                               "wo_wi.wc as wc, " +
                               "IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                               " IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs, " +
                               "IF(wo_wi.finished=0,'','Y') AS fini " +
                               " FROM woi,wo_wi,wc " +
                               "WHERE wo_wi.wo = woi.wo " +
                               "and wo_wi.wi=woi.wi " +
                               "and wo_wi.set_id = woi.set_id " +
                               "and wo_wi.pn = woi.pn " +
                               "and wo_wi.pa=woi.pa " +
                               "and wo_wi.pn_from=woi.pn_from " +
                               "AND woi.status='OPEN' " +
                               "AND woi.qty>woi.asm " +
                               "AND woi.delivery between '"+from+"' AND '"+to+"' " +
                               "AND wo_wi.wc=wc.wc " +
                               "and wc.wc like ?" +
                               " and wc.department like ?" +
                               " ORDER by woi.wo,woi.wi,wo_wi.wc,wo_wi.seq");
                       // Both filters are prefix matches. An empty work center or department
                       // matches every row.
                       create.setString(1, agent.getWorkCenterLike()+"%");
                       create.setString(2, agent.getDepartmentLike()+"%");
                       create.executeUpdate();
                       create.close();

                       // The standard routing in wi fills in only the (wo, wi, seq) keys that the
                       // order-specific routing in wo_wi did not supply. Rows that clash are
                       // silently skipped, so wo_wi always wins.
                       PreparedStatement insert = con.prepareStatement("insert ignore into wo_load SELECT woi.wo as wo, " +
                               "woi.wi as wi, " +
                               "wi.seq as seq, " +
                               "wi.wc as wc, " +
                               "IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                               " IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                               "'' AS fini " +
                               "FROM woi,wi,wc " +
                               "WHERE (wi.set_id = woi.set_id or (wi.set_id = '01' and woi.set_id='')) " +
                               "and wi.pn = woi.pn " +
                               "and wi.pa=woi.pa " +
                               "and wi.pn_from=woi.pn_from " +
                               "AND woi.status='OPEN' " +
                               "AND woi.qty>woi.asm " +
                               "AND woi.delivery between '"+from+"' AND '"+to+"' " +
                               "AND wi.wc=wc.wc " +
                               "and wc.wc like ?" +
                               " and wc.department like ?" +
                               " ORDER by wi.wc,wi.seq");
                       insert.setString(1, agent.getWorkCenterLike()+"%");
                       insert.setString(2, agent.getDepartmentLike()+"%");
                       insert.executeUpdate();
                       insert.close();

                       // The sum is per work center over unfinished steps only. The first map
                       // holds run hours and the second holds setup hours, in that index order.
                       ResultSet res =state.executeQuery("select wc as wc, " +
                               "sum(load_hrs) as load_hrs, " +
                               "sum(setup_hrs) as setup_hrs from wo_load " +
                               "where fini!='Y' group by wc order by wc");
                       while(res.next()){
                           String wc = res.getString("wc");
                           BigDecimal load = res.getBigDecimal("load_hrs");
                           BigDecimal setup = res.getBigDecimal("setup_hrs");
                           loads.put(wc,load);
                           setups.put(wc,setup);
                       }
                      //删除表
                       state.executeUpdate("drop table wo_load");


                   } catch (SQLException e) {
                       throw new DBAccessException(e);
                   }finally{
                         if(con!=null)
                             try {
                                 con.close();
                             } catch (SQLException e) {
                                 throw new DBAccessException(e);
                             }
                          if(state!=null)
                             try {
                                 state.close();
                             } catch (SQLException e) {
                                 throw new DBAccessException(e);
                             }
                       }
                  // Callers rely on this order: index 0 is run hours, index 1 is setup hours.
                  ArrayList<HashMap<String,BigDecimal>> results = new ArrayList<HashMap<String,BigDecimal>>();
                   results.add(loads);
                   results.add(setups);
                   return results;
                   }
           });
        return (ArrayList)obj;
    }

    /**
     * 查找所有的OPEN的工单结果
     * @param woNumberLike (可以为空)
     * @param from (可以为空)
     * @param to (可以为空)
     * @param firtResult
     * @param maxResults
     * @return
     * @throws DBAccessException
     */
    private List findWoItemWorkInstructionListResults(String woNumberLike,
                                                      Date from, Date to,
                                                      int firtResult, int maxResults)
            throws DBAccessException {
        String hql="select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, " +
        		"woi.partNumber, woi.partType, woi.partFrom, woi.description, " +
        		"woi.quantity, woi.dateRequired "+
        		" from WorkOrderItem woi "+
        		" where woi.status LIKE 'OPEN%' " ; //只读取OPEN的工单

        HashMap<String,String> map=new HashMap<String,String>();
        if(woNumberLike!=null&&(!woNumberLike.equalsIgnoreCase(""))){
            hql+=" and woi.pk.workOrderNumber like :WO";
            // The work order prefix is trimmed and upper-cased before matching. Null or "" means
            // no filter.
            map.put("WO", woNumberLike.trim().toUpperCase()+"%");
        }
        if ((from!=null)||(to!=null)){
          if(from!=null&&to!=null){
            // When both dates are given, both ends are inclusive. When only the end date is given
            // (293), the list runs up to the end of that day.
            hql+= " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+"' and '"
            +new java.sql.Timestamp(BB2Util.getDateWithMaxTime(to).getTime())+"' ";
        }else if(from!=null&&to==null){
            hql+= " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
        }else if(from==null&&to!=null){
            hql+= " and woi.dateRequired < '"+new java.sql.Timestamp(BB2Util.getDateWithMaxTime(to).getTime())+"' ";
        }
        }

        // A fixed descending order keeps paging by firtResult/maxResults consistent between calls.
        hql+=" order by woi.pk.workOrderNumber desc";

        List list=query(hql,map,firtResult,maxResults);
        List result =new ArrayList();
        Iterator it=list.iterator();
        while (it.hasNext()) {
             Object[] item = (Object[])it.next();
             String woNum=(String)item[0];
             String itemNum=(String)item[1];
             String pn =(String)item[2];
             String pa =(String)item[3];
             String pf =(String)item[4];
             String desc=(String)item[5];
             // The column positions follow the select list above. Changing the select order breaks
             // these casts.
             BigDecimal qty=(BigDecimal)item[6];
             Date dueDate=(Date)item[7];
             WoItemWorkInstructionListResult itemResult = new WoItemWorkInstructionListResult();
             BB2Part part = new BB2Part(pn,pa,pf);
             itemResult.setDescription(desc);
             itemResult.setDueDate(dueDate);
             itemResult.setPart(part);
             itemResult.setQty(qty);
             itemResult.setWorkOrderItemNumber(itemNum);
             itemResult.setWorkOrderNumber(woNum);
             result.add(itemResult);
        }
        return result;
    }

    /**
     * 计算所有满足条件的Open状态的工单数量
     * @param woNumberLike (可以为空)
     * @param from (可以为空)
     * @param to (可以为空)
     * @return
     */
    private int getWoItemWorkInstructionListResultsCount(
            String  woNumberLike, Date from, Date to)throws DBAccessException{


        // This filter must stay identical to the one in findWoItemWorkInstructionListResults, or
        // the count will not match the rows that can be paged.
        String hql = "select count(*) from WorkOrderItem woi  where woi.status LIKE 'OPEN%' "; //只读取OPEN的工单
        HashMap<String, String> map = new HashMap<String, String>();
        if (woNumberLike != null && (!woNumberLike.equalsIgnoreCase(""))) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }

        if ((from != null) || (to != null)) {
            if (from != null && to != null) {
                hql += " and woi.dateRequired between '" +
                        new java.sql.Date(from.getTime()) + "' and '"
                        +
                        new java.sql.Timestamp(BB2Util.getDateWithMaxTime(to).getTime()) + "' ";
            } else if (from != null && to == null) {
                hql += " and woi.dateRequired >= '" +
                        new java.sql.Date(from.getTime()) + "' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired < '" +
                        new java.sql.Timestamp(BB2Util.getDateWithMaxTime(to).getTime()) + "' ";
            }
        }
           return getCount(hql, map);
    }

    /**
     * 查找所有的OPEN的工单结果
     * @param woNumberLike (可以为空)
     * @param firtResult
     * @param maxResults
     * @return
     * @throws DBAccessException

     */
    public List findWoItemWorkInstructionListResults(String woNumberLike,
               int firtResult, int maxResults)
            throws DBAccessException {
      return findWoItemWorkInstructionListResults(woNumberLike,null,null,firtResult,maxResults);
    }

    public int getWoItemWorkInstructionListResultsCount(
                String  woNumberLike)throws DBAccessException {
       return getWoItemWorkInstructionListResultsCount(woNumberLike,null,null);
    }

    public List findWoItemWorkInstructionListResults(
                Date from, Date to,int firtResult, int maxResults)throws DBAccessException {
       return findWoItemWorkInstructionListResults(null,from,to,firtResult,maxResults);
    }

    public int getWoItemWorkInstructionListResultsCount(Date from, Date to)
    throws DBAccessException{
        return getWoItemWorkInstructionListResultsCount(null, from, to);
    }

    public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(
            WorkCenterRunTimeAgent agent)
            throws DBAccessException {
        //统计之前执行的就是计算工作中心全负荷，只是增加一个工作中心条件
        WorkCenterLoadAgent agent2 = new WorkCenterLoadAgent();
        // The work center is trimmed and upper-cased and used as a prefix, so centers that begin
        // with it are loaded too. The department is empty, so every department matches.
        agent2.setWorkCenterLike(agent.getWorkCenter()==null?"":
            agent.getWorkCenter().trim().toUpperCase());
        agent2.setDepartmentLike("");
        //默认从当前日期算起
        Date from=null;
        Date to=null;
        // With no start date, the window begins at BB2Util.getDateAfter(0).
        from=agent.getFromDate()==null? BB2Util.getDateAfter(0):agent.getFromDate();
        if (agent.getToDate()==null){
            //未指定结束日期时，结束时间定为开始时间的6天之后
            Calendar cal=Calendar.getInstance();
            cal.setTime(from);
            // With no end date, the window ends 6 days after the start. Because BETWEEN is
            // inclusive, this covers seven delivery days. For example, a start on the 1st gives an
            // end on the 7th.
            cal.add(Calendar.DAY_OF_YEAR,6);
            to = cal.getTime();
        }else{
            to=agent.getToDate();
        }

        WorkCenterRunTimeTotalResult result= new WorkCenterRunTimeTotalResult();
        // The result reports the dates exactly as requested, which may be null, not the defaulted
        // window used for the query.
        result.setFromDate(agent.getFromDate());
        result.setToDate(agent.getToDate());
        result.setWorkCenter(agent.getWorkCenter());

        agent2.setFromDate(from);
        agent2.setToDate(to);
        ArrayList<HashMap<String,BigDecimal>> list = getWorkCenterLoads(agent2);
        // If the list is short, the result is returned with only its dates and work center set.
        if(list==null||list.size()<2)return result;
        HashMap<String,BigDecimal> hrs = list.get(0);
        HashMap<String,BigDecimal> setup = list.get(1);
        // The lookup uses the work center exactly as passed. The maps are keyed by the stored wc
        // value, so a request that differs in case or spacing finds no entry.
        if(hrs.containsKey(agent.getWorkCenter()))
            result.setSumRunTime(hrs.get(agent.getWorkCenter()));
        if(setup.containsKey(agent.getWorkCenter()))
            result.setSumSetupTime(setup.get(agent.getWorkCenter()));
        // The total is run time plus setup time.
        result.setSumTime(result.getSumRunTime().add(result.getSumSetupTime()));
        return result;
    }

    /**
     * 返回在< fromDate, toDate >之间的指定工作中心的的总工时，同时也要统计这个时间段内的已开工单状态中该部分、工作中心的总工时
     * agent.fromDate:开始时间;agent.toDate:结束时间;
     * agent.workCenter：需要统计的工作中心；
     * 步骤：
     * * 1.查找出在这个时间段内，需要工作中心为workCenter的OPEN状态的wo_wi(每个工单工序)
     * 2.通过sql计算总工时存入临时表wo_load(工单号、项目号、工序号、完成天数、工时、准备工时)
     * 3.查询出所有的临时表wo_load的记录
     * 4.将所有的记录封装成bean：WorkCenterRunTimeListResult
     */
    public List findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent,
     int firtResult,int maxResults)
            throws DBAccessException {

        //1.查找出在这个时间段内，需要工作中心为workCenter的OPEN状态的wo_wi(每个工单工序)
        //并将其存入一个临时表
        Date from=null;
        Date to=null;

        //为避免多个操作导致wo_load出错，首先将表删除一下
        updateBySql("drop table if exists `wo_load`;");

        String sql="create temporary table wo_load(primary key(wo,wi,seq)) "+
          "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  "+
          "wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  woi.qty-woi.asm AS qty,  "+
          "IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "+
          "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "+
          "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "+
          "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "+
          "IF(wo_wi.finished=0,'','Y') AS fini  "+
          "FROM wo_wi, woi, wo  where wo_wi.wc= :WC"+
          " and wo.wo=woi.wo "+
          " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "+
                " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "+
                " and woi.status='OPEN' "+ //且为open的工单
                " and woi.qty>woi.asm "; //且未完成数量大于0
        java.util.Map map = new java.util.HashMap();
        // A null work center fails here. It is trimmed and upper-cased, the same for both inserts.
        map.put("WC",agent.getWorkCenter().trim().toUpperCase());
        if (agent.getFromDate()!=null)
            from=BB2Util.getDateWithMinTime(agent.getFromDate());
        if (agent.getToDate()!=null)
            to=BB2Util.getDateWithMaxTime(agent.getToDate());
        if (from!=null&&to!=null){
            sql+=" and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM",from);
            map.put("TO",to);
        }else if (from==null&&to!=null){
            // When only the end date is given, it is inclusive here, unlike the work-order item
            // list.
            sql+=" and woi.delivery <= :TO ";
            map.put("TO",to);
        }else   if (from!=null&&to==null){
             sql+=" and woi.delivery >= :FROM";
             map.put("FROM",from);
        }

        sql+=" order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc";

        updateBySql(sql,map);


        //将无工序的加入
        sql = "insert ignore into wo_load SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  "+
          "wo.id,  wi.seq,  wi.wc,  woi.delivery,  woi.qty-woi.asm AS qty,  "+
          "IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "+
          "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "+
          "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "+
          "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "+
          "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"+
          " and wo.wo=woi.wo "+
                " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "+
                " and woi.status='OPEN' "+ //且为open的工单
                " and woi.qty>woi.asm "; //且未完成数量大于0
        // A new map is needed because this statement binds the same names again.
        map = new java.util.HashMap();
        map.put("WC",agent.getWorkCenter().trim().toUpperCase());
        if (from!=null&&to!=null){
            sql+=" and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM",from);
            map.put("TO",to);
        }else if (from==null&&to!=null){
            sql+=" and woi.delivery <= :TO ";
            map.put("TO",to);
        }else if (from!=null&&to==null){
             sql+=" and woi.delivery >= :FROM ";
             map.put("FROM",from);
        }
        sql+=" order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        updateBySql(sql,map);

        //3.查询出所有的临时表wo_load的记录
        //4.将所有的记录封装成bean：WorkCenterRunTimeListResult
        String selectSql="SELECT wo, wi, pn, pa, pn_from, description, "+
          " id, seq, wc, delivery, qty, avgHours, avgSetup, sumHrs, sumsetup FROM wo_load "+
          " order by delivery, wo, wi, seq asc";
        // Paging is applied to the sorted temporary table. Each page rebuilds the whole table and
        // keeps only its slice.
        List list =queryWithSqlWithOrderBy(selectSql,null,null,firtResult,maxResults);
        List result=new ArrayList();
        Object[] item;
	   	Iterator it=list.iterator();
        while(it.hasNext()){
	           item=(Object[])it.next();
	           String woNum=(String)item[0];
	           String wiNum=(String)item[1];
	           String pn=(String)item[2];
	           String pa=(String)item[3];
	           // pn_from goes through toString rather than a cast, so a non-string column type is
	           // accepted.
	           String pf=item[4].toString();
	           String desc=(String)item[5];
	           // The wo.id column is stored as the vendor id.
	           String vendorId=(String)item[6];
	           String seqNum=(String)item[7];
	           String wc=(String)item[8];
	           Date dueDate=(Date)item[9];
	           // 某个工序未完成的数量
	           BigDecimal qty=new BigDecimal(Double.parseDouble(item[10].toString()));
	           BigDecimal avgHrs=new BigDecimal(Double.parseDouble(item[11].toString()));
	           BigDecimal avgSetup=new BigDecimal(Double.parseDouble(item[12].toString()));
	           BigDecimal sumhrs=new BigDecimal(Double.parseDouble(item[13].toString()));
	           BigDecimal sumSetup=new BigDecimal(Double.parseDouble(item[14].toString()));
               WorkCenterRunTimeListResult results= new WorkCenterRunTimeListResult();
               results.setAvgHrs(avgHrs);
               results.setAvgSetup(avgSetup);
               results.setDescription(desc);
               results.setDueDate(dueDate);
               results.setNotCompletedQty(qty);
               results.setPart(new BB2Part(pn,pa,pf));
               results.setSeqNumber(seqNum);
               results.setSumHrs(sumhrs);
               results.setSumSetup(sumSetup);
               // Sum time per step is run hours plus setup hours. Unlike the load totals, finished
               // steps are included in this list.
               results.setSumTime(sumhrs.add(sumSetup));
               results.setVendorId(vendorId);
               results.setWorkCenter(wc);
               results.setWorkOrderItemNumber(wiNum);
               results.setWorkOrderNumber(woNum);
               result.add(results);
	   	}
        //table drop
       updateBySql("drop table wo_load");
        return  result ;
    }

    /**
     * Counts the open routing steps at one work center by filling a temporary table wo_load and
     * counting its rows. The work center must be non-null, since it is trimmed and upper-cased. A
     * null from or to date leaves that end of the delivery range open.
     */
    public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws DBAccessException{
		String sql = "";
		Date from = null;
		Date to = null;
		// Drops any wo_load left by an earlier call on the same connection, so the create below
		// does not fail.
		sql = "drop table if exists `wo_load`;";
		updateBySql(sql);
		// The primary key on (wo, wi, seq) is what lets the later "insert ignore" skip steps
		// already loaded from wo_wi, so each step is counted once.
		sql = "create temporary table wo_load (primary key(wo,wi,seq)) ";
		// Average hours and setup fall back to the estimates when the average is 0. For example, 5
		// open units (qty 8, asm 3) with avg_hrs 0 and est_hrs 1.5 give sumHrs 7.5.
		sql += "SELECT woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, wo.id, wo_wi.seq, wo_wi.wc, woi.delivery, woi.qty-woi.asm AS qty, IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours, ";
		sql += "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup, (woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs, (woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup, IF(wo_wi.finished=0,'','Y') AS fini ";
		sql += "FROM wo_wi, woi, wo where wo_wi.wc= :WC and wo.wo=woi.wo ";
		sql += " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi ";
		sql += " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from ";		
		// Only OPEN items that still have quantity left to assemble (qty > asm) count as load.
		sql += " and woi.status='"+"OPEN" +"' ";
		sql += " and woi.qty>woi.asm ";
		if(agent.getFromDate()!=null){
			from = BB2Util.getDateWithMinTime(agent.getFromDate());
		}
		if(agent.getToDate()!=null){
			to = BB2Util.getDateWithMaxTime(agent.getToDate());
		}
		HashMap map = new HashMap();
		map.put("WC", agent.getWorkCenter().trim().toUpperCase());
		if(from !=null && to != null){
			sql += " and woi.delivery BETWEEN :FROM AND :TO";
			map.put("FROM", from);
			map.put("TO", to);
		}else if(from ==null && to != null){
			sql += " and woi.delivery <= :TO ";
			map.put("TO", to);
		}else if(from != null && to == null){
			sql += " and woi.delivery >= :FROM";
			map.put("FROM", from);
		}
		sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc ";
		// The order by here does not change the row count; the create step runs first, so its
		// wo_wi rows take precedence over the wi rows below.
		updateBySql(sql,map);
		//insert
		sql = "insert ignore into wo_load ";
		sql += "SELECT woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, wo.id, wi.seq, wi.wc, woi.delivery, woi.qty-woi.asm AS qty, IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours, ";
		sql += "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup, (woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs, (woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup, '' AS fini ";
		sql += "FROM wi, woi, wo where wi.wc= :WC and wo.wo=woi.wo ";
		sql += " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from ";		
		sql += " and woi.status='"+"OPEN" +"' ";
		sql += " and woi.qty>woi.asm ";
		// A new map is built because the parameters must match the placeholders of this statement
		// only.
		map = new HashMap();
		map.put("WC", agent.getWorkCenter().trim().toUpperCase());
		if(from !=null && to != null){
			sql += " and woi.delivery BETWEEN :FROM AND :TO ";
			map.put("FROM", from);
			map.put("TO", to);
		}else if(from ==null && to != null){
			sql += " and woi.delivery <= :TO ";
			map.put("TO", to);
		}else if(from != null && to == null){
			sql += " and woi.delivery >= :FROM ";
			map.put("FROM", from);
		}
		sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
		updateBySql(sql,map);
		sql = "select count(*) from wo_load";
		int count = getSqlCount(sql, null, false);
		//clean table
		sql = "drop table wo_load";
		updateBySql(sql);
		return count;
	}

    /**
     * Writes referenceDoc2 on the item matching the given wo and wi. If no row matches, nothing
     * changes.
     */
    public void setRefDoc2(WorkOrderItemPK itemPk, String refdoc2) throws DBAccessException{
		String hql = " update WorkOrderItem set referenceDoc2=:REFDOC where wo=:WO and wi=:WI ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql,map);
	}

	/*==============================================
	 *  For Work Order Maintenance
	 *==============================================*/
	public String getWorkOrderItemDescription(WorkOrderItemPK itemPk) throws DBAccessException{
		String hql = "select woi.description from WorkOrderItem woi " 
		+" where woi.pk.workOrderNumber = :WO_NUM "
		+" and woi.pk.workOrderItemNumber = :WOI_NUM ";
		HashMap map = new HashMap();
		map.put("WO_NUM", itemPk.getWorkOrderNumber());
		map.put("WOI_NUM", itemPk.getWorkOrderItemNumber());
		// A missing item or a null description both come back as an empty string, never null.
		String result = (String)queryObject(hql, map);
		if(result == null)
			result = "";
		return result;	
	}

	/**
	 * Marks the item's manufacturing status as RUN. An unknown key is ignored without error.
	 */
	public void setWorkOrderItemRuning(WorkOrderItemPK itemPk) throws DBAccessException{
		WorkOrderItem po = this.getWorkOrderItemPoById(itemPk);
		if(po == null)
			return;
		po.setMfgStatus("RUN");
		updateWorkOrderItemPo(po);
		
	}

	/*==============================================
	 *  For Work Order Item Review Cost
	 *==============================================*/
	private List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID, String pnLike, boolean unReviewed, String reviewedBy, 
			Date fromDate,Date toDate, int firstIndex, int maxLength) throws DBAccessException{
		List<WorkOrderItemReviewCostResult> result = new ArrayList<WorkOrderItemReviewCostResult>();
		String hql = "select wo.vendorId as vendorId, woi.pk as pk, woi.partNumber as partNumber, woi.partType as partType, woi.partFrom as partFrom," +
				"woi.overPercent as overPercent, woi.quantity as quantity, woi.quantityAsm as quantityAsm, woi.description as description, woi.startDate as startDate, woi.dateRequired as dateRequired, "+
				" woi.reviewedDate as reviewedDate, woi.reviewedBy as reviewedBy, woi.reviewDescription as reviewDescription, woi.originalCost as originalCost, woi.status as status "+
				" from WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(woLike!=null && !"".equals(woLike.trim())){
			hql += " and wo.workOrderNumber like :WO ";
			// Filters use prefix matching: the value is bound with a trailing % and is not
			// trimmed, even though the blank check trims it.
			map.put("WO",woLike+"%");
		}
		if(vendorID!=null && !"".equals(vendorID.trim())){
			hql += " and wo.vendorId like :VID ";
			map.put("VID",vendorID+"%");
		}
		if(pnLike!=null && !"".equals(pnLike.trim())){
			hql += " and woi.partNumber like :PN ";
			map.put("PN",pnLike+"%");
		}
		if(unReviewed){
			if(fromDate!=null){
				hql += " and woi.startDate >= :FDATE ";
				// Range ends are widened to the start and the end of their days, so a one-day
				// range covers that whole day.
				map.put("FDATE",BB2Util.getDateWithMinTime(fromDate));	
			}
			if(toDate!=null){
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE",BB2Util.getDateWithMaxTime(toDate));			
			}
		}else{
			if(reviewedBy!=null && !"".equals(reviewedBy.trim())){
				hql += " and woi.reviewedBy like :REVIEWOR ";
				map.put("REVIEWOR",reviewedBy+"%");
			}
			if(fromDate!=null){
				hql += " and woi.reviewedDate >= :FDATE ";
				// reviewedDate is bound as a Timestamp rather than a Date so that the time of day
				// is kept in the comparison.
				map.put("FDATE",new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
			}
			if(toDate!=null){
				hql += " and woi.reviewedDate <= :TDATE ";
				map.put("TDATE",new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
			}
		}
		hql+=" order by wo.workOrderNumber ";
		List<WorkOrderItemReviewCostResult> list = 
			findByHqlTransformer(hql, map,WorkOrderItemReviewCostResult.class, firstIndex,maxLength);
		if(!list.isEmpty()){
			for(WorkOrderItemReviewCostResult i:list){
			    // overPercent is a percentage. With originalCost 10 and overPercent 5,
			    // varianceCost is 10 × 0.05 = 0.5000. A null originalCost or overPercent throws
			    // here.
			    i.setVarianceCost(i.getOriginalCost().multiply(i.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP));
			    i.setSumCost(getSumIssuedCost(i.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
			    // The control cost is quantity × (unit cost + variance); for example 4 × 10.5 =
			    // 42.00. diffCost is the issued cost over that limit, so a negative value means
			    // under budget.
			    i.setTotControlCost(i.getQuantity().multiply(i.getOriginalCost().add(i.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
			    i.setDiffCost(i.getSumCost().subtract(i.getTotControlCost()));   
			    result.add(i);
			}
		}
		return result;
	}

	/**
	 * Count for the search above, using the same filters and no ordering.
	 */
	private int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike, boolean unReviewed, String reviewedBy, 
			Date fromDate,Date toDate) throws DBAccessException{
		String hql = "select count(*) from WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(woLike!=null && !"".equals(woLike.trim())){
			hql += " and wo.workOrderNumber like :WO ";
			map.put("WO",woLike+"%");
		}
		if(vendorID!=null && !"".equals(vendorID.trim())){
			hql += " and wo.vendorId like :VID ";
			map.put("VID",vendorID+"%");
		}
		if(pnLike!=null && !"".equals(pnLike.trim())){
			hql += " and woi.partNumber like :PN ";
			map.put("PN",pnLike+"%");
		}
		if(unReviewed){
			if(fromDate!=null){
				hql += " and woi.startDate >= :FDATE ";
				map.put("FDATE",BB2Util.getDateWithMinTime(fromDate));	
			}
			if(toDate!=null){
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE",BB2Util.getDateWithMaxTime(toDate));			
			}
		}else{
			if(reviewedBy!=null && !"".equals(reviewedBy.trim())){
				hql += " and woi.reviewedBy like :REVIEWOR ";
				map.put("REVIEWOR",reviewedBy+"%");
			}
			if(fromDate!=null){
				hql += " and woi.reviewedDate >= :FDATE ";
				map.put("FDATE",new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
			}
			if(toDate!=null){
				hql += " and woi.reviewedDate <= :TDATE ";
				map.put("TDATE",new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
			}
		}
		return getCount(hql,map);	
	}

	public List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, 
			String reviewedBy, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws DBAccessException {
		return findWorkOrderItemReviewCostResults(woLike, vendorID,
				pnLike, false, reviewedBy, fromDate, toDate, firstIndex,
				maxLength);
	}

	public int getWorkOrderItemReviewCostResultsCount(
			String woLike, String vendorID, String pnLike,
			String reviewedBy, Date fromDate, Date toDate)
			throws DBAccessException {
		return getWorkOrderItemReviewCostResultsCount(woLike, vendorID,
				pnLike, false, reviewedBy, fromDate, toDate);
	}

	public List<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findWorkOrderItemReviewCostResults(woLike, vendorID,
				pnLike, true, null, fromDate, toDate, firstIndex,
				maxLength);
	}

	public int getNotReviewedWorkOrderItemReviewCostResultsCount(
			String woLike, String vendorID, String pnLike, Date fromDate,
			Date toDate) throws DBAccessException {
		return getWorkOrderItemReviewCostResultsCount(woLike, vendorID,
				pnLike, true, null, fromDate, toDate);	
	}

	/*==============================================
	 *  For Make Master Work Order
	 *==============================================*/
	public List<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(
			BillPK billPk, WorkOrderItemPK woItemPk, BigDecimal qty, boolean includeOrphaned, String languageCode)
			throws DBAccessException {
		List result = new ArrayList();
		List<BillItemOnHandWithPartInfoResult> tempresult = 
				new BillDao(getBB2Account()).findBillItemOnHandWithPartInfoByBillPk(billPk, languageCode, false);
		if(tempresult == null || tempresult.size() == 0)
			return null;
		BigDecimal itemQty = (qty != null && qty.compareTo(BigDecimal.ZERO) > 0)? qty : BigDecimal.ONE;
		int ii = 0;
		String[] bomParts = new String[tempresult.size()];
		for( BillItemOnHandWithPartInfoResult item : tempresult ){
			MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult(item);
			// Bill parts are always looked up with partFrom "INVENTORY"; setups for the same part
			// from another source are not counted for this node.
			BB2Part bb2Part = new BB2Part(item.getPartPk().getPartNumber(),item.getPartPk().getPartType(), "INVENTORY");
			BigDecimal[] timeDetail = getWorkOrderTimeDetailInfoForMasterWorkOrder(woItemPk,bb2Part);
			// timeDetail[0] is the number of matching setup rows. Any setup row at all marks the
			// part as already set up.
			resultItem.setAlreadySetup( timeDetail[0].compareTo(BigDecimal.ZERO) != 0 );
			resultItem.setSetupQty(timeDetail[1]);
			resultItem.setIssuedQty(timeDetail[2]);
			// Order quantity is what was set up but not yet issued; for example, 10 set up and 4
			// issued gives 6.
			resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
			resultItem.setOrphan(false);
			resultItem.setPartQuantity(resultItem.getPartQuantity().multiply(itemQty).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.add(resultItem);
			bomParts[ii] = bb2Part.getPartNumber(); ii++;
		}
		//orphan setups
		if(includeOrphaned){
			List orphanedItem = findOrphanSetupItem(woItemPk,bomParts,languageCode);
			if(orphanedItem!=null && orphanedItem.size()>0)
				result.addAll(orphanedItem);
		}
		return result;
	}

	/**
	 * Returns issue setups on this work order item whose part number is not in bomParts, grouped
	 * by part number and type. These are marked as orphans and as already set up. Matching is by
	 * part number only, so a bill part of another type is still excluded.
	 */
	private List<MasterWorkOrderTreeItemResult> findOrphanSetupItem(WorkOrderItemPK woItemPk, String[] bomParts, String languageCode) 
		throws DBAccessException{
		List<MasterWorkOrderTreeItemResult> result = new ArrayList<MasterWorkOrderTreeItemResult>();
		String hql = "select wois.partNumber, wois.partType,  wois.partFrom,  wois.modelNumber,  ps.revision,  pd.description,  sum(wois.quantity) as setupQty,  sum(wois.issueQuantity) as issuQty, "+
			" pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.shipInProcessQty,  pt.shipInTransactionQty,  ps.bill,  ps.wi,  ps.hold,  ps.drawing,  ps.traceable,  "+
			" ps.traceableLevel,  ps.partUnit,  ps.description from WorkOrderItemIssue wois, Part ps left join ps.partInventory pt left join ps.multiLanguage pd"+
			" with pd.pk.languageCode = :LANGUAGE_CODE"+
			" where wois.partNumber = ps.pk.partNumber  and wois.partType  = ps.pk.partType"+
			" and wois.pk.workOrderNumber = :WO_NUMBER"+
			" and wois.pk.workOrderItemNumber = :WOI_NUMBER"+
			" and wois.partNumber not in (:PART_NO)"+
			" group by wois.partNumber, wois.partType ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("LANGUAGE_CODE", languageCode);
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		// bomParts is never empty here, because the caller returns early when the bill has no
		// items.
		map.put("PART_NO", bomParts);
		List temp = query(hql,map);
		if( temp != null && temp.size()>0 ){
			Iterator iter = temp.iterator();
			while(iter.hasNext()){
				Object[] element = (Object[])iter.next();
				String pn = (String)element[0];
				String pa = (String)element[1];
				String mn = (String)element[3];
				String rv = (String)element[4];
				String pdDescription = (String)element[5];
				// The sums are converted through toString because the numeric type of the
				// aggregates depends on the mapping.
				BigDecimal setupQty = new BigDecimal(element[6].toString());
				BigDecimal issuQty = new BigDecimal(element[7].toString());
				BigDecimal onhand = (BigDecimal)element[8];
				BigDecimal onDemand = (BigDecimal)element[9];
				BigDecimal onOrder = (BigDecimal)element[10];
				BigDecimal wip = (BigDecimal)element[11];
				BigDecimal sip = (BigDecimal)element[12];
				BigDecimal sit = (BigDecimal)element[13];
				String bill = (String)element[14];
				String wi = (String)element[15];
				String hold = (String)element[16];
				String drawing = (String)element[17];
				String traceable = (String)element[18];
				Byte traceableLevel = (Byte)element[19];
				String unit = (String)element[20];
				String description = (String)element[21];

				MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult();
				resultItem.setPartPk(new PartPK(pn,pa));
				resultItem.setModelNumber(mn);
				resultItem.setRevision(rv);
				// The description for the requested language wins over the part's own description
				// unless it is null or blank.
				description = pdDescription != null && !pdDescription.trim().equalsIgnoreCase("")?pdDescription:description;
				resultItem.setDescription(description);
				resultItem.setSetupQty(setupQty);
				resultItem.setIssuedQty(issuQty);
				
				resultItem.setOnhand(onhand);
				resultItem.setOndemand(onDemand);
				resultItem.setOnorder(onOrder);
				resultItem.setInWip(wip);
				resultItem.setInSip(sip);
				resultItem.setInSit(sit);

				resultItem.setBill(bill);
				resultItem.setWi(wi);
				resultItem.setHold(hold);
				resultItem.setDrawing(drawing);
				resultItem.setTraceable(traceable);
				resultItem.setTraceableLevel(traceableLevel);
				resultItem.setPartUnit(unit);
				//orphan
				resultItem.setAlreadySetup(true);
				resultItem.setOrphan(true);
				resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
				
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Returns {row count, setup quantity sum, issued quantity sum} for one part on one work order
	 * item. Each value is 0 when no rows match. If the query returns no rows, all three entries
	 * are null.
	 */
	private BigDecimal[] getWorkOrderTimeDetailInfoForMasterWorkOrder(WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {
		String hql = "select count(wois.partNumber) as nn,  sum(wois.quantity) as setupQty,  sum(wois.issueQuantity) as issuQty from WorkOrderItemIssue wois "+
		" where wois.pk.workOrderNumber = :WO_NUMBER"+
		" and wois.pk.workOrderItemNumber = :WOI_NUMBER"+
		" and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PN_FROM ";
		HashMap map = new HashMap();
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartNumber());
		map.put("PA", bb2Part.getPartType());
		map.put("PN_FROM", bb2Part.getPartFrom());
		BigDecimal[] result = new BigDecimal[3];
		List list = query(hql, map);
		if(list == null || list.size() <= 0)
			return result;
		Object[] resultItem = (Object[])list.get(0);
		
		BigDecimal count = BigDecimal.ZERO;
		BigDecimal setupQty = BigDecimal.ZERO;
		BigDecimal issueQty = BigDecimal.ZERO;
		if( resultItem[0] != null )
			count = new BigDecimal(resultItem[0].toString());
		if( resultItem[1] != null )
			setupQty = new BigDecimal(resultItem[1].toString());
		if( resultItem[2] != null )
			issueQty = new BigDecimal(resultItem[2].toString());
		result[0] = count;
		result[1] = setupQty;
		result[2] = issueQty;
		return result;
	}

    public List findWorkOrderItemListResultsWithPartHold(int firstIndex, int maxLength) throws DBAccessException
    {
    	// Native SQL. It groups by work order and item so that max(woim.date_made) yields one
    	// completion date per item, and items with no receipts get null from the left join. Only
    	// open items whose inventory part carries a non-empty hold are selected.
    	String sql="select woi.wo, woi.wi, woi.pn, woi.pa, CAST(woi.pn_from as char) as pn_from, " 
    		+"woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status, " 
    		+" woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate " 
    		+" from ps,wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON " 
    		+"woim.wo = woi.wo and woim.wi = woi.wi " 
    		+"where wo.wo = woi.wo  and woi.status LIKE 'OPEN%' AND ps.pn = woi.pn " 
    		+"AND ps.pa = woi.pa AND length(ps.hold) > 0  and woi.pn_from='INVENTORY' group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";
    	
    	List lisOb=queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
    	List result=new ArrayList();
    	Iterator iterator =lisOb.iterator();
    	while(iterator.hasNext())
    	{
    		// Column positions follow the select list above, so reordering the SQL columns breaks
    		// these casts.
    		Object[] element=(Object[])iterator.next();
    		String woNum=(String)element[0];
    		String itemNum=(String)element[1];
    		String pn=(String)element[2];
    		String pa=(String)element[3];
    		String partFrom=(String)element[4];
    		String desc=(String)element[5];
    		BigDecimal qty=(BigDecimal)element[6];
    		BigDecimal asm=(BigDecimal)element[7];
    		String unit=(String)element[8];
    		Date startDate=(Date)element[9];
    		String vendorId=(String)element[10];
    		String vendorName=(String)element[11];
    		Date dueDate=(Date)element[12];
    		String originator=(String)element[13];
    		String comments=(String)element[14];
    		String woiStatus=(String)element[15];
    		String mfgStatus=(String)element[16];
    		String woComments=(String)element[17];
    		String setId=(String)element[18];
    		Date compeleteDate=(Date)element[19];
    		
    		
    		WorkOrderItemListResult workOrderItemListResult=new WorkOrderItemListResult();
    		WorkOrderItemPK woItemPk=new WorkOrderItemPK();
    		woItemPk.setWorkOrderNumber(woNum);
    		woItemPk.setWorkOrderItemNumber(itemNum);
    		PartPK partPk=new PartPK(pn,pa);
    		workOrderItemListResult.setWoItemPk(woItemPk);
    		workOrderItemListResult.setPartPk(partPk);
    		workOrderItemListResult.setPartFrom(partFrom);
    		workOrderItemListResult.setPartDesc(desc);
    		workOrderItemListResult.setOriginator(originator);
    		workOrderItemListResult.setComments(comments);
    		workOrderItemListResult.setDueDate(dueDate);
    		workOrderItemListResult.setQty(qty);
    		workOrderItemListResult.setAsm(asm);
    		workOrderItemListResult.setStatus(woiStatus);
    		workOrderItemListResult.setUnit(unit);
    		workOrderItemListResult.setVendorId(vendorId);
    		workOrderItemListResult.setVendorName(vendorName);
    		workOrderItemListResult.setStartDate(startDate);
    		workOrderItemListResult.setMfgStatus(mfgStatus);
    		workOrderItemListResult.setWoComments(woComments);
    		workOrderItemListResult.setSetId(setId);
    		workOrderItemListResult.setCompletedDate(compeleteDate);
    		
    		result.add(workOrderItemListResult);
    	}
    	
    	return result;
    	
    }

    public int getWorkOrderItemListResultsWithPartHoldCount() throws DBAccessException{
    	// Count for the query above. It has no group by or receiver join, so it must give the same
    	// filters to stay consistent with that query's rows.
    	String hql="SELECT count(*) FROM WorkOrderItem as woi, Part as ps" +
    				" WHERE woi.status LIKE 'OPEN%' AND ps.pk.partNumber = woi.partNumber AND ps.pk.partType = woi.partType"+
    				" AND length(ps.hold) > 0 AND woi.partFrom='INVENTORY'";
    	
    	return getCount(hql, null);
    	
    }

    public int getOverIssueItemListCount(boolean isDueDateType,Date fromDate,Date toDate,String vendorId,String workOrderNumber,String workOrderItemNumber,String partNumber,String partType) throws DBAccessException{
    	String hql="select count(*) " +
    					" from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo " +
    					" where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+
    					" and wo.workOrderNumber = woi.pk.workOrderNumber"+
    					" and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
    					" and wois.issueQuantity > wois.bomItemQty and wois.issueQuantity!=0 ";
    	
    	HashMap map=new HashMap();
    	
    	// Dates are widened to the start and end of their days, so a single day given as both
    	// bounds still matches rows with times in that day.
    	fromDate=(fromDate==null)?null:BB2Util.getDateWithMinTime(fromDate);
    	toDate=(toDate==null)?null:BB2Util.getDateWithMaxTime(toDate);
    	
    	if(vendorId!=null && !vendorId.trim().equalsIgnoreCase("")){
    		hql+=" and wo.vendorId = :VENDOR_ID ";
    		map.put("VENDOR_ID", vendorId);
    	}
    	
    	// Work order, item and part filters are prefix matches. "W10" also matches "W100" and
    	// "W105".
    	if(workOrderNumber!=null && !workOrderNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wo.workOrderNumber like :WO";
    		map.put("WO", workOrderNumber+"%");
    	}
    	
    	
    	if(workOrderItemNumber!=null && !workOrderItemNumber.trim().equalsIgnoreCase("")){
    		hql+=" and woi.pk.workOrderItemNumber like :WOI";
    		map.put("WOI", workOrderItemNumber+"%");
    	}
    	
    
    	if(partNumber!=null && !partNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wois.partNumber like :PART";
    		map.put("PART", partNumber+"%");
    	}
    	
    	// This test does not trim, unlike the other filters. Only the bound value is trimmed and
    	// upper-cased, so "ALL" with surrounding spaces is used as a literal type.
    	if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
    		hql+=" and wois.partType = :PARTTYPE";
    		map.put("PARTTYPE", partType.trim().toUpperCase());
    	}
    	
       
    	// Which date column is filtered depends on isDueDateType. Either bound may be absent,
    	// which gives an open-ended range, and with both absent no date filter is applied.
    	if(fromDate!=null && toDate!=null){	    	
    		if(isDueDateType){
    			hql+=" and woi.dateRequired between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}    		
    	}else if(fromDate!=null && toDate==null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    		else{
    			hql+=" and woi.startDate >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    	}else if(fromDate==null && toDate!=null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    	}
    	// The count query groups by the same keys as the list query, so getCount is counting
    	// grouped rows. These filters and grouping must stay in step with findOverIssueItemList,
    	// or paging totals will not match the list.
    	hql+=" group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber,wois.pk.itemNumber ";
    	
    	
    	return getCount(hql, map);
    	
    }

    /**
     * This returns one page of over-issued items, filtered like getOverIssueItemListCount, and
     * attaches NCR quantities to each row when its keys are complete.
     */
    public List findOverIssueItemList(boolean isDueDateType,Date fromDate,Date toDate,String vendorId,String workOrderNumber,String workOrderItemNumber,String partNumber,String partType, int firstIndex, int maxLength) throws DBAccessException
    {
    	String hql="select woi.pk.workOrderNumber as workOrderNumber, " +
    					" woi.pk.workOrderItemNumber as workOrderItemNumber , " +
    					" wo.vendorId as vendorId, " +
    					" wois.partNumber as partNumber, " +
    					" wois.partType as partType, " +
    					" wois.partFrom as partFrom, " +
    					" wois.description as partDescription, " +
    					" wois.bomItemQty as bomQty, " +
    					" wois.quantity as setupQty, " +
    					" wois.issueQuantity as issueQuantity, " +
    					" woi.dateRequired as dateRequired, " +
    					" woi.startDate as startDate " +
    					" from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo " +
    					" where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+
    					" and wo.workOrderNumber = woi.pk.workOrderNumber"+
    					" and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "+
    					" and wois.issueQuantity > wois.bomItemQty and wois.issueQuantity !=0";
    	
    	HashMap map=new HashMap();
    	
    	fromDate=(fromDate==null)?null:BB2Util.getDateWithMinTime(fromDate);
    	toDate=(toDate==null)?null:BB2Util.getDateWithMaxTime(toDate);
    	
    	if(vendorId!=null && !vendorId.trim().equalsIgnoreCase("")){
    		hql+=" and wo.vendorId = :VENDOR_ID ";
    		map.put("VENDOR_ID", vendorId);
    	}
    	
    	if(workOrderNumber!=null && !workOrderNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wo.workOrderNumber like :WO";
    		map.put("WO", workOrderNumber+"%");
    	}
    	
    	
    	if(workOrderItemNumber!=null && !workOrderItemNumber.trim().equalsIgnoreCase("")){
    		hql+=" and woi.pk.workOrderItemNumber like :WOI";
    		map.put("WOI", workOrderItemNumber+"%");
    	}
    	
    	if(partNumber!=null && !partNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wois.partNumber like :PART";
    		map.put("PART", partNumber+"%");
    	}
    	
    	if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
    		hql+=" and wois.partType = :PARTTYPE";
    		map.put("PARTTYPE", partType.trim().toUpperCase());
    	}
    	
       
    	if(fromDate!=null && toDate!=null){	    	
    		if(isDueDateType){
    			hql+=" and woi.dateRequired between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}    		
    	}else if(fromDate!=null && toDate==null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    		else{
    			hql+=" and woi.startDate >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    	}else if(fromDate==null && toDate!=null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    	}
    	
    	
    	// The ordering gives stable paging through firstIndex and maxLength. The itemNumber column
    	// is grouped but not ordered, so rows that differ only in item number have no fixed order.
    	hql+=" group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber asc ";
    	
    	List lisOb=query(hql, map, firstIndex, maxLength);
    	List result=new ArrayList();
    	
    	Iterator iterator =lisOb.iterator();
    	
    	while(iterator.hasNext()){
    		Object [] element=(Object[])iterator.next();
    		
    		String woNum=(String)element[0];
    		String itemNum=(String)element[1];
    		String vId=(String)element[2];
    		String pn=(String)element[3];
    		String pa=(String)element[4];
    		String partFrom=(String)element[5];
    		String desc=(String)element[6];
    		BigDecimal bitemqty=(BigDecimal)element[7];
    		BigDecimal qty=(BigDecimal)element[8];
    		BigDecimal issqty=(BigDecimal)element[9];
    		Date dateRequired=(Date)element[10];
    		Date startDate=(Date)element[11];
    		
    		
    		PartPK partPk=new PartPK(pn,pa);
    		
    		WorkOrderOverIssueListResult res=new WorkOrderOverIssueListResult();
    		
    		res.setWorkOrderNumber(woNum);
    		res.setWorkOrderItemNumber(itemNum);
    		res.setVendorId(vId);
    		res.setPartPk(partPk);
    		res.setPartFrom(partFrom);
    		res.setPartDescription(desc);
    		res.setBomQty(bitemqty);
    		res.setSetupQty(qty);
    		res.setIssueQuantity(issqty);
    		res.setStartDate(startDate);
    		res.setDateRequired(dateRequired);
    		
    		// This runs one extra query per result row, so the cost of a page grows with
    		// maxLength.
    		Set<Map<String,BigDecimal>> set=getItemIssuedWithNCR(woNum, itemNum, pn, pa, partFrom);
    		if(set!=null){
    			res.setNcr(set);
    		}
    		
    		result.add(res);
    		
    	}
    	
    	
    	return result;


    }

    // Returns one map of NCR number to inspected quantity per NCR, or null when a key value is missing.
    private Set<Map<String,BigDecimal>> getItemIssuedWithNCR(String woNum,String itemNum,String pn,String pa,String partFrom) throws DBAccessException{
    	
    	// No NCR lookup is made unless every key is non-blank and the part type is not "ALL". In
    	// that case the caller leaves the result's NCR set unset instead of setting it to an empty
    	// set.
    	if(woNum==null || woNum.trim().equalsIgnoreCase("") || itemNum==null || itemNum.trim().equalsIgnoreCase("")
    			|| pn==null || pn.trim().equalsIgnoreCase("") ||pa==null || pa.trim().equalsIgnoreCase("") || pa.trim().toUpperCase().equalsIgnoreCase("ALL")
    			|| partFrom==null || partFrom.trim().equalsIgnoreCase("")){
    		return null;
    	}
    	
    	String hql1="select ncrNumber,inspectedQty from NonConformanceReport where workOrderNumber = :WO and partNumber = :PN and partType = :PA and partFrom = :PF ";
    	
    	HashMap ncrMap=new HashMap();
    	// NCR rows store the work order as "<work order>.<item>", so the two keys are joined with
    	// a dot. For example, "W100" and "02" match "W100.02".
    	ncrMap.put("WO", woNum+"."+itemNum);
    	ncrMap.put("PN", pn);
    	ncrMap.put("PA", pa);
    	ncrMap.put("PF", partFrom);
    	hql1+=" order by ncrNumber ";
    	
    	
    	List lis=queryWithOutOrderBy(hql1, ncrMap);
    	
    	// Each row gets its own single-entry map. Because the maps go into a HashSet, two rows
    	// with the same NCR number and quantity collapse into one entry, and the order by
    	// ncrNumber is not kept.
    	Set<Map<String,BigDecimal>> rsult=new HashSet();
    	
    	Iterator its=lis.iterator();
    	while(its.hasNext())
    	{
    		Object[] itm=(Object[])its.next();
    		// A null NCR number becomes the empty string and a null quantity becomes zero, so
    		// every row still produces a map entry.
    		String ncrNumber="";
    		BigDecimal inspectedQty=BigDecimal.ZERO;
    		
    		if(itm[0]!=null){
    			ncrNumber=(String)itm[0];
    		}
    		
    		if(itm[1]!=null){
    			inspectedQty=(BigDecimal)itm[1];
    		}
    		
    		LinkedHashMap has=new LinkedHashMap();
    		has.put(ncrNumber, inspectedQty);
    		
    		rsult.add(has);
    		
    	}
    	
    	
    	
    	
    	return rsult;
    	
    }

    private List getOrderItemTotalIssuedCountByMonth(Date date) throws DBAccessException{
    		
    	    // The range covers the whole month containing the date. It relies on BETWEEN being
    	    // inclusive at both ends.
    	    Date from=BB2Util.getMonthFirstDate(date);
	    	Date to=BB2Util.getMonthLastDate(date);
	    	
	    	
		    // This sums quantity times unit cost per issue row, so the cost is a value total, not
		    // a sum of unit costs.
		    String hql="select sum(wois.issueQuantity),sum(wois.issueQuantity*wois.cost) from WorkOrderItemIssue wois " +
					"where wois.dateIssued between :FROMDATE and :TODATE ";
		
		    HashMap map=new HashMap();
		    map.put("FROMDATE", from);
		    map.put("TODATE", to);
		    
		    
		    return query(hql, map);
		

	}

    private List getOrderItemTotalReceivedCountByMonth(Date date) throws DBAccessException{
		
	    Date from=BB2Util.getMonthFirstDate(date);
    	Date to=BB2Util.getMonthLastDate(date);
    	
    	
	    String hql="select sum(woim.qtyAssy),sum(woim.qtyAssy*woim.cost) from WorkOrderReceiver woim " +
				"where woim.dateMade between :FROMDATE and :TODATE ";
	
	    HashMap map=new HashMap();
	    map.put("FROMDATE", from);
	    map.put("TODATE", to);
	    
	    return query(hql, map);
	
    }

	private WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount,Date endDate) throws DBAccessException
	{
    	Calendar cal=Calendar.getInstance();
    	// A null end date means the current month is the last month in the chart.
    	if(endDate==null){
    		endDate=new Date();
    	}
    	cal.setTime(endDate);
    	// Start monthCount-1 months before the end date and step forward one month at a time.
		cal.add(Calendar.MONTH, (-monthCount)+1);
		WOIssuedByMonthChartResult result=new WOIssuedByMonthChartResult();
		ArrayList<WOIssuedByMonthResult> issuedByMonthList=new ArrayList<WOIssuedByMonthResult>();
		
		BigDecimal  totalIssued=BigDecimal.ZERO;
		BigDecimal  totalRec=BigDecimal.ZERO;
		
		BigDecimal  totalIssuedCost=BigDecimal.ZERO;
		BigDecimal  totalRecCost=BigDecimal.ZERO;
		
		for(int i=0;i<monthCount;i++)
		{
			BigDecimal  issueQuantity=BigDecimal.ZERO;
			BigDecimal  recQuantity=BigDecimal.ZERO;
			
			BigDecimal  issueCost=BigDecimal.ZERO;
			BigDecimal  recCost=BigDecimal.ZERO;
			
			WOIssuedByMonthResult issuedResult=new WOIssuedByMonthResult();
			Date date=cal.getTime();
			
			List issuedList=this.getOrderItemTotalIssuedCountByMonth(date);
			
			// An aggregate query with no matching rows returns one row of nulls, which counts as
			// zero here.
			if(issuedList!=null && issuedList.size()>0){
				Object element[]=(Object[])issuedList.get(0);
				issueQuantity=(element[0]!=null)?(BigDecimal)element[0]:BigDecimal.ZERO;
				issueCost=(element[1]!=null)?(BigDecimal)element[1]:BigDecimal.ZERO;
			}
			
			List recList=this.getOrderItemTotalReceivedCountByMonth(date);
			
			if(recList!=null && recList.size()>0){
				Object element[]=(Object[])recList.get(0);
				recQuantity=(element[0]!=null)?(BigDecimal)element[0]:BigDecimal.ZERO;
				recCost=(element[1]!=null)?(BigDecimal)element[1]:BigDecimal.ZERO;
			}
		
			// The list entry is labelled with the first day of its month, whatever day of the
			// month the calendar currently holds.
			issuedResult.setDate(BB2Util.getMonthFirstDate(date));
			
			issuedResult.setIssueQuantity(issueQuantity);
			issuedResult.setIssueCost(issueCost);
			
			issuedResult.setRecQuantity(recQuantity);
			issuedResult.setRecCost(recCost);
			
			issuedByMonthList.add(issuedResult);
			
			// Quantity totals accumulate across all months. Three months of 10, 0 and 5 give 15.
			totalRec=totalRec.add(recQuantity);
			totalIssued=totalIssued.add(issueQuantity);
			
			// These totals are reassigned on every pass, not accumulated. After the loop they hold
			// only the last month's quantity times that month's summed cost. For example, 5 units
			// and a cost sum of 40 give 200, and earlier months are ignored.
			totalIssuedCost=issueQuantity.multiply(issueCost);
			totalRecCost=recQuantity.multiply(recCost);
			
			cal.add(Calendar.MONTH, 1);
			
		}
		
		result.setTotalRec(totalRec);
		result.setTotalIssued(totalIssued);
		
		result.setTotalIssuedCost(totalIssuedCost);		
		result.setTotalRecCost(totalRecCost);
		
		result.setIssuedByMonthList(issuedByMonthList);
		
		return result;

	}

    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws DBAccessException {
    	return this.getOverIssueItemByMonth(monthCount,null);
    }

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
    		map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
    		map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
    		hql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
		}
		else if(from == null && to != null){
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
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
    		map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
    		map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
    		hql += " and woi.dateRequired between :FROM_DATE and :TO_DATE ";
    	}
    	else if(from == null && to != null){
    		map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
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

    /**
     * The issue log rows of the part on the work order item, newest first. A non-empty description
     * keeps only the rows written with that description.
     */
    public Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK itemPk, BB2Part part, String description,
            int firstIndex, int maxLength) throws DBAccessException {
        Map map = new HashMap();
        String hql = "from PartIssued pis where " + getWorkOrderIssuedDetailCondition(itemPk, part, description, map)
                + " order by pis.dateIssued desc, pis.ii desc";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
    }

    public int getWorkOrderIssuedDetailCount(WorkOrderItemPK itemPk, BB2Part part, String description)
            throws DBAccessException {
        Map map = new HashMap();
        return getCount("select count(*) from PartIssued pis where "
                + getWorkOrderIssuedDetailCondition(itemPk, part, description, map), map);
    }

    /**
     * Row count, issued quantity and the issued quantity valued at the average and the standard
     * cost, over the same rows as findWorkOrderIssuedDetail.
     */
    public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK itemPk, BB2Part part, String description)
            throws DBAccessException {
        Map map = new HashMap();
        String hql = "select count(*), sum(pis.qtyIssued), sum(pis.qtyIssued * pis.cost), sum(pis.qtyIssued * pis.stdCost)"
                + " from PartIssued pis where " + getWorkOrderIssuedDetailCondition(itemPk, part, description, map);
        Object[] row = (Object[]) queryObject(hql, map);
        PartIssueTotalResult result = new PartIssueTotalResult();
        if (row != null) {
            if (row[0] != null)
                result.setNumOfItems(Integer.valueOf(((Number) row[0]).intValue()));
            if (row[1] != null)
                result.setTotIssued((BigDecimal) row[1]);
            if (row[2] != null)
                result.setTotIssuedAvgCost((BigDecimal) row[2]);
            if (row[3] != null)
                result.setTotIssuedStdCost((BigDecimal) row[3]);
        }
        return result;
    }

    private String getWorkOrderIssuedDetailCondition(WorkOrderItemPK itemPk, BB2Part part, String description, Map map) {
        String hql = " pis.workOrderNumber = :WORKORDERNUMBER and pis.workOrderItemNumber = :WORKORDERITEMNUMBER"
                + " and pis.partNumber = :PARTNUMBER and pis.partType = :PARTTYPE and pis.partFrom = :PARTFROM";
        map.put("WORKORDERNUMBER", itemPk.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", itemPk.getWorkOrderItemNumber());
        map.put("PARTNUMBER", part.getPartNumber());
        map.put("PARTTYPE", part.getPartType());
        map.put("PARTFROM", part.getPartFrom());
        if (description != null && !description.trim().equals("")) {
            hql += " and pis.description = :DESCRIPTION";
            map.put("DESCRIPTION", description);
        }
        return hql;
    }
}
