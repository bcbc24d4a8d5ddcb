/*
 * Adds a batch of sales order items to packing boxes by running one
 * AddSalesOrderItemToPackingBoxExecuter per agent, in list order, under the same account.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class AddSOToPackingBoxExecuter extends Executer {
    private Logger logger = Logger.getLogger(AddSOToPackingBoxExecuter.class);
	private ArrayList agents = null;
	
	/**
	 * The list must hold PackingBoxSalesOrderItemAgent elements, because execute casts each one.
	 */
	public AddSOToPackingBoxExecuter(ArrayList agents, BB2Account account)throws BizException {
		setAccount(account);
		append(new NotEmptyCollectionChecker("PACKING_BOX_SALES_ORDER_ITEMS", agents));
		this.agents = agents;
	}

	// Returns the key of the first packing box an item was added to
	public Object execute() throws BizException {
        if (this.agents == null) {
            return null;
        }
        PackingBoxPK pk = null;
        // Every agent is processed even after a key is found. A BizException from any item ends
        // the loop and propagates, so later items are not run.
        for (Iterator it = this.agents.iterator(); it.hasNext(); ) {
            PackingBoxSalesOrderItemAgent agent = (PackingBoxSalesOrderItemAgent) it.next();
            PackingBoxPK result = (PackingBoxPK) new AddSalesOrderItemToPackingBoxExecuter(agent, this.getAccount()).execute();
            if (pk == null && result != null) {
                pk = result;
            }
        }
        return pk;
	}	
}
