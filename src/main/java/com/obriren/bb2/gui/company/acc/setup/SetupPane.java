/*
 * Base panel for one accounting-setup step: a vertical split with the step's form in centerPane on
 * top and a tree of check results below. Subclasses fill centerPane and report results with
 * addAlarm and clearAlarm. Each change calls back into the owning SetupUI, which reads
 * getHighestAlarm to set this step's icon in its navigation tree. apply runs the subclass commit
 * and turns any exception into a message and a false result.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.init.WizardUI;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeCellRenderer;

import twaver.AlarmSeverity;
import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.swing.LabelValueLayout;
import twaver.tree.TTree;

public abstract class SetupPane extends JPanel implements PreferencesPane {
    private TTree alarmTree;
    private SetupUI setupUI = null;
    private boolean showColor = false;
    protected JPanel centerPane = new JPanel();
    private JSplitPane split;

    /**
     * Builds no components; only the constructors that take a SetupUI create the alarm tree and
     * the split pane.
     */
    public SetupPane() {
    }

    public SetupPane(SetupUI setupUI) {
        this(setupUI, false);
    }

    public SetupPane(SetupUI setupUI, boolean showColor) {
        this.setupUI = setupUI;
        setLayout(new BorderLayout());
        // Must run before the alarm tree is configured below, because it creates alarmTree.
        initTTree();
        centerPane.setLayout(new LabelValueLayout(10, 10, true));
        alarmTree.setRootVisible(false);
        alarmTree.setBorder(BorderFactory.createEmptyBorder());
        split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        split.setTopComponent(centerPane);
        split.setContinuousLayout(true);
        // The divider starts at 300 pixels; setSplitLocation and setSplitResizeWeight let
        // subclasses change it.
        split.setDividerLocation(300);
        split.setBorder(null);
        JPanel treePane = new JPanel(new BorderLayout());
        treePane.add(new JScrollPane(alarmTree), BorderLayout.CENTER);
        treePane.add(new JLabel(CompanySettingsUtil.getString("SetupPane.CheckResult")), BorderLayout.NORTH);
        split.setBottomComponent(treePane);
        add(split, BorderLayout.CENTER);
    }

    public void setSplitLocation(int high) {
        split.setDividerLocation(high);
    }

    public void setSplitResizeWeight(float r) {
        split.setResizeWeight(r);
    }

    public boolean hasAlarm() {
        // True when the check-result tree holds any line, including OK lines added with a null
        // severity.
        return !alarmTree.getDataBox().isEmpty();
    }

    public void addAlarm(String message, AlarmSeverity severity) {
        Node node = new Node();
        node.setName(message);
        // A null severity marks a plain OK message, so no alarm is raised and the OK icon is used.
        if (severity != null) {
            node.getAlarmState().addNewAlarm(severity);
            node.setIcon(SetupUI.ICON_ERROR);
        } else {
            node.setIcon(SetupUI.ICON_OK);
        }
        alarmTree.getDataBox().addElement(node);
        // The owner is told after every change so its navigation node follows the highest
        // severity; with no owner the change stays local.
        if (getSetupUI() != null) {
            getSetupUI().updateAlarm(this);
        }
    }

    public void clearAlarm() {
        alarmTree.getDataBox().clear();
        if (getSetupUI() != null) {
            getSetupUI().updateAlarm(this);
        }
    }

    /**
     * get SetupUI instance
     */
    public SetupUI getSetupUI() {
        return setupUI;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public JPanel getCenterPane() {
        return centerPane;
    }

    public void reset() {

    }

    public abstract boolean commit() throws Exception;

    /**
     * Returns commit's result; an exception is shown against the setup window and counts as
     * failure.
     */
    public boolean apply() {
        try {
            return commit();
        } catch (Exception ex) {
            ClientUtil.showException(setupUI, ex);
            return false;
        }
    }

    public TTree getAlarmTree() {
        return alarmTree;
    }

    public AlarmSeverity getHighestAlarm() {
        TDataBox box = alarmTree.getDataBox();
        AlarmSeverity highestSeverity = null;
        // Keeps the severity with the largest getValue and skips lines without an alarm. Example:
        // one OK line and one CRITICAL line give CRITICAL, and OK lines alone give null.
        for (Iterator<Element> it = box.iterator(); it.hasNext(); ) {
            Element element = it.next();
            AlarmSeverity severity = element.getAlarmState().getHighestNewAlarmSeverity();
            if (severity != null) {
                if (highestSeverity == null) {
                    highestSeverity = severity;
                } else if (severity.getValue() > highestSeverity.getValue()) {
                    highestSeverity = severity;
                }
            }
        }
        return highestSeverity;
    }

    private void initTTree() {
        alarmTree = new TTree() {
            public void prepareRenderer(JLabel renderer, Element element) {
                // showColor is read at paint time, so setShowColor takes effect on the next
                // repaint.
                if (showColor) {
                    ((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
                }
            }
        };
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    public boolean isShowColor() {
        return showColor;
    }
}
