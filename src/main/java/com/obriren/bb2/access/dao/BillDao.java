/*
 * Handles the database reads and writes for bills of material: the Bill header keyed by number and
 * type, its BillItem rows, the BillLog change history and the BomApproval list of approvers. A
 * bill and the part it makes share number and type, so most queries join Bill or BillItem to Part
 * on those two columns, and the code often turns a BillPK into a PartPK and back. The tree under a
 * bill is walked one bill at a time, with one item query per bill, by the recursion checks, cost
 * roll-up, usage totals and where-used paths. Each walk carries a visited set or the current chain
 * of parts, so a bill that contains itself does not recurse forever.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.BillLog;
import com.obriren.bb2.access.po.BomApproval;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.PartManufacturer;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BOMTreeRollUPMap;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.PartOnHandWithMfgInfoResult;
import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.common.BillSalesResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillItemUsageResult;
import com.obriren.bb2.common.BillItemUsagePathResult;
import com.obriren.bb2.common.BillItemSalesXResult;
import com.obriren.bb2.common.BillItemSalesCostResult;
import com.obriren.bb2.common.BillItemOnHandUsageResult;
import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedItemResult;
import com.obriren.bb2.common.PartWhereUsedResult;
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
import java.util.LinkedHashSet;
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
    /**
     * A new bill without a creation date is created today.
     */
    public void addBill(Bill po) throws DBAccessException {
        // Only a missing date is filled, with the current time of the JVM; a date already set is
        // kept.
        if (po.getCreatedDate() == null)
            po.setCreatedDate(new Date());
        add(po, po.getPk());
    }

    public void addBill(BillVO vo) throws DBAccessException {
        // The date is set on vo before conversion so the persistent object built from it carries
        // the date; the caller's vo is changed as well.
        if (vo.getCreatedDate() == null)
            vo.setCreatedDate(new Date());
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
    }

    public void updateBill(Bill po) throws DBAccessException {
        update(po);
    }

    public void updateBill(BillVO vo) throws DBAccessException {
        // No stored row is loaded first; the object built from vo goes straight to update.
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteBill(BillPK pk) throws DBAccessException {
        // The items are removed by a bulk delete on number and type before the header is deleted
        // by key, so no BillItem row is left under a bill that no longer exists.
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
        // The part key maps across field by field: part number becomes bill number, part type
        // becomes bill type.
        return isExist(Bill.class, new BillPK(pk.getPartNumber(), pk.getPartType()));
    }

    /**
     * Clears the recursive-bill flag of the bill.
     */
    public void NORBFlag(BillPK pk) throws DBAccessException {
        String hql = "update Bill set rbFlag=:FLAG where pk.billNumber=:BN and pk.billType=:BA";
        Map map = billMap(pk);
        // The flag is written as an empty string, not null.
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
        // A null, empty or whitespace-only group skips the filter. The group is trimmed before
        // matching, so " E1 " finds E1.
        if (engGroup != null && !engGroup.trim().equals("")) {
            hql += "and ps.engGroup=:ENGGROUP ";
            map.put("ENGGROUP", engGroup.trim());
        }
        // The not-approved branch also takes bills with no status, because status != alone never
        // matches a null status in SQL.
        hql += isApproved ? "and b.status=:STATUS " : "and (b.status is null or b.status!=:STATUS) ";
        // STATUS is bound in both branches because both status clauses use it.
        map.put("STATUS", "APPROVED");
        // The order by is appended here so it follows whichever status clause was chosen.
        return queryWithOutOrderBy(hql + "order by b.pk.billNumber, b.pk.billType", map);
    }

    /**
     * Number of bills whose number starts with pnLike.
     */
    public int getBomPartPKsCount(String pnLike) throws DBAccessException {
        String hql = "select count(*) from Bill b where b.pk.billNumber like :PN";
        Map map = new HashMap();
        // A null or blank prefix becomes %, which counts every bill. Surrounding spaces are
        // trimmed first.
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
        // Only the two part key columns are selected, so each row is an Object[] of part number
        // and part type, not a BillItem.
        String hql = "select bn.partNumber, bn.partType from BillItem bn " +
                     "where bn.pk.billNumber=:BN and bn.pk.billType=:BA";
        Map map = new HashMap();
        map.put("BN", billNumber);
        map.put("BA", billType);
        List list = queryWithOutOrderBy(hql, map);
        List<PartPK> res = new ArrayList<PartPK>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Rows become PartPK values in query order; a part used by two items appears twice.
            res.add(new PartPK((String) row[0], (String) row[1]));
        }
        return res;
    }

    /**
     * True when the part is the bill itself or holds, anywhere below it, the bill's part; adding
     * it to the bill would make the bill contain itself.
     */
    public boolean isRecursiveBill(BillPK billPk, PartPK itemPartPk) throws DBAccessException {
        // The bill is compared as a part key because items refer to parts, and the bill is a part
        // under that same key.
        PartPK top = new PartPK(billPk.getBillNumber(), billPk.getBillType());
        HashSet<PartPK> visited = new HashSet<PartPK>();
        ArrayList<PartPK> todo = new ArrayList<PartPK>();
        todo.add(itemPartPk);
        // This is a depth-first walk using an explicit stack. Example: adding part B to bill A,
        // where B holds C and C holds A, pops B, then C, then A, which equals top and returns
        // true.
        while (!todo.isEmpty()) {
            PartPK pk = todo.remove(todo.size() - 1);
            // This runs before the visited test, so an itemPartPk equal to the bill itself returns
            // true at once.
            if (top.equals(pk))
                return true;
            // A part already expanded is skipped, which keeps the loop finite when the tree under
            // the item has a cycle that does not pass through the bill.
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
        // Results are keyed by the part that closes a loop, with a set of paths per part. The
        // LinkedHashMap keeps results in the order the loops were first found.
        LinkedHashMap<PartPK, HashSet<ArrayList<PartBasicInfo>>> found =
                new LinkedHashMap<PartPK, HashSet<ArrayList<PartBasicInfo>>>();
        ArrayList<PartPK> path = new ArrayList<PartPK>();
        path.add(new PartPK(billPk.getBillNumber(), billPk.getBillType()));
        // The done set starts empty and is shared by the whole search.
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
        // Only the last part on the path is expanded; the parts before it are the chain of bills
        // leading here from the top.
        PartPK last = path.get(path.size() - 1);
        for (PartPK item : getItemPartPKs(last.getPartNumber(), last.getPartType())) {
            // An item already on the current chain closes a loop. The recorded path is the whole
            // chain plus the repeated item: for A holding B, B holding C and C holding A, it is A,
            // B, C, A.
            if (path.contains(item)) {
                ArrayList<PartBasicInfo> p = new ArrayList<PartBasicInfo>();
                for (PartPK pk : path)
                    p.add(new PartBasicInfo(pk));
                p.add(new PartBasicInfo(item));
                if (!found.containsKey(item))
                    found.put(item, new HashSet<ArrayList<PartBasicInfo>>());
                found.get(item).add(p);
            } else if (!done.contains(item)) {
                // The item is pushed before recursing and popped afterwards, so path always holds
                // the exact chain from the bill to the part being expanded.
                path.add(item);
                findRecursive(path, done, found);
                path.remove(path.size() - 1);
            }
        }
        // A part is marked done only after all its items are handled, so while it is still on the
        // chain a repeat of it is reported as a loop rather than skipped.
        done.add(last);
    }

    /**
     * Bills whose number starts with pnLike that have no item.
     */
    public Set<BillPK> getBillPKsWithoutItems(String pnLike) throws DBAccessException {
        // The not exists clause keeps only bills that have no BillItem row under the same number
        // and type.
        String hql = "select b.pk from Bill b where b.pk.billNumber like :PN and not exists " +
                     "(select bn.pk from BillItem bn where bn.pk.billNumber=b.pk.billNumber " +
                     "and bn.pk.billType=b.pk.billType)";
        Map map = new HashMap();
        map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
        // The select returns b.pk, so each row is already a BillPK; copying into a HashSet drops
        // the query order.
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
        // The type is fixed to P/A, so the root is the P/A bill of that number whatever other bill
        // types share the number.
        PartPK root = new PartPK(billNumber, "P/A");
        if (rootBOM)
            res.add(root);
        HashSet<PartPK> visited = new HashSet<PartPK>();
        ArrayList<PartPK> todo = new ArrayList<PartPK>();
        todo.add(root);
        while (!todo.isEmpty()) {
            PartPK pk = todo.remove(todo.size() - 1);
            // The visited set expands each assembly only once, even when it appears under several
            // bills or in a loop.
            if (!visited.add(pk))
                continue;
            for (PartPK item : getItemPartPKs(pk.getPartNumber(), pk.getPartType())) {
                // An item counts as an assembly only when a Bill row exists for its key. Such
                // items are collected and queued for expansion; plain parts are dropped. This
                // costs one existence query per item.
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
        // Each column is aliased to a property name so the transformer can set it on
        // BillWithPartInfoResult. The select gives the weight unit but not the weight itself.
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
            // the part's shipping weight, as the items read it (the select gives its unit only)
            res.setWeight(getShippingWeight(pk));
            // The description in the requested language replaces the Part's description only when
            // it is non-blank; otherwise the description from the select stays.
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
        // The key-only select is paged, and then each key is loaded in full. One page costs one
        // query plus several per bill: the details, the weight and the description.
        for (Iterator it = query(hql, null, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillWithPartInfoResult res = getBillWithPartInfoByBillPk(new BillPK((String) row[0], (String) row[1]), languageCode);
            // A bill whose full lookup returns null is skipped, so a page can hold fewer than
            // maxLength entries.
            if (res != null)
                result.add(res);
        }
        return result;
    }

    public int getAllBillsWithPartInfoCount() throws DBAccessException {
        // The count uses the same join as the list, so a bill without a matching Part row is left
        // out of both.
        return getCount("select count(*) from Bill b, Part ps " +
                        " where ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType", null);
    }

    /**
     * The items of the bill with each item part's information and inventory figures, ordered by
     * item number. With includeSpare false the spare-part items are left out; with it true (the
     * client's needOnhandLocation) each item also carries its part's on-hand rows by location.
     */
    public List<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK pk,
            String languageCode, boolean includeSpare) throws DBAccessException {
        // The left join keeps items whose part has no inventory row; their onhand, ondemand and
        // onorder come back null.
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
        // Only an empty string counts as not spare here. An item whose sparePart is null fails the
        // comparison in SQL and is left out as well.
        if (!includeSpare)
            hql += " and bn.sparePart=''";
        hql += " order by bn.pk.billItemNumber";
        List<BillItemOnHandWithPartInfoResult> res = findByHqlTransformer(hql, billMap(pk),
                BillItemOnHandWithPartInfoResult.class);
        for (BillItemOnHandWithPartInfoResult item : res) {
            String desc = getDescription(item.getPartPk(), languageCode);
            if (desc != null && !desc.trim().equals(""))
                item.setDescription(desc);
            // The location rows come from a separate WareHouseInventoryDao for the same account,
            // with one lookup per item, and only when spares are included.
            if (includeSpare)
                item.setOnhandLocation(new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPartPk(item.getPartPk()));
        }
        return res;
    }

    private String getDescription(PartPK pk, String languageCode) throws DBAccessException {
        // Without a part key or language code, nothing is queried, and callers keep the Part's own
        // description.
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
        // The done map caches each part's rolled-up cost so a part used under many bills is
        // computed once. The onPath set holds the parts on the current chain from the top bill.
        rollUp(new PartPK(pk.getBillNumber(), pk.getBillType()), map, new HashMap<PartPK, BigDecimal>(),
                new HashSet<PartPK>());
        return map;
    }

    private BigDecimal rollUp(PartPK pk, BOMTreeRollUPMap map, Map<PartPK, BigDecimal> done,
            Set<PartPK> onPath) throws DBAccessException {
        // A part already finished returns its cached cost without another query.
        if (done.containsKey(pk))
            return done.get(pk);
        // The standard cost is read for every part, bill or not, because addStdRollUPCost records
        // it next to the rolled-up cost.
        BigDecimal std = getStandardCost(pk);
        BigDecimal cost = std;
        // When the part is already on the chain (a bill that contains itself), its items are not
        // expanded and it counts at its standard cost, which ends the recursion.
        if (onPath.add(pk)) {
            List items = getItemQuantities(pk);
            // A bill with no items keeps its standard cost. With items, its own standard cost is
            // replaced by the sum over them. Example: items 2 x P at 3.00 and 1 x Q at 4.50 give
            // 2*3.00 + 1*4.50 = 10.50.
            if (!items.isEmpty()) {
                cost = BigDecimal.ZERO;
                for (Iterator it = items.iterator(); it.hasNext();) {
                    Object[] row = (Object[]) it.next();
                    PartPK itemPk = new PartPK((String) row[0], (String) row[1]);
                    // The quantity goes through toString so whatever numeric type the mapping
                    // returns becomes a BigDecimal; a null quantity adds nothing.
                    BigDecimal qty = row[2] == null ? BigDecimal.ZERO : new BigDecimal(row[2].toString());
                    cost = cost.add(qty.multiply(rollUp(itemPk, map, done, onPath)));
                }
            }
            // The part leaves the chain after its items are done, so it can appear on other
            // branches without being taken for a loop.
            onPath.remove(pk);
        }
        map.addStdRollUPCost(pk, std, cost);
        // For a part inside a loop, the inner visit stores its standard cost here first and the
        // outer visit overwrites it when it finishes.
        done.put(pk, cost);
        return cost;
    }

    /**
     * The rolled-up cost of each part directly under the bill.
     */
    public Map<PartPK, BigDecimal> getRollupCostUnder(BillPK pk) throws DBAccessException {
        BOMTreeRollUPMap tree = getBOMTreeRollUPMap(pk);
        Map<PartPK, BigDecimal> res = new HashMap<PartPK, BigDecimal>();
        // Only direct items are listed, each with its cost from the full roll-up of the tree. A
        // part used by two items gets one entry.
        for (PartPK item : getItemPartPKs(pk.getBillNumber(), pk.getBillType()))
            res.put(item, tree.getRollUPCost(item));
        return res;
    }

    /**
     * Rows are Object[] of part number, part type and quantity, read by index in rollUp.
     */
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
        // A part with no inventory row or no standard cost counts as zero.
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
        // The condition 1=1 lets every filter from billLogWhere start with and, whichever filters
        // are present.
        String hql = "from BillLog bl where 1=1 " + billLogWhere(billNumber, billType, userName, fromDate, toDate, map) +
                     " order by bl.lastChangeTime desc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getBillLogCount(String billNumber, String billType, String userName, Date fromDate, Date toDate)
            throws DBAccessException {
        Map map = new HashMap();
        // The count and the list share billLogWhere and each fills its own map, so the count
        // always applies the same filters as the list.
        return getCount("select count(*) from BillLog bl where 1=1 " +
                        billLogWhere(billNumber, billType, userName, fromDate, toDate, map), map);
    }

    private String billLogWhere(String billNumber, String billType, String userName, Date fromDate, Date toDate,
                                Map map) {
        String where = " and bl.billNumber like :BN ";
        // The bill number filter is always applied. A null or blank number becomes %, which
        // matches any bill number.
        map.put("BN", (billNumber == null ? "" : billNumber.trim()) + "%");
        // ALL is compared without regard to case, so all and All also mean any type.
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
            // The from date is moved to midnight of its day so the whole day is included.
            map.put("FROMDATE", dayStart(fromDate, 0));
        }
        if (toDate != null) {
            where += " and bl.lastChangeTime < :TODATE ";
            // The to date is moved to midnight of the next day and compared with <, so all of that
            // day is included: a toDate of the 5th at 14:00 becomes < the 6th at 00:00.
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
        // The time is cleared before the days are added, so the result is the start of the target
        // day in the JVM's default time zone.
        c.add(Calendar.DATE, addDays);
        return c.getTime();
    }

    /* -------------- BomApproval -------------*/
    public BomApprovalVO addBomApproval(BomApproval po) throws DBAccessException {
        // The approval is read back by employee id after saving, so the caller gets the stored row
        // as a value object.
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

    /** The shipping weight of the bill's part; zero when it has none. */
    private BigDecimal getShippingWeight(BillPK pk) throws DBAccessException {
        // The weight is read as a Float. Going through toString keeps its short decimal form: 1.1f
        // becomes 1.1, not the long binary expansion that new BigDecimal(double) would give.
        Float weight = (Float) queryObject("select ps.shippingWeight from Part ps where ps.pk.partNumber=:BN and ps.pk.partType=:BA", billMap(pk));
        return weight == null ? BigDecimal.ZERO : new BigDecimal(weight.toString());
    }

    /**
     * The two bill key parts are bound to BN and BA, the names every bill query here uses. A new
     * map is returned each time, so callers can add further parameters.
     */
    private Map billMap(BillPK pk) {
        Map map = new HashMap();
        map.put("BN", pk.getBillNumber());
        map.put("BA", pk.getBillType());
        return map;
    }

    /* -------------- bills and items with part information -------------*/
    /**
     * Bills with number starting with billNumber, of the type (any when blank or ALL), created
     * (byCreateDate) or last changed in the date range, changed by the user, of the origin and
     * status (blank filters and a status of ALL are skipped), with their part's information; with
     * the manufacturers of the part when needMfg.
     */
    public List findBillswithPartInfoByBillNumberLike(boolean byCreateDate, Date fromDate, Date toDate,
            String billNumber, String billType, String languageCode, boolean needMfg, String lastChangeUser,
            String origin, String status, int firstIndex, int maxLength) throws DBAccessException {
        Map map = new HashMap();
        // Only keys are fetched here. Each bill is then loaded in full, and its manufacturers are
        // loaded too when needMfg is set.
        String hql = "select b.pk.billNumber, b.pk.billType from Bill b, Part ps " +
                     " where ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType " +
                     billSearchWhere(byCreateDate, fromDate, toDate, billNumber, billType, lastChangeUser, origin,
                             status, map) +
                     " order by b.pk.billNumber, b.pk.billType";
        List result = new ArrayList();
        for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillWithPartInfoResult res = getBillWithPartInfoByBillPk(new BillPK((String) row[0], (String) row[1]), languageCode);
            if (res == null)
                continue;
            if (needMfg)
                res.setPartManufacturer(getPartManufacturers(res.getPartPk()));
            result.add(res);
        }
        return result;
    }

    public int getBillsCountByBillNumberLike(boolean byCreateDate, Date fromDate, Date toDate, String billNumber,
            String billType, String lastChangeUser, String origin, String status) throws DBAccessException {
        Map map = new HashMap();
        // The count uses the same where clause and join as the list, so the paging total matches.
        return getCount("select count(*) from Bill b, Part ps " +
                        " where ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType " +
                        billSearchWhere(byCreateDate, fromDate, toDate, billNumber, billType, lastChangeUser, origin,
                                status, map), map);
    }

    private String billSearchWhere(boolean byCreateDate, Date fromDate, Date toDate, String billNumber,
            String billType, String lastChangeUser, String origin, String status, Map map) {
        String where = " and b.pk.billNumber like :BN ";
        map.put("BN", (billNumber == null ? "" : billNumber.trim()) + "%");
        if (!isBlank(billType) && !billType.trim().equalsIgnoreCase("ALL")) {
            where += " and b.pk.billType = :BA ";
            map.put("BA", billType.trim());
        }
        // byCreateDate picks which date column both bounds apply to.
        String date = byCreateDate ? "b.createdDate" : "b.lastChangeDate";
        if (fromDate != null) {
            where += " and " + date + " >= :FROMDATE ";
            // The from date keeps its time here, so a from date at 10:00 leaves out bills dated
            // earlier that same day.
            map.put("FROMDATE", fromDate);
        }
        if (toDate != null) {
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);
            // The to bound is one day after toDate and exclusive, with the time kept: toDate at
            // 00:00 on the 5th takes everything before 00:00 on the 6th.
            to.add(Calendar.DATE, 1);
            where += " and " + date + " < :TODATE ";
            map.put("TODATE", to.getTime());
        }
        if (!isBlank(lastChangeUser)) {
            where += " and b.lastChangeUser like :LASTUSER ";
            map.put("LASTUSER", lastChangeUser.trim() + "%");
        }
        if (!isBlank(origin)) {
            where += " and b.origin = :ORIGIN ";
            map.put("ORIGIN", origin.trim());
        }
        if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
            where += " and b.status = :STATUS ";
            map.put("STATUS", status.trim());
        }
        return where;
    }

    /**
     * The bill with its part's information and inventory figures; null when there is no such bill.
     */
    public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(BillPK pk, String languageCode)
            throws DBAccessException {
        // The left join returns a bill even without an inventory row. In that case the on-hand
        // figures, list price and costs are null.
        String hql = "select b.pk as billPk, ps.pk as partPk, ps.bill as bill, " +
                     " ps.description as description, ps.drawing as drawing, ps.hold as hold, " +
                     " ps.revision as revision, ps.traceable as traceable, ps.wi as wi, " +
                     " ps.partUnit as partUnit, ps.makeBuy as makeBuy, ps.volume as volume, " +
                     " ps.volumeUnit as volumeUnit, ps.buyerCode as buyerCode, ps.material as material, " +
                     " ps.modelNumber as modelNumber, ps.commodityCode as commodityCode, " +
                     " ps.saleable as saleable, ps.shippingWeightUnit as weightUnit, " +
                     " b.approvedBy as approvedBy, b.approvedDate as approvedDate, " +
                     " b.createdDate as createdDate, b.lastChangeDate as lastChangeDate, " +
                     " b.lastChangeUser as lastChangeUser, b.origin as origin, b.status as status, " +
                     " pt.onhand as onhand, pt.onDemandQty as ondemand, pt.onOrderQty as onorder, " +
                     " pt.shipInProcessQty as inSip, pt.shipInTransactionQty as inSit, " +
                     " pt.workInProcessQty as inWip, pt.listPrice as listPrice, " +
                     " pt.standardCost as standardCost, pt.averageCost as averageCost " +
                     " from Bill b, Part ps left join ps.partInventory pt " +
                     " where b.pk.billNumber=:BN and b.pk.billType=:BA " +
                     " and ps.pk.partNumber=b.pk.billNumber and ps.pk.partType=b.pk.billType";
        BillOnHandWithPartInfoResult res = (BillOnHandWithPartInfoResult) getObjectByHqlTransformer(hql,
                billMap(pk), BillOnHandWithPartInfoResult.class);
        if (res != null) {
            // the part's shipping weight, as the items read it (the select gives its unit only)
            res.setWeight(getShippingWeight(pk));
            String desc = getDescription(res.getPartPk(), languageCode);
            if (desc != null && !desc.trim().equals(""))
                res.setDescription(desc);
        }
        return res;
    }

    /**
     * The items of the bill with each item part's information, ordered by item number; with the
     * item part's manufacturers when needMfg.
     */
    public List findBillItemWithPartInfoByBillPk(BillPK pk, String languageCode, boolean needMfg)
            throws DBAccessException {
        // This delegates with first index 0 and a page size of Integer.MAX_VALUE, so every item is
        // returned.
        return findBillItemWithPartInfoByBillPk(pk, languageCode, needMfg, 0, Integer.MAX_VALUE);
    }

    public List findBillItemWithPartInfoByBillPk(BillPK pk, String languageCode, boolean needMfg, int firstIndex,
            int maxLength) throws DBAccessException {
        List result = new ArrayList();
        // ITEM_PART_HQL selects whole BillItem and Part objects, so each row is an Object[] of the
        // two, copied into the result by fillItem.
        for (Iterator it = queryWithOutOrderBy(ITEM_PART_HQL + " order by bn.pk.billItemNumber", billMap(pk), firstIndex,
                maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillItemWithPartInfoResult res = new BillItemWithPartInfoResult();
            fillItem(res, (BillItem) row[0], (Part) row[1], languageCode, needMfg);
            result.add(res);
        }
        return result;
    }

    public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(BillItemPK pk, String languageCode)
            throws DBAccessException {
        Object[] row = getItemRow(pk);
        // The result is null when the item does not exist or when its part has no Part row, since
        // the join needs both.
        if (row == null)
            return null;
        BillItemWithPartInfoResult res = new BillItemWithPartInfoResult();
        fillItem(res, (BillItem) row[0], (Part) row[1], languageCode, false);
        return res;
    }

    public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(BillItemPK pk,
            String languageCode) throws DBAccessException {
        Object[] row = getItemRow(pk);
        if (row == null)
            return null;
        BillItemOnHandWithPartInfoResult res = new BillItemOnHandWithPartInfoResult();
        Part ps = (Part) row[1];
        fillItem(res, (BillItem) row[0], ps, languageCode, false);
        // Inventory is reached through the Part's association; without an inventory row the
        // on-hand fields stay unset.
        PartInventory pt = ps.getPartInventory();
        if (pt != null) {
            res.setOnhand(pt.getOnhand());
            res.setOndemand(pt.getOnDemandQty());
            res.setOnorder(pt.getOnOrderQty());
            res.setInSip(pt.getShipInProcessQty());
            res.setInSit(pt.getShipInTransactionQty());
            res.setInWip(pt.getWorkInProcessQty());
        }
        return res;
    }

    /**
     * The items of the bill with their part's information, quantity and costs; with the item
     * part's manufacturers when needMfg.
     */
    public List<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK pk, String languageCode,
            boolean needMfg) throws DBAccessException {
        List<BillItemSalesCostResult> result = new ArrayList<BillItemSalesCostResult>();
        for (Iterator it = queryWithOutOrderBy(ITEM_PART_HQL + " order by bn.pk.billItemNumber", billMap(pk)).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillItemSalesCostResult res = new BillItemSalesCostResult();
            Part ps = (Part) row[1];
            fillItem(res, (BillItem) row[0], ps, languageCode, needMfg);
            // qty is set to the item's part quantity, as a second field for the sales cost view.
            res.setQty(res.getPartQuantity());
            PartInventory pt = ps.getPartInventory();
            if (pt != null) {
                res.setListPrice(pt.getListPrice());
                res.setStandardCost(pt.getStandardCost());
                res.setAverageCost(pt.getAverageCost());
            }
            result.add(res);
        }
        return result;
    }

    /**
     * The inner join with Part drops items whose part row is missing. Every user appends an order
     * by or an extra condition to this text, so it must not end with one.
     */
    private static final String ITEM_PART_HQL = "select bn, ps from BillItem bn, Part ps " +
            " where bn.pk.billNumber=:BN and bn.pk.billType=:BA " +
            " and ps.pk.partNumber=bn.partNumber and ps.pk.partType=bn.partType";

    private Object[] getItemRow(BillItemPK pk) throws DBAccessException {
        Map map = new HashMap();
        map.put("BN", pk.getBillNumber());
        map.put("BA", pk.getBillType());
        map.put("ITEM", pk.getBillItemNumber());
        // The extra item number condition narrows the join to a single row, which comes back as an
        // Object[] of BillItem and Part.
        return (Object[]) queryObject(ITEM_PART_HQL + " and bn.pk.billItemNumber=:ITEM", map);
    }

    private void fillItem(BillItemWithPartInfoResult res, BillItem bn, Part ps, String languageCode,
            boolean needMfg) throws DBAccessException {
        res.setBillItemPk(bn.getPk());
        res.setPartPk(new PartPK(ps.getPk().getPartNumber(), ps.getPk().getPartType()));
        res.setPartQuantity(bn.getPartQuantity());
        res.setSparePart(bn.getSparePart());
        res.setAsmSequenceNo(bn.getAsmSequenceNo());
        res.setKitNumber(bn.getKitNumber());
        res.setComments(bn.getComments());
        if (bn.getBillItemReplacements() != null)
            res.setBillItemReplacements(new HashSet(PVFactory.getInstance().getVOList(bn.getBillItemReplacements())));
        res.setBill(ps.getBill());
        res.setEngGroup(ps.getEngGroup());
        String desc = getDescription(res.getPartPk(), languageCode);
        // The language text is used when it is non-blank; otherwise the Part's own description.
        res.setDescription(desc != null && !desc.trim().equals("") ? desc : ps.getDescription());
        res.setPartUnit(ps.getPartUnit());
        res.setRevision(ps.getRevision());
        res.setDrawing(ps.getDrawing());
        res.setHold(ps.getHold());
        res.setTraceable(ps.getTraceable());
        // The traceable level becomes text, and an empty string when it is not set.
        res.setTraceableLevel(ps.getTraceableLevel() == null ? "" : ps.getTraceableLevel().toString());
        res.setWi(ps.getWi());
        res.setMakeBuy(ps.getMakeBuy());
        res.setWeight(ps.getShippingWeight() == null ? BigDecimal.ZERO : new BigDecimal(ps.getShippingWeight().toString()));
        res.setWeightUnit(ps.getShippingWeightUnit());
        res.setVolume(ps.getVolume());
        res.setVolumeUnit(ps.getVolumeUnit());
        res.setBuyerCode(ps.getBuyerCode());
        res.setMaterial(ps.getMaterial());
        res.setModelNumber(ps.getModelNumber());
        res.setCommodityCode(ps.getCommodityCode());
        res.setSaleable(ps.getSaleable());
        if (needMfg)
            res.setPartManufacturer(getPartManufacturers(res.getPartPk()));
    }

    private List getPartManufacturers(PartPK pk) throws DBAccessException {
        Map map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from PartManufacturer pm where pm.pk.partNumber=:PN " +
                "and pm.pk.partType=:PA order by pm.manufacturerId", map));
    }

    /* -------------- usage -------------*/
    /**
     * Every part used anywhere under the bill, with the quantity it takes for one bill (items
     * and spare items apart) and the paths that lead to it.
     */
    public List<BillItemUsageResult> getBillItemUsageResults(BillPK pk) throws DBAccessException {
        // Parts come in the order first met during the depth-first walk, because collectUsage
        // returns a LinkedHashMap.
        return new ArrayList<BillItemUsageResult>(collectUsage(pk, false, false, null).values());
    }

    public List<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK pk) throws DBAccessException {
        return new ArrayList<BillItemUsageResult>(collectUsage(pk, true, false, null).values());
    }

    public List<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) throws DBAccessException {
        // The raw ArrayList is needed because, with onhand true, every value is a
        // BillItemOnHandUsageResult held as BillItemUsageResult.
        return new ArrayList(collectUsage(pk, false, true, null).values());
    }

    private LinkedHashMap<PartPK, BillItemUsageResult> collectUsage(BillPK pk, boolean withCost, boolean onhand,
            Set<PartPK> bills) throws DBAccessException {
        // The usage map keeps one result per part, however often the part appears. The paths map
        // collects every chain that reaches each part.
        LinkedHashMap<PartPK, BillItemUsageResult> usage = new LinkedHashMap<PartPK, BillItemUsageResult>();
        Map<PartPK, ArrayList<ArrayList<BillItemUsagePathResult>>> paths =
                new HashMap<PartPK, ArrayList<ArrayList<BillItemUsagePathResult>>>();
        ArrayList<BillItemUsagePathResult> path = new ArrayList<BillItemUsagePathResult>();
        BillItemUsagePathResult top = new BillItemUsagePathResult();
        top.setPk(new PartPK(pk.getBillNumber(), pk.getBillType()));
        path.add(top);
        // The walk starts with quantity 1 and not spare, so every quantity is per one top bill.
        collectUsage(pk, BigDecimal.ONE, false, path, usage, paths, withCost, onhand, bills);
        for (Map.Entry<PartPK, BillItemUsageResult> e : usage.entrySet())
            e.getValue().setItems(paths.get(e.getKey()));
        return usage;
    }

    private void collectUsage(BillPK pk, BigDecimal qty, boolean spare, ArrayList<BillItemUsagePathResult> path,
            Map<PartPK, BillItemUsageResult> usage, Map<PartPK, ArrayList<ArrayList<BillItemUsagePathResult>>> paths,
            boolean withCost, boolean onhand, Set<PartPK> bills) throws DBAccessException {
        for (Iterator it = queryWithOutOrderBy(ITEM_PART_HQL + " order by bn.pk.billItemNumber", billMap(pk)).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillItem bn = (BillItem) row[0];
            Part ps = (Part) row[1];
            PartPK partPk = new PartPK(ps.getPk().getPartNumber(), ps.getPk().getPartType());
            // The extended quantity is the parent chain's quantity times this item's quantity.
            // Example: if bill A takes 2 of B and B takes 3 of C, then C gets 1*2*3 = 6.
            BigDecimal ext = qty.multiply(bn.getPartQuantity() == null ? BigDecimal.ZERO : bn.getPartQuantity());
            // Spare status is inherited: anything below a spare item counts as spare even when its
            // own item is not marked.
            boolean isSpare = spare || !isBlank(bn.getSparePart());
            BillItemUsageResult res = usage.get(partPk);
            if (res == null) {
                // The result type is chosen, and filled from the Part, only the first time the
                // part is met.
                res = onhand ? new BillItemOnHandUsageResult() : new BillItemUsageResult();
                fillUsage(res, ps, withCost, onhand);
                usage.put(partPk, res);
                paths.put(partPk, new ArrayList<ArrayList<BillItemUsagePathResult>>());
            }
            if (isSpare)
                res.setSpareQty(res.getSpareQty().add(ext));
            else
                res.setFixedQty(res.getFixedQty().add(ext));
            // The total is recomputed after each addition so it always equals fixed plus spare.
            res.setTotalQty(res.getFixedQty().add(res.getSpareQty()));
            // Each item gets its own copy of the path, so later items and deeper levels do not
            // change paths already recorded.
            ArrayList<BillItemUsagePathResult> itemPath = new ArrayList<BillItemUsagePathResult>(path);
            BillItemUsagePathResult step = new BillItemUsagePathResult();
            step.setPk(partPk);
            itemPath.add(step);
            paths.get(partPk).add(itemPath);
            // The walk recurses only into parts marked as bills that are not on the current chain.
            // A part already on the chain is still counted and given a path, but it is not
            // expanded again.
            if (!isBlank(ps.getBill()) && !onPath(path, partPk)) {
                BillPK sub = new BillPK(partPk.getPartNumber(), partPk.getPartType());
                // Besides the Part's bill flag, a Bill row must exist for the key before its items
                // are walked.
                if (isBillExistent(sub)) {
                    // The bills set collects every part expanded as a sub-bill.
                    // getBillDetailCostResult uses it to keep only bottom-level parts.
                    if (bills != null)
                        bills.add(partPk);
                    // The sub-bill's items are multiplied by ext and inherit isSpare, with
                    // itemPath as their parent chain.
                    collectUsage(sub, ext, isSpare, itemPath, usage, paths, withCost, onhand, bills);
                }
            }
        }
    }

    private static boolean onPath(List<BillItemUsagePathResult> path, PartPK pk) {
        for (BillItemUsagePathResult p : path)
            if (pk.equals(p.getPk()))
                return true;
        return false;
    }

    private void fillUsage(BillItemUsageResult res, Part ps, boolean withCost, boolean onhand) {
        res.setPartPk(new PartPK(ps.getPk().getPartNumber(), ps.getPk().getPartType()));
        res.setCommodityCode(ps.getCommodityCode());
        res.setSaleable(ps.getSaleable());
        res.setMakeBuy(ps.getMakeBuy());
        res.setDrawing(ps.getDrawing());
        res.setRevision(ps.getRevision());
        res.setTraceable(ps.getTraceable());
        res.setWi(ps.getWi());
        res.setPartUnit(ps.getPartUnit());
        res.setDescription(ps.getDescription());
        res.setBuyerCode(ps.getBuyerCode());
        PartInventory pt = ps.getPartInventory();
        // Without an inventory row, the cost and on-hand fields are left unset.
        if (pt == null)
            return;
        if (withCost) {
            res.setListPrice(pt.getListPrice());
            res.setStandardCost(pt.getStandardCost());
            res.setAverageCost(pt.getAverageCost());
        }
        if (onhand) {
            // The cast holds because collectUsage creates a BillItemOnHandUsageResult whenever
            // onhand is true.
            BillItemOnHandUsageResult oh = (BillItemOnHandUsageResult) res;
            oh.setOnhand(pt.getOnhand());
            oh.setOndemand(pt.getOnDemandQty());
            oh.setOnorder(pt.getOnOrderQty());
            oh.setInSip(pt.getShipInProcessQty());
            oh.setInSit(pt.getShipInTransactionQty());
            oh.setInWip(pt.getWorkInProcessQty());
        }
    }

    /* -------------- costs of a bill -------------*/
    /**
     * The bill with its part's information and what its parts cost: the standard, average and
     * list cost and the lowest, average and highest vendor price of the bottom-level parts (parts
     * that are no bill) times the quantity one bill takes; missingItems counts those parts that
     * have no vendor price.
     */
    public BillDetailCostResult getBillDetailCostResult(BillPK pk, String languageCode) throws DBAccessException {
        BillWithPartInfoResult info = getBillWithPartInfoByBillPk(pk, languageCode);
        if (info == null)
            return null;
        // The array order follows the select in getInventoryCosts: list price, standard cost,
        // average cost.
        Object[] inv = getInventoryCosts(info.getPartPk());
        if (inv != null) {
            info.setListPrice((BigDecimal) inv[0]);
            info.setStandardCost((BigDecimal) inv[1]);
            info.setAverageCost((BigDecimal) inv[2]);
        }
        Set<PartPK> bills = new HashSet<PartPK>();
        LinkedHashMap<PartPK, BillItemUsageResult> usage = collectUsage(pk, true, false, bills);
        Map<PartPK, BigDecimal> qtys = new LinkedHashMap<PartPK, BigDecimal>();
        // Parts expanded as sub-bills are dropped so their cost is not counted on top of their
        // items' cost. Example: if A holds 2 x B (a bill) and B holds 3 x C, only C with quantity
        // 6 is summed.
        for (BillItemUsageResult u : usage.values())
            if (!bills.contains(u.getPartPk()))
                qtys.put(u.getPartPk(), u.getTotalQty());
        // Slots 0 to 2 hold the list, standard and average cost; slots 3 to 5 hold the lowest,
        // average and highest vendor price.
        BigDecimal[] costs = new BigDecimal[6];
        int missing = sumCosts(qtys, costs);
        BillDetailCostResult res = new BillDetailCostResult();
        res.setBillInfo(info);
        res.setListCost(costs[0]);
        res.setStandardCost(costs[1]);
        res.setAverageCost(costs[2]);
        res.setVendorLowestCost(costs[3]);
        res.setVendorAverageCost(costs[4]);
        res.setVendorHighestCost(costs[5]);
        res.setMissingItems(new Integer(missing));
        return res;
    }

    /**
     * Adds up, over the parts and their quantities, the list, standard and average cost and the
     * lowest, average and highest vendor price; returns how many parts have no vendor price.
     */
    private int sumCosts(Map<PartPK, BigDecimal> qtys, BigDecimal[] costs) throws DBAccessException {
        // Every slot is reset to zero first, so the caller's array can arrive empty.
        for (int i = 0; i < costs.length; i++)
            costs[i] = BigDecimal.ZERO;
        int missing = 0;
        for (Map.Entry<PartPK, BigDecimal> e : qtys.entrySet()) {
            BigDecimal qty = e.getValue() == null ? BigDecimal.ZERO : e.getValue();
            Object[] inv = getInventoryCosts(e.getKey());
            // The first three slots add quantity times the inventory price. A part without an
            // inventory row adds nothing there but is still checked for vendor prices.
            if (inv != null)
                for (int i = 0; i < 3; i++)
                    costs[i] = costs[i].add(qty.multiply(inv[i] == null ? BigDecimal.ZERO : (BigDecimal) inv[i]));
            Map map = new HashMap();
            map.put("PN", e.getKey().getPartNumber());
            map.put("PA", e.getKey().getPartType());
            // This returns one aggregate row of min, avg and max of the part's vendor prices.
            // Aggregates return a row of nulls when no vendor row exists, which is why vendor[0]
            // is tested.
            Object[] vendor = (Object[]) queryObject("select min(pv.vendorPrice), avg(pv.vendorPrice), max(pv.vendorPrice) " +
                    " from PartVendor pv where pv.pk.partNumber=:PN and pv.pk.partType=:PA", map);
            // A part with no vendor price counts as missing and adds nothing to slots 3 to 5, so
            // those totals cover only priced parts.
            if (vendor == null || vendor[0] == null) {
                missing++;
                continue;
            }
            for (int i = 0; i < 3; i++)
                costs[3 + i] = costs[3 + i].add(qty.multiply(new BigDecimal(vendor[i].toString())));
        }
        return missing;
    }

    /**
     * List price, standard cost and average cost of the part, or null.
     */
    private Object[] getInventoryCosts(PartPK pk) throws DBAccessException {
        Map map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        return (Object[]) queryObject("select pt.listPrice, pt.standardCost, pt.averageCost from PartInventory pt " +
                " where pt.pk.partNumber=:PN and pt.pk.partType=:PA", map);
    }

    /* -------------- where used -------------*/
    /**
     * The bill items that take the part, in bill and item order, with the part's basic
     * information; null when there is no such part.
     */
    public PartWhereUsedResult findPartWhereIsUsed(PartPK partPk) throws DBAccessException {
        // The basic information comes from a PartDao for the same account; a missing part returns
        // null before any item query runs.
        PartBasicInfo info = new PartDao(getBB2Account()).getPartBasicInfo(partPk);
        if (info == null)
            return null;
        Map map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        // Only the bill items that take the part directly are found, not the bills above them.
        List rows = query("select bi.pk from BillItem bi where bi.partNumber = :PN and bi.partType = :PA "
                + " order by bi.pk.billNumber, bi.pk.billType, bi.pk.billItemNumber ", map);
        PartWhereUsedItemResult[] items = new PartWhereUsedItemResult[rows.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new PartWhereUsedItemResult();
            items[i].setPk((BillItemPK) rows.get(i));
        }
        PartWhereUsedResult result = new PartWhereUsedResult();
        result.setPartBasicInfo(info);
        result.setPartWhereUsedItemResult(items);
        return result;
    }

    /**
     * Where the part is used under the bill: the paths of bill items from the bill down to each
     * item of the part, and the quantity one bill takes; null when the bill or part is missing.
     */
    public BillWhereUsedResult getBillWhereUsedResult(PartPK partPk, BillPK billPk) throws DBAccessException {
        if (!isBillExistent(billPk))
            return null;
        Map map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        // The left join keeps a part without inventory; in that case its on-hand values are null.
        Object[] row = (Object[]) queryObject("select ps.description, ps.makeBuy, pt.onhand, pt.onDemandQty, pt.onOrderQty " +
                " from Part ps left join ps.partInventory pt where ps.pk.partNumber=:PN and ps.pk.partType=:PA", map);
        if (row == null)
            return null;
        BillWhereUsedResult res = new BillWhereUsedResult();
        res.setPartPk(partPk);
        res.setDescription((String) row[0]);
        res.setMakeBuy((String) row[1]);
        // The on-hand figures are set only when onhand is non-null, which is taken to mean an
        // inventory row exists.
        if (row[2] != null) {
            res.setOnhand((BigDecimal) row[2]);
            res.setOndemand((BigDecimal) row[3]);
            res.setOnorder((BigDecimal) row[4]);
        }
        // The LinkedHashSet keeps the paths in the order they are found.
        Set items = new LinkedHashSet();
        ArrayList<PartPK> parts = new ArrayList<PartPK>();
        // The parts chain starts with the top bill's key so a loop back to it is not followed.
        parts.add(new PartPK(billPk.getBillNumber(), billPk.getBillType()));
        res.setTotalQty(findUsed(partPk, billPk, BigDecimal.ONE, new ArrayList<BillItemVO>(), parts, items));
        res.setItems(items);
        return res;
    }

    public List<BillWhereUsedResult> getBillWhereUsedResults(List<PartPK> partPks, BillPK billPk)
            throws DBAccessException {
        List<BillWhereUsedResult> result = new ArrayList<BillWhereUsedResult>();
        // A null list gives an empty result, and parts whose lookup returns null are left out.
        if (partPks == null)
            return result;
        for (PartPK partPk : partPks) {
            BillWhereUsedResult res = getBillWhereUsedResult(partPk, billPk);
            if (res != null)
                result.add(res);
        }
        return result;
    }

    /**
     * Adds to items each path of bill items (a list of BillItemVO from the top bill down) that
     * ends in an item of the part; returns the quantity of the part one top bill takes.
     */
    private BigDecimal findUsed(PartPK partPk, BillPK pk, BigDecimal qty, ArrayList<BillItemVO> path,
            ArrayList<PartPK> parts, Set items) throws DBAccessException {
        BigDecimal total = BigDecimal.ZERO;
        for (Iterator it = queryWithOutOrderBy("from BillItem bn where bn.pk.billNumber=:BN and bn.pk.billType=:BA " +
                "order by bn.pk.billItemNumber", billMap(pk)).iterator(); it.hasNext();) {
            BillItem bn = (BillItem) it.next();
            PartPK itemPart = new PartPK(bn.getPartNumber(), bn.getPartType());
            // The quantity is multiplied down the chain the same way as in collectUsage, and a
            // null item quantity counts as zero.
            BigDecimal ext = qty.multiply(bn.getPartQuantity() == null ? BigDecimal.ZERO : bn.getPartQuantity());
            ArrayList<BillItemVO> itemPath = new ArrayList<BillItemVO>(path);
            itemPath.add((BillItemVO) PVFactory.getInstance().getVO(bn));
            // A matching item is recorded with its path and its quantity is added. The match is
            // not expanded further, even if it is a bill itself.
            if (itemPart.equals(partPk)) {
                items.add(itemPath);
                total = total.add(ext);
            } else if (!parts.contains(itemPart)) {
                BillPK sub = new BillPK(itemPart.getPartNumber(), itemPart.getPartType());
                if (isBillExistent(sub)) {
                    parts.add(itemPart);
                    total = total.add(findUsed(partPk, sub, ext, itemPath, parts, items));
                    // The part is removed after the recursion so it can be followed again through
                    // another branch.
                    parts.remove(parts.size() - 1);
                }
            }
        }
        // Example: if bill A takes 1 of P directly and 2 of B, and B takes 3 of P, the total for P
        // is 1 + 2*3 = 7.
        return total;
    }

    /* -------------- sales and OEM views -------------*/
    /**
     * The bill's part with its costs and its items with their part information and costs; the
     * totals are the items' costs times their quantities, missingItems the items without vendor
     * price. Null when there is no such bill.
     */
    public BillSalesXResult getBillSalesXResult(BillPK pk, String languageCode) throws DBAccessException {
        if (!isBillExistent(pk))
            return null;
        PartPK partPk = new PartPK(pk.getBillNumber(), pk.getBillType());
        // A Bill row without a matching Part row also returns null.
        Part ps = (Part) findPoByPk(Part.class, partPk);
        if (ps == null)
            return null;
        BillSalesXResult res = new BillSalesXResult();
        res.setPartPk(partPk);
        String desc = getDescription(partPk, languageCode);
        res.setDescription(desc != null && !desc.trim().equals("") ? desc : ps.getDescription());
        res.setDwg(ps.getDrawing());
        res.setRev(ps.getRevision());
        res.setUnit(ps.getPartUnit());
        res.setHold(ps.getHold());
        res.setSalesable(ps.getSaleable());
        PartInventory pt = ps.getPartInventory();
        if (pt != null) {
            res.setListPrice(pt.getListPrice());
            res.setStandardCost(pt.getStandardCost());
            res.setAverageCost(pt.getAverageCost());
        }
        // Only the bill's direct items are used, spares included, not the whole tree.
        Set items = salesItems(pk, languageCode, false);
        Map<PartPK, BigDecimal> qtys = new LinkedHashMap<PartPK, BigDecimal>();
        for (Iterator it = items.iterator(); it.hasNext();) {
            BillItemSalesXResult item = (BillItemSalesXResult) it.next();
            PartPK itemPk = new PartPK(item.getPartNumber(), item.getPartType());
            BigDecimal qty = qtys.get(itemPk);
            // A part on several items has its quantities added into one entry before costs are
            // summed. Example: P on item 1 with quantity 2 and item 3 with quantity 1 is costed
            // once at 3.
            qtys.put(itemPk, qty == null ? item.getQty() : qty.add(item.getQty()));
        }
        BigDecimal[] costs = new BigDecimal[6];
        res.setMissingItems(new Integer(sumCosts(qtys, costs)));
        res.setTotallistCost(costs[0]);
        res.setTotalstandardCost(costs[1]);
        res.setTotalaverageCost(costs[2]);
        res.setVendorLowestCost(costs[3]);
        res.setVendorAverageCost(costs[4]);
        res.setVendorHighestCost(costs[5]);
        res.setItems(items);
        return res;
    }

    /**
     * The bill's part with its saleable items; null when there is no such bill.
     */
    public BillSalesResult getBillSalesResult(BillPK pk) throws DBAccessException {
        if (!isBillExistent(pk))
            return null;
        PartPK partPk = new PartPK(pk.getBillNumber(), pk.getBillType());
        Part ps = (Part) findPoByPk(Part.class, partPk);
        if (ps == null)
            return null;
        BillSalesResult res = new BillSalesResult();
        res.setPartPk(partPk);
        res.setDescription(ps.getDescription());
        res.setRev(ps.getRevision());
        res.setUnit(ps.getPartUnit());
        // No language code is passed, so items keep the Part's own description. Only items whose
        // part has a non-blank saleable value are kept.
        res.setItems(salesItems(pk, null, true));
        return res;
    }

    private Set salesItems(BillPK pk, String languageCode, boolean saleableOnly) throws DBAccessException {
        Set items = new LinkedHashSet();
        for (Iterator it = queryWithOutOrderBy(ITEM_PART_HQL + " order by bn.pk.billItemNumber", billMap(pk)).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            BillItem bn = (BillItem) row[0];
            Part ps = (Part) row[1];
            // Saleable here means a non-blank value in the Part's saleable field.
            if (saleableOnly && isBlank(ps.getSaleable()))
                continue;
            BillItemSalesXResult item = new BillItemSalesXResult();
            item.setBillItemPk(bn.getPk());
            item.setPartNumber(ps.getPk().getPartNumber());
            item.setPartType(ps.getPk().getPartType());
            item.setBill(ps.getBill());
            item.setRev(ps.getRevision());
            item.setSalesable(!isBlank(ps.getSaleable()));
            item.setQty(bn.getPartQuantity());
            item.setMakeBuy(ps.getMakeBuy());
            item.setHold(ps.getHold());
            item.setDwg(ps.getDrawing());
            item.setUnit(ps.getPartUnit());
            String desc = getDescription(new PartPK(ps.getPk().getPartNumber(), ps.getPk().getPartType()), languageCode);
            item.setDescription(desc != null && !desc.trim().equals("") ? desc : ps.getDescription());
            item.setSparePart(!isBlank(bn.getSparePart()));
            PartInventory pt = ps.getPartInventory();
            if (pt != null) {
                item.setListPrice(pt.getListPrice());
                item.setStandardCost(pt.getStandardCost());
                item.setAverageCost(pt.getAverageCost());
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The bill's part as made by the manufacturer (its part number from that manufacturer) with
     * the bill's items and their part number from the same manufacturer; null when there is no
     * such bill.
     */
    public BomWithOEMResult getBomWithOEMResult(BillPK pk, String manufacturerId) throws DBAccessException {
        if (!isBillExistent(pk))
            return null;
        PartPK partPk = new PartPK(pk.getBillNumber(), pk.getBillType());
        Part ps = (Part) findPoByPk(Part.class, partPk);
        if (ps == null)
            return null;
        BomWithOEMResult res = new BomWithOEMResult();
        res.setBillPk(pk);
        res.setDescription(ps.getDescription());
        res.setDwg(ps.getDrawing());
        res.setRev(ps.getRevision());
        res.setUnit(ps.getPartUnit());
        if (ps.getPartInventory() != null)
            res.setListPrice(ps.getPartInventory().getListPrice());
        res.setMfgID(manufacturerId);
        // The bill's own manufacturer part number comes from the Part's manufacturers collection;
        // without a match, mpn stays unset.
        PartManufacturer own = getManufacturer(ps, manufacturerId);
        if (own != null)
            res.setMpn(own.getManufacturerPartNumber());
        Set items = new LinkedHashSet();
        for (Iterator it = queryWithOutOrderBy(ITEM_PART_HQL + " order by bn.pk.billItemNumber", billMap(pk)).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            Part item = (Part) row[1];
            PartOnHandWithMfgInfoResult r = new PartOnHandWithMfgInfoResult();
            r.setPartPk(new PartPK(item.getPk().getPartNumber(), item.getPk().getPartType()));
            r.setBill(item.getBill());
            r.setDescription(item.getDescription());
            r.setDrawing(item.getDrawing());
            r.setRevision(item.getRevision());
            PartInventory pt = item.getPartInventory();
            if (pt != null) {
                r.setOnhand(pt.getOnhand());
                r.setOndemand(pt.getOnDemandQty());
                r.setOnorder(pt.getOnOrderQty());
                r.setInWip(pt.getWorkInProcessQty());
                r.setStandardCost(pt.getStandardCost());
                r.setAverageCost(pt.getAverageCost());
            }
            // Each item is kept even when its part has no entry for that manufacturer; in that
            // case the manufacturer fields stay empty.
            PartManufacturer pm = getManufacturer(item, manufacturerId);
            if (pm != null) {
                r.setManufacturerId(pm.getManufacturerId());
                r.setManufacturerName(pm.getManufacturerName());
                r.setManufacturerPartNumber(pm.getManufacturerPartNumber());
            }
            items.add(r);
        }
        res.setItems(items);
        return res;
    }

    private static PartManufacturer getManufacturer(Part ps, String manufacturerId) {
        // A null id or a missing manufacturers collection gives null. The id is trimmed and
        // compared without regard to case, so " m01 " finds M01.
        if (ps.getManufacturers() == null || manufacturerId == null)
            return null;
        for (Iterator it = ps.getManufacturers().iterator(); it.hasNext();) {
            PartManufacturer pm = (PartManufacturer) it.next();
            if (manufacturerId.trim().equalsIgnoreCase(pm.getManufacturerId()))
                return pm;
        }
        return null;
    }

    /* -------------- recursive bills -------------*/
    /**
     * Parts with number starting with pn that are bills containing themselves somewhere below.
     */
    public List<PartPK> getRecursivePartPKs(String pn) throws DBAccessException {
        List<PartPK> result = new ArrayList<PartPK>();
        // Each bill is searched with a full walk of its tree, so the work grows with the number of
        // bills matching pn. The set from getBomPartPKs gives no particular order.
        for (PartPK pk : getBomPartPKs(pn))
            if (!getRecursiveBillIn(new BillPK(pk.getPartNumber(), pk.getPartType())).isEmpty())
                result.add(pk);
        return result;
    }

    private static boolean isBlank(String s) {
        // Null, empty and whitespace-only strings all count as blank.
        return s == null || s.trim().equals("");
    }
}
