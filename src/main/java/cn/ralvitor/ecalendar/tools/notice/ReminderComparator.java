/*
 * Orders BirthdayBean reminders for a list: the bean whose id equals targetId comes first, then
 * open before closed, then upcoming ones (daysLeft >= 0) nearest first, then past ones with those
 * closest to zero first. Equal daysLeft is broken by hour, then by minute.
 */
package cn.ralvitor.ecalendar.tools.notice;

import java.util.Comparator;

import cn.ralvitor.ecalendar.bean.BirthdayBean;

public class ReminderComparator implements Comparator<BirthdayBean>{
    private int targetId=0;

    public ReminderComparator(int targetId){
        super();
        this.targetId=targetId;
    }

    @Override
    public int compare(BirthdayBean lhs, BirthdayBean rhs) {
        // The target check comes before the closed check, so the target bean leads even when it is
        // closed.
        if (lhs.id == targetId) {
            return -1;
        }
        
        if (rhs.id == targetId) {
            return 1;
        }
        
        if (lhs.isClosed || rhs.isClosed) {
            if (lhs.isClosed && !rhs.isClosed) {
                return 1;
            }
            if (rhs.isClosed && !lhs.isClosed) {
                return -1;
            }
        }
        
        // Exactly one side is past here, and the past one sorts after.
        if ((lhs.daysLeft < 0 && rhs.daysLeft >= 0)
                || (lhs.daysLeft >= 0 && rhs.daysLeft < 0)) {
            if (lhs.daysLeft < 0) {
                return 1;
            } else {
                return -1;
            }
        }
        
        if (lhs.daysLeft == rhs.daysLeft) {
            if (lhs.hour > rhs.hour) {
                return 1;
            } else if (lhs.hour < rhs.hour) {
                return -1;
            }
            if (lhs.minute > rhs.minute) {
                return 1;
            } else if (lhs.minute < rhs.minute) {
                return -1;
            }
            return 0;
        }
        
        if (lhs.daysLeft >= 0 && rhs.daysLeft >= 0) {
            if (lhs.daysLeft < rhs.daysLeft) {
                return -1;
            } else {
                return 1;
            }
        }
        
        // For daysLeft -5 against -1, lhs -5 returns 1, so -1 lists ahead of -5.
        if (lhs.daysLeft < rhs.daysLeft) { // 走到这里两者一定都为负
            return 1;
        } else {
            return -1;
        }

    }
	
}
