package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.TempPartsToDelete;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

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
    private String methodParam = "";

    public TempPartsToDeleteDao(BB2Account account) {
        super(account);
    }

    /**
     * The text that stands for one search: the user, the part type and the sorted part numbers.
     */
    public String getTempPartParam(String[] partNumbers, String partType) {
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
        return param == null || userName == null || param.indexOf(userName + ";") != 0
                || count == null || Integer.parseInt(count.toString()) == 0;
    }

    /**
     * Empties the table for a new search.
     */
    public void initTempPartsToDelete(String param) throws DBAccessException {
        this.methodParam = param;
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
            if (queryObject(hql, map) != null)
                addPart(new PartPK(partNumbers[i], partType), 1, "1");
        }
    }

    /**
     * How many deleted parts at the level are bills.
     */
    public int getBomCountByLevel(int level) throws DBAccessException {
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
        map.put("LEVEL", Integer.valueOf(level - 1));
        List items = queryWithOutOrderBy(hql, map);
        for (Iterator it = items.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            PartPK pk = new PartPK((String) row[0], (String) row[1]);
            if (isExist(TempPartsToDelete.class, pk))
                continue;
            addPart(pk, level, isUsedOutside(pk) ? "0" : "1");
        }
    }

    /**
     * True when a bill that is not being deleted uses the part.
     */
    private boolean isUsedOutside(PartPK pk) throws DBAccessException {
        String hql = "select count(*) from BillItem bn where bn.partNumber=:PN and bn.partType=:PA " +
                     "and not exists (select temp_ps.pk from TempPartsToDelete temp_ps " +
                     "where temp_ps.deleted='1' and temp_ps.pk.partNumber=bn.pk.billNumber " +
                     "and temp_ps.pk.partType=bn.pk.billType)";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        Object count = queryObject(hql, map);
        return count != null && Integer.parseInt(count.toString()) > 0;
    }

    private void addPart(PartPK pk, int level, String deleted) throws DBAccessException {
        TempPartsToDelete po = new TempPartsToDelete();
        po.setPk(pk);
        po.setBomLevel(Integer.valueOf(level));
        po.setDeleted(deleted);
        po.setMethodParam(methodParam);
        add(po, pk);
    }
}
