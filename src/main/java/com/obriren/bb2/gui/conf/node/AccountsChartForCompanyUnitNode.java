/*
 * Chart-of-accounts tree node whose display name shows the account number in bold, followed by a
 * dash and the description.
 */
package com.obriren.bb2.gui.conf.node;

import com.obriren.bb2.common.AccountsChartVO;

public class AccountsChartForCompanyUnitNode extends AccountsChartNode {
    public AccountsChartForCompanyUnitNode(AccountsChartVO vo) {
        super(vo);
        setName(vo.getAccountNumber());
        setDisplayName("<html><b>" + vo.getAccountNumber() + "</b>  -   " +
                vo.getDescription());
    }


}
