/*
 * Validates an inspection report and saves it with rebuilt items. The constructor registers checks
 * and filters for the report, then uses the DAO to set or clear the closed-out date against the
 * stored status. It rebuilds each incoming item by tying its key to the report number, possibly
 * checking the qualified quantity against the item's reference documents, and attaching one check
 * per inspection defined for the item's part. The rebuilt items replace the VO's item collection.
 * execute converts the VO through PVFactory, keeps the stored receiver number, updates the report
 * and returns null.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.po.InspectionConformanceReport;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.qua.checker.ICRExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckPK;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckVO;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UpdateInspectionConformanceReportExecuter extends Executer
{

	private InspectionConformanceReportVO vo = null;
	private NonConformanceDao dao = null;

	public UpdateInspectionConformanceReportExecuter(InspectionConformanceReportVO icrVo, BB2Account account)
		throws BizException
	{
		this.setAccount(account);
		dao = new NonConformanceDao(account);
		append(new NotNullChecker("CAR_VO", icrVo)) //
			.append(new NotEmptyStringChecker("IR_NUMBER", icrVo.getIcrNumber())) //
			.append(new NotEmptyStringChecker("IR_STATUS", icrVo.getStatus())) //
			.append(new ICRExistChecker("IR_NUMBER", icrVo.getIcrNumber())) //
			.append(new UserNameToTrueNameFilter(icrVo, "USER_NAME", "setLastChangeUser", this.getUserName())) //
			.append(new ToUpcaseTextFilter(icrVo, "ICR_NUMBER", "setIcrNumber", icrVo.getIcrNumber())) //
			.append(new ToUpcaseTextFilter(icrVo, "VENDOR_ID", "setVendorId", icrVo.getVendorId())) //
			.append(new ToUpcaseTextFilter(icrVo, "WORK_ORDER_NUMBER", "setWorkOrder", icrVo.getWorkOrder()));

		// The VO's items are replaced by this set even when no items arrive, so a null or empty
		// incoming collection leaves the VO with an empty set.
		Set icrItems = new HashSet();
				try{
		       String status = dao.getIcrStatus(icrVo.getIcrNumber());
		       // The date is set only on a change to "CLOSED". For example, stored "OPEN" with new
		       // "CLOSED" stamps the current time; stored "CLOSED" with new "CLOSED" keeps the
		       // VO's date; any other new status clears it. The comparisons are case-sensitive.
		       if(!status.equals(icrVo.getStatus()) && "CLOSED".equals(icrVo.getStatus())){
		    	   icrVo.setClosedOutDate(new Date());
		       }else if(!"CLOSED".equals(icrVo.getStatus()))
		       {
		    	   icrVo.setClosedOutDate(null);
		    	}
		       Collection itemReport = icrVo.getIcrItems();
		       if(itemReport!=null && itemReport.size()>0){
		    	   // The finished-inspection state is computed once per report, from its purchase
		    	   // order, work order and number, before the loop.
		    	   boolean isICRFinishedInspection = ( (dao.isIcrFinishedInspection(icrVo.getPurchaseOrder(),icrVo.getWorkOrder(),icrVo.getIcrNumber())));
		    	   // check the company preference for whether receiving needs an IR
				   boolean needIR = (new CompanySettingsDao(getAccount()).getCompanySettingsPO() ).isReceiveNeedIr();
		    	   for(Iterator itemIt = itemReport.iterator();itemIt.hasNext();)
		    	   {
		    		    Set icrItemChecks = new HashSet();
		    		    InspectionConformanceReportItemVO itemResult = new InspectionConformanceReportItemVO();
		    		    InspectionConformanceReportItemVO reportItem = (InspectionConformanceReportItemVO)itemIt.next();
		    		    // itemResult is the incoming item itself, so the key and checks set below
		    		    // change that object.
		    		    itemResult = reportItem;
		    			InspectionConformanceReportItemPK itemPk = itemResult.getPk();
		    			// The item key takes the report's number, so the stored lookup and the
		    			// checks built below use it.
		    			itemPk.setIcrNumber(icrVo.getIcrNumber());
		    			InspectionConformanceReportItem itemPO = dao.findIcrItemPoById(itemPk);
		    			
		    			 //If is finished inspection then don't need to check 
		    			if (needIR && !isICRFinishedInspection && icrVo.getWorkOrder().trim().equals(""))
						{
	        			   
	        			   // Under these rules, an item that is not found among the stored items
	        			   // is rejected as a new item.
	        			   if(itemPO == null){
	        				   throw new BizException("IR", BIZReason.CAN_NOT_ADD_NEW_IR_ITEM);
	        			   }
	        			   Set set = itemResult.getRefDocOnes();
	        			   // A stored item whose qualified quantity is non-zero must still carry
	        			   // at least one reference document.
	        			   if((itemPO.getQtyQualified().compareTo(BigDecimal.ZERO)!=0) && ((set ==null) || (set.size() ==0)))
	        			   {
	        				   throw new BizException("IR", BIZReason.CAN_NOT_DELETE_REF_DOC_IN_IR);
	        			   }
	        			   // The reference document quantities are summed, so documents with 3 and
	        			   // 2 give 5.
	        			   BigDecimal totalRefDocQty = BigDecimal.ZERO;
	        			   if(set !=null && set.size()>0){	        			    
	        			    for(Iterator it = set.iterator();it.hasNext();){
	                            RefdocVO refVO = (RefdocVO)it.next();
	                            totalRefDocQty = totalRefDocQty.add(refVO.getQty());
	        			     }
	        			   }
	        			   // With a sum of 5, a qualified quantity of 5 passes and 4 is rejected;
	        			   // compareTo ignores scale, so 5.0 also passes.
	        			   if(itemResult.getQtyQualified().compareTo(totalRefDocQty)!=0){
	        			    throw new BizException("IR", BIZReason.CAN_NOT_CHANGE_IR_QUALITIFY_QTY);
	        			   }
						}
		    			
		    			 // The lookup uses the part number, type and source of the incoming item.
		    			 Collection partInspectionList = dao.findPartInspectionByPartPk(reportItem.getPartNumber(),reportItem.getPartType(),reportItem.getPartFrom(),0,Integer.MAX_VALUE);
		    		     if(partInspectionList!=null && partInspectionList.size()>0){
		    		    	 for(Iterator it = partInspectionList.iterator();it.hasNext();)
			    		     {
		    		    	 
			    		         PartInspectionVO pt = (PartInspectionVO)it.next();
			    		         // Each inspection becomes a check keyed by report number, report
			    		         // item number and the inspection's own item number. The check
			    		         // copies the inspection's unit, project and technology standard.
			    		         InspectionConformanceReportItemCheckVO itemVO = new InspectionConformanceReportItemCheckVO();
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
		    		     // icrItemChecks is new for each item, so the built checks replace
		    		     // whatever checks the incoming item carried.
		    		     itemResult.setIcrItemChecks(icrItemChecks);
		    		     icrItems.add(itemResult);
		    	   }
		       }
	        }catch(DBAccessException e)
	        {
	        	// A failure in the status read, the settings read or any item lookup is reported
	        	// as a save error from the constructor.
	        	throw new BizException(e, "IR", BIZReason.SAVE_TO_DB_ERROR);
	        }
	        icrVo.setIcrItems(icrItems);
	        this.vo = icrVo;
	}

	@Override
	public Object execute() throws BizException
	{
		try
		{
			// The report is saved anew from the VO with its rebuilt items and their receivers'
			// reference documents; the stored receiver numbers are kept.
			InspectionConformanceReport po = (InspectionConformanceReport) PVFactory.getInstance().getPO(this.vo);
			// The receiver number is copied from the stored report, found by the report number,
			// onto the converted object before the update.
			po.setReceiverNumber(this.dao.findIcrPoById(this.vo.getIcrNumber()).getReceiverNumber());
			this.dao.updateICR(po);
			// Unlike the other update executers, this one returns no read-back result.
			return null;
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "IR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
