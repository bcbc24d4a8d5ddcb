/*
 * Address UI fixed to the department address type.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;

public class DepartmentUI extends CVAddressUI {
    public DepartmentUI() {
        super(Constant.CVAddressType.DEPARTMENT);
    }
}
