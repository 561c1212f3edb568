/*
 * Contract for a startup task that is initialised with the Application.
 */
package com.norvarel.framework.coldstart.task;

import android.app.Application;

public interface ITask {

    void init(Application application);
}
