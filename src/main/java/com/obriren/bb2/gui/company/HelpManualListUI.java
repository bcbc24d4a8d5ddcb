/*
 * Lists help-server records as a table and lets a row's ID open its detail view. createTable()
 * builds a HyperElementTable whose eight columns map to HelpServerVO properties through
 * "bb2."-prefixed keys on BB2Node. getVOClass() names HelpServerVO as the row type, and
 * createActionManager() hands actions to a HelplManualActionManager bound to this list. The nested
 * HelpManualRenderer draws the ID column. Its actionPerformed converts the cell value to a Long
 * and passes it to HelplManualActionManager.showDetailUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * help manual list ui
 */
public abstract class HelpManualListUI extends AbstractListUI {

  /**
   * help manual list ui
   */
  public HelpManualListUI() {
    super(false);
  }

  @Override
  protected AbstractActionManager createActionManager() {
    return new HelplManualActionManager(this);
  }

  @Override
  protected Class getVOClass() {
    return HelpServerVO.class;
  }

  @Override
  public TTable createTable() {
    final HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    // Only the ID column uses HelpManualRenderer with an action; the rest use CenteredRenderer, or
    // BooleanRenderer for the active flag.
    attributes.add(HyperElementTable.createClientProperty("bb2.ii",
        CompanySettingsUtil.getString("HelpManualListUI.ID"), false, new HelpManualRenderer()));    
    attributes.add(HyperElementTable.createClientProperty("bb2.helpServerIP",
        CompanySettingsUtil.getString("HelpManualListUI.ServerIP"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.helpServerPort",
        CompanySettingsUtil.getString("HelpManualListUI.ServerPort"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.wikiSpaceName",
        CompanySettingsUtil.getString("HelpManualListUI.WIKISpaceName"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.spaceHomePage",
        CompanySettingsUtil.getString("HelpManualListUI.SpaceHomePage"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.language",
        CompanySettingsUtil.getString("HelpManualListUI.Language"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.actived",
        CompanySettingsUtil.getString("HelpManualListUI.Active"), false,new BooleanRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.description",
        CompanySettingsUtil.getString("HelpManualListUI.Description"), false, new CenteredRenderer()));

    // Columns are registered for BB2Node before initExtendColumn() runs on the same table.
    table.registerElementClassAttributes(BB2Node.class, attributes);

    table.initExtendColumn();
    return table;
  }

  /**
   * help manual renderer
   */
  public static class HelpManualRenderer extends CenteredHyperRenderer implements
      ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
      // The value must print as a whole number: an ii of 12 arrives as 12, becomes "12", then Long
      // 12; non-numeric text throws NumberFormatException.
      HelplManualActionManager.showDetailUI(parent, Long.valueOf(value
          .toString()));
    }
  }
}
