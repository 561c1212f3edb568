package com.quaveza.chirpnews.init;

import android.app.Application;

import com.norvarel.framework.coldstart.privacy.PrivacyUtil;
import com.quaveza.chirpnews.business.push.PushModel;

/**
 * The start-up that waits for the user's consent to the privacy policy.
 */
public class InitManager {

    /**
     * Runs once consent is given (from the splash's dialog, or at start when it was given before):
     * releases the consent-gated cold-start tasks held by the queue, and binds the push alias to
     * the user from now on.
     */
    public static void init(Application application) {
        PrivacyUtil.doAfterAgree(application);
        PushModel.get().init();
    }
}
