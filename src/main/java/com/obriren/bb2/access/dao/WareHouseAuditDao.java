/*
 * Supports a warehouse inventory audit. It lists part number prefixes so parts can be walked in
 * batches, counts and lists part keys for a prefix, and builds one audit result per part. That
 * result starts from the Part and PartInventory rows and then adds the summed on-hand quantity,
 * open invoice shipped quantity, sales order SIP, and the first inconsistent inventory log date.
 * Part type is always filtered to the fixed value "P/A". Prefix queries use native SQL on table
 * pt, and the rest use HQL.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnHandAuditResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseAuditDao extends BaseDao {
    public WareHouseAuditDao(BB2Account cacc) {
        super(cacc);
    }

    public List<String> getPartNumPrefix(int length, String currentPartNum,
                                         Date startDate) throws DBAccessException {
        // A null part number becomes an empty string, so the LIKE below matches every part.
        // Otherwise the value is trimmed and upper-cased.
        currentPartNum = (currentPartNum == null) ? "" :
                         currentPartNum.trim().toUpperCase();
        // The prefix length is at least the current part number's length and at least 1. For
        // example, length 2 with "AB12" gives 4, and length 0 with "" gives 1.
        length = Math.max(length, currentPartNum.length());
        length = Math.max(length, 1);
        HashMap map = new HashMap();
        // The length is an int joined into the SQL text, while the values are bound as parameters.
        // The query yields distinct leading substrings of pn.
        String sql =
                "select distinct left(pn," + length +
                ") from pt where pn like :PN and pa=:PA ";
        map.put("PN", currentPartNum + "%");
        map.put("PA", "P/A");
        // When a start date is given, only parts whose last_inventory is on or after that date
        // count.
        if (startDate != null) {
            sql += " and last_inventory>=:SDATE ";
            map.put("SDATE", new java.sql.Date(startDate.getTime()));
        }
        sql += " order by left(pn," + length + ") asc";

        // Each row holds one prefix string, sorted ascending.
        return (List) queryObjectWithSql(sql, map);
    }

    /**
     * return total part count that match the partNumber prefix
     * @param partNumPrefix String
     * @return int
     * @throws DBAccessException
     */
    public int getPartCount(String partNumPrefix, Date startDate) throws
            DBAccessException {
        // It uses the same prefix, type and date filters as getPartNumPrefix, so the count matches
        // the parts grouped under a listed prefix.
        String sql = "select count(*) from pt where pn like :PN and pa=:PA ";
        HashMap map = new HashMap();
        map.put("PN", partNumPrefix + "%");
        map.put("PA", "P/A");
        if (startDate != null) {
            sql += " and last_inventory>=:SDATE ";
            map.put("SDATE", new java.sql.Date(startDate.getTime()));
        }

        return getSqlCount(sql, map);
    }

    public List<PartPK> getPartPKs(String partNumberPrefix, Date startDate) throws
            DBAccessException {
        partNumberPrefix = (partNumberPrefix == null) ? ""
                           : partNumberPrefix.trim();
        // The date filter here uses the last in or last out date of PartInventory rather than
        // last_inventory. Keys come back ordered by part number.
        String hql =
                "select pk from PartInventory where pk.partNumber like :PN and pk.partType=:PA";
        HashMap map = new HashMap();
        map.put("PN", partNumberPrefix + "%");
        map.put("PA", "P/A");
        if (startDate != null) {
            java.sql.Date sdate = new java.sql.Date(startDate.getTime());
            hql += " and (lastOutDate>=:OUTSDATE or lastInDate>=:INSDATE) ";
            map.put("OUTSDATE", sdate);
            map.put("INSDATE", sdate);
        }
        hql += " order by pk.partNumber";
        return query(hql, map);
    }

    public int getPartPKsCount(String partNumberPrefix, Date startDate) throws
            DBAccessException {
        partNumberPrefix = (partNumberPrefix == null) ? ""
                           : partNumberPrefix.trim();
        // This is the count partner of getPartPKs and has to keep the same conditions.
        String hql = "select count(*) from PartInventory where pk.partNumber " +
                     "like :PN and pk.partType=:PA";
        HashMap map = new HashMap();
        map.put("PN", partNumberPrefix + "%");
        map.put("PA", "P/A");
        if (startDate != null) {
            java.sql.Date sdate = new java.sql.Date(startDate.getTime());
            hql += " and (lastOutDate>=:OUTSDATE or lastInDate>=:INSDATE) ";
            map.put("OUTSDATE", sdate);
            map.put("INSDATE", sdate);
        }
        return getCount(hql, map);
    }

    public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk, Date startDate) throws
            DBAccessException {
        // If the Part/PartInventory join finds no row, the result is null and the four totals are
        // never queried.
        PartOnHandAuditResult result = getInitPartOnhandAuditResult(pk);
        if (result != null) {
            result.setAuditSip(getTotalSIP(pk));
            result.setBreakPoint(getFirstBreakPoint(pk, startDate));
            result.setOnhandTotal(getTotalOnhand(pk));
            result.setSoSip(getTotalSoSIP(pk));
        }
        return result;
    }

    /**
     * get total onhand
     */
    private BigDecimal getTotalOnhand(PartPK pk) throws DBAccessException {
        // The quantity is summed across all PartOnhand rows of the part. No rows gives zero, and
        // toString lets any numeric type the sum returns become a BigDecimal.
        String hql = "select sum(pt.onHandQuantity) from PartOnhand pt  where pt.pk.partNumber " +
                     "= :PARTNUMBER  and pt.pk.partType = :PARTTYPE  group by pt.pk.partNumber ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        Object obj = queryObject(hql, map);
        return obj == null ? BigDecimal.ZERO : new BigDecimal(obj.toString());
    }

    /**
     * get total SIP of audit part
     */
    private BigDecimal getTotalSIP(PartPK pk) throws DBAccessException {
        // Only OPEN proforma invoice items of inventory-sourced parts are summed.
        String hql =
                "select sum(qtyShipped) from ProformaInvoiceItem  where status=:STATUS and partNumber" +
                "=:PN and partType=:PA and partFrom=:PF";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PF", "INVENTORY");
        map.put("STATUS", "OPEN");
        Object obj = queryObject(hql, map);
        return obj == null ? BigDecimal.ZERO : new BigDecimal(obj.toString());
    }

    /**
     * get total SIP of sales order list
     * @return BigDecimal
     * @throws DBAccessException
     */
    private BigDecimal getTotalSoSIP(PartPK pk) throws DBAccessException {
        // Every sales order item of the part is summed, with no status filter.
        String hql =
                "select sum(sipQty) from SalesOrderItem  where partNumber=:PN and partType=:PA and partFrom=:PF";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PF", "INVENTORY");
        Object obj = queryObject(hql, map);
        return obj == null ? BigDecimal.ZERO : new BigDecimal(obj.toString());
    }

    private Date getFirstBreakPoint(PartPK pk, Date startDate) throws
            DBAccessException {
        // Without a start date there is no log range to check, so no break point is reported.
        if (startDate == null) {
            return null;
        }
        // Log entries from the start date onward are read in change-date order. The checks below
        // depend on this order.
        String hql =
                "select lastChangeDate, oldOnhand, newOnhand, inQty, outQty  from LogInventory where " +
                "partNumber=:PN and partType=:PA and partFrom=:PF and lastChangeDate>=:START order by lastChangeDate ";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PF", "INVENTORY");
        map.put("START", new java.sql.Date(startDate.getTime()));

        List list = queryWithOutOrderBy(hql, map);
        if (!list.isEmpty()) {
            BigDecimal lnewOnhand = null;
            Date lchangeD = null;
            BigDecimal oldOnhand = null;
            BigDecimal newOnhand = null;
            BigDecimal inQty = null;
            BigDecimal outQty = null;
            for (Iterator i = list.iterator(); i.hasNext(); ) {
                Object[] item = (Object[]) i.next();
                lchangeD = (Date) item[0];
                // A null quantity column is treated as zero.
                oldOnhand = item[1] == null ? BigDecimal.ZERO : new
                            BigDecimal(item[1].toString());
                newOnhand = item[2] == null ? BigDecimal.ZERO : new
                            BigDecimal(item[2].toString());
                inQty = item[3] == null ? BigDecimal.ZERO : new
                        BigDecimal(item[3].toString());
                outQty = item[4] == null ? BigDecimal.ZERO : new
                         BigDecimal(item[4].toString());

                // Each entry must satisfy old + in − out = new. For example, old 10, in 5 and out
                // 3 require new 12, and any other value returns this entry's date.
                // BigDecimal.equals also compares scale.
                if (!(oldOnhand.add(inQty).subtract(outQty)).
                    equals(newOnhand)) {
                    return lchangeD;
                }

                // Consecutive entries must chain, meaning each entry's oldOnhand equals the
                // previous newOnhand. For example, a previous new of 12 followed by an old of 15
                // returns the later entry's date.
                if (lnewOnhand != null && !lnewOnhand.equals(oldOnhand)) {
                    return lchangeD;
                }
                lnewOnhand = newOnhand;
            }
        }
        // The result is null when there are no logs or every entry passes both checks.
        return null;
    }

    /**
     * initialize part,stock for inventory audit result
     */
    private PartOnHandAuditResult getInitPartOnhandAuditResult(PartPK pk) throws
            DBAccessException {
        // The aliases must match the property names of PartOnHandAuditResult for the transformer.
        // The starting onhand and sip come from the PartInventory row of the same part number and
        // type.
        String hql =
                "select ps.pk as pk, ps.description as description, pt.onhand as onhand, pt.shipInProcessQty as sip  from Part as ps, PartInventory as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber=:PN and ps.pk.partType=:PA";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());

        return (PartOnHandAuditResult) getObjectByHqlTransformer(hql, map,
                PartOnHandAuditResult.class);
    }
}
