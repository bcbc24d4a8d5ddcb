/*
 * Base modal dialog shared by the two carry-over steps. It is a 600 by 400, non-resizable window
 * with a gradient image strip on the left, infoPane in the centre and a help/cancel button pane at
 * the bottom. northPane gets a BorderLayout and a 10-pixel bottom gap here, but each subclass
 * places it at the top of infoPane itself. Cancel only disposes the dialog.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.GradientPaintPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/** Modal dialog for over carry profit loss UI .
 */
public class OverCarryProfitLossUI extends JDialog {

	/**
	 * Subclasses add Previous, Next or action buttons to this pane's right-left pane.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|cancel");
	/**
	 * OverCarryProfitLossSecondUI declares a local variable with the same name, which shadows this
	 * field inside its constructor.
	 */
	JPanel mainPane = new JPanel();
	JSeparator separator = new JSeparator();
	/**
	 * Configured in init but not added to any container here.
	 */
	JPanel northPane =new JPanel();
   
     JPanel gradientPane = new GradientPaintPane("carry_over.png");
   
    /** infoPane is to get UI content*/
     JPanel infoPane = new JPanel();
  
    /*
     * Constructor
     */
    public OverCarryProfitLossUI() {
       super();
       this.setModal(true);
       this.setIconImage(IconStore.BB2_FRAME_ICON);
       this.setSize(600,400);
       this.setResizable(false);
       this.setTitle(AccountingUtil.getString("GLHomePageOverCarryPLPane.ButtonTitle"));
       init();
       
       ClientUtil.setupWindow(OverCarryProfitLossUI.this);
    }
    
    

    /*
     * Initialize components.
     */
    public void init() {
    	 this.setLayout(new BorderLayout());
 
    	 mainPane.setLayout(new BorderLayout());
    	 mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  
		 JPanel centerPane = new JPanel();
		 centerPane.setBorder(BorderFactory.createEmptyBorder(20, 20 , 20, 20));
		 
		 northPane.setLayout(new BorderLayout());
		 northPane.setBorder(BorderFactory.createEmptyBorder(0 , 0, 10, 0));
		 
		 infoPane.setLayout(new BorderLayout());
	     infoPane.setBorder(BorderFactory.createEmptyBorder(5 , 10, 5, 5));
	        
	     // BorderLayout WEST uses only the 150 width and stretches the strip to the full height.
	     gradientPane.setPreferredSize(new Dimension(150, 10));
	    
	     mainPane.add(gradientPane, BorderLayout.WEST);
	     mainPane.add(infoPane, BorderLayout.CENTER);

         buttonPane.add(separator, BorderLayout.NORTH);
    	 getContentPane().add(mainPane, BorderLayout.CENTER);
    	 getContentPane().add(buttonPane, BorderLayout.SOUTH);
    	 // Cancel disposes only the current step and opens no other dialog.
    	 buttonPane.getCancelButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)  {
					OverCarryProfitLossUI.this.dispose();
				}
  		});

	}
}
