/*
 * Creates a purchase-order survey report together with its items. The constructor checks the agent
 * and its item collection, takes a new SR number, stamps the current user's true name and the
 * dates, and converts each item VO into a persistent item keyed by that number. execute() saves
 * the assembled report and returns its SR number; all data is fixed at construction.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.POSurveyReport;
import com.obriren.bb2.access.po.POSurveyReportItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.POSurveyReportAgent;
import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Save Survey Report
 */
public class MakeSurveyReportWithPOExecuter extends Executer {
	static private Logger logger = Logger.getLogger(MakeSurveyReportWithPOExecuter.class);
	private NonConformanceDao dao;
	/**
	 * Built entirely in the constructor; execute only saves it.
	 */
	private POSurveyReport sr;

	public MakeSurveyReportWithPOExecuter(POSurveyReportAgent agent, BB2Account account) throws BizException {
		super(account);
		
		this.dao = new NonConformanceDao(account);
		// The item collection is checked twice, once for not being null and once for not being
		// empty.
		append(new NotNullChecker("AGNET", agent))
		
		.append(new NotNullChecker("ITEM", agent.getPoSurveyReportItem()))
		.append(new NotEmptyCollectionChecker("ITEM", agent.getPoSurveyReportItem()));

		sr = new POSurveyReport();
		// The true name looked up from the login user serves as both origin and last-change user.
		String trueName = findTrueName(getUserName());
		// The SR number is taken from the DAO while the executer is built, before anything is
		// saved.
		sr.setSrNumber(getNewSRNumber());
		sr.setPurchaseOrderNumber(agent.getPoNumber());
		sr.setAdate(new Date());
		sr.setLastChangeDate(new Date());
		// A new report starts its change counter at 0.
		sr.setLastChangeTimes(Integer.valueOf(0));
		sr.setLastChangeUser(trueName);
		sr.setOrigin(trueName);
		sr.setProjectName(agent.getProjectName());
		sr.setContractNumber(agent.getContractNumber());
		sr.setVendorSalesOrder(agent.getVendorSalesOrder());

		sr.setVendorId(agent.getVendorId());
		sr.setVendorName(agent.getVendorName());
		// Items go into a HashSet, so the saved set does not keep the agent's item order.
		Set<POSurveyReportItem> poSurveyReportItem = new HashSet<POSurveyReportItem>();

		// This guard lets construction finish even when the item collection is null or empty.
		if (agent.getPoSurveyReportItem() != null && agent.getPoSurveyReportItem().size() > 0) {
			Iterator iter = agent.getPoSurveyReportItem().iterator();
			while (iter.hasNext()) {
				POSurveyReportItemVO item = (POSurveyReportItemVO) iter.next();
				POSurveyReportItem it = new POSurveyReportItem();
				// Each incoming key is stamped with the new SR number, and that key is then given
				// to the persistent item, tying the item to this report.
				item.getPk().setSrNumber(sr.getSrNumber());
				it.setPk(item.getPk());
				it.setPartNumber(item.getPartNumber());
				it.setPartType(item.getPartType());
				it.setPartFrom(item.getPartFrom());
				it.setDescription(item.getDescription());
				it.setDwg(item.getDwg());
				it.setQuantityOrdered(item.getQuantityOrdered());
				it.setQuantityQualified(item.getQuantityQualified());
				it.setQuantityReceived(item.getQuantityReceived());
				it.setUnit(item.getUnit());
				it.setPackCondition(item.getPackCondition());
				it.setSpecification(item.getSpecification());
				it.setSrResult(item.getSrResult());
				it.setTestReport(item.getTestReport());

				poSurveyReportItem.add(it);
			}
		}

		sr.setPoSurveyReportItem(poSurveyReportItem);

	} //end of constructor

	@Override
	public Object execute() throws BizException {
		try {
			this.dao.addPOSurveyReportPO(sr);
			return sr.getSrNumber();
		} catch (DBAccessException e) {
			// Save failures keep the original exception as the cause.
			throw new BizException(e, "NCR", BIZReason.SAVE_TO_DB_ERROR);
		}

	} //end of execute()

	private String findTrueName(String userName) throws BizException {
		try {
			return new UserDao(getAccount()).findTrueName(userName);
		} catch (DBAccessException ex) {
			throw new BizException("USER_TRUE_NAME", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * A DB failure while allocating the number becomes a BizException under the key SR_NUMBER.
	 */
	private String getNewSRNumber() throws BizException {
		try {
			return dao.getNewSRNumber();
		} catch (DBAccessException ex) {
			throw new BizException("SR_NUMBER", BIZReason.FIND_DB_ERROR);
		}
	}

} //end of class
