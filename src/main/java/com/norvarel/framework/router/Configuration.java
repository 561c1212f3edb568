/*
 * An unmodifiable list of module names that the router serves. It is built up through
 * Builder.registerModules and fixed by build.
 */
package com.norvarel.framework.router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the framework router: the modules whose routes it serves.
 */
public class Configuration {
    private final List<String> modules;

    private Configuration(List<String> modules) {
        this.modules = Collections.unmodifiableList(modules);
    }

    public List<String> getModules() {
        return modules;
    }

    public static class Builder {
        private final List<String> modules = new ArrayList<>();

        public Builder registerModules(String... moduleNames) {
            modules.addAll(Arrays.asList(moduleNames));
            return this;
        }

        public Configuration build() {
            // Copies the builder's list, so later registerModules calls on the same Builder leave
            // this Configuration unchanged. Duplicates are kept.
            return new Configuration(new ArrayList<>(modules));
        }
    }
}
