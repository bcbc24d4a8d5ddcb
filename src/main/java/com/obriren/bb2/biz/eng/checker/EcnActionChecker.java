/*
 * Normalises an engineering change's inventory and on-order disposition flags so that at most one
 * of modify, scrap and use-as-is stays marked in each group, and sets the matching action. The
 * passed object itself is changed.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.EngineeringChangeVO;

public class EcnActionChecker extends NotNullChecker {
	EngineeringChangeVO vo = null;

	/**
	 * The constructor
	 */
	public EcnActionChecker(String name, Object vo) {
		super(name, vo);
		// The cast throws ClassCastException if the value is not an EngineeringChangeVO.
		this.vo = (EngineeringChangeVO) vo;
	}
	
	/**
	 * Derives the inventory and on-order actions from the marked flags
	 */
	@Override
	public void execute() throws BizException{
		super.execute();
		// Precedence is modify, then scrap, then use-as-is: any non-empty flag counts, becomes "X"
		// and clears the other two. For example, scrap "y" plus use-as-is "y" gives action JUNK
		// with only scrap marked. If all three are empty, nothing changes.
		if (!vo.getInventoryModify().equals("")) { 
			vo.setInventoryAction("MODIFY");  
			vo.setInventoryModify("X");
			vo.setInventoryUseAsIs("");
			vo.setInventoryScrap("");
		} else if (!vo.getInventoryScrap().equals("")) {
			vo.setInventoryAction("JUNK");
			vo.setInventoryModify("");
			vo.setInventoryUseAsIs("");
			vo.setInventoryScrap("X");
		} else if (!vo.getInventoryUseAsIs().equals("")) {
			vo.setInventoryAction("USE");
			vo.setInventoryModify("");
			vo.setInventoryUseAsIs("X");
			vo.setInventoryScrap("");
		}

		// The on-order flags follow the same precedence, independent of the inventory result.
		if (!vo.getOnorderModify().equals("")) {
			vo.setOnorderAction("MODIFY");
			vo.setOnorderModify("X");
			vo.setOnorderScrap("");
			vo.setOnorderUseAsIs("");
		} else if (!vo.getOnorderScrap().equals("")) {
			vo.setOnorderAction("JUNK");
			vo.setOnorderModify("");
			vo.setOnorderUseAsIs("");
			vo.setOnorderScrap("X");
		} else if (!vo.getOnorderUseAsIs().equals("")) {
			vo.setOnorderAction("USE");
			vo.setOnorderModify("");
			vo.setOnorderUseAsIs("X");
			vo.setOnorderScrap("");
		}
	}
}
