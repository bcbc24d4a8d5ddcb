/*
 * Lays out the project description block: a label above a text area that fills the remaining
 * space. DesignControlUI.setVO writes the text into txtProjectDescription directly through package
 * access.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.JTextAreaLabel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Project description pane for Design Control UI.
 */
public class DesignControlUIDescriptionPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JPanel descriptionPane = new JPanel();
    JPanel projectDescriptionPane = new JPanel();
    BorderLayout projectDescLayout = new BorderLayout();
    JLabel lbProjectDescription = new JLabel();
    /**
     * Declared as JTextArea but built as JTextAreaLabel, so callers see only the text-area API.
     */
    JTextArea txtProjectDescription = new JTextAreaLabel();
    BorderLayout descriptionPaneLayout = new BorderLayout();

    /**
     * constructor
     */
    public DesignControlUIDescriptionPane() {
        init();
    }

    /**
     * initilaization method
     */
    private void init() {
        this.setLayout(layout);
        descriptionPane.setLayout(descriptionPaneLayout);
        projectDescriptionPane.setLayout(projectDescLayout);
        lbProjectDescription.setText(EngineeringUtil.getString("DesignControlUIDescriptionPane.ProjectDescription"));
        // The empty border gives 5 pixels above and below and 10 pixels on the left and right.
        this.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        descriptionPaneLayout.setVgap(10);
        this.add(descriptionPane, BorderLayout.CENTER);
        descriptionPane.add(projectDescriptionPane, BorderLayout.CENTER);
        projectDescriptionPane.add(lbProjectDescription, BorderLayout.NORTH);
        // Because the text area is in CENTER, it takes all the space left under the label.
        projectDescriptionPane.add(txtProjectDescription, BorderLayout.CENTER);
    }


}
