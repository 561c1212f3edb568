/*
 * Ties a component, known by its name and version, to the Application that hosts it.
 * attachApplication first stores the host application, the host props and the two variants. It
 * then asks the subclass for the component Application and its props and registers the name and
 * version with ComponentManager. Last, it sets the host's base context as the component
 * Application's base context. getPackageName, isDebugMode and isLoggable read the host, so they
 * throw NullPointerException if attachApplication has not run.
 */
package com.norvarel.qukan;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("ALL")

public abstract class CommonCompContext<SA extends Application, CA extends Application, T extends BuildProps, S extends BuildProps>
        implements ComponentContext<SA, CA, T, S> {


    //组件名
    private final String componentName;
    //组件版本
    private final String componentVersion;
    /**
     * Set by attachApplication and null before it.
     */
    private String flavorVariant;
    private String buildTypeVariant;

    //系统指代
    private SA systemApplication;
    //组件application
    private CA compApplication;

    //系统的 Application 基础属性
    private S systemProps;
    //组件 Application 基础属性
    private T compProps = null;

    public CommonCompContext(final String componentName, final String componentVersion) {
        this.componentName = componentName;
        this.componentVersion = componentVersion;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public String getPackageName() {
        return systemApplication.getPackageName();
    }
    /**
     * Static, so every instance shares the looked-up Method and reuses it on later attaches.
     */
    private static Method mMethod = null;

    @Override
    public void attachApplication(SA systemApplication, S systemProps, final String flavorVariant, final String buildTypeVariant) {
        this.systemApplication = systemApplication;
        this.systemProps = systemProps;
        this.flavorVariant = flavorVariant;
        this.buildTypeVariant = buildTypeVariant;
        // The factories run after the host fields are set, so a subclass can read the host
        // application and props through the getters while creating the component.
        compApplication = createComponentApplication(componentName, flavorVariant, buildTypeVariant);
        compProps = createComponentProps(componentName, this.flavorVariant, this.buildTypeVariant);
        // The attached component is listed with its version in the components' dump.
        ComponentManager.getInstance().addComponent(componentName, componentVersion);
        // Attach the host's base context to the component application via reflection
        try {
            if (mMethod == null) {
                mMethod = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            }
            // attachBaseContext is protected in ContextWrapper, so it has to be made accessible
            // before it can be invoked.
            mMethod.setAccessible(true);
            // The reflective exceptions below are only printed; if one occurs, attachApplication
            // still returns normally after registration.
            mMethod.invoke(compApplication, systemApplication.getBaseContext());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isDebugMode() {
        // The flag comes from the host's props, not the component's, and a missing key gives
        // false.
        return getSystemProps().getProp(BuildProps.KEY_DEBUG, false);
    }

    @Override
    public boolean isLoggable() {
        return getSystemProps().getProp(BuildProps.KEY_LOGGABLE, false);
    }

    public SA getSystemApplication() {
        return systemApplication;
    }

    public CA getComponentApplication() {
        return compApplication;
    }

    public T getComponentProps() {
        return compProps;
    }

    public S getSystemProps() {
        return systemProps;
    }

    /**
     * Called once per attachApplication, with the variants that were passed to it.
     */
    protected abstract CA createComponentApplication(final String componentName, final String flavorVariant, final String buildTypeVariant);

    protected abstract T createComponentProps(final String componentName, final String flavorVariant, final String buildTypeVariant);


}
