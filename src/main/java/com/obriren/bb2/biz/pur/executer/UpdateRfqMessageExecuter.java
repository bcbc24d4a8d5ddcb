/*
 * Validates an edit to a request-for-quote message that is still waiting, then saves it. The
 * constructor queues checks on the message, the vendor and the parent request, and rejects a
 * message whose status is not WAITING. It then checks each item's key and marks the message
 * PENDING with a new validate code. execute deletes the stored item rows, updates the message
 * through VgDao and returns the message as read back.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.IsRequestForQuoteExistChecker;
import com.obriren.bb2.biz.pur.checker.IsRfqMessageExistChecker;
import com.obriren.bb2.biz.pur.checker.LegalRfqMessageItemNumberChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

import twaver.TWaverUtil;

public class UpdateRfqMessageExecuter extends Executer
{

  private static Logger logger = Logger.getLogger(UpdateRfqMessageExecuter.class);

  private RfqMessageVO rfqMessage = null;
  private VgDao dao = null;
  /**
   * Item numbers already seen in this message, used to refuse repeated numbers.
   */
  private HashSet set = new HashSet();


  public UpdateRfqMessageExecuter(RfqMessageVO vo, BB2Account account) throws BizException
  {

    this.setAccount(account);
    dao = new VgDao(this.getAccount());

    this.append(new NotNullChecker("RFQ_MESSAGE", vo))
        .append(new IsRfqMessageExistChecker("RFQ_MESSAGE", vo.getRfqMessageNumber()));

    // Only a WAITING message may be edited, compared without case; any other status throws before
    // items are looked at. vo and its status must be non-null here.
    if (!vo.getStatus().equalsIgnoreCase("WAITING"))
    {
      throw new BizException("REQUEST_FOR_QUOTE_MESSAGE",
          BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
    }

    this.append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
        .append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()))
        .append(new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", vo.getRfqNumber()));


    Set<RfqMessageItemVO> items = vo.getItems();

    // A null or empty item set skips the item checks.
    if (items != null && !items.isEmpty())
    {
      for (RfqMessageItemVO item : items)
      {
        this.append(new NotNullChecker("RFQ_MESSAGE_ITEM", item))
            .append(new NotNullChecker("RFQ_MESSAGE_ITEM_PK", item.getPk()))
            .append(new LegalRfqMessageItemNumberChecker("RFQ_MESSAGE_ITEM_NUMBER",
                item.getPk().getItemNumber()));
        // Each item's key must name this message, compared without regard to case.
        if (!item.getPk().getRfqMessageNumber().equalsIgnoreCase(vo.getRfqMessageNumber()))
        {
          throw new BizException("RFQ_MESSAGE_ITEM", BIZReason.NOT_RIGHT_RFQ_MESSAGE_ITEM);
        }
        if (set.contains(item.getPk().getItemNumber()))
        {
          throw new BizException("RFQ_MESSAGE_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
        }
        set.add(item.getPk().getItemNumber());
      }
    }

    // Status and validate code are replaced only after validation has passed; the code is a new
    // TWaverUtil identifier converted to a string.
    vo.setStatus("PENDING");
    vo.setValidateCode(TWaverUtil.getIdentifier(null).toString());

    this.rfqMessage = vo;
  }

  @Override
  public Object execute() throws BizException
  {
    RfqMessageVO result = null;
    try
    {
      logger.info("## WHEN RFQ MESSAGE STATUS='Waiting', UPDATE RFQ MESSAGE");

      // Stored item rows are deleted before the message update, and the result is the message read
      // back afterwards rather than the submitted object.
      dao.deleteRfqMessageItems(this.rfqMessage.getRfqMessageNumber());
      dao.updateRfqMessage(this.rfqMessage);

      result = dao.getRfqMessage(this.rfqMessage.getRfqMessageNumber());
    }
    catch (DBAccessException ex)
    {
      throw new BizException(ex, "REQUEST_FOR_QUOTE_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
    }
    return result;
  }
}
