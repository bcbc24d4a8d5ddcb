/*
 * Shows one work-order item being issued as a single-tab pane and builds the issue request for it.
 * setUIData fills the read-only fields, the warehouse locations pane and the QA table from an
 * IssuingItemResult. getItemFromUI then builds an IssueItemAgent from either the warehouse
 * locations or the QA rows, whichever radio button is selected. Each QA row carries a
 * "newQtyIssued" client property that starts at zero, and a property listener clamps entered
 * values against the row's available stock and the item's remaining quantity. The Remove button
 * deletes the issue on the server and detaches this pane from the owning WorkOrderIssueUI.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssueItemDetailAgent;
import com.obriren.bb2.common.IssuedFromOrderItem;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.SearchPart;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.ShippingLocationsPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class WorkOrderIssueItemPane extends JTabbedPane implements SearchPart {
    JLabel lbPartRevision = new JLabel();
    RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
    DisplayTextField txtAvgCost = new DisplayTextField();
    JTextField txtSerialNumber = new JTextField();
    JTextField txtCost = new JTextField();
    JPanel mainPane = new JPanel();
    DisplayTextField txtQtyIssued = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    DisplayTextField txtQty = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel lbQty = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel lbQtyIssued = new JLabel();
    BorderLayout borderLayout10 = new BorderLayout();
    VerticalLayout borderLayout3 = new VerticalLayout(5);
    TableLayout leftPaneLayout = new TableLayout(0, 0, false);
    JSeparator jSeparator1 = new JSeparator();
    JPanel leftPane = new JPanel();
    JTextField txtLotNumber = new JTextField();
    ShippingLocationsPane locationsPane = new ShippingLocationsPane(true);
    PartPKPane partPKPane = new PartPKPane();
    JLabel lbPartNumber = new JLabel();
    JLabel jLabel8 = new JLabel();
    JTextAreaLabel txtPartDescription = new JTextAreaLabel();
    /**
     * Stays null until setUIData receives a non-null item; getItemFromUI returns null while it is
     * null, and the QA listeners and removeAction dereference it.
     */
    IssuingItemResult item = null;
    BB2UIButton btnRemove = new BB2UIButton(WareHouseUtil.getString("WorkOrderIssueItemPane.Remove"), IconStore.DELETE_ICON);
    JPanel descriptionPane = new JPanel(new BorderLayout(5, 0));
    JRadioButton jrbShipFromWare = new JRadioButton(WareHouseUtil.getString("WorkOrderIssueItemPane.IssuefromWarehouse"), true);
    JRadioButton jrbShipFromQA = new JRadioButton(WareHouseUtil.getString("WorkOrderIssueItemPane.IssuefromQA"), false);
    /**
     * Its rows are BB2Node elements whose user object is an IssuedFromOrderItem, with
     * "newQtyIssued" and "bb2.availQty" kept as client properties.
     */
    private QaIssuTable qaTable = new QaIssuTable();
    JPanel qAPane = new JPanel(new BorderLayout());
    JPanel shipFromQAPane = new JPanel(new BorderLayout());
    JPanel centerPane = new JPanel(new BorderLayout());
    JPanel radioButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * True only while a listener writes a corrected quantity back into a row, so that write does
     * not rerun the validation that caused it.
     */
    private boolean isUpdate = false;
    private WorkOrderIssueUI ui;

    public WorkOrderIssueItemPane(WorkOrderIssueUI aui, boolean isListQA) {
        ui = aui;
        // When false, the QA section is hidden from the start; setUIData can also hide it later
        // when the item has no other locations.
        if (!isListQA) {
            shipFromQAPane.setVisible(false);
        }
        init();
        initQATable();
    }

   public void setUIData(IssuingItemResult item) {
        if (item == null) {
            return;
        }
        this.item = item;
        // Tab 0 is mainPane, added in init, so its title becomes the item number and part number,
        // for example "3 , ABC-100".
        this.setTitleAt(0, item.getItemNumber() + " , " + item.getPartPk().getPartNumber());
        txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getAvgCost()));
        txtCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getCost()));
        txtPartDescription.setText(item.getDescription());
        txtLotNumber.setText(item.getLot());
        partPKPane.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()));
        partRevisionPane.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()), item.getRevision());
        txtQty.setText(item.getQuantity());
        txtQtyIssued.setText(item.getQuantityIssued());
        txtSerialNumber.setText(item.getSerial());
        locationsPane.setIssuingData(item);
        // Once any quantity has been issued, the Remove button is taken out of the panel. Nothing
        // here adds it back, so the removal holds for later calls too.
        if (item.getQuantityIssued().compareTo(BigDecimal.ZERO) > 0) { //如果已经发货过不让删除
            descriptionPane.remove(btnRemove);
        }
        // With no other locations the QA section is hidden. Otherwise the QA table is loaded, and
        // the DataBox listener gives each added row newQtyIssued 0.
        if (ClientUtil.isNullObject(item.getOthersLocations())) {    //没有库存不显示QA
            shipFromQAPane.setVisible(false);
        } else {
            qaTable.installTableData(item.getOthersLocations());     //初始化QA库存
        }
   }

    /**
     * 前端界面要输入的数据获取
     */
    public IssueItemAgent getItemFromUI() {
        if (item == null) {
            return null;
        }
        // Text fields are trimmed before the lot and serial text is read into the agent.
        ClientUtil.trimWindowTextFields(this);
        IssueItemAgent agent = new IssueItemAgent();
        agent.setIsGroup(item.getIsGroup());
        agent.setItemNumber(item.getItemNumber());
        agent.setLot(txtLotNumber.getText());
        agent.setPartFrom(item.getPartFrom());
        agent.setPartPk(item.getPartPk());
        agent.setSerial(txtSerialNumber.getText());
        agent.setWorkOrderItemPk(item.getWorkOrderItemPK());
        HashSet<IssueItemDetailAgent> detailList = new HashSet<IssueItemDetailAgent>();
        //如果是选中qa仓库出货
        if (!(jrbShipFromWare.isSelected())) {
            // QA path: only rows with a positive pending quantity become details, and null or zero
            // rows are skipped. Each detail takes its source, cost and location from the row's
            // IssuedFromOrderItem.
            List allObj = qaTable.getDataBox().getAllElements();
            for (Object object : allObj) {
                BB2Node node = (BB2Node) object;
                IssuedFromOrderItem qaItem = (IssuedFromOrderItem) node.getUserObject();
                BigDecimal newQtyIssued = (BigDecimal) node.getClientProperty("newQtyIssued");
                if (newQtyIssued != null && newQtyIssued.compareTo(BigDecimal.ZERO) > 0) {
                    IssueItemDetailAgent detailAgent = new IssueItemDetailAgent();
                    detailAgent.setIssuedQty(newQtyIssued);
                    detailAgent.setIssuedFrom(qaItem.getIssuedFrom());
                    detailAgent.setCost(qaItem.getCost());
                    detailAgent.setLocate(qaItem.getIssuedLocate());
                    detailList.add(detailAgent);
                }
            }
        } else {
            //获取出货地址
            Collection<IssueItemDetailAgent> collect = locationsPane.getIssueItemDetails();
            // Warehouse path: the details come straight from the locations pane.
            detailList.addAll(collect);
        }
        agent.setIssueItemDetails(detailList);
        // getTotalIssuedQty is read below only after this refresh, with the company decimal
        // length, has run on the final detail set.
        agent.refresh(CompanySettingsUtil.getDecimalLength());

        //自动更新成本，如果是NA料号，则不处理
        if (jrbShipFromWare.isSelected() && !"NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
            // The cost choice keeps the supplied detail costs only when the UI result quantity and
            // the total issued quantity are both positive or both non-positive. For example, a
            // result quantity of 5 with a total of -2 sets useAvgCost to false.
            boolean useAvgCost = true;
            if (ui.result.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                if (agent.getTotalIssuedQty().compareTo(BigDecimal.ZERO) > 0) {
                    useAvgCost = true;
                } else {
                    useAvgCost = false;
                }
            } else {
                if (agent.getTotalIssuedQty().compareTo(BigDecimal.ZERO) > 0) {
                    useAvgCost = false;
                } else {
                    useAvgCost = true;
                }
            }
            for (IssueItemDetailAgent itemAgent : detailList) {
                    // When useAvgCost is false, the item's cost replaces each detail's cost,
                    // unless the item cost is zero, in which case the details keep their own cost.
                    if (!useAvgCost && item.getCost().compareTo(BigDecimal.ZERO) != 0) itemAgent.setCost(item.getCost());   
            }
            // Refreshed again because detail costs may have just changed.
            agent.refresh(CompanySettingsUtil.getDecimalLength());
            return agent;
        }
        // The QA path and parts numbered "NA" skip the cost adjustment and return the agent as
        // refreshed above.
        return agent;
    }

    /**
     * Builds the layout. Label and field pairs are added in order to the TableLayout left pane.
     * The two radio buttons are grouped, and the warehouse button is put first in the locations
     * pane's button row. The QA table starts non-editable because the warehouse source is selected
     * by default.
     */
    private void init() {
        partRevisionPane.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
        txtLotNumber.setColumns(13);
        txtCost.setHorizontalAlignment(SwingConstants.RIGHT);
        mainPane.setLayout(borderLayout10);
        txtQty.setForeground(Color.RED);
        txtQtyIssued.setForeground(Color.RED);
        Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 14);
        partPKPane.getPartNumberTextField().setFont(pnFont);
        Font bigFont = FontStyle.getInstance().getLargeFont();
        txtQty.setFont(bigFont);
        txtQtyIssued.setFont(bigFont);
        txtQtyIssued.putClientProperty("NotSetup", true);
        txtQty.putClientProperty("NotSetup", true);
        jLabel6.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.AvgCost"));
        jLabel5.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Cost"));
        jLabel4.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Lot"));
        lbQty.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.QtyOrdered"));
        jLabel3.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Serial"));
        lbPartRevision.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Revision"));
        lbQtyIssued.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.QtyIssued"));
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        leftPane.setLayout(leftPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 5, 10));
        txtQtyIssued.setForeground(Color.red);
        borderLayout10.setHgap(5);
        borderLayout10.setVgap(5);
        lbPartNumber.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Part"));
        jLabel8.setText(WareHouseUtil.getString("WorkOrderIssueItemPane.Description"));
        setTabPlacement(JTabbedPane.TOP);
        // mainPane becomes tab 0, whose "Title" placeholder is replaced in setUIData.
        this.add(mainPane, "Title");
        centerPane.add(locationsPane, BorderLayout.CENTER);
        descriptionPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.PartDescription")), BorderLayout.WEST);
        descriptionPane.add(txtPartDescription, BorderLayout.CENTER);
        descriptionPane.add(btnRemove, BorderLayout.EAST);
        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                removeAction();
            }
        });

        //QA Pane
        qAPane.add(qaTable);
        qAPane.add(qaTable.getTableHeader(), BorderLayout.NORTH);
        radioButtonPane.add(jrbShipFromQA);
        shipFromQAPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("RTVShipItemPane.ShipFromQA")));
        shipFromQAPane.add(radioButtonPane, BorderLayout.NORTH);
        shipFromQAPane.add(qAPane, BorderLayout.CENTER);

        //descriptionPane
        centerPane.add(descriptionPane, BorderLayout.NORTH);
        centerPane.add(shipFromQAPane, BorderLayout.SOUTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        mainPane.add(leftPane, BorderLayout.WEST);
        // The group makes the two radios exclusive, so the single listener on jrbShipFromWare sees
        // both directions of every switch.
        ButtonGroup group = new ButtonGroup();
        group.add(jrbShipFromQA);
        group.add(jrbShipFromWare);
        locationsPane.getBtnPane().add(jrbShipFromWare, 0);
        qaTable.setEditable(false);
        // Only the selected source stays editable: either the locations table and quantity field,
        // or the QA table.
        jrbShipFromWare.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (jrbShipFromWare.isSelected()) {
                    locationsPane.getTable().setEditable(true);
                    qaTable.setEditable(false);
                    locationsPane.getQtyTextField().setEditable(true);
                } else {
                    qaTable.setEditable(true);
                    locationsPane.getQtyTextField().setEditable(false);
                    locationsPane.getTable().setEditable(false);
                }
            }
        });
        leftPane.add(lbPartNumber, null);
        leftPane.add(partPKPane, null);
        leftPane.add(lbPartRevision);
        leftPane.add(partRevisionPane);
        leftPane.add(lbQty, null);
        leftPane.add(txtQty, null);
        leftPane.add(lbQtyIssued, null);
        leftPane.add(txtQtyIssued, null);

        leftPane.add(jLabel3, null);
        leftPane.add(txtSerialNumber, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtLotNumber, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtCost, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtAvgCost, null);
    }

    /**
     * The width is fixed at 10 and the natural height is kept, so this pane's contents never widen
     * it and the enclosing layout decides the width.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(10, size.height);
    }

    /**
     * Requires setUIData to have set item first.
     */
    public String getPartNumber() {
        return item.getPartPk().getPartNumber();
    }

    /**
     * 删除整个issue项
     */
    private void removeAction() {
        // The dialog result is compared with YES_OPTION, which JOptionPane defines as equal to
        // OK_OPTION. Cancel or closing the dialog aborts.
        if(CommonUI.showWarningConfirm(this, WareHouseUtil.getString("WorkOrderIssueItemPane.Suretodelete"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            // The server delete runs first, so the tab is removed only after it succeeds. On
            // failure the exception is shown and the pane stays in place.
            WorkOrderServerActionManager.getInstance().deleteWorkOrderItemIssue(item);
            ui.pane.remove(this);
            // The owner's search pane drops the entry matching this item number and part number.
            ui.searchPane.removePart(item.getItemNumber(), getPartNumber());
            ui.pane.revalidate();
            ui.pane.repaint();
        } catch (ServerActionException se) {
            ClientUtil.showException(this, se);   
        }
    }

    public JPanel getLocationPane() {
        return locationsPane; 
    }

    /**
     * 初始化QATABLE
     */
    private void initQATable() {
        // Adds the extended columns, then the listeners that keep newQtyIssued valid, then the
        // Issue Gap link.
        qaTable.initExtendColumn();
        //容器添加事件
        qaTable.getDataBox().addDataBoxListener(new DataBoxListener() {

            public void elementAdded(DataBoxEvent event) {
                // Every new row starts at zero, so the sums in the listeners below always have a
                // BigDecimal to subtract.
                event.getElement().putClientProperty("newQtyIssued", BigDecimal.ZERO); //newQtyIssued 初始化值
            }

            public void elementRemoved(DataBoxEvent event) {
            }

            public void elementsCleared(DataBoxEvent event) {
            }
        });
        //属性监听，当列表里面的ISSUED变化时进行校验
        qaTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Remaining quantity is ordered minus already issued, for example 10 - 4 = 6.
                BigDecimal qty = item.getQuantity(); //订单数（套）
                BigDecimal qtyIssued = item.getQuantityIssued(); //已发放（套）
                BigDecimal tempQty = qty.subtract(qtyIssued); //剩余的数量
               // Client property changes arrive with a "CP:" prefix. Zero values, including the
               // resets written below, skip validation.
               if (evt.getPropertyName().equalsIgnoreCase("CP:newQtyIssued") && ((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO) != 0) {    //当ISSUED数量不为0时
                    if (isUpdate) return;
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                    // Only positive entries are checked against stock and the remaining quantity.
                    if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
                        BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.availQty");
                        // An entry above the row's available stock is reset to 0 with a message.
                        if (qtyNew.compareTo(onHand) > 0) {  //当前issue的数量大于实际库存
                            CommonUI.showMessage(qaTable, WareHouseUtil.getString("WorkOrderIssueItemPane.CannotIssuemorethanOnhand"));
                            isUpdate = true;
                            node.putClientProperty("newQtyIssued", BigDecimal.ZERO);
                            isUpdate = false;
                            return;
                        }
                       // Pending quantities on all other rows are subtracted, for example a
                       // remaining 6 minus 2 on another row leaves 4 for this row.
                       Iterator it = qaTable.getDataBox().iterator();
                       while (it.hasNext()) {
                           BB2Node element = (BB2Node) it.next();
                           if (!element.equals(node)) { //不是同一条记录
                                tempQty = tempQty.subtract((BigDecimal) element.getClientProperty("newQtyIssued"));
                           }
                       }
                       // When nothing is left, the entry is reset to 0.
                       if (tempQty.compareTo(BigDecimal.ZERO) == 0) {//已经不能issue了
                            CommonUI.showMessage(qaTable, WareHouseUtil.getString("WorkOrderIssueItemPane.Cannotissueanymore"));
                            isUpdate = true;
                            node.putClientProperty("newQtyIssued", BigDecimal.ZERO); //设置为0
                            isUpdate = false;
                            return;
                       }
                       //当issue的量大于剩余的量
                       if (tempQty.compareTo(BigDecimal.ZERO) > 0 && tempQty.compareTo(qtyNew) < 0)  {
                            CommonUI.showMessage(qaTable, WareHouseUtil.getString("WorkOrderIssueItemPane.Cannotissuemorethan") + " " + ClientUtil.getNumberString(tempQty));
                            isUpdate = true;
                            node.putClientProperty("newQtyIssued", tempQty);
                            isUpdate = false;
                            return;
                       }
                   }
                }
            }
        });
        //issue gap属性设置
        qaTable.setHyperAction("bb2.text:"+WareHouseUtil.getString("QaIssuTable.IssueGap"), new HyperLinkAction()  {

            // Fills the clicked row with the smaller of two values: what is left after the other
            // rows, and the row's available stock. For example, 6 remaining, 2 on another row and
            // 3 available gives 3.
            public void hyperLinkClicked(int row, int column, Object value) {
                BigDecimal qty = item.getQuantity(); //订单数（套）
                BigDecimal qtyIssued = item.getQuantityIssued(); //已发放（套）
                BigDecimal tempQty = qty.subtract(qtyIssued); //剩余的数量
                BB2Node node = (BB2Node) qaTable.getElementByRowIndex(row);
                for (int i = 0; i < qaTable.getRowCount(); i++) { //减去其他行的
                    BB2Node otherNode = (BB2Node) qaTable.getElementByRowIndex(i);
                    if (i != row) {
                        BigDecimal issued = (BigDecimal) otherNode.getClientProperty("newQtyIssued");
                        tempQty = tempQty.subtract(issued);
                    }
                }
                BigDecimal onhand = (BigDecimal) node.getClientProperty("bb2.availQty");
                 // Rows with no available stock are left unchanged.
                 if (onhand.compareTo(BigDecimal.ZERO) <= 0) { //没有库存
                        return;
                 }
                 if (tempQty.compareTo(onhand) <= 0) { //当前剩余的数量不大于on hand
                     // This write is not guarded by isUpdate, so it also passes through the
                     // property listener above.
                     node.putClientProperty("newQtyIssued", tempQty);
                 } else {
                    node.putClientProperty("newQtyIssued", onhand);
                }
                // Repaints the row so the new quantity shows at once.
                node.updateUI();
            }
        }); 
        //设置放大字体
        Font font = FontStyle.getInstance().getLargeFont();
        // Large font and 40-pixel rows for the QA table.
        qaTable.setFont(font);
        qaTable.setRowHeight(40);           
    }
}
