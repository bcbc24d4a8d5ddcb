/*
 * Wraps a CompanyUnitAccountVO as a node. The VO is kept as the user object, the account number
 * serves as both name and tooltip, and the node gets a leaf icon. getCompanyUnitAccountVO casts
 * the user object back.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitAccountVO;

import twaver.Node;

public class CompanyUnitAccountNode extends Node {
    public CompanyUnitAccountNode(CompanyUnitAccountVO vo) {
        setUserObject(vo);
        setName(vo.getPk().getAccountNumber());
        setToolTipText(vo.getPk().getAccountNumber());
        setImage("/com/obriren/bb2/gui/images/leaf.png");
        // The icon is taken from the image URL set on the line above, so these two calls must stay
        // in this order.
        setIcon(getImageURL());
    }

    public CompanyUnitAccountVO getCompanyUnitAccountVO() {
        return (CompanyUnitAccountVO) getUserObject();
    }
}
