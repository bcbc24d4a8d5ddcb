/*
 * Shows one custom job category, with a general pane at the top, a tabbed goods table below it and
 * a button bar at the bottom. setVO feeds a single VO to the title, the lookup field and both
 * child panes. retrieveVO fetches a fresh copy from the server by key. A VO must be set before the
 * edit button is used or retrieveVO gets a null key, since both read the stored VO's id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 自定义岗位类别Detail.
 */
public class CustomJobCategoryDetailUI extends ClientUI implements PrintableDetailUI, DetailUI {

    /**
     * Last VO passed to setVO; it stays null until then, and a later null argument does not clear
     * it.
     */
    CustomJobCategoryVO vo = null;
    JPanel mainPane = new JPanel(new BorderLayout());
    CustomJobCategoryGeneralPane customJobCategoryGeneralPane = new CustomJobCategoryGeneralPane();

    JTabbedPane tab = new JTabbedPane();
    CustomJobCategoryTablePane customJobCategoryTablePane = new CustomJobCategoryTablePane();

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");

    public CustomJobCategoryDetailUI() {
        super();

        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);

        tab.addTab(HumanResourceUtil.getString("CustomJobCategoryDetailUI.GoodsBreed"), customJobCategoryTablePane);

        mainPane.add(tab);
        mainPane.add(customJobCategoryGeneralPane, BorderLayout.NORTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                CustomJobCategoryActionManager.createUpdateUI(CustomJobCategoryDetailUI.this, vo.getId()).setVisible();
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The add button opens a separate add dialog built on a new
                // CustomJobCategoryAddPane, independent of the VO being shown.
                AddUI.createAddDialog(new CustomJobCategoryAddPane(),
                        CustomJobCategoryAddPane.getTitle()).setVisible();
            }
        });

        // Window setup runs only after every child pane and listener is in place.
        ClientUtil.setupWindow(this);
    }

    public void setVO(CustomJobCategoryVO vo) {
        if (vo != null) {
            this.vo = vo;
            // The title joins the label, the id in single quotes and GeneralUtil.getProperties();
            // for id A01 it reads the label, then 'A01', then that suffix.
            setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomJobCategoryPane.JobCategory")
                    + " '" + vo.getId() + "' " + GeneralUtil.getProperties());
            buttonPane.getLookUpPane().setLookupText(vo.getId());
            customJobCategoryGeneralPane.setVO(vo);
            customJobCategoryTablePane.setVO(vo);
        }
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    @Override
    public Object getLookUpPK(String text) {
        // The typed text is used as the key unchanged; trimming happens later in retrieveVO, so '
        // A01 ' and 'A01' fetch the same record.
        return text;
    }

    @Override
    public Object retrieveVO(Object pk) throws ServerActionException {
        if (pk == null) {
            // A null key falls back to the id of the VO last passed to setVO.
            pk = this.vo.getId();
        }
        return HRServerActionManager.getInstance().getCustomJobCategoryByPk(pk.toString().trim());
    }
}
