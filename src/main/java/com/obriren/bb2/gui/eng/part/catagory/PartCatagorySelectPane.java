/*
 * Two linked combo boxes for picking a part category: the left one lists big codes, and the right
 * one lists the category VOs under the chosen big code. initData loads all categories once, groups
 * them by big code in map, and fills both boxes. After that, each selection in the big box
 * rebuilds the small box from map. getSelectedItem returns the VO chosen in the small box.
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;

public class PartCatagorySelectPane extends JPanel{
    JComboBox cbBigCatagory = new JComboBox();
    JComboBox cbSmallCatagory = new JComboBox();
    /**
     * Big code mapped to the categories that share it. It is filled only by initData, and every
     * set in it holds at least one VO.
     */
    HashMap<String, HashSet<PartCatagoryVO>> map = new HashMap<String, HashSet<PartCatagoryVO>>();
    public PartCatagorySelectPane(){
        this.setLayout(new BorderLayout(5,0));
        this.add(cbBigCatagory, BorderLayout.WEST);
        this.add(cbSmallCatagory);
        initData();
        // The listener is registered after initData, so filling the big box during loading does
        // not trigger it. That is why initData sets the small model itself.
        cbBigCatagory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String key = (String) cbBigCatagory.getSelectedItem();
                setSmallModel(key);
            }
        });

        cbSmallCatagory.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof PartCatagoryVO) {
                    PartCatagoryVO vo = (PartCatagoryVO) value;
                    setText(new StringBuilder().append(vo.getPk().getBigCatagory()).append(getSplitChar()).append(vo.getPk().getSmallCatagory()).
                            append(":").append(getComments(vo)).toString());
                }
                return this;
            }
        });
    }

    /**
     * Same lookup and "-" fallback as in the category combo box, run on every small-box cell
     * render.
     */
    private static String getSplitChar() {
        try {
            return CompanySettingServerActionManager.getInstance().getCompanySettings().getPartSplitChar();
        } catch (ServerActionException e2) {
            ClientUtil.showException(e2);
        }
        return "-";
    }

    private static String getComments(PartCatagoryVO vo){
        return vo.getName().length()>10?vo.getName().substring(0, 10):vo.getName();
    }

    private void initData(){
        Collection<PartCatagoryVO> c = null;
        try {
            c = EngServerActionManager.getInstance().findAllPartCatagorys();
            Iterator<PartCatagoryVO> it = c.iterator();
            // Big code of the first VO the server returns; it becomes the initial selection. It
            // stays null when there are no categories.
            String first = null;
            while (it.hasNext()){
                PartCatagoryVO vo = it.next();
                String big = vo.getPk().getBigCatagory();
                System.out.println(big);
                HashSet<PartCatagoryVO> sets  = map.get(big);
                if (sets ==null){
                    sets = new HashSet<PartCatagoryVO>();
                    map.put(big, sets);
                }
                sets.add(vo);
                if (first == null) {
                    first = big;
                }
            }
            // The big box follows HashMap key order, so big codes need not appear in the server's
            // order.
            Iterator iter = map.keySet().iterator();
            // With no categories, first is null and setSmallModel returns without change, leaving
            // the small box empty.
            setSmallModel(first);
            ArrayList list = new ArrayList();
            while (iter.hasNext()) {
                String s = (String) iter.next();
                list.add(s);
            }
            DefaultComboBoxModel bigModel= new DefaultComboBoxModel(list.toArray());
            cbBigCatagory.setModel(bigModel);
            cbBigCatagory.setSelectedItem(first);
            return;
        } catch (ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    /**
     * An unknown or null key leaves the current small list in place. Otherwise the list is rebuilt
     * from the set, whose order is not fixed, and its first element is selected.
     */
    private void setSmallModel(String key){
        Object[] os = map.get(key) == null? null:map.get(key).toArray();
        if (os == null){
            return;
        }
        DefaultComboBoxModel smallModel= new DefaultComboBoxModel(os);
        cbSmallCatagory.setModel(smallModel);
        if (os!=null && os.length>0){
            cbSmallCatagory.setSelectedItem(os[0]);
        }
    }

    /**
     * Returns the selected PartCatagoryVO, or null when nothing is loaded.
     */
    public Object getSelectedItem(){
        return cbSmallCatagory.getSelectedItem();
    }

    public JComboBox getBigCatagoryComboBox(){
        return cbBigCatagory;
    }

    public JComboBox getSmallCatagoryComboBox(){
        return cbSmallCatagory;
    }

    /**
     * Enables or disables both boxes together so they cannot go out of step.
     */
    public void setEnable(boolean b) {
        cbSmallCatagory.setEnabled(b);
        cbBigCatagory.setEnabled(b);
    }
}
