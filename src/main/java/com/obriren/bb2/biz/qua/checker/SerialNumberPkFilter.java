/*
 * Copies the parent serial number's key to its items. execute reads the serial number and company
 * name from the SerialNumberVO's pk and writes both into the pk of every item, so each item is
 * keyed to its parent.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberVO;

import java.util.Iterator;

public class SerialNumberPkFilter extends BaseFilter
{
  public SerialNumberPkFilter(Object serialNumberVo, String name)
  {
    super(serialNumberVo, name, "", "");
  }
  public void execute() throws BizException
  {
    SerialNumberVO serialNumberVo = (SerialNumberVO)getSource();
    String serialNumber = serialNumberVo.getPk().getSerialNumber();
    String co = serialNumberVo.getPk().getCommanyName();
    // A null or empty item list leaves nothing to update.
    if(serialNumberVo.getSerialNumberItems() != null && serialNumberVo.getSerialNumberItems().size() != 0)
    {
      for(Iterator iter = serialNumberVo.getSerialNumberItems().iterator(); iter.hasNext();)
      {
        SerialNumberItemVO item = (SerialNumberItemVO)iter.next();
        item.getPk().setSerialNumber(serialNumber);
        item.getPk().setCommanyName(co);
      }
    }
  }
}
