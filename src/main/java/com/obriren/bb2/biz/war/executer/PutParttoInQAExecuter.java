/*
 * Moves part stock from warehouse locations into the in-QA area under one NCR number. The
 * constructor appends the collection and NCR checkers and copies the agents. It then calls
 * check(), which appends per-agent checkers, seeds map with a zero total per part and overwrites
 * each agent's cost with the part's average cost. For each agent, execute() inserts a PartInQA
 * row, subtracts on-hand stock at the agent's location, adds in-QA stock and saves an inventory
 * log. It returns the distinct parts touched.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.war.checker.BB2PartOnhandExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartOnhandPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PuttoInQAAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class PutParttoInQAExecuter extends Executer{		
	private WareHouseInventoryDao dao;
	private HashSet<PuttoInQAAgent> sets = new HashSet<PuttoInQAAgent>();
	/**
	 * Holds the running quantity moved per distinct part; keys follow BB2Part equality, so two
	 * agents for the same part share one entry.
	 */
	private HashMap<BB2Part, BigDecimal> map = new HashMap<BB2Part, BigDecimal>();
	private String ncrNumber;
		
	public PutParttoInQAExecuter(HashSet<PuttoInQAAgent> sets, String ncrNumber, BB2Account account) throws BizException{ 
		super(account);
		dao = new WareHouseInventoryDao(this.getAccount());		
		this.append(new NotEmptyCollectionChecker("PUT_TO_IN_QA", sets))
			.append(new NCRExistChecker("NCR", ncrNumber));
		// addAll copies the members, so later changes to the caller's set don't alter which agents
		// are processed.
		this.sets.addAll(sets);	
		this.check();	
		this.ncrNumber = ncrNumber;						
	}
	
	public Object execute() throws BizException{
		LogInventory log = null;
		try{
			for(PuttoInQAAgent vo:sets){			
				PartInQA po = new PartInQA();			
				po.setNcrNumber(this.ncrNumber);
				po.setComments("Put " + vo.getQty() + "into InQA from locate " + vo.getLocate());
				po.setCost(vo.getCost());
				po.setPartFrom(vo.getPart().getPartFrom());
				po.setPartNumber(vo.getPart().getPartNumber());
				po.setPartType(vo.getPart().getPartType());
				po.setQuantity(vo.getQty());
				po.setReceivedBy(getLegalName());
				po.setReceivedDate(new Date());		
				po.setReceivedFrom(vo.getLocate());
				log = CommonUtil.getNewInstanceOfLogInventory(vo.getPart(), this.getLegalName(), vo.getLocate(), vo.getLocate(), this.getSystem());				
							
				dao.addPartInQA(po);
			
				CommonUtil.subtractOnHandQtyOfPart(vo.getPart().getPartPk(), vo.getPart().getPartFrom(), vo.getQty(), vo.getLocate(), this.getSystem());	
				if(log!=null){
					// The QA row's comment text doubles as the log serial, so both rows carry the
					// same description.
					log.setSerial(po.getComments());
				}
				// On-hand stock is reduced for any quantity, but in-QA stock is added only for a
				// non-null, non-zero quantity.
				if (vo.getQty()!= null && vo.getQty().compareTo(BigDecimal.ZERO) != 0) {
					CommonUtil.addInQAQty(vo.getPart().getPartPk(), 
							vo.getPart().getPartFrom(), vo.getQty(), this.getSystem());
				}
				CommonUtil.saveLogInventory(log, null, vo.getQty(), null, vo.getCost(), ncrNumber, this.getSystem());
				// map.get cannot return null here because check() put ZERO for every agent's part;
				// two agents for part P with 2 and 3 leave P at 5.
				map.put(vo.getPart(), map.get(vo.getPart()).add(vo.getQty()));					
			}
		}catch(DBAccessException e){
			throw new BizException(e);
		}	
		return map.keySet();			
	}	
	
	private void check() throws BizException{
		for(PuttoInQAAgent vo:sets){
			this.append(new NotNullChecker("PUT_TO_IN_QA", vo))
				.append(new NotNullChecker("PART", vo.getPart()))
				.append(new BB2PartOnhandExistChecker("LOCATION", new BB2PartOnhandPK(vo.getPart(), vo.getLocate())));	
			map.put(vo.getPart(), BigDecimal.ZERO);
			
			try {
				// The average cost replaces any cost the caller set; execute() uses it for the QA
				// row and the log.
				vo.setCost(CommonUtil.getAvgCost(vo.getPart().getPartPk(), vo.getPart().getPartFrom(), this.getSystem()));
			} catch (DBAccessException e) {
				throw new BizException(e);
			}			
		}
		// Looping over map keys appends one existence checker per distinct part rather than one
		// per agent.
		for(BB2Part part:map.keySet()){			
			this.append(new BB2PartExistChecker("PART", part));
		}		
	}
}
