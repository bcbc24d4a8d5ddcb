/*
 * Work calendar holding weekly work periods keyed by day of the week and exception periods keyed
 * by a specific day. isWorkDay treats an exception as inverting the weekly rule for that day.
 * isWorkTime checks a time against whichever period set the caller looked up. The begin and end
 * dates are only stored here.
 */
package com.obriren.bb2.gui.man.mps;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * work calendar setting.
 */
public class BB2Calendar {

    private static final long serialVersionUID = 7564483565361575041L;

    private Date beginDate = null;

    private Date endDate = null;

    /**
     * isWorkDay looks these keys up as DAY_OF_WEEK minus one, so Sunday is "0" through Saturday
     * "6"; getWorkDay values must use that form to match.
     */
    Map<String, Set<BB2WorkPeriod>> generalWorkDay = new HashMap<String, Set<BB2WorkPeriod>>();

    /**
     * isWorkDay looks these keys up with its raw argument, a millisecond timestamp string, so the
     * key must be exactly the same string.
     */
    Map<String, Set<BB2WorkPeriod>> exceptionWorkDay = new HashMap<String, Set<BB2WorkPeriod>>();

    /**
     * Creates the set on the first period for a day. A period equal to one already held is
     * ignored; put runs only on a real addition, which is also what registers a newly created set.
     */
    public void addGeneralWorkDay(BB2WorkPeriod workPeriod) {
        Set<BB2WorkPeriod> workPeriodSet = (Set<BB2WorkPeriod>) generalWorkDay.get(workPeriod.getWorkDay());
        if (workPeriodSet == null) {
            workPeriodSet = new HashSet<BB2WorkPeriod>();
        }
        if (!workPeriodSet.contains(workPeriod)) {
            workPeriodSet.add(workPeriod);
            generalWorkDay.put(workPeriod.getWorkDay(), workPeriodSet);
        }
    }

    public Set<BB2WorkPeriod> getGeneralWorkDay(String workDay) {
        return (Set<BB2WorkPeriod>) generalWorkDay.get(workDay);
    }

    public Set<BB2WorkPeriod> getExceptionWorkDay(String workDay) {
        return (Set<BB2WorkPeriod>) exceptionWorkDay.get(workDay);
    }

    public void addExceptionWorkDay(BB2WorkPeriod workPeriod) {
        Set<BB2WorkPeriod> workPeriodSet = (Set<BB2WorkPeriod>) exceptionWorkDay.get(workPeriod.getWorkDay());
        if (workPeriodSet == null) {
            workPeriodSet = new HashSet<BB2WorkPeriod>();
        }
        if (!workPeriodSet.contains(workPeriod)) {
            workPeriodSet.add(workPeriod);
            exceptionWorkDay.put(workPeriod.getWorkDay(), workPeriodSet);
        }

    }

    /**
     * workDay must be a decimal epoch-millisecond string, or Long.valueOf throws
     * NumberFormatException. Weekday is taken in the default time zone. An exception flips the
     * weekly answer: a weekday with general periods returns false, and an unlisted weekday returns
     * true.
     */
    public boolean isWorkDay(String workDay) {
        Calendar c = Calendar.getInstance();
        Date wd = new Date(Long.valueOf(workDay).longValue());
        c.setTime(wd);
        if (exceptionWorkDay.containsKey(workDay)) {
            if (generalWorkDay.containsKey(String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1))) {
                return false;
            }
            return true;
        } else {
            if (generalWorkDay.containsKey(String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true as soon as one period contains the time; a null or empty set returns false.
     */
    public boolean isWorkTime(Set<BB2WorkPeriod> workPeriodSet, long workTime) {
        if (workPeriodSet != null) {
            for (Iterator<BB2WorkPeriod> i = workPeriodSet.iterator(); i.hasNext();) {
                BB2WorkPeriod workPeriod = (BB2WorkPeriod) i.next();
                if (workPeriod.isWorkPeriod(workTime)) {
                    return true; // is in work

                }
            }
        }
        return false;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Only the general days are listed, in HashMap order, for example "1=(a:b:)" for day "1"
     * holding periods a and b.
     */
    public String toString() {
        String str = ""; //$NON-NLS-1$
        for (String s : generalWorkDay.keySet()) {
            str = str + s + "=" + "("; //$NON-NLS-1$ //$NON-NLS-2$
            Set<BB2WorkPeriod> periodSet = generalWorkDay.get(s);
            for (BB2WorkPeriod p : periodSet) {
                str = str + p.toString() + ":"; //$NON-NLS-1$
            }
            str = str + ")"; //$NON-NLS-1$
        }

        return str;
    }
}
