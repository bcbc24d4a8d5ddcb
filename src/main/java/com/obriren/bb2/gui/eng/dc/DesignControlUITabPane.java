/*
 * Shows a design control's documents in five tabs, one per design stage, each built with its own
 * sequence string. DesignControlUI.setVO reaches the five panes through package fields to fill
 * them.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tab Pane Class for Design Control UI.
 * 
 */
public class DesignControlUITabPane extends JPanel{
    JTabbedPane tab = new JTabbedPane();
    /**
     * The sequence string is the only thing that differs between the five panes, and each pane
     * passes it to its own table.
     */
    DesignControlUIDocumentTabPane inputPane = new DesignControlUIDocumentTabPane("DESIGN INPUT");
    DesignControlUIDocumentTabPane outputPane = new DesignControlUIDocumentTabPane("DESIGN OUTPUT");
    DesignControlUIDocumentTabPane reviewPane = new DesignControlUIDocumentTabPane("DESIGN REVIEW");
    DesignControlUIDocumentTabPane verificationPane = new DesignControlUIDocumentTabPane("DESIGN VERIFICATION");
    DesignControlUIDocumentTabPane validationPane = new DesignControlUIDocumentTabPane("DESIGN VALIDATION");
    DesignControlUI ui = null;

    /**
     * Constructor
     * @param ui DesignControlUI
     */
    public DesignControlUITabPane(DesignControlUI ui) {
        this.ui = ui;
        init();
    }


    /**
     * initialization method
     */
    private void init() {
        this.setLayout(new BorderLayout());
        this.add(tab,BorderLayout.CENTER);
        // The tabs appear in this order: input, output, review, verification, validation. Each tab
        // title is the localized String passed as the constraint.
        tab.add(inputPane,EngineeringUtil.getString("DesignControlUITabPane.Input"));
        tab.add(outputPane ,EngineeringUtil.getString("DesignControlUITabPane.Output"));
        tab.add(reviewPane,EngineeringUtil.getString("DesignControlUITabPane.Review"));
        tab.add(verificationPane,EngineeringUtil.getString("DesignControlUITabPane.Verification"));
        tab.add(validationPane,EngineeringUtil.getString("DesignControlUITabPane.Validation"));
    }

}
