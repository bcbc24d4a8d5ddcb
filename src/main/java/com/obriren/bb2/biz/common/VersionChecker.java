/*
 * Requires a version number to be present and throws VERSION_NOT_SET when it is null.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

/**
 *
 * @description  version版本号检查器
 */
public class VersionChecker extends NumberChecker {

    public VersionChecker(String name, Integer version) {
        super(name, version); 
    }

    public void execute() throws BizException {
        // NumberChecker.execute is not called, so presence is the only rule enforced here.
        Object value = this.getValue();
        if (value == null) {
            throw new BizException(super.getName(), BIZReason.VERSION_NOT_SET); 
        }
    }
}
