/*
 * Print button that acts on the window it sits in. A click first asks the optional
 * OperationBeforePrint hook. It then finds the enclosing ClientUI or, failing that, the enclosing
 * window, and acts only when that is a PrintableDetailUI. A TemplatePrintableDetailUI may fetch a
 * stored print template for its print type. It then opens a PrintDetailSettingUI holding both
 * setting panes, or offers to print through the template with generateXls, or runs its
 * TemplateGenerator. Other printable windows get the settings dialog or their generator, with no
 * template step.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintSettingPane;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.print.template.TemplatePrintGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import free.FreeIconStore;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class PrintButton extends BB2UIButton {
    
    /**
     * Optional hook; when null, printing is never vetoed.
     */
    private OperationBeforePrint operationBeforPrint;
	
	public PrintButton(){        
        this.setToolTipText(BB2Translator.getString("PrintButton.Print"));
        this.setIcon(IconStore.PRINT_ICON);
        // Free builds replace the icon set on the line above.
        if(VersionManager.isFreeVersion()) 
        	this.setIcon(FreeIconStore.PRINT_ICON);
        
        this.setMnemonic('P');
        
    	Insets oldInsets = this.getMargin();    	
    	this.setMargin(new Insets(oldInsets.top, oldInsets.top, oldInsets.bottom, oldInsets.bottom));
	}	
	
	public void onClick(){
		// A hook returning false ends the click before any window lookup.
		if(operationBeforPrint != null && !operationBeforPrint.canPrint())
			return;
		Component parent = ClientUtil.getClientUIForComponent(this);
		if(parent == null)
			parent = ClientUtil.getWindowForComponent(this);
		
		final Component win = parent;
		if(win == null) return;
		if(win instanceof PrintableDetailUI){

			if(win != null && win instanceof TemplatePrintableDetailUI){
				TemplatePrintableDetailUI detailUI = (TemplatePrintableDetailUI)win;
				
				String id = detailUI.getTemplatePrintType();
				Object[] datas = detailUI.getTemplatePrintData();
				PrintTemplateVO ptvo = null;
				// Without a print type no template is fetched and ptvo stays null.
				if(id != null && !"".equals(id)){
    				try{
    					// Without the FIND_PRINT_TEMPLATE permission the template is skipped. A
    					// server error is shown to the user, and the click goes on with ptvo null.
    					if (PermissionPanel.containPermission("FIND_PRINT_TEMPLATE")) {
							ptvo = CompanySettingServerActionManager.getInstance().getPrintTemplate(id);
						} else {
							ptvo = null;
						}
    				}catch(ServerActionException e){
    					ClientUtil.showException(win, e);
    				}					
				}

				PrintSettingPane settingPane = detailUI.getConcretSettingPane();
				PrintDetailSettingUI settingUI = null;				
				// A setting pane takes precedence: the dialog opens, and the
				// TemplatePrintSettingPane gets ptvo and the data even when ptvo is null.
				if(settingPane != null){
					settingUI = new PrintDetailSettingUI((Component)detailUI);
					
					TemplatePrintSettingPane templateSettingPane = new TemplatePrintSettingPane(ptvo, datas);
					
					settingUI.setPrintSettingPane(settingPane);
					settingUI.setTemplatePrintSettingPane(templateSettingPane);
					ClientUtil.setupWindow(settingUI);
					settingUI.pack();
					settingUI.setVisible(true);
										
				}
				else{
					// The template is offered only when it has a file. Yes prints through
					// TemplatePrintGenerator with type "SO" and ends the click; No or closing the
					// dialog falls through to the generator.
					if(ptvo != null && ptvo.getFile() != null){
						int option = JOptionPane.showConfirmDialog(win,
								GeneralUtil.getString("PrintButton.Printbythetemplate", ptvo.getFileName()),
								UIManager.getString("OptionPane.titleText"), //$NON-NLS-1$
								JOptionPane.YES_NO_OPTION);					
						if(option == JOptionPane.YES_OPTION)						{
							TemplatePrintGenerator t = new TemplatePrintGenerator(this,"SO",datas,ptvo);
							t.generateXls();
							return;
						}
					}
					TemplateGenerator generator = detailUI.getConcretGenerator();
					if(generator != null){
						// Generation runs on a new thread rather than the event dispatch thread;
						// any exception is only printed.
						Thread thread = new Thread(){
							public void run(){
								try{
									generator.generate(win);
								}catch(Exception ex){
									ex.printStackTrace();									
								}
							}
						};	
						thread.start();					
					}
										
				}
			}else{
				// Every PrintableDetailUI that is not template-capable takes this path.
				PrintableDetailUI detailUI = (PrintableDetailUI)win; 
				PrintSettingPane settingPane = detailUI.getConcretSettingPane();
				PrintDetailSettingUI settingUI = null;				
				if(settingPane != null){
					settingUI = new PrintDetailSettingUI((Component)detailUI);
					settingUI.setPrintSettingPane(settingPane);					
					settingUI.pack();
					ClientUtil.setupWindow(settingUI);
					settingUI.setVisible(true);					
				}
				else{
					TemplateGenerator generator = detailUI.getConcretGenerator();
					if(generator != null){
						Thread thread = new Thread(){
							public void run(){
								try{
									generator.generate(win);
								}catch(Exception ex){
									ex.printStackTrace();									
								}
							}
						};	
						thread.start();					
					}					
				}				
			}
		}
	}
	
	
	public void setOperationBeforPrint(
			OperationBeforePrint operationBeforPrint) {
		this.operationBeforPrint = operationBeforPrint;		
	}

	/**
	 * Callback asked before each print; returning false cancels that print.
	 */
	public interface OperationBeforePrint{
		public boolean canPrint();
	}
}
