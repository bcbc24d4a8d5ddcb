package com.obriren.bb2.access.dao;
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
}
