/*
 * Gathers, for one part, the data needed to receive it from QA: a description taken from the part
 * or tool record, the part's QA entries, and its on-hand rows, all collected into one
 * PartInQAResult. The constructor builds the three DAOs from the account, and execute fills the
 * qaResult field and returns it. If any returned QA entry carries an NCR number, the whole call
 * fails with a PART_WITH_NCR BizException. Database failures are rethrown as BizException.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInQAResult;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InitQaReceiverExecuter extends Executer {

	private WareHouseInventoryDao dao;
	/**
	 * Created once per executer and filled by execute, so a second execute call writes into the
	 * same object it returned the first time.
	 */
	private PartInQAResult qaResult = new PartInQAResult();
	private PartDao partdao;
	private ToolDao tooldao;

	private BB2Part part;

	public InitQaReceiverExecuter(BB2Part part, BB2Account account) {
		super(account);
		this.dao = new WareHouseInventoryDao(this.getAccount());
		this.partdao = new PartDao(account);
		this.tooldao = new ToolDao(account);
		this.part = part;
		
	}

	public Object execute() throws BizException {
		String pn = part.getPartNumber();
		String pt = part.getPartType();
		String pf = part.getPartFrom();
		
		PartPK pk = new PartPK(pn, pt);
		
		//get part description for user interface
		PartVO partvo;
		ToolVO toolvo;
		try {
			// partFrom is trimmed and upper-cased, so " tool room " matches too; a source other
			// than these two leaves the description unset.
			if ("INVENTORY".equals(pf.trim()
					.toUpperCase())) {
				partvo = partdao.getPartByPk(pk);
				String des = partvo.getDescription();
				qaResult.setPartDescription(des);
			}
			if ("TOOL ROOM".equals(pf.trim()
					.toUpperCase())) {
				toolvo = tooldao.getToolByPk(pk);
				String des = toolvo.getDescription();
				qaResult.setPartDescription(des);
			}
			
					
			//list all parts in QA without NCR; any item carrying an NCR number is rejected
			List list = new ArrayList();
			int i = 0;
			list = dao.getAllPartInQAsWithoutNCR(part);
			if(list!=null){
			Iterator it = list.iterator();
			PartInQAVO qa;
			while (it.hasNext()){
				qa = (PartInQAVO)it.next();
				String qn = qa.getNcrNumber();
				// Counts entries whose NCR number sorts after a single space, such as "N12"; an
				// empty string or a lone space compares at or below it and is not counted.
				if(qn.compareTo(" ") > 0)
					i++;
			}
			}
			if(i > 0){
				throw new BizException("NCR", BIZReason.PART_WITH_NCR,
						pk.getPartNumber() + "."
								+ pk.getPartType());
			}
			// Only reached when no entry was counted, so the stored list holds no NCR-numbered
			// entries.
			qaResult.setPartInqaItems(list);
			
			//list all part onhands
			List list1 = dao.findBB2PartOnhandByPart(part);
			qaResult.setPartOnhand(list1);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

		return qaResult;
	}

}
