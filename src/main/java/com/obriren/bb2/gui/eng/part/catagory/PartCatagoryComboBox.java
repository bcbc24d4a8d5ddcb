/*
 * Combo box holding every part category, loaded once from the server when it is built. Each entry
 * is shown as big code, the company split character, small code, a colon, and the first ten
 * characters of the name. A server failure while loading or while reading the split character is
 * shown to the user and replaced by an empty list or "-".
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PartCatagoryComboBox extends JComboBox{
    public PartCatagoryComboBox(){
        // If loading fails the error is shown and the box is built from an empty array.
        super(getData());

        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof PartCatagoryVO) {
                    PartCatagoryVO vo = (PartCatagoryVO) value;
                    // Example: big "EL", split ".", small "01", name "Electrical parts" renders as
                    // "EL.01:Electrical". Values that are not a PartCatagoryVO keep the default
                    // text.
                    setText(new StringBuilder().append(vo.getPk().getBigCatagory()).append(getSplitChar()).append(vo.getPk().getSmallCatagory()).
                            append(":").append(getComments(vo)).toString());
                }
                return this;
            }
        });
    }

    private static Object[] getData(){
        try {
            Collection<PartCatagoryVO> c = EngServerActionManager.getInstance().findAllPartCatagorys();
            return c.toArray();
        } catch (ServerActionException e){
            ClientUtil.showException(e);
        }
        return new Object[0];
    }

    /**
     * Fetched from company settings on every cell render. When that fails, each render shows the
     * error and falls back to "-".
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
        // Names longer than 10 characters are cut to their first 10; shorter names are shown
        // whole.
        return vo.getName().length()>10?vo.getName().substring(0,10):vo.getName();
    }
}
