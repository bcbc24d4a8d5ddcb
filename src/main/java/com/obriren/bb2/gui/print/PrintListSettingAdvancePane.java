/*
 * Lets the user choose and group report columns. initData fills a list with one node per printable
 * column of a list UI's table, and the right button moves selected nodes into a tree. Group puts
 * the selected tree nodes under a new parent whose name joins theirs with line breaks.
 * getPrintJobAdvanceModel then reads the tree back as groups of column indexes. Each node's user
 * object holds its position in columnNames, and that index links the two steps.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.conf.ConfigurationItem;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import twaver.list.TList;
import twaver.table.TTableColumn;
import twaver.tree.TTree;

public class PrintListSettingAdvancePane extends JPanel
{
    TList orgList = new TList();
    TTree printTree = new TTree();
    JSplitPane split = new JSplitPane();
    BB2UIButton btnMoveLeft = new BB2UIButton("Left");
    BB2UIButton btnMoveRight = new BB2UIButton("Right");
    BB2UIButton btnGroup = new BB2UIButton("Group");
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    /**
     * 0 means a BaseListTable with configuration items, 1 a HyperElementTable and 2 a
     * HyperTTreeTable; set by initData.
     */
    int tableType = 0;
    HyperElementTable elementTable = null;
    ConfigurationItem[] configurationItems = null;
    TTableColumn[] columns;
    String[] columnNames = null;
    /**
     * For table type 0 a width is kept only for columns not printed on a new line, so widths can
     * be shorter than columns and its indexes need not line up.
     */
    int[] widths = null;
    
    public PrintListSettingAdvancePane()
    {
        split.setResizeWeight(0.5);
        split.setLeftComponent(orgList);
        split.setRightComponent(printTree);
        this.setLayout(new BorderLayout());
        this.add(split);
        buttonPane.add(btnMoveLeft);
        buttonPane.add(btnMoveRight);
        buttonPane.add(btnGroup);
        this.add(buttonPane, BorderLayout.SOUTH);
        btnMoveRight.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e)
            {
                moveRight();
            }
        });
        
        btnGroup.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e)
            {
                group();
            }
        });
        
    }
    
    /**
     * Each selected list node becomes a top-level tree element and keeps its column index.
     */
    private void moveRight()
    {
        Iterator it = orgList.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        while(it.hasNext())
        {
            BB2Node node = (BB2Node)it.next();
            orgList.getDataBox().removeElement(node);
            printTree.getDataBox().addElement(node);
        }
    }

    /**
     * Every selected tree node is re-parented to one new node. Selecting "Name" and "Qty" gives a
     * parent named "Name\nQty", which is added to the tree only if it received children.
     */
    private void group()
    {
        if(printTree.getDataBox().getSelectionModel().getAllSelectedElement().isEmpty())
        {
            return;
        }

        Iterator it = printTree.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        BB2Node parent = new BB2Node();
        String name = "";
        while(it.hasNext())
        {
            BB2Node node = (BB2Node)it.next();
            node.setParent(parent);
            if(name.isEmpty())
                name+=node.getName();
            else
                name+="\n"+node.getName();
        }
        parent.setName(name);
        if(parent.childrenSize()!=0)
            printTree.getDataBox().addElement(parent);
    }
    
    public void initData(AbstractListUI ui)
    {
        if(ui.getTable() instanceof HyperElementTable)
        {
            tableType = 1;
            elementTable = (HyperElementTable)ui.getTable();
        }
        else if(ui.getTable() instanceof HyperTTreeTable)
        {
            tableType = 2;
            columnNames = new String[0];
        }
        // Only visible configuration items become columns. For those, a width is recorded only
        // when the item is not printed on a new line and its table column is visible. The width is
        // the printed width, or 10 when that is zero or negative.
        if(tableType == 0)
        {
            this.configurationItems = ((BaseListTable)ui.getTable()).getPrintConfigurationItems();
            // The arrays are sized for all items but filled only for visible ones, then trimmed
            // to the filled count before nodes are created.
            columns = new TTableColumn[configurationItems.length];
            columnNames = new String[configurationItems.length];
            Vector<Integer> widthsWithoutPrintNewLine = new Vector<Integer>();
            int index = 0;
            for(int i = 0; i < configurationItems.length; i ++)
                if(configurationItems[i].isVisible())
                {
                    columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(configurationItems[i].getKey()));
                    columns[index] = ui.getTable().getColumnByName(configurationItems[i].getName());
                    if(!configurationItems[i].isPrintNewLine() && columns[index].isVisible())
                    {
                        widthsWithoutPrintNewLine.addElement(configurationItems[i].getPrintedWidth()>0
                                ?configurationItems[i].getPrintedWidth():10);
                    }
                    index++;
                }
            columns = Arrays.copyOf(columns, index);
            columnNames = Arrays.copyOf(columnNames, index);
            widths = new int[widthsWithoutPrintNewLine.size()];
            for(int i = 0; i < widthsWithoutPrintNewLine.size(); i ++)
            {
                widths[i] = widthsWithoutPrintNewLine.get(i);
            }
        }
        else if(tableType == 1)
        {
            // Two passes with the same test: the first counts columns that have an element
            // attribute without notPrint="true" so the arrays are sized exactly, and the second
            // fills them.
            int count = 0;
            for(int i=0; i<elementTable.getColumnCount(); i++)
            {
                TTableColumn col = elementTable.getColumnByIndex(i);
                if(col.getElementAttribute() != null && 
                        !"true".equals(col.getElementAttribute().getParam("notPrint")))
                    count++;
            }
            columnNames = new String[count];
            widths = new int[count];
            columns = new TTableColumn[count];
            int index = 0;
            for(int i=0; i<elementTable.getColumnCount(); i++)
            {
                TTableColumn col = elementTable.getColumnByIndex(i);
                if(col.getElementAttribute() != null && 
                        !"true".equals(col.getElementAttribute().getParam("notPrint")))
                {
                    columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(elementTable.getColumnNameKey(col)));
                    // A printWidth parameter takes precedence over the preferred width, and a
                    // non-numeric value makes Integer.valueOf throw NumberFormatException; without
                    // it, a non-positive preferred width falls back to 10.
                    if(col.getElementAttribute().getParam("printWidth")!=null)
                        widths[index] = Integer.valueOf(col.getElementAttribute().getParam("printWidth").toString());
                    else
                        widths[index] = col.getPreferredWidth()>0?col.getPreferredWidth():10;
                    columns[index] = col;
                    index++;
                }
            }
        }
        
        // For table type 2 columnNames is empty, so the list stays empty.
        for(int i=0; i<columnNames.length; i++)
        {
            BB2Node node = new BB2Node();
            node.setName(columnNames[i]);
            node.setUserObject(i);
            orgList.getDataBox().addElement(node);
        }
    }

    /**
     * A top-level leaf becomes a single-index group, and a node with children becomes one group of
     * its children's indexes in child order. Children themselves are skipped because they have a
     * parent and no children. A tree with leaf 0 and a parent over 2 and 3 gives groups
     * [[0],[2,3]] and groupSize 2.
     */
    public PrintJobAdvanceModel getPrintJobAdvanceModel()
    {
        PrintJobAdvanceModel model = new PrintJobAdvanceModel();
        Iterator it = printTree.getDataBox().iterator();
        ArrayList<ArrayList<Integer>> groups = new ArrayList<ArrayList<Integer>>();
        int groupSize = 0;
        while(it.hasNext())
        {
            BB2Node node = (BB2Node)it.next();
            if(node.childrenSize()==0 && node.getParent()==null)
            {
                groupSize++;
                ArrayList<Integer> group = new ArrayList<Integer>();
                group.add((Integer)node.getUserObject());
                groups.add(group);
            }
            else if(node.childrenSize()>0)
            {
                groupSize++;
                Iterator childIt = node.children();
                ArrayList<Integer> group = new ArrayList<Integer>();
                while(childIt.hasNext())
                {
                    BB2Node child = (BB2Node)childIt.next();
                    group.add((Integer)child.getUserObject());
                }
                groups.add(group);
            }
        }
        model.setGroupSize(groupSize);
        model.setGroups(groups);
        return model;
    }
}
