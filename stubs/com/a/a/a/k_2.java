// Stand-in for the push SDK's task manager (obfuscated name kept as the code writes it): records enqueued tasks in
// memory (readable through getTasks()); sends nothing.
package com.a.a.a;

import java.util.ArrayList;
import java.util.List;

import me.garrevo.android.sdk.core.task.EventTask;

public class k_2 {

    private final List<EventTask> tasks = new ArrayList<>();

    public synchronized boolean a(EventTask task) {
        return tasks.add(task);
    }

    public synchronized List<EventTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
