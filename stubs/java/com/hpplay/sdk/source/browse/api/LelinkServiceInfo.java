// Stand-in for the Hpplay Lelink cast SDK (not served): a cast receiver found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }
}
