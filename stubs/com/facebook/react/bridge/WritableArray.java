// React Native stand-in: an array that a native method hands to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray {
    void pushString(String value);
}
