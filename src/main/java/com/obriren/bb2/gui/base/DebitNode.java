package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.AccountDebitVO;

public class DebitNode extends BB2Node {

  public String getDisplayName(){
    // Requires an AccountDebitVO user object. The label repeats its transaction number with a
    // space, for example "T1 T1".
    return ((AccountDebitVO)getUserObject()).getPk().getTransactionNumber()+" "+((AccountDebitVO)getUserObject()).getPk().getTransactionNumber();
  }

}
