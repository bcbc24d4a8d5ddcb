/*
 * Shows a part's general data, namely part number, drawing, revision and description, in a titled
 * grid at the top of the panel. Values come either from a PartBasicInfo passed in directly or from
 * one fetched from the engineering server by part key. Both routes end in setVO(PartBasicInfo).
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BomWhereUsedGeneralInfoPane extends JPanel {
    JPanel topPane = new JPanel();
    BorderLayout layout = new BorderLayout();
    JLabel lbDrawing = new JLabel();
    JLabel lbPart = new JLabel();
    PartPKPane partPkPane = new PartPKPane();
    JLabel jLabel3 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JPanel partNumberPane = new JPanel(new TableLayout());
    JPanel drawingPane = new JPanel(new TableLayout());
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    JPanel rightPane = new JPanel();
    DWGBrowserPane txtDrawing = new DWGBrowserPane();
    GridLayout gridLayout2 = new GridLayout();
    JLabel jLabel6 = new JLabel();
    JPanel revisionPane = new JPanel(new TableLayout());
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel revisionButtonPane = new JPanel();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    /**
     * Grid of six columns and two rows that topPane uses; labels and their value components
     * alternate across the first row.
     */
    TableLayoutEx tableLayout = new TableLayoutEx(new double[]{-2, -1, -2, -1, -2, -1},
                                    new double[]{-2, -2}, 5, 5);


    public BomWhereUsedGeneralInfoPane() {
        init();
    }

    /**
     * A null value leaves the previous contents in place; the revision and drawing panes get the
     * part key along with their value.
     */
    public void setVO(PartBasicInfo vo) {
        if (vo != null) {
            partPkPane.setPK(vo.getPartPk());
            txtRevision.setPartPK(vo.getPartPk(),vo.getRevision());
            txtDrawing.setPartPK(vo.getPartPk(),vo.getDrawing());
            txtDescription.setText(vo.getDescription());
        }
    }

    /**
     * Looks up the part's basic info on the server; a null key or null answer changes nothing, and
     * a server error is shown over this panel.
     */
    public void setVO(PartPK pk) {
        if (pk != null) {
            try {
                PartBasicInfo info = EngServerActionManager.getInstance().
                                     getPartBasicInfo(pk);
                if (info != null) {
                    setVO(info);
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }
    }

    /**
     * Puts the part number, drawing and revision labels with their values on the first grid row,
     * and the description label at the top left of the second row with the description spanning
     * the remaining columns.
     */
    private void init() {
        setLayout(new BorderLayout());
          lbDrawing.setText(EngineeringUtil.getString("BomGeneralTabPane.Drawing"));
        lbPart.setText(EngineeringUtil.getString("BomGeneralTabPane.PartNumber"));
                  jLabel3.setText(EngineeringUtil.getString("BomGeneralTabPane.Description"));
                            jPanel8.setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
                  jLabel6.setText(EngineeringUtil.getString("BomGeneralTabPane.Revision"));
        txtRevision.setEnabled(true);
        txtRevision.getTextField().setHorizontalAlignment(
                              SwingConstants.CENTER);
        add(topPane, BorderLayout.NORTH);
                topPane.setLayout(tableLayout);
        topPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomGeneralTabPane.General"), new Insets(3, 10, 10, 10)));
        topPane.add(lbPart, "0,0");
        topPane.add(partPkPane, "1,0");
        topPane.add(lbDrawing, "2,0");
        topPane.add(txtDrawing, "3,0");
        topPane.add(jLabel6, "4,0");
        topPane.add(txtRevision, "5,0");
        topPane.add(jLabel3, "0,1,l,t");
        topPane.add(txtDescription, "1,1,5,1");

    }

    /**
     * Replaces the titled border set in init, using zero top and bottom insets rather than the 3
     * and 10 used there.
     */
    public void setBorderTitle(String title){
      topPane.setBorder(ClientUtil.createTitleBorder(title,new Insets(0,10,0,10)));
    }
}
