/*
 * Adds an employee to an engineering group. The constructor queues checks that the VO and its key
 * are not null, that the employee and the group exist, and a membership check through
 * EngGroupUserExistChecker. It then queues filters that upper-case the group and employee ids
 * inside the key and fill in the user's true name. execute inserts the VO through PartDao and
 * returns its result.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.EngGroupExistChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupUserExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.common2.BB2Account;

public class AddEngGroupUserExecuter extends Executer {
	private EngGroupUserVO vo;
	public AddEngGroupUserExecuter(EngGroupUserVO vo, BB2Account account)throws BizException{
		super(account);
		// vo.getPk() and its getters are called while this chain is built, so the key's values are
		// read now. Paths such as getPk.setEngGroupId name the setter on the key that each filter
		// is given.
		this.append(new NotNullChecker("ENG_GROUP_USER", vo))
			.append(new NotNullChecker("ENG_GROUP_USER", vo.getPk()))
			.append(new EmployeeIdExistChecker("EMPLOYEE", vo.getPk().getEmpId()))
			.append(new EngGroupExistChecker("ENG_GROUP", vo.getPk().getEngGroupId()))
			.append(new EngGroupUserExistChecker("ENG_GROUP_USER", vo.getPk(), false))
		    .append(new ToUpcaseTextFilter(vo, "ENG_GROUP", "getPk.setEngGroupId", vo.getPk().getEngGroupId()))
			.append(new ToUpcaseTextFilter(vo, "EMPLOYEE", "getPk.setEmpId", vo.getPk().getEmpId()))
		 	.append(new EmployeeIdToTrueNameFilter(vo, "USER_NAME", "setUserName", vo.getPk().getEmpId()))
			;
			// The VO is stored only after the whole chain has been queued.
			this.vo = vo;
	}
	@Override
	public Object execute() throws BizException {
		try{
			return new PartDao(getAccount()).addEngGroupUser(this.vo);
		}catch(DBAccessException e){
			// Any DBAccessException becomes FIND_DB_ERROR, and the original exception is not
			// attached.
			throw new BizException("ENG_GROUP_USER", BIZReason.FIND_DB_ERROR);
		}
		
	}

}
