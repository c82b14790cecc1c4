// Part of the backend stand-in (see BackendServer): the actions of the older screens' chat, community, publishing and dynamic feed.
package backend;

import com.google.gson.JsonObject;

class NvCommunityActions extends Module {

    NvCommunityActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            default: return null;
        }
    }
}
