/*
 * Creates a new on-loan document together with its items. The constructor appends checks on the
 * customer, ship-to and bill-to address ids, upper-casing filters, a default-value filter and a
 * loan-number filter. It then stamps status, change date and user directly on the VO. execute
 * copies the VO's loan number onto every item key and saves through OnLoanDao, returning the
 * stored VO.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.NewLoanNumberFilter;
import com.obriren.bb2.biz.war.checker.OnLoanDefaultValueFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

//增加 on loan 的类
public class AddOnLoanExecuter extends Executer{
    /**
     * Holds the caller's own VO, which the constructor modifies in place and execute saves.
     */
    private OnLoanVO vo;
    public AddOnLoanExecuter(OnLoanVO lnVo, BB2Account account) throws BizException{
        // The customer id must exist, must not be deleted and must be marked as a customer.
        this.setAccount(account);
        //1.check customer id exist ,can be used , is able to be customer
        this.append(new NotNullChecker("ON_LOAN_VO", lnVo))
                .append(new AddressIdExistChecker("ID",lnVo.getCustomerId()))
                .append(new AddressIdDeletedChecker("ID",lnVo.getCustomerId()))
                .append(new AddressIdIsCustomerChecker("ID",lnVo.getCustomerId()));
        // Ship-to and bill-to ids are optional: a blank or all-space id skips its existence and
        // deleted checks. The customer-type check applies only to the customer id.
        if(!lnVo.getShiptoId().trim().equals(""))   //ship to id 不为空时检查
        this.append(new AddressIdExistChecker("SHIP_TO_ID",lnVo.getShiptoId()))
              .append(new AddressIdDeletedChecker("SHIP_TO_ID", lnVo.getShiptoId()));
        if(!lnVo.getBilltoId().trim().equals(""))  //bill to id 不为空时检查
        this.append(new AddressIdExistChecker("BILL_TO_ID", lnVo.getBilltoId()))
              .append(new AddressIdDeletedChecker("BILL_TO_ID", lnVo.getBilltoId()));
        // Each filter gets the VO, a field label, a setter name and the current value.
        // NewLoanNumberFilter is last and is given setLoanNumber, the field from which execute
        // later reads the number.
        this.append(new ToUpcaseTextFilter(lnVo,
                                                 "ID",
                                                 "setCustomerId",
                                                 lnVo.getCustomerId()))
                .append(new ToUpcaseTextFilter(lnVo,
                                                 "SHIP_TO_ID",
                                                 "setShiptoId",
                                                 lnVo.getShiptoId()))
                .append(new ToUpcaseTextFilter(lnVo,
                                                 "BILL_TO_ID",
                                                 "setBilltoId",
                                                 lnVo.getBilltoId()))
                .append(new ToUpcaseTextFilter(lnVo,
                                                "CUSTOMER_PO",
                                                "setCustomerPo",
                                                lnVo.getCustomerPo()))
                .append(new ToUpcaseTextFilter(lnVo,
                                                "CUSTOMER_CONTRACT",
                                                "setContact",
                                                lnVo.getContact()))
                 .append(new ToUpcaseTextFilter(lnVo,
                                                 "LAST_USER",
                                                 "setLastChangeUser",
                                                 lnVo.getLastChangeUser()))
                .append(new ToUpcaseTextFilter(lnVo,
                                                 "SALES_MAN",
                                                 "setSalesman",
                                                 lnVo.getSalesman()))
                .append(new OnLoanDefaultValueFilter(lnVo ,
                                              "DEFAULT_VALUE",
                                              lnVo.getCustomerId()))
                .append(new NewLoanNumberFilter(lnVo,
                                          "ON_LOAN_NUMBER",
                                          "setLoanNumber",
                                          lnVo.getLoanNumber()));
         //根据注册用户名,处理空缺属性
        lnVo.setSgSo("");
        // a new loan waits for review (ReviewOnLoanExecuter opens it)
        lnVo.setStatus("NOT REVIEWED");
        // The change date becomes now, and both the last change user and the salesman become the
        // logged-in user's legal name, replacing whatever the caller sent.
        lnVo.setLastChangeDate(new Date());
        lnVo.setLastChangeUser(getLegalName());
        lnVo.setSalesman(lnVo.getLastChangeUser());

        vo = lnVo;
    }
    /**
     * Loan numbers are pushed onto the items just before saving, so the items carry whatever
     * number the VO holds at that moment. DAO failures become SAVE_TO_DB_ERROR under ON_LOAN.
     */
    public Object execute() throws BizException{
        OnLoanVO result = null;
        try{
            //将所有明细中的LoanNumber替换为当前LoanNumber
            this.reSetOnloanNumber( vo, vo.getLoanNumber());
            result = new OnLoanDao(getAccount()).addOnLoan(vo);
            return result ;
        }catch(DBAccessException e){
            throw new BizException(e, "ON_LOAN", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Does nothing for a null VO or an empty loan number. Otherwise, with number L100, the VO and
     * each item whose key is non-null get L100, and null items or null keys are skipped.
     */
    private void reSetOnloanNumber( OnLoanVO vo, String loanNumber )
    {
        if( vo == null || loanNumber.equalsIgnoreCase( "" ))
            return ;
        vo.setLoanNumber( loanNumber );

        OnLoanItemVO item;
        for( Iterator it = vo.getOnLoanItems().iterator(); it.hasNext(); )
        {
            item = (OnLoanItemVO) it.next();
            if( item == null )
                continue;
            if( item.getPk() != null )
                item.getPk().setLoanNumber( loanNumber );
        }
    }
}
