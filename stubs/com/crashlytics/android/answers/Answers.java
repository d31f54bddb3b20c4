// Stand-in for Crashlytics Answers: records logged events in memory (readable through getEvents()); sends nothing.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent<?>> events = Collections.synchronizedList(new ArrayList<AnswersEvent<?>>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logSearch(SearchEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }

    /** The events logged so far, oldest first. */
    public List<AnswersEvent<?>> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
