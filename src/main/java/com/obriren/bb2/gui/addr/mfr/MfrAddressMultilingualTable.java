/*
 * Sets up the columns of a multilingual address table. Eight attributes are used: language, name,
 * two address lines, city, state, zip and country, with headers taken from the
 * CVAddressMultilingualTable resource keys. They are registered for BB2Node before
 * initExtendColumn is called. The manufacturer table therefore shares header texts with the
 * customer/vendor one.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class MfrAddressMultilingualTable extends HyperElementTable {
    public MfrAddressMultilingualTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Only the language column gets a CenteredRenderer; the others are created without a
        // renderer argument.
        attributes.add(HyperElementTable.
                       createClientProperty("bb2.pk.language",
                                            AddressUtil.getString(
                                                    "CVAddressMultilingualTable.Language"),
                                            false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.name",
                AddressUtil.getString("CVAddressMultilingualTable.Name"), false));
        attributes.add(HyperElementTable.
                       createClientProperty("bb2.addressOne",
                                            AddressUtil.getString(
                                                    "CVAddressMultilingualTable.Address"),
                                            false));
        attributes.add(HyperElementTable.
                       createClientProperty("bb2.addressTwo",
                                            AddressUtil.getString(
                                                    "CVAddressMultilingualTable.Address2"),
                                            false));
        attributes.add(HyperElementTable.createClientProperty("bb2.city",
                AddressUtil.getString("CVAddressMultilingualTable.City"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.state",
                AddressUtil.getString("CVAddressMultilingualTable.State"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.zip",
                AddressUtil.getString("CVAddressMultilingualTable.Zip"), false));
        attributes.add(HyperElementTable.
                       createClientProperty("bb2.country",
                                            AddressUtil.getString(
                                                    "CVAddressMultilingualTable.Country"),
                                            false));
        // All eight attributes are registered under BB2Node as one list, before the extend-column
        // setup runs.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
