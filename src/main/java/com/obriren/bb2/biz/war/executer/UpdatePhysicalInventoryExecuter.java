/*
 * Saves a batch of physical inventory worksheet lines and returns their keys in input order. Lines
 * that carry a part number are added through AddPhysicalInventoryExecuter, and all other lines
 * update the existing row through the DAO.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.UpdatePhysicalInventoryAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdatePhysicalInventoryExecuter extends Executer {
	
	private PhysicalInventoryDao dao = null;
	private ArrayList list = new ArrayList();
	/**
	 * Page number allocated at most once per executer and shared by every new line that has no
	 * page number.
	 */
	private Integer nextPageNumber = null;
	
	public UpdatePhysicalInventoryExecuter(ArrayList list, BB2Account account) throws BizException{
		setAccount(account);
		dao = new PhysicalInventoryDao(getAccount());
		// The counting user's name must not be empty, and the batch must contain at least one
		// line.
		append(new NotEmptyStringChecker("COUNTED_BY", getUserName()))
		.append(new NotEmptyCollectionChecker("UPDATE_AGENTS", list));
		this.list = list;
	}
	
	@Override
	public Object execute() throws BizException {
		List results = new ArrayList();
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			UpdatePhysicalInventoryAgent item = (UpdatePhysicalInventoryAgent)iter.next();
			try{
				if(item.getPartPk() != null && 
						item.getPartPk().getPartNumber() != null && 
						!"".equals(item.getPartPk().getPartNumber())){
					AddPhysicalInventoryAgent agent = new AddPhysicalInventoryAgent();
					// A null or zero page number marks a line that is not yet on any page.
					if(item.getPk().getPageNumber() == null || item.getPk().getPageNumber().intValue() == 0){
						/** new line / item in work sheet **/
						//to decrease sql requests
						if(nextPageNumber == null){
							nextPageNumber = dao.addNewPhysicalWorkSheetPageNumber(item.getPk().getWorkSheetNumber());
						}
						agent.setPageNumber(nextPageNumber);
					}
					agent.setLocation(item.getLocation());
					agent.setNewOnhand(item.getPhysicalCount());
					agent.setPartPk(item.getPartPk());
					agent.setTagNumber(item.getTagNumber());
					agent.setWorkSheetNumber(item.getPk().getWorkSheetNumber());
					// The nested executer is built and run directly with the same account, and its
					// result is cast to the new line's key.
					PhysicalInventoryPK pk = (PhysicalInventoryPK)(new AddPhysicalInventoryExecuter(agent, getAccount()).execute());
					results.add(pk);
				}else{
					// no part number given: update the existing line
					PhysicalInventoryPK pk = dao.updatePhysicalInventory(item, getLegalName());
					results.add(pk);
				}
			}catch(DBAccessException ex){
				// A database error on any line ends the loop and is rethrown as a BizException.
				throw new BizException(ex);
			}
		}
		return results;
	}
}
