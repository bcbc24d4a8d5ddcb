/*
 * Replaces the quantities of one or more parts-in-QA records and carries the net changes into each
 * part's in-QA quantity and into linked nonconformance reports. The constructor checks each
 * record, seeds a zero total per part and loads every referenced NCR, rejecting one that is
 * missing or belongs to another part. execute updates each record, summing new minus old quantity
 * per part and per NCR number. It applies the sums afterwards and skips zero totals.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class UpdatePartInQAExecuter extends Executer {

	private WareHouseInventoryDao dao;
	private NonConformanceDao ncrDao;
	private HashSet<PartInQAVO> sets = new HashSet<PartInQAVO>();
	/**
	 * Net in-QA change per part; check puts a zero for every part in sets, which the map.get in
	 * execute relies on when adding.
	 */
	private HashMap<BB2Part, BigDecimal> map = new HashMap<BB2Part, BigDecimal>();
	/**
	 * Net quantity change per NCR number: incoming records add their quantity and stored records
	 * subtract theirs.
	 */
	private HashMap<String, BigDecimal> ncrs = new HashMap<String, BigDecimal>();
	/**
	 * Reports loaded in check, keyed by NCR number; only these reports are updated in execute.
	 */
	private HashMap<String, NonConformanceReport> ncrPOs = new HashMap<String, NonConformanceReport>();
	
	public UpdatePartInQAExecuter(HashSet<PartInQAVO> sets, BB2Account account)
			throws BizException {
		super(account);
		
		dao = new WareHouseInventoryDao(getAccount());
		ncrDao = new NonConformanceDao(getAccount());
		append(new NotEmptyCollectionChecker("PART_IN_QA", sets));
		this.sets.addAll(sets);
		
		check();
	}
	
	/**
	 * Single-record form; unlike the set form it appends no non-empty check.
	 */
	public UpdatePartInQAExecuter(PartInQAVO vo, BB2Account account)throws BizException{
		super(account);
		
		dao = new WareHouseInventoryDao(getAccount());
		ncrDao = new NonConformanceDao(getAccount());
		sets.add(vo);
		
		check();
	}

	@Override
	public Object execute() throws BizException {
		PartInQA po = null;
		BB2Part part = null;
		try{
			for(PartInQAVO vo : sets){
				addNCR(vo);
				po = dao.getPartInQAPO(vo.getIi());
				po = (po == null ? (new PartInQA()) : po);
				// The stored record's NCR share is taken before copyVOToPO overwrites it, and
				// addQty also uses the old quantity: new 5 over stored 3 on the same NCR and part
				// adds 2 to both sums.
				addNCR(po);
				BigDecimal addQty = vo.getQuantity().subtract(po.getQuantity());
				PVFactory.getInstance().copyVOToPO(vo, po);
				dao.updatePartInQA(po);
				part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
				map.put(part, map.get(part).add(addQty));
			}
			for(BB2Part part2 : map.keySet()){
					BigDecimal qty = map.get(part2);
					if(qty.compareTo(BigDecimal.ZERO) == 0)
						continue;
					CommonUtil.addInQAQty(part2.getPartPk(), part2.getPartFrom(), qty, getSystem());
			}
			for(String ncrNum : ncrs.keySet()){
				BigDecimal qty = ncrs.get(ncrNum);
				if(qty.compareTo(BigDecimal.ZERO) == 0)
					continue;
				NonConformanceReport ncr = ncrPOs.get(ncrNum);
				// Sums for NCR numbers seen only on stored records have no loaded report and are
				// skipped.
				if(ncr == null)
					continue;
				ncr.setPartsPulledFromStock(ncr.getPartsPulledFromStock().add(qty));
				// Only the first update sets the put-back date; later updates leave it unchanged.
				if(ncr.getPartPutBackToStockDate() == null)
					ncr.setPartPutBackToStockDate(new Date());
				ncrDao.updateNCR(ncr);
			}
			
		}catch(DBAccessException e){
			throw new BizException(e);
		}
		
		return java.lang.Boolean.TRUE;
	}
	
	private void check() throws BizException{
		for(PartInQAVO vo : sets){
			append(new NotNullChecker("PART_IN_QA", vo))
			.append(new ToUpcaseTextFilter(vo, "NCR_NUMBER", "setNcrNumber", vo.getNcrNumber()));
			
			map.put(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), BigDecimal.ZERO);
			// Blank NCR numbers are ignored; otherwise the report must exist, and its part must
			// equal the record's part after filterDefaultValueOfBB2Part runs on both.
			if(vo.getNcrNumber() != null && !"".equals(vo.getNcrNumber().trim())){
				try{
					NonConformanceReport ncr = ncrDao.getNCRPOById(vo.getNcrNumber());
					if(ncr == null)
						throw new BizException("NCR "+vo.getNcrNumber(), BIZReason.NCR_NOT_EXIST, vo.getNcrNumber());
					BB2Part ncrPart = new BB2Part(ncr.getPartNumber(), ncr.getPartType(), ncr.getPartFrom());
					CommonUtil.filterDefaultValueOfBB2Part(ncrPart);
					BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
					CommonUtil.filterDefaultValueOfBB2Part(part);
					if(!ncrPart.equals(part))
						throw new BizException("NCR "+vo.getNcrNumber(), Reason.getInstance("The involved part for NCR "+vo.getNcrNumber()+" is "+ncrPart));
					
					ncrPOs.put(vo.getNcrNumber(), ncr);
				}catch(DBAccessException e){
					throw new BizException(e);
				}
				
			}
			
			
		}
		// One existence check is appended per distinct part collected in the loop above.
		for(BB2Part part : map.keySet()){
			append(new BB2PartExistChecker("PART", part));
		}
	}
	
	private void addNCR(PartInQAVO vo){
		if(vo.getNcrNumber() != null && !"".equals(vo.getNcrNumber().trim())){
			if(!ncrs.containsKey(vo.getNcrNumber()))
				ncrs.put(vo.getNcrNumber(), BigDecimal.ZERO);
			ncrs.put(vo.getNcrNumber(), ncrs.get(vo.getNcrNumber()).add(vo.getQuantity()));
		}
	}
	
	private void addNCR(PartInQA po){
		if(po.getNcrNumber() != null && !"".equals(po.getNcrNumber().trim())){
			if(!ncrs.containsKey(po.getNcrNumber()))
				ncrs.put(po.getNcrNumber(), BigDecimal.ZERO);
			ncrs.put(po.getNcrNumber(), ncrs.get(po.getNcrNumber()).add(po.getQuantity().negate()));
		}
	}
}
