/*
 * Updates a task record through TaskDao after the constructor checks that the start date does not
 * fall after the end date. execute returns the same task object it saved.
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

public class UpdateTaskExecuter extends Executer{

    private static Logger logger = Logger.getLogger(UpdateTaskExecuter.class);

    private TaskVO vo = null;

    private TaskDao dao;

    public UpdateTaskExecuter(TaskVO vo, BB2Account account) throws BizException{
        super(account);
        this.vo = vo;
        dao = new TaskDao(super.getAccount());
        // Checked only when both dates are set; equal dates pass, while a start one day after the
        // end fails with DATE_WRONG at construction time.
        if(vo.getStartDate() != null && vo.getEndDate() != null && vo.getStartDate().after(vo.getEndDate())){
            throw new BizException("COMPANY_SETTING", BIZReason.DATE_WRONG);
        }
    }

    public Object execute() throws BizException{
        try{
            dao.updateTask(vo);
            return vo;
        }catch (DBAccessException e){
            throw new BizException(e);
        }
    }
}
