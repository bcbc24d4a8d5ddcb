/*
 * Writes an incident item back to the database through the same update call as an edit, and
 * returns the item as reloaded by its key. The constructor registers null and non-empty checks,
 * six upper-case filters on the item's text fields, and an existence check on the getIi key, which
 * is appended last here. execute relies on the constructor having stored the object, then updates
 * and re-reads it with two separate CustomerIncidentDao instances.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerServiceIncidentItemExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UploadCustomerIncidentItemExecuter extends Executer {
  private CustomerServiceIncidentItemVO vo;

  public UploadCustomerIncidentItemExecuter(CustomerServiceIncidentItemVO csItemVo,
      BB2Account account) throws BizException {
    super(account);
    // Arguments are read from csItemVo during construction; appending the existence check at the
    // end puts it after every text filter in the registered order.
    this.append(
        new NotNullChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_VO", csItemVo))
        .append(
            new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_NUMBER",
                csItemVo.getIncidentNumber()))
        .append(
            new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_QUESTION",
                csItemVo.getQuestion()))
        .append(
            new ToUpcaseTextFilter(csItemVo, "CUSTOMER_SERVICE_INCIDENT_NUMBER",
                "setIncidentNumber", csItemVo.getIncidentNumber()))
        .append(
            new ToUpcaseTextFilter(csItemVo,
                "QUESTION", "setQuestion", csItemVo.getQuestion()))
        .append(
            new ToUpcaseTextFilter(csItemVo, "ANALYSIS", "setAnalysis",
                csItemVo.getAnalysis()))
        .append(
            new ToUpcaseTextFilter(csItemVo, "DESCRIPTION", "setDescription",
                csItemVo.getDescription()))
        .append(
            new ToUpcaseTextFilter(csItemVo, "RESULT", "setResults",
                csItemVo.getResults()))
        .append(
            new ToUpcaseTextFilter(csItemVo, "STATUS", "setStatus", csItemVo
                .getStatus()))
        .append(
            new CustomerServiceIncidentItemExistChecker(
                "CUSTOMER_SERVICE_INCIDENT_ITEM_ID", csItemVo.getIi(), true));

    // Kept for execute; no other state passes from construction to execution.
    vo = csItemVo;
  }

  public Object execute() throws BizException {
    CustomerServiceIncidentItemVO result = null;
    try {
      (new CustomerIncidentDao(this.getAccount())).updateIncidentItem(vo);
      // Returns the row reloaded by getIi, not the object that was passed in.
      result = (new CustomerIncidentDao(this.getAccount()))
          .getCustomerServiceIncidentItemInfoByPk(vo.getIi());
    } catch (DBAccessException e) {
      // A database failure on either step becomes a BizException tagged as a save error.
      throw new BizException(e, "CUSTOMER_SERVICE_INCIDENT_ITEM",
          BIZReason.SAVE_TO_DB_ERROR);
    }

    return result;
  }

}
