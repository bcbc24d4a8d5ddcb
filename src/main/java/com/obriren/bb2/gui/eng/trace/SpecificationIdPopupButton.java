/*
 * Offers a popup of check boxes, one for each traceable quality specification listed by
 * EngineeringConst, and each box keeps its numeric quality id as its component name. getSelectedId
 * and getValue read the ticked boxes back as Short ids, and setValue ticks the boxes whose names
 * match the given ids. The OK button only hides the popup.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;
import com.obriren.bb2.gui.swing.JPopupButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This component provides the quality specification id selection.
 */
public class SpecificationIdPopupButton extends JPopupButton implements HomePageBrowsePane {

    /**
     * Check boxes in the order the specs were listed; their names are the only link back to the
     * ids.
     */
    ArrayList<JCheckBox> items = new ArrayList();

    public SpecificationIdPopupButton() {
        init();
    }

    private void init() {
        // With no spec list the popup holds only the OK button, and every read returns an empty
        // array.
        if (EngineeringConst.getSpecs() != null) {
            Iterator it = EngineeringConst.getSpecs().iterator();
            while (it.hasNext()) {
                TraceableSpecsVO vo = (TraceableSpecsVO) it.next();
                JCheckBox item = new JCheckBox(vo.getQualitySpecification());
                // The id's string form becomes the name, e.g. id 12 gives name "12", which
                // getSelectedId parses back with Short.valueOf.
                item.setName(vo.getQualityId().toString());
                getPopupMenu().add(item);
                items.add(item);
            }
        }

        //OK
        BB2UIButton okItem = new BB2UIButton();
        okItem.setText(BB2Translator.getString("OKButton.OK"));
        okItem.setIcon(ClientUtil.getIcon("ok.png"));
        okItem.setMnemonic('O');
        okItem.setHorizontalAlignment(SwingConstants.CENTER);
        JPanel OKPane = new JPanel(new BorderLayout());
        OKPane.add(okItem, BorderLayout.EAST);
        getPopupMenu().add(OKPane);

        okItem.addActionListener(getItemOKActionListener());
        // A single space is set as the text, so the button label is blank and not empty.
        setText(" ");
    }

    private ActionListener getItemOKActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getPopupMenu().setVisible(false);
            }
        };
    }

    /**
     * Collects the ids of the ticked boxes in list order; when none are ticked it returns a
     * zero-length array rather than null.
     */
    public Short[] getSelectedId() {
        int count = items.size();
        ArrayList<Short> ids = new ArrayList();
        for (int i = 0; i < count; i++) {
            JCheckBox item = items.get(i);
            if (item.isSelected()) {
                ids.add(Short.valueOf(item.getName()));
            }
        }

        int length = ids.size();
        if (length == 0) {
            return new Short[0];
        }
        Short[] idArray = new Short[length];
        for (int i = 0; i < length; i++) {
            idArray[i] = ids.get(i);
        }

        return idArray;
    }

    @Override
    public Object getValue() {
        return getSelectedId();
    }

    /**
     * Ticks each box whose name equals an id's text, ignoring case. Boxes that are already ticked
     * stay ticked even when no given id names them, so this adds to the current selection instead
     * of replacing it.
     */
    @Override
    public void setValue(Object value) {
        Short[] ids = (Short[]) value;
        int count = ids.length;
        for (int i = 0; i < count; i++) {
            for (JCheckBox item : items) {
                if (item.getName().equalsIgnoreCase(ids[i].toString())) {
                    item.setSelected(true);
                }
            }
        }
    }
}
