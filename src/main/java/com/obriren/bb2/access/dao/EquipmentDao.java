/*
 * Manages equipment records and their maintenance items. Adds and updates go through PVFactory
 * conversions, lookups return value objects or persistent objects, and list queries page through
 * equipment with optional prefix filters. Every list method ends in the seven-argument
 * findEquipments, which builds HQL with aliased columns, gets rows back as EquipmentListResult
 * objects, and flags them with needMaintained. Each list method has a count counterpart that ends
 * in the five-argument getEquipmentsCount and applies the same filters. Maintenance item numbers
 * are kept per equipment and come from the highest existing one plus one.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Equipment;
import com.obriren.bb2.access.po.MaintenanceItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common.MaintenanceItemPK;
import com.obriren.bb2.common.MaintenanceItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipmentDao extends BaseDao {

    //==============================================================
    // constructors
    //==============================================================
    public EquipmentDao(BB2Account account) {
        super(account);
    }

    //==============================================================
    // public methods
    //==============================================================
    public EquipmentVO addEquipment(EquipmentVO wc) throws DBAccessException {
        Equipment po = (Equipment) PVFactory.getInstance().getPO(wc);
        // The persistent object returned by add, not the one passed in, is converted back to a
        // value object.
        Equipment po2 = (Equipment) add(po, po.getEquipmentId());
        return (EquipmentVO) PVFactory.getInstance().getVO(po2);
    }

    public void updateEquipment(EquipmentVO vo) throws DBAccessException {

        // Loads the current persistent object by id and copies the value object onto it before
        // update. updateMaintenanceItem instead builds a new object from the value object.
        Equipment po = getEquipmentPOById(vo.getEquipmentId());
        PVFactory.getInstance().copyVOToPO(vo, po);
        update(po);
    }

    public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO vo) throws DBAccessException {
        MaintenanceItem po = (MaintenanceItem) PVFactory.getInstance().getPO(vo);
        MaintenanceItem po2 = (MaintenanceItem) add(po, po.getPk());
        return (MaintenanceItemVO) PVFactory.getInstance().getVO(po2);
    }

    public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO vo) throws DBAccessException {
        MaintenanceItem po = (MaintenanceItem) PVFactory.getInstance().getPO(vo);
        update(po);
        // After the update the item is read again by its key, so the returned value object comes
        // from findByPk, not from the input.
        return getMaintenanceItemByPk(vo.getPk());
    }

    public void deleteMaintenanceItem(MaintenanceItemPK pk) throws DBAccessException {

        deletePO(MaintenanceItem.class, pk);
    }

    public EquipmentVO getEquipmentById(String id) throws DBAccessException {

        return (EquipmentVO) findByPk(Equipment.class, id);
    }

    public Equipment getEquipmentPOById(String id) throws DBAccessException {
        return (Equipment) findPoByPk(Equipment.class, id);
    }

    public MaintenanceItemVO getMaintenanceItemByPk(MaintenanceItemPK pk) throws DBAccessException {

        return (MaintenanceItemVO) findByPk(MaintenanceItem.class, pk);
    }

    public List findAllEquipments(int firstIndex, int maxLength) throws DBAccessException {
        // With all filters null, the equipment id pattern is just %, which lists all equipment
        // with a non-null id.
        return findEquipments(null, null, null, null, firstIndex, maxLength);
    }

    public int getAllEquipmentsCount() throws DBAccessException {
        return getEquipmentsCount(null, null, null, null);
    }

    public List findEquipmentsByEquipmentId(String equipmentId, String type, String workCenterId, String maintenanceBy,
            int firstIndex, int maxLength) throws DBAccessException {
        // The null fills the start-date position, so this search never adds a maintenance-date
        // cutoff.
        return findEquipments(equipmentId, type, workCenterId, null, maintenanceBy, firstIndex, maxLength);
    }

    public int getEquipmentByEquipmentIdCount(String equipmentId, String type, String workCenterId)
            throws DBAccessException {
        // This three-argument count leaves out maintenanceBy, so it agrees with the list only when
        // the list was called with a blank maintenanceBy.
        return getEquipmentsCount(equipmentId, type, workCenterId, null);
    }

    public int getEquipmentByEquipmentIdCount(String equipmentId, String type, String workCenterId, String maintenanceBy)
            throws DBAccessException {
        return getEquipmentsCount(equipmentId, type, workCenterId, null, maintenanceBy);
    }

    public List findEquipmentsByHours(int hours, int firstIndex, int maxLength) throws DBAccessException {
        // The cutoff comes from BB2Util.getDateAfter with the given hours; equipment whose next
        // scheduled maintenance is at or before it is listed.
        Date t = BB2Util.getDateAfter(hours, Calendar.HOUR);
        return findEquipments(null, null, null, t, firstIndex, maxLength);
    }

    public int getEquipmentByHours(int hours) throws DBAccessException {
        Date t = BB2Util.getDateAfter(hours, Calendar.HOUR);
        return getEquipmentsCount(null, null, null, t);
    }

    public List findEquipmentByWorkCenterId(String workCenterId, int firstIndex, int maxLength)
            throws DBAccessException {
        return findEquipments(null, null, workCenterId, null, firstIndex, maxLength);
    }

    public int getEquipmentByWorkCenterIdCount(String workCenterId) throws DBAccessException {
        return getEquipmentsCount(null, null, workCenterId, null);
    }

    private List findEquipments(String equipmentId, String type, String workCenterId, Date start, int firstIndex,
            int maxLength) throws DBAccessException {
        return findEquipments(equipmentId, type, workCenterId, start, null, firstIndex, maxLength);
    }

    /**
     * Rows are always filtered by an equipment id prefix; each other filter is added only when
     * given, and each added condition has its own named parameter.
     */
    private List findEquipments(String equipmentId, String type, String workCenterId, Date start,
            String maintenanceBy, int firstIndex, int maxLength) throws DBAccessException {
        // Every column carries an alias, and findByHqlTransformer returns the rows as
        // EquipmentListResult objects, which needMaintained's cast relies on.
        String hql = "select wc.equipmentId as equipmentId, wc.ref as ref,"
                + "wc.departmentId as departmentId,wc.description as description,"
                + "wc.model as model,wc.manufacturerId as manufacturerId,"
                + "wc.maintenanceBy as maintenanceBy,wc.assetNum as assetNum,"
                + "wc.currentRunHours as currentRunHours,wc.runHoursLimit as runHoursLimit,"
                + "wc.lastMaintenanceDate as lastMaintenanceDate,"
                + "wc.nextScheduledMaintenanceDate as nextScheduledMaintenanceDate,"
                + "wc.equipmentNotes as equipmentNotes,wc.status as status,"
                + "wc.type as type ,wc.workCenterId as workCenterId"
                + " from Equipment as wc where wc.equipmentId like :QID ";

        Map param = new HashMap();

        // A null id becomes empty, so the bound pattern is just % and every non-null id passes.
        // For example, " A7 " becomes A7%.
        equipmentId = equipmentId == null ? "" : equipmentId;
        param.put("QID", equipmentId.trim() + "%");

        // A blank or whitespace-only type adds no filter; equalsIgnoreCase against an empty string
        // acts like equals here.
        if (type != null && !type.trim().equalsIgnoreCase("")) {
            hql += " and wc.type like :TYPE ";
            param.put("TYPE", type.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(maintenanceBy)) {
            hql += " and wc.maintenanceBy like :MAINTENANCEBY ";
            param.put("MAINTENANCEBY", maintenanceBy.trim() + "%");
        }

        if (workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")) {
            hql += " and wc.workCenterId like :WORKCENTERID ";
            param.put("WORKCENTERID", workCenterId.trim() + "%");
        }

        if (start != null) {
            // The cutoff is converted to java.sql.Date before binding, with the same millisecond
            // value.
            java.sql.Date t = new java.sql.Date(start.getTime());
            param.put("START", t);
            hql += " and wc.nextScheduledMaintenanceDate <=:START ";
        }
        // needMaintained runs on the returned page, so only the fetched rows get warnings.
        List list = needMaintained(findByHqlTransformer(hql, param, EquipmentListResult.class, firstIndex, maxLength));
        return list;

    }

    private int getEquipmentsCount(String equipmentId, String type, String workCenterId, Date start)
            throws DBAccessException {
        return getEquipmentsCount(equipmentId, type, workCenterId, start, null);
    }

    private int getEquipmentsCount(String equipmentId, String type, String workCenterId, Date start,
            String maintenanceBy) throws DBAccessException {
        // Builds the same conditions in the same order as findEquipments, so the count matches the
        // list filtered by the same arguments.
        String hql = "select count(*) from Equipment as wc where wc.equipmentId like :QID ";
        Map param = new HashMap();

        equipmentId = equipmentId == null ? "" : equipmentId;
        param.put("QID", equipmentId.trim() + "%");
        if (type != null && !type.trim().equalsIgnoreCase("")) {
            hql += " and wc.type like :TYPE ";
            param.put("TYPE", type.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(maintenanceBy)) {
            hql += " and wc.maintenanceBy like :MAINTENANCEBY ";
            param.put("MAINTENANCEBY", maintenanceBy.trim() + "%");
        }

        if (workCenterId != null && !workCenterId.trim().equalsIgnoreCase("")) {
            hql += " and wc.workCenterId like :WORKCENTERID ";
            param.put("WORKCENTERID", workCenterId.trim() + "%");
        }

        if (start != null) {
            java.sql.Date t = new java.sql.Date(start.getTime());
            param.put("START", t);
            hql += " and wc.nextScheduledMaintenanceDate <=:START ";
        }

        return getCount(hql, param);
    }

    /**
     * Flags items whose run hours or scheduled maintenance date fall within the next 24 hours.
     */
    private List needMaintained(List list) {
        // A null list is returned as null; otherwise items are changed in place and the same list
        // is returned.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                EquipmentListResult item = (EquipmentListResult) it.next();
                // The limit is read with intValue, so any fraction is dropped: a current value of
                // 980.5 and a limit of 1000.9 give 1004.5 >= 1000, which sets the warning.
                if (item.getCurrentRunHours() != null && item.getRunHoursLimit() != null
                        && (item.getCurrentRunHours().doubleValue() + 24) >= item.getRunHoursLimit().intValue()) {
                    item.setWarning(true);
                }

                if (item.getNextScheduledMaintenanceDate() != null) {
                    // A date that is not after the cutoff is flagged, including dates already
                    // past; the cutoff is computed again for each item.
                    Date date = BB2Util.getDateAfter(24, Calendar.HOUR);
                    if (!item.getNextScheduledMaintenanceDate().after(date)) {
                        // Warnings are only ever set, never cleared, so a flag from the run-hours
                        // test stays even if the date test does not flag.
                        item.setWarning(true);
                    }
                }
            }
        }

        return list;
    }

    public boolean isEquipmentExist(String equipmentId) throws DBAccessException {
        String hql = "select count(*) from Equipment as wc " + " where wc.equipmentId = :EQUIPMENTID";
        Map param = new HashMap();
        param.put("EQUIPMENTID", equipmentId);
        return isExist(hql, param);
    }

    public boolean isMaintenanceItemExist(MaintenanceItemPK pk) throws DBAccessException {
        // The property path uses equimentId exactly as spelled, matching MaintenanceItemPK's
        // getEquimentId.
        String hql = "select count(*) from MaintenanceItem as wci "
                + " where wci.pk.equimentId = :EQUIPMENTID and wci.pk.ii=:II";
        Map param = new HashMap();
        param.put("EQUIPMENTID", pk.getEquimentId());
        param.put("II", pk.getIi());
        return isExist(hql, param);
    }

    public Integer getNextIdentiferForMaintenance(String equipmentId) throws DBAccessException {
        int num = 0;
        String hql = "select wci.pk.ii from MaintenanceItem as wci "
                + " where wci.pk.equimentId = :EQUIPMENTID order by wci.pk.ii desc";
        Map param = new HashMap();
        param.put("EQUIPMENTID", equipmentId);
        // The query is ordered by ii descending, so the object read here is taken as the highest
        // ii for this equipment.
        Object obj = queryObject(hql, param);
        if (obj != null) {
            // The value is parsed from its text, so any numeric type returned for ii works here.
            num = Integer.valueOf(obj.toString()).intValue();
        }

        // Returns the highest ii plus one, or 1 when the equipment has no items. With items 1, 2
        // and 5, the result is 6.
        num++;
        return num;

    }
}
