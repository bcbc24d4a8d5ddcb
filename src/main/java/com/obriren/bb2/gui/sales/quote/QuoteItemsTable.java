/*
 * Shows the items of a quote as table rows, with one column per QuoteItemVO property plus
 * inventory columns (on hand, on order, on demand, MRP) that come from a separate server lookup.
 * installTableData first gathers the distinct parts of the incoming items and fetches their
 * inventory in one call into onhandMap. Only then does it hand the data to the superclass. The
 * DataBox listener registered in init() reads that map as each row element is added, so the map
 * must be filled before super.installTableData runs. isCellEditable also opens the
 * reference-document column for editing, and getDescriptionForRow supplies each row's description,
 * comments and notes.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CostRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class QuoteItemsTable extends HyperElementWithDescriptionTable {

  /**
   * Inventory results keyed by part; the map is rebuilt on each installTableData call and read by
   * the elementAdded listener. A row whose part has no entry gets no inventory values.
   */
  private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();

  public QuoteItemsTable() {
    super();
    init();
  }

  private void init() {

    // Columns are registered in the order their attributes are added to this list.
    ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();

    ElementAttribute at = createClientProperty("bb2.pk.quoteItemNumber", SalesUtil.getString(
        "QuoteItemsTable.Item"), false, new QuoteItemDetailRenderer());
    list.add(at);
    at = createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", SalesUtil.getString(
        "QuoteItemsTable.Part"), false, new BB2PartWithoutPARenderer());
    list.add(at);

    at = createClientProperty("bb2.partType", SalesUtil.getString("SalesOrderItemsTable.Type"), false, new CenteredRenderer());
    list.add(at);

    at = createClientProperty("bb2.revision", SalesUtil.getString(
        "QuoteItemsTable.Rev"), false, new RevRenderer());
    list.add(at);
    at = createClientProperty("bb2.dwg", SalesUtil.getString(
        "QuoteItemsTable.DWG"), false, new DwgRenderer());
    list.add(at);
    at = createClientProperty("bb2.quoteQuantity", SalesUtil.getString(
        "QuoteItemsTable.Qty"), false, new RightRenderer());
    list.add(at);
    at = createClientProperty("onHand", BB2Translator.getString(
        "OnHand"), false, new OnHandRenderer());
    list.add(at);
    at = createClientProperty("onOrder", BB2Translator.getString(
        "OnOrder"), false, new OnOrderRenderer());
    list.add(at);
    at = createClientProperty("onDemand", BB2Translator.getString(
        "OnDemand"), false, new OnDemandRenderer());
    list.add(at);
    at = createClientProperty("MRP", BB2Translator.getString(
        "MRP"), false, new MRPRenderer());
    list.add(at);

    /**
     * to get the data of onhand... data.
     */
    getDataBox().addDataBoxListener(new DataBoxAdapter() {
      // Rebuilds the key from the same three fields (part number, part type, part from) that
      // installTableData uses, so a row finds the result fetched for its part. Rows for parts the
      // server did not return keep these properties unset.
      public void elementAdded(DataBoxEvent event) {
        QuoteItemVO item = (QuoteItemVO) event.getElement().getUserObject();
        BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
        BB2PartInventoryResult result = onhandMap.get(part);
        if(result != null) {
          event.getElement().putClientProperty("onHand", result.getOnhand());
          event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
          event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
          // MRP gets a fixed marker string rather than a quantity; the MRP column is bound to this
          // property.
          event.getElement().putClientProperty("MRP", "MRP");
        }
      }
    });

    at = createClientProperty("bb2.unit", SalesUtil.getString(
        "QuoteItemsTable.Unit"), false, new CenteredRenderer());
    list.add(at);
    at = createClientProperty("bb2.pricePerUnit",
                              SalesUtil.getString(
                                  "QuoteItemsTable.PricePerUnit"), false,
                              new ControlledDecimalRenderer());
    list.add(at);

    // Tax
    at = createClientProperty("bb2.taxRate",
        WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer());
    list.add(at);
    at = createClientProperty("bb2.discount", SalesUtil.getString(
        "QuoteItemsTable.Disc"), false, new RightRenderer());
    list.add(at);
    at = createClientProperty("bb2.extendPrice", SalesUtil.getString(
        "QuoteItemsTable.ExtPrice"), false, new NumberwithTwoRenderer());
    list.add(at);

    at = createClientProperty("bb2.delivery", SalesUtil.getString(
        "QuoteItemsTable.ShipDateARO"), false);
    list.add(at);

     at = createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):quoteItemManufacturer",
                                SalesUtil.getString("QuoteItemsTable.Manufacturer"), false, new TextAreaRenderer(), true, false, true);
    list.add(at);

    // This is the only column given an editor, BB2RefDocEditor, which is passed by class name;
    // isCellEditable also forces this column to be editable.
    at = createClientProperty(
        "bb2.refDoc2:refDocTwoes",
        SalesUtil.getString("QuoteItemsTable.RefDoc2"),
        true,
        null,
        new BB2RefdocRenderer(),
        BB2RefDocEditor.class.getName());

    list.add(at);
    at = createClientProperty(
        "bb2.Object:com.obriren.bb2.gui.base.StatusAndShipVia(java.lang.String,java.lang.String):status+shipVia", SalesUtil.getString(
        "QuoteItemsTable.Status"), false, null, false, false, true);
    list.add(at);
    
    
    // Margin column
    at = createClientProperty(
    	        "bb2.Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent", SalesUtil.getString(
    	        "SalesOrderItemsTable.Margin", CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false, new CostRenderer(), false, false, true);
    	    list.add(at);
    // standard cost margin column
    at = createClientProperty(
    	        "bb2.Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost", SalesUtil.getString(
    			        "SalesOrderItemsTable.MarginByStdCost", CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false, new CostRenderer(), false, false, true);
    	    list.add(at);
    // The attributes are registered for BB2Node elements before initExtendColumn runs.
    registerElementClassAttributes(BB2Node.class, list);
    initExtendColumn();
  }

  /**
   * The description is always put, even when it is null. Comments and notes are added only when
   * ClientUtil.isNullObject reports them as non-null, so readers of the map must handle missing
   * keys.
   */
  public Map<String, String> getDescriptionForRow(BB2Node node) {
    QuoteItemVO itemVo = (QuoteItemVO) node.getUserObject();
    Map<String, String> result = new HashMap<String, String>();
    result.put(description, itemVo.getDescription());

    if (!ClientUtil.isNullObject(itemVo.getQuoteItemComments())) {
      result.put(comments, itemVo.getQuoteItemComments());
    }

    if (!ClientUtil.isNullObject(itemVo.getQuoteItemPrivateNotes())) {
      result.put(notes, itemVo.getQuoteItemPrivateNotes());
    }
    return result;
  }


  public boolean isCellEditable(int row, int column) {

    boolean b = super.isCellEditable(row, column);

    boolean specialCol = false;

    // Drops everything up to and including the first colon. For example,
    // "x:bb2.refDoc2:refDocTwoes" becomes "bb2.refDoc2:refDocTwoes", which matches. A name with no
    // colon is kept whole, because indexOf returns -1 and the substring starts at 0.
    String columnName = this.getTableModel().getPublishedColumn(column).
        getName();
    columnName = columnName.substring(columnName.indexOf(":") + 1,
                                      columnName.length());
    specialCol =  columnName.equals("bb2.refDoc2:refDocTwoes");

    // Same as returning b || specialCol: the superclass decides, except for the reference-document
    // column, which is always editable.
    if (!b && !specialCol) {
      return false;
    } else {
      return true;
    }
  }
  /**
   * Expects data to be a Set of QuoteItemVO; any other non-null type fails the cast below.
   */
  public void installTableData(Object data) {

    // Cleared first so results from earlier data never reach the new rows; with null data the map
    // stays empty.
    onhandMap.clear();
    if(!ClientUtil.isNullObject(data)) {
      // The HashSet removes duplicate parts, so two items for the same part send a single entry to
      // the server.
      HashSet<BB2Part> list = new HashSet<BB2Part>();
      for(Object o : (Set) data) {
        QuoteItemVO quoteItem = (QuoteItemVO) o;

        BB2Part part = new BB2Part(quoteItem.getPartNumber(), quoteItem.getPartType(), quoteItem.getPartFrom());
        list.add(part);
      }
      try {
        Collection result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
        if(!ClientUtil.isNullObject(result)) {
          for(Object o : result) {
            BB2PartInventoryResult item = (BB2PartInventoryResult) o;
            onhandMap.put(item.getPart(), item);
          }
        }
      } catch (ServerActionException e) {
        ClientUtil.showException(this, e);
      }
    }
    // Must come after onhandMap is filled, because adding elements here fires the elementAdded
    // listener that reads it.
    super.installTableData(data);
  }
}
