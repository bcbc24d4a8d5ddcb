/*
 * Opens a modal, undecorated, screen-sized dialog that shows a fresh screenshot under a selection
 * label: RegionSelectionLabel when cutMode is true, ComponentSelectionLabel otherwise. If the
 * capture editor is showing, it is iconified before the screen is captured.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class WindowSelectionUI extends JDialog
{
	private AbstractSelectionLabel label = null;
	
	public WindowSelectionUI(Window parent, boolean cutMode)
	{
		super(parent);
		setModal(true);
		
		init(cutMode);
	}
	
	private void init(boolean cutMode)
	{
		CaptureEditorUI editor = CaptureEditorUI.getInstance();
		if(editor != null && editor.isShowing())
		{
			editor.setExtendedState(JFrame.ICONIFIED);
		}
		// The image covers the full screen size reported by CaptureUtil and is handed to whichever
		// label is chosen below.
		BufferedImage image = CaptureUtil.getRobot().createScreenCapture(new Rectangle(CaptureUtil.getScreenSize()));
		
		if(cutMode)
		{
			label = new RegionSelectionLabel(image);
		}
		else
		{
			label = new ComponentSelectionLabel(image);
		}
		setContentPane(label);
		
		setSize(CaptureUtil.getScreenSize());
		setUndecorated(true);
	}
}
