package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.base.SplashUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.ExceptionActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * The standard dialogs of the client: messages, confirmations, errors, input prompts, text
 * viewers and the splash window. They may be called from any thread; the dialogs always run on
 * the event thread.
 */
public class CommonUI {
	private static final Logger logger = Logger.getLogger(CommonUI.class);

	/**
	 * Runs the dialog on the event thread and waits for its result.
	 */
	private static <T> T onEventThread(Callable<T> dialog) {
		// Called directly on the event thread because invokeAndWait throws an Error when it is
		// called from that thread; checked exceptions are wrapped so callers need not declare
		// them.
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return dialog.call();
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}
		// One-element holder: the anonymous Runnable cannot assign a local, so the result is
		// passed out through the array.
		final Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						result[0] = dialog.call();
					} catch (Exception ex) {
						logger.error("Dialog failed", ex);
					}
				}
			});
		} catch (Exception ex) {
			logger.error("Dialog failed", ex);
		}
		// Off the event thread a failing dialog is only logged, and this returns null; callers
		// must handle a null result.
		return (T) result[0];
	}

	private static void showOptionPane(final Component parent, final Object message, final int type) {
		onEventThread(new Callable<Object>() {
			public Object call() {
				JOptionPane.showMessageDialog(parent, message, ClientUtil.getBB2ProductShortName(), type);
				return null;
			}
		});
	}

	private static int showConfirm(final Component parent, final Object message, final int optionType, final int messageType,
			final Object[] options, final Object initialValue) {
		return showConfirm(parent, ClientUtil.getBB2ProductShortName(), message, optionType, messageType, options, initialValue);
	}

	private static int showConfirm(final Component parent, final String title, final Object message, final int optionType, final int messageType,
			final Object[] options, final Object initialValue) {
		Integer answer = onEventThread(new Callable<Integer>() {
			public Integer call() {
				return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, null, options, initialValue);
			}
		});
		// A null answer comes from a dialog that failed off the event thread; it is treated like a
		// closed window, CLOSED_OPTION (-1).
		return answer == null ? JOptionPane.CLOSED_OPTION : answer.intValue();
	}

	public static void showMessage(Component parent, String message) {
		showOptionPane(parent, message, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * With later set the message is shown after the current event is handled, e.g. from a table
	 * editor.
	 */
	public static void showMessage(final Component parent, final String message, boolean later) {
		if (later) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showMessage(parent, message);
				}
			});
		} else {
			showMessage(parent, message);
		}
	}

	public static void showWarning(Component parent, String message) {
		showOptionPane(parent, message, JOptionPane.WARNING_MESSAGE);
	}

	public static void showError(Component parent, String message) {
		showOptionPane(parent, message, JOptionPane.ERROR_MESSAGE);
	}

	public static void showSuccess(Component parent) {
		showMessage(parent, GeneralUtil.getString("CommonUI.Success"));
	}

	public static void showNoData(Component parent) {
		showMessage(parent, GeneralUtil.getString("CommonUI.NoData"));
	}

	/**
	 * "… is required" for the field, which then gets the focus.
	 */
	public static void showInputRequied(Component field, String name) {
		// The message dialog is modal, so the focus request below runs only after the user has
		// closed it.
		showMessage(field, BB2Translator.getGeneralString("CommonUI.Required", name));
		if (field != null) {
			field.requestFocus();
		}
	}

	/**
	 * Checks that every field has text; for the first blank one "… is required" is shown and it
	 * gets the focus.
	 */
	public static boolean showInputRequired(JTextComponent[] fields, String[] names) {
		// fields and names are parallel arrays; names needs at least as many entries as fields.
		for (int i = 0; i < fields.length; i++) {
			if (ClientUtil.stringIsEmpty(fields[i].getText())) {
				showInputRequied(fields[i], StringUtil.removeLastColon(names[i]));
				return false;
			}
		}
		return true;
	}

	public static void showNotExist(Component parent, String name) {
		showMessage(parent, BB2Translator.getGeneralString("CommonUI.NotExist", name));
	}

	public static void showHasExist(Component parent, String name) {
		showMessage(parent, BB2Translator.getGeneralString("CommonUI.HasExist", name));
	}

	public static int showWarningConfirm(Component parent, String message, int optionType) {
		return showConfirm(parent, message, optionType, JOptionPane.WARNING_MESSAGE, null, null);
	}

	public static int showWarningConfirm(Component parent, String message, int optionType, Object[] options, Object initialValue) {
		return showConfirm(parent, message, optionType, JOptionPane.WARNING_MESSAGE, options, initialValue);
	}

	public static boolean showYesNoConfirm(Component parent, String message) {
		return showConfirm(parent, message, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null) == JOptionPane.YES_OPTION;
	}

	/**
	 * Asks whether to leave without saving the changes; YES_OPTION means leave.
	 */
	public static int showCancelWarningMessage(Component parent) {
		return showWarningConfirm(parent, GeneralUtil.getString("CommonUI.CancelWarning"), JOptionPane.YES_NO_OPTION);
	}

	public static String getInputText(Component parent, String message) {
		return getInputText(parent, message, "");
	}

	public static String getInputText(final Component parent, final String message, final String initialValue) {
		return onEventThread(new Callable<String>() {
			public String call() {
				Object value = JOptionPane.showInputDialog(parent, message, ClientUtil.getBB2ProductShortName(), JOptionPane.QUESTION_MESSAGE, null,
						null, initialValue);
				return value == null ? null : value.toString();
			}
		});
	}

	/**
	 * Asks for a text of several lines (a text area of the rows and columns); null when
	 * cancelled.
	 */
	public static String getInputText(Component parent, String message, int rows, int columns, String initialValue) {
		// A null initial value starts an empty area.
		JTextArea area = new JTextArea(initialValue == null ? "" : initialValue, rows, columns);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		JPanel pane = new JPanel(new BorderLayout(0, 5));
		pane.add(new javax.swing.JLabel(message), BorderLayout.NORTH);
		pane.add(new JScrollPane(area), BorderLayout.CENTER);
		if (getInputValue(parent, ClientUtil.getBB2ProductShortName(), pane) != JOptionPane.OK_OPTION) {
			return null;
		}
		return area.getText();
	}

	/**
	 * Asks for a value with the given input component (a text field or a picker pane with a
	 * text); null when cancelled.
	 */
	public static String getInputText(final JComponent input, Component parent, String message) {
		JPanel pane = new JPanel(new BorderLayout(0, 5));
		pane.add(new javax.swing.JLabel(message), BorderLayout.NORTH);
		pane.add(input, BorderLayout.CENTER);
		if (getInputValue(parent, ClientUtil.getBB2ProductShortName(), pane) != JOptionPane.OK_OPTION) {
			return null;
		}
		// Components that are not text components are read through their "text" bean property.
		Object text = input instanceof JTextComponent ? ((JTextComponent) input).getText() : ReflectUtil.getObjectBeanValue(input, "text");
		return text == null ? null : text.toString();
	}

	public static String showInputMessage(String message) {
		return getInputText(null, message);
	}

	/**
	 * Shows the pane with OK and Cancel; JOptionPane.OK_OPTION (0) when OK was chosen.
	 */
	public static int getInputValue(Component parent, String title, JComponent pane) {
		return showConfirm(parent, title, pane, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null);
	}

	/**
	 * Shows the error in words (see ExceptionWorker) with its details on request. When the
	 * server named an action that fixes the problem, the user is offered to run it.
	 */
	public static void showException(Component parent, Throwable ex) {
		showException(parent, null, ex);
	}

	public static void showException(final Component parent, String title, final Throwable ex) {
		logger.error(title == null ? "Client error" : title, ex);
		final ExceptionWorker worker = new ExceptionWorker(ex);
		// Falls back to the exception's toString when no readable message is found.
		String text = worker.getMessage() == null ? ex.toString() : worker.getMessage();
		final String message = title == null ? text : title + "\n" + text;
		final boolean canHandle = !ClientUtil.isNullObject(worker.getExceptionHandle());
		// The answer index follows this order: 0 is OK, 1 is Detail and 2 is Solve. Solve is
		// offered only when the server named an action, so answer 2 can only come from that case.
		final Object[] options = canHandle
				? new Object[] { GeneralUtil.getString("CommonUI.OK"), GeneralUtil.getString("CommonUI.Detail"), GeneralUtil.getString("CommonUI.Solve") }
				: new Object[] { GeneralUtil.getString("CommonUI.OK"), GeneralUtil.getString("CommonUI.Detail") };
		// OK is the default button. Closing the window returns -1, which does nothing, the same as
		// OK.
		int answer = showConfirm(parent, message, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, options, options[0]);
		if (answer == 1) {
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			showTextArea(parent, message, trace.toString());
		} else if (answer == 2) {
			// The action is queued on the event thread whatever thread called this, so it runs
			// after the error dialog has closed.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ExceptionActionManager.handleException(worker.getExceptionHandle(), worker.getParameter());
				}
			});
		}
	}

	/**
	 * Shows the field's text in a larger window; for an editable field the edited text is put
	 * back.
	 */
	public static void showTextArea(JTextComponent field) {
		String text = showTextArea(field, "", field.getText(), field.isEditable(), null, null, null);
		// A null result means OK was not chosen, so the field keeps its text.
		if (field.isEditable() && text != null) {
			field.setText(text);
		}
	}

	public static void showTextArea(Component parent, String text) {
		showTextArea(parent, "", text);
	}

	public static void showTextArea(Component parent, String title, String text) {
		showTextArea(parent, title, text, false);
	}

	public static void showTextArea(Component parent, String title, String text, boolean editable) {
		showTextArea(parent, title, text, editable, null, null, null);
	}

	/**
	 * A message window with the text in the given colour and font and an extra button (e.g.
	 * Reply) that also closes the window.
	 */
	public static void showTextArea(Component parent, String title, String text, Color foreground, Font font, JButton button) {
		showTextArea(parent, title, text, false, foreground, font, button);
	}

	/**
	 * The text window; returns the text when OK was chosen on an editable text, else null.
	 */
	private static String showTextArea(final Component parent, final String title, final String text, final boolean editable,
			final Color foreground, final Font font, final JButton button) {
		return onEventThread(new Callable<String>() {
			public String call() {
				Window owner = ClientUtil.getWindowForComponent(parent);
				final JDialog dialog = new JDialog(owner, title, JDialog.ModalityType.APPLICATION_MODAL);
				final JTextArea area = new JTextArea(text == null ? "" : text);
				area.setEditable(editable);
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				// Moves the caret to the start so the scroll pane opens at the top of the text,
				// not the end.
				area.setCaretPosition(0);
				if (foreground != null) {
					area.setForeground(foreground);
				}
				if (font != null) {
					area.setFont(font);
				}
				JScrollPane scroll = new JScrollPane(area);
				// The window has a fixed preferred size; longer text scrolls instead of growing
				// the dialog.
				scroll.setPreferredSize(new Dimension(450, 250));
				JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
				// Stays null unless OK closes an editable area, so the extra button and any other
				// way of closing return null.
				final String[] result = new String[1];
				ActionListener close = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The extra button closes the window but never returns the edited text.
						if (editable && e.getSource() != button) {
							result[0] = area.getText();
						}
						dialog.dispose();
					}
				};
				if (button != null) {
					// The caller's button also gets the close listener, so pressing it closes the
					// window.
					button.addActionListener(close);
					buttons.add(button);
				}
				JButton ok = new JButton(GeneralUtil.getString("CommonUI.OK"));
				ok.addActionListener(close);
				buttons.add(ok);
				JPanel content = new JPanel(new BorderLayout());
				content.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
				content.add(scroll, BorderLayout.CENTER);
				content.add(buttons, BorderLayout.SOUTH);
				dialog.setContentPane(content);
				dialog.getRootPane().setDefaultButton(ok);
				ClientUtil.setupCancelKey(dialog, ok);
				dialog.pack();
				dialog.setLocationRelativeTo(owner);
				// The dialog is modal, so this call blocks until the window is disposed or hidden.
				dialog.setVisible(true);
				if (button != null) {
					// The caller owns the button and may reuse it, so the listener is removed to
					// stop old windows' listeners from adding up.
					button.removeActionListener(close);
				}
				return result[0];
			}
		});
	}

	/**
	 * Shows the splash window with a progress message.
	 */
	public static void showSpalshWindow(final String message) {
		// Both splash calls are queued on the event thread, so a close requested right after a
		// show still runs after it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SplashUI splash = SplashUI.getInstance();
				splash.setMessage(message);
				splash.setVisible(true);
			}
		});
	}

	public static void showSplashWindow() {
		showSpalshWindow("");
	}

	public static void closeSplashWindow() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SplashUI.getInstance().setVisible(false);
			}
		});
	}
}
