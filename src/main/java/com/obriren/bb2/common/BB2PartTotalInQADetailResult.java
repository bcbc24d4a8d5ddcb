/*
 * Adds to BB2PartBasicInfo a part's total quantity in QA and a list of PartInQAVO detail records.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.List;

public class BB2PartTotalInQADetailResult extends BB2PartBasicInfo implements java.io.Serializable {
    
    /**
     * Both fields start null, and nothing here keeps totalInQA consistent with the details list.
     */
    private BigDecimal totalInQA;
    private List<PartInQAVO> details;
    
    
    public BigDecimal getTotalInQA() {
        return totalInQA;
    }
    public void setTotalInQA(BigDecimal totalInQA) {
        this.totalInQA = totalInQA;
    }
    public List<PartInQAVO> getDetails() {
        return details;
    }
    public void setDetails(List<PartInQAVO> details) {
        this.details = details;
    }
    

}
