/*
 * Pane for adding or updating a document attached to an on-loan record, with the form labelled by
 * the on-loan title. Both constructors store the record and pass its loan number to setOrderValue,
 * so a null record throws NullPointerException there. addOrUpdate hands the agent to
 * ManServerActionManager.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentAddandEditPane;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnloanDocumentAddandUpdatePane extends DefaultDocumentAddandEditPane {

    OnLoanVO onLoanVO = null;
    public OnloanDocumentAddandUpdatePane(DefaultDocumentPane parent, OnLoanVO vo) {
        super(parent);
        onLoanVO = vo;
        setOrderValue(vo.getLoanNumber());
    }

    public OnloanDocumentAddandUpdatePane(DefaultDocumentPane parent, VO vo, OnLoanVO onLoanVO) {
        super(parent, vo);
        this.onLoanVO = onLoanVO;
        setOrderValue(onLoanVO.getLoanNumber());
    }

    @Override
    protected Collection addOrUpdate(MiscDocAgent agent) throws ServerActionException {
        // The same server call serves both adding and updating.
        return ManServerActionManager.getInstance().uploadOrUpdateOnloanDoc(agent);
    }

    @Override
    protected String getOrderLabel() {
        return WareHouseUtil.getString("OnLoanUIGeneralPane.OnLoan");
    }

    @Override
    protected String getOrderValue() {
        // Returns an empty string; this override does not read the loan number given to
        // setOrderValue in the constructors.
        return "";
    }
}
