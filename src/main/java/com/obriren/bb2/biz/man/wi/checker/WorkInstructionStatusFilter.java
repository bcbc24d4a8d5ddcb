package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;

import java.util.Iterator;

/**
 * Sets an instruction to HOLD when it is already approved and at least one sequence is on hold.
 */
public class WorkInstructionStatusFilter extends BaseFilter{

	public WorkInstructionStatusFilter(Object workInstructionVo, String name) {
		super(workInstructionVo, name , "", "");	
	}
	
	public void execute() throws BizException {
		WorkInstructionVO wiVo = (WorkInstructionVO)this.getSource();
		boolean hasHoldItem = false;	
			
		if(wiVo.getSequences()!=null && wiVo.getSequences().size()>0){	
			Iterator ite = wiVo.getSequences().iterator();
			while(ite.hasNext()){
				WorkInstructionSequenceVO wiSeq = (WorkInstructionSequenceVO)ite.next();
				// A sequence with a null status throws here; the loop stops at the first hold
				// found.
				if(wiSeq.getStatus().equalsIgnoreCase("HOLD")){
					hasHoldItem = true;
					break;
				}					
			}	
		}
		try{
			// The stored status is read instead of the status on the submitted object, so an
			// approval only counts once it has been saved.
			String status=new WorkInstructionDao(this.getAccount()).getWorkInsturctionStatus(wiVo.getPk());
			
			/**
			 * If any of the sequences is at "HOLD", an approved WorkInstruction is set to "HOLD"
			 * A WorkInstruction that is not approved yet is left as it is
			 */
			if(hasHoldItem && "APPROVED".equalsIgnoreCase(status)){		
				wiVo.setStatus("HOLD");
			}
			
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}
	}

}
