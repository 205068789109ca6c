// Stand-in for the host's reactive streams: a source of values that subscribers are handed.
package com.ur.lang.react;

import java.util.function.Consumer;

public interface Recipe<T> {

    void subscribe(Consumer<? super T> subscriber);

    void unsubscribe(Consumer<? super T> subscriber);
}
