/*
 * Combo box whose items are the keys of a subclass-supplied map and whose list shows each key's
 * mapped text.
 */
package com.obriren.bb2.gui.base;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

public abstract class MultiLanguageComboBox extends JComboBox {

  private Map<String, String> keyValueMap = null;

  public MultiLanguageComboBox() {
    super();
    // getMap runs here, inside the superclass constructor and before subclass field initializers,
    // so implementations must build the map from locals or static data.
    this.init();
  }
  
  private void init() {
    this.keyValueMap = this.getMap();
    // With a null or empty map the box keeps the default empty model and renderer.
    if (this.keyValueMap == null || this.keyValueMap.isEmpty()) {
      return;
    }
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    for (Iterator<String> it = this.keyValueMap.keySet().iterator(); it.hasNext(); ) {
      // Items appear in the map's key iteration order.
      model.addElement(it.next());
    }
    this.setModel(model);
    this.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value,
          int index, boolean isSelected, boolean cellHasFocus) {
        JLabel lb = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value != null) {
          // A key missing from the map renders as blank text.
          lb.setText(keyValueMap.get(value.toString()));
        }
        return lb;
      }
    });
  }
  
  public void addItem(String key, String value, int index) {
    if (this.keyValueMap != null) {
      // Map and model are both updated so the new key renders with its text; nothing happens when
      // getMap returned null.
      this.keyValueMap.put(key, value);
      this.insertItemAt(key, index);
    }
  }
  
  protected abstract Map<String, String> getMap();

}
