// Stand-in for the host's reactive streams: keeps a component's subscriptions, to switch them on and off by type.
package com.ur.lang.react;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class RecipeHelper {

    private final Map<Class<?>, Runnable[]> subscriptions = new HashMap<>();

    public <T> void add(Class<T> type, Recipe<T> recipe, Consumer<? super T> subscriber) {
        subscriptions.put(type, new Runnable[] {() -> recipe.subscribe(subscriber), () -> recipe.unsubscribe(subscriber)});
    }

    public void subscribe(Class<?> type) {
        subscriptions.get(type)[0].run();
    }

    public void unsubscribe(Class<?> type) {
        subscriptions.get(type)[1].run();
    }
}
