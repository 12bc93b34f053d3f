// React Native stand-in: the array that crosses the bridge; its items are a plain list.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray extends ArrayList<Object> implements WritableArray {
    @Override
    public void pushString(String value) {
        add(value);
    }
}
