/*
 * Shows a check run as a tree table of payable items grouped under one folder row per vendor, with
 * a total row inside each vendor and a grand total row at the root. setVO builds the tree from a
 * set of item VOs and computes every total. The listener installed in the constructor then keeps
 * those totals in step as to-be-paid amounts are edited, and copies a check number typed on a
 * vendor row down to that vendor's items. isCellEditable and prepareRenderer share one test, so
 * that in columns 8 and 9 only item rows are editable and get a red border. setVO must run before
 * any to-be-paid edit, because the listener updates allTotalNode.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellRenderer;

import twaver.TDataBox;

public class APMakePaymentCheckRunTree extends HyperTTreeTable {

    private String TOTAL_STRING = AccountingUtil.getString("ARPrepaymentWiretransferListUI.Total");
    private String ID_STRING = AccountingUtil.getString("ARPrepaymentWiretransferListUI.ID");

    /**
     * Grand totals over every item; each setVO call rebuilds them from zero and copies them into
     * the grand total row.
     */
    private BigDecimal apTotal;
    private BigDecimal paidToDate = BigDecimal.ZERO;
    private BigDecimal due;
    private BigDecimal vendorTotal;
    private BigDecimal checkTotal;
    /**
     * Root-level grand total row; it stays null until setVO runs, and the to-be-paid listener
     * reads it.
     */
    private AccountPayableCheckRunItemVOAddNode allTotalNode = null;
    /**
     * Check numbers typed on vendor rows: each new number is added and the number it replaced is
     * removed once; getOldWireNum hands out this same vector.
     */
    private Vector<String> oldWireNum = new Vector<String>();
    private boolean isAP = false;

    public APMakePaymentCheckRunTree(TDataBox box,boolean isAP) {
        super(box);

        this.isAP = isAP;
        setElementClass(AccountPayableCheckRunItemVOAddNode.class);
        // The column layout and the tree column title come from the payment resources when isAP is
        // true, and from the prepayment ones otherwise.
        if(isAP){
	        registerElementClassXML(AccountPayableCheckRunItemVOAddNode.class,
	                "/com/obriren/bb2/gui/conf/resource/APAddCheckRunMakePayment.xml");
	        getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("APMakePaymentCheckRunTree.TreeColumnName"));
        }else{
            registerElementClassXML(AccountPayableCheckRunItemVOAddNode.class,
            "/com/obriren/bb2/gui/conf/resource/APAddCheckRunMakePrepayment.xml");
            getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("APPMakePaymentCheckRunTree.TreeColumnName"));
        }
        initExtendColumn();
        
        // As the names compared below show, client property changes reach this listener with the
        // key behind a CP: prefix, while putClientProperty uses the bare key.
        getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                AccountPayableCheckRunItemVOAddNode node = (AccountPayableCheckRunItemVOAddNode) evt.getSource();
                //wire number chanage -- change all sub items wirenum
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.checkNumber")) {
                    //if not a main node , return.
                    if(!ClientUtil.isNullObject(node.getApNumber()))
                        return;

                    //remember the new wire number.
                    oldWireNum.add((String)evt.getNewValue());

                    // Only children that carry an AP number receive the new check number; the
                    // vendor total row, which has none, is skipped.
                    for (Object o : node.getChildren()) {
                        AccountPayableCheckRunItemVOAddNode child = (AccountPayableCheckRunItemVOAddNode) o;
                        if (!ClientUtil.isNullObject(child.getClientProperty("bb2.pk.apNumber"))) {
                            child.putClientProperty("bb2.checkNumber", evt.getNewValue());
                        }
                    }
                    //when deleted the old number ,remove it
                    if(oldWireNum.contains(evt.getOldValue())){
                        // Vector.remove drops only the first matching entry, so a number that was
                        // used on two vendor rows stays listed once for each remaining use.
                        oldWireNum.remove(evt.getOldValue());
                    }
                    //wire to be paid changes, changed total one and wire total one.
                } else if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.toBePaid")) {
                    //if a main node , return.
                    if(ClientUtil.isNullObject(node.getApNumber()))
                        return;

                    // The edited item's parent is its vendor folder row, whose children are the
                    // vendor's items plus its total row.
                    AccountPayableCheckRunItemVOAddNode parent = (AccountPayableCheckRunItemVOAddNode) node.getParent();
                    BigDecimal singleTotal = null;
                                        String apNumber = (String) node.getClientProperty("bb2.pk.apNumber");
                    // This local due is the edited item's own amount due; it shadows the
                    // grand-total field of the same name.
                    BigDecimal due =(BigDecimal) node.getClientProperty("bb2.due");
                    // APP is tested before AP because every APP number also starts with AP. An
                    // amount above due stays only after a yes in the dialog; any other answer puts
                    // due back.
                    if(apNumber.toUpperCase().startsWith("APP")){
                        if(((BigDecimal) evt.getNewValue()).compareTo(due)>0){
                            // Putting due back fires this listener again before the outer run
                            // ends. With old 100, new 150 and due 120, the nested event adds 120 -
                            // 150 = -30 to the totals and the outer run adds 150 - 100 = 50. The
                            // net change is 20, the same as going from 100 straight to 120.
                            if(JOptionPane.showConfirmDialog(APMakePaymentCheckRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.Totalpaidishigherthantotaldue"))!=JOptionPane.YES_OPTION)
                                node.putClientProperty("bb2.toBePaid", due);
                        }
                        
                    }else if(apNumber.toUpperCase().startsWith("AP")){
                        if(((BigDecimal) evt.getNewValue()).compareTo(due)>0){
                            if(JOptionPane.showConfirmDialog(APMakePaymentCheckRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanAPPaymenttotal"))!=JOptionPane.YES_OPTION)
                                node.putClientProperty("bb2.toBePaid", due);
                        }
                    }else if(apNumber.toUpperCase().startsWith("DM")){
                        // A positive DM amount is refused with a message and due is restored. A DM
                        // amount below due stays only after a yes in the dialog.
                        if(((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO)>0){
                            CommonUI.showMessage(APMakePaymentCheckRunTree.this, AccountingUtil.getString("APMakePaymentCheckRunTree.Paymentshouldbenegative"));
                            node.putClientProperty("bb2.toBePaid", due);
                        }
                        if(((BigDecimal) evt.getNewValue()).compareTo(due)<0){
                            if(JOptionPane.showConfirmDialog(APMakePaymentCheckRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanAPPaymenttotal"))!=JOptionPane.YES_OPTION)
                                node.putClientProperty("bb2.toBePaid", due);
                        }
                    }
                    // The first child without an AP number is taken as the vendor total row. Its
                    // to-be-paid moves by new minus old: a total of 300, with an item going from
                    // 100 to 80, becomes 280.
                    for (Object o : parent.getChildren()) {
                        AccountPayableCheckRunItemVOAddNode child = (AccountPayableCheckRunItemVOAddNode) o;
                        if (!ClientUtil.isNullObject(child.getClientProperty("bb2.pk.apNumber"))) {
                            continue;
                        }
                        singleTotal = (BigDecimal) child.getClientProperty("bb2.toBePaid");
                        singleTotal = singleTotal.subtract((BigDecimal) evt.getOldValue());
                        singleTotal = singleTotal.add((BigDecimal) evt.getNewValue());
                        child.putClientProperty("bb2.toBePaid", singleTotal);
                        break;
                    }
                    //change all to paid.
                    BigDecimal allTotal = (BigDecimal) allTotalNode.getClientProperty("bb2.toBePaid");
                    allTotal = allTotal.subtract((BigDecimal) evt.getOldValue());
                    allTotal = allTotal.add((BigDecimal) evt.getNewValue());
                    allTotalNode.putClientProperty("bb2.toBePaid", allTotal);
                }
            }
        });
    }

    /**
     * Rebuilds the whole tree from a set of AccountPayableCheckRunItemVO, and the set's iteration
     * order decides the order of the items. An empty set leaves only the grand total row, with
     * every sum at zero.
     */
    public void setVO(Set set){

        checkTotal = BigDecimal.ZERO;
        vendorTotal = BigDecimal.ZERO;
        apTotal = BigDecimal.ZERO;
        paidToDate = BigDecimal.ZERO;
        due = BigDecimal.ZERO;


        // Clearing the box drops all previous rows, including the old grand total row, before the
        // new rows are added.
        getDataBox().clear();

        //Gather all vendor and their total.
        AccountPayableCheckRunItemVO newVO;
        Iterator it = set.iterator();
        HashMap<String, AccountPayableCheckRunItemVOAddNode> parentMap = new HashMap<String, AccountPayableCheckRunItemVOAddNode>();
        HashMap<String, AccountPayableCheckRunItemVO> totalMap = new HashMap<String, AccountPayableCheckRunItemVO>();
        AccountPayableCheckRunItemVOAddNode newParent = null;

        while (it.hasNext()) {
            AccountPayableCheckRunItemVO item = (AccountPayableCheckRunItemVO) it.next();
            //all total set.
            apTotal = apTotal.add(item.getApTotal());
            paidToDate = paidToDate.add(item.getPaid());
            due = due.add(item.getDue());
            checkTotal = checkTotal.add(item.getToBePaid());
            vendorTotal = vendorTotal.add(item.getVendorTotal());
            String id = item.getVendorId();
            // A vendor's first item creates the vendor's folder row and a zeroed total VO. The
            // folder's VO has null amounts, which keeps its columns 8 and 9 read-only.
            if (!parentMap.keySet().contains(id)) {
                //create vendor parent node.
                newVO = new AccountPayableCheckRunItemVO();
                newVO.setVendorTotal(null);
                newVO.setToBePaid(null);
                newVO.setDue(null);
                newVO.setPaid(null);
                newVO.setApTotal(null);
                newVO.setStatus("");
                newParent = new AccountPayableCheckRunItemVOAddNode(newVO);
                newParent.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
                newParent.setName(ID_STRING+id);
                box.addElement(newParent);
                parentMap.put(id, newParent);

                //create vendor total node.
                newVO = new AccountPayableCheckRunItemVO();
                newVO.setMemo(null);
                newVO.setVendorTotal(BigDecimal.ZERO);
                newVO.setToBePaid(BigDecimal.ZERO);
                newVO.setDue(BigDecimal.ZERO);
                newVO.setPaid(BigDecimal.ZERO);
                newVO.setApTotal(BigDecimal.ZERO);
                newVO.setStatus("");
                totalMap.put(id, newVO);
            }
            //set vendor total.
            AccountPayableCheckRunItemVO totalItem = totalMap.get(id);
            BigDecimal apTotal = totalItem.getApTotal().add(item.getApTotal());
            totalItem.setApTotal(apTotal);
            totalItem.setPaid(totalItem.getPaid().add(item.getPaid()));
            totalItem.setDue(totalItem.getDue().add(item.getDue()));
            totalItem.setToBePaid(totalItem.getToBePaid().add(item.getToBePaid()));
            totalItem.setVendorTotal(totalItem.getVendorTotal().add(item.getVendorTotal()));
            totalMap.put(id, totalItem);

            AccountPayableCheckRunItemVOAddNode element = new AccountPayableCheckRunItemVOAddNode(item);
            element.setParent(parentMap.get(id));
            box.addElement(element);
        }

        //set all vendor total to tree.
        Set tatalSet = totalMap.keySet();
        Iterator tit = tatalSet.iterator();
        while (tit.hasNext()) {
            String cn = (String) tit.next();
            AccountPayableCheckRunItemVO totalSingle = totalMap.get(cn);
            AccountPayableCheckRunItemVOAddNode singleTotal = new AccountPayableCheckRunItemVOAddNode(totalSingle);
            singleTotal.setName(cn +" "+TOTAL_STRING);
            singleTotal.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
            singleTotal.setParent(parentMap.get(cn));
            box.addElement(singleTotal);
        }
        //create all total node.
        newVO = new AccountPayableCheckRunItemVO();
        newVO.setToBePaid(checkTotal);
        newVO.setApTotal(apTotal);
        newVO.setPaid(paidToDate);
        newVO.setDue(due);
        newVO.setVendorTotal(vendorTotal);
        newVO.setStatus("");
        allTotalNode = new AccountPayableCheckRunItemVOAddNode(newVO);
        allTotalNode.setName(TOTAL_STRING);
        allTotalNode.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
        box.addElement(allTotalNode);


        getTree().expandAll();
        getColumnByIndex(0).setPreferredWidth(150);
        packColumns();
    }

    /**
     * In columns 8 and 9, a red border marks exactly the cells that isCellEditable opens: rows
     * that have both a to-be-paid and an AP number, while the column and the table are editable.
     * Folder and total rows get an empty border there, and other columns keep the superclass
     * rendering.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        if (getElementByRowIndex(row) == null) {
            return component;
        }
        Object checkTotal = getElementByRowIndex(row).getClientProperty("bb2.toBePaid");
        Object apNum = getElementByRowIndex(row).getClientProperty("bb2.pk.apNumber");
        if (col == 8 || col == 9) {
            if (ClientUtil.isNullObject(checkTotal) || ClientUtil.isNullObject(apNum)) {
                ((JComponent) component).setBorder(BorderFactory.createEmptyBorder());
            } else {
                if (getColumnByIndex(col).isEditable() && isEditable () && col != 0) {
                    ((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.RED));
                }
            }
        }
        return component;
    }

    /**
     * Applies the same test as prepareRenderer to columns 8 and 9. It returns false for rows
     * lacking a to-be-paid or an AP number, and true when the column and the table allow edits. In
     * every other case the superclass answer stands.
     */
    public boolean isCellEditable(int row, int col) {
        boolean isEdit = super.isCellEditable(row, col);
        // A row with no element behind it is read-only.
        if (getElementByRowIndex(row) == null) {
            return false;
        }
        Object checkTotal = getElementByRowIndex(row).getClientProperty("bb2.toBePaid");
        Object apNum = getElementByRowIndex(row).getClientProperty("bb2.pk.apNumber");
        if (col == 8 || col == 9) {
            if (ClientUtil.isNullObject(checkTotal) || ClientUtil.isNullObject(apNum)) {
                return false;
            } else {
                if (getColumnByIndex(col).isEditable() && isEditable () && col != 0) {
                    return true;
                }
            }
        }
        return isEdit;
    }

    /**
     * Returns the field itself, so later changes made by the listener are visible to the caller,
     * and changes made by the caller affect this tree.
     */
    public Vector<String> getOldWireNum() {
        return oldWireNum;
    }


}
