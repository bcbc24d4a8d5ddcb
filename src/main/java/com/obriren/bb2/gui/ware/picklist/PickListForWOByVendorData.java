/*
 * Pairs a vendor ID with its collection of work-order pick-list results; the getters and setters
 * hand the stored references back and forth unchanged.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WoItemPickListResult;

import java.util.Collection;

public class PickListForWOByVendorData {
        /**
         * A no-argument instance starts with an empty vendor ID and a null item collection, so
         * callers reading getItems must expect null.
         */
        String vendorId = "";
        Collection<WoItemPickListResult> items = null;

        public PickListForWOByVendorData() {
        }

        public PickListForWOByVendorData(String vendorId, Collection<WoItemPickListResult> items) {
            this.vendorId = vendorId;
            this.items = items;
        }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public Collection<WoItemPickListResult> getItems() {
        return items;
    }

    public void setItems(Collection<WoItemPickListResult> items) {
        this.items = items;
    }
}
