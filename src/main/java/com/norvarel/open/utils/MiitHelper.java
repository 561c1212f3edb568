package com.norvarel.open.utils;

/**
 * Device identifiers (OAID, VAID, AAID) of the MSA identifier service.
 */
public class MiitHelper {

    public interface AppIdsUpdater {
        void OnIdsResult(String oaid, String vaid, String aaid);

        void onIdsError(long errorCode);
    }
}
