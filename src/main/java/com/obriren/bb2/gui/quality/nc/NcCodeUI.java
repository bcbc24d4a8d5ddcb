/*
 * Read-only detail view of one non-conformance code. It shows display fields for code, origin,
 * last change date and last change user, and a table of the code's descriptions per language.
 * setVO fills both from a value object; retrieveVO loads one from the server by code. Update opens
 * the editor for the loaded code, Add opens a new-code form as a tab, and printing goes through
 * NcCodePrintGenerator, which reads vo and table from this view.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class NcCodeUI extends ClientUI implements DetailUI, PrintableDetailUI {
    ButtonPane windowButtonPane=ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JLabel lbCode=new JLabel();
    JTextField txtCode=new DisplayTextField();
    JLabel lbOrigin=new JLabel();
    JTextField txtOrigin=new DisplayTextField();
    JLabel lbLastChangeData=new JLabel();
    JTextField txtLastChangeData=new DisplayTextField();
    JLabel lbLastChangeUser=new JLabel();
    JTextField txtLastChangeUser=new DisplayTextField();
    /**
     * Current code, set by setVO or by a successful retrieveVO and read by the Update action and
     * the print generator.
     */
    NonConformanceCodeVO vo = null;
    JPanel mainPane = new JPanel();
    JPanel generalPane = new JPanel();
    JScrollPane scrollMultilang=new JScrollPane();
    /**
     * Package-visible so the print generator can build its description table from the same rows.
     */
    NcCodeMultiDescriptionTable table=new NcCodeMultiDescriptionTable();

    public NcCodeUI() {
        try {
            init();
            ClientUtil.setHighlightComponent(txtCode);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
        // Runs even when init threw, so the window is still set up after the error is shown.
        ClientUtil.setupWindow(this);
    }
    private void init(){
         this.setTitle(QualityUtil.getString("NcCodeUI.Title"));
         this.setLayout(new BorderLayout());

         this.add(windowButtonPane, BorderLayout.SOUTH);
         this.add(mainPane, BorderLayout.CENTER);
         mainPane.setLayout(new BorderLayout());
         generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
         mainPane.add(generalPane, BorderLayout.NORTH);
        // Small preferred height; the scroll pane sits in the CENTER region, so it stretches with
        // the window.
        scrollMultilang.setPreferredSize(new Dimension(453, 40));

        lbCode.setRequestFocusEnabled(true);
        lbCode.setText(QualityUtil.getString("NcCodeUI.Code"));
        lbOrigin.setText(QualityUtil.getString("NcCodeUI.Origin"));
        lbLastChangeData.setText(QualityUtil.getString("NcCodeUI.lastChangeDate"));
        lbLastChangeUser.setText(QualityUtil.getString("NcCodeUI.lastChangeUser"));


        // -2.0 = preferred size, -1.0 = fill remaining space
        generalPane.setLayout(new TableLayoutEx(
                new double[]{-2.0, -1.0,
                             -2.0, -1.0,
                },
                new double[]{-2.0,
                             -2.0, -2.0, -2.0,
                }, 5, 0));
        // Cell strings are column,row: code and origin share row 0, and last change date and user
        // share row 1.
        generalPane.add(lbCode, "0,0");
        generalPane.add(txtCode, "1,0");
        generalPane.add(lbOrigin, "2,0");
        generalPane.add(txtOrigin, "3,0");
        generalPane.add(lbLastChangeData, "0,1");
        generalPane.add(txtLastChangeData, "1,1");
        generalPane.add(lbLastChangeUser, "2,1");
        generalPane.add(txtLastChangeUser, "3,1");

        scrollMultilang.getViewport().add(table, null);
        mainPane.add(scrollMultilang,  BorderLayout.CENTER);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                // vo is read at click time, so a code must already be loaded when Update is
                // pressed.
                NcCodeActionManager.updateNCCode(NcCodeUI.this,vo.getCode());

            }

        });
     windowButtonPane.getAddButton().addActionListener(new  ActionListener(){

          public void actionPerformed(ActionEvent e) {
              ClientUI ui = AddUI.createAddDialog(new NCCodeAddPane(),
                    QualityUtil.getString("NcCodeActionManager.AddNewNonConformaceCode"));
              // The add form opens in a new main window tab instead of changing this view.
              MainUI.getInstance().showTab(ui);

          }

      });
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }


    public TemplateGenerator getConcretGenerator() {
        return new NcCodePrintGenerator(this);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
         String pk = null;
        // A null key reloads the code already shown; otherwise the key is the code string passed
        // through getLookUpPK.
        if (key == null) {
            pk = vo.getCode();
        } else {
            pk = (String) key;
        }
        NonConformanceCodeVO tempvo = QualityServerActionManager.getInstance().findNccById(pk);
        // When the server finds nothing, vo keeps its previous value and null is returned.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        }
        return null;
    }

    public Object getLookUpPK(String text) {
       // The typed text is used unchanged as the key, so retrieveVO receives it as the code.
       return text;
    }


    public void setVO(NonConformanceCodeVO vo){
        this.vo = vo;
        // A null vo is stored, but the fields and table keep whatever they showed before.
        if(vo != null){
            this.setTitle(QualityUtil.getString("NcCodeUI.NCCProperties"));
            txtOrigin.setText(vo.getOrigin());
            txtCode.setText(vo.getCode());
            txtLastChangeData.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
            txtLastChangeUser.setText(vo.getLastChangeUser());

            // The table is filled from the same description list the code object holds.
            table.installTableData(vo.getDescriptions());

        }
    }


}
