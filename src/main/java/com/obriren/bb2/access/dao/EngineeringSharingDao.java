/*
 * Stores and searches the companies that engineering data is shared with and the part items shared
 * with each. Single-record methods turn value objects into persistent objects through PVFactory
 * and pass them to the add, update, deletePO, isExist and findByPk methods inherited from BaseDao.
 * Bulk additions, from a list of part keys or from a query over Part, go through addItemIfNew,
 * which skips keys already stored and stamps the edit date and the user of the account given at
 * construction. Each paged search has a count method built from the same where clause, so a caller
 * can page with the two together.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.EngineeringSharing;
import com.obriren.bb2.access.po.EngineeringSharingItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the companies that engineering data is shared with (EngineeringSharing) and the parts
 * shared with each of them (EngineeringSharingItem).
 */
public class EngineeringSharingDao extends BaseDao {
    /**
     * The account is kept by BaseDao and read back through getBB2Account when addItemIfNew records
     * which user added an item.
     */
    public EngineeringSharingDao(BB2Account account) {
        super(account);
    }

    /* -------------- EngineeringSharing -------------*/
    public void addEngineeringSharing(EngineeringSharingVO vo) throws DBAccessException {
        // The company id goes with the new record as its key, the same value
        // deleteEngineeringSharing, isEngineeringSharingExist and getEngineeringSharingsById look
        // it up by.
        add(PVFactory.getInstance().getPO(vo), vo.getCompanyId());
    }

    public void updateEngineeringSharing(EngineeringSharingVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteEngineeringSharing(String companyId) throws DBAccessException {
        // This call does not remove the company's items; deleteEngineeringSharingItemByCompanyId
        // does that separately.
        deletePO(EngineeringSharing.class, companyId);
    }

    public boolean isEngineeringSharingExist(String companyId) throws DBAccessException {
        return isExist(EngineeringSharing.class, companyId);
    }

    /* -------------- EngineeringSharingItem -------------*/
    public void addEngineeringSharingItem(EngineeringSharingItemVO vo) throws DBAccessException {
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
    }

    public void updateEngineeringSharingItemVO(EngineeringSharingItemVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteEngineeringSharingItemByCompanyId(String companyId) throws DBAccessException {
        // One bulk HQL delete removes every item whose key holds this company id, without loading
        // the items first.
        String hql = "delete from EngineeringSharingItem where pk.companyId=:COMPANYID";
        HashMap map = new HashMap();
        map.put("COMPANYID", companyId);
        delete(hql, map);
    }

    /**
     * The key is company, part number and part type together, so the same part number with another
     * part type counts as a different item.
     */
    public boolean isPartNumberExist(EngineeringSharingItemPK pk) throws DBAccessException {
        return isExist(EngineeringSharingItem.class, pk);
    }

    /**
     * Shares each of the parts with the company; parts already shared with it are skipped.
     */
    public void addEngineeringSharingItems(ArrayList<PartPK> pks, String companyId) throws DBAccessException {
        for (PartPK part : pks) {
            addItemIfNew(new EngineeringSharingItemPK(companyId, part.getPartNumber(), part.getPartType()));
        }
    }

    /**
     * Shares with the company every part numbered from fromPn to toPn of the part type and
     * engineering group; an empty bound, type or group leaves that condition out.
     */
    public void addEngineeringSharingItemsByPart(String fromPn, String toPn, String partType,
            String companyId, String engGroup) throws DBAccessException {
        // "1=1" lets each optional condition below begin with " and", whichever of them are
        // present.
        String hql = "select ps.pk.partNumber, ps.pk.partType from Part ps where 1=1";
        HashMap map = new HashMap();
        // A bound is trimmed before it is tested and before it is bound, so a whitespace-only
        // bound counts as absent. For example, fromPn " A100 ", toPn "" and partType "P" produce
        // "... where 1=1 and ps.pk.partNumber >= :FROMPN and ps.pk.partType = :PA" with FROMPN
        // "A100".
        if (fromPn != null && !fromPn.trim().equals("")) {
            hql += " and ps.pk.partNumber >= :FROMPN";
            map.put("FROMPN", fromPn.trim());
        }
        if (toPn != null && !toPn.trim().equals("")) {
            hql += " and ps.pk.partNumber <= :TOPN";
            map.put("TOPN", toPn.trim());
        }
        if (partType != null && !partType.trim().equals("")) {
            hql += " and ps.pk.partType = :PA";
            map.put("PA", partType.trim());
        }
        if (engGroup != null && !engGroup.trim().equals("")) {
            hql += " and ps.engGroup = :ENGGROUP";
            map.put("ENGGROUP", engGroup.trim());
        }
        // When all four filters are empty, the query selects every part, and each one is shared
        // with the company.
        List list = queryWithOutOrderBy(hql, map);
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Each row is an Object[] in the order of the select list, with the part number first
            // and the part type second.
            addItemIfNew(new EngineeringSharingItemPK(companyId, (String) row[0], (String) row[1]));
        }
    }

    /**
     * The new item gets only its key, the edit date and the user name. Any other fields keep the
     * defaults of a new EngineeringSharingItem.
     */
    private void addItemIfNew(EngineeringSharingItemPK pk) throws DBAccessException {
        if (isPartNumberExist(pk))
            return;
        EngineeringSharingItem po = new EngineeringSharingItem();
        po.setPk(pk);
        po.setEditDate(new Date());
        po.setOptWho(getBB2Account().getUserName());
        add(po, pk);
    }

    public EngineeringSharingVO getEngineeringSharingsById(String companyId) throws DBAccessException {
        return (EngineeringSharingVO) findByPk(EngineeringSharing.class, companyId);
    }

    /**
     * Company id search is a prefix match.
     */
    public List findEngineeringSharingsByCompanyId(String companyId, int firstIndex, int maxLength) throws DBAccessException {
        // Both the query and the count use a like pattern. Input "AB " becomes "AB%", and a null
        // or blank id becomes "%", which matches every company. A % or _ typed by the user also
        // acts as a wildcard.
        String hql = "from EngineeringSharing es where es.companyId like :COMPANYID order by es.companyId asc";
        HashMap map = new HashMap();
        // getEngineeringSharingByCompanyIdCount builds the same pattern, so its total agrees with
        // the rows this method pages through.
        map.put("COMPANYID", (companyId == null ? "" : companyId.trim()) + "%");
        // firstIndex and maxLength select one page of the rows, after they are ordered by company
        // id.
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getEngineeringSharingByCompanyIdCount(String companyId) throws DBAccessException {
        String hql = "select count(*) from EngineeringSharing es where es.companyId like :COMPANYID";
        HashMap map = new HashMap();
        map.put("COMPANYID", (companyId == null ? "" : companyId.trim()) + "%");
        return getCount(hql, map);
    }

    /**
     * Company name search is a prefix match.
     */
    public List findEngineeringSharingsByCompanyName(String companyName, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from EngineeringSharing es where es.companyName like :COMPANYNAME order by es.companyName asc";
        HashMap map = new HashMap();
        map.put("COMPANYNAME", (companyName == null ? "" : companyName.trim()) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getEngineeringSharingByCompanyNameCount(String companyName) throws DBAccessException {
        String hql = "select count(*) from EngineeringSharing es where es.companyName like :COMPANYNAME";
        HashMap map = new HashMap();
        map.put("COMPANYNAME", (companyName == null ? "" : companyName.trim()) + "%");
        return getCount(hql, map);
    }

    public void deleteEngineeringSharingItem(EngineeringSharingItemPK pk) throws DBAccessException {
        deletePO(EngineeringSharingItem.class, pk);
    }

    public void deleteEngineeringSharingItems(ArrayList<EngineeringSharingItemPK> pks) throws DBAccessException {
        for (EngineeringSharingItemPK pk : pks) {
            deletePO(EngineeringSharingItem.class, pk);
        }
    }

    public EngineeringSharingItemVO getEngineeringSharingItemByPk(EngineeringSharingItemPK pk) throws DBAccessException {
        return (EngineeringSharingItemVO) findByPk(EngineeringSharingItem.class, pk);
    }

    /**
     * Items of the company, part number from partNumberStart and up to partNumberEnd where those
     * are given. The items carry no description, so the client's description (language) argument
     * selects nothing here.
     */
    public List findEngineeringSharingItemByCompanyId(String companyId, String partNumberStart, String partNumberEnd,
            String description, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // Within one company, ordering by part number and then part type follows the rest of the
        // key, so each row has a fixed place across pages.
        String hql = "from EngineeringSharingItem esi where 1=1 " + sharingItemWhere(companyId, partNumberStart, partNumberEnd, map)
                + " order by esi.pk.partNumber asc, esi.pk.partType asc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumberStart, String partNumberEnd)
            throws DBAccessException {
        HashMap map = new HashMap();
        // This uses the same where-clause helper as the list method, so the count covers exactly
        // the rows that method can page through.
        String hql = "select count(*) from EngineeringSharingItem esi where 1=1 " + sharingItemWhere(companyId, partNumberStart, partNumberEnd, map);
        return getCount(hql, map);
    }

    private String sharingItemWhere(String companyId, String partNumberStart, String partNumberEnd, HashMap map) {
        // The company id is always bound and is not trimmed, unlike the part number bounds.
        String where = " and esi.pk.companyId = :COMPANYID";
        map.put("COMPANYID", companyId);
        // Bounds compare as strings. With start "100" and end "2", the part number "1000" falls
        // inside the range, because "100" <= "1000" <= "2" in string order.
        if (partNumberStart != null && !partNumberStart.trim().equals("")) {
            where += " and esi.pk.partNumber >= :FROMPN";
            map.put("FROMPN", partNumberStart.trim());
        }
        if (partNumberEnd != null && !partNumberEnd.trim().equals("")) {
            where += " and esi.pk.partNumber <= :TOPN";
            map.put("TOPN", partNumberEnd.trim());
        }
        return where;
    }
}
