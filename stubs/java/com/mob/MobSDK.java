// Stand-in for MobSDK (not served): keeps the user's answer to the privacy policy.
package com.mob;

public class MobSDK {

    private static boolean policyGranted;

    /** The app passes no callback (null). */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
