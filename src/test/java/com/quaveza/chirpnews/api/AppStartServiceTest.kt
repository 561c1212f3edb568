/*
 * Requests the app-start data through the app's Retrofit service against the test server, then
 * checks the show flag and the upgrade record it returns.
 */
package com.quaveza.chirpnews.api

import com.norvarel.framework.core.common.App
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.store.RetrofitStore
import com.quaveza.chirpnews.stub.server.ChirpNewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartServiceTest {

    /**
     * Starts the test server, then initialises App and CommonParamsProvider with the Robolectric
     * Application, all before any request is built.
     */
    @Before
    fun setUp() {
        ChirpNewsServer.shared()
        val app = RuntimeEnvironment.getApplication()
        App.init(app)
        CommonParamsProvider.init(app)
    }

    @Test
    fun appStartReturnsTheSeededStartDataFromTheServer() {
        // blockingFirst waits on the test thread for the first emitted result, so the assertions
        // see the finished response.
        val result = RetrofitStore.getDefault().create(MineService::class.java).appStart().blockingFirst()

        assertTrue(result.message, result.isSuccess)
        assertTrue(result.data.show.isShow)
        val upgrade = result.data.upgrade
        // The seeded release 3.3.0 is newer than the app version the request headers carry.
        assertEquals("3.3.0", upgrade.newVersion)
        assertEquals("3.2.4", upgrade.oldVersion)
        assertEquals("android", upgrade.platform)
        assertFalse(upgrade.isForce())
    }
}
