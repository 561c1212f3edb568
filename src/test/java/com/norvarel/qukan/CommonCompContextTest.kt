/*
 * Tests how a library component attaches to the host. NewsComponent supplies its own application
 * and its own props wrapped over systemProps. After attachApplication, the first test checks the
 * component's context, package name, debug and loggable flags, merged props and the component dump
 * JSON. The second test checks how typed getProp rejects wrong types and missing names, and that
 * the merged wrapper refuses writes.
 */
package com.norvarel.qukan

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A component attached to the host: its application on the host's context, its typed props, the components' dump. */
@RunWith(RobolectricTestRunner::class)
class CommonCompContextTest {

    /** A component as a library writes one: its application, its own props over the host's. */
    class NewsComponent : CommonCompContext<Application, Application, BuildProps, BuildProps>("news", "1.2.0") {
        /**
         * A bare Application, whose base context must come from the host after attach.
         */
        override fun createComponentApplication(componentName: String, flavorVariant: String, buildTypeVariant: String) = Application()

        /**
         * The component sets only page_size and channel. The test expects the host's max_cache to
         * show through systemProps after attach.
         */
        override fun createComponentProps(componentName: String, flavorVariant: String, buildTypeVariant: String): BuildProps =
            BuildPropsWrapper.wrap(BuildProps.Builder().setProp("page_size", 20).setProp("channel", "news").build(), systemProps)
    }

    @Test
    fun attachApplication_givesTheComponentTheHostsContextAndProps_andListsIt() {
        val host = RuntimeEnvironment.getApplication()
        val hostProps = BuildProps.Builder().setProp(BuildProps.KEY_DEBUG, true).setProp(BuildProps.KEY_LOGGABLE, "true")
            .setProp("channel", "store").setProp("max_cache", 4096L).build()
        val component = NewsComponent()

        // "store" and "release" are passed as the flavor and build type variants.
        component.attachApplication(host, hostProps, "store", "release")

        assertSame(host.baseContext, component.componentApplication.baseContext)
        assertEquals(host.packageName, component.packageName)
        // KEY_LOGGABLE is set as the string "true", yet it must read as true alongside the boolean
        // debug flag.
        assertTrue(component.isDebugMode && component.isLoggable)
        val props = component.componentProps
        // The default's type sets the read type: an Int default reads 20 back.
        assertEquals(20, props.getProp("page_size", 0))
        assertEquals("news", props.getProp("channel", "")) // the component's own value wins
        assertEquals(4096L, props.getProp("max_cache", 0L)) // the host's fills in
        // The exact string expects exactly one registered component, with its name under "n" and
        // its version under "v".
        assertEquals("""[{"n":"news","v":"1.2.0"}]""", ComponentManager.getInstance().dumpComponentJson())
    }

    @Test
    fun typedProps_refuseWrongTypesMissingNamesAndWritesThroughTheWrapper() {
        val host = BuildProps.Builder().setProp("name", "x").setProp("flag", 1).build()
        // A missing name with a default returns the default instead of throwing.
        assertFalse(host.getProp("absent", false))
        try {
            // Reading text as a number throws NumberFormatException. Reading a number as a boolean
            // throws UnsupportedOperationException. Reading with no default throws
            // NotFoundException.
            host.getProp("name", 0)
            fail("a text is no number")
        } catch (expected: NumberFormatException) {
        }
        try {
            host.getProp("flag", false)
            fail("a number is no boolean")
        } catch (expected: UnsupportedOperationException) {
        }
        try {
            host.getProp("absent")
            fail("no such prop")
        } catch (expected: BuildProps.NotFoundException) {
        }
        try {
            // Even wrapped over an empty second set, the merged view throws on any setProp.
            BuildPropsWrapper.wrap(host, BuildProps.Builder().build()).setProp("name", "y")
            fail("the merged view is read-only")
        } catch (expected: UnsupportedOperationException) {
        }
    }
}
