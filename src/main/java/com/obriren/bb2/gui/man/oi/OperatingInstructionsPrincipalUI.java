/*
 * Read-only view of the principal record: two display fields for the item and QC principals, with
 * help, refresh, edit and close buttons. Edit opens an OperatingInstructionsPrincipalEditPane tab
 * on the current vo. For DetailUI, getLookUpPK returns the text unchanged as the key, and
 * retrieveVO ignores the key and fetches the record from the server. vo starts null and is set
 * only through setVO.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OperatingInstructionsPrincipalUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel infoPane = new JPanel();
    JPanel info2Pane = new JPanel();
    /**
     * The edit button in this spec is reached through getUpdateButton in init.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

    JLabel lbItem = new JLabel(ManufacturingUtil.getString("OperatingInstructionsPrincipalAddPane.Responsibility"));
    DisplayTextField txtItem = new DisplayTextField();
    /**
     * Unlike in the add and edit panes, this label is not wrapped in getRequisiteLabelString.
     */
    JLabel lbQC = new JLabel(ManufacturingUtil.getString("OperatingInstructionsPrincipalAddPane.ResolveResultSign"));
    DisplayTextField txtQC = new DisplayTextField();


    private OIPrincipalVO vo = null;

    public OperatingInstructionsPrincipalUI() {
        init();
        // Runs after init has added every component.
        ClientUtil.setupWindow(this);
    }

    public void init() {
        setLayout(layout);
        add(mainPane, BorderLayout.CENTER);
        setTitle(ManufacturingUtil.getString("OperatingInstructionsPrincipalPane.title"));
        mainPane.setBorder(BorderFactory.createEtchedBorder());
        mainPane.setLayout(new BorderLayout());
        mainPane.add(infoPane, BorderLayout.CENTER);
        infoPane.setLayout(new BorderLayout());
        infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        infoPane.add(info2Pane);
        info2Pane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("OperatingInstructionsPrincipalPane.GeneralInformation"), new Insets(10, 10, 0, 10)));
        // -2.0 = preferred size, -1.0 = fill remaining space
        info2Pane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0, -2.0}));
        info2Pane.add(lbItem, "0,0");
        info2Pane.add(txtItem, "1,0");
        info2Pane.add(lbQC, "0,1");
        info2Pane.add(txtQC, "1,1");

        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // vo is read at click time, so this uses the latest setVO value. That value must
                // be non-null, because the edit pane's constructor reads from it.
                MainUI.getInstance().showTab(new OperatingInstructionsPrincipalEditPane(vo));
            }
        });
    }

    public void setVO(OIPrincipalVO vo) {
        // The argument is dereferenced at once, so it must not be null.
        this.vo = vo;
        txtItem.setText(vo.getItemPrincipal());
        txtQC.setText(vo.getQCPrincipal());
    }

    public Object getLookUpPK(String text) {
        // Any lookup text becomes the key as is.
        return text;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // getOIPrincipal takes no argument, so every key yields the same record.
        return ManServerActionManager.getInstance().getOIPrincipal();
    }
}
