/*
 * Base for scheduled jobs. Subclasses supply doTask, and run wraps it with start and end log
 * lines, an optional task-log record, an email and an in-system message about the outcome, and
 * retry handling. Settings arrive through setters, mostly from BB2RegisterTasksLoader, before the
 * task is registered. When an original task fails with failRepeat above zero, it registers a copy
 * flagged as repeating and timed repeatDalay minutes ahead. That copy reschedules itself on each
 * further failure until a run succeeds, returns no result or uses up its count, and then clears
 * its time and unregisters.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.BB2Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public abstract class BB2BaseSchedulerTask extends BB2SchedulerNaming implements
        BB2SchedulerTask, Runnable {
    public static BB2Logger logger = BB2Logger
            .buildLogger(BB2BaseSchedulerTask.class.getName());

    /**
     * Filled by setParameters; entries accumulate across calls and a repeated key keeps its last
     * value.
     */
    private HashMap<String, String> paras = new HashMap<String, String>();

    /**
     * Checked by onTime; null makes onTime return false, which is how run retires a finished
     * repeat copy.
     */
    private TaskTime time;
    /**
     * Trimmed, lower-cased system name that selects the account, task logger, mailer and noticer;
     * when it is blank, run does nothing after doTask except log the end time.
     */
    private String system = "";
    private Long ii; // from TASK ii field
    private String emailto = "";
    private String failEmailto = "";
    /**
     * Retries allowed after a failure; run counts it down by one per failed run only on a repeat
     * copy, while an original keeps its value.
     */
    private int failRepeat = 0;
    /**
     * Minutes from now to the next retry, applied by adjustTime.
     */
    private int repeatDalay = 0;
    /**
     * When false, run writes no task-log record; emails and notices are unaffected.
     */
    private boolean needLog = true;
    /**
     * Optional bounds that BB2SchedulerManager checks before asking onTime; a null bound leaves
     * that side open.
     */
    private Date startDate = null;
    private Date endDate = null;

    private boolean sendNotice = false; // sets whether sending notice for task system
    private String noticeto = ""; // sets the email addresses receiving task notice for task system
    private String failNoticeto = ""; // sets the email addresses receiving task notice for task system if task
                                      // failed

    protected BB2Account getAccount() {
        return BB2Account.getInstance(system);
    }

    /**
     * system must not be null because it is trimmed here; a null makes the constructor throw,
     * which BB2ScheduleTaskBuilder turns into a null task.
     */
    public BB2BaseSchedulerTask(TaskTime time, String system, String name,
            String description) {
        super(name, description);

        this.time = time;
        this.system = system.trim().toLowerCase();
        // New tasks start as originals; getRepeatTask flags its copies afterwards.
        this.repeatTask = false;
    }

    public void setSystem(String system) {
        this.system = system.trim().toLowerCase();
    }

    public TaskTime getTime() {
        return time;
    }

    public void setTime(TaskTime time) {
        this.time = time;
    }

    public boolean onTime(Date date) {
        return time == null ? false : time.onTime(date);
    }

    /**
     * Parses key=value pairs separated by ';' after dropping one leading '='. For example
     * "=a=1;b;c=2=3" stores a as "1", b as "" and c as "2", since text after a second '=' is
     * discarded.
     */
    public void setParameters(String param) {
        // Null or blank input leaves the map as it is.
        if (param != null && !"".equals(param.trim())) {
            param = param.trim();
            if (param.startsWith("="))
                param = param.substring(1, param.length());
            String[] vs = param.split(";");
            for (String v : vs) {
                // An empty segment, such as the middle of "a=1;;b", splits to one empty string and
                // is stored under the empty key.
                String[] ks = v.split("=");
                if (ks.length >= 2)
                    paras.put(ks[0].trim(), ks[1].trim());
                else if (ks.length == 1)
                    paras.put(ks[0].trim(), "");
            }
        }
    }

    /**
     * Returns null for a key never set, and an empty string for a key given without a value.
     */
    public String getParameter(String key) {
        return paras.get(key);
    }

    public String getEmailto() {
        return emailto;
    }

    /**
     * 
     * @param emailto as user1;user2;user3 etc.
     */
    public void setEmailto(String emailto) {
        this.emailto = emailto;
    }

    public String getFailEmailto() {
        return failEmailto;
    }

    /**
     * 
     * @param failEmailto as user1;user2;user3 etc.
     */
    public void setFailEmailto(String failEmailto) {
        this.failEmailto = failEmailto;
    }

    public int getFailRepeat() {
        return failRepeat;
    }

    public void setFailRepeat(int failRepeat) {
        this.failRepeat = failRepeat;
    }

    public int getRepeatDalay() {
        return repeatDalay;
    }

    public void setRepeatDalay(int repeatDalay) {
        this.repeatDalay = repeatDalay;
    }

    public boolean isNeedLog() {
        return needLog;
    }

    public void setNeedLog(boolean needLog) {
        this.needLog = needLog;
    }

    /**
     * True only on copies made by getRepeatTask; it switches run between rescheduling this task
     * and registering a new copy.
     */
    private boolean repeatTask;

    public boolean isRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(boolean repeatTask) {
        this.repeatTask = repeatTask;
    }

    public String getFailNoticeto() {
        return failNoticeto;
    }

    /**
     * 
     * @param failNoticeto as user1;user2;user3 etc.
     */
    public void setFailNoticeto(String failNoticeto) {
        this.failNoticeto = failNoticeto;
    }

    public String getNoticeto() {
        return noticeto;
    }

    /**
     * set the email addresses receiving task notice for task system
     * 
     * @param noticeto
     *            as user1;user2;user3 etc.
     */
    public void setNoticeto(String noticeto) {
        this.noticeto = noticeto;
    }

    public boolean isSendNotice() {
        return sendNotice;
    }

    public void setSendNotice(boolean sendNotice) {
        this.sendNotice = sendNotice;
    }

    /**
     * Runs on the calling thread; BB2SchedulerManager starts one new thread per due task. doTask
     * is not wrapped in a try block here, so an exception from it ends run before any logging,
     * email, message or retry handling.
     */
    public void run() {
        // Subclass hook called before the start time is taken; the base version does nothing.
        beforeDoTask();

        Date start = new Date();
        logger.info("Scheduler Task " + this.getFullName() + " start at "
                + start);

        BB2TaskResult res = doTask();

        Date end = new Date();
        logger.info("Scheduler Task " + this.getFullName() + " end at " + end);

        // A blank system skips the log record, email, message and retry handling alike.
        if (!"".equals(system.trim())) {
            if (needLog) {
                LogTaskVO vo = new LogTaskVO();
                vo.setName(this.getName());
                vo.setDescription(this.getDescription());
                vo.setStartDate(start);
                vo.setEndDate(end);
                // A null result is logged as not successful, with no comments.
                vo.setSuccess(res != null && res.isSucess());
                vo.setTaskId(ii);

                if (res != null) {
                    if (res.isSucess())
                        vo.setComments("success: " + res.getContext());
                    else
                        vo.setComments("fail: " + res.getContext());
                }

                BB2TaskLogger.getLogger(system).log(vo);
            }

            // An email is built when either address list is non-blank. It goes to emailto on
            // success and to failEmailto on failure, and a null result sends nothing.
            if (res != null
                    && ((emailto != null && !"".equals(emailto.trim())) || (failEmailto != null && !""
                            .equals(failEmailto.trim())))) {

                String timezone = BB2Util.getTimeZoneString(true);
                BB2Notice notice = new BB2Notice();
                notice.setNeedReply(false);
                notice.setSubject(this.getFullName() + " " + start + " "
                        + timezone);

                if (res.isSucess()) {
                    // Newlines in the context become <br> so multi-line output keeps its breaks in
                    // the HTML body.
                    notice.setNoticeText("<font color=blue size=3 face=\"Courier New, Courier, monospace\">"
                            + this.getFullName()
                            + " runs success at "
                            + start
                            + " "
                            + timezone
                            + " <br></font><font color=blue size=2 face=\"Courier New, Courier, monospace\">  Log: <br>"
                            + res.getContext().replaceAll("\n", "<br>"));
                    // Recipients come from splitting on ';', so "a;b" gives two addresses.
                    notice.setSentTo(emailto.split(";"));
                } else {
                    notice.setNoticeText("<font color=red size=3 face=\"Courier New, Courier, monospace\">"
                            + this.getFullName()
                            + " fails to run at "
                            + start
                            + " "
                            + timezone
                            + " <br></font><font color=blue size=2 face=\"Courier New, Courier, monospace\">  Log: <br>"
                            + res.getContext().replaceAll("\n", "<br>"));
                    notice.setSentTo(failEmailto.split(";"));
                }

                BB2TaskMailer.getMailer(system).send(notice);
            }

            // In-system messages need sendNotice plus a non-blank noticeto or failNoticeto. As
            // with email, the receiver depends on the outcome, but here the receiver string is
            // passed whole rather than split.
            if (res != null && sendNotice
                    && (BB2Util.isNotEmptyString(noticeto) || BB2Util.isNotEmptyString(failNoticeto))) {

                String timezone = BB2Util.getTimeZoneString(true);
                Message message = new Message();
                message.setSendDate(new Date());
                message.setSubject(this.getFullName() + " " + start + " "
                        + timezone);
                message.setSendFrom("admin");
                message.setSendUsername("admin");

                if (res.isSucess()) {
                    message.setContext("<font color=blue size=4 face=\"Courier New, Courier, monospace\">"
                            + this.getFullName()
                            + " runs success at "
                            + start
                            + " "
                            + timezone
                            + " <br></font><font color=blue size=3 face=\"Courier New, Courier, monospace\">  Log: <br>"
                            + res.getContext().replaceAll("\n", "<br>"));
                    message.setReceiver(noticeto);
                } else {
                    message.setReceiver(failNoticeto);
                    message.setContext("<font color=red size=4 face=\"Courier New, Courier, monospace\">"
                            + this.getFullName()
                            + " fails to run at "
                            + start
                            + " "
                            + timezone
                            + " <br></font><font color=blue size=3 face=\"Courier New, Courier, monospace\">  Log: <br>"
                            + res.getContext().replaceAll("\n", "<br>"));
                }

                // The status is derived from the receiver, so it must be set after setReceiver has
                // run in either branch.
                message.setStatus(BB2Util.initMessageStatus(message
                        .getReceiver()));

                BB2TaskNoticer.getMailer(system).send(message);
            }

            // A failed repeat copy with retries left counts down and moves its own time forward.
            // Any other outcome retires it by nulling its time and removing it from the register.
            if (isRepeatTask()) {
                // With failRepeat 2, a copy fails and reschedules at counts 2 and 1, then on a
                // third failure finds 0 and is retired, so it runs at most three times.
                if (res != null && (!res.isSucess()) && failRepeat != 0) {
                    failRepeat--;
                    adjustTime(this);
                } else {
                    this.setTime(null);
                    BB2TaskRegister.unRegisterRepeatTask(this);
                }
            } else {
                // run does not decrement failRepeat on an original, so each failure of an original
                // registers another copy alongside any still pending.
                if (res != null && (!res.isSucess()) && failRepeat > 0) {
                    // getRepeatTask may return null; registerRepeatTask then does nothing.
                    BB2BaseSchedulerTask task = getRepeatTask();
                    BB2TaskRegister.registerRepeatTask(this, task);
                }
            }
        }
    }

    /**
     * Builds a copy of the same runtime class through its public (TaskTime, String, String,
     * String) constructor with an empty TaskTime. It copies the mail, notice, log and retry
     * settings, flags the copy as repeating and times it repeatDalay minutes ahead. Parameters,
     * start and end dates and ii are not copied, so the copy has no date window. Returns null when
     * the constructor cannot be used.
     */
    public BB2BaseSchedulerTask getRepeatTask() {
        BB2BaseSchedulerTask task = BB2ScheduleTaskBuilder
                .getBB2BaseScheduleTask((Class) getClass(), new TaskTime(), system,
                        this.getName(), this.getDescription());
        if (task != null) {
            // The flag must be set before adjustTime, which ignores tasks not flagged as
            // repeating.
            task.setRepeatTask(true);
            task.setEmailto(this.getEmailto());
            task.setFailEmailto(this.getFailEmailto());
            task.setFailRepeat(this.getFailRepeat());
            task.setRepeatDalay(this.getRepeatDalay());
            task.setNeedLog(this.isNeedLog());
            task.setSendNotice(this.isSendNotice());
            task.setNoticeto(this.getNoticeto());
            task.setFailNoticeto(this.getFailNoticeto());
            adjustTime(task);
        }
        return task;
    }

    /**
     * Writes now plus repeatDalay minutes, using this object's delay, into the task's TaskTime as
     * date, hour, minute, weekday and month strings. For example, 23:55 with a delay of 10 rolls
     * the fields to hour 0, minute 5 on the next date. The month is Calendar's zero-based value,
     * so March is written as "2", and the weekday is 1 for Sunday.
     */
    private void adjustTime(BB2BaseSchedulerTask task) {
        if (task != null && task.getTime() != null && task.isRepeatTask()) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, repeatDalay);
            TaskTime rtime = task.getTime();

            rtime.setDate(cal.get(Calendar.DATE) + "");
            rtime.setHour(cal.get(Calendar.HOUR_OF_DAY) + "");
            rtime.setMin(cal.get(Calendar.MINUTE) + "");
            rtime.setDay(cal.get(Calendar.DAY_OF_WEEK) + "");
            rtime.setMonth(cal.get(Calendar.MONTH) + "");
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    protected void beforeDoTask() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }
}
