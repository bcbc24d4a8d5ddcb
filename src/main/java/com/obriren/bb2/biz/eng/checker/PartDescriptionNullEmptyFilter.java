/*
 * Produces a part's main description and keeps its multi-language descriptions in step with it.
 * getValue reads the company language (default "en") and takes the incoming description, or the
 * user's real name plus the current time when that is blank. It then looks for the company
 * language in the part's multi-language set: a blank entry receives the description, a filled
 * entry overrides it, and a missing entry is added. A part with no set gets a new one holding only
 * the company-language entry.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class PartDescriptionNullEmptyFilter extends NullFilter {
    private static Logger logger = Logger.getLogger(PartDescriptionNullEmptyFilter.class);
    
    private String userTrueName = "";
    /**
     * Company language code, trimmed and lower-cased. It is also the language of entries built by
     * genCompanyMultiDescription.
     */
    private String systemLanguage = "en";
    private boolean toUpcase = false;
    private PartVO partVo = null;
    /**
     * Key captured in the constructor. New description entries take their part number and type
     * from it.
     */
    private PartPK partPk = null;

    public PartDescriptionNullEmptyFilter(Object partVO, String name, String methodName,
            String description) throws BizException {
        super(partVO, name, methodName, description, "");
        // The source must be a PartVO; any other type fails with ClassCastException at
        // construction.
        partVo = (PartVO) partVO;
        partPk = partVo.getPk();
    }

    public Object getValue() throws BizException {
        // The real name is fetched on every call, even when the description is not blank.
        userTrueName = getUserTrueName(getUserName());
        try{
            CompanyVO co = new CompanySettingsDao(getAccount()).getCompanySettings();
            if (co.getSystemLanguage() != null) {
                systemLanguage = co.getSystemLanguage().trim().toLowerCase();
            } else {
                logger.warn("You did not set up System Language Code in Company module, System will use EN");
            }
            // Case and surrounding spaces are ignored, so " y " also sets the flag.
            this.toUpcase = co.getUpcaseDescription().trim().toUpperCase().equals("Y"); 
        } catch(DBAccessException ex){
            // When the settings read fails, only a warning is logged and the defaults "en" and no
            // upcasing remain.
            logger.warn("You did not set up System Language Code in Company module, System will use EN");
        }
        // get the description if value is null or empty
        String partDescription = (String) super.getValue();
        // Example: a blank input yields the user's real name, a space, and the current Date's
        // toString text.
        if (partDescription == null || partDescription.trim().equals("")) {
            partDescription = this.userTrueName + " " + new Date();
        }
        boolean foundRecordsInMultiDescription = false;
        // A null or empty set goes to the else branch, which replaces it with a new set.
        if(this.partVo.getMultiLanguage()!= null && this.partVo.getMultiLanguage().size() > 0){
            Iterator iter = this.partVo.getMultiLanguage().iterator();
            while(iter.hasNext()){
                PartDescriptionVO item = (PartDescriptionVO)iter.next();
                // Codes are trimmed and compared case-insensitively with the company language.
                // Only the first match is used.
                if(item.getPk().getLanguageCode().trim().equalsIgnoreCase(systemLanguage)){
                    // if detail description is null or empty, set descripton to it
                    if(item.getDescription() == null || item.getDescription().trim().equals("")){
                        // set the description to multi description
                        item.setDescription(partDescription);
                    } else {
                        // get the detail description to description
                        partDescription = item.getDescription();
                    }
                    foundRecordsInMultiDescription = true;
                    // you found a matched item
                    break;
                }
            }
            // The added entry carries the description chosen above, so the main and
            // company-language descriptions match.
            if(!foundRecordsInMultiDescription) {
                // add a multi description by your company language
                this.partVo.getMultiLanguage().add(genCompanyMultiDescription(partDescription));
            }
        } else{
            // With no set to merge into, the raw value, or a generated one, becomes both the
            // returned description and the only entry of a new HashSet.
            if(super.getValue()!=null && !((String)super.getValue()).trim().equals("")){
                partDescription = (String)super.getValue();
                Set multiDescription = new HashSet();
                multiDescription.add(genCompanyMultiDescription(partDescription));
                this.partVo.setMultiLanguage(multiDescription);
            } else{
                // A new Date is taken here, so this text can differ from the one built earlier in
                // this call.
                partDescription = this.userTrueName + " " + new Date();
                logger.info("Part Description Null Empty Filter: Part description is set to : "
                        + partDescription);
                Set multiDescription = new HashSet();
                multiDescription.add(genCompanyMultiDescription(partDescription));
                this.partVo.setMultiLanguage(multiDescription);
            }
        }
        return partDescription;
    }

    /**
     * Any DBAccessException becomes GET_USER_TRUENAME_WRONG.
     */
    private String getUserTrueName(final String userName) throws BizException {
        String userTrueName = "";
        try {
            userTrueName = new UserDao(getAccount()).findTrueName(userName);
        } catch (DBAccessException e) {
            throw new BizException(e, "USER_TRUE_NAME",
                    BIZReason.GET_USER_TRUENAME_WRONG);
        }
        return userTrueName;
    }
    
    /**
     * Builds an entry keyed by the part's number, its type and the current systemLanguage. That is
     * "en" unless getValue has read another code.
     */
    private PartDescriptionVO genCompanyMultiDescription(String description){
        PartDescriptionPK multiDescPk = new PartDescriptionPK(partPk.getPartNumber(),partPk.getPartType(),systemLanguage);
        PartDescriptionVO multiDescVo = new PartDescriptionVO();
        multiDescVo.setPk(multiDescPk);
        multiDescVo.setDescription(description);
        return multiDescVo;
    }
}
