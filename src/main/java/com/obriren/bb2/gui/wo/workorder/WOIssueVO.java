/*
 * Holds an IssuingResult together with a boolean that the constructor sets and that can be changed
 * later. It has plain getters and setters and no logic of its own, so it just carries the two
 * values between callers.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.IssuingResult;

public class WOIssueVO {
    private IssuingResult result = null;
    private boolean withOtherLocation = false;

    /**
     * Constructor
     * @param result
     * @param withOtherLocation
     */
    public WOIssueVO(IssuingResult result, boolean withOtherLocation) {
        this.result = result;
        this.withOtherLocation = withOtherLocation;
    }

    /**
     * getResult
     * @return
     */
    public IssuingResult getResult() {
        return result;
    }

    /**
     * setResult
     * @param result
     */
    public void setResult(IssuingResult result) {
        this.result = result;
    }

    /**
     * isWithOtherLocation
     * @return
     */
    public boolean isWithOtherLocation() {
        return withOtherLocation;
    }

    /**
     * setWithOtherLocation
     * @param withOtherLocation
     */
    public void setWithOtherLocation(boolean withOtherLocation) {
        this.withOtherLocation = withOtherLocation;
    }
}
