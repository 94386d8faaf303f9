/*
 * Job run by the periodic job that KeepAliveHelper schedules; each run logs, then asks CommonUtils
 * whether MyService is running and prints any exception that check throws.
 */
package cn.ralvitor.ecalendar.keeplive;

import android.app.job.JobParameters;
import android.app.job.JobService;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.service.MyService;
import cn.ralvitor.ecalendar.common.MLog;

public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        MLog.d("JobSchedulerService onStartJob");
        try {
            CommonUtils.isServiceRunning(ApplicationManager.appContext, MyService.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells the scheduler the work is already finished on this thread, so
        // jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        MLog.d("JobSchedulerService onStopJob");
        // False asks the scheduler not to retry this run when it is stopped early.
        return false;
    }
}
