/*
 * Abstract list of RMA receiver item rows. It supplies the RMA action manager, a fixed header
 * title, and a table whose columns come from the configured attributes of
 * RMAReceiverItemListResult. Subclasses provide the data.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import twaver.table.TTable;

public abstract class RmaReceivingBySOItemListUI extends AbstractListUI 
{

    /**
      * created specified ActionManager
      *
     */
    protected AbstractActionManager createActionManager(){
       return new RmaActionManager(this);
    }
        
    /**
      * Returns the headerTitle
      *
     */
    public String getHeaderTitle(){
       return SalesUtil.getString("RmaListUI.RMAReciverTitle");
    }   
    
    protected Class getVOClass(){
       return RMAReceiverItemListResult.class;
    }
    
    public TTable createTable(){
       HyperElementTable table = new HyperElementTable();
       // Columns are generated from the configuration for getVOClass, so changing that class
       // changes the table's columns.
       table.registerElementClassAttributes(ConfigurationBuilder.getElementTableAttribute(null,getVOClass()));
       table.initExtendColumn();
       // The first column is built but hidden from the user.
       table.getColumnByIndex(0).setVisible(false);
       return table;        
    }
}
