package com.norvarel.open.manager;

import android.app.Application;

import com.norvarel.open.utils.MiitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the device's OAID. This build carries no MSA identifier SDK, so initIdentifier ends
 * with no OAID ("") and tells the waiting updaters so.
 */
public class JFIdentifierManager {
    /** Error code given to updaters when no identifier service is available. */
    public static final long ERROR_NO_SERVICE = -1;
    private static final JFIdentifierManager INSTANCE = new JFIdentifierManager();
    private final List<MiitHelper.AppIdsUpdater> updaters = new ArrayList<>();
    private volatile String oaid = "";
    private boolean finished;

    public static JFIdentifierManager getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return oaid;
    }

    public void initIdentifier(Application application) {
        List<MiitHelper.AppIdsUpdater> waiting;
        synchronized (this) {
            finished = true;
            waiting = new ArrayList<>(updaters);
            updaters.clear();
        }
        for (MiitHelper.AppIdsUpdater updater : waiting) {
            updater.onIdsError(ERROR_NO_SERVICE);
        }
    }

    /** Told once when the identifiers are known (or not available); at once if that is past. */
    public void register(MiitHelper.AppIdsUpdater updater) {
        synchronized (this) {
            if (!finished) {
                updaters.add(updater);
                return;
            }
        }
        updater.onIdsError(ERROR_NO_SERVICE);
    }
}
