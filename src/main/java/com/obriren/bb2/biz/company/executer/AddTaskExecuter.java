/*
 * Inserts a task through TaskDao and returns the same TaskVO it was given, after rejecting a start
 * date later than its end date.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddTaskExecuter extends Executer {

    private static Logger logger = Logger.getLogger(AddTermExecuter.class);

    private TaskVO vo = null;
    private TaskDao dao;

    public AddTaskExecuter(TaskVO vo, BB2Account acc) throws BizException {
        super(acc);
        this.vo = vo;

        dao = new TaskDao(super.getAccount());
        // Date order is checked only when both dates are set, so a task with either date null
        // passes. Equal dates also pass because after is strict.
        if ((vo.getStartDate() != null) && (vo.getEndDate() != null))
            if (vo.getStartDate().after(vo.getEndDate()))
                throw new BizException("COMPANY_SETTING",
                        BIZReason.DATE_WRONG);
    }

    public Object execute() throws BizException {
        try {
            dao.addTask(vo);
            // The input VO itself is returned, not a separate DAO result.
            return vo;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

}
