// Stand-in for the push SDK's EventTask: an event (name, value, time) queued on the task manager.
package me.garrevo.android.sdk.core.task;

public class EventTask {

    private final String name;
    private final String value;
    private final long time;

    public EventTask(String name, String value, long time) {
        this.name = name;
        this.value = value;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
