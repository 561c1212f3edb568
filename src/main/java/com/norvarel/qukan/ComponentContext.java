package com.norvarel.qukan;

import android.app.Application;

/**
 * A component's link to the host: the host application and its props are attached once, with the
 * build's flavor and type; the host props say whether the component logs.
 */
public interface ComponentContext<SA extends Application, CA extends Application, T extends BuildProps, S extends BuildProps> {

    void attachApplication(SA systemApplication, S systemProps, String flavorVariant, String buildTypeVariant);

    boolean isLoggable();
}
