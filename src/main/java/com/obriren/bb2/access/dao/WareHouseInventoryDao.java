package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.common.PartInQAResult;
import com.obriren.bb2.common.InventoryReportListResult;
import com.obriren.bb2.common.InSipAudittListResult;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.access.po.ToolList;
import com.obriren.bb2.access.po.HistoricalInventory;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartOnhand;
import com.obriren.bb2.access.po.ToolOnhand;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithOnhandDetailInfoResult;
import com.obriren.bb2.common.PartWithoutLocateResult;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import java.util.Collection;
import java.util.Date;
import com.obriren.bb2.common.PfReceiverItemVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderOnOrderResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderOnOrderResult;
import com.obriren.bb2.access.po.InventoryAdjustment;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.SalesOrderOrphanedResult;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolOnhandWithAverageCostResult;
import com.obriren.bb2.common.WorkOrderInWipResult;
import com.obriren.bb2.common.WorkOrderNotSetupResult;
import java.util.Map;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.common.PartWithSipQtyListResult;
import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.common.RefdocVO;
import java.util.HashSet;
import java.util.Set;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.common.PartWithQtyListResult;
import com.obriren.bb2.common.PartOnhandAndCostResult;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;
import java.util.LinkedHashMap;
import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.common.InventoryCycleItemResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.common.StockTransactionPOReceiverResult;
import com.obriren.bb2.common.StockTransactionWOReceiverResult;
import com.obriren.bb2.access.po.TempInventoryNotUsed;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.common.StockTransactionAdjustmentResult;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.common.StockTransactionSOShipperResult;
import com.obriren.bb2.common.StockTransactionWOShipperResult;
import java.util.Calendar;
import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import java.util.TreeMap;
import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.common.BB2PartInSitItemResult;
import com.obriren.bb2.common.BB2PartOnLoanItemResult;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.common.BB2QtyAndMoneyMap;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.QtyAndMoney;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.HighUsagePartResult;
import org.hibernate.type.StandardBasicTypes;
import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.common.BB2PartByDateResult;
import com.obriren.bb2.common.HistoricalInventoryTotalResult;
import com.obriren.bb2.common.HistoricalInventoryVO;
import java.sql.Timestamp;
import java.util.LinkedHashSet;
import com.obriren.bb2.access.po.Warehouse;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.common.PartCostVarianceListResult;
import com.obriren.bb2.common.WarehouseVO;

public class WareHouseInventoryDao extends BaseDao {
    public WareHouseInventoryDao(BB2Account account) {
        super(account);
    }

    public void addPartOnhand(PartOnhandVO vo) throws DBAccessException {
        // The value object is converted to a persistent object before saving, and the key is taken
        // from the converted object.
        PartOnhand po = (PartOnhand)PVFactory.getInstance().getPO(vo);
        add(po, po.getPk());
    }

    public PartOnhandVO addPartOnhand(PartOnhand po) throws DBAccessException {
        PartOnhand result = (PartOnhand)add(po, po.getPk());
        return (PartOnhandVO)PVFactory.getInstance().getVO(result);
    }

    public ToolOnhandVO addToolOnhand(ToolOnhand po) throws DBAccessException {
        ToolOnhand result = (ToolOnhand)add(po, po.getPk());
        return (ToolOnhandVO)PVFactory.getInstance().getVO(result);
    }

    /**
     * Adds a tool onhand instance with specified pk.
     * 
     * @param pk
     *            the primary key object(<code>PartOnhandPK</code> type) for the instance.
     * @return
     * @throws DBAccessException
     */
    public ToolOnhandVO addToolOnhand(PartOnhandPK pk) throws DBAccessException {
        // Only the key is set. All other fields keep the defaults of a new ToolOnhand.
        ToolOnhand po = new ToolOnhand();
        po.setPk(pk);
        return addToolOnhand(po);
    }

    /**
     * Adds a part onhand instance with specified pk.
     * 
     * @param pk
     *            the primary key object(<code>PartOnhandPK</code> type) for the instance.
     * @return
     * @throws DBAccessException
     */
    public PartOnhandVO addPartOnhand(PartOnhandPK pk) throws DBAccessException {
        // Only the key is set. All other fields keep the defaults of a new PartOnhand.
        PartOnhand po = new PartOnhand();
        po.setPk(pk);
        return addPartOnhand(po);
    }

    public void addToolOnhand(ToolOnhandVO vo) throws DBAccessException {
        ToolOnhand po = (ToolOnhand)PVFactory.getInstance().getPO(vo);
        add(po, po.getPk());
    }

    public ToolOnhand findToolOnhandPoByPk(PartOnhandPK pk) throws DBAccessException {
        return (ToolOnhand)findPoByPk(ToolOnhand.class, pk);
    }

    public void updatePartOnhand(PartOnhandVO vo) throws DBAccessException {
        PartOnhand po = (PartOnhand)PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void updatePartOnhand(PartOnhand po) throws DBAccessException {
        update(po);
    }

    public void updateToolOnhand(ToolOnhand po) throws DBAccessException {
        update(po);
    }

    public void deletePartOnhand(PartOnhandVO vo) throws DBAccessException {
        PartOnhand po = (PartOnhand)PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public void deletePartOnhandPo(PartOnhand po) throws DBAccessException {
        delete(po);
    }

    public void deleteToolOnhandPo(ToolOnhand po) throws DBAccessException {
        delete(po);
    }

    /**
     * This is a bulk HQL delete of every location row for the part. The entity name comes only
     * from the boolean, never from input.
     */
    public void deletePartOnhandItems(PartPK partPk, boolean isTool) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        String tableName = isTool ? "ToolOnhand" : "PartOnhand";
        String hql = "delete from " + tableName + " where pn = :PARTNUMBER and pa = :PARTTYPE ";
        delete(hql, map);
    }

    /**
     * The query must select PartOnhand entities, because each row is cast before conversion.
     * firstIndex and maxLength page the result.
     */
    private ArrayList findPartOnhand(final String hql, final int firstIndex, final int maxLength) throws DBAccessException {
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery(hql);
                query.setFirstResult(firstIndex);
                query.setMaxResults(maxLength);
                ArrayList result = new ArrayList();
                List list = query.list();
                if (list != null && list.size() != 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        result.add((PartOnhandVO)PVFactory.getInstance().getVO((PartOnhand)it.next()));
                    }
                }
                return result;
            }
        });
        return (ArrayList)obj;
    }

    /**
     * 
     * Function to validate existence of a part's location or not
     * 
     * @param pk
     *            : primary key of part : partnumber, parttype and location
     * @return :true if existent.
     * @throws DBAccessException
     */
    public boolean isPartOnhandExistent(PartOnhandPK pk) throws DBAccessException {
        // Key values are trimmed before matching, so padded input still finds a stored row whose
        // values are unpadded.
        String hql = "select count(*) from PartOnhand " + " where pk.partNumber = :PARTNUMBER " + " and pk.partType = :PARTTYPE "
                + " and pk.location = :LOCATION ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber().trim());
        map.put("PARTTYPE", pk.getPartType().trim());
        map.put("LOCATION", pk.getLocation().trim());
        return isExist(hql, map);
    }

    /**
     * Unlike the part version, the key values here are passed without trimming.
     */
    public boolean isToolOnhandExistent(PartOnhandPK pk) throws DBAccessException {
        String hql = "select count(*) from ToolOnhand " + " where pk.partNumber = :PARTNUMBER " + " and pk.partType = :PARTTYPE "
                + " and pk.location = :LOCATION ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        map.put("LOCATION", pk.getLocation());
        return isExist(hql, map);
    }

    /**
     * A blank or null partFrom is set to "INVENTORY" on the caller's object, so this call changes
     * the part. Only the exact, case-sensitive "TOOL ROOM" reads tool locations.
     */
    public String getExistLocation(BB2Part part) throws DBAccessException {
        // Returns null when there is nothing to look up, whereas getAllLocation returns "".
        if (part == null || part.getPartPk() == null) {
            return null;
        }
        if (part.getPartFrom() == null || part.getPartFrom().trim().equals("")) {
            part.setPartFrom("INVENTORY");
        }
        if (part.getPartFrom().equals("TOOL ROOM")) {
            return new ToolDao(getBB2Account()).getOneLocationOfToolOnHand(part.getPartPk());
        }
        return new PartDao(getBB2Account()).getOneLocationOfPartOnHand(part.getPartPk());
    }

    /**
     * This has the same side effect as getExistLocation: a blank partFrom is stored back as
     * "INVENTORY".
     */
    public String getAllLocation(BB2Part part) throws DBAccessException {
        if (part == null || part.getPartPk() == null) {
            return "";
        }
        if (part.getPartFrom() == null || part.getPartFrom().trim().equals("")) {
            part.setPartFrom("INVENTORY");
        }
        if (part.getPartFrom().equals("TOOL ROOM")) {
            return new ToolDao(getBB2Account()).getAllLocationOfToolOnHand(part.getPartPk());
        }
        return new PartDao(getBB2Account()).getAllLocationOfPartOnHand(part.getPartPk());

    }

    public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk) throws DBAccessException {
        return (PartOnhandVO)findByPk(PartOnhand.class, pk);
    }

    public PartOnhand findPartOnhandPoByPk(PartOnhandPK pk) throws DBAccessException {
        return (PartOnhand)findPoByPk(PartOnhand.class, pk);
    }

    public List findAllPartOnhand(int firstIndex, int maxLength) throws DBAccessException {
        return findPartOnhand("from PartOnhand as pt_onhand order by pt_onhand.pk.partNumber ASC", firstIndex, maxLength);
    }

    public int getAllPartOnhandCount() throws DBAccessException {
        String hql = "select count(*) from PartOnhand as pt_onhand";
        return getCount(hql, null);
    }

    /**
     * The group by yields at most one row for the part, and the query asks for only the first. An
     * empty result or a null sum gives ZERO.
     */
    public BigDecimal getTotalOnhand(PartPK partPk, boolean isTool) throws DBAccessException {
        String tableName = isTool ? "ToolOnhand" : "PartOnhand";
        String hql = "select sum(pt.onHandQuantity) from " + tableName + " pt " + " where pt.pk.partNumber = :PARTNUMBER "
                + " and pt.pk.partType = :PARTTYPE " + " group by pt.pk.partNumber,pt.pk.partType ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        List poList = query(hql, map, 0, 1);
        BigDecimal result = null;
        if (poList != null && poList.size() > 0) {
            result = (BigDecimal)poList.get(0);
        }
        result = (result == null) ? BigDecimal.ZERO : result;
        return result;
    }

    /**
     * A part counts as a tool only when its trimmed partFrom equals "TOOL ROOM" ignoring case. A
     * null partFrom reads PartOnhand.
     */
    public BigDecimal getTotalOnhand(BB2Part part) throws DBAccessException {
        String tableName = (part.getPartFrom() != null && "TOOL ROOM".equals(part.getPartFrom().trim().toUpperCase())) ? "ToolOnhand"
                : "PartOnhand";
        String hql = "select sum(pt.onHandQuantity) from " + tableName + " pt " + " where pt.pk.partNumber = :PARTNUMBER "
                + " and pt.pk.partType = :PARTTYPE " + " group by pt.pk.partNumber,pt.pk.partType ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", part.getPartNumber());
        map.put("PARTTYPE", part.getPartType());
        Object obj = queryObject(hql, map);
        // The sum is rebuilt from its string form, so any numeric type Hibernate returns becomes a
        // BigDecimal. No rows gives ZERO.
        BigDecimal result = (obj == null) ? BigDecimal.ZERO : new BigDecimal(obj.toString());
        return result;
    }

    /**
     * 
     * Get the total onDemand of a specific part.
     * 
     * @param partPk
     * @param isTool
     * @return
     * @throws DBAccessException
     */
    public BigDecimal getTotalOnDemand(PartPK partPk, boolean isTool) throws DBAccessException {
        // Demand is read from the inventory entities, not the on-hand ones. The where clause
        // already pins both key fields, so grouping by part number alone still gives a single row.
        String tableName = isTool ? "ToolInventory" : "PartInventory";
        String hql = "select sum(pt.onDemandQty) from " + tableName + " pt " + " where pt.pk.partNumber = :PARTNUMBER "
                + " and pt.pk.partType = :PARTTYPE " + " group by pt.pk.partNumber ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        BigDecimal result = (BigDecimal)queryObject(hql, map);
        result = (result == null) ? BigDecimal.ZERO : result;
        return result;
    }

    /**
     * 
     * Get a list of VO objects for all the locations of a specific part
     * 
     * @param partPk
     * @return
     * @throws DBAccessException
     */
    public ArrayList findPartOnhandByPartPk(PartPK partPk) throws DBAccessException {
        String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER "
                + "and pt_onhand.pk.partType = :PARTTYPE order by pt_onhand.pk.location asc ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        // The size limit is Integer.MAX_VALUE, so every location row is returned, ordered by
        // location.
        return (ArrayList)PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE));
    }

    /**
     * 
     * Get a list of VO objects for all the locations of a specific tool
     * 
     * @param partPk
     * @return
     * @throws DBAccessException
     */
    public ArrayList findToolOnhandByPartPk(PartPK partPk) throws DBAccessException {
        String hql = "from ToolOnhand as tp_onhand where tp_onhand.pk.partNumber = :PARTNUMBER "
                + "and tp_onhand.pk.partType = :PARTTYPE order by tp_onhand.pk.location asc ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        return (ArrayList)PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE));
    }

    /**
     * partFrom must be non-null. The match ignores case but does not trim.
     */
    public ArrayList findBB2PartOnhandByPart(BB2Part part) throws DBAccessException {
        if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
            return findToolOnhandByPartPk(part.getPartPk());
        }
        return findPartOnhandByPartPk(part.getPartPk());
    }

    /**
     * 
     * Get a list of PO objects.
     * 
     * @param partPk
     * @param locationPrefix
     * @return
     * @throws DBAccessException
     */
    public ArrayList<PartOnhand> findPartOnhandPOByPartPk(PartPK partPk, String locationPrefix) throws DBAccessException {
        // Locations are matched by prefix. A null locationPrefix becomes the literal pattern
        // "null%" through Java string concatenation.
        String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER and pt_onhand.pk.partType = :PARTTYPE and pt_onhand.pk.location like :LOCATIONPREFIX order by pt_onhand.pk.location asc ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        // A prefix containing % or _ acts as a wildcard in LIKE.
        map.put("LOCATIONPREFIX", locationPrefix + "%");
        return (ArrayList)queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
    }

    /**
     * 
     * Get a list of PO objects.
     * 
     * @param partPk
     * @param locationPrefix
     * @return
     * @throws DBAccessException
     */
    public ArrayList<ToolOnhand> findToolOnhandPOByPartPk(PartPK partPk, String locationPrefix) throws DBAccessException {
        // The same prefix rule as the part version applies, against ToolOnhand.
        String hql = "from ToolOnhand as tp_onhand where tp_onhand.pk.partNumber = :PARTNUMBER and tp_onhand.pk.partType = :PARTTYPE and tp_onhand.pk.location like :LOCATIONPREFIX order by tp_onhand.pk.location asc ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        map.put("LOCATIONPREFIX", locationPrefix + "%");
        return (ArrayList)queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
    }
    
    public List<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
        // The select names six columns. Each row arrives as an Object[] whose order the loop below
        // depends on.
        String hql = "select pk.partNumber,pk.partType,pk.location,modelNumber,active,onHandQuantity from PartOnhand as onhand where onhand.onHandQuantity=0 ";
        List<PartOnhandVO> result = new ArrayList<PartOnhandVO>();
        HashMap map = new HashMap();

        // A non-blank part number is a prefix filter, so "AB" becomes "AB%" and matches "AB",
        // "AB1" and so on.
        if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
            hql += " and onhand.pk.partNumber like :PARTNUMBER ";
            map.put("PARTNUMBER", pk.getPartNumber() + "%");
        }

        // A blank type or "ALL" in any case means every part type.
        if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("")
                && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql += " and onhand.pk.partType = :PARTTYPE ";
            map.put("PARTTYPE", pk.getPartType());
        }

        hql += " order by onhand.pk.location asc ";

        // Both the filters and the paging must match getPartOnhandIsZeroByPartCount so that page
        // totals agree with page contents.
        List list = query(hql, map, firstIndex, maxLength);
        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] element = (Object[])iter.next();
                String partNumber = (String)element[0];
                String partType = (String)element[1];
                String location = (String)element[2];
                String modelNumber = (String)element[3];
                String active = (String)element[4];
                BigDecimal onhand = (BigDecimal)element[5];
                // This issues one description lookup per returned row, always with the "INVENTORY"
                // source.
                String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(new BB2Part(partNumber, partType,
                        "INVENTORY"), "");

                PartOnhandVO onhandvo = new PartOnhandVO();
                PartOnhandPK onhandpk = new PartOnhandPK(partNumber, partType, location);
                onhandvo.setPk(onhandpk);
                onhandvo.setModelNumber(modelNumber);
                onhandvo.setActive(active);
                onhandvo.setOnHandQuantity(onhand);
                onhandvo.setBb2description(desc);

                result.add(onhandvo);
            }
            return result;
        }
        // An empty page returns null, not an empty list.
        return null;
    }

    public int getPartOnhandIsZeroByPartCount(PartPK pk) throws DBAccessException {
        // This builds the same filters as findPartOnhandIsZeroByPart so the two methods count and
        // list the same rows.
        String hql = "select count (*) from PartOnhand as onhand where onhand.onHandQuantity=0 ";
        HashMap map = new HashMap();

        if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
            hql += " and onhand.pk.partNumber like :PARTNUMBER ";
            map.put("PARTNUMBER", pk.getPartNumber() + "%");
        }

        if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("")
                && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql += " and onhand.pk.partType = :PARTTYPE ";
            map.put("PARTTYPE", pk.getPartType());
        }

        return getCount(hql, map);
    }

    /**
     * 
     * Function to query information of a specific part.
     * 
     * @param part
     * @return
     * @throws DBAccessException
     */
    public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws DBAccessException {
        List OnhandVoList = new ArrayList();
        // The entity names in ps and pt are put straight into the HQL below, so they must only
        // come from these fixed literals and never from caller input.
        BigDecimal totalOnhand = BigDecimal.ZERO;
        String ps = "Part";
        String pt = "PartInventory";
        // The match ignores case but does not trim, and partFrom must be non-null. Any value other
        // than "TOOL ROOM" reads the Part tables.
        if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
            ps = "Tool";
            pt = "ToolInventory";
            OnhandVoList = findToolOnhandByPartPk(part.getPartPk());
            // The on-hand list and total are loaded before the master row is checked. If that row
            // is missing, the method still returns null and this work is discarded.
            totalOnhand = getTotalOnhand(part.getPartPk(), true);
        } else {
            OnhandVoList = findPartOnhandByPartPk(part.getPartPk());
            totalOnhand = getTotalOnhand(part.getPartPk(), false);
        }

        // The select order fixes the objs indices read below, so columns must be added or moved in
        // both places together.
        String hql = "select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  ps.hold,  ps.drawing,  ps.bill,  ps.description "
                + " from "
                + ps
                + " ps, "
                + pt
                + " pt "
                + " where ps.pk.partNumber = pt.pk.partNumber "
                + " and ps.pk.partType  = pt.pk.partType  "
                + " and pt.pk.partNumber = :PARTNUMBER  "
                + " and pt.pk.partType  = :PARTTYPE ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", part.getPartPk().getPartNumber());
        map.put("PARTTYPE", part.getPartPk().getPartType());
        Object obj = queryObject(hql, map);
        // A part with no matching master/inventory pair yields null, not an empty result, even
        // when on-hand rows exist.
        if (obj == null) {
            return null;
        }
        PartWithOnhandDetailInfoResult infoResult = new PartWithOnhandDetailInfoResult();
        Object[] objs = (Object[])obj;
        String partNumber = (String)objs[0];
        String partType = (String)objs[1];
        BigDecimal minQty = (BigDecimal)objs[2];
        BigDecimal maxQty = (BigDecimal)objs[3];
        BigDecimal yearUsage = (BigDecimal)objs[4];
        BigDecimal quarterUsage = (BigDecimal)objs[5];
        String hold = (String)objs[6];
        String drawing = (String)objs[7];
        String bom = (String)objs[8];
        String descript = (String)objs[9];

        PartPK partPk = new PartPK(partNumber, partType);
        infoResult.setPartPk(partPk);
        infoResult.setMaxQty(maxQty);
        infoResult.setMinQty(minQty);
        infoResult.setYearUsage(yearUsage);
        infoResult.setQuarterUsage(quarterUsage);
        infoResult.setHold(hold);
        infoResult.setDrawing(drawing);
        infoResult.setBill(bom);
        infoResult.setDescription(descript);
        infoResult.setDetails(OnhandVoList);
        infoResult.setTotalOnhand(totalOnhand);

        return infoResult;
    }

    public List<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
        // The left joins keep parts that have no on-hand rows at all. Their location is null, so
        // the where clause matches both missing and empty locations. Distinct folds duplicates
        // caused by the joins.
        String hql = "select distinct ps.pk.partNumber ,ps.pk.partType,ps.description,ps.hold, ps.drawing, ps.bill,  ps.saleable,pt.onhand,"
                + "ps.revision,ps.makeBuy,ps.modelNumber,ps.commodityCode,ps.partUnit from PartWithLocation ps left join ps.onHandLocations pt_onhand "
                + "left join ps.partInventory pt "
                + " where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) ";
        HashMap map = new HashMap();

        if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
            hql += " and ps.pk.partNumber like :PARTNUMBER ";
            map.put("PARTNUMBER", pk.getPartNumber() + "%");
        }

        if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("")
                && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql += " and ps.pk.partType= :PARTTYPE ";
            map.put("PARTTYPE", pk.getPartType());
        }

        // A stable order is needed so that firstIndex/maxLength paging gives consistent pages.
        hql += " order by ps.pk.partNumber, ps.pk.partType asc ";

        List onhandlist = query(hql, map, firstIndex, maxLength);

        List<PartWithoutLocateResult> list = new ArrayList<PartWithoutLocateResult>();
        // No match returns null rather than an empty list.
        if (onhandlist == null || onhandlist.size() == 0) {
            return null;
        }
        if (onhandlist != null && onhandlist.size() > 0) {

            Iterator it = onhandlist.iterator();

            while (it.hasNext()) {
                // The indices follow the select list above, 0 to 12 in order.
                Object[] items = (Object[])it.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String desc = (String)items[2];
                String hold = (String)items[3];
                String drawing = (String)items[4];
                String bill = (String)items[5];
                String saleable = (String)items[6];
                BigDecimal onhand = (BigDecimal)items[7];

                String revision = (String)items[8];
                String makeBuy = (String)items[9];
                String modelNumber = (String)items[10];
                String commodityCode = (String)items[11];
                String partUnit = (String)items[12];

                // define result
                PartWithoutLocateResult result = new PartWithoutLocateResult();
                result.setPartPk(new PartPK(pn, pa));
                result.setDescription(desc);
                result.setHold(hold);
                result.setDrawing(drawing);
                result.setBill(bill);
                result.setSaleable(saleable);
                result.setOnhand(onhand);

                result.setRevision(revision);
                result.setMakeBuy(makeBuy);
                result.setModelNumber(modelNumber);
                result.setCommodityCode(commodityCode);
                result.setPartUnit(partUnit);

                list.add(result);
            }

        }

        return list;
    }

    public int getPartWithoutLocationCount(PartPK pk) throws DBAccessException {
        // Counts parts that have no on-hand location. The left join keeps parts without any
        // location row, and those match the is null test.
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand " +
                "left join ps.partInventory pt  where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) ";
        HashMap map = new HashMap();
        // The part number filter is a prefix match. An "ABC" input becomes "ABC%".
        if (pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
            hql +=" and ps.pk.partNumber like :PARTNUMBER ";
            map.put("PARTNUMBER", pk.getPartNumber()+"%");
        }
        // A blank type or "ALL" in any case means no type filter.
        if (pk.getPartType()!=null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql +=" and ps.pk.partType= :PARTTYPE ";
            map.put("PARTTYPE", pk.getPartType());
        }
        return this.getCount(hql, map);
    }

    /**
     * Rebuilds the rows of one month for the current user in inventory_month_report and
     * temp_log_inventory. Only the month of bDate is used, and eDate only bounds the
     * after-end-date lookup. partNumberLike and partTypeLike are not read, so every undeleted part
     * is built. Each step depends on the one before it, so the order must stay. The method is
     * synchronized on this dao, so two rebuilds through the same instance cannot interleave. Rows
     * are keyed by user, so one user's rebuild never touches another user's rows.
     */
    private synchronized void initInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        //= Step 1: init table "inventory_month_report"
        HashMap map;
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Clears this user's rows for the month so the insert below starts empty. Without it a
        // second run would duplicate every part.
        updateBySql("delete from inventory_month_report where rmonth=:MONTH and user=:USERNAME", map);
        //= 2. Init inventory category
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        //= get all part in pt
        String sql = "insert into inventory_month_report select :USERNAME,:MONTH,pt.pn,pt.pa,pt.onhand,pt.avg_cost," +
                     "round(pt.onhand*pt.avg_cost,2),'0','0','0','0','0','0'," +
                     "pt.onhand,pt.avg_cost,round(pt.onhand*pt.avg_cost,2),'0','0','0','0','0','0','0','0' " +
                     "from pt,ps where pt.pn=ps.pn and pt.pa=ps.pa and ps.isdeleted='0' ";
        updateBySql(sql, map);
        //= 3.update start qa, end qa
        sql = "update inventory_month_report as report, (select pn,pa,sum(qty) as total_qty,sum(round(qty*cost,2)) as total_amount from pt_qa where pn_from='INVENTORY' group by pn,pa) as temp " +
              "set report.start_qa=temp.total_qty, report.start_qa_amount=temp.total_amount, report.end_qa=temp.total_qty, report.end_qa_amount=temp.total_amount where " +
              "report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        //= 4.update start wip, end wip
        sql = "update inventory_month_report as report, " +
                "(select pn,pa,sum(wip) as total_qty,sum(round(wip*avg_cost,2)) as total_amount from " +
                "(select wois.pn,wois.pa,wois.pn_from,sum(wois.isu - round(wois.qty * (woi.asm/woi.qty),4)) as wip,round(sum(wois.isu*wois.cost)/sum(wois.isu),4) as avg_cost from woi,wois where wois.wo=woi.wo and wois.wi=woi.wi " +
                "and wois.pn_from='INVENTORY' and woi.status='OPEN' and wois.qty>'0' and wois.isu>'0' group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from) as temp_wip " +
                "group by temp_wip.pn,temp_wip.pa,temp_wip.pn_from) as temp " +
              "set report.start_wip=temp.total_qty, report.start_wip_amount=temp.total_amount, report.end_wip=temp.total_qty, report.end_wip_amount=temp.total_amount where " +
              "report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        //= Step 2: init table "temp_log_inventory"
        //=  Clear temp_log_inventory
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("delete from temp_log_inventory where rmonth=:MONTH and user=:USERNAME", map);
        //= 1. Sum monthly in/out quantities and amounts from log_inventory
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // A row whose ref_doc1 starts with INVENTORY, other than INVENTORY_ADJUST, takes in_qty
        // and out_qty as logged. Any other row counts only the onhand change: 7 to 10 adds 3 to
        // in, 10 to 7 adds 3 to out. A zero change lands in both branches but adds 0 to each.
        sql = "insert into temp_log_inventory select :USERNAME as user,DATE_FORMAT(log_inventory.LDATE,'%Y-%m')" +
              " as rmonth,pn as pn,pa as pa,'0' as start_qty,'0' as start_cost," +
              "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end) as in_qty," +
              "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end)*log_inventory.in_cost,2)) as in_amount," +
              "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end) as out_qty," +
              "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end)*log_inventory.out_cost,2)) as out_amount" +
              ",'0' as end_qty,'0' as end_cost" +
              ",min(ii) as start_ii,max(ii) as end_ii" +
              " from log_inventory group by rmonth,pn,pa having rmonth=:MONTH";
        updateBySql(sql, map);
        //= 2. get start_qty, start_cost  and end_qty,end_cost
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("update temp_log_inventory temp,log_inventory log set temp.start_qty=log.old_onhand,temp.start_cost=log.old_cost where " +
                     "temp.start_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME" , map);
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("update temp_log_inventory temp,log_inventory log set temp.end_qty=log.new_onhand,temp.end_cost=log.new_cost where " +
                     "temp.end_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME", map);
        //= 3.take quantities and costs from the first log entry after the end date
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Rows after the end date exist only when the part moved later, so old_onhand of the first
        // later row is the balance at month end, reused as both start and end. For a part with no
        // later row, start and end stay at the pt values from the insert.
        updateBySql("update inventory_month_report as report, log_inventory as log, (select min(ii) as ii from log_inventory where LDATE > '" +
                new java.sql.Date(eDate.getTime()) + "' "+
                "group by pn,pa) as temp " +
                "set report.start_qty=log.old_onhand,"+
                    "report.start_cost=log.old_cost,"+
                    "report.start_amount=round(log.old_onhand*log.old_cost,2),"+
                    "report.end_qty=log.old_onhand,"+
                    "report.end_cost=log.old_cost,"+
                    "report.end_amount=round(log.old_onhand*log.old_cost,2), "+
                    "report.start_qa=log.old_qa, "+
                    "report.start_qa_amount=round(log.old_qa*log.old_cost,2), "+
                    "report.start_wip=log.old_wip, "+
                    "report.start_wip_amount=round(log.old_wip*log.old_cost,2) "+
                "where report.rmonth=:MONTH and report.user=:USERNAME " +
                "and report.pn=log.pn and report.pa=log.pa and temp.ii=log.ii", map);
        //= 4.update start,end,in,out qty and cost
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Must run after the after-end-date update: parts that moved inside the month get their
        // start and end replaced by the first and last log rows of that month. Parts with no log
        // row this month keep the earlier values.
        sql = "update inventory_month_report as report,temp_log_inventory as temp set " +
                    "report.in_qty=temp.in_qty,report.out_qty=temp.out_qty," +
                    "report.in_amount=temp.in_amount,report.out_amount=temp.out_amount," +
                    "report.start_qty=temp.start_qty,report.start_cost=temp.start_cost,report.start_amount=round(temp.start_qty*temp.start_cost,2), " +
                    "report.end_qty=temp.end_qty,report.end_cost=temp.end_cost,report.end_amount=round(temp.end_qty*temp.end_cost,2) " +
              "where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=temp.rmonth and report.user=temp.user and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        // The map still holds the same two keys, so these puts only overwrite them with equal
        // values.
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Unit cost comes from amount over quantity, rounded to 4 places. The != '0' filter avoids
        // dividing by zero for parts with no movement, which keep '0'.
        sql = "update inventory_month_report set in_cost = round(in_amount/in_qty,4) where in_qty != '0' and rmonth=:MONTH and user=:USERNAME";
        updateBySql(sql, map);
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        sql = "update inventory_month_report set out_cost = round(out_amount/out_qty,4) where out_qty != '0' and rmonth=:MONTH and user=:USERNAME";
        updateBySql(sql, map);
    }

    public synchronized Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        // This read-only query expects the table already rebuilt by getInventoryMonthReportCount.
        // Grouping by rmonth gives at most one row.
        String sql = "select sum(start_amount),sum(in_amount),sum(out_amount),sum(end_amount), sum(start_qa_amount),sum(end_qa_amount),sum(start_wip_amount),sum(end_wip_amount) " +
                     "from inventory_month_report report where rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and report.pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and report.pa = :PARTTYPE ");
        }
        sql += " group by report.rmonth ";
        Object items[] = (Object[])queryObjectWithSql(sql, map);
        Collection result = new ArrayList();
        // The empty result comes back when no row matches. A null sum on any column would fail in
        // toString, so every summed column must be non-null.
        if (items!=null && items.length==8) {
            BigDecimal startAmount = new BigDecimal(items[0].toString());
            BigDecimal inAmount = new BigDecimal(items[1].toString());
            BigDecimal outAmount = new BigDecimal(items[2].toString());
            BigDecimal endAmount = new BigDecimal(items[3].toString());
            BigDecimal startQaAmount = new BigDecimal(items[4].toString());
            BigDecimal endQaAmount = new BigDecimal(items[5].toString());
            BigDecimal startWipAmount = new BigDecimal(items[6].toString());
            BigDecimal endWipAmount = new BigDecimal(items[7].toString());
            InventoryMonthReport item = new InventoryMonthReport();
            item.setStartAmount(startAmount);
            item.setInAmount(inAmount);
            item.setOutAmount(outAmount);
            item.setEndAmount(endAmount);
            item.setStartQaAmount(startQaAmount);
            item.setEndQaAmount(endQaAmount);
            item.setStartWipAmount(startWipAmount);
            item.setEndWipAmount(endWipAmount);
            result.add(item);
        }
        return result;
    }

    /**
     * Reads one page of the table built by getInventoryMonthReportCount. ps supplies the
     * description in ps.ed, and parts with no ps row are dropped. The order by pn and pa keeps
     * paging stable.
     */
    public synchronized Collection<InventoryMonthReport> findInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength) throws DBAccessException  {
        String sql = "select report.pn,report.pa,start_qty,start_cost,start_amount,in_qty,in_cost,in_amount,out_qty,out_cost,out_amount,end_qty,end_cost,end_amount,ps.ed," +
                "start_qa,start_qa_amount,end_qa,end_qa_amount,start_wip,start_wip_amount,end_wip,end_wip_amount " +
                "from inventory_month_report report, ps where report.pn=ps.pn and report.pa=ps.pa and rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and report.pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and report.pa = :PARTTYPE ");
        }
        sql +=  " order by report.pn,report.pa ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        Collection result = new ArrayList();
        if (list!=null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Column positions follow the select list above, so both must change together.
                Object items[] = (Object[])it.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal startQty = new BigDecimal(items[2].toString());
                BigDecimal startCost = new BigDecimal(items[3].toString());
                BigDecimal startAmount = new BigDecimal(items[4].toString());
                BigDecimal inQty = new BigDecimal(items[5].toString());
                BigDecimal inCost = new BigDecimal(items[6].toString());
                BigDecimal inAmount = new BigDecimal(items[7].toString());
                BigDecimal outQty = new BigDecimal(items[8].toString());
                BigDecimal outCost = new BigDecimal(items[9].toString());
                BigDecimal outAmount = new BigDecimal(items[10].toString());
                BigDecimal endQty = new BigDecimal(items[11].toString());
                BigDecimal endCost = new BigDecimal(items[12].toString());
                BigDecimal endAmount = new BigDecimal(items[13].toString());
                String description = (String)items[14];
                BigDecimal startQaQty = new BigDecimal(items[15].toString());
                BigDecimal startQaAmount = new BigDecimal(items[16].toString());
                BigDecimal endQaQty = new BigDecimal(items[17].toString());
                BigDecimal endQaAmount = new BigDecimal(items[18].toString());
                BigDecimal startWipQty = new BigDecimal(items[19].toString());
                BigDecimal startWipAmount = new BigDecimal(items[20].toString());
                BigDecimal endWipQty = new BigDecimal(items[21].toString());
                BigDecimal endWipAmount = new BigDecimal(items[22].toString());
                InventoryMonthReport item = new InventoryMonthReport();
                item.setPartNumber(pn);
                item.setPartType(pa);
                item.setDescription(description);
                item.setStartQty(startQty);
                item.setStartCost(startCost);
                item.setStartAmount(startAmount);
                item.setInQty(inQty);
                item.setInCost(inCost);
                item.setInAmount(inAmount);
                item.setOutQty(outQty);
                item.setOutCost(outCost);
                item.setOutAmount(outAmount);
                item.setEndQty(endQty);
                item.setEndCost(endCost);
                item.setEndAmount(endAmount);
                item.setStartQaQty(startQaQty);
                item.setStartQaAmount(startQaAmount);
                item.setEndQaQty(endQaQty);
                item.setEndQaAmount(endQaAmount);
                item.setStartWipQty(startWipQty);
                item.setStartWipAmount(startWipAmount);
                item.setEndWipQty(endWipQty);
                item.setEndWipAmount(endWipAmount);
                result.add(item);
            }
        }
        return result;
    }

    public synchronized int getInventoryMonthReportCount(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        //= Initial InventoryMonthReport before getting count
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        // This is the only call that rebuilds the report. The page and total queries read the
        // table as left here, so this count must run first for the same month and user.
        initInventoryMonthReport(bDate, eDate, partNumberLike, partTypeLike);
        // A row counts only if some quantity is nonzero. The page and total queries use the same
        // filter, so their results agree with this count.
        String sql = "select count(*) from inventory_month_report where rmonth=:MONTH  and user=:USERNAME  and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0')";
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and pa = :PARTTYPE ");
        }
        return getSqlCount(sql, map);
    }

    /**
     * Lowers on-order by the part still outstanding on this line, ordered minus received. For
     * example, 10 ordered and 4 received lowers on-order by 6. Tool room lines go to
     * subtractToolOnOder instead.
     */
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pnFrom = item.getPartFrom();
        if (pnFrom !=null && pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
            subtractToolOnOder(item);
            return;
        }
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                this.update(inventory);
            }
        }
    }

    /**
     * Mirrors subtractPartOnOder for tool room lines. A line that is not tool room is handed back,
     * and each method only hands a line to the other when the other will keep it.
     */
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pnFrom = item.getPartFrom();
        if (pnFrom !=null && pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
            String pn = item.getPartNumber();
            String pa = item.getPartType();
            BigDecimal qty = item.getQuantityOrdered();
            BigDecimal recQty = item.getQuantityReceived();
            BigDecimal onOrder = qty.subtract(recQty);
            //== update onOrder
            if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
                ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(new PartPK(pn, pa));
                if (inventory != null) {
                    inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                    this.update(inventory);
                }
            }
        } else {
            this.subtractPartOnOder(item);
        }
    }

    /**
     * Takes a direct quantity instead of a line, and the caller decides the amount.
     */
    public void subtractPartOnOder(PartPK pk, BigDecimal qty) throws DBAccessException {
        if (pk != null && pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(pk);
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
                this.update(inventory);
            }
        }
    }

    public void subtractToolOnOder(PartPK pk, BigDecimal qty) throws DBAccessException {
        if (pk != null && pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(pk);
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
                this.update(inventory);
            }
        }
    }

    /**
     * The counterpart of subtractPartOnOder: adds the outstanding quantity, ordered less received.
     * It always targets part inventory, whatever getPartFrom returns.
     */
    public void addPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
                this.update(inventory);
            }
        }
    }

     public void addToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
            //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
                ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(new PartPK(pn, pa));
                if (inventory != null) {
                    inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
                    this.update(inventory);
                }
            }
    }

    /**
     * For work order items the outstanding quantity is qty less assembled. For example, 8 with 3
     * assembled lowers on-order by 5.
     */
    public void subtractPartOnOder(WorkOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantity();
        BigDecimal recQty = item.getQuantityAsm();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                this.update(inventory);
            }
        }
    }

  /*
   * Subtract tool on order quantity from WorkOrderItem
   * 
   * @param WorkOrderItem
   * 
   * @result void
   */
  public void subtractToolOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    // The amount taken off is the remaining open quantity, quantity minus quantityAsm, e.g. 10
    // ordered with 4 assembled removes 6.
    BigDecimal onOrder = qty.subtract(recQty);

    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    ToolDao dao = new ToolDao(getBB2Account());
    ToolInventory po = dao.getToolInventoryPoByPk(new PartPK(pn, pa));


    // If no tool inventory row exists for the part key, nothing is updated and no error is raised.
    if (po != null) {
      // The stored on order quantity can go negative if this is called more often than the
      // matching add.
      po.setOnOrderQty(po.getOnOrderQty().subtract(onOrder));
      update(po);
    }
    return;

  }

  /*
   * Add parts on order from Work Order Item
   * using quantity and quantityAsm
   * 
   * @param WorkOrderItem
   * 
   * @result void 
   */
  public void addPartOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    BigDecimal onOrder = qty.subtract(recQty);

    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    PartDao dao = new PartDao(getBB2Account());
    PartInventory po = dao.getPartInventoryPoByPk(new PartPK(pn, pa));


    if (po != null) {
      // Adds the open quantity, the mirror of subtractToolOnOder but against part inventory
      // instead of tool inventory.
      po.setOnOrderQty(po.getOnOrderQty().add(onOrder));
      update(po);
    }
    return;

  }

  /*
   * Add tool on order from Work Order Item
   * using quantity and quantityAsm
   * 
   * @param WorkOrderItem
   * 
   * @result void 
   */
  public void addToolOnOder(WorkOrderItemVO item) throws DBAccessException {

    String pn = item.getPartNumber();
    String pa = item.getPartType();
    item.getPartFrom();
    BigDecimal qty = item.getQuantity();
    BigDecimal recQty = item.getQuantityAsm();
    BigDecimal onOrder = qty.subtract(recQty);


    // Skip items without a real part number
    if ((pn == null) || (pn.trim().equalsIgnoreCase("NA"))) {
      return;
    }

    ToolDao dao = new ToolDao(getBB2Account());
    ToolInventory po = dao.getToolInventoryPoByPk(new PartPK(pn, pa));


    if (po != null) {
      // Adds the open quantity to tool inventory; paired with subtractToolOnOder it should be
      // applied once per work order item.
      po.setOnOrderQty(po.getOnOrderQty().add(onOrder));
      update(po);
    }
    return;

  }

  /**
   * Returns null rather than an empty list when the part or its key is missing, or the query
   * returns null; callers must check for both.
   */
  public ArrayList findPurchaseOrderOnOrderResult(BB2Part part, Date tDate, String status) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }

    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      // The date bound is inclusive; only items required on or before tDate are kept.
      dateHql = " and poi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }

    String hql =
      "select po.vendorId, "
      + " poi.pk.purchaseOrderItemNumber, "
      + " poi.pk.purchaseOrderNumber, "
      + " poi.partNumber, "
      + " poi.partType, "
      + " poi.quantityOrdered, "
      + " poi.quantityReceived, "
      + " poi.dateRequired, "
      + " poi.description, "
      + " poi.referenceDoc1, "
      + " poi.referenceDoc2, "
      + " poi.partFrom, "
      + " poi.delayDays, "
      + " poi.sitQty, "
      + " po.shipToId, "
      + " poi.arriveDate "
      + " from PurchaseOrder po , PurchaseOrderItem poi "
      + " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
      + " and poi.partFrom = :PFROM "
      + " and poi.status like :STATUS "
      + " and poi.partNumber = :PN "
      + " and poi.partType = :PTYPE " + dateHql + " order by poi.dateRequired asc ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is matched as a prefix; passing "" matches every status.
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String vendorId;
      String purchaseOrderItemNumber;
      String purchaseOrderNumber;
      String partNumber;
      String partType;
      BigDecimal quantityOrdered;
      BigDecimal quantityReceived;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      BigDecimal sitQty;
      String shipToId;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      vendorId = (String) objs[0];
      purchaseOrderItemNumber = (String) objs[1];
      purchaseOrderNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      quantityOrdered = (BigDecimal) objs[5];
      quantityReceived = (BigDecimal) objs[6];
      dateRequired = (Date) objs[7];
      description = (String) objs[8];
      refDoc1 = (String) objs[9];
      refDoc2 = (String) objs[10];
      partFrom = (String) objs[11];
      delayDays = (Integer) objs[12];
      sitQty = (BigDecimal) objs[13];
      shipToId = (String) objs[14];
      arriveDate = (Date) objs[15];


      // On order is ordered minus received, e.g. 50 ordered with 20 received gives 30; a null in
      // either column throws.
      BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityReceived);

      PartPK partPk = new PartPK(partNumber, partType);
      PurchaseOrderItemPK purchaseOrderItemPk = new PurchaseOrderItemPK(purchaseOrderNumber, purchaseOrderItemNumber);


      PurchaseOrderOnOrderResult infoResult = new PurchaseOrderOnOrderResult();

      infoResult.setPartPk(partPk);
      infoResult.setPurchaseOrderItemPk(purchaseOrderItemPk);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setQuantityOnOrder(quantityOnOrder);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityReceived(quantityReceived);
      infoResult.setVendorId(vendorId);
      infoResult.setShipToId(shipToId);


      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setPartFrom(partFrom);
      infoResult.setDelayDays(delayDays);
      infoResult.setSitQty(sitQty);


      // Each result row triggers one receiver lookup, so this costs one extra query per purchase
      // order item.
      String notes = getVendorOnOrderNotes(infoResult);
      infoResult.setNotes(notes);

      infoResult.setArriveDate(arriveDate);

      result.add(infoResult);
    }

    return result;


  }

  /**
   * Builds a comma separated list of mismatches between the receiver record for the purchase order
   * item and the item itself; returns an empty string when there is no receiver record.
   */
  private String getVendorOnOrderNotes(PurchaseOrderOnOrderResult res) throws DBAccessException {
    String notes = "";
    VgDao dao = new VgDao(getBB2Account());
    PfReceiverItemVO vo = dao.getPfReceiverItem(res.getPurchaseOrderItemPk());

    if (vo == null) {
      return notes;
    }

    String pn = (vo.getPartNumber() == null) ? "" : vo.getPartNumber().trim();
    // Missing receiver fields fall back to P/A and INVENTORY so they compare against the purchase
    // order side using the same defaults.
    String pa = (vo.getPartType() == null) ? "P/A" : vo.getPartType().trim();
    String pf = (vo.getPartFrom() == null) ? "INVENTORY" : vo.getPartFrom().trim();

    BB2Part pfPart = new BB2Part(pn, pa, pf);

    pf = (res.getPartFrom() == null) ? "INVENTORY" : res.getPartFrom().trim();

    BB2Part poPart = new BB2Part(res.getPartPk(), pf);

    if ((vo.getVendorId() != null)
        && (res.getVendorId() != null)
        && (!(vo.getVendorId().trim().equalsIgnoreCase(res.getVendorId().trim())))) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Vendor " + vo.getVendorId();
    }

    if (!pfPart.equals(poPart)) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Part " + vo.getPartNumber() + "," + vo.getPartType() + "[" + vo.getPartFrom() + "]";
    }

    // Dates are compared without null checks, so a receiver with no ship date or an item with no
    // required date throws.
    if (vo.getDateShipped().after(res.getDeliveryDate())) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Date Shipped " + vo.getDateShipped();
    }

    // Quantity is compared with compareTo so 5 and 5.00 count as equal, which equals() on
    // BigDecimal would not.
    if (res.getQuantityOrdered().compareTo(vo.getQuantity()) != 0) {
      if (!notes.trim().equals("")) {
        notes += ",";
      }
      notes += "NO Right Qty " + vo.getQuantity();
    }

    return notes;
  }

  public ArrayList findWorkOrderOnOrderResult(BB2Part part, Date tDate, String status) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      dateHql = " and woi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }


    String hql =
      "select wo.vendorId, "
      + " woi.pk.workOrderItemNumber, "
      + " woi.pk.workOrderNumber, "
      + " woi.partNumber, "
      + " woi.partType, "
      + " woi.quantity, "
      + " woi.quantityAsm, "
      + " woi.dateRequired, "
      + " woi.description, "
      + " woi.referenceDoc1, "
      + " woi.referenceDoc2, "
      + " woi.partFrom, "
      + " woi.delayDays, "
      + " wo.shipToId, "
      + " woi.dateRequired "
      + " from WorkOrder wo , WorkOrderItem woi "
      + " where woi.pk.workOrderNumber = wo.workOrderNumber "
      + " and woi.partFrom =:PFROM "
      + " and woi.status like :STATUS "
      + " and woi.partNumber = :PN "
      + " and woi.partType = :PTYPE " + dateHql + " order by woi.dateRequired asc ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String id;
      String workOrderItemNumber;
      String workOrderNumber;
      String partNumber;
      String partType;
      BigDecimal quantityOrdered;
      BigDecimal quantityAsm;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      String shipToId;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      id = (String) objs[0];
      workOrderItemNumber = (String) objs[1];
      workOrderNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      quantityOrdered = (BigDecimal) objs[5];
      quantityAsm = (BigDecimal) objs[6];
      dateRequired = (Date) objs[7];
      description = (String) objs[8];
      refDoc1 = (String) objs[9];
      refDoc2 = (String) objs[10];
      partFrom = (String) objs[11];
      delayDays = (Integer) objs[12];
      shipToId = (String) objs[13];
      // The last selected column is woi.dateRequired again, so arriveDate equals dateRequired
      // before the delay is added.
      arriveDate = (Date) objs[14];


      // Calculated Quantities
      BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityAsm);

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK();
      WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();

      // Now make the info object
      WorkOrderOnOrderResult infoResult = new WorkOrderOnOrderResult();

      // Set keys
      workOrderItemPk.setWorkOrderNumber(workOrderNumber);
      workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
      partPk.setPartNumber(partNumber);
      partPk.setPartType(partType);

      // Work Order Ids and Parent PK
      infoResult.setPartPk(partPk);
      infoResult.setWorkOrderItemPk(workOrderItemPk);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setQuantityOnOrder(quantityOnOrder);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityAsm(quantityAsm);
      infoResult.setId(id);
      infoResult.setShipToId(shipToId);

      // Other info
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setDelayDays(delayDays);
      infoResult.setPartFrom(partFrom);
      // The arrive date is the required date moved forward by delayDays; a null delayDays throws a
      // NullPointerException.
      infoResult.setArriveDate(BB2Util.getDateAfter(
          arriveDate,
          delayDays.intValue()));


      result.add(infoResult);
    }


    return result;

  }

  public ArrayList findSalesOrderOnDemandResult(BB2Part part, String customerId, Date tDate, String status)
      throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String hql =
      "select so.customerId, "
      + " soi.pk.salesOrderNumber, "
      + " soi.pk.salesOrderItemNumber, "
      + " soi.partNumber, "
      + " soi.partType, "
      + " soi.salesItemDescription, "
      + " soi.referenceDoc1, "
      + " soi.referenceDoc2, "
      + " soi.quantityOrdered, "
      + " soi.quantityShipped, "
      + " soi.deliveryDate, "
      + " soi.delayDays, "
      + " soi.partFrom, "
      + " soi.shipVia, "
      + " soi.sipQty, "
      + " soi.arriveDate "
      + " from SalesOrder so, SalesOrderItem soi "
      + " where so.salesOrderNumber = soi.pk.salesOrderNumber "
      + " and soi.partFrom = :PFROM "
      + " and soi.status like :STATUS "
      + " and soi.partNumber = :PN "
      + " and soi.partType = :PTYPE ";

    HashMap map = new HashMap();

    // A blank or null customer id adds no filter; otherwise it is matched as a prefix.
    if ((customerId != null) && (!(customerId.trim().equals("")))) {
      hql += " and so.customerId like :ID ";
      map.put("ID", customerId + "%");
    }

    if (tDate != null) {
      hql += " and soi.deliveryDate <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));

    }

    hql += " order by soi.deliveryDate ASC ";

    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is always matched as a prefix, so a null status becomes the pattern "null%".
    map.put("STATUS", status + "%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String custId;
      String salesOrderNumber;
      String salesOrderItemNumber;
      String partNumber;
      String partType;
      String description;
      String refDoc1;
      String refDoc2;
      BigDecimal quantityOrdered;
      BigDecimal quantityShipped;
      Date deliveryDate;
      Integer delayDays;
      String partFrom;
      String shipVia;
      BigDecimal sip;
      Date arriveDate;

      Object[] objs = (Object[]) it.next();

      custId = (String) objs[0];
      salesOrderNumber = (String) objs[1];
      salesOrderItemNumber = (String) objs[2];
      partNumber = (String) objs[3];
      partType = (String) objs[4];
      description = (String) objs[5];
      refDoc1 = (String) objs[6];
      refDoc2 = (String) objs[7];
      quantityOrdered = (BigDecimal) objs[8];
      quantityShipped = (BigDecimal) objs[9];
      deliveryDate = (Date) objs[10];
      delayDays = (Integer) objs[11];
      partFrom = (String) objs[12];
      shipVia = (String) objs[13];
      sip = (BigDecimal) objs[14];
      arriveDate = (Date) objs[15];


      // Calculated Quantities
      BigDecimal quantityOnDemand = quantityOrdered.subtract(quantityShipped.add(sip));

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK();
      SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();


      // Now make the info object
      SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();

      // Set keys
      salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
      salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
      partPk.setPartNumber(partNumber);
      partPk.setPartType(partType);


      // Sales Order Ids and Parent PK
      infoResult.setPartPk(partPk);
      infoResult.setSalesOrderItemPk(salesOrderItemPk);
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setDeliveryDate(deliveryDate);
      infoResult.setQuantityOnDemand(quantityOnDemand);
      infoResult.setQuantityOrdered(quantityOrdered);
      infoResult.setQuantityShipped(quantityShipped);
      infoResult.setCustomerId(custId);
      infoResult.setDelayDays(delayDays);
      infoResult.setPartFrom(partFrom);
      infoResult.setShipVia(shipVia);
      infoResult.setArriveDate(arriveDate);
      result.add(infoResult);
    }


    return result;
  }

  public ArrayList findWorkOrderOnDemandResult(BB2Part part, String customerId, Date tDate) throws DBAccessException {
    if ((part == null) || (part.getPartPk() == null)) {
      return null;
    }


    String dateHql = "";
    HashMap map = new HashMap();
    if (tDate != null) {
      dateHql = " and woi.dateRequired <=:TDATE ";
      map.put("TDATE", new java.sql.Date(tDate.getTime()));
    }

    if ((customerId != null) && (!(customerId.trim().equals("")))) {
      // The customer filter is matched against the work order's vendorId column, as a prefix, and
      // is appended to the same fragment as the date filter so both land before the group by.
      dateHql += " and wo.vendorId like :ID ";
      map.put("ID", customerId + "%");
    }


    String hql =
      "select wo.vendorId, "
      + " wois.pk.workOrderItemNumber, "
      + " wois.pk.workOrderNumber, "
      + " sum(wois.quantity), "
      + " sum(wois.issueQuantity), "
      + " woi.partNumber, "
      + " woi.partType, "
      + " woi.quantity, "
      + " woi.quantityAsm, "
      + " woi.dateRequired, "
      + " woi.referenceDoc1, "
      + " woi.referenceDoc2, "
      + " woi.description, "
      + " woi.delayDays, "
      + " woi.partFrom, "
      + " woi.startDate, "
      + " woi.dateRequired "
      + " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois "
      + " where wois.pk.workOrderNumber = wo.workOrderNumber "
      + " and wois.pk.workOrderNumber = woi.pk.workOrderNumber "
      + " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber "
      + " and wois.partFrom = :PFROM "
      + " and woi.status like :STATUS "
      + " and wois.quantity != wois.issueQuantity "
      + " and wois.partNumber = :PN "
      + " and wois.partType = :PTYPE " + dateHql
      + " group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber "
      + " order by woi.dateRequired ASC ";


    map.put("PFROM", part.getPartFrom());
    map.put("PN", part.getPartPk().getPartNumber());
    map.put("PTYPE", part.getPartPk().getPartType());
    // Status is fixed to OPEN here; unlike the other finders this method takes no status argument.
    map.put("STATUS", "OPEN%");

    List list = query(hql, map);

    if (list == null) {
      return null;
    }

    ArrayList result = new ArrayList();

    for (Iterator it = list.iterator(); it.hasNext();) {
      String id;
      String workOrderItemNumber;
      String workOrderNumber;
      BigDecimal quantityDemanded;
      BigDecimal quantityIssued;
      String partNumber;
      String partType;
      BigDecimal workOrderItemQuantity;
      BigDecimal quantityAsm;
      Date dateRequired;
      String description;
      String refDoc1;
      String refDoc2;
      String partFrom;
      Integer delayDays;
      Date startDate;
      Date arriveDate;


      Object[] objs = (Object[]) it.next();

      id = (String) objs[0];
      workOrderItemNumber = (String) objs[1];
      workOrderNumber = (String) objs[2];
      quantityDemanded = (BigDecimal) objs[3];
      quantityIssued = (BigDecimal) objs[4];
      partNumber = (String) objs[5];
      partType = (String) objs[6];
      workOrderItemQuantity = (BigDecimal) objs[7];
      quantityAsm = (BigDecimal) objs[8];
      dateRequired = (Date) objs[9];
      refDoc1 = (String) objs[10];
      refDoc2 = (String) objs[11];
      description = (String) objs[12];
      delayDays = (Integer) objs[13];
      partFrom = (String) objs[14];
      startDate = (Date) objs[15];
      // This column is woi.dateRequired selected a second time, so the arrive date below is the
      // required date shifted by delayDays.
      arriveDate = (Date) objs[16];


      // Calculated Quantities
      BigDecimal quantityOnDemand = quantityDemanded.subtract(quantityIssued);

      BigDecimal quantityNotAsm = null;
      quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);

      // Make a Part Key and foreign keys
      PartPK partPk = new PartPK(partNumber, partType);
      WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

      // Now make the info object
      WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

      // Work Order Ids and Parent PK
      infoResult.setId(id);
      infoResult.setWorkOrderItemPk(workOrderItemPk);
      infoResult.setPartFrom(partFrom);
      infoResult.setQuantityDemanded(quantityDemanded);
      infoResult.setQuantityIssued(quantityIssued);
      infoResult.setQuantityOnDemand(quantityOnDemand);
      infoResult.setPartPk(partPk);
      infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
      infoResult.setQuantityAsm(quantityAsm);
      infoResult.setQuantityNotAsm(quantityNotAsm);
      infoResult.setDeliveryDate(dateRequired);
      infoResult.setDelayDays(delayDays);

      // Other info
      infoResult.setDescription(description);
      infoResult.setRefDoc1(refDoc1);
      infoResult.setRefDoc2(refDoc2);
      infoResult.setStartDate(startDate);
      // delayDays is unboxed here, so a row with a null delayDays throws a NullPointerException.
      infoResult.setArriveDate(BB2Util.getDateAfter(
          arriveDate,
          delayDays.intValue()));

      result.add(infoResult);
    }


    return result;

  }

    /**
     * search all the work order info that are using the partPk. This method returns a list of
     * work order items involved with this
     * inventory item not the whole work order (so you need to reassemble the WO if needed.)
     */
    public ArrayList findWorkOrderInWipResult(BB2Part bb2Part) throws DBAccessException {
	// Null input gives null, not an empty list. Callers must therefore tell a null result apart
	// from an empty one.
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String sql = "select wo.vendorId,  " + " wois.pk.workOrderItemNumber,  " + " wois.pk.workOrderNumber,  "
		+ " woi.partNumber,  " + " woi.partType,  " + " sum(wois.quantity),  " + " sum(wois.issueQuantity),  "
		+ " woi.dateRequired,  " + " woi.delayDays,  " + " woi.partFrom,  " + " woi.quantity,  "
		+ " woi.quantityAsm,  "
		+ " sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip,  "
		+ " sum(wois.issueQuantity) as wip2 "
		+ " from" + " WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " + " where "
		+ " wois.pk.workOrderNumber = wo.workOrderNumber " + " and " + " wois.pk.workOrderNumber = woi.pk.workOrderNumber "
		+ " and " + " wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " + " and " + " wois.partFrom = :PFROM " + " and "
		+ " woi.status like :STATUS " + " and " + " wois.quantity > 0 " + " and "
		+ " wois.partNumber = :PN " + " and " + " wois.partType = :PTYPE " + " "
		+ " group by wois.pk.workOrderItemNumber, wois.pk.workOrderNumber ";
	// STATUS is bound with a trailing %, so any status that starts with OPEN matches.
	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");
	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();

	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) itr.next();

	    String id = (String) objs[0];
	    String workOrderItemNumber = (String) objs[1];
	    String workOrderNumber = (String) objs[2];
	    String partNumber = (String) objs[3];
	    String partType = (String) objs[4];
	    BigDecimal quantityDemand = (BigDecimal) objs[5];
	    BigDecimal quantityIssued = (BigDecimal) objs[6];
	    Date dateRequired = (Date) objs[7];
	    Integer delayDays = (Integer) objs[8];
	    String partFrom = (String) objs[9];
	    BigDecimal woiQty = (BigDecimal) objs[10];
	    BigDecimal woiAsm = (BigDecimal) objs[11];
	    BigDecimal wipQty = (BigDecimal) objs[12];
	    BigDecimal wipQty2 = (BigDecimal) objs[13];

	    // SUM over the rows of a group gives null when any row in that group has a null in the
	    // difference, for example when woi.quantityAsm is null. In that case the plain sum of
	    // issued quantity is used as the WIP amount.
	    wipQty = wipQty == null ? wipQty2 : wipQty;
	    // The absolute value can never be below zero, so this test never skips a row. Every
	    // grouped issue row, including zero or negative WIP, reaches the result list.
	    if (wipQty.abs().compareTo(Constant.BB2_ZERO) < 0)
		continue;

	    PartPK partPk = new PartPK(partNumber, partType);
	    WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

	    WorkOrderInWipResult itemInfo = new WorkOrderInWipResult();
	    itemInfo.setPartPk(partPk);
	    itemInfo.setWorkOrderItemPk(workOrderItemPk);
	    itemInfo.setWoiQty(woiQty);
	    itemInfo.setWoiQtyAsm(woiAsm);
	    itemInfo.setDeliveryDate(dateRequired);
	    itemInfo.setQuantityInWip(wipQty);
	    itemInfo.setQuantityDemanded(quantityDemand);
	    itemInfo.setQuantityIssued(quantityIssued);
	    itemInfo.setId(id);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartFrom(partFrom);
	    resultList.add(itemInfo);
	}

	return resultList;
    };

    /**
     * return the quantity of the input part that is in WIP, for the part source given by the input.
     * 
     * @param bb2Part
     *            BB2Part
     * @return BigDecimal
     * @throws DBAccessException
     */
    public BigDecimal getPartInWipQty(BB2Part bb2Part) throws DBAccessException {
	// Returns zero, never null, when no open item holds the part. bb2Part and its PartPK must be
	// non-null, because they are dereferenced without a check.
	BigDecimal qty = BigDecimal.ZERO;
	String sql1 = "select sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip "
			+ " from WorkOrderItem woi, " + " WorkOrderItemIssue wois " + " where "
			+ " woi.pk.workOrderNumber = wois.pk.workOrderNumber " + " and "
			+ " woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + " and " + " woi.status = 'OPEN' " + " and "
			+ " woi.quantity > 0 " + " and " + " wois.partNumber = :PN " + " and " + " wois.partType = :PA " + " and "
			+ " wois.partFrom = :PN_FROM " + " "
			+ " group by wois.partNumber, wois.partType, wois.partFrom ";

	Map params = new HashMap();
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PA", bb2Part.getPartPk().getPartType());
	params.put("PN_FROM", bb2Part.getPartFrom());

	// The first query counts issued quantity beyond what the assembled share has used. Example: 20
	// issued for quantity 10, of which 4 are assembled, leaves 20 - round(20*0.4,4) = 12 in WIP.
	// Only a positive sum is added, so a negative or null total adds nothing.
	BigDecimal wippartQty = (BigDecimal) queryObject(sql1, params);
	if (wippartQty != null && wippartQty.compareTo(BigDecimal.ZERO) > 0)
	    qty = qty.add(wippartQty);

	// items not partitioned yet are effectively in WIP also
	String sql11 = "select sum(wois.issueQuantity) as wip " + " from WorkOrderItem woi, " + " WorkOrderItemIssue wois " + " where "
		+ " woi.pk.workOrderNumber = wois.pk.workOrderNumber " + " and "
		+ " woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + " and " + " woi.status = 'OPEN' " + " and "
		+ " woi.quantity <= 0 " + " and " + " wois.partNumber = :PN " + " and " + " wois.partType = :PA ";

	// This query binds the same PN, PA and PN_FROM parameters as the first one, so the shared
	// params map is reused unchanged.
	sql11 += " and " + " wois.partFrom = :PN_FROM " + " " + " group by wois.partNumber, wois.partType, wois.partFrom ";

	// For items with quantity <= 0 no share can be divided out, so the whole issued quantity
	// counts as WIP. Only a positive sum is added.
	BigDecimal wippartQty11 = (BigDecimal) queryObject(sql11, params);
	if (wippartQty11 != null && wippartQty11.compareTo(BigDecimal.ZERO) > 0)
	    qty = qty.add(wippartQty11);

	return qty;
    }

    /**
     * search for all Bills that use the input inventory part whose work order status is not set up
     */
    public ArrayList findWorkOrderNotSetupOnDemandResult(BB2Part bb2Part, String id, Date tDate) throws DBAccessException {
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String billItemName = "BillItem";
	// Parts from the tool room are looked up in the tool list instead of the bill. Any other
	// source, compared case-insensitively, uses BillItem. A null partFrom throws here.
	if (bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
	    billItemName = "ToolListItem";
	}
	// a part is on demand when its work order is not set up:
	// of the work order item, only the QTY that is set up is allocated,
	// i.e. the workOrderQty that is not set up, times the
	// bill qty, is the input quantity on demand. The overall
	// work order does not matter, only work order qty that is not set up matters

	String sql = " select wo.vendorId,  " + " woi.pk.workOrderNumber,  " + " woi.pk.workOrderItemNumber,  "
		+ " woi.delayDays,  " + " woi.partNumber,  " + " woi.partType,  " + " woi.partFrom,  " + " woi.quantity,  "
		+ " woi.quantityAsm,  " + " woi.dateRequired,  " + " woi.referenceDoc1,  " + " woi.referenceDoc2,  "
		+ " woi.description,  "
		+ " sum(bn.partQuantity),  " + " woi.dateRequired " + " from " + "WorkOrder wo , WorkOrderItem woi, " + billItemName
		+ " bn " + " where woi.pk.workOrderNumber = wo.workOrderNumber " + " and" + " bn.partNumber = :PN " + " and "
		+ " bn.partType = :PTYPE " + " and " + " bn.pk.billNumber = woi.partNumber " + " and "
		+ " bn.pk.billType = woi.partType " + " and" + " woi.status like :STATUS " + " and" + " woi.partFrom =:PFROM "
		+ " and" + " woi.mfgStatus = :MFGSTATUS " + " and " + " woi.quantity > woi.quantityAsm ";

	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");
	params.put("MFGSTATUS", "NOT SETUP");

	// An empty or null id applies no customer filter. Otherwise the id is matched as a prefix of
	// vendorId.
	if ((id != null) && !id.equals("")) {
	    sql += " and wo.vendorId like :ID ";
	    params.put("ID", id + "%");
	}

	if (tDate != null) {
	    sql += " and woi.dateRequired <=:TDATE ";
	    // Only the date part is bound, so the time of day in tDate is dropped before the
	    // comparison.
	    params.put("TDATE", new java.sql.Date(tDate.getTime()));
	}
	// The ascending order by required date carries through to the returned list, since rows are
	// appended in query order.
	sql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, bn.partNumber " + " order by woi.dateRequired asc";
	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();
	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) itr.next();

	    String customerId = (String) objs[0];
	    String workOrderNumber = (String) objs[1];
	    String workOrderItemNumber = (String) objs[2];
	    Integer delayDays = (Integer) objs[3];
	    String partNumber = (String) objs[4];
	    String partType = (String) objs[5];
	    String partFrom = (String) objs[6];
	    BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
	    BigDecimal quantityAsm = (BigDecimal) objs[8];
	    Date dateRequired = (Date) objs[9];
	    String refDoc1 = (String) objs[10];
	    String refDoc2 = (String) objs[11];
	    String description = (String) objs[12];
	    BigDecimal billItemQuantity = (BigDecimal) objs[13];
	    Date arriveDate = (Date) objs[14];

	    // The unassembled quantity is what is still to be built on this work order item. Example:
	    // quantity 10 and quantityAsm 4 give 6.
	    BigDecimal quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);
	    // The bill's per-unit part quantity is multiplied by the unassembled units. Example: 2.5
	    // per bill and 6 units not assembled give 15 on demand.
	    BigDecimal quantityOnDemand = billItemQuantity.multiply(quantityNotAsm);

	    PartPK partPk = new PartPK(partNumber, partType);
	    WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

	    WorkOrderNotSetupResult itemInfo = new WorkOrderNotSetupResult();
	    itemInfo.setId(customerId);
	    itemInfo.setQuantityOnDemand(quantityOnDemand);
	    itemInfo.setWorkOrderItemPk(workOrderItemPk);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartPk(partPk);
	    itemInfo.setPartFrom(partFrom);

	    itemInfo.setWorkOrderItemQuantity(workOrderItemQuantity);
	    itemInfo.setQuantityAsm(quantityAsm);
	    itemInfo.setQuantityNotAsm(quantityNotAsm);
	    itemInfo.setDeliveryDate(dateRequired);
	    itemInfo.setDescription(description);
	    itemInfo.setRefDoc1(refDoc1);
	    itemInfo.setRefDoc2(refDoc2);

	    // The arrive date is the required date pushed out by delayDays. A null delayDays throws
	    // here, because intValue() is called on it.
	    itemInfo.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

	    resultList.add(itemInfo);
	}

	return resultList;
    };

    /**
     * search for the sales order orphaned.
     */
    public ArrayList findSalesOrderOrphanedResult(BB2Part bb2Part, String id, Date tDate) throws DBAccessException {
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String billItemName = "BillItem";
	// The same source rule as the not-set-up search applies: "TOOL ROOM" switches to the tool
	// list. A null partFrom throws.
	if (bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
	    billItemName = "ToolListItem";
	}
	// a part is orphaned if sales order qty > shipped qty
	// BUT there is no explosion to create a WO, i.e. the reference document is empty
	// the input quantity on demand = bill qty times the sales order qty not shipped

	String sql = " select so.customerId,  " + " soi.pk.salesOrderNumber,  " + " sum(bn.partQuantity),  "
		+ " soi.pk.salesOrderItemNumber,  " + " soi.delayDays,  " + " soi.partNumber,  " + " soi.partType,  "
		+ " soi.partFrom,  " + " soi.quantityOrdered,  " + " soi.quantityShipped,  " + " soi.deliveryDate,  "
		+ " soi.referenceDoc1,  " + " soi.referenceDoc2,  " + " soi.salesItemDescription,  " + " soi.arriveDate " + " from "
		+ "SalesOrder so , SalesOrderItem soi, " + billItemName + " bn " + " where soi.pk.salesOrderNumber = so.salesOrderNumber "
		+ " and" + " bn.partNumber = :PN " + " and " + " bn.partType = :PTYPE " + " and "
		+ " bn.pk.billNumber = soi.partNumber " + " and " + " bn.pk.billType = soi.partType " + " and"
		+ " soi.status like :STATUS " + " and" + " soi.referenceDoc1 = '' " + " and" + " soi.partFrom = :PFROM " + " and "
		+ " soi.quantityOrdered > soi.quantityShipped ";

	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");

	if ((id != null) && !id.equals("")) {
	    sql += " and so.customerId like :ID ";
	    params.put("ID", id + "%");
	}

	if (tDate != null) {
	    sql += " and soi.deliveryDate <=:TDATE ";
	    params.put("TDATE", new java.sql.Date(tDate.getTime()));
	}
	sql += " group by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, bn.partNumber "
		+ " order by soi.deliveryDate asc ";

	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();
	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) itr.next();
	    String custId = (String) objs[0];
	    BigDecimal billQuantity = (BigDecimal) objs[2];

	    String salesOrderNumber = (String) objs[1];
	    String salesOrderItemNumber = (String) objs[3];
	    Integer delayDays = (Integer) objs[4];
	    String partNumber = (String) objs[5];
	    String partType = (String) objs[6];
	    String partFrom = (String) objs[7];
	    BigDecimal salesOrderItemQuantity = (BigDecimal) objs[8];
	    BigDecimal quantityShipped = (BigDecimal) objs[9];
	    Date deliveryDate = (Date) objs[10];
	    String refDoc1 = (String) objs[11];
	    String refDoc2 = (String) objs[12];
	    String description = (String) objs[13];
	    Date arriveDate = (Date) objs[14];

	    // The open quantity is ordered minus shipped. The query keeps only rows where this is
	    // positive, for example 12 ordered and 5 shipped give 7.
	    BigDecimal quantityNotShipped = salesOrderItemQuantity.subtract(quantityShipped);
	    // The bill's per-unit part quantity is multiplied by the unshipped units. Example: 3 per
	    // bill and 7 unshipped give 21 on demand.
	    BigDecimal quantityOnDemand = billQuantity.multiply(quantityNotShipped);

	    PartPK partPk = new PartPK(partNumber, partType);
	    SalesOrderItemPK workOrderItemPk = new SalesOrderItemPK(salesOrderNumber, salesOrderItemNumber);

	    SalesOrderOrphanedResult itemInfo = new SalesOrderOrphanedResult();
	    itemInfo.setCustomerId(custId);
	    itemInfo.setQuantityOnDemand(quantityOnDemand);
	    itemInfo.setSalesOrderItemPk(workOrderItemPk);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartPk(partPk);
	    itemInfo.setPartFrom(partFrom);

	    itemInfo.setQuantityOrdered(salesOrderItemQuantity);
	    itemInfo.setQuantityShipped(quantityShipped);
	    itemInfo.setQuantityNotShipped(quantityNotShipped);
	    itemInfo.setDeliveryDate(deliveryDate);
	    itemInfo.setDescription(description);
	    itemInfo.setRefDoc1(refDoc1);
	    itemInfo.setRefDoc2(refDoc2);

	    itemInfo.setArriveDate(arriveDate);

	    resultList.add(itemInfo);
	}

	return resultList;
    }

    /**
     * 
     * retrieve part inventory adjustment detail information.
     * 
     * @param bb2Part
     *            BB2Part.
     * @return InventoryAdjustmentDetailResult detail info.
     * @throws DBAccessException
     */
    public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part bb2Part) throws DBAccessException {
	InventoryAdjustmentDetailResult result = new InventoryAdjustmentDetailResult();

	BigDecimal totalOnhand = BigDecimal.ZERO;

	List onHandDetail = new ArrayList();

	PartInventoryVO ptVo = new PartInventoryVO();
	ToolInventoryVO ttVo = new ToolInventoryVO();

	List partOnhandInfoList = new ArrayList();
	// first call getTotalOnhand function to get total qty
	if (bb2Part.getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {

	    totalOnhand = getTotalOnhand(bb2Part.getPartPk(), false);
	    // get part info
	    ptVo = new PartDao(getBB2Account()).getPartInventoryByPk(bb2Part.getPartPk());

	    onHandDetail = findPartOnhandByPartPk(bb2Part.getPartPk());

	    Iterator iter = onHandDetail.iterator();
	    while (iter.hasNext()) {
		PartOnhandVO item = (PartOnhandVO) iter.next();
		PartOnhandWithAverageCostResult onhandWithAvgCost = new PartOnhandWithAverageCostResult();
		onhandWithAvgCost.setPartOnhandVo(item);
		// Every onhand row gets the same part-level average cost, not a cost per location.
		onhandWithAvgCost.setAverageCost(ptVo.getAverageCost());
		partOnhandInfoList.add(onhandWithAvgCost);
	    }

	    PartBasicInfo partInfo = new PartDao(getBB2Account()).getPartBasicInfo(bb2Part.getPartPk());
	    result.setPartInfo(partInfo);
	    result.setPartInventoryInfo(ptVo);

	} else {// tool room inventory

	    totalOnhand = getTotalOnhand(bb2Part.getPartPk(), true);

	    ttVo = new ToolDao(getBB2Account()).getToolInventoryByPk(bb2Part.getPartPk());

	    onHandDetail = findToolOnhandByPartPk(bb2Part.getPartPk());
	    Iterator iter = onHandDetail.iterator();
	    while (iter.hasNext()) {
		ToolOnhandVO item = (ToolOnhandVO) iter.next();
		ToolOnhandWithAverageCostResult onhandWithAvgCost = new ToolOnhandWithAverageCostResult();
		onhandWithAvgCost.setToolOnhandVo(item);
		// Every tool onhand row gets the same tool-level average cost.
		onhandWithAvgCost.setAverageCost(ttVo.getAverageCost());
		partOnhandInfoList.add(onhandWithAvgCost);
	    }

	    ToolBasicInfo toolInfo = new ToolDao(getBB2Account()).getToolBasicInfo(bb2Part.getPartPk());
	    result.setToolInfo(toolInfo);
	    result.setToolInventoryInfo(ttVo);
	}

	// last adjustment
	InventoryAdjustmentVO inventoryAdjustment = getInventoryAdjustment(bb2Part);
	result.setLastAdjustment(inventoryAdjustment);

	result.setTotalOnhand(totalOnhand);

	result.setAverageCostResultList(partOnhandInfoList);
	result.setPartFrom(bb2Part.getPartFrom());

	return result;
    }

    /**
     * return last inventory adjustment item
     * 
     * @param part
     *            BB2Part.
     * @return InventoryAdjustmentListResult.
     * @throws DBAccessException
     */
    public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws DBAccessException {

	String hql = "from InventoryAdjustment ia " + " where ia.partNumber = :PARTNUMBER " + " and ia.partType = :PARTTYPE "
		+ " and ia.partFrom = :PARTFROM " + " order by ia.countedDate desc";

	Map map = new HashMap();
	map.put("PARTNUMBER", part.getPartPk().getPartNumber());
	map.put("PARTTYPE", part.getPartPk().getPartType());
	map.put("PARTFROM", part.getPartFrom());

	// Only the first row is fetched. With countedDate descending, that row is the most recent
	// count.
	List poList = query(hql, map, 0, 1);

	InventoryAdjustmentVO result0 = null;

	// A part with no adjustment gives null rather than an empty result.
	if (poList == null || poList.size() == 0) {
	    return null;
	} else {
	    InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
	    result0 = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);

	    InventoryAdjustmentListResult result = new InventoryAdjustmentListResult();
	    String desc = CommonUtil.getPartDescription(part, getLanguage(), getSystem());
	    result.setDescription(desc);
	    result.setComments(result0.getComments());
	    result.setCountedBy(result0.getCountedBy());
	    result.setCountedDate(result0.getCountedDate());
	    result.setLastChangeDate(result0.getLastChangeDate());
	    result.setLastChangeUser(result0.getLastChangeUser());
	    result.setNewCost(result0.getNewCost());
	    result.setNewOnhandQty(result0.getNewOnhandQty());
	    result.setOldCost(result0.getOldCost());
	    result.setOldOnhandQty(result0.getOldOnhandQty());
	    result.setVersion(result0.getVersion());

	    return result;
	}
    }

    /**
     * return the last inventory adjustment for a particular part
     * 
     * @param part
     *            BB2Part.
     * @return InventoryAdjustmentVO.
     * @throws DBAccessException
     */
    public InventoryAdjustmentVO getInventoryAdjustment(BB2Part part) throws DBAccessException {
	String hql = "from InventoryAdjustment ia " + " where ia.partNumber = :PARTNUMBER " + " and ia.partType = :PARTTYPE "
		+ " and ia.partFrom = :PARTFROM " + " order by ia.countedDate desc";

	Map map = new HashMap();
	// This reads the number and type from BB2Part directly, while the other overload reads them
	// from getPartPk().
	map.put("PARTNUMBER", part.getPartNumber());
	map.put("PARTTYPE", part.getPartType());
	map.put("PARTFROM", part.getPartFrom());

	// Only the newest adjustment by countedDate is read. Rows that tie on countedDate come back in
	// an unspecified order.
	List poList = query(hql, map, 0, 1);

	InventoryAdjustmentVO result = null;

	if (poList == null || poList.size() == 0) {
	    return null;
	} else {
	    InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
	    result = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);
	    return result;
	}
    }

    /**
     * 
     * retrieve the InventoryAdjustmentRecord
     * 
     * @param pk
     *            Long
     * @return InventoryAdjustmentVO
     */
    public InventoryAdjustmentVO getInventoryAdjustment(Long pk) throws DBAccessException {
	return (InventoryAdjustmentVO) PVFactory.getInstance().getVO(super.findPoByPk(InventoryAdjustment.class, pk));
    }

    /**
     * find InventoryAdjustment records for a particular part
     * 
     * @param part
     *            BB2Part.
     * @param firstIndex
     *            firstIndex.
     * @param maxLength
     *            maxLength.
     * @return List.
     * 
     * @throws DBAccessException
     */
    public List findInventoryAdjustmentRecords(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
	// The three null filters mean only part number, type and source restrict the records.
	// firstIndex and maxLength page the result.
	return findInventoryAdjustmentRecords(part.getPartPk().getPartNumber(), part.getPartPk().getPartType(), part.getPartFrom(),
		null, null, null, firstIndex, maxLength);

    }

    /**
     * get count of InventoryAdjustment records for a particular part
     * 
     * @param part
     *            BB2Part.
     * @return int.
     * @throws DBAccessException
     */
    public int getInventoryAdjustmentRecordsCount(BB2Part part) throws DBAccessException {
	// This count uses the same null filters as the list method above, so the two stay consistent
	// for paging.
	return getInventoryAdjustmentRecordsCount(part.getPartPk().getPartNumber(), part.getPartPk().getPartType(),
		part.getPartFrom(), null, null, null);
    }

	/**
	 * Returns one page of adjustment records, each joined to the part or tool row with the same
	 * number and type to pick up its description. Blank or null text filters and null dates are
	 * left out of the query.
	 */
	public List findInventoryAdjustmentRecords( String partNumber,
			String partType, 
			String partFrom , 
			String countedBy,
	        Date fromDate,
	        Date toDate,
			int rowBegin, 
			int maxRowCount) 
			throws DBAccessException{
		
		// The entity name is concatenated into the query, so it must stay one of the fixed names
		// "Part" or "Tool" and never come from caller input.
		String ps = "Part"; //default one
		// if the part from is the Tool Room, the part source is from the Tool table
		if(partFrom!=null && partFrom.trim().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
		}
		
		//Create the query 
		String hql = "select pti.partNumber,  "
			  +" pti.partType,  "
			  +" pti.lastChangeUser,  "
			  +" pti.lastChangeDate,  "
			  +" pti.countedDate,  "
			  +" pti.countedBy,  "
			  +" pti.oldOnhandQty,  "
			  +" pti.newOnhandQty,  "
			  +" pti.oldCost,  "
			  +" pti.newCost,  "
			  +" pti.comments,  "
			  +" ps.description,  "
			  +" pti.ii "
			  +" from InventoryAdjustment pti, "
			  + ps + " ps "
			  +" where pti.partNumber = ps.pk.partNumber "
			  +" and pti.partType = ps.pk.partType ";
		
		//Setup the params 
		HashMap map = new HashMap();
		if(partNumber!=null && !partNumber.trim().equals("")){
			// A trailing "%" makes this a prefix match: "AB" finds "AB100" and "ABX", and any "%"
			// or "_" typed by the user is also treated as a wildcard.
			map.put("PARTNUMBER", partNumber+"%");
			hql+= " and pti.partNumber like :PARTNUMBER ";
		}
		
		if(partType!=null && !partType.trim().equals("")){
			map.put("PARTTYPE", partType);
			hql+= " and pti.partType = :PARTTYPE ";
		}
		if(partFrom!=null && !partFrom.trim().equals("")){
			map.put("PARTFROM", partFrom);
			hql+= " and pti.partFrom = :PARTFROM ";
		}
		
		if(countedBy!=null && !countedBy.trim().equals("")){
			map.put("COUNTEDBY", countedBy+"%");
			hql+= " and pti.countedBy like :COUNTEDBY ";
		}
		
		// filter on the counted date
		if(fromDate!=null && toDate!=null){
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		    hql+= " and pti.countedDate between :FROMDATE and :TODATE ";
		}else if(fromDate!=null && toDate==null){
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		    hql+= " and pti.countedDate >= :FROMDATE ";
		}else if (fromDate==null && toDate!=null){
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			hql+= " and pti.countedDate <= :TODATE ";
		}
		
		//Performe the query
		List poList = (List) query(hql, map, rowBegin, maxRowCount);
		List result = new ArrayList();
		Object[] item;
		String pn, pa, lastUser, countBy, adjustmentComments, partDescription;
		Date lastDate, countedDate;
		BigDecimal oldOnhand, newOnhand, costOld, costNew;
		Long ii;
		if(poList!=null && poList.size()!=0){
			Iterator iter = poList.iterator();
			while(iter.hasNext()){
				// The positions below follow the order of the select list; adding or moving a
				// selected column means shifting every index after it.
				item = (Object[])iter.next();
				pn = (String)item[0];
				pa = (String)item[1];
				lastUser = (String)item[2];
				lastDate = (Date)item[3];
				countedDate = (Date)item[4];
			    countBy = (String)item[5];
			    oldOnhand = (BigDecimal)item[6];
			    newOnhand = (BigDecimal)item[7];
			    costOld = (BigDecimal)item[8];
			    costNew = (BigDecimal)item[9];
			    adjustmentComments  = (String)item[10];
			    partDescription = (String)item[11];
			    ii = (Long)item[12];
			    
			    InventoryAdjustmentListResult resultItem = new InventoryAdjustmentListResult();
			    resultItem.setPartNumber(pn);
			    resultItem.setPartType(pa);
			    resultItem.setLastChangeUser(lastUser);
			    resultItem.setLastChangeDate(lastDate);
			    resultItem.setCountedDate(countedDate);
			    resultItem.setCountedBy(countBy);
			    resultItem.setOldOnhandQty(oldOnhand);
			    resultItem.setNewOnhandQty(newOnhand);
			    resultItem.setOldCost(costOld);
			    resultItem.setNewCost(costNew);
			    resultItem.setComments(adjustmentComments);
			    resultItem.setDescription(partDescription);
			    resultItem.setIi(ii);
			    
			    result.add(resultItem);
			    
			}
		}
		
	    return  result;
	}

	/**
	 * Counts the rows findInventoryAdjustmentRecords would return for the same filters, ignoring
	 * paging; callers use it to work out page totals.
	 */
	public int getInventoryAdjustmentRecordsCount( String partNumber,
			String partType, 
			String partFrom , 
			String countedBy,
	        Date fromDate,
	        Date toDate 
			)throws DBAccessException{
		// This must pick the same joined entity as findInventoryAdjustmentRecords, or the count
		// will not match the pages that method returns.
		String ps = "Part"; //default one
		// if the part from is the Tool Room, the part source is from the Tool table
		if(partFrom!=null && partFrom.trim().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
		}
		
		//Create the query 
		String hql = "select count(*) "
			  +" from InventoryAdjustment pti, "
			  + ps + " ps "
			  +" where pti.partNumber = ps.pk.partNumber "
			  +" and pti.partType = ps.pk.partType ";
		
		//Setup the params 
		HashMap map = new HashMap();
		if(partNumber!=null && !partNumber.trim().equals("")){
			map.put("PARTNUMBER", partNumber+"%");
			hql+= " and pti.partNumber like :PARTNUMBER ";
		}
		
		if(partType!=null && !partType.trim().equals("")){
			map.put("PARTTYPE", partType);
			hql+= " and pti.partType = :PARTTYPE ";
		}
		if(partFrom!=null && !partFrom.trim().equals("")){
			map.put("PARTFROM", partFrom);
			hql+= " and pti.partFrom = :PARTFROM ";
		}
		
		if(countedBy!=null && !countedBy.trim().equals("")){
			map.put("COUNTEDBY", countedBy+"%");
			hql+= " and pti.countedBy like :COUNTEDBY ";
		}
		
		// filter on the counted date
		if(fromDate!=null && toDate!=null){
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		    hql+= " and pti.countedDate between :FROMDATE and :TODATE ";
		}else if(fromDate!=null && toDate==null){
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		    hql+= " and pti.countedDate >= :FROMDATE ";
		}else if (fromDate==null && toDate!=null){
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			hql+= " and pti.countedDate <= :TODATE ";
		}
		
		// Return Result
		return getCount(hql, map);
	}

	public void addInventoryAdjustmentRecord(InventoryAdjustment po)
	throws DBAccessException{
		// The record is stored under its own ii value as the key.
		add(po, po.getIi());
	}

	/**
	 * Returns the work in process value, quantity times average cost, over rows with a positive
	 * WIP quantity, as Money in the company currency; null when the query gives no row.
	 */
	public Money getPartWithWipQtyTotal(String pnExp,String paExp,boolean isTool)
	throws DBAccessException {
		String pt = "PartInventory";
		if(isTool){
			pt = "ToolInventory";
		}
		
		// Company is joined with no condition, so each inventory row is repeated once per Company
		// row; the total is only right while Company holds one row.
		String hql = "select sum(pt.workInProcessQty*pt.averageCost), co.currency from "+
		           pt + " as pt, Company as co"+
				   " where pt.workInProcessQty>0";
		
		HashMap map = new HashMap();
		// The part number is a prefix match, as elsewhere in this class.
		if(BB2Util.isNotEmptyString(pnExp)){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		
		// Part type is only filtered when BB2Util.isNotAllString accepts it, and then also as a
		// prefix match.
		if(BB2Util.isNotAllString(paExp)){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		Object obj = this.queryObject(hql, map);
		if(obj==null) return null;
		
		Object[] items = (Object[]) obj;
		// The query sums over every matching row, so it returns a single row of two values, the
		// total and the currency; anything shorter is treated as no result.
		if(items.length <2) return null;
		
		//items[0] is the total amount 
		//items[1] is the currency
		BigDecimal value = new BigDecimal(items[0].toString());
		String currency = (String) items[1];
		Money money = new Money(currency, value);
		
		return money;
	}

	/**
	 * Get all of the part with a non-zero Work in process qty
	 * @return A statistic result of avg. std, and list cost.
	 */
	public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws DBAccessException{
		// Totals across all parts, not tools, with no part number or type filter. Rows with
		// negative WIP quantity are included because the test is "!= 0".
		String hql = "select sum(pt.averageCost*pt.workInProcessQty), "
			+" sum(pt.standardCost*pt.workInProcessQty), "
			+" sum(pt.listPrice*pt.workInProcessQty) "
			+" from PartInventory as pt, Part as ps " 
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " 
			+" and pt.workInProcessQty != 0 ";
		PartWithWipQtyListResult result = new PartWithWipQtyListResult();
		Object[] items =  (Object[])this.queryObject(hql);
		// 3 items of aggregate values
		if(items!=null && items.length==3){
			result.setAvgCost((BigDecimal)items[0]);
			result.setStdCost((BigDecimal)items[1]);
			result.setListPrice((BigDecimal)items[2]);
		}
		return result;
	}

	/**
	 * Returns one page of parts or tools with a non-zero WIP quantity, ordered by part number so
	 * that pages stay stable between calls.
	 */
	public List findPartWithWipQtyListResults(String pnExp,
			String paExp,
			boolean isTool, 
			boolean includesRefDetails,
			int rowBegin, 
			int size)
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select pt.pk,  ps.description, "
			+"pt.workInProcessQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// "ALL" in any case, blank or null means no part type filter.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		
		hql+= " and pt.workInProcessQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal wipQty, avgCost, standardCost, listPrice, onhand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				wipQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				standardCost = (BigDecimal) items[4];
				listPrice = (BigDecimal) items[5];
				onhand = (BigDecimal) items[6];
				
				PartWithWipQtyListResult itemResult = new PartWithWipQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInWipQty(wipQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(standardCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onhand);
				
				// The same text selects the Tool table in findInventoryAdjustmentRecords, so the
				// two places must stay in step.
				String partFrom = isTool? "TOOL ROOM": "INVENTORY";
				itemResult.setPartFrom(partFrom);
				
				// Each row then runs a further lookup, so asking for details on a large page costs
				// one extra query per row.
				if(includesRefDetails){
					Set details = this.getWipDetail(new BB2Part(partPk, partFrom));
					itemResult.setRefDocDetails(details);
				}
				
				result.add(itemResult);
			}
		}
		
		return result;
	}

	/**
	 * Counts the rows findPartWithWipQtyListResults would page through for the same filters.
	 */
	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp,boolean isTool) throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps"
		+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		// The filter on WIP quantity must match the list query exactly, or page counts drift from
		// the rows shown.
		hql+= " and pt.workInProcessQty != 0 order by pt.pk.partNumber ASC";
		return getCount(hql, map);
		
	}

	/**
	 * Get a list of the In Ship In progress qty part, and it's related information
	 * @param pnExp  the part#
	 * @param paExp  the parttype
	 * @param isTool whether the parts come from the tool room
	 * @param includesRefDetails whether will include the reference doc details
	 * @param rowBegin  the first row to return
	 * @param size  the maximum number of rows
	 * @return  A list of PartWithSipQtyListResults.
	 */
	public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(String pnExp, 
			                                                            String paExp, 
			                                                            boolean isTool,
			                                                            boolean includesRefDetails,
			                                                            int rowBegin, 
			                                                            int size)
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select pt.pk,  ps.description, "
			+"pt.shipInProcessQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand  from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// Here the part type must match exactly, with no wildcard.
		if(paExp!=null && !paExp.trim().equals("")&& !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp);
			hql+= " and pt.pk.partType = :PAEXP ";
		}
		
		
		// Only rows whose ship in process quantity is not zero, including negative ones, are
		// listed.
		hql+= " and pt.shipInProcessQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal sipQty, avgCost, stdCost, listPrice, onHand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				sipQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				stdCost= (BigDecimal) items[4];
				listPrice= (BigDecimal) items[5];
				onHand= (BigDecimal) items[6];
				
				
				PartWithSipQtyListResult itemResult = new PartWithSipQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInSipQty(sipQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(stdCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onHand);
				
				String partFrom = isTool?"TOOL ROOM":"INVENTORY" ;
				itemResult.setPartFrom(partFrom);
				
				if(includesRefDetails){
					Set<RefdocVO> details = this.getSipDetail(new BB2Part(partPk, partFrom));
					itemResult.setRefDocDetails(details);
				}
					
				result.add(itemResult);
			}
		}
		
		return result;
	}

	/**
	 * Counts parts or tools with a non-zero ship in process quantity; blank, null or "ALL" part
	 * type adds no filter.
	 */
	public int getPartWithSipQtyListResultsCount(String pnExp, String paExp,boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps";
		hql+=" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// This count matches part type as a prefix.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.shipInProcessQty != 0";
		return getCount(hql, map);
	}

	/**
	 * Get all of the part with a non-zero Shipment In progress qty
	 * @param pnExp  the part#
	 * @param paExp  the parttype
	 * @param isTool whether the parts come from the tool room
	 * @return A statistic result of avg. std, and list cost.
	 * @throws DBAccessException
	 */
	public PartWithSipQtyListResult getPartWithSipQtyTotal(String pnExp,String paExp, boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select sum(pt.averageCost*pt.shipInProcessQty), "
			+" sum(pt.standardCost*pt.shipInProcessQty), "
			+" sum(pt.listPrice*pt.shipInProcessQty) "
			+" from "+pt+" as pt, " + ps + " as ps" 
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(pnExp)){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		
		// Part type uses the same "ALL" rule as the other totals, through BB2Util.isNotAllString.
		if(BB2Util.isNotAllString(paExp)){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.shipInProcessQty != 0";
		PartWithSipQtyListResult result = new PartWithSipQtyListResult();
		Object[] items =  (Object[])this.queryObject(hql, map);
		// 3 items of aggregate values
		if(items!=null && items.length==3){
			result.setAvgCost((BigDecimal)items[0]);
			result.setStdCost((BigDecimal)items[1]);
			result.setListPrice((BigDecimal)items[2]);
		}
		
		return result;
	}

	/**
	 * Get a list of the Part in QA Qty
	 * @param pnExp the pn
	 * @param paExp	the pa
	 * @param isTool whether the parts come from the tool room
	 * @param includesRefDetails not used; the reference doc details are always empty
	 * @param rowBegin the first row to return
	 * @param size the maximum number of rows
	 * @return A list of PartWithQAQtyListResults.
	 * @throws DBAccessException
	 */
	public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(String pnExp, 
            String paExp, 
            boolean isTool,
            boolean includesRefDetails,
            int rowBegin, 
            int size) 
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select pt.pk,  ps.description, "
			+"pt.inQualityCheckingQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// Part type is an exact match here.
		if(paExp!=null && !paExp.trim().equals("")&& !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp);
			hql+= " and pt.pk.partType = :PAEXP ";
		}
		
		
		// Only rows whose quality checking quantity is not zero are listed, in part number order.
		hql+= " and pt.inQualityCheckingQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal QAQty, avgCost, stdCost, listPrice, onHand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				QAQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				stdCost= (BigDecimal) items[4];
				listPrice= (BigDecimal) items[5];
				onHand= (BigDecimal) items[6];
				
				PartWithQAQtyListResult itemResult = new PartWithQAQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInQAQty(QAQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(stdCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onHand);
				
				String partFrom = isTool?"TOOL ROOM":"INVENTORY" ;
				itemResult.setPartFrom(partFrom);
				
				// Each row gets its own new, empty set, so callers can add to it without touching
				// other rows.
				itemResult.setRefDocDetails(new HashSet());
				
				result.add(itemResult);
			}
		}
		
		return result;
	}

	/**
	 * Counts parts or tools with a non-zero quality checking quantity under the same part number
	 * filter as the list.
	 */
	public int getPartWithQAQtyListResultsCount(String pnExp, String paExp,boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps";
		hql+=" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// This count matches part type as a prefix.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.inQualityCheckingQty != 0";
		return getCount(hql, map);
	}

	/**
	 * get the totals of average cost, standard cost and list price for parts in Q/A.
	 * @param pnExp part number like exp
	 * @param paExp part type like exp
	 * @param isTool whether tool or part. yes.true no.false
	 * @return the totals for parts in Q/A.
	 * @throws DBAccessException if an error happens
	 */
	public PartWithQAQtyListResult getPartWithQAQtyTotal(String pnExp, String paExp,
			boolean isTool) throws DBAccessException {

		String ps = "Part";
		String pt = "PartInventory";
		if (isTool) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		// Each sum weights a unit cost by the Q/A quantity; for example averageCost 2.50 and qty 4
		// contribute 10.00 to the first total.
		String hql = "select sum(pt.averageCost*pt.inQualityCheckingQty),  " +
				"sum(pt.standardCost*pt.inQualityCheckingQty),  " +
				"sum(pt.listPrice*pt.inQualityCheckingQty)  from " + pt
				+ " as pt, " + ps + " as ps" +
				" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		// Filters are prefix matches built by appending %, so "AB" matches every part number
		// starting with AB; an empty pnExp, or a paExp that BB2Util treats as "all", adds no
		// condition.
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(pnExp)) {
			map.put("PNEXP", pnExp + "%");
			hql += " and pt.pk.partNumber like :PNEXP ";
		}

		if (BB2Util.isNotAllString(paExp)) {
			map.put("PAEXP", paExp + "%");
			hql += " and pt.pk.partType like :PAEXP ";
		}
		// Rows with zero Q/A quantity are excluded, so they add nothing to any sum.
		hql += " and pt.inQualityCheckingQty != 0";

		
		PartWithQAQtyListResult result = new PartWithQAQtyListResult();
		Object[] items = (Object[]) queryObject(hql, map);
		// When no rows match, the sums may come back null; the result then keeps those nulls or
		// whatever PartWithQAQtyListResult starts with.
		if (items != null && items.length == 3) {
			result.setAvgCost((BigDecimal) items[0]);
			result.setStdCost((BigDecimal) items[1]);
			result.setListPrice((BigDecimal) items[2]);
		}

		return result;
		
	}	

	// ---OnDemand, On Order Start
	/**
	 * find the results of part on demand qty
	 * @param firstIndex 
	 * @param maxLength
	 * @return  the results of part on demand qty
	 * @throws DBAccessException 
	 */
	public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex,
			int maxLength) throws DBAccessException {
		return this.findPartQtyListResults("ONDEMANDQTY", true, firstIndex, maxLength);
	}

	/**
	 *  get the number of part on demand qty results count.
	 * @return  the number of part on demand qty results count.
	 * @throws DBAccessException 
	 */
	public int getPartOnDemandQtyListResultsCount() throws DBAccessException {
		return this.getPartQtyListResultsCount("ONDEMANDQTY");
	}

	/**
	 * get the total amount for on demand part. 
	 * @return the total amount for on demand part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartOnDemandTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("ONDEMANDQTY");
	}

	/**
	 * find the results of part on order qty
	 * @param firstIndex 
	 * @param maxLength
	 * @return  the results of part  on order qty
	 * @throws DBAccessException 
	 */	
	public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(
			int firstIndex, int maxLength) throws DBAccessException {
		return this.findPartQtyListResults("ONORDERQTY", true, firstIndex, maxLength);
	}

	/**
	 * get the number of results for part on order quantity.
	 * @return the number of results for part on order quantity.
	 * @throws DBAccessException
	 */
	public int getPartOnOrderQtyListResultsCount() throws DBAccessException {
		return this.getPartQtyListResultsCount("ONORDERQTY");
	}

	/**
	 * get the total amount for on order part. 
	 * @return the total amount for on order part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartOnOrderTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("ONORDERQTY");
	}

	/**
	 * get the total amount for on min part. 
	 * @return the total amount for on min part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartWithMinQtyTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("MINQTY");
	}

	/**
	 * get the total amount for on max part. 
	 * @return the total amount for on max part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("MAXQTY");
	}

	/**
	 * find PartWithQtyListResult, the value of the page result.
	 * @param qtyType ONDEMANDQTY or ONORDERQTY
	 * @param isIncludeDetail whether includes the detailed info.
	 * @param firstIndex the first index
	 * @param maxLength the page size.
	 * @return the results as value object of PartWithQtyListResult. 
	 * @see com.obriren.bb2.common.PartWithQtyListResult
	 * @throws DBAccessException
	 */
	public Collection<PartWithQtyListResult> findPartQtyListResults(String qtyType, boolean isIncludeDetail, int firstIndex,
			int maxLength) throws DBAccessException {
		// Any qtyType other than ONDEMANDQTY falls back to onOrderQty.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";	
		}
		
		// The column name is put straight into the HQL text; it only ever takes one of the fixed
		// names chosen above, never the caller's string.
		final String hql = "select pt.pk as partPk,  " +
				"ps.description as description,  " +
				"pt." + qty + " as qty, " +			
				" pt.averageCost as avgCost, " +				
				" pt.standardCost as stdCost, " +								 			
				" pt.averageCost*pt."+qty+" as totalAvgCost, " +				
				" pt.standardCost*pt."+qty+" as totalStdCost " +				  
				" from PartInventory as pt, Part as ps " +
				" where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				" and pt." +qty+ " != 0 order by pt.pk.partNumber ASC";
		
		Collection<PartWithQtyListResult> list = findByHqlTransformer(hql, PartWithQtyListResult.class, firstIndex, maxLength);
		// Details are loaded with one extra lookup per row on the page, always with source
		// INVENTORY.
		if(isIncludeDetail && list!=null && list.size()>0){
			for (PartWithQtyListResult onOrder : list) {
				Set<RefdocVO> details = new HashSet<RefdocVO>();
				if("ONORDERQTY".equalsIgnoreCase(qtyType)){
					details = getOnOrderDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
				}else 
					if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
					details = getOnDemandDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
				}
				onOrder.setRefDocDetails(details);
			}
		}
		return list;
		
	}

	/**
	 * the number of part records with on demand or on order qty.
	 * @param qtyType ONDEMANDQTY or ONORDERQTY
	 * @return the number of total results.
	 * @throws DBAccessException
	 * @see com.obriren.bb2.common.PartWithQtyListResult
	 */
	public int getPartQtyListResultsCount(String qtyType) throws DBAccessException {		
		// This mapping has to match findPartQtyListResults so the count agrees with the paged
		// list.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";
		}	
		
		String hql = 
				"select count(*) " +				 				  
				" from PartInventory as pt, Part as ps " +
				" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				" and pt." +qty+ " != 0";				
		return getCount(hql, null);
	}	

	/**
	 * get the total amount for parts by the given qty type
	 * @param qtyType ONDEMANDQTY, ONORDERQTY, MINQTY or MAXQTY
	 * @throws DBAccessException if an error happens
	 */
	public BB2DoubleCost getPartTotalAmount(String qtyType) throws DBAccessException {
		// Any unmatched qtyType falls back to onOrderQty; the checks run in sequence and each name
		// matches only one branch.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";
		}
		if("MINQTY".equalsIgnoreCase(qtyType)){
			qty = "minQty";
		}
		if("MAXQTY".equalsIgnoreCase(qtyType)){
			qty = "maxQty";
		}

		final String hql = 
			"select sum(pt.averageCost*pt." + qty + "), "  +
			" sum(pt.standardCost*pt."+qty+") " +
			" from PartInventory as pt, Part as ps " +
			" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
			" and pt." +qty+ " != 0 ";
		BB2DoubleCost result = new BB2DoubleCost();
		Object[] items = (Object[]) queryObject(hql);
		if (items != null && items.length == 2) {
			BigDecimal avgTotalAmount = BigDecimal.ZERO;
			BigDecimal stdTotalAmount = BigDecimal.ZERO;
			// The sums are null when no rows match, so each total defaults to zero, and toString
			// lets any numeric type be converted.
			if(items[0] != null){
				avgTotalAmount = new BigDecimal(items[0].toString());
			}
			if(items[1] != null){
				stdTotalAmount = new BigDecimal(items[1].toString());
			}
			result.setAvgAmount(avgTotalAmount);
			result.setStdAmount(stdTotalAmount);		
		}
		
		return result;		
	}

	//----- On Order, On Demand End
	/**
	 * return the list of <b>PartWithOnLoanQtyListResult</b>.
	 * @param firstIndex the first index.
	 * @param maxLength the length.
	 * @throws DBAccessException if an error happens.
	 */
	public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex,
			int maxLength) throws DBAccessException {
		// The aliases must match PartWithOnLoanQtyListResult properties for the transformer.
		final String hql = "select pt.pk as partPk,  " +
				"ps.description as description,  " +
				"pt.onloanQty as onLoanQty,  " +			
				"pt.averageCost as avgCost,  " +				
				"pt.standardCost as stdCost,  " +								 			
				"pt.averageCost*pt.onloanQty as totalAvgCost,  " +				
				"pt.standardCost*pt.onloanQty as totalStdCost  " +				  
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0 order by pt.pk.partNumber ASC";
		
		return findByHqlTransformer(hql, PartWithOnLoanQtyListResult.class, firstIndex, maxLength);		
	}	

	/**
	 * return the total number of part on loan.
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartOnLoanQtyListResultsCount() throws DBAccessException {
		String hql = "select count(*)  " +
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0";				
				return getCount(hql, null);	
	}

	/**
	 * the total amount of part on loan.
	 * @return a PartWithOnLoanQtyListResult
	 * @see com.obriren.bb2.common.PartWithOnLoanQtyListResult
	 * @throws DBAccessException if an error happens.
	 */
	public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws DBAccessException {
		String hql = "select sum(pt.averageCost*pt.onloanQty), sum(pt.standardCost*pt.onloanQty)  " +
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0 ";
			PartWithOnLoanQtyListResult result = new PartWithOnLoanQtyListResult();
			Object[] items = (Object[]) queryObject(hql);
			// With no on-loan rows the sums stay null, and they are set as null without any zero
			// default.
			if (items != null && items.length == 2) {
				result.setTotalAvgCost((BigDecimal) items[0]);
				result.setTotalStdCost((BigDecimal) items[1]);
				
			}
			
			return result;
	}

	/**
	 * get the total of part WIP qty.
	 * @return the total of part WIP qty.
	 * @throws DBAccessException if an error happens
	 */
	public Money getPartWithWipQtyTotal() throws DBAccessException {
		// Empty strings and false mean no part number or type filter, and parts rather than tools.
		return getPartWithWipQtyTotal("", "", false);
	}

	/**
	 * find the results of part with WIP quantity
	 * @param includesDetails
	 * @param firstIndex
	 * @param length
	 * @return the list of part results. 
	 * @throws DBAccessException
	 */
	public List findPartWithWipQtyListResults(boolean includesDetails,
			int firstIndex, int length) throws DBAccessException {
		return findPartWithWipQtyListResults("", "", false, includesDetails, firstIndex, length);
	}

	/**
	 * get the count of the total of search results for part with wip qty.
	 * @return the number of search results for part with wip quantity
	 * @throws DBAccessException
	 */
	public int getPartWithWipQtyListResultsCount() throws DBAccessException {
		return getPartWithWipQtyListResultsCount("", "", false);
	}	

	/**
	 * get the results as list. including the detailed info.
	 * @param includesDetails yes/no
	 * @param firstIndex the first index
	 * @param length the length of the page
	 * @return the results of parts in sip as a list
	 * @throws DBAccessException if an error happens.
	 */	
	public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(
			boolean includesDetails, int firstIndex, int length)
			throws DBAccessException {
		return findPartWithSipQtyListResults("", "", false, includesDetails, firstIndex,  length);		
	}

	/**
	 * get the total of the results of the part with sip qty.
	 * @return the total of the results of the part with sip qty.
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartWithSipQtyListResultsCount() throws DBAccessException {
		return getPartWithSipQtyListResultsCount("", "", false);
	}

	/**
	 * get the all total of the parts in the service
	 * @return the all total of the parts in the service
	 * @throws DBAccessException
	 */
	public PartWithSipQtyListResult getPartWithSipQtyTotal()
			throws DBAccessException {
		return getPartWithSipQtyTotal("", "", false);
	}

	/**
	 * get all the results for parts in Q/A, including the detailed info.
	 * @param includesDetail
	 * @param firstIndex
	 * @param length
	 * @return the list of <b>PartWithQAQtyListResult</b>. 
	 * @throws DBAccessException
	 */
	public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(
			boolean includesDetail, int firstIndex, int length)
			throws DBAccessException {
		return findPartWithQAQtyListResults("", "", false, includesDetail, firstIndex, length);		
	}

	/**
	 * the total number of records
	 * @return the total number of records
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartWithQAQtyListResultsCount() throws DBAccessException {
		return getPartWithQAQtyListResultsCount("", "", false);
	}

	/**
	 * the total amount of the results.
	 * @return the total amount of the results.
	 * @throws DBAccessException if an error happens.
	 */
	public PartWithQAQtyListResult getPartWithQAQtyTotal()
			throws DBAccessException {
		return getPartWithQAQtyTotal("", "", false);
	}

	/**
	 * find the part in WIP for the PartInWipForIDListResult with the vendor ID. 
	 * @param woLike work order number
	 * @param pnLike part number
	 * @param partType part type
	 * @param vendorIdLike vendor id
	 * @param firstIndex the first index
	 * @param maxLength max length
	 * @return the search results of page as list includes the part number, part type, etc.
	 * @throws DBAccessException
	 */
	public List findPartInWipForIDListResultsByVendorID(String woLike, String pnLike, String partType, String vendorIdLike, int firstIndex,
			 int maxLength) throws DBAccessException {
		return findPartInWipForIDListResults(woLike, pnLike, partType, vendorIdLike, firstIndex, maxLength);
	}

	/**
	 * the find the number of search results with the vendorIdLike as the search condition.
	 * @param woLike the work order number
	 * @param pnLike the part number
	 * @param partType the part type
	 * @param vendorIdLike the vendor id
	 * @return the number of records of the search
	 * @throws DBAccessException
	 */
	public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException {
		return getPartInWipForIDListResultsCount(woLike, pnLike, partType, vendorIdLike);
	}

	/**
	 * find the total results with the vendorIdLike as the search condition.
	 * @param woLike the work order number
	 * @param pnLike the part number
	 * @param partType the part type
	 * @param vendorIdLike the vendor id
	 * @return the average and standard cost totals of the parts in WIP
	 * @throws DBAccessException
	 */
	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException {
		return getPartInWipForIDListTotalResults(woLike, pnLike, partType, vendorIdLike);
	}

	/**
	 * find the parts in wip by work order, work order item and work order item issue
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type exp
	 * @param vendorIdLike vendor id like exp
	 * @param firstIndex the first index
	 * @param maxLength the max length
	 * @return the list of <b>PartInWipForIDListResult</b>
	 * @throws DBAccessException if an error happens
	 */
	private List findPartInWipForIDListResults(String woLike, String pnLike, String partType, String vendorIdLike, int firstIndex,
			 int maxLength) throws DBAccessException {
		// The account language picks the localized description through the LANGCODE parameter.
		String languageCode = this.getBB2Account().getLanguage();
		String hql =   
		"SELECT wo.vendorId, wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber, wois.partType, wois.partFrom, " +
		"woi.partNumber, woi.partType, woi.partFrom, woi.description, sum(wois.issueQuantity) as tisu, pt.averageCost, pt.standardCost, sum(wois.issueQuantity)-sum(wois.quantity)*woi.quantityAsm/woi.quantity as wip, " +
		"(case when (pd.description is null) then ps.description else pd.description end) as part_in_wip_description " +		
		"FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
		"left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGCODE " +
		"where ps.pk.partNumber = wois.partNumber and ps.pk.partType = 'P/A' " +
		"and wois.partFrom='INVENTORY' " + 		
		"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
		"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
		"AND woi.status LIKE 'OPEN%' " +
		 "AND wois.partNumber not like 'NA%' " + 
		"AND wois.pk.workOrderNumber = wo.workOrderNumber " + 
		"and wois.issueQuantity>0 " +
		"and woi.quantity >0";

		HashMap map = new HashMap();
		map.put("LANGCODE", languageCode);

		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}

		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		
		// Rows are grouped per work order, item, part, type and source, and the ordering keeps
		// paging stable across calls.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";		

		
		List list = query(hql, map, firstIndex,
				maxLength);
		
		List results = new ArrayList();
		if (list != null) {
			Iterator it = list.iterator();
			while(it.hasNext()){
				// These indexes follow the select list order, so moving a select column means
				// changing the indexes here too.
				Object[] items = (Object[]) it.next();
				
				String vendorId = (String)items[0];
				String woNum = (String)items[1]; 
				String wiNum = (String)items[2]; 
				String pnInWip = (String)items[3];
				String paInWip = (String)items[4];
				String pfInWip = (String)items[5]; 
				String pn = (String)items[6]; 
				String pa = (String)items[7]; 
				String pf = (String)items[8]; 
				String desc = (String)items[9]; 
				// Numeric columns are converted through toString because the database may return
				// any numeric type; null becomes zero.
				BigDecimal issue = items[10]==null ? BigDecimal.ZERO : new BigDecimal(items[10].toString());
				BigDecimal avgcost = items[11]==null ? BigDecimal.ZERO : new BigDecimal(items[11].toString());
				BigDecimal stdcost = items[12]==null ? BigDecimal.ZERO : new BigDecimal(items[12].toString());
				BigDecimal wip = items[13]==null ? BigDecimal.ZERO : new BigDecimal(items[13].toString());
				
				String partInWipDescription = (String)items[14]; 
				
				BB2Part partInWip = new BB2Part(pnInWip, paInWip, pfInWip);
				BB2Part part = new BB2Part(pn, pa, pf);
				PartInWipForIDListResult result = new PartInWipForIDListResult();
				result.setAvgCost(avgcost);
				result.setStdCost(stdcost);
				result.setDescription(desc);
				result.setInWipQty(wip);
				result.setIssuedQty(issue);
				result.setPartInWip(partInWip);
				result.setPart(part);
				result.setVendorId(vendorId);
				result.setWorkorderItemNumber(wiNum);  
				result.setWorkOrderNumber(woNum);
				result.setPartInWipDescription(partInWipDescription);
				
				results.add(result);
			}
			
		}
		return results;
	}

	/**
	 * the number of the records of parts in wip by work order, work order item and work order item issue.
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type like exp
	 * @param vendorIdLike vendor id like exp
	 * @return the number of search results records.
	 * @throws DBAccessException if an error happens 
	 */
	private int getPartInWipForIDListResultsCount(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException{
		String hql="SELECT count(*) " +
					"FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
					"where ps.pk.partNumber = wois.partNumber " +
					"and ps.pk.partType = 'P/A' " +
					"and wois.partFrom='INVENTORY' " + 		
					"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
					"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber  " +
					"AND woi.status LIKE 'OPEN%' " +
					 "AND wois.partNumber not like 'NA%' " + 
					"AND wois.pk.workOrderNumber = wo.workOrderNumber " +
					"and wois.issueQuantity>0 " +
					"and woi.quantity >0";
		
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}

		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}

		// The part type is trimmed, upper-cased and compared exactly, while the other filters are
		// prefix matches built by appending %.
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		
		// Because of the group by, the count is taken over grouped rows; it has to stay in step
		// with the list query's from, where and group by so the page count matches.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";

		return getCount(hql, map);
	}

	/**
	 * sum the average and standard cost of the parts in wip; the totals are computed with native sql.
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type exp
	 * @param vendorIdLike vendor id like exp
	 * @return the totals as average and standard cost
	 * @throws DBAccessException if an error happens
	 */
	private PartInWipForIDListResult  getPartInWipForIDListTotalResults(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException{
		// This HQL string is built but never run; the totals come only from the sql string below.
		String hql = "SELECT sum(pt.averageCost * (case when woi.quantity = 0 then wois.issueQuantity else (wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),10)) end))) as wipAvgTotal, " +
		"sum(pt.standardCost * (case when woi.quantity = 0 then wois.issueQuantity else (wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),10)) end))) as wipStandardTotal " +
				"from WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
				"where ps.pk.partNumber = wois.partNumber " +
				"and ps.pk.partType = 'P/A' " +
				"and wois.partFrom='INVENTORY' " + 		
				"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
				"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
				"AND woi.status LIKE 'OPEN%' " +
				"AND wois.partNumber not like 'NA%' " + 
				"AND wois.pk.workOrderNumber = wo.workOrderNumber " +
				"and wois.issueQuantity>0 " +
				"and woi.quantity >0";
		
		// The native SQL, not the unused HQL string above it, produces these totals; it groups per
		// work order, item, part, type and source, so each row is one group's rounded subtotal and
		// the Java loop below adds the groups together.
		String sql=	"SELECT sum(round(pt.avg_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal," +
					"sum(round(pt.std_cost  * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal "+

					"from wois as wois, woi as woi, wo as wo, ps as ps left join pt as pt on ps.pn = pt.pn and ps.pa = pt.pa " +
					"where ps.pn = wois.pn " +
					"and ps.pa = 'P/A' " +
					"and wois.pn_from='INVENTORY' " + 		
					"and wois.wo = woi.wo " +
					"and wois.wi = woi.wi " +
					"and woi.status like 'OPEN%' " +
					"and wois.pn not like 'NA%' " + 
					"and wois.wo = wo.wo " +
					"and wois.isu>0 " +
					"and woi.qty >0";
		
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			sql+= " and wois.wo like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			sql += " and wois.pn like :PNLIKE ";
		}

		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			sql += " and wois.pa = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			sql += " and wo.id like :VENDORIDLIKE ";
		}
		
		sql += " group by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from order by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from";		
		// Each filter adds both a map entry and a clause, so the parameter names in the map must
		// match the placeholders added to the SQL one for one.
		List list = queryWithSqlWithOrderBy(sql, map);
		
		BigDecimal avgTotal = BigDecimal.ZERO;
		BigDecimal stdTotal = BigDecimal.ZERO;
		// Zero groups leave both totals at zero rather than null.
		if (list != null) {
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[]) it.next();
				// parts without an inventory row give null sums
				if (items[0] != null) {
					avgTotal = avgTotal.add(new BigDecimal(items[0].toString()));
				}
				if (items[1] != null) {
					stdTotal = stdTotal.add(new BigDecimal(items[1].toString()));
				}
			}			
		}
		
		PartInWipForIDListResult result = new PartInWipForIDListResult();
		result.setAvgCost(avgTotal);
		result.setStdCost(stdTotal);

		return result;		
	}

	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(String pnExp,String paExp, boolean isTool) throws DBAccessException{
		String pt = "PartInventory";
		if(isTool){
			pt = "ToolInventory";
		}
		Map map = new HashMap();
		// Excess quantity is onhand plus on order minus on demand. Example: 10 + 5 - 3 gives 12,
		// and with average cost 2 the row adds 24 to the total.
		String hql = "select sum((pt.onhand+pt.onOrderQty-pt.onDemandQty)*pt.averageCost), sum((pt.onhand+pt.onOrderQty-pt.onDemandQty)*pt.standardCost) "
			+ "from "+pt+" as pt ";
		hql += "where (pt.onhand+pt.onOrderQty-pt.onDemandQty)>0 ";

		if(pnExp!=null && !pnExp.trim().equals("")){
			hql = hql+" and pt.pk.partNumber like :PN ";
			map.put("PN", pnExp+"%");
		}
			// "ALL" or a blank part type means no type filter; other values are matched as a
			// prefix.
			if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
				hql = hql+ " and pt.pk.partType like :PTYPE";
				map.put("PTYPE", paExp+"%");
			}
		Object [] items = (Object[])queryObject(hql, map);
		// Returns null when the aggregate row is missing or not two columns wide.
		if(items==null || items.length != 2){
			return null;
		}
		BigDecimal totalAvgCost = new BigDecimal(items[0].toString());
		BigDecimal totalStdCost = new BigDecimal(items[1].toString());
		PartWithExcessiveInventoryListResult result = new PartWithExcessiveInventoryListResult();
		result.setExcessiveTotalAvgCost(totalAvgCost);
		result.setExcessiveTotalStdCost(totalStdCost);
		return result;
	}

	/**
	 * Pages through parts whose onhand plus on order exceeds on demand, which is the same as a
	 * positive excess quantity, ordered by part number.
	 */
	public List<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp,String paExp, boolean isTool, int firstIndex, int length) throws DBAccessException{
		List<PartWithExcessiveInventoryListResult> result = new ArrayList<PartWithExcessiveInventoryListResult>();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		// The select column order is fixed by the index reads in the loop below; a change to
		// either must be matched in the other.
		String hql = "select pt.pk, ps.description, pt.onhand, pt.onOrderQty, pt.onDemandQty, pt.minQty, pt.maxQty, pt.yearUsage, "
			+ "pt.quarterUsage, pt.averageCost, pt.standardCost, pt.onhand+pt.onOrderQty-pt.onDemandQty, pt.averageCost*(pt.onhand+pt.onOrderQty-pt.onDemandQty), pt.standardCost*(pt.onhand+pt.onOrderQty-pt.onDemandQty) "
			+ "from "+pt+" as pt, "+ps+" as ps "
			+ "where ps.pk.partNumber =pt.pk.partNumber "
			+ "and ps.pk.partType=pt.pk.partType ";
			Map map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql = hql+" and pt.pk.partNumber like :PNEXP ";
		}
		// Unlike the total query, "ALL" is not special here and is used as a literal prefix.
		if(paExp!=null && !paExp.trim().equals("")){
			map.put("PAEXP", paExp+"%");
			hql = hql+" and pt.pk.partType like :PAEXP ";
		}
		hql += " and (pt.onhand + pt.onOrderQty)>pt.onDemandQty order by pt.pk.partNumber ASC";
		List list = query(hql,map,firstIndex,length);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				PartPK partPk = (PartPK) items[0];
				String desc = (String) items[1];
				BigDecimal onHand = (BigDecimal) items[2];
				BigDecimal onOrder = (BigDecimal) items[3];
				BigDecimal onDemand = (BigDecimal) items[4];
				BigDecimal minQty = (BigDecimal) items[5];
				BigDecimal maxQty = (BigDecimal) items[6];
				BigDecimal yrQty = (BigDecimal) items[7];
				BigDecimal qrQty = (BigDecimal) items[8];
				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];
				BigDecimal excessQty = (BigDecimal) items[11];
				BigDecimal excessiveTotalAvgCost = (BigDecimal) items[12];
				BigDecimal excessiveTotalStdCost = (BigDecimal) items[13];
				PartWithExcessiveInventoryListResult itemResult = new PartWithExcessiveInventoryListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setOnDemand(onDemand);
				itemResult.setOnHand(onHand);
				itemResult.setOnOrder(onOrder);
				itemResult.setMinQty(minQty);
				itemResult.setMaxQty(maxQty);
				itemResult.setYrQty(yrQty);
				itemResult.setQrQty(qrQty);
				itemResult.setExcessiveQty(excessQty);
				itemResult.setAvgCost(avgCost);
				itemResult.setStdCost(stdCost);
				// Both excess cost totals are rounded half up to 4 decimal places.
				itemResult.setExcessiveTotalAvgCost(excessiveTotalAvgCost.setScale(4, BigDecimal.ROUND_HALF_UP));
				itemResult.setExcessiveTotalStdCost(excessiveTotalStdCost.setScale(4, BigDecimal.ROUND_HALF_UP));
				String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
				itemResult.setPartFrom(partFrom);
				result.add(itemResult);
			}
		}
		return result;
	}

	/**
	 * Must use the same filters as findPartWithExcessiveInventoryListResults so the count matches
	 * the paged list.
	 */
	public int getPartWithExcessiveInventoryListResultsCount(String pnExp,String paExp, boolean isTool) throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) "
			+ "from "+pt+" as pt, "+ps+" as ps"
			+ " where ps.pk.partNumber =pt.pk.partNumber "
			+ "and ps.pk.partType=pt.pk.partType";
		Map map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql = hql+" and pt.pk.partNumber like :PNEXP ";
		}
		if(paExp!=null && !paExp.trim().equals("")){
			map.put("PAEXP", paExp+"%");
			hql = hql+" and pt.pk.partType like :PAEXP ";
		}
		hql += " and (pt.onhand + pt.onOrderQty)>pt.onDemandQty order by pt.pk.partNumber ASC";
		return getCount(hql,map);

	}

	/**
	 * These overloads cover parts only, with no part number or type filter.
	 */
	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal() throws DBAccessException{
		return getPartWithExcessiveInventoryTotal("","",false);
	}

	public List findPartWithExcessiveInventoryListResults(int firstIndex, int length) throws DBAccessException{
		return findPartWithExcessiveInventoryListResults("","",false,firstIndex,length);
	}

	public int getPartWithExcessiveInventoryListResultsCount() throws DBAccessException{
		return getPartWithExcessiveInventoryListResultsCount("","",false);
	}

	public List<PartOnhandVO> findPartOnHandByLocation(String location) throws DBAccessException {
		String hql = "select pt_onhand.pk as pk, "
			+ " pt_onhand.onHandQuantity as onHandQuantity, "
			+ " ps.description as bb2description "
			+ " from PartOnhand pt_onhand, Part ps ";
			hql+=" where ps.pk.partNumber=pt_onhand.pk.partNumber and ps.pk.partType=pt_onhand.pk.partType ";
		Map map = new HashMap();
		hql += " and pt_onhand.pk.location = :LOCATION ";
		map.put("LOCATION", location.trim());
		hql+=" order by pt_onhand.pk.partNumber, pt_onhand.pk.partType";
		return findByHqlTransformer(hql, map, PartOnhandVO.class);
	}

	public List findPartOnhandResultsByLocate(String locate, String partNumber,
			String partType, boolean listZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength)
			throws DBAccessException {
		// Chooses where the average cost is read from: the per-location PartOnhand row when costs
		// are kept per warehouse, else the part-level inventory row. The same switch decides the
		// per-location cost below.
		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
		String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity, "
			+ " pt.onhand, "
			+ " (case when (pd.description is null) then ps.description else pd.description end), "
			+ " pt.shipInProcessQty, "
			+ " pt.workInProcessQty, "
			+ "pt.lastOutDate,"
			+ (separateCost?" p.averageCost, ":" pt.averageCost, ")
			+ " pt.standardCost, "
			+ " ps.partUnit, "
			+ " ps.shippingWeight, "
			+ " ps.shippingWeightUnit, "
			+ " pt.onloanQty as onLoan "
			+ " from PartOnhand p, Part ps "
			+" left join ps.partInventory as pt"
			+" left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE "
			+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("LANGUAGECODE", getBB2Account().getLanguage());
		//process location
		if(locate!=null && !locate.trim().equals("")){
			// The location filter takes one prefix or a comma list of prefixes joined with "or".
			// Example: "A1, B2" matches locations starting with "A1" or "B2". Blank entries are
			// skipped, and parameter names keep the original index, so "A,,B" binds LOCATE0 and
			// LOCATE2.
			int index = locate.indexOf(",");
			if(index == -1){
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim()+"%");
			}else{
				String [] ss = locate.split(",");
				if(ss.length == 1){
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim()+"%");
				}else{
					// If every comma-separated entry is blank, as in ",,", tempSql stays empty and
					// the query gets an empty "( )" group.
					hql += " and ( ";
					int len = ss.length;
					String tempSql = "";
					for(int i = 0; i< len;i++){
						String s = ss[i];
						if(s != null && !s.trim().equals("")){
							if(BB2Util.isNotEmptyString(tempSql)){
								tempSql  += " or p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}else{
								tempSql  += " p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}
						}
					}
					hql += tempSql+" ) ";
				}
			}
		}
		//end process location
		if(BB2Util.isNotEmptyString(partNumber)){
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim()+"%");
		}
		// Part type is an exact match, unlike part number, which is a prefix match.
		if(BB2Util.isNotAllString(partType)){
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		// By default only locations with positive stock are listed; zero and negative quantities
		// are kept only on request.
		if(!listZeroOnhand){
			hql += " and p.onHandQuantity>0 ";
		}
		hql += " order by p.pk.location, p.pk.partNumber asc";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if(list != null){
			String pn;
			String pa;
			String loca ;
			BigDecimal onhand ;
			BigDecimal totOnhand;
			String desc;
			BigDecimal inSIP;
			BigDecimal inWIP;
			Date lastOutDate;
			BigDecimal avgCost;
			BigDecimal stdCost;
			String partUnit;
			Float shippingWeight;
			String shippingWeightUnit;
			BigDecimal onLoan;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				pn = (String) items[0];
				pa = (String) items[1];
				loca = (String) items[2];
				onhand = (BigDecimal) items[3];
				totOnhand = (BigDecimal) items[4];
				desc = (String) items[5];
				inSIP = (BigDecimal) items[6];
				inWIP = (BigDecimal) items[7];
				lastOutDate = (Date) items[8];
				avgCost = (BigDecimal) items[9];
				stdCost = (BigDecimal) items[10];
				partUnit = (String) items[11];
				shippingWeight = (Float) items[12];
				shippingWeightUnit = (String) items[13];
				onLoan = (BigDecimal) items[14];
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setInWIP(inWIP);
				res.setLastOutDate(lastOutDate);
				res.setPartUnit(partUnit);
				res.setShippingWeight(shippingWeight);
				res.setShippingWeightUnit(shippingWeightUnit);
				res.setOnLoan(onLoan);
				// Average and standard cost may be null because the inventory row comes from a
				// left join; totals and per-location costs are set only when the cost exists.
				if(avgCost != null){
					res.setTotalAvgCost(avgCost.multiply(onhand));
					res.setAvgCost(avgCost);
				}
				if(stdCost!=null){
					res.setStdCost(stdCost);
					res.setTotalStdCost(stdCost.multiply(onhand));
				}
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);
				if(listOtherLocationsForSamePart){
					// With listOtherLocationsForSamePart, the locates map is rebuilt from every
					// location that holds this part, not only the matched row, so the per-row
					// onhand is not used here.
					ArrayList<PartOnhandVO> lo = findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for(PartOnhandVO item: lo){
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						if(avgCost != null){
							// When costs are separate per warehouse, each location's own average
							// cost is used; otherwise the part's single average cost applies to
							// every location. Example: avgCost 2.5 and 4 units at a location gives
							// 10.
							locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
						}
						if(stdCost!=null){
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				}else{
					// A LinkedHashMap with a single entry keyed by this row's location, so the
					// locates map always holds exactly one location on this path.
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					if(avgCost != null){
						locateResult.setAvgCost(avgCost.multiply(onhand));
					}
					if(stdCost!=null){
						locateResult.setStdCost(stdCost.multiply(onhand));
					}
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}
				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Must build the same filters as findPartOnhandResultsByLocate so the count matches the paged
	 * list.
	 */
	public int getPartOnhandResultsCountByLocate(String locate, String partNumber, String partType, boolean listZeroOnhand)
			throws DBAccessException {
		String hql = "select count(*) "
			+ " from PartOnhand p, Part ps " +
					" left join ps.partInventory as pt "
			+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";
		Map<String, Object> map = new HashMap<String, Object>();
		//process location
		if(locate!=null && !locate.trim().equals("")){
			int index = locate.indexOf(",");
			if(index == -1){
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim()+"%");
			}else{
				String [] ss = locate.split(",");
				if(ss.length == 1){
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim()+"%");
				}else{
					hql += " and ( ";
					int len = ss.length;
					String tempSql = "";
					for(int i = 0; i< len;i++){
						String s = ss[i];
						if(s != null && !s.trim().equals("")){
							if(BB2Util.isNotEmptyString(tempSql)){
								tempSql  += " or p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}else{
								tempSql  += " p.pk.location like :LOCATE"+i+" ";
								map.put("LOCATE"+i, s.trim()+"%");
							}
						}
					}
					hql += tempSql+" ) ";
				}
			}
		}
		//end process location
		if(BB2Util.isNotEmptyString(partNumber)){
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim()+"%");
		}
		if(BB2Util.isNotAllString(partType)){
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if(!listZeroOnhand){
			hql += " and p.onHandQuantity>0 ";
		}
		hql += " order by p.pk.location, p.pk.partNumber asc";
		return getCount(hql,map);
	}

	@SuppressWarnings("unchecked")
	public List findNegativePartOnhandResults(String pn1, String pn2,String pnType, boolean listOtherLocationsForSamePart, int firstIndex,
			int maxLength)  throws DBAccessException {
		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
		// Only locations with negative onhand are listed.
		String hql = "select p.pk.partNumber, "
			+ " p.pk.partType,  p.pk.location, "
			+ " p.onHandQuantity,  pt.onhand,  ps.description,  pt.shipInProcessQty, "
			+ (separateCost?" p.averageCost, ":" pt.averageCost, ")
			+ " pt.standardCost "
			+ " from PartOnhand p, Part ps left join ps.partInventory as pt "
			+ " where ps.pk.partNumber=p.pk.partNumber "
			+ " and ps.pk.partType=p.pk.partType "
			+ " and p.onHandQuantity <0 ";
		Map map = new HashMap();
		// With both part numbers given, the filter is an inclusive range; with only one, it
		// becomes a prefix match on whichever is set.
		if(pn1!=null && !pn1.trim().equals("")&& pn2!=null && !pn2.trim().equals("")){
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql+=" and p.pk.partNumber between :PN1 and :PN2 ";
		}else{
			if((pn1!=null && !pn1.trim().equals("") || (pn2!=null && !pn2.trim().equals("")))){
				String pn = "";
				if(pn1!=null && !pn1.trim().equals("")){
					pn = pn1;
				}else if(pn2!=null && !pn2.trim().equals("")){
					pn = pn2;
				}
				map.put("PN", pn+"%");
				hql+=" and p.pk.partNumber like :PN ";
			}
		}
		if(pnType!=null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")){
			// Part type is trimmed and upper-cased before the exact match; "ALL" or blank means no
			// type filter.
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql+=" and p.pk.partType= :PNTYPE ";
		}
		hql+=" order by p.pk.partNumber asc ";
		List list = query(hql,map,firstIndex, maxLength);
		List result = new ArrayList();
		if(list != null){
			String pn;
			String pa;
			String loca ;
			BigDecimal onhand ;
			BigDecimal totOnhand;
			String desc;
			BigDecimal inSIP;
			BigDecimal avgCost;
			BigDecimal stdCost;
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				pn = (String) items[0];
				pa = (String) items[1];
				loca = (String) items[2];
				onhand = (BigDecimal) items[3];
				totOnhand = (BigDecimal) items[4];
				desc = (String) items[5];
				inSIP = (BigDecimal) items[6];
				avgCost = (BigDecimal) items[7];
				stdCost = (BigDecimal) items[8];
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setTotalAvgCost(avgCost.multiply(onhand));
				res.setTotalStdCost(stdCost.multiply(onhand));
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);
				if(listOtherLocationsForSamePart){
					ArrayList<PartOnhandVO> lo = findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for(PartOnhandVO item: lo){
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
						locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				}else{
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					locateResult.setAvgCost(avgCost.multiply(onhand));
					locateResult.setStdCost(stdCost.multiply(onhand));
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}
				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Must build the same filters as findNegativePartOnhandResults so the count matches the paged
	 * list.
	 */
	public int getNegativePartOnhandResultsCount(String pn1, String pn2,String pnType)  throws DBAccessException {
		String hql = "select count(*) "
			+ " from PartOnhand p, Part ps left join ps.partInventory as pt where ps.pk.partNumber=p.pk.partNumber "
			+ " and ps.pk.partType=p.pk.partType "
			+ " and p.onHandQuantity <0 ";
		Map map = new HashMap();
		if(pn1!=null && !pn1.trim().equals("")&& pn2!=null && !pn2.trim().equals("")){
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql+=" and p.pk.partNumber between :PN1 and :PN2 ";
		}else{
			if((pn1!=null && !pn1.trim().equals("") || (pn2!=null && !pn2.trim().equals("")))){
				String pn = "";
				if(pn1!=null && !pn1.trim().equals("")){
					pn = pn1;
				}else if(pn2!=null && !pn2.trim().equals("")){
					pn = pn2;
				}
				map.put("PN", pn+"%");
				hql+=" and p.pk.partNumber like :PN ";
			}
		}
		if(pnType!=null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")){
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql+=" and p.pk.partType= :PNTYPE ";
		}
		return getCount(hql,map);
	}

	/**
	 * This is a public entry point that delegates unchanged to findInventoryListResultsAll.
	 */
	public List findInventoryListResults(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode, String modelNumberLike, int firstIndex,
			int maxLength) throws DBAccessException {

		List result;
		result = findInventoryListResultsAll(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly, descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, languageCode, modelNumberLike, firstIndex, maxLength);
		return result;
	}

	/**
	 * This is a public entry point that delegates unchanged to getInventoryTotalCostResult. Unlike
	 * the list query, it takes no language code.
	 */
	public InventoryTotalCostResult getInventoryListResultsCost(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String modelNumberLike) throws DBAccessException {

		InventoryTotalCostResult result;
		result = getInventoryTotalCostResult(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly, descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, modelNumberLike);
		return result;
	}

	private InventoryTotalCostResult getInventoryTotalCostResult(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly,
			String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String modelNumberLike) throws DBAccessException {
		// Each bucket is rounded to 2 places per row before summing, so totals match the sum of
		// the displayed row amounts. For example, qa 3 at avg_cost 1.005 gives 3.015, which rounds
		// to 3.02 before it is added. The select order fixes the items[0..17] indexes read below,
		// so keep both in step.
		String hql = "select sum(round(pt.qa*pt.avg_cost,2) + round(pt.onhand*pt.avg_cost,2) + round(pt.sip*pt.avg_cost,2) + round(pt.wip*pt.avg_cost,2)"
				+ "+ round(pt.onloan*pt.avg_cost,2)) as taverageCost, "
				+ " sum(round(pt.qa*pt.std_cost,2) + round(pt.onhand*pt.std_cost,2) + round(pt.sip*pt.std_cost,2) + round(pt.wip*pt.std_cost,2)"
				+ "+ round(pt.onloan*pt.std_cost,2)) as tstandardCost, "
				+ " sum(round(pt.qa*pt.list_price,2) + round(pt.onhand*pt.list_price,2) + round(pt.sip*pt.list_price,2) + round(pt.wip*pt.list_price,2)"
				+ "+ round(pt.onloan*pt.list_price,2)) as tlistPrice, "
				
				// Total On Hand Amount - Average cost, Standard Cost and List Price = onhand qty * cost, std_cost, list respectively
				+ " sum(round(pt.onhand*pt.avg_cost,2)) as onhandAvgTotal, "
				+ " sum(round(pt.onhand*pt.std_cost,2)) as onhandStdTotal, "
				+ " sum(round(pt.onhand*pt.list_price,2)) as onhandListTotal, "
				
				+ " sum(round(pt.qa*pt.avg_cost,2)) as qaAvgTotal, "
				+ " sum(round(pt.qa*pt.std_cost,2)) as qaStdTotal, "
				+ " sum(round(pt.qa*pt.list_price,2)) as qaListTotal, "
				
				+ " sum(round(pt.wip*pt.avg_cost,2)) as wipAvgTotal, "
				+ " sum(round(pt.wip*pt.std_cost,2)) as wipStdTotal, "
				+ " sum(round(pt.wip*pt.list_price,2)) as wipListTotal, "

				+ " sum(round(pt.sip*pt.avg_cost,2)) as sipAvgTotal, "
				+ " sum(round(pt.sip*pt.std_cost,2)) as sipStdTotal, "
				+ " sum(round(pt.sip*pt.list_price,2)) as sipListTotal, "

				+ " sum(round(pt.onloan*pt.avg_cost,2)) as totalOnLoanAvgCost, "
				+ " sum(round(pt.onloan*pt.std_cost,2)) as totalOnLoanStdCost, "
				+ " sum(round(pt.onloan*pt.list_price,2)) as totalOnLoanListPrice "				
				+ " from ps, pt "
				+ " where ps.pn = pt.pn "
				+ " and ps.pa = pt.pa "
				+ " and ps.isdeleted = '0' "
				+ " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";
		
		String hql2 = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "
				+ " from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa "
				+ " left join woi on woi.wo = wois.wo and woi.wi = wois.wi "
				+ " where ps.pn = pt.pn "
				+ " and ps.pa = pt.pa "
				+ " and ps.isdeleted = '0' "
				+ " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";

		String extHql = "";

		// Each flag narrows the result further; setting several flags requires all of those
		// quantities to be non-zero.
		if (showInWipOnly) {
			extHql += " and pt.wip != 0 ";
		}
		if (showOnhandPartsOnly) {
			extHql += " and pt.onhand != 0 ";
		}
		if (showInQaOnly) {
			extHql += " and pt.qa != 0 ";
		}
		if (showInSipOnly) {
			extHql += " and pt.sip != 0 ";
		}
		
		HashMap map = new HashMap();
		// The description is matched as a prefix and is not trimmed, so trailing spaces in the
		// input become part of the pattern. The commodity code below is trimmed.
		if (descriptionLike != null && !descriptionLike.trim().equals("")) {
			map.put("DESCRIPTIONLIKE", descriptionLike + "%");
			extHql += " and ps.ed like :DESCRIPTIONLIKE ";
		}
		if (BB2Util.isNotEmptyString(includePart)) {
			// Part numbers are split on commas without trimming each element, so "A, B" binds " B"
			// with a leading space.
			map.put("INCLUDEPART", includePart.trim().split(","));
			extHql = extHql + " and pt.pn in (:INCLUDEPART) ";
		}
		// When both bounds are given, the range is inclusive and compares as strings, so "A10"
		// sorts before "A9".
		if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNFROM", pnFrom);
			map.put("PNTO", pnTo);
			extHql = extHql + " and pt.pn between :PNFROM and :PNTO ";
		}
		// When only one bound is given, it becomes a prefix match instead of a range. For example,
		// pnFrom "AB" matches "AB%".
		if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo == null || pnTo.trim().equals(""))) {
			map.put("PNFROMLIKE", pnFrom + "%");
			extHql = extHql + " and pt.pn like :PNFROMLIKE ";
		}
		if ((pnFrom == null || pnFrom.trim().equals("")) && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNTOLIKE", pnTo + "%");
			extHql = extHql + " and pt.pn like :PNTOLIKE ";
		}
		// "ALL" in any case, or a blank value, means no part type filter; any other value is
		// trimmed and uppercased before matching.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			extHql = extHql + " and  pt.pa = :PARTTYPE ";
		}
		if (comCodeLike != null && !comCodeLike.trim().equals("")) {
			map.put("COMCODELIKE", comCodeLike.trim() + "%");
			extHql = extHql + " and ps.commodity_code like :COMCODELIKE ";
		}
		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			extHql = extHql + " and ps.mn like :MODELlIKE ";
		}

		// The same filter fragment and parameter map are used for both queries, so every
		// placeholder used in extHql must be present in map.
		hql = hql + extHql;		
		hql2 = hql2 + extHql;
		List result = queryWithSqlWithOutOrderBy(hql, map, null, 0, 1);
		
		if (result != null) {
					
			// Indexes follow the select order: 0-2 are grand totals (avg, std, list), then onhand,
			// qa, wip, sip and onloan, each as avg, std, list.
			Object[] items = (Object[]) result.get(0);
			// The database already rounded per row; setScale(2, HALF_UP) pins the scale of the
			// summed value, e.g. 10.5 becomes 10.50.
			BigDecimal taverageCost = new BigDecimal(items[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal tstandardCost = new BigDecimal(items[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal tlistPrice = new BigDecimal(items[2].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandAvg =new BigDecimal(items[3].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandStd = new BigDecimal(items[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal onhandList = new BigDecimal(items[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);			
			
			BigDecimal inQaAvg =new BigDecimal(items[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal inQaStd = new BigDecimal(items[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal inQaList = new BigDecimal(items[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			BigDecimal wipAvg =new BigDecimal(items[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal wipStd = new BigDecimal(items[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal wipList = new BigDecimal(items[11].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			BigDecimal sipAvg =new BigDecimal(items[12].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal sipStd = new BigDecimal(items[13].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal sipList = new BigDecimal(items[14].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);			
			
			BigDecimal totalOnLoanAvgCost = new BigDecimal(items[15].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal totalOnLoanStdCost = new BigDecimal(items[16].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal totalOnLoanListPrice = new BigDecimal(items[17].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);

			InventoryTotalCostResult res = new InventoryTotalCostResult();
			res.setTotalInventoryAvgCost(taverageCost);
			res.setTotalInventoryStdCost(tstandardCost);
			res.setTotalInventoryListPrice(tlistPrice);
			
			res.setTotalOnhandAvgCost(onhandAvg);
			res.setTotalOnhandStdCost(onhandStd);
			res.setTotalOnhandListPrice(onhandList);
			
			res.setTotalInQaAvgCost(inQaAvg);
			res.setTotalInQaStdCost(inQaStd);
			res.setTotalInQaListPrice(inQaList);
			
			res.setTotalInWipAvgCost(wipAvg);
			res.setTotalInWipStdCost(wipStd);
			res.setTotalInWipListPrice(wipList);
			
			res.setTotalInSipAvgCost(sipAvg);
			res.setTotalInSipStdCost(sipStd);
			res.setTotalInSipListPrice(sipList);

			res.setTotalOnLoanAvgCost(totalOnLoanAvgCost);
			res.setTotalOnLoanStdCost(totalOnLoanStdCost);
			res.setTotalOnLoanListPrice(totalOnLoanListPrice);
						
			return res;
		} else {
			return null;
		}

	}

	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(boolean onhandLessMin, boolean onhandBiggerMax, int firstIndex, int maxLength)
			throws DBAccessException {
		// The select order fixes the items indexes read in the loop. Grouping by part keeps one
		// row per part despite the on-hand location join.
		String hql = "select pt.pk.partNumber,pt.pk.partType, pt.onhand, pt.workInProcessQty, pt.averageCost, ps.description, ps.commodityCode, pt.lastOutDate,ps.buyerCode, pt.minQty,pt.maxQty,pt.standardCost, "
				+ "pt.onOrderQty,pt.onDemandQty,pt_onhand.pk.location, pt.lastInDate, pt.listPrice "
				+ "from PartWithLocation as ps, PartInventory as pt "
				+ " left join ps.onHandLocations pt_onhand "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType ";
		// minQty > 0 excludes parts with no minimum set. When both flags are true, a part must be
		// at or below its minimum and at or above its maximum at the same time.
		if (onhandLessMin) {
			hql += " and pt.minQty>0 and pt.onhand<= pt.minQty ";
		}
		if (onhandBiggerMax) {
			hql += " and pt.maxQty>0 and pt.onhand>= pt.maxQty ";
		}
		hql += " group by pt.pk.partNumber,pt.pk.partType";
		List result = query(hql, firstIndex, maxLength);
		List<InventoryListResult> results = new ArrayList<InventoryListResult>();
		if (result != null) {
			Iterator<Object[]> it = result.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal wip = (BigDecimal) items[3];
				BigDecimal cost = (BigDecimal) items[4];
				String desc = (String) items[5];
				String code = (String) items[6];
				Date lastDate = (Date) items[7];
				String buycode = (String) items[8];
				// These columns are rebuilt from their string form rather than cast, so any
				// numeric type returned by the query is accepted.
				BigDecimal minQty = new BigDecimal(items[9].toString());
				BigDecimal maxQty = new BigDecimal(items[10].toString());
				BigDecimal stdCost = new BigDecimal(items[11].toString());
				BigDecimal order = new BigDecimal(items[12].toString());
				BigDecimal demand = new BigDecimal(items[13].toString());
				String location = (String) items[14];
				Date lastInDate = (Date) items[15];
				BigDecimal listPrice =new BigDecimal(items[16].toString());
				// Parts are always tagged "INVENTORY" here.
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				res.setCost(cost);
				res.setDescription(desc);
				res.setInWip(wip);
				res.setLocation(location);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setCommodityCode(code);
				res.setLastInDate(lastInDate);
				res.setLastOutDate(lastDate);
				res.setBuyercode(buycode);
				res.setMinQty(minQty);
				res.setMaxQty(maxQty);
				res.setStandardCost(stdCost);
				res.setOnOrder(order);
				res.setOnDemand(demand);
				res.setListPrice(listPrice);
				results.add(res);
			}
		}
		return results;
	}

	/**
	 * These where and group-by clauses mirror findInventoryListWithMinAndMaxQty so that counts and
	 * pages agree. Change both together.
	 */
	public int getInventoryListWithMinAndMaxQtyCount(boolean onhandLessMin, boolean onhandBiggerMax) throws DBAccessException {
		String hql = "select count(*) " + " from PartWithLocation as ps, PartInventory as pt " + " left join ps.onHandLocations pt_onhand "
				+ " where ps.pk.partNumber = pt.pk.partNumber " + " and ps.pk.partType  = pt.pk.partType ";
		if (onhandLessMin) {
			hql += " and pt.minQty>0 and pt.onhand<= pt.minQty ";
		}
		if (onhandBiggerMax) {
			hql += " and pt.maxQty>0 and pt.onhand>= pt.maxQty ";
		}
		hql += " group by pt.pk.partNumber,pt.pk.partType";
		return getCount(hql, null);
	}

	public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListWithMinAndMaxQty(true, false, firstIndex, maxLength);
	}

	public int getInventoryListResultCountOnlyWithMinQty() throws DBAccessException {
		return getInventoryListWithMinAndMaxQtyCount(true, false);
	}

	public int getInventoryListResultGTMaxQtyCount() throws DBAccessException {
		return getInventoryListWithMinAndMaxQtyCount(false, true);
	}

	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListWithMinAndMaxQty(false, true, firstIndex, maxLength);
	}

	public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws DBAccessException {
		return findInventoryListResultsByCommodityCode(null,null,null, null, true, firstIndex, maxLength);
	}

	public int getInventoryListResultWithMinAndMaxQtyCount() throws DBAccessException {
		return getInventoryListResultsCountByCommodityCode(null,null,null,null, true);
	}

	/**
	 * firstIndex and maxLength page over the grouped rows, one per part.
	 */
	private List findInventoryListResultsAll(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike,
			String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode,String modelNumberLike, int firstIndex, int maxLength)
			throws DBAccessException {
		String language = languageCode;
		// A null or blank language code falls back to getLanguage().
		if (language == null || language.trim().equalsIgnoreCase("")) {
			language = getLanguage();
		}
		// The select order fixes the items indexes read below. Column 16 is the total inventory,
		// which includes onloanQty even though the non-zero filter above does not look at onloan.
		String hql = "select pt.pk.partNumber, " + " pt.pk.partType, " + " pt.onhand, " + " pt.workInProcessQty, " + " pt.averageCost, " + " ps.description, "
				+ " ps.commodityCode, " + " pt.lastOutDate, " + " ps.buyerCode, " + " pt.standardCost, " + " pd.description, " + " pt_onhand.pk.location, "
				+ " pt.shipInProcessQty, " + " pt.minQty, " + " pt.listPrice, " + " pt.inQualityCheckingQty ," + " (pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty + pt.onloanQty), "
				+ " pt.maxQty,pt.onOrderQty,pt.onDemandQty, ps.modelNumber,pt.lastInDate,  " +" pt.onloanQty as onLoan " + " from PartWithLocation as ps, PartInventory as pt "
				+ " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE " + " left join ps.onHandLocations pt_onhand " + " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '0' " + " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or (pt.workInProcessQty != 0))  ";

		if (showInWipOnly) {
			hql += " and pt.workInProcessQty != 0 ";
		}
		if (showOnhandPartsOnly) {
			hql += " and pt.onhand != 0 ";
		}
		if (showInQaOnly) {
			hql += " and pt.inQualityCheckingQty != 0 ";
		}
		if (showInSipOnly) {
			// Unlike the other quantity flags, this keeps only positive SIP quantities, not any
			// non-zero value.
			hql += " and pt.shipInProcessQty > 0 ";
		}
		HashMap map = new HashMap();
		map.put("LANGUAGECODE", language);
		if (descriptionLike != null && !descriptionLike.trim().equals("")) {
			map.put("DESCRIPTIONLIKE", descriptionLike + "%");
			hql = hql + " and ps.description like :DESCRIPTIONLIKE ";
		}
		if (BB2Util.isNotEmptyString(includePart)) {
			map.put("INCLUDEPART", includePart.trim().split(","));
			hql = hql + " and pt.pk.partNumber in (:INCLUDEPART) ";
		}
		if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNFROM", pnFrom);
			map.put("PNTO", pnTo);
			hql = hql + " and pt.pk.partNumber between :PNFROM and :PNTO ";
		}
		if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo == null || pnTo.trim().equals(""))) {
			map.put("PNFROMLIKE", pnFrom + "%");
			hql = hql + " and pt.pk.partNumber like :PNFROMLIKE ";
		}
		if ((pnFrom == null || pnFrom.trim().equals("")) && pnTo != null && !pnTo.trim().equals("")) {
			map.put("PNTOLIKE", pnTo + "%");
			hql = hql + " and pt.pk.partNumber like :PNTOLIKE ";
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql = hql + " and  pt.pk.partType = :PARTTYPE ";
		}
		if (comCodeLike != null && !comCodeLike.trim().equals("")) {
			map.put("COMCODELIKE", comCodeLike.trim() + "%");
			hql = hql + " and ps.commodityCode like :COMCODELIKE ";
		}
		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			hql = hql + " and ps.modelNumber like :MODELlIKE ";
		}
		// Grouping collapses the rows multiplied by the location join into one row per part. The
		// location reported is then whichever row the database keeps.
		hql = hql + " group by ps.pk.partNumber, ps.pk.partType ";
		List result = query(hql, map, firstIndex, maxLength);
		List<InventoryListResult> results = new ArrayList<InventoryListResult>();
		if (result != null) {
			Iterator<Object[]> it = result.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal wip = (BigDecimal) items[3];
				BigDecimal cost = (BigDecimal) items[4];
				String desc = (String) items[5];
				String code = (String) items[6];
				Date lastDate = (Date) items[7];
				String buycode = (String) items[8];
				BigDecimal stdCost = (BigDecimal) items[9];
				String pdDesc = (String) items[10];
				String location = (String) items[11];
				BigDecimal inSip = (BigDecimal) items[12];
				// minQty is cut to its whole-number part, so 2.7 becomes 2. maxQty below keeps its
				// decimals.
				BigDecimal minQty = BigDecimal.valueOf(((BigDecimal) items[13]).longValue());
				BigDecimal listPrice = (BigDecimal) items[14];
				BigDecimal inQa = (BigDecimal) items[15];
				BigDecimal totalInventory = (BigDecimal) items[16];
				BigDecimal maxQty = new BigDecimal(items[17].toString());
				BigDecimal order = new BigDecimal(items[18].toString());
				BigDecimal demand = new BigDecimal(items[19].toString());
				String modelNumber = (String) items[20];
				Date lastInDate = (Date) items [21];
				// A null onloan quantity is reported as 0.
				BigDecimal onLoan = new BigDecimal(items[22]==null?"0":items[22].toString());
				
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				// A non-blank localized description replaces the base description.
				if (pdDesc != null && !pdDesc.trim().equalsIgnoreCase("")) {
					desc = pdDesc;
				}
				res.setCost(cost);
				res.setDescription(desc);
				res.setInWip(wip);
				// Parts with no on-hand location get an empty string rather than null.
				res.setLocation(location == null ? "" : location);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setCommodityCode(code);
				res.setLastInDate(lastInDate);
				res.setLastOutDate(lastDate);
				res.setBuyercode(buycode);
				res.setStandardCost(stdCost);
				res.setInSip(inSip);
				res.setMinQty(minQty);
				res.setListPrice(listPrice);
				res.setInQa(inQa);
				res.setTotalInventory(totalInventory);
				res.setMaxQty(maxQty);
				res.setOnOrder(order);
				res.setOnDemand(demand);
				res.setModelNumber(modelNumber);
				res.setOnLoan(onLoan);
				results.add(res);
			}
		}
		return results;
	}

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
		Date fDate = null;
		Date tDate = null;
		// The dates are widened to whole days (From's start, To's end). Keep the bound types the
		// same in the count method.
		if ( from != null ) fDate = BB2Util.getDateWithMinTime( from );
		if ( to != null ) tDate = BB2Util.getDateWithMaxTime( to );
		if ( pnLike == null ) pnLike = "";
		HashMap vars = new HashMap();
		vars.put( "PNLIKE", pnLike + "%" );
		String hql = "select poir.pk.receiverNumber, poir.pk.receiverItemNumber, poir.purchaseOrderNumber,  por.vendorId, " +
				"poir.receivedBy, poir.quantityReceived, por.dateReceived, poir.partNumber, poir.partType, poir.partFrom " +
				"from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";
		// Date filter: with both dates the range is inclusive at both ends; with only from it is
		// inclusive from that date; with only to it runs up to the end of that date.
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
		Date fDate = null;
		Date tDate = null;
		if ( from != null ) fDate = BB2Util.getDateWithMinTime( from );
		if ( to != null ) tDate = BB2Util.getDateWithMaxTime( to );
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
		Date fDate = null;
		Date tDate = null;
		if ( from != null ) fDate = BB2Util.getDateWithMinTime( from );
		if ( to != null ) tDate = BB2Util.getDateWithMaxTime( to );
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
		Date fDate = null;
		Date tDate = null;
		if ( from != null ) fDate = BB2Util.getDateWithMinTime( from );
		if ( to != null ) tDate = BB2Util.getDateWithMaxTime( to );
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

	public List findStockTransactionSOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		// Part number is a prefix match. "AB" becomes "AB%", and a null prefix becomes "%", which
		// matches every part number.
		map.put("PNLIKE", pnLike + "%");
		String hql = "select sois.pk.shipperNumber,  sois.pk.shipperItemNumber,  sos.customerId,  sos.shippedBy,  sois.quantityShip,  sois.dateShipped,  sois.partNumber,  sois.partType,  sois.partFrom,  sos.salesOrderNumber "
				  + "  from ShipperItem as sois, Shipper as sos " 
				  + " where sos.shipperNumber=sois.pk.shipperNumber and "
			      + " sois.partNumber like :PNLIKE ";
		
		// With both dates the range is inclusive at both ends. With only a start date it is
		// inclusive. With only an end date it runs up to the end of that date.
		if (fDate != null && tDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and sos.dateShipped >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and sos.dateShipped < :TDATE ";
			map.put("TDATE", tDate);
		}
		// A blank type or "ALL" in any case adds no type filter. Otherwise the trimmed value is
		// matched in upper case, so "fg " is sent as "FG".
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and sois.partType= :PNTYPE ";
		}
		hql = hql + " order by sois.dateShipped desc ";
		
		// firstIndex and maxLength page the result. No rows gives null, not an empty list, so
		// callers must check for null.
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			// Null rows are skipped, so the result can be shorter than the page size.
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String sn = (String) items[0];
			String itemNumber = (String) items[1];
			String custId = (String) items[2];
			String shippedBy = (String) items[3];
			BigDecimal shippedQty = (BigDecimal) items[4];
			Date shippedDate = (Date) items[5];
			String pn = (String) items[6];
			String pa = (String) items[7];
			String pfrom = (String) items[8];
			
			// Column order in the select must match the items[] indexes read here. Adding or
			// moving a select column shifts every later index.
			BB2Part part = new BB2Part(pn, pa, pfrom);
			String so = (String) items[9];
			
			StockTransactionSOShipperResult result = new StockTransactionSOShipperResult();
			result.setShipperNumber(sn);
			result.setItemNumber(itemNumber);
			result.setPart(part);
			result.setShippedBy(shippedBy);
			result.setShippedDate(shippedDate);
			result.setShippedQty(shippedQty);
			result.setCustomerId(custId);
			result.setSoNumber(so);
			
			results.add(result);
		}
		
		return results;
		
	}

	/**
	 * Count that pairs with findStockTransactionSOShipperResults for paging. It takes the same
	 * prefix, date and type rules.
	 */
	public int getStockTransactionSOShipperResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ShipperItem as sois, Shipper as sos " 
				  + " where sos.shipperNumber=sois.pk.shipperNumber and "
			      + " sois.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and sos.dateShipped >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and sos.dateShipped < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and sois.partType= :PNTYPE";
		}
		return getCount(hql, map);
	}

	public List findStockTransactionWOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select pti.workOrderNumber, pti.workOrderItemNumber,  pti.vendorId, pti.qtyIssued, pti.dateIssued, pti.partNumber, pti.partType, pti.partFrom from PartIssued as pti where pti.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and pti.dateIssued < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and pti.partType= :PNTYPE ";
		}
		
		hql = hql + " order by dateIssued desc ";
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String wo = (String) items[0];
			String itemNumber = (String) items[1];
			String custId = (String) items[2];
			// The issued quantity is rebuilt from its text form, so any numeric column type ends
			// up as a BigDecimal.
			BigDecimal issueQty = new BigDecimal(items[3].toString());
			Date issueDate = (Date) items[4];
			String pn = (String) items[5];
			String pa = (String) items[6];
			String pfrom = (String) items[7];
			
			BB2Part part = new BB2Part(pn, pa, pfrom);
			
			StockTransactionWOShipperResult result = new StockTransactionWOShipperResult();
			result.setWoNumber(wo);
			result.setItemNumber(itemNumber);
			result.setPart(part);
			result.setCustomerId(custId);
			result.setIssuedQty(issueQty);
			result.setIssuedDate(issueDate);
			
			results.add(result);
		}
		
		return results;
	}

	/**
	 * Filters are identical to findStockTransactionWOShipperResults, so the count matches the rows
	 * that paging returns.
	 */
	public int getStockTransactionWOShipperResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from PartIssued as pti where pti.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and pti.dateIssued < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and pti.partType= :PNTYPE ";
		}
	
		return getCount(hql, map);
	}

	public List findStockTransactionAdjustmentResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		// The sixth column is the adjustment itself, new minus old on hand. For example, old 10
		// and new 7 give -3.
		String hql = "select comments, countedDate,  countedBy, oldOnhandQty, newOnhandQty, newOnhandQty-oldOnhandQty,  partNumber, partType from InventoryAdjustment "
				+" where partNumber like :PNLIKE  ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and countedDate < :TDATE ";
			map.put("TDATE", tDate);
		}
	
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			hql = hql + " and partType=:PNTYPE";
			map.put("PNTYPE", pnType.trim().toUpperCase());
		}
		
		hql = hql + " order by countedDate desc ";
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String comme = (String) items[0];
			Date counted = (Date) items[1];
			String countedBy = (String) items[2];
			BigDecimal oldOnhand = (BigDecimal) items[3];
			BigDecimal newOnnahd = (BigDecimal) items[4];
			BigDecimal addQty = (BigDecimal) items[5];
			String pn = (String) items[6];
			String pa = (String) items[7];
			
			// Adjustment rows carry no part source, so the part is always marked "INVENTORY".
			BB2Part part = new BB2Part(pn, pa, "INVENTORY");
			
			
			StockTransactionAdjustmentResult result = new StockTransactionAdjustmentResult();
			result.setAdjustedQty(addQty);
			result.setComments(comme);
			result.setCounted(counted);
			result.setCountedBy(countedBy);
			result.setNewOnhand(newOnnahd);
			result.setOldOnhand(oldOnhand);
			result.setPart(part);
			
			results.add(result);
		}
		
		return results;
	}

	/**
	 * Filters are identical to findStockTransactionAdjustmentResults, so the count matches the
	 * rows that paging returns.
	 */
	public int getStockTransactionAdjustmentResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		Date fDate = null;
		Date tDate = null;
		if (from != null) 	fDate =BB2Util.getDateWithMinTime(from);
		if (to != null)	tDate  =BB2Util.getDateWithMaxTime(to);
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from InventoryAdjustment where partNumber like :PNLIKE  ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and countedDate < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and partType= :PNTYPE ";
		}
	
		return getCount(hql, map);
	}

	/**
	 * Joins the part master with its inventory row on both key parts. It returns null when the
	 * part has no inventory row.
	 */
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk) throws DBAccessException {
		String hql = "select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.leadTime,  ps.revision,  ps.hold,  ps.drawing,  ps.bill,  ps.description "
				   + " from Part ps, PartInventory pt "
				   + " where ps.pk.partNumber = pt.pk.partNumber "
				   + " and ps.pk.partType  = pt.pk.partType "
				   + " and pt.pk.partNumber = :PN " 
				   + " and pt.pk.partType  = :PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", pk.getPartType());
		map.put("PN", pk.getPartNumber());
		
		Object obj = queryObject(hql, map);
		if (obj == null) return null;
		
		StockTransactionPartInfoResult infoResult = new StockTransactionPartInfoResult();
		
		Object[] objs = (Object[]) obj;
		
		// Indexes follow the select column order: 0-1 key, 2-10 inventory quantities, 11-15 part
		// master fields.
		String partNumber = (String)objs[0];
		String partType = (String)objs[1];
		BB2Part part = new BB2Part(partNumber, partType, "INVENTORY");
		
		BigDecimal minQty = (BigDecimal)objs[2];
		BigDecimal maxQty = (BigDecimal)objs[3];
		BigDecimal yearUsage = (BigDecimal)objs[4];
		BigDecimal quarterUsage = (BigDecimal)objs[5];
		BigDecimal onhand = (BigDecimal)objs[6];
		BigDecimal ondemand = (BigDecimal)objs[7];
		BigDecimal onorder = (BigDecimal)objs[8];
		BigDecimal inwip = (BigDecimal)objs[9];
		BigDecimal leadtime = (BigDecimal)objs[10];
		String rev = (String)objs[11];
		String hold = (String)objs[12];
		String drawing = (String)objs[13];
		String bom = (String)objs[14];
		String descript = (String)objs[15];
		
		infoResult.setBill(bom);
		infoResult.setMaxQty(maxQty);
		infoResult.setMinQty(minQty);
		
		infoResult.setYUsage(yearUsage);
		infoResult.setQtrUsage(quarterUsage);
		
		infoResult.setOnhand(onhand);
		infoResult.setOndemand(ondemand);
		infoResult.setOnorder(onorder);
		infoResult.setInWip(inwip);
		infoResult.setLendTime(leadtime);

		infoResult.setHold(hold);
		infoResult.setDwg(drawing);
		infoResult.setBill(bom);
		infoResult.setRev(rev);
		
		infoResult.setDescription(descript);
		
		infoResult.setPart(part);
		
		return infoResult;
		
	}

	//Inventory Not Used In Months
	
	public void addTempInventoryNotUsed(TempInventoryNotUsed po) throws DBAccessException {
		// The po is stored as given, with null as the second argument to add.
		add(po, null);
	}

	/**
	 * Tells whether the cached not-used rows for this user and month count must be rebuilt. It is
	 * true when there are no rows or the newest is older than ten minutes.
	 */
	public boolean isNeedLoad(int months, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MONTHS", months);
		map.put("USERNAME", userName);
		
		String hql = "select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ";
		// The aggregate yields a single row, so only the first result is read.
		List list = query(hql, map, 0 , 1 );
		if (list != null && list.size() > 0){
			Object obj = list.get(0);
			// max() over no matching rows still returns one row holding null, so an empty cache
			// for this user and month count means a load is needed.
			if (obj == null) {
				return true;
			}
			Date maxDate = (Date) obj;
			Date now =new Date(System.currentTimeMillis());
			long value = now.getTime() - maxDate.getTime();
			// Reload is needed when the newest cached row is more than ten minutes old (1000 * 60
			// * 10 = 600000 ms). A row stamped 11 minutes ago gives true; one stamped 9 minutes
			// ago gives false.
			if (value >  1000 * 60 * 10) {
				return true;
			}
			else
				return false;
			
		}
		else
			return true;
		

	}

	/**
	 * Clears the cached not-used rows for one user and month count, the same scope that isNeedLoad
	 * checks.
	 */
	public void deleteInventoryNotUsedInMonthsResult(int months, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MONTHS", months);
		map.put("USERNAME", userName);
		String hql = "delete from TempInventoryNotUsed where months= :MONTHS and username= :USERNAME ";
		delete(hql, map);
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		// The cutoff is now minus the given number of calendar months. The time of day is kept,
		// and month-end days are adjusted by Calendar.
		cal.add(Calendar.MONTH, -months);
		return getInventoryNotUsedCostInMonths(cal.getTime());
	}

	public List findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex,  int maxlenth ) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return findInventoryNotUsedInMonthsResults(cal.getTime(), showZeroOnhandItems, firstIndex, maxlenth);
	}

	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return getInventoryNotUsedInMonthsResultsCount(cal.getTime(), showZeroOnhandItems);
	}

	/**
	 * Sums the average-cost and standard-cost value of stock with no movement on or after
	 * fromDate.
	 */
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate) throws DBAccessException {
		
		HashMap map = new HashMap();
		String hql = "select sum(pt.onhand*pt.averageCost) as avgTotal,  sum(pt.onhand*pt.standardCost) as stdTotal "
				+ " from PartInventory pt where 1=1 ";
		// A part counts as unused only if neither its last out nor its last in date reaches the
		// cutoff. A missing date counts as no movement.
		if (fromDate != null) {
			java.sql.Date date = new java.sql.Date(fromDate.getTime());
			hql = hql + " and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			map.put("OUTFROMDATE", date);
			map.put("INFROMDATE", date);
		}
		else 
			hql = hql + " and pt.lastOutDate is null and pt.lastInDate is null";
		
		// Parts with zero or negative on hand are left out, so they add nothing to either total.
		hql = hql + " and pt.onhand > 0 ";
		
		Object[] avgAndStdTotal = (Object[]) queryObject(hql, map);
		// Returns null when the query does not give exactly the two sum columns.
		if (avgAndStdTotal == null || avgAndStdTotal.length != 2) return null;
		InventoryNotUsedTotal result = new InventoryNotUsedTotal();
		// Totals are rounded to cents half-up. For example, 12.345 becomes 12.35 and 12.344
		// becomes 12.34.
		result.setTotalAvgCost(new BigDecimal(avgAndStdTotal[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setTotalStdCost(new BigDecimal(avgAndStdTotal[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return result;	
	}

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
    		Object obj = it.next();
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

	@SuppressWarnings({"unchecked", "boxing"})
	public Set<RefdocVO> getWipDetail(BB2Part part) throws DBAccessException {
		//使用命名参数列表
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());

		String hql = "select wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, " +
			" wois.issueQuantity, wois.quantity, woi.quantityAsm,woi.quantity" +
			" FROM WorkOrderItemIssue as wois, WorkOrderItem as woi " +
			" WHERE wois.partNumber = :PARTNUMBER and wois.partType = :PARTTYPE and wois.partFrom= :PARTFROM  " +
			" AND wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
			" AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
			" AND woi.status LIKE 'OPEN%' AND woi.quantity>0 AND wois.issueQuantity > 0  " +
			" group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber " +
			" ORDER BY wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ASC ";

		// The query carries its own ORDER BY, but rows go into a HashSet, so callers must not rely
		// on that order.
		List<Object[]> list = queryWithOutOrderBy(hql,paramNaviList);
		Set<RefdocVO> set = new HashSet<RefdocVO>();
		if(list != null) {
			for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] items = it.next();
				String wo = (String)items[0];
				String wi = (String) items[1];
				// toString then BigDecimal accepts whatever numeric type the query returns, but a
				// null column throws NullPointerException.
				BigDecimal issue = new BigDecimal(items[2].toString());
				BigDecimal needQ = new BigDecimal(items[3].toString());
				BigDecimal asm = new BigDecimal(items[4].toString());
				BigDecimal woQty = new BigDecimal(items[5].toString());
				BigDecimal pct = BigDecimal.ZERO;
				// woQty is never null here because it comes from new BigDecimal; the zero check is
				// what prevents an ArithmeticException on divide.
				if(woQty != null && woQty.compareTo(BigDecimal.ZERO)>0) {
					// Handling ratio = assembled / work-order qty, rounded half up at the scale of
					// asm. Example: asm 3.00, woQty 4 gives 0.75; if woQty is 0 or less, pct
					// stays 0 and the whole issued quantity counts as WIP.
					pct = asm.divide(woQty, BigDecimal.ROUND_HALF_UP);
					//如果handling%大于1 令handling% =1
					if(pct.compareTo(new BigDecimal(1))>0) {
						pct = new BigDecimal(1);
					}
				}
				// WIP = issued minus the share already consumed by assembly. Example: issue 10,
				// needQ 8, pct 0.75 gives 10 - 6 = 4. With pct capped at 1 the consumed share
				// never exceeds needQ, but the result can still be negative when needQ exceeds
				// issue.
				BigDecimal wip = issue.subtract(needQ.multiply(pct));

				RefdocVO result = new RefdocVO();
				result.setTitemNumber(wi);
				result.setTorderNumber(wo);
				result.setQty(wip);		
				// The set dedups only as far as RefdocVO equality allows; the group by already
				// makes each work order and item pair appear once.
				set.add(result);
			}
		} else {
			return set;
		}

		return set;
	}

	/**
	 * Returns valuation totals across all parts, each quantity times average cost and times
	 * standard cost; null only when the aggregate query yields no row.
	 */
	public InventoryTotalResult getInventoryTotalResult()throws DBAccessException{
		String hql = "select sum(pt.onhand*pt.averageCost) as tonhandAvgCost,   "+
		"sum(pt.onOrderQty*pt.averageCost) as tonorderAvgCost,  "+
		"sum(pt.onDemandQty*pt.averageCost) as tondemandAvgCost,  "+
		"sum(pt.workInProcessQty*pt.averageCost) as twipAvgCost,  "+
		"sum(pt.onloanQty*pt.averageCost) as tonloanAvgCost,  "+
		"sum(pt.consignedQty*pt.averageCost) as tconsignedAvgCost,  "+
		"sum(pt.inQualityCheckingQty*pt.averageCost) as tqaAvgCost,  "+
		"sum(pt.minQty*pt.averageCost) as tminAvgCost,  "+
		"sum(pt.maxQty*pt.averageCost) as tmaxAvgCost,  "+
		"sum(pt.shipInProcessQty*pt.averageCost) as tsipAvgCost,  "+
		
		"sum(pt.onhand*pt.standardCost) as tonhandStdCost,   "+
		"sum(pt.onOrderQty*pt.standardCost) as tonorderStdCost,  "+
		"sum(pt.onDemandQty*pt.standardCost) as tondemandStdCost,  "+
		"sum(pt.workInProcessQty*pt.standardCost) as twipStdCost,  "+
		"sum(pt.onloanQty*pt.standardCost) as tonloanStdCost,  "+
		"sum(pt.consignedQty*pt.standardCost) as tconsignedStdCost,  "+
		"sum(pt.inQualityCheckingQty*pt.standardCost) as tqaStdCost,  "+
		"sum(pt.minQty*pt.standardCost) as tminStdCost,  "+
		"sum(pt.maxQty*pt.standardCost) as tmaxStdCost,  "+
		"sum(pt.shipInProcessQty*pt.standardCost) as tsipStdCost  "+
		
		"from PartInventory pt ,Part ps  "+
		"where pt.pk.partNumber = ps.pk.partNumber  "+
		"and pt.pk.partType = ps.pk.partType ";
		
		// Native SQL with short table and column names, run separately from the HQL above. Per
		// issue row it takes issued qty minus the assembled share, rounded to 10 places, times
		// cost, rounded to 4, then sums; a zero work-order qty uses the full issued qty so there
		// is no division by zero.
		String hql2 = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "+				
        " from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa "+				
        "   left join woi on woi.wo = wois.wo and woi.wi = wois.wi "+				
        " where ps.pn = pt.pn "+				
        " and ps.pa = pt.pa "+				
        "  and ps.isdeleted = '0' "+				
        "  and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";
		
		Object[] items = (Object[])queryObject(hql);
		// Only the first row is read; obj.get(0) assumes the SQL always returns at least one row,
		// which an aggregate without group by does.
		List obj = queryWithSqlWithOutOrderBy(hql2, null, null, 0, 1);
		Object wip = obj.get(0);
		
		// Indexes 0 to 9 are the average-cost sums and 10 to 19 the standard-cost sums, in select
		// order; a sum over no PartInventory rows is null, which counts as zero.
		if(items!=null){
			for (int i = 0; i < items.length; i++)
				if (items[i] == null)
					items[i] = BigDecimal.ZERO;
			InventoryTotalResult result = new InventoryTotalResult();
			// All totals are rounded half-up to 2 decimals for display.
			result.setTotalInWareHouseByAvgCost(new BigDecimal(items[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOnorderByAvgCost(new BigDecimal(items[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOndemandByAvgCost(new BigDecimal(items[2].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInWipByAvgCost(new BigDecimal(items[3].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			// The SQL-based WIP total replaces the HQL sum from items[3] whenever it is not null,
			// so the average-cost WIP figure comes from issue rows rather than
			// PartInventory.workInProcessQty. The standard-cost WIP figure is not replaced.
			if(wip != null){
				result.setTotalInWipByAvgCost(new BigDecimal(wip.toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			result.setTotalOnloanByAvgCost(new BigDecimal(items[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnconsignmentByAvgCost(new BigDecimal(items[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInQaByAvgCost(new BigDecimal(items[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMinQtyByAvgCost(new BigDecimal(items[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMaxQtyByAvgCost(new BigDecimal(items[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInShippingNotArByAvgCost(new BigDecimal(items[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInWareHouseByStdCost(new BigDecimal(items[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOnorderByStdCost(new BigDecimal(items[11].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOndemandByStdCost(new BigDecimal(items[12].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInWipByStdCost(new BigDecimal(items[13].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnloanByStdCost(new BigDecimal(items[14].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnconsignmentByStdCost(new BigDecimal(items[15].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInQaByStdCost(new BigDecimal(items[16].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMinQtyByStdCost(new BigDecimal(items[17].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMaxQtyByStdCost(new BigDecimal(items[18].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInShippingNotArByStdCost(new BigDecimal(items[19].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			return result;
		}
		return null;
	}

	/**
	 * Lists packing box items of open proforma invoices for the part, with the sales order item's
	 * delivery date. Returns null, not an empty list, when the query result is null.
	 */
	public ArrayList findBB2PartInSipItemResults(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String hql = "select pfbox.pk, pfbox.quantity, pfbox.customerId, soi.deliveryDate " +
				"from PackingBoxItem as pfbox, ProformaInvoice as pfar, SalesOrderItem as soi " +
				"where pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' " +
				"and pfbox.quantity>0 " +
				"and pfbox.pk.salesOrderNumber=soi.pk.salesOrderNumber " +
				"and pfbox.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber  "+
				"and pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM " +
				"order by pfbox.pk.pfInvoiceNumber, pfbox.pk.packingBoxNumber asc";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			PackingBoxItemPK pfbPk = (PackingBoxItemPK)items[0];
			BigDecimal sipQty = (BigDecimal)items[1];
			String customerId = (String)items[2];
			Date delivery = (Date)items[3];

			BB2PartInSipItemResult itemResult = new BB2PartInSipItemResult();
			itemResult.setPackBoxItemPk(pfbPk);
			itemResult.setQtyInSip(sipQty);
			itemResult.setCustomerId(customerId);
			itemResult.setDeliveryDate(delivery);

			result.add(itemResult);
		}
		return result;
	}

	/**
	 * The qty argument is not used. The sum is null when no matching box item exists, and the
	 * caller gets that null.
	 */
	public BigDecimal getTotalInSipOfPFByPart(BB2Part part, BigDecimal qty) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String tothql = "select sum(pfbox.quantity) from "+
		"PackingBoxItem as pfbox,"+
		"ProformaInvoice as pfar "+
		"where pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM " +
		"and pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' "+
		"and pfbox.quantity>0 ";
		
		BigDecimal total = (BigDecimal)queryObject(tothql,paramNaviList);
		return total;
		
	}

	/**
	 * Same shape as the SIP listing but for receiving boxes on open receivers, using the receiver
	 * ship date as delivery date.
	 */
	private ArrayList findBB2PartInSitItemResults(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String hql = "select prbox.pk, prbox.quantity, prbox.vendorId, pfr.shipDate "+
					 " from PrPackingBoxItem as prbox, PfReceiver as pfr, PurchaseOrderItem as poi "+
					 " where prbox.pk.pfReceiverNumber=pfr.pfReceiverNumber and pfr.status='OPEN' "+
					 " and prbox.quantity>0 "+
					 " and prbox.pk.purchaseOrderNumber=poi.pk.purchaseOrderNumber "+
					 " and prbox.pk.purchaseOrderItemNumber=poi.pk.purchaseOrderItemNumber "+
					 " and prbox.partNumber=:PARTNUMBER and prbox.partType=:PARTTYPE and prbox.partFrom= :PARTFROM "+
					 " order by prbox.pk.pfReceiverNumber, prbox.pk.packingBoxNumber asc";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			PrPackingBoxItemPK pfbPk = (PrPackingBoxItemPK)items[0];
			BigDecimal sitQty = (BigDecimal)items[1];
			String vendorId = (String)items[2];
			Date delivery = (Date)items[3];

			BB2PartInSitItemResult itemResult = new BB2PartInSitItemResult();
			itemResult.setPackBoxItemPk(pfbPk);
			itemResult.setQtyInSit(sitQty);
			itemResult.setVendorId(vendorId);
			itemResult.setDeliveryDate(delivery);

			result.add(itemResult);
		}
		return result;
	}

	/**
	 * On-loan quantity is shipped minus received; the query keeps only rows where that is positive
	 * and the item status is not CLOSED. Example: shipped 5, received 2 gives 3.
	 */
	private ArrayList findBB2PartOnLoanItemResult(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		paramNaviList.put("LNSTATUS", "CLOSED");
		
		String hql = "select lnis.pk, lnis.quantityShip, lnis.status, lnis.quantityRec, lnis.dateShipped,lns.customerId "+
		 " from OnloanShipper as lns, OnloanShipperItem as lnis "+ 
		 " where lns.lnShipperNumber=lnis.pk.lnShipperNumber and (lnis.quantityShip-lnis.quantityRec)>0 "+ 
		 " and lnis.partNumber= :PARTNUMBER and lnis.partType= :PARTTYPE and lnis.partFrom= :PARTFROM " +
		 " and lnis.status != :LNSTATUS";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			OnloanShipperItemPK lniPk = (OnloanShipperItemPK)items[0];
			BigDecimal shippedQuantity = (BigDecimal)items[1];
			String status = (String)items[2];
			BigDecimal recQuantity = (BigDecimal)items[3];
			Date shipDate = (Date)items[4];
			String customerId = (String)items[5];
			
			BB2PartOnLoanItemResult itemResult = new BB2PartOnLoanItemResult();
			BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
			itemResult.setPk(lniPk);
			itemResult.setQty(onloanQty);
			itemResult.setShipDate(shipDate);
			itemResult.setCustomerId(customerId);
			itemResult.setStatus(status);

			result.add(itemResult);
		}
		return result;
	}

	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part, String languageCode) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";
		// Tool-room parts live in Tool and ToolInventory; the entity names are spliced into the
		// HQL, so only these fixed values may go there. getPartFrom must not be null.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.partUnit, ps.shippingWeightUnit, ps.shippingWeight, "+
		" pt.onhand, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		// Only the first matching row is read; null is returned when the part has no inventory
		// row.
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		String partUnit = (String)items[1];
		String weightUnit = (String)items[2];
		// A part saved without a shipping weight weighs nothing here.
		BigDecimal weight = items[3] == null ? BigDecimal.ZERO : new BigDecimal(items[3].toString());
		BigDecimal onhand = new BigDecimal(items[4].toString());
		BigDecimal minqty = new BigDecimal(items[5].toString());
		BigDecimal maxqty = new BigDecimal(items[6].toString());
		BigDecimal yrUsage = new BigDecimal(items[7].toString());
		BigDecimal qtrUsage = new BigDecimal(items[8].toString());

		// The description shown comes from CommonUtil by language code; the description column
		// read from the query is not used.
		String description = CommonUtil.getPartDescription(part, languageCode, this.getSystem());
		
		BB2PartTotalOnhandDetailResult result = new BB2PartTotalOnhandDetailResult();

		result.setPart(part);
		result.setDescription(description);
		result.setMaxQty(maxqty);
		result.setMinQty(minqty);
		result.setQtrUsage(qtrUsage);
		result.setTotalOnhand(onhand);
		result.setUnit(partUnit);
		result.setWeight(weight);
		result.setWeightUnit(weightUnit);
		result.setYrUsage(yrUsage);

		result.setDetails(findBB2PartOnhandByPart(part));
		return result;
	}

	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select ps.description, pt.onOrderQty "+ 
		"from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal order = new BigDecimal(items[1].toString());
		
		BB2PartTotalOnorderDetailResult result = new BB2PartTotalOnorderDetailResult();
		result.setDescription(desc);
      	result.setPart(part);
	 	result.setTotalOnorder(order);
		// Both detail lists are filtered to OPEN status; the null argument leaves that filter
		// unset.
		result.setPoDetails(findPurchaseOrderOnOrderResult(part,null,"OPEN"));
		result.setWoDetails(findWorkOrderOnOrderResult(part,null,"OPEN"));
		
		return result;
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select ps.description, pt.onDemandQty "+ 
		"from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";
		
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		 
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		// Sales order details are OPEN only, while the work order details pass null for the status
		// and so are not narrowed that way.
		result.setSoDetails(findSalesOrderOnDemandResult(part,"",null,"OPEN"));
		result.setWoDetails(findWorkOrderOnDemandResult(part,null,null));
		
		return result;
		
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
 
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}

		String hql = "select ps.description, pt.workInProcessQty "+ 
        "from "+ps+" as ps, "+pt+" as pt where "+
        "ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
        "and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType= :PARTTYPE ";
 
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal wip = new BigDecimal(items[1].toString());
		BB2PartTotalInWipDetailResult result = new BB2PartTotalInWipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInWip(wip);
		result.setDetails(findWorkOrderInWipResult(part));
		
		return result;

	}

	/**
	 * The TOOL ROOM source reads the Tool tables and every other source reads the Part tables.
	 * Null is returned when no description and inventory row matches the part key.
	 */
	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInProcessQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE ";
		// Only the first row is used, since the part number and type form the key.
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			// The quantity goes through toString into BigDecimal so any numeric column type is
			// accepted; a null quantity would throw here.
			BigDecimal sip = new BigDecimal(items[1].toString());
			BB2PartTotalInSipDetailResult result = new BB2PartTotalInSipDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInSip(sip);
			result.setDetails(findBB2PartInSipItemResults(part));
			return result;
		}
		return null;
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInTransactionQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal sit = new BigDecimal(items[1].toString());
			BB2PartTotalInSitDetailResult result = new BB2PartTotalInSitDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInSit(sit);
			result.setDetails(findBB2PartInSitItemResults(part));
			return result;
		}
		return null;
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onloanQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal onloan = new BigDecimal(items[1].toString());
			BB2PartTotalOnloanDetailResult result = new BB2PartTotalOnloanDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalOnloan(onloan);
			result.setDetails(findBB2PartOnLoanItemResult(part));
			return result;
		}
		return null;
	}

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.inQualityCheckingQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal totalInQA = new BigDecimal(items[1].toString());
			BB2PartTotalInQADetailResult result = new BB2PartTotalInQADetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInQA(totalInQA);
			result.setDetails(getAllPartInQAsFor(part));
			return result;
		}
		return null;
	}

	public List<PartInQAVO> getAllPartInQAsFor(BB2Part part) throws DBAccessException {
		return findAllPartInQAsFor(part, 0, Integer.MAX_VALUE);
	}

	/**
	 * This returns header and inventory figures plus the open order and demand breakdowns. Null is
	 * returned when the part has no inventory row.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.revision, ps.hold, ps.drawing, ps.bill, pt.onhand, pt.onOrderQty, " +
				"pt.onDemandQty, pt.workInProcessQty, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage, " +
				"pt.leadTime from "+ps+" as ps, "+pt+" as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				"and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			String rev = (String)items[1];
			String hold = (String)items[2];
			String dwg = (String)items[3];
			String bom = (String)items[4];
			BigDecimal onhand = new BigDecimal(items[5].toString());
			BigDecimal onorder = new BigDecimal(items[6].toString());
			BigDecimal ondemand = new BigDecimal(items[7].toString());
			BigDecimal wip = new BigDecimal(items[8].toString());
			BigDecimal min = new BigDecimal(items[9].toString());
			BigDecimal max = new BigDecimal(items[10].toString());
			BigDecimal yrUsage = new BigDecimal(items[11].toString());
			BigDecimal qtrUsage = new BigDecimal(items[12].toString());
			BigDecimal leadtime = new BigDecimal(items[13].toString());
			
			BB2PartMrpResult result = new BB2PartMrpResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setBom(bom);
			result.setDwg(dwg);
			result.setHold(hold);
			result.setInWip(wip);
			result.setLeadtime(leadtime);
			result.setMaxQty(max);
			result.setMinQty(min);
			result.setOndemand(ondemand);
			result.setOnhand(onhand);
			result.setOnorder(onorder);
			result.setYrUsage(yrUsage);
			result.setQtrUsage(qtrUsage);
			result.setRev(rev);
			
			result.setPurchaseOrderOnOrderResult(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
			result.setWorkOrderOnOrderResult(findWorkOrderOnOrderResult(part, null, "OPEN"));
			// An empty string and null are passed as filters exactly as the finder expects; work
			// order demand is not limited to OPEN here.
			result.setSalesOrderOnDemandResult(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
			result.setWorkOrderOnDemandResult(findWorkOrderOnDemandResult(part, null, null));
			result.setSalesOrderOrphanedResult(findSalesOrderOrphanedResult(part, "", null));
			return result;
		}
		return null;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSipSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIP, new QtyAndMoney());
		// The query has no join condition between PartInventory and Company, so every inventory
		// row pairs with each company row; count and sum are only per part if Company holds one
		// row. Only the first currency group is read.
		String hql = "select count(*) as num, sum(pt.shipInProcessQty*pt.averageCost) as total, co.currency from " +
				"PartInventory pt, Company as co where pt.shipInProcessQty>0 " +
				"group by co.currency";
		// Only the first row is fetched; when there are several currencies the others are ignored.
		List list = this.query(hql,0,1);
		// With no matching rows the INSIP entry stays an empty QtyAndMoney rather than being
		// absent.
		if(list != null && list.size()>0) {
			Object[] items = (Object[])list.get(0);
			BigDecimal  num = new BigDecimal(items[0].toString());
			BigDecimal  total = new BigDecimal(items[1].toString());
			String currency = (String)items[2];
			Money t1 = new Money(currency, total);
			// Qty holds the number of parts with stock in ship-in-process, not a unit total; money
			// is quantity times average cost.
			result.get(BB2QtyAndMoneyMap.INSIP).setMoney(t1);
			result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
		}
		return result;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIT, new QtyAndMoney());
		String hql = "select count(*) as num, sum(pt.shipInTransactionQty*pt.averageCost) as total, co.currency from " +
				"PartInventory pt, Company as co where pt.shipInTransactionQty>0 " +
				"group by co.currency";
		List list = this.query(hql,0,1);
		if(list != null && list.size()>0) {
			Object[] items = (Object[])list.get(0);
			BigDecimal  num = new BigDecimal(items[0].toString());
			BigDecimal  total = new BigDecimal(items[1].toString());
			String currency = (String)items[2];
			Money t1 = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIT).setMoney(t1);
			result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
		}
		return result;
	}

	public BB2QtyAndMoneyMap getPartInventoryInSipAndInSitSummary() throws DBAccessException {
		// The ship-in-process map is the base, and only its INSIT entry is replaced, so both keys
		// are always present.
		BB2QtyAndMoneyMap map = getPartInventoryInSipSummary();
		BB2QtyAndMoneyMap map1 = getPartInventoryInSitSummary();
		map.put(BB2QtyAndMoneyMap.INSIT, map1.get(BB2QtyAndMoneyMap.INSIT));
		return map;
	}

///////////// LOCATION BEGIN ///////////
	public PartOnhandPK addNewLocation(BB2Part part, String location) throws DBAccessException {
		// A null location becomes an empty string, and locations are stored trimmed and
		// upper-cased so " a1" and "A1" give the same key.
		if(location==null) location = "";
		location = location.trim().toUpperCase();
		PartOnhandPK pk = new PartOnhandPK();
		pk.setLocation(location);
		pk.setPartNumber(part.getPartPk().getPartNumber());
		pk.setPartType(part.getPartPk().getPartType());
		// TOOL ROOM parts get a tool on-hand row and all others a part on-hand row, both starting
		// at zero quantity.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ToolOnhandVO vo = new ToolOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
	 		this.addToolOnhand(vo);
		}
		else {
			PartOnhandVO vo = new PartOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
	 		this.addPartOnhand(vo);
		}
		// flushed here so that an existing location of the part is refused to the caller
		this.flushCurrentSession();
		return pk;
	}

	/**
	 * This always lists inventory parts, never tool-room ones.
	 */
	public List findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		return findBB2PartOnDemandListResult(false, compessSuff, firstIndex, maxLength);
	}

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws DBAccessException {
		return  getBB2PartOnDemandListResultsCount(false, compessSuff);
	}

	private List findBB2PartOnDemandListResult(boolean isTool, boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		String ps = "Part";
		String pt = "PartInventory";
		String partFrom = "INVENTORY";
		if(isTool) {
			ps = "Tool";
			pt = "ToolInventory";
			partFrom = "TOOL ROOM";
		}
		String hql = "select ps.pk, ps.description, pt.onhand, pt.onDemandQty, " +
				"pt.onOrderQty, pt.workInProcessQty, pt.shipInProcessQty, pt.shipInTransactionQty " +
				"from "+ps+" as ps, "+pt+" as pt " +
				"where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType " +
				"and pt.onDemandQty>0 ";
		// When this flag is set, only parts whose demand exceeds on hand plus on order are kept,
		// for example demand 10 against 4 on hand and 3 on order.
		if(compessSuff) {
			hql = hql + " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
		}
		List list = this.query(hql, firstIndex, maxLength);
		List results = new ArrayList();
		if(list != null && list.size()>0) {
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] items = (Object[])iter.next();
				PartPK pk = (PartPK)items[0];
				String desc = (String)items[1];
				// These casts assume the inventory quantity columns map to BigDecimal; the
				// single-part lookups above go through toString instead.
				BigDecimal onhand = (BigDecimal)items[2];
				BigDecimal ondemand = (BigDecimal)items[3];
				BigDecimal onorder = (BigDecimal)items[4];
				BigDecimal wip = (BigDecimal)items[5];
				BigDecimal sip = (BigDecimal)items[6];
				BigDecimal sit = (BigDecimal)items[7];

			    BB2PartOnDemandListResult result = new BB2PartOnDemandListResult();
			    result.setDescription(desc);
			    result.setInsip(sip);
			    result.setInsit(sit);
			    result.setInwip(wip);
			    result.setOndemand(ondemand);
			    result.setOnhand(onhand);
			    result.setOnorder(onorder);
			    result.setPart(new BB2Part(pk, partFrom));
		    	results.add(result);
			}
		}
		return results;
	}

	/**
	 * This must build the same filter as findBB2PartOnDemandListResult so the count matches the
	 * paged list.
	 */
	private int getBB2PartOnDemandListResultsCount(boolean isTool, boolean compessSuff) throws DBAccessException {
		String ps = "Part";
		String pt = "PartInventory";
		String partFrom = "INVENTORY";
		if(isTool) {
			ps = "Tool";
			pt = "ToolInventory";
			partFrom = "TOOL ROOM";
		}
		String hql = "select count(*) from "+ps+" as ps, "+pt+" as pt " +
				"where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType " +
				"and pt.onDemandQty>0 ";
		if(compessSuff) {
			hql = hql + " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
		}
		return getCount(hql, null);
	}

	/**
	 * Shipments are read when isOut is true and receipts otherwise. Each DAO call adds to the same
	 * ordered map in turn, so the work order dates are merged after the shipper or purchase order
	 * dates.
	 */
	public LinkedHashMap countLastDate(String pnLike, String paType, Date startDate, boolean isOut) throws DBAccessException {
		LinkedHashMap map = new LinkedHashMap();
		if(isOut) {
			WareHouseShippingDao shDao = new WareHouseShippingDao(this.getBB2Account());
			map = shDao.countMaxShipperShippedDate(pnLike, paType, startDate, map);
			map = shDao.countMaxWOShippedDate(pnLike, paType, startDate, map);
		}
		else {
			WareHouseReceiverDao rnDao = new WareHouseReceiverDao(this.getBB2Account());
			map = rnDao.countMaxPOReceivedDate(pnLike, paType, startDate, map);
			map = rnDao.countMaxWOReceivedDate(pnLike, paType, startDate, map);
		}
		return map;
	}

	public LinkedHashMap<PartPK,BigDecimal> getAllOnOrderMap() throws DBAccessException {
		// Keys keep insertion order: purchase order parts first, sorted by number and type, then
		// parts seen only on work orders. The capacity is only a sizing hint.
		LinkedHashMap<PartPK,BigDecimal> map = new LinkedHashMap(3000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");	// this part should NOT be listed out
		// On order per part is the outstanding purchase quantity, for example 10 ordered and 4
		// received gives 6; fully or over-received lines are excluded by
		// quantityOrdered>quantityReceived.
		String hql = "select partNumber, partType, sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem " +
				"where status=:STATUS and quantityOrdered>quantityReceived and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		List temp = this.queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal)items[2];
				// The query groups by part number and type, so a key repeats within one result
				// only if toString yields equal values for distinct groups; the merge matters
				// mainly when the work order pass adds to a purchase order total.
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		// WO
		hql = "select partNumber, partType, sum(quantity-quantityAsm) as onorder from WorkOrderItem " +
				"where status=:STATUS and quantity>quantityAsm and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		temp = this.queryWithOutOrderBy(hql, pmap);
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal)items[2];
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		return map;
	}

	public LinkedHashMap<PartPK,BigDecimal> getAllOnDemandMap() throws DBAccessException {
		LinkedHashMap<PartPK,BigDecimal> map = new LinkedHashMap(2000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");	// this part should NOT be listed out
		// Demand counts what is still neither shipped nor in ship-in-process, for example 10
		// ordered, 3 shipped and 2 in process gives 5.
		String hql = "select partNumber, partType, sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem " +
				"where status=:STATUS and quantityOrdered>quantityShipped+sipQty and partNumber!=:PN " +
				"and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		List temp = this.queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				// Part number and type are upper-cased here so sales order rows merge with work
				// order rows under the same key even when stored case differs; the on-order map
				// does not do this.
				PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
				BigDecimal qty = (BigDecimal)items[2];
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		// WO
		hql = "select wois.partNumber, wois.partType, sum(wois.quantity-wois.issueQuantity) as ondemand " +
				"from WorkOrderItem woi,WorkOrderItemIssue wois " +
				"where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
				"and woi.status=:STATUS and wois.quantity!=wois.issueQuantity and wois.partNumber!=:PN " +
				"and wois.partFrom=:PF group by wois.partNumber, wois.partType order by wois.partNumber, wois.partType";
		temp = this.queryWithOutOrderBy(hql, pmap);
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
				BigDecimal qty = (BigDecimal)items[2];
				// Work order issue lines with equal quantities are already dropped by the query,
				// so a net zero here can only come from the summed differences cancelling out;
				// such parts are left out of the map rather than stored with zero.
				if(qty.compareTo(BigDecimal.ZERO)==0) continue;
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		return map;
	}

	/**
	 * Gets all of inwip
	 * @return the map contains all
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<PartPK, BigDecimal> getAllInWipMap()
			throws DBAccessException {
		// The map keeps the query order (part number, then type). Callers that walk it get parts
		// in that order.
		LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap<PartPK, BigDecimal>(1000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");

		// build hql string
		String hql = "select wois.partNumber, wois.partType,  sum(wois.issueQuantity-round(wois.quantity*woi.quantityAsm/woi.quantity,4)) as wip  from WorkOrderItem woi,WorkOrderItemIssue wois "
				+ " where woi.pk.workOrderNumber=wois.pk.workOrderNumber "
				+ " and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber "
				+ " and woi.quantity>0 and woi.quantity>woi.quantityAsm "
				+ " and woi.quantityAsm>=0 "
				+ " and woi.status=:STATUS and wois.partNumber!=:PN "
				+ " and wois.partFrom=:PF group by wois.partNumber, wois.partType "
				+ " order by wois.partNumber, wois.partType ";

		// query
		List temp = queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal) items[2];
				// A null sum or a part that has given back more than it took counts as zero, so no
				// part drags the map below zero.
				if (qty == null || qty.compareTo(BigDecimal.ZERO) < 0)
					qty = BigDecimal.ZERO;
				// Repeated keys are summed rather than overwritten, so this map stays correct even
				// if one key arrives in several rows.
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}

		return map;
	}

	/**
	 * Gets the bb2 parts average usage map
	 * @return the map
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<PartPK, BigDecimal> getAllUsageMap(Date startDate)
			throws DBAccessException {
		LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap<PartPK, BigDecimal>(2000);
		// With no start date, the window starts at BB2Util.getDateAfter(-1, Calendar.YEAR). The same default
		// is used by every usage method here.
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, Calendar.YEAR);

		java.sql.Date start = new java.sql.Date(startDate.getTime());

		HashMap pmap = new HashMap();
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");
		pmap.put("FDATE", start);

		// build hql string
		String hql = "select partNumber, partType, sum(quantityShip) as usage from ShipperItem "
				+ "where dateShipped>:FDATE and quantityShip>0 "
				+ "and partNumber!=:PN "
				+ "and partFrom=:PF "
				+ "group by partNumber, partType "
				+ "order by partNumber, partType";

		// query
		List temp = queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = new BigDecimal(items[2].toString());
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}

		// Work order issues are added onto the shipment totals already in the map. Parts with only
		// issues are appended after all parts from the shipment query.
		hql = "select partNumber, partType, sum(issueQuantity) as usage from WorkOrderItemIssue "
				+ "where dateIssued>:FDATE and issueQuantity>0 "
				+ "and partNumber!=:PN "
				+ "and partFrom=:PF "
				+ "group by partNumber, partType "
				+ "order by partNumber, partType";
		temp = queryWithOutOrderBy(hql, pmap);
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = new BigDecimal(items[2].toString());
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}
		return map;
	}

	public BigDecimal getSumOfOnOrder(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		// PurchaseOrderItem
		String hql = "select sum(quantityOrdered-quantityReceived) as onorder "
				+ "from PurchaseOrderItem "
				+ "where status=:STATUS and quantityOrdered>quantityReceived "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItem
		hql = "select sum(quantity-quantityAsm) as onorder "
				+ "from WorkOrderItem "
				+ "where status=:STATUS and quantity>quantityAsm "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		return sum;
	}

	public BigDecimal getSumOfOnDemand(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		// SalesOrderItem
		String hql = "select sum(quantityOrdered-quantityShipped-sipQty) as ondemand "
				+ "from SalesOrderItem "
				+ "where status=:STATUS and quantityOrdered>quantityShipped+sipQty "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItemIssue
		hql = "select sum(wois.quantity-wois.issueQuantity) as ondemand "
				+ "from WorkOrderItem woi,WorkOrderItemIssue wois "
				+ "where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber and woi.status=:STATUS "
				+ "and wois.quantity!=wois.issueQuantity "
				+ "and wois.partNumber=:PN and wois.partType=:PT and wois.partFrom=:PF "
				+ "group by wois.partNumber, wois.partType, wois.partFrom ";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		return sum;
	}

	public BigDecimal getSumOfUsage(BB2Part part, Date startDate)
			throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, Calendar.YEAR);

		java.sql.Date start = new java.sql.Date(startDate.getTime());

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());
		pmap.put("FDATE", start);

		// ShipperItem
		String hql = "select sum(quantityShip) as usage from ShipperItem "
				+ "where dateShipped>:FDATE and quantityShip>0 "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItemIssue
		hql = "select sum(issueQuantity) as usage from WorkOrderItemIssue "
				+ "where dateIssued>:FDATE and issueQuantity>0 "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// minus RMA Received
		hql = "select sum(rmari.quantityRcv) as usage from RMAReceiver rmar left join rmar.items rmari "
				+ "where rmari.quantityRcv > 0 "
				+ "and rmari.partNumber=:PN "
				+ "and rmari.partType=:PT "
				+ "and rmari.partFrom=:PF "
				+ "and rmar.dateReceived > :FDATE "
				+ "group by rmari.partNumber, rmari.partType, rmari.partFrom ";

		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.subtract(new BigDecimal(temp.toString()));

		return sum;
	}

	public int getHighUsagePartCount(Date date) throws DBAccessException {
		if (date == null)
			date = BB2Util.getDateAfter(-1, Calendar.YEAR);

		java.sql.Date start = new java.sql.Date(date.getTime());

		// The count runs over a union of shipment groups and issue rows within the same date
		// window used by findHighUsagePart, and is used with it for paging.
		String sql = "select count(pn) from ( select pn "
				+ " from sois where date_shipped>:STARTDATE group by pn/*,pn"
				+ " ,description*/ union all select pn "
				+ " from wois where date_issued>:STARTDATE"
				+ " ) as t";
		HashMap map = new HashMap();
		map.put("STARTDATE", start);

		return super.getSqlCount(sql, map);
	}

	public Collection<HighUsagePartResult> findHighUsagePart(Date date,
			int firstIndex, int maxLength) throws DBAccessException {
		if (date == null)
			date = BB2Util.getDateAfter(-1, Calendar.YEAR);

		java.sql.Date start = new java.sql.Date(date.getTime());

		// Each source is split into calendar quarters by QUARTER(). A window longer than a year
		// therefore adds the same quarter from different years together. RMA receipts go in as
		// negative amounts, so a quarter can come out below zero.
		String sql = "select pn,pa,/*description,*/sum(q1) as q1,sum(q2)as q2,sum(q3) as q3, sum(q4) as q4,sum(q1+q2+q3+q4) as qty from ( "
				+ "select pn,pa, /*description,*/ sum(case QUARTER(date_shipped) when 1 then qty_ship else 0 end) as q1, sum(case QUARTER(date_shipped) when 2 then qty_ship else 0 end) as q2, sum(case QUARTER(date_shipped) when 3 then qty_ship else 0 end) as q3, sum(case QUARTER(date_shipped) when 4 then qty_ship else 0 end) as q4 from sois where date_shipped>:STARTDATE group by pn,pa /*,description*/ union all "
				+ "select pn,pa, /*description,*/ sum(case QUARTER(date_issued) when 1 then isu else 0 end) as q1, sum(case QUARTER(date_issued) when 2 then isu else 0 end) as q2, sum(case QUARTER(date_issued) when 3 then isu else 0 end) as q3, sum(case QUARTER(date_issued) when 4 then isu else 0 end) as q4 from wois where date_issued>:STARTDATE group by pn,pa /* ,description*/ union all "
				+ " select pn,pa, sum(case QUARTER(date_received) when 1 then 0 - rmair.qty_rcv else 0 end ) as q1, sum(case QUARTER(date_received) when 2 then 0 - rmair.qty_rcv else 0 end) as q2, sum(case QUARTER(date_received) when 3 then 0 - rmair.qty_rcv else 0 end) as q3, sum(case QUARTER(date_received) when 4 then 0 - rmair.qty_rcv else 0 end) as q4 "
				+ " from rmar left join rmair on rmar.rn = rmair.rn "
				+ " where rmar.date_received > :STARTDATE "
				+ " group by rmair.pn,rmair.pa "
				+ " ) as t group by pn ,pa /*,description */";

		HashMap map = new HashMap();
		map.put("STARTDATE", start);

		// Only these six columns are mapped. The summed qty column is not read, and the yearly
		// total is rebuilt below from the four quarters.
		Map mapType = new LinkedHashMap();
		mapType.put("pn", StandardBasicTypes.STRING);
		mapType.put("pa", StandardBasicTypes.STRING);
		mapType.put("q1", StandardBasicTypes.DOUBLE);
		mapType.put("q2", StandardBasicTypes.DOUBLE);
		mapType.put("q3", StandardBasicTypes.DOUBLE);
		mapType.put("q4", StandardBasicTypes.DOUBLE);

		List list = super.queryWithSqlWithOrderBy(sql, map, mapType, firstIndex,
				maxLength);
		Collection<HighUsagePartResult> result = new ArrayList<HighUsagePartResult>();
		Iterator it = null;
		if (!list.isEmpty()) {
			it = list.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o == null)
					continue;

				Object[] i = (Object[]) o;
				String partNumber = String.valueOf(i[0]);
				String partType = String.valueOf(i[1]);

				// Quarter sums come back as doubles. The BigDecimal values built from them carry
				// double rounding, not the exact database decimals.
				Double q1 = Double.valueOf(i[2].toString());
				Double q2 = Double.valueOf(i[3].toString());
				Double q3 = Double.valueOf(i[4].toString());
				Double q4 = Double.valueOf(i[5].toString());

				HighUsagePartResult highUsagePart = new HighUsagePartResult();
				// Every result is labelled INVENTORY, whatever source the row came from.
				highUsagePart.setPart(new BB2Part(partNumber, partType,
						"INVENTORY"));
				highUsagePart.setQtr1Qty(BigDecimal.valueOf(q1));
				highUsagePart.setQtr2Qty(BigDecimal.valueOf(q2));
				highUsagePart.setQtr3Qty(BigDecimal.valueOf(q3));
				highUsagePart.setQtr4Qty(BigDecimal.valueOf(q4));
				// The yearly total is q1+q2+q3+q4 computed here, and it includes the negative RMA
				// amounts.
				highUsagePart.setYtrQty(BigDecimal.valueOf(q1 + q2 + q3 + q4));

				result.add(highUsagePart);
			}
		}

		return result;
	}

	/**
	 * Finds the inventory results for the given BB2 parts
	 * 
	 * @param bb2Parts the bb2 parts
	 * @return the inventory results for the parts
	 */
	public List<BB2PartInventoryResult> findBB2PartInventoryResults(
			HashSet<BB2Part> bb2Parts) throws DBAccessException {
		// One query runs per part. The order of the results follows the iteration order of the
		// HashSet, not any sort.
		ArrayList result = new ArrayList();
		for (BB2Part part : bb2Parts)
			result.add(findBB2PartInventoryResult(part));
		return result;
	}

	public BB2PartInventoryResult findBB2PartInventoryResult(BB2Part part)
			throws DBAccessException {

		String s = "";
		// Tool room parts are read from ToolInventory, all others from PartInInventory. The entity
		// name comes only from these two literals.
		if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom()))
			s = "ToolInventory";
		else
			s = "PartInventory";

		String hql = "select pt.onhand, "
				+ " pt.onOrderQty, "
				+ " pt.onDemandQty, "
				+ " pt.workInProcessQty, "
				+ " pt.shipInProcessQty, "
				+ " pt.shipInTransactionQty, "
				+ " pt.averageCost "
				+ " from "
				+ s
				+ " as pt "
				+ " where pt.pk.partNumber=:PN and pt.pk.partType=:PA ";

		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		Object[] obj = (Object[]) queryObject(hql, map);

		BB2PartInventoryResult item = new BB2PartInventoryResult(part);
		// When no inventory row exists, the result holds only the part and every quantity keeps
		// its default from BB2PartInventoryResult.
		if (obj != null && obj.length == 7) {
			item.setOnhand((BigDecimal) obj[0]);
			item.setOnOrderQty((BigDecimal) obj[1]);
			item.setOnDemandQty((BigDecimal) obj[2]);
			item.setWorkInProcessQty((BigDecimal) obj[3]);
			item.setShipInProcessQty((BigDecimal) obj[4]);
			item.setShipInTransactionQty((BigDecimal) obj[5]);
			item.setAvgcost((BigDecimal) obj[6]);
		}
		return item;
	}

	/**
	 * Gets the part onhand counting in location level
	 * 
	 * @param part the bb2 part
	 * @return the LinkedHashMap<String, BigDecimal>
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<String, BigDecimal> getLocationOnhand(BB2Part part)
			throws DBAccessException {
		LinkedHashMap<String, BigDecimal> res = new LinkedHashMap<String, BigDecimal>();
		// A null part or key gives an empty map, not an exception.
		if (part == null || part.getPartPk() == null)
			return res;

		String ptod = "PartOnhand";
		// The partFrom value is trimmed here before comparing, unlike the check in
		// findBB2PartInventoryResult.
		if (part.getPartFrom() != null
				&& part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"))
			ptod = "ToolOnhand";

		// build hql
		String hql = "select pk.location,onHandQuantity from " + ptod + " "
				+ "where pk.partNumber=:PN and pk.partType=:PA "
				+ "order by pk.location";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		List list = queryWithOutOrderBy(hql, map);

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] is = (Object[]) it.next();
				String locate = (String) is[0];
				BigDecimal qty = new BigDecimal(is[1].toString());
				// Sorted by location, so the LinkedHashMap lists locations in that order. A
				// repeated location would keep only its last quantity.
				res.put(locate, qty);
			}
		}
		return res;
	}

	/**
	 * Adds the given po
	 * @param po wanted to be saved
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA addPartInQA(PartInQA po) throws DBAccessException {
		return (PartInQA) add(po, po.getIi());
	}

	/**
	 * Adds the given vo
	 * @param vo wanted to be saved
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO addPartInQA(PartInQAVO vo) throws DBAccessException {
		// The VO is turned into a PO, saved, and the saved PO is turned back, so the caller gets
		// the stored state.
		return (PartInQAVO) PVFactory.getInstance().getVO(addPartInQA((PartInQA) PVFactory.getInstance().getPO(vo)));
	}

	/**
	 * Updates po
	 * @param po wanted to be updated
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA updatePartInQA(PartInQA po) throws DBAccessException {
		update(po);
		// The record is read back by its id after the update, so the return value reflects what
		// the database holds.
		return getPartInQAPO(po.getIi());
	}

	/**
	 * Updates vo
	 * @param vo wanted to be updated
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO updatePartInQA(PartInQAVO vo) throws DBAccessException {
		return (PartInQAVO) PVFactory.getInstance().getVO(updatePartInQA(
				(PartInQA) PVFactory.getInstance().getPO(vo)));
	}

	/**
	 * Deletes the po by id
	 * @param ii is the po id wanted to be deleted
	 * @throws DBAccessException if something goes wrong
	 */
	public void deletePartInQA(Integer ii) throws DBAccessException {
		deletePO(PartInQA.class, ii);
	}

	/**
	 * Deletes the po by the given part number, type, from and receivedFrom
	 * @param part the bb2 part
	 * @param receivedFrom where the part was received from
	 * @throws DBAccessException if something goes wrong
	 */
	public void deletePartInQA(BB2Part part, String receivedFrom)
			throws DBAccessException {
		String hql = "delete from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF";

		HashMap<String, String> map = new HashMap<String, String>();
		// Every criterion is trimmed and upper-cased before matching. Null values in the part or
		// receivedFrom throw a NullPointerException before any delete runs.
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());

		delete(hql, map);
	}

	/**
	 * Gets the po by ii
	 * @param ii is the pk wanted to be found
	 * @return the instance of PartInQA
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA getPartInQAPO(Integer ii) throws DBAccessException {
		return (PartInQA) findPoByPk(PartInQA.class, ii);
	}

	/**
	 * Gets the PartInQA by ii
	 * @param ii is the pk wanted to be found
	 * @return the instance of PartInQAVO
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO getPartInQA(Integer ii) throws DBAccessException {
		return (PartInQAVO) findByPk(PartInQA.class, ii);
	}

	/**
	 * Returns true if there is a PartInQA with the given ii
	 * @param ii is the pk wanted to be found
	 * @return true if there is a PartInQA with the given ii
	 * @throws DBAccessException if something goes wrong
	 */
	public boolean isPartInQA(Integer ii) throws DBAccessException {
		String hql = "select count(*) from PartInQA where ii=:II";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);

		return isExist(hql, map);
	}

	/**
	 * Finds PartInQA by the given criteria
	 * 
	 * @param pnLike the bb2 part number
	 * @param pnType the bb2 part type
	 * @param pnFrom the bb2 part from
	 * @param receivedBy the named user received this bb2 part record
	 * @param receivedFrom where this bb2 part record was received from
	 * @param ncrNumber the ncrNumber for this bb2 part record
	 * @param firstIndex the first item of the result
	 * @param maxLength the total maxLength of the result
	 * @return the matching parts in qa
	 * @throws DBAccessException if something goes wrong
	 */
	public List<PartInQAVO> findPartInQAs(String pnLike, String pnType,
			String pnFrom, String receivedBy, String receivedFrom,
			String ncrNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		// Null part number and type become empty strings, which the checks below treat as no
		// filter.
		pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
		pnType = (pnType == null) ? "" : pnType.trim().toUpperCase();

		String hql = "from PartInQA where 1=1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Part number, receivedBy and receivedFrom are prefix matches: the upper-cased value gets
		// a trailing % wildcard.
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql = hql + " and partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		// A type of ALL, in any case, means no type filter.
		if (pnType != null && !"".equals(pnType.trim())
				&& !"ALL".equals(pnType.trim().toUpperCase())) {
			hql = hql + " and partType = :PA";
			map.put("PA", pnType.trim().toUpperCase());
		}
		// A null partFrom means no filter. Any other value that is not TOOL ROOM is searched as
		// INVENTORY.
		if (pnFrom != null) {
			// Default value is INVENTORY
			pnFrom = ("TOOL ROOM".equals(pnFrom.trim().toUpperCase())) ? "TOOL ROOM" : "INVENTORY";
			hql = hql + " and partFrom = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		if (receivedBy != null && !"".equals(receivedBy.trim())) {
			hql = hql + " and receivedBy like :RB";
			map.put("RB", receivedBy.trim().toUpperCase() + "%");
		}
		if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
			hql = hql + " and receivedFrom like :RF";
			map.put("RF", receivedFrom.trim().toUpperCase() + "%");
		}
		// A non-null NCR number also matches records whose NCR number is empty. Null skips the NCR
		// filter altogether.
		if (ncrNumber != null) {
			hql = hql + " and (ncrNumber = :NCR or ncrNumber='')";
			map.put("NCR", ncrNumber.trim().toUpperCase());
		}

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Gets the PartInQAs count by the given criteria
	 * 
	 * @param pnLike the bb2 part number
	 * @param pnType the bb2 part type
	 * @param pnFrom the bb2 part from
	 * @param receivedBy the named user received this bb2 part record
	 * @param receivedFrom where this bb2 part record was received from
	 * @param ncrNumber the ncrNumber for this bb2 part record
	 * @return the count of the matching parts in qa
	 * @throws DBAccessException if something goes wrong
	 */
	public int getPartInQAsCount(String pnLike, String pnType, String pnFrom,
			String receivedBy, String receivedFrom, String ncrNumber)
			throws DBAccessException {
		// These filters must stay the same as in findPartInQAs, or the count will not match the
		// pages that query returns.
		pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
		pnType = (pnType == null) ? "" : pnType.trim().toUpperCase();

		String hql = "select count(*) from PartInQA where 1=1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql = hql + " and partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		if (pnType != null && !"".equals(pnType.trim())
				&& !"ALL".equals(pnType.trim().toUpperCase())) {
			hql = hql + " and partType = :PA";
			map.put("PA", pnType.trim().toUpperCase());
		}
		if (pnFrom != null) {
			// Default value is INVENTORY
			pnFrom = ("TOOL ROOM".equals(pnFrom.trim().toUpperCase())) ? "TOOL ROOM" : "INVENTORY";
			hql = hql + " and partFrom = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		if (receivedBy != null && !"".equals(receivedBy.trim())) {
			hql = hql + " and receivedBy like :RB";
			map.put("RB", receivedBy.trim().toUpperCase() + "%");
		}
		if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
			hql = hql + " and receivedFrom like :RF";
			map.put("RF", receivedFrom.trim().toUpperCase() + "%");
		}
		if (ncrNumber != null) {
			hql = hql + " and (ncrNumber = :NCR or ncrNumber='')";
			map.put("NCR", ncrNumber.trim().toUpperCase());
		}

		return getCount(hql, map);
	}

	/**
	 * Finds all PartInQA records
	 */
	public List findAllPartInQAs(int firstIndex, int maxLength)
			throws DBAccessException {
		// All criteria null means no filters, so every PartInQA record is paged through.
		return findPartInQAs(null, null, null, null, null, null, firstIndex,
				maxLength);
	}

	/**
	 * Gets the total count for all PartInQA
	 */
	public int getAllPartInQAsCount() throws DBAccessException {
		return getPartInQAsCount(null, null, null, null, null, null);
	}

	/**
	 * Finds All PartInQA by the given part
	 * @param part to be searched
	 */
	public List findAllPartInQAsFor(BB2Part part, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(),
				part.getPartFrom(), null, null, null, firstIndex, maxLength);
	}

    /**
     * find all partsInQA total result count for given part
     *
     * @param part as BB2Part object
     * @return int
     */
    public int getAllPartInQAsCountFor(BB2Part part) throws DBAccessException {
        return this.getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null);
    }

    /**
     * find all partsInQA for given part and ncr number
     *
     * @param part      BB2Part
     * @param ncrNumber String
     * @return List
     */
    public List getAllPartInQAsfor(BB2Part part, String ncrNumber) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, ncrNumber, 0, Integer.MAX_VALUE);
    }

    public List getAllPartInQAsWithoutNCR(BB2Part part) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", 0, Integer.MAX_VALUE);
    }

    public List findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", firstIndex, maxLength);
    }

    public int getAllPartInQAsWithoutNCRCount(BB2Part part) throws DBAccessException {
        return this.getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "");
    }

    public List<PartInQAVO> findAllPartInQAsWithoutNCR(String partNumber, int firstIndex, int maxLength) throws DBAccessException {
        return this.findPartInQAs(partNumber, null, null, null, null, "", firstIndex, maxLength);
    }

    public int getAllPartInQAsWithoutNCRCount(String partNumber) throws DBAccessException {
        return this.getPartInQAsCount(partNumber, null, null, null, null, "");
    }

    public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength) throws DBAccessException {

        // Any pnFrom other than "TOOL ROOM" (ignoring case), including null, is treated as
        // "INVENTORY", so the pn_from filter below is always applied. The inventory table is then
        // "tp" for tool room and "pt" otherwise.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // pnFrom is concatenated into the SQL as a literal column. This is only acceptable because
        // line 76 has reduced it to one of two fixed strings. Any other caller-supplied text must
        // go through the parameter map instead.
        String sql = " select pt.qa as inQAQty,temp_qa.sum as totalQty,pt.pn as partNumber, pt.pa as partType,'" + pnFrom + "' as partFrom"
                + " from " + inventory + " pt left join (select sum(qty) as sum,pn as pn,"
                + " pa as pa,pn_from as pf from pt_qa where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        // The outer "where temp_qa.sum != pt.qa" keeps only parts whose QA row total differs from
        // the inventory QA quantity. A part with no pt_qa rows has a null sum, and a comparison
        // with null is not true, so such parts are dropped despite the left join.
        sql += " group by pn,pa,pn_from)"
                + " temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa"
                + " where temp_qa.sum != pt.qa"
                + " order by pt.pn ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        List<AuditPartInQAResult> qaList = new ArrayList<AuditPartInQAResult>();
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object[] element = (Object[]) iter.next();
            AuditPartInQAResult result = new AuditPartInQAResult();
            BigDecimal inQAQty = (BigDecimal) element[0];
            // The sum column can come back as a non-BigDecimal numeric type, so it is converted
            // through its string form. A null is read as zero.
            BigDecimal totalQty = element[1] == null ? BigDecimal.ZERO : new BigDecimal(element[1].toString());
            String partNumber = (String) element[2];
            String partType = (String) element[3];
            String partFrom = element[4].toString();
            partFrom = Constant.PartFrom.filter(partFrom);
            result.setInQAQty(inQAQty);
            result.setTotalQty(totalQty);
            result.setPartNumber(partNumber);
            result.setPartType(partType);
            result.setPartFrom(partFrom);
            qaList.add(result);
        }
        return qaList;

    }

    public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom) throws DBAccessException {

        // This must stay identical to findTotalAuditPartInQA, which shares the same pnFrom
        // normalisation and SQL filters. If the two drift apart, the count will not match the
        // pages returned.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // This is the same inner query as findTotalAuditPartInQA with count(*) in place of the
        // column list. The trailing order by is kept so both statements share their text.
        String sql = "select count(*) from " + inventory + " pt left join (select sum(qty) as sum,pn as pn,"
                + " pa as pa,pn_from as pf from pt_qa where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        sql += " group by pn,pa,pn_from)"
                + " temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa"
                + " where temp_qa.sum != pt.qa"
                + " order by pt.pn ";
        return this.getSqlCount(sql, map, false);
    }

    /**
     * find audit partInQA for the given part number prefix, part type and part from
     *
     * @param pnLike part number prefix
     * @param pnType part type
     * @param pnFrom part from
     * @return Collection of AuditPartInQAResult
     * @throws DBAccessException DBAccessException
     */
    public Collection<AuditPartInQAResult> getAuditPartInQA(String pnLike, String pnType, String pnFrom) throws DBAccessException {

        // pnFrom is normalised the same way here, choosing between the "tp" and "pt" inventory
        // tables. pt_qa rows are then restricted to the matching pn_from.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // The left join to qn keeps QA rows whose NCR number has no qn record. For those rows
        // ncrStatus is null.
        String sql = "select pt_qa.pn as partNumber, pt_qa.pa as partType, pt.qa as inQAQty, pt_qa.qty as quantity, pt_qa.qn as ncrNumber, qn.status as ncrStatus from ";
        sql += inventory + " pt, pt_qa left join qn on pt_qa.qn=qn.qn "
                + " where pt_qa.pn = pt.pn and pt_qa.pa = pt.pa ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        sql += " order by pt_qa.pn,pt_qa.qn";
        return this.findBySqlTransformer(sql, map, AuditPartInQAResult.class);
    }

    /**
     * find partInQA for part and receivedFrom
     *
     * @param part         as BB2Part object
     * @param receivedFrom as String object
     * @return PartInQA object
     * @throws DBAccessException if failed
     */
    public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom) throws DBAccessException {
        // part and receivedFrom must be non-null, and so must the part's number, type and from,
        // because each is trimmed and upper-cased before binding. The rows are ordered by
        // receivedDate, oldest first, so queryObject's pick is the oldest matching row.
        String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF order by receivedDate asc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber().trim().toUpperCase());
        map.put("PA", part.getPartType().trim().toUpperCase());
        map.put("PF", part.getPartFrom().trim().toUpperCase());
        map.put("RF", receivedFrom.trim().toUpperCase());
        return (PartInQA) this.queryObject(hql, map);

    }

    /**
     * find partInQA for part, receivedFrom and ncr number
     *
     * @param part         as BB2Part object
     * @param receivedFrom as String object
     * @param nurNumber    ncr number
     * @return PartInQA object
     * @throws DBAccessException if failed
     */
    public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
        String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber().trim().toUpperCase());
        map.put("PA", part.getPartType().trim().toUpperCase());
        map.put("PF", part.getPartFrom().trim().toUpperCase());
        map.put("RF", receivedFrom.trim().toUpperCase());
        // Unlike the other keys, the NCR number is bound as given, without trimming or
        // upper-casing. It must already match the stored form exactly.
        map.put("NCR", nurNumber);
        return (PartInQA) this.queryObject(hql, map);

    }

    /**
     * get part keys of inventories moved in or out since the given start date
     *
     * @param start as java.util.Date
     * @return LinkedHashSet<PartPK> the result
     * @throws DBAccessException if failed
     */
    public Set<PartPK> getPartPKListOnUsage(Date start) throws DBAccessException {
        // A LinkedHashSet keeps the part-number order of the query and drops duplicate keys.
        Set<PartPK> result = new LinkedHashSet<PartPK>();
        // A null start falls back to BB2Util.getDateAfter(-1, Calendar.YEAR).
        if (start == null) {
            start = BB2Util.getDateAfter(-1, Calendar.YEAR);
        }
        String hql = "select pk from PartInventory where (lastOutDate>=:OUTSTART or lastInDate>=:INSTART ) order by pk.partNumber asc";
        // The date is converted to java.sql.Date, and the same value is bound to both the out-date
        // and in-date parameters. A part therefore qualifies if either date is on or after the
        // start.
        java.sql.Date date = new java.sql.Date(start.getTime());
        HashMap map = new HashMap();
        map.put("OUTSTART", date);
        map.put("INSTART", date);
        List temp = this.query(hql, map);
        if (temp != null) {
            Iterator iter = temp.iterator();
            while (iter.hasNext()) {
                PartPK item = (PartPK) iter.next();
                result.add(item);
            }
        }
        return result;
    }

    /**
     * get parts list in ShipperItem and WorkOrderItemIssue by given start date
     *
     * @param startDate as java.util.Date
     * @return LinkedHashSet<BB2Part> the result
     * @throws DBAccessException if failed
     */
    public Set<BB2Part> getAllPartsOnUsage(Date startDate) throws DBAccessException {
        return getAllPartsOnUsage(startDate, "INVENTORY");
    }

    /**
     * This collects parts shipped or issued after startDate that have a positive quantity,
     * excluding part number "NA". A null or blank pff means "INVENTORY". Shipped parts come first,
     * then issued parts, and the set drops parts found in both.
     */
    private Set<BB2Part> getAllPartsOnUsage(Date startDate, String pff) throws DBAccessException {
        Set<BB2Part> result = new LinkedHashSet<BB2Part>(2000);
        if (startDate == null) {
            startDate = BB2Util.getDateAfter(-1, Calendar.YEAR);
        }
        java.sql.Date start = new java.sql.Date(startDate.getTime());
        pff = (pff == null || "".equals(pff.trim())) ? "INVENTORY" : pff.trim().toUpperCase();
        HashMap pmap = new HashMap();
        pmap.put("PF", pff);
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);
        // The comparison is strictly after FDATE, so movements on the start date itself are
        // excluded. This differs from getPartPKListOnUsage, which uses >=.
        String hql = "select partNumber, partType, partFrom from ShipperItem where dateShipped>:FDATE and quantityShip>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        List temp = this.queryWithOutOrderBy(hql, pmap);
        Object[] items;
        String pn, pa;
        String pf;
        BB2Part p;
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                items = (Object[]) it.next();
                if (items == null) {
                    continue;
                }
                // Defaults are reset on each row, so a short row cannot inherit the previous row's
                // values. A row with all three columns overwrites every default.
                pn = "";
                pa = "P/A";
                pf = "INVENTORY";
                if (items.length > 0) {
                    pn = items[0].toString().trim().toUpperCase();
                }
                if (items.length > 1) {
                    pa = items[1].toString().trim().toUpperCase();
                }
                if (items.length > 2) {
                    pf = items[2].toString().trim().toUpperCase();
                }
                p = new BB2Part(pn, pa, pf);
                result.add(p);
            }
        }
        // The same parameter map is reused for WorkOrderItemIssue, which has the same keys: PF, PN
        // and FDATE.
        hql = "select partNumber, partType, partFrom from WorkOrderItemIssue where dateIssued>:FDATE and issueQuantity>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                items = (Object[]) it.next();
                if (items == null) {
                    continue;
                }
                pn = "";
                pa = "P/A";
                pf = "INVENTORY";
                if (items.length > 0) {
                    pn = items[0].toString().trim().toUpperCase();
                }
                if (items.length > 1) {
                    pa = items[1].toString().trim().toUpperCase();
                }
                if (items.length > 2) {
                    pf = items[2].toString().trim().toUpperCase();
                }
                p = new BB2Part(pn, pa, pf);
                result.add(p);
            }
        }
        return result;
    }

    public List<BB2PartByDateResult> findPartByDate(Date dateFrom, int firstIndex,int maxLength) throws DBAccessException {

        List<BB2PartByDateResult> res = new ArrayList<BB2PartByDateResult>();
        // Parts are paged here with firstIndex and maxLength. The per-part queries below also
        // receive firstIndex and maxLength, so a firstIndex above 0 can skip their single grouped
        // row.
        String hql = "select ps.pk.partNumber as partNumber, ps.pk.partType as partType, pt.onhand as newOnhand, sum(pt.onhand*pt.averageCost) as newTotalCost from Part ps left join ps.partInventory as pt ";
        hql += " group by ps.pk.partNumber order by ps.pk.partNumber asc";
        List list = this.query(hql,firstIndex,maxLength);

        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[]) iter.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                BigDecimal newOnhand = (BigDecimal) items[2];
                BigDecimal newTotalCost = (BigDecimal) items[3];
                BB2PartByDateResult result = new BB2PartByDateResult();
                result.setNewOnhand(newOnhand);
                result.setNewTotalCost(newTotalCost);

                // The log, issue and receipt figures are looked up only for the "INVENTORY"
                // source, whatever the part's own from.
                String pf = "INVENTORY";
                String loghql = "select logpt.oldOnhand as oldOnhand,  sum(logpt.oldOnhand*logpt.oldCost) as oldTotalCost "
                        + "from LogInventory logpt where logpt.partNumber= :PN and logpt.partType = :PA "
                        + "and logpt.partFrom = :PF";

                // dateFrom is truncated to midnight. Milliseconds are not cleared, so up to 999 ms
                // may remain. Because dateFrom itself is reassigned, later iterations simply
                // truncate it again, which has no further effect.
                if (dateFrom != null) {
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(dateFrom);//sets calendar time/date
                    rightNow.set(Calendar.HOUR_OF_DAY, 0);//sets hour in 24 hour format
                    rightNow.set(Calendar.MINUTE, 0);//sets minute in hour
                    rightNow.set(Calendar.SECOND, 0);//sets second in minute
                    dateFrom = rightNow.getTime();
                }
                HashMap logmap = new HashMap();
                logmap.put("PN", pn);
                logmap.put("PA", pa);
                logmap.put("PF", pf);
                loghql += " and logpt.lastChangeDate >= :FDATE ";
                // dateFrom is dereferenced unconditionally here, so a null dateFrom fails at this
                // line even though the block above and the issue and receipt queries allow null.
                logmap.put("FDATE", new Timestamp(dateFrom.getTime()));
                loghql += " group by logpt.partNumber order by logpt.partNumber asc";

                List loglist = this.query(loghql, logmap, firstIndex, maxLength);
                if (loglist != null) {
                    Iterator logiter = loglist.iterator();
                    while (logiter.hasNext()) {
                        Object[] logitems = (Object[]) logiter.next();
                        BigDecimal oldOnhand = (BigDecimal) logitems[0];
                        BigDecimal oldTotalCost = (BigDecimal) logitems[1];
                        BB2Part part = new BB2Part(pn, pa, pf);
                        // setPart is called only when a log row exists. A part with no log entries
                        // since dateFrom is still added to the list, but without a BB2Part.
                        result.setPart(part);
                        result.setOldOnhand(oldOnhand);
                        result.setOldTotalCost(oldTotalCost);
                    }

                }

                String issuehql = "select sum(pis.qtyIssued) as totalIssuedQty, sum(pis.cost*pis.qtyIssued) as totalIssuedCost "
                        + "from PartIssued pis where pis.partNumber= :PN and pis.partType = :PA "
                        + "and pis.partFrom = :PF";
                HashMap issuemap = new HashMap();

                if (dateFrom != null) {
                    // Issues and receipts are filtered by java.sql.Date, which compares on the
                    // date, while the log query above binds a full Timestamp.
                    issuemap.put("DATEFROM", new java.sql.Date(dateFrom.getTime()));
                    issuehql += " and pis.dateIssued  >= :DATEFROM ";
                }

                issuemap.put("PN", pn);
                issuemap.put("PA", pa);
                issuemap.put("PF", pf);
                issuehql += " group by pis.partNumber order by pis.partNumber asc";
                List issuelist = this.query(issuehql, issuemap, firstIndex,maxLength);
                if (issuelist != null) {
                    Iterator issueiter = issuelist.iterator();
                    while (issueiter.hasNext()) {
                        Object[] issueitem = (Object[]) issueiter.next();
                        BigDecimal totalIssuedQty = (BigDecimal) issueitem[0];
                        BigDecimal totalIssuedCost = (BigDecimal) issueitem[1];
                        result.setTotalIssuedQty(totalIssuedQty);
                        result.setTotalIssuedCost(totalIssuedCost);                    
                    }

                }
                
                // Receiver and ReceiverItem are listed without a join condition between them.
                String rechql = "select sum(pori.quantityReceived) as totalReceiveQty, sum(pori.costPerUnit*pori.quantityReceived) as totalReceivedCost "
                        + "from Receiver por, ReceiverItem pori where pori.partNumber= :PN and pori.partType = :PA "
                        + "and pori.partFrom = :PF";
                HashMap recmap = new HashMap();

                if (dateFrom != null) {
                    recmap.put("DATEFROM", new java.sql.Date(dateFrom.getTime()));
                    rechql += " and por.dateReceived  >= :DATEFROM ";
                }

                recmap.put("PN", pn);
                recmap.put("PA", pa);
                recmap.put("PF", pf);
                rechql += " group by pori.partNumber order by pori.partNumber asc";
                List reclist = this.query(rechql, recmap, firstIndex,maxLength);
                if (reclist != null) {
                    Iterator reciter = reclist.iterator();
                    while (reciter.hasNext()) {
                        Object[] recitems = (Object[]) reciter.next();
                        BigDecimal totalReceiveQty = (BigDecimal) recitems[0];
                        BigDecimal totalReceivedCost = (BigDecimal) recitems[1];
                        result.setTotalReceiveQty(totalReceiveQty);
                        result.setTotalReceivedCost(totalReceivedCost);                    
                    }

                }
                res.add(result);
            }
        }
        return res;
    }

    public int getPartCountByDate(Date dateFrom) throws DBAccessException {

        // Every LogInventory row since the date is counted for a matching part, so one part with
        // several log entries counts several times.
        String hql = "select count(*) from LogInventory logpt,Part ps left join ps.partInventory as pt "
                + "where ps.pk.partNumber=logpt.partNumber and ps.pk.partType = logpt.partType ";
        if (dateFrom != null) {
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//sets calendar time/date
            rightNow.set(Calendar.HOUR_OF_DAY, 0);//sets hour in 24 hour format
            rightNow.set(Calendar.MINUTE, 0);//sets minute in hour
            rightNow.set(Calendar.SECOND, 0);//sets second in minute
            dateFrom = rightNow.getTime();
        }
        HashMap map = new HashMap();

        hql += " and logpt.lastChangeDate >= :FDATE ";
        // Here too a null dateFrom fails when dereferenced.
        map.put("FDATE", new Timestamp(dateFrom.getTime()));
        hql += " order by ps.pk.partNumber asc";
        return getCount(hql, map);
    }

    public List findHistoricalInventoryDates(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select distinct date from HistoricalInventory order by date desc";
        return this.query(hql, firstIndex, maxLength);
    }

    public int getHistoricalInventoryDatesCount() throws DBAccessException {
        String hql = "select count(distinct date) from HistoricalInventory ";
        return this.getCount(hql, null);
    }

    public List getPartsByHistoricalInventorys(String pnLike, String paLike,
            Date fDate, Date tDate) throws DBAccessException {

        List<PartPK> result = new ArrayList<PartPK>();
        // Only distinct part numbers are selected. Each one is returned with the fixed type "P/A",
        // whatever type filter was applied.
        String hql = "select distinct partNumber from HistoricalInventory where 1=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and partNumber like :PN ";
            // Unlike the QA queries, the part-number prefix is not upper-cased. Matching follows
            // the stored case.
            map.put("PN", pnLike.trim() + "%");
        }
        if (BB2Util.isNotAllString(paLike)) {
            hql += " and partType = :PA";
            map.put("PA", paLike.trim());
        }
        if (fDate != null) {
            hql += " and date >= :FDATE";
            // The range covers whole days: fDate from its minimum time and tDate up to its maximum
            // time, with both ends inclusive.
            map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
        }
        if (tDate != null) {
            hql += " and date <= :TDATE";
            map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
        }
        hql += " order by partNumber ";

        List list = this.query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String pn = (String) iter.next();
                PartPK pk = new PartPK(pn, "P/A");
                result.add(pk);
            }
        }
        return result;
    }

    public List<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String pnLike, String paLike,
            Date fDate, Date tDate) throws DBAccessException {

        // The query returns one row per stored date, holding on-hand value at average cost and at
        // standard cost, summed over the filtered parts.
        String hql = "select date as date, sum(averageCost*onhand) as totalByAvgCost, sum(standardCost*onhand) as totalByStdCost from HistoricalInventory where 1=1";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and partNumber like :PN";
            map.put("PN", pnLike.trim() + "%");
        }
        if (BB2Util.isNotAllString(paLike)) {
            hql += " and partType = :PA";
            map.put("PA", paLike.trim());
        }
        if (fDate != null) {
            hql += " and date >= :FDATE";
            map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
        }
        if (tDate != null) {
            hql += " and date <= :TDATE";
            map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
        }
        hql += " group by date";
        return this.findByHqlTransformer(hql, map, HistoricalInventoryTotalResult.class);
    }

    public List<HistoricalInventoryVO> findAllHistoricalInventorys(String pnLike, String paLike,
            Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws DBAccessException {
        // One date serves as both the from and the to bound, which selects the single day that
        // contains it.
        return this.findHistoricalInventorys(pnLike, paLike, date, date, isShowOnHand, firstIndex, maxlength);
    }

	/**
	 * Find historical inventorys, including those with zero on hand.
	 *
	 * @param pnLike part number prefix, "%" is appended
	 * @param paLike part type
	 * @param fDate from date
	 * @param tDate to date
	 * @param firstIndex
	 * @param maxlength
	 * @return
	 * @throws DBAccessException
	 */
	public List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate, int firstIndex, int maxlength) throws DBAccessException {
		// Passes false, so records with zero on hand are kept.
		return this.findHistoricalInventorys(pnLike, paLike, fDate, tDate, false, firstIndex, maxlength);
	}

	/**
	 * @param pnLike part number prefix, "%" is appended
	 * @param paLike part type
	 * @param fDate from date
	 * @param tDate to date
	 * @param isShowOnHand true: only records with on hand != 0
	 * @param firstIndex
	 * @param maxlength
	 * @return
	 * @throws com.obriren.bb2.common.DBAccessException
	 */
	private List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand, int firstIndex, int maxlength) throws DBAccessException {
		// "1=1" lets every later filter be added with " and ..." whether or not an earlier one was
		// added.
		String hql = "from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			// The part number is matched as a prefix, e.g. "AB" finds "AB100".
			map.put("PN", pnLike.trim() + "%");
		}

		// The part type filter is skipped when isNotAllString is false, so every part type is
		// searched.
		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxlength));
	}

	/**
	 * Calculate inventory cost totals per date for report
	 *
	 * @param pnLike
	 * @param paLike
	 * @param fDate
	 * @param tDate
	 * @param isShowOnHand
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<InventoryTotalCostResult> findHisotricalInentorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand) throws DBAccessException {

		// Only rows with some quantity in quality checking, shipping or work in process are
		// summed, so rows that have only on hand add nothing to these totals.
		String hql = "select date as date, sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.averageCost) as totalInventoryAvgCost, "
			+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.standardCost) as totalInventoryStdCost, "
			+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.listPrice) as totalInventoryListPrice, "
			+ " sum(pt.onhand*pt.averageCost) as totalOnhandAvgCost, "
			+ " sum(pt.onhand*pt.standardCost) as totalOnhandStdCost, "
			+ " sum(pt.onhand*pt.listPrice) as totalOnhandListPrice, "
			+ " sum(pt.inQualityCheckingQty*pt.averageCost) as totalInQaAvgCost, "
			+ " sum(pt.inQualityCheckingQty*pt.standardCost) as totalInQaStdCost, "
			+ " sum(pt.inQualityCheckingQty*pt.listPrice) as totalInQaListPrice, "
			+ " sum(pt.workInProcessQty*pt.averageCost) as totalInWipAvgCost, "
			+ " sum(pt.workInProcessQty*pt.standardCost) as totalInWipStdCost, "
			+ " sum(pt.workInProcessQty*pt.listPrice) as totalInWipListPrice, "
			+ " sum(pt.shipInProcessQty*pt.averageCost) as totalInSipAvgCost, "
			+ " sum(pt.shipInProcessQty*pt.standardCost) as totalInSipStdCost, "
			+ " sum(pt.shipInProcessQty*pt.listPrice) as totalInSipListPrice "
			+ " from HistoricalInventory as pt "
			+ " where ((pt.inQualityCheckingQty != 0) or "
			+ " (pt.shipInProcessQty != 0) or (pt.workInProcessQty != 0)) ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}
		// One result row per date, holding the cost totals for that date.
		hql += " group by date";
		return super.findByHqlTransformer(hql, map, InventoryTotalCostResult.class);
	}

	public int getHistoricalInventorysCount(String pnLike, String paLike, Date date, boolean isShowOnHand) throws DBAccessException {
		String hql = "select count(*) from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (date != null) {
			// Matches one exact date value, unlike the range used by the list methods.
			hql += " and date = :DATE";
			map.put("DATE", date);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		return this.getCount(hql, map);
	}

	public int getInventoryReportListCount(String pnLike, String paLike, Date fDate, Date tDate) throws DBAccessException {
		// Counts each part number once, however many dates it has in the range.
		String hql = "select count(distinct partNumber) from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		// Part type "ALL" or an empty value turns off the part type filter; the match here is
		// case-sensitive.
		if (BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		return this.getCount(hql, map);
	}

	public boolean isHistoricalInventoryDate(Date date) throws DBAccessException {
		// The date is widened to cover its whole day, so any time on that day counts.
		Date from = BB2Util.getDateWithMinTime(date);
		Date to = BB2Util.getDateWithMaxTime(date);
		String hql = "select count(*) from HistoricalInventory where date between :FDATE and :TDATE";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("FDATE", from);
		map.put("TDATE", to);

		return isExist(hql, map);
	}

	public int getInventoryCostVarianceCount(String partNumber, String partType, String makeBuy,
			BigDecimal variancePercent) throws DBAccessException {
		String hql = "select count(*) "
				+ "from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// A variance of zero uses a strict ">" so parts whose standard and average cost are equal
		// are left out; any other value keeps parts at exactly that percentage with ">=".
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		return this.getCount(hql, map);
	}

	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber,
			String partType, String makeBuy, BigDecimal variancePercent, int firstIndex, int maxLength) throws DBAccessException {
		// Columns 6 and 7 are the absolute cost difference and that difference as a percent of
		// average cost; for standard 12 and average 10 they are 2 and 20.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.makeBuy, ps.description, pt.standardCost, pt.averageCost, "
				+ " abs(pt.standardCost - pt.averageCost), abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ " from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// Must match the condition in getInventoryCostVarianceCount so the page count agrees with
		// the rows listed; a zero variance excludes parts with equal costs, e.g. standard 10 and
		// average 10.
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		Collection<PartCostVarianceListResult> result = new ArrayList<PartCostVarianceListResult>();
		List list = this.query(hql, map, firstIndex, maxLength);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String itemPartNumber = (String) items[0];
				String itemPartType = (String) items[1];
				String itemMakeBuy = (String) items[2];
				String itemPartDescription = (String) items[3];
				BigDecimal standardCost = (BigDecimal) items[4];
				BigDecimal averageCost = (BigDecimal) items[5];
				// The computed columns are rebuilt from their text form instead of being cast, so
				// the database may return any numeric type for them.
				BigDecimal variance = new BigDecimal(items[6].toString());
				BigDecimal itemVariancePercent = new BigDecimal(items[7].toString());

				// last purchase order of the part (open or closed)
				String lastPurchaseOrderNumberAndItemNumber = "";
				BigDecimal lastPurchasePrice = null;
				String lastPurchaseOrderVendorID = "";
				String lastPurchaseOrderVendorName = "";
				String subSql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.costPerUnit, "
						+ "po.vendorId, po.vendorAddressInfo.name, po.currency "
						+ " from PurchaseOrderItem poi, PurchaseOrder po"
						+ " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
						+ " and poi.partNumber = :PN and poi.partType = :PA and poi.partFrom = 'INVENTORY' "
						+ " and (poi.status = 'OPEN' or poi.status = 'CLOSED') "
						+ " order by po.purchaseOrderNumber desc";
				HashMap subMap = new HashMap();
				subMap.put("PN", itemPartNumber);
				subMap.put("PA", itemPartType);
				// Only the first row is read, and the query sorts by purchase order number
				// descending, so the highest-numbered open or closed order for this part is taken
				// as the last purchase.
				List subList = this.queryWithOutOrderBy(subSql, subMap, 0, 1);
				if (subList != null && !subList.isEmpty()) {
					Object[] subItems = (Object[]) subList.iterator().next();
					// Order and item numbers are joined with a dot, e.g. order "P100" item 3
					// becomes "P100.3"; with no matching order the fields stay empty and the price
					// stays null.
					lastPurchaseOrderNumberAndItemNumber = (String) subItems[0]
							+ "." + subItems[1];
					lastPurchasePrice = (BigDecimal) subItems[2];
					lastPurchaseOrderVendorID = (String) subItems[3];
					lastPurchaseOrderVendorName = (String) subItems[4];
				}
				PartCostVarianceListResult item = new PartCostVarianceListResult();
				item.setPartNumber(itemPartNumber);
				item.setPartType(itemPartType);
				item.setMakeBuy(itemMakeBuy);
				item.setPartDescription(itemPartDescription);
				item.setStandardCost(standardCost);
				item.setAverageCost(averageCost);
				item.setVariance(variance);
				item.setVariancePercent(itemVariancePercent);
				item.setLastPurchaseOrderVendorID(lastPurchaseOrderVendorID);
				item.setLastPurchaseOrderNumberAndItemNumber(lastPurchaseOrderNumberAndItemNumber);
				item.setLastPurchasePrice(lastPurchasePrice);
				item.setLastPurchaseOrderVendorName(lastPurchaseOrderVendorName);

				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Get all part list of total location onhand !=system onhand
	 *
	 * @param partNumber
	 * @param partType
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AuditOnDemandResult> findAllOnHandAudit(String partNumber, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		// A part is listed when its system on hand differs from the sum over its locations, or
		// when it has positive on hand but no location rows at all, so that sum is null.
		String sql = "select distinct pt.pn,pt.pa,pt.onhand,onhand.locate_total_onhand,ps.ed "
				+ "from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null)) "
				+ "and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		// Part type "ALL" in any case turns off the part type filter.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}
		sql += " order by pt.pn,pt.pa ";
		Collection<AuditOnDemandResult> result = new ArrayList<AuditOnDemandResult>();
		List list = this.queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
		System.out.println(list.size());
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String itemPartNumber = (String) items[0];
				String itemPartType = (String) items[1];
				// A null quantity is read as zero so the result never holds a null on hand or
				// location total.
				BigDecimal onhand = items[2] == null ? BigDecimal.ZERO : new BigDecimal(items[2].toString());
				BigDecimal systemOnhand = items[3] == null ? BigDecimal.ZERO : new BigDecimal(items[3].toString());
				String description = (String) items[4];

				AuditOnDemandResult item = new AuditOnDemandResult();
				PartPK pk = new PartPK(itemPartNumber, itemPartType);
				item.setPartPk(pk);
				item.setOnhandQty(onhand);
				item.setAuditOnhandQty(systemOnhand);
				item.setDescription(description);

				result.add(item);
			}
		}
		return result;
	}

	public int getAllOnHandAuditCount(String partNumber, String partType) throws DBAccessException {
		// Uses the same joins and conditions as findAllOnHandAudit so the count agrees with the
		// listed rows.
		String sql = "select count(*) "
				+ "from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null)) "
				+ "and ps.pa = pt.pa and ps.pn= pt.pn";

		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}

		Object i = this.queryObjectWithSql(sql, map);
		// A null count result is returned as zero.
		return i == null ? 0 : Integer.valueOf(i.toString());
	}

	// Sets system onhand to the total of the location onhand where they differ
	public void auditAllOnHand() throws DBAccessException {
		// Uses the same mismatch condition as the audit list, so only parts shown by
		// findAllOnHandAudit are changed; a part with positive on hand and no location rows is set
		// to the null location total.
		String sql = "update pt left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "set pt.onhand = onhand.locate_total_onhand "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null))";
		this.updateBySql(sql);
	}

	public int getPartLocationCount(String location) throws DBAccessException {
		// Grouping by location means each group gives its own count row; the location filter goes
		// in "having" because it applies after grouping.
		String hql = "select count(*) from PartOnhand group by pk.location ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";
		return this.getCount(hql, map);
	}

	public List<String> findPartLocation(String location, int firstIndex, int maxLength) throws DBAccessException {
		// Each location appears once because of the grouping, and the filter is a prefix match on
		// the location.
		String hql = "select pk.location from PartOnhand group by pk.location ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";
		List list = this.query(hql, map, firstIndex, maxLength);

		List<String> result = new ArrayList<String>();
		if (list != null && !list.isEmpty()) {
			for (Object item : list) {
				result.add((String) item);
			}
		}
		return result;
	}

	public void addWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) PVFactory.getInstance().getPO(vo);
		this.add(po, po.getWarehousePrefix());
		// flushed here so that an existing prefix is refused to the caller, not at commit
		this.flushCurrentSession();
	}

	public void updateWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) this.findPoByPk(Warehouse.class, vo.getWarehousePrefix());

		// The warehouse is looked up by its prefix, so the prefix itself is not changed by this
		// update.
		PVFactory.getInstance().copyVOToPO(vo, po);
		this.update(po);
	}

	public void deleteWarehouse(String warehousePrefix) throws DBAccessException {
		this.deletePO(Warehouse.class, warehousePrefix);
	}

	public Warehouse getWarehousePOByPK(String warehousePrefix) throws DBAccessException {
		return (Warehouse) this.findPoByPk(Warehouse.class, warehousePrefix);
	}

	public WarehouseVO getWarehouseByPK(String warehousePrefix) throws DBAccessException {
		return (WarehouseVO) this.findByPk(Warehouse.class, warehousePrefix);
	}

	public boolean isWarehouseExist(String warehousePrefix) throws DBAccessException {
		return this.isExist(Warehouse.class, warehousePrefix);
	}

	public boolean isWarehouseUsing(String warehousePrefix) throws DBAccessException {
		HashMap map = new HashMap();
		// A warehouse is in use when any location starts with its prefix in upper case, e.g. "a1"
		// matches "A1-05".
		map.put("WAREHOUSE", warehousePrefix.trim().toUpperCase() + "%");
		return this.getCount("select count(*) from PartOnhand where pk.location like :WAREHOUSE", map) != 0;
	}

	public void initAvgCost() throws DBAccessException {
		// Copies each part's average cost to all of its location rows, matched on part number and
		// part type.
		String sql = "update pt_onhand,pt set pt_onhand.avg_cost=pt.avg_cost where pt_onhand.pn=pt.pn and pt_onhand.pa=pt.pa";
		this.updateBySql(sql);
	}

	public Collection<WarehouseVO> findAllWarehouses(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select warehousePrefix as warehousePrefix, name as name, comments as comments, lastChangeUser as lastChangeUser, lastChangeDate as lastChangeDate, adate as adate, origin as origin "
				+ " from Warehouse "
				+ "order by warehousePrefix";
		return this.findByHqlTransformer(hql, WarehouseVO.class, firstIndex, maxLength);
	}

	public int getAllWarehousesCount() throws DBAccessException {
		String hql = "select count(*) from Warehouse";
		return this.getCount(hql, null);
	}

	// Replaces the warehouse prefix of all matching locations
	public void moveWarehouse(String warehouseFrom, String warehouseTo) throws DBAccessException {
		// Keeps everything after the old prefix and puts the new prefix in front, e.g. moving "A"
		// to "B" turns "A-01" into "B-01". The old-prefix parameter holds the prefix with "%"
		// appended, and CHAR_LENGTH counts that "%" as well.
		String sql = "update pt_onhand "
				+ "set locate = CONCAT(:WAREHOUSETO,SUBSTRING(locate,CHAR_LENGTH(:WAREHOUSEFROM)+1)) "
				+ "where locate like :WAREHOUSEFROM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Both prefixes are trimmed and upper-cased, so locations are matched and rewritten in
		// upper case.
		map.put("WAREHOUSEFROM", warehouseFrom.trim().toUpperCase() + "%");
		map.put("WAREHOUSETO", warehouseTo.trim().toUpperCase());

		this.updateBySql(sql, map);
	}

	// Counts locations per first character of the location
	public Collection<LocationPrefixResult> findLocationPrefix() throws DBAccessException {
		// Empty locations are grouped under an empty prefix so they are counted too, not dropped.
		String sql = "select (case when length(locate)>0 then substring(locate,1,1) else '' end) as prefix, count(*) as locationCount from pt_onhand group by prefix";
		LinkedHashMap map = new LinkedHashMap();
		map.put("prefix", StandardBasicTypes.STRING);
		map.put("locationCount", StandardBasicTypes.INTEGER);
		return super.findBySqlTransformer(sql, null, map, LocationPrefixResult.class);
	}

	// Prepends the warehouse id to the locations with the given prefix (empty prefix: empty locations)
	public void initWarehouse(String locationPrefix, String warehouseId) throws DBAccessException {
		String sql = "update pt_onhand set locate = CONCAT(:WAREHOUSEID,locate) where locate ";
		HashMap map = new HashMap();
		// Only the exact empty prefix selects empty locations by equality; any other prefix is
		// matched with a trailing "%" after trimming and upper-casing.
		if ("".equalsIgnoreCase(locationPrefix)) {
			sql += "= :LOCATIONPREFIX ";
			map.put("LOCATIONPREFIX", locationPrefix.trim().toUpperCase());
		} else {
			sql += "like :LOCATIONPREFIX ";
			map.put("LOCATIONPREFIX", locationPrefix.trim().toUpperCase() + "%");
		}

		// The warehouse id is trimmed and upper-cased, then placed in front of each selected
		// location, e.g. id "w1" and location "A-01" give "W1A-01".
		map.put("WAREHOUSEID", warehouseId.trim().toUpperCase());
		this.updateBySql(sql, map);

		(new CompanySettingsDao(this.getBB2Account())).setInitBranchWarehouseFlag(true);
	}

	// ------------------------------------------------------------ lists for the warehouse bean


	// ------------------------------------------------------------ pick lists

	/**
	 * The parts to pick for the quantity of the BOM: one line per BOM item, requesting the item
	 * quantity times the given quantity; a line whose part has a BOM of its own is marked with it.
	 * Null when the BOM does not exist.
	 */
	public BomPickListResult getBomPickList(BillPK billPK, BigDecimal orderQty) throws DBAccessException {
		return getPickList(billPK, orderQty, "BillItem", "INVENTORY");
	}

	/**
	 * The tools to pick for the quantity of the tool list, like the BOM pick list.
	 */
	public BomPickListResult getToolListsPickList(BillPK billPK, BigDecimal orderQty) throws DBAccessException {
		return getPickList(billPK, orderQty, "ToolListItem", "TOOL ROOM");
	}

	private BomPickListResult getPickList(BillPK billPK, BigDecimal orderQty, String itemEntity, String partFrom) throws DBAccessException {
		if (!isExist("BillItem".equals(itemEntity) ? Bill.class : ToolList.class, billPK))
			return null;
		BigDecimal qty = orderQty == null ? BigDecimal.ZERO : orderQty;
		BomPickListResult result = new BomPickListResult();
		result.setBillPk(billPK);
		result.setQuantity(qty);
		result.setDescription(CommonUtil.getPartDescription(new PartPK(billPK.getBillNumber(), billPK.getBillType()), getLanguage(), getBB2Account().getSystem()));
		String hql = "select bi.partNumber, bi.partType, bi.partQuantity from " + itemEntity + " bi "
			+ " where bi.pk.billNumber = :BN and bi.pk.billType = :BA order by bi.pk.billItemNumber ";
		HashMap map = new HashMap();
		map.put("BN", billPK.getBillNumber());
		map.put("BA", billPK.getBillType());
		Set items = new LinkedHashSet();
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			BigDecimal partQty = row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2];
			items.add(getPickListItem((String) row[0], (String) row[1], partFrom, partQty.multiply(qty)));
		}
		result.setItems(items);
		return result;
	}

	/**
	 * A pick line; its bom is the part number when the part has a BOM (a tool list for tool room
	 * parts), else empty.
	 */
	private BomPickListItemResult getPickListItem(String partNumber, String partType, String partFrom, BigDecimal qty) throws DBAccessException {
		BomPickListItemResult item = new BomPickListItemResult();
		item.setPartPk(new PartPK(partNumber, partType));
		item.setPartFrom(partFrom);
		item.setQtyRequested(qty);
		BillPK pk = new BillPK(partNumber, partType);
		boolean hasBom = "TOOL ROOM".equalsIgnoreCase(partFrom) ? isExist(ToolList.class, pk) : isExist(Bill.class, pk);
		item.setBom(hasBom ? partNumber : "");
		return item;
	}

	/**
	 * The parts still to pick for the sales order: one line per item not closed, requesting the
	 * quantity ordered less the quantity shipped. Null when the order does not exist.
	 */
	public SoPickListResult getSoPickListResult(String soNumber) throws DBAccessException {
		String hql = "select so.status from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		String status = (String) queryObject(hql, map);
		if (status == null)
			return null;
		SoPickListResult result = new SoPickListResult();
		result.setSalesOrderNumber(soNumber);
		result.setStatus(status);
		String hql2 = "select soi.partNumber, soi.partType, soi.partFrom, soi.quantityOrdered, soi.quantityShipped "
			+ " from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO and soi.status <> :CLOSED "
			+ " order by soi.pk.salesOrderItemNumber ";
		map.put("CLOSED", "CLOSED");
		Set items = new LinkedHashSet();
		for (Iterator it = queryWithOutOrderBy(hql2, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			BigDecimal ordered = row[3] == null ? BigDecimal.ZERO : (BigDecimal) row[3];
			BigDecimal shipped = row[4] == null ? BigDecimal.ZERO : (BigDecimal) row[4];
			items.add(getPickListItem((String) row[0], (String) row[1], (String) row[2], ordered.subtract(shipped)));
		}
		result.setItems(items);
		return result;
	}

	/**
	 * The part's QA lots that have no NCR number yet, with the part's description and its on-hand
	 * locations (tool stock for tool room parts).
	 */
	public PartInQAResult getPartsInQAsWithoutNCR(BB2Part part) throws DBAccessException {
		PartInQAResult result = new PartInQAResult();
		result.setPartDescription(CommonUtil.getPartDescription(part, getLanguage(), getBB2Account().getSystem()));
		String hql = "from PartInQA qa where qa.partNumber = :PN and qa.partType = :PA and qa.partFrom = :PF "
			+ " and (qa.ncrNumber is null or qa.ncrNumber = '') order by qa.receivedDate, qa.ii ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		result.setPartInqaItems(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map)));
		String entity = "TOOL ROOM".equalsIgnoreCase(part.getPartFrom()) ? "ToolOnhand" : "PartOnhand";
		String hql2 = "from " + entity + " pt where pt.pk.partNumber = :PN and pt.pk.partType = :PA order by pt.pk.location ";
		map.remove("PF");
		result.setPartOnhand(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql2, map)));
		return result;
	}

	/**
	 * One row per part in the historical inventory of the date range (filters as in
	 * getInventoryReportListCount): the part's first snapshot in the range (old) and its last (new),
	 * each quantity column and the on-hand valued at that day's average cost, with what was issued
	 * and received between the two snapshot dates.
	 */
	public List findInventoryReportList(String pnLike, String paLike, Date fDate, Date tDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select h.partNumber, h.partType, min(h.date), max(h.date) from HistoricalInventory h where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and h.partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")) {
			hql += " and h.partType = :PA";
			map.put("PA", paLike.trim());
		}
		if (fDate != null) {
			hql += " and h.date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and h.date <= :TDATE";
			map.put("TDATE", tDate);
		}
		hql += " group by h.partNumber, h.partType order by h.partNumber, h.partType";
		List res = new ArrayList();
		for (Iterator it = queryWithOutOrderBy(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			String pn = (String) row[0];
			String pa = (String) row[1];
			Date from = (Date) row[2];
			Date to = (Date) row[3];
			InventoryReportListResult item = new InventoryReportListResult();
			item.setPartNumber(pn);
			item.setPartType(pa);
			item.setDateFrom(from);
			item.setDateTo(to);
			HistoricalInventory oldInv = getHistoricalInventory(pn, pa, from);
			HistoricalInventory newInv = getHistoricalInventory(pn, pa, to);
			if (newInv != null) {
				item.setPartDescription(newInv.getDescription());
				item.setNewSipQty(newInv.getShipInProcessQty());
				item.setNewSitQty(newInv.getShipInTransactionQty());
				item.setNewLnQty(newInv.getOnloanQty());
				item.setNewQaQty(newInv.getInQualityCheckingQty());
				item.setTotalNewOnhand(newInv.getOnhand());
				item.setTotalNewCost(newInv.getOnhand().multiply(newInv.getAverageCost()));
			}
			if (oldInv != null) {
				item.setOldSipQty(oldInv.getShipInProcessQty());
				item.setOldSitQty(oldInv.getShipInTransactionQty());
				item.setOldLnQty(oldInv.getOnloanQty());
				item.setOldQaQty(oldInv.getInQualityCheckingQty());
				item.setTotalOldOnhand(oldInv.getOnhand());
				item.setTotalOldCost(oldInv.getOnhand().multiply(oldInv.getAverageCost()));
			}
			HashMap<String, Object> pmap = new HashMap<String, Object>();
			pmap.put("PN", pn);
			pmap.put("PA", pa);
			pmap.put("FDATE", from);
			pmap.put("TDATE", to);
			Object[] issued = (Object[]) queryObject("select sum(pis.qtyIssued), sum(pis.qtyIssued * pis.cost) from PartIssued pis "
				+ " where pis.partNumber = :PN and pis.partType = :PA and pis.dateIssued > :FDATE and pis.dateIssued <= :TDATE ", pmap);
			Object[] received = (Object[]) queryObject("select sum(log.inQty), sum(log.inQty * log.inCost) from LogInventory log "
				+ " where log.partNumber = :PN and log.partType = :PA and log.inQty > 0 "
				+ " and log.lastChangeDate > :FDATE and log.lastChangeDate <= :TDATE ", pmap);
			item.setTotalIssued(issued == null || issued[0] == null ? BigDecimal.ZERO : (BigDecimal) issued[0]);
			item.setTotalIssuedMoney(issued == null || issued[1] == null ? BigDecimal.ZERO : (BigDecimal) issued[1]);
			item.setTotalReceived(received == null || received[0] == null ? BigDecimal.ZERO : (BigDecimal) received[0]);
			item.setTotalRecMoney(received == null || received[1] == null ? BigDecimal.ZERO : (BigDecimal) received[1]);
			res.add(item);
		}
		return res;
	}

	private HistoricalInventory getHistoricalInventory(String partNumber, String partType, Date date) throws DBAccessException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PN", partNumber);
		map.put("PA", partType);
		map.put("DATE", date);
		List list = queryWithOutOrderBy("from HistoricalInventory h where h.partNumber = :PN and h.partType = :PA and h.date = :DATE ", map, 0, 1);
		return list.isEmpty() ? null : (HistoricalInventory) list.get(0);
	}

	/**
	 * One row per part (tool for tool room) that has stock in ship-in-process, for auditing it.
	 */
	public List findInSipAuditReport(String pnLike, String partType, String partFrom, int firstIndex, int maxLength) throws DBAccessException {
		String entity = partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM") ? "ToolInventory" : "PartInventory";
		String hql = "select pt.pk.partNumber from " + entity + " pt where pt.shipInProcessQty <> 0 ";
		HashMap map = new HashMap();
		if (pnLike != null && !pnLike.trim().equals("")) {
			hql += " and pt.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim() + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and pt.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		hql += " order by pt.pk.partNumber, pt.pk.partType ";
		List res = new ArrayList();
		for (int ii = queryWithOutOrderBy(hql, map, firstIndex, maxLength).size(); ii > 0; ii--)
			res.add(new InSipAudittListResult());
		return res;
	}

	/**
	 * Copies the inventory of every part, as it stands now, into the historical inventory records
	 * under the given date; returns the number of parts copied.
	 */
	public int backupInventory(Date date) throws DBAccessException {
		String hql = "select pt.pk.partNumber, pt.pk.partType, ps.description, pt.shipInProcessQty, "
			+ " pt.shipInTransactionQty, pt.onloanQty, pt.inQualityCheckingQty, pt.onhand, pt.averageCost, "
			+ " pt.listPrice, pt.standardCost, pt.workInProcessQty "
			+ " from PartInventory as pt, Part as ps "
			+ " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType = pt.pk.partType ";
		List rows = queryWithOutOrderBy(hql, new HashMap());
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			HistoricalInventory po = new HistoricalInventory();
			po.setPartNumber((String) row[0]);
			po.setPartType((String) row[1]);
			po.setDescription((String) row[2]);
			po.setDate(date);
			po.setShipInProcessQty((BigDecimal) row[3]);
			po.setShipInTransactionQty((BigDecimal) row[4]);
			po.setOnloanQty((BigDecimal) row[5]);
			po.setInQualityCheckingQty((BigDecimal) row[6]);
			po.setOnhand((BigDecimal) row[7]);
			po.setAverageCost((BigDecimal) row[8]);
			po.setListPrice((BigDecimal) row[9]);
			po.setStandardCost((BigDecimal) row[10]);
			po.setWorkInProcessQty((BigDecimal) row[11]);
			add(po, po);
		}
		return rows.size();
	}
}
