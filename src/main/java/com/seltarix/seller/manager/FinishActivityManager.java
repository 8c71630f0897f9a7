/*
 * Keeps a shared list of live activities so callers can finish one class of screens or all of
 * them. Activities register on creation and deregister on destruction; both finish methods iterate
 * over a copy of the list, since finishing can lead to removeActivity changing the list during the
 * loop.
 */
package com.seltarix.seller.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity，BaseActivity在onCreate加入、onDestroy移除
 */
public class FinishActivityManager {

    private static FinishActivityManager sManager;
    /**
     * Order of registration; adding the same activity twice keeps two entries, and remove drops
     * only the first.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        if (sManager == null) {
            sManager = new FinishActivityManager();
        }
        return sManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 结束指定类的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches the exact class only, so subclasses of cls are left running.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each onDestroy to remove its entry.
        mActivities.clear();
    }
}
