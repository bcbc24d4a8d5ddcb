/*
 * Modal dialog with input fields for one maintenance item (item, date, level, maintained-by and
 * note) above a button pane. The constructor builds the whole form, and no method here loads or
 * reads the field values.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MaintenanceItemEditDialog extends JDialog{
    
    
    /**
     * The item is shown in a display field, while level, maintained-by and note use ordinary text
     * components.
     */
    private JTextField txtItem  = new DisplayTextField();
    private JDatePicker txtDate = new JDatePicker();
    private JTextField txtLevel = new JTextField();
    private JTextField txtMaintenanceBy = new JTextField();
    private JTextArea txtNote = new JTextArea();
    
    private JPanel mainPane = new JPanel(new TableLayout(5, 5,true));
    private ButtonPane buttonPane = 
            ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    
   

    /**
     * The owner is the window found from the parent component, so the modal dialog blocks that
     * window. Labels and fields are added in alternating order and placed by the TableLayout given
     * when mainPane is created.
     */
    public MaintenanceItemEditDialog(Component parent) {
        super(ClientUtil.getWindowForComponent(parent));
        this.setModal(true);
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        mainPane.setBorder(ClientUtil.createTitleBorder(""));
        this.add(buttonPane, BorderLayout.SOUTH);
        
        mainPane.add(new JLabel("Item:"));
        mainPane.add(txtItem);
        
        mainPane.add(new JLabel("Maintenance Date"));
        mainPane.add(txtDate);
        
        mainPane.add(new JLabel("Level"));
        mainPane.add(txtLevel);
        
        mainPane.add(new JLabel("Maintenanced By"));
        mainPane.add(txtMaintenanceBy);
        
        mainPane.add(new JLabel("Note:"));
        mainPane.add(txtNote);
    }
    
}
