/*
 * Approves a request for quote that is still NOT APPROVED, moving it and its pending items to
 * OPEN. Each constructor gets the RFQ, either from the caller or from the database by number. It
 * rejects the RFQ at once on a wrong status, a missing approval record for the current employee, a
 * forbidden self-approval, or a total above the converted approval limit. execute runs the base
 * execute, saves the changed RFQ and returns a fresh copy read back from the database.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMRequestForQuoteExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApproveMRequestForQuoteExecuter extends Executer
{
  private static Logger logger = Logger.getLogger(ApproveMRequestForQuoteExecuter.class);

  private RequestForQuoteVO rfq = null;

  private RfqDao dao = null;

  private PurchaseOrderDao purDao = null;

  /**
   * Uses the VO as the caller passed it, so its status, buyer, currency, date and grand total are
   * not reread from the database.
   */
  public ApproveMRequestForQuoteExecuter(RequestForQuoteVO rfqVo,BB2Account account) throws BizException
  {
    super(account);

    dao=new RfqDao(getAccount());
    purDao=new PurchaseOrderDao(getAccount());

    append(new NotNullChecker("REQUEST_FOR_QUOTE",rfqVo))
        .append(new IsMRequestForQuoteExistChecker("REQUEST_FOR_QUOTE",rfqVo.getRequestForQuoteNumber()))
        .append(new NotEmptyStringChecker("USER_NAME",getUserName()));

    rfq=rfqVo;

    // The status test runs immediately in the constructor, not with the appended checkers. Any
    // status other than NOT APPROVED, in any letter case, aborts construction.
    if(!rfq.getStatus().equalsIgnoreCase("NOT APPROVED"))
    {
      throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_OBJECT_TO_APPROVED);
    }

    append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setLastChangeUser", getUserName()));

    /* validate authorized approver approve limit*/
    try
    {
      PurchaseOrderApprovalVO approvalVo = purDao.getPurchaseOrderApprovalByEmployeeId(getEmployeeID());
      if(approvalVo==null)
      {
        throw new BizException("REQUEST_FOR_QUOTE", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST, getEmployeeID());
      }

      // Self-approval is refused only when the flag is N in any case and the approver's user name
      // matches the RFQ buyer, ignoring case. Any other flag value allows it.
      if(approvalVo.getCanApproveOwnPurchaseOrder().equalsIgnoreCase("N")&&approvalVo.getUserName().equalsIgnoreCase(rfq.getBuyer()))
      {
        throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);

      }

      /* validate authorized approver approve limit*/
      BigDecimal approveLimitExchange =  CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(), getAccount());
      // A missing exchange rate counts as 1, so the amount is then used unconverted.
      if(approveLimitExchange==null)
      {
        approveLimitExchange=new BigDecimal(1);
      }
      // The limit is converted at today's rate, while the RFQ total below uses the rate on the RFQ
      // date. Example: a limit of 10000 at rate 1.25 becomes 8000.0000 and a total of 9000 at rate
      // 1.5 becomes 6000.0000; 8000 is not below 6000, so the check passes, and equal amounts pass
      // too.
      BigDecimal approvalLimit= approvalVo.getApproveLimit().divide(approveLimitExchange, 4, RoundingMode.HALF_UP);

      BigDecimal rfqExchange=  CommonUtil.getCurrencyExchangeRate(rfq.getRfqDate(), rfq.getCurrency(), getAccount());
      if(rfqExchange==null)
      {
        rfqExchange=new BigDecimal(1);
      }
      BigDecimal rfqTotal = rfq.getGrantTotal().divide(rfqExchange, 4, RoundingMode.HALF_UP);

      if(approvalLimit.compareTo(rfqTotal)<0)
      {
        throw new BizException("REQUEST_FOR_QUOTE",BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
      }
    }
    catch(DBAccessException ex)
    {
      throw new BizException("REQUEST_FOR_QUOTE", BIZReason.GET_PURCHASE_ORDER_APPROVAL_ERROR);
    }
  }

  /**
   * Loads the RFQ by number, then applies the same status, approver, self-approval and limit
   * checks as the other constructor.
   */
  public ApproveMRequestForQuoteExecuter(String rfqNumber,BB2Account account) throws BizException
  {
    super(account);

    dao=new RfqDao(getAccount());
    purDao=new PurchaseOrderDao(getAccount());

    append(new IsMRequestForQuoteExistChecker("REQUEST_FOR_QUOTE",rfqNumber))
        .append(new NotEmptyStringChecker("USER_NAME",getUserName()));

    try
    {
      rfq = dao.getRequestForQuoteByRfqNumber(rfqNumber);
      if(rfq==null)
      {
        throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
      }

      if(!rfq.getStatus().equalsIgnoreCase("NOT APPROVED"))
      {
        throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_OBJECT_TO_APPROVED);
      }

      append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setLastChangeUser", getUserName()));

      /* validate authorized approver approve limit*/

      try
      {
        // These approval checks sit in their own try, so their database errors report
        // GET_PURCHASE_ORDER_APPROVAL_ERROR. The outer catch then only sees a failure to load the
        // RFQ.
        PurchaseOrderApprovalVO approvalVo = purDao.getPurchaseOrderApprovalByEmployeeId(getEmployeeID());
        if(approvalVo==null)
        {
          throw new BizException("REQUEST_FOR_QUOTE", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST,getEmployeeID());
        }


        if(approvalVo.getCanApproveOwnPurchaseOrder().equalsIgnoreCase("N") &&
            approvalVo.getUserName().equalsIgnoreCase(rfq.getBuyer()))
        {
          throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);

        }

        /* validate authorized approver approve limit*/
        BigDecimal approveLimitExchange =  CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(), getAccount());
        if(approveLimitExchange==null)
        {
          approveLimitExchange=new BigDecimal(1);
        }
       BigDecimal approvalLimit= approvalVo.getApproveLimit().divide(approveLimitExchange, 4, RoundingMode.HALF_UP);

        BigDecimal rfqExchange=  CommonUtil.getCurrencyExchangeRate(rfq.getRfqDate(), rfq.getCurrency(), getAccount());
        if(rfqExchange==null)
        {
          rfqExchange=new BigDecimal(1);
        }
        BigDecimal rfqTotal = rfq.getGrantTotal().divide(rfqExchange, 4, RoundingMode.HALF_UP);

        if(approvalLimit.compareTo(rfqTotal)<0)
        {
            throw new BizException("REQUEST_FOR_QUOTE",BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
        }


      }
      catch(DBAccessException ex)
      {
        throw new BizException("REQUEST_FOR_QUOTE", BIZReason.GET_PURCHASE_ORDER_APPROVAL_ERROR);
      }
    }
    catch (DBAccessException ex)
    {
      throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
    }
  }





  @Override
  public Object execute() throws BizException
  {
    super.execute();

    if(rfq==null)
    {
      return null;
    }

    RequestForQuoteVO result = null;

      rfq.setStatus("OPEN");
      // The approver is copied from the last-change user as it stands after super.execute() has
      // run. The approval date is the current time.
      rfq.setApprovedBy(rfq.getLastChangeUser());
      rfq.setApprovedDate(new Date());

      // Only items still NOT APPROVED are switched to OPEN; items in any other status keep it.
      Iterator it = rfq.getRequestForQuoteItem().iterator();
      try
      {
        while (it.hasNext())
        {
          RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
          if(item.getStatus().equalsIgnoreCase("NOT APPROVED"))
          {
            logger.info("## WHEN REQUEST FOR QUOTE STATUS='NOT APPROVED', APPROVE REQUEST FOR QUOTE ITEM");
            item.setStatus("OPEN");
          }
        }

        dao.updateRequestForQuote(rfq);

        // The RFQ is read back after the update, so the caller gets what the database now holds
        // rather than the in-memory VO.
        result = dao.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber());

        return result;
      }
      catch(DBAccessException ex)
      {
        // A failure in either the update or the reread is reported as SAVE_TO_DB_ERROR, wrapping
        // the cause.
        throw new BizException(ex,"REQUEST_FOR_QUOTE",BIZReason.SAVE_TO_DB_ERROR);
      }
  }
}
