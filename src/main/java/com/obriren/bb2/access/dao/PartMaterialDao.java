/*
 * Stores, loads and deletes part material records through the base DAO, and builds the part
 * material searches, the bill (BOM) listing and the where-used lookup. Each filter helper returns
 * HQL fragments that begin with " and " and puts their named parameters into the caller's HashMap.
 * The fragment is appended to a "where 1=1" query, so a list method and its count method pass the
 * same fragment and their results agree. List rows carry only keys. The bill listing adds, for
 * each bill on the page, the distinct bill items whose part has a material record; the where-used
 * lookup adds the bills that name a part.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartMaterial;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartMaterialBomListResult;
import com.obriren.bb2.common.PartMaterialListResult;
import com.obriren.bb2.common.PartMaterialReportAgent;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


/**
 * DAO for the material record of a part (material, type, diameters and length), keyed by the
 * part.
 */
public class PartMaterialDao extends BaseDao {
    public PartMaterialDao(BB2Account account) {
        super(account);
    }

    /**
     * Adds an empty material record for the part and returns it as stored.
     */
    public PartMaterialVO addPartMaterial(PartPK pk) throws DBAccessException {
        // Only the key is set before saving. Reading the record back by key returns what the store
        // holds, not this object.
        PartMaterial po = new PartMaterial();
        po.setPk(pk);
        add(po, pk);
        return getPartMaterialByPk(pk);
    }

    public PartMaterialVO addPartMaterial(PartMaterialVO vo) throws DBAccessException {
        // Saves the persistent object built from the value object, then reads it back by key so
        // the caller gets the stored values.
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
        return getPartMaterialByPk(vo.getPk());
    }

    /**
     * Saves the new state of the material; the stored one, which the checkers may have loaded into
     * the session, leaves the session first.
     */
    public void updatePartMaterial(PartMaterialVO vo) throws DBAccessException {
        final PartMaterial po = (PartMaterial) PVFactory.getInstance().getPO(vo);
        replace(PartMaterial.class, po.getPk(), po);
    }

    public void deletePartMaterial(PartPK pk) throws DBAccessException {
        deletePO(PartMaterial.class, pk);
    }

    public PartMaterialVO getPartMaterialByPk(PartPK pk) throws DBAccessException {
        return (PartMaterialVO) findByPk(PartMaterial.class, pk);
    }

    public boolean isPartMaterialExist(PartPK pk) throws DBAccessException {
        return isExist(PartMaterial.class, pk);
    }
    /* -------------- material lists -------------*/
    private static final List OPERATORS = Arrays.asList(new String[] {"=", ">=", ">", "<", "<="});

    private static boolean isBlank(String s) {
        // A string of only whitespace counts as blank, so "  " neither filters nor adds a
        // parameter.
        return s == null || s.trim().equals("");
    }

    /**
     * Part number is a prefix match; the part type filters only when given and not "ALL".
     */
    private String partLikeWhere(PartPK pk, HashMap map) {
        // The part number condition is always added. With no key or no number the pattern is just
        // "%", which matches every non-null part number; " AB12 " becomes "AB12%".
        String where = " and pm.pk.partNumber like :PN ";
        map.put("PN", (pk == null || pk.getPartNumber() == null ? "" : pk.getPartNumber().trim()) + "%");
        // The type is trimmed before the test, so " all " in any case adds no type condition,
        // while " PX " binds "PX".
        if (pk != null && !isBlank(pk.getPartType()) && !pk.getPartType().trim().equalsIgnoreCase("ALL")) {
            where += " and pm.pk.partType = :PA ";
            map.put("PA", pk.getPartType().trim());
        }
        return where;
    }

    private List findPartMaterialListResults(String where, HashMap map, int firstIndex, int maxLength)
            throws DBAccessException {
        // Rows come back as [partNumber, partType] pairs. They are sorted on both key columns so
        // that paging with firstIndex and maxLength walks a fixed order.
        String hql = "select pm.pk.partNumber, pm.pk.partType from PartMaterial pm where 1=1 " + where +
                " order by pm.pk.partNumber asc, pm.pk.partType asc";
        List result = new ArrayList();
        for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Each row becomes a list row that holds only its key.
            result.add(listResult(new PartPK((String) row[0], (String) row[1])));
        }
        return result;
    }

    private static PartMaterialListResult listResult(PartPK pk) {
        PartMaterialListResult result = new PartMaterialListResult();
        result.setPartPk(pk);
        return result;
    }

    public List findPartMaterialByPartLike(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // partLikeWhere fills the map before the query runs, so every named parameter in the
        // fragment has its value.
        return findPartMaterialListResults(partLikeWhere(pk, map), map, firstIndex, maxLength);
    }

    public int getPartMaterialCountByPartLike(PartPK pk) throws DBAccessException {
        HashMap map = new HashMap();
        // Uses the same fragment as the list, so the count equals the number of rows before
        // paging.
        return getCount("select count(*) from PartMaterial pm where 1=1 " + partLikeWhere(pk, map), map);
    }

    /**
     * The part's material row as a list row; null when the part has no material record.
     */
    public PartMaterialListResult getPartMaterialInfo(PartPK pk) throws DBAccessException {
        // Existence is checked first, so a part without a record gives null and its record is not
        // loaded.
        return isPartMaterialExist(pk) ? listResult(new PartPK(pk.getPartNumber(), pk.getPartType())) : null;
    }

    /**
     * Report filter: part number prefix and type as in the part search, material and type prefix
     * matches, and each given dimension compared with its operator (= when the operator is not
     * one of =, >=, >, <, <=) in its unit. The wall is half the difference of the outer and inner
     * diameters.
     */
    private String reportWhere(PartMaterialReportAgent agent, HashMap map) {
        // Builds on the part filter, so the part number prefix condition is always present in the
        // report.
        String where = partLikeWhere(agent.getPartPk(), map);
        if (!isBlank(agent.getMaterial())) {
            where += " and pm.material like :MATERIAL ";
            map.put("MATERIAL", agent.getMaterial().trim() + "%");
        }
        if (!isBlank(agent.getType())) {
            where += " and pm.type like :TYPE ";
            map.put("TYPE", agent.getType().trim() + "%");
        }
        where += dimension("pm.innerDiameter", "pm.innerDiameterUnit", "INNER", agent.getInnerDiameter(),
                agent.getInnerOperator(), agent.getInnerUnit(), map);
        where += dimension("pm.outerDiameter", "pm.outerDiameterUnit", "OUTER", agent.getOuterDiameter(),
                agent.getOutterOperator(), agent.getOuterUnit(), map);
        where += dimension("pm.length", "pm.lengthUnit", "LENGTH", agent.getLength(),
                agent.getLengthOperator(), agent.getLengthUnit(), map);
        where += dimension("((pm.outerDiameter - pm.innerDiameter) / 2)", null, "WALL", agent.getWallDiameter(),
                agent.getWallOperator(), null, map);
        return where;
    }

    private static String dimension(String property, String unitProperty, String name, BigDecimal value,
            String operator, String unit, HashMap map) {
        // A null value skips the dimension entirely, even when an operator or unit is given.
        if (value == null)
            return "";
        // Only the five listed operators can reach the HQL text; anything else, such as "=>" or
        // null, becomes "=". " >= " is trimmed to ">=".
        String op = operator == null || !OPERATORS.contains(operator.trim()) ? "=" : operator.trim();
        String where = " and " + property + " " + op + " :" + name + " ";
        map.put(name, value);
        // The unit is compared only when a unit column is named and the unit is not blank. The
        // wall passes null for both, so it never filters by unit. For example, INNER 2.5 with ">"
        // and "IN" binds INNER=2.5 and INNERUNIT=IN.
        if (unitProperty != null && !isBlank(unit)) {
            where += " and " + unitProperty + " = :" + name + "UNIT ";
            map.put(name + "UNIT", unit.trim());
        }
        return where;
    }

    public List findPartMaterial(PartMaterialReportAgent agent, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // The list and getPartMaterialCount build the same filter through reportWhere, so paging
        // totals match.
        return findPartMaterialListResults(reportWhere(agent, map), map, firstIndex, maxLength);
    }

    public int getPartMaterialCount(PartMaterialReportAgent agent) throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select count(*) from PartMaterial pm where 1=1 " + reportWhere(agent, map), map);
    }

    /**
     * Bills whose number starts with billNumber (of the type, when given and not "ALL"), each with
     * its items that have a material record.
     */
    public List findPartMaterialBomListResults(String billNumber, String billType, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Only the bills are paged. The items of each bill on the page come from getMaterialItems,
        // one further query per bill.
        String hql = "select b.pk.billNumber, b.pk.billType from Bill b where 1=1 " + billWhere(billNumber, billType, map) +
                " order by b.pk.billNumber asc, b.pk.billType asc";
        List result = new ArrayList();
        for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            PartMaterialBomListResult bom = new PartMaterialBomListResult();
            // The bill number and type go into the row's PartPK key field.
            bom.setPartPk(new PartPK((String) row[0], (String) row[1]));
            bom.setItems(getMaterialItems(new BillPK((String) row[0], (String) row[1])));
            result.add(bom);
        }
        return result;
    }

    public int getPartMaterialBomListResultsCount(String billNumber, String billType) throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select count(*) from Bill b where 1=1 " + billWhere(billNumber, billType, map), map);
    }

    private String billWhere(String billNumber, String billType, HashMap map) {
        String where = " and b.pk.billNumber like :BN ";
        // A null or empty bill number gives "%", which matches every bill; a bill type of "ALL" in
        // any case gives no type filter.
        map.put("BN", (billNumber == null ? "" : billNumber.trim()) + "%");
        if (!isBlank(billType) && !billType.trim().equalsIgnoreCase("ALL")) {
            where += " and b.pk.billType = :BA ";
            map.put("BA", billType.trim());
        }
        return where;
    }

    private Set getMaterialItems(BillPK pk) throws DBAccessException {
        // The join keeps only bill items whose part has a PartMaterial row. distinct lists a part
        // once even when it sits on several lines of the bill.
        String hql = "select distinct bn.partNumber, bn.partType from BillItem bn, PartMaterial pm " +
                " where bn.pk.billNumber = :BN and bn.pk.billType = :BA " +
                " and pm.pk.partNumber = bn.partNumber and pm.pk.partType = bn.partType " +
                " order by bn.partNumber, bn.partType";
        HashMap map = new HashMap();
        map.put("BN", pk.getBillNumber());
        map.put("BA", pk.getBillType());
        // LinkedHashSet keeps the query's part order.
        Set items = new LinkedHashSet();
        for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            items.add(listResult(new PartPK((String) row[0], (String) row[1])));
        }
        return items;
    }

    /**
     * The part with its description and, as items, the bills that use it; null when the part does
     * not exist.
     */
    public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        // A part is judged missing when its description reads as null, so a stored null
        // description also returns null.
        Object description = queryObject("select ps.description from Part ps where ps.pk.partNumber = :PN " +
                " and ps.pk.partType = :PA ", map);
        if (description == null)
            return null;
        PartMaterialWhereUsedResult result = new PartMaterialWhereUsedResult();
        result.setPartPk(new PartPK(pk.getPartNumber(), pk.getPartType()));
        result.setDescription((String) description);
        // Reuses the PN and PA parameters already in the map to find the bills whose items name
        // the part, each bill listed once in number and type order.
        String hql = "select distinct bn.pk.billNumber, bn.pk.billType from BillItem bn " +
                " where bn.partNumber = :PN and bn.partType = :PA order by bn.pk.billNumber, bn.pk.billType";
        Set items = new LinkedHashSet();
        for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            items.add(listResult(new PartPK((String) row[0], (String) row[1])));
        }
        result.setItems(items);
        return result;
    }
}
