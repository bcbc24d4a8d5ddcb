/*
 * Supplies a tool's main description and keeps its per-language descriptions in step with it.
 * preExecute loads the user's full name and the company language, which defaults to "en". getValue
 * then picks the description: blank input becomes the user's name plus the current date, an
 * existing entry in the company language overrides the input or is filled from it, and a missing
 * entry is added. getValue changes the tool's multi-language set as a side effect. If getValue
 * runs before preExecute, generated text starts with an empty name and new entries use "en".
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolVO;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class ToolDescriptionNullEmptyFilter extends NullFilter {
  private static Logger logger = Logger.getLogger(ToolDescriptionNullEmptyFilter.class);

  private String userTrueName = "";
  private String systemLanguage = "en";
  private boolean toUpcase = false;
  private ToolVO toolVo = null;
  private PartPK partPk = null;

  public ToolDescriptionNullEmptyFilter(Object toolVO, String name, String methodName,
                                        String description, String userName) throws
      BizException {
    super(toolVO, name, methodName, description, "");
    toolVo = (ToolVO) toolVO;
    // The key is captured once here; genCompanyMultiDescription builds every new language entry
    // from it.
    partPk = toolVo.getPk();
  }

  public void preExecute() throws BizException {
    // A database failure while finding the name aborts with GET_USER_TRUENAME_WRONG, while a
    // failure reading company settings only logs a warning and keeps the defaults.
    userTrueName = getUserTrueName(getUserName());
    try {
      CompanyVO co = new CompanySettingsDao(getAccount()).getCompanySettings();
      if (co.getSystemLanguage() != null) {
        // Trimmed and lower-cased, so " DE " becomes "de"; the match in getValue ignores case
        // anyway.
        systemLanguage = co.getSystemLanguage().trim().toLowerCase();
      } else {
        logger.warn("You did not set up System Language Code in Company module, System will use EN");
      }
      toUpcase = co.getUpcaseDescription().trim().toUpperCase().equals("Y");
    }
    catch (DBAccessException ex) {
      logger.warn(
          "You did not set up System Language Code in Company module, System will use EN");
    }
  }

  public Object getValue() throws BizException {
    String toolDescription = (String) super.getValue();
    if (toolDescription == null || toolDescription.trim().equals("")) {
      //fall back to the user's true name and the current date
      toolDescription = userTrueName + " " + new Date(System.currentTimeMillis());
    } //end if

    boolean foundRecordsInMultiDescription = false;

    // try to find the system language description in multi-language set, if found, will
    // set default language description for the tool
    if (toolVo.getMultiLanguage() != null && toolVo.getMultiLanguage().size() > 0) {
      Iterator iter = toolVo.getMultiLanguage().iterator();
      while (iter.hasNext()) {
        ToolDescriptionVO item = (ToolDescriptionVO) iter.next();
        // Only the first entry whose trimmed code equals the company language is used. Example:
        // with language "de", entries {en:"Drill", DE:"Bohrer"} and input "X", the result is
        // "Bohrer". If the de entry were blank, it would be set to "X" and "X" returned.
        if (item.getPk().getLanguageCode().trim().equalsIgnoreCase(systemLanguage)) {
          //use user input part description if it available, or create a dummy one
          if (item.getDescription() != null && !item.getDescription().trim().equals("")) {
            toolDescription = item.getDescription();
          }
          else {
            item.setDescription(toolDescription);
          }
          foundRecordsInMultiDescription = true;
          break;
        }
      }
      // Entries exist but none is in the company language, so one is added with the chosen
      // description: {en:"Drill"} with input "X" gains de:"X".
      if (!foundRecordsInMultiDescription) {
        //others exist, but don't have default language, so create new one for tool

        toolVo.getMultiLanguage().add(genCompanyMultiDescription(toolDescription));
      }
    }
    else {
      // super.getValue() is read again because toolDescription may already hold generated text;
      // the else branch then builds that text anew with a fresh date.
      if (super.getValue() != null && !((String) super.getValue()).trim().equals("")) {
        //user typed Part Description but there are not any existing MultiLanguage
        toolDescription = (String) super.getValue();
        Set multiDescription = new HashSet();
        multiDescription.add(genCompanyMultiDescription(toolDescription));
        toolVo.setMultiLanguage(multiDescription);
      }
      else {
        //user auto-generated Part Description but there are not any existing MultiLanguage
        toolDescription = userTrueName + " " + new Date(System.currentTimeMillis());
        logger.info("Part Description Null Empty Filter: Part description is set to : " +
                    toolDescription);
        Set multiDescription = new HashSet();
        multiDescription.add(genCompanyMultiDescription(toolDescription));
        toolVo.setMultiLanguage(multiDescription);
      }
    }
    return toolDescription;
  }

  private String getUserTrueName(String userName) throws BizException {
    String userTrueName = "";
    try {
      //get TrueName from this username
      userTrueName = new UserDao(getAccount()).findTrueName(userName);
    }
    catch (DBAccessException e) {
      throw new BizException(e, "USER_TRUE_NAME", BIZReason.GET_USER_TRUENAME_WRONG);
    }
    return userTrueName;
  }

  private ToolDescriptionVO genCompanyMultiDescription(String description) {
    PartDescriptionPK multiDescPk = new PartDescriptionPK(partPk.getPartNumber(), partPk.
        getPartType(), systemLanguage);

    ToolDescriptionVO multiDescVo = new ToolDescriptionVO();
    multiDescVo.setPk(multiDescPk);
    multiDescVo.setDescription(description);

    return multiDescVo;
  }
}
