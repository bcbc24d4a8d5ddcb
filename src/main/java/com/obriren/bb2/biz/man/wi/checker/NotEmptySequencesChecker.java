/*
 * Fails when the work instruction is null or has a missing or empty list of sequences.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkInstructionVO;

import org.apache.log4j.Logger;

public class NotEmptySequencesChecker extends NotNullChecker{
	private boolean isExist = false;
	private static Logger logger = Logger.getLogger(NotEmptySequencesChecker.class);
	public NotEmptySequencesChecker(String name, WorkInstructionVO wiVo){
		super(name, wiVo);	
	}	
	public void execute() throws BizException {
		// The parent null check runs first.
		super.execute();
		WorkInstructionVO vo = (WorkInstructionVO)super.getValue();
		// A null sequence list and an empty one are rejected alike.
		if(vo ==null || vo.getSequences() == null || vo.getSequences().size() == 0)
			throw new BizException(this.getName(), BIZReason.NO_WORK_INSTRUCTION_SEQUENCES);
		
	}
		
	
}
