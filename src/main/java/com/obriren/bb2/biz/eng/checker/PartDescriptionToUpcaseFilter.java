/*
 * Trims a part description and, when the company's upcase setting is "Y", also upper-cases it.
 * preExecute reads the setting and stores it in toUpcase, and getValue applies it to the base
 * value.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class PartDescriptionToUpcaseFilter extends BaseFilter {

    /**
     * Starts false, so when preExecute is not run the value is only trimmed.
     */
    private boolean toUpcase;
    public PartDescriptionToUpcaseFilter(Object source, String name, String methodName, String value){
        super(source, name, methodName, value);
    }
    
    public void preExecute() throws BizException{
        System.out.println("#####Part Description To Upcase Filter VO:"+ this.getSource());
            try{
                String toUpcaseFlag = new CompanySettingsDao(this.getAccount()).getCompanySettings().getUpcaseDescription();
                // A null setting, or anything other than "Y" after trimming and upper-casing,
                // disables upcasing. " y " enables it.
                if(toUpcaseFlag != null &&"Y".equals(toUpcaseFlag.trim().toUpperCase())) {
                    toUpcase = true;
                    System.out.println("$$$$$$$$$$$$@@@@@@@@@ toUpcase setted to true;");
                } else {
                    toUpcase = false;
                }
            } catch(DBAccessException ex){
                // Database errors are printed but not rethrown, so toUpcase keeps its previous
                // value.
                ex.printStackTrace();
        }
    }
    
    public Object getValue() throws BizException{
        System.out.println("####$$#$#$$$$$$$$$$$$@@@@@@@@@@ upCase"+this.toUpcase);
        if(toUpcase){
            // Example: "  bolt m6 " becomes "BOLT M6", or "bolt m6" without the flag.
            return ((String)super.getValue()).trim().toUpperCase();
        }else{
            return ((String)super.getValue()).trim();
        }
    }
}
