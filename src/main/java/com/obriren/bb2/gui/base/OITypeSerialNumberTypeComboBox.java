/*
 * Combo box offering the three OITypeSerialNumberType constants as keys, each shown with its label
 * from ManufacturingUtil.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.util.HashMap;
import java.util.Map;

public class OITypeSerialNumberTypeComboBox extends MultiLanguageComboBox {

  protected Map<String, String> getMap() {
    String zero = ManufacturingUtil.getString("OITypeSerialNumberTypeComboBox.Zero");
    String single = ManufacturingUtil.getString("OITypeSerialNumberTypeComboBox.Single");
    String multiple = ManufacturingUtil.getString("OITypeSerialNumberTypeComboBox.Multiple");
    // The map is built from locals because getMap runs inside the superclass constructor; being a
    // HashMap, it fixes no display order for the three entries.
    Map<String, String> map = new HashMap<String, String>();
    map.put(Constant.OITypeSerialNumberType.ZERO, zero);
    map.put(Constant.OITypeSerialNumberType.SINGLE, single);
    map.put(Constant.OITypeSerialNumberType.MULTIPLE, multiple);
    return map;
  }

}
