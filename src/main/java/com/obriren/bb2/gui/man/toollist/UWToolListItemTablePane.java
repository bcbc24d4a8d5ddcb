/*
 * Editable list of the tools that make up a tool list, shown in a HyperElementTable with an entry
 * row below it for adding more. The constructor loads existing rows for the list's bill key from
 * ManServerActionManager. addItemAction validates the entry row and appends a row built from the
 * tool's server record, and removeItemAction deletes the selected row. getItemNumber proposes the
 * next item number from the rows present. When the step is left, beforeLeave turns every row into
 * a ToolListItemVO and writes the set into the ToolListVO given to the constructor, which is how
 * edits reach the caller.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JVerticalSpace;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import twaver.Element;

public class UWToolListItemTablePane extends JPanel implements UpdateStep {
    JTabbedPane tab = new JTabbedPane();

    JPanel mainPane = new JPanel();
    JScrollPane scroll = new JScrollPane();

    DeleteButton btnRemoveItem = new DeleteButton();
    JPanel itemPane = new JPanel();
    JPanel contentPane = new JPanel();
    JPanel labelPane = new JPanel();
    JPanel fieldPane = new JPanel();

    JTextField txtItem = new JTextField();

    PartTypeComboBox txtPartType = new PartTypeComboBox();    
    JTextField txtPartNumber = new JTextField();
    JTextField txtQty = new JTextField();

    JPanel buttonPane = new JPanel();
    AddButton btnAddItem = new AddButton();
    JVerticalSpace space = new JVerticalSpace();


    /**
     * The list being edited. Its bill key forms the key of new rows and beforeLeave replaces its
     * items, so the caller's object is changed in place.
     */
    ToolListVO vo = null;

    //通过xml文件引入相应的表头
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ToolListItem.xml");

    public UWToolListItemTablePane(ToolListVO vo) {
        // init runs first so the table exists before rows are installed. With a null vo the table
        // and item field stay empty, and any load failure is shown rather than thrown.
        try {
            init();
            this.vo = vo;
            if(vo!=null){
                // Rows are requested together with tool details, using the language code from
                // ClientContext.
                Collection data = ManServerActionManager.getInstance().findToolListItemWithToolInfoByBillPk(vo.getPk(),ClientContext.getLanguageCode());
                if(data!=null)
                    table.installTableData(data);
                // Proposes the number after the highest one just loaded.
                txtItem.setText(this.getItemNumber());
            }
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {

        // Single selection matches removeItemAction, which acts only when exactly one row is
        // selected.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setEditable(true);
        table.setEditingColumn(2);
        this.setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout(0, 5));
        btnRemoveItem.setText(ManufacturingUtil.getString("UWToolListItemTablePane.Remove"));
        btnRemoveItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
              removeItemAction(e);
            }
        });

        itemPane.setLayout(new BorderLayout());
        contentPane.setLayout(new GridLayout(2, 1));
        labelPane.setLayout(new GridLayout(0, 4));
        fieldPane.setLayout(new GridLayout(0, 4, 5, 0));
        txtItem.setHorizontalAlignment(SwingConstants.CENTER);
        txtQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPartNumber.setHorizontalAlignment(SwingConstants.CENTER);
        buttonPane.setLayout(new GridLayout(2, 1));
        btnAddItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                addItemAction(e);
            }
        });
        this.add(tab, BorderLayout.CENTER);
        tab.add(mainPane,ManufacturingUtil.getString("UWToolListItemTablePane.ItemsofBOM"));
        mainPane.add(itemPane, BorderLayout.SOUTH);
        itemPane.add(contentPane, BorderLayout.CENTER);
        contentPane.add(labelPane, null);
        labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Item"), SwingConstants.CENTER),
                      null);
        labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Qty"), SwingConstants.CENTER),
                      null);
        labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.ToolNumber"), SwingConstants.CENTER),
                      null);
        labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.ToolType"), SwingConstants.CENTER),
                      null);
        contentPane.add(fieldPane, null);
        fieldPane.add(txtItem, null);
        fieldPane.add(txtQty, null);
        fieldPane.add(txtPartNumber, null);
        fieldPane.add(txtPartType, null);

        itemPane.add(buttonPane, BorderLayout.EAST);

        buttonPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Operation")));
        JPanel buttonItemPane = new JPanel(new GridLayout(1,2,10,0));
        buttonPane.add(buttonItemPane);
        buttonItemPane.add(btnAddItem,null);
        buttonItemPane.add(btnRemoveItem);
        mainPane.add(scroll,BorderLayout.CENTER);        
        scroll.getViewport().add(table,null);
        itemPane.add(new JSeparator(JSeparator.HORIZONTAL),BorderLayout.NORTH);
        // The quantity field starts at 1 and is reset to 1 after each add.
        txtQty.setText("1");

        // Guards quantity edits in the table: the event name is the key prefixed with CP:, and a
        // new value of zero or less is refused with a message and put back to the old value under
        // the bare key. For example, editing 2 to 0 shows the message and restores 2. The new
        // value is cast to BigDecimal.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt){
               if(evt.getPropertyName().equalsIgnoreCase("CP:"+"bb2.PartQuantity"))
               {
                   if(((BigDecimal)evt.getNewValue()).doubleValue()<=0){
                    CommonUI.showMessage(UWToolListItemTablePane.this,ManufacturingUtil.getString("UWToolListItemTablePane.Thevaluemust"));
                    ((Element)evt.getSource()).putClientProperty("bb2.PartQuantity",evt.getOldValue());
                   }
               }
            }
        });
    }

    public void removeItemAction(ActionEvent e) {

        // With no row or several rows selected, nothing is removed and the user is told to select
        // one row.
        if(table.getSelectedRowCount()==1)
            table.getDataBox().removeSelectedElements();
        else
            CommonUI.showMessage(UWToolListItemTablePane.this, ManufacturingUtil.getString("UWToolListItemTablePane.shouldselectedonerow"));
    }

    public void addItemAction(ActionEvent e) {
        // Fields are trimmed first so the checks below see values without surrounding spaces, so "
        // 0012 " passes as 0012.
        ClientUtil.trimWindowTextFields(this);
        String pn = txtPartNumber.getText();
        String pa = txtPartType.getSelectedItem().toString();
        PartPK pk = new PartPK(pn,pa);
        String itemNumber = txtItem.getText();
        //校验Item Number的输入
        if(itemNumber.equals(""))
        {
            CommonUI.showMessage(this,ManufacturingUtil.getString("UWToolListItemTablePane.ItemMessage"));
            txtItem.requestFocus();
            return;
        }
        // The whole text must be exactly four digits: 0012 passes, while 12, 00012 and 12a are
        // rejected with the text selected for retyping.
        if(!Pattern.matches("[0-9]{4}",itemNumber))
        {
            CommonUI.showMessage(this,ManufacturingUtil.getString("UWToolListItemTablePane.ItemTipMessage"));
            txtItem.selectAll();
            txtItem.requestFocus();
            return;
        }
        //校验数量的输入
        if(!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWToolListItemTablePane.Qty"),txtQty,this)){
            return;
        }

        //校验当前的零件号是否存在
        if(pn.equals("")){
            CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.MissingPnMessage"));
            txtPartNumber.requestFocus();
            return;
        }
        else{
            // Only an existing tool with this number and the chosen type may be added, and the
            // message names both.
            if(!ToolActionManager.isToolExistent(pk)){
              CommonUI.showMessage(this,ManufacturingUtil.getString("UWToolListItemTablePane.sorry",pn,pa));
              txtPartNumber.selectAll();
              txtPartNumber.requestFocus();
              return;
            }
        }
        try{
            // The new row copies the tool's details from its server record, and its key joins the
            // list's bill number and type with the typed item number.
            ToolBasicInfo basicVo =ManServerActionManager.getInstance().getToolBasicInfo(pk);
            ToolListItemWithToolInfoResult itemResult = new ToolListItemWithToolInfoResult();

            BillItemPK itemPK = new BillItemPK(vo.getPk().getBillNumber(),vo.getPk().getBillType(),itemNumber);
            itemResult.setBillItemPk(itemPK);
            itemResult.setPartQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
            itemResult.setPartPk(pk);
            itemResult.setBill(basicVo.getBill());
            itemResult.setCalibration(basicVo.getCalibration());
            itemResult.setDescription(basicVo.getDescription());
            itemResult.setDrawing(basicVo.getDrawing());
            itemResult.setHold(basicVo.getHold());
            itemResult.setMakeBuy(basicVo.getMakeBuy());
            itemResult.setPartUnit(basicVo.getPartUnit());
            itemResult.setRevision(basicVo.getRevision());
            itemResult.setPartUnit(basicVo.getPartUnit());
            itemResult.setWeight(basicVo.getWeight());
            itemResult.setWeightUnit(basicVo.getWeightUnit());
            itemResult.setWi(basicVo.getWi());
            // After adding, the entry row is reset: the item number moves past the highest now
            // present, the quantity goes back to 1 and the tool number is cleared, while the
            // chosen type is kept.
            table.addElement(itemResult);
            txtItem.setText(getItemNumber());
            txtQty.setText("1");
            txtPartNumber.setText("");
        }
        catch(ServerActionException e1)
           {
            // A server failure is shown and the row is not added, leaving the entry fields as
            // typed.
            ClientUtil.showException(e1);
        }
    }
    /**
     * Scans all rows for the highest item number, adds one and pads the result to at least four
     * digits. Rows 0001 and 0003 give 0004, and an empty table gives 0001. Each stored item number
     * is parsed as an int.
     */
    public String  getItemNumber(){
        int item=0;
        Iterator it = table.getAllObject().iterator();
        while(it.hasNext()){
            ToolListItemWithToolInfoResult result = (ToolListItemWithToolInfoResult)it.next();
            int number = Integer.parseInt(result.getBillItemPk().getBillItemNumber());
            item=number>item?number:item;
        }

        // The integer format may group digits, so commas are stripped: 12345 is formatted as
        // 12,345 in a comma-grouping locale and returned as 12345.
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMinimumIntegerDigits(4);
        item=item+1;
        String itemNumber=format.format(item);
        itemNumber=itemNumber.replaceAll(",", "");
        return itemNumber;
    }

    public void afterActive() {
       return;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    /**
     * Every row, whether loaded or added, is converted, and the set replaces the items of vo. An
     * empty table instead shows the no-data message and returns false, leaving the items of vo as
     * they were.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        HashSet<ToolListItemVO> items = new HashSet<ToolListItemVO>();
        HashSet result = table.getAllObject();
        Iterator it = result.iterator();
        while(it.hasNext())
        {
            ToolListItemWithToolInfoResult item = (ToolListItemWithToolInfoResult)it.next();
            items.add(getToolListItemVO(item));
        }
        if(items!=null&&items.size()>0){
            vo.setItems(items);
            return true;
        }
        else
        {
            CommonUI.showNoData(UWToolListItemTablePane.this);
            return false;
        }
    }

    /**
     * Only the item key, tool number, tool type and quantity are carried over; the tool details
     * copied into the row stay in the table.
     */
    private ToolListItemVO getToolListItemVO(ToolListItemWithToolInfoResult item) 
    {
        ToolListItemVO billItem=new ToolListItemVO();
        billItem.setPk(item.getBillItemPk());
        billItem.setPartNumber(item.getPartPk().getPartNumber());
        billItem.setPartType(item.getPartPk().getPartType());
        billItem.setPartQuantity(item.getPartQuantity());
        return billItem;
    }

    /**
     * Unlike the general page, this step reports itself as finishable and cancelable.
     */
    public boolean isFinishable() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }
}
