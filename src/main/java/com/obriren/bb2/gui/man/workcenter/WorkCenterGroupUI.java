package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class WorkCenterGroupUI extends ClientUI implements DetailUI,PrintableDetailUI{

    /**
     * Construct this work center group UI
     */
    public WorkCenterGroupUI() {
        //initialize UI components
        this.init();
        //set title
        this.setTitle(ManufacturingUtil.getString("WorkCenterGroupUI.WorkCenterGroupProperties"));
        //setup this UI
        ClientUtil.setupWindow(this);
    }

    /**
     * Initialize components
     */
    private void init() {
        // The shared layout field is set here first, then replaced by a new BorderLayout a few
        // lines below; workCenterPane reuses this same instance.
        this.setLayout(layout);

        //create main panel to hold master information and child item table
        JPanel mainPane = new JPanel();
        //create header panel to hold master information
        JPanel bodyPane = new JPanel();
        //set this layout
        this.setLayout(new BorderLayout());
        //add main panel to this UI
        this.add(mainPane, BorderLayout.CENTER);
        //set main panel layout
        mainPane.setLayout(new BorderLayout());
        //add header panel to main panel
        mainPane.add(bodyPane, BorderLayout.NORTH);
        //set border for main panel
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        //set border for header panel
        bodyPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
        //add center panel
        mainPane.add(workCenterPane, BorderLayout.CENTER);
        //add button pane
        mainPane.add(buttonPane, BorderLayout.SOUTH);

        workCenterPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkCenterGroupUI.Items")));
        JScrollPane jScrollPane1 = new JScrollPane();
        //set table
        jScrollPane1.getViewport().add(table, null);
        // workCenterPane and the scroll pane both go to mainPane CENTER, and BorderLayout keeps
        // only the last one added, so the scroll pane holding the table is what shows.
        workCenterPane.setLayout(layout);
        //add scroll panel
        mainPane.add(jScrollPane1, BorderLayout.CENTER);

        // -2.0 = preferred size, -1.0 = fill
        double[] tableLayoutCols = new double[]{
            -2.0,
            -2.0,
            -2.0,
            -1.0};
        // Two rows: the first sized to its content, the second filling the remaining height; four
        // columns alternate label and field, with the last field column taking the spare width.
        double[] tableLayoutRows = new double[]{
            -2.0,
            -1.0};
        bodyPane.setLayout(new
                TableLayoutEx(tableLayoutCols,
                tableLayoutRows,
                5,
                5));

        // Constraints are "column,row", so the first row holds id and description, and the second
        // holds load and type.
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.WCG")),
                "0,0");
        bodyPane.add(txtWcg,
                "1,0");
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.Description")),
                "2,0");
        bodyPane.add(txtDescription,
                "3,0");
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.workLoad")),
                    "0,1");
        bodyPane.add(txtWorkCenterGroupLoad,
                "1,1");
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.workCenterType")),
                    "2,1");
        bodyPane.add(txtWorkCenterType,
                "3,1");
        //add listener
        btnWcg.addActionListener(new ActionListener() {

            // btnWcg is never added to any panel here, so this listener only runs if the button is
            // placed elsewhere.
            public void actionPerformed(ActionEvent e) {
                try {
                    //retrieve work center VO
                    WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(txtWcg.getText());
                    //create work center UI
                    WorkCenterUI ui = new WorkCenterUI();
                    //set work center VO
                    ui.setVO(vo);

                    //show work center ui
                    MainUI.getInstance().showTab(ui);
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }

        });

        buttonPane.getUpdateButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                // Reads vo when the button is pressed, so setVO or retrieveVO must have been
                // called before; with vo still null this throws.
                WorkCenterGroupActionManager.updateWorkCenterGroup(WorkCenterGroupUI.this, vo.getWorkCenterGroupId());
            }

        });
    }

    /**
     * Set value object to this work center group UI
     * @param vo WorkCenterGroupVO
     */
    public void setVO(WorkCenterGroupVO vo) {
        // A null value object is ignored and leaves the current display and vo unchanged.
        if (vo == null) {
            return;
        }
        this.vo = vo;

        //set vo to button pane
        buttonPane.getLookUpPane().setLookupText(vo.getWorkCenterGroupId());
        //set value to each of components
        txtDescription.setText(vo.getGroupDescription());
        txtWcg.setText(vo.getWorkCenterGroupId());
        try {
            // The group id is looked up as a work center with the extra true flag, and the load
            // and type shown come from that record.
            WorkCenterVO wcpo = ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenterGroupId(), true);
            // Load is formatted with 2 decimals, e.g. 12.5 shows as "12.50".
            txtWorkCenterGroupLoad.setText(ClientUtil.getNumberString(wcpo.getWorkLoad(), 2));
            txtWorkCenterType.setText(WorkCenterTypeComboBox.getI18nString(wcpo.getWorkCenterType()));
        } catch (ServerActionException e) {
            // A server failure leaves the load and type fields unchanged but still fills the item
            // table below.
            ClientUtil.showException(e);
        }
        //install child items into work center table
        table.installTableData(vo.getWorkCenterGroupItem());
    }

    /**
     * Retrieve from server based on work center group id
     * @param key The work center group id, String; null to reload the current one
     * @throws ServerActionException
     * @return WorkCenterGroupVO, or null if not found
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        // A null key reloads the current group and needs vo to be already set.
        if (key == null) {
            pk = vo.getWorkCenterGroupId();
        } else {
            pk = (String) key;
        }


        WorkCenterGroupVO tempvo = ManServerActionManager.getInstance().getWorkCenterGroupById(pk);
        // When the server finds nothing, vo keeps its previous value and null is returned.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        }
        return null;
    }

    /**
     * Lookup handler
     * @param text String
     * @return Object
     */
    public Object getLookUpPK(String text) {
        // The lookup text is used as the primary key unchanged.
        return text;
    }


    /**
     * get concrete print setting Pane
     * @return
     */
    public PrintSettingPane getConcretSettingPane(){
      // Each call builds a new settings pane and stores it so getConcretGenerator uses the same
      // one.
      printSettingPane = new WorkCenterGroupPrintSettingPane(this);
       return printSettingPane;
    }

    /**
     * get Printable generator
     * @return
     */
    public TemplateGenerator getConcretGenerator(){
        // Uses the pane from the last getConcretSettingPane call; before that call this passes
        // null.
        return new WorkCenterGroupPrintGenerator(this.printSettingPane);
    }



    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    WorkCenterGroupVO vo = null;
    WorkCenterGroupItemsTable table = new WorkCenterGroupItemsTable();
    JTextField txtWcg = new DisplayTextField();
    JTextField txtDescription = new DisplayTextField();
    JTextField txtWorkCenterGroupLoad = new DisplayTextField();
    JTextField txtWorkCenterType = new DisplayTextField();
    JPanel workCenterPane = new JPanel();
    JButton btnWcg = new BrowserButton();
    WorkCenterGroupPrintSettingPane printSettingPane = null;

}
