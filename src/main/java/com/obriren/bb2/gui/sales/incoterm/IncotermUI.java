/*
 * Read-only detail view of one incoterm in a tab, showing its id and description in a general
 * pane, with buttons to edit it or add another. setVO fills the fields and the lookup text, and
 * retrieveVO re-reads the record from the server by the lookup key or by the current id. The
 * update button replaces this tab with an edit view and closes this one. The add button opens a
 * new add dialog, and both buttons pass on the same parent component.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class IncotermUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit,add,lookup|close");
    /**
     * Null until setVO or a successful retrieveVO.
     */
    IncotermVO vo = null;
    JTabbedPane tab = new JTabbedPane();
    IncotermUIGeneralPane generalPane = new IncotermUIGeneralPane();
    JComponent parent;

    public IncotermUI(JComponent parent) {
        this.parent = parent;
        try {
            init();
            // txtID is reached directly as a package-visible field of the general pane.
            ClientUtil.setHighlightComponent(generalPane.txtID);
            ClientUtil.setupWindow(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public IncotermUI(){
        this(null);
    }

    public void setVO(IncotermVO vo) {
        this.vo = vo;
        // A null record is stored, but the fields and lookup text keep their previous values.
        if(vo != null){
            windowButtonPane.getLookUpPane().setLookupText(vo.getId());
            generalPane.txtID.setText(vo.getId());
            generalPane.txtDescription.setText(vo.getDescription());
        }
    }

    private void init() {
        this.setLayout(layout);
        this.setTitle(SalesUtil.getString("IncotermUI.Title"));
        generalPane.setPreferredSize(new Dimension(403, 202));
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        pane.add(tab, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(pane, BorderLayout.CENTER);
        tab.add(generalPane, SalesUtil.getString("IncotermUI.General"));
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    // Opens the edit tab before disposing this one, passing the current vo.
                    MainUI.getInstance().showTab(new IncotermEditUI(parent,vo));
                    dispose();
            }
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Builds the same dialog as the action manager's getAddUI, but with this view's
                // parent.
                ClientUI ui = AddUI.createAddDialog(new IncotermAddPane(parent),SalesUtil.getString("IncotermActionManager.AddNewIncoterm"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    public Object retrieveVO(Object key)  throws ServerActionException{
        IncotermVO temp;
        // A null key reloads the record already shown, using its id. Otherwise the key's string
        // form is used as the id, since getLookUpPK returns the typed text unchanged.
        if(key == null){
            temp = SalesServerActionManager.getInstance().getIncotermById(vo.getId());
        }else{
            temp = SalesServerActionManager.getInstance().getIncotermById(key.toString());
        }
        // When nothing is found, the current vo is kept and null is returned.
        if(temp != null){
            this.vo = temp;
            return vo;
        }else{
            return null;
        }
    }

    public Object getLookUpPK(String text){
        return text;
    }
}
