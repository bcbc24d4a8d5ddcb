/*
 * Read-only detail view of one part security level, with a button bar under the shared form. Its
 * edit and add buttons open the edit or add views in new main-window tabs through the action
 * manager. retrieveVO and getLookUpPK support the DetailUI contract; retrieveVO re-reads the level
 * shown in the form.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PartSecurityLevelUI extends ClientUI implements DetailUI {

    private PartSecurityGeneralPane pane = new PartSecurityGeneralPane(PartSecurityGeneralPane.DETAILUI);
    /**
     * Buttons are created from the spec string passed to ButtonPaneFactory; initAction wires the
     * update and add buttons.
     */
    private ButtonPane button = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

    public PartSecurityLevelUI() {
        this.setTitle(CompanySettingsUtil
                .getString("CompanySettingHomePage.PartSecurity"));
        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        setLayout(new BorderLayout());
        mainPane.add(pane, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(button, BorderLayout.SOUTH);
        button.setBorder(null);
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        initAction();
    }

    private void initAction() {
        button.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uses the id currently shown in the form, so setVO must have run before the
                // button is pressed.
                MainUI.getInstance().showTab(
                        PartSecurityLevelActionManger.creatEditUI(
                                PartSecurityLevelUI.this, pane.getVO()
                                        .getLevelId()));
            }
        });
        button.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(
                        PartSecurityLevelActionManger.creatAddUI());
            }
        });
    }

    public void setVO(PartSecurityLevelVO vo) {
        pane.setVO(vo);
    }

    /**
     * The entered text serves directly as the primary key, unchanged.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * Looks the level up by the id shown in the form instead of the key argument.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return EngServerActionManager.getInstance().getPartSecurityLevelByPk(
                pane.getVO().getLevelId());
    }
}
