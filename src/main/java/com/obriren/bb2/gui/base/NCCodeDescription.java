/*
 * Pairs an NC code with its description, looked up once in the constructor and returned by
 * toString so lists and combo boxes display the description.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;

public class NCCodeDescription {

  private String ncCode = "";

  private String ncCodeDescription = "";

  public NCCodeDescription(String ncCode) {
    this.ncCode = ncCode;
    this.ncCodeDescription = NcCodeActionManager.getNCCodeDescriptionByNCCode(
        ncCode);
  }

  public String getNcCode() {
    return ncCode;
  }

  /**
   * Only the code changes; the description and toString stay as looked up for the constructor's
   * code.
   */
  public void setNcCode(String ncCode) {
    this.ncCode = ncCode;
  }

  public String toString() {
    return this.ncCodeDescription;
  }

}
