/*
 * Issues a list of IssueItemAgent entries to work order items under a single shared order number.
 * The constructor appends a NotEmptyCollectionChecker for the list. execute takes the next order
 * number once and then runs one IssuePartsToWorkOrderItemExecuter per agent in list order. Each
 * executer returns the item number that is handed to the next agent, so item numbering runs on
 * across the whole batch. The result is the order number used.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class BatchIssuePartsToWorkOrderItemExecuter extends Executer
{
  private static Logger logger = Logger.getLogger(BatchIssuePartsToWorkOrderItemExecuter.class);
  
  private List list = null;
  
  public BatchIssuePartsToWorkOrderItemExecuter(ArrayList list, BB2Account account) throws BizException
  {
    // The account is set through setAccount instead of the super(account) constructor.
    super.setAccount(account);
    NotEmptyCollectionChecker checker = new NotEmptyCollectionChecker("A_COLLECTION_OF_WORK_ORDER_ISSUE_ITEM_AGENT", list);
    append(checker);
    this.list = list;
  }

  public Object execute() throws BizException
  {
    // A null or empty list returns null, so no order number is taken.
    if (this.list == null || this.list.isEmpty())
    {
      return null;
    }
    
    Integer orderNumber = null;
    Iterator it = this.list.iterator();
    try
    {
      orderNumber = new WareHouseShippingDao(getAccount()).getNextOrderNumberForPartIssued();
      // Numbering starts at 1 for the first agent.
      Short itemNumber = new Short((short)1);
      
      while (it.hasNext())
      {
        IssueItemAgent agent = (IssueItemAgent) it.next();
        IssuePartsToWorkOrderItemExecuter executer = new IssuePartsToWorkOrderItemExecuter(agent, orderNumber, itemNumber, getAccount());
        
        // The Short that execute returns becomes the item number for the next agent, so the agents
        // must be processed in sequence.
        itemNumber = (Short)executer.execute();
      }
    } catch (DBAccessException ex)
    {
      // A database error stops the batch; items issued before it are not undone here.
      throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
    }
    
    return orderNumber;
  }
}
