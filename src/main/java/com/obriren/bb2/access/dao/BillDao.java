package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.BillLog;
import com.obriren.bb2.access.po.BomApproval;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BOMTreeRollUPMap;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RecursiveBillPath;
import com.obriren.bb2.common.SalesBomResult;
import com.obriren.bb2.common.SalesPartListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DAO for bills of material (Bill, BillItem), their change log and the BOM approvers.
 */
public class BillDao extends BaseDao {
    public BillDao(BB2Account account) {
        super(account);
    }

    /* -------------- Bill -------------*/
    public void addBill(Bill po) throws DBAccessException {
        add(po, po.getPk());
    }

    public void addBill(BillVO vo) throws DBAccessException {
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
    }

    public void updateBill(Bill po) throws DBAccessException {
        update(po);
    }

    public void updateBill(BillVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteBill(BillPK pk) throws DBAccessException {
        deleteBillItems(pk);
        deletePO(Bill.class, pk);
    }

    public void deleteBillItems(BillPK pk) throws DBAccessException {
        String hql = "delete from BillItem where pk.billNumber=:BN and pk.billType=:BA";
        delete(hql, billMap(pk));
    }

    public Bill getBill(BillPK pk) throws DBAccessException {
        return (Bill) findPoByPk(Bill.class, pk);
    }

    public BillVO getBillByPk(BillPK pk) throws DBAccessException {
        return (BillVO) findByPk(Bill.class, pk);
    }

    public boolean isBillExistent(BillPK pk) throws DBAccessException {
        return isExist(Bill.class, pk);
    }

    /**
     * A part is a bill when a bill with the part's number and type exists.
     */
    public boolean isBillExistent(PartPK pk) throws DBAccessException {
        return isExist(Bill.class, new BillPK(pk.getPartNumber(), pk.getPartType()));
    }

    /**
     * Clears the recursive-bill flag of the bill.
     */
    public void NORBFlag(BillPK pk) throws DBAccessException {
        String hql = "update Bill set rbFlag=:FLAG where pk.billNumber=:BN and pk.billType=:BA";
        Map map = billMap(pk);
        map.put("FLAG", "");
        updateByHql(hql, map);
    }

    /* -------------- BillItem -------------*/
    public void updateBillItem(BillItem po) throws DBAccessException {
        update(po);
    }

    public void addBillItem(BillItemVO vo) throws DBAccessException {
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
    }

    public void updateBillItem(BillItemVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteBillItem(BillItemPK pk) throws DBAccessException {
        deletePO(BillItem.class, pk);
    }

    public BillItemVO getBillItemByPk(BillItemPK pk) throws DBAccessException {
        return (BillItemVO) findByPk(BillItem.class, pk);
    }

    public int getBillItemCount(BillPK pk) throws DBAccessException {
        String hql = "select count(*) from BillItem where pk.billNumber=:BN and pk.billType=:BA";
        return getCount(hql, billMap(pk));
    }

    /**
     * The manufacturing setup text of the bill; null when there is no such bill.
     */
    public String getMfgBillSetupInfo(BillPK pk) throws DBAccessException {
        String hql = "select b.mfgBillSetupInfo from Bill b where b.pk.billNumber=:BN and b.pk.billType=:BA";
        return (String) queryObject(hql, billMap(pk));
    }

    /**
     * Keys of the bills whose part belongs to the engineering group (any group when blank), the
     * approved bills or the bills not approved yet.
     */
    public List getBillPKsToRollUP(String engGroup, boolean isApproved) throws DBAccessException {
        String hql = "select b.pk from Bill b, Part ps where ps.pk.partNumber=b.pk.billNumber " +
                     "and ps.pk.partType=b.pk.billType ";
        Map map = new HashMap();
        if (engGroup != null && !engGroup.trim().equals("")) {
            hql += "and ps.engGroup=:ENGGROUP ";
            map.put("ENGGROUP", engGroup.trim());
        }
        hql += isApproved ? "and b.status=:STATUS " : "and (b.status is null or b.status!=:STATUS) ";
        map.put("STATUS", "APPROVED");
        return queryWithOutOrderBy(hql + "order by b.pk.billNumber, b.pk.billType", map);
    }

    /**
     * Number of bills whose number starts with pnLike.
     */
    public int getBomPartPKsCount(String pnLike) throws DBAccessException {
        String hql = "select count(*) from Bill b where b.pk.billNumber like :PN";
        Map map = new HashMap();
        map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
        return getCount(hql, map);
    }

    /**
     * The items of the bill that use the given part.
     */
    public List getBillItemPO(BillPK billPk, PartPK partPk) throws DBAccessException {
        String hql = "from BillItem where pk.billNumber=:BN and pk.billType=:BA " +
                     "and partNumber=:PN and partType=:PA";
        Map map = billMap(billPk);
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        return queryWithOutOrderBy(hql, map);
    }

    /**
     * The item of the bill that uses the part, the one with the lowest item number when several
     * do; null when none does.
     */
    public BillItemVO getBillItem(BillPK billPk, PartPK partPk) throws DBAccessException {
        String hql = "from BillItem where pk.billNumber=:BN and pk.billType=:BA " +
                     "and partNumber=:PN and partType=:PA order by pk.billItemNumber";
        Map map = billMap(billPk);
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        return (BillItemVO) getVo(hql, map);
    }

    /**
     * The bill as a sales BOM; null when the part has no bill. The result type carries no values.
     */
    public SalesBomResult getSalesBomResult(BillPK pk) throws DBAccessException {
        if (!isBillExistent(pk))
            return null;
        return new SalesBomResult();
    }

    /**
     * The bill as a sales part list; null when the part has no bill. The result type carries no
     * values.
     */
    public SalesPartListResult getSalesPartListResult(BillPK pk) throws DBAccessException {
        if (!isBillExistent(pk))
            return null;
        return new SalesPartListResult();
    }

    /**
     * Parts (number and type) of the items directly under the bill.
     */
    private List<PartPK> getItemPartPKs(String billNumber, String billType) throws DBAccessException {
        String hql = "select bn.partNumber, bn.partType from BillItem bn " +
                     "where bn.pk.billNumber=:BN and bn.pk.billType=:BA";
        Map map = new HashMap();
        map.put("BN", billNumber);
        map.put("BA", billType);
        List list = queryWithOutOrderBy(hql, map);
        List<PartPK> res = new ArrayList<PartPK>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            res.add(new PartPK((String) row[0], (String) row[1]));
        }
        return res;
    }

    /**
     * True when the part is the bill itself or holds, anywhere below it, the bill's part; adding
     * it to the bill would make the bill contain itself.
     */
    public boolean isRecursiveBill(BillPK billPk, PartPK itemPartPk) throws DBAccessException {
        PartPK top = new PartPK(billPk.getBillNumber(), billPk.getBillType());
        HashSet<PartPK> visited = new HashSet<PartPK>();
        ArrayList<PartPK> todo = new ArrayList<PartPK>();
        todo.add(itemPartPk);
        while (!todo.isEmpty()) {
            PartPK pk = todo.remove(todo.size() - 1);
            if (top.equals(pk))
                return true;
            if (!visited.add(pk))
                continue;
            todo.addAll(getItemPartPKs(pk.getPartNumber(), pk.getPartType()));
        }
        return false;
    }

    /**
     * The paths under the bill that lead back to a part already on the path. Each result holds
     * the paths that end in one such part; a path lists the parts from the bill down.
     */
    public List<RecursiveBillPath> getRecursiveBillIn(BillPK billPk) throws DBAccessException {
        LinkedHashMap<PartPK, HashSet<ArrayList<PartBasicInfo>>> found =
                new LinkedHashMap<PartPK, HashSet<ArrayList<PartBasicInfo>>>();
        ArrayList<PartPK> path = new ArrayList<PartPK>();
        path.add(new PartPK(billPk.getBillNumber(), billPk.getBillType()));
        findRecursive(path, new HashSet<PartPK>(), found);
        List<RecursiveBillPath> res = new ArrayList<RecursiveBillPath>();
        for (HashSet<ArrayList<PartBasicInfo>> paths : found.values()) {
            RecursiveBillPath rbp = new RecursiveBillPath();
            rbp.addPath(paths);
            res.add(rbp);
        }
        return res;
    }

    private void findRecursive(ArrayList<PartPK> path, HashSet<PartPK> done,
            Map<PartPK, HashSet<ArrayList<PartBasicInfo>>> found) throws DBAccessException {
        PartPK last = path.get(path.size() - 1);
        for (PartPK item : getItemPartPKs(last.getPartNumber(), last.getPartType())) {
            if (path.contains(item)) {
                ArrayList<PartBasicInfo> p = new ArrayList<PartBasicInfo>();
                for (PartPK pk : path)
                    p.add(new PartBasicInfo(pk));
                p.add(new PartBasicInfo(item));
                if (!found.containsKey(item))
                    found.put(item, new HashSet<ArrayList<PartBasicInfo>>());
                found.get(item).add(p);
            } else if (!done.contains(item)) {
                path.add(item);
                findRecursive(path, done, found);
                path.remove(path.size() - 1);
            }
        }
        done.add(last);
    }

    /**
     * Bills whose number starts with pnLike that have no item.
     */
    public Set<BillPK> getBillPKsWithoutItems(String pnLike) throws DBAccessException {
        String hql = "select b.pk from Bill b where b.pk.billNumber like :PN and not exists " +
                     "(select bn.pk from BillItem bn where bn.pk.billNumber=b.pk.billNumber " +
                     "and bn.pk.billType=b.pk.billType)";
        Map map = new HashMap();
        map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
        return new HashSet<BillPK>(queryWithOutOrderBy(hql, map));
    }

    /**
     * Parts, with number starting with pnLike, that are bills.
     */
    public Set<PartPK> getBomPartPKs(String pnLike) throws DBAccessException {
        String hql = "select b.pk.billNumber, b.pk.billType from Bill b where b.pk.billNumber like :PN";
        Map map = new HashMap();
        map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
        Set<PartPK> res = new HashSet<PartPK>();
        for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            res.add(new PartPK((String) row[0], (String) row[1]));
        }
        return res;
    }

    /**
     * The P/A assemblies of the bill: the sub-assemblies at every level below it, and the bill
     * itself too when rootBOM is set.
     */
    public Set getPartPKListOfAssembles(String billNumber, boolean rootBOM) throws DBAccessException {
        Set<PartPK> res = new HashSet<PartPK>();
        PartPK root = new PartPK(billNumber, "P/A");
        if (rootBOM)
            res.add(root);
        HashSet<PartPK> visited = new HashSet<PartPK>();
        ArrayList<PartPK> todo = new ArrayList<PartPK>();
        todo.add(root);
        while (!todo.isEmpty()) {
            PartPK pk = todo.remove(todo.size() - 1);
            if (!visited.add(pk))
                continue;
            for (PartPK item : getItemPartPKs(pk.getPartNumber(), pk.getPartType())) {
                if (isBillExistent(item)) {
                    res.add(item);
                    todo.add(item);
                }
            }
        }
        return res;
    }

    /**
     * The bill with its part's information, description in the given language when there is
     * one.
     */
    public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK pk, String languageCode)
            throws DBAccessException {
        String hql = "select b.pk as billPk, ps.pk as partPk, ps.bill as bill, " +
                     " ps.description as description, ps.drawing as drawing, ps.hold as hold, " +
                     " ps.revision as revision, ps.traceable as traceable, ps.wi as wi, " +
                     " ps.partUnit as partUnit, ps.makeBuy as makeBuy, ps.volume as volume, " +
                     " ps.volumeUnit as volumeUnit, ps.buyerCode as buyerCode, ps.material as material, " +
                     " ps.modelNumber as modelNumber, ps.commodityCode as commodityCode, " +
                     " ps.saleable as saleable, ps.shippingWeightUnit as weightUnit, " +
                     " b.approvedBy as approvedBy, b.approvedDate as approvedDate, " +
                     " b.createdDate as createdDate, b.lastChangeDate as lastChangeDate, " +
                     " b.lastChangeUser as lastChangeUser, b.origin as origin, b.status as status " +
                     " from Bill b, Part ps " +
                     " where b.pk.billNumber=:BN and b.pk.billType=:BA " +
                     " and ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType";
        BillWithPartInfoResult res = (BillWithPartInfoResult) getObjectByHqlTransformer(hql,
                billMap(pk), BillWithPartInfoResult.class);
        if (res != null) {
            String desc = getDescription(res.getPartPk(), languageCode);
            if (desc != null && !desc.trim().equals(""))
                res.setDescription(desc);
        }
        return res;
    }

    /**
     * Every bill with its part's information, description in the given language when there is
     * one, in bill order.
     */
    public List findAllBillsWithPartInfo(String languageCode, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select b.pk.billNumber, b.pk.billType from Bill b, Part ps " +
                     " where ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType " +
                     " order by b.pk.billNumber, b.pk.billType";
        List result = new ArrayList();
        for (Iterator it = query(hql, null, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillWithPartInfoResult res = getBillWithPartInfoByBillPk(new BillPK((String) row[0], (String) row[1]), languageCode);
            if (res != null)
                result.add(res);
        }
        return result;
    }

    public int getAllBillsWithPartInfoCount() throws DBAccessException {
        return getCount("select count(*) from Bill b, Part ps " +
                        " where ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType", null);
    }

    /**
     * The items of the bill with each item part's information and inventory figures, ordered by
     * item number. With includeSpare false the spare-part items are left out.
     */
    public List<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK pk,
            String languageCode, boolean includeSpare) throws DBAccessException {
        String hql = "select bn.pk as billItemPk, ps.pk as partPk, ps.bill as bill, " +
                     " bn.partQuantity as partQuantity, bn.sparePart as sparePart, " +
                     " bn.asmSequenceNo as asmSequenceNo, bn.kitNumber as kitNumber, bn.comments as comments, " +
                     " ps.description as description, ps.drawing as drawing, ps.hold as hold, " +
                     " ps.revision as revision, ps.traceable as traceable, ps.wi as wi, " +
                     " ps.partUnit as partUnit, ps.makeBuy as makeBuy, ps.volume as volume, " +
                     " ps.volumeUnit as volumeUnit, ps.buyerCode as buyerCode, ps.material as material, " +
                     " ps.modelNumber as modelNumber, ps.commodityCode as commodityCode, " +
                     " ps.saleable as saleable, ps.engGroup as engGroup, " +
                     " pt.onhand as onhand, pt.onDemandQty as ondemand, pt.onOrderQty as onorder " +
                     " from BillItem bn, Part ps left join ps.partInventory pt " +
                     " where bn.pk.billNumber=:BN and bn.pk.billType=:BA " +
                     " and ps.pk.partNumber=bn.partNumber and ps.pk.partType=bn.partType";
        if (!includeSpare)
            hql += " and bn.sparePart=''";
        hql += " order by bn.pk.billItemNumber";
        List<BillItemOnHandWithPartInfoResult> res = findByHqlTransformer(hql, billMap(pk),
                BillItemOnHandWithPartInfoResult.class);
        for (BillItemOnHandWithPartInfoResult item : res) {
            String desc = getDescription(item.getPartPk(), languageCode);
            if (desc != null && !desc.trim().equals(""))
                item.setDescription(desc);
        }
        return res;
    }

    private String getDescription(PartPK pk, String languageCode) throws DBAccessException {
        if (pk == null || languageCode == null)
            return null;
        String hql = "select pd.description from PartDescription pd where pd.pk.partNumber=:PN " +
                     "and pd.pk.partType=:PA and pd.pk.languageCode=:LANG";
        Map map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("LANG", languageCode);
        return (String) queryObject(hql, map);
    }

    /* -------------- costs -------------*/
    /**
     * The standard cost of the bill's part and of every part below it, with each bill's cost
     * rolled up from its items (quantity times the item's rolled-up cost; a part that is no bill
     * rolls up to its standard cost).
     */
    public BOMTreeRollUPMap getBOMTreeRollUPMap(BillPK pk) throws DBAccessException {
        BOMTreeRollUPMap map = new BOMTreeRollUPMap();
        rollUp(new PartPK(pk.getBillNumber(), pk.getBillType()), map, new HashMap<PartPK, BigDecimal>(),
                new HashSet<PartPK>());
        return map;
    }

    private BigDecimal rollUp(PartPK pk, BOMTreeRollUPMap map, Map<PartPK, BigDecimal> done,
            Set<PartPK> onPath) throws DBAccessException {
        if (done.containsKey(pk))
            return done.get(pk);
        BigDecimal std = getStandardCost(pk);
        BigDecimal cost = std;
        if (onPath.add(pk)) {
            List items = getItemQuantities(pk);
            if (!items.isEmpty()) {
                cost = BigDecimal.ZERO;
                for (Iterator it = items.iterator(); it.hasNext();) {
                    Object[] row = (Object[]) it.next();
                    PartPK itemPk = new PartPK((String) row[0], (String) row[1]);
                    BigDecimal qty = row[2] == null ? BigDecimal.ZERO : new BigDecimal(row[2].toString());
                    cost = cost.add(qty.multiply(rollUp(itemPk, map, done, onPath)));
                }
            }
            onPath.remove(pk);
        }
        map.addStdRollUPCost(pk, std, cost);
        done.put(pk, cost);
        return cost;
    }

    /**
     * The rolled-up cost of each part directly under the bill.
     */
    public Map<PartPK, BigDecimal> getRollupCostUnder(BillPK pk) throws DBAccessException {
        BOMTreeRollUPMap tree = getBOMTreeRollUPMap(pk);
        Map<PartPK, BigDecimal> res = new HashMap<PartPK, BigDecimal>();
        for (PartPK item : getItemPartPKs(pk.getBillNumber(), pk.getBillType()))
            res.put(item, tree.getRollUPCost(item));
        return res;
    }

    private List getItemQuantities(PartPK pk) throws DBAccessException {
        String hql = "select bn.partNumber, bn.partType, bn.partQuantity from BillItem bn " +
                     "where bn.pk.billNumber=:BN and bn.pk.billType=:BA";
        Map map = new HashMap();
        map.put("BN", pk.getPartNumber());
        map.put("BA", pk.getPartType());
        return queryWithOutOrderBy(hql, map);
    }

    private BigDecimal getStandardCost(PartPK pk) throws DBAccessException {
        String hql = "select pt.standardCost from PartInventory pt where pt.pk.partNumber=:PN " +
                     "and pt.pk.partType=:PA";
        Map map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        Object obj = queryObject(hql, map);
        return obj == null ? BigDecimal.ZERO : new BigDecimal(obj.toString());
    }

    /* -------------- BillLog -------------*/
    public void addBillLog(BillLog po) throws DBAccessException {
        add(po, null);
    }

    /**
     * Bill number and user are prefix matches, bill type filters only when given (ALL means
     * any); the dates bound the change time, both ends inclusive by day. Newest first.
     */
    public List findBillLog(String billNumber, String billType, String userName, Date fromDate, Date toDate,
                            int firstIndex, int maxLength) throws DBAccessException {
        Map map = new HashMap();
        String hql = "from BillLog bl where 1=1 " + billLogWhere(billNumber, billType, userName, fromDate, toDate, map) +
                     " order by bl.lastChangeTime desc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getBillLogCount(String billNumber, String billType, String userName, Date fromDate, Date toDate)
            throws DBAccessException {
        Map map = new HashMap();
        return getCount("select count(*) from BillLog bl where 1=1 " +
                        billLogWhere(billNumber, billType, userName, fromDate, toDate, map), map);
    }

    private String billLogWhere(String billNumber, String billType, String userName, Date fromDate, Date toDate,
                                Map map) {
        String where = " and bl.billNumber like :BN ";
        map.put("BN", (billNumber == null ? "" : billNumber.trim()) + "%");
        if (billType != null && !billType.trim().equals("") && !billType.trim().equalsIgnoreCase("ALL")) {
            where += " and bl.billType = :BA ";
            map.put("BA", billType.trim());
        }
        if (userName != null && !userName.trim().equals("")) {
            where += " and bl.lastChangeUser like :USERNAME ";
            map.put("USERNAME", userName.trim() + "%");
        }
        if (fromDate != null) {
            where += " and bl.lastChangeTime >= :FROMDATE ";
            map.put("FROMDATE", dayStart(fromDate, 0));
        }
        if (toDate != null) {
            where += " and bl.lastChangeTime < :TODATE ";
            map.put("TODATE", dayStart(toDate, 1));
        }
        return where;
    }

    private static Date dayStart(Date date, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, addDays);
        return c.getTime();
    }

    /* -------------- BomApproval -------------*/
    public BomApprovalVO addBomApproval(BomApproval po) throws DBAccessException {
        add(po, po.getEmployeeId());
        return getBomApprovalByEmployeeId(po.getEmployeeId());
    }

    public void updateBomApproval(BomApprovalVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public BomApprovalVO getBomApprovalByEmployeeId(String employeeId) throws DBAccessException {
        return (BomApprovalVO) findByPk(BomApproval.class, employeeId);
    }

    public boolean isBomApprovalExist(String employeeId) throws DBAccessException {
        return isExist(BomApproval.class, employeeId);
    }

    public void deleteBomApproval(String employeeId) throws DBAccessException {
        deletePO(BomApproval.class, employeeId);
    }

    public List findAllBomApprovals(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from BomApproval ba order by ba.employeeId asc";
        return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
    }

    public int getAllBomApprovalsCount() throws DBAccessException {
        return getCount("select count(*) from BomApproval ", null);
    }

    private Map billMap(BillPK pk) {
        Map map = new HashMap();
        map.put("BN", pk.getBillNumber());
        map.put("BA", pk.getBillType());
        return map;
    }
}
