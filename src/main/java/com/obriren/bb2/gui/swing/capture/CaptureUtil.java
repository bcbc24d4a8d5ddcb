package com.obriren.bb2.gui.swing.capture;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;

import org.apache.log4j.Logger;

/**
 * Screen access of the capture tool: the robot that takes the screenshots and the size of the
 * screen.
 */
public final class CaptureUtil
{
	private static final Logger logger = Logger.getLogger(CaptureUtil.class);

	private static Robot robot = null;

	private CaptureUtil()
	{
	}

	/**
	 * The robot, created on first use and shared afterwards. Where the platform allows no robot
	 * (a headless environment, or no permission to read the screen) this throws.
	 */
	public static synchronized Robot getRobot()
	{
		// A failed creation is not remembered, so every later call tries again and throws again.
		// Only AWTException is wrapped; other errors from the constructor pass through.
		if (robot == null)
		{
			try
			{
				robot = new Robot();
			}
			catch (AWTException e)
			{
				logger.error("Cannot create the screen capture robot", e);
				throw new IllegalStateException("Screen capture is not available: " + e.getMessage(), e);
			}
		}
		return robot;
	}

	/**
	 * The size of the primary screen, in pixels.
	 */
	public static Dimension getScreenSize()
	{
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
