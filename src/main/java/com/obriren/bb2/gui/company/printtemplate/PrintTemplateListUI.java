/*
 * Abstract list of print templates; subclasses supply the server paging, as the home page search
 * does with an anonymous subclass. The table has three columns, keyed to the template's id,
 * fileName and comments. Row actions go through a PrintTemplateActionManager tied to this list.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * <p/>
 * PrintTemplateListUI
 */
public abstract class PrintTemplateListUI extends AbstractListUI {
  public PrintTemplateListUI() {
    super(false);
  }

  protected Class getVOClass() {
    return PrintTemplateVO.class;
  }

  protected AbstractActionManager createActionManager() {
    return new PrintTemplateActionManager(this);
  }

  /**
   * create table
   *
   * @return the table
   */
  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();

    java.util.List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

    // Column keys are this prefix plus a property name, so the file name column is keyed
    // bb2.fileName.
    String prefix = "bb2.";
    // Only the id column draws its cells with PrintTemplateRenderer.
    attributes.add(HyperElementTable.createClientProperty(prefix + "id",
            CompanySettingsUtil.getString("PrintTemplateListUI.Id"),
            false, new PrintTemplateRenderer()));

    attributes.add(HyperElementTable.createClientProperty(prefix + "fileName",
            CompanySettingsUtil.getString("PrintTemplateListUI.FileName")));

    attributes.add(HyperElementTable.createClientProperty(prefix + "comments",
            CompanySettingsUtil.getString("PrintTemplateListUI.Comments"),
            false, true));

    table.registerElementClassAttributes(attributes);
    table.initExtendColumn();
    return table;
  }
}
