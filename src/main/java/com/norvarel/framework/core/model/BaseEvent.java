package com.norvarel.framework.core.model;

/**
 * An app-wide EventBus event that the framework's base Activity and Fragment classes receive once
 * they opt in; {@code type} tells the receivers what happened.
 */
public class BaseEvent {

    /** What happened; 0 means no type was given. */
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }

    /** An event without a type says nothing, so receivers drop it. */
    public boolean isValid() {
        return type != 0;
    }
}
