/*
 * Defines the columns of the quote-item selection table used by the add-from-quote dialog. Each
 * column is an attribute keyed by a property name with the prefix "bb2.", in three groups: item
 * identity first, then quote price, currency and discount, then the matching contract price
 * values. The whole list is registered for BB2Node elements.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BB2NumberRenderer;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.MfgPartEditor;
import com.obriren.bb2.gui.swing.renderer.MfgPartRenderer;
import com.obriren.bb2.gui.swing.renderer.QuoteItemHighLightRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ContractPriceAddFromQuoteTable extends HyperElementTable
{
    public ContractPriceAddFromQuoteTable()
    {
        String pre = "bb2.";
        // The list starts from getSelectableAttributes(true, false), and every column below is
        // appended after whatever that supplies.
        ArrayList<ElementAttribute> att = getSelectableAttributes(true, false);
        
        att.add(createClientProperty(pre + "quoteItemNumber",SalesUtil.getString("ContractPriceAddFromQuotePane.QuoteItem"), false, new QuoteItemHighLightRenderer()));
        // This column shows the part built from three properties joined by '+': partNumber,
        // partType and partFrom.
        att.add(createClientProperty(pre + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",SalesUtil.getString("ContractPriceAddFromQuotePane.Part"), false, new BB2PartRenderer()));
        att.add(createClientProperty(pre + "description",SalesUtil.getString("ContractPriceAddFromQuotePane.Description"), false, false));
        att.add(createClientProperty(pre + "customerID",SalesUtil.getString("ContractPriceAddFromQuotePane.CustomerID"), false, new CVAddressRenderer()));
        // This is the only column given String as a value class and an editor class name, and the
        // only one whose third argument is true.
        att.add(createClientProperty(pre + "mfgPartNumbers",SalesUtil.getString("ContractPriceAddFromQuotePane.mfgPartNumbers"), 
                true,String.class, new MfgPartRenderer(),MfgPartEditor.class.getName()));
        att.add(createClientProperty(pre + "validThru",SalesUtil.getString("ContractPriceAddFromQuotePane.ValidThru"), false,false));
        
        // The quote and contract price groups use the same currency label key, so both currency
        // columns carry the same heading.
        att.add(createClientProperty(pre + "quoteListPrice",SalesUtil.getString("ContractPriceAddFromQuotePane.QuoteListPrice"), false, new ControlledDecimalRenderer()));
        att.add(createClientProperty(pre + "quoteCurrency", SalesUtil.getString("ContractPriceAddFromQuotePane.Currency"), false, false));
        att.add(createClientProperty(pre + "quoteDiscount",SalesUtil.getString("ContractPriceAddFromQuotePane.QuoteDiscount"), false, new BB2NumberRenderer()));
        
        att.add(createClientProperty(pre + "cpiListPrice",SalesUtil.getString("ContractPriceAddFromQuotePane.CPListPrice"), false, new ControlledDecimalRenderer()));
        att.add(createClientProperty(pre + "cpiCurrency",SalesUtil.getString("ContractPriceAddFromQuotePane.Currency"), false, false));
        att.add(createClientProperty(pre + "cpiDiscount",SalesUtil.getString("ContractPriceAddFromQuotePane.CPDiscount"), false, new BB2NumberRenderer()));
        
        registerElementClassAttributes(BB2Node.class, att);
        
        initExtendColumn();
        setEditable(true);
    }
}
