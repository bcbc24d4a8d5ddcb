/*
 * Replaces the stored work periods of one work date and then saves the calendar. The constructor
 * does every period write: it deletes each period stored for the calendar's work date, then writes
 * each period in the calendar's set that is not already stored with the same date and time span.
 * Database failures become BizException. execute() later saves only the calendar through the same
 * DAO, so the constructor's writes are not undone if that save fails.
 */
package com.obriren.bb2.biz.man.timeCards.executer;

import com.obriren.bb2.access.dao.WorkCalendarDao;
import com.obriren.bb2.access.po.WorkPeriod;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkPeriodVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class UpdateWorkCalendarExecuter extends Executer {
  private WorkCalendarVO vo;
  private WorkCalendarDao dao;
  public UpdateWorkCalendarExecuter(WorkCalendarVO vo, BB2Account account)
                            throws BizException{
    setAccount(account);
    append(new NotNullChecker("vo", vo));
    dao = new WorkCalendarDao(getAccount());

    //Delete all WorkPeriod based on WorkDate
    try {
      Collection oldset = dao.getWorkPeriodByWorkDate(vo.getWorkDate());
      if(oldset != null && !oldset.isEmpty()) {
        for(Iterator iter = oldset.iterator(); iter.hasNext();) {
          WorkPeriod element = (WorkPeriod) iter.next();
          dao.deleteWorkPeriod(element);
        }
      }
    } catch(DBAccessException e) {
      throw new BizException(e, "WORK_PERIOD", BIZReason.DELETE_FROM_DB_ERROR);
    }

    //Update or Create WorkPeriod for WorkCalendar
    Set set = vo.getTimePeriod();
    if(set != null && !set.isEmpty()) {
      for(Iterator iter = set.iterator(); iter.hasNext();) {
        WorkPeriodVO element = (WorkPeriodVO) iter.next();
        try {
          // Only the calendar's own date was cleared, so an element whose work date differs can
          // still match a stored period and be skipped. Within the set, a second element with the
          // same date, start and end as one already written is found existing and skipped.
          boolean isExist = dao.isWorkPeriodExist(element.getWorkDate(),
                                                  element.getDateFrom(),
                                                  element.getDateTo());
          if(!isExist) {
             dao.updateWorkPeriod(element);
          }
        } catch(DBAccessException e) {
          throw new BizException(e, "WORK_PERIOD", BIZReason.SAVE_TO_DB_ERROR);
        }
      }
    }
    // vo is stored only after all period writes succeed; if the constructor throws, no executer is
    // created. The calendar is saved without the periods just written, lest its cascade add them
    // again.
    vo.setTimePeriod(null);
    this.vo = vo;
  };

  /**
   * Returns whatever the DAO returns for the saved calendar.
   */
  public Object execute() throws BizException {
    return updateWorkCalendar(vo);
  };

  private WorkCalendarVO updateWorkCalendar(WorkCalendarVO vo) throws BizException {
    try{
    return dao.updateWorkCalendar(vo);
    } catch(DBAccessException e) {
      throw new BizException(e, "WORK_CALENDAR", BIZReason.SAVE_TO_DB_ERROR);
    }
  }
}
