/*
 * Adds a fragment into a container view in one committed transaction, optionally on the back stack
 * so that Back removes it again.
 */
package com.seltarix.seller.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit is asynchronous; the fragment attaches when the manager next runs its pending
        // transactions.
        transaction.commit();
    }
}
