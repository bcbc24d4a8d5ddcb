/*
 * Holds a work order's manufacturing status, current instruction sequence, its WC value and a wowi
 * value. Its main use is toString, which builds the display text. Only status "RUN", in any case,
 * produces text. The sequence and WC value appear as centered HTML when the sequence is set;
 * otherwise a translated finish label appears when wowi is set. The wowi value has no getter or
 * setter.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class WiSeqAndWC {

  private String wowiCurrentInstrucationSeq = "";
  private String wowiCurrentInstrucationSeqWC = "";
  private String mfgStatus = "";
  private String wowi = "";

  public  WiSeqAndWC( String mfgStatus, String wowiCurrentInstrucationSeq, String wowiCurrentInstrucationSeqWC, String wowi ){
    super();
      this.mfgStatus = mfgStatus;
      this.wowiCurrentInstrucationSeq = wowiCurrentInstrucationSeq;
      this.wowiCurrentInstrucationSeqWC = wowiCurrentInstrucationSeqWC;
      this.wowi = wowi;
  }

  public String getMfgStatus() {
    return mfgStatus;
  }

  public void setMfgStatus( String mfgStatus ) {
    this.mfgStatus = mfgStatus;
  }

  public String getWowiCurrentInstrucationSeq() {
    return wowiCurrentInstrucationSeq;
  }

  public void setWowiCurrentInstrucationSeq( String wowiCurrentInstrucationSeq ) {
    this.wowiCurrentInstrucationSeq = wowiCurrentInstrucationSeq;
  }

  public String getWowiCurrentInstrucationSeqWC() {
    return wowiCurrentInstrucationSeqWC;
  }

  public void setWowiCurrentInstrucationSeqWC( String wowiCurrentInstrucationSeqWC ) {
    this.wowiCurrentInstrucationSeqWC = wowiCurrentInstrucationSeqWC;
  }


  /**
   * For example, status "run", sequence "10" and WC value "W1" give
   * "<html><center>10/W1</center></html>". Any other status, or RUN with both sequence and wowi
   * empty, gives "". mfgStatus must not be null, or equalsIgnoreCase throws.
   */
  public String toString() {
    if(mfgStatus.equalsIgnoreCase("RUN"))
    {
      if(BB2Util.isNotEmptyString(wowiCurrentInstrucationSeq))
        return "<html><center>"+wowiCurrentInstrucationSeq + "/"+wowiCurrentInstrucationSeqWC +"</center></html>";
      else {
        if(BB2Util.isNotEmptyString(wowi))
          return WorkOrderUtil.getString("WiSeqAndWC.finish");
      }
    }
    return "";
  }
}
