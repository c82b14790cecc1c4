// Stand-in for the Hpplay Lelink cast SDK (not served): results of a search for receivers.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
