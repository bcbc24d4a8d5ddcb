/*
 * Builds and reads a scratch table of the parts that would go if some parts were deleted, together
 * with the bill items they pull in. A caller first empties the table with initTempPartsToDelete,
 * which also sets methodParam. It then seeds level 1 with the chosen parts and fills level after
 * level from the items of the bills marked deleted one level up. Each row is stamped with
 * methodParam so isNeedReloadTempPartDB can tell whether the stored rows belong to the same
 * search. The list and count methods then report the rows marked "1" with their inventory, and the
 * open sales and purchase order items that still name them.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.TempPartsToDelete;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnHandWithPartBasicInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the scratch table of parts to delete. The parts asked for are put at level 1; the items
 * of the bills at one level are put at the next. A part is marked deleted ("1") when no bill
 * outside the table uses it, so shared components are kept ("0").
 */
public class TempPartsToDeleteDao extends BaseDao {
    /**
     * Set by initTempPartsToDelete and copied into every row addPart writes; it stays empty until
     * that call, so rows added before it carry an empty value.
     */
    private String methodParam = "";

    public TempPartsToDeleteDao(BB2Account account) {
        super(account);
    }

    /**
     * The text that stands for one search: the user, the part type and the sorted part numbers.
     */
    public String getTempPartParam(String[] partNumbers, String partType) {
        // Sorts a copy, so the caller's array keeps its order and the same parts in any order give
        // the same text; for example user u1, type P and parts {B, A} give "u1;P;A;B".
        String[] pns = (String[]) partNumbers.clone();
        Arrays.sort(pns);
        StringBuffer sb = new StringBuffer();
        sb.append(getBB2Account().getUserName()).append(";").append(partType);
        for (int i = 0; i < pns.length; i++)
            sb.append(";").append(pns[i]);
        return sb.toString();
    }

    /**
     * The table needs to be rebuilt unless it was last filled for this user's same search.
     */
    public boolean isNeedReloadTempPartDB(String userName, String param) throws DBAccessException {
        String hql = "select count(*) from TempPartsToDelete where methodParam=:PARAM";
        HashMap map = new HashMap();
        map.put("PARAM", param);
        Object count = queryObject(hql, map);
        // Reload when any input is missing, when the text does not begin with the user name and a
        // semicolon, or when no stored row carries the text; the count query runs before these
        // checks. The count is read through toString so any numeric type the query returns parses.
        return param == null || userName == null || param.indexOf(userName + ";") != 0
                || count == null || Integer.parseInt(count.toString()) == 0;
    }

    /**
     * Empties the table for a new search.
     */
    public void initTempPartsToDelete(String param) throws DBAccessException {
        this.methodParam = param;
        // Removes every row of the table, whatever search stored it, so only one search's rows are
        // kept at a time.
        delete("delete from TempPartsToDelete");
    }

    /**
     * Puts the given parts that exist at level 1.
     */
    public void updateTempPartsToDeleteByParts(String[] partNumbers, String partType) throws DBAccessException {
        String hql = "select ps.pk.partNumber from Part ps where ps.pk.partNumber=:PN and ps.pk.partType=:PA";
        for (int i = 0; i < partNumbers.length; i++) {
            HashMap map = new HashMap();
            map.put("PN", partNumbers[i]);
            map.put("PA", partType);
            // Parts not found in Part are skipped; the chosen parts are always marked "1", without
            // the outside-use check the later levels get.
            if (queryObject(hql, map) != null)
                addPart(new PartPK(partNumbers[i], partType), 1, "1");
        }
    }

    /**
     * How many deleted parts at the level are bills.
     */
    public int getBomCountByLevel(int level) throws DBAccessException {
        // Only rows marked "1" that are themselves bills count, so zero means the level has
        // nothing whose items could fill the next level.
        String hql = "select count(*) from TempPartsToDelete temp_ps, Bill b " +
                     "where temp_ps.bomLevel=:LEVEL and temp_ps.deleted='1' " +
                     "and b.pk.billNumber=temp_ps.pk.partNumber and b.pk.billType=temp_ps.pk.partType";
        HashMap map = new HashMap();
        map.put("LEVEL", Integer.valueOf(level));
        Object count = queryObject(hql, map);
        return count == null ? 0 : Integer.parseInt(count.toString());
    }

    /**
     * Puts at the level the items, not yet in the table, of the deleted bills one level up.
     */
    public void updateTempPartsToDeleteByParts(int level) throws DBAccessException {
        String hql = "select distinct bn.partNumber, bn.partType from BillItem bn, TempPartsToDelete temp_ps " +
                     "where temp_ps.bomLevel=:LEVEL and temp_ps.deleted='1' " +
                     "and bn.pk.billNumber=temp_ps.pk.partNumber and bn.pk.billType=temp_ps.pk.partType";
        HashMap map = new HashMap();
        // Items come from the bills one level above, so a call with level 2 reads the bills seeded
        // at level 1.
        map.put("LEVEL", Integer.valueOf(level - 1));
        List items = queryWithOutOrderBy(hql, map);
        for (Iterator it = items.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            PartPK pk = new PartPK((String) row[0], (String) row[1]);
            // A part already in the table at any level is not added again, so a part reached
            // through two bills keeps the first level and mark it got.
            if (isExist(TempPartsToDelete.class, pk))
                continue;
            // The outside check sees only the rows stored so far, so an item is kept ("0") if any
            // bill not marked deleted at this point uses it.
            addPart(pk, level, isUsedOutside(pk) ? "0" : "1");
        }
    }

    /* -------------- what the parts to delete are still used in -------------*/
    private static final String OPEN_SO_ITEMS = " from SalesOrderItem soi, TempPartsToDelete temp_ps " +
            " where temp_ps.pk.partNumber = soi.partNumber and temp_ps.pk.partType = soi.partType " +
            " and temp_ps.deleted = '1' and soi.partFrom = :PARTFROM " +
            " and soi.status not like :CLOSED and soi.status not like :CANCELLED ";

    private static final String OPEN_PO_ITEMS = " from PurchaseOrderItem poi, TempPartsToDelete temp_ps " +
            " where temp_ps.pk.partNumber = poi.partNumber and temp_ps.pk.partType = poi.partType " +
            " and temp_ps.deleted = '1' and poi.partFrom = :PARTFROM " +
            " and poi.status not like :CLOSED and poi.status not like :CANCELLED ";

    private HashMap openItemMap() {
        HashMap map = new HashMap();
        // Only items taken from inventory count, and statuses beginning with CLOSED or CANCELLED
        // are left out by the like patterns.
        map.put("PARTFROM", "INVENTORY");
        map.put("CLOSED", "CLOSED%");
        map.put("CANCELLED", "CANCELLED%");
        return map;
    }

    /**
     * Sales order items, neither closed nor cancelled, of the inventory parts marked for deletion.
     */
    public List findPartsToDeleteInSo(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, soi.partNumber, soi.partType, " +
                " soi.partFrom, soi.status, soi.salesItemDescription, soi.quantityOrdered, soi.quantityShipped, " +
                " soi.unit, soi.pricePerUnit, soi.extendPrice " + OPEN_SO_ITEMS +
                " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber ";
        List result = new ArrayList();
        // Columns are read by position, so the indexes below must follow the order of the select
        // list.
        for (Iterator it = query(hql, openItemMap(), firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            SalesOrderItemListResult item = new SalesOrderItemListResult();
            item.setSoNumber((String) row[0]);
            item.setSoItemNumber((String) row[1]);
            item.setPartPk(new PartPK((String) row[2], (String) row[3]));
            item.setPartFrom((String) row[4]);
            item.setStatus((String) row[5]);
            item.setDescription((String) row[6]);
            item.setOrderedQty((BigDecimal) row[7]);
            item.setShippedQty((BigDecimal) row[8]);
            item.setUnit((String) row[9]);
            item.setPricePerUnit((BigDecimal) row[10]);
            item.setExtendPrice((BigDecimal) row[11]);
            result.add(item);
        }
        return result;
    }

    public int getPartsToDeleteInSoCount() throws DBAccessException {
        // Shares OPEN_SO_ITEMS and its parameters with findPartsToDeleteInSo, so the count matches
        // the rows that are paged.
        return getCount("select count(*) " + OPEN_SO_ITEMS, openItemMap());
    }

    /**
     * Purchase order items, neither closed nor cancelled, of the inventory parts marked for
     * deletion.
     */
    public List findPartsToDeleteInPo(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.status, poi.partNumber, " +
                " poi.partType, poi.description, poi.quantityOrdered, poi.quantityReceived " + OPEN_PO_ITEMS +
                " order by poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
        List result = new ArrayList();
        // Columns are read by position here too, following the order of the purchase order select
        // list.
        for (Iterator it = query(hql, openItemMap(), firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            PurchaseOrderItemListResult item = new PurchaseOrderItemListResult();
            item.setPoNumber((String) row[0]);
            item.setPoItemNumber((String) row[1]);
            item.setPoItemStatus((String) row[2]);
            item.setPartPk(new PartPK((String) row[3], (String) row[4]));
            item.setItemDescription((String) row[5]);
            item.setOrderQty((BigDecimal) row[6]);
            item.setReceivedQty((BigDecimal) row[7]);
            result.add(item);
        }
        return result;
    }

    public int getPartsToDeleteInPoCount() throws DBAccessException {
        // Shares OPEN_PO_ITEMS with findPartsToDeleteInPo, so the count matches its pages.
        return getCount("select count(*) " + OPEN_PO_ITEMS, openItemMap());
    }

    /**
     * The inner join with PartInventory lists only the marked parts that have an inventory row.
     */
    private static final String TO_DELETE_WITH_INVENTORY = " from TempPartsToDelete temp_ps, PartInventory pi " +
            " where pi.pk.partNumber = temp_ps.pk.partNumber and pi.pk.partType = temp_ps.pk.partType " +
            " and temp_ps.deleted = '1' ";

    /**
     * Keeps a row only when a bill has the part's number and type.
     */
    private static final String IS_BILL = " and exists (select b.pk from Bill b where b.pk.billNumber = temp_ps.pk.partNumber " +
            " and b.pk.billType = temp_ps.pk.partType) ";

    /**
     * The parts marked for deletion with their list price.
     */
    public List findAllPartsToDelete(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select temp_ps.pk.partNumber, temp_ps.pk.partType, pi.listPrice " + TO_DELETE_WITH_INVENTORY +
                " order by temp_ps.pk.partNumber, temp_ps.pk.partType ";
        List result = new ArrayList();
        // Sorted by number then type so pages stay stable; the query has no named parameters, so
        // the map is null.
        for (Iterator it = query(hql, null, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            PartOnHandWithPartBasicInfoResult item = new PartOnHandWithPartBasicInfoResult();
            item.setPartPk(new PartPK((String) row[0], (String) row[1]));
            item.setListPrice((BigDecimal) row[2]);
            result.add(item);
        }
        return result;
    }

    public int getAllPartsToDeleteCount() throws DBAccessException {
        return getCount("select count(*) " + TO_DELETE_WITH_INVENTORY, null);
    }

    /**
     * The bills among the parts marked for deletion with their quantities on hand, on demand, on
     * order and in work.
     */
    public List findAllBomsToDelete(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select temp_ps.pk.partNumber, temp_ps.pk.partType, pi.onhand, pi.onDemandQty, pi.onOrderQty, " +
                " pi.workInProcessQty " + TO_DELETE_WITH_INVENTORY +
                IS_BILL + " order by temp_ps.pk.partNumber, temp_ps.pk.partType ";
        List result = new ArrayList();
        // The four quantities come in select order: on hand, on demand, on order, then work in
        // process.
        for (Iterator it = query(hql, null, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillOnHandWithPartInfoResult item = new BillOnHandWithPartInfoResult();
            item.setPartPk(new PartPK((String) row[0], (String) row[1]));
            item.setOnhand((BigDecimal) row[2]);
            item.setOndemand((BigDecimal) row[3]);
            item.setOnorder((BigDecimal) row[4]);
            item.setInWip((BigDecimal) row[5]);
            result.add(item);
        }
        return result;
    }

    public int getAllBomsToDeleteCount() throws DBAccessException {
        return getCount("select count(*) " + TO_DELETE_WITH_INVENTORY + IS_BILL, null);
    }

    /**
     * True when a bill that is not being deleted uses the part.
     */
    private boolean isUsedOutside(PartPK pk) throws DBAccessException {
        // Counts the bill items that name the part and whose bill is not a row marked "1"; items
        // of bills outside the table and of bills kept as "0" both count as use.
        String hql = "select count(*) from BillItem bn where bn.partNumber=:PN and bn.partType=:PA " +
                     "and not exists (select temp_ps.pk from TempPartsToDelete temp_ps " +
                     "where temp_ps.deleted='1' and temp_ps.pk.partNumber=bn.pk.billNumber " +
                     "and temp_ps.pk.partType=bn.pk.billType)";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        Object count = queryObject(hql, map);
        // A null count reads as not used.
        return count != null && Integer.parseInt(count.toString()) > 0;
    }

    private void addPart(PartPK pk, int level, String deleted) throws DBAccessException {
        TempPartsToDelete po = new TempPartsToDelete();
        po.setPk(pk);
        po.setBomLevel(Integer.valueOf(level));
        po.setDeleted(deleted);
        po.setMethodParam(methodParam);
        // The part's key is passed as the row key, so the table holds at most one row per part
        // number and type.
        add(po, pk);
    }
}
