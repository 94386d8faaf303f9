package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import java.util.ArrayList;

/**
 * The user's challenges: those going on and those done.
 */
public class TaskGroup {
    public ArrayList<ChallengeTask> doing_reminders = new ArrayList<>();
    public ArrayList<ChallengeTask> done_reminders = new ArrayList<>();
}
