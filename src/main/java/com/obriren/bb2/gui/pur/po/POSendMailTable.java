/*
 * The attachment table for the PO mail view: each row is a BB2Node whose name, extension, size and
 * drawing client properties fill the file name, extension, size and document columns after a
 * checkbox column. Clicking the document cell writes that row's bytes to a file and opens it.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class POSendMailTable extends HyperElementTable {
    public POSendMailTable(){
        ArrayList<ElementAttribute> attributes = getSelectableAttributes(PurchasingUtil.getString("POSendMailTable.Checked"), true, true);

        attributes.add(createClientProperty("name", PurchasingUtil.getString("POSendMailTable.FileName"), false));
        attributes.add(createClientProperty("extension", PurchasingUtil.getString("POSendMailTable.Extension"), false));
        attributes.add(createClientProperty("size", PurchasingUtil.getString("POSendMailTable.Size"), false, Long.class, new NumberRenderer()));
        attributes.add(createClientProperty("drawing", PurchasingUtil.getString("POSendMailTable.Document"), false, new DownloadRenderer()));

        registerElementClassAttributes( BB2Node.class, attributes);
        initExtendColumn();

        this.setHyperAction("drawing", new HyperLinkAction(){
            public void hyperLinkClicked(int row, int column, Object value){
                // The casts expect each row to hold a String name and extension and a byte array
                // drawing, as sendMail in POMessageUI stores them.
                BB2Node node = (BB2Node) POSendMailTable.this.getElementByRowIndex(row);
                String fileName =( String) node.getClientProperty("name");
                String extension = ( String) node.getClientProperty("extension");
                byte[] content = ( byte[]) node.getClientProperty("drawing");
                ClientUtil.createAndOpenFile( POSendMailTable.this, fileName, extension, content);
            }
        });
    }

}
