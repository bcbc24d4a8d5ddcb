/*
 * Text field that shows the subclass-mapped text for a key passed to setText, falling back to the
 * key itself; getMap is consulted on every call.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.DisplayTextField;

import java.util.Map;

public abstract class MultiLanguageTextField extends DisplayTextField {
  
  public MultiLanguageTextField() {
    super();
  }

  public void setText(String key) {
    Map<String, String> map = this.getMap();
    if (map != null && map.keySet().contains(key)) {
      super.setText(map.get(key));
    } else {
      super.setText(key);
    }
  }
  
  protected abstract Map<String, String> getMap();

}
