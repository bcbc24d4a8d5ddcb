/*
 * Validates and saves a new non-conformance report and, when given IDs of part-in-QA records,
 * links those records to it. The constructor queues checks and filters on the reporter and on the
 * part number, type and source, adds part or tool existence checks, stamps the approval and change
 * dates, and copies the record IDs. execute first runs updateQA, which tags each record with the
 * report number and fills the report's serial number, receiver number, problem description,
 * inspected quantity and pull date. It then stores the report and returns its number.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.NewNonConformanceReportFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;

/**
 * add non conformance report,include verification and business logic
 * 
 */
public class AddNonconformanceReportExecuter extends Executer {
	private NonConformanceReportVO vo;
	/**
	 * IDs of part-in-QA records to link to the report; this is the executer's own set and stays
	 * empty when none are given.
	 */
	private HashSet<Integer> sets = new HashSet<Integer>();

	public AddNonconformanceReportExecuter(NonConformanceReportVO ncrVo,
			BB2Account account) throws BizException {
		// With no record IDs, updateQA later returns without doing anything.
		this(ncrVo, null, account);
	}

	public AddNonconformanceReportExecuter(NonConformanceReportVO ncrVo,
			HashSet<Integer> sets, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.append(
				new NotNullChecker("NCR_VO", ncrVo))
				.append(
						new UserNameToTrueNameFilter(ncrVo, "USER_NAME",
								"setLastChangeUser", this.getUserName())).append(
						new NotEmptyStringChecker("PART_NUMBER", ncrVo
								.getPartNumber())).append(
						new NotEmptyStringChecker("PART_TYPE", ncrVo
								.getPartType()))
				.append(new NotEmptyStringChecker("PART_FROM", ncrVo
								.getPartFrom()))
				.append(new ToUpcaseTextFilter(ncrVo, "PART_TYPE",
						"setPartType", ncrVo.getPartType())).append(
						new ToUpcaseTextFilter(ncrVo, "PART_NUMBER",
								"setPartNumber", ncrVo.getPartNumber())).append(
								new ToUpcaseTextFilter(ncrVo, "PART_NUMBER",
								"setPartFrom", ncrVo.getPartFrom())).append(
						new LegalPartNumberChecker("PART_NUMBER", ncrVo
								.getPartNumber()));
		PartPK partPk = new PartPK(ncrVo.getPartNumber(), ncrVo.getPartType());
		// The part number NA skips the existence checks; a source of INVENTORY, in any case,
		// checks that the part exists and is not deleted, and any other source is checked as a
		// tool.
		if(!ncrVo.getPartNumber().equalsIgnoreCase("NA")){
			if(ncrVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
				this.append(new PartExistChecker("PARTPK", partPk))
					.append(new PartDeletedChecker("PARTPK", partPk));
			else
				this.append(new ToolExistChecker("PARTPK", partPk));
		}				
		this.append(new NewNonConformanceReportFilter(ncrVo,"DEFAULT_FILTER"));
		ncrVo.setEnteredBy(ncrVo.getLastChangeUser());
		// The three approval dates and the change date are all set to the construction time.
		ncrVo.setDateApprovedEng(new Date());
		ncrVo.setDateApprovedMfg(new Date());
		ncrVo.setDateApprovedQa(new Date());
		ncrVo.setLastChangeDate(new Date());
		if(sets != null && !sets.isEmpty()) {
			// The IDs are copied into this executer's own set, so later changes to the caller's
			// set do not reach it.
			this.sets.addAll(sets);
		}
		this.vo = ncrVo;
	}

	@Override
	public Object execute() throws BizException {
		String result = null;
		try{
			// updateQA runs before addNCR so that the fields it fills on the VO are included when
			// the report is saved.
			this.updateQA(this.vo);
			new NonConformanceDao(this.getAccount()).addNCR(this.vo);
			result = this.vo.getNcrNumber();
		}
		catch(DBAccessException e){
			throw new BizException(e,"NCR",BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	
	private void updateQA(NonConformanceReportVO vo)throws BizException{
		// Without IDs, the report keeps whatever serial, receiver, problem and quantity values it
		// already had.
		if(sets.isEmpty()) return;
		WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getAccount());
		RmaDao rmaDao=new RmaDao(this.getAccount());
		BigDecimal qty = BigDecimal.ZERO;
		try{
				// With several records, the serial number, receiver number and problem description
				// are overwritten on each pass, so the values from the last record visited remain;
				// a HashSet gives no fixed order.
				for(Integer ii : sets){
					PartInQA po = dao.getPartInQAPO(ii);
					// An ID with no matching record is skipped and adds nothing to the quantity.
					if(po == null) continue;
					// The record takes the report number as the VO holds it before addNCR runs.
					po.setNcrNumber(vo.getNcrNumber());
					vo.setPartSerialNumber(po.getSerialNo());
					// receiver number is taken from the order the part was received from
				OrderPK orderpk = BB2Util.getOrderPkFromRefDoc(po.getReceivedFrom());
					vo.setReceiverNumber(orderpk.getOrderNumber());

					// problem description comes from the RMA item's comments
					if (null!=po.getRefDoc()
					   && !po.getRefDoc().trim().equalsIgnoreCase("") 
					   && po.getRefDoc().trim().startsWith(this.getRMAPrefix()))
					{
						String temp[]=po.getRefDoc().split("\\.");
						// ref doc holds the RMA number and the item number
						if (null!= temp && temp.length==2)
						{ 
						String rmaNo=temp[0].trim().toUpperCase();
						String rmaItemNo=temp[1].trim().toUpperCase();
						ReturnMaterialAuthorizationItemPK pk = new ReturnMaterialAuthorizationItemPK(rmaNo,rmaItemNo);
						ReturnMaterialAuthorizationItem itemInfo =rmaDao.getReturnMaterialAuthorizationItemPOByPk(pk);
							if (null!=itemInfo) vo.setProblemDescription(itemInfo.getRmaItemComments());
						
						
						}
					}
					
					
					dao.updatePartInQA(po);
					// The quantity sums every record found; for example, records of 2 and 3.5 give
					// an inspected quantity of 5.5.
					qty = qty.add(po.getQuantity());
				}
			// Both fields are set after the loop even when every ID was skipped, in which case the
			// quantity is zero.
			vo.setInspectedQty(qty);
			vo.setPartsPulledFromStockDate(new Date());
		}
		catch(DBAccessException e){
			// Database failures are rethrown with the original exception attached.
			throw new BizException(e);
		}
	}
	
	
	/**
	 * get RMA prefix from the company settings
	 * @return RMA Prefix 
	 * @throws BizException
	 */
	private String getRMAPrefix()throws BizException{
		CompanySettingsDao dao=new CompanySettingsDao(this.getAccount());
		CompanyVO co=null;
		try
		{
			co =dao.getCompanySettings();
		}
		catch (DBAccessException e)
		{
			// A settings lookup failure is reported as FIND_COMPANY_SETTINGS_ERROR under
			// COMPANY_SETTING.
			throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		return co.getRmaPrefix();
	}
	
}
