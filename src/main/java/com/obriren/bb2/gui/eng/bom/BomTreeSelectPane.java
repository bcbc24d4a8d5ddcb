/*
 * Wraps a BomWithInventoryTreeTable showing a bill of materials tree so the user can pick items
 * and set how many assemblies are wanted. Each constructor loads the table from a result or a bill
 * key, roots the visible tree at the first data-box root, preselects every item with a nonzero
 * per-unit "qty", and then lays out the panel. The quantity text field goes to the table and is
 * also read by the refresh step. Refresh turns that ordered quantity into a "bb2.partQuantity" on
 * every node, top-down through the tree. Select-all and unselect-all walk the whole data box, and
 * Enter in the option bar runs refresh like the button does.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.workorder.SetupWorkOrderItemUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.Element;
import twaver.VisibleFilter;

public class BomTreeSelectPane extends JPanel
{
	BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    BomWithInventoryTreeTable table;
    JPanel centerPane = new JPanel(new BorderLayout());
    JLabel lbQty = new JLabel();
    /**
     * The same field goes to the table constructor, so the table and btnRefresh_Action read one
     * value; it starts at 1.0000.
     */
    JTextField txtQty = new JTextField("1.0000", 10);
    BB2UIButton btnRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
        public BomTreeSelectPane(BillOnHandWithPartInfoResult result){
                this(result, true);
        }
        public BomTreeSelectPane(BillOnHandWithPartInfoResult result, boolean showSpare){
                this(result, showSpare, false);
        }
        /**
         * When showSpare is false, the spare column is hidden and spare-part rows are filtered
         * out; replace chooses between hiding the replace column and making it editable with the
         * work-order replacement editor.
         */
        public BomTreeSelectPane(BillOnHandWithPartInfoResult result, boolean showSpare, boolean replace){
                table = new BomWithInventoryTreeTable(txtQty, true);
                table.getTree().setTTreeSelectionMode(1);
                table.setRoot(result);
                table.setEditable(true);
                if(!showSpare){
                        // The lookup is checked for null because the table may not have this
                        // column, and hiding a missing column would throw.
                        if(table.getColumnByName("bb2.sparePart") != null)
                          table.getColumnByName("bb2.sparePart").setVisible(false);
                        // hide items that are spare parts
                        table.addVisibleFilter(new VisibleFilter(){
                                public boolean isVisible(Element arg0)
                                {
                                        // The filter casts each element's user object, so every
                                        // element it checks must carry a
                                        // BillItemOnHandWithPartInfoResult; an item counts as
                                        // spare when its spare-part value is non-null and not the
                                        // empty string.
                                        BillItemOnHandWithPartInfoResult itemResult = (BillItemOnHandWithPartInfoResult) arg0.getUserObject();
                                        if(itemResult.getSparePart() != null && !"".equals(itemResult.getSparePart())){
                                                return false;
                                        }
                                        return true;
                                }
                                
                        });
                }
                if(!replace){
                        if(table.getColumnByName("replace") != null)
                          table.getColumnByName("replace").setVisible(false);
                }
                else{
                        if(table.getColumnByName("replace") != null){
                                table.getColumnByName("replace").setEditable(true);
                                table.getColumnByName("replace").setCellEditor(new SetupWorkOrderItemUI.BillItemReplaceForSetupWOEditor());
                        }
                }
                // Only the first root element becomes the tree root; if there are none, the tree
                // keeps its default root.
                Collection myTree = table.getDataBox().getRootElements();
                if(myTree !=null && myTree.size() > 0)
                  table.getTree().setRootElement((BB2Node) myTree.iterator().next());
                // Preselection runs before init, so the panel first appears with all
                // nonzero-quantity items already selected.
                btnSelectAll_Action();
                init();
        }
        public BomTreeSelectPane(BillPK billPK){
                table = new BomWithInventoryTreeTable(txtQty, true);
                table.getTree().setTTreeSelectionMode(1);
                table.setRoot(billPK);
                table.setEditable(true);
                
                Collection myTree = table.getDataBox().getRootElements();
                if(myTree !=null && myTree.size() > 0)
                  table.getTree().setRootElement((BB2Node) myTree.iterator().next());
                btnSelectAll_Action();
                init();
        }
        private void init(){
                lbQty.setText(EngineeringUtil.getString("AddBomItemUI.Qty"));
                btnRefresh.setText(EngineeringUtil.getString("BomTreeSelectPane.RefreshQty"));
                btnSelectAll.setText(EngineeringUtil.getString("BomTreeSelectPane.SelectAll"));
                btnUnSelectAll.setText(EngineeringUtil.getString("BomTreeSelectPane.UnSelectAll"));                
                this.setLayout(borderLayout1);
                jPanel1.setLayout(borderLayout2);
                this.add(jPanel1, BorderLayout.CENTER);
                jScrollPane1.getViewport().add(table);
                jPanel1.add(jScrollPane1, BorderLayout.CENTER);
                this.add(centerPane, java.awt.BorderLayout.NORTH);
                // Five columns and one row with 5-pixel gaps; each component below is placed by a
                // "column,row" constraint string.
                JPanel optionPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -2.0, -2.0, -2.0, -2.0}, new double[]{-2.0}, 5, 5));
                optionPane.add(lbQty, "0,0");
                optionPane.add(txtQty, "1,0");
                optionPane.add(btnRefresh, "2,0");
                optionPane.add(btnSelectAll, "3,0");
                optionPane.add(btnUnSelectAll, "4,0");
                centerPane.add(optionPane, BorderLayout.WEST);
                btnRefresh.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                                btnRefresh_Action();
                        }
                        
                });
                btnSelectAll.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                                btnSelectAll_Action();
                        }
                        
                });                
                btnUnSelectAll.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                                btnUnSelectAll_Action();
                        }
                        
                });
                // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Enter trigger refresh while focus is in
                // txtQty or any other child of centerPane.
                InputMap imap = centerPane.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
                ActionMap amap = centerPane.getActionMap();
                amap.put("Enter", new AbstractAction(){
                        public void actionPerformed(ActionEvent event)
                        {
                                btnRefresh_Action();
                        }
                });
        }
        // recalculates every item quantity from the ordered quantity and the per-unit "qty" down the tree
        void btnRefresh_Action() {
                // The field is checked as a number first, and nothing is recalculated if the check
                // fails.
                if(!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this, true))
                  return;
                // Commas are stripped before parsing, so "1,250.5" becomes 1250.5.
                BigDecimal qtyOrdered = new BigDecimal(txtQty.getText().replaceAll(",",""));
                // This needs at least one root in the data box, because get(0) is called; only the
                // children of that first root are top-level BOM items.
                List roots = ((BB2Node) table.getDataBox().getRootElements().get(0)).getChildren();
                Iterator it = roots.iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
                        // A top-level item's quantity is its per-unit qty times the ordered
                        // quantity, rounded half-up to 4 places; for example, qty 2 with 3 ordered
                        // gives 6.0000.
                        node.putClientProperty("bb2.partQuantity", qty.multiply(qtyOrdered).setScale(4, BigDecimal.ROUND_HALF_UP));
                        refreshChild(node);
                }
        }
        
        /**
         * Walks the tree depth-first, giving each node its qty times its parent's
         * "bb2.partQuantity". The parent is always written before this recursion, so it reads a
         * fresh value; for example, a parent at 6.0000 and a child qty of 0.5 give 3.0000.
         */
        private void refreshChild(BB2Node child){
                if(child.childrenSize() == 0) return;
                Iterator it = child.getChildren().iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        BigDecimal qtyOrdered = (BigDecimal) ((BB2Node)node.getParent()).getClientProperty("bb2.partQuantity");
                        BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
                        node.putClientProperty("bb2.partQuantity", qty.multiply(qtyOrdered).setScale(4, BigDecimal.ROUND_HALF_UP));
                        refreshChild(node);
                }
        }
        
        /**
         * Selects each non-root node whose qty is present and not zero. compareTo is used, so 0.00
         * also counts as zero. Selections already made are left in place.
         */
        void btnSelectAll_Action()
        {
                Iterator it = table.getDataBox().iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        if(node.getParent() == null) continue;                        
                        BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
                        if(qty != null && qty.compareTo(BigDecimal.ZERO) != 0)
                          node.setSelected(true);
                }
        }
        /**
         * Clears every node except the root, which both bulk actions skip.
         */
        void btnUnSelectAll_Action()
        {
                Iterator it = table.getDataBox().iterator();
                while(it.hasNext())
                {
                        BB2Node node = (BB2Node) it.next();
                        if(node.getParent() == null) continue;
                        node.setSelected(false);
                }
        }
        public BomWithInventoryTreeTable getTable(){
                return table;
        }
        
        
}
