/*
 * Base for lists of ReceiverInfoVO rows, built by passing false to the list superclass.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ReceiverOpenListUI extends AbstractListUI
{
  public ReceiverOpenListUI()
  {
    super(false);
  }

  public Class getVOClass()
  {
    return ReceiverInfoVO.class;
  }
}
