/*
 * Collects business units for an account through chained append calls, each returning this;
 * execute here returns null.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

public class Executer extends SystemableUnitsBox {

  public Executer(){    
  }
  
  public Executer(BB2Account account){
    this.setAccount(account);
  }
  
  public Executer append(BizUnit unit) throws BizException {
    this.addUnit(unit);
    return this;
  }

  public Object execute() throws BizException {
    return null;
  }
}
