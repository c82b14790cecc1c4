package com.lanlelia.nvchuang.utils;

/** A subscription of AppInitializer.subscribe; unsubscribe() lets go of the subscriber. */
public class BusSubscriber {
    private Object subscriber;

    public BusSubscriber(Object subscriber) {
        this.subscriber = subscriber;
    }

    public void unsubscribe() {
        subscriber = null;
    }
}
