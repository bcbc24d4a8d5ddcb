/*
 * Panel pairing a module combo box with an action type combo box whose choices depend on the
 * selected module. The map ties each module key to its action list, with ECN and NCR sharing the
 * general list, and the module listener swaps the action model whenever the module changes.
 * getValue and setValue exchange the pair as a ModuleAndActionType.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class NoticeUserModuleAndActionPane
    extends JPanel implements HomePageBrowsePane {

  private JComboBox cbModule = new JComboBox();

  private JComboBox cbActionType = new JComboBox();

  private HashMap<String, String[]> map = new HashMap<String, String[]>();

  public NoticeUserModuleAndActionPane() {
    super();
    this.setLayout(new BorderLayout());
    map.put("SO", Constant.NoticeAction.SO_ACTION);
    map.put("PO", Constant.NoticeAction.PO_ACTION);
    map.put("ECN", Constant.NoticeAction.GENERAL_ACTION);
    map.put("NCR", Constant.NoticeAction.GENERAL_ACTION);
    this.add(this.cbModule, BorderLayout.WEST);
    this.add(this.cbActionType);
    // Module order follows the HashMap's key order, and the first key becomes the initial
    // selection that picks the first action list.
    this.cbModule.setModel(new DefaultComboBoxModel(map.keySet().toArray()));
    this.cbActionType.setModel(new DefaultComboBoxModel(map.get(this.cbModule.
        getSelectedItem().
        toString())));

    this.cbModule.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbActionType.setModel(new DefaultComboBoxModel(map.get(cbModule.
            getSelectedItem().toString())));
      }

    });

  }

  public Object getValue() {
    return new ModuleAndActionType(this.getModule(), this.getActionType());
  }

  public void setValue(Object value) {
    if (value != null && value instanceof ModuleAndActionType) {
      ModuleAndActionType moduleAndActionType = (ModuleAndActionType) value;
      // The module is set first so its listener swaps in that module's action list before the
      // action type is selected from it.
      this.setModule(moduleAndActionType.getModule());
      this.setActionType(moduleAndActionType.getActionType());
    }
  }

  public String getModule() {
    return this.cbModule.getSelectedItem().toString();
  }

  public void setModule(String module) {
    // A non-editable combo box ignores a value that is not in its model, leaving the selection
    // unchanged.
    this.cbModule.setSelectedItem(module);
  }

  public String getActionType() {
    return this.cbActionType.getSelectedItem().toString();
  }

  public void setActionType(String actionType) {
    this.cbActionType.setSelectedItem(actionType);
  }

  public void addActionListener(ActionListener l) {
    // The listener is attached to both boxes, so it fires for a change in either.
    this.cbModule.addActionListener(l);
    this.cbActionType.addActionListener(l);
  }
}
