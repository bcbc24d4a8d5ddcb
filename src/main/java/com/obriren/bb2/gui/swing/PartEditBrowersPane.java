/*
 * Swing panel for choosing a part or tool by number, type and source, and for copying that item's
 * stored details into fields owned by an enclosing form. The form hands over those fields through
 * bindParentComponent. refresh looks the item up on the engineering server when the source is
 * INVENTORY and on the manufacturing server for any other source. It writes description, revision,
 * drawing, work instruction and cost figures into whichever bound fields are non-null, then
 * reloads a bound MfgTable. Edits to the number or type either refresh at once in auto mode or
 * mark the panel stale until refresh runs, and changePnByProgram silences this while setBB2Part
 * writes values itself.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOItemWIBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PartEditBrowersPane extends JPanel {
    private PartTypeComboBox txtPartType = new PartTypeComboBox();
    private PartFromComboBox txtPartFrom = new PartFromComboBox();
    private BrowserButton btnLink = new BrowserButton();
    private JTextField txtPartNumber = new JTextField();
    private JButton btnPickPart = new BB2UIButton(IconStore.PICK_PN_ICON);
    /**
     * The fields marked bind later belong to the enclosing form and stay null until a
     * bindParentComponent overload sets them; refresh skips every one left null.
     */
    private JTextArea txtDescription = null;//bind later
    private JTextField txtRevision = null;//bind later
    private JComponent txtDrawing = null;//bind later
    private WOItemWIBrowserPane txtWi = null;//bind later
    private JTextField txtPrice = null;//bind later
    private JTextField txtAvgCost = null;//bind later
    private JTextField txtStdCost = null;//bind later
    private BB2UIButton btnPartRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
    JPanel btnPane = new JPanel(new BorderLayout());
    JLabel lbMessage = new JLabel();

    /**
     * Set by user edits when auto refresh is off, and cleared only at the end of a refresh that
     * found the item; isNeedFresh reports it.
     */
    private boolean needRefresh = false;
    /**
     * Starts true, so document and combo events fired before the first setBB2Part call are
     * ignored; only setBB2Part switches it off.
     */
    private boolean changePnByProgram = true;
    private MfgTable mfgTable;
    private String languageCode = "";
    private boolean autoRefresh = false;

    public JComponent getPartEditor() {
        return txtPartNumber;
    }

    public PartEditBrowersPane() {
        // Two columns, the second 40 wide, and three rows; cell "1,1" stays empty until
        // bindParentComponent places the refresh button there.
        this.setLayout(new TableLayoutEx(new double[]{-1.0, 40}, new double[]{-1.0, -1.0, -1.0}, 0, 0));
        btnPane.add(btnPickPart, BorderLayout.CENTER);
        btnPane.add(btnLink, BorderLayout.WEST);
        add(txtPartNumber, "0,0");
        add(btnPane, "1,0");
        JPanel pane = new JPanel(new GridLayout());
        pane.add(txtPartType);
        pane.add(txtPartFrom);
        add(pane, "0,1");
        add(lbMessage, "0,2,1,2");
        btnPartRefresh.setHorizontalAlignment(BB2UIButton.CENTER);
        btnPartRefresh.setVerticalAlignment(BB2UIButton.CENTER);
        btnPartRefresh.setToolTipText(BB2Translator.getString("PartEditBrowersPane.clicktoRefresh"));
        btnPartRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        btnPickPart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPickPart_actionPerformed(e);
            }
        });
        btnLink.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnLink_actionPerformed(e);
            }
        });
        // Any insert, remove or attribute change in the number's document counts as an edit, so a
        // single setText can notify more than once.
        txtPartNumber.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                partNumberChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                partNumberChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                partNumberChanged();
            }
        });
        // Choosing another part type is treated the same as editing the number.
        txtPartType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                partNumberChanged();
            }
        });
    }

    /**
     * In auto mode a change made while the number field has focus, such as typing, is ignored
     * here; a change made from elsewhere, such as the type combo, refreshes at once. Without auto
     * mode, every change marks the panel stale, shows the warning background and note, and calls
     * onClick.
     */
    private void partNumberChanged() {
        if (!changePnByProgram) {
            if (autoRefresh) {
                if (!txtPartNumber.hasFocus()) {
                    refresh();
                }
            } else {
                needRefresh = true;
                txtPartNumber.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
                lbMessage.setText(BB2Translator.getString("PartEditBrowersPane.note"));
                onClick();
            }
        }
    }

    public boolean isNeedFresh() {
        return needRefresh;
    }

    public BB2Part getBB2Part() {
        // Calls toString on both combo selections, so it throws NullPointerException if either
        // combo has no selection.
        BB2Part part = new BB2Part(txtPartNumber.getText(), txtPartType.getSelectedItem().toString(), txtPartFrom.getSelectedItem().toString());
        return part;
    }

    public String getPartNumber() {
        return txtPartNumber.getText();
    }

    public JTextField getTxtPartNumber(){
        return txtPartNumber;
    }

    public String getPartType() {
        return txtPartType.getSelectedItem().toString();
    }

    public String getPartFrom() {
        return txtPartFrom.getSelectedItem().toString();
    }

    public void setBB2Part(String partNumber, String partType, String partFrom) {
        setBB2Part(new BB2Part(partNumber, partType, partFrom));
    }

    public void setBB2Part(PartPK pk, String partFrom) {
        setBB2Part(new BB2Part(pk, partFrom));
    }

    /**
     * Raises changePnByProgram around the three writes so the listeners do not treat them as user
     * edits; needRefresh and the warning background are left as they were.
     */
    public void setBB2Part(BB2Part part) {
        changePnByProgram = true;
        txtPartNumber.setText(part.getPartPk().getPartNumber());
        txtPartType.setSelectedItem(part.getPartPk().getPartType());
        txtPartFrom.setSelectedItem(part.getPartFrom());
        changePnByProgram = false;
        // Exact, case-sensitive match on NA; the button is only disabled here, never enabled.
        if (part.getPartPk().getPartNumber().equals("NA")) {
            btnLink.setEnabled(false);
        }
    }

    /**
     * Adding the refresh button here means the manual refresh control appears only once a form has
     * been bound. The shorter overloads below pass null for each field they omit, and a null field
     * is skipped by refresh.
     */
    public void bindParentComponent(JTextArea txtparentDesc, JTextField txtParentRev, JComponent txtParentDwg,
                                    JTextField txtParentPrice, JTextField txtParentAvgCost, JTextField txtParentStdCost,
                                    WOItemWIBrowserPane txtWi) {
        txtDescription = txtparentDesc;
        txtRevision = txtParentRev;
        txtDrawing = txtParentDwg;
        this.txtWi = txtWi;
        add(btnPartRefresh, "1,1");
        txtAvgCost = txtParentAvgCost;
        txtStdCost = txtParentStdCost;
        txtPrice = txtParentPrice;
    }

    public void bindParentComponent(JTextArea txtparentDesc, JTextField txtParentRev, JComponent txtParentDwg,
                                    JTextField txtParentPrice, JTextField txtParentAvgCost, JTextField txtParentStdCost) {
        bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg, txtParentPrice, txtParentAvgCost, txtParentStdCost, null);
    }

    public void bindParentComponent(JTextArea txtparentDesc, JTextField txtParentRev, JComponent txtParentDwg, WOItemWIBrowserPane txtWi) {
        bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg, null, null, null, txtWi);
    }

    public void bindParentComponent(JTextArea txtparentDesc, JTextField txtParentRev, JComponent txtParentDwg) {
        bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg, null, null, null);
    }

    public void bindParentComponent(JTextArea txtparentDesc) {
        bindParentComponent(txtparentDesc, null, null);
    }

    public void bindParentComponent(JTextArea txtparentDesc, JTextField txtparentRev) {
        bindParentComponent(txtparentDesc, txtparentRev, null);
    }

    public void bindMfgTable(MfgTable mfgTable) {
        this.mfgTable = mfgTable;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Package-private; called by the refresh button and by partNumberChanged in auto mode.
     */
    void refresh() {
        // manual refresh asks for confirmation before overwriting the bound fields
        if(!autoRefresh && JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(this), BB2Translator.getString("PartEditBrowersPane.usedescription"), BB2Translator.getString("PartEditBrowersPane.Confirm"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Cost and work instruction fields alone do not trigger a lookup. This test runs after the
        // confirmation, so in manual mode the dialog still appears when nothing is bound.
        if (txtDescription == null && txtRevision == null && txtDrawing == null) {
            return;
        }
        String partNumber = txtPartNumber.getText().trim();
        String partType = txtPartType.getSelectedItem().toString();
        // NA in any case is a placeholder: it is rewritten in upper case, bound text is blanked
        // and costs become "0.0000". The method returns before the table reload and before the
        // stale flag and background are cleared.
        if (partNumber.equalsIgnoreCase("NA")) {
            txtPartNumber.setText(partNumber.toUpperCase());
            partNumber = partNumber.toUpperCase();
            if (txtDescription != null) {
                txtDescription.setText("");
            }
            if (txtRevision != null) {
                txtRevision.setText("");
            }
            if (txtDrawing != null) {
                if (txtDrawing instanceof JTextField) {
                    ((JTextField) txtDrawing).setText("");
                } else if (txtDrawing instanceof DWGBrowserPane) {
                    ((DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType, "INVENTORY"), "");
                }
            }
            if (txtWi != null) {
                txtWi.setText("");
                txtWi.setWiFlag("");
            }
            if (txtAvgCost != null) {
                txtAvgCost.setText("0.0000");
            }
            if (txtStdCost != null) {
                txtStdCost.setText("0.0000");
            }
            if (txtPrice != null) {
                txtPrice.setText("0.0000");
            }
            return;
        }
        // The key uses the trimmed number. A source of INVENTORY, compared ignoring case, takes
        // the part branch; every other source takes the tool branch.
        PartPK pk = new PartPK(partNumber, partType);
        if (txtPartFrom.getSelectedItem().toString().equalsIgnoreCase("INVENTORY")) {
            PartBasicInfo vo = null;
            try {
                vo = EngServerActionManager.getInstance().getPartBasicInfo(pk, languageCode);
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
            // Returning here leaves the bound fields, the stale flag and the warning background
            // unchanged, and puts focus back on the number.
            if (vo == null) {
                CommonUI.showMessage(this, BB2Translator.getString("PartEditBrowersPane.Thepartisnotexist"));
                txtPartNumber.requestFocus();
                return;
            }
            if (txtDescription != null) {
                txtDescription.setText(vo.getDescription());
            }
            if (txtRevision != null) {
                txtRevision.setText(vo.getRevision());
            }
            if (txtDrawing != null) {
                if (txtDrawing instanceof JTextField) {
                    ((JTextField) txtDrawing).setText(vo.getDrawing());
                } else if (txtDrawing instanceof DWGBrowserPane) {
                    ((DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType, "INVENTORY"), vo.getDrawing());
                }
            }
            // If the part has no WI value, per isNullObject, the text is blanked; otherwise the
            // default WI set id is fetched. setWiFlag runs even if that fetch failed.
            if (txtWi != null) {
                try {
                    txtWi.setText(ClientUtil.isNullObject(vo.getWi()) ? "" : ManServerActionManager.getInstance().getDefaultWISetId(new BB2Part(partNumber, partType, "INVENTORY")));
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                txtWi.setWiFlag(vo.getWi());
            }
            // Inventory is fetched only when a cost field is bound. A missing record shows zero; a
            // present record's average and standard costs go through the controlled-decimal
            // formatter, while list price always uses getNumberString.
            if (txtAvgCost != null || txtStdCost != null || txtPrice != null) {
                try {
                    PartInventoryVO inventory = EngServerActionManager.getInstance().getPartInventoryByPk(pk);
                    if (txtAvgCost != null) {
                        txtAvgCost.setText(inventory == null ? ClientUtil.getNumberString(BigDecimal.ZERO) : ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
                    }
                    if (txtStdCost != null) {
                        txtStdCost.setText(inventory == null ? ClientUtil.getNumberString(BigDecimal.ZERO) : ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
                    }
                    if (txtPrice != null) {
                        txtPrice.setText(ClientUtil.getNumberString(inventory == null ? BigDecimal.ZERO : inventory.getListPrice()));
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
        } else {
            // The tool branch mirrors the part branch, but it reads from the manufacturing server
            // and reports a missing tool instead of a missing part.
            ToolBasicInfo vo = null;
            try {
                vo = ManServerActionManager.getInstance().getToolBasicInfo(pk,languageCode);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            if (vo == null) {
                CommonUI.showMessage(this, BB2Translator.getString("PartEditBrowersPane.Thetoolisnotexist"));
                txtPartNumber.requestFocus();
                return;
            }
            if (txtDescription != null) {
                txtDescription.setText(vo.getDescription());
            }
            if (txtRevision != null) {
                txtRevision.setText(vo.getRevision());
            }
            // The drawing pane receives a TOOL ROOM part here.
            if (txtDrawing != null) {
                if (txtDrawing instanceof JTextField) {
                    ((JTextField) txtDrawing).setText(vo.getDrawing());
                } else if (txtDrawing instanceof DWGBrowserPane) {
                    ((DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType, "TOOL ROOM"), vo.getDrawing());
                }
            }
            // The default WI set is looked up with an INVENTORY part built from the same number
            // and type.
            if (txtWi != null) {
                try {
                    txtWi.setText(ClientUtil.isNullObject(vo.getWi()) ? "" : ManServerActionManager.getInstance().getDefaultWISetId(new BB2Part(partNumber, partType, "INVENTORY")));
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                txtWi.setWiFlag(vo.getWi());
            }
            // Unlike the part branch, all three tool figures are formatted with getNumberString.
            if (txtAvgCost != null || txtStdCost != null || txtPrice != null) {
                try {
                    // As in the part branch, a missing tool inventory record shows zero.
                    ToolInventoryVO inventory = ManServerActionManager.getInstance().getToolInventoryByPk(pk);
                    if (txtAvgCost != null) {
                        txtAvgCost.setText(ClientUtil.getNumberString(inventory == null ? BigDecimal.ZERO : inventory.getAverageCost()));
                    }
                    if (txtStdCost != null) {
                        txtStdCost.setText(ClientUtil.getNumberString(inventory == null ? BigDecimal.ZERO : inventory.getStandardCost()));
                    }
                    if (txtPrice != null) {
                        txtPrice.setText(ClientUtil.getNumberString(inventory == null ? BigDecimal.ZERO : inventory.getListPrice()));
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
        }
        // Reached only after a successful lookup; the table reloads with the trimmed key and the
        // current source.
        if (mfgTable != null) {
            mfgTable.initData(new BB2Part(pk, txtPartFrom.getSelectedItem().toString()));
        }
        // Only this point clears the stale state set by partNumberChanged.
        needRefresh = false;
        txtPartNumber.setBackground(Color.white);
        lbMessage.setText("");
    }

    /**
     * The picker is chosen by source, either parts or tool room. The number setText and the type
     * selection each notify partNumberChanged, so a pick marks the panel stale or, in auto mode,
     * can refresh.
     */
    void btnPickPart_actionPerformed(ActionEvent e) {
        if (!txtPartFrom.isSelectToolRoom()) {
            PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
            if (info != null) {
                txtPartNumber.setText(info.getPartPk().getPartNumber());
                txtPartType.setSelectedItem(info.getPartPk().getPartType());
            }
        } else {
            ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
            if (info != null) {
                txtPartNumber.setText(info.getPartPk().getPartNumber());
                txtPartType.setSelectedItem(info.getPartPk().getPartType());
            }
        }
    }

    void btnLink_actionPerformed(ActionEvent e) {
        // Uses the untrimmed number text, unlike refresh.
        PartPK pk = new PartPK(txtPartNumber.getText().toString(), txtPartType.getSelectedItem().toString());
        if (!txtPartFrom.isSelectToolRoom()) {
            PartActionManager.showPart(this, pk);
        } else {
            ToolActionManager.showTool(this, pk);
        }
    }

    /**
     * Enables or disables only the source combo.
     */
    public void setPartFormEnable(boolean isEnable) {
        txtPartFrom.setEnabled(isEnable);
    }

    /**
     * Empty here; partNumberChanged calls it on each change that marks the panel stale.
     */
    public void onClick() {

    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Auto mode hides the manual button and also skips refresh's confirmation dialog; revalidate
     * updates the layout after the visibility change.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        btnPartRefresh.setVisible(!autoRefresh);
        this.revalidate();
    }
}
