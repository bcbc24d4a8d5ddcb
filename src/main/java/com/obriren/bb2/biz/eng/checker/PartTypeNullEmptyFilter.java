/*
 * Fills a blank part type with the company's default. When the incoming value is null or
 * whitespace-only, getValue returns the value read from company settings instead; otherwise it
 * returns the value itself.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PartTypeNullEmptyFilter extends NullFilter {
    private static Logger logger = Logger.getLogger(PartTypeNullEmptyFilter.class);

    public PartTypeNullEmptyFilter(Object source, String name, String methodName, String value) throws BizException {
        // The empty string is handed to the base filter as its fallback; the company default
        // replaces blanks only through the overridden getValue.
        super(source, name, methodName, value, "");
    }

    public Object getValue() throws BizException {

        // Each call with a blank value reads company settings again. A failed read throws
        // FIND_COMPANY_SETTINGS_ERROR under COMPANY_DEFAULT_PA.
        if (super.getValue() == null || ((String)super.getValue()).trim().equals("")) {
            logger.debug("PartTypeNullEmptyFilter : " + super.getName() + " is null or empty ");
            return getCompanyPartType();
        } else {
            logger.debug("PartTypeNullEmptyFilter : " + super.getName() + " is not null or empty ");
            return super.getValue();
        }

    }


    private String getCompanyPartType() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getCompanySettings().getPa();

        } catch (DBAccessException ex) {
            throw new BizException(ex,"COMPANY_DEFAULT_PA", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }

    }

}
