/*
 * Replaces the multi-language descriptions of one part, guarded by a version check. The
 * constructor registers filters for each description item, fixes the target part key and looks up
 * the user's true name. execute() compares the part version stored in the DB with the version
 * carried by the incoming items, then writes the descriptions, bumps the part version and returns
 * the reloaded description list.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The class provides methods to update part descriptions.
 */

public class UpdatePartDescriptionExcuter extends Executer {

  private static Logger logger = Logger.getLogger(
      UpdatePartDescriptionExcuter.class);

  /**
   * Sentinel meaning that no incoming item supplied a version. When it is in force, the version
   * comparison in execute() cannot fail.
   */
  private final Integer NO_VERSION_FOUND =
      new Integer( -5);

  /**
   * Holds PartDescriptionVO items. It may be null or empty, and it is passed as-is to
   * PartDao.updatePartDescription.
   */
  private Set voList = null;
  private PartPK partPk = null;
  private String userTrueName = null;

  /**
   * Initialise the content of the instance.
   * @param partDescriptionVOList Set
   * @param account BB2Account
   * @throws BizException
   */
  public UpdatePartDescriptionExcuter(Set partDescriptionVOList,
                                      PartPK pk,
                                      BB2Account account) throws
      BizException {
    super(account);
    // Counts the items, so partPk is assigned only on the first pass through the loop.
    short ii = 0;
    append(new NotNullChecker("PartPK", pk));
    if (partDescriptionVOList != null && partDescriptionVOList.size() > 0) {
      Iterator iter = partDescriptionVOList.iterator();
      while (iter.hasNext()) {
        PartDescriptionVO item = (PartDescriptionVO) iter.next();
        if (ii == 0) {
          partPk = pk;
        }
        // Each description gets three filters in order. A blank description is handled with an
        // empty-string default, the language code is lower-cased through the getPk.setLanguageCode
        // path, and the description is upper-cased by the part-specific filter.
        append(new
               EmptyStringFilter(item,
                                 "PART MULITI-DESCRIPTION",
                                 "setDescription",
                                 item.getDescription(), ""))
            .append(new ToLowcaseTextFilter(item,
                                            "PART MULTI-DESCRIPTION LANGUAGE CODE",
                                            "getPk.setLanguageCode",
                                            item.getPk().getLanguageCode()))
            .append(new PartDescriptionToUpcaseFilter(item,
            "PART DESCRIPTION", "setDescription", item.getDescription()))
            ;
        ii++;
      }
    }
    else {
      // With no items, partPk is still set, so execute() can read the version and reload
      // descriptions for the part.
      partPk = pk;
    }

    try {
      // The true name is looked up once at construction. It is later written as the author of the
      // new part version.
      userTrueName = new UserDao(super.getAccount()).findTrueName(getUserName());
    }
    catch (DBAccessException ex) {
      throw new BizException(ex);
    }
    this.voList = partDescriptionVOList;
  }

  /**
   * Save the value object to data base.
   * @return Object
   * @throws BizException
   */
  public Object execute() throws BizException {
    List updatedData = null;
    try {
      //compare version
      Integer dBPartVersion = getDBPartVersion(partPk);
      // Only the first item the set's iterator yields is read for the version, so all items are
      // expected to carry the same one.
      Integer oldPartVersion =  NO_VERSION_FOUND;
      if (voList != null && !voList.isEmpty()) {
        PartDescriptionVO item = (PartDescriptionVO)voList.iterator().next();
        oldPartVersion = item.getVersion();
      }
      // For example, if the DB holds version 7 and the item carries 6, someone else has saved in
      // between, and the method throws. If the set is empty, the value stays -5 and the save goes
      // ahead whatever the DB holds.
      if (dBPartVersion.intValue() != oldPartVersion.intValue()) {
        if (oldPartVersion.intValue() != NO_VERSION_FOUND.intValue())
        throw new BizException("PART_VENDOR_VERSION",
                               BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
      }

      PartDao partDao = new PartDao(super.getAccount());
      // The descriptions are written first and the part version is bumped second. A later caller
      // still holding the old version then fails the check above.
      partDao.updatePartDescription(voList, partPk);
      partDao.setPartVersion(partPk, userTrueName);
      // The reloaded list is what execute() returns, reflecting the stored state after the update.
      updatedData = partDao.findPartDescriptionByPartPk(partPk);
    }
    catch (DBAccessException ex) {
      // Failures in any of the three DAO calls surface as SAVE_TO_DB_ERROR. The cause is kept in
      // the exception.
      throw new BizException(ex, "PART_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
    }
    return updatedData;
  }

  /**
   * Reads the part's current version through a fresh PartDao. A DB failure becomes
   * GET_PART_VERSION_ERROR.
   */
  private Integer getDBPartVersion(PartPK partPk) throws BizException {
    try {
      return new PartDao(super.getAccount()).getPartVersion(partPk);
    }
    catch (DBAccessException ex) {
      throw new BizException(ex, "PART",
                             BIZReason.
                             GET_PART_VERSION_ERROR);
    }
  }

  private CompanyVO getCompanySettings() throws BizException {
    CompanyVO result = null;
    try {
      result = new CompanySettingsDao(super.getAccount()).getCompanySettings();
    }
    catch (DBAccessException ex) {

      throw new BizException("PART_DESCRIPTION", BIZReason.FIND_DB_ERROR);
    }
    return result;
  }

  private String getPartDesc(PartPK partPk) throws BizException {
    String result = null;
    try {
      result = new PartDao(super.getAccount()).getPartDescription(partPk);
    }
    catch (DBAccessException ex) {

      throw new BizException("PART", BIZReason.FIND_DB_ERROR);
    }
    return result;
  }

}
