/*
 * Shows one work instruction in a detail window, with a general info pane on top, tabs listing its
 * sequences and its documents, and a button bar below. setVO fills all of these from a
 * WorkInstructionVO and keeps it in the vo field. The approve, update, lookup and print actions
 * read that field, so setVO or retrieveVO must have stored a record before any of them runs.
 * retrieveVO loads a record from the server by key. Three print paths each pair a generator with a
 * setting pane inside a PrintDetailSettingUI dialog.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.WIPrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class WorkInstructionUI extends ClientUI implements DetailUI,PrintableDetailUI{
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    /**
     * Assigned only by getConcretSettingPane; getConcretGenerator hands it to the generator.
     */
    WIPrintSettingPane wiSettingPane;
    JPanel itemPane = new JPanel();
    VerticalLayout itemPaneLayout = new VerticalLayout(10);
    /**
     * Record on display; null until setVO or a successful retrieveVO sets it, and read by the
     * actions wired in init.
     */
    WorkInstructionVO vo = null;
    WorkInstructionGeneralPane infoPane = new WorkInstructionGeneralPane();

    JTabbedPane tab = new JTabbedPane();
    WorkInstructionDocumentPane documentPanel = new WorkInstructionDocumentPane();
    BB2UIButton btnPrintWoWi = new BB2UIButton(
            ManufacturingUtil.getString("WorkInstructionUI.PrintWOWI"), 
            IconStore.PRINT_ICON );
    BB2UIButton btnPrintProcessCard = new BB2UIButton(
            ManufacturingUtil.getString("WorkInstructionUI.PrintProcessCard"), 
            IconStore.PRINT_ICON );

    public WorkInstructionUI() {
        init();
    }

    private void init() {
        // Sets the scroll step for one unit to 10 pixels; the item list holds one pane per
        // sequence and can grow tall.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        setTitle(ManufacturingUtil.getString("WorkInstructionUI.Title"));

        setLayout(new BorderLayout());
        centerPane.setLayout(centerPaneLayout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPaneLayout.setHgap(10);
        centerPaneLayout.setVgap(10);

        JPanel pane = new JPanel();
        pane.setLayout(new TableLayoutEx(new double[]{-1.0},
                new double[]{-1.0}, 0, 0));
        
        itemPane.setLayout(itemPaneLayout);
        itemPane.setBackground(Color.gray);
        itemPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        this.add(centerPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        centerPane.add(infoPane, BorderLayout.NORTH);
        centerPane.add(tab, BorderLayout.CENTER);

        tab.addTab(ManufacturingUtil.getString("WorkInstructionUI.Items"), scroll);
        tab.addTab(ManufacturingUtil.getString("WorkInstructionUI.Document"), documentPanel);
        
        // itemPane sits in a one-cell table layout panel, and that panel, not itemPane, becomes
        // the scroll viewport's view.
        pane.add(itemPane, "0,0");
        scroll.getViewport().add(pane, null);

        // Triggering the status field approves the shown record on the server and then clicks the
        // refresh button; if the server call throws, the error is shown and the refresh is
        // skipped.
        infoPane.txtWIStatus.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                try {
                    ManServerActionManager.getInstance().approveWorkInstruction(vo);
                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException e1) {
                    ClientUtil.showException(WorkInstructionUI.this, e1);
                }
            }
            
        });
        
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
            	// Opens an empty add form in a new main-window tab; it does not read vo.
            	ClientUI ui = AddUI.createAddDialog(new WorkInstructionAddPane(),
            			ManufacturingUtil.getString("WorkInstructionActionManager.AddNewWorkInstruction"));
            	
				MainUI.getInstance().showTab(ui);
            }
            
        });
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
            	// The update window is filled from the currently shown vo before it is shown as a
            	// tab.
            	UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
            	ui.setUIData(vo);
            	
				MainUI.getInstance().showTab(ui);
            }
            
        });
        windowButtonPane.getPrintButton().
        	setText(ManufacturingUtil.getString("WorkInstructionUI.PrintWI"));
        
        // The two extra print buttons go to the left part of the bar, beside the standard Print
        // button renamed above.
        windowButtonPane.getLeftButtonPane().add(btnPrintWoWi);
        windowButtonPane.getLeftButtonPane().add(btnPrintProcessCard);
        btnPrintWoWi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	// Each click builds a new dialog, and the setting pane gets the same generator
            	// instance the dialog uses, so both share one generator per dialog.
            	PrintDetailSettingUI ui = new PrintDetailSettingUI(WorkInstructionUI.this);
				WorkInstructionPrintGenerator generator = 
					new WorkInstructionPrintGenerator();
				WorkInstructionPrintSettingPane settingPane = 
					new WorkInstructionPrintSettingPane(WorkInstructionUI.this,generator);
				ui.setGenerator(generator);
				ui.setPrintSettingPane(settingPane);
				ui.setVisible(true);
            }
        });
        
        btnPrintProcessCard.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	// Same steps as the WO/WI print button, using the process card generator and its
            	// setting pane.
            	PrintDetailSettingUI ui = new PrintDetailSettingUI(WorkInstructionUI.this);
				WIProcessCardPrintGenerator generator = 
					new WIProcessCardPrintGenerator();
				WIProcessCardPrintSettingPane settingPane = 
					new WIProcessCardPrintSettingPane(WorkInstructionUI.this,generator);
				ui.setGenerator(generator);
				ui.setPrintSettingPane(settingPane);
				ui.setVisible(true);
            }
        });
    }
    
	/**
	 * Creates a fresh setting pane on each call and keeps it in wiSettingPane for
	 * getConcretGenerator.
	 */
	public PrintSettingPane getConcretSettingPane() {
		wiSettingPane=new WIPrintSettingPane(this,true);
		return wiSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		if( new DefaultPrintSettingPane(this,true)== null){
			return new WorkInstructionPrintGenerator(vo);
		} else {
			// Pairs the current vo with the pane from the latest getConcretSettingPane call;
			// wiSettingPane is null if that method has not run yet.
			return new WorkInstructionPrintGenerator(vo,wiSettingPane);
		}
	}
    /**
     * A null key reloads the record already shown, which needs vo to be set; any other key must be
     * a WorkInstructionPK or the cast throws ClassCastException.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        WorkInstructionPK pk = null;
        
        if (key == null) {
            pk = vo.getPk();
        } else
            pk = (WorkInstructionPK) key;

        WorkInstructionVO tempvo = 
            ManServerActionManager.getInstance().getWorkInstructionByPk(pk);

        // When the server finds nothing, null is returned and vo keeps the old record; the panes
        // are not redrawn here in either case.
        if (tempvo != null) {
            this.vo = tempvo;
            return this.vo;
        } else
            return null;
    }

    /**
     * Builds a key from the given part number, keeping the part type, part from and set id of the
     * shown record; for text X123 with shown type T the key is (X123, T, same part from, same set
     * id).
     */
    public Object getLookUpPK(String text) {
        return new WorkInstructionPK(text, vo.getPk().getPartType(), 
                vo.getPk().getPartFrom(),vo.getPk().getSetId());
    }


    public void setVO(WorkInstructionVO vo) {
        // A null argument leaves the window untouched.
        if (vo == null)
            return;

        this.vo = vo;

        // The lookup box shows the part number, which is what getLookUpPK expects as its text
        // argument.
        windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
        setTitle(
            ManufacturingUtil.getString("WorkInstructionUI.pnpaworkinstructionproperties",
            		vo.getPk().getPartNumber(), vo.getPk().getPartType()));

        infoPane.setVO(vo);

        // One WorkInstructionSeqItemPane is appended to itemPane per sequence, titled with its
        // sequence number, in the set's iteration order; a null set adds no panes.
        Set sequences=vo.getSequences();
        if(sequences!=null){
        	Iterator it=sequences.iterator();
            while(it.hasNext()){
            	WorkInstructionSequenceVO seq=(WorkInstructionSequenceVO)it.next();
            	WorkInstructionSeqItemPane seqItemPane = new WorkInstructionSeqItemPane();
            	seqItemPane.setTitleAt(0, seq.getPk().getSequenceNumber());
            	seqItemPane.setSeq(seq);
            	seqItemPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            	itemPane.add(seqItemPane, null);
            	ClientUtil.setTextAreaAction(seqItemPane);
            }
        }
        
        // The document tab is given only the key, not the full record.
        documentPanel.setVO(vo.getPk());

        // Scrolling to the top is queued on the event thread, so it runs after this method has
        // added the new panes.
        SwingUtilities.invokeLater(new Runnable(){
			public void run() {
                scroll.getViewport().setViewPosition(new Point(0, 0));
			}});
        
        ClientUtil.setupWindow(this);
    }

}
