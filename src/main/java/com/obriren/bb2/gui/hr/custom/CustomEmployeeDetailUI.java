/*
 * Displays one custom employee in a window: a general pane on top and two tabs below for work
 * experience and training, each with a table and a read-only comments field. setVO fills every
 * part from a single VO and keeps it for the update button, retrieveVO and printing. The update
 * button builds the three-step update wizard for the stored id, and the add button opens a new
 * employee dialog. Printing supplies an employee-specific template generator and a default setting
 * pane.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class CustomEmployeeDetailUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    /**
     * Shows the employee's general fields; setVO passes the whole VO to it.
     */
    CustomEmployeeDetailUIGeneralPane generalPane = new CustomEmployeeDetailUIGeneralPane();
    JTabbedPane tablePane = new JTabbedPane();
    CustomEmployeeWorkExperienceTable workExperienceTable = new CustomEmployeeWorkExperienceTable();
    CustomEmployeeTrainTable trainTable = new CustomEmployeeTrainTable();

    /**
     * Null until setVO receives a non-null VO; the update listener and retrieveVO with a null key
     * both read its id.
     */
    CustomEmployeeVO vo = null;

    /**
     * The standard detail pane receives this window, and the update and add buttons used below
     * come from it.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JTextField txtWorkExpericence = new DisplayTextField();
    JTextField txtTrain = new DisplayTextField();

    public CustomEmployeeDetailUI()
    {
        // Nesting: the outer borderPane adds the padding, and mainPane holds the general pane at
        // the top with the tab pane filling the rest.
        JPanel mainPane = new JPanel(new BorderLayout());
        setLayout(new BorderLayout());
        JPanel borderPane = new JPanel(new BorderLayout());
        borderPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        borderPane.add(mainPane);
        add(borderPane);
        add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tablePane);

        // Each tab uses the same layout: a scrolling table in the center, with a labelled comments
        // field across the bottom.
        JPanel workExperiencePane = new JPanel(new BorderLayout());
        workExperiencePane.add(new JScrollPane(workExperienceTable));
        JPanel workExperienceSouthPane = new JPanel(new BorderLayout());
        workExperiencePane.add(workExperienceSouthPane, BorderLayout.SOUTH);
        workExperienceSouthPane.add(new JLabel(
                HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkComments")), BorderLayout.WEST);
        workExperienceSouthPane.add(txtWorkExpericence);
        tablePane.addTab(HumanResourceUtil.getString("CustomEmployeeDetailUI.WorkExperience"), workExperiencePane);

        JPanel workTrainPane = new JPanel(new BorderLayout());
        workTrainPane.add(new JScrollPane(trainTable));
        JPanel workTrainSouthPane = new JPanel(new BorderLayout());
        workTrainPane.add(workTrainSouthPane, BorderLayout.SOUTH);
        workTrainSouthPane.add(
                new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.TrainComments")),
                BorderLayout.WEST);
        workTrainSouthPane.add(txtTrain);
        tablePane.addTab(HumanResourceUtil.getString("CustomEmployeeDetailUI.TrainRecord"), workTrainPane);

        // Opens the update wizard in its own window rather than as a main-window tab, and it
        // depends on setVO having stored a VO.
        buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = CustomEmployeeActionManager.createUpdateUI(CustomEmployeeDetailUI.this, vo.getId());
                // null when loading the employee failed; the error has already been shown
                if (ui != null)
                    ui.setVisible();
            }
        });

        // Each click creates a new add pane, so a new employee can be entered from a detail
        // window.
        buttonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AddUI.createAddDialog(new AddCustomEmployeePane(), AddCustomEmployeePane.getTitle()).setVisible();
            }
        });

        // Runs after all components and listeners are in place, so window setup sees the finished
        // content.
        ClientUtil.setupWindow(this);
    }

    /**
     * A null VO is ignored, leaving the previous contents and stored VO unchanged. Otherwise the
     * title becomes the id followed by the properties label, and the tables and comment fields are
     * loaded from the VO's lists and texts.
     */
    public void setVO(CustomEmployeeVO vo)
    {
        if (vo != null)
        {
            this.vo = vo;
            setTitle(vo.getId() + " " + GeneralUtil.getString("General.Properties"));
            generalPane.setVO(vo);
            workExperienceTable.installTableData(vo.getEmployeeWorkExperience());
            trainTable.installTableData(vo.getEmployeeTrain());
            txtTrain.setText(vo.getTrainComments());
            txtWorkExpericence.setText(vo.getWorkComments());
        }
    }

    public Object getLookUpPK(String text)
    {
        return text;
    }

    /**
     * A null key falls back to the stored VO's id. Any other key is converted with toString, so a
     * non-string key is looked up by its string form.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        if (key == null)
            key = vo.getId();
        return HRServerActionManager.getInstance().getCustomEmployeeByPk(key.toString());
    }

    /**
     * Each print request gets a new generator built from this window's current data.
     */
    public TemplateGenerator getConcretGenerator()
    {
        return new CustomEmployeePrintGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane()
    {
        // The two flags are passed unchanged to the default setting pane.
        return new DefaultPrintSettingPane(this, true, true);
    }
}
