/*
 * Provides storage access for work-calendar days and their work periods, converting value objects
 * to persistent objects and back through PVFactory and passing the actual storage work to the
 * inherited add, update, delete, find and query helpers. Calendar days are keyed by a Long
 * workDate, and the queries build HQL strings whose named parameters are collected in a map. The
 * paged list query and the count query apply the same date and work filters, so a change to one
 * filter must be made in both.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkCalendar;
import com.obriren.bb2.access.po.WorkPeriod;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkPeriodVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkCalendarDao extends BaseDao {

    public WorkCalendarDao(BB2Account bb2a) {
        super(bb2a);
    }

    // insert / update / delete
    /**
     *
     * @param wcd
     *            WorkCalendarVO
     * @return WorkCalendarVO
     */
    public WorkCalendarVO addWorkCalendar(WorkCalendarVO wcd) throws DBAccessException {
        WorkCalendar po = (WorkCalendar) PVFactory.getInstance().getPO(wcd);
        // The day's own workDate is passed along with the object, and the object returned by add,
        // not the input, is what gets converted back.
        po = (WorkCalendar) add(po, po.getWorkDate());
        return (WorkCalendarVO) PVFactory.getInstance().getVO(po);
    }

    /**
     *
     * @param wcd
     *            WorkCalendarVO
     * @return WorkCalendarVO
     * @throws DBAccessException
     */
    public WorkCalendarVO updateWorkCalendar(WorkCalendarVO wcd) throws DBAccessException {
        WorkCalendar po = (WorkCalendar) PVFactory.getInstance().getPO(wcd);
        // The same object that was passed to update is converted back, so the result reflects its
        // state after the update call.
        update(po);
        return (WorkCalendarVO) PVFactory.getInstance().getVO(po);
    }

    /**
     *
     * @param wcd
     *            WorkCalendarVO
     * @throws DBAccessException
     */
    public void deleteWorkCalendar(WorkCalendarVO wcd) throws DBAccessException {
        WorkCalendar po = (WorkCalendar) PVFactory.getInstance().getPO(wcd);
        delete(po);
    }

    /**
     *
     * @param set Set<Long>
     * @throws DBAccessException
     */
    public void deleteCertainWorkCalendar(Set<Long> set) throws DBAccessException {
        // A null or empty set deletes nothing and raises no error.
        if (set != null && set.size() > 0) {
            Long workDate = null;
            WorkCalendar po = null;
            for (Iterator iter = set.iterator(); iter.hasNext();) {
                workDate = (Long) iter.next();
                // Each key is first loaded as a persistent object, because delete takes an object
                // rather than a key.
                po = getWorkCalendarPoByPk(workDate);
                delete(po);
            }
        }
    }
    // query method

    /**
     *
     * @param workDate Long
     * @return WorkCalendarVO
     * @throws DBAccessException
     */
    public WorkCalendarVO getWorkCalendarByPK(Long workDate) throws DBAccessException {
        // Unlike findPoByPk below, this helper's result is cast to a value object for callers
        // outside the storage layer.
        return (WorkCalendarVO) findByPk(WorkCalendar.class, workDate);
    }

    /**
     *
     * @param workDate Long
     * @return WorkCalendar
     * @throws DBAccessException
     */
    public WorkCalendar getWorkCalendarPoByPk(Long workDate) throws DBAccessException {
        return (WorkCalendar) findPoByPk(WorkCalendar.class, workDate);
    }

    /**
     *
     * @param fromDate Date
     * @param toDate Date
     * @param work int
     * @param firstIndex int
     * @param maxLength int
     * @return List
     * @throws DBAccessException
     */
    public List<WorkCalendarVO> findAllWorkCalendar(Date fromDate, Date toDate, int work, int firstIndex, int maxLength) throws DBAccessException {
        // The constant true condition lets every optional filter below begin with "and".
        String hql = "from WorkCalendar wc where 1 = 1 ";
        Map map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and workDate between :FROMDATE and :TODATE ";
            // Both bounds go through the BB2Util min/max time helpers and are bound as epoch
            // milliseconds via getTime(), which matches the Long workDate key.
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate).getTime());
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate).getTime());
        } else {
            if (fromDate != null && toDate == null) {
                // With only one bound the comparison is strict, so unlike the two-bound between,
                // the bound itself is excluded.
                hql += " and workDate > :FROMDATE ";
                map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate).getTime());
            } else if (fromDate == null && toDate != null) {
                hql += " and workDate < :TODATE ";
                map.put("TODATE", BB2Util.getDateWithMaxTime(toDate).getTime());
            }
        }

        // A work value of 0 keeps days with at least one time period, 1 keeps days with none, and
        // any other value adds no filter.
        if (work == 0) {
            hql += "and wc.timePeriod is not empty";
        } else if (work == 1) {
            hql += "and wc.timePeriod is empty";
        }

        // firstIndex and maxLength are handed to query for paging, and the persistent results are
        // then converted to value objects.
        List list = query(hql, map, firstIndex, maxLength);
        return PVFactory.getInstance().getVOList(list);
    }

    /**
     *
     * @param fromDate Date
     * @param toDate Date
     * @param work int
     * @return int
     * @throws DBAccessException
     */
    public int getAllWorkCalendar(Date fromDate, Date toDate, int work) throws DBAccessException {
        // Same filters as findAllWorkCalendar, but it counts rows with no paging, giving the total
        // for a paged list.
        String hql = "select count(*) from WorkCalendar wc where 1 = 1 ";
        Map map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and workDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate).getTime());
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate).getTime());
        } else {
            if (fromDate != null && toDate == null) {
                hql += " and workDate > :FROMDATE ";
                map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate).getTime());
            } else if (fromDate == null && toDate != null) {
                hql += " and workDate < :TODATE ";
                map.put("TODATE", BB2Util.getDateWithMaxTime(toDate).getTime());
            }
        }
        if (work == 0) {
            hql += "and wc.timePeriod is not empty";
        } else if (work == 1) {
            hql += "and wc.timePeriod is empty";
        }
        return getCount(hql, map);
    }

    public boolean isWorkCalendarExist(Long workDate) throws DBAccessException {
        // This checks for an exact workDate key; the FROMDATE parameter is bound with an equality
        // here, not a range.
        String hql = "select count(*) from WorkCalendar where 1 = 1 ";
        Map map = new HashMap();
        hql += " and workDate = :FROMDATE ";
        map.put("FROMDATE", workDate);
        return isExist(hql, map);
    }

    public boolean isWorkDate(Long workDate) throws DBAccessException {
        // This reads the stored work flag for a single workDate key; a date without a calendar
        // row has no flag and gives false.
        String hql = "select work from WorkCalendar where workDate = :FROMDATE ";
        Map map = new HashMap();
        map.put("FROMDATE", workDate);
        return Boolean.TRUE.equals(queryObject(hql, map));
    }

    // WorkPeriod
    public WorkPeriodVO addWorkPeriod(WorkPeriodVO wp) throws DBAccessException {
        WorkPeriod po = (WorkPeriod) PVFactory.getInstance().getPO(wp);
        // Unlike addWorkCalendar, no key is passed with the work period.
        WorkPeriod result = (WorkPeriod) add(po, null);
        return (WorkPeriodVO) PVFactory.getInstance().getVO(result);
    }

    public void updateWorkPeriod(WorkPeriodVO wp) throws DBAccessException {
        WorkPeriod po = (WorkPeriod) PVFactory.getInstance().getPO(wp);
        update(po);
    }

    /**
     * This overload updates an already persistent work period directly, with no conversion.
     */
    public void updateWorkPeriod(WorkPeriod vo) throws DBAccessException {
    	update(vo);
    }

    public WorkPeriodVO getWorkPeriod(long ii) throws DBAccessException {
        // The primitive id is boxed to a Long key, and the result is cast to a value object.
        return (WorkPeriodVO) findByPk(WorkPeriod.class, ii);
    }

    public boolean isWorkPeriodExist(Long workDate, Date fDate, Date TDate) throws DBAccessException {
        // A period counts as existing only when its start, its end and its workDate all match
        // exactly.
        String hql = " select count(*) from WorkPeriod where dateFrom = :FDATE and dateTo = :TDATE and workDate = :WORKDATE ";
        Map map = new HashMap();
        map.put("FDATE", fDate);
        map.put("TDATE", TDate);
        map.put("WORKDATE", workDate);
        return isExist(hql, map);
    }

    public void deleteWorkPeriod(WorkPeriod po) throws DBAccessException {
        delete(po);
    }

    public Collection<WorkPeriod> getWorkPeriodByWorkDate(Long workDate) throws DBAccessException {
        String hql = " from WorkPeriod cal where workDate = :WORKDATE ";
        Map map = new HashMap();
        map.put("WORKDATE", workDate);
        // This returns persistent WorkPeriod objects without conversion and without paging.
        return query(hql, map);
    }

}
