/*
 * Validates an update to a shipper and hands the write to UpdateSalesOrderShipperExecuter. The
 * constructor queues a not-null check and a shipper-existence check. Depending on which fields are
 * filled, it also queues debit account and company unit checks, then keeps the value object for
 * execute. Unlike the receiver update, an unsupported order number is rejected with an exception
 * rather than returning null.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.war.checker.ShipperExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateShipperExecuter extends Executer {

    private ShipperVO shipperVo = null;

    public UpdateShipperExecuter(ShipperVO vo, BB2Account account) throws BizException {
        // The account is handed to the Executer constructor here, where the receiver update sets
        // it with setAccount instead.
        super(account);
        append(new NotNullChecker("SHIPPER", vo)).append(
                new ShipperExistChecker("SHIPPER", vo.getShipperNumber()));
        // Only a non-empty debit account is uppercased and looked up.
        if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
            append(
                      new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo
                              .getDebitAccount())).append(
                    new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
        }
        // A company unit id of "0" skips the unit and unit-account checks, the same as an empty
        // one.
        if(BB2Util.isNotEmptyString(vo.getCompanyUnitId())&& !vo.getCompanyUnitId().equalsIgnoreCase("0")){
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo
                    .getCompanyUnitId()));
            if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
                append(
                        new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
                                new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
            }
        }
        
        this.shipperVo = vo;
    }

    public Object execute() throws BizException {
        ShipperVO result = null;
        if (shipperVo == null) {
            // A null value object returns null without calling the sales order update.
            return null;
        } else {
            String shipperSoNumber = shipperVo.getSalesOrderNumber();
            // Only sales order numbers beginning with "S" are handled; for example "S2001" is
            // passed on and the updated ShipperVO returned, while "T2001" raises
            // ILLEGAL_SHIPPER_NUMBER.
            if (shipperSoNumber.startsWith("S")) {
                result = (ShipperVO) new UpdateSalesOrderShipperExecuter(shipperVo, getAccount())
                        .execute(); 
                return result;
            }else{
                throw new BizException("SHIPPER", BIZReason.ILLEGAL_SHIPPER_NUMBER);
            }          
        }
    }
}
