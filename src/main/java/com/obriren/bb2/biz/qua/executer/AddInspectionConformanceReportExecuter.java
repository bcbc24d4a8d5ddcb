/*
 * Builds and saves a new inspection conformance report together with its per-item inspection
 * checks. The constructor queues a not-null check, user-name filters for the last change user and
 * origin, and a default filter, then marks the report OPEN with the current date. For each report
 * item it looks up the inspection points of that item's part and turns each point into a check
 * record. execute stores the assembled report through the non-conformance DAO and returns its ICR
 * number.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.qua.checker.NewInspectionConformanceReportFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckPK;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckVO;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * add inspection conformance report,include verification and business logic
 * 
 */
public class AddInspectionConformanceReportExecuter extends Executer {
	private InspectionConformanceReportVO vo = null;

	public AddInspectionConformanceReportExecuter(
	        InspectionConformanceReportVO icrVo, BB2Account account)
			throws BizException {
		super();
		this.setAccount(account);
		this.append(new NotNullChecker("ICR_VO", icrVo)).append(
				new UserNameToTrueNameFilter(icrVo, "USER_NAME",
						"setLastChangeUser", this.getUserName())).append(
				new UserNameToTrueNameFilter(icrVo, "USER_NAME", "setOrigin",
						this.getUserName()));
		this.append(new NewInspectionConformanceReportFilter(icrVo,
				"DEFAULT_FILTER"));
		// Status and report date are written straight onto the VO rather than through a queued
		// filter.
		icrVo.setStatus("OPEN");
		icrVo.setIcrDate(new Date());
		
		
		// Collects the processed items and replaces the VO's item collection once the loop ends,
		// so a null or empty item list leaves the report with an empty set.
		Set icrItems = new HashSet();
		
		try{
			Collection<InspectionConformanceReportItemVO> itemReport = icrVo.getIcrItems();
			if(itemReport != null && itemReport.size() > 0){
				for(Iterator itemIt = itemReport.iterator();itemIt.hasNext();){
					Set icrItemChecks = new HashSet();
					InspectionConformanceReportItemVO itemResult = new InspectionConformanceReportItemVO();
					InspectionConformanceReportItemVO reportItem = (InspectionConformanceReportItemVO)itemIt.next();
					// Items are updated in place, because itemResult refers to the same object as
					// reportItem.
					itemResult = reportItem;
					InspectionConformanceReportItemPK itemPk = itemResult.getPk();
					// Each item key takes the report's ICR number as it stands during
					// construction.
					itemPk.setIcrNumber(icrVo.getIcrNumber());
					// Offset 0 with Integer.MAX_VALUE requests every inspection point recorded for
					// the item's part number, type and source.
					Collection<PartInspectionVO> partInspectionList = new NonConformanceDao(
							this.getAccount()).findPartInspectionByPartPk(reportItem.getPartNumber(), reportItem.getPartType(), reportItem.getPartFrom(), 0, Integer.MAX_VALUE);
					if(partInspectionList != null && partInspectionList.size() > 0){
						Iterator it = partInspectionList.iterator();
						while(it.hasNext()){
							PartInspectionVO pt = (PartInspectionVO)it.next();
							InspectionConformanceReportItemCheckVO itemVO = new InspectionConformanceReportItemCheckVO();
							// Each check is keyed by report number, item number and the inspection
							// point's own item number; for example, report R, item 3 and
							// inspection point 7 give the key (R, 3, 7).
							InspectionConformanceReportItemCheckPK pk = new InspectionConformanceReportItemCheckPK();
							pk.setIcrNumber(itemPk.getIcrNumber());
							pk.setIcrItemNumber(itemPk.getIcrItemNumber());
							pk.setItemNumber(pt.getPk().getItemNumber());
							itemVO.setUnit(pt.getUnit());
							itemVO.setInspectProject(pt.getInspectProject());
							itemVO.setTechnolgyStandard(pt.getTechnolgyStandard());
							itemVO.setPk(pk);
							icrItemChecks.add(itemVO);
						}
					}
					itemResult.setPk(itemPk);
					itemResult.setIcrItemChecks(icrItemChecks);
					// For every item, the inspector is the current legal name and the check date
					// is now.
					itemResult.setInspector(this.getLegalName());
					itemResult.setDateCheck(new Date());
					icrItems.add(itemResult);
				}
			}
		}
		catch(DBAccessException e){
			// A lookup failure during construction is reported as a save error tagged IR.
			throw new BizException(e,"IR",BIZReason.SAVE_TO_DB_ERROR);
		}
		
		icrVo.setIcrItems(icrItems);
		this.vo = icrVo;
	}

	@Override
	public Object execute() throws BizException {		
		NonConformanceDao dao = new NonConformanceDao(this.getAccount());
		try{
			dao.addICR(this.vo);
			// The number is read from the VO after addICR returns, so it reflects whatever value
			// the VO holds at that point.
			return this.vo.getIcrNumber();
		}
		catch(DBAccessException e){
			throw new BizException(e,"IR",BIZReason.SAVE_TO_DB_ERROR);
		}	
	}

}
