/*
 * Base modal dialog for the monthly closing steps. It is a fixed, non-resizable 480 by 375 window
 * with a gradient image strip on the left, an empty infoPane in the centre and a help/cancel
 * button pane at the bottom. Subclasses fill infoPane and add their step buttons to buttonPane
 * after this constructor returns. Cancel only disposes the dialog.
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

/** Modal dialog for monthly closing entry UI .
 */
public class MonthlyClosingEntryUI extends JDialog {

	/**
	 * Built from the "help|cancel" spec; subclasses add their own buttons to its right-left pane.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|cancel");
	JPanel mainPane = new JPanel();

	JSeparator separator = new JSeparator();
   
    JPanel gradientPane = new GradientPaintPane("gl_closed.png");
   
    /** infoPane is to get UI content*/
    JPanel infoPane = new JPanel();
  
    /*
     * Constructor
     */
    public MonthlyClosingEntryUI() {
       super();
       this.setModal(true);
       this.setIconImage(IconStore.BB2_FRAME_ICON);
       this.setSize(480,375);
       this.setResizable(false);
       this.setTitle(AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.ButtonTitle"));
       // init runs before setupWindow, and both run before any subclass constructor adds its own
       // components.
       init();
       
       ClientUtil.setupWindow(MonthlyClosingEntryUI.this);
    }
    
    

    /*
     * Initialize components.
     */
    public void init() {
    	 this.setLayout(new BorderLayout());
 
    	 mainPane.setLayout(new BorderLayout());
    	 mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  
		 JPanel centerPane = new JPanel();
		 centerPane.setBorder(BorderFactory.createEmptyBorder(5 , 10, 5, 5));
		
		 infoPane.setLayout(new BorderLayout());
	     infoPane.setBorder(BorderFactory.createEmptyBorder(5 , 10, 5, 5));
	        
	     // Only the width of 110 matters here: BorderLayout WEST keeps the preferred width but
	     // stretches the height to fill the dialog.
	     gradientPane.setPreferredSize(new Dimension(110, 10));
	    
	     mainPane.add(gradientPane, BorderLayout.WEST);
	     mainPane.add(infoPane, BorderLayout.CENTER);

         buttonPane.add(separator, BorderLayout.NORTH);
    	 getContentPane().add(mainPane, BorderLayout.CENTER);
    	 getContentPane().add(buttonPane, BorderLayout.SOUTH);
    	 buttonPane.getCancelButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)  {
					MonthlyClosingEntryUI.this.dispose();
				}
 				});

	}
}
