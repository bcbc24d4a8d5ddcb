/*
 * Supplies a combo box of employee statuses whose fixed English keys map to localized display
 * text.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmployeeStatusComboBox
    extends MultiLanguageComboBox {

  public EmployeeStatusComboBox() {
    super();
  }

  /**
   * These are the same keys, in the same order, as the map built in getMap.
   */
  public static String[] STATUS = new String[] {
      "FULL TIME",
      "PART TIME",
      "ON LEAVE",
      "TERMINATED"};

  @Override
  protected Map<String, String> getMap() {

    String fullTime = HumanResourceUtil.getString(
        "EmployeeStatusComboBox.FULLTIME");
    String partTime = HumanResourceUtil.getString(
        "EmployeeStatusComboBox.PARTTIME");
    String onLeave = HumanResourceUtil.getString(
        "EmployeeStatusComboBox.ONLEAVE");
    String terminated = HumanResourceUtil.getString(
        "EmployeeStatusComboBox.TERMINATED");

    // A LinkedHashMap keeps insertion order, so iterating it yields full time, part time, on
    // leave, terminated.
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String> ();
    map.put("FULL TIME", fullTime);
    map.put("PART TIME", partTime);
    map.put("ON LEAVE", onLeave);
    map.put("TERMINATED", terminated);
    return map;
  }

}
