// React Native stand-in: a JavaScript object handed to a native method.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);
}
