/*
 * Update form that stacks every UpdateStep panel vertically in one scroll pane and commits them
 * together. setWizardSteps wraps each step component with padding and a separator, then takes
 * tables out of their own scroll panes so only the outer pane scrolls. The OK button, labelled
 * Finish, runs doFinish, which calls each step's beforeLeave and beforeFinish in array order, then
 * the UpdateFinishAction, then disposes the owning ClientUI. setWizardSteps must be called before
 * Finish is pressed, because doFinish walks the steps array.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUpdateBorder;
import free.FreeUpdateButtonPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class UpdatePane extends UpdateUI
{
	public static String UPDATE_PANE= "UpdatePane";

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose");
	private CancelwithWarnButton btnCancel = new CancelwithWarnButton();
	private JButton btnOK = buttonPane.getOkButton(); 
	private JScrollPane scrollPane = new JScrollPane();
	private JPanel centerPane = new JPanel( new BorderLayout() );
    private JPanel mainPanel=new JPanel() {
		// Reports a fixed preferred width of 100 with the natural height. A JPanel is not
		// Scrollable, so the viewport stretches it to the visible width and wide steps are laid
		// out to fit rather than scrolled sideways.
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();		
			Dimension s = new Dimension(100,size.height);
			return s;
		}
	};
    private UpdateStep[] steps = null ;
    private UpdateFinishAction finishAction = null ;
    
    public UpdatePane(UpdateFinishAction finishAction) {
    	this.finishAction = finishAction;
    	init();
    }
    
    // Replaces each scroll pane holding a JTable with a plain panel
    // containing the table and its header.
    private static void removeScrollForTable(JComponent c){
    	// Walks down the component tree until it reaches a scroll pane, and never descends into a
    	// scroll pane.
    	if(!(c instanceof JScrollPane)){
    		for(int i=0; i < c.getComponentCount(); i++){
    			Object child = c.getComponent(i);
    			if(child instanceof JComponent){
    				removeScrollForTable((JComponent)child);
    			}
    		}
    		return;
    	}
    	
    	JScrollPane scroll = (JScrollPane)c;
    	if ( !(scroll.getViewport().getView() instanceof JTable ) )
    		return;
    	JTable table = (JTable)scroll.getViewport().getView();
    	Container parent = scroll.getParent();
    	// Only parents with a BorderLayout are rewritten, because the replacement panel is always
    	// added at CENTER, whatever constraint the scroll pane held.
    	if(!(parent.getLayout() instanceof BorderLayout)){
    		return;
    	}
    	JPanel panel = new JPanel(new BorderLayout(0,0));
    	panel.add(table, BorderLayout.CENTER);
    	// A JTable adds its own header only inside a scroll pane, so here the header is placed
    	// NORTH by hand; the table then takes its full row height and the outer scroll pane
    	// scrolls it.
    	panel.add(table.getTableHeader(), BorderLayout.NORTH);
    	parent.remove(scroll);
    	parent.add(panel, BorderLayout.CENTER);
    	((JComponent)parent).revalidate();		
    }
    
    public void setWizardSteps( UpdateStep[] steps ) {
        this.steps = steps;
        for (int i = 0; i < steps.length; i++) {
        	// Steps that are not Components stay in the steps array, so doFinish still checks
        	// them, but they are never displayed.
        	if (steps[i] != null && steps[i] instanceof Component) {
                JComponent c = (JComponent)steps[i];
                WindowUtil.setScrollPaneNoMouseWheel(c);                
                JPanel pane = new JPanel();
                pane.setLayout(new BorderLayout());
                pane.setBorder(new EmptyBorder(5,10,0,10));
                pane.add(c, BorderLayout.CENTER);
                mainPanel.add(pane);
                mainPanel.add( new JSeparator( JSeparator.HORIZONTAL));
            }            
            
        }
        // updateComponents runs after the step panels are added and before tables are unwrapped,
        // so any table a subclass override adds is unwrapped as well.
        updateComponents();
        removeScrollForTable(mainPanel);
        WindowUtil.setBackground(mainPanel);
    }
    
    private void init() {
        setLayout( new BorderLayout() );
        add( centerPane);
        // The free version wraps the button pane in a FreeUpdateButtonPane and borders the centre
        // with FreeUpdateBorder; otherwise the centre gets a 10-pixel empty border on top and
        // sides.
        if ( VersionManager.isFreeVersion() ) {
           	FreeUpdateButtonPane btnPane = new FreeUpdateButtonPane();
        	btnPane.setLayout( new BorderLayout() );
        	btnPane.add( buttonPane );
        	add( btnPane , BorderLayout.SOUTH );
           	centerPane.setBorder( FreeUpdateBorder.INSTANCE );
        } else {
        	add( buttonPane, BorderLayout.SOUTH );
        	centerPane.setBorder(BorderFactory.createEmptyBorder( 10, 10, 0, 10 ));
        }
        centerPane.add( scrollPane);
        // Each unit step of the vertical scroll bar moves 10 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement( 10);
        mainPanel.setLayout( new VerticalLayout() );
        scrollPane.setViewportView( mainPanel);
        buttonPane.getRightButtonPane().add(btnCancel);
		btnOK.setMnemonic('U');
 		btnOK.setText( BB2Translator.getString( "WizardPane.Finish" ) );
 		btnOK.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
                // Finish is disabled while doFinish runs and enabled again after it returns,
                // whether the update succeeded, was stopped by a step or failed.
                btnOK.setEnabled( false );
				doFinish();
				btnOK.setEnabled( true );
			}
		});
 		// A blank label adds space before the required-field marker in the left button pane.
 		JLabel lb = new JLabel("    ");
 		buttonPane.getLeftButtonPane().add(lb);
 		RequiredFieldLabel requiredLabel = new RequiredFieldLabel();
 		// The marker keeps its natural width but is 2 pixels shorter than the OK button; for
 		// example, a 26-pixel button gives a 24-pixel marker.
 		int width = requiredLabel.getPreferredSize().width;
 		int height = btnOK.getPreferredSize().height -2;
 		requiredLabel.setPreferredSize(new Dimension(width,height));
 		buttonPane.getLeftButtonPane().add(requiredLabel);

        

    }
    
    public void setHighlightColor() {
    	centerPane.setBackground( ColorStore.BACKGROUND_UPDATE_UI); 
    	buttonPane.setHighlightColor( ColorStore.BACKGROUND_UPDATE_UI );
        // In the free version the button pane is made non-opaque, so the wrapper behind it shows
        // through.
        if ( VersionManager.isFreeVersion() )
	       ClientUtil.setOpaque( buttonPane , false );
    }
    
 	
 	public void setUpdateButtonText( String updateButtonText) {
 		// Text that ClientUtil.stringIsEmpty reports as empty leaves the current label.
 		if ( ! ClientUtil.stringIsEmpty( updateButtonText ) )
 			btnOK.setText(updateButtonText);
 	}

 	/**
 	 * Empty hook for subclasses, which setWizardSteps calls once the step panels are in place.
 	 */
 	public void updateComponents() {
	}    
    
    void doFinish() {
    	for( int i = 0; i < steps.length; i++) {
    		try {
	    		boolean isOK = steps[i].beforeLeave();
	    		// A false from either check ends the finish at that step: later steps are not
	    		// checked and finishAction does not run.
	    		if( ! isOK )
	    			return;
	    		boolean beforeFinish = steps[i].beforeFinish();
	    		if( ! beforeFinish )
	    			return;	    		
    		} catch ( Exception ex) {
                // An exception from a step is shown over this pane and ends the finish the same
                // way.
                btnOK.setEnabled( true);
                ClientUtil.showException( this, ex);
                return;
    		}
    	}
    	// With no finishAction the step checks still run, but nothing further happens and the pane
    	// stays open.
    	if (finishAction != null) {
    		try {
	    		finishAction.finish();
	    		ClientUI ui = ClientUtil.getClientUIForComponent(this);
	    		if(ui != null)
	    		{
                    // The normal-close flag is set before dispose, so it is already true while the
                    // UI closes.
                    setNormalClose( true );
	    			ui.dispose();
	    		}
    		} catch ( Exception e1) {
                // On failure the flag is cleared, the error is shown and the pane stays open with
                // Finish enabled for another try.
                setNormalClose( false );
    			ClientUtil.showException( e1);
                btnOK.setEnabled( true);
				return;
    		}
    	}    		
    }
 
    public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane( JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}	

	public JButton getBtnCancel() {
		return btnCancel;
	}
	
	public JPanel getCenterPane() {
		return centerPane;
	}    
        
    public String getHelpKey() {
        // The help key comes from the first step, its own key if it is a HelpTarget, otherwise its
        // simple class name rewritten. For example, UWPartPane becomes UpdatePart and UWStock
        // becomes UpdateStock, and a name without the UW prefix is returned unchanged.
        if ( (steps != null) && (steps.length > 0) ) {
        	if ( steps[0] instanceof HelpTarget )
        		return ((HelpTarget)steps[0]).getHelpKey();
            String className = ClientUtil.getClassNameWithoutPackage(steps[0]);
            if (className.startsWith("UW")) {
                className = className.substring(2);
                className = "Update" + className;
                if (className.endsWith("Pane")) {
                    className = className.substring(0, className.length() - 4);
                }
            }
            return className;            
        }
        // With no steps set, the key falls back to UpdateUI's.
        return super.getHelpKey();
    }
    
}
