package com.norvarel.framework.router;

/**
 * The framework's module router; holds the configuration it was initialized with.
 */
public class Router {
    private static volatile Configuration sConfiguration;

    public static void initialize(Configuration configuration) {
        sConfiguration = configuration;
    }

    public static Configuration getConfiguration() {
        return sConfiguration;
    }
}
