/*
 * Tree node that holds one AR payment run item as its user object, shows the file icon, and
 * exposes the item's AR number and payment number.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;

/**
 * Tree node wrapping an ARPaymentRunItemVO, named by its customer id.
 */
public class ARPaymentRunItemVOAddNode extends BB2Node {

    ARPaymentRunItemVO vo;

    public ARPaymentRunItemVOAddNode(ARPaymentRunItemVO vo) {
        super();
        this.setName(vo.getCustomerId());
        setUserObject(vo);
        putClientProperty("element.tree.icon", IconStore.FILE_ICON);
        this.vo = vo;
    }

    public String getArNumber() {
        // An item without a primary key yields a null AR number instead of failing.
        if (vo.getPk() == null) {
            return null;
        } else {
            return vo.getPk().getArNumber();
        }
    }

    public String getCheckNum() {
        return vo.getPaymentNumber();
    }

}
