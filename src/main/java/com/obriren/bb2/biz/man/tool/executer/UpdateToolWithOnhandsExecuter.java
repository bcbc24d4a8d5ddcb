/*
 * Validates a tool edit in which the user redistributes its on-hand quantity across locations,
 * then writes the new layout. The constructor registers the checkers and filters, sums the
 * quantities per location, and rejects the edit unless that sum equals the old inventory total.
 * Only then is the value object kept. execute() records the tool under the "TOOL ROOM" inventory,
 * deletes the existing on-hand rows, and writes the new ones through the DAO created in the
 * constructor.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

public class UpdateToolWithOnhandsExecuter extends Executer {

	/**
	 * Set only after the total check passes, so execute() sees only input that passed it.
	 */
	private ToolWithOnhandsVO vo;
	private ToolDao dao;

	public UpdateToolWithOnhandsExecuter(ToolWithOnhandsVO vo, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		// check tool pk is valid or not
		this.append(new NotNullChecker("PART_PK", vo.getPk()))
				.append(new NotNullChecker("PART_ON_HAND", vo.getOnHandLocations()))
				.append(new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber()))
				.append(new NotEmptyStringChecker("PART_TYPE", vo.getPk().getPartType()))
				.append(new ToolExistChecker("PART_PK", vo.getPk()));

		this.dao = new ToolDao(getAccount());

		// An empty location list keeps this at zero, so it passes only when the old total is also
		// zero.
		BigDecimal userOnhandTotal = BigDecimal.ZERO;
		// With no part inventory, the old total counts as zero.
		BigDecimal oldTotalOnhand = (vo.getPartInventory() != null) ? vo.getPartInventory().getOnhand() : BigDecimal.ZERO;

		if (vo.getOnHandLocations().size() > 0) {
			Iterator iter = vo.getOnHandLocations().iterator();
			while (iter.hasNext()) {
				ToolOnhandVO tov = (ToolOnhandVO) iter.next();
				// Each location row is given an upper-case filter for its location and model
				// number, passing the setter name and current value.
				this
						.append(
								new ToUpcaseTextFilter(tov
										.getPk(), "LOCATION", "setLocation", tov
										.getPk()
										.getLocation())).append(
								new ToUpcaseTextFilter(tov, "MODEL_NUMBER", "setModelNumber", tov.getModelNumber()));
				userOnhandTotal = userOnhandTotal.add(tov.getOnHandQuantity());
			}
		}

		// compareTo ignores scale, so 10 and 10.00 match. Locations of 4 and 6 against an old
		// total of 10 pass; 4 and 5 sum to 9 and throw.
		if (oldTotalOnhand.compareTo(userOnhandTotal) != 0) {
			throw new BizException("PART_ONHAND", BIZReason.YOU_CAN_NOT_CHANGE_TOTAL_ONHAND);
		}
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			CommonUtil.addBB2Inventory(this.vo.getPk(), "TOOL ROOM",getSystem());
			// Old on-hand rows are deleted before the update writes the new ones.
			new WareHouseInventoryDao(getAccount()).deletePartOnhandItems(vo.getPk(), true);
			dao.updateToolWithOnhands(this.vo);
			return null;
		} catch (DBAccessException e) {
			// Any database failure during these three steps is reported as a save error on the
			// tool on-hand field.
			throw new BizException(e, "TOOL_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
