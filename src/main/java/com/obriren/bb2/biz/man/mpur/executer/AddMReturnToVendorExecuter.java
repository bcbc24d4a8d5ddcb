/*
 * Prepares a return-to-vendor record for one vendor in the constructor and inserts it through
 * RtvDao when executed. The constructor confirms the vendor exists, then fills the VO with vendor
 * info, a fixed INVENTORY debit account and the current user, and appends checkers and filters.
 * execute runs the base execute first, then the insert, and returns the VO the DAO gives back.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.NewRtvNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common2.BB2Account;


public class AddMReturnToVendorExecuter extends Executer
{

  private ReturnToVendorVO rtv = null;

  private RtvDao dao = null;

  public AddMReturnToVendorExecuter(String vendorID,BB2Account account) throws BizException
  {
    super(account);

    dao= new RtvDao(getAccount());

    append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID))
    .append(new NotEmptyStringChecker("USER_NAME", getUserName()));

    try
    {
      // An unknown vendor fails right here with ADDRESS_ID_DOES_NOT_EXIST, before execute is ever
      // reached.
      CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vendorID);
      if (vendor == null)
      {
        throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorID);
      }

      rtv = new ReturnToVendorVO();

      rtv=dao.setVendorInfo(rtv, vendorID);
      // No number is drawn from the DAO in the constructor. NewRtvNumberFilter below is given the
      // setter setReturnToVendorNumber to work with.
      rtv.setReturnToVendorNumber("");
      rtv.setDebitAccount("INVENTORY");
      rtv.setBuyer(getUserName());
      rtv.setLastChangeUser(getLegalName());
      rtv.setRequestor(getUserName());
      rtv.setContact(getUserName());

      append(new NewRtvNumberFilter(rtv, "RTV_NUMBER", "setReturnToVendorNumber", rtv.getReturnToVendorNumber()))
      .append(new UserNameToTrueNameFilter(rtv,  "USER_NAME", "setBuyer", rtv.getBuyer()))
        .append(new UserNameToTrueNameFilter(rtv,  "USER_NAME", "setLastChangeUser", rtv.getLastChangeUser()))
        .append(new UserNameToTrueNameFilter(rtv,  "USER_NAME", "setRequestor", rtv.getRequestor()))
        .append(new UserNameToTrueNameFilter(rtv,  "USER_NAME", "setContact", rtv.getContact()));
    }
    catch (DBAccessException ex)
    {
      // Database failures during setup surface as a BizException tagged RETURN_TO_VENDOR that
      // wraps the cause.
      throw new BizException(ex,"RETURN_TO_VENDOR");
    }
  }


  @Override
  public Object execute() throws BizException
  {
    super.execute();

    if(rtv==null)
    {
      return null;
    }

    try
    {
      ReturnToVendorVO result = dao.addReturnToVendor(rtv);

      return result;
    }
    catch (DBAccessException ex)
    {
      throw new BizException(ex,"RETURN_TO_VENDOR");
    }


  }


}
