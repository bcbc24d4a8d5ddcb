// Stand-in for twaver.network.NetworkToolBarFactory of the twaver widget kit (no registry serves
// it), written from this project's callers: named lists of toolbar buttons, and the toolbars
// made from them for a TNetwork. Button ids: Selection, Up, ZoomIn, ZoomOut, ZoomReset,
// Magnifier, FullScreen, ExportImage, Print, PrintPreview, Undo, Redo.
package twaver.network;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

import twaver.network.inputhandler.InputHandler;
import twaver.network.inputhandler.MagnifierInputHandler;
import twaver.network.toolbar.BaseNetworkButton;
import twaver.network.toolbar.BaseNetworkToggleButton;
import twaver.network.toolbar.NetworkExportImageButton;
import twaver.network.toolbar.NetworkSelectButton;
import twaver.network.toolbar.NetworkUpButton;

public class NetworkToolBarFactory {
	private static Logger logger = Logger.getLogger(NetworkToolBarFactory.class);

	/** The toolbar a TNetwork starts with. */
	public static final String DEFAULT_TOOLBAR = "Default";

	private static final Map<String, List<String>> TOOLBARS = new HashMap<String, List<String>>();

	static {
		registerToolbar(DEFAULT_TOOLBAR, new String[] { "Selection", "Up", "ZoomIn", "ZoomOut", "ZoomReset", "ExportImage" });
	}

	private NetworkToolBarFactory() {
	}

	public static void registerToolbar(String name, List ids) {
		List<String> list = new ArrayList<String>();
		for (Iterator it = ids.iterator(); it.hasNext();)
			list.add(String.valueOf(it.next()));
		synchronized (TOOLBARS) {
			TOOLBARS.put(name, list);
		}
	}

	public static void registerToolbar(String name, String[] ids) {
		registerToolbar(name, Arrays.asList(ids));
	}

	/** A toolbar with the buttons registered under the name (the default ones for an unknown name). */
	public static JToolBar getToolBar(String name, TNetwork network) {
		List<String> ids;
		synchronized (TOOLBARS) {
			ids = TOOLBARS.get(name);
			if (ids == null)
				ids = TOOLBARS.get(DEFAULT_TOOLBAR);
		}
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		for (String id : ids) {
			javax.swing.AbstractButton button = createButton(id, network);
			if (button == null)
				logger.warn("Unknown network toolbar button " + id);
			else
				bar.add(button);
		}
		return bar;
	}

	private static javax.swing.AbstractButton createButton(String id, final TNetwork network) {
		if ("Selection".equals(id))
			return new NetworkSelectButton(network);
		if ("Up".equals(id))
			return new NetworkUpButton(network);
		if ("ExportImage".equals(id))
			return new NetworkExportImageButton(network);
		if ("Magnifier".equals(id)) {
			BaseNetworkToggleButton b = new BaseNetworkToggleButton(network) {
				private static final long serialVersionUID = 1L;

				protected InteractionMode createInteractionMode() {
					return new InteractionMode(new InputHandler[] { new MagnifierInputHandler(network) });
				}
			};
			b.setText("Magnifier");
			b.setToolTipText("Magnifier: click to zoom in, shift-click to zoom out");
			b.setDefaultButtonGroup();
			return b;
		}
		Runnable action = null;
		if ("ZoomIn".equals(id)) {
			action = new Runnable() {
				public void run() {
					network.getZoomer().zoomIn();
				}
			};
		} else if ("ZoomOut".equals(id)) {
			action = new Runnable() {
				public void run() {
					network.getZoomer().zoomOut();
				}
			};
		} else if ("ZoomReset".equals(id)) {
			action = new Runnable() {
				public void run() {
					network.getZoomer().zoomReset();
				}
			};
		} else if ("Undo".equals(id)) {
			action = new Runnable() {
				public void run() {
					if (network.getDataBox().getUndoRedoManager().canUndo())
						network.getDataBox().getUndoRedoManager().undo();
				}
			};
		} else if ("Redo".equals(id)) {
			action = new Runnable() {
				public void run() {
					if (network.getDataBox().getUndoRedoManager().canRedo())
						network.getDataBox().getUndoRedoManager().redo();
				}
			};
		} else if ("Print".equals(id)) {
			action = new Runnable() {
				public void run() {
					print(network);
				}
			};
		} else if ("PrintPreview".equals(id)) {
			action = new Runnable() {
				public void run() {
					printPreview(network);
				}
			};
		} else if ("FullScreen".equals(id)) {
			action = new Runnable() {
				public void run() {
					fullScreen(network);
				}
			};
		}
		if (action == null)
			return null;
		final Runnable run = action;
		BaseNetworkButton b = new BaseNetworkButton(network);
		b.setText(id);
		b.setToolTipText(id);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run.run();
			}
		});
		return b;
	}

	/** The shown elements, fitted to one page. */
	private static Printable createPrintable(final TNetwork network) {
		return new Printable() {
			public int print(Graphics g, PageFormat pf, int page) {
				if (page > 0)
					return NO_SUCH_PAGE;
				Rectangle bounds = network.getElementsBounds(network.getVisibleElements());
				if (bounds == null)
					return PAGE_EXISTS;
				Graphics2D g2 = (Graphics2D) g;
				g2.translate(pf.getImageableX(), pf.getImageableY());
				double scale = Math.min(1, Math.min(pf.getImageableWidth() / bounds.width, pf.getImageableHeight()
						/ bounds.height));
				g2.scale(scale, scale);
				g2.translate(-bounds.x, -bounds.y);
				network.paintContent(g2, bounds, false);
				return PAGE_EXISTS;
			}
		};
	}

	static void print(TNetwork network) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(createPrintable(network));
		if (!job.printDialog())
			return;
		try {
			job.print();
		} catch (PrinterException ex) {
			JOptionPane.showMessageDialog(network, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Shows the page as it would be printed, with a button to print it. */
	static void printPreview(final TNetwork network) {
		PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
		BufferedImage image = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		try {
			createPrintable(network).print(g, pf, 0);
		} catch (PrinterException ex) {
			logger.error("Can not draw the page", ex);
		} finally {
			g.dispose();
		}
		Window owner = SwingUtilities.getWindowAncestor(network);
		final JDialog dialog = new JDialog(owner, "Print Preview");
		JLabel page = new JLabel(new ImageIcon((Image) image));
		page.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		dialog.getContentPane().add(new JScrollPane(page), BorderLayout.CENTER);
		JButton printButton = new JButton("Print");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
				print(network);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(printButton);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setSize(new Dimension(Math.min(dialog.getWidth(), 800), Math.min(dialog.getHeight(), 700)));
		dialog.setLocationRelativeTo(network);
		dialog.setVisible(true);
	}

	/** Shows the network alone in a window as large as the screen; closing it puts it back. */
	static void fullScreen(final TNetwork network) {
		final Container parent = network.getParent();
		if (parent == null)
			return;
		final Object constraints = parent.getLayout() instanceof BorderLayout ? ((BorderLayout) parent.getLayout())
				.getConstraints(network) : null;
		final int index = Arrays.asList(parent.getComponents()).indexOf(network);
		Window owner = SwingUtilities.getWindowAncestor(network);
		final JDialog dialog = new JDialog(owner);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		parent.remove(network);
		parent.validate();
		parent.repaint();
		dialog.getContentPane().add(network, BorderLayout.CENTER);
		dialog.setBounds(network.getGraphicsConfiguration() != null ? network.getGraphicsConfiguration().getBounds()
				: new Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize()));
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				dialog.getContentPane().remove(network);
				if (constraints != null)
					parent.add(network, constraints);
				else
					parent.add(network, Math.min(index, parent.getComponentCount()));
				parent.validate();
				parent.repaint();
			}
		});
		dialog.setVisible(true);
	}
}
