/*
 * Abstract list screen for asset types with quick search removed. Its table shows an id column
 * with a custom renderer and a name column. Row actions go to an AssetTypeActionmanager bound to
 * this list.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.AssetTypeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AssetTypeListUI extends AbstractListUI {

  public AssetTypeListUI() {
    getOperationPane().deleteQuickSearchPane();
  }

  protected AbstractActionManager createActionManager() {
    return new AssetTypeActionmanager(this);
  }

  protected Class getVOClass() {
    return AssetTypeVO.class;
  }

  public TTable createTable() {
    HyperElementTable t = new HyperElementTable();
    ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
    // Columns are bound to the "bb2.id" and "bb2.name" client properties of BB2Node elements. The
    // id column uses AssetTypeRenderer.
    atts.add(HyperElementTable.createClientProperty("bb2.id",
        AccountingUtil.getString("AssetTypeListUI.IDs"), false,
        new AssetTypeRenderer()));
    atts.add(HyperElementTable.createClientProperty("bb2.name", AccountingUtil
        .getString("AssetTypeListUI.AssetType"), false));
    t.registerElementClassAttributes(BB2Node.class, atts);
    // Called after the attributes are registered.
    t.initExtendColumn();
    return t;
  }

}
