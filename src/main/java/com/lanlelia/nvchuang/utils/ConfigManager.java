package com.lanlelia.nvchuang.utils;

/** The app-wide settings holder of the contact screens. */
public class ConfigManager {
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}
