// Part of the backend stand-in (see BackendServer): the actions of the older screens' start, account, contacts, me and settings.
package backend;

import com.google.gson.JsonObject;

class NvAccountActions extends Module {

    NvAccountActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            default: return null;
        }
    }
}
