/*
 * The constructor queues checks: a non-null VO, a non-empty group id and description, upper-casing
 * of both, a work center and a group exist check on the group id, and an item checker filter over
 * the VO. execute keeps a fixed order. It clears the group's item rows and the work centers'
 * references to it, writes the group, and re-reads it. Then it relinks and totals each item before
 * saving the totals on the group's own work center record. Any DBAccessException becomes
 * SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterGroupExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterGroupItemCheckerFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterGroupItemVO;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.Iterator;

/**
 * Updates a work center group, re-links its member work centers to the group
 * and rolls their machine and worker figures up into the group's own work
 * center record, flagged as "WCG".
 */
public class UpdateWorkCenterGroupExecuter extends Executer {

	private WorkCenterGroupVO vo;

	public UpdateWorkCenterGroupExecuter(WorkCenterGroupVO wcgVo,
			BB2Account account) throws BizException {
		setAccount(account);
		// for the validation checker.
		WorkCenterGroupVO v = wcgVo;
		append(new NotNullChecker("WORK_CENTER_GROUP_VO", v))
				.append(
						new NotEmptyStringChecker("WORK_CENTER_GROUP_NUMBER", v
								.getWorkCenterGroupId()))
				.append(
						new NotEmptyStringChecker("WORK_CENTER_GROUP_DESCRIPTION", v
								.getGroupDescription()))
				.append(
						new ToUpcaseTextFilter(v, "WORK_CENTER_GROUP_NUMBER",
								"setWorkCenterGroupId", v.getWorkCenterGroupId()))
				.append(
						new ToUpcaseTextFilter(v,
								"WORK_CENTER_DESCRIPTION", "setGroupDescription", v.getGroupDescription()))
				.append(
						new WorkCenterExistChecker("WORK_CENTER", v
								.getWorkCenterGroupId(), true))
				.append(
						new WorkCenterGroupExistChecker("WORK_CENTER_ID", v.getWorkCenterGroupId(), true))
				
				.append(new WorkCenterGroupItemCheckerFilter(v, "WORK_CENTER_GROUP_ITEM"));

		this.vo = wcgVo;
	}

	public Object execute() throws BizException {
		WorkCenterGroupVO result = null;
		// Returns null with no database work when no VO was stored.
		if (vo == null) {
			return result;
		}
		// The totals start at zero, and each member adds its figures once.
		BigDecimal machineQty = new BigDecimal(0);
		BigDecimal machineHoursPerDay = new BigDecimal(0);
		BigDecimal machinePerformance = new BigDecimal(0);
		BigDecimal machinePay = new BigDecimal(0);
		BigDecimal workerQty = new BigDecimal(0);
		BigDecimal workerHoursPerDay = new BigDecimal(0);
		BigDecimal workerPerformance = new BigDecimal(0);
		BigDecimal workerPay = new BigDecimal(0);
		BigDecimal daysPerWeek = new BigDecimal(0);
		try {
			WorkCenterDao dao = new WorkCenterDao(this.getAccount());

			// Links are cleared before the group is written, so members no longer in the group
			// lose their reference. The re-read then supplies the item list that is linked again
			// below.
			dao.deleteWorkCenterGroupItemForWorkCenterGroupID(vo
					.getWorkCenterGroupId());
			dao.removeWorkCenterGroupRef(vo.getWorkCenterGroupId());
			dao.updateWorkCenterGroup(vo);
			result = dao.getWorkCenterGroupById(vo
					.getWorkCenterGroupId());

			// update each member work center's group reference and
			// summarize the member figures into the group record.
			String legalName = this.getLegalName();
			if (result != null) {
				Iterator iter = result.getWorkCenterGroupItem().iterator();
				while (iter.hasNext()) {
					// Each item links its work center to the group id from the item's key and
					// passes the caller's legal name.
					WorkCenterGroupItemVO item = (WorkCenterGroupItemVO) iter
							.next();
					// map the parent reference
					dao
							.setWorkCenterGroup(item.getWorkCenterId(), item
									.getPk().getWorkCenterGroupId(), legalName);
					// summarize
					WorkCenter wcpo = dao.getWorkCenterPoById(item
							.getWorkCenterId());
					// BigDecimal is immutable and add returns a new value, so every total must be
					// reassigned.
					machineQty = machineQty.add(wcpo.getMachineQty());
					machineHoursPerDay = machineHoursPerDay.add(wcpo
							.getMachineHoursPerDay());
					machinePerformance = machinePerformance.add(wcpo
							.getMachinePerformance());
					machinePay = machinePay.add(wcpo.getMachinePay());

					workerQty = workerQty.add(wcpo.getWorkerQty());
					workerHoursPerDay = workerHoursPerDay.add(wcpo
							.getWorkerHoursPerDay());
					workerPerformance = workerPerformance.add(wcpo
							.getWorkerPerformance());
					workerPay = workerPay.add(wcpo.getWorkerPay());
					daysPerWeek = daysPerWeek.add(wcpo.getDaysPerWeek());
				}
				WorkCenter p = dao.getWorkCenterPoById(vo
						.getWorkCenterGroupId());
				// The roll-up lands on the work center record whose id equals the group id; if
				// there is none, nothing is written.
				if (p != null) {
					p.setWorkCenterGroupFlag("WCG");
					// Example: two members with machine hours 8 and 6 and machine quantities 2 and
					// 3 give quantity 5 and hours 7. DECIMAL64 keeps 16 significant digits, so 10
					// divided by 3 becomes 3.333333333333333.
					BigDecimal size = new BigDecimal(result
							.getWorkCenterGroupItem().size());
					// quantities are summed, the other figures are averaged.
					if (!size.equals(BigDecimal.ZERO)) {
						p.setMachineQty(machineQty);
						p.setMachineHoursPerDay(machineHoursPerDay
								.divide(size, MathContext.DECIMAL64));
						p.setMachinePay(machinePay.divide(size, MathContext.DECIMAL64));
						p.setMachinePerformance(machinePerformance.divide(size, MathContext.DECIMAL64));
						p.setWorkerQty(workerQty);
						p.setWorkerHoursPerDay(workerHoursPerDay.divide(size, MathContext.DECIMAL64));
						p.setWorkerPerformance(workerPerformance.divide(size, MathContext.DECIMAL64));
						p.setWorkerPay(workerPay.divide(size, MathContext.DECIMAL64));
						p.setDaysPerWeek(daysPerWeek.divide(size, MathContext.DECIMAL64));
					}
					// The change user, date and type are set even when the group has no members.
					p.setLastChangeUser(legalName);
					p.setLastChangeDate(new Date());
					p.setWorkCenterType(vo.getWorkCenterType());
					dao.updateWorkCenter(p);
				}
			}

		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER_GROUP",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
