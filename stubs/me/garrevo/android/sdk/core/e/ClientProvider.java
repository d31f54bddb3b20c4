// Stand-in for the push SDK's ClientProvider: hands out the one in-memory task manager (com.a.a.a.k_2).
package me.garrevo.android.sdk.core.e;

import android.content.Context;

import com.a.a.a.k_2;

public final class ClientProvider {

    private static final k_2 TASK_MANAGER = new k_2();

    private ClientProvider() {
    }

    public static k_2 getTaskManager(Context context) {
        return TASK_MANAGER;
    }
}
