/*
 * Builds the shared work-order item list: an abstract list UI whose action manager, row value
 * type, quick-search title and fonts are fixed here, and whose table comes from a public static
 * factory that other screens can also call. The factory declares one column per item property,
 * optionally moving the three date columns to the front, and registers them for BB2Node rows. It
 * then adds a per-row description built from comments and notes, enables editing, and strikes
 * through cancelled items. The class is abstract, so concrete subclasses supply whatever
 * AbstractListUI still leaves open.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Font;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.CurrencyRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class WorkOrderItemListUI
    extends AbstractListUI {

  public WorkOrderItemListUI() {
    super();
  }

  /**
   * Passes needQuickSearch straight to AbstractListUI; the no-argument constructor leaves that
   * choice to the base class default.
   */
  public WorkOrderItemListUI(boolean needQuickSearch) {
    super(needQuickSearch);
  }

  protected AbstractActionManager createActionManager() {
    // Each list instance gets its own WorkOrderItemActionManager bound to this UI.
    return new WorkOrderItemActionManager(this);
  }

  protected TTable createTable() {
    // Uses the default column order, with the date columns placed after the cost and accounting
    // columns rather than first.
    return initTable();
  }

  @Override
  public String getQuickSearchTitle(String searchText) {
    // The typed search text is substituted into the localized header pattern, so the title
    // reflects the current query.
    return WorkOrderUtil.getString(
        "WorkOrderHomePageByWOSearchPane.HeaderTitle", searchText);
  }

  @Override
  protected Class getVOClass() {
    // Rows of this list are expected to be WorkOrderItemListResult objects; the description
    // provider and strikethrough filter below both depend on that type.
    return WorkOrderItemListResult.class;
  }

  @Override
  public Font getValueFont() {
    // Values and column headers both use the size-8 fonts from PrintConstant.
    return PrintConstant.VALUE_FONT_8;
  }

  @Override
  public Font getColunmFont() {
    return PrintConstant.TITLE_FONT_8;
  }

  public static HyperElementWithDescriptionTable initTable() {
    return initTable(false);
  }

  /**
   * Variant for date-oriented views: Start, Due and Completed Date become the first three columns.
   */
  public static HyperElementWithDescriptionTable initTableByDate() {
    return initTable(true);
  }

  private static HyperElementWithDescriptionTable initTable(boolean isByDate) {
    // The anonymous subclass supplies the extra description text shown in the table's extend
    // column for each row.
    HyperElementWithDescriptionTable table = new HyperElementWithDescriptionTable() {// 带有extend column的table
      public Map<String, String> getDescriptionForRow(BB2Node node) {
        // The node's user object must be a WorkOrderItemListResult; any other type fails this
        // cast.
        WorkOrderItemListResult itemVo = (WorkOrderItemListResult) node.getUserObject();
        // Only non-empty fields are added, so an item with neither comments nor notes yields an
        // empty map, while one with only notes yields a single entry.
        Map<String, String> result = new HashMap<String, String>();
        if (!ClientUtil.isNullObject(itemVo.getComments())) {
          result.put(comments, itemVo.getComments());
        }
        if (!ClientUtil.isNullObject(itemVo.getNotes())) {
          result.put(notes, itemVo.getNotes());
        }
        return result;
      }
    };
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    // Date columns are added either here or after the company unit column, never both; with
    // isByDate false the order runs WO Number, WO Item, Part Number through Company Unit, then the
    // three dates, then Status and Mfg Status.
    if (isByDate) {
      attributes.add(HyperElementTable.createClientProperty("bb2.startDate", WorkOrderUtil.getString("WorkOrderItemListResult.StartDate"),
                                          false, new DateRenderer(), 9));
      attributes.add(HyperElementTable.createClientProperty("bb2.dueDate", WorkOrderUtil.getString("WorkOrderItemListResult.DueDate"),
                                          false, new DateRenderer(), 9));
      attributes.add(HyperElementTable.createClientProperty("bb2.completedDate", WorkOrderUtil.getString("WorkOrderItemListResult.CompletedDate"),
                                          false, new DateRenderer(), 9));
    }

    // The key builds one OrderAndStatus value from woItemPk.workOrderNumber and status, and
    // WORenderer draws that combined value in a single column.
    attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderAndStatus(java.lang.String,java.lang.String):woItemPk.workOrderNumber+status",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.WONumber"), false,
                                        new WORenderer(), 8));
    attributes.add(HyperElementTable.createClientProperty("bb2.woItemPk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WOItem"),
                                        false, new CenteredRenderer(), 5));
    // Likewise builds a BB2Part from partPk and partFrom for BB2PartRenderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part(com.obriren.bb2.common.PartPK,java.lang.String):partPk+partFrom",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.PartNumber"),
                                        false, new BB2PartRenderer(), 12));
    // Unlike the other columns, this one passes a second boolean flag instead of a renderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.partDesc", WorkOrderUtil.getString("WorkOrderItemListResult.Description"), false, true, 30));
    // The four quantity columns (Qty, Qty Asm, To Be Asm, Can Asm) share RightRenderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.qty", WorkOrderUtil.getString("WorkOrderItemListResult.Qty"), false,
                                        new RightRenderer(), 8));
    attributes.add(HyperElementTable.createClientProperty("bb2.asm", WorkOrderUtil.getString("WorkOrderItemListResult.QtyAsm"), false,
                                        new RightRenderer(), 8));
    attributes.add(HyperElementTable.createClientProperty("bb2.toBeAsm", WorkOrderUtil.getString("WorkOrderItemListResult.ToBeAsm"), false,
                                        new RightRenderer(), 8));
    attributes.add(HyperElementTable.createClientProperty("bb2.canAsm", WorkOrderUtil.getString("WorkOrderItemListResult.CanAsm"), false,
                                        new RightRenderer(), 8));
    attributes.add(HyperElementTable.createClientProperty("bb2.vendorId", WorkOrderUtil.getString("WorkOrderItemListResult.Vendor"), false,
                                        new VendorRenderer(), 7));
    // Priority, project, originator, the two related-document columns and the extended price pass
    // no renderer, so the table shows them with its own default.
    attributes.add(HyperElementTable.createClientProperty("bb2.priority",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.Priority"),
                                        false, 10));
    attributes.add(HyperElementTable.createClientProperty("bb2.project",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.Project"),
                                        false, 10));
    ElementAttribute attribute;
    attribute = HyperElementTable.createClientProperty("bb2.originator",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.Originator"),
                                        false, 10);
    
    attributes.add(attribute);

    attributes.add(HyperElementTable.createClientProperty("bb2.orderRelatedDoc",
                                        WorkOrderUtil.getString("WorkOrderItemsTable.OrderRelateDoc"),
                                        false, 10));
    attributes.add(HyperElementTable.createClientProperty("bb2.relatedDoc",
                                        WorkOrderUtil.getString("WorkOrderItemsTable.RelateDoc"),
                                        false, 10));
    // Unit cost goes through ControlledDecimalRenderer, whereas the extended price column that
    // follows does not.
    attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.costPerUnit"),
                                        false, new ControlledDecimalRenderer(), 10));
    attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.extendPrice"),
                                        false, 10));
    attributes.add(HyperElementTable.createClientProperty("bb2.currency",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.currency"),
                                        false, new CurrencyRenderer(), 10));
    attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.AccountNumber"),
                                        false, new ChartOfAccountRenderer(), 5));
    attributes.add(HyperElementTable.createClientProperty("bb2.companyUnitId",
                                        WorkOrderUtil.getString("WorkOrderItemListResult.CompanyUnit"),
                                        false, new CompanyUnitRenderer(), 5));

    if (!isByDate) {
      attributes.add(HyperElementTable.createClientProperty("bb2.startDate", WorkOrderUtil.getString("WorkOrderItemListResult.StartDate"),
                                          false, new DateRenderer(), 9));
      attributes.add(HyperElementTable.createClientProperty("bb2.dueDate", WorkOrderUtil.getString("WorkOrderItemListResult.DueDate"),
                                          false, new DateRenderer(), 9));
      attributes.add(HyperElementTable.createClientProperty("bb2.completedDate", WorkOrderUtil.getString("WorkOrderItemListResult.CompletedDate"),
                                          false, new DateRenderer(), 9));
    }

    attributes.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderItemListResult.Status"), false,
                                        new StatusRenderer(), 9));
    attributes.add(HyperElementTable.createClientProperty(
      "bb2.mfgStatus", WorkOrderUtil.getString("WorkOrderItemListResult.ManStatus"), false,
      new StatusRenderer(), 9));
    // The column list takes effect only once registered for BB2Node, the element class whose user
    // object the description provider reads.
    table.registerElementClassAttributes(BB2Node.class, attributes);
    table.initExtendColumn();
    table.setEditable(true);

    StrikethroughFilter filter = new StrikethroughFilter() {
      public boolean needStrikethrough(Object obj) {
        // Objects of any other type are never struck through.
        if (obj instanceof WorkOrderItemListResult) {
          WorkOrderItemListResult result = (WorkOrderItemListResult) obj;
          // Exact, case-sensitive match: only status CANCELLED triggers strikethrough, so for
          // example COMPLETE or a lower-case cancelled is drawn normally.
          if (result.getStatus().equals("CANCELLED")) {
            return true;
          }
        }
        return false;
      }
    };
    table.setStrikethroughFilter(filter);

    return table;
  }

}
