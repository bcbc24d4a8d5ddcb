/*
 * Combo box of document type codes whose list shows localized labels instead of the raw codes. The
 * default constructor fills the model with a blank entry followed by the value of every public
 * field of Constant.MiscDocType, while the array constructor takes the codes as given. Both then
 * install the translating renderer, and getLabelString is static so other code can produce the
 * same label.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

public class MiscDocTypeWithAllCombobox extends JComboBox implements CloneableComonent {

  /**
   * Default constructor
   */
  public MiscDocTypeWithAllCombobox() {
    super();
    // The leading empty string gives an unselected choice.
    Vector<String> docTypeData = new Vector<String>();
    docTypeData.add("");
    Class clz = Constant.MiscDocType.class;
    Field[] fields = clz.getFields();
    for (int i = 0, count = fields.length; i < count; i++) {
      try {
        // get(null) reads each field as static; a field that cannot be read this way or does not
        // hold a String has its exception shown and is skipped, and the loop goes on.
        docTypeData.add((String) fields[i].get(null));
      } catch (Exception e) {
        ClientUtil.showException(e);
      }
    }
    DefaultComboBoxModel model = new DefaultComboBoxModel(docTypeData);
    this.setModel(model);
    this.translate();
  }

  /**
   * Constructor with list of document types
   * @param docTypeData String[]: document types to be included
   */
  public MiscDocTypeWithAllCombobox(String[] docTypeData) {
    super();
    DefaultComboBoxModel model = new DefaultComboBoxModel(docTypeData);
    this.setModel(model);
    this.translate();
  }

  /**
   * Translate values in list to labels
   */
  private void translate() {
    this.setRenderer(new DefaultListCellRenderer() {

      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index, boolean isSelected,
                                                    boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                                           cellHasFocus);
        // Null and empty values keep the default rendering, so the blank first entry is never
        // looked up.
        if (value != null && !"".equals(value.toString())) {
          setText(getLabelString(value.toString()));
        }
        return this;
      }

    });
  }

  /**
   * Get label for value
   * @param value String
   * @return String
   */
  public static String getLabelString(String value) {
    // Spaces and underscores are stripped before the prefix is added, so a value "A B_C" becomes
    // the key "MiscDocTypeWithAllCombobox.ABC"; when the lookup hands back that key unchanged, no
    // label exists and the raw value is shown.
    String s = new StringBuilder().append("MiscDocTypeWithAllCombobox.").append(
        value.replaceAll(" ", "").
        replaceAll("_", "")).toString();
    String text = GeneralUtil.getString(s);
    if (s.equals(text)) {
      return value.toString();
    }
    else {
      return text;
    }
  }

  public JComponent cloneComponent() throws Exception {
    MiscDocTypeWithAllCombobox box = new MiscDocTypeWithAllCombobox(new String[] {});
    // The clone shares this box's model rather than copying it, so later changes to the items
    // appear in both boxes.
    box.setModel(this.getModel());
    box.setSelectedItem(this.getSelectedItem());
    return box;
  }

}
