/*
 * Replaces a manufacturer's stored address, contacts and descriptions with the contents of a VO,
 * then returns the record as read back from the database. The constructor registers checks on the
 * VO and its ID and name. It then adds one ToUpcaseTextFilter per text field of the VO, of each
 * contact and of each description, plus a filter that sets the last-change user from the login
 * name. It also copies the manufacturer ID into every child's key and stamps the change date.
 * execute deletes the manufacturer's contacts, writes the VO and reads it back.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerContactVO;
import com.obriren.bb2.common.ManufacturerDescriptionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Update Manufacturer ID
 * 
 */
public class UpdateManufacturerIdExecuter extends Executer {

    /**
     * Assigned last in the constructor, after the child keys are copied and the date is stamped,
     * and it is the only input execute reads.
     */
    private ManufacturerAddressVO vo;

    private String userTrueName;

    /**
     * @param addressVo
     *            ManufacturerAddressVO
     * @param user
     *            BB2Account
     * @throws BizException
     */
    public UpdateManufacturerIdExecuter(ManufacturerAddressVO addressVo,
            BB2Account user) throws BizException {
        super(user);
        // Each filter receives the target object, a label, the name of the setter to call and the
        // field's value as it stands now, since the getters are read here at construction. The
        // USER_NAME filter targets setLastChangeUser with the login name from getUserName().
        append(new NotNullChecker("MANUFACTURER_ID_VO", addressVo))
                .append(
                        new NotEmptyStringChecker("MANUFACTURER_ID_NUMBER",
                                addressVo.getId()))
                .append(
                        new ManufacturerIdExistChecker("MANUFACTURER_ID_ID",
                                addressVo.getId()))
                .append(
                        new NotEmptyStringChecker("MANUFACTURER_ID_NAME",
                                addressVo.getName()))
                .append(
                        new ToUpcaseTextFilter(addressVo, "MANUFACTURER_ID",
                                "setId", addressVo.getId())).append(
                        new ToUpcaseTextFilter(addressVo,
                                "MANUFACTURER_ID_NAME", "setName", addressVo
                                        .getName())).append(
                        new ToUpcaseTextFilter(addressVo,
                                "MANUFACTURER", "setAddressOne", addressVo
                                        .getAddressOne())).append(
                        new ToUpcaseTextFilter(addressVo,
                                "MANUFACTURER2", "setAddressTwo", addressVo
                                        .getAddressTwo())).append(
                        new ToUpcaseTextFilter(addressVo, "CITY", "setCity",
                                addressVo.getCity())).append(
                        new ToUpcaseTextFilter(addressVo, "COMMENTS",
                                "setComments", addressVo.getComments())).append(
                        new ToUpcaseTextFilter(addressVo, "COUNTRY",
                                "setCountry", addressVo.getCountry())).append(
                        new ToUpcaseTextFilter(addressVo, "COUNTRY_CODE",
                                "setCountryCode", addressVo.getCountryCode()))
                .append(
                        new ToUpcaseTextFilter(addressVo, "ORIGIN",
                                "setOrigin", addressVo.getOrigin())).append(
                        new ToUpcaseTextFilter(addressVo, "STATE", "setState",
                                addressVo.getState())).append(
                        new ToUpcaseTextFilter(addressVo, "WEB_SITE",
                                "setWebSite", addressVo.getWebSite())).append(
                        new UserNameToTrueNameFilter(addressVo, "USER_NAME",
                                "setLastChangeUser", getUserName()));
        // Null or empty contact lists are skipped. Any other element must be a
        // ManufacturerContactVO, or the cast throws ClassCastException.
        if (addressVo.getContacts() != null
                && addressVo.getContacts().size() != 0) {
            Iterator iter = addressVo.getContacts().iterator();
            while (iter.hasNext()) {
                ManufacturerContactVO item = (ManufacturerContactVO) iter.next();
                // Ties each contact to this manufacturer by overwriting its key ID with the VO's
                // ID as it is at this point, so a contact keyed to some other ID ends up keyed to
                // this one.
                item.getPk().setId(addressVo.getId());
                append(
                        new ToUpcaseTextFilter(item,
                                "COMMENTS", "setComments", item.getComments()))
                        .append(
                                new ToUpcaseTextFilter(item,
                                        "NAME", "setName", item.getName()));
            }
        }
        // Descriptions get the same treatment: a null or empty list is skipped, and each element
        // is cast, keyed to the VO's ID and given seven text filters.
        if (addressVo.getMultiDescription() != null
                && addressVo.getMultiDescription().size() != 0) {
            Iterator iter = addressVo.getMultiDescription().iterator();
            while (iter.hasNext()) {
                ManufacturerDescriptionVO item = (ManufacturerDescriptionVO) iter
                        .next();
                item.getPk().setId(addressVo.getId());
                append(
                        new ToUpcaseTextFilter(item, "ADDRESS_ONE",
                                "setAddressOne", item.getAddressOne())).append(
                        new ToUpcaseTextFilter(item, "ADDRESS_TWO",
                                "setAddressTwo", item.getAddressTwo())).append(
                        new ToUpcaseTextFilter(item, "CITY", "setCity", item
                                .getCity())).append(
                        new ToUpcaseTextFilter(item, "COUNTRY", "setCountry",
                                item.getCountry())).append(
                        new ToUpcaseTextFilter(item, "STATE", "setState", item
                                .getState())).append(
                        new ToUpcaseTextFilter(item, "STATUS", "setStatus",
                                item.getStatus())).append(
                        new ToUpcaseTextFilter(item, "NAME", "setName", item
                                .getName()));

            }
        }
        // The change date is taken when the executer is built, not when execute runs.
        addressVo.setLastChangeDate(new java.util.Date());
        this.vo = addressVo;
    }

    /**
     * Returns the freshly read VO rather than the input, so the caller sees what the database now
     * holds. A DBAccessException from any of the three calls becomes SAVE_TO_DB_ERROR with the
     * cause attached.
     */
    public Object execute() throws BizException {
        ManufacturerAddressVO returnVo = null;
        try {
            AddressDao dao = new AddressDao(getAccount());
            // Contact removal comes before the address write, and both use the same DAO instance,
            // while the read-back uses a new one.
            dao.deleteAllManuvacturerContact(vo.getId());
            dao.updateManufacturerAddress(vo);
            returnVo = new AddressDao(getAccount())
                    .getManufacturerAddress(vo.getId());
        } catch (DBAccessException e) {
            throw new BizException(e, "MANUFACTURER",
                    BIZReason.SAVE_TO_DB_ERROR);
        }
        return returnVo;
    }

}
