/*
 * Shows part categories as a two-level tree table. Each distinct big-category code becomes a
 * synthetic parent node, and each PartCatagoryVO becomes a child node beneath it, labelled by its
 * small-category code. setTableData rebuilds the whole data box on every call. Parents carry the
 * BigCatagory client property so callers can tell them apart from children.
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;

public class PartCatagoryTreeTable extends HyperTTreeTable
{
    /**
     * Client property key for parent nodes; its value is Boolean true on parents and absent on
     * children.
     */
    public static final String BigCatagory = "BigCatagory";
    
    public PartCatagoryTreeTable()
    {
        super();
        registerElementClassAttributes(BB2Node.class,getElementAttribute());
        setElementClass(BB2Node.class);
        this.initExtendColumn();
        this.getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("PartCatagory.Catagory"));
        // Single selection lets PartCatagoryUI act on exactly one node through lastElement().
        this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.initExtendColumn();
        this.getTree().expandAll();
        setElementIconGenerator();
        // Labels come from each element's display name, which holds either the big-category or the
        // small-category code.
        getTree().setElementLabelGenerator(new Generator()
        {
            public Object generate(Object object)
            {
                return ((Element)object).getDisplayName();
            }
            
        });
    }
    
    private ArrayList<ElementAttribute> getElementAttribute()
    {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "name", EngineeringUtil.getString("PartCatagory.Name"),false,true));
        return att;
    }
    
    public void setTableData(Collection<PartCatagoryVO> list)
    {
        // Clearing first makes each call replace the shown data rather than append to it.
        getDataBox().clear();
        Iterator it = list.iterator();
        // Maps big-category code to parent node, so each parent is created once. For example,
        // items (A,1), (A,2), (B,1) give two parents, A and B, with children 1 and 2 under A and
        // child 1 under B.
        HashMap<String ,BB2Node>map = new HashMap<String, BB2Node>(); 
        while(it.hasNext())
        {
            PartCatagoryVO item = (PartCatagoryVO)it.next();
            BB2Node node = map.get(item.getPk().getBigCatagory());
            if (node == null)
            {
                node = new BB2Node();
                // The parent's user object is a fresh VO with an empty small code, so a later
                // delete can read the big code from its key.
                PartCatagoryVO vo = new PartCatagoryVO(new PartCatagoryPK(item.getPk().getBigCatagory(),"") ,"");
                node.setDisplayName(vo.getPk().getBigCatagory());
                node.setName(vo.getPk().getBigCatagory());
                node.setUserObject(vo);
                getDataBox().addElement(node);
                node.putClientProperty(BigCatagory,true);
                map.put(vo.getPk().getBigCatagory(),node);
            }
            PartCatagoryNode child = new PartCatagoryNode(item);
            // The parent is set before the child is added, which places the child under its big
            // category.
            child.setParent(node);
            getDataBox().addElement(child);
        }
        this.packColumns();
        this.getTree().expandAll();
        this.getTree().setRootVisible(false);
    }
    
    public class PartCatagoryNode extends BB2Node
    {
        public PartCatagoryNode(PartCatagoryVO vo)
        {
            super(vo);
            setName(vo.getPk().getSmallCatagory());
            setDisplayName(vo.getPk().getSmallCatagory());
            setUserObject(vo);
        }
    }
}
