/*
 * Read-only detail tab for one label template: the general pane sits at the top and the layout
 * canvas fills the rest, both built non-editable. setVO sets the title from the template name and
 * passes the VO to both panes. The edit button opens the update tab for the current template's ii,
 * and the add button opens an add tab.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * <p>标签模板详情界面</p>
 */
public class LabelTemplateUI
        extends ClientUI
        implements DetailUI {

    private LabelTemplateGeneralPane generalPane = new LabelTemplateGeneralPane(false);

    private LabelTemplateNetwork networkPane = new LabelTemplateNetwork(false);

    private LabelTemplateVO vo;

    public LabelTemplateUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

        setLayout(new BorderLayout());

        JPanel mainPane = new JPanel(new BorderLayout(5, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

        add(mainPane);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(networkPane);

        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Uses the VO last passed to setVO.
                MainUI.getInstance().showTab(LabelTemplateActionManager.createUpdateUI(LabelTemplateUI.this, vo.getIi()));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(LabelTemplateActionManager.createAddUI());
            }
        });
    }

    public void setVO(LabelTemplateVO vo) {
        this.vo = vo;

        setTitle(WareHouseUtil.getString("LabelTemplateUI.Title", vo.getName()));

        generalPane.setVO(vo);
        networkPane.setVO(vo);
    }

    public Object getLookUpPK(String text) {
        // Lookup by text is not supported here, so this always returns null.
        return null;
    }

    /**
     * 从服务器获取VO
     *
     * @throws ServerActionException
     */
    public Object retrieveVO(Object key)
            throws ServerActionException {
        // The key argument is not used; the lookup takes the current VO's ii, so setVO must have
        // run first.
        return WarehouseServerActionManager.getInstance().getLabelTemplate(vo.getIi());
    }
}
