/*
 * Sets the host operating system clock to a requested date by running shell commands, picking the
 * command set from the JVM's os.name property. The constructor checks and then sets a class-wide
 * flag, so a later construction throws while the flag is true. execute formats the date, launches
 * the commands and passes each Linux child process to print, which echoes its standard output.
 * Exceptions raised while running commands are swallowed, and execute returns the JVM's current
 * date read after the attempt rather than a success flag.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeServerSystemTimeExecuter extends Executer {

	private Date date = null;
	/**
	 * Shared by every instance: the constructor refuses to build an executer while this is true,
	 * and lockIt sets it.
	 */
	private static boolean locked = false;

	public ChangeServerSystemTimeExecuter(Date date, BB2Account account)
			throws BizException {

		super(account);
		// The flag is tested before it is taken, and the date is stored only after lockIt has run.
		if (locked) {
			throw new BizException("COMPANY_SETTING",
					BIZReason.SOMEONE_ELSE_IS_CHANGING_SERVER_TIME);
		}
		this.lockIt();
		this.date = date;
	}

	@Override
	public Object execute() throws BizException {
		Boolean result = Boolean.FALSE;
		SimpleDateFormat bartDateFormat;
		Runtime rt;
		String dateString = "";
		String timeString = "";
		String dateTime = "";
		String os = System.getProperty("os.name");

		// A null date is rejected before any command is launched.
		if (date == null) {
			throw new BizException("", BIZReason.SAVE_TO_DB_ERROR);
		}

		try {
			// Only os.name values starting with Windows or Linux run commands; any other platform
			// falls through and still returns the current date.
			if (os.startsWith("Windows")) {
				// Date goes out as yyyy-MM-dd and time as HH:mm:ss, so a Date at 14:07:09 sends
				// "time 14:07:09" through cmd.
				bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				dateString = bartDateFormat.format(date);
				bartDateFormat = new SimpleDateFormat("HH:mm:ss");
				timeString = bartDateFormat.format(date);
				rt = Runtime.getRuntime();
				rt.exec("cmd /c date " + dateString);
				rt.exec("cmd /c time " + timeString);

			} else if (os.startsWith("Linux")) {
				bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				dateString = bartDateFormat.format(date);
				bartDateFormat = new SimpleDateFormat("HH:mm:ss");
				timeString = bartDateFormat.format(date);

				System.out.println("change server time to :" + "date -s '"
						+ dateString + " " + timeString + "'");

				System.out.println("change server time to :" + "date -s '"
						+ date + "'");
				Process p = Runtime.getRuntime().exec("date -s '" + date + "'");
				// print reads the process output to its end, so each command finishes writing
				// before the next one is launched.
				this.print(p);
				
				 Process p1 = Runtime.getRuntime().exec("date -s '"+dateString.trim()+" "+timeString.trim()+"'");
				 this.print(p1);
				 
				 Process p2 = Runtime.getRuntime().exec("date -s "+dateString);
				 this.print(p2);

				 System.out.println("change server time to :" + "date -s '"
							+ dateString + " " + timeString + "'");
				 Process p3 = Runtime.getRuntime().exec("date -s "+timeString);
				 this.print(p3);

				 Process p4 = Runtime.getRuntime().exec("clock -w");
				 this.print(p4);
				 
				 // Prints the JVM's own clock after the commands, showing whether the change
				 // reached it.
				 System.out.println("nwo date:"+(new Date()));

					System.out.println("change server time to :" + "date -s '"
							+ dateString + " " + timeString + "'");
					
					 // Uses at to run the job file one minute after now.
					 Process p5 = Runtime.getRuntime().exec("at now + 1 minutes -f /opt/JBOSS/job");
					 this.print(p5);

			}
		} catch (Exception ex) {
		}
		// Returns the JVM time after the attempt, whichever branch ran and whether or not a
		// command failed.
		return new Date();
	}

	/**
	 * Wraps the process's standard output in a buffered stream and reads it one byte at a time
	 * until read returns -1. Each byte is appended as a single char, and the collected text is
	 * printed with an OUTPUT: prefix. Errors while reading are ignored.
	 */
	private void print(Process p){
		InputStream stdoutStream;
		try{
		stdoutStream = new BufferedInputStream( p.getInputStream( ) );

		StringBuffer buffer = new StringBuffer( );
		for ( ;; ) {
		  int c = stdoutStream.read( );
		  if ( c == -1 )
		    break;

		  buffer.append( (char)c );
		}
		String outputText = buffer.toString( );
		stdoutStream.close();
		System.out.println("OUTPUT:"+outputText);
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Sets the shared flag that makes later constructions throw.
	 */
	private synchronized void lockIt() {

		locked = true;
	}

}
