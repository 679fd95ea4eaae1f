package app.base;

import java.util.Map;
import java.util.TreeMap;

/** The live threads of the process by id, for the crash report. */
public class ThreadRegistry {

    public static final ThreadRegistry instance = new ThreadRegistry();

    public static ThreadRegistry getInstance() {
        return instance;
    }

    public Map<Integer, String> getThreadNames() {
        Map<Integer, String> names = new TreeMap<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            names.put((int) thread.getId(), thread.getName());
        }
        return names;
    }
}
