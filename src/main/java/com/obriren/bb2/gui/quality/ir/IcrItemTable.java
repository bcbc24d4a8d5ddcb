/*
 * Builds the table of inspection conformance report items, with columns bound to "bb2."-prefixed
 * node properties. A listener on the data box keeps the rejected quantity equal to the checked
 * quantity minus the qualified quantity whenever either of those is edited. It rejects negative
 * values and any qualified count above the checked count by showing a message and writing back the
 * old value. The item-number column opens the item's detail UI when clicked.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class IcrItemTable extends HyperElementTable {
    
    /**
     * Set while the listener writes properties back to the node, so the change events those writes
     * trigger return at once instead of recursing.
     */
    boolean isUpdate = false;
    
    public IcrItemTable() {
        this(false);
    }
    
	/**
	 * The editable flag applies only to the check and qualified quantities, inspector, check date
	 * and comments. The two reference-document columns are always editable, and rejected quantity,
	 * status and the part columns never are.
	 */
	public IcrItemTable(boolean editable) {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
 
        attributes.add(HyperElementTable.createClientProperty(prefix + "pk.icrItemNumber", QualityUtil.getString("RfqItemMfrTable.Item"), false, new IcrItemRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", QualityUtil.getString("RfqItemMfrTable.partNumber"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "partDescription", QualityUtil.getString("RfqItemMfrTable.description"), false, true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "partRevision", QualityUtil.getString("RfqItemMfrTable.partRevision"), false));

        attributes.add(HyperElementTable.createClientProperty(prefix + "qtyCheck", QualityUtil.getString("RfqItemMfrTable.qtyCheck"), editable, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "qtyQualified", QualityUtil.getString("RfqItemMfrTable.qtyQualified"), editable, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "qtyReject", QualityUtil.getString("RfqItemMfrTable.qtyReject"), false, new NumberRenderer()));
        
        attributes.add(HyperElementTable.createClientProperty(prefix + "inspector", QualityUtil.getString("RfqItemMfrTable.inspector"), editable));
        attributes.add(HyperElementTable.createClientProperty(prefix + "dateCheck", QualityUtil.getString("PoSurveyReportItemTable.dateCheck"), editable, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "refDoc1:refDocOnes", QualityUtil.getString("IcrItemTable.refDoc1"), true,null,new BB2RefdocRenderer(),BB2RefDocEditor.class.getName()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "refDoc2:refDocTwoes", QualityUtil.getString("IcrItemTable.refDoc2"), true,null, new BB2RefdocRenderer(),BB2RefDocEditor.class.getName()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "status", QualityUtil.getString("RfqItemMfrTable.status"), false, new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "comments", QualityUtil.getString("RfqItemMfrTable.comments"), editable, true));


        registerElementClassAttributes(attributes);
        initExtendColumn();

        // Editing is switched on for the whole table; the per-column flags above decide which
        // cells can really change.
        setEditable(true);
        this.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
                if(isUpdate) return;
                String prefix = "bb2.";
                String propertyName = TWaverUtil.getPropertyName(evt);
                BB2Node node = (BB2Node) evt.getSource();
                // Example: with 8 qualified, changing the check quantity to 12 sets reject to 4.
                // Changing it from 10 to 5 shows a message, restores 10, and sets reject to 10 − 8
                // = 2.
                if(propertyName.equals(prefix+"qtyCheck")){
                    isUpdate = true;
                    BigDecimal qq = (BigDecimal) node.getClientProperty(prefix+"qtyQualified");
                    BigDecimal qr = (BigDecimal) evt.getNewValue();
                    // A negative check quantity is put back to its old value, but the comparison
                    // below still uses the negative value that was entered.
                    if(qr.compareTo(BigDecimal.ZERO)<0){
                        CommonUI.showMessage(IcrItemTable.this, QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanZero"));
                        BigDecimal oldQr = (BigDecimal) evt.getOldValue();
                        node.putClientProperty(prefix+"qtyCheck",oldQr);
                    }
                    if(qq.compareTo(qr)>0){
                        CommonUI.showMessage(IcrItemTable.this, QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanQuantityCheck"));
                        BigDecimal oldQr = (BigDecimal) evt.getOldValue();
                        node.putClientProperty(prefix+"qtyCheck",oldQr);
                        node.putClientProperty(prefix+"qtyReject",oldQr.subtract(qq));
                    }else{
                        node.putClientProperty(prefix+"qtyReject",qr.subtract(qq));
                    }
                    isUpdate = false;
                }
                // Example: with a check quantity of 10, entering 3 qualified sets reject to 7.
                // Entering 12 shows a message, restores the old qualified value (say 6), and sets
                // reject to 10 − 6 = 4.
                if(propertyName.equals(prefix+"qtyQualified")){
                    isUpdate = true;
                    BigDecimal qr = (BigDecimal) node.getClientProperty(prefix+"qtyCheck");
                    BigDecimal qq = (BigDecimal) evt.getNewValue();
                    // A negative entry is replaced by the old value, which then takes part in the
                    // comparison below whenever it is not null.
                    if(qq.compareTo(BigDecimal.ZERO)<0){ 
                        CommonUI.showMessage(IcrItemTable.this, QualityUtil.getString("IcrAddItemPane.QuantityQualifiedCantbeSmallerthanZero"));
                        BigDecimal oldQq = (BigDecimal) evt.getOldValue();
                        node.putClientProperty(prefix+"qtyQualified",oldQq);
                        // the rejected quantity is computed from the restored value
                        if(oldQq != null){
                            qq = oldQq;
                        }
                    }
                    if(qq.compareTo(qr)>0){
                        CommonUI.showMessage(IcrItemTable.this, QualityUtil.getString("IcrAddItemPane.QuantityQualifiedCantbeBiggerthanQuantityCheck"));
                        BigDecimal oldQr = (BigDecimal) evt.getOldValue();
                        node.putClientProperty(prefix+"qtyQualified",oldQr);
                        node.putClientProperty(prefix+"qtyReject",qr.subtract(oldQr));
                    }else{
                        node.putClientProperty(prefix+"qtyReject",qr.subtract(qq));
                    }
                    isUpdate= false;
                }
            }
        });
    }
    
    /**
     * Clicking an item-number cell passes the row's item key to the action manager, which opens
     * that item's detail UI.
     */
    public static class IcrItemRenderer extends  CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component parent, Object value) {
            InspectionConformanceReportItemVO item = (InspectionConformanceReportItemVO) value;
            IcrActionManager.showItemDetailUI(parent, item.getPk());
        }
    }
}
