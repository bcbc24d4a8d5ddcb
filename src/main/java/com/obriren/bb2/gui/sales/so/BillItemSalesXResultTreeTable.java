/*
 * Shows bill-of-materials items as a tree table whose rows expand lazily: each row wraps a
 * BillItemSalesXResult in a BB2Node, and a row can be expanded only when its "bill" property is
 * non-empty. On expansion the lazy loader builds a BillPK from the row's part number and type and
 * fetches the child items from the engineering server. The fetch runs on the calling thread when
 * the table is in print mode and through a detail thread otherwise. Each new child is checked
 * against its ancestors, and a repeat is flagged and has its bill cleared so a cyclic BOM cannot
 * expand forever. getBOMTree builds the columns, and its print flag drops the interactive ones.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.BillItemSalesXResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.tree.LazyLoader;

public class BillItemSalesXResultTreeTable extends HyperTTreeTable {
	
	/**
	 * Read by addChildNode on every expansion to choose synchronous or background loading; only
	 * setRoot changes it, and the constructor's print flag does not touch it.
	 */
	boolean isPrint = false;
    
    /**
     * Client property key set to true on a child that repeats an ancestor's part key, and on an
     * ancestor whose name matched that key.
     */
    public final static String WARNING = "warning";

    public BillItemSalesXResultTreeTable() {
    	registerElementClassAttributes(BB2Node.class, BillItemSalesXResultTreeTable.getBOMTree());
        init();
    }

    public BillItemSalesXResultTreeTable(boolean print) {
    	// The print flag here only picks the column set; the loading mode comes from the isPrint
    	// argument of setRoot.
    	registerElementClassAttributes(BB2Node.class, BillItemSalesXResultTreeTable.getBOMTree(print));
        init();
    }
    /**
     * @param result
     */
    public void setRoot(BillItemSalesXResult result, boolean isPrint) {
    	this.isPrint = isPrint;
    	// Clearing the box drops all earlier rows, including children loaded lazily under them.
    	box.clear();
    	BillItemSalesXResult bill = result;
        BB2Node node = new BB2Node();
        node.setUserObject(bill);
        node.setName(bill.getPartNumber());
        box.addElement(node);
        // The single root is expanded at once, so its first level is shown straight away.
        getTree().expand(node);
        packColumns();
    }
    /**
     * @param results
     */
    public void setRoot(Collection<BillItemSalesXResult> results, boolean isPrint) {
    	this.isPrint = isPrint;
    	box.clear();
    	Iterator<BillItemSalesXResult> it = results.iterator();
    	while (it.hasNext())
		{
    		BillItemSalesXResult bill = it.next();
    		BB2Node node = new BB2Node();
            node.setUserObject(bill);
            node.setName(bill.getPartNumber());
            box.addElement(node);
            // Columns are re-packed after each row is added, not once at the end.
            packColumns();
		}
    }
    /**
     * 执行初始化
     */
    private void init() {
        // Every node goes into this box, and addChildren adds lazily loaded children to it as
        // well.
        box = getDataBox();
        // The root is hidden, so the nodes added by setRoot show as the top-level rows.
        getTree().setRootVisible(false);

        setElementIconGenerator();
        setElementClass(BB2Node.class);
        setRowHeight(20);

        initExtendColumn();
        getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));

        //设定懒加载方式
        getTree().setLazyLoader(new LazyLoader() {
            // A BOM row triggers a server fetch, and any other row is simply marked loaded so the
            // tree does not ask again.
            public void load(Element element) {
                if (BillItemSalesXResultTreeTable.isBom(element)) {
                    BillItemSalesXResult result = (BillItemSalesXResult) element.getUserObject();
                    BillPK parentBillPK = new BillPK(result.getPartNumber(), result.getPartType());
                    addChildNode(parentBillPK, element);
                } else {
                    element.putClientProperty("isLoaded", Boolean.TRUE);
                }
            }

            // A row counts as loaded once "isLoaded" is set, either by the else branch of load or
            // by addChildren after a non-null list.
            public boolean isLoaded(Element element) {
                if (element.getClientProperty("isLoaded") != null) {
                    return true;
                } else {
                    return false;
                }
            }

            // A row with no bill, including one cut off by the cycle check, is a leaf and shows no
            // expand handle.
            public boolean isLeaf(Element element) {
                return !isBom(element);
            }
        });
    }

    /**
     * 判断是否含有子节点
     * 
     * @param element 要判断的Element
     * @return 返回true，为bom表；返回false，为非bom表
     */
    public static boolean isBom(Element element) {
        // Reads the "bill" bean property by reflection; for example "B100" gives true, while null
        // or "" gives false. A reflection error is shown to the user and the method returns false.
        try {
            String bill = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "bill");
            return bill == null || "".equalsIgnoreCase(bill) ? false : true;
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * 向服务器请求BOM数据，并添加为子节点（打印时同步，否则异步）
     * 
     * @param parentBillPK 请求用键
     * @param element 对应Element
     */
    private void addChildNode(final BillPK parentBillPK, final Element element) {
    	// Print mode blocks the caller until the children are added. On a server error the message
    	// is shown and the element stays unloaded.
    	if(isPrint){
            try {
                BillSalesXResult result = EngServerActionManager.getInstance().getBillSalesXResult(parentBillPK, ClientContext.getLanguageCode());
                addChildren(result.getItems(), element);
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
    	}else{
    		// The fetch runs in queryFromServer, and its item list is handed to actionPerformed,
    		// which adds the children under the element.
    		new AbstractDetailThread(this) {
                public Object queryFromServer() throws ServerActionException {
                    return EngServerActionManager.getInstance().getBillSalesXResult(parentBillPK, ClientContext.getLanguageCode()).getItems();
                }
                public void actionPerformed(Object vo) throws Exception {
                    Collection list = (Collection) vo;
                    addChildren(list, element);
                }
            }.execute();
    	}
    }

    /**
     * 添加子节点
     * 
     * @param list 子节点
     * @param element 对应Element
     */
    private void addChildren(Collection list, Element element) {
        // A null list leaves the element unloaded, while an empty list marks it loaded with no
        // children.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BB2Node node = new BB2Node();
                BillItemSalesXResult bill = (BillItemSalesXResult) it.next();
                node.setUserObject(bill);
                node.setName(bill.getPartNumber());
                element.addChild(node);
                box.addElement(node);
                
                // The key is "partNumber,partType", and the check starts at the parent element
                // itself, so a child equal to its own parent is caught as well.
                if(isChildContainFather(element, bill.getPartNumber() + "," + bill.getPartType())){
                	AlarmState alarm = new AlarmState();
                	alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
                	node.setAlarmState(alarm);
                	// An empty bill makes isBom false and isLeaf true, so this node never loads
                	// children and the cycle stops here.
                	bill.setBill("");// 让其不在能继续递归
                	node.putClientProperty(WARNING, true);
                }
            }
            element.putClientProperty("isLoaded", Boolean.TRUE);
        }
    }
    
    /**
     * 判断该子节点中的partKey是否和父节点中的相同
     * @param node
     * @param partKey
     */
    public boolean isChildContainFather(Element node, String partKey){
    	// Returns true if partKey matches this node or any ancestor. Each level compares its own
    	// "number,type" key case-insensitively, then the parent's name, and then recurses on the
    	// parent. For example, with ancestors X,P above Y,P and a child key X,P, the call at Y
    	// fails, the parent name "X" fails, and the recursion at X matches.
    	if(node == null) return false;
    	
    	BillItemSalesXResult bill = (BillItemSalesXResult) node.getUserObject();
        String element_partKey = bill.getPartNumber() + "," + bill.getPartType();
        
        // 如果当前节点就是父节点
        if(element_partKey.equalsIgnoreCase(partKey)) return true;
        
        Element father = node.getParent();
        if(father == null) return false;
        
        if(father.getName().equalsIgnoreCase(partKey)){
        	// When the match is found by name, the matching ancestor is flagged with WARNING too.
        	father.putClientProperty(WARNING, true);
        	return true;
        }else{
        	return isChildContainFather(father, partKey);
        }
    }

    public static ArrayList<ElementAttribute> getBOMTree() {
       return getBOMTree(false);
    }
    
    /**
     * Every property path starts with "bb2.". The screen set has 15 columns. The print set drops
     * salesable, makeBuy, hold, dwg and bill, leaving 10, and renders list price with the currency
     * renderer.
     */
    public static ArrayList<ElementAttribute> getBOMTree(boolean print) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        attributes.add(HyperElementTable.createClientProperty(prefix + "rev", SalesUtil.getString("BillItemSalesXResult.Rev"), false, new RevRenderer()));
        if(!print)
        	attributes.add(HyperElementTable.createClientProperty(prefix + "salesable", SalesUtil.getString("BillItemSalesXResult.SalesItem"), false, new com.obriren.bb2.gui.swing.BooleanRenderer() ));// 销售件
        attributes.add(HyperElementTable.createClientProperty(prefix + "billItemPk.billItemNumber", SalesUtil.getString("BillItemSalesXResult.Item"), false, new CenteredRenderer()));// 项号
        attributes.add(HyperElementTable.createClientProperty(prefix + "qty", SalesUtil.getString("BillItemSalesXResult.Qty"), false, new com.obriren.bb2.gui.swing.NumberRenderer()));// 数量
        // The part column is sorted with PartTypeComparator instead of plain text order.
        attributes.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", EngineeringUtil.getString("EngSharingItemListUI.PartType"), false, new PartOnlyWithPARenderer(), new PartTypeComparator()));
        if(!print){
	        attributes.add(HyperElementTable.createClientProperty(prefix + "makeBuy", EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, new MakeBuyRenderer()));// 自产
	        attributes.add(HyperElementTable.createClientProperty(prefix + "hold", SalesUtil.getString("BillItemSalesXResult.Hold"), false, new TraceableRenderer()));// hold
	        attributes.add(HyperElementTable.createClientProperty(prefix + "dwg", SalesUtil.getString("BillItemSalesXResult.DWG"), false, new DwgRenderer()));// dwg
        }
        attributes.add(HyperElementTable.createClientProperty(prefix + "unit", SalesUtil.getString("BillItemSalesXResult.Unit"), false, new com.obriren.bb2.gui.swing.CenteredRenderer()));// 单位
        if(!print)
        	attributes.add(HyperElementTable.createClientProperty(prefix + "bill", SalesUtil.getString("BillItemSalesXResult.BOM"), false, new BOMRenderer()));// bom
        attributes.add(HyperElementTable.createClientProperty(prefix + "description", SalesUtil.getString("BillItemSalesXResult.Description"), false ));// 描述
        attributes.add(HyperElementTable.createClientProperty(prefix + "sparePart", SalesUtil.getString("BillItemSalesXResult.SparePart"), false, new com.obriren.bb2.gui.swing.BooleanRenderer() ));// 备件
        attributes.add(HyperElementTable.createClientProperty(prefix + "listPrice", SalesUtil.getString("BillItemSalesXResult.ListPrice"), false, print? new NumberWithCurrencyRenderer():new com.obriren.bb2.gui.swing.ControlledDecimalRenderer()));// 目录价
        attributes.add(HyperElementTable.createClientProperty(prefix + "averageCost", SalesUtil.getString("BillItemSalesXResult.StdCost"), false, new com.obriren.bb2.gui.swing.ControlledDecimalRenderer()));// 标准成本
        attributes.add(HyperElementTable.createClientProperty(prefix + "standardCost", SalesUtil.getString("BillItemSalesXResult.Cost"), false, new com.obriren.bb2.gui.swing.ControlledDecimalRenderer()));// 标准成本
        return attributes;
    }

    /**
     * Shows numbers as plain text on screen, but writes them into Excel and PDF output with the
     * company currency as prefix and two decimals, for example 12.5 becomes "USD 12.50". A
     * non-number gives an empty cell in both outputs.
     */
    public static class NumberWithCurrencyRenderer extends NumberRenderer implements PrintInfoRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // super handles selection and base display; the text is replaced only for a Number, so
            // other values keep what super set.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof Number) {
                Number data = (Number) value;
                String text = ClientUtil.getNumberString(data);
                setText(text);
                setToolTipText(text);
            }
            return this;
        }

        public void addPrintExcelCell(int colums, int row, Object vo, Object value, jxl.write.WritableCellFormat format, jxl.write.WritableSheet sheet) throws Exception {
            String text = "";
            if (value instanceof Number) {
                // The company currency is fetched from the server for every cell written, and the
                // number is formatted to two decimals.
                text = CompanySettingServerActionManager.getInstance().getCompanyCurrency() + " " + ClientUtil.getNumberString((Number) value, 2);
            }
            Label label = new Label(colums, row, text, format);
            sheet.addCell(label);
        }

        public com.lowagie.text.pdf.PdfPCell getPrintCell(Object vo, Object value, com.lowagie.text.Font font) throws Exception {
            com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell();
            if (value instanceof Number) {
                // For a non-number the cell is returned with no phrase.
                cell.setPhrase(new com.lowagie.text.Phrase(CompanySettingServerActionManager.getInstance().getCompanyCurrency() + " " + ClientUtil.getNumberString((Number) value, 2), font));
            }
            return cell;
        }
    }
}
